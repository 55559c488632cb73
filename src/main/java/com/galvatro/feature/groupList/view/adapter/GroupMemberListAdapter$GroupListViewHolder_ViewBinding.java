/*
 * Fills a member holder's avatar image, overflow count and name views from its item view. It also
 * resolves two colors, two avatar sizes and a circular background once per holder from that view's
 * context. Only the three view references are cleared on unbind.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class GroupMemberListAdapter$GroupListViewHolder_ViewBinding implements Unbinder {
  private GroupMemberListAdapter.GroupListViewHolder holder;

  @UiThread
  public GroupMemberListAdapter$GroupListViewHolder_ViewBinding(
      GroupMemberListAdapter.GroupListViewHolder holder, View source) {
    this.holder = holder;

    // Each lookup throws, naming the quoted field, if the id is missing or the view is not the
    // expected type.
    holder.mUserImage = Utils.findRequiredViewAsType(source, R.id.user_image, "field 'mUserImage'", AppCompatImageView.class);
    holder.mTvTotalMembersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_totalMemberCount, "field 'mTvTotalMembersCount'", AppCompatTextView.class);
    holder.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_groupMember_name, "field 'mTvMemberName'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    holder.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    holder.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    // `getDimensionPixelSize` converts the dimension to whole pixels for the current screen
    // density.
    holder.mNormalUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_35dp);
    holder.mSmallUserAvatarSize = res.getDimensionPixelSize(R.dimen.dimen_24dp);
    holder.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupMemberListAdapter.GroupListViewHolder holder = this.holder;
    // Unbinding twice throws instead of doing nothing.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared.
    this.holder = null;

    holder.mUserImage = null;
    holder.mTvTotalMembersCount = null;
    holder.mTvMemberName = null;
  }
}
