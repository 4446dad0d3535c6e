/*
 * Finds hosts on the local network over UDP. discover starts a thread bound to localPort, waits up
 * to about a second for it to listen, then sends one discovery packet three times to address and
 * port from a separate socket. The thread receives replies, drops repeats from a sender within 3
 * s, and checks the header identifier and version. It then parses two PeerInfo records and passes
 * their addresses to the DataCallback. The thread and stop share socket, listening and stopped
 * under the instance lock, and stop closes the socket to end the blocking receive.
 */
package com.talteno.base.wifip2p;

import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;

import java.io.Closeable;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * 主机发现：通过UDPv4广播查找同WLAN下的主机。
 */
public class HostDiscoverClient {

    private static final String TAG = "HostDiscoverClient";

    /**
     * 默认广播端口。
     */
    public static final int DEFAULT_PORT = 0x3039;
    /**
     * 允许的最小端口。
     */
    private static final int MIN_PORT = 1024 + 1;
    /**
     * 允许的最大端口。
     */
    private static final int MAX_PORT = 0xffff;
    /**
     * 默认的报文标识。
     */
    private static final byte[] PROTOCOL_HEADER = {
        0x12, (byte) 0xF6, (byte) 0xCE, 0x2E, (byte) 0x22, (byte) 0x96, (byte) 0xCE, (byte) 0xC6,
        (byte) 0xF6, 0x6E, (byte) 0xA6, 0x4E, 0x01, 0x00, 00, 00,
    };
    /**
     * 默认报文的长度。
     */
    private static final int HEADER_LENGTH = PROTOCOL_HEADER.length;
    /**
     * 协议版本号的长度（字节数）。
     */
    private static final int VERSION_LENGTH = 4;
    /**
     * 协议标识的长度（字节数）。主机发现应答报文协议版本号前若干字节应等于该值。
     */
    private static final int IDENTIFIER_LENGTH = HEADER_LENGTH - VERSION_LENGTH;

    /**
     * 主机发现报文中的主机名字，字节长度上限。
     */
    private static final int MAX_HOST_NAME_BYTES = 63;

    /**
     * The remote target of the discovery packets. Its bytes also go into the packet and preset the
     * first reply record.
     */
    public final InetAddress address;
    public final int port;

    /**
     * 本地端口号。
     */
    public final int localPort;
    /**
     * 主机发现回调接口。
     */
    private final WifiDirectHelper.DataCallback listener;
    /**
     * 回环开关。当此值为true时，监听线程继续执行：接收主机响应数据并将其解析和通知监听者。
     */
    private volatile boolean listening = false;
    /**
     * 停止标志。stop调用后为true，监听线程绑定端口后若发现此值为true则立即关闭套接字并退出。
     */
    private volatile boolean stopped = false;
    /**
     * 主机响应的UDPv4套接字。
     */
    private DatagramSocket socket;
    /**
     * 最近的主机应答记录缓存。
     */
    private final LruCache<InetAddress, Long> recentResponses =
            new LruCache<>(16);

    public HostDiscoverClient(@NonNull InetAddress address, int port, int localPort,
                              WifiDirectHelper.DataCallback listener) {
        this.address = address;
        this.port = port;
        this.localPort = localPort;
        this.listener = listener;
        // Both ports must lie in 1025..65535, so 1024 is rejected. The check covers the remote
        // port and the local listening port.
        if (!isValidPort(port)) {
            throw new IllegalArgumentException("Invalid remote port " + port);
        }
        if (!isValidPort(localPort)) {
            throw new IllegalArgumentException("Invalid local port " + localPort);
        }
    }

    /**
     * @param closeable 需要被关闭的东西
     */
    private static void closeQuietly(Closeable closeable) {
        if (null != closeable) {
            try {
                // Any Throwable from close is swallowed, so callers in finally blocks and shutdown
                // paths never see it.
                closeable.close();
            } catch (Throwable ignore) {
            }
        }
    }

    private void notifyResult(PeerInfo peer, PeerInfo self) {
        // Listener exceptions are caught and logged so they cannot end the receive loop.
        final WifiDirectHelper.DataCallback listener = this.listener;
        if (null == listener) {
            return;
        }
        try {
            // The second parsed record's address goes first and the first record's address second,
            // because handleResponseV1 calls notifyResult(fromAddr, toAddr).
            listener.onData(self.address, peer.address);
        } catch (Throwable e) {
            Log.w(TAG, "handleCallback: " + e.getMessage(), e);
        }
    }

    /**
     * 获取本机的主机名字的字节串。
     */
    private byte[] getHostNameBytes() {
        String hostName = null;
        try {
            // Falls back to "UnknownHost" when the lookup fails or returns an empty name.
            hostName = InetAddress.getLocalHost().getHostName();
        } catch (UnknownHostException e) {
            Log.i(TAG, "getHostName: " + e.getMessage(), e);
        }
        if (null == hostName || hostName.length() == 0) {
            hostName = "UnknownHost";
        }
        // 限制长度
        if (hostName.length() > MAX_HOST_NAME_BYTES) {
            hostName = hostName.substring(0, MAX_HOST_NAME_BYTES);
        }
        // Cutting at 63 chars is not enough, since one char can take up to three UTF-8 bytes.
        // Dropping trailing chars until the encoding is at most 63 bytes keeps the name within the
        // single length byte written by buildDiscoverPacket.
        while (hostName.getBytes(StandardCharsets.UTF_8).length > MAX_HOST_NAME_BYTES) {
            hostName = hostName.substring(0, hostName.length() - 1);
        }
        return hostName.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * 处理版本1的主机应答：依次解析服务器端信息和客户端信息，成功后通知监听者。
     *
     * @param addr   应答方的地址。
     * @param data   主机响应的原始数据。
     * @param offset 报文头之后的起始偏移。
     * @param len    主机响应数据的总长度。
     */
    private void handleResponseV1(InetAddress addr, byte[] data, int offset, int len) {
        // 客户端地址及端口号
        PeerInfo fromAddr = new PeerInfo();
        fromAddr.address = this.address.getAddress();
        // 服务器端地址及端口号
        PeerInfo toAddr = new PeerInfo();

        // 分析服务器端相关信息
        int position = fromAddr.resolve(data, offset, len);
        // A negative result means the record could not be read. Otherwise it is the distance from
        // offset to the start of the second record.
        if (position < 0) {
            Log.w(TAG, "handleResponseV1: invalid server info, addr=" + addr);
            return;
        }

        // 分析客户端相关信息
        if (toAddr.resolve(data, offset + position, len) < 0) {
            Log.w(TAG, "handleResponseV1: invalid client info, addr=" + addr);
            return;
        }

        notifyResult(fromAddr, toAddr);
    }

    /**
     * 处理主机响应：校验协议标识和版本号，再按版本解析。
     */
    private void handleResponse(DatagramPacket packet) {
        final int length = packet.getLength();
        final byte[] data = packet.getData();
        final InetAddress address = packet.getAddress();

        Log.i(TAG, "handleResponse: addr=" + address + "; data length=" + length + "; content=" +
                (null == data ? -1 : data.length));

        // A reply needs the 16-byte header plus at least 2 more bytes.
        if (length < HEADER_LENGTH + 2) {
            Log.w(TAG, "handleResponse: too short response. addr=" + address
                    + "; length=" + length);
            return;
        }
        if (null == data) {
            Log.w(TAG, "handleResponse: null content");
            return;
        }
        // The sender is checked here, before validation, so every packet, valid or not, starts the
        // sender's 3-second window.
        if (isRecentlyHandled(address)) {
            Log.i(TAG, "handleResponse: recently handled");
            return;
        }

        DataUtils.hexDump(TAG, "handleResponse: content", data, 0, length);

        // 校验协议标识
        for (int i = 0; i < IDENTIFIER_LENGTH; ++i) {
            if (data[i] != PROTOCOL_HEADER[i]) {
                Log.w(TAG, "handleResponse: identifier mismatch. addr=" + address);
                DataUtils.hexDump(TAG, "handleResponse: content", data, 0, IDENTIFIER_LENGTH);
                DataUtils.hexDump(TAG, "handleResponse: DEFAULT_HEADER", PROTOCOL_HEADER, 0,
                        IDENTIFIER_LENGTH);
                return;
            }
        }
        // 版本号
        final int version = (int) DataUtils.bytesToLong(data, IDENTIFIER_LENGTH, VERSION_LENGTH);

        if (version == 1) {
            // Parsing starts right after the header, at offset 16.
            handleResponseV1(address, data, HEADER_LENGTH, length);
        } else {
            Log.w(TAG, "handleResponse: unsupported version " + version + ". addr=" + address);
        }
    }

    /**
     * @param port 待检端口
     * @return 检测结果：true为端口合法，false为端口不合法。
     */
    private static boolean isValidPort(int port) {
        return port >= MIN_PORT && port <= MAX_PORT;
    }

    /**
     * 开启主机响应监听线程。
     */
    private Thread startListenerThread() {
        Thread thread = new Thread(TAG) {
            /**
             * 开启回环，直到调用stop方法关闭。
             * 回环内的处理：1、接收数据到报文包；2、处理报文包；3、通知外界（客户代码）。
             */
            @Override
            public void run() {
                // Replies longer than 512 bytes are cut to fit, and the one packet object is
                // reused for every receive.
                final byte[] buf = new byte[512];
                final DatagramPacket packet = new DatagramPacket(buf, buf.length);
                final DatagramSocket bound;
                try {
                    bound = new DatagramSocket(localPort);
                } catch (Throwable e) {
                    Log.w(TAG, "listenResp.run: " + e.getMessage(), e);
                    return;
                }
                // The lock pairs with stop. If stop ran while this socket was being bound, stopped
                // is already true, and the new socket is closed here instead of being published.
                synchronized (HostDiscoverClient.this) {
                    if (stopped) {
                        closeQuietly(bound);
                        return;
                    }
                    socket = bound;
                    listening = true;
                }
                do {
                    try {
                        // Once stop closes the socket, receive throws. The exception is logged,
                        // and the cleared listening flag ends the loop.
                        socket.receive(packet); // 此行代码将阻塞，直到收到数据
                        handleResponse(packet);
                    } catch (Throwable e) {
                        Log.w(TAG, "listenResp.run: " + e.getMessage(), e);
                    }
                } while (listening);
            }
        };
        thread.start();
        return thread;
    }

    /**
     * 构造主机发现广播包。
     */
    private byte[] buildDiscoverPacket() {
        byte[] addr = this.address.getAddress();
        if (null == addr) {
            addr = new byte[] {0, 0, 0, 0};
        }
        final byte[] hostName = getHostNameBytes();
        // 客户端信息：端口2字节、地址长度1字节及地址
        final byte[] clientInfo = new byte[3 + addr.length];
        // Both port fields are little-endian. The serverInfo bytes put localPort's low byte, then
        // its high byte, between two zero bytes.
        clientInfo[0] = (byte) (port & 0xFF);
        clientInfo[1] = (byte) ((port >> 8) & 0xFF);
        clientInfo[2] = (byte) addr.length;
        System.arraycopy(addr, 0, clientInfo, 3, addr.length);
        // 本地端口信息：4个字节
        final byte[] serverInfo = new byte[] {
            0, (byte) (localPort & 0xFF), (byte) ((localPort >> 8) & 0xFF), 0
        };

        // For an IPv4 address and host name "abc" the packet is 16 header + 7 client + 4 server +
        // 1 length + 3 name = 31 bytes.
        final byte[] result = new byte[HEADER_LENGTH + clientInfo.length + serverInfo.length
            + 1 + hostName.length];

        int offset = 0;
        System.arraycopy(PROTOCOL_HEADER, 0, result, offset, HEADER_LENGTH);
        offset += HEADER_LENGTH;
        System.arraycopy(clientInfo, 0, result, offset, clientInfo.length);
        offset += clientInfo.length;
        System.arraycopy(serverInfo, 0, result, offset, serverInfo.length);
        offset += serverInfo.length;
        result[offset] = (byte) (hostName.length & 0xFF);
        offset += 1;
        System.arraycopy(hostName, 0, result, offset, hostName.length);

        return result;
    }

    /**
     * @param address 待检测的网络地址
     * @return 检测结果，true说明最近（3秒内）已经处理过相同网络地址的应答。
     */
    private boolean isRecentlyHandled(InetAddress address) {
        synchronized (recentResponses) {
            // nanoTime differences are not affected by wall-clock changes, and 3000L * 1000L *
            // 1000L ns is 3 s. The cache keeps the 16 most recently used addresses, so older
            // senders are forgotten.
            final Long time = recentResponses.get(address);
            final long current = System.nanoTime();

            if (null != time
                && (current - time) <= 3000L * 1000L * 1000L) {
                return true;
            }
            // The time is stored only when the sender is outside its window, so repeats do not
            // extend it. Replies at 0, 1, 2, 3 and 4 s are handled at 0 and 4 only, since 3 - 0
            // does not exceed the limit.
            recentResponses.put(address, current);
        }
        return false;
    }

    /**
     * 启动监听线程并发送三次主机发现广播包。调用线程最多静候约1秒钟等待监听就绪。
     */
    public void discover() {
        // Cleared so a client that was stopped can discover again.
        stopped = false;
        startListenerThread();
        int shot = 0;
        // Polls every 50 ms for up to 20 rounds, about 1 s, and leaves as soon as the thread
        // reports listening. If the thread never does, the packets are still sent.
        for (int i = 0; !listening && i < 20 && shot < 2; ++i) {
            if (listening) {
                ++shot;
            }
            try {
                Thread.sleep(1000L / 20);
            } catch (Throwable ignored) {
            }
        }

        DatagramSocket socket = null;
        try {
            byte[] buf = buildDiscoverPacket();

            InetAddress address = this.address;
            if (null == address) {
                address = InetAddress.getByAddress(new byte[] {-1, -1, -1, -1});
            }
            DatagramPacket packet = new DatagramPacket(buf, buf.length, address, port);
            // This sending socket is separate from the listening socket on localPort. It is closed
            // in finally after the sends.
            socket = new DatagramSocket(); // 隐含立即本地分配端口并绑定
            // 给同一个socket多次发包是可以的
            socket.send(packet);
            // Any failure skips the remaining sends and is only logged.
            Thread.sleep(1000 / 20);
            socket.send(packet);
            Thread.sleep(1000 / 20);
            socket.send(packet);
        } catch (Throwable e) {
            Log.i(TAG, "discover: " + e.getMessage(), e);
        } finally {
            closeQuietly(socket);
        }
    }

    /**
     * 停止监听主机应答。
     */
    public void stop() {
        Log.i(TAG, "stop:");
        synchronized (this) {
            // The flags are set before closing so the thread's loop ends once receive fails.
            stopped = true;
            listening = false;
            // If the thread has not bound yet, socket is null and the NullPointerException is
            // caught and logged. stopped then makes the thread close its own socket.
            try {
                // 监听线程阻塞在receive上，需要关闭socket来中断阻塞。
                socket.close();
            } catch (Exception e) {
                Log.i(TAG, "stop: " + e.getMessage(), e);
            }
            socket = null;
        }
    }
}
