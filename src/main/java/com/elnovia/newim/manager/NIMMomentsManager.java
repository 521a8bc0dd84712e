/*
 * Keeps an in-memory cache of moments keyed by article_id, mirrored in a display list and backed
 * by MomentsDBManager, with DataObserver told of each change under code 16385. init must run
 * before any call that reaches dbManager, because the constructor leaves it null. The map rejects
 * duplicate ids, and the list supplies the positions sent to observers. Paging reads the database
 * at an offset equal to the number of cached moments.
 */
package com.elnovia.newim.manager;

import com.elnovia.newim.model.MomentInfo;
import com.elnovia.newim.qbdb.manager.MomentsDBManager;
import com.elnovia.newim.util.DataObserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

public class NIMMomentsManager {

    /**
     * Lookup by article_id that decides whether a moment is already cached; each entry here is
     * also placed in cache_list.
     */
    private HashMap<Long, MomentInfo> moment_map;
    private ArrayList<MomentInfo> cache_list;
    /**
     * Page size for database reads in init and getRecentMoment.
     */
    private static final int LIMIT = 10;
    private MomentsDBManager dbManager;

    public NIMMomentsManager() {
        moment_map = new HashMap<>();
        cache_list = new ArrayList<>();
        dbManager = null;
    }

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialisation makes that creation happen once.
     */
    private static class NIMArticleManagerHolder {
        private static final NIMMomentsManager instance = new NIMMomentsManager();
    }

    public static NIMMomentsManager getInstance() {
        return NIMArticleManagerHolder.instance;
    }

    /**
     * Loads the newest page from offset 0 and initialises comments for each row before appending
     * it, without writing back to the database or notifying.
     */
    public void init(){
        dbManager = MomentsDBManager.getInstance();
        List<MomentInfo> list = dbManager.getLimitMoment(0,LIMIT);
        for(MomentInfo momentInfo : list){
            NIMCommentsManager.getInstance().init(momentInfo.article_id);
            addMoment(momentInfo, false, false);
        }
    }

    public int addMoment(MomentInfo momentInfo) {
        return addMoment(momentInfo,true,true);
    }

    /**
     * new_moment puts the entry at the head rather than the tail, and bWriteSql persists it and
     * notifies with action 1. Returns -1 for null, a non-positive id or an id already cached.
     */
    private int addMoment(MomentInfo momentInfo, boolean new_moment, boolean bWriteSql) {
        if (momentInfo == null || momentInfo.article_id<=0) {
            return -1;
        }

        if (moment_map.containsKey(momentInfo.article_id)) {
            return -1;
        }

        moment_map.put(momentInfo.article_id, momentInfo);
        if(new_moment){
            cache_list.add(0, momentInfo);
        }else{
            cache_list.add(momentInfo);
        }

        if(bWriteSql){
            dbManager.insertOrReplace(momentInfo);
            DataObserver.Notify(16385, momentInfo, 1);
        }

        return 1;
    }

    /**
     * Null entries and ids already cached are skipped. A single new moment goes to index 0, while
     * several are appended in arrival order. The sort below reorders only new_list, newest first,
     * for the database insert and the notification, so cache_list is ordered later by
     * getCacheMoment.
     */
    public int addMomentList(ArrayList<MomentInfo> moment_list) {
        if (moment_list.isEmpty()) {
            return -1;
        }

        ArrayList<MomentInfo> new_list = new ArrayList<>();
        for (MomentInfo moment_info : moment_list) {
            if(moment_info==null){
                continue;
            }
            if (moment_map.containsKey(moment_info.article_id)) {
                continue;
            }

            moment_map.put(moment_info.article_id, moment_info);
            new_list.add(moment_info);
        }

        if (new_list.isEmpty()) {
            return -1;
        }

        if(new_list.size() == 1){
            cache_list.addAll(0, new_list);
        }else{
            cache_list.addAll(new_list);
        }

        Collections.sort(new_list, new Comparator<MomentInfo>() {
            @Override
            public int compare(MomentInfo o1, MomentInfo o2) {
                return Long.compare(o2.create_time, o1.create_time);
            }
        });

        dbManager.insertList(new_list);
        DataObserver.Notify(16385, new_list, 1);
        return 1;
    }

    public ArrayList<MomentInfo> getRecentMoment() {
        ArrayList<MomentInfo> result_list = new ArrayList<>();
        // The offset is the cached count, so with 10 cached this asks for rows 10 to 19. Rows
        // already cached fail addMoment and are left out of the result.
        List<MomentInfo> sql_list = dbManager.getLimitMoment(moment_map.size(),LIMIT);
        for (MomentInfo momentInfo : sql_list) {
            if (addMoment(momentInfo,false,false) > 0) {
                result_list.add(momentInfo);
            }
        }
        return result_list;
    }

    public ArrayList<MomentInfo> getCacheMoment() {
        // Sorts in place by create_time, newest first, and returns the live list that the
        // index-based query and the other methods use.
        Collections.sort(cache_list,new Comparator<MomentInfo>() {
            @Override
            public int compare(MomentInfo o1, MomentInfo o2) {
                return Long.compare(o2.create_time, o1.create_time);
            }
        });
        return cache_list;
    }

    public int updateMoment(long article_id, MomentInfo momentInfo) {
        if (article_id <= 0 || momentInfo == null) {
            return -1;
        }

        if (!moment_map.containsKey(article_id)) {
            return -1;
        }

        MomentInfo old_moment = moment_map.get(article_id);
        // The position is found before the swap, so the replacement keeps that slot and observers
        // get it with action 2.
        int position = cache_list.indexOf(old_moment);

        moment_map.put(article_id, momentInfo);
        cache_list.set(position,momentInfo);
        dbManager.insertOrReplace(momentInfo);
        DataObserver.Notify(16385, position, 2);
        return position;
    }

    public int deleteMoment(long article_id) {
        if (article_id<=0) {
            return -1;

        }

        if (!moment_map.containsKey(article_id)) {
            return -1;
        }

        MomentInfo old_moment = moment_map.get(article_id);
        // The index is taken before removal, so observers get the slot the moment held with action
        // 3.
        int position = cache_list.indexOf(old_moment);

        moment_map.remove(article_id);
        cache_list.remove(old_moment);
        dbManager.delete(old_moment);
        DataObserver.Notify(16385, position, 3);
        return 1;
    }

    public MomentInfo queryMoment(long article_id) {
        if(article_id<=0){
            return null;
        }

        if(!moment_map.containsKey(article_id)){
            return null;
        }

        return moment_map.get(article_id);
    }

    public MomentInfo queryMoment(int index){
        if(index<0){
            return null;
        }

        // An index at or past the list size throws IndexOutOfBoundsException.
        return cache_list.get(index);
    }

    public int queryIndex(long article_id){
        for(int i = 0;i<cache_list.size();i++){
            if(cache_list.get(i).article_id == article_id){
                return i;
            }
        }

        return -1;
    }

    /**
     * Clears memory only, so the next getRecentMoment reads from offset 0 again.
     */
    public void clearCache(){
        moment_map.clear();
        cache_list.clear();
        NIMCommentsManager.getInstance().clearCache();
    }
}
