/*
 * Runs the screen that creates or edits a text card, poll or quiz. The screen has a rich-text
 * editor, an optional link preview or uploaded image or video, a poll or quiz option list, and
 * audience selection by channel, group and individual. newInstance stores its arguments in static
 * fields that the lifecycle callbacks read. onCreateView resolves poll or quiz mode and the
 * footer, and onActivityCreated either loads the card from the activity callback for editing or
 * sets up an empty screen. Chosen media is uploaded through Filestack's UploadService, and the
 * service's local broadcast continues the submit once the upload completes. Submission builds a
 * PostInsight and either passes it to the presenter or hands it to CardActionService and closes
 * the activity.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.StateListDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseBooleanArray;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.CardCreationActivityCallback;
import com.galvatro.feature.createInsight.presenter.CardCreationPresenter;
import com.galvatro.feature.createInsight.view.CardCreationView;
import com.galvatro.feature.createInsight.view.OnPollQuizAdapterCallbackListener;
import com.galvatro.feature.createInsight.view.adapter.CardCreationPollQuizCardOptionAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CardTypeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.filestack.android.internal.UploadService;
import com.filestack.android.internal.Util;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.wasabeef.richeditor.RichEditor;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

/**
 * Implements CardCreationView so the presenter can report results through showCard and
 * showResource, and UploadPopupAdapterListener so taps in the upload popup reach
 * onUploadOptionSelected. ButterKnife binds the view, string, color and drawable fields in
 * onCreateView, so all of them are null before that call.
 */
@Instrumented
public class CreateSmartCardFragment extends LoadDataFragment implements CardCreationView, UploadPopupAdapter.UploadPopupAdapterListener {
    /**
     * A poll's add-option label is hidden once the poll has 5 options, and a quiz's once it has
     * MAX_QUIZ_OPTIONS (30). Both addPollOption and the adapter's onOptionsChanged callback apply
     * these limits.
     */
    public static final int MAX_POLL_OPTIONS = 5;
    public static final int MAX_QUIZ_OPTIONS = 30;
    /**
     * Set by handleIncomingShare. It is true when the method asked for storage permission instead
     * of showing the shared content, and false once the method went on to show it.
     */
    public boolean permissionPending;
    @BindString(R.string.done)
    String mDoneText;
    @BindString(R.string.cancel)
    String mCancelText;
    @BindString(R.string.insert_link_text)
    String mInsertLinkText;
    @BindString(R.string.title_label)
    String mInsertLinkTitle;
    @BindString(R.string.screen_label_channel)
    String mAddChannel;
    @BindString(R.string.assign_my_group_list_title)
    String mGroupStr;
    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualStr;
    @BindString(R.string.progress_loading_message)
    String mProgressLoadingMessageText;
    @BindString(R.string.add_attachment_label)
    String mAddAttachmentLabel;
    @BindString(R.string.add_link_text)
    String mAddLinkText;
    @BindString(R.string.create_card_type_label)
    String mCreateCardTypeLabel;
    @BindString(R.string.valid_url_msg)
    String mValidUrlMsg;
    @BindString(R.string.http_missing_url_msg)
    String mHttpValidUrlMsg;
    @BindString(R.string.invalid_link_url)
    String mInvalidLinkUrlStr;
    @BindString(R.string.create_forum_post_successful_message)
    String mCreateForumPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    String mCreateForumPostSuccessfulMessageForPathway;
    @BindString(R.string.create_forum_post_not_successful_message)
    String mCreateForumPostNotSuccessfulMessage;
    @BindString(R.string.title_description_validation_msg)
    String mTitleDescriptionValidationMessage;
    @BindString(R.string.fields_are_required)
    String mValidationMsg;
    @BindString(R.string.insert_link_message)
    String mInsertLinkMessage;
    @BindString(R.string.okay)
    String mOkayStr;
    @BindString(R.string.Oh_label)
    String mOhLabel;
    @BindString(R.string.bottom_sheet_edit)
    String mEditLabel;
    @BindString(R.string.ask_a_question_label)
    String mAskAQuestionLabel;
    @BindString(R.string.start_typing_your_question_label)
    String mQuizCardEditorLabel;
    @BindString(R.string.start_typing_your_poll_label)
    String mPollCardEditorLabel;
    @BindString(R.string.please_select_correct_option_label)
    String mSelectQuizOptionLabel;
    @BindString(R.string.card_create_editor_hint_label)
    String mEditorHintLabel;
    @BindString(R.string.some_thing_wrong_message)
    String mUploadFailureMessage;

    @BindString(R.string.maximum_image_size_crossed_message)
    String mMaxSizeCrossedMessage;
    @BindColor(R.color.black)
    int mBlackColor;
    @BindString(R.string.post_insight_upload_option)
    String mUploadButtonText;
    @BindDrawable(R.drawable.blue_white_bg)
    Drawable mDefaultButtomColorBg;

    @BindDrawable(R.drawable.ic_rich_editor_alignment_icon)
    Drawable mCenterAlignTextdrawable;

    @BindDrawable(R.drawable.ic_left_align_text)
    Drawable mLeftAlignTextdrawable;

    @BindDrawable(R.drawable.ic_right_align_text)
    Drawable mRightAlignTextdrawable;

    @BindString(R.string.poll)
    String mPollLabel;
    @BindString(R.string.tag_static_text)
    String mTagsLabel;
    @BindString(R.string.content_type_label)
    String mContentTypeLabel;

    @BindString(R.string.ask_a_poll_label)
    String mAskAPollLabel;

    @BindString(R.string.screen_label_quiz)
    String mQuizLabel;

    @BindString(R.string.yes)
    public String mYesLabel;

    @BindString(R.string.cancel_quiz)
    public String mCancelQuizLabel;

    @BindString(R.string.cancel_quiz_message)
    public String mCancelQuizMessage;


    @BindString(R.string.cancel_poll)
    public String mCancelPollLabel;

    @BindString(R.string.cancel_poll_message)
    public String mCancelPollMessage;

    @BindString(R.string.add_choice_label)
    String mAddChoiceLabel;

    @BindString(R.string.add_answer_label)
    String mAddAnswerLabel;
    @BindString(R.string.add_option_label)
    String mAddOptionLabel;

    @BindString(R.string.create_forum_post_cancel)
    String mCancelLabel;

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    Drawable mSettingDrawable;

    @BindDrawable(R.drawable.card_create_post_button_unselected)
    Drawable mCardCreatePostButtonUnselectedBg;

    @BindString(R.string.post_pathway_button_text)
    String mCreateLabel;

    @BindString(R.string.profile_update)
    String mUpdateLabel;

    @BindString(R.string.dismiss_videostream)
    String mVideoStreamLabel;

    @BindString(R.string.duration_text)
    String mDurationLabel;
    @BindView(R.id.card_create_screen_title)
    AppCompatTextView mScreenTitleTextView;
    @BindView(R.id.card_creation_parent_layout)
    ConstraintLayout mMainContainerView;
    @BindView(R.id.card_create_action_bold_iv)
    AppCompatImageView mActionBold;
    @BindView(R.id.card_create_action_bullets_iv)
    AppCompatImageView mActionBullets;
    @BindView(R.id.card_create_action_italic_iv)
    AppCompatImageView mActionItalic;
    @BindView(R.id.card_create_action_alignment_iv)
    AppCompatImageView mActionAlignmentLink;
    @BindView(R.id.card_create_attachment_iv)
    AppCompatImageView mActionAttachmentFileButton;
    @BindView(R.id.card_create_link_iv)
    AppCompatImageView mAddLinkButton;
    @BindString(R.string.post_insight_gallery)
    String mGalleryLabel;
    @BindString(R.string.post_insight_camera_option)
    String mCameraOptionStr;
    @BindString(R.string.post_insight_video_camera)
    String mVideoCameraLabel;

    @BindView(R.id.card_create_top_header_container)
    ConstraintLayout mHeaderLayoutContainer;

    @BindView(R.id.card_create_post_to_channel_btn)
    AppCompatButton mPostToChannelBtn;

    @BindView(R.id.card_create_post_to_group_btn)
    AppCompatButton mPostToGroupBtn;

    @BindView(R.id.card_create_post_to_individual_btn)
    AppCompatButton mPostToIndividualBtn;

    @BindView(R.id.progress_loading_message)
    AppCompatTextView mProgressLoadingMessage;

    @BindView(R.id.card_create_post_content_btn)
    AppCompatButton mCardCreateSmartCardPostButton;

    @BindView(R.id.card_create_smart_card_footer_layout)
    ConstraintLayout mCardCreateSmartCardFooterLayout;

    @BindView(R.id.card_create_post_type_container)
    HorizontalScrollView mCardCreatePostTypeContainer;

    @BindView(R.id.card_create_rich_editor_title_view)
    AppCompatTextView mCardCreateEditorAddDescriptionLabel;


    @BindView(R.id.rich_editor_bottom_view_line)
    View mRichEditorBottomViewLine;
    @BindView(R.id.card_create_description_richEditor)
    RichEditor mCardCreateDescriptionEditorView;

    @BindView(R.id.card_create_poll_quiz_card_attachment_tv)
    AppCompatTextView mAddAttachementLabelTV;

    @BindView(R.id.card_creation_cancel_tv)
    AppCompatTextView mCancelButtonTV;

    @Inject
    CardCreationPresenter mCardCreationPresenter;


    @BindView(R.id.card_create_poll_quiz_card_option_recycler_view)
    RecyclerView mCardCreatePollQuizCardRecyclerView;

    @BindView(R.id.card_create_poll_quiz_footer_layout)
    ConstraintLayout mCardCreatePollQuizCardFooterLayout;

    @BindView(R.id.card_create_poll_quiz_card_create_btn)
    AppCompatButton mCardCreatePollQuizPostButton;

    @BindView(R.id.card_create_link_preview_container)
    CardView mLinkPreviewContainerView;

    @BindView(R.id.card_create_poll_quiz_add_option_text_view)
    AppCompatTextView mCardCreatePollQuizAddOptionTV;

    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    AppCompatImageView mLinkPreviewImageView;


    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    AppCompatImageView mLinkPreviewImageViewBlur;

    @BindView(R.id.card_create_video_player_view)
    AppCompatImageView mCardCreatePlayVideoIcon;

    @BindView(R.id.card_create_link_preview_title)
    AppCompatTextView mLinkPreviewTitleView;

    @BindView(R.id.card_create_link_preview_desc)
    AppCompatTextView mLinkPreviewDescriptionView;

    @BindView(R.id.card_create_link_preview_info_group_views)
    Group mLinkPreviewInfoGroupViewsId;

    @BindView(R.id.editor_view_group_ids_view)
    Group mRichEditorGroupViewIds;

    @BindView(R.id.card_create_link_and_upload_hint_text_view)
    AppCompatTextView mLinkUploadHintTextView;
    @BindView(R.id.remove_preview)
    AppCompatImageView mRemoveCrossButtonIV;
    @BindView(R.id.card_creation_setting_iv)
    AppCompatImageView mSettingIconImageView;
    @BindView(R.id.card_create_change_image_layout)
    ConstraintLayout mChangeImageLayout;
    @BindView(R.id.card_create_change_video_view)
    AppCompatTextView mChangeVideoLayout;
    @BindView(R.id.poll_quiz_card_attachement_group_view)
    Group mPollQuizCardAttachmentFileButton;
    /**
     * newInstance writes these static fields before the fragment is constructed, and the lifecycle
     * methods read them later. Every instance therefore sees the values from the most recent
     * newInstance call. onDestroy clears only cardType.
     */
    private static User currentUser;
    private static String cardType;
    private static boolean editMode;
    private static EdPostInsightNotification postInsightNotification;
    /**
     * Set through setCallback. The cancel path, onUploadOptionSelected and showCard call it
     * without checking for null, so it must be set before those paths can run.
     */
    private CardCreationActivityCallback callback;
    /**
     * Audience selections, keyed by "Channel", "Group" and "Individual". initPollOptionMaps
     * creates the three lists and populateChannelsGroupsUsers fills them from an edited card.
     * onActivityResult replaces both maps with the selection screen's result, and
     * submitPostInsight sends the id lists.
     */
    private HashMap<String, ArrayList<String>> selectedNames;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    /**
     * Resource of the link being previewed. submitPostInsight uses its id only when the id is
     * above zero and otherwise falls back to the edited card's link. Removing the preview replaces
     * it with an empty Resource.
     */
    private Resource linkResource;
    /**
     * Id of the edited card's first file resource, or -1 when there is none. submitPostInsight
     * sends it only when it is not -1, and showCard resets it to -1.
     */
    private int fileResourceId = -1;

    private PopupWindow uploadPopup;
    private Context context;
    private static String sourceScreen;
    private String descriptionHtml;
    private List<String> popupOptionLabels;

    private static Organization organization;
    /**
     * Source for the next upload. startFileUpload reads this path as a file when useProviderImage
     * is true and reads localUri otherwise. A provider image copies its URL in here before
     * uploading.
     */
    private String localFilePath;

    /**
     * Both fields are filled from the upload broadcast and read by buildFilestack. Both must be
     * non-null for the Filestack entry to get any fields.
     */
    private FileLink fileLink;
    private Selection selection;
    private CardCreationPollQuizCardOptionAdapter pollOptionAdapter;


    private Card card;
    /**
     * Created only in populateEditCard, so it stays null for new cards and
     * pollAdapterListener.onOptionSelected ignores options then.
     */
    private List<PollOption> addedPollOptions;
    private CardCreationSetting cardCreationSetting;
    private boolean useProviderImage;
    /**
     * True while chosen media is waiting to be uploaded. showLocalImage and showLocalVideo set it,
     * and a completed upload or resetUploadState clears it. submitCard uploads first while it is
     * true.
     */
    private boolean fileUploadPending;
    private boolean editorUpdating;
    private boolean boldActive = false;
    private boolean italicActive = false;
    private boolean bulletsActive = false;
    private boolean alignmentActive = false;
    private boolean linkInputPending = false;
    private boolean attachmentActive = false;

    /**
     * imageSelected marks that a local image was chosen, and fileAttached marks that an upload
     * completed. submitPostInsight uses both to decide which filestack list to send.
     */
    private boolean imageSelected;
    private boolean fileAttached;
    private List<Filestack> filestackList;

    /**
     * Position in the alignment cycle. It is -1 before the first tap, and clickOnAlignmentView
     * returns it to -1 after the fourth.
     */
    private int alignmentIndex = -1;
    private boolean isPoll, isQuiz;
    /**
     * Sent as the card subtype. It is set from the chosen media or, for an edited card, from the
     * card's template through getCardSubtype. resetUploadState sets it to null.
     */
    private String attachmentType;
    private Uri localUri = null;

    /**
     * Receives the upload service's local broadcasts once registerUploadReceiver has run. Only the
     * status "complete", in any letter case, counts as success. Any other value, including a
     * missing extra, shows the failure message and hides every loading indicator.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Check status of the upload broadcast
            String status = intent.getStringExtra("status");
            if ("complete".equalsIgnoreCase(status)) {
                // This branch handles the completion of a file the user chose. When a provider
                // image is also waiting, its upload is started before submitting.
                // fileUploadPending is false by then, so that second completion lands in the
                // else-if branch below.
                if (fileUploadPending) {
                    selection = intent.getParcelableExtra("selection");
                    fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    fileAttached = true;
                    fileUploadPending = false;

                    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
                        localFilePath = cardCreationSetting.mProviderUrl;
                        useProviderImage = true;
                        uploadAndSubmit();
                    } else {
                        submitPostInsight();
                    }
                } else if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload) {
                    FileLink providerFileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    if (cardCreationSetting != null && providerFileLink != null) {
                        cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + providerFileLink.getHandle();
                        cardCreationSetting.mIsProviderImageReadyForUpload = false;
                    }
                    submitPostInsight();
                }

            } else {
                showMessage(mUploadFailureMessage);
                mProgressLoadingMessage.setVisibility(View.GONE);
                mCardCreationPresenter.hideLoading();
                hideLoading();

            }
        }
    };
    /**
     * These adapter callbacks keep the add-option label and the post button in step with the
     * option list while the user edits it.
     */
    private OnPollQuizAdapterCallbackListener pollAdapterListener = new OnPollQuizAdapterCallbackListener() {
        @Override
        public void onOptionsChanged(List<PollOption> options) {
            // Hides the add label once the list reaches the mode's limit. For example, a poll list
            // reaching 5 options or a quiz list reaching 30 hides it, and dropping back below the
            // limit shows it again.
            if (options != null && (isPoll && options.size() >= MAX_POLL_OPTIONS || isQuiz && options.size() >= MAX_QUIZ_OPTIONS)) {
                mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            } else {
                mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClearOptions() {
            setPostButtonsEnabled(canSubmit());
        }

        @Override
        public void onOptionSelected(PollOption pollOption) {
            // Records only options that have a positive id. Each is flagged isDestroy and kept, so
            // collectPollOptions can append it to the options sent when an edit is submitted.
            if (addedPollOptions != null && pollOption.id > 0) {
                pollOption.isDestroy = true;
                addedPollOptions.add(pollOption);
            }
        }
    };


    /**
     * Stores the arguments in static fields, not in the fragment's arguments Bundle, and returns a
     * plain new instance. The fragment reads those fields in its callbacks.
     */
    public static CreateSmartCardFragment newInstance(String cardtype, boolean editModeP, String sourceScreenP, EdPostInsightNotification edPostInsightNotification, User currentUserP, Organization mOrganization) {

        cardType = cardtype;
        editMode = editModeP;
        sourceScreen = sourceScreenP;
        postInsightNotification = edPostInsightNotification;
        currentUser = currentUserP;
        organization = mOrganization;
        return new CreateSmartCardFragment();
    }

    /**
     * Returns "" for a null card or for a title with no text, so callers never get null.
     */
    public static String getCardTitle(Card card) {
        if (card == null) {
            return "";
        }
        String title = card.title;
        if (PresentationUtility.hasText(title)) {
            return title;
        }
        return "";
    }

    /**
     * Prefers a description that has text. Otherwise it returns message when message has text and
     * differs from the title, ignoring case. Example: description null, message "Hello", title
     * "hello" returns the null description. When message has no text, message itself is returned,
     * which may be null or blank.
     */
    public static String getCardDescription(Card card) {
        if (card == null) {
            return "";
        }

        String description = card.description;
        if (PresentationUtility.hasText(description)) {
            return description;
        }
        String message = card.message;
        if (PresentationUtility.hasText(message)) {
            if (!message.equalsIgnoreCase(getCardTitle(card))) {
                return message;
            } else {
                return description;
            }
        }
        return message;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard hidden when the screen opens.
        SystemUtil.setSoftInputAlwaysHidden((Context) getActivity());
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_card_create_text_link_upload, container, false);
        // Must run first, because every bound view and resource field used below is null until
        // this call.
        ButterKnife.bind(this, view);
        this.context = getActivity();
        // Uses organization id 0 when no organization was passed to newInstance.
        setOrganizationId(organization != null ? organization.id : 0);
        injectDependencies();
        // Must precede updateFooterVisibility, which reads isPoll and isQuiz to choose the footer.
        resolveModeFromPostType();
        updateFooterVisibility();
        // Runs after injectDependencies because handleIncomingShare does nothing while the
        // presenter is null.
        handleIncomingShare();

        return view;
    }

    private void updateHeaderStyle() {
        // Each theming call below falls back to organization id 0 when no user is set. The
        // settings icon is tinted with the theme color before it is shown.
        mSettingDrawable = DrawableUtil.tintDrawable(mSettingDrawable, ActionBarUtil.getThemeColor(context, currentUser != null ? currentUser.organizationId : 0));
        ActionBarUtil.applyToolbarColors(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mCancelButtonTV, mCancelLabel, currentUser != null ? currentUser.organizationId : 0);
        String title = getHeaderTitle();
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTextView, title, currentUser != null ? currentUser.organizationId : 0);
        if (mSettingDrawable != null) {
            mSettingIconImageView.setImageDrawable(mSettingDrawable);
        }
        mHeaderLayoutContainer.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, currentUser != null ? currentUser.organizationId : 0)));
    }

    /**
     * Returns "" when cardType has no text. In edit mode it formats mCreateCardTypeLabel with
     * mEditLabel and cardType, and new polls and quizzes use mCreateLabel instead. A new
     * video_stream shows mVideoStreamLabel, and any other type shows cardType unchanged.
     */
    @NotNull
    private String getHeaderTitle() {
        String title = "";
        if (PresentationUtility.hasText(cardType)) {
            if (editMode) {
                title = String.format(mCreateCardTypeLabel, mEditLabel, cardType);
            } else {
                if (isPoll || isQuiz) {
                    title = String.format(mCreateCardTypeLabel, mCreateLabel, cardType);
                } else if ("video_stream".equalsIgnoreCase(cardType)) {
                    title = mVideoStreamLabel;
                } else {
                    title = cardType;
                }

            }

        }
        return title;
    }


    /**
     * Shows content shared into the app through postInsightNotification. Without storage
     * permission it asks the callback to request it and sets permissionPending. When no callback
     * is set, the permission check is skipped. An image path is previewed locally. Plain text is
     * treated as a link: it gets an http scheme when needed and is sent for metadata, which
     * arrives in showResource.
     */
    public void handleIncomingShare() {
        if (postInsightNotification != null && mCardCreationPresenter != null) {
            if (callback != null && ActivityCompat.checkSelfPermission(context,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                permissionPending = true;
                callback.requestStoragePermission();
            } else {
                permissionPending = false;
                if (postInsightNotification.imagePath != null) {
                    showLocalImage(postInsightNotification.imagePath);
                } else if (postInsightNotification.type.equals("text/plain")) {
                    mCardCreationPresenter.getLinkMetaData(PresentationUtility.prependHttpScheme(postInsightNotification.message), null,
                            PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
                }
            }
        }
    }

    /**
     * Setup shared by new and edited cards. The upload receiver and popup must exist before any
     * upload or popup tap, and the selection maps must exist before populateChannelsGroupsUsers
     * adds to them.
     */
    private void setupCardScreen(Card card) {
        registerUploadReceiver();
        showUploadPopup();
        initPollOptionMaps();
        setupPollAdapter(card);
    }

    /*EDIT MODE*/

    private void loadCardForEdit() {
        // Without a callback no card is loaded, and the screen keeps its empty edit setup.
        if (callback != null) {
            card = callback.getCard();
            populateEditCard();
            prefillSettingsFromCard();
        }
    }

    /**
     * Calls setupCardScreen first so the selection maps and the poll adapter exist for the steps
     * below. The editor then shows getCardDescription's text and the submit state is recomputed.
     * addedPollOptions starts empty here so it can collect options flagged for removal. Edited
     * cards cannot drop their preview, so the remove button is hidden.
     */
    private void populateEditCard() {
        setupCardScreen(card);

        descriptionHtml = getCardDescription(card);
        mCardCreateDescriptionEditorView.setHtml(descriptionHtml);
        mCardCreateEditorAddDescriptionLabel.setVisibility(View.VISIBLE);
        populateChannelsGroupsUsers(card);
        updateMediaPreview(card);
        setPostButtonsEnabled(canSubmit());
        addedPollOptions = new ArrayList<>();
        if (editMode) {
            mRemoveCrossButtonIV.setVisibility(View.GONE);
        }
    }

    /**
     * Audio cards without an image get a centered headphone icon on the default thumbnail color.
     * Other cards load the card image and its blurred copy. The template then picks the preview
     * layout: a link shows its title and description, and a video shows the play icon and the
     * change-video control. A video_stream (matched on card type), image or audio card shows the
     * change-image control.
     */
    private void updateMediaPreview(Card card) {
        String cardImageUrl = ImageUtil.getCardProfileImageUrl(card);

        if ((cardImageUrl == null) && (cardType != null && cardType.equalsIgnoreCase("audio"))) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER);
            mLinkPreviewImageView.setImageResource(R.drawable.ic_podcast_headphone);
            mLinkPreviewImageView.setBackgroundColor(getResources().getColor(R.color.media_thumbnail_default_background_color));
        } else {
            ImageUtil.getInstance().loadImage(context, cardImageUrl, mLinkPreviewImageView, false);
            ImageUtil.getInstance().loadBlurredImage(context, cardImageUrl, mLinkPreviewImageViewBlur, currentUser);

        }
        if ("link".equalsIgnoreCase(card.templateType) && card.link != null && card.link.originalUrl != null) {
            if (PresentationUtility.hasText(card.link.title)) {
                mLinkPreviewTitleView.setText(card.link.title);
                mLinkPreviewTitleView.setVisibility(View.VISIBLE);
            } else {
                mLinkPreviewTitleView.setVisibility(View.GONE);
            }
            if (PresentationUtility.hasText(card.link.description)) {
                mLinkPreviewDescriptionView.setText(card.link.description);
                mLinkPreviewDescriptionView.setVisibility(View.VISIBLE);
            } else {
                mLinkPreviewDescriptionView.setVisibility(View.GONE);
            }
            mLinkPreviewInfoGroupViewsId.setVisibility(View.VISIBLE);
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mChangeImageLayout.setVisibility(View.GONE);
            mCardCreatePlayVideoIcon.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.GONE);
        } else if ("video".equalsIgnoreCase(card.templateType) && card.video != null && card.video.url != null) {
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
            mChangeImageLayout.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.VISIBLE);
            mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
            resizePreviewImage();
            attachmentType = "video";
        } else if ("video_stream".equalsIgnoreCase(card.cardType)) {
            showImagePreview();
            attachmentType = this.card.templateType;
        } else if ("image".equalsIgnoreCase(card.templateType)) {
            showImagePreview();
            attachmentType = "image";
        } else if ("audio".equalsIgnoreCase(card.templateType)) {
            attachmentType = "audio";
            showImagePreview();
        }

        // Keeps only the first file resource, and only when it has a URL.
        if (card.fileResources != null && card.fileResources.size() > 0 && card.fileResources.get(0).fileUrl != null) {
            fileResourceId = card.fileResources.get(0).id;
        }
    }

    /**
     * For an edited card, recomputes attachmentType from the card with the same precedence as
     * updateMediaPreview. With no card, or no matching template, it returns whatever the media
     * pickers or resetUploadState last set, which may be null.
     */
    private String getCardSubtype() {
        if (card != null) {
            if ("video".equalsIgnoreCase(card.templateType)) {
                attachmentType = "video";
            } else if ("video_stream".equalsIgnoreCase(card.cardType)) {
                attachmentType = card.templateType;
            } else if ("image".equalsIgnoreCase(card.templateType)) {
                attachmentType = "image";
            } else if ("audio".equalsIgnoreCase(card.templateType)) {
                attachmentType = "audio";
            }
        }
        return attachmentType;
    }

    private void showImagePreview() {
        mLinkPreviewContainerView.setVisibility(View.VISIBLE);
        mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
        mChangeImageLayout.setVisibility(View.VISIBLE);
        mChangeVideoLayout.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setVisibility(View.GONE);
        resizePreviewImage();
    }

    /**
     * Sets a fixed preview height of 250dp converted to pixels. At a display density of 2.0 that
     * is 500px.
     */
    private void resizePreviewImage() {
        if (mLinkPreviewImageView != null && mLinkPreviewImageView.getLayoutParams() != null) {
            mLinkPreviewImageView.getLayoutParams().height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 250, getResources().getDisplayMetrics());
            mLinkPreviewImageView.requestLayout();
        }
    }

    /**
     * Appends the card's channels, teams and users with access to the selection maps. Adding at
     * the list's size is an append. Each button then shows its label pluralized for the count. The
     * method returns early, leaving the buttons unchanged, when the maps have not been created
     * yet.
     */
    private void populateChannelsGroupsUsers(Card card) {
        if (selectedIds == null || selectedNames == null) {
            return;
        }
        if (card.channels != null && card.channels.size() > 0) {
            for (Channel channel : card.channels) {
                selectedIds.get("Channel").add(selectedIds.get("Channel").size(), channel.id);
                selectedNames.get("Channel").add(selectedNames.get("Channel").size(), channel.label);
            }
        }
        mPostToChannelBtn.setText(PresentationUtility.pluralize(mAddChannel, selectedNames.get("Channel").size()));
        if (card.teams != null && card.teams.size() > 0) {
            for (TeamListItem teamListItem : card.teams) {
                selectedIds.get("Group").add(selectedIds.get("Group").size(), teamListItem.id);
                selectedNames.get("Group").add(selectedNames.get("Group").size(), teamListItem.name);
            }
        }
        mPostToGroupBtn.setText(PresentationUtility.pluralize(mGroupStr, selectedNames.get("Group").size()));
        if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
            for (User accessUser : card.usersWithAccess) {
                selectedIds.get("Individual").add(selectedIds.get("Individual").size(), accessUser.id);
                selectedNames.get("Individual").add(selectedNames.get("Individual").size(), accessUser.name);
            }
        }
        mPostToIndividualBtn.setText(PresentationUtility.pluralize(mIndividualStr, selectedNames.get("Individual").size()));
    }

    /**
     * Switches the footer between the poll or quiz layout and the plain card footer. The poll or
     * quiz layout has the option list, the add-option label and its own post button. The method
     * themes whichever post button is shown, then disables it until the editor listener or an
     * option change finds the card submittable.
     */
    private void updateFooterVisibility() {

        if (isPoll || isQuiz) {
            mCardCreatePollQuizCardRecyclerView.setVisibility(View.VISIBLE);
            mCardCreatePollQuizCardFooterLayout.setVisibility(View.VISIBLE);
            mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
            mCardCreateSmartCardFooterLayout.setVisibility(View.GONE);
            mRichEditorBottomViewLine.setVisibility(View.GONE);
            mCardCreateEditorAddDescriptionLabel.setText(isPoll ? mAskAPollLabel : mAskAQuestionLabel);
            mCardCreatePollQuizAddOptionTV.setText(isPoll ? mAddChoiceLabel : mAddAnswerLabel);
            mCardCreatePollQuizPostButton.setBackgroundDrawable(buildPostButtonBackground());
        } else {
            mCardCreatePollQuizCardFooterLayout.setVisibility(View.GONE);
            mCardCreateSmartCardFooterLayout.setVisibility(View.VISIBLE);
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
            mRichEditorBottomViewLine.setVisibility(View.VISIBLE);
            mCardCreateSmartCardPostButton.setBackgroundDrawable(buildPostButtonBackground());
        }
        setPostButtonsEnabled(false);


        // The link button needs link-publishing permission. The first branch also hides it for an
        // audio card that is being edited.
        if (editMode && card != null) {
            mAddLinkButton.setVisibility(UserPermissionUtil.canPublishLinks(currentUser) &&
                    (card != null && !"audio".equalsIgnoreCase(card.templateType)) ? View.VISIBLE : View.GONE);
        } else {
            mAddLinkButton.setVisibility(UserPermissionUtil.canPublishLinks(currentUser) ? View.VISIBLE : View.GONE);
        }


        // In new mode, the formatting icons follow text-card permission and the attachment button
        // follows upload permission. Polls and quizzes always show the editor and their attachment
        // control. The hint text is shown exactly when the editor group is hidden.
        if (!editMode) {
            setFormattingIconsVisible(UserPermissionUtil.canCreateTextCard(currentUser));
            mActionAttachmentFileButton.setVisibility(UserPermissionUtil.canUpload(currentUser) ? View.VISIBLE : View.GONE);
            mPollQuizCardAttachmentFileButton.setVisibility((isPoll || isQuiz) ? View.VISIBLE : View.GONE);
            mRichEditorGroupViewIds.setVisibility((UserPermissionUtil.canCreateTextCard(currentUser) || isPoll || isQuiz) ? View.VISIBLE : View.GONE);
            mLinkUploadHintTextView.setVisibility((UserPermissionUtil.canCreateTextCard(currentUser) || isPoll || isQuiz) ? View.GONE : View.VISIBLE);
        }
    }

    private void setFormattingIconsVisible(boolean visible) {
        mActionBold.setVisibility(visible ? View.VISIBLE : View.GONE);
        mActionItalic.setVisibility(visible ? View.VISIBLE : View.GONE);
        mActionBullets.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * Example: a quiz with description text, options "A" and "B", and no correct answer returns
     * false, and marking B correct makes it true. Polls need text and a label on every option.
     * Plain cards need only text.
     */
    private boolean canSubmit() {
        if (isPoll || isQuiz) {
            return hasDescriptionText() && allOptionsFilled() && (!isQuiz || hasCorrectAnswer());
        } else {
            return hasDescriptionText();
        }
    }

    /**
     * Compares cardType with the poll and quiz string resources, ignoring case. Both flags start
     * false, so at most one of them becomes true.
     */
    private void resolveModeFromPostType() {
        if (mPollLabel.equalsIgnoreCase(cardType)) {
            isPoll = true;
        } else if (mQuizLabel.equalsIgnoreCase(cardType)) {
            isQuiz = true;
        } else {
            isPoll = false;
            isQuiz = false;
        }
    }

    /**
     * Listens on LocalBroadcastManager for the Filestack upload action. onDestroy unregisters the
     * same receiver.
     */
    private void registerUploadReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);
    }

    /**
     * initViews themes and labels the bound views before the edit or new-card setup fills them in.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        if (editMode) {
            loadCardForEdit();
        } else {
            setupCardScreen(null);
        }
    }

    /**
     * The component must inject the presenter before setView is called on it.
     */
    private void injectDependencies() {
        getComponent(EditSmartBiteComponent.class).inject(this);
        mCardCreationPresenter.setView(this);
    }


    public void setCallback(CardCreationActivityCallback callback) {
        this.callback = callback;
    }

    private void initViews() {
        updateHeaderStyle();
        setButtonLabels();
        setupPostButtons();
        setupEditor();
    }

    /**
     * Group and individual targets appear only for users who can mark content private. The
     * post-type row is hidden when the screen is opened from the pathway screen.
     */
    private void setupPostButtons() {
        if (UserPermissionUtil.canMarkAsPrivate(currentUser)) {
            mPostToGroupBtn.setVisibility(View.VISIBLE);
            mPostToIndividualBtn.setVisibility(View.VISIBLE);
        } else {
            mPostToGroupBtn.setVisibility(View.GONE);
            mPostToIndividualBtn.setVisibility(View.GONE);
        }

        if ("create_pathway_screen".equalsIgnoreCase(sourceScreen)) {
            mCardCreatePostTypeContainer.setVisibility(View.GONE);
        }

    }

    /**
     * Sets the initial labels. The two post buttons read "update" in edit mode and "create"
     * otherwise.
     */
    private void setButtonLabels() {
        mPostToChannelBtn.setText(mAddChannel);
        mPostToGroupBtn.setText(mGroupStr);
        mPostToIndividualBtn.setText(mIndividualStr);
        mProgressLoadingMessage.setText(mProgressLoadingMessageText);
        mCardCreatePollQuizPostButton.setText(editMode ? mUpdateLabel : mCreateLabel);
        mCardCreateSmartCardPostButton.setText(editMode ? mUpdateLabel : mCreateLabel);
        mCancelButtonTV.setText(mCancelLabel);
        mAddAttachementLabelTV.setText(mAddAttachmentLabel);
    }

    /**
     * Configures the editor with height 20, black text, a transparent background and padding 5,
     * then applies the mode-specific font size and placeholder.
     */
    private void setupEditor() {
        mCardCreateDescriptionEditorView.setEditorHeight(20);
        mCardCreateDescriptionEditorView.setEditorFontColor(mBlackColor);
        mCardCreateDescriptionEditorView.setEditorBackgroundColor(Color.TRANSPARENT);
        mCardCreateDescriptionEditorView.setBackgroundColor(Color.TRANSPARENT);
        updateEditorStyle();
        mCardCreateDescriptionEditorView.setPadding(5, 5, 5, 5);
        // Each change stores the trimmed HTML in descriptionHtml and recomputes whether posting is
        // allowed. Text that becomes empty restores the placeholder style and clears all format
        // highlights.
        mCardCreateDescriptionEditorView.setOnTextChangeListener(text -> {
            editorUpdating = false;
            if (text != null) {
                descriptionHtml = text.trim();
                // Only text longer than five characters is checked, which keeps the five-character
                // substring in range.
                if (text.length() > 5) {
                    // Highlight the bullets icon when the html ends with a closed list
                    if ("</ul>".contains(text.substring(text.length() - 5, text.length()))) {
                        bulletsActive = true;
                        mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))), PorterDuff.Mode.SRC_IN);
                    }
                }
                if (text.length() == 0) {
                    updateEditorStyle();
                    resetFormatState();
                }
                setPostButtonsEnabled(canSubmit());
            }
        });

    }

    /**
     * Polls and quizzes get font size 24 and their own placeholder. Other cards get size 18 and
     * the general hint.
     */
    private void updateEditorStyle() {
        if (isPoll || isQuiz) {
            mCardCreateDescriptionEditorView.setEditorFontSize(24);
            mCardCreateDescriptionEditorView.setPlaceholder(isPoll ? mPollCardEditorLabel : mQuizCardEditorLabel);
        } else {
            mCardCreateDescriptionEditorView.setEditorFontSize(18);
            mCardCreateDescriptionEditorView.setPlaceholder(mEditorHintLabel);
        }
    }

    /**
     * Creates both maps with an empty list under "Channel", "Group" and "Individual". Later
     * lookups of those keys call methods on the result directly and depend on this.
     */
    private void initPollOptionMaps() {
        selectedIds = new HashMap<>();
        selectedNames = new HashMap<>();
        selectedIds.put("Channel", new ArrayList<>());
        selectedIds.put("Group", new ArrayList<>());
        selectedIds.put("Individual", new ArrayList<>());

        selectedNames.put("Channel", new ArrayList<>());
        selectedNames.put("Group", new ArrayList<>());
        selectedNames.put("Individual", new ArrayList<>());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();

    }

    /**
     * The bold flag toggles only when the editor has focus, because only then is the command
     * applied. The icon colors are refreshed either way.
     */
    @OnClick(R.id.card_create_action_bold_iv)
    public void clickOnBoldView(View view) {

        if (mCardCreateDescriptionEditorView.isFocused()) {
            mCardCreateDescriptionEditorView.setBold();
            boldActive = !boldActive;
        }
        updateFormatIconColors();
    }

    /**
     * Same rule as bold: the italic flag changes only while the editor has focus.
     */
    @OnClick(R.id.card_create_action_italic_iv)
    public void clickOnItalicView(View view) {

        if (mCardCreateDescriptionEditorView.isFocused()) {
            mCardCreateDescriptionEditorView.setItalic();
            italicActive = !italicActive;
        }
        updateFormatIconColors();

    }

    /**
     * Cycles through alignments: tap 1 gives center, tap 2 right, tap 3 left with the left icon,
     * and tap 4 goes back to left with the center icon and resets the index to -1. The index
     * advances on every tap, but alignment changes only while the editor has focus.
     */
    @OnClick(R.id.card_create_action_alignment_iv)
    public void clickOnAlignmentView(View view) {
        alignmentIndex++;
        if (mCardCreateDescriptionEditorView.isFocused()) {

            if (alignmentIndex == 0) {
                alignmentActive = true;
                mCardCreateDescriptionEditorView.setAlignCenter();
                mActionAlignmentLink.setImageDrawable(mCenterAlignTextdrawable);
            } else if (alignmentIndex == 1) {
                alignmentActive = true;
                mCardCreateDescriptionEditorView.setAlignRight();
                mActionAlignmentLink.setImageDrawable(mRightAlignTextdrawable);

            } else if (alignmentIndex == 2) {
                alignmentActive = true;
                mCardCreateDescriptionEditorView.setAlignLeft();
                mActionAlignmentLink.setImageDrawable(mLeftAlignTextdrawable);
            } else {
                alignmentIndex = -1;
                alignmentActive = false;
                mCardCreateDescriptionEditorView.setAlignLeft();
                mActionAlignmentLink.setImageDrawable(mCenterAlignTextdrawable);
            }
        }
        updateFormatIconColors();
    }

    /**
     * The bullets flag toggles only with focus. The text listener can also turn it on when the
     * HTML ends with a list.
     */
    @OnClick(R.id.card_create_action_bullets_iv)
    public void clickOnBulletsView() {
        if (mCardCreateDescriptionEditorView.isFocused()) {
            mCardCreateDescriptionEditorView.setBullets();
            bulletsActive = !bulletsActive;
        }
        updateFormatIconColors();

    }

    /**
     * linkInputPending gates both the dialog and submitLink's metadata request. submitLink clears
     * it once a link is sent.
     */
    @OnClick(R.id.card_create_link_iv)
    public void clickOnLinkView(View view) {
        linkInputPending = true;
        showAddLinkDialog();
    }

    /**
     * The attachment, change-image, change-video and poll or quiz attachment controls all open the
     * same upload popup.
     */
    @OnClick(R.id.card_create_attachment_iv)
    public void clickOnAttachmentView() {
        openUploadPopup();
    }

    @OnClick(R.id.card_create_change_image_layout)
    public void clickOnChangeImageView() {
        openUploadPopup();
    }

    @OnClick(R.id.card_create_post_content_btn)
    public void createCardButtonClick() {
        submitCard();
    }

    /**
     * Passes both selection maps and the key of the list to edit to the activity callback. Nothing
     * happens without a callback.
     */
    @OnClick(R.id.card_create_post_to_channel_btn)
    public void postToChannelClick() {
        if (callback != null) {
            callback.openSelectionScreen(selectedIds, selectedNames, "Channel");
        }

    }

    @OnClick(R.id.card_create_post_to_group_btn)
    public void postToGroupClick() {
        if (callback != null) {
            callback.openSelectionScreen(selectedIds, selectedNames, "Group");
        }
    }

    @OnClick(R.id.card_create_post_to_individual_btn)
    public void postToIndividualClick() {
        if (callback != null) {
            callback.openSelectionScreen(selectedIds, selectedNames, "Individual");
        }
    }

    /**
     * Opens the settings screen with the current card, mode and settings, so that screen starts
     * from values already chosen.
     */
    @OnClick(R.id.card_creation_setting_iv)
    public void headerSettingViewClick(View view) {
        CardNavigator.openCardCreationSettings(context, cardType, card, editMode, cardCreationSetting, sourceScreen);
    }

    /**
     * Closes through the callback directly unless a poll or quiz needs a discard confirmation
     * first.
     */
    @OnClick(R.id.card_creation_cancel_tv)
    public void headerCancelViewClick(View view) {
        if (isDiscardConfirmationNeeded()) {
            showDiscardDialog();
        } else {
            callback.onCloseRequested();
        }
    }

    /**
     * Only polls and quizzes ask for confirmation: when the question has text, or always when
     * editing. Plain cards close without asking.
     */
    public boolean isDiscardConfirmationNeeded() {
        return (isPoll || isQuiz) && (hasDescriptionText() || editMode);
    }

    /**
     * "Yes" finishes the activity and cancel only dismisses the dialog. The title and message come
     * from the poll or quiz strings according to isPoll.
     */
    public void showDiscardDialog() {

        DialogBuilderUtil.createAlertDialog(context,
                isPoll ? mCancelPollLabel : mCancelQuizLabel,
                isPoll ? mCancelPollMessage : mCancelQuizMessage,
                mYesLabel,
                mCancelLabel,
                (dialogInterface, i) -> finishOnConfirm(dialogInterface, i),
                (dialogInterface, i) -> dismissOnConfirm(dialogInterface, i),
                true,
                currentUser != null ? currentUser.organizationId : 0
        );
    }

    private void finishOnConfirm(DialogInterface dialogInterface, int i) {
        finishActivity();
    }

    private static void dismissOnConfirm(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
    //LINK PREVIEW

    @OnClick({R.id.card_create_link_preview_info_group_views, R.id.card_create_link_preview_title, R.id.card_create_link_preview_desc})
    public void createCardLinkView(View view) {
        // Tapping the preview's title, description or info group reopens the link dialog only in
        // edit mode.
        if (editMode) {
            clickOnLinkView(view);
        }
    }

    /**
     * Hides and clears the preview views and replaces linkResource with an empty Resource. It then
     * resets the upload and editor state, which also drops any media waiting to be uploaded.
     * Exceptions are only logged.
     */
    @OnClick(R.id.remove_preview)
    void clickingOnRemoveLinkPreview() {
        try {
            if (mLinkPreviewContainerView != null && mLinkPreviewImageView != null && mLinkPreviewTitleView != null && mLinkPreviewDescriptionView != null) {
                mLinkPreviewContainerView.setVisibility(View.GONE);
                mLinkPreviewImageView.setImageBitmap(null);
                mLinkPreviewTitleView.setText("");
                mLinkPreviewDescriptionView.setText("");
            }
            linkResource = new Resource();
            resetUploadState();
            resetEditorState();
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in clickingOnRemoveLinkPreview ==>> " + exception.getMessage());
            }
        }
    }

    /**
     * Clears the editor HTML and restores the general hint. In new mode it also reapplies the
     * permission-based visibility of the editor, the hint text and the formatting icons.
     */
    private void resetEditorState() {
        if (mCardCreateDescriptionEditorView != null) {
            mCardCreateDescriptionEditorView.setHtml("");
            mCardCreateDescriptionEditorView.setPlaceholder(mEditorHintLabel);
            if (!editMode) {
                boolean canFormat = UserPermissionUtil.canCreateTextCard(currentUser);
                mRichEditorGroupViewIds.setVisibility(canFormat || isPoll || isQuiz ? View.VISIBLE : View.GONE);
                mLinkUploadHintTextView.setVisibility(canFormat || isPoll || isQuiz ? View.GONE : View.VISIBLE);
                setFormattingIconsVisible(canFormat);
            }
        }
    }

    @OnClick(R.id.card_create_change_video_view)
    void clickOnChangeVideo() {
        openUploadPopup();
    }

    @OnClick(R.id.card_create_poll_quiz_card_attachment_iv)
    void clickOnPollQuizCardAttachment() {
        openUploadPopup();
    }

    @OnClick(R.id.card_create_poll_quiz_card_create_btn)
    void clickOnCreatePollQuizCard() {
        submitCard();
    }

    @OnClick(R.id.card_create_poll_quiz_add_option_text_view)
    void addQuizPollOption() {
        addPollOption();
    }

    /**
     * After this reset, submitCard takes the direct submit path unless a provider image is waiting
     * to be uploaded.
     */
    private void resetUploadState() {
        fileUploadPending = false;
        attachmentType = null;
        useProviderImage = false;
        localFilePath = null;
        localUri = null;
        fileAttached = false;
        imageSelected = false;
    }

    /**
     * Request code 115 replaces the creation settings. Request code 101 replaces both selection
     * maps and the curator flag, then relabels the button named by post_to_screen with its
     * pluralized count. Any other post_to_screen value resets all three labels. Results without
     * data are ignored, and exceptions such as a failed cast are only logged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        if (data != null) {
            try {
                Bundle extras = data.getExtras();
                if (extras != null && requestCode == 115) {
                    cardCreationSetting = (CardCreationSetting) extras.getSerializable("create_card_settings");
                } else if (extras != null && requestCode == 101) {
                    selectedNames = (HashMap<String, ArrayList<String>>) extras.getSerializable("channelNames");
                    selectedIds = (HashMap<String, ArrayList<Integer>>) extras.getSerializable("channelIds");
                    isCuratorChannel = extras.getBoolean("isCuratorChannel", false);
                    String postToScreen = data.getStringExtra("post_to_screen");

                    if (selectedNames != null) {
                        if ("Channel".equalsIgnoreCase(postToScreen)) {
                            mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", selectedNames.get(postToScreen).size()));
                        } else if ("Group".equalsIgnoreCase(postToScreen)) {
                            mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", selectedNames.get(postToScreen).size()));
                        } else if ("Individual".equalsIgnoreCase(postToScreen)) {
                            mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", selectedNames.get(postToScreen).size()));
                        } else {
                            mPostToChannelBtn.setText(mAddChannel);
                            mPostToGroupBtn.setText(mGroupStr);
                            mPostToIndividualBtn.setText(mIndividualStr);
                        }
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Excpetion in onActivityResult" + exception.getMessage());
                }
            }

        }

    }

    //SUBMISSION
    private void submitCard() {
        // A quiz with no correct answer stops here with a prompt. Otherwise validateRequiredFields
        // returns true when something is missing, and then the validation dialog is shown instead
        // of submitting.
        if (isQuiz && !hasCorrectAnswer()) {
            mCardCreateDescriptionEditorView.clearFocus();
            showMessage(mSelectQuizOptionLabel);
        } else {
            SystemUtil.setSoftInputAlwaysHidden((Context) getActivity());
            if (validateRequiredFields()) {
                hideLoading();
                // The message lists missingFields joined by "/". The last argument asks for plural
                // wording when more than one field is missing, and the dialog's action opens card
                // settings.
                DialogBuilderUtil.showValidationAlertDialog(context, currentUser != null ? currentUser.organizationId : 0, String.format(mValidationMsg, missingFields), () -> {
                    openCardSettings();
                }, false, missingFieldCount > 1);
            } else {
                showLoading();
                // Order of submission: media the user chose uploads first, and the receiver chains
                // the provider image when needed. Otherwise a provider image whose URL lacks
                // "filestackcontent" is treated as a local path and uploaded. Anything else is
                // submitted at once.
                if (fileUploadPending) {
                    uploadAndSubmit();
                } else {
                    if (cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload &&
                            cardCreationSetting.mProviderUrl != null && cardCreationSetting.mProviderUrl.lastIndexOf("filestackcontent") == -1) {
                        localFilePath = cardCreationSetting.mProviderUrl;
                        useProviderImage = true;
                        uploadAndSubmit();

                    } else {
                        submitPostInsight();
                    }
                }
            }
        }
    }

    private void openCardSettings() {
        CardNavigator.openCardCreationSettings(context, cardType, card, editMode, cardCreationSetting, sourceScreen);
    }

    /**
     * Starts an upload only when the device is online and the description has text. The submit
     * itself happens later, in uploadReceiver. Offline it only hides loading, and an empty
     * description shows the validation message.
     */
    private void uploadAndSubmit() {
        try {

            if (SystemUtil.isInternetAvailable(context)) {
                if (hasDescriptionText()) {
                    SystemUtil.hideKeyboard(context, mCardCreateDescriptionEditorView);
                    mProgressLoadingMessage.setVisibility(View.VISIBLE);
                    startFileUpload();

                } else {
                    showMessage(mTitleDescriptionValidationMessage);
                    hideLoading();
                }
            } else {
                hideLoading();
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.d("inside Exception file browser selections : " + exception.toString());
            }
        }
    }

    /**
     * Only &nbsp; entities are removed before the check, so other markup still counts as text.
     * Example: "&nbsp; &nbsp;" counts as empty.
     */
    private boolean hasDescriptionText() {
        String text = "";
        if (PresentationUtility.hasText(descriptionHtml)) {
            text = descriptionHtml.replace("&nbsp;", "");
        }
        return PresentationUtility.hasText(text) && (text.trim().length() > 0);
    }

    /**
     * Provider images are read from localFilePath as a file, and other media from localUri. The
     * Filestack client is initialized with the app's config before UploadService receives the
     * one-item selection list.
     */
    private void startFileUpload() {
        File file = new File(localFilePath);
        ArrayList<Selection> selectionArrayList = new ArrayList<>();
        Selection tempSelection = useProviderImage ? ImageUtil.getSelectionFromFile(file) : ImageUtil.getSelectionFromUri(context, localUri);
        selectionArrayList.add(tempSelection);
        Util.initializeClient(FilestackUtil.getConfig(context), null);
        startUploadService(selectionArrayList);
    }

    private void submitPostInsight() {
        SystemUtil.setSoftInputAlwaysHidden((Context) getActivity());
        PostInsight postInsight = new PostInsight();
        String detailsText = mCardCreateDescriptionEditorView.getHtml();
        // The editor's HTML is trimmed and converted to Markdown to form the message.
        postInsight.message = MarkDownToHtmlUtil.htmlToMarkdown(detailsText.trim());
        SystemUtil.hideKeyboard(context, mCardCreateDescriptionEditorView);
        mCardCreateDescriptionEditorView.clearFocus();
        // A newly previewed link with an id above zero wins over the edited card's existing link.
        if (linkResource != null && linkResource.id > 0) {
            postInsight.resourceId = String.valueOf(linkResource.id);
        } else if (card != null && card.link != null) {
            postInsight.resourceId = String.valueOf(card.link.id);
        }
        if (fileResourceId != -1) {
            List<Integer> fileIdList = new ArrayList<>();
            fileIdList.add(fileResourceId);
            postInsight.fileResourceIds = fileIdList;
        }
        // Sends the channel, individual and group id lists under their keys. After
        // initPollOptionMaps these lists exist, though they may be empty.
        if (selectedIds != null && selectedIds.size() > 0) {
            postInsight.channelIds = selectedIds.get("Channel");
            postInsight.usersIds = selectedIds.get("Individual");
            postInsight.groupIds = selectedIds.get("Group");

        }
        if (isQuiz || isPoll) {
            postInsight.options = new ArrayList<>();
            // Edit mode adds the options flagged for removal, while new cards send the adapter's
            // options as they are. The card type is the lowercased poll or quiz label.
            postInsight.options = editMode ? collectPollOptions() : pollOptionAdapter.getOptions();


            postInsight.cardType = isQuiz ? mQuizLabel.toLowerCase() : mPollLabel.toLowerCase();
            postInsight.canBeReanswered = cardCreationSetting != null ? cardCreationSetting.mIsAllowRetryForQuiz : null;

        }
        // isPublic is sent as a string. With settings, it is the inverse of the private-content
        // choice. Without settings, a user who can mark content private in an organization that
        // defaults to private gives "false", and every other combination gives "true".
        postInsight.isPublic = String.valueOf(cardCreationSetting != null ? !cardCreationSetting.mIsPrivateContent :
                (!UserPermissionUtil.canMarkAsPrivate(currentUser) || !UserPermissionUtil.isPrivateCardByDefault(organization)));
        if (cardCreationSetting != null) {
            postInsight.cardMetadatumAttributes = buildCardLevel();
            postInsight.readableCardTypeName = cardCreationSetting.mSelectedCardType;
            // Audio cards and past video streams use the calculated duration when it is available
            if (card != null && ("audio".equalsIgnoreCase(card.templateType) || ("video_stream".equalsIgnoreCase(card.cardType) && card.videoStream != null && "past".equalsIgnoreCase(card.videoStream.status))) && card.eclDurationMetadata != null) {
                postInsight.duration = card.eclDurationMetadata.calculatedDuration;
            } else {
                postInsight.duration = cardCreationSetting.mDuration;
            }
            postInsight.language = cardCreationSetting.mLanguageListItemsEntity != null ? cardCreationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
            postInsight.topics = cardCreationSetting.mTags;
            postInsight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
            postInsight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
            postInsight.provider = getProviderName();
            postInsight.providerImage = getProviderImageUrl();
            postInsight.pricesAttributes = buildPriceList();
            postInsight.isPaid = cardCreationSetting.mIsPaid;
        } else if (card != null && card.eclDurationMetadata != null) {
            postInsight.duration = card.eclDurationMetadata.calculatedDuration;
        }
        // This local list, not the field of the same name, carries new upload entries. An edited
        // audio card with a newly selected image appends the entry to the card's own list. Other
        // edited cards send the new upload when there is one and keep their existing list
        // otherwise. An edited audio card with no new image sends no filestack. New cards send one
        // only after an upload completed.
        List<Filestack> filestackList = new ArrayList<>();
        if (card != null && card.filestack != null) {
            if (isAudioCard() && imageSelected) {
                card.filestack.add(buildFilestack());
                postInsight.filestack = card.filestack;
            } else if (!isAudioCard()) {
                if (imageSelected || fileAttached) {
                    filestackList.add(buildFilestack());
                    postInsight.filestack = filestackList;
                } else {
                    postInsight.filestack = card.filestack;
                }
            }
        } else {
            if (fileAttached) {
                filestackList.add(buildFilestack());
                postInsight.filestack = filestackList;
            }
        }

        String cardSubType = getCardSubtype();
        if (PresentationUtility.hasText(cardSubType)) {
            postInsight.cardSubtype = cardSubType;
        }
        if (card != null) {
            postInsight.hidden = card.hidden;
        }
        // From the pathway screen the card is created hidden through the presenter, and the screen
        // waits for showCard. Elsewhere CardActionService does the work and the activity closes at
        // once. Offline, the progress is hidden and the failure message shown.
        if (SystemUtil.isInternetAvailable(context)) {
            if ("create_pathway_screen".equalsIgnoreCase(sourceScreen)) {
                postInsight.hidden = true;
                mCardCreationPresenter.createInsight(postInsight);
            } else {
                sendCardAction(postInsight);
                finishActivity();
            }
        } else {
            mProgressLoadingMessage.setVisibility(View.GONE);
            hideLoading();
            showMessage(mCreateForumPostNotSuccessfulMessage);
        }
    }

    /**
     * Returns null, not an empty list, when no prices are set.
     */
    private List<Price> buildPriceList() {
        if (cardCreationSetting != null && cardCreationSetting.mPriceList != null && cardCreationSetting.mPriceList.size() > 0) {
            return cardCreationSetting.mPriceList;
        } else {
            return null;
        }
    }

    /**
     * Written by validateRequiredFields and read by submitCard to build the validation dialog.
     */
    private String missingFields;
    private int missingFieldCount;

    /**
     * Returns true when a mandatory field is missing, not when the input is valid. Example: with
     * tags and duration both mandatory and unset, missingFields becomes the tags label + "/" + the
     * duration label and the count is 2. Duration and content type are not checked for audio or
     * video templates or simple video streams, and content type is never required for polls or
     * quizzes.
     */
    private boolean validateRequiredFields() {
        if (isOrganizationRequired()) {
            missingFields = "";
            missingFieldCount = 0;
            boolean isMissingFieldFound = false;
            if (OrganizationUtil.isTagsMandatory(organization)) {
                if (cardCreationSetting == null || cardCreationSetting.mTags == null || cardCreationSetting.mTags.size() <= 0) {
                    missingFields = mTagsLabel;
                    missingFieldCount++;
                    isMissingFieldFound = true;
                }
            }
            if (!CardTypeUtil.isAudioTemplate(card) && !CardTypeUtil.isVideoTemplate(card) && !CardTypeUtil.isSimpleVideoStream(card)) {
                if (OrganizationUtil.isDurationMandatory(organization)) {
                    if (cardCreationSetting == null || cardCreationSetting.mDuration <= 0) {
                        missingFieldCount++;
                        missingFields = PresentationUtility.hasText(missingFields) ? missingFields + "/" + mDurationLabel : mDurationLabel;
                        isMissingFieldFound = true;
                    }
                }

                if (!isPoll && !isQuiz && OrganizationUtil.isContentTypeMandatory(organization)) {
                    if (cardCreationSetting == null || !PresentationUtility.hasText(cardCreationSetting.mSelectedCardType)) {
                        missingFieldCount++;
                        missingFields = PresentationUtility.hasText(missingFields) ? missingFields + "/" + mContentTypeLabel : mContentTypeLabel;
                        isMissingFieldFound = true;
                    }
                }
            }
            return isMissingFieldFound;
        }
        return false;
    }

    /**
     * True when any required-field rule applies. When none does, validation passes without
     * building a message.
     */
    private boolean isOrganizationRequired() {
        return (OrganizationUtil.isDurationMandatory(organization) ||
                OrganizationUtil.isTagsMandatory(organization) ||
                (!isPoll && !isQuiz && OrganizationUtil.isContentTypeMandatory(organization)));
    }

    /**
     * Returns an empty Filestack when either the selection or the file link is missing. Otherwise
     * the entry is marked "Stored" from "local_file_system", and its URL is the Filestack CDN
     * address plus the handle.
     */
    private Filestack buildFilestack() {
        Filestack filestack = new Filestack();
        if (selection != null && fileLink != null) {
            filestack.mimetype = selection.getMimeType();
            filestack.handle = fileLink.getHandle();
            filestack.filename = selection.getName();
            filestack.size = selection.getSize();
            filestack.status = "Stored";
            filestack.source = "local_file_system";
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
        }
        return filestack;
    }

    /**
     * True only for a loaded card with the audio template, ignoring case.
     */
    private boolean isAudioCard() {
        if (card != null && "audio".equalsIgnoreCase(card.templateType)) {
            return true;
        }
        return false;
    }

    /**
     * This getter and getProviderImageUrl return "" rather than null when the settings hold no
     * value.
     */
    private String getProviderName() {
        if (cardCreationSetting != null && cardCreationSetting.mProviderName != null) {
            return cardCreationSetting.mProviderName;
        }
        return "";
    }

    private String getProviderImageUrl() {
        if (cardCreationSetting != null && cardCreationSetting.mProviderUrl != null) {
            return cardCreationSetting.mProviderUrl;
        }
        return "";
    }

    /**
     * Starts from the adapter's current options and appends any options recorded for removal by
     * pollAdapterListener.onOptionSelected.
     */
    private List<PollOption> collectPollOptions() {
        List<PollOption> options = pollOptionAdapter.getOptions();
        if (addedPollOptions != null && addedPollOptions.size() > 0) {
            options.addAll(addedPollOptions);
        }
        return options;
    }

    /**
     * Edit mode prefers the level from the settings and otherwise rebuilds one from the card's
     * metadata. New cards use the settings' level, which may be null. The method returns null when
     * none of these applies.
     */
    private CardLevel buildCardLevel() {

        if (editMode) {
            if (cardCreationSetting != null && cardCreationSetting.mCardLevel != null) {
                return cardCreationSetting.mCardLevel;
            } else if (card != null && card.cardMetadatum != null) {
                CardLevel cardLevel = new CardLevel();
                cardLevel.id = card.cardMetadatum.id;
                cardLevel.level = card.skillLevel;
                cardLevel.plan = card.cardMetadatum.plan;
                return cardLevel;
            }
        } else if (cardCreationSetting != null) {
            return cardCreationSetting.mCardLevel;
        }
        return null;
    }

    /**
     * Set from the selection result in onActivityResult and forwarded with the card action
     * request.
     */
    private boolean isCuratorChannel;

    private void sendCardAction(PostInsight responseData) {
        // The card is created or updated in the background by CardActionService
        CardActionDataEvent requestEvent = new CardActionDataEvent();
        requestEvent.isCuratorChannel = isCuratorChannel;
        requestEvent.requestData = responseData;
        // Edit requests carry the id of the callback's card. Create requests leave cardId unset,
        // and the action extra tells the service which kind of request this is.
        if (callback != null && callback.getCard() != null) {
            requestEvent.cardId = callback.getCard().id;
        }
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", editMode ? "card_action_type_edit" : "card_action_type_create");
        intent.putExtra("request_param", requestEvent);
        context.startService(intent);
    }


    /**
     * Does nothing when the fragment is no longer attached to an activity.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    //UI
    private void showUploadPopup() {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // Inflate a custom view using layout inflater
        View view = inflater.inflate(R.layout.file_stack_pop_layout, null);
        RecyclerView popupRecyclerView = (RecyclerView) view.findViewById(R.id.popup_rv);
        // Options are laid out in a grid of three columns.
        popupRecyclerView.setLayoutManager(new GridLayoutManager(context, 3));
        List<Integer> optionDrawables = new ArrayList<>();
        // Labels and icons are added in pairs so their positions match. Audio cards skip the video
        // option. Example: for an audio card the list is camera, gallery, so position 1 passes the
        // gallery label to onUploadOptionSelected.
        popupOptionLabels = new ArrayList<>();
        popupOptionLabels.add(mCameraOptionStr);
        optionDrawables.add(R.drawable.create_camera);

        if (card == null || !"audio".equalsIgnoreCase(card.templateType)) {
            popupOptionLabels.add(mVideoCameraLabel);
            optionDrawables.add(R.drawable.create_live_stream);
        }
        popupOptionLabels.add(mGalleryLabel);
        optionDrawables.add(R.drawable.create_photo_library);

        UploadPopupAdapter uploadPopupAdapter = new UploadPopupAdapter(context, popupOptionLabels, optionDrawables);
        uploadPopupAdapter.setListener(this);
        popupRecyclerView.setAdapter(uploadPopupAdapter);
        // Full width and content height. The popup is built once here and shown later by
        // openUploadPopup.
        uploadPopup = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        uploadPopup.setOutsideTouchable(true);

        // Every layout change of the popup content replays the opening reveal.
        view.addOnLayoutChangeListener((view1, i, i1, i2, i3, i4, i5, i6, i7) -> {
            revealPopupView(view1);
        });

        // if the user taps outside popup then remove popup
        uploadPopup.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                // A touch outside shrinks the popup with a circular reveal from half its width to
                // 0, centered at the middle of its bottom edge, over 500ms. Dismissal happens when
                // the animation ends, and the animation runs only on Lollipop and later. The
                // outside touch is consumed in both cases.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    int cx = v.getMeasuredWidth() / 2;
                    int cy = v.getBottom();

                    int initialRadius = v.getWidth() / 2;

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator anim =
                                ViewAnimationUtils.createCircularReveal(v, cx, cy, initialRadius, 0);

                        anim.setDuration(500);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                uploadPopup.dismiss();
                            }
                        });

                        anim.start();
                    }


                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Expands from radius 0 to the larger of width and height, centered at the middle of the
     * bottom edge. It runs only on Lollipop and later, and any exception is ignored.
     */
    private void revealPopupView(View view) {
        if (view == null) return;
        try {
            int cx = view.getMeasuredWidth() / 2;
            int cy = view.getBottom();

            int finalRadius = Math.max(view.getWidth(), view.getHeight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
                anim.setDuration(500);
                anim.start();
            }
        } catch (Exception exception) {

        }
    }

    public void hideUploadPopup() {
        if (uploadPopup != null) {
            uploadPopup.dismiss();
        }
    }

    /**
     * False when the popup has not been created yet.
     */
    public boolean isUploadPopupShowing() {
        if (uploadPopup != null) {
            return uploadPopup.isShowing();
        }
        return false;
    }

    /**
     * Requires showUploadPopup to have run through setupCardScreen, because uploadPopup is used
     * without a null check. The keyboard is hidden first so the popup anchored at the bottom is
     * not covered.
     */
    private void openUploadPopup() {
        if (mCardCreateDescriptionEditorView != null) {
            SystemUtil.hideKeyboard(context, mCardCreateDescriptionEditorView);
        }
        uploadPopup.showAtLocation(mMainContainerView, Gravity.BOTTOM, 0, 0);
        uploadPopup.setTouchable(true);
        uploadPopup.setFocusable(false);
        uploadPopup.update();
    }

    /**
     * Recolors only while the editor has focus. Active formats take the organization's primary
     * color and inactive ones are black.
     */
    private void updateFormatIconColors() {
        if (mCardCreateDescriptionEditorView.isFocused()) {
            if (boldActive) {
                mActionBold.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))), PorterDuff.Mode.SRC_IN);
            } else {
                mActionBold.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (italicActive) {
                mActionItalic.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))), PorterDuff.Mode.SRC_IN);
            } else {
                mActionItalic.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (bulletsActive) {
                mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))), PorterDuff.Mode.SRC_IN);
            } else {
                mActionBullets.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (alignmentActive) {
                mActionAlignmentLink.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))), PorterDuff.Mode.SRC_IN);
            } else {
                mActionAlignmentLink.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
            if (attachmentActive) {
                mActionAttachmentFileButton.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))), PorterDuff.Mode.SRC_IN);
            } else {
                mActionAttachmentFileButton.setColorFilter(Color.BLACK, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Clears every format flag and recolors the icons. alignmentIndex keeps its value.
     */
    private void resetFormatState() {

        boldActive = false;
        italicActive = false;
        bulletsActive = false;
        alignmentActive = false;
        attachmentActive = false;
        updateFormatIconColors();

    }


    ///API Response
    @Override
    public void showCard(Card card, boolean success) {
        // On success the new card goes to the callback and the message fits the source screen.
        // Either way the outcome is logged, and the attachment state plus the provider-image flag
        // are reset for the next post.
        if (success) {
            callback.addCard(card);
            showMessage("create_pathway_screen".equalsIgnoreCase(sourceScreen) ? mCreateForumPostSuccessfulMessageForPathway : mCreateForumPostSuccessfulMessage);
            logPostEvent(null, "post");
        } else {
            showMessage(mCreateForumPostNotSuccessfulMessage);
            logPostEvent(null, "error");
        }
        fileAttached = false;
        localFilePath = null;
        fileResourceId = -1;
        if (cardCreationSetting != null) {
            cardCreationSetting.mIsProviderImageReadyForUpload = false;
        }
    }

    /**
     * With a null card, as showCard passes, only the submit status is set before logging. For a
     * real card it also sets its id, type, channel ids and a photo flag, and posts an
     * UpdateCardEvent. A parse failure on the id is only logged, and the event is logged
     * regardless.
     */
    public void logPostEvent(Card card, String status) {
        AmplitudeEventParameters eventParameters = new AmplitudeEventParameters();

        try {
            if (card != null) {
                eventParameters.objectId = Integer.parseInt(card.id);
                eventParameters.objectType = card.templateType;
                if (selectedIds != null && selectedIds.size() > 0) {
                    eventParameters.objectChannelIds = new ArrayList<>();
                    eventParameters.objectChannelIds.addAll(selectedIds.get("Channel"));
                }
                if (fileResourceId != -1) {
                    eventParameters.isSmartBitePhotoAttached = true;
                }
                UpdateCardEvent updateEvent = new UpdateCardEvent();
                updateEvent.liked = true;
                EventBus.getDefault().post(updateEvent);
            }
            eventParameters.whereSubmitStatus = status;

        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("logAmplitudePostSmartBiteEvent Exception ==>> " + exception.getMessage());
            }
        }
        AmplitudeUtil.logPostSmartBite(eventParameters);
    }

    @Override
    public void showResource(Resource resource, String url, String message) {

        // A resource with a positive id puts its title, or "", into the editor as the description,
        // rechecks submission and shows the preview. Any other result shows an alert with the
        // presenter's message, or the generic invalid-URL text when the message is empty.
        if (resource != null && resource.id > 0) {
            if (mCardCreateDescriptionEditorView != null) {
                descriptionHtml = PresentationUtility.hasText(resource.title) ? resource.title : "";
                mCardCreateDescriptionEditorView.setHtml(descriptionHtml);
                setPostButtonsEnabled(canSubmit());
            }
            showLinkPreview(resource);
        } else {
            // context is cast to Activity, which onCreateView set. The alert is skipped while that
            // activity is finishing.
            if (context != null && !((Activity) context).isFinishing()) {
                DialogBuilderUtil.createAlertDialog(context, mOhLabel, !PresentationUtility.hasText(message) ? mValidUrlMsg : message,
                        mOkayStr, null, (dialogInterface, i) -> dismissDialog(dialogInterface, i),
                        null, true, organization != null ? organization.id : 0);
            }
        }
    }

    private static void dismissDialog(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }

    /**
     * Keeps the resource for submitPostInsight and loads its image with an https scheme added.
     * Title and description are hidden when null. The editor and formatting icons are shown even
     * for users who lack text-card permission.
     */
    private void showLinkPreview(Resource resource) {

        linkResource = resource;

        if (linkResource.imageUrl != null) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.getInstance().loadImage(context, PresentationUtility.addHttpsScheme(linkResource.imageUrl), mLinkPreviewImageView, false);
            ImageUtil.getInstance().loadBlurredImage(context, PresentationUtility.addHttpsScheme(linkResource.imageUrl), mLinkPreviewImageViewBlur, currentUser);
        }
        if (linkResource.title != null) {
            mLinkPreviewTitleView.setText(linkResource.title);
            mLinkPreviewTitleView.setVisibility(View.VISIBLE);
        } else {
            mLinkPreviewTitleView.setVisibility(View.GONE);
        }
        if (linkResource.description != null) {
            mLinkPreviewDescriptionView.setText(linkResource.description);
            mLinkPreviewDescriptionView.setVisibility(View.VISIBLE);
        } else {
            mLinkPreviewDescriptionView.setVisibility(View.GONE);
        }
        mLinkPreviewInfoGroupViewsId.setVisibility(View.VISIBLE);
        mLinkPreviewContainerView.setVisibility(View.VISIBLE);
        mChangeImageLayout.setVisibility(View.GONE);
        mCardCreatePlayVideoIcon.setVisibility(View.GONE);
        mChangeVideoLayout.setVisibility(View.GONE);
        mRichEditorGroupViewIds.setVisibility(View.VISIBLE);
        mLinkUploadHintTextView.setVisibility(View.GONE);
        setFormattingIconsVisible(true);

    }

    /**
     * Dismisses the popup and passes the label at the tapped position, not the index, to the
     * callback.
     */
    @Override
    public void onUploadOptionSelected(int position) {
        if (uploadPopup != null) {
            uploadPopup.dismiss();
        }
        String type = popupOptionLabels.get(position);
        callback.onOptionSelected(type);
    }

    /**
     * Previews the video frame from the uri and marks it for upload. useProviderImage is false, so
     * startFileUpload later reads localUri rather than the file path. The state fields are set
     * even when the preview views are not bound.
     */
    public void showLocalVideo(String filePath, Uri uri) {

        if (mLinkPreviewImageView != null) {
            mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageUtil.getInstance().loadUriImage(context, uri, mLinkPreviewImageView, false);
            mLinkPreviewContainerView.setVisibility(View.VISIBLE);
            mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
            mChangeImageLayout.setVisibility(View.GONE);
            mChangeVideoLayout.setVisibility(View.VISIBLE);
            mCardCreatePlayVideoIcon.setVisibility(View.VISIBLE);
            resizePreviewImage();
            mRichEditorGroupViewIds.setVisibility(View.VISIBLE);
            mLinkUploadHintTextView.setVisibility(View.GONE);
            setFormattingIconsVisible(true);
        }
        fileUploadPending = true;

        attachmentType = "video";
        useProviderImage = false;
        this.localFilePath = filePath;
        this.localUri = uri;

    }

    /**
     * Accepts files under 10 * 1024 * 1024 = 10,485,760 bytes, so a 12 MB image shows the size
     * message instead. An accepted image is decoded directly into the preview and marked for
     * upload from its file path, with useProviderImage true.
     */
    public void showLocalImage(String filePath) {
        if (filePath != null) {
            File file = new File(filePath);
            if ((file.length() < 10 * 1024 * 1024)) {
                if (mLinkPreviewImageView != null && mLinkPreviewContainerView != null) {
                    mLinkPreviewImageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                    mLinkPreviewImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(file.getAbsolutePath()));
                    ImageUtil.getInstance().loadBlurredImage(context, null, mLinkPreviewImageViewBlur, currentUser);
                    mLinkPreviewInfoGroupViewsId.setVisibility(View.GONE);
                    mChangeImageLayout.setVisibility(View.VISIBLE);
                    mChangeVideoLayout.setVisibility(View.GONE);
                    mCardCreatePlayVideoIcon.setVisibility(View.GONE);
                    mLinkPreviewContainerView.setVisibility(View.VISIBLE);
                    resizePreviewImage();
                    mRichEditorGroupViewIds.setVisibility(View.VISIBLE);
                    mLinkUploadHintTextView.setVisibility(View.GONE);
                    setFormattingIconsVisible(true);
                }

                fileUploadPending = true;
                imageSelected = true;
                attachmentType = "image";
                useProviderImage = true;
                localFilePath = filePath;
            } else {
                showMessage(mMaxSizeCrossedMessage);
            }
        }

    }

    /**
     * The upload's outcome comes back through the local broadcast handled by uploadReceiver.
     */
    private void startUploadService(ArrayList<Selection> selectionArrayList) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("selectionList", selectionArrayList);
        context.startService(intent);
    }

    /**
     * Builds the link dialog, with the title field hidden and the colors, underline and cursor
     * tinted with the organization's primary color. In edit mode the field is prefilled with the
     * card's original URL. Otherwise it takes the clipboard text only when that text is a valid
     * URL containing "http:" or "https:". Any exception during prefill is only logged, and the
     * dialog still opens.
     */
    private void showAddLinkDialog() {
        if (linkInputPending) {
            AlertDialog.Builder builder1 = new AlertDialog.Builder(context);
            builder1.setTitle(mInsertLinkText);
            LayoutInflater factory = LayoutInflater.from(context);

            final View textEntryView = factory.inflate(R.layout.add_link_dialog_layout, null);
            final AppCompatEditText inputTitleEditText = (AppCompatEditText) textEntryView.findViewById(R.id.title_edit_text);
            inputTitleEditText.setVisibility(View.GONE);
            final AppCompatEditText inputEditText = (AppCompatEditText) textEntryView.findViewById(R.id.add_link_edit_text);
            AppCompatTextView cancel = (AppCompatTextView) textEntryView.findViewById(R.id.cancel);
            cancel.setText(mCancelText.toUpperCase());


            cancel.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))));
            AppCompatTextView done = (AppCompatTextView) textEntryView.findViewById(R.id.done);
            done.setText(mDoneText.toUpperCase());
            done.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))));
            inputEditText.setHintTextColor(getResources().getColor(R.color.gray));
            inputEditText.setHint(mInsertLinkMessage);
            LayerDrawable bottomBorder = (LayerDrawable) context.getResources().getDrawable(R.drawable.edit_text_underline_color);
            GradientDrawable gradientDrawable = (GradientDrawable) bottomBorder.findDrawableByLayerId(R.id.gradientDrawble);
            gradientDrawable.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))));
            inputEditText.setBackgroundDrawable(bottomBorder);
            PresentationUtility.setCursorColor(inputEditText, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null ? organization.id : 0))));
            try {
                if (editMode && card != null) {
                    inputEditText.setText(card.link.originalUrl);
                } else {
                    // Prefill with a web link from the clipboard
                    ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                    if (clipboard != null && clipboard.hasPrimaryClip()) {
                        ClipData clip = clipboard.getPrimaryClip();
                        if (clip != null) {
                            if (clip.getDescription() != null) {
                                if (clip.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                                    String pasteData = clip.getItemAt(0).getText().toString();
                                    if (URLUtil.isValidUrl(pasteData) && (pasteData.toLowerCase(Locale.US).contains("http:") || pasteData.toLowerCase(Locale.US).contains("https:"))) {
                                        inputEditText.setText(pasteData);
                                    }
                                }
                            }
                        }
                    }
                }

            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e(" Error while set clipboard content : " + exception.getMessage());
                }
            }
            builder1.setView(textEntryView);

            AlertDialog dialog = builder1.create();
            dialog.show();
            cancel.setOnClickListener((v) -> dismissLinkDialog(dialog, v));
            done.setOnClickListener((v) -> submitLink(inputEditText, dialog, v));

        }
    }

    private static void dismissLinkDialog(AlertDialog dialog, View view) {
        dialog.dismiss();
    }

    /**
     * All whitespace is stripped, so "www example com" becomes "wwwexamplecom". Text with no http:
     * or https: gets a scheme prepended before the metadata request, and text with a scheme must
     * pass isWebUrl. Anything else, including an empty entry that fails isWebUrl, closes the
     * dialog and shows the invalid-URL message.
     */
    private void submitLink(AppCompatEditText appCompatEditText, AlertDialog alertDialog, View view) {
        if (appCompatEditText.getText() != null) {
            String resourceLink = appCompatEditText.getText().toString().trim().replaceAll("\\s", "");
            if (resourceLink.length() > 0 && !resourceLink.contains("http:") && !resourceLink.contains("https:")) {
                if (linkInputPending) {
                    mCardCreationPresenter.getLinkMetaData(PresentationUtility.prependHttpScheme(resourceLink),
                            null, PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
                    alertDialog.dismiss();
                }
                linkInputPending = false;
            } else if (PresentationUtility.isWebUrl(resourceLink)) {
                if (linkInputPending) {
                    mCardCreationPresenter.getLinkMetaData(resourceLink, null, PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
                    alertDialog.dismiss();
                }
                linkInputPending = false;
            } else {
                alertDialog.dismiss();
                showMessage(mValidUrlMsg);
            }
        } else {
            alertDialog.dismiss();
            showMessage(mValidUrlMsg);
        }
    }

    /**
     * Clears editor focus, then adds a blank option. The label is hidden once the list reaches the
     * mode's limit: for example a poll going from 4 to 5 options, or a quiz reaching 30.
     */
    private void addPollOption() {
        mCardCreateDescriptionEditorView.clearFocusEditor();
        mCardCreatePollQuizAddOptionTV.setVisibility(View.VISIBLE);
        pollOptionAdapter.addOption(newEmptyPollOption());
        if (isPoll && pollOptionAdapter.getOptions().size() >= CreateSmartCardFragment.MAX_POLL_OPTIONS) {
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
        }
        if (isQuiz && pollOptionAdapter.getOptions().size() >= CreateSmartCardFragment.MAX_QUIZ_OPTIONS) {
            mCardCreatePollQuizAddOptionTV.setVisibility(View.GONE);
        }
        setPostButtonsEnabled(canSubmit());
    }

    /**
     * Only polls and quizzes get an adapter. New ones start with two blank options. Edited ones
     * load the card's options together with a map of which positions are correct, and nothing is
     * loaded when no card is given.
     */
    private void setupPollAdapter(Card card) {
        if (isPoll || isQuiz) {
            mCardCreatePollQuizCardRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
            pollOptionAdapter = new CardCreationPollQuizCardOptionAdapter(context, new ArrayList<>(), isPoll, pollAdapterListener, editMode);
            mCardCreatePollQuizCardRecyclerView.setAdapter(pollOptionAdapter);
            if (!editMode) {
                List<PollOption> pollOptions = new ArrayList<>();
                pollOptions.add(pollOptionAdapter.getOptions().size(), newEmptyPollOption());
                pollOptions.add(pollOptionAdapter.getOptions().size(), newEmptyPollOption());
                pollOptionAdapter.setOptions(pollOptions);
            } else {
                if (card != null) {
                    pollOptionAdapter.checkedStates = buildCorrectAnswerMap(card.options);
                    pollOptionAdapter.setOptions(card.options);
                }
            }
        }
    }

    /**
     * A blank label keeps allOptionsFilled false until the user types. Quiz options also start
     * marked as not correct.
     */
    private PollOption newEmptyPollOption() {
        PollOption option = new PollOption();
        option.label = "";
        if (isQuiz) {
            option.isCorrect = false;
        }
        return option;
    }

    /**
     * Changes the button's enabled and clickable state only when it differs from the requested
     * one. Which button is changed depends on poll or quiz mode.
     */
    private void setPostButtonsEnabled(boolean enable) {
        if (isPoll || isQuiz) {
            if (mCardCreatePollQuizPostButton.isEnabled() == !enable) {
                mCardCreatePollQuizPostButton.setEnabled(enable);
                mCardCreatePollQuizPostButton.setClickable(enable);
            }
        } else {
            if (mCardCreateSmartCardPostButton.isEnabled() == !enable) {
                mCardCreateSmartCardPostButton.setEnabled(enable);
                mCardCreateSmartCardPostButton.setClickable(enable);
            }
        }
    }

    /**
     * False without an adapter or options. Otherwise true as soon as any option is marked correct.
     */
    private boolean hasCorrectAnswer() {
        if (pollOptionAdapter == null || pollOptionAdapter.getOptions() == null) {
            return false;
        }
        for (PollOption option : pollOptionAdapter.getOptions()) {
            if (option.isCorrect) {
                return true;
            }
        }
        return false;
    }

    /**
     * True only when every option's label has text. An empty list gives 0 == 0, which is true, and
     * options labeled "A" and "" give 1 of 2, which is false.
     */
    private boolean allOptionsFilled() {
        if (pollOptionAdapter == null || pollOptionAdapter.getOptions() == null) {
            return false;
        }
        int filled = 0;
        for (PollOption option : pollOptionAdapter.getOptions()) {
            if (PresentationUtility.hasText(option.label)) {
                filled++;
            }
        }
        return filled == pollOptionAdapter.getOptions().size();
    }


    /**
     * Maps each list position to its option's correctness. For example, options A (not correct)
     * and B (correct) give {0: false, 1: true}. A null or empty list gives an empty map.
     */
    private SparseBooleanArray buildCorrectAnswerMap(List<PollOption> options) {
        SparseBooleanArray map = new SparseBooleanArray();
        if (options != null && options.size() > 0) {
            int index = -1;
            for (PollOption option : options) {
                index++;
                map.put(index, option.isCorrect);
            }
        }
        return map;
    }

    /**
     * Pressed or selected states use the default background tinted with the organization's primary
     * color, and the other state uses the unselected drawable.
     */
    private StateListDrawable buildPostButtonBackground() {
        return DrawableUtil.createDrawableSelector(
                DrawableUtil.tintDrawable(mDefaultButtomColorBg, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null ? organization.id : 0))),
                mCardCreatePostButtonUnselectedBg
        );
    }

    /**
     * Copies the edited card into the settings object so the settings screen and submit start from
     * the card's values. mDuration is set twice, and the later value wins: the calculated
     * duration, or the stored duration when there is none. card.priceMetaData must not be null here.
     */
    private void prefillSettingsFromCard() {
        if (editMode && card != null) {
            if (cardCreationSetting == null) {
                cardCreationSetting = new CardCreationSetting();
            }
            cardCreationSetting.mCardLevel = buildCardLevelFromCard();
            cardCreationSetting.mMarkAsCompleteSelection = getAutoCompleteStatus();
            cardCreationSetting.mTags = getTagNames();
            cardCreationSetting.mDuration = card.duration;
            cardCreationSetting.mSelectedCardType = card.readableCardType;
            cardCreationSetting.mMarkAsCompleteSelection = getAutoCompleteStatus();
            cardCreationSetting.mIsPrivateContent = !card.isPublic;
            cardCreationSetting.mIsAllowRetryForQuiz = card.canBeReanswered;
            cardCreationSetting.mDuration = card.eclDurationMetadata != null ? card.eclDurationMetadata.calculatedDuration : card.duration;
            cardCreationSetting.mLanguageListItemsEntity = getLanguageEntity();
            cardCreationSetting.usersPermitted = getUserIds();
            cardCreationSetting.teamsPermitted = getTeamIds();
            cardCreationSetting.mProviderUrl = card.providerImage;
            cardCreationSetting.mProviderName = card.provider;
            cardCreationSetting.mIsPaid = card.isPaid;
            // Unlike buildCardLevelFromCard, this falls back to Card.FREE without lowercasing it.
            cardCreationSetting.mPlanType = (card.cardMetadatum != null && card.cardMetadatum.plan != null) ? card.cardMetadatum.plan : Card.FREE;
            if (card.priceMetaData.prices != null && card.priceMetaData.prices.size() > 0) {
                cardCreationSetting.mPriceList = card.priceMetaData.prices;
            }
        }
    }


    /**
     * Searches the bundled language list in order for the first entry whose server code matches
     * card.language, ignoring case. It returns null when there is no list, no card language or no
     * match.
     */
    public LanguageListItemsEntity getLanguageEntity() {
        LanguageListItemsEntity languageListItemsEntity = null;
        LanguageListEntity languageListEntity = DataUtils.loadDefaultLanguage(context, R.raw.language_list);

        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItemsEntity1 : languageListEntity.languageListItemsEntities) {
                if (card != null && card.language != null
                        && card.language.equalsIgnoreCase(languageListItemsEntity1.serverLanguageCode)) {
                    languageListItemsEntity = languageListItemsEntity1;
                    break;
                }
            }
        }
        return languageListItemsEntity;
    }

    private String nullToEmpty(String stringNull) {
        if ("null".equalsIgnoreCase(stringNull)) {
            return "";
        } else {
            return stringNull;
        }
    }

    /**
     * Collects each permitted user's uid. It returns null, not an empty list, when the card or its
     * list is missing.
     */
    private List<Integer> getUserIds() {
        if (card != null && card.usersPermitted != null) {
            List<Integer> integerList = new ArrayList<>();
            for (User user : card.usersPermitted) {
                integerList.add(user.uid);
            }
            return integerList;
        } else {
            return null;
        }
    }

    /**
     * Collects each permitted team's id. It returns null when the card or its list is missing.
     */
    private List<Integer> getTeamIds() {
        if (card != null && card.teamsPermitted != null) {
            List<Integer> integerList = new ArrayList<>();
            for (TeamListItem team : card.teamsPermitted) {
                integerList.add(team.id);
            }
            return integerList;
        } else {
            return null;
        }
    }

    /**
     * Gives automatic completion only for a loaded card with autoComplete set, and manual
     * completion otherwise.
     */
    private String getAutoCompleteStatus() {
        return (card != null && card.autoComplete) ? EdDataConstant.MARK_AS_COMPLETE_AUTOMATIC : EdDataConstant.MARK_AS_COMPLETE_MANUAL;

    }

    /**
     * Returns null only for edit mode without a card. The level id falls back to 0, and the plan
     * falls back to the lowercased Card.FREE.
     */
    private CardLevel buildCardLevelFromCard() {
        if (editMode && card == null)
            return null;

        CardLevel cardLevel = new CardLevel();
        cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
        cardLevel.level = card.skillLevel;
        cardLevel.plan = (card.cardMetadatum != null && card.cardMetadatum.plan != null) ? card.cardMetadatum.plan : Card.FREE.toLowerCase();
        return cardLevel;
    }

    /**
     * Keeps only tag names that have text. It returns null when the card has no tags.
     */
    private List<String> getTagNames() {
        if (card != null && card.tags != null && card.tags.size() > 0) {
            List<String> strings = new ArrayList<>();
            for (Tags tag : card.tags) {
                if (PresentationUtility.hasText(tag.name)) {
                    strings.add(tag.name);
                }
            }
            return strings;
        } else {
            return null;
        }
    }

    /**
     * Unsubscribes the presenter, clears the static cardType and unregisters the upload receiver
     * before the superclass teardown.
     */
    @Override
    public void onDestroy() {
        if (mCardCreationPresenter != null) {
            mCardCreationPresenter.unsubscribe();
        }
        cardType = null;
        if (context != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }

        super.onDestroy();
    }
}
