/*
 * Binds CreateChannelV2Activity's toolbar and copies a drawable and three strings from resources
 * into its fields. The one-argument constructor binds against the activity's window decor view, so
 * the layout must already be set. unbind clears only the toolbar reference and may be called once.
 */
package com.galvatro.feature.channelV2.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CreateChannelV2Activity_ViewBinding implements Unbinder {
  private CreateChannelV2Activity target;

  @UiThread
  public CreateChannelV2Activity_ViewBinding(CreateChannelV2Activity target) {
    // Uses the decor view as the lookup root, so any view in the window's hierarchy can be found,
    // provided the content view was set before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateChannelV2Activity_ViewBinding(CreateChannelV2Activity target, View source) {
    this.target = target;

    // The toolbar lookup is optional, so mToolbar is left null when the layout has no toolbar, and
    // the activity has to allow for that.
    target.mToolbar = Utils.findOptionalViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resources are read once at bind time; a later configuration change is not reflected until
    // the activity binds again.
    target.mAdvancedSettingsIcon = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mCreateHeader = res.getString(R.string.create_channel_label);
    target.mUpdateHeader = res.getString(R.string.update_channel_label);
    target.mChooseValidImageFile = res.getString(R.string.choose_valid_image_file_message);
  }

  @Override
  public void unbind() {
    CreateChannelV2Activity target = this.target;
    // A second unbind call throws here, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
