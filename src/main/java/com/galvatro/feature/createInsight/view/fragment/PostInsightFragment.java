/*
 * Runs a compose screen for a post: a rich-text editor with @-mention suggestions, a link preview,
 * an image or video attachment, poll options, audience pickers and a private toggle, all turned
 * into a PostInsight that is passed to PostInsightPresenter.createInsight. Setup is spread across
 * onCreate, which reads the host, user and organization; onCreateView, which binds views, reads
 * shared-intent data and registers the upload receiver; and onActivityCreated, which injects
 * dependencies and fills the views. The post button picks a submit path from hasPendingAttachment,
 * isPathwayMode and isPollMode. Attachment posts go through the Filestack UploadService and resume
 * in uploadReceiver.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.bumptech.glide.Glide;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.PhotoGalleryUpdateEvent;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.LocalImage;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createInsight.presenter.PostInsightPresenter;
import com.galvatro.feature.createInsight.view.PostInsightView;
import com.galvatro.feature.createInsight.view.adapter.CreatePollOptionsAdapter;
import com.galvatro.feature.createInsight.view.adapter.PhotoPickerAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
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
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import jp.wasabeef.richeditor.RichEditor;

import timber.log.Timber;

/**
 * The hosting activity must implement PostInsightListener; otherwise listener stays null and every
 * call to the host in this class is skipped behind a null check. Presenter results arrive through
 * the PostInsightView overrides, and the camera/gallery popup reports choices through
 * onUploadOptionSelected.
 */
@Instrumented public class PostInsightFragment extends LoadDataFragment
    implements PostInsightView, UploadPopupAdapter.UploadPopupAdapterListener {
  @BindColor(R.color.black) int mBlackColor;
  @BindColor(R.color.gray) int mGreyColor;
  @BindColor(R.color.write_a_comment) int mWriteCommentColor;
  @BindDimen(R.dimen.dimen_10dp) int mTab2margin;
  @BindDimen(R.dimen.dimen_0dp) int mTabMargin;
  @BindDimen(R.dimen.dimen_8sp) int mExtraSmallTextSize;
  @BindDrawable(R.drawable.icon_lock_black) Drawable mPrivateContentLockBlackIcon;
  @BindDrawable(R.drawable.icon_lock_gray) Drawable mPrivateContentLockGreyIcon;
  @BindString(R.string.create_forum_post_successful_message) String mCreateForumPostSuccessfulMessage;
  @BindString(R.string.create_forum_post_not_successful_message)
  String mCreateForumPostNotSuccessfulMessage;
  @BindString(R.string.create_forum_post_failed_to_upload_image)
  String mCreateForumPostfailedToUploadImage;
  @BindString(R.string.create_forum_post_post) String mPostButtonStr;
  @BindString(R.string.add_link_text) String mAddLinkText;
  @BindString(R.string.add_description) String mSmartbiteDescHintText;
  @BindString(R.string.assign_my_group_list_title) String mGroupStr;
  @BindString(R.string.post_pathway_button_text) String mPathwayCreateButtonText;
  @BindString(R.string.user_assign_dialog_member_message) String mIndividualStr;
  @BindString(R.string.valid_url_msg) String mValidUrlMsg;
  @BindString(R.string.invalid_link_url) String mInvalidLinkUrlStr;
  @BindString(R.string.http_missing_url_msg) String mHttpValidUrlMsg;
  @BindString(R.string.permission_denied_message) String mPermissionDeniedMessage;
  @BindString(R.string.insert_link_text) String mInsertLinkText;
  @BindString(R.string.insert_link_message) String mInsertLinkMessage;
  @BindString(R.string.title_label) String mInsertLinkTitle;
  @BindString(R.string.done) String mDoneText;
  @BindString(R.string.progress_loading_message) String mProgressLoadingMessageText;
  @BindString(R.string.some_thing_wrong_message) String mUploadFailureMessage;
  @BindString(R.string.title_description_validation_msg)
  String mTitleDescriptionValidationMessage;
  @BindString(R.string.curator_channel_content_successful_message)
  String mCuratorChannelContentSuccessfulMessage;
  @BindString(R.string.screen_label_channel) String mAddChannel;
  @BindString(R.string.private_content) String mPrivateContent;


  @BindString(R.string.maximum_image_size_crossed_message) String mMaxSizeCrossedMessage;
  @BindString(R.string.question_label) String mQuestionTitleText;
  @BindString(R.string.post_question_insight_title_hint) String mQuestionTitleHintText;

  /**
   * These three public strings, together with mPermissionDeniedMessage, are the texts that
   * requestWriteStoragePermission hands to the rationale dialog when write-storage permission is
   * missing.
   */
  @BindString(R.string.external_storage_permission_denied) public String mExternalStoragePermissionDeniedMsg;
  @BindString(R.string.cancel) public String mCancelMsg;
  @BindString(R.string.grant) public String mGrant;

  @Inject EventBus mEventBus;
  @Inject PostInsightPresenter mPostInsightPresenter;
  @BindView(R.id.post_insight_scroller) ScrollView mPostInsightScroller;
  @BindView(R.id.profile_icon) AppCompatImageView mProfileIcon;
  @BindView(R.id.profile_name) AppCompatTextView mProfileName;
  @BindView(R.id.coordinator_container) CoordinatorLayout mCoordinatorLayout;
  @BindView(R.id.preview_title) AppCompatTextView mPreviewTitle;
  @BindView(R.id.preview_image) AppCompatImageView mPreviewImage;
  @BindView(R.id.link_preview_ripple_view) RippleView mLinkPreviewRippleView;
  @BindView(R.id.preview_desc) AppCompatTextView mPrevideDesc;
  @BindView(R.id.image_attachment_container) RelativeLayout mImageContainer;
  @BindView(R.id.post_insight_description_richEditor)
  RichEditor mCardMessageRichEditor;

  @BindView(R.id.remove_image_attachment) AppCompatImageView mRemoveImageAttachment;
  @BindView(R.id.upload_image_text) AppCompatTextView mUploadButtonTextView;

  @BindView(R.id.post_button) AppCompatTextView mPostInsightButton;
  @BindView(R.id.link_button) AppCompatImageView mAddLinkButton;
  @BindView(R.id.upload_button_container) LinearLayout mUploadContainer;
  @BindView(R.id.post_insight_description_container) RelativeLayout mDescriptionContainer;
  @BindView(R.id.private_content) AppCompatCheckBox mPrivateContentCheckBox;
  @BindView(R.id.post_to_channel_layout) AppCompatButton mChannelName;
  @BindView(R.id.post_to_group_layout) AppCompatButton mPostToGroupTextView;
  @BindView(R.id.post_to_individual_layout) AppCompatButton mPostToIndivisualTextView;
  @BindView(R.id.upload_file_button) AppCompatImageView mUploadFileButton;
  @BindView(R.id.richtext_container) RelativeLayout mRichTextContainer;


  @BindView(R.id.suggest_user_list) RecyclerView mSuggestedUserList;
  @BindView(R.id.image_attachment) AppCompatImageView mImageAttachment;
  @BindView(R.id.poll_card_options_container) RelativeLayout mPollCardOptionsContainer;
  @BindView(R.id.poll_button) AppCompatImageView mPollCardButton;
  @BindView(R.id.poll_text) AppCompatTextView mBottomSheetPollTextView;
  @BindView(R.id.podcast_text) AppCompatTextView mPodcastTextView;
  @BindView(R.id.ama_text) AppCompatTextView mBottomSheetAMATextView;

  @BindView(R.id.live_stream_text) AppCompatTextView mBottomSheetLiveStreamTextView;
  @BindView(R.id.link_text) AppCompatTextView mBottomSheetLinkTextView;
  @BindView(R.id.video_role_play_text) AppCompatTextView mBottomSheetVideoRolePlayTextView;
  @BindView(R.id.poll_option_recycler_view) RecyclerView mPollOptionRecyclerView;
  @BindView(R.id.create_poll_container) LinearLayout mCreatePollContainer;
  @BindView(R.id.create_podcast_container)
  LinearLayout mCreatePodcastContainer;
  @BindView(R.id.create_link_container) LinearLayout mCreateLinkContainer;
  @BindView(R.id.bottom_sheet_editor_container) LinearLayout mBottomSheetEditorContainer;
  @BindView(R.id.post_insight_verticle_option_container)
  RelativeLayout mCreateVerticalOptionContainer;
  @BindView(R.id.post_insight_horizontal_option_container)
  RelativeLayout mCreateHorizontalOptionContainer;
  @BindView(R.id.video_role_play_button) AppCompatImageView mVideoRolePlayButton;
  @BindView(R.id.create_video_role_play_container) LinearLayout mCreateVideoRolePlayContainer;
  @BindView(R.id.iv_video_attachment_label)
  AppCompatImageView mVideoAttachmentLabelImage;
  @BindView(R.id.live_stream_button) AppCompatImageView mLiveStreamButton;
  @BindView(R.id.create_live_stream_container) LinearLayout mCreateLiveStreamContainer;
  @BindView(R.id.ama_button) AppCompatImageView mAMAButton;
  @BindView(R.id.create_ama_container) LinearLayout mCreateAMAContainer;
  @BindView(R.id.progress_loading_message) AppCompatTextView mProgressLoadingMessage;
  @BindView(R.id.action_bold) AppCompatImageView mActionBold;
  @BindView(R.id.action_italic) AppCompatImageView mActionItalic;
  @BindView(R.id.action_insert_bullets) AppCompatImageView mActionBullets;
  @BindView(R.id.action_insert_link) AppCompatImageView mActionInsertLink;
  @BindView(R.id.cancel_smartbite_creation) AppCompatImageView mCancelSmartbiteCreation;
  @BindView(R.id.bottom_sheet_camera_poll_container) RelativeLayout mBottomSheetCameraPollViewgroup;

  @BindString(R.string.poll) String mPollOptionStr;
  @BindString(R.string.post_insight_ama_option) String mAMAOptionStr;
  @BindString(R.string.post_insight_upload_option) String mUploadButtonText;
  @BindString(R.string.post_insight_link_option) String mLinkOptionStr;
  @BindString(R.string.post_insight_live_stream_option) String mLiveStreamOptionStr;
  @BindString(R.string.post_insight_video_role_play) String mVideoRolePlayOptionStr;
  @BindString(R.string.post_insight_title_hint) String mTitleHintText;
  @BindString(R.string.cancel) String mCancelText;
  @BindString(R.string.post_insight_title_hint) String mTitleText;
  @BindString(R.string.post_insight_camera_option) String mCameraOptionStr;
  @BindString(R.string.post_insight_video_camera) String mVideoCameraLabel;
  @BindString(R.string.post_insight_gallery) String mGalleryLabel;

  @BindString(R.string.create_podcast_title) String mPodcastTitleText;

  /**
   * Set to the hosting activity in onCreate. It is used for every resource lookup, dialog, popup,
   * broadcast registration and service start here, so those need onCreate to have run first.
   */
  private Context context;
  private User currentUser;
  /**
   * Local mirrors of the editor's formatting state, flipped on toolbar clicks while the editor is
   * focused; isBulleted is also recomputed from the HTML tail in onEditorTextChanged. They only
   * decide the toolbar tint in updateFormatButtonColors and are never read back from the editor.
   */
  private boolean isBold = false;
  private boolean isItalic = false;
  private boolean isBulleted = false;
  /**
   * Gate for the insert-link dialog: ActionInsertLink sets it while the editor is focused,
   * showInsertLinkDialog opens only while it is true, and submitLinkWithTitle clears it once the
   * input is accepted as a URL.
   */
  private boolean isInsertingLink = false;
  private PostInsightListener listener;
  /**
   * -1 means no uploaded file. showFileResource stores the server id here; a successful post,
   * clearInput and clickingOnRemoveAttachment put it back to -1. Each submit method sends it as
   * the only entry of fileResourceIds when it is not -1.
   */
  private int uploadedFileId = -1;
  /**
   * Where the attachment comes from: image selections are built from a File on attachmentPath, and
   * video selections from attachmentUri, chosen by isImageAttachment in the post handler.
   */
  private String attachmentPath = null;
  private Uri attachmentUri = null;
  /**
   * Falls back to 0 when there is no user. It is the key for the stored primary color that tints
   * the accent, the dialogs and the toolbar.
   */
  private int organizationId;
  /**
   * Filled by showResource and replaced with a fresh Resource when the preview is removed. The
   * submit methods attach its id as resourceId only when the id is above 0.
   */
  private Resource linkPreviewResource = new Resource();
  /**
   * True once an image, video or shared image is chosen, or once showFileResource reports an
   * upload. It sends the post button into the Filestack upload branch instead of a direct submit.
   */
  private boolean hasPendingAttachment = false;
  /**
   * Set on every post click and consumed by showFileResource, which then runs the matching submit
   * path once and clears it.
   */
  private boolean isPostRequested = false;
  private int accentColor;
  /**
   * Passed to loadGalleryImages as the cap and the current count. selectedImageCount only grows,
   * by the size of each image list delivered to showImages.
   */
  private int maxAttachmentCount = 9;
  private int selectedImageCount = 0;
  /**
   * Turned on by the poll buttons and off by the poll close callback or by showResource; it picks
   * submitPollPost over submitTextPost.
   */
  private boolean isPollMode = false;
  /**
   * Set in setupViewContent when the static pathwayId is non-empty. It must be set before
   * setupUploadPopup runs, because that method leaves the video camera option out in pathway mode.
   */
  private boolean isPathwayMode = false;
  private UserSelectionAdapter userSelectionAdapter;
  private boolean isMentionInProgress;
  /**
   * Lets the keyboard listener clear editor focus only once; the focus-loss branch of
   * onEditorFocusChanged sets it back to true.
   */
  private boolean isEditorFocusable = true;
  private Unbinder unbinder;
  /**
   * Chosen when the attachment is set: true for image paths and shared images, false for videos.
   * It decides between getSelectionFromFile and getSelectionFromUri.
   */
  private boolean isImageAttachment;
  /**
   * Read from the audience picker result and used only to choose between the curator-channel and
   * the normal success message.
   */
  private boolean isCuratorChannel;
  /**
   * Holds the latest delayed scroll so onDestroyView can remove it; each scheduleScrollToBottom
   * call replaces it.
   */
  private Runnable scrollRunnable;
  /**
   * Either image or video, set by the attachment methods and sent as cardSubtype on non-pathway
   * Filestack posts. handleReceivedImage leaves it unchanged.
   */
  private String attachmentType ;
  private CreatePollOptionsAdapter pollOptionsAdapter;
  private BottomSheetBehavior bottomSheetBehavior;

  /**
   * Parallel lists built in setupUploadPopup: the adapter position reported to
   * onUploadOptionSelected indexes popupLabels, so both lists must keep the same order.
   */
  private List<Integer> popupIcons;
  private List<String> popupLabels;
  private UploadPopupAdapter uploadPopupAdapter;
  private PopupWindow uploadPopup;
  /**
   * Audience choices keyed by Channel, Group and Individual. They are given empty lists in
   * onCreateView, passed to the host picker, replaced wholesale by the picker result and read by
   * every submit method.
   */
  private HashMap<String, ArrayList<String>> channelNames = new HashMap<>();
  private HashMap<String, ArrayList<Integer>> channelIds = new HashMap<>();
  /**
   * Filled by uploadReceiver from the upload broadcast and read by submitFilestackUpload to build
   * the Filestack record.
   */
  private Selection selection;
  private FileLink fileLink;
  private Organization organization;

  /**
   * Static, so they are shared by every instance of this fragment and keep their values until the
   * next newInstance call, including across fragment re-creation.
   */
  private static String pathwayId;
  private static String pathwayName;

  /**
   * Static shared data set through newInstance and consumed in handlePendingNotification after the
   * presenter is injected.
   */
  private static EdPostInsightNotification pendingNotification;

  public static final String progressKey = "progress";

  private PhotoPickerAdapter.OnPhotoPickerItemClickListener photoPickerListener =
      path -> onImagePicked(path);
  /**
   * Receives the local broadcast that UploadService sends after a Filestack upload. The status,
   * selection and fileLink extras are stored before the status is checked, so
   * submitFilestackUpload can read them from the fields.
   */
  private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
    @Override
    public void onReceive(Context context, Intent intent) {
      Timber.d("inside FileStackUpload Re");
      String status = intent.getStringExtra("status");
      selection = (Selection) intent.getParcelableExtra("selection");
      fileLink = (FileLink) intent.getSerializableExtra("fileLink");
      // Only a case-insensitive complete status proceeds to posting. A null or any other status is
      // treated as failure: a message is shown, the progress text and loader are hidden and the
      // controls are enabled again.
      if(status!=null && status.equalsIgnoreCase("complete")) {
        submitFilestackUpload();
      } else {
        showMessage(mUploadFailureMessage);
        mProgressLoadingMessage.setVisibility(View.GONE);
        mPostInsightPresenter.hideLoading();
        setControlsEnabled(true);
      }

    }
  };
  /**
   * Closing the poll leaves poll mode and hides the options box. Option edits are written back
   * into the adapter, so getOptions at submit time returns the latest list.
   */
  private CreatePollOptionsAdapter.OnPollOptionItemClickListener pollOptionClickListener =
      new CreatePollOptionsAdapter.OnPollOptionItemClickListener() {
        @Override public void onClosePollClicked() {
          isPollMode = false;
          mPollCardOptionsContainer.setVisibility(View.GONE);
        }

        @Override public void onOptionsChanged(List<PollOption> options) {
          pollOptionsAdapter.setOptions(options);
        }
      };

  /**
   * Keeps the layout rule used throughout: the vertical option list shows with the expanded sheet
   * and the horizontal row shows with the collapsed sheet. The null checks cover calls that arrive
   * after the views are unbound.
   */
  private void expandBottomSheet() {
    if (mCreateVerticalOptionContainer != null) {
      mCreateVerticalOptionContainer.setVisibility(View.VISIBLE);
    }
    if (mCreateHorizontalOptionContainer != null) {
      mCreateHorizontalOptionContainer.setVisibility(View.GONE);
    }
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
  }

  /**
   * Handles taps on a suggested user and gives the adapter the host's SessionManagerService, or
   * null when there is no host.
   */
  private UserSelectionAdapter.OnItemClickListener userSelectionListener =
      new UserSelectionAdapter.OnItemClickListener() {
        @Override public SessionManagerService getSessionManager() {
          if(listener!=null) {
            return listener.getSessionManager();
          }
          return null;
        }

        // Replaces the trailing mention with the chosen handle. For HTML "hi @jo", splitting on @
        // gives ["hi ", "jo"], so mentionText is "@jo", which becomes the handle plus a space.
        // String.replace swaps every occurrence of that text, not just the last. The list is then
        // emptied and hidden.
        @Override public void onItemClick(User user) {
          try {
            if (!isMentionInProgress) {
              String strCurrentString = mCardMessageRichEditor.getHtml();
              if (strCurrentString.contains("@")) {
                String[] strTokens = strCurrentString.split("@");
                if (strTokens.length >= 1) {
                  String mentionText = "@" + strTokens[strTokens.length - 1];
                  if (mentionText.length() != 0) {
                    String strCurrentFinalString = strCurrentString.replace(mentionText, user.handle + " ");
                    mCardMessageRichEditor.setHtml(strCurrentFinalString);
                    showUsers(new ArrayList<User>());
                    mSuggestedUserList.setVisibility(View.GONE);
                  }
                }
              } else {
                showUsers(new ArrayList<User>());
                mSuggestedUserList.setVisibility(View.GONE);
              }
            }

          } catch (IndexOutOfBoundsException e) {
            if (EdDataConstant.enableLog) {
              Timber.e("Exception caught in setHandlerInTextView :" + e.getMessage());
            }
          }
        }
      };

  /**
   * Android recreates fragments through a public no-argument constructor, so this must stay even
   * though newInstance is the normal entry point.
   */
  public PostInsightFragment() {
  }

  /**
   * Stores the pathway id, pathway name and optional shared-content notification in static fields
   * instead of an arguments bundle, then returns a plain instance.
   */
  public static PostInsightFragment newInstance(String pathwayId, String pathwayName,
                                                @Nullable EdPostInsightNotification pendingPostInsight) {
    PostInsightFragment.pathwayId = pathwayId;
    PostInsightFragment.pathwayName = pathwayName;
    PostInsightFragment.pendingNotification = pendingPostInsight;

    return new PostInsightFragment();
  }

  /**
   * Runs first in the setup chain: it captures the activity as context and, when the activity is a
   * PostInsightListener, reads the current user and organization that later gate almost every
   * view.
   */
  @Override public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();
    if (context instanceof PostInsightListener) {
      listener = (PostInsightListener) context;
    }
    if (listener != null) {
      currentUser = listener.getUser();
      organization = listener.getOrganization();
    }

    // With no user the organization id becomes 0, and that value is passed to the base class and
    // used for all color lookups.
    organizationId = currentUser != null ? currentUser.organizationId : 0;
    setOrganizationId(organizationId);
  }

  @Nullable @Override
  public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Binds views with ButterKnife, which fills the @Bind fields. Everything below that touches a
    // bound field depends on this happening first, and onDestroyView releases it through unbinder.
    View rootView = inflater.inflate(R.layout.post_insight_fragment, container, false);
    unbinder = ButterKnife.bind(this, rootView);
    if (getActivity() != null) {
      // Reads shared data from the activity intent now. The editor is configured later, in
      // setupViewContent, so text placed here can be styled after it is set.
      handleReceivedData(getActivity().getIntent());
    }

    // Parses the stored primary color string into an int accent color. Color.parseColor throws on
    // a malformed string, which would abort view creation.
    accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));

    // The sheet starts collapsed with the horizontal row visible; the handler below expands it
    // after 500 ms.
    bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheetCameraPollViewgroup);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    if (mCreateVerticalOptionContainer != null) {
      mCreateVerticalOptionContainer.setVisibility(View.GONE);
    }
    if (mCreateHorizontalOptionContainer != null) {
      mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    }

    // One permission check controls three views: the private checkbox and the group and individual
    // audience buttons appear or hide together.
    if (UserPermissionUtil.canMarkAsPrivate(currentUser)) {
      mPrivateContentCheckBox.setVisibility(View.VISIBLE);
      mPostToGroupTextView.setVisibility(View.VISIBLE);
      mPostToIndivisualTextView.setVisibility(View.VISIBLE);
    } else {
      mPrivateContentCheckBox.setVisibility(View.GONE);
      mPostToGroupTextView.setVisibility(View.GONE);
      mPostToIndivisualTextView.setVisibility(View.GONE);
    }

    CompatUtils.setButtonTint(accentColor, mGreyColor, mPrivateContentCheckBox);

    // Organizations that default to private cards start with the box checked and the black lock.
    // Otherwise it starts unchecked and gray, matching what updatePrivateContentStyle would draw
    // for each state.
    if (organization != null && organization.configs != null
        && PresentationUtility.isPrivateCardByDefault(organization.configs)) {
      mPrivateContentCheckBox.setChecked(true);
      mPrivateContentCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock_black, 0, 0, 0);
      mPrivateContentCheckBox.setTextColor(mBlackColor);
    } else {
      mPrivateContentCheckBox.setChecked(false);
      mPrivateContentCheckBox.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock_gray, 0, 0, 0);
      mPrivateContentCheckBox.setTextColor(mGreyColor);
    }

    // Users without upload permission get neither the upload row nor the toolbar upload icon, so
    // the popup cannot be opened from either.
    if (UserPermissionUtil.canUpload(currentUser)) {
      mUploadContainer.setVisibility(View.VISIBLE);
      mUploadFileButton.setVisibility(View.VISIBLE);
    } else {
      mUploadContainer.setVisibility(View.GONE);
      mUploadFileButton.setVisibility(View.GONE);
    }

    mCancelSmartbiteCreation.setVisibility(View.VISIBLE);

    Handler handler = new Handler();
    // Expands the option sheet 500 ms after view creation. The runnable is not removed later;
    // expandBottomSheet null-checks the containers but not bottomSheetBehavior.
    handler.postDelayed(() -> expandBottomSheet(), 500);

    // When the user starts dragging, the sheet is forced to the opposite state and the option
    // containers are swapped to match: expanded becomes collapsed with the horizontal row, and
    // collapsed becomes expanded with the vertical list.
    bottomSheetBehavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
      @Override public void onStateChanged(@NonNull View bottomSheet, int newState) {
        if (newState == BottomSheetBehavior.STATE_DRAGGING) {
          if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_EXPANDED) {
            if (mCreateVerticalOptionContainer != null) {
              mCreateVerticalOptionContainer.setVisibility(View.GONE);
            }
            if (mCreateHorizontalOptionContainer != null) {
              mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
          } else if (bottomSheetBehavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) {
            if (mCreateVerticalOptionContainer != null) {
              mCreateVerticalOptionContainer.setVisibility(View.VISIBLE);
            }
            if (mCreateHorizontalOptionContainer != null) {
              mCreateHorizontalOptionContainer.setVisibility(View.GONE);
            }
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
          }
        }
      }

      @Override public void onSlide(@NonNull View bottomSheet, float slideOffset) {

      }
    });

    if (mSuggestedUserList != null) {
      mSuggestedUserList.setVisibility(View.GONE);
    }

    // Listens for the Filestack upload broadcast on the local broadcast manager; onDestroyView
    // unregisters it.
    IntentFilter uploadIntent = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
    LocalBroadcastManager.getInstance(context)
        .registerReceiver(uploadReceiver, uploadIntent);
    // Gives each audience key an empty list so that get("Channel") and similar calls return a
    // list, not null, before any picker result arrives.
    resetChannelMaps();
    return rootView;
  }

  /**
   * Fills both audience maps with the three keys that every reader uses: Channel, Group and
   * Individual.
   */
  private void resetChannelMaps() {
    channelIds.put("Channel", new ArrayList<>());
    channelIds.put("Group", new ArrayList<>());
    channelIds.put("Individual", new ArrayList<>());
    channelNames.put("Channel", new ArrayList<>());
    channelNames.put("Group", new ArrayList<>());
    channelNames.put("Individual", new ArrayList<>());
  }

  /**
   * Fills the bound views after injection: profile header, labels, per-organization option
   * visibility, mention list, editor styling, poll adapter, pathway mode, upload popup, keyboard
   * listener and checkbox listener, in that order.
   */
  private void setupViewContent() {
    // With no user the avatar and name are hidden rather than left empty.
    if (currentUser != null) {
      String imageUrl =
          ImageUtil.getUserMediumImageUrl(currentUser);
      ImageUtil.getInstance()
          .loadImage(context, imageUrl, mProfileIcon, true);
      mProfileName.setText(currentUser.name);
    } else {
      mProfileIcon.setVisibility(View.GONE);
      mProfileName.setVisibility(View.GONE);
    }

    mUploadButtonTextView.setText(mUploadButtonText);
    mBottomSheetLinkTextView.setText(mLinkOptionStr);
    mBottomSheetPollTextView.setText(mPollOptionStr);
    mPodcastTextView.setText(mPodcastTitleText);
    mBottomSheetLiveStreamTextView.setText(mLiveStreamOptionStr);
    mBottomSheetVideoRolePlayTextView.setText(mVideoRolePlayOptionStr);
    mBottomSheetAMATextView.setText(mAMAOptionStr);
    mChannelName.setText(mAddChannel);
    mPostToGroupTextView.setText(mGroupStr);
    mPostToIndivisualTextView.setText(mIndividualStr);
    mProgressLoadingMessage.setText(mProgressLoadingMessageText);
    mPrivateContentCheckBox.setText(mPrivateContent);

    // Live stream, video role play (perfect_your_pitch_type) and AMA each need canCreateLivestream
    // plus the organization's mobile visibility setting. A non-empty custom label replaces the
    // default text, and both the toolbar button and the sheet entry show or hide together.
    if (organization != null) {
      if (UserPermissionUtil.canCreateLivestream(currentUser)
          && CustomTabConfigUtil.isCreateTypeVisible(organization.mobile,
          "live_stream_type")) {
        if (!CustomTabConfigUtil.getCreateOptionLabel(context, organization, "live_stream_type").isEmpty()) {
          mBottomSheetLiveStreamTextView.setText(
              CustomTabConfigUtil.getCreateOptionLabel(context, organization, "live_stream_type")
          );
        }
        mLiveStreamButton.setVisibility(View.VISIBLE);
        mCreateLiveStreamContainer.setVisibility(View.VISIBLE);
      } else {
        mLiveStreamButton.setVisibility(View.GONE);
        mCreateLiveStreamContainer.setVisibility(View.GONE);
      }
      if (UserPermissionUtil.canCreateLivestream(currentUser)
          && CustomTabConfigUtil.isCreateTypeVisible(organization.mobile,
          "perfect_your_pitch_type")) {
        if (!CustomTabConfigUtil.getCreateOptionLabel(context, organization, "perfect_your_pitch_type").isEmpty()) {
          mBottomSheetVideoRolePlayTextView.setText(
              CustomTabConfigUtil.getCreateOptionLabel(context, organization, "perfect_your_pitch_type")
          );
        }
        mVideoRolePlayButton.setVisibility(View.VISIBLE);
        mCreateVideoRolePlayContainer.setVisibility(View.VISIBLE);
      } else {
        mVideoRolePlayButton.setVisibility(View.GONE);
        mCreateVideoRolePlayContainer.setVisibility(View.GONE);
      }

      if (UserPermissionUtil.canCreateLivestream(currentUser)
          && CustomTabConfigUtil.isCreateTypeVisible(organization.mobile,
          "ama_type")) {
        if (!CustomTabConfigUtil.getCreateOptionLabel(context, organization, "ama_type").isEmpty()) {
          mBottomSheetAMATextView.setText(
              CustomTabConfigUtil.getCreateOptionLabel(context, organization, "ama_type")
          );
        }
        mAMAButton.setVisibility(View.VISIBLE);
        mCreateAMAContainer.setVisibility(View.VISIBLE);
      } else {
        mAMAButton.setVisibility(View.GONE);
        mCreateAMAContainer.setVisibility(View.GONE);
      }

      // The podcast entry needs a user whose host is not a special domain, content-creation
      // permission and canCreateSmartBite, which adds the create_smart_bite_type visibility
      // setting.
      if (currentUser != null && !PresentationUtility.isSpecialDomainName(currentUser.organizationHostName)
          && UserPermissionUtil.canCreateContent(currentUser) && canCreateSmartBite()) {
        mCreatePodcastContainer.setVisibility(View.VISIBLE);
      } else {
        mCreatePodcastContainer.setVisibility(View.GONE);
      }
    }

    // Runs after the per-type checks, so for a special-domain host it overrides them and hides
    // live stream, video role play and AMA regardless of permissions.
    if (currentUser!=null && PresentationUtility.isSpecialDomainName(currentUser.organizationHostName
    )) {
      mLiveStreamButton.setVisibility(View.GONE);
      mCreateLiveStreamContainer.setVisibility(View.GONE);
      mVideoRolePlayButton.setVisibility(View.GONE);
      mCreateVideoRolePlayContainer.setVisibility(View.GONE);
      mAMAButton.setVisibility(View.GONE);
      mCreateAMAContainer.setVisibility(View.GONE);

    }


    // The suggestion list starts with an empty adapter; showUsers later fills it with presenter
    // results.
    mSuggestedUserList.setLayoutManager(new LayoutManager(getActivity()));
    userSelectionAdapter = new UserSelectionAdapter(getActivity(), new ArrayList<User>());
    mSuggestedUserList.addItemDecoration(
        new UserSelectionAdapter().new SimpleDividerItemDecoration(context));
    userSelectionAdapter.setOnItemClickListener(userSelectionListener);
    mSuggestedUserList.setAdapter(userSelectionAdapter);

    // Every editor change runs mention detection and bullet tracking; focus changes swap the
    // toolbar and option-sheet state.
    mCardMessageRichEditor.setOnTextChangeListener(text -> onEditorTextChanged(text));
    mCardMessageRichEditor.setOnFocusChangeListener((v, hasFocus) -> onEditorFocusChanged(v, hasFocus));

    // Fixed editor look: 50 height, 18 font size, comment-gray text and a transparent background
    // so the container shows through.
    mCardMessageRichEditor.setEditorHeight(50);
    mCardMessageRichEditor.setEditorFontSize(18);
    mCardMessageRichEditor.setEditorFontColor(mWriteCommentColor);
    mCardMessageRichEditor.setEditorBackgroundColor(Color.TRANSPARENT);
    mCardMessageRichEditor.setBackgroundColor(Color.TRANSPARENT);
    mCardMessageRichEditor.setPlaceholder(mSmartbiteDescHintText);

    mCardMessageRichEditor.setPadding(5, 5, 5, 5);
    WrapContentLinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(getActivity());
    mPollOptionRecyclerView.setLayoutManager(layoutManager);
    pollOptionsAdapter = new CreatePollOptionsAdapter(context, mPollOptionRecyclerView,
        new ArrayList<PollOption>(), currentUser);
    pollOptionsAdapter.setOnPollOptionItemClickListener(pollOptionClickListener);
    mPollOptionRecyclerView.setAdapter(pollOptionsAdapter);

    // Seeds the poll with two empty PollOption entries by inserting at the adapter's current list
    // size. The list is built first and then set in one call.
    List<PollOption> options = new ArrayList<>();
    options.add(pollOptionsAdapter.getOptions()
        .size(), new PollOption());
    options.add(pollOptionsAdapter.getOptions()
        .size(), new PollOption());
    pollOptionsAdapter.setOptions(options);

    // Draws the post button label in a tint derived from the current user.
    PresentationUtility.setTintedLabel(context, mPostInsightButton, mPostButtonStr,
        currentUser);

    // A non-empty static pathwayId switches to pathway mode: the button text changes and poll,
    // live stream, video role play, AMA and link options are hidden, leaving text and uploads. The
    // podcast entry is not touched here.
    if (pathwayId != null && pathwayId.length() > 0) {
      isPathwayMode = true;
      mPostInsightButton.setText(mPathwayCreateButtonText);
      mPollCardButton.setVisibility(View.GONE);

      mLiveStreamButton.setVisibility(View.GONE);
      mCreateLiveStreamContainer.setVisibility(View.GONE);
      mVideoRolePlayButton.setVisibility(View.GONE);
      mCreateVideoRolePlayContainer.setVisibility(View.GONE);
      mAMAButton.setVisibility(View.GONE);
      mCreateAMAContainer.setVisibility(View.GONE);
      mAddLinkButton.setVisibility(View.GONE);
      mCreateLinkContainer.setVisibility(View.GONE);
      mCreatePollContainer.setVisibility(View.GONE);
    }

    // setupUploadPopup must come after the pathway check above, since it reads isPathwayMode to
    // decide whether the video camera option is added.
    setupUploadPopup();
    registerLayoutListener();
    setupPrivateContentCheckBox();
  }

  /**
   * Runs on each editor HTML change. It collapses the option sheet layout, updates the bullet flag
   * from the HTML tail and decides whether to query mention suggestions.
   */
  private void onEditorTextChanged(String text) {
    isMentionInProgress = false;

    if (mCreateVerticalOptionContainer != null) {
      mCreateVerticalOptionContainer.setVisibility(View.GONE);
    }
    if (mCreateHorizontalOptionContainer != null) {
      mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    }

    // Text shorter than six characters leaves isBulleted unchanged. Otherwise the last five
    // characters decide: for "<ul><li>a</li></ul>" the tail is "</ul>", so bullets are marked on
    // and tinted with the primary color; any other tail turns them off and tints them white.
    if (text.length() > 5) {
      String lastTagString = text.substring(text.length() - 5);
      if (lastTagString.contains("</ul>")) {
        isBulleted = true;
        mActionBullets.setColorFilter(
            Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)),
            PorterDuff.Mode.SRC_IN);
      } else {
        isBulleted = false;
        mActionBullets.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }
    }

    // A mention is queried only when the last @ starts the text or follows a space. For "hi @jo",
    // the part before the last @ is "hi ", the last split token is "jo", and the presenter is
    // asked for 20 users from offset 0. "hi @jo x" contains a space in the token and hides the
    // list. "hi @" splits to ["hi "] because trailing empty strings are dropped, so the token "hi
    // " also hides it. For "a@b" nothing changes.
    if (text.contains("@")) {
      String strStart = text.substring(0, text.lastIndexOf("@"));
      if ((strStart.length() == 0) || (strStart.charAt(strStart.length() - 1) == ' ')) {
        String[] strTokens = text.split("@");
        if (strTokens.length >= 1) {
          String arr = strTokens[strTokens.length - 1];
          if (!arr.contains(" ") && arr.length() >= 1) {
            mPostInsightPresenter.getUserSuggestions(arr, 20, 0);
          } else {
            showUsers(new ArrayList<User>());
            mSuggestedUserList.setVisibility(View.GONE);
          }
        } else {
          showUsers(new ArrayList<User>());
          mSuggestedUserList.setVisibility(View.GONE);
        }
      }
    } else {
      showUsers(new ArrayList<User>());
      mSuggestedUserList.setVisibility(View.GONE);
    }
  }

  /**
   * Gaining focus closes the upload popup, refreshes the toolbar tint and collapses the option
   * sheet. Losing focus keeps the formatting toolbar visible and re-arms the one-shot keyboard
   * check.
   */
  private void onEditorFocusChanged(View v, boolean hasFocus) {
    if (hasFocus) {
      uploadPopup.dismiss();
      updateFormatButtonColors();
      if (mRichTextContainer != null) {
        mRichTextContainer.setVisibility(View.VISIBLE);
      }
      if (mCreateVerticalOptionContainer != null) {
        mCreateVerticalOptionContainer.setVisibility(View.GONE);
      }
      if (mCreateHorizontalOptionContainer != null) {
        mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
      }
      bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    } else {
      if (mRichTextContainer != null) {
        mRichTextContainer.setVisibility(View.VISIBLE);
      }
      isEditorFocusable = true;
    }
  }

  private void setupPrivateContentCheckBox() {
    // Only restyles the checkbox; the checked state itself is read at submit time to set isPublic.
    mPrivateContentCheckBox.setOnCheckedChangeListener((b, isChecked) -> updatePrivateContentStyle(b, isChecked));
  }

  private void updatePrivateContentStyle(CompoundButton b, boolean isChecked) {
    if (isChecked) {
      mPrivateContentCheckBox.setCompoundDrawablesWithIntrinsicBounds(
          mPrivateContentLockBlackIcon, null, null, null);
      mPrivateContentCheckBox.setTextColor(mBlackColor);
    } else {
      mPrivateContentCheckBox.setCompoundDrawablesWithIntrinsicBounds(
          mPrivateContentLockGreyIcon, null, null, null);
      mPrivateContentCheckBox.setTextColor(mGreyColor);
    }
  }

  /**
   * Adds a global layout listener on the coordinator, so clearEditorFocusOnKeyboardShown runs on
   * every layout pass. Failures while registering are logged rather than thrown.
   */
  private void registerLayoutListener() {
    try {
      mCoordinatorLayout.getViewTreeObserver()
          .addOnGlobalLayoutListener(() -> clearEditorFocusOnKeyboardShown());
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in clearAddDescriptionFocus : " + e.getMessage());
      }
    }
  }

  /**
   * Keyboard detection from visible height. With a 2000 px root view and a visible frame ending at
   * 1200, the difference is 800, which is above 15% (300), so a focused editor loses focus once;
   * isEditorFocusable then blocks repeats until focus is lost.
   */
  private void clearEditorFocusOnKeyboardShown() {
    Rect r = new Rect();
    mCoordinatorLayout.getWindowVisibleDisplayFrame(r);
    int heightDiff = mCoordinatorLayout.getRootView()
        .getHeight() - r.bottom;
    // if more than 15% of the screen is covered, it's probably the keyboard
    if (heightDiff > mCoordinatorLayout.getRootView()
        .getHeight() * 0.15 && mCardMessageRichEditor.hasFocus() && isEditorFocusable) {
      mCardMessageRichEditor.clearFocus();
      isEditorFocusable = false;
    }
  }

  /**
   * Permissions are checked at runtime only above API 22. A result other than 0, which is
   * PackageManager.PERMISSION_GRANTED, asks for permission; otherwise, and on older APIs, the
   * gallery is loaded with the current and maximum image counts.
   */
  public void checkStoragePermission() {
    if (Build.VERSION.SDK_INT > 22) {
      int writeExternalStoragePermission = ActivityCompat.checkSelfPermission(context,
          Manifest.permission.WRITE_EXTERNAL_STORAGE);
      if (writeExternalStoragePermission != 0) {
        requestWriteStoragePermission();
      } else {
        mPostInsightPresenter.loadGalleryImages(getActivity(), selectedImageCount,
            maxAttachmentCount);
      }
    } else {
      mPostInsightPresenter.loadGalleryImages(getActivity(), selectedImageCount, maxAttachmentCount);
    }
  }

    /**
     * True only with an organization, the create_smart_bite_type visibility setting and
     * content-creation permission; used for the podcast entry.
     */
    private boolean canCreateSmartBite() {
    return organization != null
        && isConfigEnabled("create_smart_bite_type")
        && UserPermissionUtil.canCreateContent(currentUser);
  }

  /**
   * Looks up a create-type key in the organization's mobile config and returns false when there is
   * no organization.
   */
  private boolean isConfigEnabled(String configToCheck) {
   return organization != null
        && CustomTabConfigUtil
        .isCreateTypeVisible(organization.mobile, configToCheck);
  }

  /**
   * Delegates the permission request and its rationale dialog to SystemUtil with
   * WRITE_STORAGE_REQUEST_CODE. The gallery is not loaded here; resumeUpload is the public entry
   * that loads it without a permission check.
   */
  private void requestWriteStoragePermission() {
    SystemUtil.requestPermissionWithRationale(context, getActivity(),
        Manifest.permission.WRITE_EXTERNAL_STORAGE,
        SystemUtil.WRITE_STORAGE_REQUEST_CODE,
        mPermissionDeniedMessage,
        mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
  }

  public void resumeUpload() {
    if (mPostInsightPresenter != null) {
      mPostInsightPresenter.loadGalleryImages(getActivity(), selectedImageCount, maxAttachmentCount);
    }
  }

  /**
   * Turns a picked file path into a file Uri and shows it as an image attachment, keeping the raw
   * path for the upload.
   */
  private void onImagePicked(String path) {
    showImageFromUri(Uri.fromFile(new File(path)), path);
  }

  /**
   * Opens the add-link dialog with the title field hidden. A plain-text clipboard entry that is a
   * valid URL containing http: or https: is prefilled and then the clipboard is cleared. Done is
   * handled by submitLink and Cancel closes the dialog.
   */
  private void showAddLinkDialog() {
    AlertDialog.Builder alert = new AlertDialog.Builder(context);
    alert.setTitle(mAddLinkText);
    View view = LayoutInflater.from(context)
        .inflate(R.layout.add_link_dialog_layout, null);
    AppCompatEditText edtTitle = (AppCompatEditText) view.findViewById(R.id.title_edit_text);
    edtTitle.setVisibility(View.GONE);
    AppCompatEditText input = (AppCompatEditText) view.findViewById(R.id.add_link_edit_text);
    AppCompatTextView cancel = (AppCompatTextView) view.findViewById(R.id.cancel);
    cancel.setText(mCancelText.toUpperCase());
    AppCompatTextView done = (AppCompatTextView) view.findViewById(R.id.done);
    done.setText(mDoneText.toUpperCase());
    // The underline drawable's gradient layer gets a 2-px stroke in the primary color before it is
    // applied as the input background.
    Resources resources = context.getResources();
    LayerDrawable shape =
        (LayerDrawable) resources.getDrawable(R.drawable.edit_text_underline_color);
    GradientDrawable gradientDrawable =
        (GradientDrawable) shape.findDrawableByLayerId(R.id.gradientDrawble);

    gradientDrawable.setStroke(2,
        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    input.setBackgroundDrawable(shape);
    PresentationUtility.setCursorColor(input,
        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    input.setHintTextColor(getResources().getColor(R.color.gray));
    input.setHint(mInsertLinkMessage);
    // Check ClipBoard & show url here if it is HTTP / HTTPS Url
    try {
      ClipboardManager clipboardManager = (ClipboardManager)
          context.getSystemService(Context.CLIPBOARD_SERVICE);
      if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
        ClipData clipData = clipboardManager.getPrimaryClip();
        if (clipData != null && clipData.getDescription().hasMimeType(
            ClipDescription.MIMETYPE_TEXT_PLAIN)) {
          String sharedText = clipData.getItemAt(0)
              .getText()
              .toString();
          if (URLUtil.isValidUrl(sharedText) && (sharedText.toLowerCase(Locale.US)
              .contains("http:") || sharedText.toLowerCase(Locale.US)
              .contains("https:"))) {
            input.setText(sharedText);
            // Overwriting the clip with an empty plain-text clip keeps the same URL from being
            // prefilled the next time this dialog opens.
            ClipData clearBoardData = ClipData.newPlainText("", "");
            clipboardManager.setPrimaryClip(clearBoardData);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Error while set clipboard content : " + e.getMessage());
      }
    }
    alert.setView(view);
    // The click listeners are attached after show so they act on the created dialog instance.
    final AlertDialog dialog = alert.create();
    dialog.show();
    cancel.setOnClickListener(v -> cancelDialog(dialog, v));
    done.setOnClickListener(v -> submitLink(input, dialog, v));
    cancel.setTextColor(
        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
    done.setTextColor(
        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
  }

  private static void cancelDialog(AlertDialog dialog, View v) {
    dialog.cancel();
  }

  private void submitLink(AppCompatEditText input, AlertDialog dialog, View v) {
    if (input.getText() != null) {
      String strInput = input.getText()
          .toString()
          .trim()
          .replaceAll("\\s", "");
      if (strInput.length() > 0
          && !strInput.contains("http:")
          && !strInput.contains("https:")) {
        mPostInsightPresenter.getLinkMetaData(PresentationUtility.prependHttpScheme(strInput), null,
            PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
        dialog.cancel();
      } else if (PresentationUtility.isWebUrl(strInput)) {
        mPostInsightPresenter.getLinkMetaData(strInput, null,
            PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
        dialog.cancel();
      } else {
        showMessage(mValidUrlMsg);
      }
    }
  }

  /**
   * Opens the insert-link dialog only while isInsertingLink is set. It shows a title field as
   * well, prefills a clipboard URL without clearing the clipboard, and submits through
   * submitLinkWithTitle.
   */
  private void showInsertLinkDialog() {
    if (isInsertingLink) {
      AlertDialog.Builder alert = new AlertDialog.Builder(context);
      alert.setTitle(mInsertLinkText);
      View view = LayoutInflater.from(context)
          .inflate(R.layout.add_link_dialog_layout, null);
      AppCompatEditText edtTitle = (AppCompatEditText) view.findViewById(R.id.title_edit_text);
      AppCompatEditText input = (AppCompatEditText) view.findViewById(R.id.add_link_edit_text);

      AppCompatTextView cancel = (AppCompatTextView) view.findViewById(R.id.cancel);
      cancel.setText(mCancelText.toUpperCase());
      cancel.setTextColor(
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
      AppCompatTextView done = (AppCompatTextView) view.findViewById(R.id.done);
      done.setText(mDoneText.toUpperCase());

      done.setTextColor(
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
      edtTitle.setVisibility(View.VISIBLE);
      edtTitle.setHintTextColor(getResources().getColor(R.color.gray));
      input.setHintTextColor(getResources().getColor(R.color.gray));
      edtTitle.setHint(mInsertLinkTitle);
      input.setHint(mInsertLinkMessage);
      Resources resources = context.getResources();
      LayerDrawable shape =
          (LayerDrawable) resources.getDrawable(R.drawable.edit_text_underline_color);
      GradientDrawable gradientDrawable =
          (GradientDrawable) shape.findDrawableByLayerId(R.id.gradientDrawble);

      gradientDrawable.setStroke(2,
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
      edtTitle.setBackgroundDrawable(shape);
      input.setBackgroundDrawable(shape);
      PresentationUtility.setCursorColor(edtTitle,
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
      PresentationUtility.setCursorColor(input,
          Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));

      // Check ClipBoard & show url here if it is HTTP / HTTPS Url
      try {
        ClipboardManager clipboardManager = (ClipboardManager)
            context.getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null && clipboardManager.hasPrimaryClip()) {
          ClipData clipData = clipboardManager.getPrimaryClip();
          if (clipData.getDescription().hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            String sharedText = clipData.getItemAt(0)
                .getText()
                .toString();
            if (URLUtil.isValidUrl(sharedText) && (sharedText.toLowerCase(Locale.US)
                .contains("http:") || sharedText.toLowerCase(Locale.US)
                .contains("https:"))) {
              input.setText(sharedText);
            }
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e(" Error while set clipboard content : " + e.getMessage());
        }
      }

      alert.setView(view);
      final AlertDialog dialog = alert.create();
      dialog.show();
      cancel.setOnClickListener(v -> dismissDialog(dialog, v));
      done.setOnClickListener(v -> submitLinkWithTitle(input, edtTitle, dialog, v));
    }
  }

  private static void dismissDialog(AlertDialog dialog, View v) {
    dialog.dismiss();
  }

  /**
   * Same URL rules as submitLink, but sends a title, which falls back to the whitespace-stripped
   * URL when blank. Metadata is requested and the dialog dismissed only while isInsertingLink is
   * still set, and the flag is cleared after any accepted URL.
   */
  private void submitLinkWithTitle(AppCompatEditText input, AppCompatEditText edtTitle,
                                   AlertDialog dialog, View v) {
    if (input.getText() != null) {
      String strInput = input.getText()
          .toString()
          .trim()
          .replaceAll("\\s", "");
      String title = edtTitle.getText()
          .toString();
      if (title.trim().isEmpty()) {
        title = strInput;
      }
      if (strInput.length() > 0
          && !strInput.contains("http:")
          && !strInput.contains("https:")) {
        if (isInsertingLink) {
          mPostInsightPresenter.getLinkMetaData(PresentationUtility.prependHttpScheme(strInput),
              title,
              PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
          dialog.dismiss();
        }
        isInsertingLink = false;
      } else if (PresentationUtility.isWebUrl(strInput)) {
        if (isInsertingLink) {
          mPostInsightPresenter.getLinkMetaData(strInput, title,
              PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
          dialog.dismiss();
        }
        isInsertingLink = false;
      } else {
        showMessage(mValidUrlMsg);
      }
    }
  }

  /**
   * Injection must come first: setupViewContent, checkStoragePermission and
   * handlePendingNotification all use mPostInsightPresenter or the views it configures.
   */
  @Override public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    injectDependencies();
    setupViewContent();
    checkStoragePermission();
    handlePendingNotification();
  }

  /**
   * Applies the static shared-content notification: an image path becomes an image attachment, and
   * plain text is treated as a URL, given a scheme and sent for a link preview. It does nothing
   * until the presenter exists.
   */
  private void handlePendingNotification() {
    //handle data shared from other applications
    if (PostInsightFragment.pendingNotification != null) {
      if (mPostInsightPresenter != null) {
        if (pendingNotification.imagePath != null) {
          showImageAttachment(pendingNotification.imagePath);
        } else if (pendingNotification.type.equals("text/plain")) {
          mPostInsightPresenter.getLinkMetaData(
              PresentationUtility.prependHttpScheme(pendingNotification.message), null,
              PresentationUtility.hasCustomImagesRegion(context, currentUser, organization));
        }
      }
    }
  }

  /**
   * Handles the audience picker result. A null result changes nothing. Otherwise both audience
   * maps are replaced by the returned ones, the curator flag is read, and only the button named by
   * post_to_screen is relabeled with the formatted names. Any other screen value resets all three
   * labels to their defaults.
   */
  @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data == null) {
      return;
    }
    Bundle bundle = data.getExtras();
    String postToScreen = null;
    if (bundle != null) {
      channelNames = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
      channelIds = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");
      isCuratorChannel = bundle.getBoolean("isCuratorChannel");
      postToScreen = data.getStringExtra("post_to_screen");
    }

    if ("Channel".equalsIgnoreCase(postToScreen)) {
      mChannelName.setText(
          PresentationUtility.formatNameList(context, channelNames.get(postToScreen), "Channel"));
    } else if ("Group".equalsIgnoreCase(postToScreen)) {
      mPostToGroupTextView.setText(
          PresentationUtility.formatNameList(context, channelNames.get(postToScreen), "Group"));
    } else if ("Individual".equalsIgnoreCase(postToScreen)) {
      mPostToIndivisualTextView.setText(
          PresentationUtility.formatNameList(context, channelNames.get(postToScreen),
              "Individual"));
    } else {
      mChannelName.setText(mAddChannel);
      mPostToGroupTextView.setText(mGroupStr);
      mPostToIndivisualTextView.setText(mIndividualStr);
    }
  }

  /**
   * Hands the selection list to UploadService; the result comes back through uploadReceiver as a
   * local broadcast, not as a return value.
   */
  private void startUploadService(ArrayList<Selection> selections) {
    Intent intent = new Intent(context, UploadService.class);
    intent.putExtra("selectionList", selections);
    context.startService(intent);
  }

  @Override public void onResume() {
    super.onResume();
  }

  /**
   * Registers this fragment on the injected EventBus at priority 10 so onEventMainThread receives
   * gallery updates. The isRegistered check avoids a second registration on restart.
   */
  @Override public void onStart() {
    super.onStart();
    if (!mEventBus.isRegistered(this)) {
      mEventBus.register(this, 10);
    }
  }

  /**
   * Tears down view-bound work before the views are unbound: dismisses the popup, drops the
   * pending scroll, unregisters the upload receiver and then unbinds. The unbind must come last
   * because the steps before it use bound fields.
   */
  @Override public void onDestroyView() {
    super.onDestroyView();
    if(uploadPopup!=null) {
      uploadPopup.dismiss();
    }
    if(mPostInsightScroller!=null) {
      mPostInsightScroller.removeCallbacks(scrollRunnable);
    }
    if(context!=null) {
      LocalBroadcastManager.getInstance(context)
          .unregisterReceiver(uploadReceiver);
    }
    if(unbinder!=null) {
      unbinder.unbind();
    }
  }

  /**
   * Stops presenter work and EventBus delivery when the fragment itself is destroyed, after the
   * view teardown above.
   */
  @Override public void onDestroy() {
    if (mPostInsightPresenter != null) {
      mPostInsightPresenter.unsubscribe();
    }
    if(mEventBus!=null)
      mEventBus.unregister(this);
    if(context!=null) {
      // The receiver is registered in onCreateView and unregistered in onDestroyView; unregistering
      // again here has no effect if it is already removed.
      LocalBroadcastManager.getInstance(context)
          .unregisterReceiver(uploadReceiver);
    }
    super.onDestroy();
  }

  /**
   * Injects through the component provided by the base class, then gives the presenter this view.
   * Every presenter call in this class assumes this has run.
   */
  private void injectDependencies() {
    getComponent(PostInsightComponent.class).inject(this);
    mPostInsightPresenter.setView(this);
  }

  public Context getViewContext() {
    return null;
  }

  /**
   * Re-enables the controls in every case. A successful post clears the attachment path and the
   * file id, then picks the curator-channel or the standard success message; a failure shows the
   * not-successful message.
   */
  @Override public void showPostResult(boolean isPosted) {
    try {
      setControlsEnabled(true);
      if (isPosted) {
        attachmentPath = null;
        uploadedFileId = -1;
        if (isCuratorChannel) {
          showMessage(mCuratorChannelContentSuccessfulMessage);
        } else {
          showMessage(mCreateForumPostSuccessfulMessage);
        }
      } else {
        showMessage(mCreateForumPostNotSuccessfulMessage);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Exception when Enable post button: " + e.getMessage());
      }
    }
  }

  /**
   * Stores the uploaded file id and marks an attachment as pending. If a post click is waiting, it
   * runs exactly one submit path: pack in pathway mode, otherwise text or poll by isPollMode.
   */
  @Override public void showFileResource(FileResource resource) {
    uploadedFileId = resource.id;
    hasPendingAttachment = true;
    if (isPostRequested) {
      isPostRequested = false;
      if (isPathwayMode) {
        submitPackPost();
      } else {
        if (!isPollMode) {
          submitTextPost();
        } else {
          if (isPollMode) {
            submitPollPost();
          }
        }
      }
    }
  }

  /**
   * Passes the created card to the host, which decides what happens next.
   */
  @Override public void showCard(Card card) {
    if (listener != null) {
      listener.onCardCreated(card);
    }
  }

  /**
   * Used for upload failure: it drops the pending attachment and the file id, keeps the image box
   * visible, hides the loader and shows the failed-to-upload message.
   */
  @Override public void clearInput() {

    try {
      hasPendingAttachment = false;
      uploadedFileId = -1;
      if (mImageContainer != null) {
        mImageContainer.setVisibility(View.VISIBLE);
      }
      hideLoading();
      showMessage(mCreateForumPostfailedToUploadImage);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e(" Exception when upload image api failed: " + e);
      }
    }
  }

  /**
   * Builds and logs the post analytics event. A card id that is not an integer throws inside the
   * try, so the remaining card fields and whereSubmitStatus are skipped, but the event is still
   * logged. For a parsed card it also posts an UpdateCardEvent with liked set on the default
   * EventBus.
   */
  @Override public void showCardWithType(Card card, String whereSubmitStatus) {
    AmplitudeEventParameters eventParameters = new AmplitudeEventParameters();
    try {
      if (card != null) {
        eventParameters.objectId = Integer.parseInt(card.id);
        eventParameters.objectType = card.templateType;
        // The maps always hold the three keys after resetChannelMaps, so only the Channel ids are
        // copied into the event.
        if (channelIds.size() > 0) {
          eventParameters.objectChannelIds = new ArrayList<>();
          eventParameters.objectChannelIds.addAll(channelIds.get("Channel"));
        }

        if (uploadedFileId != -1) {
          eventParameters.isSmartBitePhotoAttached = true;
        }
        UpdateCardEvent updateCardEvent = new UpdateCardEvent();
        updateCardEvent.liked = true;
        EventBus.getDefault()
            .post(updateCardEvent);
      }
      eventParameters.whereSubmitStatus = whereSubmitStatus;
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("logAmplitudePostSmartBiteEvent Exception ==>> " + e.getMessage());
      }
    }
    AmplitudeUtil.logPostSmartBite(eventParameters);
  }

  /**
   * Suggestions appear only while the editor has focus, in a 300-px-high list placed below the
   * editor. An empty or null list hides and clears it. Splitting the HTML on @ gives length 0 only
   * when the HTML is made only of @ characters, which also hides the list.
   */
  @Override public void showUsers(List<User> users) {
    if(users != null && users.size() > 0) {
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
          ViewGroup.LayoutParams.WRAP_CONTENT,
          300);
      if (mCardMessageRichEditor.isFocused()) {
        layoutParams.addRule(RelativeLayout.BELOW, R.id.post_insight_description_richEditor);
        String strCurrentString = mCardMessageRichEditor.getHtml();
        String[] strTokens = strCurrentString.split("@");
        if (strTokens.length >= 1) {
          userSelectionAdapter.setUsers(new ArrayList<>(users));
          mSuggestedUserList.setVisibility(View.VISIBLE);
        } else {
          mSuggestedUserList.setVisibility(View.GONE);
          userSelectionAdapter.clearUsers();
        }
        mSuggestedUserList.setLayoutParams(layoutParams);
      }
    } else {
      mSuggestedUserList.setVisibility(View.GONE);
      userSelectionAdapter.clearUsers();
    }
  }

  /**
   * A resolved link leaves poll mode, hides the image and poll boxes, optionally replaces the
   * editor HTML with the URL, and shows the preview image (given an https scheme), title and
   * description. Missing fields hide their views. A null resource shows the invalid-link message.
   */
  @Override public void showResource(Resource resource, String url) {
    if (resource != null) {
      isPollMode = false;
      mImageContainer.setVisibility(View.GONE);
      mPollCardOptionsContainer.setVisibility(View.GONE);
      if (url != null) {
        if(mCardMessageRichEditor != null) {
          mCardMessageRichEditor.setHtml(url);
        }
      }

      linkPreviewResource = resource;

      if (linkPreviewResource.imageUrl != null) {
        String imageUrl = PresentationUtility.addHttpsScheme(linkPreviewResource.imageUrl);
        ImageUtil.getInstance()
            .loadImage(context, imageUrl, mPreviewImage, false);
      }
      if (linkPreviewResource.title != null) {
        mPreviewTitle.setText(linkPreviewResource.title);
        mPreviewTitle.setVisibility(View.VISIBLE);
      } else {
        mPreviewTitle.setVisibility(View.GONE);
      }

      if (linkPreviewResource.description != null) {
        mPrevideDesc.setText(linkPreviewResource.description);
        mPrevideDesc.setVisibility(View.VISIBLE);
      } else {
        mPrevideDesc.setVisibility(View.GONE);
      }
      mLinkPreviewRippleView.setVisibility(View.VISIBLE);
      scheduleScrollToBottom();
    } else {
      showMessage(mInvalidLinkUrlStr);
    }
  }

  /**
   * Adds the delivered images to the running count that caps later gallery loads; a null list
   * leaves it unchanged.
   */
  @Override public void showImages(List<LocalImage> images) {
    if(images != null) {
      selectedImageCount += images.size();
    }
  }

  /**
   * Links the new card to the pathway in the static pathwayId.
   */
  @Override public void showPostedCard(Card card) {
    mPostInsightPresenter.addSmartBiteToPathway(pathwayId, card);
  }


  /**
   * Closes the popup and sends the chosen label to the host. The index comes from the adapter
   * built on popupLabels, so it matches the lists created in setupUploadPopup.
   */
  @Override public void onUploadOptionSelected(int index) {
    if (uploadPopup != null) {
      uploadPopup.dismiss();
    }

    String sourceName = popupLabels.get(index);
    if (listener != null) {
      listener.onSourceSelected(sourceName, isPathwayMode);
    }
  }

  /**
   * Builds the upload popup as a 3-column grid: Camera, then Video camera unless in pathway mode,
   * then Gallery. It is full-width and wrap-height, revealed with a circle animation on layout and
   * closed with a shrinking animation on outside touch.
   */
  private void setupUploadPopup() {
    LayoutInflater inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    View popUpView = inflater.inflate(R.layout.file_stack_pop_layout, null);
    RecyclerView popupRecyclerView = (RecyclerView) popUpView.findViewById(R.id.popup_rv);
    GridLayoutManager layoutManager = new GridLayoutManager(context, 3);
    popupRecyclerView.setLayoutManager(layoutManager);
    popupLabels = new ArrayList<>();
    popupIcons = new ArrayList<>();
    popupLabels.add(mCameraOptionStr);
    popupIcons.add(R.drawable.create_camera);
    if(!isPathwayMode) {
      popupLabels.add(mVideoCameraLabel);
      popupIcons.add(R.drawable.create_live_stream);
    }
    popupLabels.add(mGalleryLabel);
    popupIcons.add(R.drawable.create_photo_library);
    uploadPopupAdapter = new UploadPopupAdapter(context, popupLabels, popupIcons);
    uploadPopupAdapter.setListener(this);
    popupRecyclerView.setAdapter(uploadPopupAdapter);

    uploadPopup = new PopupWindow(popUpView, ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.WRAP_CONTENT);

    // Closes the popup window when touch outside of it - when looses focus
    uploadPopup.setOutsideTouchable(true);

    popUpView.addOnLayoutChangeListener(
        (v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> revealPopupAnimation(v,
            left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom));

    //Window clearing animation
    uploadPopup.setTouchInterceptor(new View.OnTouchListener() {
      // An outside touch is always consumed. On Lollipop and above the popup shrinks from half its
      // width to 0 around the bottom center over 500 ms and is dismissed when the animation ends;
      // below Lollipop the touch is consumed with no animation.
      @Override public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
          int centerX = v.getMeasuredWidth() / 2;
          int centerY = v.getBottom();
          int radius = v.getWidth() / 2;
          if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Animator anim = ViewAnimationUtils.createCircularReveal(v, centerX, centerY,
                radius, 0);
            anim.setDuration(500);
            anim.addListener(new AnimatorListenerAdapter() {
              @Override public void onAnimationEnd(Animator animation) {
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
   * On Lollipop and above, reveals the popup from its bottom center with a radius growing from 0
   * to the larger of width and height over 500 ms. Older APIs skip the animation.
   */
  private static void revealPopupAnimation(View v, int left, int top, int right,
                                           int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
    int centerX = v.getMeasuredWidth() / 2;
    int centerY = v.getBottom();
    int startRadius = 0;
    int endRadius = Math.max(v.getWidth(), v.getHeight());
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      Animator anim = ViewAnimationUtils.createCircularReveal(v, centerX, centerY,
          startRadius, endRadius);

      anim.setDuration(500);
      anim.start();
    }
  }

  /**
   * Hides the keyboard and shows the popup at the bottom of the coordinator. Making it
   * non-focusable leaves input focus with the fragment's window.
   */
  private void showUploadPopup() {
    if (mCardMessageRichEditor != null) {
      SystemUtil.hideKeyboard(context, mCardMessageRichEditor);
    }
    uploadPopup.showAtLocation(mCoordinatorLayout, Gravity.BOTTOM, 0, 0);
    uploadPopup.setTouchable(true);
    uploadPopup.setFocusable(false);
    uploadPopup.update();
  }

  @OnClick(R.id.upload_file_button) void onUploadButtonClick() {
    showUploadPopup();
  }

  @OnClick(R.id.upload_button_container) void onUploadContainerClick() {
    showUploadPopup();
  }

  /**
   * Enters poll mode: collapses the option sheet, hides any link preview and shows the poll option
   * box.
   */
  @OnClick(R.id.poll_button) void clickingOnPollButton() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    isPollMode = true;
    mLinkPreviewRippleView.setVisibility(View.GONE);
    mPollCardOptionsContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Podcast creation is handled entirely by the host.
   */
  @OnClick(R.id.create_podcast_container)
  void onCreatePodcastClick() {
    if (listener != null) {
      listener.onPodcastRequested();
    }
  }

  /**
   * The live stream, AMA and video role play entries each collapse the option sheet and then hand
   * the request to the host; the toolbar button and the sheet entry for each type behave the same.
   */
  @OnClick(R.id.live_stream_button) void clickingOnLiveStreamButton() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    if (listener != null) {
      listener.onLiveStreamRequested();
    }
  }

  @OnClick(R.id.create_live_stream_container) void clickingOnCreateLiveStreamContainer() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    if (listener != null) {
      listener.onLiveStreamRequested();
    }
  }

  @OnClick(R.id.create_ama_container) void clickingOnCreateAMAContainer() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    if (listener != null) {
      listener.onAmaRequested();
    }
  }

  @OnClick(R.id.ama_button) void clickingOnAMAButton() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    if (listener != null) {
      listener.onAmaRequested();
    }
  }

  @OnClick(R.id.create_video_role_play_container) void clickingOnCreateVideoRolePlayContainer() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    if (listener != null) {
      listener.onVideoRolePlayRequested();
    }
  }

  @OnClick(R.id.video_role_play_button) void clickingOnVideoRolePlayButton() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    if (listener != null) {
      listener.onVideoRolePlayRequested();
    }
  }

  /**
   * Collapses the sheet, shows loading, disables the controls and records the post request, then
   * dispatches. Without an attachment, pathway mode wins over poll mode, then poll or text
   * follows. With an attachment, the upload path needs an internet connection and non-empty editor
   * HTML before anything is uploaded.
   */
  @OnClick(R.id.post_button) void clickingOnActionBarPostButton() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

    showLoading();

    setControlsEnabled(false);

    isPostRequested = true;
    if (!hasPendingAttachment && isPathwayMode) {
      submitPackPost();
    } else if (!hasPendingAttachment && !isPollMode) {
      submitTextPost();
    } else if (!hasPendingAttachment && isPollMode) {
      submitPollPost();
    } else {
      try {
        if (SystemUtil.isInternetAvailable(context)) {
          if (mCardMessageRichEditor != null && mCardMessageRichEditor.getHtml() != null
              && !mCardMessageRichEditor.getHtml().trim().isEmpty()) {
            SystemUtil.hideKeyboard(context, mCardMessageRichEditor);
            mProgressLoadingMessage.setVisibility(View.VISIBLE);
            // Builds one Selection from the stored attachment, as a File for images or a Uri for
            // videos. The post itself is sent later by submitFilestackUpload when the upload
            // broadcast reports completion.
            File file = new File(attachmentPath);
            ArrayList<Selection> selections = new ArrayList<>();
            Selection selection;
            if (isImageAttachment) {
              selection = ImageUtil.getSelectionFromFile(file);
            } else {
              selection = ImageUtil.getSelectionFromUri(context, attachmentUri);
            }
            selections.add(selection);
            // The Filestack client is initialized with the app config before the service starts,
            // so the service has a client to upload with.
            Util.initializeClient(FilestackUtil.getConfig(context), null);

            startUploadService(selections);
          } else {
            showMessage(mTitleDescriptionValidationMessage);
            setControlsEnabled(true);
            hideLoading();
          }
        } else {
          setControlsEnabled(true);
          hideLoading();
          showSnackBar();
        }
      } catch (Exception e) {
        Timber.d("inside Exception file browser selections : " + e.toString());
        showMessage(mUploadFailureMessage);
        mProgressLoadingMessage.setVisibility(View.GONE);
        setControlsEnabled(true);
        hideLoading();
      }
    }
  }

  /**
   * Locks or unlocks every control that could change the post while it is being sent, and tells
   * the host to do the same. Each view is null-checked because this also runs from callbacks that
   * can arrive after the views are unbound.
   */
  private void setControlsEnabled(boolean isEnable) {
    if (mPostInsightButton != null) {
      mPostInsightButton.setEnabled(isEnable);
    }
    if (mRemoveImageAttachment != null) {
      mRemoveImageAttachment.setEnabled(isEnable);
    }
    if (mCancelSmartbiteCreation != null) {
      mCancelSmartbiteCreation.setEnabled(isEnable);
    }

    if (listener != null) {
      listener.setPostingEnabled(isEnable);
    }

    if (mPrivateContentCheckBox != null) {
      mPrivateContentCheckBox.setEnabled(isEnable);
    }

    if (mActionBold != null) {
      mActionBold.setEnabled(isEnable);
    }
    if (mActionItalic != null) {
      mActionItalic.setEnabled(isEnable);
    }
    if (mActionBullets != null) {
      mActionBullets.setEnabled(isEnable);
    }
    if (mActionInsertLink != null) {
      mActionInsertLink.setEnabled(isEnable);
    }

    if (mChannelName != null) {
      mChannelName.setEnabled(isEnable);
    }
    if (mPostToGroupTextView != null) {
      mPostToGroupTextView.setEnabled(isEnable);
    }
    if (mPostToIndivisualTextView != null) {
      mPostToIndivisualTextView.setEnabled(isEnable);
    }

    if (mUploadFileButton != null) {
      mUploadFileButton.setEnabled(isEnable);
    }
    if (mAddLinkButton != null) {
      mAddLinkButton.setEnabled(isEnable);
    }

    if (mPollCardButton != null) {
      mPollCardButton.setEnabled(isEnable);
    }

    if (mVideoRolePlayButton != null) {
      mVideoRolePlayButton.setEnabled(isEnable);
    }
    if (mLiveStreamButton != null) {
      mLiveStreamButton.setEnabled(isEnable);
    }
    if (mAMAButton != null) {
      mAMAButton.setEnabled(isEnable);
    }
  }

  /**
   * Drops the pending attachment and the file id and hides the image box; attachmentPath and
   * attachmentType keep their old values.
   */
  @OnClick(R.id.remove_image_attachment) void clickingOnRemoveAttachment() {
    uploadedFileId = -1;
    hasPendingAttachment = false;
    mImageContainer.setVisibility(View.GONE);
  }

  /**
   * Each audience button opens the host picker with both maps and its key; the picker's result
   * returns through onActivityResult.
   */
  @OnClick(R.id.post_to_channel_layout) void clickingOnSelectWriteableChannelItem() {
    if (listener != null) {
      listener.onPostToSelected(channelIds, channelNames, "Channel");
    } else {
      if (EdDataConstant.enableLog) {
        Timber.e("User doesn't have writable channels");
      }
    }
  }

  @OnClick(R.id.post_to_group_layout) void postToGroupClick() {
    if (listener != null) {
      listener.onPostToSelected(channelIds, channelNames, "Group");
    } else {
      if (EdDataConstant.enableLog) {
        Timber.e("User doesn't have writable channels");
      }
    }
  }

  @OnClick(R.id.post_to_individual_layout) void postToIndividualClick() {
    if (listener != null) {
      listener.onPostToSelected(channelIds, channelNames, "Individual");
    } else {
      if (EdDataConstant.enableLog) {
        Timber.e("User doesn't have writable channels");
      }
    }
  }

  /**
   * Both link entries collapse the option sheet first and then open the add-link dialog.
   */
  @OnClick(R.id.link_button) void clickingOnLinkButton() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    showAddLinkDialog();
  }

  @OnClick(R.id.create_link_container) void clickingOnCreateLinkContainer() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    showAddLinkDialog();
  }

  /**
   * Same poll-mode entry as the toolbar poll button, reached from the option sheet.
   */
  @OnClick(R.id.create_poll_container) void clickingOnCreatePollContainer() {
    mCreateVerticalOptionContainer.setVisibility(View.GONE);
    mCreateHorizontalOptionContainer.setVisibility(View.VISIBLE);
    bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    isPollMode = true;
    mLinkPreviewRippleView.setVisibility(View.GONE);
    mPollCardOptionsContainer.setVisibility(View.VISIBLE);
  }

  /**
   * Cancelling is left to the host.
   */
  @OnClick(R.id.cancel_smartbite_creation) void CancelPosting() {
    if (listener != null) {
      listener.onCancelPosting();
    }
  }

  /**
   * Clears the preview views and replaces the resource, so the submit methods no longer attach a
   * resourceId. The image box is hidden too, although its attachment state is kept.
   */
  @OnClick(R.id.remove_link_preview) void clickingOnRemoveLinkPreview() {
      try {
        if (mLinkPreviewRippleView != null &&
            mImageContainer != null &&
            mPreviewImage != null &&
            mPreviewTitle != null &&
            mPrevideDesc != null) {
          mLinkPreviewRippleView.setVisibility(View.GONE);
          mImageContainer.setVisibility(View.GONE);
          mPreviewImage.setImageBitmap(null);
          mPreviewTitle.setText("");
          mPrevideDesc.setText("");
        }
        linkPreviewResource = new Resource();
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in clickingOnRemoveLinkPreview ==>> " + e.getMessage());
        }
      }
  }

  /**
   * Formatting is applied and the local flag flipped only while the editor is focused; the tint is
   * refreshed either way.
   */
  @OnClick(R.id.action_bold) void ActionBold() {
    if (mCardMessageRichEditor.isFocused()) {
      mCardMessageRichEditor.setBold();
      isBold = !isBold;
    }
    updateFormatButtonColors();
  }

  @OnClick(R.id.action_italic) void ActionItalic() {
    if (mCardMessageRichEditor.isFocused()) {
      mCardMessageRichEditor.setItalic();
      isItalic = !isItalic;
    }
    updateFormatButtonColors();
  }

  /**
   * Tints bold, italic and bullets with the organization primary color when their flag is on and
   * white when off, but only while the editor is focused.
   */
  private void updateFormatButtonColors() {
    if (mCardMessageRichEditor.isFocused()) {
      if (isBold) {
        mActionBold.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)), PorterDuff.Mode.SRC_IN);
      } else {
        mActionBold.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }

      if (isItalic) {
        mActionItalic.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)), PorterDuff.Mode.SRC_IN);
      } else {
        mActionItalic.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }

      if (isBulleted) {
        mActionBullets.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)), PorterDuff.Mode.SRC_IN);
      } else {
        mActionBullets.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
      }
    }
  }

  @OnClick(R.id.action_insert_bullets) void ActionInsertBullets() {
    if (mCardMessageRichEditor.isFocused()) {
      mCardMessageRichEditor.setBullets();
      isBulleted = !isBulleted;
    }
    updateFormatButtonColors();
  }

  /**
   * Marks an insert only when the editor is focused; showInsertLinkDialog does nothing unless the
   * flag is already set.
   */
  @OnClick(R.id.action_insert_link) void ActionInsertLink() {
    if (mCardMessageRichEditor.isFocused()) {
      isInsertingLink = true;
    }
    showInsertLinkDialog();
  }

  /**
   * Accepts an image path only below 10 * 1024 * 1024 = 10,485,760 bytes; larger files show the
   * size message and change nothing. File.length reports 0 for a missing file, which passes this
   * check. The bitmap is decoded from the path and the video label is hidden.
   */
  public void showImageAttachment(String imagePath) {
    if (imagePath != null) {
      long fileSize = new File(imagePath).length();

      if (fileSize < 10 * 1024 * 1024) {
        if (mImageAttachment != null && mImageContainer != null) {
          mImageAttachment.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(imagePath).getAbsolutePath()));
          mImageContainer.setVisibility(View.VISIBLE);
          mVideoAttachmentLabelImage.setVisibility(View.GONE);
        }
        scheduleScrollToBottom();
        hasPendingAttachment = true;
        attachmentType = "image";
        isImageAttachment = true;
        attachmentPath = imagePath;
        if (EdDataConstant.enableLog) {
          Timber.d("Selected Image Length : " + fileSize);
        }
      } else {
        showMessage(mMaxSizeCrossedMessage);
      }
    }
  }

  /**
   * Loads a preview of the video Uri with Glide and shows the video label. Both the path and the
   * Uri are kept, but the upload uses the Uri because isImageAttachment becomes false.
   */
  public void showVideoAttachment(String imagePath, Uri uri) {
    if (mImageAttachment != null && mImageContainer != null) {
      Glide.with(context).load(uri)
          .into(mImageAttachment);
      mImageContainer.setVisibility(View.VISIBLE);
      mVideoAttachmentLabelImage.setVisibility(View.VISIBLE);
    }
    scheduleScrollToBottom();
    hasPendingAttachment = true;
    attachmentType = "video";
    isImageAttachment = false;
    attachmentPath = imagePath;
    attachmentUri = uri;
    if (EdDataConstant.enableLog) {
      Timber.d("Selected Image Path: " + attachmentPath);
    }
  }

  /**
   * Scrolls to the bottom 500 ms later so the newly shown attachment or preview has been laid out.
   * Only the latest runnable is kept for removal, and scrollToBottom checks the view again before
   * scrolling.
   */
  public void scheduleScrollToBottom() {
    if(mPostInsightScroller != null) {
      scrollRunnable = () -> scrollToBottom();
      mPostInsightScroller.postDelayed(scrollRunnable, 500);
    }
  }

  private void scrollToBottom() {
    if(mPostInsightScroller != null) {
      mPostInsightScroller.fullScroll(View.FOCUS_DOWN);
    }
  }

  /**
   * Shows a picked gallery image from its Uri and records the file path as an image attachment for
   * upload.
   */
  public void showImageFromUri(Uri selectedImageUri, String imagePath) {
    ImageUtil.getInstance()
        .loadUriImage(context, selectedImageUri, mImageAttachment, false);
    mImageContainer.setVisibility(View.VISIBLE);
    scheduleScrollToBottom();
    hasPendingAttachment = true;
    attachmentType = "image";
    isImageAttachment = true;
    attachmentPath = imagePath;
    if (EdDataConstant.enableLog) {
      Timber.d("Selected Image Path: " + attachmentPath);
    }
  }

  /**
   * Sends a text post. Empty editor HTML shows the validation message and restores the controls.
   * Otherwise the HTML is converted to markdown, the preview resource, uploaded file and all three
   * audience lists are attached, and isPublic is the string form of the negated private box, for
   * example "false" when it is checked.
   */
  private void submitTextPost() {
    if (mCardMessageRichEditor != null && mCardMessageRichEditor.getHtml() != null
        && !mCardMessageRichEditor.getHtml().trim().isEmpty()) {
      setControlsEnabled(false);

      PostInsight postInsight = new PostInsight();
      postInsight.message = MarkDownToHtmlUtil.htmlToMarkdown(mCardMessageRichEditor.getHtml().trim());
      SystemUtil.hideKeyboard(context, mCardMessageRichEditor);
      mCardMessageRichEditor.clearFocus();
      if (linkPreviewResource != null && linkPreviewResource.id > 0) {
        postInsight.resourceId = String.valueOf(linkPreviewResource.id);
      }
      if (uploadedFileId != -1) {
        ArrayList<Integer> fileResources = new ArrayList<>();
        fileResources.add(uploadedFileId);
        postInsight.fileResourceIds = fileResources;
      }
      if (channelIds != null && channelIds.size() > 0) {
        postInsight.channelIds = channelIds.get("Channel");
        postInsight.usersIds = channelIds.get("Individual");
        postInsight.groupIds = channelIds.get("Group");
      }

      postInsight.isPublic = String.valueOf(!mPrivateContentCheckBox.isChecked());
      mPostInsightPresenter.createInsight(postInsight);
      mCardMessageRichEditor.clearFocus();
    } else {
      showMessage(mTitleDescriptionValidationMessage);
      setControlsEnabled(true);
      hideLoading();
    }
  }

  /**
   * Builds the post after a completed Filestack upload. The message is optional here, pathway mode
   * sends cardType pack and other posts send the attachment type as cardSubtype. One Filestack
   * record comes from the broadcast's selection and fileLink, with a CDN URL built from the
   * handle. Exceptions are only logged, leaving the controls disabled.
   */
  private void submitFilestackUpload() {
    try {
      setControlsEnabled(false);
      PostInsight postInsight = new PostInsight();
      if (mCardMessageRichEditor != null && mCardMessageRichEditor.getHtml() != null
          && !mCardMessageRichEditor.getHtml()
          .trim()
          .isEmpty()) {
        postInsight.message = MarkDownToHtmlUtil.htmlToMarkdown(mCardMessageRichEditor.getHtml()
            .trim());
        mCardMessageRichEditor.clearFocus();
      }
      if (linkPreviewResource != null && linkPreviewResource.id > 0) {
        postInsight.resourceId = String.valueOf(linkPreviewResource.id);
      }
      postInsight.isPublic = String.valueOf(!mPrivateContentCheckBox.isChecked());

      if (isPathwayMode) {
        postInsight.cardType = "pack";
      }else{
        postInsight.cardSubtype = attachmentType;
      }

      if (uploadedFileId != -1) {
        ArrayList<Integer> fileResources = new ArrayList<>();
        fileResources.add(uploadedFileId);
        postInsight.fileResourceIds = fileResources;
      }

      if (channelIds != null && channelIds.size() > 0) {
        postInsight.channelIds = channelIds.get("Channel");
        postInsight.usersIds = channelIds.get("Individual");
        postInsight.groupIds = channelIds.get("Group");
      }
      List<Filestack> fileStacks = new ArrayList<Filestack>();
      Filestack filestack = new Filestack();
      filestack.mimetype = selection.getMimeType();
      filestack.handle = fileLink.getHandle();
      filestack.filename = selection.getName();
      filestack.size = selection.getSize();
      filestack.status = "Stored";
      filestack.source = "local_file_system";
      filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
      fileStacks.add(filestack);
      postInsight.filestack = fileStacks;
      mPostInsightPresenter.createInsight(postInsight);
    } catch (Exception e) {
      Timber.d("inside exception while creating filestack key : " + e.toString());
    }
  }

  /**
   * Sends a poll post with the adapter's current options. It needs non-empty editor HTML and
   * attaches no link preview resource.
   */
  private void submitPollPost() {
    if (mCardMessageRichEditor != null && mCardMessageRichEditor.getHtml() != null
        && !mCardMessageRichEditor.getHtml().trim().isEmpty()) {

      setControlsEnabled(false);

      SystemUtil.hideKeyboard(context, mCardMessageRichEditor);

      PostInsight postInsight = new PostInsight();
      postInsight.message = MarkDownToHtmlUtil.htmlToMarkdown(mCardMessageRichEditor.getHtml().trim());
      postInsight.options = new ArrayList<>();
      postInsight.options = pollOptionsAdapter.getOptions();

      if (uploadedFileId != -1) {
        ArrayList<Integer> fileResources = new ArrayList<>();
        fileResources.add(uploadedFileId);
        postInsight.fileResourceIds = fileResources;
      }

      if (channelIds.size() > 0) {
        postInsight.channelIds = channelIds.get("Channel");
        postInsight.usersIds = channelIds.get("Individual");
        postInsight.groupIds = channelIds.get("Group");
      }
      postInsight.isPublic = String.valueOf(!mPrivateContentCheckBox.isChecked());
      mPostInsightPresenter.createInsight(postInsight);
      mCardMessageRichEditor.clearFocus();
    } else {
      showMessage(mTitleDescriptionValidationMessage);
      setControlsEnabled(true);
      hideLoading();
    }
  }

  /**
   * Sends a pathway card with cardType pack, carrying the same message, resource, file and
   * audience fields as a text post; showPostedCard later links the created card to the pathway.
   */
  private void submitPackPost() {
    if (mCardMessageRichEditor != null && mCardMessageRichEditor.getHtml() != null
        && !mCardMessageRichEditor.getHtml()
        .trim()
        .isEmpty()) {
      setControlsEnabled(false);

      PostInsight postInsight = new PostInsight();
      postInsight.message = MarkDownToHtmlUtil.htmlToMarkdown(mCardMessageRichEditor.getHtml().trim());
      SystemUtil.hideKeyboard(context, mCardMessageRichEditor);
      mCardMessageRichEditor.clearFocus();

      postInsight.cardType = "pack";
      if (linkPreviewResource != null && linkPreviewResource.id > 0) {
        postInsight.resourceId = String.valueOf(linkPreviewResource.id);
      }

      if (uploadedFileId != -1) {
        ArrayList<Integer> fileResources = new ArrayList<>();
        fileResources.add(uploadedFileId);
        postInsight.fileResourceIds = fileResources;
      }

      if (channelIds.size() > 0) {
        postInsight.channelIds = channelIds.get("Channel");
        postInsight.usersIds = channelIds.get("Individual");
        postInsight.groupIds = channelIds.get("Group");
      }
      postInsight.isPublic = String.valueOf(!mPrivateContentCheckBox.isChecked());
      mPostInsightPresenter.createInsight(postInsight);
      mCardMessageRichEditor.clearFocus();
    } else {
      showMessage(mTitleDescriptionValidationMessage);
      setControlsEnabled(true);
      hideLoading();
    }
  }

  /**
   * Reads an EdPostInsightNotification from the postInsightFromOutSide extra. Only ACTION_SEND
   * with a non-null type is handled: text/plain goes to handlePlainText and any image/ type goes
   * to handleReceivedImage. Other intents are ignored and errors are logged.
   */
  void handleReceivedData(Intent intent) {
    if (intent == null) {
      return;
    }

    EdPostInsightNotification notification = null;
    try {
      Bundle bundle = intent.getExtras();
      if (bundle != null) {
        Serializable serializable = bundle.getSerializable("postInsightFromOutSide");
        if (serializable instanceof EdPostInsightNotification) {
          notification = (EdPostInsightNotification) serializable;
        }
      }
      if (notification != null) {
        String action = notification.action;
        String type = notification.type;
        if (Intent.ACTION_SEND.equals(action) && type != null) {
          if (type.equals("text/plain")) {
            handlePlainText(notification);
          } else if (type.startsWith("image/")) {
            handleReceivedImage(notification);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in handleReceivedData ==>> " + e.getMessage());
      }
    }
  }

  /**
   * The subject only decides whether the message is applied; it is never written into the editor.
   * When either field has non-blank text, the message is set as the editor HTML.
   */
  void handlePlainText(EdPostInsightNotification notification) {
    if (notification != null) {
      try {
        String message = notification.message;
        String subject = notification.title;
        if (message != null && !message.trim()
            .isEmpty() && subject != null && !subject.trim()
            .isEmpty()) {
          if (mCardMessageRichEditor != null) {
            mCardMessageRichEditor.setHtml(message);
          }
        } else if ((message != null && !message.trim()
            .isEmpty()) || (subject != null && !subject.trim()
            .isEmpty())) {
          if (mCardMessageRichEditor != null) {
            mCardMessageRichEditor.setHtml(message);
          }
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in handlePlainText ==>> " + e.getMessage());
        }
      }
    }
  }

  /**
   * Treats the shared image string as a Uri for the preview and as the attachment path for upload,
   * and marks it as an image attachment. If something fails, the image box is still made visible.
   */
  void handleReceivedImage(EdPostInsightNotification notification) {
    if (notification != null) {
      try {
        String imageUri = notification.imagePath;
        if (imageUri != null) {
          if (mImageAttachment != null) {
            mImageAttachment.setImageURI(Uri.parse(imageUri));
          }
          if (mImageContainer != null) {
            mImageContainer.setVisibility(View.VISIBLE);
          }
          hasPendingAttachment = true;
          isImageAttachment = true;
          scheduleScrollToBottom();
          attachmentPath = imageUri;
        }
      } catch (Exception e) {
        if (EdDataConstant.enableLog) {
          Timber.e("Exception caught in handleReceivedImage ==>> " + e.getMessage());
        }
        if (mImageContainer != null) {
          mImageContainer.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  /**
   * Called when the EventBus delivers a {@link PhotoGalleryUpdateEvent} on the main thread.
   */
  public void onEventMainThread(PhotoGalleryUpdateEvent photoGalleryUpdateEvent) {
    try {
      int count = photoGalleryUpdateEvent.count;
      // The delivered images only raise the running gallery count through showImages.
      showImages(photoGalleryUpdateEvent.images);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception Caught while updating channels count in UI ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Shows the no-internet snackbar on the coordinator, styled with the organization id.
   */
  private void showSnackBar() {
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
  }

  /**
   * Host contract: it supplies the user, organization and session manager, and takes over
   * navigation for created cards, upload sources, audience picking, the special creation types and
   * cancelling.
   */
  public interface PostInsightListener {
    void onCardCreated(Card card);

    void onSourceSelected(String source, boolean isPathway);

    /**
     * Receives the live audience maps and the key of the button that was tapped; the host is
     * expected to return its selection through onActivityResult extras.
     */
    void onPostToSelected(HashMap<String, ArrayList<Integer>> channelIds, HashMap<String,
        ArrayList<String>> channelNames, String type);

    /**
     * Called with false when posting starts and with true when it ends or fails, alongside the
     * fragment's own controls.
     */
    void setPostingEnabled(boolean enabled);

    User getUser();

    Organization getOrganization();

    SessionManagerService getSessionManager();

    void onLiveStreamRequested();

    void onVideoRolePlayRequested();

    void onAmaRequested();

    void onPodcastRequested();

    void onCancelPosting();
  }
}
