/*
 * Gives each entity manager the same save, update, delete and query calls over a greenDAO DAO that
 * the subclass supplies through getAbstractDao. All managers share one static DaoSession, opened
 * by initDatabase on the application context, so initDatabase must run before any manager call.
 * Each write method catches any exception, prints its stack trace and returns false instead of
 * throwing. getQueryBuilder has no such guard.
 */
package com.elnovia.newim.qbdb.manager;

import android.content.Context;

import com.elnovia.newim.qbdb.DaoMaster;
import com.elnovia.newim.qbdb.DaoSession;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 数据库操作基类：所有管理类共用一个 DaoSession
 */
public abstract class BaseManager<T, K> {

    /**
     * File name of the SQLite database that initDatabase opens.
     */
    public static final String DB_NAME = "newim.db";

    /**
     * Static and read on every call: the managers are built in static initialisers, before
     * initDatabase runs at start.
     */
    protected static DaoSession daoSession;

    /**
     * 打开数据库，应用启动时调用一次
     */
    public static void initDatabase(Context context) {
        // The application context keeps the helper from holding on to an Activity. Calling
        // initDatabase again replaces the shared session with a new one for every manager.
        daoSession = new DaoMaster(new DaoMaster.DevOpenHelper(context.getApplicationContext(), DB_NAME, null)
                .getWritableDb()).newSession();
    }

    public abstract AbstractDao<T, K> getAbstractDao();

    public QueryBuilder<T> getQueryBuilder() {
        // Not wrapped in try, so a failure inside getAbstractDao, such as a session not yet
        // opened, reaches the caller.
        return getAbstractDao().queryBuilder();
    }

    public boolean insertOrReplace(T entity) {
        try {
            // Writes the row, replacing any row with the same key.
            getAbstractDao().insertOrReplace(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Insert or replace: a list may hold rows already stored.
     */
    public boolean insertList(List<T> list) {
        try {
            // All rows are written in one transaction, so a failure part way leaves none of them
            // written and the method returns false.
            getAbstractDao().insertOrReplaceInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean update(T entity) {
        try {
            // Matches the stored row by the entity's key; any exception becomes false.
            getAbstractDao().update(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean delete(T entity) {
        try {
            getAbstractDao().delete(entity);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteByKey(K key) {
        try {
            getAbstractDao().deleteByKey(key);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteList(List<T> list) {
        try {
            // Deletes all listed rows in one transaction; a failure rolls them all back and
            // returns false.
            getAbstractDao().deleteInTx(list);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    public boolean deleteAll() {
        try {
            // Removes every row of this manager's table.
            getAbstractDao().deleteAll();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
