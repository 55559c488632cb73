/*
 * Draws a speedometer needle of one of several shapes onto a canvas. The needle always points
 * straight up from the given centre, so the caller aims it by rotating the canvas first. Width and
 * colour can change after construction and are read on each draw, but the shape type is fixed. One
 * Paint and one Path are reused across draw calls.
 */
package com.galvatro.view.speedview.Indicators;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * The needle of a {@link com.galvatro.view.speedview.SpeedView}: it is drawn pointing straight up
 * from the centre, and the speed view rotates the canvas to the current speed.
 */
public class Indicator {

    /**
     * The needle shapes a speed view can show.
     */
    public enum Indicators {
        NoIndicator, NormalIndicator, NormalSmallIndicator, TriangleIndicator, SpindleIndicator,
        LineIndicator, HalfLineIndicator, QuarterLineIndicator
    }

    /**
     * Final, so a different shape needs a new Indicator; SpeedView.setIndicator does this.
     */
    private final Indicators type;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private float width;
    private int color;

    public Indicator(Indicators type, float width, int color) {
        this.type = type;
        this.width = width;
        this.color = color;
        paint.setStyle(Paint.Style.FILL);
    }

    public Indicators getType() {
        return type;
    }

    public void setWidth(float width) {
        this.width = width;
    }

    public float getWidth() {
        return width;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    /**
     * Draws the needle for a dial of the given radius around (centerX, centerY).
     */
    public void draw(Canvas canvas, float centerX, float centerY, float radius) {
        // NoIndicator returns before anything is painted, including the hub circle.
        if (type == Indicators.NoIndicator) {
            return;
        }
        paint.setColor(color);
        float length;
        // Needle length is a fraction of the radius. With radius 200, NormalSmall gives 120,
        // HalfLine 100 and QuarterLine 50. Every other type, Line included, gives 170.
        switch (type) {
            case NormalSmallIndicator:
                length = radius * 0.6f;
                break;
            case HalfLineIndicator:
                length = radius * 0.5f;
                break;
            case QuarterLineIndicator:
                length = radius * 0.25f;
                break;
            default:
                length = radius * 0.85f;
                break;
        }
        float half = width / 2f;
        // The path is shared between calls, so it must be reset; otherwise earlier shapes would
        // still be in it and be filled again.
        path.reset();
        switch (type) {
            case LineIndicator:
            case HalfLineIndicator:
            case QuarterLineIndicator:
                // Line types are a plain bar from the centre upward, and they return early, so
                // they get no hub circle.
                canvas.drawRect(centerX - half, centerY - length, centerX + half, centerY, paint);
                return;
            case TriangleIndicator:
                // The triangle ignores length: its tip sits on the dial edge and its base is
                // width*2 below it. With radius 200 and width 12, the tip is 200 above the centre
                // and the base 176 above, so it floats clear of the hub.
                path.moveTo(centerX, centerY - radius);
                path.lineTo(centerX - half, centerY - radius + width * 2);
                path.lineTo(centerX + half, centerY - radius + width * 2);
                break;
            case SpindleIndicator:
                // A diamond, widest (width) at half the length and pointed at both the centre and
                // the tip.
                path.moveTo(centerX, centerY);
                path.lineTo(centerX - half, centerY - length / 2f);
                path.lineTo(centerX, centerY - length);
                path.lineTo(centerX + half, centerY - length / 2f);
                break;
            default:
                path.moveTo(centerX - half, centerY);
                path.lineTo(centerX, centerY - length);
                path.lineTo(centerX + half, centerY);
                break;
        }
        path.close();
        canvas.drawPath(path, paint);
        // The hub's radius equals the full width, twice the needle's half-width, so it covers the
        // needle's base.
        canvas.drawCircle(centerX, centerY, width, paint);
    }
}
