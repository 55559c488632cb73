/*
 * Looks up a BrowserActivity's views inside a root view, assigns them to the activity's fields and
 * loads two string resources into it. The parent binding is built first with the same activity and
 * context. unbind releases this class's references before handing off to the parent.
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

public final class BrowserActivity_ViewBinding extends WebBrowserSDKBaseActivity_ViewBinding {
  /**
   * Holds the activity until unbind; null means the binding has already been released.
   */
  private BrowserActivity boundBrowserActivity;

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity browserActivity) {
    // With no root view given, the window's decor view is searched, so every required id must
    // appear somewhere in the activity's content.
    this(browserActivity, browserActivity.getWindow().getDecorView());
  }

  @UiThread
  public BrowserActivity_ViewBinding(BrowserActivity browserActivity, View view) {
    super(browserActivity, view.getContext());

    this.boundBrowserActivity = browserActivity;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout missing any of these seven ids therefore cannot be bound.
    browserActivity.mMainContainerView = Utils.findRequiredViewAsType(view, R.id.main_container_view, "field 'mMainContainerView'", RelativeLayout.class);
    browserActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    browserActivity.mContainer = Utils.findRequiredViewAsType(view, R.id.container, "field 'mContainer'", RelativeLayout.class);
    browserActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
    browserActivity.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    browserActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    browserActivity.mCustomFrameLayoutViewContainer = Utils.findRequiredViewAsType(view, R.id.customViewContainer, "field 'mCustomFrameLayoutViewContainer'", FrameLayout.class);

    Resources resources = view.getContext().getResources();
    browserActivity.mNoInternetConnectionErrorLabel = resources.getString(R.string.exception_message_no_connection_try_later);
    browserActivity.mBranchIoLinkDomain = resources.getString(R.string.branch_io_link_domain);
  }

  @Override
  public void unbind() {
    BrowserActivity browserActivity = this.boundBrowserActivity;
    // A second unbind throws instead of doing nothing.
    if (browserActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.boundBrowserActivity = null;
    // Only the view fields are nulled; both strings stay set on the activity after unbind.
    browserActivity.mMainContainerView = null;
    browserActivity.mToolbar = null;
    browserActivity.mContainer = null;
    browserActivity.mWebView = null;
    browserActivity.mProgressBarLayout = null;
    browserActivity.mProgressBar = null;
    browserActivity.mCustomFrameLayoutViewContainer = null;

    super.unbind();
  }
}
