/*
 * Runs the card-creation screen. It loads the current user and, when there is one, that user's
 * organization. It then adds either a creation-options fragment or, for the add-to-pathway screen
 * type, a PostInsightFragment that calls back through PostInsightListener. A chosen media source
 * passes camera and storage permission checks before a camera, video camera or media picker opens,
 * and the results come back through onActivityResult to that fragment. A created card is saved
 * through the session manager; on success the screen finishes with the card id and posts a pathway
 * event if an add target was passed in.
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
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.pathways.event.CreatePathwaySuccessfullyEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.di.components.DaggerPostInsightComponent;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.view.fragment.CreateCardOptionsFragment;
import com.galvatro.feature.createInsight.view.fragment.PostInsightFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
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

public class PostInsightActivity extends BaseActivity implements HasComponent,
        PostInsightFragment.PostInsightListener{

    private PostInsightComponent component;
    /**
     * Static, so the add id read from the intent is shared by every instance and outlives this
     * one. A non-empty value makes finishWithCard post the pathway event.
     */
    private static String pendingAddId;
    private static String pendingAddType;
    private Unbinder unbinder;
    private Context context;
    /**
     * Kept with selectedOption so that handleSelectedOption can retry the same source after a
     * permission is granted.
     */
    private boolean cropRequested;
    private String selectedOption;
    private User user;
    private EdPostInsightNotification notification;
    private Organization organization;
    private String screenType;
    // Back navigation is ignored until this is set.
    private boolean finishAllowed;
    /**
     * Set only on the add-to-pathway path and null on the options screen, so every forward to it
     * checks for null first.
     */
    private PostInsightFragment fragment = null;
    private Uri fileUri;

    @BindString(R.string.post_pathway_text)
    String mPathwayScreenTitle;
    @BindString(R.string.read_storage_permission_granted)
    String mReadStoragePermissionGranted;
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
    /**
     * These three labels are compared with the source string the fragment reports, so the fragment
     * must send exactly these localized strings or no source opens.
     */
    @BindString(R.string.post_insight_video_camera)
    String mVideoCameraLabel;
    @BindString(R.string.post_insight_gallery)
    String mGalleryLabel;
    @BindString(R.string.post_insight_camera_option)
    String mCameraOptionStr;

    /**
     * Gives fragments the Dagger component through HasComponent; it stays null until
     * injectComponent runs in onCreate.
     */
    @Override
    public Object getComponent() {
        return getPostInsightComponent();
    }

    /**
     * Puts no extras on the intent, so readIntentExtras leaves the add target, screen type and
     * notification null. A null screen type fails the pathway check in showContentFragment, so the
     * options fragment is shown.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, PostInsightActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_without_actionbar);
        // Binding must come before any use of the option labels or permission messages, since
        // those string fields are filled in here.
        unbinder = ButterKnife.bind(this);
        context = this;
        readIntentExtras();
        injectComponent();
        // The content fragment is added only when this asynchronous user and organization chain
        // ends, so no fragment is present right after onCreate.
        loadUser();
    }


    /**
     * A null user or an error skips the organization load and shows content with the user and
     * organization as they are. With no session manager present, no fragment is added at all.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;
                    // The status bar color comes from the stored header color for the user's
                    // organization id; with no user, id 0 is used for the lookup.
                    ActionBarUtil.setStatusBarColor((Activity)context, Color.parseColor(PresentationUtility.getStoredHeaderColor(context,user != null ? user.organizationId : 0)));
                    if (user != null) {
                        loadOrganization();
                    } else {
                        showContentFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    showContentFragment();

                }
            });
        }
    }

    /**
     * Called only after a non-null user is set, since it reads user.organizationId. Both outcomes
     * show content, and on error organization stays null.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization loggedInUserOrganization) {
                    organization = loggedInUserOrganization;
                    showContentFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get LoggedInUser Organization");
                    showContentFragment();
                }
            }, user.organizationId);
        }
    }
    /**
     * getStringExtra returns null for a missing key, so a launch without addId or addType resets
     * the shared static values to null.
     */
    private void readIntentExtras() {
        if (getIntent() != null) {
            pendingAddId = getIntent().getStringExtra("addId");
            pendingAddType = getIntent().getStringExtra("addType");
            screenType = getIntent().getStringExtra("screen_type");
            notification = (EdPostInsightNotification) getIntent().getSerializableExtra("postInsightFromOutSide");
        }
    }
    /**
     * Any screen type other than add_to_pathway_screen_type (compared ignoring case, and including
     * null) gets the options fragment with user and organization. Only the pathway case keeps a
     * reference for forwarding results.
     */
    private void showContentFragment() {
        if(!"add_to_pathway_screen_type".equalsIgnoreCase(screenType)) {
            addFragment(R.id.fragment_common_container, CreateCardOptionsFragment.newInstance(screenType,user, organization));
        }else {
            fragment = PostInsightFragment.newInstance(pendingAddId, pendingAddType,notification);
            addFragment(R.id.fragment_common_container, fragment);
        }
    }

    private void injectComponent() {
        component = DaggerPostInsightComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    /**
     * The grant result comes back in onRequestPermissionsResult under WRITE_STORAGE_REQUEST_CODE.
     * The user's organization id, or 0 with no user, goes along with the dialog strings.
     */
    private void requestStoragePermission() {

        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                SystemUtil.WRITE_STORAGE_REQUEST_CODE,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg
                , mGrant, mCancelMsg,user != null ? user.organizationId : 0);
    }

    /**
     * Same as the storage request but for CAMERA; its grant result arrives under
     * CAMERA_REQUEST_CODE.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.CAMERA,
                SystemUtil.CAMERA_REQUEST_CODE,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg
                , mGrant, mCancelMsg,user != null ? user.organizationId : 0);
    }

    public PostInsightComponent getPostInsightComponent() {
        return component;
    }


    /**
     * Request codes 101 and 114 are acted on only when the result code equals the request code.
     * The others need RESULT_OK, except the crop result, which also reports its error code.
     * Results for the fragment are dropped while it is null: on the options screen, or on a
     * recreated screen before the user and organization loads have added it again.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The fragment gets the original request and result codes along with the data.
        if (requestCode == 101) {
            if (resultCode == 101 && data != null && fragment != null) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        } else switch (requestCode) {
            case CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE:
                if (resultCode == Activity.RESULT_OK) {
                    // The picked URI is decoded into a bitmap only to tell images from other
                    // media. A failed decode is printed and leaves bitmap null.
                    Uri imageUri = CropImage.getPickImageResultUri(this, data);
                    Bitmap bitmap = null;
                    try {
                        bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (bitmap != null){
                        // When this check returns true, read-storage permission is requested
                        // instead of starting the crop.
                        if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                            SystemUtil.requestReadStoragePermission(this);
                        } else {
                            // no permissions required or already granted, can start crop image activity
                            CameraDataUtil.startImageCrop(context,imageUri);
                        }
                    }else{
                        // A pick that does not decode as an image is attached as a video, by its
                        // path and URI.
                        if (data != null && data.getData() != null && fragment != null){
                            fragment.showVideoAttachment(data.getData().getPath(), data.getData());
                        }
                    }

                }
                break;

            case CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE:

                // On RESULT_OK the cropped file's path is attached; on the crop error code the
                // error is shown as a message. Any other code, such as a cancel, does nothing.
                CropImage.ActivityResult result = CropImage.getActivityResult(data);
                if (resultCode == RESULT_OK && fragment != null) {
                    fragment.showImageAttachment(result.getUri().getPath());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    showMessage("Cropping failed: " + result.getError());
                }
                break;

            case 112:
                if (resultCode == Activity.RESULT_OK && fragment != null) {
                    // Forwards a fixed RESULT_OK, which equals the result code just checked.
                    fragment.onActivityResult(112, Activity.RESULT_OK, data);
                }
                break;

            // When the camera returns no data URI, the stored capture is used instead: its
            // directory as the file path, and its URI string. That path is scanned before it is
            // attached.
            case 113:
                if (resultCode == RESULT_OK) {
                    if (fragment != null) {
                       if (data != null && data.getData() != null){
                           fragment.showVideoAttachment(data.getData().getPath(), data.getData());
                       }else {
                           CameraDataUtil.scanMediaFile(getApplicationContext(),PresentationUtility.getCapturedVideoDir(context));
                           fragment.showVideoAttachment(PresentationUtility.getCapturedVideoDir(context), Uri.parse(PresentationUtility.getCapturedVideoUri(context)));
                       }
                    }
                }
                break;
            case 114:
                if (resultCode == 114) {
                    // Closes this screen through the card navigator only when the result code is
                    // also 114.
                    mCardNavigator.finishWithResult(context);
                }
                break;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (fileUri != null) {
            outState.putString("STATE_FILE_URI", fileUri.getPath());
        }
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            if (savedInstanceState.getString("STATE_FILE_URI") != null){
                fileUri = Uri.parse("file://" + savedInstanceState.getString("STATE_FILE_URI"));
            }
        }
        super.onRestoreInstanceState(savedInstanceState);
    }

    /**
     * Either grant retries the remembered source through handleSelectedOption, which checks the
     * permissions again. So granting camera can next prompt for storage. A storage grant also
     * tells the fragment when it exists. Exceptions are caught and only logged.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // If request is cancelled, the result arrays are empty.
            case SystemUtil.WRITE_STORAGE_REQUEST_CODE: {
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        handleSelectedOption();
                        if (fragment != null)
                            fragment.checkStoragePermission();
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog)
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                }
                break;
            }
            case SystemUtil.CAMERA_REQUEST_CODE: {
                try {

                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        handleSelectedOption();
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog)
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                }
                break;
            }
        }

    }

    @Override
    public void onSourceSelected(String selectedSource, boolean isCroppingRequired) {
        cropRequested = isCroppingRequired;
        selectedOption = selectedSource;
        handleSelectedOption();
    }

    /**
     * Calls equals on the labels, so a null or unmatched selection, for example a permission
     * result that arrives before any source was picked, does nothing.
     */
    private void handleSelectedOption() {
        if (mCameraOptionStr.equals(selectedOption)) {
            openCamera();
        } else if (mVideoCameraLabel.equals(selectedOption)) {
            openVideoCamera();
        } else if (mGalleryLabel.equals(selectedOption)) {
            openGallery(cropRequested);
        }
    }

    /**
     * From API 23 up, camera permission is checked first and then write storage. Each missing one
     * starts a request, and the flow resumes in onRequestPermissionsResult. Below 23 the camera
     * opens directly.
     */
    public void openCamera() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    CameraDataUtil.openCamera(context);
                }
            }
        } else {
            CameraDataUtil.openCamera(context);
        }
    }

    /**
     * Checks permissions in the same order as openCamera before it opens the video camera.
     */
    public void openVideoCamera() {
        if (Build.VERSION.SDK_INT > 22) {

            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    CameraDataUtil.openVideoCamera(context);
                }
            }
        } else {
            CameraDataUtil.openVideoCamera(context);
        }
    }

    /**
     * Needs camera permission as well as storage permission before the picker opens, checked in
     * the same order as the camera paths.
     */
    public void openGallery(boolean isCroppingRequired) {
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    CameraDataUtil.openMediaPicker(context, isCroppingRequired);
                }
            }
        } else {
            CameraDataUtil.openMediaPicker(context, isCroppingRequired);
        }
    }

    /**
     * The activity finishes only when saveCard reports true. A false result or an error leaves
     * the screen open.
     */
    @Override
    public void onCardCreated(Card newCard) {

        mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean cardAdded) {
                if (EdDataConstant.enableLog)
                    Timber.d("executed onSuccess of the addCard ");
                if (cardAdded) {
                    finishWithCard(newCard);
                }else{
                    if (EdDataConstant.enableLog)
                        Timber.d("Got False from the addCard ");
                }
            }

            @Override
            public void onError(Throwable error) {
               Timber.e("executed onError of the Addcard "+error.getMessage());

            }
        }, newCard);
    }

    /**
     * Returns the card id to the caller with RESULT_OK. The pathway event is posted only when a
     * non-empty add id was passed in; a null or empty id skips it. finishAllowed is set so back
     * presses are no longer blocked.
     */
    private void finishWithCard(Card newCard) {
        Intent intent = new Intent();
        intent.putExtra("cardId", newCard.id);
        setResult(RESULT_OK, intent);
        if(null != pendingAddId && pendingAddId.length() > 0) {
            CreatePathwaySuccessfullyEvent event = new CreatePathwaySuccessfullyEvent();
            event.card = newCard;

            EventBus.getDefault().post(event);
        }
        finishAllowed = true;
        finish();
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }


    @Override
    public void onPostToSelected(HashMap<String, ArrayList<Integer>> channelIds, HashMap<String, ArrayList<String>> channelNames, String screenType) {
        // Opens the post-to screen with the chosen channel maps and screen type, tagged with this
        // screen's name. This activity is not finished here.
        CardNavigator.openPostToDifferentType(context,channelIds,channelNames,screenType,null,true, "post_insight_screen");
    }

    /**
     * Live stream, role-play and AMA each hand off to another screen and finish this one; podcast
     * creation leaves it open.
     */
    @Override
    public void onLiveStreamRequested() {
        VideoNavigator.openLiveStreaming(context, null, false);
        finish();
    }

    @Override
    public void onVideoRolePlayRequested() {
        BaseNavigator.navigateToRecordPitch(context);
        finish();
    }

    @Override
    public void onAmaRequested() {
        VideoNavigator.openScheduleStream(PostInsightActivity.this, null);
        finish();
    }

    @Override
    public void onPodcastRequested() {
        CardNavigator.openCreatePodcast(context,null);
    }

    @Override
    public void onCancelPosting() {
        finish();
        // Called right after finish so that this screen slides up and out while the one below
        // stays still.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_up_out);

    }

    /**
     * Lets the fragment switch whether back presses finish the screen.
     */
    @Override
    public void setPostingEnabled(boolean enabled) {
        finishAllowed = enabled;

    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Ignored until setPostingEnabled or finishWithCard sets finishAllowed. The home menu item
     * finishes the screen regardless.
     */
    @Override
    public void onBackPressed() {

        if (finishAllowed) {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the stored captured video so a later camera result without data cannot reuse this
        // screen's file.
        PresentationUtility.saveCapturedVideo(context,null,null);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
