// Stand-in for com.path.android.jobqueue.di.DependencyInjector of android-priority-jobqueue 1.3.x (only 1.1.2 is served).
package com.path.android.jobqueue.di;

import com.path.android.jobqueue.Job;

public interface DependencyInjector {
    void inject(Job job);
}
