/*
 * Hosts PodcastPreviewScreenFragment for a recorded or imported audio file and links it to the
 * platform. onCreate reads the file path, import flag and screen type extras, builds the
 * PostInsight Dagger component, then loads the user and, when one is returned, that user's
 * organization. The fragment is added only after these lookups finish. A cover image request
 * checks camera permission, then storage permission, opens the picker, decodes the picked image,
 * starts a crop and passes the cropped file path to the fragment. A created card is saved through
 * the session manager and then either handed back to the pathway screen or broadcast before the
 * activity closes.
 */
package com.galvatro.feature.createPodcast.view.activity;

import android.Manifest;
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
import android.view.MenuItem;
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
import com.galvatro.feature.createInsight.di.components.DaggerPostInsightComponent;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.createPodcast.view.fragment.PodcastPreviewScreenFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PodcastPreviewScreenActivity extends BaseActivity implements HasComponent, PodcastPreviewScreenFragment.PodcastPreviewScreenInterface {

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private String recordedFilePath;

    private boolean importFromPhone;

    /**
     * Built in onCreate before the user lookup starts, so it exists before the fragment can be
     * added.
     */
    private PostInsightComponent component;

    private Unbinder unbinder;

    private String screenType;

    private User user;

    /**
     * Null when there is no user, when the organization lookup fails, or before it answers.
     */
    private Organization organization;

    private Context context;

    @Override
    public PostInsightComponent getComponent() {
        return getPostInsightComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, PodcastPreviewScreenActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        context = this;
        unbinder = ButterKnife.bind(this);
        recordedFilePath = getIntent().getStringExtra("recorded_file_path");
        // Defaults to false when the extra is absent, so the file is treated as recorded.
        importFromPhone = getIntent().getBooleanExtra("import_from_phone", false);
        screenType = getIntent().getStringExtra("screen_type");
        // Built before loadUser so the component is ready whenever the fragment is created.
        initComponent();
        loadUser();
    }

    private void loadUser() {
        // When the service is null, no callback runs and the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    PodcastPreviewScreenActivity.this.user = user;
                    // The toolbar is configured with an empty title and then hidden at once, so
                    // this screen shows no toolbar.
                    ActionBarUtil.setupActionBar(context, mToolbar, "", true, true, null, user != null?PodcastPreviewScreenActivity.this.user.organizationId:0);
                    mToolbar.setVisibility(View.GONE);
                    // On success with a user the fragment waits for the organization lookup too.
                    // Without a user, or on error, it is shown with user and organization null.
                    if (user != null) {
                        loadOrganization();
                    } else {
                        showFragment();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    showFragment();
                }
            });
        }
    }

    /**
     * Uses user.organizationId without a null check. It is reached only from the success branch
     * above with a non-null user.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    PodcastPreviewScreenActivity.this.organization = organization;
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    // The fragment still appears, with getOrganization returning null.
                    showFragment();
                }
            }, user.organizationId);
        }
    }

    private void showFragment() {
        // Each call creates and adds a new fragment. Each lookup chain reaches this exactly once.
        fragment = PodcastPreviewScreenFragment.newInstance(recordedFilePath, importFromPhone);
        addFragment(R.id.fragment_common_container, fragment);
    }

    private void initComponent() {
        // Combines the application component and activity module that BaseActivity provides.
        this.component = DaggerPostInsightComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Null until the lookups finish. Every callback that uses it checks for null first.
     */
    PodcastPreviewScreenFragment fragment;

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These checks test result codes, not request codes. Results coded 101 or 115 that carry
        // data go straight to the fragment and skip the image handling below.
        if (resultCode == 101 && data != null && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        if (resultCode == 115 && data != null && fragment != null) {
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        // Request 200 handles the picked image. A cancelled pick does nothing.
        if (requestCode == 200) {
            if (resultCode == RESULT_OK) {
                Bitmap bitmap = null;
                Uri imageUri = CropImage.getPickImageResultUri(this, data);
                try {
                    // The bitmap is decoded only to confirm the image can be read. If decoding
                    // fails and no permission is needed, nothing further happens.
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Exception in onActivityResult: " + e.getMessage());
                }
                // When CropImage.isReadExternalStoragePermissionsRequired returns true, storage
                // permission is requested instead of starting the crop.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    SystemUtil.requestReadStoragePermission(this);
                } else if (bitmap != null) {
                    startCrop(imageUri);
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // Request 203 is read through CropImage.getActivityResult. A 204 result code shows the
            // error text from result.getError().
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (result != null) {
                if (resultCode == RESULT_OK && fragment != null) {
                    // The crop result's URI path is passed on as a file path for the cover.
                    fragment.setCoverImage(result.getUri().getPath());
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    showMessage("Cropping failed: " + result.getError());
                }
            }
        }
    }

    /**
     * Activity receives the permission request result
     *
     * @param requestCode  req code
     * @param permissions  String[] permissions
     * @param grantResults int[] grantResults
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 2 and 3 match those passed in requestStoragePermission and
        // requestCameraPermission. Other codes are ignored, and only the first grant result is
        // read.
        switch (requestCode) {
            case 2:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A storage grant opens the picker directly, without rechecking the
                        // camera.
                        proceedWithPermissions();
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableLog)
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                }
                break;
            case 3:
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        // A camera grant rechecks storage before the picker opens.
                        verifyPermissions();
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableLog)
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                }
                break;
        }
    }

    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(PodcastPreviewScreenActivity.this);
    }

    private void verifyPermissions() {
        // Above API 22, permissions are checked one at a time, camera first. Trace: camera missing
        // leads to request 3, a grant reruns this method, storage missing leads to request 2, and
        // that grant opens the picker.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                proceedWithPermissions();
            }
        } else {
            // At API 22 and below, permissions are granted at install, so the picker opens at
            // once.
            proceedWithPermissions();
        }
    }

    @Override
    public void pickCoverImage() {
        verifyPermissions();
    }

    private void requestStoragePermission() {
        // The user's organization id is passed, or 0 when no user was loaded.
        SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                2, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null?user.organizationId:0);
    }

    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(this, this, Manifest.permission.CAMERA,
                3, mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant, mCancelMsg, user != null?user.organizationId:0);
    }

    private void proceedWithPermissions() {
        // Reached from verifyPermissions once both permissions are held, and from a storage grant
        // in onRequestPermissionsResult.
        SystemUtil.pickImage(this);
    }

    @Override
    public void onCardCreated(final Card card) {
        // A null card is ignored and the screen stays open.
        if (card != null) {
            mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isCardAdded) {
                    if (EdDataConstant.enableLog)
                        Timber.d("executed onSuccess of the addCard ");
                    // Only a true save result moves on. False and errors are logged and leave the
                    // screen open.
                    if (isCardAdded) {
                        // The match is case-insensitive, and a null screen type takes the else
                        // branch. From the pathway screen, a PathwayCardEvent marked add is posted
                        // and the activity finishes with a result. Otherwise a
                        // CreatePathwaySuccessfullyEvent is posted and the activity closes with
                        // the exit transition.
                        if ("create_pathway_screen".equalsIgnoreCase(screenType)) {
                            PathwayCardEvent event = new PathwayCardEvent();
                            event.screenName = "add";
                            event.card = card;
                            EventBus.getDefault().post(event);
                            CardNavigator.finishWithResult(PodcastPreviewScreenActivity.this);
                        } else {
                            CreatePathwaySuccessfullyEvent event = new CreatePathwaySuccessfullyEvent();
                            event.card = card;
                            EventBus.getDefault().post(event);
                            finish();
                            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                        }
                    } else {
                        if (EdDataConstant.enableLog)
                            Timber.d("Got False from the addCard ");
                    }
                }

                @Override
                public void onError(Throwable error) {
                    // Save failures are only logged, with no message shown.
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the Addcard " + error.getMessage());
                }
            }, card);
        }
    }

    @Override
    public void openPostToScreen(HashMap<String, ArrayList<Integer>> channelIdsMap,
                                    HashMap<String, ArrayList<String>> channelLabelsMap,
                                    String postToType) {
        // Tags the request with this screen's name and passes null and false for the remaining
        // options.
        CardNavigator.openPostToDifferentType(this, channelIdsMap, channelLabelsMap, postToType,
                null, false, "podcast_preview_screen");
    }

    @Override
    public String getSourceScreen() {
        // Returns the screen_type extra, which may be null.
        return screenType;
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
    public void onBackPressed() {
        // Back is handed entirely to the fragment and super is never called, so before the
        // fragment is added back does nothing.
        if (fragment != null) {
            fragment.cancelPodcastClick();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the ButterKnife-bound toolbar reference.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Returns the same instance as getComponent, which is null only before onCreate runs.
     */
    public PostInsightComponent getPostInsightComponent() {
        return component;
    }
}
