package com.galvatro.feature.quiz.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Fills an option row's check box, container and label, and its status colours, border width and
 * check box drawables, from its item view.
 */
public class MiniQuizOptionAdapterV2$MiniQuizOptionAdapterV2ViewHolder_ViewBinding implements Unbinder {
  private MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder target;

  @UiThread
  public MiniQuizOptionAdapterV2$MiniQuizOptionAdapterV2ViewHolder_ViewBinding(
      MiniQuizOptionAdapterV2.MiniQuizOptionAdapterV2ViewHolder target, View source) {
    this.target = target;

    target.mCbQuizSelection = Utils.findRequiredViewAsType(source, R.id.appCompatCheckBox_miniQuizOption_answerSelection, "field 'mCbQuizSelection'", AppCompatCheckBox.class);
    target.mQuizOptionParentContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_miniQuizOption_container, "field 'mQuizOptionParentContainer'", ConstraintLayout.class);
    target.mTvOptionLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_miniQuizOption_label, "field 'mTvOptionLabel'", AppCompatTextView.class);

    // Resolved through the item view's context, so they follow its theme.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mQuizRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    target.mQuizWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
    target.mQuizDefaultBorderColor = ContextCompat.getColor(context, R.color.color_divider_v2);
    target.mPrimaryTextColor = ContextCompat.getColor(context, R.color.text_primary_v2);
    target.m1Dp = res.getDimensionPixelSize(R.dimen.dimen_1dp);
    target.mCheckBoxCorrectDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_correct_check_box_v2);
    target.mCheckBoxWrongDrawable = ContextCompat.getDrawable(context, R.drawable.ic_mini_quiz_wrong_check_box_v2);
  }

  /**
   * The view fields are Kotlin lateinit properties, which cannot be set back to null, so
   * unbinding only drops this binding's reference to the holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
  }
}
