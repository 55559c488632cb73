/*
 * Wraps the Intercom SDK so the rest of the app can start it, identify or log out a user, open the
 * message composer and handle push payloads. initialize, registerUser, logoutUser and
 * displayMessageComposer first compare the build type with "release", ignoring case, and do
 * nothing in any other build. The two push methods run in every build. registerUser, logoutUser
 * and displayMessageComposer act only when Intercom.client() is non-null, so initialize is meant
 * to run on the Application before them.
 */
package com.galvatro.util;

import android.app.Application;
import android.os.Bundle;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.User;

import io.intercom.android.sdk.Intercom;
import io.intercom.android.sdk.UserAttributes;
import io.intercom.android.sdk.identity.Registration;
import io.intercom.android.sdk.push.IntercomPushClient;

import timber.log.Timber;

public class IntercomUtil {
  public static void initialize(Application application) {
    if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) { // Initialise the intercom only for release
      if (EdDataConstant.enableLog) {
        Timber.d("Initialize Intercom");
      }
      Intercom.initialize(application, "YOUR_INTERCOM_API_KEY", "YOUR_INTERCOM_APP_ID");
    }
  }

  public static void registerUser(User user) {
    if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) { // registerUser to intercom only for release
      // A null user is skipped without any log, and nothing is sent while Intercom.client()
      // returns null.
      if (user != null && Intercom.client() != null) {
        if (EdDataConstant.enableLog) {
          Timber.d("Intercom userLoggedIn");
        }
        Registration registration = new Registration();
        registration.withEmail(user.email);
        // The numeric id is sent in its string form, so id 42 becomes "42".
        registration.withUserId(String.valueOf(user.id));
        // Attributes are attached only when the name, email, organisation name and host name are
        // all non-null and the organisation id is positive. Otherwise the user is registered by
        // email and id alone.
        if (user.name != null && user.email != null && user.organizationName != null && user.organizationHostName != null && user.organizationId > 0) {
          registration.withUserAttributes(new UserAttributes.Builder()
              .withName(user.name)
              .withCustomAttribute("org_name", user.organizationName)
              .withCustomAttribute("host_name", user.organizationHostName)
              .withCustomAttribute("org_id", user.organizationId)
              .build());
        }
        Intercom.client().registerIdentifiedUser(registration);
      }
    }
  }

  public static void logoutUser() {
    if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) { // logoutUser for intercom only for release
      if (EdDataConstant.enableLog) {
        Timber.d("Intercom userLogout Reset and registerUnidentifiedUser");
      }
      if (Intercom.client() != null) {
        Intercom.client().logout();
      }
    }
  }

  public static void displayMessageComposer() {
    if ("release".equalsIgnoreCase(EdDomainConstant.BUILD_TYPE)) { // intercom only for release
      if (EdDataConstant.enableLog) {
        Timber.d("Intercom displayMessageComposer");
      }
      if (Intercom.client() != null) {
        Intercom.client().displayMessageComposer();
      }
    }
  }

  /**
   * Returns false instead of throwing if building the push client or the check fails. This error
   * log, unlike the others in this class, is not gated by enableLog.
   */
  public static boolean isIntercomPush(Bundle data) {
    try {
      IntercomPushClient intercomPushClient = new IntercomPushClient();
      return intercomPushClient.isIntercomPush(data);
    } catch (Exception e) {
      Timber.e("Exception caught in isIntercomPush ==>> " + e.getMessage());
    }
    return false;
  }

  /**
   * Failures are swallowed and logged only when enableLog is set, so the caller cannot tell
   * whether the payload was handled.
   */
  public static void handlePush(Application application, Bundle data) {
    try {
      IntercomPushClient intercomPushClient = new IntercomPushClient();
      intercomPushClient.handlePush(application, data);
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in handlePush ==>> " + e.getMessage());
      }
    }
  }
}
