/*
 * Binds the middle section of a journey or pathway card onto a JourneyCardViewHolder after the
 * shared header and footer binding has run. It adds the title, description, banner images,
 * progress bar, sub-card list and card details, plus one drawable and one string. The constructor
 * calls the parent constructor first and then looks up eighteen views in the same source. unbind
 * clears those eighteen and ends by calling the parent's unbind, which releases the header and
 * footer views and marks the parent as cleared.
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

public final class JourneyCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Holds the same holder as the parent's private target, typed as the subclass. This class's
   * unbind sets it to null to catch repeated calls.
   */
  private JourneyCardViewHolder target;

  @UiThread
  public JourneyCardViewHolder_ViewBinding(JourneyCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardJourneyTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyTitle, "field 'mBigCardJourneyTitleTV'", AppCompatTextView.class);
    target.mBigCardJourneyDescriptionTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_pathwayOrJourneyDescription, "field 'mBigCardJourneyDescriptionTV'", AppCompatTextView.class);
    // Unlike the image and video card binding, the banner container is looked up by
    // cardView_bigCard_imageContainer, so layouts for this card must use that id.
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    target.mCardProgressCardContainer = Utils.findRequiredViewAsType(source, R.id.frameLayout_bigCardView_progressBarContainer, "field 'mCardProgressCardContainer'", FrameLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardView_sectionProgress, "field 'mProgressBar'", ProgressBar.class);
    target.mBigCardJourneySubCardCountLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_pathwayOrJourneySubCardCount, "field 'mBigCardJourneySubCardCountLabelTV'", AppCompatTextView.class);
    // Only located here. This binding attaches no adapter or layout manager to the sub-card list.
    target.mBigCardJourneySubCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bigCard_pathwayOrJourneySubCard, "field 'mBigCardJourneySubCardRecyclerView'", RecyclerView.class);
    // A plain View lookup with no cast, like the card level divider below, so a view of any class
    // with this id is accepted.
    target.mDividerView = Utils.findRequiredView(source, R.id.view_dividerForRecyclerView, "field 'mDividerView'");
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);

    // Context and resources come from the source view and are read once per binding. The parent
    // has already read its own resources the same way.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Only assigned to a field; the drawable is not applied to mProgressBar here.
    target.mProgressDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target.mPathwayLabel = res.getString(R.string.screen_label_pathway);
  }

  /**
   * The resource fields mProgressDrawable and mPathwayLabel are not cleared. A repeated call
   * throws IllegalStateException from this class's check, before the parent is reached.
   */
  @Override
  public void unbind() {
    JourneyCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigTextCardMiddleContainer = null;
    target.mBigCardJourneyTitleTV = null;
    target.mBigCardJourneyDescriptionTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mCardProgressCardContainer = null;
    target.mProgressBar = null;
    target.mBigCardJourneySubCardCountLabelTV = null;
    target.mBigCardJourneySubCardRecyclerView = null;
    target.mDividerView = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;

    // This is the last step, so the parent's header and footer fields and its own target are
    // cleared only after this class's fields.
    super.unbind();
  }
}
