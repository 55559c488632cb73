/*
 * Sets up process-wide services at startup, tracks whether any activity is visible, and clears a
 * user's session when a session-expired event arrives. onCreate loads the environment properties,
 * installs a crash handler that records a crash flag in preferences, starts analytics and logging,
 * builds the dependency graph and injects this instance, then registers with the event bus so the
 * onEventMainThread handlers receive events. A count of started activities, kept by the lifecycle
 * callbacks, drives isForeground, which onSessionCleared reads to choose between navigating to
 * reception and posting a logout event. A session-expired event runs through logoutUser's
 * asynchronous chain into onSessionCleared. The static component and application are available
 * only after onCreate has assigned them.
 */
package com.galvatro;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.os.Bundle;
import android.support.multidex.MultiDexApplication;
import android.widget.Toast;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.components.DaggerApplicationComponent;
import com.galvatro.di.modules.ApplicationModule;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent;
import com.galvatro.domain.feature.logout.interactor.LogoutUser;
import com.galvatro.domain.feature.session.event.RequestDeniedEvent;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.feature.session.event.UpdateOrganizationEvent;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.DeepLinkService;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.BrowserPreferenceUtility;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.GoogleAnalyticsUtil;
import com.galvatro.util.IntercomUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReleaseTree;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.google.android.play.core.missingsplits.MissingSplitsManagerFactory;
import com.media.controller.AudioPlayerService;
import com.media.controller.MediaControllerEvent;
import com.newrelic.agent.android.NewRelic;

import de.greenrobot.event.EventBus;

import io.branch.referral.Branch;

import javax.inject.Inject;

import net.danlew.android.joda.JodaTimeAndroid;

import rx.SingleSubscriber;

import timber.log.Timber;

public class GalvaTroApplication extends MultiDexApplication implements Application.ActivityLifecycleCallbacks {
    /**
     * True while at least one activity is between onActivityStarted and onActivityStopped; written
     * only by those two callbacks.
     */
    public boolean isForeground;
    /**
     * A count rather than a single flag keeps isForeground true while one activity replaces
     * another, because the incoming activity starts before the outgoing one stops.
     */
    private int startedActivityCount = 0;
    /**
     * Built in initComponent and handed out statically by getApplicationComponent; null until
     * onCreate reaches initComponent.
     */
    private static ApplicationComponent applicationComponent;
    private PreferenceUtil preferenceUtil;
    /**
     * The handler that was installed before installCrashHandler replaced it; the custom handler
     * forwards to it, or prints the trace when it is null.
     */
    private Thread.UncaughtExceptionHandler defaultExceptionHandler;
    /**
     * These injected fields stay null until inject runs in onCreate; the member injector assigns
     * them directly, so they must not become private.
     */
    @Inject
    public BaseNavigator mBaseNavigator;
    @Inject
    LogoutUser mLogoutUserRequest;
    @Inject
    RemoveAllCache mRemoveAllCacheRequest;
    @Inject
    public SessionManagerService mSessionManagerService;
    @Inject
    DownloadManagerService mDownloadManagerService;

    @Inject
    EventBus mEventBus;
    @Inject
    DeepLinkService deepLinkService;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        // Only the step up from zero started activities marks the app as foreground. Example:
        // starting A moves the count from 0 to 1 and sets the flag; starting B while A is started
        // moves it from 1 to 2 and leaves it alone.
        if (startedActivityCount == 0) {
            isForeground = true;
        }
        startedActivityCount++;
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // With two activities started, stopping one leaves a count of 1 and the flag true; only
        // the stop that reaches 0 clears it.
        startedActivityCount--;
        if (startedActivityCount == 0) {
            isForeground = false;
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
    /**
     * Static reference returned by getApplication; null before onCreate assigns it.
     */
    private static Application application;

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            // When required split APKs are missing, this call disables the app and returns true,
            // and onCreate returns at once, so the component, injected fields and event bus
            // registration below are never set up. A failure of the check itself is only logged,
            // and startup continues.
            if (MissingSplitsManagerFactory.create(this).disableAppIfMissingRequiredSplits()) {
                return;
            }
        }catch (Exception e){
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in MissingSplitsManagerFactory on GalvaTroApplication File : " + e.getMessage());
            }
        }
        // Assigned before startNewRelic and the analytics setup, which read it through the static
        // field.
        application = this;
        // Installed early so crashes in the rest of startup are recorded; preferenceUtil is still
        // null here, which markApplicationCrashed handles by fetching the singleton.
        installCrashHandler();
        // The same properties file is loaded again later by startNewRelic to read the monitoring
        // token.
        EdDomainUtility.loadProperties(getApplicationContext(),
                EdDomainUtility.getEnvironmentPropertiesFile(getApplicationContext()));
        // Registers this object for its own lifecycle callbacks, which keep startedActivityCount.
        registerActivityLifecycleCallbacks(this);

        // Monitoring and CleverTap start only for the release build type; updateUser and
        // clearNewRelicAttributes check NewRelic.isStarted, so they do nothing in other builds.
        if ("release".equalsIgnoreCase(EdDomainConstant.releaseBuildType)) {
            startNewRelic();
            CleverTapUtil.getInstance(application).initialize(application);
        }

        preferenceUtil = PreferenceUtil.getInstance(this);
        Branch.getAutoInstance(this);

        AmplitudeUtil.initAmplitudeSdk(application);
        IntercomUtil.initialize(application);
        if (PresentationUtility.isGooglePlayServicesAvailable(this)) {
            try {
                GoogleAnalyticsUtil.initialize(this);
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Exception caught while initialize Google Analytics Util: " + e.getMessage());
                }
            }

        }

        JodaTimeAndroid.init(this);

        EdDataConstant.enableLog = preferenceUtil.getBoolean("enablelog", false);
        // The stored environment selection is kept, defaulting to -1 when none has been saved.
        EdDomainConstant.currentSelection = preferenceUtil.getInt("environment_selected", -1);

        // This build always runs with logging and the default flag turned off.
        EdDataConstant.enableLog = false;
        EdDomainConstant.defaultEnabled = false;

        // Removes every planted tree before planting exactly one, so log output is not duplicated.
        // With enableLog forced to false above, the ReleaseTree branch is the one taken.
        Timber.uprootAll();
        System.out.println("This is a Release Build!");

        if (EdDataConstant.enableLog) {
            Timber.plant(new Timber.DebugTree());
        } else {
            Timber.plant(new ReleaseTree());
        }

        if (EdDataConstant.enableLog) {
            Timber.d("DEBUG? false");
        }

        // The component must exist before inject, and inject must run before deepLinkService and
        // mEventBus are used on the next lines, or those calls would hit null fields.
        initComponent();
        getApplicationComponent().inject(this);
        deepLinkService.logInstance(this, false);

        // The check avoids registering this subscriber twice; priority 10 places it ahead of
        // lower-priority subscribers for the same event.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }

        try {
            // Points the POI XML stream factories at the Aalto implementations through system
            // properties; a failure is only logged and startup still completes.
            System.setProperty("org.apache.poi.javax.xml.stream.XMLInputFactory", "com.fasterxml.aalto.stax.InputFactoryImpl");
            System.setProperty("org.apache.poi.javax.xml.stream.XMLOutputFactory", "com.fasterxml.aalto.stax.OutputFactoryImpl");
            System.setProperty("org.apache.poi.javax.xml.stream.XMLEventFactory", "com.fasterxml.aalto.stax.EventFactoryImpl");
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error occurred while setting system properties: " + e);
            }
        }
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        // mEventBus is null when onCreate returned early at the split check, so unregister is
        // skipped then.
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    private void initComponent() {
        ApplicationModule applicationModule = new ApplicationModule(this);
        // Each call builds a new graph and overwrites the static field, so it is called once, from
        // onCreate.
        applicationComponent = DaggerApplicationComponent.builder().applicationModule(applicationModule).build();
    }

    public static ApplicationComponent getApplicationComponent() {
        return applicationComponent;
    }

    public static Application getApplication() {
        return application;
    }

    /**
     * Old attributes are removed first, so a null user leaves none set; then the new user's
     * attributes are set and the user is registered with Intercom.
     */
    public static void updateUser(User user) {
        clearNewRelicAttributes();
        setNewRelicAttributes(user);
        IntercomUtil.registerUser(user);
    }

    private static void setNewRelicAttributes(User user) {
        // Skipped when the agent never started, as outside release builds or after startNewRelic
        // failed.
        if (user != null && NewRelic.isStarted()) {
            NewRelic.setAttribute("name", user.name);
            NewRelic.setAttribute("email", user.email);
            NewRelic.setAttribute("host_name", user.organizationHostName);
            NewRelic.setAttribute("org_id", user.organizationId);
        }
    }

    private static void clearNewRelicAttributes() {
        if (NewRelic.isStarted()) {
            NewRelic.removeAttribute("name");
            NewRelic.removeAttribute("email");
            NewRelic.removeAttribute("org_id");
            NewRelic.removeAttribute("host_name");
        }
    }


    private void installCrashHandler() {
        // Records the crash first, then hands the exception to the previous default handler so
        // that the normal crash handling still runs; where there is none, it is printed as the
        // runtime does then.
        Thread.UncaughtExceptionHandler customHandler = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread thread, Throwable ex) {
                markApplicationCrashed();
                if (defaultExceptionHandler != null) {
                    defaultExceptionHandler.uncaughtException(thread, ex);
                } else {
                    ex.printStackTrace();
                }
            }
        };

        // get default exception handler
        defaultExceptionHandler = Thread.getDefaultUncaughtExceptionHandler();

        // set custom exception handler
        Thread.setDefaultUncaughtExceptionHandler(customHandler);
    }


    private void markApplicationCrashed() {
        // preferenceUtil is null if the crash happens before onCreate assigns it, so the singleton
        // is fetched directly in that case.
        PreferenceUtil prefs = preferenceUtil != null ? preferenceUtil : PreferenceUtil.getInstance(this);
        prefs.putBoolean("application_crashed", true);
        // Stores EdDataConstant.lastValue next to the crash flag, so a later launch can read both
        // together.
        prefs.putString("application_crashed_on_endpoint", EdDataConstant.lastValue);
    }

    private void startNewRelic() {
        try {
            // A missing token key makes get return null and toString throw; the catch turns that
            // into a logged failure and the agent stays unstarted.
            String newrelicToken = EdDomainUtility.loadProperties(this, EdDomainUtility.getEnvironmentPropertiesFile(this))
                    .get("newrelic.app.token").toString();
            NewRelic.withApplicationToken(newrelicToken).start(getApplication());
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while initialize NewRelic ==>> " + e.getMessage());
            }
        }
    }

    public void onEventMainThread(RequestDeniedEvent event) {
        // Events without a message are ignored; otherwise the message is shown as a short toast.
        if (event != null && event.message != null) {
            Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show();
        }
    }

    public void onEventMainThread(final SessionExpiredEvent event) {
        try {
            // Types 3 and 4 show a spinner here; onSessionCleared posts the matching hide event
            // when cleanup ends.
            if (event != null && (event.type == 3 || event.type == 4)) {
                HandleSpinnerOnLogoutEvent handleSpinnerOnLogoutEvent = new HandleSpinnerOnLogoutEvent();
                handleSpinnerOnLogoutEvent.showSpinner = true;
                EventBus.getDefault().post(handleSpinnerOnLogoutEvent);
            }
            // An event carrying a user with a positive uid logs that user out with clearData
            // false; otherwise the current user is loaded and logged out with clearData true.
            // Example: a user with uid 0, or no user, takes the load path.
            if (event != null && event.user != null && event.user.uid > 0) {
                logoutUser(event.user, event, false);
            } else {
                mSessionManagerService.loadCurrentUser(new SingleSubscriber<User>() {
                    @Override
                    public void onSuccess(User user) {
                        logoutUser(user, event, true);
                    }

                    @Override
                    public void onError(Throwable error) {

                    }
                });
            }
        } catch (Exception e) {
            // Catches only exceptions thrown while starting the chain; errors inside the
            // asynchronous callbacks arrive through their own onError methods.
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    /**
     * The chain runs logout, then cache removal, then setNextLoggedInUser (only when clearData is set),
     * then onSessionCleared. An error at any step still reaches onSessionCleared. A false result
     * from any step ends the chain without it.
     */
    private void logoutUser(final User user, final SessionExpiredEvent event, final boolean clearData) {

        // Null when injection never ran, in which case nothing is logged out and the session is
        // not cleared.
        if (mLogoutUserRequest != null) {
            // A null user yields uid and organization id 0, which are passed to
            // setNextLoggedInUser.
            final int uid = user != null ? user.uid : 0;
            final int organizationId = user != null ? user.organizationId : 0;
            mLogoutUserRequest.logout(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    if (value) {
                        mRemoveAllCacheRequest.execute(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean value) {
                                if (value) {
                                    if (clearData) {
                                        mSessionManagerService.setNextLoggedInUser(new SingleSubscriber<Boolean>() {
                                            @Override
                                            public void onSuccess(Boolean value) {
                                                if (value) {
                                                    onSessionCleared(user, event, clearData);
                                                }
                                            }

                                            @Override
                                            public void onError(Throwable error) {
                                                onSessionCleared(user, event, clearData);
                                            }
                                        }, uid, organizationId);
                                    } else {
                                        onSessionCleared(user, event, clearData);
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                onSessionCleared(user, event, clearData);
                            }
                        });
                    }
                }

                @Override
                public void onError(Throwable error) {
                    onSessionCleared(user, event, clearData);
                }
            });

        }
    }

    public void onEventMainThread(MediaControllerEvent event) {
        if (event != null && event.action == MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_ADD_PENDING_INTENT) {
            // Tapping the media notification then opens HomeActivity; request code 1 identifies
            // this pending intent.
            event.notificationBuilder.setContentIntent(PendingIntent.getActivity(this, 1, HomeActivity.getStartIntent(this), 0x08000000));
        } else if (event != null && event.action == MediaControllerEvent.MEDIA_CONTROLLER_ACTION.ACTION_CLOSE_NOTIFICATION) {
            // Closing the notification clears the audio service's static current media.
            AudioPlayerService.currentMedia = null;
        }
    }

    /**
     * clearData gates the device-wide cleanup below. cleanUserData, the dialog flags and the
     * browser preference clearing run in every case.
     */
    private void onSessionCleared(final User user, SessionExpiredEvent event, boolean clearData) {
        String mTeamName = null;
        // Full cleanup: cancels downloads, disables PubNub and Pushy push delivery, signs out of
        // Intercom and Amplitude, resets security and per-user preference values, and cancels
        // scheduled jobs. Feature toggling uses user.id, while the other calls use uid or
        // organizationId.
        if (clearData) {
            int userId = user != null ? user.id : 0;
            PresentationUtility.toggleFeatureOnLogout(getApplicationContext(), userId);
            mDownloadManagerService.cancelAllDownloads(application);
            PubNubMessagingService.getInstance(application).disableAllPushNotifications();
            int orgId = user != null ? user.organizationId : 0;
            PushyPushNotificationImpl.unregister(getApplicationContext(), orgId);
            IntercomUtil.logoutUser();
            AmplitudeUtil.clearIdentity();
            preferenceUtil.putBoolean("screenshotAndVideoRecordingSecurity", false);
            preferenceUtil.putBoolean("prescreen.enabled", false);
            PresentationUtility.cancelAllJobs(application);
            preferenceUtil.putString("set.language", null);
            preferenceUtil.putString("access.google.calendar", null);
            preferenceUtil.putString("accountName", null);
            preferenceUtil.putString("hp.channel.id", null);
        }
        // Runs on every path, with ids of 0 for a null user.
        mSessionManagerService.cleanUserData(user != null ? user.uid : 0, user != null ? user.organizationId : 0);
        // Type 2 shows the suspension toast at once and also sets the suspension dialog flag
        // below; type 1 only sets the session-expired dialog flag. Both save the user's host name,
        // or null for a null user.
        if (event != null && event.type == 2) {
            Toast.makeText(application, application.getResources().getString(R.string.user_suspended_default_message), Toast.LENGTH_LONG).show();
        }
        if (event != null && event.type == 1) {
            preferenceUtil.putBoolean("show_session_expired_dialog", true);
            mTeamName = user != null ? user.organizationHostName : null;
            PresentationUtility.saveSessionExpiredTeamName(getApplicationContext(), mTeamName);
        } else if (event != null && event.type == 2) {
            preferenceUtil.putBoolean("show_user_suspended_dialog", true);
            mTeamName = user != null ? user.organizationHostName : null;
            PresentationUtility.saveSessionExpiredTeamName(getApplicationContext(), mTeamName);
        }

        if (clearData) {
            try {
                // Deletes the user's offline directory; an error is only logged, so the remaining
                // cleanup still runs.
                int uid = user != null ? user.uid : 0;
                OfflineAccessHelper.deleteRecursively(OfflineAccessHelper.getUserDir(getApplicationContext(), uid));
            } catch (Exception e) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Error occurred in clearUserHistory==>>" + e.getMessage());
                }
            }
        }

        if (clearData) {
            // Cancels every notification the app has posted, so it is limited to full cleanup.
            NotificationManager notificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            if (notificationManager != null) {
                notificationManager.cancelAll();
            }
        }


        // Hides the spinner that the event handler showed for types 3 and 4.
        if (event != null && (event.type == 3 || event.type == 4)) {
            HandleSpinnerOnLogoutEvent handleSpinnerOnLogoutEvent = new HandleSpinnerOnLogoutEvent();
            handleSpinnerOnLogoutEvent.hideSpinner = true;
            EventBus.getDefault().post(handleSpinnerOnLogoutEvent);
        }
        if (user != null) {
            // Browser data is cleared per organization, so it needs a user; with a null user this
            // step is skipped.
            BrowserPreferenceUtility.clearBrowserData(getApplicationContext(), user.organizationId);
        }
        CleverTapUtil.getInstance(this).trackLogoutUser(user);
        // Navigates to reception only when an activity is visible and this was a full cleanup;
        // otherwise, for example after a background expiry or a logout of an event-supplied user,
        // it posts an UpdateOrganizationEvent with isLogout set for listeners to react.
        if (isForeground && clearData) {
            BaseNavigator.navigateToReception(application, true);
        } else {
            UpdateOrganizationEvent logoutEvent = new UpdateOrganizationEvent();
            logoutEvent.isLogout = true;
            EventBus.getDefault().post(logoutEvent);
        }
    }
}
