/*
 * Drives HostedApplication as a signed-in user through each way in from outside the app. Web,
 * app-scheme and short links open a card; a text share becomes a link card; the SSO e-mail link
 * leads home. Each test signs in and makes its content through the server API. It opens the entry
 * point through Jobs, then follows each next screen until the expected activity and checks the
 * text shown there. The share test walks the whole flow by hand: it grants the storage permission,
 * taps post, runs the card service Robolectric only records as started, and polls the server until
 * the card exists.
 */
package com.galvatro.deeplink;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.service.CardActionService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The routers that take a signed-in user from outside into the app: web and Branch links, shares, the SSO e-mail link. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class RouterJobsTest {

    /**
     * Title and message are both the given title; returns the id from the server's JSON answer.
     */
    static String card(String title) throws Exception {
        return Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"" + title + "\",\"title\":\"" + title + "\"}}")
                .getAsJsonObject().get("id").getAsString();
    }

    /** Follows the screens the app opens from the given one until one of the type. */
    static <T extends Activity> T reach(Activity from, Class<T> screen) throws Exception {
        // The loop has no limit of its own; it stops only at a screen of the wanted type.
        Activity at = from;
        while (!screen.isInstance(at)) {
            at = Jobs.next(at);
        }
        return screen.cast(at);
    }

    @Test
    public void aWebLinkToACardOpensTheCard() throws Exception {
        Jobs.signIn("skillset");
        String id = card("An app-linked card");
        // An https link on the organization's host with /insights/ and the card id.
        Activity link = Jobs.open(Uri.parse("https://skillset.galvatro.test/insights/" + id));
        Jobs.shown(reach(link, DetailedCardActivity.class), "An app-linked card");
    }

    @Test
    public void anAppSchemeLinkToACardOpensTheCard() throws Exception {
        Jobs.signIn("skillset");
        String id = card("A scheme-linked card");
        Activity link = Jobs.open(Uri.parse("skillsetedcastapp://skillset/insights/" + id));
        Jobs.shown(reach(link, DetailedCardActivity.class), "A scheme-linked card");
    }

    @Test
    public void aBranchLinkToACardOpensTheCard() throws Exception {
        Jobs.signIn("skillset");
        String id = card("A deep-linked card");
        // The link as a share made it: a Branch short link whose data names the card.
        String alias = UUID.randomUUID().toString();
        String json = "{\"branch_key\":\"key_live_galvatro\",\"alias\":\"" + alias
                + "\",\"data\":{\"$deeplink_path\":\"card\",\"deeplink_id\":\"" + id + "\"}}";
        // Creates the short link with that alias; the response is closed unread.
        Jobs.CLIENT.newCall(new Request.Builder().url("https://api.branch.io/v1/url")
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute().close();
        // The app opens the link with the alias as link_click_id, as a click on the short link
        // would.
        Activity link = Jobs.open(Uri.parse("skillsetedcastapp://open?link_click_id=" + alias));
        Jobs.shown(reach(link, DetailedCardActivity.class), "A deep-linked card");
    }

    @Test
    public void aLinkSharedFromAnotherAppBecomesALinkCard() throws Exception {
        User me = Jobs.signIn("skillset");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, "https://example.org/blog/shared-notes");
        List<ResolveInfo> takers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(send, 0);
        // Exactly one activity takes a plain-text send; it is then launched by its explicit
        // component.
        assertEquals(1, takers.size());
        Activity router = Jobs.launch(send.setClassName(takers.get(0).activityInfo.packageName, takers.get(0).activityInfo.name));
        CardCreationActivity editor = Jobs.next(router, CardCreationActivity.class);
        // The editor asks for storage first; the user allows it.
        Jobs.until("the permission request", () -> shadowOf(editor).getLastRequestedPermission() != null);
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertTrue(java.util.Arrays.asList(asked.requestedPermissions).contains(Manifest.permission.WRITE_EXTERNAL_STORAGE));
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        Jobs.shown(editor, "shared-notes");
        Jobs.tap(Jobs.view(editor, R.id.card_create_post_content_btn));

        // Robolectric records started services without running them. This drains the recorded
        // intents and drops any that are not for CardActionService. It creates that service with
        // its intent and calls onStartCommand with flags 0 and start id 1.
        Jobs.until("the app starting the card service", () -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
                if (next.getComponent() != null && CardActionService.class.getName().equals(next.getComponent().getClassName())) {
                    Robolectric.buildService(CardActionService.class, next).create().startCommand(0, 1);
                    return true;
                }
            }
            return false;
        });
        // A one-element array so the lambda can hand the fetched list out.
        JsonArray[] cards = new JsonArray[1];
        Jobs.until("the card on the server", () -> {
            try {
                // Polls the signed-in author's cards until at least one exists.
                return (cards[0] = Jobs.server("/api/v2/cards?author_id=" + me.id).getAsJsonObject().getAsJsonArray("cards")).size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The newest link card's resource must carry the exact shared URL.
        assertEquals("https://example.org/blog/shared-notes", cards[0].get(0).getAsJsonObject().getAsJsonObject("resource").get("url").getAsString());
    }

    @Test
    public void theSsoEmailLinkLandsHome() throws Exception {
        Jobs.signIn("skillset");
        // The SSO link is followed screen by screen until HomeActivity.
        HomeActivity home = reach(Jobs.open(Uri.parse("skillsetedcastapp://sso_email_login")), HomeActivity.class);
        // Home has loaded its tabs (its loads, left running, reached the next test's screens).
        ViewGroup tabs = (ViewGroup) ((ViewGroup) home.findViewById(R.id.home_activity_bottom_container)
                .findViewById(R.id.tab_layout)).getChildAt(0);
        Jobs.until("home's tabs", () -> tabs.getChildCount() > 0);
    }
}
