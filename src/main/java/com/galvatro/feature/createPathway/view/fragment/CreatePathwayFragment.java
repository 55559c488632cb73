/*
 * Drives the screen that builds or edits a pathway: an ordered list of smart cards with a title,
 * description, optional cover image, badge, audience and card settings, handed to a background
 * service when submitted. The host activity must implement CreatePathwayFragmentListener, because
 * onCreate pulls the request type, card id, user, organization and session manager from it.
 * onActivityCreated then injects the presenter, builds the views and seeds the Channel, Group and
 * Individual selection maps. Publishing runs as a chain: title and organization checks, then any
 * Filestack uploads reported back through uploadReceiver, then an optional custom badge creation
 * answered by addUserBadges, and finally submitPathway, which starts CardActionService and closes
 * the activity. The card list changes through EventBus events, drag reordering and the remove
 * bottom sheet, and reorders and removals are recorded for the request.
 */
package com.galvatro.feature.createPathway.view.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetDialog;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SnapHelper;
import android.support.v7.widget.helper.ItemTouchHelper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.Switch;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.BucketInfoModel;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardBadgingAttributes;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createPathway.di.components.CreatePathwayComponents;
import com.galvatro.feature.createPathway.helper.CustomLayoutManager;
import com.galvatro.feature.createPathway.helper.OnStartDragListener;
import com.galvatro.feature.createPathway.helper.SimpleItemTouchHelperCallback;
import com.galvatro.feature.createPathway.presenter.CreatePathwayPresenter;
import com.galvatro.feature.createPathway.view.CreatePathwayView;
import com.galvatro.feature.createPathway.view.adapter.BadgeListAdapter;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.detailedPathway.view.adapter.PathwaySmartBiteListAdapter;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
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
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Besides the presenter's view contract, implements OnStartDragListener so the smart card adapter
 * can hand a row to the ItemTouchHelper for manual reordering.
 */
@Instrumented
public class CreatePathwayFragment extends LoadDataFragment implements OnStartDragListener, CreatePathwayView {

    /**
     * Matched against the request code in onActivityResult; on a match the returned extras carry a
     * CardCreationSetting under create_card_settings.
     */
    private static final int CARD_SETTINGS_REQUEST_CODE = 115;
    /**
     * Compared with the result code, not the request code, in onActivityResult; on a match the
     * extras carry the audience selection maps.
     */
    private static final int POST_TO_RESULT_CODE = 101;

    /**
     * Passed to CustomLayoutManager in the badge dialog, together with the screen width in pixels.
     */
    @BindDimen(R.dimen.dimen_88dp)
    int mSpaceEightyEightMargin;
    @BindView(R.id.card_creation_setting_iv)
    AppCompatImageView mCardSettingIcon;
    @BindView(R.id.card_creation_cancel_tv)
    AppCompatTextView mCardCancelTv;
    @BindView(R.id.card_create_top_header_container)
    ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.card_create_screen_title)
    AppCompatTextView mCreatePathwayTextView;
    @BindView(R.id.done_button)
    AppCompatButton mPostPathwayButton;
    @BindView(R.id.draft_button)
    AppCompatButton mDraftPathwayButton;
    @BindView(R.id.badge_image)
    AppCompatImageView mBadgeImageView;
    @BindView(R.id.selected_image_view)
    AppCompatImageView mPathwayImageView;
    @BindView(R.id.card_create_post_to_channel_btn)
    AppCompatButton mChannelButton;
    @BindView(R.id.card_create_post_to_group_btn)
    AppCompatButton mGroupButton;
    @BindView(R.id.card_create_post_to_individual_btn)
    AppCompatButton mIndividualButton;
    @BindView(R.id.cover_text_view)
    AppCompatTextView mAddCoverImageTextView;
    @BindView(R.id.badge_title)
    AppCompatTextView mBadgeTitleTextView;
    @BindView(R.id.badge_description)
    AppCompatTextView mBadgeDescriptionTextView;
    @BindView(R.id.selected_smart_card_rv)
    RecyclerView mSmartCardRv;
    @BindView(R.id.smartbite_count_text)
    AppCompatTextView mSmartBiteCountText;
    @BindView(R.id.add_badge_layout)
    ConstraintLayout mAddBadgeContainer;
    @BindView(R.id.add_smart_card_hint_message_view)
    AppCompatTextView mAddSmartCardHintMessgeView;
    @BindView(R.id.add_smart_card_hint_view)
    AppCompatTextView mAddSmartCardHintView;
    @BindString(R.string.podcast_preview_add_title_star_hint)
    String mAddTitleHintText;
    @BindString(R.string.title_star_label)
    String mTitleHintText;
    @BindString(R.string.add_description)
    String mAddDescriptionText;
    @BindString(R.string.add_tags_label)
    String mAddTagsLabel;
    @BindString(R.string.description_label)
    String mDescriptionText;
    @BindString(R.string.pathway_title_mandatory)
    String mPathwayTitleMandatoryMessage;
    @BindString(R.string.pathway_label_publish)
    String mPublishLabel;
    @BindString(R.string.save_draft)
    String mSaveDraftLabel;
    @BindString(R.string.change_image)
    String mChangeImageText;
    @BindString(R.string.podcast_preview_add_cover_image)
    String mAddCoverImageText;
    @BindString(R.string.pathway_badge_title)
    String mPathwayBadgeTitleText;
    @BindString(R.string.select_badge_text)
    String mSelectAddBadgeText;
    @BindString(R.string.add_badge_name_text)
    String mAddBadgeNameText;
    @BindString(R.string.badge_name)
    String mBadgeName;
    @BindString(R.string.pathway_badge_description)
    String mBadgeDescriptionText;
    @BindString(R.string.done)
    String mDoneText;
    @BindString(R.string.go_back)
    String mGoBackText;
    @BindString(R.string.discard_label)
    String mDiscardText;
    @BindString(R.string.cancel)
    String mCancelText;
    @BindString(R.string.pathway_draft_title)
    String mDraftTitleText;
    @BindString(R.string.pathway_draft_message)
    String mDraftMessageText;
    @BindString(R.string.pathway_draft_share_error_msg)
    String mPathwayDraftShareErrorMessage;
    @BindString(R.string.remove)
    String mRemoveLabel;
    @BindString(R.string.maximum_image_size_crossed_message)
    String mMaxSizeCrossedMessage;
    @BindString(R.string.ok)
    String mOkLabel;
    @BindString(R.string.edit_pathway_screen_title)
    String mEditPathwayLabel;
    @BindString(R.string.create_pathway_label)
    String mCreatePathwayLabel;
    @BindString(R.string.badge_name_mandatory_label)
    String mBadgeNameMandatoryLabel;
    @BindString(R.string.pathway_add_smartcards)
    String mAddSmartCardLabel;
    @BindString(R.string.pathway_smart_card_hint_message)
    String mAddSmartCardHintMessgeLabel;
    @BindString(R.string.onboarding_api_failure_msg)
    String mSomethingWentWrong;
    @BindString(R.string.badge_title_length_err_message)
    String mBadgeTitleLengthErrorMessage;
    @BindString(R.string.screen_label_channel)
    String mChannelText;
    @BindString(R.string.screen_label_smartbites)
    String mSmartCardsText;
    @BindString(R.string.assign_my_group_list_title)
    String mGroupText;
    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualText;
    @BindString(R.string.fields_are_required)
    String mValidationMsg;
    @BindString(R.string.automatically_label)
    String mAutomaticallyLabel;
    @BindString(R.string.duration_text)
    String mDurationLabel;
    @BindDrawable(R.drawable.ic_podcast_add)
    Drawable mIcAddImage;
    @BindColor(R.color.transparent_color)
    int mTransparentColor;
    @BindDrawable(R.drawable.ic_gallery)
    Drawable mIcGallery;
    /**
     * Set as the cover label background by setCoverImage; in create mode cancelSelectedImage swaps
     * it back to mTransparentColor.
     */
    @BindDrawable(R.drawable.organization_background)
    Drawable mTransparentBlackBackround;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    Drawable mSettingDrawable;
    @BindDrawable(R.drawable.ic_pathway_placeholder)
    Drawable mIcPathwayPlaceHolder;
    @BindDrawable(R.drawable.ic_sample_add_badge)
    Drawable mSampleBadgeImageIcon;
    /**
     * Text color of the badge dialog's Done label while it is disabled; when enabled the label
     * takes the organization's stored primary color.
     */
    @BindColor(R.color.podcast_post_inactive_button_color)
    int mDoneInactiveColor;
    @BindString(R.string.exception_message_no_connection)
    String mShowNoInternetMessage;
    @BindView(R.id.add_title_text_input_layout)
    TextInputLayout mAddTitleTextInputLayoutView;
    @BindView(R.id.add_title_view)
    AutoCompleteTextView mAddTitleEditTextView;
    @BindView(R.id.add_description_text_input_layout)
    TextInputLayout mAddDescriptionTextInputLayout;
    @BindView(R.id.add_decription_view)
    AutoCompleteTextView mAddDescriptionEditTextView;
    @BindView(R.id.cancel_selected_image)
    AppCompatImageView mCancelSelectedImageView;
    @BindView(R.id.empty_smartcard_view)
    LinearLayout mEmptySmartCardView;
    @BindView(R.id.post_draft_container)
    ConstraintLayout mPostDraftContainer;
    @BindView(R.id.remove_badge_view)
    AppCompatTextView mRemoveBadgeView;
    /**
     * Kept in a field so onBadgeConfirm and onBadgeCancel can dismiss it, since their listeners
     * are set before the dialog exists; each showBadgeDialog call replaces it.
     */
    AlertDialog badgeDialog;

    /**
     * Injected in onActivityCreated and null before that, so most uses check it before calling.
     */
    @Inject
    CreatePathwayPresenter mCreatePathwayPresenter;
    /**
     * Registered in onStart with priority 10 and unregistered in onDestroyView; it delivers
     * PathwayCardEvent and CardActionDataEvent to the two onEventMainThread handlers.
     */
    @Inject
    EventBus mEventBus;

    /**
     * The hosting activity, captured in onCreate; finishScreen and showBadgeDialog cast it to
     * Activity.
     */
    private Context context;
    private User currentUser;
    private Organization organization;
    /**
     * Compared ignoring case with edit_pathway_request, which turns on edit mode, and
     * add_to_pathway_screen_type, which starts with one fetched card; any other value opens an
     * empty create screen.
     */
    private String requestType;
    /**
     * Null when the activity does not implement the interface; the listener-driven clicks then do
     * nothing, and user, organization and request data stay unset.
     */
    private CreatePathwayFragment.CreatePathwayFragmentListener listener;
    private SessionManagerService sessionManager;
    /**
     * Id supplied by the host: the pathway to load in edit mode, or the single card to preload in
     * add-to-pathway mode.
     */
    private String cardId;
    /**
     * Keyed by Channel, Group and Individual, and holds display names parallel to the ids in
     * selectedIds; onActivityResult replaces both maps whole with the audience screen's result.
     */
    private HashMap<String, ArrayList<String>> selectedNames;
    private HashMap<String, ArrayList<Integer>> selectedIds;
    /**
     * Path handed to uploadSelectedImage; it is set from a picked cover image, or from
     * cardSettings.mProviderUrl when a provider image is queued.
     */
    private String imagePath;
    /**
     * Derived in setupViews, which runs before setupActionBar so the header title reads the right
     * value.
     */
    private boolean isEditMode;
    private PathwaySmartBiteListAdapter smartBiteAdapter;
    /**
     * Pathway delivered by the presenter through addCard in edit mode; it is the source of
     * existing sub cards, badge, audience, state and filestack when no new cover is picked.
     */
    private Card editedCard;
    /**
     * Null until the settings screen returns or prepareCardSettings fills it from editedCard;
     * while null, validation and submission fall back to editedCard or organization defaults.
     */
    private CardCreationSetting cardSettings;
    private Unbinder unbinder;
    /**
     * Labels of the missing mandatory fields joined with a slash, rebuilt by each validateInputs
     * run that has rules and formatted into the validation dialog message; the count next to it is
     * kept alongside.
     */
    private String validationErrors;
    private int validationErrorCount;
    /**
     * Passed to the validation dialog; whenever the dialog shows, it is true only if the
     * description is the one missing field, because a missing tag or duration sets it back to
     * false.
     */
    private boolean isDescriptionMissing;
    private boolean isTitleSet;
    /**
     * Set by the draft button before it reuses the publish path, then copied into the request
     * event; cleared when validation fails or when setPublishEnabled(true) runs.
     */
    private boolean isDraftRequest;
    /**
     * True while a picked cover image is waiting to upload; the receiver clears it on the first
     * completion, which sends a second completion to the provider image branch.
     */
    private boolean hasPendingImageUpload;
    /**
     * Result of the cover upload, together with selection; submitPathway turns the pair into the
     * request's Filestack entry.
     */
    private FileLink fileLink;
    private Selection selection;
    /**
     * Badge currently chosen, set by snapping in the dialog, by defaulting to the first badge, or
     * from the edited pathway; after a custom badge is created its id is replaced by the server's
     * id.
     */
    private UserBadges selectedBadge;
    /**
     * True only after a picked cover passed the size check; it decides whether submitPathway sends
     * the new upload or the edited card's existing filestack.
     */
    private boolean hasNewCoverImage;
    private Card draftCard;
    /**
     * Whether a badge goes into the request; a selectedBadge can exist while this is false after
     * the badge is removed.
     */
    private boolean hasBadge;
    /**
     * Id of the badge the edited pathway already had, or 0 when it had none; createBadgeIfNeeded
     * reuses that badge while the selection still matches it.
     */
    private int badgeId;

    /**
     * Ids of cards removed through the bottom sheet, sent as removedCardIdList in the request
     * event; removals that arrive by EventBus are not added here.
     */
    private List<String> removedCardIds;
    /**
     * Listens for upload broadcasts. One publish can need two uploads in sequence, first the
     * picked cover and then a provider image from the settings, and each completion moves the
     * chain one step forward. Any other status reports an error and restores the buttons.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, @NonNull Intent intent) {
            // A missing status also falls to the error branch; a completion with no pending cover
            // and no queued provider image is ignored.
            if ("complete".equalsIgnoreCase(intent.getStringExtra("status"))) {
                // First completion of a two-step run: the cover result is kept, then the queued
                // provider image is uploaded if there is one, else the chain moves on to the badge
                // step.
                if (hasPendingImageUpload) {
                    selection = intent.getParcelableExtra("selection");
                    fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    hasPendingImageUpload = false;
                    if (cardSettings != null && cardSettings.mIsProviderImageReadyForUpload) {
                        // imagePath now points at the provider image, so the next
                        // uploadSelectedImage call uploads that instead of the cover.
                        imagePath = cardSettings.mProviderUrl;
                        uploadSelectedImage();
                    } else {
                        createBadgeIfNeeded();
                    }
                } else if (cardSettings != null && cardSettings.mIsProviderImageReadyForUpload) {
                    FileLink finalFileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    if (cardSettings != null && finalFileLink != null) {
                        // The CDN address is built from the returned handle; without a link the
                        // old provider URL and the ready flag stay as they were, yet the chain
                        // still continues.
                        cardSettings.mProviderUrl = "https://cdn.filestackcontent.com/" + finalFileLink.getHandle();
                        cardSettings.mIsProviderImageReadyForUpload = false;
                    }
                    createBadgeIfNeeded();
                }
            } else {
                showMessage(mSomethingWentWrong);
                hideLoading();
                updateSmartBiteVisibility();
                setPublishEnabled(true);
            }
        }
    };
    /**
     * Created in setupSmartBiteList; onStartDrag passes rows to it.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Turns true on the first drag and never resets; it is copied into
     * isNeedToCallCustomOrderCardApi on the request event.
     */
    private boolean needsCustomOrder;

    /**
     * An instance method, so the caller needs an existing fragment to get a new one; no arguments
     * are set, since setup data comes from the host listener.
     */
    public CreatePathwayFragment createInstance() {
        return new CreatePathwayFragment();
    }

    /**
     * Reads all launch data from the host activity rather than from fragment arguments; if the
     * host is not a CreatePathwayFragmentListener, user and organization stay null and
     * organization id 0 is used.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof CreatePathwayFragmentListener) {
            listener = (CreatePathwayFragmentListener) context;
        }
        if (listener != null) {
            requestType = listener.getRequestType();
            cardId = listener.getCardId();
            sessionManager = listener.getSessionManager();
            currentUser = listener.getUser();
            organization = listener.getOrganization();
        }
        setOrganizationId((currentUser != null ? currentUser.organizationId : 0));
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_pathway_fragment, container, false);
        // Fills every @Bind field from the inflated view; the unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Registered through LocalBroadcastManager, so only in-process broadcasts with the Filestack
     * upload action reach uploadReceiver; it is called at the start of each upload.
     */
    private void registerUploadReceiver() {
        IntentFilter intentFilter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, intentFilter);
    }

    /**
     * Called from submitPathway and onDestroyView; uploadReceiver is assigned when the fragment is
     * constructed, so the null check always passes.
     */
    private void unregisterUploadReceiver() {
        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * The order matters: injection first because setupViews calls the presenter, setupViews before
     * setupActionBar because it sets isEditMode, and setupViews before initSelectionMaps because
     * it creates the maps.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        setupViews();
        setupActionBar();
        initSelectionMaps();
    }

    /**
     * Themes the header from the organization's stored colors: the settings icon and the two
     * header texts get a contrasting color, and the container gets the stored header color.
     */
    private void setupActionBar() {
        mSettingDrawable = DrawableUtil.tintDrawable(mSettingDrawable, ActionBarUtil.getContrastingColor(context, currentUser != null ? currentUser.organizationId : 0));
        ActionBarUtil.applyToolbarColors(context, null, true, null, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mCardCancelTv, mCancelText, currentUser != null ? currentUser.organizationId : 0);
        ActionBarUtil.setTextWithContrast(context, mCreatePathwayTextView, isEditMode ? mEditPathwayLabel : mCreatePathwayLabel, currentUser != null ? currentUser.organizationId : 0);
        if (mSettingDrawable != null) {
            mCardSettingIcon.setImageDrawable(mSettingDrawable);
        }
        mHeaderLayoutContainer.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, currentUser != null ? currentUser.organizationId : 0)));
    }

    /**
     * Applies labels and hints, wires the title and description handlers, builds the card list and
     * empty selection maps, then starts loading: the whole pathway through the presenter in edit
     * mode, or one card through the session manager in add-to-pathway mode.
     */
    private void setupViews() {
        if (organization != null) {
            // The badge row shows only when the organization enables pathway badges; with no
            // organization the layout's own visibility is kept.
            mAddBadgeContainer.setVisibility(organization.isPathwayBadgeOptionEnabled ? View.VISIBLE : View.GONE);
        }
        isEditMode = "edit_pathway_request".equalsIgnoreCase(requestType);
        mPostPathwayButton.setText(mPublishLabel);
        mDraftPathwayButton.setText(mSaveDraftLabel);
        mCardSettingIcon.setVisibility(View.VISIBLE);
        mBadgeTitleTextView.setText(mPathwayBadgeTitleText);
        mAddTitleEditTextView.setHint(mAddTitleHintText);
        mAddDescriptionEditTextView.setHint(mAddDescriptionText);
        mRemoveBadgeView.setText(mRemoveLabel);
        mAddSmartCardHintView.setText(mAddSmartCardLabel);
        mAddSmartCardHintMessgeView.setText(mAddSmartCardHintMessgeLabel);
        // A touch only swaps the inline hint for the floating label; returning false lets the
        // field still take focus and handle the tap.
        mAddTitleEditTextView.setOnTouchListener((view, motionEvent) -> onTitleTouch(view, motionEvent));
        mAddTitleEditTextView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Typing into the title reveals the draft button in create mode; in edit mode
                // updateSmartBiteVisibility shows it only for draft pathways. Clearing the title
                // does not hide it again.
                if (charSequence != null) {
                    if (charSequence.length() > 0) {
                        if (!isEditMode) {
                            mDraftPathwayButton.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        mAddDescriptionEditTextView.setOnTouchListener((view, motionEvent) -> onDescriptionTouch(view, motionEvent));
        mCardCancelTv.setText(mCancelText);
        mChannelButton.setText(mChannelText);
        mGroupButton.setText(mGroupText);
        mIndividualButton.setText(mIndividualText);
        mAddCoverImageTextView.setText(mAddCoverImageText);
        mBadgeDescriptionTextView.setText(mBadgeDescriptionText);

        setupSmartBiteList();
        // Created empty here; initSelectionMaps later puts the three keyed lists in them.
        selectedNames = new HashMap<>();
        selectedIds = new HashMap<>();
        removedCardIds = new ArrayList<>();

        if (mCreatePathwayPresenter != null) {
            // The loaded pathway comes back through addCard, which fills the screen.
            if (isEditMode) {
                mCreatePathwayPresenter.loadPathwayDetail(cardId, true);
            } else if ("add_to_pathway_screen_type".equalsIgnoreCase(requestType)) {
                showLoading();
                fetchCard();
            }
        }
    }

    private boolean onTitleTouch(View v, MotionEvent event) {
        mAddTitleEditTextView.setHint("");
        mAddTitleTextInputLayoutView.setHint(mTitleHintText);
        return false;
    }

    private boolean onDescriptionTouch(View v, MotionEvent event) {
        mAddDescriptionEditTextView.setHint("");
        mAddDescriptionTextInputLayout.setHint(mDescriptionText);
        return false;
    }

    /**
     * Appends the edited pathway's channels, teams and users to the selection maps and relabels
     * the three buttons with counts. It needs all three keys from initSelectionMaps and adds to
     * existing entries without clearing them; adding at index size() is a plain append.
     */
    private void restoreSelections(Card mEdittedCard) {
        if (selectedIds == null || selectedNames == null) {
            return;
        }
        if (mEdittedCard.channels != null && mEdittedCard.channels.size() > 0) {
            for (Channel channel : mEdittedCard.channels) {
                selectedIds.get("Channel").add(selectedIds.get("Channel").size(), channel.id);
                selectedNames.get("Channel").add(selectedNames.get("Channel").size(), channel.label);
            }
        }
        // The label comes from PresentationUtility.pluralize with the fixed key word and the
        // count, unlike the count plus localized label that onActivityResult writes.
        mChannelButton.setText(PresentationUtility.pluralize("Channel", selectedNames.get("Channel").size()));

        if (mEdittedCard.teams != null && mEdittedCard.teams.size() > 0) {
            for (TeamListItem teamListItem : mEdittedCard.teams) {
                selectedIds.get("Group").add(selectedIds.get("Group").size(), teamListItem.id);
                selectedNames.get("Group").add(selectedNames.get("Group").size(), teamListItem.name);
            }
        }
        mGroupButton.setText(PresentationUtility.pluralize("Group", selectedNames.get("Group").size()));

        if (mEdittedCard.usersWithAccess != null && mEdittedCard.usersWithAccess.size() > 0) {
            for (User users : mEdittedCard.usersWithAccess) {
                selectedIds.get("Individual").add(selectedIds.get("Individual").size(), users.id);
                selectedNames.get("Individual").add(selectedNames.get("Individual").size(), users.name);
            }
        }
        mIndividualButton.setText(PresentationUtility.pluralize("Individual", selectedNames.get("Individual").size()));
    }

    /**
     * Loads cardId through the session manager and appends it as the first smart card; on error
     * the message from the throwable is shown. Without a session manager no request is made.
     */
    private void fetchCard() {
        if (sessionManager != null) {
            SingleSubscriber<Card> subscriber = new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    hideLoading();
                    if (card != null) {
                        addCardToSmartBites(card);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    hideLoading();
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the getCard " + error.getMessage());
                    }
                    showError(error.getMessage());
                }
            };
            sessionManager.getCard(subscriber, cardId);
        }
    }

    /**
     * Fills the screen from editedCard: settings seed, stored cover, sub cards, title and
     * description, badge and audience. prepareCardSettings runs first because validation treats a
     * non-null cardSettings as the source of tags and duration.
     */
    private void populateFromCard() {
        if (editedCard != null) {
            prepareCardSettings();
            // Null shows the pathway's stored image in edit mode and clears both upload flags.
            setCoverImage(null);
            if (editedCard.packData != null) {
                smartBiteAdapter.addCards(editedCard.packData);
            }
            updateSmartBiteVisibility();
            if (mAddTitleEditTextView != null) {
                if (editedCard.title != null && !editedCard.title.isEmpty() && mAddTitleTextInputLayoutView != null) {
                    isTitleSet = true;
                    mAddTitleEditTextView.setText(editedCard.title);
                    mAddTitleTextInputLayoutView.setHint(mTitleHintText);
                }
            }
            if (mAddDescriptionEditTextView != null) {
                // With no title set, the message goes into the title field instead of the
                // description; for example, title null and message "Intro" opens with "Intro" as
                // the title and an empty description.
                if (editedCard.message != null && mAddDescriptionTextInputLayout != null) {
                    if (isTitleSet) {
                        mAddDescriptionEditTextView.setText(editedCard.message);
                        mAddDescriptionTextInputLayout.setHint(mDescriptionText);
                    } else if (mAddTitleTextInputLayoutView != null && mAddTitleEditTextView != null && mTitleHintText != null) {
                        mAddTitleEditTextView.setText(editedCard.message);
                        mAddTitleTextInputLayoutView.setHint(mTitleHintText);
                    }
                }
            }


            // An existing badge: its badgeId becomes selectedBadge.id and is stored in badgeId, so
            // an unchanged badge is reused rather than created again. The remove option stays
            // hidden for a badge already on the pathway.
            if (editedCard.badging != null && editedCard.badging.title != null) {
                // selectedBadge is the same object as editedCard.badging, so later changes to it,
                // such as the quiz flag, also change the edited card's badging.
                selectedBadge = editedCard.badging;
                selectedBadge.id = editedCard.badging.badgeId;
                badgeId = selectedBadge.id;
                ImageUtil.getInstance().loadImage(context, PresentationUtility.replaceHttpWithHttps(selectedBadge.imageUrl), mBadgeImageView, false);
                mBadgeTitleTextView.setText(selectedBadge.title);
                mRemoveBadgeView.setVisibility(View.GONE);
                hasBadge = true;
            }
            restoreSelections(editedCard);
        }
    }

    /**
     * Wraps one card in a list because the adapter's addCards takes a list, then refreshes the
     * visibility of the list and the post controls.
     */
    private void addCardToSmartBites(Card mCard) {
        if (mCard != null && smartBiteAdapter != null) {
            List<Card> cardList = new ArrayList<>();
            cardList.add(mCard);
            smartBiteAdapter.addCards(cardList);
            updateSmartBiteVisibility();
        }
    }

    /**
     * Loads the badge choices: from the organization's custom badge bucket when both config values
     * are present, else the stock CardBadge set for the user. The presenter replies through
     * addBadge or showUserBadges, and both open the dialog.
     */
    @OnClick(R.id.add_badge_layout)
    protected void clickAddBadgeLayout() {
        if (mCreatePathwayPresenter != null && currentUser != null && organization != null) {
            String bucketName = PresentationUtility.getConfigValue(organization.configs, "custom_badges_bucket_name");
            String region = PresentationUtility.getConfigValue(organization.configs, "custom_badges_region");
            if (isCustomBadgeConfigured() && bucketName != null && region != null) {
                BucketInfoModel bucketInfoModel = new BucketInfoModel();
                bucketInfoModel.bucketName = bucketName;
                bucketInfoModel.bucketRegion = region;
                mCreatePathwayPresenter.getCustomPathwayBadges(bucketInfoModel);
            } else {
                mCreatePathwayPresenter.loadPathwayBadge(currentUser.uid, "CardBadge", true);
            }
        }
    }

    /**
     * True only when both the bucket name and the region config have text; createBadgeIfNeeded
     * uses the same test to decide whether a chosen badge must first be created on the server.
     */
    private boolean isCustomBadgeConfigured() {
        return (organization != null && PresentationUtility.hasText(PresentationUtility.getConfigValue(organization.configs, "custom_badges_bucket_name"))
                && PresentationUtility.hasText(PresentationUtility.getConfigValue(organization.configs, "custom_badges_region")));
    }

    @OnClick(R.id.selected_image_view)
    protected void clickAddPathwayImage() {
        if (listener != null) {
            listener.onAddPathwayImage();
        }
    }

    /**
     * Each audience button passes both maps and its type key to the host; results carrying
     * POST_TO_RESULT_CODE are read back in onActivityResult.
     */
    @OnClick(R.id.card_create_post_to_channel_btn)
    public void postToChannelClick(View mView) {
        if (listener != null) {
            listener.onPostToScreen(selectedIds, selectedNames, "Channel");
        }
    }

    @OnClick(R.id.card_create_post_to_group_btn)
    public void postToGroupClick(View mView) {
        if (listener != null) {
            listener.onPostToScreen(selectedIds, selectedNames, "Group");
        }
    }

    @OnClick(R.id.card_create_post_to_individual_btn)
    public void postToIndividualClick(View mView) {
        if (listener != null) {
            listener.onPostToScreen(selectedIds, selectedNames, "Individual");

        }
    }

    /**
     * Gives the host the ids of the cards already listed; new cards come back later as
     * PathwayCardEvent.
     */
    @OnClick(R.id.add_smart_card_hint_view)
    protected void addSmartBiteClick() {
        if (listener != null && smartBiteAdapter != null) {
            listener.onSmartBitesSelected(extractCardIds(smartBiteAdapter.getCards()));
        }
    }

    /**
     * Entry to the publish chain, also used for drafts. Checks run in order: title, then the
     * organization's mandatory description, tags and duration. Only then are the buttons disabled
     * and the first pending step started: the cover upload, else a provider image upload, else the
     * badge step.
     */
    @OnClick(R.id.done_button)
    protected void postPathwayToServerClick() {
        if (!hasTitle()) {
            mAddTitleEditTextView.setError(mPathwayTitleMandatoryMessage);
            mAddTitleEditTextView.requestFocus();
            // A missing title keeps the buttons enabled, which through setPublishEnabled also
            // drops a draft request.
            setPublishEnabled(true);
        } else {
            if (validateInputs()) {
                // The dialog's action opens the card settings; with tags and duration both
                // missing, the message is formatted with mAddTagsLabel + "/" + mDurationLabel.
                DialogBuilderUtil.showValidationAlertDialog(context, (currentUser != null ? currentUser.organizationId : 0), String.format(mValidationMsg, validationErrors), () -> openCardSettings(), isDescriptionMissing, false);
                // The draft flag is cleared directly here, because the buttons were never disabled
                // on this path.
                isDraftRequest = false;
            } else {
                // The buttons stay disabled from here until a failure calls
                // setPublishEnabled(true) or the activity finishes.
                setPublishEnabled(false);
                // The cover upload goes first; its completion in uploadReceiver starts the
                // provider image upload if one is queued.
                if (hasPendingImageUpload) {
                    showLoading();
                    uploadSelectedImage();
                } else {
                    if (cardSettings != null && cardSettings.mIsProviderImageReadyForUpload) {
                        imagePath = cardSettings.mProviderUrl;
                        showLoading();
                        uploadSelectedImage();
                    } else {
                        createBadgeIfNeeded();
                    }

                }

            }
        }
        // Runs on every path and re-shows the post and draft controls according to the current
        // list.
        updateSmartBiteVisibility();
    }

    /**
     * Same navigation as the header settings icon, with the edited card and the current settings.
     */
    private void openCardSettings() {
        CardNavigator.openCardCreationSettings(context, "pack", editedCard, isEditMode, cardSettings, null);
    }

    /**
     * A draft cannot carry an audience: if any of the three id lists has an entry, only an info
     * dialog appears. Otherwise the draft flag is set and the normal publish path runs, so drafts
     * pass the same title and mandatory field checks.
     */
    @OnClick(R.id.draft_button)
    protected void draftPathwayPathwayClick() {
        if (selectedIds != null && selectedIds.size() > 0
                && (selectedIds.get("Channel").size() > 0 || selectedIds.get("Group").size() > 0 || selectedIds.get("Individual").size() > 0)) {
            DialogBuilderUtil.createAlertDialog(context, null, mPathwayDraftShareErrorMessage,
                    mOkLabel, null, (dialog, which) -> dialog.dismiss(), (dialog, which) -> dialog.dismiss(), true, currentUser != null ? currentUser.organizationId : 0);
        } else {
            isDraftRequest = true;
            postPathwayToServerClick();
        }

    }

    /**
     * Leaves at once only when there is nothing to lose: no listed cards and an empty title. Any
     * card or title text opens the three-option discard dialog; a description or cover alone does
     * not count.
     */
    @OnClick(R.id.card_creation_cancel_tv)
    public void cancelPathwayClick() {
        if (smartBiteAdapter == null || ((smartBiteAdapter.getCards() == null || smartBiteAdapter.getCards().size() <= 0) && !hasTitle())) {
            finishScreen();
        } else {
            showDiscardDialog();
        }
    }

    /**
     * Unlike finishActivity, this plays the stay-still and slide-out transition pair.
     */
    private void finishScreen() {
        if (context != null) {
            ((Activity) context).finish();
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        }
    }

    /**
     * Resets the badge row to the sample image and placeholder texts and clears hasBadge, so
     * submitPathway sends no badge attributes. selectedBadge is kept, so confirming the dialog
     * again without scrolling reuses it.
     */
    @OnClick(R.id.remove_badge_view)
    protected void removeBadgeClick() {
        mBadgeTitleTextView.setText(mAddBadgeNameText);
        mBadgeDescriptionTextView.setText(mBadgeDescriptionText);
        mBadgeImageView.setImageDrawable(mSampleBadgeImageIcon);
        mRemoveBadgeView.setVisibility(View.GONE);
        hasBadge = false;
    }

    /**
     * With at least one card it shows the list, the count and the post controls, and shows the
     * draft button in create mode or, in edit mode, only for a pathway in draft state. With none,
     * the list and the post container hide; the draft button keeps its own visibility inside the
     * hidden container.
     */
    private void updateSmartBiteVisibility() {
        if (smartBiteAdapter != null && smartBiteAdapter.getCards().size() > 0) {
            mPostDraftContainer.setVisibility(View.VISIBLE);
            mPostPathwayButton.setVisibility(View.VISIBLE);
            if (isEditMode) {
                if (editedCard != null
                        && "draft".equalsIgnoreCase(editedCard.state)) {
                    mDraftPathwayButton.setVisibility(View.VISIBLE);
                }
            } else {
                mDraftPathwayButton.setVisibility(View.VISIBLE);
            }

            mSmartCardRv.setVisibility(View.VISIBLE);
            mEmptySmartCardView.setVisibility(View.GONE);
            mSmartBiteCountText.setVisibility(View.VISIBLE);
            // For example, three cards read "3 " followed by the smart cards label.
            mSmartBiteCountText.setText(smartBiteAdapter.getCards().size() + " " + mSmartCardsText);
        } else {
            mSmartCardRv.setVisibility(View.GONE);
            mPostDraftContainer.setVisibility(View.GONE);
            mEmptySmartCardView.setVisibility(View.VISIBLE);
            mSmartBiteCountText.setVisibility(View.GONE);
            mPostPathwayButton.setVisibility(View.GONE);
        }
    }

    private void setPublishEnabled(boolean enable) {
        // Buttons come back only when no request went out, so a draft choice ends there too.
        if (enable) {
            isDraftRequest = false;
        }
        if (mPostPathwayButton != null) {
            mPostPathwayButton.setEnabled(enable);
            mDraftPathwayButton.setEnabled(enable);
        }
    }

    /**
     * Starts one Filestack upload of the file at imagePath. The receiver is registered before the
     * service starts, so a completion broadcast has somewhere to go, and the client is initialized
     * from FilestackUtil's config first. Offline, it restores the controls and shows the no
     * connection message; exceptions are only logged.
     */
    private void uploadSelectedImage() {
        try {
            if (SystemUtil.isInternetAvailable(context)) {
                registerUploadReceiver();
                File file = new File(imagePath);
                ArrayList<Selection> selectionList = new ArrayList<>();
                Selection uploadSelection = createSelection(file);
                // If no Selection can be built, the list stays empty and startUpload reports the
                // failure and restores the buttons.
                if (uploadSelection != null) {
                    selectionList.add(uploadSelection);
                }
                Util.initializeClient(FilestackUtil.getConfig(context), null);
                startUpload(selectionList);
            } else {
                updateSmartBiteVisibility();
                setPublishEnabled(true);
                hideLoading();
                showNoInternet();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside Exception file browser selections : " + e.getMessage());
            }
        }

    }

    /**
     * Only emptiness is checked, so a title of spaces counts as present.
     */
    private boolean hasTitle() {
        return mAddTitleEditTextView != null && !mAddTitleEditTextView.getText().toString().isEmpty();
    }

    /**
     * Last step before submission. With custom badges configured and a badge chosen, a badge whose
     * id still equals the stored badgeId is reused; any other choice is posted as a new CardBadge,
     * and the presenter's addUserBadges reply continues with the new id. For example, keep badge
     * 42 on a pathway with badgeId 42 and it submits at once; snap to badge 57 and a new badge is
     * posted first.
     */
    private void createBadgeIfNeeded() {
        if (isCustomBadgeConfigured() && hasBadge && selectedBadge != null && mCreatePathwayPresenter != null) {
            if (badgeId > 0 && badgeId == selectedBadge.id) {
                submitPathway();
            } else {
                UserBadges userBadges = new UserBadges();
                userBadges.type = "CardBadge";
                userBadges.imageUrl = PresentationUtility.replaceHttpWithHttps(selectedBadge.imageUrl);
                mCreatePathwayPresenter.postCustomPathwayBadge(userBadges);
            }
        } else {
            submitPathway();
        }
    }

    /**
     * In edit mode only, copies the loaded pathway's level, duration, tags, permitted users and
     * teams, provider, privacy and language into cardSettings, creating it if needed, so
     * submission and the settings screen start from the saved values. Duration is 0 when there is
     * no duration metadata.
     */
    private void prepareCardSettings() {
        if (isEditMode && editedCard != null) {
            if (cardSettings == null) {
                cardSettings = new CardCreationSetting();
            }
            cardSettings.mCardLevel = PresentationUtility.buildCardLevel(editedCard);
            cardSettings.mDuration = editedCard.eclDurationMetadata != null ? editedCard.eclDurationMetadata.calculatedDuration : 0;
            cardSettings.mTags = PresentationUtility.getCardTagNames(editedCard);
            cardSettings.usersPermitted = PresentationUtility.getCardUserIds(editedCard);
            cardSettings.teamsPermitted = PresentationUtility.getCardTeamIds(editedCard);
            cardSettings.mProviderUrl = editedCard.providerImage;
            cardSettings.mProviderName = editedCard.provider;
            cardSettings.mIsPrivateContent = !editedCard.isPublic ;
            cardSettings.mLanguageListItemsEntity = PresentationUtility.findLanguageItem(context, editedCard);


        }
    }

    /**
     * Builds the PostInsight request and hands it to the service. The cover comes from the new
     * upload when there was one, else from the edited card's filestack; the badge title is read
     * from the header label. Privacy and metadata come from cardSettings; without settings the
     * pathway is public unless the user can share and the organization makes cards private by
     * default.
     */
    private void submitPathway() {
        // Uploads are finished here; unregistering keeps later upload broadcasts from entering the
        // chain again.
        unregisterUploadReceiver();
        hideLoading();
        if (mCreatePathwayPresenter != null) {
            PostInsight smartBite = new PostInsight();
            smartBite.cardType = "pack";
            smartBite.title = mAddTitleEditTextView != null ? mAddTitleEditTextView.getText().toString() : null;
            smartBite.message = mAddDescriptionEditTextView.getText().toString();
            if (hasNewCoverImage) {
                List<Filestack> filestack = new ArrayList<>();
                Filestack filestackItem = PresentationUtility.createFilestack(fileLink, selection);
                if (filestackItem != null) {
                    filestack.add(filestackItem);
                    smartBite.filestack = filestack;
                }
            } else if (editedCard != null) {
                smartBite.filestack = editedCard.filestack;
            }
            // The three lists are sent as they stand, so a list left empty is sent empty rather
            // than omitted.
            if (selectedIds != null && selectedIds.size() > 0) {
                smartBite.channelIds = selectedIds.get("Channel");
                smartBite.usersIds = selectedIds.get("Individual");
                smartBite.groupIds = selectedIds.get("Group");
            }

            if (hasBadge && selectedBadge != null && mBadgeTitleTextView != null) {
                CardBadgingAttributes cardBadgeMetadata = new CardBadgingAttributes();
                cardBadgeMetadata.title = mBadgeTitleTextView.getText().toString();
                cardBadgeMetadata.badgeId = selectedBadge.id;
                cardBadgeMetadata.allQuizzesAnswered = selectedBadge.allQuizzesAnswered;
                smartBite.cardBadgingAttributes = cardBadgeMetadata;
            }

            // For example, with no settings, a user who can share and an organization that makes
            // cards private by default, isPublic ends false and is sent as the string "false".
            boolean isPublic = true;
            if (cardSettings != null) {
                isPublic = !cardSettings.mIsPrivateContent;
            } else {
                if (UserPermissionUtil.canShareContent(currentUser) && UserPermissionUtil.isPrivateCardByDefault(organization)) {
                    isPublic = false;
                }
            }
            smartBite.isPublic = String.valueOf(isPublic);
            if (cardSettings != null) {
                smartBite.cardMetadatumAttributes = cardSettings.mCardLevel;
                smartBite.duration = cardSettings.mDuration;
                smartBite.topics = cardSettings.mTags;
                smartBite.usersWithPermissionIds = cardSettings.usersPermitted;
                smartBite.teamsWithPermissionIds = cardSettings.teamsPermitted;
                smartBite.provider = cardSettings.mProviderName;
                smartBite.providerImage = cardSettings.mProviderUrl;
                smartBite.language = cardSettings.mLanguageListItemsEntity != null ? cardSettings.mLanguageListItemsEntity.serverLanguageCode : null;
            }
            smartBite.autoComplete = resolveAutoComplete();

            // The activity closes right after the service is started, without waiting for the
            // server's answer.
            if (SystemUtil.isInternetAvailable(context)) {
                sendPathwayRequest(smartBite);
                finishActivity();
            } else {
                showMessage(mShowNoInternetMessage);
                hideLoading();
                setPublishEnabled(true);
            }
        } else {
            showMessage(mSomethingWentWrong);
            hideLoading();
            updateSmartBiteVisibility();
            setPublishEnabled(true);
        }
    }

    /**
     * The organization's setting overrides the creator's choice: creatorNotChoose forces true and
     * disabledNext forces false. Otherwise it is true only when the settings' mark-as-complete
     * selection equals the localized "automatically" label, ignoring case.
     */
    private boolean resolveAutoComplete() {
        if (organization != null && organization.pathwayCompletionState != null
                && "creatorNotChoose".equalsIgnoreCase(organization.pathwayCompletionState.state)) {
            return true;
        }
        if (organization != null && organization.pathwayCompletionState != null
                && "disabledNext".equalsIgnoreCase(organization.pathwayCompletionState.state)) {
            return false;
        }
        return (cardSettings != null && mAutomaticallyLabel != null && mAutomaticallyLabel.equalsIgnoreCase(cardSettings.mMarkAsCompleteSelection));
    }


    /**
     * Returns true when something is missing, the reverse of "valid". Description is checked by
     * the text in its field. Tags and duration are checked in cardSettings, except that in edit
     * mode with cardSettings null the edited card's saved tags or duration satisfy the rule.
     */
    private boolean validateInputs() {
        boolean hasValidationErrors = false;
        if (hasAnyValidationRule()) {
            validationErrors = "";
            validationErrorCount = 0;
            if (OrganizationUtil.isDescriptionMandatory(organization)) {
                if (mAddDescriptionEditTextView.getText() == null || !PresentationUtility.hasText(mAddDescriptionEditTextView.getText().toString())) {
                    isDescriptionMissing = true;
                    hasValidationErrors = true;
                    validationErrors = mDescriptionText;
                    validationErrorCount++;
                }
            }

            if (OrganizationUtil.isTagsMandatory(organization)) {
                if (!(isEditMode && editedCard != null && cardSettings == null && editedCard.tags != null && editedCard.tags.size() > 0)) {
                    if (cardSettings == null || (cardSettings.mTags == null || cardSettings.mTags.size() <= 0)) {
                        isDescriptionMissing = false;
                        validationErrorCount++;
                        hasValidationErrors = true;
                        // For example, with description and tags missing the text becomes the
                        // description label, then description label + "/" + tags label, and the
                        // count reaches 2.
                        validationErrors = PresentationUtility.hasText(validationErrors) ? validationErrors + "/" + mAddTagsLabel : mAddTagsLabel;
                    }
                }
            }
            if (OrganizationUtil.isDurationMandatory(organization)) {
                if (!(isEditMode && editedCard != null && cardSettings == null && editedCard.eclDurationMetadata != null && editedCard.eclDurationMetadata.calculatedDuration > 0)) {
                    if (cardSettings == null || cardSettings.mDuration <= 0) {
                        isDescriptionMissing = false;
                        validationErrorCount++;
                        hasValidationErrors = true;
                        validationErrors = PresentationUtility.hasText(validationErrors) ? validationErrors + "/" + mDurationLabel : mDurationLabel;
                    }
                }
            }
        }
        return hasValidationErrors;
    }

    /**
     * When none of the three rules applies, validateInputs leaves the previous validationErrors
     * untouched and returns false.
     */
    private boolean hasAnyValidationRule() {
        return OrganizationUtil.isDescriptionMandatory(organization)
                || OrganizationUtil.isDurationMandatory(organization)
                || OrganizationUtil.isTagsMandatory(organization);
    }

    /**
     * Wraps the request in a CardActionDataEvent carrying the edit, draft, reorder and removal
     * details, and starts CardActionService with the edit or create action chosen by isEditMode.
     * In edit mode the event gets the pathway id and the request keeps the pathway's current
     * state.
     */
    private void sendPathwayRequest(PostInsight smartBite) {
        CardActionDataEvent cardEvent = new CardActionDataEvent();
        cardEvent.requestData = smartBite;
        cardEvent.isEditPathwayRequest = isEditMode;
        cardEvent.isDraftPathwayRequest = isDraftRequest;
        cardEvent.isNeedToCallCustomOrderCardApi = needsCustomOrder;
        cardEvent.removedCardIdList = removedCardIds;
        if (cardEvent.isEditPathwayRequest && editedCard != null) {
            cardEvent.cardId = editedCard.id;
            smartBite.state = editedCard.state;
        }
        // to get subcard list
        if (smartBiteAdapter != null && smartBiteAdapter.getCards() != null && smartBiteAdapter.getCards().size() > 0) {
            // Sub card ids are sent in the adapter's current order.
            cardEvent.pathwaySubCardIds = extractCardIds(smartBiteAdapter.getCards());
        }
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", isEditMode ? "card_action_type_edit" : "card_action_type_create");
        intent.putExtra("request_param", cardEvent);
        context.startService(intent);
    }

    /**
     * Closes without a transition, unlike finishScreen.
     */
    private void finishActivity() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Any exception the service throws surfaces in uploadSelectedImage's catch, and an empty list
     * restores the controls with the generic error.
     */
    private void startUpload(ArrayList<Selection> selectionList) {
        if (selectionList != null && selectionList.size() > 0) {
            Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("selectionList", selectionList);
            context.startService(intent);
        } else {
            showMessage(mSomethingWentWrong);
            updateSmartBiteVisibility();
            setPublishEnabled(true);
            hideLoading();
        }

    }

    /**
     * Describes a local file as a device Selection with its size cast to int, a MIME type guessed
     * from the name, and the name. The guess is null for an unknown extension; the method returns
     * null for a null file or on any exception.
     */
    public Selection createSelection(File f) {
        try {
            if (f != null) {
                String name = f.getName();
                int size = (int) f.length();
                String mimeType = URLConnection.guessContentTypeFromName(name);
                return new Selection("device", Uri.fromFile(f), size, mimeType, name);
            }
        } catch (Exception e) {
            return null;
        }
        return null;
    }

    private void showNoInternet() {
        showMessage(mShowNoInternetMessage);
    }

    /**
     * Returns null rather than an empty list for null input; the order follows the input.
     */
    private ArrayList<String> extractCardIds(List<Card> cardList) {
        ArrayList<String> ids = null;
        if (cardList != null) {
            ids = new ArrayList<>();
            for (Card mCard : cardList) {
                ids.add(mCard.id);
            }
        }
        return ids;
    }

    /**
     * Drops a picked cover: edit mode reloads the pathway's stored image through
     * setCoverImage(null), while create mode restores the placeholder and the add-cover label.
     * Either way no upload is left pending.
     */
    @OnClick(R.id.cancel_selected_image)
    protected void cancelSelectedImage() {
        if (isEditMode) {
            setCoverImage(null);
        } else {
            mCancelSelectedImageView.setVisibility(View.GONE);
            mPathwayImageView.setImageDrawable(mIcPathwayPlaceHolder);
            mAddCoverImageTextView.setText(mAddCoverImageText);
            mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcAddImage, null, null);
            mAddCoverImageTextView.setBackgroundColor(mTransparentColor);
        }
        hasPendingImageUpload = false;
    }

    @OnClick(R.id.card_creation_setting_iv)
    public void headerSettingViewClick(View view) {
        CardNavigator.openCardCreationSettings(context, "pack", editedCard, isEditMode, cardSettings, null);
    }

    /**
     * A non-null url is a local path to a picked image; null shows the stored image in edit mode.
     * A picked file under 10 MiB (10485760 bytes) is decoded scaled down to the screen width and
     * marked for upload; a larger one is rejected with a message and both flags cleared.
     */
    public void setCoverImage(String url) {
        mAddCoverImageTextView.setText(mChangeImageText);
        mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcGallery, null, null);
        // setPadding takes pixels, so this is 15 px on each side.
        mAddCoverImageTextView.setPadding(15, 15, 15, 15);
        mAddCoverImageTextView.setBackground(mTransparentBlackBackround);
        if (url != null) {
            mCancelSelectedImageView.setVisibility(View.VISIBLE);
            hasPendingImageUpload = true;
            hasNewCoverImage = true;
            File file = new File(url);
            imagePath = url;
            if (file.length() < 10485760) {
                if (mPathwayImageView != null) {
                    mPathwayImageView.setImageBitmap(decodeSampledCover(new File(imagePath).getAbsolutePath()));
                }
            } else {
                hasPendingImageUpload = false;
                hasNewCoverImage = false;
                showMessage(mMaxSizeCrossedMessage);
            }
        } else {
            if (isEditMode) {
                mCancelSelectedImageView.setVisibility(View.GONE);
                mPathwayImageView.setVisibility(View.VISIBLE);
                ImageUtil.getInstance().loadImage(getActivity(), ImageUtil.getCardImageUrl(editedCard), mPathwayImageView, false);
            }
            hasPendingImageUpload = false;
            hasNewCoverImage = false;
        }
    }

    /**
     * Decodes in two passes: the first reads only the bounds, then the sample size doubles while
     * halving again would still leave the image at least screen-wide. For example, 4000 px on a
     * 1080 px screen: 4000/2 = 2000 ≥ 1080 gives 2, 4000/4 = 1000 < 1080 stops, so the bitmap is
     * 2000 px wide.
     */
    private Bitmap decodeSampledCover(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactoryInstrumentation.decodeFile(path, options);
        int reqWidth = context.getResources().getDisplayMetrics().widthPixels;
        int sampleSize = 1;
        while (reqWidth > 0 && options.outWidth / (sampleSize * 2) >= reqWidth) {
            sampleSize *= 2;
        }
        options.inSampleSize = sampleSize;
        options.inJustDecodeBounds = false;
        return BitmapFactoryInstrumentation.decodeFile(path, options);
    }

    /**
     * The adapter starts empty and is tied to the recycler view; nested scrolling is off so the
     * list scrolls with the outer page. Drags start when the adapter calls onStartDrag on this
     * fragment.
     */
    private void setupSmartBiteList() {
        mSmartCardRv.setLayoutManager(new LinearLayoutManager(context));
        mSmartCardRv.addItemDecoration(new SimpleDividerItemDecoration(context));
        smartBiteAdapter = new PathwaySmartBiteListAdapter(getActivity(),
                null, new ArrayList<>(), null, "create_pathway_screen", mSmartCardRv);
        smartBiteAdapter.setAdapterListener(adapterListener);
        smartBiteAdapter.setDragListener(this);
        mSmartCardRv.setAdapter(smartBiteAdapter);
        mSmartCardRv.setNestedScrollingEnabled(false);
        ItemTouchHelper.Callback callback = new SimpleItemTouchHelperCallback(smartBiteAdapter);
        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mSmartCardRv);
    }

    /**
     * Offers go back (just closes), discard (leaves the screen) and save as draft (runs the draft
     * path). The draft option is hidden when editing a published pathway.
     */
    private void showDiscardDialog() {
        if (context != null) {
            android.support.v7.app.AlertDialog.Builder alertDialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
            View dialog = LayoutInflater.from(context).inflate(R.layout.three_options_dialog_box, null);
            AppCompatTextView titleTextView = dialog.findViewById(R.id.title);
            AppCompatTextView messageTextView = dialog.findViewById(R.id.message);
            AppCompatTextView goBack = dialog.findViewById(R.id.option_one);
            AppCompatTextView discard = dialog.findViewById(R.id.option_two);
            AppCompatTextView draft = dialog.findViewById(R.id.option_three);

            titleTextView.setText(mDraftTitleText);
            messageTextView.setText(mDraftMessageText);
            goBack.setText(mGoBackText);
            discard.setText(mDiscardText);
            draft.setText(mDraftTitleText);
            if (isEditMode && editedCard != null
                    && "published".equalsIgnoreCase(editedCard.state)) {
                draft.setVisibility(View.GONE);
            }
            alertDialogBuilder.setView(dialog);
            // Listeners are attached after show() because each needs the shown dialog instance to
            // dismiss it.
            android.support.v7.app.AlertDialog alertDialog = alertDialogBuilder.show();
            discard.setOnClickListener(v -> onExitClick(alertDialog, v));
            goBack.setOnClickListener(v -> onGoBackClick(alertDialog, v));
            draft.setOnClickListener(v -> onDraftClick(alertDialog, v));

        }
    }

    private void onExitClick(android.support.v7.app.AlertDialog dialog, View v) {
        dismissSafely(dialog);
        finishScreen();

    }

    private void onGoBackClick(android.support.v7.app.AlertDialog dialog, View v) {
        dismissSafely(dialog);

    }

    private void onDraftClick(android.support.v7.app.AlertDialog dialog, View v) {
        dismissSafely(dialog);
        draftPathwayPathwayClick();
    }

    /**
     * Exceptions from dismissing are swallowed and only logged.
     */
    private void dismissSafely(android.support.v7.app.AlertDialog dialog) {
        try {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(e.getMessage());
            }
        }
    }

    /**
     * Builds the badge picker over userBadgesList: a snapping list laid out by
     * CustomLayoutManager, a name field capped at 25 characters and an all-quizzes-answered
     * switch. With a badge already set, the field, switch and scroll position are restored and
     * Done is enabled; otherwise Done starts disabled until text is typed.
     */
    private void showBadgeDialog() {
        if (context != null && userBadgesList != null) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
            View dialog = LayoutInflater.from(context).inflate(R.layout.badge_selection_dialog, null);
            RecyclerView badgeRv = dialog.findViewById(R.id.badge_rv);
            AppCompatTextView selectBadgeTextView = dialog.findViewById(R.id.select_badge_view);
            AppCompatEditText addBadgeEditTextView = dialog.findViewById(R.id.add_badge_view);
            final AppCompatTextView cancelBadgeTextView = dialog.findViewById(R.id.cancel_view);
            final AppCompatTextView positiveTextView = dialog.findViewById(R.id.confirm_view);
            TextInputLayout mBadgeinputlayoutview = dialog.findViewById(R.id.add_badge_name_text_input_layout);
            Switch allQuizAnswered = dialog.findViewById(R.id.unlock_badge_switch_view);

            selectBadgeTextView.setText(mSelectAddBadgeText);
            positiveTextView.setText(mDoneText);
            cancelBadgeTextView.setText(mCancelText);
            cancelBadgeTextView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null ? organization.id : 0)));
            addBadgeEditTextView.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                    // Over 25 characters only shows an error and leaves Done as it was, so
                    // onBadgeConfirm checks the length again; text of only spaces disables Done.
                    if (charSequence.length() > 25) {
                        addBadgeEditTextView.setError(mBadgeTitleLengthErrorMessage);
                    } else {
                        if (charSequence.toString().trim().length() > 0) {
                            positiveTextView.setEnabled(true);
                            positiveTextView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null ? organization.id : 0)));
                        } else {
                            positiveTextView.setEnabled(false);
                            positiveTextView.setTextColor(mDoneInactiveColor);
                        }
                    }
                }

                @Override
                public void afterTextChanged(Editable editable) {
                }
            });

            addBadgeEditTextView.setOnTouchListener((view, motionEvent) -> onBadgeTextTouch(addBadgeEditTextView, mBadgeinputlayoutview, view, motionEvent));
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(dm);
            CustomLayoutManager customLayoutManager = new CustomLayoutManager(context, dm.widthPixels, mSpaceEightyEightMargin);
            badgeRv.setLayoutManager(customLayoutManager);
            BadgeListAdapter adapter = new BadgeListAdapter(context, userBadgesList);
            badgeRv.setAdapter(adapter);
            LinearSnapHelper snapHelper = new LinearSnapHelper();
            // The scroll listener is in place before the snap helper attaches; it updates
            // selectedBadge whenever scrolling settles.
            attachSnapListener(snapHelper, customLayoutManager, badgeRv);
            snapHelper.attachToRecyclerView(badgeRv);

            if (hasBadge && mBadgeTitleTextView != null && PresentationUtility.hasText(mBadgeTitleTextView.getText().toString()) && selectedBadge != null) {
                addBadgeEditTextView.setText(mBadgeTitleTextView.getText().toString());
                mBadgeinputlayoutview.setHint(mBadgeName);
                // findSelectedBadgeIndex returns 0 when no id matches, so the list then starts at
                // the first badge.
                int index = findSelectedBadgeIndex();
                badgeRv.getLayoutManager().scrollToPosition(index);
                allQuizAnswered.setChecked(selectedBadge.allQuizzesAnswered);
                positiveTextView.setEnabled(true);
                positiveTextView.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null ? organization.id : 0)));
            } else {
                addBadgeEditTextView.setHint(mAddBadgeNameText);
                positiveTextView.setEnabled(false);
                positiveTextView.setTextColor(mDoneInactiveColor);
            }

            positiveTextView.setOnClickListener(view -> onBadgeConfirm(addBadgeEditTextView, allQuizAnswered, view));

            cancelBadgeTextView.setOnClickListener(view -> onBadgeCancel(addBadgeEditTextView, view));

            alertDialogBuilder.setView(dialog);
            badgeDialog = alertDialogBuilder.show();

            // Clears the window background so only the inflated layout is drawn.
            if (badgeDialog != null && badgeDialog.getWindow() != null) {
                badgeDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
    }

    private boolean onBadgeTextTouch(AppCompatEditText addBadgeEditTextView, TextInputLayout mBadgeinputlayoutview, View view, MotionEvent motionEvent) {
        addBadgeEditTextView.setHint("");
        mBadgeinputlayoutview.setHint(mBadgeName);
        return false;
    }

    /**
     * Accepts a name of 1 to 25 characters. With no snap yet, the first badge in the list is
     * taken. The image, typed name and quiz flag go to the header row, and the remove option shows
     * except when editing a pathway that already had a badge. Otherwise the field shows the
     * empty-name or too-long error.
     */
    private void onBadgeConfirm(final AppCompatEditText addBadgeEditTextView, final Switch allQuizAnswered, View view) {
        if (addBadgeEditTextView != null) {
            SystemUtil.hideKeyboard(context, addBadgeEditTextView);
            String badgeTitle = "";
            if (addBadgeEditTextView.getText() != null) {
                badgeTitle = addBadgeEditTextView.getText().toString();
            }
            if (!badgeTitle.isEmpty() && badgeTitle.length() <= 25) {
                if (selectedBadge == null) {
                    selectedBadge = userBadgesList.get(0);
                }
                selectedBadge.allQuizzesAnswered = allQuizAnswered.isChecked();
                ImageUtil.getInstance().loadImage(context, PresentationUtility.replaceHttpWithHttps(selectedBadge.imageUrl), mBadgeImageView, false);
                // The name is stored only in the header label, which submitPathway reads as the
                // badge title.
                mBadgeTitleTextView.setText(addBadgeEditTextView.getText());
                if (isEditMode && editedCard != null && editedCard.badging != null) {
                    mRemoveBadgeView.setVisibility(View.GONE);
                } else {
                    mRemoveBadgeView.setVisibility(View.VISIBLE);
                }
                hasBadge = true;
                dismissSafely(badgeDialog);
            } else {
                addBadgeEditTextView.setError((badgeTitle).isEmpty() ? mBadgeNameMandatoryLabel : mBadgeTitleLengthErrorMessage);
            }
        }
    }

    /**
     * A badge reached by scrolling has already replaced selectedBadge in the snap listener, and
     * cancelling does not restore the earlier one.
     */
    private void onBadgeCancel(AppCompatEditText addBadgeEditText, View view) {

        SystemUtil.hideKeyboard(context, addBadgeEditText);
        dismissSafely(badgeDialog);
    }

    /**
     * Matches by id and returns 0 when nothing matches; for example, ids [3, 7, 9] with selected
     * id 7 give 1.
     */
    private int findSelectedBadgeIndex() {
        int index = 0;
        if (selectedBadge != null && userBadgesList != null) {
            for (int i = 0; i < userBadgesList.size(); i++) {
                if (selectedBadge.id == userBadgesList.get(i).id) {
                    index = i;
                    break;
                }
            }
        }
        return index;
    }

    /**
     * Bottom sheet for a listed card. Remove is always offered; edit appears only when the user
     * wrote the card or can manage cards, and the card is media, an unanswered poll or a video
     * stream with one of six template types. Exceptions while building it are logged.
     */
    private void showSmartCardOptions(Card card, int position) {
        if (card != null) {
            try {
                final BottomSheetDialog smartCardBottomSheet = new BottomSheetDialog(context);
                View bottomSheetRoot = getLayoutInflater().inflate(R.layout.remove_smart_card_bottom_sheet, null);
                AppCompatTextView removeTextView = bottomSheetRoot.findViewById(R.id.remove_text_view);
                AppCompatImageView smartCardEditIcon = bottomSheetRoot.findViewById(R.id.edit_icon_view);
                AppCompatTextView smartCardEditText = bottomSheetRoot.findViewById(R.id.edit_text_view);

                if (card.author != null
                        && currentUser != null
                        && (card.author.id == currentUser.id || UserPermissionUtil.canManageCard(currentUser))
                        && ("media".equalsIgnoreCase(card.cardType)
                        || isPollCard(card)
                        || "video_stream".equalsIgnoreCase(card.cardType))
                        && ("text".equalsIgnoreCase(card.templateType)
                        || "image".equalsIgnoreCase(card.templateType)
                        || "link".equalsIgnoreCase(card.templateType)
                        || "simple".equalsIgnoreCase(card.templateType)
                        || "video".equalsIgnoreCase(card.templateType)
                        || "audio".equalsIgnoreCase(card.templateType))) {
                    smartCardEditIcon.setVisibility(View.VISIBLE);
                    smartCardEditText.setVisibility(View.VISIBLE);
                    smartCardEditText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openCardEditor(card);
                            smartCardBottomSheet.hide();
                        }
                    });
                }
                removeTextView.setOnClickListener(v -> onRemoveSmartCard(smartCardBottomSheet, card, v));
                smartCardBottomSheet.setContentView(bottomSheetRoot);
                // Cancelling refreshes the row at that position in the adapter.
                smartCardBottomSheet.setOnCancelListener(dialog -> onSmartCardOptionsCanceled(position, dialog));
                smartCardBottomSheet.show();
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in createRemoveSmartCardBottomSheet ==>> " + e.getMessage());
                }
            }
        }
    }

    /**
     * The id is recorded before removal, so the request event can report which sub cards left the
     * list.
     */
    private void onRemoveSmartCard(BottomSheetDialog smartCardBottomSheet, Card mCard, View view) {
        if (smartBiteAdapter != null && smartCardBottomSheet != null) {
            removedCardIds.add(mCard.id);
            smartBiteAdapter.removeCardById(mCard.id);
            smartCardBottomSheet.hide();
            updateSmartBiteVisibility();
        }
    }

    private void onSmartCardOptionsCanceled(int position, DialogInterface dialog) {
        if (smartBiteAdapter != null) {
            smartBiteAdapter.notifyItemChanged(position);
        }
    }

    /**
     * Saves the card through the session manager first and opens the editor only when the save
     * reports true. Offline, or with an empty id, nothing happens.
     */
    private void openCardEditor(Card mCard) {
        if (SystemUtil.isInternetAvailable(context) && mCard != null && mCard.id.length() > 0) {
            if (sessionManager != null) {
                SingleSubscriber<Boolean> singleSubscriber = new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean success) {
                        if (success) {
                            CardNavigator.openEditSmartBite(context, mCard.id);
                        } else {
                            showMessage(mSomethingWentWrong);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        showMessage(mSomethingWentWrong);
                        if (EdDataConstant.enableLog) {
                            Timber.e("executed onError of the editPathwaySubCardCard " + error.getMessage());
                        }
                    }
                };
                sessionManager.saveCard(singleSubscriber, mCard);

            }
        }
    }

    /**
     * Only polls nobody has answered count: not attempted and with an attempt count of 0.
     */
    private boolean isPollCard(Card mCard) {
        return mCard != null && "poll".equalsIgnoreCase(mCard.cardType)
                && !mCard.hasAttempted && mCard.attemptCount == 0;
    }

    /**
     * Connects the adapter to the host and to this fragment: it supplies the user, organization
     * and session manager, sends card clicks to the host and sends option taps to
     * showSmartCardOptions.
     */
    private PathwaySmartBiteListAdapter.AdapterListener adapterListener = new PathwaySmartBiteListAdapter.AdapterListener() {

        // A card click is passed to the host through onSmartCardClick, with the full list and
        // the clicked position.
        @Override
        public void onCardClick(List<Card> cardList, int position) {
            if (listener != null) {
                listener.onSmartCardClick(cardList, position);
            }
        }

        @Override
        public User getUser() {
            return currentUser;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }

        @Override
        public SessionManagerService getSessionManager() {
            // Calls the listener without a null check, so it relies on a host that implements
            // CreatePathwayFragmentListener.
            return listener.getSessionManager();
        }

        @Override
        public void onCardAction(Card mCard, int position) {
            showSmartCardOptions(mCard, position);
        }

        @Override
        public void showError(String errorMessage) {
            showMessage(errorMessage);
        }
    };


    /**
     * Turns a settled scroll into a badge choice. hasScrolled marks real movement, so an idle
     * state without scrolling is ignored. On idle, the adapter position of the snapped view picks
     * the badge from userBadgesList and is stored on it.
     */
    private void attachSnapListener(final SnapHelper snapHelper, final CustomLayoutManager customLayoutManager, final RecyclerView mBadgeRv) {
        mBadgeRv.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // snapPosition starts at -1, so settling on any badge, the first included, sets
            // selectedBadge.
            int snapPosition = -1;
            boolean hasScrolled = false;

            @Override
            public void onScrollStateChanged(final RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                if (newState == RecyclerView.SCROLL_STATE_IDLE && hasScrolled) {
                    hasScrolled = false;
                    View snapView = snapHelper.findSnapView(customLayoutManager);
                    if (snapView == null) {
                        return;
                    }
                    int position = customLayoutManager.getPosition(snapView);
                    if (snapPosition != position) {
                        snapPosition = position;
                        selectedBadge = userBadgesList.get(snapPosition);
                        selectedBadge.selectedItemPosition = snapPosition;
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (dx != 0 || dy != 0) {
                    hasScrolled = true;
                }
            }
        });
    }

    /**
     * Group and Individual buttons show only for users who may share content, while Channel is
     * always shown. Each key gets an empty list, which later code reads without null checks.
     */
    private void initSelectionMaps() {
        boolean userHasPermission = UserPermissionUtil.canShareContent(currentUser);
        mGroupButton.setVisibility(userHasPermission ? View.VISIBLE : View.GONE);
        mIndividualButton.setVisibility(!userHasPermission ? View.GONE : View.VISIBLE);

        selectedIds.put("Channel", new ArrayList<>());
        selectedIds.put("Group", new ArrayList<>());
        selectedIds.put("Individual", new ArrayList<>());

        selectedNames.put("Channel", new ArrayList<>());
        selectedNames.put("Group", new ArrayList<>());
        selectedNames.put("Individual", new ArrayList<>());
    }

    /**
     * Handles two sources. The settings screen, matched by request code, replaces cardSettings.
     * The audience screen, matched by result code, replaces both maps and relabels the button for
     * the returned type; for example, two groups give "2 " plus the group label. An unknown type
     * resets all three labels, and results without extras are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                if (requestCode == CARD_SETTINGS_REQUEST_CODE) {
                    cardSettings = (CardCreationSetting) bundle.getSerializable("create_card_settings");
                } else if (resultCode == POST_TO_RESULT_CODE) {
                    selectedNames = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
                    selectedIds = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");
                    String source = data.getStringExtra("post_to_screen");
                    if ("Channel".equalsIgnoreCase(source)) {
                        mChannelButton.setText((selectedNames.get(source).size() + " " + mChannelText));
                    } else if ("Group".equalsIgnoreCase(source)) {
                        mGroupButton.setText((selectedNames.get(source).size() + " " + mGroupText));
                    } else if ("Individual".equalsIgnoreCase(source)) {
                        mIndividualButton.setText((selectedNames.get(source).size() + " " + mIndividualText));
                    } else {
                        mChannelButton.setText(mChannelText);
                        mGroupButton.setText(mGroupText);
                        mIndividualButton.setText(mIndividualText);
                    }
                }
            }
        }
    }

    /**
     * The isRegistered check keeps a repeated start from registering twice. Unregistration happens
     * in onDestroyView, not onStop, so events still arrive while the fragment is stopped.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    /**
     * Any drag marks the order as custom for the request, even if the row ends where it started.
     */
    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (itemTouchHelper != null) {
            needsCustomOrder = true;
            itemTouchHelper.startDrag(viewHolder);
        }
    }

    /**
     * Applies card changes sent by other screens: a non-empty cards list is appended; otherwise
     * screenName "add" or "delete" with one card adds it or removes it by id. The event is ignored
     * when screenName is null.
     */
    public void onEventMainThread(PathwayCardEvent mCardEvent) {
        if (mCardEvent != null && mCardEvent.screenName != null) {
            if (smartBiteAdapter != null) {
                if (mCardEvent.cards != null && mCardEvent.cards.size() > 0) {
                    smartBiteAdapter.addCards(mCardEvent.cards);
                } else {
                    if ("add".equalsIgnoreCase(mCardEvent.screenName) && mCardEvent.card != null) {
                        smartBiteAdapter.addCard(mCardEvent.card);
                    } else if ("delete".equalsIgnoreCase(mCardEvent.screenName) && mCardEvent.card != null) {
                        smartBiteAdapter.removeCardById(mCardEvent.card.id);
                    }
                }
                updateSmartBiteVisibility();
            }
        }
    }

    /**
     * When the event status equals 2, the event's card is passed to updateCard so the listed copy
     * is refreshed.
     */
    public void onEventMainThread(CardActionDataEvent event) {
        if (event != null && event.status == 2) {
            if (smartBiteAdapter != null) {
                smartBiteAdapter.updateCard(event.card);
            }
        }
    }

    /**
     * Must run before setupViews, which calls the presenter; it also registers this fragment as
     * the presenter's view so callbacks arrive.
     */
    private void injectDependencies() {
        getComponent(CreatePathwayComponents.class).inject(this);
        mCreatePathwayPresenter.setView(this);
    }

    /**
     * Stops the callback sources before the views are unbound: EventBus, presenter subscriptions
     * and the upload receiver.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
        if (mCreatePathwayPresenter != null) {
            mCreatePathwayPresenter.unsubscribe();
        }
        unregisterUploadReceiver();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Presenter failure callback: shows the generic error and re-enables the buttons.
     */
    @Override
    public void showEmptyState() {
        showMessage(mSomethingWentWrong);
        setPublishEnabled(true);
    }

    /**
     * Badge choices from the latest presenter reply; read by the dialog, the snap listener,
     * onBadgeConfirm and findSelectedBadgeIndex.
     */
    List<UserBadges> userBadgesList;

    /**
     * Reply to the stock badge request; a null reply shows the generic error instead of opening
     * the dialog.
     */
    @Override
    public void addBadge(Badge badge) {
        if (badge != null) {
            userBadgesList = badge.userBadgesList;
            showBadgeDialog();
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Edit mode's pathway load result; a null card leaves the screen empty.
     */
    @Override
    public void addCard(Card card) {
        if (card != null) {
            editedCard = card;
            populateFromCard();
        }
    }

    /**
     * Reply to postCustomPathwayBadge: the server id replaces selectedBadge.id and submission
     * continues, but only when both the reply and selectedBadge are present.
     */
    @Override
    public void addUserBadges(UserBadges createUserBadges) {
        if (createUserBadges != null && selectedBadge != null) {
            selectedBadge.id = createUserBadges.id;
            submitPathway();
        }

    }

    /**
     * Reply to the custom badge request; a null list shows the generic error instead of opening
     * the dialog.
     */
    @Override
    public void showUserBadges(List<UserBadges> userBadges) {
        if (userBadges != null) {
            userBadgesList = userBadges;
            showBadgeDialog();
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Contract the hosting activity fulfils: it supplies launch data and the session manager read
     * in onCreate, and handles image picking, audience selection, card selection and card opening.
     */
    public interface CreatePathwayFragmentListener {
        void onSmartBitesSelected(ArrayList<String> cardIds);

        void onPostToScreen(HashMap<String, ArrayList<Integer>> selectedIds, HashMap<String, ArrayList<String>> selectedNames, String postToType);

        void onSmartCardClick(List<Card> cards, int position);

        void onAddPathwayImage();

        SessionManagerService getSessionManager();

        String getRequestType();

        User getUser();

        Organization getOrganization();

        String getCardId();
    }
}
