/*
 * Manages IMUserInfo rows keyed by Long through the shared session's IMUserInfo DAO, so
 * initDatabase must have run before any call.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.IMUserInfo;

import org.greenrobot.greendao.AbstractDao;

/**
 * 用户资料数据库操作类
 */
public class UserInfoDBManager extends BaseManager<IMUserInfo, Long> {
    @Override
    public AbstractDao<IMUserInfo, Long> getAbstractDao() {
        return daoSession.getIMUserInfoDao();
    }
}
