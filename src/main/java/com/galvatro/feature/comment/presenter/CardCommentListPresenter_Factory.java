/*
 * Builds CardCommentListPresenter for dagger's Factory interface by holding one Provider for each
 * of the presenter's eight use cases. Each call to get asks every Provider for an instance and
 * constructs a new presenter, so two calls never return the same presenter object. Whether the use
 * cases inside are shared between presenters depends on the Providers passed in. The static create
 * method is the entry point that wraps the eight Providers in a new factory.
 */
package com.galvatro.feature.comment.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCommentListPresenter_Factory implements Factory<CardCommentListPresenter> {
    private final Provider<GetCardCommentList> cardCommentListProvider;
    private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;
    private final Provider<PostCardComment> postCardCommentProvider;
    private final Provider<LikeCard> likeCardProvider;
    private final Provider<UnLikeCard> unLikeCardProvider;
    private final Provider<CacheCardComment> cacheCardCommentProvider;
    private final Provider<GetUserSuggestionList> userSuggestionListProvider;
    private final Provider<GetCard> getCardProvider;

    public CardCommentListPresenter_Factory(
            Provider<GetCardCommentList> cardCommentListProvider,
            Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
            Provider<PostCardComment> postCardCommentProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<CacheCardComment> cacheCardCommentProvider,
            Provider<GetUserSuggestionList> userSuggestionListProvider,
            Provider<GetCard> getCardProvider) {
        // These asserts only run when JVM assertions are enabled. Without them, a null Provider is
        // stored and fails later, when get calls it.
        assert cardCommentListProvider != null;
        this.cardCommentListProvider = cardCommentListProvider;
        assert deleteCardCommentProvider != null;
        this.deleteCardCommentProvider = deleteCardCommentProvider;
        assert postCardCommentProvider != null;
        this.postCardCommentProvider = postCardCommentProvider;
        assert likeCardProvider != null;
        this.likeCardProvider = likeCardProvider;
        assert unLikeCardProvider != null;
        this.unLikeCardProvider = unLikeCardProvider;
        assert cacheCardCommentProvider != null;
        this.cacheCardCommentProvider = cacheCardCommentProvider;
        assert userSuggestionListProvider != null;
        this.userSuggestionListProvider = userSuggestionListProvider;
        assert getCardProvider != null;
        this.getCardProvider = getCardProvider;
    }

    @Override
    public CardCommentListPresenter get() {
        return createPresenter();
    }

    public CardCommentListPresenter createPresenter() {
        // Arguments follow the presenter constructor's parameter order. Each dependency has a
        // distinct type, so a swap would not compile. A new presenter is built on every call.
        return new CardCommentListPresenter( cardCommentListProvider.get(), deleteCardCommentProvider.get(), postCardCommentProvider.get(), likeCardProvider.get(), unLikeCardProvider.get(), cacheCardCommentProvider.get(), userSuggestionListProvider.get(), getCardProvider.get());
    }

    /**
     * The last parameter is a Provider of GetCard, despite its name, and it is passed straight
     * through to the constructor.
     */
    public static Factory<CardCommentListPresenter> create( Provider<GetCardCommentList> cardCommentListProvider,
                                                            Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
                                                            Provider<PostCardComment> postCardCommentProvider,
                                                            Provider<LikeCard> likeCardProvider,
                                                            Provider<UnLikeCard> unLikeCardProvider,
                                                            Provider<CacheCardComment> cacheCardCommentProvider,
                                                            Provider<GetUserSuggestionList> userSuggestionListProvider,
                                                            Provider<GetCard> getCardUseCase) {
        return new CardCommentListPresenter_Factory( cardCommentListProvider, deleteCardCommentProvider, postCardCommentProvider, likeCardProvider, unLikeCardProvider, cacheCardCommentProvider, userSuggestionListProvider, getCardUseCase);
    }
}
