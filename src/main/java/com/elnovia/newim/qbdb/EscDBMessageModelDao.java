/*
 * Maps EscDBMessageModel objects to rows of one SQLite table of nineteen columns and back.
 * createTable and dropTable manage the schema; bindValues writes an entity's fields into a
 * prepared insert or update statement, and the two readEntity methods build or refill an entity
 * from a cursor row. Property ordinals, the column order in createTable, the 1-based bind indices
 * and the cursor offsets all follow one column order, so a column added or moved must change in
 * all of them together. The key is a primitive long kept in the "_id" column, which SQLite treats
 * as the row id.
 */
package com.elnovia.newim.qbdb;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.elnovia.newim.model.message.EscDBMessageModel;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/** 
 * DAO for table "ESC_DBMESSAGE_MODEL".
*/
public class EscDBMessageModelDao extends AbstractDao<EscDBMessageModel, Long> {

    /**
     * Table name, matching the name quoted in createTable and dropTable; keep them in step if it
     * changes.
     */
    public static final String TABLENAME = "ESC_DBMESSAGE_MODEL";

    /**
     * Properties of entity EscDBMessageModel.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Arguments are ordinal, Java type, property name, primary-key flag and column name; only
         * this one is the key and lives in "_id", while every other property uses its own name as
         * the column. The ordinal is the cursor offset in readEntity and one less than the bind
         * index, e.g. Msg_content has ordinal 12, is bound at 13 and read at offset + 12.
         */
        public final static Property Message_id = new Property(0, long.class, "message_id", true, "_id");
        public final static Property Send_user_name = new Property(1, String.class, "send_user_name", false, "send_user_name");
        public final static Property Is_self = new Property(2, boolean.class, "is_self", false, "is_self");
        public final static Property B_id = new Property(3, long.class, "b_id", false, "b_id");
        public final static Property W_id = new Property(4, long.class, "w_id", false, "w_id");
        public final static Property C_id = new Property(5, long.class, "c_id", false, "c_id");
        /**
         * app_id, chat_type and msg_status are shorts: they are widened to long when bound and
         * read back with getShort.
         */
        public final static Property App_id = new Property(6, short.class, "app_id", false, "app_id");
        public final static Property Session_id = new Property(7, int.class, "session_id", false, "session_id");
        public final static Property Chat_type = new Property(8, short.class, "chat_type", false, "chat_type");
        public final static Property M_type = new Property(9, int.class, "m_type", false, "m_type");
        public final static Property S_type = new Property(10, int.class, "s_type", false, "s_type");
        public final static Property Ext_type = new Property(11, int.class, "ext_type", false, "ext_type");
        public final static Property Msg_content = new Property(12, String.class, "msg_content", false, "msg_content");
        public final static Property Msg_time = new Property(13, long.class, "msg_time", false, "msg_time");
        public final static Property Msg_status = new Property(14, short.class, "msg_status", false, "msg_status");
        public final static Property Audio_path = new Property(15, String.class, "audio_path", false, "audio_path");
        public final static Property Pic_path = new Property(16, String.class, "pic_path", false, "pic_path");
        public final static Property Compress_path = new Property(17, String.class, "compress_path", false, "compress_path");
        public final static Property Opt_user_id = new Property(18, long.class, "opt_user_id", false, "opt_user_id");
    }


    /**
     * Builds the DAO without a session; DaoSession uses the constructor below, which links the DAO
     * to that session.
     */
    public EscDBMessageModelDao(DaoConfig config) {
        super(config);
    }
    
    public EscDBMessageModelDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement becomes CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Nullable TEXT columns match the String fields, which bindValues leaves unbound when
        // null; each numeric column is NOT NULL because its field is a primitive and is always
        // bound. Declaring "_id" as INTEGER PRIMARY KEY makes it the row id, which
        // updateKeyAfterInsert relies on.
        db.execSQL("CREATE TABLE " + constraint + "\"ESC_DBMESSAGE_MODEL\" (" + //
                "\"_id\" INTEGER PRIMARY KEY NOT NULL ," + // 0: message_id
                "\"send_user_name\" TEXT," + // 1: send_user_name
                "\"is_self\" INTEGER NOT NULL ," + // 2: is_self
                "\"b_id\" INTEGER NOT NULL ," + // 3: b_id
                "\"w_id\" INTEGER NOT NULL ," + // 4: w_id
                "\"c_id\" INTEGER NOT NULL ," + // 5: c_id
                "\"app_id\" INTEGER NOT NULL ," + // 6: app_id
                "\"session_id\" INTEGER NOT NULL ," + // 7: session_id
                "\"chat_type\" INTEGER NOT NULL ," + // 8: chat_type
                "\"m_type\" INTEGER NOT NULL ," + // 9: m_type
                "\"s_type\" INTEGER NOT NULL ," + // 10: s_type
                "\"ext_type\" INTEGER NOT NULL ," + // 11: ext_type
                "\"msg_content\" TEXT," + // 12: msg_content
                "\"msg_time\" INTEGER NOT NULL ," + // 13: msg_time
                "\"msg_status\" INTEGER NOT NULL ," + // 14: msg_status
                "\"audio_path\" TEXT," + // 15: audio_path
                "\"pic_path\" TEXT," + // 16: pic_path
                "\"compress_path\" TEXT," + // 17: compress_path
                "\"opt_user_id\" INTEGER NOT NULL );"); // 18: opt_user_id
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // ifExists adds IF EXISTS, so dropping a table that isn't there doesn't fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ESC_DBMESSAGE_MODEL\"";
        db.execSQL(sql);
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, EscDBMessageModel entity) {
        // Clearing resets every parameter to NULL; the statement can be reused for several
        // entities, so without this a null string field would keep the value bound for the
        // previous entity instead of storing NULL.
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessage_id());
 
        String send_user_name = entity.getSend_user_name();
        if (send_user_name != null) {
            stmt.bindString(2, send_user_name);
        }
        // The boolean is stored as 1 or 0; readEntity turns any non-zero value back into true.
        stmt.bindLong(3, entity.getIs_self() ? 1L: 0L);
        stmt.bindLong(4, entity.getB_id());
        stmt.bindLong(5, entity.getW_id());
        stmt.bindLong(6, entity.getC_id());
        stmt.bindLong(7, entity.getApp_id());
        stmt.bindLong(8, entity.getSession_id());
        stmt.bindLong(9, entity.getChat_type());
        stmt.bindLong(10, entity.getM_type());
        stmt.bindLong(11, entity.getS_type());
        stmt.bindLong(12, entity.getExt_type());
 
        String msg_content = entity.getMsg_content();
        if (msg_content != null) {
            stmt.bindString(13, msg_content);
        }
        stmt.bindLong(14, entity.getMsg_time());
        stmt.bindLong(15, entity.getMsg_status());
 
        String audio_path = entity.getAudio_path();
        if (audio_path != null) {
            stmt.bindString(16, audio_path);
        }
 
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(17, pic_path);
        }
 
        String compress_path = entity.getCompress_path();
        if (compress_path != null) {
            stmt.bindString(18, compress_path);
        }
        stmt.bindLong(19, entity.getOpt_user_id());
    }

    /**
     * Same bindings as the DatabaseStatement version above, for the platform statement type; both
     * must bind the same fields at the same indices, or rows written through one path won't read
     * back the same.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, EscDBMessageModel entity) {
        stmt.clearBindings();
        stmt.bindLong(1, entity.getMessage_id());
 
        String send_user_name = entity.getSend_user_name();
        if (send_user_name != null) {
            stmt.bindString(2, send_user_name);
        }
        stmt.bindLong(3, entity.getIs_self() ? 1L: 0L);
        stmt.bindLong(4, entity.getB_id());
        stmt.bindLong(5, entity.getW_id());
        stmt.bindLong(6, entity.getC_id());
        stmt.bindLong(7, entity.getApp_id());
        stmt.bindLong(8, entity.getSession_id());
        stmt.bindLong(9, entity.getChat_type());
        stmt.bindLong(10, entity.getM_type());
        stmt.bindLong(11, entity.getS_type());
        stmt.bindLong(12, entity.getExt_type());
 
        String msg_content = entity.getMsg_content();
        if (msg_content != null) {
            stmt.bindString(13, msg_content);
        }
        stmt.bindLong(14, entity.getMsg_time());
        stmt.bindLong(15, entity.getMsg_status());
 
        String audio_path = entity.getAudio_path();
        if (audio_path != null) {
            stmt.bindString(16, audio_path);
        }
 
        String pic_path = entity.getPic_path();
        if (pic_path != null) {
            stmt.bindString(17, pic_path);
        }
 
        String compress_path = entity.getCompress_path();
        if (compress_path != null) {
            stmt.bindString(18, compress_path);
        }
        stmt.bindLong(19, entity.getOpt_user_id());
    }

    /**
     * offset is the cursor index of this table's first column, so with offset 0 the key is read
     * from column 0, the "_id" column.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public EscDBMessageModel readEntity(Cursor cursor, int offset) {
        // Builds a new entity through its all-fields constructor in column order; NULL string
        // columns become null, while numeric columns are NOT NULL in the schema and are read
        // directly.
        EscDBMessageModel entity = new EscDBMessageModel( //
            cursor.getLong(offset + 0), // message_id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // send_user_name
            cursor.getShort(offset + 2) != 0, // is_self
            cursor.getLong(offset + 3), // b_id
            cursor.getLong(offset + 4), // w_id
            cursor.getLong(offset + 5), // c_id
            cursor.getShort(offset + 6), // app_id
            cursor.getInt(offset + 7), // session_id
            cursor.getShort(offset + 8), // chat_type
            cursor.getInt(offset + 9), // m_type
            cursor.getInt(offset + 10), // s_type
            cursor.getInt(offset + 11), // ext_type
            cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12), // msg_content
            cursor.getLong(offset + 13), // msg_time
            cursor.getShort(offset + 14), // msg_status
            cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15), // audio_path
            cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16), // pic_path
            cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17), // compress_path
            cursor.getLong(offset + 18) // opt_user_id
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, EscDBMessageModel entity, int offset) {
        // Overwrites every field of an existing entity from the row at offset with the same column
        // mapping as the method above; keep the two in step.
        entity.setMessage_id(cursor.getLong(offset + 0));
        entity.setSend_user_name(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIs_self(cursor.getShort(offset + 2) != 0);
        entity.setB_id(cursor.getLong(offset + 3));
        entity.setW_id(cursor.getLong(offset + 4));
        entity.setC_id(cursor.getLong(offset + 5));
        entity.setApp_id(cursor.getShort(offset + 6));
        entity.setSession_id(cursor.getInt(offset + 7));
        entity.setChat_type(cursor.getShort(offset + 8));
        entity.setM_type(cursor.getInt(offset + 9));
        entity.setS_type(cursor.getInt(offset + 10));
        entity.setExt_type(cursor.getInt(offset + 11));
        entity.setMsg_content(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setMsg_time(cursor.getLong(offset + 13));
        entity.setMsg_status(cursor.getShort(offset + 14));
        entity.setAudio_path(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setPic_path(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setCompress_path(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setOpt_user_id(cursor.getLong(offset + 18));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(EscDBMessageModel entity, long rowId) {
        // Because "_id" is INTEGER PRIMARY KEY, the row id SQLite returns is the stored key, so an
        // entity inserted with message_id 42 gets 42 back here, and the entity is set to hold it.
        entity.setMessage_id(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(EscDBMessageModel entity) {
        // A null entity gives a null key rather than an exception; a non-null one always yields a
        // value, since its primitive long key is boxed here.
        if(entity != null) {
            return entity.getMessage_id();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(EscDBMessageModel entity) {
        // Any call throws, because a primitive long key always holds some value and so can't show
        // whether it was set.
        throw new UnsupportedOperationException("Unsupported for entities with a non-null key");
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // Returning true lets update calls on this DAO write entity changes back to their row by
        // key.
        return true;
    }
    
}
