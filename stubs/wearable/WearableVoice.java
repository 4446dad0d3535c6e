// Stand-in for the S3 glasses' voice link (the BES voice stream over its own SPP link): it answers the phone's decoder-config, start and stop requests and sends voice frames while recording.
package wearable;

import java.io.ByteArrayOutputStream;

/**
 * Packets both ways: a 16-bit command and a 16-bit payload length (both little-endian), then the
 * payload. The glasses answer a request with command 0x8000, whose payload starts with the
 * request's command and a 16-bit status (0 is success). Their voice goes as audio packets: 0xFF
 * 0xFF, the frame's length, the frame. Their stream is Opus, mono, 16 bits a sample, 40 ms (80
 * bytes at 16 kbit/s) a frame.
 */
public class WearableVoice {
    public static final int GET_DECODER_CONFIG = 0x800D;
    public static final int START_RECORDING = 0x8004;
    public static final int STOP_RECORDING = 0x8005;
    public static final int RESPONSE = 0x8000;
    /** The decoder type byte of an Opus stream. */
    public static final int OPUS = 0x02;
    public static final int FRAME_MS = 40;

    private final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    private Wearable.Link link;
    private volatile boolean recording;

    public synchronized void attach(Wearable.Link link) {
        this.link = link;
        stream.reset();
    }

    public boolean isRecording() {
        return recording;
    }

    /** Bytes from the phone, whole packets or any piece of the stream of them. */
    public void receive(byte[] bytes) {
        byte[] all;
        synchronized (stream) {
            stream.write(bytes, 0, bytes.length);
            all = stream.toByteArray();
            int offset = 0;
            while (all.length - offset >= 4) {
                int total = 4 + ((all[offset + 2] & 0xFF) | (all[offset + 3] & 0xFF) << 8);
                if (all.length - offset < total) {
                    break;
                }
                handle((all[offset] & 0xFF) | (all[offset + 1] & 0xFF) << 8);
                offset += total;
            }
            stream.reset();
            stream.write(all, offset, all.length - offset);
        }
    }

    private void handle(int command) {
        switch (command) {
            case GET_DECODER_CONFIG: {
                // from byte 11 of the answer: type, frame bytes, PCM samples a frame, frames a
                // transfer, channels, complexity, loss, bytes a sample, ..., frame period (byte 37)
                byte[] answer = response(command, 45);
                answer[11] = OPUS;
                answer[12] = (byte) (FRAME_MS * 2);
                answer[13] = (byte) (16 * FRAME_MS);
                answer[14] = (byte) (16 * FRAME_MS >> 8);
                answer[15] = 1;
                answer[17] = 1;
                answer[20] = 2;
                answer[37] = FRAME_MS;
                send(answer);
                break;
            }
            case START_RECORDING: {
                recording = true;
                byte[] answer = response(command, 11);
                answer[10] = 1; // over SPP
                send(answer);
                break;
            }
            case STOP_RECORDING:
                recording = false;
                send(response(command, 8));
                break;
            default:
                break;
        }
    }

    private static byte[] response(int command, int length) {
        byte[] answer = new byte[length];
        answer[0] = (byte) RESPONSE;
        answer[1] = (byte) (RESPONSE >> 8);
        answer[2] = (byte) (length - 4);
        answer[3] = (byte) (length - 4 >> 8);
        answer[4] = (byte) command;
        answer[5] = (byte) (command >> 8);
        return answer;
    }

    /** Sends one encoded frame as an audio packet. */
    public void sendVoice(byte[] frame) {
        byte[] packet = new byte[4 + frame.length];
        packet[0] = (byte) 0xFF;
        packet[1] = (byte) 0xFF;
        packet[2] = (byte) frame.length;
        packet[3] = (byte) (frame.length >> 8);
        System.arraycopy(frame, 0, packet, 4, frame.length);
        send(packet);
    }

    private void send(byte[] packet) {
        Wearable.Link target;
        synchronized (this) {
            target = link;
        }
        if (target != null) {
            target.send(packet);
        }
    }
}
