/*
 * Presenter for the featured card list: it holds a FeaturedCardView, set through setView, and a
 * set of injected use cases, and turns view requests into use case calls. Feed, card and interest
 * loads run through the use cases with inner SingleSubscriber classes whose callbacks push cards,
 * topic names, loading state and errors back to the view. Like, bookmark, rating, completion and
 * poll actions either return the use case's Single to the caller or hand a callback to
 * LikeAndBookmarkExecute. setView has to be called before any load, because the callbacks read
 * view without a null check, and dispose unsubscribes the held use cases.
 */
package com.galvatro.feature.featuredCardList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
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
import com.galvatro.domain.interactor.DefaultSubscriber;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.featuredCardList.view.FeaturedCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class FeaturedCardPresenter extends DefaultSubscriber<List<Card>> {

    /**
     * Null until setView is called; every show and hide helper and every subscriber callback
     * dereferences it directly.
     */
    private FeaturedCardView view;
    private boolean loaded;
    private final GetFeaturedCardList featuredCardList;
    private LikeCard likeCard;
    private UnLikeCard unLikeCard;
    private GetCard getCard;
    private final PostPollCardOption postPollCardOption;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private DismissCard dismissCard;
    private DeleteCard deleteCard;
    private final MarkUserContentCompletions markCompletions;
    private final MarkUserContentInCompletions markInCompletions;
    private final PostContentRating postContentRating;
    private GetUserInterestTopicList userInterestTopicList;
    private DeleteUserInterestUseCase deleteUserInterest;
    private GetPathwayDetail pathwayDetail;

    @Inject
    public FeaturedCardPresenter(@Named("getFeaturedCardList") GetFeaturedCardList featuredCardList,
                                 @Named("likeCard") LikeCard likeCard,
                                 @Named("unLikeCard") UnLikeCard unLikeCard,
                                 @Named("getCard") GetCard getCard,
                                 @Named("postPollCardOption") PostPollCardOption postPollCardOption,
                                 @Named("bookmarkCard") BookmarkCard bookmarkCard,
                                 @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                 @Named("dismissCard") DismissCard dismissCard,
                                 @Named("deleteCard") DeleteCard deleteCard,
                                 @Named("markUserContentCompletions") MarkUserContentCompletions markCompletions,
                                 MarkUserContentInCompletions markInCompletions,
                                 @Named("postContentRating") PostContentRating postContentRating,
                                 @Named("getUserInterest") GetUserInterestTopicList userInterestTopicList,
                                 @Named("deleteIntrestTopic") DeleteUserInterestUseCase deleteUserInterest,
                                 GetPathwayDetail pathwayDetail) {
        this.featuredCardList = featuredCardList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.getCard = getCard;
        this.postPollCardOption = postPollCardOption;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.dismissCard = dismissCard;
        this.deleteCard = deleteCard;
        this.markCompletions = markCompletions;
        this.markInCompletions = markInCompletions;
        this.postContentRating = postContentRating;
        this.userInterestTopicList = userInterestTopicList;
        this.deleteUserInterest = deleteUserInterest;
        this.pathwayDetail = pathwayDetail;
    }


    public void setView(@NonNull FeaturedCardView view) {
        this.view = view;
    }


    public void start() {
    }

    public void stop() {
    }

    /**
     * Unsubscribes the running work on each held use case, checking each field for null first, so
     * later results are no longer delivered through these use cases.
     */
    public void dispose() {
        if (this.featuredCardList != null) {
            this.featuredCardList.unsubscribe();
        }
        if (this.likeCard != null) {
            this.likeCard.unsubscribe();
        }
        if (this.unLikeCard != null) {
            this.unLikeCard.unsubscribe();
        }
        if (this.getCard != null) {
            this.getCard.unsubscribe();
        }
        if (this.postPollCardOption != null) {
            this.postPollCardOption.unsubscribe();
        }
        if (this.dismissCard != null) {
            this.dismissCard.unsubscribe();
        }
        if (this.deleteCard != null) {
            this.deleteCard.unsubscribe();
        }
        if (this.markCompletions != null) {
            this.markCompletions.unsubscribe();
        }
        if (this.markInCompletions != null) {
            this.markInCompletions.unsubscribe();
        }
        if (this.userInterestTopicList != null) {
            this.userInterestTopicList.unsubscribe();
        }
        if (this.deleteUserInterest != null) {
            this.deleteUserInterest.unsubscribe();
        }
        if (this.bookmarkCard != null) {
            this.bookmarkCard.unsubscribe();
        }
        if (this.unBookmarkCard != null) {
            this.unBookmarkCard.unsubscribe();
        }
        if (this.postContentRating != null) {
            this.postContentRating.unsubscribe();
            if (pathwayDetail != null) {
                this.pathwayDetail.unsubscribe();
            }
        }
    }

    /**
     * Public entry that passes every argument unchanged to loadFeed.
     */
    public void loadFeeds(boolean loaded,
                          int userId, int uid, int limit, int offset, boolean ignoreCache, String tabName, String subTabName) {
        this.loadFeed(loaded, userId, uid, limit, offset, ignoreCache, tabName, subTabName);
    }

    private void loadFeed(boolean loaded,
                          int userId, int uid, int limit, int offset, boolean ignoreCache, String tabName, String subTabName) {
        // The loading indicator is shown only when loaded is false; with loaded true the list is
        // fetched without it, though FeedsSubscriber still calls hideLoading when the result
        // arrives.
        if (!loaded) {
            showLoading();
        }
        this.fetchFeedList(userId, uid, limit, offset, loaded, ignoreCache, tabName, subTabName);
    }


    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Offline failures, as EdDomainUtility.isOfflineException judges them, get the dedicated
     * offline state; any other exception becomes a message from ErrorMessageFactory built with the
     * view's context.
     */
    public void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            final String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    private void showCards(List<Card> cards) {
        this.view.showCards(cards);
    }

    private void showUserInterests(List<String> userInterestsTopicList) {
        this.view.showTopicNames(userInterestsTopicList);
    }

    /**
     * The result goes to the given callback through PathwayCardInfoSubscription rather than to the
     * view; the trailing true is passed to the use case as is.
     */
    public void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback callback) {

        this.pathwayDetail.execute(new PathwayCardInfoSubscription(callback), cardId, true);
    }


    private void fetchFeedList(int userId, int uid, int limit, int offset, boolean loaded, boolean ignore, String tabName, String subTabName) {
        // Each call uses a new FeedsSubscriber, which shows the returned cards and then hides the
        // loading indicator.
        this.featuredCardList.execute(new FeedsSubscriber(), userId, uid, limit, offset, loaded, true, tabName, subTabName);
    }

    public void loadUserInterests(int uid, int limit, int offset, boolean refresh) {
        this.fetchUserInterests(uid, limit, offset, refresh);
    }

    private void fetchUserInterests(int uid, int limit, int offset, boolean refresh) {
        // Topic names arrive in UserInterestSubscriber, which passes them to view.showTopicNames;
        // failures there are only logged.
        this.userInterestTopicList.execute(new UserInterestSubscriber(), uid, limit, offset, refresh);
    }

    /**
     * The use case takes the topic before the uid, the reverse of this method's parameter order.
     */
    public void deleteUserInterest(int uid, String topic) {
        this.deleteUserInterest.execute(new DeleteUserInterestSubscriber(), topic, uid);
    }

    /**
     * true calls bookmark and false calls removeBookmark; the use case's Single is returned as
     * given, and the caller subscribes and handles its outcome.
     */
    public Single toggleBookmark(String cardId, String cardType, boolean isBookmarked) {

        if (isBookmarked) {
            return bookmarkCard.bookmark(cardId, cardType);
        } else {
            return unBookmarkCard.removeBookmark(cardId, cardType);
        }
    }

    /**
     * Same shape as toggleBookmark: isLiked true maps to like, false to unlike.
     */
    public Single toggleLike(String cardId, String cardType, boolean isLiked) {
        if (isLiked) {
            return likeCard.like(cardId, cardType);
        } else {
            return unLikeCard.unlike(cardId, cardType);
        }
    }

    /**
     * Instead of returning a Single, hands both like use cases, the card and the callback to
     * LikeAndBookmarkExecute with isLiked as positiveAction; results go to the callback, not to
     * the view.
     */
    public void executeLike(String cardId, String cardType, boolean isLiked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(isLiked)
                .build()
                .executeLikeAction();
    }

    /**
     * Bookmark counterpart of executeLike; the flag named isLiked is passed as positiveAction for
     * the bookmark action.
     */
    public void executeBookmark(String cardId, String cardType, boolean isLiked, ApiRequestCallback callback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(isLiked)
                .build()
                .executeBookmarkAction();
    }

    public Single postContentRating(UserContentCompletion completion) {
        return this.postContentRating.rateContent(completion);
    }

    /**
     * On success CardSubscriber passes the returned card to view.removeCard; errors go through
     * showError. The false flag is handed to the use case unchanged.
     */
    public void loadCard(String cardId) {
        this.getCard.subscribeCard(new CardSubscriber(), cardId, false);
    }

    /**
     * Uses the same use case and false flag as loadCard, but returns the Single to the caller
     * instead of subscribing here.
     */
    public Single<Card> getCard(String cardId) {
        return this.getCard.fetchCard(cardId, false);
    }


    public Single markCompletion(UserContentCompletion completion) {
        return this.markCompletions.markCompletion(completion);
    }

    public Single markInCompletion(String cardId) {
        return this.markInCompletions.markIncomplete(cardId);
    }

    final class CardSubscriber extends SingleSubscriber<Card> {

        private CardSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            // A null card is skipped, so nothing is removed from the view.
            if (card != null) {
                view.removeCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }

            // The Throwable is cast to Exception to build the DefaultErrorBundle that showError
            // reads.
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Passes every argument straight to the use case and returns its Single; neither the view nor
     * the loading indicator is touched here.
     */
    public Single getFeaturedCards(int userId, int uid, int limit, int offset, boolean
            ignoreCashing, boolean isForcibly, String tabName, String subTabName) {
        return this.featuredCardList.getFeaturedCards(userId, uid, limit, offset, ignoreCashing,
                isForcibly, tabName, subTabName);
    }

    public Single getFeaturedCardsFiltered(int userId, int uid, int limit, int offset,
                                           boolean isForcibly, String tabName, String subTabName) {
        // Same call as getFeaturedCards with ignoreCashing fixed to false.
        return getFeaturedCards(userId, uid, limit, offset, false, isForcibly, tabName, subTabName);
    }

    /**
     * Hands the card and its position to the view, which updates the card at that position.
     */
    public void showCard(Card card, int position) {
        view.updateCardAt(card, position);

    }


    final class FeedsSubscriber extends SingleSubscriber<List<Card>> {

        private FeedsSubscriber() {
        }

        @Override
        public void onSuccess(List<Card> cards) {
            // Cards are shown before the loading indicator is hidden.
            showCards(cards);
            hideLoading();
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("FeedListSubscriber onError ==>> " + e.getMessage());
            }

            // On failure the indicator is hidden first, then the error is shown, then an empty
            // list goes to showCards, so the view receives a card list on both the success and the
            // failure path.
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            List<Card> cards = new ArrayList<>();
            showCards(cards);
        }
    }


    final class UserInterestSubscriber extends SingleSubscriber<List<String>> {

        private UserInterestSubscriber() {
        }

        @Override
        public void onSuccess(List<String> topics) {
            // Topic names go to the view first, then the loading indicator is hidden.
            showUserInterests(topics);
            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("UserInterestSubscriber onError ==>> " + error.getMessage());
            }

            // The error is logged only when EdDataConstant.enableLog is set and never reaches
            // showError; the only visible effect is hiding the loading indicator.
            hideLoading();
        }
    }

    final class DeleteUserInterestSubscriber extends SingleSubscriber<Boolean> {

        private DeleteUserInterestSubscriber() {
        }

        /**
         * The Boolean result is ignored; success and failure both end by hiding the loading
         * indicator.
         */
        @Override
        public void onSuccess(Boolean value) {

            hideLoading();
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("DeleteUserInterestSubscriber onError ==>> " + error.getMessage());
            }

            hideLoading();
        }
    }

    /**
     * Returns the use case's Single for this card and poll response; the caller subscribes to it.
     */
    public Single postPollOption(String cardId, PollOptionResponse pollOptionResponse) {
        return postPollCardOption.postPollOption(cardId, pollOptionResponse);
    }


}
