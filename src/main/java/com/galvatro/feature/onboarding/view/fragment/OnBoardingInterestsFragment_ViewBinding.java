/*
 * Binds an OnBoardingInterestsFragment's views and string resources on top of the parent fragment
 * binding, and releases the view references again on unbind. The constructor looks up seven
 * required views in the source view by id, each cast to its expected widget type. It also copies
 * twelve strings from the source view's resources into the fragment's fields. unbind works once
 * per binding, clears only the seven view fields, and leaves the strings in place.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OnBoardingInterestsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OnBoardingInterestsFragment target;

  @UiThread
  public OnBoardingInterestsFragment_ViewBinding(OnBoardingInterestsFragment target, View source) {
    // The parent binding runs first, so the base fragment's fields are set before this class binds
    // its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the source view or the view has
    // another type. The quoted field name appears only in that error message.
    target.mInterestsInLabel = Utils.findRequiredViewAsType(source, R.id.interest_in_label, "field 'mInterestsInLabel'", AppCompatTextView.class);
    target.mInterestQuestionLabel = Utils.findRequiredViewAsType(source, R.id.interest_question_label, "field 'mInterestQuestionLabel'", AppCompatTextView.class);
    target.mInterestHeaderLabel = Utils.findRequiredViewAsType(source, R.id.interest_header_label, "field 'mInterestHeaderLabel'", AppCompatTextView.class);
    target.mInterestListLayout = Utils.findRequiredViewAsType(source, R.id.interest_list_layout, "field 'mInterestListLayout'", CloudTagLayout.class);
    target.mSuggestedInterestsLabel = Utils.findRequiredViewAsType(source, R.id.suggested_inetrests_label, "field 'mSuggestedInterestsLabel'", AppCompatTextView.class);
    target.mSuggestedInterestListLayout = Utils.findRequiredViewAsType(source, R.id.suggested_interest_list_layout, "field 'mSuggestedInterestListLayout'", CloudTagLayout.class);
    target.mAddInterests = Utils.findRequiredViewAsType(source, R.id.add_inetrests, "field 'mAddInterests'", AppCompatAutoCompleteTextView.class);

    // Strings are resolved through the source view's context, so they follow that context's locale
    // and configuration.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mInterestMinimumRequirementMsg = res.getString(R.string.onboarding_interest_minimum_requirement_msg);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mTopicsMaxLimitMsg = res.getString(R.string.profile_topics_max_limit);
    target.mTopicsAlreadyAddedMsg = res.getString(R.string.profile_topic_already_added);
    target.mOnboardingGoalsTvHint = res.getString(R.string.onboarding_goals_tv_hint);
    target.mOnboardingInterestHeader = res.getString(R.string.onboarding_interest_header);
    target.mOnboardingInterestedIn = res.getString(R.string.onboarding_interested_in);
    target.mOnboardingInterestQuestion = res.getString(R.string.onboarding_interest_question);
    target.mOnboardingSuggestedInterestLabel = res.getString(R.string.onboarding_suggested_interest_label);
    target.mInterestSelectionMsg = res.getString(R.string.either_type_choose_valid_interest);
    target.mChooseValidTopicInterest = res.getString(R.string.choose_valid_topic_interest);
  }

  @Override
  public void unbind() {
    OnBoardingInterestsFragment target = this.target;
    // A second unbind call reaches this throw, because target is cleared just below on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mInterestsInLabel = null;
    target.mInterestQuestionLabel = null;
    target.mInterestHeaderLabel = null;
    target.mInterestListLayout = null;
    target.mSuggestedInterestsLabel = null;
    target.mSuggestedInterestListLayout = null;
    target.mAddInterests = null;

    // The parent unbind runs last, the reverse of the constructor's order.
    super.unbind();
  }
}
