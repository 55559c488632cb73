/*
 * Binds the activity's toolbar view and pathway badges header string when it is constructed, and
 * clears the toolbar reference on unbind.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PathwayBadgesListActivity_ViewBinding implements Unbinder {
  private PathwayBadgesListActivity target;

  @UiThread
  public PathwayBadgesListActivity_ViewBinding(PathwayBadgesListActivity target) {
    // Uses the window's decor view as the root in which R.id.toolbar is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PathwayBadgesListActivity_ViewBinding(PathwayBadgesListActivity target, View source) {
    this.target = target;

    // Throws if the layout has no view with this id or if the view is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    target.mPathwayBadgesHeader = context.getResources().getString(R.string.pathway_badges);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathwayBadgesListActivity target = this.target;
    // A second unbind fails because the target is cleared on the first. The header string is left
    // in place, since only view references are released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;

  }
}
