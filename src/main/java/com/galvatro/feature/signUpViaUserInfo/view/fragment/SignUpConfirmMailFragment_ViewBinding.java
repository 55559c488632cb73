/*
 * Binds a SignUpConfirmMailFragment to its inflated root. The four required text views are found
 * and cast to AppCompatTextView, and the four message strings are read from the root's resources.
 * unbind nulls only the view fields, leaving the strings set on the fragment, and throws
 * IllegalStateException on a second call.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class SignUpConfirmMailFragment_ViewBinding implements Unbinder {
  private SignUpConfirmMailFragment target;

  @UiThread
  public SignUpConfirmMailFragment_ViewBinding(SignUpConfirmMailFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type raises an exception that names the field, so a layout
    // mismatch shows up at bind time.
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.user_nm_view, "field 'mUserNameView'", AppCompatTextView.class);
    target.mThanksMessageView = Utils.findRequiredViewAsType(source, R.id.thanks_message_view, "field 'mThanksMessageView'", AppCompatTextView.class);
    target.mVerificationView = Utils.findRequiredViewAsType(source, R.id.verification_mail_view, "field 'mVerificationView'", AppCompatTextView.class);
    target.mInsideMailView = Utils.findRequiredViewAsType(source, R.id.inside_mail_view, "field 'mInsideMailView'", AppCompatTextView.class);

    // Strings come from the root view's context, so they follow that context's locale.
    Resources res = source.getContext().getResources();
    target.mSignUpHiMessage = res.getString(R.string.sign_up_hi_message);
    target.mSignUpThanksMessage = res.getString(R.string.sign_up_thanks_message);
    target.mSignUpVerificationMessage = res.getString(R.string.sign_up_verification_message);
    target.mSignUpInsideMessage = res.getString(R.string.sign_up_inside_mail_message);
  }

  @Override
  @CallSuper
  public void unbind() {
    SignUpConfirmMailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind on this binding throw.
    this.target = null;

    target.mUserNameView = null;
    target.mThanksMessageView = null;
    target.mVerificationView = null;
    target.mInsideMailView = null;
  }
}
