/*
 * Shows one image in full screen and, when the signed-in user opens their own profile picture,
 * lets them replace it. onCreate reads the intent extras, binds views and resources, builds the
 * component, injects fields, and then loads the session user asynchronously; only once that user
 * arrives are the toolbar and image set up. The replace flow goes pickImage, then the camera and
 * storage permission prompts, then the CropImage chooser, a MIME check in onActivityResult, a
 * square crop, uploadImage, GetFileResource, and updateProfilePicture. The progress layout appears
 * when the upload starts and is hidden by any error callback or by the final successful update.
 */
package com.galvatro.feature.imageViewer.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.feature.imageViewer.di.components.DaggerImageViewerComponent;
import com.galvatro.feature.imageViewer.di.components.ImageViewerComponent;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;
import com.google.gson.GsonBuilder;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import de.greenrobot.event.EventBus;

import java.io.File;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ImageViewerActivity extends BaseActivity implements HasComponent<ImageViewerComponent> {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.image_view_appcompact)
    AppCompatImageView mImageViewAppcompact;
    @Inject
    UpdateProfileInfo mUpdateProfileInfo;
    @Inject
    UploadImageFile mUploadImageFile;
    @Inject
    GetFileResource mGetFileResourceUseCase;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @BindDrawable(R.drawable.ic_insight_selected)
    Drawable mEditMenuIcon;
    @BindColor(R.color.imageview_actionbar)
    int mActionBarColor;
    /**
     * Toolbar title from the "actionbar_title" extra, used unless the viewer is showing the
     * signed-in user's own profile photo.
     */
    String actionBarTitle;
    @BindString(R.string.profile_photo)
    String mProfilePhotoLabel;
    @BindString(R.string.choose_valid_image_file_message)
    String mChooseValidImageFile;
    @BindString(R.string.profile_user_picture_update)
    String mUserPictureUpdateSuccessfully;
    @BindString(R.string.profile_user_info_update_error)
    String mUserInfoNotUpdateSuccessfully;

    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetConnectionErrorLabel;

    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.read_storage_permission_granted)
    String mReadStoragePermissionGranted;
    /**
     * Image to show, read from the "image_url" extra; null when the extra is absent.
     */
    String imageUrl;
    /**
     * Set only by loadSessionUser's success callback; null until then, and the checks below treat
     * null as "not the owner".
     */
    private User sessionUser;
    /**
     * User whose picture is shown, from the serializable "user" extra; updateProfilePicture
     * dereferences it, so the edit flow needs it non-null.
     */
    private User user;
    private boolean isClickOnProfilePic;
    private ImageViewerComponent component;
    private Context context;
    /**
     * Keeps a chooser result while read-storage permission is requested with code 0, so
     * onRequestPermissionsResult can replay it.
     */
    private Intent pendingPickData;
    private Unbinder unbinder;
    /**
     * The intent carries no extras, so onCreate would see a null URL, title and user and a false
     * profile flag unless the caller adds them.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, ImageViewerActivity.class);
    }

    /**
     * Views are bound after setContentView so the ids resolve; injection comes before
     * loadSessionUser, which does nothing while mSessionManagerService is null.
     */
    @Override public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.imageUrl = this.getIntent().getStringExtra("image_url");
        this.actionBarTitle = this.getIntent().getStringExtra("actionbar_title");
        this.user = (User) this.getIntent().getSerializableExtra("user");
        this.isClickOnProfilePic = this.getIntent()
                .getBooleanExtra("isClickOnProfilePic", false);
        setContentView(R.layout.activity_image_viewer);
		this.unbinder = ButterKnife.bind(this);
        context = this;
        initComponent();
        this.getApplicationComponent().inject(this);
        loadSessionUser();
    }

    /**
     * bindUserDetails is reached only from onSuccess, so if there is no session service or the
     * lookup fails, the toolbar and image are left unset and the error is only logged.
     */
    private void loadSessionUser() {
        if (this.mSessionManagerService != null) {
            this.mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override public void onSuccess(User user) {
                    sessionUser = user;
                    bindUserDetails();
                }

                @Override public void onError(Throwable exception) {

                    if(EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + exception.getMessage());
                    }
                }
            });
        }
    }

    /**
     * Tints the spinner with the stored primary colour for the session user's organization, or 0
     * when there is none. The toolbar shows the profile-photo label only when session and shown
     * user share an id and the profile flag is set: ids 7 and 7 with the flag set give
     * mProfilePhotoLabel, and the same ids without the flag give actionBarTitle.
     */
    private void bindUserDetails() {
        this.mProgressBar.getIndeterminateDrawable().setColorFilter(
                Color.parseColor(
                        PresentationUtility.getStoredPrimaryColor(this, sessionUser != null ? sessionUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
        ActionBarUtil.setupActionBar(context, mToolbar,
                sessionUser != null && this.user != null && this.sessionUser.id == this.user.id
                        && isClickOnProfilePic ? mProfilePhotoLabel : this.actionBarTitle, true, true,
                null, sessionUser != null ? sessionUser.organizationId : 0);
        this.mImageViewAppcompact.setVisibility(View.VISIBLE);
        ImageUtil.getInstance()
                .loadImage(context, this.imageUrl, mImageViewAppcompact, false);
    }

    /**
     * Home closes the screen and the edit item starts pickImage; either way the item is still
     * passed on to the superclass.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                break;
            case R.id.action_edit_smartbite:
                pickImage();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The stay-still and slide-out animation is applied only on back press, not when finish() is
     * called from the home item.
     */
    @Override public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out);
    }

    /**
     * The edit item is added only when sessionUser is already loaded at the moment the menu is
     * built and the same owner rule as the toolbar title holds; true is returned so the menu is
     * shown even when empty.
     */
    @Override public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater menuInflater = getMenuInflater();
        if (this.sessionUser != null && this.user != null
                && this.sessionUser.id == this.user.id && isClickOnProfilePic) {
            menuInflater.inflate(R.menu.menu_edit_smartbite, menu);
            ActionBarUtil.setMenuItemIcon(context, mEditMenuIcon,
                    menu.findItem(R.id.action_edit_smartbite), this.user.organizationId);
        }
        return true;
    }

    /**
     * The two request codes are checked independently. For a chooser result whose URI needs
     * read-storage permission, the intent is stored and permission is requested with code 0
     * instead of reading the file.
     */
    @Override
    @SuppressLint("NewApi") public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        String mimeType;
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == RESULT_OK) {
            Uri uri = CropImage.getPickImageResultUri(this, intent);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, uri)) {
                pendingPickData = intent;
                requestPermissions(new String[] { Manifest.permission.READ_EXTERNAL_STORAGE }, 0);
            } else {
                // When the resolver gives no type, the type is guessed from the path's extension:
                // a path ending in ".jpg" gives "jpg" and then "image/jpeg", which passes the
                // check, while ".pdf" gives "application/pdf" and shows the invalid-file message.
                mimeType = this.context.getContentResolver()
                        .getType(uri);
                if (mimeType == null && uri != null && uri.getPath() != null) {
                    mimeType = MimeTypeMap.getFileExtensionFromUrl(Uri
                            .fromFile(new File(uri.getPath()))
                            .toString());
                    mimeType = MimeTypeMap.getSingleton()
                            .getMimeTypeFromExtension(mimeType);
                }
                if (mimeType == null || !mimeType.contains("image")) {
                    showMessage(this.mChooseValidImageFile);
                } else {
                    startCrop(uri);
                }
            }
        }
        // A successful crop uploads the cropped file's local path; other result codes, such as a
        // cancelled crop, are ignored without a message.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                uploadImage(result.getUri()
                        .getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: ");
            }
        }
    }

    /**
     * Codes 0, 3 and 2 match the requests made here and in requestCameraPermission and
     * requestStoragePermission. Code 0 replays the stored chooser result once granted, and
     * pendingPickData is cleared whether or not it was granted.
     */
    @Override
    public void onRequestPermissionsResult (int requestCode, String[] permissions,  int[] grantResults){
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPickData != null) {
                    onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, RESULT_OK, pendingPickData);
                }
                pendingPickData = null;
                break;
            // Camera granted: pickImage runs again and moves on to the storage check, so the
            // prompts come one after another before the chooser opens.
            case 3:
                // If request is cancelled, the result arrays are empty.
                try {
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pickImage();
                    }

                    break;
                } catch (Exception ex) {
                    if(EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                    }
                }

                break;
            // Storage granted: pickImage runs again and, with both permissions now held, opens the
            // chooser.
            case 2:
                try {
                    // If request is cancelled, the result arrays are empty.
                    if (grantResults.length > 0
                            && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        pickImage();
                    }
                    break;
                } catch (Exception ex) {
                    if(EdDataConstant.enableLog) {
                    Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
                    }
                }
                default:
                    break;
        }
    }
    /**
     * Picks an image, asking for camera and storage permissions first where needed.
     */
    private void pickImage() {
        if (SystemUtil.isInternetAvailable(this)) {
            if (Build.VERSION.SDK_INT > 22) {
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();
                } else if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission();
                } else {
                    CropImage.startPickImageActivity(this);
                }
            } else {
                CropImage.startPickImageActivity(this);
            }

        } else {
            showMessage(mNoInternetConnectionErrorLabel);
        }
    }

    /**
     * Start crop of image.
     *
     * @param uri the uri
     */
    private void startCrop(Uri uri) {
        CropImage.activity(uri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this);
    }

    /**
     * Request code 2 must stay in step with the storage case in onRequestPermissionsResult; the
     * organization id, or 0 without a user, is passed for the rationale dialog.
     */
    private void requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                2, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,
                this.user != null ? this.user.organizationId : 0);
    }

    /**
     * Request code 3 must stay in step with the camera case in onRequestPermissionsResult.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this,
                Manifest.permission.CAMERA,
                3, mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant, mCancelMsg, this.user != null ? this.user.organizationId : 0);
    }


    /**
     * Progress is shown before the upload starts and stays up through the GetFileResource and
     * profile-update steps; without an injected use case nothing happens and no progress is shown.
     */
    public void uploadImage(String path) {
        if (this.mUploadImageFile != null) {
            showProgress();
            this.mUploadImageFile.executeUploadImageFileDelayed(
                    new UploadImageAttachmentSubscriber(), path);
        }
    }

    /**
     * build() throws IllegalStateException if either the application component or the activity
     * module is missing.
     */
    private void initComponent() {
        this.component = DaggerImageViewerComponent.builder()
                .setApplicationComponent(this.getApplicationComponent())
                .setActivityModule(this.getActivityModule())
                .build();
    }

    @Override
    public ImageViewerComponent getComponent() {
        return this.component;
    }

    public ImageViewerComponent getImageViewerComponent() {
        return this.component;
    }

    /**
     * Resends the user's current name, handle and bio unchanged with the new picture URL, with
     * password null and clearAvatar set to true.
     */
    private void updateProfilePicture(String pictureUrl) {
        UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
        updateProfileParameters.firstName = this.user.firstName;
        updateProfileParameters.lastName = this.user.lastName;
        updateProfileParameters.handle = this.user.handle;
        updateProfileParameters.password = null;
        updateProfileParameters.pictureUrl = pictureUrl;
        updateProfileParameters.clearAvatar = true;
        updateProfileParameters.bio = this.user.bio;
        this.mUpdateProfileInfo.updateProfileInfo(new UpdateProfileInfoSubscriber(),
                this.user.id, this.user.organizationId, updateProfileParameters);
    }

    /**
     * Show progress bar.
     */
    public void showProgress() {
        // The null check lets late callbacks run after onDestroy's unbind, which sets the bound
        // fields back to null.
        if (this.mProgressBarLayout != null) {
            this.mProgressBarLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Hide progress bar.
     */
    public void hideProgress() {
        if (this.mProgressBarLayout != null) {
            this.mProgressBarLayout.setVisibility(View.GONE);
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();
        if (this.unbinder != null) {
            this.unbinder.unbind();
        }
    }

    /**
     * Second step of the edit flow: turns the uploaded file's URL into an https URL and hands it
     * to updateProfilePicture, keeping the progress layout visible. A null resource or URL passes
     * null to addHttpsScheme.
     */
    final class GetFileResourceSubscriber extends SingleSubscriber<FileResource> {
        private GetFileResourceSubscriber() {}

        @Override
        public void onSuccess(FileResource fileResource) {
            if(EdDataConstant.enableLog) {
                Timber.d("GetFileResource onSuccess ==>> " + new GsonBuilder()
                        .setPrettyPrinting()
                        .create()
                        .toJson(fileResource));
            }
            String imageProfileUrl = PresentationUtility.addHttpsScheme(fileResource != null && fileResource.fileUrl != null ? fileResource.fileUrl : null);
            updateProfilePicture(imageProfileUrl);
        }

        /**
         * Hides the progress layout and shows the message built from the error; the profile is not
         * updated.
         */
        @Override
        public void onError(Throwable exceptionError) {
            if(EdDataConstant.enableLog) {
                Timber
                .e("GetFileResource onError ==>> " + exceptionError.getMessage());
            }
            hideProgress();
            showMessage(new DefaultErrorBundle((Exception) exceptionError).getMessage());
        }
    }

    /**
     * First step of the edit flow: receives the uploaded file's record and fetches its full
     * resource by id. A null record ends the chain here without hiding the progress layout.
     */
    final class UploadImageAttachmentSubscriber extends DefaultSubscriber<FileResource> {
        private UploadImageAttachmentSubscriber() {}

        @Override
        public void onNext(FileResource fileResource) {
            onUploadResult(fileResource);
        }

        public void onUploadResult(FileResource fileResource) {
            if(EdDataConstant.enableLog) {
            Timber.d("UploadImageAttachmentSubscriber onSuccess ==>> " + new GsonBuilder()
                    .setPrettyPrinting()
                    .create()
                    .toJson(fileResource));
            }
            if (fileResource != null) {
                mGetFileResourceUseCase.executeGetFileResourceDelayed(new GetFileResourceSubscriber(),
                        fileResource.id);
            }
        }

        @Override
        public void onError(Throwable exceptionError) {
            if(EdDataConstant.enableLog) {
            Timber.e("UploadImageAttachmentSubscriber onError ==>> " + exceptionError.getMessage());
            }
            hideProgress();
            showMessage(new DefaultErrorBundle((Exception) exceptionError).getMessage());
        }
    }

    /**
     * Last step of the edit flow. On success it shows the returned user's medium image, posts a
     * UserUpdateEvent on the default EventBus tagged with the edit-profile screen, and shows the
     * success message; on failure it shows a fixed error string instead of the exception text.
     */
    final class UpdateProfileInfoSubscriber extends SingleSubscriber<User> {
        private UpdateProfileInfoSubscriber() {}

        @Override
        public void onSuccess(User user) {
            if(EdDataConstant.enableLog) {
            Timber.d("UpdateProfileInfoSubscriber onSuccess ==>>");
            }
            String url = ImageUtil.getUserMediumImageUrl(user);
            hideProgress();
            mImageViewAppcompact.setVisibility(View.VISIBLE);
            ImageUtil.getInstance()
                    .loadImage(context, url, mImageViewAppcompact, false);
            UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
            userUpdateEvent.user = user;
            userUpdateEvent.screen = EdDataConstant.editProfileScreen;
            EventBus.getDefault().post(userUpdateEvent);
            showMessage(mUserPictureUpdateSuccessfully);
        }

        @Override
        public void onError(Throwable exceptionError) {
            if(EdDataConstant.enableLog) {
            Timber
                    .e("UpdateProfileInfoSubscriber onError ==>> " + exceptionError.getMessage());
            }
            hideProgress();
            showMessage(mUserInfoNotUpdateSuccessfully);
        }
    }
}
