/*
 * Extends the LoadDataFragment binding to wire the quiz question screen. After the superclass
 * binds its views from the same root, this constructor looks up the question title and option
 * list. It then binds the next and submit buttons to onNextQuizButtonClick and
 * onSubmitQuizButtonClick through debounced listeners, and loads two colors and three strings.
 * unbind clears this class's fields and listeners before delegating to the superclass, reversing
 * the constructor's order.
 */
package com.galvatro.feature.quiz.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.button.MaterialButton;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public final class MultiQuestionQuizConsumptionFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set separately from the superclass so this class can detect a repeated unbind on its own.
   */
  private MultiQuestionQuizConsumptionFragment target;

  private View nextQuestionButtonView;

  private View submitQuizButtonView;

  @UiThread
  public MultiQuestionQuizConsumptionFragment_ViewBinding(
      final MultiQuestionQuizConsumptionFragment target, View source) {
    // Java requires the super call first; it binds the LoadDataFragment fields from the same
    // source view before the quiz views are looked up.
    super(target, source);

    this.target = target;

    View view;
    target.mTvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuizConsumption_question, "field 'mTvQuestionTitle'", AppCompatTextView.class);
    target.mRvOptionList = Utils.findRequiredViewAsType(source, R.id.recyclerView_multiQuizConsumption_optionList, "field 'mRvOptionList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionConsumption_nextQuestion, "field 'mNextQuestionButton' and method 'onNextQuizButtonClick'");
    target.mNextQuestionButton = Utils.castView(view, R.id.materialButton_multiQuestionConsumption_nextQuestion, "field 'mNextQuestionButton'", MaterialButton.class);
    nextQuestionButtonView = view;
    // Debounced, so a rapid second tap is dropped rather than advancing two questions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNextQuizButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.materialButton_multiQuestionConsumption_submitQuiz, "field 'mSubmitQuizButton' and method 'onSubmitQuizButtonClick'");
    target.mSubmitQuizButton = Utils.castView(view, R.id.materialButton_multiQuestionConsumption_submitQuiz, "field 'mSubmitQuizButton'", MaterialButton.class);
    submitQuizButtonView = view;
    // Same debouncing for submit, so one burst of taps triggers a single onSubmitQuizButtonClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSubmitQuizButtonClick();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns resolved color ints, stored once here; later theme changes do
    // not update these fields.
    target.mSubmitButtonInActiveColor = ContextCompat.getColor(context, R.color.onBoarding_inactive_background_v2);
    target.mSubmitButtonActiveColor = ContextCompat.getColor(context, R.color.onBoarding_active_background_v2);
    target.mSubmitQuizFailure = res.getString(R.string.failed_to_submit_quiz);
    target.mSubmitAnswerDialogMessage = res.getString(R.string.submit_answer_dialog_message);
    target.mOKText = res.getString(R.string.ok);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizConsumptionFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A null target means this binding was already unbound, so the call throws before reaching the
    // superclass.
    this.target = null;

    target.mTvQuestionTitle = null;
    target.mRvOptionList = null;
    target.mNextQuestionButton = null;
    target.mSubmitQuizButton = null;

    // Listeners are removed through the saved views because the matching target fields were nulled
    // just above.
    nextQuestionButtonView.setOnClickListener(null);
    nextQuestionButtonView = null;
    submitQuizButtonView.setOnClickListener(null);
    submitQuizButtonView = null;

    // The superclass unbind runs last, after this class has cleared its own fields.
    super.unbind();
  }
}
