/*
 * Attaches on construction the handlers for 2002 and 2004, and builds requests 2001 and 2003
 * through SendRQ, converting between IMUserInfo and the T_USER_INFO table with Serialize and
 * UnSerialize. A fetched profile is cached in NIMUserInfoManager before anyone is told, then
 * offered to NIMCoreSDK.OnSelfInfo. Event 8 goes out only when OnSelfInfo returns false. Saving a
 * profile only logs the outcome.
 */
package com.elnovia.newim.processor;

import android.text.TextUtils;

import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.model.IMUserInfo;
import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.network.IProcessInterface;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.Logger;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import userpack.T_USER_INFO;
import userpack.T_USER_INFO_GET_RQ;
import userpack.T_USER_INFO_GET_RS;
import userpack.T_USER_INFO_SET_RQ;
import userpack.T_USER_INFO_SET_RS;

/**
 * User profiles: look one up by id (2001/2002, event 8) and save the own one (2003/2004).
 */
public class UserInfoGetProcessor extends BaseProcessor {

    public UserInfoGetProcessor() {
        this.Init();
    }

    @Override
    protected void Init() {
        super.Init();
        NetCenter.getInstance().AttachNetMsg(2002, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_USER_INFO_GET_RS rs = T_USER_INFO_GET_RS.getRootAsT_USER_INFO_GET_RS(ByteBuffer.wrap(buff));
                IMUserInfo user = null;
                // A profile is built only when the body is present, the head result is 0 and
                // userInfo is set. Otherwise user stays null for the steps below.
                if (!BodyEmpty(packet_id, rs) && CheckHead(rs.sRsHead()) && rs.userInfo() != null) {
                    user = UnSerialize(rs.userInfo());
                    NIMUserInfoManager.getInstance().AddIMUser(user.userId, user, true);
                }
                // When OnSelfInfo returns true it takes the result, so no event 8 is raised, not
                // even for a failure.
                if (NIMCoreSDK.getInstance().OnSelfInfo(user)) {
                    return user == null ? -1 : 1;
                }
                // A failure carries an error text with false; success carries the IMUserInfo with
                // true.
                if (user == null) {
                    DataObserver.Notify(8, "获取用户信息失败", false);
                    return -1;
                }
                DataObserver.Notify(8, user, true);
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(2004, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_USER_INFO_SET_RS rs = T_USER_INFO_SET_RS.getRootAsT_USER_INFO_SET_RS(ByteBuffer.wrap(buff));
                // Nothing besides the log reacts to the save result.
                boolean ok = !BodyEmpty(packet_id, rs) && CheckHead(rs.sRsHead());
                Logger.e(ok ? "保存用户信息成功" : "保存用户信息失败");
                return ok ? 1 : -1;
            }
        });
    }

    /** @return true when the request was sent */
    public boolean SendUserInfoRQ(String user_id) {
        long id;
        // A null or non-numeric id, such as "abc", throws NumberFormatException and returns false
        // without sending. "123" becomes 123.
        try {
            id = Long.parseLong(user_id);
        } catch (NumberFormatException e) {
            return false;
        }
        FlatBufferBuilder builder = new FlatBufferBuilder();
        T_USER_INFO_GET_RQ.startT_USER_INFO_GET_RQ(builder);
        T_USER_INFO_GET_RQ.addUserId(builder, id);
        return SendRQ(2001, builder) >= 0;
    }

    public void addUserToTcpService(IMUserInfo user, boolean first) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        // The nested user table is built and ended before the request table starts, since
        // FlatBuffers allows only one open table at a time.
        int info = Serialize(builder, user);
        T_USER_INFO_SET_RQ.startT_USER_INFO_SET_RQ(builder);
        T_USER_INFO_SET_RQ.addUserInfo(builder, info);
        // first is sent as a byte: 1 for true, 0 for false.
        T_USER_INFO_SET_RQ.addFirst(builder, (byte) (first ? 1 : 0));
        SendRQ(2003, builder);
    }

    private static int Serialize(FlatBufferBuilder builder, IMUserInfo user) {
        // Null or empty strings become "" so createString always gets a non-null value. All
        // strings are created before startT_USER_INFO, because of the same one-open-table rule.
        int user_name = builder.createString(TextUtils.isEmpty(user.user_name) ? "" : user.user_name);
        int nick_name = builder.createString(TextUtils.isEmpty(user.nickName) ? "" : user.nickName);
        int pro = builder.createString(TextUtils.isEmpty(user.locationPro) ? "" : user.locationPro);
        int city = builder.createString(TextUtils.isEmpty(user.locationCity) ? "" : user.locationCity);
        int signature = builder.createString(TextUtils.isEmpty(user.signature) ? "" : user.signature);
        T_USER_INFO.startT_USER_INFO(builder);
        T_USER_INFO.addUserId(builder, user.userId);
        T_USER_INFO.addUserName(builder, user_name);
        T_USER_INFO.addNickName(builder, nick_name);
        T_USER_INFO.addSex(builder, user.sex);
        T_USER_INFO.addBirthday(builder, user.birthday);
        T_USER_INFO.addLocationPro(builder, pro);
        T_USER_INFO.addLocationCity(builder, city);
        T_USER_INFO.addSignature(builder, signature);
        T_USER_INFO.addMobile(builder, user.mobile);
        return T_USER_INFO.endT_USER_INFO(builder);
    }

    /**
     * Fields are copied as read. A string field absent in the buffer comes back as null from the
     * FlatBuffers accessor.
     */
    private static IMUserInfo UnSerialize(T_USER_INFO info) {
        IMUserInfo user = new IMUserInfo();
        user.userId = info.userId();
        user.user_name = info.userName();
        user.nickName = info.nickName();
        user.sex = info.sex();
        user.birthday = info.birthday();
        user.locationPro = info.locationPro();
        user.locationCity = info.locationCity();
        user.signature = info.signature();
        user.mobile = info.mobile();
        return user;
    }
}
