/*
 * Turns a recorded pitch video into a speaking analysis and lets the user save, publish, edit or
 * delete the resulting card. For a new recording, FFmpeg extracts mono FLAC audio. The audio goes
 * to the bound SpeechService, either as a stream for short recordings or as a link obtained
 * through the presenter's upload for longer ones. The recognized text then drives the filler-word
 * bar chart, the pace gauge and the clarity grade. The host activity supplies user, organization
 * and card in onCreate, before onCreateView reads them. Post targets and creation settings build
 * up in fields until submitPitch packs them into a PostInsight for CardActionService.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardActionDataEvent;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateStreamParameter;
import com.galvatro.domain.model.FillerData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.service.SpeechService;
import com.galvatro.feature.perfectPitch.view.PitchAnalyzeView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.service.CardActionService;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.speedview.Indicators.Indicator;
import com.galvatro.view.speedview.SpeedView;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.FFmpegExecuteResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.FFmpegLoadBinaryResponseHandler;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.google.android.exoplayer2.ui.DefaultTimeBar;
import com.google.android.exoplayer2.ui.PlayerControlView;
import com.google.android.exoplayer2.ui.PlayerView;
import com.media.controller.Media;
import com.media.controller.MediaController;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * A simple {@link BaseFragment} subclass.
 * Use the {@link PitchAnalyzeFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class PitchAnalyzeFragment extends BaseFragment implements PitchAnalyzeView {

    /**
     * Upper bound for the filler chart's left-axis label count: a maximum filler count of 2 gives
     * 2 labels, while 7 gives 4.
     */
    private static final int MAX_AXIS_LABEL_COUNT = 4;

    /**
     * Injected in onActivityCreated, which runs after onCreateView, so it is still null while the
     * view is built and stays null if no component is found; every use checks for null first.
     */
    @Inject
    RecordPitchPresenter mRecordPitchPresenter;

    @BindView(R.id.filler_chart)
    BarChart mFillerChart;

    @BindView(R.id.speed_view)
    SpeedView mSpeedView;

    @BindView(R.id.tv_speech_clarity_score)
    AppCompatTextView mTvSpeechClarityScore;

    @BindView(R.id.tv_no_filler_words)
    AppCompatTextView mTvNoFillerWords;

    @BindView(R.id.cl_pitch_analyzing_process_container)
    ConstraintLayout mClPitchAnalyzingProcessContainer;

    @BindView(R.id.cl_pace_container)
    CardView mClPaceContainer;

    @BindView(R.id.cl_filter_container)
    CardView mClFillerContainer;

    @BindView(R.id.pyp_scroll_view)
    ScrollView mScrollView;

    @BindView(R.id.pitch_title_text_input_layout)
    TextInputLayout mPitchTitleInputLayout;

    @BindView(R.id.pyp_post_to_channel_btn)
    AppCompatButton mPostToChannelBtn;

    @BindView(R.id.pyp_post_to_group_btn)
    AppCompatButton mPostToGroupBtn;

    @BindView(R.id.pyp_post_to_individual_btn)
    AppCompatButton mPostToIndividualBtn;

    @BindView(R.id.pitch_title_label)
    AutoCompleteTextView mPitchTitle;

    @BindView(R.id.pyp_analysis_header_view)
    ConstraintLayout mPitchAnalysisHeaderContainer;

    @BindView(R.id.pyp_analysis_header_tv)
    AppCompatTextView mPitchAnalysisHeaderTitleTv;

    @BindView(R.id.pyp_analysis_cancel_tv)
    AppCompatTextView mPitchAnalysisCancelTextView;

    @BindView(R.id.pyp_analysis_setting_icon)
    AppCompatImageView mPitchAnalysisHeaderSettingIcon;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.processing_loader)
    ProgressBar PYPVideoProcessingLoader;

    /**
     * Made visible both by showResultLayouts and by showRetryLayout; its click handler opens the
     * close confirmation dialog rather than restarting the analysis.
     */
    @BindView(R.id.retry_group_view)
    Group mRetryGroupView;

    @BindView(R.id.pyp_post_type_container)
    HorizontalScrollView mPostTypeScrollView;

    @BindView(R.id.pyp_publish_action_view)
    AppCompatButton mPublishContainer;

    @BindView(R.id.save_draft_group_view)

    Group mSaveDraftGroupView;


    @BindView(R.id.tv_average_word_count)
    AppCompatTextView mAverageWordCountTextView;

    @BindView(R.id.tv_pace_text)
    AppCompatTextView mTvPaceText;

    @BindView(R.id.cl_speech_clarity_container)
    CardView mClSpeechClarityContainer;


    /**
     * Overlay shown while a delete or a submit is in flight; showProgress and setRecordingEnabled
     * hide it again.
     */
    @BindView(R.id.loader_layout)
    RelativeLayout mLoaderLayout;

    @BindColor(R.color.black)
    int mBlackColor;

    @BindColor(R.color.gray)
    int mDisableColor;

    @BindColor(R.color.like_bar)
    int mLikeBardColor;

    @BindColor(R.color.so_bar)
    int mSoBardColor;

    @BindColor(R.color.actually_bar)
    int mActuallyBardColor;

    @BindColor(R.color.um_bar)
    int mUmBardColor;

    @BindString(R.string.pace_text)
    String mPaceText;

    @BindString(R.string.average_words_per_minute)
    String averageLabelStaticText;

    @BindString(R.string.filler_text)
    String mFillerStaticText;

    @BindString(R.string.total_filler_text)
    String mTotalFillerStaticText;

    @BindString(R.string.no_filler_words_message)
    String mNoFillerWordsMessage;

    @BindString(R.string.label_pitch_title)
    String mPitchTitleMsg;

    @BindString(R.string.speech_clarity_text)
    String mTvSpeechClarityLabel;

    @BindString(R.string.speech_clarity_failed)
    String mSpeechClarityFailedMessage;

    @BindString(R.string.speech_clarity_script_not_added_label)
    String mScriptNotAddedMessage;

    @BindString(R.string.pitch_analysis_close_dialog_message)
    String mPitchCloseDialogMessage;

    @BindString(R.string.delete_confirm_message)
    String mDeleteDialogMessage;

    @BindString(R.string.assign_confirm_text)
    String mConfirmDialogTitle;

    @BindString(R.string.cancel)
    String mCancelText;

    @BindString(R.string.edit_pitch_text)
    String mEditPitchLabel;

    @BindString(R.string.draft_pitch_text)
    String mDraftPitchText;

    @BindString(R.string.delete_confirm)
    String mConfirmPositiveText;

    @BindString(R.string.pitch_uploaded_success_msg)
    String mPitchUploadedSuccessStr;

    @BindString(R.string.publish_label)
    String mPublishLabel;

    @BindString(R.string.publish_sub_message)
    String mPublishSubMessage;

    @BindString(R.string.save_label)
    String mSaveLabel;

    @BindString(R.string.save_sub_message)
    String mSaveSubMessage;

    @BindString(R.string.pitch_title_validation_msg)
    String mPitchTitleValidationMsg;

    @BindString(R.string.pitch_analysis)
    String mPitchTitleText;

    @BindString(R.string.pitch_question_view_message)
    String mPitchQuestionViewMessage;

    @BindString(R.string.pitch_delete_success_message)
    String mPitchDeletedSuccessfullyMessage;

    @BindString(R.string.pitch_delete_failure_message)
    String mPitchDeletedFailureMessage;

    @BindString(R.string.unable_create_pitch_error)
    String mUnableToCreatePitchErrorMessage;

    @BindString(R.string.close_it_message)
    String mCloseItMessage;

    @BindString(R.string.tag_static_text)
    String mTagsLabel;

    @BindString(R.string.fields_are_required)
    String mValidationMsg;

    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualStr;

    @BindString(R.string.assign_my_group_list_title)
    String mGroupStr;

    @BindString(R.string.screen_label_channel)
    String mAddChannel;

    @BindString(R.string.retry_sub_message)
    String mRetrySubMessage;

    @BindString(R.string.btn_text_retry)
    String mRetryText;

    @BindDrawable(R.drawable.ic_delete_bucket)
    Drawable mDeleteDrawable;

    @BindDrawable(R.drawable.ic_edit)
    Drawable mEditDrawable;

    @BindDrawable(R.drawable.back_arrow)
    Drawable mBackNavigationDrawable;

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    Drawable mAdvancedSettingDrawable;

    /**
     * The five clarity grade strings are chosen by score band in setupSpeechClarity; a score below
     * the lowest band shows mSpeechClarityFailedMessage instead.
     */
    @BindString(R.string.clarity_a_plus)
    String mClarityAPlus;

    @BindString(R.string.clarity_a)
    String mClarityA;

    @BindString(R.string.clarity_b_plus)
    String mClarityBPlus;

    @BindString(R.string.clarity_b)
    String mClarityB;

    @BindString(R.string.clarity_c_plus)
    String mClarityCPlus;

    @BindView(R.id.pyp_video_player_view)
    PlayerView mVideoPlayerView;

    @BindColor(R.color.white)
    int mWhiteColor;

    @BindView(R.id.iv_pyp_analysis_back_button)
    AppCompatImageView mIvPYPBackButton;

    @BindView(R.id.iv_pyp_analysis_edit)
    AppCompatImageView mIvPYPHeaderEdit;

    @BindView(R.id.iv_pyp_analysis_delete)
    AppCompatImageView mIvPYPDelete;

    @BindView(R.id.tv_pyp_title_view)
    AppCompatTextView mTvAlreadyCreatedPitchTitle;

    @BindView(R.id.tv_speech_clarity_error)
    AppCompatTextView mTvSpeechClarityError;

    @BindDimen(R.dimen.dimen_300dp)
    int mVideoViewDefaultHeight;


    /**
     * Set in onServiceConnected and cleared on disconnect and in onDestroyView; while it is null,
     * recognition is either deferred through pendingAudioFile or, for uploaded audio, skipped in
     * showAnalysisResult.
     */
    private SpeechService speechService;

    /**
     * Holds converted audio when FFmpeg finishes before the service is bound; onServiceConnected
     * takes it, clears it and starts recognition, so it is consumed at most once.
     */
    private File pendingAudioFile;

    /**
     * Host activity, captured in onCreate only when the activity implements the interface; when it
     * is null, user, organization and card stay null and the close and post-target buttons do
     * nothing.
     */
    private ViewRecordingFragmentListener listener;

    /**
     * Rebuilt by setupFillerLayout for each recognized text, holding only the filler words that
     * occurred, in the fixed order like, so, actually, um.
     */
    private List<FillerData> fillerWords;
    /**
     * Incremented by computeMaxFillerCount with each filler word's count as it scans for the
     * maximum.
     */
    private int totalFillerCount = 0;
    private String videoPath;
    private String originalScript;
    /**
     * Read from the arguments; it divides the word count in setupPaceLayout, picks stream versus
     * upload recognition against 59, and becomes the duration of a new card.
     */
    private int recordingLength;
    private User user;
    /**
     * Non-null means an existing card is being viewed or edited; isEditingExistingFlag is derived
     * from it in onCreate.
     */
    private Card card;
    private Context context;
    /**
     * Set to "draft" or "published" by the save and publish click handlers immediately before
     * submitPitch copies it into the request.
     */
    private String submitState;
    private Organization organization;
    private MediaController mediaController;
    private Media media;
    private int accentColor;
    /**
     * Filled from onActivityResult with request code 115; it stays null until then, so every
     * reader in submitPitch checks it first.
     */
    private CardCreationSetting creationSetting;
    private String draftTitle;
    private boolean fromBottomSheetEdit;
    /**
     * Parallel to channelIdsByType: under the same key, position i of the names list labels
     * position i of the ids list.
     */
    private HashMap<String, ArrayList<String>> channelNamesByType = new HashMap<>();
    /**
     * Keyed by "Channel", "Group" and "Individual"; submitPitch maps these to channel, user and
     * group ids, and onActivityResult can replace the whole map.
     */
    private HashMap<String, ArrayList<Integer>> channelIdsByType = new HashMap<>();
    /**
     * Returned by the scroll view's touch listener, so while it is true every touch is consumed
     * and the scroll view does not scroll.
     */
    private boolean scrollBlocked = false;
    private boolean isEditingExistingFlag = false;

    /**
     * The framework recreates fragments through this no-argument constructor, so all inputs travel
     * in the arguments Bundle built by newInstance.
     */
    public PitchAnalyzeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param videoPath        video recording path.
     * @param recordingLength  video recording length.
     * @param originalScript   pitch original script.
     * @param fromBottomSheetEdit is this edit request.
     * @return A new instance of fragment PitchAnalyzeFragment.
     */
    public static PitchAnalyzeFragment newInstance(String videoPath, int recordingLength, String originalScript, boolean fromBottomSheetEdit) {
        PitchAnalyzeFragment fragment = new PitchAnalyzeFragment();
        Bundle args = new Bundle();
        // These keys must match, character for character, the ones read back in onCreateView,
        // including the "recorde_" spelling.
        args.putString("recorded_video_path", videoPath);
        args.putInt("recorde_video_length", recordingLength);
        args.putString("recorde_original_script", originalScript);
        args.putBoolean("is_from_bottom_sheet_edit", fromBottomSheetEdit);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Runs before onCreateView, so the user, organization and card pulled from the host here are
     * ready when the layout is configured.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();

        if (context instanceof ViewRecordingFragmentListener) {
            listener = (ViewRecordingFragmentListener) context;
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
            card = listener.getCard();

            // A card handed over by the host switches the whole screen into existing-card mode: no
            // analysis runs and the stored video is played instead.
            isEditingExistingFlag = card != null;
        }
    }

    /**
     * Binds views, reads arguments, prepares post targets, colors and player, starts analysis for
     * a new recording, and finally binds SpeechService. The order matters because later setup
     * steps read state that earlier steps fill in.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_pitch_analyze, container, false);

        // Must come before any access to the bound views or resources below, since those fields
        // are null until binding.
        ButterKnife.bind(this, view);

        Bundle arguments = getArguments();
        if (arguments != null) {
            videoPath = arguments.getString("recorded_video_path");
            recordingLength = arguments.getInt("recorde_video_length");
            originalScript = arguments.getString("recorde_original_script");
            // Defaults to false, so an argument Bundle without this key shows an existing card in
            // read-only draft mode.
            fromBottomSheetEdit = arguments.getBoolean("is_from_bottom_sheet_edit", false);
        }

        // Must run before setupProgressAndPlayer, because enterEditMode then calls
        // loadCardTargets, which appends into the lists this step creates under the three keys.
        initPostTargets();

        // Computed before setupProgressAndPlayer, which colors the player's time bar with it;
        // without a user, organization id 0 is passed.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));

        setupActionBar();

        setupProgressAndPlayer();

        // BIND_AUTO_CREATE creates the service if needed, but the connection arrives
        // asynchronously. Because analysis already started above, a conversion that finishes first
        // parks its file in pendingAudioFile.
        if (context != null) {
            Intent intent = new Intent(context, SpeechService.class);
            context.bindService(intent, speechServiceConnection, Context.BIND_AUTO_CREATE);
        }


        return view;
    }

    /**
     * Group and individual buttons are shown only when UserPermissionUtil.canMarkAsPrivate allows
     * it. Both maps are recreated with an empty list under each of the three keys, so later get()
     * calls on those keys return a list rather than null.
     */
    private void initPostTargets() {
        boolean mIsPublicPost = UserPermissionUtil.canMarkAsPrivate(user);

        mPostToGroupBtn.setVisibility(mIsPublicPost ? View.VISIBLE : View.GONE);
        mPostToIndividualBtn.setVisibility(mIsPublicPost ? View.VISIBLE : View.GONE);

        channelIdsByType = new HashMap<>();
        channelNamesByType = new HashMap<>();

        //prepare the maps for posting the insight
        channelIdsByType.put("Channel", new ArrayList<>());
        channelIdsByType.put("Group", new ArrayList<>());
        channelIdsByType.put("Individual", new ArrayList<>());

        channelNamesByType.put("Channel", new ArrayList<>());
        channelNamesByType.put("Group", new ArrayList<>());
        channelNamesByType.put("Individual", new ArrayList<>());
    }

    /**
     * Styling happens only with a host listener. Header, cancel text, title and publish button use
     * the organization id from the listener, while the icon tint uses the user's organizationId.
     */
    private void setupActionBar() {
        if (listener != null) {

            int orgId = listener.getOrganization() != null ? listener.getOrganization().id : 0;

            ActionBarUtil.applyToolbarColors(context, null, true, null, orgId);

            ActionBarUtil.setTextWithContrast(context, mPitchAnalysisCancelTextView, mCancelText, orgId);

            ActionBarUtil.setTextWithContrast(context, mPitchAnalysisHeaderTitleTv, mPitchTitleText, orgId);

            // The stored header color string goes through Color.parseColor, which throws on a
            // string it cannot parse.
            mPitchAnalysisHeaderContainer.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, orgId)));

            mPublishContainer.setBackgroundDrawable(DrawableUtil.getTintedDrawable(context, R.drawable.button_default_shape, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, orgId))));

            int textContrastingColor = ActionBarUtil.getContrastingTextColor(context, null, user != null ? user.organizationId : 0);
            mPitchAnalysisHeaderSettingIcon.setImageDrawable(DrawableUtil.tintDrawable(mAdvancedSettingDrawable, textContrastingColor));
            mIvPYPDelete.setImageDrawable(DrawableUtil.tintDrawable(mDeleteDrawable, textContrastingColor));
            mIvPYPHeaderEdit.setImageDrawable(DrawableUtil.tintDrawable(mEditDrawable, textContrastingColor));
            mIvPYPBackButton.setImageDrawable(DrawableUtil.tintDrawable(mBackNavigationDrawable, textContrastingColor));
        }
    }

    /**
     * Tints the loaders and the time bar, locks scrolling through scrollBlocked, loads the video,
     * and then either starts the analysis or shows the stored card.
     */
    private void setupProgressAndPlayer() {
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(getActivity(), user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);

        PYPVideoProcessingLoader.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(getActivity(), user != null ? user.organizationId : 0)), PorterDuff.Mode.SRC_IN);

        // The controller view is looked up by id and may be absent, so the time-bar coloring is
        // skipped in that case.
        PlayerControlView control = (PlayerControlView) mVideoPlayerView.findViewById(R.id.exo_controller);
        if (control != null) {
            DefaultTimeBar defaultTimeBar = (DefaultTimeBar) control.findViewById(R.id.exo_progress);
            defaultTimeBar.setPlayedColor(accentColor);
            defaultTimeBar.setUnplayedColor(mDisableColor);
            defaultTimeBar.setScrubberColor(accentColor);
        }

        // Returning true from a touch listener consumes the event, so scrolling depends entirely
        // on scrollBlocked.
        mScrollView.setOnTouchListener((v, event) -> {
            return scrollBlocked;
        });

        setupVideoLayout();

        // A new recording goes straight into analysis. An existing card hides the analyzing panel
        // and shows publish, delete and the title, where the title falls back to the card's
        // message when the title has no text.
        if (!isEditingExistingFlag) {
            startAnalyzing();
        } else {

            mPitchAnalysisCancelTextView.setVisibility(View.GONE);
            mClPitchAnalyzingProcessContainer.setVisibility(View.GONE);

            mPublishContainer.setVisibility(View.VISIBLE);
            mPitchTitle.setText(PresentationUtility.hasText(card.title) ? card.title : card.message);
            mIvPYPDelete.setVisibility(View.VISIBLE);

            // A request from the bottom-sheet edit opens edit mode directly; otherwise the card is
            // shown read-only as a draft, with edit and back icons and the settings icon hidden.
            if (fromBottomSheetEdit) {
                enterEditMode();
            } else {
                mIvPYPHeaderEdit.setVisibility(View.VISIBLE);
                mIvPYPBackButton.setVisibility(View.VISIBLE);
                mPitchAnalysisHeaderSettingIcon.setVisibility(View.GONE);
                mPitchAnalysisHeaderTitleTv.setText(mDraftPitchText);
                mPitchAnalysisHeaderTitleTv.setGravity(Gravity.CENTER_VERTICAL);
                mTvAlreadyCreatedPitchTitle.setVisibility(View.VISIBLE);
                mTvAlreadyCreatedPitchTitle.setText(PresentationUtility.hasText(card.title) ? card.title : card.message);
            }
        }
    }

    /**
     * Plays the card's stored recording when one exists and the local file at videoPath otherwise.
     * Any exception is only logged, leaving the player without media.
     */
    private void setupVideoLayout() {
        try {
            mediaController = new MediaController(context);
            String videoUrl = (card != null && card.videoStream != null &&
                    card.videoStream.recording != null) ? card.videoStream.recording.hlsLocation : new File(videoPath).getAbsolutePath();

            media = new Media();
            // The card id is used when available; a new recording uses the current time in
            // milliseconds as a unique id.
            media.setId((card != null && card.id != null) ? card.id : String.valueOf(System.currentTimeMillis()));
            media.setUrl(videoUrl);

            // 0 for a remote HLS stream, 1 for the local recording
            int videoUrlType = (card != null && card.videoStream != null && card.videoStream.recording != null && card.videoStream.recording.hlsLocation != null) ? 0 : 1;
            media.setUrlType(videoUrlType);

            List<Media> mediaList = new ArrayList<>();
            mediaList.add(media);
            mediaController.loadPlaylist(mediaList, false);
            mediaController.setPlayerView(mVideoPlayerView);

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupVideoLayout() : " + e.getMessage());
            }
        }
    }

    /**
     * Counts filler words first and draws the chart only if at least one occurred; otherwise the
     * chart is hidden and the no-filler message is shown. Example: like 3 and um 5 give a maximum
     * of 5, so the left axis runs from 0 to 5 with 4 labels.
     */
    private void setupFillerLayout(String recognizedText) {
        try {
            fillerWords = new ArrayList<>();
            countFillerWords(recognizedText);
            if (this.fillerWords.size() > 0) {
                mFillerChart.setDescription(null);
                XAxis xaxis = mFillerChart.getXAxis();
                xaxis.setDrawGridLines(false);
                xaxis.setPosition(XAxis.XAxisPosition.BOTTOM);
                xaxis.setDrawLabels(false);

                YAxis yaxisRight = mFillerChart.getAxisRight();
                yaxisRight.setEnabled(false);

                int maxFillerCount = computeMaxFillerCount();

                YAxis yaxisLeft = mFillerChart.getAxisLeft();
                yaxisLeft.setTextColor(mBlackColor);
                yaxisLeft.setDrawGridLines(false);
                // Takes the smaller of the maximum count and MAX_AXIS_LABEL_COUNT, so a maximum of
                // 2 gives two labels instead of four fractional ones.
                yaxisLeft.setLabelCount(maxFillerCount < MAX_AXIS_LABEL_COUNT ? maxFillerCount : MAX_AXIS_LABEL_COUNT);
                yaxisLeft.setAxisMinimum(0f);
                yaxisLeft.setAxisMaximum((float) maxFillerCount);

                xaxis.setGranularityEnabled(true);
                // Granularity 1 together with the integer formatter keeps axis labels on whole
                // counts, which matches counting words.
                yaxisLeft.setGranularity(1f);

                yaxisLeft.setValueFormatter((value, axis) -> String.valueOf((int) value));


                Legend legend = mFillerChart.getLegend();
                legend.setTextColor(mBlackColor);
                legend.setVerticalAlignment(Legend.LegendVerticalAlignment.TOP);
                legend.setHorizontalAlignment(Legend.LegendHorizontalAlignment.LEFT);
                legend.setOrientation(Legend.LegendOrientation.HORIZONTAL);
                legend.setDrawInside(false);
                legend.setYOffset(15f);
                legend.setXEntrySpace(15f);
                legend.setTextSize(14f);

                // Called after the axes and legend are configured, with the same fillerWords list
                // computed above.
                setupFillerChartData();

            } else {
                mFillerChart.setVisibility(View.GONE);
                mTvNoFillerWords.setVisibility(View.VISIBLE);
                mTvNoFillerWords.setText(mNoFillerWordsMessage);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupFillerLayout() : " + e.getMessage());
            }
        }
    }

    /**
     * Splits on single spaces, counts every token in a map, then looks up four exact keys in a
     * fixed order. Matching relies on handleRecognizedText having lowercased the text already, and
     * tokens with punctuation attached, such as "so,", do not match. Example: "so um so like"
     * gives Like 1, So 2, Um 1, in the order like, so, um. A null text throws inside the try and
     * is logged, leaving fillerWords empty.
     */
    private void countFillerWords(String recognizedText) {
        try {
            String[] words = recognizedText.split(" ");
            Map<String, Integer> counts = new HashMap<>();
            Integer count;
            for (String word : words) {/* Calculate Counts of all Words */
                count = counts.get(word);
                if (count == null) {
                    count = 0;
                }
                counts.put(word, count + 1);
            }
            if (counts.size() > 0) {

                if (counts.containsKey("like")) {
                    Integer likeCount = counts.get("like");
                    // A key present in the map always maps to at least 1, since counting starts at
                    // 0 and adds 1 on every insertion.
                    if (likeCount > 0) {
                        FillerData fillerData = buildFillerData(PresentationUtility.capitalizeWord("like"), likeCount, mLikeBardColor);
                        fillerWords.add(fillerData);
                    }
                }

                if (counts.containsKey("so")) {
                    Integer soCount = counts.get("so");
                    if (soCount > 0) {
                        FillerData fillerData = buildFillerData(PresentationUtility.capitalizeWord("so"), soCount, mSoBardColor);
                        fillerWords.add(fillerData);
                    }
                }

                if (counts.containsKey("actually")) {
                    Integer actuallyCount = counts.get("actually");
                    if (actuallyCount > 0) {
                        FillerData fillerData = buildFillerData(PresentationUtility.capitalizeWord("actually"), actuallyCount, mActuallyBardColor);
                        fillerWords.add(fillerData);
                    }
                }

                if (counts.containsKey("um")) {
                    Integer umCount = counts.get("um");
                    if (umCount > 0) {
                        FillerData fillerData = buildFillerData(PresentationUtility.capitalizeWord("um"), umCount, mUmBardColor);
                        fillerWords.add(fillerData);
                    }
                }
            }
        } catch (Exception e) {
            Timber.e("Exception caught in split words loop : " + e.getMessage());
        }
    }

    /**
     * Plain factory: the label is already capitalized by the caller, and the color selects the bar
     * color in setupFillerChartData.
     */
    private FillerData buildFillerData(String textLabel, int textAppearanceCount, int labelColor) {
        FillerData fillerData = new FillerData();
        fillerData.textLabel = textLabel;
        fillerData.textAppearanceCount = textAppearanceCount;
        fillerData.labelColor = labelColor;
        return fillerData;
    }

    /**
     * Starts from the first entry's count and scans every entry, returning the largest count and
     * adding each count to totalFillerCount. An empty or null list returns 0 without scanning.
     * Example: counts 3 and 5 return 5 and add 8 to totalFillerCount.
     */
    private int computeMaxFillerCount() {
        int maxFillerCount = (fillerWords != null && fillerWords.size() > 0) ? fillerWords.get(0).textAppearanceCount : 0;
        if (maxFillerCount != 0) {
            for (FillerData fillerData : fillerWords) {
                totalFillerCount += fillerData.textAppearanceCount;
                if (fillerData.textAppearanceCount > maxFillerCount) {
                    maxFillerCount = fillerData.textAppearanceCount;
                }
            }
        }
        return maxFillerCount;
    }

    /**
     * One data set per filler word gives each bar its own legend label and color. Bars sit at x =
     * 1, 2, 3 in list order, and a width of 0.2 x-units keeps them separated. Nothing is set on
     * the chart when the list is empty.
     */
    private void setupFillerChartData() {
        List dataSets = new ArrayList<>();

        int counter = 1;
        if (fillerWords != null && fillerWords.size() > 0) {
            for (FillerData fillerData : this.fillerWords) {
                List<BarEntry> entries = new ArrayList<>();
                entries.add(new BarEntry(counter, fillerData.textAppearanceCount));

                BarDataSet dataSet = new BarDataSet(entries, fillerData.textLabel); // add entries to dataset
                dataSet.setColor(fillerData.labelColor);
                dataSet.setHighlightEnabled(false);

                dataSets.add(dataSet);
                counter++;
            }
        }

        if (dataSets.size() > 0) {
            ArrayList sets = new ArrayList<>(dataSets);

            BarData data = new BarData(sets);
            data.setValueTextSize(10f);
            data.setBarWidth(0.2f);

            mFillerChart.setData(data);
        }
    }


    /**
     * Configures a 0 to 300 gauge and computes pace as words × 60 / recordingLength with integer
     * division. Words are split on runs of whitespace. Example: 130 words over a length of 52 give
     * 150. The text view shows the raw value, while the needle is capped at 300, so 400 shows
     * "400" with the needle at 300. An exception is logged and skips the remaining steps.
     */
    private void setupPaceLayout(String recognizedText) {
        try {

            mSpeedView.setIndicator(Indicator.Indicators.NormalSmallIndicator);
            mSpeedView.setIndicatorWidth(15f);
            mSpeedView.setIndicatorColor(mBlackColor);

            mSpeedView.setLowSpeedColor(Color.rgb(55, 179, 157));
            mSpeedView.setMediumSpeedColor(Color.rgb(111, 112, 139));
            mSpeedView.setHighSpeedColor(Color.rgb(148, 118, 201));
            mSpeedView.setMinSpeed(0f);
            mSpeedView.setMaxSpeed(300f);
            mSpeedView.setSpeedometerWidth(40f);

            mSpeedView.setSpeedTextColor(mBlackColor);
            mSpeedView.setSpeedTextSize(20f);

            String[] words = recognizedText.split("\\s+");
            int totalWord = words.length;
            if (EdDataConstant.enableLog) {
                Timber.d("inside setupPaceLayout() -> total word : " + totalWord + ", Total Recording Time : " + recordingLength);
            }

            int paceWordCount = (totalWord * 60) / recordingLength;
            mAverageWordCountTextView.setText(String.valueOf(paceWordCount));

            mSpeedView.setSpeedAt(paceWordCount <= 300 ? paceWordCount : 300f);
            mSpeedView.setWithTremble(false);

        } catch (Exception e) {
            Timber.e("Exception inside setupPaceLayout() : " + e.getMessage());
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so the presenter is absent while the layout is built. It is
        // used only from later callbacks and clicks.
        injectDependencies();
    }

    /**
     * Looks up the component through BaseFragment.getComponent. When it is found, the fragment
     * injects itself and registers as the presenter's analyze view, the PitchAnalyzeView whose
     * methods are implemented below.
     */
    private void injectDependencies() {
        PerfectPitchRecordVideoComponent component = getComponent(PerfectPitchRecordVideoComponent.class);
        if (component != null) {
            component.inject(this);
            mRecordPitchPresenter.setAnalyzeView(this);
        }
    }

    /**
     * Shows the analyzing panel, then starts the chain of binary load, conversion and recognition,
     * where each step continues from the previous step's success callback.
     */
    private void startAnalyzing() {
        /* Start speech recognition process here */
        mClPitchAnalyzingProcessContainer.setVisibility(View.VISIBLE);
        loadFfmpegBinary();
    }

    private void loadFfmpegBinary() {
        try {
            // Loading the binary is asynchronous. Conversion starts only from the success callback
            // onSuccess(), so after a failed load the retry layout is shown instead.
            FFmpeg ffmpeg = FFmpeg.getInstance(context);
            ffmpeg.loadBinary(new FFmpegLoadBinaryResponseHandler() {

                @Override
                public void onFailure() {     //Failure
                    if (EdDataConstant.enableLog) {
                        Timber.e("inside onError of Load FFMpeg");
                    }
                    showRetryLayout();
                }

                @Override
                public void onSuccess() {      //Success
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside onSuccess of Load ffMpeg");
                    }
                    convertVideoToAudio();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }
            });
        } catch (FFmpegNotSupportedException e) {
            // Handle if FFmpeg is not supported by device
            if (EdDataConstant.enableLog) {
                // FFmpegNotSupportedException is thrown synchronously by loadBinary, so the retry
                // layout is shown at once, without any callback.
                Timber.e("inside Exception while loading FFmpeg : ", e.getMessage());
            }
            showRetryLayout();
        }
    }

    /**
     * Converts the recording to a FLAC file beside it. "-y" overwrites an existing file, "-ar
     * 16000" resamples to 16 kHz, "-ac 1" downmixes to mono, and "-f flac" forces the format. The
     * success callback chooses between direct stream recognition and upload.
     */
    private void convertVideoToAudio() {
        try {
            final File videoFile = new File(videoPath);
            final File audioFile = replaceFileExtension(videoFile, "flac");

            String[] command = {"-y", "-i", videoFile.getPath(), "-ar", "16000", "-ac", "1", "-f", "flac", audioFile.getPath()};

            FFmpeg ffmpeg = FFmpeg.getInstance(context);
            ffmpeg.execute(command, new FFmpegExecuteResponseHandler() {
                @Override
                public void onProgress(String message) {

                }

                @Override
                public void onSuccess(String message) {
                    try {
                        // Below a length of 59 the file is streamed directly to the service. A
                        // FileNotFoundException from opening the stream falls into the catch and
                        // shows the retry layout.
                        if (recordingLength < 59) {
                            if (speechService != null) {
                                InputStream stream = new FileInputStream(audioFile);
                                speechService.recognizeInputStream(stream);
                            } else {
                                // Recognition starts from onServiceConnected once the service is bound
                                pendingAudioFile = audioFile;
                            }
                        } else {
                            // Longer recordings are uploaded to Google Cloud before recognition
                            uploadAudioToCloud(audioFile);
                        }
                    } catch (Exception e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("Exception inside onSuccess : " + e.getMessage());
                        }
                        showRetryLayout();
                    }
                }

                @Override
                public void onFailure(String message) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside onFailure : " + message);
                    }
                    showRetryLayout();
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {
                    if (EdDataConstant.enableLog) {
                        Timber.d("inside onFinish : ");
                    }
                }
            });
        } catch (Exception e) {
            // Exceptions thrown before execute hands off, for example from a null videoPath, are
            // only logged, so the analyzing panel stays visible with no retry option.
            Timber.e("Exception inside convertVideoToAudio" + e.getMessage());
        }
    }

    /**
     * Takes the text after the last dot of the path and replaces it with the new extension; for
     * example, "/rec/pitch.mp4" becomes "/rec/pitch.flac".
     */
    private static File replaceFileExtension(File file, String newExtension) {
        String[] parts = file.getPath().split("\\.");
        String newPath = file.getPath().replace(parts[parts.length - 1], newExtension);
        return new File(newPath);
    }

    /**
     * Reveals the three result cards and all posting controls at once. It is called only after the
     * result views have been filled.
     */
    private void showResultLayouts() {
        mClFillerContainer.setVisibility(View.VISIBLE);
        mClPaceContainer.setVisibility(View.VISIBLE);
        mClSpeechClarityContainer.setVisibility(View.VISIBLE);
        mRetryGroupView.setVisibility(View.VISIBLE);
        mSaveDraftGroupView.setVisibility(View.VISIBLE);
        mPublishContainer.setVisibility(View.VISIBLE);
        mPostTypeScrollView.setVisibility(View.VISIBLE);
        mPitchTitleInputLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the analyzing panel, result cards, publish, save draft and title input, and shows the
     * retry group. The speech clarity card and the post-type row keep their current visibility.
     */
    private void showRetryLayout() {
        mClPitchAnalyzingProcessContainer.setVisibility(View.GONE);
        mClPaceContainer.setVisibility(View.GONE);
        mClFillerContainer.setVisibility(View.GONE);
        mPublishContainer.setVisibility(View.GONE);
        mSaveDraftGroupView.setVisibility(View.GONE);
        mRetryGroupView.setVisibility(View.VISIBLE);
        mPitchTitleInputLayout.setVisibility(View.GONE);
    }


    /*
     * Uploads the audio file to Google Cloud; the link received after the upload
     * is then used for speech recognition.
     */
    private void uploadAudioToCloud(File audioFile) {
        // Reads the stored access token, its expiry and the cloud project id, with null and 0 as
        // defaults, and passes them with the file to the presenter. Without a presenter nothing is
        // uploaded and the analyzing panel remains. The link that comes back reaches recognition
        // through showAnalysisResult.
        try {
            PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);

            if (mRecordPitchPresenter != null) {
                mRecordPitchPresenter.uploadFile(preferenceUtil.getString("access_token_value", null),
                        preferenceUtil.getLong("access_token_expiration_time", 0L),
                        preferenceUtil.getString("google_cloud_project_id", null),
                        audioFile);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside uploadFileToGoogleCloudStorage : " + e.toString());
            }
        }
    }

    /**
     * Text without content shows the retry layout. Otherwise it is lowercased once, so the exact
     * lowercase filler keys can match. The three result sections are filled before the panel is
     * hidden and the results are shown.
     */
    private void handleRecognizedText(String recognizedText) {

        if (PresentationUtility.hasText(recognizedText)) {
            recognizedText = recognizedText.toLowerCase();

            setupFillerLayout(recognizedText);
            setupPaceLayout(recognizedText);
            setupSpeechClarity(recognizedText);

            mClPitchAnalyzingProcessContainer.setVisibility(View.GONE);

            showResultLayouts();

        } else {
            showRetryLayout();
        }
    }

    /**
     * Without an original script, the score view is swapped for the script-not-added message. With
     * a script, the recognized text is graded against it; for example, a score of 0.87 falls in
     * the 0.80 band and shows mClarityBPlus, while 0.42 shows the failure message.
     */
    private void setupSpeechClarity(String recognizedText) {
        if (originalScript != null) {
            mClSpeechClarityContainer.setVisibility(View.VISIBLE);
            double score = similarityScore(recognizedText, originalScript);
            if (EdDataConstant.enableLog) {
                Timber.d("inside setupSpeechClarity() ==> Original Script : " + originalScript);
                Timber.d("inside setupSpeechClarity -> Score : " + score);
            }
            /*
             * >= 0.95 -> A+
             * >= 0.90 -> A
             * >= 0.80 -> B+
             * >= 0.60 -> B
             * >= 0.50 -> C+
             * below 0.50 -> failure message
             *
             * */
            String clarityStr = null;

            if (score >= 0.95) {
                clarityStr = mClarityAPlus;
            } else if (score >= 0.90) {
                clarityStr = mClarityA;
            } else if (score >= 0.80) {
                clarityStr = mClarityBPlus;
            } else if (score >= 0.60) {
                clarityStr = mClarityB;
            } else if (score >= 0.50) {
                clarityStr = mClarityCPlus;
            }

            if (clarityStr != null) {
                mTvSpeechClarityScore.setText(clarityStr);
            }else{
                mTvSpeechClarityScore.setVisibility(View.GONE);
                mTvSpeechClarityError.setVisibility(View.VISIBLE);
                mTvSpeechClarityError.setText(mSpeechClarityFailedMessage);
            }

        } else {
            mTvSpeechClarityScore.setVisibility(View.GONE);
            mTvSpeechClarityError.setVisibility(View.VISIBLE);
            mTvSpeechClarityError.setText(mScriptNotAddedMessage);
        }
    }

    /**
     * Scores as (longer length − edit distance) / longer length, which lies between 0 and 1
     * because the distance never exceeds the longer length. Example: "kitten" and "sitting" give
     * (7 − 3) / 7 ≈ 0.571. Two empty strings return 1.0, avoiding a division by zero.
     */
    public static double similarityScore(String s1, String s2) {
        String longerText = s1, shorterText = s2;

        if (s1.length() < s2.length()) { // longerText should always have greater length
            longerText = s2;
            shorterText = s1;
        }

        int longerLength = longerText.length();

        if (longerLength == 0) {
            return 1.0;
        }

        return (longerLength - levenshteinDistance(longerText, shorterText)) / (double) longerLength;
    }

    /**
     * Case-insensitive Levenshtein distance using a single row of costs. Before index j is
     * overwritten, costs[j] still holds the previous row's value. costs[j − 1] is written one
     * column late, because its old value is first needed as the diagonal. lastValue carries the
     * current row's cell to the left. Example: "ab" against "ac" returns 1.
     */
    public static int levenshteinDistance(String lhs, String rhs) {
        lhs = lhs.toLowerCase();
        rhs = rhs.toLowerCase();

        int[] costs = new int[rhs.length() + 1];
        for (int i = 0; i <= lhs.length(); i++) {
            int lastValue = i;
            for (int j = 0; j <= rhs.length(); j++) {
                if (i == 0) {
                    costs[j] = j;
                } else {
                    if (j > 0) {
                        int newValue = costs[j - 1];
                        if (lhs.charAt(i - 1) != rhs.charAt(j - 1)) {
                            // A mismatch costs one more than the cheapest of substitution
                            // (diagonal), insertion (left, lastValue) and deletion (above,
                            // costs[j]); a match copies the diagonal unchanged.
                            newValue = Math.min(Math.min(newValue, lastValue), costs[j]) + 1;
                        }
                        costs[j - 1] = lastValue;
                        lastValue = newValue;
                    }
                }
            }
            if (i > 0) {
                // Stores the last column of the finished row, which the inner loop only ever holds
                // in lastValue.
                costs[rhs.length()] = lastValue;
            }
        }

        return costs[rhs.length()];
    }

    /**
     * A new recording asks for confirmation before leaving, since its analysis is not saved; an
     * existing card closes directly through the host.
     */
    @OnClick(R.id.pyp_analysis_cancel_tv)
    void onCloseButtonClick() {
        if (card == null) {
            showCloseConfirmDialog();
        } else {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    @OnClick(R.id.iv_pyp_analysis_back_button)
    void onBackButtonPressed() {
        if (listener != null) {
            listener.onClose();
        }
    }

    @OnClick(R.id.iv_pace_question_view)
    void onPaceQuestionViewClick() {
        showMessage(mPitchQuestionViewMessage);
    }

    /**
     * The retry group's click opens the same close confirmation, so retrying means leaving and
     * recording again.
     */
    @OnClick(R.id.retry_group_view)
    void onRetryContainerClick() {
        showCloseConfirmDialog();
    }

    @OnClick(R.id.iv_pyp_analysis_delete)
    void onPitchDeleteClick() {
        // The same listener handles both dialog buttons; onDeleteConfirmed tells them apart by the
        // button constant.
        DialogInterface.OnClickListener okClickListener = this::onDeleteConfirmed;
        DialogBuilderUtil.createAlertDialog(context, mConfirmDialogTitle, mDeleteDialogMessage,
                mConfirmPositiveText, mCancelText, okClickListener, okClickListener,
                false, user != null ? user.organizationId : 0);
    }

    /**
     * Always dismisses the dialog. Deletion starts only on the positive button and only when
     * presenter, card and user are all present. setRecordingEnabled later hides the loader and
     * reports the outcome.
     */
    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (mRecordPitchPresenter != null && card != null && user != null) {
                showLoader();
                mRecordPitchPresenter.deleteCard(card.id, user.uid);
            }
        }
    }

    @OnClick(R.id.iv_pyp_analysis_edit)
    void onPitchEditClick() {
        enterEditMode();
    }

    @OnClick(R.id.save_container)
    void onSaveContainerClick() {
        // The state must be set before submitPitch, which copies it into the request.
        submitState = "draft";
        submitPitch();
    }

    @OnClick(R.id.pyp_analysis_setting_icon)
    protected void settingIconClick() {
        // Opens the settings screen with the current card, the edit flag and any creationSetting
        // already chosen.
        CardNavigator.openCardCreationSettings(context, "pyp", card, isEditingExistingFlag,creationSetting,"pitch_analysis_screen");
    }

    @OnClick(R.id.pyp_publish_action_view)
    void onPublishContainerClick() {
        submitState = "published";
        submitPitch();
    }

    /**
     * Hands the host the live maps and the target key; onActivityResult with request code 101
     * later replaces both maps with the selection.
     */
    @OnClick(R.id.pyp_post_to_channel_btn)
    public void postToChannelClick() {
        if (listener != null) {
            listener.onPostTargetsSelected(channelIdsByType, channelNamesByType, "Channel");
        }
    }

    /**
     * Method to open  "Channel Selection" screen by letting the user select the assign team
     */
    @OnClick(R.id.pyp_post_to_group_btn)
    public void postToGroupClick() {
        if (listener != null) {
            listener.onPostTargetsSelected(channelIdsByType, channelNamesByType, "Group");
        }
    }

    /**
     * Method to open  "Channel Selection" screen by letting the user select the assign users
     */
    @OnClick(R.id.pyp_post_to_individual_btn)
    public void postToIndividualClick() {
        if (listener != null) {
            listener.onPostTargetsSelected(channelIdsByType, channelNamesByType, "Individual");
        }
    }

    /**
     * Switches the header into edit state, shows the title input, post targets and save draft, and
     * prefills the targets from the card. loadCardTargets dereferences card, so this relies on
     * card being set.
     */
    private void enterEditMode() {
        mTvAlreadyCreatedPitchTitle.setVisibility(View.GONE);

        mPitchTitleInputLayout.setVisibility(View.VISIBLE);

        mIvPYPBackButton.setVisibility(View.GONE);
        mPitchAnalysisHeaderTitleTv.setGravity(Gravity.CENTER);
        mPitchAnalysisCancelTextView.setVisibility(View.VISIBLE);
        mIvPYPHeaderEdit.setVisibility(View.GONE);
        mPitchAnalysisHeaderSettingIcon.setVisibility(View.VISIBLE);

        mPostTypeScrollView.setVisibility(View.VISIBLE);
        mPitchAnalysisHeaderTitleTv.setText(mEditPitchLabel);

        mSaveDraftGroupView.setVisibility(View.VISIBLE);

        loadCardTargets(card);
    }

    /**
     * Requires a non-empty title and, where the organization makes tags mandatory, at least one
     * tag. It then builds a PostInsight and either requests an upload configuration for a new
     * recording or passes the request straight to showInsight for an existing card.
     */
    private void submitPitch() {
        String pypTitle = mPitchTitle.getText() != null ? mPitchTitle.getText().toString() : "";
        if (PresentationUtility.hasText(pypTitle)) {
            if (OrganizationUtil.isTagsMandatory(organization)) {

                // Missing tags show a validation dialog whose action opens the card settings, and
                // the method returns before the loader appears.
                if (creationSetting == null || creationSetting.mTags == null || creationSetting.mTags.size() <= 0) {
                    DialogBuilderUtil.showValidationAlertDialog(context, user != null ? user.organizationId : 0, String.format(mValidationMsg, mTagsLabel), this::openCardSettings, false, false);
                    return;
                }
            }

            if (mRecordPitchPresenter != null) {
                // Shown before the asynchronous work; showProgress hides it on failure, while
                // success ends the activity in showInsight.
                showLoader();


                PostInsight requestData = new PostInsight();
                requestData.message = pypTitle;
                requestData.cardSubtype = "role_play";
                if (creationSetting != null) {
                    requestData.readableCardTypeName = creationSetting.mSelectedCardType;
                    requestData.duration = creationSetting.mDuration;
                    requestData.language = creationSetting.mLanguageListItemsEntity != null ? creationSetting.mLanguageListItemsEntity.serverLanguageCode : null;
                    requestData.topics = creationSetting.mTags;
                    requestData.isPublic = String.valueOf(!creationSetting.mIsPrivateContent);
                    requestData.cardMetadatumAttributes = creationSetting.mCardLevel;
                }
                // Overrides any duration copied from creationSetting above: an existing card keeps
                // its own duration, and a new one uses recordingLength.
                requestData.duration = card != null ? card.duration : recordingLength;

                // The lists are passed as they are, so an empty selection sends empty lists; a
                // replaced map without a key sends null for that type.
                if (this.channelIdsByType != null && this.channelIdsByType.size() > 0) {
                    requestData.channelIds = channelIdsByType.get("Channel");
                    requestData.usersIds = channelIdsByType.get("Individual");
                    requestData.groupIds = channelIdsByType.get("Group");
                }

                if (creationSetting != null) {
                    requestData.cardMetadatumAttributes = creationSetting.mCardLevel;
                    requestData.topics = creationSetting.mTags;
                    requestData.usersWithPermissionIds = creationSetting.usersPermitted;
                    requestData.teamsWithPermissionIds = creationSetting.teamsPermitted;
                    requestData.pricesAttributes = buildPriceList();
                }

                requestData.state = submitState;


                CreateStreamParameter createStreamParameter = new CreateStreamParameter();
                createStreamParameter.status = "past";

                // A new recording records the current UTC time as the stream start and sends
                // videoPath with the request to the presenter's requestS3Configuration.
                if (!isEditingExistingFlag) {
                    /*
                     * Request S3 configuration to start uploading video
                     * and then continue card creation*/
                    String startTime = DateTimeUtil.getCurrentUtcDateTime();
                    createStreamParameter.startTime = startTime;
                    requestData.videoStream = createStreamParameter;
                    mRecordPitchPresenter.requestS3Configuration(videoPath, requestData);
                } else {

                    // The existing recording and start time are reused. A card without a
                    // videoStream is submitted without one, since the request's videoStream stays
                    // unset.
                    if (card != null && card.videoStream != null) {
                        /*If we are editing the card then don't make another request for s3 configuration as the video is already uploaded*/
                        createStreamParameter.recording = card.videoStream.recording;
                        createStreamParameter.startTime = card.videoStream.startTime;
                        requestData.videoStream = createStreamParameter;
                    }
                    showInsight(requestData);
                }
            }
        } else {
            showMessage(mPitchTitleValidationMsg);
        }
    }

    /**
     * Unlike settingIconClick, this passes no card and a false edit flag, keeping only the current
     * creationSetting.
     */
    private void openCardSettings() {
        CardNavigator.openCardCreationSettings(context, "pyp", null, false,creationSetting,"pitch_analysis_screen");
    }

    /**
     * Returns null rather than an empty list when no prices are set.
     */
    private List<Price> buildPriceList() {
        if (creationSetting != null && creationSetting.mPriceList != null && creationSetting.mPriceList.size() > 0) {
            return creationSetting.mPriceList;
        }
        return null;
    }

    private void showCloseConfirmDialog() {
        DialogInterface.OnClickListener okClickListener = this::onCloseConfirmed;
        // One listener serves both buttons; onCloseConfirmed acts only on the positive one.
        DialogBuilderUtil.createAlertDialog(context, null, mPitchCloseDialogMessage,
                mCloseItMessage, mCancelText, okClickListener, okClickListener, true, listener.getOrganization() != null ? listener.getOrganization().id : 0);
    }

    /**
     * Always dismisses the dialog, and closes through the host only for the positive button.
     */
    private void onCloseConfirmed(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            if (listener != null) {
                listener.onClose();
            }
        }
    }

    /**
     * Request code 115 carries creation settings. Request code 101 carries a target selection that
     * replaces both maps wholesale and relabels the button of the type in "post_to_screen". A null
     * result Intent leaves every field unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Bundle bundle = data != null ? data.getExtras() : null;

        if (requestCode == 115) {
            if (bundle != null) {
                creationSetting = (CardCreationSetting) bundle.getSerializable("create_card_settings");
            }
        } else if (bundle != null && requestCode == 101) {
            channelNamesByType = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
            channelIdsByType = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");

            String selectedTargetScreen = data.getStringExtra("post_to_screen");
            updatePostButtonLabels(channelNamesByType, selectedTargetScreen);
        }
    }

    /**
     * Relabels one button with the pluralized count of names for the given type. Matching is
     * case-insensitive, but the map lookup uses the type string exactly as given. Any other value,
     * including null, resets all three buttons to their default labels.
     */
    private void updatePostButtonLabels(HashMap<String, ArrayList<String>> channelNames, String selectedTargetType) {
        if ("Channel".equalsIgnoreCase(selectedTargetType)) {
            mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", channelNames.get(selectedTargetType).size()));
        } else if ("Group".equalsIgnoreCase(selectedTargetType)) {
            mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", channelNamesByType.get(selectedTargetType).size()));
        } else if ("Individual".equalsIgnoreCase(selectedTargetType)) {
            mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", channelNamesByType.get(selectedTargetType).size()));
        } else {
            mPostToChannelBtn.setText(mAddChannel);
            mPostToGroupBtn.setText(mGroupStr);
            mPostToIndividualBtn.setText(mIndividualStr);
        }
    }

    /**
     * Appends the card's channels, teams and users to the matching lists, keeping ids and names at
     * the same positions; add at index size() is an append. Each button is relabeled even when its
     * count is 0.
     */
    private void loadCardTargets(Card card) {

        if (channelIdsByType != null && channelNamesByType != null) {
            if (card.channels != null && card.channels.size() > 0) {
                //channel label selected
                for (Channel channel : card.channels) {
                    channelIdsByType.get("Channel").add(channelIdsByType.get("Channel").size(), channel.id);
                    channelNamesByType.get("Channel").add(channelNamesByType.get("Channel").size(), channel.label);
                }
            }
            mPostToChannelBtn.setText(PresentationUtility.pluralize("Channel", channelNamesByType.get("Channel").size()));

            if (card.teams != null && card.teams.size() > 0) {
                for (TeamListItem team : card.teams) {
                    //team selected
                    channelIdsByType.get("Group").add(channelIdsByType.get("Group").size(), team.id);
                    channelNamesByType.get("Group").add(channelNamesByType.get("Group").size(), team.name);
                }
            }
            mPostToGroupBtn.setText(PresentationUtility.pluralize("Group", channelNamesByType.get("Group").size()));


            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                for (User user : card.usersWithAccess) {
                    //user selected
                    channelIdsByType.get("Individual").add(channelIdsByType.get("Individual").size(), user.id);
                    channelNamesByType.get("Individual").add(channelNamesByType.get("Individual").size(), user.name);

                }
            }
            mPostToIndividualBtn.setText(PresentationUtility.pluralize("Individual", channelNamesByType.get("Individual").size()));
        }
    }


    /**
     * Hides the loader and shows the unable-to-create-pitch message, the failure path for a
     * submitted request.
     */
    @Override
    public void showProgress() {
        hideLoader();
        showMessage(mUnableToCreatePitchErrorMessage);
    }

    /**
     * The message body is used as the URI to recognize, and the status is only logged. Without a
     * bound service the link is dropped, and the analyzing panel stays up.
     */
    @Override
    public void showAnalysisResult(boolean status, String messageBody) {
        if (speechService != null) {
            speechService.recognizeUri(messageBody);
        }
        if (EdDataConstant.enableLog) {
            Timber.d("inside onGoogleCloudFileUpload -> Status : " + status + ", Link : " + messageBody);
        }
    }

    /**
     * Wraps the request in a CardActionDataEvent, adding the card id for edits, and starts
     * CardActionService with a create or edit action. The host activity finishes at once, so this
     * screen does not wait for the outcome. The cast requires context to be an Activity.
     */
    @Override
    public void showInsight(PostInsight requestData) {
        CardActionDataEvent requestParam = new CardActionDataEvent();
        requestParam.requestData = requestData;
        Intent intent = new Intent(context.getApplicationContext(), CardActionService.class);
        intent.putExtra("card_action", (card == null ? "card_action_type_create" : "card_action_type_edit"));
        if (card != null) {
            requestParam.cardId = card.id;
        }
        intent.putExtra("request_param", requestParam);
        context.startService(intent);
        ((Activity) context).finish();
    }

    /**
     * Reports the delete outcome: success shows its message and finishes the activity, while
     * failure only shows the failure message and keeps the screen open.
     */
    @Override
    public void setRecordingEnabled(boolean status) {
        hideLoader();
        if(status){
            showMessage(mPitchDeletedSuccessfullyMessage);
            ((Activity)context).finish();
        }else{
            showMessage(mPitchDeletedFailureMessage);
        }
    }

    private void showLoader() {
        // Raises the overlay above its siblings in z-order so it is drawn over the content.
        mLoaderLayout.bringToFront();
        mLoaderLayout.setVisibility(View.VISIBLE);
    }

    private void hideLoader() {
        mLoaderLayout.setVisibility(View.GONE);
    }

    /*
     *
     * SpeechService Integration
     *
     * */

    /**
     * Used to bind SpeechService.
     */
    private final ServiceConnection speechServiceConnection = new ServiceConnection() {
        // Registers the listener before anything else, so results from a deferred recognition are
        // received. The pending file is cleared before use, so a reconnect cannot recognize it
        // twice, and an open failure shows the retry layout.
        @Override
        public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
            speechService = SpeechService.from(iBinder);
            speechService.addListener(speechListener);
            if (pendingAudioFile != null) {
                File audioFile = pendingAudioFile;
                pendingAudioFile = null;
                try {
                    speechService.recognizeInputStream(new FileInputStream(audioFile));
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception inside onServiceConnected : " + e.getMessage());
                    }
                    showRetryLayout();
                }
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName componentName) {
            // Clearing the reference makes later paths fall back: new conversions park their file,
            // and uploaded links are dropped.
            speechService = null;
        }
    };

    /**
     * Both callbacks hop to the UI thread with runOnUiThread before touching any views.
     */
    private SpeechService.SpeechServiceListener speechListener = new SpeechService.SpeechServiceListener() {
        @Override
        public void onSpeechRecognized(final String text) {

            if (EdDataConstant.enableLog) {
                Timber.d("inside onSpeechRecognized : " + text);
            }
            // After success, the presenter is asked to delete the uploaded file with the stored
            // credentials, then the text is analyzed. Both steps run on the UI thread.
            if (context != null) {
                ((Activity) context).runOnUiThread(() -> {
                    if (mRecordPitchPresenter != null) {
                        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);

                        mRecordPitchPresenter.deleteFile(preferenceUtil.getString("access_token_value", null),
                                preferenceUtil.getLong("access_token_expiration_time", 0L),
                                preferenceUtil.getString("google_cloud_project_id", null));
                    }
                    handleRecognizedText(text);
                });
            }
        }

        @Override
        public void onSpeechRecognitionFailed(Exception er) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside onSpeechRecognizedFailureCallback : " + er.getMessage());
            }
            ((Activity) context).runOnUiThread(() -> {
                // A recognition failure shows the retry layout, on the UI thread like the success
                // path.
                showRetryLayout();
            });
        }
    };

    @Override
    public void onStop() {
        super.onStop();
        // Playback pauses whenever the fragment stops, and the player is kept for when the
        // fragment is shown again.
        if (mediaController != null) {
            mediaController.pause();
        }
    }

    @Override
    public void onDestroyView() {
        // Reverses onCreateView: the player is released, the service is shut down and unbound, and
        // the reference is cleared, so later recognition results find no service.
        super.onDestroyView();
        if (mediaController != null) {
            mediaController.release();
        }

        if (speechService != null) {
            speechService.shutdown();
        }
        if (context != null) {
            context.unbindService(speechServiceConnection);
        }
        speechService = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is cleaned up only when the fragment itself is destroyed, not when its
        // view is.
        if (mRecordPitchPresenter != null) {
            mRecordPitchPresenter.cleanUp();
        }
    }

    /**
     * Must be implemented by the host activity. onCreate reads user, organization and card from
     * it, and the post-target buttons and close paths call back into it.
     */
    public interface ViewRecordingFragmentListener {

        /**
         * Receives the fragment's live maps and the key of the chosen target type.
         */
        void onPostTargetsSelected(HashMap<String, ArrayList<Integer>> channelIdsByType,
                                   HashMap<String, ArrayList<String>> channelNamesByType, String selectedTargetScreen);

        void onClose();

        User getUser();

        Organization getOrganization();

        Card getCard();
    }
}
