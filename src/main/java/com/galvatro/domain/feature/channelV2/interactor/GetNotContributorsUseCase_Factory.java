/*
 * Builds GetNotContributorsUseCase instances for Dagger. The constructor stores a MembersInjector
 * and three Providers. get() asks each Provider for a dependency, constructs the use case with
 * them and then runs member injection on it. create is a static shortcut to the constructor.
 */
package com.galvatro.domain.feature.channelV2.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetNotContributorsUseCase_Factory implements Factory<GetNotContributorsUseCase> {
  private final MembersInjector<GetNotContributorsUseCase> membersInjector;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> threadExecutorProvider;

  private final Provider<PostExecutionThread> postExecutionThreadProvider;

  public GetNotContributorsUseCase_Factory(
      MembersInjector<GetNotContributorsUseCase> membersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    // These asserts run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored, and a NullPointerException appears only later, at the first get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert threadExecutorProvider != null;
    this.threadExecutorProvider = threadExecutorProvider;
    assert postExecutionThreadProvider != null;
    this.postExecutionThreadProvider = postExecutionThreadProvider;
  }

  @Override
  public GetNotContributorsUseCase get() {
    // A new use case is built on every call. The repository, executor and post-execution thread
    // are requested in that order to match the constructor, and each Provider decides whether it
    // returns a shared or a fresh object.
    GetNotContributorsUseCase useCase =
        new GetNotContributorsUseCase(
            repositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
    // Runs after construction, so any injected fields or methods act on a fully built object.
    membersInjector.injectMembers(useCase);
    return useCase;
  }

  public static Factory<GetNotContributorsUseCase> create(
      MembersInjector<GetNotContributorsUseCase> membersInjector,
      Provider<CreateChannelV2Repository> repositoryProvider,
      Provider<ThreadExecutor> threadExecutorProvider,
      Provider<PostExecutionThread> postExecutionThreadProvider) {
    return new GetNotContributorsUseCase_Factory(
        membersInjector, repositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
  }
}
