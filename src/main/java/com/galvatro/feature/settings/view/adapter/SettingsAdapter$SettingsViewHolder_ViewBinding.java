/*
 * Looks up the five child views of one settings row by ID and stores them in a
 * SettingsAdapter.SettingsViewHolder, then clears them again in unbind. The constructor must run
 * with the row's view before the holder's fields are read. unbind works once per binding, and a
 * second call throws IllegalStateException.
 */
package com.galvatro.feature.settings.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SettingsAdapter$SettingsViewHolder_ViewBinding implements Unbinder {
  private SettingsAdapter.SettingsViewHolder target;

  @UiThread
  public SettingsAdapter$SettingsViewHolder_ViewBinding(SettingsAdapter.SettingsViewHolder target,
      View source) {
    this.target = target;

    // Utils.findRequiredViewAsType fails when the ID is missing or the view has another type, and
    // the quoted field name goes into that error.
    target.mSettingOptionName = Utils.findRequiredViewAsType(source, R.id.setting_name, "field 'mSettingOptionName'", AppCompatTextView.class);
    target.mSettingOptionValue = Utils.findRequiredViewAsType(source, R.id.setting_value, "field 'mSettingOptionValue'", AppCompatTextView.class);
    target.mSettingOptionItem = Utils.findRequiredViewAsType(source, R.id.setting_option_item, "field 'mSettingOptionItem'", RelativeLayout.class);
    target.mSettingOptionSwitch = Utils.findRequiredViewAsType(source, R.id.enable_feature, "field 'mSettingOptionSwitch'", SwitchCompat.class);
    target.mArrow = Utils.findRequiredViewAsType(source, R.id.arrow, "field 'mArrow'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local and the field is nulled before the holder is touched, so a
    // repeated unbind finds null and throws.
    SettingsAdapter.SettingsViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views.
    target.mSettingOptionName = null;
    target.mSettingOptionValue = null;
    target.mSettingOptionItem = null;
    target.mSettingOptionSwitch = null;
    target.mArrow = null;
  }
}
