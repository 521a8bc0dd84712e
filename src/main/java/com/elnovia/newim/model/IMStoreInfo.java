/*
 * Holds a store's id, avatar, name, type and link, and moves them to and from FlatBuffers
 * messages. SerializeRQ writes the fields into a set-business request table on a builder the
 * caller owns, and UnSerializeRQ fills them from a get-business response. String fields start as
 * "" and the type as 0, so an object made with the no-argument constructor serializes without
 * nulls.
 */
package com.elnovia.newim.model;

import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import quaratro.T_EC_GETBUSINESS_RS;
import quaratro.T_EC_SETBUSINESS_RQ;

public class IMStoreInfo {

        public IMStoreInfo() {
        }

        /**
         * The argument order puts type fourth, before url, which is not the order SerializeRQ
         * writes the fields in.
         */
        public IMStoreInfo(long store_id, String store_avatar, String store_name, int store_type, String store_url) {
            this.store_id = store_id;
            this.store_avatar = store_avatar;
            this.store_name = store_name;
            this.store_type = store_type;
            this.store_url = store_url;
        }

        public long store_id; //商家id
        public String store_avatar = ""; //商家头像
        public String store_name = ""; //商家名称
        public int store_type = 0; //商家类型
        public String store_url = ""; //商家链接

        public long getStore_id() {
            return store_id;
        }

        public void setStore_id(long store_id) {
            this.store_id = store_id;
        }

        public String getStore_avatar() {
            return store_avatar;
        }

        public void setStore_avatar(String store_avatar) {
            this.store_avatar = store_avatar;
        }

        public String getStore_name() {
            return store_name;
        }

        public void setStore_name(String store_name) {
            this.store_name = store_name;
        }

        public int getStore_type() {
            return store_type;
        }

        public void setStore_type(int store_type) {
            this.store_type = store_type;
        }

        public String getStore_url() {
            return store_url;
        }

        public void setStore_url(String store_url) {
            this.store_url = store_url;
        }

        /**
         * The three strings are created before the table starts, because FlatBuffers does not
         * allow building a string while a table is open. The table is left open here, so the
         * caller must end it and finish the buffer to get a usable offset.
         */
        public void SerializeRQ(FlatBufferBuilder fbb) {

            int store_name_int = fbb.createString(store_name);
            int store_avatar_int = fbb.createString(store_avatar);
            int store_url_int = fbb.createString(store_url);

            T_EC_SETBUSINESS_RQ.startT_EC_SETBUSINESS_RQ(fbb);
            T_EC_SETBUSINESS_RQ.addSellerId(fbb, store_id);
            T_EC_SETBUSINESS_RQ.addSellerName(fbb, store_name_int);
            T_EC_SETBUSINESS_RQ.addSellerAvatar(fbb, store_avatar_int);
            T_EC_SETBUSINESS_RQ.addSellerUrl(fbb, store_url_int);
            T_EC_SETBUSINESS_RQ.addSellerType(fbb, store_type);

        }

        /**
         * Null input returns false and changes nothing. Any other Table is cast to
         * T_EC_GETBUSINESS_RS, so passing a table of another type throws ClassCastException.
         */
        public boolean UnSerializeRQ(Table resData) {
            if (resData == null) {
                return false;
            }
            T_EC_GETBUSINESS_RS tEcGetbusinessRs = (T_EC_GETBUSINESS_RS) resData;
            store_id = tEcGetbusinessRs.sellerId();
            store_type = tEcGetbusinessRs.sellerType();
            store_avatar = tEcGetbusinessRs.sellerAvatar();
            store_name = tEcGetbusinessRs.sellerName();
            store_url = tEcGetbusinessRs.sellerUrl();

            return true;
        }
}
