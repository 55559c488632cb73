/*
 * Fills CardCommentWorker's injected field: injectMembers rejects a null target with
 * NullPointerException, then asks the provider for a JobManager and assigns it to mJobManager. The
 * provider is queried at each injection rather than at construction, so every injected worker gets
 * whatever the provider returns at that moment.
 */
package com.galvatro.data.feature.comment.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CardCommentWorker_MembersInjector
    implements MembersInjector<CardCommentWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public CardCommentWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(CardCommentWorker instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<CardCommentWorker> create(Provider<JobManager> jobManagerProvider) {
    return new CardCommentWorker_MembersInjector(jobManagerProvider);
  }
}
