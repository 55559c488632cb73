/*
 * Finds the required toolbar in the activity's decor view, assigns it to the activity's field, and
 * keeps the activity so that unbind can clear that field. A missing toolbar view makes the lookup
 * throw. A second unbind throws IllegalStateException because the target is already null.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PostToDifferentTypeActivity_ViewBinding implements Unbinder {
    private PostToDifferentTypeActivity target;

    @UiThread
    public PostToDifferentTypeActivity_ViewBinding(PostToDifferentTypeActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PostToDifferentTypeActivity_ViewBinding(PostToDifferentTypeActivity target, View source) {
        this.target = target;

        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        PostToDifferentTypeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is cleared before the field, so any later unbind call fails fast.
        this.target = null;

        target.mToolbar = null;
    }
}
