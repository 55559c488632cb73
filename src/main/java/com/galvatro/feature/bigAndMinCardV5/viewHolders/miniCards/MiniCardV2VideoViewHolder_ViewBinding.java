/*
 * Binds the child views of a mini video-card holder to that holder's fields, on top of the shared
 * header and footer binding. The constructor fills the base fields first, then ten fields found by
 * id in the item view, then a video placeholder drawable. unbind reverses this: it clears this
 * class's view fields, then the base fields. It throws if the binding was already cleared.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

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

public final class MiniCardV2VideoViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound; null after unbind, so a second unbind is rejected.
   */
  private MiniCardV2VideoViewHolder target;

  @UiThread
  public MiniCardV2VideoViewHolder_ViewBinding(MiniCardV2VideoViewHolder target, View source) {
    // Runs first so the inherited header and footer fields exist before the video-specific ones.
    super(target, source);

    this.target = target;

    // A missing id or a view of the wrong type makes the lookup throw IllegalStateException,
    // naming the field. The layout therefore needs every id listed here.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Video_content, "field 'mTvContent'", AppCompatTextView.class);
    // The thumbnail container, image and blurred image use ids from the shared thumbnail layout,
    // which the text binding also looks up.
    target.mCvThumbnailContainer = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailContainer'", CardView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mIvPlayIcon = Utils.findRequiredViewAsType(source, R.id.iv_miniV2Video_play, "field 'mIvPlayIcon'", AppCompatImageView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);

    // The placeholder is loaded through the item view's context, so it takes that context's theme.
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(source.getContext(), R.drawable.ic_video_placeholder);
  }

  @Override
  public void unbind() {
    MiniCardV2VideoViewHolder target = this.target;
    // A second unbind throws instead of passing null through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The placeholder drawable is not cleared; it stays on the holder.
    target.mTvContent = null;
    target.mCvThumbnailContainer = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mIvPlayIcon = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // The base binding is cleared after the subclass fields.
    super.unbind();
  }
}
