/*
 * Attaches on construction the handlers for replies 1002, 1004 and 1006 and the push 1007, and
 * offers three senders that report only whether SendRQ accepted the packet. Results come back
 * later: verification and register outcomes as DataObserver events, login and kick as calls into
 * NIMCoreSDK. Each sender creates its string before starting the table, since FlatBuffers cannot
 * create a string while a table is open.
 */
package com.elnovia.newim.processor;

import com.elnovia.newim.netcenter.NetCenter;
import com.elnovia.newim.network.IProcessInterface;
import com.elnovia.newim.niminterface.NIMCoreSDK;
import com.elnovia.newim.util.BaseUtil;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.Logger;
import com.google.flatbuffers.FlatBufferBuilder;

import java.nio.ByteBuffer;

import syspack.T_SYS_KICK_NOTIFY;
import syspack.T_SYS_LOGIN_RQ;
import syspack.T_SYS_LOGIN_RS;
import syspack.T_SYS_REGISTER_RQ;
import syspack.T_SYS_REGISTER_RS;
import syspack.T_SYS_VERIFY_CODE_RQ;
import syspack.T_SYS_VERIFY_CODE_RS;

/**
 * Verification code (1001/1002, event 19), register by phone and code (1003/1004, event 24),
 * login (1005/1006) and the kick push (1007).
 */
public class SysProcessor extends BaseProcessor {

    public SysProcessor() {
        this.Init();
    }

    @Override
    protected void Init() {
        super.Init();
        NetCenter.getInstance().AttachNetMsg(1002, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_SYS_VERIFY_CODE_RS rs = T_SYS_VERIFY_CODE_RS.getRootAsT_SYS_VERIFY_CODE_RS(ByteBuffer.wrap(buff));
                // Success needs both a body and a head with result 0. Event 19 carries no data,
                // only that flag.
                boolean ok = !BodyEmpty(packet_id, rs) && CheckHead(rs.sRsHead());
                DataObserver.Notify(19, null, ok);
                return ok ? 1 : -1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(1004, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_SYS_REGISTER_RS rs = T_SYS_REGISTER_RS.getRootAsT_SYS_REGISTER_RS(ByteBuffer.wrap(buff));
                // On failure event 24 is still raised, with both values null, so listeners must
                // check for null rather than wait for a separate failure event.
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    DataObserver.Notify(24, null, null);
                    return -1;
                }
                DataObserver.Notify(24, rs.userId(), rs.token());
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(1006, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                T_SYS_LOGIN_RS rs = T_SYS_LOGIN_RS.getRootAsT_SYS_LOGIN_RS(ByteBuffer.wrap(buff));
                if (BodyEmpty(packet_id, rs) || !CheckHead(rs.sRsHead())) {
                    Logger.e("登录失败");
                    NIMCoreSDK.getInstance().OnLoginResult(false);
                    return -1;
                }
                // Server time is stored before OnLoginResult(true), so code run from the login
                // result already sees it. On failure it is left as it was.
                BaseUtil.SetServerTime(rs.serverTime());
                NIMCoreSDK.getInstance().OnLoginResult(true);
                return 1;
            }
        });
        NetCenter.getInstance().AttachNetMsg(1007, new IProcessInterface() {
            @Override
            public int OnProcess(int packet_id, int socket, byte[] buff, int offset) {
                // There is no body or head check here: the reason is read straight from the push
                // and the handler always returns 1.
                T_SYS_KICK_NOTIFY notify = T_SYS_KICK_NOTIFY.getRootAsT_SYS_KICK_NOTIFY(ByteBuffer.wrap(buff));
                NIMCoreSDK.getInstance().OnKicked(notify.reason());
                return 1;
            }
        });
    }

    public boolean sendVerifyCodeRQ(long phone) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        T_SYS_VERIFY_CODE_RQ.startT_SYS_VERIFY_CODE_RQ(builder);
        T_SYS_VERIFY_CODE_RQ.addPhone(builder, phone);
        // True means only that SendRQ returned 0 or more; the outcome of the request shows up
        // later as event 19.
        return SendRQ(1001, builder) >= 0;
    }

    public boolean sendRegisterRQ(long phone, String code) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int code_offset = builder.createString(code);
        T_SYS_REGISTER_RQ.startT_SYS_REGISTER_RQ(builder);
        T_SYS_REGISTER_RQ.addPhone(builder, phone);
        T_SYS_REGISTER_RQ.addCode(builder, code_offset);
        // As with the code request, true only means the packet was handed off; the register result
        // arrives later as event 24.
        return SendRQ(1003, builder) >= 0;
    }

    public boolean sendLoginRQ(String token) {
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int token_offset = builder.createString(token);
        T_SYS_LOGIN_RQ.startT_SYS_LOGIN_RQ(builder);
        T_SYS_LOGIN_RQ.addToken(builder, token_offset);
        // The login outcome is reported later by the 1006 handler through OnLoginResult, not by
        // this return value.
        return SendRQ(1005, builder) >= 0;
    }
}
