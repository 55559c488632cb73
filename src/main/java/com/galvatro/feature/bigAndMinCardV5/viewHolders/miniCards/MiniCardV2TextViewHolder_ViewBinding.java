/*
 * Binds the child views of a mini text-card holder to that holder's fields. The constructor first
 * lets the base binding fill the header and footer fields, then looks up each child by id in the
 * item view. It also loads a placeholder drawable and two integer resources. unbind clears the
 * view fields in the reverse order of binding, and a second call throws.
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
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2TextViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  /**
   * Holder being bound; set to null by unbind, which is how a repeated unbind is detected.
   */
  private MiniCardV2TextViewHolder target;

  @UiThread
  public MiniCardV2TextViewHolder_ViewBinding(MiniCardV2TextViewHolder target, View source) {
    // The base binding runs first, so the header and footer fields are already set when the fields
    // below are filled.
    super(target, source);

    this.target = target;

    // Each lookup throws IllegalStateException, naming the quoted field, if the id is missing or
    // the view has another type. So the layout must contain all nine ids below.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2Text_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mCvThumbnailParent = Utils.findRequiredViewAsType(source, R.id.cv_miniV2CommonThumbnail_thumbnailParent, "field 'mCvThumbnailParent'", CardView.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    target.mClLockedContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniCardV2Locked_mainContainer, "field 'mClLockedContainer'", ConstraintLayout.class);
    target.mTvLockedMessage = Utils.findRequiredViewAsType(source, R.id.tv_miniCardLockedV2_lockedMessage, "field 'mTvLockedMessage'", AppCompatTextView.class);

    // Resources come from the item view's context, so the drawable follows that context's theme
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    target.mIntTwo = res.getInteger(R.integer.max_line_2);
    target.mIntSix = res.getInteger(R.integer.max_line_6);
  }

  @Override
  public void unbind() {
    MiniCardV2TextViewHolder target = this.target;
    // unbind may run only once per binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared; the drawable and the two integers stay set on the holder.
    target.mTvContent = null;
    target.mCvThumbnailParent = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mClLockedContainer = null;
    target.mTvLockedMessage = null;

    // Base fields are cleared last, the reverse of the order used in the constructor.
    super.unbind();
  }
}
