/*
 * Maps SessionModel objects to rows of the SESSION_MODEL table for greenDAO, and back. createTable
 * and dropTable manage the schema. Both bindValues overloads write an entity into insert or update
 * statements in the same column order that readEntity reads back. When a row is inserted without
 * an id, SQLite assigns one and updateKeyAfterInsert copies it into the entity. getKey and hasKey
 * let the base DAO find that id later.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.SessionModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "SESSION_MODEL".
*/
public class SessionModelDao extends AbstractDao<SessionModel, Long> {

    /**
     * Table name shared by the CREATE and DROP statements and by queries the base DAO builds.
     */
    public static final String TABLENAME = "SESSION_MODEL";

    /**
     * Properties of entity SessionModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinal of each Property must match the column's position in createTable and the
         * offsets read in readEntity; session_id is the primary key and maps to the "_id" column.
         */
        public final static Property Session_id = new Property(0, Long.class, "session_id", true, "_id");
        public final static Property Chat_type = new Property(1, int.class, "chat_type", false, "chat_type");
        public final static Property Is_top = new Property(2, boolean.class, "is_top", false, "is_top");
        public final static Property Msg_time = new Property(3, long.class, "msg_time", false, "msg_time");
    }


    public SessionModelDao(DaoConfig config) {
        super(config);
    }
    
    public SessionModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // Passing ifNotExists as true makes the call a no-op when the table already exists, so it
        // can run on every schema setup.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"SESSION_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: session_id
                "\"chat_type\" INTEGER NOT NULL ," + // 1: chat_type
                "\"is_top\" INTEGER NOT NULL ," + // 2: is_top
                "\"msg_time\" INTEGER NOT NULL );"); // 3: msg_time
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"SESSION_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, SessionModel entity) {
        // Clearing first stops a reused statement from keeping the previous entity's id when this
        // entity's id is null.
        stmt.clearBindings();
 
        Long session_id = entity.getSession_id();
        // A null id leaves parameter 1 unbound (NULL), so SQLite's INTEGER PRIMARY KEY assigns the
        // next rowid on insert.
        if (session_id != null) {
            stmt.bindLong(1, session_id);
        }
        stmt.bindLong(2, entity.getChat_type());
        // The boolean is stored as 1 or 0 because the column is a NOT NULL INTEGER.
        stmt.bindLong(3, entity.getIs_top() ? 1L: 0L);
        stmt.bindLong(4, entity.getMsg_time());
    }

    /**
     * Same binding as the DatabaseStatement overload, for statements that use the Android
     * SQLiteStatement type directly.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, SessionModel entity) {
        stmt.clearBindings();
 
        Long session_id = entity.getSession_id();
        if (session_id != null) {
            stmt.bindLong(1, session_id);
        }
        stmt.bindLong(2, entity.getChat_type());
        stmt.bindLong(3, entity.getIs_top() ? 1L: 0L);
        stmt.bindLong(4, entity.getMsg_time());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets this read a row whose entity columns do not start at index 0, as in a
        // joined result.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public SessionModel readEntity(Cursor cursor, int offset) {
        // Reads columns offset+0..offset+3 in table order; is_top is true for any non-zero value,
        // so a stored 1 reads back as true.
        SessionModel entity = new SessionModel( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // session_id
            cursor.getInt(offset + 1), // chat_type
            cursor.getShort(offset + 2) != 0, // is_top
            cursor.getLong(offset + 3) // msg_time
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, SessionModel entity, int offset) {
        // Refills an existing entity in place instead of allocating one; the column order is the
        // same as the constructor read.
        entity.setSession_id(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setChat_type(cursor.getInt(offset + 1));
        entity.setIs_top(cursor.getShort(offset + 2) != 0);
        entity.setMsg_time(cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(SessionModel entity, long rowId) {
        // Writes the rowid SQLite generated back into the entity, so a later update or delete of
        // the same object finds its row.
        entity.setSession_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(SessionModel entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getSession_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(SessionModel entity) {
        // True once the entity has an id, either set by the caller or assigned after insert.
        return entity.getSession_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets the base DAO run updates on stored session rows.
        return true;
    }
    
}
