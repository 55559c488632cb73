/*
 * Turns an incoming app-link URI into a DeeplinkPayload and routes it once the organization is
 * known. startDeepLinkWorkflow splits the URI path into non-blank segments and picks a path
 * keyword and an id. It rewrites web-style keywords to internal route names, stores the result in
 * the inherited deeplinkPayload field and calls handleSessionResult(true). A URI yielding no path
 * or id goes to the default screen. When onOrganizationReady later supplies organization and user,
 * handleAppLinkData checks the link host against the organization's domains before calling
 * routeDeepLink.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;

import java.util.ArrayList;

import timber.log.Timber;

public class AppLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Registering the handler first means it is already set while the base class's onCreate
        // runs.
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startDeepLinkWorkflow() {
        String deepLinkPath = null, hostName = null, deepLinkId = null;
        DeepLinkExtraPayload deepLinkExtraPayloadForLaunchPad = null;
        try {
            Uri deepLinkUri = getIntent().getData();
            if (deepLinkUri != null) {
                String rawPath = deepLinkUri.getPath();
                hostName = deepLinkUri.getHost();

                if (hostName != null && rawPath != null) {
                    // Splitting a path that starts with a slash yields an empty first element, and
                    // doubled slashes yield more; the trimmed-length filter drops these, so
                    // "/insights//abc/" becomes [insights, abc].
                    String[] pathSegments = rawPath.split("/");
                    ArrayList<String> validPathSegments = new ArrayList<>();
                    for (String pathSegment : pathSegments) {
                        if (pathSegment != null) {
                            int length = TextUtils.getTrimmedLength(pathSegment);
                            if (length > 0) {
                                validPathSegments.add(pathSegment);
                            }
                        }
                    }

                    if (validPathSegments.size() > 0) {
                        // A lone segment can still be a link: "/@jane" gives path user_handle with
                        // id "@jane", and the keyword cases match by prefix, so the segment
                        // doubles as the id. With two or more segments the first is the path and
                        // the second the id; a lone segment matching no prefix leaves both null.
                        if (validPathSegments.size() == 1 && validPathSegments.get(0).startsWith("@")) {
                            deepLinkPath = "user_handle";
                            deepLinkId = validPathSegments.get(0);

                        } else if (validPathSegments.size() == 1 && validPathSegments.get(0).startsWith("leaderboard")) {
                            deepLinkPath = "leaderboard";
                            deepLinkId = validPathSegments.get(0);

                        } else if (validPathSegments.size() == 1 && validPathSegments.get(0).startsWith("discover")) {
                            deepLinkPath = "discover";
                            deepLinkId = validPathSegments.get(0);

                        } else if (validPathSegments.size() == 1 && validPathSegments.get(0).startsWith("me")) {
                            deepLinkPath = "me";
                            deepLinkId = validPathSegments.get(0);

                        } else if (validPathSegments.size() == 1 && validPathSegments.get(0).startsWith("channels")) {
                            deepLinkPath = "channels";
                            deepLinkId = validPathSegments.get(0);

                        } else if (validPathSegments.size() >= 2) {
                            deepLinkPath = validPathSegments.get(0);
                            deepLinkId = validPathSegments.get(1);
                        }
                    }

                    // Maps web path names to internal route names, e.g. "/pathways/42" becomes
                    // path show_pathway with id 42; a first segment with no mapping passes through
                    // unchanged.
                    if (deepLinkPath != null) {
                        if (deepLinkPath.equalsIgnoreCase("insights")) {
                            deepLinkPath = "card";

                        } else if (deepLinkPath.equalsIgnoreCase("video_streams")) {
                            deepLinkPath = "show_livestream";

                        } else if (deepLinkPath.equalsIgnoreCase("pathways")) {
                            deepLinkPath = "show_pathway";

                        } else if (deepLinkPath.startsWith("@")) {
                            deepLinkPath = "user_handle";

                        } else if (deepLinkPath.equalsIgnoreCase("leaderboard")) {
                            deepLinkPath = "leaderboard";

                        } else if (deepLinkPath.equalsIgnoreCase("discover")) {
                            deepLinkPath = "discover";

                        } else if (deepLinkPath.equalsIgnoreCase("me")) {
                            deepLinkPath = "me";

                        } else if (deepLinkPath.equalsIgnoreCase("channels")) {
                            deepLinkPath = "channels";

                        } else if (deepLinkPath.equalsIgnoreCase("channel")) {
                            deepLinkPath = "channel";
                            // For "/channel/55/custom/xyz" the segments are [channel, 55, custom,
                            // xyz], so the structure id is xyz; other channel links get no extra
                            // payload.
                            if (validPathSegments.size() >= 4 && validPathSegments.get(2).equalsIgnoreCase("custom")) {
                                deepLinkExtraPayloadForLaunchPad = new DeepLinkExtraPayload();
                                deepLinkExtraPayloadForLaunchPad.structureId = validPathSegments.get(3);
                            }
                        }
                    }
                }
            }

            // Both parts are required; a URI missing its host or path leaves them null and sends
            // the user to the default screen.
            if (deepLinkPath != null && deepLinkId != null) {
                deeplinkPayload = new DeeplinkPayload();
                deeplinkPayload.$deeplink_path = deepLinkPath;
                deeplinkPayload.host_name = hostName;
                deeplinkPayload.deeplink_id = deepLinkId;
                deeplinkPayload.deepLinkExtraPayload = deepLinkExtraPayloadForLaunchPad;
                handleSessionResult(true);
            } else {
                navigateToDefaultScreen();
            }

        } catch (Throwable e) {
            // Failures here are only logged; no routing or default-screen navigation follows.
            if (EdDataConstant.enableLog) Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", e.getMessage());
        }
    }

    @Override
    public void onOrganizationReady(Organization organization, User user) {
        handleAppLinkData(organization,user);
    }

    /**
     * Saves the organization's colors first, then validates the link host before routing; with a
     * null payload or organization nothing is routed or shown.
     */
    protected void handleAppLinkData(Organization organization, User user) {

        try {

            PresentationUtility.saveOrgColors(this, organization);

            if (deeplinkPayload != null && organization != null) {
                String fullDomain = EdDataUtility.getFullDomain(this, organization.hostName);
                // The custom-domain match ignores case and needs a non-null link host; a null
                // customDomain never matches.
                boolean isCustomDomainValid = deeplinkPayload.host_name != null && deeplinkPayload.host_name.equalsIgnoreCase(organization.customDomain);

                // First accepted case: the link host equals the organization's full domain
                // (ignoring case), or matches its custom domain.
                if (deeplinkPayload.host_name != null && fullDomain != null &&
                        (fullDomain.equalsIgnoreCase(deeplinkPayload.host_name)
                                || isCustomDomainValid)) {
                    routeDeepLink(organization, user,deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id, deeplinkPayload.deepLinkExtraPayload);

                } else if (isHostMatchingDomain(fullDomain)) {
                    routeDeepLink(organization, user,deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id, deeplinkPayload.deepLinkExtraPayload);

                } else {
                    showErrorMessage(mContentNotFromCurrentOrgMessage);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in handleAppLinkData ==>> %s ", e.getMessage());
        }
    }

    /**
     * Swaps the domain's final dot-suffix for EdDataConstant.euDomainSuffix and compares the
     * result with the link host, ignoring case; for "acme.example.com" the text replaced is
     * ".com". A domain without a dot gives lastIndexOf -1, so substring throws, and
     * handleAppLinkData's catch logs it.
     */
    private boolean isHostMatchingDomain(String fullDomain) {
        if (PresentationUtility.hasText(fullDomain)) {
            int startPosition = fullDomain.lastIndexOf(".");
            int endPosition = fullDomain.length();
            String domainToReplace = fullDomain.substring(startPosition, endPosition);
            String replaceDomain = EdDataConstant.euDomainSuffix;

            String replacedDomain = fullDomain.replace(domainToReplace, replaceDomain);
            if (replacedDomain.equalsIgnoreCase(deeplinkPayload.host_name)) return true;
        }
        return false;
    }
}
