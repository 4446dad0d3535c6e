// Stand-in for the BES OTA SDK (channel): the contract of a link driver (BLE, SPP, USB) and of whoever listens to it.
package channel;

import java.util.List;

import device.DeviceInfo;
import model.Protocol;
import sdk.message.DataMessage;

public interface ChannelDriver {

    List<Protocol> getSupportedProtocols();

    void connect(DeviceInfo device, ChannelListener listener);

    void disconnect(DeviceInfo device);

    void addListener(ChannelListener listener);

    void removeListener(ChannelListener listener);

    interface ChannelListener {
        /** status 666 once connected, 444 once disconnected. */
        void onStatusChanged(DeviceInfo device, int status, Protocol protocol);

        void onDataReceived(DataMessage message);

        void onSendProgress(int currentLength, int totalLength);

        void onMtuChanged(int value);

        /** A write finished: 667 once written, 445 when it failed. */
        default void onWriteResult(int status) {
        }
    }
}
