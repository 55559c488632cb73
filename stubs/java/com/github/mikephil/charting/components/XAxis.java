// Stand-in for MPAndroidChart's XAxis: the horizontal axis (the spokes' labels on a radar chart).
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    private XAxisPosition position = XAxisPosition.BOTTOM;

    /** Only BOTTOM is used, and the bar chart draws its x labels there. */
    public enum XAxisPosition {
        BOTTOM
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
