/*
 * Base for cached chat messages, holding the fields every chat type shares. Its serialize hooks do
 * nothing by default and its unserialize hooks return false, so each subclass overrides the ones
 * it supports.
 */
package com.elnovia.newim.model.message;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

/**
 * 缓存消息基类：各聊天类型的消息共有的字段
 */
public abstract class BaseMessageModel {
    public long message_id = 0;
    public boolean is_self = false;
    public long b_id = 0;
    public long w_id = 0;
    public long c_id = 0;
    public short app_id = 0;
    public int session_id = 0;
    public short chat_type = 0;
    public int m_type = 0;
    public int s_type = 0;
    public int ext_type = 0;
    public String msg_content = "";
    public long msg_time = 0;
    public short msg_status = 0;
    public String audio_path;// 音频文件路径
    public String pic_path;// 图片原图文件路径
    public String compress_path;// 图片压缩文件路径

    public void SerializeRQ(FlatBufferBuilder builder) {
    }

    public void SerializeRS(FlatBufferBuilder builder) {
    }

    /**
     * The default reads nothing from the table and reports false.
     */
    public boolean UnSerializeRQ(Table data) {
        return false;
    }

    public boolean UnSerializeRS(Table data) {
        return false;
    }
}
