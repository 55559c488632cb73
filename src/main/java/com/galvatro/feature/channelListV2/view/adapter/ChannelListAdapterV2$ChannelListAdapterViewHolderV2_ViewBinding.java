/*
 * Binds a channel list row's views and styling values onto ChannelListAdapterV2's view holder. The
 * constructor finds nine required views in the row layout, then reads a shimmer color, a follow
 * button drawable and three labels through the row's context. unbind clears the view fields only
 * and refuses a second call. There is no superclass binding, and @CallSuper asks an overriding
 * unbind to call this one.
 */
package com.galvatro.feature.channelListV2.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.card.MaterialCardView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.ShimmerFrameLayout;

public class ChannelListAdapterV2$ChannelListAdapterViewHolderV2_ViewBinding implements Unbinder {
  /**
   * View holder being bound; unbind sets it to null to mark the binding as cleared.
   */
  private ChannelListAdapterV2.ChannelListAdapterViewHolderV2 target;

  @UiThread
  public ChannelListAdapterV2$ChannelListAdapterViewHolderV2_ViewBinding(ChannelListAdapterV2.ChannelListAdapterViewHolderV2 target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain every one of these ids.
    target.mShimmerLayout = Utils.findRequiredViewAsType(source, R.id.shimmerFrameLayout_channelListItem, "field 'mShimmerLayout'", ShimmerFrameLayout.class);
    target.mChannelImageContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_channelListItem_channelImageContainer, "field 'mChannelImageContainer'", MaterialCardView.class);
    // These image ids carry a different prefix from the other row ids but are still looked up in
    // the same row view.
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mIvChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mIvChannelImageBlur'", AppCompatImageView.class);
    target.mTvChanelTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelListItem_channelTitle, "field 'mTvChanelTitle'", AppCompatTextView.class);
    target.mTvChannelDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelListItem_channelDescription, "field 'mTvChannelDescription'", AppCompatTextView.class);
    target.mIvMoreItem = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelListItem_more, "field 'mIvMoreItem'", AppCompatImageView.class);
    target.mRvFollowerList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelListItem_followerList, "field 'mRvFollowerList'", RecyclerView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.appCompatButton_channelListItem_follow, "field 'mBtnFollow'", AppCompatButton.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Color and drawable are resolved through the row's context, so they follow its theme and
    // configuration; the color arrives as a packed ARGB int.
    target.mShimmerBackgroundColor = ContextCompat.getColor(context, R.color.shimmer_default_background_color);
    target.mFollowStateDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    // Labels are read once per view holder binding and are not refreshed afterwards.
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelListAdapterV2.ChannelListAdapterViewHolderV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only views are released; the color, drawable and labels remain on the holder.
    target.mShimmerLayout = null;
    target.mChannelImageContainer = null;
    target.mIvChannelImage = null;
    target.mIvChannelImageBlur = null;
    target.mTvChanelTitle = null;
    target.mTvChannelDescription = null;
    target.mIvMoreItem = null;
    target.mRvFollowerList = null;
    target.mBtnFollow = null;
  }
}
