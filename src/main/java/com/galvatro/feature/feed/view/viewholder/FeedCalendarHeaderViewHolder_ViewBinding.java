/*
 * Looks up the six calendar header views in a row view by id and reads three strings from that
 * view's resources into the holder. It has no parent binding, so construction and unbind cover
 * every field themselves. The UiThread annotation marks construction as main-thread work, and
 * unbind clears only the view fields and is allowed once.
 */
package com.galvatro.feature.feed.view.viewholder;

import android.content.Context;
import android.content.res.Resources;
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

public class FeedCalendarHeaderViewHolder_ViewBinding implements Unbinder {
  private FeedCalendarHeaderViewHolder target;

  @UiThread
  public FeedCalendarHeaderViewHolder_ViewBinding(FeedCalendarHeaderViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from the row or the view is not of the requested
    // type, naming the field in the message; the close button is bound from
    // prescreen_close_button.
    target.mCalendarEventListContainer = Utils.findRequiredViewAsType(source, R.id.calender_event_list_container, "field 'mCalendarEventListContainer'", RelativeLayout.class);
    target.mCalendarEventCloseButton = Utils.findRequiredViewAsType(source, R.id.prescreen_close_button, "field 'mCalendarEventCloseButton'", AppCompatImageView.class);
    target.mMeetingWithText = Utils.findRequiredViewAsType(source, R.id.meeting_with_text, "field 'mMeetingWithText'", AppCompatTextView.class);
    target.mMeetingEventInfo = Utils.findRequiredViewAsType(source, R.id.meeting_event_info, "field 'mMeetingEventInfo'", AppCompatTextView.class);
    target.mCalendarEventListRecyclerView = Utils.findRequiredViewAsType(source, R.id.calender_event_list_recycler_view, "field 'mCalendarEventListRecyclerView'", RecyclerView.class);
    target.mEclSmartbiteContainer = Utils.findRequiredViewAsType(source, R.id.ecl_smartbite_container, "field 'mEclSmartbiteContainer'", RelativeLayout.class);

    // The strings come from the row view's own context, so they follow that context's resource
    // configuration, such as locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mMeetingAgenda = res.getString(R.string.calender_event_meeting_agenda);
    target.mMeetingMoreAttendeesText = res.getString(R.string.calender_event_meeting_more_attendees_text);
    target.mMeetingAttendeesYouText = res.getString(R.string.calender_event_meeting_attendees_you_text);
  }

  @CallSuper
  @Override
  public void unbind() {
    FeedCalendarHeaderViewHolder target = this.target;
    // A second call throws IllegalStateException since target is already null; CallSuper requires
    // any overriding unbind to call this one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCalendarEventListContainer = null;
    target.mCalendarEventCloseButton = null;
    target.mMeetingWithText = null;
    target.mMeetingEventInfo = null;
    target.mCalendarEventListRecyclerView = null;
    target.mEclSmartbiteContainer = null;
  }
}
