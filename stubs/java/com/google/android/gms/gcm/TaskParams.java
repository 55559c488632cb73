// Stand-in for Play services GCM's TaskParams (play-services-gcm): a task's tag and extras.
package com.google.android.gms.gcm;

import android.os.Bundle;

public class TaskParams {
    private final String tag;
    private final Bundle extras;

    public TaskParams(String tag, Bundle extras) {
        this.tag = tag;
        this.extras = extras;
    }

    public Bundle getExtras() {
        return extras;
    }
}
