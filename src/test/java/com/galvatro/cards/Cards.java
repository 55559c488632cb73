package com.galvatro.cards;

import android.app.Activity;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.Jobs;
import com.galvatro.util.PreferenceUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.robolectric.Shadows.shadowOf;

/**
 * What the card job tests share: content made by another user over the server's REST API, the
 * signed-in user's view of a card on the server, and the lists, sheets and services of the screens.
 */
final class Cards {

    /** The author of the card that the last {@link #onToday} made, and that card's id. */
    static String author;
    static String id;

    private Cards() {
    }

    /** A new user of the signed-in user's organization; its token. */
    static String user() throws Exception {
        String email = "author-" + UUID.randomUUID() + "@example.com";
        return as(null, "POST", "/auth/users", "{\"user\":{\"email\":\"" + email + "\",\"password\":\"" + Jobs.PASSWORD + "\"}}")
                .getAsJsonObject().get("jwtToken").getAsString();
    }

    /** The name the app shows for the user of the token. */
    static String name(String token) throws Exception {
        return as(token, "GET", "/api/v2/users/info", null).getAsJsonObject().get("name").getAsString();
    }

    /** A card that the user makes (the fields of the create request); its id. */
    static String card(String token, String fields) throws Exception {
        return as(token, "POST", "/api/v2/cards", "{\"card\":{" + fields + "}}").getAsJsonObject().get("id").getAsString();
    }

    /** Asks the server as the user of the token (none: not signed in). */
    static JsonElement as(String token, String method, String path, String json) {
        Request.Builder request = new Request.Builder().url(Jobs.endpoint + path);
        if (token != null) {
            request.header("X-API-TOKEN", token);
        }
        if (json != null) {
            request.method(method, RequestBody.create(MediaType.parse("application/json"), json));
        }
        try {
            return new JsonParser().parse(Jobs.CLIENT.newCall(request.build()).execute().body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A signed-in user of skillset, a text card with the title that another user shared with them,
     * and the app started to home's Recommended (the user's own feed, which the content of tests
     * running at the same time does not crowd); the card's item there. With a group (the JSON of its
     * create request), the user first makes that group and so leads it, and home has loaded the
     * groups one leads (a card's Assign option needs that load; nothing on home shows it, so this
     * waits for the preference home stores from it).
     */
    static View onFeed(String title, String... group) throws Exception {
        Jobs.signIn("skillset");
        for (String team : group) {
            Jobs.server("POST", "/api/v2/teams", team);
        }
        author = user();
        id = card(author, "\"title\":\"" + title + "\",\"message\":\"" + title + "\",\"users_with_access_ids\":["
                + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "]");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.until("home to load the groups one leads", () -> group.length == 0 || home.getUser() != null
                && PreferenceUtil.getInstance(home).getBoolean("is_group_available_for_assign_preference_" + home.getUser().uid, false));
        Jobs.tap(Jobs.shown(home, "Recommended"));
        RecyclerView feed = home.findViewById(R.id.rv_card_list);
        Jobs.until(title + " in Recommended", () -> Jobs.withText(feed, title) != null);
        return item(Jobs.withText(feed, title));
    }

    /**
     * A signed-in user of the organization, a text card with the title by another user at the top of
     * Today's Learning, and the app started to its home screen; the card's item there. Tests that
     * run at the same time crowd that list: it serves the jobs only it offers (skillset's dismiss)
     * and lyra's, where only the V5 card tests, one after another, make content.
     */
    static View onToday(String host, Class<? extends Activity> home, String title) throws Exception {
        Jobs.signIn(host);
        author = user();
        id = card(author, "\"title\":\"" + title + "\",\"message\":\"" + title + "\"");
        return onTop(home, title);
    }

    /**
     * The app started to home with the author's card (id) at the top of Today's Learning (the list
     * shows the most viewed first: the author views it until it leads); its item.
     */
    static View onTop(Class<? extends Activity> home, String title) throws Exception {
        while (!id.equals(Jobs.server("/api/v2/user_daily_learnings?limit=1").getAsJsonObject()
                .getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString())) {
            as(author, "GET", "/api/v2/cards/" + id, null);
        }
        Activity screen = Jobs.startAt(home);
        View[] card = new View[1];
        // Other tests' cards may lead by the time home loads: the user scrolls the tab to it.
        Jobs.until("\"" + title + "\" on Today's Learning", () -> (card[0] = Jobs.scrolledTo(Jobs.shownTab(screen), title)) != null);
        return card[0];
    }

    /**
     * A signed-in user of the organization to whom another user has shared a card of each kind
     * (titled with its kind as the V1 list names it and a tag); the tag, then those kinds.
     */
    static String[] everyKind(String host) throws Exception {
        Jobs.signIn(host);
        String me = "\"users_with_access_ids\":[" + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "],";
        String author = user();
        String tag = " " + UUID.randomUUID();
        String link = as(author, "POST", "/api/v2/resources", "{\"resource\":{\"link\":\"https://example.com/guide\"}}")
                .getAsJsonObject().get("id").getAsString();
        String inner = card(author, "\"title\":\"In a pathway\"");
        holder(author, "pack", me + "\"title\":\"Pathway" + tag + "\"", inner);
        holder(author, "journey", me + "\"title\":\"Journey" + tag + "\"", holder(author, "pack", "\"title\":\"Part one\"", inner));
        String[][] kinds = {
                {"Text", "\"card_subtype\":\"text\""},
                {"Article", "\"card_subtype\":\"link\",\"resource_id\":" + link},
                {"Poll", "\"card_type\":\"poll\",\"options\":[{\"label\":\"Yes\"},{\"label\":\"No\"}]"},
                {"Quiz", "\"card_type\":\"poll\",\"options\":[{\"label\":\"Right\",\"is_correct\":true},{\"label\":\"Wrong\"}]"},
                {"Scheduled", "\"card_type\":\"video_stream\",\"video_stream\":{\"start_time\":\"2030-05-01T10:00:00.000Z\"}"},
                {"Virtual Classroom", "\"card_type\":\"training\",\"card_subtype\":\"vilt\",\"training_details\":"
                        + "{\"start_date\":\"2030-05-01T10:00:00.000Z\",\"end_date\":\"2030-05-01T11:00:00.000Z\"}"}};
        for (String[] kind : kinds) {
            card(author, me + "\"title\":\"" + kind[0] + tag + "\",\"message\":\"" + kind[0] + tag + "\"," + kind[1]);
        }
        return new String[]{tag, "Journey", "Pathway", "Text", "Article", "Poll", "Quiz", "Scheduled", "Virtual Classroom"};
    }

    /** A published pathway or journey of the author holding the item; its id. */
    private static String holder(String author, String type, String fields, String item) throws Exception {
        String id = card(author, "\"card_type\":\"" + type + "\"," + fields);
        as(author, "POST", "/api/v2/cards/" + id + "/batch_add", "{\"contentIds\":[" + item + "]}");
        as(author, "POST", "/api/v2/cards/" + id + "/publish", "{}");
        return id;
    }

    /** The card as the signed-in user sees it on the server. */
    static JsonObject mine(String cardId) {
        try {
            return Jobs.server("/api/v2/cards/" + cardId).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** The list item that holds the view. */
    static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** The option of the card options sheet now showing. */
    static View sheetItem(String text) throws InterruptedException {
        View[] option = new View[1];
        Jobs.until("\"" + text + "\" among the options", // the sheet lays its list out late
                () -> (option[0] = Jobs.scrolledTo(ShadowDialog.getLatestDialog().findViewById(R.id.bottom_sheet_recycler_view), text)) != null);
        return option[0];
    }

    /** The share or assign screen's picker (its bottom sheet) after the option was chosen there. */
    static View picker(Activity screen, String option) throws InterruptedException {
        Jobs.tap(item(Jobs.shown(screen, option)).findViewById(R.id.cl_select_container));
        Fragment content = ((FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.assign_container);
        return ((DialogFragment) content.getChildFragmentManager().getFragments().get(0)).getDialog().getWindow().getDecorView();
    }

    /** Runs the service that the app started last, as the system does for startService. */
    static void startedService() throws Exception {
        Intent started = null;
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            started = next.getComponent() != null ? next : started;
        }
        @SuppressWarnings("unchecked")
        Class<? extends Service> type = (Class<? extends Service>) Class.forName(started.getComponent().getClassName());
        Robolectric.buildService(type, started).create().startCommand(0, 1);
    }
}
