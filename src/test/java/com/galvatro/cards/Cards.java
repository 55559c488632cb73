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
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.Jobs;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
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
            return new JsonParser().parse(new OkHttpClient().newCall(request.build()).execute().body().string());
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A signed-in user of skillset, a text card with the title by another user at the top of Today's
     * Learning (the list shows the most viewed first: the author views it until it leads), and the
     * app started to home; the card's item in the list. With a group (the JSON of its create request),
     * the user first makes that group and so leads it.
     */
    static View onToday(String title, String... group) throws Exception {
        Jobs.signIn("skillset");
        for (String team : group) {
            Jobs.server("POST", "/api/v2/teams", team);
        }
        author = user();
        id = card(author, "\"title\":\"" + title + "\",\"message\":\"" + title + "\"");
        while (!id.equals(Jobs.server("/api/v2/user_daily_learnings?limit=1").getAsJsonObject()
                .getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString())) {
            as(author, "GET", "/api/v2/cards/" + id, null);
        }
        return item(Jobs.shown(Jobs.startAt(HomeActivity.class), title));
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

    /** The item of the list that shows the text, the list scrolled to it as a user scrolls. */
    static View inList(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Jobs.idle();
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null && holds(holder.itemView, text)) {
                return holder.itemView;
            }
        }
        throw new AssertionError("no \"" + text + "\" in the list");
    }

    /** Whether a shown text under the view holds the text (a list may end a title with a line break). */
    static boolean holds(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (holds(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The option of the card options sheet now showing. */
    static View sheetItem(String text) {
        Dialog sheet = ShadowDialog.getLatestDialog();
        return inList(sheet.findViewById(R.id.bottom_sheet_recycler_view), text);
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
