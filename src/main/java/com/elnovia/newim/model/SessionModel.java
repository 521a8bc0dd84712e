/*
 * Holds a chat session's id, chat type, pinned flag and last message time, and orders sessions by
 * that time with the newest first.
 */
package com.elnovia.newim.model;

import android.support.annotation.NonNull;

public  class SessionModel implements Comparable<SessionModel>{

        public SessionModel() {
        }

        public SessionModel(Long session_id,int chat_type, boolean is_top, long msg_time) {
            this.session_id = session_id;
            this.chat_type = chat_type;
            this.is_top = is_top;
            this.msg_time = msg_time;
        }

        /**
         * Boxed Long, so it stays null after the no-argument constructor and getSession_id can
         * then return null.
         */
        public Long session_id;

        public int chat_type = 0;

        public boolean is_top;

        public long msg_time;


        public Long getSession_id() {
            return session_id;
        }

        public void setSession_id(Long session_id) {
            this.session_id = session_id;
        }

        public int getChat_type() {
            return chat_type;
        }

        public void setChat_type(int chat_type) {
            this.chat_type = chat_type;
        }

        public boolean getIs_top() {
            return is_top;
        }

        public void setIs_top(boolean is_top) {
            this.is_top = is_top;
        }

        public long getMsg_time() {
            return msg_time;
        }

        public void setMsg_time(long msg_time) {
            this.msg_time = msg_time;
        }

        /**
         * Compares the other time to this one, which reverses natural order: for times 200 and
         * 100, Long.compare(100, 200) is -1, so the 200 session sorts first. is_top plays no part,
         * and equal times give 0.
         */
        @Override
        public int compareTo(@NonNull SessionModel o) {
            return Long.compare(o.msg_time, this.msg_time);
        }
    }
