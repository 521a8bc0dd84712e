/*
 * Finishes a FlatBuffers request by adding a header struct, then posts it through TestHelper to a
 * path chosen by pack id. The caller must already have started the table with startObject and
 * added its own fields. This method adds the header as field 0, ends and finishes the table, and
 * copies the bytes into a slightly larger array.
 */
package com.elnovia.newim.test;

import com.google.flatbuffers.FlatBufferBuilder;
import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.netcenter.PackSessionMgr;

import commonpack.S_RQ_HEAD;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class TestUtil {

    public static void SendService(FlatBufferBuilder builder, short pack_id){
        long user_id = NIMUserInfoManager.getInstance().GetSelfUserId();
        int packsession_id = PackSessionMgr.getInstance().GetPackSessionID();

        byte os_type = 1;
        // The header carries the current user id, a session id from PackSessionMgr and os_type 1.
        int s_rq_head = S_RQ_HEAD.createS_RQ_HEAD(builder, user_id,  packsession_id, os_type);

        // Field slot 0 of the table holds the header; the caller's own fields must use other
        // slots.
        builder.addStruct(0, s_rq_head, 0);
        int  table_start_pos = builder.endObject();
        builder.finish(table_start_pos);
        byte[] body_buf = builder.sizedByteArray();

        // The array is two bytes longer than the body; put writes the body at offset 0, so the
        // last two bytes stay zero.
        byte[] data = new byte[body_buf.length + 2];
        ByteBuffer byte_buffer = ByteBuffer.wrap(data, 0, body_buf.length + 2);
        byte_buffer.order(ByteOrder.LITTLE_ENDIAN);
        byte_buffer.put(body_buf);
        // Ids other than 0x1B6C keep an empty path, so the post goes to the base URL itself.
        String url = "";
        if(pack_id == 0x1B6C){
            url = "/api/moments/article/querytimeline";
        }
        // A trailing slash is stripped so that the leading slash of the path does not double up.
        String baseUrl = Constants.HTTP_BASE.replaceAll("/$", "");
        TestHelper.postString(pack_id, null, data, baseUrl+url, null, 0, 0);
    }
}
