/*
 * Sets ChannelWorker's injected field: injectMembers throws NullPointerException for a null
 * target, and otherwise stores one JobManager taken from the provider.
 */
package com.galvatro.data.feature.channel.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ChannelWorker_MembersInjector implements MembersInjector<ChannelWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public ChannelWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(ChannelWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether workers share one JobManager depends on
    // the provider's scope.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<ChannelWorker> create(Provider<JobManager> jobManagerProvider) {
    return new ChannelWorker_MembersInjector(jobManagerProvider);
  }
}
