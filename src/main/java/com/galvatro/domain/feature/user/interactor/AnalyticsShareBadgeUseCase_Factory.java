/*
 * Supplies AnalyticsShareBadgeUseCase objects for dependency injection. get() takes the executor,
 * post-execution thread and user repository from their providers, constructs a new instance and
 * applies the members injector to it. Nothing is cached, so two requests produce two distinct
 * objects.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AnalyticsShareBadgeUseCase_Factory implements Factory<AnalyticsShareBadgeUseCase> {
  private final MembersInjector<AnalyticsShareBadgeUseCase> membersInjector;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  private final Provider<UserRepository> userRepositoryProvider;

  public AnalyticsShareBadgeUseCase_Factory(
      MembersInjector<AnalyticsShareBadgeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    // Each assert fires only with JVM assertions enabled; without them a null provider is stored
    // silently and the failure surfaces later in createInstance.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
    assert userRepositoryProvider != null;
    this.userRepositoryProvider = userRepositoryProvider;
  }

  @Override
  public AnalyticsShareBadgeUseCase get() {
    return createInstance();
  }

  public AnalyticsShareBadgeUseCase createInstance() {
    // Here the repository is the last argument, matching this constructor's order of executor,
    // post-execution thread, repository, unlike the repository-first constructors of the other use
    // cases in this package.
    AnalyticsShareBadgeUseCase useCase = new AnalyticsShareBadgeUseCase(
        threadExecutorProvider.get(), postExecutionThreadProvider.get(), userRepositoryProvider.get());
    // Field and method injection runs only after construction has finished.
    membersInjector.injectMembers(useCase);
    return useCase;
  }

  /**
   * Static shortcut over the constructor, taking the same four arguments and returning the result
   * typed as the Factory interface.
   */
  public static Factory<AnalyticsShareBadgeUseCase> create(
      MembersInjector<AnalyticsShareBadgeUseCase> membersInjector,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider,
      Provider<UserRepository> userRepositoryProvider) {
    return new AnalyticsShareBadgeUseCase_Factory(
        membersInjector,
        threadExecutorProvider,
        postExecutionThreadProvider,
        userRepositoryProvider);
  }
}
