/*
 * Shows an enterprise single sign-on screen where the user types a company name and is sent to
 * that company's SSO page in a browser. The host activity must implement
 * LoginViaEnterpriseSSOFragmentListener. onCreateView reads the Organization from the host, binds
 * the views, fills in the logo and texts, and then wires up a text watcher and the next-button
 * click. On click, the typed name is looked up in the organization's microOrgSsoUrlList. If the
 * lookup finds a web URL, its authority is replaced by the organization's customDomain before the
 * browser opens it.
 */
package com.galvatro.feature.login.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import timber.log.Timber;

/**
 * Holds the organization between onCreateView and the click handlers, and keeps the host as a
 * Context for browser navigation.
 */
public class LoginViaEnterpriseSSOFragment extends LoadDataFragment {

    private Unbinder unbinder;
    private Organization organization;
    private LoginViaEnterpriseSSOFragmentListener listener;
    private Context activity;

    /**
     * These colors swap the next button between its disabled look (enterprise color background,
     * white text) and its enabled look (white background, sign-up color text).
     */
    @BindColor(R.color.enterprise_sso_next_button_color) int mEnterpriseSSONextButtonColor;
    @BindColor(R.color.white) int mWhite;
    @BindColor(R.color.new_sign_up_background) int mNewSignUpBackgroundColor;

    @BindView(R.id.next_button) AppCompatButton mNextButton;
    @BindView(R.id.company_name_edit_text) AppCompatEditText mCompanyNameEditText;
    @BindView(R.id.login_with_enterprise_sso_tv) AppCompatTextView mLoginWithEnterpriseSSO;
    @BindView(R.id.company_name_text_view) AppCompatTextView mCompanyNameTV;
    @BindView(R.id.org_logo) AppCompatImageView mLogoImageView;

    @BindString(R.string.error_message_company_name) String mErrorMsgCompanyName;
    @BindString(R.string.login_with_enterprise_sso) String mLoginWithEnterpriseSso;
    @BindString(R.string.company_name_message) String mCompanyNameMsgStr;
    @BindString(R.string.next_button_text) String mNext;
    @BindString(R.string.onboarding_api_failure_msg) String mSomeThingWentWrong;

    public static LoginViaEnterpriseSSOFragment newInstance() {
        return new LoginViaEnterpriseSSOFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        activity = getActivity();
        // The cast throws ClassCastException if the host does not implement the listener. It
        // yields null only when the fragment is detached, which the null check below tolerates.
        listener = (LoginViaEnterpriseSSOFragmentListener) getActivity();
        View rootView = inflater.inflate(R.layout.login_via_enterprise_sso_fragment, container, false);
        // A binding left over from an earlier view is released before the new view is bound, so
        // each Unbinder is unbound only once; onDestroy releases the last one.
        if (unbinder != null) {
            unbinder.unbind();
        }
        unbinder = ButterKnife.bind(this, rootView);

        if (listener != null) {
            organization = listener.getOrganization();
        }

        SystemUtil.attachKeyboardHider(rootView, getActivity());

        // Show organization logo if it has value, and the screen texts
        showOrganization();

        // Setup listeners for next button and company name
        setupListeners();

        return rootView;
    }

    // Show organization
    private void showOrganization() {
        // Without an organization, the logo view keeps whatever the layout sets, but the texts
        // below are still filled in.
        if (organization != null) {
            //set organization image
            String logoUrl = PresentationUtility.addHttpsScheme(organization.imageUrl);
            ImageUtil.getInstance().loadImage(getActivity(), logoUrl, mLogoImageView, false);
        }

        //set title on text view
        mLoginWithEnterpriseSSO.setText(mLoginWithEnterpriseSso);

        //set company name message
        mCompanyNameTV.setText(mCompanyNameMsgStr);

        //set next button text
        mNextButton.setText(mNext);
    }

    // Setup listeners
    private void setupListeners(){
        mCompanyNameEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any non-empty text enables the button. Typing "A" gives a white background and
                // an enabled button; deleting back to "" disables it and restores the enterprise
                // color. Until the first edit, the button keeps its layout state.
                if(s != null && s.length() > 0){
                    mNextButton.setBackgroundColor(mWhite);
                    mNextButton.setTextColor(mNewSignUpBackgroundColor);
                    mNextButton.setEnabled(true);
                } else {
                    mNextButton.setEnabled(false);
                    mNextButton.setBackgroundColor(mEnterpriseSSONextButtonColor);
                    mNextButton.setTextColor(mWhite);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mNextButton.setOnClickListener(this::onNextClick);
    }
    /** If user provides comp name, first validate and redirect to SSO,
     *  if not then show message
     */
    private void onNextClick(View view){
        try {
            String ssoUrl = null;
            if(mCompanyNameEditText.getText() != null){
                String companyName = mCompanyNameEditText.getText().toString();
                // A lookup runs only when the organization has at least one entry in
                // microOrgSsoUrlList and the name has text. Otherwise the prompt is shown, and
                // because ssoUrl stays null, the company-name error below is shown as well.
                if (organization != null && organization.microOrgSsoUrlList != null &&
                        organization.microOrgSsoUrlList.size() > 0 && PresentationUtility.hasText(companyName)) {

                    //get SSO url from company name
                    ssoUrl = PresentationUtility.getEnterpriseSsoUrl(organization.microOrgSsoUrlList,
                            companyName);
                } else {
                    showMessage(mCompanyNameMsgStr);
                }
            }

            // A lookup that returns no text ends in the company-name error instead of a redirect.
            if(PresentationUtility.hasText(ssoUrl)){
                redirectToSso(ssoUrl);
            } else {
                showMessage(mErrorMsgCompanyName);
            }
        } catch (Exception e) {
            // Exceptions in this handler are only logged, and only when logging is enabled; the
            // user sees no message for them.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside  mEnterpriseSSOArray : %s ", e.getMessage());
            }
        }
    }

    // Redirect to SSO screen as per provided url
    private void redirectToSso(String ssoUrl){
        try {
            // A URL that fails isWebUrl is never opened; the generic failure message appears
            // instead.
            if(PresentationUtility.isWebUrl(ssoUrl)) {
                // The URL's authority is swapped for organization.customDomain, and
                // organization.id is passed to the browser navigation. A null organization throws
                // here and is handled by the catch below.
                String ssoRedirectUrl = PresentationUtility.replaceUrlAuthority(ssoUrl,
                        organization.customDomain);
                BrowserNavigator.openSsoAuth(activity, ssoRedirectUrl, null,
                        organization.id);
            } else {
                showMessage(mSomeThingWentWrong);
            }
        } catch (Throwable throwable) {
            // Any Throwable, errors included, is logged when logging is enabled and is turned into
            // the generic failure message.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in consumeSSORedirectURLIfAny ==>> %s ", throwable.getMessage());
            }
            showMessage(mSomeThingWentWrong);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Releases the bindings made in onCreateView; unbinder is null if no view was ever
        // created.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity to supply the organization whose logo and SSO URL list this
     * screen uses.
     */
    public interface LoginViaEnterpriseSSOFragmentListener {
        Organization getOrganization();
    }
}
