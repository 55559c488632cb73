/*
 * Runs user features of GalvaTroCloudImpl against the StubServer on the "acme" tenant. It covers
 * three-step onboarding, follows and the notification they raise, profile and skill edits limited
 * to their owner, sign-in through a mailed link and a session cookie, and payments that stay
 * unpaid. Each test signs up fresh users with StubServerSession.signedIn. It switches identity by
 * re-pointing the session with another user's token, or clears the token through
 * DefaultInterceptor to act unsigned. await hands back results and refusals alike, so refusals are
 * checked by exception type.
 */
package com.galvatro.data.cloud.impl;

import android.content.Context;

import com.galvatro.data.feature.restapiservice.repository.RestApiServiceDataRepository;
import com.galvatro.data.feature.restapiservice.repository.datasource.RestApiServiceDataStoreFactory;
import com.galvatro.data.feature.restapiservice.worker.RestApiServiceWorker;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.exception.ForbiddenException;
import com.galvatro.domain.exception.NotFoundException;
import com.galvatro.domain.exception.UnauthorizedException;
import com.galvatro.domain.exception.UnknownException;
import com.galvatro.domain.model.RestAPIServiceParameters;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.model.AccessToken;
import com.galvatro.model.AddAndUpdateUserSkillsItem;
import com.galvatro.model.Notification;
import com.galvatro.model.OnBoardingInitialData;
import com.galvatro.model.Parameters;
import com.galvatro.model.PaymentNewTransaction;
import com.galvatro.model.PaymentTransactionSummary;
import com.galvatro.model.People;
import com.galvatro.model.ProfileAttributes;
import com.galvatro.model.ResponseResult;
import com.galvatro.model.SkillsPassportCollection;
import com.galvatro.model.User;
import com.galvatro.model.UserInfo;
import com.galvatro.model.WalletBalance;
import com.galvatro.restapi.GalvatroService;
import com.galvatro.start.StubServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;

import static com.galvatro.data.cloud.impl.GalvaTroCloudImplTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * Users, onboarding, follows, skills, notifications, the mailed sign-in link and billing through the
 * app's own cloud layer against the stand-in server (stubs/server).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StubServerUsersTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private final GalvaTroCloudImpl cloud = new GalvaTroCloudImpl(context);

    /**
     * Runs once for the class, before any test sends a request.
     */
    @BeforeClass
    public static void startTheServer() throws Exception {
        StubServer.ensureRunning();
    }

    /**
     * All requests here go to the "acme" tenant.
     */
    private String endpoint() {
        return EdDataUtility.getSubdomainUrl(context, "acme");
    }

    /**
     * Builds a domain-model topic with the id and label that an onboarding step sends.
     */
    private static com.galvatro.domain.model.Topic topic(String id, String label) {
        com.galvatro.domain.model.Topic topic = new com.galvatro.domain.model.Topic();
        topic.topicId = id;
        topic.topicLabel = label;
        return topic;
    }

    /**
     * Each update carries its onboarding step number and an empty profileAttributes object, which
     * the caller fills with that step's fields, e.g. step(2) gets learningTopics.
     */
    private static UpdateProfileParameters step(int step) {
        UpdateProfileParameters parameters = new UpdateProfileParameters();
        parameters.step = step;
        parameters.profileAttributes = new com.galvatro.domain.model.ProfileAttributes();
        return parameters;
    }

    @Test
    public void onboardingGoesStepByStepUntilCompleted() throws Exception {
        User me = StubServerSession.signedIn(context, cloud, "acme");
        // A fresh user starts at step 1 with onboarding not completed.
        OnBoardingInitialData status = (OnBoardingInitialData) await(cloud.fetchOnboarding());
        assertFalse(status.onBoardingCompleted);
        assertEquals(1, status.step);
        assertEquals(1, status.user.onBoardingOptions.profileSetup);

        // Step 1 sets first and last name. The server joins them into the user's name "Ada
        // Lovelace" and moves the status to step 2.
        UpdateProfileParameters profile = step(1);
        profile.firstName = "Ada";
        profile.lastName = "Lovelace";
        await(cloud.updateProfile(profile, me.id));
        status = (OnBoardingInitialData) await(cloud.fetchOnboarding());
        assertEquals(2, status.step);
        assertEquals("Ada Lovelace", status.user.name);

        // Learning topics in step 2 move the status to step 3. Expert topics in step 3 complete
        // onboarding, which also shows on the current user.
        UpdateProfileParameters interests = step(2);
        interests.profileAttributes.learningTopics = Collections.singletonList(topic("t-1", "Poetry"));
        await(cloud.updateProfile(interests, me.id));
        assertEquals(3, ((OnBoardingInitialData) await(cloud.fetchOnboarding())).step);

        UpdateProfileParameters expertise = step(3);
        expertise.profileAttributes.expertTopics = Collections.singletonList(topic("t-2", "Engines"));
        await(cloud.updateProfile(expertise, me.id));
        status = (OnBoardingInitialData) await(cloud.fetchOnboarding());
        assertTrue(status.onBoardingCompleted);
        assertEquals("Poetry", status.user.profile.learningTopics.get(0).topicLabel);
        assertEquals("Engines", status.user.profile.expertTopics.get(0).topicLabel);
        assertTrue(((User) await(cloud.fetchCurrentUser())).onBoardingCompleted);

        // Step 0 is refused as UnknownException. Without a token, even reading the onboarding
        // status yields UnauthorizedException.
        Object refused = await(cloud.updateProfile(step(0), me.id));
        assertTrue(String.valueOf(refused), refused instanceof UnknownException);
        DefaultInterceptor.getInstance(context).clearApiToken();
        assertTrue(await(cloud.fetchOnboarding()) instanceof UnauthorizedException);
    }

    @Test
    public void followingAUserNotifiesThemAndUnfollowingUndoesIt() throws Exception {
        // signedIn leaves the session on ada, the later user, so the follow calls below are made
        // as ada.
        User bob = StubServerSession.signedIn(context, cloud, "acme");
        User ada = StubServerSession.signedIn(context, cloud, "acme");
        await(cloud.followUser(bob.id));
        People following = (People) await(cloud.fetchFollowingUsers(10, 0).toSingle());
        assertEquals(1, following.total);
        assertEquals(bob.id, following.users.get(0).id);
        assertTrue(following.users.get(0).following);

        // Following oneself is refused as UnknownException. An id no user holds,
        // Integer.MAX_VALUE, gives NotFoundException.
        assertTrue(await(cloud.followUser(ada.id)) instanceof UnknownException);
        assertTrue(await(cloud.followUser(Integer.MAX_VALUE)) instanceof NotFoundException);

        // As bob, the follow shows up as one unseen notification from ada, and ada is listed among
        // his followers. Marking the notification read drops the unseen count to 0.
        StubServerSession.pointAt(context, endpoint(), bob.jwtToken);
        Notification notifications = (Notification) await(cloud.fetchNotification(10, 0));
        assertEquals(1, notifications.unseenNotificationsCount);
        assertEquals(ada.id, notifications.notifications.get(0).user.id);
        assertEquals(ada.id, ((People) await(cloud.fetchFollowerUsers(10, 0).toSingle())).users.get(0).id);
        await(cloud.markNotificationRead(notifications.notifications.get(0).id));
        assertEquals(0, ((Notification) await(cloud.fetchNotification(10, 0))).unseenNotificationsCount);

        // Back as ada, unfollowing empties her following list.
        StubServerSession.pointAt(context, endpoint(), ada.jwtToken);
        await(cloud.unfollowUser(bob.id));
        assertEquals(0, ((People) await(cloud.fetchFollowingUsers(10, 0).toSingle())).total);
    }

    @Test
    public void profileAndSkillsAreKeptForTheirOwnerOnly() throws Exception {
        User other = StubServerSession.signedIn(context, cloud, "acme");
        // me signs in last, so the settings updates run as me; other supplies a foreign id and
        // handle.
        User me = StubServerSession.signedIn(context, cloud, "acme");
        Parameters parameters = new Parameters();
        parameters.user = new UserInfo();
        // Appending the user id makes the handle unique per run, e.g. id 15 gives "ada15". The
        // server returns it with "@" in front.
        String handle = "ada" + me.id;
        parameters.user.handle = handle;
        parameters.user.bio = "Analyst";
        parameters.user.profileAttributes = new ProfileAttributes();
        parameters.user.profileAttributes.jobTitle = "Engineer";
        User updated = (User) await(cloud.updateUserSettings(me.id, parameters));
        assertEquals("@" + handle, updated.handle);
        User found = (User) await(cloud.fetchPublicProfile(handle));
        assertEquals(me.id, found.id);
        assertEquals("Engineer", found.profile.jobTitle);
        // Updating another user's settings is forbidden. Taking another user's handle is refused
        // as UnknownException.
        assertTrue(await(cloud.updateUserSettings(other.id, parameters)) instanceof ForbiddenException);
        parameters.user.handle = other.handle;
        assertTrue(await(cloud.updateUserSettings(me.id, parameters)) instanceof UnknownException);

        AddAndUpdateUserSkillsItem skill = new AddAndUpdateUserSkillsItem();
        skill.name = "Welding";
        skill.skillLevel = "expert";
        assertEquals("success", ((ResponseResult) await(cloud.addUserSkills(skill))).status);
        // Adding a skill with the same name again is answered with an "already exists" status, so
        // only one skill is stored.
        assertTrue(((ResponseResult) await(cloud.addUserSkills(skill))).status.contains("already exists"));
        SkillsPassportCollection skills = (SkillsPassportCollection) await(cloud.fetchSkillsPassport(me.id));
        assertEquals(1, skills.skills.size());
        assertEquals("expert", skills.skills.get(0).skillLevel);
        // Deleting my skill under another user's id yields NotFoundException and leaves the skill
        // in place for the real delete that follows.
        assertTrue(await(cloud.deleteUserSkill(other.id, skills.skills.get(0).id)) instanceof NotFoundException);
        await(cloud.deleteUserSkill(me.id, skills.skills.get(0).id));
        assertEquals(0, ((SkillsPassportCollection) await(cloud.fetchSkillsPassport(me.id))).skills.size());
    }

    @Test
    public void mailedLinkSignsInOnceAndForeignSocialTokensAreRefused() throws Exception {
        User me = StubServerSession.signedIn(context, cloud, "acme");
        // Dropping the token makes the magic-link request unsigned, as a signed-out user would
        // send it.
        DefaultInterceptor.getInstance(context).clearApiToken();
        await(cloud.sendMagicLinkToLogin(me.email));
        String token = StubServerSession.mailedConfirmation(endpoint(), me.email);
        // Exchanging the mailed token with true as the second argument yields a cookie string
        // containing "_galvatro_session".
        String cookie = (String) await(cloud.fetchAccessFromJoinUrl(token, true));
        assertTrue(cookie, cookie.contains("_galvatro_session"));
        RestAPIServiceParameters withCookie = new RestAPIServiceParameters();
        withCookie.endpoint = endpoint();
        withCookie.cookies = cookie;
        // Sends the cookie to the endpoint through the rest-service repository.
        // toBlocking().value() waits for that request to finish before fetchAccessToken runs, and
        // the token it returns then identifies the same user.
        new RestApiServiceDataRepository(new RestApiServiceDataStoreFactory(context, new RestApiServiceWorker()))
                .requestService(withCookie).toBlocking().value();
        AccessToken issued = (AccessToken) await(cloud.fetchAccessToken());
        StubServerSession.pointAt(context, endpoint(), issued.token);
        assertEquals(me.email, ((User) await(cloud.fetchCurrentUser())).email);

        // The same mailed token with false is refused as NotFoundException. A made-up Google token
        // is refused as UnauthorizedException.
        assertTrue(await(cloud.fetchAccessFromJoinUrl(token, false)) instanceof NotFoundException);
        assertTrue(await(cloud.loginWithProvider("made-up", GalvatroService.LoginProvider.GOOGLE))
                instanceof UnauthorizedException);
    }

    @Test
    public void purchasesStayUnpaid() throws Exception {
        StubServerSession.signedIn(context, cloud, "acme");
        // A new transaction starts unpaid. Completing it with a nonce and the order's token under
        // "braintree" still leaves it unpaid and unauthorized.
        PaymentNewTransaction order = (PaymentNewTransaction) await(cloud.createPaymentTransaction("42", "Card", "7"));
        assertEquals("unpaid", order.transactionDetails.transactionStatus);
        PaymentNewTransaction completed = (PaymentNewTransaction) await(
                cloud.requestPaymentTransaction("nonce", order.transactionDetails.token, "braintree"));
        assertEquals("unpaid", completed.transactionDetails.transactionStatus);
        assertFalse(completed.transactionDetails.authorized);
        // With nothing paid, the wallet balance is "0" and the summary lists the single unpaid
        // transaction. An unknown payment key gives NotFoundException.
        assertEquals("0", ((WalletBalance) await(cloud.fetchWalletBalance())).balance);
        PaymentTransactionSummary summary = (PaymentTransactionSummary) await(cloud.fetchTransactionSummary(10, 0));
        assertEquals(1, summary.transactionsCount);
        assertEquals("unpaid", summary.transactions.get(0).status);
        assertTrue(await(cloud.fetchPaymentByKey("made-up")) instanceof NotFoundException);
    }
}
