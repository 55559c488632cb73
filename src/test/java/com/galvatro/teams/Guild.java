package com.galvatro.teams;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import java.util.UUID;

/** What the jobs of channels, groups and forums start from: the organization whose screens show them, and content made over the REST API. */
final class Guild {

    static final String ORG = "guild";

    private Guild() {
    }

    /** A word no other test uses, so that what a test made is told apart from what others made. */
    static String word() {
        return "w" + UUID.randomUUID().toString().substring(0, 8);
    }

    /** A colleague of the signed-in user (signed up over the REST API); its token. */
    static String colleague(String name) throws Exception {
        return Jobs.colleague(name).get("jwtToken").getAsString();
    }

    /** The JSON answer of a POST as the user with that token. */
    static JsonObject post(String as, String path, String json) throws Exception {
        return Jobs.serverAs(as, "POST", path, json).getAsJsonObject();
    }

    /** An open channel that anyone may follow; its id. */
    static String channel(String as, String label) throws Exception {
        return post(as, "/api/v2/channels", "{\"channel\":{\"label\":\"" + label + "\",\"description\":\"About "
                + label + "\",\"allow_follow\":true}}").get("id").getAsString();
    }

    /** Whether the server's answer to the signed-in user's GET holds the text (for Jobs.until). */
    static boolean has(String path, String text) {
        try {
            return Jobs.server(path).toString().contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Home, with the tab of the bottom bar at the index selected as a finger does. */
    static HomeActivity home(int tab) throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container)
                .findViewById(R.id.tab_layout)).getChildAt(0);
        Jobs.until("home's tabs", () -> tabs.getChildCount() > tab);
        Jobs.tap(tabs.getChildAt(tab));
        return home;
    }

    /** The view of the given id in the row (of a list on the screen) that shows the text; null while none does. */
    static View inRow(Activity screen, String text, int child) {
        View item = Jobs.withText(screen.getWindow().getDecorView(), text);
        while (item != null && item.findViewById(child) == null) {
            item = item.getParent() instanceof View ? (View) item.getParent() : null;
        }
        return item == null ? null : item.findViewById(child);
    }

    /** Whether the view of the given id in the row that shows the text reads the label (for Jobs.until). */
    static boolean reads(Activity screen, String text, int child, String label) {
        View view = inRow(screen, text, child);
        return view instanceof TextView && label.contentEquals(((TextView) view).getText());
    }

    /** The view of the given id in the row that shows the text, once the row is shown (its list scrolled to it, as a user does). */
    static View inRowOnceShown(Activity screen, String text, int child) throws InterruptedException {
        Jobs.until("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> inRow(screen, text, child) != null
                || Jobs.scrolledTo(screen.getWindow().getDecorView(), text) != null && inRow(screen, text, child) != null);
        return inRow(screen, text, child);
    }

    /** The shown view with the text that lies on the screen (not on a page of a pager beside it), once there is one. */
    static View onScreen(Activity screen, String text) throws InterruptedException {
        View[] found = new View[1];
        Jobs.until("\"" + text + "\" on the screen of " + screen.getClass().getSimpleName(),
                () -> (found[0] = onScreen(screen.getWindow().getDecorView(), text)) != null);
        return found[0];
    }

    private static View onScreen(View root, String text) {
        if (!root.isShown() || !root.getGlobalVisibleRect(new android.graphics.Rect())) {
            return null;
        }
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = onScreen(((ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
