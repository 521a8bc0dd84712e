/*
 * Maps IMGroupUserInfo objects to the IMGROUP_USER_INFO table, each row holding a group id and a
 * user id under a separate text key. The create and drop helpers, the Properties ordinals, the two
 * bindValues overloads and the cursor readers all share one column order: key, group_id, user_id.
 * Unlike the long-keyed DAOs, the key is a nullable String that the entity must carry before
 * insert. SQLite's own row id plays no part in it.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.IMGroupUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "IMGROUP_USER_INFO". */
public class IMGroupUserInfoDao extends AbstractDao<IMGroupUserInfo, String> {

    public static final String TABLENAME = "IMGROUP_USER_INFO";

    /**
     * Properties of entity IMGroupUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The key column uses the upper-case name PRIMARY_KEY while the other columns keep their
         * field names; queries go through these column names, e.g. Properties.Group_id maps to
         * group_id at ordinal 1.
         */
        public final static Property Primary_key = new Property(0, String.class, "primary_key", true, "PRIMARY_KEY");
        public final static Property Group_id = new Property(1, long.class, "group_id", false, "group_id");
        public final static Property User_id = new Property(2, long.class, "user_id", false, "user_id");
    }


    public IMGroupUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMGroupUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // A TEXT primary key is not an alias for SQLite's row id, so the key never comes from the
        // database; NOT NULL means every row needs a non-null primary_key.
        db.execSQL("CREATE TABLE " + constraint + "\"IMGROUP_USER_INFO\" (" + //
                "\"PRIMARY_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: primary_key
                "\"group_id\" INTEGER NOT NULL ," + // 1: group_id
                "\"user_id\" INTEGER NOT NULL );"); // 2: user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMGROUP_USER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMGroupUserInfo entity) {
        stmt.clearBindings();
 
        String primary_key = entity.getPrimary_key();
        if (primary_key != null) {
            // A null key leaves parameter 1 cleared, i.e. NULL, which the NOT NULL key column
            // rejects, so the insert fails rather than storing a keyless row.
            stmt.bindString(1, primary_key);
        }
        stmt.bindLong(2, entity.getGroup_id());
        stmt.bindLong(3, entity.getUser_id());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMGroupUserInfo entity) {
        // Same bindings as the overload above; the two must be changed together.
        stmt.clearBindings();
 
        String primary_key = entity.getPrimary_key();
        if (primary_key != null) {
            stmt.bindString(1, primary_key);
        }
        stmt.bindLong(2, entity.getGroup_id());
        stmt.bindLong(3, entity.getUser_id());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Checks isNull because the key is an object type; with offset 0 the key is column 0,
        // group_id column 1 and user_id column 2.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMGroupUserInfo readEntity(Cursor cursor, int offset) {
        IMGroupUserInfo entity = new IMGroupUserInfo( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // primary_key
            cursor.getLong(offset + 1), // group_id
            cursor.getLong(offset + 2) // user_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMGroupUserInfo entity, int offset) {
        entity.setPrimary_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setGroup_id(cursor.getLong(offset + 1));
        entity.setUser_id(cursor.getLong(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IMGroupUserInfo entity, long rowId) {
        // The insert's row id is ignored; the key stays whatever string the entity carried in.
        return entity.getPrimary_key();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IMGroupUserInfo entity) {
        if(entity != null) {
            return entity.getPrimary_key();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMGroupUserInfo entity) {
        // Returns false only when primary_key is null, so an entity without a key string counts as
        // having no key.
        return entity.getPrimary_key() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
