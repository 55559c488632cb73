/*
 * Robolectric tests that drive the app's people features from the home screen: a colleague's
 * profile, following and unfollowing, the following and followers lists, the avatar dialog, the
 * user's own photo viewer, the leaderboard and follow notifications. Each test signs in through
 * Jobs, makes colleagues and content on the server under a fresh Made.word(), so names such as
 * "Ann" + word pick out only this test's data, and then moves through screens by tapping views and
 * waiting on conditions with Jobs.until. The fields word, ann and bob are filled by each test or
 * by annFollowedAndBobFollowing, and annsProfile reads word, so that setup has to run before it.
 */
package com.galvatro.discover;

import android.app.Activity;
import android.app.Dialog;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of people: profiles, follows, the follow lists and the pictures, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class PeopleJobsTest {

    /**
     * Set as a profile picture by two tests so that the avatar dialog and the photo viewer have an
     * image to show.
     */
    private static final String PICTURE = "https://atlas.galvatro.test/media/courses/PY101/cover.svg";

    /**
     * Unique suffix for this test's names; annsProfile searches for "Ann" + word, so it must be
     * set first.
     */
    private String word;
    /**
     * Colleague JSON from Jobs.colleague; its "id" builds follow URLs and token() reads its
     * "jwtToken".
     */
    private JsonObject ann;
    private JsonObject bob;

    /** The signed-in user, who follows Ann and is followed by Bob (colleagues made for the test). */
    private int annFollowedAndBobFollowing() throws Exception {
        // Signing in comes first because the plain Jobs.server call on the follow below acts as
        // the signed-in user.
        int me = Jobs.signIn(Made.ORG).id;
        word = Made.word();
        ann = Jobs.colleague("Ann" + word);
        bob = Jobs.colleague("Bob" + word);
        Jobs.server("POST", "/api/v2/users/" + ann.get("id").getAsString() + "/follow", "{}");
        // Sent with Bob's token, so this follow goes from Bob to the user, the reverse of Ann's.
        Jobs.serverAs(token(bob), "POST", "/api/v2/users/" + me + "/follow", "{}");
        return me;
    }

    static String token(JsonObject user) {
        // JsonObject.get returns null for a missing key, so a user object without "jwtToken" makes
        // this throw a NullPointerException.
        return user.get("jwtToken").getAsString();
    }

    /** Home's last tab: the user's own profile. */
    static HomeActivity meTab() throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // The tab layout's first child holds the tab views themselves, so its children are the
        // tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container)
                .findViewById(R.id.tab_layout)).getChildAt(0);
        // Waiting for more than three tabs keeps the tap off a strip that is still filling; with
        // five tabs the last one is child 4.
        Jobs.until("home's tabs", () -> tabs.getChildCount() > 3);
        Jobs.tap(tabs.getChildAt(tabs.getChildCount() - 1));
        Jobs.until("the profile", () -> home.findViewById(R.id.profile_fragment_layout).isShown());
        return home;
    }

    /** Ann's profile, opened from the people that a search for her name finds. */
    private Activity annsProfile() throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        shadowOf(home).clickMenuItem(R.id.menu_search);
        Activity search = Jobs.next(home);
        SearchJobsTest.submit(search, "Ann" + word, true);
        View results = SearchJobsTest.results(search);
        // Search results arrive after the query is submitted, so the test waits for Ann's row
        // instead of looking once.
        Jobs.until("Ann found", () -> Made.find(results, "Ann" + word) != null);
        Made.tapItem(Made.find(results, "Ann" + word));
        return Jobs.next(search);
    }

    @Test
    public void aColleaguesProfileShowsTheirWorkAndFollowsAndUnfollows() throws Exception {
        int me = Jobs.signIn(Made.ORG).id;
        word = Made.word();
        ann = Jobs.colleague("Ann" + word);
        // Both items are made with Ann's token so that they count as her work; the pathway's last
        // argument is the signed-in user's id.
        Made.card(token(ann), word + " alpha", null);
        Made.pathway(token(ann), "pack", word + " pathway", me);
        Activity profile = annsProfile();
        Made.shown(profile, word + " alpha");
        Made.shown(profile, word + " pathway");

        TextView follow = profile.findViewById(R.id.follow_button_text_view);
        Jobs.tap(follow);
        Jobs.until("Ann followed", () -> Made.has("/api/v2/users/following", "Ann" + word));
        // Ann was made moments earlier, so after the one follow her follower count should read
        // exactly "1".
        Jobs.until("one follower", () -> "1".contentEquals(((TextView) profile.findViewById(R.id.follower_value)).getText()));
        Jobs.tap(follow);
        // The second tap unfollows; a confirmation dialog may or may not appear, so its positive
        // button is tapped only when one is showing.
        Dialog confirm = ShadowDialog.getLatestDialog();
        if (confirm != null && confirm.isShowing()) {
            Jobs.tap(confirm.findViewById(android.R.id.button1));
        }
        Jobs.until("Ann unfollowed", () -> !Made.has("/api/v2/users/following", "Ann" + word));
    }

    @Test
    public void aProfileWithoutFollowControlsOffersNoneOnceTheHeaderCollapses() throws Exception {
        Jobs.signIn(Made.ORG, "admin-");   // an admin, whose role turns following people off
        word = Made.word();
        ann = Jobs.colleague("Ann" + word);
        Activity profile = annsProfile();
        Made.shown(profile, "Ann" + word);
        assertFalse(profile.findViewById(R.id.follow_button_text_view).isShown());
        ((AppBarLayout) profile.findViewById(R.id.app_bar_layout)).setExpanded(false, false);
        Jobs.until("the name in the collapsed toolbar", () -> profile.findViewById(R.id.toolbar_profile_name).isShown());
        assertFalse(profile.findViewById(R.id.toolbar_follow_unfollow_icon).isShown());
    }

    @Test
    public void aProfileSectionsViewAllListsAllOfIt() throws Exception {
        Jobs.signIn(Made.ORG);
        word = Made.word();
        ann = Jobs.colleague("Ann" + word);
        // Ten cards fill the SmartCards section enough for its see-more control to be offered.
        for (int i = 0; i < 10; i++) {
            Made.card(token(ann), word + " card " + i, null);
        }
        Activity profile = annsProfile();
        View header = Made.shown(profile, "SmartCards");
        // The see-more container sits in the same parent as the section header, so it is found
        // through the header's parent.
        Jobs.tap(((View) header.getParent()).findViewById(R.id.discover_list_see_more_container));

        Made.shown(Jobs.next(profile), word + " card 0");
    }

    @Test
    public void followingAndFollowersListsWithFollowBack() throws Exception {
        annFollowedAndBobFollowing();
        HomeActivity home = meTab();
        Jobs.tap(home.findViewById(R.id.following_value));
        Activity following = Jobs.next(home);
        Made.shown(following, "Ann" + word);
        // Bob follows the user but is not followed back, so he must be missing from the following
        // list.
        assertNull(Made.find(following.getWindow().getDecorView(), "Bob" + word));

        // The follower count is tapped on home again, since home stays the activity that starts
        // each list.
        Jobs.tap(home.findViewById(R.id.follower_value));
        Activity followers = Jobs.next(home);
        Jobs.tap(DiscoverJobsTest.item(followers.getWindow().getDecorView(), "Bob" + word, R.id.btn_peopleListV2_followUnfollow));
        Jobs.until("Bob followed back", () -> Made.has("/api/v2/users/following", "Bob" + word));
        Jobs.tap(DiscoverJobsTest.item(followers.getWindow().getDecorView(), "Bob" + word, R.id.cl_peopleListV2_container));
        Made.shown(Jobs.next(followers), "Bob" + word);
    }

    @Test
    public void aPersonUnfollowedInTheFollowingListLeavesItWhileTheFollowersListIsOpen() throws Exception {
        annFollowedAndBobFollowing();
        HomeActivity home = meTab();
        Jobs.tap(home.findViewById(R.id.following_value));
        Activity following = Jobs.next(home);
        Made.shown(following, "Ann" + word);
        // The followers list opens on top, so the unfollow below happens in the following list
        // while it is not in front.
        Jobs.tap(home.findViewById(R.id.follower_value));
        Made.shown(Jobs.next(home), "Bob" + word);

        Jobs.tap(DiscoverJobsTest.item(following.getWindow().getDecorView(), "Ann" + word, R.id.btn_peopleListV2_followUnfollow));
        // The confirmation dialog's positive button completes the unfollow.
        Jobs.tap(ShadowDialog.getLatestDialog().findViewById(android.R.id.button1));
        Jobs.until("Ann off the following list", () -> Made.find(following.getWindow().getDecorView(), "Ann" + word) == null);
    }

    @Test
    public void anAvatarsDialogOpensTheProfile() throws Exception {
        annFollowedAndBobFollowing();
        // Bob sets his own picture with his token, so his avatar in the followers list has an
        // image behind it.
        Jobs.serverAs(token(bob), "PUT", "/api/v2/users/" + bob.get("id").getAsString(),
                "{\"user\":{\"picture_url\":\"" + PICTURE + "\"}}");
        HomeActivity home = meTab();
        Jobs.tap(home.findViewById(R.id.follower_value));
        Activity followers = Jobs.next(home);
        Jobs.tap(DiscoverJobsTest.item(followers.getWindow().getDecorView(), "Bob" + word, R.id.iv_peopleListV2_userImage));

        Jobs.until("the picture dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        Made.find(dialog.getWindow().getDecorView(), "Bob" + word);
        DiscoverJobsTest.touch(dialog.findViewById(R.id.view_profile_ripple_effect));
        Activity profile = Jobs.next(followers);
        Made.shown(profile, "Bob" + word);
    }

    @Test
    public void theImageViewerShowsTheUsersPicture() throws Exception {
        int me = Jobs.signIn(Made.ORG).id;
        // The user's own picture is set before the profile loads, so the photo viewer has an image
        // to show.
        Jobs.server("PUT", "/api/v2/users/" + me, "{\"user\":{\"picture_url\":\"" + PICTURE + "\"}}");
        HomeActivity home = meTab();
        Jobs.tap(home.findViewById(R.id.profile_icon));

        Activity viewer = Jobs.next(home);
        Made.shown(viewer, "Profile Photo");
        assertTrue(viewer.findViewById(R.id.image_view_appcompact).isShown());
    }

    @Test
    public void theLeaderboardRanksByGroupAndPeriodAndOpensAPerson() throws Exception {
        annFollowedAndBobFollowing();
        // Each pair is a team name and a member's token; the user creates both teams, then Ann
        // joins alpha and Bob joins beta.
        for (String[] team : new String[][]{{"alpha", token(ann)}, {"beta", token(bob)}}) {
            String id = Jobs.server("POST", "/api/v2/teams", "{\"team\":{\"name\":\"" + word + " " + team[0] + " team\"}}")
                    .getAsJsonObject().get("id").getAsString();
            Jobs.serverAs(team[1], "POST", "/api/v2/teams/" + id + "/join", "{}");
        }
        // Ann posts two cards and Bob, and the token in Jobs.token, one each, which orders Ann
        // ahead of the rest.
        for (String as : new String[]{token(ann), token(ann), token(bob), Jobs.token}) {
            Made.card(as, word + " lesson", null);
        }
        HomeActivity home = meTab();
        Jobs.tap(home.findViewById(R.id.leader_board_container));
        Activity board = Jobs.next(home);
        TextView group = (TextView) Jobs.view(board, R.id.group_name);
        Jobs.until("the board's group", () -> group.getText().toString().startsWith(word));
        // The board can open on either team; if it opens on alpha it switches to beta and back,
        // otherwise only to alpha, so alpha is always checked last.
        boolean alphaFirst = group.getText().toString().contains("alpha");

        for (String team : alphaFirst ? new String[]{"beta", "alpha"} : new String[]{"alpha"}) {
            Jobs.tap(board.findViewById(R.id.groups_layout));
            Made.tapItem(Made.find(SearchJobsTest.sheet(), word + " " + team + " team"));
            // On alpha Ann must be listed and Bob absent; on beta it is the other way round.
            String member = team.equals("alpha") ? "Ann" + word : "Bob" + word;
            String outsider = team.equals("alpha") ? "Bob" + word : "Ann" + word;
            Made.shown(board, member);
            Jobs.until(outsider + " not on the board", () -> Made.find(board.findViewById(R.id.leader_board_list), outsider) == null);
        }
        // Checked while alpha is shown, where Ann's two cards rank above the user's one, giving
        // the user rank 2.
        Jobs.until("my rank in the group", () -> "2".contentEquals(((TextView) board.findViewById(R.id.user_rank_index)).getText()));

        Jobs.tap(board.findViewById(R.id.time_month));
        Made.tapItem(Made.find(SearchJobsTest.sheet(), "This month"));
        Made.shown(board, "This month");
        View ann = Made.shown(board, "Ann" + word);
        int[][] podium = {{R.id.tv_user1_name, R.id.iv_user1_image}, {R.id.tv_user2_name, R.id.iv_user2_image},
                {R.id.tv_user3_name, R.id.iv_user3_image}};
        // If Ann's name is one of the three podium names, the tap target becomes the picture
        // beside it; otherwise the list row found stays the target.
        for (int[] place : podium) {
            ann = ann.getId() == place[0] ? ((View) ann.getParent()).findViewById(place[1]) : ann;
        }
        Made.tapItem(ann);
        Made.shown(Jobs.next(board), "Ann" + word);
    }

    @Test
    public void aFollowNotificationOfTwoColleaguesListsThemBoth() throws Exception {
        int me = annFollowedAndBobFollowing();
        // Ann follows the user too, so two people follow and a single combined notification names
        // both.
        Jobs.serverAs(token(ann), "POST", "/api/v2/users/" + me + "/follow", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // The bell may not exist yet, so it is checked for null before isShown.
        Jobs.until("home's bell", () -> home.findViewById(R.id.notification_bell) != null
                && home.findViewById(R.id.notification_bell).isShown());
        Jobs.tap((View) home.findViewById(R.id.notification_bell).getParent());
        Activity notifications = Jobs.next(home);

        View row = Jobs.shown(notifications, "Bob" + word + " and Ann" + word + " started following you");
        // The climb stops at the view directly inside the RecyclerView, the notification's whole
        // row.
        while (!(row.getParent() instanceof android.support.v7.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        Jobs.press(row.findViewById(R.id.notification_list_rv));
        Activity followers = Jobs.next(notifications);
        Made.shown(followers, "Bob" + word);
        Made.shown(followers, "Ann" + word);
    }
}
