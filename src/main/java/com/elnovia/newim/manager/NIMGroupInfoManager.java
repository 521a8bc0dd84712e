package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMGroupInfo;
import com.elnovia.newim.qbdb.manager.BaseManager;

import org.greenrobot.greendao.AbstractDao;

/**
 * The groups the user has been told about (the group list after login), kept in the database.
 */
public class NIMGroupInfoManager extends BaseManager<IMGroupInfo, Long> {
    private static final NIMGroupInfoManager instance = new NIMGroupInfoManager();

    public static NIMGroupInfoManager getInstance() {
        return instance;
    }

    @Override
    public AbstractDao<IMGroupInfo, Long> getAbstractDao() {
        return daoSession.getIMGroupInfoDao();
    }

    /** Null for a group the user was never told about. */
    public IMGroupInfo getGroupInfo(long group_id) {
        return getAbstractDao().load(group_id);
    }
}
