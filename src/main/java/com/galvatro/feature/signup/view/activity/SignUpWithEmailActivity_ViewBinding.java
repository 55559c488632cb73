/*
 * Connects SignUpWithEmailActivity to its views and resources. It requires a toolbar view and
 * resolves the toolbar colour and the sign-up title string once, from the source view's context.
 * unbind clears only the toolbar reference, so the colour and title keep their values.
 */
package com.galvatro.feature.signup.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SignUpWithEmailActivity_ViewBinding implements Unbinder {
    private SignUpWithEmailActivity target;

    @UiThread
    public SignUpWithEmailActivity_ViewBinding(SignUpWithEmailActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpWithEmailActivity_ViewBinding(SignUpWithEmailActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no toolbar with this id.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mToolbarColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
        target.mSignUpTitle = res.getString(R.string.launcher_btnText_signup);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpWithEmailActivity target = this.target;
        // A second unbind call throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
