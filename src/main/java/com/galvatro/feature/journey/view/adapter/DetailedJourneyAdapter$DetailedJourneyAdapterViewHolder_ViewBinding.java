/*
 * Binds a journey section row holder's four views by id from the row's root view and reads the
 * section header string once, at bind time. The constructor must run before the holder uses those
 * fields. unbind() releases the views and may run only once per binding.
 */
package com.galvatro.feature.journey.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

/**
 * Fills a journey section row's view fields and its header string from the item layout, and
 * clears the views again on unbind.
 */
public class DetailedJourneyAdapter$DetailedJourneyAdapterViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept so unbind() can reach the holder; set to null on unbind, which marks the binding as
   * cleared.
   */
  private DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder target;

  @UiThread
  public DetailedJourneyAdapter$DetailedJourneyAdapterViewHolder_ViewBinding(
      DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception naming the field if the id is absent under
    // source or the view has another type, so a layout change surfaces here rather than as a later
    // null access.
    target.mJourneySectionTitleTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeySection_tile, "field 'mJourneySectionTitleTV'", AppCompatTextView.class);
    target.mCardCountTV = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_journeySection_cardCount, "field 'mCardCountTV'", AppCompatTextView.class);
    target.mJourneySectionProgress = Utils.findRequiredViewAsType(source, R.id.progressBar_journeySection_sectionProgress, "field 'mJourneySectionProgress'", ProgressBar.class);
    target.mJourneySectionCardListRV = Utils.findRequiredViewAsType(source, R.id.recyclerView_journeySection_cardList, "field 'mJourneySectionCardListRV'", RecyclerView.class);

    // The string is read through the source view's context, so it reflects that context's
    // configuration at bind time and is not refreshed afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mSmartCardHeaderText = res.getString(R.string.smartcards);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailedJourneyAdapter.DetailedJourneyAdapterViewHolder target = this.target;
    // A second unbind() throws here rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the four view references are released; mSmartCardHeaderText stays on the holder.
    target.mJourneySectionTitleTV = null;
    target.mCardCountTV = null;
    target.mJourneySectionProgress = null;
    target.mJourneySectionCardListRV = null;
  }
}
