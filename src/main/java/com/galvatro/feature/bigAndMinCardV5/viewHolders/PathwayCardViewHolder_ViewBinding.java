/*
 * Binds a PathwayCardViewHolder to its layout, adding to the header and footer binding it extends.
 * The constructor hands the same holder and source to the parent first, then fills seventeen view
 * fields for the pathway content, banner, progress section, sub-card list and shared card
 * metadata. It finishes by loading a progress drawable and a label string from the source's
 * context. unbind nulls all seventeen view fields in the order they were set and leaves the
 * drawable and string on the holder. It then calls the parent's unbind. A repeated unbind throws
 * from this class's own guard before the parent is touched.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class PathwayCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Set after the parent constructor returns and cleared by unbind; null means this binding is
   * already unbound.
   */
  private PathwayCardViewHolder target;

  @UiThread
  public PathwayCardViewHolder_ViewBinding(PathwayCardViewHolder target, View source) {
    // Java requires the parent constructor first, so the parent's fields are already set on target
    // before any lookup below.
    super(target, source);

    this.target = target;

    // Every lookup throws IllegalStateException with the quoted field name when the id is absent
    // from source or the view cannot be cast to the requested class.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardPathwayTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardPathwayTitleTV'", AppCompatTextView.class);
    target.mBigCardPathwayDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardPathwayDescriptionTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mCardProgressCardContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_bigCardView_progressBarContainer, "field 'mCardProgressCardContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardView_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mBigCardPathwaySubCardCountLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_pathwayOrJourneySubCardCount, "field 'mBigCardPathwaySubCardCountLabelTV'", AppCompatTextView.class);
    target.mBigCardPathwaySubCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bigCard_pathwayOrJourneySubCard, "field 'mBigCardPathwaySubCardRecyclerView'", RecyclerView.class);
    // From here on the ids match those bound in the poll and multi-quiz card bindings, so all
    // three layouts carry the same metadata views.
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Stored as a plain View with no type check; only presence of the id is required.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);

    // ContextCompat resolves the drawable against this context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target.mSmartCardLabel = res.getString(R.string.smartcard_label);
  }

  @Override
  public void unbind() {
    PathwayCardViewHolder target = this.target;
    // A second unbind throws here, so the parent's unbind is never reached twice through this
    // class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are released; mProgressDrawable and mSmartCardLabel remain set.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardPathwayTitleTV = null;
    target.mBigCardPathwayDescriptionTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mCardProgressCardContainer = null;
    target.mProgressBar = null;
    target.mBigCardPathwaySubCardCountLabelTV = null;
    target.mBigCardPathwaySubCardRecyclerView = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;

    // Parent fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
