/*
 * Fills the three badge views of a BadgeViewHolder from an inflated item view and clears them
 * again on unbind. Each view is looked up by id and cast to its widget type, so a layout that
 * lacks one of these ids fails when the holder is built, not later when it is bound.
 */
package com.galvatro.feature.pathwayList.view.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PathwayBadgeListAdapter$BadgeViewHolder_ViewBinding implements Unbinder {
  private PathwayBadgeListAdapter.BadgeViewHolder target;

  @UiThread
  public PathwayBadgeListAdapter$BadgeViewHolder_ViewBinding(
      PathwayBadgeListAdapter.BadgeViewHolder target, View source) {
    this.target = target;

    target.mBadgeName = Utils.findRequiredViewAsType(source, R.id.badge_name, "field 'mBadgeName'", AppCompatTextView.class);
    target.mBadgeCardView = Utils.findRequiredViewAsType(source, R.id.badge_card_container, "field 'mBadgeCardView'", CardView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.badge_image_view, "field 'mBadgeImageView'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PathwayBadgeListAdapter.BadgeViewHolder target = this.target;
    // The target reference is nulled on the first unbind, so any second call lands here and throws
    // instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeName = null;
    target.mBadgeCardView = null;
    target.mBadgeImageView = null;
  }
}
