/*
 * Exercises the legacy home screen against the server reached through Jobs. Each test signs in to
 * the harbor organization and seeds data over the REST API: cards, follows, teams, assignments,
 * enrollments and promotions. It then starts HomeActivity and looks for the seeded titles on a
 * feed tab or in the notification badge. feedTabs and feedTab locate the tab strip and the page
 * behind a tapped tab, while showsIn, containing and row search the view tree for text. Some tests
 * also post in the skillset organization to check that its content stays out of harbor's feed.
 */
package com.galvatro.home;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.notification.view.activity.NotificationsActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the legacy home (harbor): its feed tabs as the organization sets them, and its notification bell. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class HomeJobsTest {

    /** The feed tabs' strip of home. */
    static TabLayout feedTabs(HomeActivity home) throws Exception {
        // The pager exists only once home has built its feed, so the lookups below come after this
        // wait.
        Jobs.until("home's feed", () -> home.findViewById(R.id.home_feed_view_pager) != null);
        ViewPager pager = home.findViewById(R.id.home_feed_view_pager);
        // The tab strip is found under the pager's grandparent, the layout that holds both pager
        // and tabs, so this lookup depends on that nesting.
        TabLayout tabs = ((View) pager.getParent().getParent()).findViewById(R.id.tab_layout);
        // Returns only once the strip has at least one tab, so callers never read an empty strip.
        Jobs.until("home's feed tabs", () -> tabs.getTabCount() > 0);
        return tabs;
    }

    /** Home's feed tab of that label chosen by a tap: the page it shows. */
    static View feedTab(HomeActivity home, String label) throws Exception {
        TabLayout tabs = feedTabs(home);
        View[] text = new View[1];
        // The text view carrying the label sits inside the tab's own view, and its parent is the
        // view that gets tapped.
        Jobs.until("the tab " + label, () -> (text[0] = Jobs.withText(tabs, label)) != null);
        Jobs.tap((View) text[0].getParent());
        ViewPager pager = home.findViewById(R.id.home_feed_view_pager);
        Fragment[] page = new Fragment[1];
        // Looks the page up in HomeFeedFragment's child fragment manager by the tag format that
        // FragmentPagerAdapter uses: "android:switcher:", the pager's id and the current item. A
        // pager id of 5 at item 2 gives "android:switcher:5:2". The page counts as shown once its
        // fragment exists and has a view.
        Jobs.until("the " + label + " page", () -> (page[0] = home.getSupportFragmentManager().getFragments().stream()
                .filter(HomeFeedFragment.class::isInstance).findFirst().get().getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + pager.getId() + ":" + pager.getCurrentItem())) != null && page[0].getView() != null);
        return page[0].getView();
    }

    static void showsIn(View page, String text) throws Exception {
        Jobs.until("\"" + text + "\" on the page", () -> Jobs.withText(page, text) != null);
    }

    /** A new colleague's token, and a card of theirs (its fields in the form POST /api/v2/cards takes); the card's id. */
    static String[] colleaguesCard(String name, String fields) throws Exception {
        // Jobs.colleague gives a user as JSON with a jwtToken; posting as that token makes the
        // card someone else's, not the signed-in user's.
        String token = Jobs.colleague(name).get("jwtToken").getAsString();
        // fields is spliced in raw between the braces of "card", so callers pass JSON members that
        // are already quoted.
        return new String[]{token, Jobs.serverAs(token, "POST", "/api/v2/cards", "{\"card\":{" + fields + "}}")
                .getAsJsonObject().get("id").getAsString()};
    }

    @Test
    public void theFeedTabsAreTheOnesTheOrganizationSets() throws Exception {
        Jobs.signIn("harbor");
        // A TreeMap keyed by each tab's index yields labels in index order, which is the order the
        // strip must show. Index 1 "A" and index 0 "B" give ["B", "A"].
        Map<Integer, String> set = new TreeMap<>();
        for (JsonElement config : Jobs.server("/api/v2/organizations/details").getAsJsonObject().getAsJsonArray("configs")) {
            // Only the OrgCustomizationConfig entry describes the feed; under value.feed, each
            // member gives one tab's index and label.
            if ("OrgCustomizationConfig".equals(config.getAsJsonObject().get("name").getAsString())) {
                for (Map.Entry<String, JsonElement> tab : config.getAsJsonObject().getAsJsonObject("value").getAsJsonObject("feed").entrySet()) {
                    set.put(tab.getValue().getAsJsonObject().get("index").getAsInt(), tab.getValue().getAsJsonObject().get("label").getAsString());
                }
            }
        }
        TabLayout tabs = feedTabs(Jobs.startAt(HomeActivity.class));
        List<String> shown = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // getText returns a CharSequence, and String.valueOf turns it into a String for the
            // list comparison.
            shown.add(String.valueOf(tabs.getTabAt(i).getText()));
        }
        assertEquals(new ArrayList<>(set.values()), shown);
    }

    @Test
    public void todaysLearningShowsColleaguesCards() throws Exception {
        Jobs.signIn("harbor");
        colleaguesCard("Ann", "\"title\":\"Knots for sailors\",\"card_type\":\"media\"");
        showsIn(feedTab(Jobs.startAt(HomeActivity.class), "Today's Learning"), "Knots for sailors");
    }

    @Test
    public void recommendedShowsTheCardsOfThePeopleIFollow() throws Exception {
        Jobs.signIn("harbor");
        JsonObject gil = Jobs.colleague("Gil");
        Jobs.serverAs(gil.get("jwtToken").getAsString(), "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Trimming the jib\",\"card_type\":\"media\"}}");
        // The signed-in user follows the colleague after the card exists; the Recommended tab must
        // then carry that card.
        Jobs.server("POST", "/api/v2/users/" + gil.get("id").getAsString() + "/follow", "{}");
        showsIn(feedTab(Jobs.startAt(HomeActivity.class), "Recommended"), "Trimming the jib");
    }

    @Test
    public void featuredShowsThePromotedCards() throws Exception {
        // The skillset token is obtained first; harbor, signed in last, is the organization whose
        // home opens and whose session Jobs.server uses.
        String skillset = Jobs.signIn("skillset", "admin-").jwtToken;
        Jobs.signIn("harbor");
        // A new harbor user is created with a nanoTime-based email so that repeated runs do not
        // collide; its token is the one that promotes the harbor card.
        String admin = Jobs.server("POST", "/auth/users", "{\"user\":{\"email\":\"admin-" + System.nanoTime()
                + "@example.com\",\"password\":\"" + Jobs.PASSWORD + "\",\"first_name\":\"Ada\"}}").getAsJsonObject().get("jwtToken").getAsString();
        // Each pair is a token and a title: one card is created and promoted in each organization,
        // and only the harbor one may appear.
        for (String[] promoted : new String[][]{{admin, "Harbour rules"}, {skillset, "Skillset rules"}}) {
            String card = Jobs.serverAs(promoted[0], "POST", "/api/v2/cards", "{\"card\":{\"title\":\"" + promoted[1] + "\"}}").getAsJsonObject().get("id").getAsString();
            Jobs.serverAs(promoted[0], "PUT", "/api/v2/cards/" + card + "/promote", "{}");
        }
        View page = feedTab(Jobs.startAt(HomeActivity.class), "Featured");
        showsIn(page, "Harbour rules");
        assertNull(Jobs.withText(page, "Skillset rules"));   // another organization's
    }

    @Test
    public void teamActivityShowsWhatGroupMembersDidAndOpensTheirCards() throws Exception {
        Jobs.signIn("harbor");
        // The signed-in user creates the group, and the colleague joins it and then posts a card,
        // giving a join entry and a card entry.
        String group = Jobs.server("POST", "/api/v2/teams", "{\"team\":{\"name\":\"Sailing club\"}}").getAsJsonObject().get("id").getAsString();
        String token = Jobs.colleague("Ben").get("jwtToken").getAsString();
        Jobs.serverAs(token, "POST", "/api/v2/teams/" + group + "/join", "{}");
        Jobs.serverAs(token, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Reefing the main sail\"}}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        View page = feedTab(home, "Team Activity");
        // The group's own entry (a member joined) links the group: it opens no card.
        View[] joined = new View[1];
        Jobs.until("the joined entry", () -> (joined[0] = containing(page, "joined the group")) != null);
        // row climbs from the matched text to its row container, so the tap lands on the whole
        // row.
        Jobs.tap(row(joined[0]));
        Jobs.idle();
        // Tapping the group's entry must not have started any activity.
        assertNull(shadowOf(home).getNextStartedActivity());
        View[] created = new View[1];
        Jobs.until("the card's entry", () -> (created[0] = containing(page, "Reefing the main sail")) != null);
        Jobs.tap(row(created[0]));
        // Jobs.next gives the activity started from home, which must be DetailedCardActivity
        // showing the card's title.
        Jobs.shown(Jobs.next(home, DetailedCardActivity.class), "Reefing the main sail");
    }

    /** The team-activity row that holds the view. */
    static View row(View in) {
        // Climbs parents until it reaches the view with id activity_list_container, so callers
        // must pass a view inside such a row.
        return in.getId() == R.id.activity_list_container ? in : row((View) in.getParent());
    }

    /** The first shown text view under root whose text holds the part (null when none). */
    static View containing(View root, String part) {
        // isShown also needs every ancestor to be visible, so text inside a hidden container is
        // never matched, even though the walk still descends into it.
        if (root.isShown() && root instanceof TextView && ((TextView) root).getText().toString().contains(part)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in layout order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = containing(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myAssignmentsListsWhatIsAssignedToMe() throws Exception {
        User me = Jobs.signIn("harbor");
        String[] card = colleaguesCard("Cy", "\"title\":\"Tying a bowline\"");
        // The colleague assigns their own card to the signed-in user by id; the assignment body
        // takes contentId and assigneeIds.
        Jobs.serverAs(card[0], "POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + card[1] + "\",\"assigneeIds\":[" + me.id + "]}}");
        showsIn(feedTab(Jobs.startAt(HomeActivity.class), "My Assignments"), "Tying a bowline");
    }

    @Test
    public void coursesListsMyCourses() throws Exception {
        Jobs.signIn("harbor");
        // Enrols the signed-in user in every offering of that name found in the full offerings
        // list.
        for (JsonElement course : Jobs.server("/api/offerings/all").getAsJsonArray()) {
            if ("Python for Data Work".equals(course.getAsJsonObject().get("name").getAsString())) {
                Jobs.server("POST", "/api/offerings/" + course.getAsJsonObject().get("id").getAsString() + "/enroll", "{}");
            }
        }
        showsIn(feedTab(Jobs.startAt(HomeActivity.class), "Courses"), "Python for Data Work");
    }

    @Test
    public void aTabSetByAnApiUrlListsWhatTheUrlGives() throws Exception {
        // The organization's Videos tab gives api/v2/cards?card_subtype[]=video.
        String skillset = Jobs.signIn("skillset").jwtToken;
        Jobs.signIn("harbor");
        // Of the colleague's two cards only the video one matches the tab's subtype. The skillset
        // video matches too, but belongs to another organization.
        String token = colleaguesCard("Di", "\"title\":\"Splicing rope\",\"card_subtype\":\"video\"")[0];
        Jobs.serverAs(token, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Rope notes\",\"card_subtype\":\"text\"}}");
        Jobs.serverAs(skillset, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Star charts\",\"card_subtype\":\"video\"}}");
        View page = feedTab(Jobs.startAt(HomeActivity.class), "Videos");
        showsIn(page, "Splicing rope");
        assertNull(Jobs.withText(page, "Rope notes"));
        assertNull(Jobs.withText(page, "Star charts"));   // another organization's
    }

    @Test
    public void theBellShowsTheUnseenCountAndOpensTheNotifications() throws Exception {
        User me = Jobs.signIn("harbor");
        JsonObject eve = Jobs.colleague("Eve");
        // The colleague follows the signed-in user, which the badge must count as one unseen
        // notification.
        Jobs.serverAs(eve.get("jwtToken").getAsString(), "POST", "/api/v2/users/" + me.id + "/follow", "{}");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TextView[] badge = new TextView[1];
        Jobs.until("the unseen count", () -> (badge[0] = home.findViewById(R.id.notification_badge)) != null
                && badge[0].isShown() && "1".contentEquals(badge[0].getText()));
        // The badge's parent is the bell, and the bell is what opens the notifications.
        Jobs.tap((View) badge[0].getParent());
        Jobs.shown(Jobs.next(home, NotificationsActivity.class), eve.get("name").getAsString() + " started following you");
    }

    @Test
    public void theBellShowsNinetyNineForMoreUnseen() throws Exception {
        Jobs.signIn("harbor");
        String card = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Mooring lines\"}}").getAsJsonObject().get("id").getAsString();
        String eve = Jobs.colleague("Eve").get("jwtToken").getAsString();
        // A hundred comments by the colleague on the user's own card; with more than 99 unseen,
        // the badge must read 99.
        for (int i = 0; i < 100; i++) {
            Jobs.serverAs(eve, "POST", "/api/v2/cards/" + card + "/comments", "{\"comment\":{\"message\":\"Note " + i + "\"}}");
        }
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        TextView[] badge = new TextView[1];
        Jobs.until("the unseen count, capped", () -> (badge[0] = home.findViewById(R.id.notification_badge)) != null
                && badge[0].isShown() && "99".contentEquals(badge[0].getText()));
    }
}
