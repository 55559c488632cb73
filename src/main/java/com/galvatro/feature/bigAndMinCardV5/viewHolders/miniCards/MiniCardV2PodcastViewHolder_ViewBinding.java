/*
 * Attaches a MiniCardV2PodcastViewHolder to its item view. It binds the content text, the
 * thumbnail container and image pair, a play icon, and the paid-content and locked-state views,
 * then loads an audio placeholder drawable. The parent binding runs first. unbind nulls the view
 * fields once and ends with the parent's unbind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2PodcastViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  private MiniCardV2PodcastViewHolder target;

  @UiThread
  public MiniCardV2PodcastViewHolder_ViewBinding(MiniCardV2PodcastViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Throws, naming the quoted field, if the id is absent from source or the found view is not
    // that class.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Podcast_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mCvThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    // The play icon is the only podcast-specific image here; the thumbnail ids are shared with the
    // other mini-card bindings.
    target.mIvPlay = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Podcast_play, "field 'mIvPlay'", AppCompatImageView.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);

    // The drawable below is resolved through this view's context.
    Context context = source.getContext();
    // Kept as a field and never cleared by unbind, because it is not a view reference.
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_audio_placeholder);
  }

  /**
   * Must follow the constructor; calling it again on the same binding throws.
   */
  @Override
  public void unbind() {
    MiniCardV2PodcastViewHolder target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mCvThumbnailContainer = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mIvPlay = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // The parent's fields are cleared after this class's own, the reverse of the constructor
    // order.
    super.unbind();
  }
}
