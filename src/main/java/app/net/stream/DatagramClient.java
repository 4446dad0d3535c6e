/*
 * Wraps a commons-net datagram socket with one reusable 512-byte receive packet and one reusable
 * zero-length send packet. Once open() has created _socket_, receiveData returns each incoming
 * datagram as a fresh array, and the send methods address the empty packet before sending it.
 */
package app.net.stream;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.DatagramSocketClient;
import org.apache.commons.net.util.NetConstants;

public final class DatagramClient extends DatagramSocketClient {

	public static final int TIMEOUT_SHORT = 11;
	public static final int TIMEOUT_MEDIUM = 15;
	public static final int TIMEOUT_LONG = 17;

	public static final int DEFAULT_TIMEOUT = 19;
	public static final int MAX_TIMEOUT = 19;

	private final byte[] receiveBuffer;
	private final DatagramPacket receivePacket;
	private final DatagramPacket sendPacket;

	public DatagramClient() {

		// DatagramPacket truncates any incoming datagram longer than these 512 bytes.
		receiveBuffer = new byte[512];
		receivePacket = new DatagramPacket(receiveBuffer, receiveBuffer.length);
		sendPacket = new DatagramPacket(NetConstants.EMPTY_BTYE_ARRAY, 0);

	}

	public byte[] receiveData() throws IOException {

		_socket_.receive(receivePacket);

		// Copying only getLength() bytes gives an exact-size array that the next receive cannot
		// overwrite. For example, a 40-byte datagram yields a 40-byte array.
		final int size = receivePacket.getLength();
		final byte[] data = new byte[size];

		System.arraycopy(receiveBuffer, 0, data, 0, size);

		return data;

	}

	public void sendToDefaultPort(InetAddress receiverAddress) throws IOException {

		sendToPort(receiverAddress, 19);

	}

	public void sendToPort(InetAddress receiverAddress, int receiverPort) throws IOException {

		sendPacket.setAddress(receiverAddress);
		sendPacket.setPort(receiverPort);

		_socket_.send(sendPacket);

	}

}
