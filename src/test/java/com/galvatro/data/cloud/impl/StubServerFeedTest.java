/*
 * Checks the feed, assignments, search, today's learning and topic requests by acting as several
 * users in turn. Each signedIn call creates a user and switches the app's token to them, and actAs
 * switches back to an earlier one, so every cloud call runs as whichever user was set last. The
 * helpers post text cards, assign a card to user ids, and read the first ten items of the feed or
 * of the assignments. Random labels and search words keep one run's data from matching another's.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.model.AssignCardItem;
import com.galvatro.model.AssignCardParameter;
import com.galvatro.model.Assignment;
import com.galvatro.model.AssignmentCollection;
import com.galvatro.model.Card;
import com.galvatro.model.Channel;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.CustomTopic;
import com.galvatro.model.Feed;
import com.galvatro.model.InitialSearchResult;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.NewAssignmentCount;
import com.galvatro.model.PostInsight;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.Search;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The home feed and the lists of content against the stand-in server (stubs/server/routes_feed.py)
 * through the app's cloud layer: the feed, assignments, search, today's learning and topic requests.
 * Note the cloud layer's paging: fetchFeed, fetchTodaysLearning and fetchAssignmentCollection take the limit
 * first and the offset second.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerFeedTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * Re-points the REST service at the acme organization with the user's saved token, without a
     * new sign-in.
     */
    private void actAs(User user) {
        StubServerSession.pointAt(context, EdDataUtility.getSubdomainUrl(context, "acme"), user.jwtToken);
    }

    /**
     * Posts a text card. With a null channel id no channel list is set, so the card belongs to no
     * channel.
     */
    private Card post(String message, Integer channelId) throws Exception {
        PostNewInsightParameters parameters = new PostNewInsightParameters();
        parameters.card = new PostInsight();
        parameters.card.cardType = "media";
        parameters.card.cardSubtype = "text";
        parameters.card.message = message;
        if (channelId != null) {
            parameters.card.channelIds = Collections.singletonList(channelId);
        }
        return (Card) await(cloud.createInsight(parameters));
    }

    /**
     * The ids are varargs: calling with none sends an empty assignee list, which refusedRequests
     * uses to provoke a refusal.
     */
    private Object assign(String cardId, Integer... userIds) throws Exception {
        AssignCardParameter parameter = new AssignCardParameter();
        parameter.assignment = new AssignCardItem();
        parameter.assignment.contentId = cardId;
        parameter.assignment.contentType = "Card";
        parameter.assignment.assigneeIds = Arrays.asList(userIds);
        parameter.assignment.message = "Please read";
        // Returns await's raw result, so callers can test it for an exception type.
        return await(cloud.assignCard(parameter));
    }

    /**
     * Compares by id, because cards read back from the server are separate objects from the ones
     * returned when posting.
     */
    private static boolean has(List<Card> cards, Card card) {
        return cards.stream().anyMatch(c -> c.id.equals(card.id));
    }

    private List<Card> feed() throws Exception {
        // Reads only the first ten items, so a card pushed further down by other posts would not
        // be found.
        return ((Feed) await(cloud.fetchFeed(10, 0, false))).items;
    }

    private AssignmentCollection assignments(String... states) throws Exception {
        return (AssignmentCollection) await(cloud.fetchAssignmentCollection(
                new ArrayList<>(Arrays.asList(states)), 10, 0));
    }

    private int newAssignments() throws Exception {
        return ((NewAssignmentCount) await(cloud.fetchNewAssignmentCount())).assignmentCount;
    }

    @Test
    public void theHomeFeedBringsCardsOfFollowedChannelsAndAssignedCards() throws Exception {
        User author = StubServerSession.signedIn(context, cloud, "acme");
        CreateOrEditChannelParameters channel = new CreateOrEditChannelParameters();
        channel.channel = new InnerChannelCreationParameters();
        // A random label keeps the channel unique, so the feed checks cannot pick up another run's
        // cards.
        channel.channel.label = "Feed " + UUID.randomUUID();
        channel.channel.allowFollow = true;
        int channelId = ((Channel) await(cloud.saveChannel(channel))).id;
        // The token is now the reader's, so the follow below is done by the reader.
        User reader = StubServerSession.signedIn(context, cloud, "acme");
        await(cloud.followChannel(channelId));  // follows the channel

        // Switches back to the author so the author owns both posts.
        actAs(author);
        Card inChannel = post("Posted to the channel", channelId);
        Card elsewhere = post("Not posted anywhere", null);
        actAs(reader);
        // The reader sees the followed channel's card but not the card that belongs to no channel.
        List<Card> before = feed();
        assertTrue(has(before, inChannel));
        assertFalse(has(before, elsewhere));

        actAs(author);
        // Assigning the unchanneled card is what brings it into the reader's feed.
        assign(elsewhere.id, reader.id);
        actAs(reader);
        List<Card> after = feed();
        // The assigned card is placed first and flagged as assigned.
        assertEquals(elsewhere.id, after.get(0).id);
        assertTrue(after.get(0).isAssigned);
        assertTrue(has(after, inChannel));
    }

    @Test
    public void assignmentsAreCountedListedByStateAndDismissed() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        Card first = post("First to learn", null);
        Card second = post("Second to learn", null);
        User learner = StubServerSession.signedIn(context, cloud, "acme");
        // A third user signs in, so the two assignments are made by neither the author nor the
        // learner.
        StubServerSession.signedIn(context, cloud, "acme");
        assign(first.id, learner.id);
        assign(second.id, learner.id);

        actAs(learner);
        // Both assignments count as new until the learner lists them.
        assertEquals(2, newAssignments());
        AssignmentCollection open = assignments("assigned", "started");
        assertEquals(2, open.assignmentCount);
        // Newest first: the card assigned last is at index 0, with its content inlined as
        // assignable.
        Assignment newest = open.assignments.get(0);
        assertEquals(second.id, newest.assignableId);
        assertEquals(second.id, newest.assignable.id);
        assertEquals("Please read", newest.message);
        // Listing the assignments resets the new-assignment count to zero.
        assertEquals(0, newAssignments());

        UserContentCompletion done = new UserContentCompletion();
        done.completable_id = first.id;
        done.completable_type = "Card";
        done.state = "completed";
        // Completing the first card moves its assignment out of the open states into completed.
        await(cloud.markContentComplete(done));
        AssignmentCollection completed = assignments("completed");
        assertEquals(1, completed.assignmentCount);
        assertEquals(first.id, completed.assignments.get(0).assignableId);
        assertEquals("completed", completed.assignments.get(0).state);

        // Dismisses by the card's id, parsed to an int.
        await(cloud.dismissAssignment(Integer.parseInt(second.id)));
        assertEquals(0, assignments("assigned", "started").assignmentCount);
        // A second dismissal of the same card gives NotFoundException.
        assertTrue(await(cloud.dismissAssignment(Integer.parseInt(second.id))) instanceof NotFoundException);
    }

    @Test
    public void searchFindsContentAndTodaysLearningOffersItUntilCompleted() throws Exception {
        // A random six-character suffix makes the word unique, so exactly one card can match it.
        String word = "zq" + UUID.randomUUID().toString().substring(0, 6);
        StubServerSession.signedIn(context, cloud, "acme");
        Card card = post("Notes on " + word + " and more", null);
        // A different user searches, so the match does not depend on being the card's author.
        StubServerSession.signedIn(context, cloud, "acme");

        // The "text" type filter matches the card's subtype.
        Search found = (Search) await(cloud.searchCourses(word, null, 10, 0,
                new ArrayList<>(Collections.singletonList("text")), "and", true, null, null, null, null));
        assertEquals(1, found.cards.size());
        assertEquals(card.id, found.cards.get(0).id);
        // The same word under the pathway filter finds nothing, so the type filter does narrow the
        // results.
        Search otherType = (Search) await(cloud.searchCourses(word, null, 10, 0,
                new ArrayList<>(Collections.singletonList("pathway")), "and", true, null, null, null, null));
        assertTrue(otherType.cards.isEmpty());
        // The recent searches list the word just searched first.
        assertEquals(word, ((InitialSearchResult) await(cloud.fetchInitialSearch())).recent.get(0));

        // A limit of 100 gives the new card room to appear among everyone else's content.
        assertTrue(has(((Search) await(cloud.fetchTodaysLearning(100, 0, false, false))).cards, card));
        UserContentCompletion done = new UserContentCompletion();
        done.completable_id = card.id;
        done.completable_type = "Card";
        done.state = "completed";
        await(cloud.markContentComplete(done));
        // Once the card is marked completed, it no longer appears in today's learning.
        assertFalse(has(((Search) await(cloud.fetchTodaysLearning(100, 0, false, false))).cards, card));
    }

    @Test
    public void requestedTopicsAreFoundByLabelStateAndRequestor() throws Exception {
        User me = StubServerSession.signedIn(context, cloud, "acme");
        String topic = "Topic " + UUID.randomUUID();
        List<String> pending = Collections.singletonList("pending");
        // Before anything is submitted, no pending request matches the label.
        assertFalse((Boolean) await(cloud.fetchTopicRequests(topic, pending)));
        await(cloud.submitTopics(Arrays.asList(topic, "Another " + topic)));

        // substring(6) drops the "Topic " prefix, so a part of the label still matches: "Topic
        // 1a2b…" is searched as "1a2b…".
        assertTrue((Boolean) await(cloud.fetchTopicRequests(topic.substring(6), pending)));
        CustomTopic mine = (CustomTopic) await(cloud.fetchCustomTopic(pending, me.id));
        // Both submitted topics are pending for this user, including the one that embeds the first
        // label.
        assertEquals(2, mine.total);
        // The topics are listed in the order they were submitted.
        assertEquals(topic, mine.topicRequests.get(0).label);
        // Nothing has been approved, so the same label finds no approved request.
        assertFalse((Boolean) await(cloud.fetchTopicRequests(topic, Collections.singletonList("approved"))));
    }

    @Test
    public void refusedRequests() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        Card card = post("Mine", null);
        // An empty assignee list is refused with the app-facing message checked below.
        Object nobody = assign(card.id);
        assertTrue(String.valueOf(nobody), nobody instanceof UnknownException);
        assertEquals("Choose whom to assign this to", ((Exception) nobody).getMessage());
        // An unknown card id gives NotFoundException even with a valid assignee.
        assertTrue(assign("987654321", 1) instanceof NotFoundException);
        // An empty topic list is refused.
        Object noTopics = await(cloud.submitTopics(new ArrayList<>()));
        assertTrue(String.valueOf(noTopics), noTopics instanceof UnknownException);

        await(cloud.logout());  // signs out: the token the app still sends is void
        Object unsigned = await(cloud.fetchFeed(10, 0, false));
        assertTrue(String.valueOf(unsigned), unsigned instanceof UnauthorizedException);
        // After logout, the assignment count is refused as well as the feed.
        assertTrue(await(cloud.fetchNewAssignmentCount()) instanceof UnauthorizedException);
    }
}
