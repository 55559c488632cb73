/*
 * Fills a ReaderViewBrowserActivity with the same seven views and two strings that the plain
 * browser screen uses, searching one root view. The parent binding is built first from the
 * activity and the view's context. unbind clears only the views, then defers to the parent's
 * unbind.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class ReaderViewBrowserActivity_ViewBinding extends WebBrowserSDKBaseActivity_ViewBinding {
  /**
   * Non-null while bound; unbind checks it to detect a repeated release and sets it to null.
   */
  private ReaderViewBrowserActivity boundReaderViewBrowserActivity;

  @UiThread
  public ReaderViewBrowserActivity_ViewBinding(ReaderViewBrowserActivity readerViewBrowserActivity) {
    // Defaults the search root to the window's decor view, so the content must already be set when
    // this runs.
    this(readerViewBrowserActivity, readerViewBrowserActivity.getWindow().getDecorView());
  }

  @UiThread
  public ReaderViewBrowserActivity_ViewBinding(ReaderViewBrowserActivity readerViewBrowserActivity, View view) {
    super(readerViewBrowserActivity, view.getContext());

    this.boundReaderViewBrowserActivity = readerViewBrowserActivity;

    // Lookups fail fast with an exception naming the field when an id is missing or the view is
    // not of the stated class, so the reader layout must carry all these ids.
    readerViewBrowserActivity.mMainContainerView = Utils.findRequiredViewAsType(view, R.id.main_container_view, "field 'mMainContainerView'", RelativeLayout.class);
    readerViewBrowserActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    readerViewBrowserActivity.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", RelativeLayout.class);
    readerViewBrowserActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
    readerViewBrowserActivity.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    readerViewBrowserActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    readerViewBrowserActivity.mCustomFrameLayoutViewContainer = Utils.findRequiredViewAsType(view, R.id.customViewContainer, "field 'mCustomFrameLayoutViewContainer'", FrameLayout.class);

    // The strings come from the view's context resources, so they follow that context's locale and
    // configuration.
    Resources resources = view.getContext().getResources();
    readerViewBrowserActivity.mNoInternetConnectionErrorLabel = resources.getString(R.string.exception_message_no_connection_try_later);
    readerViewBrowserActivity.mBranchIoLinkDomain = resources.getString(R.string.branch_io_link_domain);
  }

  @Override
  public void unbind() {
    ReaderViewBrowserActivity readerViewBrowserActivity = this.boundReaderViewBrowserActivity;
    // Throws on a second call, so each binding can be released just once.
    if (readerViewBrowserActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.boundReaderViewBrowserActivity = null;
    // The strings are not cleared here and remain on the activity.
    readerViewBrowserActivity.mMainContainerView = null;
    readerViewBrowserActivity.mToolbar = null;
    readerViewBrowserActivity.mContainer = null;
    readerViewBrowserActivity.mWebView = null;
    readerViewBrowserActivity.mProgressBarLayout = null;
    readerViewBrowserActivity.mProgressBar = null;
    readerViewBrowserActivity.mCustomFrameLayoutViewContainer = null;

    // The parent's unbind runs last, after this binding has dropped its own references.
    super.unbind();
  }
}
