// Stand-in for the navigation SDK's XiaoDu voice business manager: no destination is being changed by voice here.
package com.baidu.navisdk.ui.routeguide.asr.xdvoice.busi;

public final class XDVoiceBusiManager {
    private static final XDVoiceBusiManager INSTANCE = new XDVoiceBusiManager();

    private XDVoiceBusiManager() {
    }

    public static XDVoiceBusiManager getInstance() {
        return INSTANCE;
    }

    public boolean isModifyingDestination() {
        return false;
    }
}
