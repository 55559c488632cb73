/*
 * Fills DetailedJourneyActivity's ButterKnife fields. It finds the coordinator layout in the given
 * root view and reads the two colors, the overflow drawable and the label strings from that view's
 * context resources. ButterKnife.bind(this) in the activity's onCreate returns an instance of it
 * as the Unbinder that onDestroy later calls. Unbinding clears only the view reference, and the
 * resource values stay on the activity.
 */
package com.galvatro.feature.journey.view.activity;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class DetailedJourneyActivity_ViewBinding implements Unbinder {
  private DetailedJourneyActivity target;

  @UiThread
  public DetailedJourneyActivity_ViewBinding(DetailedJourneyActivity target) {
    // Uses the window's decor view as the root to search, so the content view must already be set,
    // as onCreate does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DetailedJourneyActivity_ViewBinding(DetailedJourneyActivity target, View source) {
    this.target = target;

    // Fails when no view with this id exists in the root or the view is not a CoordinatorLayout.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mMoreDrawable = ContextCompat.getDrawable(context, R.drawable.ic_action_overflow);
    target.mPublishLabel = res.getString(R.string.pathway_label_publish);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mJourneyPublishSuccessfully = res.getString(R.string.journey_publish_successfully_message);
    target.mJourneyNotPublishSuccessfully = res.getString(R.string.journey_not_publish_successfully_message);
    target.mNoCardErrorMessage = res.getString(R.string.journey_nocard_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedJourneyActivity target = this.target;
    // A second unbind throws because the target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCoordinatorLayout = null;
  }
}
