/*
 * Wires an OnBoardingExpertiseFragment to its inflated layout: the constructor looks up eight
 * views by id from the source view and copies fourteen string resources into the fragment's
 * fields, after the parent binding has done its own lookups. unbind later nulls the eight view
 * fields and hands off to the parent. The constructor must run on the UI thread before the
 * fragment touches these fields, and unbind may run only once per binding.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OnBoardingExpertiseFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Holds the fragment until unbind; a null value marks this binding as already cleared.
   */
  private OnBoardingExpertiseFragment target;

  @UiThread
  public OnBoardingExpertiseFragment_ViewBinding(OnBoardingExpertiseFragment target, View source) {
    // The parent binds its own fields first, so any lookup that fails there stops construction
    // before this class's views are touched.
    super(target, source);

    this.target = target;

    // Throws if the id is missing from the source hierarchy or the view is not the expected type;
    // the quoted field name appears in that error message.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mExpertiseGoodAtLabel = Utils.findRequiredViewAsType(source, R.id.expertise_good_at_label, "field 'mExpertiseGoodAtLabel'", AppCompatTextView.class);
    target.mExpertiseListLayout = Utils.findRequiredViewAsType(source, R.id.expertise_list_layout, "field 'mExpertiseListLayout'", CloudTagLayout.class);
    target.mSuggestedExpertiseLabel = Utils.findRequiredViewAsType(source, R.id.suggested_expertise_label, "field 'mSuggestedExpertiseLabel'", AppCompatTextView.class);
    target.mSuggestedExpertiseListLayout = Utils.findRequiredViewAsType(source, R.id.suggested_expertise_list_layout, "field 'mSuggestedExpertiseListLayout'", CloudTagLayout.class);
    target.mExpertiseQuestionLabel = Utils.findRequiredViewAsType(source, R.id.expertise_question_label, "field 'mExpertiseQuestionLabel'", AppCompatTextView.class);
    target.mExpertiseHeaderLabel = Utils.findRequiredViewAsType(source, R.id.expertise_header_label, "field 'mExpertiseHeaderLabel'", AppCompatTextView.class);
    target.mAddExpertise = Utils.findRequiredViewAsType(source, R.id.add_expertise, "field 'mAddExpertise'", AppCompatAutoCompleteTextView.class);

    // Resources come from the source view's context, so the strings follow that context's
    // configuration, such as its locale.
    Resources res = source.getContext().getResources();
    // These strings are plain values, not views, so unbind leaves them in place.
    target.mOnboardingExpertisequestion = res.getString(R.string.onboarding_expertise_question);
    target.mOnboardingExpertiseGoodAt = res.getString(R.string.onboarding_expertise_good_at);
    target.mOnboardingExpertiseHeader = res.getString(R.string.onboarding_expertise_header);
    target.mUpdateText = res.getString(R.string.profile_update);
    target.mInterestMinimumRequirementMsg = res.getString(R.string.onboarding_interest_minimum_requirement_msg);
    target.mExpertiseMinimumRequirementMsg = res.getString(R.string.onboarding_expertise_minimum_requirement_msg);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mTopicsMaxLimitMsg = res.getString(R.string.profile_topics_max_limit);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mOnboardingInterestTvHint = res.getString(R.string.onboarding_interest_tv_hint);
    target.mOnboardingSuggestedExpertiseLabel = res.getString(R.string.onboarding_suggested_expertise_label);
    target.mExpertiseSelectionMsg = res.getString(R.string.either_type_choose_valid_value);
    target.mChooseValidTopicExpertise = res.getString(R.string.choose_valid_topic_expertise);
  }

  @Override
  public void unbind() {
    OnBoardingExpertiseFragment target = this.target;
    // A second unbind call fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before the fragment's fields, so this binding drops its reference even
    // though the local copy is still used below.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mExpertiseGoodAtLabel = null;
    target.mExpertiseListLayout = null;
    target.mSuggestedExpertiseLabel = null;
    target.mSuggestedExpertiseListLayout = null;
    target.mExpertiseQuestionLabel = null;
    target.mExpertiseHeaderLabel = null;
    target.mAddExpertise = null;

    // The parent clears its own bindings only after this class's view fields are nulled.
    super.unbind();
  }
}
