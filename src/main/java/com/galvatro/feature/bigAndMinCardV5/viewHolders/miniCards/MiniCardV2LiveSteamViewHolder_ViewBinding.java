/*
 * Attaches a MiniCardV2LiveSteamViewHolder to its item view. The constructor looks up each
 * required child by id and stores it in the holder's fields. It then loads a blinking animation, a
 * placeholder drawable and four strings from the view's context. The parent binding runs first.
 * unbind undoes the view lookups, may run only once per binding, and ends by calling the parent's
 * unbind.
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
import android.support.v7.widget.CardView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2LiveSteamViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * The holder being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private MiniCardV2LiveSteamViewHolder target;

  @UiThread
  public MiniCardV2LiveSteamViewHolder_ViewBinding(MiniCardV2LiveSteamViewHolder target,
      View source) {
    // The parent binding fills its own fields on the holder before any lookup below runs.
    super(target, source);

    this.target = target;

    // Each lookup throws, naming the field in its message, if the id is missing from source or the
    // view is not of the given class, so a layout mismatch fails here instead of as a later null.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2LiveStream_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mTvStatusLabel = Utils.findRequiredViewAsType(source, R.id.tv_miniV2LiveStream_statusLabel, "field 'mTvStatusLabel'", AppCompatTextView.class);
    target.mTvStreamDate = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_streamDate, "field 'mTvStreamDate'", AppCompatTextView.class);
    target.mTvStreamTime = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_streamTime, "field 'mTvStreamTime'", AppCompatTextView.class);
    target.mIvLiveStatus = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_liveStatus, "field 'mIvLiveStatus'", AppCompatImageView.class);
    target.mIvPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_miniV2LiveStream_playIcon, "field 'mIvPlayIcon'", AppCompatImageView.class);
    target.mLlStatusParent = Utils.findRequiredViewAsType(source, R.id.ll_miniV2LiveStream_statusLabelParent, "field 'mLlStatusParent'", LinearLayout.class);
    target.mClScheduleStreamParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2LiveStream_scheduleStreamParent, "field 'mClScheduleStreamParent'", ConstraintLayout.class);
    // The sibling bindings in this package look up these same thumbnail, paid-content and
    // locked-state ids.
    target.mCvThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);

    // Resources are resolved through the item view's own context, so they follow that context's
    // configuration.
    Context context = source.getContext();
    Resources resources = context.getResources();
    // loadAnimation builds a new Animation object on each call, so this holder does not share
    // animation state with other holders.
    target.mBlinkingAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_video_placeholder);

    target.mStringLive = resources.getString(R.string.streaming_status_live);
    target.mStringEnded = resources.getString(R.string.streaming_status_ended);
    target.mStringSchedule = resources.getString(R.string.streaming_status_schedule);
    // Kept as the raw resource string; the holder does any formatting with it.
    target.mStringLiveStreamTime = resources.getString(R.string.two_string_binder);
  }

  /**
   * Clears only view references; the animation, drawable and strings set in the constructor stay
   * on the holder.
   */
  @Override
  public void unbind() {
    MiniCardV2LiveSteamViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mTvStatusLabel = null;
    target.mTvStreamDate = null;
    target.mTvStreamTime = null;
    target.mIvLiveStatus = null;
    target.mIvPlayIcon = null;
    target.mLlStatusParent = null;
    target.mClScheduleStreamParent = null;
    target.mCvThumbnailContainer = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // The parent cleanup runs last, the reverse of the constructor, where the parent bound first.
    super.unbind();
  }
}
