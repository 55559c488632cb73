/*
 * Builds FeaturedProviderPresenter instances from eight providers, one for each constructor
 * dependency. Each get() call asks every provider for a value and passes the values straight to
 * the constructor in its declared order: search, like, unlike, bookmark, unbookmark, promote,
 * unpromote and mark-incomplete. The factory keeps no presenter, so each get() returns a new one,
 * and whether the use cases are shared depends on the providers supplied. create is a static
 * equivalent of the constructor.
 */
package com.galvatro.feature.featuredProvider.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedProviderPresenter_Factory implements Factory<FeaturedProviderPresenter> {
    /**
     * Providers are stored rather than the use cases themselves, so dependencies are resolved on
     * each get() and not when the factory is built.
     */
    private final Provider<SearchUseCase> searchUseCaseProvider;
    private final Provider<LikeCard> likeCardProvider;
    private final Provider<UnLikeCard> unLikeCardProvider;
    private final Provider<BookmarkCard> bookmarkCardProvider;
    private final Provider<UnBookmarkCard> unBookmarkCardProvider;
    private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
    private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
    private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
    public FeaturedProviderPresenter_Factory(Provider<SearchUseCase> searchUseCaseProvider,
                                             Provider<LikeCard> likeCardProvider,
                                             Provider<UnLikeCard> unLikeCardProvider,
                                             Provider<BookmarkCard> bookmarkCardProvider,
                                             Provider<UnBookmarkCard> unBookmarkCardProvider,
                                             Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
                                             Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
                                             Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
        // These checks only run when assertions are enabled; otherwise a null provider is stored
        // and fails only later, with a NullPointerException in get().
        assert searchUseCaseProvider != null;
        this.searchUseCaseProvider = searchUseCaseProvider;
        assert likeCardProvider != null;
        this.likeCardProvider = likeCardProvider;
        assert unLikeCardProvider != null;
        this.unLikeCardProvider = unLikeCardProvider;
        assert bookmarkCardProvider != null;
        this.bookmarkCardProvider = bookmarkCardProvider;
        assert unBookmarkCardProvider != null;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        assert promoteCardUseCaseProvider != null;
        this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
        assert unPromoteCardUseCaseProvider != null;
        this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
        assert markUserContentInCompletionsProvider != null;
        this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    }

    @Override
    public FeaturedProviderPresenter get() {
        // The @Named qualifiers on the presenter's constructor have no effect in this call; they
        // only matter when choosing which providers are passed to create, so a provider of the
        // wrong kind would reach the wrong parameter unnoticed.
        return new FeaturedProviderPresenter(searchUseCaseProvider.get(),
                likeCardProvider.get(),
                unLikeCardProvider.get(),
                bookmarkCardProvider.get(),
                unBookmarkCardProvider.get(),
                promoteCardUseCaseProvider.get(),
                unPromoteCardUseCaseProvider.get(),
                markUserContentInCompletionsProvider.get());
    }

    /**
     * Adds nothing beyond the constructor, including its assertion checks, and returns the result
     * typed as the Factory interface.
     */
    public static Factory<FeaturedProviderPresenter> create(Provider<SearchUseCase> searchUseCaseProvider,
                                                            Provider<LikeCard> likeCardProvider,
                                                            Provider<UnLikeCard> unLikeCardProvider,
                                                            Provider<BookmarkCard> bookmarkCardProvider,
                                                            Provider<UnBookmarkCard> unBookmarkCardProvider,
                                                            Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
                                                            Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider,
                                                            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider) {
        return new FeaturedProviderPresenter_Factory(searchUseCaseProvider,
                likeCardProvider,
                unLikeCardProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                promoteCardUseCaseProvider,
                unPromoteCardUseCaseProvider,
                markUserContentInCompletionsProvider);
    }

}
