/*
 * Drives the footer of a card. It toggles like and bookmark state, posts comments and fetches user
 * suggestions through injected use cases, and reports each result to a CardFooterView. Every
 * action creates a one-shot SingleSubscriber inner class that reads the shared view field when the
 * result arrives. A null view therefore drops results silently. The like and bookmark subscribers
 * write the new state back onto the Card only on success, and unsubscribeAll is the teardown for
 * all of these calls.
 */
package com.galvatro.feature.card.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.PostComment;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.CardFooterView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Presenter for the card footer view: likes, bookmarks, comments and user suggestions.
 */
public class CardFooterPresenter {

  /**
   * Set through setView rather than the constructor. Every subscriber checks it for null, so
   * passing null to setView silences results that arrive afterwards.
   */
  private CardFooterView view;
  private final GetUserSuggestionList getUserSuggestionList;
  private final LikeCard likeCard;
  private final UnLikeCard unLikeCard;
  private final PostCardComment postCardComment;
  private final BookmarkCard bookmarkCard;
  private final UnBookmarkCard unBookmarkCard;

  @Inject
  public CardFooterPresenter(@Named("cardFooterUserSuggestionUseCase")
                             GetUserSuggestionList getUserSuggestionList,
                             @Named("cardFooterLikeUseCase")
                             LikeCard likeCard,
                             @Named("cardFooterUnLikeUseCase")
                             UnLikeCard unLikeCard,
                             @Named("cardFooterPostCommentUseCase")
                             PostCardComment postCardComment,
                             @Named("cardFooterBookmarkUseCase")
                             BookmarkCard bookmarkCard,
                             @Named("cardFooterUnBookmarkUseCase")
                             UnBookmarkCard unBookmarkCard) {
    this.getUserSuggestionList = getUserSuggestionList;
    this.likeCard = likeCard;
    this.unLikeCard = unLikeCard;
    this.postCardComment = postCardComment;
    this.bookmarkCard = bookmarkCard;
    this.unBookmarkCard = unBookmarkCard;
  }

  public void setView(CardFooterView view) {
    this.view = view;
  }

  public void onStart() {

  }

  public void onStop() {

  }

  /**
   * The current card.upVoted decides the direction: true sends an unlike and false sends a like.
   * The card is not changed here; LikeUnLikeCardSubscriber flips the flag only after the request
   * succeeds. A null card or a null use case makes the call a no-op.
   */
  public void toggleLike(Card card, String cardType) {

    if (card != null) {
      if (card.upVoted) {
        if (unLikeCard != null) {
          unLikeCard.executeUnlike(new LikeUnLikeCardSubscriber(card, false), card.id,
              cardType);
        }
      } else {
        if (likeCard != null) {
          likeCard.execute(new LikeUnLikeCardSubscriber(card, true), card.id, cardType);
        }
      }
    }
  }

  /**
   * Mirrors toggleLike using isBookmarked. A bookmarked card is unbookmarked via subscribe,
   * otherwise it is bookmarked via execute. The flag changes only in
   * BookmarkUnBookmarkSubscriber.onSuccess.
   */
  public void toggleBookmark(Card card, String cardType) {

    if (card != null) {
      if (card.isBookmarked) {
        if (unBookmarkCard != null) {
          unBookmarkCard.subscribe(new BookmarkUnBookmarkSubscriber(card, false), card.id, cardType);
        }
      } else {
        if (bookmarkCard != null) {
          bookmarkCard.execute(new BookmarkUnBookmarkSubscriber(card, true), card.id, cardType);
        }
      }
    }
  }

  /**
   * Only the message of the PostComment is filled in; cardId and uid go to the use case beside it.
   * The outcome reaches the view through PostCardCommentSubscriber.
   */
  public void postComment(String commentText, int uid, String cardId) {
    PostComment postComment = new PostComment();
    postComment.message = commentText;
    postCardComment.execute(new PostCardCommentSubscriber(), cardId, postComment, uid);
  }

  public void searchUsers(String query) {
    try {
      // The query is URL-encoded as UTF-8 before the request, so for example "a b" is sent as
      // "a+b".
      String encodedQuery = URLEncoder.encode(query, "UTF-8");
      getUserSuggestionList.getUserSuggestionList(new UserSelectionListSubscriber(),
          20, encodedQuery, 0);
    } catch (UnsupportedEncodingException e) {
      if (EdDataConstant.enableLog) {
        Timber.e("UnsupportedEncodingException: " + e);
      }
    }
  }

  /**
   * Cancels only the suggestion request. Like, bookmark and comment calls are left running, unlike
   * in unsubscribeAll.
   */
  public void cancelUserSuggestions() {
    if (getUserSuggestionList != null) {
      getUserSuggestionList.unsubscribe();
    }
  }

  /**
   * Calls unsubscribe on each of the six use cases, checking each for null first.
   */
  public void unsubscribeAll() {
    if (getUserSuggestionList != null) {
      getUserSuggestionList.unsubscribe();
    }
    if (postCardComment != null) {
      postCardComment.unsubscribe();
    }
    if (likeCard != null) {
      likeCard.unsubscribe();
    }
    if (unLikeCard != null) {
      unLikeCard.unsubscribe();
    }
    if (bookmarkCard != null) {
      bookmarkCard.unsubscribe();
    }
    if (unBookmarkCard != null) {
      unBookmarkCard.unsubscribe();
    }
  }

  final class UserSelectionListSubscriber extends SingleSubscriber<List<User>> {

    @Override
    public void onSuccess(List<User> users) {
      if (view != null) {
        view.showUserSuggestions(users);
      }
    }

    /**
     * On error the view receives null instead of a list, so showUserSuggestions has to treat null
     * as the failure case.
     */
    @Override public void onError(Throwable error) {
      if (view != null) {
        view.showUserSuggestions(null);
      }
    }
  }

  class PostCardCommentSubscriber extends SingleSubscriber<Comment> {

    @Override public void onSuccess(Comment success) {
      if (view != null) {
        view.showComment(success);
      }
    }

    /**
     * A failed post goes to the same showComment method as a success, with null as the only
     * marker. The error is logged only when enableLog is set.
     */
    @Override public void onError(Throwable e) {
      if (view != null) {
        view.showComment(null);
      }
      if (EdDataConstant.enableLog) {
        Timber.e("inside onError of PostCardCommentSubscriber in CardFooterPresenter : " +
            e.getMessage());
      }
    }
  }

  /**
   * Carries the card and the state the request is trying to reach: upVoted is true for a like
   * request and false for an unlike.
   */
  class LikeUnLikeCardSubscriber extends SingleSubscriber<ResponseResult> {
    private boolean upVoted;
    private Card card;

    private LikeUnLikeCardSubscriber(Card card, boolean upVoted) {
      this.card = card;
      this.upVoted = upVoted;
    }

    /**
     * The target state is written onto the shared Card only here, and the view is then told with
     * the success flag set to true.
     */
    @Override public void onSuccess(ResponseResult success) {
      card.upVoted = upVoted;
      if (view != null) {
        view.renderLikeState(card.upVoted, true, card);
      }
    }

    /**
     * The card is left unchanged, and the view gets the attempted state with the success flag
     * false. For example, a failed like passes upVoted true and false while card.upVoted stays
     * false.
     */
    @Override public void onError(Throwable e) {
      if (view != null) {
        view.renderLikeState(upVoted, false, card);
      }
      if (EdDataConstant.enableLog) {
        Timber.e(
            "Error inside LikeUnLikeCardSubscriber of CardFooterPresenter : " + e.getMessage());
      }
    }
  }

  /**
   * Same pattern as LikeUnLikeCardSubscriber: bookmarked is the target state, true for bookmark
   * and false for unbookmark.
   */
  class BookmarkUnBookmarkSubscriber extends SingleSubscriber<ResponseResult> {
    private boolean bookmarked;
    private Card card;

    private BookmarkUnBookmarkSubscriber(Card card, boolean bookmarked) {
      this.card = card;
      this.bookmarked = bookmarked;
    }

    /**
     * card.isBookmarked is updated only on success, before the view renders it.
     */
    @Override public void onSuccess(ResponseResult success) {
      card.isBookmarked = bookmarked;
      if (view != null) {
        view.renderBookmarkState(card.isBookmarked, true, card);
      }
    }

    /**
     * On failure the card keeps its old flag, and the view receives the attempted state with the
     * success flag false.
     */
    @Override public void onError(Throwable e) {
      if (view != null) {
        view.renderBookmarkState(bookmarked, false, card);
      }
      if (EdDataConstant.enableLog) {
        Timber.e(
            "Error inside BookmarkUnBookmarkSubscriber of CardFooterPresenter : " + e.getMessage());
      }
    }
  }
}
