/*
 * Maps IMUserInfo objects to the ten-column IMUSER_INFO table through greenDAO. createTable fixes
 * the column order and the Properties ordinals name each column's position. Both bindValues
 * overloads write an entity's fields at ordinal plus one, and readKey and the two readEntity
 * methods read them back at ordinal plus a caller-given cursor offset. The long userId is the _id
 * integer primary key; text fields may be NULL, while sex, birthday and mobile are primitives
 * stored as NOT NULL integers. Any new field has to be added at the same position in all these
 * places.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.IMUserInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "IMUSER_INFO". */
public class IMUserInfoDao extends AbstractDao<IMUserInfo, Long> {

    public static final String TABLENAME = "IMUSER_INFO";

    /**
     * Properties of entity IMUserInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Property arguments are ordinal, type, field name, key flag and column name; only UserId
         * has the key flag and maps to _id, the rest use their field names as column names.
         */
        public final static Property UserId = new Property(0, long.class, "userId", true, "_id");
        public final static Property User_name = new Property(1, String.class, "user_name", false, "user_name");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "nickName");
        public final static Property Token = new Property(3, String.class, "token", false, "token");
        public final static Property Sex = new Property(4, int.class, "sex", false, "sex");
        /**
         * Birthday and Mobile are long and Sex is int; none has a null state, so an unset field
         * reaches the database as 0 rather than NULL.
         */
        public final static Property Birthday = new Property(5, long.class, "birthday", false, "birthday");
        public final static Property LocationPro = new Property(6, String.class, "locationPro", false, "locationPro");
        public final static Property LocationCity = new Property(7, String.class, "locationCity", false, "locationCity");
        public final static Property Signature = new Property(8, String.class, "signature", false, "signature");
        public final static Property Mobile = new Property(9, long.class, "mobile", false, "mobile");
    }


    public IMUserInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMUserInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Column order must match the ordinals above; e.g. token is the fourth column, ordinal 3,
        // bind index 4 and cursor offset + 3.
        db.execSQL("CREATE TABLE " + constraint + "\"IMUSER_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: userId
                "\"user_name\" TEXT," + // 1: user_name
                "\"nickName\" TEXT," + // 2: nickName
                "\"token\" TEXT," + // 3: token
                "\"sex\" INTEGER NOT NULL ," + // 4: sex
                "\"birthday\" INTEGER NOT NULL ," + // 5: birthday
                "\"locationPro\" TEXT," + // 6: locationPro
                "\"locationCity\" TEXT," + // 7: locationCity
                "\"signature\" TEXT," + // 8: signature
                "\"mobile\" INTEGER NOT NULL );"); // 9: mobile
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMUSER_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMUserInfo entity) {
        // Clearing is needed because nullable strings are bound only when present; after clearing,
        // a skipped parameter is NULL rather than the previous entity's value.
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
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        // Primitive fields are bound unconditionally; sex widens from int to long for bindLong.
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getBirthday());
 
        String locationPro = entity.getLocationPro();
        if (locationPro != null) {
            stmt.bindString(7, locationPro);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(8, locationCity);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(9, signature);
        }
        stmt.bindLong(10, entity.getMobile());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMUserInfo entity) {
        // Same indices and null handling as the DatabaseStatement overload; the two have to be
        // edited together or the stored row will depend on which one runs.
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
 
        String token = entity.getToken();
        if (token != null) {
            stmt.bindString(4, token);
        }
        stmt.bindLong(5, entity.getSex());
        stmt.bindLong(6, entity.getBirthday());
 
        String locationPro = entity.getLocationPro();
        if (locationPro != null) {
            stmt.bindString(7, locationPro);
        }
 
        String locationCity = entity.getLocationCity();
        if (locationCity != null) {
            stmt.bindString(8, locationCity);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            stmt.bindString(9, signature);
        }
        stmt.bindLong(10, entity.getMobile());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key column is NOT NULL, so it is read without an isNull check.
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMUserInfo readEntity(Cursor cursor, int offset) {
        // Arguments follow the constructor's parameter order, which here equals the column order;
        // with offset 2, userId comes from column 2 and mobile from column 11.
        IMUserInfo entity = new IMUserInfo( //
            cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // user_name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // token
            cursor.getInt(offset + 4), // sex
            cursor.getLong(offset + 5), // birthday
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // locationPro
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // locationCity
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // signature
            cursor.getLong(offset + 9) // mobile
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMUserInfo entity, int offset) {
        // Fills an existing instance field by field in the same order, for refreshing an object
        // already loaded.
        entity.setUserId(cursor.getLong(offset + 0));
        entity.setUser_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setToken(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSex(cursor.getInt(offset + 4));
        entity.setBirthday(cursor.getLong(offset + 5));
        entity.setLocationPro(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setLocationCity(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSignature(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setMobile(cursor.getLong(offset + 9));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMUserInfo entity, long rowId) {
        // rowId equals the bound userId because _id is the row id alias, so this only confirms the
        // key already on the entity.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMUserInfo entity) {
        if(entity != null) {
            // The primitive id boxes to a non-null Long, so the only null result is for a null
            // entity.
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMUserInfo entity) {
        // Throws for every call: a primitive long key is always set, so there is no missing-key
        // state to report.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
