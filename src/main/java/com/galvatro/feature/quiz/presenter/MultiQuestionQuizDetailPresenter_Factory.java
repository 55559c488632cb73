/*
 * Creates MultiQuestionQuizDetailPresenter instances as a Dagger Factory from six providers:
 * GetCard, ContentAnalyticsUseCase, DeleteCard, PostContentRating, PromoteCardUseCase and
 * UnPromoteCardUseCase. The providers are bound once through the constructor or create. Each get
 * call draws one value from every provider and passes them to a new presenter. GetCard, DeleteCard
 * and PostContentRating match the types built by the module factories above, which, as Dagger
 * Factories, are also Providers.
 */
package com.galvatro.feature.quiz.presenter;

import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MultiQuestionQuizDetailPresenter_Factory implements Factory<MultiQuestionQuizDetailPresenter> {
  private final Provider<GetCard> getCardProvider;

  private final Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;

  private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

  /**
   * The parameter order matches the presenter constructor's argument order used in get. All six
   * types differ, so a mismatched order fails to compile.
   */
  public MultiQuestionQuizDetailPresenter_Factory(Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider) {
    // These six asserts act only with -ea enabled; a null provider otherwise stays stored until
    // get dereferences it.
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert contentAnalyticsUseCaseProvider != null;
    this.contentAnalyticsUseCaseProvider = contentAnalyticsUseCaseProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert promoteCardUseCaseProvider != null;
    this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
    assert unPromoteCardUseCaseProvider != null;
    this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
  }

  @Override
  public MultiQuestionQuizDetailPresenter get() {
    // The six providers are asked in declaration order, left to right. Values go to the
    // constructor unchecked, so a null from a @Nullable provider such as DeleteCard or
    // PostContentRating reaches the presenter.
    return new MultiQuestionQuizDetailPresenter(getCardProvider.get(), contentAnalyticsUseCaseProvider.get(), deleteCardProvider.get(), postContentRatingProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get());
  }

  /**
   * Static equivalent of the constructor, returning the instance as the Factory interface type.
   */
  public static Factory<MultiQuestionQuizDetailPresenter> create(
      Provider<GetCard> getCardProvider,
      Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
      Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider) {
    return new MultiQuestionQuizDetailPresenter_Factory(getCardProvider, contentAnalyticsUseCaseProvider, deleteCardProvider, postContentRatingProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider);
  }
}
