// Stand-in for Filestack Android's internal Util: keeps the client configuration for uploads
// (UploadService reads it).
package com.filestack.android.internal;

import com.filestack.Config;

public class Util {
    private static Config config;
    private static String sessionToken;

    private Util() {
    }

    public static void initializeClient(Config config, String sessionToken) {
        Util.config = config;
        Util.sessionToken = sessionToken;
    }

    static Config getConfig() {
        return config;
    }
}
