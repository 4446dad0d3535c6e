/*
 * Drives HostDiscoverServer and HostDiscoverClient over loopback UDP with datagrams built by hand.
 * A datagram is the fixed HEADER followed by a server block and a client block. Each block holds a
 * two-byte little-endian port, a length-prefixed address and a length-prefixed name. request
 * builds what a participant sends. The first test checks that the server answers a larger datagram
 * after a smaller one. The second plays the server itself and checks that the client drops an
 * answer whose client block is cut short.
 */
package com.talteno.base.wifip2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.ByteArrayOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import wearable.Links;

@RunWith(RobolectricTestRunner.class)
public class HostDiscoverTest {
    /**
     * Copied unchanged to the start of every datagram built here.
     */
    private static final byte[] HEADER = {
            0x12, (byte) 0xF6, (byte) 0xCE, 0x2E, 0x22, (byte) 0x96, (byte) 0xCE, (byte) 0xC6,
            (byte) 0xF6, 0x6E, (byte) 0xA6, 0x4E, 0x01, 0x00, 0x00, 0x00};

    /** A discovery request as a participant sends it: server block, then its own (answer port, name). */
    private static byte[] request(int serverPort, int answerPort, String name) {
        // Builds the datagram as HEADER, the server block (serverPort, loopback address, empty
        // name), then the client block (answerPort, no address, name). Example: with name "a" it
        // is 16 + (2+1+4+1) + (2+1+1+1) = 29 bytes. ByteArrayOutputStream.write(int) keeps only
        // the low 8 bits, so port 40000 (0x9C40) is written as 0x40 and then 0x9C.
        byte[] address = InetAddress.getLoopbackAddress().getAddress();
        byte[] nameBytes = name.getBytes(StandardCharsets.UTF_8);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(HEADER, 0, HEADER.length);
        out.write(serverPort);
        out.write(serverPort >> 8);
        out.write(address.length);
        out.write(address, 0, address.length);
        // Zero name length closes the server block.
        out.write(0);
        out.write(answerPort);
        out.write(answerPort >> 8);
        // Zero address length: the client block carries no address.
        out.write(0);
        out.write(nameBytes.length);
        out.write(nameBytes, 0, nameBytes.length);
        return out.toByteArray();
    }

    /**
     * Binds an ephemeral port and releases it at once, so the test knows a port number that was
     * free a moment ago.
     */
    private static int freePort() throws Exception {
        try (DatagramSocket probe = new DatagramSocket(0)) {
            return probe.getLocalPort();
        }
    }

    @Test
    public void serverAnswersALongerRequestAfterAShortOne() throws Exception {
        final List<byte[]> seen = new CopyOnWriteArrayList<>();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        int port = freePort();
        // The callback stores the client's address bytes, so seen grows by one per answered
        // request.
        HostDiscoverServer server = new HostDiscoverServer(loopback, port, (s, client) -> seen.add(client));
        server.start();
        try (DatagramSocket first = new DatagramSocket(); DatagramSocket second = new DatagramSocket()) {
            byte[] shortOne = request(port, first.getLocalPort(), "a");
            // The request is resent on every poll because the server may not have bound its socket
            // when the first send goes out.
            Links.await(() -> {
                first.send(new DatagramPacket(shortOne, shortOne.length, loopback, port));
                return !seen.isEmpty();
            }, 5);
            // A 60-character name makes this datagram 29 - 1 + 60 = 88 bytes, against 29 for the
            // first.
            String longName = String.join("", Collections.nCopies(60, "n"));
            byte[] longOne = request(port, second.getLocalPort(), longName);
            second.send(new DatagramPacket(longOne, longOne.length, loopback, port));
            Links.await(() -> seen.size() == 2, 5);
        } finally {
            // Stopping in finally frees the server's port even when a wait fails.
            server.stop();
        }
        assertEquals(2, seen.size());
    }

    @Test
    public void clientIgnoresAnAnswerWithABrokenClientBlock() throws Exception {
        final List<byte[]> seen = new CopyOnWriteArrayList<>();
        InetAddress loopback = InetAddress.getLoopbackAddress();
        // This socket takes the server's part; the client sends its discovery request here.
        try (DatagramSocket fakeServer = new DatagramSocket(0, loopback)) {
            int answerPort = freePort();
            HostDiscoverClient client = new HostDiscoverClient(loopback, fakeServer.getLocalPort(), answerPort,
                    (self, peer) -> seen.add(peer));
            client.discover();
            DatagramPacket got = new DatagramPacket(new byte[512], 512);
            // Blocks until the client's request arrives, so the answer below is sent only after
            // the client is listening on answerPort.
            fakeServer.receive(got);
            // server block: port, no address, empty name; client block cut after one byte
            byte[] answer = new byte[HEADER.length + 4 + 1];
            System.arraycopy(HEADER, 0, answer, 0, HEADER.length);
            answer[HEADER.length] = (byte) fakeServer.getLocalPort();
            answer[HEADER.length + 1] = (byte) (fakeServer.getLocalPort() >> 8);
            fakeServer.send(new DatagramPacket(answer, answer.length, loopback, answerPort));
            // Gives the client time to parse the answer before it stops; any call to the callback
            // would show up in seen.
            Thread.sleep(500);
            client.stop();
        }
        assertTrue(seen.isEmpty());
    }
}
