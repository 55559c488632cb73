/*
 * Exercises Home V2 against the server through Jobs. Tests sign in to nova, or to lyra where the
 * group tab or the drawer's channel screen is needed. They seed data over the REST API, start
 * HomeV2Activity and reach the content through its carousels, bottom tabs, channel filter sheet,
 * navigation drawer and profile V5 screens. Helpers create others' cards and channels, find a
 * carousel row, choose a bottom tab or drawer entry, open My Channels, and trigger a
 * pull-to-refresh by reflection. Titles and labels carry a random UUID fragment so that data left
 * on the server by other tests does not match.
 */
package com.galvatro.home;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.channelListV2.view.activity.ChannelListV2Activity;
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment;
import com.galvatro.feature.editProfile.view.activity.EditProfileActivity;
import com.galvatro.feature.groupList.view.activity.GroupListV2Activity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.homeV2.view.activity.HorizontalCarouselViewAllActivity;
import com.galvatro.feature.learningqueue.view.activity.CourseListActivity;
import com.galvatro.feature.offlineAccess.view.activity.OfflineActivity;
import com.galvatro.feature.profileV5.view.activity.ProfileV5Activity;
import com.galvatro.feature.settings.view.activity.SettingsActivity;
import com.galvatro.feature.skillsPassport.view.activity.SkillsPassportActivity;
import com.galvatro.feature.userAssignmentList.view.activity.UserAssignmentListActivity;
import com.galvatro.feature.userProfile.common.view.activity.InsightsActivity;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Field;
import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** The jobs of Home V2 (nova; lyra for the group tab): its home tab's carousels, view-all, bottom tabs, filter sheet, drawer and profile V5. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class HomeV2JobsTest {

    /** A published card by another user of the signed-in user's organization: its id and its title. */
    static String[] othersCard(String subtype) throws Exception {
        // Eight characters of a random UUID make the title unique per call, so older cards with
        // the same prefix cannot satisfy the lookups.
        String title = "Tide tables " + UUID.randomUUID().toString().substring(0, 8);
        // A colleague posts the card with the same text as title and message; subtype is spliced
        // into the JSON as given.
        return new String[]{Jobs.serverAs(Jobs.colleague("Ann").get("jwtToken").getAsString(), "POST", "/api/v2/cards",
                "{\"card\":{\"title\":\"" + title + "\",\"message\":\"" + title + "\",\"card_type\":\"media\",\"card_subtype\":\""
                        + subtype + "\"}}").getAsJsonObject().get("id").getAsString(), title};
    }

    /** The home tab's carousel row with the title (waits for it). */
    static View row(HomeV2Activity home, String title) throws Exception {
        // Jobs.shown gives the view that shows the carousel's title.
        View at = Jobs.shown(home, title);
        // Climbs until the parent is the carousel list, so the returned view is one whole carousel
        // item. That item holds its title, its cards and its view-all link.
        while (((View) at.getParent()).getId() != R.id.recyclerView_homeTabV2_horizontalCarousel) {
            at = (View) at.getParent();
        }
        return at;
    }

    @Test
    public void theHomeTabShowsItsCarouselsWithOthersCards() throws Exception {
        String skillset = Jobs.signIn("skillset").jwtToken;
        Jobs.signIn("nova");
        String title = othersCard("video")[1];
        Jobs.serverAs(skillset, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Skillset video\",\"card_subtype\":\"video\"}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        for (String carousel : new String[]{"Today's Learning", "Videos"}) {
            View row = row(home, carousel);
            // Jobs.scrolledTo searches only within this row, so the title must sit in this very
            // carousel.
            Jobs.until(title + " in " + carousel, () -> Jobs.scrolledTo(row, title) != null);
            assertNull(Jobs.scrolledTo(row, "Skillset video"));   // another organization's
        }
    }

    @Test
    public void viewAllListsTheCarouselsCards() throws Exception {
        Jobs.signIn("nova");
        String title = othersCard("text")[1];
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        View row = row(home, "Today's Learning");
        Jobs.until(title + " in the carousel", () -> Jobs.scrolledTo(row, title) != null);
        // The view-all link is taken from this row, so it opens this carousel's list and no other.
        Jobs.tap(row.findViewById(R.id.appCompatTextView_homeTabV2_carouselViewAll));
        HorizontalCarouselViewAllActivity all = Jobs.next(home, HorizontalCarouselViewAllActivity.class);
        // The title is sought across the new screen's whole window.
        Jobs.until(title + " in the list", () -> Jobs.scrolledTo(all.getWindow().getDecorView(), title) != null);
    }

    /** A channel of another user, of the label; its id. */
    static String channel(String label) throws Exception {
        // A colleague creates the channel with allow_follow set, and the returned id lets the
        // signed-in user follow it.
        return Jobs.serverAs(Jobs.colleague("Cat").get("jwtToken").getAsString(), "POST", "/api/v2/channels",
                "{\"channel\":{\"label\":\"" + label + "\",\"allow_follow\":true}}").getAsJsonObject().get("id").getAsString();
    }

    /** Home V2's bottom tab of that id chosen by a tap. */
    static void bottomTab(HomeV2Activity home, int id) throws Exception {
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        // Item views exist only once the bottom navigation has its menu, so the lookup waits for
        // this id.
        Jobs.until("the bottom tab " + id, () -> tabs.findViewById(id) != null);
        Jobs.tap(tabs.findViewById(id));
        // Confirms that the tap made this id the selected item.
        assertEquals(id, tabs.getSelectedItemId());
    }

    @Test
    public void theChannelTabsFilterSheetShowsOnlyMyChannels() throws Exception {
        Jobs.signIn("nova");
        // Each label is unique per run: mine is followed below, other is only created.
        String mine = "Knots " + UUID.randomUUID().toString().substring(0, 6), other = "Tides " + UUID.randomUUID().toString().substring(0, 6);
        Jobs.server("POST", "/api/v2/channels/" + channel(mine) + "/follow", "{}");
        channel(other);
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        bottomTab(home, HomeV2Activity.CHANNEL_TAB_ID);
        // Before filtering, the unfollowed channel is listed, so its later absence comes from the
        // filter.
        Jobs.shown(home, other);
        myChannels(home);
        // The unfollowed label must leave the window first; the followed one is checked
        // afterwards.
        Jobs.until(other + " gone", () -> Jobs.withText(home.getWindow().getDecorView(), other) == null);
        Jobs.shown(home, mine);
    }

    @Test
    public void theChannelTabsMyChannelsShowsTheEmptyViewToOneWhoFollowsNone() throws Exception {
        Jobs.signIn("nova");
        String other = "Reefs " + UUID.randomUUID().toString().substring(0, 6);
        channel(other);
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        bottomTab(home, HomeV2Activity.CHANNEL_TAB_ID);
        Jobs.shown(home, other);
        myChannels(home);
        // With no followed channel, My Channels must show the empty-screen layout.
        Jobs.view(home, R.id.layout_channelListFragment_emptyScreen);
    }

    /** The channel tab's filter sheet: My Channels. */
    private static void myChannels(HomeV2Activity home) throws Exception {
        // ShadowActivity.clickMenuItem selects the filter item directly, without tapping a toolbar
        // view.
        shadowOf(home).clickMenuItem(R.id.menuItem_channelListV2_filter);
        View[] choice = new View[1];
        // The sheet is the latest dialog, and it counts as open only once its window shows My
        // Channels.
        Jobs.until("the filter sheet", () -> getLatestDialog() != null
                && (choice[0] = Jobs.withText(getLatestDialog().getWindow().getDecorView(), "My Channels")) != null);
        Jobs.touch(choice[0]);
    }

    @Test
    public void theDiscoverTabShowsTheOrganizationsSections() throws Exception {
        // nova's Discover has one section, Channels: the most followed first, then the newest.
        Jobs.signIn("nova");
        String label = "Moorings " + UUID.randomUUID().toString().substring(0, 6);
        // The channel is followed so that it has a follower before Discover loads.
        Jobs.server("POST", "/api/v2/channels/" + channel(label) + "/follow", "{}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        bottomTab(home, HomeV2Activity.DISCOVER_TAB_ID);
        // Channels that other tests made with more followers may come first: the user scrolls the section.
        Jobs.until(label + " in Discover", () -> Jobs.scrolledTo(home.getWindow().getDecorView(), label) != null);
    }

    @Test
    public void theDrawersChannelsListsTheChannelsInOneListWhenTurned() throws Exception {
        // lyra has no channel tab: the drawer's Channels opens the channel list screen.
        Jobs.signIn("lyra");
        String label = "Buoys " + UUID.randomUUID().toString().substring(0, 6);
        // The channel is followed so that it is among the user's channels on the list screen.
        Jobs.server("POST", "/api/v2/channels/" + channel(label) + "/follow", "{}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "Channels");
        // Jobs.next gives the activity home started from the drawer entry, here the channel list
        // screen.
        ChannelListV2Activity list = Jobs.next(home, ChannelListV2Activity.class);
        Jobs.shown(list, label);
        // OnboardingJobsTest.turned gives the turned screen, which is then checked on its own.
        ChannelListV2Activity turned = OnboardingJobsTest.turned(list);
        // Turned, the screen lists them in one list, once its loads have answered.
        Jobs.until("the turned screen's organization", () -> turned.getOrganization() != null);
        Jobs.shown(turned, label);
        // Exactly one ChannelListV2Fragment is attached after turning, so the channels are not
        // listed twice.
        assertEquals(1, turned.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChannelListV2Fragment).count());
    }

    @Test
    public void theDrawersChannelsLeftBeforeItLoaded() throws Exception {
        // lyra has no channel tab: the drawer's Channels opens the channel list screen, left at once.
        Jobs.signIn("lyra");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "Channels");
        Intent[] started = new Intent[1];
        // The intent is taken from the shadow so that the test can build the screen itself from
        // it.
        Jobs.until("the channel list", () -> (started[0] = shadowOf(home).getNextStartedActivity()) != null);
        // The thread's handler is swapped so that an exception thrown on this thread while the
        // loads answer is recorded; the old handler is put back before the assertion.
        Thread.UncaughtExceptionHandler was = Thread.currentThread().getUncaughtExceptionHandler();
        Throwable[] crash = new Throwable[1];
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);
        // Runs the whole lifecycle through destroy at once, so the screen is gone before its loads
        // answer.
        Robolectric.buildActivity(ChannelListV2Activity.class, started[0]).create().start().resume().pause().stop().destroy();
        // Waits about three seconds: a recorded crash ends the wait early, and otherwise the
        // deadline does.
        long end = System.currentTimeMillis() + 3000;
        Jobs.until("the loads' answers", () -> crash[0] != null || System.currentTimeMillis() > end);
        Thread.currentThread().setUncaughtExceptionHandler(was);
        assertNull(crash[0]);
    }

    /** Home V2's drawer opened by its user icon, and the entry of that title chosen. */
    static void fromDrawer(HomeV2Activity home, String entry) throws Exception {
        // Jobs.drawer opens the drawer; its entries are usable once the adapter has items.
        Jobs.drawer(home);
        RecyclerView entries = home.findViewById(R.id.recyclerView_navigationDrawer);
        Jobs.until("the drawer's entries", () -> entries.getAdapter() != null && entries.getAdapter().getItemCount() > 0);
        // The user scrolls the entries to the one sought.
        for (int i = 0; i < 10 && Jobs.withText(entries, entry) == null; i++) {
            // Each step scrolls just over half the list's height, at most ten times, and
            // Jobs.frames lets the list lay out before the next check. A height of 800 gives steps
            // of 401 pixels.
            entries.scrollBy(0, entries.getHeight() / 2 + 1);
            Jobs.frames(entries);
        }
        View at = Jobs.shown(home, entry);
        Jobs.touch(at);
    }

    @Test
    public void theDrawersAccountSwitcherMarksTheCurrentAccountAgainAfterEditing() throws Exception {
        Jobs.signIn("nova");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        // The same id appears twice: in the drawer it opens the account switcher, and inside the
        // account list it marks the current account.
        Jobs.tap(home.findViewById(R.id.appCompatImageView_switchOrg));
        RecyclerView accounts = (RecyclerView) Jobs.view(home, R.id.recyclerView_organization_list);
        Jobs.until("the current account's mark", () -> accounts.findViewById(R.id.appCompatImageView_switchOrg) != null
                && accounts.findViewById(R.id.appCompatImageView_switchOrg).isShown());
        // Entering edit mode and going back must not lose the current account's mark.
        Jobs.tap(Jobs.view(home, R.id.appCompatTextView_edit));
        Jobs.tap(Jobs.view(home, R.id.imageView_go_back_to_nav_drawer));
        // Lets the list redraw before the mark's visibility is read directly.
        Jobs.frames(accounts);
        assertEquals(View.VISIBLE, accounts.findViewById(R.id.appCompatImageView_switchOrg).getVisibility());
    }

    @Test
    public void theGroupTabListsMyGroups() throws Exception {
        // lyra's top menu has no Channels: its group tab stands in the channel tab's place.
        Jobs.signIn("lyra");
        // The signed-in user creates the group, so it is one of their groups.
        Jobs.server("POST", "/api/v2/teams", "{\"team\":{\"name\":\"Dock crew\"}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        bottomTab(home, HomeV2Activity.GROUP_TAB_ID);
        Jobs.shown(home, "Dock crew");
    }

    @Test
    public void theDrawersAssignmentsListWhatIsAssignedToMe() throws Exception {
        User me = Jobs.signIn("nova");
        String token = Jobs.colleague("Dan").get("jwtToken").getAsString();
        String card = Jobs.serverAs(token, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Bilge pumps\"}}").getAsJsonObject().get("id").getAsString();
        // The colleague assigns their own card to the signed-in user by the user's id.
        Jobs.serverAs(token, "POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + card + "\",\"assigneeIds\":[" + me.id + "]}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "My Assignments");
        Jobs.shown(Jobs.next(home, UserAssignmentListActivity.class), "Bilge pumps");
    }

    @Test
    public void myAssignmentsPulledAgainDropOneDismissedMeanwhile() throws Exception {
        User me = Jobs.signIn("nova");
        String token = Jobs.colleague("Dan").get("jwtToken").getAsString();
        String card = Jobs.serverAs(token, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"Bilge pumps\"}}").getAsJsonObject().get("id").getAsString();
        Jobs.serverAs(token, "POST", "/api/v2/assignments", "{\"assignment\":{\"contentId\":\"" + card + "\",\"assigneeIds\":[" + me.id + "]}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "My Assignments");
        UserAssignmentListActivity assignments = Jobs.next(home, UserAssignmentListActivity.class);
        Jobs.shown(assignments, "Bilge pumps");

        // The assignment is dismissed on the server after the list has shown it; only the pull can
        // take it off the screen.
        Jobs.server("POST", "/api/v2/assignments/dismiss?content_id=" + card, "{}");
        pull(Jobs.view(assignments, R.id.swipe_refresh_layout));
        Jobs.until("the dismissed assignment gone", () -> Jobs.withText(assignments.getWindow().getDecorView(), "Bilge pumps") == null);
    }

    /** Pulls the list down to refresh it: its spinner shows and it asks the screen to refresh, as its pull's animation does when it ends (no animation ends here). */
    static void pull(View list) throws Exception {
        ((SwipeRefreshLayout) list).setRefreshing(true);
        // mListener is SwipeRefreshLayout's private field holding its OnRefreshListener; the field
        // is read by reflection so that the same listener a finished pull would call is called
        // here.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(list)).onRefresh();
        // Jobs.idle lets the refresh's work run before the caller checks the list.
        Jobs.idle();
    }

    @Test
    public void theDrawersBookmarksListMyBookmarks() throws Exception {
        Jobs.signIn("nova");
        String[] card = othersCard("text");
        // Bookmarks the colleague's card by its id; the drawer's My Bookmarks must list it by
        // title.
        Jobs.server("POST", "/api/v2/bookmarks", "{\"bookmark\":{\"content_id\":\"" + card[0] + "\"}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "My Bookmarks");
        Jobs.shown(Jobs.next(home, InsightsActivity.class), card[1]);
    }

    @Test
    public void theDrawersCoursesListMyCourses() throws Exception {
        Jobs.signIn("nova");
        // Enrols the signed-in user in every offering of that name, as the drawer's course list
        // reads them.
        for (com.google.gson.JsonElement course : Jobs.server("/api/offerings/all").getAsJsonArray()) {
            if ("Python for Data Work".equals(course.getAsJsonObject().get("name").getAsString())) {
                Jobs.server("POST", "/api/offerings/" + course.getAsJsonObject().get("id").getAsString() + "/enroll", "{}");
            }
        }
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "My Courses");
        Jobs.shown(Jobs.next(home, CourseListActivity.class), "Python for Data Work");
    }

    @Test
    public void theDrawersChannelsSelectTheChannelTab() throws Exception {
        Jobs.signIn("nova");
        String label = "Sails " + UUID.randomUUID().toString().substring(0, 6);
        // The channel is only created, not followed, and the channel tab must still list it.
        channel(label);
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "Channels");
        BottomNavigationView tabs = home.findViewById(R.id.bottomNavigationView_homeV2);
        // nova has a channel tab, so the drawer's Channels selects that tab instead of starting a
        // screen as it does for lyra.
        Jobs.until("the channel tab", () -> tabs.getSelectedItemId() == HomeV2Activity.CHANNEL_TAB_ID);
        Jobs.shown(home, label);
    }

    @Test
    public void theDrawersGroupsListMyGroups() throws Exception {
        Jobs.signIn("nova");
        Jobs.server("POST", "/api/v2/teams", "{\"team\":{\"name\":\"Harbour crew\"}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "Groups");
        Jobs.shown(Jobs.next(home, GroupListV2Activity.class), "Harbour crew");
    }

    /** Home V2's drawer opened by its user icon, once the home has its organization (its bottom tabs show). */

    @Test
    public void theDrawersDownloadsOpenMyDownloads() throws Exception {
        Jobs.signIn("nova");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        fromDrawer(home, "My Downloads");
        // The downloads screen must show the title My Downloads.
        Jobs.shown(Jobs.next(home, OfflineActivity.class), "My Downloads");
    }

    @Test
    public void theDrawersSettingsOpenTheSettings() throws Exception {
        Jobs.signIn("nova");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        // The settings icon in the drawer opens SettingsActivity, which carries an Edit Profile
        // entry.
        Jobs.tap(home.findViewById(R.id.appCompatImageView_navigationDrawer_settings));
        Jobs.shown(Jobs.next(home, SettingsActivity.class), "Edit Profile");
    }

    @Test
    public void theDrawersSwitchListsMyOrganization() throws Exception {
        Jobs.signIn("nova");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        Jobs.tap(home.findViewById(R.id.appCompatImageView_switchOrg));
        // The account of the signed-in user, by its organization's address.
        Jobs.shown(home, Jobs.server("/api/v2/organizations/details").getAsJsonObject().get("homePage").getAsString().replace("https://", ""));
    }

    @Test
    public void theDrawersUserOpensMyProfileV5WithMyCountsAndSkills() throws Exception {
        User me = Jobs.signIn("nova");
        // Follows one colleague, adds one skill and posts one card; the following count must read
        // 1 and the drawer's score must read 1.
        Jobs.server("POST", "/api/v2/users/" + Jobs.colleague("Gus").get("id").getAsString() + "/follow", "{}");
        Jobs.server("POST", "/api/v2/skills", "{\"skill\":{\"name\":\"Knot tying\",\"experience\":\"1 year\"}}");
        Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Bowline\"}}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        Jobs.until("my score in the drawer", () -> "1".contentEquals(((android.widget.TextView) home.findViewById(R.id.appCompatTextView_navigationDrawer_userScore)).getText()));
        // The drawer's user section opens the user's own profile V5.
        Jobs.tap(home.findViewById(R.id.view_navigationDrawer_userSection));
        ProfileV5Activity profile = Jobs.next(home, ProfileV5Activity.class);
        Jobs.shown(profile, me.name);
        Jobs.until("the following count", () -> "1".contentEquals(((android.widget.TextView) profile.findViewById(R.id.tv_profileV5Header_userFollowingCount)).getText()));
        Jobs.shown(profile, "Knot tying");
        // The skills passport's view-all opens a screen that lists the same skill.
        Jobs.tap(profile.findViewById(R.id.iv_profileV5_skills_passport_viewAll));
        Jobs.shown(Jobs.next(profile, SkillsPassportActivity.class), "Knot tying");
    }

    @Test
    public void myProfileV5sSmartCardsViewAllListsThemUnderTheirTitle() throws Exception {
        Jobs.signIn("nova");
        // Ten cards of the user's own; the SmartCards row's see-more container must then show.
        for (int i = 0; i < 10; i++) {
            Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Log entry " + i + "\",\"message\":\"Log entry " + i + "\"}}");
        }
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        Jobs.tap(home.findViewById(R.id.view_navigationDrawer_userSection));
        ProfileV5Activity profile = Jobs.next(home, ProfileV5Activity.class);
        View sections = Jobs.view(profile, R.id.rv_profileV5Fragment_carousels), row[] = new View[1];
        // The profile's carousels form a scrolled list, and the SmartCards row counts only once
        // its see-more container is shown.
        Jobs.until("SmartCards' view all", () -> (row[0] = Jobs.scrolledTo(sections, "SmartCards")) != null
                && row[0].findViewById(R.id.discover_list_see_more_container).isShown());
        Jobs.tap(row[0].findViewById(R.id.discover_list_see_more_container));
        InsightsActivity all = Jobs.next(profile, InsightsActivity.class);
        Jobs.shown(all, "SmartCards");
        // The view-all list is searched for the first of the cards posted above.
        Jobs.until("my cards in the list", () -> Jobs.scrolledTo(all.getWindow().getDecorView(), "Log entry 0") != null);
    }

    @Test
    public void anUnfollowCancelledOnAColleaguesProfileV5LeavesItsFollowControlEnabled() throws Exception {
        Jobs.signIn("nova");
        int ann = Jobs.colleague("Ann").get("id").getAsInt();
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        // Jobs.launch opens the colleague's profile directly, from ProfileV5Activity's intent with
        // a userId extra.
        Activity profile = Jobs.launch(ProfileV5Activity.createIntent(home).putExtra("userId", ann));
        android.widget.TextView followers = (android.widget.TextView) Jobs.view(profile, R.id.tv_profileV5Header_userFollowerCount);
        // The colleague starts with no followers, so a count of 1 below comes from this test's
        // follow.
        Jobs.until("Ann's profile", () -> "0".contentEquals(followers.getText()));
        View follow = profile.findViewById(R.id.iv_profileV5Toolbar_followUnfollow);
        follow.performClick();
        // The first click follows, and the count rising to 1 confirms the server answered.
        Jobs.until("Ann followed", () -> "1".contentEquals(followers.getText()));
        follow.performClick();
        // The second click asks to unfollow through a dialog, whose negative button cancels.
        Jobs.tap(((android.support.v7.app.AlertDialog) getLatestDialog()).getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE));
        // After the cancel the follow control must still be enabled for a further tap.
        assertTrue(follow.isEnabled());
    }

    @Test
    public void editingMyProfileFromV5ShowsTheNewName() throws Exception {
        Jobs.signIn("nova");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.drawer(home);
        Jobs.tap(home.findViewById(R.id.view_navigationDrawer_userSection));
        ProfileV5Activity profile = Jobs.next(home, ProfileV5Activity.class);
        Jobs.tap(Jobs.view(profile, R.id.iv_profileV5Header_profileEdit));
        EditProfileActivity edit = Jobs.next(profile, EditProfileActivity.class);
        Jobs.until("the edit form", () -> edit.findViewById(R.id.first_name_auto_complete_text_view) != null);
        ((android.widget.EditText) edit.findViewById(R.id.first_name_auto_complete_text_view)).setText("Skipper");
        ((android.widget.EditText) edit.findViewById(R.id.last_name_auto_complete_text_view)).setText("Reed");
        // Save is a toolbar menu item with an action view, and the tap goes to that view.
        Jobs.tap(((android.support.v7.widget.Toolbar) edit.findViewById(R.id.toolbar)).getMenu().findItem(R.id.save_profile).getActionView());
        // The profile screen beneath must show the new first name without being reopened.
        Jobs.until("the new name in the profile", () -> ((android.widget.TextView) profile.findViewById(R.id.tv_profileV5Header_userName)).getText().toString().startsWith("Skipper"));
        // The server's user info confirms that the new first name was saved.
        assertEquals("Skipper", Jobs.server("/api/v2/users/info").getAsJsonObject().get("firstName").getAsString());
    }
}
