package com.galvatro.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.graphics.ColorUtils;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.content.res.AppCompatResources;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.galvatro.R;

/**
 * Utility class for ActionBar presentation.
 * Handles theme color application and style updates.
 */
public class ActionBarUtil {
    /**
     * Returns the header icon color from the theme.
     */
    public static int getThemeColor(Context context, int role) {
        // A null context or an auth activity always yields white. Callers treat white as "pick
        // black or white from the header luminance".
        if (context == null || PresentationUtility.isAuthActivity(context)) {
            return Color.WHITE;
        }
        return PresentationUtility.getStoredHeaderIconColor(context, role);
    }

    public static void applyToolbarColors(Context context, Toolbar toolbar, boolean isSelectionMode, String selectionModeColor, int role) {
        // Outside selection mode nothing is recoloured here, not even the status bar.
        if (context == null || !isSelectionMode) return;

        if (toolbar != null) {
            // Color.parseColor throws IllegalArgumentException on a string it can't parse, such as
            // an empty one.
            String actionBarStyle = selectionModeColor != null ? selectionModeColor :  PresentationUtility.getStoredHeaderColor(context, role);
            toolbar.setBackgroundColor(Color.parseColor(actionBarStyle));
            toolbar.setTitleTextColor(getContrastingTextColor(context, selectionModeColor, role));
            toolbar.setSubtitleTextColor(getContrastingTextColor(context, selectionModeColor, role));
        }
        // Runs even when toolbar is null. The context must be an AppCompatActivity or the cast
        // throws.
        setStatusBarColor((AppCompatActivity) context, Color.parseColor(selectionModeColor != null ? selectionModeColor : PresentationUtility.getStoredHeaderColor(context, role)));
    }

    /**
     * Sets up the Toolbar with theme-aware colors and style, and configures navigation behavior.
     *
     * @param context The context (should be an instance of AppCompatActivity).
     * @param toolbar The Toolbar to set up.
     * @param title The title to display in the Toolbar.
     * @param showHomeAsUp Whether to show the Up button in the ActionBar.
     */
    public static void setupActionBar(Context context, Toolbar toolbar, String title, boolean showHomeAsUp, boolean isSelectionMode, String selectionModeColor, int role) {

        if (context == null || toolbar == null) return;
        applyToolbarColors(context, toolbar, isSelectionMode, selectionModeColor, role);

        // Same cast precondition as applyToolbarColors.
        AppCompatActivity activity = (AppCompatActivity) context;
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            if (showHomeAsUp) {
                // The arrow is tinted in every mode, not only in selection mode.
                Drawable upArrow = ActionBarUtil.tintDrawable(
                        AppCompatResources.getDrawable(context, R.drawable.search_back_icon),
                        getContrastingTextColor(context, selectionModeColor, role)
                );
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            if (PresentationUtility.hasText(title)) {
                actionBar.setTitle(title);
            }
            // Elevation is dropped only when a non-empty selection colour is given.
            if (PresentationUtility.hasText(selectionModeColor)) {
                ActionBarUtil.removeActionBarElevation(actionBar);
            }

        }
    }

    /**
     * Same steps as setupActionBar, but the Up indicator is the close icon.
     */
    public static void setupCloseActionBar(Context context, Toolbar toolbar, String title, boolean showHomeAsUp, boolean isSelectionMode, String selectionModeColor, int role) {

        if (context == null || toolbar == null) return;
        applyToolbarColors(context, toolbar, isSelectionMode, selectionModeColor, role);

        AppCompatActivity activity = (AppCompatActivity) context;
        activity.setSupportActionBar(toolbar);
        ActionBar actionBar = activity.getSupportActionBar();

        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
            if (showHomeAsUp) {
                Drawable upArrow = ActionBarUtil.tintDrawable(
                        AppCompatResources.getDrawable(context, R.drawable.icon_close),
                        getContrastingTextColor(context, selectionModeColor, role)
                );
                actionBar.setHomeAsUpIndicator(upArrow);
            }
            if (PresentationUtility.hasText(title)) {
                actionBar.setTitle(title);
            }
            if (PresentationUtility.hasText(selectionModeColor)) {
                ActionBarUtil.removeActionBarElevation(actionBar);
            }

        }
    }


    public static void removeActionBarElevation(ActionBar actionBar) {
        if (actionBar != null) {
            actionBar.setElevation(0);
        }
    }

    /**
     * Applies a darkened header color to the status bar (only for API 21+).
     *
     * @param activity The activity whose status bar color should be updated.
     */
    public static void setStatusBarColor(Activity activity, int headerColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // The status bar colour shows only with translucent status cleared and system bar
            // backgrounds drawn, hence both flags before the colour.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ActionBarUtil.getDarkerColor(headerColor));
        }
    }
    /**
     * Multiplies HSV value by 0.8. Example: #FF0000 has value 1.0, becomes 0.8, giving #CC0000
     * (255 × 0.8 = 204). HSVToColor returns an opaque colour, so any input alpha is dropped.
     */
    public static int getDarkerColor(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] *= 0.8f; // Darken
        return Color.HSVToColor(hsv);
    }

    /**
     * Returns the theme color, or black or white depending on the luminance of the action bar color
     * when the theme color is white or not opaque.
     *
     * @return The text color to use on the action bar.
     */
    public static int getContrastingTextColor(Context context, String selectionModeColor, int role) {
        int contrast = getThemeColor(context, role);

        // Color.WHITE is -1 as an int, so this holds for white and for any colour whose alpha is
        // 0x7F or less (non-negative ints). Example: 0x7F000000 is replaced, 0x80FFFFFF is kept.
        if (contrast >= Color.WHITE) {
            // Unlike applyToolbarColors, an empty selection colour falls back to the stored header
            // colour.
            String actionBarStyle = PresentationUtility.hasText(selectionModeColor) ? selectionModeColor : PresentationUtility.getStoredHeaderColor(context, role);
            int bg = Color.parseColor(actionBarStyle);
            contrast = isLightColor(bg) ? Color.BLACK : Color.WHITE;
        }
        return contrast;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        if (drawable != null) {
            drawable.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        }
        return drawable;
    }

    /**
     * Threshold 0.5 on relative luminance; exactly 0.5 counts as dark. Example: #808080 has
     * luminance about 0.22, so it is dark and gets white text.
     */
    public static boolean isLightColor(int color) {
        // Use Color.luminance for API 24 (Nougat) and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Color.luminance(color) > 0.5;
        } else {
            // Fallback to ColorUtils (support library) for older versions
            return ColorUtils.calculateLuminance(color) > 0.5;
        }
    }

    public static void applyColorFilter(Context context, Drawable drawable, int role) {
        if (drawable != null) {
            int primaryTextColorCode = getThemeColor(context, role);
            // Same contrast rule as getContrastingTextColor, but always against the stored header
            // colour, never a selection colour.
            if(primaryTextColorCode >= Color.WHITE){
                primaryTextColorCode = isLightColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, role))) ? Color.BLACK : Color.WHITE;
            }
            drawable.setColorFilter(primaryTextColorCode, PorterDuff.Mode.SRC_ATOP);
        }
    }

    /**
     * Same colour choice as applyColorFilter, set as a tint instead of a colour filter.
     */
    public static void applyTint(Context context, Drawable drawable, int role) {
        if (drawable != null) {
            int primaryTextColorCode = getThemeColor(context, role);
            if(primaryTextColorCode >= Color.WHITE){
                primaryTextColorCode = isLightColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, role))) ? Color.BLACK : Color.WHITE;
            }
            DrawableCompat.setTint(drawable, primaryTextColorCode);
        }
    }
    public static int getContrastingColor(Context context, int role) {
        // A null context returns white without the luminance check.
        if (context == null) return Color.WHITE;

        int primaryTextColorCode = getThemeColor(context, role);
        if(primaryTextColorCode >= Color.WHITE){
            primaryTextColorCode = isLightColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, role))) ? Color.BLACK : Color.WHITE;
        }
        return primaryTextColorCode;
    }

    public static void setMenuItemIcon(Context context, Drawable icon, MenuItem menuItem, int role) {
        if (menuItem != null && icon != null && context != null) {
            applyTint(context, icon, role);
            menuItem.setIcon(icon);
        }
    }

    public static void setMenuItemTitleColor(Context context, MenuItem menuItem, int role) {
        SpannableString spanString = new SpannableString(menuItem.getTitle());
        // The span covers the whole title.
        spanString.setSpan(new ForegroundColorSpan(getContrastingColor(context, role)), 0, spanString.length(), 0); // Set color
        menuItem.setTitle(spanString);
    }

    /**
     * A null drawable passes through applyTint untouched, but imageView must be non-null.
     */
    public static void setImageViewTint(Context context, Drawable drawable, AppCompatImageView imageView, int role) {
        if(context != null) {
            applyTint(context, drawable, role);
            imageView.setImageDrawable(drawable);
        }
    }

    /**
     * Creates a styled TextView for use in `onPrepareOptionsMenu`.
     * Sets the typeface to bold, text color, and text size, then attaches it to the specified menu item.
     *
     * <p>The text color is chosen by checking whether the stored header color is light or dark.
     * It also adjusts the padding for proper alignment and forwards clicks to the listener if provided.</p>
     *
     * @param menu   The menu instance to attach the styled TextView to.
     * @param title  The text to display within the TextView.
     * @param itemId The ID of the menu item to set the action view on.
     * @param listener A View.OnClickListener for the TextView to respond to clicks.
     * @return The created and styled TextView attached to the menu item.
     */
    public static TextView createMenuActionView(Context context, Menu menu, String title, int itemId, View.OnClickListener listener, int role) {
        // Stays null when context is null; callers must handle that.
        TextView menuTextView = null;
        if (context != null) {
            int menuItemPaddingEnd = (int)context.getResources().getDimension(R.dimen.dimen_12dp);
            menuTextView = new TextView(context);
            // toUpperCase() uses the default locale, so the result can differ per device language.
            String uppercaseTitle = title != null ? title.toUpperCase() : title;
            menuTextView.setTypeface(null, Typeface.BOLD);
            menuTextView.setText(uppercaseTitle);
            menuTextView.setTextColor(getContrastingColor(context, role));
            // getDimension already returns pixels scaled for sp, so COMPLEX_UNIT_PX avoids scaling
            // a second time.
            menuTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    context.getResources().getDimension(R.dimen.dimen_16sp));
            menuTextView.setPadding(0, 0, menuItemPaddingEnd, 0);

            // itemId must exist in menu; findItem returns null otherwise and setActionView throws.
            MenuItem menuItem = menu.findItem(itemId);
            menuItem.setActionView(menuTextView);

            // The listener is checked at click time, so a null listener gives a click that does
            // nothing.
            menuTextView.setOnClickListener((view)->invokeClick(listener, view));
        }

        return menuTextView;
    }

    private static void invokeClick(View.OnClickListener listener, View view){
        if(listener != null){
            listener.onClick(view);
        }
    }
    public static void setTextWithContrast(Context context, AppCompatTextView textView, String text, int role) {
        if (textView != null && context != null) {
            textView.setText(text);
            textView.setTextColor(getContrastingColor(context, role));
        }
    }

    /**
     * Unlike setStatusBarColor, the colour is applied as given, not darkened.
     */
    public static void applyStatusBarColor(Activity activity, int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(color);
        }
    }
}
