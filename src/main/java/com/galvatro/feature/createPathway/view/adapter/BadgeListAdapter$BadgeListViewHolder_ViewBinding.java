/*
 * Connects a badge row's view holder to its layout: the constructor finds the required image view
 * in the source view and stores it on the holder, and unbind sets that field and the kept target
 * back to null.
 */
package com.galvatro.feature.createPathway.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class BadgeListAdapter$BadgeListViewHolder_ViewBinding implements Unbinder {
  private BadgeListAdapter.BadgeListViewHolder target;

  @UiThread
  public BadgeListAdapter$BadgeListViewHolder_ViewBinding(BadgeListAdapter.BadgeListViewHolder target,
      View source) {
    this.target = target;

    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image_view, "field 'mBadgeImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BadgeListAdapter.BadgeListViewHolder target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeImageView = null;
  }
}
