/*
 * Shares one MomentInfo manager across the app and pages through moments from newest to oldest by
 * Create_time, using the MomentInfo DAO.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.qbdb.MomentInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class MomentsDBManager extends BaseManager<MomentInfo,Long>{

    private static class MomentsDbManagerHolder{
        private static final MomentsDBManager instance = new MomentsDBManager();
    }

    public static MomentsDBManager getInstance(){
        return MomentsDbManagerHolder.instance;
    }

    @Override
    public AbstractDao<MomentInfo, Long> getAbstractDao() {
        return daoSession.getMomentInfoDao();
    }

    /**
     * Index is a row offset, not a page number: index 10 with count 10 returns the 11th to 20th
     * newest moments.
     */
    public List<MomentInfo> getLimitMoment(int index,int count){
        return getQueryBuilder().orderDesc(MomentInfoDao.Properties.Create_time).offset(index).limit(count).list();
    }
}
