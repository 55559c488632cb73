package com.galvatro.create;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.view.activity.CardCreationActivity;
import com.galvatro.feature.createInsight.view.activity.PostInsightActivity;
import com.galvatro.service.CardActionService;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
        Jobs.until("the editor", () -> editor.findViewById(R.id.card_create_description_richEditor) != null);
        return editor;
    }

    /** The card the user posted last, once the server holds it. */
    private static JsonObject posted(User me) throws Exception {
        CreateFlow.runService(CardActionService.class);
        JsonArray[] cards = new JsonArray[1];
        Jobs.until("the card on the server", () -> {
            try {
                return (cards[0] = CreateFlow.myCards(me.id, null).getAsJsonObject().getAsJsonArray("cards")).size() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        return cards[0].get(0).getAsJsonObject();
    }

    @Test
    public void aTextCardIsPostedOnceItHasText() throws Exception {
        User me = Jobs.signIn("skillset");
        CardCreationActivity editor = editor("Share what you learned");
        View post = editor.findViewById(R.id.card_create_post_content_btn);
        WebView text = editor.findViewById(R.id.card_create_description_richEditor);
        assertFalse(post.isEnabled());
        CreateFlow.type(text, "<b>Shorter</b> meetings");
        assertTrue(post.isEnabled());
        CreateFlow.type(text, "");
        assertFalse(post.isEnabled());
        CreateFlow.type(text, "<b>Shorter</b> meetings save an hour a week");
        Jobs.tap(post);
        assertTrue(editor.isFinishing());
        assertEquals("**Shorter** meetings save an hour a week", posted(me).get("message").getAsString());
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
        assertFalse(post.isEnabled());
        Jobs.tap(options.getChildAt(1).findViewById(R.id.card_create_quiz_option_radio_button));
        Jobs.until("the create button enabled", post::isEnabled);
        Jobs.tap(post);
        JsonObject card = posted(me);
        assertEquals("quiz", card.get("cardType").getAsString());
        assertTrue(card.getAsJsonArray("options").get(1).getAsJsonObject().get("isCorrect").getAsBoolean());
    }
}
