/*
 * Builds a horizontal pill-shaped button in code: a 24dp icon and an optional single-line white
 * label sit inside 8dp padding on a rounded, accent-coloured GradientDrawable. The setters change
 * the child views and the drawable created in the constructor: icon, label text, label visibility
 * and fill colour.
 */
package com.galvatro.util.customviews;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;

import com.galvatro.R;

/**
 * A round play button that can stretch into a pill with a label beside its icon (for instance the
 * remaining time of an audio card).
 */
public class AnimatedFab extends LinearLayout {

    private final AppCompatImageView iconView;
    private final AppCompatTextView textView;
    /**
     * One drawable instance is kept so later colour changes recolour the background already set on
     * the view.
     */
    private final GradientDrawable background = new GradientDrawable();

    public AnimatedFab(Context context) {
        this(context, null);
    }

    public AnimatedFab(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnimatedFab(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // With 8dp padding around the 24dp icon, the button is 40dp tall and, while the label is
        // gone, 40dp wide, so it is a circle.
        int padding = dp(8);
        setPadding(padding, padding, padding, padding);

        background.setShape(GradientDrawable.RECTANGLE);
        // 28dp is more than half the 40dp height, which keeps both ends fully rounded when the
        // label widens the button.
        background.setCornerRadius(dp(28));
        background.setColor(ContextCompat.getColor(context, R.color.colorAccent));
        ViewCompat.setBackground(this, background);
        ViewCompat.setElevation(this, dp(4));

        iconView = new AppCompatImageView(context);
        addView(iconView, new LayoutParams(dp(24), dp(24)));

        textView = new AppCompatTextView(context);
        textView.setTextColor(ContextCompat.getColor(context, android.R.color.white));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams textParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        textParams.leftMargin = dp(8);
        // The label starts gone, so a new button stays round until setFabTextVisibility shows it.
        textView.setVisibility(GONE);
        addView(textView, textParams);
        // The layout itself takes the clicks, so a listener set on it fires when the icon or label
        // is tapped.
        setClickable(true);
    }

    private int dp(int value) {
        // The cast truncates: at density 1.33, dp(8) is 10.64 pixels and becomes 10.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public void setFabBackgroundColor(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setFabIcon(int drawableResId) {
        iconView.setImageResource(drawableResId);
    }

    public void setFabText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getFabText() {
        return textView.getText();
    }

    /**
     * Shows or hides the label; a hidden label leaves a round button.
     */
    public void setFabTextVisibility(int visibility) {
        textView.setVisibility(visibility);
    }

    public int getFabTextVisibility() {
        return textView.getVisibility();
    }
}
