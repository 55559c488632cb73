/*
 * Binds the middle-section views of an image or video card onto an ImageVideoCardViewHolder, on
 * top of the header and footer views bound by HeaderFooterViewHolder_ViewBinding. The constructor
 * hands off to the parent first and then looks up thirteen more views in the same source. unbind
 * clears these thirteen and then calls the parent's unbind, so the two halves are bound and
 * released in mirror order.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class ImageVideoCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * A separate reference to the same holder as the parent's private target, typed as
   * ImageVideoCardViewHolder so these subclass fields can be reached. Each class clears its own
   * copy.
   */
  private ImageVideoCardViewHolder target;

  @UiThread
  public ImageVideoCardViewHolder_ViewBinding(ImageVideoCardViewHolder target, View source) {
    // Java requires this call to come first. If any header or footer view is missing, the parent
    // throws before any field below is set.
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // findRequiredView returns a plain View with no type cast, so a view of any class with this id
    // is accepted.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_imageBanner_container, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardVideoIcon = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_videoIcon, "field 'mBigCardVideoIcon'", AppCompatImageView.class);
  }

  /**
   * The subclass checks its own target first, so a repeated call throws here before reaching the
   * parent. On the first call, its own fields are cleared before super.unbind clears the header
   * and footer fields.
   */
  @Override
  public void unbind() {
    ImageVideoCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBannerImage = null;
    target.mBigCardVideoIcon = null;

    super.unbind();
  }
}
