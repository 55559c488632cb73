/*
 * Runs the profile setup step. It loads the current user, sets up the toolbar, then loads the
 * organization, and only after that adds OnBoardingSetUserInfoFragment. The toolbar's Next action
 * asks the fragment to upload the chosen image. The fragment then calls onProfileSaved, which
 * fetches initial onboarding data, merges server profile fields into the user, saves the user and
 * routes onward through the onboarding navigator. Choosing a profile picture takes two activity
 * results: the picker returns a URI whose MIME type is checked, then a square crop returns a URI
 * that goes to the fragment. A storage permission request can pause between the two, with the pick
 * result held in pendingPickData.
 */
package com.galvatro.feature.onboarding.view.activity;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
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

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.di.components.DaggerOnBoardingComponent;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSetUserInfoFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OnBoardingSetUserInfoActivity extends BaseActivity implements HasComponent, OnBoardingSetUserInfoFragment.OnBoardingSetUserInfoFragmentListener {

    @BindString(R.string.profile)
    String mTitle;

    @BindString(R.string.choose_valid_image_file_message)
    String mChooseValidImageFile;

    @BindString(R.string.read_storage_permission_granted)
    String mReadStoragePermissionGranted;

    /**
     * Used as the label of the toolbar's Next action.
     */
    @BindString(R.string.next_button_text)
    String mOnboardingInfluencerFooterStr;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.salesu_logo)
    AppCompatImageView mSalesuLogo;

    private OnBoardingComponent component;
    private Unbinder unbinder;
    private OnBoardingSetUserInfoFragment fragment;
    private User user;
    private Organization organization;
    /**
     * Holds a picker result while READ_EXTERNAL_STORAGE is requested. onRequestPermissionsResult
     * replays it and then clears it.
     */
    private Intent pendingPickData;
    private Context context;

    public Object provideComponent() {
        return getComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, OnBoardingSetUserInfoActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        initComponent();
        loadUserInfo();
        mSalesuLogo.setVisibility(PresentationUtility.isDomainTypeIJK("skillset") ? View.VISIBLE : View.GONE);
    }

    private void loadUserInfo() {
        // With no session service nothing loads, the fragment is never added and the Next action
        // does nothing.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Get Logged User onError ==>> " + throwable.getMessage());
                    }
                }

                @Override
                public void onSuccess(User user) {
                    // A null user leaves the toolbar unset and the fragment unshown.
                    if (user != null) {
                        OnBoardingSetUserInfoActivity.this.user = user;
                        // The toolbar is set up as soon as the user is known, before the
                        // organization arrives.
                        ActionBarUtil.setupActionBar(OnBoardingSetUserInfoActivity.this.context,
                                OnBoardingSetUserInfoActivity.this.mToolbar, OnBoardingSetUserInfoActivity.this.mTitle,
                                true, true, null,
                                OnBoardingSetUserInfoActivity.this.user != null ?
                                        OnBoardingSetUserInfoActivity.this.user.organizationId : 0);
                        loadOrganization(user);
                    }
                }
            });
        }
    }

    private void loadOrganization(User user) {
        if (user != null) {
            GalvaTroApplication.updateUser(user);
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    OnBoardingSetUserInfoActivity.this.organization = organization;
                    showUserInfoFragment();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get Organization from session manager " + throwable.getMessage());
                    }
                    // On failure no fragment is added, so the Next click handler finds fragment
                    // null and does nothing.
                    showMessage("Unable to load organization");
                }
            }, user.organizationId);
        }
    }

    private void showUserInfoFragment() {
        fragment = OnBoardingSetUserInfoFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    private void initComponent() {
        component = DaggerOnBoardingComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void navigateNext(OnBoardingInitialData initialData) {
        // Routing happens only when both user and organization have loaded. initialData may be
        // null after a failed request and is passed on as is.
        if (user != null && organization != null) {
            mOnBoardingNavigator.routeOnBoarding(context, initialData, "email",
                    user, organization);
        }
    }

    public OnBoardingComponent getComponent() {
        return component;
    }

    @Override
    public int getUserId() {
        // Returns 0 until the user has loaded, and so does getOrganizationId.
        return user != null ? user.id : 0;
    }

    @Override
    public int getOrganizationId() {
        return user != null ? user.organizationId : 0;
    }

    /**
     * Server values overwrite the local user's name, handle, picture and options. name joins first
     * and last name with a space, e.g. "Ann" and "Lee" give "Ann Lee". A null part becomes the
     * text "null", e.g. "Ann null". Navigation proceeds whether updateUser succeeds or fails, and
     * also when the request itself fails.
     */
    @Override
    public void onProfileSaved() {
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
            @Override
            public void onSuccess(final OnBoardingInitialData initialData) {
                if (OnBoardingSetUserInfoActivity.this.user != null && initialData != null
                        && initialData.user != null) {
                    OnBoardingSetUserInfoActivity.this.user.firstName = initialData.user.firstName;
                    OnBoardingSetUserInfoActivity.this.user.lastName = initialData.user.lastName;
                    OnBoardingSetUserInfoActivity.this.user.name = OnBoardingSetUserInfoActivity.this.user.firstName + " " + OnBoardingSetUserInfoActivity.this.user.lastName;
                    OnBoardingSetUserInfoActivity.this.user.handle = initialData.user.handle;
                    OnBoardingSetUserInfoActivity.this.user.picture = initialData.user.picture;
                    OnBoardingSetUserInfoActivity.this.user.onBoardingOptions = initialData.user.onBoardingOptions;
                    OnBoardingSetUserInfoActivity.this.mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean aBoolean) {
                            navigateNext(initialData);
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            navigateNext(initialData);
                        }
                    }, OnBoardingSetUserInfoActivity.this.user);
                } else {
                    // When the response carries no user, the local user is not changed or saved
                    // before routing.
                    navigateNext(initialData);
                }
            }

            @Override
            public void onError(Throwable throwable) {
                // The failed request still routes, passing null as the initial data.
                navigateNext(null);
            }
        });
    }

    @Override
    public void onOnboardingCompleted() {
        // Organization colors are stored before going home so later screens can read them.
        PresentationUtility.saveOrgColors(context, organization);
        mBaseNavigator.navigateToHome(context, user);
    }

    @Override
    public void openImagePicker(AppCompatImageView imageView) {
        // Opens the cropper library's image chooser. Its result returns to onActivityResult with
        // PICK_IMAGE_CHOOSER_REQUEST_CODE. The imageView argument is not used here.
        CropImage.startPickImageActivity(this);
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
        // The exit animation is applied after super.onBackPressed has finished the activity.
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_next_btn, menu);
        ActionBarUtil.createMenuActionView(context, menu, mOnboardingInfluencerFooterStr, R.id.next_action,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Clicks before the organization has loaded do nothing, because the
                        // fragment is added only then.
                        if (fragment != null) {
                            fragment.uploadSelectedImage();
                        }
                    }
                }, user != null ? user.organizationId : 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The lint suppression covers Activity.requestPermissions, which exists only from API 23.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent result) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri imageUri = CropImage.getPickImageResultUri(this, result);
                // When reading the URI needs storage permission, the result is parked and
                // permission requested with code 0. The grant callback then calls this method
                // again with the parked data.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    pendingPickData = result;
                    requestPermissions(new String[]{"android.permission.READ_EXTERNAL_STORAGE"}, 0);
                } else {
                    //Process the image here
                    String mimeType = null;
                    // The content resolver's type is tried first, and the file extension is the
                    // fallback. For example, a path ending in ".jpg" yields "jpg" and then
                    // "image/jpeg".
                    ContentResolver contentResolver = context.getContentResolver();
                    if (contentResolver != null) {
                        mimeType = contentResolver.getType(imageUri);
                    }
                    if (mimeType == null && imageUri != null && imageUri.getPath() != null) {
                        String fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageUri.getPath())).toString());
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension);
                    }
                    // Any MIME type containing "image" is accepted. A null or other type shows the
                    // invalid-file message instead of cropping.
                    if (mimeType != null && mimeType.contains("image")) {
                        startCrop(imageUri);
                    } else {
                        showMessage(mChooseValidImageFile);
                    }
                }
            }
        }
        // A separate if rather than else-if, but the two request codes differ, so at most one
        // branch runs per result.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult activityResult = CropImage.getActivityResult(result);
            if (resultCode == RESULT_OK) {
                // The cropped URI reaches the fragment only if it has been added. A cancelled crop
                // falls through both branches silently.
                if (activityResult != null && fragment != null) {
                    fragment.setImageUri(activityResult.getUri());
                }
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + activityResult.getError());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Storage and camera grants both ask the fragment for the profile image again once it is
        // granted. Empty grantResults, as from a cancelled request, do nothing. Exceptions are
        // only logged, and only in debug builds.
        switch (requestCode) {
            case 0: {
                // Code 0 matches the request made in onActivityResult. The pick is replayed only
                // on a grant with data pending, and pendingPickData is cleared either way so a
                // stale result is never reused.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPickData != null) {
                    onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, RESULT_OK, pendingPickData);
                }
                pendingPickData = null;
                break;
            }
            case SystemUtil.WRITE_STORAGE_REQUEST_CODE: {
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (fragment != null) {
                            fragment.requestProfileImage();
                        }
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                    }
                }
                break;
            }
            case SystemUtil.CAMERA_REQUEST_CODE: {
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (fragment != null) {
                            fragment.requestProfileImage();
                        }
                    }
                } catch (Exception ex) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                    }
                }
                break;
            }
        }
    }

    /**
     * A 1:1 aspect ratio forces a square picture. The result comes back to onActivityResult with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinding after super.onDestroy clears the bound views. The anonymous session
        // subscribers are not held, so they are not cancelled here.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
