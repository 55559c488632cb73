/*
 * Binds a SmartSearchFragment's views and resources on top of the bindings
 * LoadDataFragment_ViewBinding already provides. The constructor calls the parent first, then
 * resolves 21 required views, covering the empty state, filter bar, result counts, see-more
 * labels, six RecyclerViews, a CustomBigCardRecyclerView and a SwipeRefreshLayout, followed by two
 * drawables and 23 strings read from the view's context. unbind reverses only the view part: it
 * clears its own target, nulls the 21 view fields and then hands over to the parent's unbind.
 */
package com.galvatro.feature.smartSearch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.util.customviews.CustomBigCardRecyclerView;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SmartSearchFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Kept separately from any target the parent holds; null marks that this level has already been
   * unbound.
   */
  private SmartSearchFragment target;

  /**
   * Marked for the UI thread, since it reads the view hierarchy of source.
   */
  @UiThread
  public SmartSearchFragment_ViewBinding(SmartSearchFragment target, View source) {
    // The parent runs first so its inherited fields are bound before this class adds its own.
    super(target, source);

    this.target = target;

    // Every lookup is required: if the fragment layout lacks any of these ids, or a view has a
    // different class, binding stops with an IllegalStateException naming the field, and the views
    // after it stay unset.
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyViewIcon'", AppCompatImageView.class);
    target.mEmptyViewMessageTV = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageTV'", AppCompatTextView.class);
    target.mFilterBarLayout = Utils.findRequiredViewAsType(source, R.id.include_filter_bar, "field 'mFilterBarLayout'", ConstraintLayout.class);
    // The open and library see-more labels are bound to distinct ids, so each is its own view.
    target.mOpenContentListSeeMore = Utils.findRequiredViewAsType(source, R.id.open_content_list_see_more, "field 'mOpenContentListSeeMore'", AppCompatTextView.class);
    target.mLibraryContentListSeeMore = Utils.findRequiredViewAsType(source, R.id.library_content_list_see_more, "field 'mLibraryContentListSeeMore'", AppCompatTextView.class);
    target.mTotalSearchResultCount = Utils.findRequiredViewAsType(source, R.id.total_search_result_count, "field 'mTotalSearchResultCount'", AppCompatTextView.class);
    // The overall and filter counts and the four per-category counts (open, user, channel, group)
    // are separate TextViews, each bound to its own id.
    target.mOverAllFilterCount = Utils.findRequiredViewAsType(source, R.id.overall_filter_count, "field 'mOverAllFilterCount'", AppCompatTextView.class);
    target.mFilterCount = Utils.findRequiredViewAsType(source, R.id.filter_count, "field 'mFilterCount'", AppCompatTextView.class);
    target.mOpenSearchResult = Utils.findRequiredViewAsType(source, R.id.open_search_result_count, "field 'mOpenSearchResult'", AppCompatTextView.class);
    target.mUserResult = Utils.findRequiredViewAsType(source, R.id.user_result_count, "field 'mUserResult'", AppCompatTextView.class);
    target.mChannelResult = Utils.findRequiredViewAsType(source, R.id.channel_result_count, "field 'mChannelResult'", AppCompatTextView.class);
    target.mGroupResult = Utils.findRequiredViewAsType(source, R.id.group_result_count, "field 'mGroupResult'", AppCompatTextView.class);
    // These six lookups accept any RecyclerView, while mVerticalAllList below requires a
    // CustomBigCardRecyclerView or a subclass of it.
    target.mSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_all_list, "field 'mSearchAllRecyclerView'", RecyclerView.class);
    target.mSearchFilterTypeOptionRV = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterTypeOptionRV'", RecyclerView.class);
    target.mOpenSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.open_search_all_list, "field 'mOpenSearchAllRecyclerView'", RecyclerView.class);
    target.mUserSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_search_all_list, "field 'mUserSearchAllRecyclerView'", RecyclerView.class);
    target.mChannelSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.channel_search_all_list, "field 'mChannelSearchAllRecyclerView'", RecyclerView.class);
    target.mGroupsSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.groups_search_all_list, "field 'mGroupsSearchAllRecyclerView'", RecyclerView.class);
    target.mVerticalAllList = Utils.findRequiredViewAsType(source, R.id.vertical_all_list, "field 'mVerticalAllList'", CustomBigCardRecyclerView.class);
    // The SwipeRefreshLayout reference is nulled in unbind like every other view bound here.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);

    // Context comes from the bound view, so strings and drawables follow its locale, theme and
    // configuration at bind time.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Drawables are resolved through ContextCompat, which works across API levels.
    target.mSearchFilterIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_filter);
    target.mSearchEmptyIcon = ContextCompat.getDrawable(context, R.drawable.ic_search_empty_icon);
    // Strings are read once here; a locale change after binding shows up only if the fragment is
    // bound again.
    target.mSearchResultFoundMessage = res.getString(R.string.smart_search_result);
    target.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    target.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    target.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mUnspecified = res.getString(R.string.unspecified);
    target.mClearAllStr = res.getString(R.string.clear_all_text);
    target.mSearchHintLabel = res.getString(R.string.search_hint_label);
    target.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    target.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    target.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    target.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    target.mContentLibrary = res.getString(R.string.content_library);
    target.mUsersText = res.getString(R.string.search_discover_user_header);
    target.mChannelsText = res.getString(R.string.channels_header);
    target.mGroupsText = res.getString(R.string.leaderboard_filter_groupsstr);
    target.mUserGeneratedContent = res.getString(R.string.user_generated_content);
    target.mVideoStreamErrorMessage = res.getString(R.string.videostream_error_message);
    target.mNotificationVideoStreamScheduledStream = res.getString(R.string.notification_video_stream_scheduled_stream);
    target.mVideoStreamResourceRecordingErrorMessage = res.getString(R.string.videostream_resource_recording_error_message);
    target.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
  }

  /**
   * Undoes this level's view bindings and then the parent's; it may be called only once per
   * binding object.
   */
  @Override
  public void unbind() {
    SmartSearchFragment target = this.target;
    // A repeated unbind throws before super.unbind is reached.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are released; the drawable and string fields keep their values after
    // unbind.
    target.mEmptyViewContainer = null;
    target.mEmptyViewIcon = null;
    target.mEmptyViewMessageTV = null;
    target.mFilterBarLayout = null;
    target.mOpenContentListSeeMore = null;
    target.mLibraryContentListSeeMore = null;
    target.mTotalSearchResultCount = null;
    target.mOverAllFilterCount = null;
    target.mFilterCount = null;
    target.mOpenSearchResult = null;
    target.mUserResult = null;
    target.mChannelResult = null;
    target.mGroupResult = null;
    target.mSearchAllRecyclerView = null;
    target.mSearchFilterTypeOptionRV = null;
    target.mOpenSearchAllRecyclerView = null;
    target.mUserSearchAllRecyclerView = null;
    target.mChannelSearchAllRecyclerView = null;
    target.mGroupsSearchAllRecyclerView = null;
    target.mVerticalAllList = null;
    target.mSwipeRefreshLayout = null;

    // Called last so the parent releases its own bindings after this level has cleared its views.
    super.unbind();
  }
}
