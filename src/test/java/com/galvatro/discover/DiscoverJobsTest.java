/*
 * Tests home's Discover tab against content the server makes for each test. A test signs in to an
 * organization, creates colleagues, cards, channels, pathways and carousels as those colleagues
 * via Made, then opens Discover. discover() starts at home, taps the second tab and waits for the
 * Courses section. section() lays the list out 40000 px tall so every row binds, then finds a
 * section by its header text. item() finds a text inside a section or screen and climbs to the
 * control beside it. Taps go through Jobs, or through touch() for views that react only to touch
 * events and a drawn ripple. Results are checked both on screen and through the server's API.
 */
package com.galvatro.discover;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.Topic;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.shadows.ShadowDialog.getLatestDialog;

/** The jobs of home's Discover tab, from the app's start as a user of the organization whose Discover is configured. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class DiscoverJobsTest {

    /** Home's Discover tab, opened from the bottom tab bar, once its first sections have come in. */
    static HomeActivity discover() throws Exception {
        // Nothing is read from the activity until the tab bar has more than one tab.
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container)
                .findViewById(R.id.tab_layout)).getChildAt(0);
        Jobs.until("home's tabs", () -> tabs.getChildCount() > 1);
        // The tab at index 1 is the one these tests treat as Discover.
        Jobs.tap(tabs.getChildAt(1));
        // Courses serves as the sign that Discover's first sections have loaded.
        section(home, "Courses");
        return home;
    }

    /** The Discover section under the header (the list laid out whole, so that later pages come in). */
    static View section(HomeActivity home, String header) throws InterruptedException {
        return section(home, header, null);
    }

    /** The section once it shows the text; found again on each look, as a late answer may lay the list out anew. */
    static View section(HomeActivity home, String header, String shows) throws InterruptedException {
        // Each look re-measures the list at exactly 1080 by 40000 px so the RecyclerView binds all
        // rows, not only those a phone screen would show. The header's grandparent is taken as the
        // section; it counts only once its inner list is shown and, when asked, holds the text.
        RecyclerView list = home.findViewById(R.id.discover_recycler_view);
        View[] found = new View[1];
        Jobs.until("section " + header + (shows == null ? "" : " showing " + shows), () -> {
            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 40000);
            View title = Jobs.withText(list, header);
            found[0] = title == null ? null : (View) title.getParent().getParent();
            return found[0] != null && found[0].findViewById(R.id.discover_list_recycler_view).isShown()
                    && (shows == null || Jobs.withText(found[0], shows) != null);
        });
        return found[0];
    }

    /** The item of a list that shows the text, as the view that holds the given child (a button). */
    static View item(View list, String text, int child) throws InterruptedException {
        View[] found = new View[1];
        // Made.reach scrolls the lists under the view item by item until the text appears.
        Jobs.until("\"" + text + "\"", () -> (found[0] = Made.reach(list, text)) != null);
        View item = found[0];
        // Climbs from the text to the first ancestor containing the child id; e.g. from a
        // channel's title up to the row holding its follow button.
        while (item.findViewById(child) == null) {
            item = (View) item.getParent();
        }
        return item.findViewById(child);
    }

    /** A finger put down on the view and lifted, for views that answer touches rather than clicks, and the
     *  frames the screen then draws (a ripple view answers once its drawn ripple has run). */
    static void touch(View view) {
        // Down and up share one timestamp at (1,1) with no modifier keys, and each event is
        // recycled after dispatch.
        long now = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(now, now, action, 1, 1, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // Bitmap.createBitmap rejects a zero size, so an unlaid view still gets a 1x1 canvas.
        Canvas frame = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                Bitmap.Config.ARGB_8888));
        // 100 drawn frames, each followed by idling, let the ripple run to its end so the click
        // fires.
        for (int i = 0; i < 100; i++) {
            view.draw(frame);
            Jobs.idle();
        }
    }

    static String token(JsonObject user) {
        // The colleague's jwtToken is what Made's calls pass to act as that user.
        return user.get("jwtToken").getAsString();
    }

    @Test
    public void discoverShowsEachSectionWithWhatColleaguesMade() throws Exception {
        // My user id, which the private pathways below grant access to.
        int me = Jobs.signIn(Made.ORG).id;
        String word = Made.word();
        JsonObject[] fans = {Jobs.colleague("Bob" + word), Jobs.colleague("Cy" + word)};
        JsonObject ann = Jobs.colleague("Ann" + word);
        Made.pathway(token(ann), "pack", word + " pathway", me);
        Made.pathway(token(ann), "journey", word + " journey", me);
        Made.channel(token(ann), word + " channel");
        Made.post(token(ann), "/api/v2/cards", "{\"card\":{\"card_type\":\"video_stream\",\"title\":\"" + word
                + " stream\",\"video_stream\":{\"status\":\"past\"}}}");
        String lesson = Made.card(token(ann), word + " lesson", null);
        for (JsonObject fan : fans) {   // liked by colleagues, it trends above what nobody liked
            Made.post(token(fan), "/api/v2/votes", "{\"vote\":{\"content_id\":" + lesson
                    + ",\"content_type\":\"Card\"}}");
        }
        HomeActivity home = discover();

        // Each pair is a header and the item expected under it. Only the Courses entry is not made
        // in this test; it must already be on the server.
        String[][] shown = {{"People", "Ann" + word}, {"Channels", word + " channel"}, {"Videos", word + " stream"},
                {"Pathways", word + " pathway"}, {"Journeys", word + " journey"}, {"Courses", "Python for Data Work"},
                {"Trending", word + " lesson"}};
        for (String[] expected : shown) {
            View section = section(home, expected[0]);
            Jobs.until(expected[1] + " under " + expected[0], () -> Made.reach(section, expected[1]) != null);
        }
    }

    @Test
    public void followAPersonAndAChannelFromDiscoverAndSeeAllChannels() throws Exception {
        Jobs.signIn(Made.ORG);
        String word = Made.word();
        JsonObject ann = Jobs.colleague("Ann" + word);
        // Ten channels, so channel 9 is likely past the first visible items and item() has to
        // scroll the carousel to reach it.
        for (int i = 0; i < 10; i++) {
            Made.channel(token(ann), word + " channel " + i);
        }
        HomeActivity home = discover();

        Jobs.tap(item(section(home, "People"), "Ann" + word, R.id.button_miniCardPeople_follow));
        Jobs.until("Ann followed", () -> Made.has("/api/v2/users/following", "Ann" + word));
        Jobs.tap(item(section(home, "Channels"), word + " channel 9", R.id.button_miniChannel_follow));
        Jobs.until("the channel followed", () -> Made.has("/api/v2/channels?is_following=true",
                word + " channel 9"));
        // The follow must also raise a dialog confirming it by name.
        Jobs.until("the follow confirmed", () -> getLatestDialog() != null && Jobs.withText(getLatestDialog().getWindow()
                .getDecorView(), "You are now following " + word + " channel 9.") != null);
        assertEquals("Following", ((TextView) item(section(home, "Channels"), word + " channel 9",
                R.id.button_miniChannel_follow)).getText().toString());
        // Following from Discover must not open another screen.
        assertNull(shadowOf(home).getNextStartedActivity());

        Jobs.tap(section(home, "Channels").findViewById(R.id.discover_list_see_more_container));
        Activity channels = Jobs.next(home);
        // The see-more list must show channel 0 as well.
        Made.shown(channels, word + " channel 0");
    }

    @Test
    public void pathwaysAndJourneysViewAllListThem() throws Exception {
        int me = Jobs.signIn(Made.ORG).id;
        String word = Made.word();
        JsonObject ann = Jobs.colleague("Ann" + word);
        Made.pathway(token(ann), "pack", word + " pathway", me);
        Made.pathway(token(ann), "journey", word + " journey", me);
        HomeActivity home = discover();

        for (String kind : new String[]{"Pathways", "Journeys"}) {
            Jobs.tap(section(home, kind).findViewById(R.id.discover_list_see_more_container));
            Activity list = Jobs.next(home);
            Jobs.shown(list, kind);
            // Lower-cases the header and drops its last letter, e.g. "Pathways" becomes "pathway",
            // matching the titles made above.
            Made.shown(list, word + " " + kind.toLowerCase().substring(0, kind.length() - 1));
        }
    }

    @Test
    public void withNoPathwaysOrJourneysTheirSectionsLeaveNoEmptyRow() throws Exception {
        Jobs.signIn(Made.ORG);
        // Only a channel is made, so this user has no pathways or journeys.
        Made.channel(token(Jobs.colleague("Ann" + Made.word())), Made.word() + " channel");
        HomeActivity home = discover();
        section(home, "Courses");

        RecyclerView list = home.findViewById(R.id.discover_recycler_view);
        // Sections load one by one; once all have, no row is left spinning.
        Jobs.until("every row showing its section", () -> {
            // A row without a header, or with a hidden one, means some section has not loaded yet.
            for (int i = 0; i < list.getChildCount(); i++) {
                View header = list.getChildAt(i).findViewById(R.id.discover_list_header);
                if (header == null || !header.isShown()) {
                    return false;
                }
            }
            return true;
        });
        assertNull(Jobs.withText(list, "Pathways"));
        assertNull(Jobs.withText(list, "Journeys"));
    }

    @Test
    public void suggestedCoursesListsTheCoursesAndEnrols() throws Exception {
        Jobs.signIn(Made.ORG);
        HomeActivity home = discover();
        Jobs.tap(section(home, "Courses").findViewById(R.id.discover_list_see_more_container));
        Activity courses = Jobs.next(home);

        // The enrol button answers touches, not clicks, hence touch().
        touch(item(courses.getWindow().getDecorView(), "Python for Data Work", R.id.enroll_course_button));
        Jobs.until("enrolled", () -> Made.has("/api/users/courses", "Python for Data Work"));
        // The server confirms the enrolment first, then the screen must show it.
        Jobs.shown(courses, "Enrolled");
    }

    @Test
    public void featuredProvidersListAndAProviderWithItsContent() throws Exception {
        int me = Jobs.signIn(Made.ORG).id;
        // Sets my learning topics to the single topic Poetry.
        Jobs.server("PUT", "/api/v2/users/" + me, "{\"user\":{\"profile_attributes\":{\"learning_topics\":"
                + "[{\"topicId\":\"t-1\",\"topicLabel\":\"Poetry\"}]}}}");
        String word = Made.word();
        String ann = token(Jobs.colleague("Ann" + word));
        // Providers a to j each get a card and a featured source; k gets only a card.
        for (char provider = 'a'; provider <= 'j'; provider++) {
            Made.card(ann, word + " lesson " + provider, word + " Provider " + provider);
            Made.post(ann, "/api/v1/sources/source-" + word + "-provider-" + provider + "/feature", "{}");
        }
        Made.card(ann, word + " lesson k", word + " Provider k");
        HomeActivity home = discover();

        Jobs.tap(section(home, "Featured Providers").findViewById(R.id.discover_list_see_more_container));
        Activity providers = Jobs.next(home);
        Made.shown(providers, word + " Provider a");
        // k was never featured, so it must be missing from the list.
        assertNull(Jobs.withText(providers.getWindow().getDecorView(), word + " Provider k"));
        touch(item(providers.getWindow().getDecorView(), word + " Provider c", R.id.card_ripple_view));
        Activity provider = Jobs.next(providers);
        Made.shown(provider, word + " lesson c");
        // The provider's screen shows only its own lesson, not another provider's.
        assertNull(Jobs.withText(provider.getWindow().getDecorView(), word + " lesson d"));
        // The provider searches my learning goals padded with default topics; my own goals stay as they are.
        List<Topic> goals = home.getUser().profile.learningTopics;
        assertEquals(1, goals.size());
        assertEquals("Poetry", goals.get(0).topicLabel);
        Jobs.tap(Made.shown(provider, "View All"));
        Made.shown(Jobs.next(provider), word + " lesson c");
    }

    @Test
    public void customCarouselsShowWhatTheOrganizationPicked() throws Exception {
        Jobs.signIn(Made.ORG);
        String word = Made.word();
        JsonObject ann = Jobs.colleague("Ann" + word);
        StringBuilder cards = new StringBuilder();
        for (int i = 0; i < 10; i++) {
            // Builds a comma-separated list of ten quoted card ids; only the first has no leading
            // comma.
            cards.append(i == 0 ? "\"" : ",\"").append(Made.card(token(ann), word + " pick " + i, null)).append('"');
        }
        String channel = Made.channel(token(ann), word + " channel");
        // Each row holds a kind, empty for the card carousel, then the ids and the text its
        // section must show.
        String[][] carousels = {{"", cards.toString(), word + " pick 0"}, {"channel", '"' + channel + '"', word + " channel"},
                {"user", '"' + ann.get("id").getAsString() + '"', "Ann" + word}};
        for (String[] carousel : carousels) {
            // The label is word, space, kind, space, "picks", so an empty kind gives two spaces;
            // kind is sent only when set.
            Made.post(token(ann), "/api/v2/discover/carousels", "{\"carousel\":{\"label\":\"" + word + " " + carousel[0]
                    + " picks\"," + (carousel[0].isEmpty() ? "" : "\"kind\":\"" + carousel[0] + "\",") + "\"ids\":[" + carousel[1] + "]}}");
        }
        HomeActivity home = discover();

        for (String[] carousel : carousels) {
            section(home, word + " " + carousel[0] + " picks", carousel[2]);
        }
        // The two spaces name the card carousel, whose empty kind left them.
        Jobs.tap(section(home, word + "  picks").findViewById(R.id.discover_list_see_more_container));
        Made.shown(Jobs.next(home), word + " pick 9");
    }

    @Test
    public void virtualLabProvidersShowApartFromTheCourseProviders() throws Exception {
        // Uses another organization from the other tests.
        Jobs.signIn("domain_type_p");
        Jobs.server("PUT", "/api/v2/users/onboarding", "{\"step\":2}");   // onboarded before
        String word = Made.word();
        String ann = token(Jobs.colleague("Ann" + word));
        for (String category : new String[]{"course", "virtual_lab"}) {
            // One card and one featured source per category, the source carrying that category.
            Made.card(ann, word + " " + category + " lesson", word + " " + category);
            Made.post(ann, "/api/v1/sources/source-" + word + "-" + category + "/feature", "{\"categories\":[\"" + category + "\"]}");
        }
        HomeActivity home = discover();

        for (String[] shown : new String[][]{{"Virtual Labs", "virtual_lab"}, {"Featured Providers", "course"}}) {
            View section = section(home, shown[0]);
            // Each section lists exactly one provider, so neither category's provider leaks into
            // the other's section.
            assertEquals(1, ((RecyclerView) section.findViewById(R.id.discover_list_recycler_view)).getAdapter().getItemCount());
            // Touches the first ripple view in the section, which opens that provider's content.
            touch(section.findViewById(R.id.card_ripple_view));
            Made.shown(Jobs.next(home), word + " " + shown[1] + " lesson");
        }
    }

    @Test
    public void suggestedPeopleFollowAndUnfollow() throws Exception {
        Jobs.signIn(Made.ORG);
        String ann = "Ann" + Made.word();
        Jobs.colleague(ann);
        HomeActivity home = discover();
        Jobs.tap(section(home, "People").findViewById(R.id.discover_list_see_more_container));
        Activity people = Jobs.next(home);

        // The same view is touched twice: first to follow, then, once "Following" shows, to
        // unfollow.
        View follow = item(people.getWindow().getDecorView(), ann, R.id.btn_peopleListV2_followUnfollow);
        touch(follow);
        Jobs.until("Ann followed", () -> Made.has("/api/v2/users/following", ann));
        Jobs.until("Following shown", () -> "Following".contentEquals(((android.widget.TextView) follow).getText()));
        touch(follow);
        // Unfollowing is confirmed only through the server's list.
        Jobs.until("Ann unfollowed", () -> !Made.has("/api/v2/users/following", ann));
    }
}
