/*
 * Binds a fragment's layout to its fields. Eleven views are looked up by id under the given root
 * and cast to their expected types. Then colors, a dimension, three drawables and a set of dialog,
 * status and label strings are read from the root's context. unbind() clears the view references
 * only and leaves the resource values. There is no decor-view constructor here, so the caller must
 * supply the inflated fragment view as the source.
 */
package com.galvatro.feature.channelListV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.card.MaterialCardView;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class ChannelListV2Fragment_ViewBinding implements Unbinder {
  private ChannelListV2Fragment target;

  @UiThread
  public ChannelListV2Fragment_ViewBinding(ChannelListV2Fragment target, View source) {
    this.target = target;

    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinateLayout_channelListFragment, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelListFragment, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nestedScrollView_channelListFragment, "field 'mNestedScrollView'", NestedScrollView.class);
    target.mIvChannelListScreenDefaultBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelListFragment_defaultBannerImage, "field 'mIvChannelListScreenDefaultBannerImage'", AppCompatImageView.class);
    target.mRvChannelList = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelListFragment_channelList, "field 'mRvChannelList'", RecyclerView.class);
    target.mFilterLabelIndicatorContainer = Utils.findRequiredViewAsType(source, R.id.materialCardView_channelListFragment_filterLabelIndicatorContainer, "field 'mFilterLabelIndicatorContainer'", MaterialCardView.class);
    target.mTvSelectedFilterLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelListFragment_selectedFilterLabel, "field 'mTvSelectedFilterLabel'", AppCompatTextView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.layout_channelListFragment_emptyScreen, "field 'mEmptyViewContainer'", ConstraintLayout.class);
    target.mTvEmptyViewTitle = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_title_tv, "field 'mTvEmptyViewTitle'", AppCompatTextView.class);
    target.mTvEmptyViewDescription = Utils.findRequiredViewAsType(source, R.id.curate_channel_empty_description_tv, "field 'mTvEmptyViewDescription'", AppCompatTextView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_channelListFragment_loader, "field 'mProgressBar'", ProgressBar.class);
    // Resources come from the root view's context, so theme-dependent colors resolve against that
    // context rather than an application context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // A missing color, drawable or string resource raises Resources.NotFoundException here, at
    // bind time, rather than when the fragment later uses the value.
    target.mDefaultBackgroundColor = ContextCompat.getColor(context, R.color.home_v2_main_container_background_color);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mTransparentColor = ContextCompat.getColor(context, R.color.transparent_color);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mSearchViewHintColor = ContextCompat.getColor(context, R.color.gray);
    target.mDarkColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    // getDimension returns pixels as a float already scaled for screen density; for example, an
    // 8dp resource on a density-2.0 screen gives 16.0.
    target.mDimen8Dp = res.getDimension(R.dimen.dimen_8dp);
    target.mCreateChannelDrawable = ContextCompat.getDrawable(context, R.drawable.ic_create_channel);
    target.mFilterDrawable = ContextCompat.getDrawable(context, R.drawable.ic_filter_groups);
    target.mSearchDrawable = ContextCompat.getDrawable(context, R.drawable.ic_search_home_v2);
    // Strings are resolved for the context's configuration at bind time; a later locale change is
    // not reflected until the view is bound again.
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowDialogPositiveButtonText = res.getString(R.string.unfollow);
    target.mUnFollowDialogNegativeButtonText = res.getString(R.string.cancel);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mEmptyViewMessage = res.getString(R.string.no_home_custom_content_title);
    target.mSearchHintLabel = res.getString(R.string.search_channel_hint);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    ChannelListV2Fragment target = this.target;
    // A second unbind throws because target was set to null on the first call, so callers must
    // unbind exactly once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled, which lets the detached view hierarchy be collected while the
    // fragment instance lives on; colors, drawables and strings stay assigned.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mNestedScrollView = null;
    target.mIvChannelListScreenDefaultBannerImage = null;
    target.mRvChannelList = null;
    target.mFilterLabelIndicatorContainer = null;
    target.mTvSelectedFilterLabel = null;
    target.mEmptyViewContainer = null;
    target.mTvEmptyViewTitle = null;
    target.mTvEmptyViewDescription = null;
    target.mProgressBar = null;
  }
}
