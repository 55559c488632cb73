/*
 * Attaches the channel detail fragment to its inflated layout. After the LoadDataFragment binding
 * runs, the constructor looks up eleven views by id, each required to exist with the expected
 * type, then reads one dimension and twenty-four strings into the fragment's fields. unbind
 * reverses only the view fields and leaves the resource values in place, then lets the
 * LoadDataFragment binding clear the inherited ones. A binding is single-use: once unbind has run,
 * a second call throws.
 */
package com.galvatro.feature.channelDetailV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds ChannelDetailFragmentV2's header, lists and strings on top of LoadDataFragment_ViewBinding.
 */
public final class ChannelDetailFragmentV2_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private ChannelDetailFragmentV2 target;

  @UiThread
  public ChannelDetailFragmentV2_ViewBinding(ChannelDetailFragmentV2 target, View source) {
    // The superclass binding runs first, so inherited views are already bound when this class's
    // lookups start.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from the layout or the view is not of the given
    // class, naming the field in the message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinatorLayout_channelDetail, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipeRefreshLayout_channelDetail, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelDetail_banner, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mTvChannelTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_title, "field 'mTvChannelTitle'", AppCompatTextView.class);
    target.mTvChannelDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_description, "field 'mTvChannelDescription'", AppCompatTextView.class);
    target.mTvFollowersCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_followersCount, "field 'mTvFollowersCount'", AppCompatTextView.class);
    target.mRvFollowers = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_followers, "field 'mRvFollowers'", RecyclerView.class);
    target.mBtnFollow = Utils.findRequiredViewAsType(source, R.id.appCompatButton_channelDetail_follow, "field 'mBtnFollow'", AppCompatButton.class);
    target.mIvMore = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_channelDetail_more, "field 'mIvMore'", AppCompatImageView.class);
    target.mRvCarousels = Utils.findRequiredViewAsType(source, R.id.recyclerView_channelDetail_carousels, "field 'mRvCarousels'", RecyclerView.class);
    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_channelDetail_emptyView, "field 'mTvEmptyView'", AppCompatTextView.class);

    // Resources come from the layout's own context, so values follow that context's current
    // configuration, such as locale and screen density.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Converts the dimension to whole pixels for the display, e.g. 8dp on a density of 2.0 yields
    // 16 pixels.
    target.mDimen8Dp = res.getDimensionPixelSize(R.dimen.dimen_8dp);
    // Strings are read once at bind time and are not refreshed unless the fragment is bound again.
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowersLabel = res.getString(R.string.profile_screen_followers);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
    target.mUnFollowDialogTitle = res.getString(R.string.unfollow_channel_text);
    target.mUnFollowDialogMessage = res.getString(R.string.channel_unfollow_message);
    target.mUnFollowLabel = res.getString(R.string.unfollow);
    target.mCancelLabel = res.getString(R.string.cancel);
    target.mChannelComingSoonTitle = res.getString(R.string.channel_coming_soon_message);
    target.mChannelComingSoonMessage = res.getString(R.string.channel_viewing_coming_soon_error_message);
    target.mCardPromotedMessage = res.getString(R.string.card_successfully_promoted);
    target.mCardUnPromotedMessage = res.getString(R.string.card_successfully_unpromoted);
    target.mFeaturedLabel = res.getString(R.string.screen_label_featured);
    target.mSmartCardsLabel = res.getString(R.string.smartcards);
    target.mPathwaysLabel = res.getString(R.string.pathways);
    target.mJourneysLabel = res.getString(R.string.journeys);
    target.mStreamsLabel = res.getString(R.string.streams);
    target.mCoursesLabel = res.getString(R.string.courses_header);
    target.mEmptyContentMessage = res.getString(R.string.channel_empty_content_message);
  }

  /**
   * Releases the view references so the fragment no longer holds the old view hierarchy through
   * these fields.
   */
  @Override
  public void unbind() {
    ChannelDetailFragmentV2 target = this.target;
    // After the first unbind, target is null and any further call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the dimension and strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mIvChannelImage = null;
    target.mTvChannelTitle = null;
    target.mTvChannelDescription = null;
    target.mTvFollowersCount = null;
    target.mRvFollowers = null;
    target.mBtnFollow = null;
    target.mIvMore = null;
    target.mRvCarousels = null;
    target.mTvEmptyView = null;

    // Inherited views are cleared last, after this class's own fields.
    super.unbind();
  }
}
