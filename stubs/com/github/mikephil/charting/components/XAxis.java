// Stand-in for MPAndroidChart (com.github.mikephil.charting): the x-axis.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    /** Where the labels are drawn. */
    public enum XAxisPosition {
        BOTTOM
    }

    private XAxisPosition mPosition = XAxisPosition.BOTTOM;

    public void setPosition(XAxisPosition pos) {
        mPosition = pos;
    }

    public XAxisPosition getPosition() {
        return mPosition;
    }
}
