/*
 * Lets the user preview a recorded or imported audio file, give it a title, an optional cover
 * image, post targets and card settings, and post it as an audio card. A post click uploads the
 * audio through the Filestack upload service. uploadReceiver records each broadcast's Selection
 * and FileLink and, on completion, chains an upload of the picked cover image and then of the
 * settings' provider image, steered by the pendingImageUpload, providerImagePending and
 * providerImageUploaded flags. After the last stage, buildAndSubmitInsight turns the recorded
 * pairs, the target maps and the settings into a PostInsight, sent through the presenter for the
 * pathway screen or to the card action service, which also closes the screen. The player, view
 * bindings and receiver are set up in onCreateView and onActivityCreated and torn down in
 * onDestroyView.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;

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
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.PostInsightComponent;
import com.galvatro.feature.createPodcast.presenter.PodcastPreviewPresenter;
import com.galvatro.feature.createPodcast.view.PodcastPreviewView;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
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

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The host activity implements PodcastPreviewScreenInterface: it supplies the user, organization
 * and source screen and receives the cover-picker and post-to requests, while results come back
 * through onActivityResult and setCoverImage.
 */
@Instrumented
public class PodcastPreviewScreenFragment extends LoadDataFragment implements PodcastPreviewView {

    /**
     * These are read from the fragment's arguments, which newInstance fills.
     */
    private String audioUri;
    /**
     * When true, the audio selection is built from the content URI through ImageUtil instead of
     * from a File path.
     */
    private boolean isFromDevice;
    private User user;
    private Organization organization;
    /**
     * Set only when the host is PodcastPreviewScreenActivity; every use checks it for null.
     */
    private PodcastPreviewScreenInterface screenInterface;
    @Inject
    PodcastPreviewPresenter mPodcastPreviewPresenter;
    @BindDrawable(R.drawable.ic_gallery)
    Drawable mIcGallery;
    /**
     * Height difference above which the global layout listener in setupViews hides the listen
     * button.
     */
    @BindDimen(R.dimen.dimen_100dp)
    int mTwoHundredMargin;
    @BindDrawable(R.drawable.ic_podcast_add)
    Drawable mIcAddImage;
    @BindString(R.string.post_pathway_button_text)
    String mCreateText;
    @BindString(R.string.fields_are_required)
    String mValidationMsg;
    @BindString(R.string.maximum_image_size_crossed_message)
    String mMaxSizeCrossedMessage;
    @BindView(R.id.cancel_podcast_image)
    AppCompatImageView mCancelSelectedImageView;
    @BindString(R.string.change_image)
    String mChangeImageText;
    @BindString(R.string.podcast_preview_add_title_hint)
    String mPodcastPreviewAddTitleHint;
    @BindView(R.id.selected_image_view)
    AppCompatImageView mSelectedImageView;
    @BindString(R.string.yes)
    String mYesStr;
    @BindString(R.string.no)
    String mNoStr;
    @BindString(R.string.podcast_preview_add_cover_image)
    String mAddCoverImageText;
    @BindView(R.id.parent_layout)
    ConstraintLayout mParentLayout;
    @BindView(R.id.headphone)
    AppCompatImageView mHeadPhoneImageView;
    @BindView(R.id.cover_image_text_view)
    AppCompatTextView mAddCoverImageTextView;
    @BindDrawable(R.drawable.ic_pause_pod_audio)
    Drawable mPauseDrawableIcon;
    @BindDrawable(R.drawable.ic_play_audio)
    Drawable mPlayDrawableIcon;
    @BindView(R.id.audio_image_view)
    ConstraintLayout mAudioImageConstraintView;
    @BindColor(R.color.media_thumbnail_default_background_color)
    int mPodcastDefaultColor;
    @BindView(R.id.add_title_auto_complete_text_view)
    AutoCompleteTextView mAddTitleAutoCompleteTextView;
    @BindView(R.id.add_title_text_input_layout)
    TextInputLayout mAddTitleTextInputLayout;
    @BindString(R.string.title_label)
    String mPodcastPreviewTitleTextHint;
    @BindView(R.id.listen_view)
    AppCompatButton mListenRecordedButton;
    @BindView(R.id.post_button)
    AppCompatButton mPostButton;

    @BindView(R.id.card_create_top_header_container)
    ConstraintLayout mHeaderLayoutContainer;
    @BindView(R.id.card_creation_cancel_tv)
    AppCompatTextView mCancelView;
    @BindView(R.id.card_creation_setting_iv)
    AppCompatImageView mCardCreationSettingIcon;
    @BindView(R.id.card_create_post_type_container)
    HorizontalScrollView mCardCreatePostTypeContainer;
    @BindView(R.id.card_create_screen_title)
    AppCompatTextView mPreviewPodcastTextView;
    @BindView(R.id.card_create_post_to_channel_btn)
    AppCompatButton mPostToChnannelLayoutView;
    @BindView(R.id.card_create_post_to_group_btn)
    AppCompatButton mPostToGroupLayoutView;
    @BindView(R.id.card_create_post_to_individual_btn)
    AppCompatButton mPostToIndividualLayoutView;
    @BindString(R.string.cancel_podcast_message)
    String mCancelPodcastMessage;
    @BindString(R.string.cancel_podcast_title)
    String mCancelPodcastTitle;
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    Drawable mSettingDrawable;
    @BindColor(R.color.transparent_color)
    int mTransparentColor;
    @BindDrawable(R.drawable.organization_background)
    Drawable mTransparentBlackBackround;
    @BindColor(R.color.podcast_post_inactive_button_color)
    int mPostInactiveColor;
    @BindString(R.string.screen_label_channel)
    String mChannelText;
    @BindString(R.string.exception_message_no_connection)
    String mShowNoInternetMessage;
    @BindString(R.string.some_thing_wrong_message)
    String mSomethingWentWrong;
    @BindString(R.string.tag_static_text)
    String mTagsLabel;
    @BindString(R.string.podcast_preview_text)
    String mPodcastPreviewText;
    @BindString(R.string.assign_my_group_list_title)
    String mGroupText;
    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualText;
    @BindString(R.string.create_forum_post_cancel)
    String mCancelText;
    @BindString(R.string.create_forum_post_successful_message)
    String mCreateAudioPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_successful_message_for_pathway)
    String mCreateForumPostSuccessfulMessageForPathway;
    @BindString(R.string.create_forum_post_not_successful_message)
    String mCreateAudioPostNotSuccessfulMessage;
    @BindString(R.string.podcast_preview_listen_text)
    String mListenText;
    /**
     * Released in onDestroyView.
     */
    private Unbinder unbinder;

    /**
     * Parallel to selections: the receiver appends to both together, so entry i of each describes
     * the same upload, and buildAndSubmitInsight pairs them by index.
     */
    private List<FileLink> fileLinks;
    private List<Selection> selections;

    /**
     * Null until the settings screen returns with request code 115; null means public content and
     * an empty provider name and URL in the insight.
     */
    private CardCreationSetting cardCreationSetting;
    /**
     * File path that the next image upload reads; set from coverImagePath on each post and
     * replaced by the provider URL before the provider-image upload.
     */
    private String imagePath = null;
    // Cover image chosen for the card, uploaded again on each post.
    private String coverImagePath;
    // True if image is to be uploaded
    private boolean pendingImageUpload;
    // True if valid image is updated in org other settings.
    private boolean providerImagePending;
    // True if valid image is updated in org other settings and uploaded with image card.
    private boolean providerImageUploaded;
    /**
     * Keyed by Channel, Group and Individual. setupPostTargets seeds empty lists, and a post-to
     * result (request 101) replaces the whole map.
     */
    private HashMap<String, ArrayList<Integer>> channelIds;
    private HashMap<String, ArrayList<String>> channelNames;

    /**
     * The host activity, captured in onCreate and used for every service, broadcast and dialog
     * call.
     */
    private Context context;
    /**
     * Created in onCreateView, prepared in onActivityCreated, and released and nulled in
     * onDestroyView; the null checks elsewhere depend on that.
     */
    MediaPlayer mediaPlayer;
    /**
     * Stays 0 when no user is available, and is passed to the stored-colour lookups.
     */
    private int organizationId = 0;
    /**
     * When it equals create_pathway_screen, ignoring case, the post targets are hidden, the card
     * is created hidden through the presenter and the pathway success message is shown.
     */
    private String sourceScreen;

    /**
     * Filestack Upload receiver
     */

    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        // Runs for every upload broadcast and chains the stages: audio first, then the picked
        // cover image if pending, then the provider image if pending, and after the last
        // completion the insight is submitted.
        public void onReceive(Context context, Intent intent) {

            String status = intent.getStringExtra("status");

            // Pairs are recorded only while the provider image is not in flight, so the
            // provider-image result never becomes one of the card's filestack entries.
            if (!providerImageUploaded) {
                selections.add(intent.getParcelableExtra("selection"));
                fileLinks.add((FileLink) intent.getSerializableExtra("fileLink"));
            }

            // A missing status, or any status other than complete (ignoring case), is treated as
            // failure.
            if (status != null && status.equalsIgnoreCase("complete")) {
                // If image overided from post then upload image and then submit insight
                if (pendingImageUpload) {
                    // The cover upload starts before the flag is cleared, so its own completion
                    // broadcast falls through to the provider or submit branch.
                    startUpload(true);
                    pendingImageUpload = false;
                }
                // If image overided in other settings then upload image and then submit insight
                else if (cardCreationSetting != null && providerImagePending) {
                    // The provider image from settings becomes the file for the next upload;
                    // marking it uploaded first keeps its broadcast out of the lists.
                    imagePath = cardCreationSetting.mProviderUrl;
                    providerImageUploaded = true;
                    startUpload(true);
                    providerImagePending = false;
                } else {
                    // Regular flow for audio insight
                    FileLink fileLink = (FileLink) intent.getSerializableExtra("fileLink");
                    // The handle of the upload that just completed (the provider image when that
                    // stage ran) becomes the provider URL sent with the insight, and the ready
                    // flag is cleared.
                    if (cardCreationSetting != null
                            && cardCreationSetting.mIsProviderImageReadyForUpload && fileLink != null) {
                        cardCreationSetting.mProviderUrl = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                        cardCreationSetting.mIsProviderImageReadyForUpload = false;
                    }

                    buildAndSubmitInsight();
                }
            } else {
                // Failure re-enables the post button (false means enabled) so the user can retry;
                // the next click clears the recorded lists.
                showMessage(mSomethingWentWrong);
                hideLoading();
                setPostButtonEnabled(false);
            }
        }
    };

    /**
     * Stores the audio URI string and whether it was imported from the device in the arguments
     * that onCreate reads back.
     */
    public static PodcastPreviewScreenFragment newInstance(String audioFilePathUri, boolean isImportedFile) {
        PodcastPreviewScreenFragment fragment = new PodcastPreviewScreenFragment();
        Bundle args = new Bundle();
        args.putString("audio_uri", audioFilePathUri);
        args.putBoolean("is_from_device", isImportedFile);
        fragment.setArguments(args);
        return fragment;
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        Bundle args = getArguments();
        if (args != null) {
            audioUri = args.getString("audio_uri");
            isFromDevice = args.getBoolean("is_from_device");
        }
        // Any other host leaves screenInterface null, so user, organization and source screen stay
        // unset.
        if (context instanceof PodcastPreviewScreenActivity) {
            screenInterface = (PodcastPreviewScreenInterface) context;
        }
        if (screenInterface != null) {
            sourceScreen = screenInterface.getSourceScreen();
            user = screenInterface.getUser();
            organization = screenInterface.getOrganization();
        }
        if (user != null) {
            organizationId = user.organizationId;
        }
        // Called even without a user, passing 0.
        setOrganizationId(organizationId);
    }

    @Nullable @Override public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.podcast_preview_screen, container, false);
        unbinder = ButterKnife.bind(this, view);
        // A new player per view, since onDestroyView releases the previous one; onActivityCreated
        // sets its source after this.
        mediaPlayer = new MediaPlayer();
        return view;
    }

    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Only the audio source setup is inside the try. If setting or preparing the audio source
        // throws, injection, receiver registration and list creation still run, and so does
        // setupViews afterwards.
        try {
            // The stored URI string is parsed and prepared synchronously; a failure leaves the
            // player unprepared but the screen still sets up.
            mediaPlayer.setDataSource(context, Uri.parse(audioUri));
            mediaPlayer.prepare();
            // Restores the play icon when playback reaches the end.
            mediaPlayer.setOnCompletionListener(this::onPlaybackComplete);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in Podcast Preview: " + e.getMessage());
            }
        }
        // Injection and presenter attach must come before any post, because the pathway branch of
        // buildAndSubmitInsight calls the presenter.
        getComponent(PostInsightComponent.class).inject(this);
        mPodcastPreviewPresenter.attachView(this);
        IntentFilter filter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        // Registered here and unregistered in onDestroyView; upload broadcasts outside that window
        // are not received.
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, filter);
        // The lists are created here, before any post can run; postButtonClick only clears them.
        selections = new ArrayList<>();
        fileLinks = new ArrayList<>();
        // setupViews reads the player's duration for the listen label, so it must run after the
        // prepare above.
        setupViews();
        setupActionBar();
    }

    private void onPlaybackComplete(MediaPlayer mediaPlayer) {
        // The null check covers completion after the views were unbound.
        if (mListenRecordedButton != null) {
            mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPlayDrawableIcon, null, null, null);
        }
    }

    /**
     * Themes the header with the organization's colours (the settings icon, toolbar, cancel text
     * and title), falling back to organization 0 without a user.
     */
    private void setupActionBar() {
        //Setting setting icon
        mSettingDrawable = DrawableUtil
                .tintDrawable(mSettingDrawable, ActionBarUtil.getThemeColor(context, user != null ? user.organizationId : 0));

        ActionBarUtil.applyToolbarColors(context, null, true, null,
                user != null ? user.organizationId : 0);

        ActionBarUtil.setTextWithContrast(context, mCancelView,
                mCancelText, user != null ? user.organizationId : 0);

        ActionBarUtil.setTextWithContrast(context, mPreviewPodcastTextView,
                mPodcastPreviewText, user != null ? user.organizationId : 0);

        // Keeps the layout's own icon if tinting returned null.
        if (mSettingDrawable != null) {
            mCardCreationSettingIcon.setImageDrawable(mSettingDrawable);
        }

        mHeaderLayoutContainer.setBackgroundColor(Color.parseColor(
                PresentationUtility.getStoredHeaderColor(context,
                        user != null ? user.organizationId : 0)));
    }

    private void setupViews() {
        // Post targets are hidden for the pathway screen, where the card is created hidden
        // instead.
        if ("create_pathway_screen".equalsIgnoreCase(sourceScreen)) {
            mCardCreatePostTypeContainer.setVisibility(View.GONE);
        }
        mCancelView.setText(mCancelText);
        mPreviewPodcastTextView.setText(mPodcastPreviewText);
        mPostToChnannelLayoutView.setText(mChannelText);
        mPostToGroupLayoutView.setText(mGroupText);
        mPostToIndividualLayoutView.setText(mIndividualText);
        mAddCoverImageTextView.setText(mAddCoverImageText);
        mAddTitleAutoCompleteTextView.setHint(mPodcastPreviewAddTitleHint);

        //listen button initial setup.
        mListenRecordedButton.setBackgroundDrawable(
                DrawableUtil.getTintedDrawable(context, R.drawable.podcast_listen_button,
                        Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))));
        // Example: a duration of 125000 ms gives the listen text followed by (02:05).
        mListenRecordedButton.setText(
                mediaPlayer != null ? mListenText + " (" + formatDuration(mediaPlayer.getDuration()) + ")"
                        : mListenText);

        mPostButton.setText(mCreateText);

        // Initialization of hashmaps.
        channelNames = new HashMap<>();
        channelIds = new HashMap<>();

        mAddTitleAutoCompleteTextView.addTextChangedListener(new TextWatcher() {
            @Override public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Whitespace-only titles count as empty: the button is disabled while the trimmed
                // title has length 0 and enabled otherwise.
                setPostButtonEnabled(charSequence.toString().trim().length() == 0);
            }

            @Override public void afterTextChanged(Editable editable) {
            }
        });

        //Text view touch
        mAddTitleAutoCompleteTextView.setOnTouchListener((view, motionEvent) -> {
            // The hint moves from the field to the TextInputLayout; returning false lets the field
            // still handle the touch normally.
            view.performClick();
            mAddTitleAutoCompleteTextView.setFocusableInTouchMode(true);
            mAddTitleAutoCompleteTextView.setHint("");
            mAddTitleTextInputLayout.setHint(mPodcastPreviewTitleTextHint);
            return false;
        });

        // This is to hide listen button.
        mParentLayout.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            // Runs on every layout pass: when the root view is taller than the parent layout by
            // more than mTwoHundredMargin the listen button is hidden, otherwise it is shown
            // again.
            int heightDiff =
                    mParentLayout.getRootView().getHeight() - mParentLayout.getHeight();
            if (heightDiff > mTwoHundredMargin) {
                mListenRecordedButton.setVisibility(View.GONE);
            } else {
                mListenRecordedButton.setVisibility(View.VISIBLE);
            }
        });

        setupPostTargets();
        // Starts disabled, since the title is still empty.
        setPostButtonEnabled(true);
    }

    // Disables the post button when disabled is true, enables it otherwise.
    private void setPostButtonEnabled(boolean disabled) {
        // Disabled uses the flat inactive colour, and enabled tints the default shape with the
        // organization's primary colour. Callers pass true during an upload or while the title is
        // empty, and false after a failure to allow a retry.
        if (disabled) {
            mPostButton.setEnabled(false);
            mPostButton.setBackgroundColor(mPostInactiveColor);
        } else {
            mPostButton.setEnabled(true);
            mPostButton.setBackgroundDrawable(
                    DrawableUtil.getTintedDrawable(context,
                            R.drawable.button_default_shape,
                            Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))));
        }
    }

    /**
     * Splits milliseconds into whole minutes and remaining seconds, each zero-padded to two
     * digits; minutes are not capped, so 3725000 ms gives 62:05.
     */
    private String formatDuration(int pDuration) {
        return String.format("%02d:%02d",
                TimeUnit.MILLISECONDS.toMinutes(pDuration),
                TimeUnit.MILLISECONDS.toSeconds(pDuration) -
                        TimeUnit.MINUTES
                                .toSeconds(TimeUnit.MILLISECONDS.toMinutes(pDuration))
        );
    }

    /**
     * The group and individual buttons both follow the same permission; the channel button is not
     * changed here.
     */
    private void setupPostTargets() {
        boolean groupTargetEnabled = UserPermissionUtil.canMarkAsPrivate(user);

        mPostToGroupLayoutView.setVisibility(groupTargetEnabled ? View.VISIBLE : View.GONE);
        mPostToIndividualLayoutView.setVisibility(!groupTargetEnabled ? View.GONE : View.VISIBLE);
        // Empty seed lists give the insight non-null id lists even if no target was chosen.
        channelIds.put("Channel", new ArrayList<>());
        channelIds.put("Group", new ArrayList<>());
        channelIds.put("Individual", new ArrayList<>());

        channelNames.put("Channel", new ArrayList<>());
        channelNames.put("Group", new ArrayList<>());
        channelNames.put("Individual", new ArrayList<>());
    }

    /**
     * Handles request 115 (card creation settings) and request 101 (chosen post targets); any
     * exception is logged and otherwise ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, Intent data) {

        if (data != null) {
            try {
                Bundle bundle = data.getExtras();

                if (requestCode == 115) {
                    cardCreationSetting = (CardCreationSetting) bundle.getSerializable(
                            "create_card_settings");
                    // A provider image ready in settings arms the provider-image upload stage for
                    // the next post.
                    providerImagePending = cardCreationSetting != null && cardCreationSetting.mIsProviderImageReadyForUpload;
                } else {
                    if (bundle != null) {
                        switch (requestCode) {
                            case 101:

                                // Both maps are replaced wholesale by the returned ones; a key
                                // missing from them gives a null id list in the insight.
                                channelNames = (HashMap<String, ArrayList<String>>)
                                        bundle.getSerializable("channelNames");
                                channelIds = (HashMap<String, ArrayList<Integer>>)
                                        bundle.getSerializable("channelIds");

                                String type = data.getStringExtra("post_to_screen");

                                // Only the label of the returned type changes, with a count: two
                                // channel names give pluralize("Channel", 2). The other labels
                                // keep their text.
                                if ("Channel".equalsIgnoreCase(type) &&
                                        channelNames.get(type) != null) {
                                    mPostToChnannelLayoutView
                                            .setText(PresentationUtility.pluralize(
                                                    "Channel", channelNames
                                                            .get(type)
                                                            .size()));
                                } else if ("Group".equalsIgnoreCase(type) &&
                                        channelNames.get(type) != null) {
                                    mPostToGroupLayoutView
                                            .setText(PresentationUtility.pluralize(
                                                    "Group", channelNames.get(type)
                                                            .size()));
                                } else if ("Individual".equalsIgnoreCase(type) &&
                                        channelNames.get(type) != null) {
                                    mPostToIndividualLayoutView
                                            .setText(PresentationUtility.pluralize(
                                                    "Individual", channelNames
                                                            .get(type)
                                                            .size()));
                                } else {
                                    // An unknown type, or no names for it, resets all three labels
                                    // to their defaults.
                                    mPostToChnannelLayoutView.setText(mChannelText);
                                    mPostToGroupLayoutView.setText(mGroupText);
                                    mPostToIndividualLayoutView.setText(mIndividualText);
                                }
                                break;
                        }
                    }
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught in onActivityResult ==>> " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Asks for confirmation: yes finishes the host activity with the stay-still and out
     * transitions, and no only dismisses the dialog.
     */
    @OnClick(R.id.card_creation_cancel_tv) public void cancelPodcastClick() {
        DialogBuilderUtil.createAlertDialog(context, mCancelPodcastTitle, mCancelPodcastMessage, mYesStr, mNoStr,
                (dialog, which) -> {
                    dialog.dismiss();
                    if (getActivity() != null) {
                        getActivity().finish();
                        getActivity()
                                .overridePendingTransition(R.anim.activity_transition_stay_still,
                                        R.anim.activity_transition_out);
                    }
                },
                (dialog, which) -> dialog.dismiss(), true,
                user != null ? user.organizationId : 0);
    }

    /**
     * Hands the current maps and the target type to the host.
     */
    @OnClick(R.id.card_create_post_to_channel_btn) protected void postToChannelLayoutClick() {
        if (screenInterface != null) {
            screenInterface
                    .openPostToScreen(channelIds, channelNames, "Channel");
        }
    }

    @OnClick(R.id.card_create_post_to_group_btn) protected void postToGroupLayoutClick() {
        if (screenInterface != null) {
            screenInterface.openPostToScreen(channelIds, channelNames, "Group");
        }
    }

    @OnClick(R.id.card_create_post_to_individual_btn) protected void postToIndividualLayoutClick() {
        if (screenInterface != null) {
            screenInterface
                    .openPostToScreen(channelIds, channelNames, "Individual");
        }
    }

    /**
     * Clears the current choice before opening the picker, so if no path comes back no cover image
     * is queued for upload.
     */
    @OnClick(R.id.cover_image_text_view) protected void addAudioImageClick() {
        // These are set again only when setCoverImage receives a path.
        pendingImageUpload = false;
        coverImagePath = null;
        if (screenInterface != null) {
            screenInterface.pickCoverImage();
        }
    }

    @OnClick(R.id.cancel_podcast_image) protected void cancelSelectedPodcastImage() {
        // imagePath keeps its old value. Only these fields decide whether a cover image is uploaded.
        pendingImageUpload = false;
        coverImagePath = null;
        // Hides the preview and its cancel icon and restores the add-cover label, icon and
        // transparent background.
        mCancelSelectedImageView.setVisibility(View.GONE);
        mSelectedImageView.setVisibility(View.GONE);
        mAddCoverImageTextView.setText(mAddCoverImageText);
        mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcAddImage, null, null);
        mAddCoverImageTextView.setBackgroundColor(mTransparentColor);
    }

    /**
     * Opens settings for an audio card, passing the current settings and source screen.
     */
    @OnClick(R.id.card_creation_setting_iv) protected void settingIconClick() {
        CardNavigator
                .openCardCreationSettings(context, "audio",
                        null, false, cardCreationSetting, sourceScreen);
    }

    /**
     * Contract the host activity fulfils: picking the cover image, opening post-to selection,
     * receiving the created card, and supplying the user, organization and source screen.
     */
    public interface PodcastPreviewScreenInterface {
        void pickCoverImage();

        void openPostToScreen(HashMap<String, ArrayList<Integer>> channelIdList,
                HashMap<String, ArrayList<String>> channelNameList,
                String postToType);

        void onCardCreated(Card card);
        String getSourceScreen();
        User getUser();
        Organization getOrganization();
    }

    /**
     * A null path does nothing. A non-null path always marks the image for upload and switches the
     * label to change-image mode, even when the file is too large to preview.
     */
    public void setCoverImage(String pImagePath) {
        if (pImagePath != null) {
            File file = new File(pImagePath);
            this.imagePath = pImagePath;
            this.coverImagePath = pImagePath;
            pendingImageUpload = true;
            mCancelSelectedImageView.setVisibility(View.VISIBLE);
            mAddCoverImageTextView.setText(mChangeImageText);
            mAddCoverImageTextView.setCompoundDrawablesWithIntrinsicBounds(null, mIcGallery, null, null);
            mAddCoverImageTextView.setPadding(15, 15, 15, 15);
            mAddCoverImageTextView.setBackground(mTransparentBlackBackround);
            // 10485760 bytes is 10 × 1024 × 1024; at or above that size only the size message is
            // shown and no preview is decoded.
            if (file.length() < 10485760L) {
                if (mSelectedImageView != null) {
                    mSelectedImageView.setVisibility(View.VISIBLE);
                    // Decodes the whole file into a bitmap for the preview.
                    mSelectedImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(pImagePath).getAbsolutePath()));
                }
            } else {
                showMessage(mMaxSizeCrossedMessage);
            }
        }
    }

    /**
     * Toggles playback and swaps the icon: the pause icon while playing, the play icon while
     * paused.
     */
    @OnClick(R.id.listen_view) protected void playPauseAudioButtonPress() {
        if (mediaPlayer != null) {
            try {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPlayDrawableIcon, null, null, null);
                } else {
                    mediaPlayer.start();
                    mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPauseDrawableIcon, null, null, null);
                }
            } catch (Exception exception) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception happened In Podcast Preview: " + exception.getMessage());
                }
            }
        }
    }

    /**
     * Start Upload Service for upload audio and cover image if present internally
     *
     * @param isImage true when need to upload cover image and false when audio need to be upload
     */
    private void startUpload(boolean isImage) {
        // Only queues the upload job; results arrive asynchronously through uploadReceiver.
        try {
            if (SystemUtil.isInternetAvailable(context)) {
                SystemUtil.hideKeyboard(context, mAddTitleAutoCompleteTextView);
                // The cover image comes from imagePath and the audio from audioUri.
                File file = new File(isImage ? imagePath : audioUri);
                ArrayList<Selection> selectionList = new ArrayList<>();

                Selection selection;
                // Imported audio builds its selection from the URI; recorded audio and images
                // build theirs from the File.
                if (!isImage && isFromDevice) {
                    selection = ImageUtil.getSelectionFromUri(context, Uri.parse(audioUri));
                } else {
                    selection = createSelection(file);
                }

                // A null selection leaves the list empty, which startUploadService reports as an
                // error.
                if (selection != null) {
                    selectionList.add(selection);
                }
                // The Filestack client is initialised before each upload.
                Util.initializeClient(FilestackUtil.getConfig(context), null);
                startUploadService(selectionList);

            } else {
                // Without a connection the button is re-enabled (false means enabled) so the user
                // can retry.
                setPostButtonEnabled(false);
                hideLoading();
                showNoInternetError();
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside Exception file browser selections : " + exception.getMessage());
            }
            hideLoading();
            setPostButtonEnabled(false);
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Create file selection instance
     *
     * @param file file to create instance
     * @return file instance
     */
    private Selection createSelection(File file) {
        Selection selection = null;
        if (file != null) {
            try {
                String fileName = file.getName();
                // The length is narrowed to int, so a size above 2147483647 bytes wraps.
                int size = (int) file.length();
                String mimeType;
                // Any name containing .mp3 is typed audio/mp3; other names use the extension
                // lookup, which returns null for unknown extensions.
                if (fileName != null && fileName.contains(".mp3")) {
                    mimeType = "audio/mp3";
                } else {
                    mimeType = URLConnection.guessContentTypeFromName(file.getName());
                }
                selection = new Selection("device",
                        Uri.fromFile(file),
                        size,
                        mimeType,
                        fileName);
            } catch (Exception e) {
                // Any failure yields null, which startUpload treats as no selection.
                return null;
            }
        }
        return selection;
    }

    /**
     * Start Upload Service for the given selections
     *
     * @param selectionList list of Filestack's Selection object to upload to Filestack
     */
    private void startUploadService(ArrayList<Selection> selectionList) {
        // The whole list goes to the upload service in one intent; an empty or null list ends the
        // post attempt with the generic error.
        if (selectionList != null && selectionList.size() > 0) {
            final Intent intent = new Intent(context, UploadService.class);
            intent.putExtra("selectionList", selectionList);
            context.startService(intent);
        } else {
            hideLoading();
            setPostButtonEnabled(false);
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Pauses playback when the fragment leaves the foreground; the null checks cover a released
     * player or unbound views.
     */
    @Override public void onPause() {
        super.onPause();
        try {
            if (mediaPlayer != null && mListenRecordedButton != null && mPlayDrawableIcon != null) {

                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    mListenRecordedButton.setCompoundDrawablesWithIntrinsicBounds(mPlayDrawableIcon, null, null, null);
                }
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception :" + exception.getMessage());
            }
        }
    }

    /**
     * Make insight data structure and submit insight to server for creation of card
     */
    private void buildAndSubmitInsight() {
        // Needs at least one recorded upload; otherwise only the generic error is shown, and
        // loading and the button are left as they are.
        if (selections != null && mAddTitleAutoCompleteTextView != null && selections.size() > 0 &&
                fileLinks != null && fileLinks.size() > 0) {
            PostInsight insight = new PostInsight();

            insight.message = mAddTitleAutoCompleteTextView.getText().toString();
            insight.cardSubtype = "audio";

            // Each id list is null if its key is missing from a returned map.
            if (channelIds != null && channelIds.size() > 0) {
                insight.channelIds = channelIds.get("Channel");
                insight.usersIds = channelIds.get("Individual");
                insight.groupIds = channelIds.get("Group");
            }

            List<Filestack> filestacks = new ArrayList<>();
            String domain = "https://cdn.filestackcontent.com/";
            int index = 0;
            // Walks both lists by the same index; a null FileLink skips its selection, so the card
            // gets one entry per recorded non-null FileLink.
            for (Selection selection : selections) {
                Filestack filestack = new Filestack();
                FileLink fileLink = fileLinks.get(index++);
                if (fileLink != null) {

                    // Any audio MIME type is normalised to audio/mp3; other types, such as the
                    // cover image's, are kept as they are.
                    if (selection.getMimeType() != null && selection.getMimeType().contains("audio")) {
                        filestack.mimetype = "audio/mp3";
                    } else {
                        filestack.mimetype = selection.getMimeType();
                    }
                    filestack.handle = fileLink.getHandle();
                    filestack.filename = selection.getName();
                    filestack.size = selection.getSize();
                    filestack.status = "Stored";
                    filestack.source = "local_file_system";
                    // Example: a handle abc gives the CDN prefix followed by abc.
                    filestack.url = domain + fileLink.getHandle();
                    filestacks.add(filestack);
                }
            }
            insight.filestack = filestacks;
            // Public unless settings exist and mark the content private; sent as the string true
            // or false.
            insight.isPublic = cardCreationSetting == null || !cardCreationSetting.mIsPrivateContent
                    ? String.valueOf(true) : String.valueOf(false);
            if (cardCreationSetting != null) {
                insight.cardMetadatumAttributes = cardCreationSetting.mCardLevel;
                insight.topics = cardCreationSetting.mTags;
                insight.usersWithPermissionIds = cardCreationSetting.usersPermitted;
                insight.teamsWithPermissionIds = cardCreationSetting.teamsPermitted;
                insight.provider = getProviderName();
                insight.providerImage = getProviderUrl();
                insight.pricesAttributes = getPriceList();

            }
            // Whole seconds, truncated: 125400 ms gives 125.
            int duration = mediaPlayer.getDuration() / 1000;
            insight.duration = duration;

            if (SystemUtil.isInternetAvailable(context)) {
                // Submit insight data for card creation from pathway screen
                if (mPodcastPreviewPresenter != null && "create_pathway_screen".equalsIgnoreCase(sourceScreen)) {
                    insight.hidden = true;
                    mPodcastPreviewPresenter.createInsight(insight);
                } else { // Start service for card creation
                    createCardAction(insight);
                    closeScreen();
                }
            } else {
                // Offline at this point only hides loading; the post button stays disabled.
                hideLoading();
            }
        } else {
            showMessage(mSomethingWentWrong);
        }
    }

    /**
     * Null rather than an empty list when settings have no prices.
     */
    private List<Price> getPriceList() {
        List<Price> priceList = null;
        if (cardCreationSetting != null && cardCreationSetting.mPriceList != null &&
                cardCreationSetting.mPriceList.size() > 0) {
            priceList = cardCreationSetting.mPriceList;
        }
        return priceList;
    }

    /**
     * Empty string when settings or the provider name are missing.
     */
    private String getProviderName() {
        String providerName = "";
        if (cardCreationSetting != null && cardCreationSetting.mProviderName != null) {
            providerName = cardCreationSetting.mProviderName;
        }
        return providerName;
    }

    /**
     * Empty string when settings or the provider URL are missing.
     */
    private String getProviderUrl() {
        String providerUrl = "";
        if (cardCreationSetting != null && cardCreationSetting.mProviderUrl != null) {
            providerUrl = cardCreationSetting.mProviderUrl;
        }
        return providerUrl;
    }

    /**
     * Finish podcast preview screen
     */
    private void closeScreen() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Start the card action service to create the card from the insight
     */
    private void createCardAction(PostInsight insight) {
        // Wraps the insight as the request of a create action and starts CardActionService with
        // it, addressed through the application context.
        CardActionDataEvent<PostInsight> cardActionDataEvent = new CardActionDataEvent<>();
        cardActionDataEvent.requestData = insight;
        //Start create card service
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", "card_action_type_create");
        intent.putExtra("request_param", cardActionDataEvent);
        context.startService(intent);
    }

    /**
     * Reverses the setup: it unbinds the views, unregisters the upload receiver and releases the
     * player, nulling it so later null checks skip it.
     */
    @Override public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }

        if (uploadReceiver != null) {
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        }

        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override public void showCard(Card card) {
        // A null card or a missing host counts as failure, re-enabling the button and showing the
        // failure message; on success the message depends on whether the post came from the
        // pathway screen.
        if (card != null && screenInterface != null) {
            String showMessage = "create_pathway_screen".equalsIgnoreCase(sourceScreen) ?
                    mCreateForumPostSuccessfulMessageForPathway : mCreateAudioPostSuccessfulMessage;
            showMessage(showMessage);
            screenInterface.onCardCreated(card);
        } else {
            setPostButtonEnabled(false);
            showMessage(mCreateAudioPostNotSuccessfulMessage);
        }
    }

    private void showNoInternetError() {
        showMessage(mShowNoInternetMessage);
    }

    @OnClick(R.id.post_button) protected void postButtonClick() {
        // When the organization requires tags and settings have none, a validation dialog whose
        // action opens card settings replaces the post.
        if (OrganizationUtil.isTagsMandatory(organization) &&
                (cardCreationSetting == null || cardCreationSetting.mTags == null ||
                cardCreationSetting.mTags.size() <= 0)) {
            DialogBuilderUtil.showValidationAlertDialog(context,
                    user != null ? user.organizationId : 0,
                     String.format(mValidationMsg, mTagsLabel),
                    () -> openCardSettings(), false, false);
            return;
        }
        showLoading();
        // Emptied so results from an earlier attempt do not mix into this post.
        if (selections != null && fileLinks != null) {
            selections.clear();
            fileLinks.clear();
        }
        // Broadcasts of this attempt are recorded again until the provider-image stage starts.
        providerImageUploaded = false;
        // A kept cover image is queued again on each attempt, because the receiver clears
        // pendingImageUpload once the cover upload starts.
        if (coverImagePath != null) {
            imagePath = coverImagePath;
            pendingImageUpload = true;
        }
        // true disables the button for the whole upload.
        setPostButtonEnabled(true);
        // The audio always uploads first, and the receiver chains any image stages after it.
        startUpload(false);
    }

    /**
     * Same call as the settings icon; the tag validation dialog uses it.
     */
    private void openCardSettings() {
        CardNavigator
                .openCardCreationSettings(context, "audio",
                        null, false, cardCreationSetting, sourceScreen);
    }

}
