/*
 * Loads a paged list of suggested stream cards and runs the per-card actions on it, reporting to a
 * SuggestedStreamListView. updateAndFetch stores the paging and user values in fields, and
 * fetchSuggestedStreams then reads them, so those fields carry state from one call to the next.
 * Like, unlike, bookmark, rating, completion and single-card fetch return an rx Single that the
 * caller must subscribe to. Promote, unpromote, mark-incomplete, view-status and list fetch
 * subscribe inner subscriber classes that update the view, log, or post to EventBus. setView must
 * run before any call whose subscriber touches the view, and onDestroy unsubscribes all thirteen
 * injected use cases.
 */
package com.galvatro.feature.suggestedStreamList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.suggestedStreams.interactor.GetSuggestedStreamList;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.suggestedStreamList.view.SuggestedStreamListView;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class SuggestedStreamListPresenter {
    private final GetSuggestedStreamList getSuggestedStreamList;
    private final MarkUserContentCompletions markUserContentCompletions;
    private final MarkUserContentInCompletions markUserContentInCompletions;
    private final PostContentRating postContentRating;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unPromoteCard;
    private LikeCard likeCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unBookmarkCard;
    private GetCard getCard;
    /**
     * Null until setView is called. The list subscriber and showError use it without a null check,
     * while the promote and unpromote subscribers check it first.
     */
    private SuggestedStreamListView view;
    /**
     * forceRefresh, offset, uid, userId and limit are written only by updateAndFetch and read only
     * by fetchSuggestedStreams.
     */
    private boolean forceRefresh;
    private int offset;
    private UnLikeCard unLikeCard;
    private ContentAnalyticsUseCase contentAnalyticsUseCase;
    private int uid;
    private int userId;
    private int limit;
    private GetPathwayDetail getPathwayDetail;

    @Inject
    public SuggestedStreamListPresenter(@Named("getSuggestedStreams") GetSuggestedStreamList getSuggestedStreamList,
                                        @Named("likeCard") LikeCard likeCard,
                                        @Named("unLikeCard") UnLikeCard unLikeCard,
                                        @Named("getCard") GetCard getCard,
                                        @Named("bookmarkCard") BookmarkCard bookmarkCard,
                                        @Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
                                        @Named("contentAnalytic") ContentAnalyticsUseCase contentAnalyticsUseCase,
                                        @Named("markUserContentCompletions") MarkUserContentCompletions markUserContentCompletions,
                                        MarkUserContentInCompletions markUserContentInCompletions,
                                        @Named("postContentRating") PostContentRating postContentRating,
                                        PromoteCardUseCase promoteCard,
                                        UnPromoteCardUseCase unPromoteCard,
                                        GetPathwayDetail getPathwayDetail) {
        this.getSuggestedStreamList = getSuggestedStreamList;
        this.likeCard = likeCard;
        this.unLikeCard = unLikeCard;
        this.contentAnalyticsUseCase = contentAnalyticsUseCase;
        this.bookmarkCard = bookmarkCard;
        this.unBookmarkCard = unBookmarkCard;
        this.markUserContentCompletions = markUserContentCompletions;
        this.markUserContentInCompletions = markUserContentInCompletions;
        this.postContentRating = postContentRating;
        this.getCard = getCard;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.getPathwayDetail = getPathwayDetail;
    }

    /**
     * Replaces any earlier view. Every later callback that reaches the view uses this one.
     */
    public void setView(@NonNull SuggestedStreamListView view1) {
        view = view1;
    }

    public void onResume() {

    }

    public void onPause() {

    }
    /**
     * Calls unsubscribe on each of the thirteen use-case fields. Each null check lets the
     * remaining ones still run if one field was never set.
     */
    public void onDestroy() {
        if (this.getCard != null) {
            this.getCard.unsubscribe();
        }
        if (this.bookmarkCard != null) {
            this.bookmarkCard.unsubscribe();
        }
        if (this.unBookmarkCard != null) {
            this.unBookmarkCard.unsubscribe();
        }
        if (this.markUserContentCompletions != null) {
            this.markUserContentCompletions.unsubscribe();
        }
        if (this.markUserContentInCompletions != null) {
            this.markUserContentInCompletions.unsubscribe();
        }
        if (this.postContentRating != null) {
            this.postContentRating.unsubscribe();
        }
        if (this.getSuggestedStreamList != null) {
            this.getSuggestedStreamList.unsubscribe();
        }
        if (this.likeCard != null) {
            this.likeCard.unsubscribe();
        }
        if (this.unLikeCard != null) {
            this.unLikeCard.unsubscribe();
        }
        if (this.contentAnalyticsUseCase != null) {
            this.contentAnalyticsUseCase.unsubscribe();
        }
        if (this.promoteCard != null) {
            this.promoteCard.unsubscribe();
        }
        if (this.unPromoteCard != null) {
            this.unPromoteCard.unsubscribe();
        }
        if (this.getPathwayDetail != null) {
            this.getPathwayDetail.unsubscribe();
        }
    }

    /**
     * Returns the Single without subscribing, so nothing is sent until the caller subscribes.
     */
    public Single markContentComplete(UserContentCompletion completion) {
        return markUserContentCompletions.markCompletion(completion);
    }

    /**
     * The result goes only to the given callback through PathwayCardInfoSubscription, not to the
     * view. The true flag is passed through as is.
     */
    public void loadPathwayCardInfo(String cardId, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
        getPathwayDetail.execute(new PathwayCardInfoSubscription(pathwayCardInfoViewCallback), cardId, true);
    }

    public Single markContentIncomplete(String cardId) {
        return markUserContentInCompletions.markIncomplete(cardId);
    }

    /**
     * A null card does nothing and gives no feedback. Otherwise the result is handled by
     * MarkAsInCompleteSubscriber, which changes this same card object.
     */
    public void markCardIncomplete(Card card){
        if(card != null)
        markUserContentInCompletions.subscribe(new MarkAsInCompleteSubscriber(card), card.id);
    }

    /**
     * Stores the paging and user values in fields and then fetches them.
     */
    public void updateAndFetch(int limit, int offset, boolean forceRefresh, int uid, int userId) {
        // All five fields must be set before the fetch, because fetchSuggestedStreams reads them
        // rather than taking arguments.
        this.uid = uid;
        this.userId = userId;
        this.limit = limit;
        this.offset = offset;
        this.forceRefresh = forceRefresh;
        fetchSuggestedStreams();
    }

    public Single postContentRating(UserContentCompletion completion) {
        return postContentRating.rateContent(completion);
    }

    /**
     * card must not be null, because card.id is read here. On success, PromoteCardSubscriber marks
     * the card as promoted in the view.
     */
    public void promoteCard(Card card) {
        promoteCard.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    /**
     * Calls executeUnpromote instead of subscribe. On success, the view gets the same card with
     * status false.
     */
    public void unPromoteCard(Card card) {
        unPromoteCard.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    /**
     * The caller subscribes. unlikeCard below is the matching reverse call.
     */
    public Single likeCard(String id, String type) {
        return likeCard.like(id, type);
    }

    public Single unlikeCard(String id, String type) {
        return unLikeCard.unlike(id, type);
    }

    /**
     * Fire-and-forget. Success is ignored, and an error is only logged when logging is enabled.
     */
    public void updateCardViewStatus(String id, String type) {
        contentAnalyticsUseCase.subscribeContentAnalytics(new UpdateCardViewStatusSubscriber(), id, type);
    }

    /**
     * Only the like and unlike use cases go into the builder, and executeLikeAction is the
     * matching call. The outcome is reported through apiRequestCallback.
     */
    public void executeLike(String mCurrentContentId, String cardType, boolean positiveAction, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(mCurrentContentId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(positiveAction)
                .build()
                .executeLikeAction();

    }

    /**
     * Same builder as executeLike, but with only the bookmark and unbookmark use cases, run
     * through executeBookmarkAction.
     */
    public void executeBookmark(String mCurrentContentId, String cardType, boolean positiveAction, ApiRequestCallback apiRequestCallback) {
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(mCurrentContentId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(positiveAction)
                .build()
                .executeBookmarkAction();

    }

    /**
     * The flag picks the call: true returns a bookmark Single, false returns a remove-bookmark
     * Single for the same id and type.
     */
    public Single setBookmark(String id, String type, boolean postitiveAction) {
        if (postitiveAction) {
            return bookmarkCard.bookmark(id, type);
        } else {
            return unBookmarkCard.removeBookmark(id, type);
        }
    }

    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    /**
     * Offline failures get their own view state. Any other failure is turned into a message using
     * the view's Context, so the view must be set.
     */
    private void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.getContext(),
                    errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    private void showSuggestedStreams(List<Card> cards) {
        view.showCards(cards);
    }

    /**
     * The loading indicator is shown only when offset is 0, so later pages load without it.
     * userId is passed before uid; keep this order in step with the parameters of
     * subscribeSuggestedStreams.
     */
    private void fetchSuggestedStreams() {
        if (offset == 0) {
            showLoading();
        }
        // A new subscriber is created for each fetch. The two trailing "other" arguments are
        // passed as literal values.
        getSuggestedStreamList.subscribeSuggestedStreams(new GetSuggestedStreamsSubscriber(), userId, uid, limit, offset, forceRefresh, "other", "other");
    }

    /**
     * Passes false as the second argument to fetchCard. The caller subscribes to the returned
     * Single.
     */
    public Single<Card> getCard(String cardId) {
        return getCard.fetchCard(cardId, false);
    }

    /**
     * Used only by updateCardViewStatus. The successful result needs no handling.
     */
    final class UpdateCardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        private UpdateCardViewStatusSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult value) {

        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in UpdateCardViewStatusSubscriber: " + error);
            }
        }
    }

    /**
     * Receives each page requested by fetchSuggestedStreams and passes it to the view.
     */
    final class GetSuggestedStreamsSubscriber extends SingleSubscriber<List<Card>> {
        private GetSuggestedStreamsSubscriber() {
        }

        /**
         * Order: hide the loading indicator, report the error, then switch to the empty state, so
         * the error is shown over an empty list.
         */
        @Override
        public void onError(Throwable e) {
            hideLoading();
            showError(new DefaultErrorBundle((Exception) e));
            view.showEmptyState();
        }

        @Override
        public void onSuccess(List<Card> suggestedStreamList) {
            // Cards are shown before loading is hidden. A null list skips both calls and leaves
            // the view as it was.
            if (suggestedStreamList != null) {
                showSuggestedStreams(suggestedStreamList);
                hideLoading();
            }
        }
    }

    /**
     * Keeps the card so that, on success, the view can be told which card lost its promoted
     * status.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        UnPromoteCardSubscriber(Card card) {
            super();
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult value) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            // Checks the view for null here, but showError in onError does not.
            if (view != null) {
                view.updateCardStatus(card, false);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + error.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) error));
        }
    }

    /**
     * Mirror of UnPromoteCardSubscriber: on success it passes true for the stored card.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {
        Card card;

        PromoteCardSubscriber(Card card) {
            super();
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (view != null) {
                view.updateCardStatus(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Holds the card given to markCardIncomplete so the result can be applied to that same object.
     */
    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        private Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            // Changes the shared Card in place before posting, so listeners on the default
            // EventBus receive the already-reset completion state.
            card.completionState = Assignment.TYPE_INITIALIZED;
            UpdateCardEvent updateCardEvent = new UpdateCardEvent();
            updateCardEvent.card = card;
            updateCardEvent.state = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT;
            EventBus.getDefault().post(updateCardEvent);
        }

        @Override
        public void onError(Throwable error) {
            // Failures are not shown to the user. They are only logged, and only when
            // EdDataConstant.enableLog is set.
            if(EdDataConstant.enableLog) {
                Timber.e("Exception caught in MarkAsInCompleteSubscriber : " + error.getMessage());
            }
        }
    }
}
