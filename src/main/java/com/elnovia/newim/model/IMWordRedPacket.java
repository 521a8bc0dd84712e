/*
 * Holds one password red packet: its id, creation time, state, related message id, password text
 * and sending session id, all public with matching getters and setters. State starts at -1 only
 * under the no-argument constructor; the six-argument constructor sets every field, so its state
 * argument replaces that default.
 */
package com.elnovia.newim.model;

/**
 * 文字口令红包
 */
public class IMWordRedPacket {

        public IMWordRedPacket() {
        }

        /**
         * Parameters run id, time, state, message id, word, session id, not the order the fields
         * are declared in. Three of them are long, so swapping create_time, relative_msg_id and
         * session_id still compiles and must be checked by the caller.
         */
        public IMWordRedPacket(String redPacket_id, long create_time, int state, long relative_msg_id, String redPacket_word, long session_id) {
            this.redPacket_id = redPacket_id;
            this.create_time = create_time;
            this.state = state;
            this.relative_msg_id = relative_msg_id;
            this.redPacket_word = redPacket_word;
            this.session_id = session_id;
        }

        //红包编号
        public String redPacket_id;

        //创建时间
        public long create_time;

        //状态，默认 -1
        public int state = -1;

        public String getRedPacket_id() {
            return redPacket_id;
        }

        public void setRedPacket_id(String redPacket_id) {
            this.redPacket_id = redPacket_id;
        }

        public long getCreate_time() {
            return create_time;
        }

        public void setCreate_time(long create_time) {
            this.create_time = create_time;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getRedPacket_word() {
            return redPacket_word;
        }

        public void setRedPacket_word(String redPacket_word) {
            this.redPacket_word = redPacket_word;
        }

        public long getSession_id() {
            return session_id;
        }

        public void setSession_id(long session_id) {
            this.session_id = session_id;
        }

        public long getRelative_msg_id() {
            return relative_msg_id;
        }

        public void setRelative_msg_id(long relative_msg_id) {
            this.relative_msg_id = relative_msg_id;
        }

        //关联消息id
        public long relative_msg_id;

        //红包口令
        public String redPacket_word;

        //发送会话id
        public long session_id;

}
