/*
 * Robolectric tests of V5 cards on HomeV2Activity for organization lyra, covering the V1 jobs with
 * Home V2's view ids. Like, bookmark and the comment icon use onToday, which has another user
 * create a card and view it until it leads Today's Learning. The remaining tests create their own
 * content and find it by scrolling Recommended's rv_card_list. Server checks read the card through
 * mine(id), so tests that make a card without Cards.onToday set Cards.id themselves, and also
 * Cards.author when they call onTop.
 */
package com.galvatro.cards;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.comment.view.activity.CommentActivity;
import com.galvatro.feature.detailedCard.view.activity.DetailedCardActivity;
import com.galvatro.feature.homeV2.view.activity.HomeV2Activity;
import com.galvatro.feature.repotIt.view.activity.ReportItActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import static com.galvatro.cards.Cards.id;
import static com.galvatro.cards.Cards.mine;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The jobs of a V5 card, from the app's start: the newer screens (Home V2, whose feed tabs list
 * their cards in organization lyra).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class CardV5JobsTest {

    @Test
    public void everyKindOfCardIsShown() throws Exception {
        String[] kinds = Cards.everyKind("lyra");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.tap(Jobs.shown(home, "Recommended"));
        // The feed is found as the parent of the Virtual Classroom card's row.
        RecyclerView feed = (RecyclerView) Cards.item(Jobs.shown(home, "Virtual Classroom" + kinds[0])).getParent();
        View[] item = new View[1];
        for (int i = 1; i < kinds.length; i++) {
            String title = kinds[i] + kinds[0];
            // A later card may be off screen, so the feed is scrolled until its title shows, and
            // the array carries the row out of the lambda.
            Jobs.until(title + " in the feed", () -> (item[0] = Jobs.scrolledTo(feed, title)) != null);
            assertNotNull(kinds[i], Jobs.withText(item[0], kinds[i]));
        }
    }

    @Test
    public void like() throws Exception {
        View card = onToday("Like me " + UUID.randomUUID());
        Jobs.tap(card.findViewById(R.id.appCompatImageView_likeIcon));
        Jobs.until("the like on the server", () -> mine(id).get("isUpvoted").getAsBoolean());
    }

    @Test
    public void bookmark() throws Exception {
        View card = onToday("Keep me " + UUID.randomUUID());
        Jobs.tap(card.findViewById(R.id.appCompatImageView_bookmarkIcon));
        Jobs.until("the bookmark on the server", () -> mine(id).get("isBookmarked").getAsBoolean());
    }

    @Test
    public void commentIconOpensTheCard() throws Exception {
        String title = "Comment on me " + UUID.randomUUID();
        View card = onToday(title);
        Jobs.tap(card.findViewById(R.id.appCompatImageView_commentIcon));
        // The comment icon opens the detailed card, and that screen must show the card's title.
        Jobs.shown(Jobs.next((HomeV2Activity) card.getContext(), DetailedCardActivity.class), title);
    }

    @Test
    public void viewAllCommentsListsThemAndTakesOne() throws Exception {
        Jobs.signIn("lyra");
        String title = "Talk about me " + UUID.randomUUID();
        Cards.author = Cards.user();
        // onTop reads both Cards.author and Cards.id and views the card as the author until it
        // leads Today's Learning, so both fields are set before the call.
        Cards.id = Cards.card(Cards.author, "\"title\":\"" + title + "\",\"message\":\"" + title + "\"");
        // A comment by the author gives the card the View 1 comment link that is tapped below.
        Cards.as(Cards.author, "POST", "/api/v2/cards/" + id + "/comments", "{\"comment\":{\"message\":\"First thoughts\"}}");
        View card = Cards.onTop(HomeV2Activity.class, title);
        Jobs.tap(Jobs.withText(card, "View 1 comment"));
        CommentActivity comments = Jobs.next((HomeV2Activity) card.getContext(), CommentActivity.class);
        Jobs.shown(comments, "First thoughts");
        // Posting while the field is still empty shows a prompt instead of a comment.
        Jobs.tap(comments.findViewById(R.id.post_comment_button));
        Jobs.shown(comments, "Please write a comment first.");
        ((EditText) comments.findViewById(R.id.post_comment)).setText("My reply");
        Jobs.tap(comments.findViewById(R.id.post_comment_button));
        Jobs.shown(comments, "My reply");
        // The reply must also reach the server's comment list, not only the screen.
        assertTrue(Jobs.server("/api/v2/cards/" + id + "/comments").toString().contains("My reply"));
    }

    @Test
    public void reportFromTheMenu() throws Exception {
        String title = "Report me " + UUID.randomUUID();
        Jobs.signIn("lyra");
        // id is reassigned so that the wait below reads this card, and users_with_access_ids
        // shares the card with the signed-in user so it reaches their Recommended tab.
        id = Cards.card(Cards.user(), "\"title\":\"" + title + "\",\"message\":\"" + title + "\",\"users_with_access_ids\":[" + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id") + "]");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.touch(Jobs.shown(home, "Recommended"));
        View[] card = new View[1];
        // Recommended may hold other cards, so the list is scrolled until this title shows.
        Jobs.until(title + " in Recommended", () -> (card[0] = Jobs.scrolledTo(home.findViewById(R.id.rv_card_list), title)) != null);
        Jobs.tap(card[0].findViewById(R.id.appCompatImageView_bigHeader_ThreeDotIcon));
        Jobs.tap(Cards.sheetItem("Report it"));
        ReportItActivity report = Jobs.next(home, ReportItActivity.class);
        Jobs.tap(Cards.item(Jobs.shown(report, "Spam")).findViewById(R.id.rb_report_it_option));
        Jobs.tap(report.findViewById(R.id.btn_report_it_submit));
        Jobs.until("the report on the server", () -> mine(id).get("isReported").getAsBoolean());
    }

    /** A pathway whose title opens with a one-character line: Recommended shows it, its title cut to one line. */
    @Test
    public void aPathwayTitleWithAShortFirstLineIsCut() throws Exception {
        Jobs.signIn("lyra");
        String author = Cards.user();
        String about = "About " + UUID.randomUUID();
        // The title is A, then a blank line, then the about text; the JSON's escaped newlines
        // become real line breaks, so the title's first line is one character long.
        String pathway = Cards.card(author, "\"card_type\":\"pack\",\"users_with_access_ids\":[" + Jobs.server("/api/v2/users/info").getAsJsonObject().get("id")
                + "],\"title\":\"A\\n\\n" + about + "\",\"message\":\"" + about + "\"");
        // A new card of the author is added to the pathway, and the pathway is then published.
        Cards.as(author, "POST", "/api/v2/cards/" + pathway + "/batch_add", "{\"contentIds\":[" + Cards.card(author, "\"title\":\"In a pathway\"") + "]}");
        Cards.as(author, "POST", "/api/v2/cards/" + pathway + "/publish", "{}");
        HomeV2Activity home = Jobs.startAt(HomeV2Activity.class);
        Jobs.touch(Jobs.shown(home, "Recommended"));
        View[] card = new View[1];
        // The card is searched for by its message, the about text, because the title's first line
        // is only A.
        Jobs.until(about + " in Recommended", () -> (card[0] = Jobs.scrolledTo(home.findViewById(R.id.rv_card_list), about)) != null);
        // An ellipsis at the end of the shown title marks the cut.
        assertTrue(((TextView) card[0].findViewById(R.id.appCompatTV_bigCard_pathwayOrJourneyTitle)).getText().toString().endsWith("..."));
    }

    /** A text card of another user (title and message) at the top of Today's Learning on Home V2; its item. */
    private static View onToday(String title) throws Exception {
        return Cards.onToday("lyra", HomeV2Activity.class, title);
    }
}
