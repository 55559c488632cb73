/*
 * Looks up the five views of one question row inside the given root view, stores them in the
 * holder's fields, and copies two message strings from resources into the holder, while unbind
 * later nulls the view fields again. The constructor runs on the UI thread once per holder, and
 * unbind may be called only once after it.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class QuestionItemViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled; unbind sets it to null so that a second unbind is detected.
   */
  private QuestionItemViewHolder target;

  @UiThread
  public QuestionItemViewHolder_ViewBinding(QuestionItemViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from source
    // or the view under it is not of the given class, so the layout must contain all five.
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardViewV2_questionItemContainer, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mQuestionTitleTv = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_questionTitle, "field 'mQuestionTitleTv'", AppCompatTextView.class);
    target.mQuestionLockIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_lockIcon, "field 'mQuestionLockIconIV'", AppCompatImageView.class);
    target.mQuestionCompletionStateIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_questionCompletedState, "field 'mQuestionCompletionStateIV'", AppCompatImageView.class);
    target.mQuizLabelTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardViewV2_quizContentType, "field 'mQuizLabelTV'", AppCompatTextView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The two strings are read through the root view's context, so they follow its configuration;
    // unbind leaves them set.
    target.mNotAuthorizedCardMessage = res.getString(R.string.not_authorized_card_message);
    target.mPrivateContentMessage = res.getString(R.string.private_content_message);
  }

  @Override
  public void unbind() {
    QuestionItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainerView = null;
    target.mQuestionTitleTv = null;
    target.mQuestionLockIconIV = null;
    target.mQuestionCompletionStateIV = null;
    target.mQuizLabelTV = null;
  }
}
