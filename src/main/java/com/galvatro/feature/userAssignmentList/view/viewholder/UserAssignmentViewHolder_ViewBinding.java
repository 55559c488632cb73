/*
 * Fills every view, color and string field of an assignment-card holder from its row view, and can
 * clear the view fields again. The constructor first looks up each required view by id, failing
 * fast if one is missing or of the wrong type. It then reads three colors and the card's strings
 * from the row view's resources. unbind clears only the view fields and may be called once; a
 * second call throws.
 */
package com.galvatro.feature.userAssignmentList.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.EasyFlipView;

/**
 * Implements Unbinder, so this object is the value ButterKnife.bind returns for a holder.
 */
public class UserAssignmentViewHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled. It is null after unbind, which marks the binding as used up.
     */
    private UserAssignmentViewHolder target;

    /**
     * Meant to run on the main thread, where the view lookups happen.
     */
    @UiThread
    public UserAssignmentViewHolder_ViewBinding(UserAssignmentViewHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException with the quoted field name when
        // source has no view with the id or that view cannot be cast to the given class. Lookups
        // run in this order, so the first missing id is the one reported, and fields assigned
        // before it stay set on the holder.
        target.mEasyFlipView = Utils.findRequiredViewAsType(source, R.id.flipView, "field 'mEasyFlipView'", EasyFlipView.class);
        target.mFrontSideLayout = Utils.findRequiredViewAsType(source, R.id.front_side_layout, "field 'mFrontSideLayout'", RelativeLayout.class);
        target.mBackSideLayout = Utils.findRequiredViewAsType(source, R.id.back_side_layout, "field 'mBackSideLayout'", RelativeLayout.class);
        target.mAssignSmartbiteImage = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_image, "field 'mAssignSmartbiteImage'", AppCompatImageView.class);
        target.mAssignTitle = Utils.findRequiredViewAsType(source, R.id.assignment_title, "field 'mAssignTitle'", AppCompatTextView.class);
        target.mCardTypeDefaultPlaceHolder = Utils.findRequiredViewAsType(source, R.id.place_holder_image, "field 'mCardTypeDefaultPlaceHolder'", AppCompatImageView.class);
        target.mAssignSmartbiteStatus = Utils.findRequiredViewAsType(source, R.id.assign_smartbite_status, "field 'mAssignSmartbiteStatus'", AppCompatTextView.class);
        target.mAssignSmartbiteDueStatus = Utils.findRequiredViewAsType(source, R.id.assign_due_status, "field 'mAssignSmartbiteDueStatus'", AppCompatTextView.class);
        target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
        target.mCheckMarkButtonContainer = Utils.findRequiredViewAsType(source, R.id.check_mark_button_container, "field 'mCheckMarkButtonContainer'", RelativeLayout.class);
        target.mViewMessageTextView = Utils.findRequiredViewAsType(source, R.id.view_message, "field 'mViewMessageTextView'", AppCompatTextView.class);
        target.mCloseMessageTextView = Utils.findRequiredViewAsType(source, R.id.close_message, "field 'mCloseMessageTextView'", AppCompatTextView.class);
        target.mMessageTextView = Utils.findRequiredViewAsType(source, R.id.message, "field 'mMessageTextView'", AppCompatTextView.class);
        target.mName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mName'", AppCompatTextView.class);
        target.mTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mTag'", AppCompatTextView.class);
        target.mLabel = Utils.findRequiredViewAsType(source, R.id.label, "field 'mLabel'", AppCompatTextView.class);
        target.mTvAssignmentCardDuration = Utils.findRequiredViewAsType(source, R.id.tv_assignment_card_duration, "field 'mTvAssignmentCardDuration'", AppCompatTextView.class);
        target.mSmartBiteImagePlayButton = Utils.findRequiredViewAsType(source, R.id.play_button, "field 'mSmartBiteImagePlayButton'", AppCompatImageView.class);

        // All resources come from the row view's context, so they reflect its configuration and
        // theme at construction time.
        Context context = source.getContext();
        Resources res = context.getResources();

        // ContextCompat.getColor resolves each id to an ARGB int, using the context's theme on
        // newer platforms and plain Resources on older ones.
        target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
        target.mRedColor = ContextCompat.getColor(context, R.color.red);
        target.mBlackColor = ContextCompat.getColor(context, R.color.light_black);

        // Each string is a snapshot: a later locale or resource change does not update a holder
        // that is already bound.
        target.mUserAssignByText = res.getString(R.string.user_assign_by);
        target.mUserAssignFromTeamText = res.getString(R.string.user_assign_from_team);
        target.mAssignmentAssigned = res.getString(R.string.user_assign_assigned);
        target.mAssignmentStarted = res.getString(R.string.user_assign_started);
        target.mAssignmentCompleted = res.getString(R.string.user_assign_completed);
        target.mAssignmentStartedOnText = res.getString(R.string.user_assign_started_on);
        target.mAssignmentDueAtOnText = res.getString(R.string.user_assign_dueat_on);
        target.mAssignmentCompletedOnText = res.getString(R.string.user_assign_completed_on);
        target.mAssignStartText = res.getString(R.string.user_assign_start);
        target.mAssignCompleteText = res.getString(R.string.user_assign_complete);
        target.mStatusString = res.getString(R.string.status_string);
        target.mAssignedYou = res.getString(R.string.assigned_you);

        // Field names and resource names differ for mTextStr, mVideoLabelStr and mLinkLabelStr, so
        // match each of them by the id in this call rather than by its name.
        target.mCourseLabelStr = res.getString(R.string.screen_label_course);
        target.mPollLabelStr = res.getString(R.string.screen_label_poll);
        target.mPathwayLabelStr = res.getString(R.string.screen_label_pathway);
        target.mJourneyLabelStr = res.getString(R.string.screen_label_journey);
        target.mArticleLabelStr = res.getString(R.string.screen_label_article);
        target.mTextStr = res.getString(R.string.smartbite_text);
        target.mVideoLabelStr = res.getString(R.string.post_insight_video_camera);
        target.mImageLabelStr = res.getString(R.string.screen_label_image);
        target.mLinkLabelStr = res.getString(R.string.post_insight_link_option);
        target.mOverdueStr = res.getString(R.string.overdue);
        target.mViewMessageStr = res.getString(R.string.view_message);
        target.mCloseMessageStr = res.getString(R.string.close_message);
    }

    @Override
    @CallSuper
    public void unbind() {
        UserAssignmentViewHolder target = this.target;
        // target is cleared on the next line, so a repeated call finds null here and throws
        // instead of clearing a released holder twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the color and string fields keep their values. No listeners
        // were attached, so none need removing.
        target.mEasyFlipView = null;
        target.mFrontSideLayout = null;
        target.mBackSideLayout = null;
        target.mAssignSmartbiteImage = null;
        target.mAssignTitle = null;
        target.mCardTypeDefaultPlaceHolder = null;
        target.mAssignSmartbiteStatus = null;
        target.mAssignSmartbiteDueStatus = null;
        target.mProfileIcon = null;
        target.mCheckMarkButtonContainer = null;
        target.mViewMessageTextView = null;
        target.mCloseMessageTextView = null;
        target.mMessageTextView = null;
        target.mName = null;
        target.mTag = null;
        target.mLabel = null;
        target.mTvAssignmentCardDuration = null;
        target.mSmartBiteImagePlayButton = null;
    }
}
