/*
 * Connects a SearchFragment to its inflated layout. The constructor first lets the
 * LoadDataFragment binding fill the inherited fields. It then looks up twelve views by id and
 * stores them in the fragment's fields, and finally reads two drawables and sixteen strings
 * through the view's context. unbind reverses only the view part: it nulls the twelve view fields
 * and then hands off to the parent's unbind, while the drawables and strings stay on the fragment.
 * The binding keeps the fragment reference until unbind, and a second unbind call throws.
 */
package com.galvatro.feature.search.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class SearchFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind; unbind uses a null value here to detect a repeated
   * call.
   */
  private SearchFragment fragment;

  @UiThread
  public SearchFragment_ViewBinding(SearchFragment fragment, View source) {
    // The parent binding runs first, so the base fragment's fields are in place before the
    // search-specific ones are assigned.
    super(fragment, source);

    this.fragment = fragment;

    // Each lookup requires the id to exist under source and the view to be of the given class.
    // Otherwise ButterKnife throws an IllegalStateException naming the quoted field, so a layout
    // missing any of these ids fails at bind time rather than later through a null field.
    fragment.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.search_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    fragment.mSearchAllRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_all_list, "field 'mSearchAllRecyclerView'", RecyclerView.class);
    fragment.mSearchFilterListRL = Utils.findRequiredViewAsType(source, R.id.search_filter_list, "field 'mSearchFilterListRL'", RelativeLayout.class);
    fragment.mSearchFilterOptionRecyclerView = Utils.findRequiredViewAsType(source, R.id.search_filter_type_option_rv, "field 'mSearchFilterOptionRecyclerView'", RecyclerView.class);
    fragment.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.discover_empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    fragment.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    fragment.mOverallFilterContainer = Utils.findRequiredViewAsType(source, R.id.overall_filter_container, "field 'mOverallFilterContainer'", RelativeLayout.class);
    fragment.mOverAllFilterOption = Utils.findRequiredViewAsType(source, R.id.overall_filter_option, "field 'mOverAllFilterOption'", AppCompatTextView.class);
    fragment.mOverAllFilterCountTV = Utils.findRequiredViewAsType(source, R.id.overall_filter_count, "field 'mOverAllFilterCountTV'", AppCompatTextView.class);
    fragment.mEmptyViewIcon = Utils.findRequiredViewAsType(source, R.id.empty_view_icon, "field 'mEmptyViewIcon'", AppCompatImageView.class);
    fragment.mEmptyViewMessageTV = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessageTV'", AppCompatTextView.class);
    fragment.mTotalSearchResultCount = Utils.findRequiredViewAsType(source, R.id.total_search_result_count, "field 'mTotalSearchResultCount'", AppCompatTextView.class);

    // Drawables and strings are resolved once, with the source view's context and its
    // configuration at the moment of binding; nothing here refreshes them afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    fragment.mSearchFilterIcon = ContextCompat.getDrawable(context,R.drawable.ic_search_filter);
    fragment.mCircularDrawable = ContextCompat.getDrawable(context, R.drawable.circular_bg);
    fragment.mBeginnerRadioText = res.getString(R.string.beginner_radio_text);
    fragment.mIntermediateRadioText = res.getString(R.string.intermediate_radio_text);
    fragment.mFileStackFileTypeNotSupportedMessage = res.getString(R.string.filestack_filetype_not_supported_message);
    fragment.mAdvancedRadioText = res.getString(R.string.advanced_radio_text);
    fragment.mClearAllStr = res.getString(R.string.clear_all_text);
    fragment.mLastThirtydayLabel = res.getString(R.string.search_filter_last_thirtyday_label);
    fragment.mLastNinetydayLabel = res.getString(R.string.search_filter_last_ninetyday_label);
    fragment.mNoSearchResultFoundMessage = res.getString(R.string.no_search_results_found);
    fragment.mSearchResultFoundMessage = res.getString(R.string.search_results_found_message);

    fragment.mFilterLabel = res.getString(R.string.search_filter_label);
    fragment.mCardRatingSuccessLabel = res.getString(R.string.card_rating_successfully_label);
    fragment.mCardRatingErrorLabel = res.getString(R.string.card_rating_error_label);
    fragment.mSearchHintLabel = res.getString(R.string.search_hint_label);
    fragment.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    fragment.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    fragment.mComingSoonLabel = res.getString(R.string.feed_constants_comingsoon_button);
  }

  @Override
  public void unbind() {
    // Copied to a local so the binding's own reference can be cleared before the fragment's fields
    // are touched.
    SearchFragment fragment = this.fragment;
    if (fragment == null) {
      // Reached when unbind is called twice on the same binding.
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.fragment = null;

    // Only the view fields are cleared, so the fragment drops its references to the view hierarchy
    // while its drawable and string fields keep their values.
    fragment.mCoordinatorLayout = null;
    fragment.mSearchAllRecyclerView = null;
    fragment.mSearchFilterListRL = null;
    fragment.mSearchFilterOptionRecyclerView = null;
    fragment.mEmptyViewContainer = null;
    fragment.mSwipeRefreshLayout = null;
    fragment.mOverallFilterContainer = null;
    fragment.mOverAllFilterOption = null;
    fragment.mOverAllFilterCountTV = null;
    fragment.mEmptyViewIcon = null;
    fragment.mEmptyViewMessageTV = null;
    fragment.mTotalSearchResultCount = null;
    // Called last, so the parent clears its part only after the subclass has finished with the
    // fragment.
    super.unbind();
  }
}
