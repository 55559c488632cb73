/*
 * Shows a web page inside the app with an optional reader mode, and sends links it can't show to
 * other apps. onCreate resolves the URL from the intent extras and sets up the main WebView.
 * loadUserSession then fetches the current user, may set a session cookie, and calls loadWebUrl.
 * Pages that open new windows get extra WebViews stacked in mContainer, and the topmost one is
 * treated as current for the menu, back handling and reader mode. Each WebView records its mode in
 * the browser_view_type tag (1 normal, 2 reader) and its last normal-mode URL in
 * browser_normal_mode_url, and the options menu flips between the two modes.
 */
package com.galvatro.feature.browser.view.activity;

import android.annotation.SuppressLint;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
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
import com.galvatro.feature.browser.view.readerview.extended.Readability4JExtended;
import com.galvatro.feature.deeplink.view.activity.DeepLinkActivity;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

import rx.SingleSubscriber;

import timber.log.Timber;

public final class ReaderViewBrowserActivity extends WebBrowserSDKBaseActivity {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindView(R.id.webview)
  WebView mWebView;

  @BindView(R.id.container)
  RelativeLayout mContainer;

  @BindView(R.id.main_container_view)
  RelativeLayout mMainContainerView;

  @BindView(R.id.progress_bar_layout)
  RelativeLayout mProgressBarLayout;

  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;

  @BindView(R.id.customViewContainer)
  FrameLayout mCustomFrameLayoutViewContainer;

  /**
   * Kept as a field so hideCustomView can call onHideCustomView on the same client that showed the
   * full-screen view.
   */
  private ChromeClient mChromeClient;

  @BindString(R.string.exception_message_no_connection_try_later)
  String mNoInternetConnectionErrorLabel;

  private Context mActivityContext;

  private String mUrl;

  private String mTitle;

  /**
   * Set from the pdf_viewer extra, which defaults to false. When true, loadWebUrl goes to the
   * document viewer and onPageFinished skips title updates.
   */
  private Boolean mPdfViewer;

  private Unbinder mUnbinder;

  /**
   * Non-null only while a full-screen custom view is shown. isCustomViewShowing, back handling and
   * onStop all read it.
   */
  private View mCustomView;

  private WebChromeClient.CustomViewCallback mCustomViewCallback;

  @BindString(R.string.branch_io_link_domain)
  String mBranchIoLinkDomain;

  /**
   * Filled in later by the session callback, so it is still null when setUpWebView runs during
   * onCreate.
   */
  private User mUser;

  /**
   * Returns an intent with no extras, so browser_url must be added before starting it. Without it,
   * mUrl is null and loadWebUrl only logs the failure.
   */
  public static Intent createIntent(Context context) {
    return new Intent(context, ReaderViewBrowserActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mActivityContext = this;
    // All extras are read before resolveBrowserUrl because it needs both the URL and the
    // pdf_viewer flag.
    mUrl = getIntent().getStringExtra("browser_url");
    mTitle = getIntent().getStringExtra("browser_title");
    mPdfViewer = getIntent().getBooleanExtra("pdf_viewer", false);
    // When the browser_sensor extra is true, the orientation is switched to follow the sensor.
    boolean shouldFixedLandscape = getIntent().getBooleanExtra("browser_sensor", false);
    // The URL is resolved before setToolbar and the WebView tags, so both see the final value.
    resolveBrowserUrl();
    if (shouldFixedLandscape) {
      setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
    }
    setContentView(R.layout.activity_browser);
    mUnbinder = ButterKnife.bind(this);
    if (getWindow() != null) {
      // The screen stays on while the activity is in use, and onPause clears the flag again.
      getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
    setToolbar(mToolbar, mTitle, mUrl);
    setUpWebView();
    String browserUrl = PresentationUtility.prependHttpsScheme(mUrl);
    // Starts the main WebView in normal mode (tag 1) and saves its https-prefixed URL, which the
    // normal_view menu item later reloads.
    mWebView.setTag(R.id.browser_view_type, 1);
    mWebView.setTag(R.id.browser_normal_mode_url, browserUrl);
    setPopupAnchor(mMainContainerView);
    initPopupWindow();
    // Runs last because every path through it ends by loading the page into the WebView set up
    // above.
    loadUserSession();
  }

  @Override
  public void onPause() {
    super.onPause();
    if (getWindow() != null) {
      getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }
  }

  /**
   * Applies three rewrites in a fixed order: resolve the Filestack URL (using the PDF flag),
   * normalize to https, then validate ECL-type URLs. Each step works on the output of the one
   * before.
   */
  private void resolveBrowserUrl() {
    mUrl = PresentationUtility.getResolvedFilestackUrl(mActivityContext, mUrl, mPdfViewer, true);
    mUrl = PresentationUtility.normalizeToHttps(mUrl);
    mUrl = BrowserUtility.validateECLTypeUrl(mUrl);
  }

  @SuppressLint("AddJavascriptInterface")
  private void setUpWebView() {
    try {
      // Tints the progress spinner with the stored primary colour, using organization 0 when no
      // user is loaded yet. Any failure here, such as a colour string that can't be parsed, skips
      // all the remaining WebView setup and is only logged.
      int maskColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mActivityContext, mUser != null ? mUser.organizationId : 0));
      mProgressBar.getIndeterminateDrawable().setColorFilter(maskColor, PorterDuff.Mode.SRC_IN);
      mProgressBarLayout.setVisibility(View.VISIBLE);
      BrowserUtility.setWebViewSettings(mActivityContext, mWebView);
      mWebView.setWebViewClient(new WebClient());
      mChromeClient = new ChromeClient();
      mWebView.setWebChromeClient(mChromeClient);
      // Pages can call window.GalvaTroBrowserConnector.grabHTMLDocument. The reader_view menu item
      // relies on this bridge to send the page HTML back.
      mWebView.addJavascriptInterface(new GalvaTroBrowserConnectorJSInterface(mWebView), "GalvaTroBrowserConnector");
      attachDownloadListener(mWebView);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in setUpWebClient ==>> %s ", e.getMessage());
      }
    }
  }

  /**
   * Each branch, including a missing session service and a thrown exception, ends by calling
   * loadWebUrl. The page therefore loads whether or not the user or cache can be fetched.
   */
  private void loadUserSession() {
    try {
      if (mSessionManagerService != null) {
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
          @Override
          public void onSuccess(User user) {
            mUser = user;
            ActionBarUtil.setupActionBar(mActivityContext, mToolbar, null, true, true, null, mUser != null ? mUser.organizationId : 0);
            if (!SystemUtil.isInternetAvailable(mActivityContext)) {
              // With no connection, the error message is shown but the load is still attempted.
              showMessage(mNoInternetConnectionErrorLabel);
              loadWebUrl();
            } else if (EdDataUtility.isWwwSubdomain(mUser != null ? mUser.organizationHostName : null)) {
              loadWebUrl();
            } else {
              if (mUser != null) {
                // The lookup key is built from the user and organization ids. Its result provides
                // the cookie value below.
                Cache cache = new Cache();
                cache.uid = mUser.id;
                cache.oid = mUser.organizationId;
                mSessionManagerService.loadCache(new SingleSubscriber<Cache>() {
                  @Override
                  public void onSuccess(Cache cache) {
                    if (cache != null) {
                      // Share the session with the web content through a cookie
                      CookieManager.getInstance().setCookie(mUser.organizationHostName != null ? EdDataUtility.getSubdomainUrl(mActivityContext, mUser.organizationHostName) : EdDataUtility.getFullDomain(mActivityContext, mUser.organizationHostName), "_galvatro_session=" + cache.cookies);
                    }
                    // Loading happens after setCookie, so the first request for the page already
                    // carries the session cookie.
                    loadWebUrl();
                  }

                  @Override
                  public void onError(Throwable error) {
                    loadWebUrl();
                  }
                }, cache);
              } else {
                loadWebUrl();
              }
            }
          }

          @Override
          public void onError(Throwable error) {
            // A failed user lookup still loads the page, just without any session cookie.
            loadWebUrl();
            if (EdDataConstant.enableLog) {
              Timber.e("Unable to get user from session manager " + error.getMessage());
            }
          }
        });
      } else {
        loadWebUrl();
      }
    } catch (Throwable e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in getLoggedInUser ==>> %s ", e.getMessage());
      }
      // Also loads on unexpected exceptions, so the screen is not left blank.
      loadWebUrl();
    }
  }

  /**
   * Chooses how to load mUrl. Checks run in order, so a URL matching isDynamedUrl is loaded with
   * the Referer header even if it ends in pdf.
   */
  private void loadWebUrl() {
    try {
      // Takes the text after the last dot, so a path ending "b.PDF" gives "PDF", which matches
      // case-insensitively. With no dot, lastIndexOf returns -1 and the whole URL is used.
      String extension = mUrl.substring(mUrl.lastIndexOf(".") + 1);
      if (mWebView != null) {
        if (BrowserUtility.isDynamedUrl(mUrl)) {
          Map<String, String> extraHeaders = new HashMap<>();
          extraHeaders.put("Referer", "https://learning.example");
          mWebView.loadUrl(mUrl, extraHeaders);
        } else if ((extension.equalsIgnoreCase("pdf") || mPdfViewer) && !mUrl.contains("https://cdn.filestackcontent.com/")) {
          // PDFs are shown through the embedded Google Drive viewer
          mWebView.loadUrl("https://drive.google.com/viewerng/viewer?embedded=true&url=" + Uri.encode(mUrl));
        } else {
          mWebView.loadUrl(PresentationUtility.prependHttpsScheme(mUrl));
        }
      }
    } catch (Throwable ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in loadWebUrl ==>> %s ", ex.getMessage());
      }
    }
  }

  /**
   * Handles browser chrome events: file choosers, full-screen video, JavaScript dialogs, title and
   * progress updates, and pop-up windows.
   */
  class ChromeClient extends WebChromeClient {

    private ChromeClient() {}

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> callback, FileChooserParams parameters) {
      try {
        // Stores the callback and opens the app's picker popup. Returning true tells WebView that
        // the chooser is handled here, and the popup must later deliver a result through that
        // callback.
        setFilePathCallback(callback);
        showPopupWindow();
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in onShowFileChooser ==>> " + e.getMessage());
        }
      }
      return true;
    }

    @Override
    public void onShowCustomView(View view, int reqOrientation, CustomViewCallback callback) {
      // The orientation argument is ignored, and this overload shares the two-argument handling.
      onShowCustomView(view, callback);
    }

    @Override
    public void onShowCustomView(View view, CustomViewCallback callback) {
      try {
        // Only one custom view can be shown at a time. A second request is refused by reporting it
        // hidden at once.
        if (mCustomView != null) {
          callback.onCustomViewHidden();
          return;
        }
        mCustomView = view;
        mWebView.setVisibility(View.GONE);
        mCustomFrameLayoutViewContainer.setVisibility(View.VISIBLE);
        mCustomFrameLayoutViewContainer.addView(view);
        mCustomViewCallback = callback;
        hideToolbar();
      } catch (Exception e) {
        if (EdDomainConstant.defaultEnabled) {
          Timber.e("Exception caught in onShowCustomView ==>> " + e.getMessage());
        }
      }
    }

    @Override
    public void onHideCustomView() {
      try {
        // Undoes onShowCustomView step by step. The callback is told last, and mCustomView is
        // cleared so the next show request is accepted.
        super.onHideCustomView();
        if (mCustomView == null) {
          return;
        }
        mWebView.setVisibility(View.VISIBLE);
        mCustomFrameLayoutViewContainer.setVisibility(View.GONE);
        mCustomView.setVisibility(View.GONE);
        mCustomFrameLayoutViewContainer.removeView(mCustomView);
        mCustomViewCallback.onCustomViewHidden();
        mCustomView = null;
        showToolbar();
      } catch (Exception e) {
        if (EdDomainConstant.defaultEnabled) {
          Timber.e("Exception caught in onHideCustomView ==>> " + e.getMessage());
        }
      }
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
      // Alert, confirm and prompt dialogs are all cancelled without UI. Returning true stops
      // WebView from showing its own dialog.
      result.cancel();
      return true;
    }

    @Override
    public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
      result.cancel();
      return true;
    }

    @Override
    public boolean onJsPrompt(WebView view, String url, String message, String defaultValue, JsPromptResult result) {
      result.cancel();
      return true;
    }

    @Override
    public void onReceivedTitle(WebView webView, String title) {
      super.onReceivedTitle(webView, title);
      // Null and whitespace-only titles are ignored, as is a title with no page URL yet.
      if (title != null && TextUtils.getTrimmedLength(title) > 0 && webView.getUrl() != null) {
        updateTitleAndUrl(title, webView.getUrl());
      }
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      try {
        if (mProgressBarLayout != null) {
          // The bar stays visible below 90 percent, so at 89 it shows and at 90 it hides.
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

    @SuppressLint("AddJavascriptInterface")
    @Override
    public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
      try {
        WebView webView = new WebView(mActivityContext);
        webView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        BrowserUtility.setWebViewSettings(mActivityContext, webView);
        webView.addJavascriptInterface(new GalvaTroBrowserConnectorJSInterface(webView), "GalvaTroBrowserConnector");
        // Reads the opener's mode before the new view is added, because getCurrentWebView returns
        // the topmost WebView child. If the opener was in reader mode, the menu is rebuilt.
        int browserViewType = (int) getCurrentWebView().getTag(R.id.browser_view_type);
        if (browserViewType == 2) {
          invalidateOptionsMenu();
        }
        // The new window always starts in normal mode.
        webView.setTag(R.id.browser_view_type, 1);
        if (mContainer != null) {
          mContainer.addView(webView);
          // Hands the new WebView to the page through the transport in resultMsg. sendToTarget
          // completes the window opening.
          WebView.WebViewTransport transport = (WebView.WebViewTransport) resultMsg.obj;
          transport.setWebView(webView);
          resultMsg.sendToTarget();
          webView.setWebChromeClient(new ChromeClient());
          attachDownloadListener(webView);
          // Unlike WebClient, this client has no Branch link handling but does open app links. For
          // ordinary http URLs it falls through to the default WebView handling.
          webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
              super.onPageFinished(view, url);
              try {
                if (!mPdfViewer) {
                  updateTitleAndUrl(view.getTitle(), url);
                }
                if (mProgressBarLayout != null) {
                  mProgressBarLayout.setVisibility(View.GONE);
                }
              } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                  Timber.e("Exception caught in onPageFinished ==>> %s ", e.getMessage());
                }
              }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
              try {
                // The URL's prefix is rewritten to a whilapp scheme and parsed as an intent. If an
                // activity resolves it, that activity starts and this screen finishes. Otherwise
                // the store listing is tried, and if that also can't open, the original URL is
                // loaded.
                if (PresentationUtility.isWhilAppLink(url)) {
                  String intentUrl = url;
                  if (url.contains("https://test.whil.blue/")) {
                    intentUrl = url.replace("https://test.whil.blue/", "whilapp://");
                  } else if (url.contains("https://connect.whil.com/")) {
                    intentUrl = url.replace("https://connect.whil.com/", "whilapp://");
                  }
                  Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
                  // Limits the page-built intent to browsable activities by adding the category
                  // and clearing any component or selector the URI named.
                  restrictToBrowsable(intent);
                  if (intent != null) {
                    view.stopLoading();
                    PackageManager packageManager = getPackageManager();
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                      startActivity(intent);
                      finish();
                    } else {
                      try {
                        mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whil.whilapp")));
                        finish();
                      } catch (ActivityNotFoundException e) {
                        view.loadUrl(url);
                      }
                    }
                    return true;
                  } else {
                    view.loadUrl(url);
                  }
                } else if (url.startsWith("intent://")) {
                  Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                  restrictToBrowsable(intent);
                  if (intent != null) {
                    view.stopLoading();
                    PackageManager packageManager = getPackageManager();
                    ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
                    if (info != null) {
                      startActivity(intent);
                    } else {
                      // parseUri stores an S.browser_fallback_url part of an intent URI as a
                      // string extra. That URL is loaded when no app can handle the intent, and if
                      // it is absent nothing happens.
                      String fallbackUrl = intent.getStringExtra("browser_fallback_url");
                      if (fallbackUrl != null) {
                        view.loadUrl(fallbackUrl);
                      }
                    }
                    return true;
                  }
                } else if (url.startsWith("mailto:")) {
                  MailTo mailTo = MailTo.parse(url);
                  Intent intent = BrowserUtility.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
                  startActivity(intent);
                  // After the email app starts, the current page reloads so the WebView doesn't
                  // stay on the mailto navigation.
                  view.reload();
                  return true;
                } else {
                  // Any scheme other than http(s) is handed to the system with ACTION_VIEW and the
                  // browser closes. If nothing can handle it, the exception is caught and logged
                  // below.
                  if (!url.startsWith("https") && !url.startsWith("http")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                    startActivity(intent);
                    finish();
                    return true;
                  } else if (PresentationUtility.isAppLink(url)) {
                    try {
                      Intent appLinkIntent = new Intent();
                      appLinkIntent.setAction(Intent.ACTION_VIEW);
                      appLinkIntent.setPackage(getPackageName());
                      appLinkIntent.addCategory(Intent.CATEGORY_DEFAULT);
                      appLinkIntent.addCategory(Intent.CATEGORY_BROWSABLE);
                      Uri uri = Uri.parse(url);
                      appLinkIntent.setData(uri);
                      PackageManager packageManager = getPackageManager();
                      ResolveInfo info = packageManager.resolveActivity(appLinkIntent, PackageManager.MATCH_DEFAULT_ONLY);
                      if (info != null) {
                        startActivity(appLinkIntent);
                        finish();
                      }
                    } catch (Throwable e) {
                      if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught while starting applink ==>> " + e.getMessage());
                      }
                    }
                  } else {
                    WebView currentWebView = getCurrentWebView();
                    int browserViewType = (int) currentWebView.getTag(R.id.browser_view_type);
                    // Navigating from a reader-mode page puts the current WebView back into normal
                    // mode.
                    if (browserViewType == 2) {
                      currentWebView.setTag(R.id.browser_view_type, 1);
                      invalidateOptionsMenu();
                    }
                  }
                }
                // If normalizeToHttps returns a different string, that URL is loaded and this
                // navigation is cancelled. Otherwise the default handling below decides.
                String normalizedUrl = PresentationUtility.normalizeToHttps(url);
                if (!url.equals(normalizedUrl)) {
                  view.loadUrl(normalizedUrl);
                  return true;
                }
              } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                  Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
                }
              }
              return super.shouldOverrideUrlLoading(view, url);
            }
          });
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in onCreateWindow ==>> %s ", e.getMessage());
        }
        NewRelic.recordHandledException(e);
      }
      return true;
    }
  }

  class WebClient extends WebViewClient {

    private WebClient() {}

    @Override
    public void onReceivedHttpAuthRequest(final WebView view, final HttpAuthHandler handler, final String host, final String realm) {
      showAuthDialog(handler, host);
    }

    @Override
    public boolean shouldOverrideUrlLoading(final WebView view, String url) {
      try {
        if (PresentationUtility.isWhilAppLink(url)) {
          String intentUrl = url;
          if (url.contains("https://test.whil.blue/")) {
            intentUrl = url.replace("https://test.whil.blue/", "whilapp://");
          } else if (url.contains("https://connect.whil.com/")) {
            intentUrl = url.replace("https://connect.whil.com/", "whilapp://");
          }
          Intent intent = Intent.parseUri(intentUrl, Intent.URI_INTENT_SCHEME);
          restrictToBrowsable(intent);
          if (intent != null) {
            view.stopLoading();
            PackageManager packageManager = getPackageManager();
            ResolveInfo info = packageManager.resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (info != null) {
              startActivity(intent);
              finish();
            } else {
              try {
                mActivityContext.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.whil.whilapp")));
                finish();
              } catch (ActivityNotFoundException e) {
                view.loadUrl(url);
              }
            }
            return true;
          } else {
            view.loadUrl(url);
          }
        } else if (url.startsWith("intent://")) {
          Intent intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
          restrictToBrowsable(intent);
          if (intent != null) {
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
          Intent intent = new Intent(mActivityContext, DeepLinkActivity.class);
          intent.putExtra("branch", url);
          intent.putExtra("branch_force_new_session", true);
          startActivity(intent);
          finish();
          return true;
        } else if (url.startsWith("mailto:")) {
          MailTo mailTo = MailTo.parse(url);
          Intent intent = BrowserUtility.createEmailIntent(mailTo.getTo(), mailTo.getSubject(), mailTo.getBody(), mailTo.getCc());
          startActivity(intent);
          view.reload();
          return true;
        } else {
          if (!url.startsWith("https") && !url.startsWith("http")) {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent);
            finish();
            return true;
          } else if (view != null) {
            WebView currentWebView = getCurrentWebView();
            int browserViewType = (int) currentWebView.getTag(R.id.browser_view_type);
            if (browserViewType == 2) {
              currentWebView.setTag(R.id.browser_view_type, 1);
              invalidateOptionsMenu();
            }
            // Ordinary http(s) links are normalized before being loaded into the same view.
            url = PresentationUtility.normalizeToHttps(url);
            view.loadUrl(url);
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in shouldOverrideUrlLoading ==>> %s ", e.getMessage());
        }
      }
      return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      try {
        // In PDF mode the page title is not used for the action bar. Either way the progress bar
        // hides once the page finishes.
        if (!mPdfViewer) {
          updateTitleAndUrl(view.getTitle(), url);
        }
        if (mProgressBarLayout != null) {
          mProgressBarLayout.setVisibility(View.GONE);
        }
        // Remove the page's own toolbar element, if there is one
        view.loadUrl("javascript:(function() { var element = document.querySelector('[role=\"toolbar\"]'); if(element != null){element.remove();}})()");
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in onPageFinished ==>> %s ", e.getMessage());
        }
      }
    }
  }

  /**
   * Bridge object exposed to page JavaScript. It remembers which WebView it was attached to, so
   * reader mode reparses that same view, pop-ups included.
   */
  class GalvaTroBrowserConnectorJSInterface {
    private WebView webView;

    GalvaTroBrowserConnectorJSInterface(WebView webView) {
      this.webView = webView;
    }

    @JavascriptInterface
    public void grabHTMLDocument(final String html) {
      if (mWebView != null) {
        // JavaScript interface methods run off the UI thread, so the reparse is posted to the main
        // thread, where WebView calls must run. It is dropped if the bound views are gone.
        mWebView.post(new Runnable() {
          @Override
          public void run() {
            loadReadableContent(webView, html);
          }
        });
      }
    }
  }

  /**
   * Does nothing for a null intent. Otherwise, after this only activities that declare the
   * BROWSABLE category and match by intent filter can receive the intent.
   */
  private static void restrictToBrowsable(Intent intent) {
    if (intent != null) {
      intent.addCategory(Intent.CATEGORY_BROWSABLE);
      intent.setComponent(null);
      intent.setSelector(null);
    }
  }

  /**
   * Runs Readability over the raw HTML and loads the extracted article in place of the page. The
   * page URL is used as the base URL so relative links and images still resolve.
   */
  private void loadReadableContent(WebView webView, String html) {
    String pageUrl = webView.getUrl();
    Readability4JExtended readability = new Readability4JExtended(pageUrl, html);
    String data = readability.parse().getContentWithUtf8Encoding();
    webView.loadDataWithBaseURL(pageUrl, data, "text/html", "UTF-8", null);
  }

  /**
   * Returns true only when mContainer has more than one child and at least one of them is a
   * WebView. Back handling uses it to decide between closing a pop-up and leaving the screen.
   */
  private boolean hasWebViewChild() {
    if (mContainer != null) {
      int count = mContainer.getChildCount();
      if (count > 1) {
        for (int i = count - 1; i >= 0; i--) {
          View view = mContainer.getChildAt(i);
          if (view instanceof WebView) {
            return true;
          }
        }
      }
    }
    return false;
  }

  /**
   * Removes and destroys the topmost WebView child. If the view just below it is a WebView, the
   * action bar shows that view's title and URL. The menu is rebuilt afterwards because the current
   * view, and so its mode tag, has changed.
   */
  private void removeTopWebView() {
    if (mContainer != null) {
      int count = mContainer.getChildCount();
      if (count > 1) {
        for (int i = count - 1; i >= 0; i--) {
          View view = mContainer.getChildAt(i);
          if (view instanceof WebView) {
            mContainer.removeViewAt(i);
            ((WebView) view).destroy();
            if (i - 1 >= 0) {
              view = mContainer.getChildAt(i - 1);
              if (view instanceof WebView) {
                WebView webView = (WebView) view;
                updateTitleAndUrl(webView.getTitle(), webView.getUrl());
              }
            }
            break;
          }
        }
      }
      invalidateOptionsMenu();
    }
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.browser_menu, menu);
    return true;
  }

  @Override
  public boolean onPrepareOptionsMenu(Menu menu) {
    // Shows whichever mode the current WebView is not in: normal shows reader_view, reader shows
    // normal_view. Any other tag value leaves the items unchanged.
    int browserViewType = (int) getCurrentWebView().getTag(R.id.browser_view_type);
    if (browserViewType == 1) {
      menu.findItem(R.id.normal_view).setVisible(false);
      menu.findItem(R.id.reader_view).setVisible(true);
    } else if (browserViewType == 2) {
      menu.findItem(R.id.normal_view).setVisible(true);
      menu.findItem(R.id.reader_view).setVisible(false);
    }
    return super.onPrepareOptionsMenu(menu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The toolbar's home button follows the same order as the back key: close the custom view,
    // then the top pop-up, and only then leave. It finishes without the exit animation that
    // onBackPressed adds.
    if (id == android.R.id.home) {
      if (isCustomViewShowing()) {
        hideCustomView();
      } else if (hasWebViewChild()) {
        removeTopWebView();
      } else {
        publishBackPressEvent();
        finish();
      }
      return true;
    }
    WebView webView = getCurrentWebView();
    if (id == R.id.reader_view) {
      if (webView != null) {
        // Saves the live URL before switching to reader mode so normal_view can return to it. The
        // injected script sends the full document HTML to grabHTMLDocument, which replaces the
        // page.
        webView.setTag(R.id.browser_normal_mode_url, webView.getUrl());
        webView.setTag(R.id.browser_view_type, 2);
        webView.loadUrl("javascript:window." + "GalvaTroBrowserConnector" + "." + "grabHTMLDocument" + "(document.documentElement.outerHTML);");
        invalidateOptionsMenu();
      }
      return true;
    } else if (id == R.id.normal_view) {
      // Reloads the saved URL only if it begins with "http". A value beginning "https" also
      // passes, and anything else leaves the reader page and the mode unchanged.
      String normalUrl = (String) webView.getTag(R.id.browser_normal_mode_url);
      if (normalUrl != null && (normalUrl.startsWith("https") || normalUrl.startsWith("http"))) {
        webView.setTag(R.id.browser_view_type, 1);
        webView.loadUrl(normalUrl);
        invalidateOptionsMenu();
      }
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Returns the topmost WebView in mContainer, scanning from the last child down, or null if there
   * is none. It is the view that the menu, pop-up and link handling treat as current.
   */
  private WebView getCurrentWebView() {
    if (mContainer != null) {
      int count = mContainer.getChildCount();
      if (count >= 1) {
        for (int i = count - 1; i >= 0; i--) {
          View view = mContainer.getChildAt(i);
          if (view instanceof WebView) {
            return (WebView) view;
          }
        }
      }
    }
    return null;
  }

  private void updateTitleAndUrl(final String title, final String url) {
    // The action bar is updated only when both title and URL are non-null and neither starts with
    // data:, file: or about:blank.
    if ((title != null) && (url != null) && (!title.startsWith("data:"))
        && (!url.startsWith("data:")) && (!title.startsWith("file:"))
        && (!url.startsWith("file:")) && (!title.startsWith("about:blank"))
        && (!url.startsWith("about:blank"))) {
      updateActionBar(getSupportActionBar(), title, url);
    }
  }

  private void hideToolbar() {
    if (mToolbar != null) {
      mToolbar.setVisibility(View.GONE);
    }
  }

  private void showToolbar() {
    if (mToolbar != null) {
      mToolbar.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Posts an UpdateBrowserBackPress event, marked as visited, to the default EventBus for any
   * registered subscribers.
   */
  private void publishBackPressEvent() {
    UpdateBrowserBackPress updateBrowserBackPress = new UpdateBrowserBackPress();
    updateBrowserBackPress.isUserVisitedUrl = true;
    EventBus.getDefault().post(updateBrowserBackPress);
  }

  public boolean isCustomViewShowing() {
    return mCustomView != null;
  }

  public void hideCustomView() {
    if (mChromeClient != null) {
      mChromeClient.onHideCustomView();
    }
  }

  /**
   * super finishes the activity first, then the event is posted and the exit animation is set.
   */
  @Override
  public void onBackPressed() {
    super.onBackPressed();
    publishBackPressEvent();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is handled here on key down: custom view first, then the top pop-up, then
    // onBackPressed. Returning true keeps the default key handling from running as well.
    if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_BACK)) {
      if (isCustomViewShowing()) {
        hideCustomView();
      } else if (hasWebViewChild()) {
        removeTopWebView();
      } else {
        onBackPressed();
      }
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onStop() {
    // A full-screen custom view is closed when the activity stops, so it isn't still shown when
    // the user returns.
    super.onStop();
    if (isCustomViewShowing()) {
      hideCustomView();
    }
  }

  @Override
  public void onDestroy() {
    // Removes and destroys every WebView child from the top down, then unbinds the views and
    // cancels subscriptions. Errors are only logged so that super.onDestroy still runs.
    try {
      if (mContainer != null) {
        int count = mContainer.getChildCount();
        if (count >= 1) {
          for (int i = count - 1; i >= 0; i--) {
            View view = mContainer.getChildAt(i);
            if (view instanceof WebView) {
              mContainer.removeViewAt(i);
              WebView webView = (WebView) view;
              webView.destroy();
            }
          }
        }
      }
      if (mUnbinder != null) {
        mUnbinder.unbind();
      }
      if (subscriptions != null) {
        subscriptions.unsubscribe();
      }
    } catch (Throwable ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in onDestroy ==>> %s ", ex.getMessage());
      }
    }
    super.onDestroy();
  }
}
