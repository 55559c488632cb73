/*
 * Runs channel flows through GalvaTroCloudImpl: creating, listing, searching and editing channels,
 * following them, managing curators and collaborators, and curating posted cards.
 * StubServer.ensureRunning runs once before the class. StubServerSession.signedIn opens a session
 * for a new acting user, while actAs switches the token sent to the acme subdomain without signing
 * in again. Labels get a random suffix from unique because the server refuses a label already
 * taken, regardless of case. The remaining helpers build channel parameters and test list
 * membership by id.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.Card;
import com.galvatro.model.CardInnerModel;
import com.galvatro.model.Channel;
import com.galvatro.model.ChannelCardsData;
import com.galvatro.model.ChannelInnerModel;
import com.galvatro.model.CreateOrEditChannelParameters;
import com.galvatro.model.Followers;
import com.galvatro.model.InnerChannelCreationParameters;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostInsight;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostTeam;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.User;
import com.galvatro.start.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Channels through the app's cloud layer against the stand-in server (stubs/server/routes_channels.py):
 * creating and finding them, following them, their curators and collaborators, and the curators' queue.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerChannelsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    @BeforeClass
    public static void startTheServer() throws Exception {
        // Runs once for the whole class, before any test opens a session.
        StubServer.ensureRunning();
    }

    private void actAs(String token) {
        // Points the cloud at the acme subdomain with the given token; a token the server never
        // issued gets UnauthorizedException, as the follow test checks.
        StubServerSession.pointAt(context, EdDataUtility.getSubdomainUrl(context, "acme"), token);
    }

    private static CreateOrEditChannelParameters channel(String label, boolean curateOnly) {
        CreateOrEditChannelParameters parameters = new CreateOrEditChannelParameters();
        parameters.channel = new InnerChannelCreationParameters();
        parameters.channel.label = label;
        parameters.channel.description = "About " + label;
        // allowFollow is always true; curateOnly decides whether cards posted to the channel wait
        // in the curators' queue.
        parameters.channel.allowFollow = true;
        parameters.channel.curateOnly = curateOnly;
        return parameters;
    }

    private Channel create(String label, boolean curateOnly) throws Exception {
        return (Channel) await(cloud.saveChannel(channel(label, curateOnly)));
    }

    private static String unique(String label) {
        // Appends a space and the first eight characters of a random UUID, so "Rust Guild" becomes
        // "Rust Guild " followed by eight hex characters.
        return label + " " + UUID.randomUUID().toString().substring(0, 8);
    }

    private static boolean hasChannel(ChannelInnerModel model, int id) {
        // Matches on id only and ignores the channel's other fields.
        return model.channels.stream().anyMatch(c -> c.id == id);
    }

    private static boolean hasUser(Object users, User user) {
        // users is the untyped result of await, so each element is cast to User before its id is
        // compared.
        return ((List<?>) users).stream().anyMatch(u -> ((User) u).id == user.id);
    }

    private static ArrayList<Integer> ids(User user) {
        return new ArrayList<>(Collections.singletonList(user.id));
    }

    @Test
    public void aCreatedChannelIsListedSearchedShownAndEdited() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        String label = unique("Rust Guild");
        Channel created = create(label, false);
        assertEquals(label, created.label);
        assertTrue(created.isCurator);

        // Fetches up to 100 channels from offset 0, newest first by created_at; the next assertion
        // expects this page to hold every channel, so total equals its size.
        ChannelInnerModel all = (ChannelInnerModel) await(cloud.fetchChannel(100, 0, false, false, "created_at", "desc"));
        assertTrue(hasChannel(all, created.id));
        assertEquals(all.channels.size(), all.total);
        // Searches with the label minus its first five characters, here "Guild" plus the suffix,
        // so a partial name still finds the channel.
        assertTrue(hasChannel((ChannelInnerModel) await(cloud.fetchChannelByName(label.substring(5))), created.id));
        assertTrue(hasChannel((ChannelInnerModel) await(cloud.fetchChannelInnerDefault()), created.id));
        Channel shown = (Channel) await(cloud.fetchChannelByKey(String.valueOf(created.id)));
        assertEquals("About " + label, shown.description);

        String renamed = unique("Rust Makers");
        assertEquals(renamed, ((Channel) await(cloud.createOrEditChannel(created.id, channel(renamed, false)))).label);
        // The renamed channel is also found by the slug read before the rename.
        assertEquals(renamed, ((Channel) await(cloud.fetchChannelByKey(shown.slug))).label);

        // A label of a single space counts as blank.
        Object blank = await(cloud.saveChannel(channel(" ", false)));
        assertTrue(String.valueOf(blank), blank instanceof UnknownException);
        assertEquals("Label can't be blank", ((Exception) blank).getMessage());
        // The upper-cased label clashes with the existing one, so the uniqueness check ignores
        // case.
        Object taken = await(cloud.saveChannel(channel(renamed.toUpperCase(), false)));
        assertEquals("Label has already been taken", ((Exception) taken).getMessage());
        assertTrue(await(cloud.fetchChannelByKey("999999")) instanceof NotFoundException);
    }

    @Test
    public void followingAChannelListsItAndItsFollowerUntilAGroupFollowsIt() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        Channel created = create(unique("Followed"), false);
        User follower = StubServerSession.signedIn(context, cloud, "acme");

        await(cloud.followChannel(created.id));
        // The third argument lists only followed channels, and null sort fields leave the order to
        // the server.
        assertTrue(hasChannel((ChannelInnerModel) await(cloud.fetchChannel(100, 0, true, false, null, null)), created.id));
        Channel shown = (Channel) await(cloud.fetchChannelByKey(String.valueOf(created.id)));
        assertTrue(shown.following);
        assertEquals(1, shown.followersCount);
        Followers followers = (Followers) await(cloud.fetchFollowersPage(created.id, 0, 10));
        assertEquals(1, followers.total);
        assertTrue(hasUser(followers.followers, follower));

        await(cloud.unfollowChannel(created.id));
        assertFalse(hasChannel((ChannelInnerModel) await(cloud.fetchChannel(100, 0, true, false, null, null)), created.id));
        assertEquals(0, ((Followers) await(cloud.fetchFollowersPage(created.id, 0, 10))).total);

        // Follows again, then creates a group whose creator counts as a member and makes that
        // group follow the channel; unfollowing is then answered with a status message instead of
        // an error, and the channel stays followed.
        await(cloud.followChannel(created.id));
        PostCreateGroupParameter group = new PostCreateGroupParameter();
        group.team = new PostTeam();
        group.team.name = unique("Readers");
        AddChannelInGroupModel followedByGroup = new AddChannelInGroupModel();
        followedByGroup.channelIds = new ArrayList<>(Collections.singletonList(created.id));
        await(cloud.addChannelToGroup(((TeamListItem) await(cloud.createGroup(group))).id, followedByGroup));
        assertEquals("You can't Unfollow this channel because you are a member of the group that is following this channel.",
                ((ResponseResult) await(cloud.unfollowChannel(created.id))).status);
        assertTrue(((Channel) await(cloud.fetchChannelByKey(String.valueOf(created.id)))).following);

        // Channel id 999999 is expected not to exist on the server.
        assertTrue(await(cloud.followChannel(999999)) instanceof NotFoundException);
        actAs("a-token-the-server-never-gave");
        assertTrue(await(cloud.followChannel(created.id)) instanceof UnauthorizedException);
    }

    @Test
    public void curatorsAndCollaboratorsAreAddedAndRemovedByCurators() throws Exception {
        User other = StubServerSession.signedIn(context, cloud, "acme");
        // The second sign-in makes owner the acting user, so owner creates and curates the channel
        // while other is the one added and removed.
        User owner = StubServerSession.signedIn(context, cloud, "acme");
        Channel created = create(unique("Team Room"), false);
        // The first 13 characters of other's email are the search term for finding users who are
        // not yet curators.
        String name = other.email.substring(0, 13);

        assertTrue(hasUser(await(cloud.fetchNonCurators(created.id, name, 10, 0)), other));
        await(cloud.addCurators(ids(other), created.id));
        assertTrue(hasUser(await(cloud.fetchCurators(created.id, 10)), other));
        assertFalse(hasUser(await(cloud.fetchNonCurators(created.id, name, 10, 0)), other));
        await(cloud.removeCurators(ids(other), created.id));
        assertFalse(hasUser(await(cloud.fetchCurators(created.id, 10)), other));
        // Owner is now the only curator, so removing owner is refused with a message.
        Object lastCurator = await(cloud.removeCurators(ids(owner), created.id));
        assertEquals("A channel needs at least one curator", ((Exception) lastCurator).getMessage());

        // false adds an ordinary collaborator and true a trusted one; the non-contributor search
        // with true still lists other, who is not trusted yet.
        await(cloud.addCollaborators(ids(other), created.id, false));
        assertTrue(hasUser(await(cloud.fetchContributors(created.id, 10)), other));
        assertFalse(hasUser(await(cloud.fetchNonContributors(created.id, name, 10, 0, false)), other));
        assertTrue(hasUser(await(cloud.fetchNonContributors(created.id, name, 10, 0, true)), other));
        await(cloud.addCollaborators(ids(other), created.id, true));
        assertTrue(hasUser(await(cloud.fetchTrustedCollaborators(created.id, 10)), other));
        await(cloud.removeCollaborators(ids(other), created.id, false));
        assertFalse(hasUser(await(cloud.fetchContributors(created.id, 10)), other));

        // Acting as other, who is no longer a curator, both adding curators and editing the
        // channel are forbidden.
        actAs(other.jwtToken);
        assertTrue(await(cloud.addCurators(ids(other), created.id)) instanceof ForbiddenException);
        assertTrue(await(cloud.createOrEditChannel(created.id, channel(unique("Taken over"), false))) instanceof ForbiddenException);
    }

    @Test
    public void cardsPostedToACurateOnlyChannelWaitForACurator() throws Exception {
        User curator = StubServerSession.signedIn(context, cloud, "acme");
        // With curateOnly set, the two cards that a second user posts next wait in the queue
        // instead of being published.
        Channel created = create(unique("Curated"), true);
        StubServerSession.signedIn(context, cloud, "acme");
        Card kept = post("Worth a read", created.id);
        Card dropped = post("Off topic", created.id);

        // The posting user is not a curator, so publishing is forbidden.
        assertTrue(await(cloud.publishCardCuration(created.id, kept.id)) instanceof ForbiddenException);
        actAs(curator.jwtToken);
        // The true flag reads the curation queue, which holds both posted cards while the
        // published list is still empty.
        ChannelCardsData queue = (ChannelCardsData) await(cloud.fetchChannelCards(created.id, true, 10, 0));
        assertEquals(2, queue.total);
        assertEquals(0, published(created.id).total);

        await(cloud.publishCardCuration(created.id, kept.id));
        await(cloud.skipCardCuration(created.id, dropped.id));
        CardInnerModel shown = published(created.id);
        assertEquals(1, shown.total);
        assertEquals(kept.id, shown.cards.get(0).id);
        assertEquals(0, ((ChannelCardsData) await(cloud.fetchChannelCards(created.id, true, 10, 0))).total);
        // smartbitesCount counts only the one published card.
        assertEquals(1, ((Channel) await(cloud.fetchChannelByKey(String.valueOf(created.id)))).smartbitesCount);
        // The skipped card has left the queue, so publishing it is not found.
        assertTrue(await(cloud.publishCardCuration(created.id, dropped.id)) instanceof NotFoundException);
    }

    private Card post(String message, int channelId) throws Exception {
        PostNewInsightParameters parameters = new PostNewInsightParameters();
        parameters.card = new PostInsight();
        parameters.card.cardType = "media";
        parameters.card.cardSubtype = "text";
        parameters.card.message = message;
        parameters.card.channelIds = Collections.singletonList(channelId);
        // channelIds places the card in that one channel; toSingle converts the result so await
        // can resolve it.
        return (Card) await(cloud.postInsight(parameters).toSingle());
    }

    private CardInnerModel published(int channelId) throws Exception {
        // Reads the channel's published cards with limit 10 and offset 0; the two empty lists add
        // no filters.
        return (CardInnerModel) await(cloud.fetchCardByTags(channelId, new ArrayList<>(), new ArrayList<>(), 10, 0));
    }
}
