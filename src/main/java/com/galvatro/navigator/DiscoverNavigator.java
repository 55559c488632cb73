/*
 * Launches the discovery list screens (channels, streams, courses, influencers, pathways, featured
 * providers) and the detailed pathway screen. Each method builds the target activity's intent,
 * copies its arguments into string-keyed extras, starts the screen and applies the
 * activity_transition_in and activity_transition_stay_still pair. Every method returns without
 * acting on a null context, and each one casts context to Activity, so callers must pass an
 * Activity. The class keeps no fields, so calls need no particular order, but every extra key must
 * match what the receiving activity reads.
 */
package com.galvatro.navigator;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedPathway.view.activity.DetailedPathwayActivity;
import com.galvatro.feature.featuredProvider.view.activity.FeaturedProviderVerticalListActivity;
import com.galvatro.feature.pathwayList.view.activity.PathwayListActivity;
import com.galvatro.feature.suggestedChannelList.view.activity.SuggetsedChannelActivity;
import com.galvatro.feature.suggestedCourseList.view.activity.SuggestedCourseActivity;
import com.galvatro.feature.suggestedInfluencerList.view.activity.SuggetsedInfluencerActivity;
import com.galvatro.feature.suggestedStreamList.view.activity.SuggestedStreamActivity;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Singleton;

@Singleton
public class DiscoverNavigator {

    /**
     * The constructor is empty and injectable; the class has no state to set up.
     */
    @Inject
    public DiscoverNavigator() {
    }

    /**
     * The calling screen's title goes under screen_name, and the carousel id is passed as given,
     * which may be null.
     */
    public void openSuggestedChannels(Context context, String screenType, int groupId, String fromScreenTitle, String channelCarouselId) {
        if (context != null) {
            final Intent intent = SuggetsedChannelActivity.newIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("group_id", groupId);
            intent.putExtra("screen_name", fromScreenTitle);
            intent.putExtra("channel_carousel_id", channelCarouselId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openSuggestedStreams(Context context, String screenType, String fromScreenTitle) {
        if (context != null) {

            final Intent intent = SuggestedStreamActivity.createIntent(context);
            // The screen type is written under stream_list_type here, not screen_type as in
            // openSuggestedChannels, so the key must match what SuggestedStreamActivity reads.
            intent.putExtra("stream_list_type", screenType);
            intent.putExtra("screen_name", fromScreenTitle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open Course List
     *
     * @param context          Activity context.
     * @param fromScreenTitle  Name of the screen from where this method is called.
     */
    public void openSuggestedCourses(Context context, String fromScreenTitle) {
        if (context != null) {

            // The only extra is the calling screen's name under screen_name.
            final Intent intent = SuggestedCourseActivity.newIntent(context);
            intent.putExtra("screen_name", fromScreenTitle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openSuggestedInfluencers(Context context, String screenType, int groupId, String fromScreenTitle, TeamListItem item, String carouselType, String carouselId) {
        if (context != null) {
            final Intent intent = SuggetsedInfluencerActivity.newIntent(context);
            intent.putExtra("screen_type", screenType);
            intent.putExtra("group_id", groupId);
            // Here fromScreenTitle is sent as toolbar_title, while the other list methods send it
            // as screen_name.
            intent.putExtra("toolbar_title", fromScreenTitle);
            // The key for the team item comes from the shared EdDataConstant rather than a
            // literal, and item may be null.
            intent.putExtra(EdDataConstant.teamListItemType, item);
            intent.putExtra("carousel_type", carouselType);
            intent.putExtra("carousel_id", carouselId);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    public void openPathwayList(Context context, String screenType, String type, int groupId, String fromScreenTitle, String id) {
        if (context != null) {
            // The arguments are spread over five keys: screenType under pathway_list_screen_type,
            // type under card_type, and id under card_id, beside group_id and screen_name.
            final Intent intent = PathwayListActivity.newIntent(context);
            intent.putExtra("pathway_list_screen_type", screenType);
            intent.putExtra("group_id", groupId);
            intent.putExtra("card_type", type);
            intent.putExtra("screen_name", fromScreenTitle);
            intent.putExtra("card_id", id);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used for navigating to PathwayListActivity for a channel
     */
    public void openChannelPathwayList(Context context, String screenType, int channelId, ArrayList<String> channelCardTypes, String fromScreenTitle) {
        if (context != null) {
            // This opens the same PathwayListActivity as openPathwayList but shares only the
            // pathway_list_screen_type key with it. It sends channel_id, channel_card_types and
            // channel_card_header_title in place of group_id, card_type, screen_name and card_id.
            final Intent intent = PathwayListActivity.newIntent(context);
            intent.putExtra("pathway_list_screen_type", screenType);
            intent.putExtra("channel_id", channelId);
            // Intent has no putExtra overload for ArrayList, so the list is stored through the
            // Serializable overload.
            intent.putExtra("channel_card_types", channelCardTypes);
            intent.putExtra("channel_card_header_title", fromScreenTitle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }


    /**
     * Opens the detailed pathway screen for the given card.
     */
    public static void startDetailedPathway(Context context, Card card, String assignmentId, String smartbiteScreenType, User user) {
        if (context != null) {
            // The card is handed to DetailedPathwayActivity.createIntent instead of being added
            // here, and the assignment id, screen type and user are layered on top.
            final Intent intent = DetailedPathwayActivity.createIntent(context, card);
            intent.putExtra("assignmentId", assignmentId);
            intent.putExtra("smartbite_screen_type", smartbiteScreenType);
            intent.putExtra("user", user);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * Opens the detailed pathway screen for the given card.
     */
    public static void startDetailedPathwayWithScreenType(Context context, Card card,String smartbiteScreenType, User user) {
        if (context != null) {
            // This matches startDetailedPathway except that no assignmentId extra is added, so the
            // receiving screen finds no value under that key.
            final Intent intent = DetailedPathwayActivity.createIntent(context, card);
            intent.putExtra("smartbite_screen_type", smartbiteScreenType);
            intent.putExtra("user", user);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }

    /**
     * This method is used to open featured provider list
     *
     * @param context          Activity context.
     * @param fromScreenTitle  Name of the screen from where this method is called.
     */
    public static void openFeaturedProviderList(Context context, String fromScreenTitle) {
        if (context != null) {

            // The title reaches the screen through newIntent's parameter rather than an extra
            // added here.
            final Intent intent = FeaturedProviderVerticalListActivity.newIntent(context, fromScreenTitle);
            context.startActivity(intent);
            ((Activity) context).overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
        }
    }
}
