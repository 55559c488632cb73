/*
 * Adapts the module's provider method to the Factory interface. It holds the module plus one
 * Provider per argument, and each get() pulls fresh arguments from those providers into the module
 * method. Instances come from the constructor or from create(), which does the same.
 */
package com.galvatro.feature.teamActvityList.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory implements Factory<GetTeamActivityList> {
  private final TeamActivityModule module;

  private final Provider<TeamActivityRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory(
      TeamActivityModule module,
      Provider<TeamActivityRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null argument is
    // stored and fails later, in get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  @Override
  public GetTeamActivityList get() {
    // Arguments are resolved from their providers in the order repository, executor,
    // post-execution thread, on every get() call.
    GetTeamActivityList useCase =
        module.providegetTeamActivityListUseCase(
            repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method is not marked nullable, so a null result becomes an immediate
    // NullPointerException instead of reaching the presenter.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetTeamActivityList> create(
      TeamActivityModule module,
      Provider<TeamActivityRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory(
        module, repositoryProvider, executorProvider, threadProvider);
  }
}
