/*
 * Routes an incoming push notification to a screen once the session and organization are ready.
 * startDeepLinkWorkflow reads the intent extras into one of two inherited fields: a serialized
 * push notification, or a DeeplinkPayload built from flat string extras. It then hands off through
 * handleSessionResult(true). When onOrganizationReady fires, executeAfterLaunchDarklyStatus picks
 * a route from whichever field is set, and falls back to onboarding or the home screen. The two
 * routing helpers turn the stored data into a path and id for routeDeepLinkSimple, or go to the
 * default screen when nothing matches.
 */
package com.galvatro.feature.deeplink.view.activity;

import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.EdPushNotification;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.deeplink.view.DeepLinkHandlerView;
import com.galvatro.util.PresentationUtility;

import timber.log.Timber;

/**
 * This activity should be called to process any kind of push notification
 */
public class NotificationRouterActivity extends BaseDeepLinkActivity implements DeepLinkHandlerView {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The handler view is registered before the base onCreate runs, so it is already set when
        // base setup executes.
        super.setHandlerView(this);
        super.onCreate(savedInstanceState);


    }

    @Override
    public void startDeepLinkWorkflow() {
        try {
            Bundle deeplinkPayloadData = getIntent().getExtras();
            // When extras are missing or carry no notification.type key, neither field is touched
            // here, and the session step below still runs.
            if (deeplinkPayloadData != null && deeplinkPayloadData.containsKey("notification.type")) {
                String notificationType = deeplinkPayloadData.getString("notification.type",null);
                if(notificationType!=null){
                    // Type matching ignores case, so "PubNub" and "pubnub" both take this branch;
                    // any other type value sets neither field.
                    if (notificationType.equalsIgnoreCase("pubnub")){
                        pushNotification = (EdPushNotification) deeplinkPayloadData.getSerializable("pushNotification");
                    }else if (notificationType.equalsIgnoreCase("deepLinkPayload")){
                        deeplinkPayload = new DeeplinkPayload();
                        // deep_link_type is mapped to a path and template type below; for an
                        // unlisted value this code assigns neither, so routeDeeplinkPayload cannot
                        // take its template-type branch on that basis.
                        String card_type = deeplinkPayloadData.getString("deep_link_type");
                        deeplinkPayload.deeplink_id = deeplinkPayloadData.getString("deep_link_id");
                        deeplinkPayload.host_name = deeplinkPayloadData.getString("orgHostName");
                        // Each group of card types maps to one template that routeDeeplinkPayload
                        // accepts. For example, "mention_in_comment" gives path and template
                        // "card", so the card is opened by deep_link_id.
                        if("user".equalsIgnoreCase(card_type)){
                            deeplinkPayload.$deeplink_path = "User";
                            deeplinkPayload.template_type = "User";
                        }
                        else if(   "added_collaborator".equalsIgnoreCase(card_type)
                                || "added_curator".equalsIgnoreCase(card_type)
                                || "channel".equalsIgnoreCase(card_type)) {
                            deeplinkPayload.$deeplink_path = "channel";
                            deeplinkPayload.template_type = "channel";
                        }
                        else if(   "new_smartbite_comment".equalsIgnoreCase(card_type)
                                || "mention_in_comment".equalsIgnoreCase(card_type)
                                || "card".equalsIgnoreCase(card_type)
                                || "assigned_content".equalsIgnoreCase(card_type)
                                || "completed_assignment".equalsIgnoreCase(card_type)
                                || "content_shared".equalsIgnoreCase(card_type)
                                || "new_livestream_from_followed_user".equalsIgnoreCase(card_type)) {
                            deeplinkPayload.$deeplink_path = "card";
                            deeplinkPayload.template_type = "card";
                        }
                        else if("AdminGenerated".equalsIgnoreCase(card_type)) {
                            deeplinkPayload.$deeplink_path = "card";
                            deeplinkPayload.template_type = "card";
                        }
                    }
                }
            }
            // Runs after parsing whether or not any notification data was found; if parsing
            // throws, this call is skipped and the exception is only logged.
            handleSessionResult(true);
        }catch(Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in startDeepLinkWorkflow ==>> %s ", ex.getMessage());
        }
    }


    @Override
    public void onOrganizationReady(Organization organization, User user) {
        executeAfterLaunchDarklyStatus(organization, user);
    }



    /**
     * Checks run in priority order: a push notification wins over a deeplink payload, and both win
     * over onboarding and home. Onboarding is chosen only when the user and its onboarding data
     * exist and onboarding is not completed; a null user goes to the home screen.
     */
    protected void executeAfterLaunchDarklyStatus(Organization organization, User user) {
        try {

            // Organization colors are stored before any branch navigates away.
            PresentationUtility.saveOrgColors(this, organization);
            if(pushNotification != null){
                //Route to appropriate activity for pub-nub push notifications
                routePushNotification(organization, user);
            }else if(deeplinkPayload!=null){
                routeDeeplinkPayload(organization,user);
            }else if(user!=null && user.onBoardingInitialData!=null && !user.onBoardingInitialData.onBoardingCompleted){
                //Navigate to On-boarding Page
                navigateToOnBoarding(organization, user);
            }else{
                //Navigate to Home Screen
                mBaseNavigator.navigateToHomeClearTop(this, user);
            }
        }catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in executeAfterLaunchDarklyStatus ==>> %s ", ex.getMessage());
        }
    }

    /**
     * A deep link id of zero or more is required, and the notification kind picks the target path.
     * For example, a card notification with id 42 routes to path "card" with id "42". A negative
     * id or an unrecognized kind goes to the default screen.
     */
    private void routePushNotification(Organization organization, User user){
        //Route to appropriate activity
        if (pushNotification != null && pushNotification.getDeepLinkId()>-1L) {
            int deepLinkId = (int) pushNotification.getDeepLinkId();
            if (pushNotification.isCardNotification()) {
                routeDeepLinkSimple(organization, user, "card", String.valueOf(deepLinkId));
            } else if (pushNotification.isVideoStreamNotification()) {
                routeDeepLinkSimple(organization, user, "show_livestream", String.valueOf(deepLinkId));
            } else if (pushNotification.isCourseNotification()) {
                routeDeepLinkSimple(organization, user, "course", String.valueOf(deepLinkId));
            } else {
                navigateToDefaultScreen();
            }
        } else {
            navigateToDefaultScreen();
        }
    }


    /**
     * Three cases are tried in order. A known template type routes by the payload's own path and
     * id. A join_organization path whose organization has a host name starts the join login
     * action. A path containing insights or video_streams opens a card by INSIGHT_ID. Anything
     * else falls back to the default screen. Template matching ignores case, while the insights
     * check is case-sensitive.
     */
    private void routeDeeplinkPayload(Organization organization, User user) {
        if(deeplinkPayload!=null) {
            if (deeplinkPayload.template_type!=null && (
                    deeplinkPayload.template_type.equalsIgnoreCase("card") ||
                            deeplinkPayload.template_type.equalsIgnoreCase("channel")
                            || deeplinkPayload.template_type.equalsIgnoreCase("User")
                            || deeplinkPayload.template_type.equalsIgnoreCase("assignment-card")
                            || deeplinkPayload.template_type.equalsIgnoreCase("weekly-activity")
                            || deeplinkPayload.template_type.equalsIgnoreCase("follow-batch-email")
                            || deeplinkPayload.template_type.equalsIgnoreCase("daily-digest"))){
                // For payloads built from push extras the path equals the template type, e.g.
                // "User" together with the deep_link_id string.
                routeDeepLinkSimple(organization, user, deeplinkPayload.$deeplink_path, deeplinkPayload.deeplink_id);
            } else if (deeplinkPayload.$deeplink_path!=null &&
                    deeplinkPayload.$deeplink_path.equalsIgnoreCase("join_organization") &&
                    deeplinkPayload.organization!=null && deeplinkPayload.organization.hostName!=null){
                //Join Organization
                routeLoginAction("join_organization");
            }else  if (deeplinkPayload.$deeplink_path != null &&
                    (deeplinkPayload.$deeplink_path.contains("insights") || deeplinkPayload.$deeplink_path.contains("video_streams"))) {
                routeDeepLinkSimple(organization, user, "card",
                        String.valueOf(deeplinkPayload.INSIGHT_ID));
            }else{
                navigateToDefaultScreen();
            }
        }
    }
}
