/*
 * Drives a card list screen that shows pitch cards from a feed, a channel or a user's published
 * video stream insights, along with the channels the user follows. Each load method hands a fresh
 * SingleSubscriber to an injected use case. That subscriber's callbacks push results into the
 * PitchCardListView held in view and toggle its loading indicator. The like, bookmark, completion,
 * rating, delete and single card methods instead return the use case's Single for the caller to
 * subscribe to. setView has to run before any load so results have somewhere to go, and
 * unsubscribeAll is the teardown call for every held use case.
 */
package com.galvatro.feature.perfectPitch.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetFollowingChannelList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.perfectPitch.view.PitchCardListView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PitchHomeCardListPresenter {
    /**
     * Each final field is one injected use case, and unsubscribeAll calls unsubscribe on each of
     * them.
     */
    private final GetChannelCardList getChannelCardList;
    private final LikeCard likeCard;
    private final UnLikeCard unLikeCard;
    private final DeleteCard deleteCard;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private final GetFollowingChannelList followingChannelList;
    private final BookmarkCard bookmarkCard;
    private final UnBookmarkCard unBookmarkCard;
    private final GetFeedList feedList;
    private final GetUserInsightList userInsightList;
    private GetCard getCard;

    /**
     * Set only by setView and null until then. showProgress, hideProgress, showCards and the
     * channel and insight subscribers check it for null, while showError, showCardCollection and
     * showCardAt use it directly, so the feed path and those public methods need setView first.
     */
    private PitchCardListView view;

    @Inject
    public PitchHomeCardListPresenter(GetChannelCardList getChannelCardList,
                                      LikeCard likeCard,
                                      GetUserInsightList userInsightList,
                                      UnLikeCard unLikeCard,
                                      @Named("getCard") GetCard getCard,
                                      DeleteCard deleteCard,
                                      MarkUserContentCompletions markUserContentCompletions,
                                      MarkUserContentInCompletions markUserContentInCompletions,
                                      PostContentRating postContentRating,
                                      GetFollowingChannelList followingChannelList,
                                      BookmarkCard bookmarkCard,
                                      UnBookmarkCard unBookmarkCard,
                                      GetFeedList feedList) {
        this.getChannelCardList = getChannelCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.deleteCard = deleteCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.followingChannelList = followingChannelList;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.feedList = feedList;
        this.userInsightList = userInsightList;
        this.getCard = getCard;
    }

    public void setView(@NonNull PitchCardListView view) {
        this.view = view;
    }

    /**
     * Calls unsubscribe on each of the thirteen use case fields, skipping any that is null, and
     * leaves the view reference in place.
     */
    public void unsubscribeAll() {
        if (feedList != null) {
            feedList.unsubscribe();
        }
        if (getChannelCardList != null) {
            getChannelCardList.unsubscribe();
        }

        if (followingChannelList != null) {
            followingChannelList.unsubscribe();
        }

        if (getCard != null) {
          getCard.unsubscribe();
        }

        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }

        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }

        if (unBookmarkCard != null) {
            unBookmarkCard.unsubscribe();
        }

        if (unLikeCard != null) {
            unLikeCard.unsubscribe();
        }

        if (userInsightList != null) {
            userInsightList.unsubscribe();
        }

        if (markUserContentCompletions != null) {
            markUserContentCompletions.unsubscribe();
        }
        if (markUserContentInCompletions != null) {
            markUserContentInCompletions.unsubscribe();
        }
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }
    }

    private void showProgress() {
        if (view != null) {
            view.showLoading();
        }
    }

    private void hideProgress() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Failures that EdDomainUtility.isOfflineException recognises on the wrapped exception get the
     * view's offline state. Any other failure is turned into a message string by
     * ErrorMessageFactory using the view's Context. The view must already be set.
     */
    public void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());

            view.showError(errorMessage);
        }
    }

    /**
     * true returns the BookmarkCard Single and false the UnBookmarkCard one, for the same cardId
     * and cardType. The caller subscribes and handles the outcome, and this presenter does not
     * update the view for it.
     */
    public Single bookmark(String cardId, String cardType, boolean toBookmark) {
        if (toBookmark) {
            return bookmarkCard.bookmark(cardId, cardType);
        } else {
            return unBookmarkCard.removeBookmark(cardId, cardType);
        }
    }


    /**
     * Each call creates a new GetChannelCardListSubscriber, whose success path hides progress and
     * shows the channel's cards. No progress is shown before the fetch.
     */
    public void loadChannelCards(int channelId, ArrayList<String> includeFields, int limit, int offset) {
        getChannelCardList.fetchCardList(new GetChannelCardListSubscriber(), channelId, includeFields, limit, offset);
    }

    /**
     * Makes exactly the same call as loadChannelCards, so a reload differs from a load only in the
     * arguments the caller passes.
     */
    public void reloadChannelCards(int channelId, ArrayList<String> includeFields, int limit, int offset) {
        getChannelCardList.fetchCardList(new GetChannelCardListSubscriber(), channelId, includeFields, limit, offset);
    }


    public void loadFollowingChannels(final int uid, final int limit, final int offset, final boolean refresh) {
        // The trailing true, false, null, null are fixed for this screen; only uid, limit,
        // offset and refresh vary per call.
        followingChannelList.fetchFollowingChannelList(new ChannelListSubscriber(), uid, limit,
                offset, refresh, true, false, null, null);
    }

    /**
     * markCompletion, markIncompletion, rateContent and deleteCard just return their use case's
     * Single, leaving subscription and error handling to the caller.
     */
    public Single markCompletion(UserContentCompletion userContentCompletion) {
        return markUserContentCompletions.markCompletion(userContentCompletion);
    }

    public Single markIncompletion(String cardId) {
        return markUserContentInCompletions.markIncomplete(cardId);
    }

    /**
     * The state and card type lists built here pin the query to published "video_stream" cards,
     * while cardSubtypes goes through as given. In the call the card types come after offset, and
     * true and the states after uid.
     */
    public void loadMyPitchList(int userId, int uid, int limit, int offset, String tabName, String subTabName, ArrayList<String> cardSubtypes) {

        ArrayList<String> state = new ArrayList<>();
        state.add("published");
        ArrayList<String> cardType = new ArrayList<>();
        cardType.add("video_stream");
        userInsightList.getUserInsightList(new GetMyPitchListSubscriber(), userId, limit, offset, cardType, uid, true,
                state, tabName, subTabName, cardSubtypes);
    }

    public Single rateContent(UserContentCompletion userContentCompletion) {
        return postContentRating.rateContent(userContentCompletion);
    }

    /**
     * Mirrors bookmark: true goes to LikeCard.like and false to UnLikeCard.unlike, with the same
     * cardId and cardType.
     */
    public Single like(String cardId, String cardType, boolean toLike) {
        if (toLike) {
            return likeCard.like(cardId, cardType);
        } else {
            return unLikeCard.unlike(cardId, cardType);
        }
    }


    /**
     * Receives the insight query started by loadMyPitchList. On success it passes insight.cardList
     * to the view, or null when the insight itself is null, without hiding progress. Only onError
     * hides progress, and it logs the failure when enableLog is set but never shows it to the
     * user.
     */
    final class GetMyPitchListSubscriber extends SingleSubscriber<Insight> {
        @Override
        public void onSuccess(Insight insight) {
            if (view != null) {
                view.showCards(insight != null ? insight.cardList : null);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
            if (EdDataConstant.enableLog) {
                Timber.e("GetMyPitchListSubscriber onError ==>> " + e.getMessage());
            }

        }
    }

    public Single deleteCard(String cardId, int currentUserId, boolean localOnly) {
        return deleteCard.deleteCard(cardId, currentUserId, localOnly);
    }


    /**
     * Success hides progress and shows cards only when both the channel and its cards list are
     * non-null. A null channel or null cards leaves the view's list unchanged.
     */
    final class GetChannelCardListSubscriber extends SingleSubscriber<Channel> {
        @Override
        public void onSuccess(Channel channel) {
            hideProgress();
            if (channel != null && channel.cards != null) {
                showCards(channel.cards);
            }
        }

        @Override
        public void onError(Throwable e) {
            hideProgress();
            // Logged whatever EdDataConstant.enableLog is set to; the failure is not shown to the
            // user.
            Timber.e("GetChannelCardListSubscriber onError ==>> " + e.getMessage());
        }
    }

    /**
     * Forwards to the view's showCards, whereas showCardCollection uses appendCards. It does
     * nothing when no view is set.
     */
    private void showCards(List<Card> cardList) {
        if (this.view != null) {
            this.view.showCards(cardList);
        }
    }

    /**
     * Failures are logged only when EdDataConstant.enableLog is set, and the view is not told.
     */
    final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.d("getUserFollowedChannels onError ==>> " + e.getMessage());
            }
        }

        @Override
        public void onSuccess(List<Channel> channels) {
            // Channels go to the view exactly as received, including a null or empty list.
            if (PitchHomeCardListPresenter.this.view != null) {
                PitchHomeCardListPresenter.this.view.showChannels(channels);
            }
        }
    }

    /**
     * Parameters are positional, so keep the positions when editing either signature.
     */
    public void loadFeeds(int userId, boolean refresh, int uid, int limit,
                          int offset, String tabName, String subTabName,
                          boolean filterByLanguage) {
        // For example, loadFeeds(7, false, 3, 20, 0, tab, sub, true) calls fetchFeeds with refresh
        // false, which shows the loading indicator. requestFeeds then passes 7, 3, 20, 0, false to
        // feedList in that order.
        fetchFeeds(userId, refresh, uid, limit, offset, tabName, subTabName, filterByLanguage);
    }

    /**
     * Fetches the feed list for the user.
     *
     * @param refresh     when false, progress is shown before fetching
     */
    private void fetchFeeds(final int userId, final boolean refresh, final int uid, final int limit, final int offset,
                            final String tabName, final String subTabName, boolean filterByLanguage) {

        // With refresh true the request runs without the loading indicator.
        if (!refresh) {
            showProgress();
        }
        // refresh moves from second to fifth position here to match requestFeeds.
        requestFeeds(userId, uid, limit, offset, refresh, tabName, subTabName, filterByLanguage);
    }

    /**
     * Executes the feed use case and delivers the result to a FeedsSubscriber.
     */
    private void requestFeeds(int userId, int uid, int limit, int offset,
                              boolean refresh, String tabName, String subTabName,
                              boolean filterByLanguage) {

        // A fresh FeedsSubscriber receives each request's result, and its callbacks are what end
        // the loading indicator shown in fetchFeeds.
        feedList.execute(new FeedsSubscriber(), userId, uid, limit, offset,
                refresh, tabName, subTabName, filterByLanguage);
    }


    public void start() {

    }

    public void stop() {

    }

    /**
     * On success the cards are appended before progress is hidden. On failure progress is hidden
     * first and an empty list is appended, so the view gets exactly one appendCards call per
     * request whichever way it ends.
     */
    final class FeedsSubscriber extends SingleSubscriber<List<Card>> {

        @Override
        public void onSuccess(List<Card> cards) {
            PitchHomeCardListPresenter.this.showCardCollection(cards);
            PitchHomeCardListPresenter.this.hideProgress();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("FeedListSubscriber onError ==>> " + e.getMessage());
            }
            PitchHomeCardListPresenter.this.hideProgress();
            ArrayList<Card> emptyCard = new ArrayList<>();
            PitchHomeCardListPresenter.this.showCardCollection(emptyCard);
        }
    }

    /**
     * Calls the view without a null check, so setView must have run before any feed result
     * arrives.
     */
    private void showCardCollection(Collection<Card> fetchCardList) {
        view.appendCards(fetchCardList);
    }

    /**
     * Passes the card and its list position straight to the view's openCard, which needs the view
     * to be set.
     */
    public void showCardAt(Card card, int position) {
        view.openCard(card, position);
    }

    /**
     * The false passed with the card id is fixed for this presenter, and the caller subscribes to
     * the returned Single.
     */
    public Single<Card> getCard(String mAddedCardId) {
        return getCard.fetchCard(mAddedCardId, false);
    }

    /**
     * Builds a LikeAndBookmarkExecute holding both the like and unlike use cases, with isCardLiked
     * as positiveAction, then runs executeLikeAction. Which use case runs, and how the outcome
     * reaches callback, is decided inside that class.
     */
    public void executeLike(String cardId, String cardType, boolean isCardLiked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(isCardLiked)
                .build()
                .executeLikeAction();
    }

    /**
     * Same pattern as executeLike, using the bookmark pair, isCardBookmarked as positiveAction and
     * executeBookmarkAction.
     */
    public void executeBookmark(String cardId, String cardType, boolean isCardBookmarked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(isCardBookmarked)
                .build()
                .executeBookmarkAction();
    }
}
