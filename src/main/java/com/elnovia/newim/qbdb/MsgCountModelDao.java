/*
 * Maps MsgCountModel objects to rows of the MSG_COUNT_MODEL table and back, keyed by the text
 * column PRIMARY_KEY. createTable and dropTable manage the table. The two bindValues overloads
 * write an entity's four fields into statement parameters 1 to 4, and readKey and the readEntity
 * methods read them back from cursor columns offset to offset + 3. Property ordinals,
 * createTable's column order, bind indexes and cursor positions must stay in step: the parameter
 * index is ordinal + 1 and the cursor column is offset + ordinal.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.MsgCountModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** DAO for table "MSG_COUNT_MODEL". */
public class MsgCountModelDao extends AbstractDao<MsgCountModel, String> {

    /**
     * Table name used in queries; it must match the name written into createTable and dropTable.
     */
    public static final String TABLENAME = "MSG_COUNT_MODEL";

    /**
     * Properties of entity MsgCountModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 is the key, as the fourth argument true marks. Its column name PRIMARY_KEY is
         * upper case while the other three are lower case, and each name here must match the
         * column created in createTable.
         */
        public final static Property Primary_key = new Property(0, String.class, "primary_key", true, "PRIMARY_KEY");
        public final static Property Session_id = new Property(1, long.class, "session_id", false, "session_id");
        public final static Property Chat_type = new Property(2, int.class, "chat_type", false, "chat_type");
        public final static Property Unread_count = new Property(3, int.class, "unread_count", false, "unread_count");
    }


    public MsgCountModelDao(DaoConfig config) {
        super(config);
    }
    
    public MsgCountModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"MSG_COUNT_MODEL\" (" + //
                "\"PRIMARY_KEY\" TEXT PRIMARY KEY NOT NULL ," + // 0: primary_key
                "\"session_id\" INTEGER NOT NULL ," + // 1: session_id
                "\"chat_type\" INTEGER NOT NULL ," + // 2: chat_type
                "\"unread_count\" INTEGER NOT NULL );"); // 3: unread_count
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"MSG_COUNT_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, MsgCountModel entity) {
        // clearBindings resets every parameter to NULL, so a null primary_key is written as NULL
        // and the column's NOT NULL constraint rejects it; the key must be set before the entity
        // is stored.
        stmt.clearBindings();
 
        String primary_key = entity.getPrimary_key();
        if (primary_key != null) {
            stmt.bindString(1, primary_key);
        }
        // chat_type and unread_count are ints widened to long for binding, and session_id is
        // already a long.
        stmt.bindLong(2, entity.getSession_id());
        stmt.bindLong(3, entity.getChat_type());
        stmt.bindLong(4, entity.getUnread_count());
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, MsgCountModel entity) {
        stmt.clearBindings();
 
        String primary_key = entity.getPrimary_key();
        if (primary_key != null) {
            stmt.bindString(1, primary_key);
        }
        stmt.bindLong(2, entity.getSession_id());
        stmt.bindLong(3, entity.getChat_type());
        stmt.bindLong(4, entity.getUnread_count());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Only the key column is read, at offset + 0; offset lets this DAO read its columns from a
        // row where they do not start at column 0.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public MsgCountModel readEntity(Cursor cursor, int offset) {
        MsgCountModel entity = new MsgCountModel( //
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // primary_key
            cursor.getLong(offset + 1), // session_id
            cursor.getInt(offset + 2), // chat_type
            cursor.getInt(offset + 3) // unread_count
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, MsgCountModel entity, int offset) {
        // Refreshes an existing instance in place, using the same column mapping as the
        // constructor-based readEntity.
        entity.setPrimary_key(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setSession_id(cursor.getLong(offset + 1));
        entity.setChat_type(cursor.getInt(offset + 2));
        entity.setUnread_count(cursor.getInt(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(MsgCountModel entity, long rowId) {
        // The key is the entity's own text value, so rowId is ignored: a TEXT primary key is not
        // an alias of SQLite's rowid.
        return entity.getPrimary_key();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(MsgCountModel entity) {
        if(entity != null) {
            return entity.getPrimary_key();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(MsgCountModel entity) {
        // An entity counts as keyed only when primary_key is non-null.
        return entity.getPrimary_key() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO update rows and refresh loaded entities of this type in
        // place.
        return true;
    }
    
}
