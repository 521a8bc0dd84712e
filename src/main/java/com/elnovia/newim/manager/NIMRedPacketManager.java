/*
 * Keeps word red packets in memory, indexed by session id and then by the packet's word, and
 * mirrors each add and removal to the database through RedPacketDBManager. init reloads the stored
 * active packets without writing them back, while later adds persist by default.
 * getLastWordRedPacket consumes a match: it removes the packet from memory and the database and
 * returns its relative message id.
 */
package com.elnovia.newim.manager;

import android.text.TextUtils;

import com.elnovia.newim.model.IMWordRedPacket;
import com.elnovia.newim.qbdb.manager.RedPacketDBManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NIMRedPacketManager {
    private RedPacketDBManager red_db_manager=null;
    /**
     * Session id, then word, then packets in the order they were added, so the end of a list is
     * the most recent add.
     */
    private HashMap<Long,HashMap<String,ArrayList<IMWordRedPacket>>> all_red_packet_map;
    /**
     * Created eagerly; the constructor is public too, so other instances would hold their own
     * separate maps.
     */
    private static NIMRedPacketManager _instance=new NIMRedPacketManager();
    public static NIMRedPacketManager getInstance(){
        return _instance;
    }

    public NIMRedPacketManager(){
        all_red_packet_map=new HashMap<>();
        red_db_manager=new RedPacketDBManager();
    }

    public void init(){
        List<IMWordRedPacket> list= red_db_manager.getAllActiveList();
        for (IMWordRedPacket wordRedPacket : list) {
            // false because these rows were just read from the database and need no second write.
            addRedPacket(wordRedPacket,false);
        }
    }

    //文字红包独立管理
    public int addRedPacket(IMWordRedPacket redPacketInfo){
        return addRedPacket(redPacketInfo,true);
    }
    public int addRedPacket(IMWordRedPacket redPacketInfo,boolean writeSql){
        // Returns -1 for null info or a session id of 0 or less; nothing is stored or written.
        if (redPacketInfo==null || redPacketInfo.session_id<=0)return -1;
        HashMap<String,ArrayList<IMWordRedPacket>> red_map=all_red_packet_map.get(redPacketInfo.session_id);
        if (red_map==null) red_map=new HashMap<>();

        ArrayList<IMWordRedPacket> list=red_map.get(redPacketInfo.redPacket_word);
        if (list==null) list=new ArrayList<>();

        // The duplicate check only scans this session and word, so the same redPacket_id under
        // another word is still added.
        for(IMWordRedPacket redPacket :list){
            if (redPacket.redPacket_id.equals(redPacketInfo.redPacket_id)){
                return -1;//已经拥有
            }
        }

        list.add(redPacketInfo);
        // Both puts are needed because a list or map created above is not yet attached to its
        // parent.
        red_map.put(redPacketInfo.redPacket_word,list);
        all_red_packet_map.put(redPacketInfo.session_id,red_map);

        if (writeSql) red_db_manager.insertOrReplace(redPacketInfo);

        return 1;
    }

    public long getLastWordRedPacket(long session_id,String word,String redPacket_id){
        if (session_id<=0 || TextUtils.isEmpty(word)) return 0;//空的包无法匹配
        if (!all_red_packet_map.containsKey(session_id))return 0;
        HashMap<String ,ArrayList<IMWordRedPacket>> red_map=all_red_packet_map.get(session_id);
        if (!red_map.containsKey(word))return 0;
        ArrayList<IMWordRedPacket> list=red_map.get(word);
        if (list==null || list.isEmpty()) return 0;
        long msg_id=0;

        // An empty id takes the newest packet for the word, e.g. list [A, B] returns B's
        // relative_msg_id and leaves [A].
        if (TextUtils.isEmpty(redPacket_id)){
            IMWordRedPacket last_red_packet=list.get(list.size()-1);
            msg_id=last_red_packet.relative_msg_id;
            list.remove(list.size()-1);

            //删除数据库同样条目
            red_db_manager.delete(last_red_packet);
        }else {
            for(IMWordRedPacket redPacket :list){
                if (redPacket.redPacket_id.equals(redPacket_id)){
                    msg_id=redPacket.relative_msg_id;
                    // Removing inside the for-each loop works only because break follows at once;
                    // advancing the iterator again would throw ConcurrentModificationException.
                    list.remove(redPacket);

                    red_db_manager.delete(redPacket);
                    break;
                }
            }
        }
        // Stays 0 when no packet in the list has the given id.
        return msg_id;
    }

    public void ClearSessionRedMsg(long session_id){
        all_red_packet_map.remove(session_id);
        red_db_manager.DeleteSessionMsg(session_id);
    }

    public void clear(){
        // Memory only; database rows stay, so a later init loads them again.
        all_red_packet_map.clear();
    }
}
