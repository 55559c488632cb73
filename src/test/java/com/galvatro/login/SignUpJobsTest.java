/*
 * Covers sign-up from a launcher with no session in two ways: by e-mail with a mailed confirmation
 * link, and through the form on the newer sign-in screen. It reuses the HTTP, outbox and home
 * helpers of LoginJobsTest. signUpTo walks from the launcher through team look-up to the screen
 * the caller expects. signUp continues the e-mail route and returns the screen opened by the
 * confirmation link, which LoginJobsTest.home follows to home. The form test checks its result on
 * the server by signing in over HTTP.
 */
package com.galvatro.login;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.widget.EditText;

import com.galvatro.R;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.signUpViaUserInfo.view.activity.SignUpViaUserInfoActivity;
import com.galvatro.feature.signup.view.activity.SignUpActivity;
import com.galvatro.feature.signup.view.activity.SignUpConfirmAuthTokenActivity;
import com.galvatro.feature.signup.view.activity.SignUpWithEmailActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.UUID;

import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static com.galvatro.login.LoginJobsTest.home;
import static com.galvatro.login.LoginJobsTest.http;
import static com.galvatro.login.LoginJobsTest.mailedLink;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The sign-up jobs, from the launcher with no session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class SignUpJobsTest {

    /** From the launcher: "Sign up" and the team's name; the screen the team's sign-up opens on. */
    static <T extends android.app.Activity> T signUpTo(String host, Class<T> screen) throws Exception {
        LauncherActivity launcher = Jobs.startAt(LauncherActivity.class);
        // This route starts from button_sign_in, while LoginJobsTest.team and the form test start
        // from button_sign_up. The team's name then decides which screen Jobs.next must find.
        Jobs.tap(Jobs.view(launcher, R.id.button_sign_in));
        LoginToOrgActivity lookUp = Jobs.next(launcher, LoginToOrgActivity.class);
        Jobs.type(lookUp, R.id.org_name, host);
        Jobs.tap(Jobs.view(lookUp, R.id.button_login_to_org));
        return Jobs.next(lookUp, screen);
    }

    /** Signs a new e-mail up to the team from the launcher; the screen its mailed confirmation link opens. */
    public static SignUpConfirmAuthTokenActivity signUp(String host, String address, boolean mistakeFirst) throws Exception {
        SignUpActivity signUp = signUpTo(host, SignUpActivity.class);
        Jobs.tap(Jobs.view(signUp, R.id.org_signup_email_button));
        SignUpWithEmailActivity withEmail = Jobs.next(signUp, SignUpWithEmailActivity.class);
        // With mistakeFirst, an invalid address is rejected with a message first. The same field
        // must then take the real address.
        if (mistakeFirst) {
            Jobs.type(withEmail, R.id.user_email, "not-an-address");
            Jobs.tap(Jobs.view(withEmail, R.id.button_sign_up_with_email));
            Jobs.shown(withEmail, "Please enter a valid email address.");
        }
        Jobs.type(withEmail, R.id.user_email, address);
        Jobs.tap(Jobs.view(withEmail, R.id.button_sign_up_with_email));
        // The screen shown after sending is the same class the magic-link sign-in uses, here with
        // the sign-up wording.
        LoginConfirmMagicLinkActivity sent = Jobs.next(withEmail, LoginConfirmMagicLinkActivity.class);
        Jobs.shown(sent, "We sent you a verification email.");
        // The mailed link holding "confirmation" is opened as a deep link. The cast throws
        // ClassCastException if it opens any other screen.
        return (SignUpConfirmAuthTokenActivity) Jobs.open(mailedLink(host, address, "confirmation"));
    }

    @Test
    public void signUpWithEmailThenConfirmFromTheMail() throws Exception {
        String address = "user-" + UUID.randomUUID() + "@example.com";
        Jobs.shown(home(signUp("skillset", address, true), "skillset", address), "Today's Learning");
    }

    @Test
    public void signUpWithUserInfoFromTheNewerSignInScreen() throws Exception {
        LauncherActivity launcher = Jobs.startAt(LauncherActivity.class);
        Jobs.tap(Jobs.view(launcher, R.id.button_sign_up));
        LoginToOrgActivity lookUp = Jobs.next(launcher, LoginToOrgActivity.class);
        // This team's sign-in screen offers a sign-up button that leads to the user-info form.
        Jobs.type(lookUp, R.id.org_name, "domain_type_p");
        Jobs.tap(Jobs.view(lookUp, R.id.button_login_to_org));
        LoginActivity login = Jobs.next(lookUp, LoginActivity.class);
        Jobs.tap(Jobs.view(login, R.id.sign_up_btn));
        SignUpViaUserInfoActivity form = Jobs.next(login, SignUpViaUserInfoActivity.class);

        String address = "user-" + UUID.randomUUID() + "@example.com";
        Jobs.type(form, R.id.fn_view, "Ada");
        Jobs.type(form, R.id.ln_view, "Lovelace");
        Jobs.type(form, R.id.email_view, address);
        Jobs.type(form, R.id.pass_view, "weakpassword");
        Jobs.tap(Jobs.view(form, R.id.birth_view));
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Jobs.tap(Jobs.view(form, R.id.check_box_view));
        Jobs.tap(Jobs.view(form, R.id.sign_up_btn));
        EditText password = form.findViewById(R.id.pass_view);
        // With "weakpassword" the form must stay open and set a non-empty error on the password
        // field.
        assertTrue(password.getError() != null && password.getError().length() > 0);

        // Only the password is retyped. The names, e-mail, birth date and checkbox keep their
        // values for the second submit.
        Jobs.type(form, R.id.pass_view, "Str0ng-pass");
        Jobs.tap(Jobs.view(form, R.id.sign_up_btn));
        Jobs.shown(Jobs.next(form, LoginConfirmMagicLinkActivity.class), "Check your email");
        // The server holds the new user with the names and password of the form.
        String body = "{\"user\":{\"email\":\"" + address + "\",\"password\":\"Str0ng-pass\"}}";
        // A sign-in over HTTP with the form's password must get 200. The body must hold the exact
        // text "firstName": "Ada", including the space after the colon.
        try (Response answer = http(new Request.Builder().url("https://domain_type_p.galvatro.test/auth/users/sign_in")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build())) {
            assertEquals(200, answer.code());
            assertTrue(answer.body().string().contains("\"firstName\": \"Ada\""));
        }
    }
}
