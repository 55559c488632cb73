// Stand-in for the broadcaster SDK's SurfaceViewWithAutoAR: a SurfaceView kept at a set aspect ratio.
package com.galdalio.broadcaster;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

/**
 * With numerator and denominator set (width : height), the view fits that ratio inside the space
 * it is given, or with cropToParent fills the space and overflows it. Without them it measures
 * like a plain SurfaceView. The attributes (those of com.galdalio.broadcaster.lib.R) are read by
 * name, as literal values, so the stubs compile without that R class, which is app source.
 */
public class SurfaceViewWithAutoAR extends SurfaceView {
    private static final String APP = "http://schemas.android.com/apk/res-auto";
    private final int numerator;
    private final int denominator;
    private final boolean cropToParent;

    public SurfaceViewWithAutoAR(Context context) {
        this(context, null);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SurfaceViewWithAutoAR(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        numerator = attrs != null ? attrs.getAttributeIntValue(APP, "numerator", 0) : 0;
        denominator = attrs != null ? attrs.getAttributeIntValue(APP, "denominator", 0) : 0;
        cropToParent = attrs != null && attrs.getAttributeBooleanValue(APP, "cropToParent", false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
        if (numerator <= 0 || denominator <= 0 || width == 0 || height == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        float ratio = (float) numerator / denominator;
        boolean wider = width > height * ratio;
        if (wider != cropToParent) width = Math.round(height * ratio); else height = Math.round(width / ratio);
        setMeasuredDimension(width, height);
    }
}
