/*
 * Shared base for deep-link entry screens. It loads the signed-in user, clears the per-link state
 * and asks an attached DeepLinkHandlerView to start its workflow. The handler reports back through
 * handleSessionResult, which starts a chain of asynchronous checks: stored users, current user,
 * cache, organization, then REST endpoint setup. Only after that chain does navigation happen by
 * step. routeDeepLink maps a normalised link type either to a presenter load, whose result returns
 * through the DeepLinkView callbacks here, or to direct navigation. Nearly every failure falls
 * back to navigateToDefaultScreen, which re-runs the session check with USER_STEP. Successful
 * screens are opened and this activity finishes one second later.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CourseMetaData;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.feature.deeplink.presenter.DeepLinkPresenter;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.feature.deeplink.view.DeepLinkView;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.CourseNavigator;
import com.galvatro.navigator.DiscoverNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public abstract class BaseDeepLinkActivity extends BaseActivity implements DeepLinkView {

    /**
     * Step codes carried from verifySessionAndNavigate into navigateAfterVerification.
     * ORGANIZATION_STEP (0) ends at the paywall or the handler's onOrganizationReady, USER_STEP
     * (1) goes home, and any other value goes to login.
     */
    protected static final int ORGANIZATION_STEP = 0;
    protected static final int USER_STEP = 1;
    /**
     * Assigned by buildApplicationComponent from an ApplicationModule wrapping this activity.
     */
    private ApplicationComponent applicationComponent;
    /**
     * Set to this in onCreate. The anonymous subscribers below use it for navigation, preferences
     * and flag checks, so it is null until onCreate has run.
     */
    private Context context;

    /**
     * Injected by attachPresenter, which also registers this activity as its view. Every presenter
     * load in routeDeepLink is skipped when it is null.
     */
    @Inject
    DeepLinkPresenter mDeepLinkPresenter;

    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;

    /**
     * Optional collaborator set through setHandlerView. Each use is null-checked, so without one,
     * workflow start and organization handoff are skipped without error.
     */
    private DeepLinkHandlerView handlerView;

    /**
     * Cleared on every reset. It is forwarded to login, sign-up and home-with-payload navigation
     * so the link travels with the user, and processPayloadLogin reads the JWT and host name from
     * it.
     */
    protected DeeplinkPayload deeplinkPayload;
    /**
     * Filled by loadLoggedInUser and left null if that lookup fails. This is why several calls
     * below fall back to organization id 0 when it is null.
     */
    public User user;

    /**
     * Credentials consumed by processStoredLogin for the magic_link action. Both are cleared on
     * every reset, so they must be set after resetDeepLinkState runs.
     */
    protected String loginToken;
    protected String loginOrganizationName;
    /**
     * When non-null, it takes precedence over the subdomain URL in processNewUserLogin.
     * resetDeepLinkState does not clear it, so it persists across new intents.
     */
    protected String apiEndpoint;
    protected EdPushNotification pushNotification;

    // for binding view
    Unbinder unbinder;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;

    @BindView(R.id.error_container)
    RelativeLayout mErrorContainerLayout;

    @BindView(R.id.error_message_text_view)
    AppCompatTextView mErrorMessageTextView;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Fallback text for showErrorView when no usable message is given, and the text hideErrorView
     * restores.
     */
    @BindString(R.string.something_went_wrong_error_message)
    String mSomethingWentWrongMessage;

    @BindString(R.string.smartCard_creation_permission_error)
    String mPermissionDeniedForSmartCardTab;

    @BindString(R.string.user_suspended_default_message)
    String mLoginFailedAccountSuspenedDescription;

    @BindString(R.string.qr_from_other_organization)
    String mContentNotFromCurrentOrgMessage;

    @BindString(R.string.login_login_to_org_error_same_org_login)
    String mUserAlreadyLoggedInWithSameOrganizationMessage;

    @BindString(R.string.create_smartcard)
    String mCreateSmartCardLabel;

    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;

    @BindString(R.string.okay)
    String mOkayLabel;

    /**
     * The content view is set before ButterKnife.bind so the bound ids resolve. Context and
     * presenter are set up before loadLoggedInUser because its callbacks reset state and may start
     * the handler workflow, which can reach the presenter.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deep_link);
        unbinder = ButterKnife.bind(this);
        context = this;
        buildApplicationComponent();
        attachPresenter();
        loadLoggedInUser();
    }

    /**
     * Both outcomes end in resetDeepLinkState, so the deep-link workflow starts whether or not a
     * user was found. On success, the toolbar is set up with the user's organization id before the
     * reset runs.
     */
    private void loadLoggedInUser() {
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User loggedInUser) {
                user = loggedInUser;
                ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null, user.organizationId);
                resetDeepLinkState();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Unable to get LoggedInUser Organization " + error.getMessage());
                }
                resetDeepLinkState();
            }
        });
    }

    /**
     * setIntent makes later getIntent calls see the new link. The reset then drops the previous
     * link's payload and credentials before the workflow restarts.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        resetDeepLinkState();
    }

    /**
     * The handler receives startDeepLinkWorkflow on each reset and onOrganizationReady when a
     * session resolves, so it should be set before onCreate's user lookup completes.
     */
    public void setHandlerView(DeepLinkHandlerView handlerView) {
        this.handlerView = handlerView;
    }

    /**
     * Injection must come before setView, because setView is called on the injected presenter.
     */
    private void attachPresenter() {
        getActivityComponent().inject(this);
        mDeepLinkPresenter.setView(this);
    }

    public void buildApplicationComponent() {
        applicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(BaseDeepLinkActivity.this))
                .build();
    }

    /**
     * Clears only the four per-link fields; user and apiEndpoint are kept. It then restarts the
     * handler's workflow, which in turn reads whatever the new intent provides.
     */
    private void resetDeepLinkState() {
        pushNotification = null;
        deeplinkPayload = null;
        loginToken = null;
        loginOrganizationName = null;
        if (handlerView != null) {
            handlerView.startDeepLinkWorkflow();
        }
    }

    /**
     * Error and loading views are cleared first so a previous failure is not left on screen. A
     * valid session runs the full verification with ORGANIZATION_STEP. An invalid one hands the
     * handler a null organization and user straight away, without calling any service.
     */
    public void handleSessionResult(boolean sessionValid){
        hideErrorView();
        hideLoading();
        if (sessionValid) {
            verifySessionAndNavigate(ORGANIZATION_STEP);
        } else {
            if (handlerView != null) {
                handlerView.onOrganizationReady(null, null);
            }
        }
    }

    /**
     * A lookup error is treated like "no stored users", which leads to login in
     * loadUserForNavigation.
     */
    private void verifySessionAndNavigate(final int step) {
        if (mSessionManagerService != null) {
            mSessionManagerService.hasUsers(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean loggedInUserFound) {
                    loadUserForNavigation(loggedInUserFound, step);
                }

                @Override
                public void onError(Throwable error) {
                    loadUserForNavigation(false, step);
                }
            });
        }
    }

    /**
     * Any exception thrown while navigating is caught and shown as the generic error view instead
     * of leaving the screen blank.
     */
    private void navigateAfterVerification(final int step, Organization organization, User user){
        try{
            if (step == ORGANIZATION_STEP) {
                // The paywall wins over the handler only when OrganizationUtil reports it enabled
                // and a navigator exists. Otherwise the organization and user go to the handler.
                if (OrganizationUtil.isPayWallEnabled(context, organization, user)
                        && mBaseNavigator != null) {
                    mBaseNavigator.navigateToPayWall(context);
                } else {
                    if (handlerView != null) {
                        handlerView.onOrganizationReady(organization, user);
                    }
                }
            } else if (step == USER_STEP) {
                mBaseNavigator.navigateToHome(context, user);
            } else {
                // Reached for any step code other than 0 or 1.
                mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in afterSessionVerification ==>> %s ", t.getMessage());
            }
            showErrorView(null);
        }
    }

    /**
     * Chain of callbacks, each stage starting the next: current user, then cache, then
     * organization, then REST service initialization, then navigateAfterVerification. A null
     * value, an error or a false initialization at any stage sends the user to login with
     * deeplinkPayload attached, so the link is not lost.
     */
    public void loadUserForNavigation(Boolean loggedInUserFound, int step){
        if (loggedInUserFound) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(final User user) {
                    if (user != null) {

                        // The application-wide user is updated before the cache load and again
                        // once the organization arrives.
                        GalvaTroApplication.updateUser(user);
                        // This Cache carries only uid and oid and is passed to loadCache as the
                        // lookup argument. The cache parameter of onSuccess shadows it and
                        // supplies authProvider and accessToken.
                        Cache cache = new Cache();
                        cache.uid = user.id;
                        cache.oid = user.organizationId;
                        mSessionManagerService.loadCache(new SingleSubscriber<Cache>() {
                            @Override
                            public void onSuccess(final Cache cache) {
                                if (EdDataConstant.enableVerboseLog) {
                                    Timber.d("getCache onSuccess ==>> ");
                                }
                                if (cache != null) {
                                    // The organization is requested by the user's organizationId.
                                    mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                                        @Override
                                        public void onError(Throwable error) {
                                            if (EdDataConstant.enableVerboseLog) {
                                                Timber.e("getOrganization onError ==> " + error.getMessage());
                                            }
                                            mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                                        }
                                        @Override
                                        public void onSuccess(final Organization organization) {
                                            GalvaTroApplication.updateUser(user);
                                            // Analytics identification runs before the endpoint is
                                            // configured, so it happens even if REST
                                            // initialization later fails.
                                            AmplitudeUtil.identifyUser(user, cache.authProvider, organization);
                                            AmplitudeUtil.assignUserId(user.id);
                                            CleverTapUtil.getInstance(context).trackLoginUser(user, organization);
                                            GoogleAnalyticsUtil.setAuthProvider(cache.authProvider);

                                            // Forces the prescreen preference off on every
                                            // successful restore through this path.
                                            PreferenceManager.getDefaultSharedPreferences(context)
                                                    .edit().putBoolean("prescreen.enabled", false).apply();

                                            // Need to initialize Rest API End point
                                            RestAPIServiceParameters serviceParameters = new RestAPIServiceParameters();
                                            // Endpoint rule: with a homePage, it is the origin
                                            // returned by PresentationUtility.getUrlOrigin, and it
                                            // stays null if that returns null. Without a homePage,
                                            // it is the subdomain URL built from the
                                            // organization's hostName.
                                            serviceParameters.endpoint = null;

                                            if (organization.homePage != null) {
                                                String endPoint = PresentationUtility.getUrlOrigin(organization.homePage);
                                                if (endPoint != null) {
                                                    serviceParameters.endpoint = endPoint;
                                                }
                                            } else {
                                                serviceParameters.endpoint = EdDataUtility.getSubdomainUrl(getApplicationContext(), organization.hostName);
                                            }

                                            // The token comes from the loaded cache, not from the
                                            // user object.
                                            serviceParameters.accessToken = cache.accessToken;
                                            mRestApiServiceRequestUseCase.execute(new SingleSubscriber<Boolean>() {
                                                @Override
                                                public void onError(Throwable error) {
                                                    if (EdDataConstant.enableVerboseLog) {
                                                        Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                                                    }
                                                    mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                                                }

                                                @Override
                                                public void onSuccess(Boolean apiServiceInitialized) {
                                                    if (EdDataConstant.enableVerboseLog) {
                                                        Timber.d("Initialize Rest API Service onSuccess ==>> %s ", apiServiceInitialized);
                                                    }

                                                    // Only a true initialization result continues to
                                                    // step navigation; false is handled like an error.
                                                    if (apiServiceInitialized) {
                                                        navigateAfterVerification(step, organization, user);
                                                    } else {
                                                        mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                                                    }
                                                }
                                            }, serviceParameters);
                                        }
                                    }, user.organizationId);
                                } else {
                                    mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                if (EdDataConstant.enableVerboseLog) {
                                    Timber.e("getCache onError ==> %s ", e.getMessage());
                                }
                                mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                            }
                        }, cache);
                    } else {
                        mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                    }
                }
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e("Get Logged User onError ==>> %s ", error.getMessage());
                    }
                    mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                }
            });
        } else {
            mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
        }
    }

    /**
     * The type is trimmed and lowercased before matching; null becomes "" and falls to the
     * default. For example, " Card " becomes "card" and loads card details when the payload has
     * text, while a card-like type with an empty payload goes to the default screen.
     */
    protected void routeDeepLink(Organization organization, User user, String type, String payload, DeepLinkExtraPayload deepLinkExtraPayload) {
        final String cardType = ((type != null) ? type.trim().toLowerCase() : "");
        switch (cardType) {
            case "open_card":
            case "card":
            case "show_pathway":
            case "show_livestream":
            case "journey":
                // Card-like types and join_team require non-blank payload text; the other
                // presenter cases pass the payload unchecked.
                if (mDeepLinkPresenter != null && PresentationUtility.hasText(payload)) {
                    mDeepLinkPresenter.loadCardDetails(payload, true);
                } else {
                    navigateToDefaultScreen();
                }
                break;

            // Both the raw payload and the optional extra payload go to the presenter, whose
            // result returns through openChannel or onFailureChannelDetails.
            case "channel":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadChannelDetails(payload, deepLinkExtraPayload);
                }
                break;

            case "user":
            case "User":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadUserDetails(payload);
                }
                break;

            case "user_handle":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadPublicProfile(payload);
                }
                break;

            case "teams":
                if (mDeepLinkPresenter != null) {
                    mDeepLinkPresenter.loadTeamDetails(payload);
                }
                break;

            // The payload must parse as an int. "42" gives course id 42 and opens the course
            // screen with no screen type, while "abc" throws NumberFormatException and goes to the
            // default screen. The break inside the catch leaves the switch before the course call.
            case "course":
                CourseMetaData courseMetaData = new CourseMetaData();
                try {
                    courseMetaData.id = Integer.parseInt(payload);
                } catch (NumberFormatException e) {
                    navigateToDefaultScreen();
                    break;
                }
                navigateToDetailCourseScreen(organization, courseMetaData, null);
                break;
            // Same parsing as course, but the screen type "show_forum_post" is passed through to
            // the course navigator.
            case "show_forum_post":
                CourseMetaData courseMetaData2 = new CourseMetaData();
                try {
                    courseMetaData2.id = Integer.parseInt(payload);
                } catch (NumberFormatException e) {
                    navigateToDefaultScreen();
                    break;
                }
                navigateToDetailCourseScreen(organization, courseMetaData2, "show_forum_post");
                break;
            // Uses the user parameter, not the user field.
            case "leaderboard":
                navigateToLeaderBoard(user);
                break;

            // The lowercased type doubles as the tab name passed to home navigation along with the
            // payload.
            case "discover":
            case "me":
                navigateToTabScreen(cardType, payload);
                break;

            case "channels":
                navigateToTabScreen(cardType, payload);
                break;
            // Accepts a group invite identified by the payload; the true argument is passed
            // unchanged to the presenter.
            case "join_team":
                if (mDeepLinkPresenter != null && PresentationUtility.hasText(payload)) {
                    mDeepLinkPresenter.acceptOrDeclineGroupInvite(payload, true);
                } else {
                    navigateToDefaultScreen();
                }
                break;

            default:
                navigateToDefaultScreen();
                break;
        }
    }

    /**
     * Convenience form that routes without extra payload.
     */
    protected void routeDeepLinkSimple(Organization organization, User user, String type, String payload) {
        routeDeepLink(organization, user, type, payload, null);
    }

    /**
     * Action names are normalised the same way as link types. login_user takes credentials from
     * the payload, magic_link from the stored fields, join_organization opens sign-up, and
     * sso_email_login goes home with the user field, which may still be null.
     */
    protected void routeLoginAction(String actionName) {
        String action = ((actionName != null) ? actionName.trim().toLowerCase() : "");
        switch (action) {
            case "login_user":
                processPayloadLogin();
                break;

            case "magic_link":
                processStoredLogin();
                break;

            case "join_organization":
                navigateToSignUp();
                break;

            case "sso_email_login":
                mBaseNavigator.navigateToHome(context, user);
                break;

            default:
                navigateToDefaultScreen();
                break;
        }
    }

    /**
     * Common fallback. It hides loading, then re-runs session verification with USER_STEP, ending
     * at home if a session can be restored and at login otherwise.
     */
    public void navigateToDefaultScreen() {
        hideLoading();
        verifySessionAndNavigate(USER_STEP);
    }

    /**
     * Delays the finish by 1000 ms so the newly started screen can appear first. new Handler()
     * binds to the calling thread's Looper and throws on a thread without one; that exception is
     * caught and logged, and the activity stays open.
     */
    public void finishActivityDelayed() {
        try {
            new Handler().postDelayed(BaseDeepLinkActivity.this::finish, 1000);
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in finishThisActivity ==>> %s ", t.getMessage());
            }
        }
    }

    /**
     * Onboarding is started only when the user has initial data that is not yet completed, but the
     * delayed finish is scheduled in every case that does not throw.
     */
    public void navigateToOnBoarding(Organization organization, User user) {

        try {
            if (user != null &&
                    user.onBoardingInitialData != null &&
                    !user.onBoardingInitialData.onBoardingCompleted) {
                mOnBoardingNavigator.routeOnBoarding(BaseDeepLinkActivity.this, user.onBoardingInitialData, "email", user,organization);
            }
            finishActivityDelayed();
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in navigateToOnBoardingScreen ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    /**
     * The false flag is passed unchanged to sign-up navigation. A navigation exception falls back
     * to the default screen.
     */
    public void navigateToSignUp() {
        try {
            mBaseNavigator.navigateToSignUpViaDeeplink(BaseDeepLinkActivity.this, deeplinkPayload, false);
            finishActivityDelayed();
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in navigateToSignUpViaDeepLinkScreen ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    /**
     * Uses the loginToken and loginOrganizationName fields, so they must be set after the last
     * reset.
     */
    public void processStoredLogin() {
        processNewUserLogin(loginToken, loginOrganizationName);
    }

    /**
     * Extraction is null-safe at each level. A missing payload, user or organization yields null,
     * which processNewUserLogin sends to the default screen.
     */
    public void processPayloadLogin() {
        String token = (deeplinkPayload != null && deeplinkPayload.user != null) ? deeplinkPayload.user.jwtToken : null;
        String organization = (deeplinkPayload != null && deeplinkPayload.organization != null) ? deeplinkPayload.organization.hostName : null;
        processNewUserLogin(token, organization);
    }

    /**
     * Both values must be non-blank; for example, a token of "   " has trimmed length 0 and goes
     * to the default screen. The REST service is initialized first, then the token is added as an
     * access-token header and the presenter loads the user for that token and organization.
     */
    private void processNewUserLogin(final String token, final String organizationName) {

        try {
            if (token != null && TextUtils.getTrimmedLength(token) > 0 &&
                    organizationName != null && TextUtils.getTrimmedLength(organizationName) > 0) {

                // First need to initialize Rest API End point
                RestAPIServiceParameters serviceParameters = new RestAPIServiceParameters();
                // An explicitly set apiEndpoint overrides the endpoint derived from the
                // organization name.
                if (apiEndpoint != null) {
                    serviceParameters.endpoint = apiEndpoint;
                } else {
                    serviceParameters.endpoint = EdDataUtility.getSubdomainUrl(this, organizationName);
                }
                mRestApiServiceRequestUseCase.execute(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.e("Initialize Rest API Service onError ==> " + error.getMessage());
                        }
                        navigateToDefaultScreen();
                    }

                    @Override
                    public void onSuccess(Boolean value) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.d("Initialize Rest API Service onNext ==>> " + value);
                        }

                        mRestApiServiceRequestUseCase.addAccessTokenHeader(token);
                        mDeepLinkPresenter.loadLoggedInUserDetails(token, organizationName);
                    }
                }, serviceParameters);
            } else {
                navigateToDefaultScreen();
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in processNewUserLogin ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    /**
     * A null courseMetaData does nothing. A null organization skips the flag check and opens the
     * older course screen. The flag is evaluated against the organization's id.
     */
    public void navigateToDetailCourseScreen(Organization organization, CourseMetaData courseMetaData, String notificationScreenType) {
        if (courseMetaData != null) {
            try {
                if (organization != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, organization.id)) {
                    CourseNavigator.startNewDetailedCourse(context, courseMetaData, notificationScreenType);
                    finishActivityDelayed();
                } else {
                    CourseNavigator.startDetailedCourse(context, courseMetaData, notificationScreenType);
                    finishActivityDelayed();
                }
            } catch (Throwable t) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Exception caught in navigateToDetailCourseScreen ==>> %s ", t.getMessage());
                }
                navigateToDefaultScreen();
            }
        }
    }

    /**
     * Passes the user field, which may be null, along with the tab name and payload.
     */
    public void navigateToTabScreen(String tabName, String payload) {
        mBaseNavigator.navigateToHomeWithDeepLink(context, tabName, payload, user);
        finishActivityDelayed();
    }

    /**
     * Three outcomes: the leaderboard if the user has permission, home if not, and login with the
     * payload when there is no user. Each schedules the delayed finish.
     */
    public void navigateToLeaderBoard(User user) {
        try {
            if (user != null) {
                if (UserPermissionUtil.canGetLeaderboardInformation(user)) {
                    // The cast sets the argument's static type for overload resolution while
                    // passing no team.
                    BaseNavigator.navigateToLeaderBoard(context, (TeamListItem) null);
                    finishActivityDelayed();
                } else {
                    mBaseNavigator.navigateToHome(context, user);
                    finishActivityDelayed();
                }
            } else {
                mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
                finishActivityDelayed();
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in navigateToLeaderBoardScreen ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    /**
     * A null or blank message shows the generic text. For example, "  " has trimmed length 0, so
     * mSomethingWentWrongMessage is shown.
     */
    private void showErrorView(String errorMessage) {

        try {
            if (mErrorContainerLayout != null) {
                mErrorContainerLayout.setVisibility(View.VISIBLE);
            }
            if (mErrorMessageTextView != null) {
                String message = ((errorMessage != null
                        && TextUtils.getTrimmedLength(errorMessage) > 0) ?
                        errorMessage : mSomethingWentWrongMessage);
                mErrorMessageTextView.setText(message);
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in showErrorView ==>> %s ", t.getMessage());
            }
        }
    }

    /**
     * Restores the generic text so a later showErrorView with a blank message and a stale custom
     * message cannot mix.
     */
    private void hideErrorView() {

        try {
            if (mErrorContainerLayout != null) {
                mErrorContainerLayout.setVisibility(View.GONE);
            }
            if (mErrorMessageTextView != null) {
                mErrorMessageTextView.setText(mSomethingWentWrongMessage);
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in hideErrorView ==>> %s ", t.getMessage());
            }
        }
    }

    /**
     * The spinner is tinted with the stored primary colour for the user's organization, or for id
     * 0 when there is no user. If Color.parseColor rejects the stored string it throws
     * IllegalArgumentException, the catch logs it, and the layout is not made visible because that
     * step comes later.
     */
    @Override
    public void showLoading() {

        try {
            if (mProgressBar != null) {
                mProgressBar.getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(
                                context, (user != null)? user.organizationId: 0)),
                                PorterDuff.Mode.SRC_IN);
            }
            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.VISIBLE);
            }
            setProgressBarIndeterminateVisibility(true);
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in showLoading ==>> %s ", t.getMessage());
            }
        }
    }

    /**
     * Never changes the error view; callers that need both hide it separately.
     */
    @Override
    public void hideLoading() {

        try {
            if (mProgressBarLayout != null) {
                mProgressBarLayout.setVisibility(View.GONE);
            }
            setProgressBarIndeterminateVisibility(false);
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in hideLoading ==>> %s ", t.getMessage());
            }
        }
    }

    /**
     * The card is saved through the session service before anything opens. Only a true result
     * dispatches by card type. A false result, an error or a null service just schedules the
     * finish, and a null card goes to the default screen.
     */
    @Override
    public void openCard(Card card) {
        try {
            if (card != null) {
                if(mSessionManagerService != null){
                    mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean flag) {
                            if(flag) {
                                // A null card type becomes "" and reaches the default case, which
                                // opens the generic card detail.
                                switch (card.cardType != null ? card.cardType : "") {
                                    case "course":
                                        // A course with a resource group opens the course screen,
                                        // choosing the new UI when the flag is on for the user's
                                        // organization. Without a resource group, it opens as a
                                        // plain card detail.
                                        if (card.resourceGroup != null) {
                                            if (user != null
                                                    && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user.organizationId)) {
                                                CourseNavigator.startNewDetailedCourse(context, card.resourceGroup, "notification_screen_type");
                                            } else {
                                                CourseNavigator.startDetailedCourse(context, card.resourceGroup, "notification_screen_type");
                                            }
                                        } else {
                                            CardNavigator.openDetailedCard(context, card.id, 0, null, "notification_screen_type");
                                        }
                                        finishActivityDelayed();
                                        break;

                                    case "pack":
                                        DiscoverNavigator.startDetailedPathway(context, card, null, "notification_screen_type", user);
                                        finishActivityDelayed();
                                        break;

                                    // Requires connectivity. past and upcoming streams open the
                                    // card detail and live streams open the viewer. Any other
                                    // status, or no connection, opens nothing and does not
                                    // schedule a finish.
                                    case "video_stream":
                                        if (SystemUtil.isInternetAvailable(context)) {
                                            if ("past".equalsIgnoreCase(card.videoStream.status) ||
                                                    "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                                                CardNavigator.openDetailedCard(context, card.id, 0, null, "notification_screen_type");
                                                finishActivityDelayed();
                                            } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                                                VideoNavigator.openLiveStreamViewer(context, card);
                                                finishActivityDelayed();
                                            }
                                        }
                                        break;

                                    case "journey":
                                        CardNavigator.openDetailedJourneyAtSection(context, card.id, "notification_screen_type", false);
                                        finishActivityDelayed();
                                        break;

                                    default:
                                        CardNavigator.openDetailedCard(context, card.id, 0, null, "notification_screen_type");
                                        finishActivityDelayed();
                                        break;
                                }
                            }
                            else {
                                if (EdDataConstant.enableVerboseLog) {
                                    Timber.d("Got False from the addCard ");
                                }
                                finishActivityDelayed();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            if (EdDataConstant.enableVerboseLog) {
                                Timber.e("executed onError of the Addcard " + e.getMessage());
                            }
                            finishActivityDelayed();
                        }
                    },card);
                }
                else {
                    finishActivityDelayed();
                }
            } else {
                navigateToDefaultScreen();
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in onSuccessCardDetails ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    /**
     * The message is shown first, then the user is sent along the default route.
     */
    @Override
    public void showErrorMessage(String message) {
        if (EdDomainConstant.defaultEnabled) {
            Timber.e("onFailureCardDetails");
        }
        if ("You are not authorized to access this card".equalsIgnoreCase(message)) {
            showMessage("You are not authorized to access this card");
        } else if("Record not found".equalsIgnoreCase(message)) {
            showMessage("Record not found");
        }else{
          showMessage(message);
        }
        navigateToDefaultScreen();
    }

    /**
     * Only channels that allow following open. Their type is set to "deeplink" before being passed
     * on with the viewer's organization id, or 0 without a user. Other channels show the
     * coming-soon label and fall back to the default route.
     */
    @Override
    public void openChannel(Channel channel, DeepLinkExtraPayload deepLinkExtraPayload) {
        try {
            if (channel != null && channel.allowFollow) {
                channel.type = "deeplink";
                CardNavigator.openChannelWithPayload(BaseDeepLinkActivity.this, channel, EdDataConstant.suggestedChannelType
                        , (user != null ? user.organizationId : 0)
                        ,deepLinkExtraPayload);
                finishActivityDelayed();
            } else {
                showMessage(mComingSoonLabel);
                navigateToDefaultScreen();
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in onSuccessChannelDetails ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    @Override
    public void onFailureChannelDetails() {
        if (EdDomainConstant.defaultEnabled) {
            Timber.e("onFailureChannelDetails");
        }
        navigateToDefaultScreen();
    }

    /**
     * The user parameter shadows the field, so the field is reached as
     * BaseDeepLinkActivity.this.user. The field supplies the viewer's organization id and the
     * same-user check, and the parameter supplies the profile id. The profile opens only after the
     * user is stored.
     */
    @Override
    public void openUserProfile(final User user) {

        try {
            if (mSessionManagerService != null) {
                mSessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean seedUserStored) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.d("User saved in Cache ==>> %s ", seedUserStored);
                        }
                        ProfileNavigator.openUserProfile(context, (BaseDeepLinkActivity.this.user != null ? BaseDeepLinkActivity.this.user.organizationId : 0), user.id, EdDataUtility.isSameUser(BaseDeepLinkActivity.this.user, user), null, null);
                        finishActivityDelayed();
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.e("Unable to add user in cache so could not able to retrieve user after navigation.");
                        }
                        navigateToDefaultScreen();
                    }
                }, user);
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in onSuccessUserDetails ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    @Override
    public void onFailureUserDetails() {
        if (EdDomainConstant.defaultEnabled) {
            Timber.e("onFailureUserDetails");
        }
        navigateToDefaultScreen();
    }

    /**
     * Needs a user, an organization and a non-blank token; otherwise nothing happens. On success
     * it disables push notifications, updates the app user, sets the token header and rebuilds the
     * session cache, then routes to onboarding, to home with the payload, or to plain home in that
     * order of precedence.
     */
    @Override
    public void openDeepLinkPath(final String loginToken, final User user, final Organization organization) {

        try {
            if (user != null && organization != null &&
                    loginToken != null && TextUtils.getTrimmedLength(loginToken) > 0) {
                PubNubMessagingService.getInstance(context).disableAllPushNotifications();
                GalvaTroApplication.updateUser(user);

                mRestApiServiceRequestUseCase.addAccessTokenHeader(loginToken);
                mSessionManagerService.updateSession(user, EdDataUtility.createCache(user, loginToken), organization);

                if (!user.onBoardingCompleted) {
                    mOnBoardingNavigator.routeOnBoarding(BaseDeepLinkActivity.this, user.onBoardingInitialData, "email", user, organization);
                } else if (deeplinkPayload != null) {
                    mBaseNavigator.navigateToHomeWithPayload(BaseDeepLinkActivity.this, deeplinkPayload, user);
                } else {
                    mBaseNavigator.navigateToHome(context, user);
                }
            }
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in onSuccessLoginUser ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    /**
     * Only shows the same-organization error; it neither navigates nor finishes.
     */
    @Override
    public void openDeepLinkFromOrganization(String loginToken, User currentUser, Organization organization) {
        showErrorView(mUserAlreadyLoggedInWithSameOrganizationMessage);
    }

    @Override
    public void onFailureLoginUser() {
        if (EdDomainConstant.defaultEnabled) {
            Timber.e("onFailureLoginUser");
        }
        navigateToDefaultScreen();
    }

    /**
     * The team object goes to group details with the viewer's organization id, or 0 without a
     * user.
     */
    @Override
    public void openTeam(TeamListItem team) {
        try {
            BaseNavigator.navigateToGroupDetails(context, team, "group_details_screen_type", (user != null ? user.organizationId : 0));
            finishActivityDelayed();
        } catch (Throwable t) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("Exception caught in onSuccessTeamDetails ==>> %s ", t.getMessage());
            }
            navigateToDefaultScreen();
        }
    }

    @Override
    public void onFailureTeamDetails() {
        if (EdDomainConstant.defaultEnabled) {
            Timber.e("onFailureTeamDetails");
        }
        navigateToDefaultScreen();
    }


    @Override
    public void showToastMessage(String message) {
        showMessage(message);
    }

    /**
     * Finishes immediately, unlike the one-second delay used after navigation.
     */
    @Override
    public void finishActivity() {
        hideLoading();
        finish();
    }

    /**
     * Loading is hidden first so the error view is not covered by the spinner layout.
     */
    @Override
    public void showInvalidLinkError() {
        hideLoading();
        showErrorView(getString(R.string.deeplink_invalid_link_error_message));
    }

    @Override
    public void showSomethingWentWrongError() {
        hideLoading();
        showErrorView(mSomethingWentWrongMessage);
    }

    /**
     * The payload is handed to login so the link can resume after sign-in.
     */
    @Override
    public void navigateToLogin() {
        hideLoading();
        mBaseNavigator.navigateToLogin(context, null, false, deeplinkPayload);
        finishActivityDelayed();
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Returns the activity itself for callers that work through the view interface.
     */
    @Override
    public Context getContext() {
        return this;
    }
}
