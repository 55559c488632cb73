package com.galvatro.create;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvatro.R;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.Jobs;
import com.google.gson.JsonElement;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.net.URLEncoder;

import static org.robolectric.Shadows.shadowOf;

/** What the creation job tests share: home's create control, the option rows, the editor's typing. */
final class CreateFlow {

    private CreateFlow() {
    }

    /** Home of a signed-in user; its create tab (the tab whose icon is the create icon) tapped. */
    static PostInsightActivity createOptions() throws Exception {
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        ViewGroup bar = home.findViewById(R.id.home_activity_bottom_container);
        ViewGroup strip = (ViewGroup) ((ViewGroup) bar.findViewById(R.id.tab_layout)).getChildAt(0);
        View[] create = new View[1];
        Jobs.until("home's create tab", () -> {
            for (int i = 0; i < strip.getChildCount(); i++) {
                View icon = strip.getChildAt(i).findViewById(R.id.tab_icon);
                if (icon != null && icon.getBackground() != null
                        && shadowOf(icon.getBackground()).getCreatedFromResId() == R.drawable.tab_create) {
                    create[0] = strip.getChildAt(i);
                }
            }
            return create[0] != null;
        });
        Jobs.tap(create[0]);
        return Jobs.next(home, PostInsightActivity.class);
    }

    /** Taps what shows the text under the root (the clickable view that holds it), once shown. */
    static void tapText(View root, String text) throws InterruptedException {
        View[] found = new View[1];
        Jobs.until("\"" + text + "\"", () -> (found[0] = Jobs.withText(root, text)) != null);
        Jobs.touch(found[0]);
    }

    /** The list item that holds the view. */
    static View item(View view) {
        while (!(view.getParent() instanceof RecyclerView)) {
            view = (View) view.getParent();
        }
        return view;
    }

    /** Taps the row of the list that shows the text, scrolling the list to it. */
    static void tapRow(Activity screen, int list, String text) throws InterruptedException {
        tapRow(screen.getWindow().getDecorView(), list, text);
    }

    static void tapRow(View screen, int list, String text) throws InterruptedException {
        View[] row = new View[1];
        Jobs.until("a row \"" + text + "\"", () -> screen.findViewById(list) != null
                && (row[0] = Jobs.scrolledTo(screen.findViewById(list), text)) != null);
        Jobs.touch(Jobs.withText(row[0], text));
    }

    /** The list shown in a popup window over the screen (the last one the screen shows). */
    static View popup(Activity screen, int list) {
        View found = null;
        for (View window : ((ShadowWindowManagerImpl) Shadow.extract(screen.getWindowManager())).getViews()) {
            if (window.findViewById(list) != null && window.isShown()) {
                found = window;
            }
        }
        return found;
    }

    /** Types into a rich editor: what its page reports to the app as the user types. */
    static void type(WebView editor, String html) throws Exception {
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode(html, "UTF-8").replace("+", "%20"));
        Jobs.idle();
    }

    /** The signed-in user's cards on the server (published, and their own drafts when asked). */
    static JsonElement myCards(int userId, String state) throws Exception {
        return Jobs.server("/api/v2/cards?author_id=" + userId + (state != null ? "&state[]=" + state : ""));
    }

    /** Runs the service of the type once the app has started it, as the system does for startService. */
    static void runService(Class<? extends Service> type) throws Exception {
        Intent[] started = new Intent[1];
        Jobs.until("the app starting " + type.getSimpleName(), () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    started[0] = next;
                    return true;
                }
            }
            return false;
        });
        Robolectric.buildService(type, started[0]).create().startCommand(0, 1);
    }

    /** The intent the screen started for a result with the given action (another app's screen). */
    static Intent startedForResult(Activity screen, String action) throws InterruptedException {
        Intent[] started = new Intent[1];
        Jobs.until("a screen started for " + action, () -> {
            ShadowActivity.IntentForResult next;
            while ((next = shadowOf(screen).getNextStartedActivityForResult()) != null) {
                if (action.equals(next.intent.getAction())) {
                    started[0] = next.intent;
                    return true;
                }
            }
            return false;
        });
        return started[0];
    }
}
