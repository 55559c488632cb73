/*
 * Shows the confirm-your-email screen after sign-up. newInstance stores a user name in the
 * arguments, onCreateView inflates the layout and binds views and strings, and onActivityCreated
 * fills the four text views. Only the greeting depends on the argument; the other three views get
 * fixed strings. onDestroyView releases the bindings, so the view fields are null between that
 * call and the next onCreateView.
 */
package com.galvatro.feature.signUpViaUserInfo.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.view.BaseFragment;

public class SignUpConfirmMailFragment extends BaseFragment {
    private Unbinder unbinder;
    @BindView(R.id.user_nm_view)
    AppCompatTextView mUserNameView;
    @BindView(R.id.thanks_message_view)
    AppCompatTextView mThanksMessageView;
    @BindString(R.string.sign_up_hi_message)
    String mSignUpHiMessage;
    @BindString(R.string.sign_up_thanks_message)
    String mSignUpThanksMessage;
    @BindString(R.string.sign_up_verification_message)
    String mSignUpVerificationMessage;
    @BindString(R.string.sign_up_inside_mail_message)
    String mSignUpInsideMessage;
    private Context activity;
    /**
     * Argument key under which newInstance stores the user name and from which populateTexts reads
     * it back.
     */
    private static final String ARG_EMAIL = "email";

    /**
     * The name is stored in the fragment arguments, so a recreated fragment keeps it.
     */
    public static SignUpConfirmMailFragment newInstance(String userName) {
        SignUpConfirmMailFragment fragment = new SignUpConfirmMailFragment();
        Bundle args = new Bundle();
        args.putString(ARG_EMAIL, userName);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.verification_mail_view)
    AppCompatTextView mVerificationView;
    @BindView(R.id.inside_mail_view)
    AppCompatTextView mInsideMailView;

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater,
                             @Nullable final ViewGroup container,
                             @Nullable final Bundle savedInstanceState) {
        activity = getActivity();
        View view = inflater.inflate(R.layout.new_signup_confirm_mail_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView has bound the views and strings that populateTexts writes to and
        // reads.
        populateTexts();
    }

    private void populateTexts() {
        // With no arguments or no stored name, the greeting view keeps its layout text. For
        // example, hi message "Hi" and name "user1" give "Hi user1,".
        String userName = getArguments() != null ? getArguments().getString(ARG_EMAIL) : null;
        if (userName != null) {
            mUserNameView.setText(mSignUpHiMessage + " " + userName + ",");
        }
        mThanksMessageView.setText(mSignUpThanksMessage);
        mVerificationView.setText(mSignUpVerificationMessage);
        mInsideMailView.setText(mSignUpInsideMessage);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Skipped when onCreateView never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
