/*
 * Builds GetCardPresenter instances from fifteen Provider fields, one for each constructor
 * parameter of GetCardPresenter. The providers are stored once through the constructor or the
 * static create method. Each get call then runs createPresenter, which resolves every provider and
 * passes the results into a new presenter. Each call yields a separate presenter, so view
 * references set with setView or setJourneyView on one presenter are not shared with any other.
 */
package com.galvatro.feature.detailedCard.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class GetCardPresenter_Factory implements Factory<GetCardPresenter> {
  private final Provider<GetCard> getCard;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<PostPollCardOption> postPollOption;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<MarkUserContentCompletions> markCompletions;

  private final Provider<PostContentRating> postContentRating;

  private final Provider<ContentAnalyticsUseCase> contentAnalytics;

  private final Provider<UpdateUserAssignmentStatus> updateAssignmentStatus;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<CardStartedUseCase> cardStarted;

  private final Provider<PromoteCardUseCase> promoteCard;

  private final Provider<UnPromoteCardUseCase> unPromoteCard;

  private final Provider<OfflineContentUseCase> offlineContent;

  /**
   * The asserts guard against null providers only when JVM assertions are enabled. Otherwise a
   * null slips through and fails later, when createPresenter calls get on it.
   */
  public GetCardPresenter_Factory(
      Provider<GetCard> getCard,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostPollCardOption> postPollOption,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<MarkUserContentCompletions> markCompletions,
      Provider<PostContentRating> postContentRating,
      Provider<ContentAnalyticsUseCase> contentAnalytics,
      Provider<UpdateUserAssignmentStatus> updateAssignmentStatus,
      Provider<DeleteCard> deleteCard,
      Provider<CardStartedUseCase> cardStarted,
      Provider<PromoteCardUseCase> promoteCard,
      Provider<UnPromoteCardUseCase> unPromoteCard,
      Provider<OfflineContentUseCase> offlineContent) {
    assert getCard != null;
    this.getCard = getCard;
    assert likeCard != null;
    this.likeCard = likeCard;
    assert unLikeCard != null;
    this.unLikeCard = unLikeCard;
    assert postPollOption != null;
    this.postPollOption = postPollOption;
    assert bookmarkCard != null;
    this.bookmarkCard = bookmarkCard;
    assert unBookmarkCard != null;
    this.unBookmarkCard = unBookmarkCard;
    assert markCompletions != null;
    this.markCompletions = markCompletions;
    assert postContentRating != null;
    this.postContentRating = postContentRating;
    assert contentAnalytics != null;
    this.contentAnalytics = contentAnalytics;
    assert updateAssignmentStatus != null;
    this.updateAssignmentStatus = updateAssignmentStatus;
    assert deleteCard != null;
    this.deleteCard = deleteCard;
    assert cardStarted != null;
    this.cardStarted = cardStarted;
    assert promoteCard != null;
    this.promoteCard = promoteCard;
    assert unPromoteCard != null;
    this.unPromoteCard = unPromoteCard;
    assert offlineContent != null;
    this.offlineContent = offlineContent;
  }

  /**
   * Delegates to createPresenter, so there is one construction path whether the caller holds the
   * Factory interface or this concrete class.
   */
  @Override
  public GetCardPresenter get() {
    return createPresenter();
  }

  /**
   * The arguments follow GetCardPresenter's constructor order: getCard, likeCard, unLikeCard,
   * postPollOption, bookmarkCard, unBookmarkCard, markCompletions, postContentRating,
   * contentAnalytics, updateAssignmentStatus, deleteCard, cardStarted, promoteCard, unPromoteCard,
   * offlineContent. Changing that constructor means updating this list, the fields, the
   * constructor here and create together.
   */
  public GetCardPresenter createPresenter() {
    return new GetCardPresenter(
        getCard.get(),
        likeCard.get(),
        unLikeCard.get(),
        postPollOption.get(),
        bookmarkCard.get(),
        unBookmarkCard.get(),
        markCompletions.get(),
        postContentRating.get(),
        contentAnalytics.get(),
        updateAssignmentStatus.get(),
        deleteCard.get(),
        cardStarted.get(),
        promoteCard.get(),
        unPromoteCard.get(),
        offlineContent.get());
  }

  /**
   * Static entry point that returns the interface type. It passes the providers straight to the
   * constructor with no extra checks.
   */
  public static Factory<GetCardPresenter> create(
      Provider<GetCard> getCard,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostPollCardOption> postPollOption,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<MarkUserContentCompletions> markCompletions,
      Provider<PostContentRating> postContentRating,
      Provider<ContentAnalyticsUseCase> contentAnalytics,
      Provider<UpdateUserAssignmentStatus> updateAssignmentStatus,
      Provider<DeleteCard> deleteCard,
      Provider<CardStartedUseCase> cardStarted,
      Provider<PromoteCardUseCase> promoteCard,
      Provider<UnPromoteCardUseCase> unPromoteCard,
      Provider<OfflineContentUseCase> offlineContent) {
    return new GetCardPresenter_Factory(
        getCard,
        likeCard,
        unLikeCard,
        postPollOption,
        bookmarkCard,
        unBookmarkCard,
        markCompletions,
        postContentRating,
        contentAnalytics,
        updateAssignmentStatus,
        deleteCard,
        cardStarted,
        promoteCard,
        unPromoteCard,
        offlineContent);
  }
}
