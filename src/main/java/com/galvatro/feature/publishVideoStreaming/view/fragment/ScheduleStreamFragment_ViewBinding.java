/*
 * Connects a ScheduleStreamFragment to its inflated layout. The constructor looks up each required
 * view by id and casts it to the field's type. It attaches debounced click listeners to the image
 * container, cancel and done views, each calling the matching fragment method, and finally loads
 * the fragment's message and label strings from the source view's resources. The three clickable
 * views are also kept in fields here so unbind can detach their listeners. unbind clears every
 * view field, removes those listeners and then defers to the parent binding; it may run only once
 * per binding.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ScheduleStreamFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    /**
     * Held until unbind, which sets it to null so a repeated unbind can be detected.
     */
    private ScheduleStreamFragment target;
    /**
     * Kept only so unbind can remove this view's click listener; the fragment's own field is
     * cleared separately.
     */
    private View imageContainerView;
    private View scheduleCancelView;
    private View scheduleDoneView;
    /**
     * Must run on the main thread because it reads views and attaches listeners.
     */
    @UiThread
    public ScheduleStreamFragment_ViewBinding(final ScheduleStreamFragment target, View source) {
        // The parent binding runs first, so the fields declared in LoadDataFragment are bound
        // before this class's own.
        super(target, source);
        this.target = target;
        // Reused for each view that also gets a click handler, holding the raw view between
        // lookup, cast and listener attachment.
        View view;
        // Each lookup throws if the id is absent from the layout or the view is not of the given
        // class; the quoted text names the field in that error.
        target.mScheduleActionBar = Utils.findRequiredViewAsType(source, R.id.schedule_action_bar, "field 'mScheduleActionBar'", RelativeLayout.class);
        target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbar'", Toolbar.class);
        target.mChannelName = Utils.findRequiredViewAsType(source, R.id.stream_channel_name, "field 'mChannelName'", AppCompatTextView.class);
        target.mGroupName = Utils.findRequiredViewAsType(source, R.id.stream_group_name, "field 'mGroupName'", AppCompatTextView.class);
        target.mChannelSelectorLayout = Utils.findRequiredViewAsType(source, R.id.channel_selector_layout, "field 'mChannelSelectorLayout'", RelativeLayout.class);
        target.mGroupSelectorLayout = Utils.findRequiredViewAsType(source, R.id.group_selector_layout, "field 'mGroupSelectorLayout'", RelativeLayout.class);
        target.mScheduleTimeSelectorLayout = Utils.findRequiredViewAsType(source, R.id.schedule_time_selector_layout, "field 'mScheduleTimeSelectorLayout'", RelativeLayout.class);
        target.mStreamTitleTextView = Utils.findRequiredViewAsType(source, R.id.create_stream_title, "field 'mStreamTitleTextView'", AppCompatEditText.class);
        target.mStartingNowLabel = Utils.findRequiredViewAsType(source, R.id.scheduled_time_label, "field 'mStartingNowLabel'", AppCompatTextView.class);
        target.mImageAttachment = Utils.findRequiredViewAsType(source, R.id.image_attachment, "field 'mImageAttachment'", AppCompatImageView.class);
        target.mRemoveImageAttachment = Utils.findRequiredViewAsType(source, R.id.remove_image_attachment, "field 'mRemoveImageAttachment'", AppCompatImageView.class);
        // Looked up as a plain View first because it serves both a field and a click method; the
        // description names both, so a missing id reports every binding that depends on it.
        view = Utils.findRequiredView(source, R.id.image_attachment_container, "field 'mImageContainer' and method 'clickingOnCameraButton'");
        // castView checks the view against RelativeLayout and fails with the field description if
        // it does not match.
        target.mImageContainer = Utils.castView(view, R.id.image_attachment_container,
                "field 'mImageContainer'", RelativeLayout.class);
        imageContainerView = view;
        // A debounced listener ignores a click that arrives before the main thread has re-enabled
        // clicks after the previous one, which guards clickingOnCameraButton against repeated
        // taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked) {
                // target is final in the constructor so this anonymous listener can call into the
                // fragment; once unbind removes the listener, this path can no longer run.
                target.clickingOnCameraButton();
            }
        });
        // Same lookup, cast and listener sequence as the image container, here for the cancel view
        // calling clickingOnCancelbutton.
        view = Utils.findRequiredView(source, R.id.schedule_cancel, "field 'mScheduleCancelTextView' and method 'clickingOnCancelbutton'");
        target.mScheduleCancelTextView = Utils.castView(view, R.id.schedule_cancel, "field 'mScheduleCancelTextView'", AppCompatTextView.class);
        scheduleCancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked) {
                target.clickingOnCancelbutton();
            }
        });
        target.mScreenTitleTextView = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'mScreenTitleTextView'", AppCompatTextView.class);
        // The done view follows the same sequence and triggers clickingOnActionBarDoneButton.
        view = Utils.findRequiredView(source, R.id.schedule_done, "field 'mScheduleDoneTextView' and method 'clickingOnActionBarDoneButton'");
        target.mScheduleDoneTextView = Utils.castView(view, R.id.schedule_done, "field 'mScheduleDoneTextView'", AppCompatTextView.class);
        scheduleDoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(
                    View clicked) {
                target.clickingOnActionBarDoneButton();
            }
        });
        target.mAMATitleLableTextView = Utils.findRequiredViewAsType(source, R.id.title_label, "field 'mAMATitleLableTextView'", AppCompatTextView.class);
        target.mAMAStreamChannelLableTextView = Utils.findRequiredViewAsType(source, R.id.stream_channel_label, "field 'mAMAStreamChannelLableTextView'", AppCompatTextView.class);
        target.mAMAStreamGroupLabelTextView = Utils.findRequiredViewAsType(source, R.id.stream_group_label, "field 'mAMAStreamGroupLabelTextView'", AppCompatTextView.class);
        target.mAMAScheduleForLableTextView = Utils.findRequiredViewAsType(source, R.id.schedule_for_label, "field 'mAMAScheduleForLableTextView'", AppCompatTextView.class);
        target.mAMAScheduledImageForLableTextView = Utils.findRequiredViewAsType(source, R.id.schedule_image_for_label, "field 'mAMAScheduledImageForLableTextView'", AppCompatTextView.class);
        target.mScheduleSreamFragmentLayout = Utils.findRequiredViewAsType(source, R.id.schedule_stream_fragment_layout, "field 'mScheduleSreamFragmentLayout'", CoordinatorLayout.class);
        // Uses findRequiredView without a type, so any view class is accepted for this id.
        target.mGroupSeparaterGroup = Utils.findRequiredView(source, R.id.separater_group, "field 'mGroupSeparaterGroup'");
        // Resources come from the root view's context, so strings resolve for the configuration
        // that inflated this layout, such as its locale.
        view = source;
        Context context = view.getContext();
        Resources res = context.getResources();
        // Strings are read once here; a later locale change only reaches these fields when a new
        // binding is created.
        target.mCreateVideoStreamFailedError = res.getString(R.string.publishvideostream_video_streaming_failed);
        target.mScheduleStreamDialogTitle = res.getString(R.string.publishvideostream_show_shedule_stream_dialog_title);
        target.mScheduleStreamDialogMessage = res.getString(R.string.publishvideostream_show_shedule_stream_dialog_message);
        target.mSetScheduleLiveDialogMessage = res.getString(R.string.publishSchedulevideostream_set_schedult_live_msg);
        target.mOk = res.getString(R.string.ok);
        target.mAddChannel = res.getString(R.string.bottom_sheet_post_to_channel);
        target.mPostToGroup = res.getString(R.string.bottom_sheet_share_to_group);
        target.mSetScheduleAttachImageMessage = res.getString(R.string.publishSchedulevideostream_set_schedult_live_attach_image_msg);
        target.mCreateForumPostfailedToUploadImage = res.getString(R.string.create_forum_post_failed_to_upload_image);
        target.mPublishVideoStreamNameHint = res.getString(R.string.publishSchedulevideostream_schedule_streaming_stream_name_hint);
        target.mScheduleStreamTitleStr = res.getString(R.string.schedule_stream_title);
        target.mCreateForumPostCancelStr = res.getString(R.string.create_forum_post_cancel);
        target.mScheduleTextStr = res.getString(R.string.streaming_status_schedule);
        target.mInsertLinkTitleStr = res.getString(R.string.title_label);
        target.mShareWithStr = res.getString(R.string.schedule_stream_share_with);
        target.mSchduleStartTimeRequiredTitleStr = res.getString(R.string.publishSchedulevideostream_schedule_for_label_text);
        target.mSelectStartTimeForYourAmaStr = res.getString(R.string.publishSchedulevideostream_schedule_for_label_time_text);
        target.mThumbnailRequiredLableStr = res.getString(R.string.publishSchedulevideostream_thumbnail_required_label);
        target.mScheduleStreamTimeMessage = res.getString(R.string.publishvideostream_show_shedule_stream_time_message);
        target.mAmaTenMinuteInFuture = res.getString(R.string.ama_error_message_schedule_ten_minutes_in_future);
        target.mPermissionDeniedMessage = res.getString(R.string.permission_denied_message);
        target.mCancelMsg = res.getString(R.string.cancel);
        target.mGrant = res.getString(R.string.grant);
        target.mCameraPermissionDeniedMsg = res.getString(R.string.camera_permission_denied);
        target.mRecordAudioPermissionDeniedMsg = res.getString(R.string.record_audio_permission_denied);
        target.mExternalStoragePermissionDeniedMsg = res.getString(R.string.external_storage_permission_denied);
    }

    @Override
    public void unbind() {
        ScheduleStreamFragment target = this.target;
        // Throws on a second call, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        // Nulling the view fields lets the fragment outlive its view hierarchy without holding the
        // old views.
        target.mScheduleActionBar = null;
        target.mToolbar = null;
        target.mChannelName = null;
        target.mGroupName = null;
        target.mChannelSelectorLayout = null;
        target.mGroupSelectorLayout = null;
        target.mScheduleTimeSelectorLayout = null;
        target.mStreamTitleTextView = null;
        target.mStartingNowLabel = null;
        target.mImageAttachment = null;
        target.mRemoveImageAttachment = null;
        target.mImageContainer = null;
        target.mScheduleCancelTextView = null;
        target.mScreenTitleTextView = null;
        target.mScheduleDoneTextView = null;
        target.mAMATitleLableTextView = null;
        target.mAMAStreamChannelLableTextView = null;
        target.mAMAStreamGroupLabelTextView = null;
        target.mAMAScheduleForLableTextView = null;
        target.mAMAScheduledImageForLableTextView = null;
        target.mScheduleSreamFragmentLayout = null;
        target.mGroupSeparaterGroup = null;
        // Listeners are removed so the detached views no longer reference the fragment through the
        // anonymous click handlers.
        imageContainerView.setOnClickListener(null);
        imageContainerView = null;
        scheduleCancelView.setOnClickListener(null);
        scheduleCancelView = null;
        scheduleDoneView.setOnClickListener(null);
        scheduleDoneView = null;
        // Parent cleanup runs last, after this class's own fields and listeners are cleared.
        super.unbind();
    }
}
