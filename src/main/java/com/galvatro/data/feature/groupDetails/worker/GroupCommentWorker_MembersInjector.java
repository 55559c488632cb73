/*
 * Fills GroupCommentWorker's injected field from a provider; the factory calls injectMembers right
 * after construction.
 */
package com.galvatro.data.feature.groupDetails.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GroupCommentWorker_MembersInjector implements MembersInjector<GroupCommentWorker> {
    private final Provider<JobManager> jobManagerProvider;

    public GroupCommentWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
        assert jobManagerProvider != null;
        this.jobManagerProvider = jobManagerProvider;
    }

    @Override
    public void injectMembers(GroupCommentWorker instance) {
        // Rejects a null target with an explicit message instead of letting the field assignment
        // below fail.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // The provider is queried on every injection, so whether workers share one JobManager
        // depends on how that provider is bound.
        instance.mJobManager = jobManagerProvider.get();
    }

    public static MembersInjector<GroupCommentWorker> create(Provider<JobManager> jobManagerProvider) {
        return new GroupCommentWorker_MembersInjector(jobManagerProvider);
    }
}
