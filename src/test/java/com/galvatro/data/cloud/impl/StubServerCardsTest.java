/*
 * Exercises card flows through GalvaTroCloudImpl with a server session opened by
 * StubServerSession. The create helper posts a text card of a given type and returns the mapped
 * Card. Tests then read cards back, list them, vote, bookmark, comment, build a pathway and mark
 * completion, asserting on the counters and flags of the fetched card. Several tests call signedIn
 * a second time to act as a different user, and await hands refusals back as domain exception
 * objects.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.model.AddSmartcardToPathway;
import com.galvatro.model.BookmarkCardParameter;
import com.galvatro.model.BookmarkEntity;
import com.galvatro.model.Card;
import com.galvatro.model.CardVoteParameters;
import com.galvatro.model.Comment;
import com.galvatro.model.Insight;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.PostComment;
import com.galvatro.model.PostInsight;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/**
 * Cards against the stand-in server (stubs/server/routes_cards.py) through the app's cloud layer:
 * creating and reading cards, likes, bookmarks, comments, completion and pathways.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerCardsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * Every card gets subtype "text", which the read-back test expects as templateType; title or
     * message may be null, since the pathway uses only a title and media cards only a message.
     */
    private Card create(String cardType, String title, String message) throws Exception {
        PostNewInsightParameters parameters = new PostNewInsightParameters();
        parameters.card = new PostInsight();
        parameters.card.cardType = cardType;
        parameters.card.cardSubtype = "text";
        parameters.card.title = title;
        parameters.card.message = message;
        return (Card) await(cloud.createInsight(parameters));
    }

    @Test
    public void aCreatedInsightIsReadBackAndListedAsTheAuthors() throws Exception {
        User me = StubServerSession.signedIn(context, cloud, "acme");
        Card created = create("media", null, "What I learned today");
        assertEquals(me.id, created.author.id);

        // Reading the card right after creating it is what raises viewsCount to 1 below.
        Card read = (Card) await(cloud.fetchCardByKeyOnly(created.id));
        assertEquals("What I learned today", read.message);
        assertEquals("text", read.templateType);
        assertEquals(1, read.viewsCount);

        // Lists cards by author id with the single type filter "media", a limit of 10 and offset
        // 0; the two empty lists add no further filters.
        Insight mine = (Insight) await(cloud.fetchInsight(me.id, 10, 0,
                new ArrayList<>(Collections.singletonList("media")), new ArrayList<>(), new ArrayList<>()));
        assertEquals(1, mine.total);
        assertEquals(created.id, mine.cards.get(0).id);
    }

    @Test
    public void refusedCards() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        // An empty parameters object has no card, so the server refuses it with a blank-message
        // error mapped to UnknownException.
        Object blank = await(cloud.createInsight(new PostNewInsightParameters()));
        assertTrue(String.valueOf(blank), blank instanceof UnknownException);
        assertTrue(((Exception) blank).getMessage().contains("Message can't be blank"));

        Object unknown = await(cloud.fetchCardByKeyOnly("987654321"));
        assertTrue(String.valueOf(unknown), unknown instanceof NotFoundException);

        Card card = create("media", null, "mine");
        // A second sign-in switches to another user, who is not the card's author and so is
        // forbidden to add it to a pathway.
        StubServerSession.signedIn(context, cloud, "acme");
        Object notTheAuthors = await(cloud.addSmartcardToPathway(card.id, new AddSmartcardToPathway()));
        assertTrue(String.valueOf(notTheAuthors), notTheAuthors instanceof ForbiddenException);

        // After logout the next read is unauthorized, so the old session token is no longer
        // accepted.
        await(cloud.logout()); // signs out
        Object signedOut = await(cloud.fetchCardByKeyOnly(card.id));
        assertTrue(String.valueOf(signedOut), signedOut instanceof UnauthorizedException);
    }

    @Test
    public void likesBookmarksAndCommentsShowOnTheCard() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        Card card = create("media", null, "Worth a like");
        User reader = StubServerSession.signedIn(context, cloud, "acme");

        // The same vote and bookmark parameters, with target type "Card", are reused later to
        // remove the vote and bookmark.
        CardVoteParameters like = CardEntityDataMapper.buildVoteParameters(card.id, "Card");
        BookmarkCardParameter bookmark = CardEntityDataMapper.buildBookmarkParameter(card.id, "Card");
        await(cloud.voteCard(like));
        // The second vote is refused, so votesCount below stays at 1.
        assertTrue(await(cloud.voteCard(like)) instanceof UnknownException);
        await(cloud.bookmarkCard(bookmark));
        PostNewCommentParameters comment = new PostNewCommentParameters();
        comment.comment = new PostComment();
        comment.comment.message = "Agreed";
        // The comment is attributed to the acting reader, not to the card's author.
        assertEquals(reader.id, ((Comment) await(cloud.postNewComment(card.id, comment))).user.id);

        Card seen = (Card) await(cloud.fetchCardByKeyOnly(card.id));
        assertTrue(seen.isUpvoted);
        assertEquals(1, seen.votesCount);
        assertTrue(seen.isBookmarked);
        assertEquals(1, seen.commentsCount);
        List<?> comments = (List<?>) await(cloud.fetchCommentsByPost(card.id, 10, 0));
        assertEquals("Agreed", ((Comment) comments.get(0)).message);
        BookmarkEntity bookmarks = (BookmarkEntity) await(cloud.fetchBookmarkEntity(10, 0, new ArrayList<>()));
        assertEquals(card.id, bookmarks.bookmarks.cards.get(0).id);

        await(cloud.removeVote(like));
        await(cloud.unbookmarkCard(bookmark));
        Card after = (Card) await(cloud.fetchCardByKeyOnly(card.id));
        assertFalse(after.isUpvoted);
        assertEquals(0, after.votesCount);
        assertFalse(after.isBookmarked);
    }

    @Test
    public void aPathwayCollectsCardsIsPublishedAndTracksCompletion() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        Card first = create("media", null, "Step one");
        Card second = create("media", null, "Step two");
        Card pathway = create("pack", "My pathway", null);
        // Publishing a pathway with no cards fails; after the two cards are added it succeeds.
        assertTrue(await(cloud.publishPathwayCard(pathway.id)) instanceof UnknownException);

        AddSmartcardToPathway items = new AddSmartcardToPathway();
        items.contentIds = Arrays.asList(first.id, second.id);
        await(cloud.addSmartcardToPathway(pathway.id, items));
        await(cloud.publishPathwayCard(pathway.id));

        UserContentCompletion done = new UserContentCompletion();
        done.completable_id = first.id;
        // Type "Card" and state "completed" are used here, unlike "card" and "complete" in
        // StubServerAnswersTest; both forms get "completed" back.
        done.completable_type = "Card";
        done.state = "completed";
        assertEquals("completed", ((MarkAsComplete) await(cloud.markContentComplete(done))).state);

        Card shown = (Card) await(cloud.fetchCardByFlag(pathway.id, false));
        assertEquals("published", shown.state);
        assertEquals(2, shown.packData.size());
        assertEquals("COMPLETED", shown.packData.get(0).completionState);
        assertNull(shown.packData.get(1).completionState);
        // One of the two pack items is complete, so the percentage is 1 of 2, that is 50.
        assertEquals(50, shown.completedPercentage);

        // Undoing completion of the first card clears its completion state when it is read again.
        await(cloud.markContentIncomplete(first.id));
        assertNull(((Card) await(cloud.fetchCardByKeyOnly(first.id))).completionState);
    }
}
