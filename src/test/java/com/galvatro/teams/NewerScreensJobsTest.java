/*
 * Robolectric tests that sign in to the nova organization, have a colleague make channels, cards
 * and teams over the REST API, then use Home V2's channel tab, the channel detail screen and the
 * groups screens reached from Home V2's drawer, as a user would. Each test calls signedIn first,
 * which sets word and ann, and every label a test makes starts with word. A tap is only counted as
 * done once the server agrees: Jobs.until polls Guild.has on the followed-channels or teams
 * endpoint for the label. Some tests also turn a screen with OnboardingJobsTest.turned and count
 * its list fragments afterwards.
 */
package com.galvatro.teams;

import android.app.Dialog;
import android.content.DialogInterface;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.channelDetailV2.view.activity.ChannelDetailActivityV2;
import com.galvatro.feature.groupDetailsCardV2.view.activity.GroupDetailedV2Activity;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.suggestedChannelList.view.activity.SuggetsedChannelActivity;
import com.galvatro.feature.suggestedChannelList.view.fragment.SuggestedChannelListFragment;
import com.galvatro.feature.user.view.activity.PeopleActivity;
import com.galvatro.feature.user.view.fragment.PeopleFragment;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** The jobs of channels and groups on the newer screens (nova: Home V2, its channel tab and drawer). */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class NewerScreensJobsTest {

    /**
     * The signed-in user's followed channels; tests search this answer's text for a channel label,
     * so follows and unfollows are checked on the server.
     */
    private static final String FOLLOWING = "/api/v2/channels?is_following=true";

    /**
     * Set by signedIn; a new random word for each test, so lookups by text find only what this
     * test made, even if other tests share the server.
     */
    private String word;
    /**
     * The colleague's token; anything posted with it belongs to the colleague and not to the
     * signed-in user.
     */
    private String ann;

    /** A signed-in user of nova and a colleague, Ann. */
    private void signedIn() throws Exception {
        // Sign-in has to come first, because Guild.colleague makes a colleague of whoever is
        // signed in.
        Jobs.signIn("nova");
        word = Guild.word();
        ann = Guild.colleague("Ann");
    }

    /** Home V2 with its channel tab chosen in the bottom bar. */
    private static HomeV2Activity channelTab() throws Exception {
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        // The tap below looks the channel item up again by the same id, so the test waits here
        // until the bar holds it.
        Jobs.until("the channel tab", () -> tabs.findViewById(HomeV2Activity.CHANNEL_TAB_ID) != null);
        Jobs.tap(tabs.findViewById(HomeV2Activity.CHANNEL_TAB_ID));
        return home;
    }

    /** One's groups, from the drawer of Home V2. */
    private static GroupListV2Activity groups() throws Exception {
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        // The groups screen is only reached through the drawer: it is opened, then its Groups
        // entry is touched.
        Jobs.drawer(home);
        Jobs.touch(Jobs.shown(home, "Groups"));
        return Jobs.next(home, GroupListV2Activity.class);
    }

    /**
     * Presses the positive button of the latest dialog, which has to be a support AlertDialog or
     * the cast fails, then idles so the click's work runs before the caller checks the server.
     */
    private static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.idle();
    }

    @Test
    public void theChannelTabFollowsASuggestedChannelAndAllSuggestionsPageOn() throws Exception {
        signedIn();
        // Twelve suggestions, made in order from 0 to 11; the paging check further down waits for
        // channel 0, the first one made, to appear.
        for (int i = 0; i < 12; i++) {
            Guild.channel(ann, word + " channel " + i);
        }
        HomeV2Activity home = channelTab();
        // inRowOnceShown scrolls the tab until the row for channel 11 is bound, and the follow
        // button is taken from inside that row.
        Jobs.tap(Guild.inRowOnceShown(home, word + " channel 11", R.id.btn_miniV2FollowButton_followUnfollow));
        Jobs.until("the follow on the server", () -> Guild.has(FOLLOWING, word + " channel 11"));

        // Pressing the see-more container in the Suggested Channels row opens the full suggestions
        // screen.
        Jobs.tap(Guild.inRowOnceShown(home, "Suggested Channels", R.id.discover_list_see_more_container));
        SuggetsedChannelActivity all = Jobs.next(home, SuggetsedChannelActivity.class);
        // A second channel is followed on the full screen, and that follow is also checked on the
        // server.
        Jobs.tap(Guild.inRowOnceShown(all, word + " channel 10", R.id.follow_channel_button));
        Jobs.until("the second follow on the server", () -> Guild.has(FOLLOWING, word + " channel 10"));
        RecyclerView list = all.findViewById(R.id.discover_see_more_recycler_view);
        Jobs.until("the next page, with the oldest channel", () -> {
            // On each poll the list is measured and laid out exactly 1080 wide and 20000 tall, so
            // it binds a long run of rows at once; the wait ends when channel 0 is among them.
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 20000);
            return Jobs.withText(list, word + " channel 0") != null;
        });
        // Turned, the screen lists the suggestions in one list, once its loads have answered.
        SuggetsedChannelActivity turned = OnboardingJobsTest.turned(all);
        Jobs.until("the turned screen's organization", () -> turned.getOrganization() != null);
        // Channel 10's row has to show on the turned screen before its fragments are counted.
        Guild.inRowOnceShown(turned, word + " channel 10", R.id.follow_channel_button);
        // Counts SuggestedChannelListFragment instances after the turn; 1 means the turn did not
        // leave a second list beside the restored one.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof SuggestedChannelListFragment).count());
    }

    @Test
    public void aChannelOfTheChannelTabShowsItsCardsAndIsUnfollowedAndFollowedAgain() throws Exception {
        signedIn();
        String garden = Guild.channel(ann, word + " garden");
        // A text card by the colleague, posted into the channel, whose id is placed unquoted in
        // channel_ids.
        Guild.post(ann, "/api/v2/cards", "{\"card\":{\"card_type\":\"media\",\"card_subtype\":\"text\",\"title\":\""
                + word + " tulips\",\"message\":\"Plant them in autumn\",\"channel_ids\":[" + garden + "]}}");
        // Jobs.server posts as the signed-in user, so the user already follows the channel when
        // Home V2 starts.
        Jobs.server("POST", "/api/v2/channels/" + garden + "/follow", "{}");
        HomeV2Activity home = channelTab();
        Jobs.touch(Jobs.shown(home, word + " garden"));
        ChannelDetailActivityV2 channel = Jobs.next(home, ChannelDetailActivityV2.class);
        // The card's title has to show on the channel screen before the follow button is used.
        Jobs.shown(channel, word + " tulips");

        TextView button = channel.findViewById(R.id.appCompatButton_channelDetail_follow);
        // Unfollowing asks first: the tap opens a dialog, and confirm presses its positive button.
        Jobs.tap(button);
        confirm();
        // The server is checked before the button's label, so a label changed without a server
        // change does not pass.
        Jobs.until("the follow gone from the server", () -> !Guild.has(FOLLOWING, word + " garden"));
        Jobs.until("Follow on the button", () -> "Follow".contentEquals(button.getText()));
        // Following again goes through without a dialog; no confirm comes before the server check.
        Jobs.tap(button);
        Jobs.until("the follow back on the server", () -> Guild.has(FOLLOWING, word + " garden"));
        Jobs.until("Following on the button", () -> "Following".contentEquals(button.getText()));
    }

    @Test
    public void aChannelsPathwaysAreItsPublishedOnesNotOnesOwnDraft() throws Exception {
        signedIn();
        String garden = Guild.channel(ann, word + " garden");
        // One's own pathway posted to the channel but not yet published, and a newer one published.
        Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"pack\",\"title\":\"" + word
                + " draft\",\"channel_ids\":[" + garden + "]}}");
        // Each pack is posted by the signed-in user, so the draft is the user's own and would be
        // visible to them if the screen listed drafts.
        String ready = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"card_type\":\"pack\",\"title\":\"" + word
                + " ready\",\"channel_ids\":[" + garden + "]}}").getAsJsonObject().get("id").getAsString();
        String step = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"" + word + " step\"}}")
                .getAsJsonObject().get("id").getAsString();
        // The step goes into the ready pack before it is published; the draft gets no steps and is
        // never published.
        Jobs.server("POST", "/api/v2/cards/" + ready + "/batch_add", "{\"contentIds\":[" + step + "]}");
        Jobs.server("POST", "/api/v2/cards/" + ready + "/publish", "{}");
        Jobs.server("POST", "/api/v2/channels/" + garden + "/follow", "{}");
        HomeV2Activity home = channelTab();
        Jobs.touch(Jobs.shown(home, word + " garden"));
        ChannelDetailActivityV2 channel = Jobs.next(home, ChannelDetailActivityV2.class);
        View row = Jobs.shown(channel, word + " ready");
        // Climbs from the title's view to the view whose parent is a RecyclerView, which is the
        // pathway's item in the row.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        // The pathways row swiped to its end.
        RecyclerView pathways = (RecyclerView) row.getParent();
        // Scrolls ten list widths to the right, far enough to reach this short row's end so every
        // pathway is bound before the search.
        pathways.scrollBy(10 * pathways.getWidth(), 0);
        Jobs.idle();
        // Only the draft's absence is asserted; the ready pathway was already found above.
        assertNull("the draft among the channel's published pathways", Jobs.withText(pathways, word + " draft"));
    }

    @Test
    public void aChannelsFollowersCountListsItsFollowers() throws Exception {
        signedIn();
        String garden = Guild.channel(ann, word + " garden");
        // A second colleague, named with the word so the name is unique, follows the channel;
        // together with the user's own follow below, the test expects 2 Followers.
        Guild.post(Guild.colleague("Bea" + word), "/api/v2/channels/" + garden + "/follow", "{}");
        Jobs.server("POST", "/api/v2/channels/" + garden + "/follow", "{}");
        HomeV2Activity home = channelTab();
        Jobs.touch(Jobs.shown(home, word + " garden"));
        ChannelDetailActivityV2 channel = Jobs.next(home, ChannelDetailActivityV2.class);
        Jobs.tap(Jobs.shown(channel, "2 Followers"));
        // The list shows first and last name; Bea has no last name.
        PeopleActivity people = Jobs.next(channel, PeopleActivity.class);
        // The name ends in a space because it is shown as first name, space, last name, and the
        // last name is empty.
        Jobs.shown(people, "Bea" + word + " ");
        // Turned, the screen lists them once, in one list.
        PeopleActivity turned = OnboardingJobsTest.turned(people);
        Jobs.shown(turned, "Bea" + word + " ");
        // Exactly one PeopleFragment after the turn means the list was not added a second time.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PeopleFragment).count());
    }

    @Test
    public void anInvitationIsAcceptedOnTheGroupScreenWithItsTabs() throws Exception {
        signedIn();
        String group = Guild.post(ann, "/api/v2/teams", "{\"team\":{\"name\":\"" + word + " readers\"}}").get("id").getAsString();
        // get("id") returns a JsonElement, and concatenation writes its JSON form, so a numeric id
        // goes into userIds without quotes.
        Guild.post(ann, "/api/v2/teams/" + group + "/invite", "{\"userIds\":[" + Jobs.server("/api/v2/users/info")
                .getAsJsonObject().get("id") + "]}");
        GroupListV2Activity groups = groups();
        Jobs.touch(Jobs.shown(groups, word + " readers"));
        GroupDetailedV2Activity detail = Jobs.next(groups, GroupDetailedV2Activity.class);
        // Both tabs of the group screen are checked as an invited user sees them, before the
        // invitation is accepted.
        Jobs.shown(detail, "Content");
        Jobs.shown(detail, "Team Feed");
        Jobs.tap(Jobs.shown(detail, "Accept"));
        // The test treats the group's name appearing in the teams answer as proof of membership.
        Jobs.until("the membership on the server", () -> Guild.has("/api/v2/teams", word + " readers"));
    }

    @Test
    public void aLongGroupDescriptionIsTrimmedWithReadMore() throws Exception {
        signedIn();
        // "\\n" is a backslash and n in Java, so the JSON carries the escape for a line break; six
        // copies give five joins, each a blank line between sentences.
        String description = String.join("\\n\\n", Collections.nCopies(6, "We read one book a month."));
        String group = Guild.post(ann, "/api/v2/teams", "{\"team\":{\"name\":\"" + word + " readers\",\"description\":\""
                + description + "\"}}").get("id").getAsString();
        // The user joins directly, so the group is already on the groups screen.
        Jobs.server("POST", "/api/v2/teams/" + group + "/join", "{}");
        GroupListV2Activity groups = groups();
        Jobs.touch(Jobs.shown(groups, word + " readers"));
        GroupDetailedV2Activity detail = Jobs.next(groups, GroupDetailedV2Activity.class);
        TextView text = (TextView) Jobs.view(detail, R.id.readMoreTextView_groupDetailsV2Header_descriptionTextView);
        // Passes once the description view's text ends in Read more, the sign that it was trimmed.
        Jobs.until("the description trimmed with Read more", () -> text.getText().toString().endsWith("Read more"));
    }

    @Test
    public void aGroupIsLeftFromItsScreen() throws Exception {
        signedIn();
        String group = Guild.post(ann, "/api/v2/teams", "{\"team\":{\"name\":\"" + word + " readers\"}}").get("id").getAsString();
        Jobs.server("POST", "/api/v2/teams/" + group + "/join", "{}");
        GroupListV2Activity groups = groups();
        Jobs.touch(Jobs.shown(groups, word + " readers"));
        GroupDetailedV2Activity detail = Jobs.next(groups, GroupDetailedV2Activity.class);
        Jobs.tap(Jobs.view(detail, R.id.appCompatImageView_groupDetailsV2_threeDotMore));
        // The options dialog has to be read before confirm, because the leave confirmation then
        // becomes the latest dialog.
        Dialog options = ShadowDialog.getLatestDialog();
        Jobs.touch(Jobs.withText(options.getWindow().getDecorView(), "Leave Group"));
        confirm();
        Jobs.until("the membership gone from the server", () -> !Guild.has("/api/v2/teams", word + " readers"));
        // After leaving, the group screen finishes by itself.
        Jobs.until("the group screen closed", detail::isFinishing);
    }

    @Test
    public void aPublicGroupFoundOnTheGroupListIsJoinedOnItsScreen() throws Exception {
        signedIn();
        // The group is neither joined nor offered by invitation, so the list's search is the only
        // way the test finds it.
        Guild.post(ann, "/api/v2/teams", "{\"team\":{\"name\":\"" + word + " readers\"}}");
        GroupListV2Activity groups = groups();
        // The toolbar's menu is filled in after the screen starts, so the test waits for the
        // search item.
        Jobs.until("the list's search", () -> groups.getToolbar().getMenu().findItem(R.id.menuItem_channelList_search) != null);
        MenuItem search = groups.getToolbar().getMenu().findItem(R.id.menuItem_channelList_search);
        // The action view is expanded before the query is set; passing true to setQuery also
        // submits it.
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery(word, true);
        Jobs.touch(Jobs.shown(groups, word + " readers"));
        GroupDetailedV2Activity detail = Jobs.next(groups, GroupDetailedV2Activity.class);
        Jobs.tap(Jobs.shown(detail, "Join"));
        Jobs.until("the membership on the server", () -> Guild.has("/api/v2/teams", word + " readers"));
    }
}
