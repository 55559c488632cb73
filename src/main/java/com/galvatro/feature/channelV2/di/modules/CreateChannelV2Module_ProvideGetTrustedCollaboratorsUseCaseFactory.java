/*
 * Builds GetTrustedCollaboratorsUseCase instances. It gets a repository, a thread executor and a
 * post-execution thread from providers and forwards them to
 * CreateChannelV2Module.provideGetTrustedCollaboratorsUseCase. The constructor only stores these
 * references, get() constructs a new use case per call, and create() is the static entry point.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory implements Factory<GetTrustedCollaboratorsUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // These asserts do nothing unless assertions are enabled; a null would then be caught only
    // when get() dereferences it.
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
  public GetTrustedCollaboratorsUseCase get() {  
    // Delegates directly and keeps no copy, so each call produces a new object.
    return produceGetTrustedCollaboratorsUseCase();
  }

  public GetTrustedCollaboratorsUseCase produceGetTrustedCollaboratorsUseCase() {  
    // Repository, executor and thread are taken from their providers in that order before the
    // module call.
    GetTrustedCollaboratorsUseCase gtcuc = module.provideGetTrustedCollaboratorsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Ensures the non-@Nullable contract: a null module result throws instead of reaching a
    // consumer.
    if (gtcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gtcuc;
  }

  /**
   * Static alternative to the constructor, typed as Factory.
   */
  public static Factory<GetTrustedCollaboratorsUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
