/*
 * Completes an email sign-in deep link: it clears a stored per-user redirect value, then routes to
 * the sso_email_login login action. startDeepLinkWorkflow passes false to handleSessionResult and
 * falls back to the default screen if that throws. onOrganizationReady then looks up the current
 * user asynchronously instead of using the user it receives.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;

import rx.SingleSubscriber;

import timber.log.Timber;

public class SSOEmailLoginDeepLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    /**
     * Kept so the anonymous subscriber below can reach the activity, since "this" inside it refers
     * to the subscriber.
     */
    private Context activityContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        activityContext = this;
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);
    }


    @Override
    public void startDeepLinkWorkflow() {
        try {
            handleSessionResult(false);
        }catch(Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", ex.getMessage());
            navigateToDefaultScreen();
        }
    }


    @Override
    public void onOrganizationReady(Organization organization, User user) {
        try {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    if(user!=null){
                        // The key is scoped by user id, e.g. user 7 gives
                        // SSO_LOGIN_CONSUMER_REDIRECT_URL_7, so only that user's entry is removed.
                        String KEY_SSO_LOGIN_CONSUMER_REDIRECT_URL = "SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id;
                        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activityContext);
                        prefs.edit().remove(KEY_SSO_LOGIN_CONSUMER_REDIRECT_URL).apply();
                        routeLoginAction("sso_email_login");
                    }else{
                        // A null user and a failed lookup both end on the default screen.
                        navigateToDefaultScreen();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    navigateToDefaultScreen();
                }
            });

        }catch (Throwable t){
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in processDeepLinkData ==>> %s ", t.getMessage());
        }

    }

}
