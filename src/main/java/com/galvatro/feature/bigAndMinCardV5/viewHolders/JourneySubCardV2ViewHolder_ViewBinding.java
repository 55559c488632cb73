/*
 * Wires a JourneySubCardV2ViewHolder to its inflated layout. The constructor finds five views in
 * the source view by resource id and stores them on the holder. It then reads a color, a progress
 * drawable and eight label strings from the source's context into holder fields. unbind later
 * drops only the five view references and forgets the holder, so the resource values stay set. The
 * constructor expects a fully inflated source on the UI thread, and each binding can be unbound
 * once.
 */
package com.galvatro.feature.bigAndMinCardV5.viewHolders;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class JourneySubCardV2ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind; null afterwards marks this binding as cleared.
   */
  private JourneySubCardV2ViewHolder target;

  @UiThread
  public JourneySubCardV2ViewHolder_ViewBinding(JourneySubCardV2ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the quoted field when the id is missing from
    // source or the view has another type, so a layout change fails here instead of at first use.
    target.mJourneySubCardViewMainContainer = Utils.findRequiredViewAsType(source, R.id.constraintLayout_bigCardView_journeyWeekContainer, "field 'mJourneySubCardViewMainContainer'", ConstraintLayout.class);
    target.mJourneyCardLockIconIV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_journeySubCardLockIcon, "field 'mJourneyCardLockIconIV'", AppCompatImageView.class);
    target.mJourneyWeekTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_journeyWeekLabel, "field 'mJourneyWeekTitleTV'", AppCompatTextView.class);
    target.mJourneyWeekItemCountTV = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_bigCardView_journeyWeeklyItemCount, "field 'mJourneyWeekItemCountTV'", AppCompatTextView.class);
    target.mJourneyWeeklyCompletionProgressbar = Utils.findRequiredViewAsType(source, R.id.progressBar_bigCardJourneySection_sectionProgress, "field 'mJourneyWeeklyCompletionProgressbar'", ProgressBar.class);

    // The color and drawable are resolved through ContextCompat against the context of the view
    // being bound.
    Context context = source.getContext();
    Resources res = context.getResources();

    target.mGrayColorShadeV2 = ContextCompat.getColor(context, R.color.gray_shade);
    target.mCustomProgressTintDrawable = ContextCompat.getDrawable(context, R.drawable.horizontal_progress_with_green_tint);
    target.mSmartCardCountLabel = res.getString(R.string.smartcard_label);
    target.mAccessItOnDateLabel = res.getString(R.string.access_it_on);
    target.mDaysTimeLeftLabel = res.getString(R.string.date_time_label);
    target.mDayLabel = res.getString(R.string.day_label);
    target.mHrsLabel = res.getString(R.string.duration_unit_hr);
    target.mMinLabel = res.getString(R.string.duration_unit_min);
    target.mProgressiveLockLabel = res.getString(R.string.progressive_lock);
    target.mTwoStringBinder = res.getString(R.string.two_string_binder);
  }

  @Override
  public void unbind() {
    JourneySubCardV2ViewHolder target = this.target;
    // A second unbind reaches this point with a null target and throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are cleared; the color, drawable and label strings read in the constructor
    // remain on the holder.
    target.mJourneySubCardViewMainContainer = null;
    target.mJourneyCardLockIconIV = null;
    target.mJourneyWeekTitleTV = null;
    target.mJourneyWeekItemCountTV = null;
    target.mJourneyWeeklyCompletionProgressbar = null;
  }
}
