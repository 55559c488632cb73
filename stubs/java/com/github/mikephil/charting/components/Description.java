// Stand-in for MPAndroidChart's Description: the chart's description text (not drawn here; the code only turns it off).
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
