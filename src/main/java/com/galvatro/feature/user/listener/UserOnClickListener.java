/*
 * Handles a tap on a user item by caching the tapped user through the session manager and, once
 * the cache call succeeds, opening that user's profile. The constructor arguments are held in
 * fields and read on each tap, so one listener serves one user on one page. Nothing happens if the
 * user is null, the page is the public profile page, the session manager is missing, or the cache
 * call fails. Tapping the logged-in user's own entry also opens nothing, as
 * EdDataUtility.isSameUser decides.
 */
package com.galvatro.feature.user.listener;

import android.content.Context;
import android.view.View;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.navigator.ProfileNavigator;

import rx.SingleSubscriber;

import timber.log.Timber;

public class UserOnClickListener implements View.OnClickListener {
    private Context context;
    private User user;
    private User loggedInUser;
    private SessionManagerService sessionManagerService;
    private AmplitudeEventParameters amplitudeParameters;
    private String pageName;

    public UserOnClickListener(Context context, SessionManagerService sessionManagerService, User user, User loggedInUser, String pageName,AmplitudeEventParameters amplitudeEventParameters) {
        this.context = context;
        this.user = user;
        this.loggedInUser = loggedInUser;
        this.sessionManagerService = sessionManagerService;
        // A null page name becomes EdDataConstant.DEFAULT_PAGE_NAME, so the page check and
        // navigation always get a non-null name.
        this.pageName = pageName != null ? pageName : EdDataConstant.DEFAULT_PAGE_NAME;
        this.amplitudeParameters = amplitudeEventParameters;
    }

    @Override
    public void onClick(View v) {
        // The page check ignores case. On the public profile page a tap is only logged.
        if (user == null || "public_profile_page".equalsIgnoreCase(pageName)) {
            if (EdDataConstant.enableLog)
                Timber.d("User is Null or user profile cannot navigate to user screen");
        } else {
            openUserScreen(context, user,amplitudeParameters);
        }
    }

    private void openUserScreen(final Context context, final User user,final AmplitudeEventParameters amplitudeParameters) {
        // Without a session manager, a tap neither caches nor navigates.
        if (user != null && sessionManagerService != null) {
            sessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean isUserSaved) {
                    if (EdDataConstant.enableLog) {
                        if (isUserSaved)
                            Timber.d("User saved in Cache");
                        else
                            Timber.d("User already exists in Cache");
                    }
                    // Navigation runs only here, after the cache answers. It runs whether the user
                    // was newly saved (true) or already cached (false).
                    navigateToProfile(context, user.id, EdDataUtility.isSameUser(loggedInUser, user), pageName,amplitudeParameters);
                }

                @Override
                public void onError(Throwable throwable) {
                    // On a failed cache call the profile is not opened.
                    if (EdDataConstant.enableLog)
                        Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                }
            }, user);
        }
    }

    private void navigateToProfile(Context context, int userId, boolean sameUser, String pageName,AmplitudeEventParameters amplitudeEventParameters) {
        // Since only a different user gets through this check, sameUser is always false in the
        // call below. The organization id falls back to 0 when there is no logged-in user.
        if (!sameUser)
            ProfileNavigator.openUserProfile(context, loggedInUser != null ? loggedInUser.organizationId : 0, userId, sameUser, pageName,amplitudeEventParameters);
    }
}
