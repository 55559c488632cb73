/*
 * Hosts the create-forum-post screen by building the feature's dependency component, loading the
 * current user and then adding a fragment that does the form work. The fragment calls back through
 * its listener to open the image picker and to report a created post. A picked image may need a
 * storage-permission request, then goes through a crop step and is shown in views the fragment
 * handed over. A created post is saved, or updated when saving returns false, and on success the
 * activity finishes and returns the post id.
 */
package com.galvatro.feature.createForumPost.view.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createForumPost.di.components.CreateForumPostComponent;
import com.galvatro.feature.createForumPost.di.components.DaggerCreateForumPostComponent;
import com.galvatro.feature.createForumPost.view.fragment.CreateForumPostFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

import rx.SingleSubscriber;

import timber.log.Timber;

@Instrumented
public class CreateForumPostActivity extends BaseActivity implements HasComponent,
        CreateForumPostFragment.CreateForumPostFragmentListener {
    /**
     * Built in onCreate by injectComponent; until then getComponent returns null.
     */
    private CreateForumPostComponent createForumPostComponent;
    /**
     * Stays null until the user lookup finishes, which is why the permission results and other
     * callers check it before use.
     */
    private CreateForumPostFragment fragment = null;
    /**
     * Read from the "courseId" intent extra with 0 as the default, then passed with courseTitle
     * into the fragment.
     */
    private int courseId;
    @BindString(R.string.read_storage_permission_granted)
    String mReadStoragePermissionGranted;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    /**
     * Set by showImagePicker; displayImage uses it, so an image result only works after the
     * fragment has called showImagePicker.
     */
    private RelativeLayout imageContainer;
    private User user;
    private String courseTitle;
    private Unbinder unbinder;
    private Context context;
    private AppCompatImageView imageView;
    /**
     * Holds the picked image while read-storage permission is requested, so a grant under request
     * code 0 can still crop it.
     */
    private Uri mCropImageUri;

    @Override
    public Object getComponent() {
        return getCreateForumPostComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, CreateForumPostActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so the anonymous subscribers below can pass the activity as a Context.
        context = this;
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        setSupportActionBar(mToolbar);
        // Runs before loadUser, so the component already exists when the fragment is added.
        injectComponent();
        ActionBar actionBar = getSupportActionBar();
        // The toolbar is set as the support action bar only so it can be styled; the bar itself is
        // hidden.
        if (actionBar != null) {
            actionBar.hide();
        }
        courseId = getIntent().getIntExtra("courseId", 0);
        courseTitle = getIntent().getStringExtra("courseTitle");
        if (EdDataConstant.enableLog) {
            Timber.d("onCreate called Course Id is " + " " + courseId);
        }
        loadUser();
    }

    private void loadUser() {
        // With no session manager service nothing is subscribed, so the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    CreateForumPostActivity.this.user = user;
                    // A null user falls back to organization id 0 for the toolbar colors.
                    ActionBarUtil.applyToolbarColors(context, CreateForumPostActivity.this.mToolbar, true, null,
                            user != null ? user.organizationId : 0);
                    initFragment();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                    }
                    // A failed lookup still adds the fragment, which leaves getUser returning
                    // null.
                    initFragment();
                }
            });
        }
    }

    private void initFragment() {
        if (EdDataConstant.enableLog) {
            Timber.d(" called initializeActivity ");
        }
        fragment = CreateForumPostFragment.newInstance(courseId, courseTitle);
        addFragment(R.id.fragment_common_container, fragment);
    }

    private void injectComponent() {
        this.createForumPostComponent = DaggerCreateForumPostComponent.builder()
                .applicationComponent(this.getApplicationComponent())
                .activityModule(this.getActivityModule())
                .build();
    }

    public CreateForumPostComponent getCreateForumPostComponent() {
        return this.createForumPostComponent;
    }

    /**
     * Handles two results in turn. The image picker result either requests read-storage
     * permission or starts cropping, depending on the CropImage check. The crop result shows the
     * cropped image on success or a message on the crop error code.
     */
    @Override
    @SuppressLint("NewApi")
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE
                && resultCode == RESULT_OK) {
            Uri imageUri = CropImage.getPickImageResultUri(this, data);
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                mCropImageUri = imageUri;
                // Request code 0 ties the answer to case 0 of onRequestPermissionsResult.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 0);
            } else {
                startCrop(imageUri);
            }
        }
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(data);
            if (resultCode == RESULT_OK) {
                // ImageUtil loads the cropped uri into the view, then displayImage decodes the
                // file at that uri's path into the same view.
                ImageUtil.getInstance().loadUriImage(context, result.getUri(), imageView, false);
                displayImage(result.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError());
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0: {
                // Read-storage permission for a picked image: a grant starts cropping it.
                if (mCropImageUri != null && grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startCrop(mCropImageUri);
                }
                break;
            }
            // Codes 2 and 3 are handled the same way: a grant reopens the image picker through the
            // fragment, and a denial or an empty result does nothing.
            case 2: {
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        if (fragment != null) {
                            fragment.pickImage();
                        }
                    }
                    break;
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught" + " " + "in onRequestPermissionsResult" + " " + e.getMessage());
                    }
                    break;
                }
            }
            case 3: {
                try {
                    if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                        if (fragment != null) {
                            fragment.pickImage();
                        }
                    }
                    break;
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught" + " " + "in onRequestPermissionsResult" + " " + e.getMessage());
                    }
                    break;
                }
            }
        }
    }

    /**
     * Opens the crop screen with guidelines on. Its outcome is handled under
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE above.
     */
    private void startCrop(Uri imageUri) {
        CropImage.activity(imageUri).setGuidelines(CropImageView.Guidelines.ON).setMultiTouchEnabled(true).start(this);
    }


    private void displayImage(String selectedImagePath) {
        try {
            // The path comes from the crop result uri's getPath, so it must name a readable file.
            File pictureFile = new File(selectedImagePath);
            Bitmap bb = BitmapFactoryInstrumentation.decodeFile(pictureFile.getAbsolutePath());
            this.imageView.setImageBitmap(bb);
        } catch (OutOfMemoryError e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught ==>> " + e.getMessage());
            }
        }
        this.imageContainer.setVisibility(View.VISIBLE);
        // Hands the path to the fragment, which must have been added by now.
        this.fragment.showImageResource(selectedImagePath);
    }

    @Override
    public void showImagePicker(AppCompatImageView imageView, RelativeLayout imageContainer) {
        // The picker starts before the views are stored, but its result comes later through
        // onActivityResult, after both fields are set.
        CropImage.startPickImageActivity(this);
        this.imageView = imageView;
        this.imageContainer = imageContainer;
    }

    @Override
    public void onForumPostCreated(final ForumPost post) {
        // Saves first and falls back to updateForumPost with the same post when saving returns
        // false; the activity finishes only when one of them returns true.
        this.mSessionManagerService.saveForumPost(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean isAdded) {
                if (EdDataConstant.enableLog) {
                    Timber.d("executed onSuccess of the addForumPost ");
                }
                if (isAdded) {
                    finishWithPost(post);
                } else {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Got False from the addForumPost ");
                    }
                    CreateForumPostActivity.this.mSessionManagerService.updateForumPost(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean isUpdated) {
                            if (EdDataConstant.enableLog) {
                                Timber.d("executed onSuccess of the updateForumPost ");
                            }
                            if (isUpdated) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Got True from the updateForumPost ");
                                    // The pretty-printed JSON of the post is built only when
                                    // logging is on.
                                    Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                    Timber.d(gson.toJson(post));
                                }
                                finishWithPost(post);
                            } else {
                                // When both save and update return false, the activity stays open
                                // and nothing is shown to the user.
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Got False from the updateForumPost ");
                                }

                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            Timber.e("executed onError of the updateForumPost" + " " + error.getMessage());
                        }
                    }, post);
                }
            }

            @Override
            public void onError(Throwable error) {
                // Save and update errors are logged even when logging is off, and the screen stays
                // open.
                Timber.e("executed onError of the Addcard" + " " + error.getMessage());
            }
        }, post);
    }

    @Override
    public User getUser() {
        return user;
    }


    private void finishWithPost(ForumPost forumPost) {
        // The caller receives RESULT_OK with the post id under the "newPostId" extra.
        Intent intent = new Intent();
        intent.putExtra("newPostId", forumPost.id);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            // Unbinding sets mToolbar to null.
            unbinder.unbind();
        }
    }
}
