/*
 * Binds the single bottom-sheet layout of a GroupDetailedV2Activity, either from a given root view
 * or from the activity window's decor view, and clears it on unbind.
 */
package com.galvatro.feature.groupDetailsCardV2.view.activity;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class GroupDetailedV2Activity_ViewBinding implements Unbinder {
    private GroupDetailedV2Activity target;

    @UiThread
    public GroupDetailedV2Activity_ViewBinding(GroupDetailedV2Activity target, View source) {
        this.target = target;

        target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_groupDetail_mediaBottomSheet, "field \'mLayoutMediaBottomSheet\'", ConstraintLayout.class);
    }

    @UiThread
    public GroupDetailedV2Activity_ViewBinding(GroupDetailedV2Activity target) {
        // The decor view is the window's top view, so the lookup searches the whole activity
        // content; the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    public void unbind() {
        GroupDetailedV2Activity target = this.target;
        // A second unbind throws, because target is set to null on the first.
        if(target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mLayoutMediaBottomSheet = null;
        }
    }
}
