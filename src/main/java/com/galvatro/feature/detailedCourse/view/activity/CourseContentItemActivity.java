/*
 * Shows one course content item at a time, picking from a flat list of every content item across
 * the verticals of a sequential, and displays it in a video player, a PDF viewer or a web view
 * depending on which URLs the item carries. onCreate reads the item id, course id and sequential
 * id from the intent and binds the views. It then loads the current user, whose organization
 * supplies the theme color, and only after that loads the verticals, flattens them, finds the
 * starting item and shows it. Previous and next buttons move an index through the flat list,
 * resolve the item's URL again and redraw. A PDF that is not yet on disk is requested from a
 * download service, and a registered broadcast receiver displays the file when that item's
 * download completes.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.service.NewDownloadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * currentIndex, currentContentItem, currentTitle and currentUrl form the shared position state.
 * findCurrentItem and navigateContent set it, and showContent, openPdfContent and the download
 * receiver read it.
 */
@SuppressLint("SetJavaScriptEnabled")
@Instrumented
public class CourseContentItemActivity extends BaseActivity {

  /**
   * Read from the savannahCourseId extra, defaulting to 0. It goes into both the downloaded-file
   * path and the download request, so both sides agree on the file.
   */
  public int courseId;
  @BindView(R.id.pdf_view)
  PDFView mPDFView;
  @BindView(R.id.content_item_webview)
  WebView mWebView;
  @BindView(R.id.bottom_navigation_divider)
  AppCompatTextView mBottomDivider;
  @BindView(R.id.navigation_layout)
  RelativeLayout mNavigationLayout;
  @BindView(R.id.navigation_previous_btn)
  AppCompatTextView mPreviousBtn;
  @BindView(R.id.pdf_icon)
  FrameLayout mPdfIconLayout;
  @BindView(R.id.vimeo_video)
  VideoView mVimeoVideo;
  @BindView(R.id.video_player_layout)
  RelativeLayout mVideoUrlLayout;
  @BindView(R.id.navigation_next_btn)
  AppCompatTextView mNextBtn;
  @BindString(R.string.course_webview_previous)
  String mPreviousLabel;
  @BindString(R.string.course_webview_next)
  String mNextLabel;
  @BindColor(R.color.disable_next_btn_color)
  int mDisableColor;
  @BindString(R.string.exception_message_no_connection_try_later)
  String mNoInternetConnectionErrorLabel;
  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindView(R.id.progress_bar_layout)
  RelativeLayout mProgressBarLayout;
  private Context context;
  private User user;
  /**
   * Stays 0 until the user loads and the stored header color is parsed, so anything colored before
   * then gets 0.
   */
  private int themeColor;
  private String sequentialItemId;
  private List<CourseVertical> verticals;
  private CourseVertical courseVertical;
  /**
   * Index into contentItems. It stays 0 when findCurrentItem finds no match.
   */
  private int currentIndex;
  /**
   * Compared case-insensitively with each item's id and with its vertical's id.
   */
  private String contentItemId;
  /**
   * Null until the verticals load, and the previous/next logic treats null as having no list.
   */
  private List<CourseContentItem> contentItems;
  private CourseContentItem currentContentItem;
  private String currentTitle;
  /**
   * Produced by resolveContentUrl and may be null when the item has no usable URL.
   */
  private String currentUrl;
  /**
   * Last orientation change received, kept so onResume can apply it again.
   */
  private Configuration configuration;
  private Unbinder unbinder;
  /**
   * Compared case-insensitively with the text after the last dot of currentUrl in openPdfContent.
   */
  private String fileExtension="pdf";

  /**
   * Returns a bare intent, so callers must add the extras onCreate reads: course_content_item_id,
   * course_vertical, savannahCourseId and course_sequential_item_id.
   */
  public static Intent createIntent(Context c) {
    return new Intent(c, CourseContentItemActivity.class);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = this;
    contentItemId = getIntent().getStringExtra("course_content_item_id");
    courseVertical = (CourseVertical) getIntent().getSerializableExtra("course_vertical");
    this.courseId = getIntent().getIntExtra("savannahCourseId", 0);
    sequentialItemId = getIntent().getStringExtra("course_sequential_item_id");
    setContentView(R.layout.activity_course_content_item_webview);
    unbinder = ButterKnife.bind(this);
    setSupportActionBar(mToolbar);
    // At this point themeColor is still 0, so the divider and enabled-button color start at 0.
    // loadUser calls setupNavigation again once the real color is known.
    setupNavigation();
    setupWebView();
    // Registered once here; onDestroy unregisters it.
    context.registerReceiver(downloadReceiver,
        new IntentFilter(NewDownloadService.ACTION_PROGRESS_UPDATE));
    // Starts the load chain that ends with content on screen: user, then theme, then verticals,
    // then the item.
    loadUser();
  }

  /**
   * When mSessionManagerService is null nothing is loaded and the content area stays empty. On
   * error the failure is only logged.
   */
  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override public void onSuccess(User user) {
          CourseContentItemActivity.this.user = user;
          // Organization 0 is used when the returned user is null.
          themeColor = Color.parseColor(PresentationUtility.getStoredHeaderColor(context,
              CourseContentItemActivity.this.user != null ? CourseContentItemActivity.this.user.organizationId : 0));
          // currentTitle is still null here because findCurrentItem runs later, inside
          // loadVerticals.
          setupActionBar();
          setupNavigation();
          loadVerticals();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
        }
      });
    }
  }

  /**
   * Fetches the verticals for sequentialItemId. findCurrentItem and showContent run even when the
   * list is null; then no item is selected and showContent falls through to the web view branch
   * with a null URL.
   */
  private void loadVerticals() {
    mSessionManagerService.getVerticals(new SingleSubscriber<List<CourseVertical>>() {
      @Override
      public void onSuccess(List<CourseVertical> courseVerticals) {
        CourseContentItemActivity.this.verticals = courseVerticals;
        if (CourseContentItemActivity.this.verticals != null) {
          addContentItems(verticals);
        }
        findCurrentItem();
        showContent();

      }

      // The failure is only logged, so the screen keeps whatever it showed before.
      @Override
      public void onError(Throwable e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception in fetching Course in CourseContentItem", e);
        }
      }
    }, sequentialItemId);
  }

  /**
   * Recolors the toolbar and status bar with themeColor. It runs after the user loads and after
   * every navigation so the title follows the current item.
   */
  private void setupActionBar() {
    ActionBarUtil.setupActionBar(this.context, mToolbar, currentTitle, true, true, null,
        user != null ? user.organizationId : 0);
    mToolbar.setBackgroundColor(themeColor);
    ActionBarUtil.setStatusBarColor(this, themeColor);
  }

  private void setupNavigation() {
    mPreviousBtn.setText(mPreviousLabel);
    mNextBtn.setText(mNextLabel);
    mBottomDivider.setBackgroundColor(themeColor);
    applyButtonColors();
  }

  /**
   * Disabled buttons (the negated enabled state) get mDisableColor and enabled ones get
   * themeColor, so an end-of-list button shows the disabled color automatically.
   */
  private void applyButtonColors() {
    ColorStateList colorStateList =
        new ColorStateList(new int[][] { new int[] { -android.R.attr.state_enabled },
            new int[] { android.R.attr.state_enabled } }, new int[] { mDisableColor, themeColor });
    mNextBtn.setTextColor(colorStateList);
    mPreviousBtn.setTextColor(colorStateList);
  }

  /**
   * The overlay shows while progress is 0 to 89 and hides above 90. A report of exactly 90 leaves
   * it unchanged, and onPageFinished also hides it.
   */
  private void setupWebView() {
    mWebView.setWebChromeClient(new WebChromeClient() {
      @Override public void onProgressChanged(WebView view, int progress) {
        if (mProgressBarLayout != null) {
          if (progress >= 0 && progress < 90) {
            mProgressBarLayout.setVisibility(View.VISIBLE);
          } else if (progress > 90) {
            mProgressBarLayout.setVisibility(View.GONE);
          }
        }
        super.onProgressChanged(view, progress);
      }
    });
    // Together with the wide viewport and overview mode, this lets the page lay out at full width
    // and be zoomed out to fit the screen.
    mWebView.setInitialScale(1);
    WebSettings settings = mWebView.getSettings();
    settings.setJavaScriptEnabled(true);
    settings.setUseWideViewPort(true);
    settings.setLoadWithOverviewMode(true);
    settings.setAppCacheEnabled(true);
    settings.setDomStorageEnabled(true);
    settings.setSupportZoom(true);
    // Limits the application cache, stored in the app cache directory, to 8 * 1024 * 1024 =
    // 8,388,608 bytes.
    settings.setAppCacheMaxSize(8 * 1024 * 1024);
    settings.setAllowFileAccess(true);
    settings.setAppCachePath(context.getCacheDir().getPath());
    settings.setCacheMode(WebSettings.LOAD_DEFAULT);
    settings.setBuiltInZoomControls(true);
    mWebView.setWebViewClient(new MyBrowser());
  }

  /**
   * Flattens the items in vertical order and tags each with its vertical's id so findCurrentItem
   * can match a vertical id. For example, verticals A [a1, a2] and B [b1] become [a1, a2, b1] at
   * indices 0 to 2. A vertical with null items is skipped. An exception inside one vertical is
   * logged, and the items already added from it are kept.
   */
  private void addContentItems(List<CourseVertical> verticals) {
    contentItems = new ArrayList<>();
    for (CourseVertical vertical : verticals) {
      try {
        if (vertical.contentItems != null) {
          for (CourseContentItem contentItem : vertical.contentItems) {
            contentItem.verticalId = vertical.id;
            contentItems.add(contentItem);
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.d("Exception inside addContentItemsToList() ", e);
        }
      }
    }
  }

  /**
   * Chooses the display by what the item carries: video URLs (sd or hls) first, then a non-empty
   * pdfs list, otherwise the web view. Each branch hides the other views, and a null item lands in
   * the web view branch.
   */
  private void showContent() {
    // incase video url comes
    if (currentContentItem != null && currentContentItem.urls != null && (currentContentItem.urls.sd != null
        || currentContentItem.urls.hls != null)) {
      mVideoUrlLayout.setVisibility(View.VISIBLE);
      mPDFView.setVisibility(View.GONE);
      mWebView.setVisibility(View.GONE);
      mPdfIconLayout.setVisibility(View.GONE);
      mProgressBarLayout.setVisibility(View.VISIBLE);
      // Keeps only the text before the first '&'. For example, "v.m3u8?a=1&b=2" becomes
      // "v.m3u8?a=1". resolveContentUrl prefers hls over sd, which matches this branch's test.
      String videoURIString = currentUrl.split("&")[0];
      // A previously downloaded local file is played instead of streaming.
      File file = mDownloadManagerService.getDownloadedFile(context, currentContentItem);
      if (file != null && file.exists()) {
        mVimeoVideo.setVideoURI(Uri.fromFile(file));
        mVimeoVideo.start();
      } else {
        mVimeoVideo.setVideoURI(Uri.parse(videoURIString));
        mVimeoVideo.start();
        // When offline, playback is started and then immediately stopped, and the no-connection
        // message is shown.
        if (!SystemUtil.isInternetAvailable(CourseContentItemActivity.this)) {
          showMessage(mNoInternetConnectionErrorLabel);
          mVimeoVideo.stopPlayback();
        }
      }
      //use the media controller to control the video
      MediaController mediaController = new MediaController(context);
      mediaController.setMediaPlayer(mVimeoVideo);
      mVimeoVideo.setMediaController(mediaController);
      // The loading overlay made visible above is hidden once the player is prepared.
      mVimeoVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
          mProgressBarLayout.setVisibility(View.GONE);
        }
      });
    }
    // incase pdf url comes
    else if (currentContentItem != null && currentContentItem.pdfs != null && currentContentItem.pdfs.size() > 0) {
      mPdfIconLayout.setVisibility(View.VISIBLE);
      mPDFView.setVisibility(View.VISIBLE);
      mWebView.setVisibility(View.GONE);
      mVideoUrlLayout.setVisibility(View.GONE);
      // Stops any video from a previous item before the PDF is shown.
      mVimeoVideo.stopPlayback();
      openPdfContent();
    } else {
      // incase any other type of url comes
      if (!SystemUtil.isInternetAvailable(CourseContentItemActivity.this)) {
        showMessage(mNoInternetConnectionErrorLabel);
      }
      mPdfIconLayout.setVisibility(View.GONE);
      mPDFView.setVisibility(View.GONE);
      mVideoUrlLayout.setVisibility(View.GONE);
      mWebView.setVisibility(View.VISIBLE);
      mWebView.loadUrl(currentUrl);
    }

  }

  private void openPdfContent() {
    String fileExtension = null;
    if (currentUrl != null) {
      fileExtension = currentUrl.substring(currentUrl.lastIndexOf(".") + 1);
    }
    if (mWebView != null) {
      if (fileExtension != null && fileExtension.equalsIgnoreCase(this.fileExtension)) {
        // The path is built with the same CourseUtil call the download receiver uses, so a
        // completed download is found at this location.
        File pdfFile = new File(CourseUtil.getDownloadedFilePath(context, courseId, currentContentItem.id,
            currentContentItem.type, currentUrl));
        if (pdfFile.exists()) {
          showPdf(pdfFile.getPath());
        } else {
          if (SystemUtil.isInternetAvailable(context)) {
            // The download runs in the service. The PDF appears only when the receiver gets a
            // matching "complete" broadcast.
            downloadContentItem(currentContentItem);
          } else {
            showMessage(mNoInternetConnectionErrorLabel);
          }
        }
      } else {
        // Non-PDF links from the pdfs list open in the web view, while the PDF icon layout set
        // visible by showContent stays visible.
        mWebView.setVisibility(View.VISIBLE);
        mPDFView.setVisibility(View.GONE);
        mVideoUrlLayout.setVisibility(View.GONE);
        mWebView.loadUrl(currentUrl);
      }
    }
  }

  /**
   * Hides or shows the action bar and the bottom navigation together. Nothing changes when there
   * is no support action bar.
   */
  private void setActionBarVisible(boolean visible) {
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      if (visible) {
        actionBar.show();
        if (mNavigationLayout != null) {
          mNavigationLayout.setVisibility(View.VISIBLE);
        }
      } else {
        actionBar.hide();
        if (mNavigationLayout != null) {
          mNavigationLayout.setVisibility(View.GONE);
        }
      }
    }
  }

  /**
   * Previous is disabled at index 0 and next at the last index, so a one-item list disables both.
   * With no list, next stays enabled.
   */
  private void updateNavigationButtons(int index, String title) {
    if (index == 0) {
      mPreviousBtn.setEnabled(false);
    } else {
      mPreviousBtn.setEnabled(true);
    }
    if (contentItems != null && index == contentItems.size() - 1) {
      mNextBtn.setEnabled(false);
    } else {
      mNextBtn.setEnabled(true);
    }
  }

  /**
   * Finds the first item whose own id or vertical id matches, ignoring case, so a vertical id
   * selects that vertical's first item. With no match, currentContentItem stays null and
   * currentIndex stays 0.
   */
  private void findCurrentItem() {
    try {
      if (contentItems != null && contentItemId != null) {
        for (int index = 0; index < contentItems.size(); index++) {
          CourseContentItem item = contentItems.get(index);
          if ((item.id != null && item.id.equalsIgnoreCase(contentItemId)) || (item.verticalId != null
              && item.verticalId.equalsIgnoreCase(contentItemId))) {
            currentContentItem = item;
            currentTitle = currentContentItem.name;
            currentUrl = resolveContentUrl();
            currentIndex = index;
            updateNavigationButtons(index, currentTitle);
            return;
          }
        }
      }
    } catch (Exception e) {
      Timber.d("inside Exception of preProcessData() : " + e.toString());
    }
  }

  /**
   * The index moves before the bounds check, so a step outside the list leaves currentIndex
   * changed while nothing new is shown.
   */
  private void navigateContent(boolean next) {
    if (next) {
      currentIndex++;
    } else {
      currentIndex--;
    }
    if (contentItems != null && currentIndex < contentItems.size() && currentIndex >= 0) {
      currentContentItem = contentItems.get(currentIndex);
      // The item is logged as pretty-printed JSON only when logging is enabled.
      if (EdDataConstant.enableLog) {
        Gson gson = new GsonBuilder().setPrettyPrinting().create();
        String json = gson.toJson(currentContentItem);
        Timber.i(json);
      }
      currentTitle = currentContentItem.name;
      currentUrl = resolveContentUrl();
      updateNavigationButtons(currentIndex, currentTitle);
      setupActionBar();
      showContent();
    }
  }

  @OnClick(R.id.navigation_previous_btn) public void onClickPreviousBtn() {
    navigateContent(false);
  }

  @OnClick(R.id.navigation_next_btn) public void onClickNextBtn() {
    navigateContent(true);
  }

  /**
   * Stored for onResume. Landscape hides the bars and portrait shows them; any other orientation
   * value leaves them unchanged.
   */
  @Override public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
    configuration = newConfig;
    if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
      setActionBarVisible(false);
    } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
      setActionBarVisible(true);
    }
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home: {
        // The toolbar's home arrow simply closes this screen.
        finish();
        return true;
      }
    }
    return super.onOptionsItemSelected(item);
  }

  @Override public void onBackPressed() {
    super.onBackPressed();
    // Applies the exit animation after the default back handling has finished the activity.
    this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
  }

  @Override public void onResume() {
    super.onResume();
    // Re-applies bar visibility for the last known orientation. Before any configuration change,
    // nothing is applied.
    if (configuration != null) {
      onConfigurationChanged(configuration);
    }
    if (mWebView != null) {
      // The WebView is resumed and paused together with the activity.
      mWebView.onResume();
    }
  }

  @Override public void onPause() {
    super.onPause();
    if (mWebView != null) {
      mWebView.onPause();
    }
  }

  /**
   * Document-like URLs go to an external browser and all other URLs are loaded again in the same
   * view. Every path returns true, so the WebView never navigates by itself; after an exception
   * the link is dropped.
   */
  class MyBrowser extends WebViewClient {

    private MyBrowser() {
    }

    @Override public boolean shouldOverrideUrlLoading(WebView view, String url) {
      try {
        // lastIndexOf greater than 0 means the keyword appears somewhere after the very first
        // character.
        if (url.contains(".pdf") || url.contains(".doc") || url.contains(".ppt")
            || url.lastIndexOf(EdDataConstant.DOCUMENT_URL_KEYWORD) > 0) {
          BrowserNavigator.openBrowser(context, url, "PDF", true,
              user != null ? user.organizationId : 0);
          return true;
        } else {
          if (view != null) {
            view.loadUrl(url);
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e(e.getMessage());
        }
      }
      return true;
    }

    /**
     * After every resource load, script is injected that removes the first element with
     * role="toolbar", so it runs many times per page. If no such element exists, the script fails
     * inside the page rather than in Java.
     */
    @Override public void onLoadResource(WebView view, String url) {
      try {
        super.onLoadResource(view, url);
        if (currentUrl != null && mWebView != null) {
          mWebView.loadUrl("javascript:(function() { " + "document.querySelector('[role=\"toolbar\"]').remove();"
              + "})()");
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception Caught while Load URL in webview ==>> " + e.getMessage());
        }
      }
    }

    /**
     * Hides the overlay when the page finishes, whatever progress values were reported before.
     */
    @Override public void onPageFinished(WebView view, String url) {
      super.onPageFinished(view, url);
      if (mProgressBarLayout != null) {
        mProgressBarLayout.setVisibility(View.GONE);
      }

    }
  }

  /**
   * Priority order is hls, sd, first PDF, studentViewUrl, then videoUrl, returning null when
   * nothing is set. For example, an item with sd and pdfs gives sd, which matches showContent
   * sending it to the video branch.
   */
  private String resolveContentUrl() {
    if (currentContentItem != null) {
      if (currentContentItem.urls != null && currentContentItem.urls.hls != null) {
        return currentContentItem.urls.hls;
      } else if (currentContentItem.urls != null && currentContentItem.urls.sd != null) {
        return currentContentItem.urls.sd;
      } else if (currentContentItem.pdfs != null && currentContentItem.pdfs.size() > 0) {
        return currentContentItem.pdfs.get(0);
      } else if (currentContentItem.studentViewUrl != null) {
        return currentContentItem.studentViewUrl;
      } else if (currentContentItem.videoUrl != null) {
        return currentContentItem.videoUrl;
      }
    }
    return null;
  }

  /**
   * The service receives the one item, which starts at progress 0 and carries the course id that the
   * file's name starts with, and the user's id. Its results arrive through the ACTION_PROGRESS_UPDATE
   * broadcast.
   */
  private void downloadContentItem(CourseContentItem contentItem) {
    DownloadableCourseContentItem downloadableContentItem = new DownloadableCourseContentItem();
    downloadableContentItem.courseId = courseId;
    downloadableContentItem.courseContentItemId = contentItem.id;
    // The current URL is sent so the service's file matches the path the receiver later rebuilds
    // from currentUrl.
    downloadableContentItem.url = this.currentUrl;
    downloadableContentItem.type = contentItem.type;
    downloadableContentItem.progress = 0;
    Intent downloadService = new Intent(context, NewDownloadService.class);
    downloadService.putExtra("downloadable_contents", downloadableContentItem);
    // User id 0 is sent when no user has loaded.
    downloadService.putExtra("user_id", user != null ? user.uid : 0);
    context.startService(downloadService);

  }

  /**
   * Unregisters the receiver registered in onCreate, then releases the ButterKnife bindings.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (downloadReceiver != null) {
      context.unregisterReceiver(downloadReceiver);
    }
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Initialized as a field, so it already exists when onCreate registers it. Broadcasts without a
   * DownloadableCourseContentItem or a status are ignored. On "complete" the PDF is shown only
   * when the finished item's id equals the item currently on screen, so a download that finishes
   * after navigating away is not displayed. "exception" and any other status do nothing.
   */
  BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Object progressItem = intent.getSerializableExtra("download_progress_item");
      String resultStatus = intent.getStringExtra("result_status");
      if (!(progressItem instanceof DownloadableCourseContentItem) || resultStatus == null) {
        return;
      }
      DownloadableCourseContentItem downloadableItem = (DownloadableCourseContentItem) progressItem;
      switch (resultStatus) {
        case "complete":
          CourseContentItem item = currentContentItem;
          if (item != null && item.id != null && currentUrl != null
                  && item.id.equals(downloadableItem.courseContentItemId)) {
            String filePath = CourseUtil.getDownloadedFilePath(CourseContentItemActivity.this.context, courseId,
                    item.id,
                    item.type,
                    currentUrl);
            showPdf(filePath);
          }
          break;
        case "exception":
        default:
          break;
      }
    }
  };

  /**
   * Renders from the first page with annotations. If loading fails, it shows the no-connection
   * message and hides every content view and the overlay, leaving the screen empty.
   */
  private void showPdf(String filePath) {
    mPDFView.fromFile(new File(filePath))
            .defaultPage(0).enableAnnotationRendering(true).onError(new OnErrorListener() {
      @Override
      public void onError(Throwable t) {
        CourseContentItemActivity.this.showMessage(mNoInternetConnectionErrorLabel);
        CourseContentItemActivity.this.mWebView.setVisibility(View.GONE);
        CourseContentItemActivity.this.mPDFView.setVisibility(View.GONE);
        CourseContentItemActivity.this.mVideoUrlLayout.setVisibility(View.GONE);
        CourseContentItemActivity.this.mProgressBarLayout.setVisibility(View.GONE);
      }
    }).load();
  }
}
