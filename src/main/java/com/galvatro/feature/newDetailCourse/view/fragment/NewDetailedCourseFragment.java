package com.galvatro.feature.newDetailCourse.view.fragment;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.course.entity.mapper.CourseEntityDataMapper;
import com.galvatro.data.feature.course.entity.mapper.PromotionalCourseEntityDataMapper;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.feature.course.event.UpdateCourseEvent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseChapter;
import com.galvatro.domain.model.CourseCompleted;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.CourseStructure;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.domain.model.CourseVertical;
import com.galvatro.domain.model.DownloadableCourseContentItem;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.LastAccessedCourseItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.channelCourse.event.UpdateCourseEnrollEvent;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.view.adapter.CourseInstructorAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.view.CoursesListView;
import com.galvatro.feature.newDetailCourse.view.NewDetailedCourseView;
import com.galvatro.feature.newDetailCourse.view.activity.NewDetailedCourseActivity;
import com.galvatro.feature.newDetailCourse.view.adapter.DownloadBottomSheetAdapter;
import com.galvatro.feature.newDetailCourse.view.adapter.NewDetailedCourseAdapter;
import com.galvatro.service.NewDownloadService;
import com.galvatro.util.CourseUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.CircularProgressBar;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class NewDetailedCourseFragment extends LoadDataFragment
        implements AppBarLayout.OnOffsetChangedListener, CoursesListView, NewDetailedCourseView, NewDetailedCourseAdapter.NewDetailedCourseAdapterListener {

    /**
     * Scroll position of the app bar as onOffsetChanged classifies it: fully open, fully closed,
     * or anywhere in between.
     */
    public enum State {
        EXPANDED,
        COLLAPSED,
        IDLE
    }

    // Data variables
    private Context context;
    /**
     * Static, so newInstance can store it before the fragment object exists; every instance reads
     * the same value, and the most recent newInstance call decides what all of them show.
     * setUpHeader maps it into course, and matchEnrolledCourse can overwrite its id.
     */
    private static CourseMetaData courseMetaData;
    /**
     * Built from courseMetaData in setUpHeader. It later carries the fetched structure in
     * course.courseStructure, is handed to the listener, and supplies the id checked before the
     * forum opens.
     */
    private Course course;
    /**
     * Structure currently shown. loadCourseStructure renders it directly when present and no
     * reload is forced, and updateItemStatus writes the updated chapters back into it before
     * saving.
     */
    private CourseStructure courseStructure;
    /**
     * Chapter list that renderChapters assigns, with collapse flags set when collapseChapters is
     * on. The lecture count, the download-state walk and the completion walk all run over this
     * list, never over the filtered download copy.
     */
    private List<CourseChapter> chapters;
    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields must not be touched.
     */
    private Unbinder unbinder;

    // Data saving variables related to last accessed item.
    private CourseContentItem lastAccessedItem;
    /**
     * Parent sequential of lastAccessedItem. selectLastAccessedItem sets it together with the item
     * and the chapter, and updateLastAccessedView uses its name in the module caption.
     */
    private CourseSequential lastAccessedSequential;
    /**
     * Parent chapter of lastAccessedItem, set in the same assignment group as the sequential, so
     * the three fields always describe one location.
     */
    private CourseChapter lastAccessedChapter;

    // View Mode Related Variables
    private String viewMode;
    /**
     * Copied from courseMetaData.id in newInstance and not changed afterwards, even when
     * matchEnrolledCourse rewrites courseMetaData.id. It is the prefix of every download key, for
     * example 12 and item abc give 12_abc, and the course argument to every CourseUtil file call.
     */
    private static int courseId;
    /**
     * Set by setUpHeader when the status is Completed or the end date has passed. It hides the
     * lecture count, prevents the enroll panel and stops showEmptyState from replacing the
     * completion panel with an error.
     */
    private boolean courseFinished;
    /**
     * When true, renderChapters passes the chapters through collapseAllChapters so that every
     * chapter and sequential starts collapsed.
     */
    private boolean collapseChapters;

    /**
     * Taken from the listener in onCreate and null when the host does not implement it; most
     * user-dependent branches check for null before using uid or organizationId.
     */
    private User user;
    /**
     * Also from the listener; CustomTabConfigUtil reads it to decide whether the forum link and
     * the instructor row appear.
     */
    private Organization organization;

    // Download Relater Variables
    private List<CourseChapter> downloadChapters;
    /**
     * Items gathered by updateLectureCount(true) for the download-all action, keyed
     * courseId_itemId. Insertion order is kept, so the order of the chapter walk is the order in
     * which they are saved.
     */
    private Map<String, DownloadableCourseContentItem> pendingDownloads;
    /**
     * Last copy of the stored download map read from the session manager. isItemDownloading and
     * updateLectureCount use it to tell which items are already queued or running, and
     * cancelDownload uses it to decide whether to show the download-all button again.
     */
    private Map<String, DownloadableCourseContentItem> activeDownloads;
    /**
     * Backing list of the bottom sheet adapter. Receiver events edit its entries in place by item
     * id, mergeDownloads appends stored entries it lacks, and removeDownloadItem deletes rows.
     */
    private List<DownloadableCourseContentItem> downloadQueue;

    /**
     * Rebuilt by each setupBottomSheet call over whatever list downloadQueue holds at that moment.
     */
    private DownloadBottomSheetAdapter bottomSheetAdapter;
    /**
     * Obtained in onCreateView from the bottom sheet container; onBottomSheetClick toggles it
     * between expanded and collapsed.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Persists the per-user download map, course info and promotional enroll status. Every call
     * made on it passes the key content_item_download_key_ followed by the user uid, or the user
     * uid directly.
     */
    private SessionManagerService sessionManager;

    // Misc
    private String apiEndpoint;
    /**
     * The host activity when it implements NewDetailedCourseListener, otherwise null; every call
     * made on it is guarded.
     */
    private NewDetailedCourseListener listener;
    /**
     * Parsed once in onCreateView from the stored primary color and used to tint the scrim, the
     * tick icon, the enroll button, the dialog button and the full-course link.
     */
    private int organizationColor;
    /**
     * Number of content items across chapters, null entries included. updateLectureCount
     * recomputes it on each call, and onDeleteClick reuses the last value.
     */
    private int lectureCountTotal;
    /**
     * Tracks the sheet state reported by the bottom sheet callback, so a tap on the title knows
     * whether to expand or collapse.
     */
    private boolean bottomSheetExpanded;
    /**
     * Support action bar of the host. onOffsetChanged swaps its up indicator between the plain
     * arrow when collapsed and the overlay arrow while partly open.
     */
    private ActionBar actionBar;

    // Instructor list adapter
    private CourseInstructorAdapter instructorAdapter;

    // Course Content Adapter which loads up the course content list.
    private NewDetailedCourseAdapter courseAdapter;

    // Divider currently attached to the course content list.
    private DividerItemDecoration courseListDivider;

    // View Binds : Compulsory stuff
    @BindView(R.id.new_detailed_course_container)
    RelativeLayout mDetailedCourseContainer;

    @BindView(R.id.coordinate_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeRefreshView;

    @BindView(R.id.app_bar_layout)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbar;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    @BindView(R.id.scroll_view)
    NestedScrollView mNestedScrollView;

    // Bottom Sheet Components
    @BindView(R.id.course_bottom_sheet)
    RelativeLayout mCourseBottomSheetContainer;

    @BindView(R.id.bottom_sheet_main_container)
    RelativeLayout mBottomSheetMainContainer;

    @BindView(R.id.download_status_container)
    RelativeLayout mDownloadStatusContainer;

    @BindView(R.id.progress_bar_container)
    FrameLayout mBottomSheetProgressContainer;

    @BindView(R.id.course_completion_progress)
    ProgressBar mBottomSheetProgress;

    @BindView(R.id.bottom_sheet_title_container)
    LinearLayout mBottomSheetTitleContainer;

    @BindView(R.id.download_percentage)
    AppCompatTextView mDownloadPercentage;

    @BindView(R.id.bottom_sheet_content_item_name)
    AppCompatTextView mBottomSheetContentItemName;

    @BindView(R.id.arrow_next)
    AppCompatImageView mBottomSheetImage;

    @BindView(R.id.bottom_sheet_rv)
    RecyclerView mBottomSheetRv;

    @BindView(R.id.current_downloading_file_index)
    AppCompatTextView mCurrentDownloadFileIndexTextView;

    @BindView(R.id.total_download_count)
    AppCompatTextView mTotalDownloadCountTextView;

    @BindView(R.id.tv_failed_count)
    AppCompatTextView mFailedDownloadTextView;

    @BindView(R.id.tv_completed_count)
    AppCompatTextView mCompletedDownloadTextView;

    // Main Container Header
    @BindView(R.id.course_completion_container)
    RelativeLayout mCourseCompletionContainer;
    @BindView(R.id.course_completion_textview)
    AppCompatTextView mCourseCompletionText;
    @BindView(R.id.visit_full_course)
    AppCompatTextView mVisitFullCourse;

    // Course enroll
    @BindView(R.id.course_enroll_container)
    RelativeLayout mCourseEnrollContainer;
    @BindView(R.id.enroll_text_primary)
    AppCompatTextView mPrimaryEnrollTextView;
    @BindView(R.id.enroll_text_secondary)
    AppCompatTextView mSecondaryEnrollTextView;
    @BindView(R.id.enroll_button)
    AppCompatButton mEnrollButton;

    // Course info
    @BindView(R.id.course_image)
    AppCompatImageView mCourseImage;
    @BindView(R.id.course_title)
    AppCompatTextView mCourseTitle;
    @BindView(R.id.course_description)
    AppCompatTextView mCourseDescription;
    @BindView(R.id.description_ripple_view)
    RippleView mCourseDescriptionRippleView;
    @BindView(R.id.lecture_count_container)
    RelativeLayout mLectureCountContainer;
    @BindView(R.id.lecture_count)
    AppCompatTextView mLectureCount;

    // Download Progress
    @BindView(R.id.download_all_btn)
    AppCompatButton mDownloadAllBtn;
    @BindView(R.id.download_progress_container)
    RelativeLayout mDownloadProgressContainerRL;
    @BindView(R.id.download_all_progressbar)
    CircularProgressBar mDownloadAllProgressbar;
    @BindView(R.id.download_all_close)
    AppCompatImageView mDownloadAllCancelBtn;

    // Presenters
    @Inject
    LearningQueuePresenter mLearningQueuePresenter;
    @Inject
    GetCoursePresenter mGetCoursePresenter;

    // Last Accessed stuff
    @BindView(R.id.last_accessed_container)
    CardView mLastAccessedCourseContainer;
    @BindView(R.id.last_access_course)
    AppCompatTextView mLastAccessedCourseUnit;
    @BindView(R.id.last_access_module)
    AppCompatTextView mLastAccessedModuleName;
    @BindView(R.id.last_accessed_status_image)
    AppCompatImageView mLastAccessedStatusImage;
    @BindView(R.id.last_accessed_item_image)
    AppCompatImageView mLastAccessedImage;
    @BindView(R.id.last_accessed_title)
    AppCompatTextView mLastAccessedTitle;

    // Course Content list
    @BindView(R.id.detailed_course_list)
    RecyclerView mDetailedCourseListRV;

    // Load Retry view
    @BindView(R.id.rl_retry)
    RelativeLayout mRetryContainer;
    @BindView(R.id.retry_error_message)
    AppCompatTextView mErrorMessageView;
    @BindView(R.id.btn_retry)
    AppCompatTextView mRetryButton;

    // Instructor List
    @BindView(R.id.instructor_container)
    RelativeLayout mInstructorContainer;
    @BindView(R.id.instructor_list_rv)
    RecyclerView mInstructorListRv;
    @BindView(R.id.instructor_label)
    AppCompatTextView mInstructorLabelView;

    // Forum Dicussion
    @BindView(R.id.forum_discussion)
    AppCompatTextView mForumDiscussion;
    @BindView(R.id.forum_discussion_container)
    RelativeLayout mForumDiscussionContainer;

    // View strings
    @BindString(R.string.lecture_count)
    String mLectureCountText;
    @BindString(R.string.course_navigation_separator)
    String mLectureCountSeparator;
    @BindString(R.string.new_detailed_course_download_all)
    String mDownloadAllBtnLabel;
    @BindString(R.string.api_unavailable_error_message)
    String mRetryMessage;
    @BindString(R.string.content_unavailable_title)
    String mContentUnavaibleMessage;
    @BindString(R.string.new_enroll_btn_text)
    String mEnrollButtonText;
    @BindString(R.string.promotion_course_instructor)
    String mInstructorLabel;
    @BindString(R.string.last_accessed_label_watching)
    String mLastAccessLabelWatching;
    @BindString(R.string.last_accessed_label_reading)
    String mLastAccessLabelReading;
    @BindString(R.string.new_detailed_course_forum_discussion)
    String mForumDiscussionText;
    @BindString(R.string.course_completed_label)
    String mCourseCompletedLabel;
    @BindString(R.string.not_download_message)
    String mUnableToDownloadMessage;
    @BindString(R.string.view_full_course_text)
    String mVisitFullCourseText;
    @BindString(R.string.enroll_course_text_primary)
    String mCourseEnrollTextPrimary;
    @BindString(R.string.enroll_course_text_secondary)
    String mCourseEnrollTextSecondary;
    @BindString(R.string.course_ended_label)
    String mCourseEndedLabel;
    @BindString(R.string.low_storage_text)
    String mLowStorageText;
    @BindString(R.string.low_storage_dialog_body)
    String mLowStorageDialogBody;
    @BindString(R.string.ok)
    String mOKText;
    @BindString(R.string.paid_courses_not_enroll_msg)
    public String mNotEnrollMsg;

    // View Stuff
    @Inject
    EventBus mEventBus;

    /**
     * Tinted with organizationColor in initData and shown as the completed tick on the
     * last-accessed card.
     */
    @BindDrawable(R.drawable.ic_double_tick_indicator)
    Drawable mCourseStatusDrawable;

    @BindDrawable(R.drawable.ic_course_up)
    Drawable mCourseUpArrow;

    @BindDrawable(R.drawable.ic_course_down)
    Drawable mCourseDownArrow;

    /**
     * Last state applied to the toolbar. onOffsetChanged compares against it, so applyAppBarState
     * runs only when the classification changes rather than on every offset callback.
     */
    State scrollState = State.IDLE;

    /**
     * reloadCourse sets it to true and nothing resets it, so after the first pull-to-refresh every
     * later loadCourseStructure call goes to the presenter instead of reusing the cached
     * structure.
     */
    private boolean forceReload = false;

    /**
     * Size of the stored download map, shown as the total in the sheet.
     */
    private int totalDownloadCount = 0;
    /**
     * Position shown as the current file in the sheet. It starts at 1, each complete event adds
     * one, a finished batch or low storage resets it to 1, and updateDownloadIndex recounts it
     * from the stored map.
     */
    private int currentDownloadIndex = 1;

    //region BroadCast Receiver
    BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        // Handles NewDownloadService.ACTION_PROGRESS_UPDATE broadcasts, registered in onCreate.
        // Each carries the affected item as a serializable extra and an event name under
        // result_status. The item is a copy sent by the service, so every update is matched by
        // courseContentItemId rather than by object identity.
        @Override
        public void onReceive(Context context, Intent intent) {

            DownloadableCourseContentItem item = (DownloadableCourseContentItem) intent.getSerializableExtra("download_progress_item");
            String bundledStatus = intent.getStringExtra("result_status");

            switch (bundledStatus) {
                case "download_start":
                    // A new file is starting, so the bar and the percentage return to zero and the
                    // sheet shows the file name before its queue row is marked In Progress.
                    resetDownloadProgress(item);
                    setItemStatus(item.courseContentItemId, "In Progress");
                    break;
                case "ok":
                    // Progress tick. The matching chapter item takes the new progress, and a value
                    // of -1 clears its downloading flag; the queue row and the header bar follow.
                    // Example: progress 45 sets the bar to 45 and the label to 45%).
                    updateItemDownloadState(item, true);
                    updateItemProgress(item);
                    mBottomSheetProgress.setProgress(item.progress);
                    String formattedPercentage = item.progress + "%)";
                    mDownloadPercentage.setText(formattedPercentage);
                    break;
                case "complete":
                    // The index moves forward before the row is marked, so the count reflects the
                    // completed file straight away.
                    incrementCompletedCount();
                    setItemStatus(item.courseContentItemId, "Completed");
                    break;
                case "complete_all":
                    // The whole batch ended, so the sheet switches to its completed and failed
                    // summary and the stored map is cleared.
                    showDownloadStatus();
                    break;
                case "cancel":
                    // The chapter item is updated first, then cancelDownload deletes the stored
                    // entry and, on success, removes the row from the sheet.
                    updateItemDownloadState(item, true);
                    cancelDownload(item);
                    break;
                case "exception":
                    // The item keeps whatever progress the service reported and its row is marked
                    // Failed, so onRetryClicked can queue it again.
                    updateItemDownloadState(item, true);
                    updateItemProgress(item);
                    setItemStatus(item.courseContentItemId, "Failed");
                    showToast("Download Failed : " + item.courseContentName);
                    break;
                case "out_of_storage":
                    // Low storage hides the whole sheet and resets the index, then shows a dialog
                    // that can only be closed with its button.
                    mCourseBottomSheetContainer.setVisibility(View.GONE);
                    currentDownloadIndex = 1;
                    AlertDialog.Builder builder = new AlertDialog.Builder(NewDetailedCourseFragment.this.context);
                    builder.setTitle(mLowStorageText).setMessage(mLowStorageDialogBody)
                            .setCancelable(false)
                            .setPositiveButton(mOKText, (dialog, which) -> dismissDialog(dialog, which));
                    AlertDialog alertDialog = builder.create();
                    alertDialog.show();
                    // The dialog creates its buttons when shown, so the tint is applied after
                    // show(); calling getButton earlier would not find a button to tint.
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(organizationColor);
                    // Deletes the stored map and then empties the in-memory copy, so
                    // isItemDownloading reports false for every item afterwards.
                    clearDownloadStatus();

                    if (activeDownloads != null) {
                        activeDownloads.clear();
                    }
                    // With false, every content item in chapters loses its downloading flag and
                    // progress, not only the one in the broadcast, and the lecture count and
                    // download-all button are recomputed.
                    updateItemDownloadState(item, false);
                    break;
                default:
                    break;
            }
        }

        // Positive-button handler of the low storage dialog; it only closes the dialog.
        private void dismissDialog(DialogInterface dialogInterface, int id) {
            dialogInterface.dismiss();
        }
    };
    //endregion

    //region Listeners
    private DownloadBottomSheetAdapter.DownloadBottomSheetAdapterListener bottomSheetListener = new DownloadBottomSheetAdapter.DownloadBottomSheetAdapterListener() {
        // Tapping the control on a sheet row asks the service by broadcast to cancel that item. No
        // local state changes here; the cancel branch of downloadReceiver updates the list once
        // the service reports back.
        @Override
        public void onDownloadClicked(DownloadableCourseContentItem item) {
            if (downloadQueue != null) {
                Intent intent = new Intent(NewDownloadService.ACTION_CANCEL_DOWNLOAD);
                intent.putExtra("result_status", "cancel");
                intent.putExtra("item_id", item.courseContentItemId);
                context.sendBroadcast(intent);
            }
        }

        @Override
        public void onRetryClicked(DownloadableCourseContentItem item) {
            // Retry needs a connection; otherwise the no-internet snackbar is shown and nothing is
            // queued.
            if (SystemUtil.isInternetAvailable(context)) {
                queueDownload(item);
            } else {
                showNetworkSnackBar();
            }
        }
    };
    //endregion

    public static NewDetailedCourseFragment newInstance(CourseMetaData courseMetaDataInstance) {
        // Metadata is stored statically rather than in fragment arguments, so any instance,
        // including one the system recreates, shows whatever was set most recently. Passing null
        // leaves both courseMetaData null and courseId at its previous value.
        courseMetaData = courseMetaDataInstance;
        if (courseMetaData != null) {
            courseId = courseMetaData.id;
        }

        return new NewDetailedCourseFragment();
    }

    /**
     * Resolves the host callbacks before any view work, since onCreateView reads user and
     * viewMode. The receiver registered here is only unregistered in onDestroy, so it stays live
     * across view teardown and rebuild.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        this.context = getActivity();

        // A host that does not implement the listener leaves user, organization, sessionManager
        // and viewMode null, and most later steps then skip their work.
        if (context instanceof NewDetailedCourseListener) {
            listener = (NewDetailedCourseListener) context;
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
            sessionManager = listener.getSessionManager();
            viewMode = listener.getViewMode();
        }

        if (getActivity() != null) {
            getActivity().registerReceiver(downloadReceiver, new IntentFilter(NewDownloadService.ACTION_PROGRESS_UPDATE));
        }
    }

    /**
     * Step order matters here. organizationColor is read first because setupToolbar, initData and
     * setUpHeader all tint with it, and setUpHeader builds course, which loadCourseStructure in
     * onActivityCreated later reads.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.new_detailed_course_fragment, container, false);

        unbinder = ButterKnife.bind(this, view);

        // Read the organization color.
        organizationColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        // BottomSheetBehavior.from requires the container to be a child of a CoordinatorLayout
        // that has a bottom sheet behavior; otherwise the call throws.
        bottomSheetBehavior = BottomSheetBehavior.from(mCourseBottomSheetContainer);

        setOrganizationId(user != null ? user.organizationId : 0);

        // Register the toolbar
        setupToolbar();

        // Endpoint read from the environment properties file under savannah.api.endpoint.key;
        // every presenter call passes this value.
        apiEndpoint = (String) EdDomainUtility.loadProperties(context,
                EdDomainUtility.getEnvironmentPropertiesFile(context)).get("savannah.api.endpoint.key");

        // Download mode never allows pull-to-refresh, and applyAppBarState repeats the same check
        // when the bar expands so the setting is not re-enabled.
        if (viewMode != null && viewMode.equals("course_view_download")) {
            mSwipeRefreshView.setEnabled(false);
        }

        mSwipeRefreshView.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        // Refresh first checks the network; offline it shows a snackbar and stops the spinner
        // instead of reloading.
        mSwipeRefreshView.setOnRefreshListener(() -> {
            refreshCourse();
        });

        mAppBarLayout.addOnOffsetChangedListener(this);

        // Runs before the header is built so the status drawable is tinted and the lists exist;
        // onActivityCreated calls it again, which also replaces the download collections.
        initData();
        setupInstructorList();
        setUpHeader();
        // Must run after binding because it reads the progress drawable of the bound bar.
        applyProgressColor(); // Setting Progress Color

        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                @Override
                public void onStateChanged(@NonNull View bottomSheet, int newState) {
                    // Expanding the sheet collapses the app bar and collapsing it reopens the bar.
                    // The boolean passed on to the listener describes the sheet, true when
                    // expanded; the flag is set after the bar change on expand and before it on
                    // collapse.
                    if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        setAppBarExpanded(true, BottomSheetBehavior.STATE_EXPANDED);
                        bottomSheetExpanded = true;
                    } else if (newState == BottomSheetBehavior.STATE_COLLAPSED) {
                        bottomSheetExpanded = false;
                        setAppBarExpanded(false, BottomSheetBehavior.STATE_COLLAPSED);
                    }
                }

                @Override
                public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                }
            });
        }

        return view;
    }

    /**
     * Pull-to-refresh handler that reloads only with a network connection; offline it shows a
     * snackbar and stops the spinner so the gesture does not stay spinning.
     */
    private void refreshCourse() {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showErrorSnackBar();
            hideRefreshing();
        } else
            reloadCourse();
    }


    /**
     * The bus subscription uses priority 10. The isRegistered guard matters because greenrobot
     * EventBus rejects a second registration of the same subscriber, and onStart can run many
     * times while onDestroy unregisters only once.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Reload course data and refresh the UI.
     */
    void reloadCourse() {
        // forceReload makes loadCourseStructure call the presenter even when a structure is
        // cached. The retry panel is hidden before the new result arrives.
        forceReload = true;
        mRetryContainer.setVisibility(View.GONE);
        loadCourseStructure();
        loadLearningQueue();
    }

    /**
     * Same snackbar as showNetworkSnackBar, used by the refresh and forum paths.
     */
    private void showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * hides refreshing of SwipeRefreshView
     */
    void hideRefreshing() {
        // Safe to call whether or not a refresh is running; the null check covers calls made after
        // the views were unbound.
        if (mSwipeRefreshView != null && mSwipeRefreshView.isRefreshing()) {
            mSwipeRefreshView.setRefreshing(false);
        }
    }

    /**
     * verticalOffset is 0 when the bar is fully open and reaches minus the total scroll range when
     * fully closed. Example: with a range of 300, an offset of 0 gives EXPANDED, -120 gives IDLE
     * and -300 gives COLLAPSED. The up indicator is set in the collapsed and idle branches only,
     * so the fully open state keeps the overlay arrow from the idle state.
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

        if (verticalOffset == 0) {
            if (scrollState != State.EXPANDED) {
                applyAppBarState(State.EXPANDED);
            }
            scrollState = State.EXPANDED;
        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            if (scrollState != State.COLLAPSED) {
                applyAppBarState(State.COLLAPSED);
            }
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.back_arrow);
            }
            scrollState = State.COLLAPSED;
        } else {
            if (scrollState != State.IDLE) {
                applyAppBarState(State.IDLE);
            }
            if (actionBar != null) {
                actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
            }
            scrollState = State.IDLE;
        }
    }

    /**
     * Pull-to-refresh is enabled only while the bar is fully open and outside download mode. The
     * toolbar title shows only when the bar is collapsed, which is when the large header title has
     * scrolled away.
     */
    public void applyAppBarState(State state) {

        if (state == State.COLLAPSED) {
            mSwipeRefreshView.setEnabled(false);
            mToolbarTitle.setVisibility(View.VISIBLE);
        } else if (state == State.EXPANDED) {
            if (viewMode != null && viewMode.equals("course_view_download")) {
                mSwipeRefreshView.setEnabled(false);
            } else {
                mSwipeRefreshView.setEnabled(true);
            }

            mToolbarTitle.setVisibility(View.GONE);
        } else {
            mSwipeRefreshView.setEnabled(false);
            mToolbarTitle.setVisibility(View.GONE);
        }
    }

    /**
     * Expects the bar's progress drawable to be a LayerDrawable with at least three layers; the
     * layer at index 2 receives the organization tint, and any other drawable type would fail the
     * cast.
     */
    private void applyProgressColor() {
        LayerDrawable progressLayer = (LayerDrawable) mBottomSheetProgress.getProgressDrawable();
        Drawable mProgressDrawable = progressLayer.getDrawable(2);
        mProgressDrawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_ATOP);
    }

    /**
     * Runs after onCreateView, so course already exists when loadCourseStructure reads it.
     * restoreDownloads reads the stored map asynchronously, and setupBottomSheet attaches the
     * adapter to the list held at that moment.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initData();
        loadCourseStructure();
        restoreDownloads();
        setupBottomSheet();
    }

    private void initData() {
        // Injection happens only when the host is a NewDetailedCourseActivity with a
        // CourseComponent; otherwise both presenters stay null and the callers that check for null
        // skip their work.
        if (getActivity() != null && getActivity() instanceof NewDetailedCourseActivity
                && getComponent(CourseComponent.class) != null) {
            getComponent(CourseComponent.class).inject(this);
            mGetCoursePresenter.setNewDetailedCourseView(this);
            mLearningQueuePresenter.setView(this);
        }

        // Each call builds fresh collections, so a second initData throws away any pending, queued
        // or filtered entries gathered before it.
        chapters = new ArrayList<>();
        pendingDownloads = new LinkedHashMap<>();
        downloadQueue = new ArrayList<>();
        downloadChapters = new ArrayList<>();

        // Tinting the shared drawable here means the tick on the last-accessed card always matches
        // the organization color.
        mCourseStatusDrawable.setColorFilter(organizationColor, PorterDuff.Mode.SRC_ATOP);
        mLastAccessedStatusImage.setImageDrawable(mCourseStatusDrawable);
    }


    private void setupToolbar() {
        mCollapsingToolbar.setContentScrimColor(organizationColor);

        ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        // setSupportActionBar above casts context, so the host must be an AppCompatActivity. The
        // collapsing layout gets a blank title, and the course name is shown through mToolbarTitle
        // instead.
        actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            mCollapsingToolbar.setTitle(" ");
            actionBar.setHomeAsUpIndicator(R.drawable.ic_overlay_back);
        }
    }

    /**
     * Horizontal list that starts empty; setUpHeader fills it through setInstructors once course
     * exists.
     */
    private void setupInstructorList() {
        mInstructorListRv.setLayoutManager(new LinearLayoutManager(getActivity(),
                LinearLayoutManager.HORIZONTAL, false));
        instructorAdapter = new CourseInstructorAdapter(context, new ArrayList<>());
        mInstructorListRv.setAdapter(instructorAdapter);
    }

    /**
     * Sets the course details into the header
     */
    private void setUpHeader() {
        // The whole header setup runs inside one try, so an exception at any step is only logged
        // and skips every step after it, including building course and choosing the enroll panel.
        try {
            if (courseMetaData != null) {
                // The logo URL wins over the image when both are set, and an https scheme is added
                // before the image is loaded.
                if (courseMetaData.image != null || courseMetaData.logoUrl != null) {
                    String courseImage = PresentationUtility.addHttpsScheme(courseMetaData.logoUrl != null ? courseMetaData.logoUrl : courseMetaData.image);
                    ImageUtil.getInstance().loadImage(context, courseImage, mCourseImage, false);
                }

                if (mCourseTitle != null && courseMetaData.name != null) {
                    mCourseTitle.setText(courseMetaData.name);
                    mToolbarTitle.setText(courseMetaData.name);
                }

                mDownloadAllBtn.setText(mDownloadAllBtnLabel);

                if (viewMode != null && viewMode.equals("course_view_download")) {
                    mVisitFullCourse.setVisibility(View.VISIBLE);
                    mVisitFullCourse.setText(mVisitFullCourseText);
                    mVisitFullCourse.setTextColor(organizationColor);
                } else {
                    mVisitFullCourse.setVisibility(View.GONE);
                }

                // The course-specific description is preferred over the general one, and both are
                // rendered as HTML. With neither, the whole ripple view is hidden, so there is
                // nothing to tap.
                if (mCourseDescription != null && (courseMetaData.savannahCourseDescription != null || courseMetaData.description != null)) {
                    if (courseMetaData.savannahCourseDescription != null) {
                        mCourseDescription.setText(Html.fromHtml(courseMetaData.savannahCourseDescription));
                    } else {
                        mCourseDescription.setText(Html.fromHtml(courseMetaData.description));
                    }
                    mCourseDescriptionRippleView.setOnRippleCompleteListener(this::onDescriptionClick);
                } else {
                    mCourseDescriptionRippleView.setVisibility(View.GONE);
                }

                // The forum entry needs the organization's forums setting and is never shown in
                // download mode.
                if (CustomTabConfigUtil.isSettingVisible(organization, "forums") && !"course_view_download".equals(viewMode)) {
                    mForumDiscussionContainer.setVisibility(View.VISIBLE);
                    mForumDiscussion.setText(mForumDiscussionText);
                } else {
                    mForumDiscussionContainer.setVisibility(View.GONE);
                }

                // course must be set here for loadCourseStructure, matchEnrolledCourse and the
                // forum click to do their work.
                course = CourseEntityDataMapper.toCourseFromMetaData(courseMetaData);

                // Instructors appear only when the list is non-empty, the organization does not
                // hide them, and the screen is not in download mode.
                if (course.instructors != null && course.instructors.size() > 0
                        && !CustomTabConfigUtil.isHideCourseInstructorEnabled(organization) && !"course_view_download".equals(viewMode)) {
                    mInstructorLabelView.setText(mInstructorLabel);
                    mInstructorContainer.setVisibility(View.VISIBLE);
                    instructorAdapter.setInstructors(course.instructors);
                } else {
                    mInstructorContainer.setVisibility(View.GONE);
                }
                // The status comparison ignores case, so Completed and completed both mark the
                // course finished.
                if ("Completed".equalsIgnoreCase(courseMetaData.status)) {
                    courseFinished = true;
                    mCourseCompletionContainer.setVisibility(View.VISIBLE);
                    mCourseCompletionText.setText(mCourseCompletedLabel);
                }

                // A course whose end date has passed has its downloaded files deleted and its
                // content hidden, and shows the ended label. Example: an end date one day ago is
                // less than the current time, so this branch runs on every header setup for that
                // course.
                if (courseMetaData.endDate != null && DateTimeUtil.getTimeInMilliSeconds(courseMetaData.endDate) < System.currentTimeMillis()) {
                    // If the course was ended we still show a completed state.
                    CourseUtil.deleteDownloadedFiles(context, courseId);
                    courseFinished = true;
                    mDetailedCourseContainer.setVisibility(View.GONE);
                    mCourseCompletionContainer.setVisibility(View.VISIBLE);
                    mCourseCompletionText.setText(mCourseEndedLabel);
                }

                // The enroll panel appears only for a course that is neither enrolled nor
                // finished, so an ended course never offers enrollment.
                if (!courseMetaData.isUserEnrolled && !courseFinished) {
                    // If the course is neither finished nor enrolled we let the user enroll.
                    mCourseEnrollContainer.setVisibility(View.VISIBLE);
                    mDetailedCourseContainer.setVisibility(View.GONE);
                    showEnrollView();
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in setUpHeader: " + e);
            }
        }
    }


    /**
     * Tap handler for the description ripple; the listener handles opening the full description.
     */
    private void onDescriptionClick(RippleView rippleView) {
        if (listener != null) {
            listener.onDescriptionClicked();
        }
    }

    /**
     * Download-all stays disabled until enrollCourse succeeds and enables it again.
     */
    private void showEnrollView() {
        mCourseEnrollContainer.setVisibility(View.VISIBLE);
        mDownloadAllBtn.setEnabled(false);
        mPrimaryEnrollTextView.setText(mCourseEnrollTextPrimary);
        mSecondaryEnrollTextView.setText(mCourseEnrollTextSecondary);
        mSecondaryEnrollTextView.setTextColor(organizationColor);
        mEnrollButton.setText(mEnrollButtonText);
        mEnrollButton.setBackgroundColor(organizationColor);
    }

    /**
     * Load course state and make refresh and api call to connect the content for this course
     */

    private void loadCourseStructure() {
        // Chooses between the cached structure and the presenter. If a cached structure exists, no
        // reload is forced and the user is enrolled, it renders right away. Otherwise, with a user
        // and an enrolled course it fetches the structure, and on a load that is not forced it
        // also fetches block progress. If the course is not enrolled and a reload was forced, it
        // only stops the spinner. An unenrolled course without a forced reload does nothing.
        courseStructure = course != null ? course.courseStructure : null;

        if (courseStructure == null || forceReload || courseMetaData == null || !courseMetaData.isUserEnrolled) {
            if (user != null && courseMetaData != null && courseMetaData.isUserEnrolled) {
                if (mGetCoursePresenter != null) {
                    mGetCoursePresenter.fetchCourseStructure(apiEndpoint, courseMetaData.savannahCourseId, forceReload, user.uid);
                    if (!forceReload) {
                        mGetCoursePresenter.fetchCourseBlockProgress(apiEndpoint, courseMetaData.savannahCourseId, user.uid);
                    }
                }
            } else if (forceReload) {
                hideRefreshing();
            }
        } else {
            // Course structure is already available: render the chapters right away.
            renderChapters(courseStructure.chapters);
            // Called only after chapters are rendered, because resolving the last accessed item
            // walks the course structure.
            loadLastAccessed();
        }
    }


    /**
     * The queue loads only while the metadata id equals savannahCourseId and the user is enrolled.
     * Example: with id 42 and savannahCourseId 42 it loads, but once matchEnrolledCourse copies a
     * different id, say 7, later calls skip it.
     */
    private void loadLearningQueue() {

        if (mLearningQueuePresenter != null && user != null && courseMetaData != null &&
                courseMetaData.id == courseMetaData.savannahCourseId && courseMetaData.isUserEnrolled) {
            mLearningQueuePresenter.loadCourses(user.uid, user.id, true, apiEndpoint);
        }
    }

    /**
     * Learning-queue callback. The enrolled list is searched first and the teaching list only when
     * it has no match. The completed list is always searched, so a match there overwrites an id
     * taken from the other lists.
     */
    @Override
    public void showCourseTypes(CourseTypes courseTypes) {
        if (courseTypes != null) {
            boolean isUnEnrolledCourse = courseTypes.enrolledCoursesList == null || courseTypes.enrolledCoursesList.size() == 0
                    || !matchEnrolledCourse(courseTypes.enrolledCoursesList);
            if (isUnEnrolledCourse && courseTypes.teachingCoursesList != null && courseTypes.teachingCoursesList.size() > 0) {
                matchEnrolledCourse(courseTypes.teachingCoursesList);
            }

            if (courseTypes.completedCoursesList != null && courseTypes.completedCoursesList.size() > 0) {
                matchEnrolledCourse(courseTypes.completedCoursesList);
            }
        }
    }

    /**
     * Matches on savannahCourseId and copies the matching entry's id into both courseMetaData and
     * course; the first match ends the search. It returns false when either local object is
     * missing.
     */
    private boolean matchEnrolledCourse(List<CourseMetaData> courseMetaDataList) {

        boolean isMatched = false;

        for (CourseMetaData courseMetaDataItem : courseMetaDataList) {
            if (courseMetaDataItem != null && (courseMetaData != null && course != null
                    && courseMetaDataItem.savannahCourseId == courseMetaData.savannahCourseId)) {
                isMatched = true;
                courseMetaData.id = courseMetaDataItem.id;
                course.id = courseMetaDataItem.id;
                break;
            }
        }

        return isMatched;
    }

    /**
     * Presenter callback with the server's last visited module. The id of the resolved item is
     * cached through PresentationUtility, so later loadLastAccessed calls read it locally instead
     * of asking the server.
     */
    @Override
    public void showLastAccessedItem(LastAccessedCourseItem lastAccessedCourseItem) {
        selectLastAccessedItem(lastAccessedCourseItem.lastVisitedModuleId, true);

        if (lastAccessedItem != null) {
            updateLastAccessedView();
            PresentationUtility.saveLastAccessedTask(context, courseId, lastAccessedItem.id);
        }
    }

    /**
     * The id may name a sequential or a content item. With setScreenOpenedTime true, a sequential
     * with that id selects the first item of its first vertical and stops scanning that chapter.
     * Other sequentials, and all of them when the flag is false, have their items compared one by
     * one. The inner break only leaves the current vertical, so scanning goes on and the last
     * match found wins. With no match the previous selection stays.
     */
    private void selectLastAccessedItem(String lastVisitedModuleId, boolean setScreenOpenedTime) {
        if (courseStructure != null && courseStructure.chapters != null) {
            for (CourseChapter chapterItem : course.courseStructure.chapters) {
                if (chapterItem != null) {
                    List<CourseSequential> chapterSequentialsList = chapterItem.sequentials;
                    if (chapterSequentialsList != null) {
                        for (CourseSequential sequentialItem : chapterSequentialsList) {
                            if (sequentialItem != null && sequentialItem.id.equals(lastVisitedModuleId)
                                    && (setScreenOpenedTime)) {
                                List<CourseVertical> courseVerticalList = sequentialItem.verticals;
                                if (courseVerticalList != null && courseVerticalList.size() > 0) {
                                    CourseVertical courseVertical = courseVerticalList.get(0);
                                    if (courseVertical != null && courseVertical.contentItems != null
                                            && courseVertical.contentItems.size() > 0) {

                                        lastAccessedItem = courseVertical.contentItems.get(0);
                                        lastAccessedSequential = sequentialItem;
                                        lastAccessedChapter = chapterItem;
                                    }
                                }
                                break;
                            } else if (sequentialItem != null) {
                                List<CourseVertical> verticalList = sequentialItem.verticals;
                                if (verticalList != null && verticalList.size() > 0) {
                                    for (CourseVertical verticalItem : verticalList) {
                                        List<CourseContentItem> verticalContentItemsList = verticalItem.contentItems;
                                        if (verticalContentItemsList != null && verticalContentItemsList.size() > 0) {
                                            for (CourseContentItem contentItem : verticalContentItemsList) {
                                                if (contentItem != null) {
                                                    if (contentItem.id != null && contentItem.id.equals(lastVisitedModuleId)) {
                                                        lastAccessedItem = contentItem;
                                                        lastAccessedSequential = sequentialItem;
                                                        lastAccessedChapter = chapterItem;
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }


    /**
     * Presenter callback. A structure with at least one chapter is stored on both the fragment and
     * course, rendered, resolved for last access and reported to the listener. A null or empty
     * structure shows the content-unavailable message without a retry button. Exceptions are only
     * logged.
     */
    @Override
    public void showCourseStructure(CourseStructure courseStructureData) {
        try {
            hideRefreshing();
            if (courseStructureData != null && courseStructureData.chapters != null && courseStructureData.chapters.size() != 0) {
                mCourseCompletionContainer.setVisibility(View.GONE);
                mDetailedCourseContainer.setVisibility(View.VISIBLE);
                courseStructure = courseStructureData;
                course.courseStructure = courseStructure;
                renderChapters(courseStructureData.chapters);
                loadLastAccessed();
                if (listener != null) {
                    listener.onCourseChanged(course);
                }
            } else {
                mRetryContainer.setVisibility(View.VISIBLE);
                mRetryButton.setVisibility(View.GONE);
                mErrorMessageView.setVisibility(View.VISIBLE);
                mErrorMessageView.setText(mContentUnavaibleMessage);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in renderCourseStructure ==>> " + e.getMessage());
            }
        }
    }

    /**
     * A completed-module report goes through updateItemStatus, which marks the item done and saves
     * the structure.
     */
    @Override
    public void showCourseCompleted(CourseCompleted courseCompleted) {
        if (courseCompleted != null) {
            updateItemStatus(courseCompleted.completedModule);
        }
    }

    /**
     * A finished course keeps its completion panel; otherwise the API error text is shown and the
     * retry button stays hidden.
     */
    @Override
    public void showEmptyState() {
        hideRefreshing();
        if (!courseFinished) {
            mRetryContainer.setVisibility(View.VISIBLE);
            mErrorMessageView.setVisibility(View.VISIBLE);
            mRetryButton.setVisibility(View.GONE);
            mErrorMessageView.setText(mRetryMessage);
        }
    }

    /**
     * renderChapters() method is used in rendering all the required Chapters
     * data for any particular course.
     * <p/>
     * it uses LinearLayoutManager with vertical orientation and call courseAdapter
     * in rendering Lectures.
     *
     * @param chapters list of CourseChapter
     */
    private void renderChapters(List<CourseChapter> chapters) {
        // With collapseChapters the list holds the same chapter objects, so their collapse flags
        // also change inside the stored structure.
        if (!collapseChapters) {
            this.chapters = chapters;
        } else {
            this.chapters = collapseAllChapters(chapters);
        }
        // Runs before the new adapter exists, so any adapter notification during this count goes
        // to the previous adapter.
        updateLectureCount(false);

        final WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        mDetailedCourseListRV.setLayoutManager(layoutManager);

        // The previous divider is removed first, so repeated renders do not stack one more line
        // under each row.
        if (courseListDivider != null) {
            mDetailedCourseListRV.removeItemDecoration(courseListDivider);
        }
        DividerItemDecoration itemDecoration = new DividerItemDecoration(mDetailedCourseListRV.getContext(), layoutManager.getOrientation());
        mDetailedCourseListRV.addItemDecoration(itemDecoration);
        courseListDivider = itemDecoration;

        mDetailedCourseListRV.setHasFixedSize(false);
        // Nested scrolling is off so the list moves with the enclosing NestedScrollView as part of
        // the page.
        mDetailedCourseListRV.setNestedScrollingEnabled(false);

        if (viewMode != null && viewMode.equals("course_view_download")) {
            // The filter replaces the item, vertical and sequential lists of the objects it
            // visits, and those same objects are reachable through this.chapters and
            // courseStructure, so they change there too.
            downloadChapters = filterDownloadedChapters(chapters);
            courseAdapter = new NewDetailedCourseAdapter(context, downloadChapters, 1, viewMode, user);
        } else {
            courseAdapter = new NewDetailedCourseAdapter(context, this.chapters, 1, viewMode, user);
        }

        courseAdapter.setListener(this);
        mDetailedCourseListRV.setAdapter(courseAdapter);
    }

    /**
     * Keeps pdf, s3 and vimeo items whose file exists at the path CourseUtil derives from the
     * course id, item id, type and URL, and drops verticals, sequentials and chapters that end up
     * empty. Example: a chapter whose only vertical holds a text item and a pdf that was never
     * downloaded is left out entirely.
     */
    private List<CourseChapter> filterDownloadedChapters(List<CourseChapter> courseChapterList) {

        List<CourseChapter> courseChapters = new ArrayList<>();

        for (CourseChapter courseChapterTemp : courseChapterList) {
            if (courseChapterTemp != null) {
                if (courseChapterTemp.sequentials != null && courseChapterTemp.sequentials.size() > 0) {
                    List<CourseSequential> courseSequentialList = new ArrayList<>();
                    for (CourseSequential courseSequentialTemp : courseChapterTemp.sequentials) {
                        if (courseSequentialTemp != null) {
                            if (courseSequentialTemp.verticals != null && courseSequentialTemp.verticals.size() > 0) {
                                List<CourseVertical> courseVerticalList = new ArrayList<>();
                                for (CourseVertical courseVerticalTemp : courseSequentialTemp.verticals) {
                                    if (courseVerticalTemp != null) {
                                        if (courseVerticalTemp.contentItems != null && courseVerticalTemp.contentItems.size() > 0) {
                                            List<CourseContentItem> contentItemList = new ArrayList<>();
                                            for (CourseContentItem courseContentItemTemp : courseVerticalTemp.contentItems) {
                                                if (courseContentItemTemp != null) {
                                                    if ("pdf".equalsIgnoreCase(courseContentItemTemp.type) ||
                                                            "s3".equalsIgnoreCase(courseContentItemTemp.type) ||
                                                            "vimeo".equalsIgnoreCase(courseContentItemTemp.type)) {

                                                        DownloadableCourseContentItem downloadableCourseContentItem = new DownloadableCourseContentItem();
                                                        downloadableCourseContentItem.courseId = courseId;
                                                        downloadableCourseContentItem.courseContentItemId = courseContentItemTemp.id;
                                                        // This path uses the hls-first URL, while
                                                        // updateLectureCount and onDownloadClick use the
                                                        // sd-first URL; the URL is one of the inputs to the
                                                        // file path.
                                                        downloadableCourseContentItem.url = getDownloadUrl(courseContentItemTemp);
                                                        downloadableCourseContentItem.type = courseContentItemTemp.type;

                                                        String downloadedFilePath = CourseUtil.getDownloadedFilePath(context, courseId, downloadableCourseContentItem.courseContentItemId,
                                                                downloadableCourseContentItem.type, downloadableCourseContentItem.url);
                                                        File file = new File(downloadedFilePath);

                                                        if (file.exists()) {
                                                            contentItemList.add(courseContentItemTemp);
                                                        }
                                                    }
                                                }
                                            }

                                            courseVerticalTemp.contentItems = contentItemList;
                                            if (courseVerticalTemp.contentItems.size() > 0) {
                                                courseVerticalList.add(courseVerticalTemp);
                                            }
                                        }
                                    }
                                }

                                if (courseVerticalList.size() > 0) {
                                    courseSequentialTemp.verticals = courseVerticalList;
                                    courseSequentialList.add(courseSequentialTemp);
                                }
                            }
                        }
                    }

                    if (courseSequentialList.size() > 0) {
                        courseChapterTemp.sequentials = courseSequentialList;
                        courseChapters.add(courseChapterTemp);
                    }
                }
            }
        }

        return courseChapters;
    }

    /**
     * With false it counts items and refreshes the header and the download-all button. With true
     * it also puts every downloadable item that has no file and is not already active into
     * pendingDownloads, marked In Queue at progress 0, and leaves the header text alone. Every
     * item, null ones included, adds one to lectureCountTotal.
     */
    private void updateLectureCount(boolean customizeDownloads) {

        lectureCountTotal = 0;
        // Only a downloadable item that has no file and is not active clears this flag, so a
        // course with no pdf, s3 or vimeo items counts as fully downloaded and never shows the
        // download-all button.
        boolean allDownloaded = true;

        if (chapters != null && chapters.size() > 0) {
            for (CourseChapter chapter : chapters) {
                if (chapter != null) {
                    if (chapter.sequentials != null && chapter.sequentials.size() > 0) {
                        for (CourseSequential sequential : chapter.sequentials) {
                            if (sequential != null) {
                                if (sequential.verticals != null && sequential.verticals.size() > 0) {
                                    for (CourseVertical vertical : sequential.verticals) {
                                        if (vertical != null) {
                                            if (vertical.contentItems != null && vertical.contentItems.size() > 0) {
                                                for (CourseContentItem item : vertical.contentItems) {
                                                    lectureCountTotal++;
                                                    if (item != null && ("pdf".equalsIgnoreCase(item.type)
                                                            || "s3".equalsIgnoreCase(item.type)
                                                            || "vimeo".equalsIgnoreCase(item.type))) {

                                                        DownloadableCourseContentItem downloadableCourseContentItem = new DownloadableCourseContentItem();
                                                        downloadableCourseContentItem.courseId = courseId;
                                                        downloadableCourseContentItem.courseContentItemId = item.id;
                                                        downloadableCourseContentItem.url = getSdFirstUrl(item);
                                                        downloadableCourseContentItem.type = item.type;
                                                        downloadableCourseContentItem.courseContentName = item.name;

                                                        // Items already in the stored map are flagged as
                                                        // downloading, and those still In Queue show
                                                        // progress 0. The service check runs once for every
                                                        // downloadable item.
                                                        if (isServiceRunning(NewDownloadService.class) && activeDownloads != null) {
                                                            if (activeDownloads.get(courseId + "_" + item.id) != null) {
                                                                DownloadableCourseContentItem temp = activeDownloads.get(courseId + "_" + item.id);

                                                                if (temp != null && temp.downloadStatus != null && temp.downloadStatus.equals("In Queue")) {
                                                                    item.progress = 0;
                                                                }
                                                                item.isDownloading = true;
                                                            }
                                                        }

                                                        String downloadedFilePath = CourseUtil.getDownloadedFilePath(context, courseId, downloadableCourseContentItem.courseContentItemId,
                                                                downloadableCourseContentItem.type, downloadableCourseContentItem.url);
                                                        File file = new File(downloadedFilePath);
                                                        if (!file.exists()) {
                                                            // An item already in activeDownloads is neither
                                                            // counted as missing nor queued again.
                                                            if (!isItemDownloading(downloadableCourseContentItem.courseContentItemId)) {
                                                                allDownloaded = false;
                                                                if (customizeDownloads) {
                                                                    item.isDownloading = true;
                                                                    item.progress = 0;
                                                                    downloadableCourseContentItem.downloadStatus = "In Queue";
                                                                    // The key format matches the one used by
                                                                    // isItemDownloading, cancelDownload and
                                                                    // queueDownload. Example: courseId 12 and item abc
                                                                    // give 12_abc, and a duplicate key replaces the
                                                                    // earlier entry.
                                                                    pendingDownloads.put(courseId + "_" + downloadableCourseContentItem.courseContentItemId, downloadableCourseContentItem);
                                                                    if (courseAdapter != null) {
                                                                        courseAdapter.onSwipeComplete();
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Header text changes only on a counting pass, so a download-all pass keeps the previous
        // label.
        if (!customizeDownloads) {
            if (lectureCountTotal == 0 || courseFinished) {
                mLectureCountContainer.setVisibility(View.GONE);
            } else {
                mLectureCountContainer.setVisibility(View.VISIBLE);

                if (viewMode != null && viewMode.equals("course_view_download")) {
                    // Download mode shows the downloaded count against the total, followed by a
                    // size. Example: a stored lecturesCount of 3 and a total of 10 put 3, the
                    // separator and 10 into the format, then append the formatted lecturesSize.
                    CourseMetaData downloadableCourseMetaData = CourseUtil.populateCourseMetaData(context, courseId, courseMetaData);
                    String lectures = downloadableCourseMetaData.lecturesCount + mLectureCountSeparator + lectureCountTotal;
                    String lectureCountFormatted = String.format(mLectureCountText, lectures + " ");
                    lectureCountFormatted += " | " + CourseUtil.formatFileSize(downloadableCourseMetaData.lecturesSize, context);
                    mLectureCount.setText(lectureCountFormatted);
                } else {
                    mLectureCount.setText(String.format(mLectureCountText, lectureCountTotal));
                }
            }
        }

        // The button appears only when something is missing, on a counting pass, outside download
        // mode; a download-all pass always hides it.
        if (!allDownloaded && !customizeDownloads && (viewMode == null || !viewMode.equals("course_view_download"))) {
            mDownloadAllBtn.setVisibility(View.VISIBLE);
            mDownloadProgressContainerRL.setVisibility(View.GONE);
        } else {
            mDownloadAllBtn.setVisibility(View.GONE);
        }
    }

    /**
     * True only when the stored map, as last read, holds courseId_itemId for this item; before any
     * read it is false.
     */
    private boolean isItemDownloading(String courseContentItemId) {
        return activeDownloads != null && activeDownloads.get(courseId + "_" + courseContentItemId) != null;
    }

    /**
     * Priority order is hls, sd, the first pdf, the student view URL and then the video URL; it
     * returns null when none is present or the item is null.
     */
    private String getDownloadUrl(CourseContentItem item) {
        String url = null;
        if (item != null) {
            if (item.urls != null && item.urls.hls != null) {
                url = item.urls.hls;
            } else if (item.urls != null && item.urls.sd != null) {
                url = item.urls.sd;
            } else if (item.pdfs != null && item.pdfs.size() > 0) {
                url = item.pdfs.get(0);
            } else if (item.studentViewUrl != null) {
                url = item.studentViewUrl;
            } else if (item.videoUrl != null) {
                url = item.videoUrl;
            }
        }

        return url;
    }

    /**
     * Same fallback chain as getDownloadUrl except that sd is tried before hls, so an item with
     * both gives a different URL here.
     */
    private String getSdFirstUrl(CourseContentItem item) {
        String url = null;
        if (item != null) {
            if (item.urls != null && item.urls.sd != null) {
                url = item.urls.sd;
            } else if (item.urls != null && item.urls.hls != null) {
                url = item.urls.hls;
            } else if (item.pdfs != null && item.pdfs.size() > 0) {
                url = item.pdfs.get(0);
            } else if (item.studentViewUrl != null) {
                url = item.studentViewUrl;
            } else if (item.videoUrl != null) {
                url = item.videoUrl;
            }
        }

        return url;
    }

    /**
     * Runs only while the service is running, for example when returning to a screen with
     * downloads in progress. A non-empty stored map shows the sheet, becomes activeDownloads, and
     * rebuilds downloadQueue from its values in map order. Errors are ignored.
     */
    private void restoreDownloads() {
        if (isServiceRunning(NewDownloadService.class) && user != null && sessionManager != null) {
            sessionManager.getContentItems(new SingleSubscriber<Map<String, DownloadableCourseContentItem>>() {
                @Override
                public void onSuccess(Map<String, DownloadableCourseContentItem> contentItemHashMap) {
                    if (contentItemHashMap != null && contentItemHashMap.size() > 0) {

                        activeDownloads = contentItemHashMap;
                        mCourseBottomSheetContainer.setVisibility(View.VISIBLE);
                        downloadQueue = new ArrayList<>(activeDownloads.values());
                        updateDownloadIndex(activeDownloads);
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, "content_item_download_key_" + user.uid);
        }
    }

    /**
     * Creates a new adapter each time; refreshDownloadProgress calls it after every merge, so the
     * sheet always shows the list downloadQueue currently refers to.
     */
    private void setupBottomSheet() {
        mBottomSheetRv.setVisibility(View.VISIBLE);
        mBottomSheetRv.setLayoutManager(new LinearLayoutManager(context));
        bottomSheetAdapter = new DownloadBottomSheetAdapter(context, downloadQueue, user);
        bottomSheetAdapter.setListener(bottomSheetListener);
        mBottomSheetRv.setAdapter(bottomSheetAdapter);
    }

    /**
     * Asks for the stored item with status In Progress and counts its position among entries that
     * are not Failed, in map order, including the item itself. Example: Completed, Failed, In
     * Progress gives an index of 2 out of a total of 3. Entries with a null status are also
     * skipped, and if the active item is missing the index ends at the number of counted entries.
     */
    private void updateDownloadIndex(Map<String, DownloadableCourseContentItem> contentItemHashMap) {
        if (sessionManager != null && user != null) {
            sessionManager.getContentItem(new SingleSubscriber<DownloadableCourseContentItem>() {
                @Override
                public void onSuccess(DownloadableCourseContentItem activeDownloadItem) {
                    if (activeDownloadItem != null && contentItemHashMap != null) {
                        currentDownloadIndex = 0;
                        mBottomSheetContentItemName.setText(activeDownloadItem.courseContentName);
                        totalDownloadCount = contentItemHashMap.size();
                        mTotalDownloadCountTextView.setText(String.valueOf(totalDownloadCount));

                        for (Map.Entry<String, DownloadableCourseContentItem> entry : contentItemHashMap.entrySet()) {
                            DownloadableCourseContentItem item = entry.getValue();

                            if (item != null && item.downloadStatus != null &&
                                    !item.downloadStatus.equals("Failed")) {
                                currentDownloadIndex++;
                                if (item.courseContentItemId != null
                                        && item.courseContentItemId.equals(activeDownloadItem.courseContentItemId)) {
                                    break;
                                }
                            }
                        }
                        mCurrentDownloadFileIndexTextView.setText(String.valueOf(currentDownloadIndex));
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, "content_item_download_key_" + user.uid, "In Progress");
        }
    }

    // Download progress indicator
    @OnClick(R.id.download_all_btn)
    void onDownloadButtonClick() {
        // Needs a connection. It hides the button, gathers every missing item into
        // pendingDownloads, and saves them under the user's key. After the save it starts the
        // service if it is not running, or otherwise merges the stored map into the sheet.
        if (SystemUtil.isInternetAvailable(context)) {
            mDownloadAllBtn.setVisibility(View.GONE);
            // Besides queuing, this pass flags the items as downloading so the list shows them as
            // queued before the service reports.
            updateLectureCount(true);
            if (user != null && sessionManager != null) {

                sessionManager.saveContentItems(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        if (!isServiceRunning(NewDownloadService.class)) {
                            startDownloadService();
                        } else {
                            refreshDownloadProgress();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) {
                            Timber.d("inside onError : " + error.toString());
                        }
                    }
                }, pendingDownloads, "content_item_download_key_" + user.uid);
            }
        } else {
            showNetworkSnackBar();
        }
    }

    /**
     * Hides the progress ring and recounts before asking the service to cancel everything. Items
     * stay flagged as downloading until their cancel broadcasts arrive.
     */
    @OnClick(R.id.download_all_close)
    void onCloseAllDownloadClick() {
        mDownloadProgressContainerRL.setVisibility(View.GONE);
        updateLectureCount(false);
        Intent intent = new Intent(NewDownloadService.ACTION_CANCEL_DOWNLOAD);
        intent.putExtra("result_status", "cancel_all");
        context.sendBroadcast(intent);
    }

    /**
     * Starts the service with the stored item whose status is In Queue, plus the user uid. If no
     * queued item is returned, the service is not started and the sheet stays as it was.
     */
    private void startDownloadService() {
        if (user != null && sessionManager != null) {
            sessionManager.getContentItem(new SingleSubscriber<DownloadableCourseContentItem>() {
                @Override
                public void onSuccess(DownloadableCourseContentItem contentItem) {
                    if (contentItem != null) {

                        mCourseBottomSheetContainer.setVisibility(View.VISIBLE);
                        // The summary panel is hidden and the title and name are shown again,
                        // undoing what showDownloadStatus did at the end of an earlier batch.
                        mDownloadStatusContainer.setVisibility(View.GONE);
                        mBottomSheetTitleContainer.setVisibility(View.VISIBLE);
                        mBottomSheetContentItemName.setVisibility(View.VISIBLE);

                        Intent mIntent = new Intent(context, NewDownloadService.class);
                        mIntent.putExtra("downloadable_contents", contentItem);
                        mIntent.putExtra("user_id", user.uid);
                        context.startService(mIntent);
                        // Reads the stored map right after starting, so the sheet's total and rows
                        // match the new batch.
                        refreshDownloadProgress();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside onError : " + error);
                    }
                }
            }, "content_item_download_key_" + user.uid, "In Queue");
        }
    }

    /**
     * Does nothing until lastAccessedItem has been resolved.
     */
    @OnClick(R.id.last_accessed_container)
    void onLastAccessedItemClicked() {
        if (listener != null && lastAccessedItem != null) {
            listener.onContentItemOpened(lastAccessedItem);
        }
    }

    /**
     * Relies on bottomSheetExpanded, which the sheet callback sets, rather than reading the
     * behavior's current state.
     */
    @OnClick(R.id.bottom_sheet_title_container)
    void onBottomSheetClick() {
        if (!bottomSheetExpanded) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        } else {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        }
    }

    /**
     * Only offered in download mode, where setUpHeader shows this link.
     */
    @OnClick(R.id.visit_full_course)
    void onVisitFullCourseClick() {
        if (listener != null) {
            listener.onVisitFullCourseClicked();
        }
    }

    /**
     * The state argument describes the bottom sheet, and the app bar goes the opposite way: an
     * expanded sheet closes the bar and a collapsed one reopens it. The listener receives the
     * sheet's expanded flag unchanged.
     */
    void setAppBarExpanded(boolean expanded, int state) {
        if (state == BottomSheetBehavior.STATE_EXPANDED) {
            mAppBarLayout.setExpanded(false);
        } else {
            mAppBarLayout.setExpanded(true);
        }

        if (listener != null) {
            listener.onAppBarStateChanged(expanded);
        }
    }

    /**
     * Re-reads the stored map, updates the total, replaces activeDownloads, merges the entries
     * into downloadQueue and rebuilds the sheet adapter. The current index is shown as it is, not
     * recomputed.
     */
    private void refreshDownloadProgress() {
        if (user != null && sessionManager != null) {
            sessionManager.getContentItems(new SingleSubscriber<Map<String, DownloadableCourseContentItem>>() {
                @Override
                public void onSuccess(Map<String, DownloadableCourseContentItem> downloadingContentItemList) {
                    if (downloadingContentItemList != null) {
                        mTotalDownloadCountTextView.setText(String.valueOf(downloadingContentItemList.size()));
                        totalDownloadCount = downloadingContentItemList.size();
                        activeDownloads = downloadingContentItemList;
                        mCurrentDownloadFileIndexTextView.setText(String.valueOf(currentDownloadIndex));
                        mergeDownloads(activeDownloads);
                        setupBottomSheet();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside onError : " + error);
                    }
                }
            }, "content_item_download_key_" + user.uid);
        }
    }

    /**
     * For each stored entry, the first queue row with the same item id takes its status and
     * progress, and an entry without a match is appended. Rows missing from the stored map stay in
     * the queue. The cost grows with stored entries times rows.
     */
    private void mergeDownloads(Map<String, DownloadableCourseContentItem> dbMap) {
        if (downloadQueue != null) {
            for (Map.Entry<String, DownloadableCourseContentItem> entry : dbMap.entrySet()) {
                DownloadableCourseContentItem itemFromDb = entry.getValue();
                boolean isMatched = false;
                for (DownloadableCourseContentItem itemFromList : downloadQueue) {
                    if (itemFromDb.courseContentItemId != null &&
                            itemFromList.courseContentItemId != null &&
                            itemFromDb.courseContentItemId.equals(itemFromList.courseContentItemId)) {

                        isMatched = true;
                        itemFromList.downloadStatus = itemFromDb.downloadStatus;
                        itemFromList.progress = itemFromDb.progress;
                        break;
                    }
                }

                if (!isMatched) {
                    downloadQueue.add(itemFromDb);
                }
            }
        }

        if (bottomSheetAdapter != null) {
            bottomSheetAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Called on download_start, so every file's bar begins at 0 regardless of where the previous
     * file stopped.
     */
    private void resetDownloadProgress(DownloadableCourseContentItem activeDownloadItem) {
        mBottomSheetProgress.setProgress(0);
        mDownloadPercentage.setText(0 + "%)");
        mBottomSheetContentItemName.setText(activeDownloadItem.courseContentName);
    }

    /**
     * Updates only the first row with this id and notifies just that position. The strings written
     * here are In Progress, Completed and Failed, while queueDownload and the download-all pass
     * write In Queue.
     */
    private void setItemStatus(String courseContentItemId, String downloadState) {
        if (downloadQueue != null) {
            for (DownloadableCourseContentItem item : downloadQueue) {
                if (item != null && courseContentItemId.equals(item.courseContentItemId)) {
                    int updateIndex = downloadQueue.indexOf(item);
                    item.downloadStatus = downloadState;
                    if (bottomSheetAdapter != null) {
                        bottomSheetAdapter.notifyItemChanged(updateIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * Each complete broadcast adds one. Example: starting from 1, two finished files make the
     * sheet show 3.
     */
    private void incrementCompletedCount() {
        currentDownloadIndex++;
        mCurrentDownloadFileIndexTextView.setText(String.valueOf(currentDownloadIndex));
    }

    /**
     * With downloading true only the item with the matching id changes, and progress -1 means
     * stop: the flag is cleared and progress returns to 0. With false every item in chapters is
     * cleared, and the lecture count is recomputed, which can bring back the download-all button.
     */
    private void updateItemDownloadState(DownloadableCourseContentItem downloadableItem, boolean downloading) {

        if (chapters != null && chapters.size() > 0) {
            for (CourseChapter chapter : chapters) {
                if (chapter != null) {
                    if (chapter.sequentials != null && chapter.sequentials.size() > 0) {
                        for (CourseSequential sequential : chapter.sequentials) {
                            if (sequential != null) {
                                if (sequential.verticals != null && sequential.verticals.size() > 0) {
                                    for (CourseVertical courseVertical : sequential.verticals) {
                                        if (courseVertical != null) {
                                            if (courseVertical.contentItems != null && courseVertical.contentItems.size() > 0) {
                                                for (CourseContentItem item : courseVertical.contentItems) {

                                                    if (downloading) {
                                                        if (item.id != null && downloadableItem.courseContentItemId != null
                                                                && item.id.equals(downloadableItem.courseContentItemId)) {
                                                            if (downloadableItem.progress == -1) {
                                                                item.isDownloading = false;
                                                                item.progress = 0;
                                                            } else {
                                                                item.isDownloading = true;
                                                                item.progress = downloadableItem.progress;
                                                            }
                                                        }
                                                    } else {
                                                        item.isDownloading = false;
                                                        item.progress = 0;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (courseAdapter != null) {
            courseAdapter.onSwipeComplete();
        }

        if (!downloading) {
            updateLectureCount(false);
        }
    }

    /**
     * Mirrors the service's progress into the first matching queue row and refreshes only that row
     * in the sheet.
     */
    private void updateItemProgress(DownloadableCourseContentItem downloadableItem) {
        if (downloadQueue != null) {
            for (DownloadableCourseContentItem item : downloadQueue) {
                if (item != null && downloadableItem != null && item.courseContentItemId != null
                        && item.courseContentItemId.equals(downloadableItem.courseContentItemId)) {
                    int updateIndex = downloadQueue.indexOf(item);
                    item.progress = downloadableItem.progress;
                    if (bottomSheetAdapter != null) {
                        bottomSheetAdapter.notifyItemChanged(updateIndex);
                    }
                    break;
                }
            }
        }
    }

    /**
     * If the stored map held this item, the download-all button returns. The stored entry is then
     * deleted under courseId_itemId, and on success the sheet re-reads the map and drops the row.
     * Failures are silent.
     */
    private void cancelDownload(DownloadableCourseContentItem courseItem) {
        try {
            if (activeDownloads != null && activeDownloads.get(courseItem.courseId + "_" + courseItem.courseContentItemId) != null) {
                mDownloadAllBtn.setVisibility(View.VISIBLE);
            }

            if (sessionManager != null && user != null) {
                sessionManager.deleteContentItem(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isDeleted) {
                        refreshDownloadProgress();
                        removeDownloadItem(courseItem);
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }, courseId + "_" + courseItem.courseContentItemId, "content_item_download_key_" + user.uid);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Removes the first row with the same item id and notifies the adapter of that position.
     */
    private void removeDownloadItem(DownloadableCourseContentItem item) {
        if (downloadQueue != null) {
            for (DownloadableCourseContentItem downloadItem : downloadQueue) {
                if (downloadItem.courseContentItemId != null &&
                        downloadItem.courseContentItemId.equals(item.courseContentItemId)) {
                    int updateIndex = downloadQueue.indexOf(downloadItem);
                    downloadQueue.remove(updateIndex);

                    if (bottomSheetAdapter != null) {
                        bottomSheetAdapter.notifyItemRemoved(updateIndex);
                        break;
                    }
                }
            }
        }
    }


    /**
     * End of a batch. The name and title are swapped for the summary, the bar and index are reset,
     * and the stored map is read so the final statuses are merged and counted. The map is then
     * deleted so the next batch starts empty. Example: Completed, Completed, Failed gives 2 Items
     * Completed and 1 Items failed.
     */
    private void showDownloadStatus() {
        mBottomSheetTitleContainer.setVisibility(View.GONE);
        mBottomSheetContentItemName.setVisibility(View.GONE);
        mDownloadStatusContainer.setVisibility(View.VISIBLE);
        mBottomSheetProgress.setProgress(0);

        currentDownloadIndex = 1;

        if (sessionManager != null && user != null) {
            sessionManager.getContentItems(new SingleSubscriber<Map<String, DownloadableCourseContentItem>>() {
                @Override
                public void onSuccess(Map<String, DownloadableCourseContentItem> dbDownloadList) {
                    if (dbDownloadList != null) {
                        activeDownloads = dbDownloadList;
                        mergeDownloads(activeDownloads);
                        String completedFileCount = countCompleted(activeDownloads) + " Items Completed";
                        String failedFileCount = countFailed(activeDownloads) + " Items failed";

                        mCompletedDownloadTextView.setText(completedFileCount);
                        mFailedDownloadTextView.setText(failedFileCount);
                        clearDownloadStatus();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside showDownloadStatusContainer Error : " + error);
                    }
                }
            }, "content_item_download_key_" + user.uid);
        }
    }

    /**
     * Counts entries whose status equals Completed exactly; case matters here, unlike the course
     * status check in setUpHeader.
     */
    private int countCompleted(Map<String, DownloadableCourseContentItem> dbDownloadList) {
        int count = 0;

        if (dbDownloadList != null) {
            for (Map.Entry<String, DownloadableCourseContentItem> entry : dbDownloadList.entrySet()) {

                DownloadableCourseContentItem item = entry.getValue();
                if (item != null && item.downloadStatus != null && item.downloadStatus.equals("Completed")) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * Counts entries whose status equals Failed exactly; a null map or null statuses add nothing.
     */
    private int countFailed(Map<String, DownloadableCourseContentItem> dbDownloadList) {
        int failedCount = 0;

        if (dbDownloadList != null) {
            for (Map.Entry<String, DownloadableCourseContentItem> entry : dbDownloadList.entrySet()) {

                DownloadableCourseContentItem item = entry.getValue();
                if (item != null && item.downloadStatus != null && item.downloadStatus.equals("Failed")) {
                    failedCount++;
                }
            }
        }

        return failedCount;
    }

    /**
     * Deletes every stored download entry under the user's key and ignores the result. It does not
     * check sessionManager or user itself, so callers must have both.
     */
    private void clearDownloadStatus() {
        sessionManager.deleteContentItems(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {

            }

            @Override
            public void onError(Throwable error) {

            }
        }, "content_item_download_key_" + user.uid);
    }


    // end of progress view

    @OnClick(R.id.forum_discussion_container)
    void navigateToDiscussionForum() {
        // Offline with a user, the course opens only if the session manager reports stored info
        // for course.id and the user; otherwise the no-internet snackbar appears. Online, or
        // offline with no user, the else branch opens it directly. Either way course.id must be
        // positive.
        if (!EdDomainUtility.isNetworkAvailable(context) && user != null) {
            sessionManager.isCourseInfoExists(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isDeleted) {
                    if (isDeleted) {
                        if (course != null && course.id > 0) {
                            if (listener != null) {
                                listener.onCourseLoaded(course);
                            }
                        }
                    } else {
                        showErrorSnackBar();
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, course.id, user.uid);
        } else {
            if (course != null && course.id > 0) {
                if (listener != null) {
                    listener.onCourseLoaded(course);
                }
            }
        }
    }

    /**
     * Enroll button click event
     */
    @OnClick(R.id.enroll_button)
    void OnEnrollClick() {
        // The enroll button only delegates; enrollCourse does the checks and the request.
        enrollCourse();
    }

    /**
     * Method for enrolling the course
     */
    private void enrollCourse() {
        // Sends the user's email and names with savannahCourseId, and only when not yet enrolled.
        // Any synchronous exception is only logged, and a request error shows the not-enrolled
        // message.
        try {
            if (user != null && courseMetaData != null) {
                EnrollPromotionalCourseParameters enrollPromotionalCourseParameters = new EnrollPromotionalCourseParameters();
                enrollPromotionalCourseParameters.email = user.email;
                enrollPromotionalCourseParameters.firstName = user.firstName;
                enrollPromotionalCourseParameters.lastName = user.lastName;

                if (!courseMetaData.isUserEnrolled) {
                    mGetCoursePresenter.enrollPromotionalCourse(new SingleSubscriber<String>() {
                        @Override
                        public void onSuccess(String status) {
                            // The flag is flipped before the loads, so loadLearningQueue and
                            // loadCourseStructure pass their enrolled checks on this same call.
                            courseMetaData.isUserEnrolled = true;
                            loadLearningQueue();

                            // The content container replaces the enroll panel, and download-all is
                            // enabled again after showEnrollView disabled it.
                            mCourseEnrollContainer.setVisibility(View.GONE);
                            mDetailedCourseContainer.setVisibility(View.VISIBLE);
                            mDownloadAllBtn.setEnabled(true);

                            // Load Course Structure for this course
                            loadCourseStructure();
                            // updating course status into local session
                            updatePromotionalEnrollStatus(PromotionalCourseEntityDataMapper.toPromotionalCourse(courseMetaData));

                            // Update route course
                            UpdateCourseEnrollEvent updateCourseEnrollEvent = new UpdateCourseEnrollEvent();
                            updateCourseEnrollEvent.course = PromotionalCourseEntityDataMapper.toPromotionalCourse(courseMetaData);
                            // Both update events go to EventBus.getDefault() rather than the
                            // injected mEventBus.
                            EventBus.getDefault().post(updateCourseEnrollEvent);

                            // Update route my course
                            UpdateCourseEvent updateCourseEvent = new UpdateCourseEvent();
                            // The event carries the same metadata object this fragment keeps
                            // using, now with isUserEnrolled set.
                            updateCourseEvent.course = courseMetaData;
                            EventBus.getDefault().post(updateCourseEvent);
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Exception caught while Enrolling the course ==>> " + error.getMessage());
                            }
                            showError(mNotEnrollMsg);
                        }
                    }, apiEndpoint, courseMetaData.savannahCourseId, enrollPromotionalCourseParameters);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while Enrolling the course ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Updates the stored enroll status of a promotional course.
     */

    private void updatePromotionalEnrollStatus(PromotionalCourse promotionalCourse) {
        // Saves the enroll status for the user; the result is only logged.
        if (sessionManager != null && promotionalCourse != null && user != null) {
            sessionManager.savePromotionalCourse(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isEnrolled) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Promotional Course Enroll Status updated.");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Promotional Course Enroll Status update failed.");
                    }
                }
            }, promotionalCourse, user.uid);
        }
    }

    /**
     * Adapter callback that passes the tapped item to the host to open.
     */
    @Override
    public void onContentClick(CourseContentItem contentItem) {
        if (listener != null) {
            listener.onContentItemOpened(contentItem);
        }
    }

    /**
     * For an item already downloading, this sends a cancel broadcast with its id, and the
     * receiver's cancel branch updates the screen later. Otherwise it builds a download entry
     * using the sd-first URL and queues it.
     */
    @Override
    public void onDownloadClick(CourseContentItem contentItem, boolean isDownloading) {

        if (isDownloading) {
            Intent intent = new Intent(NewDownloadService.ACTION_CANCEL_DOWNLOAD);
            intent.putExtra("result_status", "cancel");
            intent.putExtra("item_id", contentItem.id);
            context.sendBroadcast(intent);
        } else {
            final DownloadableCourseContentItem downloadableCourseContentItem = new DownloadableCourseContentItem();
            downloadableCourseContentItem.courseId = courseId;
            downloadableCourseContentItem.courseContentItemId = contentItem.id;
            downloadableCourseContentItem.courseContentName = contentItem.name;
            downloadableCourseContentItem.url = getSdFirstUrl(contentItem);
            downloadableCourseContentItem.type = contentItem.type;
            queueDownload(downloadableCourseContentItem);
        }
    }

    /**
     * Marks the item In Queue at progress 0 and wraps it in a one-entry map keyed courseId_itemId.
     * When the service is not running, the clear call is issued before the save, dropping stored
     * entries from an earlier batch. After the save it starts the service or refreshes the sheet.
     */
    private void queueDownload(DownloadableCourseContentItem item) {
        item.downloadStatus = "In Queue";
        item.progress = 0;
        Map<String, DownloadableCourseContentItem> albumMap = new LinkedHashMap<>();
        albumMap.put(item.courseId + "_" + item.courseContentItemId, item);

        if (sessionManager != null && user != null) {

            if (!isServiceRunning(NewDownloadService.class)) {
                clearDownloadStatus();
            }

            sessionManager.saveContentItems(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {
                    if (!isServiceRunning(NewDownloadService.class)) {
                        startDownloadService();
                    } else {
                        refreshDownloadProgress();
                    }
                }

                @Override
                public void onError(Throwable error) {

                }
            }, albumMap, "content_item_download_key_" + user.uid);
        }
    }

    /**
     * Adapter callback; shows the same no-internet snackbar as the other paths.
     */
    @Override
    public void onNoNetwork() {
        showNetworkSnackBar();
    }

    /**
     * Returns the static id from newInstance, not courseMetaData.id, which matchEnrolledCourse may
     * have rewritten.
     */
    @Override
    public int getCourseId() {
        return courseId;
    }

    // To handle on delete click
    @Override
    public void onDeleteClick(CourseContentItem contentItem) {
        // Deletes the file at the path built from the hls-first URL and prunes the item from
        // downloadChapters. The label's count part comes from courseMetaData.lecturesCount and
        // lectureCountTotal as last computed, and its size part from the repopulated metadata.
        CourseUtil.deleteIndividualContentItem(context, courseId, contentItem.id, contentItem.type, getDownloadUrl(contentItem));
        removeContentItem(contentItem);
        CourseMetaData downloadableCourseMetaData = CourseUtil.populateCourseMetaData(context, courseId, courseMetaData);
        String lectureCountText = String.format(mLectureCountText, courseMetaData.lecturesCount + mLectureCountSeparator + lectureCountTotal);
        lectureCountText += " | " + CourseUtil.formatFileSize(downloadableCourseMetaData.lecturesSize, context);
        mLectureCount.setText(lectureCountText);
    }

    /**
     * Matches by reference, so only the exact object the adapter passed is removed. Emptiness
     * cascades upward: an empty vertical, then sequential, then chapter is removed through its
     * iterator. No chapters left finishes the host and posts delete_course_task; otherwise
     * update_downloaded_lecture_count is posted, both with courseId.
     */
    private void removeContentItem(CourseContentItem currentItem) {
        if (downloadChapters != null) {
            Iterator<CourseChapter> chapterIterator = downloadChapters.iterator();

            while (chapterIterator.hasNext()) {
                CourseChapter chapter = chapterIterator.next();
                if (chapter != null && chapter.sequentials != null) {
                    Iterator<CourseSequential> sequenceIterator = chapter.sequentials.iterator();

                    while (sequenceIterator.hasNext()) {
                        CourseSequential sequential = sequenceIterator.next();

                        if (sequential != null && sequential.verticals != null) {
                            Iterator<CourseVertical> verticalIterator = sequential.verticals.iterator();

                            while (verticalIterator.hasNext()) {
                                CourseVertical vertical = verticalIterator.next();

                                if (vertical != null && vertical.contentItems != null) {
                                    Iterator<CourseContentItem> contentItemIterator = vertical.contentItems.iterator();
                                    while (contentItemIterator.hasNext()) {
                                        CourseContentItem contentItem = contentItemIterator.next();

                                        if (currentItem == contentItem) {
                                            contentItemIterator.remove();
                                        }
                                    }

                                    if (vertical.contentItems.size() < 1) {
                                        verticalIterator.remove();
                                    }
                                }
                            }

                            if (sequential.verticals.size() < 1) {
                                sequenceIterator.remove();
                            }
                        }
                    }

                    if (chapter.sequentials.size() < 1) {
                        chapterIterator.remove();
                    }
                }
            }

            if (courseAdapter != null) {
                courseAdapter.onSwipeComplete();
            }

            // Finishing requires the context to be an Activity; the event is posted after finish
            // so other screens can drop the course.
            if (downloadChapters.size() == 0) {
                ((Activity) context).finish();
                EventBus eventbus = EventBus.getDefault();
                TaskUpdateEvent event = new TaskUpdateEvent();
                event.success = true;
                event.taskType = "delete_course_task";
                event.courseId = courseId;
                eventbus.post(event);
            } else {
                EventBus eventbus = EventBus.getDefault();
                TaskUpdateEvent event = new TaskUpdateEvent();
                event.success = true;
                event.taskType = "update_downloaded_lecture_count";
                event.courseId = courseId;
                eventbus.post(event);
            }
        }
    }

    //region Fetch Last Accessed
    private void loadLastAccessed() {
        // A locally cached id is resolved without a network call. Only when none is cached does
        // the presenter fetch one, and the answer arrives in showLastAccessedItem. That branch
        // uses the presenter, courseMetaData and user without null checks.
        String lastAccessedCourse = PresentationUtility.getLastAccessId(context, courseId);

        if (lastAccessedCourse == null) {
            mGetCoursePresenter.fetchLastAccessedCourseItem(apiEndpoint, courseMetaData.savannahCourseId, user.uid, forceReload);
        } else {
            selectLastAccessedItem(lastAccessedCourse, false);
            if (lastAccessedItem != null) {
                updateLastAccessedView();
            }
        }
    }

    /**
     * Download mode always hides the card. Otherwise the module line ends up showing chapter :
     * sequential, the unit line shows the item name or falls back to its type, and the tick
     * appears when the status equals completedStatus, ignoring case.
     */
    private void updateLastAccessedView() {
        if (viewMode != null && viewMode.equals("course_view_download")) {
            mLastAccessedCourseContainer.setVisibility(View.GONE);
        } else {
            mLastAccessedCourseContainer.setVisibility(View.VISIBLE);
            if (lastAccessedItem.name != null && !lastAccessedItem.name.isEmpty()) {
                mLastAccessedModuleName.setText(lastAccessedItem.name);
            } else if (lastAccessedItem.type != null) {
                mLastAccessedModuleName.setText(lastAccessedItem.type);
            }
            mLastAccessedModuleName.setText(lastAccessedChapter.name + " : " + lastAccessedSequential.name);

            if (lastAccessedItem.name != null && !lastAccessedItem.name.isEmpty()) {
                mLastAccessedCourseUnit.setText(lastAccessedItem.name);
            } else if (lastAccessedItem.type != null) {
                mLastAccessedCourseUnit.setText(lastAccessedItem.type);
            }

            if (EdDataConstant.completedStatus.equalsIgnoreCase(lastAccessedItem.status)) {
                mLastAccessedStatusImage.setVisibility(View.VISIBLE);
            } else {
                mLastAccessedStatusImage.setVisibility(View.GONE);
            }
            setLastAccessedIcon(lastAccessedItem);
        }
    }
    //endregion

    private void setLastAccessedIcon(CourseContentItem lastAccessedCourseItem) {
        // text and html show the text icon and pdf the pdf icon, all with the reading label.
        // youtube, vimeo, brightcove and s3 show the video icon with the watching label. Every
        // other type shows the assessment icon with the reading label. A null type leaves the
        // previous icon and label.
        if (lastAccessedCourseItem.type != null) {
            if (lastAccessedCourseItem.type.equalsIgnoreCase("text")) {
                mLastAccessedImage.setImageResource(R.drawable.course_text_icon_new);
                mLastAccessedTitle.setText(mLastAccessLabelReading);
            } else if (lastAccessedCourseItem.type.equalsIgnoreCase("html")) {
                mLastAccessedImage.setImageResource(R.drawable.course_text_icon_new);
                mLastAccessedTitle.setText(mLastAccessLabelReading);
            } else if (lastAccessedCourseItem.type.equalsIgnoreCase("pdf")) {
                mLastAccessedImage.setImageResource(R.drawable.course_pdf_icon_new);
                mLastAccessedTitle.setText(mLastAccessLabelReading);
            } else if (lastAccessedCourseItem.type.equalsIgnoreCase("youtube")
                    || lastAccessedCourseItem.type.equalsIgnoreCase("vimeo")
                    || lastAccessedCourseItem.type.equalsIgnoreCase("brightcove")
                    || lastAccessedCourseItem.type.equalsIgnoreCase("s3")) {

                mLastAccessedImage.setImageResource(R.drawable.course_video_icon_new);
                mLastAccessedTitle.setText(mLastAccessLabelWatching);
            } else if (lastAccessedCourseItem.type.equalsIgnoreCase("question")
                    || lastAccessedCourseItem.type.equalsIgnoreCase("problem")) {
                mLastAccessedImage.setImageResource(R.drawable.course_assessment_icon_new);
                mLastAccessedTitle.setText(mLastAccessLabelReading);
            } else {
                mLastAccessedImage.setImageResource(R.drawable.course_assessment_icon_new);
                mLastAccessedTitle.setText(mLastAccessLabelReading);
            }
        }
    }

    /**
     * Sets the flags on the chapter and sequential objects themselves and returns a new list
     * holding those same chapters, so the structure they came from is collapsed too.
     */
    private List<CourseChapter> collapseAllChapters(List<CourseChapter> chapters) {

        List<CourseChapter> newChapters = new ArrayList<>();

        for (CourseChapter chapter : chapters) {
            chapter.isCollapsed = true;

            if (chapter.sequentials != null) {
                for (CourseSequential sequential : chapter.sequentials) {
                    sequential.isCollapsed = true;
                }
            }
        }

        newChapters.addAll(chapters);

        return newChapters;
    }

    /**
     * Compares class names against ActivityManager's list of running services. updateLectureCount
     * calls it once per downloadable item, so a large course queries the system many times in one
     * pass.
     */
    private boolean isServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        if (manager != null) {
            for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
                if (serviceClass.getName().equals(service.service.getClassName())) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Same no-internet snackbar as showErrorSnackBar, with organization id 0 when there is no
     * user.
     */
    private void showNetworkSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * Contract the host activity must implement. onCreate reads its four getters once, and the
     * other methods receive navigation and state changes from this fragment.
     */
    public interface NewDetailedCourseListener {
        void onCourseLoaded(Course course);

        void onAppBarStateChanged(boolean visible);

        void onCourseChanged(Course course);

        void onContentItemOpened(CourseContentItem contentItem);

        SessionManagerService getSessionManager();

        void onDescriptionClicked();

        void onVisitFullCourseClicked();

        String getViewMode();

        User getUser();

        Organization getOrganization();
    }

    /**
     * Bus handler that greenrobot EventBus calls on the main thread because of its
     * onEventMainThread name. A successful last-accessed update reloads the card, and a status
     * update marks the given items completed.
     */
    public void onEventMainThread(final TaskUpdateEvent event) {
        if (event != null && event.success) {
            if ("update_last_accessed_task".equalsIgnoreCase(event.taskType)) {
                loadLastAccessed();
            } else if ("update_course_content_item_status_task".equalsIgnoreCase(event.taskType)) {
                updateItemStatus(event.contentItemIds);
            }
        }
    }

    /**
     * For each id, the first matching item in a vertical is marked completed, the adapter is
     * notified, and the last-accessed tick is shown if it is the same item. The break leaves only
     * that vertical. Any change writes chapters back into courseStructure and saves it once.
     * Example: ids a and b where only a exists gives one change and one save.
     */
    private void updateItemStatus(List<String> contentIds) {
        boolean isUpdated = false;
        if (contentIds != null) {
            for (String contentId : contentIds) {

                if (chapters != null && chapters.size() > 0) {
                    for (CourseChapter chapter : chapters) {
                        if (chapter != null) {
                            if (chapter.sequentials != null && chapter.sequentials.size() > 0) {
                                for (CourseSequential sequential : chapter.sequentials) {
                                    if (sequential != null) {
                                        if (sequential.verticals != null && sequential.verticals.size() > 0) {
                                            for (CourseVertical courseVertical : sequential.verticals) {
                                                if (courseVertical != null) {
                                                    if (courseVertical.contentItems != null && courseVertical.contentItems.size() > 0) {
                                                        for (CourseContentItem item : courseVertical.contentItems) {
                                                            if (item != null && item.id != null && item.id.equals(contentId)) {
                                                                item.status = EdDataConstant.completedStatus;
                                                                courseAdapter.onSwipeComplete();

                                                                if (lastAccessedItem != null && contentId.equals(lastAccessedItem.id)) {
                                                                    lastAccessedItem.status = EdDataConstant.completedStatus;
                                                                    mLastAccessedStatusImage.setVisibility(View.VISIBLE);
                                                                }
                                                                isUpdated = true;
                                                                break;
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        if (isUpdated) {
            courseStructure.chapters = chapters;
            saveCourseStructure();
        }
    }

    /**
     * Saves the updated structure through the presenter for the course and the user; it reads
     * courseMetaData and user without null checks.
     */
    private void saveCourseStructure() {
        mGetCoursePresenter.saveCourseStructure(courseMetaData.savannahCourseId,
                courseStructure, user.uid);
    }

    /**
     * Presenter subscriptions are dropped and views unbound here, while the receiver and bus
     * registrations stay in place until onDestroy.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mGetCoursePresenter != null) {
            mGetCoursePresenter.unsubscribe();
        }
        if (mLearningQueuePresenter != null) {
            mLearningQueuePresenter.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Undoes onStart's bus registration and onCreate's receiver registration; the receiver is
     * unregistered only when an activity is still attached.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (getActivity() != null && downloadReceiver != null) {
            getActivity().unregisterReceiver(downloadReceiver);
        }
    }
}
