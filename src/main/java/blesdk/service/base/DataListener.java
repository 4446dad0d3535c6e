package blesdk.service.base;

import sdk.message.DataMessage;

/**
 * Receives the frames a link delivers.
 */
public interface DataListener {
    void onDataReceived(DataMessage message);
}
