/*
 * Maps IMOfficialInfo objects to the IMOFFICIAL_INFO table through greenDAO, using three columns:
 * a long id stored as the _id integer primary key, a nullable name and an int type. createTable,
 * the Properties ordinals, the bind indices in both bindValues overloads and the cursor offsets in
 * readKey and readEntity follow that same order. A new column therefore has to be added to all of
 * them at the same position. Because the key is a primitive long, it is always bound and read back
 * directly.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.IMOfficialInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "IMOFFICIAL_INFO". */
public class IMOfficialInfoDao extends AbstractDao<IMOfficialInfo, Long> {

    public static final String TABLENAME = "IMOFFICIAL_INFO";

    /**
     * Properties of entity IMOfficialInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Official_id is the primary key mapped to column _id; each ordinal is the cursor offset
         * in readEntity and one less than the bind index, e.g. Official_type is ordinal 2 and is
         * bound at 3.
         */
        public final static Property Official_id = new Property(0, long.class, "official_id", true, "_id");
        public final static Property Official_name = new Property(1, String.class, "official_name", false, "official_name");
        public final static Property Official_type = new Property(2, int.class, "official_type", false, "official_type");
    }


    public IMOfficialInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMOfficialInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Only official_name may be NULL; the id and type are primitives in the entity and so are
        // declared NOT NULL here.
        db.execSQL("CREATE TABLE " + constraint + "\"IMOFFICIAL_INFO\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: official_id
                "\"official_name\" TEXT," + // 1: official_name
                "\"official_type\" INTEGER NOT NULL );"); // 2: official_type
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMOFFICIAL_INFO\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMOfficialInfo entity) {
        // clearBindings drops values from the statement's previous use, so skipping the bind for a
        // null name stores NULL rather than an earlier entity's name.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOfficial_id());
 
        String official_name = entity.getOfficial_name();
        if (official_name != null) {
            stmt.bindString(2, official_name);
        }
        stmt.bindLong(3, entity.getOfficial_type());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, IMOfficialInfo entity) {
        // Mirrors the overload above binding for binding; the two have to be kept the same.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getOfficial_id());
 
        String official_name = entity.getOfficial_name();
        if (official_name != null) {
            stmt.bindString(2, official_name);
        }
        stmt.bindLong(3, entity.getOfficial_type());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMOfficialInfo readEntity(Cursor cursor, int offset) {
        // With offset 5, for example, the id comes from column 5, the name from 6 and the type
        // from 7; the name alone is checked for NULL.
        IMOfficialInfo entity = new IMOfficialInfo( //
            cursor.getLong(offset + 0), // official_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // official_name
            cursor.getInt(offset + 2) // official_type
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMOfficialInfo entity, int offset) {
        // Overwrites every field of an already loaded instance from the same column layout, so a
        // refreshed object matches the stored row.
        entity.setOfficial_id(cursor.getLong(offset + 0));
        entity.setOfficial_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setOfficial_type(cursor.getInt(offset + 2));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMOfficialInfo entity, long rowId) {
        // _id is SQLite's row id alias, so rowId is the id that was bound; writing it back keeps
        // the entity's key equal to the stored one.
        entity.setOfficial_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMOfficialInfo entity) {
        if(entity != null) {
            // Boxes the primitive id, so only a null entity gives a null key.
            return entity.getOfficial_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMOfficialInfo entity) {
        // Throws for every entity, since a primitive long key cannot be unset.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
