/*
 * Hosts the screen for editing one existing card. It takes the card id from saved state or the
 * launching intent, then chains asynchronous loads through the session manager: user, then
 * organization, then card. When the card arrives it adds either CreateSmartCardFragment, if a
 * per-organization setting is on, or EditSmartBiteFragment. It then serves those fragments'
 * callbacks: picking and cropping images, launching the camera, video camera or gallery behind
 * runtime permission checks, and saving the card. A successful save returns the card id as an OK
 * result, posts an UpdateCardEvent on the default EventBus and finishes. Results from the picker,
 * the cropper and other activities are passed on to whichever fragment was added.
 */
package com.galvatro.feature.editSmartbite.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.webkit.MimeTypeMap;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.editSmartbite.di.components.DaggerEditSmartBiteComponent;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.feature.editSmartbite.view.fragment.EditSmartBiteFragment;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class EditSmartBiteActivity extends BaseActivity
    implements HasComponent, CardCreationActivityCallback,EditSmartBiteFragment.EditSmartBiteListener {
  /**
   * Built by injectDependencies during onCreate, so getComponent returns null if called before
   * that.
   */
  private EditSmartBiteComponent component;

  @Override public Object getComponent() {
    return getEditSmartBiteComponent();
  }

  /**
   * Being static, this id is shared by every instance of the activity in the process, so opening a
   * second instance replaces the id held by the first.
   */
  private static String currentCardId;

  /**
   * Set only when getCard succeeds with a non-null card; onEditFinished reads card.id and so
   * relies on the load having completed.
   */
  private Card card;
  /**
   * Supplied by openImagePicker and filled with the cropped image on the legacy fragment path.
   */
  private AppCompatImageView previewImageView;
  private Context context;
  private User user;
  private Organization organization;
  /**
   * Kept so that handleSelectedOption can retry the chosen action after a camera or storage
   * permission is granted.
   */
  private String selectedOption;
  /**
   * Holds a picked image while read-storage permission is requested with code 0;
   * onRequestPermissionsResult clears it whether or not the grant succeeds.
   */
  private Uri pendingImageUri;
  private Unbinder unbinder;

  /**
   * These labels are matched case-insensitively against the option passed to onOptionSelected.
   */
  @BindString(R.string.post_insight_gallery) String mGalleryLabel;
  @BindString(R.string.post_insight_camera_option) String mCameraOptionStr;
  @BindString(R.string.choose_valid_image_file_message) String mChooseValidImageFile;
  @BindString(R.string.post_insight_video_camera) String mVideoCameraLabel;
  @BindString(R.string.read_storage_permission_granted) String mReadStoragePermissionGranted;
  @BindString(R.string.permission_denied_message)
  String mPermissionDeniedMessage;

  @BindString(R.string.external_storage_permission_denied) public
  String mExternalStoragePermissionDeniedMsg;

  @BindString(R.string.camera_permission_denied) public
  String mCameraPermissionDeniedMsg;
  @BindString(R.string.cancel) public
  String mCancelMsg;
  @BindString(R.string.grant) public
  String mGrant;

  @BindView(R.id.toolbar) Toolbar mToolbar;

  /**
   * At most one of the two fragments is set, chosen by the feature setting at the moment
   * showContentFragment runs.
   */
  private EditSmartBiteFragment editFragment = null;
  private CreateSmartCardFragment createCardFragment = null;

  public static Intent createIntent(Context context) {
    return new Intent(context, EditSmartBiteActivity.class);
  }

  /**
   * Saved state takes precedence over the intent extra, so the id survives recreation even if the
   * intent lacked it.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    if (savedInstanceState != null) {
      currentCardId = savedInstanceState.getString("cardId");
    } else {
      currentCardId = getIntent().getStringExtra("cardId");
    }

    // Binding must follow setContentView so that R.id.toolbar exists when ButterKnife looks it up.
    unbinder = ButterKnife.bind(this);

    context = this;
    injectDependencies();
    fetchUser();
  }

  /**
   * Without a session manager the chain never starts and no fragment is shown. On error the chain
   * continues with a null user, so the toolbar is left unstyled, the organization load is skipped,
   * and the feature check falls back to the legacy fragment.
   */
  private void fetchUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override public void onSuccess(User value) {
          user = value;
          setupToolbar();
          fetchOrganization();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          fetchOrganization();
        }
      });
    }
  }

  /**
   * The organization is looked up by the user's organizationId, so with no user the step is
   * skipped. A failed lookup still proceeds to the card with a null organization.
   */
  private void fetchOrganization() {
    if (user == null) {
      fetchCard();
      return;
    }
    if (mSessionManagerService  != null) {
      mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
        @Override public void onSuccess(Organization value) {
          organization = value;
          fetchCard();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          fetchCard();
        }
      }, user.organizationId);
    }
  }

  /**
   * Does nothing for a null or empty id. A null card or an error leaves the container empty,
   * because only a non-null card triggers showContentFragment.
   */
  private void fetchCard() {
    if (currentCardId != null && currentCardId.length() > 0) {
      mSessionManagerService.getCard(new SingleSubscriber<Card>() {
        @Override public void onSuccess(Card card) {
          if (card != null) {
            EditSmartBiteActivity.this.card = card;
            showContentFragment();
          }
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("executed onError of the getCard " + error.getMessage());
          }
        }
      }, currentCardId);
    }
  }

  /**
   * Colors the toolbar and status bar with the stored primary color of the user's organization,
   * falling back to 0 when there is no user. The toolbar is installed as the support action bar
   * and then hidden.
   */
  private void setupToolbar() {
    mToolbar.setBackgroundColor(Color.parseColor(
        PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
    ActionBarUtil.setStatusBarColor(this, Color.parseColor(
        PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
    setSupportActionBar(mToolbar);
    ActionBar actionBar = getSupportActionBar();
    if (null != actionBar) actionBar.hide();
  }

  /**
   * The v2 fragment receives the resolved card type, the user and the organization, and registers
   * this activity as its callback. The legacy fragment is created with no arguments.
   */
  private void showContentFragment() {
    if (isSmartCardV2Enabled()) {
      String cardType = resolveCardType();
      CreateSmartCardFragment fragment =
          CreateSmartCardFragment.newInstance(cardType, true, null, null,
              user, organization);
      fragment.setCallback(this);
      createCardFragment = fragment;
      addFragment(R.id.fragment_common_container, fragment);
    } else {
      editFragment = EditSmartBiteFragment.newInstance();
      addFragment(R.id.fragment_common_container, editFragment);
    }
  }

  /**
   * Checks run in order: a simple video stream gives "video_stream", a role-play template gives
   * "PYP" (upper-cased from "pyp"), and any other card uses the label from CardTypeUtil.
   */
  private String resolveCardType() {
    if (CardTypeUtil.isSimpleVideoStream(card)) {
      return "video_stream";
    } else if (CardTypeUtil.isRolePlayTemplate(card)) {
      return "pyp".toUpperCase();
    }
    return CardTypeUtil.getCardTypeLabel(context, card);
  }

  private void injectDependencies() {
    component = DaggerEditSmartBiteComponent.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  public EditSmartBiteComponent getEditSmartBiteComponent() {
    return component;
  }

  @SuppressLint("NewApi") @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // A picked image that needs read-storage permission is parked in pendingImageUri and resumed
    // under request code 0 in onRequestPermissionsResult. Otherwise it is type-checked and cropped
    // here.
    if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
      if (resultCode == RESULT_OK) {
        Uri imageUri = CropImage.getPickImageResultUri(this, data);

        if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
          pendingImageUri = imageUri;
          requestPermissions(new String[] {
              Manifest.permission.READ_EXTERNAL_STORAGE
          }, 0);
        } else {
          // The content resolver's type is used first. If it is null, the type is derived from the
          // path's extension: a path ending in "photo.jpg" yields extension "jpg" and then
          // "image/jpeg", which contains "image" and so goes on to cropping.
          String mimeType = context.getContentResolver().getType(imageUri);

          if (mimeType == null && imageUri != null && imageUri.getPath() != null) {
            Uri file = Uri.fromFile(new File(imageUri.getPath()));
            String extension = MimeTypeMap.getFileExtensionFromUrl(file.toString());
            mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
          }

          if (mimeType != null && mimeType.contains("image")) {
            startCrop(imageUri);
          } else {
            showToast(mChooseValidImageFile);
          }
        }
      }
    }

    // A crop result goes to the v2 fragment as a local path when that fragment is active.
    // Otherwise, if the legacy fragment exists, it is shown in previewImageView and passed on
    // through displayImage.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK) {
        if (isSmartCardV2Enabled() && createCardFragment != null) {
          createCardFragment.showLocalImage(result.getUri().getPath());
        } else {
          if (editFragment != null) {
            ImageUtil.getInstance()
                .loadUriImage(context, result.getUri(), previewImageView, false);
            displayImage(result.getUri().getPath());
          }
        }
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        java.lang.Exception error = result.getError();
        showToast("Cropping failed: " + error);
      }
    }

    // Forwarded only when both the request code and the result code are 101 and data is present.
    if (requestCode == 101 &&
        resultCode == 101 && data != null) {
      if (isSmartCardV2Enabled() && createCardFragment != null) {
        createCardFragment.onActivityResult(requestCode, resultCode, data);
      } else {
        if (editFragment != null) {
          editFragment.onActivityResult(requestCode, resultCode, data);
        }
      }
    }

    // Code 115 is forwarded to the v2 fragment whatever the result code, and the legacy fragment
    // never receives it.
    if (requestCode == 115) {
      if (createCardFragment != null) createCardFragment.onActivityResult(requestCode, resultCode, data);
    }
  }

  /**
   * The cropper returns through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
   */
  private void startCrop(Uri imageUri) {
    CropImage.activity(imageUri)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setMultiTouchEnabled(true)
        .start(this);
  }

  /**
   * Decoding a large bitmap can throw OutOfMemoryError. That error is caught and logged, and the
   * file path is still passed to the legacy fragment.
   */
  private void displayImage(String filePath) {
    try {
      previewImageView.setImageBitmap(BitmapFactoryInstrumentation
          .decodeFile(new File(filePath).getAbsolutePath()));
    } catch (OutOfMemoryError exception) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught ==>> " + exception.getMessage());
    }

    editFragment.onFilePicked(filePath);
  }

  /**
   * The picker result comes back through onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
   * The view stored here is where the cropped image is later shown.
   */
  @Override public void openImagePicker(AppCompatImageView imageView) {
    CropImage.startPickImageActivity(this);
    previewImageView = imageView;
  }

  /**
   * Only a true result finishes the screen. A false result or an error is merely logged, and the
   * activity stays open so the user can retry.
   */
  @Override public void updateCard(final Card card) {
    mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
      @Override public void onSuccess(Boolean value) {
        if (value) {
          returnCardResult(card);
        } else if (EdDataConstant.enableLog) {
          Timber.d("Got False from the addCard " );
        }
      }

      @Override public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("executed onError of the Addcard " + error.getMessage());
        }
      }
    }, card);
  }

  /**
   * Finishing without a save returns result code 103 with the card id, which lets the caller tell
   * it apart from the RESULT_OK used after a save.
   */
  @Override public void onEditFinished() {
    Intent intent = new Intent();
    intent.putExtra("cardId", card.id);
    setResult(103, intent);
    finish();
  }

  /**
   * The result is set before finish so the caller receives it. The event lets other screens on the
   * default bus refresh the card.
   */
  private void returnCardResult(Card card) {
    Intent intent = new Intent();
    intent.putExtra("cardId", card.id);
    setResult(Activity.RESULT_OK, intent);
    postUpdateEvent(card);
    finish();
  }

  private void postUpdateEvent(Card card) {
    EventBus bus = EventBus.getDefault();
    UpdateCardEvent event = new UpdateCardEvent();
    event.card = card;
    bus.post(event);
  }

  /**
   * The id is stored only when a bundle is supplied, and super is called only in that case too.
   */
  @Override public void onSaveInstanceState(Bundle outState) {
    if (outState != null) {
      outState.putString("cardId", currentCardId);
      super.onSaveInstanceState(outState);
    }
  }

  /**
   * Runs after onCreate and reassigns the same saved id.
   */
  @Override protected void onRestoreInstanceState(Bundle savedInstanceState) {
    super.onRestoreInstanceState(savedInstanceState);
    currentCardId = savedInstanceState.getString("cardId");
  }

  public void onDataLoaded() {

  }

  @Override public void onOptionSelected(String optionSelected) {
    selectedOption = optionSelected;
    handleSelectedOption();
  }

  /**
   * An option that matches none of the three labels does nothing. The camera and storage
   * permission callbacks call this again so the chosen action resumes.
   */
  private void handleSelectedOption(){
    if (mCameraOptionStr.equalsIgnoreCase(selectedOption)) {
      launchCamera();
    } else if (mVideoCameraLabel.equalsIgnoreCase(selectedOption)) {
      launchVideoCamera();
    } else if (mGalleryLabel.equalsIgnoreCase(selectedOption)) {
      launchGallery(false);
    }
  }

  /**
   * Behaves like updateCard, except that a successful callback is logged even when the save
   * returns false.
   */
  @Override public void addCard(final Card card) {
    mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
      @Override public void onSuccess(Boolean value) {
        if (EdDataConstant.enableLog) {
          Timber.d("executed onSuccess of the addCard ");
        }
        if (value) {
          returnCardResult(card);
        }
      }

      @Override public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in CardCreationActivity addCardIntoCacheData : " + error.getMessage());
        }
      }
    }, card);
  }

  @Override public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override public Card getCard() {
    return card;
  }

  /**
   * Opens the recipient-selection screen for this card, flagged as an edit and tagged with the
   * edit screen name.
   */
  @Override public void openSelectionScreen(HashMap<String, ArrayList<Integer>> selectedIds,
                                            HashMap<String, ArrayList<String>> selectedNames,
                                            String postTo) {
    CardNavigator.openPostToDifferentType(context, selectedIds, selectedNames,
        postTo, card, true, "edit_smart_bite_screen");
  }

  @Override public User getUser() {
    return user;
  }

  @Override public Organization getOrganization() {
    return organization;
  }

  @Override public void onCloseRequested() {
    closeWithTransition();
  }

  private void closeWithTransition() {
    finish();
    overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);
  }

  /**
   * False whenever no user was loaded. Because it is re-evaluated on each call, onActivityResult
   * follows the current setting.
   */
  private boolean isSmartCardV2Enabled() {
    return user != null &&
        PresentationUtility.isFeatureEnabledInSettings(context, LaunchDarklyManager.MOBILE_EDIT_SMART_CARD_V2,
            user.organizationId);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * After a grant, the chosen launch method runs again and may ask for the next missing
   * permission. For example, a camera grant leads to a write-storage request, and only after that
   * grant does the camera open.
   */
  @Override
  public void onRequestPermissionsResult(int requestCode,
                                         String permissions[], int[] grantResults) {
    // 0: read storage for a picked image
    switch (requestCode) {
      // The crop starts only if an image is pending and the permission was granted.
      case 0: {
        if (pendingImageUri != null && grantResults.length > 0
            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
          startCrop(pendingImageUri);
        }
        pendingImageUri = null;
        return;
      }

      case SystemUtil.CAMERA_REQUEST_CODE: {
        try {
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleSelectedOption();
          }
        } catch (Exception exception) {
          if (EdDataConstant.enableLog) Timber.e(" Exception Caught in onRequestPermissionsResult " + exception.getMessage());
        }
        return;
      }

      case SystemUtil.WRITE_STORAGE_REQUEST_CODE: {
        try {
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            handleSelectedOption();
          }
        } catch (Exception exception) {
          if (EdDataConstant.enableLog) Timber.e(" Exception Caught in onRequestPermissionsResult " + exception.getMessage());
        }

        return;
      }
    }
  }

  public void requestStoragePermission() {
    SystemUtil.requestPermissionWithRationale(context, this,
        Manifest.permission.WRITE_EXTERNAL_STORAGE, SystemUtil.WRITE_STORAGE_REQUEST_CODE,
        mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,
        user != null ? user.organizationId : 0);
  }

  private void requestCameraPermission() {
    SystemUtil.requestPermissionWithRationale(context, this,
        Manifest.permission.CAMERA,
        SystemUtil.CAMERA_REQUEST_CODE, mPermissionDeniedMessage,
        mCameraPermissionDeniedMsg, mGrant, mCancelMsg,
        user != null ? user.organizationId : 0);
  }
  /**
   * Launches the camera for taking a picture, asking for permissions first if needed.
   */
  public void launchCamera() {
    // This branch runs on API 23 and above, where permissions are granted at runtime. On older
    // versions the manifest grants them, so the camera opens directly.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      if (ActivityCompat.checkSelfPermission(context,
          Manifest.permission.CAMERA) !=
          PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ActivityCompat.checkSelfPermission(context,
          Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
          PackageManager.PERMISSION_GRANTED) {
        /*If we have camera permission check for write external
         storage permission*/
        requestStoragePermission();
      } else {
        CameraDataUtil.openCamera(context);
      }
    } else {
      CameraDataUtil.openCamera(context);
    }
  }

  /**
   * Launches the camera for taking a video, asking for permissions first if needed.
   */
  public void launchVideoCamera() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      if (ActivityCompat.checkSelfPermission(context,
          Manifest.permission.CAMERA) !=
          PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ActivityCompat.checkSelfPermission(context,
          Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
          PackageManager.PERMISSION_GRANTED) {
        /*If we have camera permission check for write external
         storage permission*/
        requestStoragePermission();
      } else {
        CameraDataUtil.openVideoCamera(context);
      }
    } else {
      CameraDataUtil.openVideoCamera(context);
    }
  }

  /**
   * Like the camera launchers, the gallery requires both camera and write-storage permission on
   * API 23 and above.
   */
  public void launchGallery(boolean isVideosOnly) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      if (ActivityCompat.checkSelfPermission(context,
          Manifest.permission.CAMERA) !=
          PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      } else if (ActivityCompat.checkSelfPermission(context,
          Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
          PackageManager.PERMISSION_GRANTED) {
        /*If we have camera permission check for write external
         storage permission*/
        requestStoragePermission();
      } else {
        /*If we have all permissions then launch the gallery*/
        CameraDataUtil.openMediaPicker(context, isVideosOnly);
      }
    } else {
      CameraDataUtil.openMediaPicker(context, isVideosOnly);
    }
  }

}
