/*
 * Connects LoginViaEnterpriseSSOFragment's annotated fields to the inflated view. The constructor
 * finds each view by ID with a type check and resolves colors and strings from the view's context,
 * and unbind clears the view references. The parent binding handles fields declared in
 * LoadDataFragment, so it runs first when binding and last when clearing.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

public class LoginViaEnterpriseSSOFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private LoginViaEnterpriseSSOFragment target;

  @UiThread
  public LoginViaEnterpriseSSOFragment_ViewBinding(LoginViaEnterpriseSSOFragment target,
      View source) {
    super(target, source);

    this.target = target;

    // Each lookup fails with an exception naming the field when the ID is absent from the layout
    // or the view has a different type.
    target.mNextButton = Utils.findRequiredViewAsType(source, R.id.next_button, "field 'mNextButton'", AppCompatButton.class);
    target.mCompanyNameEditText = Utils.findRequiredViewAsType(source, R.id.company_name_edit_text, "field 'mCompanyNameEditText'", AppCompatEditText.class);
    target.mLoginWithEnterpriseSSO = Utils.findRequiredViewAsType(source, R.id.login_with_enterprise_sso_tv, "field 'mLoginWithEnterpriseSSO'", AppCompatTextView.class);
    target.mCompanyNameTV = Utils.findRequiredViewAsType(source, R.id.company_name_text_view, "field 'mCompanyNameTV'", AppCompatTextView.class);
    target.mLogoImageView = Utils.findRequiredViewAsType(source, R.id.org_logo, "field 'mLogoImageView'", AppCompatImageView.class);
    // Colors and strings are copied into plain fields once, at bind time, from the source view's
    // context.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mWhite = ContextCompat.getColor(context, R.color.white);
    target.mNewSignUpBackgroundColor = ContextCompat.getColor(context, R.color.new_sign_up_background);
    target.mEnterpriseSSONextButtonColor = ContextCompat.getColor(context, R.color.enterprise_sso_next_button_color);
    target.mLoginWithEnterpriseSso = res.getString(R.string.login_with_enterprise_sso);
    target.mCompanyNameMsgStr = res.getString(R.string.company_name_message);
    target.mErrorMsgCompanyName = res.getString(R.string.error_message_company_name);
    target.mNext = res.getString(R.string.next_button_text);
    target.mSomeThingWentWrong = res.getString(R.string.onboarding_api_failure_msg);
  }

  @Override
  public void unbind() {
    LoginViaEnterpriseSSOFragment target = this.target;
    // A second unbind throws because the first one set target to null. This is why the fragment
    // checks its Unbinder and replaces it after each bind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the view fields are cleared; the color and string fields keep their values.
    target.mNextButton = null;
    target.mCompanyNameEditText = null;
    target.mLoginWithEnterpriseSSO = null;
    target.mCompanyNameTV = null;
    target.mLogoImageView = null;

    super.unbind();
  }
}
