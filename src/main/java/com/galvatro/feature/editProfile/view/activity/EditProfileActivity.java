/*
 * Hosts the profile editing screen. It builds the DI component, loads the current user and then
 * the organization from the session manager, and only after that adds EditProfileFragmentV3. The
 * fragment calls back through its listener to save the user, open pickers and read the user and
 * organization. An image moves from pick, through a storage-permission check and a MIME check, to
 * a square crop. The result is shown in the view chosen by launchAvatarPicker or launchCoverPicker
 * and handed to the fragment as a pending avatar or cover path. The picker target and
 * isRoundedImageCrop persist between the launch call and the crop result.
 */
package com.galvatro.feature.editProfile.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.editProfile.di.components.DaggerEditProfileComponent;
import com.galvatro.feature.editProfile.di.components.EditProfileComponent;
import com.galvatro.feature.editProfile.view.fragment.EditProfileFragmentV3;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.RoundedImageView;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

public class EditProfileActivity extends BaseActivity implements HasComponent, EditProfileFragmentV3.EditProfileFragmentV3Listener {

  @BindString(R.string.profile_update) String mProfileUpdateStr;
  @BindString(R.string.setting_support_change_password) String mSupportChangePassword;
  @BindString(R.string.setting_support_edit_profile) String mEditProfileTitleStr;
  @BindString(R.string.choose_valid_image_file_message) String mChooseValidImageFile;
  @BindString(R.string.read_storage_permission_granted) String mReadStoragePermissionGranted;

  @BindColor(R.color.primaryColor) int mPrimaryColor;
  @BindView(R.id.toolbar) Toolbar mToolbar;

  private EditProfileComponent component;
  /**
   * The true default never takes effect, because onCreate overwrites it with the intent extra,
   * which defaults to false.
   */
  private boolean isChangePassword = true;
  private EditProfileFragmentV3 fragment;
  private Unbinder unbinder;
  private AppCompatImageView imageView;
  /**
   * True when the cover picker started the pick and false for the avatar picker. It decides which
   * view and which fragment setter receive the crop.
   */
  private boolean isRoundedImageCrop;
  /**
   * Holds the pick result while the permission request with code 0 is pending, so a grant can
   * replay it.
   */
  private Intent pendingPickData;
  private RoundedImageView roundedImageView;
  private Organization organization;
  /**
   * Null until the session manager returns a user, and stays null if that lookup fails.
   */
  User user;
  Context context;

  @Override
  public Object getComponent() {
    return getEditProfileComponent();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, EditProfileActivity.class);
  }

  /**
   * Order matters here. Binding fills mToolbar and the strings that loadUser's callback uses, and
   * initComponent runs before any fragment can ask for the component.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // createIntent does not set this extra, so screens opened through it use the edit-profile
    // title.
    isChangePassword = getIntent().getBooleanExtra("is_change_password", false);
    setContentView(R.layout.activity_common);
    context = this;
    unbinder = ButterKnife.bind(this);
    initComponent();
    loadUser();
  }

  /**
   * When mSessionManagerService is null, nothing loads and no fragment is added. A user lookup
   * error skips the organization and the toolbar setup and adds the fragment with user still null.
   */
  private void loadUser() {

    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          EditProfileActivity.this.user = user;
          loadOrganization();
          // Example: if isChangePassword is true, the title is mSupportChangePassword; a null user
          // passes organizationId 0.
          ActionBarUtil.setupActionBar(context, mToolbar, isChangePassword ? mSupportChangePassword : mEditProfileTitleStr, true, true, null, user != null ? user.organizationId : 0);
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog)
            Timber.e("Unable to get user from session manager " + error.getMessage());
          addFragment();
        }
      });
    }
  }

  /**
   * The fragment is added whether or not the organization loads. On error, organization stays
   * null.
   */
  private void loadOrganization() {

    if (mSessionManagerService != null) {
      mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
        @Override public void onSuccess(Organization organization) {
          EditProfileActivity.this.organization = organization;
          addFragment();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog)
            Timber.e("Unable to get organization from session manager " + error.getMessage());
          addFragment();
        }
      }, user.organizationId);
    }
  }

  /**
   * Creates a new fragment on each call and keeps it as the target for the save action and the
   * crop results.
   */
  private void addFragment() {
    fragment = EditProfileFragmentV3.newInstance();
    addFragment(R.id.fragment_common_container, fragment);
  }

  private void initComponent() {
    component = DaggerEditProfileComponent.builder().applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  /**
   * The save action view forwards to fragment.submitProfile. Taps before the fragment exists are
   * ignored.
   */
  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.edit_profile_menu, menu);
    ActionBarUtil.createMenuActionView(context, menu, mProfileUpdateStr, R.id.save_profile, new View.OnClickListener() {
      @Override public void onClick(View v) {
        if (fragment != null)
          fragment.submitProfile();
      }
    }, user != null ? user.organizationId : 0);
    return super.onCreateOptionsMenu(menu);
  }

  /**
   * Home closes the screen with a custom exit animation. The item is still passed to super in
   * every case.
   */
  @Override public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still,
            R.anim.activity_transition_out);
        break;

      default:
        break;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * A null user is ignored. Once the session manager reports success, the app-wide user is updated
   * and the screen closes even if the Boolean is false. On error the screen stays open.
   */
  @Override
  public void saveUser(User user) {
    if (user != null) {
      mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
        @Override public void onSuccess(Boolean isSuccess) {
          if (!isSuccess) {
            if (EdDataConstant.enableLog)
              Timber.d("executed onSuccess of the updateLoggedInUser ");
          }
          GalvaTroApplication.updateUser(EditProfileActivity.this.user);
          finish();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog)
            Timber.e("executed onError of the updateLoggedInUser " + error.getMessage());
        }
      }, user);
    }
  }

  /**
   * Remembers the target view and crop mode so that onActivityResult knows where the cropped image
   * goes.
   */
  @Override
  public void launchAvatarPicker(AppCompatImageView imageView) {
    CropImage.startPickImageActivity(this);
    this.imageView = imageView;
    isRoundedImageCrop = false;
  }

  @Override
  public void launchCoverPicker(RoundedImageView roundedImageView) {
    CropImage.startPickImageActivity(this);
    isRoundedImageCrop = true;
    this.roundedImageView = roundedImageView;
  }

  @Override public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override public User getUser() {
    return user;
  }

  @Override
  public Organization getOrganization() {
    return organization;
  }

  public EditProfileComponent getEditProfileComponent() {
    return component;
  }

  /**
   * Handles two stages: the chooser result leads to cropImage, and the crop result shows the image
   * and passes its path to the fragment.
   */
  @Override @SuppressLint("NewApi")
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    // handle result of pick image chooser

    if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
      Uri imageUri = CropImage.getPickImageResultUri(this, data);

      // check whether reading the picked image needs the external storage permission
      if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
        pendingPickData = data;
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
      } else {
        // no permissions required or already granted, can start crop image activity
        String type = context.getContentResolver().getType(imageUri);
        // When the resolver gives no MIME type, it is derived from the file extension; for
        // example, a path ending in ".jpg" gives extension "jpg" and type "image/jpeg".
        if (type == null && imageUri != null && imageUri.getPath() != null) {
          String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
          type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        // Any type containing the substring "image" is accepted; anything else, including an
        // unknown type, shows the invalid-file message.
        if (type != null && type.contains("image")) {
          cropImage(imageUri);
        } else {
          showMessage(mChooseValidImageFile);
        }
      }
    }

    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == Activity.RESULT_OK) {
        if (fragment != null) {
          // The cover goes into roundedImageView and the avatar into imageView, with the last
          // loadUriImage argument set to false and true respectively.
          if (isRoundedImageCrop) {
            ImageUtil.getInstance().loadUriImage(context, result.getUri(), roundedImageView, false);
            fragment.setPendingCover(result.getUri().getPath());
          } else {
            ImageUtil.getInstance().loadUriImage(context, result.getUri(), imageView, true);
            fragment.setPendingAvatar(result.getUri().getPath());
          }
        }
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        // Other non-OK results, such as a cancelled crop, are ignored here.
        showMessage("Cropping failed: " + result.getError());
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode,
                                                   String[] permissions,
                                                   int[] grantResults) {
    // Codes 2 and 3 both resume the pick when the first permission is granted; code 0 goes on
    // with the picked image. Exceptions are logged only in debug builds and never rethrown.
    switch (requestCode) {
      case 0:
        // Only the first grant result is checked. The saved intent is fed back as a successful
        // chooser result to continue the same flow.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPickData != null) {
          onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, pendingPickData);
        }
        break;
      case 2:
        try {
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (fragment != null)
              fragment.resumeImagePick();
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog)
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
        return;

      case 3:
        try {
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (fragment != null)
              fragment.resumeImagePick();
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog)
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
        return;
    }
  }

  /**
   * Locks the crop to a 1:1 square with guidelines and multi-touch on. The result returns to
   * onActivityResult under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
   */
  private void cropImage(Uri imageUri) {
    CropImage.activity(imageUri)
        .setAspectRatio(1, 1)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setMultiTouchEnabled(true)
        .start(this);
  }

  /**
   * Unbinding clears the toolbar reference that ButterKnife set.
   */
  @Override public void onDestroy() {
    super.onDestroy();
    if (unbinder != null)
      unbinder.unbind();
  }
}
