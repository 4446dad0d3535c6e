package base;

import com.google.gson.Gson;

/**
 * A message body as received (JSON text), read out as an object of the type asked for.
 */
public class BaseModel {
    private String data;

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    /** The body parsed with Gson; null when there is no body. */
    public <T> T getData(Class<T> type) {
        return data == null ? null : new Gson().fromJson(data, type);
    }
}
