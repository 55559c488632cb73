/*
 * Static helpers that start a profile, single sign-on or in-app browser screen, pass data as
 * intent extras and then apply the same transition animation. Each does nothing on a null context.
 * Because the animation call casts the context to Activity, callers must pass an Activity; any
 * other Context throws a ClassCastException after the new screen has already been started.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.feature.browser.view.activity.BrowserActivity;
import com.galvatro.feature.browser.view.activity.ReaderViewBrowserActivity;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.userProfile.user.view.activity.PublicProfileActivity;

public class BrowserNavigator {

    public static void openPublicProfile(Context context, int contributorId, boolean isLoggedInUserProfile,
                                         String screenType, AmplitudeEventParameters amplitudeEventParameters) {
        if (context != null) {
            Intent intent = PublicProfileActivity.newIntent(context);
            intent.putExtra("Logged_In_User", isLoggedInUserProfile);
            intent.putExtra("userId", contributorId);
            intent.putExtra("people_screen_type", screenType);
            intent.putExtra("amplitude_event_view_user", amplitudeEventParameters);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openSsoAuth(Context context, String url, String title, int orgId) {
        if (context != null) {
            Intent intent = SSOAuthActivity.createIntent(context);
            intent.putExtra("browser_url", url);
            intent.putExtra("browser_title", title);
            // The organization id travels as a string extra, so 42 becomes "42", unlike the int
            // userId extra in openPublicProfile.
            intent.putExtra("browser_org_id", String.valueOf(orgId));
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openBrowser(Context context, String url, String title, boolean isPdf, int orgId) {
        if (context != null) {
            Intent intent;
            // The per-organization flag picks the reader view screen when it is on and the
            // standard browser otherwise; both get the same extras.
            if (LaunchDarklyManager.isReaderViewEnabled(context, orgId)) {
                intent = ReaderViewBrowserActivity.createIntent(context);
            } else {
                intent = BrowserActivity.createIntent(context);
            }
            intent.putExtra("browser_url", url);
            intent.putExtra("browser_title", title);
            intent.putExtra("pdf_viewer", isPdf);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

}
