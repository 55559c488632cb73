/*
 * Fills the activity's toolbar and bottom sheet container from a view tree and reads its string
 * fields from resources. Unbinding later clears only the view fields.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PathwayListActivity_ViewBinding implements Unbinder {

    private PathwayListActivity target;

    @UiThread
    public PathwayListActivity_ViewBinding(PathwayListActivity target) {
        // With no view given, the window's decor view is used as the root to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PathwayListActivity_ViewBinding(PathwayListActivity target, View source) {
        this.target = target;
        // The lookup throws if the id is missing or has another type, and the field description is
        // used in that error message.
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_commonActivity_mediaBottomSheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
        // Strings are read once, at bind time, from the resources of the view's context.
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mTypeOfAssignmentString = resources.getString(R.string.user_assign_to);
        target.mTypeOfAssignmentGroupString = resources.getString(R.string.user_assign_dialog_group_message);
        target.mTypeOfAssignmentIndividualString = resources.getString(R.string.user_assign_dialog_member_message);
        target.mPathwaysStr = resources.getString(R.string.pathways);
        target.mSuccessfulAssignmentLabel = resources.getString(R.string.successful_assignment_label);
        target.mPostToChannelSuccessfulMsg = resources.getString(R.string.post_to_channel_successful);
        target.mAssignedCardString = resources.getString(R.string.assigned_card_string);
        target.mSharedCardString = resources.getString(R.string.shared_card_string);
        target.mPleaseNoteStr = resources.getString(R.string.please_note);
        target.mMarkAsIncompleteMessageStr = resources.getString(R.string.mark_as_incomplete_message_text);
        target.mConfirmStr = resources.getString(R.string.assign_confirm_text);
        target.mCancelLabel = resources.getString(R.string.cancel_label);
    }

    @Override
    @CallSuper
    public void unbind() {
        PathwayListActivity target = this.target;
        // A second unbind throws because target was already cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only views are cleared; the string fields keep their values after unbinding.
        target.mToolbar = null;
        target.mLayoutMediaBottomSheet = null;
    }
}
