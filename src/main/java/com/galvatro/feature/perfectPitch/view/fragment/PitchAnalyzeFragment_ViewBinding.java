/*
 * Wires the pitch-analysis fragment to an inflated layout. The constructor looks up each required
 * view by id, casts it to the type of the matching fragment field and stores it there. It then
 * attaches debounced click listeners that forward to fragment methods, and copies colors, one
 * pixel dimension, drawables and strings from resources into more fragment fields. The binding
 * keeps its own reference to the fragment and to each clickable view, so that unbind can later
 * null the fragment's view fields and detach every listener. Construction must finish before
 * unbind, and unbind may run only once per binding.
 */
package com.galvatro.feature.perfectPitch.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.design.widget.TextInputLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.HorizontalScrollView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.speedview.SpeedView;
import com.github.mikephil.charting.charts.BarChart;
import com.google.android.exoplayer2.ui.PlayerView;

public class PitchAnalyzeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the bindings; set in the constructor and cleared first thing in unbind,
   * which treats null here as a sign of a second call.
   */
  private PitchAnalyzeFragment target;

  /**
   * Clickable views kept so unbind can remove their listeners; there are twelve, one per click
   * handler set up in the constructor. The pace-question, retry and save views are held only here,
   * because the fragment has no field for them.
   */
  private View backButtonView;

  private View cancelView;

  private View settingIconView;

  private View editView;

  private View deleteView;

  private View postToChannelView;

  private View postToGroupView;

  private View postToIndividualView;

  private View publishView;

  private View paceQuestionView;

  private View retryActionView;

  private View saveActionView;

  /**
   * Must run on the main thread since it touches views; source is the root view searched for every
   * id. Any id missing from the layout, or a view whose class does not match the requested type,
   * makes the lookup throw an IllegalStateException. Its message includes the quoted field and
   * method description, so a layout change surfaces here rather than as a null field later.
   */
  @UiThread
  public PitchAnalyzeFragment_ViewBinding(final PitchAnalyzeFragment target, View source) {
    this.target = target;

    View view;
    // Fields without a handler use the one-step typed lookup. Views that also get a click handler
    // are fetched untyped first, so the same reference can be cast for the field, saved for unbind
    // and given a listener.
    target.mPitchAnalysisHeaderContainer = Utils.findRequiredViewAsType(source, R.id.pyp_analysis_header_view, "field 'mPitchAnalysisHeaderContainer'", ConstraintLayout.class);
    // The description names both the field and the handler, so a failed lookup reports both uses
    // of this id.
    view = Utils.findRequiredView(source, R.id.iv_pyp_analysis_back_button, "field 'mIvPYPBackButton' and method 'onBackButtonPressed'");
    target.mIvPYPBackButton = Utils.castView(view, R.id.iv_pyp_analysis_back_button, "field 'mIvPYPBackButton'", AppCompatImageView.class);
    backButtonView = view;
    // The anonymous listener captures the final target parameter, so each clickable view holds a
    // reference to the fragment until unbind replaces the listener with null. The debouncing base
    // class drops a click that arrives before the main thread re-enables clicks across all such
    // listeners, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackButtonPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.pyp_analysis_cancel_tv, "field 'mPitchAnalysisCancelTextView' and method 'onCloseButtonClick'");
    target.mPitchAnalysisCancelTextView = Utils.castView(view, R.id.pyp_analysis_cancel_tv, "field 'mPitchAnalysisCancelTextView'", AppCompatTextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
    target.mPitchAnalysisHeaderTitleTv = Utils.findRequiredViewAsType(source, R.id.pyp_analysis_header_tv, "field 'mPitchAnalysisHeaderTitleTv'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.pyp_analysis_setting_icon, "field 'mPitchAnalysisHeaderSettingIcon' and method 'settingIconClick'");
    target.mPitchAnalysisHeaderSettingIcon = Utils.castView(view, R.id.pyp_analysis_setting_icon, "field 'mPitchAnalysisHeaderSettingIcon'", AppCompatImageView.class);
    settingIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.settingIconClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pyp_analysis_edit, "field 'mIvPYPHeaderEdit' and method 'onPitchEditClick'");
    target.mIvPYPHeaderEdit = Utils.castView(view, R.id.iv_pyp_analysis_edit, "field 'mIvPYPHeaderEdit'", AppCompatImageView.class);
    editView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPitchEditClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pyp_analysis_delete, "field 'mIvPYPDelete' and method 'onPitchDeleteClick'");
    target.mIvPYPDelete = Utils.castView(view, R.id.iv_pyp_analysis_delete, "field 'mIvPYPDelete'", AppCompatImageView.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPitchDeleteClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pyp_post_to_channel_btn, "field 'mPostToChannelBtn' and method 'postToChannelClick'");
    target.mPostToChannelBtn = Utils.castView(view, R.id.pyp_post_to_channel_btn, "field 'mPostToChannelBtn'", AppCompatButton.class);
    postToChannelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToChannelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pyp_post_to_group_btn, "field 'mPostToGroupBtn' and method 'postToGroupClick'");
    target.mPostToGroupBtn = Utils.castView(view, R.id.pyp_post_to_group_btn, "field 'mPostToGroupBtn'", AppCompatButton.class);
    postToGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToGroupClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.pyp_post_to_individual_btn, "field 'mPostToIndividualBtn' and method 'postToIndividualClick'");
    target.mPostToIndividualBtn = Utils.castView(view, R.id.pyp_post_to_individual_btn, "field 'mPostToIndividualBtn'", AppCompatButton.class);
    postToIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.postToIndividualClick();
      }
    });
    // These lookups bind views with no click handling; each lookup is independent, so their order
    // within this block does not matter.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_scroll_view, "field 'mScrollView'", ScrollView.class);
    target.mPostTypeScrollView = Utils.findRequiredViewAsType(source, R.id.pyp_post_type_container, "field 'mPostTypeScrollView'", HorizontalScrollView.class);
    target.mVideoPlayerView = Utils.findRequiredViewAsType(source, R.id.pyp_video_player_view, "field 'mVideoPlayerView'", PlayerView.class);
    target.mLoaderLayout = Utils.findRequiredViewAsType(source, R.id.loader_layout, "field 'mLoaderLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    target.mPitchTitle = Utils.findRequiredViewAsType(source, R.id.pitch_title_label, "field 'mPitchTitle'", AutoCompleteTextView.class);
    target.mPitchTitleInputLayout = Utils.findRequiredViewAsType(source, R.id.pitch_title_text_input_layout, "field 'mPitchTitleInputLayout'", TextInputLayout.class);
    target.mTvAlreadyCreatedPitchTitle = Utils.findRequiredViewAsType(source, R.id.tv_pyp_title_view, "field 'mTvAlreadyCreatedPitchTitle'", AppCompatTextView.class);
    target.mClFillerContainer = Utils.findRequiredViewAsType(source, R.id.cl_filter_container, "field 'mClFillerContainer'", CardView.class);
    target.mFillerChart = Utils.findRequiredViewAsType(source, R.id.filler_chart, "field 'mFillerChart'", BarChart.class);
    target.mTvNoFillerWords = Utils.findRequiredViewAsType(source, R.id.tv_no_filler_words, "field 'mTvNoFillerWords'", AppCompatTextView.class);
    target.mClPaceContainer = Utils.findRequiredViewAsType(source, R.id.cl_pace_container, "field 'mClPaceContainer'", CardView.class);
    target.mTvPaceText = Utils.findRequiredViewAsType(source, R.id.tv_pace_text, "field 'mTvPaceText'", AppCompatTextView.class);
    target.mAverageWordCountTextView = Utils.findRequiredViewAsType(source, R.id.tv_average_word_count, "field 'mAverageWordCountTextView'", AppCompatTextView.class);
    target.mSpeedView = Utils.findRequiredViewAsType(source, R.id.speed_view, "field 'mSpeedView'", SpeedView.class);
    target.mClPitchAnalyzingProcessContainer = Utils.findRequiredViewAsType(source, R.id.cl_pitch_analyzing_process_container, "field 'mClPitchAnalyzingProcessContainer'", ConstraintLayout.class);
    target.PYPVideoProcessingLoader = Utils.findRequiredViewAsType(source, R.id.processing_loader, "field 'PYPVideoProcessingLoader'", ProgressBar.class);
    target.mClSpeechClarityContainer = Utils.findRequiredViewAsType(source, R.id.cl_speech_clarity_container, "field 'mClSpeechClarityContainer'", CardView.class);
    target.mTvSpeechClarityScore = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_score, "field 'mTvSpeechClarityScore'", AppCompatTextView.class);
    target.mTvSpeechClarityError = Utils.findRequiredViewAsType(source, R.id.tv_speech_clarity_error, "field 'mTvSpeechClarityError'", AppCompatTextView.class);
    // Constraint-layout Groups set the visibility of all the views they reference at once, so
    // these two fields let the fragment show or hide each referenced set as a unit.
    target.mRetryGroupView = Utils.findRequiredViewAsType(source, R.id.retry_group_view, "field 'mRetryGroupView'", Group.class);
    target.mSaveDraftGroupView = Utils.findRequiredViewAsType(source, R.id.save_draft_group_view, "field 'mSaveDraftGroupView'", Group.class);
    // This view is cast to AppCompatButton. If the layout uses another view class for this id, the
    // cast throws during binding, before the listener is attached.
    view = Utils.findRequiredView(source, R.id.pyp_publish_action_view, "field 'mPublishContainer' and method 'onPublishContainerClick'");
    target.mPublishContainer = Utils.castView(view, R.id.pyp_publish_action_view, "field 'mPublishContainer'", AppCompatButton.class);
    publishView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPublishContainerClick();
      }
    });
    // Only a handler is bound for this id, so the description names just the method and no cast is
    // made; any View subclass satisfies the lookup.
    view = Utils.findRequiredView(source, R.id.iv_pace_question, "method 'onPaceQuestionViewClick'");
    paceQuestionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPaceQuestionViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.retry_action_image_view, "method 'onRetryContainerClick'");
    retryActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRetryContainerClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.save_action_image_view, "method 'onSaveContainerClick'");
    saveActionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSaveContainerClick();
      }
    });

    // Resources are resolved through the source view's context, so colors come from the same
    // context, and on newer platforms the same theme, that inflated the layout.
    Context context = source.getContext();
    Resources res = context.getResources();
    // ContextCompat.getColor returns a packed ARGB int, so these fields hold final color values
    // rather than resource ids. A later change to the context's configuration does not update
    // them.
    target.mBlackColor = ContextCompat.getColor(context, R.color.black);
    target.mWhiteColor = ContextCompat.getColor(context, R.color.white);
    target.mDisableColor = ContextCompat.getColor(context, R.color.gray);
    target.mLikeBardColor = ContextCompat.getColor(context, R.color.like_bar);
    target.mSoBardColor = ContextCompat.getColor(context, R.color.so_bar);
    target.mUmBardColor = ContextCompat.getColor(context, R.color.um_bar);
    target.mActuallyBardColor = ContextCompat.getColor(context, R.color.actually_bar);
    // getDimensionPixelSize converts to whole pixels for the current density; for example, a 150dp
    // value on a density 2.0 screen yields 300. A nonzero size never rounds down to zero.
    target.mVideoViewDefaultHeight = res.getDimensionPixelSize(R.dimen.dimen_300dp);
    // Each getDrawable call returns a Drawable from the context's resources. ContextCompat picks
    // the platform method that applies the theme where the platform supports it.
    target.mAdvancedSettingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_card_create_header_setting_icon);
    target.mDeleteDrawable = ContextCompat.getDrawable(context, R.drawable.ic_delete_bucket);
    target.mEditDrawable = ContextCompat.getDrawable(context, R.drawable.ic_edit);
    target.mBackNavigationDrawable = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    // Strings are read once at bind time. A locale change after binding shows up only when a new
    // binding is created.
    target.mPitchUploadedSuccessStr = res.getString(R.string.pitch_uploaded_success_msg);
    target.mTotalFillerStaticText = res.getString(R.string.total_filler_text);
    target.averageLabelStaticText = res.getString(R.string.average_words_per_minute);
    target.mNoFillerWordsMessage = res.getString(R.string.no_filler_words_message);
    target.mFillerStaticText = res.getString(R.string.filler_text);
    target.mPaceText = res.getString(R.string.pace_text);
    target.mTvSpeechClarityLabel = res.getString(R.string.speech_clarity_text);
    target.mRetryText = res.getString(R.string.btn_text_retry);
    target.mRetrySubMessage = res.getString(R.string.retry_sub_message);
    target.mSaveLabel = res.getString(R.string.save_label);
    target.mSaveSubMessage = res.getString(R.string.save_sub_message);
    target.mPublishLabel = res.getString(R.string.publish_label);
    target.mPublishSubMessage = res.getString(R.string.publish_sub_message);
    target.mClarityAPlus = res.getString(R.string.clarity_a_plus);
    target.mClarityA = res.getString(R.string.clarity_a);
    target.mClarityBPlus = res.getString(R.string.clarity_b_plus);
    target.mClarityB = res.getString(R.string.clarity_b);
    target.mClarityCPlus = res.getString(R.string.clarity_c_plus);
    target.mScriptNotAddedMessage = res.getString(R.string.speech_clarity_script_not_added_label);
    target.mSpeechClarityFailedMessage = res.getString(R.string.speech_clarity_failed);
    target.mPitchCloseDialogMessage = res.getString(R.string.pitch_analysis_close_dialog_message);
    target.mPitchTitleText = res.getString(R.string.pitch_analysis);
    target.mCloseItMessage = res.getString(R.string.close_it_message);
    target.mCancelText = res.getString(R.string.cancel);
    target.mUnableToCreatePitchErrorMessage = res.getString(R.string.unable_create_pitch_error);
    target.mPitchQuestionViewMessage = res.getString(R.string.pitch_question_view_message);
    target.mAddChannel = res.getString(R.string.screen_label_channel);
    target.mGroupStr = res.getString(R.string.assign_my_group_list_title);
    target.mIndividualStr = res.getString(R.string.user_assign_dialog_member_message);
    target.mPitchTitleValidationMsg = res.getString(R.string.pitch_title_validation_msg);
    target.mPitchTitleMsg = res.getString(R.string.label_pitch_title);
    target.mDraftPitchText = res.getString(R.string.draft_pitch_text);
    target.mEditPitchLabel = res.getString(R.string.edit_pitch_text);
    target.mDeleteDialogMessage = res.getString(R.string.delete_confirm_message);
    target.mConfirmDialogTitle = res.getString(R.string.assign_confirm_text);
    target.mConfirmPositiveText = res.getString(R.string.delete_confirm);
    target.mPitchDeletedSuccessfullyMessage = res.getString(R.string.pitch_delete_success_message);
    target.mPitchDeletedFailureMessage = res.getString(R.string.pitch_delete_failure_message);
    target.mValidationMsg = res.getString(R.string.fields_are_required);
    target.mTagsLabel = res.getString(R.string.tag_static_text);
  }

  /**
   * Detaches the binding from the fragment; the CallSuper annotation requires any override to call
   * this implementation.
   */
  @Override
  @CallSuper
  public void unbind() {
    PitchAnalyzeFragment target = this.target;
    // A second call finds target already null and throws, so the owner must call unbind exactly
    // once for each binding it constructs.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the field resets, so an exception later in this method still leaves the
    // binding marked as unbound.
    this.target = null;

    // Only view fields are nulled; the colors, dimension, drawables and strings assigned in the
    // constructor stay on the fragment after unbind.
    target.mPitchAnalysisHeaderContainer = null;
    target.mIvPYPBackButton = null;
    target.mPitchAnalysisCancelTextView = null;
    target.mPitchAnalysisHeaderTitleTv = null;
    target.mPitchAnalysisHeaderSettingIcon = null;
    target.mIvPYPHeaderEdit = null;
    target.mIvPYPDelete = null;
    target.mPostToChannelBtn = null;
    target.mPostToGroupBtn = null;
    target.mPostToIndividualBtn = null;
    target.mScrollView = null;
    target.mPostTypeScrollView = null;
    target.mVideoPlayerView = null;
    target.mLoaderLayout = null;
    target.mProgressBar = null;
    target.mPitchTitle = null;
    target.mPitchTitleInputLayout = null;
    target.mTvAlreadyCreatedPitchTitle = null;
    target.mClFillerContainer = null;
    target.mFillerChart = null;
    target.mTvNoFillerWords = null;
    target.mClPaceContainer = null;
    target.mTvPaceText = null;
    target.mAverageWordCountTextView = null;
    target.mSpeedView = null;
    target.mClPitchAnalyzingProcessContainer = null;
    target.PYPVideoProcessingLoader = null;
    target.mClSpeechClarityContainer = null;
    target.mTvSpeechClarityScore = null;
    target.mTvSpeechClarityError = null;
    target.mRetryGroupView = null;
    target.mSaveDraftGroupView = null;
    target.mPublishContainer = null;

    // Setting each listener to null drops the view's reference to the anonymous listener, and
    // through it to the fragment; then the binding releases its own reference to the view.
    backButtonView.setOnClickListener(null);
    backButtonView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
    settingIconView.setOnClickListener(null);
    settingIconView = null;
    editView.setOnClickListener(null);
    editView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
    postToChannelView.setOnClickListener(null);
    postToChannelView = null;
    postToGroupView.setOnClickListener(null);
    postToGroupView = null;
    postToIndividualView.setOnClickListener(null);
    postToIndividualView = null;
    publishView.setOnClickListener(null);
    publishView = null;
    paceQuestionView.setOnClickListener(null);
    paceQuestionView = null;
    retryActionView.setOnClickListener(null);
    retryActionView = null;
    saveActionView.setOnClickListener(null);
    saveActionView = null;
  }
}
