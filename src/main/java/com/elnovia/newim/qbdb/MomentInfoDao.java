/*
 * Maps MomentInfo objects to rows of the MOMENT_INFO table through greenDAO's AbstractDao. The ten
 * columns keep one order in four places: the Properties ordinals, the CREATE TABLE list, bind
 * parameters 1 to 10, and cursor positions offset+0 to offset+9. Any added or moved column must
 * change in all four places together. The key article_id lives in "_id", an INTEGER PRIMARY KEY,
 * so it is SQLite's rowid, and the row number after an insert is written back into the entity. The
 * white and black lists and the content are stored as plain TEXT, exactly as the entity holds
 * them.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.MomentInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "MOMENT_INFO".
*/
public class MomentInfoDao extends AbstractDao<MomentInfo, Long> {

    /**
     * Table name used for queries; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "MOMENT_INFO";

    /**
     * Properties of entity MomentInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key; the column is "_id" while the property is
         * article_id, so queries should use this constant.
         */
        public final static Property Article_id = new Property(0, long.class, "article_id", true, "_id");
        public final static Property User_id = new Property(1, long.class, "user_id", false, "user_id");
        public final static Property Title = new Property(2, String.class, "title", false, "title");
        public final static Property Content_type = new Property(3, int.class, "content_type", false, "content_type");
        public final static Property Content = new Property(4, String.class, "content", false, "content");
        public final static Property Priv_type = new Property(5, int.class, "priv_type", false, "priv_type");
        public final static Property White_list = new Property(6, String.class, "white_list", false, "white_list");
        public final static Property Black_list = new Property(7, String.class, "black_list", false, "black_list");
        /**
         * Ordinal 8; a long with a NOT NULL column, so it is always stored, with 0 when unset.
         */
        public final static Property Create_time = new Property(8, long.class, "create_time", false, "create_time");
        public final static Property Video_path = new Property(9, String.class, "video_path", false, "video_path");
    }


    public MomentInfoDao(DaoConfig config) {
        super(config);
    }
    
    public MomentInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is; with false, creating it twice
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MOMENT_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: article_id
                "\"user_id\" INTEGER NOT NULL ," + // 1: user_id
                "\"title\" TEXT," + // 2: title
                "\"content_type\" INTEGER NOT NULL ," + // 3: content_type
                "\"content\" TEXT," + // 4: content
                "\"priv_type\" INTEGER NOT NULL ," + // 5: priv_type
                "\"white_list\" TEXT," + // 6: white_list
                "\"black_list\" TEXT," + // 7: black_list
                "\"create_time\" INTEGER NOT NULL ," + // 8: create_time
                "\"video_path\" TEXT);"); // 9: video_path
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MOMENT_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement so that parameter n holds the column at ordinal n-1; for
     * example, video_path at ordinal 9 is parameter 10.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, MomentInfo entity) {
        // Reused statements keep earlier parameters, and clearing resets them all to NULL, so each
        // null string skipped below is stored as NULL and not as a value left over from the
        // previous entity.
        stmt.clearBindings();
        // article_id is a primitive and is always bound, so an entity left at 0 is inserted with
        // _id 0 and not a new rowid.
        stmt.bindLong(1, entity.getArticle_id());
        // user_id, content_type, priv_type and create_time are primitives in NOT NULL columns and
        // are bound with no null check; the int types are widened by bindLong.
        stmt.bindLong(2, entity.getUser_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getContent_type());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getPriv_type());
 
        // The white and black lists are bound independently, so either one can be NULL while the
        // other holds text.
        String white_list = entity.getWhite_list();
        if (white_list != null) {
            stmt.bindString(7, white_list);
        }
 
        String black_list = entity.getBlack_list();
        if (black_list != null) {
            stmt.bindString(8, black_list);
        }
        stmt.bindLong(9, entity.getCreate_time());
 
        // The last parameter, 10; a null path leaves it NULL after the clear above.
        String video_path = entity.getVideo_path();
        if (video_path != null) {
            stmt.bindString(10, video_path);
        }
    }

    /**
     * Same binding for the android SQLiteStatement path; both overloads must stay identical, or
     * rows would differ by path.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, MomentInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getArticle_id());
        stmt.bindLong(2, entity.getUser_id());
 
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(3, title);
        }
        stmt.bindLong(4, entity.getContent_type());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(5, content);
        }
        stmt.bindLong(6, entity.getPriv_type());
 
        String white_list = entity.getWhite_list();
        if (white_list != null) {
            stmt.bindString(7, white_list);
        }
 
        String black_list = entity.getBlack_list();
        if (black_list != null) {
            stmt.bindString(8, black_list);
        }
        stmt.bindLong(9, entity.getCreate_time());
 
        String video_path = entity.getVideo_path();
        if (video_path != null) {
            stmt.bindString(10, video_path);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key at the cursor offset, without building the entity.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MomentInfo readEntity(Cursor cursor, int offset) {
        // Reads positions offset+0 to offset+9 in ordinal order. The five TEXT columns are checked
        // with isNull, while the five integer columns are read directly because the table forbids
        // NULL there.
        MomentInfo entity = new MomentInfo(
            cursor.getLong(offset + 0), // article_id
            cursor.getLong(offset + 1), // user_id
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // title
            cursor.getInt(offset + 3), // content_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // content
            cursor.getInt(offset + 5), // priv_type
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // white_list
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // black_list
            cursor.getLong(offset + 8), // create_time
            cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9) // video_path
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MomentInfo entity, int offset) {
        // Overwrites an existing object in place, in the same column order as the constructor call
        // above.
        entity.setArticle_id(cursor.getLong(offset + 0));
        entity.setUser_id(cursor.getLong(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setContent_type(cursor.getInt(offset + 3));
        entity.setContent(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setPriv_type(cursor.getInt(offset + 5));
        entity.setWhite_list(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBlack_list(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCreate_time(cursor.getLong(offset + 8));
        entity.setVideo_path(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(MomentInfo entity, long rowId) {
        // Because "_id" is the rowid, rowId equals the bound article_id; for example, inserting
        // article_id 7 yields rowId 7, which is written back and returned.
        entity.setArticle_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(MomentInfo entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getArticle_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MomentInfo entity) {
        // The key is a primitive long that is never null, so this check throws for every entity.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring to AbstractDao that these entities can be changed in place
        // through their setters.
        return true;
    }
    
}
