/*
 * Runs the screen for recording a video pitch while a chosen script scrolls slowly up the screen.
 * onCreateView binds the views and takes the listener, user and organization from the host
 * activity. onActivityCreated injects the presenter, builds the script list, loads saved scripts
 * and checks permissions, creating the CameraView once camera and audio access are granted. The
 * start button leads through startRecording to beginRecording, which starts the timer and scroll
 * runnables; the stop button hands the output path, elapsed seconds and script text to the
 * listener. startRecording and stopRecording use cameraView, so initCamera must have run before
 * either is called.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PYPScript;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.perfectPitch.di.component.PerfectPitchRecordVideoComponent;
import com.galvatro.feature.perfectPitch.presenter.RecordPitchPresenter;
import com.galvatro.feature.perfectPitch.view.RecordPitchView;
import com.galvatro.feature.perfectPitch.view.ScriptViewBottomSheet;
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity;
import com.galvatro.feature.perfectPitch.view.adapter.ScriptListAdapter;
import com.galvatro.feature.perfectPitch.view.camera.CameraView;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SimpleDividerItemDecoration;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Fragment to Record a Pitch
 */
@Instrumented
public class RecordPitchFragment extends LoadDataFragment implements RecordPitchView {
    /**
     * Bundle key that saves inPermissionRequest, so a fragment recreated while the system
     * permission dialog is open does not ask a second time.
     */
    private static final String permissionRequestKey = "in_permission_request";
    /**
     * Request codes passed to requestPermissions and matched again in onRequestPermissionsResult
     * to choose how the result is handled.
     */
    private static final int cameraAudioRequestCode = 2;
    private static final int cameraAudioCheckRequestCode = 3;
    private static final int storageRequestCode = 4;
    @Inject
    RecordPitchPresenter mRecordPitchPresenter;
    /**
     * Host activity, cast in initialize and passed to CameraView; initCamera needs it to be set
     * first.
     */
    private RecordPitchActivity activity;
    private ScriptListAdapter scriptListAdapter;
    /**
     * Host activity when it implements FragmentListener, otherwise null; with no listener,
     * startRecording always reports an error and finishScreen falls back to Activity.finish().
     */
    private FragmentListener listener;
    private CameraView cameraView;
    private Unbinder unbinder;
    /**
     * True from askPermissions until onRequestPermissionsResult, and saved across recreation.
     */
    private boolean inPermissionRequest;
    /**
     * Set by beginRecording and cleared only when the stop dialog is confirmed; confirmClose uses
     * it to decide whether to ask before leaving.
     */
    private boolean isRecording;

    private Context context;
    /**
     * Filled from the listener in onCreateView; null when there is no listener, and then
     * loadScripts and deleteScript do nothing and the camera gets organization id 0.
     */
    private User user;
    private Organization organization;
    @BindDrawable(R.drawable.button_follow_background)
    public Drawable mDrawableFollow;

    /* Binding bottom sheet string here*/

    @BindString(R.string.discard_label)
    String mBottomSheetDiscardButtonStr;

    @BindString(R.string.save_label)
    String mBottomSheetSaveButtonStr;

    @BindString(R.string.finish_pitching_label)
    String mBottomSheetTitleStr;

    @BindString(R.string.save_your_pitch_alert_label)
    String mBottomSheetMessageStr;

    @BindString(R.string.recording_is_short_error_message)
    String mRecordingShortMessage;

    @BindString(R.string.add_script_label)
    String mAddScriptButtonStr;
    @BindString(R.string.done)
    String mDoneButtonStr;
    @BindString(R.string.retry_label)
    String mReryButtonStr;
    @BindString(R.string.publish_label)
    String mPublishButtonStr;
    @BindString(R.string.action_settings)
    String mSettingStr;
    @BindString(R.string.publishvideostream_hardware_permission_camera_audio)
    String mPermissionMissingForCameraAndAudio;
    @BindString(R.string.publishvideostream_hardware_permission_camera_storage)
    String mPermissionMissingForCameraAndStorage;
    @BindString(R.string.cannot_start_recording)
    String mCannotStartRecording;

    @BindString(R.string.cannot_stop_recording)
    String mCannotStopRecordingMessage;


    @BindString(R.string.pitch_uploaded_success_msg)
    String mPitchUploadedSuccessStr;


    @BindString(R.string.script_deleted_succssfully)
    String mScriptDeletedMsg;

    @BindString(R.string.yes)
    String mYesText;
    @BindString(R.string.no)
    String mNoText;

    @BindString(R.string.stop_pitching_dialog_message)
    String mStopPitchingMessage;

    @BindString(R.string.publishvideostream_stopwatch_reset)
    String mRecordingDefaultTime;

    @BindString(R.string.add_script_label)
    String mAddNewScript;

    @BindString(R.string.compose_or_paste_label)
    String mAddNewScriptTitle;

    @BindString(R.string.select_script_sample_script_text)
    String mSampleScriptText;

    @BindString(R.string.select_script_sample_script_content_text)
    String mSampleScriptContentText;

    @BindColor(R.color.white_shade)
    int mDefaultWindowColor;
    @BindColor(R.color.black)
    int mBlackColor;

    @BindString(R.string.label_recording_started)
    String mRecordingStartedLabel;

    /**
     * A no-argument Handler binds to the Looper of the thread that builds the fragment, so both
     * runnables run on that thread.
     */
    private Handler timerHandler = new Handler();

    private Handler marqueeHandler = new Handler();
    /**
     * Receives script list events: selection shows the script, menu actions open a bottom sheet,
     * and the add entry is passed on to the host.
     */
    private ScriptListAdapter.AdapterListener adapterListener = new ScriptListAdapter.AdapterListener() {
        @Override
        public void onAddScript() {
            if (listener != null) {
                listener.onAddScript();
            }
        }

        @Override
        public void onScriptSelected(String script) {
            // A null script is ignored; a selected one is shown in the marquee and becomes
            // currentScriptText, which is later sent with the finished recording.
            if (script != null) {
                mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
                mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
                mPYPVerticalMarqueeTextView.setText(script);
                currentScriptText = script;
            }
        }

        @Override
        public void onScriptMenuAction(int actionId, PYPScript script) {
            if (script!=null) {
                ScriptViewBottomSheet bottomSheet = new ScriptViewBottomSheet(context, script,actionId);
                // Delete removes the script from the adapter at once and then from storage through
                // deleteScript; edit hands the script to the host. Other action strings leave the
                // sheet open.
                bottomSheet.setItemCallback((script1, actionId1, action) -> {
                    if ("delete_script".equalsIgnoreCase(action)) {
                        if (scriptListAdapter!=null){
                            scriptListAdapter.removeScript(script);
                        }
                        deleteScript(script);
                        bottomSheet.dismiss();
                    }
                    else  if ("edit_script".equalsIgnoreCase(action)) {
                        listener.onScriptEdit(script);
                        bottomSheet.dismiss();
                    }
                });
                bottomSheet.show();
            }
        }
    };
    @BindView(R.id.landing_info_constraint_layout)
    ConstraintLayout mLandingInfoConstraintLayout;
    @BindView(R.id.start_pitch_button_view)
    AppCompatButton mStartPYPButtonView;
    @BindView(R.id.pyp_main_container)
    ConstraintLayout mMainContainerLayout;
    @BindView(R.id.pyp_recording_timer_view)
    AppCompatTextView mPYPRecordingTimerView;
    @BindView(R.id.pyp_stop_recording_label_view)
    AppCompatTextView mStopRecordingLabelView;
    @BindView(R.id.pyp_camera_recording_surface_view)
    SurfaceView mSurfaceView;
    @BindView(R.id.pyp_vertical_marquee_scroll_view)
    ScrollView mPYPVerticalMarqueeScrollView;
    @BindView(R.id.pyp_vertical_marquee_text_view)
    AppCompatTextView mPYPVerticalMarqueeTextView;

    /**
     * Recomputes elapsed whole seconds from recordingStartTime, so the display does not drift
     * however often it runs. Example: 75300 ms since start gives 75 seconds, shown as "1:15".
     */
    private Runnable timerRunnable = new Runnable() {
        @Override
        public void run() {

            elapsedSeconds = (int) (SystemClock.uptimeMillis() - recordingStartTime) / 1000;
            int minutes = elapsedSeconds / 60;
            int seconds = elapsedSeconds % 60;
            if (mPYPRecordingTimerView != null) {
                String formattedTxt = (minutes + ":" + String.format(Locale.getDefault(), "%02d", seconds));
                mPYPRecordingTimerView.setText(formattedTxt);
            }
            // Reposts with no delay, so the runnable keeps running until removeCallbacks is called
            // in onRecordingInterrupted, onStopDialogResult or onDestroyView.
            timerHandler.postDelayed(this, 0);
        }
    };

    /**
     * Scrolls the script down by one pixel every 50 ms, about 20 pixels a second. It stops
     * reposting once the scroll view field is null, which happens after the views are unbound.
     */
    private Runnable marqueeRunnable = new Runnable() {
        @Override
        public void run() {
            if (mPYPVerticalMarqueeScrollView != null) {
                mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
                if (mPYPVerticalMarqueeTextView.getVisibility() == View.GONE) {
                    mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
                }
                int y = mPYPVerticalMarqueeScrollView.getScrollY() + 1;
                mPYPVerticalMarqueeScrollView.smoothScrollTo(0, y);
                marqueeHandler.postDelayed(this, 50);
            }
        }
    };
    /**
     * Uptime in milliseconds at the last beginRecording; timerRunnable measures from it.
     */
    private long recordingStartTime = 0L;
    /**
     * Whole seconds recorded, written by timerRunnable and reset to 0 on interruption or a
     * confirmed stop; stopRecording needs at least 10.
     */
    private int elapsedSeconds = 0;
    /**
     * Script text last put into the marquee, passed to onRecordingFinished; stays null if no
     * script was chosen.
     */
    private String currentScriptText;
    @BindView(R.id.hide_recycler_view_and_start_button_group)
    Group mScriptListGroupView;
    @BindView(R.id.pyp_script_list_recycler_view)
    RecyclerView mPYPScriptRecyclerView;
    @BindView(R.id.pyp_stop_recording_image_view)
    AppCompatImageView mPYPStopRecordingIV;
    @BindView(R.id.pyp_stop_recording_layout_group_view)
    Group mStopRecordingGroupView;

    public static RecordPitchFragment newInstance() {
        return new RecordPitchFragment();
    }

    /**
     * Keeps the activity as context, binds the views with ButterKnife, and reads user and
     * organization here so they are ready when initialize and initCamera run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        context = getActivity();
        View contentView = inflater.inflate(R.layout.layout_pyp_launching_screen, container, false);
        unbinder = ButterKnife.bind(this, contentView);
        setupClickListeners();
        if (getActivity() instanceof FragmentListener) {
            listener = (FragmentListener) getActivity();
        }

        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        return contentView;
    }

    /**
     * Skips the check when restored state shows a request still open. Otherwise it asks for any
     * missing permissions, or creates the camera at once when none are missing; after a request,
     * the camera is created from onRequestPermissionsResult.
     */
    private void checkPermissionsOnCreate(Bundle savedInstanceState) {
        inPermissionRequest = savedInstanceState != null && savedInstanceState.getBoolean(permissionRequestKey);
        if (!inPermissionRequest) {
            List<String> missingPermissions = getMissingPermissions();
            if (missingPermissions.size() > 0) {
                askPermissions(missingPermissions, cameraAudioRequestCode);
            } else {
                initCamera();
            }
        }
    }

    /**
     * initialize must come first: initCamera, which may run directly from the permission check,
     * passes the activity field that initialize sets.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceUtil) {
        super.onActivityCreated(savedInstanceUtil);
        initialize();
        checkPermissionsOnCreate(savedInstanceUtil);
    }

    /**
     * Injects the presenter through the feature component before setView, then builds the list and
     * starts loading saved scripts into it.
     */
    private void initialize() {
        getComponent(PerfectPitchRecordVideoComponent.class).inject(this);

        activity = (RecordPitchActivity) getActivity();
        mRecordPitchPresenter.setView(this);
        setupScriptList();
        loadScripts();
    }

    private void setupScriptList() {
        // Tints the start button with the stored primary color for the organization id, using 0
        // when there is no organization or its id is not positive.
        mStartPYPButtonView.setBackgroundDrawable
                (DrawableUtil.getTintedDrawable(context, R.drawable.podcast_listen_button, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization != null && organization.id > 0 ? organization.id : 0))));
        mScriptListGroupView.setVisibility(View.VISIBLE);
        // The adapter starts with the two built-in entries from getSampleScripts; loadScripts
        // later adds the saved scripts after them.
        scriptListAdapter = new ScriptListAdapter(context,getSampleScripts());
        mPYPScriptRecyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
        scriptListAdapter.setAdapterListener(adapterListener);
        mPYPScriptRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(context));
        mPYPScriptRecyclerView.setAdapter(scriptListAdapter);
    }

    /**
     * Builds the two built-in entries: an "add script" entry with an empty script and its subtitle
     * in scriptCreatedDate, then a sample script with real content.
     */
    public List<PYPScript> getSampleScripts(){
        List<PYPScript> scriptList =  new ArrayList<>();
        final PYPScript pypScript = new PYPScript();
        pypScript.script = "";
        pypScript.scriptTitle = mAddNewScript;
        pypScript.scriptCreatedDate = mAddNewScriptTitle;
        final PYPScript pypSampleScript = new PYPScript();
        pypSampleScript.script = mSampleScriptContentText;
        pypSampleScript.scriptTitle = mSampleScriptText;
        scriptList.add(pypScript);
        scriptList.add(pypSampleScript);
        return scriptList;
    }

    /**
     * Checks camera, audio and storage in that order; an empty list means all three are granted.
     */
    @NonNull
    private List<String> getMissingPermissions() {
        List<String> missingPermissions = new ArrayList<>();
        if (!hasPermission(Manifest.permission.CAMERA)) {
            missingPermissions.add(Manifest.permission.CAMERA);
        }

        if (!hasPermission(Manifest.permission.RECORD_AUDIO)) {
            missingPermissions.add(Manifest.permission.RECORD_AUDIO);
        }

        if (!hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            missingPermissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return missingPermissions;
    }

    /**
     * Presenter success callback: logs the card when logging is on, shows the upload message,
     * posts an UpdateCardEvent with liked set to true on the default EventBus, then closes the
     * screen.
     */
    @Override
    public void showCard(Card pitchCard) {

        if (EdDataConstant.enableLog) {
            Timber.d("onCreateVideoSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(pitchCard));
        }

        showMessage(mPitchUploadedSuccessStr);
        UpdateCardEvent event = new UpdateCardEvent();
        event.liked = true;
        EventBus.getDefault().post(event);
        finishScreen();
    }

    /**
     * Presenter failure callback; it only logs.
     */
    @Override
    public void showRecorder() {
        Timber.e("onCreateVideoFailure ==>> " );

    }

    @OnClick(R.id.pyp_close_recording_image_view)
    public void onClickCloseScreenButton() {
        confirmClose();
    }

    @OnClick(R.id.pyp_stop_recording_image_view)
    public void onClickStopRecordingButton() {
        stopRecording();
    }

    private void setupClickListeners() {
        mStartPYPButtonView.setOnClickListener(view -> onStartButtonClicked(view));
    }

    private void onStartButtonClicked(View view) {
        startRecording();
    }

    /**
     * Calls the fragment's public requestPermissions(String[], int) found by reflection on the
     * runtime class. The flag is set before the call; if lookup or invoke throws, the error is
     * only logged and the flag stays true.
     */
    private void askPermissions(List<String> permissions, int requestCode) {

        if (EdDataConstant.enableLog) {
            Timber.d("requestPermissions() => code : " + requestCode + " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(permissions));
        }
        inPermissionRequest = true;
        String[] permissionsArray = permissions.toArray(new String[permissions.size()]);
        try {
            Method method = this.getClass().getMethod("requestPermissions", new Class[]{String[].class, int.class});
            method.invoke(this, permissionsArray, requestCode);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while requesting permissions ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Stores the flag so checkPermissionsOnCreate can tell after recreation that a request is
     * still open.
     */
    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putBoolean(permissionRequestKey, inPermissionRequest);
    }

    /**
     * Shows the surface, then creates the CameraView on the surface holder.
     */
    public void initCamera() {
        mSurfaceView.setVisibility(View.VISIBLE);
        Display display = ((Activity) context).getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT
                , ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutParams.setMargins(0, height * 40 / 100, 0, 0);

        // Passes the user's organization id, or 0 without a user.
        cameraView = new CameraView(activity, mSurfaceView.getHolder(),user!=null ? user.organizationId : 0);
        // An interruption resets the seconds and stops the timer; a resume calls beginRecording,
        // which sets a new start time, so the timer counts again from zero.
        cameraView.setCameraViewListener(new CameraView.CameraViewListener() {
            @Override
            public void onRecordingInterrupted() {
                elapsedSeconds = 0;
                timerHandler.removeCallbacks(timerRunnable);
            }

            @Override
            public void onRecordingResumed() {
                beginRecording();
            }
        });
    }

    /**
     * Checks permissions again because they can be revoked after the camera was set up. If
     * cameraView.startRecording fails or no listener is present, an error is shown and the UI
     * stays on the landing screen.
     */
    public void startRecording() {
        List<String> missingPermissions = getMissingPermissions();
        if (missingPermissions.size() > 0) {
            askPermissions(missingPermissions, cameraAudioRequestCode);
        } else {
            if(!cameraView.startRecording() || listener ==null){
                showError(mCannotStartRecording);
            }
            else {
                beginRecording();
            }
        }
    }

    /**
     * Switches the UI to recording mode and starts the timer at once. The marquee starts 200 ms
     * later and scrolls from wherever the scroll view currently is.
     */
    private void beginRecording() {
        isRecording = true;
        mStopRecordingGroupView.setVisibility(View.VISIBLE);
        mPYPRecordingTimerView.setVisibility(View.VISIBLE);
        showMessage(mRecordingStartedLabel);
        mLandingInfoConstraintLayout.setVisibility(View.GONE);
        recordingStartTime=SystemClock.uptimeMillis();
        timerHandler.postDelayed(timerRunnable, 0);
        if (mPYPVerticalMarqueeTextView!=null) {
            mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
            marqueeHandler.postDelayed(marqueeRunnable, 200);
        }
    }

    /**
     * Recordings shorter than 10 seconds are refused with a message; for example, at 9 seconds
     * only the short-recording error appears. With no internet connection the call does nothing
     * and shows no message.
     */
    public void stopRecording() {
        if (elapsedSeconds >= 10) {
            if (SystemUtil.isInternetAvailable(context)) {
                // The output path is read only after stopRecording returns true and a listener is
                // present; otherwise an error is shown.
                if (cameraView.stopRecording() && listener != null) {
                    listener.onRecordingFinished(cameraView.getOutputPath(), elapsedSeconds, currentScriptText);
                } else {

                    showError(mCannotStopRecordingMessage);
                }
            }
        } else {
            showError(mRecordingShortMessage);
        }
    }

    /**
     * If the permission check throws, for example because getContext() returns null, the exception
     * is logged and the permission is treated as granted.
     */
    private boolean hasPermission(String permission) {
        if (EdDataConstant.enableLog) {
            Timber.d("hasPermission() => permission : " + permission);
        }
        try {
            return getContext().checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            if (EdDataConstant.enableLog)

            {
                Timber.e("Exception caught while verifying permission ==>> " + e.getMessage());
            }
        }
        return true;
    }

    /**
     * Contract the host activity implements: it supplies the user, organization and session
     * manager, and receives the finished recording, script edit and add requests, and the request
     * to close.
     */
    public interface FragmentListener {
        void onRecordingFinished(String recordingPath, int duration, String scriptText);

        User getUser();

        Organization getOrganization();

        void onScriptEdit(PYPScript item);

        void onAddScript();

        void onFinish();

        SessionManagerService getSessionManager();
    }

    /**
     * Does nothing once the fragment is detached; otherwise the listener decides how to close,
     * with Activity.finish() as the fallback.
     */
    private void finishScreen() {
        if (getActivity() != null) {
            if (listener != null) {
                listener.onFinish();
            } else {
                getActivity().finish();
            }
        }
    }

    /**
     * Reads the real permission state through hasPermission rather than grantResults, and clears
     * inPermissionRequest first so a later check may ask again.
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            @NonNull String[] permissions,
            @NonNull int[] grantResults) {


        if (EdDataConstant.enableLog) {
            Timber.d("onRequestPermissionsResult() => requestCode : " + requestCode +
                    " , permissions : " + new GsonBuilder().setPrettyPrinting().create().toJson(permissions)
                    + " , grantResults : " + new GsonBuilder().setPrettyPrinting().create().toJson(grantResults));
        }
        inPermissionRequest = false;
        if (requestCode == cameraAudioRequestCode) {
            // Camera and audio are enough to create the camera; storage is not checked on this
            // path.
            if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                if (hasPermission(Manifest.permission.CAMERA)) {
                    initCamera();
                }
            } else {
                if (EdDataConstant.enableLog) {
                    Timber.d(mPermissionMissingForCameraAndAudio);
                }
                showError(mPermissionMissingForCameraAndAudio);
                // Besides the error message, shows an alert dialog using the settings label as its
                // button text.
                PresentationUtility.showAlertDialog(getActivity(), mPermissionMissingForCameraAndAudio,mSettingStr);

            }
        } else if (requestCode == cameraAudioCheckRequestCode) {
            //do nothing as app already have permission of
            // camera and microphone
            if (hasPermission(Manifest.permission.CAMERA) && hasPermission(Manifest.permission.RECORD_AUDIO)) {
                if (EdDataConstant.enableLog) {
                    Timber.d("now app having permission for Camera and Record_audio");
                }
            } else {
                showError(mPermissionMissingForCameraAndAudio);
            }
        } else if (requestCode == storageRequestCode) {
            if (!hasPermission(Manifest.permission.CAMERA) || !hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                if (EdDataConstant.enableLog) {
                    Timber.d(mPermissionMissingForCameraAndStorage);
                }
                showError(mPermissionMissingForCameraAndStorage);
            }
        }
    }

    /**
     * While recording, asks for confirmation, with the same handler for both buttons; otherwise it
     * closes the screen at once.
     */
    public void confirmClose() {
        if(isRecording) {
            DialogInterface.OnClickListener listener = (dialog, selection) -> onStopDialogResult(dialog, selection);
            DialogBuilderUtil.createAlertDialog(context, null, mStopPitchingMessage,
                    mYesText, mNoText
                    , listener
                    , listener, false, user != null ? user.organizationId : 0);
        }
        else{
            finishScreen();
        }
    }

    /**
     * Only the positive button discards the recording: it stops the camera, cancels both
     * runnables, resets the seconds and returns the UI to the landing state. Any other button only
     * closes the dialog, and recording continues.
     */
    private void onStopDialogResult(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (which == DialogInterface.BUTTON_POSITIVE) {
            isRecording = false;
            cameraView.stopRecording();
            timerHandler.removeCallbacks(timerRunnable);
            elapsedSeconds = 0;
            if (marqueeHandler != null) {
                marqueeHandler.removeCallbacks(marqueeRunnable);
            }
            mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
            mPYPVerticalMarqueeTextView.setVisibility(View.GONE);
            mStopRecordingGroupView.setVisibility(View.GONE);
            mPYPRecordingTimerView.setVisibility(View.GONE);
            mLandingInfoConstraintLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Lets the presenter release its work when the fragment itself is destroyed, which comes after
     * onDestroyView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mRecordPitchPresenter != null) {
            mRecordPitchPresenter.cleanUp();
        }
    }

    /**
     * Removes both runnables before unbinding, so neither runs against views that ButterKnife has
     * cleared.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (marqueeHandler != null) {
            marqueeHandler.removeCallbacks(marqueeRunnable);
        }
        if (timerHandler != null) {
            timerHandler.removeCallbacks(timerRunnable);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Replaces the script with the given id in the adapter and shows the new text in the marquee;
     * nothing happens before the adapter exists.
     */
    public void updateScript(String scriptId,PYPScript item) {
        if(scriptListAdapter!=null) {
            scriptListAdapter.updateScript(scriptId,item);
            showScriptInMarquee(item);
        }
    }

    public void addScript(PYPScript item) {
        if(scriptListAdapter!=null){
            scriptListAdapter.addScript(item);
        }
    }

    /**
     * A null script hides the marquee. A script with no text leaves the scroll view visible but
     * keeps the previous text and currentScriptText.
     */
    public void showScriptInMarquee(PYPScript script) {
        if(script!=null){
            mPYPVerticalMarqueeScrollView.setVisibility(View.VISIBLE);
            if (!PresentationUtility.hasText(script.script)){
                return;
            }
            mPYPVerticalMarqueeTextView.setVisibility(View.VISIBLE);
            mPYPVerticalMarqueeTextView.setText(script.script);
            currentScriptText = script.script;
        }
        else{
            mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
        }
    }

    /**
     * Loads saved scripts only when the user, listener and session manager are present, passing
     * the user's uid or 0 when it is not positive; a failure is only logged.
     */
    private void loadScripts(){
        if (user!=null && listener!=null &&  listener.getSessionManager()!=null){
            listener.getSessionManager().getScripts(new SingleSubscriber<List<PYPScript>>() {
                @Override
                public void onSuccess(List<PYPScript> items) {
                    if (items!=null && scriptListAdapter!=null){
                        scriptListAdapter.addAllScripts(items);
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Couldn\'t found data in database for scripts :" + error.getMessage());
                    }

                }
            },user.uid>0 ? user.uid:0);
        }

    }


    /**
     * Removes the script from storage by scriptId. On success it shows a message and, if the
     * deleted script's text matches currentScriptText ignoring case, hides the marquee and clears
     * its text.
     */
    private void deleteScript(PYPScript item){
        if (item!=null && user!=null && listener!=null &&  listener.getSessionManager()!=null){
            listener.getSessionManager().removeScript(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                    {
                        Timber.d("Exception caught deleteScriptData==>> " + error.getMessage() );
                    }
                }

                @Override
                public void onSuccess(Boolean isSuccess) {
                    showMessage(mScriptDeletedMsg);
                    if (PresentationUtility.hasText(currentScriptText) && currentScriptText.equalsIgnoreCase(item.script)){
                        mPYPVerticalMarqueeScrollView.setVisibility(View.GONE);
                        mPYPVerticalMarqueeTextView.setText("");
                    }
                }
            },user.uid>0 ? user.uid:0,item.scriptId);
        }

    }
}
