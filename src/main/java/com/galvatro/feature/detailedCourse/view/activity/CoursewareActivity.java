/*
 * Shows the courseware of one course and downloads its PDF and video items for offline use.
 * onCreate reads the intent extras, builds the DI component and progress dialog, and registers the
 * download receiver. It then chains loadUser, loadCourse and addFragment, so the fragment appears
 * only after both the user and the course have loaded. The fragment calls back through the
 * listener methods for course data, navigation, downloads and offline state. Each download starts
 * DownloadService and raises totalFiles, and the receiver tallies the result broadcasts until the
 * batch is complete.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Course;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.service.DownloadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity to show courseware
 */

public class CoursewareActivity extends BaseActivity
        implements HasComponent, CoursewareFragment.CoursewareFragmentListener {

    @BindString(R.string.courseware_screen_title)
    String mCoursewareScreenTitle;
    @BindString(R.string.action_clear_offline_data)
    String mActionClearOfflineData;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindDrawable(R.drawable.ic_download)
    Drawable mDownloadMenuIcon;
    @BindDrawable(R.drawable.check_mark_gray)
    Drawable mCheckMenuIcon;
    @BindDrawable(R.drawable.ic_three_dot_menu)
    Drawable mThreeDotMenuDrawable;

    /**
     * Read from the "courseId" intent extra, defaulting to 0, and used to look up the course and
     * to navigate; savannahCourseId is copied from the loaded course.
     */
    private int courseId;
    private int savannahCourseId;
    /**
     * Section to open, taken from the intent; onPause clears it, so getSequentialId returns it
     * only until the first pause.
     */
    private String sequentialItemId;
    private CoursewareFragment fragment;
    private Unbinder unbinder;
    private CourseComponent component;
    private User user;
    private Context context;
    /**
     * These stay null until onCreateOptionsMenu inflates the menu for a user whose host name
     * passes isSpecialDomainName, so every use checks them for null.
     */
    private MenuItem downloadMenuItem;
    private MenuItem clearDataMenuItem;
    private MenuItem moreMenuItem;

    private Course course;
    private ProgressDialog progressDialog;

    /**
     * Batch counters shared by downloadContentItem, which raises totalFiles, and the receiver,
     * which counts results and resets all four together when the batch ends.
     */
    private int totalFiles = 0;
    private int downloadingCount = 0;
    private int downloadedCount = 0;
    private int failedCount = 0;

    /**
     * Each broadcast reports one finished file; "result" 0 counts as a failure and any other value
     * as a success, and a missing key also reads as 0.
     */
    private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle = intent.getExtras();
            if (bundle != null) {

                int value = bundle.getInt("result");
                bundle.getInt("response code");
                // Counts broadcasts received, so it always equals downloadedCount + failedCount;
                // with totalFiles 3 and a first success, the dialog shows 1/3, 1/3 and 0/3.
                downloadingCount++;
                if (value == 0) failedCount++;
                else downloadedCount++;
                String message = "Downloading files: " + downloadingCount + "/" + totalFiles +
                        "\nDownloaded files: " + downloadedCount + "/" + totalFiles +
                        "\nDownload failed: " + failedCount + "/" + totalFiles;
                progressDialog.setMessage(message);

                // The batch ends once every started file has reported; for example 2 successes and
                // 1 failure with totalFiles 3 gives 3 == 3, which closes the dialog.
                if ((downloadedCount + failedCount) == totalFiles) {
                    progressDialog.dismiss();
                    String state = "Download complete";
                    String doneMessage = state +
                            "\nDownloaded files: " + downloadedCount + "/" + totalFiles +
                            "\nDownload failed: " + failedCount + "/" + totalFiles;
                    showMessage(doneMessage);
                    // Resetting here makes the next batch count from zero instead of adding to the
                    // totals of the finished one.
                    totalFiles = 0;
                    downloadingCount = 0;
                    downloadedCount = 0;
                    failedCount = 0;

                    // Asks the fragment to recheck offline availability now that the batch has
                    // finished.
                    if (fragment != null) fragment.checkOfflineAvailability();
                }
            }
        }
    };

    @Override
    public Object getComponent() {
        return getCourseComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, CoursewareActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding must come before initProgressDialog because the dialog icon uses the bound
        // mDownloadMenuIcon, and context must be set because the dialog is built from it.
        unbinder = ButterKnife.bind(this);
        context = this;
        courseId = getIntent().getIntExtra("courseId", 0);
        sequentialItemId = getIntent().getStringExtra("course_sequential_item_id");
        // The component is built before the fragment is added, and the fragment reaches it through
        // getComponent.
        initComponent();
        initProgressDialog();
        // Registered once here; onDestroy unregisters it.
        registerReceiver(downloadReceiver, new IntentFilter("service receiver"));
        loadUser();
    }

    /**
     * A spinner that the user cannot cancel; it closes only when the receiver ends a batch or in
     * onDestroy.
     */
    private void initProgressDialog() {
        progressDialog = new ProgressDialog(context);
        progressDialog.setTitle("In progress...");
        progressDialog.setMessage("Downloading files...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setIndeterminate(true);
        progressDialog.setIcon(DrawableUtil.tintDrawable(mDownloadMenuIcon, Color.BLACK));
        progressDialog.setCancelable(false);
    }

    /**
     * On success this stores the user, sets up the toolbar with the user's organization id (0 when
     * the user is null), tints the three-dot icon and then loads the course. On error it only
     * logs, so no fragment is added; nothing loads if mSessionManagerService is null.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    CoursewareActivity.this.user = user;
                    ActionBarUtil.setupActionBar(CoursewareActivity.this.context, mToolbar, mCoursewareScreenTitle, true, true, null,
                            CoursewareActivity.this.user != null ? CoursewareActivity.this.user.organizationId : 0);
                    // The tinted drawable is stored back into the field before loadCourse
                    // refreshes the menu, so onCreateOptionsMenu uses the tinted icon.
                    mThreeDotMenuDrawable = DrawableUtil.tintDrawable(mThreeDotMenuDrawable, ActionBarUtil.getContrastingTextColor(CoursewareActivity.this.context, null,
                            CoursewareActivity.this.user != null ? CoursewareActivity.this.user.organizationId : 0));
                    loadCourse();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                }
            });
        }
    }

    /**
     * Looks up the course by the intent courseId; only a non-null result adds the fragment, while
     * a null course or an error leaves the screen without one.
     */
    private void loadCourse() {
        try {
            mSessionManagerService.getCourse(new SingleSubscriber<Course>() {
                @Override
                public void onSuccess(Course course) {
                    if (course != null) {
                        // The menu is rebuilt at this point because the user is now known, which
                        // decides whether the download menu is inflated.
                        CoursewareActivity.this.refreshOptionsMenu(getSupportActionBar());
                        CoursewareActivity.this.course = course;
                        // This id, not the intent courseId, is what getCourseId hands to the
                        // fragment.
                        savannahCourseId = course.savannahCourseId;
                        addFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Course not found");
                }

            }, courseId);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught ==>> " + ex.getMessage());
        }
    }

    /**
     * Rebuilds the options menu through the support ActionBar; the RestrictedApi lint warning is
     * suppressed for this call.
     */
    @SuppressLint("RestrictedApi")
    public void refreshOptionsMenu(ActionBar actionBar) {
        actionBar.invalidateOptionsMenu();
    }

    private void addFragment() {
        fragment = CoursewareFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    private void initComponent() {
        component = DaggerCourseComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public CourseComponent getCourseComponent() {
        return component;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs only once the download item and the fragment both exist, for example when
        // the user returns from another screen.
        if (downloadMenuItem != null && fragment != null) fragment.checkOfflineAvailability();
    }

    // Option menu code starts here
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true even when nothing is inflated, so users outside the special domains get an
        // empty menu.
        if (user != null && PresentationUtility.isSpecialDomainName(user.organizationHostName)) {
            getMenuInflater().inflate(R.menu.menu_download, menu);

            clearDataMenuItem = menu.findItem(R.id.action_clear_data);
            clearDataMenuItem.setTitle(mActionClearOfflineData);

            // Tinting the icon and running the first offline check happen only while
            // downloadMenuItem is still null.
            if (downloadMenuItem == null) {
                downloadMenuItem = menu.findItem(R.id.action_download);
                Drawable downloadIcon = downloadMenuItem.getIcon();
                downloadIcon.setColorFilter(ActionBarUtil.getContrastingColor(context, (user != null ? user.organizationId : 0)),
                        PorterDuff.Mode.SRC_IN);
                downloadMenuItem.setIcon(downloadIcon);
                if (fragment != null) fragment.checkOfflineAvailability();
            }

            moreMenuItem = menu.findItem(R.id.action_more);
            moreMenuItem.setIcon(mThreeDotMenuDrawable);
        }
        return true;
    }

    /**
     * true shows the download icon and enables the item; false shows the grey check mark and
     * disables it, which marks the content as already offline.
     */
    private void updateDownloadMenuIcon(boolean isDownloadable) {
        if (downloadMenuItem != null) {
            Drawable resourceDrawable = isDownloadable ? mDownloadMenuIcon : mCheckMenuIcon;
            ActionBarUtil.setMenuItemIcon(context, resourceDrawable, downloadMenuItem,
                    (user != null ? user.organizationId : 0));
            downloadMenuItem.setEnabled(isDownloadable);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Clearing the id here makes later getSequentialId calls return null, so the section from
        // the intent is opened at most once.
        sequentialItemId = null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case R.id.action_download:
                if (fragment != null) fragment.downloadCourseContent();
                break;
            case R.id.action_clear_data:
                if (fragment != null) fragment.deleteAllCourseFiles();
                // After the files are deleted the content needs downloading again, so the download
                // icon is shown and enabled.
                onOfflineStateChanged(true);
                break;
            case android.R.id.home:
                finish();
                break;
        }
        // Every item, including the ones handled above, is also passed to the superclass.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public Course getCourse() {
        return course;
    }

    @Override
    public int getCourseId() {
        // Returns the id taken from the loaded course, which is 0 until loadCourse succeeds.
        return savannahCourseId;
    }

    @Override
    public String getSequentialId() {
        return sequentialItemId;
    }

    @Override
    public void onSequentialChanged(CourseSequential sequential) {
        mCourseNavigator.openCourseVertical(this, sequential, courseId, savannahCourseId);
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    /**
     * Only items typed pdf, vimeo or s3, or items with PDFs, are downloaded; other items and files
     * already on disk return early without raising totalFiles. The file is named from the item id,
     * and its URL comes from getItemUrl.
     */
    @Override
    public void downloadContentItem(Context context, int courseId, CourseContentItem item) {
        String urlPath = getItemUrl(item);

        // Keeps the text after the last '@', for example "block@abc" gives "abc"; without an '@'
        // lastIndexOf returns -1, so the whole id is kept.
        String itemId = item.id.substring(item.id.lastIndexOf("@") + 1);
        String filename;
        if(item.type.equalsIgnoreCase("pdf") || (item.pdfs != null && item.pdfs.size() > 0)) {
            filename = itemId + ".pdf";
        } else if(item.type.equalsIgnoreCase("vimeo") || item.type.equalsIgnoreCase("s3")) {
            filename = itemId + ".mp4";
        } else {
            return;
        }

        // Files go to the app's internal files directory, so an item with the same id maps to the
        // same file.
        File file = new File(this.context.getFilesDir(), filename);
        if(file.exists()) return;

        progressDialog.setIcon(DrawableUtil.tintDrawable(mDownloadMenuIcon, Color.BLACK));
        // Shown for each new file, and totalFiles is raised before the service starts so that the
        // receiver's completion check includes this file.
        progressDialog.show();

        totalFiles++;
        Intent intent = new Intent(this, DownloadService.class);
        intent.putExtra("filename", filename);
        intent.putExtra("urlpath", urlPath);
        // File is Serializable, so it can be passed as an intent extra.
        intent.putExtra("file", file);
        CoursewareActivity.this.startService(intent);
    }

    @Override
    public DownloadManagerService getDownloadManagerService() {
        return mDownloadManagerService;
    }

    @Override
    public void onOfflineStateChanged(boolean isNeedDownloaded) {
        // true means the content still needs downloading.
        updateDownloadMenuIcon(isNeedDownloaded);
    }

    @Override
    public void onCourseEmpty() {
        // Both items are null-checked because the menu may not have been inflated yet.
        if (clearDataMenuItem != null) clearDataMenuItem.setVisible(false);
        if (downloadMenuItem != null) downloadMenuItem.setVisible(false);
    }

    @Override
    public User getUser() {
        return user;
    }

    /**
     * URL choice in order of priority: HLS, SD, first PDF, student view URL, then video URL;
     * returns null for a null item or when none of these is set.
     */
    private String getItemUrl(CourseContentItem item) {
        String path = null;
        if(item == null) return path;

        if(item.urls != null && item.urls.hls != null) {
            path = item.urls.hls;
        } else if(item.urls != null && item.urls.sd != null) {
            path = item.urls.sd;
        } else if(item.pdfs != null && item.pdfs.size() > 0) {
            path = item.pdfs.get(0);
        } else if(item.studentViewUrl != null) {
            path = item.studentViewUrl;
        } else if(item.videoUrl != null) {
            path = item.videoUrl;
        }
        return path;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered, so
        // that case is only logged.
        try {
            if (downloadReceiver != null) {
                this.unregisterReceiver(downloadReceiver);
            }
        } catch (IllegalArgumentException ex) {
            if (EdDataConstant.enableLog) Timber.e("Exception inside onDestroy() " + ex.getMessage());
        }
        // Dismissing a showing dialog here keeps its window from outliving the activity.
        if (progressDialog != null && progressDialog.isShowing()) progressDialog.dismiss();
        if (unbinder != null) unbinder.unbind();
    }
}
