// Stand-in for MPAndroidChart's RadarEntry: a value on a radar chart; its spoke is its index in the set.
package com.github.mikephil.charting.data;

public class RadarEntry extends Entry {

    public RadarEntry(float value) {
        super(0f, value);
    }
}
