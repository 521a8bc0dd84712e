/*
 * Keeps one TCP connection to the IM server. SendPacket hands each frame to a single sender
 * thread, which opens the connection lazily in connect and starts a reader thread for it. The
 * reader decodes frames and posts each to the main thread, where dispatch routes it by packet id
 * to the handler registered through AttachNetMsg. The socket field is shared by all these threads.
 * dispatch and lost compare their socket with it, so packets and losses from a replaced connection
 * are ignored. Status changes go out as DataObserver event 1.
 */
package com.elnovia.newim.netcenter;

import android.os.Handler;
import android.os.Looper;
import android.util.SparseArray;

import com.elnovia.newim.configure.Constants;
import com.elnovia.newim.constdef.NetConstDef.E_NET_STATUS;
import com.elnovia.newim.manager.NIMUserInfoManager;
import com.elnovia.newim.network.IProcessInterface;
import com.elnovia.newim.niminterface.INIMNetDelegate;
import com.elnovia.newim.util.DataObserver;
import com.elnovia.newim.util.Logger;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicLong;

/**
 * The one TCP connection to the IM server (Constants.IM_HOST / IM_PORT). A packet on the wire is
 * [int32 LE: 2 + body length][int16 LE: packet id][body: one flatbuffer]. Sends go through one
 * background thread that connects when needed; each received body goes to the handler attached
 * for its id, on the main thread.
 */
public class NetCenter {
    /**
     * Created lazily under the class lock by getInstance.
     */
    private static NetCenter instance;

    /**
     * AttachNetMsg for an id that is already registered replaces the earlier handler.
     */
    private final SparseArray<IProcessInterface> handlers = new SparseArray<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * A single thread keeps frames in the order SendPacket was called. It also means connect never
     * runs twice at once, so two sockets are not opened.
     */
    private final ExecutorService sender = Executors.newSingleThreadExecutor();
    /**
     * The last id handed out; CreateMsgID keeps every later id above it.
     */
    private final AtomicLong lastMsgId = new AtomicLong();
    /**
     * Null means no connection. dispatch and lost compare a socket against it to spot stale
     * connections.
     */
    private volatile Socket socket;
    private volatile boolean logined;
    private INIMNetDelegate delegate;

    public static synchronized NetCenter getInstance() {
        if (instance == null) {
            instance = new NetCenter();
        }
        return instance;
    }

    public void AttachNetMsg(int packet_id, IProcessInterface handler) {
        handlers.put(packet_id, handler);
    }

    public void SetNetDelegate(INIMNetDelegate delegate) {
        this.delegate = delegate;
    }

    public INIMNetDelegate GetNetDelegate() {
        return delegate;
    }

    public boolean IsLogined() {
        return logined;
    }

    public void SetLogined(boolean logined) {
        this.logined = logined;
        if (logined) {
            notifyStatus(E_NET_STATUS.LOGINED);
        }
    }

    /**
     * Queues one packet; the connection is opened first if there is none.
     * @return 0 queued, -1 not sent: not logged in (the login packets 1001-1005 aside)
     */
    public int SendPacket(final int packet_id, final byte[] body) {
        // Any id up to 1005 passes before login, so login packets can open the connection.
        if (!logined && packet_id > 1005) {
            return -1;
        }
        sender.execute(new Runnable() {
            @Override
            public void run() {
                // If connecting fails, the packet is dropped. Only OnConnectFailure and event 4
                // report it, because SendPacket has already returned 0.
                Socket s = connect();
                if (s == null) {
                    return;
                }
                // Example: a 10-byte body with id 2001 gives a 16-byte frame holding length 12 (2
                // id bytes + 10), then 2001, then the body.
                ByteBuffer frame = ByteBuffer.allocate(6 + body.length).order(ByteOrder.LITTLE_ENDIAN);
                frame.putInt(2 + body.length).putShort((short) packet_id).put(body);
                try {
                    OutputStream out = s.getOutputStream();
                    out.write(frame.array());
                    out.flush();
                } catch (IOException e) {
                    // Runs on the sender thread, with error true, so event 4 also fires.
                    lost(s, true);
                }
            }
        });
        return 0;
    }

    /** Closes the connection; the next send opens a new one. */
    public void DisConnect() {
        // socket is cleared before closing, so the reader's closing IOException reaches lost with
        // a stale socket and returns. Only CLOSED is reported, not DISCONNECT or OnClose.
        Socket s = socket;
        socket = null;
        logined = false;
        if (s != null) {
            close(s);
            notifyStatus(E_NET_STATUS.CLOSED);
        }
    }

    /** A positive id, unique across users: ms since 2017 | 10 bits of the user id | a 12-bit sequence. */
    public long CreateMsgID() {
        // Example: user 1234 masks to 210. At 1000 ms past the base the id is (1000<<22)|(210<<12)
        // = 4195164160. A second call in the same millisecond gets 4195164161 from the id <= last
        // branch. The compareAndSet loop retries if another thread advanced lastMsgId in the
        // meantime.
        long user = NIMUserInfoManager.getInstance().GetSelfUserId() & 0x3FF;
        while (true) {
            long last = lastMsgId.get();
            long id = ((System.currentTimeMillis() - 1500000000000L) << 22) | (user << 12);
            if (id <= last) {
                id = last + 1;
            }
            if (lastMsgId.compareAndSet(last, id)) {
                return id;
            }
        }
    }

    public long CreateOfficialMsgId() {
        // Shares the generator and lastMsgId, so official ids and chat ids in this process never
        // repeat each other.
        return CreateMsgID();
    }

    // runs on the sender thread only
    private Socket connect() {
        Socket s = socket;
        if (s != null) {
            return s;
        }
        notifyStatus(E_NET_STATUS.CONNECTING);
        s = new Socket();
        try {
            s.connect(new InetSocketAddress(Constants.IM_HOST, Constants.IM_PORT), 10000);
            // The connect timeout is 10 s. TCP_NODELAY sends each small frame at once instead of
            // holding it back for coalescing.
            s.setTcpNoDelay(true);
        } catch (IOException e) {
            // On failure the half-open socket is closed, CLOSED and event 4 are sent, and the
            // delegate is called on the main thread. The null return drops the queued packet.
            Logger.error("NetCenter", "connect failed: " + e);
            close(s);
            notifyStatus(E_NET_STATUS.CLOSED);
            DataObserver.Notify(4, null, null);
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (delegate != null) {
                        delegate.OnConnectFailure();
                    }
                }
            });
            return null;
        }
        // socket is set before the reader starts, so the first packets pass dispatch's identity
        // check.
        socket = s;
        final Socket conn = s;
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                read(conn);
            }
        }, "NetCenter-reader");
        // A daemon reader does not keep the process alive.
        reader.setDaemon(true);
        reader.start();
        notifyStatus(E_NET_STATUS.CONNECTED);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.OnConnected();
                }
            }
        });
        return s;
    }

    private void read(final Socket s) {
        try {
            InputStream raw = s.getInputStream();
            DataInputStream in = new DataInputStream(raw);
            while (true) {
                // DataInputStream reads big-endian, so reverseBytes turns the little-endian fields
                // around, e.g. bytes 0C 00 00 00 become 12.
                int length = Integer.reverseBytes(in.readInt());
                // The mask reads the id as unsigned 0..65535, undoing the short cast made when
                // sending.
                final int packet_id = Short.reverseBytes(in.readShort()) & 0xFFFF;
                final byte[] body = new byte[length - 2];
                in.readFully(body);
                // Posts go into the main queue in read order, so handlers see packets in the order
                // they arrived.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        dispatch(s, packet_id, body);
                    }
                });
            }
        } catch (IOException e) {
            // after the packets read before the close (a kick comes just before it)
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // error false means a closed stream fires no event 4.
                    lost(s, false);
                }
            });
        }
    }

    private void dispatch(Socket s, int packet_id, byte[] body) {
        if (s != socket) {
            return; // left over from a closed connection
        }
        IProcessInterface handler = handlers.get(packet_id);
        // Unknown ids and bodies under 8 bytes are logged and dropped.
        if (handler == null || body.length < 8) {
            Logger.error("NetCenter", "packet " + packet_id + " not handled, " + body.length + " bytes");
            return;
        }
        // The socket's hashCode serves as the socket argument. The offset is 0 because body holds
        // exactly one flatbuffer.
        handler.OnProcess(packet_id, s.hashCode(), body, 0);
    }

    /**
     * Both the sender thread and the main thread can call this. The identity check makes a later
     * report for an already replaced socket return early.
     */
    private void lost(Socket s, boolean error) {
        if (s != socket) {
            return; // closed on purpose by DisConnect
        }
        socket = null;
        logined = false;
        close(s);
        notifyStatus(E_NET_STATUS.DISCONNECT);
        if (error) {
            DataObserver.Notify(4, null, null);
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (delegate != null) {
                    delegate.OnClose();
                }
            }
        });
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
        }
    }

    private static void notifyStatus(E_NET_STATUS status) {
        // Event 1 carries the new E_NET_STATUS as its first argument.
        DataObserver.Notify(1, status, null);
    }
}
