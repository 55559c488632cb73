/*
 * Binds SSOAuthActivity's toolbar, WebView and progress views from a root view and loads its
 * no-connection message, after building the parent binding with the same activity and context.
 * unbind nulls those four views, then defers to the parent.
 */
package com.galvatro.feature.browser.view.activity;

import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.internal.Utils;

import com.galvatro.R;

public final class SSOAuthActivity_ViewBinding extends WebBrowserSDKBaseActivity_ViewBinding {
  private SSOAuthActivity boundSSOAuthActivity;

  @UiThread
  public SSOAuthActivity_ViewBinding(SSOAuthActivity SSOAuthActivity) {
    // Searches the window's decor view, so the content must be set before binding.
    this(SSOAuthActivity, SSOAuthActivity.getWindow().getDecorView());
  }

  @UiThread
  public SSOAuthActivity_ViewBinding(SSOAuthActivity SSOAuthActivity, View view) {
    super(SSOAuthActivity, view.getContext());

    this.boundSSOAuthActivity = SSOAuthActivity;

    // Only these four ids are required, so unlike the other two browser bindings the layout need
    // not hold the main or custom containers.
    SSOAuthActivity.mToolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    SSOAuthActivity.mWebView = Utils.findRequiredViewAsType(view, R.id.webview, "field 'mWebView'", WebView.class);
    SSOAuthActivity.mProgressBarLayout = Utils.findRequiredViewAsType(view, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    SSOAuthActivity.mProgressBar = Utils.findRequiredViewAsType(view, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);

    SSOAuthActivity.mNoInternetConnectionErrorLabel = view.getContext().getResources().getString(R.string.exception_message_no_connection_try_later);
  }

  @Override
  public void unbind() {
    SSOAuthActivity SSOAuthActivity = this.boundSSOAuthActivity;
    // A repeated unbind throws.
    if (SSOAuthActivity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }

    this.boundSSOAuthActivity = null;
    // The message string is left set after unbind.
    SSOAuthActivity.mToolbar = null;
    SSOAuthActivity.mWebView = null;
    SSOAuthActivity.mProgressBarLayout = null;
    SSOAuthActivity.mProgressBar = null;

    super.unbind();
  }
}
