/*
 * Binds the views and resources of a featured-card holder. The constructor looks up each required
 * view in the source view by id, checks its type and stores it in the holder's matching field,
 * then reads two pixel sizes and one string from the source's resources. Call unbind once per
 * construction: it clears the view fields and drops the holder, so a second call throws.
 */
package com.galvatro.feature.channelCard.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;

/**
 * Keeps the holder only until unbind; a null target means the bindings were already cleared.
 */
public class ChannelCardAdapter$FeaturedCardViewHolder_ViewBinding implements Unbinder {
  private ChannelCardAdapter.FeaturedCardViewHolder target;

  @UiThread
  public ChannelCardAdapter$FeaturedCardViewHolder_ViewBinding(ChannelCardAdapter.FeaturedCardViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the id is missing from source or the view
    // has another type, so the layout must contain all twelve views.
    target.mFeaturedMainLayout = Utils.findRequiredViewAsType(source, R.id.main_layout, "field 'mFeaturedMainLayout'", ConstraintLayout.class);
    target.mFeaturedContainerLayout = Utils.findRequiredViewAsType(source, R.id.featured_container_layout, "field 'mFeaturedContainerLayout'", ConstraintLayout.class);
    target.mFeaturedHeaderText = Utils.findRequiredViewAsType(source, R.id.featured_text_count, "field 'mFeaturedHeaderText'", AppCompatTextView.class);
    target.mRvFeatureCardList = Utils.findRequiredViewAsType(source, R.id.rv_feature_card_list, "field 'mRvFeatureCardList'", CustomBigCardRecyclerView.class);
    target.mFeatureCardBannerTag = Utils.findRequiredViewAsType(source, R.id.featured_card_banner_tag, "field 'mFeatureCardBannerTag'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mFeatureCardNavigationContainer = Utils.findRequiredViewAsType(source, R.id.feature_card_navigation_container, "field 'mFeatureCardNavigationContainer'", RelativeLayout.class);
    target.mBackNavigator = Utils.findRequiredViewAsType(source, R.id.back_navigator, "field 'mBackNavigator'", AppCompatImageView.class);
    target.mNextNavigator = Utils.findRequiredViewAsType(source, R.id.next_navigator, "field 'mNextNavigator'", AppCompatImageView.class);
    target.mIvBackArrow = Utils.findRequiredViewAsType(source, R.id.iv_featureCard_back_arrow, "field 'mIvBackArrow'", AppCompatImageView.class);
    target.mIvNextArrow = Utils.findRequiredViewAsType(source, R.id.iv_featureCard_next_arrow, "field 'mIvNextArrow'", AppCompatImageView.class);

    // Resources come from the source view's context, and getDimensionPixelSize turns each
    // dimension into a whole pixel count.
    Resources res = source.getContext().getResources();
    target.mPaddingSmall = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mExtraPaddingForOldBigCard = res.getDimensionPixelSize(R.dimen.dimen_4dp);
    target.mFeaturedStr = res.getString(R.string.screen_label_featured);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChannelCardAdapter.FeaturedCardViewHolder target = this.target;
    // A repeated unbind fails loudly here instead of nulling fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two dimensions and the string keep their values.
    target.mFeaturedMainLayout = null;
    target.mFeaturedContainerLayout = null;
    target.mFeaturedHeaderText = null;
    target.mRvFeatureCardList = null;
    target.mFeatureCardBannerTag = null;
    target.mProgressBarLayout = null;
    target.mProgressBar = null;
    target.mFeatureCardNavigationContainer = null;
    target.mBackNavigator = null;
    target.mNextNavigator = null;
    target.mIvBackArrow = null;
    target.mIvNextArrow = null;
  }
}
