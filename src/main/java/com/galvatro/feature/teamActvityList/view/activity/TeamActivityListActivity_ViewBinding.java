/*
 * Wires the toolbar view into the activity's mToolbar field and clears that field again on
 * unbind().
 */
package com.galvatro.feature.teamActvityList.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class TeamActivityListActivity_ViewBinding implements Unbinder {
  private TeamActivityListActivity target;

  @UiThread
  public TeamActivityListActivity_ViewBinding(TeamActivityListActivity target) {
    // Without an explicit root view, lookups use the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeamActivityListActivity_ViewBinding(TeamActivityListActivity target, View source) {
    this.target = target;

    // The lookup throws an exception naming the field if the layout lacks this view or the view
    // has the wrong type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamActivityListActivity target = this.target;
    // Clearing target first makes a second unbind() throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
