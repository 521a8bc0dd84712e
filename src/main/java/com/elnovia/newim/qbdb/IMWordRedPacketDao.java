/*
 * Maps IMWordRedPacket objects to rows of the IMWORD_RED_PACKET table through greenDAO's
 * AbstractDao. Unlike a rowid table, the key is a TEXT column, RED_PACKET_ID, whose value the
 * caller supplies, and SQLite's row number never reaches the entity. Column order is shared by
 * four places: the Properties ordinals, the CREATE TABLE list, bind parameters 1 to 6, and cursor
 * positions offset+0 to offset+5. Any added or moved column must change in all four places
 * together.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.IMWordRedPacket;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "IMWORD_RED_PACKET".
*/
public class IMWordRedPacketDao extends AbstractDao<IMWordRedPacket, String> {

    /**
     * Table name used for queries; it must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "IMWORD_RED_PACKET";

    /**
     * Properties of entity IMWordRedPacket.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the only primary key; a String here, so it can be null in memory even
         * though the column is NOT NULL.
         */
        public final static Property RedPacket_id = new Property(0, String.class, "redPacket_id", true, "RED_PACKET_ID");
        public final static Property Create_time = new Property(1, long.class, "create_time", false, "CREATE_TIME");
        public final static Property State = new Property(2, int.class, "state", false, "STATE");
        public final static Property Relative_msg_id = new Property(3, long.class, "relative_msg_id", false, "RELATIVE_MSG_ID");
        public final static Property RedPacket_word = new Property(4, String.class, "redPacket_word", false, "RED_PACKET_WORD");
        public final static Property Session_id = new Property(5, long.class, "session_id", false, "SESSION_ID");
    }


    public IMWordRedPacketDao(DaoConfig config) {
        super(config);
    }
    
    public IMWordRedPacketDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, an existing table is left as is; with false, creating it twice
        // fails.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"IMWORD_RED_PACKET\" (" +
                "\"RED_PACKET_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: redPacket_id
                "\"CREATE_TIME\" INTEGER NOT NULL ," + // 1: create_time
                "\"STATE\" INTEGER NOT NULL ," + // 2: state
                "\"RELATIVE_MSG_ID\" INTEGER NOT NULL ," + // 3: relative_msg_id
                "\"RED_PACKET_WORD\" TEXT," + // 4: redPacket_word
                "\"SESSION_ID\" INTEGER NOT NULL );"); // 5: session_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, the drop fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"IMWORD_RED_PACKET\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, IMWordRedPacket entity) {
        // Reused statements keep old parameters, and clearing resets them all to NULL, so a
        // skipped null string is stored as NULL and not as the last entity's value.
        stmt.clearBindings();
 
        // A null id leaves parameter 1 NULL, and the NOT NULL primary key then makes the insert
        // fail with a constraint error.
        String redPacket_id = entity.getRedPacket_id();
        if (redPacket_id != null) {
            stmt.bindString(1, redPacket_id);
        }
        // The create time, state, related message id and session id are primitives in NOT NULL
        // columns and are always bound; the int state is widened to long by bindLong.
        stmt.bindLong(2, entity.getCreate_time());
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getRelative_msg_id());
 
        // The word is the only nullable non-key column here; null leaves parameter 5 as NULL.
        String redPacket_word = entity.getRedPacket_word();
        if (redPacket_word != null) {
            stmt.bindString(5, redPacket_word);
        }
        stmt.bindLong(6, entity.getSession_id());
    }

    /**
     * Same binding for the android SQLiteStatement path; both overloads must stay in step.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, IMWordRedPacket entity) {
        stmt.clearBindings();
 
        String redPacket_id = entity.getRedPacket_id();
        if (redPacket_id != null) {
            stmt.bindString(1, redPacket_id);
        }
        stmt.bindLong(2, entity.getCreate_time());
        stmt.bindLong(3, entity.getState());
        stmt.bindLong(4, entity.getRelative_msg_id());
 
        String redPacket_word = entity.getRedPacket_word();
        if (redPacket_word != null) {
            stmt.bindString(5, redPacket_word);
        }
        stmt.bindLong(6, entity.getSession_id());
    }

    @Override
    public String readKey(Cursor cursor, int offset) {
        // Reads only the key at the cursor offset, turning NULL into null before the string is
        // read.
        return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public IMWordRedPacket readEntity(Cursor cursor, int offset) {
        // Reads positions offset+0 to offset+5 in ordinal order. The two TEXT columns are checked
        // with isNull, and the four integer columns are read directly.
        IMWordRedPacket entity = new IMWordRedPacket(
            cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // redPacket_id
            cursor.getLong(offset + 1), // create_time
            cursor.getInt(offset + 2), // state
            cursor.getLong(offset + 3), // relative_msg_id
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // redPacket_word
            cursor.getLong(offset + 5) // session_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, IMWordRedPacket entity, int offset) {
        // Overwrites an existing object in place with the same column order as the constructor
        // call above.
        entity.setRedPacket_id(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
        entity.setCreate_time(cursor.getLong(offset + 1));
        entity.setState(cursor.getInt(offset + 2));
        entity.setRelative_msg_id(cursor.getLong(offset + 3));
        entity.setRedPacket_word(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSession_id(cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected final String updateKeyAfterInsert(IMWordRedPacket entity, long rowId) {
        // rowId is SQLite's internal row number and has nothing to do with the TEXT key, so it is
        // ignored and the caller's id is returned unchanged.
        return entity.getRedPacket_id();
    }
    
    /** @inheritdoc */
    @Override
    public String getKey(IMWordRedPacket entity) {
        if(entity != null) {
            // A null entity yields a null key instead of an exception.
            return entity.getRedPacket_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override
    public boolean hasKey(IMWordRedPacket entity) {
        // A null id means the entity has no key yet; with the NOT NULL column, such an entity
        // cannot be stored.
        return entity.getRedPacket_id() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Returns true, declaring to AbstractDao that these entities can be changed in place
        // through their setters.
        return true;
    }
    
}
