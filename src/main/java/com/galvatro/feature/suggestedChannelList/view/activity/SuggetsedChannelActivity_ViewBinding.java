/*
 * Fills the activity's toolbar field from a view tree and its header field from that tree's string
 * resources, and on unbind clears only the toolbar field.
 */
package com.galvatro.feature.suggestedChannelList.view.activity;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SuggetsedChannelActivity_ViewBinding implements Unbinder {
  private SuggetsedChannelActivity target;

  @UiThread
  public SuggetsedChannelActivity_ViewBinding(SuggetsedChannelActivity target) {
    // With no source given, the window's decor view is used, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SuggetsedChannelActivity_ViewBinding(SuggetsedChannelActivity target, View source) {
    this.target = target;

    // Throws if the tree has no toolbar view of type Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    Resources res = source.getContext().getResources();
    target.mChannelsHeader = res.getString(R.string.channels_header);
  }

  @CallSuper
  @Override
  public void unbind() {
    SuggetsedChannelActivity target = this.target;
    if (target == null) {
      // A second unbind fails because the target was cleared by the first one.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mToolbar = null;
  }

}
