/*
 * Builds BookmarkCard for Dagger through CardModule.provideBookmarkCardUseCase, the "bookmarkCard"
 * binding, rather than CardFooterModule's. It holds the module and three providers, and get()
 * resolves repository, executor and post-execution thread before calling the module.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardModule_ProvideBookmarkCardUseCaseFactory implements Factory<BookmarkCard> {

  private final CardModule module;
  private final Provider<CardRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardModule_ProvideBookmarkCardUseCaseFactory(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Assertions only; with them disabled, nulls are accepted here and fail in get().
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
  public BookmarkCard get() {
    // The module method constructs a new BookmarkCard on each call; this class does not cache it.
    BookmarkCard card = module.provideBookmarkCardUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // A null from the module is never handed on.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  /**
   * Static shortcut to the constructor with identical parameters.
   */
  public static Factory<BookmarkCard> create(CardModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardModule_ProvideBookmarkCardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
