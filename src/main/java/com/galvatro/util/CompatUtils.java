/*
 * Static helpers that recolour Android widgets through colour state lists and tint modes, plus two
 * conversions: drawable to bitmap and density units to pixels. The two private builders make the
 * state lists that the public tint methods apply through the support library. Each public view
 * method returns without effect for a null view. The cursor helper alone depends on private
 * TextView fields reached by reflection.
 */
package com.galvatro.util;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.util.TypedValue;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;

/**
 * Tinting helpers that work on every API level the app supports.
 */
public class CompatUtils {

    /**
     * Not instantiable; every member is static.
     */
    private CompatUtils() {
    }

    /**
     * Entries are matched in order and the first match wins, so the checked entry must come before
     * the empty set, which matches any state.
     */
    private static ColorStateList checkedStateList(int checkedColor, int uncheckedColor) {
        return new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_checked}, new int[]{}},
                new int[]{checkedColor, uncheckedColor});
    }

    /**
     * Disabled comes first so it wins over focus. A disabled, focused view matches the first entry
     * and gets disabledColor, and an enabled, focused one matches the second. Any other enabled
     * state falls to the empty set and also gets enabledColor.
     */
    private static ColorStateList enabledStateList(int enabledColor, int disabledColor) {
        return new ColorStateList(
                new int[][]{new int[]{-android.R.attr.state_enabled}, new int[]{android.R.attr.state_focused},
                        new int[]{}},
                new int[]{disabledColor, enabledColor, enabledColor});
    }

    /**
     * Colours a check box or radio button: checkedColor when checked, uncheckedColor otherwise.
     */
    public static void setButtonTint(int checkedColor, int uncheckedColor, CompoundButton button) {
        if (button != null) {
            CompoundButtonCompat.setButtonTintList(button, checkedStateList(checkedColor, uncheckedColor));
        }
    }

    /**
     * Tints the view's background: activeColor while it is enabled, disabledColor otherwise.
     */
    public static void setBackgroundTint(int activeColor, int disabledColor, View view) {
        if (view != null) {
            ViewCompat.setBackgroundTintList(view, enabledStateList(activeColor, disabledColor));
            // SRC_IN keeps the background's own alpha shape and replaces its colours with the
            // tint.
            ViewCompat.setBackgroundTintMode(view, PorterDuff.Mode.SRC_IN);
        }
    }

    /**
     * Colours the hint and the underline of a text input layout.
     */
    public static void setTextInputLayoutColor(TextInputLayout textInputLayout, int color) {
        if (textInputLayout == null) {
            return;
        }
        ColorStateList colorStateList = ColorStateList.valueOf(color);
        textInputLayout.setDefaultHintTextColor(colorStateList);
        textInputLayout.setHintTextAppearance(android.R.style.TextAppearance_Small);
        if (textInputLayout.getEditText() != null) {
            // The underline is the edit text's background, so tinting that background gives it the
            // hint's colour.
            ViewCompat.setBackgroundTintList(textInputLayout.getEditText(), colorStateList);
        }
    }

    /**
     * Colours the text cursor of an edit text. The cursor drawable is private to TextView, so
     * this reaches it by reflection and keeps the default cursor when that fails.
     */
    public static void setEditTextCursorColor(EditText editText, int color) {
        if (editText == null) {
            return;
        }
        try {
            Field cursorResField = TextView.class.getDeclaredField("mCursorDrawableRes");
            cursorResField.setAccessible(true);
            int cursorRes = cursorResField.getInt(editText);
            Field editorField = TextView.class.getDeclaredField("mEditor");
            editorField.setAccessible(true);
            Object editor = editorField.get(editText);
            // mutate() gives this drawable its own state, so the colour filter does not spread to
            // other users of the same cursor resource.
            Drawable cursor = editText.getContext().getResources().getDrawable(cursorRes).mutate();
            cursor.setColorFilter(color, PorterDuff.Mode.SRC_IN);
            Field cursorField = editor.getClass().getDeclaredField("mCursorDrawable");
            cursorField.setAccessible(true);
            // Both slots of the editor's cursor array get the same tinted drawable.
            cursorField.set(editor, new Drawable[]{cursor, cursor});
        } catch (Exception ignored) {
            // The platform keeps its own cursor colour.
        }
    }

    /**
     * Returns the drawable's own bitmap when it has one. Otherwise it renders the drawable into a
     * new ARGB_8888 bitmap at its intrinsic size, and sets the drawable's bounds to that size as a
     * side effect. The drawable must not be null.
     */
    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without an intrinsic size report -1, and createBitmap rejects sizes below 1,
        // so each side is at least one pixel.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Scales by the display density: 16 dp at density 2.0 gives 32.0 px.
     */
    public static float dpToPx(Context context, float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
