// Stand-in for the BES OTA SDK (model): the stages an OTA run reports through OtaManager.OtaProgressListener.onOtaEvent.
package model;

public enum OtaEvent {
    /** The link is up and the firmware is being sent. */
    STARTED,
    /** All of the firmware was sent. */
    SUCCEEDED,
    /** The run ended on an error (also reported through ConnectionListener.onError). */
    FAILED,
    /** stop() ended the run. */
    CANCELED
}
