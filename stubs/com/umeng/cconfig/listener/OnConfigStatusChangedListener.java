// Stand-in for the Umeng remote config SDK (com.umeng.cconfig.listener): told when a fetch of the remote values has completed and when fetched values have been made active.
package com.umeng.cconfig.listener;

public interface OnConfigStatusChangedListener {

    void onFetchComplete();

    void onActiveComplete();
}
