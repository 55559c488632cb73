package com.galvatro.tools;

import android.view.View;

import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

/** What the job tests of offline access, players, streams and tools share. */
final class Tools {

    /** The token of the colleague who made the last card that {@link #onToday} put on top. */
    static String author;

    private Tools() {
    }

    /** A setting of the app's environment (its properties file). */
    static String property(String name) {
        android.content.Context app = org.robolectric.RuntimeEnvironment.getApplication();
        return com.galvatro.domain.util.EdDomainUtility.loadProperties(app, com.galvatro.domain.util.EdDomainUtility.getEnvironmentPropertiesFile(app)).getProperty(name);
    }

    /** The server's JSON answer to the signed-in user (no checked exception, for conditions). */
    static JsonObject mine(String path) {
        try {
            return Jobs.server(path).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * A card that a new colleague makes (the fields of its create request) and views until it leads
     * the signed-in user's Today's Learning; its id.
     */
    static String onToday(String fields) throws Exception {
        author = Jobs.colleague("Author").get("jwtToken").getAsString();
        String id = Jobs.serverAs(author, "POST", "/api/v2/cards", "{\"card\":{" + fields + "}}").getAsJsonObject().get("id").getAsString();
        while (!id.equals(mine("/api/v2/user_daily_learnings?limit=1").getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString())) {
            Jobs.serverAs(author, "GET", "/api/v2/cards/" + id, null);
        }
        return id;
    }

    /** Home, started, with the list item that shows the text (a card of Today's Learning). */
    static View item(HomeActivity home, String text) throws InterruptedException {
        View[] item = new View[1];
        Jobs.until("\"" + text + "\" on home", () -> (item[0] = Jobs.scrolledTo(Jobs.shownTab(home), text)) != null);
        return item[0];
    }
}
