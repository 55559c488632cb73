/*
 * Binds a MiniCardChannelViewHolder to its item view: five views through required id lookups, then
 * three colors, two drawables and seven strings from the view's Context. unbind releases the five
 * view fields and leaves the resource values in place. The class is not final, and its unbind
 * carries @CallSuper, so a subclass binding has to call it for these fields to be cleared.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class MiniCardChannelViewHolder_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; null marks this binding as already used up.
   */
  private MiniCardChannelViewHolder target;

  @UiThread
  public MiniCardChannelViewHolder_ViewBinding(MiniCardChannelViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, throws IllegalStateException with the quoted field
    // description while the holder is being constructed.
    target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardChannel_content, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
    target.mAppCompatImageViewBanner = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mAppCompatImageViewBanner'", AppCompatImageView.class);
    target.mAppCompatImageViewBannerBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewBannerBlur'", AppCompatImageView.class);
    target.mAppCompatTextViewTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardChannel_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
    target.mButtonFollowUnfollow = Utils.findRequiredViewAsType(source, R.id.button_miniChannel_follow, "field 'mButtonFollowUnfollow'", Button.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved against the item view's Context, so the values follow that view's theme and
    // configuration.
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    target.mCommingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = res.getString(R.string.follow_button_text);
    target.mFollowingLabel = res.getString(R.string.following_button_text);
    target.mChannelSuccessTitle = res.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = res.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = res.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = res.getString(R.string.ok);
  }

  @Override
  @CallSuper
  public void unbind() {
    MiniCardChannelViewHolder target = this.target;
    // The guard makes a second unbind fail with an exception instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mConstraintLayoutWrapper = null;
    target.mAppCompatImageViewBanner = null;
    target.mAppCompatImageViewBannerBlur = null;
    target.mAppCompatTextViewTitle = null;
    target.mButtonFollowUnfollow = null;
  }
}
