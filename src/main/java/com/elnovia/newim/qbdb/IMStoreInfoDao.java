/*
 * Maps IMStoreInfo objects to rows of the IMSTORE_INFO SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when it inserts, updates, loads or deletes. The five
 * columns keep one fixed order in four places: the Properties ordinals, the CREATE TABLE column
 * list, bind parameters 1 to 5, and cursor positions offset+0 to offset+4. A column that is added
 * or moved must change in all four places together. The key store_id is stored in "_id", which is
 * declared INTEGER PRIMARY KEY, so it is SQLite's rowid and the value returned after an insert.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.IMStoreInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMSTORE_INFO".
*/
public class IMStoreInfoDao extends AbstractDao<IMStoreInfo, Long> {

    /**
     * Table name used for queries; it must match the name quoted in createTable and dropTable.
     */
    public static final String TABLENAME = "IMSTORE_INFO";

    /**
     * Properties of entity IMStoreInfo.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the only primary key, and its column name "_id" differs from the property
         * name store_id, so queries should reference this constant and not the property name.
         */
        public final static Property Store_id = new Property(0, long.class, "store_id", true, "_id");
        public final static Property Store_avatar = new Property(1, String.class, "store_avatar", false, "store_avatar");
        public final static Property Store_name = new Property(2, String.class, "store_name", false, "store_name");
        public final static Property Store_type = new Property(3, int.class, "store_type", false, "store_type");
        public final static Property Store_url = new Property(4, String.class, "store_url", false, "store_url");
    }


    public IMStoreInfoDao(DaoConfig config) {
        super(config);
    }
    
    public IMStoreInfoDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, the statement becomes CREATE TABLE IF NOT EXISTS and does nothing
        // when the table already exists; with false, a second call fails in SQLite.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMSTORE_INFO\" (" +
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: store_id
                "\"store_avatar\" TEXT," + // 1: store_avatar
                "\"store_name\" TEXT," + // 2: store_name
                "\"store_type\" INTEGER NOT NULL ," + // 3: store_type
                "\"store_url\" TEXT);"); // 4: store_url
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMSTORE_INFO\"";
        db.execSQL(sql);
    }

    /**
     * Fills an insert or update statement so that parameter n holds the column at ordinal n-1.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, IMStoreInfo entity) {
        // Statements are reused from entity to entity, and clearing first resets every parameter
        // to NULL. A null string field skipped below is therefore stored as NULL and not as the
        // previous entity's value.
        stmt.clearBindings();
        // store_id is a primitive and is always bound, so an entity left at 0 is inserted with _id
        // 0 and not a fresh rowid.
        stmt.bindLong(1, entity.getStore_id());
 
        String store_avatar = entity.getStore_avatar();
        if (store_avatar != null) {
            stmt.bindString(2, store_avatar);
        }
 
        String store_name = entity.getStore_name();
        if (store_name != null) {
            stmt.bindString(3, store_name);
        }
        // store_type is NOT NULL in the table and a primitive here, so it is bound with no null
        // check.
        stmt.bindLong(4, entity.getStore_type());
 
        String store_url = entity.getStore_url();
        if (store_url != null) {
            stmt.bindString(5, store_url);
        }
    }

    /**
     * Same binding for the android SQLiteStatement path; both overloads must stay identical, or
     * stored rows would depend on which path ran.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMStoreInfo entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getStore_id());
 
        String store_avatar = entity.getStore_avatar();
        if (store_avatar != null) {
            stmt.bindString(2, store_avatar);
        }
 
        String store_name = entity.getStore_name();
        if (store_name != null) {
            stmt.bindString(3, store_name);
        }
        stmt.bindLong(4, entity.getStore_type());
 
        String store_url = entity.getStore_url();
        if (store_url != null) {
            stmt.bindString(5, store_url);
        }
    }

    /**
     * Reads only the key at the cursor offset, without building the entity.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMStoreInfo readEntity(Cursor cursor, int offset) {
        // Reads columns at offset+0 to offset+4, so the same layout works when these columns do
        // not start the cursor row. Nullable TEXT columns go through isNull, while the NOT NULL
        // integer columns are read directly.
        IMStoreInfo entity = new IMStoreInfo(
            cursor.getLong(offset + 0), // store_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // store_avatar
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // store_name
            cursor.getInt(offset + 3), // store_type
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // store_url
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMStoreInfo entity, int offset) {
        // Overwrites an existing object in place, column for column, in the same order as the
        // constructor call above.
        entity.setStore_id(cursor.getLong(offset + 0));
        entity.setStore_avatar(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setStore_name(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setStore_type(cursor.getInt(offset + 3));
        entity.setStore_url(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(IMStoreInfo entity, long rowId) {
        // Because "_id" is the rowid, rowId equals the bound store_id; for example, inserting
        // store_id 42 yields rowId 42, which is written back and returned.
        entity.setStore_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(IMStoreInfo entity) {
        // A null entity gives a null key instead of an exception.
        if(entity != null) {
            return entity.getStore_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(IMStoreInfo entity) {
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
