// Stand-in for the navigation SDK's indoor-parking free-stall state: its state (DYNAMIC_CLOSED when the dynamic stall count is closed) and its tip show type.
package com.baidu.navisdk.ui.routeguide.model;

public class RGRemainStallModel {
    public static final int DYNAMIC_CLOSED = 0;

    public int state = DYNAMIC_CLOSED;

    /** The show type of the parking tip the stall info belongs to. */
    public int type;
}
