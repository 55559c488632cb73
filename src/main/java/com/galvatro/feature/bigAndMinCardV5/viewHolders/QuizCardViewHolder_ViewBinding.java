/*
 * Binds a quiz card holder in two steps: the parent binding first fills the header and footer
 * views, then eleven card views, including the option list and its see-more label, are looked up
 * in the same root view and stored on the holder. unbind resets these eleven fields and then lets
 * the parent clear its own, so the two levels are released in reverse order of binding. No
 * resources are read here.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class QuizCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's own reference so this level can detect a repeated unbind before
   * touching any field.
   */
  private QuizCardViewHolder target;

  @UiThread
  public QuizCardViewHolder_ViewBinding(QuizCardViewHolder target, View source) {
    // Must come first: the parent binds its views and keeps its own target before this class adds
    // the card-specific ones.
    super(target, source);

    this.target = target;

    target.mQuizCardMiddleContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_quizBigCard_middleContainer, "field 'mQuizCardMiddleContainer'", ConstraintLayout.class);
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", AppCompatTextView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // The divider is bound as a plain View, so no type check is made for it; the other lookups
    // throw if the view they find is of another class.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);
    target.mRvQuizOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_quizBigCard_optionList, "field 'mRvQuizOptionList'", RecyclerView.class);
    target.mTvSeeMoreOption = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_quizBigCard_optionSeeMoreLabel, "field 'mTvSeeMoreOption'", AppCompatTextView.class);
  }

  @Override
  public void unbind() {
    QuizCardViewHolder target = this.target;
    // A second unbind throws here before either level is touched, since the parent is only reached
    // at the end.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuizCardMiddleContainer = null;
    target.mBigCardTitleTV = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;
    target.mRvQuizOptionList = null;
    target.mTvSeeMoreOption = null;

    super.unbind();
  }
}
