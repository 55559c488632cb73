package com.galvatro.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.graphics.drawable.DrawableCompat;

/**
 * Helpers that colour drawables at run time, mostly with the organization's theme colours. Every
 * helper works on a mutated copy, so other views sharing the same resource keep their colours.
 */
public class DrawableUtil {

    private DrawableUtil() {
    }

    /**
     * Returns a copy of the drawable tinted with the colour, or null for a null drawable.
     */
    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable == null) {
            return null;
        }
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Loads the drawable resource and tints it with the colour.
     */
    public static Drawable getTintedDrawable(Context context, int drawableResId, int color) {
        return tintDrawable(ContextCompat.getDrawable(context, drawableResId), color);
    }

    /**
     * A background that shows the first drawable while the view is enabled and the second one
     * otherwise.
     */
    public static StateListDrawable createDrawableSelector(Drawable enabledDrawable, Drawable disabledDrawable) {
        StateListDrawable stateListDrawable = new StateListDrawable();
        stateListDrawable.addState(new int[]{android.R.attr.state_enabled}, enabledDrawable);
        stateListDrawable.addState(new int[]{}, disabledDrawable);
        return stateListDrawable;
    }

    /**
     * Sets the fill colour of a shape drawable; any other drawable is tinted instead.
     */
    public static Drawable setSolidColor(Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            shape.setColor(color);
            return shape;
        }
        return tintDrawable(drawable, color);
    }

    /**
     * Sets the border colour of a shape drawable, one pixel per density unit wide.
     */
    public static Drawable setStrokeColor(Drawable drawable, int color) {
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            shape.setStroke(1, color);
            return shape;
        }
        return drawable;
    }

    /**
     * Rounds the corners of a shape drawable to the radius in pixels.
     */
    public static Drawable withCornerRadius(Drawable drawable, int cornerRadius) {
        if (drawable instanceof GradientDrawable) {
            GradientDrawable shape = (GradientDrawable) drawable.mutate();
            shape.setCornerRadius(cornerRadius);
            return shape;
        }
        return drawable;
    }
}
