/*
 * Static helpers that open the profile-related screens: a user's profile, the skills passport
 * editor and viewer, and change password. Each one gets an Intent from the target activity's
 * factory method, adds its extras, starts the screen and applies the same enter/stay-still
 * transition. Every method does nothing when the context is null. Otherwise it casts the context
 * to Activity to apply the transition, so callers must pass an Activity. The class keeps no state,
 * and its injectable constructor only lets Dagger provide it as a singleton.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.activity.AddAndUpdateSkillsPassportActivity;
import com.galvatro.feature.changePassword.view.activity.ChangePasswordActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;
import com.galvatro.feature.userProfile.user.view.activity.PublicProfileActivity;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class ProfileNavigator {
    @Inject
    public ProfileNavigator() {
    }

    /**
     * The target screen is chosen per organization. ProfileV5Activity is used when
     * LaunchDarklyManager reports the new home design enabled for organizationId, and
     * PublicProfileActivity otherwise. Both targets get the same four extras, so callers never
     * need to know which screen opens.
     */
    public static void openUserProfile(Context context,
                                       int organizationId,
                                       int userId,
                                       boolean loggedInUser,
                                       String userType,
                                       AmplitudeEventParameters amplitudeEventParameters) {
        if (context != null) {
            Intent intent;
            if (LaunchDarklyManager.isHomeNewDesignEnable(context, organizationId)) {
                intent = ProfileV5Activity.createIntent(context);
            } else {
                intent = PublicProfileActivity.newIntent(context);
            }
            // These extra keys are shared by both branches. A change to any key here must also be
            // made in whichever of the two profile screens reads it.
            intent.putExtra("Logged_In_User", loggedInUser);
            intent.putExtra("userId", userId);
            intent.putExtra("people_screen_type", userType);
            intent.putExtra("amplitude_event_view_user", amplitudeEventParameters);
            // The transition is applied right after startActivity so that it animates this launch.
            // It depends on the context being an Activity.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Passes the given passport item, which may be null, as the "skills_passport" extra. No other
     * data reaches the editor screen.
     */
    public static void openAddAndUpdateSkillsPassport(Context context, SkillsPassportItem skillsPassportItem) {
        if (context != null) {
            Intent intent = AddAndUpdateSkillsPassportActivity.createIntent(context);
            intent.putExtra("skills_passport", skillsPassportItem);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the passport viewer for the user identified by userId, which is sent under the same
     * "userId" key that openUserProfile uses.
     */
    public static void openSkillsPassport(Context context, int userId) {
        if (context != null) {
            Intent intent = SkillsPassportActivity.newIntent(context);
            intent.putExtra("userId", userId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the change password screen with no extras.
     */
    public static void openChangePassword(Context context) {
        if (context != null) {
            Intent intent = ChangePasswordActivity.createIntent(context);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
