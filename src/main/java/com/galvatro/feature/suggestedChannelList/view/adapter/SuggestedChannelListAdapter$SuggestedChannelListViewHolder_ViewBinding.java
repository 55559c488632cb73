/*
 * Fills a SuggestedChannelListViewHolder from its inflated row. The constructor looks up six views
 * and loads the colors, drawables and strings that the adapter later uses to style the follow
 * button, label the follower count and build the follow confirmation dialog. unbind releases only
 * the view references and may run once per binding.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggestedChannelListAdapter$SuggestedChannelListViewHolder_ViewBinding implements Unbinder {
  private SuggestedChannelListAdapter.SuggestedChannelListViewHolder target;

  @UiThread
  public SuggestedChannelListAdapter$SuggestedChannelListViewHolder_ViewBinding(SuggestedChannelListAdapter.SuggestedChannelListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent or the view
    // has another class, so the row layout must hold all six views.
    target.mSuggestedChannelsImageView = Utils.findRequiredViewAsType(source, R.id.suggested_channel_image_view, "field 'mSuggestedChannelsImageView'", AppCompatImageView.class);
    target.mSuggestedChannelsName = Utils.findRequiredViewAsType(source, R.id.suggested_channel_name, "field 'mSuggestedChannelsName'", AppCompatTextView.class);
    target.mSuggestedChannelsDescription = Utils.findRequiredViewAsType(source, R.id.suggested_channel_description, "field 'mSuggestedChannelsDescription'", AppCompatTextView.class);
    target.mFollowChannelButton = Utils.findRequiredViewAsType(source, R.id.follow_channel_button, "field 'mFollowChannelButton'", AppCompatButton.class);
    target.mSuggestedChannelList = Utils.findRequiredViewAsType(source, R.id.suggested_channel_list, "field 'mSuggestedChannelList'", RelativeLayout.class);
    target.mFollowersCount = Utils.findRequiredViewAsType(source, R.id.followers_count, "field 'mFollowersCount'", AppCompatTextView.class);

    // Values are resolved through the row view's context, with ContextCompat used for colors and
    // drawables so older API levels get the same results.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mColorGray = ContextCompat.getColor(context, R.color.gray);
    target.mColorBlack = ContextCompat.getColor(context, R.color.black);
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    // The follow background is the one the adapter tints with the stored primary color; the
    // following background is used unchanged.
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mFeedConstantsFollowingButton = res.getString(R.string.following_button_text);
    target.mFeedConstantsFollowButton = res.getString(R.string.follow_button_text);
    target.mFollowersStr = res.getString(R.string.profile_screen_followers);
    target.mComingSoonStr = res.getString(R.string.feed_constants_comingsoon_button);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    SuggestedChannelListAdapter.SuggestedChannelListViewHolder target = this.target;
    // A second call throws instead of nulling again. Colors, drawables and strings keep their
    // values after unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSuggestedChannelsImageView = null;
    target.mSuggestedChannelsName = null;
    target.mSuggestedChannelsDescription = null;
    target.mFollowChannelButton = null;
    target.mSuggestedChannelList = null;
    target.mFollowersCount = null;
  }
}
