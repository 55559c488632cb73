/*
 * Fills the view and resource fields of an OnBoardingInterestViewHolder from a row view and later
 * clears them. The constructor runs first. It looks up nine required views by id under the source
 * view, then reads two colors, one pixel size and three strings through the source view's context.
 * unbind nulls only the view fields and drops the holder reference, so a second unbind call throws
 * IllegalStateException.
 */
package com.galvatro.feature.nasscomonboarding.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.SmoothCheckBox;

public class OnBoardingInterestAdapter$OnBoardingInterestViewHolder_ViewBinding implements Unbinder {
  /**
   * The holder being filled. It is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private OnBoardingInterestAdapter.OnBoardingInterestViewHolder target;

  @UiThread
  public OnBoardingInterestAdapter$OnBoardingInterestViewHolder_ViewBinding(OnBoardingInterestAdapter.OnBoardingInterestViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. The quoted
    // field name identifies the field in the error raised when the view cannot be found or cast.
    target.mCvTopicContainer = Utils.findRequiredViewAsType(source, R.id.cv_topic_container, "field 'mCvTopicContainer'", CardView.class);
    target.mTopicImageView = Utils.findRequiredViewAsType(source, R.id.topic_image, "field 'mTopicImageView'", AppCompatImageView.class);
    target.mTopicLableView = Utils.findRequiredViewAsType(source, R.id.topic_label, "field 'mTopicLableView'", AppCompatTextView.class);
    target.mRadioButton = Utils.findRequiredViewAsType(source, R.id.radio_button, "field 'mRadioButton'", SmoothCheckBox.class);
    target.mRadioGroupContainer = Utils.findRequiredViewAsType(source, R.id.radio_group_container, "field 'mRadioGroupContainer'", LinearLayout.class);
    target.mRadioGroup = Utils.findRequiredViewAsType(source, R.id.radio_group, "field 'mRadioGroup'", RadioGroup.class);
    target.mBeginnerRadioBtn = Utils.findRequiredViewAsType(source, R.id.beginner_radio_btn, "field 'mBeginnerRadioBtn'", AppCompatRadioButton.class);
    target.mIntermediateRadioBtn = Utils.findRequiredViewAsType(source, R.id.intermediate_radio_btn, "field 'mIntermediateRadioBtn'", AppCompatRadioButton.class);
    target.mAdvancedRadioBtn = Utils.findRequiredViewAsType(source, R.id.advanced_radio_btn, "field 'mAdvancedRadioBtn'", AppCompatRadioButton.class);

    // Resources come from the source view's context, so they follow that context's configuration.
    // They are plain values and unbind leaves them in place.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSkillSetGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mUncheckedColor = ContextCompat.getColor(context, R.color.disable_next_btn_color);
    target.mNestedImageHeight = res.getDimensionPixelSize(R.dimen.dimen_160dp);
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingInterestAdapter.OnBoardingInterestViewHolder target = this.target;
    // A repeated call fails loudly instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are nulled, which releases the holder's hold on the row's views.
    target.mCvTopicContainer = null;
    target.mTopicImageView = null;
    target.mTopicLableView = null;
    target.mRadioButton = null;
    target.mRadioGroupContainer = null;
    target.mRadioGroup = null;
    target.mBeginnerRadioBtn = null;
    target.mIntermediateRadioBtn = null;
    target.mAdvancedRadioBtn = null;
  }
}
