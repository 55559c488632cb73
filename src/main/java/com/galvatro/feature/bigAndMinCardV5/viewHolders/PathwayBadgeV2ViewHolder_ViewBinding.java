/*
 * Finds a badge's container, name text and image in the source view and stores them on a
 * PathwayBadgeV2ViewHolder, then clears all three on unbind. Each lookup throws
 * IllegalStateException when the id is missing or the view has another type. Because the target is
 * nulled on the first unbind, a second call throws.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class PathwayBadgeV2ViewHolder_ViewBinding implements Unbinder {
  private PathwayBadgeV2ViewHolder target;

  @UiThread
  public PathwayBadgeV2ViewHolder_ViewBinding(PathwayBadgeV2ViewHolder target, View source) {
    this.target = target;

    target.mBadgeCardView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_pathwayBadgeContainer, "field 'mBadgeCardView'", ConstraintLayout.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubCardImage, "field 'mBadgeImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    PathwayBadgeV2ViewHolder target = this.target;
    // The target is already null only when this binding has been unbound before.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeCardView = null;
    target.mBadgeNameTV = null;
    target.mBadgeImageView = null;
  }
}
