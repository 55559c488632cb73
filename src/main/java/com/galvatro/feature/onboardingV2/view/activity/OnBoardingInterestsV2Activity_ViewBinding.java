/*
 * Fills the activity's color and string fields from resources for Butter Knife. The
 * single-argument and view-based constructors both lead to the Context constructor, which does the
 * actual lookups.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingInterestsV2Activity_ViewBinding implements Unbinder{

  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target)
  {
    // The activity is itself a Context, so it serves as both the target and the source of
    // resources.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target, View source)
  {
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingInterestsV2Activity_ViewBinding(OnBoardingInterestsV2Activity target, Context context)
  {
    Resources res = context.getResources();
    target.mColorWhite = ContextCompat.getColor(context, R.color.white);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Only resource values are bound here, no views or listeners, so there is nothing to release.
   */
  @Override
  public void unbind()
  {}
}
