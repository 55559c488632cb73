/*
 * Connects a channel mini card holder to its inflated layout and caches theme-resolved colors,
 * drawables, integers and strings on it. Unlike the article, course, file and image bindings it
 * has no parent binding, so no header or footer views are looked up and unbind clears only the
 * nine views found here. Every value is read once in the constructor from the context of source
 * and stays fixed for the life of this binding.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.content.res.Resources;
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

public final class MiniCardV2ChannelViewHolder_ViewBinding implements Unbinder {
  private MiniCardV2ChannelViewHolder target;

  @UiThread
  public MiniCardV2ChannelViewHolder_ViewBinding(MiniCardV2ChannelViewHolder target, View source) {
    // Set before any lookup; unbind relies on it being non-null to detect the first release.
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field if the id is missing or the
    // found view has another class, which aborts construction part-way.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvDescription = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_description, "field 'mTvDescription'", AppCompatTextView.class);
    target.mTvFollowersLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_followerLabel, "field 'mTvFollowersLabel'", AppCompatTextView.class);
    target.mTvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Channel_followerCount, "field 'mTvFollowerCount'", AppCompatTextView.class);
    // Uses the same thumbnail and paid-content ids as the article, course and image bindings, so
    // the channel layout must provide views under those ids too.
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mBtnFollowUnFollow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2FollowButton_followUnfollow, "field 'mBtnFollowUnFollow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);

    Context context = source.getContext();
    Resources res = context.getResources();

    // getColor returns a packed ARGB int, resolved against the context's theme where the platform
    // supports it.
    target.mColorActive = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_card_channel_placeholder);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mDrawableFollowing = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mDrawableBuyButtonBackground = ContextCompat.getDrawable(context, R.drawable.button_common_solid_rounded_corner);

    target.mIntegerOne = res.getInteger(R.integer.max_line1);
    target.mIntegerTwo = res.getInteger(R.integer.max_line_2);

    // Strings come from the current configuration's resources; a locale change is seen only by a
    // binding built afterwards.
    target.mCommingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
  }

  @Override
  public void unbind() {
    MiniCardV2ChannelViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind throws at the check above instead of nulling fields again.
    this.target = null;

    target.mTvTitle = null;
    target.mTvDescription = null;
    target.mTvFollowersLabel = null;
    target.mTvFollowerCount = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mBtnBuyNow = null;
    target.mBtnFollowUnFollow = null;
    // Colors, drawables, integers and strings read in the constructor are left on the holder;
    // there is no super call because this class implements Unbinder directly.
    target.mClPaidContentParent = null;
  }
}
