// Stand-in for the Actions OTA SDK (com.actions.bluetooth.ota): what a device reports about itself.
package com.actions.bluetooth.ota;

public class RemoteStatus {
    public String boardName;
    public String versionName;
}
