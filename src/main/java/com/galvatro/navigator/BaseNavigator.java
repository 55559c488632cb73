/*
 * Central navigation helper that moves the user between screens. Each navigateTo method builds an
 * Intent from the target activity's own factory method, attaches extras under string keys that the
 * target reads back, sometimes adds task flags, starts the activity and then sets its enter
 * animation. The class keeps no state, so the injected singleton and the static methods behave the
 * same. The new-design flag from LaunchDarklyManager chooses between old and V2 screens for home,
 * channel lists and groups. Every navigateTo method returns quietly on a null context, and all
 * except navigateToReception cast that context to Activity, so callers must pass an Activity.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AuthInfo;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.CreateOrEditChannelSettings;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.channelCourse.view.activity.ChannelActivity;
import com.galvatro.feature.channelListV2.view.activity.ChannelListV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity;
import com.galvatro.feature.channelV2.view.activity.CreateOrEditChannelV2AdvancedSettingActivity;
import com.galvatro.feature.contentAnalytics.view.activity.ContentAnalyticsActivity;
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderActivity;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderViewAllActivity;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.groupDetails.view.activity.GroupDetailsActivity;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.imageViewer.view.activity.ImageViewerActivity;
import com.galvatro.feature.irisLiveStreamingV2.view.activity.LiveStreamEndOverviewActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.leaderboard.view.activity.LeaderBoardActivity;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.feature.organization.view.activity.OrganizationSwitcherActivity;
import com.galvatro.feature.pathwayList.view.activity.PathwayBadgesListActivity;
import com.galvatro.feature.payment.view.activity.PayWallActivity;
import com.galvatro.feature.perfectPitch.view.activity.AddScriptActivity;
import com.galvatro.feature.perfectPitch.view.activity.AnalyzePitchActivity;
import com.galvatro.feature.perfectPitch.view.activity.RecordPitchActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerActivity;
import com.galvatro.feature.podcast.view.activity.PodCastExplorerChannelDetailActivity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity;
import com.galvatro.feature.qrCodeReader.view.activity.QrReaderActivity;
import com.galvatro.feature.reception.view.activity.ReceptionActivity;
import com.galvatro.feature.search.view.activity.SearchActivity;
import com.galvatro.feature.secret.view.activity.SecretActivity;
import com.galvatro.feature.settingDetailVersion.DetailVersionActivity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpViaDeeplinkActivity;
import com.galvatro.feature.skillcoin.view.activity.SkillCoinActivity;
import com.galvatro.feature.smartSearch.view.activity.SmartSearchActivity;
import com.galvatro.feature.user.view.activity.PeopleActivity;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Contains common activity navigation.
 */
@Singleton
public class BaseNavigator {

    @Inject
    public BaseNavigator() {
    }

    /**
     * Restarts the app flow at the launcher. The clear flags make the launcher the only activity
     * in a new task, and the caller is also finished explicitly once the transition is set.
     */
    public void navigateToLauncher(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = LauncherActivity.getCallingIntent(context);
        // CLEAR_TASK only takes effect together with NEW_TASK. Combined, they remove every
        // existing activity in the task, so Back from the launcher leaves the app instead of
        // returning to earlier screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        // The transition override and finish() must come after startActivity, because
        // overridePendingTransition applies to the transition just requested. The cast throws
        // ClassCastException if context is not an Activity.
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
        ((Activity) context).finish();
    }

    /**
     * Opens login with the organization and any pending deep link. Either value may be null and is
     * then stored as a null extra. With clearTop false, login is pushed over the caller and Back
     * returns to it.
     */
    public void navigateToLogin(Context context, Organization organization, boolean clearTop, DeeplinkPayload deeplinkPayload) {
        if (context == null) {
            return;
        }

        Intent intent = LoginActivity.newIntent(context);
        // The keys "organization" and "deepLinkPayload" are the contract with the target activity.
        // Renaming them here without changing the reader loses the values without any error.
        intent.putExtra("organization", organization);
        intent.putExtra("deepLinkPayload", deeplinkPayload);

        // When clearTop is true, login becomes the root of a fresh task, and the screens under it
        // are dropped.
        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Same shape as navigateToLogin but without a deep link payload. The caller is not finished,
     * so with clearTop false it stays on the back stack.
     */
    public void navigateToEnterpriseSso(Context context, Organization organization, boolean clearTop) {
        if (context == null) {
            return;
        }

        Intent intent = LoginViaEnterpriseSSOActivity.createIntent(context);
        intent.putExtra("organization", organization);

        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Signup receives an optional existing user under the key "user", along with the organization
     * and the deep link. With clearTop true, the signup screen becomes the root of a fresh task.
     */
    public void navigateToSignUp(Context context, Organization organization, boolean clearTop, DeeplinkPayload deeplinkPayload, User existingUser) {
        if (context == null) {
            return;
        }

        Intent intent = SignUpActivity.createIntent(context);
        intent.putExtra("organization", organization);
        intent.putExtra("user", existingUser);
        intent.putExtra("deepLinkPayload", deeplinkPayload);

        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }


    /**
     * This is the only method that accepts a non-Activity context: the transition override is
     * skipped when context is not an Activity. Android requires FLAG_ACTIVITY_NEW_TASK for starts
     * from outside an Activity, so it is added when clearTop is true or context is not an Activity.
     */
    public static void navigateToReception(Context context, boolean clearTop) {
        if (context == null) {
            return;
        }

        Intent intent = ReceptionActivity.newIntent(context);

        if (clearTop) {
            // With clearTop, reception starts a fresh task whatever kind of context made the call,
            // so the NEW_TASK branch below is only needed when clearTop is false.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        } else if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);

        if (context instanceof Activity)
            ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Adds only NEW_TASK, so unlike navigateToHomeClearTop, earlier activities in the task are not
     * cleared. Finishing the caller removes just the current screen from the back stack.
     */
    public void navigateToHome(Context context, User user) {
        if (context == null) {
            return;
        }

        Intent intent = getHomeIntent(context, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        ((Activity) context).finish();
    }

    /**
     * A null user always yields HomeActivity. Otherwise the new-design flag for
     * user.organizationId decides. For example, a user whose organization has the flag on gets
     * HomeV2Activity, while the flag off gets HomeActivity. There is no null check on context
     * here, so callers check it first.
     */
    public Intent getHomeIntent(Context context, User user) {
        return (user != null && LaunchDarklyManager.isHomeNewDesignEnable(context, user.organizationId)
                ? HomeV2Activity.newIntent(context)
                : HomeActivity.getStartIntent(context));
    }

    /**
     * Passes the deep link as two plain strings under "deep_link_type" and "deep_link_identifier".
     * navigateToHomeWithPayload instead sends one payload object and also clears the task.
     */
    public void navigateToHomeWithDeepLink(Context context, String deepLinkType, String deepLinkIdentifier, User user) {
        if (context == null) {
            return;
        }

        Intent intent = getHomeIntent(context, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.putExtra("deep_link_type", deepLinkType);
        intent.putExtra("deep_link_identifier", deepLinkIdentifier);

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        ((Activity) context).finish();
    }

    /**
     * Full reset into home. The clear flags remove every activity in the task, the chosen home
     * screen becomes its root, and the caller is finished too.
     */
    public void navigateToHomeClearTop(Context context, User user) {
        if (context == null) {
            return;
        }

        Intent intent = getHomeIntent(context, user);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        ((Activity) context).finish();
    }

    /**
     * Combines the task reset of navigateToHomeClearTop with a deep link payload under
     * "deepLinkPayload", the same key the login and signup intents use.
     */
    public void navigateToHomeWithPayload(Context context, DeeplinkPayload deeplinkPayload, User currentUser) {
        if (context == null) {
            return;
        }

        Intent intent = getHomeIntent(context, currentUser);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("deepLinkPayload", deeplinkPayload);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        ((Activity) context).finish();
    }

    /**
     * Plain push navigation with no extras or flags. The caller stays underneath, so Back returns
     * to it.
     */
    public void navigateToNotifications(Context context) {
        if (context == null) return;
        context.startActivity(NotificationsActivity.newIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Static like many of these helpers, so it can be called without the injected instance. It
     * pushes the bot screen over the caller with no extras.
     */
    public static void navigateToEdBot(Context context) {
        if (context == null) return;
        context.startActivity(EdBotActivity.createIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }


    /**
     * Unlike the home resets, this clears the task without calling finish(). The clear flags
     * already remove the caller from the stack, so the paywall becomes the only screen.
     */
    public void navigateToPayWall(Context context) {
        if (context == null) {
            return;
        }

        Intent intent = PayWallActivity.newIntent(context);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Pushes the skill coin screen built by the target's getCallingIntent factory, with no extras.
     */
    public static void navigateToSkillCoin(Context context) {
        if (context == null) return;

        context.startActivity(SkillCoinActivity.getCallingIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Email step of login. Only the organization and the deep link are forwarded here, whereas the
     * password and magic link steps also carry AuthInfo.
     */
    public void navigateToLoginWithEmail(Context context, Organization organization, DeeplinkPayload deeplinkPayload) {
        if (context == null) {
            return;
        }

        Intent intent = LoginWithEmailActivity.createIntent(context);
        intent.putExtra("organization", organization);
        intent.putExtra("deepLinkPayload", deeplinkPayload);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Forwards AuthInfo under "auth_info" together with the organization and deep link.
     * navigateToLoginWithMagicLink uses the same three keys, so both targets read the same names.
     */
    public void navigateToLoginWithPassword(Context context, Organization organization, AuthInfo authInfo, DeeplinkPayload deeplinkPayload) {
        if (context == null) {
            return;
        }

        Intent intent = LoginWithPasswordActivity.createIntent(context);
        intent.putExtra("organization", organization);
        intent.putExtra("auth_info", authInfo);
        intent.putExtra("deepLinkPayload", deeplinkPayload);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    public void navigateToLoginWithMagicLink(Context context, Organization organization, AuthInfo authInfo, DeeplinkPayload deeplinkPayload) {
        if (context == null) {
            return;
        }

        Intent intent = LoginWithMagicLinkActivity.createIntent(context);
        intent.putExtra("organization", organization);
        intent.putExtra("auth_info", authInfo);
        intent.putExtra("deepLinkPayload", deeplinkPayload);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Carries the organization only as an int id under "organizationId", not as an Organization
     * object, plus a screen type string under "screen_type".
     */
    public void navigateToConfirmMagicLink(Context context, AuthInfo authInfo, String screenType, int organizationId) {
        if (context == null) {
            return;
        }

        Intent intent = LoginConfirmMagicLinkActivity.createIntent(context);
        intent.putExtra("auth_info", authInfo);
        intent.putExtra("screen_type", screenType);
        intent.putExtra("organizationId", organizationId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * The boolean under "sign_up_screen" is the only extra. The caller stays on the stack.
     */
    public void navigateToLoginToOrg(Context context, boolean signUpScreen) {
        if (context == null) {
            return;
        }

        Intent intent = LoginToOrgActivity.newIntent(context);
        intent.putExtra("sign_up_screen", signUpScreen);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Chooses the onboarding target from the deep link. When the payload's organization host
     * passes PresentationUtility.isCustomInterestHost, the custom interest activity opens with
     * get-started and onboarding extras. Otherwise the regular deep link signup screen opens.
     */
    public void navigateToSignUpViaDeeplink(Context context, DeeplinkPayload deeplinkPayload, boolean clearTop) {
        if (context == null) {
            return;
        }

        Intent intent;
        // Each check guards the next dereference, so a null payload, or one without an
        // organization, falls through to the else branch instead of throwing. Example: a matching
        // hostName goes to the interest activity, and a null organization goes to
        // SignUpViaDeeplinkActivity.
        if ((deeplinkPayload != null) && (deeplinkPayload.organization != null) && (PresentationUtility.isCustomInterestHost(deeplinkPayload.organization.hostName))) {
            intent = GenpactInterestActivity.createIntent(context);
            intent.putExtra("is_get_started", true);
            intent.putExtra("screen_type", "from_onboarding");
        } else {
            intent = SignUpViaDeeplinkActivity.createIntent(context);
        }
        // Both branches receive the whole payload under the key "hostname". When the payload is
        // null, the extra is stored as null.
        intent.putExtra("hostname", deeplinkPayload);

        if (clearTop) {
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }

        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);

    }

    /**
     * Pushes the organization switcher over the caller with no extras. The caller is kept, so Back
     * returns to it.
     */
    public static void navigateToOrganizationSwitcher(Context context) {
        if (context == null) {
            return;
        }

        context.startActivity(OrganizationSwitcherActivity.createIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Opens settings on top of the current screen without flags or extras.
     */
    public static void navigateToSettings(Context context) {
        if (context == null) return;

        context.startActivity(SettingsActivity.createIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * The screen type string is forwarded under "secret_screen". It is the only extra.
     */
    public void navigateToSecret(Context context, String screenType) {
        if (context == null) {
            return;
        }

        Intent intent = SecretActivity.createIntent(context);
        intent.putExtra("secret_screen", screenType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Forwards the selected team item under "group_data". This putExtra overload requires the item
     * to be Parcelable or Serializable.
     */
    public static void navigateToLeaderBoard(Context context, TeamListItem groupItem) {
        if (context == null) return;

        Intent intent = LeaderBoardActivity.newIntent(context);
        intent.putExtra("group_data", groupItem);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Forwards screenType under "people_screen_type" and channelId under "channel_id".
     * navigateToFollowers reuses the same activity with a fixed screen type.
     */
    public static void navigateToPeople(Context context, String screenType, int channelId) {
        if (context == null) return;

        Intent intent = PeopleActivity.createIntent(context);
        intent.putExtra("people_screen_type", screenType);
        intent.putExtra("channel_id", channelId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Sends the query, content id and screen type under "search_query_string",
     * "featured_premium_content_id" and "screen_type".
     */
    public void navigateToFeaturedProviderViewAll(Context context, String searchQuery, String contentId, String screenType) {
        if (context == null) return;

        Intent intent = FeaturedProviderViewAllActivity.newIntent(context);
        intent.putExtra("search_query_string", searchQuery);
        intent.putExtra("featured_premium_content_id", contentId);
        intent.putExtra("screen_type", screenType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * searchType is stored under "featured_premium_content_id", the key the featured provider
     * screens use for a content id, so any reader must look it up under that key.
     */
    public static void navigateToSearch(Context context, String queryString, String searchType) {
        if (context == null) return;

        Intent intent = SearchActivity.createIntent(context);
        intent.putExtra("search_query_string", queryString);
        intent.putExtra("featured_premium_content_id", searchType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Same extras and keys as navigateToSearch; only the target activity differs.
     */
    public static void navigateToSmartSearch(Context context, String queryString, String searchType) {
        if (context == null) return;

        Intent intent = SmartSearchActivity.createIntent(context);
        intent.putExtra("search_query_string", queryString);
        intent.putExtra("featured_premium_content_id", searchType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Unlike most methods, this also returns early when notificationItem is null. It opens
     * PeopleActivity with the fixed followers screen type, a userId of 0 and the notification item
     * attached.
     */
    public void navigateToFollowers(Context context, NotificationItem notificationItem) {
        if (context == null || notificationItem == null) {
            return;
        }
        Intent intent = PeopleActivity.createIntent(context);
        intent.putExtra("people_screen_type", "notification_type_user_followers");
        intent.putExtra("userId", 0);
        intent.putExtra("notificationitem", notificationItem);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Uses ChannelListV2Activity only when the new-design flag is on for organizationId and
     * channelCourseScreenType equals "channel_list_screen_type", ignoring case. Example: flag on
     * with "CHANNEL_LIST_SCREEN_TYPE" picks V2. Flag on with any other type, or flag off, picks
     * ChannelActivity.
     */
    public static void navigateToChannelList(Context context, boolean isFollowingChannels, String channelCourseScreenTitle, String channelCourseScreenType, int organizationId, int totalItem) {
        if (context == null) return;
        Intent intent;
        if (!LaunchDarklyManager.isHomeNewDesignEnable(context, organizationId) || !"channel_list_screen_type".equalsIgnoreCase(channelCourseScreenType)) {
            intent = ChannelActivity.createIntent(context);
        } else {
            intent = ChannelListV2Activity.createIntent(context);
        }

        intent.putExtra("channel_course_screen_type", channelCourseScreenType);
        intent.putExtra("channel_course_screen_title", channelCourseScreenTitle);
        intent.putExtra("following_channels", isFollowingChannels);
        // totalItem travels under the key "filter_type_channels". Both target activities receive
        // the same four extras.
        intent.putExtra("filter_type_channels", totalItem);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Pushes the course list with no extras.
     */
    public static void navigateToCourseList(Context context) {
        if (context == null) return;

        context.startActivity(CourseListActivity.createIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Forwards eight values to the insights screen. userId is an int, and the two booleans use the
     * keys "trending" and "is_from_public_profile".
     */
    public static void navigateToInsights(Context context,
                                                 boolean isOrganizationLeaderBoardEnabled,
                                                 String leaderboardCarouselId,
                                                 String carouselIdTitle,
                                                 String selectedTabName,
                                                 String selectedSubTabName,
                                                 int userId,
                                                 String screenName,
                                                 boolean fromPublicProfile) {
        if (context == null) return;

        Intent intent = InsightsActivity.createIntent(context);
        intent.putExtra("trending", isOrganizationLeaderBoardEnabled);
        intent.putExtra("carouselId", leaderboardCarouselId);
        intent.putExtra("carouselIdTitle", carouselIdTitle);
        intent.putExtra("tab_name", selectedTabName);
        intent.putExtra("sub_tab_name", selectedSubTabName);
        intent.putExtra("userId", userId);
        intent.putExtra("screen_name", screenName);
        intent.putExtra("is_from_public_profile", fromPublicProfile);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * The single boolean is forwarded under "is_change_password".
     */
    public static void navigateToEditProfile(Context context, boolean isChangePassword) {
        if (context == null) return;

        Intent intent = EditProfileActivity.createIntent(context);
        intent.putExtra("is_change_password", isChangePassword);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Pushes the version detail screen built by its getCallingIntent factory.
     */
    public void navigateToDetailVersion(Context context) {
        if (context == null) return;

        context.startActivity(DetailVersionActivity.getCallingIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * isFromComments is stored under the key "is_gif", so the viewer reads it by that name. The
     * user object goes under "user".
     */
    public static void navigateToImageViewer(Context context, String imageUrl, String title, User user, boolean isClickOnProfilePic, boolean isFromComments) {
        if (context == null) {
            return;
        }

        Intent intent = ImageViewerActivity.createIntent(context);
        intent.putExtra("image_url", imageUrl);
        intent.putExtra("actionbar_title", title);
        intent.putExtra("user", user);
        intent.putExtra("isClickOnProfilePic", isClickOnProfilePic);
        intent.putExtra("is_gif", isFromComments);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * The same new-design flag that picks the home screen also picks the group screen. The V2
     * intent comes from a companion object. The team item key is
     * EdDataConstant.teamListItemType, not a literal.
     */
    public static void navigateToGroupDetails(Context context, TeamListItem teamListItem, String screenType, int organizationId) {
        if (context == null) return;
        Intent intent;
        // Only the flag decides here. screenType has no effect on which activity opens, unlike
        // navigateToChannelList.
        if(LaunchDarklyManager.isHomeNewDesignEnable(context, organizationId)){
            intent = GroupDetailedV2Activity.Companion.createIntent(context);
        }
        else {
            intent = GroupDetailsActivity.createIntent(context);
        }
        intent.putExtra(EdDataConstant.teamListItemType, teamListItem);
        intent.putExtra("screen_type", screenType);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Pitch screens enter with activity_transition_up_in instead of activity_transition_in.
     */
    public static void navigateToRecordPitch(Context context) {
        if (context == null) return;

        context.startActivity(RecordPitchActivity.getCallingIntent(context));
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
    }

    /**
     * Started for result with request code 1003, so the result comes back to the calling
     * activity's onActivityResult, which must match that code.
     */
    public void navigateToAddScript(Context context) {
        if (context == null) return;

        Intent intent = AddScriptActivity.getCallingIntent(context);
        ((Activity) context).startActivityForResult(intent, 1003);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
    }

    /**
     * Uses the same request code 1003 as navigateToAddScript, so the caller handles both through
     * one code. The previous pitch id goes under "script_id".
     */
    public void navigateToAddScriptWithId(Context context, String prevPitchId) {
        if (context == null) return;

        Intent intent = AddScriptActivity.getCallingIntent(context);
        intent.putExtra("script_id", prevPitchId);
        ((Activity) context).startActivityForResult(intent, 1003);

        ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
    }

    /**
     * Hands the recorded video to the analysis screen and finishes the caller, so Back from
     * analysis skips the recording screen. The length and script id use the keys
     * "recorde_video_length" and "recorde_original_script" exactly as written.
     */
    public static void navigateToAnalyzePitch(Context context, String videoPath, int videoLength, String scriptId) {
        if (context == null) return;

        Intent intent = AnalyzePitchActivity.getCallingIntent(context);
        intent.putExtra("recorded_video_path", videoPath);
        intent.putExtra("recorde_video_length", videoLength);
        intent.putExtra("recorde_original_script", scriptId);
        context.startActivity(intent);
        ((Activity) context).finish();
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
    }

    /**
     * Opens the same analysis activity with a card id and the bottom-sheet flag instead of a video
     * path. The caller is not finished.
     */
    public static void navigateToAnalyzePitchForEdit(Context context, String cardId, boolean isFromConcisePitch) {
        if (context == null) return;

        Intent intent = AnalyzePitchActivity.getCallingIntent(context);
        intent.putExtra("card_id", cardId);
        intent.putExtra("is_from_bottom_sheet_edit", isFromConcisePitch);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
    }

    /**
     * The card id goes under the camel-case key "cardId", unlike the "card_id" key used by the
     * pitch and QR screens.
     */
    public static void navigateToContentAnalytics(Context context, String cardId) {
        if (context == null) return;

        Intent intent = ContentAnalyticsActivity.newIntent(context);
        intent.putExtra("cardId", cardId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    /**
     * groupId is an int under "group_id", and screenType goes under "screen_type".
     */
    public static void navigateToCreateGroup(Context context, String screenType, int groupId) {
        if (context == null) return;

        Intent intent = CreateGroupActivity.createIntent(context);
        intent.putExtra("screen_type", screenType);
        intent.putExtra("group_id", groupId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    /**
     * Forwards the content id and title under the featured premium keys.
     */
    public void navigateToFeaturedProvider(Context context, String contentId, String title) {
        if (context == null) return;
        Intent intent = FeaturedProviderActivity.newIntent(context);
        intent.putExtra("featured_premium_content_id", contentId);
        intent.putExtra("featured_premium_content_title", title);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    /**
     * The user is forwarded under "user", the same key the signup and image viewer intents use.
     */
    public static void navigateToPathwayBadges(Context context, User user) {
        if (context == null) return;
        Intent intent = PathwayBadgesListActivity.createIntent(context);
        intent.putExtra("user", user);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    /**
     * The badge id is sent under "card_id", the same key that navigateToAnalyzePitchForEdit uses.
     */
    public static void navigateToQrCodeGenerator(Context context, String badgeId) {
        if (context == null) return;

        Intent intent = QrCodeGeneratorActivity.createIntent(context);
        intent.putExtra("card_id", badgeId);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Pushes the QR reader with no extras.
     */
    public static void navigateToQrReader(Context context) {
        if (context == null) return;
        context.startActivity(QrReaderActivity.getCallingIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Only the organization is forwarded. The caller stays on the stack.
     */
    public static void navigateToSignUpViaUserInfo(Context context, Organization organization) {
        if (context == null) {
            return;
        }

        Intent intent = SignUpViaUserInfoActivity.newIntent(context);
        intent.putExtra("organization", organization);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

    }
    /**
     * Finishes the caller after opening the overview, so Back does not return to it.
     */
    public static void navigateToLiveStreamEnd(Context context, String cardId, String totalStreamTime, String screenType, String totalCommentCount, ArrayList<Integer>  joinedUserIds) {
        if (context == null) return;
        Intent intent = LiveStreamEndOverviewActivity.createIntent(context);
        // The extras are gathered in a Bundle and merged with putExtras, so the receiver reads
        // them as ordinary intent extras.
        Bundle bundle = new Bundle();
        bundle.putString("card_id",cardId);
        bundle.putString("total_stream_time",totalStreamTime);
        bundle.putString("screen_type",screenType);
        bundle.putString("total_comment_count",totalCommentCount);
        // The list must be an ArrayList<Integer>, the type putIntegerArrayList accepts. A null
        // list is stored as null.
        bundle.putIntegerArrayList("joined_user_list",joinedUserIds);
        intent.putExtras(bundle);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        ((Activity) context).finish();
    }

    /**
     * Pushes the offline screen with no extras.
     */
    public static void navigateToOffline(Context context) {
        if (context == null) return;

        context.startActivity(OfflineActivity.createIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }
    /**
     * Pushes the podcast explorer with no extras.
     */
    public static void navigateToPodCastExplorer(Context context) {
        if (context == null) return;

        context.startActivity(PodCastExplorerActivity.createIntent(context));
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }
    /**
     * The channel object is forwarded under "channel".
     */
    public static void navigateToPodCastChannelDetail(Context context, Channel data) {
        if (context == null) return;
        Intent intent = PodCastExplorerChannelDetailActivity.createIntent(context);
        intent.putExtra("channel", data);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }

    /**
     * Uses the same "channel" key as the podcast detail screen, along with the screen type.
     */
    public static void navigateToCreateChannel(Context context, String screenType, Channel channel) {
        if (context == null) return;

        Intent intent = CreateChannelV2Activity.newIntent(context);
        intent.putExtra("screen_type", screenType);
        intent.putExtra("channel", channel);
        context.startActivity(intent);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }
    /**
     * The settings object is put as Serializable in a separate Bundle. The activity is started for
     * result with request code 116, so the edited settings come back to the caller's
     * onActivityResult under that code.
     */
    public static void navigateToChannelAdvancedSettings(Context context, CreateOrEditChannelSettings createOrEditChannelSettings, String screenType) {
        if (context == null) return;

        Intent intent = CreateOrEditChannelV2AdvancedSettingActivity.createIntent(context);
        intent.putExtra("screen_type", screenType);
        Bundle extras = new Bundle();
        extras.putSerializable("create_edit_channel_advanced_settings",createOrEditChannelSettings);
        intent.putExtras(extras);
        ((Activity) context).startActivityForResult(intent, 116);
        ((Activity) context).overridePendingTransition(com.galvatro.R.anim.activity_transition_in, com.galvatro.R.anim.activity_transition_stay_still);
    }
    /**
     * Pushes the profile screen with no extras, using activity_transition_in.
     */
    public  static void navigateToProfile(Context context){
        if (context == null) return;

        context.startActivity(ProfileV5Activity.createIntent(context));
        ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

    }
}
