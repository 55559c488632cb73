/*
 * Decides where the app goes when it opens: it reads a deep link from the launch intent and the
 * Branch session, then either routes the link straight away or checks for a stored login session.
 * On every resume, initBranch parses the Branch referral parameters into a DeeplinkPayload and
 * picks a route by its $deeplink_path or by the intent's URI path. Most routes end in
 * scheduleSessionCheck, which calls checkSession after a delay. When a session exists,
 * handleSessionResult loads the user, cache and organization, starts the REST service, loads
 * onboarding data and feature flags, and ends in navigateAfterLogin. Without a session it goes to
 * the launcher.
 */
package com.galvatro.feature.reception.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.Cache;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.reception.di.components.ReceptionComponent;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.BrowserUtility;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.TranslationUtil;
import com.galvatro.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import org.json.JSONObject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Screen with no visible features of its own; every path through it ends in a navigator call or
 * does nothing. The shared fields deeplinkUri, deeplinkPayload and sessionCheckHandler carry state
 * between the asynchronous callbacks.
 */
public class ReceptionActivity extends BaseActivity implements HasComponent {

    /**
     * Both fields are set to this in onCreate, so they are null until then. Callbacks use context
     * for navigation and preferences.
     */
    private Activity activity;
    private Context context;
    Unbinder unbinder;

    private ApplicationComponent applicationComponent;
    private ReceptionComponent receptionComponent;

    /**
     * Read once in onCreate from the launching intent. A later onNewIntent does not refresh it.
     */
    private Uri deeplinkUri;
    /**
     * A Handler with no Looper argument binds to the thread that creates the activity, which is
     * the main thread. Delayed session checks therefore run there, and onDestroy can cancel them
     * all at once.
     */
    private final Handler sessionCheckHandler = new Handler();
    /**
     * Filled in by the Branch callback and never cleared, so a payload from an earlier resume
     * stays in use unless a later one overwrites it. navigateAfterLogin gives it priority over
     * onboarding and the plain home screen.
     */
    private DeeplinkPayload deeplinkPayload = null;
    private BranchSdkReturnInfo branchReturnInfo = null;
    Branch branch;

    /**
     * The three injected use cases are set by the inject call in onCreate. onDestroy unsubscribes
     * each of them.
     */
    @Inject
    LoginToOrganization mLoginToOrganizationRequest;
    @Inject
    GetCurrentUser mGetCurrentUser;
    @Inject
    public LaunchDarklyUseCase mLaunchDarklyUseCase;

    /**
     * Returns whatever receptionComponent holds. Nothing shown here assigns that field.
     */
    @Override
    public Object getComponent() {
        return getReceptionComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, ReceptionActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Only replaces the stored intent. The initSession call in initBranch reads
     * getIntent().getData() on the next resume and sees the new data, while deeplinkUri keeps the
     * value from onCreate.
     */
    @Override
    public void onNewIntent(Intent intent) {
        setIntent(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        activity = this;
        setContentView(R.layout.activity_reception);
        // ButterKnife binding must follow setContentView, because it looks up views in the
        // inflated layout. The Unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(activity);

        deeplinkUri = getIntent().getData();
        branch = Branch.getInstance(getApplicationContext());

        initApplicationComponent();
        // Injection happens in onCreate, so the injected use cases exist before onResume starts
        // the Branch session that uses them.
        getActivityComponent().inject(this);

    }

    /**
     * Saves the user's profile language and then applies it. If the user or the profile is null,
     * the current language is left as it is.
     */
    private void loadTranslations(User user) {
        if (user != null && user.profile != null) {
            //load translations
            TranslationUtil.saveLanguage(context, user.profile.language);
            TranslationUtil.applyLanguage(context);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reset to false on every resume, before the Branch session starts.
        EdDomainConstant.featureFlagOne = false;
        // Runs on every resume, not just the first, so coming back to this screen repeats the
        // whole deep link and session routing.
        initBranch();
    }

    /**
     * Starts a Branch session and routes from its result. With no Branch instance, or on a Branch
     * error, it falls back to the plain session check. The branches below are tested in order, and
     * only the first one that matches runs.
     */
    private void initBranch() {

        if (branch != null) {
            branch.initSession(new Branch.BranchReferralInitListener() {
                @Override
                public void onInitFinished(JSONObject referringParams, BranchError error) {
                    if (error == null) {
                        try {
                            // The referral JSON is first read as a Branch return structure.
                            // fillDeeplinkPayload then adjusts it before its nested data is
                            // checked for a deep link path.
                            branchReturnInfo = new Gson().fromJson(referringParams.toString(), BranchSdkReturnInfo.class);
                            branchReturnInfo = PresentationUtility.fillDeeplinkPayload(branchReturnInfo);

                            if (branchReturnInfo != null
                                    && branchReturnInfo.data != null
                                    && branchReturnInfo.data.$deeplink_path != null
                            ) {
                                deeplinkPayload = branchReturnInfo.data;
                            } else if (referringParams.length() > 0) {
                                DeeplinkPayload mDeeplinkPayloadResponse = new Gson().fromJson(referringParams.toString(), DeeplinkPayload.class);
                                if (mDeeplinkPayloadResponse != null && mDeeplinkPayloadResponse.$deeplink_path != null)
                                    deeplinkPayload = mDeeplinkPayloadResponse;
                            }
                            if (EdDataConstant.enableVerboseLog) {
                                Timber.d("mDeeplinkPayload Json " + new GsonBuilder().setPrettyPrinting().create().toJson(deeplinkPayload));
                            }
                            String mDeepLinkPath = null;
                            if (deeplinkUri != null) {
                                mDeepLinkPath = deeplinkUri.getPath();
                            }
                            // The URI path is used only when Branch gave no path. For
                            // "/insights/42", split("/") gives ["", "insights", "42"], so
                            // INSIGHT_ID becomes "42". A bare "/insights" gives only two parts, so
                            // s[2] throws, and the catch below schedules the session check
                            // instead.
                            if ((deeplinkPayload == null || deeplinkPayload.$deeplink_path == null) && (mDeepLinkPath != null && mDeepLinkPath.contains("insights"))) {
                                String[] s = mDeepLinkPath.split("/");
                                if (deeplinkPayload == null)
                                    deeplinkPayload = new DeeplinkPayload();
                                deeplinkPayload.$deeplink_path = mDeepLinkPath;
                                deeplinkPayload.INSIGHT_ID = s[2];
                                scheduleSessionCheck();
                            } else if ((deeplinkPayload == null || deeplinkPayload.$deeplink_path == null) && (mDeepLinkPath != null && mDeepLinkPath.contains("video_streams"))) {
                                String[] s = mDeepLinkPath.split("/");
                                if (deeplinkPayload == null)
                                    deeplinkPayload = new DeeplinkPayload();
                                deeplinkPayload.$deeplink_path = mDeepLinkPath;
                                deeplinkPayload.INSIGHT_ID = s[2];
                                scheduleSessionCheck();
                            } else if (mGetCurrentUser != null && deeplinkPayload != null && deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("login_user")) {
                                if (deeplinkPayload.user != null && deeplinkPayload.user.jwtToken != null && deeplinkPayload.organization != null) {
                                    mRestApiServiceRequestUseCase.addAccessTokenHeader(deeplinkPayload.user.jwtToken);
                                    mGetCurrentUser.execute(new GetUserSubscriber(deeplinkPayload.organization.hostName, deeplinkPayload.user.jwtToken));
                                } else {
                                    scheduleSessionCheck();
                                }
                            } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization")) {
                                if (deeplinkPayload.organization != null && deeplinkPayload.organization.name != null) {
                                    mBaseNavigator.navigateToSignUpViaDeeplink(context, deeplinkPayload, true);
                                } else {
                                    scheduleSessionCheck();
                                }
                            } else if (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null && deeplinkPayload.$deeplink_path.equalsIgnoreCase("ama_invite")) {
                                deeplinkPayload.template_type = deeplinkPayload.$deeplink_path;
                                if (deeplinkPayload.STREAM_ID != null && deeplinkPayload.STREAM_ID.length() > 0)
                                    deeplinkPayload.deeplink_id = deeplinkPayload.STREAM_ID;
                                mSessionManagerService.getUsers(new SingleSubscriber<List<User>>() {
                                    @Override
                                    public void onSuccess(List<User> users) {
                                        if (users != null && users.size() > 0) {
                                            scheduleSessionCheck();
                                        } else {
                                            loginWithDeeplink(deeplinkPayload);
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable e) {
                                        if (EdDataConstant.enableVerboseLog) {
                                            Timber.d("onError ==>> " + e.getMessage());
                                        }
                                        loginWithDeeplink(deeplinkPayload);
                                    }
                                }, false);
                            } else {
                                scheduleSessionCheck();
                            }
                        } catch (Exception e) {
                            if (EdDataConstant.enableVerboseLog) {
                                Timber.d("mDeeplinkPayload Branch json object parsing error " + e.getMessage());
                            }
                            scheduleSessionCheck();
                        }
                    } else {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.d("mDeeplinkPayload Branch.getInstance() Else Part");
                        }
                        scheduleSessionCheck();
                    }
                }
            }, getIntent().getData(), this);
        } else {
            scheduleSessionCheck();
        }
    }

    /**
     * Signs in through an ama_invite payload. It builds the API endpoint from host_name and the
     * top-level domain of join_url, starts the REST service there, logs in to the organization by
     * host_name, and opens sign-up with the organization, payload and current session user. Each
     * error leads to the launcher. If the service reports false, nothing more happens.
     */
    public void loginWithDeeplink(DeeplinkPayload deeplinkPayload) {
        RestAPIServiceParameters deeplinkApiServiceParameters = new RestAPIServiceParameters();
        String domain = PresentationUtility.getTopLevelDomain(deeplinkPayload.join_url);
        deeplinkApiServiceParameters.endpoint = EdDataUtility.buildApiUrl(context, deeplinkPayload.host_name, domain);

        mRestApiServiceRequestUseCase.execute(new SingleSubscriber<Boolean>() {
            @Override
            public void onError(Throwable e) {
                if (EdDataConstant.enableVerboseLog) {
                    Timber.e("Initialize Rest API Service" + " onError ==> " + e.getMessage());
                }
                mBaseNavigator.navigateToLauncher(context);
            }

            @Override
            public void onSuccess(Boolean isInitialized) {

                if (EdDataConstant.enableVerboseLog) {
                    Timber.d("Initialize Rest API Service onNext ==>> ");
                }

                if (isInitialized) {
                    mLoginToOrganizationRequest.execute(new SingleSubscriber<Organization>() {
                        @Override
                        public void onError(Throwable e) {
                            mBaseNavigator.navigateToLauncher(context);
                        }

                        @Override
                        public void onSuccess(final Organization organization) {
                            // A null organization goes to the launcher. With a null session
                            // manager service nothing happens.
                            if (organization != null) {
                                if (mSessionManagerService != null) {
                                    mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                                        @Override
                                        public void onSuccess(User user) {
                                            mBaseNavigator.navigateToSignUp(context, organization, true, deeplinkPayload, user);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            if (EdDataConstant.enableVerboseLog) {
                                                Timber.e("Unable to get user from session manager " + e.getMessage());
                                            }
                                            mBaseNavigator.navigateToLauncher(context);
                                        }
                                    });
                                }

                            } else {
                                mBaseNavigator.navigateToLauncher(context);
                            }
                        }
                    }, deeplinkPayload.host_name);
                }
            }
        }, deeplinkApiServiceParameters);
    }

    /**
     * Waits 500 ms on the main-thread handler before checkSession. A pending check is dropped if
     * the activity is destroyed first, because onDestroy clears the handler.
     */
    private void scheduleSessionCheck() {
        sessionCheckHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                checkSession();
            }
        }, 500);
    }

    /**
     * Checks whether a session exists and continues with the result.
     */
    public void checkSession() {

        // With no session manager service nothing happens, and the screen stays where it is.
        if (mSessionManagerService != null) {
            mSessionManagerService.hasUsers(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    // A failed lookup is treated the same as having no session.
                    handleSessionResult(false);
                }

                @Override
                public void onSuccess(Boolean hasSession) {
                    handleSessionResult(hasSession);
                }
            });

        }
    }

    /**
     * Takes one of two paths. With a session, it chains current user, cache, organization, REST
     * service start, onboarding data and feature flags, and any failure along the way goes to the
     * launcher. Without a session, it starts the REST service on the default subdomain and opens
     * the launcher.
     */
    public void handleSessionResult(Boolean hasSession) {
        if (hasSession) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onError(Throwable e) {
                    Timber.e("Get Logged User onError ==>> " + e.getMessage());
                    mBaseNavigator.navigateToLauncher(context);
                }

                @Override
                public void onSuccess(final User user) {
                    if (user != null) {

                        GalvaTroApplication.updateUser(user);
                        // This Cache carries only the user and organization ids and is passed as
                        // the argument to loadCache. The Cache received in onSuccess below is a
                        // separate object that shadows it, and it supplies authProvider and
                        // accessToken.
                        final Cache cache = new Cache();
                        cache.uid = user.id;
                        cache.oid = user.organizationId;
                        loadTranslations(user);
                        mSessionManagerService.loadCache(new SingleSubscriber<Cache>() {
                            @Override
                            public void onError(Throwable e) {
                                if (EdDataConstant.enableVerboseLog) {
                                    Timber.d("getCache " + "onError ==> " + e.getMessage());
                                }
                                mBaseNavigator.navigateToLauncher(context);
                            }

                            @Override
                            public void onSuccess(Cache cache) {
                                if (EdDataConstant.enableVerboseLog) {
                                    Timber.d("getCache " + "onNext ==>> ");
                                }
                                // If the loaded cache is null, no navigation is made from this
                                // callback.
                                if (cache != null) {
                                    mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                                        @Override
                                        public void onError(Throwable e) {
                                            if (EdDataConstant.enableVerboseLog) {
                                                Timber.d("getOrganization " + "onError ==> " + e.getMessage());
                                            }
                                            mBaseNavigator.navigateToLauncher(context);
                                        }

                                        @Override
                                        public void onSuccess(final Organization organization) {
                                            GalvaTroApplication.updateUser(user);
                                            AmplitudeUtil.identifyUser(user, cache.authProvider, organization);
                                            GoogleAnalyticsUtil.setAuthProvider(cache.authProvider);
                                            // Clears the "prescreen.enabled" preference for every
                                            // restored session.
                                            PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("prescreen.enabled", false).apply();
                                            // Initialize rest api service
                                            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();

                                            // Uses the origin of the organization's home page when
                                            // it has one. Otherwise the URL is built from its host
                                            // name. The cached access token goes with the
                                            // endpoint.
                                            restAPIServiceParameters.endpoint = organization.homePage != null ? PresentationUtility.getUrlOrigin(organization.homePage) : EdDataUtility.getSubdomainUrl(getApplicationContext(), organization.hostName);
                                            restAPIServiceParameters.accessToken = cache.accessToken;

                                            mRestApiServiceRequestUseCase.execute(new SingleSubscriber<Boolean>() {
                                                @Override
                                                public void onError(Throwable e) {
                                                    if (EdDataConstant.enableVerboseLog) {
                                                        Timber.d("Initialize Rest API Service" + " onError ==> " + e.getMessage());
                                                    }
                                                    mBaseNavigator.navigateToLauncher(context);
                                                }

                                                @Override
                                                public void onSuccess(Boolean result) {
                                                    if (EdDataConstant.enableVerboseLog) {
                                                        Timber.d("Initialize Rest API Service onNext ==>> ");
                                                    }
                                                    // Onboarding is loaded only when the service reports
                                                    // true. A false result leaves the screen in place.
                                                    if (result) {
                                                        loadOnboardingData(user, organization);
                                                    }
                                                }
                                            }, restAPIServiceParameters);
                                        }
                                    }, user.organizationId);
                                }
                            }
                        }, cache);
                    } else {
                        mBaseNavigator.navigateToLauncher(context);
                    }
                }
            });
        } else {
            // Without a session, the REST service points at the "skillset" subdomain.
            RestAPIServiceParameters restAPIServiceParameters = new RestAPIServiceParameters();
            restAPIServiceParameters.endpoint = EdDataUtility.getSubdomainUrl(context, "skillset");

            mRestApiServiceRequestUseCase.execute(new SingleSubscriber<Boolean>() {
                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.d("Initialize Rest API Service" + " onError ==> " + e.getMessage());
                    }
                    mBaseNavigator.navigateToLauncher(context);
                }

                @Override
                public void onSuccess(Boolean result) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.d("Initialize Rest API Service onNext ==>> ");
                    }
                    if (result) {
                        if (EdDataConstant.enableVerboseLog) {
                            Timber.d("User has NOT logged in.  Go Launcher");
                        }
                        // Both branches end up in the same launcher navigation, one through the
                        // navigateToLauncher wrapper.
                        if (PresentationUtility.isDomainTypeL("skillset"))
                            navigateToLauncher();
                        else
                            mBaseNavigator.navigateToLauncher(context);
                    }
                }
            }, restAPIServiceParameters);

            // This runs right after the asynchronous start is requested and does not wait for its
            // result.
            BrowserUtility.clearBrowserSessions();
        }
    }

    /**
     * Open the launcher screen
     */
    public void navigateToLauncher() {
        mBaseNavigator.navigateToLauncher(context);
    }

    /**
     * Init dagger components
     */
    public void initApplicationComponent() {
        // Builds a new application component with this activity passed to the module. The result
        // is only stored in the field.
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(new ApplicationModule(this)).build();
    }

    /**
     * Provide the current activity components
     *
     * @return receptionComponent
     */
    public ReceptionComponent getReceptionComponent() {
        return receptionComponent;
    }

    /**
     * Online, it fetches fresh onboarding data, saves the password-change flag, attaches the data
     * to the user and stores the user, then moves on to feature flags. Offline, it reuses the data
     * already on the user. A fetch error continues with null data and the flag set to false.
     */
    private void loadOnboardingData(final User user, final Organization organization) {
        AmplitudeUtil.assignUserId(user.id);
        if (SystemUtil.isInternetAvailable(context)) {
            mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(new SingleSubscriber<OnBoardingInitialData>() {
                @Override
                public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.d("GetOnBoardingInitialData onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
                    }

                    if (onBoardingInitialData != null && onBoardingInitialData.user != null) {
                        PresentationUtility.saveBooleanPreference(context, "show.change.password.flag", onBoardingInitialData.user.passwordChangeable);
                    }

                    // When onBoardingInitialData is null, the user's stored data is also
                    // overwritten with null. navigateAfterLogin later reads this field, not the
                    // flag.
                    user.onBoardingInitialData = onBoardingInitialData;
                    mSessionManagerService.addUser(user);

                    // The flag is true only when data exists and onboarding is not done. Null data
                    // gives false, and completed onboarding gives false.
                    boolean onBoardingFlag = (onBoardingInitialData != null) && (!onBoardingInitialData.onBoardingCompleted);
                    initLaunchDarkly(user, onBoardingInitialData, onBoardingFlag, organization);
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableVerboseLog) {
                        Timber.e("GetOnBoardingInitialData onError ==>> " + e.getMessage());
                    }
                    initLaunchDarkly(user, null, false, organization);
                }
            });
        } else {
            // Offline, the same rule is applied to the data stored on the user earlier.
            initLaunchDarkly(user, user.onBoardingInitialData, user.onBoardingInitialData != null && (!user.onBoardingInitialData.onBoardingCompleted), organization);
        }

    }

    /**
     * Saves the organization colors first, then picks the first match. A deep link payload goes
     * home with that payload. Unfinished onboarding on the user goes to onboarding routing with
     * the "email" argument. Anything else goes to the plain home screen.
     */
    private void navigateAfterLogin(Organization organization, User user) {
        PresentationUtility.saveOrgColors(context, organization);
        if (deeplinkPayload != null) {
            mBaseNavigator.navigateToHomeWithPayload(context, deeplinkPayload, user);
        } else if (user != null && user.onBoardingInitialData != null && (!user.onBoardingInitialData.onBoardingCompleted)) {
            mOnBoardingNavigator.routeOnBoarding(context, user.onBoardingInitialData, "email", user, organization);
        } else {
            mBaseNavigator.navigateToHome(context, user);
        }
    }

    /**
     * Offline, it skips the flag request and navigates straight away. Online, it reads the flag
     * service host and SDK key from the environment properties file and requests flags for an
     * encoded user built from the organization and email. LaunchDarklyDataSubscriber then
     * navigates.
     */
    public void initLaunchDarkly(User user, OnBoardingInitialData onBoardingInitialData, boolean onBoardingFlag, Organization organization) {
        if (SystemUtil.isInternetAvailable(context)) {
            Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
            String servicesHostName = (String) properties.get("launch.darkly.services.api.endpoint.key");
            String sdkKey = (String) properties.get("launchdarkly.sdk.key");
            String user_email = null;
            if (user != null) {
                user_email = user.email;
            }
            LaunchDarklyLDUser mLaunchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user_email);
            int mVersionCode = EdDomainUtility.getVersionCode(context);
            // When no LaunchDarkly user can be built, an empty string is sent in place of the
            // encoded user.
            mLaunchDarklyUseCase.execute(new LaunchDarklyDataSubscriber(user, organization, onBoardingInitialData, onBoardingFlag), servicesHostName, (mLaunchDarklyLDUser != null) ? mLaunchDarklyLDUser.getAsUrlSafeBase64() : "", sdkKey, mVersionCode);
        } else {
            navigateAfterLogin(organization, user);
        }

    }

    /**
     * Cleanup prevents delayed checks and use case callbacks from navigating after the activity is
     * gone. The handler is cleared first, so no queued checkSession runs after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        sessionCheckHandler.removeCallbacksAndMessages(null);
        if (mLoginToOrganizationRequest != null) {
            mLoginToOrganizationRequest.unsubscribe();
        }
        if (mGetCurrentUser != null) {
            mGetCurrentUser.unsubscribe();
        }
        if (mLaunchDarklyUseCase != null) {
            mLaunchDarklyUseCase.unsubscribe();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * GetUserRequest Use case subscriber class
     */
    @Instrumented
    final class GetUserSubscriber extends SingleSubscriber<User> {
        /**
         * With only hostName set, success first logs in to the organization by host name. With an
         * organization given, the session is stored directly. Both paths end in a session check,
         * which then finds the stored user.
         */
        private String hostName;
        private String jwtToken;
        private Organization organization;

        /**
         * The login_user deep link uses this constructor, so organization stays null.
         */
        public GetUserSubscriber(String hostName, String jwtToken) {
            this.hostName = hostName;
            this.jwtToken = jwtToken;
        }

        /**
         * Reads hostName from the organization, so the organization must not be null.
         */
        public GetUserSubscriber(Organization organization, String jwtToken) {
            this.hostName = organization.hostName;
            this.organization = organization;
            this.jwtToken = jwtToken;
        }

        @Override
        public void onSuccess(User user) {

			if (EdDataConstant.enableVerboseLog) {
			    Timber.d("GetUserSubscriber onSuccess ==>> " + new GsonBuilder().setPrettyPrinting().create().toJson(user));
            }
            if (organization == null) {
                mLoginToOrganizationRequest.execute(new SingleSubscriber<Organization>() {
                    @Override
                    public void onError(Throwable e) {
                        scheduleSessionCheck();
                    }

                    @Override
                    public void onSuccess(Organization organization) {
                        if (organization != null) {
                            // Before the new session is stored, push notifications are disabled
                            // and the user and token header are updated. If the login returns a
                            // null organization, none of this happens and no check is scheduled.
                            PubNubMessagingService.getInstance(context).disableAllPushNotifications();
                            GalvaTroApplication.updateUser(user);
                            mRestApiServiceRequestUseCase.addAccessTokenHeader(jwtToken);
                            mSessionManagerService.updateSession(user, EdDataUtility.createCache(user, jwtToken), organization);

                            // The delayed check now sees the session that was just stored and
                            // continues along the logged-in path.
                            scheduleSessionCheck();
                        }
                    }
                }, hostName);
            } else {
                PubNubMessagingService.getInstance(context).disableAllPushNotifications();
			    GalvaTroApplication.updateUser(user);
			    mRestApiServiceRequestUseCase.addAccessTokenHeader(jwtToken);
			    mSessionManagerService.updateSession(user, EdDataUtility.createCache(user, jwtToken), organization);

			    scheduleSessionCheck();
            }
        }

        /**
         * A failed user fetch falls back to the normal session check.
         */
        @Override
        public void onError(Throwable e) {
            Timber.e("GetUserSubscriber onError ==>> " + e.getMessage());
            scheduleSessionCheck();
        }
    }

    /**
     * LaunchDarklySubscriber Use case subscriber class
     */
    final class LaunchDarklyDataSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
        /**
         * Holds the login state until the flag request finishes. onBoardingData and onboardingFlag
         * are stored but navigation reads them from the user instead.
         */
        private User user;
        private OnBoardingInitialData onBoardingData;
        private boolean onboardingFlag;
        private Organization organization;

        public LaunchDarklyDataSubscriber(User user, Organization organization, OnBoardingInitialData onBoardingInitialData, boolean flag) {
            this.user = user;
            this.onBoardingData = onBoardingInitialData;
            this.onboardingFlag = flag;
            this.organization = organization;
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableVerboseLog) {
                Timber.e("LaunchDarklyDataSubscriber onError ==>> " + e.getMessage());
            }
            navigateAfterLogin(organization, user);
        }

        @Override
        public void onSuccess(LaunchDarklyFlags flags) {
            // Registers a flag change listener keyed by the organization id, then navigates. A
            // null flags result navigates nowhere, while an error still navigates.
            if (flags != null) {
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(flags, organization.id);
                navigateAfterLogin(organization, user);
            }
        }
    }
}
