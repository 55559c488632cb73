/*
 * Binds the create-card screen's views, click handlers and resources into a
 * CreateSmartCardFragment, and later releases them. The constructor lets the parent binding run
 * first. It then looks up each required view in the source hierarchy and writes it into the
 * fragment's fields. Next it attaches debounced click listeners that forward to fragment methods,
 * and last it copies a color, drawables and strings into the fragment. Every view that gets a
 * listener is also kept in this object's own fields so unbind can detach it. unbind must follow
 * the constructor and may run only once.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.HorizontalScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

import jp.wasabeef.richeditor.RichEditor;

public class CreateSmartCardFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Fragment that the constructor fills in. It becomes null once unbind has run, which is how a
   * second unbind call is detected.
   */
  private CreateSmartCardFragment target;

  /**
   * This field and the following View fields each keep one view that received a click listener.
   * They exist only so unbind can remove that listener, and nothing else reads them.
   */
  private View cancelButtonView;

  private View settingIconView;

  private View postToChannelView;

  private View postToGroupView;

  private View postToIndividualView;

  private View postContentView;

  private View pollQuizCreateView;

  private View boldActionView;

  private View italicActionView;

  private View bulletsActionView;

  private View alignmentActionView;

  private View attachmentActionView;

  private View addLinkView;

  /**
   * The preview title and description views both forward to the same createCardLinkView handler.
   * So does the image container held further down.
   */
  private View linkPreviewTitleView;

  private View linkPreviewDescriptionView;

  private View changeImageView;

  private View changeVideoView;

  private View removeLinkPreviewView;

  private View addPollQuizOptionView;

  /**
   * Held only for its listener. The fragment gets no field for this view, so this reference is the
   * one unbind uses to detach it.
   */
  private View linkPreviewImageContainerView;

  /**
   * Like the field above, this view is bound for its click alone, and this reference is the only
   * one unbind can use to remove the listener.
   */
  private View pollQuizAttachmentView;

  /**
   * Must run on the main thread because it touches views and installs listeners. If a required
   * view is absent from source, or has the wrong class, ButterKnife throws IllegalStateException
   * naming the field or method from the description string. The layout ids and classes must
   * therefore stay in step with these lookups.
   */
  @UiThread
  public CreateSmartCardFragment_ViewBinding(final CreateSmartCardFragment target, View source) {
    // Lets the parent binding do its own lookups on the same source before this class binds the
    // create-card views.
    super(target, source);

    // Kept for unbind. The listeners below capture the final constructor parameter, not this
    // field. Clearing this field alone would not stop them calling the fragment, which is why
    // unbind also removes each listener.
    this.target = target;

    // Reused scratch variable. Each click-bound view is first found as a plain View, then cast for
    // the fragment field, then saved here for unbind.
    View view;
    target.mMainContainerView = Utils.findRequiredViewAsType(source, R.id.card_creation_parent_layout, "field 'mMainContainerView'", ConstraintLayout.class);
    target.mHeaderLayoutContainer = Utils.findRequiredViewAsType(source, R.id.card_create_top_header_container, "field 'mHeaderLayoutContainer'", ConstraintLayout.class);
    // The description names both the field and the handler, so an error message points at both.
    // findRequiredView returns an untyped View, and castView then checks its class.
    view = Utils.findRequiredView(source, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV' and method 'headerCancelViewClick'");
    target.mCancelButtonTV = Utils.castView(view, R.id.card_creation_cancel_tv, "field 'mCancelButtonTV'", AppCompatTextView.class);
    cancelButtonView = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances and re-enables it
    // with a post to the main thread. A second tap on any bound view before that post runs is
    // dropped. For example, a fast double tap on cancel calls headerCancelViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // This handler receives the clicked view, while others such as postToChannelClick take no
        // argument. Each call here must match the fragment method's signature.
        target.headerCancelViewClick(clickedView);
      }
    });
    target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.card_create_screen_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.card_creation_setting_iv, "field 'mSettingIconImageView' and method 'headerSettingViewClick'");
    target.mSettingIconImageView = Utils.castView(view, R.id.card_creation_setting_iv, "field 'mSettingIconImageView'", AppCompatImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.headerSettingViewClick(clickedView);
      }
    });
    // The three post-to buttons (channel, group, individual) are bound one after another. Each
    // goes to its own handler, which takes no argument.
    view = Utils.findRequiredView(source, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn' and method 'postToChannelClick'");
    target.mPostToChannelBtn = Utils.castView(view, R.id.card_create_post_to_channel_btn, "field 'mPostToChannelBtn'", AppCompatButton.class);
    postToChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postToChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn' and method 'postToGroupClick'");
    target.mPostToGroupBtn = Utils.castView(view, R.id.card_create_post_to_group_btn, "field 'mPostToGroupBtn'", AppCompatButton.class);
    postToGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postToGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn' and method 'postToIndividualClick'");
    target.mPostToIndividualBtn = Utils.castView(view, R.id.card_create_post_to_individual_btn, "field 'mPostToIndividualBtn'", AppCompatButton.class);
    postToIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.postToIndividualClick();
      }
    });
    // Editor block: the label, rich text editor, underline, Group and hint are bound without
    // listeners, leaving the fragment to drive them.
    target.mCardCreateEditorAddDescriptionLabel = Utils.findRequiredViewAsType(source, R.id.card_create_rich_editor_title_view, "field 'mCardCreateEditorAddDescriptionLabel'", AppCompatTextView.class);
    target.mCardCreateDescriptionEditorView = Utils.findRequiredViewAsType(source, R.id.card_create_description_richEditor, "field 'mCardCreateDescriptionEditorView'", RichEditor.class);
    // Bound as a plain View with no cast, so any view class at this id is accepted.
    target.mRichEditorBottomViewLine = Utils.findRequiredView(source, R.id.rich_editor_bottom_view_line, "field 'mRichEditorBottomViewLine'");
    // A ConstraintLayout Group lets the fragment show or hide all the editor views it references
    // with one visibility change.
    target.mRichEditorGroupViewIds = Utils.findRequiredViewAsType(source, R.id.editor_view_group_ids_view, "field 'mRichEditorGroupViewIds'", Group.class);
    target.mLinkUploadHintTextView = Utils.findRequiredViewAsType(source, R.id.card_create_link_and_upload_hint_text_view, "field 'mLinkUploadHintTextView'", AppCompatTextView.class);
    target.mCardCreateSmartCardFooterLayout = Utils.findRequiredViewAsType(source, R.id.card_create_smart_card_footer_layout, "field 'mCardCreateSmartCardFooterLayout'", ConstraintLayout.class);
    // There are two post buttons. This one calls createCardButtonClick, while the poll/quiz button
    // below calls clickOnCreatePollQuizCard, so the two card kinds have separate submit paths.
    view = Utils.findRequiredView(source, R.id.card_create_post_content_btn, "field 'mCardCreateSmartCardPostButton' and method 'createCardButtonClick'");
    target.mCardCreateSmartCardPostButton = Utils.castView(view, R.id.card_create_post_content_btn, "field 'mCardCreateSmartCardPostButton'", AppCompatButton.class);
    postContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createCardButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_poll_quiz_card_create_btn, "field 'mCardCreatePollQuizPostButton' and method 'clickOnCreatePollQuizCard'");
    target.mCardCreatePollQuizPostButton = Utils.castView(view, R.id.card_create_poll_quiz_card_create_btn, "field 'mCardCreatePollQuizPostButton'", AppCompatButton.class);
    pollQuizCreateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnCreatePollQuizCard();
      }
    });
    target.mCardCreatePostTypeContainer = Utils.findRequiredViewAsType(source, R.id.card_create_post_type_container, "field 'mCardCreatePostTypeContainer'", HorizontalScrollView.class);
    // Formatting toolbar: bold, italic and alignment pass the clicked view to their handlers.
    // Bullets and attachment call handlers that take no argument.
    view = Utils.findRequiredView(source, R.id.card_create_action_bold_iv, "field 'mActionBold' and method 'clickOnBoldView'");
    target.mActionBold = Utils.castView(view, R.id.card_create_action_bold_iv, "field 'mActionBold'", AppCompatImageView.class);
    boldActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnBoldView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_action_italic_iv, "field 'mActionItalic' and method 'clickOnItalicView'");
    target.mActionItalic = Utils.castView(view, R.id.card_create_action_italic_iv, "field 'mActionItalic'", AppCompatImageView.class);
    italicActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnItalicView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_action_bullets_iv, "field 'mActionBullets' and method 'clickOnBulletsView'");
    target.mActionBullets = Utils.castView(view, R.id.card_create_action_bullets_iv, "field 'mActionBullets'", AppCompatImageView.class);
    bulletsActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnBulletsView();
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_action_alignment_iv, "field 'mActionAlignmentLink' and method 'clickOnAlignmentView'");
    target.mActionAlignmentLink = Utils.castView(view, R.id.card_create_action_alignment_iv, "field 'mActionAlignmentLink'", AppCompatImageView.class);
    alignmentActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnAlignmentView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_attachment_iv, "field 'mActionAttachmentFileButton' and method 'clickOnAttachmentView'");
    target.mActionAttachmentFileButton = Utils.castView(view, R.id.card_create_attachment_iv, "field 'mActionAttachmentFileButton'", AppCompatImageView.class);
    attachmentActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnAttachmentView();
      }
    });
    // Only a field is bound here. Poll/quiz attachment clicks are wired separately on the
    // attachment icon near the end of the constructor.
    target.mPollQuizCardAttachmentFileButton = Utils.findRequiredViewAsType(source, R.id.poll_quiz_card_attachement_group_view, "field 'mPollQuizCardAttachmentFileButton'", Group.class);
    view = Utils.findRequiredView(source, R.id.card_create_link_iv, "field 'mAddLinkButton' and method 'clickOnLinkView'");
    target.mAddLinkButton = Utils.castView(view, R.id.card_create_link_iv, "field 'mAddLinkButton'", AppCompatImageView.class);
    addLinkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnLinkView(clickedView);
      }
    });
    // Link preview card: the container and both image views get no listener. The title, the
    // description and the image container (bound later) all send taps to createCardLinkView with
    // the tapped view.
    target.mLinkPreviewContainerView = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_container, "field 'mLinkPreviewContainerView'", CardView.class);
    target.mLinkPreviewImageView = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage, "field 'mLinkPreviewImageView'", AppCompatImageView.class);
    target.mLinkPreviewImageViewBlur = Utils.findRequiredViewAsType(source, R.id.appCompatImageView_miniCardCommonThumbnail_blurImage, "field 'mLinkPreviewImageViewBlur'", AppCompatImageView.class);
    view = Utils.findRequiredView(source, R.id.card_create_link_preview_title, "field 'mLinkPreviewTitleView' and method 'createCardLinkView'");
    target.mLinkPreviewTitleView = Utils.castView(view, R.id.card_create_link_preview_title, "field 'mLinkPreviewTitleView'", AppCompatTextView.class);
    linkPreviewTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createCardLinkView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.card_create_link_preview_desc, "field 'mLinkPreviewDescriptionView' and method 'createCardLinkView'");
    target.mLinkPreviewDescriptionView = Utils.castView(view, R.id.card_create_link_preview_desc, "field 'mLinkPreviewDescriptionView'", AppCompatTextView.class);
    linkPreviewDescriptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createCardLinkView(clickedView);
      }
    });
    target.mLinkPreviewInfoGroupViewsId = Utils.findRequiredViewAsType(source, R.id.card_create_link_preview_info_group_views, "field 'mLinkPreviewInfoGroupViewsId'", Group.class);
    target.mProgressLoadingMessage = Utils.findRequiredViewAsType(source, R.id.progress_loading_message, "field 'mProgressLoadingMessage'", AppCompatTextView.class);
    // The field type is ConstraintLayout, so the whole layout area receives the change-image
    // click.
    view = Utils.findRequiredView(source, R.id.card_create_change_image_layout, "field 'mChangeImageLayout' and method 'clickOnChangeImageView'");
    target.mChangeImageLayout = Utils.castView(view, R.id.card_create_change_image_layout, "field 'mChangeImageLayout'", ConstraintLayout.class);
    changeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnChangeImageView();
      }
    });
    target.mCardCreatePlayVideoIcon = Utils.findRequiredViewAsType(source, R.id.card_create_video_player_view, "field 'mCardCreatePlayVideoIcon'", AppCompatImageView.class);
    // The cast requires an AppCompatTextView. If the layout element at this id changes class,
    // binding fails here with IllegalStateException.
    view = Utils.findRequiredView(source, R.id.card_create_change_video_view, "field 'mChangeVideoLayout' and method 'clickOnChangeVideo'");
    target.mChangeVideoLayout = Utils.castView(view, R.id.card_create_change_video_view, "field 'mChangeVideoLayout'", AppCompatTextView.class);
    changeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnChangeVideo();
      }
    });
    // The remove icon forwards to clickingOnRemoveLinkPreview, which takes no argument.
    view = Utils.findRequiredView(source, R.id.remove_preview, "field 'mRemoveCrossButtonIV' and method 'clickingOnRemoveLinkPreview'");
    target.mRemoveCrossButtonIV = Utils.castView(view, R.id.remove_preview, "field 'mRemoveCrossButtonIV'", AppCompatImageView.class);
    removeLinkPreviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickingOnRemoveLinkPreview();
      }
    });
    // Poll/quiz footer, option list and add-option text; of these three, only the add-option text
    // gets a listener.
    target.mCardCreatePollQuizCardFooterLayout = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_footer_layout, "field 'mCardCreatePollQuizCardFooterLayout'", ConstraintLayout.class);
    target.mCardCreatePollQuizCardRecyclerView = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_option_recycler_view, "field 'mCardCreatePollQuizCardRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.card_create_poll_quiz_add_option_text_view, "field 'mCardCreatePollQuizAddOptionTV' and method 'addQuizPollOption'");
    target.mCardCreatePollQuizAddOptionTV = Utils.castView(view, R.id.card_create_poll_quiz_add_option_text_view, "field 'mCardCreatePollQuizAddOptionTV'", AppCompatTextView.class);
    addPollQuizOptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.addQuizPollOption();
      }
    });
    target.mAddAttachementLabelTV = Utils.findRequiredViewAsType(source, R.id.card_create_poll_quiz_card_attachment_tv, "field 'mAddAttachementLabelTV'", AppCompatTextView.class);
    // Bound for its click only. The description mentions just the method, and no fragment field
    // receives this view.
    view = Utils.findRequiredView(source, R.id.card_create_link_preview_image_view_container, "method 'createCardLinkView'");
    linkPreviewImageContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.createCardLinkView(clickedView);
      }
    });
    // Also click-only: the poll/quiz attachment icon is stored solely in pollQuizAttachmentView,
    // so only unbind can later reach it.
    view = Utils.findRequiredView(source, R.id.card_create_poll_quiz_card_attachment_iv, "method 'clickOnPollQuizCardAttachment'");
    pollQuizAttachmentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.clickOnPollQuizCardAttachment();
      }
    });

    // Resources are read from the source view's context, so they reflect that context's
    // configuration, such as locale and theme, at bind time. They are copied once, and this
    // binding does not refresh them if the configuration changes afterwards.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat resolves the color and drawables in a way that works across Android versions,
    // with theme-aware lookup where the platform supports it.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDefaultButtomColorBg = ContextCompat.getDrawable(context, R.drawable.blue_white_bg);
    target.mCardCreatePostButtonUnselectedBg = ContextCompat.getDrawable(context, R.drawable.card_create_post_button_unselected);
    target.mLeftAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_left_align_text);
    target.mRightAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_right_align_text);
    target.mCenterAlignTextdrawable = ContextCompat.getDrawable(context, R.drawable.ic_rich_editor_alignment_icon);
    target.mSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    // Each string is a single getString lookup with no format arguments. Any placeholders it
    // contains stay in place for the fragment to fill.
    target.mEditorHintLabel = res.getString(R.string.card_create_editor_hint_label);
    target.mInvalidLinkUrlStr = res.getString(R.string.invalid_link_url);
    target.mOkayStr = res.getString(R.string.okay);
    target.mOhLabel = res.getString(R.string.Oh_label);
    target.mCameraOptionStr = res.getString(R.string.post_insight_camera_option);
    target.mVideoCameraLabel = res.getString(R.string.post_insight_video_camera);
    target.mGalleryLabel = res.getString(R.string.post_insight_gallery);
    target.mUploadButtonText = res.getString(R.string.post_insight_upload_option);
    target.mUploadFailureMessage = res.getString(R.string.some_thing_wrong_message);
    target.mProgressLoadingMessageText = res.getString(R.string.progress_loading_message);
    target.mMaxSizeCrossedMessage = res.getString(R.string.maximum_image_size_crossed_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mCreateForumPostSuccessfulMessage = res.getString(R.string.create_forum_post_successful_message);
    target.mCreateForumPostSuccessfulMessageForPathway = res.getString(R.string.create_forum_post_successful_message_for_pathway);
    target.mCreateForumPostNotSuccessfulMessage = res.getString(R.string.create_forum_post_not_successful_message);
    target.mTitleDescriptionValidationMessage = res.getString(R.string.title_description_validation_msg);
    target.mValidUrlMsg = res.getString(R.string.valid_url_msg);
    target.mHttpValidUrlMsg = res.getString(R.string.http_missing_url_msg);
    target.mAddLinkText = res.getString(R.string.add_link_text);
    target.mInsertLinkText = res.getString(R.string.insert_link_text);
    target.mInsertLinkTitle = res.getString(R.string.title_label);
    target.mInsertLinkMessage = res.getString(R.string.insert_link_message);
    target.mDoneText = res.getString(R.string.done);
    target.mCancelText = res.getString(R.string.cancel);
    target.mPollLabel = res.getString(R.string.poll);
    target.mQuizLabel = res.getString(R.string.screen_label_quiz);
    target.mAddOptionLabel = res.getString(R.string.add_option_label);
    target.mAddChoiceLabel = res.getString(R.string.add_choice_label);
    target.mAddAnswerLabel = res.getString(R.string.add_answer_label);
    target.mEditLabel = res.getString(R.string.bottom_sheet_edit);
    target.mAskAQuestionLabel = res.getString(R.string.ask_a_question_label);
    target.mAskAPollLabel = res.getString(R.string.ask_a_poll_label);
    target.mPollCardEditorLabel = res.getString(R.string.start_typing_your_poll_label);
    target.mQuizCardEditorLabel = res.getString(R.string.start_typing_your_question_label);
    target.mSelectQuizOptionLabel = res.getString(R.string.please_select_correct_option_label);
    target.mCreateLabel = res.getString(R.string.post_pathway_button_text);
    target.mUpdateLabel = res.getString(R.string.profile_update);
    target.mCancelLabel = res.getString(R.string.create_forum_post_cancel);
    target.mYesLabel = res.getString(R.string.yes);
    target.mCancelQuizLabel = res.getString(R.string.cancel_quiz);
    target.mCancelPollLabel = res.getString(R.string.cancel_poll);
    target.mCancelPollMessage = res.getString(R.string.cancel_poll_message);
    target.mCancelQuizMessage = res.getString(R.string.cancel_quiz_message);
    target.mAddAttachmentLabel = res.getString(R.string.add_attachment_label);
    target.mCreateCardTypeLabel = res.getString(R.string.create_card_type_label);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
    target.mContentTypeLabel = res.getString(R.string.content_type_label);
    target.mVideoStreamLabel = res.getString(R.string.dismiss_videostream);
    target.mDurationLabel = res.getString(R.string.duration_text);
  }

  /**
   * Releases what the constructor bound. It throws IllegalStateException on a second call, because
   * the first call nulls the target field.
   */
  @Override
  public void unbind() {
    CreateSmartCardFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work, so a later call fails at the check above even if this call
    // throws partway through.
    this.target = null;

    // Only view fields are nulled. The color, drawables and strings copied in the constructor stay
    // on the fragment.
    target.mMainContainerView = null;
    target.mHeaderLayoutContainer = null;
    target.mCancelButtonTV = null;
    target.mScreenTitleTextView = null;
    target.mSettingIconImageView = null;
    target.mPostToChannelBtn = null;
    target.mPostToGroupBtn = null;
    target.mPostToIndividualBtn = null;
    target.mCardCreateEditorAddDescriptionLabel = null;
    target.mCardCreateDescriptionEditorView = null;
    target.mRichEditorBottomViewLine = null;
    target.mRichEditorGroupViewIds = null;
    target.mLinkUploadHintTextView = null;
    target.mCardCreateSmartCardFooterLayout = null;
    target.mCardCreateSmartCardPostButton = null;
    target.mCardCreatePollQuizPostButton = null;
    target.mCardCreatePostTypeContainer = null;
    target.mActionBold = null;
    target.mActionItalic = null;
    target.mActionBullets = null;
    target.mActionAlignmentLink = null;
    target.mActionAttachmentFileButton = null;
    target.mPollQuizCardAttachmentFileButton = null;
    target.mAddLinkButton = null;
    target.mLinkPreviewContainerView = null;
    target.mLinkPreviewImageView = null;
    target.mLinkPreviewImageViewBlur = null;
    target.mLinkPreviewTitleView = null;
    target.mLinkPreviewDescriptionView = null;
    target.mLinkPreviewInfoGroupViewsId = null;
    target.mProgressLoadingMessage = null;
    target.mChangeImageLayout = null;
    target.mCardCreatePlayVideoIcon = null;
    target.mChangeVideoLayout = null;
    target.mRemoveCrossButtonIV = null;
    target.mCardCreatePollQuizCardFooterLayout = null;
    target.mCardCreatePollQuizCardRecyclerView = null;
    target.mCardCreatePollQuizAddOptionTV = null;
    target.mAddAttachementLabelTV = null;

    // A view may outlive this binding, and its listener holds the fragment. Detaching the listener
    // breaks that path from view to fragment, and the view reference is then dropped.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    postToChannelView.setOnClickListener(null);
    postToChannelView = null;
    postToGroupView.setOnClickListener(null);
    postToGroupView = null;
    postToIndividualView.setOnClickListener(null);
    postToIndividualView = null;
    postContentView.setOnClickListener(null);
    postContentView = null;
    pollQuizCreateView.setOnClickListener(null);
    pollQuizCreateView = null;
    boldActionView.setOnClickListener(null);
    boldActionView = null;
    italicActionView.setOnClickListener(null);
    italicActionView = null;
    bulletsActionView.setOnClickListener(null);
    bulletsActionView = null;
    alignmentActionView.setOnClickListener(null);
    alignmentActionView = null;
    attachmentActionView.setOnClickListener(null);
    attachmentActionView = null;
    addLinkView.setOnClickListener(null);
    addLinkView = null;
    linkPreviewTitleView.setOnClickListener(null);
    linkPreviewTitleView = null;
    linkPreviewDescriptionView.setOnClickListener(null);
    linkPreviewDescriptionView = null;
    changeImageView.setOnClickListener(null);
    changeImageView = null;
    changeVideoView.setOnClickListener(null);
    changeVideoView = null;
    removeLinkPreviewView.setOnClickListener(null);
    removeLinkPreviewView = null;
    addPollQuizOptionView.setOnClickListener(null);
    addPollQuizOptionView = null;
    // The two click-only views are detached the same way, even though the fragment never held
    // them.
    linkPreviewImageContainerView.setOnClickListener(null);
    linkPreviewImageContainerView = null;
    pollQuizAttachmentView.setOnClickListener(null);
    pollQuizAttachmentView = null;

    // The parent's unbind runs last, the reverse of the constructor, where the parent bound first.
    super.unbind();
  }
}
