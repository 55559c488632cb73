/*
 * Runs the create-pathway screen. On create it reads the request type and card id from the
 * launching intent, builds the Dagger component, loads the current user and then that user's
 * organization, and only after these lookups finish (success or error) adds the
 * CreatePathwayFragment. The fragment calls back through its listener, and the activity handles
 * those calls: it asks for camera and storage permissions, runs the image chooser and the crop
 * screen, and hands the cropped image path back. It also opens the posting and insight screens,
 * and saves a pack card to the cache for preview.
 */
package com.galvatro.feature.createPathway.view.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.pathways.event.CreatePathwaySuccessfullyEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.di.components.DaggerCreatePathwayComponents;
import com.galvatro.feature.createPathway.view.fragment.CreatePathwayFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Serves both as the holder of the Dagger component its fragment looks up and as that fragment's
 * listener; the getters below expose the state loaded here.
 */
public class CreatePathwayActivity extends BaseActivity implements HasComponent,
    CreatePathwayFragment.CreatePathwayFragmentListener {


  /**
   * Hidden in onCreate but still passed to ActionBarUtil once the user is loaded.
   */
  @BindView(R.id.toolbar) Toolbar mToolbar;

  /**
   * Bound by ButterKnife.bind in onCreate; these strings are the texts of the permission rationale
   * dialogs.
   */
  @BindString(R.string.camera_permission_denied) public String mCameraPermissionDeniedMsg;
  @BindString(R.string.cancel) public String mCancelMsg;
  @BindString(R.string.external_storage_permission_denied) public String mExternalStoragePermissionDeniedMsg;
  @BindString(R.string.grant) public String mGrant;
  
  @BindString(R.string.permission_denied_message) String mPermissionDeniedMessage;
  @BindString(R.string.onboarding_api_failure_msg) String mSomethingWentWrong;

  private Unbinder mUnBinder;
  private Context mContext;
  private CreatePathwayFragment mFragment;
  private CreatePathwayComponents mCreatePathwayComponents;
  /**
   * Both come from the intent extras "request_type" and "cardId" and are null when the extras are
   * absent; the fragment reads them through getRequestType and getCardId.
   */
  private String mRequestType;
  private String mCardId;
  private User mUser;
  /**
   * Stays null when there is no user or the organization lookup fails.
   */
  private Organization mOrganizations;
  /**
   * Kept in a field because the cache save finishes later and its callback needs the clicked
   * position.
   */
  private int packPosition;

  // Id given to the pack card that is only saved in the cache for the preview
  private String packCardId = "101";

  /**
   * Returns null until onCreate has run injectComponents.
   */
  @Override public Object getComponent() {
    return getCreatePathwayComponents();
  }

  public static Intent createIntent(Context context) {
    return new Intent(context, CreatePathwayActivity.class);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    // Binding must come before mToolbar is used on the next lines, or the toolbar field is still
    // null.
    mUnBinder = ButterKnife.bind(this);
    mContext = this;
    mToolbar.setVisibility(View.GONE);
    mRequestType = getIntent().getStringExtra("request_type");
    mCardId = getIntent().getStringExtra("cardId");
    // The component is built before loadUser starts, so it exists by the time the fragment is
    // added and asks for it through getComponent.
    injectComponents();
    loadUser();
  }

  /**
   * Each path of the user lookup ends in showFragment, but when mSessionManagerService is null
   * neither lookup runs and no fragment is added.
   */
  private void loadUser() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override public void onSuccess(User value) {
          mUser = value;
          // With no user the organization id passed is 0.
          ActionBarUtil.setupActionBar(mContext, mToolbar, "", true, true, null,
              mUser != null ? mUser.organizationId : 0);
          if (mUser != null) {
            loadOrganization();
          } else {
            showFragment();
          }
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
          // A failed lookup still opens the screen, just without a user or organization.
          showFragment();
        }
      });
    }
  }

  /**
   * Only called after a non-null user was stored, so mUser.organizationId can be read in the
   * callback.
   */
  private void loadOrganization() {
    if (mSessionManagerService != null) {
      mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
        @Override public void onSuccess(Organization organization) {
          mOrganizations = organization;
          showFragment();
        }

        @Override public void onError(Throwable error) {
          if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
          showFragment();
        }
      }, mUser.organizationId);
    }
  }

  private void injectComponents() {
    mCreatePathwayComponents = DaggerCreatePathwayComponents.builder()
        .applicationComponent(getApplicationComponent())
        .activityModule(getActivityModule())
        .build();
  }

  @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
    // Results with code 101 or 115 that carry data go straight to the fragment; when no fragment
    // exists yet they fall through to the chooser and crop checks below.
    if (resultCode == 101 &&
        data != null) {
      if (mFragment != null) {
        mFragment.onActivityResult(requestCode, resultCode, data);
        return;
      }
    }
    if (resultCode == 115
        && data != null) {
      if (mFragment != null) {
        mFragment.onActivityResult(requestCode, resultCode, data);
        return;
      }
    }
    // Image picked from the chooser
    if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
      if (resultCode == Activity.RESULT_OK) {
        Uri contentUri = CropImage.getPickImageResultUri(this, data);
        // The bitmap is decoded only to check that the picked URI can be read. When no permission
        // is needed, a failed decode leaves it null, so nothing more happens.
        Bitmap bitmap = null;
        try {
          bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), contentUri);
        } catch (Exception e) {
          if (EdDataConstant.enableLog) Timber.e("Exception in onActivityResult: " + e.getMessage());
        }
        // When read permission is needed, only the request is made here and cropping does not
        // start.
        if (CropImage.isReadExternalStoragePermissionsRequired(this, contentUri)) {
          SystemUtil.requestReadStoragePermission(this);
        } else if (bitmap != null) {
          startCropping(contentUri);
        }
      }
    }
    // Result of the crop screen
    if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
      // Read before the result code is checked because both branches use it: the URI on success,
      // the error on failure.
      final CropImage.ActivityResult result = CropImage.getActivityResult(data);
      if (resultCode == Activity.RESULT_OK) {
        if (mFragment != null) {
          // The fragment gets the file path of the cropped image; with no fragment the result is
          // dropped.
          mFragment.setCoverImage(result.getUri().getPath());
          return;
        }
      } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
        showMessage("Cropping failed: " + result.getError());
      }
    }
  }

  /**
   * Reached once per load path, so one fragment is added after the user and organization lookups
   * end.
   */
  private void showFragment() {
    mFragment = new CreatePathwayFragment();
    addFragment(R.id.fragment_common_container,mFragment);
  }

  /**
   * The crop screen reports back through onActivityResult with CROP_IMAGE_ACTIVITY_REQUEST_CODE.
   */
  private void startCropping(Uri uri) {
    CropImage.activity(uri)
        .setGuidelines(CropImageView.Guidelines.ON)
        .setMultiTouchEnabled(true)
        .start(this);
  }


  @Override public void onDestroy() {
    super.onDestroy();
    if (mUnBinder != null) {
      mUnBinder.unbind();
    }
  }

  public CreatePathwayComponents getCreatePathwayComponents() {
    return mCreatePathwayComponents;
  }

  @Override public void onPostToScreen(HashMap<String, ArrayList<Integer>> selectedIds,
      HashMap<String, ArrayList<String>> selectedNames, String postToType) {
    CardNavigator.openPostToDifferentType(this, selectedIds, selectedNames, postToType, null,false, "create_pathway_screen");
  }

  @Override public void onAddPathwayImage() {
    checkPermissionsAndPickImage();
  }

  /**
   * On API 23 and above each call asks for at most one permission, camera first. Example: with
   * neither granted, the camera is requested; once it is granted, onRequestPermissionsResult calls
   * this again and storage is requested; after that grant the third call opens the picker.
   */
  private void checkPermissionsAndPickImage(){
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
      if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
          != PackageManager.PERMISSION_GRANTED) {
        requestCameraPermission();
      }else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
          != PackageManager.PERMISSION_GRANTED) {
        requestStoragePermission();
      }else {
        launchCropImagePicker();
      }
    } else {
      launchCropImagePicker();
    }
  }

  private void launchCropImagePicker() {
    // The chosen image comes back in onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
    CropImage.startPickImageActivity(this);
  }

  private void requestStoragePermission() {
    SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
        SystemUtil.WRITE_STORAGE_REQUEST_CODE, mPermissionDeniedMessage,
        mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, mUser != null ? mUser.organizationId : 0);
  }

  private void requestCameraPermission() {
    SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.CAMERA,
        SystemUtil.CAMERA_REQUEST_CODE, mPermissionDeniedMessage,
        mCameraPermissionDeniedMsg, mGrant, mCancelMsg, mUser != null ? mUser.organizationId : 0);
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
      int[] grantResults) {
    switch (requestCode) {
      case SystemUtil.CAMERA_REQUEST_CODE:
        try {
          // A cancelled request gives an empty array, and a denial does nothing more here.
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsAndPickImage();
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog)
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
        break;
      case SystemUtil.WRITE_STORAGE_REQUEST_CODE:
        try {
          if (grantResults.length > 0
              && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            checkPermissionsAndPickImage();
          }
        } catch (Exception e) {
          if (EdDataConstant.enableLog)
            Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
        }
        break;
    }
  }

  @Override public void onSmartBitesSelected(ArrayList<String> smartBiteIds) {
    mCardNavigator.openPostInsightWithCards(this, null, null, smartBiteIds, "create_pathway_screen");
  }

  @Override public SessionManagerService getSessionManager() {
    return mSessionManagerService;
  }

  @Override public String getCardId() {
    return mCardId;
  }

  @Override public String getRequestType() {
    return mRequestType;
  }

  @Override public User getUser() {
    return mUser;
  }

  @Override public Organization getOrganization() {
    return mOrganizations;
  }

  /**
   * A null or empty list is ignored. Otherwise the list is wrapped in a pack card that has the
   * fixed preview id and is marked to be saved only in the cache.
   */
  @Override
  public void onSmartCardClick(List<Card> smartCardData, int position) {
    if (smartCardData!=null && smartCardData.size()>0){
      Card card = new Card();
      card.id = packCardId;
      card.cardType = "pack";
      card.packData = smartCardData;
      card.onlySaveInCache = true;
      this.packPosition = position;
      saveCardToCache(card);
    }
  }

  /**
   * A true result opens the cached pack in the detailed card view at packPosition. False or an
   * error shows the generic failure message, and a null service does nothing.
   */
  private void saveCardToCache(Card card){
    if (mSessionManagerService!=null){
      mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean success) {
          if (EdDataConstant.enableLog)Timber.d("executed onSuccess of the updateCardIntoCache ");
          if (success){
            CardNavigator.openDetailedCard(CreatePathwayActivity.this, packCardId, packPosition, null, "screen_type_create_edit_pathway_preview");
            if (EdDataConstant.enableLog)Timber.d("Got True from the updateCardIntoCache ");
          } else {
            if (EdDataConstant.enableLog)Timber.d("Got False from the updateCardIntoCache ");
            showMessage(mSomethingWentWrong);
          }
        }

        @Override
        public void onError(Throwable error) {
          showMessage(mSomethingWentWrong);
          if (EdDataConstant.enableLog)Timber.e("executed onError of the updateCardIntoCache " + error.getMessage());
        }
      },card );
    }
  }

  /**
   * Super is not called, so back never closes the activity by itself; the fragment decides. While
   * the user is still loading there is no fragment and back does nothing.
   */
  @Override
  public void onBackPressed() {
    // The fragment handles leaving the screen
    if (mFragment!=null){
      mFragment.cancelPathwayClick();
    }
  }

  /**
   * The result is set before finish so the caller receives RESULT_OK with the card id; the event
   * carrying the card is posted on the default EventBus before closing.
   */
  private void finishWithCard(Card cardData){
    Intent result = new Intent();
    result.putExtra("cardId", cardData.id);
    setResult(Activity.RESULT_OK, result);
    CreatePathwaySuccessfullyEvent creatPathWaySuccessfullyEvent = new CreatePathwaySuccessfullyEvent();
    creatPathWaySuccessfullyEvent.card = cardData;
    EventBus.getDefault().post(creatPathWaySuccessfullyEvent);
    finish();
  }
}
