/*
 * Attaches a MiniCardV2PathwayJourneyViewHolder to its item view. It binds the content text,
 * badge, card count, thumbnail pair, a section progress bar with its container, and the
 * paid-content views. It then loads two drawables from the view's context. The parent binds first;
 * unbind nulls the view fields once and then calls the parent's unbind.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders.miniCards;

import android.content.Context;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MiniCardV2PathwayJourneyViewHolder_ViewBinding extends MiniCardV2HeaderFooterViewHolder_ViewBinding {
  private MiniCardV2PathwayJourneyViewHolder target;

  @UiThread
  public MiniCardV2PathwayJourneyViewHolder_ViewBinding(MiniCardV2PathwayJourneyViewHolder target,
      View source) {
    // The parent's fields are set before any lookup here, and a missing parent view throws first.
    super(target, source);

    this.target = target;

    // Each required lookup throws, naming the field, if the id is absent or the view is of another
    // class.
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PathwayJourney_content, "field 'mTvContent'", AppCompatTextView.class);
    target.mIvBadge = Utils.findRequiredViewAsType(source, R.id.iv_miniV2PathwayJourney_badge, "field 'mIvBadge'", AppCompatImageView.class);
    target.mTvCardCount = Utils.findRequiredViewAsType(source, R.id.tv_miniV2PathwayJourney_cardCount, "field 'mTvCardCount'", AppCompatTextView.class);
    target.mIvImage = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnail, "field 'mIvImage'", AppCompatImageView.class);
    target.mIvImageBlur = Utils.findRequiredViewAsType(source, R.id.tv_miniV2CommonThumbnail_thumbnailBlur, "field 'mIvImageBlur'", AppCompatImageView.class);
    // The container and the bar inside it are bound as separate fields, so the holder can act on
    // either.
    target.mProgressBarContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_miniCardView_progressBarContainer, "field 'mProgressBarContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_miniCardView_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mBtnBuyNow = Utils.findRequiredViewAsType(source, R.id.btn_miniV2PaidContent_buyNow, "field 'mBtnBuyNow'", AppCompatButton.class);
    target.mClPaidContentParent = Utils.findRequiredViewAsType(source, R.id.cl_miniV2PaidContent_parent, "field 'mClPaidContentParent'", ConstraintLayout.class);
    target.mPbBuyProgress = Utils.findRequiredViewAsType(source, R.id.pb_miniV2PaidContent_buyProgress, "field 'mPbBuyProgress'", ProgressBar.class);

    // Both drawables are resolved from the item view's context when the binding is built, not
    // later at bind time.
    Context context = source.getContext();
    target.mDrawableImagePlaceHolder = ContextCompat.getDrawable(context, R.drawable.ic_image_placeholder);
    // Only stored on the holder; nothing here applies it to mProgressBar.
    target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
  }

  /**
   * Unlike most bindings in this package, there are no locked-state views to clear here, and the
   * two drawables are left in place.
   */
  @Override
  public void unbind() {
    MiniCardV2PathwayJourneyViewHolder target = this.target;
    // The first unbind sets target to null, so any repeat call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvContent = null;
    target.mIvBadge = null;
    target.mTvCardCount = null;
    target.mIvImage = null;
    target.mIvImageBlur = null;
    target.mProgressBarContainer = null;
    target.mProgressBar = null;
    target.mBtnBuyNow = null;
    target.mClPaidContentParent = null;
    target.mPbBuyProgress = null;

    // The parent cleanup comes last, after this class's own fields.
    super.unbind();
  }
}
