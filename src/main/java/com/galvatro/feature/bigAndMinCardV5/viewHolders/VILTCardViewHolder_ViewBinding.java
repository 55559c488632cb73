/*
 * Binds a VILT card holder. The parent binding fills the header and footer, then fifteen body
 * views are looked up by id in the same root view, and one format string is read from the root
 * view's resources. The body reuses the text card's ids, but the title and the duration slot are
 * stored in VILT-specific fields, and three extra views hold a date and time block. unbind nulls
 * the fifteen view fields before handing over to the parent, and the format string stays set.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class VILTCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Separate from the parent's target; unbind nulls it so that a repeated call throws instead of
   * clearing fields twice.
   */
  private VILTCardViewHolder target;

  @UiThread
  public VILTCardViewHolder_ViewBinding(VILTCardViewHolder target, View source) {
    // The parent's constructor binds its views and stores its own target before anything here
    // runs.
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardVILTTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardVILTTitleTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    // The status field is taken from the id that the text, quiz and video stream bindings use for
    // their duration view, so status text lands in that slot of the shared layout.
    target.mBigCardVILTStatusTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardVILTStatusTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    // Like every lookup here, these three are required, so a layout without the date and time
    // block makes the constructor throw.
    target.mBigCardVILTDateTimeContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_biCardVILT_DateTimeBackgroundContainer, "field 'mBigCardVILTDateTimeContainer'", ConstraintLayout.class);
    target.mBigCardVILTStartEndDateLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardVILT_startEndDateLabel, "field 'mBigCardVILTStartEndDateLabel'", AppCompatTextView.class);
    target.mBigCardVILTStartEndTimeLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCardVILT_startEndTimeLabel, "field 'mBigCardVILTStartEndTimeLabel'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Read through the root view's context, so the format follows that context's locale and
    // configuration; unbind does not clear it.
    target.mDateTimeBinderFormat = res.getString(R.string.date_time_binder);
  }

  @Override
  public void unbind() {
    VILTCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardVILTTitleTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardVILTStatusTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;
    target.mBigCardVILTDateTimeContainer = null;
    target.mBigCardVILTStartEndDateLabel = null;
    target.mBigCardVILTStartEndTimeLabel = null;

    // Runs after this level's fields are cleared; the parent then clears the header and footer
    // views.
    super.unbind();
  }
}
