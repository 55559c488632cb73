// Stand-in for com.path.android.jobqueue.Params of android-priority-jobqueue 1.3.x (only 1.1.2 is served).
package com.path.android.jobqueue;

public class Params {
    int priority;
    boolean requiresNetwork;

    public Params(int priority) {
        this.priority = priority;
    }

    public Params requireNetwork() {
        requiresNetwork = true;
        return this;
    }
}
