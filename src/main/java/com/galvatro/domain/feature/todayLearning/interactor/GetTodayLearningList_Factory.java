/*
 * Creates GetTodayLearningList objects for Dagger. get() delegates to newInstance(), which reads
 * the repository, thread executor and post-execution thread from their providers and builds the
 * use case with them. It then applies the members injector to the new object. Each call yields a
 * new object, since nothing is cached here. The static create() just wraps the constructor so
 * callers can hold the result as a Factory.
 */
package com.galvatro.domain.feature.todayLearning.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.todayLearning.repository.TodayLearningRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * GetTodayLearningList_Factory implements Factory
 */
public final class GetTodayLearningList_Factory implements Factory<GetTodayLearningList> {
  private final MembersInjector<GetTodayLearningList> membersInjector;

  private final Provider<TodayLearningRepository> todayLearningRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetTodayLearningList_Factory(
      MembersInjector<GetTodayLearningList> membersInjector,
      Provider<TodayLearningRepository> todayLearningRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These checks run only with JVM assertions enabled; otherwise a null provider is kept and
    // fails with a NullPointerException when newInstance() calls it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert todayLearningRepositoryProvider != null;
    this.todayLearningRepositoryProvider = todayLearningRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetTodayLearningList get() {
    return newInstance();
  }

  public GetTodayLearningList newInstance() {
    GetTodayLearningList getTodayLearningList = new GetTodayLearningList(todayLearningRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Injection happens after the constructor returns, so any injected field is still unset inside
    // the constructor.
    membersInjector.injectMembers(getTodayLearningList);
    return getTodayLearningList;
  }

  public static Factory<GetTodayLearningList> create(MembersInjector<GetTodayLearningList> membersInjector, Provider<TodayLearningRepository> todayLearningRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetTodayLearningList_Factory(membersInjector, todayLearningRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
