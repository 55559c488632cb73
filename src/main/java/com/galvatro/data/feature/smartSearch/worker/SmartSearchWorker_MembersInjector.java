/*
 * Fills the JobManager field of a SmartSearchWorker from a provider. The worker's factory calls
 * injectMembers right after construction, so the worker can queue jobs only once this has run.
 */
package com.galvatro.data.feature.smartSearch.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SmartSearchWorker_MembersInjector implements MembersInjector<SmartSearchWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public SmartSearchWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(SmartSearchWorker instance) {  
    // A null instance is rejected at once rather than skipped, so the fault shows up at the
    // injection site.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every injection; whether the same JobManager comes back
    // depends on how that provider is bound.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<SmartSearchWorker> create(Provider<JobManager> jobManagerProvider) {  
    return new SmartSearchWorker_MembersInjector(jobManagerProvider);
  }
}
