/*
 * Connects a RecordPitchFragment's fields to its inflated layout and resources, and undoes that on
 * unbind. The constructor runs the LoadDataFragment binding first. It then looks up each view by
 * id and casts it to the field type, wires debounced click listeners for the stop and close
 * controls, and finally copies colors, a drawable and strings from the context's resources. unbind
 * clears this class's view fields and listeners before calling the parent's unbind, and it may be
 * called only once.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ScrollView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class RecordPitchFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Held until unbind so the bound fields can be cleared; null afterwards marks the binding as
   * released.
   */
  private RecordPitchFragment target;

  /**
   * Kept only so unbind can detach the stop control's click listener.
   */
  private View stopRecordingView;

  /**
   * Serves the same role for the close control, which has no field on the fragment and is
   * reachable only through this reference.
   */
  private View closeRecordingView;

  @UiThread
  public RecordPitchFragment_ViewBinding(final RecordPitchFragment target, View source) {
    // The parent binding handles the fields declared in LoadDataFragment, using the same source
    // view.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException when the id is missing from source or
    // the view is not of the given class; the quoted text names the field in that error.
    target.mMainContainerLayout =
        Utils.findRequiredViewAsType(source, R.id.pyp_main_container, "field 'mMainContainerLayout'", ConstraintLayout.class);
    target.mScriptListGroupView =
        Utils.findRequiredViewAsType(source, R.id.hide_recycler_view_and_start_button_group, "field 'mScriptListGroupView'", Group.class);
    target.mSurfaceView =
        Utils.findRequiredViewAsType(source, R.id.pyp_camera_recording_surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mPYPScriptRecyclerView =
        Utils.findRequiredViewAsType(source, R.id.pyp_script_list_recycler_view, "field 'mPYPScriptRecyclerView'", RecyclerView.class);
    target.mStartPYPButtonView =
        Utils.findRequiredViewAsType(source, R.id.start_pitch_button_view, "field 'mStartPYPButtonView'", AppCompatButton.class);
    target.mStopRecordingGroupView =
        Utils.findRequiredViewAsType(source, R.id.pyp_stop_recording_layout_group_view, "field 'mStopRecordingGroupView'", Group.class);
    target.mStopRecordingLabelView =
        Utils.findRequiredViewAsType(source, R.id.pyp_stop_recording_label_view, "field 'mStopRecordingLabelView'", AppCompatTextView.class);
    target.mPYPRecordingTimerView =
        Utils.findRequiredViewAsType(source, R.id.pyp_recording_timer_view, "field 'mPYPRecordingTimerView'", AppCompatTextView.class);
    target.mPYPVerticalMarqueeScrollView =
        Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_scroll_view, "field 'mPYPVerticalMarqueeScrollView'", ScrollView.class);
    target.mPYPVerticalMarqueeTextView =
        Utils.findRequiredViewAsType(source, R.id.pyp_vertical_marquee_text_view, "field 'mPYPVerticalMarqueeTextView'", AppCompatTextView.class);
    // The stop image is looked up once and used both as a field and as a click target, so the
    // description names both; castView then checks its type.
    view = Utils.findRequiredView(source, R.id.pyp_stop_recording_image_view, "field 'mPYPStopRecordingIV' and method 'onClickStopRecordingButton'");
    target.mPYPStopRecordingIV = Utils.castView(view, R.id.pyp_stop_recording_image_view, "field 'mPYPStopRecordingIV'", AppCompatImageView.class);
    stopRecordingView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap reaches onClickStopRecordingButton only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickStopRecordingButton();
      }
    });
    target.mLandingInfoConstraintLayout =
        Utils.findRequiredViewAsType(source, R.id.landing_info_constraint_layout, "field 'mLandingInfoConstraintLayout'", ConstraintLayout.class);
    // The close control is found only to attach its handler; no fragment field receives it.
    view = Utils.findRequiredView(source, R.id.pyp_close_recording_button_view, "method 'onClickCloseScreenButton'");
    closeRecordingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCloseScreenButton();
      }
    });

    // Resource values are read once, at bind time, from the source view's context, so they follow
    // that context's configuration, such as theme and locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor resolves the resource to a packed ARGB int, not to the resource id.
    target.mDefaultWindowColor = ContextCompat.getColor(context, R.color.white_shade);
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mDrawableFollow = ContextCompat.getDrawable(context, R.drawable.button_follow_background);
    target.mPublishButtonStr = res.getString(R.string.publish_label);
    target.mReryButtonStr = res.getString(R.string.retry_label);
    target.mDoneButtonStr = res.getString(R.string.done);
    target.mAddScriptButtonStr = res.getString(R.string.add_script_label);
    target.mPermissionMissingForCameraAndAudio = res.getString(R.string.publishvideostream_hardware_permission_camera_audio);
    target.mPermissionMissingForCameraAndStorage = res.getString(R.string.publishvideostream_hardware_permission_camera_storage);
    target.mCannotStartRecording = res.getString(R.string.cannot_start_recording);
    target.mCannotStopRecordingMessage = res.getString(R.string.cannot_stop_recording);
    target.mRecordingStartedLabel = res.getString(R.string.label_recording_started);
    target.mRecordingShortMessage = res.getString(R.string.recording_is_short_error_message);
    target.mBottomSheetTitleStr = res.getString(R.string.finish_pitching_label);
    target.mBottomSheetMessageStr = res.getString(R.string.save_your_pitch_alert_label);
    target.mBottomSheetSaveButtonStr = res.getString(R.string.save_label);
    target.mBottomSheetDiscardButtonStr = res.getString(R.string.discard_label);
    target.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    target.mSettingStr = res.getString(R.string.action_settings);
    target.mStopPitchingMessage = res.getString(R.string.stop_pitching_dialog_message);
    target.mYesText = res.getString(R.string.yes);
    target.mNoText = res.getString(R.string.no);
    target.mRecordingDefaultTime = res.getString(R.string.publishvideostream_stopwatch_reset);
    target.mAddNewScript = res.getString(R.string.add_script_label);
    target.mAddNewScriptTitle = res.getString(R.string.compose_or_paste_label);
    target.mSampleScriptContentText = res.getString(R.string.select_script_sample_script_content_text);
    target.mSampleScriptText = res.getString(R.string.select_script_sample_script_text);
    target.mScriptDeletedMsg = res.getString(R.string.script_deleted_succssfully);
  }

  @Override
  public void unbind() {
    RecordPitchFragment target = this.target;
    // A second unbind call throws here rather than clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMainContainerLayout = null;
    target.mScriptListGroupView = null;
    target.mSurfaceView = null;
    target.mPYPScriptRecyclerView = null;
    target.mStartPYPButtonView = null;
    target.mStopRecordingGroupView = null;
    target.mStopRecordingLabelView = null;
    target.mPYPRecordingTimerView = null;
    target.mPYPVerticalMarqueeScrollView = null;
    target.mPYPVerticalMarqueeTextView = null;
    target.mPYPStopRecordingIV = null;
    target.mLandingInfoConstraintLayout = null;

    // Listeners are removed before the references are dropped, so the views stop holding callbacks
    // into the fragment.
    stopRecordingView.setOnClickListener(null);
    stopRecordingView = null;
    closeRecordingView.setOnClickListener(null);
    closeRecordingView = null;

    // The parent's unbind runs last, after this class's own fields are cleared.
    super.unbind();
  }
}
