/*
 * Binds an InsightsFragment to its inflated layout, extending the binding of its LoadDataFragment
 * superclass. The constructor first lets the parent bind the parent's own fields. It then looks up
 * six required views and wires the retry button to onButtonRetryClick through a debouncing
 * listener. Finally it copies a set of message and label strings into the fragment. unbind()
 * undoes this in reverse order: it nulls the view fields and detaches the retry listener, then
 * calls the parent's unbind. The string fields are left untouched throughout.
 */
package com.galvatro.feature.userProfile.common.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Each binding class sets only the fields its own fragment class declares. Fields inherited from
 * LoadDataFragment are handled by the superclass constructor and unbind().
 */
public class InsightsFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private InsightsFragment target;

    /**
     * Holds the retry button so that unbind() can remove its click listener. Its only other use is
     * in the constructor.
     */
    private View retryButtonView;

    @UiThread
    public InsightsFragment_ViewBinding(final InsightsFragment target, View source) {
        // Must come first: the parent binds its fields from the same source view before this class
        // adds its own.
        super(target, source);

        this.target = target;

        // Every lookup here is required. Any id missing from the source layout makes construction
        // throw, partway through the bindings.
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.insight_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mSwipeRefreshInsights = Utils.findRequiredViewAsType(source, R.id.swipe_to_refresh_insights, "field 'mSwipeRefreshInsights'", SwipeRefreshLayout.class);
        target.mInsightRecyclerView = Utils.findRequiredViewAsType(source, R.id.insight_list, "field 'mInsightRecyclerView'", CustomBigCardRecyclerView.class);
        target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
        target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
        target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
        View view;
        // The description string appears only in the error message that is raised when the view is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_retry, "method 'onButtonRetryClick'");
        retryButtonView = view;
        // The debouncing listener ignores extra clicks until the main thread re-enables it. A
        // rapid double tap therefore triggers onButtonRetryClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                // Reaches the fragment through the final constructor parameter, not through
                // this.target. Clicks still work after unbind() nulls the field, until the
                // listener itself is removed.
                target.onButtonRetryClick();
            }
        });
        // Resources are taken from the source view's context, so the strings match that context's
        // configuration.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.mLikesText = res.getString(R.string.likes_text);
        target.mNoPathwaysMessage = res.getString(R.string.no_pathways_message);
        target.mNoStreamsMessage = res.getString(R.string.no_streams_message);
        target.mNoJourneyTitle = res.getString(R.string.no_Journey_title);
        target.mNoSmartBitesMessage = res.getString(R.string.no_smartbites_message);
        target.mNoBookmarkedSmartbitsMessage = res.getString(R.string.no_bookmarked_smartbits_message);
        target.mUnBookmarkSmartBiteMessage = res.getString(R.string.unbookmark_insight_successful_message);
        target.mUnBookmarkSmartCardMessage = res.getString(R.string.smart_card_unbookmark_insight_successful_message);
        target.mBookmarkSmartBiteMessage = res.getString(R.string.bookmark_insight_successful_message);
        target.mBookmarkSmartCardMessage = res.getString(R.string.smart_card_bookmark_insight_successful_message);
        target.mNoBookmarksCoursesMessage = res.getString(R.string.no_bookmarks_courses_message);
        target.mNoBookmarksMessage = res.getString(R.string.no_bookmarks_message);
        target.mNoChannelSmartBitesMessage = res.getString(R.string.no_channel_smartbites_message);
        target.mNoChannelStreamsMessage = res.getString(R.string.no_channel_stream_message);
        target.mComentText = res.getString(R.string.comments_text);
        target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
        target.mPathwayDeleteSuccessfullMessage = res.getString(R.string.pathway_delete_successfully_message);
        target.mJourneyDeleteSuccessfullMessage = res.getString(R.string.journey_delete_successfully_message);
        target.mStreamDeleteSuccessfullMessage = res.getString(R.string.delete_stream_successful_message);
        target.mDissmissCardString = res.getString(R.string.dismiss_card);
        target.mSomethingWentWrongMessage = res.getString(R.string.some_thing_wrong_message);
        target.mCardUnbookmarkLabel = res.getString(R.string.card_unbookmark_successfully_label);
        target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
        target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
        target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
        target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
        target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
        target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
        target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
        target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
        target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
        target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    }

    @Override
    public void unbind() {
        // A second call finds the field already null and throws, so unbind() may run at most once
        // per binding.
        InsightsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mSwipeRefreshInsights = null;
        target.mInsightRecyclerView = null;
        target.mEmptyViewContainer = null;
        target.mEmptyViewMessage = null;
        target.mEmptyViewMessage1 = null;

        // Removing the listener drops the view's reference to the anonymous listener and, through
        // it, to the fragment.
        retryButtonView.setOnClickListener(null);
        retryButtonView = null;

        // The parent is unbound last, so the parent's fields stay set while this class clears its
        // own.
        super.unbind();
    }
}
