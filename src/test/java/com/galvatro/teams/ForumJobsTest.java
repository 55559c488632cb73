/*
 * Exercises a course forum from the learner's side: the list of posts, creating a post (including
 * the check that refuses empty fields), commenting, and liking then unliking. Each test first
 * calls learnersOfACourseWithAPost, which signs in, enrolls the user and the colleague Ann in the
 * first offering, posts Ann's question and stores the course id and name in fields. It then calls
 * forum(), which uses the stored name to walk from home through the course detail screen to the
 * forum. Every result seen in the UI is also confirmed against the server's /groups, /posts or
 * /api/posts endpoints.
 */
package com.galvatro.teams;

import android.view.View;
import android.widget.TextView;

import com.galvatro.R;
import com.galvatro.feature.createForumPost.view.activity.CreateForumPostActivity;
import com.galvatro.feature.detailedCourse.view.activity.DetailedCourseActivity;
import com.galvatro.feature.forumPost.view.activity.ForumPostActivity;
import com.galvatro.feature.forumPostDetail.view.activity.ForumPostDetailActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertFalse;

/** The jobs of a course's forum: its posts, a new post, a post with its comments. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class ForumJobsTest {

    /**
     * Both fields are set by learnersOfACourseWithAPost and read later by forum() and the server
     * checks, so that method has to run first in each test.
     */
    private String course;
    private String courseName;

    /** A signed-in learner of a course in which a colleague asked something; the colleague's token. */
    private String learnersOfACourseWithAPost(String title) throws Exception {
        Jobs.signIn(Guild.ORG);
        // Always the first offering the server lists. Gson's JsonArray.get(0) throws if that list
        // is empty.
        JsonObject offering = Jobs.server("/api/offerings/all").getAsJsonArray().get(0).getAsJsonObject();
        course = offering.get("id").getAsString();
        courseName = offering.get("name").getAsString();
        String ann = Guild.colleague("Ann");
        // Jobs.token is the signed-in user's token. Enrolling both users makes them learners of
        // the same course, so each can see the forum and Ann can post there.
        for (String learner : new String[]{Jobs.token, ann}) {
            Guild.post(learner, "/api/offerings/" + course + "/enroll", "{}");
        }
        // The message "How is it going?" is the text the tests later expect on both the forum and
        // the post screens.
        Guild.post(ann, "/groups/" + course + "/posts", "{\"title\":\"" + title + "\",\"message\":\"How is it going?\"}");
        return ann;
    }

    /** The course's forum, as the learner opens it: Learn, the course, then its Course Forum row. */
    private ForumPostActivity forum() throws Exception {
        HomeActivity home = Guild.home(3);
        Jobs.touch(Guild.onScreen(home, courseName));
        DetailedCourseActivity detail = Jobs.next(home, DetailedCourseActivity.class);
        View row = Jobs.shown(detail, "Course Forum");
        // Climbs from the "Course Forum" text to its nearest RippleView ancestor, and the press
        // goes there rather than to the text itself. The loop ends only if such an ancestor
        // exists.
        while (!(row instanceof com.andexert.library.RippleView)) {
            row = (View) row.getParent();
        }
        Jobs.press(row);
        return Jobs.next(detail, ForumPostActivity.class);
    }

    @Test
    public void theForumOfACourseListsItsPosts() throws Exception {
        String title = Guild.word() + " week one";
        learnersOfACourseWithAPost(title);
        ForumPostActivity forum = forum();
        Jobs.shown(forum, title);
        Jobs.shown(forum, "How is it going?");
    }

    @Test
    public void aNewPostNeedsATitleAndADescriptionAndThenShowsInTheForum() throws Exception {
        learnersOfACourseWithAPost(Guild.word() + " week one");
        ForumPostActivity forum = forum();
        Jobs.tap(Jobs.view(forum, R.id.fab_forum_post));   // the screens show their content once they have loaded the user
        CreateForumPostActivity create = Jobs.next(forum, CreateForumPostActivity.class);
        // Pressed with both fields empty: the validation message must show, and the screen must
        // stay open.
        Jobs.tap(Jobs.view(create, R.id.action_bar_post));
        Jobs.shown(create, "Please add a title or a description");
        assertFalse(create.isFinishing());

        // The title and description are set directly on the views before the second press, with no
        // typing events.
        String title = Guild.word() + " question";
        ((TextView) create.findViewById(R.id.create_forum_post_title)).setText(title);
        ((TextView) create.findViewById(R.id.create_forum_post_description)).setText("What is a data frame?");
        Jobs.tap(create.findViewById(R.id.action_bar_post));
        Jobs.returned(create, forum);
        Jobs.shown(forum, title);
        // The new post must appear both in the forum list and in the course's post listing on the
        // server.
        Jobs.until("the post on the server", () -> Guild.has("/groups/" + course + "/posts", title));
    }

    @Test
    public void aPostOpensWithItsCommentsAndTakesANewOne() throws Exception {
        String title = Guild.word() + " week one";
        learnersOfACourseWithAPost(title);
        ForumPostActivity forum = forum();
        Jobs.touch(Jobs.shown(forum, title));
        ForumPostDetailActivity post = Jobs.next(forum, ForumPostDetailActivity.class);
        Jobs.shown(post, "How is it going?");

        String comment = Guild.word() + " going well";
        ((TextView) post.findViewById(R.id.post_comment)).setText(comment);
        Jobs.tap(post.findViewById(R.id.post_comment_button));
        Jobs.shown(post, comment);
        // Pulls the post's numeric id out of the listing's JSON text. For example,
        // ...{"id":42,"type":"question","title":"<title>"... reduces to "42". The match needs
        // "id", "type" and "title" to be adjacent and in that order. If nothing matches,
        // replaceAll leaves the whole string, and the comment poll then never succeeds.
        String id = Jobs.server("/groups/" + course + "/posts").toString().replaceAll(".*\"id\":(\\d+),\"type\":\"[^\"]*\",\"title\":\"" + title + "\".*", "$1");
        Jobs.until("the comment on the server", () -> Guild.has("/api/posts/" + id + "/comments", comment));
    }

    @Test
    public void aLikedPostTappedAgainIsUnlikedOnTheServer() throws Exception {
        String title = Guild.word() + " week one";
        learnersOfACourseWithAPost(title);
        ForumPostActivity forum = forum();
        Jobs.touch(Jobs.shown(forum, title));
        ForumPostDetailActivity post = Jobs.next(forum, ForumPostDetailActivity.class);
        // The same id extraction as in the comment test. It runs once the post screen is open, and
        // the post already exists because it was created during setup.
        String id = Jobs.server("/groups/" + course + "/posts").toString().replaceAll(".*\"id\":(\\d+),\"type\":\"[^\"]*\",\"title\":\"" + title + "\".*", "$1");
        Jobs.press(Jobs.view(post, R.id.like));
        // The first press must set upVoted to true in the post's JSON.
        Jobs.until("the like on the server", () -> Guild.has("/posts/" + id, "\"upVoted\":true"));
        Jobs.press(Jobs.view(post, R.id.like));
        // The second press must bring votesCount back to 0. This holds only while nobody else has
        // voted on the post, which is why each test makes a new one.
        Jobs.until("the like gone from the server", () -> Guild.has("/posts/" + id, "\"votesCount\":0,\"upVoted\":false"));
    }
}
