/*
 * The constructor keeps the target, looks each view up by id in the inflated source view and casts
 * it to its field's type, and then reads the fragment's resource values through the source view's
 * context. unbind reverses only the view part.
 */
package com.galvatro.feature.detailedCard.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.galvatro.R;

/**
 * Binds the attendees sheet's header, list and back arrow, its labels and its peek height.
 */
public class AttendeesBottomSheetFragment_ViewBinding implements Unbinder {
  private AttendeesBottomSheetFragment target;

  @UiThread
  public AttendeesBottomSheetFragment_ViewBinding(AttendeesBottomSheetFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing from the layout or the view has another type, so a layout change fails at bind time.
    target.mAttendeesTitleLabel = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_attendees_headerTitle, "field 'mAttendeesTitleLabel'", AppCompatTextView.class);
    target.mAttendeesTopBarContainer = Utils.findRequiredViewAsType(source, R.id.relativeLayout_attendees_topBar, "field 'mAttendeesTopBarContainer'", RelativeLayout.class);
    target.mAttendeesRecylerView = Utils.findRequiredViewAsType(source, R.id.recyclerView_attendees, "field 'mAttendeesRecylerView'", RecyclerView.class);
    target.mBackArrow = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_attendees_backArrow, "field 'mBackArrow'", AppCompatImageView.class);

    // Resources are read through the source view's context, so the strings follow that context's
    // locale and configuration.
    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    target.mAttendeesLabel = res.getString(R.string.attendees_label);
    target.mStringBinderLabel = res.getString(R.string.create_card_type_label);
    // getDimensionPixelSize converts the dimension to whole pixels for the current screen density.
    target.mBottomSheetPeakHeight = res.getDimensionPixelSize(R.dimen.dimen_250dp);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttendeesBottomSheetFragment target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the two strings and the peek height stay set on the
    // fragment.
    target.mAttendeesTitleLabel = null;
    target.mAttendeesTopBarContainer = null;
    target.mAttendeesRecylerView = null;
    target.mBackArrow = null;
  }
}
