/*
 * Builds GetJourneyListUseCase objects for dependency injection. Each get() call constructs a new
 * use case from the current values of the three providers, then runs the members injector on it.
 * Injected fields or methods are therefore set only after the constructor has finished. The static
 * create method only wraps the constructor.
 */
package com.galvatro.domain.feature.journey.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.journey.JourneyRepository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetJourneyListUseCase_Factory implements Factory {
  private final MembersInjector<GetJourneyListUseCase> membersInjector;

  private final Provider<JourneyRepository> journeyRepositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetJourneyListUseCase_Factory(
      MembersInjector<GetJourneyListUseCase> membersInjector,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts are checked only when the JVM runs with assertions enabled. Otherwise a null
    // argument is stored and fails later, on the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert journeyRepositoryProvider != null;
    this.journeyRepositoryProvider = journeyRepositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  /**
   * Returns Object because the class implements the raw Factory type; createUseCase gives the
   * typed result.
   */
  @Override
  public Object get() {
    return createUseCase();
  }

  public GetJourneyListUseCase createUseCase() {
    // Every call produces a distinct use case with its own composite subscription, so
    // unsubscribing one instance does not affect another.
    GetJourneyListUseCase instance =
            new GetJourneyListUseCase(
            journeyRepositoryProvider.get(),
            threadExecutorProvider.get(),
            postExecutionThreadProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<GetJourneyListUseCase> create(
      MembersInjector<GetJourneyListUseCase> membersInjector,
      Provider<JourneyRepository> journeyRepositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // The raw factory is returned as Factory<GetJourneyListUseCase> through an unchecked
    // conversion.
    return new GetJourneyListUseCase_Factory(
            membersInjector,
            journeyRepositoryProvider,
            threadExecutorProvider,
            postExecutionThreadProvider);
  }
}
