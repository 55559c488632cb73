/*
 * Binds ChannelCardActivity's fields: the constructor finds the required media sheet layout by id
 * and copies nine string resources into the activity, and unbind releases the view reference. A
 * second unbind throws because the activity reference is cleared on the first.
 */
package com.galvatro.feature.channelCard.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class ChannelCardActivity_ViewBinding implements Unbinder {
    private ChannelCardActivity activity;

    @UiThread
    public ChannelCardActivity_ViewBinding(ChannelCardActivity activity) {
        // Uses the window's decor view as the root for the view lookup.
        this(activity, activity.getWindow().getDecorView());
    }

    @UiThread
    public ChannelCardActivity_ViewBinding(ChannelCardActivity activity, View source) {
        this.activity = activity;
        // findRequiredViewAsType throws if the id is missing or the view is not a
        // ConstraintLayout, so a layout without the sheet fails here at bind time.
        activity.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channel_card_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
        // Strings come from the source view's context resources, so they follow its current
        // configuration.
        Resources resources = source.getContext().getResources();
        activity.mChannelSmartBitesScreenTitle = resources.getString(R.string.channel_smartbites_card_screen_title);
        activity.mSuccessfulAssignmentLabel = resources.getString(R.string.successful_assignment_label);
        activity.mPostToChannelSuccessfulMsg = resources.getString(R.string.post_to_channel_successful);
        activity.mFollowLabel = resources.getString(R.string.follow_button_text);
        activity.mFollowingLabel = resources.getString(R.string.following_button_text);
        activity.mPleaseNoteStr = resources.getString(R.string.please_note);
        activity.mMarkAsIncompleteMessageStr = resources.getString(R.string.mark_as_incomplete_message_text);
        activity.mConfirmStr = resources.getString(R.string.assign_confirm_text);
        activity.mCancelLabel = resources.getString(R.string.cancel_label);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChannelCardActivity activity = this.activity;
        // Guards against a second unbind.
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        // Only the view reference is cleared; the copied strings stay on the activity.
        activity.mLayoutMediaBottomSheet = null;
    }
}
