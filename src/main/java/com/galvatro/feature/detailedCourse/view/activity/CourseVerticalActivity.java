/*
 * Shows one course sequential's verticals and downloads item files for offline use. onCreate reads
 * the sequential and two ids from the intent, builds the course component and fetches the user.
 * After that, the verticals are saved through the session manager, and the vertical fragment is
 * added only when the save succeeds. The fragment calls back to open content items or to start
 * downloads. Each download is handed to DownloadService and counted, and downloadReceiver tallies
 * the result broadcasts to close the progress dialog and report the batch. On destroy the saved
 * verticals for this sequential are deleted.
 */
package com.galvatro.feature.detailedCourse.view.activity;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.CourseContentItem;
import com.galvatro.domain.model.CourseSequential;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.di.components.CourseComponent;
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.service.DownloadService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import java.io.File;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CourseVerticalActivity extends BaseActivity implements HasComponent, CourseVerticalFragment.CourseContentItemFragmentListener {

  @BindString(R.string.exception_message_no_connection_try_later)
  String mNoInternetConnectionErrorLabel;

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  /**
   * Read from the "course_sequential" extra; if it or its verticals are null, nothing is saved and
   * no fragment is shown.
   */
  public CourseSequential courseSequential;
  public int courseId;
  /**
   * courseId is returned by getContentId, while savannahCourseId is returned by getCourseId and
   * passed to the navigator when opening items.
   */
  public int savannahCourseId;

  private Context context;
  private Unbinder unbinder;
  private CourseComponent courseComponent;
  private ProgressDialog progressDialog;
  private User user;
  /**
   * Batch counters: pendingDownloads counts started requests and completedDownloads counts result
   * broadcasts, and both return to 0 when they meet.
   */
  private int pendingDownloads = 0;
  private int completedDownloads = 0;
  private boolean batchFailed = false;
  /**
   * Holds the response code of the latest failed broadcast and is shown in the failure message.
   */
  private int failedResponseCode = 0;
  /**
   * Set by each openContentItem that starts a download; one result for the whole batch goes to
   * whichever callback was set last.
   */
  private SingleSubscriber downloadCallback;
  private CourseVerticalFragment courseVerticalFragment;

  public CourseComponent getCourseComponent() {
    return courseComponent;
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, CourseVerticalActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);

    unbinder = ButterKnife.bind(this);
    context = this;
    // Must run before loadUser, because the user callbacks read courseSequential to title the
    // toolbar and save verticals.
    readIntentExtras();
    // Built before any fragment is added, so getComponent returns a ready component when a
    // fragment asks for it.
    initComponent();
    loadUser();
    initProgressDialog();
    // Registered until destroy, so broadcasts sent while paused are still counted.
    registerReceiver(downloadReceiver, new IntentFilter("service receiver"));
  }

  @Override
  public Object getComponent() {
    return getCourseComponent();
  }

  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          CourseVerticalActivity.this.user = user;
          // The toolbar title is the sequential's name, and the organization id is 0 when no user
          // is returned.
          ActionBarUtil.setupActionBar(context, mToolbar, courseSequential != null ? courseSequential.name : null, true, true, null,
              CourseVerticalActivity.this.user != null ? CourseVerticalActivity.this.user.organizationId : 0);
          if (courseSequential != null && courseSequential.verticals != null) {
            downloadVerticals();
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          // The verticals are saved even when the user lookup fails, so the screen still loads
          // without a user.
          if (courseSequential != null && courseSequential.verticals != null) {
            downloadVerticals();
          }
        }
      });
    }
  }

  private void initProgressDialog() {
    Drawable icDownload = ContextCompat.getDrawable(context, R.drawable.ic_download);
    if (icDownload != null) {
      icDownload.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
    }

    // The dialog is indeterminate and cannot be cancelled, so it stays on screen until
    // downloadReceiver dismisses it at the end of the batch.
    progressDialog = new ProgressDialog(context);
    progressDialog.setTitle("In progress...");
    progressDialog.setMessage("Downloading files...");
    progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
    progressDialog.setIndeterminate(true);
    progressDialog.setIcon(icDownload);
    progressDialog.setCancelable(false);
  }

  /**
   * The fragment is shown only after the save succeeds; on error the failure is only logged and
   * the screen stays without the fragment.
   */
  private void downloadVerticals() {
    mSessionManagerService.saveVerticals(new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean response) {
        showVerticalFragment();
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.d("inside onError " + error.getMessage());
        }
      }
    }, courseSequential.verticals, courseSequential.id);
  }

  private void readIntentExtras() {
    // Returns null if the extra is absent and throws ClassCastException if it holds another type.
    courseSequential = (CourseSequential) getIntent().getSerializableExtra("course_sequential");
    // The two ids default to 0 when their extras are missing.
    courseId = getIntent().getIntExtra("courseId",0);
    savannahCourseId = getIntent().getIntExtra("savannahCourseId",0);

  }



  private void showVerticalFragment() {
    courseVerticalFragment = CourseVerticalFragment.newInstance();
    addFragment(R.id.fragment_common_container,courseVerticalFragment);
  }

  private void initComponent() {
    courseComponent = DaggerCourseComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  @Override
  public void onConfigurationChanged(Configuration newConfig) {
    super.onConfigurationChanged(newConfig);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public int getContentId() {
    return courseId;
  }

  @Override
  public CourseSequential getSequential() {
    return courseSequential;
  }

  @Override
  public void onContentItemsLoaded(String contentId, List<CourseContentItem> contentItems) {
    if (contentItems != null && contentItems.size() > 0) {
      for (int i = 0; i < contentItems.size(); i++) {
        CourseContentItem item = contentItems.get(i);
        if (item.id != null && item.id.equalsIgnoreCase(contentId)) {
          if (item.type != null && (item.type.equalsIgnoreCase("vimeo") || item.type.equalsIgnoreCase("s3"))) {
            File file = mDownloadManagerService.getDownloadedFile(context, item);
            if (file != null && file.exists()) {
              mCourseNavigator.openCourseContentItem(this, contentId, contentItems, savannahCourseId, courseSequential.id);
            } else if (SystemUtil.isInternetAvailable(context)) {
              mCourseNavigator.openCourseContentItem(this, contentId, contentItems, savannahCourseId, courseSequential.id);
            } else {
              courseVerticalFragment.showSnackBar();
            }
          } else if (!SystemUtil.isInternetAvailable(context)) {
            courseVerticalFragment.showSnackBar();
          } else {
            mCourseNavigator.openCourseContentItem(this, contentId, contentItems, savannahCourseId, courseSequential.id);
          }
        }
      }
    }
  }

  @Override
  public int getCourseId() {
    return savannahCourseId;
  }

  @Override
  public void openContentItem(Context context, int maxAllowedSlots, CourseContentItem courseContentItem, SingleSubscriber downloadCallback) {
    // The URL is picked by getContentUrl's priority order and may be null.
    String url = getContentUrl(courseContentItem);

      // The id is the text after the last "@". For "a@b@c12" it is "c12", and with no "@"
      // lastIndexOf gives -1, so +1 keeps the whole id.
      final String id= courseContentItem.id.substring(courseContentItem.id.lastIndexOf("@")+1);
    String filename;
    // A "pdf" type or any item with at least one pdf URL gets ".pdf". The two video-style types
    // get ".mp4". Any other type returns without downloading or calling the callback.
    if(courseContentItem.type.equalsIgnoreCase("pdf")||(courseContentItem.pdfs!=null&&courseContentItem.pdfs.size()>0)){
    filename= id+".pdf"; }
    else if (courseContentItem.type.equalsIgnoreCase("vimeo")||courseContentItem.type.equalsIgnoreCase("s3")) {
      filename= id+".mp4";
    }
    else{
      return;
    }
    // The file lives in the app's internal files directory; if it already exists, the method
    // returns before touching the dialog, counters or callback.
    File file =new File(this.context.getFilesDir(), filename);
   if(file.exists()) {
     return;
   }
    this.downloadCallback = downloadCallback;
    progressDialog.show();
    // Each started download adds one to the batch, and the dialog stays up until the same number
    // of broadcasts has arrived.
    pendingDownloads++;
    Intent downloadService = new Intent(this, DownloadService.class);
    downloadService.putExtra("filename",filename);
    downloadService.putExtra("urlpath",url);
    // File is Serializable, so the destination path travels as an extra alongside the name and
    // URL.
    downloadService.putExtra("file",file);
    startService(downloadService);
  }

  @Override
  public User getUser() {
    return user;
  }

  /**
   * Priority: hls URL, then sd URL, then the first pdf, then studentViewUrl, then videoUrl;
   * returns null if the item is null or none is set. Example: an item with no urls and two pdfs
   * returns the first pdf.
   */
  private String getContentUrl(CourseContentItem contentItem) {
    if (contentItem != null) {
      if (contentItem.urls != null && contentItem.urls.hls != null) {
        return contentItem.urls.hls;
      } else if (contentItem.urls != null && contentItem.urls.sd != null) {
        return contentItem.urls.sd;
      } else if (contentItem.pdfs != null && contentItem.pdfs.size() > 0) {
        return contentItem.pdfs.get(0);
      } else if (contentItem.studentViewUrl != null) {
        return contentItem.studentViewUrl;
      } else if (contentItem.videoUrl != null) {
        return contentItem.videoUrl;
      }
    }
    return null;
  }

  private BroadcastReceiver downloadReceiver = new BroadcastReceiver() {

    @Override
    public void onReceive(Context context, Intent intent) {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        String fileName = bundle.getString("filename");
        // Missing keys read as 0. Because RESULT_OK is -1, a broadcast without a "result" extra
        // counts as a failure.
        int resultCode = bundle.getInt("result");
        int responseCode = bundle.getInt("response code");
        // Every broadcast counts as one completion. With 3 started the dialog shows 1/3 and 2/3,
        // then closes at 3/3. Any failed broadcast in the batch makes the callback value false and
        // the message a failure.
        completedDownloads++;
        if (resultCode != RESULT_OK) {
          batchFailed = true;
          failedResponseCode = responseCode;
        }
        progressDialog.setMessage("Downloading files: "+ completedDownloads +"/"+ pendingDownloads);
        if (completedDownloads == pendingDownloads) {
          progressDialog.dismiss();
          // Copied before the reset so the batch outcome survives clearing batchFailed for the
          // next batch.
          boolean failed = batchFailed;
          pendingDownloads = 0;
          completedDownloads = 0;
          batchFailed = false;
          if (!failed) {
            if(downloadCallback != null) {
              downloadCallback.onSuccess(true);
            }
            showMessage("Download complete");
          } else {
            if(downloadCallback != null) {
              downloadCallback.onSuccess(false);
            }
            showMessage("Download failed: " + failedResponseCode);
          }
        }
      }
    }
  };

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Paired with the registration in onCreate; the receiver stays registered for the activity's
    // whole lifetime.
    unregisterReceiver(downloadReceiver);
    // Dismissed so a dialog still showing for an unfinished batch is not left attached to a
    // destroyed window.
    if (progressDialog != null && progressDialog.isShowing()) {
      progressDialog.dismiss();
    }
    // Deletes this sequential's saved verticals, and both results are ignored.
    clearVerticalSession();
    if(unbinder != null) {
      unbinder.unbind();
    }
  }

  private void clearVerticalSession(){
    mSessionManagerService.deleteCourseVerticals(new SingleSubscriber<Boolean>() {
      @Override
      public void onSuccess(Boolean response) {

      }

      @Override
      public void onError(Throwable error) {

      }
    },courseSequential.id);
  }
}
