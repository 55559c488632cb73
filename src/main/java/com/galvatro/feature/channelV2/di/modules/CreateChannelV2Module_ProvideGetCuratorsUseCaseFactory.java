/*
 * Provides GetCuratorsUseCase instances by pulling a repository, thread executor and
 * post-execution thread from providers and handing them to
 * CreateChannelV2Module.provideGetCuratorsUseCase. The constructor keeps the module and providers,
 * each get() builds a fresh use case, and create() wraps the constructor.
 */
package com.galvatro.feature.channelV2.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory implements Factory<GetCuratorsUseCase> {
  private final CreateChannelV2Module module;

  private final Provider<CreateChannelV2Repository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    // Checked only with assertions on; otherwise a null argument is stored and fails once get()
    // runs.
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
  public GetCuratorsUseCase get() {  
    // No caching occurs here; reuse, if any, comes from outside this factory.
    return produceGetCuratorsUseCase();
  }

  public GetCuratorsUseCase produceGetCuratorsUseCase() {  
    // Provider calls run left to right, and a failure in one stops the rest.
    GetCuratorsUseCase gcuc = module.provideGetCuratorsUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Null from the module method is refused with a NullPointerException and never returned.
    if (gcuc == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return gcuc;
  }

  /**
   * Same effect as the constructor, returned as the Factory type.
   */
  public static Factory<GetCuratorsUseCase> create(CreateChannelV2Module module, Provider<CreateChannelV2Repository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {  
    return new CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
