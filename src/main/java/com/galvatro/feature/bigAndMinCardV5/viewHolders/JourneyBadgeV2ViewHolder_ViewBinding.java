/*
 * Binds the three views of a journey badge item (its container, name text and image) onto a
 * JourneyBadgeV2ViewHolder, and clears them again in unbind. Unlike the card bindings, it stands
 * alone and binds no header or footer views.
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

public final class JourneyBadgeV2ViewHolder_ViewBinding implements Unbinder {
  private JourneyBadgeV2ViewHolder target;

  @UiThread
  public JourneyBadgeV2ViewHolder_ViewBinding(JourneyBadgeV2ViewHolder target, View source) {
    this.target = target;

    // A missing id, or a view of another class, makes Utils throw IllegalStateException naming the
    // field, leaving the earlier fields set.
    target.mBadgeCardView = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_journeyBadgeContainer, "field 'mBadgeCardView'", ConstraintLayout.class);
    target.mBadgeNameTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_pathwaySubBadgeName, "field 'mBadgeNameTV'", AppCompatTextView.class);
    target.mBadgeImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_journeySubCardImage, "field 'mBadgeImageView'", AppCompatImageView.class);
  }

  @Override
  public void unbind() {
    JourneyBadgeV2ViewHolder target = this.target;
    // A second call throws here because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBadgeCardView = null;
    target.mBadgeNameTV = null;
    target.mBadgeImageView = null;
  }
}
