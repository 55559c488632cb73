/*
 * Builds CardCommentListPresenter instances for Dagger from four providers, one for each
 * constructor argument: the use cases that fetch and delete card comments and that like and unlike
 * a card. Either the constructor or the static create method stores the providers. Each call to
 * get asks every provider for a value and passes the values in the presenter's constructor order.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardCommentListPresenter_Factory implements Factory<CardCommentListPresenter> {
  private final Provider<GetCardCommentList> getCardCommentListProvider;

  private final Provider<DeleteCardCommentUseCase> deleteCardCommentProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  public CardCommentListPresenter_Factory(
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    // These null checks run only when the JVM has assertions enabled. Otherwise a null provider is
    // stored and surfaces later as a NullPointerException inside get.
    assert getCardCommentListProvider != null;
    this.getCardCommentListProvider = getCardCommentListProvider;
    assert deleteCardCommentProvider != null;
    this.deleteCardCommentProvider = deleteCardCommentProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
  }

  @Override
  public CardCommentListPresenter get() {
    // Nothing is cached here, so whether callers share a presenter or its use cases depends on how
    // the providers are scoped. The arguments follow the order comment list, delete, like, unlike.
    return new CardCommentListPresenter(
        getCardCommentListProvider.get(),
        deleteCardCommentProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get());
  }

  /**
   * Does the same as the constructor, but returns the result typed as the Factory interface.
   */
  public static Factory<CardCommentListPresenter> create(
      Provider<GetCardCommentList> getCardCommentListProvider,
      Provider<DeleteCardCommentUseCase> deleteCardCommentProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider) {
    return new CardCommentListPresenter_Factory(
        getCardCommentListProvider,
        deleteCardCommentProvider,
        likeCardProvider,
        unLikeCardProvider);
  }
}
