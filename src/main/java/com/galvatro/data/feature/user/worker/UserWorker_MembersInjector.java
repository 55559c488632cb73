/*
 * Sets the default-access mJobManager field of a UserWorker from a JobManager provider. It asks
 * the provider for a value on every injection.
 */
package com.galvatro.data.feature.user.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserWorker_MembersInjector implements MembersInjector<UserWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public UserWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(UserWorker instance) {
    injectUserWorker(instance);
  }

  public void injectUserWorker(UserWorker userWorker) {
    // A null target is rejected before the provider is touched, so no JobManager is requested in
    // that case.
    if (userWorker == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // This direct field write compiles because the class is in the same package as UserWorker and
    // the field has no access modifier.
    userWorker.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<UserWorker> create(Provider<JobManager> jobManagerProvider) {
    return new UserWorker_MembersInjector(jobManagerProvider);
  }
}
