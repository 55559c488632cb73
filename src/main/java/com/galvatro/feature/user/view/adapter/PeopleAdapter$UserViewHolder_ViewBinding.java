/*
 * Fills the view, string and drawable fields of a PeopleAdapter.UserViewHolder from its inflated
 * item view and the item's resources, then lets them be released. The constructor does every
 * lookup at once, and unbind drops the holder reference and its view fields and may run only once
 * per binding.
 */
package com.galvatro.feature.user.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PeopleAdapter$UserViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
   */
  private PeopleAdapter.UserViewHolder target;

  @UiThread
  public PeopleAdapter$UserViewHolder_ViewBinding(PeopleAdapter.UserViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field through its description string, when the ID is missing
    // from the item layout or the view has another class, so the layout and these IDs must stay in
    // step.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_userImage, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userName, "field 'mName'", AppCompatTextView.class);
    target.mDesignation = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userDesignation, "field 'mDesignation'", AppCompatTextView.class);
    target.mProfileCrown = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_crown, "field 'mProfileCrown'", AppCompatImageView.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.tv_peopleListV2_userFollowersCount, "field 'mFollowersCount'", AppCompatTextView.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.btn_peopleListV2_followUnfollow, "field 'mFollowBtn'", AppCompatButton.class);
    target.mSuspendedIcon = Utils.findRequiredViewAsType(source, R.id.iv_peopleListV2_suspended, "field 'mSuspendedIcon'", AppCompatImageView.class);
    target.mUserFeatureContainer = Utils.findRequiredViewAsType(source, R.id.cl_peopleListV2_container, "field 'mUserFeatureContainer'", ConstraintLayout.class);

    // Strings and drawables are resolved against the item view's own context and its
    // configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.ic_user_list_follow_icon);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.ic_user_list_following_icon);
    target.mFeedconstantsFollowingbutton = res.getString(R.string.following_button_text);
    target.mFeedconstantsFollowbutton = res.getString(R.string.follow_button_text);
    target.mViewTextFollowers = res.getString(R.string.view_text_followers);
    target.mStringUnfollowUserConfirmation = res.getString(R.string.unfollow_confirmation_message);
    target.mStringUnfollowLabel = res.getString(R.string.unfollow);
    target.mStringCancel = res.getString(R.string.cancel);

  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleAdapter.UserViewHolder target = this.target;
    // A second unbind call throws, since the reference was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the strings and drawables stay on the holder.
    target.mProfileIcon = null;
    target.mName = null;
    target.mDesignation = null;
    target.mProfileCrown = null;
    target.mFollowersCount = null;
    target.mFollowBtn = null;
    target.mSuspendedIcon = null;
    target.mUserFeatureContainer = null;
  }
}
