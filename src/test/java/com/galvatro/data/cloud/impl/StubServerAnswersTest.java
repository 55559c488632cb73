/*
 * Opens a server session with StubServerSession and sends the app's request objects through
 * GalvaTroCloudImpl, then checks what the server returns for them. One test creates a quiz card
 * and a live-stream card, marks the quiz complete and reads both back. The other has one user
 * follow another, reads the followed user's notifications, and then updates that user's language.
 * Every call is resolved by GalvaTroCloudImplTest.await, so a refusal would arrive as an exception
 * object rather than be thrown.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.feature.user.mapper.UpdateUserInfoParameterMapper;
import com.galvatro.data.feature.user.mapper.UserEntityDataMapper;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.Card;
import com.galvatro.model.MarkAsComplete;
import com.galvatro.model.Notification;
import com.galvatro.model.PostInsight;
import com.galvatro.model.PostNewInsightParameters;
import com.galvatro.model.PostPollOption;
import com.galvatro.model.User;
import com.galvatro.model.UserContentCompletion;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * What the stand-in server answers to the forms the app's own screens send, through the app's cloud
 * layer: a quiz card and a card's completion as the create and card screens send them, a card read
 * back as the server keeps it, a follow notification, and a profile update from the settings screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerAnswersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * Builds one quiz answer; in the quiz below exactly one of the two options is marked correct.
     */
    private static PostPollOption option(String label, boolean correct) {
        PostPollOption option = new PostPollOption();
        option.label = label;
        option.is_correct = correct;
        return option;
    }

    @Test
    public void cardsAsTheCardScreensSendAndReadThem() throws Exception {
        StubServerSession.signedIn(context, cloud, "skillset");
        // CreateSmartCardFragment sends a quiz as card type "quiz".
        PostNewInsightParameters quiz = new PostNewInsightParameters();
        quiz.card = new PostInsight();
        quiz.card.cardType = "quiz";
        quiz.card.title = "Which planet is largest?";
        quiz.card.options = Arrays.asList(option("Jupiter", true), option("Mars", false));
        Card created = (Card) await(cloud.createInsight(quiz));
        // A card sent with type "quiz" comes back flagged as an assessment.
        assertTrue(created.isAssessment);
        assertEquals("Which planet is largest?", created.name);

        // PresentationUtility.createCardCompletion marks a card with state "complete".
        UserContentCompletion done = new UserContentCompletion();
        done.completable_id = created.id;
        done.completable_type = "card";
        done.state = "complete";
        // The completion is sent with state "complete" and the answer reports "completed"; the
        // card read afterwards shows "COMPLETED".
        assertEquals("completed", ((MarkAsComplete) await(cloud.markContentComplete(done))).state);
        assertEquals("COMPLETED", ((Card) await(cloud.fetchCardByKeyOnly(created.id))).completionState);

        PostNewInsightParameters live = new PostNewInsightParameters();
        live.card = new PostInsight();
        live.card.cardType = "video_stream";
        live.card.message = "Live from the lab";
        Card stream = (Card) await(cloud.createInsight(live));
        // The card id arrives as a string and this call takes a number, so it is parsed first;
        // toSingle lets await resolve the result.
        await(cloud.startVideoStream(Integer.parseInt(stream.id)).toSingle());
        Card read = (Card) await(cloud.fetchCardByKeyOnly(stream.id));
        assertEquals("live", read.videoStream.status);
        assertEquals("Live from the lab", read.name);
    }

    @Test
    public void usersAsTheProfileAndNotificationScreensReadThem() throws Exception {
        // signedIn is called twice, and the test relies on the second call making follower the
        // acting user who then follows followed.
        User followed = StubServerSession.signedIn(context, cloud, "skillset");
        assertEquals("https://skillset.galvatro.test", UserEntityDataMapper.mapUser(followed).organizationHomePage);
        User follower = StubServerSession.signedIn(context, cloud, "skillset");
        await(cloud.followUser(followed.id));

        String endpoint = EdDataUtility.getSubdomainUrl(context, "skillset");
        // Switches the token to the followed user's, so notifications are read as that user.
        StubServerSession.pointAt(context, endpoint, followed.jwtToken);
        Notification notifications = (Notification) await(cloud.fetchNotification(10, 0));
        assertEquals("follow", notifications.notifications.get(0).deepLinkType);
        // The follow notification's deep link carries the follower's id.
        assertEquals(follower.id, notifications.notifications.get(0).deepLinkId);

        // SettingsFragment.updateLanguage resends the stored names: the last name is empty since sign-up.
        UpdateProfileParameters language = new UpdateProfileParameters();
        language.firstName = followed.firstName;
        language.lastName = followed.lastName;
        language.handle = followed.handle;
        language.profileAttributes = new ProfileAttributes();
        language.profileAttributes.language = "fr";
        // Confirms the condition described above: the resent last name is an empty string, not
        // null.
        assertEquals("", followed.lastName);
        User updated = (User) await(cloud.updateUserSettings(followed.id,
                UpdateUserInfoParameterMapper.toParametersWithId(followed.id, language)));
        // Only the language changes; the names and handle are sent back unchanged.
        assertEquals("fr", updated.profile.language);
    }
}
