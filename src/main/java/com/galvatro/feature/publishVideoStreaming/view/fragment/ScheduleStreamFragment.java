/*
 * Lets a user schedule an upcoming live stream. The user enters a title, chooses channels and
 * groups through the host activity, picks a start date and time, and attaches a required
 * thumbnail, then Done submits it through CreateVideoStreamPresenter. The host activity supplies
 * the user, organization, selector and image picker through ScheduleStreamListener, which is read
 * in onCreate. Selector results arrive in onActivityResult and replace the channelNames and
 * channelIds maps, the chosen time is kept as local and UTC strings plus hour and minute, and an
 * uploaded image becomes attachmentId through showFile. The presenter calls back through the
 * PublishVideoStreamingView methods; only showCard, showPublishError, showFile and showSaving act
 * here, and the rest are empty.
 */
package com.galvatro.feature.publishVideoStreaming.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.VideoStream;
import com.galvatro.domain.model.VideoStreamPreSigned;
import com.galvatro.domain.model.VideoStreamViewer;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createPathway.view.event.PathwayCardEvent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.presenter.CreateVideoStreamPresenter;
import com.galvatro.feature.publishVideoStreaming.view.PublishVideoStreamingView;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.TimeZone;

import javax.inject.Inject;

import timber.log.Timber;

public class ScheduleStreamFragment extends LoadDataFragment implements
		PublishVideoStreamingView {

	// ==========================================================================
	// Fields
	// ==========================================================================

	@BindView(R.id.screen_title)
	AppCompatTextView mScreenTitleTextView;
	@BindView(R.id.schedule_action_bar)
	RelativeLayout mScheduleActionBar;
	@BindView(R.id.schedule_cancel)
	AppCompatTextView mScheduleCancelTextView;
	@BindView(R.id.schedule_done)
	AppCompatTextView mScheduleDoneTextView;
	@BindView(R.id.toolbar)
	Toolbar mToolbar;
	@BindView(R.id.channel_selector_layout)
	RelativeLayout mChannelSelectorLayout;
	@BindView(R.id.schedule_stream_fragment_layout)
	CoordinatorLayout mScheduleSreamFragmentLayout;
	@BindView(R.id.remove_image_attachment)
	AppCompatImageView mRemoveImageAttachment;
	@BindView(R.id.image_attachment)
	AppCompatImageView mImageAttachment;
	@BindView(R.id.group_selector_layout)
	RelativeLayout mGroupSelectorLayout;
	@BindView(R.id.schedule_time_selector_layout)
	RelativeLayout mScheduleTimeSelectorLayout;
	/**
	 * Shown and hidden together with mGroupSelectorLayout in setupClickListeners.
	 */
	@BindView(R.id.separater_group)
	View mGroupSeparaterGroup;

	@BindString(R.string.grant)
	public String mGrant;

	@BindString(R.string.cancel)
	public String mCancelMsg;

	@BindString(R.string.permission_denied_message)
	String mPermissionDeniedMessage;

	@BindString(R.string.camera_permission_denied)
	public String mCameraPermissionDeniedMsg;

	@BindString(R.string.record_audio_permission_denied)
	public String mRecordAudioPermissionDeniedMsg;

	@BindString(R.string.external_storage_permission_denied)
	public String mExternalStoragePermissionDeniedMsg;

	@BindView(R.id.stream_channel_label)
	AppCompatTextView mAMAStreamChannelLableTextView;

	@BindView(R.id.stream_group_label)
	AppCompatTextView mAMAStreamGroupLabelTextView;

	@BindView(R.id.title_label)
	AppCompatTextView mAMATitleLableTextView;

	@BindView(R.id.create_stream_title)
	AppCompatEditText mStreamTitleTextView;

	@BindView(R.id.schedule_for_label)
	AppCompatTextView mAMAScheduleForLableTextView;

	/**
	 * Shows the start-time prompt until a valid time is picked, then the formatted local start
	 * time set by updateStartTimeLabel.
	 */
	@BindView(R.id.scheduled_time_label)
	AppCompatTextView mStartingNowLabel;

	@BindView(R.id.schedule_image_for_label)
	AppCompatTextView mAMAScheduledImageForLableTextView;

	@BindView(R.id.stream_channel_name)
	AppCompatTextView mChannelName;

	@BindView(R.id.stream_group_name)
	AppCompatTextView mGroupName;

	/**
	 * Tapping it starts pickImage. It is disabled while an upload is pending and re-enabled by
	 * showFile or showSaving.
	 */
	@BindView(R.id.image_attachment_container)
	RelativeLayout mImageContainer;

	@BindString(R.string.streaming_status_schedule)
	String mScheduleTextStr;

	@BindString(R.string.publishvideostream_show_shedule_stream_time_message)
	String mScheduleStreamTimeMessage;

	@BindString(R.string.ok)
	String mOk;

	@BindString(R.string.ama_error_message_schedule_ten_minutes_in_future)
	String mAmaTenMinuteInFuture;

	@BindString(R.string.publishSchedulevideostream_set_schedult_live_msg)
	String mSetScheduleLiveDialogMessage;

	@BindString(R.string.publishSchedulevideostream_set_schedult_live_attach_image_msg)
	String mSetScheduleAttachImageMessage;

	@BindString(R.string.publishvideostream_show_shedule_stream_dialog_message)
	String mScheduleStreamDialogMessage;

	@BindString(R.string.publishvideostream_show_shedule_stream_dialog_title)
	String mScheduleStreamDialogTitle;

	@BindString(R.string.create_forum_post_failed_to_upload_image)
	String mCreateForumPostfailedToUploadImage;

	@BindString(R.string.publishvideostream_video_streaming_failed)
	String mCreateVideoStreamFailedError;

	@BindString(R.string.publishSchedulevideostream_schedule_streaming_stream_name_hint)
	String mPublishVideoStreamNameHint;

	@BindString(R.string.bottom_sheet_share_to_group)
	String mPostToGroup;

	@BindString(R.string.bottom_sheet_post_to_channel)
	String mAddChannel;

	@BindString(R.string.publishSchedulevideostream_schedule_for_label_time_text)
	String mSelectStartTimeForYourAmaStr;

	@BindString(R.string.publishSchedulevideostream_thumbnail_required_label)
	String mThumbnailRequiredLableStr;

	@BindString(R.string.publishSchedulevideostream_schedule_for_label_text)
	String mSchduleStartTimeRequiredTitleStr;

	@BindString(R.string.title_label)
	String mInsertLinkTitleStr;

	@BindString(R.string.create_forum_post_cancel)
	String mCreateForumPostCancelStr;

	@BindString(R.string.schedule_stream_title)
	String mScheduleStreamTitleStr;

	@BindString(R.string.schedule_stream_share_with)
	String mShareWithStr;

	/**
	 * Injected in onActivityCreated, so it is null before then; onDestroyView checks for null
	 * before disposing it.
	 */
	@Inject
	CreateVideoStreamPresenter mCreateVideoStreamPresenter;
	private Unbinder unbinder;

	/**
	 * Set only when the host activity implements ScheduleStreamListener. Otherwise it stays null,
	 * and the selector clicks then only log.
	 */
	private ScheduleStreamListener listener;

	/**
	 * Static, so the picked date is shared by every instance of this fragment and outlives it. The
	 * time listener and submitSchedule read these fields together with hour and minute.
	 */
	private static int selectedYear;
	private static int selectedMonth;
	private static int selectedDay;
	private String imagePath;
	/**
	 * Start time formatted in the device's default zone, used only for the label.
	 */
	private String userStartTime;
	/**
	 * The same wall-clock fields formatted for UTC and sent to the presenter; its null check is
	 * part of submitSchedule's gate.
	 */
	private String apiStartTime;
	/**
	 * Written by the date picker's onDialogPrepared, by showTimePicker and by
	 * updateStartTimeLabel. onDateSet opens a time picker only while this is false, and
	 * submitSchedule requires it to be true.
	 */
	private boolean timeSelected = false;
	private boolean finishOnResume = false;
	private Context context;
	/**
	 * Read in onCreate from the arguments bundle written by newInstance.
	 */
	private String sourceScreen;
	private User user;
	private Card card;
	private Organization organization;
	/**
	 * Keyed by "Channel" and "Group". The names feed the selector labels and the ids become string
	 * lists on submit; the selector result replaces both maps wholesale.
	 */
	private HashMap<String, ArrayList<String>> channelNames;
	private HashMap<String, ArrayList<Integer>> channelIds;

	/**
	 * Hour and minute of the last time chosen, kept so submitSchedule can re-run the ten-minute
	 * check.
	 */
	private int hour;
	private int minute;
	/**
	 * Id of the uploaded thumbnail, with -1 meaning none. submitSchedule proceeds only when it is
	 * greater than zero, so an id of 0 also counts as missing.
	 */
	private int attachmentId = -1;

	// ==========================================================================
	// Public Static Methods
	// ==========================================================================

	public static ScheduleStreamFragment newInstance(String screenSource) {

		// Stores the source screen under "sourceScreen"; showCard compares it with
		// "create_pathway_screen" to choose the success path.
		ScheduleStreamFragment fragment = new ScheduleStreamFragment();
		Bundle args = new Bundle();
		args.putString("sourceScreen", screenSource);
		fragment.setArguments(args);

		return fragment;
	}

	// ==========================================================================
	// Override Methods
	// ==========================================================================

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		if (getArguments() != null) {
			sourceScreen = getArguments().getString("sourceScreen");
		}

		// The host activity is kept as context and, when it implements ScheduleStreamListener, as
		// listener. The user and organization are read from it only here.
		this.context = getActivity();

		if (this.context instanceof ScheduleStreamListener) {
			this.listener = (ScheduleStreamListener) this.context;
		}

		if (this.listener != null) {
			this.user = this.listener.getUser();
			this.organization = this.listener.getOrganization();
		}

		// With no user, the organization id falls back to 0, the same default used wherever
		// user.organizationId is read below.
		int organizationId = 0;

		if (user != null) {
			organizationId = user.organizationId;
		}

		setOrganizationId(organizationId);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		View view = inflater.inflate(R.layout.schedule_stream_fragment,
				container, false);

		unbinder = ButterKnife.bind(this, view);

		// Fresh maps with empty "Channel" and "Group" lists are built each time the view is
		// created. The first openSelector call therefore gets both keys, and a recreated view
		// forgets earlier selections.
		channelNames = new HashMap<>();
		channelNames.put("Channel", new ArrayList<String>());
		channelNames.put("Group", new ArrayList<String>());
		channelIds = new HashMap<>();
		channelIds.put("Channel", new ArrayList<Integer>());
		channelIds.put("Group", new ArrayList<Integer>());

		imagePath = null;

		// Default texts for the channel and group fields, set only when a user was obtained from
		// the host.
		if (this.user != null && this.mChannelName != null) {
			this.mChannelName.setText(mAddChannel);
			this.mGroupName.setText(mPostToGroup);
		}

		if (this.mScheduleActionBar != null && this.mToolbar != null) {

			// Tints the action bar and toolbar with the organization's stored header colors, using
			// organization id 0 when there is no user.
			mScheduleActionBar.setBackgroundColor(Color
					.parseColor(PresentationUtility.getStoredHeaderColor(
							context,this.user != null ? this.user.organizationId : 0)));

			ActionBarUtil.applyToolbarColors(context, mToolbar, true, null,
					this.user != null ? this.user.organizationId : 0);
		}

		setupLabels();

		return view;
	}

	private void setupLabels() {
		// The action bar texts are set through ActionBarUtil with the organization id, like the
		// bar colors; the other labels and the title hint are set directly.
		ActionBarUtil.setTextWithContrast(context, mScheduleCancelTextView, mCreateForumPostCancelStr, user != null ? user.organizationId : 0);
		ActionBarUtil.setTextWithContrast(context, mScreenTitleTextView, mScheduleStreamTitleStr, user != null ? user.organizationId : 0);
		ActionBarUtil.setTextWithContrast(context, mScheduleDoneTextView, mScheduleTextStr, user != null ? user.organizationId : 0);

		mAMATitleLableTextView.setText(mInsertLinkTitleStr);
		mStreamTitleTextView.setHint(mPublishVideoStreamNameHint);
		mAMAStreamChannelLableTextView.setText(mShareWithStr);
		mAMAStreamGroupLabelTextView.setText(mShareWithStr);
		mAMAScheduleForLableTextView.setText(mSchduleStartTimeRequiredTitleStr);
		mStartingNowLabel.setText(mSelectStartTimeForYourAmaStr);
		mAMAScheduledImageForLableTextView.setText(mThumbnailRequiredLableStr);

	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		//Dependency Injections
		getComponent(PublishVideoStreamingComponent.class).inject(this);

		//Add view in presenter
		mCreateVideoStreamPresenter.setView(this);

		//Setup click listener
		setupClickListeners();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {

		try {

			if (EdDataConstant.enableVerboseLog)
				Timber.d(
					"requestPermissions() => code : " + requestCode + " , result : " + resultCode);

			// result of the channel/group selector
			if (requestCode == 101
					&& resultCode == 101
					&& data != null) {
				// Only the selector's 101/101 result is handled, and both maps are replaced by the
				// returned ones. Each label shows its list's toString, so names ["Design",
				// "Sales"] display as [Design, Sales]. An empty or missing list restores the
				// default prompt.
				Bundle extras = data.getExtras();
				channelNames = (HashMap) extras.getSerializable("channelNames");
				channelIds = (HashMap) extras.getSerializable("channelIds");

				if (channelNames.get("Channel") != null
						&& channelNames.get("Channel").size() > 0) {
					mChannelName.setText(channelNames.get("Channel").toString());
				} else {
					mChannelName.setText(mAddChannel);
				}
				if (channelNames.get("Group") != null
						&& channelNames.get("Group").size() > 0) {
					mGroupName.setText(channelNames.get("Group").toString());
				}else {
					mGroupName.setText(mPostToGroup);
				}

			}
		} catch (Exception e) {
			// A failure while reading the extras is only logged, and super.onActivityResult still
			// runs afterwards.
			if (EdDataConstant.enableVerboseLog)
				Timber.e("requestPermissions() Error : " + e.getMessage());
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void setupClickListeners() {

		// Setting/Hiding group name field
		boolean canShowGroup = UserPermissionUtil.canMarkAsPrivate(user);
		// The group selector and its separator are shown only when canMarkAsPrivate(user) is true,
		// the same check that feeds the private flag in submitSchedule.
		mGroupSelectorLayout.setVisibility(canShowGroup ? View.VISIBLE : View.GONE);
		mGroupSeparaterGroup.setVisibility(!canShowGroup? View.GONE : View.VISIBLE);

		//setting click listener for channel
		this.mChannelSelectorLayout.setOnClickListener(this::onChannelSelectorClicked);

		//setting click listener for group
		this.mGroupSelectorLayout.setOnClickListener(this::onGroupSelectorClicked);

		//setting click listener for Time schedule
		mScheduleTimeSelectorLayout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				if (EdDataConstant.enableVerboseLog)
					Timber.d("Clicked on schedule time selector");

				// The keyboard is hidden before the date picker opens; confirming a date can then
				// chain into the time picker.
				SystemUtil.hideKeyboard(context, mStreamTitleTextView);

				showDatePicker();
			}
		});

		mRemoveImageAttachment.setVisibility(View.GONE);

	}

	private void onChannelSelectorClicked(View v) {

		if (EdDataConstant.enableVerboseLog)
			Timber.d("called clickingOnSelectWriteableChannelItem !");

		// Hands the current maps to the host with the "Channel" key; the group handler below
		// differs only in passing "Group". Without a listener, nothing opens.
		if (listener != null) {
			listener.openSelector(channelIds, channelNames, "Channel");
		} else {
			if (EdDataConstant.enableVerboseLog)
				Timber.d("User doesn't have writable channels");
		}

	}

	private void onGroupSelectorClicked(View v) {

		if (EdDataConstant.enableVerboseLog)
			Timber.d("called clickingOnSelectWriteableChannelItem !");

		if (listener != null) {
			listener.openSelector(channelIds, channelNames, "Group");
		} else {
			if (EdDataConstant.enableVerboseLog)
				Timber.d("User doesn't have writable channels");
		}

	}

	@OnClick(R.id.image_attachment_container)
	void clickingOnCameraButton() {

		if (EdDataConstant.enableVerboseLog)
			Timber.d("Clicked on Camera button");

		// pickImage does the permission checks; the host's picker opens only once they pass.
		pickImage();
	}

	/**
	 * Shared by every date picker this fragment shows. It records the date and decides whether to
	 * chain into the time picker.
	 */
	private DatePickerFragment.OnDateSetListener dateSetListener =
			new DatePickerFragment.OnDateSetListener() {

		@Override
		public void onDateSet(DatePicker view, int year, int monthOfYear,
				int dayOfMonth) {

			if (EdDataConstant.enableVerboseLog) {
				Timber.d("year  ==>> " + year);
				Timber.d("month ==>> " + monthOfYear);
				Timber.d("day ==>> " + dayOfMonth);
			}

			// The date goes into the static fields and is kept even if the time that follows is
			// rejected.
			ScheduleStreamFragment.selectedYear = year;
			ScheduleStreamFragment.selectedMonth = monthOfYear;
			ScheduleStreamFragment.selectedDay = dayOfMonth;

			// The time picker opens only while timeSelected is false and the fragment is still
			// attached.
			if (!timeSelected && getActivity() != null) {
				showTimePicker();
			}
		}

		@Override
		public void onDialogPrepared(boolean isDateSet) {
			// The date picker reports its own flag here, and that flag overwrites timeSelected, so
			// it decides whether onDateSet chains into the time picker.
			timeSelected = isDateSet;
		}
	};

	private TimePickerFragment.OnTimeSetListener timeSetListener = new TimePickerFragment.OnTimeSetListener() {

		@Override
		public void onTimeChosen(TimePicker view, int hourOfDay, int minuteOfHour) {

			// The same wall-clock values are formatted twice, in the device zone for the label and
			// in UTC for the API. Both strings and hour/minute are stored before validation, so a
			// rejected time still replaces them; submitSchedule re-checks the time rather than
			// trusting them.
			userStartTime = DateTimeUtil.formatDateWithZone(selectedYear,
					selectedMonth, selectedDay, hourOfDay, minuteOfHour,
					TimeZone.getDefault());
			apiStartTime = DateTimeUtil.formatDateWithZone(selectedYear,
					selectedMonth, selectedDay, hourOfDay, minuteOfHour,
					TimeZone.getTimeZone("UTC"));

			hour = hourOfDay;
			minute = minuteOfHour;

			if (EdDataConstant.enableVerboseLog) {
				Timber.d("hour ==>> " + hourOfDay);
				Timber.d("minute ==>> " + minuteOfHour);
				Timber.d("schedule stream timestamp For User ==>> "
						+ userStartTime);
				Timber.d("schedule stream timestamp For API ==>> "
						+ apiStartTime);
			}

			// When isDateNotInFuture returns false, the time message is shown and the label is
			// left unchanged. When it returns true, isDateAtLeastTenMinutesAhead decides between
			// updating the label and reopening the time picker with the ten-minute message.
			if (DateTimeUtil.isDateNotInFuture(selectedYear, selectedMonth,
					selectedDay, hourOfDay, minuteOfHour)) {

				if (DateTimeUtil.isDateAtLeastTenMinutesAhead(selectedYear, selectedMonth, selectedDay, hourOfDay, minuteOfHour)) {
					updateStartTimeLabel();
				} else {
					showTimePicker();
					showMessage(mAmaTenMinuteInFuture);
				}

			} else {

				showMessage(mScheduleStreamTimeMessage);
			}

		}
	};

	public void showDatePicker() {

		if (getActivity() != null) {

			// Runs only while attached to an activity. Each call creates a new picker tagged
			// "datePicker" and wired to dateSetListener.
			DatePickerFragment newFragment = new DatePickerFragment();
			newFragment.configure(dateSetListener, true, 0);

			newFragment.show(getActivity().getSupportFragmentManager(),
					"datePicker");
		}

	}

	public void showTimePicker() {

		// The flag is set before the picker is shown, not when a time is confirmed. This stops the
		// date listener from stacking a second time picker. submitSchedule's gate also needs a
		// confirmed start time.
		timeSelected = true;

		// A new picker is created each time, tagged "timePicker"; a rejected time opens another
		// one through this method.
		TimePickerFragment newFragment = new TimePickerFragment();
		newFragment.setOnTimeSetListener(timeSetListener);
		newFragment.show(getActivity().getSupportFragmentManager(),
				"timePicker");
	}

	@Override
	public void onResume() {
		super.onResume();

		if (finishOnResume && getActivity() != null) {
			getActivity().finish();
		}
	}

	@Override
	public void showCard(Card card) {
		if (EdDataConstant.enableVerboseLog) {
			Timber.d("Create schedule stream REST API success.");
			Timber.d("called onStreamCreated()");
		}

		// Called with the created card. Calling equalsIgnoreCase on the constant tolerates a null
		// sourceScreen, so a fragment created without arguments takes the else branch.
		if("create_pathway_screen".equalsIgnoreCase(sourceScreen)){

			showMessage(mScheduleStreamDialogMessage);

			// From the pathway screen, the card is posted as a PathwayCardEvent with screenName
			// "add" and the host is finished through CardNavigator, with a message shown instead
			// of the dialog.
			PathwayCardEvent event = new PathwayCardEvent();
			event.screenName = "add";
			event.card = card;

			EventBus.getDefault().post(event);

			CardNavigator.finishWithResult(context);

		}else {

			// Otherwise an UpdateCardEvent with liked set to true is posted, and the end dialog
			// finishes the activity when its button is pressed.
			UpdateCardEvent updateCardEvent = new UpdateCardEvent();
			updateCardEvent.liked = true;
			EventBus.getDefault().post(updateCardEvent);

			showScheduleEndDialog(card);
		}
	}

	@Override
	public void showPublishSuccess() {

	}

	@Override
	public void showCardUpdate(Card card) {

	}

	@Override
	public void showPublishError() {

		if (EdDataConstant.enableVerboseLog) {
			Timber.d("Create schedule stream REST API failed.");
			Timber.d("called onCreateStreamingFailed()");
		}

		// Re-enables Done, which submitSchedule made unclickable before calling createVideoStream,
		// so the user can try again.
		showMessage(mCreateVideoStreamFailedError);

		mScheduleDoneTextView.setClickable(true);
	}

	@Override
	public void showResponse(ResponseResult responseResult) {

	}

	@Override
	public void showVideoStream(VideoStream videoStream) {

	}

	@Override
	public void showPreSignedVideoStream(VideoStreamPreSigned preSignedVideoStream) {

	}

	@Override
	public void showViewer(VideoStreamViewer viewer) {

	}

	@Override
	public void showComments(List<Comment> comments) {

	}

	public void showScheduleEndDialog(Card card) {

		if (EdDataConstant.enableVerboseLog)
			Timber.d("called showScheduleStreamEndDialog()");

		// The OK button's handler dismisses the dialog and finishes the host activity.
		android.content.DialogInterface.OnClickListener dialogListener = (dialog, which) -> onScheduleEndDialogDismissed(dialog, which);

		DialogBuilderUtil.createAlertDialog(context,
				mScheduleStreamDialogTitle,
				mScheduleStreamDialogMessage,
				mOk,
				null,
				dialogListener,
				null,
				true,
				user != null ? user.organizationId : 0);
	}

	private void onScheduleEndDialogDismissed(DialogInterface dialog, int which) {

		dialog.dismiss();

		if (getActivity() != null) {
			getActivity().finish();
		}

	}

	private void requestCameraPermission() {
		// Request codes are 3 for camera here, then 2 for storage and 5 for audio below;
		// onRequestPermissionsResult handles only code 2.
		SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.CAMERA,3, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, this.user != null ? this.user.organizationId : 0);
	}

	private void requestStoragePermission() {
		SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,2, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,  this.user != null ? this.user.organizationId : 0);
	}

	private void requestRecordAudioPermission() {
		SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.RECORD_AUDIO,5, mPermissionDeniedMessage, mRecordAudioPermissionDeniedMsg, mGrant, mCancelMsg,  this.user != null ? this.user.organizationId : 0);
	}

	public void pickImage() {
		// Runtime checks run only above API 22. Camera, storage and audio are checked in that
		// order, and only the first missing permission is requested, so each tap asks for at most
		// one. attachImage runs only when all three are granted; below API 23 it runs directly.
		if (Build.VERSION.SDK_INT > 22) {
			if (ActivityCompat.checkSelfPermission(context,
					Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
				requestCameraPermission();
			} else {
				if (ActivityCompat.checkSelfPermission(context,
						Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					requestStoragePermission();
				} else if (ActivityCompat.checkSelfPermission(context,
						Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
					requestRecordAudioPermission();
				} else {
					listener.attachImage(mImageAttachment, mImageContainer);
				}
			}

		} else {
			listener.attachImage(mImageAttachment, mImageContainer);
		}
	}


	public void handleImageUpload(final String path) {

		if (EdDataConstant.enableVerboseLog)
			Timber.d("called handleImageUpload() . Path " + path);

		// Disables the image container and Done until the presenter answers through showFile or
		// showSaving, so a submit or a new pick is blocked meanwhile.
		mImageContainer.setEnabled(false);
		mScheduleDoneTextView.setClickable(false);

		this.imagePath = path;

		mCreateVideoStreamPresenter.uploadImage(this.imagePath);

	}

	@Override
	public void showFile(FileResource fileResource) {

		// Upload success path: the controls come back and the file id is kept, which lets
		// submitSchedule pass its thumbnail check.
		mImageContainer.setEnabled(true);
		mScheduleDoneTextView.setClickable(true);

		attachmentId = fileResource.id;
	}

	@Override
	public void showRecordingStatus(boolean status) {

	}

	@Override
	public void showDeleteResult(boolean isDeleted, int commentId) {

	}

	@Override
	public void showSaving() {

		// Acts here as the upload-failure callback. The controls come back, attachmentId returns
		// to -1 so a thumbnail is required again, and the failure message is shown.
		mScheduleDoneTextView.setClickable(true);
		mImageContainer.setEnabled(true);

		if (EdDataConstant.enableVerboseLog)
			Timber.e(" Upload Image REST API failed. called uploadImageApiFailed()");

		try {

			attachmentId = -1;

			if (mImageContainer != null) {
				mImageContainer.setVisibility(View.VISIBLE);
			}

			showMessage(mCreateForumPostfailedToUploadImage);

		} catch (Exception e) {
			if (EdDataConstant.enableVerboseLog)
				Timber.e(" Exception when upload image api failed: " + e);
		}

	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();

		// Both are null-checked in case injection or binding never ran.
		if (mCreateVideoStreamPresenter != null) {
			mCreateVideoStreamPresenter.dispose();
		}

		if (unbinder != null) {
			unbinder.unbind();
		}
	}

	@OnClick(R.id.schedule_cancel)
	void clickingOnCancelbutton() {

		// Cancel finishes the host activity without sending anything.
		if (getActivity() != null) {
			getActivity().finish();
		}
	}

	public void updateStartTimeLabel() {

		// Shows the local start string reformatted for the device zone and marks the time as
		// chosen, which submitSchedule requires.
		mStartingNowLabel.setText(
				DateTimeUtil.formatDateTimeLocale(userStartTime, TimeZone.getDefault()));

		timeSelected = true;
	}

	@OnClick(R.id.schedule_done)
	void clickingOnActionBarDoneButton() {
		submitSchedule();
	}

	private void submitSchedule() {

		SystemUtil.hideKeyboard(context, mStreamTitleTextView);

		// A blank or whitespace-only title falls back to the default stream name; otherwise the
		// trimmed text is used, so "  Team Q&A  " becomes "Team Q&A".
		String streamTitle = getString(R.string.publishvideostream_video_streaming_stream_default_name);
		if(mStreamTitleTextView.getText() != null
				&& !mStreamTitleTextView.getText().toString().trim().isEmpty()){
			streamTitle = mStreamTitleTextView.getText().toString().trim();
		}
		// Scheduled streams are always created with status "upcoming".
		String streamStatus = "upcoming";

		if (EdDataConstant.enableVerboseLog) {
			Timber.d("streamTitle : " + streamTitle);
			Timber.d("streamStatus : " + streamStatus);
			Timber.d("streamStartTime For User : " + userStartTime);
			Timber.d("streamStartTime For API: " + apiStartTime);
			Timber.d("AttachmentId : " + attachmentId);
		}

		// Checks run in order: a chosen time with a UTC string, then the ten-minute rule re-run on
		// the stored date, hour and minute, then a thumbnail. Each failing step shows its own
		// message, and nothing is sent.
		if (timeSelected && apiStartTime != null) {
			boolean isTimeValid = DateTimeUtil.isDateAtLeastTenMinutesAhead(
					selectedYear, selectedMonth, selectedDay, hour, minute);

			if (isTimeValid) {

				// Ids are turned into strings, and an empty or missing list stays null rather than
				// becoming an empty list. Channel ids [12, 40] give ["12", "40"], while no groups
				// give null.
				List<String> channelStringIds = null;
				// creating channel Ids string
				if (channelIds != null && channelIds.get("Channel") != null
						&& channelIds.get("Channel").size() > 0) {
					channelStringIds = new ArrayList<>();
					for (Integer eachId : channelIds.get("Channel")) {
						channelStringIds.add(String.valueOf(eachId));

					}
				}

				List<String> groupStringIds = null;

				// creating group Ids string
				if (channelIds != null && channelIds.get("Group") != null
						&& channelIds.get("Group").size() > 0) {
					groupStringIds = new ArrayList<>();
					for (Integer eachId : channelIds.get("Group")) {
						groupStringIds.add(String.valueOf(eachId));
					}
				}

				if (attachmentId > 0) {

					// Done is disabled before the call so it cannot be submitted twice;
					// showPublishError turns it back on.
					mScheduleDoneTextView.setClickable(false);

					// The last argument marks the stream private only when the user may mark
					// content private and the organization makes cards private by default.
					mCreateVideoStreamPresenter.createVideoStream(
							streamTitle,
							streamStatus,
							apiStartTime,
							groupStringIds,
							channelStringIds,
							attachmentId,
							false,
							null,
							(UserPermissionUtil.canMarkAsPrivate(user) && UserPermissionUtil.isPrivateCardByDefault(this.organization)));

				} else {
					 //Thumbnail is mandatory
					showMessage(mSetScheduleAttachImageMessage);
				}

			} else {

				// check 10 min
				showTimePicker();

				showMessage(mAmaTenMinuteInFuture);
			}
		} else {

			// schedule time is mandatory
			showMessage(mSetScheduleLiveDialogMessage);
		}
	}

	@Override
	public void onRequestPermissionsResult(int requestCode,
			String[] permissions, int[] grantResults) {

		try {

			// If request is cancelled, the result grantResults are empty.
			if (requestCode == 2) {
				// Only request code 2 is acted on, and only when the first result is granted.
				// Camera (3) and audio (5) grants do not resume pickImage here, and any exception
				// is only logged.
				if (grantResults.length > 0
						&& grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					PresentationUtility.inviteUserToAma(context, card, user.organizationHostName, user);
				}
			}

		} catch (Exception e) {
			if (EdDataConstant.enableVerboseLog)
				Timber.e(" Exception Caught in onRequestPermissionsResult "
						+ e.getMessage());
		}
	}

	// ==========================================================================
	// Interface
	// ==========================================================================

	public interface ScheduleStreamListener {

		/**
		 * Receives the current maps and the key that was tapped, "Channel" or "Group".
		 * onActivityResult reads updated maps from a 101/101 result under "channelNames" and
		 * "channelIds".
		 */
		void openSelector(
			HashMap<String, ArrayList<Integer>> channelIds,
			HashMap<String, ArrayList<String>> channelNames,
			String type);

		/**
		 * Receives the image view and container that pickImage wants filled; on API 23 and up it
		 * is called only after all three permission checks pass.
		 */
		void attachImage(AppCompatImageView imageAttachment,
				RelativeLayout imageAttachmentContainer);

		/**
		 * getUser and getOrganization are read once, in onCreate.
		 */
		User getUser();

		SessionManagerService getSessionManager();

		Organization getOrganization();
	}

}
