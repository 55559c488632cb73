/*
 * Builds and launches Android intents for card-related screens. Each helper gets the target
 * activity's intent from that activity's factory, attaches string-keyed extras, starts it from the
 * given Context cast to Activity, and swaps in a transition animation. Each helper except openCard
 * returns without effect on a null context. Some helpers finish the caller so it leaves the back
 * stack, and some start the target for a result with fixed request codes (101, 103, 114, 115) that
 * the calling activity must match in onActivityResult. openCard is the dispatcher: it asks
 * SessionManagerService to save the card and, in the asynchronous success callback, picks a screen
 * by card type, reusing helpers here and in other navigators.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.EdPostInsightNotification;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity;
import com.galvatro.feature.cardcompletionUI.view.activity.CardCompletionActivity;
import com.galvatro.feature.channelCard.view.activity.ChannelCardActivity;
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2;
import com.galvatro.feature.comment.view.activity.CommentActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createInsight.view.activity.PostToDifferentTypeActivity;
import com.galvatro.feature.createPathway.view.activity.BookmarkPathwayActivity;
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity;
import com.galvatro.feature.createPodcast.view.activity.CreatePodcastActivity;
import com.galvatro.feature.createPodcast.view.activity.PodcastPreviewScreenActivity;
import com.galvatro.feature.curate.view.activity.CurateChannelActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity;
import com.galvatro.feature.groupList.view.activity.GroupListActivity;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity;
import com.galvatro.feature.groupList.view.activity.PendingGroupListActivity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.journey.view.activity.DetailedJourneyActivity;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizConsumptionActivity;
import com.galvatro.feature.quiz.view.activity.MultiQuestionQuizDetailActivity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;
import com.galvatro.feature.shareassign.view.activity.ShareAssignCardActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.util.ArrayList;
import java.util.HashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Scoped as a singleton. An instance matters only for openPostInsight and
 * openPostInsightWithCards, the two non-static helpers; all the others are static and can be
 * called without one.
 */
@Singleton
public class CardNavigator extends BaseNavigator {
    /**
     * Empty constructor marked for injection so the dependency graph can create the singleton. It
     * sets up no state.
     */
    @Inject
    public CardNavigator() {}

    /**
     * Sets result code 114 with an empty intent, then closes the caller. An activity that started
     * this one for a result therefore receives resultCode 114 and no extras. The context must be
     * an Activity, or the cast throws ClassCastException.
     */
    public static void finishWithResult(Context context) {
        if (context != null) {
            Intent returnIntent = new Intent();
            Activity activity = (Activity) context;
            activity.setResult(114, returnIntent);
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            activity.finish();
        }
    }

    public static void openComments(Context context, Card card) {
        // Opens nothing unless a card is given and its id has text. The length check also rejects
        // an empty id string.
        if (context != null && card != null && PresentationUtility.hasText(card.id) && card.id.length() > 0) {
            Intent intent = CommentActivity.createIntent(context);
            intent.putExtra("card", card);
            // The context is cast to Activity only after the start, to replace the default
            // animation with the slide-in pair, so it must be an Activity.
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openGroupList(Context context, int orgId, String screenId) {
        if (context != null) {
            Intent intent;
            // The per-organization flag chooses the newer group list screen over the older one.
            // Both variants receive the same screen_type extra, so the choice changes only which
            // activity opens.
            if (LaunchDarklyManager.isHomeNewDesignEnable(context, orgId)) {
                intent = GroupListV2Activity.createIntent(context);
            } else {
                intent = GroupListActivity.newIntent(context);
            }
            intent.putExtra("screen_type", screenId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openPendingGroupList(Context context) {
        if (context != null) {
            // No extras are attached; the pending list receives only the intent built by its
            // factory.
            context.startActivity(PendingGroupListActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openCreatePodcast(Context context, String screenType) {
        if (context != null) {
            Intent intent = CreatePodcastActivity.newIntent(context);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            // Finishing the caller after the start removes it from the back stack, so pressing
            // back from the podcast creation screen does not return to it.
            activity.finish();
        }
    }

    public static void openCreatePathway(Context context, String cardId, String requestType) {
        if (context != null) {
            Intent intent = CreatePathwayActivity.createIntent(context);
            intent.putExtra("cardId", cardId);
            intent.putExtra("request_type", requestType);
            context.startActivity(intent);
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);

            // Only the create_pathway_request type, compared ignoring case, closes the caller. Any
            // other value, including null because equalsIgnoreCase(null) is false, leaves the
            // caller on the back stack.
            if ("create_pathway_request".equalsIgnoreCase(requestType)) {
                activity.finish();
            }
        }
    }

    public static void openBookmarkPathwayForResult(Context context, Bundle extraBundle, String screenType) {
        if (context != null) {
            Intent intent = BookmarkPathwayActivity.newIntent(context);
            intent.putExtras(extraBundle);
            // screen_type is written after extraBundle is merged, so it overrides any screen_type
            // key that bundle already carries.
            intent.putExtra("screen_type", screenType);
            Activity activity = (Activity) context;
            // Started for a result with request code 114, the same number finishWithResult sets as
            // a result code. The caller's onActivityResult sees requestCode 114 for this launch.
            activity.startActivityForResult(intent, 114);
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openPodcastPreview(Context context, String recordFilePath, boolean isFromPhone, String screenType) {
        if (context != null) {
            Intent intent = PodcastPreviewScreenActivity.newIntent(context);
            intent.putExtra("recorded_file_path", recordFilePath);
            intent.putExtra("import_from_phone", isFromPhone);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            Activity activity = (Activity) context;
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
            // As in openCreatePodcast, the caller is finished after the preview starts, so back
            // from the preview does not lead to it.
            activity.finish();
        }
    }

    public static void openDetailedCard(Context context, String cardId, int sectionPosition, String pathwaySectionId, String screenType) {
        if (context != null) {
            Intent intent = DetailedCardActivity.newIntent(context);
            intent.putExtra("card_id", cardId);
            // sectionPosition travels under card_position and pathwaySectionId under
            // journey_section_id. openCard always passes 0 and null for these two.
            intent.putExtra("card_position", sectionPosition);
            intent.putExtra("journey_section_id", pathwaySectionId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openChannel(Context context, Channel channel, String screenType, int orgId) {
        // Delegates with a null payload, so the deeplink_extra_payload extra is still written but
        // holds null.
        openChannelWithPayload(context, channel, screenType, orgId, null);
    }

    public static void openChannelWithPayload(Context context, Channel channel, String screenType, int orgId, DeepLinkExtraPayload deepLinkExtraPayload) {
        if (context != null) {
            Intent intent;
            // The same per-organization flag as in openGroupList picks the newer channel detail
            // screen. Both variants get identical channel, screen type and payload extras.
            if (LaunchDarklyManager.isHomeNewDesignEnable(context, orgId)) {
                intent = ChannelDetailActivityV2.createIntent(context);
            } else {
                intent = ChannelCardActivity.newIntent(context);
            }
            intent.putExtra("channel", channel);
            intent.putExtra("channel_screen_type", screenType);
            intent.putExtra("deeplink_extra_payload", deepLinkExtraPayload);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Instance method. channelId is an int under addId here, while openPostInsightWithCards stores
     * a String under the same key, so PostInsightActivity sees a different extra type depending on
     * which helper launched it.
     */
    public void openPostInsight(Context context, int channelId, String postInsightType, EdPostInsightNotification edPostInsightNotification) {
        if (context != null) {
            Intent intent = PostInsightActivity.newIntent(context);
            intent.putExtra("addId", channelId);
            intent.putExtra("addType", postInsightType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            // With CLEAR_TOP, if a PostInsightActivity already exists in the task, the activities
            // above it are cleared. NEW_TASK lets the start run in a separate task when the
            // activity's affinity calls for one.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            Activity activity = (Activity) context;
            // Uses the upward transition instead of the slide-in used by most helpers, then
            // finishes the caller.
            activity.overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
            activity.finish();
        }
    }

    public void openPostInsightWithCards(Context context, String channelId, String postInsightType, ArrayList<String> cardIdList, String screenType) {
        if (context != null) {
            Intent intent = PostInsightActivity.newIntent(context);
            intent.putExtra("addId", channelId);
            intent.putExtra("addType", postInsightType);
            intent.putExtra("screen_type", screenType);
            Bundle bundle = new Bundle();
            // The card ids are wrapped in a separate Bundle and merged by putExtras, so the
            // receiver can read them back with getStringArrayListExtra on smartcard_id_list.
            // Unlike openPostInsight, no flags are set and the caller stays open.
            bundle.putStringArrayList("smartcard_id_list", cardIdList);
            intent.putExtras(bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_up_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openPostToDifferentType(Context context, HashMap<String, ArrayList<Integer>> channelIds, HashMap<String, ArrayList<String>> channelNames, String postToType, Card card, boolean isNewCardCreation, String screenType) {
        if (context != null) {
            // The card and the new-card flag go through the activity's own factory. The two maps,
            // keyed by post type, are then added below.
            Intent intent = PostToDifferentTypeActivity.newIntent(context, card, isNewCardCreation);
            Bundle bundle = new Bundle();
            // Both maps are stored with putSerializable, so the receiver must read them with
            // getSerializable and cast them back to HashMap.
            bundle.putSerializable("channelIds", channelIds);
            bundle.putSerializable("channelNames", channelNames);
            intent.putExtras(bundle);
            intent.putExtra("post_to_screen", postToType);
            intent.putExtra("screen_type", screenType);
            // SINGLE_TOP with CLEAR_TOP clears what sits above an existing
            // PostToDifferentTypeActivity in the task and delivers this intent to that instance's
            // onNewIntent, instead of creating a second instance.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity activity = (Activity) context;
            // Started for a result with request code 101.
            activity.startActivityForResult(intent, 101);
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openEditSmartBite(Context context, String cardId) {
        if (context != null) {
            Intent intent = EditSmartBiteActivity.createIntent(context);
            intent.putExtra("cardId", cardId);
            Activity activity = (Activity) context;
            // Request code 103 is also used by openAddSmartBiteToPathway, so the caller cannot
            // tell these two launches apart by requestCode alone.
            activity.startActivityForResult(intent, 103);
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openAddSmartBiteToPathway(Context context, String cardId, String screenType) {
        if (context != null) {
            Intent intent = AddSmartBiteToPathwayActivity.newIntent(context);
            intent.putExtra("cardId", cardId);
            // The screen type goes under smartbite_screen_type, not the screen_type key most
            // helpers here use.
            intent.putExtra("smartbite_screen_type", screenType);
            Activity activity = (Activity) context;
            activity.startActivityForResult(intent, 103);
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openDetailedJourney(Context context, String cardId, String screenType, boolean scroll, String pathwaySectionId) {
        if (context != null) {
            Intent intent = DetailedJourneyActivity.createIntent(context);
            intent.putExtra("cardId", cardId);
            intent.putExtra("screen_type", screenType);
            // scroll and the pathway id are forwarded unchanged. openDetailedJourneyAtSection
            // always sends a null pathway_id.
            intent.putExtra("scroll_to_journey_section", scroll);
            intent.putExtra("pathway_id", pathwaySectionId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openDetailedJourneyAtSection(Context context, String cardId, String screenType, boolean scroll) {
        // Delegates with a null pathway id. openCard reaches journeys through this method with
        // scroll set to false.
        openDetailedJourney(context, cardId, screenType, scroll, null);
    }

    public static void openCardCompletion(Context context, String cardId, String screenType) {
        if (context != null) {
            // Passes the card id and screen type as plain extras. The caller is neither finished
            // nor started for a result.
            Intent intent = CardCompletionActivity.createIntent(context);
            intent.putExtra("cardId", cardId);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    // Opens the screen matching the card's type once the session service accepts the card.
    public static void openCard(Context context, Card card, String screenType, User user, String pathwayId, SessionManagerService sessionManagerService) {
        // When the service or the card is null, nothing happens and no callback is registered. The
        // context itself is not checked here, but openDetailedCard, openDetailedJourney and
        // openMultiQuestionQuizDetail each ignore a null context.
        if (sessionManagerService != null && card != null) {
            // Navigation happens later, inside the callback, and only when saveCard reports true.
            // A false result or an error opens nothing and is only logged, and only when
            // LOGGING_ENABLED is set.
            sessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean gotCard) {
                    if (gotCard) {
                        // A null type is replaced by an empty string because switching on a null
                        // String throws NullPointerException. The empty string then reaches the
                        // default branch.
                        String cardType = "";
                        if (card.cardType != null) {
                            cardType = card.cardType;
                        }

                        // Matching is exact and case-sensitive, so a type such as "Course" falls
                        // through to default and opens the detailed card screen.
                        switch (cardType) {
                            case "course":
                                // A course without a resource group falls back to the detailed
                                // card at position 0. With a resource group, a missing user
                                // selects the older course screen, as does a disabled
                                // COURSE_NEW_SECTIONS_UI flag for the user's organization.
                                if (card.resourceGroup != null) {
                                    if (user != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user.organizationId)) {
                                        CourseNavigator.startNewDetailedCourse(context, card.resourceGroup, screenType);
                                    } else {
                                        CourseNavigator.startDetailedCourse(context, card.resourceGroup, screenType);
                                    }
                                } else {
                                    CardNavigator.openDetailedCard(context, card.id, 0, null, screenType);
                                }
                                break;

                            case "pack":
                                // Pathway cards hand the whole card, pathwayId and user on to
                                // DiscoverNavigator.
                                DiscoverNavigator.startDetailedPathway(context, card, pathwayId, screenType, user);
                                break;

                            case "journey":
                                CardNavigator.openDetailedJourneyAtSection(context, card.id, screenType, false);
                                break;

                            case "video_stream":
                                // Video streams open only when online or from the offline screen
                                if (SystemUtil.isInternetAvailable(context) || "offline_screen_type".equalsIgnoreCase(screenType)) {
                                    // card.videoStream is read without a null check, so
                                    // video_stream cards must carry one. Past and upcoming streams
                                    // open the detailed card, except a draft with the role_play
                                    // template, which goes to navigateToAnalyzePitchForEdit with
                                    // false. A live stream opens the viewer, and any other status
                                    // opens nothing.
                                    if ("past".equalsIgnoreCase(card.videoStream.status) || "upcoming".equalsIgnoreCase(card.videoStream.status)) {
                                        if ("draft".equalsIgnoreCase(card.state) && "role_play".equalsIgnoreCase(card.templateType)) {
                                            navigateToAnalyzePitchForEdit(context, card.id, false);
                                        } else {
                                            CardNavigator.openDetailedCard(context, card.id, 0, null, screenType);
                                        }
                                    } else if ("live".equalsIgnoreCase(card.videoStream.status)) {
                                        VideoNavigator.openLiveStreamViewer(context, card);
                                    }
                                }
                                break;

                            case "quiz":
                                // Example: a quiz card with id "42" leads to
                                // openMultiQuestionQuizDetail(context, screenType, "42"). That
                                // helper's signature takes the screen type before the card id.
                                openMultiQuestionQuizDetail(context, screenType, card.id);
                                break;

                            default:
                                CardNavigator.openDetailedCard(context, card.id, 0, null, screenType);
                                break;
                        }
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got False from the addCard ");
                        }
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("executed onError of the Addcard " + error.getMessage());
                    }
                }
            }, card);
        }
    }

    public static void openShareAssignCard(Context context, String cardId, String screenType) {
        if (context != null) {
            Intent intent = ShareAssignCardActivity.newIntent(context);
            Bundle bundle = new Bundle();
            // cardId and screenType are nested in a Bundle under card_bundle instead of being
            // top-level extras, so ShareAssignCardActivity must first fetch that bundle. cardId
            // goes in through putSerializable, which accepts a String.
            bundle.putSerializable("cardId", cardId);
            bundle.putString("screen_type", screenType);
            intent.putExtra("card_bundle", bundle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openReportIt(Context context, String cardId, Comment comment, String screenType) {
        if (context != null) {
            Intent intent = ReportItActivity.createIntent(context);
            intent.putExtra("card_id", cardId);
            // All three values are top-level extras. card_id is the same key that openDetailedCard
            // and the quiz helpers use.
            intent.putExtra("comment", comment);
            intent.putExtra("screen_type", screenType);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openCardCreation(Context context, String cardCreationType, String screenType, EdPostInsightNotification edPostInsightNotification) {
        if (context != null) {
            Intent intent = CardCreationActivity.createIntent(context);
            intent.putExtra("card_creation_type", cardCreationType);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("postInsightFromOutSide", edPostInsightNotification);
            // Uses NEW_TASK with CLEAR_TOP as openPostInsight does, but keeps the caller open and
            // uses the standard slide-in transition.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openCardCreationSettings(Context context, String cardCreationType, Card card, boolean isNewCardCreation, CardCreationSetting cardCreationSetting, String screenType) {
        if (context != null) {
            // The card, the new-card flag and the screen type go through the factory. The settings
            // object is serialized into a merged bundle, and the creation type is added after it.
            Intent intent = CardCreationSettingActivity.createIntent(context, card, isNewCardCreation, screenType);
            Bundle bundle = new Bundle();
            bundle.putSerializable("create_card_settings", cardCreationSetting);
            intent.putExtras(bundle);
            intent.putExtra("card_creation_type", cardCreationType);
            // SINGLE_TOP with CLEAR_TOP routes the intent to an existing
            // CardCreationSettingActivity in the task instead of stacking a new one.
            intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Activity activity = (Activity) context;
            // Started for a result with request code 115.
            activity.startActivityForResult(intent, 115);
            activity.overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openCurateChannel(Context context, int moveToTabIndex) {
        if (context != null) {
            // The tab index goes straight to the intent factory, which decides how it is stored.
            context.startActivity(CurateChannelActivity.createIntent(context, moveToTabIndex));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openHorizontalCarouselViewAll(Context context, String tabType, String tabLabel, String url) {
        if (context != null) {
            Intent intent = HorizontalCarouselViewAllActivity.newIntent(context);
            // The carousel tab's type, label and url travel as three separate string extras. None
            // of them is checked for null or empty here.
            intent.putExtra("horizontal_carousel_tab_type", tabType);
            intent.putExtra("horizontal_carousel_tab_label", tabLabel);
            intent.putExtra("horizontal_carousel_tab_url", url);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openUserAssignmentList(Context context) {
        if (context != null) {
            // No extras are attached; the assignment list receives only the intent built by its
            // factory.
            context.startActivity(UserAssignmentListActivity.createIntent(context));
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openMultiQuestionQuizDetail(Context context, String screenType, String cardId) {
        if (context != null) {
            Intent intent = MultiQuestionQuizDetailActivity.createIntent(context);
            // The parameter order puts screenType before cardId, unlike most helpers in this
            // class, so callers must not swap the two strings.
            intent.putExtra("screen_type", screenType);
            intent.putExtra("card_id", cardId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public static void openMultiQuestionQuizConsumption(Context context, String cardId, int questionIndex, boolean isFromRetry) {
        if (context != null) {
            Intent openMultiQuestionQuizConsumptionIntent = MultiQuestionQuizConsumptionActivity.createIntent(context);
            openMultiQuestionQuizConsumptionIntent.putExtra("card_id", cardId);
            // The question index and retry flag are forwarded unchanged under
            // multi_quiz_question_index and is_retry. The index is not range-checked here.
            openMultiQuestionQuizConsumptionIntent.putExtra("multi_quiz_question_index", questionIndex);
            openMultiQuestionQuizConsumptionIntent.putExtra("is_retry", isFromRetry);
            context.startActivity(openMultiQuestionQuizConsumptionIntent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
