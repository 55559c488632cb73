/*
 * Fills an OnBoardingSetUserInfoActivity's toolbar and logo fields with views found by id, and its
 * four string fields from resources, then nulls the view fields on unbind. The one-argument
 * constructor searches the activity window's decor view, so the layout must already be set or the
 * required-view lookup throws. Unbind works once per binding: it drops the target reference first,
 * so a second call throws IllegalStateException.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OnBoardingSetUserInfoActivity_ViewBinding implements Unbinder {
  private OnBoardingSetUserInfoActivity target;

  @UiThread
  public OnBoardingSetUserInfoActivity_ViewBinding(OnBoardingSetUserInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingSetUserInfoActivity_ViewBinding(OnBoardingSetUserInfoActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mSalesuLogo = Utils.findRequiredViewAsType(source, R.id.salesu_logo, "field 'mSalesuLogo'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mOnboardingInfluencerFooterStr = res.getString(R.string.next_button_text);
    target.mReadStoragePermissionGranted = res.getString(R.string.read_storage_permission_granted);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
    target.mTitle = res.getString(R.string.profile);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingSetUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view references are cleared; the four strings stay assigned on the activity.
    target.mToolbar = null;
    target.mSalesuLogo = null;
  }
}
