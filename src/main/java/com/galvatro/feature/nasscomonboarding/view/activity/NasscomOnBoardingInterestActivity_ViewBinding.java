/*
 * Butter Knife binding for the activity: the only bound value is the primary color, resolved into
 * mPrimaryColor from a Context.
 */
package com.galvatro.feature.nasscomonboarding.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;

import com.galvatro.R;

public class NasscomOnBoardingInterestActivity_ViewBinding implements Unbinder {
  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target) {
    // The activity itself serves as the Context.
    this(target, target);
  }

  @Deprecated
  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target, View source) {
    // This deprecated route takes the Context from the given View.
    this(target, source.getContext());
  }

  @UiThread
  public NasscomOnBoardingInterestActivity_ViewBinding(NasscomOnBoardingInterestActivity target, Context context) {
    target.mPrimaryColor = ContextCompat.getColor(context, R.color.wef_primary_color);
  }

  /**
   * Nothing to release, since only a color value was bound and no views are held.
   */
  @Override
  @CallSuper
  public void unbind() {
  }
}
