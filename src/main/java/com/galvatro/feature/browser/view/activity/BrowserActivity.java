/*
 * Shows a WebView that opens the URL given in the launch intent, after resolving and normalizing
 * it, and loads it once the signed-in user has been looked up, setting a session cookie when the
 * cache lookup returns one. WebClient routes links for the main view, and an anonymous client does
 * so for each popup WebView that ChromeClient adds to mContainer: app links, intent: URIs, mailto:
 * and non-web schemes go to other activities, while web pages stay in a view. ChromeClient also
 * runs full-screen custom views through the shared customView and customViewCallback fields,
 * cancels JavaScript dialogs and drives the progress bar. Back and home first close a custom view,
 * then the newest popup WebView, and only then finish after posting a visited-URL event.
 */
package com.galvatro.feature.browser.view.activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.net.MailTo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Message;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.UpdateBrowserBackPress;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity to show web views
 *
 */
public final class BrowserActivity extends WebBrowserSDKBaseActivity {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.main_container_view)
    RelativeLayout mMainContainerView;

    @BindView(R.id.webview)
    WebView mWebView;

    @BindView(R.id.container)
    RelativeLayout mContainer;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;

    /**
     * Holds the full-screen view a page asks for, such as fullscreen video; it is shown in place
     * of mWebView while customView is non-null.
     */
    @BindView(R.id.customViewContainer)
    FrameLayout mCustomFrameLayoutViewContainer;

    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetConnectionErrorLabel;

    /**
     * Host text compared with each main-view link in WebClient; a link containing it is handed to
     * DeepLinkActivity instead of being loaded.
     */
    @BindString(R.string.branch_io_link_domain)
    String mBranchIoLinkDomain;

    private Unbinder unbinder;
    private String browserTitle;
    private String browserUrl;
    private Context context;
    /**
     * Read with getBooleanExtra and a default of false, so it is never null after onCreate, and
     * the unboxing in onPageFinished and loadWebUrl relies on that.
     */
    private Boolean isPdfViewer;
    /**
     * Stays null until the session lookup in fetchUserSession succeeds, so code that runs before
     * then falls back to organization id 0 or skips user-based checks.
     */
    private User user;
    /**
     * Keeps the main view's ChromeClient so hideCustomView can reach it from back, home and onStop
     * handling.
     */
    private ChromeClient chromeClient;

    /**
     * Non-null exactly while a custom view is on screen. Every ChromeClient instance, popups
     * included, reads and writes this activity field, so only one custom view can exist at a time.
     */
    private View customView;
    /**
     * Callback from the page's show request, told in onHideCustomView that the custom view has
     * gone.
     */
    private WebChromeClient.CustomViewCallback customViewCallback;

    /**
     * Function returns intent to start BrowserActivity
     *
     * @param context context of the function caller
     * @return intent to start BrowserActivity
     */
    public static Intent createIntent(Context context) {
        // Returns a bare intent; the caller adds the extras onCreate reads: "browser_url",
        // "browser_title", "pdf_viewer" and "browser_sensor".
        return new Intent(context, BrowserActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigned first because resolveBrowserUrl and the later helpers all take this context.
        this.context = this;
        this.browserUrl = getIntent().getStringExtra("browser_url");
        this.browserTitle = getIntent().getStringExtra("browser_title");
        this.isPdfViewer = getIntent().getBooleanExtra("pdf_viewer", false);
        // When true, orientation follows the device sensor instead of the manifest setting; it
        // must be requested before the layout is set.
        final boolean isForceOrientation = getIntent().getBooleanExtra("browser_sensor", false);

        // Runs before the toolbar is set, so the toolbar and every later load see the resolved URL
        // rather than the raw extra.
        resolveBrowserUrl();

        if (isForceOrientation) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        setContentView(R.layout.activity_browser);
        // Binding must come before any use of the @BindView fields; setUpWebView and the toolbar
        // setup below dereference them.
        unbinder = ButterKnife.bind(this);

        // The keep-screen-on flag is added here and in onResume and cleared in onPause, so the
        // screen can sleep only while the activity is not in front.
        if(getWindow()!=null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

        setToolbar(mToolbar, browserTitle, browserUrl);
        // The clients must be attached before fetchUserSession, because every path through that
        // method ends in loadWebUrl on mWebView.
        setUpWebView();
        setPopupAnchor(mMainContainerView);
        initPopupWindow();
        // Loading is deferred until the session check, so a session cookie can be set before the
        // first request goes out.
        fetchUserSession();
    }


    @Override
    public void onPause() {
        super.onPause();
        // Clears the flag so the device can sleep again once the activity leaves the foreground.
        if(getWindow()!=null) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        if(getWindow()!=null) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    /**
     * Function to resolve the Browser URL.
     */
    private void resolveBrowserUrl() {
        // Three rewrites run in order, each taking the previous result: the resolver call (given
        // the pdf flag), then normalizeToHttps, then validateECLTypeUrl.
        browserUrl = PresentationUtility.getResolvedFilestackUrl(context, browserUrl, isPdfViewer, true);
        browserUrl = PresentationUtility.normalizeToHttps(browserUrl);
        browserUrl = BrowserUtility.validateECLTypeUrl(browserUrl);
    }

    /**
     * Function to setup web view
     */
    private void setUpWebView() {

        try {
            // The primary color is looked up per organization, but user is still null at this
            // point, so id 0 is used. A failure anywhere in this block is only logged, which can
            // leave the view without its clients.
            mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
            mProgressBarLayout.setVisibility(View.VISIBLE);
            BrowserUtility.setWebViewSettings(context, mWebView);
            mWebView.setWebViewClient(new WebClient());
            chromeClient = new ChromeClient();
            mWebView.setWebChromeClient(chromeClient);
            attachDownloadListener(mWebView);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in setUpWebClient ==>> %s ", e.getMessage());
        }
    }

    /**
     * Looks up the current user, then picks how to load. Offline shows a message and loads anyway.
     * A www-subdomain host loads straight away. Any other signed-in user triggers a cache lookup
     * that may set the session cookie first. Every branch, including the errors and a missing
     * session service, ends in loadWebUrl, so the page loads even when the user can't be found.
     */
    private void fetchUserSession() {
        try {
            if (mSessionManagerService != null) {
                mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User loggedInUser) {

                        BrowserActivity.this.user = loggedInUser;
                        // Rebuilds the action bar with the user's organization id now that it is
                        // known, replacing the default used in setUpWebView.
                        ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null,
                                user != null ? user.organizationId : 0);


                        if (!SystemUtil.isInternetAvailable(context)) {
                            showMessage(mNoInternetConnectionErrorLabel);
                            loadWebUrl();
                        } else if (EdDataUtility.isWwwSubdomain(user != null ? user.organizationHostName : null)) {
                            loadWebUrl();
                        } else if (user != null) {
                            // The Cache object serves only as the lookup key, carrying the user
                            // and organization ids; the loaded entry arrives as the callback's own
                            // cache argument.
                            Cache cache = new Cache();
                            cache.uid = user.id;
                            cache.oid = user.organizationId;
                            mSessionManagerService.loadCache(new SingleSubscriber<Cache>() {
                                @Override
                                public void onSuccess(Cache cache) {
                                    if (cache != null) {
                                        CookieManager manager = CookieManager.getInstance();
                                        // Writes the session cookie for the organization's
                                        // subdomain URL when a host name exists, and otherwise for
                                        // the full domain, so the first page request is
                                        // authenticated.
                                        manager.setCookie(user.organizationHostName != null ?
                                                        EdDataUtility.getSubdomainUrl(context, user.organizationHostName) :
                                                        EdDataUtility.getFullDomain(context, user.organizationHostName)
                                                , "_galvatro_session=" + cache.cookies);
                                    }
                                    // Runs after a successful lookup whether or not a cookie was
                                    // written, so an empty cache still shows the page.
                                    loadWebUrl();
                                }

                                @Override
                                public void onError(Throwable error) {
                                    // A failed cache lookup still loads the page, only without the
                                    // session cookie.
                                    loadWebUrl();

                                }
                            }, cache);

                        } else {
                            loadWebUrl();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // Loads first and then logs, so the page appears even when the session
                        // manager fails.
                        loadWebUrl();
                        if (EdDataConstant.enableLog)
                            Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                });
            } else {
                loadWebUrl();
            }

        } catch (Throwable t) {
            // Catches anything thrown while starting the lookup and falls back to loading the
            // page.
            Timber.e("Exception caught in getLoggedInUser ==>> %s ", t.getMessage());
            loadWebUrl();
        }
    }


    /**
     * Function to load web url
     */
    private void loadWebUrl() {
        try {
            // Takes the text after the last dot. With no dot lastIndexOf gives -1, so the whole
            // URL is taken. Example: ".../guide.PDF" gives "PDF", which matches below, while
            // ".../guide.pdf?x=1" gives "pdf?x=1", which does not. A null browserUrl throws here
            // and is only logged, so nothing loads.
            String extension = browserUrl.substring(browserUrl.lastIndexOf(".") + 1);
            if (mWebView != null) {
                // Dynamed URLs are loaded with an extra Referer header; they are checked first, so
                // the PDF rule below never applies to them.
                if (BrowserUtility.isDynamedUrl(browserUrl)) {
                    HashMap<String, String> headerMap = new HashMap<String, String>();
                    headerMap.put("Referer", "https://lms.example");
                    mWebView.loadUrl(browserUrl, headerMap);
                } else if ((extension.equalsIgnoreCase("pdf") || isPdfViewer) && !browserUrl.contains("https://cdn.filestackcontent.com/")) {
                    mWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(browserUrl));
                } else {
                    // Any other URL gets an https scheme added when it lacks one before loading.
                    mWebView.loadUrl(PresentationUtility.prependHttpsScheme(browserUrl));
                }
            }
        } catch (Throwable t) {
            Timber.e("Exception caught in loadWebUrl ==>> %s ", t.getMessage());
        }
    }

    /**
     * Function to post an event that the user has visited the browser url
     */
    private void notifyBackPressed() {
        // Subscribers on the default EventBus learn through isUserVisitedUrl that the user opened
        // and then left the page.
        UpdateBrowserBackPress updateCardDetails = new UpdateBrowserBackPress();
        updateCardDetails.isUserVisitedUrl = true;
        EventBus.getDefault().post(updateCardDetails);
    }

    /**
     * Checks whether  CustomView is showing or not
     */
    public boolean isCustomViewShowing() {
        // Treats a non-null customView as the sign that full-screen content is showing.
        return customView != null;
    }

    /**
     * Hides the CustomView
     */
    public void hideCustomView() {
        // Hides through the main view's client. Because customView is shared, this also closes a
        // custom view that a popup WebView opened.
        if (chromeClient != null) {
            chromeClient.onHideCustomView();
        }
    }

    @Override
    public void onBackPressed() {
        // Reached only when the back key is not consumed by onKeyDown. The event is posted and the
        // exit transition set after super has started finishing.
        super.onBackPressed();
        notifyBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Home follows the same three-step order as the back key: close the custom view, else
        // close the newest popup WebView, else notify and finish.
        if (item.getItemId() == android.R.id.home) {
            if(isCustomViewShowing()){
                hideCustomView();
            }else if (hasWebViewChild()){
                removeWebViewChild();
            }else{
                notifyBackPressed();
                finish();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Handles back on key-down and returns true, so the key never reaches super.onKeyDown;
        // each press closes only one layer.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isCustomViewShowing()){
                hideCustomView();
            }else if (hasWebViewChild()){
                removeWebViewChild();
            }else{
                notifyBackPressed();
                finish();
            }

            return true;
        }

        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Dismisses full-screen content when the activity is no longer visible, so it is not shown
        // when the user returns.
        if (isCustomViewShowing()) {
            hideCustomView();
        }
    }

    @Override
    public void onDestroy() {

        // Destroys popup WebViews before unbinding and clearing subscriptions. Any failure is
        // logged, and super.onDestroy still runs after the try.
        try {
            if (mContainer != null) {
                int childCount = mContainer.getChildCount();
                if (childCount > 1) {
                    // Walks from the last child down, so removeViewAt does not shift the indexes
                    // still to be visited.
                    for (int i = childCount - 1; i >= 0; i--) {
                        View view = mContainer.getChildAt(i);
                        if (view instanceof WebView) {
                            mContainer.removeViewAt(i);
                            ((WebView) view).destroy();
                        }
                    }
                }
            }
            if (unbinder != null) {
                unbinder.unbind();
            }

            if (subscriptions != null) {
                subscriptions.clear();
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in onDestroy ==>> %s ", t.getMessage());
        }

        super.onDestroy();
    }

    /**
     * True when mContainer has more than one child and any of them is a WebView; with one child or
     * fewer it is always false.
     */
    private boolean hasWebViewChild() {

        boolean hasChild = false;

        if (mContainer != null) {
            int childCount = mContainer.getChildCount();
            if (childCount > 1) {
                for (int i = childCount - 1; i >= 0; i--) {
                    View view = mContainer.getChildAt(i);
                    if (view instanceof WebView) {
                        hasChild = true;
                    }
                }
            }
        }

        return hasChild;
    }

    /**
     * Removes and destroys only the last WebView child, which is the newest popup window, so each
     * back or home press closes one popup.
     */
    private void removeWebViewChild() {

        if (mContainer != null) {
            int childCount = mContainer.getChildCount();
            if (childCount > 1) {
                for (int i = childCount - 1; i >= 0; i--) {
                    View view = mContainer.getChildAt(i);
                    if (view instanceof WebView) {
                        mContainer.removeViewAt(i);
                        ((WebView) view).destroy();
                        return;
                    }
                }
            }
        }
    }

    /**
     * Adds the browsable category and clears any explicit component and selector, so an intent:
     * URI from a page can only reach activities that accept browsable links, not a named
     * component.
     */
    private static Intent restrictToBrowsable(Intent intent) {
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        return intent;
    }

    private void hideToolbar() {
        if(mToolbar!=null){
            mToolbar.setVisibility(View.GONE);
        }
    }

    private void showToolbar() {
        if(mToolbar!=null){
            mToolbar.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Inner class with no state of its own: it works on the activity's fields, so the main view
     * and every popup WebView share one custom-view slot and one file-chooser path.
     */
    class ChromeClient extends WebChromeClient {

        private ChromeClient() {}

        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            try {
                // Hands the callback to the activity before opening the picker popup. Returning
                // true tells WebView the request is handled and that the callback will be invoked
                // later.
                setFilePathCallback(filePathCallback);
                showPopupWindow();
            } catch (final Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in onShowFileChooser ==>> " + e.getMessage());
            }
            return true;
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The orientation argument is ignored; both forms take the same path.
            onShowCustomView(view, callback);
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {

            try {

                // While a custom view is already showing, the new request is refused by telling
                // its callback at once that it is hidden.
                if (customView != null) {
                    callback.onCustomViewHidden();
                    return;
                }

                // The view is recorded, swapped in for mWebView and the toolbar hidden;
                // onHideCustomView reverses each of these steps.
                customView = view;
                mWebView.setVisibility(View.GONE);
                mCustomFrameLayoutViewContainer.setVisibility(View.VISIBLE);
                mCustomFrameLayoutViewContainer.addView(view);
                customViewCallback = callback;
                hideToolbar();
            } catch (final Exception e) {
                if (EdDomainConstant.defaultEnabled)
                    Timber.e("Exception caught in onShowCustomView ==>> " + e.getMessage());
            }
        }

        @Override
        public void onHideCustomView() {

            try {
                super.onHideCustomView();
                // Returns early when nothing is showing, so repeated calls from back, home and
                // onStop do nothing.
                if (customView == null) {
                    return;
                }

                mWebView.setVisibility(View.VISIBLE);
                mCustomFrameLayoutViewContainer.setVisibility(View.GONE);

                // Hide the custom view.
                customView.setVisibility(View.GONE);

                // Remove the custom view from its container.
                mCustomFrameLayoutViewContainer.removeView(customView);
                // The page is told the view is gone before customView is reset, which lets a later
                // onShowCustomView succeed again.
                customViewCallback.onCustomViewHidden();
                customView = null;
                showToolbar();
            } catch (final Exception e) {
                if (EdDomainConstant.defaultEnabled)
                    Timber.e("Exception caught in onHideCustomView ==>> " + e.getMessage());
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            // JavaScript dialogs are suppressed
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {

            // Cancelling a confirm reports it as declined to the page, and returning true stops
            // WebView from showing its own dialog.
            result.cancel();
            return true;
        }

        @Override
        public boolean onJsPrompt(WebView view, String url, String message,
                                  String defaultValue, JsPromptResult result) {

            // Cancelling a prompt reports it as dismissed, with no entered value.
            result.cancel();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {

            super.onReceivedTitle(view, title);
            // Only a non-blank title with a known URL updates the action bar, so empty titles
            // during a load do not blank it.
            if (title != null && TextUtils.getTrimmedLength(title) > 0 && view.getUrl() != null) {
                updateActionBar(getSupportActionBar(), title, view.getUrl());
            }
        }

        @Override
        public void onProgressChanged(WebView view, int progress) {

            //Hide the progress bar once loading is almost complete
            try {
                if (mProgressBarLayout != null) {
                    // Shown below 90 and hidden from 90 up; for example, 89 keeps the bar visible
                    // and 90 hides it. onPageFinished also hides it at the end.
                    if (progress < 90) {
                        mProgressBarLayout.setVisibility(View.VISIBLE);
                    } else {
                        mProgressBarLayout.setVisibility(View.GONE);
                    }
                }
            } catch (Throwable t) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in onProgressChanged ==>> %s ", t.getMessage());
            }

            super.onProgressChanged(view, progress);
        }

        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog,
                                      boolean isUserGesture, Message resultMsg) {
            try {
                // Builds a full-size WebView with the same settings as the main one for any window
                // a page opens.
                WebView newWebView = new WebView(BrowserActivity.this);
                newWebView.setLayoutParams(new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                BrowserUtility.setWebViewSettings(context, newWebView);
                if (mContainer != null) {
                    // add web view to the container
                    mContainer.addView(newWebView);

                    // pass webview instance to the result message so that it can handle the creation of new window on its own
                    WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
                    transport.setWebView(newWebView);
                    resultMsg.sendToTarget();

                    // Each popup gets its own ChromeClient and download listener. Its link
                    // handling comes from the anonymous client below, not from WebClient.
                    newWebView.setWebChromeClient(new ChromeClient());
                    // attach download listener to the new web view
                    attachDownloadListener(newWebView);

                    newWebView.setWebViewClient(new WebViewClient() {
                        @Override
                        public boolean shouldOverrideUrlLoading(WebView view, String url) {
                            try {
                                // For these app links a known web prefix is swapped for the app
                                // scheme, the result parsed as an intent and the page stopped. The
                                // app opens if it is installed; otherwise its store listing opens
                                // through a market: URI; and with no store either, the original
                                // URL loads in the view.
                                if (PresentationUtility.isWhilAppLink(url)) {

                                    String intentUrl = url;
                                    if (url.contains("https://test.whil.blue/")) {
                                        intentUrl = url.replace("https://test.whil.blue/", "whilapp://");
                                    }else if(url.contains("https://connect.whil.com/")){
                                        intentUrl = url.replace("https://connect.whil.com/", "whilapp://");
                                    }

                                    // Intent.parseUri throws on a malformed URI; that is caught by
                                    // the outer catch and logged.
                                    Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
                                    if (intent != null) {
                                        view.stopLoading();
                                        PackageManager packageManager = getPackageManager();
                                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                        if (info != null) {
                                            startActivity(intent);
                                            finish();
                                        } else {
                                            try {

                                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whil.whilapp")));
                                                finish();
                                            } catch (ActivityNotFoundException anfe) {
                                                view.loadUrl(url);
                                            }
                                        }
                                        return true;
                                    } else {
                                        view.loadUrl(url);
                                    }
                                } else if (url.startsWith("intent://")) {
                                    // An intent: URI is sent to a browsable handler when one
                                    // resolves. Otherwise its browser_fallback_url extra, if any,
                                    // loads in the view. It returns true either way, so WebView
                                    // never tries to load the intent: URI itself.
                                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                    if (intent != null) {
                                        restrictToBrowsable(intent);
                                        view.stopLoading();
                                        PackageManager packageManager = getPackageManager();
                                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                        if (info != null) {
                                            startActivity(intent);
                                        } else {
                                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                                            if (fallbackUrl != null) {
                                                view.loadUrl(fallbackUrl);
                                            }
                                        }
                                        return true;
                                    }
                                } else if (url.startsWith("mailto:")) {
			            /*Special case handling for mailto for sending mail from the device's default mail application*/
                                    MailTo mt = MailTo.parse(url);
                                    // Builds a compose intent from the to, subject, body and cc
                                    // parts of the mailto: URI, then reloads the current page and
                                    // consumes the URL.
                                    Intent i = BrowserUtility.createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                                    startActivity(i);
                                    view.reload();
                                    return true;
                                } else if (url.startsWith("https") || url.startsWith("http")) {
                                    // Links this app can handle are sent to it, with the package
                                    // fixed to this app's own package. The popup finishes only if
                                    // an activity resolves; otherwise control falls through to the
                                    // https check below.
                                    if (PresentationUtility.isAppLink(url)) {
                                        try {
                                            Intent intent = new Intent();
                                            intent.setAction(Intent.ACTION_VIEW);
                                            intent.setPackage(getPackageName());
                                            intent.addCategory(Intent.CATEGORY_DEFAULT);
                                            intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                            intent.setData(Uri.parse(url));

                                            PackageManager packageManager = getPackageManager();
                                            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                                            if (info != null) {
                                                startActivity(intent);
                                                finish();
                                            }
                                        } catch (Throwable t) {
                                            if (EdDataConstant.enableLog)
                                                Timber.e("Exception caught while starting applink ==>> " + t.getMessage());
                                        }
                                    }

                                } else {
                                    // Any other scheme is opened by whatever app views it, and the
                                    // activity finishes. If no app can handle it, startActivity
                                    // throws and the outer catch only logs.
                                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    startActivity(intent);
                                    finish();
                                    return true;
                                }

                                // A web URL that normalizeToHttps changes is reloaded in its new
                                // form and consumed. An unchanged one falls through to the
                                // default, which lets the popup load it itself.
                                String normalizedUrl = PresentationUtility.normalizeToHttps(url);
                                if (!url.equals(normalizedUrl)) {
                                    view.loadUrl(normalizedUrl);
                                    return true;
                                }

                            } catch (Exception e) {
                                if (EdDataConstant.enableLog)
                                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
                            }

                            return super.shouldOverrideUrlLoading(view, url);
                        }
                    });
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in onCreateWindow ==>> %s ", e.getMessage());
                NewRelic.recordHandledException(e);
            }
            // Returns true in every case, so WebView treats the new-window request as handled by
            // this method.
            return true;
        }

    }

    /**
     * Web client to override URLs
     */
    class WebClient extends WebViewClient {

        private WebClient() {}

        @Override
        public void onReceivedHttpAuthRequest(final WebView webView, final HttpAuthHandler handler, final String host, final String realm) {
            // Basic-auth challenges from any page in the main view are handed to the activity's
            // dialog together with the requesting host.
            showAuthDialog(handler, host);
        }


        /**
         * Returns true on every path, so WebView never loads a URL on its own here; web URLs are
         * loaded explicitly through view.loadUrl, and the other branches either leave the page or
         * consume the URL.
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {


            try {

                // Same app-link routing as the popup client: rewrite a known prefix to the app
                // scheme, open the app, else its store listing, else load the original URL in
                // place.
                if (PresentationUtility.isWhilAppLink(url)) {

                    String intentUrl = url;
                    if (url.contains("https://test.whil.blue/")) {
                        intentUrl = url.replace("https://test.whil.blue/", "whilapp://");
                    }else if(url.contains("https://connect.whil.com/")){
                        intentUrl = url.replace("https://connect.whil.com/", "whilapp://");
                    }

                    Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        view.stopLoading();
                        PackageManager packageManager = getPackageManager();
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            startActivity(intent);
                            finish();
                        } else {
                            try {
                                context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whil.whilapp")));
                                finish();
                            } catch (android.content.ActivityNotFoundException anfe) {
                                view.loadUrl(url);
                            }
                        }
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                } else if (url.startsWith("intent://")) {
                    // Unlike the popup client, a null parse result here falls back to loading the
                    // raw URL.
                    Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                    if (intent != null) {
                        restrictToBrowsable(intent);
                        view.stopLoading();
                        PackageManager packageManager = getPackageManager();
                        ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                        if (info != null) {
                            startActivity(intent);
                        } else {
                            String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                            if (fallbackUrl != null) {
                                view.loadUrl(fallbackUrl);
                            }
                        }
                        return true;
                    } else {
                        view.loadUrl(url);
                    }
                } else if (BrowserUtility.containsText(url, mBranchIoLinkDomain)) {
                    // Links on the mBranchIoLinkDomain host open DeepLinkActivity with a forced
                    // new session, and this activity finishes. This case exists only for the main
                    // view.
                    Intent intent = new Intent(context, DeepLinkActivity.class);
                    intent.putExtra("branch", url);
                    intent.putExtra("branch_force_new_session", true);
                    startActivity(intent);
                    finish();
                    return true;
                } else if (url.startsWith("mailto:")) {
			            /*Special case handling for mailto for sending mail from the device's default mail application*/
                    MailTo mt = MailTo.parse(url);
                    Intent i = BrowserUtility.createEmailIntent(mt.getTo(), mt.getSubject(), mt.getBody(), mt.getCc());
                    startActivity(i);
                    view.reload();
                    return true;
                } else if (url.startsWith("https") || url.startsWith("http")) {
                    // A request for the organization home page plus "/api/scorm/close" (compared
                    // ignoring case, after normalizeToHttps) closes the activity. Every other web
                    // URL is normalized and loaded in the view.
                    if (user != null && PresentationUtility.hasText(user.organizationHomePage) && url.equalsIgnoreCase(PresentationUtility.normalizeToHttps(user.organizationHomePage + "/api/scorm/close"))) {
                        finish();
                    } else {
                        if (view != null)
                            view.loadUrl(PresentationUtility.normalizeToHttps(url));
                    }
                } else {
                    // Non-web schemes such as tel: go to a viewing app and the activity finishes.
                    // If none exists the exception is only logged and the URL is still consumed.
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                }
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
            }


            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            // Remove the page's toolbar element, if present.

            try {
                // PDF-viewer pages keep the title from the intent; other pages set the action bar
                // from the page title and URL.
                if (!isPdfViewer) {
                    updateActionBar(getSupportActionBar(), webView.getTitle(), url);
                }
                if (mProgressBarLayout != null) {
                    mProgressBarLayout.setVisibility(View.GONE);
                }

                // Runs a javascript: URL on the page just loaded, which removes the first element
                // whose role attribute is "toolbar" and does nothing when none exists.
                String toolbarJS = "javascript:(function() { var element = document.querySelector('[role=\"toolbar\"]'); if(element != null){element.remove();}})()";
                webView.loadUrl(toolbarJS);
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in onPageFinished ==>> %s ", e.getMessage());
            }
        }

    }

}
