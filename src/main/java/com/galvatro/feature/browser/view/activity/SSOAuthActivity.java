/*
 * Shows a single web page for sign-in in a WebView. onCreate reads the title, URL and org id from
 * the launching intent, passes the URL through PresentationUtility.normalizeToHttps, sets the
 * toolbar, installs the clients and only then loads the page. WebClient sends HTTP auth challenges
 * to showAuthDialog, hands links with other schemes to outside apps and refreshes the action bar
 * after each page. ChromeClient toggles the progress layout by load progress. onDestroy destroys
 * the WebView before the view bindings are released.
 */
package com.galvatro.feature.browser.view.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.PresentationUtility;
import com.newrelic.agent.android.NewRelic;

import timber.log.Timber;

public final class SSOAuthActivity extends WebBrowserSDKBaseActivity {

    /**
     * The intent carries no extras, so callers must add browser_title, browser_url and
     * browser_org_id for a page to be shown.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, SSOAuthActivity.class);
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.webview)
    WebView mWebView;
    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetConnectionErrorLabel;

    private Unbinder unbinder;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    private String browserTitle, browserUrl, browserOrgId;
    private Context context;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_browser);

        // Binding must follow setContentView, because the views are found in that layout; the
        // bound fields are null before this line.
        unbinder = ButterKnife.bind(this);
        context = this;
        browserTitle = getIntent().getStringExtra("browser_title");
        browserUrl = getIntent().getStringExtra("browser_url");
        browserUrl = PresentationUtility.normalizeToHttps(browserUrl);
        browserOrgId = getIntent().getStringExtra("browser_org_id");
        setToolbar(mToolbar, browserTitle, browserUrl);

        // Clients are installed before the first load, so the first page already reports progress
        // and auth challenges.
        setUpWebClient();
        loadWebUrl();
    }

    private void loadWebUrl() {
        try {
            // When browserUrl is null nothing is loaded. Load exceptions go to NewRelic and are
            // logged only when EdDataConstant.enableLog is set.
            if (mWebView != null && browserUrl != null) {
                mWebView.loadUrl(browserUrl);
            }
        } catch (Exception e) {
            NewRelic.recordHandledException(e);
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in loadUrl ==>> %s ", e.getMessage());
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setUpWebClient() {
        try {
            BrowserUtility.setWebViewSettings(context, mWebView);
            mWebView.setWebViewClient(new WebClient());
            mWebView.setWebChromeClient(new ChromeClient());
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in setUpWebClient ==>> %s ", e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed and dropped before super.onDestroy. The unbinder then clears
        // the remaining view fields.
        mWebView.destroy();
        mWebView = null;
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    class WebClient extends WebViewClient {
        private WebClient() {}

        @Override
        public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                              String realm) {
            // The handler is passed on, so answering the challenge is left to that dialog; the
            // request waits until the handler proceeds or cancels.
            showAuthDialog(handler, host);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            try {
                // Non-web schemes are handed to an external app
                if (url != null && !url.startsWith("https") && !url.startsWith("http")) {
                    // A mailto: link, for example, opens in a matching app, and this activity
                    // finishes and returns true so the WebView never tries it. If no app can take
                    // the link, the Throwable is caught and the default handling below runs.
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                    finish();
                    return true;
                }
            } catch (Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
                }
            }
            // http and https links, null URLs and failed handoffs reach the default, which lets
            // the WebView load them itself.
            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Uses the loaded page's own title and URL, so the toolbar follows redirects and later
            // navigation rather than the values from the intent.
            updateActionBar(getSupportActionBar(), view.getTitle(), url);
        }

    }

    public class ChromeClient extends WebChromeClient {


        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            try {
                if (mProgressBarLayout != null) {
                    // Below 90 percent the progress layout is shown, and from 90 up it is hidden:
                    // progress 45 shows it, while 90 or 100 hides it. Only the layout's visibility
                    // changes here, not mProgressBar's value.
                    if (newProgress < 90) {
                        mProgressBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBarLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in onProgressChanged ==>> %s ", e.getMessage());
                }
            }
            super.onProgressChanged(view, newProgress);
        }

    }
}
