/*
 * Binds CreateOrEditChannelV2AdvancedSettingActivity's toolbar, two check boxes, two description
 * labels, a container and a constraint group, then loads a gray color and six strings from
 * resources into its fields. Views are looked up from the window's decor view unless the caller
 * passes another root. unbind nulls exactly the seven view fields set here, leaving the color and
 * strings in place, and throws if it is called a second time.
 */
package com.galvatro.feature.channelV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding implements Unbinder {
  private CreateOrEditChannelV2AdvancedSettingActivity target;

  @UiThread
  public CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding(
      CreateOrEditChannelV2AdvancedSettingActivity target) {
    // Delegates to the two-argument constructor using the decor view, so setContentView must have
    // run before this binding is created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateOrEditChannelV2AdvancedSettingActivity_ViewBinding(
      CreateOrEditChannelV2AdvancedSettingActivity target, View source) {
    this.target = target;

    // Only the toolbar is optional; each required lookup below throws if its id is absent or the
    // view is not of the expected class, so a layout change that removes or retypes one of these
    // views fails at bind time instead of later.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCuratableChannelCheckBox = Utils.findRequiredViewAsType(source, R.id.curatable_channel_check_box, "field 'mCuratableChannelCheckBox'", AppCompatCheckBox.class);
    target.mCurateFollowersContentCheckBox = Utils.findRequiredViewAsType(source, R.id.curate_followers_content_check_box, "field 'mCurateFollowersContentCheckBox'", AppCompatCheckBox.class);
    target.mCurateChannelDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.curatable_channel_textView, "field 'mCurateChannelDescriptionTextView'", AppCompatTextView.class);
    target.mCurateFollowersDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.curate_followers_content_textView, "field 'mCurateFollowersDescriptionTextView'", AppCompatTextView.class);
    // curateFollowerContainer and dynamicGroupOptions are typed as ConstraintLayout and constraint
    // Group, so the layout must use exactly those classes for these ids.
    target.curateFollowerContainer = Utils.findRequiredViewAsType(source, R.id.curate_follower_container, "field 'curateFollowerContainer'", ConstraintLayout.class);
    target.dynamicGroupOptions = Utils.findRequiredViewAsType(source, R.id.group_advanceSettings_dynamicGroupOptions, "field 'dynamicGroupOptions'", Group.class);
    // Context and Resources come from the root view, so themed or configuration-specific values
    // match the window being bound.
    Context context = source.getContext();
    Resources res = context.getResources();
    // mGrayColor is a resolved ARGB int, not a resource id, so it can be passed directly to color
    // setters.
    target.mGrayColor = ContextCompat.getColor(context, R.color.gray);
    target.mAdvancedSettingsLabel = res.getString(R.string.advanced_setting_label);
    target.mAdvancedSettingsGroupDynamicLabel = res.getString(R.string.advanced_setting_group_dynamic_label);
    target.mAdvancedSettingsGroupDynamicDescription = res.getString(R.string.advanced_setting_group_dynamic_description);
    target.mAdvancedSettingsGroupAutoAssignLabel = res.getString(R.string.advanced_setting_group_auto_assign_label);
    target.mAdvancedSettingsGroupAutoAssignDescrption = res.getString(R.string.advanced_setting_group_auto_assign_description);
    target.mDoneStr = res.getString(R.string.done_label);
  }

  @Override
  public void unbind() {
    CreateOrEditChannelV2AdvancedSettingActivity target = this.target;
    // Guards against a second unbind; the target reference is cleared first so a repeated call
    // always reaches this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared, and the strings and color stay on the activity after
    // unbind.
    target.mToolbar = null;
    target.mCuratableChannelCheckBox = null;
    target.mCurateFollowersContentCheckBox = null;
    target.mCurateChannelDescriptionTextView = null;
    target.mCurateFollowersDescriptionTextView = null;
    target.curateFollowerContainer = null;
    target.dynamicGroupOptions = null;
  }
}
