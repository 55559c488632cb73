/*
 * ButterKnife binding that attaches OfflineFragment's view fields and resource values to a given
 * root view. The constructor first lets LoadDataFragment_ViewBinding bind the parent's fields,
 * then looks up each view by id and reads one drawable and several strings from the view's
 * context. unbind reverses only the view lookups and then hands off to the parent's unbind, so a
 * single binding instance is expected to be unbound exactly once.
 */
package com.galvatro.feature.offlineAccess.view.fragment;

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

public class OfflineFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held only so unbind can reach the fragment; it is set to null on unbind to mark this binding
   * as spent.
   */
  private OfflineFragment target;

  @UiThread
  public OfflineFragment_ViewBinding(OfflineFragment target, View source) {
    // Parent bindings run before this class touches any field, so inherited views exist before the
    // subclass's views are assigned.
    super(target, source);

    this.target = target;

    // Each lookup throws with a message naming the field if the id is absent from the layout or
    // the view is not of the requested class, so a layout change that drops or retypes one of
    // these views fails at bind time rather than on first use.
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.offline_list_container, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mDeleteLayout = Utils.findRequiredViewAsType(source, R.id.delete_layout, "field 'mDeleteLayout'", RelativeLayout.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mOfflineRecyclerView = Utils.findRequiredViewAsType(source, R.id.offline_list_recycler_view, "field 'mOfflineRecyclerView'", RecyclerView.class);
    target.mEmptyViewContainer = Utils.findRequiredViewAsType(source, R.id.empty_view_container, "field 'mEmptyViewContainer'", RelativeLayout.class);
    target.mOfflineContainer = Utils.findRequiredViewAsType(source, R.id.offline_container, "field 'mOfflineContainer'", RelativeLayout.class);
    target.mEmptyImage = Utils.findRequiredViewAsType(source, R.id.empty_icon, "field 'mEmptyImage'", AppCompatImageView.class);
    target.mEmptyViewMessage = Utils.findRequiredViewAsType(source, R.id.empty_view_message, "field 'mEmptyViewMessage'", AppCompatTextView.class);
    target.mEmptyViewMessage1 = Utils.findRequiredViewAsType(source, R.id.empty_view_message1, "field 'mEmptyViewMessage1'", AppCompatTextView.class);
    target.mDownloadText = Utils.findRequiredViewAsType(source, R.id.download_text, "field 'mDownloadText'", AppCompatTextView.class);

    // Resources are resolved through the inflated view's context, so theme and configuration
    // qualifiers follow whatever context inflated the fragment layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // Resource values are copied once, at bind time; a configuration change only picks up new
    // values when a new binding is created.
    target.mOfflineDownloadIcon = ContextCompat.getDrawable(context, R.drawable.ic_new_offline_download);
    target.mDownloadEmptyTitle = res.getString(R.string.download_empty_title);
    target.mStringTotalDownloadsMultiple = res.getString(R.string.label_total_download_multiple);
    target.mStringTotalDownloadsSingle = res.getString(R.string.label_total_download_single);
    target.mStringDownloadSize = res.getString(R.string.label_download_size);
    target.mOfflineMessage = res.getString(R.string.offline_message);
    target.mSmartCardDeleteSuccessfullMessage = res.getString(R.string.delete_smart_card_insight_successful_message);
    target.mDeleteOfflineHeader = res.getString(R.string.delete_offline_header);
    target.mConfirmText = res.getString(R.string.delete_confirm);
    target.mCancel = res.getString(R.string.cancel);
    target.mDeleteConfirmMessage = res.getString(R.string.delete_offline_message);
  }

  @Override
  public void unbind() {
    // Copied to a local so the field can be cleared before the fragment is touched; a second
    // unbind finds null and throws instead of silently doing nothing.
    OfflineFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view references are released here, which lets the view tree be collected after the
    // fragment's view is destroyed; the drawable and strings stay on the fragment.
    target.mCoordinatorLayout = null;
    target.mDeleteLayout = null;
    target.mSwipeRefreshLayout = null;
    target.mOfflineRecyclerView = null;
    target.mEmptyViewContainer = null;
    target.mOfflineContainer = null;
    target.mEmptyImage = null;
    target.mEmptyViewMessage = null;
    target.mEmptyViewMessage1 = null;
    target.mDownloadText = null;

    // The parent's unbind runs last, after this class's fields are cleared, mirroring the
    // constructor's parent-first order.
    super.unbind();
  }
}
