/*
 * Hosts the add-or-edit skills passport screen. A non-null skills_passport extra means edit mode,
 * which selects the edit header and the update label; otherwise the add header and add label are
 * used. onCreate builds the Dagger component and then asks the session manager for the current
 * user. The form fragment is attached only after that lookup succeeds or fails, so fragment stays
 * null until then. An image credential goes through pick, an optional storage permission request,
 * a MIME check and a 1:1 crop, then is uploaded through the fragment.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.addAndUpdateSkillsPassport.di.components.AddAndUpdateSkillsPassportComponent;
import com.galvatro.feature.addAndUpdateSkillsPassport.di.components.DaggerAddAndUpdateSkillsPassportComponent;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity hosting the screen for adding or editing a skills passport entry.
 */

public class AddAndUpdateSkillsPassportActivity extends BaseActivity implements HasComponent,
    AddAndUpdateSkillsPassportFragment.AddAndUpdateSkillsPassportListener {

  @BindView(R.id.toolbar)
  Toolbar mToolbar;
  @BindString(R.string.add_skill_header)
  String mAddSkillsPassportHeader;
  @BindString(R.string.edit_skill_header)
  String mEditSkillsPassportHeader;
  @BindString(R.string.profile_update)
  String mUpdateStr;
  @BindString(R.string.add)
  String mAddStr;
  @BindString(R.string.choose_valid_image_file_message)
  String mChooseValidImageFile;
  @BindString(R.string.read_storage_permission_granted)
  String mReadStoragePermissionGranted;

  /**
   * Holds this activity itself and is passed as the Context to ActionBarUtil and the content
   * resolver.
   */
  private Context context;
  private AddAndUpdateSkillsPassportComponent component;
  private AddAndUpdateSkillsPassportFragment fragment;
  private SkillsPassportItem skillsPassportItem;
  private User user;
  /**
   * Gates the menu action in onUpdateClicked and changes only through the listener's setLoading.
   */
  private boolean finishEnabled = true;
  /**
   * Holds a pick result while the storage permission request is pending; request code 0 in
   * onRequestPermissionsResult consumes it and clears it.
   */
  private Intent pendingPickData;


  public static Intent createIntent(Context context) {
    return new Intent(context, AddAndUpdateSkillsPassportActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    ButterKnife.bind(this);
    context = this;
    // Null when the extra is missing, and that null is what puts the screen in add mode.
    skillsPassportItem = (SkillsPassportItem) getIntent().getSerializableExtra("skills_passport");
    // Runs before loadCurrentUser, so component is already set by the time the fragment can be
    // attached.
    this.initComponent();
    loadCurrentUser();
  }

  private void loadCurrentUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override public void onSuccess(User value) {
          user = value;
          // The toolbar is set up only after the user lookup succeeds; the user's organizationId
          // is passed, or 0 when the user is null.
          ActionBarUtil.setupActionBar(context, mToolbar,
              skillsPassportItem != null ? mEditSkillsPassportHeader : mAddSkillsPassportHeader,
              true, true, null, user != null ? user.organizationId : 0);
          showFragment();
        }

        // On failure the toolbar is not set up, but the form is still shown, with user left null.
        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          showFragment();
        }
      });
    }
  }

  private void showFragment() {
    fragment = AddAndUpdateSkillsPassportFragment.newInstance();
    addFragment(R.id.fragment_common_container, fragment);
  }

  private void initComponent() {
    component = DaggerAddAndUpdateSkillsPassportComponent.builder()
        .applicationComponent(this.getApplicationComponent())
        .activityModule(this.getActivityModule())
        .build();
  }

  @Override public boolean onCreateOptionsMenu(Menu menu) {
    getMenuInflater().inflate(R.menu.menu_update, menu);
    // If the user lookup has not finished yet, user is null here and 0 is passed as the
    // organization id.
    ActionBarUtil.createMenuActionView(context, menu, skillsPassportItem != null ? mUpdateStr : mAddStr,
        R.id.update_item, this::onUpdateClicked, user != null ? user.organizationId : 0);
    return super.onCreateOptionsMenu(menu);
  }

  private void onUpdateClicked(View v) {
    // Ignored until the fragment exists and while finishEnabled is false.
    if (fragment != null && finishEnabled) {
      fragment.saveSkill();
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The home (up) button closes the screen through the same path as a completed save, including
    // its exit animation.
    if (id == android.R.id.home) {
      onSaveComplete();
    }
    return super.onOptionsItemSelected(item);
  }

  @SuppressLint("NewApi") @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {

    if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
      Uri imageUri = CropImage.getPickImageResultUri(this, data);

      if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
        // reading the picked image needs the storage permission first
        pendingPickData = data;
        requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
      } else {

        // ContentResolver can return null for file URIs. In that case the type is derived from the
        // path's extension: a path ending in .png gives the extension png and the MIME type
        // image/png, which passes the check below.
        String mime = context.getContentResolver().getType(imageUri);

        if (mime == null && imageUri != null && imageUri.getPath() != null) {

          String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri
              .getPath())).toString());
          mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }

        // Accepts any MIME type that contains "image", such as image/jpeg; anything else,
        // including a null type, shows the invalid-file message.
        if (mime != null && mime.contains("image")) {
          startImageCrop(imageUri);
        } else {
          showMessage(mChooseValidImageFile);
        }
      }
    }

    // This is a separate if rather than else-if, but the pick and crop request codes are distinct
    // library constants, so a single result matches at most one branch.
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

      CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == RESULT_OK) {
        // Passes the cropped image's URI to the fragment, which must already be attached at this
        // point.
        fragment.uploadCredentialImage(result.getUri());
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        showMessage("Cropping failed: ");
      }
    }
  }

  @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {

    // Code 0 is the storage request made in onActivityResult. Codes 2 and 3 both rerun the
    // fragment's picker permission flow once the permission is granted.
    switch (requestCode) {
      case 0:
        // The parked pick is cleared before it is replayed, so a later callback cannot reuse it.
        // If the permission is granted, the pick is fed back into onActivityResult as if it had
        // just arrived.
        Intent pickData = pendingPickData;
        pendingPickData = null;
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED
            && pickData != null) {
          onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, RESULT_OK, pickData);
        }
        break;
      case 2:
        try {
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (fragment != null) {
              fragment.requestPickerPermissions();
            }
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
          }
        }
        break;
      case 3:
        try {
          if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (fragment != null) {
              fragment.requestPickerPermissions();
            }
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog) {
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
          }
        }
        break;
    }
  }

  private void startImageCrop(Uri imageUri) {
    // Forces a square crop with guidelines and multi-touch on; the result returns to
    // onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
    CropImage.activity(imageUri).setAspectRatio(1, 1)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setMultiTouchEnabled(true)
        .start(this);
  }

  public AddAndUpdateSkillsPassportComponent getComponent() {
    return component;
  }

  /**
   * Listener method that returns the extra read in onCreate, which is null in add mode.
   */
  @Override public SkillsPassportItem getSkillsPassportItem() {
    return skillsPassportItem;
  }

  @Override public void onSaveComplete() {
    finish();
    overridePendingTransition(R.anim.activity_transition_stay_still,
        R.anim.activity_transition_out);
  }

  /**
   * The picker's result comes back to onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
   */
  @Override public void openFilePicker() {
    CropImage.startPickImageActivity(this);
  }

  @Override public User getUser() {
    return user;
  }

  /**
   * Stores the flag as given in finishEnabled, which onUpdateClicked checks before saving.
   */
  @Override public void setLoading(boolean toLoading) {
    finishEnabled = toLoading;
  }
}
