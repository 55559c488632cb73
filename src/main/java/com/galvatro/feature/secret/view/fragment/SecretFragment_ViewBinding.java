/*
 * Wires SecretFragment to its layout. The constructor looks up ten views by id and stores them in
 * the fragment's fields. It also attaches two listeners: a checked-change listener on the logging
 * switch that forwards to onSwitchLogs, and a click listener on the apply button that forwards to
 * onClickSwitchEnvironmentApplyChangesBtn. Both of those views are kept here so unbind can detach
 * their listeners after nulling the fragment's fields. Each lookup throws if the id is missing or
 * the view has the wrong type, and a second unbind throws.
 */
package com.galvatro.feature.secret.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SecretFragment_ViewBinding implements Unbinder {
  private SecretFragment fragment;

  /**
   * Held only so unbind can remove the checked-change listener; the apply button is kept for the
   * same reason.
   */
  private View enableLogView;

  private View applyChangesView;

  @UiThread
  public SecretFragment_ViewBinding(final SecretFragment fragment, View source) {
    this.fragment = fragment;

    fragment.mVersionValue = Utils.findRequiredViewAsType(source, R.id.vesion_value, "field 'mVersionValue'", AppCompatTextView.class);
    fragment.mVersionCodeValue = Utils.findRequiredViewAsType(source, R.id.vesion_code_value, "field 'mVersionCodeValue'", AppCompatTextView.class);
    fragment.mBranchValue = Utils.findRequiredViewAsType(source, R.id.branch_value, "field 'mBranchValue'", AppCompatTextView.class);
    fragment.mBuildValue = Utils.findRequiredViewAsType(source, R.id.build_value, "field 'mBuildValue'", AppCompatTextView.class);
    fragment.mAndroidSdkVersionValue = Utils.findRequiredViewAsType(source, R.id.android_sdk_version_value, "field 'mAndroidSdkVersionValue'", AppCompatTextView.class);
    fragment.mAndroidApiVersionValue = Utils.findRequiredViewAsType(source, R.id.android_api_version_value, "field 'mAndroidApiVersionValue'", AppCompatTextView.class);
    fragment.mEndPointValue = Utils.findRequiredViewAsType(source, R.id.rest_api_endpoint_value, "field 'mEndPointValue'", AppCompatTextView.class);
    // Found as a plain View first because the same object is both cast for the field and given the
    // listener; the description names both uses, so a missing id reports them together.
    View view = Utils.findRequiredView(source, R.id.enable_log_value, "field 'mEnableValue' and method 'onSwitchLogs'");
    fragment.mEnableValue = Utils.castView(view, R.id.enable_log_value, "field 'mEnableValue'", SwitchCompat.class);
    enableLogView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        fragment.onSwitchLogs(isChecked);
      }
    });
    fragment.mSwitchEnvironmentRadioGroup = Utils.findRequiredViewAsType(source, R.id.environment_radio_group, "field 'mSwitchEnvironmentRadioGroup'", RadioGroup.class);
    fragment.mSwitchEnvironmentContainer = Utils.findRequiredViewAsType(source, R.id.switch_environment_container, "field 'mSwitchEnvironmentContainer'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.apply_environment_changes, "method 'onClickSwitchEnvironmentApplyChangesBtn'");
    applyChangesView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the next
    // main-thread pass, so a quick double tap applies the environment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        fragment.onClickSwitchEnvironmentApplyChangesBtn();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SecretFragment fragment = this.fragment;
    if (fragment == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Cleared first so that a repeated unbind is caught by the null check.
    this.fragment = null;

    fragment.mVersionValue = null;
    fragment.mVersionCodeValue = null;
    fragment.mBranchValue = null;
    fragment.mBuildValue = null;
    fragment.mAndroidSdkVersionValue = null;
    fragment.mAndroidApiVersionValue = null;
    fragment.mEndPointValue = null;
    fragment.mEnableValue = null;
    fragment.mSwitchEnvironmentRadioGroup = null;
    fragment.mSwitchEnvironmentContainer = null;

    ((CompoundButton) enableLogView).setOnCheckedChangeListener(null);
    // The listener was removed just above, so a switch that outlives the binding no longer calls
    // into the fragment.
    enableLogView = null;

    applyChangesView.setOnClickListener(null);
    applyChangesView = null;
  }
}
