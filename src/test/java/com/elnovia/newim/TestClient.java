package com.elnovia.newim;

import com.google.flatbuffers.FlatBufferBuilder;

import java.io.DataInputStream;
import java.io.IOException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import commonpack.S_RQ_HEAD;
import standin.StandInServer;
import syspack.T_SYS_LOGIN_RQ;

/** A second IM client for tests (the other user): speaks the wire protocol directly. */
public class TestClient implements AutoCloseable {
    private final Socket socket;
    private final DataInputStream in;
    public final StandInServer.User user;

    /** Connects and logs in as the user. */
    public TestClient(StandInServer server, StandInServer.User user) throws IOException {
        this.user = user;
        socket = new Socket("127.0.0.1", server.imPort());
        socket.setSoTimeout(10000);
        in = new DataInputStream(socket.getInputStream());
        FlatBufferBuilder b = new FlatBufferBuilder();
        int token = b.createString(user.token);
        T_SYS_LOGIN_RQ.startT_SYS_LOGIN_RQ(b);
        T_SYS_LOGIN_RQ.addToken(b, token);
        send(1005, b);
        receive(1006);
    }

    /** Finishes a request table left open with field 0 free (as BaseProcessor.SendRQ) and sends it. */
    public void send(int packet_id, FlatBufferBuilder b) throws IOException {
        b.addStruct(0, S_RQ_HEAD.createS_RQ_HEAD(b, user.id, 1, (byte) 1), 0);
        b.finish(b.endObject());
        byte[] body = b.sizedByteArray();
        ByteBuffer frame = ByteBuffer.allocate(6 + body.length).order(ByteOrder.LITTLE_ENDIAN);
        frame.putInt(2 + body.length).putShort((short) packet_id).put(body);
        socket.getOutputStream().write(frame.array());
    }

    /** The body of the next packet with this id (others are skipped); null after 10 s. */
    public ByteBuffer receive(int packet_id) throws IOException {
        try {
            while (true) {
                int length = Integer.reverseBytes(in.readInt());
                int id = Short.reverseBytes(in.readShort()) & 0xFFFF;
                byte[] body = new byte[length - 2];
                in.readFully(body);
                if (id == packet_id) {
                    return ByteBuffer.wrap(body).order(ByteOrder.LITTLE_ENDIAN);
                }
            }
        } catch (SocketTimeoutException e) {
            return null;
        }
    }

    @Override
    public void close() throws IOException {
        socket.close();
    }
}
