/*
 * Builds CurateChannelUseCase through ChannelModule.provideGetCurateChannelUseCase. Unlike the
 * other ChannelModule factories, it takes a provider of CurateChannelRepository rather than
 * ChannelRepository. Each get() resolves that repository with the executor and post-execution
 * thread, passes them in that order, and throws on a null result. create mirrors the constructor.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetCurateChannelUseCaseFactory implements Factory<CurateChannelUseCase> {
  private final ChannelModule module;
  /**
   * The element type here must match the parameter of provideGetCurateChannelUseCase. It is
   * CurateChannelRepository, the one repository type that differs among the ChannelModule
   * factories.
   */
  private final Provider<CurateChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetCurateChannelUseCaseFactory(ChannelModule module,
      Provider<CurateChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // Active only with assertions enabled. Otherwise a null argument is kept and fails at the
    // first get().
    assert module != null;
    this.module = module;
    assert repositoryProvider != null;
    this.repositoryProvider = repositoryProvider;
    assert executorProvider != null;
    this.executorProvider = executorProvider;
    assert threadProvider != null;
    this.threadProvider = threadProvider;
  }

  /**
   * Fresh provider values are taken and the module method is invoked on every call; no instance is
   * retained here.
   */
  @Override
  public CurateChannelUseCase get() {
    CurateChannelUseCase provided =
        module.provideGetCurateChannelUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The module method is not @Nullable, so a null return is rejected with this fixed message.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<CurateChannelUseCase> create(ChannelModule module,
      Provider<CurateChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetCurateChannelUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
