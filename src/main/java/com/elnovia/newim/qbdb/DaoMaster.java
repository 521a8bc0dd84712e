/*
 * Ties fifteen greenDAO table classes to one SQLite database. The static create and drop helpers
 * run each DAO's DDL in a fixed order. The constructor registers every DAO class so the base class
 * builds a per-table configuration in daoConfigMap, which newSession hands to each DaoSession. The
 * nested OpenHelper builds all tables when the database file is first created. DevOpenHelper
 * answers any schema version change by dropping every table and rebuilding them empty.
 * SCHEMA_VERSION is the one number shared by the master and both helpers.
 */
package com.elnovia.newim.qbdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Handed to the open helpers as the Android database version; when a stored file carries a
     * lower number the helper calls onUpgrade, so this must rise whenever a table layout below
     * changes.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        CommentInfoDao.createTable(db, ifNotExists);
        IMFriendInfoDao.createTable(db, ifNotExists);
        IMGroupInfoDao.createTable(db, ifNotExists);
        IMGroupUserInfoDao.createTable(db, ifNotExists);
        IMOfficialInfoDao.createTable(db, ifNotExists);
        IMStoreInfoDao.createTable(db, ifNotExists);
        IMUserInfoDao.createTable(db, ifNotExists);
        IMWordRedPacketDao.createTable(db, ifNotExists);
        EscDBMessageModelDao.createTable(db, ifNotExists);
        GcDBMessageModelDao.createTable(db, ifNotExists);
        OcDbMessageModelDao.createTable(db, ifNotExists);
        ScDBMessageModelDao.createTable(db, ifNotExists);
        MomentInfoDao.createTable(db, ifNotExists);
        MsgCountModelDao.createTable(db, ifNotExists);
        SessionModelDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        CommentInfoDao.dropTable(db, ifExists);
        IMFriendInfoDao.dropTable(db, ifExists);
        IMGroupInfoDao.dropTable(db, ifExists);
        IMGroupUserInfoDao.dropTable(db, ifExists);
        IMOfficialInfoDao.dropTable(db, ifExists);
        IMStoreInfoDao.dropTable(db, ifExists);
        IMUserInfoDao.dropTable(db, ifExists);
        IMWordRedPacketDao.dropTable(db, ifExists);
        EscDBMessageModelDao.dropTable(db, ifExists);
        GcDBMessageModelDao.dropTable(db, ifExists);
        OcDbMessageModelDao.dropTable(db, ifExists);
        ScDBMessageModelDao.dropTable(db, ifExists);
        MomentInfoDao.dropTable(db, ifExists);
        MsgCountModelDao.dropTable(db, ifExists);
        SessionModelDao.dropTable(db, ifExists);
    }

    /**
     * Wraps the raw Android database in greenDAO's StandardDatabase and defers to the Database
     * constructor, so both entry points register the same DAO set.
     */
    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    /**
     * Registration must cover every table created above; a DAO class left out gets no entry in
     * daoConfigMap, which is what newSession passes on.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(CommentInfoDao.class);
        registerDaoClass(IMFriendInfoDao.class);
        registerDaoClass(IMGroupInfoDao.class);
        registerDaoClass(IMGroupUserInfoDao.class);
        registerDaoClass(IMOfficialInfoDao.class);
        registerDaoClass(IMStoreInfoDao.class);
        registerDaoClass(IMUserInfoDao.class);
        registerDaoClass(IMWordRedPacketDao.class);
        registerDaoClass(EscDBMessageModelDao.class);
        registerDaoClass(GcDBMessageModelDao.class);
        registerDaoClass(OcDbMessageModelDao.class);
        registerDaoClass(ScDBMessageModelDao.class);
        registerDaoClass(MomentInfoDao.class);
        registerDaoClass(MsgCountModelDao.class);
        registerDaoClass(SessionModelDao.class);
    }

    /**
     * The Session identity scope keeps one cached instance per key within the session, so loading
     * the same row twice yields the same object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    /**
     * Lets the caller pick the scope, for example IdentityScopeType.None to skip the per-session
     * entity cache.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Calls {@link #createAllTables(Database, boolean)} in {@link #onCreate(Database)}.
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        /**
         * ifNotExists is false here, so a table of the same name already in the file makes its
         * CREATE statement fail rather than being silently kept.
         */
        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            createAllTables(db, false);
        }
    }

    /** WARNING: Drops all table on Upgrade! Use only during development. */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory);
        }

        /**
         * Drops with IF EXISTS so a table absent from an older file does not abort the upgrade,
         * then rebuilds through onCreate; every stored row is lost whatever the two version
         * numbers are.
         */
        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
