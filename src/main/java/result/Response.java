package result;

import com.talteno.phone.data.ap.utils.v1.protocol.ContentType;
import com.talteno.phone.data.ap.utils.v1.protocol.ProtocolMessage;
import com.talteno.phone.data.bluetooth.Callback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The phone's answer to the sender of a file: a code (0 for success) and a message, sent as a
 * JSON MessageCodec frame.
 */
public class Response implements ProtocolMessage {
    /** The command byte of an answer frame. */
    public static final byte COMMAND = 2;

    private final int code;
    private final String msg;

    public Response(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    @Override
    public byte getCommand() {
        return COMMAND;
    }

    @Override
    public String getBody() {
        try {
            return new JSONObject().put("code", code).put("msg", msg).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public byte getContentType() {
        return (byte) ContentType.JSON.getCode();
    }

    @Override
    public void setCallback(Callback callback) {
    }
}
