/*
 * Produces GetContributorsUseCase instances: it takes a repository, a thread executor and a
 * post-execution thread from stored providers and passes them to
 * CreateChannelV2Module.provideGetContributorsUseCase. Construction just records the module and
 * providers, get() returns a newly built use case on each call, and create() wraps the
 * constructor.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideGetContributorsUseCaseFactory implements Factory<GetContributorsUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideGetContributorsUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Active only under enabled assertions; with them off, a null provider shows up as a
    // NullPointerException at the first get().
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
  public GetContributorsUseCase get() {  
    // Holds no cached value, so repeated calls build repeated instances.
    return produceGetContributorsUseCase();
  }

  public GetContributorsUseCase produceGetContributorsUseCase() {  
    // The arguments are fetched in repository, executor, thread order before the module method is
    // called.
    GetContributorsUseCase gcuc = module.provideGetContributorsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Turns a null result into an immediate NullPointerException so callers can rely on a non-null
    // use case.
    if (gcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gcuc;
  }

  /**
   * Static constructor shorthand, exposing only the Factory interface.
   */
  public static Factory<GetContributorsUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideGetContributorsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
