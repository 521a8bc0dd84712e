package com.elnovia.newim.processor;

import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.netcenter.PackSessionMgr;
import com.elnovia.newim.util.Logger;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import commonpack.S_RQ_HEAD;
import commonpack.S_RS_HEAD;

/**
 * Base of the packet processors: subclasses build their handlers, then call Init() to attach them.
 */
public class BaseProcessor {

    protected void Init() {
    }

    /**
     * Finishes a request table that the caller left open with field 0 free: adds the head, ends
     * the table and sends it under packet_id.
     * @return < 0 when not sent
     */
    protected int SendRQ(int packet_id, FlatBufferBuilder builder) {
        int head = S_RQ_HEAD.createS_RQ_HEAD(builder, NIMUserInfoManager.getInstance().GetSelfUserId(),
                PackSessionMgr.getInstance().GetPackSessionID(), (byte) 1);
        builder.addStruct(0, head, 0);
        builder.finish(builder.endObject());
        return NetCenter.getInstance().SendPacket(packet_id, builder.sizedByteArray());
    }

    protected boolean BodyEmpty(int packet_id, Table body) {
        if (body == null || body.getByteBuffer() == null || body.getByteBuffer().capacity() == 0) {
            Logger.e("packet " + packet_id + " has no body");
            return true;
        }
        return false;
    }

    protected boolean CheckHead(S_RS_HEAD head) {
        return head != null && head.result() == 0;
    }
}
