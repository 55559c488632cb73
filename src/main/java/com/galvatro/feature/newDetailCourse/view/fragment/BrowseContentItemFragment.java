/*
 * Shows one course content item as a video, a PDF or a web page, depending on what the item
 * carries. In onCreate the hosting activity supplies the item list, user, course and parent ids
 * through BrowseContentItemFragmentListener. onCreateView then reads the item index, sets up the
 * web view and calls loadContent, which picks the item, resolves a URL and hands off to
 * displayContent. A missing PDF is fetched through NewDownloadService, and its progress broadcasts
 * reach a receiver registered in onStart and unregistered in onDestroy. Viewing is reported
 * through the GetCoursePresenter injected in onActivityCreated, and results come back as a
 * TaskUpdateEvent on the default EventBus.
 */
package com.galvatro.feature.newDetailCourse.view.fragment;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.VideoView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.newDetailCourse.view.BrowseContentView;
import com.galvatro.feature.newDetailCourse.view.activity.NewCourseContentItemActivity;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.NewDownloadService;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;
import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements BrowseContentView so the presenter can call back with messages and course completion
 * results, which are both republished on the EventBus.
 */
public class BrowseContentItemFragment extends BaseFragment implements BrowseContentView {

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @BindView(R.id.content_item_webview)
    WebView mWebView;
    @BindView(R.id.pdf_view)
    PDFView mPDFView;
    @BindView(R.id.video_player_layout)
    RelativeLayout mVideoUrlLayout;
    @BindView(R.id.vimeo_video)
    VideoView mVimeoVideo;
    @BindView(R.id.content_empty_view)
    RelativeLayout mEmptyViewContainer;
    @Inject
    GetCoursePresenter mGetCoursePresenter;
    @BindView(R.id.empty_message_title)
    AppCompatTextView mEmptyViewMessageTitle;
    @BindView(R.id.empty_message)
    AppCompatTextView mEmptyMessage;
    @BindString(R.string.content_unavailable_title)
    String mContentUnavailableTitle;
    @BindString(R.string.content_unavailable_message)
    String mContentUnavailableMessage;
    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetConnectionErrorLabel;
    @BindString(R.string.VideoView_error_text_invalid_progressive_playback)
    String mVideoViewProgressiveErrorMessage;
    @BindString(R.string.VideoView_error_text_unknown)
    String mVideoViewUnknownMessage;

    /**
     * Rebuilt and reattached each time a video is set up or the page becomes visible again.
     */
    MediaController mediaController;
    /**
     * Set by newInstance and not kept in the arguments bundle; when true, displayContent starts
     * playback as soon as a video source is set.
     */
    boolean autoPlay;

    private Unbinder unbinder;
    private Context context;
    private ArrayList<CourseContentItem> contentItems;
    private User user;
    private CourseContentItem currentItem;
    private BrowseContentItemFragmentListener listener;
    private int parentId;
    private int courseId;
    private int currentItemIndex;
    /**
     * isWebContent and isPdfContent record which branch displayContent took, so setUserVisibleHint
     * knows whether to reload the page or rerun the PDF lookup when the item is shown again.
     */
    private boolean isWebContent;
    private boolean isPdfContent;
    /**
     * Compared case-insensitively with the URL's extension in loadWebContent, so a URL ending in
     * ".PDF" also counts.
     */
    private String pdfFileType = "pdf";
    private String apiEndpoint;
    /**
     * Gates the completion reports from web progress and PDF loading, so only the item currently
     * shown to the user posts a status.
     */
    private boolean visibleToUser;
    /**
     * Keeps onStart from registering the receiver twice and keeps onDestroy from unregistering one
     * that was never registered.
     */
    private boolean receiverRegistered;
    /**
     * Chosen by resolveContentUrl and replaced by the first PDF in the PDF branch; it is also the
     * download URL and the input for the local file path.
     */
    private String currentUrl;

    private DownloadManagerService downloadManagerService;


    /**
     * The index travels in the arguments under "current_content_item_index" and is read back in
     * onCreateView, with 0 when it is absent.
     */
    public static BrowseContentItemFragment newInstance(int currentItemIndex, boolean autoPlay) {
        BrowseContentItemFragment browseContentItemFragment = new BrowseContentItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("current_content_item_index", currentItemIndex);
        browseContentItemFragment.setArguments(bundle);
        browseContentItemFragment.autoPlay = autoPlay;
        return browseContentItemFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The listener is only set when the activity implements the interface; otherwise the
        // items, user and ids stay null or zero, and loadContent finds no current item.
        context = getActivity();
        if (context instanceof BrowseContentItemFragmentListener) {
            listener = (BrowseContentItemFragmentListener) context;
        }
        if (listener != null) {
            courseId = listener.getCourseId();
            parentId = listener.getParentId();
            // The cast needs the host to return an ArrayList; any other List class would throw
            // ClassCastException here.
            contentItems = (ArrayList<CourseContentItem>) listener.getContentItems();
            user = listener.getUser();
            downloadManagerService = listener.getDownloadManagerService();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_browse_content_item, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        Bundle arguments = getArguments();
        if (arguments != null) {
            currentItemIndex = arguments.getInt("current_content_item_index", 0);
        }
        // Every presenter call gets this endpoint, read from the environment properties file under
        // "savannah.api.endpoint.key".
        apiEndpoint = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");
        // The web view is set up before loadContent because displayContent may call loadUrl at
        // once, and the chrome client and settings have to be in place by then.
        setupWebView();
        loadContent();

        return rootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection only happens under NewCourseContentItemActivity with a CourseComponent
        // available; otherwise mGetCoursePresenter stays null.
        if (getActivity() != null && getActivity() instanceof NewCourseContentItemActivity
                && getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).inject(this);
            mGetCoursePresenter.setBrowseContentView(this);
        }
    }

    private void loadContent() {
        // A null list or an index past the end leaves currentItem unchanged (null on the first
        // load), and resolveContentUrl then returns null.
        if (null != contentItems && currentItemIndex < contentItems.size()) {
            currentItem = contentItems.get(currentItemIndex);
        }
        setupVideoErrorListener();

        currentUrl = resolveContentUrl();
        displayContent();
    }

    private void setupVideoErrorListener() {
        mVimeoVideo.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                String message;
                // Error code 200 selects the progressive-playback message and any other code
                // selects the generic one.
                if (what == 200) {
                    message = mVideoViewProgressiveErrorMessage;
                } else {
                    message = mVideoViewUnknownMessage;
                }
                // Calls BaseFragment's showMessage, not this class's override, which would publish
                // an event. Returning false tells the VideoView that the error was not handled, so
                // its own default handling still runs.
                BrowseContentItemFragment.super.showMessage(message);
                return false;
            }
        });
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void setupWebView() {
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                if (null != mProgressBarLayout) {
                    // Progress from 0 to 89 shows the spinner. Above 90, for example at 100, the
                    // spinner is hidden and a completion may be posted. Exactly 90 changes
                    // nothing.
                    if (progress >= 0 && progress < 90) {
                        mProgressBarLayout.setVisibility(View.VISIBLE);
                    } else if (progress > 90) {
                        mProgressBarLayout.setVisibility(View.GONE);
                        // Problem items are not marked completed when they load; their progress is
                        // fetched in onDestroyView instead. Only the visible page reports.
                        if (!"problem".equals(currentItem.type) && visibleToUser) {
                            postItemStatus(currentItem.id, currentItem.type, "completed");
                        }
                    }
                }
                super.onProgressChanged(view, progress);
            }
        });
        // A minimal initial scale, combined with the wide viewport and overview mode, opens pages
        // zoomed out to their full width.
        mWebView.setInitialScale(1);
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        // 8 MiB of application cache, kept under the app's cache directory set below.
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCachePath(context.getCacheDir().getPath());
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        // Every navigation is blocked, so the web view stays on the URL this fragment loads.
        mWebView.setWebViewClient(new MyBrowser());
    }

    /**
     * Priority order: HLS stream, SD stream, first PDF, student view URL, video URL. For example,
     * an item with both an SD URL and PDFs resolves to the SD URL, and an item with none of these
     * resolves to null.
     */
    private String resolveContentUrl() {
        String url = null;
        if (null != currentItem) {
            if (null != currentItem.urls && null != currentItem.urls.hls) {
                url = currentItem.urls.hls;
            } else if (null != currentItem.urls && null != currentItem.urls.sd) {
                url = currentItem.urls.sd;
            } else if (null != currentItem.pdfs && currentItem.pdfs.size() > 0) {
                url = currentItem.pdfs.get(0);
            } else if (null != currentItem.studentViewUrl) {
                url = currentItem.studentViewUrl;
            } else if (null != currentItem.videoUrl) {
                url = currentItem.videoUrl;
            }
        }
        return url;
    }

    private void displayContent() {
        // The video branch is taken when an SD or HLS URL exists; resolveContentUrl has then
        // returned one of them, so currentUrl is non-null.
        if (null != currentItem && null != currentItem.urls &&
                (null != currentItem.urls.sd || null != currentItem.urls.hls)) {
            mVideoUrlLayout.setVisibility(View.VISIBLE);
            mPDFView.setVisibility(View.GONE);
            mWebView.setVisibility(View.GONE);
            mProgressBarLayout.setVisibility(View.VISIBLE);

            File file = null;
            // A local path is only built when the URL contains a dot, as in "…/clip.m3u8"; a URL
            // without a dot skips the offline lookup.
            if (currentUrl.lastIndexOf(".") != -1) {
                String path = CourseUtil.getDownloadedFilePath(context,
                        courseId,
                        currentItem.id,
                        currentItem.type,
                        currentUrl);
                file = new File(path);
            }
            // A downloaded copy takes precedence over streaming and plays offline too. Completion
            // is reported whenever playback finishes.
            if (null != file && file.exists()) {
                mVimeoVideo.setVideoURI(Uri.fromFile(file));
                mVimeoVideo.setOnCompletionListener(videoCompletionListener);
                if (autoPlay) {
                    mVimeoVideo.start();
                }
            } else if (!SystemUtil.isInternetAvailable(context)) {
                showUnavailableState();
                mVideoUrlLayout.setVisibility(View.GONE);
                mProgressBarLayout.setVisibility(View.GONE);
                mVimeoVideo.stopPlayback();
            } else {
                mVimeoVideo.setVideoURI(Uri.parse(currentUrl));
                mVimeoVideo.setOnCompletionListener(videoCompletionListener);
                if (autoPlay) {
                    mVimeoVideo.start();
                }
            }

            mediaController = new MediaController(context);
            mediaController.setMediaPlayer(mVimeoVideo);
            mVimeoVideo.setMediaController(mediaController);

            // The spinner shown above stays until the media is prepared.
            mVimeoVideo.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mProgressBarLayout.setVisibility(View.GONE);
                }
            });
        } else {
            // PDF branch: it needs a non-null type and at least one PDF, and it shows the first
            // one. The web view and the player are hidden, and playback is stopped.
            if (null != currentItem && null != currentItem.type && null != currentItem.pdfs && currentItem.pdfs.size() > 0) {
                mWebView.setVisibility(View.GONE);
                mPDFView.setVisibility(View.VISIBLE);
                mVideoUrlLayout.setVisibility(View.GONE);
                mVimeoVideo.stopPlayback();
                currentUrl = currentItem.pdfs.get(0);
                mProgressBarLayout.setVisibility(View.VISIBLE);
                isPdfContent = true;
                loadWebContent();
            } else {
                // Web branch, for any item without streams or PDFs: it loads currentUrl (for
                // example the student view URL) when online and otherwise shows the empty state.
                isWebContent = true;
                mVideoUrlLayout.setVisibility(View.GONE);
                mPDFView.setVisibility(View.GONE);
                mVimeoVideo.stopPlayback();
                if (!SystemUtil.isInternetAvailable(context)) {
                    showUnavailableState();
                } else {
                    mWebView.setVisibility(View.VISIBLE);
                    mWebView.loadUrl(currentUrl);
                }
            }
        }
    }

    /**
     * The extension is the text after the last dot: "…/notes.PDF" gives "PDF", which matches. A
     * URL without a dot gives the whole URL, because lastIndexOf returns -1 and substring starts
     * at 0.
     */
    private void loadWebContent() {
        String extension = null;
        if (null != currentUrl) {
            extension = currentUrl.substring(currentUrl.lastIndexOf(".") + 1);
        }

        if (null != extension && extension.equalsIgnoreCase(pdfFileType)) {
            String path = CourseUtil.getDownloadedFilePath(context,
                    courseId,
                    currentItem.id,
                    currentItem.type,
                    currentUrl);
            File file = new File(path);
            // A local copy is shown at once. Otherwise, when online, a download starts, and the
            // PDF is shown when downloadProgressReceiver gets "complete" for this item.
            if (file.exists()) {
                showPdf(file.getPath());
            } else {
                if (SystemUtil.isInternetAvailable(context)) {
                    downloadItem(currentItem);
                } else {
                    showUnavailableState();
                }
            }
        } else {
            // Any other extension is shown as a web page, with the spinner hidden right away.
            mWebView.setVisibility(View.VISIBLE);
            mPDFView.setVisibility(View.GONE);
            mVideoUrlLayout.setVisibility(View.GONE);
            mProgressBarLayout.setVisibility(View.GONE);
            mWebView.loadUrl(currentUrl);
        }
    }

    /**
     * Hides every content view and shows the empty view with the content-unavailable title and
     * message.
     */
    private void showUnavailableState() {
        mPDFView.setVisibility(View.GONE);
        mProgressBarLayout.setVisibility(View.GONE);
        mVideoUrlLayout.setVisibility(View.GONE);
        mWebView.setVisibility(View.GONE);
        mEmptyViewContainer.setVisibility(View.VISIBLE);
        mEmptyViewMessageTitle.setText(mContentUnavailableTitle);
        mEmptyMessage.setText(mContentUnavailableMessage);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (null != mVimeoVideo) {
            mVimeoVideo.pause();
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        this.visibleToUser = isVisibleToUser;
        if (isVisibleToUser) {
            if (null != mVimeoVideo) {
                mVimeoVideo.start();
                mediaController = new MediaController(context);
                mediaController.setMediaPlayer(mVimeoVideo);
                mVimeoVideo.setMediaController(mediaController);
            }

            if (null != mWebView && isWebContent) {
                loadContent();
            } else if (isPdfContent && null != mPDFView) {
                loadWebContent();
            }
        } else {
            if (null != mVimeoVideo) {
                mVimeoVideo.pause();
                mVimeoVideo.setMediaController(null);
            }
            if (null != mWebView) {
                mWebView.loadUrl("");
            }
        }
    }

    /**
     * Sends the item to NewDownloadService under "downloadable_contents" with progress 0; the
     * outcome comes back as a broadcast to downloadProgressReceiver.
     */
    private void downloadItem(CourseContentItem item) {
        DownloadableCourseContentItem downLoadItem = new DownloadableCourseContentItem();
        downLoadItem.courseId = courseId;
        downLoadItem.courseContentItemId = item.id;
        downLoadItem.url = currentUrl;
        downLoadItem.type = item.type;
        downLoadItem.progress = 0;
        Intent startIntent = new Intent(context, NewDownloadService.class);
        startIntent.putExtra("downloadable_contents", downLoadItem);
        context.startService(startIntent);
    }

    /**
     * Reports video completion with module type "video" and state "1", unlike the "completed"
     * state sent for web pages and PDFs.
     */
    private MediaPlayer.OnCompletionListener videoCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            postItemStatus(currentItem.id, "video", "1");
        }
    };

    @Override
    public void onStart() {
        super.onStart();
        // The receiver listens for NewDownloadService.ACTION_PROGRESS_UPDATE and is registered at
        // most once per instance.
        if (null != context && null != downloadProgressReceiver && !receiverRegistered) {
            context.registerReceiver(downloadProgressReceiver, new IntentFilter(NewDownloadService.ACTION_PROGRESS_UPDATE));
            receiverRegistered = true;
        }
    }

    /**
     * Returns early once the views are unbound. On "complete" it only shows the PDF when the
     * broadcast's item id matches currentItem, because each instance with a registered receiver
     * gets every broadcast. On "exception" it shows the empty state whichever item failed.
     */
    BroadcastReceiver downloadProgressReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DownloadableCourseContentItem responseItem =
                    (DownloadableCourseContentItem) intent.getSerializableExtra("download_progress_item");
            String resultStatus = intent.getStringExtra("result_status");
            if (null == mPDFView) {
                return;
            }
            switch (resultStatus) {
                case "complete":
                    if (null == currentItem || !currentItem.id.equals(responseItem.courseContentItemId)) {
                        break;
                    }
                    // The path is rebuilt from the broadcast's item id and type with currentUrl,
                    // the same inputs loadWebContent used to look for the file.
                    String path = CourseUtil.getDownloadedFilePath(BrowseContentItemFragment.this.context,
                            courseId,
                            responseItem.courseContentItemId,
                            responseItem.type,
                            currentUrl);
                    showPdf(path);
                    break;
                case "exception":
                    showUnavailableState();
                    break;
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException for a receiver it does not hold; that
        // exception is caught here and logged only when logging is enabled.
        try {
            if (null != context && null != downloadProgressReceiver && receiverRegistered) {
                context.unregisterReceiver(downloadProgressReceiver);
            }
        } catch (IllegalArgumentException ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while unregistering network broadcast receiver ==>> " + ex.getMessage());
            }
        }
    }

    private void showPdf(String path) {
        // Recycles any document loaded before, then opens the file at page 0 with annotations
        // drawn. A load error shows the empty state.
        mPDFView.recycle();
        mPDFView.fromFile(new File(path))
                .defaultPage(0)
                .enableAnnotationRendering(true)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        showUnavailableState();
                    }
                })
                .onLoad(new OnLoadCompleteListener() {
                    @Override
                    public void loadComplete(int nbPages) {
                        // Only the visible page reports the PDF as completed, but the spinner is
                        // hidden either way.
                        if (visibleToUser) {
                            postItemStatus(currentItem.id, "pdf", "completed");
                        }
                        mProgressBarLayout.setVisibility(View.GONE);
                    }
                })
                .load();
    }

    /**
     * Needs an injected presenter and a non-null user, because the status is sent with the
     * endpoint, the parent id and the user's uid.
     */
    private void postItemStatus(String moduleId, String moduleType, String state) {
        CourseBlockStatusParameter statusParameter = new CourseBlockStatusParameter();
        statusParameter.moduleId = moduleId;
        statusParameter.moduleType = moduleType;
        statusParameter.state = state;
        mGetCoursePresenter.saveCourseBlockStatus(apiEndpoint, parentId, statusParameter, user.uid);
    }

    @Override
    public void showMessage(String message) {
        // A presenter message is published as the only entry of the event's contentItemIds.
        List<String> completedModules = new ArrayList<>();
        completedModules.add(message);
        publishCompletedItems(completedModules);
    }

    @Override
    public void showCourseCompleted(CourseCompleted courseCompleted) {
        // A null result publishes nothing.
        if (null != courseCompleted) {
            publishCompletedItems(courseCompleted.completedModule);
        }
    }

    /**
     * Posts a successful event with task type "update_course_content_item_status_task", carrying
     * the given list as contentItemIds.
     */
    private void publishCompletedItems(List<String> completedModules) {
        EventBus bus = EventBus.getDefault();
        TaskUpdateEvent event = new TaskUpdateEvent();
        event.success = true;
        event.taskType = "update_course_content_item_status_task";
        event.contentItemIds = completedModules;
        bus.post(event);
    }

    class MyBrowser extends WebViewClient {
        // Keeps the web view on the loaded content by blocking all navigation.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String urls) {
            // Returning true means the WebView neither loads the URL nor hands it to another app.
            return true;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Problem items are never marked completed when they load, so their block progress is
        // fetched when the view goes away.
        if (null != currentItem && "problem".equals(currentItem.type)) {
            mGetCoursePresenter.fetchCourseBlockProgress(apiEndpoint, parentId, user.uid);
        }
        if (null != mGetCoursePresenter) {
            mGetCoursePresenter.unsubscribe();
        }
        if (null != unbinder) {
            // Unbinding sets the view fields to null, which is why the receiver and
            // setUserVisibleHint null-check them.
            unbinder.unbind();
        }
    }

    /**
     * The host activity implements this; it is read once in onCreate, and the values are kept for
     * the fragment's lifetime.
     */
    public interface BrowseContentItemFragmentListener {
        List<CourseContentItem> getContentItems();

        User getUser();

        int getCourseId();

        int getParentId();

        DownloadManagerService getDownloadManagerService();
    }
}
