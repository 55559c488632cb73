package com.galvatro.tools;

import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.edBot.view.activity.EdBotActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the EdBot chat: its offer, topics (add, start learning, remove), the cards it finds
 * (opened, and their options), clearing the chat. Home's Alex icon, which opens it, is offered only
 * by the app's skillset flavour (the settings' chat-bot switch), so the chat is opened as that icon does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class EdBotJobsTest {

    /** A topic word, a colleague's card about it, and the EdBot chat of a new skillset user. */
    static String topic;

    static EdBotActivity edBot() throws Exception {
        HomeActivity home = Jobs.signedInAt("skillset", HomeActivity.class);
        topic = "topic" + UUID.randomUUID().toString().substring(0, 8);
        String author = Jobs.colleague("Author").get("jwtToken").getAsString();
        Jobs.serverAs(author, "POST", "/api/v2/cards", "{\"card\":{\"title\":\"" + topic + " basics\",\"message\":\"" + topic + " basics\"}}");
        BaseNavigator.navigateToEdBot(home);
        EdBotActivity bot = Jobs.next(home, EdBotActivity.class);
        Jobs.shown(bot, "Yes");
        return bot;
    }

    /** Presses the last chip (or message) of the chat that shows the text. */
    static void choose(EdBotActivity bot, String label) throws InterruptedException {
        RecyclerView chat = bot.findViewById(R.id.edbot_rv);
        View[] chip = new View[1];
        Jobs.until("\"" + label + "\" in the chat", () -> {
            chip[0] = null;
            for (int i = chat.getChildCount() - 1; i >= 0 && chip[0] == null; i--) {
                chip[0] = Jobs.withText(chat.getChildAt(i), label);
            }
            return chip[0] != null;
        });
        Jobs.press(chip[0]);
    }

    /** Says yes to the bot's offer and types the topic: the bot finds the colleague's card. */
    static void addTopic(EdBotActivity bot) throws InterruptedException {
        choose(bot, "Yes");
        Jobs.shown(bot, "Which topic would you like to learn about? Type it below.");
        ((EditText) bot.findViewById(R.id.post_comment)).setText(topic);
        Jobs.tap(bot.findViewById(R.id.post_comment_button));
        Jobs.shown(bot, topic + " basics");
        Jobs.shown(bot, "What would you like to do next?");
    }

    @Test
    public void aTopicFindsCardsAndOneOpens() throws Exception {
        EdBotActivity bot = edBot();
        addTopic(bot);
        Jobs.tap(Jobs.shown(bot, topic + " basics"));
        Jobs.shown(Jobs.next(bot, DetailedCardActivity.class), topic + " basics");
    }

    @Test
    public void startLearningFromASavedTopicThenRemoveItAndClearTheChat() throws Exception {
        EdBotActivity bot = edBot();
        addTopic(bot);
        choose(bot, "Start Learning");
        Jobs.shown(bot, "Pick a topic to learn about:");
        choose(bot, topic);
        Jobs.until("the card found again", () -> Jobs.withText(bot.findViewById(R.id.edbot_rv), "I found 1 SmartCards for you.") != null);
        choose(bot, "Remove a Topic");
        Jobs.shown(bot, "Pick a topic to remove:");
        choose(bot, topic);
        choose(bot, "Remove a Topic");
        Jobs.shown(bot, "You have no topics to remove.");
        shadowOf(bot).clickMenuItem(R.id.action_clear_chat);
        Jobs.until("the chat cleared", () -> Jobs.withText(bot.findViewById(R.id.edbot_rv), topic + " basics") == null);
        Jobs.shown(bot, "Yes");
    }

    @Test
    public void aFoundCardsOptionsBookmarkIt() throws Exception {
        EdBotActivity bot = edBot();
        addTopic(bot);
        View card = Jobs.shown(bot, topic + " basics");
        while (card.findViewById(R.id.appCompatImageView_miniCardFooter_threeDotMenu) == null) {
            card = (View) card.getParent();
        }
        Jobs.tap(card.findViewById(R.id.appCompatImageView_miniCardFooter_threeDotMenu));
        Dialog sheet = ShadowDialog.getLatestDialog();
        View bookmark = Jobs.withText(sheet.getWindow().getDecorView(), "Bookmark");
        Jobs.touch(bookmark);
        Jobs.until("the bookmark on the server", () -> Tools.mine("/api/v2/bookmarks?limit=50").toString().contains(topic + " basics"));
    }
}
