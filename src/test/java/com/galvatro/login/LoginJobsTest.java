/*
 * Exercises team look-up and each sign-in route from a launcher with no session, and holds helpers
 * that the other sign-in and sign-up tests import. Each test creates its user on the server with a
 * random e-mail. Mails are read back from the server's stub outbox. HTTP goes through a client
 * that does not follow redirects, so a Location header can be read. The usual path is team() to
 * the sign-in choices, then the route's screens, then home(). home() assigns the static
 * Jobs.endpoint and Jobs.token and checks that the server knows that token as the expected user.
 */
package com.galvatro.login;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.galvatro.R;
import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.feature.browser.view.activity.SSOAuthActivity;
import com.galvatro.feature.home.view.activity.HomeActivity;
import com.galvatro.feature.launcher.view.activity.LauncherActivity;
import com.galvatro.feature.login.view.activity.LoginActivity;
import com.galvatro.feature.login.view.activity.LoginConfirmMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginToOrgActivity;
import com.galvatro.feature.login.view.activity.LoginViaEnterpriseSSOActivity;
import com.galvatro.feature.login.view.activity.LoginWithEmailActivity;
import com.galvatro.feature.login.view.activity.LoginWithMagicLinkActivity;
import com.galvatro.feature.login.view.activity.LoginWithPasswordActivity;
import com.galvatro.feature.login.view.activity.SingleSignOnLauncherActivity;
import com.galvatro.start.HostedApplication;
import com.galvatro.start.Jobs;
import com.google.gson.JsonArray;
import com.google.gson.JsonParser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of the start and of signing in, from the launcher with no session. */
@RunWith(RobolectricTestRunner.class)
@Config(application = HostedApplication.class)
public class LoginJobsTest {

    /** A user of the organization on the server, with a password, who has not signed in on this device. */
    public static String newUser(String host) throws Exception {
        // A random UUID makes each address unique, so runs never meet a user already on the
        // server.
        String address = "user-" + UUID.randomUUID() + "@example.com";
        String body = "{\"user\":{\"email\":\"" + address + "\",\"password\":\"" + Jobs.PASSWORD + "\"}}";
        // The creation response is closed without reading its status, so a failed creation only
        // shows later, when signing in fails.
        http(new Request.Builder().url("https://" + host + ".galvatro.test/auth/users")
                .post(RequestBody.create(MediaType.parse("application/json"), body)).build()).close();
        return address;
    }

    /**
     * followRedirects(false) keeps a 3xx answer as it is, so backFromProvider can read its
     * Location header instead of the client fetching that target. Each call builds a new client,
     * and callers must close the Response.
     */
    public static Response http(Request request) throws Exception {
        return new OkHttpClient.Builder().followRedirects(false).build().newCall(request).execute();
    }

    /** The last link mailed to the address that holds the given text. */
    public static Uri mailedLink(String host, String address, String holding) throws Exception {
        try (Response answer = http(new Request.Builder().url("https://" + host + ".galvatro.test/stub/outbox?email=" + address).build())) {
            JsonArray links = new JsonParser().parse(answer.body().string()).getAsJsonObject().getAsJsonArray("links");
            // The links are walked from the end, so the most recently mailed match wins. With
            // links [a, b, c] where a and c hold the text, c is returned. If nothing matches, the
            // AssertionError lists every link mailed.
            for (int i = links.size() - 1; i >= 0; i--) {
                if (links.get(i).getAsString().contains(holding)) {
                    return Uri.parse(links.get(i).getAsString());
                }
            }
            throw new AssertionError("no link with " + holding + " mailed to " + address + ": " + links);
        }
    }

    /** Follows the screens the app opens until home, and checks that the server knows the app's token as the user. */
    public static HomeActivity home(Activity from, String host, String address) throws Exception {
        HomeActivity at = Jobs.reached(from, HomeActivity.class);
        Jobs.endpoint = "https://" + host + ".galvatro.test";
        // The token is read from the app's interceptor only once home is reached, so the server
        // check uses the same credentials the app sends.
        Jobs.token = DefaultInterceptor.getInstance(at).getApiToken();
        // The email in the user-info answer must equal the address that signed in, so a token for
        // another user fails here.
        assertEquals(address, Jobs.server("/api/v2/users/info").getAsJsonObject().get("email").getAsString());
        return at;
    }

    /** From the launcher: "Get started", the team's name, and the team's sign-in choices. */
    public static LoginActivity team(String host) throws Exception {
        LauncherActivity launcher = Jobs.startAt(LauncherActivity.class);
        Jobs.tap(Jobs.view(launcher, R.id.button_sign_up));
        LoginToOrgActivity lookUp = Jobs.next(launcher, LoginToOrgActivity.class);
        Jobs.type(lookUp, R.id.org_name, host);
        Jobs.tap(Jobs.view(lookUp, R.id.button_login_to_org));
        return Jobs.next(lookUp, LoginActivity.class);
    }

    public static LoginWithMagicLinkActivity withEmail(LoginActivity login, String address) throws Exception {
        // The row holding the label is tapped, not the label itself. The screen reached after
        // submitting the address offers a magic link or a password.
        Jobs.tap((View) Jobs.shown(login, "Sign in with email").getParent());
        LoginWithEmailActivity email = Jobs.next(login, LoginWithEmailActivity.class);
        Jobs.type(email, R.id.email, address);
        Jobs.tap(Jobs.view(email, R.id.signin_email_button));
        return Jobs.next(email, LoginWithMagicLinkActivity.class);
    }

    @Test
    public void lookingUpAnUnknownTeamSaysSoAndAKnownOneOffersItsSignInChoices() throws Exception {
        LauncherActivity launcher = Jobs.startAt(LauncherActivity.class);
        Jobs.tap(Jobs.view(launcher, R.id.button_sign_up));
        LoginToOrgActivity lookUp = Jobs.next(launcher, LoginToOrgActivity.class);
        Jobs.type(lookUp, R.id.org_name, "no-such-team");
        Jobs.tap(Jobs.view(lookUp, R.id.button_login_to_org));
        // An unknown name keeps the look-up screen open with this message. The same screen then
        // takes the corrected name without a restart.
        Jobs.shown(lookUp, "We could not find that organization.\nPlease check the team URL and try again.");

        Jobs.type(lookUp, R.id.org_name, "skillset");
        Jobs.tap(Jobs.view(lookUp, R.id.button_login_to_org));
        LoginActivity login = Jobs.next(lookUp, LoginActivity.class);
        Jobs.shown(login, "Skillset");
        Jobs.shown(login, "Sign in with company SSO");
    }

    @Test
    public void signInWithEmailAfterAWrongPassword() throws Exception {
        String address = newUser("skillset");
        LoginWithMagicLinkActivity choice = withEmail(team("skillset"), address);
        Jobs.tap(Jobs.view(choice, R.id.signin_password_button));
        LoginWithPasswordActivity password = Jobs.next(choice, LoginWithPasswordActivity.class);
        Jobs.type(password, R.id.password, "wrong-pw");
        Jobs.tap(Jobs.view(password, R.id.signin_email_button));
        // A wrong password leaves the screen open with the error. The password is retyped on that
        // screen, and the second submit must reach home.
        Jobs.shown(password, "Invalid email or password.");

        Jobs.type(password, R.id.password, Jobs.PASSWORD);
        Jobs.tap(Jobs.view(password, R.id.signin_email_button));
        Jobs.shown(home(password, "skillset", address), "Today's Learning");
    }

    @Test
    public void signInWithEmailLeftEmptyAsksForTheEmail() throws Exception {
        LoginActivity login = team("skillset");
        Jobs.tap((View) Jobs.shown(login, "Sign in with email").getParent());
        LoginWithEmailActivity email = Jobs.next(login, LoginWithEmailActivity.class);
        Jobs.tap(Jobs.view(email, R.id.signin_email_button));
        // Submitting the field left empty keeps the e-mail screen open with a prompt instead of
        // moving on.
        Jobs.shown(email, "Enter your email");
    }

    @Test
    public void signInWithTheMailedMagicLink() throws Exception {
        String address = newUser("skillset");
        LoginWithMagicLinkActivity choice = withEmail(team("skillset"), address);
        Jobs.tap(Jobs.view(choice, R.id.signin_magic_button));
        LoginConfirmMagicLinkActivity sent = Jobs.next(choice, LoginConfirmMagicLinkActivity.class);
        Jobs.shown(sent, "Check your email");

        // The link is picked from the outbox by its text and opened as a deep link. home() then
        // follows the screens it opens.
        Activity link = Jobs.open(mailedLink("skillset", address, "magic_link_login"));
        Jobs.shown(home(link, "skillset", address), "Today's Learning");
    }

    @Test
    public void signInThroughTheCompanySsoAndComeBack() throws Exception {
        String address = newUser("skillset");
        LoginActivity login = team("skillset");
        Jobs.tap((View) Jobs.shown(login, "Sign in with company SSO").getParent());
        // Tapping the SSO row opens the browser screen. backFromProvider returns the screen the
        // provider's redirect opens, and home() follows it to home and checks the token.
        Jobs.shown(home(backFromProvider(Jobs.next(login, SSOAuthActivity.class), address), "skillset", address), "Today's Learning");
    }

    /** The user signs in on the provider's page that the browser shows, which sends the browser back to the app: the screen the app opens for it. */
    static Activity backFromProvider(SSOAuthActivity browser, String address) throws Exception {
        String back;
        // The "browser_url" extra is the provider's sign-in page. Posting the e-mail and password
        // to it as a form replaces typing them on the page.
        try (Response answer = http(new Request.Builder().url(browser.getIntent().getStringExtra("browser_url"))
                .post(new FormBody.Builder().add("email", address).add("password", Jobs.PASSWORD).build()).build())) {
            // With redirects not followed, the answer keeps the Location header that would send
            // the browser back to the app.
            back = answer.header("Location");
        }
        // The return address must be the app's saml callback carrying a cookie. On failure the
        // message shows the address that was actually given.
        assertTrue(back, back.contains("://saml?cookie="));
        WebView web = findWebView(browser.getWindow().getDecorView());
        // The address is handed to the WebView's client as if the page navigated there, so the
        // app's own URL handling decides which screen to start.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, back);
        // Robolectric records the intent the browser screen started. Its data URI is opened to get
        // the screen that address leads to.
        Intent returned = shadowOf(browser).getNextStartedActivity();
        return Jobs.open(returned.getData());
    }

    @Test
    public void theEnterpriseSsoTakesTheCompanyNameToTheCompanysSignInAndComesBack() throws Exception {
        String address = newUser("domain_type_upper_i");
        LoginActivity login = team("domain_type_upper_i");
        Jobs.tap((View) Jobs.shown(login, "Log in with Enterprise SSO").getParent());
        LoginViaEnterpriseSSOActivity company = Jobs.next(login, LoginViaEnterpriseSSOActivity.class);
        Jobs.type(company, R.id.company_name_edit_text, "special host");
        Jobs.tap(Jobs.view(company, R.id.next_button));
        SSOAuthActivity browser = Jobs.next(company, SSOAuthActivity.class);
        // The browser must open on the team's own saml endpoint with a query string. On failure
        // the message shows the actual URL.
        assertTrue(browser.getIntent().getStringExtra("browser_url"),
                browser.getIntent().getStringExtra("browser_url").startsWith("https://domain_type_upper_i.galvatro.test/auth/saml?"));
        // On this route the return leads to the single sign-on launcher screen, checked only by
        // type, not followed to home.
        assertTrue(backFromProvider(browser, address) instanceof SingleSignOnLauncherActivity);
    }

    /**
     * Searches depth first in child order and returns the first WebView met, the root itself if it
     * is one. Returns null when the tree holds none, so callers must have a WebView on screen.
     */
    public static WebView findWebView(View root) {
        if (root instanceof WebView) {
            return (WebView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                WebView found = findWebView(((ViewGroup) root).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
