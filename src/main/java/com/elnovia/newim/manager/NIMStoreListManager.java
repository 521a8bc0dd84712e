/*
 * Caches stores in two insertion-ordered maps keyed by store id, personal_map for store_type 5 and
 * enterprise_map for store_type 6, and persists adds and deletes through StoreListDBManager. init
 * binds the database manager and loads saved rows without writing them back. AddStore keeps a
 * store id in at most one map, so getStore checks personal_map first, then enterprise_map.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.IMStoreInfo;
import com.elnovia.newim.qbdb.manager.StoreListDBManager;
import com.elnovia.newim.util.Logger;

import java.util.LinkedHashMap;
import java.util.List;

public class NIMStoreListManager {

    /**
     * Bound by init; AddStore also binds it when it has to write.
     */
    private StoreListDBManager dbManager;
    private static final String TAG="NIMStoreListManager";
    private LinkedHashMap<Long,IMStoreInfo> personal_map;
    private LinkedHashMap<Long,IMStoreInfo> enterprise_map;

    public static NIMStoreListManager getInstance(){
        return StoreListManagerHolder.instance;
    }

    public NIMStoreListManager(){
        personal_map=new LinkedHashMap<>();
        enterprise_map=new LinkedHashMap<>();
    }

    private static class StoreListManagerHolder{
        /**
         * The holder class defers creation to the first getInstance call, and JVM class
         * initialization makes that creation happen once.
         */
        private static final NIMStoreListManager instance=new NIMStoreListManager();
    }

    public void init(){
        dbManager= StoreListDBManager.getInstance();
        List<IMStoreInfo> stores= dbManager.getAllStoreList();
        for (IMStoreInfo store : stores) {
            AddStore(store,false);//标记好不再写SQL
        }
    }

    public void AddStore(IMStoreInfo info) {
        AddStore(info,true);
    }

    public void AddStore(IMStoreInfo info, boolean bWriteSQL) {
        // Null info or an id of 0 or less logs a warning and stores nothing.
        if (info==null || info.store_id<=0){
            Logger.warning(TAG,"invalid store");
            return ;
        }

        // Removing first moves a re-added store to the end; a plain put on an existing key keeps
        // its old position. A store is held under its latest type only.
        if (info.store_type==5){
            if(personal_map.containsKey(info.store_id)){
                personal_map.remove(info.store_id);
            }
            // Removing from the other map handles a type change, e.g. store 7 added as type 6 and
            // later as type 5 ends up only in personal_map.
            enterprise_map.remove(info.store_id);
            personal_map.put(info.store_id, info);
        }else if (info.store_type==6){
            if(enterprise_map.containsKey(info.store_id)){
                enterprise_map.remove(info.store_id);
            }
            personal_map.remove(info.store_id);
            enterprise_map.put(info.store_id, info);
        }

        // The write happens even when store_type is neither 5 nor 6, although neither map then
        // holds the store.
        if (bWriteSQL){
            if(dbManager==null)
                dbManager= StoreListDBManager.getInstance();
            dbManager.insertOrReplace(info);
        }
    }

    public IMStoreInfo getStore(long store_id){
        // Only negative ids are rejected here, while AddStore also rejects 0; id 0 simply misses
        // both maps.
        if (store_id<0)return null;
        if(personal_map.containsKey(store_id)){
            return personal_map.get(store_id);
        }else if (enterprise_map.containsKey(store_id)){
            return enterprise_map.get(store_id);
        }else {
            return null;
        }
    }

    public void delStore(long store_id){
        if (store_id<0)return;
        if(personal_map.containsKey(store_id)){
            // Fetched before the remove because getStore reads from the maps.
            IMStoreInfo storeInfo=getStore(store_id);
            personal_map.remove(store_id);
            dbManager.delete(storeInfo);
        }

        // Checked separately rather than with else, so an id present in both maps would be removed
        // from each.
        if (enterprise_map.containsKey(store_id)){
            IMStoreInfo storeInfo=getStore(store_id);
            enterprise_map.remove(store_id);
            dbManager.delete(storeInfo);
        }
    }

    public boolean isStore(long store_id){
        if (store_id<0)return false;
        return isPersonStore(store_id)||isEnterpriseStore(store_id);
    }

    public boolean isPersonStore(long store_id){
        if (store_id<0)return false;
        return personal_map.containsKey(store_id);
    }

    public boolean isEnterpriseStore(long store_id){
        if (store_id<0)return false;
        return enterprise_map.containsKey(store_id);
    }

    public void clear(){
        // Memory only; the database keeps its rows for the next init.
        personal_map.clear();
        enterprise_map.clear();
    }
}
