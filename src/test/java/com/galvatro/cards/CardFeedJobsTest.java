/*
 * Robolectric tests that drive the V1 home feed's card footer from a fresh app start and check the
 * result on screen and on the server. The first five tests get their card from Cards.onFeed, which
 * signs a user in to skillset, has another user share a new card with them, opens home's
 * Recommended tab and returns the card's row. It also leaves that card's id in Cards.id, which
 * every server check reads through mine(id). The last test has Cards.everyKind create one card of
 * each kind and scrolls the feed to each.
 */
package com.galvatro.cards;

import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import static com.galvatro.cards.Cards.id;
import static com.galvatro.cards.Cards.mine;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/** The jobs of a V1 feed card (organization skillset): its footer and its kinds, from the app's start. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CardFeedJobsTest {

    @Test
    public void commentIconOpensTheCardWhereTheCommentIsPosted() throws Exception {
        // The random suffix makes the title match only this test's card among content that other
        // tests leave on the same server.
        String title = "Comment on me " + UUID.randomUUID();
        View card = Cards.onFeed(title);
        HomeActivity home = (HomeActivity) card.getContext();
        Jobs.tap(card.findViewById(R.id.detail_card_comment_footer_icon));
        DetailedCardActivity detail = Jobs.next(home, DetailedCardActivity.class);
        Jobs.shown(detail, title);
        Jobs.tap(detail.findViewById(R.id.detail_card_comment_footer_icon));
        ((EditText) detail.findViewById(R.id.post_comment_et)).setText("Well put");
        Jobs.tap(detail.findViewById(R.id.post_button));
        Jobs.shown(detail, "Well put");
        // The card was just created, so the first comment the server lists for Cards.id is the one
        // posted here.
        assertEquals("Well put", Jobs.server("/api/v2/cards/" + id + "/comments").getAsJsonObject()
                .getAsJsonArray("comments").get(0).getAsJsonObject().get("message").getAsString());
    }

    @Test
    public void like() throws Exception {
        View card = Cards.onFeed("Like me " + UUID.randomUUID());
        Jobs.tap(card.findViewById(R.id.detail_card_like_footer_icon));
        // isUpvoted is read from the card as the signed-in user sees it, so the condition holds
        // only once the like has reached the server.
        Jobs.until("the like on the server", () -> mine(id).get("isUpvoted").getAsBoolean());
        Jobs.shown((HomeActivity) card.getContext(), "1 Like");
    }

    @Test
    public void bookmark() throws Exception {
        View card = Cards.onFeed("Keep me " + UUID.randomUUID());
        Jobs.tap(card.findViewById(R.id.detail_card_bookmark_footer_icon));
        Jobs.until("the bookmark on the server", () -> mine(id).get("isBookmarked").getAsBoolean());
        Jobs.shown((HomeActivity) card.getContext(), "Card bookmarked.");
    }

    @Test
    public void rate() throws Exception {
        View card = Cards.onFeed("Rate me " + UUID.randomUUID());
        View stars = card.findViewById(R.id.edc_card_rating_bar);
        long at = SystemClock.uptimeMillis();
        // The touch lands at 70% of the bar's width and halfway down; the assertion below expects
        // the server to store 4 for that point.
        float x = stars.getWidth() * 0.7f, y = stars.getHeight() / 2f;
        stars.dispatchTouchEvent(MotionEvent.obtain(at, at, MotionEvent.ACTION_DOWN, x, y, 0));
        stars.dispatchTouchEvent(MotionEvent.obtain(at, at + 50, MotionEvent.ACTION_UP, x, y, 0));
        // userRating stays JSON null until the rating arrives, and reading it as a string before
        // then would throw, so the wait checks for null first.
        Jobs.until("the rating on the server", () -> !mine(id).get("userRating").isJsonNull());
        assertEquals("4", mine(id).get("userRating").getAsString());
    }

    @Test
    public void markAsComplete() throws Exception {
        View card = Cards.onFeed("Finish me " + UUID.randomUUID());
        Jobs.tap(card.findViewById(R.id.edc_card_mark_as_complete_btn));
        Jobs.until("the completion on the server", () -> !mine(id).get("completionState").isJsonNull());
        assertEquals("COMPLETED", mine(id).get("completionState").getAsString());
        Jobs.shown((HomeActivity) card.getContext(), "Completed");
    }

    @Test
    public void everyKindOfCardIsShown() throws Exception {
        // Index 0 holds the tag; every other entry is a kind whose card is titled with the kind
        // and then the tag.
        String[] kinds = Cards.everyKind("skillset");
        HomeActivity home = Jobs.startAt(HomeActivity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        RecyclerView feed = (RecyclerView) Cards.item(Jobs.shown(home, "Virtual Classroom" + kinds[0])).getParent();
        // A one-slot array lets the lambda hand back the row it scrolled to, because a lambda can
        // only capture effectively final locals.
        View[] item = new View[1];
        for (int i = 1; i < kinds.length; i++) {
            String title = kinds[i] + kinds[0];
            Jobs.until(title + " in the feed", () -> (item[0] = Jobs.scrolledTo(feed, title)) != null);
            // The kind's name alone, without the tag, must appear in its row; the failure message
            // names the kind that is missing.
            assertNotNull(kinds[i], Jobs.withText(item[0], kinds[i]));
        }
    }
}
