/*
 * Lets Dagger obtain UnBookmarkCard through CardFooterModule.provideUnBookmarkCardUseCase. The
 * four constructor arguments are kept as final fields; get() resolves the three providers in the
 * order repository, executor, thread and passes the results to the module method, whose new
 * instance it returns after a null check.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterModule_ProvideUnBookmarkCardUseCaseFactory implements Factory<UnBookmarkCard> {

  private final CardFooterModule module;
  private final Provider<CardRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvideUnBookmarkCardUseCaseFactory(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These null checks depend on assertions being enabled at run time.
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
  public UnBookmarkCard get() {
    // Every call yields a fresh UnBookmarkCard, since the module method constructs one each time.
    UnBookmarkCard card = module.provideUnBookmarkCardUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // Rejects a null from the module with a NullPointerException instead of returning it.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  public static Factory<UnBookmarkCard> create(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardFooterModule_ProvideUnBookmarkCardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
