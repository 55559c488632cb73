// Stand-in for MPAndroidChart's BarEntry: a bar's height (y) at a position (x).
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {

    public BarEntry(float x, float y) {
        super(x, y);
    }
}
