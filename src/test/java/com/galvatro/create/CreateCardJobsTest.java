/*
 * Robolectric tests of posting SmartCards from home's create control, each checked against the
 * server. Each test opens the create options through CreateFlow and picks a kind to reach the
 * editor. Text goes in through the rich editor's simulated callbacks, and the test taps post.
 * posted then runs CardActionService, which the app only records as started, and polls the
 * signed-in user's cards. Settings, destinations and camera or gallery attachments go through
 * their own screens before the post, and file cards also need Filestack's UploadService run before
 * posted can find the card.
 */
package com.galvatro.create;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.data.cloud.impl.StubServerSession;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.createInsight.view.activity.CardCreationSettingActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.feature.createInsight.view.activity.PostToDifferentTypeActivity;
import com.filestack.android.internal.UploadService;
import com.galvatro.service.CardActionService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import com.theartofdev.edmodo.cropper.CropImageActivity;

import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Request;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Creating SmartCards from home's create control: each kind with its empty-field check, its
 * settings and where it is posted to, checked on the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CreateCardJobsTest {

    /** The create options, then the editor of the chosen kind. */
    private static CardCreationActivity editor(String kind) throws Exception {
        PostInsightActivity options = CreateFlow.createOptions();
        CreateFlow.tapRow(options, R.id.card_create_options_recycler_view, kind);
        CardCreationActivity editor = Jobs.next(options, CardCreationActivity.class);
        // The editor's views inflate after the activity starts, so the rich editor's appearance
        // marks the editor as ready for typing.
        Jobs.until("the editor", () -> editor.findViewById(R.id.card_create_description_richEditor) != null);
        return editor;
    }

    /** The card the user posted last, once the server holds it. */
    private static JsonObject posted(User me) throws Exception {
        // Robolectric only records startService, so the card does not reach the server until this
        // runs the service. That is why the post must be tapped before posted is called.
        CreateFlow.runService(CardActionService.class);
        JsonArray[] cards = new JsonArray[1];
        Jobs.until("the card on the server", () -> {
            try {
                // The result is kept in the one-slot array so the card list read by the last
                // successful poll is the one returned; a null state applies no state filter.
                return (cards[0] = CreateFlow.myCards(me.id, null).getAsJsonObject().getAsJsonArray("cards")).size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // Returns the first card of the user's list once the list is non-empty.
        return cards[0].get(0).getAsJsonObject();
    }

    @Test
    public void aTextCardIsPostedOnceItHasText() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        View post = editor.findViewById(R.id.card_create_post_content_btn);
        WebView text = editor.findViewById(R.id.card_create_description_richEditor);
        // The post button tracks the editor's content: disabled while empty, enabled once text
        // arrives, disabled again when cleared.
        assertFalse(post.isEnabled());
        CreateFlow.type(text, "<b>Shorter</b> meetings");
        assertTrue(post.isEnabled());
        CreateFlow.type(text, "");
        assertFalse(post.isEnabled());
        CreateFlow.type(text, "<b>Shorter</b> meetings save an hour a week");
        Jobs.tap(post);
        assertTrue(editor.isFinishing());
        // The bold HTML comes back as Markdown: <b>Shorter</b> meetings… is stored as **Shorter**
        // meetings….
        assertEquals("**Shorter** meetings save an hour a week", posted(me).get("message").getAsString());
    }

    @Test
    public void aCardPostedWithoutANetworkStaysInTheEditorAndSaysSo() throws Exception {
        Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        CreateFlow.type(editor.findViewById(R.id.card_create_description_richEditor), "Written on the train");
        // With no active network info the connectivity manager reports no network. The editor then
        // shows the error, stays open and hides its progress view.
        shadowOf((ConnectivityManager) editor.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Jobs.tap(editor.findViewById(R.id.card_create_post_content_btn));
        Jobs.shown(editor, "Your post could not be created");
        assertFalse(editor.isFinishing());
        assertFalse(editor.findViewById(R.id.load_data_progress).isShown());
    }

    @Test
    public void aLinkCardShowsTheLinksPreviewAndIsPostedWithIt() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        Jobs.tap(editor.findViewById(R.id.card_create_link_iv));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.add_link_edit_text)).setText("https://example.org/blog/better-meetings");
        Jobs.tap(dialog.findViewById(R.id.done));
        Jobs.shown(editor, "better-meetings");
        Jobs.tap(editor.findViewById(R.id.card_create_post_content_btn));
        JsonObject card = posted(me);
        assertEquals("https://example.org/blog/better-meetings", card.getAsJsonObject("resource").get("url").getAsString());
    }

    @Test
    public void aPollNeedsItsQuestionAndEveryOption() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Poll");
        View post = editor.findViewById(R.id.card_create_poll_quiz_card_create_btn);
        CreateFlow.type(editor.findViewById(R.id.card_create_description_richEditor), "Best meeting length?");
        RecyclerView options = editor.findViewById(R.id.card_create_poll_quiz_card_option_recycler_view);
        ((TextView) options.getChildAt(0).findViewById(R.id.card_create_poll_option_edit_text)).setText("15 minutes");
        // With only the first option filled the poll cannot be created; filling the second enables
        // it, and the card carries exactly those 2 options.
        assertFalse(post.isEnabled());
        ((TextView) options.getChildAt(1).findViewById(R.id.card_create_poll_option_edit_text)).setText("30 minutes");
        assertTrue(post.isEnabled());
        Jobs.tap(post);
        JsonObject card = posted(me);
        assertEquals("poll", card.get("cardType").getAsString());
        assertEquals(2, card.getAsJsonArray("options").size());
    }

    @Test
    public void aQuizNeedsACorrectAnswer() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Quiz");
        View post = editor.findViewById(R.id.card_create_poll_quiz_card_create_btn);
        CreateFlow.type(editor.findViewById(R.id.card_create_description_richEditor), "Who keeps the minutes?");
        RecyclerView options = editor.findViewById(R.id.card_create_poll_quiz_card_option_recycler_view);
        ((TextView) options.getChildAt(0).findViewById(R.id.card_create_quiz_option_edit_text)).setText("The host");
        ((TextView) options.getChildAt(1).findViewById(R.id.card_create_quiz_option_edit_text)).setText("A note taker");
        // Two filled options are not enough for a quiz until one is marked correct. The radio tap
        // marks the second one, and enabling is polled because it may follow the tap
        // asynchronously.
        assertFalse(post.isEnabled());
        Jobs.tap(options.getChildAt(1).findViewById(R.id.card_create_quiz_option_radio_button));
        Jobs.until("the create button enabled", post::isEnabled);
        Jobs.tap(post);
        JsonObject card = posted(me);
        assertTrue(card.get("isAssessment").getAsBoolean());
        // Option index 1 is the one whose radio was tapped, so it is the option stored as correct.
        assertTrue(card.getAsJsonArray("options").get(1).getAsJsonObject().get("isCorrect").getAsBoolean());
    }

    @Test
    public void theCardsSettingsGoWithIt() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        Jobs.tap(editor.findViewById(R.id.card_creation_setting_iv));
        CardCreationSettingActivity settings = Jobs.next(editor, CardCreationSettingActivity.class);
        // Fields are filled only after this text shows, since values set earlier would not survive
        // the form's setup.
        Jobs.shown(settings, "Private content");   // the form is set up once the screen has loaded the user and organization
        ((TextView) settings.findViewById(R.id.card_setting_advanced_set_duration_text_view)).setText("15");
        ((TextView) settings.findViewById(R.id.card_setting_add_tags_auto_complete_textview)).setText("meetings, habits");
        // Turning on private content is what makes the posted card's isPublic false.
        Jobs.tap(settings.findViewById(R.id.card_setting_private_content_switch));
        Jobs.tap(Jobs.shown(settings, "DONE"));
        // Waits until the settings screen has closed and the editor is back before typing into it.
        Jobs.returned(settings, editor);
        CreateFlow.type(editor.findViewById(R.id.card_create_description_richEditor), "Stand-ups stay standing");
        Jobs.tap(editor.findViewById(R.id.card_create_post_content_btn));
        JsonObject card = posted(me);
        assertEquals(900, card.getAsJsonObject("eclDurationMetadata").get("calculatedDuration").getAsInt());
        assertEquals("[meetings, habits]", names(card.getAsJsonArray("tags")));
        assertFalse(card.get("isPublic").getAsBoolean());
    }

    private static String names(JsonArray items) {
        List<String> names = new ArrayList<>();
        // Channels are created with a label and teams with a name, so each item uses name when
        // present, else label. The result is the list's toString, for example [Design reviews].
        items.forEach(item -> names.add(item.getAsJsonObject().get(item.getAsJsonObject().has("name") ? "name" : "label").getAsString()));
        return names.toString();
    }

    /** Chooses the row in the post-to screen that the button opens, and the card is posted there. */
    private static JsonObject postedTo(User me, int button, String search, String row) throws Exception {
        CardCreationActivity editor = editor("Share what you learned");
        CreateFlow.type(editor.findViewById(R.id.card_create_description_richEditor), "Notes from the design review");
        Jobs.tap(editor.findViewById(button));
        PostToDifferentTypeActivity postTo = Jobs.next(editor, PostToDifferentTypeActivity.class);
        // Only the person destination passes a search; typing into the add_user field lists that
        // person before the row is tapped.
        if (search != null) {
            Jobs.type(postTo, R.id.add_user, search);
        }
        CreateFlow.tapRow(postTo, R.id.recycler_view, row);
        Jobs.tap(postTo.findViewById(R.id.action_bar_done));
        // Done closes the post-to screen; the destination goes with the editor's post.
        Jobs.returned(postTo, editor);
        Jobs.tap(editor.findViewById(R.id.card_create_post_content_btn));
        return posted(me);
    }

    @Test
    public void aCardIsPostedToAChannel() throws Exception {
        User me = Jobs.signIn("skillset");
        Jobs.server("POST", "/api/v2/channels", "{\"channel\":{\"label\":\"Design reviews\"}}");
        JsonObject card = postedTo(me, R.id.card_create_post_to_channel_btn, null, "Design reviews");
        assertEquals("[Design reviews]", names(card.getAsJsonArray("channels")));
    }

    @Test
    public void aCardIsPostedToAGroup() throws Exception {
        User me = Jobs.signIn("skillset");
        Jobs.server("POST", "/api/v2/teams", "{\"team\":{\"name\":\"Design guild\"}}");
        JsonObject card = postedTo(me, R.id.card_create_post_to_group_btn, null, "Design guild");
        assertEquals("[Design guild]", names(card.getAsJsonArray("teams")));
    }

    @Test
    public void aCardIsPostedToAPerson() throws Exception {
        // An earlier sign-in creates another account, and the test's own sign-in then becomes
        // current. The earlier account is found by first name, chosen by full name and expected
        // alone in usersWithAccess.
        com.galvatro.model.User other = StubServerSession.signedIn(RuntimeEnvironment.getApplication(),
                new GalvaTroCloudImpl(RuntimeEnvironment.getApplication()), "skillset");
        User me = Jobs.signIn("skillset");
        JsonObject card = postedTo(me, R.id.card_create_post_to_individual_btn, other.firstName, other.name);
        assertEquals("[" + other.name + "]", names(card.getAsJsonArray("usersWithAccess")));
    }

    /** The attachment's upload choice; the camera app (played here) writes what it recorded. */
    private static void capture(CardCreationActivity editor, String choice, String action, byte[] recorded) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // With the camera feature present and both permissions granted, the choice leads straight
        // to the capture intent with no permission prompt.
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Jobs.tap(editor.findViewById(R.id.card_create_attachment_iv));
        CreateFlow.tapRow(CreateFlow.popup(editor, R.id.popup_rv), R.id.popup_rv, choice);
        // The capture intent's EXTRA_OUTPUT is the Uri the app will read, so the recorded bytes
        // are written there before the result is sent.
        Intent camera = CreateFlow.startedForResult(editor, action);
        shadowOf(editor).getNextStartedActivity();   // the camera app's screen: no later screen of the app
        try (OutputStream out = app.getContentResolver().openOutputStream(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT))) {
            out.write(recorded);
        }
        // RESULT_OK with no data intent: the app reads the capture from the output Uri it
        // supplied, and idling lets that handling run.
        shadowOf(editor).receiveResult(camera, Activity.RESULT_OK, null);
        Jobs.idle();
    }

    @Test
    public void theGalleryOpensOnceStorageIsAllowed() throws Exception {
        Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        Application app = RuntimeEnvironment.getApplication();
        // Only the camera is granted, so choosing Gallery must ask for write storage alone, which
        // the assertion checks.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        Jobs.tap(editor.findViewById(R.id.card_create_attachment_iv));
        CreateFlow.tapRow(CreateFlow.popup(editor, R.id.popup_rv), R.id.popup_rv, "Gallery");
        ShadowActivity.PermissionsRequest asked = shadowOf(editor).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, asked.requestedPermissions);
        // the user allows it
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is recorded before the result callback, so the permission state matches the
        // GRANTED result delivered here.
        editor.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // Once allowed, the gallery choice starts the system document picker for a result.
        CreateFlow.startedForResult(editor, Intent.ACTION_OPEN_DOCUMENT);
        shadowOf(editor).getNextStartedActivity();   // the picker app's screen: no later screen of the app
    }

    /** The card posted once its file has gone up through the Filestack upload. */
    private static JsonObject postedWithFile(User me, CardCreationActivity editor) throws Exception {
        CreateFlow.type(editor.findViewById(R.id.card_create_description_richEditor), "From the whiteboard");
        Jobs.tap(editor.findViewById(R.id.card_create_post_content_btn));
        // The post starts the Filestack upload; running UploadService sends the file, and only
        // after that is the card found on the server.
        CreateFlow.runService(UploadService.class);
        return posted(me);
    }

    @Test
    public void anImageCardTakenWithTheCameraIsUploadedAndPosted() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        // ISO-8859-1 maps each character to one byte, so these exact bytes can be compared with
        // the downloaded file.
        byte[] photo = "\u00ffJPEG a photo of the whiteboard".getBytes(StandardCharsets.ISO_8859_1);
        capture(editor, "Camera", MediaStore.ACTION_IMAGE_CAPTURE, photo);
        // A camera image goes through the crop screen; waiting for it to return to the editor
        // leaves the cropped image attached.
        CropImageActivity crop = Jobs.next(editor, CropImageActivity.class);
        Jobs.returned(crop, editor);
        JsonObject card = postedWithFile(me, editor);
        JsonObject file = card.getAsJsonArray("filestack").get(0).getAsJsonObject();
        // The file URL the card stores is downloaded, and its bytes must equal those written by
        // the capture step.
        assertArrayEquals(photo, Jobs.CLIENT.newCall(new Request.Builder().url(file.get("url").getAsString()).build())
                .execute().body().bytes());
        // the card's link opened: its detail shows the picture
        DetailedCardActivity detail = Jobs.reached(Jobs.open(Uri.parse(Jobs.endpoint + "/insights/" + card.get("id").getAsString())),
                DetailedCardActivity.class);
        Jobs.until("the picture on the detail", () -> detail.findViewById(R.id.detail_card_article_container) != null
                && detail.findViewById(R.id.detail_card_article_container).isShown());
    }

    @Test
    public void aVideoCardRecordedWithTheCameraIsUploadedAndPosted() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        capture(editor, "Video camera", MediaStore.ACTION_VIDEO_CAPTURE, "a recorded walkthrough".getBytes(StandardCharsets.UTF_8));
        JsonObject file = postedWithFile(me, editor).getAsJsonArray("filestack").get(0).getAsJsonObject();
        // A video capture is stored with the video/mp4 mimetype, and its download returns the
        // recorded text unchanged.
        assertEquals("video/mp4", file.get("mimetype").getAsString());
        assertEquals("a recorded walkthrough", Jobs.CLIENT.newCall(new Request.Builder()
                .url(file.get("url").getAsString()).build()).execute().body().string());
    }
}
