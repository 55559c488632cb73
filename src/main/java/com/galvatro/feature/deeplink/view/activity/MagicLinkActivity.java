/*
 * Handles magic-link login URIs. startDeepLinkWorkflow copies the token, the organization host
 * name and the https-prefixed org URL from the query into inherited login fields. It then calls
 * handleSessionResult(false) if PresentationUtility.isLoginAllowed agrees. onOrganizationReady
 * ignores its arguments and routes the "magic_link" login action.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;

import java.util.Set;

import timber.log.Timber;

public class MagicLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startDeepLinkWorkflow() {

        try {
            Uri data = getIntent().getData();
            if (data != null) {
                String rawPath = data.getPath();
                Set<String> queryParameterNames = data.getQueryParameterNames();

                // Both the path marker and a token parameter are required; a missing host_name
                // parameter leaves loginOrganizationName null.
                if (rawPath != null && rawPath.contains("magic_link_login") && queryParameterNames.contains("token")) {
                    loginToken = data.getQueryParameter("token");
                    loginOrganizationName = data.getQueryParameter("host_name");
                    apiEndpoint = PresentationUtility.addHttpsScheme(data.getQueryParameter("org_url"));
                    if (EdDataConstant.enableLog)
                        Timber.d("Magic Link Token received");
                }
            }

            // This check runs even when the URI did not match, using whatever
            // loginOrganizationName already held.
            if (PresentationUtility.isLoginAllowed(this, loginOrganizationName, getPackageName(), user)) {
                handleSessionResult(false);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
            navigateToDefaultScreen();
        }
    }

    @Override
    public void onOrganizationReady(Organization organization, User user) {
        try {
            routeLoginAction("magic_link");
        } catch (Throwable e) {
            // Failures here are only logged; no navigation follows.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
        }
    }
}
