/*
 * Builds AddCollaboratorsToChannelUseCase instances for the injector. It pulls a repository, a
 * thread executor and a post-execution thread from their providers and hands them to
 * CreateChannelV2Module.provideAddCollaboratorsToChannelUseCase. The constructor only stores the
 * module and the three providers. get() then builds a fresh use case on every call, and create()
 * is the static way to wire one up.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory implements Factory<AddCollaboratorsToChannelUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // These asserts run only when assertions are enabled; otherwise a null argument is stored as
    // is and surfaces later as a NullPointerException inside
    // produceAddCollaboratorsToChannelUseCase.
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
  public AddCollaboratorsToChannelUseCase get() {  
    // Delegates fully, so get() and the produce method behave the same; nothing is cached in this
    // class.
    return produceAddCollaboratorsToChannelUseCase();
  }

  public AddCollaboratorsToChannelUseCase produceAddCollaboratorsToChannelUseCase() {  
    // Providers are read left to right, repository, executor, then thread, and an exception from
    // any of them propagates before the module method runs.
    AddCollaboratorsToChannelUseCase actcuc = module.provideAddCollaboratorsToChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Enforces the module method's non-null contract here, so a null never reaches a consumer.
    if (actcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return actcuc;
  }

  /**
   * Same as calling the constructor, but returns the Factory interface type.
   */
  public static Factory<AddCollaboratorsToChannelUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
