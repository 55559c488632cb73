/*
 * Exercises group features of GalvaTroCloudImpl against the StubServer on the "acme" tenant. It
 * covers creating, listing, searching, editing and deleting groups, invitations and membership,
 * the group feed with replies, forum posts with comments, and the errors the server maps to
 * exception types. Users come from StubServerSession.signedIn, and actAs re-points the session
 * with a given user's token, so the identity in use is whichever of actAs or signedIn ran last.
 * Group names carry a random UUID, so repeated runs do not trip the unique-name rule. await
 * returns refusals as objects, which are checked by type and message.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.model.AddChannelInGroupModel;
import com.galvatro.model.Comment;
import com.galvatro.model.ForumPost;
import com.galvatro.model.GroupActivityStreams;
import com.galvatro.model.GroupMemberList;
import com.galvatro.model.InviteUserGroup;
import com.galvatro.model.PostComment;
import com.galvatro.model.PostCreateGroupParameter;
import com.galvatro.model.PostForumPost;
import com.galvatro.model.PostNewCommentParameters;
import com.galvatro.model.PostTeam;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.TeamListItem;
import com.galvatro.model.TeamsAndIndividuals;
import com.galvatro.model.User;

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

/** Groups, their members, feed and forum posts through the app's cloud layer against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerTeamsTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * Every request after this call carries the user's jwtToken against the "acme" host, which is
     * how the tests switch between admin, guest and other users.
     */
    private void actAs(User user) {
        StubServerSession.pointAt(context, EdDataUtility.getSubdomainUrl(context, "acme"), user.jwtToken);
    }

    /**
     * Builds the request body and derives the description from the name, e.g. "Rust x" gives
     * "about Rust x". isPrivate decides whether an uninvited user can reach the group, as the
     * invitation test shows.
     */
    private static PostCreateGroupParameter group(String name, boolean isPrivate) {
        PostCreateGroupParameter parameter = new PostCreateGroupParameter();
        parameter.team = new PostTeam();
        parameter.team.name = name;
        parameter.team.description = "about " + name;
        parameter.team.isPrivate = isPrivate;
        return parameter;
    }

    /**
     * Creates a uniquely named group as whoever is acting now; the first test shows the creator
     * becomes its admin and only member.
     */
    private TeamListItem newGroup(boolean isPrivate) throws Exception {
        return (TeamListItem) await(cloud.createGroup(group("Group " + UUID.randomUUID(), isPrivate)));
    }

    private static PostNewCommentParameters comment(String message) {
        PostNewCommentParameters parameters = new PostNewCommentParameters();
        parameters.comment = new PostComment();
        parameters.comment.message = message;
        return parameters;
    }

    /**
     * Turns an awaited refusal into comparable text: an Exception gives its message, anything else
     * gives its string form. A success value that arrives where a refusal was expected therefore
     * fails the assertion with readable text instead of a cast error.
     */
    private static String message(Object refused) {
        return refused instanceof Exception ? ((Exception) refused).getMessage() : String.valueOf(refused);
    }

    @Test
    public void aGroupIsCreatedListedFoundEditedAndDeleted() throws Exception {
        // signedIn leaves the session on the new user, so this user creates the group below and
        // administers it.
        StubServerSession.signedIn(context, cloud, "acme");
        String name = "Rust " + UUID.randomUUID();
        TeamListItem created = (TeamListItem) await(cloud.createGroup(group(name, false)));
        assertEquals(name, created.name);
        assertTrue(created.isTeamAdmin);
        assertEquals(1, created.membersCount);

        // With the "admin" role filter and these flags, only groups this fresh user administers
        // come back, so exactly one is expected.
        TeamsAndIndividuals mine = (TeamsAndIndividuals) await(
                cloud.fetchTeamsAndIndividuals(10, 0, null, "admin", null, true, false, false));
        assertEquals(1, mine.total);
        assertEquals(created.id, mine.teams.get(0).id);
        // substring(5) drops the "Rust " prefix and searches by the UUID part alone, which only
        // this group's name contains.
        TeamsAndIndividuals found = (TeamsAndIndividuals) await(cloud.fetchTeamsByKey(10, 0, name.substring(5)));
        assertEquals(1, found.teams.size());
        assertEquals(name, found.teams.get(0).name);

        // An upper-cased copy of the same name still hits the taken-name rule, so names are
        // compared without regard to case. The server reports this as UnknownException with its
        // message.
        Object taken = await(cloud.createGroup(group(name.toUpperCase(), false)));
        assertTrue(String.valueOf(taken), taken instanceof UnknownException);
        assertEquals("Name has already been taken", message(taken));
        // A name of a single space counts as blank.
        assertEquals("Name can't be blank", message(await(cloud.createGroup(group(" ", false)))));

        // Renames the group and makes it private. The separate fetch that follows confirms both
        // changes were stored, not just echoed back in the edit response.
        TeamListItem edited = (TeamListItem) await(cloud.editGroup(created.id, group(name + " 2", true)));
        assertEquals(name + " 2", edited.name);
        TeamListItem fetched = (TeamListItem) await(cloud.fetchTeamListItem(String.valueOf(created.id)));
        assertEquals(name + " 2", fetched.name);
        assertTrue(fetched.isPrivate);

        assertEquals("success", ((ResponseResult) await(cloud.deleteGroup(created.id))).status);
        // Once the group is deleted, its id yields NotFoundException.
        Object gone = await(cloud.fetchTeamListItem(String.valueOf(created.id)));
        assertTrue(String.valueOf(gone), gone instanceof NotFoundException);
    }

    @Test
    public void anInvitedUserJoinsAPrivateGroupAndLeavesIt() throws Exception {
        User admin = StubServerSession.signedIn(context, cloud, "acme");
        User guest = StubServerSession.signedIn(context, cloud, "acme");
        actAs(admin);
        TeamListItem team = newGroup(true);

        actAs(guest);
        // An uninvited user joining a private group is answered as not found rather than
        // forbidden.
        Object hidden = await(cloud.joinLeaveGroup(team.id, true));
        assertTrue(String.valueOf(hidden), hidden instanceof NotFoundException);

        actAs(admin);
        InviteUserGroup invite = new InviteUserGroup();
        invite.roles = "member";
        invite.emails = Collections.singletonList(guest.email);
        // Inviting by email puts the guest on the pending list, not among members, so the member
        // total stays at 1, the admin alone.
        assertEquals("success", ((ResponseResult) await(cloud.inviteUsersToGroup(invite, team.id))).status);
        GroupMemberList members = (GroupMemberList) await(cloud.fetchGroupMemberList(team.id, 10, 0));
        assertEquals(1, members.members.total);
        assertEquals(guest.id, members.pending.users.get(0).id);

        actAs(guest);
        // The last flag set to true lists the groups the guest has pending invitations to, and
        // each such entry has isPending set.
        TeamsAndIndividuals invitations = (TeamsAndIndividuals) await(
                cloud.fetchTeamsAndIndividuals(10, 0, null, null, null, false, false, true));
        assertEquals(team.id, invitations.teams.get(0).id);
        assertTrue(invitations.teams.get(0).isPending);
        assertEquals("success", ((ResponseResult) await(cloud.acceptGroupInvite(team.id))).status);
        // After accepting, a join request reports "already accepted" and the guest shows as a
        // member; the admin's count then reaches 2.
        assertEquals("already accepted", ((ResponseResult) await(cloud.joinLeaveGroup(team.id, true))).status);
        assertTrue(((TeamListItem) await(cloud.fetchTeamListItem(String.valueOf(team.id)))).isMember);

        actAs(admin);
        assertEquals(2, ((GroupMemberList) await(cloud.fetchGroupMemberList(team.id, 10, 0))).members.total);
        // The admin cannot leave while they are the group's only admin, even though another member
        // is present.
        Object lastAdmin = await(cloud.joinLeaveGroup(team.id, false));
        assertEquals("The group needs another admin first", message(lastAdmin));

        actAs(guest);
        assertEquals("success", ((ResponseResult) await(cloud.joinLeaveGroup(team.id, false))).status);
        // After leaving, the guest's own group list is empty again, and the admin sees the member
        // total drop back to 1.
        assertEquals(0, ((TeamsAndIndividuals) await(
                cloud.fetchTeamsAndIndividuals(10, 0, null, null, null, false, false, false))).total);
        actAs(admin);
        assertEquals(1, ((GroupMemberList) await(cloud.fetchGroupMemberList(team.id, 10, 0))).members.total);
    }

    @Test
    public void theGroupFeedTakesCommentsAndRepliesAndForumPostsTakeComments() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        TeamListItem team = newGroup(false);

        // A parent id of 0 makes a top-level feed post; passing posted.id, as the reply below
        // does, attaches the comment to that post.
        Comment posted = (Comment) await(cloud.postGroupFeedComment(team.id, comment("hello group"), 0));
        @SuppressWarnings("unchecked")
        List<GroupActivityStreams> feed = (List<GroupActivityStreams>) await(cloud.fetchGroupActivity(team.id, 10, 0));
        // The newest entry comes first, so the fresh post is at index 0.
        assertEquals(posted.id, feed.get(0).id);
        assertEquals("hello group", feed.get(0).message.text);
        Comment reply = (Comment) await(cloud.postGroupFeedComment(team.id, comment("a reply"), posted.id));
        assertEquals("a reply", reply.message);
        @SuppressWarnings("unchecked")
        List<GroupActivityStreams> replied = (List<GroupActivityStreams>) await(cloud.fetchGroupActivity(team.id, 1, 0));
        assertEquals(1, replied.get(0).commentsCount);
        assertEquals(reply.id, replied.get(0).comments.get(0).id);
        assertEquals(posted.id, ((com.galvatro.model.TeamActivity) await(cloud.fetchTeamActivity(10, 0)))
                .activityStreams.get(0).id);

        // Deleting a sub-comment takes both the post id and the reply id; afterwards the post's
        // comment count is back to 0.
        assertEquals("success", ((ResponseResult) await(cloud.deleteTeamFeedSubComment(posted.id, reply.id))).status);
        @SuppressWarnings("unchecked")
        List<GroupActivityStreams> unreplied = (List<GroupActivityStreams>) await(cloud.fetchGroupActivity(team.id, 1, 0));
        assertEquals(0, unreplied.get(0).commentsCount);
        assertEquals("success", ((ResponseResult) await(cloud.deleteTeamFeedComment(posted.id))).status);
        @SuppressWarnings("unchecked")
        List<GroupActivityStreams> left = (List<GroupActivityStreams>) await(cloud.fetchGroupActivity(team.id, 10, 0));
        // The feed still holds other entries after the post is deleted. The check is therefore
        // that no entry carries the deleted post's id, not that the feed is empty.
        assertFalse(left.isEmpty());
        for (GroupActivityStreams entry : left) {
            assertTrue(entry.id != posted.id);
        }

        PostForumPost draft = new PostForumPost();
        draft.group_id = team.id;
        draft.title = "Why crabs?";
        draft.message = "Tell me";
        // postForumPost and postComment return a type that toSingle converts before it can be
        // awaited.
        ForumPost post = (ForumPost) await(cloud.postForumPost(team.id, draft).toSingle());
        @SuppressWarnings("unchecked")
        List<ForumPost> posts = (List<ForumPost>) await(cloud.fetchForumPosts(team.id, 10, 1));
        assertEquals(1, posts.size());
        assertEquals("Why crabs?", posts.get(0).title);
        await(cloud.postComment(post.id, comment("first")).toSingle());
        await(cloud.postComment(post.id, comment("second")).toSingle());
        assertEquals(2, ((ForumPost) await(cloud.fetchForumPostById(post.id))).commentsCount);
        @SuppressWarnings("unchecked")
        List<Comment> comments = (List<Comment>) await(cloud.fetchCommentsPage(post.id, 10, 0));
        // Comments come back newest first, so "second" comes before "first".
        assertEquals("second", comments.get(0).message);
        assertEquals("first", comments.get(1).message);
    }

    @Test
    public void refusals() throws Exception {
        User admin = StubServerSession.signedIn(context, cloud, "acme");
        User other = StubServerSession.signedIn(context, cloud, "acme");
        actAs(admin);
        TeamListItem team = newGroup(false);
        // The id 99999999 is used by no group or forum post, and both lookups yield
        // NotFoundException.
        assertTrue(await(cloud.fetchTeamListItem("99999999")) instanceof NotFoundException);
        assertTrue(await(cloud.fetchForumPostById(99999999)) instanceof NotFoundException);
        AddChannelInGroupModel channels = new AddChannelInGroupModel();
        channels.channelIds = new ArrayList<>(Collections.singletonList(99999999));
        // An unknown channel id is refused with a message naming that id.
        assertEquals("No such channel: 99999999", message(await(cloud.addChannelToGroup(team.id, channels))));
        // A message of a single space is refused as blank.
        assertEquals("Message can't be blank", message(await(cloud.postGroupFeedComment(team.id, comment(" "), 0))));

        actAs(other);
        // The other user is neither admin nor member of the group. Editing it, posting to its feed
        // and removing its admin each yield ForbiddenException.
        Object notAdmin = await(cloud.editGroup(team.id, group("Mine now", false)));
        assertTrue(String.valueOf(notAdmin), notAdmin instanceof ForbiddenException);
        Object notMember = await(cloud.postGroupFeedComment(team.id, comment("hi"), 0));
        assertTrue(String.valueOf(notMember), notMember instanceof ForbiddenException);
        Object removal = await(cloud.removeUsersFromGroup(new ArrayList<>(Collections.singletonList(admin.id)), team.id));
        assertTrue(String.valueOf(removal), removal instanceof ForbiddenException);

        // Clearing the token on the shared interceptor makes the next request unsigned, and that
        // request yields UnauthorizedException.
        DefaultInterceptor.getInstance(context).clearApiToken();
        Object unsigned = await(cloud.createGroup(group("Nobody's", false)));
        assertTrue(String.valueOf(unsigned), unsigned instanceof UnauthorizedException);
    }
}
