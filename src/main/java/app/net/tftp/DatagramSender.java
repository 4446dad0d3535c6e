/*
 * Sends UDP datagrams over the socket inherited from Commons Net's DatagramSocketClient, reusing
 * one DatagramPacket for every send, so open() must have been called before any send method.
 */
package app.net.tftp;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;

import org.apache.commons.net.DatagramSocketClient;
import org.apache.commons.net.util.NetConstants;

public class DatagramSender extends DatagramSocketClient {
    public static final int DEFAULT_PORT = 9;
    private final DatagramPacket packet;

    public DatagramSender() {
        packet = new DatagramPacket(NetConstants.EMPTY_BTYE_ARRAY, 0);
    }

    public void sendPartial(byte[] buffer, int length, InetAddress address) throws IOException {
        sendPacket(buffer, length, address, DEFAULT_PORT);
    }

    /**
     * Every field of the shared packet is overwritten before sending, so nothing carries over from
     * the previous send; a length larger than buffer.length makes setLength throw
     * IllegalArgumentException.
     */
    public void sendPacket(byte[] buffer, int length, InetAddress host, int port) throws IOException {
        packet.setData(buffer);
        packet.setLength(length);
        packet.setAddress(host);
        packet.setPort(port);
        _socket_.send(packet);
    }

    public void sendBytes(byte[] buffer, InetAddress host) throws IOException {
        sendPacket(buffer, buffer.length, host, DEFAULT_PORT);
    }
}
