/*
 * Supplies LikeCard instances to Dagger by calling CardFooterModule.provideLikCardUseCase with a
 * CardRepository, ThreadExecutor and PostExecutionThread taken from the stored providers at the
 * moment get() is invoked.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterModule_ProvideLikCardUseCaseFactory implements Factory<LikeCard> {

  private final CardFooterModule module;
  private final Provider<CardRepository> repositoryProvider;
  private final Provider<ThreadExecutor> executorProvider;
  private final Provider<PostExecutionThread> threadProvider;

  public CardFooterModule_ProvideLikCardUseCaseFactory(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    // Assertions are disabled by default on the JVM, so these lines normally do not reject null
    // arguments.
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
  public LikeCard get() {
    // No caching happens here: two get() calls produce two distinct LikeCard objects, since the
    // module method constructs one each time.
    LikeCard card = module.provideLikCardUseCase(repositoryProvider.get(), executorProvider.get(),
        threadProvider.get());
    // Null from the module becomes a NullPointerException with a fixed message.
    if (card == null) {
      throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
    }
    return card;
  }

  /**
   * Builds the factory without a direct constructor call; arguments are forwarded unchanged.
   */
  public static Factory<LikeCard> create(CardFooterModule module,
      Provider<CardRepository> repositoryProvider, Provider<ThreadExecutor> executorProvider,
      Provider<PostExecutionThread> threadProvider) {
    return new CardFooterModule_ProvideLikCardUseCaseFactory(module, repositoryProvider,
        executorProvider, threadProvider);
  }
}
