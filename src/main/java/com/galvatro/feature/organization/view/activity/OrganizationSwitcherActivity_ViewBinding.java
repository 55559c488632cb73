/*
 * Binds the activity's toolbar view and its title string. It looks up views by id under a root
 * view and reads the string from that root's resources. unbind runs once: it detaches the activity
 * and clears the toolbar reference.
 */
package com.galvatro.feature.organization.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class OrganizationSwitcherActivity_ViewBinding implements Unbinder {
  private OrganizationSwitcherActivity target;

  @UiThread
  public OrganizationSwitcherActivity_ViewBinding(OrganizationSwitcherActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrganizationSwitcherActivity_ViewBinding(OrganizationSwitcherActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, so a
    // layout without R.id.toolbar fails right here.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);

    Context context = source.getContext();
    Resources res = context.getResources();
    // Resolved once, at bind time, from the source view's context.
    target.mSwitchAccountStr = res.getString(R.string.people_organizationswitcher_title);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrganizationSwitcherActivity target = this.target;
    // A second unbind fails fast instead of being ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view is cleared. The string field keeps its value after unbinding.
    target.mToolbar = null;
  }
}
