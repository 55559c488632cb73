/*
 * Connects the create-forum-post fragment to its layout and releases that connection again. The
 * constructor first lets the LoadDataFragment binding do its part. It then fills fifteen view
 * fields, attaches click listeners to four views and copies fifteen strings from the resources
 * into the fragment. unbind clears the same view fields, detaches the four listeners and ends with
 * the parent's unbind, which is the reverse of construction. A binding can be unbound only once.
 */
package com.galvatro.feature.createForumPost.view.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class CreateForumPostFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Non-null from construction until unbind. A second unbind finds it null and throws.
   */
  private CreateForumPostFragment target;

  /**
   * The four clickable views are kept here so unbind can remove their listeners after the
   * fragment's own fields have been nulled.
   */
  private View viewaction_bar_cancel;

  private View viewaction_bar_post;

  private View viewremove_image_attachment;

  private View viewcamera_button;

  @UiThread
  public CreateForumPostFragment_ViewBinding(final CreateForumPostFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // Each lookup fails at bind time if the id is missing from the layout or the view has another
    // type. The quoted field name appears in that failure's message.
    target.mForumPostDetailTitle = Utils.findRequiredViewAsType(source, R.id.forum_post_detail_title, "field 'mForumPostDetailTitle'", AppCompatTextView.class);
    target.mCreateForumTitle = Utils.findRequiredViewAsType(source, R.id.create_forum_post_title, "field 'mCreateForumTitle'", AppCompatAutoCompleteTextView.class);
    target.mCreateForumMessage = Utils.findRequiredViewAsType(source, R.id.create_forum_post_description, "field 'mCreateForumMessage'", AppCompatAutoCompleteTextView.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.image_attachment_container, "field 'mImageContainer'", RelativeLayout.class);
    target.mPostingTo = Utils.findRequiredViewAsType(source, R.id.posting_to, "field 'mPostingTo'", AppCompatTextView.class);
    target.mCreateCourseTitle = Utils.findRequiredViewAsType(source, R.id.course_title, "field 'mCreateCourseTitle'", AppCompatTextView.class);
    target.mProgressBarLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_layout, "field 'mProgressBarLayout'", RelativeLayout.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mCancel = Utils.findRequiredViewAsType(source, R.id.action_bar_cancel, "field 'mCancel'", AppCompatTextView.class);
    target.mCreateForum = Utils.findRequiredViewAsType(source, R.id.action_bar_post, "field 'mCreateForum'", AppCompatTextView.class);
    target.mCameraButton = Utils.findRequiredViewAsType(source, R.id.camera_button, "field 'mCameraButton'", AppCompatImageView.class);
    target.mRemoveImageAttachment = Utils.findRequiredViewAsType(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.create_forum_post_fragment_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    // action_bar_cancel and action_bar_post are looked up again here, this time for click
    // handling. They are the same views stored in mCancel and mCreateForum above.
    view = Utils.findRequiredView(source, R.id.action_bar_cancel, "method 'onClickCancelButton'");
    viewaction_bar_cancel = view;
    // The debouncing listener drops clicks that arrive before the previous click has been handled.
    // A quick double tap on post therefore calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancelButton();
      }
    });
    // Tapping post only calls onClickActionBarPostButton. The fragment decides what that does.
    view = Utils.findRequiredView(source, R.id.action_bar_post, "method 'onClickActionBarPostButton'");
    viewaction_bar_post = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickActionBarPostButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.remove_image_attachment, "method 'onClickRemoveAttachment'");
    viewremove_image_attachment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickRemoveAttachment();
      }
    });
    // The camera button gets a click listener here and is also stored in mCameraButton above.
    view = Utils.findRequiredView(source, R.id.camera_button, "method 'onClickCameraButton'");
    viewcamera_button = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCameraButton();
      }
    });

    // The strings are read once, when binding happens, through the layout's context. They keep the
    // values for the configuration that was in use at that moment.
    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    target.mCreateForumPostSuccessfulmessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mCreateForumPostPostingTo = res.getString(R.string.create_forum_post_postingto);
    target.mCreateForumPostCancel = res.getString(R.string.create_forum_post_cancel);
    target.mCreateForumPost = res.getString(R.string.create_forum_post_post);
    target.mCreateForumPostNewPost = res.getString(R.string.create_forum_post_new_post);
    // This string and the permission and grant strings below are copied in the same way. They are
    // plain Strings, not views, so unbind leaves them in place.
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
    target.mCreateForumPostEditTitleHint = res.getString(R.string.create_forum_post_edit_title_hint);
    target.mCreateForumPostEditDescHint = res.getString(R.string.create_forum_post_edit_desc_hint);
    target.mCreateForumPostFailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mGrant = res.getString(R.string.grant);
    target.mCancelMsg = res.getString(R.string.cancel);
  }

  @Override
  public void unbind() {
    CreateForumPostFragment target = this.target;
    // Copying target into a local and nulling the field before any other step makes a repeat call
    // fail at once, instead of running against a fragment that has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view references are cleared. The string fields copied in the constructor stay set on
    // the fragment.
    target.mForumPostDetailTitle = null;
    target.mCreateForumTitle = null;
    target.mCreateForumMessage = null;
    target.mImageAttachment = null;
    target.mImageContainer = null;
    target.mPostingTo = null;
    target.mCreateCourseTitle = null;
    target.mProgressBarLayout = null;
    target.mActionBar = null;
    target.mCancel = null;
    target.mCreateForum = null;
    target.mCameraButton = null;
    target.mRemoveImageAttachment = null;
    target.mToolbar = null;
    target.mCoordinatorLayout = null;

    // The anonymous listeners hold the final target. Setting them to null stops these views from
    // keeping the fragment reachable.
    viewaction_bar_cancel.setOnClickListener(null);
    viewaction_bar_cancel = null;

    viewaction_bar_post.setOnClickListener(null);
    viewaction_bar_post = null;

    viewremove_image_attachment.setOnClickListener(null);
    viewremove_image_attachment = null;

    viewcamera_button.setOnClickListener(null);
    viewcamera_button = null;

    // The parent binding is released last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
