/*
 * Wraps CardFooterModule.provideBookmarkCardUseCase as a Dagger Factory for BookmarkCard. It keeps
 * the module and providers for the repository, executor and post-execution thread, and each get()
 * pulls one value from each provider and passes them to the module method.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterModule_ProvideBookmarkCardUseCaseFactory implements Factory<BookmarkCard> {

  private final CardFooterModule module;
  private final Provider<CardRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvideBookmarkCardUseCaseFactory(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null argument is stored
    // and fails later with a NullPointerException in get().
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
    // The providers are asked again on every call, and the module method constructs a new
    // BookmarkCard each time.
    BookmarkCard card = module.provideBookmarkCardUseCase(repositoryProvider.get(),
        executorProvider.get(), threadProvider.get());
    // A null result is turned into an immediate exception instead of being handed to the caller.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  public static Factory<BookmarkCard> create(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardFooterModule_ProvideBookmarkCardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
