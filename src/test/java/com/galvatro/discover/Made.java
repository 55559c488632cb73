package com.galvatro.discover;

import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import java.util.Random;

/** Content that the jobs of Discover, search and people start from, made over the stand-in server's REST API. */
final class Made {

    static final String ORG = "atlas";

    private Made() {
    }

    /** A word no other test uses, so that a search for it finds only what this test made. */
    static String word() {
        StringBuilder word = new StringBuilder("zq");
        Random random = new Random();
        for (int i = 0; i < 8; i++) {
            word.append((char) ('a' + random.nextInt(26)));
        }
        return word.toString();
    }

    /** The JSON answer of a POST as the user with that token. */
    static JsonObject post(String as, String path, String json) throws Exception {
        return Jobs.serverAs(as, "POST", path, json).getAsJsonObject();
    }

    /** A published text card with the title (and the provider, when one is given); its id. */
    static String card(String as, String title, String provider) throws Exception {
        return post(as, "/api/v2/cards", "{\"card\":{\"card_type\":\"media\",\"card_subtype\":\"text\",\"title\":\""
                + title + "\",\"message\":\"" + title + "\"" + (provider == null ? "" : ",\"provider\":\"" + provider + "\"")
                + "}}").get("id").getAsString();
    }

    /** A published pathway (card_type pack) with one card in it, or journey with one such pathway, that only
     *  the given user may see besides its author (so that no other test finds it); its id. */
    static String pathway(String as, String type, String title, int forUser) throws Exception {
        String id = post(as, "/api/v2/cards", "{\"card\":{\"card_type\":\"" + type + "\",\"title\":\"" + title
                + "\",\"message\":\"" + title + "\",\"is_public\":false,\"users_with_access_ids\":[" + forUser
                + "]}}").get("id").getAsString();
        String part = "journey".equals(type) ? pathway(as, "pack", title + " part", forUser) : card(as, title + " part", null);
        post(as, "/api/v2/cards/" + id + "/batch_add", "{\"contentIds\":[" + part + "]}");
        post(as, "/api/v2/cards/" + id + "/publish", "{}");
        return id;
    }

    /** An open channel that anyone may follow; its id. */
    static String channel(String as, String label) throws Exception {
        return post(as, "/api/v2/channels", "{\"channel\":{\"label\":\"" + label + "\",\"description\":\"" + label
                + "\",\"allow_follow\":true}}").get("id").getAsString();
    }

    /** Whether the server's answer to the signed-in user's GET holds the text (for Jobs.until: it asks a few
     *  times a second, not at every turn of the looper, so that the server keeps up with the app's requests). */
    static boolean has(String path, String text) {
        try {
            Thread.sleep(300);
            return Jobs.server(path).toString().contains(text);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Waits until the screen, laid out tall enough for all its list items, shows the text; returns that view. */
    static android.view.View shown(android.app.Activity screen, String text) throws InterruptedException {
        android.view.View root = screen.getWindow().getDecorView();
        android.view.View[] found = new android.view.View[1];
        Jobs.until("\"" + text + "\" on " + screen.getClass().getSimpleName(), () -> {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                    android.view.View.MeasureSpec.makeMeasureSpec(40000, android.view.View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 40000);
            return (found[0] = reach(root, text)) != null;
        });
        return found[0];
    }

    /** Taps what a user taps to choose the shown text: the text itself or the nearest item around it that answers taps. */
    static void tapItem(android.view.View text) {
        android.view.View item = text;
        while (!item.hasOnClickListeners()) {
            item = (android.view.View) item.getParent();
        }
        Jobs.tap(item);
    }

    /** Like Jobs.withText, for texts that the app pads (a name shown as first and last name, the last one empty). */
    static android.view.View find(android.view.View root, String text) {
        if (root instanceof android.widget.TextView && root.isShown()
                && text.equals(((android.widget.TextView) root).getText().toString().trim())) {
            return root;
        }
        for (int i = 0; root.isShown() && root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            android.view.View found = find(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The view that shows the text, the lists under root scrolled item by item (as a user swipes a carousel) until it shows. */
    static android.view.View reach(android.view.View root, String text) {
        android.view.View found = find(root, text);
        for (android.support.v7.widget.RecyclerView list : lists(root, new java.util.ArrayList<>())) {
            for (int i = 0; found == null && list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                list.measure(android.view.View.MeasureSpec.makeMeasureSpec(list.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                        android.view.View.MeasureSpec.makeMeasureSpec(list.getHeight(), android.view.View.MeasureSpec.EXACTLY));
                list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
                found = find(root, text);
            }
        }
        return found;
    }

    private static java.util.List<android.support.v7.widget.RecyclerView> lists(android.view.View root,
            java.util.List<android.support.v7.widget.RecyclerView> found) {
        if (root instanceof android.support.v7.widget.RecyclerView && root.isShown()) {
            found.add((android.support.v7.widget.RecyclerView) root);
        }
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            lists(((android.view.ViewGroup) root).getChildAt(i), found);
        }
        return found;
    }
}
