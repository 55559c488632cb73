/*
 * Resolves one color and three strings from resources into OnBoardingSetUserInfoV2Activity for
 * Butter Knife. Every constructor ends in the Context-based one, which reads the color through
 * ContextCompat and the strings through the context's Resources.
 */
package com.galvatro.feature.onboardingV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public final class OnBoardingSetUserInfoV2Activity_ViewBinding implements Unbinder{

  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target)
  {
    this(target, target);
  }

  @Deprecated
  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target, View source)
  {
    // The view supplies only its Context. Its hierarchy is not searched, since no views are bound.
    this(target, source.getContext());
  }

  @UiThread
  public OnBoardingSetUserInfoV2Activity_ViewBinding(OnBoardingSetUserInfoV2Activity target, Context context)
  {
    Resources res = context.getResources();
    target.mColorOnBoardingBackground = ContextCompat.getColor(context, R.color.onBoarding_background_v2);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mStringSomethingWentWrong = res.getString(R.string.something_went_wrong);
  }

  /**
   * Nothing to undo: the bound fields hold resource values, not views or listeners, so leaving
   * them set keeps no view alive.
   */
  @Override
  public void unbind()
  {}
}
