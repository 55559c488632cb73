/*
 * Records microphone audio into a new file in the app storage directory, or hands an audio import
 * off to the host activity. Mic clicks pass through runtime permission checks to startRecording,
 * which checks free space, builds and starts a MediaRecorder through setupRecorder and
 * beginRecording, and only then switches the UI into its recording state. While recording, a
 * once-a-second timer label and a 50 ms amplitude pulse on the stop button run as posted
 * callbacks. stopRecording stops both, releases the recorder and reports the file path to the
 * host. The recorder, the recording flag and the file path are shared across these methods, and
 * the host is reached through CreatePodcastInterface.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createPodcast.helper.PulseCircularAnimationView;
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import java.io.File;
import java.io.IOException;
import java.util.Locale;
import java.util.UUID;

import timber.log.Timber;

public class CreatePodcastFragment extends BaseFragment {

  @BindView(R.id.place_holder_mike_view)
  AppCompatImageView mPlaceHolderMikeView;

  @BindView(R.id.podcast_hint_view)
  AppCompatTextView mPodcastHintView;

  @BindView(R.id.record_podcast_view)
  AppCompatTextView mStartRecordTextView;

  @BindView(R.id.import_audio_view)
  AppCompatTextView mImportAudioTextView;

  @BindView(R.id.mike_record_image_view)
  AppCompatImageView mStartRecordImageView;

  @BindView(R.id.import_audio_image_view)
  AppCompatImageView mImportAudioImageView;

  @BindView(R.id.timer_view)
  AppCompatTextView mTimerView;

  @BindView(R.id.recording_toolbar_layout)
  ConstraintLayout mRecordingToolbarLayout;

  @BindView(R.id.red_oval)
  AppCompatImageView mRedOvalImageView;

  @BindView(R.id.recording_text_view)
  AppCompatTextView mRecordingToolbarText;

  @BindView(R.id.stop_button)
  PulseCircularAnimationView mAudioStopButton;

  @BindView(R.id.record_audio_import_container)
  Group mRecordAudioImportContainer;

  /**
   * Pixel size of the 20dp dimension, used as the multiplier for the stop button's pulse size.
   */
  @BindDimen(R.dimen.dimen_20dp)
  int mDimen20Px;

  @BindString(R.string.cancel)
  public String mCancelMsg;

  @BindString(R.string.grant)
  public String mGrant;

  @BindString(R.string.camera_permission_denied)
  public String mCameraPermissionDeniedMsg;

  @BindString(R.string.record_audio_permission_denied)
  public String mRecordAudioPermissionDeniedMsg;

  @BindString(R.string.external_storage_permission_denied)
  public String mExternalStoragePermissionDeniedMsg;

  @BindString(R.string.permission_denied_message)
  String mPermissionDeniedMessage;

  @BindString(R.string.podcast_hint_message)
  String mPodcastHintMessgae;

  @BindString(R.string.stop_recording_label)
  String mStopRecordingText;

  @BindString(R.string.podcast_record_hint)
  String mPodcastRecordHint;

  @BindString(R.string.record_podcast)
  String mRecordPodcastText;

  @BindString(R.string.podcast_recording_text)
  String mPodcastRecording;

  @BindString(R.string.import_audio_podcast)
  String mImportAudioPodcastText;

  @BindString(R.string.podcast_external_storage_unavailable)
  String mExternalStorageUnavailable;

  @BindString(R.string.out_of_space)
  String mOutOfSpace;

  @BindDrawable(R.drawable.ic_stop_record)
  Drawable mIcStopRecord;

  /**
   * Non-null only from setupRecorder until stopRecording or a failed start releases it;
   * stopRecording treats null as "nothing to stop".
   */
  private MediaRecorder mediaRecorder;
  /**
   * Set in onCreate only when the host is a CreatePodcastActivity, and cleared in onDestroyView;
   * while it is null, startRecording returns without recording.
   */
  private CreatePodcastInterface callback;
  private Context context;
  /**
   * Holds either the newly generated recording file or a path handed in by notifyAudioFile;
   * whichever was set last is reported to the host.
   */
  private String audioFilePath;
  /**
   * Becomes true only after MediaRecorder.start() returns, and decides whether a mic click starts
   * or stops recording.
   */
  private boolean recording;
  private Unbinder unbinder;
  /**
   * True while an import click is waiting on the storage permission; startAudioImport clears it.
   */
  public boolean pendingImport;
  private Handler timerHandler;
  /**
   * Uptime in milliseconds when recording began; the timer subtracts it to get the elapsed time.
   */
  private long startTime = 0L;
  private Handler amplitudeHandler;
  /**
   * Routes the stop button's record callback to onStopClicked.
   */
  private PulseCircularAnimationView.OnRecordListener recordListener = () -> onStopClicked();
  private User user;
  private Animation blinkAnimation;

  /**
   * Runnable for timer of the recording indicator
   */
  private final Runnable timerRunnable = new Runnable() {

    // Kept between ticks but fully recomputed on each run.
    long elapsedSnapshot = 0;
    long elapsedMillis = 0;

    @Override
    public void run() {

      elapsedMillis = SystemClock.uptimeMillis() - startTime;
      elapsedSnapshot = elapsedMillis;
      // Example: 125400 ms elapsed gives 125 s, then minutes = 2 and seconds = 5, shown as "2:05".
      int seconds = (int) (elapsedSnapshot / 1000);
      int minutes = seconds / 60;
      seconds = seconds % 60;

      // The view is nulled by unbind, and a tick can still arrive after that, so the text is only
      // set while the view is bound.
      if (mTimerView != null) {
        String timerText = minutes + ":" + String.format(Locale.getDefault(), "%02d", seconds);
        mTimerView.setText(timerText);
      }

      // Reposts itself every second until removeCallbacks is called with this runnable in
      // stopRecording or onDestroyView.
      timerHandler.postDelayed(this, 1000);
    }
  };

  public static CreatePodcastFragment newInstance() {
    return new CreatePodcastFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    context = getActivity();

    if (context instanceof CreatePodcastActivity) {
      callback = (CreatePodcastActivity) context;
    }

    // user can stay null, in which case later calls fall back to organization id 0.
    if (callback != null)
      user = callback.getUser();
  }

  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.create_podcast_fragment, container, false);
    // The Unbinder is kept so onDestroyView can clear the view fields and click listeners.
    unbinder = ButterKnife.bind(this, view);
    return view;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    // Runs after onCreateView, so the bound views and the context from onCreate are both
    // available.
    setupViews();
  }

  private void setupViews() {
    mPodcastHintView.setText(mPodcastHintMessgae);
    mStartRecordTextView.setText(mRecordPodcastText);
    mImportAudioTextView.setText(mImportAudioPodcastText);
    mRecordingToolbarText.setText(mPodcastRecording);
    // The recording bar takes the organization's stored header colour, using organization id 0
    // when there is no user.
    mRecordingToolbarLayout.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, user != null ? user.organizationId : 0)));
    // Loaded once here, started on the red oval when recording begins, and cancelled in
    // onDestroyView.
    this.blinkAnimation = AnimationUtils.loadAnimation(context, R.anim.blinking_animatation);
  }

  private void requestStoragePermission() {
    // Request code 2 marks this as the storage permission request.
    SystemUtil.requestPermissionWithRationale(context, getActivity(),
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            2, mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user != null ? user.organizationId : 0);
  }

  private void requestRecordAudioPermission() {
    // Request code 5 marks this as the record-audio permission request.
    SystemUtil.requestPermissionWithRationale(context, getActivity(),
            Manifest.permission.RECORD_AUDIO, 5,
            mPermissionDeniedMessage, mRecordAudioPermissionDeniedMsg, mGrant, mCancelMsg,
            user != null ? user.organizationId : 0);
  }

  /**
   * Called when user clicks on the mic.
   */
  @OnClick({R.id.mike_record_image_view, R.id.record_podcast_view})
  public void micRecordClick() {

    //check for permissions
    if (!recording) {
      // Runtime permissions are only checked above API 22; on older versions recording starts
      // directly.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) { //later than Lollipop MR1

        // Record-audio is checked before storage, and each click asks for at most one missing
        // permission. Recording does not start after a request is made, so a later click runs the
        // checks again.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) !=
                PackageManager.PERMISSION_GRANTED) {
          requestRecordAudioPermission();
        } else {
          if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                  PackageManager.PERMISSION_GRANTED) {
            requestStoragePermission();
          } else {
            startRecording();
          }
        }
      } else {
        startRecording();
      }
    } else {
      // A click while recording stops the recording instead.
      stopRecording();
    }
  }

  /**
   * Called when user clicks the import audio button.
   */
  @OnClick({R.id.import_audio_view, R.id.import_audio_image_view})
  public void importAudioFileButtonClick() {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) { //later than Lollipop MR1
      if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
              PackageManager.PERMISSION_GRANTED) {
        requestStoragePermission();
        // The import is not started here; only the flag records that it is waiting.
        pendingImport = true;
      } else {
        startAudioImport();
      }
    } else {
      startAudioImport();
    }
  }

  /**
   * Asks the parent activity to start the audio import.
   */
  private void startAudioImport() {
    if (callback != null)
      callback.onImportRequested();
    // Cleared even when there is no host to receive the request.
    pendingImport = false;
  }

  /**
   * Stores the given audio file path and passes it on to the parent activity.
   */
  public void notifyAudioFile(String audioFilePath) {
    // An imported file replaces any earlier recording path.
    this.audioFilePath = audioFilePath;
    if (callback != null)
      callback.onRecordingStateChanged(this.audioFilePath, true);
  }

  /**
   * Called when user clicks the stop button
   */
  private void onStopClicked() {
    stopRecording();
  }

  /**
   * Switches the UI to the recording state and starts recording if enough free space is available.
   */
  private void startRecording() {
    // Does nothing if the views are already unbound or there is no host.
    if (mImportAudioImageView == null || mImportAudioTextView == null || mPodcastHintView == null ||
            mStartRecordImageView == null || mStartRecordTextView == null || mTimerView == null || mRecordingToolbarLayout == null || callback == null) {
      return;
    }
    try {

      float freeSpace = OfflineAccessHelper.getAvailableSpaceMb();
      // Needs more than 200 of the units returned by getAvailableSpaceMb; for example, 150 shows
      // the out-of-space message and creates no recorder.
      if (freeSpace > 200) {

        // The UI switches to the recording state, and the host is told, only once the recorder
        // has started.
        setupRecorder();
        if (recording) {
          mPlaceHolderMikeView.setAlpha(0.3f);
          mPodcastHintView.setText(Html.fromHtml(mPodcastRecordHint));
          mTimerView.setVisibility(View.VISIBLE);
          mRecordAudioImportContainer.setVisibility(View.GONE);
          mAudioStopButton.setVisibility(View.VISIBLE);
          mRecordingToolbarLayout.setVisibility(View.VISIBLE);
          mRedOvalImageView.startAnimation(blinkAnimation);
          callback.onRecordingStart();
        } else if (mediaRecorder != null) {
          mediaRecorder.release();
          mediaRecorder = null;
        }
      } else {
        showMessage(mOutOfSpace);
      }
    } catch (Exception ex) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception: " + ex.getMessage());
      }
    }
  }

  private void setupRecorder() {
    try {
      File audioDir = SystemUtil.getAppStorageDirectory();

      // No directory means no recorder is created, so recording stays false and startRecording
      // leaves the UI as it was.
      if (audioDir == null) {
        showMessage(mExternalStorageUnavailable);
        return;
      }
      // A random UUID gives each recording its own file name in the storage directory.
      audioFilePath = audioDir.getAbsolutePath() + "/" + UUID.randomUUID() + ".mp3";
      mediaRecorder = new MediaRecorder();
      // MediaRecorder requires this order: the audio source, then the output format, then the
      // encoder and its settings, then the output file, and only after that prepare and start. The
      // settings here give mono AAC at 44100 Hz and 96000 bit/s in an MPEG-4 container.
      mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
      mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);

      mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
      mediaRecorder.setAudioChannels(1);
      mediaRecorder.setAudioSamplingRate(44100);
      mediaRecorder.setAudioEncodingBitRate(96000);
      mediaRecorder.setOutputFile(audioFilePath);
      beginRecording();
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Excpetion: " + e.getMessage());
      }
    }
  }


  private void beginRecording() {
    try {
      if (mediaRecorder != null) {
        mediaRecorder.prepare();
        mediaRecorder.start();
        // Set only after start() succeeds, which is what startRecording checks afterwards.
        recording = true;

        // A no-argument Handler posts to the looper of the calling thread, which here is the
        // click's UI thread.
        timerHandler = new Handler();
        startTime = SystemClock.uptimeMillis();
        // The first tick comes one second after the start, so the label first shows "0:01".
        timerHandler.postDelayed(timerRunnable, 1000);
        mAudioStopButton.setOnRecordListener(recordListener);
        amplitudeHandler = new Handler();
        // Runs once at once, then keeps reposting itself through the stop button every 50 ms. It
        // ends on its own the first tick after mediaRecorder or the stop button becomes null.
        amplitudeHandler.post(new Runnable() {
          @Override
          public void run() {
            if (mediaRecorder != null && mAudioStopButton != null) {
              // getMaxAmplitude returns the peak since its last call. Example: a peak of 10500
              // gives 10000, log10 of that is 4, and the result is 4 × mDimen20Px. Any peak of 501
              // or less is clamped to 1, so log10 gives 0 and the button does not pulse.
              int maxAmplitude = mediaRecorder.getMaxAmplitude() - 500;
              float scalingLogFactor = (float) Math.log10(Math.max(1, maxAmplitude)) * mDimen20Px;
              mAudioStopButton.pulse(scalingLogFactor);
              mAudioStopButton.postDelayed(this, 50);
            }
          }
        });
      }
    } catch (IllegalStateException e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception in CreatePodcastFragment: " + e.getMessage());
      }
    } catch (IOException e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception in CreatePodcastFragment: " + e.getMessage());
      }
    }

  }


  /**
   * Does nothing unless a recorder exists. If stop() throws, the failure is logged and the
   * recorder is still released.
   */
  private void stopRecording() {
    try {
      if (mediaRecorder != null) {
        try {
          // stop() throws a RuntimeException when no valid audio was captured, for example right
          // after start(). It is caught here so the recorder is still released.
          mediaRecorder.stop();
        } catch (RuntimeException e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Exception: " + e.getMessage());
          }
        }
        mediaRecorder.release();
        mediaRecorder = null;
        // Clearing the flag lets the next mic click start a fresh recording with a new file.
        recording = false;
        if (timerHandler != null)
          timerHandler.removeCallbacks(timerRunnable);
        if (amplitudeHandler != null)
          amplitudeHandler.removeCallbacksAndMessages(null);
        if (mAudioStopButton != null)
          mAudioStopButton.removeCallbacks(null);

        // After onDestroyView the callback is null, so releasing the recorder there reports
        // nothing to the host.
        if (callback != null)
          callback.onRecordingStateChanged(this.audioFilePath, false);
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception: " + e.getMessage());
      }
    }
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // The host is let go first, so releasing the recorder here opens no preview.
    callback = null;
    stopRecording();
    // stopRecording only clears the timer and pulse callbacks when a recorder exists, so they are
    // removed again here for the case where none does.
    if (timerHandler != null && timerRunnable != null) {
      timerHandler.removeCallbacks(timerRunnable);
    }

    if (amplitudeHandler != null)
      amplitudeHandler.removeCallbacksAndMessages(null);

    if (mAudioStopButton != null)
      mAudioStopButton.removeCallbacks(null);

    if (blinkAnimation != null) {
      blinkAnimation.cancel();
    }

    // Unbinding nulls the view fields, which is what the posted runnables check before touching
    // views.
    if (unbinder != null) {
      unbinder.unbind();
    }
  }

  /**
   * Callback interface for notifying events from this Fragment to the Parent Activity
   * (CreatePodcastActivity)
   */
  public interface CreatePodcastInterface {
    /**
     * Called once the recorder has started and the UI has switched to its recording state.
     */
    void onRecordingStart();

    /**
     * Receives false after a recording stops and true from notifyAudioFile.
     */
    void onRecordingStateChanged(String audioFilePath, boolean recording);

    /**
     * Sent only once the storage permission is present, or on versions that have no runtime
     * permissions.
     */
    void onImportRequested();

    /**
     * Read once in onCreate and used for the organization id in colours and permission dialogs.
     */
    User getUser();
  }

}
