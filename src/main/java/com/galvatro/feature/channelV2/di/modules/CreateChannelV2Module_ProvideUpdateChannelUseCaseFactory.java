/*
 * Provides UpdateChannelUseCase instances by fetching a repository, thread executor and
 * post-execution thread from providers and passing them to
 * CreateChannelV2Module.provideUpdateChannelUseCase. The constructor stores the module and the
 * providers, get() builds a new use case each call, and create() is a static wrapper.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory implements Factory<UpdateChannelUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Checks apply only with assertions enabled; without them a null surfaces later inside
    // produceUpdateChannelUseCase.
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
  public UpdateChannelUseCase get() {  
    // Forwards to the produce method, and no instance is retained between calls.
    return produceUpdateChannelUseCase();
  }

  public UpdateChannelUseCase produceUpdateChannelUseCase() {  
    // Reads the repository, executor and thread providers in that order, and any provider
    // exception propagates unchanged.
    UpdateChannelUseCase ucuc = module.provideUpdateChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Enforces a non-null result from the module method before returning it.
    if (ucuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ucuc;
  }

  /**
   * Equivalent to calling new, typed as the Factory interface.
   */
  public static Factory<UpdateChannelUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
