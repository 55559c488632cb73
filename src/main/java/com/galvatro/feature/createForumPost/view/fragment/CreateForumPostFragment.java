/*
 * Screen for writing a forum post in one group. It reads the group id and title from its
 * arguments, gets the user from the hosting activity, and sends the finished post through the
 * injected presenter. Typing '@' plus at least two characters in either field asks the presenter
 * to search users; the results fill one shared drop-down, and picking a user swaps the typed text
 * for that user's handle. A picked image is uploaded first through showImageResource. If Post is
 * tapped during that upload, imageUploading and postPending hold the post back until
 * showFileResource calls createPost.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.PostForumPost;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.createForumPost.di.components.CreateForumPostComponent;
import com.galvatro.feature.createForumPost.presenter.CreateForumPostPresenter;
import com.galvatro.feature.createForumPost.view.CreateForumPostView;
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAutoCompleteAdapter;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class CreateForumPostFragment extends LoadDataFragment implements CreateForumPostView {

    /**
     * Bundle keys shared by newInstance and onCreate; renaming one side alone loses the value on
     * read.
     */
    private static final String ARG_GROUP_ID = "group_id";
    private static final String ARG_COURSE_TITLE = "course_title";
    /**
     * Filled from the arguments in onCreate; stays 0 when no arguments were set.
     */
    private int groupId;
    private String courseTitle;
    @Inject
    CreateForumPostPresenter mCreateForumPostPresenter;
    @BindView(R.id.forum_post_detail_title)
    AppCompatTextView mForumPostDetailTitle;
    @BindView(R.id.create_forum_post_title)
    AppCompatAutoCompleteTextView mCreateForumTitle;
    @BindView(R.id.create_forum_post_description)
    AppCompatAutoCompleteTextView mCreateForumMessage;
    @BindString(R.string.create_forum_post_successful_message)
    String mCreateForumPostSuccessfulmessage;
    @BindString(R.string.create_forum_post_not_successful_message)
    String mCreateForumPostNotSuccessfulMessage;
    @BindView(R.id.image_attachment)
    AppCompatImageView mImageAttachment;
    @BindView(R.id.image_attachment_container)
    RelativeLayout mImageContainer;
    @BindView(R.id.posting_to)
    AppCompatTextView mPostingTo;
    @BindView(R.id.course_title)
    AppCompatTextView mCreateCourseTitle;
    @BindString(R.string.create_forum_post_postingto)
    String mCreateForumPostPostingTo;
    @BindString(R.string.create_forum_post_cancel)
    String mCreateForumPostCancel;
    @BindString(R.string.create_forum_post_post)
    String mCreateForumPost;
    @BindString(R.string.create_forum_post_new_post)
    String mCreateForumPostNewPost;
    @BindString(R.string.title_description_validation_msg)
    String mTitleDescriptionValidationMessage;
    @BindString(R.string.create_forum_post_edit_title_hint)
    String mCreateForumPostEditTitleHint;
    @BindString(R.string.create_forum_post_edit_desc_hint)
    String mCreateForumPostEditDescHint;
    @BindString(R.string.create_forum_post_failed_to_upload_image)
    String mCreateForumPostFailedToUploadImage;
    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;
    @BindView(R.id.action_bar)
    RelativeLayout mActionBar;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindView(R.id.action_bar_cancel)
    AppCompatTextView mCancel;
    @BindView(R.id.action_bar_post)
    AppCompatTextView mCreateForum;
    @BindView(R.id.camera_button)
    AppCompatImageView mCameraButton;
    @BindView(R.id.remove_image_attachment)
    AppCompatImageView mRemoveImageAttachment;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.create_forum_post_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView; bound views must
     * not be touched after that.
     */
    private Unbinder unbinder;
    private Context context;
    /**
     * Null when the hosting activity does not implement the interface; then no user is loaded, the
     * image picker never opens and created posts are not forwarded.
     */
    private CreateForumPostFragmentListener listener;
    /**
     * Falls back to 0 when no user is available; every color, contrast and snackbar helper below
     * receives it.
     */
    private int organizationId;
    private User user;
    /**
     * Server id of the uploaded image, with -1 meaning no attachment; createPost adds file_ids
     * only when it differs from -1.
     */
    private int attachedFileId = -1;
    private UserSelectionAutoCompleteAdapter userAdapter;
    private String imagePath = null;

    /**
     * True from showImageResource until showFileResource or clearForm runs; while it is set, a
     * Post tap is deferred.
     */
    private boolean imageUploading = false;
    /**
     * Set when Post is tapped during an upload; showFileResource clears it and then calls
     * createPost, and clearForm drops it.
     */
    private boolean postPending = false;

    /**
     * The values go into the fragment's arguments, so each instance keeps its own group and they
     * are restored when the fragment is recreated.
     */
    public static CreateForumPostFragment newInstance(int groupId, String groupTitle) {
        CreateForumPostFragment fragment = new CreateForumPostFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_GROUP_ID, groupId);
        args.putString(ARG_COURSE_TITLE, groupTitle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment was built without newInstance, leaving groupId 0
        // and courseTitle null.
        Bundle args = getArguments();
        if (args != null) {
            groupId = args.getInt(ARG_GROUP_ID);
            courseTitle = args.getString(ARG_COURSE_TITLE);
        }
        // The activity serves as the context, so the listener check depends on the activity, not
        // on a parent fragment.
        context = getActivity();
        if (context instanceof CreateForumPostFragmentListener) {
            listener = (CreateForumPostFragmentListener) context;
        }

        if (listener != null) {
            user = listener.getUser();
        }

        organizationId = user != null ? user.organizationId : 0;
        // Hands the organization id to the base LoadDataFragment.
        setOrganizationId(organizationId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.create_forum_post_fragment, container, false);
        unbinder = ButterKnife.bind(this, rootView);

        // Color.parseColor throws IllegalArgumentException if the stored header color string is
        // not a valid color.
        if (mActionBar != null && mToolbar != null) {
            mActionBar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));
            mToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, organizationId)));
        }
        mCreateCourseTitle.setText(courseTitle);
        mCreateCourseTitle.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));

        // One adapter starts empty and serves both fields; showUsers replaces its contents, so
        // search results appear in whichever field is active.
        userAdapter = new UserSelectionAutoCompleteAdapter(getActivity(), new ArrayList<User>());
        userAdapter.setOnItemClickListener(itemClickListener);
        mCreateForumTitle.setAdapter(userAdapter);
        mCreateForumMessage.setAdapter(userAdapter);

        mCreateForumTitle.setHint(mCreateForumPostEditTitleHint);
        mCreateForumMessage.setHint(mCreateForumPostEditDescHint);
        ActionBarUtil.setTextWithContrast(context, mCancel, mCreateForumPostCancel, organizationId);
        ActionBarUtil.setTextWithContrast(context, mForumPostDetailTitle, mCreateForumPostNewPost, organizationId);
        ActionBarUtil.setTextWithContrast(context, mCreateForum, mCreateForumPost, organizationId);
        mPostingTo.setText(mCreateForumPostPostingTo);

        mCreateForumTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Records the last edited field so that itemClickListener writes the chosen handle
                // into it.
                titleTyping = true;

                String textString = charSequence.toString();
                // Only the last '@' counts, and it must start the text or follow a space. For
                // example, in "hi @jo" the '@' is at index 3 and "hi " ends in a space. Split
                // gives ["hi ", "jo"], and "jo" has no space and length 2, so searchUsers("jo")
                // runs. "a@jo" is skipped because its prefix ends in 'a'.
                if (textString.contains("@")) {
                    int atposition = textString.lastIndexOf("@");
                    String subString = textString.substring(0, atposition);
                    if (subString.length() == 0 || subString.charAt(subString.length() - 1) == ' ') {
                        // String.split drops trailing empty strings, so text ending in '@' gives
                        // fewer than two parts and no search starts until a character follows.
                        String[] words = textString.split("@");
                        if (words.length >= 2) {
                            String lastString = words[words.length - 1].trim();
                            // A one-character query is skipped. Because of trim, "hi @jo " still
                            // searches "jo", while "hi @jo x" contains a space and does not
                            // search.
                            if (!lastString.contains(" ") && lastString.length() > 1) {
                                mCreateForumPostPresenter.searchUsers(lastString);
                            }
                            else if (lastString.contains(" ")) {

                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Uses the same detection as the title watcher but marks the description as the active
        // field.
        mCreateForumMessage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                titleTyping = false;
                String textString = charSequence.toString();

                if (textString.contains("@")) {
                    int atposition = textString.lastIndexOf("@");
                    String subString = textString.substring(0, atposition);
                    if (subString.length() == 0 || subString.charAt(subString.length() - 1) == ' ') {
                        String[] words = textString.split("@");
                        if (words.length >= 2) {
                            String lastString = words[words.length - 1].trim();
                            if (!lastString.contains(" ") && lastString.length() > 1) {
                                mCreateForumPostPresenter.searchUsers(lastString);
                            }
                            else if (lastString.contains(" ")) {

                            }
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        return rootView;
    }

    /**
     * False before any typing, so a pick made then goes into the description field.
     */
    private boolean titleTyping;
    /**
     * On a pick, the text from the last '@' to the end becomes the user's handle plus a space, and
     * the cursor moves to the end.
     */
    private UserSelectionAutoCompleteAdapter.OnItemClickListener itemClickListener = new UserSelectionAutoCompleteAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(User user) {
            if (titleTyping) {
                String text = mCreateForumTitle.getText().toString();
                if (text.contains("@")) {
                    String[] words = text.split("@");
                    if (words.length >= 2) {
                        // For example, "hi @jo" becomes "hi " + handle + " ". String.replace
                        // changes every occurrence of "@jo" in the text, not only the last one.
                        String lastString = "@" + words[words.length - 1];
                        if (lastString.length() != 0) {
                            text = text.replace(lastString, user.handle + " ");
                            mCreateForumTitle.setText(text);
                            mCreateForumTitle.setSelection(mCreateForumTitle.getText().length());
                        }
                    }
                }
            }else {
                String text = mCreateForumMessage.getText().toString();
                if (text.contains("@")) {
                    String[] words = text.split("@");
                    if (words.length >= 2) {
                        String lastString = "@" + words[words.length - 1];
                        if (lastString.length() != 0) {
                            text = text.replace(lastString, user.handle + " ");
                            mCreateForumMessage.setText(text);
                            mCreateForumMessage.setSelection(mCreateForumMessage.getText().length());
                        }
                    }
                }
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            // Gives the adapter no session manager from this listener.
            return null;
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter field is set only by injectDependencies; the lifecycle runs this before
        // onResume uses the presenter.
        injectDependencies();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Presenter pause and resume follow the fragment's own lifecycle.
        mCreateForumPostPresenter.resume();

    }

    @Override
    public void onPause() {
        super.onPause();
        mCreateForumPostPresenter.pause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is destroyed with the view, not in onDestroy; the null check covers a view
        // torn down before injection ran.
        if (mCreateForumPostPresenter != null) {
            mCreateForumPostPresenter.destroy();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    private void injectDependencies() {
        // getComponent comes from the base class, and inject fills mCreateForumPostPresenter
        // through the members injector, so attachView can only follow it.
        getComponent(CreateForumPostComponent.class).inject(this);
        mCreateForumPostPresenter.attachView(this);
        // An offline device gets the no-internet snackbar as soon as the screen is ready.
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showSnackBar();
        }
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        try {
            if (mCreateForum != null) {
                mCreateForum.setEnabled(true);
            }
            if (enabled) {
                imagePath = null;
                attachedFileId = -1;
                showMessage(mCreateForumPostSuccessfulmessage);
            } else {
                showMessage(mCreateForumPostNotSuccessfulMessage);
                if (mCreateForum != null) {
                    mCreateForum.setEnabled(true);
                }
            }
        } catch (Exception e) {
            Timber.e( " Exception when Enable post button: " + e);
        }
    }

    @Override
    public void showFileResource(FileResource fileResource) {
        // The upload result gives the id that createPost puts into file_ids.
        attachedFileId = fileResource.id;
        imageUploading = false;

        // Sends a post that was tapped while this upload was running, now that the file id is
        // known.
        if (postPending) {
            postPending = false;
            createPost();
        }
    }

    @Override
    public void showForumPost(ForumPost post) {
        // Hands the created post to the activity; without a listener it is dropped.
        if (listener != null) {
            listener.onForumPostCreated(post);
        }
    }

    @Override
    public void clearForm() {
        imageUploading = false;
        postPending = false;
        attachedFileId = -1;
        mImageContainer.setVisibility(View.GONE);
        if (mCreateForum != null) {
            mCreateForum.setEnabled(true);
        }
        mCreateForumPostPresenter.hideProgress();
        showMessage(mCreateForumPostFailedToUploadImage);
    }

    @Override
    public void showUsers(List<User> users) {
        // The adapter gets its own copy of the list, so later changes to the caller's list do not
        // reach it.
        userAdapter.setUsers(new ArrayList<>(users));
    }

    @Override
    public void showLoading() {
        if (EdDataConstant.enableLog) Timber.d( "called  showLoading  !");
        // A failure touching the progress layout, for instance after the views are unbound, is
        // logged instead of thrown.
        try {
            mProgressBarLayout.setVisibility(View.VISIBLE);
        }
        catch (Exception e){
            Timber.e("Exception when trying to show loading: " + e);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(true);
        }
    }

    @Override
    public void hideLoading() {
        if (EdDataConstant.enableLog) Timber.d( "called  hideLoading  !");
        try {
            mProgressBarLayout.setVisibility(View.GONE);
        }catch (Exception e){
            Timber.e( "Exception when trying to hide loading: " + e);
        }

        FragmentActivity activity = getActivity();
        if (activity != null) {
            activity.setProgressBarIndeterminateVisibility(false);
        }
    }

    @OnClick({R.id.action_bar_cancel})
    void onClickCancelButton() {
        // Cancel closes the whole hosting activity, not just this fragment.
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick({R.id.action_bar_post})
    void onClickActionBarPostButton() {
        if (!EdDomainUtility.isNetworkAvailable(context)) {
            showSnackBar();
        } else {
            // postPending lets showFileResource(fileResource) call createPost()
            // once an image upload that is still running has finished.
            mCreateForumPostPresenter.showProgress();

            // Disabling Post before either branch blocks repeated taps. setSubmitEnabled,
            // clearForm or failed validation in createPost enable it again.
            mCreateForum.setEnabled(false);
            if (imageUploading) {
                postPending = true;
            } else {
                createPost();
            }
        }
    }

    @OnClick({R.id.remove_image_attachment})
    void onClickRemoveAttachment() {
        if (EdDataConstant.enableLog) Timber.d( "called onClickRemoveAttachment!");
        // Only clears the id and hides the preview, so createPost sends no file_ids.
        attachedFileId = -1;
        mImageContainer.setVisibility(View.GONE);
    }

    @OnClick({R.id.camera_button})
    void onClickCameraButton() {
        if (EdDataConstant.enableLog) Timber.d( "called onClickCameraButton !");
        pickImage();
    }

    /**
     * On API 23 and above, camera permission is requested first, then storage, and the picker
     * opens only when both are granted. One tap requests at most one permission. Below API 23, or
     * with no activity, the picker opens directly if a listener exists.
     */
    public void pickImage() {
        FragmentActivity activity = getActivity();
        if (activity != null && Build.VERSION.SDK_INT > 22) {
            if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if ((ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE)) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else if (listener != null) {
                listener.showImagePicker(mImageAttachment, mImageContainer);
            }
        } else if (listener != null) {
            listener.showImagePicker(mImageAttachment, mImageContainer);
        }
    }

    private void requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 2,
                mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.CAMERA, 3,
                mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    /**
     * Receives the path of a picked image, marks an upload as running and hands the path to the
     * presenter. Post taps wait until showFileResource or clearForm clears imageUploading.
     */
    public void showImageResource(String imagePath) {
        if (EdDataConstant.enableLog) Timber.d( "Show Image Resources: " + imagePath);
        imageUploading = true;
        this.imagePath = imagePath;
        mCreateForumPostPresenter.uploadImage(this.imagePath);
    }

    /**
     * Both title and description must be non-blank after trimming. Otherwise the validation text
     * is shown, Post is re-enabled and progress is hidden.
     */
    private void createPost() {
        if (EdDataConstant.enableLog) Timber.d( "called  createForumPost !");

        if ((!mCreateForumTitle.getText().toString().trim().isEmpty()) && (!mCreateForumMessage.getText().toString().trim().isEmpty())) {

            mCreateForum.setEnabled(false);
            SystemUtil.hideKeyboard(context, mCreateForumTitle);
            SystemUtil.hideKeyboard(context, mCreateForumMessage);

            // Title and message are sent trimmed, and every post is typed "Question".
            PostForumPost forumPost = new PostForumPost();
            forumPost.group_id = groupId;
            forumPost.title = mCreateForumTitle.getText().toString().trim();
            forumPost.message = mCreateForumMessage.getText().toString().trim();
            forumPost.type = "Question";
            // At most one attachment is sent, as a single-element id list.
            if (attachedFileId != -1) {
                List<Integer> tmpAttachedList = new ArrayList<>();
                tmpAttachedList.add(attachedFileId);
                forumPost.file_ids = tmpAttachedList;
            }
            // The request is sent only when a user was loaded in onCreate; the user's uid goes
            // with it.
            if (user != null) {
                mCreateForumPostPresenter.createForumPost(groupId, forumPost, user.uid);
            }
            // Clearing focus after sending keeps the fields from reopening the keyboard that was
            // just hidden.
            mCreateForumTitle.clearFocus();
            mCreateForumMessage.clearFocus();
        }
        else if ((mCreateForumTitle.getText().toString().trim().isEmpty()) || (mCreateForumMessage.getText().toString().trim().isEmpty())) {
            showMessage(mTitleDescriptionValidationMessage);
            mCreateForum.setEnabled(true);
            mCreateForumPostPresenter.hideProgress();
        }
    }

    public void showSnackBar() {
        // The organization id selects the colors for the no-internet snackbar.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    /**
     * Implemented by the hosting activity, which supplies the user, opens the image picker into
     * the given preview views and receives the created post.
     */
    public interface CreateForumPostFragmentListener {
        void showImagePicker(AppCompatImageView imageAttachment, RelativeLayout imageContainer);
        void onForumPostCreated(ForumPost forumPost);
        User getUser();
    }

}
