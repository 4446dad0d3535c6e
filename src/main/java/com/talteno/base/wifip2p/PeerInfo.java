/*
 * Holds one peer record of the discovery protocol and parses it from a received buffer. resolve
 * reads a 2-byte port, an address length byte, the address bytes, a name length byte and a UTF-8
 * name, checking each step against the end index. It fills address, name and port only after the
 * whole record is valid.
 */
package com.talteno.base.wifip2p;

import android.util.Log;

import androidx.annotation.NonNull;

import java.nio.charset.StandardCharsets;

public class PeerInfo {
	private static final String TAG = "HostDiscoverPeerInfo";

	/**
	 * data resolving from protocol V1 data.
	 *
	 * @param data   data
	 * @param offset offset
	 * @param length data available length
	 * @return negative for invalid packet otherwise how many bytes(available application data length) for parsing the packet.
	 */
	public int resolve(@NonNull byte[] data, int offset, int length) {
		// length is an end index into data, not a count from offset; every check compares offset
		// plus the bytes read so far against it.
		final int read_init = 2;
		if (offset + read_init > length) {
			Log.w(TAG, "resolvePeerInfo: invalid port length. offset=" + offset
					+ "; read=0; length=" + length);
			return -1;
		}
		// peer info
		int port = (int) DataUtils.bytesToLong(data, offset, 2);

		final int read = 1;
		if (offset + read_init + read > length) {
			Log.w(TAG, "resolvePeerInfo: no space for address length. offset=" + offset
					+ "; read=" + read_init + "; length=" + length);
			return -1;
		}
		// Masked to 0..255 because Java bytes are signed.
		int peerAddrLen = data[offset + read_init] & 0xFF;
		if (offset + read_init + read + peerAddrLen > length) {
			Log.w(TAG, "resolvePeerInfo: invalid address length. offset=" + offset
					+ "; read=" + (read_init + read)
					+ "; peerAddrLen=" + peerAddrLen
					+ "; length=" + length);
			return -1;
		}

		// A zero length leaves peerAddress null, which keeps any address already set on this
		// object.
		byte[] peerAddress = null;
		if (peerAddrLen > 0) {
			peerAddress = new byte[peerAddrLen];
			System.arraycopy(data, offset + read_init + read, peerAddress, 0, peerAddrLen);
		}
		int offsetIp = read_init + read + peerAddrLen;
		if (offset + offsetIp + read > length) {
			Log.w(TAG, "resolvePeerInfo: no space for host name length. offset=" + offset
					+ "; read=" + offsetIp
					+ "; length=" + length);
			return -1;
		}
		int peerNameLen = data[offset + offsetIp] & 0xFF;

		if (offset + offsetIp + read + peerNameLen > length) {
			Log.w(TAG, "resolvePeerInfo: invalid host name length. offset=" + offset
					+ "; read=" + (offsetIp + read)
					+ "; peerNameLen=" + peerNameLen
					+ "; length=" + length);
			return -1;
		}
		String peerName = null;
		if (peerNameLen > 0) {
			peerName = new String(data, offset + offsetIp + read,
					peerNameLen, StandardCharsets.UTF_8);
		}

		// Total bytes consumed, e.g. 2 + 1 + 4 + 1 + 5 = 13 for an IPv4 address and a 5-byte name;
		// the caller adds it to its offset to reach the next record.
		offsetIp = read_init + read + peerAddrLen + read + peerNameLen;


		// Fields are written only here, so a -1 return leaves the object unchanged.
		if (peerName != null) this.name = peerName;
		if (peerAddress != null) this.address = peerAddress;
		this.port = port;

		Log.i(TAG, "resolvePeerInfo: " + this);
		return offsetIp;
	}

	public byte[] address;
	public int port;
	public String name;

	@Override
	public String toString() {
		byte[] address = this.address;
		return "PeerInfo{"
				+ "name:" + name
				+ ";address=" + DataUtils.toHexString(address, 0, address == null ? -1 : address.length)
				+ ";port=" + port
				+ "}";
	}
}
