package com.galvatro.feature.quiz.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Fills a question row's title, option list, see-more label and completion icon from its item
 * view.
 */
public class MultiQuestionQuizAdapter$MultiQuestionQuizAdapterViewHolder_ViewBinding implements Unbinder {
  private MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder target;

  @UiThread
  public MultiQuestionQuizAdapter$MultiQuestionQuizAdapterViewHolder_ViewBinding(
      MultiQuestionQuizAdapter.MultiQuestionQuizAdapterViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniQuestion_title, "field 'mTvQuestionTitle'", AppCompatTextView.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_miniQuestion_optionList, "field 'mRvOptionList'", RecyclerView.class);
    target.mTvSeeMoreOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniQuestion_seeMoreOptionLabel, "field 'mTvSeeMoreOptionLabel'", AppCompatTextView.class);
    target.mIvCardCompletionState = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniQuestion_cardCompletionState, "field 'mIvCardCompletionState'", AppCompatImageView.class);
  }

  /**
   * The holder's fields are Kotlin lateinit properties, which cannot be set back to null, so
   * unbinding only drops this binding's reference to the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
