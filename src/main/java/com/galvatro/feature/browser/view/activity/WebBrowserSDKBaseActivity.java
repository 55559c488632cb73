/*
 * Base activity for in-app browser screens that connects a WebView's downloads, HTTP auth prompts
 * and file-upload requests to Android runtime permissions and to external camera, gallery and crop
 * activities. A download saves its arguments in fields and checks storage permission. It then
 * either fetches the file through BrowserApiManager into app-private storage, or waits for
 * onRequestPermissionsResult to replay it. For uploads, the WebView's file chooser callback is
 * handed over through setFilePathCallback, and the popup built by initPopupWindow offers camera,
 * video, gallery or cancel. Each launch records pendingPermissionAction first, so a later
 * permission grant can re-run the same launcher. Results come back through onActivityResult, which
 * answers the callback with URIs or null and then clears it.
 */
package com.galvatro.feature.browser.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.DownloadListener;
import android.webkit.HttpAuthHandler;
import android.webkit.URLUtil;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.BindString;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.feature.browser.manager.BrowserApiManager;
import com.galvatro.feature.browser.view.AuthDialogListener;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.newrelic.agent.android.NewRelic;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

public abstract class WebBrowserSDKBaseActivity extends BaseActivity implements UploadPopupAdapter.UploadPopupAdapterListener {

  /**
   * String resources filled by the generated binding; the camera, video and gallery labels below
   * are also the text onUploadOptionSelected compares against to pick an action.
   */
  @BindString(R.string.post_insight_camera_option)
  String mCameraOptionStr;
  @BindString(R.string.permission_denied_message)
  String mPermissionDeniedMessage;
  @BindString(R.string.cancel)
  public String mCancelMsg;
  @BindString(R.string.grant)
  public String mGrant;
  @BindString(R.string.camera_permission_denied)
  public String mCameraPermissionDeniedMsg;
  @BindString(R.string.external_storage_permission_denied)
  public String mExternalStoragePermissionDeniedMsg;
  @BindString(R.string.post_insight_video_camera)
  String mVideoCameraLabel;
  @BindString(R.string.post_insight_gallery)
  String mGalleryLabel;
  /**
   * Collects the Rx subscription of each download started by downloadFile.
   */
  CompositeSubscription subscriptions = new CompositeSubscription();
  /**
   * Pending WebView file chooser callback; each place that answers it sets it to null right
   * afterwards, so one handoff is answered at most once.
   */
  private ValueCallback<Uri[]> filePathCallback;
  private PopupWindow uploadPopup;
  /**
   * Option labels in display order; onUploadOptionSelected indexes it with the adapter position,
   * and only initPopupWindow fills it.
   */
  private List<String> uploadOptions;
  private RelativeLayout popupAnchor;
  /**
   * The fields from here to contentLength hold the last download request, so the storage grant
   * (request code 6) can replay startDownload with the same values.
   */
  private String downloadUrl;
  private String userAgent;
  private String contentDisposition;
  private String mimeType;
  private long contentLength;
  // Action to resume once a permission is granted: 1 photo camera, 2 video camera, 3 gallery
  private int pendingPermissionAction = 0;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Set custom settings for action bar with title and sub title
   *
   * @param toolbar    Toolbar
   * @param title      title string
   * @param subTitle   subTitle string
   */

  public void setToolbar(Toolbar toolbar, String title, String subTitle) {
    // Installs the toolbar as the support action bar, turns on the up arrow and renders title and
    // subtitle from markdown to HTML; a null toolbar does nothing and any exception is only logged
    // when logging is on.
    if (toolbar != null) {
      try {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
          actionBar.setDisplayHomeAsUpEnabled(true);
          if (title != null && subTitle != null) {
            actionBar.setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtmlString(title)));
            actionBar.setSubtitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtmlString(subTitle)));
          }
          else if (title != null) {
            actionBar.setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtmlString(title)));
          }
          else if (subTitle != null) {
            // With only a subtitle given, that text is shown as the title and the subtitle is left
            // as it was.
            actionBar.setTitle(Html.fromHtml(MarkDownToHtmlUtil.markdownToHtmlString(subTitle)));
          }
          else {
            // With neither string given, both lines are cleared to empty text.
            actionBar.setTitle("");
            actionBar.setSubtitle("");
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in setActionBarSettings ==>> %s ", e.getMessage());
        }
      }
    }
  }

  /**
   * Set custom settings for action bar with title and sub title
   *
   * @param actionBar  ActionBar
   * @param title      title string
   * @param subTitle   subTitle string
   */

  public void updateActionBar(ActionBar actionBar, String title, String subTitle) {
    // Sets plain text as given, without the markdown conversion setToolbar applies; a null
    // actionBar is ignored.
    if (actionBar != null) {
      try {
        actionBar.setTitle(title);
        actionBar.setSubtitle(subTitle);
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in updateActionBar ==>> %s ", e.getMessage());
        }
      }
    }
  }

  /**
   * Navigates to previous activity on click of the menu back button
   */
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow enabled in setToolbar arrives as android.R.id.home and closes this activity;
    // all other items go to the base class.
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * Saves every argument before checking permission, because the grant arrives later in
   * onRequestPermissionsResult with only the request code, and case 6 there calls this method
   * again with the saved values.
   */
  public void startDownload(String url, String userAgent, String contentDisposition,
                            String mimetype, long contentLength) {
    downloadUrl = url;
    this.userAgent = userAgent;
    this.contentDisposition = contentDisposition;
    this.mimeType = mimetype;
    this.contentLength = contentLength;

    // Runtime permissions apply above LOLLIPOP_MR1 (API 23 and up); older releases download
    // straight away.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      // A result other than 0, which is PERMISSION_GRANTED, starts the storage request instead of
      // the download.
      int hasExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (hasExternalStoragePermission != 0) {
        // request code 6: storage permission for a download
        requestStoragePermission(6);
      } else {
        downloadFile(url, userAgent, contentDisposition, mimetype, contentLength);
      }
    } else {
      downloadFile(url, userAgent, contentDisposition, mimetype, contentLength);
    }
  }

  /**
   * Attaches download listener if webView is not null
   *
   * @param webView webView on which listener attached
   */
  public void attachDownloadListener(WebView webView) {
    // Routes each download the WebView starts through startDownload, so the permission check runs
    // first; a null webView is ignored.
    if (webView != null) {
      try {
        webView.setDownloadListener(new DownloadListener() {
          @Override
          public void onDownloadStart(String url, String userAgent, String contentDisposition,
                                      String mimeType, long contentLength) {
            startDownload(url, userAgent, contentDisposition, mimeType, contentLength);
          }
        });
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in setDownloadListener ==>> %s ", e.getMessage());
        }
      }
    }
  }

  /**
   * Requests the URL with the WebView's cookies and user agent through BrowserApiManager, then
   * streams the body into the app's private files directory under the name URLUtil.guessFileName
   * derives from the URL, Content-Disposition and MIME type.
   */
  public void downloadFile(final String url, final String userAgent, final String contentDisposition, final String mimeType, long contentLength) {
    try {
      // Cookies come from the WebView's CookieManager, so the request carries the same session
      // cookies the page used.
      String cookies = CookieManager.getInstance().getCookie(url);
      final String fileName = URLUtil.guessFileName(url, contentDisposition, mimeType);
      // openFileOutput below writes into getFilesDir(), so this File names the same path; it is
      // used to open the PDF and to delete a partial file.
      final File file = new File(getFilesDir(), fileName);
      Subscription subscription = BrowserApiManager.getInstance(WebBrowserSDKBaseActivity.this.getApplicationContext())
          .downloadFile(WebBrowserSDKBaseActivity.this.getApplicationContext(), url, cookies, userAgent)
          .subscribeOn(Schedulers.io())
          .observeOn(Schedulers.io())
          .subscribe(new SingleSubscriber<ResponseBody>() {
            @Override
            public void onSuccess(ResponseBody responseBody) {
              InputStream input = null;
              FileOutputStream fos = null;
              boolean copied = false;
              try {
                input = responseBody.byteStream();
                fos = WebBrowserSDKBaseActivity.this.openFileOutput(fileName, Context.MODE_PRIVATE);
                // Copies in 4096-byte chunks until read returns -1 at end of stream; a 10000-byte
                // body takes reads of 4096, 4096 and 1808.
                byte[] buffer = new byte[4096];
                int readBytes;
                while ((readBytes = input.read(buffer)) != -1) {
                  fos.write(buffer, 0, readBytes);
                }
                fos.flush();
                fos.close();
                input.close();
                // Set only after both streams closed without error, so the finally block can tell
                // a complete copy from a partial one.
                copied = true;
                // A PDF opens in the in-app viewer and this activity closes; other types are only
                // saved to the file.
                if ("application/pdf".equalsIgnoreCase(mimeType)) {
                  CourseNavigator.openPdfViewer(WebBrowserSDKBaseActivity.this, file.getAbsolutePath(), fileName);
                  finish();
                }
              } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                  Timber.e("Exception caught in downloadFile ==>> %s ", e.getMessage());
                }
              } finally {
                // Closing again after the normal path is harmless, and after a failure it releases
                // the streams and the response body.
                closeQuietly(fos);
                closeQuietly(input);
                closeQuietly(responseBody);
                // Removes the file only when it was opened but not fully written, so a failed copy
                // leaves no truncated file; if openFileOutput itself threw, fos is null and
                // nothing is deleted.
                if (!copied && fos != null) {
                  file.delete();
                }
              }
            }

            @Override
            public void onError(Throwable error) {
              if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in downloadFile onError ==>> %s ", error.getMessage());
              }
            }
          });
      subscriptions.add(subscription);
    } catch (Throwable throwable) {
      // Failures while building the request are logged under EdDomainConstant.defaultEnabled
      // rather than EdDataConstant.enableLog.
      if (EdDomainConstant.defaultEnabled) {
        Timber.e("Exception caught in downloadFile ==>> %s ", throwable.getMessage());
      }
    }
  }

  /**
   * Closes while ignoring null and any exception from close, so one failing resource does not stop
   * the later closes in the finally block.
   */
  private static void closeQuietly(Closeable closeable) {
    if (closeable == null) return;
    try {
      closeable.close();
    } catch (Exception ignored) {
    }
  }

  /**
   * Show Authentication Dialog
   *
   * @param handler HttpAuthHandler
   * @param mHost host
   */

  public void showAuthDialog(final HttpAuthHandler handler, String mHost) {

    // The dialog collects credentials for mHost. The positive button passes them to the WebView's
    // HttpAuthHandler and the negative button cancels the auth request. Each then dismisses the
    // dialog, and any exception is logged and reported to NewRelic.
    try {
      DialogBuilderUtil.showBrowserAuthenticationDialogue(mHost, WebBrowserSDKBaseActivity.this, new AuthDialogListener() {
        @Override
        public void onClickPositiveButton(DialogInterface dialog, String userName, String password) {
          try {
            handler.proceed(userName, password);
            dialog.dismiss();
          } catch (Exception e) {
            if (EdDomainConstant.defaultEnabled) {
              Timber.e("Exception caught in showAuthDialog onClickPositiveButton ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
          }
        }

        @Override
        public void onClickNegativeButton(DialogInterface dialog) {
          try {
            handler.cancel();
            dialog.dismiss();
          } catch (Exception e) {
            if (EdDomainConstant.defaultEnabled) {
              Timber.e("Exception caught in showAuthDialog onClickNegativeButton ==>> %s ", e.getMessage());
            }
            NewRelic.recordHandledException(e);
          }
        }
      });
    } catch (Exception e) {
      if (EdDomainConstant.defaultEnabled) {
        Timber.e("Exception caught in showAuthDialog ==>> %s ", e.getMessage());
      }
      NewRelic.recordHandledException(e);
    }
  }

  /**
   * Must be called with the WebView's file chooser callback before the upload popup is used; the
   * upload paths answer it later with chosen URIs or with null.
   */
  public void setFilePathCallback(ValueCallback<Uri[]> filePathCallback) {
    this.filePathCallback = filePathCallback;
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    // Request codes: 6 is storage for a pending download, WRITE_STORAGE_REQUEST_CODE is storage
    // for video capture or gallery, CAMERA_REQUEST_CODE is camera. A denied or empty result does
    // not resume the action; for the last two it answers any pending filePathCallback with null.
    switch (requestCode) {
      // storage permission for a download
      case 6:
        try {
          // Only a grant replays the saved download; startDownload checks permission again and now
          // goes ahead, while a denial leaves the download dropped.
          if (grantResults.length > 0)
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              startDownload(downloadUrl, userAgent, contentDisposition, mimeType, contentLength);
              return;
            }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Exception caught in onActivityResult ==>> " + e.getMessage());
          }
        }
        break;

      // storage permission for video capture or gallery
      case SystemUtil.WRITE_STORAGE_REQUEST_CODE:

        try {
            // Action 1 is not resumed here, because photo capture needs only camera permission and
            // never asks for storage.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
              switch (pendingPermissionAction) {
                case 2:
                  launchVideoCapture();
                  break;
                case 3:
                  launchGallery(false);
                  break;
                default:
                  break;
              }
            } else if (filePathCallback != null) {
              // Answering null ends the WebView's pending file chooser request when storage is
              // denied.
              filePathCallback.onReceiveValue(null);
              filePathCallback = null;
            }
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
            }
          }
        break;

      // camera permission
      case SystemUtil.CAMERA_REQUEST_CODE:

        try {
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // A camera grant re-runs the pending launcher. Video and gallery then check storage
            // and may raise a second request with WRITE_STORAGE_REQUEST_CODE, which resumes them in
            // the case above.
            switch (pendingPermissionAction) {
              case 1:
                launchCamera();
                break;
              case 3:
                launchGallery(false);
                break;
              case 2:
                launchVideoCapture();
                break;
              default:
                break;
            }
          } else if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
          }
        }
        break;
    }
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    Uri imageUri;
    switch (requestCode) {
      // camera capture
      case 113:
        try {
          // Results are delivered only while a chooser callback is pending; otherwise the result
          // is dropped.
          if (filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
              // A URI in the returned intent is used directly. Otherwise
              // CameraDataUtil.scanMediaFile runs on PresentationUtility's captured-video
              // directory, and that utility's captured-video URI is handed over.
              if (data != null && data.getData() != null) {
                filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                filePathCallback = null;
              } else {
                CameraDataUtil.scanMediaFile(getApplicationContext(), PresentationUtility.getCapturedVideoDir(this));
                filePathCallback.onReceiveValue(new Uri[]{Uri.parse(PresentationUtility.getCapturedVideoUri(this))});
                filePathCallback = null;
              }
            } else {
              // A cancelled or failed capture answers the callback with null.
              filePathCallback.onReceiveValue(null);
              filePathCallback = null;
            }
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Exception caught in onActivityResult ==>> " + e.getMessage());
          }
        }
        break;
      // image chooser
      case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
        if (resultCode == Activity.RESULT_OK) {
          try {
            // CropImage.getPickImageResultUri derives the chosen image URI from the chooser's
            // result intent.
            imageUri = CropImage.getPickImageResultUri(this, data);
            if (imageUri != null) {
              // The image is decoded only as a test. If the bitmap is null, the raw data URI goes
              // to the WebView uncropped. A decodable image goes to cropping, whose result arrives
              // in the CROP_IMAGE_ACTIVITY_REQUEST_CODE case.
              Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), imageUri);
              if (bitmap == null) {
                if (data != null && data.getData() != null) {
                  if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(new Uri[]{data.getData()});
                    filePathCallback = null;
                  }
                }
              } else {
                // Check whether reading the picked image needs storage permission
                boolean requirePermissions = CropImage.isReadExternalStoragePermissionsRequired(this, imageUri);
                if (requirePermissions) {
                  // The chooser callback stays pending while the read permission is requested.
                  SystemUtil.requestReadStoragePermission(this);
                } else {
                  // no permissions required or already granted, can start crop image activity
                  CameraDataUtil.startImageCrop(this, imageUri);
                }
              }
            }
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception caught in onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : " + e.getMessage());
            }
          }
        } else {
          try {
            if (filePathCallback != null) {
              filePathCallback.onReceiveValue(null);
              filePathCallback = null;
            }
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception caught in onActivityResult ==>> " + e.getMessage());
            }
          }
        }
        break;
      case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
        try {
          // On RESULT_OK the cropped image URI from CropImage's result is handed over; any other
          // result code answers null.
          CropImage.ActivityResult result = CropImage.getActivityResult(data);
          if (filePathCallback != null) {
            if (resultCode == Activity.RESULT_OK) {
              Uri resultUri = result.getUri();
              filePathCallback.onReceiveValue(new Uri[]{resultUri});
              filePathCallback = null;
            } else {
              filePathCallback.onReceiveValue(null);
              filePathCallback = null;
            }
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Exception caught in onActivityResult ==>> " + e.getMessage());
          }
        }
        break;
      default:
        break;
    }
  }

  /**
   * Request camera capture
   */
  private void requestCameraCapture() {
    // Records action 1 so a camera grant in onRequestPermissionsResult can call launchCamera
    // again.
    pendingPermissionAction = 1;
    launchCamera();
  }

  /**
   * Launches Camera
   */
  private void launchCamera() {
    // Photo capture checks only camera permission; on API 22 and below the camera opens without
    // any check.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
      if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else {
        CameraDataUtil.openCamera(this);
      }
    } else {
      CameraDataUtil.openCamera(this);
    }
  }

  /**
   * Request Video Capture
   */
   public void requestVideoCapture() {
    // Records action 2 so either permission grant can re-run launchVideoCapture.
    pendingPermissionAction = 2;
    launchVideoCapture();
  }

  /**
   * Launches Video Capture
   */
  private void launchVideoCapture() {
    // Video needs camera and then storage, requested one at a time. A missing camera permission is
    // asked for first, and when its grant re-runs this method the storage request follows.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
      if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      }
      else {
        int hasExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
          requestStoragePermission(SystemUtil.WRITE_STORAGE_REQUEST_CODE);
        } else {
          CameraDataUtil.openVideoCamera(this);
        }
      }
    } else {
      CameraDataUtil.openVideoCamera(this);
    }
  }

  /**
   * Request Gallery
   *
   * @param pickSingleFile either single or multiple
   */
  public void requestGallery(boolean pickSingleFile) {
    // Records action 3; a launch resumed from onRequestPermissionsResult passes false whatever
    // pickSingleFile was here.
    pendingPermissionAction = 3;
    launchGallery(pickSingleFile);
  }

  /**
   * Launches Gallery
   *
   * @param pickSingleFile either single or multiple
   */
  private void launchGallery(boolean pickSingleFile) {
    // The gallery also requires camera permission before storage, in the same order as
    // launchVideoCapture.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      int hasCameraPermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
      if (hasCameraPermission != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else {
        int hasExternalStoragePermission = ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        if (hasExternalStoragePermission != PackageManager.PERMISSION_GRANTED) {
          requestStoragePermission(SystemUtil.WRITE_STORAGE_REQUEST_CODE);
        } else {
          CameraDataUtil.openMediaPicker(this, pickSingleFile);
        }
      }
    } else {
      CameraDataUtil.openMediaPicker(this, pickSingleFile);
    }
  }

  /**
   * Request Storage Permission
   *
   * @param permissionRequestCode request code  for storage permission
   */
  public void requestStoragePermission(int permissionRequestCode) {
    // Asks through SystemUtil with a rationale built from the injected strings; the answer comes
    // back to onRequestPermissionsResult under permissionRequestCode, which is 6 for downloads and
    // WRITE_STORAGE_REQUEST_CODE for media.
    SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        permissionRequestCode, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, 0);
  }

  /**
   * Request Camera Permission
   */
  private void requestCameraPermission() {
    // CAMERA_REQUEST_CODE matches the camera case in onRequestPermissionsResult.
    SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.CAMERA,
        SystemUtil.CAMERA_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, 0);
  }


  /**
   * Displays pop up window at location bottom
   */
  public void showPopupWindow() {
    // initPopupWindow and setPopupAnchor must have run first; if the popup was never built, the
    // call throws and the exception is only logged.
    try {
      uploadPopup.showAtLocation(popupAnchor, Gravity.BOTTOM, 0, 0);
      uploadPopup.setTouchable(true);
      uploadPopup.setFocusable(false);
      uploadPopup.update();
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in showPopupWindow ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Sets popup anchor
   *
   * @param popupAnchor layout over which popup window needs to be shown
   */
  public void setPopupAnchor(RelativeLayout popupAnchor) {
    this.popupAnchor = popupAnchor;
  }

  /**
   * Initialises the popup window
   */
  public void initPopupWindow() {
    // Builds a three-column grid of four options, keeping labels and icons in parallel lists of
    // the same order, with this activity as the adapter's listener so taps reach
    // onUploadOptionSelected.
    try {
      LayoutInflater layoutInflater = (LayoutInflater)
          getSystemService(LAYOUT_INFLATER_SERVICE);
      View popupView = layoutInflater.inflate(R.layout.file_stack_pop_layout, null);
      RecyclerView popupRV = popupView.findViewById(R.id.popup_rv);
      popupRV.setLayoutManager(new GridLayoutManager(this, 3));
      uploadOptions = new ArrayList<>();
      List<Integer> uploadOptionsImage = new ArrayList<>();
      uploadOptions.add(mCameraOptionStr);
      uploadOptionsImage.add(R.drawable.create_camera);
      uploadOptions.add(mVideoCameraLabel);
      uploadOptionsImage.add(R.drawable.create_live_stream);
      uploadOptions.add(mGalleryLabel);
      uploadOptionsImage.add(R.drawable.create_photo_library);
      // This label is never matched by name: any option other than the camera, video and gallery
      // labels falls to the branch that answers the callback with null.
      uploadOptions.add("Cancel");
      uploadOptionsImage.add(R.drawable.ic_close_nav);
      UploadPopupAdapter uploadPopupAdapter = new UploadPopupAdapter(this, uploadOptions, uploadOptionsImage);
      uploadPopupAdapter.setListener(this);
      popupRV.setAdapter(uploadPopupAdapter);
      uploadPopup = new PopupWindow(popupView,
          ViewGroup.LayoutParams.MATCH_PARENT,
          ViewGroup.LayoutParams.WRAP_CONTENT);
      // With outside touches enabled and the popup not focusable, touches outside it reach the
      // interceptor below as ACTION_OUTSIDE.
      uploadPopup.setOutsideTouchable(true);
      // Each layout pass of the popup content replays the opening reveal through animateView.
      popupView.addOnLayoutChangeListener((v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom)
          -> onPopupLayoutChanged(v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

      uploadPopup.setTouchInterceptor(new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
          try {
            v.performClick();

            // An outside touch shrinks the view with a 500 ms circular reveal centred at its
            // bottom middle, from radius width/2 to 0 (a 1080 px wide view starts at 540). When
            // the animation ends, the popup is dismissed and the callback answered with null.
            // Below Lollipop the touch is consumed without dismissing.
            if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
              int cx = v.getMeasuredWidth() / 2;
              int cy = v.getBottom();
              int dims = v.getWidth() / 2;
              if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator animator = ViewAnimationUtils.createCircularReveal(v, cx, cy, dims, 0f);
                animator.setDuration(500);
                animator.addListener(new AnimatorListenerAdapter() {
                  @Override
                  public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    uploadPopup.dismiss();
                    if (filePathCallback != null) {
                      filePathCallback.onReceiveValue(null);
                      filePathCallback = null;
                    }
                  }
                });
                animator.start();
              }
              return true;
            }
          } catch (Exception e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception caught in setTouchInterceptor onTouch ==>> " + e.getMessage());
            }
          }
          // Touches inside the popup are not consumed and reach its content normally.
          return false;
        }
      });
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in initPopupWindow ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Callback to be invoked when the layout bounds of a view changes due to layout processing.
   */
  private void onPopupLayoutChanged(View v, int left, int top, int right, int bottom, int oldLeft,
                                    int oldTop, int oldRight, int oldBottom) {
    animateView(v);
  }

  /**
   * Animates the View
   *
   * @param v View to be animated
   */
  private void animateView(View v) {
    // Opens with a 500 ms circular reveal from the bottom centre, growing from radius 0 to the
    // larger of width and height; a 1080 x 600 view grows to 1080, which reaches every corner from
    // that point.
    if (v == null) return;
    try {
      int cx = v.getMeasuredWidth() / 2;
      int cy = v.getBottom();
      int dims = Math.max(v.getWidth(), v.getHeight());
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
        Animator animator = ViewAnimationUtils.createCircularReveal(v, cx, cy, 0, dims);
        animator.setDuration(500);
        animator.start();
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in animateView :" + e.getMessage());
      }
    }
  }

  /**
   * Handles the click on an option of the upload popup.
   */
  @Override
  public void onUploadOptionSelected(int position) {
    // Dismisses the popup first, then maps the tapped label back to an action by case-insensitive
    // text comparison.
    try {
      if (uploadPopup != null) {
        uploadPopup.dismiss();
      }
      // position indexes uploadOptions, so it relies on the adapter showing the list built in
      // initPopupWindow.
      String uploadOption = uploadOptions.get(position);
      if (mCameraOptionStr.equalsIgnoreCase(uploadOption)) {
        requestCameraCapture();
        //Capture From Camera
      } else if (mGalleryLabel.equalsIgnoreCase(uploadOption)) {
        //Open Gallery
        requestGallery(false);
      } else if(mVideoCameraLabel.equalsIgnoreCase(uploadOption)){
        requestVideoCapture();
      } else {
        if (filePathCallback != null) {
          filePathCallback.onReceiveValue(null);
          filePathCallback = null;
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in onUploadOptionClick ==>> " + e.getMessage());
      }
    }
  }

}
