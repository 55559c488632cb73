/*
 * Builds CardCommentWorker instances for dependency injection: createInstance calls the empty
 * constructor and then runs the members injector, so mJobManager is set before the worker is
 * handed out. Each get call returns a fresh object, and create is the static entry point that
 * wraps the injector.
 */
package com.galvatro.data.feature.comment.worker;

import dagger.MembersInjector;
import dagger.internal.Factory;

public final class CardCommentWorker_Factory implements Factory<CardCommentWorker> {
  private final MembersInjector<CardCommentWorker> membersInjector;

  public CardCommentWorker_Factory(MembersInjector<CardCommentWorker> membersInjector) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
  }

  @Override
  public CardCommentWorker get() {
    return createInstance();
  }

  public CardCommentWorker createInstance() {
    CardCommentWorker instance = new CardCommentWorker();
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CardCommentWorker> create(
      MembersInjector<CardCommentWorker> membersInjector) {
    return new CardCommentWorker_Factory(membersInjector);
  }
}
