/*
 * Hosts the stream scheduling fragment and does the image picking, cropping and permission work
 * that the fragment hands to it. On create it reads the screen_type extra, hides the action bar
 * and builds the dependency component. It then loads the session user and, after a success, that
 * user's organization; when either chain ends, the fragment is added with whatever has loaded.
 * attachImage opens the picker and keeps the fragment's preview views. onActivityResult checks
 * that the pick is an image, starts a square crop, shows the cropped file and passes its path to
 * the fragment. A pick that needs storage permission is held and replayed once permission request
 * 0 is granted.
 */
package com.galvatro.feature.publishVideoStreaming.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.feature.publishVideoStreaming.view.fragment.ScheduleStreamFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.view.BaseActivity;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class ScheduleStreamActivity extends BaseActivity implements HasComponent,
        ScheduleStreamFragment.ScheduleStreamListener {

    private PublishVideoStreamingComponent component;
    private Unbinder unbinder;
    public Context activityContext;
    private ScheduleStreamFragment fragment;
    /**
     * Holds the picker result while read-storage permission is asked, so it can be replayed under
     * request code 0.
     */
    private Intent pendingPickData;
    private User user;
    private Organization organization;
    /**
     * Set only in attachImage, which must run before any crop result uses these preview views.
     */
    private RelativeLayout previewContainer;
    private AppCompatImageView previewImage;
    private Uri imageUri;
    /**
     * Taken from the screen_type extra and passed to the fragment factory; null when the extra is
     * absent.
     */
    private String screenType;

    // ------------ BIND VIEWS ------------
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindString(R.string.read_storage_permission_granted)
    String mReadStoragePermissionGranted;
    @BindString(R.string.choose_valid_image_file_message)
    String mChooseValidImageFile;

    @Override
    public Object getComponent() {
        return getPublishVideoStreamingComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ScheduleStreamActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        activityContext=this;
        screenType = getIntent().getStringExtra("screen_type");
        // The toolbar is installed as the support action bar and then hidden, so this screen shows
        // no action bar.
        setSupportActionBar(mToolbar);
        ActionBar actionBar;
        actionBar = getSupportActionBar();
        if (actionBar != null)
            actionBar.hide();

        setupDependencies();
        loadUser();
    }

    private void loadUser() {
        // A missing session service skips both lookups, and no fragment is added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // The organization is fetched only after the user arrives, because the lookup
                    // needs the user's organizationId.
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // A user error skips the organization lookup, so the fragment starts with both
                    // user and organization null.
                    loadFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization =value;
                loadFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                }
                loadFragment();
            }
        }, this.user.organizationId);

    }

    /**
     * Each user load reaches this from exactly one of its end callbacks, so the fragment is added
     * once.
     */
    private void loadFragment() {
        fragment = ScheduleStreamFragment.newInstance(screenType);
        addFragment(R.id.fragment_common_container, fragment);
    }


    private void setupDependencies() {
        PublishVideoStreamingModule module = new PublishVideoStreamingModule(this);
        component = DaggerPublishVideoStreamingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishVideoStreamingModule(module)
                .build();
    }

    public PublishVideoStreamingComponent getPublishVideoStreamingComponent() {
        return component;
    }

    /**
     * Decodes the cropped file at full size into the preview, then shows the container and passes
     * the path to the fragment for upload. An OutOfMemoryError while decoding is only logged, and
     * the upload still goes ahead. Any other exception, such as a fragment not yet added, stops
     * the remaining steps and is only logged.
     */
    private void handleBeforeImageUpload(String path) {
        try {
            try {
                previewImage.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(path).getAbsolutePath()));
            } catch (OutOfMemoryError oom) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught ==>> " + oom.getMessage());
                }
            }

            previewContainer.setVisibility(View.VISIBLE);
            fragment.handleImageUpload(path);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleBeforeImageUpload ==>> " + e.getMessage());
            }

        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        this.overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public User getUser() {
        return user;
    }


    @Override
    public void attachImage(AppCompatImageView imageAttachment, RelativeLayout imageAttachmentContainer) {
        // The picker result arrives later in onActivityResult, so both views are stored by the
        // time it is handled.
        CropImage.startPickImageActivity(this);
        previewImage = imageAttachment;
        previewContainer = imageAttachmentContainer;
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {


        // Picked image: crop it if it is an image file
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // Resolves the result to a URI for either a camera capture or a chosen file.
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            // True when reading this URI needs READ_EXTERNAL_STORAGE and it is not yet granted;
            // the pick is then deferred.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                this.imageUri = imageUri;
                pendingPickData = data;
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                ContentResolver cR = activityContext.getContentResolver();
                // Content URIs usually report a MIME type here; when it is null, the type is
                // looked up from the path's extension, for example a path ending in .jpg gives
                // image/jpeg.
                String fileType = cR.getType(imageUri);

                if (fileType == null && imageUri != null && imageUri.getPath() != null) {
                    String extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
                    fileType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
                }

                // Any type containing "image", such as image/png, goes to cropping; a null type or
                // one like video/mp4 only shows a message.
                if (fileType != null && fileType.contains("image")) {
                    startCropWithUri(imageUri);
                } else {
                    showMessage(mChooseValidImageFile);
                }
            }
        }

        // Cropped image: show it and upload it
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // A cancelled crop matches neither branch below and does nothing.
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == Activity.RESULT_OK) {
                ImageUtil.getInstance().loadUriImage(activityContext, result.getUri(), previewImage, false);
                // The preview is loaded through ImageUtil first and is then overwritten by the
                // bitmap decoded in handleBeforeImageUpload.
                handleBeforeImageUpload(result.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError());
            }
        }

        // Forwarded to the fragment only when the request and result codes are both 101 and data
        // is present.
        if (requestCode == 101 && resultCode == 101 && data != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        // Codes 2, 3 and 5 behave the same: the picker opens only if the first permission was
        // granted. Denial or an empty result does nothing. Code 0 goes on with the picked image.
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPickData != null) {
                    onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, pendingPickData);
                }
                break;
            case 2:
                // Any exception, including one from a fragment not yet added, is caught and only
                // logged.
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fragment.pickImage();
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;
            case 3:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fragment.pickImage();
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;

            case 5:
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fragment.pickImage();
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;
        }
    }

    private void startCropWithUri(Uri uri) {
        // A fixed aspect ratio without an explicit ratio keeps the library's default 1:1, so crops
        // are square; the result comes back under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(uri).setGuidelines(CropImageView.Guidelines.ON)
                .setFixAspectRatio(true)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    @Override
    public void openSelector(HashMap<String, ArrayList<Integer>> channelIds, HashMap<String, ArrayList<String>> channelNames, String type) {
        // Passes the given channel ids, names and type to the navigator, tagged with the source
        // screen "live_stream_screen".
        CardNavigator.openPostToDifferentType(
                activityContext,
                channelIds,
                channelNames,
                type,
                null,
                true,
                "live_stream_screen");
    }

    /**
     * Null in the same case in which loadUser does nothing.
     */
    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Null until loadOrganization succeeds, and stays null if the user or organization lookup
     * failed.
     */
    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
