/*
 * Fills the JobManager field of a UserTeamActivityWorker from a provider; the worker's factory
 * calls injectMembers on each instance it builds.
 */
package com.galvatro.data.feature.teamActivity.repository.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserTeamActivityWorker_MembersInjector implements MembersInjector<UserTeamActivityWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public UserTeamActivityWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(UserTeamActivityWorker instance) {
    // A null target fails with NullPointerException before the provider is consulted.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether workers share one JobManager is up to
    // the provider.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<UserTeamActivityWorker> create(Provider<JobManager> jobManagerProvider) {
      return new UserTeamActivityWorker_MembersInjector(jobManagerProvider);
  }
}
