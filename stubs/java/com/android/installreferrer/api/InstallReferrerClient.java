// Stand-in for Google Play's Install Referrer client (com.android.installreferrer), which the Branch SDK
// asks how the app was installed. It talks to the Play Store app of a device, which is not here: every
// connection is reported as not supported, as on a device without the Play Store.
package com.android.installreferrer.api;

import android.content.Context;
import android.os.RemoteException;

public class InstallReferrerClient {

    /** The answers of a connection. */
    public static final class InstallReferrerResponse {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int SERVICE_UNAVAILABLE = 1;
        public static final int FEATURE_NOT_SUPPORTED = 2;
        public static final int DEVELOPER_ERROR = 3;

        private InstallReferrerResponse() {
        }
    }

    private InstallReferrerClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    public void startConnection(InstallReferrerStateListener listener) {
        listener.onInstallReferrerSetupFinished(InstallReferrerResponse.FEATURE_NOT_SUPPORTED);
    }

    public void endConnection() {
    }

    public ReferrerDetails getInstallReferrer() throws RemoteException {
        throw new RemoteException("The Play Store's install referrer service is not on this device");
    }

    public static final class Builder {
        private Builder() {
        }

        public InstallReferrerClient build() {
            return new InstallReferrerClient();
        }
    }
}
