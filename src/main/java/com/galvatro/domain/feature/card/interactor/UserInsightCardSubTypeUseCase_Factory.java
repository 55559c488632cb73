/*
 * Creates UserInsightCardSubTypeUseCase for dependency injection. The constructor stores the three
 * providers, get delegates to createInstance, and createInstance calls each provider once. It
 * builds the use case from the results and then lets the members injector fill any injected
 * fields. Nothing is cached, so two gets give two independent use cases with separate subscription
 * state.
 */
package com.galvatro.domain.feature.card.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class UserInsightCardSubTypeUseCase_Factory
    implements Factory<UserInsightCardSubTypeUseCase> {
  private final MembersInjector<UserInsightCardSubTypeUseCase> membersInjector;

  private final Provider<CardRepository> cardRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public UserInsightCardSubTypeUseCase_Factory(
      MembersInjector<UserInsightCardSubTypeUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // assert only checks when the JVM runs with assertions enabled; with them off, a null argument
    // is kept and surfaces as a NullPointerException at the first get.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert cardRepositoryProvider != null;
    this.cardRepositoryProvider = cardRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public UserInsightCardSubTypeUseCase get() {
    return createInstance();
  }

  public UserInsightCardSubTypeUseCase createInstance() {
    // Provider order matches the use case constructor: repository, thread executor, post-execution
    // thread. Each provider is asked once per instance, so a provider that builds new objects
    // gives each use case its own.
    UserInsightCardSubTypeUseCase instance =
        new UserInsightCardSubTypeUseCase(
            cardRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserInsightCardSubTypeUseCase> create(
      MembersInjector<UserInsightCardSubTypeUseCase> membersInjector,
      Provider<CardRepository> cardRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new UserInsightCardSubTypeUseCase_Factory(
        membersInjector,
        cardRepositoryProvider,
        threadExecutorProvider,
        postExecutionThreadProvider);
  }
}
