/*
 * Connects a FeedListView to use cases for loading the feed, card actions (like, bookmark, delete,
 * poll, rating, completion), search, keyword extraction and pathway details. Feed pages go through
 * loadFeeds, which may show a spinner and then runs the feed use case with a FeedsSubscriber; that
 * subscriber adds the returned cards to the view and hides loading. Keyword and search results
 * come back through their own inner subscribers. Many card actions instead return the use case's
 * Single for the caller to subscribe to. setView must be called before any path that touches the
 * view.
 */
package com.galvatro.feature.feed.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchKeywordExtractionUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.feed.view.FeedListView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Feed results reach the view through the inner FeedsSubscriber, which each request creates, not
 * through callbacks of this class.
 */
public class FeedPresenter extends DefaultSubscriber<List<Card>> {
    private final GetFeedList feedList;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private final PostPollCardOption postPollCardOption;
    private final PostContentRating postContentRating;
    private final SearchUseCase searchUseCase;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final SearchKeywordExtractionUseCase searchKeywordExtraction;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private GetCard getCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private DeleteCard deleteCard;
    private GetPathwayDetail getPathwayDetail;
    /**
     * Stays null until setView is called. showLoading, hideLoading, handleError, the render
     * methods and updateCard all use it without a null check.
     */
    private FeedListView view;

    @Inject
    public FeedPresenter(@Named("feedList") GetFeedList feedList,
                         @Named("followUser") FollowUser followUser,
                         @Named("unFollowUser") UnFollowUser unFollowUser,
                         @Named("followChannel") FollowChannel followChannel,
                         @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                         @Named("likeCard") LikeCard likeCard, @Named("unLikeCard") UnLikeCard unLikeCard,
                         @Named("getCard") GetCard getCard,
                         @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                         @Named("bookmarkCard") BookmarkCard bookmarkCard, @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                         @Named("deleteCard") DeleteCard deleteCard,
                         @Named("search") SearchUseCase searchUseCase,
                         @Named("searchKeywordExtraction") SearchKeywordExtractionUseCase searchKeywordExtraction,
                         @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                         MarkUserContentInCompletions markUserContentInCompletions,
                         @Named("postContentRating") PostContentRating postContentRating,
                         GetPathwayDetail getPathwayDetail
    ) {
        this.feedList = feedList;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.getCard = getCard;
        this.postPollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.deleteCard = deleteCard;
        this.searchUseCase = searchUseCase;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.searchKeywordExtraction = searchKeywordExtraction;
        this.getPathwayDetail = getPathwayDetail;
    }

    public void setView(@NonNull FeedListView view) {
        this.view = view;
    }

    public void onStart() {

    }

    public void onStop() {

    }

    /**
     * Calls unsubscribe on each of the eighteen use-case fields, skipping any that are null. The
     * view reference is left as it is.
     */
    public void unsubscribeAll() {
        if (feedList != null) {
            feedList.unsubscribe();
        }
        if (followUser != null) {
            followUser.unsubscribe();
        }
        if (unFollowUser != null) {
            unFollowUser.unsubscribe();
        }
        if (followChannel != null) {
            followChannel.unsubscribe();
        }
        if (unFollowChannel != null) {
            unFollowChannel.unsubscribe();
        }
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (postPollCardOption != null) {
            postPollCardOption.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }
        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }
        if (searchUseCase != null) {
            searchUseCase.unsubscribe();
        }
        if (markUserContentCompletions != null) {
            markUserContentCompletions.unsubscribe();
        }
        if (markUserContentInCompletions != null) {
            markUserContentInCompletions.unsubscribe();
        }
        if (searchKeywordExtraction != null) {
            searchKeywordExtraction.unsubscribe();
        }
        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }
        if (getPathwayDetail != null) {
            getPathwayDetail.unsubscribe();
        }
    }

    /**
     * Returns the use case's Single directly. The presenter attaches no subscriber and does not
     * touch the view, so the caller handles the result and any error.
     */
    public Single markContentCompleted(UserContentCompletion userContentCompletion) {
        return markUserContentCompletions.markCompletion(userContentCompletion);
    }

    public Single markContentIncompleted(String cardId) {
        return markUserContentInCompletions.markIncomplete(cardId);
    }

    /**
     * Public entry point for paging; it forwards its arguments unchanged to fetchFeedPage.
     */
    public void loadFeeds(int userId, boolean refresh, int uid,
                          int limit, int offset, String tabName,
                          String subTabName, boolean filterByLanguage) {
        fetchFeedPage(userId, refresh, uid, limit, offset, tabName, subTabName, filterByLanguage);
    }

    private void fetchFeedPage(int userId, boolean refresh, int uid, int limit, int offset, String tabName, String subTabName, boolean filterByLanguage) {
        // A spinner shows only for the first page when refresh is false. For example, offset 0 with
        // refresh false shows it, while offset 20 or a refresh loads silently.
        // FeedsSubscriber still calls hideLoading on success and on error either way.
        if (0 == offset && !refresh)
            showLoading();

        // requestFeeds takes refresh after offset, unlike this method, so the arguments are
        // reordered here.
        requestFeeds(userId, uid, limit, offset, refresh, tabName, subTabName, filterByLanguage);
    }

    /**
     * Keywords arrive in SearchKeyWordExtractionSubscriber and go on to view.showTopics; errors
     * are only logged.
     */
    public void extractSearchKeywords(String baseUrl, String headerValue, String content) {
        searchKeywordExtraction.execute(new SearchKeyWordExtractionSubscriber(), baseUrl, headerValue, content);
    }

    /**
     * Only the query, content types, limit, offset and query type go into the model.
     * collapseRelatedQuery, suggestSearch, sortOrder and customFields are passed to execute as
     * separate arguments.
     */
    public void searchEclCards(String query, ArrayList<String> contentTypes, int limit, int offset, int collapseRelatedQuery, int suggestSearch, String queryType, String sortOrder, String customFields) {
        SearchQueryModel searchQueryModel = new SearchQueryModel();
        searchQueryModel.query = query;
        searchQueryModel.contentType = contentTypes;
        searchQueryModel.limit = limit;
        searchQueryModel.offset = offset;
        searchQueryModel.queryType = queryType;
        searchUseCase.execute(new SearchECLCardSubscriber(), searchQueryModel, collapseRelatedQuery, suggestSearch, sortOrder, customFields);
    }


    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * An offline exception gets the view's dedicated offline message. Any other exception is
     * turned into text by ErrorMessageFactory, using the view's context.
     */
    public void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(
                    view.getContext(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    private void renderFeeds(List<Card> cards) {
        view.addCards(cards);
    }

    private void renderKeywords(List<String> keywords) {
        view.showTopics(keywords);
    }

    private void renderSearchCards(List<Card> cardList) {
        view.removeCards(cardList);
    }

    /**
     * Each request gets a new FeedsSubscriber, so the callbacks for overlapping page requests do
     * not share state.
     */
    private void requestFeeds(int userId, int uid, int limit, int offset, boolean refresh, String tabName, String subTabName, boolean filterByLanguage) {
        feedList.execute(new FeedsSubscriber(), userId, uid, limit, offset, refresh, tabName, subTabName, filterByLanguage);
    }

    /**
     * A true isBookmark adds the bookmark and false removes it. For example, toggleBookmark(id,
     * type, false) returns unBookmarkCard.removeBookmark(id, type).
     */
    public Single toggleBookmark(final String cardId, String cardType, boolean isBookmark) {
        return isBookmark ? bookmarkCard.bookmark(cardId, cardType) : unBookmarkCard.removeBookmark(cardId, cardType);
    }

    /**
     * A true isLiked likes the card and false unlikes it. For example, toggleLike(id, type, true)
     * returns likeCard.like(id, type).
     */
    public Single toggleLike(final String cardId, String cardType, boolean isLiked) {
        return isLiked ? likeCard.like(cardId, cardType) : unLikeCard.unlike(cardId, cardType);
    }

    /**
     * Unlike loadFeeds, this neither shows loading nor renders anything; the caller subscribes to
     * the returned Single and handles the cards itself.
     */
    public Single requestFeedList(int userId, int uid, int limit, int offset, boolean refresh, String tabName, String subTabName, boolean filterByLanguage) {
        return feedList.fetchFeed(userId, uid, limit, offset, refresh, tabName, subTabName, filterByLanguage);
    }

    public Single requestFeedListDefault(int userId, int uid, int limit, int offset, String tabName, String subTabName, boolean filterByLanguage) {
        // Same as requestFeedList with refresh fixed to false.
        return requestFeedList(userId, uid, limit, offset, false, tabName, subTabName, filterByLanguage);
    }

    public Single removeCard(String cardId, int uid, boolean localOnly) {
        return deleteCard.deleteCard(cardId, uid, localOnly);
    }

    public Single postPollOption(String cardId, PollOptionResponse optionResponse) {
        return postPollCardOption.postPollOption(cardId, optionResponse);
    }

    /**
     * Every card fetched through this presenter passes false as the second argument to
     * getCard.fetchCard.
     */
    public Single<Card> fetchCard(String cardId) {
        return getCard.fetchCard(cardId, false);
    }

    /**
     * Inserts the card into the view at the given position; no use case is involved.
     */
    public void updateCard(Card card, int position) {
        view.insertCard(card, position);
    }

    /**
     * The pathway detail use case runs with its flag set to true and reports through a
     * PathwayCardInfoSubscription that wraps the caller's callback, not through the view.
     */
    public void loadPathwayCardInfo(String sourceCardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
        getPathwayDetail.execute(new PathwayCardInfoSubscription(pathwayCardInfoViewCallback), sourceCardId, true);
    }

    /**
     * Builds a one-off LikeAndBookmarkExecute that holds both the like and unlike use cases, with
     * isLiked as positiveAction, then runs executeLikeAction. The outcome is reported to
     * apiRequestCallback, not to the view.
     */
    public void executeLike(String cardId, String cardType, boolean isLiked, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(isLiked)
                .build()
                .executeLikeAction();
    }

    /**
     * Follows the same pattern as executeLike, but with the bookmark and unbookmark pair and
     * executeBookmarkAction.
     */
    public void executeBookmark(String cardId, String cardType, boolean isBookmarked, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(isBookmarked)
                .build()
                .executeBookmarkAction();
    }

    public Single rateContent(UserContentCompletion userContentCompletion) {
        return postContentRating.rateContent(userContentCompletion);
    }

    /**
     * Sends the extracted keywords to the view. On error it only logs, and only when
     * EdDataConstant.enableLog is set, so the view gets no error signal.
     */
    final class SearchKeyWordExtractionSubscriber extends SingleSubscriber<List<String>> {
        @Override
        public void onSuccess(List<String> value) {
            if (EdDataConstant.enableLog) Timber.d("SearchKeyWordExtractionSubscriber onSuccess ==>> ");
            renderKeywords(value);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.e("SearchKeyWordExtractionSubscriber onError ==>> " + error.getMessage());
        }
    }

    final class SearchECLCardSubscriber extends SingleSubscriber<Search> {
        @Override
        public void onSuccess(Search value) {
            if (EdDataConstant.enableLog) Timber.d("SearchECLCardSubscriber onSuccess ==>> ");
            // A null Search result is ignored; only a non-null result reaches the view.
            if (value != null)
                renderSearchCards(value.cards);
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.e("SearchECLCardSubscriber onError ==>> " + error.getMessage());
        }
    }


    /**
     * Hides loading on both success and failure. hideLoading is called even when no spinner was
     * shown, for example on a refresh or on a page with offset 20.
     */
    final class FeedsSubscriber extends SingleSubscriber<List<Card>> {
        @Override
        public void onSuccess(List<Card> value) {
            // The cards are added before the spinner is hidden.
            renderFeeds(value);
            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) Timber.e("FeedListSubscriber onError ==>> " + error.getMessage());
            hideLoading();

            // On failure an empty list is still sent to addCards, so the view gets a callback for
            // this page with zero cards rather than an error message.
            List<Card> cards = new ArrayList<>();
            renderFeeds(cards);
        }
    }
}
