/*
 * Connects a today-learning list view to card-related use cases. setView has to run before
 * loadTodayLearning, which calls the view directly when doRefresh is false. Paged list results
 * return through the inner TodayLearningSubscriber, which hides the loading indicator and gives
 * the cards, or null on failure, to the view. Most card actions return the use case's Single for
 * the caller to subscribe to, while executeLike and executeBookmark run the action through
 * LikeAndBookmarkExecute and report to an ApiRequestCallback. dispose unsubscribes all eleven use
 * cases, and onStart and onStop do nothing.
 */
package com.galvatro.feature.todayLearning.presenter;

import android.support.annotation.NonNull;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.todayLearning.view.TodayLearningListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

public class TodayLearningPresenter {
    private final GetTodayLearningList getTodayLearningList;
    private final PostPollCardOption postPollCardOption;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;

    /**
     * Null until setView is called, and dispose does not clear it. The subscriber checks it for
     * null but loadTodayLearning does not.
     */
    private TodayLearningListView view;

    /**
     * These six fields are not final, but only the constructor assigns them.
     */
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private GetCard getCard;
    private GetPathwayDetail getPathwayDetail;

    @Inject
    public TodayLearningPresenter(GetTodayLearningList getTodayLearningList,
                                  LikeCard likeCard,
                                  UnLikeCard unLikeCard,
                                  BookmarkCard bookmarkCard,
                                  @Named("getCard") GetCard getCard,
                                  UnBookmarkCard unBookmarkCard,
                                  @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                                  MarkUserContentCompletions markUserContentCompletions,
                                  MarkUserContentInCompletions markUserContentInCompletions,
                                  @Named("postContentRating") PostContentRating postContentRating,
                                  GetPathwayDetail getPathwayDetail) {
        this.getTodayLearningList = getTodayLearningList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.postPollCardOption = postPollCardOption;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getCard = getCard;
        this.getPathwayDetail = getPathwayDetail;
    }

    public void setView(@NonNull TodayLearningListView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Each use case is unsubscribed only if non-null, so a null dependency does not stop the rest
     * from being released.
     */
    public void dispose() {
        if (likeCard != null)
            this.likeCard.unsubscribe();
        if (unLikeCard != null)
            this.unLikeCard.unsubscribe();
        if (getCard != null)
            this.getCard.unsubscribe();
        if (postPollCardOption != null)
            this.postPollCardOption.unsubscribe();
        if (bookmarkCard != null)
            this.bookmarkCard.unsubscribe();
        if (unBookmarkCard != null)
            this.unBookmarkCard.unsubscribe();
        if (markUserContentCompletions != null)
            this.markUserContentCompletions.unsubscribe();
        if (markUserContentInCompletions != null)
            this.markUserContentInCompletions.unsubscribe();
        if (postContentRating != null)
            this.postContentRating.unsubscribe();
        if (getTodayLearningList != null)
            this.getTodayLearningList.unsubscribe();
        if (getPathwayDetail != null)
            this.getPathwayDetail.unsubscribe();
    }

    /**
     * On a refresh no loading indicator is shown, yet the subscriber still calls hideLoading on
     * completion. All five arguments are passed unchanged to the use case.
     */
    public void loadTodayLearning(int limit, int offset, boolean doRefresh, boolean filterByLanguage, boolean hasCachedData) {
        if (!doRefresh)
            view.showLoading();
        // Every call makes its own subscriber, so overlapping loads each deliver their result to
        // the view.
        getTodayLearningList.subscribeTodayLearning(new TodayLearningSubscriber(), limit, offset, doRefresh, filterByLanguage, hasCachedData);
    }

    public void loadPathwayCardInfo(String id, PathwayCardInfoViewCallback pathwayCallback) {
        // The result goes to pathwayCallback through PathwayCardInfoSubscription, not to the list
        // view.
        getPathwayDetail.execute(new PathwayCardInfoSubscription(pathwayCallback), id, true);
    }

    /**
     * positiveAction true selects like and false selects unlike. The Single is returned as a raw
     * type, and this method never subscribes to it.
     */
    public Single likeOrUnlikeCard(String id, String cardType, boolean positiveAction) {
        if (positiveAction) {
            return likeCard.like(id, cardType);
        } else {
            return unLikeCard.unlike(id, cardType);
        }
    }

    public Single markContentCompletion(UserContentCompletion userContentCompletion) {
        return markUserContentCompletions.markCompletion(userContentCompletion);
    }

    public Single markContentInCompletion(String card_id) {
        return markUserContentInCompletions.markIncomplete(card_id);
    }

    /**
     * Follows the same true/false split as likeOrUnlikeCard, using the bookmark use cases.
     */
    public Single bookmarkOrUnbookmarkCard(String id, String cardType, boolean positiveAction) {
        if (positiveAction) {
            return bookmarkCard.bookmark(id, cardType);
        } else {
            return unBookmarkCard.removeBookmark(id, cardType);
        }
    }

    public Single rateContent(UserContentCompletion userContentCompletion) {
        return postContentRating.rateContent(userContentCompletion);
    }

    public Single postPollOption(String slug, PollOptionResponse pollOption) {
        return postPollCardOption.postPollOption(slug, pollOption);
    }

    public Single<Card> getCard(String slug) {
        return getCard.fetchCard(slug, false);
    }

    /**
     * Unlike likeOrUnlikeCard, this starts the action itself and reports to apiRequestCallback.
     * Only the like and unlike use cases are given to the builder.
     */
    public void executeLike(String id, String cardType, boolean positiveAction, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder().likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard).cardId(id).cardType(cardType).apiRequestCallback(apiRequestCallback).positiveAction(positiveAction).build().executeLikeAction();
    }

    /**
     * Only the bookmark use cases are given here, and executeBookmarkAction is the method that
     * uses them.
     */
    public void executeBookmark(String id, String cardType, boolean positiveAction, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder().bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard).cardId(id).cardType(cardType).apiRequestCallback(apiRequestCallback).positiveAction(positiveAction).build().executeBookmarkAction();
    }

    /* *************************************
     SUBSCRIBER'S
    ************************************** */
    final class TodayLearningSubscriber extends SingleSubscriber<List<Card>> {
        @Override
        public void onSuccess(List<Card> todayLearningCards) {
            // Results that arrive after the view is gone are dropped. hideLoading is called even
            // when showLoading was skipped for a refresh.
            if (TodayLearningPresenter.this.view != null) {
                TodayLearningPresenter.this.view.hideLoading();
                view.renderCards(todayLearningCards);
            }
        }

        /**
         * On failure the view receives null rather than an empty list, so renderCards
         * must accept null.
         */
        @Override
        public void onError(Throwable e) {
            // The Throwable is not passed on, so the view cannot tell an error apart from any
            // other null result.
            if (TodayLearningPresenter.this.view != null) {
                TodayLearningPresenter.this.view.hideLoading();
                view.renderCards(null);
            }
        }
    }
}
