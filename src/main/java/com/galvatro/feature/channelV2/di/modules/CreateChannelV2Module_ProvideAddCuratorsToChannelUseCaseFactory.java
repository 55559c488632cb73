/*
 * Builds AddCuratorsToChannelUseCase instances by fetching a repository, executor and
 * post-execution thread from stored providers and passing them to
 * CreateChannelV2Module.provideAddCuratorsToChannelUseCase. The constructor captures the module
 * and providers, get() produces a new use case on each call, and create() wraps the constructor.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory implements Factory<AddCuratorsToChannelUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Each check is active only with assertions enabled; without them a null module or provider
    // fails on the first get() instead.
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
  public AddCuratorsToChannelUseCase get() {  
    // No instance is kept here; every call asks the providers and the module again.
    return produceAddCuratorsToChannelUseCase();
  }

  public AddCuratorsToChannelUseCase produceAddCuratorsToChannelUseCase() {  
    // The three provider calls are evaluated in argument order before the module method is
    // invoked.
    AddCuratorsToChannelUseCase actcuc = module.provideAddCuratorsToChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // A null from the module method becomes an immediate NullPointerException with a fixed
    // message.
    if (actcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return actcuc;
  }

  /**
   * Static shorthand for the constructor, typed as Factory so callers depend only on the
   * interface.
   */
  public static Factory<AddCuratorsToChannelUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
