/*
 * Handles Firebase instance ID token refreshes: reads the new token, passes it to
 * PubNubMessagingService.saveFcmToken and logs it only when EdDomainConstant.defaultEnabled is
 * set.
 */
package com.galvatro.service.firebase;

import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import timber.log.Timber;

public class FCMInstanceIDListenerService extends FirebaseInstanceIdService {

  @Override
  public void onTokenRefresh() {
    String fcmToken = FirebaseInstanceId.getInstance().getToken();
    PubNubMessagingService.saveFcmToken(this, fcmToken);

    if (EdDomainConstant.defaultEnabled)
      Timber.i("FCM Token ==>> %s ", fcmToken);
  }
}
