/*
 * Wraps the Amplitude analytics SDK in static helpers that set up the shared Amplitude instance,
 * attach or clear the signed-in user's identity, and send named events. Each event's properties
 * are built as a JSONObject from the string constants declared here. initAmplitudeSdk reads the
 * API key from the environment properties file and initializes Amplitude.getInstance(). Every
 * other method works on that same singleton, so initAmplitudeSdk should run first. assignUserId
 * and identifyUser set the user id and the user properties, and clearIdentity undoes both. Each
 * log method fills a JSONObject from its arguments or from an AmplitudeEventParameters object,
 * logs and absorbs JSON errors, and hands the result to trackEventWithProperties under a fixed
 * event name.
 */
package com.galvatro.util;

import android.app.Application;

import com.amplitude.api.Amplitude;
import com.amplitude.api.Identify;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Nothing here uses an instance of this class. Every member is static and works through
 * Amplitude.getInstance(), so callers use the class name alone.
 */
public class AmplitudeUtil extends Amplitude {

    /**
     * Event names for heart actions. logSmartCardEvent sends eventHeartSmartbites and
     * logLikeUnlikeComment sends eventHeartComment, whichever way the like goes.
     */
    public static final String eventHeartSmartbites = "heart_smartbites";
    public static final String eventHeartComment = "heart_comment";

    /**
     * Event names passed to logEvent. logViewCourse, logViewCourseDescription,
     * logViewDiscussionForum, logPartialCardView and the logForumPost methods each send one of
     * these.
     */
    public static final String eventViewCourse = "view_course";
    public static final String eventViewDescription = "view_description";
    public static final String eventViewDiscussionForum = "view_discussion_forum";
    public static final String eventPartialView = "partial_view";
    public static final String eventViewPostDetail = "view_post_detail";
    public static final String eventWriteComment = "write_comment";
    public static final String eventLikeComment = "like_comment";
    public static final String eventLikePost = "like_post";
    public static final String eventEntryFromEmailConfirmationLink = "entry_from_email_confirmation_link";

    /**
     * Values stored under keyActionType. The follow and like pairs are chosen by the
     * isFollowRequest and isLikeRequest flags. logSmartCardEvent also writes heart or unheart
     * under keyObjectLikeAction.
     */
    public static final String actionFollow = "follow";
    public static final String actionUnfollow = "unfollow";
    public static final String actionLike = "like";
    public static final String actionUnlike = "unlike";
    public static final String actionHeart = "heart";
    public static final String actionUnheart = "unheart";
    public static final String actionComment = "comment";
    public static final String actionView = "view";
    public static final String actionCreate = "create";

    /**
     * Property keys for event JSON. The prefix before the dot groups them as action, object or
     * where fields. They are sent verbatim, so renaming one changes what is reported.
     */
    public static final String keyActionType = "action.type";
    public static final String keyObjectId = "object.id";
    public static final String keyObjectClass = "object.class";
    public static final String keyObjectInfluencer = "object.influencer";
    public static final String keyObjectChannelIds = "object.channel_ids";
    public static final String keyObjectPublished = "object.published";
    public static final String screenNavigationFeed = "navigation_feed";
    /**
     * User-property keys written by identifyUser and removed by clearIdentity, together with
     * keyUserId and keyUserEmail further down. A key added to one method must also be added to the
     * other, or it will outlive sign-out.
     */
    public static final String keyUserHandle = "handle";
    public static final String keyUserFirstName = "fname";
    public static final String keyUserLastName = "lname";
    public static final String keyOrganizationName = "organization_name";
    public static final String keyOrgId = "org_id";
    public static final String keySigninProvider = "current_signin_provider";
    public static final String keySignedIn = "signed_in";
    // Onboarding
    public static final String positionBottomRight = "bottom_right";
    /**
     * Screen names used as where.page_class values. They are stored exactly as written, so editing
     * one changes the reported value.
     */
    public static final String screenLogin = "login";
    public static final String screenLaunch = "launch_screen";
    public static final String screenEmailPassword = "email_password_page";
    public static final String screenEmailVerification = "email_verification_page";
    public static final String screenOrgVerification = "org_verification_page";
    public static final String screenSetName = "set_name_screen";
    public static final String screenBluePage = "blue_page";

    public static final String postOrg = "post_org";

    /**
     * Object-class and other property values. valueChannel, valueCourse, valueCard, valueUser,
     * valueLivestream and valueComment fill keyObjectClass in the methods below.
     */
    public static final String valueChannel = "channel";
    public static final String valueCourse = "course";
    public static final String valueCard = "card";
    /**
     * Replaces where.id in logViewSmartBites when the page class matches valueGetPage.
     */
    public static final String valueGet = "GET";
    public static final String valueNew = "new";
    public static final String valueAll = "all";
    public static final String valueUsers = "users";
    public static final String valueStream = "stream";
    public static final String valueScheduled = "scheduled";
    public static final String valueImmediate = "immediate";


    /**
     * logPostSmartBite always puts -1 under this key for a non-cancelled post.
     */
    public static final String keyObjectPathwayId = "object.pathway_id";

    //Key Content
    public static final String keyContentQuestion = "sb_content.question";
    /**
     * Content-type flags, each put as true by mapping objectType in logPostSmartBite,
     * logViewSmartBites and logLikeUnlikeComment. One branch runs per event. In the view and
     * comment events, an image sets both this link photo flag and the upload photo flag.
     */
    public static final String keyContentLinkPhoto = "sb_content.link.photo";
    public static final String keyContentLinkVideo = "sb_content.link.video";
    public static final String keyContentLinkArticle = "sb_content.link.article";
    public static final String keyContentUploadPhoto = "sb_content.upload.photo";

    /**
     * Livestream state flags, set only by logViewSmartBites, for objectType past, upcoming or
     * live.
     */
    public static final String keyContentLivestreamPast = "sb_content.livestream.past";
    public static final String keyContentLivestreamScheduled = "sb_content.livestream.scheduled";
    public static final String keyContentLivestreamLive = "sb_content.livestream.live";
    public static final String keyObjectDomain = "object.domain";

    public static final String keyObjectScheduledDatetime = "object.scheduled_datetime";
    public static final String keyObjectTopics = "object.topics";

    /**
     * Carries heart or unheart in logSmartCardEvent, alongside like or unlike in keyActionType.
     */
    public static final String keyObjectLikeAction = "object.like_action";
    public static final String keyWhereId = "where.id";
    public static final String keyWherePageClass = "where.page_class";
    public static final String keyWhereSubClass = "where.sub_class";
    public static final String keyWhereLoginType = "where.login_type";
    public static final String keyWhereOrgName = "where.org_name";
    public static final String keyWhereColumn = "where.column";
    public static final String keyWhereTotalSb = "where.total_sb";
    public static final String keyWhereSubmitStatus = "where.submit_status";
    public static final String keyWhereQueryTerm = "where.query_term";
    public static final String keyWhereStreamType = "where.stream_type";
    public static final String keyWhereOnboarding = "where.onboarding";
    /**
     * identifyUser sends this as an ordinary user property. The Amplitude user id itself is set
     * separately through assignUserId.
     */
    public static final String keyUserId = "id";
    public static final String keyUserEmail = "email";


    public static final String screenNavigationDiscover = "navigation_discover";
    public static final String screenCourseDetails = "coursedetailsa";
    public static final String screenContentAnalytics = "content_analytics";
    public static final String screenSmartSearch = "smart_search";
    public static final String valueUser = "User";
    public static final String valueOrg = "org";
    public static final String valueLivestream = "livestream";
    public static final String valueComment = "comment";

    public static final String eventHorizontalCarouselViewAll = "Horizontal Carousel View All";
    public static final String screenCreateAccount = "create_account";
    public static final String screenSignIn = "sign_in";
    public static final String screenOrgSignIn = "org_sign_in";
    public static final String tabHome = "home_taba";
    public static final String tabDiscover = "discover_taba";
    public static final String tabNotifications = "notifslista";
    public static final String tabMe = "me_taba";
    public static final String screenEdcasterList = "edcasterlista";
    public static final String screenEdcasterDetail = "edcasterdetaila";
    public static final String screenEdcasterDetailTwo = "edcasterdetaila_2";
    public static final String screenUserFollowers = "userfollowersa";
    public static final String screenSearchFeed = "search_feeda";

    public static final String screenComments = "commentsa";
    /**
     * Compared with wherePageClass in logViewSmartBites, ignoring case.
     */
    public static final String valueGetPage = "getpage";
    public static final String screenUserTabDetail = "usertabdetaila";
    public static final String screenPathwayMain = "pathway_maina";
    public static final String screenChannelDetail = "channeldetaila";
    public static final String screenChannelList = "Channellista";
    public static final String eventFloatingAction = "floating_action";


    public static final String screenOnboarding = "onboarding";
    public static final String screenPostSmartBite = "postsmartebitea";
    public static final String valuePost = "post";
    /**
     * A submit status equal to this, ignoring case, makes logPostSmartBite send only its base
     * keys.
     */
    public static final String valueError = "error";
    public static final String valueCancel = "cancel";
    public static final String screenLivestreamCreation = "livestream_creationa";

    public static final String tabLearn = "learn_taba";
    public static final String screenNavigationMe = "navigation_me";
    public static final String joinSelected = "join_selected";
    public static final String signinSelected = "signin_selected";
    public static final String emailSigninSubmitted = "email_signin_submitted";
    public static final String emailAddressSubmitted = "email_address_submitted";
    public static final String tpSigninSelected = "tp_signin_selected";
    public static final String tpSignupSelected = "tp_signup_selected";
    public static final String emailSigninSelected = "email_signin_selected";
    public static final String emailSignupSelected = "email_signup_selected";
    public static final String orgSigninSelected = "org_signin_selected";
    public static final String submittedOrgName = "submitted_org_name";
    public static final String likeStreamTapped = "like_stream_tapped";
    public static final String navigationCreatePost = "navigation_create_post";
    public static final String loadMore = "load_more";

    //Channel Analytics
    public static final String viewChannel = "view_channel";

    //User Analytics
    public static final String viewUser = "view_user";
    /**
     * logFollowUnfollowUser picks one of these event names from isFollowRequest.
     * logFollowUnfollowChannel does the same with the channel pair below.
     */
    public static final String followUser = "follow_user";
    public static final String unfollowUser = "unfollow_user";

    //Channel Follow unfollow event
    public static final String followChannel = "follow_channel";
    public static final String unfollowChannel = "unfollow_channel";

    //post Smart bytes
    public static final String createSmartbitesPost = "create_smartbites_post";
    /**
     * Sent by logCreateLiveStream. createSmartbitesPost is sent by logPostSmartBite.
     */
    public static final String createSmartbitesLivestream = "create_smartbites_livestream";

    /**
     * Event name sent by logOutgoingLink.
     */
    public static final String outgoingLink = "outgoing_link";

    //view smartbites event
    public static final String viewSmartbites = "view_smartbites";

    /**
     * Loads the environment properties file chosen by EdDomainUtility and reads amplitude.api.key
     * from it. initialize configures the shared instance with that key and returns it, so
     * enableForegroundTracking is chained on the same object. The other methods log through this
     * instance, so this should run once before any of them.
     */
    public static void initAmplitudeSdk(Application application) {
        String amplitudeKey = (String) EdDomainUtility.loadProperties(application, EdDomainUtility.getEnvironmentPropertiesFile(application)).get("amplitude.api.key");
        Amplitude.getInstance().initialize(application, amplitudeKey)
                .enableForegroundTracking(application);
    }

    /**
     * Sends one Identify batch describing the signed-in user and their organization. user and
     * organization must be non-null, because their fields are read directly. This does not set the
     * Amplitude user id; assignUserId does that. signed_in is always sent as true here.
     */
    public static void identifyUser(User user, String signinProvider, Organization organization) {
        Identify identify = new Identify();
        identify.set(keyUserId, user.id)
                .set(AmplitudeUtil.keyUserEmail, user.email)
                .set(keyUserHandle, user.handle)
                .set(keyUserFirstName, user.firstName)
                .set(keyUserLastName, user.lastName)
                .set(keyOrganizationName, organization.name)
                .set(keyOrgId, organization.id)
                .set(keySignedIn, true);
        // The sign-in provider is optional. When it is null, the key is left out of this Identify
        // rather than set to null.
        if (signinProvider != null) {
            identify.set(keySigninProvider, signinProvider);
        }
        Amplitude.getInstance().identify(identify);
    }

    /**
     * Reverses assignUserId and identifyUser. The user id is set to null, and every property key
     * identifyUser can set is unset, including the provider key that identifyUser sends only
     * sometimes.
     */
    public static void clearIdentity() {
        // Clear userid
        Amplitude.getInstance().setUserId(null);
        // Clear all user properties
        Identify identify = new Identify();
        // This unset list must mirror the set list in identifyUser. A key missing here would keep
        // the previous user's value after sign-out.
        identify.unset(keyUserId)
                .unset(keyUserEmail)
                .unset(keyUserHandle)
                .unset(keyUserFirstName)
                .unset(keyUserLastName)
                .unset(keyOrganizationName)
                .unset(keyOrgId)
                .unset(keySignedIn)
                .unset(keySigninProvider);
        Amplitude.getInstance().identify(identify);
    }

    /**
     * Converts the numeric id to its decimal string, because setUserId takes a String. For
     * example, 42 becomes "42".
     */
    public static void assignUserId(int userId) {
        String userIdStr = String.valueOf(userId);
        Amplitude.getInstance().setUserId(userIdStr);
    }

    /**
     * Logs an event with no properties on the shared instance.
     */
    public static void trackEventName(String eventName) {
        Amplitude.getInstance().logEvent(eventName);
    }

    /**
     * Every log method below ends by calling this, so a change to how events are sent here affects
     * all of them.
     */
    public static void trackEventWithProperties(String eventName, JSONObject keyValueProperties) {
        Amplitude.getInstance().logEvent(eventName, keyValueProperties);
    }

    /**
     * Sends view_channel with action view, the caller's screen, the channel id and object class
     * channel. The try/catch recurs below: JSONObject.put declares JSONException, and a failure is
     * logged only when EdDataConstant.enableLog is on. The event is still sent with whatever keys
     * were put before the failure.
     */
    public static void logViewChannel(String fromScreen, int channelId) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            event.put(keyWherePageClass, fromScreen);
            event.put(keyObjectId, channelId);
            event.put(keyObjectClass, valueChannel);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewChannelEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.viewChannel, event);
    }

    /**
     * params must be non-null. Only JSONException is caught, so a null params throws out of the
     * method and no event is sent.
     */
    public static void logViewUser(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            // JSONObject.put with a null value removes the key instead of storing null, so a null
            // page class or sub class just leaves that property out.
            event.put(keyWherePageClass, params.wherePageClass);
            event.put(keyWhereSubClass, params.whereSubClass);
            // where.id is added only for a non-empty id. Both null and "" leave it out.
            if (params.whereId != null && params.whereId.length() > 0) {
                event.put(keyWhereId, params.whereId);
            }
            event.put(keyObjectClass, valueUser);
            event.put(keyObjectId, params.objectId);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewUserEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.viewUser, event);
    }

    /**
     * The single isFollowRequest flag picks both the action type and the event name. true gives
     * follow with follow_user, and false gives unfollow with unfollow_user. Unlike the channel
     * variant, this also records the sub class, where.id and the influencer field.
     */
    public static void logFollowUnfollowUser(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            if (params.isFollowRequest) {
                event.put(keyActionType, actionFollow);
            } else {
                event.put(keyActionType, actionUnfollow);
            }
            event.put(keyWherePageClass, params.wherePageClass);
            if (params.whereId != null && params.whereId.length() > 0) {
                event.put(keyWhereId, params.whereId);
            }
            event.put(keyWhereSubClass, params.whereSubClass);
            event.put(keyObjectClass, valueUser);
            event.put(keyObjectId, params.objectId);
            event.put(keyObjectInfluencer, params.objectInfluencer);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeFollowUnFollowUserEvent ==>> " + e.getMessage());
        }

        // Checked again outside the try, so the event name still matches the action type even if a
        // put above failed.
        if (params.isFollowRequest) {
            AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.followUser, event);
        } else {
            AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.unfollowUser, event);
        }
    }

    /**
     * Same follow/unfollow split as logFollowUnfollowUser, sent as follow_channel or
     * unfollow_channel. It uses object class channel and adds only the page class and id as
     * further properties.
     */
    public static void logFollowUnfollowChannel(AmplitudeEventParameters params) {

        JSONObject event = new JSONObject();
        try {
            if (params.isFollowRequest) {
                event.put(keyActionType, actionFollow);
            } else {
                event.put(keyActionType, actionUnfollow);
            }
            event.put(keyWherePageClass, params.wherePageClass);
            event.put(keyObjectClass, valueChannel);
            event.put(keyObjectId, params.objectId);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeFollowUnFollowChannelEvent ==>> " + e.getMessage());
        }

        if (params.isFollowRequest) {
            AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.followChannel, event);
        } else {
            AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.unfollowChannel, event);
        }
    }

    /**
     * Records a post attempt. The page class and object class are fixed, and the submit status
     * decides how much detail is added. The second catch, for Exception, also absorbs the
     * NullPointerException from a null params. In that case the event is still sent, with only the
     * three fixed properties put before the first params read.
     */
    public static void logPostSmartBite(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionCreate);
            event.put(keyWherePageClass, screenPostSmartBite);
            event.put(keyObjectClass, valueCard);
            event.put(keyWhereSubmitStatus, params.whereSubmitStatus);
            event.put(keyObjectChannelIds, params.objectChannelIds);
            // A cancelled post (status cancel, in any case) keeps just the five base keys. A null
            // status does not equal cancel, so it takes the full branch. Example: status post,
            // objectType IMAGE and objectId 0 add the photo-upload flag, link.photo true,
            // published true and pathway id -1, but no object.id.
            if (!AmplitudeUtil.valueCancel.equalsIgnoreCase(params.whereSubmitStatus)) {
                event.put(keyContentUploadPhoto, params.isSmartBitePhotoAttached);
                // Ids of 0 or below are treated as absent and the key is left out. The same test
                // recurs in the methods below.
                if (params.objectId > 0) {
                    event.put(keyObjectId, params.objectId);
                }
                // At most one content flag is set, chosen by objectType ignoring case. A type
                // other than text, image, link or video adds none.
                if (params.objectType != null) {
                    if (params.objectType.equalsIgnoreCase("text")) {
                        event.put(keyContentQuestion, true);
                    } else if (params.objectType.equalsIgnoreCase("image")) {
                        event.put(keyContentLinkPhoto, true);
                    } else if (params.objectType.equalsIgnoreCase("link")) {
                        event.put(keyContentLinkArticle, true);
                    } else if (params.objectType.equalsIgnoreCase("video")) {
                        event.put(keyContentLinkVideo, true);
                    }
                }
                // In this branch, published is always true and the pathway id is always -1.
                // Neither value comes from params.
                event.put(keyObjectPublished, true);
                event.put(keyObjectPathwayId, -1);
            }

        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("JSONException Exception Caught in logAmplitudePostSmartBiteEvent ==>> " + e.getMessage());
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudePostSmartBiteEvent ==>> " + e.getMessage());
        }

        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.createSmartbitesPost, event);
    }

    /**
     * Records a view of an external link under outgoing_link, with where fields from params and
     * the link's domain under object.domain. No object class or id is sent. Because of the
     * Exception catch, a null params leaves only action.type in the event.
     */
    public static void logOutgoingLink(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            event.put(keyWherePageClass, params.wherePageClass);
            event.put(keyWhereSubClass, params.whereSubClass);
            if (params.whereId != null && params.whereId.length() > 0) {
                event.put(keyWhereId, params.whereId);
            }
            event.put(keyObjectDomain, params.domainName);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("JSONException Exception Caught in logAmplitudeOutgoingLinkEvent ==>> " + e.getMessage());
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeOutgoingLinkEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.outgoingLink, event);
    }

    /**
     * Sends view_smartbites for a card view. It takes the object class and query term from params
     * and turns objectType into content or livestream flags. With a null params, only action.type
     * is sent, since the Exception catch absorbs the NullPointerException.
     */
    public static void logViewSmartBites(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            event.put(keyWherePageClass, params.wherePageClass);
            event.put(keyWhereSubClass, params.whereSubClass);
            event.put(keyObjectClass, params.objectClass);
            event.put(keyWhereQueryTerm, params.queryTerm);
            event.put(keyObjectClass, params.objectClass);
            if (params.whereId != null && params.whereId.length() > 0) {
                event.put(keyWhereId, params.whereId);
            }
            if (params.objectId > 0) {
                event.put(keyObjectId, params.objectId);
            }

            // Must stay after the whereId put. For page class getpage, in any case, where.id
            // becomes GET and overwrites any id the caller supplied.
            if (AmplitudeUtil.valueGetPage.equalsIgnoreCase(params.wherePageClass)) {
                event.put(keyWhereId, valueGet);
            }

            // Example: objectType Upcoming sets sb_content.livestream.scheduled to true and copies
            // params.dateTime to object.scheduled_datetime. image sets both the link and upload
            // photo flags. An unmatched type sets no flag.
            if (params.objectType != null) {
                if (params.objectType.equalsIgnoreCase("text")) {
                    event.put(keyContentQuestion, true);
                } else if (params.objectType.equalsIgnoreCase("image")) {
                    event.put(keyContentLinkPhoto, true);
                    event.put(keyContentUploadPhoto, true);
                } else if (params.objectType.equalsIgnoreCase("link")) {
                    event.put(keyContentLinkArticle, true);
                } else if (params.objectType.equalsIgnoreCase("video")) {
                    event.put(keyContentLinkVideo, true);
                } else if (params.objectType.equalsIgnoreCase("past")) {
                    event.put(keyContentLivestreamPast, true);
                } else if (params.objectType.equalsIgnoreCase("upcoming")) {
                    event.put(keyContentLivestreamScheduled, true);
                    event.put(keyObjectScheduledDatetime, params.dateTime);
                } else if (params.objectType.equalsIgnoreCase("live")) {
                    event.put(keyContentLivestreamLive, true);
                }
            }

        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("JSONException Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + e.getMessage());
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewSmartBitesEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.viewSmartbites, event);
    }

    /**
     * Records a livestream creation attempt with a fixed page class and object class livestream.
     * Here objectType goes raw into where.stream_type instead of being mapped to flags, and
     * topicsCountLabel fills object.topics. With a null params, only action.type and
     * where.page_class are sent.
     */
    public static void logCreateLiveStream(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionCreate);
            event.put(keyWherePageClass, screenLivestreamCreation);
            event.put(keyWhereSubClass, params.whereSubClass);
            event.put(keyObjectClass, valueLivestream);
            if (params.objectId > 0) {
                event.put(keyObjectId, params.objectId);
            }
            event.put(keyWhereStreamType, params.objectType);
            event.put(keyWhereSubmitStatus, params.whereSubmitStatus);
            event.put(keyObjectTopics, params.topicsCountLabel);

        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("JSONException Exception Caught in logAmplitudeCreateLiveStreamEvent ==>> " + e.getMessage());
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeCreateLiveStreamEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.createSmartbitesLivestream, event);
    }

    /**
     * This is the only method that checks params for null. With null params, it sends
     * heart_smartbites with an empty property object. Otherwise, isLikeRequest chooses like plus
     * heart, or unlike plus unheart.
     */
    public static void logSmartCardEvent(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        if (params != null) {
            try {
                if (params.isLikeRequest) {
                    event.put(keyActionType, actionLike);
                    event.put(keyObjectLikeAction, actionHeart);
                } else {
                    event.put(keyActionType, actionUnlike);
                    event.put(keyObjectLikeAction, actionUnheart);
                }
                event.put(keyWherePageClass, params.wherePageClass);
                event.put(keyWhereSubClass, params.whereSubClass);
                event.put(keyObjectClass, params.objectClass);
                event.put(keyWhereQueryTerm, params.queryTerm);
                event.put(keyObjectClass, params.objectClass);
                if (params.whereId != null && params.whereId.length() > 0) {
                    event.put(keyWhereId, params.whereId);
                }
                if (params.objectId > 0) {
                    event.put(keyObjectId, params.objectId);
                }

                // The constant is on the left, so a null objectType just fails the comparison. The
                // scheduled datetime is added only for upcoming cards.
                if ("upcoming".equalsIgnoreCase(params.objectType)) {
                    event.put(keyObjectScheduledDatetime, params.dateTime);
                }

            } catch (JSONException e) {
                if (EdDataConstant.enableLog)
                    Timber.e("JSONException Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception Caught in logAnalyticEventOnSmartCard ==>> " + e.getMessage());
            }
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventHeartSmartbites, event);
    }

    /**
     * Sends heart_comment for a like or unlike on a comment, with object class comment. Its
     * objectType mapping matches logViewSmartBites for text, image, link and video but has no
     * livestream cases. With a null params, the Exception catch leaves the event with no
     * properties.
     */
    public static void logLikeUnlikeComment(AmplitudeEventParameters params) {
        JSONObject event = new JSONObject();
        try {
            if (params.isLikeRequest) {
                event.put(keyActionType, actionLike);
            } else {
                event.put(keyActionType, actionUnlike);
            }
            event.put(keyWherePageClass, params.wherePageClass);
            event.put(keyObjectClass, valueComment);

            if (params.whereId != null && params.whereId.length() > 0) {
                event.put(keyWhereId, params.whereId);
            }

            if (params.objectId > 0) {
                event.put(keyObjectId, params.objectId);
            }

            if (params.objectType != null) {
                if (params.objectType.equalsIgnoreCase("text")) {
                    event.put(keyContentQuestion, true);
                } else if (params.objectType.equalsIgnoreCase("image")) {
                    event.put(keyContentLinkPhoto, true);
                    event.put(keyContentUploadPhoto, true);
                } else if (params.objectType.equalsIgnoreCase("link")) {
                    event.put(keyContentLinkArticle, true);
                } else if (params.objectType.equalsIgnoreCase("video")) {
                    event.put(keyContentLinkVideo, true);
                }
            }
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("JSONException Exception Caught in logAmplitudeLikeUnlikeCommentEvent ==>> " + e.getMessage());
        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeLikeUnlikeCommentEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventHeartComment, event);
    }

    /**
     * Sends the same four properties as logViewCourseDescription. Only the event name, view_course
     * here, tells the two apart.
     */
    public static void logViewCourse(String fromScreen, int courseId) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            event.put(keyWherePageClass, fromScreen);
            event.put(keyObjectClass, valueCourse);
            event.put(keyObjectId, courseId);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewCourseEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventViewCourse, event);
    }

    /**
     * Sends view_description with the same properties as logViewCourse.
     */
    public static void logViewCourseDescription(String fromScreen, int courseId) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            event.put(keyWherePageClass, fromScreen);
            event.put(keyObjectClass, valueCourse);
            event.put(keyObjectId, courseId);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewCourseDescriptionEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventViewDescription, event);
    }

    /**
     * Sends view_discussion_forum carrying only action.type view. The forum post methods below
     * have the same shape and differ only in event name.
     */
    public static void logViewDiscussionForum() {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeViewDiscussionForumEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventViewDiscussionForum, event);
    }

    /**
     * Sends partial_view with the caller's object class and, when it is positive, the object id.
     * param must be non-null, since only JSONException is caught.
     */
    public static void logPartialCardView(AmplitudeEventParameters param) {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
            event.put(keyObjectClass, param.objectClass);
            if (param.objectId > 0) {
                event.put(keyObjectId, param.objectId);
            }
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudePartialCardViewEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventPartialView, event);
    }

    /**
     * Sends view_post_detail with action.type view as its only property.
     */
    public static void logForumPostViewDetail() {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeForumPostViewDetailEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventViewPostDetail, event);
    }

    /**
     * Sends write_comment with action.type set to view, the same single property as the other
     * forum helpers.
     */
    public static void logForumPostWriteComment() {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeForumPostWriteCommentEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventWriteComment, event);
    }

    /**
     * Sends like_comment with action.type view as its only property.
     */
    public static void logForumPostLikeComment() {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeForumPostLikeCommentEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventLikeComment, event);
    }

    /**
     * Sends like_post with action.type view as its only property.
     */
    public static void logForumPostLikePost() {
        JSONObject event = new JSONObject();
        try {
            event.put(keyActionType, actionView);
        } catch (JSONException e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught in logAmplitudeForumPostLikePostEvent ==>> " + e.getMessage());
        }
        AmplitudeUtil.trackEventWithProperties(AmplitudeUtil.eventLikePost, event);
    }
}
