// Stand-in for Play services GCM's GcmNetworkManager (play-services-gcm): only the task result codes.
package com.google.android.gms.gcm;

public class GcmNetworkManager {
    public static final int RESULT_SUCCESS = 0;
    public static final int RESULT_FAILURE = 2;

    private GcmNetworkManager() {
    }
}
