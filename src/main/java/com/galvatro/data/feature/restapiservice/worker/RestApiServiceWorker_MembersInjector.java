/*
 * Fills RestApiServiceWorker's JobManager field from a Provider. Each injectMembers call asks the
 * provider again, so whether workers share one JobManager depends on how that provider is scoped.
 */
package com.galvatro.data.feature.restapiservice.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestApiServiceWorker_MembersInjector
    implements MembersInjector<RestApiServiceWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public RestApiServiceWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(RestApiServiceWorker instance) {
    // A null target fails fast with an explicit message, before the provider is ever asked for a
    // JobManager.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<RestApiServiceWorker> create(
      Provider<JobManager> jobManagerProvider) {
    return new RestApiServiceWorker_MembersInjector(jobManagerProvider);
  }
}
