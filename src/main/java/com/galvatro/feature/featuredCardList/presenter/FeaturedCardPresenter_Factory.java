/*
 * Builds FeaturedCardPresenter instances for Dagger. The constructor stores a members injector and
 * fifteen use-case providers. Each get() call goes through createPresenter, which pulls one value
 * from every provider, passes them by position to the presenter constructor, and then runs member
 * injection on the new object. Nothing is cached, so every get() returns a distinct presenter. The
 * static create method forwards all sixteen arguments to the constructor and returns the result
 * typed as Factory.
 */
package com.galvatro.feature.featuredCardList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeaturedCardPresenter_Factory implements Factory<FeaturedCardPresenter> {
  /**
   * Applied to each presenter after it is constructed, so field or method injection happens only
   * once the constructor has returned.
   */
  private final MembersInjector<FeaturedCardPresenter> membersInjector;

  /**
   * This provider and the fourteen below are read on every createPresenter call rather than once
   * at setup, so whatever each one returns at that moment goes into the new presenter.
   */
  private final Provider<GetFeaturedCardList> getFeaturedCardListProvider;

  private final Provider<LikeCard> likeCardProvider;

  private final Provider<UnLikeCard> unLikeCardProvider;

  private final Provider<GetCard> getCardProvider;

  private final Provider<PostPollCardOption> postPollCardOptionProvider;

  private final Provider<BookmarkCard> bookmarkCardProvider;

  private final Provider<UnBookmarkCard> unBookmarkCardProvider;

  private final Provider<DismissCard> dismissCardProvider;

  private final Provider<DeleteCard> deleteCardProvider;

  private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

  private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

  private final Provider<PostContentRating> postContentRatingProvider;

  private final Provider<GetUserInterestTopicList> getUserInterestTopicListProvider;

  private final Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider;

  private final Provider<GetPathwayDetail> getPathwayDetailProvider;

  public FeaturedCardPresenter_Factory(
      MembersInjector<FeaturedCardPresenter> membersInjector,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // These asserts run only when the JVM has assertions enabled. When they are disabled, a null
    // argument is stored silently and shows up as a NullPointerException on the first get() that
    // reads it.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert getFeaturedCardListProvider != null;
    this.getFeaturedCardListProvider = getFeaturedCardListProvider;
    assert likeCardProvider != null;
    this.likeCardProvider = likeCardProvider;
    assert unLikeCardProvider != null;
    this.unLikeCardProvider = unLikeCardProvider;
    assert getCardProvider != null;
    this.getCardProvider = getCardProvider;
    assert postPollCardOptionProvider != null;
    this.postPollCardOptionProvider = postPollCardOptionProvider;
    assert bookmarkCardProvider != null;
    this.bookmarkCardProvider = bookmarkCardProvider;
    assert unBookmarkCardProvider != null;
    this.unBookmarkCardProvider = unBookmarkCardProvider;
    assert dismissCardProvider != null;
    this.dismissCardProvider = dismissCardProvider;
    assert deleteCardProvider != null;
    this.deleteCardProvider = deleteCardProvider;
    assert markUserContentCompletionsProvider != null;
    this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
    assert markUserContentInCompletionsProvider != null;
    this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
    assert postContentRatingProvider != null;
    this.postContentRatingProvider = postContentRatingProvider;
    assert getUserInterestTopicListProvider != null;
    this.getUserInterestTopicListProvider = getUserInterestTopicListProvider;
    assert deleteUserInterestUseCaseProvider != null;
    this.deleteUserInterestUseCaseProvider = deleteUserInterestUseCaseProvider;
    assert getPathwayDetailProvider != null;
    this.getPathwayDetailProvider = getPathwayDetailProvider;
  }

  /**
   * Dagger's entry point. It only delegates, so get() and createPresenter() produce the same kind
   * of fresh presenter.
   */
  @Override
  public FeaturedCardPresenter get() {
    return createPresenter();
  }

  public FeaturedCardPresenter createPresenter() {
    // The arguments are positional, so reordering them means changing the presenter constructor's
    // parameter list the same way. Each provider is queried here, once per presenter.
    FeaturedCardPresenter result = new FeaturedCardPresenter(
        getFeaturedCardListProvider.get(),
        likeCardProvider.get(),
        unLikeCardProvider.get(),
        getCardProvider.get(),
        postPollCardOptionProvider.get(),
        bookmarkCardProvider.get(),
        unBookmarkCardProvider.get(),
        dismissCardProvider.get(),
        deleteCardProvider.get(),
        markUserContentCompletionsProvider.get(),
        markUserContentInCompletionsProvider.get(),
        postContentRatingProvider.get(),
        getUserInterestTopicListProvider.get(),
        deleteUserInterestUseCaseProvider.get(),
        getPathwayDetailProvider.get());
    // Member injection runs after the constructor, so the constructor cannot rely on anything this
    // step sets. The presenter is fully wired only after this call returns.
    membersInjector.injectMembers(result);
    return result;
  }

  public static Factory<FeaturedCardPresenter> create(
      MembersInjector<FeaturedCardPresenter> membersInjector,
      Provider<GetFeaturedCardList> getFeaturedCardListProvider,
      Provider<LikeCard> likeCardProvider,
      Provider<UnLikeCard> unLikeCardProvider,
      Provider<GetCard> getCardProvider,
      Provider<PostPollCardOption> postPollCardOptionProvider,
      Provider<BookmarkCard> bookmarkCardProvider,
      Provider<UnBookmarkCard> unBookmarkCardProvider,
      Provider<DismissCard> dismissCardProvider,
      Provider<DeleteCard> deleteCardProvider,
      Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
      Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
      Provider<PostContentRating> postContentRatingProvider,
      Provider<GetUserInterestTopicList> getUserInterestTopicListProvider,
      Provider<DeleteUserInterestUseCase> deleteUserInterestUseCaseProvider,
      Provider<GetPathwayDetail> getPathwayDetailProvider) {
    // Same as calling the constructor directly, except the caller receives the Factory interface
    // type.
    return new FeaturedCardPresenter_Factory(
        membersInjector,
        getFeaturedCardListProvider,
        likeCardProvider,
        unLikeCardProvider,
        getCardProvider,
        postPollCardOptionProvider,
        bookmarkCardProvider,
        unBookmarkCardProvider,
        dismissCardProvider,
        deleteCardProvider,
        markUserContentCompletionsProvider,
        markUserContentInCompletionsProvider,
        postContentRatingProvider,
        getUserInterestTopicListProvider,
        deleteUserInterestUseCaseProvider,
        getPathwayDetailProvider);
  }
}
