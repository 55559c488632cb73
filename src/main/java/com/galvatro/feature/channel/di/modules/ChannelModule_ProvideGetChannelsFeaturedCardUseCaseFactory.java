/*
 * Provides GetChannelFeaturedCardListUseCase by calling
 * ChannelModule.provideGetChannelsFeaturedCardUseCase. The method name in the module is plural and
 * lacks "List", unlike the returned type. Construction stores the module plus repository, executor
 * and thread providers. get() fetches all three, passes them in that order, and raises a
 * NullPointerException if the module returns null. create is a plain static wrapper around the
 * constructor.
 */
package com.galvatro.feature.channel.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory implements Factory<GetChannelFeaturedCardListUseCase> {
  private final ChannelModule module;
  private final Provider<ChannelRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // The assert checks take effect only when the JVM runs with assertions on. Otherwise nulls
    // pass through to the fields.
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
   * Every call produces the object returned by the module method for that call; this class adds no
   * caching or reuse.
   */
  @Override
  public GetChannelFeaturedCardListUseCase get() {
    GetChannelFeaturedCardListUseCase provided =
        module.provideGetChannelsFeaturedCardUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // Null is refused because the module method carries no @Nullable.
    if (provided == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return provided;
  }

  public static Factory<GetChannelFeaturedCardListUseCase> create(ChannelModule module,
      Provider<ChannelRepository> repositoryProvider,
      Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new ChannelModule_ProvideGetChannelsFeaturedCardUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
