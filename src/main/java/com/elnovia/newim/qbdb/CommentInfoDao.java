/*
 * Maps CommentInfo entities to the COMMENT_INFO SQLite table for greenDAO. createTable and
 * dropTable manage the schema, the two bindValues overloads write one entity into statement slots
 * 1 to 12, and the readEntity methods rebuild it from a cursor starting at a column offset. Column
 * order is shared by the Properties ordinals, the CREATE statement, the bind indexes (ordinal + 1)
 * and the cursor offsets (offset + ordinal), so a column change has to touch all four. The key is
 * comment_id, stored in the "_id" column, while the separate id property is an ordinary column.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.CommentInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "COMMENT_INFO". */
public class CommentInfoDao extends AbstractDao<CommentInfo, Long> {

    public static final String TABLENAME = "COMMENT_INFO";

    /**
     * Properties of entity CommentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * id is a plain NOT NULL column, not the key. The boolean argument marks the primary key
         * and is true only for Comment_id.
         */
        public final static Property Id = new Property(0, long.class, "id", false, "id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "user_id");
        public final static Property User_nickname = new Property(2, String.class, "user_nickname", false, "user_nickname");
        public final static Property Article_user_id = new Property(3, long.class, "article_user_id", false, "article_user_id");
        public final static Property Article_id = new Property(4, long.class, "article_id", false, "article_id");
        /**
         * Ordinal 5 maps comment_id to the column "_id", which is declared INTEGER PRIMARY KEY.
         */
        public final static Property Comment_id = new Property(5, long.class, "comment_id", true, "_id");
        public final static Property Content = new Property(6, String.class, "content", false, "content");
        public final static Property Comment_type = new Property(7, byte.class, "comment_type", false, "comment_type");
        public final static Property Commented_user_id = new Property(8, long.class, "commented_user_id", false, "commented_user_id");
        public final static Property Commented_user_name = new Property(9, String.class, "commented_user_name", false, "commented_user_name");
        public final static Property Create_time = new Property(10, long.class, "create_time", false, "create_time");
        public final static Property Delete = new Property(11, boolean.class, "delete", false, "delete");
    }


    public CommentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public CommentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists the statement becomes CREATE TABLE IF NOT EXISTS, so calling it on an
        // existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"COMMENT_INFO\" (" + //
                "\"id\" INTEGER NOT NULL ," + // 0: id
                "\"user_id\" INTEGER NOT NULL ," + // 1: user_id
                "\"user_nickname\" TEXT," + // 2: user_nickname
                "\"article_user_id\" INTEGER NOT NULL ," + // 3: article_user_id
                "\"article_id\" INTEGER NOT NULL ," + // 4: article_id
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 5: comment_id
                "\"content\" TEXT," + // 6: content
                "\"comment_type\" INTEGER NOT NULL ," + // 7: comment_type
                "\"commented_user_id\" INTEGER NOT NULL ," + // 8: commented_user_id
                "\"commented_user_name\" TEXT," + // 9: commented_user_name
                "\"create_time\" INTEGER NOT NULL ," + // 10: create_time
                "\"delete\" INTEGER NOT NULL );"); // 11: delete
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists, dropping a table that is not there is not an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"COMMENT_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, CommentInfo entity) {
        // Statements are reused, so bindings are cleared first. Otherwise a null string, which is
        // simply not bound, would keep the previous entity's value instead of becoming NULL.
        stmt.clearBindings();
        // Slot n holds the property with ordinal n - 1, e.g. comment_id, ordinal 5, is bound to
        // slot 6.
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUser_id());
 
        String user_nickname = entity.getUser_nickname();
        // A null string is left unbound and so stored as NULL. The three text columns are the only
        // nullable ones in the table.
        if (user_nickname != null) {
            stmt.bindString(3, user_nickname);
        }
        stmt.bindLong(4, entity.getArticle_user_id());
        stmt.bindLong(5, entity.getArticle_id());
        stmt.bindLong(6, entity.getComment_id());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getComment_type());
        stmt.bindLong(9, entity.getCommented_user_id());
 
        String commented_user_name = entity.getCommented_user_name();
        if (commented_user_name != null) {
            stmt.bindString(10, commented_user_name);
        }
        stmt.bindLong(11, entity.getCreate_time());
        // The boolean is stored as 1 or 0 in an INTEGER column.
        stmt.bindLong(12, entity.getDelete() ? 1L: 0L);
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, CommentInfo entity) {
        // These are the same bindings for the framework SQLiteStatement; both overloads must stay
        // identical in slot order and null handling.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getId());
        stmt.bindLong(2, entity.getUser_id());
 
        String user_nickname = entity.getUser_nickname();
        if (user_nickname != null) {
            stmt.bindString(3, user_nickname);
        }
        stmt.bindLong(4, entity.getArticle_user_id());
        stmt.bindLong(5, entity.getArticle_id());
        stmt.bindLong(6, entity.getComment_id());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getComment_type());
        stmt.bindLong(9, entity.getCommented_user_id());
 
        String commented_user_name = entity.getCommented_user_name();
        if (commented_user_name != null) {
            stmt.bindString(10, commented_user_name);
        }
        stmt.bindLong(11, entity.getCreate_time());
        stmt.bindLong(12, entity.getDelete() ? 1L: 0L);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits at offset + 5, the comment_id column. The offset lets the row start partway
        // along the cursor's columns.
        return cursor.getLong(offset + 5);
    }    

    /** @inheritdoc */
    @Override
    public CommentInfo readEntity(Cursor cursor, int offset) {
        // Constructor arguments follow ordinal order. Nullable text columns are checked with
        // isNull so that NULL becomes null rather than a string.
        CommentInfo entity = new CommentInfo( //
            cursor.getLong(offset + 0), // id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // user_nickname
            cursor.getLong(offset + 3), // article_user_id
            cursor.getLong(offset + 4), // article_id
            cursor.getLong(offset + 5), // comment_id
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // content
            (byte) cursor.getShort(offset + 7), // comment_type
            cursor.getLong(offset + 8), // commented_user_id
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9), // commented_user_name
            cursor.getLong(offset + 10), // create_time
            cursor.getShort(offset + 11) != 0 // delete
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, CommentInfo entity, int offset) {
        // Overwrites every field of an existing entity in place, using the same column order as
        // the constructing form.
        entity.setId(cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setUser_nickname(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setArticle_user_id(cursor.getLong(offset + 3));
        entity.setArticle_id(cursor.getLong(offset + 4));
        entity.setComment_id(cursor.getLong(offset + 5));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // comment_type is read as a short and narrowed to byte, so a stored 300 would come back as
        // 44, since only the low 8 bits remain.
        entity.setComment_type((byte) cursor.getShort(offset + 7));
        entity.setCommented_user_id(cursor.getLong(offset + 8));
        entity.setCommented_user_name(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setCreate_time(cursor.getLong(offset + 10));
        // Any non-zero value reads as true, matching the 1/0 that bindValues writes.
        entity.setDelete(cursor.getShort(offset + 11) != 0);
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(CommentInfo entity, long rowId) {
        // After an insert the SQLite rowid becomes comment_id, since an INTEGER PRIMARY KEY column
        // is the rowid. When comment_id was already bound to "_id", the insert used it as the
        // rowid, so the value stays the same.
        entity.setComment_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(CommentInfo entity) {
        // A null entity gives a null key; otherwise the key is comment_id.
        if(entity != null) {
            return entity.getComment_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(CommentInfo entity) {
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // True lets greenDAO update existing rows of this table through this DAO.
        return true;
    }
    
}
