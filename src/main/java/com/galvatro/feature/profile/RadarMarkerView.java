/*
 * Marker for an MPAndroidChart chart that shows the highlighted point's label and value in a text
 * view, drawn above the point.
 */
package com.galvatro.feature.profile;

import android.content.Context;
import android.widget.TextView;

import com.galvatro.R;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

import java.util.List;

public class RadarMarkerView extends MarkerView {
    private TextView contentView = null;
    private List<String> labels = null;

    public RadarMarkerView(Context context, int layoutResource, List<String> labels) {
        super(context, layoutResource);
        contentView = (TextView) findViewById(R.id.tvContent);
        this.labels = labels;
    }

    @Override
    public void refreshContent(Entry entry, Highlight highlight) {
        String content = null;
        if(entry != null && highlight != null) {
            // The highlight's x picks the label, and the shown value is half the entry's y,
            // truncated: x 2.0, y 7 gives labels.get(2) + " : 3".
            content = labels.get((int)highlight.getX()) + " : " + (int)(entry.getY()/2);
        } else if(entry == null && highlight != null) {
            // With a highlight but no entry, the label is shown with 0.
            content = labels.get((int)highlight.getX()) + " : " + 0;
        }
        // When highlight is null the text keeps its previous value.
        if(content != null) {
            contentView.setText(content);
        }
        super.refreshContent(entry, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Centres the marker horizontally on the point and lifts it its own height plus 10 px
        // above it; width 120 gives x offset -60.
        return new MPPointF(-(getWidth() / 2), -getHeight() - 10);
    }
}
