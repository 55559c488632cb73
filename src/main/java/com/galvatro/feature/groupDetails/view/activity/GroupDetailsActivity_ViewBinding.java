/*
 * Binds GroupDetailsActivity to its layout for ButterKnife. The constructor finds the media bottom
 * sheet layout under the given root view and copies six string resources into the activity's
 * fields. unbind clears only the view reference and marks the binding as cleared, so a second call
 * throws IllegalStateException.
 */
package com.galvatro.feature.groupDetails.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupDetailsActivity_ViewBinding implements Unbinder {
    private GroupDetailsActivity target;

    @UiThread
    public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target) {
        // With no root view given, the window's decor view serves as the root, so the whole
        // activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public GroupDetailsActivity_ViewBinding(GroupDetailsActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view is not a
        // ConstraintLayout; the quoted field name goes into that error message.
        target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_group_detail_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
        Context context = source.getContext();
        Resources resources = context.getResources();
        target.mGroupListTitle = resources.getString(R.string.assign_group_list_title);
        target.mAssignGroupMemberListTitle = resources.getString(R.string.assign_group_member_list_title);
        target.mExceptionMessageNotFound = resources.getString(R.string.exception_message_not_found);
        target.mVideostreamResourceRecordingErrorMessage = resources.getString(R.string.videostream_resource_recording_error_message);
        target.mVideoStreamErrorMessage = resources.getString(R.string.videostream_error_message);
        target.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
    }

    @Override
    @CallSuper
    public void unbind() {
        GroupDetailsActivity target = this.target;
        // A null target means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view reference is cleared; the string fields keep their values.
        target.mLayoutMediaBottomSheet = null;

    }
}
