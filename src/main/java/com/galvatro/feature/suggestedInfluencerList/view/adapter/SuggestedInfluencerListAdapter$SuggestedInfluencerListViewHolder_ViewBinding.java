/*
 * Wires a SuggestedInfluencerListViewHolder to its row: each view field is looked up by id in the
 * inflated row, then drawables and strings are read through the row's context. The constructor
 * runs when ButterKnife.bind is called from the holder's constructor, on the UI thread. unbind
 * releases the view references and marks the binding as spent, so it works only once. The
 * drawables and strings stay on the holder after that.
 */
package com.galvatro.feature.suggestedInfluencerList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedInfluencerListAdapter$SuggestedInfluencerListViewHolder_ViewBinding implements Unbinder {
    /**
     * Holder being filled; it becomes null after unbind, which is how a repeated unbind is
     * detected.
     */
    private SuggestedInfluencerListAdapter.SuggestedInfluencerListViewHolder target;

    @UiThread
    public SuggestedInfluencerListAdapter$SuggestedInfluencerListViewHolder_ViewBinding(SuggestedInfluencerListAdapter.SuggestedInfluencerListViewHolder target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException naming the field if the id is missing from the
        // row layout or the view has another type, so dropping or retyping one of these ids fails
        // when the holder is created rather than when a row is bound.
        target.mSuggestedInfluencerImageView = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_userImage, "field 'mSuggestedInfluencerImageView'", AppCompatImageView.class);
        target.mSuggestedInfluencerName = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userName, "field 'mSuggestedInfluencerName'", AppCompatTextView.class);
        target.mDesignation = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userDesignation, "field 'mDesignation'", AppCompatTextView.class);
        target.mProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_crown, "field 'mProfileCrown'", AppCompatImageView.class);
        target.mFollowInfluencerButton = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mFollowInfluencerButton'", AppCompatButton.class);
        target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userFollowersCount, "field 'mFollowersCount'", AppCompatTextView.class);
        target.mUserCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_peopleListV2_checkBox, "field 'mUserCheckBox'", AppCompatCheckBox.class);
        // The separator is taken as a plain View, so no type check is made on it.
        target.mViewRoleSeparator = Utils.findRequiredView(source, R.id.view_peopleListV2_userRoleSeparator, "field 'mViewRoleSeparator'");
        target.mTextViewUserRole = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userRole, "field 'mTextViewUserRole'", AppCompatTextView.class);
        target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        // Drawables are resolved through the row's context, so any theme attributes they use
        // follow that context's theme.
        target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.ic_user_list_following_icon);
        target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
        target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
        target.mFollowLabel = res.getString(R.string.follow_button_text);
        target.mFollowingLabel = res.getString(R.string.following_button_text);
        // The adapter uses this string as a String.format pattern, with the follower count as its
        // argument.
        target.mInfluencersFollowerCountText = res.getString(R.string.view_text_followers);
        target.mStringAdmin = res.getString(R.string.admin_label);
    }

    @Override
    @CallSuper public void unbind() {
        SuggestedInfluencerListAdapter.SuggestedInfluencerListViewHolder target = this.target;
        // The target is cleared before the fields, so a repeated call throws instead of touching a
        // released holder.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the ten view fields are nulled; the drawable and string fields remain readable
        // after unbind.
        target.mSuggestedInfluencerImageView = null;
        target.mSuggestedInfluencerName = null;
        target.mDesignation = null;
        target.mProfileCrown = null;
        target.mFollowInfluencerButton = null;
        target.mFollowersCount = null;
        target.mUserCheckBox = null;
        target.mViewRoleSeparator = null;
        target.mTextViewUserRole = null;
        target.mSuspendedIcon = null;
    }
}
