/*
 * Connects SignUpViaDeeplinkActivity to its views and resources. It requires a toolbar view in the
 * layout and resolves the toolbar colour once, when binding happens. unbind clears only the
 * toolbar reference.
 */
package com.galvatro.feature.signup.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SignUpViaDeeplinkActivity_ViewBinding implements Unbinder {
    private SignUpViaDeeplinkActivity target;

    @UiThread
    public SignUpViaDeeplinkActivity_ViewBinding(SignUpViaDeeplinkActivity target) {
        // Uses the window's decor view as the root for the view lookup.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SignUpViaDeeplinkActivity_ViewBinding(SignUpViaDeeplinkActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the layout has no toolbar with this id.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mToolbarColor = ContextCompat.getColor(source.getContext(), R.color.new_sign_up_background);
    }

    @Override
    @CallSuper
    public void unbind() {
        SignUpViaDeeplinkActivity target = this.target;
        // A second unbind call throws, because target has already been cleared to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mToolbar = null;
    }
}
