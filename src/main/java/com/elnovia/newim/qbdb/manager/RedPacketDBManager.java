/*
 * Queries and deletes stored IMWordRedPacket rows, which use a String key, through the
 * IMWordRedPacket DAO. Unlike the other managers it has no getInstance, so each caller creates its
 * own instance.
 */
package com.elnovia.newim.qbdb.manager;

import com.elnovia.newim.model.IMWordRedPacket;
import com.elnovia.newim.qbdb.IMWordRedPacketDao;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;

public class RedPacketDBManager extends BaseManager<IMWordRedPacket,String>{

    @Override
    public AbstractDao<IMWordRedPacket, String> getAbstractDao() {
        return daoSession.getIMWordRedPacketDao();
    }


    /**
     * 获取两天内创建的红包数据
     */
    public List<IMWordRedPacket> getAllActiveList(){
        // 2 * 24 * 3600 * 1000 is 172,800,000 ms, which fits in int, so the cutoff is exactly two
        // days before now.
        long cur_time = System.currentTimeMillis() - 2 * 24 * 3600 * 1000;
        return getQueryBuilder().where(IMWordRedPacketDao.Properties.Create_time.ge(cur_time)).build().list();
    }

    public boolean DeleteSessionMsg(long sessionId){
        List<IMWordRedPacket> list = getQueryBuilder().where(IMWordRedPacketDao.Properties.Session_id.eq(sessionId)).build().list();
        // A null list returns false without attempting a delete.
        if (list != null){
            return deleteList(list);
        }
        return false;
    }
}
