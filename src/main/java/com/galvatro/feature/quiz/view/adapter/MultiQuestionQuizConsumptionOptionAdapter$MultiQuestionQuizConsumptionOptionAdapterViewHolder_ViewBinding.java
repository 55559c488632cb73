package com.galvatro.feature.quiz.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;

/**
 * The binding under the name ButterKnife looks up for the nested holder class. The fields are
 * filled by MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding, which this one wraps.
 */
public class MultiQuestionQuizConsumptionOptionAdapter$MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding implements Unbinder {
  private Unbinder delegate;

  @UiThread
  public MultiQuestionQuizConsumptionOptionAdapter$MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding(
      MultiQuestionQuizConsumptionOptionAdapter.MultiQuestionQuizConsumptionOptionAdapterViewHolder target, View source) {
    this.delegate = new MultiQuestionQuizConsumptionOptionAdapterViewHolder_ViewBinding(target, source);
  }

  @Override
  @CallSuper
  public void unbind() {
    Unbinder delegate = this.delegate;
    if (delegate == null) throw new IllegalStateException("Bindings already cleared.");
    this.delegate = null;
    delegate.unbind();
  }
}
