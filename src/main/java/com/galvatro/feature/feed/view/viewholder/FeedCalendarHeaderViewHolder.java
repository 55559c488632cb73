/*
 * Holds the views of a calendar header row in a RecyclerView: an event-list container with its
 * close button, two meeting texts, a nested event list and another container, plus three strings.
 * Every field is public and filled once by ButterKnife.bind in the constructor, so the adapter can
 * read them directly after creating the holder.
 */
package com.galvatro.feature.feed.view.viewholder;

import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;

public class FeedCalendarHeaderViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.calender_event_list_container)
    public RelativeLayout mCalendarEventListContainer;

    @BindView(R.id.prescreen_close_button)
    public AppCompatImageView mCalendarEventCloseButton;

    @BindView(R.id.meeting_with_text)
    public AppCompatTextView mMeetingWithText;

    @BindView(R.id.meeting_event_info)
    public AppCompatTextView mMeetingEventInfo;

    @BindView(R.id.calender_event_list_recycler_view)
    public RecyclerView mCalendarEventListRecyclerView;

    @BindView(R.id.ecl_smartbite_container)
    public RelativeLayout mEclSmartbiteContainer;

    @BindString(R.string.calender_event_meeting_agenda)
    public String mMeetingAgenda;

    @BindString(R.string.calender_event_meeting_more_attendees_text)
    public String mMeetingMoreAttendeesText;

    @BindString(R.string.calender_event_meeting_attendees_you_text)
    public String mMeetingAttendeesYouText;

    public FeedCalendarHeaderViewHolder(View itemView) {
        super(itemView);
        // itemView is the lookup source, so every bound id must exist inside the row layout or
        // binding fails.
        ButterKnife.bind(this, itemView);
    }
}
