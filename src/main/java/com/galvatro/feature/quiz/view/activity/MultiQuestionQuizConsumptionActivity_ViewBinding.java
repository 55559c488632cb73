/*
 * Binds a MultiQuestionQuizConsumptionActivity to its layout with ButterKnife. The constructor
 * looks up the progress bar, the two index text views and the view pager by id and stores them in
 * the activity's fields. It gives the close container a debounced click listener that calls
 * onCloseQuizClick, and copies five strings from resources into the activity. unbind must run
 * once, after construction, to null the view fields and detach the listener; a second call throws.
 * The resource strings are left in place on unbind.
 */
package com.galvatro.feature.quiz.view.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.NonSwipeableViewPager;

public final class MultiQuestionQuizConsumptionActivity_ViewBinding implements Unbinder {
  /**
   * Doubles as the bound flag: it is non-null from construction until unbind runs.
   */
  private MultiQuestionQuizConsumptionActivity target;

  /**
   * Only reference to the close container, since the activity has no field for it; kept so unbind
   * can remove the listener.
   */
  private View closeContainerView;

  @UiThread
  public MultiQuestionQuizConsumptionActivity_ViewBinding(
      MultiQuestionQuizConsumptionActivity target) {
    // Uses the window's decor view as the lookup root, so every bound id must be somewhere in the
    // activity's view tree, or the lookup fails naming the field.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiQuestionQuizConsumptionActivity_ViewBinding(
      final MultiQuestionQuizConsumptionActivity target, View source) {
    this.target = target;

    View view;
    target.mPbAttemptedQuestionProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_multiQuestionConsumption_attemptedQuestionProgress, "field 'mPbAttemptedQuestionProgress'", ProgressBar.class);
    target.mTvCurrentQuestionIndex = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumption_currentQuestionIndex, "field 'mTvCurrentQuestionIndex'", AppCompatTextView.class);
    target.mTvTotalQuestionCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_multiQuestionConsumption_totalQuestion, "field 'mTvTotalQuestionCount'", AppCompatTextView.class);
    target.mQuestionListViewPager = Utils.findRequiredViewAsType(source, R.id.viewPager_multiQuestionConsumption, "field 'mQuestionListViewPager'", NonSwipeableViewPager.class);
    view = Utils.findRequiredView(source, R.id.materialCardView_multiQuestionConsumption_closeContainer, "method 'onCloseQuizClick'");
    closeContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseQuizClick();
      }
    });

    // Strings are resolved from the source view's context once, at bind time.
    Resources res = source.getContext().getResources();
    target.mCurrentQuestionIndexLabel = res.getString(R.string.current_question_index_among_multi_question);
    target.mLeaveDialogTitle = res.getString(R.string.multi_quiz_leave_dialog_title);
    target.mLeaveDialogMessage = res.getString(R.string.multi_quiz_leave_dialog_message);
    target.mPositiveYesText = res.getString(R.string.yes);
    target.mNegativeNoText = res.getString(R.string.no);
  }

  @Override
  public void unbind() {
    MultiQuestionQuizConsumptionActivity target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of touching cleared
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPbAttemptedQuestionProgress = null;
    target.mTvCurrentQuestionIndex = null;
    target.mTvTotalQuestionCount = null;
    target.mQuestionListViewPager = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    closeContainerView.setOnClickListener(null);
    closeContainerView = null;
  }
}
