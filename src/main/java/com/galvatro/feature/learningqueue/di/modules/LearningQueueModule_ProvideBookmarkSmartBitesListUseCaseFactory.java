/*
 * Produces a BookmarkSmartBitesList on each get call. It pulls the repository, ThreadExecutor and
 * PostExecutionThread from their providers and passes them to the module method. The module
 * instance and the three providers are fixed at construction and reused on every call.
 */
package com.galvatro.feature.learningqueue.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory
    implements Factory<BookmarkSmartBitesList> {
  private final LearningQueueModule module;

  private final Provider<LearningQueueRepository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory(
      LearningQueueModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public BookmarkSmartBitesList get() {
    // The three dependencies are resolved in argument order, repository first, each time get runs.
    // This class itself holds no cached result.
    BookmarkSmartBitesList provided =
        module.provideBookmarkSmartBitesListUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // The module method is not marked nullable, so a null result is rejected here instead of being
    // handed to the consumer.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  /**
   * Static creation path; it does exactly what the constructor does with the same four arguments.
   */
  public static Factory<BookmarkSmartBitesList>
  create(
      LearningQueueModule module,
      Provider<LearningQueueRepository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new LearningQueueModule_ProvideBookmarkSmartBitesListUseCaseFactory(
        module, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
