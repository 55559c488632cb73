/*
 * Builds ForumPostWorker instances for the dependency graph. get() calls the empty constructor and
 * then has the members injector set the JobManager field, so each call returns a new, fully wired
 * worker.
 */
package com.galvatro.data.feature.forumPost.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class ForumPostWorker_Factory implements Factory<ForumPostWorker> {
  private final MembersInjector<ForumPostWorker> forumPostWorkerMembersInjector;

  public ForumPostWorker_Factory(MembersInjector<ForumPostWorker> forumPostWorkerMembersInjector) {
    // assert only checks when assertions are enabled at runtime; otherwise a null injector fails
    // later, in get().
    assert forumPostWorkerMembersInjector != null;
    this.forumPostWorkerMembersInjector = forumPostWorkerMembersInjector;
  }

  @Override
  public ForumPostWorker get() {
    ForumPostWorker instance = new ForumPostWorker();
    // Without this step mJobManager would stay null and every queue call on the worker would fail.
    forumPostWorkerMembersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ForumPostWorker> create(
      MembersInjector<ForumPostWorker> forumPostWorkerMembersInjector) {
    return new ForumPostWorker_Factory(forumPostWorkerMembersInjector);
  }
}
