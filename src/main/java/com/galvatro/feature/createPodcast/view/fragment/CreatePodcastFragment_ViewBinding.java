/*
 * Binds CreatePodcastFragment's views and resources from its inflated layout and wires four views
 * to its click handlers. The record text and mic image both call micRecordClick, and the import
 * text and image both call importAudioFileButtonClick. References to those four views are kept so
 * unbind can detach their listeners after nulling the fragment's view fields.
 */
package com.galvatro.feature.createPodcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.feature.createPodcast.helper.PulseCircularAnimationView;

public class CreatePodcastFragment_ViewBinding implements Unbinder {
  private CreatePodcastFragment target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View recordPodcastView;

  private View importAudioView;

  private View mikeRecordImageView;

  private View importAudioImageView;

  @UiThread
  public CreatePodcastFragment_ViewBinding(final CreatePodcastFragment target, View source) {
    this.target = target;

    View view;
    target.mPlaceHolderMikeView = Utils.findRequiredViewAsType(source, R.id.place_holder_mike_view, "field 'mPlaceHolderMikeView'", AppCompatImageView.class);
    target.mPodcastHintView = Utils.findRequiredViewAsType(source, R.id.podcast_hint_view, "field 'mPodcastHintView'", AppCompatTextView.class);
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has the wrong type. The description string names the field and method in that error
    // message.
    view = Utils.findRequiredView(source, R.id.record_podcast_view, "field 'mStartRecordTextView' and method 'micRecordClick'");
    target.mStartRecordTextView = Utils.castView(view, R.id.record_podcast_view, "field 'mStartRecordTextView'", AppCompatTextView.class);
    recordPodcastView = view;
    // ButterKnife's debouncing listener ignores further clicks until the first one has been
    // handled, so a quick double tap cannot start and then stop a recording at once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.micRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_audio_view, "field 'mImportAudioTextView' and method 'importAudioFileButtonClick'");
    target.mImportAudioTextView = Utils.castView(view, R.id.import_audio_view, "field 'mImportAudioTextView'", AppCompatTextView.class);
    importAudioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importAudioFileButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.mike_record_image_view, "field 'mStartRecordImageView' and method 'micRecordClick'");
    target.mStartRecordImageView = Utils.castView(view, R.id.mike_record_image_view, "field 'mStartRecordImageView'", AppCompatImageView.class);
    mikeRecordImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.micRecordClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.import_audio_image_view, "field 'mImportAudioImageView' and method 'importAudioFileButtonClick'");
    target.mImportAudioImageView = Utils.castView(view, R.id.import_audio_image_view, "field 'mImportAudioImageView'", AppCompatImageView.class);
    importAudioImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.importAudioFileButtonClick();
      }
    });
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.timer_view, "field 'mTimerView'", AppCompatTextView.class);
    target.mRecordingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.recording_toolbar_layout, "field 'mRecordingToolbarLayout'", ConstraintLayout.class);
    target.mRedOvalImageView = Utils.findRequiredViewAsType(source, R.id.red_oval, "field 'mRedOvalImageView'", AppCompatImageView.class);
    target.mRecordingToolbarText = Utils.findRequiredViewAsType(source, R.id.recording_text_view, "field 'mRecordingToolbarText'", AppCompatTextView.class);
    target.mAudioStopButton = Utils.findRequiredViewAsType(source, R.id.stop_button, "field 'mAudioStopButton'", PulseCircularAnimationView.class);
    target.mRecordAudioImportContainer = Utils.findRequiredViewAsType(source, R.id.record_audio_import_container, "field 'mRecordAudioImportContainer'", Group.class);

    // Resource bindings
    Context context = source.getContext();
    Resources res = context.getResources();
    // getDimensionPixelSize converts the dp dimension to whole pixels for the current screen
    // density.
    target.mDimen20Px = res.getDimensionPixelSize(R.dimen.dimen_20dp);
    target.mIcStopRecord = ContextCompat.getDrawable(context, R.drawable.ic_stop_record);
    target.mPodcastHintMessgae = res.getString(R.string.podcast_hint_message);
    target.mStopRecordingText = res.getString(R.string.stop_recording_label);
    target.mPodcastRecordHint = res.getString(R.string.podcast_record_hint);
    target.mRecordPodcastText = res.getString(R.string.record_podcast);
    target.mPodcastRecording = res.getString(R.string.podcast_recording_text);
    target.mImportAudioPodcastText = res.getString(R.string.import_audio_podcast);
    target.mExternalStorageUnavailable = res.getString(R.string.podcast_external_storage_unavailable);
    target.mOutOfSpace = res.getString(R.string.out_of_space);
    target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
    target.mCancelMsg = res.getString(R.string.cancel);
    target.mGrant = res.getString(R.string.grant);
    target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
    target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
    target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePodcastFragment target = this.target;
    // Calling unbind twice throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only view fields are nulled; the string, dimension and drawable fields keep their values.
    target.mPlaceHolderMikeView = null;
    target.mPodcastHintView = null;
    target.mStartRecordTextView = null;
    target.mImportAudioTextView = null;
    target.mStartRecordImageView = null;
    target.mImportAudioImageView = null;
    target.mTimerView = null;
    target.mRecordingToolbarLayout = null;
    target.mRedOvalImageView = null;
    target.mRecordingToolbarText = null;
    target.mAudioStopButton = null;
    target.mRecordAudioImportContainer = null;

    // Removing the listeners stops the views from holding the fragment after unbind.
    recordPodcastView.setOnClickListener(null);
    recordPodcastView = null;
    importAudioView.setOnClickListener(null);
    importAudioView = null;
    mikeRecordImageView.setOnClickListener(null);
    mikeRecordImageView = null;
    importAudioImageView.setOnClickListener(null);
    importAudioImageView = null;
  }
}
