/*
 * Dagger factory that turns the module's provide method into a Provider. Each get call pulls fresh
 * values from the three dependency providers, passes them to the module and rejects a null result.
 * It caches nothing itself, so every get call builds a new use case.
 */
package com.galvatro.feature.homeCustomTab.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.homeCustomTab.interactor.GetHomeCustomTabItemList;
import com.galvatro.domain.feature.homeCustomTab.repository.HomeCustomTabRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory implements Factory<GetHomeCustomTabItemList> {
  private final HomeCustomTabModule module;

  private final Provider<HomeCustomTabRepository> repositoryProvider;

  private final Provider<ThreadExecutor> executorProvider;

  private final Provider<PostExecutionThread> threadProvider;

  public HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory(HomeCustomTabModule module, Provider<HomeCustomTabRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later, when get dereferences it.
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
  public GetHomeCustomTabItemList get() {
    GetHomeCustomTabItemList useCase = module.provideGetHomeCustomTabItemListUseCase(repositoryProvider.get(), executorProvider.get(), threadProvider.get());
    // The provide method is not marked @Nullable, so a null result becomes a NullPointerException
    // here instead of being handed to injected code.
    if (useCase == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return useCase;
  }

  public static Factory<GetHomeCustomTabItemList> create(HomeCustomTabModule module, Provider<HomeCustomTabRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider, Provider<PostExecutionThread> threadProvider) {
    return new HomeCustomTabModule_ProvideGetHomeCustomTabItemListUseCaseFactory(module, repositoryProvider, executorProvider, threadProvider);
  }
}
