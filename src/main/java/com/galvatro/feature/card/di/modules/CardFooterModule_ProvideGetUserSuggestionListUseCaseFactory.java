/*
 * Turns CardFooterModule.provideGetUserSuggestionListUseCase into a Factory Dagger can call. The
 * constructor stores the module with providers for UserRepository, ThreadExecutor and
 * PostExecutionThread; get() resolves all three and forwards them to the module, which builds the
 * use case.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory implements Factory<GetUserSuggestionList> {

  private final CardFooterModule module;
  /**
   * Resolved lazily: nothing is fetched from these providers until get() runs.
   */
  private final Provider<UserRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory(CardFooterModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Checked only when assertions are enabled, for example with the -ea JVM flag.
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
  public GetUserSuggestionList get() {
    GetUserSuggestionList list = module.provideGetUserSuggestionListUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // Guards against a module method that returns null, throwing instead of handing null to the
    // caller.
    if (list == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return list;
  }

  /**
   * Static equivalent of the constructor, taking the same four arguments in the same order.
   */
  public static Factory<GetUserSuggestionList> create(CardFooterModule module,
      Provider<UserRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory(module,
        repositoryProvider, executorProvider, threadProvider);
  }
}
