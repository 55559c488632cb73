/*
 * Binds LauncherFragment's views, click handlers and resources. The constructor looks up each view
 * by id in source and stores it in the fragment's fields, attaches debouncing listeners that call
 * the fragment's sign-up, sign-in and retry methods, then reads colors, a dimension and strings
 * from the resources. unbind undoes the view part: it clears the view fields and detaches the
 * three listeners, and it may run only once per binding.
 */
package com.galvatro.feature.launcher.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class LauncherFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings were already
   * cleared.
   */
  private LauncherFragment target;

  /**
   * The three clickable views are kept here so unbind can detach their listeners after the
   * fragment's own fields have been nulled.
   */
  private View view_button_sign_up;

  private View view_button_sign_in;

  private View view_rl_retry;

  @UiThread
  public LauncherFragment_ViewBinding(final LauncherFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the layout has no view with this id or the view is not of
    // the given class, so a layout change that drops or retypes a view fails at bind time rather
    // than later.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.launcher_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mIvWhiteLabelLogo = Utils.findRequiredViewAsType(source, R.id.iv_launcher_white_label_logo, "field 'mIvWhiteLabelLogo'", AppCompatImageView.class);
    target.mTagLine = Utils.findRequiredViewAsType(source, R.id.tag_line, "field 'mTagLine'", AppCompatTextView.class);
    // Clickable views are looked up once and then cast, so the same View is both stored in the
    // field and given the listener; the description string names both in any error.
    view = Utils.findRequiredView(source, R.id.button_sign_up, "field 'mButtonGetStarted' and method 'navigateToSignupFeature'");
    target.mButtonGetStarted = Utils.castView(view, R.id.button_sign_up, "field 'mButtonGetStarted'", AppCompatButton.class);
    view_button_sign_up = view;
    // Butter Knife's debouncing listener ignores further clicks until the current one has been
    // handled, so a quick double tap does not call navigateToSignupFeature twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToSignupFeature();
      }
    });
    target.mButtonSignInInstruction = Utils.findRequiredViewAsType(source, R.id.button_sign_in_instruction, "field 'mButtonSignInInstruction'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.button_sign_in, "field 'mButtonSignIn' and method 'navigateToLoginFeature'");
    target.mButtonSignIn = Utils.castView(view, R.id.button_sign_in, "field 'mButtonSignIn'", AppCompatTextView.class);
    view_button_sign_in = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.navigateToLoginFeature();
      }
    });
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mRectangle1 = Utils.findRequiredViewAsType(source, R.id.rectangle_1, "field 'mRectangle1'", AppCompatImageView.class);
    target.mRectangle2 = Utils.findRequiredViewAsType(source, R.id.rectangle_2, "field 'mRectangle2'", AppCompatImageView.class);
    target.mRectangle3 = Utils.findRequiredViewAsType(source, R.id.rectangle_3, "field 'mRectangle3'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_retry, "field 'mRetryView' and method 'onRetryButtonClick'");
    target.mRetryView = Utils.castView(view, R.id.rl_retry, "field 'mRetryView'", RelativeLayout.class);
    view_rl_retry = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onRetryButtonClick();
      }
    });
    target.mClPublicAppOrganizationHeader = Utils.findRequiredViewAsType(source, R.id.orgnization_info_header, "field 'mClPublicAppOrganizationHeader'", ConstraintLayout.class);
    target.mSloganMessage = Utils.findRequiredViewAsType(source, R.id.slogan_message, "field 'mSloganMessage'", AppCompatTextView.class);

    // Resource values come from the bound view's context and are read once here; unbind leaves
    // them in place because it clears only view fields.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mBlueColor = ContextCompat.getColor(context, R.color.primaryColor);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGreenColor = ContextCompat.getColor(context, R.color.skillset_green);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mSkillSetBgColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    target.mSparkBackgroundColor = ContextCompat.getColor(context, R.color.spark_background_color);
    // A pixel size, so the dp value is already scaled for the device density.
    target.mSignUpButtonSideMargin = res.getDimensionPixelSize(R.dimen.dimen_16dp);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
    target.mLauncherDoNotHaveAccountMessage = res.getString(R.string.launcher_dont_have_account_message);
    target.mLauncherAlreadyHaveAccountMessage = res.getString(R.string.launcher_already_have_account_message);
    target.mLauncherSignUp = res.getString(R.string.launcher_btnText_signup);
    target.mLauncherSignIn = res.getString(R.string.launcher_btnText_signin);
    target.mApiNotSupportedMessage = res.getString(R.string.launcher_api_not_supported_message);
    target.mLauncherJoinGalvatro = res.getString(R.string.launcher_join_galvatro);
    target.mSignupButtonTitle = res.getString(R.string.signup_button_title);
    target.mGetStartedStr = res.getString(R.string.get_started_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherFragment target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so the guard above catches any later call even if something below
    // throws.
    this.target = null;

    target.mCoordinatorLayout = null;
    target.mIvWhiteLabelLogo = null;
    target.mTagLine = null;
    target.mButtonGetStarted = null;
    target.mButtonSignInInstruction = null;
    target.mButtonSignIn = null;
    target.mProgressBar = null;
    target.mRectangle1 = null;
    target.mRectangle2 = null;
    target.mRectangle3 = null;
    target.mRetryView = null;
    target.mClPublicAppOrganizationHeader = null;
    target.mSloganMessage = null;

    // Each anonymous listener holds the fragment as its target; removing the listeners keeps the
    // views from holding the fragment reachable.
    view_button_sign_up.setOnClickListener(null);
    view_button_sign_up = null;
    view_button_sign_in.setOnClickListener(null);
    view_button_sign_in = null;
    view_rl_retry.setOnClickListener(null);
    view_rl_retry = null;
  }
}
