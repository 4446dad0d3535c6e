// Stand-in for the BES OTA SDK (sdk.message): a frame passed between a link and its listener.
package sdk.message;

public class DataMessage {

    private Object data;
    private boolean valid;
    private boolean received;

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    public void setReceived(boolean received) {
        this.received = received;
    }
}
