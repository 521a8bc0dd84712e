/*
 * Maps IMFriendInfo objects to rows of the IMFRIEND_INFO table through greenDAO. createTable and
 * dropTable hold the DDL, and the Properties ordinals fix each field's column position. The
 * bindValues overloads write an entity into a statement at ordinal plus one, and readKey and
 * readEntity read the columns back from a cursor starting at a caller-given offset. The long
 * userId is stored in the _id integer primary key, so after an insert the row id written back to
 * the entity is that same value.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.IMFriendInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "IMFRIEND_INFO". */
public class IMFriendInfoDao extends AbstractDao<IMFriendInfo, Long> {

    public static final String TABLENAME = "IMFRIEND_INFO";

    /**
     * Properties of entity IMFriendInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, Java type, field name, primary-key flag and column name;
         * the ordinal is the cursor offset used in readEntity and one less than the bind index,
         * e.g. Black_type has ordinal 4, is bound at 5 and read at offset + 4.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "user_name");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "nickName");
        public final static Property Remark_name = new Property(3, String.class, "remark_name", false, "remark_name");
        public final static Property Black_type = new Property(4, int.class, "black_type", false, "black_type");
        public final static Property Delete_type = new Property(5, int.class, "delete_type", false, "delete_type");
    }


    public IMFriendInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMFriendInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the Properties ordinals and the bind indices; _id as INTEGER
        // PRIMARY KEY is SQLite's alias for the row id, and the two int columns are NOT NULL
        // because their Java fields are primitives.
        db.execSQL("CREATE TABLE " + constraint + "\"IMFRIEND_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"user_name\" TEXT," + // 1: user_name
                "\"nickName\" TEXT," + // 2: nickName
                "\"remark_name\" TEXT," + // 3: remark_name
                "\"black_type\" INTEGER NOT NULL ," + // 4: black_type
                "\"delete_type\" INTEGER NOT NULL );"); // 5: delete_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMFRIEND_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMFriendInfo entity) {
        // Clearing first matters because the statement is reused: a null string below is simply
        // not bound, and only the cleared state turns it into SQL NULL instead of the previous
        // entity's value.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getBlack_type());
        stmt.bindLong(6, entity.getDelete_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMFriendInfo entity) {
        // Must stay identical to the DatabaseStatement overload above; a change made to only one
        // of them makes stored rows differ depending on which statement type is used.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getUserId());
 
        String user_name = entity.getUser_name();
        if (user_name != null) {
            stmt.bindString(2, user_name);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String remark_name = entity.getRemark_name();
        if (remark_name != null) {
            stmt.bindString(4, remark_name);
        }
        stmt.bindLong(5, entity.getBlack_type());
        stmt.bindLong(6, entity.getDelete_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read without the isNull check the text columns get.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMFriendInfo readEntity(Cursor cursor, int offset) {
        // Columns are read at offset plus the ordinal, so with offset 3, as when the entity's
        // columns follow three others in a join, user_name comes from column 4; text columns test
        // isNull first and yield null for a NULL cell.
        IMFriendInfo entity = new IMFriendInfo( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // remark_name
            cursor.getInt(offset + 4), // black_type
            cursor.getInt(offset + 5) // delete_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMFriendInfo entity, int offset) {
        // Refreshes an existing instance in place with the same column layout, so callers already
        // holding the object see the stored values.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setRemark_name(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setBlack_type(cursor.getInt(offset + 4));
        entity.setDelete_type(cursor.getInt(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMFriendInfo entity, long rowId) {
        // Since _id aliases the row id, rowId equals the userId that was bound, so this leaves the
        // key unchanged while keeping entity and returned key in step.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMFriendInfo entity) {
        if(entity != null) {
            // Autoboxes the primitive id, so a non-null entity always yields a non-null key.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMFriendInfo entity) {
        // Throws on every call: the primitive long key has no unset state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
