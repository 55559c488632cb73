/*
 * Fills PublicProfileActivity's @BindString fields from string resources; it binds no views. The
 * first two constructors only resolve a Context and pass it to the third.
 */
package com.galvatro.feature.userProfile.user.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class PublicProfileActivity_ViewBinding implements Unbinder {
    @UiThread
    public PublicProfileActivity_ViewBinding(PublicProfileActivity target) {
        this(target, target);
    }

    @Deprecated
    @UiThread
    public PublicProfileActivity_ViewBinding(PublicProfileActivity target, View source) {
        this(target, source.getContext());
    }

    @UiThread
    public PublicProfileActivity_ViewBinding(PublicProfileActivity target, Context context) {
        // Each string is copied into its field once, at bind time, and is not read again
        // afterwards.
        Resources res = context.getResources();
        target.mDissmissCardString = res.getString(R.string.dismiss_card);
        target.mPleaseNoteStr = res.getString(R.string.please_note);
        target.mMarkAsIncompleteMessageStr =
                res.getString(R.string.mark_as_incomplete_message_text);
        target.mConfirmStr = res.getString(R.string.assign_confirm_text);
        target.mCancelLabel = res.getString(R.string.cancel_label);
        target.mTypeOfAssignmentString = res.getString(R.string.user_assign_to);
        target.mTypeOfAssignmentGroupString = res.getString(R.string.user_assign_dialog_group_message);
        target.mTypeOfAssignmentIndividualString = res.getString(R.string.user_assign_dialog_member_message);
        target.mSuccessfulAssignmentLabel = res.getString(R.string.successful_assignment_label);
        target.mPostToChannelSuccessfulMsg = res.getString(R.string.post_to_channel_successful);
    }

    /**
     * Empty because only strings were assigned and no view references are held, so there is
     * nothing to release.
     */
    @Override
    @CallSuper
    public void unbind() {
    }
}
