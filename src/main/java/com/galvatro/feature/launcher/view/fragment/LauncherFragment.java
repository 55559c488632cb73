/*
 * Launcher screen that brands itself either from fixed per-build styles or from an organization
 * loaded over the network, then routes sign-in and sign-up taps to the host activity. onCreate
 * captures the activity as context and LauncherListener, onCreateView binds views and applies the
 * first matching PresentationUtility style branch, and onActivityCreated injects the presenter and
 * then starts the organization load. That order matters because fetchOrganization needs the
 * presenter that initDependencies injects just before it. The presenter answers through
 * onOrganizationLoaded or showLoadError, and the stored mOrganization then decides the sign-in
 * path, the single sign-on URL and the snackbar org id.
 */
package com.galvatro.feature.launcher.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.feature.launcher.LauncherView;
import com.galvatro.feature.launcher.di.components.LauncherComponent;
import com.galvatro.feature.launcher.presenter.LauncherPresenter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * LauncherView implementation whose onOrganizationLoaded and showLoadError are the presenter's
 * callbacks; all navigation goes out through the LauncherListener held in mListener.
 */
public class LauncherFragment extends LoadDataFragment implements LauncherView {

    /**
     * Takes no arguments; the fragment reads everything it needs from PresentationUtility checks
     * and from the organization it loads itself.
     */
    public static LauncherFragment newInstance() {
        return new LauncherFragment();
    }

    /**
     * Callbacks the host activity implements; the organization passed to showOrganizationLogin and
     * showOrganizationSignUp is mOrganization, which is still null until onOrganizationLoaded
     * stores one and stays null in builds where fetchOrganization skips the load.
     */
    public interface LauncherListener {
        void showOrganizationLogin(Organization mOrganization);

        void openAccountFlow(boolean isCreateAccount);

        void showOrganizationSignUp(Organization mOrganization);

        void onSecretGestureComplete();
    }

    /**
     * Root layout; it anchors the no-network snackbar and gets its background recoloured in some
     * style branches.
     */
    @BindView(R.id.launcher_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.iv_launcher_white_label_logo)
    AppCompatImageView mIvWhiteLabelLogo;

    @BindView(R.id.tag_line)
    AppCompatTextView mTagLine;

    @BindView(R.id.button_sign_up)
    AppCompatButton mButtonGetStarted;

    @BindView(R.id.button_sign_in_instruction)
    AppCompatTextView mButtonSignInInstruction;

    @BindView(R.id.button_sign_in)
    AppCompatTextView mButtonSignIn;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    /**
     * The three rectangles are touch targets for the hidden two-finger gesture set up in
     * setupRectangleTouchListeners.
     */
    @BindView(R.id.rectangle_1)
    AppCompatImageView mRectangle1;

    @BindView(R.id.rectangle_2)
    AppCompatImageView mRectangle2;

    @BindView(R.id.rectangle_3)
    AppCompatImageView mRectangle3;

    /**
     * Retry view, shown when the load fails or returns null; tapping it runs fetchOrganization
     * again.
     */
    @BindView(R.id.rl_retry)
    RelativeLayout mRetryView;

    @BindString(R.string.onboarding_api_failure_msg)
    String mSomeThingWentWrong;

    @BindString(R.string.launcher_dont_have_account_message)
    String mLauncherDoNotHaveAccountMessage;

    @BindString(R.string.launcher_already_have_account_message)
    String mLauncherAlreadyHaveAccountMessage;

    @BindString(R.string.launcher_btnText_signup)
    String mLauncherSignUp;

    @BindString(R.string.launcher_btnText_signin)
    String mLauncherSignIn;

    @BindString(R.string.launcher_api_not_supported_message)
    String mApiNotSupportedMessage;

    /**
     * Side margin given to the get-started button when configureSignUpLayout rebuilds its layout
     * params.
     */
    @BindDimen(R.dimen.dimen_16dp)
    int mSignUpButtonSideMargin;

    @BindColor(R.color.primaryColor)
    int mBlueColor;

    @BindColor(R.color.black)
    int mBlackColor;

    @BindColor(R.color.skillset_green)
    int mGreenColor;

    @BindColor(R.color.white)
    int mWhiteColor;

    @BindColor(R.color.new_sign_up_background)
    int mSkillSetBgColor;

    @BindView(R.id.orgnization_info_header)
    ConstraintLayout mClPublicAppOrganizationHeader;

    /**
     * Injected in initDependencies during onActivityCreated, so it is null throughout
     * onCreateView; fetchOrganization checks for that.
     */
    @Inject
    LauncherPresenter mLauncherPresenter;

    /**
     * Held only so onDestroyView can unsubscribe it.
     */
    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;

    @Inject
    LoginToOrganization mLoginToOrganizationRequest;

    @BindView(R.id.slogan_message)
    AppCompatTextView mSloganMessage;

    @BindString(R.string.launcher_join_galvatro)
    String mLauncherJoinGalvatro;

    @BindString(R.string.signup_button_title)
    String mSignupButtonTitle;

    @BindColor(R.color.spark_background_color)
    int mSparkBackgroundColor;

    @BindString(R.string.get_started_label)
    String mGetStartedStr;

    /**
     * True from a rectangle's ACTION_DOWN until its ACTION_UP or until triggerSecretGesture fires
     * and clears both.
     */
    private boolean mRectangle1Pressed = false;
    private boolean mRectangle2Pressed = false;

    private LauncherListener mListener;
    private Unbinder mUnbinder;
    /**
     * Set only from a non-null result in onOrganizationLoaded and never cleared.
     */
    private Organization mOrganization;
    /**
     * The host activity, captured in onCreate and used for network checks, preferences, colour
     * storage and browser launch.
     */
    public Context mContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        // The listener is only assigned when the activity implements LauncherListener.
        if (mContext instanceof LauncherListener) {
            mListener = (LauncherListener) mContext;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.launcher_fragment, container, false);
        // Binding must come first: every @BindView, @BindString, @BindDimen and @BindColor field
        // read below is filled in here.
        mUnbinder = ButterKnife.bind(this, view);
        // Default sign-in wording; configureSignUpLayout, called a few lines later, swaps it to
        // sign-up wording for builds that are neither the skillset app nor UpperC.
        mButtonSignInInstruction.setText(mLauncherAlreadyHaveAccountMessage);
        mButtonSignIn.setText(mLauncherSignIn);

        mProgressBar.getIndeterminateDrawable().setColorFilter(mBlueColor, PorterDuff.Mode.SRC_ATOP);


        // Below KitKat the error is shown, but setup carries on as usual.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            showError(mApiNotSupportedMessage);
        }
        setupRectangleTouchListeners();
        configureSignUpLayout();
        // Only the first matching check applies, so the isSkillsetApp branch takes priority over
        // every domain-type branch; when none matches, the button keeps the text from the layout.
        if (PresentationUtility.isSkillsetApp()) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mLauncherJoinGalvatro);
            }
            setViewVisibility(mSloganMessage, View.VISIBLE);
        } else if (PresentationUtility.isDomainTypeL("skillset")) {
            if (mButtonGetStarted != null && mButtonSignInInstruction != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mButtonSignInInstruction, View.GONE);
                mButtonGetStarted.setTextColor(mWhiteColor);
                mButtonGetStarted.setAllCaps(false);
                mButtonSignIn.setAllCaps(false);
                mButtonSignIn.setTextColor(getResources().getColor(R.color.salesu_get_started));
            }
        } else if (PresentationUtility.isDomainTypeM("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mSignupButtonTitle);
                mButtonGetStarted.setBackgroundColor(mBlueColor);
                mButtonGetStarted.setTextColor(mWhiteColor);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeIJK("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                mButtonGetStarted.setBackgroundColor(mGreenColor);
                mButtonGetStarted.setTextColor(mWhiteColor);
                mCoordinatorLayout.setBackgroundColor(mSkillSetBgColor);
                setViewVisibility(mButtonSignIn, View.GONE);
                setViewVisibility(mButtonSignInInstruction, View.GONE);
                ActionBarUtil.setStatusBarColor(getActivity(),mSkillSetBgColor);
                mSloganMessage.setTextColor(mWhiteColor);

            }

        } else if (PresentationUtility.isDomainTypePOrQ("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                mButtonGetStarted.setBackgroundColor(mGreenColor);
                mButtonGetStarted.setTextColor(mWhiteColor);
                mCoordinatorLayout.setBackgroundColor(mSkillSetBgColor);
                setViewVisibility(mButtonSignIn, View.GONE);
                setViewVisibility(mButtonSignInInstruction, View.GONE);
                ActionBarUtil.setStatusBarColor(getActivity(),mSkillSetBgColor);
                mSloganMessage.setTextColor(mWhiteColor);

            }

        } else if (PresentationUtility.isDomainTypeG("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                mButtonGetStarted.setBackgroundColor(mBlueColor);
                mButtonGetStarted.setTextColor(mWhiteColor);
                setViewVisibility(mSloganMessage, View.VISIBLE);
            }
        } else if (PresentationUtility.isDomainTypeH("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeI("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeR("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeS("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeT("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeU("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeZ("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeV("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeW("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeX("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        } else if (PresentationUtility.isDomainTypeUpperC("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mLauncherJoinGalvatro);
            }
            setViewVisibility(mSloganMessage, View.VISIBLE);
        } else if (PresentationUtility.isDomainTypeY("skillset")) {
            if (mButtonGetStarted != null) {
                mButtonGetStarted.setText(mGetStartedStr);
                setViewVisibility(mSloganMessage, View.GONE);
            }
        }

        // Runs on each view creation; each flag is reset once its dialog is shown, so a dialog
        // appears only once per flag set.
        showSessionDialogs();
        return view;
    }

    /**
     * For builds other than the skillset app and UpperC, hides the organization header, stretches
     * the get-started button to full width with 16dp-style side margins, and turns the sign-in
     * link into a sign-up link; the click handlers swap their targets to match.
     */
    private void configureSignUpLayout() {
        if (!PresentationUtility.isSkillsetApp() && !PresentationUtility.isDomainTypeUpperC("skillset")) {
            // No Organisation info for white label app signUp
            setViewVisibility(mClPublicAppOrganizationHeader, View.GONE);

            // "ButtonGetStarted" margin of 16dp to the screen side
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(
                    ConstraintLayout.LayoutParams.MATCH_PARENT,
                    ConstraintLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(mSignUpButtonSideMargin, 0, mSignUpButtonSideMargin, 0);
            mButtonGetStarted.setLayoutParams(layoutParams);

            // Replace the sign-in texts with sign-up texts
            mButtonSignInInstruction.setText(mLauncherDoNotHaveAccountMessage);
            mButtonSignIn.setText(mLauncherSignUp);
        }

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initDependencies();
        fetchOrganization();
    }

    /**
     * If no LauncherComponent is available, nothing is injected, the presenter stays null and
     * fetchOrganization does no request.
     */
    private void initDependencies() {
        if (getComponent(LauncherComponent.class) != null) {
            getComponent(LauncherComponent.class).inject(this);
            // Registers this fragment as the view the presenter reports load results to.
            mLauncherPresenter.setView(this);
        }
    }

    /**
     * Runs only for builds other than the skillset app and UpperC; the three buttons stay hidden
     * until showOrganizationBranding reveals them, so a failed load never shows buttons lacking
     * branding.
     */
    private void fetchOrganization() {
        if (!PresentationUtility.isSkillsetApp() && !PresentationUtility.isDomainTypeUpperC("skillset")) {
            setViewVisibility(mButtonGetStarted, View.GONE);
            setViewVisibility(mButtonSignIn, View.GONE);
            setViewVisibility(mButtonSignInInstruction, View.GONE);
            if (mLauncherPresenter != null) {
                RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
                // The endpoint is the subdomain URL built by EdDataUtility for the "skillset" key;
                // the presenter receives the same key.
                restAPIServiceParameters.endpoint = EdDataUtility.getSubdomainUrl(mContext, "skillset");
                mLauncherPresenter.loadOrganization(restAPIServiceParameters, "skillset");
            }
        }
    }

    /**
     * Reveals logo, tag line and get-started button; when PresentationUtility.isSignUpBlocked is
     * true for the organization, the sign-in instruction and link stay hidden.
     */
    private void showOrganizationBranding() {
        setViewVisibility(mIvWhiteLabelLogo, View.VISIBLE);
        setViewVisibility(mTagLine, View.VISIBLE);
        setViewVisibility(mButtonGetStarted, View.VISIBLE);
        setViewVisibility(mButtonSignInInstruction, PresentationUtility.isSignUpBlocked(mOrganization) ? View.GONE : View.VISIBLE);
        setViewVisibility(mButtonSignIn, PresentationUtility.isSignUpBlocked(mOrganization) ? View.GONE : View.VISIBLE);
        if (mOrganization != null) {
            // Reads the primary colour stored for this org id, which onOrganizationLoaded saves
            // just before calling here; Color.parseColor throws IllegalArgumentException if the
            // stored text is not a colour it can parse.
            int color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mOrganization.id));
            mButtonSignIn.setTextColor(color);
            // Change drawable to org color
            if (mButtonGetStarted.getBackground() instanceof LayerDrawable) {
                LayerDrawable drawable = (LayerDrawable) mButtonGetStarted.getBackground();
                drawable.setColorFilter(color, PorterDuff.Mode.SRC_ATOP);

            } else if (mButtonGetStarted.getBackground() instanceof ColorDrawable) {
                ColorDrawable drawable = (ColorDrawable) mButtonGetStarted.getBackground();
                drawable.setColor(color);
            }
            // These checks run after the tint, and setBackgroundColor replaces the tinted
            // drawable, so for these types the fixed colours win over the organization colour.
            if(PresentationUtility.isDomainTypePOrQ("skillset")){
                mButtonGetStarted.setBackgroundColor(mWhiteColor);
                mButtonGetStarted.setTextColor(mSkillSetBgColor);
                mTagLine.setTextColor(mWhiteColor);
                mButtonSignInInstruction.setTextColor(mWhiteColor);
                mButtonSignIn.setTextColor(mBlueColor);
            } else if (PresentationUtility.isDomainTypeIJK("skillset")){
                mButtonGetStarted.setBackgroundColor(mGreenColor);
                mTagLine.setTextColor(mWhiteColor);
                mButtonSignInInstruction.setTextColor(mWhiteColor);
                mButtonSignIn.setTextColor(mGreenColor);
            }
             else if (PresentationUtility.isDomainTypeX("skillset")) {
                if (mButtonGetStarted != null) {
                    mButtonGetStarted.setBackgroundColor(mWhiteColor);
                    mButtonGetStarted.setTextColor(mBlackColor);
                }
            } else if (PresentationUtility.isDomainTypeY("skillset")) {
                if (mButtonGetStarted != null) {
                    mButtonGetStarted.setBackgroundColor(mSparkBackgroundColor);
                    mButtonGetStarted.setTextColor(mWhiteColor);
                }
            }
        }
    }

    // Retry click
    @OnClick(R.id.rl_retry)
    void onRetryButtonClick() {
        // The retry view is hidden and the load restarted only with connectivity; otherwise it
        // stays visible and a snackbar explains why.
        if (SystemUtil.isInternetAvailable(mContext)) {
            setViewVisibility(mRetryView, View.GONE);
            fetchOrganization();
        } else {
            showNoNetworkMessage();
        }
    }

    /**
     * The sign-in link reads as sign-up in white-label builds (see configureSignUpLayout), so
     * there it leads to navigateToSignUp instead.
     */
    @OnClick(R.id.button_sign_in)
    void navigateToLoginFeature() {
        if (PresentationUtility.isSkillsetApp() || PresentationUtility.isDomainTypeUpperC("skillset")) {
            navigateToSignIn();
        } else {
            navigateToSignUp();
        }
    }

    /**
     * Mirror of navigateToLoginFeature: the get-started button means sign-up for the skillset app
     * and UpperC builds and sign-in otherwise.
     */
    @OnClick(R.id.button_sign_up)
    void navigateToSignupFeature() {
        if (PresentationUtility.isSkillsetApp() || PresentationUtility.isDomainTypeUpperC("skillset")) {
            navigateToSignUp();
        } else {
            navigateToSignIn();
        }
    }

    /**
     * Offline, only the snackbar is shown. Online, the listed domain types use the organization's
     * single sign-on or the organization sign-up screen, and all others open the account flow in
     * sign-in mode; the sign-in event is logged in both online cases.
     */
    private void navigateToSignIn() {
        if (SystemUtil.isInternetAvailable(mContext)) {
            if (PresentationUtility.isDomainTypeL("skillset") ||
                    PresentationUtility.isDomainTypeM("skillset") ||
                    PresentationUtility.isDomainTypeIJK("skillset") ||
                    PresentationUtility.isDomainTypePOrQ("skillset") ||
                    PresentationUtility.isDomainTypeG("skillset") ||
                    PresentationUtility.isDomainTypeH("skillset") ||
                    PresentationUtility.isDomainTypeI("skillset") ||
                    PresentationUtility.isDomainTypeR("skillset") ||
                    PresentationUtility.isDomainTypeS("skillset") ||
                    PresentationUtility.isDomainTypeT("skillset") ||
                    PresentationUtility.isDomainTypeU("skillset") ||
                    PresentationUtility.isDomainTypeZ("skillset") ||
                    PresentationUtility.isDomainTypeV("skillset") ||
                    PresentationUtility.isDomainTypeW("skillset") ||
                    PresentationUtility.isDomainTypeX("skillset") ||
                    PresentationUtility.isDomainTypeY("skillset")) {
                // Single sign-on is used only when the organization lists exactly one single sign-on
                // and it is named "saml", "org_oauth" or "lxp_oauth", ignoring case. A null
                // organization, no list, several entries or another name all go to the
                // organization sign-up screen instead.
                if (mOrganization != null && mOrganization.singleSignOns != null &&
                        mOrganization.singleSignOns.size() == 1 &&
                        ("saml".equalsIgnoreCase(mOrganization.singleSignOns.get(0).ssoName) ||
                                "org_oauth".equalsIgnoreCase(mOrganization.singleSignOns.get(0).ssoName) ||
                                "lxp_oauth".equalsIgnoreCase(mOrganization.singleSignOns.get(0).ssoName))) {
                    launchSamlAuthentication();
                } else {
                    mListener.showOrganizationSignUp(mOrganization);
                }
            } else {
                mListener.openAccountFlow(false);
            }
            logSignInSelectedEvent();
        } else {
            showNoNetworkMessage();
        }
    }

    /**
     * Precondition from navigateToSignIn: mOrganization is non-null and has exactly one single
     * sign-on entry whose name is one of the three accepted values.
     */
    private void launchSamlAuthentication() {
        String samlKey = mOrganization.singleSignOns.get(0).ssoName.toLowerCase();
        String ssoUrl = null;
        if ("org_oauth".equalsIgnoreCase(samlKey) || "lxp_oauth".equalsIgnoreCase(samlKey)) {
            ssoUrl = mOrganization.singleSignOns.get(0).webAuthenticationUrl +
                    "&" + PresentationUtility.getRequestPlatformParams() +
                    "&native_scheme=skillsetedcastapp://saml?cookie=";
        } else if (mOrganization.singleSignOns.get(0).authenticationUrl != null) {
            ssoUrl = mOrganization.singleSignOns.get(0).authenticationUrl
                    + "?"
                    + PresentationUtility.getRequestPlatformParams()
                    + "&native_scheme=skillsetedcastapp://saml?cookie=";
        }
        // A "saml" entry without authenticationUrl leaves ssoUrl null; this check then routes it,
        // like any other value PresentationUtility.isWebUrl rejects, to the generic error.
        if (PresentationUtility.isWebUrl(ssoUrl)) {
            // The host part is replaced with the organization's customDomain before the browser is
            // opened with the org id.
            ssoUrl = PresentationUtility.replaceUrlAuthority(ssoUrl, mOrganization.customDomain);
            BrowserNavigator.openSsoAuth(mContext, ssoUrl, null, mOrganization.id);
        } else {
            showError(mSomeThingWentWrong);
        }
    }

    /**
     * Offline, only the snackbar is shown. Type L goes to organization sign-up, the other listed
     * domain types go to organization login, and anything else opens the account flow in create
     * mode; the join event is logged only in that last branch.
     */
    private void navigateToSignUp() {
        if (SystemUtil.isInternetAvailable(mContext)) {
            if (PresentationUtility.isDomainTypeL("skillset")) {
                mListener.showOrganizationSignUp(mOrganization);
            } else if (PresentationUtility.isDomainTypeM("skillset") ||
                    PresentationUtility.isDomainTypePOrQ("skillset") ||
                    PresentationUtility.isDomainTypeG("skillset") ||
                    PresentationUtility.isDomainTypeIJK("skillset") ||
                    PresentationUtility.isDomainTypeH("skillset") ||
                    PresentationUtility.isDomainTypeI("skillset") ||
                    PresentationUtility.isDomainTypeR("skillset") ||
                    PresentationUtility.isDomainTypeS("skillset") ||
                    PresentationUtility.isDomainTypeT("skillset") ||
                    PresentationUtility.isDomainTypeU("skillset") ||
                    PresentationUtility.isDomainTypeZ("skillset") ||
                    PresentationUtility.isDomainTypeV("skillset") ||
                    PresentationUtility.isDomainTypeW("skillset") ||
                    PresentationUtility.isDomainTypeX("skillset") ||
                    PresentationUtility.isDomainTypeY("skillset")) {
                mListener.showOrganizationLogin(mOrganization);
            } else {
                mListener.openAccountFlow(true);
                logJoinSelectedEvent();
            }
        } else {
            showNoNetworkMessage();
        }
    }

    /**
     * Each flag is read once and reset after its dialog is shown. The expired flag wins: if both
     * are set, only the expired dialog shows now and the suspended flag stays set until the next
     * view creation. The second argument to sessionExpiredDialog is 1 for expiry and 2 for
     * suspension.
     */
    public void showSessionDialogs() {
        try {
            PreferenceUtil mPreferenceUtil = PreferenceUtil.getInstance(mContext);
            boolean isSessionExpired =
                    mPreferenceUtil.getBoolean("show_session_expired_dialog", false);
            boolean isUserSuspended =
                    mPreferenceUtil.getBoolean("show_user_suspended_dialog", false);

            if (isSessionExpired) {
                DialogBuilderUtil.sessionExpiredDialog(mContext, 1);
                mPreferenceUtil.putBoolean("show_session_expired_dialog", false);
            } else if (isUserSuspended) {
                DialogBuilderUtil.sessionExpiredDialog(mContext, 2);
                mPreferenceUtil.putBoolean("show_user_suspended_dialog", false);
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in handleSessionExpiry ==>> %s ", t.getMessage());
        }
    }

    /**
     * A null organization counts as a failure: loading is hidden and the retry view shown, while
     * the buttons stay hidden from fetchOrganization. A non-null one has its colours saved before
     * showOrganizationBranding reads them back.
     */
    @Override
    public void onOrganizationLoaded(Organization organization) {
        if (organization != null) {
            mOrganization = organization;
            setViewVisibility(mRetryView, View.GONE);
            PresentationUtility.saveOrgColors(mContext, mOrganization);
            showOrganizationBranding();
        } else {
            hideLoading();
            setViewVisibility(mRetryView, View.VISIBLE);
        }
    }

    /**
     * Leaves the retry view as the only visible control.
     */
    @Override
    public void showLoadError() {
        setViewVisibility(mIvWhiteLabelLogo, View.GONE);
        setViewVisibility(mTagLine, View.GONE);
        setViewVisibility(mButtonSignIn, View.GONE);
        setViewVisibility(mButtonSignInInstruction, View.GONE);
        setViewVisibility(mButtonGetStarted, View.GONE);
        setViewVisibility(mRetryView, View.VISIBLE);
    }

    /**
     * Each listener forwards to a handler that returns true, so the rectangle keeps getting the
     * rest of its touch stream, including the ACTION_UP that clears its flag.
     */
    private void setupRectangleTouchListeners() {
        mRectangle1.setOnTouchListener((v, event) -> onRectangle1Touch(v, event));
        mRectangle2.setOnTouchListener((v, event) -> onRectangle2Touch(v, event));
        mRectangle3.setOnTouchListener((v, event) -> onRectangle3Touch(v, event));
    }

    /**
     * Because each rectangle sets its flag before checking, the gesture completes when rectangles
     * 1 and 2 are held down together: pressing 1 sets its flag and the check fails, then pressing
     * 2 while 1 is held sets the second flag and the check passes. The order of the two presses
     * does not matter.
     */
    private boolean onRectangle1Touch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRectangle1Pressed = true;
                triggerSecretGesture();
                break;

            case MotionEvent.ACTION_UP:
                // ACTION_UP calls performClick, since this listener consumes the touch events
                // itself.
                v.performClick();
                mRectangle1Pressed = false;
                break;
        }
        return true;
    }

    private boolean onRectangle2Touch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mRectangle2Pressed = true;
                triggerSecretGesture();
                break;

            case MotionEvent.ACTION_UP:
                v.performClick();
                mRectangle2Pressed = false;
                break;
        }
        return true;
    }

    /**
     * Sets no flag of its own; a press here only re-runs the pair check for rectangles 1 and 2.
     */
    private boolean onRectangle3Touch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                triggerSecretGesture();
                break;

            case MotionEvent.ACTION_UP:
                v.performClick();
                break;
        }
        return true;
    }

    /**
     * Both flags are cleared before the callback, so one held pair fires the callback once; the
     * gesture needs both rectangles to be pressed again.
     */
    public void triggerSecretGesture() {
        if (mRectangle1Pressed && mRectangle2Pressed) {
            mRectangle1Pressed = false;
            mRectangle2Pressed = false;
            mListener.onSecretGestureComplete();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * When no organization has loaded, 0 is passed as the org id.
     */
    public void showNoNetworkMessage() {
        SnackBarUtil.showNoInternetSnackBar(
                mCoordinatorLayout,
                mContext,
                mOrganization != null ? mOrganization.id : 0);
    }

    /**
     * Amplitude event "join_selected"
     *
     * where.page_class - login
     * where.sub_class - launch_screen
     * where.login_type - create_account
     */
    private void logJoinSelectedEvent() {
        // A JSONException during building is only logged; the event is still sent with whatever
        // keys were added before it.
        JSONObject data = new JSONObject();
        try {
            data.put("action.type", "view");
            data.put("where.page_class", "login");
            data.put("where.sub_class", "launch_screen");
            data.put("where.login_type", "create_account");
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties("join_selected", data);
    }

    /**
     * Amplitude event "signin_selected"
     *
     * where.page_class - login
     * where.sub_class - launch_screen
     * where.login_type - sign_in
     */
    private void logSignInSelectedEvent() {
        // Same shape as logJoinSelectedEvent; only the event name and login_type differ.
        JSONObject data = new JSONObject();
        try {
            data.put("action.type", "view");
            data.put("where.page_class", "login");
            data.put("where.sub_class", "launch_screen");
            data.put("where.login_type", "sign_in");
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties("signin_selected", data);
    }

    /**
     * Skips null views and logs instead of throwing, so callers can pass views that are missing
     * from the layout or already unbound.
     */
    private void setViewVisibility(View view, int visibility) {
        try {
            if (view != null) {
                view.setVisibility(visibility);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in handleViewVisibility " + e.getMessage());
            }
        }
    }

    /**
     * Both use cases are unsubscribed before unbind, so their results stop arriving while the
     * fragment no longer has bound views; ButterKnife's unbind clears the bound view fields, which
     * setViewVisibility's null check tolerates.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mRestApiServiceRequestUseCase != null) {
            mRestApiServiceRequestUseCase.unsubscribe();
        }
        if (mLoginToOrganizationRequest != null) {
            mLoginToOrganizationRequest.unsubscribe();
        }
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
