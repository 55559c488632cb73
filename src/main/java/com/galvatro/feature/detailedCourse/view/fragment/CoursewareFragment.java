/*
 * Shows a course's chapter list in an Android fragment, taking the course, user and session from
 * the host activity through CoursewareFragmentListener. The structure comes either from the
 * listener's course or, when that course has none, from GetCoursePresenter, which hands its result
 * back through showCourseStructure. Both paths end in renderChapters, which builds the adapter,
 * reselects the listener's current sequential and reports offline state. Views are bound in
 * onCreateView and released in onDestroyView, while injection waits for onActivityCreated, so the
 * presenter exists only from that point on. The same chapter, sequential, vertical and content
 * item nesting is walked to download, check or cancel every content item.
 */
package com.galvatro.feature.detailedCourse.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.view.CoursewareView;
import com.galvatro.feature.detailedCourse.view.adapter.CourseChapterAdapter;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.io.File;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CoursewareFragment extends LoadDataFragment implements CoursewareView {

    /**
     * Callbacks the host activity implements; onCreate picks it up only when the activity itself
     * implements this interface, otherwise listener stays null.
     */
    public interface CoursewareFragmentListener {
        void downloadContentItem(Context context, int courseId, CourseContentItem courseContentItem);

        void onSequentialChanged(CourseSequential newSequential);

        void onOfflineStateChanged(boolean isNeedDownloaded);

        Course getCourse();

        int getCourseId();

        String getSequentialId();

        SessionManagerService getSessionManagerService();

        DownloadManagerService getDownloadManagerService();

        void onCourseEmpty();

        User getUser();
    }

    @BindView(R.id.detailed_course_body_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeCourseInfo;

    @BindView(R.id.chapter_list)
    RecyclerView mChapterRecyclerView;

    @Inject
    GetCoursePresenter mGetCoursePresenter;

    @Inject
    DownloadManagerService mDownloadManagerService;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetConnectionErrorLabel;

    @BindString(R.string.courseware_empty_msg)
    String mEmptyCourseWareMessage;

    @BindString(R.string.clear_offline_data_successful_message)
    String mClearOfflineDataSuccessfulMSG;

    /**
     * Set in onCreate from the activity; chapterListener, selectCurrentSequential and the end of
     * checkOfflineAvailability skip their calls while it is null.
     */
    CoursewareFragmentListener listener;

    Context context;

    SessionManagerService sessionManagerService;
    private Unbinder unbinder;
    /**
     * Latest structure, from the listener's course or from the presenter; the download,
     * offline-check and cancel loops all read it, so they find nothing until one of those paths
     * has filled it.
     */
    private CourseStructure courseStructure;
    private User user;
    /**
     * Read from the environment properties file each time the view is created and passed to every
     * presenter call.
     */
    private String apiEndpoint;
    /**
     * Becomes true on the first swipe refresh and is never reset, so every later presenter fetch
     * passes true.
     */
    private boolean forceRefresh = false;

    public static CoursewareFragment newInstance() {
        return new CoursewareFragment();
    }

    /**
     * Adapter callback: stores the chosen sequential as last accessed for this course and user,
     * then tells the activity; it does nothing unless both a listener and a user exist.
     */
    CourseChapterAdapter.ChapterAdapterListener chapterListener = new CourseChapterAdapter.ChapterAdapterListener() {
        @Override
        public void onSequentialSelected(CourseSequential sequential) {
            if (listener != null && user != null) {
                mGetCoursePresenter.saveLastAccessedCourseItem(apiEndpoint, listener.getCourseId(), sequential.id, user.uid);
                listener.onSequentialChanged(sequential);
            }
        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // onCreate runs before onCreateView and onActivityCreated, so listener, session service
        // and user are already set when those use them.
        context = getActivity();
        if (context instanceof CoursewareFragmentListener) {
            listener = (CoursewareFragmentListener) context;
        }
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
            user = listener.getUser();
        }
        // Organisation id falls back to 0 when there is no user.
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.courseware_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        apiEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context))
                .get("savannah.api.endpoint.key");
        mSwipeCourseInfo.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Offline, a refresh only shows the no-connection snackbar and stops the spinner,
                // so the indicator does not keep spinning.
                if (EdDomainUtility.isNetworkAvailable(context)) {
                    refreshCourse();
                } else {
                    showSnackBar();
                    hideRefreshing();
                }
            }
        });
        return view;
    }

    /**
     * refresh course info
     */
    void refreshCourse() {
        // Sets the flag before loading so that a presenter fetch asks for fresh data; when the
        // listener's course already holds a structure, the flag has no effect because the
        // presenter is not called.
        forceRefresh = true;
        loadCourseStructure();
    }

    private void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, (user != null) ? user.organizationId : 0);
    }

    void hideRefreshing() {
        // The null check covers calls made after unbind has cleared the view fields.
        if (mSwipeCourseInfo != null && mSwipeCourseInfo.isRefreshing()) {
            mSwipeCourseInfo.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection must come before loadCourseStructure, which may need the presenter; if no
        // CourseComponent is found, nothing is injected and the presenter stays null.
        injectDependencies();
        loadCourseStructure();
    }

    public void injectDependencies() {
        CourseComponent chapterComponent = getComponent(CourseComponent.class);
        if (chapterComponent != null) {
            chapterComponent.inject(this);
            // Registers this fragment with the presenter so a fetched result comes back through
            // showCourseStructure.
            mGetCoursePresenter.setCoursewareView(this);
        }
    }

    private void loadCourseStructure() {
        // Prefers the structure carried by the listener's course; only when it is absent is the
        // presenter asked, and then only if there is a user.
        courseStructure = (listener.getCourse() != null) ? listener.getCourse().courseStructure : null;
        if (courseStructure != null) {
            // A null or empty chapter list shows the empty message and notifies the activity
            // instead of rendering.
            if (courseStructure.chapters != null && courseStructure.chapters.size() != 0) {
                renderChapters(courseStructure.chapters);
            } else {
                mEmptyViewMessage.setText(mEmptyCourseWareMessage);
                mEmptyViewContainer.setVisibility(View.VISIBLE);
                listener.onCourseEmpty();
            }
            // Stops the swipe spinner here, since this path finishes without waiting for the
            // presenter.
            hideRefreshing();
        } else {
            if (user != null) {
                mGetCoursePresenter.fetchCourseStructure(apiEndpoint, listener.getCourseId(),
                        forceRefresh, user.uid);
            }
        }
    }

    public void renderChapters(List<CourseChapter> chapters) {
        // Each call installs a new layout manager and adapter, replacing any earlier list.
        mChapterRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        CourseChapterAdapter courseChapterAdapter = new CourseChapterAdapter(context, chapters);
        courseChapterAdapter.setListener(chapterListener);
        mChapterRecyclerView.setAdapter(courseChapterAdapter);
        // Reselecting after the adapter is set makes the activity receive the current sequential
        // again on every render, refreshes included.
        selectCurrentSequential(chapters);
        checkOfflineAvailability();
    }

    public void downloadCourseContent() {
        // Offline, only the no-connection message is shown; online, every content item of every
        // vertical is handed to the listener, which performs the download.
        if (SystemUtil.isInternetAvailable(context)) {
            if (courseStructure != null && courseStructure.chapters != null) {
                for (CourseChapter courseChapter : courseStructure.chapters) {
                    for (CourseSequential courseSequential : courseChapter.sequentials) {
                        for (CourseVertical courseVertical : courseSequential.verticals) {
                            for (CourseContentItem contentItem : courseVertical.contentItems) {
                                listener.downloadContentItem(context, listener.getCourseId(), contentItem);
                            }
                        }
                    }
                }
            }
        } else {
            showMessage(mNoInternetConnectionErrorLabel);
        }
    }

    /**
     * Checks whether any downloadable content is missing from offline storage and reports it to the listener
     */
    public void checkOfflineAvailability() {
        // The check runs only when the user's organisation host name passes isSpecialDomainName;
        // otherwise the activity is not told anything.
        if (user != null && PresentationUtility.isSpecialDomainName(user.organizationHostName)) {
            DownloadManagerService downloadManagerService = listener.getDownloadManagerService();
            boolean isNeedDownload = false;

            if (courseStructure != null && courseStructure.chapters != null) {
                for (CourseChapter courseChapter : courseStructure.chapters) {
                    for (CourseSequential courseSequential : courseChapter.sequentials) {
                        for (CourseVertical courseVertical : courseSequential.verticals) {
                            for (CourseContentItem contentItem : courseVertical.contentItems) {
                                // Only items of type pdf, vimeo or s3 (any case), or items with a
                                // non-empty pdfs list, count as downloadable; other items are
                                // skipped.
                                if (contentItem.type.equalsIgnoreCase("pdf") || contentItem.type.equalsIgnoreCase("vimeo") ||
                                        contentItem.type.equalsIgnoreCase("s3") ||
                                        (contentItem.pdfs != null && contentItem.pdfs.size() > 0)) {
                                    File downloadedFile = downloadManagerService.getDownloadedFile(context, contentItem);
                                    // Once one downloadable item lacks an existing file, the flag
                                    // stays true; later items still have their file looked up but
                                    // cannot change the result. Example: first item on disk,
                                    // second missing, gives true.
                                    if (!isNeedDownload) {
                                        if (downloadedFile != null && downloadedFile.exists()) {
                                            continue;
                                        }
                                        isNeedDownload = true;
                                    }
                                }
                            }
                        }
                    }

                }

            }
            // Reports false when there is no structure or no downloadable item, because the flag
            // starts false.
            if (listener != null) {
                listener.onOfflineStateChanged(isNeedDownload);
            }
        }
    }

    /**
     * Walks the structure with a null check at every level, asks the injected download service to
     * cancel each content item, then shows the success message; with no structure nothing happens
     * and no message appears.
     */
    public void deleteAllCourseFiles() {
        try {
            if (courseStructure != null && courseStructure.chapters != null) {
                for (CourseChapter courseChapter : courseStructure.chapters) {
                    if (courseChapter.sequentials != null) {
                        for (CourseSequential courseSequential : courseChapter.sequentials) {
                            if (courseSequential.verticals != null) {
                                for (CourseVertical courseVertical : courseSequential.verticals) {
                                    if (courseVertical.contentItems != null) {
                                        for (CourseContentItem contentItem : courseVertical.contentItems) {
                                            if (mDownloadManagerService != null) {
                                                mDownloadManagerService.cancelDownload(context, contentItem);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                showMessage(mClearOfflineDataSuccessfulMSG);
            }
        } catch (Exception e) {
            // An exception during the walk skips the success message and is only logged when
            // logging is enabled.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in deleteCourseDirectoryWithAllFiles ==>> " + e.getMessage());
            }
        }
    }

    @Override
    public void showCourseStructure(CourseStructure result) {
        try {
            // A null or empty result is ignored: the previous structure and list stay, and unlike
            // loadCourseStructure no empty message is shown.
            if (result != null && result.chapters != null && result.chapters.size() != 0) {
                courseStructure = result;
                renderChapters(result.chapters);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderCourseStructure ==>> " + e.getMessage());
            }
        }

    }

    /**
     * Reports only the first sequential, in chapter order, whose id matches the listener's id
     * ignoring case; the two break checks end both loops once it is found, and with no match
     * nothing is reported.
     */
    private void selectCurrentSequential(List<CourseChapter> chapters) {
        if (chapters == null || listener == null) {
            return;
        }
        boolean isSequentialFound = false;
        for (CourseChapter chapter : chapters) {
            if (isSequentialFound) {
                break;
            }
            if (chapter.sequentials != null && chapter.sequentials.size() > 0) {
                for (CourseSequential s : chapter.sequentials) {
                    if (!isSequentialFound) {
                        if (s.id != null && s.id.equalsIgnoreCase(listener.getSequentialId())) {

                            listener.onSequentialChanged(s);
                            isSequentialFound = true;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unsubscribes the presenter before the views are unbound, so presenter results no longer
        // reach this fragment through showCourseStructure.
        if (mGetCoursePresenter != null) {
            mGetCoursePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
