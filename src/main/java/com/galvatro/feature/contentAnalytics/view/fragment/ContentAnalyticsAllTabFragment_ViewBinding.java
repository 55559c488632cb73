/*
 * Binds the fragment's views and strings from its inflated layout. The constructor looks up five
 * required views by id, casting each to its field type, and reads six strings from the view
 * context's resources. unbind nulls the view fields and then unbinds the base class; it may run
 * only once per binding.
 */
package com.galvatro.feature.contentAnalytics.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ContentAnalyticsAllTabFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ContentAnalyticsAllTabFragment target;

    @UiThread
    public ContentAnalyticsAllTabFragment_ViewBinding(ContentAnalyticsAllTabFragment target, View source) {
        super(target, source);

        this.target = target;

        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // is of the wrong type.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.content_analytics_all_list, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeListLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeListLayout'", SwipeRefreshLayout.class);
        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.content_analytics_all_tab_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        target.mEmptyTextViewTitle = Utils.findRequiredViewAsType(source, R.id.empty_textView_title, "field 'mEmptyTextViewTitle'", AppCompatTextView.class);
        target.mEmptyTextViewMsg = Utils.findRequiredViewAsType(source, R.id.empty_textView_msg, "field 'mEmptyTextViewMsg'", AppCompatTextView.class);

        // Strings come from the resources of the inflated view's context.
        Resources res = source.getContext().getResources();

        target.mContentAnalyticsEmptyTitle = res.getString(R.string.content_analytics_empty_title);
        target.mContentAnalyticsEmptyTitleBookmark = res.getString(R.string.content_analytics_empty_title_bookmark);
        target.mContentAnalyticsEmptyTitleComment = res.getString(R.string.content_analytics_empty_title_comment);
        target.mContentAnalyticsEmptyTitleLike = res.getString(R.string.content_analytics_empty_title_like);
        target.mContentAnalyticsEmptyTitleCompletes = res.getString(R.string.content_analytics_empty_title_completes);
        target.mContentAnalyticsEmptyTitleView = res.getString(R.string.content_analytics_empty_title_view);
    }

    @Override
    public void unbind() {
        ContentAnalyticsAllTabFragment target = this.target;
        // target is cleared on the first unbind, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only view references are cleared; the string fields keep their values.
        target.mRecyclerView = null;
        target.mSwipeListLayout = null;
        target.mCoordinatorLayout = null;
        target.mEmptyTextViewTitle = null;
        target.mEmptyTextViewMsg = null;

        // Base-class bindings are released after this class's own.
        super.unbind();
    }
}
