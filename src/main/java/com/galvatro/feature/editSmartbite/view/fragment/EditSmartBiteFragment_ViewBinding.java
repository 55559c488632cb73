/*
 * Connects an EditSmartBiteFragment to its inflated layout. The constructor looks up each required
 * child view by id and casts it to the type of the fragment's field. It wires click listeners that
 * call the fragment's handler methods, and copies colors, pixel sizes and strings from resources
 * into fields. The inherited LoadDataFragment binding runs first, through super. Views that carry
 * a listener are also kept in private fields so unbind can detach those listeners. unbind nulls
 * the fragment's view fields, removes the listeners and then lets the superclass clear its own
 * bindings.
 */
package com.galvatro.feature.editSmartbite.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.view.LoadDataFragment_ViewBinding;

import jp.wasabeef.richeditor.RichEditor;

/** Edit Smartbite screen ui initialization
 */
public class EditSmartBiteFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * The fragment being bound. It is set in the constructor and nulled by unbind, where it also
   * serves as the flag that rejects a second unbind.
   */
  private EditSmartBiteFragment target;

  /**
   * Each of these fields keeps a view that got a click listener, so unbind can remove that
   * listener. This includes the link and insert-link views, which have no fragment field. Views
   * bound only to a field are not stored here.
   */
  private View viewPostToChannelLayout;

  private View viewPostToGroupLayout;

  private View viewPostToIndividualLayout;

  private View viewActionBarCancel;

  private View viewActionBarPost;

  private View viewCameraButton;

  private View viewDeleteInsight;

  private View viewRemovePreview;

  private View viewActionBold;

  private View viewActionItalic;

  private View viewActionInsertBullets;

  private View viewLinkButton;

  private View viewActionInsertLink;

  /**
   * Must run on the main thread, after the layout holding every id below has been inflated into
   * source. A missing id, or a view of the wrong class, makes the lookup throw an error naming the
   * field or method in the description string.
   */
  @UiThread
  public EditSmartBiteFragment_ViewBinding(final EditSmartBiteFragment target, View source) {
    // Binds the LoadDataFragment fields and resources first, so the base fragment's state is ready
    // before this class's own.
    super(target, source);

    this.target = target;

    // Reused scratch variable. Each view with a listener is fetched once, cast into its field,
    // stored for unbind and given its listener before the variable moves on.
    View view;
    // mPostToLayout is bound as CloudTagLayout, so the view at post_to_layout_container must be
    // that class or the lookup throws.
    target.mProfileIcon = Utils.findRequiredViewAsType(source, R.id.profile_icon, "field 'mProfileIcon'", AppCompatImageView.class);
    target.mPostToLayout = Utils.findRequiredViewAsType(source, R.id.post_to_layout_container, "field 'mPostToLayout'", CloudTagLayout.class);
    // The description names both the field and the handler because one lookup serves both, so a
    // failure message reports both.
    view = Utils.findRequiredView(source, R.id.post_to_channel_layout, "field 'mChannelName' and method 'clickingOnSelectWriteableChannelItem'");
    target.mChannelName = Utils.castView(view, R.id.post_to_channel_layout, "field 'mChannelName'", AppCompatButton.class);
    viewPostToChannelLayout = view;
    // DebouncingOnClickListener drops clicks that arrive before an earlier click has been handled,
    // so a quick double tap reaches the handler once. The clicked view is ignored, because each
    // handler is a no-argument method on the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickingOnSelectWriteableChannelItem();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_to_group_layout, "field 'mPostToGroupTextView' and method 'postToGroupClick'");
    target.mPostToGroupTextView = Utils.castView(view, R.id.post_to_group_layout, "field 'mPostToGroupTextView'", AppCompatButton.class);
    viewPostToGroupLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postToGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.post_to_individual_layout, "field 'mPostToIndivisualTextView' and method 'postToIndividualClick'");
    target.mPostToIndivisualTextView = Utils.castView(view, R.id.post_to_individual_layout, "field 'mPostToIndivisualTextView'", AppCompatButton.class);
    viewPostToIndividualLayout = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postToIndividualClick();
      }
    });
    // Views bound only to a field use findRequiredViewAsType, which looks up and casts in one step
    // and leaves nothing to store for unbind.
    target.mPrivateContentCb = Utils.findRequiredViewAsType(source, R.id.private_content, "field 'mPrivateContentCb'", AppCompatCheckBox.class);
    target.mProfileName = Utils.findRequiredViewAsType(source, R.id.name, "field 'mProfileName'", AppCompatTextView.class);
    target.mProfileTag = Utils.findRequiredViewAsType(source, R.id.tag, "field 'mProfileTag'", AppCompatTextView.class);
    target.mCardTime = Utils.findRequiredViewAsType(source, R.id.time, "field 'mCardTime'", AppCompatTextView.class);
    target.mActionBar = Utils.findRequiredViewAsType(source, R.id.action_bar, "field 'mActionBar'", RelativeLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
    // Cancel and post are AppCompatTextViews rather than buttons, but they still get debounced
    // click handlers.
    view = Utils.findRequiredView(source, R.id.action_bar_cancel, "field 'mCancel' and method 'clickingOnCancelButton'");
    target.mCancel = Utils.castView(view, R.id.action_bar_cancel, "field 'mCancel'", AppCompatTextView.class);
    viewActionBarCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickingOnCancelButton();
      }
    });
    target.mPostInsightsLabel = Utils.findRequiredViewAsType(source, R.id.post_insight_screen_title, "field 'mPostInsightsLabel'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.action_bar_post, "field 'mCreateInsightActionBarBtn' and method 'clickingOnActionBarPostButton'");
    target.mCreateInsightActionBarBtn = Utils.castView(view, R.id.action_bar_post, "field 'mCreateInsightActionBarBtn'", AppCompatTextView.class);
    viewActionBarPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickingOnActionBarPostButton();
      }
    });
    target.mSuggestedUserList = Utils.findRequiredViewAsType(source, R.id.suggest_user_list, "field 'mSuggestedUserList'", RecyclerView.class);
    // The description field is bound as a RichEditor, so the layout must declare that exact class
    // at post_insight_description.
    target.mCardMessage = Utils.findRequiredViewAsType(source, R.id.post_insight_description, "field 'mCardMessage'", RichEditor.class);
    view = Utils.findRequiredView(source, R.id.camera_button, "field 'mCameraButton' and method 'clickingOnCameraButton'");
    target.mCameraButton = Utils.castView(view, R.id.camera_button, "field 'mCameraButton'", AppCompatImageView.class);
    viewCameraButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickingOnCameraButton();
      }
    });
    target.mRichTextContainer = Utils.findRequiredViewAsType(source, R.id.richtext_container, "field 'mRichTextContainer'", RelativeLayout.class);
    target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.delete_insight, "field 'mDeleteInsightButton' and method 'onClickDeleteInsightBtn'");
    target.mDeleteInsightButton = Utils.castView(view, R.id.delete_insight, "field 'mDeleteInsightButton'", AppCompatButton.class);
    viewDeleteInsight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickDeleteInsightBtn();
      }
    });
    // Both ripple containers are bound as RippleView, so the layout must use that view type at
    // both ids.
    target.mImageContainerRippleView = Utils.findRequiredViewAsType(source, R.id.image_container_ripple_view, "field 'mImageContainerRippleView'", RippleView.class);
    target.mLinkPreviewRippleView = Utils.findRequiredViewAsType(source, R.id.link_preview_ripple_view, "field 'mLinkPreviewRippleView'", RippleView.class);
    target.mPreviewImage = Utils.findRequiredViewAsType(source, R.id.preview_image, "field 'mPreviewImage'", AppCompatImageView.class);
    target.mPreviewTitle = Utils.findRequiredViewAsType(source, R.id.preview_title, "field 'mPreviewTitle'", AppCompatTextView.class);
    target.mPrevideDesc = Utils.findRequiredViewAsType(source, R.id.preview_desc, "field 'mPrevideDesc'", AppCompatTextView.class);
    target.mChangePhotoText = Utils.findRequiredViewAsType(source, R.id.change_photo_text, "field 'mChangePhotoText'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.remove_preview, "field 'mRemoveView' and method 'removePreview'");
    target.mRemoveView = Utils.castView(view, R.id.remove_preview, "field 'mRemoveView'", AppCompatImageView.class);
    viewRemovePreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.removePreview();
      }
    });
    target.mAddLinkOptionView = Utils.findRequiredViewAsType(source, R.id.add_link_label_layout, "field 'mAddLinkOptionView'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.action_bold, "field 'mActionBold' and method 'ActionBold'");
    target.mActionBold = Utils.castView(view, R.id.action_bold, "field 'mActionBold'", AppCompatImageView.class);
    viewActionBold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ActionBold();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_italic, "field 'mActionItalic' and method 'ActionItalic'");
    target.mActionItalic = Utils.castView(view, R.id.action_italic, "field 'mActionItalic'", AppCompatImageView.class);
    viewActionItalic = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ActionItalic();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_bullets, "field 'mActionBullets' and method 'ActionInsertBullets'");
    target.mActionBullets = Utils.castView(view, R.id.action_insert_bullets, "field 'mActionBullets'", AppCompatImageView.class);
    viewActionInsertBullets = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ActionInsertBullets();
      }
    });
    target.mDescriptionTextView = Utils.findRequiredViewAsType(source, R.id.description_tv, "field 'mDescriptionTextView'", AppCompatTextView.class);
    // The link button and insert-link views are bound only for their handlers. The fragment has no
    // field for them, so the description names just the method. The stored view exists only so
    // unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.link_button, "method 'clickingOnLinkButton'");
    viewLinkButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickingOnLinkButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.action_insert_link, "method 'ActionInsertLink'");
    viewActionInsertLink = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.ActionInsertLink();
      }
    });

    // Resource values are read once here, through the view's context. They reflect the
    // configuration at bind time, and a theme or locale change is only seen after a new binding.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the color through the context's theme on newer platforms and
    // falls back to Resources.getColor on older ones.
    target.mAlertCancelBtnColor = ContextCompat.getColor(context, R.color.edit_smartbite_cancel);
    target.mAlertDeleteBtnColor = ContextCompat.getColor(context, R.color.edit_smartbite_delete);
    target.mWriteCommentColor = ContextCompat.getColor(context, R.color.write_a_comment);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mGreyColor = ContextCompat.getColor(context, R.color.gray);
    // getDimensionPixelSize converts each dp or sp dimension to whole pixels for this display,
    // rounding so that a nonzero size yields at least one pixel.
    target.mExtraSmallTextSize = res.getDimensionPixelSize(R.dimen.dimen_8sp);
    target.mTab2margin = res.getDimensionPixelSize(R.dimen.dimen_10dp);
    target.mTabMargin = res.getDimensionPixelSize(R.dimen.dimen_0dp);
    // Several string fields share one resource. mDeleteInsightText and mAlertDeleteTitle both read
    // edit_smartbite_delete, and mCancelMsg and mCancelText both read cancel.
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_updated_message);
    target.mVideoStreamDeleteTitle = res.getString(R.string.edit_videostream_delete);
    target.mDeleteInsightText = res.getString(R.string.edit_smartbite_delete);
    target.mPathwayDeleteTitle = res.getString(R.string.edit_pathway_delete);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
    target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
    target.mEditSmartCardLabel = res.getString(R.string.edit_smartCard_screen_title);
    target.mEditPathwayLabel = res.getString(R.string.edit_pathway_screen_title);
    target.mEditVideoStreamLabel = res.getString(R.string.post_videostream_screen_title);
    target.mAlertDeleteTitle = res.getString(R.string.edit_smartbite_delete);
    target.mAlertDeleteMessage = res.getString(R.string.edit_smartbite_delete_message);
    target.mAlertDeletePathwayMessage = res.getString(R.string.edit_smartbite_pathway_delete_message);
    target.mAlertDeleteStreamMessage = res.getString(R.string.edit_videostream_delete_message);
    target.mAlertCancelBtnLabel = res.getString(R.string.edit_smartbite_button_cancel);
    target.mAlertDeleteBtnLabel = res.getString(R.string.edit_smartbite_button_delete);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    target.mChangePhoto = res.getString(R.string.change_photo);
    target.mAddLinkText = res.getString(R.string.add_link_text);
    // The field and resource names differ here: mHttpValidUrlMsg reads http_missing_url_msg, while
    // mValidUrlMsg reads valid_url_msg. Check the resource id, not the field name, when changing
    // link validation texts.
    target.mHttpValidUrlMsg = res.getString(R.string.http_missing_url_msg);
    target.mDoneText = res.getString(R.string.done);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mEditDescription = res.getString(R.string.create_forum_post_edit_desc_hint);
    target.mTitleText = res.getString(R.string.create_forum_post_edit_title_hint);
    target.mCancelText = res.getString(R.string.cancel);
    target.mPostingToStr = res.getString(R.string.create_forum_post_postingto);
    target.mInsertLinkText = res.getString(R.string.insert_link_text);
    target.mInsertLinkTitle = res.getString(R.string.title_label);
    target.mInsertLinkMessage = res.getString(R.string.insert_link_message);
    target.mEdtDescriptionStr = res.getString(R.string.description_label);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    // The group and individual labels come from assignment list and dialog strings, not from
    // edit-screen strings.
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
  }

  /**
   * Tears down the binding made by the constructor. Call it once per binding, because a second
   * call throws.
   */
  @Override
  public void unbind() {
    EditSmartBiteFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other step. If a later step throws, a retry still reports the
    // bindings as already cleared.
    this.target = null;

    // Only view fields are nulled. The colors, sizes and strings copied from resources stay on the
    // fragment.
    target.mProfileIcon = null;
    target.mPostToLayout = null;
    target.mChannelName = null;
    target.mPostToGroupTextView = null;
    target.mPostToIndivisualTextView = null;
    target.mPrivateContentCb = null;
    target.mProfileName = null;
    target.mProfileTag = null;
    target.mCardTime = null;
    target.mActionBar = null;
    target.mToolbar = null;
    target.mCancel = null;
    target.mPostInsightsLabel = null;
    target.mCreateInsightActionBarBtn = null;
    target.mSuggestedUserList = null;
    target.mCardMessage = null;
    target.mCameraButton = null;
    target.mRichTextContainer = null;
    target.mImageAttachment = null;
    target.mDeleteInsightButton = null;
    target.mImageContainerRippleView = null;
    target.mLinkPreviewRippleView = null;
    target.mPreviewImage = null;
    target.mPreviewTitle = null;
    target.mPrevideDesc = null;
    target.mChangePhotoText = null;
    target.mRemoveView = null;
    target.mAddLinkOptionView = null;
    target.mActionBold = null;
    target.mActionItalic = null;
    target.mActionBullets = null;
    target.mDescriptionTextView = null;

    // Listeners are removed because each anonymous listener holds the fragment. Leaving them would
    // keep the fragment reachable from views that outlive the binding.
    viewPostToChannelLayout.setOnClickListener(null);
    viewPostToChannelLayout = null;
    viewPostToGroupLayout.setOnClickListener(null);
    viewPostToGroupLayout = null;
    viewPostToIndividualLayout.setOnClickListener(null);
    viewPostToIndividualLayout = null;
    viewActionBarCancel.setOnClickListener(null);
    viewActionBarCancel = null;
    viewActionBarPost.setOnClickListener(null);
    viewActionBarPost = null;
    viewCameraButton.setOnClickListener(null);
    viewCameraButton = null;
    viewDeleteInsight.setOnClickListener(null);
    viewDeleteInsight = null;
    viewRemovePreview.setOnClickListener(null);
    viewRemovePreview = null;
    viewActionBold.setOnClickListener(null);
    viewActionBold = null;
    viewActionItalic.setOnClickListener(null);
    viewActionItalic = null;
    viewActionInsertBullets.setOnClickListener(null);
    viewActionInsertBullets = null;
    viewLinkButton.setOnClickListener(null);
    viewLinkButton = null;
    viewActionInsertLink.setOnClickListener(null);
    viewActionInsertLink = null;

    // The superclass is unbound last, the reverse of the constructor, which bound it first.
    super.unbind();
  }
}
