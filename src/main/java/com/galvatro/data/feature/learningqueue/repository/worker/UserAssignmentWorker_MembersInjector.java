/*
 * Fills a worker's job manager field from a provider; the worker factory calls this right after it
 * constructs a worker. A null instance is rejected with a NullPointerException. Each injection
 * asks the provider for a job manager, so whether workers share one depends on how that provider
 * is scoped.
 */
package com.galvatro.data.feature.learningqueue.repository.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserAssignmentWorker_MembersInjector implements MembersInjector<UserAssignmentWorker> {
  private final Provider<JobManager> jobManagerProvider;
  
  public UserAssignmentWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(UserAssignmentWorker instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<UserAssignmentWorker> create(Provider<JobManager> jobManagerProvider) {
    return new UserAssignmentWorker_MembersInjector(jobManagerProvider);
  }
}
