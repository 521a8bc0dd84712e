/*
 * Looks up stored store records through one shared manager on the IMStoreInfo DAO. It can read a
 * single store by its Store_id or read them all.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.IMStoreInfo;
import com.elnovia.newim.qbdb.IMStoreInfoDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

/**
 * 店铺数据的管理类
 */
public class StoreListDBManager extends BaseManager<IMStoreInfo,Long> {

    /**
     * Initialized by the JVM on the first getInstance call, so all callers share one manager.
     */
    private static class StoreDbManagerHolder{
        private static final StoreListDBManager instance = new StoreListDBManager();
    }

    @Override
    public AbstractDao<IMStoreInfo, Long> getAbstractDao() {
        return daoSession.getIMStoreInfoDao();
    }

    public static StoreListDBManager getInstance(){
        return StoreDbManagerHolder.instance;
    }

    /**
     * 根据传入的store_id 查询店铺信息
     */
    public IMStoreInfo getSingleStore(long store_id){
        // Returns null when no row matches; greenDAO's unique() throws if several rows share the
        // same Store_id.
        return getQueryBuilder().where(IMStoreInfoDao.Properties.Store_id.eq(store_id)).unique();
    }

    /**
     * 获取所有店铺信息
     */
    public List<IMStoreInfo> getAllStoreList(){
        // Loads the whole table with no filter or ordering.
        return getQueryBuilder().build().list();
    }


}
