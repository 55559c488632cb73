/*
 * Binds a MultiQuizCardViewHolder to its layout on top of the header and footer binding it
 * extends. The parent constructor runs first with the same holder and source. This class then
 * finds the card title, the quiz-set list and the card metadata views, and reads two question
 * labels. unbind clears this class's view fields before delegating to the parent. A guard on its
 * own target makes a repeated unbind throw before the parent is reached.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class MultiQuizCardViewHolder_ViewBinding extends HeaderFooterViewHolder_ViewBinding {
  /**
   * Kept apart from the parent's reference so this class can detect its own repeated unbind.
   */
  private MultiQuizCardViewHolder target;

  @UiThread
  public MultiQuizCardViewHolder_ViewBinding(MultiQuizCardViewHolder target, View source) {
    super(target, source);

    this.target = target;

    // Lookups throw IllegalStateException naming the field when an id is absent or the view type
    // does not match.
    target.mBigCardTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTV_bigCard_title, "field 'mBigCardTitleTV'", AppCompatTextView.class);
    target.mQuizSetRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_bigMultiQuizCard_quizSets, "field 'mQuizSetRecyclerView'", RecyclerView.class);
    target.mBigCardMarkAsCompleteStatusIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardCompletedStatus, "field 'mBigCardMarkAsCompleteStatusIcon'", AppCompatImageView.class);
    target.mBigCardCardLevelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardLevel, "field 'mBigCardCardLevelTV'", AppCompatTextView.class);
    // The divider is stored as a plain View, so no cast is checked, but a missing id still throws.
    target.mBigCardCardLevelDividerView = Utils.findRequiredView(source, R.id.view_bigCard_cardLevelDivider, "field 'mBigCardCardLevelDividerView'");
    target.mBigCardContentTypeTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardContentType, "field 'mBigCardContentTypeTV'", AppCompatTextView.class);
    target.mBigCardDurationTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardDuration, "field 'mBigCardDurationTV'", AppCompatTextView.class);
    target.mBigCardPriceTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCard_cardPrice, "field 'mBigCardPriceTV'", AppCompatTextView.class);
    target.mBigCardViewAllCommentLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_viewAllCommentCountLabel, "field 'mBigCardViewAllCommentLabelTV'", AppCompatTextView.class);

    // Labels are read once here; they survive unbind because only view fields are cleared.
    Resources res = source.getContext().getResources();
    target.mSetOfQuestionLabel = res.getString(R.string.quiz_multi_question_count);
    target.mQuestionLabel = res.getString(R.string.question_label);
  }

  @Override
  public void unbind() {
    MultiQuizCardViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBigCardTitleTV = null;
    target.mQuizSetRecyclerView = null;
    target.mBigCardMarkAsCompleteStatusIcon = null;
    target.mBigCardCardLevelTV = null;
    target.mBigCardCardLevelDividerView = null;
    target.mBigCardContentTypeTV = null;
    target.mBigCardDurationTV = null;
    target.mBigCardPriceTV = null;
    target.mBigCardViewAllCommentLabelTV = null;

    // The parent is unbound last, after this class has cleared its own fields.
    super.unbind();
  }
}
