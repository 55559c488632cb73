/*
 * Binds ChangePasswordFragment's fields through ButterKnife. The constructor first lets the
 * LoadDataFragment binding run. It then looks up four views by id in the inflated layout, checking
 * each one's type, and loads fifteen strings from resources into the fragment. unbind clears the
 * view fields and the target reference, so each binding can be unbound just once.
 */
package com.galvatro.feature.changePassword.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class ChangePasswordFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private ChangePasswordFragment target;

    @UiThread
    public ChangePasswordFragment_ViewBinding(ChangePasswordFragment target, View source) {
        // The parent binding handles fields declared in LoadDataFragment before this class sets
        // its own.
        super(target, source);

        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the layout or the view has a
        // different type. The quoted field name appears in that error message.
        target.mEditCurrentPassword = Utils.findRequiredViewAsType(source, R.id.current_password_edit_text, "field 'mEditCurrentPassword'", AppCompatEditText.class);
        target.mEditNewPassword = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'mEditNewPassword'", AppCompatEditText.class);
        target.mEditConfirmPassword = Utils.findRequiredViewAsType(source, R.id.confirm_password_edit_text, "field 'mEditConfirmPassword'", AppCompatEditText.class);
        target.mTvPasswordConditions = Utils.findRequiredViewAsType(source, R.id.tv_password_conditions, "field 'mTvPasswordConditions'", AppCompatTextView.class);

        // Strings come from the resources of the view's own context, so they follow its
        // configuration such as locale.
        Resources res = source.getContext().getResources();

        target.mPasswordConditionsStr = res.getString(R.string.password_condition_hint);
        target.mStrAtLeastEightCharacters = res.getString(R.string.at_least_8_characters);
        target.mStrOneUpperCaseLetter = res.getString(R.string.one_uper_case_letter);
        target.mStrOneSymbol = res.getString(R.string.one_symbol);
        target.mStrOneNumber = res.getString(R.string.one_number);
        target.mUserPasswordUpdateSuccessfullyMessage = res.getString(R.string.profile_user_password_update);
        target.mPasswordErrorMessage = res.getString(R.string.edit_new_password_error_msg);
        target.mPasswordValidationMessage = res.getString(R.string.onboarding_validation_message_password);
        target.mCurrentPasswordValidationMessage = res.getString(R.string.change_password_validation_msg);
        target.mPasswordMatchErrorMessage = res.getString(R.string.old_password_should_match_with_new_error_msg);
        target.mNewPasswordBlankErrorMessage = res.getString(R.string.new_password_blank_error_msg);
        target.mConfirmPasswordBlankErrorMessage = res.getString(R.string.confirm_password_blank_error_msg);
        target.mChangePasswordSessionExpireMessage = res.getString(R.string.change_password_session_expire_message);
        target.mYesLabel = res.getString(R.string.yes);
        target.mNoLabel = res.getString(R.string.no);
    }

    @Override
    public void unbind() {
        ChangePasswordFragment target = this.target;
        // A second unbind finds target already null and throws, which makes repeated unbinding
        // fail loudly.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only view fields are nulled; the string fields keep their values after unbind.
        target.mEditCurrentPassword = null;
        target.mEditNewPassword = null;
        target.mEditConfirmPassword = null;
        target.mTvPasswordConditions = null;

        // The parent's unbind runs last, after this class's fields are cleared.
        super.unbind();
    }
}
