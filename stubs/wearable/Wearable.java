// Stand-in for the wearable display (the glasses) at the far end of the phone's link: it reads the request frames the phone sends (protocol version 2 framing), answers each with the same command, child command and session id, and can send requests of its own; the City family's glasses send each frame inside a short packet.
package wearable;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Frame: version 2, business version 1, flags (0x80 answer, 0x40 acknowledge/resent, low six
 * bits the kind: 0 start, 4 data, 1 end), command, child command, packet count, packet index,
 * session id (4 bytes, little-endian), payload length (2 bytes, little-endian), payload. A body is
 * the UTF-8 text of its packets' payloads in index order; an answer body is
 * {"code":..,"msg":..,"data":..}.
 *
 * <p>What the glasses answer is computed from what they hold (model, firmware, settings, the bound
 * user, their hotspot) and from the request; see {@link #answer}. Bytes come in through
 * {@link #receive}, in whole frames or as a stream; frames go out through the {@link Link}.
 */
public class Wearable {

    /** Where the glasses' frames go: the link the phone listens on. */
    public interface Link {
        void send(byte[] frame);
    }

    /** One message the glasses received in full. */
    public static final class Message {
        public final int command;
        public final int childCommand;
        public final int sessionId;
        public final boolean answer;
        public final String body;

        Message(int command, int childCommand, int sessionId, boolean answer, String body) {
            this.command = command;
            this.childCommand = childCommand;
            this.sessionId = sessionId;
            this.answer = answer;
            this.body = body;
        }

        @Override
        public String toString() {
            return (answer ? "answer " : "request ") + command + "/" + childCommand + "#" + sessionId + " " + body;
        }
    }

    public static final int HEADER_LENGTH = 13;
    public static final int TYPE_START = 0;
    public static final int TYPE_DATA = 4;
    public static final int TYPE_END = 1;
    public static final int FLAG_ANSWER = 0x80;
    public static final int FLAG_IMPORTANT = 0x40;
    /** Answer code for a request the glasses do not know. */
    public static final int CODE_UNSUPPORTED = 1;
    /** Answer code for a bind by another user than the one bound (the phone reads it as "bound to another user"). */
    public static final int CODE_BOUND_TO_OTHER = 6;
    /** Answer code for an unbind of glasses that are not bound (to that user). */
    public static final int CODE_NOT_BOUND = 10;
    /** OTA answer code: the package is not newer than the firmware. */
    public static final int CODE_OTA_VERSION_ERROR = 3;
    /** How many payload bytes the glasses put in one packet. */
    private static final int CHUNK_SIZE = 180;

    private final String name;
    private final String model;
    private volatile String firmware;
    private final String serialNumber;
    private Link link;

    private final ByteArrayOutputStream stream = new ByteArrayOutputStream();
    private final Map<String, Task> tasks = new HashMap<>();
    private final List<Message> received = Collections.synchronizedList(new ArrayList<Message>());
    private final Map<String, String> settings = Collections.synchronizedMap(new HashMap<String, String>());
    private final Set<String> silent = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, List<Integer>> dropped = new HashMap<>();
    private volatile String boundUser;
    private volatile String hotspotName;
    private volatile String hotspotPassword;
    private volatile int hotspotPort;
    private volatile boolean hotspotOn;
    private volatile int sportMode = -1;
    private int nextSession = 1;
    private volatile boolean shortPackets;

    public Wearable(String name, String model, String firmware, String serialNumber) {
        this.name = name;
        this.model = model;
        this.firmware = firmware;
        this.serialNumber = serialNumber;
    }

    public String getName() {
        return name;
    }

    public String getFirmware() {
        return firmware;
    }

    /** The City family's glasses send every frame inside a short packet, as their voice. */
    public void setShortPackets(boolean shortPackets) {
        this.shortPackets = shortPackets;
    }

    public synchronized void attach(Link link) {
        this.link = link;
    }

    /** The hotspot the glasses open on command 5/0: its name, password and file port. */
    public void setHotspot(String name, String password, int port) {
        this.hotspotName = name;
        this.hotspotPassword = password;
        this.hotspotPort = port;
    }

    public boolean isHotspotOn() {
        return hotspotOn;
    }

    public String getBoundUser() {
        return boundUser;
    }

    public int getSportMode() {
        return sportMode;
    }

    /** The value last set for a setting key (as the phone sent it), or null. */
    public String getSetting(String key) {
        return settings.get(key);
    }

    /** Requests with this command pair get no answer from now on. */
    public void keepSilent(int command, int childCommand) {
        silent.add(key(command, childCommand));
    }

    /**
     * The next request with this command pair loses these packet indexes on the way in (as a lossy
     * link would), so the glasses must ask for them again.
     */
    public synchronized void losePackets(int command, int childCommand, Integer... indexes) {
        List<Integer> list = new ArrayList<>();
        Collections.addAll(list, indexes);
        dropped.put(key(command, childCommand), list);
    }

    /** Every message received in full so far, requests and answers. */
    public List<Message> received() {
        synchronized (received) {
            return new ArrayList<>(received);
        }
    }

    /** The last request the glasses received with this command pair, or null. */
    public Message lastRequest(int command, int childCommand) {
        synchronized (received) {
            for (int i = received.size() - 1; i >= 0; i--) {
                Message m = received.get(i);
                if (!m.answer && m.command == command && m.childCommand == childCommand) {
                    return m;
                }
            }
        }
        return null;
    }

    /**
     * Sends a request of the glasses' own to the phone, marked for acknowledgement; returns its
     * session id.
     */
    public int request(int command, int childCommand, String body) {
        int session;
        synchronized (this) {
            session = 0x40000000 + nextSession++;
        }
        request(command, childCommand, session, body);
        return session;
    }

    /** Sends a request under a given session id: a repeat of one whose acknowledgement got lost. */
    public void request(int command, int childCommand, int sessionId, String body) {
        send(command, childCommand, sessionId, FLAG_IMPORTANT, body.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Sends one mono voice packet (command 38/1), numbered by sequence: a body of the format byte
     * (frame count in bits 0-2), one size byte a frame, then the encoded frames (at most seven).
     */
    public void sendVoice(int sequence, byte[]... frames) {
        ByteArrayOutputStream body = new ByteArrayOutputStream();
        body.write(frames.length);
        for (byte[] f : frames) {
            body.write(f.length);
        }
        for (byte[] f : frames) {
            body.write(f, 0, f.length);
        }
        toPhone(frame(0, 38, 1, 0, 0, sequence, body.toByteArray()));
    }

    /**
     * Sends one short voice packet, as the City family's glasses do: 174 bytes of 0xAA 0xC0, the
     * length after the first six bytes (big-endian), the marks 0x60 0x0F at bytes 6-7, the
     * sequence at byte 10, four 40-byte encoded frames from byte 12, two closing bytes.
     */
    public void sendShortVoice(int sequence, byte[] frames) {
        byte[] body = new byte[168];
        body[0] = 0x60;
        body[1] = 0x0F;
        body[4] = (byte) sequence;
        System.arraycopy(frames, 0, body, 6, Math.min(frames.length, 160));
        toPhone(shortPacket(body));
    }

    /** Sends one whole packet over the link, if there is one. */
    private void toPhone(byte[] packet) {
        Link target;
        synchronized (this) {
            target = link;
        }
        if (target != null) {
            target.send(packet);
        }
    }

    /** The answers the glasses received to their requests with this command pair. */
    public List<Message> answers(int command, int childCommand) {
        List<Message> list = new ArrayList<>();
        synchronized (received) {
            for (Message m : received) {
                if (m.answer && m.command == command && m.childCommand == childCommand) {
                    list.add(m);
                }
            }
        }
        return list;
    }

    /** Bytes from the phone: whole frames, or any piece of the stream of frames. */
    public void receive(byte[] bytes) {
        List<byte[]> frames = new ArrayList<>();
        synchronized (stream) {
            stream.write(bytes, 0, bytes.length);
            byte[] all = stream.toByteArray();
            int offset = 0;
            while (all.length - offset >= HEADER_LENGTH) {
                int length = (all[offset + 11] & 0xFF) | ((all[offset + 12] & 0xFF) << 8);
                if (all.length - offset < HEADER_LENGTH + length) {
                    break;
                }
                byte[] frame = new byte[HEADER_LENGTH + length];
                System.arraycopy(all, offset, frame, 0, frame.length);
                frames.add(frame);
                offset += frame.length;
            }
            stream.reset();
            stream.write(all, offset, all.length - offset);
        }
        for (byte[] frame : frames) {
            onFrame(frame);
        }
    }

    private void onFrame(byte[] frame) {
        int flags = frame[2] & 0xFF;
        int type = flags & 0x3F;
        boolean answer = (flags & FLAG_ANSWER) != 0;
        int command = frame[3] & 0xFF;
        int child = frame[4] & 0xFF;
        int count = frame[5] & 0xFF;
        int index = frame[6] & 0xFF;
        int session = (frame[7] & 0xFF) | ((frame[8] & 0xFF) << 8) | ((frame[9] & 0xFF) << 16) | ((frame[10] & 0xFF) << 24);
        byte[] payload = new byte[frame.length - HEADER_LENGTH];
        System.arraycopy(frame, HEADER_LENGTH, payload, 0, payload.length);
        String taskKey = key(command, child) + "#" + session + (answer ? "a" : "r");
        Task done = null;
        List<Integer> missing = null;
        synchronized (this) {
            Task task = tasks.get(taskKey);
            if (type == TYPE_START) {
                List<Integer> lose = answer ? null : dropped.remove(key(command, child));
                task = new Task(command, child, session, answer, Math.max(count, 1), lose);
                tasks.put(taskKey, task);
                task.add(index, payload);
                if (count <= 1) {
                    done = task;
                }
            } else if (task != null && type == TYPE_DATA) {
                task.add(index, payload);
                if (task.ended && task.missing().isEmpty()) {
                    done = task;
                }
            } else if (task != null && type == TYPE_END) {
                task.ended = true;
                missing = task.missing();
                if (missing.isEmpty()) {
                    done = task;
                    missing = null;
                }
            }
            if (done != null) {
                tasks.remove(taskKey);
            }
        }
        if (missing != null) {
            // ask for what was lost: {"code":-32,"data":{"missed":[...]}}
            send(command, child, session, FLAG_ANSWER,
                    ("{\"code\":-32,\"data\":{\"missed\":" + missing + "}}").getBytes(StandardCharsets.UTF_8));
        } else if (done != null) {
            complete(done);
        }
    }

    private void complete(Task task) {
        String body = new String(task.join(), StandardCharsets.UTF_8);
        received.add(new Message(task.command, task.childCommand, task.sessionId, task.answer, body));
        if (task.answer || silent.contains(key(task.command, task.childCommand))) {
            return;
        }
        JSONObject reply;
        try {
            reply = answer(task.command, task.childCommand, body.isEmpty() ? new JSONObject() : new JSONObject(body));
        } catch (JSONException e) {
            reply = result(CODE_UNSUPPORTED, "bad request: " + e.getMessage(), null);
        }
        send(task.command, task.childCommand, task.sessionId, FLAG_ANSWER,
                reply.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** What the glasses answer to a request. */
    protected JSONObject answer(int command, int child, JSONObject request) throws JSONException {
        switch (command) {
            case 1:
                if (child == 0) {
                    return result(0, "ok", new JSONObject().put("model", model).put("version", firmware)
                            .put("sw_version", firmware).put("sn", serialNumber));
                }
                if (child == 1) {
                    return result(0, "ok", new JSONObject().put("photos", 0).put("videos", 0));
                }
                break;
            case 2:
                for (java.util.Iterator<String> it = request.keys(); it.hasNext(); ) {
                    String k = it.next();
                    settings.put(k, String.valueOf(request.get(k)));
                }
                return result(0, "ok", null);
            case 3:
                return result(0, "ok", new JSONObject().put("name", name).put("bound", boundUser != null));
            case 4:
                if (child == 0) {
                    sportMode = request.optInt("mode", 0);
                } else if (child == 2) {
                    sportMode = -1;
                } else if (child == 3 || child == 4) {
                    return result(0, "ok", new JSONObject().put("mode", sportMode));
                }
                return result(0, "ok", null);
            case 5:
                if (child == 0) {
                    if (hotspotName == null) {
                        return result(CODE_UNSUPPORTED, "no hotspot", null);
                    }
                    hotspotOn = true;
                    return result(0, "ok", new JSONObject().put("name", hotspotName).put("pwd", hotspotPassword)
                            .put("port", String.valueOf(hotspotPort)));
                }
                hotspotOn = false;
                return result(0, "ok", null);
            case 7:
                String user = request.optString("userId", "");
                if (child == 2) {
                    if (boundUser != null && !boundUser.equals(user)) {
                        return result(CODE_BOUND_TO_OTHER, "bound to another user", null);
                    }
                    boundUser = user;
                    return result(0, "ok", null);
                }
                if (child == 3) {
                    if (boundUser == null || !boundUser.equals(user)) {
                        return result(CODE_NOT_BOUND, "not bound", null);
                    }
                    boundUser = null;
                    return result(0, "ok", null);
                }
                break;
            case 8:
                if (compareVersions(request.optString("version", ""), firmware) <= 0) {
                    return result(CODE_OTA_VERSION_ERROR, "not newer than " + firmware, null);
                }
                if (child == 1) {
                    return result(0, "ok", new JSONObject().put("version", request.optString("version"))
                            .put("size", request.optLong("size")).put("port", hotspotPort));
                }
                return result(0, "ok", null);
            case 9:
                return result(0, "ok", null);
            case 33:
                return request.length() == 0 ? result(CODE_UNSUPPORTED, "empty notification", null) : result(0, "ok", null);
            default:
                break;
        }
        return result(CODE_UNSUPPORTED, "unsupported " + command + "/" + child, null);
    }

    protected static JSONObject result(int code, String msg, Object data) {
        JSONObject json = new JSONObject();
        try {
            json.put("code", code).put("msg", msg);
            if (data != null) {
                json.put("data", data);
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return json;
    }

    /** Sends a body as frames: start (index 0), data (index 1..), and an empty end when there is more than one. */
    private void send(int command, int child, int session, int flags, byte[] body) {
        Link target;
        synchronized (this) {
            target = link;
        }
        if (target == null) {
            return;
        }
        int count = Math.max(1, (body.length + CHUNK_SIZE - 1) / CHUNK_SIZE);
        for (int i = 0; i < count; i++) {
            int from = i * CHUNK_SIZE;
            int to = Math.min(body.length, from + CHUNK_SIZE);
            byte[] chunk = new byte[Math.max(0, to - from)];
            System.arraycopy(body, from, chunk, 0, chunk.length);
            target.send(packet(frame(flags | (i == 0 ? TYPE_START : TYPE_DATA), command, child, count, i, session, chunk)));
        }
        if (count > 1) {
            target.send(packet(frame(flags | TYPE_END, command, child, count, 0, session, new byte[0])));
        }
    }

    /** A frame as it goes out: bare, or for short-packet glasses inside a short packet. */
    private byte[] packet(byte[] frame) {
        return shortPackets ? shortPacket(frame) : frame;
    }

    /** A short packet: the 6-byte header 0xAA 0xC0 with the body's length (big-endian), then the body. */
    private static byte[] shortPacket(byte[] body) {
        byte[] packet = new byte[6 + body.length];
        packet[0] = (byte) 0xAA;
        packet[1] = (byte) 0xC0;
        packet[2] = (byte) (body.length >> 8);
        packet[3] = (byte) body.length;
        System.arraycopy(body, 0, packet, 6, body.length);
        return packet;
    }

    public static byte[] frame(int flags, int command, int child, int count, int index, int session, byte[] payload) {
        byte[] frame = new byte[HEADER_LENGTH + payload.length];
        frame[0] = 2;
        frame[1] = 1;
        frame[2] = (byte) flags;
        frame[3] = (byte) command;
        frame[4] = (byte) child;
        frame[5] = (byte) count;
        frame[6] = (byte) index;
        frame[7] = (byte) session;
        frame[8] = (byte) (session >> 8);
        frame[9] = (byte) (session >> 16);
        frame[10] = (byte) (session >> 24);
        frame[11] = (byte) payload.length;
        frame[12] = (byte) (payload.length >> 8);
        System.arraycopy(payload, 0, frame, HEADER_LENGTH, payload.length);
        return frame;
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? parse(x[i]) : 0;
            int q = i < y.length ? parse(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }

    private static int parse(String part) {
        try {
            return Integer.parseInt(part.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String key(int command, int child) {
        return command + "/" + child;
    }

    /** A message being put together from its packets. */
    private static final class Task {
        final int command;
        final int childCommand;
        final int sessionId;
        final boolean answer;
        final byte[][] chunks;
        final List<Integer> lose;
        boolean ended;

        Task(int command, int childCommand, int sessionId, boolean answer, int count, List<Integer> lose) {
            this.command = command;
            this.childCommand = childCommand;
            this.sessionId = sessionId;
            this.answer = answer;
            this.chunks = new byte[count][];
            this.lose = lose;
        }

        void add(int index, byte[] payload) {
            if (index >= chunks.length) {
                return;
            }
            if (lose != null && lose.remove(Integer.valueOf(index))) {
                return;
            }
            chunks[index] = payload;
        }

        List<Integer> missing() {
            List<Integer> list = new ArrayList<>();
            for (int i = 0; i < chunks.length; i++) {
                if (chunks[i] == null) {
                    list.add(i);
                }
            }
            return list;
        }

        byte[] join() {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            for (byte[] chunk : chunks) {
                if (chunk != null) {
                    out.write(chunk, 0, chunk.length);
                }
            }
            return out.toByteArray();
        }
    }
}
