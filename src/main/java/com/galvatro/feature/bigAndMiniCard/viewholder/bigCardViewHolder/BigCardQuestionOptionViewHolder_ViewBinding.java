/*
 * Performs the lookups that ButterKnife.bind requests for BigCardQuestionOptionViewHolder. Six
 * views are found by id within source and cast to their declared classes, then three colors and
 * eight drawables are loaded through the context of source. unbind nulls only the six view fields
 * and the stored holder reference. After it, the holder still has its colors and drawables but no
 * views, and calling unbind again throws.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BigCardQuestionOptionViewHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind.
   */
  private BigCardQuestionOptionViewHolder viewHolder;

  @UiThread
  public BigCardQuestionOptionViewHolder_ViewBinding(BigCardQuestionOptionViewHolder viewHolder, View source) {
    this.viewHolder = viewHolder;

    // A missing id or a view of another class throws IllegalStateException with the quoted field
    // description, so the row layout must carry all six ids.
    viewHolder.mMainContainer = Utils.findRequiredViewAsType(source, R.id.assessment_quiz_option_container, "field 'mMainContainer'", RelativeLayout.class);
    viewHolder.mQuizCheckboxContainer = Utils.findRequiredViewAsType(source, R.id.checkbox_container, "field 'mQuizCheckboxContainer'", RelativeLayout.class);
    viewHolder.mSingleChoiceRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_btn, "field 'mSingleChoiceRadioButton'", AppCompatRadioButton.class);
    viewHolder.mMultiChoiceCheckBox = Utils.findRequiredViewAsType(source, R.id.quiz_check_box, "field 'mMultiChoiceCheckBox'", AppCompatCheckBox.class);
    viewHolder.mQuizStatusImageView = Utils.findRequiredViewAsType(source, R.id.quiz_status_image, "field 'mQuizStatusImageView'", AppCompatImageView.class);
    viewHolder.mQuizOptionLabel = Utils.findRequiredViewAsType(source, R.id.quiz_option_label, "field 'mQuizOptionLabel'", AppCompatTextView.class);

    // Colors and drawables are resolved through the view's own context, which applies that
    // context's configuration.
    Context context = source.getContext();

    viewHolder.mQuizOptionRightStatusColor = ContextCompat.getColor(context, R.color.quiz_right_status_color);
    viewHolder.mQuizOptionWrongStatusColor = ContextCompat.getColor(context, R.color.quiz_wrong_status_color);
    viewHolder.mQuizOptionDefaultColor = ContextCompat.getColor(context, R.color.gray);

    // Loaded in the same order as the fields are declared; unbind clears none of them.
    viewHolder.mCustomRadioDrawable = ContextCompat.getDrawable(context, R.drawable.custom_radio_button);
    viewHolder.mCorrectStatus = ContextCompat.getDrawable(context, R.drawable.ic_correct_status);
    viewHolder.mWrongStatus = ContextCompat.getDrawable(context, R.drawable.ic_wrong_status);
    viewHolder.mCheckedDrawable = ContextCompat.getDrawable(context, R.drawable.checked_drawable);
    viewHolder.mCheckedRedDrawable = ContextCompat.getDrawable(context, R.drawable.ic_cross_red);
    viewHolder.mCorrectCheckedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_correct_option_check_box);
    viewHolder.mWrongCheckedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_wrong_option_check_box);
    viewHolder.mDefaultCheckedBoxDrawable = ContextCompat.getDrawable(context, R.drawable.ic_quiz_option_default_check_box);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field before the views are cleared means a repeated
    // call finds null and throws instead of clearing twice.
    BigCardQuestionOptionViewHolder viewHolder = this.viewHolder;
    if (viewHolder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.viewHolder = null;

    // Only views are cleared; the color ints and drawables remain set.
    viewHolder.mMainContainer = null;
    viewHolder.mQuizCheckboxContainer = null;
    viewHolder.mSingleChoiceRadioButton = null;
    viewHolder.mMultiChoiceCheckBox = null;
    viewHolder.mQuizStatusImageView = null;
    viewHolder.mQuizOptionLabel = null;
  }
}
