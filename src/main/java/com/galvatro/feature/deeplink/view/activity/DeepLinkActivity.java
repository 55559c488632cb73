/*
 * Resolves a Branch deep link into a DeeplinkPayload and routes it once the organization is ready.
 * startDeepLinkWorkflow starts a Branch session for the intent's URI. Its asynchronous
 * onInitFinished callback parses Branch's referring parameters and fills a missing path or id from
 * the URI or Branch's top-level fields. It stores the result in the inherited deeplinkPayload and
 * calls handleSessionResult, or goes to the default screen when no payload exists.
 * onOrganizationReady then sends login_user and join_organization links to routeLoginAction and
 * every other path to routeDeepLinkSimple.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.BranchSdkReturnInfo;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;
import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import org.json.JSONObject;

import timber.log.Timber;

public class DeepLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startDeepLinkWorkflow() {
        try {
            // A null Branch instance ends the method without routing or navigating anywhere.
            Branch branch = Branch.getInstance(getApplicationContext());
            if (branch != null) {
                Uri data = getIntent().getData();
                branch.initSession(
                        new Branch.BranchReferralInitListener() {
                            @Override
                            public void onInitFinished(JSONObject referringParams, BranchError error) {
                                try {
                                    // On a Branch error all parsing is skipped, and whatever
                                    // deeplinkPayload already holds decides the outcome below.
                                    if (error == null) {
                                        Gson gson = new Gson();
                                        // gson is always a Gson and a non-null referringParams is
                                        // a JSONObject, so the GsonInstrumentation.fromJson branch
                                        // runs on the JSONObjectInstrumentation.toString text;
                                        // fillDeeplinkPayload then processes the parsed
                                        // BranchSdkReturnInfo.
                                        BranchSdkReturnInfo branchSdkReturnInfo = PresentationUtility.fillDeeplinkPayload(!(gson instanceof Gson) ? gson.fromJson(!(referringParams instanceof JSONObject) ? referringParams.toString() : JSONObjectInstrumentation.toString(referringParams), BranchSdkReturnInfo.class) : GsonInstrumentation.fromJson(gson, !(referringParams instanceof JSONObject) ? referringParams.toString() : JSONObjectInstrumentation.toString(referringParams), BranchSdkReturnInfo.class));
                                        // The nested data object is preferred when it already
                                        // names a path.
                                        if (branchSdkReturnInfo != null && branchSdkReturnInfo.data != null && branchSdkReturnInfo.data.$deeplink_path != null) {
                                            deeplinkPayload = branchSdkReturnInfo.data;

                                        } else if (referringParams.length() > 0) {
                                            Gson gsonA = new Gson();
                                            DeeplinkPayload payload = !(gsonA instanceof Gson) ? gsonA.fromJson(!(referringParams instanceof JSONObject) ? referringParams.toString() : JSONObjectInstrumentation.toString(referringParams), DeeplinkPayload.class) : GsonInstrumentation.fromJson(gsonA, !(referringParams instanceof JSONObject) ? referringParams.toString() : JSONObjectInstrumentation.toString(referringParams), DeeplinkPayload.class);
                                            if (payload != null && payload.$deeplink_path != null) {
                                                deeplinkPayload = payload;
                                            }
                                        }

                                        // The intent's own URI path is read so a payload lacking a
                                        // path can be completed from it.
                                        String deepLinkPath = null;
                                        if (getIntent() != null && getIntent().getData() != null) {
                                            Uri data = getIntent().getData();
                                            if (data != null) {
                                                deepLinkPath = data.getPath();
                                            }
                                        }
                                        if (deeplinkPayload != null && deeplinkPayload.$deeplink_path == null) {
                                            // no $deeplink_path from Branch: derive path and id from the link's own path
                                            if (deepLinkPath != null && deepLinkPath.contains("insights")) {
                                                // For "/insights/abc" the split gives ["", insights,
                                                // abc], so paths[2] is abc; a shorter path throws
                                                // here, and the catch sends the user to the default
                                                // screen.
                                                String[] paths = deepLinkPath.split("/");
                                                deeplinkPayload.$deeplink_path = "card";
                                                deeplinkPayload.deeplink_id = paths[2];

                                            } else if (deepLinkPath != null && deepLinkPath.contains("video_streams")) {
                                                String[] paths = deepLinkPath.split("/");
                                                // Unlike the insights case, the raw path itself
                                                // becomes the deep-link path, e.g.
                                                // "/video_streams/9", with 9 as the id.
                                                deeplinkPayload.$deeplink_path = deepLinkPath;
                                                deeplinkPayload.deeplink_id = paths[2];
                                            }
                                        } else if (deeplinkPayload != null && deeplinkPayload.deeplink_id == null
                                                && branchSdkReturnInfo != null && PresentationUtility.hasText(branchSdkReturnInfo.deep_link_id)) {
                                            deeplinkPayload.deeplink_id = branchSdkReturnInfo.deep_link_id;

                                        } else if (branchSdkReturnInfo != null && branchSdkReturnInfo.data != null && PresentationUtility.hasText(branchSdkReturnInfo.data.deeplink_id)) {
                                            deeplinkPayload.deeplink_id = branchSdkReturnInfo.data.deeplink_id;
                                        }
                                    }

                                    // True only for a known path other than the two login flows;
                                    // the login flows and a null path give false.
                                    boolean needToHideProgress = (deeplinkPayload != null && deeplinkPayload.$deeplink_path != null &&
                                            (!deeplinkPayload.$deeplink_path.equalsIgnoreCase("login_user")
                                                    && !deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization")));

                                    if (deeplinkPayload != null) {
                                        handleSessionResult(needToHideProgress);
                                    } else {
                                        navigateToDefaultScreen();
                                    }

                                } catch (Exception e) {
                                    // Any failure in the callback ends on the default screen
                                    // instead of leaving the activity waiting.
                                    if (EdDataConstant.enableLog)
                                        Timber.e("Exception caught in startDeepLinkWorkflow Branch initSession onInitFinished ==>> %s ", e.getMessage());

                                    navigateToDefaultScreen();
                                }
                            }
                        }, data, DeepLinkActivity.this);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
            navigateToDefaultScreen();
        }
    }

    @Override
    public void onOrganizationReady(Organization organization, User user) {
        handleDeepLinkData(organization,user);
    }

    /**
     * Saves the organization's colors, then branches on the payload path. The login flows need an
     * organization inside the payload and must pass PresentationUtility.isLoginAllowed, which is
     * checked with that organization's hostName and the inherited user field rather than the user
     * argument. All other paths route with the supplied organization and user.
     */
    protected void handleDeepLinkData(Organization organization, User user) {
        try {
            PresentationUtility.saveOrgColors(this, organization);

            if (deeplinkPayload != null) {
                // A payload whose path is null throws here; the catch logs it and goes to the
                // default screen.
                if (deeplinkPayload.$deeplink_path.equalsIgnoreCase("login_user")
                        || deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization")) {
                    if (deeplinkPayload.organization != null) {
                        // If login is not allowed, this method does nothing further.
                        if (PresentationUtility.isLoginAllowed(this, deeplinkPayload.organization.hostName, getPackageName(), this.user)) {
                            routeLoginAction(deeplinkPayload.$deeplink_path);
                        }
                    }

                } else {
                    routeDeepLinkSimple(organization, user, deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in handleDeepLinkData ==>> %s ", e.getMessage());
            navigateToDefaultScreen();
        }
    }
}
