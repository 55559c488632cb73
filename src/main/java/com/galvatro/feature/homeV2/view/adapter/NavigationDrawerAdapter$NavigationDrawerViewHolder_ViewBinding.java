/*
 * Fills a navigation drawer row holder's container, icon and title fields from the row view, and
 * nulls them on unbind. No listeners or resources are attached here, so unbind has only fields to
 * clear.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

/**
 * Binds a drawer row: its container, icon and title.
 */
public class NavigationDrawerAdapter$NavigationDrawerViewHolder_ViewBinding implements Unbinder {
  private NavigationDrawerAdapter.NavigationDrawerViewHolder target;

  @UiThread
  public NavigationDrawerAdapter$NavigationDrawerViewHolder_ViewBinding(NavigationDrawerAdapter.NavigationDrawerViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of a different class makes this throw IllegalStateException with the
    // quoted field description, so the drawer row layout must provide all three views.
    target.mNavigationDrawerContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_navigationDrawer_container, "field 'mNavigationDrawerContainer'", ConstraintLayout.class);
    target.mNavigationDrawerIcon = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_navigationDrawer_icon, "field 'mNavigationDrawerIcon'", AppCompatImageView.class);
    target.mNavigationDrawerTitle = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_navigationDrawer_title, "field 'mNavigationDrawerTitle'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NavigationDrawerAdapter.NavigationDrawerViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNavigationDrawerContainer = null;
    target.mNavigationDrawerIcon = null;
    target.mNavigationDrawerTitle = null;
  }
}
