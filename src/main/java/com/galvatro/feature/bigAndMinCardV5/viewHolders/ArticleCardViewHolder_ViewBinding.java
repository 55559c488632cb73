/*
 * Binds an ArticleCardViewHolder to its item view, after the HeaderFooterViewHolder_ViewBinding
 * parent has bound its part. The constructor looks up each required view by id, checks its class
 * and stores it on the holder. unbind clears those same fields in the same order and then lets the
 * parent unbind. The target field is the only state here: nulling it makes a second unbind throw
 * IllegalStateException.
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

public final class ArticleCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  private ArticleCardViewHolder target;

  @UiThread
  public ArticleCardViewHolder_ViewBinding(ArticleCardViewHolder target, View source) {
    // The parent binding must run first so its fields exist before the card-specific ones are set.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is missing from the item view or the view has another class, so
    // a layout lacking any of these ids cannot be bound.
    target.mBigTextCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigTextCard_middleContainer, "field 'mBigTextCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    // The id contains imageView, but the class check requires an AppCompatTextView. The layout
    // element must therefore be a text view, or binding throws.
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // Looked up without a class argument, so any View type is accepted for the divider.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    target.mBigCardBannerViewContainer = Utils.findRequiredViewAsType(source, R.id.cardView_bigCard_imageContainer, "field 'mBigCardBannerViewContainer'", CardView.class);
    // The blur and banner images are separate views inside the same banner container.
    target.mBigCardBlurImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_blurImage, "field 'mBigCardBlurImage'", AppCompatImageView.class);
    target.mBigCardBannerImage = Utils.findRequiredViewAsType(source, R.id.appCompatIV_bigCard_bannerImage, "field 'mBigCardBannerImage'", AppCompatImageView.class);
    // The two article text views are the fields that set this binding apart from the other card
    // bindings sharing these ids.
    target.mArticleDescriptionLTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_articleDescription, "field 'mArticleDescriptionLTV'", AppCompatTextView.class);
    target.mArticleWebsiteTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_bigCard_articleSiteLabel, "field 'mArticleWebsiteTV'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    ArticleCardViewHolder target = this.target;
    // Guards against a second unbind, which would otherwise run after the fields are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the holder from keeping references to the views after unbind.
    target.mBigTextCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;
    target.mBigCardBannerViewContainer = null;
    target.mBigCardBlurImage = null;
    target.mBigCardBannerImage = null;
    target.mArticleDescriptionLTV = null;
    target.mArticleWebsiteTV = null;

    // The parent is unbound last, the reverse of the constructor's order.
    super.unbind();
  }
}
