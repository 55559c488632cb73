package com.galvatro.start;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;

import io.intercom.android.sdk.Intercom;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start flow, from the manifest's launcher (ReceptionActivity) with the app's own application,
 * against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class StartFlowTest {

    @Test
    public void withNoSessionTheLauncherOffersSignInAndSignUp() throws Exception {
        Activity screen = AppStart.start();
        assertEquals("LauncherActivity", screen.getClass().getSimpleName());
        for (int choice : new int[]{R.id.button_sign_in, R.id.button_sign_up}) {
            TextView button = screen.findViewById(choice);
            assertTrue(button.isShown());
            assertTrue(button.getText().length() > 0);
        }
        // A release build initialises Intercom at the start; Intercom.client() throws until then.
        assertNotNull(Intercom.client());
    }

    @Test
    public void withAStoredSessionOfTheServersOrganizationItGoesHome() throws Exception {
        Jobs.signIn("skillset");

        HomeActivity home = Jobs.startAt(HomeActivity.class);
        // Home finds the signed-in user and shows the user's learning.
        Jobs.shown(home, "Today's Learning");
    }

    /** Posts a card as the signed-in user (its JSON as POST /api/v2/cards takes it); returns its id. */
    static String card(String fields) throws Exception {
        return Jobs.server("POST", "/api/v2/cards", "{\"card\":" + fields + "}").getAsJsonObject().get("id").getAsString();
    }

    /** Lays the list out tall enough that every item it holds is bound, as scrolling through it does. */
    static RecyclerView everyItem(Activity screen, int listId, int items) throws Exception {
        RecyclerView list = screen.findViewById(listId);
        Jobs.until(items + " items in the list", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= items);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(40000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 40000);
        return list;
    }

    @Test
    public void homeShowsTheFeedsCardsOfEachType() throws Exception {
        Jobs.signIn("skillset");
        String author = Jobs.server("/api/v2/users/info").getAsJsonObject().get("id").getAsString();
        card("{\"card_type\":\"media\",\"card_subtype\":\"text\",\"message\":\"Plain ~~old~~ new text\"}");
        String link = Jobs.server("POST", "/api/v2/resources", "{\"resource\":{\"link\":\"https://example.com/guide\"}}")
                .getAsJsonObject().get("id").getAsString();
        card("{\"card_type\":\"media\",\"card_subtype\":\"link\",\"title\":\"Link card\",\"resource_id\":" + link + "}");
        card("{\"card_type\":\"poll\",\"message\":\"Poll card\",\"options\":[{\"label\":\"Yes\"},{\"label\":\"No\"}]}");
        card("{\"card_type\":\"poll\",\"message\":\"Quiz card\",\"options\":[{\"label\":\"Right\",\"is_correct\":true},{\"label\":\"Wrong\"}]}");
        card("{\"card_type\":\"video_stream\",\"title\":\"Stream card\",\"video_stream\":{\"status\":\"upcoming\"}}");
        card("{\"card_type\":\"project\",\"title\":\"Project card\"}");
        card("{\"card_type\":\"course\",\"title\":\"Course card\"}");
        String pathway = card("{\"card_type\":\"pack\",\"title\":\"Pathway card\"}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":[" + card("{\"message\":\"Pathway item\"}") + "]}");
        Jobs.server("POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        String journey = card("{\"card_type\":\"journey\",\"title\":\"Journey card\"}");
        Jobs.server("POST", "/api/v2/cards/" + journey + "/batch_add", "{\"contentIds\":[" + pathway + "]}");
        Jobs.server("POST", "/api/v2/cards/" + journey + "/publish", "{}");
        // Another user of the organization follows the author and starts the app.
        Jobs.signIn("skillset");
        Jobs.server("POST", "/api/v2/users/" + author + "/follow", "{}");

        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.shown(home, "Today's Learning");
        // Recommended holds what the people the user follows bring: the author's cards (the server
        // gives ten; the list shows nine, the project card not among them).
        RecyclerView feed = everyItem(home, R.id.rv_card_list, 9);
        for (String shown : new String[]{"Link card", "Poll card", "Quiz card", "Stream card", "Course card", "Pathway card", "Journey card"}) {
            assertNotNull(shown, Jobs.withText(feed, shown));
        }
        // The text card's markdown is rendered: "~~old~~" is struck through.
        TextView text = (TextView) Jobs.withText(feed, "Plain old new text");
        assertTrue(((Spanned) text.getText()).getSpans(0, text.length(), StrikethroughSpan.class).length > 0);
    }
}
