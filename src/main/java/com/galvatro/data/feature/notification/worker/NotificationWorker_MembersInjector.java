/*
 * Sets the JobManager field on a NotificationWorker that already exists, taking the value from a
 * Provider. injectMembers delegates to injectWorker.
 */
package com.galvatro.data.feature.notification.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NotificationWorker_MembersInjector implements MembersInjector<NotificationWorker> {
  private final Provider<JobManager> jobManagerProvider;

  @Override
  public void injectMembers(NotificationWorker instance) {
    injectWorker(instance);
  }

  public NotificationWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * Rejects a null worker with a NullPointerException before touching the provider, so nothing is
   * fetched for a missing target.
   */
  public void injectWorker(NotificationWorker instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection; whether workers share one JobManager depends
    // on how that provider is bound.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<NotificationWorker> create(Provider<JobManager> jobManagerProvider) {  
      return new NotificationWorker_MembersInjector(jobManagerProvider);
  }
}
