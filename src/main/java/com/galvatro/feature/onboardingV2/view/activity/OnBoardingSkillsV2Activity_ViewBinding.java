/*
 * Loads the white color and the generic error string into OnBoardingSkillsV2Activity for Butter
 * Knife. Both convenience constructors route to the Context constructor, which performs the
 * resource lookups.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSkillsV2Activity_ViewBinding implements Unbinder{

  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target)
  {
    // Passing the activity as the Context makes resources come from the activity's own
    // configuration.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target, View source)
  {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSkillsV2Activity_ViewBinding(OnBoardingSkillsV2Activity target, Context context)
  {
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Empty because only plain color and string values were assigned, so no listeners or view
   * references need clearing.
   */
  @Override
  public void unbind()
  {}
}
