/*
 * Drives a podcast explorer screen. It loads suggested channels and audio media insight, and it
 * runs card and channel actions such as delete, promote, unpromote, bookmark, mark incomplete,
 * follow and unfollow, plus an offline status lookup. Load and action calls hand a use case a new
 * inner subscriber, which on completion reads the shared view field and updates it; some
 * subscribers pass null to the view on error while others only log. Follow, unfollow and bookmark
 * instead return a Single for the caller to subscribe to, and the offline status goes to a
 * callback the caller supplies. The view is set with setView, and release unsubscribes every use
 * case.
 */
package com.galvatro.feature.podcast.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.podcast.PodCastExplorerView;

import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PodCastExplorerPresenter {

    private final GetSuggestedChannelList suggestedChannelListUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private final UserInsightCardSubTypeUseCase userInsightUseCase;
    private final DeleteCard deleteCardUseCase;
    private final PromoteCardUseCase promoteCardUseCase;
    private final UnPromoteCardUseCase unPromoteCardUseCase;
    private final BookmarkCard bookmarkCardUseCase;
    private final UnBookmarkCard unBookmarkCardUseCase;
    /**
     * Unlike the fields above, this one and the next are not final. markAsIncomplete checks this
     * one for null before use, while loadOfflineContentStatus does not check its use case.
     */
    private MarkUserContentInCompletions markInCompletionUseCase;
    private OfflineContentUseCase offlineContentUseCase;
    /**
     * Read by the view-facing subscribers when their result arrives. Each checks it for null
     * first, so results that arrive while no view is set are dropped.
     */
    private PodCastExplorerView view;


    @Inject
    public PodCastExplorerPresenter(GetSuggestedChannelList suggestedChannelListUseCase,
                                    FollowChannel followChannelUseCase,
                                    UnFollowChannel unFollowChannelUseCase,
                                    UserInsightCardSubTypeUseCase userInsightUseCase,
                                    DeleteCard deleteCardUseCase,
                                    PromoteCardUseCase promoteCardUseCase,
                                    UnPromoteCardUseCase unPromoteCardUseCase,
                                    BookmarkCard bookmarkCardUseCase,
                                    UnBookmarkCard unBookmarkCardUseCase,
                                    MarkUserContentInCompletions markInCompletionUseCase,
                                    OfflineContentUseCase offlineContentUseCase) {
        this.suggestedChannelListUseCase = suggestedChannelListUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;
        this.userInsightUseCase = userInsightUseCase;
        this.deleteCardUseCase = deleteCardUseCase;
        this.promoteCardUseCase = promoteCardUseCase;
        this.unPromoteCardUseCase = unPromoteCardUseCase;
        this.bookmarkCardUseCase = bookmarkCardUseCase;
        this.unBookmarkCardUseCase = unBookmarkCardUseCase;
        this.markInCompletionUseCase = markInCompletionUseCase;
        this.offlineContentUseCase = offlineContentUseCase;
    }

    public void setView(PodCastExplorerView view) {
        this.view = view;
    }

    public void start() {

    }

    // Load suggested channels
    public void loadChannelList(int uid, boolean refresh) {
        // Always loads from the start with fixed settings: offset 0, limit 100, following false,
        // allChannels true, and null for the last two arguments.
        int offset = 0;
        boolean following = false;
        boolean allChannels = true;
        int limit = 100;
        // The call passes limit before offset, the reverse of the local declarations. With the
        // values above it sends 100 and then 0.
        suggestedChannelListUseCase.execute(new ChannelListSubscriber(), uid, limit, offset,
                refresh, following, allChannels, null, null);
    }

    // Load card insight using card type
    public void loadUserInsight(int offset, int limit) {
        // "audio" goes into cardSubtype and "media" into cardType. The use case receives cardType
        // before cardSubtype.
        String cardSubtype = "audio";
        String cardType = "media";
        // limit is also passed before offset here, the reverse of this method's own parameter
        // order.
        userInsightUseCase.executeUserInsight(new GetUserInsightSubscriber(), cardType, cardSubtype, limit, offset);
    }

    public Single followChannel (int channelId, int userId) {
        // The Single is returned as it is. The caller subscribes to it and handles its result and
        // errors, so no subscriber of this class is involved.
        return followChannelUseCase.requestFollow(channelId, userId);
    }

    public Single unFollowChannel (int channelId, int userId) {
        // Same pattern as followChannel, but the work goes to the unfollow use case.
        return unFollowChannelUseCase.unfollowChannel(channelId, userId);
    }

    // Delete card
    public void deleteCard(final String cardId, final int currentUserId, final String message) {
        // Only cardId and message are kept for the success message. The user id and the false
        // flag go straight to the use case.
        deleteCardUseCase.executeDeleteCard(new DeleteCardSubscriber(cardId, message), cardId, currentUserId, false);
    }

    public void promoteCard(Card card, boolean promote) {
        if (promote) {
            // The flag picks the use case: true goes to the promote use case and false to the
            // unpromote one. Both report to the same subscriber type, and card must be non-null
            // because card.id is read here.
            promoteCardUseCase.subscribe(new PromoteUnPromoteCardSubscriber(card), card.id);
        } else {
            unPromoteCardUseCase.executeUnpromote(new PromoteUnPromoteCardSubscriber(card),
                    card.id);
        }
    }

    public Single bookmarkCard (String cardId, String cardType, boolean bookmark) {
        if (bookmark) {
            // Like followChannel, this returns the Single without subscribing. The flag decides
            // between adding and removing the bookmark.
            return bookmarkCardUseCase.bookmark(cardId, cardType);
        } else {
            return unBookmarkCardUseCase.removeBookmark(cardId, cardType);
        }
    }

    public void markAsIncomplete(Card card) {
        // Does nothing when the use case is null. When the use case is present, card must be
        // non-null because card.id is read.
        if (markInCompletionUseCase != null) {
            markInCompletionUseCase.subscribe(new MarkAsInCompleteSubscriber(card), card.id);
        }
    }

    public void followOrUnfollowChannel(int channelId, int userId, boolean isFollowChannel,
                                        ApiRequestCallback apiRequestCallback) {
        // The presenter does not choose between follow and unfollow here. It hands both use cases,
        // the flag and the caller's callback to the builder.
        ChannelFollowUnFollowExecute channelFollowUnFollowExecute = new ChannelFollowUnFollowExecute.Builder()
                .setChannelId(channelId)
                .setUserId(userId)
                .setFollowChannel(followChannelUseCase)
                .setUnFollowChannel(unFollowChannelUseCase)
                .setFollow(isFollowChannel)
                .apiRequestCallback(apiRequestCallback)
                .build();
        channelFollowUnFollowExecute.execute();
    }

    /**
     * The callback gets the status on success. On error its first argument is always null.
     */
    public void loadOfflineContentStatus(String cardId, int uid, final ApiCallback<Integer> apiCallback) {
        // A new subscriber wraps apiCallback for each request, so separate calls never share a
        // callback.
        offlineContentUseCase.getOfflineContentStatus(new OfflineContentStatusSubscriber(apiCallback), cardId, uid);
    }

    /**
     * Unsubscribes all eleven use cases in turn. Each one is checked for null first, so a missing
     * use case does not stop the rest.
     */
    public void release() {
        if (suggestedChannelListUseCase != null) {
            suggestedChannelListUseCase.unsubscribe();
        }
        if (followChannelUseCase != null) {
            followChannelUseCase.unsubscribe();
        }
        if (unFollowChannelUseCase != null) {
            unFollowChannelUseCase.unsubscribe();
        }
        if (userInsightUseCase != null) {
            userInsightUseCase.unsubscribe();
        }
        if (deleteCardUseCase != null) {
            deleteCardUseCase.unsubscribe();
        }
        if (promoteCardUseCase != null) {
            promoteCardUseCase.unsubscribe();
        }
        if (unPromoteCardUseCase != null) {
            unPromoteCardUseCase.unsubscribe();
        }
        if (bookmarkCardUseCase != null) {
            bookmarkCardUseCase.unsubscribe();
        }
        if (unBookmarkCardUseCase != null) {
            unBookmarkCardUseCase.unsubscribe();
        }
        if (markInCompletionUseCase != null) {
            markInCompletionUseCase.unsubscribe();
        }
        if (offlineContentUseCase != null) {
            offlineContentUseCase.unsubscribe();
        }
    }

    public void stop() {

    }

    // Mark content as in complete subscriber
    class MarkAsInCompleteSubscriber extends SingleSubscriber<MarkAsComplete> {

        /**
         * Holds the same Card object the caller passed, so the state change on success is visible
         * to anyone else holding that card.
         */
        private Card card;

        public MarkAsInCompleteSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(MarkAsComplete markAsComplete) {
            // The log line needs a non-null result, but the state change below does not, so a null
            // success still updates the card.
            if (EdDataConstant.enableLog && markAsComplete != null) {
                Timber.d("Card InCompletion request success for card id : " + markAsComplete.completableId);
            }
            // Resets the card's completion state in place, then tells the view using the
            // CARD_COMPLETE_EVENT type.
            card.completionState = Assignment.TYPE_INITIALIZED;
            if (view != null) {
                view.updateCardState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
            }
        }

        @Override
        public void onError(Throwable e) {
            // On failure this only logs, and only when logging is enabled. The card and view are
            // left unchanged.
            if (EdDataConstant.enableLog) {
                Timber.e("MarkAsInCompleteSubscriber onError ==>> " + e.getMessage());
            }
        }
    }

    // Promote or remove card subscriber
    class PromoteUnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        private Card card;

        public PromoteUnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                // This subscriber serves both promote and unpromote, and on success it always
                // passes true along with the original card.
                view.setCardFlag(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors are only logged; the view is not told.
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
        }
    }

    // Delete card
    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        /**
         * Kept from deleteCard so the success message can refer to the deleted card.
         */
        String cardId;
        String message;

        private DeleteCardSubscriber(String cardId, String message) {
            this.cardId = cardId;
            this.message = message;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (view != null) {
                // The view hears of the delete only on success. Failures are just logged below.
                view.showMessage(cardId, message);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("DeleteCardSubscriber onError ==>> " + e.getMessage());
            }
        }
    }

    // Load user insight for card sub type
    final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {

        private GetUserInsightSubscriber() {}

        @Override
        public void onSuccess(Insight insight) {
            if (view != null) {
                view.showInsight(insight);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Errors reach the view as a null insight, without logging.
            if (view != null) {
                view.showInsight(null);
            }
        }
    }

    // Load suggested channels
    final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {

        private ChannelListSubscriber() {}

        @Override
        public void onError(Throwable e) {
            // On error the view gets null in place of a list, so showChannels must accept null.
            if (view != null) {
                view.showChannels(null);
            }
        }

        @Override
        public void onSuccess(List<Channel> channelList) {
            if (view != null) {
                view.showChannels(channelList);
            }
        }
    }

    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer> {
        /**
         * Supplied by loadOfflineContentStatus. It is not checked for null, so a null callback
         * throws when the result arrives.
         */
        private ApiCallback<Integer> callback;

        OfflineContentStatusSubscriber(ApiCallback<Integer> callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer mode) {
            // Forwards the status value unchanged, including null if the use case emits it.
            callback.onSuccess(mode);
        }

        @Override
        public void onError(Throwable e) {
            // The Throwable is passed on as the second argument.
            callback.onError(null, e);
        }
    }
}
