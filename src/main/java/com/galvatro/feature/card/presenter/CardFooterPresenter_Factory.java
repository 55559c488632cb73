/*
 * Supplies CardFooterPresenter instances for Dagger, holding one provider for each use case the
 * presenter needs: user suggestions, like, unlike, post comment, bookmark and unbookmark.
 * Instances come from the constructor or the static create method. Each get call pulls a value
 * from all six providers and builds a new presenter. The @Named qualifiers on the presenter
 * constructor do not appear here, so binding each provider to the matching named use case is left
 * to whoever calls create.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CardFooterPresenter_Factory implements Factory<CardFooterPresenter> {
  private final Provider<GetUserSuggestionList> getUserSuggestionList;

  private final Provider<LikeCard> likeCard;

  private final Provider<UnLikeCard> unLikeCard;

  private final Provider<PostCardComment> postCardComment;

  private final Provider<BookmarkCard> bookmarkCard;

  private final Provider<UnBookmarkCard> unBookmarkCard;

  public CardFooterPresenter_Factory(
      Provider<GetUserSuggestionList> getUserSuggestionList,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostCardComment> postCardComment,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard) {
    // These checks run only with assertions enabled. In normal runs a null provider is accepted
    // and fails only when get is called.
    assert getUserSuggestionList != null;
    this.getUserSuggestionList = getUserSuggestionList;
    assert likeCard != null;
    this.likeCard = likeCard;
    assert unLikeCard != null;
    this.unLikeCard = unLikeCard;
    assert postCardComment != null;
    this.postCardComment = postCardComment;
    assert bookmarkCard != null;
    this.bookmarkCard = bookmarkCard;
    assert unBookmarkCard != null;
    this.unBookmarkCard = unBookmarkCard;
  }

  @Override
  public CardFooterPresenter get() {
    // The arguments follow the presenter's constructor order. Every parameter type differs, so a
    // swapped argument would not compile.
    return new CardFooterPresenter(
        getUserSuggestionList.get(),
        likeCard.get(),
        unLikeCard.get(),
        postCardComment.get(),
        bookmarkCard.get(),
        unBookmarkCard.get());
  }

  /**
   * Does the same as the constructor, returned as the Factory interface.
   */
  public static Factory<CardFooterPresenter> create(
      Provider<GetUserSuggestionList> getUserSuggestionList,
      Provider<LikeCard> likeCard,
      Provider<UnLikeCard> unLikeCard,
      Provider<PostCardComment> postCardComment,
      Provider<BookmarkCard> bookmarkCard,
      Provider<UnBookmarkCard> unBookmarkCard) {
    return new CardFooterPresenter_Factory(
        getUserSuggestionList,
        likeCard,
        unLikeCard,
        postCardComment,
        bookmarkCard,
        unBookmarkCard);
  }
}
