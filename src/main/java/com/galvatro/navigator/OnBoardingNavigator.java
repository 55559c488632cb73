package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.constant.EdPresentationConstant;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.User;
import com.galvatro.feature.genpactonboarding.view.activity.GenpactInterestActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingExpertiseActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingInterestsActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSetUserInfoActivity;
import com.galvatro.feature.onboarding.view.activity.OnBoardingSkillAssessmentActivity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingInterestsV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSetUserInfoV2Activity;
import com.galvatro.feature.onboardingV2.view.activity.OnBoardingSkillsV2Activity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailActivity;
import com.galvatro.util.PresentationUtility;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * This class is responsible for navigation in onboarding part of the app.
 */
@Singleton
public class OnBoardingNavigator extends BaseNavigator {

    /**
     * navigateToHomeClearTop, called in routeOnBoarding, is inherited from BaseNavigator.
     */
    @Inject
    public OnBoardingNavigator() {
    }

    /**
     * This method is used to open Signup with email screen
     */
    public void openSignUpWithEmail(Context context, Organization organization, DeeplinkPayload deepLinkPayload) {
        if (context != null) {
            final Intent intent = SignUpWithEmailActivity.createIntent(context);
            intent.putExtra("organization", organization);
            intent.putExtra("deepLinkPayload", deepLinkPayload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open user info onboarding screen
     */
    public void openOnBoardingSetUserInfo(Context context, String provider, boolean clearTop, int orgId) {
        Intent intent;
        if (context != null) {
            // The flag check for orgId picks the V2 or the original screen. Both get the same
            // extra and flags, and the key "Provider" is capitalized, unlike the other keys here.
            if (LaunchDarklyManager.isV5OnBoardingDesignEnable(context, orgId)) {
                intent = OnBoardingSetUserInfoV2Activity.createIntent(context);
            } else {
                intent = OnBoardingSetUserInfoActivity.createIntent(context);
            }
            intent.putExtra("Provider", provider);
            // With clearTop the screen starts a fresh task and the existing stack is cleared.
            // CLEAR_TASK only takes effect together with NEW_TASK.
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            // The calling Activity is always finished after this start, whether or not clearTop is
            // set.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            ((Activity) context).finish();
        }
    }


    /**
     * This method is used to open interests screen
     */
    public static void openOnBoardingInterests(Context context, boolean clearTop, String screenType, int orgId) {
        // This passes false for isV2LayoutFalse, so the flag alone chooses the layout.
        openOnBoardingInterestsWithFlag(context, clearTop, screenType, orgId, false);
    }

    /**
     * This method is used to open interests screen with flag
     *
     * @param context         The context
     * @param clearTop        If someone want to clear so far stack tasks
     * @param screenType      This is a tag that giving some info which screen it comes from.
     * @param orgId           Organizations id.
     * @param isV2LayoutFalse When true, the onboarding interest V2 screen is not used
     */
    public static void openOnBoardingInterestsWithFlag(Context context, boolean clearTop, String screenType, int orgId, boolean isV2LayoutFalse) {
        Intent intent;
        if (context != null) {
            // isV2LayoutFalse set to true forces the original screen even when the flag is on.
            if (LaunchDarklyManager.isV5OnBoardingDesignEnable(context, orgId) && !isV2LayoutFalse) {
                intent = OnBoardingInterestsV2Activity.createIntent(context);
            } else {
                intent = OnBoardingInterestsActivity.createIntent(context);
            }
            intent.putExtra("screen_type", screenType);
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            // The caller is kept only when screenType equals "from_profile", ignoring case. A null
            // screenType also finishes it.
            if (screenType == null || !screenType.equalsIgnoreCase("from_profile")) {
                ((Activity) context).finish();
            }
        }
    }

    /**
     * This method is used to open onboarding skills screen.
     */
    public static void openOnBoardingSkills(Context context, boolean clearTop, String screenType, int orgId) {
        Intent intent;
        if (context != null) {
            if (LaunchDarklyManager.isV5OnBoardingDesignEnable(context, orgId)) {
                intent = OnBoardingSkillsV2Activity.createIntent(context);
            } else {
                intent = OnBoardingExpertiseActivity.createIntent(context);
            }
            intent.putExtra("screen_type", screenType);
            if (clearTop) {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            }
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            //The calling screen is kept only when opened from the profile
            if (screenType == null || !screenType.equalsIgnoreCase("from_profile")) {
                ((Activity) context).finish();
            }
        }

    }

    /**
     * This method is used to open on-boarding Skill assessment screen
     */
    public void openSkillAssessment(Context context, String fromScreenTitle, OnBoardingInitialData initialData) {
        if (context != null) {
            final Intent intent = OnBoardingSkillAssessmentActivity.createIntent(context);
            // fromScreenTitle is stored under screen_type.
            intent.putExtra("screen_type", fromScreenTitle);
            intent.putExtra(EdDataConstant.onboardingInitialDataKey, initialData);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open the organization specific on-boarding interest screen
     */
    public void openCustomOnBoardingInterest(Context context, OnBoardingInitialData initialData, String screenType) {
        if (context != null) {
            // Both custom interest methods open the same screen. This one sends the initial data,
            // while the other sends topics in a nested Bundle.
            Intent intent = NasscomOnBoardingInterestActivity.getCallingIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra(EdDataConstant.onboardingInitialDataKey, initialData);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open the organization specific on-boarding interest screen with Topics
     */
    public void openCustomOnBoardingInterestWithTopics(Context context, TaxonomyTopics topics, String screenType) {
        if (context != null) {
            Intent intent = NasscomOnBoardingInterestActivity.getCallingIntent(context);
            Bundle bundle = new Bundle();
            // The topics Bundle is itself the extra, so a reader must first fetch it under
            // TAXONOMY_TOPICS_BUNDLE, then read TAXONOMY_TOPICS from it.
            bundle.putSerializable(EdPresentationConstant.taxonomyTopic, topics);
            intent.putExtra("screen_type", screenType);
            intent.putExtra(EdPresentationConstant.bundleKey, bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open the organization specific interest screen
     *
     * @param context        The activity context
     * @param deeplinkPayload         passed as the hostname extra
     * @param screenType     This is a tag that giving some info which screen it comes from.
     * @param isFromLogin    passed as the is_get_started extra
     */
    public static void openCustomInterest(Context context, DeeplinkPayload deeplinkPayload, String screenType, boolean isFromLogin) {
        if (context != null) {
            Intent intent = GenpactInterestActivity.createIntent(context);
            // The payload is stored under the key "hostname". routeOnBoarding always passes null
            // here.
            intent.putExtra("hostname", deeplinkPayload);
            intent.putExtra("is_get_started", isFromLogin);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is responsible to route and give only next destination screen
     */
    public void routeOnBoarding(Context context, OnBoardingInitialData onBoardingInitialData, String screenType, User user, Organization previousOrg) {
        // onBoardingInitialData must be non-null, because it is read before any check. Steps are
        // tested in order: completed, user info, interests, skills. The first match wins, and
        // anything else goes home. orgId stays 0 unless previousOrg is set.
        int orgId = 0;
        //Check for onboarding completed is true or false
        //if true then move to home
        //else calculate the next screen.
        if (onBoardingInitialData.onBoardingCompleted) {
            // The organization is updated before going home, in both home branches.
            PresentationUtility.saveOrgColors(context, previousOrg);
            navigateToHomeClearTop(context, user);
        } else if (PresentationUtility.isProfileSetupStep(onBoardingInitialData)) {
            // From the user info step, skill assessment also needs a non-null user whose firstName
            // is set and differs from user.nullString.
            if (PresentationUtility.needsLearningTopics(user, context, previousOrg) && user != null && user.firstName != null && !user.nullString.equalsIgnoreCase(user.firstName)) {
                openSkillAssessment(context, "from_onboarding", onBoardingInitialData);
            } else {
                if (previousOrg != null && PresentationUtility.isCustomInterestHost(previousOrg.hostName)) {
                    // A custom interest host gets the organization specific interest screen with
                    // no payload, marked as coming from login.
                    openCustomInterest(context, null, "from_onboarding", true);
                } else {
                    if (previousOrg != null) {
                        orgId = previousOrg.id;
                    }
                    // The caller's screenType is sent as the Provider value, with clearTop on.
                    openOnBoardingSetUserInfo(context, screenType, true, orgId);
                }
            }
        } else if (PresentationUtility.isInterestsStep(onBoardingInitialData)) {
            // Unlike the user info step, no firstName check applies before skill assessment here.
            if (PresentationUtility.needsLearningTopics(user, context, previousOrg)) {
                openSkillAssessment(context, "from_onboarding", onBoardingInitialData);
            } else {
                // The custom onboarding organization is tested before the custom interest host, so
                // an organization matching both gets the former.
                if (previousOrg != null && PresentationUtility.isSpecialOnboardingEnabled(previousOrg.hostName, previousOrg.id, context)) {
                    openCustomOnBoardingInterest(context, onBoardingInitialData, "from_onboarding");
                } else if (previousOrg != null && PresentationUtility.isCustomInterestHost(previousOrg.hostName)) {
                    openCustomInterest(context, null, "from_onboarding", true);
                } else {
                    // Interests opens without clearTop, while user info and skills use it. orgId
                    // is still 0 here, so a null previousOrg gives 0.
                    openOnBoardingInterests(context, false, "from_onboarding", previousOrg != null ? previousOrg.id : orgId);
                }
            }
        } else if (PresentationUtility.isExpertiseStep(context, onBoardingInitialData, previousOrg)) {
            // The skills screen opens with clearTop, so the onboarding stack is cleared.
            openOnBoardingSkills(context, true, "from_onboarding", previousOrg != null ? previousOrg.id : orgId);
        } else {
            // No step matched, so the organization is updated and the user goes home.
            PresentationUtility.saveOrgColors(context, previousOrg);
            navigateToHomeClearTop(context, user);
        }
    }
}
