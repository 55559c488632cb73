/*
 * Fills a tile holder's card, name, point, hour and skill coin view fields from the tile view,
 * then resolves three colour ints from that view's context into the same holder. Unbind nulls the
 * eight view fields and drops the holder reference; the colour fields are not touched, so they
 * keep their values.
 */
package com.galvatro.feature.homeV2.view.adapter;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

/**
 * Binds a user activity tile and its three colours.
 */
public class UserActivitySectionAdapter$SectionViewHolder_ViewBinding implements Unbinder {
  private UserActivitySectionAdapter.SectionViewHolder target;

  @UiThread
  public UserActivitySectionAdapter$SectionViewHolder_ViewBinding(UserActivitySectionAdapter.SectionViewHolder target, View source) {
    this.target = target;

    target.container = Utils.findRequiredViewAsType(source, R.id.cardView_homeTabV2_userActivitiesItem, "field 'container'", CardView.class);
    target.activityNameLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_userActivityItemName, "field 'activityNameLabelTv'", AppCompatTextView.class);
    // A ConstraintLayout Group changes visibility for all the views it references at once; which
    // views it covers is set in the layout, not here.
    target.pointHourSectionGroupView = Utils.findRequiredViewAsType(source, R.id.group_homeTabV2_pointHourGroupView, "field 'pointHourSectionGroupView'", Group.class);
    target.pointLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_pointLabel, "field 'pointLabelTv'", AppCompatTextView.class);
    target.pointValueTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_pointValue, "field 'pointValueTv'", AppCompatTextView.class);
    target.hourLabelTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_hourLabel, "field 'hourLabelTv'", AppCompatTextView.class);
    target.hourValueTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_hourValue, "field 'hourValueTv'", AppCompatTextView.class);
    // All eight lookups throw IllegalStateException if the tile layout lacks one of these ids or
    // holds a different view class at it.
    target.skillCoinValueTv = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_homeTabV2_skillCoinValue, "field 'skillCoinValueTv'", AppCompatTextView.class);

    Context context = source.getContext();
    // ContextCompat.getColor returns a resolved ARGB int, reading the theme on platforms that
    // support themed colours, so these can be passed straight to colour setters.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGreenShadeColor = ContextCompat.getColor(context, R.color.green_shade);
    target.mVoiletColor = ContextCompat.getColor(context, R.color.violet);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserActivitySectionAdapter.SectionViewHolder target = this.target;
    // Target is read, checked and nulled before any field is cleared, so a second call throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.activityNameLabelTv = null;
    target.pointHourSectionGroupView = null;
    target.pointLabelTv = null;
    target.pointValueTv = null;
    target.hourLabelTv = null;
    target.hourValueTv = null;
    target.skillCoinValueTv = null;
  }
}
