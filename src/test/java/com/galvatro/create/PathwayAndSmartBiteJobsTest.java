/*
 * Exercises creation and card options in a Robolectric run: pathways built from a bookmarked card
 * and saved as a draft or published, and an existing card edited, deleted, added to a pathway or
 * shown as a QR code. Test data is posted straight to the server through Jobs.server, screens are
 * walked through the Jobs and CreateFlow helpers, and results are read back from server endpoints.
 * withBookmarkedCard and pathwayEditor prepare the pathway editor, pathways waits for a saved
 * pathway, and fromOptions brings a new card to the top of Discover's trending list before opening
 * its options sheet. Each pathway test runs CardActionService through CreateFlow.runService after
 * saving and before reading back.
 */
package com.galvatro.create;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.addSmartBiteToPathway.view.activity.AddSmartBiteToPathwayActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createPathway.view.activity.BookmarkPathwayActivity;
import com.galvatro.feature.createPathway.view.activity.CreatePathwayActivity;
import com.galvatro.feature.editSmartbite.view.activity.EditSmartBiteActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.qrCode.view.activity.QrCodeGeneratorActivity;
import com.galvatro.onboarding.OnboardingJobsTest;
import com.galvatro.service.CardActionService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pathways made from home's create control; a SmartCard edited, deleted, added to a pathway and shown as a QR code from its options. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class PathwayAndSmartBiteJobsTest {

    /** The pathway editor, opened from the create options' pathway section. */
    private static CreatePathwayActivity pathwayEditor() throws Exception {
        PostInsightActivity options = CreateFlow.createOptions();
        Jobs.tap(Jobs.shown(options, "Pathway"));
        return Jobs.next(options, CreatePathwayActivity.class);
    }

    /** The user's pathways on the server, of the state. */
    private static JsonArray pathways(User me, String state) throws Exception {
        JsonArray[] found = new JsonArray[1];
        // The query filters by author, the pack card type and the given state, so drafts and
        // published pathways are read by separate calls; the wait ends once at least one such card
        // exists, and callers take element 0.
        Jobs.until("a " + state + " pathway on the server", () -> {
            try {
                found[0] = Jobs.server("/api/v2/cards?author_id=" + me.id + "&card_type[]=pack&state[]=" + state)
                        .getAsJsonObject().getAsJsonArray("cards");
                return found[0].size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return found[0];
    }

    /** The pathway editor with the bookmarked card added to it from the bookmarks. */
    private static CreatePathwayActivity withBookmarkedCard(String text) throws Exception {
        // The text is placed into the JSON body as is, so it must hold no quote or backslash.
        String card = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"" + text + "\"}}")
                .getAsJsonObject().get("id").getAsString();
        // Bookmarking the card is what puts it in the editor's "From bookmarks" list.
        Jobs.server("POST", "/api/v2/bookmarks", "{\"bookmark\":{\"content_id\":\"" + card + "\",\"content_type\":\"Card\"}}");
        CreatePathwayActivity editor = pathwayEditor();
        Jobs.tap(Jobs.view(editor, R.id.floating_add_button));
        PostInsightActivity add = Jobs.next(editor, PostInsightActivity.class);
        Jobs.tap(Jobs.shown(add, "From bookmarks"));
        BookmarkPathwayActivity bookmarks = Jobs.next(add, BookmarkPathwayActivity.class);
        // CreateFlow.item takes the row holding the card's text, and that row's own add button is
        // tapped.
        Jobs.tap(CreateFlow.item(Jobs.shown(bookmarks, text)).findViewById(R.id.add_smart_card_button_view));
        Jobs.tap(bookmarks.findViewById(R.id.done_button));
        // Done returns to the add options, and the editor then lists the card, for example as "1
        // Timebox each topic".
        Jobs.returned(bookmarks, add);
        Jobs.shown(editor, "1 " + text);
        return editor;
    }

    @Test
    public void aPathwayNeedsATitleAndIsSavedAsADraft() throws Exception {
        User me = Jobs.signIn("skillset");
        CreatePathwayActivity editor = withBookmarkedCard("Timebox each topic");
        TextView title = editor.findViewById(R.id.add_title_view);
        title.setText("Running better meetings");
        // Setting then clearing the title leaves it empty, so the draft tap below sets an error on
        // the title field instead of saving.
        title.setText("");
        Jobs.tap(editor.findViewById(R.id.draft_button));
        assertNotNull(title.getError());
        title.setText("Running better meetings");
        Jobs.tap(editor.findViewById(R.id.draft_button));
        // The save is carried out by running CardActionService here, and only then is the server
        // read.
        CreateFlow.runService(CardActionService.class);
        assertEquals("Running better meetings", pathways(me, "draft").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aPathwayRefusedAsADraftForItsTitleIsThenPublished() throws Exception {
        User me = Jobs.signIn("skillset");
        CreatePathwayActivity editor = withBookmarkedCard("Park side topics");
        TextView title = editor.findViewById(R.id.add_title_view);
        // No title was ever typed here; the draft is refused the same way as after clearing it.
        Jobs.tap(editor.findViewById(R.id.draft_button));
        assertNotNull(title.getError());
        title.setText("Focused meetings");
        // Done publishes where the draft was refused, so the pathway is looked up in the published
        // state.
        Jobs.tap(editor.findViewById(R.id.done_button));
        CreateFlow.runService(CardActionService.class);
        assertEquals("Focused meetings", pathways(me, "published").get(0).getAsJsonObject().get("title").getAsString());
    }

    @Test
    public void aPathwayIsPublishedWithACardFromBookmarks() throws Exception {
        User me = Jobs.signIn("skillset");
        CreatePathwayActivity editor = withBookmarkedCard("Agenda first");
        ((TextView) editor.findViewById(R.id.add_title_view)).setText("Meeting habits");
        Jobs.tap(editor.findViewById(R.id.done_button));
        CreateFlow.runService(CardActionService.class);
        JsonObject pathway = pathways(me, "published").get(0).getAsJsonObject();
        assertEquals("Meeting habits", pathway.get("title").getAsString());
        Jobs.until("the card in the pathway", () -> {
            try {
                // The pathway's own endpoint is searched as text for the bookmarked card's
                // message.
                return Jobs.server("/api/v2/pathways/" + pathway.get("id").getAsString()).toString().contains("Agenda first");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void theCreateOptionsStillOpenThePathwayEditorAfterAPathwayOpenedItsOwnOptions() throws Exception {
        Jobs.signIn("skillset");
        PostInsightActivity options = CreateFlow.createOptions();
        Jobs.tap(Jobs.shown(options, "Pathway"));
        CreatePathwayActivity editor = Jobs.next(options, CreatePathwayActivity.class);
        // The add button inside the editor opens a second create options screen, while the first
        // one is still held in options.
        Jobs.tap(Jobs.view(editor, R.id.floating_add_button));
        Jobs.shown(Jobs.next(editor, PostInsightActivity.class), "From bookmarks");
        Jobs.tap(Jobs.shown(options, "Pathway"));   // the first options again, once the user is back on them
        // The first options screen must still open a new pathway editor after the editor opened
        // its own options.
        Jobs.next(options, CreatePathwayActivity.class);
    }

    /**
     * The user's card, made on the server and looked at until it leads Discover's trending list;
     * home, once the option of the card's options sheet is chosen.
     */
    private static HomeActivity fromOptions(String text, String option) throws Exception {
        // An empty fields string adds no members, so the body holds only the message.
        return fromOptions(text, "", option);
    }

    /** As above, the card made with its further fields (JSON members, each led by a comma). */
    private static HomeActivity fromOptions(String text, String fields, String option) throws Exception {
        // fields is spliced in after the message, for example ",\"channel_ids\":[12]" gives
        // {"card":{"message":"...","channel_ids":[12]}}.
        String id = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"message\":\"" + text + "\"" + fields + "}}")
                .getAsJsonObject().get("id").getAsString();
        // The card is fetched again and again until it is the single first trending card, so
        // home's Discover list shows it; the loop has no limit and runs as long as that takes.
        while (!id.equals(Jobs.server("/api/v2/discover/trending_cards?limit=1").getAsJsonObject()
                .getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString())) {
            Jobs.server("/api/v2/cards/" + id);
        }
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        View discover = Jobs.view(home, R.id.discover_recycler_view);
        View[] card = new View[1];
        // scrolledTo's result is stored in the array so that, once the card is found, its view can
        // be tapped.
        Jobs.until("\"" + text + "\" in Discover", () -> (card[0] = Jobs.scrolledTo(discover, text)) != null);
        // The three-dot footer opens the options sheet, taken as the latest dialog, and the row
        // with the option's text is tapped.
        Jobs.tap(card[0].findViewById(R.id.appCompatImageView_miniCardFooter_threeDotMenu));
        Dialog sheet = ShadowDialog.getLatestDialog();
        CreateFlow.tapRow(sheet.getWindow().getDecorView(), R.id.bottom_sheet_recycler_view, option);
        return home;
    }

    /** The editor that the card's options' Edit opens. */
    private static EditSmartBiteActivity smartBiteEditor(String text) throws Exception {
        EditSmartBiteActivity editor = Jobs.next(fromOptions(text, "Edit"), EditSmartBiteActivity.class);
        // Waiting for "Delete SmartCard" means the editor has loaded the card before callers use
        // it.
        Jobs.shown(editor, "Delete SmartCard");
        return editor;
    }

    @Test
    public void aSmartCardIsEditedFromItsOptions() throws Exception {
        Jobs.signIn("skillset");
        EditSmartBiteActivity editor = smartBiteEditor("Keep it short");
        // The card id is read from the editor's launch intent under "cardId".
        String id = editor.getIntent().getStringExtra("cardId");
        CreateFlow.type(editor.findViewById(R.id.post_insight_description), "Keep every meeting short");
        Jobs.tap(editor.findViewById(R.id.action_bar_post));
        Jobs.until("the editor closed", editor::isFinishing);
        // The editor must finish with RESULT_OK, and the server must then hold the new message.
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        assertEquals("Keep every meeting short", Jobs.server("/api/v2/cards/" + id).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void aSmartCardPostedToAChannelWhoseNameHas35LettersIsEdited() throws Exception {
        Jobs.signIn("skillset");
        // "Design guild " is 13 characters, so the first 22 characters of the UUID follow, for
        // example "Design guild 1b2c3d4e-5f60-7a8b-9c0", exactly 35 characters.
        String name = ("Design guild " + UUID.randomUUID()).substring(0, 35);
        String channel = Jobs.server("POST", "/api/v2/channels", "{\"channel\":{\"label\":\"" + name + "\"}}")
                .getAsJsonObject().get("id").getAsString();
        // The channel id goes unquoted into channel_ids, and the editor must then show the whole
        // 35-character name.
        EditSmartBiteActivity editor = Jobs.next(fromOptions("Posted to the guild", ",\"channel_ids\":[" + channel + "]", "Edit"),
                EditSmartBiteActivity.class);
        Jobs.shown(editor, name);
    }

    @Test
    public void aSmartCardIsDeletedFromItsEditor() throws Exception {
        Jobs.signIn("skillset");
        EditSmartBiteActivity editor = smartBiteEditor("Delete me later");
        String id = editor.getIntent().getStringExtra("cardId");
        // Delete asks for confirmation; the dialog's positive button confirms it.
        Jobs.tap(Jobs.shown(editor, "Delete SmartCard"));
        Jobs.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        Jobs.until("the editor closed", editor::isFinishing);
        // the screen it came from takes this result as the card's removal
        assertEquals(103, shadowOf(editor).getResultCode());
        // The result intent carries the deleted card's id back under "cardId".
        assertEquals(id, shadowOf(editor).getResultIntent().getStringExtra("cardId"));
        // Once deleted, the server's reply for the id contains "not found".
        assertTrue(Jobs.server("/api/v2/cards/" + id).toString().contains("not found"));
    }

    @Test
    public void aCardIsAddedToAPathwayFromItsOptions() throws Exception {
        Jobs.signIn("skillset");
        // A pack card made on the server is the pathway that the add screen offers.
        String pathway = Jobs.server("POST", "/api/v2/cards", "{\"card\":{\"title\":\"Kitchen basics\",\"card_type\":\"pack\"}}")
                .getAsJsonObject().get("id").getAsString();
        HomeActivity home = fromOptions("Sharpen the knives first", "Add to Pathway");
        AddSmartBiteToPathwayActivity opened = Jobs.next(home, AddSmartBiteToPathwayActivity.class);
        Jobs.shown(opened, "Kitchen basics");
        // Turned, the screen still lists the pathways for the card.
        AddSmartBiteToPathwayActivity add = OnboardingJobsTest.turned(opened);
        // Done with no pathway selected shows the select-at-least-one message instead of adding.
        Jobs.tap(Jobs.view(add, R.id.done_button));
        Jobs.shown(add, add.getString(R.string.select_at_least_one_pathway_message));
        // The pathway row's add button selects it, and done then adds the card to it.
        Jobs.tap(CreateFlow.item(Jobs.shown(add, "Kitchen basics")).findViewById(R.id.add_smart_card_button_view));
        Jobs.tap(add.findViewById(R.id.done_button));
        Jobs.until("the card in the pathway", () -> {
            try {
                return Jobs.server("/api/v2/pathways/" + pathway).toString().contains("Sharpen the knives first");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void aCardsQrCodeShowsItsLink() throws Exception {
        User me = Jobs.signIn("forge");
        HomeActivity home = fromOptions("Scan me at the stand", "Generate QR code");
        // The first card in CreateFlow.myCards for this user is taken as the card just made, and
        // its id is expected in the decoded link.
        String id = CreateFlow.myCards(me.id, null).getAsJsonObject().getAsJsonArray("cards").get(0).getAsJsonObject().get("id").getAsString();
        QrCodeGeneratorActivity qr = Jobs.next(home, QrCodeGeneratorActivity.class);
        // The wait ends when the image view holds a BitmapDrawable, which is when the code has
        // been drawn.
        Jobs.until("the QR code", () -> qr.findViewById(R.id.qr_image_view) != null
                && ((ImageView) qr.findViewById(R.id.qr_image_view)).getDrawable() instanceof BitmapDrawable);
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.qr_image_view)).getDrawable()).getBitmap();
        // Pixels are copied out as ARGB ints with a row stride equal to the width, the layout
        // RGBLuminanceSource reads.
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        // Read as the pure code that it is: else about 1 in 60 links' codes fail to read.
        String link = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))),
                java.util.Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText();
        // Redirects are not followed, so the Location header of the link's first response can be
        // read.
        String opens = new OkHttpClient.Builder().followRedirects(false).build()
                .newCall(new Request.Builder().url(link).build()).execute().header("Location");
        // The redirect must end with the card's id and the card deep link type; on failure the
        // message shows both the link and where it leads.
        assertTrue(link + " opens " + opens, opens.endsWith("?deep_link_id=" + id + "&deep_link_type=card"));
    }
}
