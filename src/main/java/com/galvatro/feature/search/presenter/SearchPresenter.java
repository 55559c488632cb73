/*
 * Connects a search list view to domain use cases. Search queries, custom-tab feed pages and
 * followed-channel pages each go out with a Single subscriber whose callbacks hide the spinner and
 * then pass a Search to the view's updateSearch, or clear the results. Most card actions (like,
 * bookmark, follow, completion, rating, poll, delete, fetch) return the use case's Single
 * untouched for the caller to subscribe. Promote, unpromote and mark-incomplete subscribe here and
 * report through updateCard, showError or an EventBus UpdateCardEvent. setView should come before
 * any load so results reach the screen, and dispose unsubscribes every held use case.
 */
package com.galvatro.feature.search.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.feature.card.repository.mapper.CardEntityDataMapper;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.InitialSearchResultUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.Search;
import com.galvatro.domain.model.SearchQueryModel;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.search.view.SearchAllListView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Holds no per-request state of its own: each request's data travels inside its subscriber, and
 * the only mutable field is the view.
 */
public class SearchPresenter {

    /**
     * Only the constructor assigns the use-case fields in this class, whether or not they are
     * declared final.
     */
    private final SearchUseCase searchUseCase;
    private final FollowUser followUser;
    private final UnFollowUser unFollowUser;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private final DeleteCard deleteCard;
    private GetCard cardDetail;
    private final PostPollCardOption pollCardOption;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private final FollowChannel followChannel;
    private final UnFollowChannel unFollowChannel;
    private DismissCard dismissCard;
    private final GetFeedCustomTabCardList feedCustomTabCards;
    private InitialSearchResultUseCase initialSearch;
    private final MarkUserContentCompletions markCompletions;
    private final MarkUserContentInCompletions markInCompletions;
    private final PostContentRating contentRating;
    private final GetFollowingChannelList followingChannels;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private GetPathwayDetail pathwayDetail;
    /**
     * Null until setView is called. Every callback here checks it before use except showChannels,
     * so loadFollowingChannels needs a view set before its result arrives.
     */
    private SearchAllListView view;
    private final OfflineContentUseCase offlineContent;

    @Inject
    public SearchPresenter(@Named("search") SearchUseCase searchUseCase,
                           @Named("getFeedCustomTabCardList") GetFeedCustomTabCardList feedCustomTabCardList,
                           @Named("initialSearch") InitialSearchResultUseCase initialSearchResultUseCase,
                           @Named("getFollowingChannels") GetFollowingChannelList followingChannels,
                           @Named("followUser") FollowUser followUser,
                           @Named("unFollowUser") UnFollowUser unFollowUser,
                           @Named("likeCard") LikeCard likeCard,
                           @Named("unLikeCard") UnLikeCard unLikeCard,
                           @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                           @Named("bookmarkCard") BookmarkCard bookmarkCard,
                           @Named("followChannel") FollowChannel followChannel,
                           @Named("getCard") GetCard getCard,
                           @Named("unFollowChannel") UnFollowChannel unFollowChannel,
                           @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                           @Named("dismissCard") DismissCard dismissCard,
                           @Named("deleteCard") DeleteCard deleteCard,
                           @Named("markUserContentCompletions") MarkUserContentCompletions markCompletions,
                           MarkUserContentInCompletions markInCompletions,
                           @Named("postContentRating") PostContentRating contentRating,
                           PromoteCardUseCase promoteCard,
                           UnPromoteCardUseCase unPromoteCard,
                           GetPathwayDetail pathwayDetail,
                           OfflineContentUseCase offlineContent) {
        this.searchUseCase = searchUseCase;
        this.followUser = followUser;
        this.unFollowUser = unFollowUser;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.cardDetail = getCard;
        this.pollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.followChannel = followChannel;
        this.unFollowChannel = unFollowChannel;
        this.dismissCard = dismissCard;
        this.feedCustomTabCards = feedCustomTabCardList;
        this.initialSearch = initialSearchResultUseCase;
        this.markCompletions = markCompletions;
        this.markInCompletions = markInCompletions;
        this.contentRating = contentRating;
        this.followingChannels = followingChannels;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.pathwayDetail = pathwayDetail;
        this.offlineContent = offlineContent;
    }

    /**
     * Replaces any earlier view. Callbacks from requests still in flight are delivered to
     * whichever view is set at the moment they complete.
     */
    public void setView(@NonNull SearchAllListView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Each use case is unsubscribed behind its own null check, so a null dependency is skipped
     * without affecting the others. dismissCard is included here even though no other method in
     * this class calls it.
     */
    public void dispose() {
        if (this.searchUseCase != null) {
            searchUseCase.unsubscribe();
        }
        if (this.followUser != null) {
            followUser.unsubscribe();
        }
        if (this.unFollowUser != null) {
            unFollowUser.unsubscribe();
        }
        if (this.likeCard != null) {
            likeCard.unsubscribe();
        }
        if (this.unLikeCard != null) {
            unLikeCard.unsubscribe();
        }
        if (this.deleteCard != null) {
            deleteCard.unsubscribe();
        }
        if (this.pollCardOption != null) {
            pollCardOption.unsubscribe();
        }
        if (this.followChannel != null) {
            followChannel.unsubscribe();
        }
        if (this.followingChannels != null) {
            followingChannels.unsubscribe();
        }
        if (this.unFollowChannel != null) {
            unFollowChannel.unsubscribe();
        }
        if (this.dismissCard != null) {
            dismissCard.unsubscribe();
        }
        if (this.markCompletions != null) {
            markCompletions.unsubscribe();
        }
        if (this.markInCompletions != null) {
            markInCompletions.unsubscribe();
        }
        if (this.initialSearch != null) {
            initialSearch.unsubscribe();
        }
        if (this.cardDetail != null) {
            cardDetail.unsubscribe();
        }
        if (this.feedCustomTabCards != null) {
            feedCustomTabCards.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }
        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }
        if (contentRating != null) {
            contentRating.unsubscribe();
        }
        if (promoteCard != null) {
            promoteCard.unsubscribe();
        }
        if (unPromoteCard != null) {
            unPromoteCard.unsubscribe();
        }
        if (pathwayDetail != null) {
            pathwayDetail.unsubscribe();
        }
        if (offlineContent != null) {
            offlineContent.unsubscribe();
        }
    }

    /**
     * With no view set, this is a no-op, so loads started before setView run without a spinner.
     */
    private void showProgress() {
        if (view != null) {            view.showLoading();        }
    }

    private void hideProgress() {
        if (view != null) {            view.hideLoading();        }
    }

    /**
     * Shows the spinner only for the first page (offset 0) of a search that is not a
     * pull-to-refresh. Later pages and refreshes load without it. Note that executeSearch takes
     * limit before offset, the reverse of this signature.
     */
    public void searchWithFilters(String query, int userId, int uid, ArrayList<String> contentType, String queryType, int offset, int limit, String tabName, String subTabName, boolean isRefreshRequest, ArrayList<String> sourceId, ArrayList<String> rating, ArrayList<String> level, String fromDate, String tillDate, boolean isFilterClear) {
        if (offset == 0 && !isRefreshRequest)
            showProgress();
        executeSearch(query, limit, offset, userId, uid, contentType, queryType, tabName, subTabName, sourceId, rating, level, fromDate, tillDate, isFilterClear);
    }

    /**
     * Shows the spinner only for the first page (offset 0) of a load that is not a pull-to-refresh.
     * The subscriber is built with isFilterClear false, so every page reaches updateSearch with false
     * whatever offset is.
     */
    public void loadFeedCards(String url, int offset, int pageSize, boolean isRefreshRequest) {
        if (offset == 0 && !isRefreshRequest)
            showProgress();
        // The use case receives pageSize before offset. For example, loadFeedCards(url, 20, 10,
        // false) requests 10 cards at offset 20 and shows no spinner because offset is not 0.
        feedCustomTabCards.execute(new SearchSubscriber(false), url, pageSize, offset, true);
    }

    /**
     * Shows the spinner only for the first page of a load that is not a pull-to-refresh. The use
     * case takes limit before offset, the reverse of this signature.
     */
    public void loadFollowingChannels(int uid, boolean isRefreshRequest, int offset, int limit) {
        if (offset == 0 && !isRefreshRequest) {
            showProgress();
        }
        // isRefreshRequest is forwarded to the use case in addition to controlling the spinner.
        // The remaining three flags and the two nulls are the same on every call from here.
        followingChannels.fetchFollowingChannelList(new ChannelListSubscriber(), uid, limit, offset, isRefreshRequest, true, false, null, null);
    }

    /**
     * Channels are mapped to cards so the same list view can render them. They are always
     * delivered with isFilterClear false.
     */
    private void showChannels(List<Channel> information) {
        Search search = new Search();
        search.cards = CardEntityDataMapper.mapChannelsToCards(information);
        // This replaces or extends the list exactly as a search page with isFilterClear false
        // would, because channels and search results share updateSearch.
        view.updateSearch(search, false);
    }

    /**
     * Returns the Single unsubscribed; currentUserId and localOnly are passed through unchanged.
     */
    public Single deleteCard(String cardId, int currentUserId, boolean localOnly) {
        return deleteCard.deleteCard(cardId, currentUserId, localOnly);
    }

    /**
     * query carries the query text from searchWithFilters. userId, uid, tabName and subTabName
     * go to execute rather than into the model. Any exception while building or starting
     * the request is swallowed and logged only when EdDataConstant.enableLog is set.
     */
    private void executeSearch(String query, int limit, int offset, int userId, int uid, ArrayList<String> contentType, String queryType, String tabName, String subTabName, ArrayList<String> sourceIds, ArrayList<String> rating, ArrayList<String> level, String fromDate, String tillDate, boolean isFilterClear) {
        try {
            SearchQueryModel searchQueryModel = new SearchQueryModel();
            searchQueryModel.query = query;
            searchQueryModel.limit = limit;
            searchQueryModel.offset = offset;
            searchQueryModel.contentType = contentType;
            searchQueryModel.sourceId = sourceIds;
            searchQueryModel.rating = rating;
            searchQueryModel.level = level;
            searchQueryModel.fromDate = fromDate;
            searchQueryModel.tillDate = tillDate;
            searchQueryModel.queryType = queryType;
            // Pathways are only segregated when no source filter is applied
            searchQueryModel.segregatePathways = sourceIds == null || sourceIds.size() <= 0;
            // A new SearchSubscriber per request carries that request's isFilterClear flag through to
            // updateSearch.
            searchUseCase.execute(new SearchSubscriber(isFilterClear), searchQueryModel, userId, uid, tabName, subTabName);
        } catch (Exception e) {
            // Logging is gated on the global flag, so with logging off a failed search start
            // leaves no trace and never reaches the subscriber.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception: " + e);
            }
        }
    }

    /**
     * Nothing is sent until the caller subscribes to the returned Single. The same holds for
     * markInCompletion and rateContent, and none of them touch the view.
     */
    public Single markCompletion(UserContentCompletion completion) {
        return markCompletions.markCompletion(completion);
    }

    public Single markInCompletion(String cardId) {
        return markInCompletions.markIncomplete(cardId);
    }

    public Single rateContent(UserContentCompletion contentCompletion) {
        return contentRating.rateContent(contentCompletion);
    }

    public Single followUser(int userId, int uid) {
        // followUser and unfollowUser both pass EdDataConstant.FOLLOW_SOURCE as the third
        // argument, so the source value cannot be chosen by the caller.
        return followUser.followUser(userId, uid, EdDataConstant.FOLLOW_SOURCE);
    }

    public Single unfollowUser(int userId, int uid) {
        return unFollowUser.unFollowUserSingle(userId, uid, EdDataConstant.FOLLOW_SOURCE);
    }

    /**
     * The flag selects the use case: true calls bookmarkCard.bookmark and false calls
     * unBookmarkCard.removeBookmark, both with the same id and type. The Single is returned
     * unsubscribed.
     */
    public Single setBookmark(String id, String type, boolean bookmark) {
        if (bookmark) {
            return bookmarkCard.bookmark(id, type);
        } else {
            return unBookmarkCard.removeBookmark(id, type);
        }
    }

    /**
     * card.id is read before the use case runs, so card must be non-null. The same Card object is
     * later passed to view.updateCard(card, true) on success.
     */
    public void promoteCard(Card card) {
        promoteCard.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * Mirrors promoteCard, but success reports updateCard(card, false).
     */
    public void unpromoteCard(Card card) {
        unPromoteCard.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * isLike true calls likeCard.like and false calls unLikeCard.unlike. The caller subscribes to
     * the result.
     */
    public Single setLike(String cardId, String type, boolean isLike) {
        if (isLike) {
            return likeCard.like(cardId, type);
        }  else {
            return unLikeCard.unlike(cardId, type);
        }
    }

    public Single followChannelById(int channelId, int uid) {
        return followChannel.requestFollow(channelId, uid);
    }

    public Single unfollowChannel(int channelId, int uid) {
        return unFollowChannel.unfollowChannel(channelId, uid);
    }

    /**
     * Calls clearResults on the view, and is used by both the search and channel error paths.
     */
    private void showEmptyView() {
        if (view != null) {
            view.clearResults();
        }
    }

    /**
     * Delegates to followChannel.updateFollowState with no subscriber or callback from this class.
     */
    public void followChannelItem(Channel channel, int uid) {
        followChannel.updateFollowState(channel, uid);
    }

    /**
     * The caller's subscriber receives the result directly, so neither the spinner nor
     * updateSearch is involved.
     */
    public void loadInitialResults(SingleSubscriber singleSubscriber, int size) {
        initialSearch.execute(singleSubscriber, size);
    }

    /**
     * The second argument to fetchCard is always false from this class.
     */
    public Single<Card> getCard(String id) {
        return cardDetail.fetchCard(id, false);
    }

    public void loadPathwayDetail(String cardId, PathwayCardInfoViewCallback callback) {
        // The callback is wrapped in a PathwayCardInfoSubscription, and the final argument to
        // execute is always true from here.
        pathwayDetail.execute(new PathwayCardInfoSubscription(callback), cardId, true);
    }

    /**
     * The builder receives only the like and unlike use cases, and isToLike becomes
     * positiveAction. The outcome goes to callback, not to the view.
     */
    public void executeLike(String cardId, String type, boolean isToLike, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(type)
                .apiRequestCallback(callback)
                .positiveAction(isToLike)
                .build()
                .executeLikeAction();
    }

    /**
     * The parameter keeps the name isToLike, but here it is passed as positiveAction to the
     * bookmark pair of use cases and runs executeBookmarkAction.
     */
    public void executeBookmark(String cardId, String type, boolean isToLike, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(type)
                .apiRequestCallback(callback)
                .positiveAction(isToLike)
                .build()
                .executeBookmarkAction();
    }

    /**
     * channelId, uid and follow are passed through unchanged, and the result is reported only
     * to callback.
     */
    public void executeChannelFollow(int channelId, int uid, boolean follow, ApiRequestCallback callback) {
        new ChannelFollowUnFollowExecute.Builder()
                .setChannelId(channelId)
                .setUserId(uid)
                .setFollowChannel(followChannel)
                .setUnFollowChannel(unFollowChannel)
                .setFollow(follow)
                .apiRequestCallback(callback)
                .build()
                .execute();
    }

    /**
     * The message is built from the view's Context by ErrorMessageFactory, so with no view set,
     * the error is dropped without being shown.
     */
    private void showError(DefaultErrorBundle e) {
        String errorMessage;
        if (view != null) {
            errorMessage = ErrorMessageFactory.create(view.getContext(), e.getException());
            view.showError(errorMessage);
        }
    }

    public Single postPollOption(String cardId, PollOptionResponse pollOptionResponse) {
        return pollCardOption.postPollOption(cardId, pollOptionResponse);
    }

    /**
     * A null card is ignored, so no request is made and no event is posted.
     */
    public void markCardIncomplete(Card card) {
        if (card != null) {
            markInCompletions.subscribe(new MarkAsInCompleteSubscriber(card), card.id);
        }
    }

    /**
     * Broadcasts the changed card through EventBus.getDefault().e; a null card posts nothing.
     */
    private void postCardUpdate(Card card, UpdateCardEvent.CardUpdateState type) {
        if (card != null) {
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = type;
            EventBus.getDefault().post(updateCardEvent);
        }
    }

    public void loadOfflineStatus(String cardId, int uid, ApiCallback<Integer> callback) {
        offlineContent.getOfflineContentStatus(new OfflineContentStatusSubscriber(callback), cardId, uid);
    }

    /**
     * Forwards the status Integer to callback unchanged. On error it passes null as the first
     * argument to callback.onError, together with the Throwable.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {

        private ApiCallback<Integer> callback;
        OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }
        @Override
        public void onSuccess(Integer value) {
            callback.onSuccess(value);
        }
        @Override
        public void onError(Throwable error) {
            callback.onError(null, error);
        }
    }

    /**
     * The card is captured at subscription time so the success path can change it and broadcast
     * it.
     */
    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete response) {
            if (EdDataConstant.enableLog) {
                if (response != null) {
                    Timber.d("Card incompletion request success for card id : " + response.completableId);
                }            }
            // This mutates the same Card instance passed to markCardIncomplete, so anyone holding
            // that reference sees the new state even before the event is handled.
            card.completionState = Assignment.TYPE_INITIALIZED;
            // The state posted is CARD_COMPLETE_EVENT, not a separate incomplete state.
            // Subscribers tell the change apart by reading completionState.
            postCardUpdate(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
        }

        @Override
        public void onError(Throwable e) {
            // Failure is only logged: the card stays unchanged and no event is posted.
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + e.getMessage());
            }        }
    }

    /**
     * Both outcomes end in showChannels, so on failure the view still receives a Search built from
     * the mapper's output for null.
     */
    final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        @Override
        public void onError(Throwable e) {
            // The current list is cleared before the spinner is hidden and the null-derived list
            // is pushed.
            showEmptyView();
            hideProgress();
            showChannels(null);
        }

        @Override
        public void onSuccess(List<Channel> channels) {
            hideProgress();
            showChannels(channels);
        }
    }

    /**
     * isFilterClear is fixed at construction, so each request needs its own subscriber.
     */
    final class SearchSubscriber extends SingleSubscriber<Search> {

        /**
         * Captured per request so that a first filtered page and a later page can report different
         * flags even when both are in flight.
         */
        boolean isFilterClear;

        SearchSubscriber(boolean isFilterClear) {
            this.isFilterClear = isFilterClear;
        }
        @Override
        public void onError(Throwable e) {
            // No error message is shown for a failed search, only an emptied list.
            hideProgress();
            showEmptyView();
        }

        @Override
        public void onSuccess(Search search) {
            hideProgress();
            if (view != null) {
                // A null view discards the result, but the spinner has already been asked to hide.
                view.updateSearch(search, isFilterClear);
            }
        }
    }

    /**
     * On success it marks the card as promoted through view.updateCard(card, true). On error it
     * routes the Throwable to showError, which needs it to be an Exception.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.updateCard(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            // Wrapping the Throwable in DefaultErrorBundle lets showError turn it into a localized
            // message through ErrorMessageFactory.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Same flow as PromoteCardSubscriber, with updateCard(card, false) on success and the same
     * error path.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.updateCard(card,false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }
}
