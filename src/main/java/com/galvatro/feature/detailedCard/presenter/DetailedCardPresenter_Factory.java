/*
 * Builds DetailedCardPresenter instances from twenty-two Provider fields, one for each use case
 * the presenter takes. The constructor, or the static create method that wraps it, stores the
 * providers once. Each later call to get runs createPresenter, which asks every provider for a
 * value and passes the values into a new presenter. Nothing is cached here, so every get call
 * yields a separate presenter and consults all providers again.
 */
package com.galvatro.feature.detailedCard.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements Dagger's Factory interface, so the object graph can obtain a DetailedCardPresenter by
 * calling get without knowing which use cases go into it.
 */
public final class DetailedCardPresenter_Factory implements Factory<DetailedCardPresenter> {
  /**
   * Providers are stored rather than resolved objects, so no use case is obtained until
   * createPresenter runs. Whether two get calls on one provider return the same object depends on
   * that provider's binding, not on this class.
   */
  private final Provider<GetCard> getCard;

  private final Provider<PostPollCardOption> postPollOption;

  private final Provider<DeleteCard> deleteCard;

  private final Provider<CardStartedUseCase> cardStarted;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  private final Provider<ContentAnalyticsUseCase> contentAnalytics;

  private final Provider<MarkUserContentCompletions> markCompletions;

  private final Provider<MarkUserContentInCompletions> markInCompletions;

  private final Provider<PostContentRating> postContentRating;

  private final Provider<UpdateUserAssignmentStatus> updateAssignmentStatus;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<GetCardCommentList> cardCommentList;

  private final Provider<PostCardComment> postCardComment;

  private final Provider<GetUserSuggestionList> userSuggestionList;

  private final Provider<DeleteCardCommentUseCase> deleteCardComment;

  private final Provider<CurateChannelUseCase> curateChannel;

  private final Provider<PromoteCardUseCase> promoteCard;

  private final Provider<UnPromoteCardUseCase> unPromoteCard;

  private final Provider<VILTCardRegistrationUseCase> viltRegistration;

  private final Provider<VILTCardAttendeesUseCase> viltAttendees;

  /**
   * The providers arrive in the same order in which createPresenter later passes their values on.
   * Keep the parameter list, the fields, create and createPresenter in step whenever a dependency
   * is added or removed.
   */
  public DetailedCardPresenter_Factory(
      Provider<GetCard> getCard,
      Provider<PostPollCardOption> postPollOption,
      Provider<DeleteCard> deleteCard,
      Provider<CardStartedUseCase> cardStarted,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<ContentAnalyticsUseCase> contentAnalytics,
      Provider<MarkUserContentCompletions> markCompletions,
      Provider<MarkUserContentInCompletions> markInCompletions,
      Provider<PostContentRating> postContentRating,
      Provider<UpdateUserAssignmentStatus> updateAssignmentStatus,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<GetCardCommentList> cardCommentList,
      Provider<PostCardComment> postCardComment,
      Provider<GetUserSuggestionList> userSuggestionList,
      Provider<DeleteCardCommentUseCase> deleteCardComment,
      Provider<CurateChannelUseCase> curateChannel,
      Provider<PromoteCardUseCase> promoteCard,
      Provider<UnPromoteCardUseCase> unPromoteCard,
      Provider<VILTCardRegistrationUseCase> viltRegistration,
      Provider<VILTCardAttendeesUseCase> viltAttendees) {
    // Java asserts only run when the JVM has assertions enabled. Without that flag a null provider
    // is accepted here and shows up only as a NullPointerException when createPresenter calls get
    // on it.
    assert getCard != null;
    this.getCard = getCard;
    assert postPollOption != null;
    this.postPollOption = postPollOption;
    assert deleteCard != null;
    this.deleteCard = deleteCard;
    assert cardStarted != null;
    this.cardStarted = cardStarted;
    assert bookmarkCard != null;
    this.bookmarkCard = bookmarkCard;
    assert unBookmarkCard != null;
    this.unBookmarkCard = unBookmarkCard;
    assert contentAnalytics != null;
    this.contentAnalytics = contentAnalytics;
    assert markCompletions != null;
    this.markCompletions = markCompletions;
    assert markInCompletions != null;
    this.markInCompletions = markInCompletions;
    assert postContentRating != null;
    this.postContentRating = postContentRating;
    assert updateAssignmentStatus != null;
    this.updateAssignmentStatus = updateAssignmentStatus;
    assert likeCard != null;
    this.likeCard = likeCard;
    assert unLikeCard != null;
    this.unLikeCard = unLikeCard;
    assert cardCommentList != null;
    this.cardCommentList = cardCommentList;
    assert postCardComment != null;
    this.postCardComment = postCardComment;
    assert userSuggestionList != null;
    this.userSuggestionList = userSuggestionList;
    assert deleteCardComment != null;
    this.deleteCardComment = deleteCardComment;
    assert curateChannel != null;
    this.curateChannel = curateChannel;
    assert promoteCard != null;
    this.promoteCard = promoteCard;
    assert unPromoteCard != null;
    this.unPromoteCard = unPromoteCard;
    assert viltRegistration != null;
    this.viltRegistration = viltRegistration;
    assert viltAttendees != null;
    this.viltAttendees = viltAttendees;
  }

  /**
   * Delegates to createPresenter, so callers that hold the Factory interface and callers that hold
   * this concrete type go through the same construction path.
   */
  @Override
  public DetailedCardPresenter get() {
    return createPresenter();
  }

  /**
   * Arguments reach the DetailedCardPresenter constructor by position only, so their order here
   * must follow that constructor's parameter order. Each provider's get is called once per
   * presenter, in the listed order.
   */
  public DetailedCardPresenter createPresenter() {
    return new DetailedCardPresenter(
        getCard.get(),
        postPollOption.get(),
        deleteCard.get(),
        cardStarted.get(),
        bookmarkCard.get(),
        unBookmarkCard.get(),
        contentAnalytics.get(),
        markCompletions.get(),
        markInCompletions.get(),
        postContentRating.get(),
        updateAssignmentStatus.get(),
        likeCard.get(),
        unLikeCard.get(),
        cardCommentList.get(),
        postCardComment.get(),
        userSuggestionList.get(),
        deleteCardComment.get(),
        curateChannel.get(),
        promoteCard.get(),
        unPromoteCard.get(),
        viltRegistration.get(),
        viltAttendees.get());
  }

  /**
   * Static alternative to the constructor that returns the interface type, so callers depend only
   * on Factory. It adds no checks of its own, so the constructor's asserts are the only null guard
   * on the providers.
   */
  public static Factory<DetailedCardPresenter> create(
      Provider<GetCard> getCard,
      Provider<PostPollCardOption> postPollOption,
      Provider<DeleteCard> deleteCard,
      Provider<CardStartedUseCase> cardStarted,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard,
      Provider<ContentAnalyticsUseCase> contentAnalytics,
      Provider<MarkUserContentCompletions> markCompletions,
      Provider<MarkUserContentInCompletions> markInCompletions,
      Provider<PostContentRating> postContentRating,
      Provider<UpdateUserAssignmentStatus> updateAssignmentStatus,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<GetCardCommentList> cardCommentList,
      Provider<PostCardComment> postCardComment,
      Provider<GetUserSuggestionList> userSuggestionList,
      Provider<DeleteCardCommentUseCase> deleteCardComment,
      Provider<CurateChannelUseCase> curateChannel,
      Provider<PromoteCardUseCase> promoteCard,
      Provider<UnPromoteCardUseCase> unPromoteCard,
      Provider<VILTCardRegistrationUseCase> viltRegistration,
      Provider<VILTCardAttendeesUseCase> viltAttendees) {
    return new DetailedCardPresenter_Factory(
        getCard,
        postPollOption,
        deleteCard,
        cardStarted,
        bookmarkCard,
        unBookmarkCard,
        contentAnalytics,
        markCompletions,
        markInCompletions,
        postContentRating,
        updateAssignmentStatus,
        likeCard,
        unLikeCard,
        cardCommentList,
        postCardComment,
        userSuggestionList,
        deleteCardComment,
        curateChannel,
        promoteCard,
        unPromoteCard,
        viltRegistration,
        viltAttendees);
  }
}
