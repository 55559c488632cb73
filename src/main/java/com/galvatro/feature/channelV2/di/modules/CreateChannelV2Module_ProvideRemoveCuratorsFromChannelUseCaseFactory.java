/*
 * Builds RemoveCuratorsFromChannelUseCase instances by taking a repository, a thread executor and
 * a post-execution thread from providers and calling
 * CreateChannelV2Module.provideRemoveCuratorsFromChannelUseCase. Construction stores the module
 * and the providers, every get() yields a new use case, and create() wraps the constructor behind
 * the Factory type.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory implements Factory<RemoveCuratorsFromChannelUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Effective only with assertions enabled; otherwise a null reference is stored and fails when
    // the produce method dereferences it.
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
  public RemoveCuratorsFromChannelUseCase get() {  
    // Nothing is cached, so each call reaches the providers and the module afresh.
    return produceRemoveCuratorsFromChannelUseCase();
  }

  public RemoveCuratorsFromChannelUseCase produceRemoveCuratorsFromChannelUseCase() {  
    // Provider values are fetched left to right before the module method runs, and a throwing
    // provider prevents construction.
    RemoveCuratorsFromChannelUseCase rcfcuc = module.provideRemoveCuratorsFromChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Stops a null module result here with a NullPointerException rather than passing it on to an
    // injection point.
    if (rcfcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return rcfcuc;
  }

  /**
   * Same as the constructor, returned as Factory so callers see only the interface.
   */
  public static Factory<RemoveCuratorsFromChannelUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
