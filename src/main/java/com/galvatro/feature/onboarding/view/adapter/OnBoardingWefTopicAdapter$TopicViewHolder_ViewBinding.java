/*
 * Connects a TopicViewHolder to its item view. The constructor looks up eight required views by id
 * and reads the three skill-level labels from the view's resources. unbind sets each view
 * reference to null so the holder no longer keeps the item views, but it leaves the label strings
 * in place.
 */
package com.galvatro.feature.onboarding.view.adapter;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OnBoardingWefTopicAdapter$TopicViewHolder_ViewBinding implements Unbinder {
  private OnBoardingWefTopicAdapter.TopicViewHolder target;

  @UiThread
  public OnBoardingWefTopicAdapter$TopicViewHolder_ViewBinding(
      OnBoardingWefTopicAdapter.TopicViewHolder target, View source) {
    this.target = target;

    // Each lookup requires a view with this id and type in the layout, so changing an id or view
    // class there must be matched here and in TopicViewHolder's annotations.
    target.mTopicMainLayout = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mTopicMainLayout'", RelativeLayout.class);
    target.mTopicName = Utils.findRequiredViewAsType(source, R.id.topic_name, "field 'mTopicName'", AppCompatTextView.class);
    target.mTopicBackGroundImage = Utils.findRequiredViewAsType(source, R.id.background_image, "field 'mTopicBackGroundImage'", AppCompatImageView.class);
    target.mSelectedCheck = Utils.findRequiredViewAsType(source, R.id.selected_checkbox, "field 'mSelectedCheck'", AppCompatImageView.class);
    target.mSelectedLayout = Utils.findRequiredViewAsType(source, R.id.selected_rv, "field 'mSelectedLayout'", RelativeLayout.class);
    target.mTopicDescription = Utils.findRequiredViewAsType(source, R.id.topic_description, "field 'mTopicDescription'", AppCompatTextView.class);
    target.mDescriptionLayout = Utils.findRequiredViewAsType(source, R.id.description_content_layout, "field 'mDescriptionLayout'", RelativeLayout.class);
    target.mSkillLevel = Utils.findRequiredViewAsType(source, R.id.skill_level, "field 'mSkillLevel'", AppCompatTextView.class);
    // The labels come from the source view's context, so they follow that context's configuration,
    // such as locale.
    Resources res = source.getContext().getResources();
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingWefTopicAdapter.TopicViewHolder target = this.target;
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopicMainLayout = null;
    target.mTopicName = null;
    target.mTopicBackGroundImage = null;
    target.mSelectedCheck = null;
    target.mSelectedLayout = null;
    target.mTopicDescription = null;
    target.mDescriptionLayout = null;
    target.mSkillLevel = null;
  }
}
