package com.elnovia.newim.protocol;

import static org.junit.Assert.assertEquals;

import com.elnovia.newim.model.PublishArticleInfo;
import com.google.flatbuffers.FlatBufferBuilder;

import commonpack.S_RQ_HEAD;
import commonpack.S_RS_HEAD;
import java.nio.ByteBuffer;
import momentspack.T_MOMENTS_ARTICLE_ADD_RQ;
import momentspack.T_MOMENTS_TIMELINE_QUERY_RS;
import momentspack.T_TIMELINE_DTO;
import org.junit.Test;

public class ProtocolTest {

    @Test
    public void publishRequestAndTimelineReplyRoundTrip() {
        PublishArticleInfo info = new PublishArticleInfo();
        info.user_id = 42;
        info.user_nickname = "小明";
        info.content_type = 20;
        info.content = "a.jpg#b.jpg#";
        info.priv_type = 1;
        info.create_time = 1500000000000L;
        FlatBufferBuilder b = new FlatBufferBuilder();
        info.SerializeRQ(b);
        // what BaseProcessor.SendRQ / TestUtil.SendService append: head at field 0, end, finish
        b.addStruct(0, S_RQ_HEAD.createS_RQ_HEAD(b, 42, 7, (byte) 1), 0);
        b.finish(b.endObject());

        T_MOMENTS_ARTICLE_ADD_RQ rq = T_MOMENTS_ARTICLE_ADD_RQ.getRootAsT_MOMENTS_ARTICLE_ADD_RQ(ByteBuffer.wrap(b.sizedByteArray()));
        assertEquals(42, rq.sRqHead().userId());
        assertEquals(7, rq.sRqHead().packSessionId());
        assertEquals(42, rq.userId());
        assertEquals("小明", rq.userNickname());
        assertEquals("", rq.title());
        assertEquals(20, rq.contentType());
        assertEquals("a.jpg#b.jpg#", rq.content());
        assertEquals(1, rq.privType());
        assertEquals(1500000000000L, rq.createTime());

        b = new FlatBufferBuilder();
        long[][] ids = {{101, 42}, {102, 43}};
        int[] dtos = new int[ids.length];
        for (int i = 0; i < ids.length; i++) {
            T_TIMELINE_DTO.startT_TIMELINE_DTO(b);
            T_TIMELINE_DTO.addArticleId(b, ids[i][0]);
            T_TIMELINE_DTO.addArticleUserId(b, ids[i][1]);
            dtos[i] = T_TIMELINE_DTO.endT_TIMELINE_DTO(b);
        }
        int vec = T_MOMENTS_TIMELINE_QUERY_RS.createTimelinesVector(b, dtos);
        T_MOMENTS_TIMELINE_QUERY_RS.startT_MOMENTS_TIMELINE_QUERY_RS(b);
        T_MOMENTS_TIMELINE_QUERY_RS.addTimelines(b, vec);
        T_MOMENTS_TIMELINE_QUERY_RS.addSRsHead(b, S_RS_HEAD.createS_RS_HEAD(b, 7, 0));
        b.finish(T_MOMENTS_TIMELINE_QUERY_RS.endT_MOMENTS_TIMELINE_QUERY_RS(b));

        T_MOMENTS_TIMELINE_QUERY_RS rs = T_MOMENTS_TIMELINE_QUERY_RS.getRootAsT_MOMENTS_TIMELINE_QUERY_RS(ByteBuffer.wrap(b.sizedByteArray()));
        assertEquals(0, rs.sRsHead().result());
        assertEquals(7, rs.sRsHead().packSessionId());
        assertEquals(2, rs.timelinesLength());
        for (int i = 0; i < ids.length; i++) {
            assertEquals(ids[i][0], rs.timelines(i).articleId());
            assertEquals(ids[i][1], rs.timelines(i).articleUserId());
        }
    }
}
