/*
 * Drives a card screen that runs searches limited to one source and performs like, bookmark,
 * promote, unpromote and mark-incomplete actions, reporting results to an attached
 * FeaturedProviderListView. Search, promote, unpromote and mark-incomplete hand an inner
 * SingleSubscriber to their use case, and that subscriber calls the view, or showError for
 * promotion failures. like, unlike and setBookmark instead return the use case's Single for the
 * caller to subscribe to, and likeAndBookmark delegates to LikeAndBookmarkExecute. attachView
 * supplies the view these callbacks use, and dispose unsubscribes all eight use cases.
 */
package com.galvatro.feature.featuredProvider.presenter;

import android.content.Context;
import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.featuredProvider.view.FeaturedProviderListView;

import java.util.ArrayList;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class FeaturedProviderPresenter {

    private final SearchUseCase searchUseCase;
    private UnLikeCard unLikeCard;
    private LikeCard likeCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private PromoteCardUseCase promoteCardUseCase;
    private UnPromoteCardUseCase unPromoteCardUseCase;
    private MarkUserContentInCompletions markInCompletionsUseCase;

    private Context context;
    /**
     * Set by attachView; the search and promotion callbacks and showError skip their view update
     * while it is null.
     */
    private FeaturedProviderListView view;

    @Inject
    public FeaturedProviderPresenter(@Named("search") SearchUseCase searchUseCase, @Named("likeCard") LikeCard likeCard
            , @Named("unLikeCard") UnLikeCard unLikeCard, @Named("bookmarkCard") BookmarkCard bookmarkCard
            , @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard
            , PromoteCardUseCase promoteCardUseCase, UnPromoteCardUseCase unPromoteCardUseCase
            , MarkUserContentInCompletions markInCompletionsUseCase) {
        this.searchUseCase = searchUseCase;
        this.unLikeCard = unLikeCard;
        this.likeCard = likeCard;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.markInCompletionsUseCase = markInCompletionsUseCase;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Covers every use case, including those whose Single is handed back to callers by like,
     * unlike and setBookmark; each null check skips a use case the constructor received as null.
     */
    public void dispose() {
        if (null != searchUseCase) {
            searchUseCase.unsubscribe();
        }
        if (null != unLikeCard) {
            unLikeCard.unsubscribe();
        }
        if (null != likeCard) {
            likeCard.unsubscribe();
        }
        if (null != bookmarkCard) {
            bookmarkCard.unsubscribe();
        }
        if (null != unBookmarkCard) {
            unBookmarkCard.unsubscribe();
        }
        if (null != promoteCardUseCase) {
            promoteCardUseCase.unsubscribe();
        }
        if (null != unPromoteCardUseCase) {
            unPromoteCardUseCase.unsubscribe();
        }
        if (null != markInCompletionsUseCase) {
            markInCompletionsUseCase.unsubscribe();
        }
    }

    public void attachView(@NonNull FeaturedProviderListView mainActivity, Context context) {
        this.view = mainActivity;
        this.context = context;
    }

    /**
     * Reorders the arguments because performSearch takes limit before offset; for example
     * search("java", 7, 9, "s", 20, 10, "t", "u") runs with offset 20 and limit 10.
     */
    public void search(String query, int userId, int uid, String source, int offset, int limit, String tabName, String subTabName) {
        performSearch(query, limit, offset, userId, uid, source, tabName, subTabName);
    }

    /**
     * Carries the query string so that each showCards call is paired with the query that produced
     * it.
     */
    final class SearchSubscriber extends SingleSubscriber<Search> {

        String query;

        SearchSubscriber(String query) {
            this.query = query;
        }

        @Override
        public void onError(Throwable error) {
            // A failed search reaches the view through the same showCards call as a success, with
            // null cards.
            if (view != null) {
                view.showCards(null, query);
            }
        }

        @Override
        public void onSuccess(Search search) {
            // A null Search makes no view call at all, unlike an error, which sends null cards.
            if (view != null && search != null) {
                view.showCards(search.cards, query);
            }
        }
    }

    /**
     * Nothing here subscribes to the returned Single; the caller does, and disposing this
     * presenter unsubscribes the use case as well.
     */
    public Single like(String cardId, String cardType) {
        return likeCard.like(cardId, cardType);
    }

    public Single unlike(String cardId, String cardType) {
        return unLikeCard.unlike(cardId, cardType);
    }

    /**
     * isBookmark true adds the bookmark and false removes it; either way the unsubscribed Single
     * goes back to the caller.
     */
    public Single setBookmark(String cardId, String cardType, boolean isBookmark) {
        if (!isBookmark)
            return unBookmarkCard.removeBookmark(cardId, cardType);
        else
            return bookmarkCard.bookmark(cardId, cardType);
    }

    /**
     * promote the card
     */
    public void promoteCard(Card card) {
        // Only card.id goes to the use case; the whole card stays in the subscriber so the success
        // callback can tell the view which card changed.
        promoteCardUseCase.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * un-promote the card
     */
    public void unpromoteCard(Card card) {
        unPromoteCardUseCase.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    public void markAsInComplete(Card card) {
        // The subscriber keeps the card so its completion state can be reset once the request
        // succeeds.
        markInCompletionsUseCase.subscribe(new MarkAsInCompleteSubscriber(card), card.id);
    }

    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog)
                Timber.e("PromoteCardSubscriber onError ==>> " + error.getMessage());
            // Promotion failures are turned into a readable message by showError, which does
            // nothing if no view is attached.
            FeaturedProviderPresenter.this.showError(new DefaultErrorBundle((Exception) error));
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (EdDataConstant.enableLog) Timber.d("PromoteCardSubscriber onSuccess");
            // Success is reported through updateCardPromotion with true; the unpromote path passes
            // false.
            if (view != null) view.updateCardPromotion(card, true);
        }
    }

    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + error.getMessage());
            FeaturedProviderPresenter.this.showError(new DefaultErrorBundle((Exception) error));
        }

        @Override
        public void onSuccess(ResponseResult result) {
            if (EdDataConstant.enableLog) Timber.d("UnPromoteCardSubscriber onSuccess");
            if (view != null) view.updateCardPromotion(card, false);
        }
    }

    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {
        Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onError(Throwable error) {
            // A failed mark-incomplete request is only logged, and only when logging is enabled;
            // the view is not told.
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + error.getMessage());
        }

        @Override
        public void onSuccess(MarkAsComplete result) {
            if (EdDataConstant.enableLog && result != null)
                Timber.d("Card incompletion request success for card id : " + result.completableId);
            // The card object is updated in place before the view is notified, so the view
            // receives it already marked as initialized, with CARD_COMPLETE_EVENT as the update
            // state.
            card.completionState = Assignment.TYPE_INITIALIZED;
            view.updateCardState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
        }
    }

    private void showError(DefaultErrorBundle error) {
        if (view != null) {
            // The message is built with the view's own context, not with the context stored by
            // attachView.
            String errorMessage = ErrorMessageFactory.create(view.context(), error.getException());
            view.showError(errorMessage);
        }
    }

    /**
     * Any exception thrown while building the query model or starting the search is caught and at
     * most logged, and in that case the view gets no showCards call.
     */
    private void performSearch(String query, int limit, int offset, int userId, int uid, String source, String tabName, String subTabName) {
        try {
            SearchQueryModel searchQueryModel = new SearchQueryModel();
            searchQueryModel.query = query;
            searchQueryModel.limit = limit;
            searchQueryModel.offset = offset;
            searchQueryModel.sourceId = new ArrayList<>();
            // The source list always holds exactly one entry, and a null source is added as a null
            // element.
            searchQueryModel.sourceId.add(source);

            if (searchUseCase != null) {
                searchUseCase.execute(new SearchSubscriber(query), searchQueryModel, userId, uid, tabName, subTabName);
            }
        } catch (Exception exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception: " + exception.getMessage());
        }
    }

    /**
     * like and bookmark the card based on positive action.
     */
    public void likeAndBookmark(String cardId, String cardType, boolean isPositiveAction, ApiRequestCallback
            apiRequestCallback
    ) {
        // A new executor is built on each call with both the like and unlike use cases; which
        // request is made and how apiRequestCallback is called is decided inside
        // LikeAndBookmarkExecute using isPositiveAction.
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(isPositiveAction)
                .build()
                .executeLikeAction();
    }
}
