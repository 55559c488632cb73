/*
 * Hosts the smart card creation fragment: it loads the current user from the session manager, then
 * that user's organization, and only then builds the fragment from the intent extras, user and
 * organization, showing it even when a load fails. The fragment calls back into the activity to
 * pick camera, video or gallery media, to save a card and to close. Each media choice passes
 * runtime permission checks first, and pendingAction, set before a request, tells
 * onRequestPermissionsResult which flow to resume after a grant. Camera, picker, crop and other
 * screen results arrive in onActivityResult and are passed to the fragment. A saved card is handed
 * back either as an EventBus event or as an activity result.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.editSmartbite.di.components.DaggerEditSmartBiteComponent;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CardCreationActivity extends BaseActivity implements HasComponent, CardCreationActivityCallback {
    /**
     * Set to this activity in onCreate and passed to the navigator and utility calls.
     */
    private Context context;
    /**
     * Stays null until showCreateSmartCardFragment runs, so the result and permission handlers
     * that forward to it check for null first.
     */
    private CreateSmartCardFragment createSmartCardFragment;
    private String cardCreationType;
    private EdPostInsightNotification postInsightNotification;
    /**
     * User and organization stay null when their loads fail or return nothing, and are passed to
     * the fragment as they are.
     */
    private User user;
    private Organization organization;
    private EditSmartBiteComponent editSmartBiteComponent;
    private String screenType;
    @BindString(R.string.read_storage_permission_granted)
    String mReadStoragePermissionGranted;
    /**
     * The three media labels are matched case-insensitively in onOptionSelected against the option
     * string the fragment sends.
     */
    @BindString(R.string.post_insight_camera_option) String mCameraOptionStr;
    @BindString(R.string.post_insight_video_camera) String mVideoCameraLabel;
    @BindString(R.string.post_insight_gallery) String mGalleryLabel;
    @BindString(R.string.permission_denied_message) String mPermissionDeniedMessage;
    /**
     * Button and message texts passed to SystemUtil.requestPermissionWithRationale for the camera
     * and storage prompts.
     */
    @BindString(R.string.cancel) public String mCancelMsg;
    @BindString(R.string.grant) public String mGrant;
    @BindString(R.string.camera_permission_denied) public String mCameraPermissionDeniedMsg;
    @BindString(R.string.external_storage_permission_denied) public String mExternalStoragePermissionDeniedMsg;
    // 0 = none, 1 = capture image, 2 = record video, 3 = open gallery, 4 = storage permission for shared media
    private int pendingAction = 0;
    private Unbinder unbinder;

    /**
     * Returns the component built in initInjector, which is null until onCreate has run.
     */
    @Override
    public Object getComponent() {
        return getEditSmartBiteComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CardCreationActivity.class);
    }

    /**
     * Strings are bound before any callback can read them, and extras are read before loadUser
     * because the fragment built at the end of the load uses them.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation);
        unbinder = ButterKnife.bind(this);
        context = this;
        readIntentExtras();
        initInjector();
        loadUser();
    }

    /**
     * If mSessionManagerService is null, nothing is loaded and no fragment is ever added.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // With a null user, organization id 0 is used to look up the stored primary
                    // colour for the status bar.
                    ActionBarUtil.setStatusBarColor(((Activity) context), Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
                    // A non-null user leads to loadOrganization, which shows the fragment itself;
                    // a null user shows it at once with no organization.
                    if (user != null) {
                        loadOrganization();
                    } else {
                        showCreateSmartCardFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) { Timber.e("Unable to get user from session manager " + error.getMessage());}
                    showCreateSmartCardFragment();
                }
            });
        }
    }


    /**
     * Reads user.organizationId, so it is only called after a non-null user has loaded; on error
     * the organization stays null but the fragment is still shown.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                    @Override
                    public void onSuccess(Organization organization) {
                        CardCreationActivity.this.organization = organization;
                        showCreateSmartCardFragment();
                    }
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableLog) { Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());}
                        showCreateSmartCardFragment();
                    }
                }, user.organizationId);
        }
    }

    /**
     * Missing extras leave cardCreationType, screenType and postInsightNotification null.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            cardCreationType = getIntent().getStringExtra("card_creation_type");
            screenType = getIntent().getStringExtra("screen_type");
            postInsightNotification = (EdPostInsightNotification) getIntent().getSerializableExtra("postInsightFromOutSide");
        }
    }

    /**
     * Creates and adds a new fragment on each call; every path through loadUser calls it once.
     */
    private void showCreateSmartCardFragment() {
        createSmartCardFragment = CreateSmartCardFragment.newInstance(cardCreationType, false, screenType, postInsightNotification, user, organization);
        createSmartCardFragment.setCallback(this);
        addFragment(R.id.card_create_fragment_container, createSmartCardFragment);
    }

    /**
     * Options matching none of the three labels are ignored, and the gallery always opens with
     * single selection.
     */
    @Override
    public void onOptionSelected(String options) {
        if (mCameraOptionStr.equalsIgnoreCase(options)) {
            openCamera();
        } else if (mVideoCameraLabel.equalsIgnoreCase(options)) {
            openVideoCamera();
        } else if (mGalleryLabel.equalsIgnoreCase(options)) {
            openGallery(false);
        }
    }

    /**
     * Only a true result returns the card and closes the screen; a false result or an error, which
     * is just logged, leaves the activity open.
     */
    @Override
    public void addCard(final Card card) {
        mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isAdded) {
                if (EdDataConstant.enableLog) { Timber.d("executed onSuccess of the addCard ");}
                if(isAdded){
                    returnCardResult(card);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) { Timber.e("Exception caught in CardCreationActivity addCardIntoCacheData : " + error.getMessage());}
            }
        }, card);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Delegates to CardNavigator with the caller's selections and fixed values for the remaining
     * arguments.
     */
    @Override
    public void openSelectionScreen(HashMap<String, ArrayList<Integer>> selectedIds, HashMap<String, ArrayList<String>> selectedNames, String postTo) {
        CardNavigator.openPostToDifferentType(context, selectedIds, selectedNames, postTo, null, true, "");
    }

    @Override
    public void onCloseRequested() {
        finishWithTransition();
    }

    /**
     * overridePendingTransition is called after finish so the two animation resources apply to
     * this close.
     */
    private void finishWithTransition() {
        finish();
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_up_out);
    }

    /**
     * When screenType equals "create_pathway_screen" ignoring case, the card is posted on EventBus
     * as a PathwayCardEvent with screenName "add"; otherwise the card id goes back as the "cardId"
     * extra with RESULT_OK.
     */
    private void returnCardResult(Card card) {
        if ("create_pathway_screen".equalsIgnoreCase(screenType)) {
            PathwayCardEvent pathwayCardEvent = new PathwayCardEvent();
            pathwayCardEvent.screenName = "add";
            pathwayCardEvent.card = card;
            EventBus.getDefault().post(pathwayCardEvent);
            CardNavigator.finishWithResult(this);
        } else {
            Intent intent = new Intent();
            intent.putExtra("cardId", card.id);
            setResult(RESULT_OK, intent);
            finishWithTransition();
        }
    }

    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Request codes not listed below are ignored.
        switch (requestCode) {
            // A picked file that decodes to a bitmap is treated as an image; depending on
            // isReadExternalStoragePermissionsRequired it either triggers a read storage request or
            // goes to cropping. One that does not decode is shown as a local video. Any exception
            // is swallowed.
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                try {
                    if (resultCode == RESULT_OK) {
                        Uri imageUri = CropImage.getPickImageResultUri(this, intent);
                        if (imageUri != null) {
                            final Bitmap mBitmap = MediaStore.Images.Media
                                    .getBitmap(getContentResolver(), imageUri);
                            if (mBitmap != null) {
                                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                                    SystemUtil.requestReadStoragePermission(this);
                                } else {
                                    CameraDataUtil.startImageCrop(context, imageUri);
                                }
                            } else {
                                if (intent != null &&  intent.getData() != null) {
                                    if(createSmartCardFragment != null) {
                                        createSmartCardFragment.showLocalVideo(intent.getData().getPath(), intent.getData());
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) { Timber.e("Exception caught in CardCreationActivity onActivityResult --> PICK_IMAGE_CHOOSER_REQUEST_CODE : " + e.getMessage()); }
                }

                break;
            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:
                CropImage.ActivityResult result = CropImage.getActivityResult(intent);
                // The cropped image's file path is what the fragment shows, not the originally
                // picked URI.
                if (resultCode == RESULT_OK && createSmartCardFragment != null) {
                    createSmartCardFragment.showLocalImage(result.getUri().getPath());
                }
                // A plain cancel matches neither check, so it shows nothing.
                if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    showToast("Cropping failed: " + result.getError());
                }
                break;
            // Forwarded only on RESULT_OK, and the fragment gets RESULT_OK with the original
            // intent.
            case 112:
                if (resultCode == RESULT_OK) {
                    if (createSmartCardFragment != null) {
                        createSmartCardFragment.onActivityResult(112, RESULT_OK, intent);
                    }
                }
                break;
            // Here the result code must itself be 101 and the intent non-null; both codes go to
            // the fragment unchanged.
            case 101:
                if (resultCode == 101) {
                    if (intent != null) {
                        if (createSmartCardFragment != null) {
                            createSmartCardFragment.onActivityResult(requestCode, resultCode, intent);
                        }
                    }
                }
                break;
            case 113: // video capture
                if (resultCode == RESULT_OK) {
                    if (createSmartCardFragment != null) {
                        if (intent != null &&  intent.getData() != null) {
                            createSmartCardFragment.showLocalVideo(intent.getData().getPath(), intent.getData());
                        } else {
                            // With no data URI, the stored capture directory is used as the video
                            // path. That path is scanned before it is handed to the fragment with
                            // the stored capture URI.
                            CameraDataUtil.scanMediaFile(getApplicationContext(), PresentationUtility.getCapturedVideoDir(context));
                            createSmartCardFragment.showLocalVideo(PresentationUtility.getCapturedVideoDir(context), Uri.parse(PresentationUtility.getCapturedVideoUri(context)));
                        }
                    }
                }
                break;
            // Needs result code 115, yet the fragment receives RESULT_OK in its place.
            case 115:
                if (resultCode == 115) {
                    if (createSmartCardFragment != null) {
                        createSmartCardFragment.onActivityResult(115, RESULT_OK, intent);
                    }
                }
                break;
        }
    }

    /**
     * Only the first grant result is checked, a denied camera request does nothing, and a camera
     * grant with pendingAction 4 resumes nothing. Example: a gallery tap with neither permission
     * sets 3 and asks for camera; the grant calls checkGalleryPermissions, which asks for storage,
     * setting 4 then restoring 3; the storage grant then reaches case 3 and the picker opens with
     * single selection.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // pendingAction decides which flow resumes after a grant.
        try {
            switch (requestCode) {
                case SystemUtil.CAMERA_REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        switch (pendingAction) {
                            case 1:
                                startCameraCapture();
                                break;
                            case 2:
                                startVideoCapture();
                                break;
                            case 3:
                                checkGalleryPermissions(false);
                                break;
                        }
                    }
                    break;
                case SystemUtil.WRITE_STORAGE_REQUEST_CODE:
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        switch (pendingAction) {
                            case 2:
                                startVideoCapture();
                                break;
                            case 3:
                                checkGalleryPermissions(false);
                                break;
                            case 4:
                                onStorageGranted();
                                break;
                        }
                    } else {
                        // A storage denial closes the screen only in the shared-media flow and
                        // only while the fragment still reports permissionPending; other denials
                        // leave the screen open.
                        if (pendingAction == 4) {
                            if (createSmartCardFragment != null && createSmartCardFragment.permissionPending) {
                                finishWithTransition();
                            }
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) { Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage()); }
        }
    }

    /**
     * The fragment handles the incoming share only while its permissionPending flag is set.
     */
    private void onStorageGranted() {
        if (createSmartCardFragment != null && createSmartCardFragment.permissionPending) {
            createSmartCardFragment.handleIncomingShare();
        }
    }

    /**
     * Setting 1 makes a later camera grant call startCameraCapture again.
     */
    private void openCamera() {
        pendingAction = 1;
        startCameraCapture();
    }

    /**
     * Runtime checks apply only above API 22; on older versions the camera opens directly.
     */
    private void startCameraCapture() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                CameraDataUtil.openCamera(context);
            }
        } else {
            CameraDataUtil.openCamera(context);
        }
    }

    public void openVideoCamera() {
        pendingAction = 2;
        startVideoCapture();
    }

    /**
     * Camera permission is checked before write storage, so a user missing both goes through two
     * prompts, each grant re-entering this method.
     */
    private void startVideoCapture() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
                pendingAction = 2;
            } else {
                CameraDataUtil.openVideoCamera(context);
            }
        } else {
            CameraDataUtil.openVideoCamera(context);
        }
    }

    public void openGallery(boolean allowMultipleSelection) {
        pendingAction = 3;
        checkGalleryPermissions(allowMultipleSelection);
    }

    /**
     * The gallery flow also demands camera permission first, in the same order as the video flow.
     */
    private void checkGalleryPermissions(boolean allowMultipleSelection) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
                pendingAction = 3;
            } else {
                CameraDataUtil.openMediaPicker(context, allowMultipleSelection);
            }
        } else {
            CameraDataUtil.openMediaPicker(context, allowMultipleSelection);
        }
    }

    public void requestStoragePermission() {
        // Setting 4 routes a later storage grant to onStorageGranted; the video and gallery flows
        // restore their own action afterwards. Organization id 0 is passed when the user has not loaded.
        pendingAction = 4;
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, SystemUtil.WRITE_STORAGE_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
    }

    /**
     * Built from the application component and activity module that BaseActivity supplies.
     */
    private void initInjector() {
        editSmartBiteComponent = DaggerEditSmartBiteComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public EditSmartBiteComponent getEditSmartBiteComponent() {
        return this.editSmartBiteComponent;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        postInsightNotification = null;
        // Passes null for both stored capture values that the video capture result reads when no
        // data URI arrives.
        PresentationUtility.saveCapturedVideo(context, null, null);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Always returns null for this creation screen.
     */
    @Override
    public Card getCard() {
        return null;
    }

    /**
     * The upload popup is dismissed first, then the discard dialog is offered if the fragment
     * needs one; only otherwise does back close the screen.
     */
    @Override
    public void onBackPressed() {
        if (createSmartCardFragment != null && createSmartCardFragment.isUploadPopupShowing()) {
            createSmartCardFragment.hideUploadPopup();
        } else if (createSmartCardFragment != null && createSmartCardFragment.isDiscardConfirmationNeeded()) {
            createSmartCardFragment.showDiscardDialog();
        } else {
            super.onBackPressed();
        }
    }
}
