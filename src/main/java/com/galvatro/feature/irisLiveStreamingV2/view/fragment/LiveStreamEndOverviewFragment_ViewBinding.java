/*
 * Connects the live stream end screen fragment to its layout: it fills the fragment's view fields,
 * wires debounced click handlers for continue, close and share to fragment methods, and loads
 * colours and strings from resources. The parent binding runs first in the constructor and is
 * released last in unbind, so the parent's fields on the same fragment are bound before these and
 * freed after. The three clickable views are kept in private fields so unbind can detach their
 * listeners, which reach the fragment through the captured constructor argument.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Extends the parent fragment's binding instead of implementing Unbinder directly, so the parent's
 * views are handled by super(...) and super.unbind().
 */
public class LiveStreamEndOverviewFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Nulled by unbind so that a repeated unbind throws.
   */
  private LiveStreamEndOverviewFragment target;

  /**
   * Kept only so unbind can remove the click listener; the close and share views below are held
   * the same way, and the fragment itself has no field for those two.
   */
  private View viewContinueButton;

  private View viewCloseButton;

  private View viewShareLayout;

  @UiThread
  public LiveStreamEndOverviewFragment_ViewBinding(final LiveStreamEndOverviewFragment target, View source) {
    // Must come first: the parent binding fills its own fields on the same fragment before these
    // lookups run.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView is used here instead of findRequiredViewAsType because one lookup serves
    // both the field and the listener; the description names both uses so a missing id reports
    // each of them.
    view = Utils.findRequiredView(source, R.id.continue_button, "field 'mContinueButton' and method 'continueButtonClicked'");
    // castView throws IllegalStateException if the view at continue_button is not an
    // AppCompatButton.
    target.mContinueButton = Utils.castView(view, R.id.continue_button, "field 'mContinueButton'", AppCompatButton.class);
    viewContinueButton = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier debounced click is
    // still waiting for its re-enable post on the main thread, so a double tap runs
    // continueButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // target here is the final constructor parameter, not the field, so this listener still
        // reaches the fragment after unbind nulls this.target, until unbind removes the listener.
        target.continueButtonClicked();
      }
    });
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitleView'", AppCompatTextView.class);
    target.mMessageView = Utils.findRequiredViewAsType(source, R.id.message_view, "field 'mMessageView'", AppCompatTextView.class);
    target.mViewerCountView = Utils.findRequiredViewAsType(source, R.id.viewer_count_view, "field 'mViewerCountView'", AppCompatTextView.class);
    target.mBraodCasterLiveIconView = Utils.findRequiredViewAsType(source, R.id.braodcaster_live_icon, "field 'mBraodCasterLiveIconView'", AppCompatImageView.class);
    target.mBraodCasterIconView = Utils.findRequiredViewAsType(source, R.id.broadcaster_profile_icon, "field 'mBraodCasterIconView'", AppCompatImageView.class);
    target.mBraodCasterLiveView = Utils.findRequiredViewAsType(source, R.id.broadcaster_live_view, "field 'mBraodCasterLiveView'", AppCompatTextView.class);
    target.mBroadCasterNameView = Utils.findRequiredViewAsType(source, R.id.braodcaster_name_view, "field 'mBroadCasterNameView'", AppCompatTextView.class);
    target.mBroadCasterFollowerCountView = Utils.findRequiredViewAsType(source, R.id.braodcaster_followers_count_view, "field 'mBroadCasterFollowerCountView'", AppCompatTextView.class);
    target.mBraodCasterFollowersView = Utils.findRequiredViewAsType(source, R.id.broadcaster_followers_view, "field 'mBraodCasterFollowersView'", AppCompatTextView.class);
    target.mBraodCasterFollowUnfollowButton = Utils.findRequiredViewAsType(source, R.id.follow_unfollow_button, "field 'mBraodCasterFollowUnfollowButton'", AppCompatButton.class);
    // The viewer and broadcaster end layouts are both bound; which one shows is left to the
    // fragment, and each must exist in the layout even while hidden.
    target.mViewerEndLayout = Utils.findRequiredViewAsType(source, R.id.viewer_end_layout, "field 'mViewerEndLayout'", LinearLayout.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.info_layout, "field 'mInfoLayout'", LinearLayout.class);
    target.mBraodCasterEndLayout = Utils.findRequiredViewAsType(source, R.id.braodcaster_end_layout, "field 'mBraodCasterEndLayout'", RelativeLayout.class);
    target.mViewerLiveStreamTotalLikeButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_like_button, "field 'mViewerLiveStreamTotalLikeButton'", AppCompatButton.class);
    target.mViewerLiveStreamTotalTimeButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_time_button, "field 'mViewerLiveStreamTotalTimeButton'", AppCompatButton.class);
    target.mViewerLiveStreamTotalCommentButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_comment_button, "field 'mViewerLiveStreamTotalCommentButton'", AppCompatButton.class);
    target.mViewerLiveStreamTotalUserButton = Utils.findRequiredViewAsType(source, R.id.viewer_live_stream_total_user_button, "field 'mViewerLiveStreamTotalUserButton'", AppCompatButton.class);
    target.mLiveStreamTotalCommentButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_comment_button, "field 'mLiveStreamTotalCommentButton'", AppCompatButton.class);
    target.mLiveStreamTotalUserButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_user_button, "field 'mLiveStreamTotalUserButton'", AppCompatButton.class);
    target.mLiveStreamTotalLikeButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_like_button, "field 'mLiveStreamTotalLikeButton'", AppCompatButton.class);
    target.mLiveStreamTotalTimeButton = Utils.findRequiredViewAsType(source, R.id.live_stream_total_time_button, "field 'mLiveStreamTotalTimeButton'", AppCompatButton.class);
    target.mEndStreamTitleView = Utils.findRequiredViewAsType(source, R.id.end_stream_title, "field 'mEndStreamTitleView'", AppCompatTextView.class);
    target.mEndStreamMessageDescriptionView = Utils.findRequiredViewAsType(source, R.id.end_stream_message, "field 'mEndStreamMessageDescriptionView'", AppCompatTextView.class);
    target.mShareTextView = Utils.findRequiredViewAsType(source, R.id.share_text_view, "field 'mShareTextView'", AppCompatTextView.class);
    // Only the RecyclerView itself is bound; its adapter and layout manager must be set by the
    // fragment before it shows rows.
    target.mJoinedUserRv = Utils.findRequiredViewAsType(source, R.id.joined_user_rv, "field 'mJoinedUserRv'", RecyclerView.class);
    target.mChannelListContainer = Utils.findRequiredViewAsType(source, R.id.channel_list_container, "field 'mChannelListContainer'", ConstraintLayout.class);
    target.mChannelLayout = Utils.findRequiredViewAsType(source, R.id.channel_layout, "field 'mChannelLayout'", LinearLayout.class);
    target.mGroupListContainer = Utils.findRequiredViewAsType(source, R.id.group_list_container, "field 'mGroupListContainer'", ConstraintLayout.class);
    target.mGroupLayout = Utils.findRequiredViewAsType(source, R.id.group_layout, "field 'mGroupLayout'", LinearLayout.class);
    target.mChannelLabelView = Utils.findRequiredViewAsType(source, R.id.channel_label_view, "field 'mChannelLabelView'", AppCompatTextView.class);
    target.mGroupLabelView = Utils.findRequiredViewAsType(source, R.id.group_label_view, "field 'mGroupLabelView'", AppCompatTextView.class);
    target.mBottomStreamTitle = Utils.findRequiredViewAsType(source, R.id.stream_title, "field 'mBottomStreamTitle'", AppCompatTextView.class);
    // The close button is looked up only for its click handler, so no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.close_button, "method 'clickStreamCloseButton'");
    viewCloseButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickStreamCloseButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.share_layout, "method 'shareLayout'");
    viewShareLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareLayout();
      }
    });

    // Colours and strings are read once through the root view's context, so they reflect the theme
    // and locale at bind time and do not change until the fragment is bound again.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mChannelLabel = res.getString(R.string.screen_label_channel);
    target.mGroupLabel = res.getString(R.string.screen_label_group);
    target.mLiveLabel = res.getString(R.string.streaming_status_live);
    target.mShareText = res.getString(R.string.share_text);
    target.mLiveStreamEndMessageTitleText = res.getString(R.string.live_stream_end_message_title);
    target.mLiveStreamMessageDescriptionText = res.getString(R.string.live_stream_end_message_description);
    target.mLiveStreamEndOverViewMessageText = res.getString(R.string.live_stream_end_overview_message);
    target.mViewerText = res.getString(R.string.publishvideostream_label_now_watching);
    target.mContinueButtonText = res.getString(R.string.continue_button_text);
    // Error texts such as the no-connection and something-went-wrong messages are loaded here with
    // the rest, so they are ready as fields when those cases arise.
    target.mNoInternetMessage = res.getString(R.string.exception_message_no_connection);
    target.mFollowersText = res.getString(R.string.profile_screen_followers);
    target.mFollowButtonText = res.getString(R.string.follow_button_text);
    target.mFollowingButtonText = res.getString(R.string.following_button_text);
    target.mStreamShareMessageCantshare = res.getString(R.string.stream_share_message_cantshare);
    target.mSomethingWrong = res.getString(R.string.something_went_wrong);
  }

  @Override
  public void unbind() {
    LiveStreamEndOverviewFragment target = this.target;
    // Copying target to a local, checking it and nulling the field before clearing makes unbind
    // single use; a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the colour and string fields keep their values after unbind.
    target.mContinueButton = null;
    target.mTitleView = null;
    target.mMessageView = null;
    target.mViewerCountView = null;
    target.mBraodCasterLiveIconView = null;
    target.mBraodCasterIconView = null;
    target.mBraodCasterLiveView = null;
    target.mBroadCasterNameView = null;
    target.mBroadCasterFollowerCountView = null;
    target.mBraodCasterFollowersView = null;
    target.mBraodCasterFollowUnfollowButton = null;
    target.mViewerEndLayout = null;
    target.mInfoLayout = null;
    target.mBraodCasterEndLayout = null;
    target.mViewerLiveStreamTotalLikeButton = null;
    target.mViewerLiveStreamTotalTimeButton = null;
    target.mViewerLiveStreamTotalCommentButton = null;
    target.mViewerLiveStreamTotalUserButton = null;
    target.mLiveStreamTotalCommentButton = null;
    target.mLiveStreamTotalUserButton = null;
    target.mLiveStreamTotalLikeButton = null;
    target.mLiveStreamTotalTimeButton = null;
    target.mEndStreamTitleView = null;
    target.mEndStreamMessageDescriptionView = null;
    target.mShareTextView = null;
    target.mJoinedUserRv = null;
    target.mChannelListContainer = null;
    target.mChannelLayout = null;
    target.mGroupListContainer = null;
    target.mGroupLayout = null;
    target.mChannelLabelView = null;
    target.mGroupLabelView = null;
    target.mBottomStreamTitle = null;

    // Removing each listener drops its captured reference to the fragment, so these views can no
    // longer call into it.
    viewContinueButton.setOnClickListener(null);
    viewContinueButton = null;
    viewCloseButton.setOnClickListener(null);
    viewCloseButton = null;
    viewShareLayout.setOnClickListener(null);
    viewShareLayout = null;

    // The parent's unbind runs last, after this class has cleared its own fields and listeners.
    super.unbind();
  }
}
