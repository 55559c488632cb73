// Stand-in for Google Play's Install Referrer client (com.android.installreferrer): what the Play Store
// says of an install. No stand-in connection gets that far (see InstallReferrerClient).
package com.android.installreferrer.api;

public class ReferrerDetails {
    private final String installReferrer;
    private final long referrerClickTimestampSeconds;
    private final long installBeginTimestampSeconds;

    ReferrerDetails(String installReferrer, long referrerClickTimestampSeconds, long installBeginTimestampSeconds) {
        this.installReferrer = installReferrer;
        this.referrerClickTimestampSeconds = referrerClickTimestampSeconds;
        this.installBeginTimestampSeconds = installBeginTimestampSeconds;
    }

    public String getInstallReferrer() {
        return installReferrer;
    }

    public long getReferrerClickTimestampSeconds() {
        return referrerClickTimestampSeconds;
    }

    public long getInstallBeginTimestampSeconds() {
        return installBeginTimestampSeconds;
    }
}
