// Stand-in for Google Play's Install Referrer client (com.android.installreferrer): told how a
// connection ended (see InstallReferrerClient).
package com.android.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
