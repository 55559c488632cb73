/*
 * Connects the fragment's view and string fields to its inflated layout. The constructor looks up
 * each view by id, with a Utils call that throws when the view is absent or of the wrong type, and
 * reads five strings from the view context's resources. unbind clears the target and the view
 * references, and a second call throws IllegalStateException. The string fields are left in place
 * after unbinding.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.github.barteksc.pdfviewer.PDFView;

public class BrowseContentItemFragment_ViewBinding
  implements Unbinder
{
  /**
   * Set to null by unbind; a null target is what marks the bindings as already cleared.
   */
  private BrowseContentItemFragment target;

  @UiThread
  public BrowseContentItemFragment_ViewBinding(BrowseContentItemFragment paramBrowseContentItemFragment, View paramView)
  {
    this.target = paramBrowseContentItemFragment;
    // The quoted field names only appear in the message thrown when a required view is absent or
    // of the wrong type.
    paramBrowseContentItemFragment.mCoordinatorLayout = Utils.findRequiredViewAsType(paramView, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    paramBrowseContentItemFragment.mProgressBarLayout = Utils.findRequiredViewAsType(paramView, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    paramBrowseContentItemFragment.mWebView = Utils.findRequiredViewAsType(paramView, R.id.content_item_webview, "field 'mWebView'", WebView.class);
    paramBrowseContentItemFragment.mPDFView = Utils.findRequiredViewAsType(paramView, R.id.pdf_view, "field 'mPDFView'", PDFView.class);
    paramBrowseContentItemFragment.mVideoUrlLayout = Utils.findRequiredViewAsType(paramView, R.id.video_player_layout, "field 'mVideoUrlLayout'", RelativeLayout.class);
    paramBrowseContentItemFragment.mVimeoVideo = Utils.findRequiredViewAsType(paramView, R.id.vimeo_video, "field 'mVimeoVideo'", VideoView.class);
    paramBrowseContentItemFragment.mEmptyViewContainer = Utils.findRequiredViewAsType(paramView, R.id.content_empty_view, "field 'mEmptyViewContainer'", RelativeLayout.class);
    paramBrowseContentItemFragment.mEmptyViewMessageTitle = Utils.findRequiredViewAsType(paramView, R.id.empty_message_title, "field 'mEmptyViewMessageTitle'", AppCompatTextView.class);
    paramBrowseContentItemFragment.mEmptyMessage = Utils.findRequiredViewAsType(paramView, R.id.empty_message, "field 'mEmptyMessage'", AppCompatTextView.class);
    // Strings are read from the root view's context resources, so they follow that context's
    // configuration, such as its locale.
    Resources localResources = paramView.getContext().getResources();
    paramBrowseContentItemFragment.mContentUnavailableTitle = localResources.getString(R.string.content_unavailable_title);
    paramBrowseContentItemFragment.mContentUnavailableMessage = localResources.getString(R.string.content_unavailable_message);
    paramBrowseContentItemFragment.mNoInternetConnectionErrorLabel = localResources.getString(R.string.exception_message_no_connection_try_later);
    paramBrowseContentItemFragment.mVideoViewProgressiveErrorMessage = localResources.getString(R.string.VideoView_error_text_invalid_progressive_playback);
    paramBrowseContentItemFragment.mVideoViewUnknownMessage = localResources.getString(R.string.VideoView_error_text_unknown);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    // A second call finds the target null and throws instead of clearing anything again.
    BrowseContentItemFragment localBrowseContentItemFragment = this.target;
    if (localBrowseContentItemFragment == null)
      throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    // Only the view fields are cleared; the five string fields keep their values after unbinding.
    localBrowseContentItemFragment.mCoordinatorLayout = null;
    localBrowseContentItemFragment.mProgressBarLayout = null;
    localBrowseContentItemFragment.mWebView = null;
    localBrowseContentItemFragment.mPDFView = null;
    localBrowseContentItemFragment.mVideoUrlLayout = null;
    localBrowseContentItemFragment.mVimeoVideo = null;
    localBrowseContentItemFragment.mEmptyViewContainer = null;
    localBrowseContentItemFragment.mEmptyViewMessageTitle = null;
    localBrowseContentItemFragment.mEmptyMessage = null;
  }
}
