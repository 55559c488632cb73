/*
 * Supplies CreateChannelUseCase instances by reading a repository, a thread executor and a
 * post-execution thread from providers and calling
 * CreateChannelV2Module.provideCreateChannelUseCase. The constructor stores the module and the
 * three providers, get() builds a new use case each time, and create() is a static wrapper around
 * the constructor.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideCreateChannelUseCaseFactory implements Factory<CreateChannelUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideCreateChannelUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // These null checks only take effect when assertions are enabled; otherwise a null is stored
    // and fails during produceCreateChannelUseCase.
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
  public CreateChannelUseCase get() {  
    // Both entry points yield the same result; nothing is memoised in this class.
    return produceCreateChannelUseCase();
  }

  public CreateChannelUseCase produceCreateChannelUseCase() {  
    // Queries the repository provider first, then the executor, then the thread, so a failing
    // provider stops construction early.
    CreateChannelUseCase ccuc = module.provideCreateChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Rejects a null from the non-@Nullable module method before it can be injected.
    if (ccuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return ccuc;
  }

  /**
   * Equivalent to new, returning the Factory interface.
   */
  public static Factory<CreateChannelUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideCreateChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
