/*
 * Connects the fragment to its inflated layout and undoes the connection in unbind. The
 * constructor looks up each required view by id and type, casts the fields, and attaches two
 * listeners: a text watcher on the org name field that calls
 * OnTextChangedEmailAutoCompleteTextView, and a debounced click listener on the login button that
 * calls onClickLoginToOrg. It then resolves the fragment's string fields from resources. unbind
 * nulls the view fields, detaches both listeners and finally runs the parent unbind, and it may
 * run only once per binding.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginToOrgFragment_ViewBinding extends LoadDataFragment_ViewBinding {
    private LoginToOrgFragment target;

    /**
     * The button and field views, and the watcher, are kept only so unbind can detach the
     * listeners it attached.
     */
    private View loginButtonView;

    private View orgNameView;

    private TextWatcher orgNameTextWatcher;

    @UiThread
    public LoginToOrgFragment_ViewBinding(final LoginToOrgFragment target, View source) {
        // The parent binding runs first so LoadDataFragment's bindings exist before this class's.
        super(target, source);

        this.target = target;

        target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
        View view;
        // The required lookup throws if the id is absent from the layout, and castView throws if
        // the view has another type.
        view = Utils.findRequiredView(source, R.id.org_name, "field 'mOrgName' and method 'OnTextChangedEmailAutoCompleteTextView'");
        target.mOrgName = Utils.castView(view, R.id.org_name, "field 'mOrgName'", AppCompatEditText.class);
        orgNameView = view;
        // Only onTextChanged forwards to the fragment; it also fires for setText calls made in
        // code, not only for typing.
        orgNameTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.OnTextChangedEmailAutoCompleteTextView();
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        ((TextView) view).addTextChangedListener(orgNameTextWatcher);
        target.mDomainName = Utils.findRequiredViewAsType(source, R.id.domain_name, "field 'mDomainName'", AppCompatEditText.class);
        target.mOrgDomainName = Utils.findRequiredViewAsType(source, R.id.org_domain_name, "field 'mOrgDomainName'", AppCompatTextView.class);
        target.mTeamUrlLabel = Utils.findRequiredViewAsType(source, R.id.tv_team_url_label, "field 'mTeamUrlLabel'", AppCompatTextView.class);
        view = Utils.findRequiredView(source, R.id.button_login_to_org, "field 'mOrgLoginButton' and method 'onClickLoginToOrg'");
        target.mOrgLoginButton = Utils.castView(view, R.id.button_login_to_org, "field 'mOrgLoginButton'", AppCompatButton.class);
        loginButtonView = view;
        // The debouncing listener drops extra clicks that arrive in quick succession, so one tap
        // triggers one login attempt.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickLoginToOrg();
            }
        });
        target.mLoginToOrgInstruction = Utils.findRequiredViewAsType(source, R.id.login_to_org_instruction, "field 'mLoginToOrgInstruction'", AppCompatTextView.class);
        target.mLoginToOrgErrorMessage1 = Utils.findRequiredViewAsType(source, R.id.login_to_org_error_message1, "field 'mLoginToOrgErrorMessage1'", AppCompatTextView.class);
        target.mLoginToOrgErrorMessage2 = Utils.findRequiredViewAsType(source, R.id.login_to_org_error_message2, "field 'mLoginToOrgErrorMessage2'", AppCompatTextView.class);
        target.mTeamUrlHintInfo = Utils.findRequiredViewAsType(source, R.id.team_url_hint_info, "field 'mTeamUrlHintInfo'", AppCompatTextView.class);

        // Strings are read once, at binding time, from the view's context; mOrgNameHint and
        // mNewEnterOrgNameHint share one resource.
        Resources resources = source.getContext().getResources();
        target.mOrgNameHint = resources.getString(R.string.signup_email_team_hint);
        target.mLoginMessageSignInToYourTeamStr = resources.getString(R.string.login_message_login_to_organization_instruction);
        target.mSignupMessageCreateYourAccountForOrganization = resources.getString(R.string.signup_message_create_your_account_for_organization);
        target.mSignupEmailEditTextTeamHintUse = resources.getString(R.string.signup_email_edit_text_team_hint_use);
        target.mLoginMessageError1 = resources.getString(R.string.login_message_error1);
        target.mLoginMessageError2 = resources.getString(R.string.login_message_error2);
        target.mLoginMessageError3 = resources.getString(R.string.login_message_error3);
        target.mNewEnterOrgNameHint = resources.getString(R.string.signup_email_team_hint);
        target.mTeamUrlLabelText = resources.getString(R.string.new_org_team_url_label);
    }

    @Override
    public void unbind() {
        LoginToOrgFragment target = this.target;
        // A second unbind on the same binding throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the other fields, so a repeated call hits the check above.
        this.target = null;

        target.mCoordinatorLayout = null;
        target.mOrgName = null;
        target.mDomainName = null;
        target.mOrgDomainName = null;
        target.mTeamUrlLabel = null;
        target.mOrgLoginButton = null;
        target.mLoginToOrgInstruction = null;
        target.mLoginToOrgErrorMessage1 = null;
        target.mLoginToOrgErrorMessage2 = null;
        target.mTeamUrlHintInfo = null;

        ((TextView) orgNameView).removeTextChangedListener(orgNameTextWatcher);
        orgNameTextWatcher = null;
        orgNameView = null;

        loginButtonView.setOnClickListener(null);
        loginButtonView = null;

        // Parent bindings are cleared last, the reverse of the constructor's order.
        super.unbind();
    }
}
