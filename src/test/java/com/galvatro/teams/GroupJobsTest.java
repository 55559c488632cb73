/*
 * Covers groups on the older screens: leaving a group, accepting and declining invitations,
 * including two answered quickly in a row, a group's content tab and posting to its team feed.
 * annsGroup signs in, stores the user's id and Ann's token in fields, and creates a group as Ann;
 * group and invited use those fields to add more groups and to invite the user. myGroups opens the
 * list from the profile, and openGroup builds on it. Every change made in the UI is checked
 * against the /api/v2/teams endpoints as well as the screen.
 */
package com.galvatro.teams;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.groupDetails.view.activity.GroupDetailsActivity;
import com.galvatro.feature.groupList.view.activity.GroupListActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/** The jobs of groups on the older screens: one's groups and invitations, a group's content and its team feed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class GroupJobsTest {

    /**
     * The signed-in user's id, put into invite bodies. Set only by annsGroup.
     */
    private int me;
    /**
     * Ann's token; group and invited act as Ann with it, so annsGroup must have run first.
     */
    private String ann;

    /** A signed-in user with a colleague, Ann, who made a group; the group's id. */
    private String annsGroup(String name) throws Exception {
        me = Jobs.signIn(Guild.ORG).id;
        ann = Guild.colleague("Ann");
        return group(name);
    }

    private String group(String name) throws Exception {
        // Creates the team as Ann and returns its id. The description "About <name>" is what the
        // group screen is later expected to show.
        return Guild.post(ann, "/api/v2/teams", "{\"team\":{\"name\":\"" + name + "\",\"description\":\"About "
                + name + "\"}}").get("id").getAsString();
    }

    private void invited(String group) throws Exception {
        // Invites only the signed-in user, whose id was stored in me.
        Guild.post(ann, "/api/v2/teams/" + group + "/invite", "{\"userIds\":[" + me + "]}");
    }

    /** One's groups, as the user opens them: the Me tab, then My Groups. */
    private static GroupListActivity myGroups() throws Exception {
        HomeActivity home = Guild.home(4);
        // My Groups shows only when the organization turns it on, so the test waits for the
        // container before tapping it.
        Jobs.until("My Groups on the profile (the organization turns it on)", () -> home.findViewById(R.id.mygroup_container).isShown());
        Jobs.tap(home.findViewById(R.id.mygroup_container));
        return Jobs.next(home, GroupListActivity.class);
    }

    @Test
    public void myGroupsListsAGroupThatIsLeftThere() throws Exception {
        String name = Guild.word() + " readers", group = annsGroup(name);
        // Joined straight on the server, so the group is already in My Groups and its row offers
        // leaving.
        Jobs.server("POST", "/api/v2/teams/" + group + "/join", "{}");
        GroupListActivity groups = myGroups();
        Jobs.tap(Guild.inRowOnceShown(groups, name, R.id.btn_groupList_joinLeave));
        Jobs.until("the group gone from the list", () -> Jobs.withText(groups.getWindow().getDecorView(), name) == null);
        // /api/v2/teams lists the user's own groups, so the name must drop out of it once the user
        // has left.
        Jobs.until("the membership gone from the server", () -> !Guild.has("/api/v2/teams", name));
    }

    @Test
    public void pendingInvitationsAreAcceptedAndDeclined() throws Exception {
        // Two groups share the word: readers is the invitation to accept and writers the one to
        // decline.
        String word = Guild.word(), joined = annsGroup(word + " readers");
        invited(joined);
        invited(group(word + " writers"));
        GroupListActivity groups = myGroups();
        Jobs.until("the list's filter", () -> groups.findViewById(R.id.tv_groupList_filter).isShown());
        Jobs.tap(groups.findViewById(R.id.tv_groupList_filter));
        // The latest dialog is the filter menu opened by the tap just before.
        Dialog filter = ShadowDialog.getLatestDialog();
        // Switches the list to invitations, so each row carries accept and decline buttons.
        Jobs.touch(Jobs.withText(filter.getWindow().getDecorView(), "Pending Invitations"));

        Jobs.tap(Guild.inRowOnceShown(groups, word + " readers", R.id.btn_groupList_accept));
        Jobs.until("the membership on the server", () -> Guild.has("/api/v2/teams", word + " readers"));
        // Accepting moves the group out of the pending list, so its row must go away.
        Jobs.until("the accepted one gone from the list", () -> Jobs.withText(groups.getWindow().getDecorView(), word + " readers") == null);
        Jobs.tap(Guild.inRowOnceShown(groups, word + " writers", R.id.btn_groupList_decline));
        // The query is on the shared word, so this waits until neither invitation is pending.
        Jobs.until("no invitation left on the server", () -> !Guild.has("/api/v2/teams?pending=true", word));
        Jobs.until("the declined one gone from the list", () -> Jobs.withText(groups.getWindow().getDecorView(), word + " writers") == null);
        // Declining must not leave the user a member of the writers group.
        Jobs.until("not a member of the declined group", () -> !Guild.has("/api/v2/teams", word + " writers"));
    }

    @Test
    public void twoInvitationsAnsweredOneRightAfterTheOtherBothLeaveTheList() throws Exception {
        String word = Guild.word();
        invited(annsGroup(word + " readers"));
        invited(group(word + " writers"));
        GroupListActivity groups = myGroups();
        Jobs.until("the list's filter", () -> groups.findViewById(R.id.tv_groupList_filter).isShown());
        Jobs.tap(groups.findViewById(R.id.tv_groupList_filter));
        Jobs.touch(Jobs.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Pending Invitations"));
        // Both buttons are taken while the list still shows both rows, so the second tap goes to a
        // view found before the first answer changed the list.
        View accept = Guild.inRowOnceShown(groups, word + " readers", R.id.btn_groupList_accept);
        View decline = Guild.inRowOnceShown(groups, word + " writers", R.id.btn_groupList_decline);

        Jobs.tap(accept);
        // Waits, with no time limit, only for the server to store the acceptance. The decline tap
        // then comes before the list has reloaded, and both rows must still leave the list.
        while (!Guild.has("/api/v2/teams", word + " readers")) {
            Thread.sleep(20);   // accepted on the server; the list has not heard of it yet
        }
        Jobs.tap(decline);
        Jobs.until("no invitation left on the server", () -> !Guild.has("/api/v2/teams?pending=true", word));
        Jobs.until("both gone from the list", () -> Jobs.withText(groups.getWindow().getDecorView(), word + " readers") == null
                && Jobs.withText(groups.getWindow().getDecorView(), word + " writers") == null);
    }

    /** The group's screen, opened from one's groups. */
    private static GroupDetailsActivity openGroup(String name) throws Exception {
        GroupListActivity groups = myGroups();
        Jobs.touch(Jobs.shown(groups, name));
        return Jobs.next(groups, GroupDetailsActivity.class);
    }

    @Test
    public void aGroupShowsWhatIsSharedWithItAssignedToItAndItsChannels() throws Exception {
        String word = Guild.word(), group = annsGroup(word + " readers");
        Jobs.server("POST", "/api/v2/teams/" + group + "/join", "{}");
        // Makes two cards as Ann: one shared with the team through its share endpoint, and one
        // assigned to the team through an assignment. The path and body are chosen by kind.
        for (String kind : new String[]{"shared", "assigned"}) {
            String card = Guild.post(ann, "/api/v2/cards", "{\"card\":{\"card_type\":\"media\",\"card_subtype\":\"text\","
                    + "\"title\":\"" + word + " " + kind + "\",\"message\":\"" + kind + "\"}}").get("id").getAsString();
            Guild.post(ann, "shared".equals(kind) ? "/api/v2/cards/" + card + "/share" : "/api/v2/assignments",
                    "shared".equals(kind) ? "{\"team_ids\":[" + group + "]}"
                            : "{\"assignment\":{\"contentId\":\"" + card + "\",\"teamIds\":[" + group + "]}}");
        }
        // Adds a new channel of Ann's to the group, which gives the content tab a third item to
        // show.
        Guild.post(ann, "/api/v2/teams/" + group + "/teams_channels", "{\"channel_ids\":[" + Guild.channel(ann, word + " garden") + "]}");

        GroupDetailsActivity detail = openGroup(word + " readers");
        Jobs.shown(detail, "About " + word + " readers");
        RecyclerView content = detail.findViewById(R.id.group_list_rv);
        for (String expected : new String[]{word + " shared", word + " assigned", word + " garden"}) {
            Jobs.until(expected + " in the content tab", () -> {
                // Laid out again on every poll at 1080 by 20000 px, so all three items are bound
                // and their texts can be found.
                content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
                content.layout(0, 0, 1080, 20000);
                return Jobs.withText(content, expected) != null;
            });
        }
    }

    @Test
    public void aPostToTheTeamFeedShowsThereAndReachesTheGroup() throws Exception {
        String word = Guild.word(), group = annsGroup(word + " readers");
        Jobs.server("POST", "/api/v2/teams/" + group + "/join", "{}");
        GroupDetailsActivity detail = openGroup(word + " readers");
        Jobs.shown(detail, "About " + word + " readers");  // the group's screen (its tabs) shows once the user and organization have loaded
        // The TabLayout's first child holds the tab views, so child 1 is the second tab, the team
        // feed.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) detail.findViewById(R.id.tab_layout)).getChildAt(0);
        // Tabs are added only after the screen loads, so tapping before two exist would miss.
        Jobs.until("the group's tabs", () -> tabs.getChildCount() > 1);
        Jobs.tap(tabs.getChildAt(1));
        Jobs.shown(detail, "Post");

        String post = word + " hello team";
        ((TextView) detail.findViewById(R.id.post_comment)).setText(post);
        Jobs.tap(detail.findViewById(R.id.post_button));
        // The post must appear in the team's activity stream on the server and on the feed screen.
        Jobs.until("the post on the server", () -> Guild.has("/api/v2/teams/" + group + "/activity_streams", post));
        Jobs.shown(detail, post);
    }
}
