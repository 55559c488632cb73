/*
 * Looks up the channel detail screen's views in an inflated layout and assigns them to the
 * fragment's fields, then reads colors, a drawable and strings into other fields. Construction
 * binds the superclass views first and this screen's views second. unbind clears this screen's
 * views first and then calls the superclass, so teardown runs in the reverse order. A binding can
 * be cleared only once; a second unbind throws.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.ReadMoreTextView;
import com.galvatro.view.ShimmerFrameLayout;

/**
 * Binds the channel header, the podcast list and the curator row of the channel detail screen,
 * after the LoadDataFragment views bound by the superclass.
 */
public class PodCastExplorerChannelDetailFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set while bound; unbind sets it to null, and the null marks the binding as already cleared.
   */
  private PodCastExplorerChannelDetailFragment target;

  @UiThread
  public PodCastExplorerChannelDetailFragment_ViewBinding(PodCastExplorerChannelDetailFragment target, View source) {
    // The superclass runs first, so the LoadDataFragment fields are set before any of this
    // screen's fields.
    super(target, source);
    this.target = target;

    // Each lookup throws if the id is missing from the inflated layout or the view there is not of
    // the named class.
    target.mAppBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'mAppBarLayout'", AppBarLayout.class);
    target.mShimmerFrameLayout = Utils.findRequiredViewAsType(source, R.id.shimmer_view_container, "field 'mShimmerFrameLayout'", ShimmerFrameLayout.class);
    target.mRvPodCastList = Utils.findRequiredViewAsType(source, R.id.channel_recycler_view, "field 'mRvPodCastList'", RecyclerView.class);
    target.mSwipeRefreshView = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshView'", SwipeRefreshLayout.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mCollapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'mCollapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.mLayoutMediaBottomSheet = Utils.findRequiredViewAsType(source, R.id.layout_channel_card_media_bottom_sheet, "field 'mLayoutMediaBottomSheet'", ConstraintLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.profile_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mProfileBarTitle = Utils.findRequiredViewAsType(source, R.id.profile_bar_title, "field 'mProfileBarTitle'", AppCompatTextView.class);
    target.mChannelBlurImageThumbnail = Utils.findRequiredViewAsType(source, R.id.blur_thumbnail, "field 'mChannelBlurImageThumbnail'", AppCompatImageView.class);
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mProfileIconContainer = Utils.findRequiredViewAsType(source, R.id.profile_icon_container, "field 'mProfileIconContainer'", RelativeLayout.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.channel_title, "field 'mTvChannelTitle'", AppCompatTextView.class);
    target.mChannelDescription = Utils.findRequiredViewAsType(source, R.id.channel_description, "field 'mChannelDescription'", ReadMoreTextView.class);
    target.mCtlCarouselLabelCountContainer = Utils.findRequiredViewAsType(source, R.id.ctl_carousel_label_count_container, "field 'mCtlCarouselLabelCountContainer'", CloudTagLayout.class);
    target.mFollowBtn = Utils.findRequiredViewAsType(source, R.id.follow_button, "field 'mFollowBtn'", AppCompatButton.class);
    target.mCuratorProfileRV = Utils.findRequiredViewAsType(source, R.id.curator_profile_RV, "field 'mCuratorProfileRV'", RecyclerView.class);
    target.mTvCuratorText = Utils.findRequiredViewAsType(source, R.id.tv_curator_text, "field 'mTvCuratorText'", AppCompatTextView.class);
    target.mClCuratorContainer = Utils.findRequiredViewAsType(source, R.id.cl_curator_container, "field 'mClCuratorContainer'", ConstraintLayout.class);

    // Colors, the drawable and strings are read once from the source view's context.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves each color to an ARGB int, so these fields hold final color values
    // rather than resource ids.
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGrayColor = ContextCompat.getColor(context, R.color.new_channel_gray_color);
    // The drawable is fetched through the source view's context, so it is resolved against that
    // context's theme and resources.
    target.mOverlayBackDrawable = ContextCompat.getDrawable(context, R.drawable.ic_overlay_back);
    // The strings are resolved once, in the context's locale at bind time; later configuration
    // changes are not picked up without a new binding.
    target.mComingSoonStr = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mCuratorStaticText = res.getString(R.string.curator_static_text);
  }

  @Override
  public void unbind() {
    // The target is copied to a local and the field is nulled before clearing, so a repeated
    // unbind reaches the check below and throws instead of clearing twice.
    PodCastExplorerChannelDetailFragment target = this.target;
    // A second unbind on the same binding object fails here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; colors, the drawable and strings stay on the fragment.
    target.mAppBarLayout = null;
    target.mShimmerFrameLayout = null;
    target.mRvPodCastList = null;
    target.mSwipeRefreshView = null;
    target.mCoordinatorLayout = null;
    target.mCollapsingToolbarLayout = null;
    target.mLayoutMediaBottomSheet = null;
    target.mToolbar = null;
    target.mProfileBarTitle = null;
    target.mChannelBlurImageThumbnail = null;
    target.mProfileIcon = null;
    target.mProfileIconContainer = null;
    target.mTvChannelTitle = null;
    target.mChannelDescription = null;
    target.mCtlCarouselLabelCountContainer = null;
    target.mFollowBtn = null;
    target.mCuratorProfileRV = null;
    target.mTvCuratorText = null;
    target.mClCuratorContainer = null;

    // The superclass is cleared last, after this screen's view fields. Leaving this call out would
    // keep the LoadDataFragment views referenced from the fragment.
    super.unbind();
  }
}
