/*
 * Drives a screen that adds a new skill-passport entry, or edits or deletes an existing one,
 * depending on whether the host activity supplies an existing item. onCreateView binds the views,
 * pulls the item and user from the host, fills the form and registers a local receiver for upload
 * results. The presenter is injected later, in onActivityCreated, and reports back through the
 * view callbacks. A credential image goes out through the upload service, and the receiver stores
 * the returned selection and file link, which saveSkill later turns into the credential list. Save
 * and delete results are posted on EventBus before the host is told the work is complete.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.galvatro.R;
import com.galvatro.data.feature.skillsPassport.entity.mapper.SkillsPassportDataMapper;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.addAndUpdateSkillsPassport.di.components.AddAndUpdateSkillsPassportComponent;
import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.AddAndUpdateSkillsPassportView;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.activity.AddAndUpdateSkillsPassportActivity;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.filestack.android.internal.UploadService;
import com.filestack.android.internal.Util;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Used to show add & update skills view to user
 */
public class AddAndUpdateSkillsPassportFragment extends LoadDataFragment implements AddAndUpdateSkillsPassportView {

    /**
     * Injected in onActivityCreated, after onCreateView has already filled the form, so it is null
     * until then; the methods that call it check for null first.
     */
    @Inject
    AddAndUpdateSkillsPassportPresenter mAddAndUpdateSkillsPassportPresenter;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindDimen(R.dimen.dimen_6dp)
    int mPadding4dp;
    @BindDimen(R.dimen.dimen_3dp)
    int mPadding3dp;
    @BindDimen(R.dimen.dimen_4dp)
    int mPadding2dp;
    /**
     * Host activity captured in onCreateView; used for resources, permission checks, dialogs and
     * broadcast registration, and checked in onDestroy before unregistering.
     */
    private Context context;
    @BindString(R.string.skill_level)
    String mSkillLevelStr;
    @BindString(R.string.clear_level_text)
    String mSkillClearStr;
    @BindString(R.string.skill_experience)
    String mSkillExperienceStr;
    @BindString(R.string.beginner_radio_text)
    String mBeginnerRadioStr;
    @BindString(R.string.intermediate_radio_text)
    String mIntermediateRadioStr;
    @BindString(R.string.advanced_radio_text)
    String mAdvancedRadioStr;

    @BindString(R.string.screen_label_required)
    String mRequiredErrorMsgStr;
    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;
    @BindString(R.string.skill_added_successfully_message)
    String mSkillAddedSuccessfullyMsgStr;
    @BindString(R.string.skill_updated_successfully_message)
    String mSkillUpdatedSuccessfullyMsgStr;
    @BindString(R.string.skill_deleted_successfully_message)
    String mSkillDeletedSuccessfullyMsgStr;
    @BindString(R.string.skill_passport_delete_message)
    String mDeleteConfirmMessage;
    @BindString(R.string.exception_message_no_connection)
    String mNoInternetConntection;
    @BindString(R.string.some_thing_wrong_message)
    String mUploadFailureMessage;
    @BindString(R.string.delete_skill_header)
    String mDeleteSkillStr;
    @BindString(R.string.yes)
    public String mYes;
    @BindString(R.string.file_stack_upload_message)
    String mFileStackUploadMessage;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.cancel)
    public String mCancel;
    @BindString(R.string.assign_confirm_text)
    public String mConfirmText;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.timestamp_year)
    String mYearStr;
    @BindString(R.string.timestamp_month)
    String mMonthStr;
    @BindString(R.string.valid_url_msg)
    String mValidUrlMessage;
    /**
     * Organization of the user, or 0 when the host supplies no user; it selects the stored primary
     * color and themes the dialogs.
     */
    private int organizationId;
    /**
     * Set by uploadReceiver from the broadcast; saveSkill builds a new credential only when both
     * this and selection are non-null.
     */
    private FileLink fileLink;
    /**
     * Set together with fileLink by uploadReceiver, whatever status the broadcast reports.
     */
    private Selection selection;
    private Unbinder unbinder;
    private User user;
    @BindView(R.id.skill_passport_badge_icon)
    AppCompatImageView mSkillPassportBadgeIcon;
    @BindView(R.id.skill_passport_edit_icon)
    AppCompatImageView mSkillPassportEditIcon;
    @BindView(R.id.skill_name)
    AppCompatAutoCompleteTextView mSkillNameEditView;
    @BindView(R.id.skill_credential)
    AppCompatAutoCompleteTextView mSkillCredentialEditView;
    @BindView(R.id.skill_credential_url)
    AppCompatAutoCompleteTextView mSkillCredentialUrlEditView;
    @BindView(R.id.skill_level_radio_group)
    RadioGroup mSkillLevelRadioGroup;
    @BindView(R.id.tv_skill_level)
    AppCompatTextView mSkillLevelTextView;
    @BindView(R.id.tv_skill_level_clear)
    AppCompatTextView mSkillLevelClearTextView;
    @BindView(R.id.tv_skill_experience_label)
    AppCompatTextView mSkillExperienceTextView;
    @BindView(R.id.tv_skill_experience_value)
    AppCompatEditText mSkillExperienceEditView;
    @BindView(R.id.advanced_radio_btn)
    AppCompatRadioButton mAdvancedRadioButton;
    @BindView(R.id.intermediate_radio_btn)
    AppCompatRadioButton mIntermediateRadioButton;
    @BindView(R.id.beginner_radio_btn)
    AppCompatRadioButton mBeginnerRadioButton;
    @BindView(R.id.skill_description)
    AppCompatAutoCompleteTextView mSkillDescriptionEditView;
    @BindView(R.id.skill_description_total_count)
    AppCompatTextView mSkillDescriptionTotalCount;
    @BindView(R.id.button_delete_skill)
    AppCompatButton mSkillDeleteSkillButton;
    @BindView(R.id.skill_name_input_layout)
    TextInputLayout mSkillNameInputLayout;
    @BindColor(R.color.disable_next_btn_color)
    int mDisableColor;
    /**
     * Current level text, taken from the checked radio button's tag or from the stored item; null
     * means no level, and saveSkill sends it unchanged.
     */
    private String skillLevel;
    /**
     * Host activity cast in onCreateView; it supplies the item and user and receives the loading
     * and completion calls.
     */
    private AddAndUpdateSkillsPassportListener listener;
    /**
     * Existing entry being edited, or null when adding; it decides update versus add in saveSkill
     * and whether the delete button is shown.
     */
    private SkillsPassportItem skillsPassportItem;
    /**
     * Organization primary color, parsed once; used for the delete button's stroke and text and
     * for the checked radio state.
     */
    private int color;



    /**
     * Broadcast receiver detects when the file uploads.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the status, selection and file link that the upload broadcast carries. Any
            // status other than a case-insensitive "complete", including a missing one, shows the
            // failure message, but selection and fileLink are overwritten from the intent before
            // that check.
            String status = intent.getStringExtra("status");
            selection = intent.getParcelableExtra("selection");
            fileLink = (FileLink) intent.getSerializableExtra("fileLink");
            if (status != null && status.equalsIgnoreCase("complete"))
                showMessage(mFileStackUploadMessage);
            else
                showMessage(mUploadFailureMessage);
            // Whatever the outcome, this reverses the state set in uploadCredentialImage:
            // setLoading(false) becomes setLoading(true), showLoading is matched by hideLoading,
            // and the disabled delete button is enabled again.
            if (listener != null)
                listener.setLoading(true);
            hideLoading();
            mSkillDeleteSkillButton.setEnabled(true);
        }
    };

    public static AddAndUpdateSkillsPassportFragment newInstance() {
        return new AddAndUpdateSkillsPassportFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        context = getActivity();
        View view = inflater.inflate(R.layout.add_update_skill_passport_layout, container, false);
        // Views must be bound before populateViews runs, and the item and user must be read from
        // the host before the form is filled and the color is chosen.
        unbinder = ButterKnife.bind(this, view);
        // The cast requires the host to be AddAndUpdateSkillsPassportActivity; the item read next
        // decides add or edit mode.
        listener = (AddAndUpdateSkillsPassportActivity) getActivity();
        skillsPassportItem = listener.getSkillsPassportItem();
        user = listener.getUser();
        // Without a user the organization falls back to 0, and the stored primary color for that
        // id is parsed into color.
        organizationId = user != null ? user.organizationId : 0;
        color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));
        setOrganizationId(organizationId);
        SystemUtil.attachKeyboardHider(view, getActivity());
        populateViews();
        // Registered with the local broadcast manager for the upload action; the matching
        // unregister is in onDestroy, so the receiver stays active until the fragment is
        // destroyed.
        IntentFilter filter = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, filter);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // After injection the presenter has this fragment as its view and can deliver the onSkill
        // callbacks.
        injectDependencies();
    }

    private void injectDependencies() {
        getComponent(AddAndUpdateSkillsPassportComponent.class).inject(this);
        mAddAndUpdateSkillsPassportPresenter.setView(this);
    }

    @OnTextChanged(R.id.skill_description)
    public void onTextChangeDescriptionEditView() {
        // Shows how many characters remain out of 150. For example, an 11-character text gives
        // 139/150. The LengthFilter installed in populateViews keeps the text at 150 or fewer, and
        // the number >= 0 check skips any negative count.
        int lengthLimit = 150;
        if(null != mSkillDescriptionEditView.getText()){
            int number = lengthLimit - mSkillDescriptionEditView.getText().toString().length();
            if (number >= 0) {
                mSkillDescriptionTotalCount.setText(String.valueOf(number) + "/150");
            }
        }
    }

    /**
     * This Method fill all information at different views
     */
    private void populateViews() {
        // The filter is installed before any text is set, so both typed and preset descriptions
        // are capped at 150 characters.
        mSkillDescriptionEditView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(150)});
        if (skillsPassportItem != null) {
            // When an item with a name is being edited, focus moves to the description field.
            if (null != skillsPassportItem.name) {
                mSkillNameEditView.setText(skillsPassportItem.name);
                mSkillDescriptionEditView.setFocusable(true);
                mSkillDescriptionEditView.setFocusableInTouchMode(true);
                mSkillDescriptionEditView.requestFocus();
            }

            mSkillDescriptionEditView.setText(skillsPassportItem.description);
            int lengthLimit = 150;
            // The counter starts at 150 minus the stored description length, or 150/150 when the
            // description is empty or null; after that, onTextChangeDescriptionEditView keeps it
            // current.
            mSkillDescriptionTotalCount.setText(PresentationUtility.hasText(skillsPassportItem.description)
                    ? String.valueOf(lengthLimit - skillsPassportItem.description.length()) + "/150" : "150/150");

            mSkillExperienceEditView.setText(skillsPassportItem.experience);
            mSkillCredentialEditView.setText(skillsPassportItem.credentialName);
            mSkillCredentialUrlEditView.setText(skillsPassportItem.credentialUrl);
        }

        // The badge shows only the first credential's url; an item without credentials keeps the
        // layout's default image.
        if (skillsPassportItem != null && skillsPassportItem.credential != null
                && skillsPassportItem.credential.size() > 0
                && skillsPassportItem.credential.get(0).url != null) {
            ImageUtil.getInstance().loadImage(context, skillsPassportItem.credential.get(0).url, mSkillPassportBadgeIcon, false);
        }

        mSkillLevelTextView.setText(mSkillLevelStr);
        mSkillLevelClearTextView.setText(mSkillClearStr);
        mSkillExperienceTextView.setText(mSkillExperienceStr + "*");

        mBeginnerRadioButton.setText(mBeginnerRadioStr);
        mIntermediateRadioButton.setText(mIntermediateRadioStr);
        mAdvancedRadioButton.setText(mAdvancedRadioStr);

        // Each button's tag holds its own label, so onSkillLevelChanged stores that label as the
        // level and a stored level can be matched against it.
        mBeginnerRadioButton.setTag(mBeginnerRadioStr);
        mIntermediateRadioButton.setTag(mIntermediateRadioStr);
        mAdvancedRadioButton.setTag(mAdvancedRadioStr);

        ViewCompat.setElevation(mSkillPassportEditIcon, mPadding4dp);
        ViewCompat.setElevation(mSkillPassportBadgeIcon, mPadding3dp);
        // Matching is case-insensitive. A stored level that equals no label checks no button, yet
        // skillLevel keeps that value and the clear link below stays visible.
        skillLevel = skillsPassportItem != null && skillsPassportItem.skillLevel != null
                ? skillsPassportItem.skillLevel : null;

        if (skillLevel != null) {
            if (skillLevel.equalsIgnoreCase(mBeginnerRadioStr)) {
                mBeginnerRadioButton.setChecked(true);
            } else if (skillLevel.equalsIgnoreCase(mIntermediateRadioStr)) {
                mIntermediateRadioButton.setChecked(true);
            } else if (skillLevel.equalsIgnoreCase(mAdvancedRadioStr)) {
                mAdvancedRadioButton.setChecked(true);
            }
        }

        // These listeners are attached after the initial check above, so restoring the stored
        // level does not run onSkillLevelChanged.
        mSkillPassportEditIcon.setOnClickListener(view -> onEditIconClick(view));
        mSkillLevelClearTextView.setVisibility(skillLevel != null ? View.VISIBLE : View.GONE);
        mSkillLevelRadioGroup.setOnCheckedChangeListener((radioGroup, selectedRadioButtonId) -> onSkillLevelChanged(radioGroup, selectedRadioButtonId));
        mSkillLevelClearTextView.setOnClickListener(view -> onClearSkillLevelClick(view));
        mSkillExperienceEditView.setOnTouchListener((View view, MotionEvent event) -> onExperienceTouch(view, event));
        applyRadioButtonColors();

        // Only edit mode gets a delete button. The border drawable is cast to GradientDrawable and
        // given a 2px stroke in the organization color, and the text takes the same color.
        if (skillsPassportItem != null) {
            mSkillDeleteSkillButton.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.corner_rectangle_border));
            GradientDrawable stroke = (GradientDrawable) mSkillDeleteSkillButton.getBackground();
            stroke.setStroke(2, color);
            mSkillDeleteSkillButton.setBackgroundDrawable(stroke);
            mSkillDeleteSkillButton.setTextColor(color);
            mSkillDeleteSkillButton.setText(mDeleteSkillStr);
            mSkillDeleteSkillButton.setOnClickListener(view -> onDeleteSkillClick(view));
            mSkillDeleteSkillButton.setVisibility(View.VISIBLE);
        } else
            mSkillDeleteSkillButton.setVisibility(View.GONE);
    }

    private void onEditIconClick(View view) {
        requestPickerPermissions();

    }

    private void onSkillLevelChanged(RadioGroup radioGroup, int selectedRadioButtonId) {
        // clearCheck in onClearSkillLevelClick fires this callback with id -1; findViewById then
        // returns null, so the null check leaves skillLevel null and the clear link hidden.
        AppCompatRadioButton radioButton = (AppCompatRadioButton) radioGroup.findViewById(selectedRadioButtonId);
        if (radioButton != null) {
            skillLevel = radioButton.getTag().toString();
            mSkillLevelClearTextView.setVisibility(View.VISIBLE);
        }
    }

    private void onClearSkillLevelClick(View view) {
        // Resets to no level, so saveSkill sends a null skillLevel.
        skillLevel = null;
        mSkillLevelRadioGroup.clearCheck();
        mSkillLevelClearTextView.setVisibility(View.GONE);
    }

    private boolean onExperienceTouch(View view, MotionEvent event) {
        // Only ACTION_UP opens the experience dialog, passing the field and its current text, and
        // consumes the event; DOWN and MOVE return false and go on to the default handling.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            DialogBuilderUtil.showExperienceDialog(context, mSkillExperienceEditView, mSkillExperienceEditView.getText().toString(), organizationId);
            return true;
        }
        return false;
    }

    private void onDeleteSkillClick(View view) {
        showDeleteConfirmDialog();
    }

    /**
     * This method provide permission options according to device version
     */
    public void requestPickerPermissions() {
        // Above API 22, permissions are checked at runtime. A missing camera permission is
        // requested first, and storage is requested only once camera is granted, so each tap
        // requests at most one permission. The picker opens only when both are held; on API 22 and
        // below it opens directly.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                listener.openFilePicker();
            }
        } else {
            listener.openFilePicker();
        }
    }

    /**
     * Method to show permission dialog to user
     */
    private void requestStoragePermission() {
        // Request code 2 marks storage and 3 marks camera, so the two permission results can be
        // told apart.
        SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 2, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.CAMERA, 3, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    /**
     * Method to show alert dialog to deleting skill
     */
    private void showDeleteConfirmDialog() {
        // Yes runs onDeleteConfirmed and Cancel only dismisses the dialog; the dialog is themed by
        // the user's organization, or by 0 when there is no user.
        DialogBuilderUtil.createAlertDialog(context, mConfirmText, mDeleteConfirmMessage, mYes, mCancel,
                (dialog, which) -> onDeleteConfirmed(dialog, which), (dialog, which) -> dismissDialog(dialog, which), true, user != null ? user.organizationId : 0);
    }

    private void onDeleteConfirmed(DialogInterface dialog, int which) {
        // With no connection, or before injection, confirming does nothing and shows no message.
        // Otherwise the delete button is disabled and the host gets setLoading(false);
        // onSkillDeleted(false) restores both through onFailed.
        if (SystemUtil.isInternetAvailable(context) && mAddAndUpdateSkillsPassportPresenter != null) {
            if (mSkillDeleteSkillButton != null)
                mSkillDeleteSkillButton.setEnabled(false);
            if (listener != null)
                listener.setLoading(false);
            // Sends the user's id and the edited item's id; the button that leads here is shown
            // only when skillsPassportItem is set.
            mAddAndUpdateSkillsPassportPresenter.deleteSkill(user.id, skillsPassportItem.id);
        }
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * method to upload skill credential image to file stack
     *
     * @param uri represents file uri when user select image
     */
    public void uploadCredentialImage(Uri uri) {
        try {
            // Builds a one-item selection list from the uri's file path, initializes the upload
            // client from the app config, then hands the list to the upload service; the result
            // arrives later through uploadReceiver.
            ArrayList<Selection> items = new ArrayList<>();
            items.add(createSelection(new File(uri.getPath())));
            Util.initializeClient(FilestackUtil.getConfig(context), null);
            startUploadService(items);
            // The preview is shown once the upload has started and remains even if the upload fails.
            Glide.with(context).load(uri).into(mSkillPassportBadgeIcon);
            if (listener != null)
                listener.setLoading(false);

            // Loading is shown and delete is disabled until uploadReceiver reports back. If an
            // earlier step throws, the catch shows the failure message and none of this loading
            // state is set.
            showLoading();
            if (mSkillDeleteSkillButton != null)
                mSkillDeleteSkillButton.setEnabled(false);
        } catch (Exception ignored) {
            showMessage(mUploadFailureMessage);
        }
    }

    private void startUploadService(ArrayList<Selection> items) {
        Intent intent = new Intent(context, UploadService.class);
        // The list is passed under the selectionList extra; results come back on the upload
        // broadcast that uploadReceiver listens for.
        intent.putExtra("selectionList", items);
        context.startService(intent);
    }

    public Selection createSelection(File file) {
        // Returns null for a null file, or when reading its metadata throws. The size is cast to
        // int, and the MIME type is guessed from the file extension (for example, badge.png gives
        // image/png); it may be null for an unknown extension.
        if (file != null) {
            try {
                String fileName = file.getName();
                int fileSize = (int) file.length();
                String fileMime = URLConnection.guessContentTypeFromName(file.getName());
                return new Selection("device", Uri.fromFile(file), fileSize, fileMime, fileName);
            } catch (Exception e) {
                return null;
            }
        }
        return null;
    }

    private void applyRadioButtonColors() {

        // ColorStateList uses the first matching state set. The negated state_checked entry gives
        // unchecked buttons mDisableColor and checked ones the organization color, and one list
        // tints both the text and the radio circle of all three buttons.
        int[][] states = new int[][]{
                new int[]{-android.R.attr.state_checked}, // unchecked
                new int[]{android.R.attr.state_checked}  // checked
        };

        int[] colors = new int[]{
                mDisableColor,
                color
        };

        ColorStateList myList = new ColorStateList(states, colors);
        mBeginnerRadioButton.setTextColor(myList);
        CompoundButtonCompat.setButtonTintList(mBeginnerRadioButton, myList);
        mIntermediateRadioButton.setTextColor(myList);
        CompoundButtonCompat.setButtonTintList(mIntermediateRadioButton, myList);
        mAdvancedRadioButton.setTextColor(myList);
        CompoundButtonCompat.setButtonTintList(mAdvancedRadioButton, myList);
    }

    @Override
    public void onSkillDeleted(boolean isDeleted) {
        // The success message, the event and closing happen only when isDeleted is true;
        // otherwise the UI is restored as on failure.
        if (!isDeleted) {
            showMessage(mUploadFailureMessage);
            onFailed();
            return;
        }
        // With no listener the success message still shows, but no event is posted and the host is
        // not told the work is complete.
        showMessage(mSkillDeletedSuccessfullyMsgStr);
        if (isDeleted && listener != null) {
            DeleteSkillEvent event = new DeleteSkillEvent();
            event.skillId = skillsPassportItem.id;
            EventBus.getDefault().post(event);
            listener.onSaveComplete();
        }
    }

    @Override
    public void onSkillUpdated(AddAndUpdateUserSkillsItem userSkillsItem) {
        // A null result or a missing host shows nothing. Otherwise the returned item is mapped to
        // a SkillsPassportItem and posted on the default EventBus before onSaveComplete is called.
        if (userSkillsItem != null && listener != null) {
            showMessage(mSkillUpdatedSuccessfullyMsgStr);
            AddUpdateSkillEvent event = new AddUpdateSkillEvent();
            event.skillsPassportItem = SkillsPassportDataMapper.toPassportItem(userSkillsItem);
            EventBus.getDefault().post(event);
            listener.onSaveComplete();
        }
    }

    @Override
    public void onSkillAdded(AddAndUpdateUserSkillsItem userSkillsItem) {
        // Mirrors onSkillUpdated with the added message; both post an AddUpdateSkillEvent, so the
        // event type alone does not tell an add from an update.
        if (userSkillsItem != null && listener != null) {
            showMessage(mSkillAddedSuccessfullyMsgStr);
            AddUpdateSkillEvent event = new AddUpdateSkillEvent();
            event.skillsPassportItem = SkillsPassportDataMapper.toPassportItem(userSkillsItem);
            EventBus.getDefault().post(event);
            listener.onSaveComplete();
        }
    }

    @Override
    public void onFailed() {
        // Re-enables the delete button disabled by saveSkill or onDeleteConfirmed, and calls
        // setLoading(true), reversing the setLoading(false) of a delete.
        if (mSkillDeleteSkillButton != null) {
            mSkillDeleteSkillButton.setEnabled(true);
        }
        if (listener != null) {
            listener.setLoading(true);
        }
    }

    @Override
    public void showAlreadyExists(String message) {
        // Shows the message the presenter supplies and returns the host's loading flag to true.
        showMessage(message);
        if (listener != null) {
            listener.setLoading(true);
        }
    }

    public void saveSkill() {
        // Delete stays disabled for the whole save and is re-enabled on each early exit: failed
        // validation or an invalid URL.
        if (mSkillDeleteSkillButton != null) {
            mSkillDeleteSkillButton.setEnabled(false);
        }
        if (mAddAndUpdateSkillsPassportPresenter != null) {
            AddAndUpdateUserSkillsItem addAndUpdateSkillsPassportItem = new AddAndUpdateUserSkillsItem();
            // In edit mode the id and the existing credential are carried over, so an edit without
            // a new upload keeps the old credential.
            if (skillsPassportItem != null) {
                addAndUpdateSkillsPassportItem.id = skillsPassportItem.id;
                if (skillsPassportItem.credential != null) {
                    addAndUpdateSkillsPassportItem.credential = skillsPassportItem.credential;
                }
            }
            // validateData runs both checks before returning, so a missing name and missing
            // experience are flagged together.
            if (validateData()) {
                if (null != mSkillNameEditView.getText()) {
                    addAndUpdateSkillsPassportItem.name = mSkillNameEditView.getText().toString().trim();
                }

                if (null != mSkillCredentialUrlEditView.getText()) {
                    addAndUpdateSkillsPassportItem.credentialUrl = mSkillCredentialUrlEditView.getText().toString().trim();
                }

                // The URL is optional. An empty value passes; a non-empty one must satisfy
                // isWebUrl, or the field shows mValidUrlMessage and nothing is sent.
                if (PresentationUtility.hasText(addAndUpdateSkillsPassportItem.credentialUrl) &&
                        !PresentationUtility.isWebUrl(addAndUpdateSkillsPassportItem.credentialUrl)) {
                    mSkillCredentialUrlEditView.setError(mValidUrlMessage);
                    if (mSkillDeleteSkillButton != null)
                        mSkillDeleteSkillButton.setEnabled(true);
                    return;
                }

                if (null != mSkillDescriptionEditView.getText()) {
                    addAndUpdateSkillsPassportItem.description = mSkillDescriptionEditView.getText().toString().trim();
                }

                if (null != mSkillExperienceEditView.getText()) {
                    addAndUpdateSkillsPassportItem.experience = mSkillExperienceEditView.getText().toString().trim();
                }
                addAndUpdateSkillsPassportItem.skillLevel = skillLevel;
                if (null != mSkillCredentialEditView.getText()) {
                    addAndUpdateSkillsPassportItem.credentialName = mSkillCredentialEditView.getText().toString().trim();
                }

                // A finished upload replaces any carried-over credential with a single Filestack
                // entry built from the selection's metadata and the returned handle; its url is
                // the CDN base followed by that handle.
                if (selection != null && fileLink != null) {
                    List<Filestack> filestackList = new ArrayList<>();
                    Filestack filestack = new Filestack();
                    filestack.mimetype = selection.getMimeType();
                    filestack.handle = fileLink.getHandle();
                    filestack.filename = selection.getName();
                    filestack.size = selection.getSize();
                    filestack.status = "Stored";
                    filestack.source = "local_file_system";
                    filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                    filestackList.add(filestack);
                    addAndUpdateSkillsPassportItem.credential = filestackList;
                }
                // The edited item's id is passed alongside the payload, which already carries the
                // same id from above.
                if (this.skillsPassportItem != null) {
                    mAddAndUpdateSkillsPassportPresenter.updateSkill(this.skillsPassportItem.id, addAndUpdateSkillsPassportItem);
                } else {
                    mAddAndUpdateSkillsPassportPresenter.addSkill(addAndUpdateSkillsPassportItem);
                }
            } else if (mSkillDeleteSkillButton != null) {
                mSkillDeleteSkillButton.setEnabled(true);
            }
        }
    }

    private boolean validateData() {
        // Starts true and turns false only on a failed check; if reading a field throws, the
        // exception is logged and the result reflects only the checks completed before it.
        boolean isReturn = true;
        try {
            if (!PresentationUtility.hasText(mSkillNameEditView.getText().toString().trim())) {
                mSkillNameEditView.setError(mRequiredErrorMsgStr);
                mSkillNameInputLayout.setErrorEnabled(true);
                isReturn = false;
            }
            // Unlike the name, experience sets the error on the field only, with no input layout
            // to enable.
            if (!PresentationUtility.hasText(mSkillExperienceEditView.getText().toString().trim())) {
                mSkillExperienceEditView.setError(mRequiredErrorMsgStr);
                isReturn = false;
            }
        } catch (Exception e) {
            Timber.e("Exception caught in validateData ==>>" + e.getMessage());
        }
        return isReturn;
    }

    @Override
    public void showOfflineError() {
        showMessage(mNoInternetConntection);
    }

    @Override
    public void onDestroy() {
        // Teardown mirrors setup: the presenter subscription ends, the receiver registered in
        // onCreateView is removed using the stored context, and the view bindings are released.
        super.onDestroy();
        if (mAddAndUpdateSkillsPassportPresenter != null)
            mAddAndUpdateSkillsPassportPresenter.unsubscribe();
        if (context != null)
            LocalBroadcastManager.getInstance(context).unregisterReceiver(uploadReceiver);
        if (unbinder != null)
            unbinder.unbind();
    }

    /**
     * Listener to communicate {@link com.galvatro.feature.addAndUpdateSkillsPassport.view.activity.AddAndUpdateSkillsPassportActivity} view
     */
    public interface AddAndUpdateSkillsPassportListener {
        /**
         * Called when the needed runtime permissions are held, or directly on API 22 and below.
         */
        void openFilePicker();

        /**
         * Read once in onCreateView; null puts the screen in add mode.
         */
        SkillsPassportItem getSkillsPassportItem();

        /**
         * Called after a successful add, update or delete, once the matching event has been
         * posted.
         */
        void onSaveComplete();

        /**
         * Read once in onCreateView; supplies the organization and the user id used for delete.
         */
        User getUser();

        /**
         * Receives false when a delete or upload starts, and true when an upload reports back, a
         * failure arrives or a duplicate is reported.
         */
        void setLoading(boolean isLoading);

    }
}
