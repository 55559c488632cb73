/*
 * Resolves an Iterable-tracked link into a DeeplinkPayload and routes it once the organization is
 * known. startDeepLinkWorkflow reads the intent's URL and, after a one-second delay, asks
 * IterableApi.getAndTrackDeeplink for the destination. A non-blank result is kept in pendingUri,
 * and handleSessionResult(true) is called. onOrganizationReady then parses pendingUri's path into
 * a path keyword and id and stores them with the host in the inherited deeplinkPayload. It calls
 * routeDeepLinkSimple only when the host appears in the organization's full domain.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;
import com.iterable.iterableapi.IterableApi;
import com.iterable.iterableapi.IterableHelper;

import java.util.ArrayList;

import timber.log.Timber;

public class IterableDeepLinkActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    /**
     * The intent's data string, passed through normalizeToHttps on API 26 and above, then read by
     * the delayed runnable.
     */
    private String deepLinkUrl;
    /**
     * Destination URL from Iterable's callback, held until onOrganizationReady parses it; it stays
     * null until that callback has run.
     */
    private Uri pendingUri;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void startDeepLinkWorkflow() {
        attachPresenter();
    }

    @Override
    public void onOrganizationReady(Organization organization, User user) {
        handleIterableData(organization,user,pendingUri);
    }

    private void attachPresenter() {

        try {
            hideLoading();
            deepLinkUrl = getIntent().getDataString();

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                deepLinkUrl = PresentationUtility.normalizeToHttps(deepLinkUrl);
            }

            // The no-argument Handler posts to the calling thread's Looper; after 1000 ms a null
            // URL goes straight to the default screen.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (deepLinkUrl != null) {
                        IterableApi.getAndTrackDeeplink(deepLinkUrl, new IterableHelper.IterableActionHandler() {
                            @Override
                            public void execute(String url) {
                                try {
                                    // A null or blank resolved URL means there is no destination,
                                    // so the default screen is shown.
                                    if (url != null && TextUtils.getTrimmedLength(url) > 0) {
                                        pendingUri = Uri.parse(url);
                                        handleSessionResult(true);
                                    } else {
                                        navigateToDefaultScreen();
                                    }
                                } catch (Exception e) {
                                    if (EdDataConstant.enableLog) Timber.e("Exception caught in initializeIterableWorkflow IterableActionHandler execute ==>> %s ", e.getMessage());
                                    navigateToDefaultScreen();
                                }
                            }
                        });
                    } else {
                        navigateToDefaultScreen();
                    }
                }
            }, 1000);

        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in initializeIterableWorkflow ==>> %s ", e.getMessage());
        }
    }

    private void handleIterableData(Organization organization, User user,Uri uri) {

        String deepLinkPath = null, hostName = null, deepLinkId = null;
        try {

            if (uri != null) {
                String rawPath = uri.getPath();
                hostName = uri.getHost();

                if (hostName != null && rawPath != null) {
                    // Empty pieces from leading, trailing or doubled slashes are dropped, so
                    // "/insights/abc" yields [insights, abc].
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

                    // Only two or more segments make a link, and any extra segments are ignored;
                    // unlike AppLinkActivity, single-segment links are not recognised.
                    if (validPathSegments.size() >= 2) {
                        deepLinkPath = validPathSegments.get(0);
                        deepLinkId = validPathSegments.get(1);
                    }

                    // Web names map to route names, e.g. "/pathways/42" becomes show_pathway with
                    // id 42; other first segments pass through unchanged.
                    if (deepLinkPath != null && deepLinkPath.equalsIgnoreCase("insights")) {
                        deepLinkPath = "card";

                    } else if (deepLinkPath != null && deepLinkPath.equalsIgnoreCase("video_streams")) {
                        deepLinkPath = "show_livestream";

                    } else if (deepLinkPath != null && deepLinkPath.equalsIgnoreCase("pathways")) {
                        deepLinkPath = "show_pathway";
                    }
                }
            }

            if (deepLinkPath != null && deepLinkId != null) {
                deeplinkPayload = new DeeplinkPayload();
                deeplinkPayload.$deeplink_path = deepLinkPath;
                deeplinkPayload.host_name = hostName;
                deeplinkPayload.deeplink_id = deepLinkId;
                handleIterableDeepLinkData(organization,user);
            } else {
                navigateToDefaultScreen();
            }

        } catch (Throwable e) {
            // Failures are only logged, with no default-screen navigation.
            if (EdDataConstant.enableLog) Timber.e("Exception caught in handleIterableData ==>> %s ", e.getMessage());
        }
    }

    /**
     * Requires a non-null payload and organization; otherwise nothing is routed or shown.
     */
    protected void handleIterableDeepLinkData(Organization organization, User user) {
        try {

            PresentationUtility.saveOrgColors(this, organization);

            if (deeplinkPayload != null && organization != null) {
                String fullDomain = EdDataUtility.getFullDomain(this, organization.hostName);

                // The host only has to be a case-insensitive substring of the full domain, so host
                // "example.com" matches full domain "acme.example.com".
                if (deeplinkPayload.host_name != null && fullDomain != null &&
                        fullDomain.toLowerCase().contains(deeplinkPayload.host_name.toLowerCase())) {
                    routeDeepLinkSimple(organization, user,deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id);

                } else {
                    showErrorMessage(mContentNotFromCurrentOrgMessage);
                }
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in handleIterableDeepLinkData ==>> %s ", e.getMessage());
        }
    }
}
