/*
 * Runs a LinkedIn OAuth 2 authorization-code sign-in inside a WebView shown in a full-screen
 * dialog, and hands the resulting access token to a caller-supplied callback. initialize must be
 * called first. It stores the context and callback, injects the login use case when the
 * application component exists, reads the client id, secret, scopes and redirect URL from the
 * environment properties file, and creates a random state string. loginIntoLinkedIn then opens the
 * authorization page. When the WebView reaches the redirect URL, the client checks the state,
 * extracts the code, builds the token URL and passes it to the use case, whose token goes to the
 * callback. A state mismatch, a missing code, success, error and an absent use case each close the
 * dialog.
 */
package com.galvatro.util;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.login.interactor.LoginWithLinkedInUseCase;
import com.galvatro.domain.model.AccessToken;
import com.galvatro.domain.util.EdDomainUtility;

import java.security.SecureRandom;
import java.util.Properties;
import java.util.Random;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LinkedInIntegration {

  private static final String LINKEDIN_AUTH_URL = "https://www.linkedin.com/uas/oauth2/authorization";
  private static final String LINKEDIN_ACCESS_TOKEN_URL = "https://www.linkedin.com/uas/oauth2/accessToken";
  private static final String CLIENT_SECRET_PARAM = "client_secret";
  private static final String RESPONSE_TYPE_PARAM = "response_type";
  private static final String GRANT_TYPE_PARAM = "grant_type";
  private static final String GRANT_TYPE_AUTH_CODE = "authorization_code";
  private static final String CODE_PARAM = "code";
  private static final String CLIENT_ID_PARAM = "client_id";
  private static final String STATE_PARAM = "state";
  private static final String REDIRECT_URI_PARAM = "redirect_uri";
  private static final String SCOPE_PARAM = "scope";
  private static final String QUERY_START = "?";
  private static final String PARAM_SEPARATOR = "&";
  private static final String EQUALS = "=";
  /**
   * Pool of 62 characters from which generateState draws.
   */
  private static final String ALPHANUMERIC_CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890";
  private String consumerKey;
  private String consumerSecret;
  private String customPermissions;
  private String redirectUrl;
  /**
   * Sent with the authorization request and compared with the state in the redirect. It is created
   * once per initialize, so repeated logins on one instance reuse it.
   */
  private String state;
  private Context context;
  private Dialog dialog;
  private LinkedInCallBack callBack;

  /**
   * Set through injection only when the application component exists, which is why
   * requestAccessToken checks it for null.
   */
  @Inject
  LoginWithLinkedInUseCase mLoginWithLinkedInUseCase;

  public void initialize(Context context, LinkedInCallBack linkedInCallBack) {
    this.context = context;
    this.callBack = linkedInCallBack;
    if (GalvaTroApplication.getApplicationComponent() != null)
      GalvaTroApplication.getApplicationComponent().inject(this);

    // Properties.getProperty returns null for an absent key, so any of these four values may be
    // null. loginIntoLinkedIn checks all of them with hasText before use.
    Properties prop = EdDomainUtility.loadProperties(this.context,
        EdDomainUtility.getEnvironmentPropertiesFile(this.context));
    consumerKey = prop.getProperty("api.linkedin.com.consumer_key");
    consumerSecret = prop.getProperty("api.linkedin.com.consumer_secret");
    customPermissions = prop.getProperty("api.linkedin.com.custom_permissions");
    redirectUrl = prop.getProperty("api.linkedin.com.redirect_url");

    state = generateState();
  }

  public void loginIntoLinkedIn() {
    try {
      // All four configuration values must have text, or the user only sees the generic error
      // toast.
      if (PresentationUtility.hasText(consumerKey)
          && PresentationUtility.hasText(consumerSecret)
          && PresentationUtility.hasText(customPermissions)
          && PresentationUtility.hasText(redirectUrl)) {

        dialog = new Dialog(context);
        dialog.setContentView(R.layout.linkedin_login_view_dialog);
        WebView webView = dialog.findViewById(R.id.web_view);
        webView.setWebViewClient(new WebViewClient() {

          @Override
          public boolean shouldOverrideUrlLoading(WebView view, String submittedUrl) {

            // Only URLs starting with the redirect URL are treated as the OAuth result, and any
            // other URL is loaded in the same WebView. Returning true in both cases keeps
            // navigation under this client's control.
            if ((redirectUrl != null) && submittedUrl.startsWith(redirectUrl)) {
              Uri uri = Uri.parse(submittedUrl);
              String submittedState = uri.getQueryParameter(STATE_PARAM);

              // A missing or different state means the redirect does not belong to this request,
              // so the dialog closes without asking for a token.
              if (submittedState == null || !submittedState.equals(state)) {
                if (dialog != null) {
                  dialog.dismiss();
                }
                return true;
              }

              String submittedCode = uri.getQueryParameter(CODE_PARAM);
              // No code in the redirect means the user declined access.
              if (submittedCode == null) {
                if (EdDataConstant.enableLog) {
                  Timber.e("Authorize", "The user doesn't allow authorization.");
                }
                if (dialog != null) {
                  dialog.dismiss();
                }
                return true;
              }
              // For a redirect such as <redirect>?code=abc&state=<state>, the code abc goes into
              // the token URL.
              String accessTokenUrl = buildAccessTokenUrl(submittedCode);
              requestAccessToken(accessTokenUrl);
            } else {
              webView.loadUrl(submittedUrl);
            }
            return true;
          }

          @Override
          public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
          }
        });

        // The client is set before the first load so that the redirect is already intercepted.
        webView.loadUrl(buildAuthorizationUrl());
        if (dialog.getWindow() != null) {
          dialog.getWindow()
              .setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
        dialog.show();

      } else {
        Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in loginIntoLinkedIn method : " + e.getMessage());
      }
      Toast.makeText(context, context.getString(R.string.something_went_wrong), Toast.LENGTH_SHORT).show();
    }
  }

  /**
   * Joins the values without URL encoding, in the order grant_type, code, client_id, redirect_uri,
   * scope, client_secret. The configured values must therefore not contain characters that need
   * encoding.
   */
  private String buildAccessTokenUrl(String authorizationToken) {
    return LINKEDIN_ACCESS_TOKEN_URL + QUERY_START
        + GRANT_TYPE_PARAM + EQUALS + GRANT_TYPE_AUTH_CODE + PARAM_SEPARATOR
        + CODE_PARAM + EQUALS + authorizationToken + PARAM_SEPARATOR
        + CLIENT_ID_PARAM + EQUALS + consumerKey + PARAM_SEPARATOR
        + REDIRECT_URI_PARAM + EQUALS + redirectUrl + PARAM_SEPARATOR
        + SCOPE_PARAM + EQUALS + customPermissions + PARAM_SEPARATOR
        + CLIENT_SECRET_PARAM + EQUALS + consumerSecret;
  }

  /**
   * Asks for an authorization code (response_type=code) and carries the state that
   * shouldOverrideUrlLoading later compares.
   */
  private String buildAuthorizationUrl() {
    return LINKEDIN_AUTH_URL + QUERY_START
        + RESPONSE_TYPE_PARAM + EQUALS + CODE_PARAM + PARAM_SEPARATOR
        + CLIENT_ID_PARAM + EQUALS + consumerKey + PARAM_SEPARATOR
        + STATE_PARAM + EQUALS + state + PARAM_SEPARATOR
        + SCOPE_PARAM + EQUALS + customPermissions + PARAM_SEPARATOR
        + REDIRECT_URI_PARAM + EQUALS + redirectUrl;
  }

  /**
   * Receives only the token string, and only when the use case returns a non-null token.
   */
  public interface LinkedInCallBack {
    void getAccessToken(String accessToken);
  }

  /**
   * The callback fires only on success with a non-null token. An error shows its message in a
   * toast, and without a use case the dialog just closes.
   */
  private void requestAccessToken(String accessTokenUrl) {
    if (mLoginWithLinkedInUseCase != null) {
      mLoginWithLinkedInUseCase.execute(new SingleSubscriber<AccessToken>() {
        @Override
        public void onSuccess(AccessToken accessToken) {
          if (callBack != null && accessToken != null) {
            callBack.getAccessToken(accessToken.accessToken);
          }
          if (dialog != null) {
            dialog.dismiss();
          }
        }

        @Override
        public void onError(Throwable e) {
          if (EdDataConstant.enableLog) {
            Timber.e("Exception caught in getAccessToken: " + e.getMessage());
          }
          Toast.makeText(context, e.getMessage(), Toast.LENGTH_SHORT).show();
          if (dialog != null) {
            dialog.dismiss();
          }
        }
      }, accessTokenUrl);
    } else {
      if (dialog != null) {
        dialog.dismiss();
      }
    }
  }

  /**
   * Builds a 20-character string from the pool. For example, nextFloat 0.5 gives 0.5 * 62 = 31.0,
   * which picks 'f'.
   */
  private String generateState() {
    StringBuilder state = new StringBuilder();
    Random random = new SecureRandom();
    while (state.length() < 20) {
      float index = random.nextFloat() * ALPHANUMERIC_CHARS.length();
      state.append(ALPHANUMERIC_CHARS.charAt((int) index));
    }
    return state.toString();
  }
}
