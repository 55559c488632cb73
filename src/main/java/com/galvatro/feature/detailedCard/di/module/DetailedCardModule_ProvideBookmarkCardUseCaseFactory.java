/*
 * Lets Dagger obtain a BookmarkCard by delegating to
 * DetailedCardModule.provideBookmarkCardUseCase. The constructor stores the module and three
 * providers. Each get() pulls a CardRepository, ThreadExecutor and PostExecutionThread from those
 * providers, passes them to the module method, and returns the result after a null check.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.repository.CardRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DetailedCardModule_ProvideBookmarkCardUseCaseFactory implements Factory<BookmarkCard> {
    private final DetailedCardModule module;
    /**
     * Holds providers rather than instances, so dependencies are resolved on each get() call, not
     * when the factory is built.
     */
    private final Provider<CardRepository> cardRepositoryProvider;
    private final Provider<ThreadExecutor> threadExecutorProvider;
    private final Provider<PostExecutionThread> postExecutionThreadProvider;

    public DetailedCardModule_ProvideBookmarkCardUseCaseFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {

        // The asserts only run when the JVM has assertions enabled. Otherwise a null argument is
        // stored as is and surfaces as a NullPointerException on the first get().
        assert module != null;
        this.module = module;

        assert cardRepositoryProvider != null;
        this.cardRepositoryProvider = cardRepositoryProvider;

        assert threadExecutorProvider != null;
        this.threadExecutorProvider = threadExecutorProvider;

        assert postExecutionThreadProvider != null;
        this.postExecutionThreadProvider = postExecutionThreadProvider;
    }

    @Override
    public BookmarkCard get() {
        return createBookmarkCard();
    }

    public BookmarkCard createBookmarkCard() {
        // Dependencies are fetched in parameter order: repository, executor, then post-execution
        // thread. The module method is unscoped, so each call yields a new BookmarkCard.
        BookmarkCard result = module.provideBookmarkCardUseCase(cardRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
        if (result == null) {
            throw new NullPointerException("Cannot return null from a non-@Nullable @Provides method");
        } else {
            return result;
        }
    }

    /**
     * Static alternative to the constructor, with the same assertions and the same result.
     */
    public static Factory<BookmarkCard> createFactory(DetailedCardModule module, Provider<CardRepository> cardRepositoryProvider, Provider<ThreadExecutor> threadExecutorProvider, Provider<PostExecutionThread> postExecutionThreadProvider) {
        return new DetailedCardModule_ProvideBookmarkCardUseCaseFactory(module, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    }
}
