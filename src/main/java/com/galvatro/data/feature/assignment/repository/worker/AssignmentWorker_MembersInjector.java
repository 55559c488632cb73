/*
 * Sets an AssignmentWorker's job manager field from a provider, reading the provider again on each
 * injection.
 */
package com.galvatro.data.feature.assignment.repository.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AssignmentWorker_MembersInjector implements MembersInjector<AssignmentWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public AssignmentWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(AssignmentWorker instance) {
    // A null target is rejected with an explicit exception rather than an assertion, so this check
    // holds even when assertions are disabled.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<AssignmentWorker> create(Provider<JobManager> jobManagerProvider) {
    return new AssignmentWorker_MembersInjector(jobManagerProvider);
  }
}
