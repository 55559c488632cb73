/*
 * Fills ForumPostWorker's JobManager field from a Provider; the factory calls injectMembers right
 * after it constructs each worker.
 */
package com.galvatro.data.feature.forumPost.worker;

import com.path.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ForumPostWorker_MembersInjector implements MembersInjector<ForumPostWorker> {
  private final Provider<JobManager> jobManagerProvider;

  public ForumPostWorker_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(ForumPostWorker instance) {
    // Rejects null with an explicit message before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked once per injection; whether it returns a shared or a new JobManager
    // depends on how it was bound.
    instance.mJobManager = jobManagerProvider.get();
  }

  public static MembersInjector<ForumPostWorker> create(Provider<JobManager> jobManagerProvider) {
    return new ForumPostWorker_MembersInjector(jobManagerProvider);
  }
}
