/*
 * Shows the confirmation screen after a magic or reset link has been requested. The host activity,
 * cast to LoginConfirmhMagicLinkFragmentListener, supplies the source screen and the auth info,
 * and these choose and fill in the subtitle. The privacy-policy label asks the host to open the
 * policy link.
 */
package com.galvatro.feature.login.view.fragment;

import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.view.BaseFragment;

public class LoginConfirmMagicLinkFragment extends BaseFragment {

    /**
     * Taken from getActivity in onCreateView. A host that does not implement the interface causes
     * a ClassCastException there.
     */
    private LoginConfirmhMagicLinkFragmentListener listener;

    /**
     * Compared case-insensitively against "from_login", "from_sign_up" and "from_login_password"
     * to pick the subtitle template.
     */
    private String source;
    private Unbinder unbinder;

    public static LoginConfirmMagicLinkFragment newInstance() {
        return new LoginConfirmMagicLinkFragment();
    }

    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindString(R.string.login_magic_link_confirm_sub_title)
    String mLogicMagicLinkConfirmSubTitle;
    @BindString(R.string.signup_with_email_auth_confirm_msg)
    String mSignupWithEmailAuthConfirmMsg;
    @BindString(R.string.reset_password_links_msg)
    String mResetPasswordLinksMsg;
    @BindString(R.string.settings_privacy_policy)
    String mPrivacyPolicyLabelString;
    @BindString(R.string.login_magic_link_confirm_title)
    String mLoginMagicLinkConfirmTitle;

    @BindView(R.id.magic_title) AppCompatTextView mMagicTitle;
    @BindView(R.id.magic_confirm_subtitle) AppCompatTextView mMagicConfirmSubtitle;
    @BindView(R.id.privacy_policy_label) AppCompatTextView mPrivacyPolicyLabel;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.loginfeature_fragment_confirm_magic_link,container,false);
        // Binding must come before the branches below, because they use the bound views and
        // resource strings.
        unbinder = ButterKnife.bind(this, view);
        listener = (LoginConfirmhMagicLinkFragmentListener) getActivity();
        source = listener.getSource();
        // The first matching source picks the subtitle. With a null auth info or any other source,
        // the subtitle keeps its layout text.
        if (listener.getAuthInfo()  != null && "from_login".equalsIgnoreCase(source)){
            String subtitle = String.format(mLogicMagicLinkConfirmSubTitle, listener.getAuthInfo().authAccessTokenOrEmail);

            mMagicConfirmSubtitle.setText(subtitle);
        } else if (listener.getAuthInfo()  != null && "from_sign_up".equalsIgnoreCase(source)) {
            String subtitle = String.format(mSignupWithEmailAuthConfirmMsg, listener.getAuthInfo().authAccessTokenOrEmail);

            mMagicConfirmSubtitle.setText(subtitle);
        } else if (listener.getAuthInfo()  != null && "from_login_password".equalsIgnoreCase(source)) {
            String subtitle = String.format(mResetPasswordLinksMsg, listener.getAuthInfo().authAccessTokenOrEmail);

            mMagicConfirmSubtitle.setText(subtitle);
        }

        mMagicTitle.setText(mLoginMagicLinkConfirmTitle);
        mPrivacyPolicyLabel.setText(mPrivacyPolicyLabelString);
        mPrivacyPolicyLabel.setText(mPrivacyPolicyLabelString);

        return view;
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.privacy_policy_label)
    public void ClickingOnPrivacyPolicy() {
        // The policy URL is passed to the host together with the localized label, which the host
        // receives as the title.
        listener.openLink("https://www.learning-platform.example/corp/privacy-policy/", mPrivacyPolicyLabelString);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) unbinder.unbind();
    }

    /**
     * Implemented by the host activity to open links and to provide the auth info and source that
     * onCreateView reads.
     */
    public interface LoginConfirmhMagicLinkFragmentListener {

        void openLink(String url, String title);

        AuthInfo getAuthInfo();

        String getSource();
    }
}
