/*
 * Fills a MiniCardChannelViewHolderV2 from its item view. Seven views are found with required
 * lookups that check the type, and then three colors, two drawables and seven strings are read
 * from the view's Context. The class is final and implements Unbinder itself, so no parent binding
 * runs in either direction; everything it sets is set here. unbind resets only the seven view
 * fields and throws if it is called a second time.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.miniCardViewHolder;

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

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardChannelViewHolderV2_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind and is used to reject a repeated unbind.
   */
  private MiniCardChannelViewHolderV2 target;

  @UiThread
  public MiniCardChannelViewHolderV2_ViewBinding(MiniCardChannelViewHolderV2 target, View source) {
    this.target = target;

    // Most ids carry the miniCardChannelV2 prefix, but the image and blur ids are the common
    // thumbnail ids, so the V2 layout has to contain that pair too.
    target.mConstraintLayoutWrapper = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardChannelV2_content, "field 'mConstraintLayoutWrapper'", ConstraintLayout.class);
    target.mIvChannelImage = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mIvChannelImage'", AppCompatImageView.class);
    target.mAppCompatImageViewMiniCardChannelV2ChannelImageBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mAppCompatImageViewMiniCardChannelV2ChannelImageBlur'", AppCompatImageView.class);
    target.mAppCompatTextViewDescription = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardChannelV2_description, "field 'mAppCompatTextViewDescription'", AppCompatTextView.class);
    target.mAppCompatTextViewTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniCardChannelV2_title, "field 'mAppCompatTextViewTitle'", AppCompatTextView.class);
    // The nested RecyclerView is only found here; no adapter or layout manager is set on it.
    target.mRecyclerViewChannelFollowers = Utils.findRequiredViewAsType(source, R.id.recyclerView_miniCardChannelV2_followerList, "field 'mRecyclerViewChannelFollowers'", RecyclerView.class);
    target.mButtonFollowUnFollow = Utils.findRequiredViewAsType(source, R.id.appCompatButton_miniCardChannelV2_follow, "field 'mButtonFollowUnFollow'", AppCompatButton.class);

    Context context = source.getContext();
    Resources resources = context.getResources();
    // getColor returns a resolved color int, so the holder stores colors rather than resource ids.
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mFollowDrawable = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mFollowingDrawable = ContextCompat.getDrawable(context, R.drawable.button_following_background);
    // Written to mComingSoonLabel, which is spelled differently from the mCommingSoonLabel field
    // that the first channel binding fills.
    target.mComingSoonLabel = resources.getString(R.string.feed_constants_comingsoon_button);
    target.mFollowLabel = resources.getString(R.string.follow_button_text);
    target.mFollowingLabel = resources.getString(R.string.following_button_text);
    target.mChannelSuccessTitle = resources.getString(R.string.channel_success_title);
    target.mChannelFollowingMessage = resources.getString(R.string.channel_following_success_message);
    target.mChannelUnFollowedMessage = resources.getString(R.string.channel_unfollowed_success_message);
    target.mOkText = resources.getString(R.string.ok);
  }

  /**
   * There is no super.unbind call, because nothing else was bound for this target.
   */
  @Override
  public void unbind() {
    MiniCardChannelViewHolderV2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped first; the local copy finishes the resets.
    this.target = null;

    // Only view references are released; the colors, drawables and strings keep their values.
    target.mConstraintLayoutWrapper = null;
    target.mIvChannelImage = null;
    target.mAppCompatImageViewMiniCardChannelV2ChannelImageBlur = null;
    target.mAppCompatTextViewDescription = null;
    target.mAppCompatTextViewTitle = null;
    target.mRecyclerViewChannelFollowers = null;
    target.mButtonFollowUnFollow = null;
  }
}
