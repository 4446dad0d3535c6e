/*
 * A callback contract that receives raw byte payloads tagged with a UUID, plus a switch for the
 * notifying state.
 */
package app.callback;

import java.util.UUID;

public interface UuidDataListener
{
    void onDataReceived(UUID uuid, byte[] data);
    void setNotifying(boolean status);
}
