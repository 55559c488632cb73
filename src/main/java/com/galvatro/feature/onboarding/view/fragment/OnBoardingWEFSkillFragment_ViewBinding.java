/*
 * ButterKnife binding for the fragment. After the parent binding runs, the constructor finds the
 * five required views in the inflated layout and copies three colours and the string resources
 * into the fragment's fields. unbind clears the view fields and then the parent's bindings, but
 * leaves the colours and strings in place. The fragment calls it through the Unbinder that
 * onCreateView stored, during onDestroyView.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class OnBoardingWEFSkillFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private OnBoardingWEFSkillFragment target;

  @UiThread
  public OnBoardingWEFSkillFragment_ViewBinding(OnBoardingWEFSkillFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is missing or has another view type, and the field
    // name appears in the message.
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mWEFSkillRecyclerView = Utils.findRequiredViewAsType(source, R.id.wef_skill_recyclerview, "field 'mWEFSkillRecyclerView'", RecyclerView.class);
    target.mNextBtn = Utils.findRequiredViewAsType(source, R.id.next_btn, "field 'mNextBtn'", AppCompatButton.class);
    target.mBackBtn = Utils.findRequiredViewAsType(source, R.id.back_btn, "field 'mBackBtn'", AppCompatButton.class);

    // Colours and strings come from the inflated view's context, so they follow that context's
    // resources.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.white);
    target.mEnableColor = ContextCompat.getColor(context, R.color.new_sign_up_btn);
    target.mDisableNextButtonColor = ContextCompat.getColor(context, R.color.new_sign_up_border);
    target.mInterestSelectionMsg = res.getString(R.string.either_type_choose_valid_interest);
    target.mUserInfoUpdateSuccessfully = res.getString(R.string.profile_user_info_update);
    target.mApiFailureMsg = res.getString(R.string.onboarding_api_failure_msg);
    target.mTopicsMaxLimitMsg = res.getString(R.string.profile_topics_max_limit);
    target.mNextBtnText = res.getString(R.string.next_button_text);
    target.mBackBtnText = res.getString(R.string.back_button_text);
    target.mUpdateText = res.getString(R.string.profile_update);
    target.mOk = res.getString(R.string.ok);
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
    target.mSkillSelectLevel = res.getString(R.string.skill_select_level);
    target.mNoInterestTopicFound = res.getString(R.string.no_interest_topic_found);
  }

  @Override
  public void unbind() {
    OnBoardingWEFSkillFragment target = this.target;
    // A second unbind throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this point the fragment's view fields are null, so code that reaches them after
    // onDestroyView fails.
    target.mEmptyViewContainer = null;
    target.mEmptyViewMessage = null;
    target.mWEFSkillRecyclerView = null;
    target.mNextBtn = null;
    target.mBackBtn = null;

    super.unbind();
  }
}
