/*
 * Holds the views of one option row together with the colors and drawables used to mark it. Every
 * row binds both a radio button and a check box, along with a status image and a label. All fields
 * are public and are filled by ButterKnife.bind in the constructor; they stay null or zero until
 * it returns.
 */
package com.galvatro.feature.bigAndMiniCard.viewholder.bigCardViewHolder;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class BigCardQuestionOptionViewHolder extends RecyclerView.ViewHolder {

  @BindView(R.id.assessment_quiz_option_container)
  public RelativeLayout mMainContainer;

  @BindView(R.id.checkbox_container)
  public RelativeLayout mQuizCheckboxContainer;

  @BindView(R.id.radio_btn)
  public AppCompatRadioButton mSingleChoiceRadioButton;

  @BindView(R.id.quiz_check_box)
  public AppCompatCheckBox mMultiChoiceCheckBox;

  @BindView(R.id.quiz_status_image)
  public AppCompatImageView mQuizStatusImageView;

  @BindView(R.id.quiz_option_label)
  public AppCompatTextView mQuizOptionLabel;

  /**
   * Bound as resolved color ints rather than resource ids, so they can be passed directly to color
   * setters.
   */
  @BindColor(R.color.quiz_right_status_color)
  public int mQuizOptionRightStatusColor;

  @BindColor(R.color.quiz_wrong_status_color)
  public int mQuizOptionWrongStatusColor;

  @BindColor(R.color.gray)
  public int mQuizOptionDefaultColor;

  /**
   * Drawables are loaded once per holder, and a holder that is reused for another row keeps the
   * same instances.
   */
  @BindDrawable(R.drawable.custom_radio_button)
  public Drawable mCustomRadioDrawable;

  @BindDrawable(R.drawable.ic_correct_status)
  public Drawable mCorrectStatus;

  @BindDrawable(R.drawable.ic_wrong_status)
  public Drawable mWrongStatus;

  @BindDrawable(R.drawable.checked_drawable)
  public Drawable mCheckedDrawable;

  @BindDrawable(R.drawable.ic_cross_red)
  public Drawable mCheckedRedDrawable;

  @BindDrawable(R.drawable.ic_quiz_correct_option_check_box)
  public Drawable mCorrectCheckedBoxDrawable;

  @BindDrawable(R.drawable.ic_quiz_wrong_option_check_box)
  public Drawable mWrongCheckedBoxDrawable;

  @BindDrawable(R.drawable.ic_quiz_option_default_check_box)
  public Drawable mDefaultCheckedBoxDrawable;

  /**
   * It is constructor of BigCardQuestionOptionViewHolder
   * @param source is a reference of view
   */
  public BigCardQuestionOptionViewHolder(View source) {
    super(source);
    // Looks up the binding class for this holder and runs it. Any missing id or wrong view class
    // makes the constructor throw. It follows super(source), which Java requires, so itemView is
    // already set when the fields are filled.
    ButterKnife.bind(this, source);
  }
}
