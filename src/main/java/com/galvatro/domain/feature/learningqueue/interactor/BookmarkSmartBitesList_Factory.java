/*
 * Supplies BookmarkSmartBitesList instances through dependency injection. Each get() call takes a
 * fresh value from the repository, executor and post-execution providers, builds the use case with
 * them, and then applies the members injector. Because nothing is cached, two injection points
 * receive two separate use cases, each with its own subscriptions. The static create helper only
 * calls the constructor.
 */
package com.galvatro.domain.feature.learningqueue.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookmarkSmartBitesList_Factory implements Factory {
  private final MembersInjector<BookmarkSmartBitesList> membersInjector;

  private final Provider<LearningQueueRepository> learningQueueRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public BookmarkSmartBitesList_Factory(
      MembersInjector<BookmarkSmartBitesList> membersInjector,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // Checked only with JVM assertions enabled. Otherwise a null is kept and fails with a
    // NullPointerException when get() first dereferences it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert learningQueueRepositoryProvider != null;
    this.learningQueueRepositoryProvider = learningQueueRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Object is returned because Factory is implemented as a raw type; the typed result comes from
   * createUseCase.
   */
  @Override
  public Object get() {
    return createUseCase();
  }

  public BookmarkSmartBitesList createUseCase() {
    BookmarkSmartBitesList instance =
            new BookmarkSmartBitesList(
            learningQueueRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    // Member injection happens after the constructor returns, so injected members are not yet set
    // while the constructor runs.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookmarkSmartBitesList> create(
      MembersInjector<BookmarkSmartBitesList> membersInjector,
      Provider<LearningQueueRepository> learningQueueRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The raw factory is handed back as Factory<BookmarkSmartBitesList> by unchecked conversion.
    return new BookmarkSmartBitesList_Factory(
            membersInjector,
            learningQueueRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
  }
}
