/*
 * Runs a UDP responder on a background thread that answers discovery requests from peer clients.
 * start binds a DatagramSocket to the given address and port on a new thread, which loops receive
 * and handleRequest until stop clears running and closes the socket. A handshake on the instance
 * lock makes a stop that lands before binding close the fresh socket instead of leaking it. Each
 * request is throttled per sender, checked against the fixed identifier, and parsed into server
 * and client PeerInfo records. Those records are reported to the DataCallback, and the request is
 * answered by rewriting the same receive buffer with this host's info and the client's observed
 * address, sent three times 50 ms apart.
 */
package com.talteno.base.wifip2p;

import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.NonNull;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.SocketAddress;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;

/**
 * The host(P2P GO device) discovery server socket for communication with client socket to notify the connection status between device clients.
 */

public class HostDiscoverServer {
	private static final String TAG = "HostDiscoverServer";

	/**
	 * Lies inside the MIN_PORT to MAX_PORT range the constructor enforces, so it passes
	 * validation.
	 */
	final public static int DEFAULT_PORT = 54321;

	/**
	 * Ports 0 through 1024 fail isValidPort, so the constructor rejects them.
	 */
	private static final int MIN_PORT = 1025;
	private static final int MAX_PORT = 65535;
	/**
	 * The last four bytes of MAGIC form the message type field, and responses copy them back
	 * unchanged through writeMagic.
	 */
	private static final int TYPE_FIELD_LENGTH = 4;

	/**
	 * Names are capped at 63 UTF-8 bytes so the length always fits the single length byte written
	 * by writeLengthPrefixed.
	 */
	private static final int MAX_NAME_LENGTH = 63;

	/**
	 * identifier for phone host identifier.
	 */
	private static final byte[] MAGIC = {
			(byte) 0x12, (byte) 0xf6, (byte) 0xce, (byte) 0x2e, (byte) 0x22,
			(byte) 0x96, (byte) 0xce, (byte) 0xc6, (byte) 0xf6, (byte) 0x6e,
			(byte) 0xa6, (byte) 0x4e, 0x01, 0, 0, 0
	};
	static final private int MAGIC_LENGTH = MAGIC.length;
	/**
	 * With a 16-byte MAGIC this is 12: only those bytes are compared on receive, while the type is
	 * read from bytes 12 to 15.
	 */
	static final private int MAGIC_PREFIX_LENGTH = MAGIC_LENGTH - TYPE_FIELD_LENGTH;

	final public InetAddress localAddress;
	final public int port;
	/**
	 * Computed once in the constructor, already trimmed to MAX_NAME_LENGTH bytes, and reused in
	 * every reply.
	 */
	final public byte[] localHostName;
	private final WifiDirectHelper.DataCallback callback;

	/**
	 * running keeps the receive loop going; stopped lets a stop() that runs before the thread
	 * binds tell the thread to close its new socket and exit.
	 */
	private volatile boolean running = false;
	private volatile boolean stopped = false;
	/**
	 * Set only by the server thread once bound and cleared by stop(), both under the instance
	 * lock.
	 */
	private volatile DatagramSocket socket;

	/**
	 * Maps each sender's socket address to the System.nanoTime of its last handled request; with
	 * 16 entries, evicted senders are treated as new.
	 */
	private final LruCache<SocketAddress, Long> recentPeers = new LruCache<>(16);

	/**
	 * Appends port (2 bytes via DataUtils), address length byte, raw address bytes (4 for IPv4, 16
	 * for IPv6) and a length-prefixed name, returning bytes written; IPv4 with name "phone" gives
	 * 2+1+4+1+5 = 13.
	 */
	private int writeClientInfo(byte[] data, int offset, @NonNull InetAddress address, int port) {
		DataUtils.longToBytes(data, offset, 2, port);
		byte[] ip = address.getAddress();
		if (ip == null) ip = new byte[]{0, 0, 0, 0};
		data[offset + 2] = (byte) ip.length;
		System.arraycopy(ip, 0, data, offset + 3, ip.length);
		int write = 3 + ip.length;
		// InetAddress.getHostName may perform a reverse name lookup, so building a reply can wait
		// on it.
		String name = address.getHostName();
		if (TextUtils.isEmpty(name)) name = "UnknownClient";
		else if (name.length() > MAX_NAME_LENGTH) {
			name = name.substring(0, MAX_NAME_LENGTH);
		}
		// Cutting to 63 chars first bounds the loop, which then drops trailing chars until the
		// UTF-8 form fits, e.g. 30 three-byte chars (90 bytes) shrink to 21 chars (63 bytes).
		while (name.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_LENGTH) {
			name = name.substring(0, name.length() - 1);
		}
		byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);

		write += writeLengthPrefixed(data, offset + write, nameBytes);
		return write;
	}

	private int writeMagic(byte[] data) {
		System.arraycopy(MAGIC, 0, data, 0, MAGIC_LENGTH);
		return MAGIC_LENGTH;
	}

	/**
	 * Writes one length byte, then the bytes; callers pass names of at most 63 bytes so the length
	 * fits that byte.
	 */
	private int writeLengthPrefixed(byte[] data, int offset, byte[] value) {
		data[offset] = (byte) value.length;
		System.arraycopy(value, 0, data, offset + 1, value.length);
		return 1 + value.length;
	}

	/**
	 * Same layout as a client record but with address length 0, so readers get no address bytes;
	 * with a 63-byte name it takes 2+1+1+63 = 67 bytes.
	 */
	private int writeServerInfo(byte[] data, int offset) {
		int write = 0;
		DataUtils.longToBytes(data, offset, 2, this.port);
		write += 2;
		data[offset + write] = 0; // address length, not present.
		write += 1;
		write += writeLengthPrefixed(data, offset + write, this.localHostName);
		return write;
	}

	/**
	 * Create the instance of DiscoverServer to receive discover requests and response.
	 *
	 * @param localAddress the specified local address to bind.
	 * @param port         the specified port.
	 * @param callback     the callback for connecting peer notification. exception thrown at DataCallback will be handled internally.
	 */
	public HostDiscoverServer(InetAddress localAddress, int port,
	                          WifiDirectHelper.DataCallback callback) {
		this.localAddress = localAddress;
		this.port = port;
		this.localHostName = getLocalHostNameBytes();
		this.callback = callback;
		// Fields are assigned and the local host name resolved before this check, so an
		// out-of-range port still costs the lookup before the IllegalArgumentException.
		if (!isValidPort(port)) {
			throw new IllegalArgumentException("Invalid port " + port);
		}
	}

	/**
	 * Falls back to "UnknownHost" when the lookup fails or yields an empty name, then applies the
	 * same 63-byte UTF-8 trim as client names.
	 */
	private byte[] getLocalHostNameBytes() {
		String name = null;
		try {
			name = InetAddress.getLocalHost().getHostName();
		} catch (UnknownHostException e) {
			// ignore
			Log.i(TAG, "getHostName: " + e.getMessage(), e);
		}
		if (name == null || name.length() == 0) name = "UnknownHost";
		if (name.length() > MAX_NAME_LENGTH) name = name.substring(0, MAX_NAME_LENGTH);
		while (name.getBytes(StandardCharsets.UTF_8).length > MAX_NAME_LENGTH) {
			name = name.substring(0, name.length() - 1);
		}
		Log.i(TAG, "getHostName: " + name);
		return name.getBytes(StandardCharsets.UTF_8);
	}

	/**
	 * Passes raw address bytes; server.address stays null when the request's server record had
	 * address length 0, and any Throwable from the callback is logged so the receive loop keeps
	 * running.
	 */
	private void notifyCallback(PeerInfo server, PeerInfo peerClient) {
		if (callback == null) return;
		try {
			callback.onData(server.address, peerClient.address);
		} catch (Throwable e) {
			// ignore
			Log.w(TAG, "handleCallback: " + e.getMessage(), e);
		}
	}

	private void handleRequest(DatagramSocket socket, DatagramPacket packet) {
		// peer info
		SocketAddress sockAddress = packet.getSocketAddress();
		int length = packet.getLength();
		Log.i(TAG, "handleRequest: client=" + sockAddress + "; data length=" + length);
		// The throttle runs before any validation, so even a malformed packet starts its sender's
		// 3-second window.
		if (isRecentlyHandled(sockAddress)) {
			Log.i(TAG, "handleRequest: recently handled");
			return;
		}

		// getData returns the whole shared 512-byte buffer; only the first length bytes belong to
		// this request.
		byte[] data = packet.getData();
		DataUtils.hexDump(TAG, "received", data, 0, length);
		// Requires at least 18 bytes, the 16-byte header plus a 2-byte port; resolve checks every
		// later field.
		if (length < MAGIC_LENGTH + 2) {
			Log.i(TAG, "handleRequest: malformed packet: " + length);
			return;
		}

		for (int i = 0; i < MAGIC_PREFIX_LENGTH; i++) {
			if (data[i] != MAGIC[i]) {
				Log.i(TAG, "handleRequest: identifier mismatch, ignore...");
				return;
			}
		}

		// The type is the 4-byte field after the identifier, decoded by DataUtils; only type 1 is
		// answered and any other value is dropped without a log.
		int type = (int) DataUtils.bytesToLong(data, MAGIC_PREFIX_LENGTH, TYPE_FIELD_LENGTH);
		switch (type) {
			case 1: {
				respondV1(socket, packet, data, length);
				break;
			}
		}
	}

	private void respondV1(DatagramSocket socket, DatagramPacket packet, byte[] data, int length) {
		PeerInfo server = new PeerInfo();
		PeerInfo client = new PeerInfo();

		// Preset to the sender's IP so a client record with address length 0 keeps it, because
		// resolve only overwrites fields it actually reads.
		client.address = packet.getAddress().getAddress();

		int offset = MAGIC_LENGTH;

		// The server record starts right after the 16-byte header, and the client record follows
		// at the offset resolve returns.
		int write = server.resolve(data, offset, length);
		if (write < 0) {
			Log.w(TAG, "handleResponseV1: invalid server info.");
			return;
		}
		offset += write;
		write = client.resolve(data, offset, length);
		if (write < 0) {
			Log.w(TAG, "handleResponseV1: invalid client info.");
			return;
		}

		Log.i(TAG, "handleRequestV1: server=" + server);
		notifyCallback(server, client);


		// The reply goes to the port the client wrote in its record, which may differ from the
		// request's source port.
		packet.setPort(client.port);
		InetAddress serverAddress = packet.getAddress();
		// Read after setPort, so reqPort here equals client.port.
		SocketAddress sockAddress = packet.getSocketAddress();
		int reqPort = 0;
		if (sockAddress instanceof InetSocketAddress) {
			reqPort = ((InetSocketAddress) sockAddress).getPort();
		}
		Log.i(TAG, "handleRequestV1: client=" + client.name
				+ "|" + serverAddress + ":" + client.port + "; reqPort=" + reqPort);
		// The reply overwrites the request in the same 512-byte buffer after parsing is done; the
		// largest reply, 16 + 67 + 2+1+16+1+63 = 166 bytes, fits.
		int write_offset = 0;
		write_offset += writeMagic(data);
		write_offset += writeServerInfo(data, write_offset);
		// Reports the sender's address as seen by this host, with reqPort, as the client record of
		// the reply.
		write_offset += writeClientInfo(data, write_offset, serverAddress, reqPort);
		// Shrinks the packet to the reply size; the receive loop restores the full length before
		// the next receive.
		packet.setLength(write_offset);


		// response
		DataUtils.hexDump(TAG, "response", data, 0, write_offset);
		try {
			// UDP gives no delivery guarantee, so the reply goes out three times 50 ms apart; an
			// interrupt or send error skips the remaining sends and is only logged.
			socket.send(packet);
			Thread.sleep(50);
			socket.send(packet);
			Thread.sleep(50);
			socket.send(packet);
		} catch (Throwable e) {
			// ignore
			Log.i(TAG, "handleRequestV1: " + e.getMessage(), e);
		}

	}

	private static boolean isValidPort(int port) {
		return port >= MIN_PORT && port <= MAX_PORT;
	}

	/**
	 * True when the same address was handled within the last 3 s (3,000,000,000 ns); only a
	 * handled request refreshes the stamp, so with requests at 0 s, 2 s and 3.5 s the second is
	 * skipped and the third handled.
	 */
	private boolean isRecentlyHandled(SocketAddress address) {
		boolean recent;
		// Locked so the get and put act as one step when callers race.
		synchronized (recentPeers) {
			Long time = recentPeers.get(address);
			long now = System.nanoTime();
			recent = time != null && now - time <= 3_000_000_000L;
			if (!recent) {
				recentPeers.put(address, now);
			}
		}
		return recent;
	}

	/**
	 * Start the server to listen requests and send responses to p2p clients.
	 */
	public void start() {
		Log.i(TAG, "start:");
		// Binding happens on the new thread, so a bind failure only logs and ends that thread;
		// start itself cannot report it.
		Thread server = new Thread("HostDiscoverServer") {
			@Override
			public void run() {
				// One 512-byte buffer and packet are reused for every request and for its reply.
				byte[] bytes = new byte[512];
				DatagramPacket packet = new DatagramPacket(bytes, bytes.length);

				DatagramSocket s;
				try {
					s = new DatagramSocket(port, localAddress);
				} catch (SocketException e) {
					Log.i(TAG, "start.run: " + e.getMessage(), e);
					return;
				}
				// Uses the same lock as stop(): if stop already ran, the new socket is closed at
				// once, otherwise socket and running are published together.
				synchronized (HostDiscoverServer.this) {
					if (stopped) {
						s.close();
						return;
					}
					socket = s;
					running = true;
				}
				// An error in one request is logged and the loop goes on; stop closes the socket
				// so receive throws, and the cleared running flag then ends the loop.
				do {
					try {
						// The answer to the last request shortened the shared packet; the next
						// request may be longer.
						packet.setLength(bytes.length);
						socket.receive(packet);
						handleRequest(socket, packet);
					} catch (Throwable throwable) {
						Log.i(TAG, "start.run: " + throwable.getMessage(), throwable);
					}
				} while (running);
			}
		};
		// Reset before the thread starts so an earlier stop() does not make this run exit at once.
		stopped = false;
		server.start();
	}

	/**
	 * Sets both flags before closing so the thread, woken by the closed socket, sees running
	 * false; before the thread binds, socket is null, the close throws and is logged, and the
	 * thread later closes its own socket on seeing stopped.
	 */
	public synchronized void stop() {
		Log.i(TAG, "stop:");
		stopped = true;
		running = false;
		try {
			socket.close();
		} catch (Exception e) {
			// ignore
			Log.i(TAG, "stop: " + e.getMessage(), e);
		}
		socket = null;
	}
}
