/*
 * Runs the screen where a signed-in user changes their password, from typing through to the server
 * request. onCreate reads the user and organization id from the host activity; onCreateView binds
 * the views; onActivityCreated injects the presenter and wires up the hint-highlighting watcher.
 * showPasswordChangeConfirmation validates the three fields and asks for confirmation. Only a
 * positive answer builds the request and hands it to the presenter. When the presenter reports
 * success, the fragment closes the activity, posts a session-expired event and stops the audio
 * player service. The host activity, the user and the organization id are shared by all these
 * steps and are set up before any of them run.
 */
package com.galvatro.feature.changePassword.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.feature.changePassword.di.components.ChangePasswordComponent;
import com.galvatro.feature.changePassword.presenter.ChangePasswordPresenter;
import com.galvatro.feature.changePassword.view.ChangePasswordView;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.AudioPlayerService;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Implements ChangePasswordView so the presenter can report back through onPasswordChangeSuccess
 * once the request completes.
 */
public class ChangePasswordFragment extends LoadDataFragment implements ChangePasswordView {

    @BindView(R.id.current_password_edit_text)
    AppCompatEditText mEditCurrentPassword;

    @BindView(R.id.new_password_edit_text)
    AppCompatEditText mEditNewPassword;

    @BindView(R.id.confirm_password_edit_text)
    AppCompatEditText mEditConfirmPassword;
    /**
     * Shows the password-conditions hint, whose text is rebuilt with colored spans on every edit
     * of the new-password field.
     */
    @BindView(R.id.tv_password_conditions)
    AppCompatTextView mTvPasswordConditions;

    /**
     * Full hint text. Each of the four condition strings below must appear inside it, because
     * indexOf finds their ranges; a missing one gives -1, setSpan then throws, and the catch in
     * the watcher swallows it.
     */
    @BindString(R.string.password_condition_hint)
    String mPasswordConditionsStr;
    @BindString(R.string.at_least_8_characters)
    String mStrAtLeastEightCharacters;
    @BindString(R.string.one_uper_case_letter)
    String mStrOneUpperCaseLetter;
    @BindString(R.string.one_symbol)
    String mStrOneSymbol;
    @BindString(R.string.one_number)
    String mStrOneNumber;
    @BindString(R.string.profile_user_password_update)
    String mUserPasswordUpdateSuccessfullyMessage;
    @BindString(R.string.edit_new_password_error_msg)
    String mPasswordErrorMessage;
    @BindString(R.string.onboarding_validation_message_password)
    String mPasswordValidationMessage;
    @BindString(R.string.change_password_validation_msg)
    String mCurrentPasswordValidationMessage;
    @BindString(R.string.old_password_should_match_with_new_error_msg)
    String mPasswordMatchErrorMessage;
    @BindString(R.string.new_password_blank_error_msg)
    String mNewPasswordBlankErrorMessage;
    @BindString(R.string.confirm_password_blank_error_msg)
    String mConfirmPasswordBlankErrorMessage;
    @BindString(R.string.change_password_session_expire_message)
    String mChangePasswordSessionExpireMessage;
    @BindString(R.string.yes)
    String mYesLabel;
    @BindString(R.string.no)
    String mNoLabel;

    /**
     * Stays null until injectDependencies runs in onActivityCreated, which is why
     * submitPasswordUpdate and onDestroyView check it for null.
     */
    @Inject
    ChangePasswordPresenter mChangePasswordPresenter;

    private Unbinder unbinder;
    /**
     * Holds the host activity, which onPasswordChangeSuccess casts back to Activity to finish it.
     */
    private Context context;

    private ChangePasswordListener listener;

    /**
     * Both stay null and 0 when the host activity does not implement ChangePasswordListener, and
     * every later use falls back to 0 in that case.
     */
    private User user;
    private int organizationId;

    /**
     * The host activity implements this to supply the signed-in user; it is read once, in
     * onCreate.
     */
    public interface ChangePasswordListener {
        User getUser();
    }

    public static ChangePasswordFragment newInstance() {
        return new ChangePasswordFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (getActivity() instanceof ChangePasswordListener) {
            listener = (ChangePasswordListener) getActivity();

            user = listener.getUser();
            // organizationId picks the stored primary color used to highlight met conditions, and
            // falls back to 0 without a user.
            organizationId = user != null ? user.organizationId : 0;
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.change_password_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Views are already bound in onCreateView at this point, so initViews can reset and wire
        // them safely.
        injectDependencies();
        initViews();
    }

    private void injectDependencies() {
        getComponent(ChangePasswordComponent.class).inject(this);
        // Gives the presenter its callback target; without this the success callback has nowhere
        // to go.
        mChangePasswordPresenter.setView(this);
    }

    private void initViews() {
        mEditCurrentPassword.setText("");
        mEditNewPassword.setText("");
        mEditConfirmPassword.setText("");
        mEditCurrentPassword.setClickable(true);
        mEditNewPassword.setClickable(true);

        // One SpannableString is reused for every keystroke, so each change first repaints the
        // whole hint in the default color before adding highlights.
        final SpannableString spannable = new SpannableString(mPasswordConditionsStr);
        // Highlights each password condition already met in the organization's color
        mEditNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {

                    // Resets the entire hint to the default color, so conditions that stop being
                    // met lose their highlight.
                    spannable.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.edit_profile_name)), 0, mPasswordConditionsStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                    // An empty field leaves the whole hint in the default color.
                    if (!s.toString().equals("")) {
                        String password = s.toString().trim();
                        // Length is measured after trim, e.g. "  abc1234 " counts as 7 characters
                        // and does not meet the eight-character condition.
                        if (password.length() >= 8) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))), mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters), mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters) + mStrAtLeastEightCharacters.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        // Each helper returns a negative index when no matching character exists,
                        // so ">= 0" means the condition is met.
                        if (PresentationUtility.indexOfFirstUppercase(password) >= 0) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))), mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter), mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter) + mStrOneUpperCaseLetter.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (PresentationUtility.indexOfFirstSpecialChar(password) >= 0) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))), mPasswordConditionsStr.indexOf(mStrOneSymbol), mPasswordConditionsStr.indexOf(mStrOneSymbol) + mStrOneSymbol.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        if (PresentationUtility.indexOfFirstDigit(password) >= 0) {
                            spannable.setSpan(new ForegroundColorSpan(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId))), mPasswordConditionsStr.indexOf(mStrOneNumber), mPasswordConditionsStr.indexOf(mStrOneNumber) + mStrOneNumber.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    mTvPasswordConditions.setText(spannable);
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught in mEditNewPassword ==>> " + e.getMessage());
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        mEditConfirmPassword.setClickable(true);
    }

    @Override
    public void onPasswordChangeSuccess() {
        // overridePendingTransition applies the exit animation only when it is called right after
        // finish, so these two lines must stay together and in this order.
        showToast(mUserPasswordUpdateSuccessfullyMessage);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
        expireSession();
        stopAudioService();
    }

    private void expireSession() {
        // Falls back to id 0 when no user was supplied.
        int userID = user != null ? user.id : 0;
        PresentationUtility.toggleFeatureOnLogout(context, userID);
        SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
        // Posts the event with type 4 on the default EventBus, so subscribers there react to the
        // session ending after the password change.
        sessionExpiredEvent.type = 4;
        EventBus.getDefault().post(sessionExpiredEvent);
    }

    private void stopAudioService() {
        // Stops the audio service only when it is running, so the call is skipped otherwise.
        if (SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
            context.stopService(new Intent(context, AudioPlayerService.class));
        }
    }

    /**
     * Public entry point. Nothing is sent unless validation passes and the user picks the
     * confirming dialog action; the organization id is passed for the dialog styling.
     */
    public void showPasswordChangeConfirmation() {
        if (validateInputs()) {
            DialogBuilderUtil.createAlertDialog(context, null,
                    mChangePasswordSessionExpireMessage,
                    mNoLabel,
                    mYesLabel,
                    (dialog, which) -> dismissDialog(dialog, which),
                    (dialog, which) -> onConfirmChange(dialog, which),
                    true,
                    user != null ? user.organizationId : 0
            );
        }
    }

    /**
     * Static because dismissing needs no fragment state; the dialog stays dismissable and nothing
     * is submitted.
     */
    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    private void onConfirmChange(DialogInterface dialog, int which) {
        dialog.dismiss();
        submitPasswordUpdate();
    }

    /**
     * Re-reads and trims all three fields at confirmation time, shows the loading state, then
     * calls the presenter with user id and organization id, both 0 when there is no user.
     */
    private void submitPasswordUpdate() {
        if (mChangePasswordPresenter != null) {
            UpdateProfileParameters profileParameters = new UpdateProfileParameters();
            profileParameters.currentPassword = mEditCurrentPassword.getText().toString().trim();
            profileParameters.password = mEditNewPassword.getText().toString().trim();
            profileParameters.passwordConfirmation = mEditConfirmPassword.getText().toString().trim();

            showLoading();
            mChangePasswordPresenter.changePassword(user != null ? user.id : 0, user != null ? user.organizationId : 0, profileParameters);
        }
    }

    /**
     * Checks run in a fixed order and the first failure shows its message and returns false. For
     * example, current "Secret1!" with new "secret1!" fails the case-insensitive sameness check
     * before the confirmation match is ever tested.
     */
    private boolean validateInputs() {
        // Clears any loading state and hides the keyboard for all three fields before any message
        // is shown.
        hideLoading();
        SystemUtil.hideKeyboard(context, mEditNewPassword);
        SystemUtil.hideKeyboard(context, mEditConfirmPassword);
        SystemUtil.hideKeyboard(context, mEditCurrentPassword);

        String currentPassword;
        String newPassword;
        String confirmPassword;

        // A null view or null text becomes an empty string, which then fails the matching blank
        // check below.
        currentPassword = mEditCurrentPassword != null && mEditCurrentPassword.getText() != null ? mEditCurrentPassword.getText().toString().trim() : "";
        newPassword = mEditNewPassword != null && mEditNewPassword.getText() != null ? mEditNewPassword.getText().toString().trim() : "";
        confirmPassword = mEditConfirmPassword != null && mEditConfirmPassword.getText() != null ? mEditConfirmPassword.getText().toString().trim() : "";

        boolean isInputsValid = false;
        try {
            if (!PresentationUtility.hasText(currentPassword)) {
                showMessage(mCurrentPasswordValidationMessage);
            } else if (!PresentationUtility.hasText(newPassword)) {
                showMessage(mNewPasswordBlankErrorMessage);
            } else if (!PresentationUtility.hasText(confirmPassword)) {
                showMessage(mConfirmPasswordBlankErrorMessage);
            } else if (currentPassword.equalsIgnoreCase(newPassword)) {
                showMessage(mPasswordMatchErrorMessage);
            } else if (!newPassword.equals(confirmPassword)) {
                showMessage(mPasswordErrorMessage);
            } else if (!PresentationUtility.isStrongPassword(newPassword)) {
                showMessage(mPasswordValidationMessage);
            } else {
                isInputsValid = true;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in validatePassword ==>> " + e.getMessage());
            }
        }
        return isInputsValid;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Releases the presenter and then the view bindings; after unbind the bound view fields
        // are null, so no callback may touch them afterwards.
        if (mChangePasswordPresenter != null) {
            mChangePasswordPresenter.destroy();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
