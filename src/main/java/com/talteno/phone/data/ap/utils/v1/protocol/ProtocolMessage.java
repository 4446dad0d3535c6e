/*
 * Contract for a framed message: one-byte command and content type, a text body, and a result
 * callback.
 */
package com.talteno.phone.data.ap.utils.v1.protocol;

import java.io.Serializable;

import com.talteno.phone.data.bluetooth.Callback;

public interface ProtocolMessage extends Serializable {
    byte getCommand();

    String getBody();

    byte getContentType();

    void setCallback(Callback callback);
}
