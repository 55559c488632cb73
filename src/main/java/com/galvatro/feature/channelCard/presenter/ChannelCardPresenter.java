/*
 * Connects a channel card screen to the injected channel, card, pathway and offline use cases.
 * Methods return results in three ways. Some return an rx Single that the caller must subscribe
 * to. Some hand an inner SingleSubscriber to a use case, and that subscriber pushes the outcome to
 * the ChannelCardView stored by setView. Others pass a caller-supplied callback to a helper
 * executor or subscriber. The view field is the only state shared with the subscribers, so setView
 * must come before any subscriber-based request, and unsubscribe releases every use case together.
 */
package com.galvatro.feature.channelCard.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.channelCard.view.ChannelCardView;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Scoped per activity, so the view and use cases live as long as that scope.
 */
@PerActivity
public class ChannelCardPresenter {
    /**
     * Stays null until setView is called. Every subscriber checks it,
     * so results that arrive without a view are dropped.
     */
    private ChannelCardView view;

    //USE Cases
    private final FollowChannel followChannel;
    private final UnFollowChannel unfollowChannel;
    private final GetChannelInfoUseCase channelInfo;
    private final GetChannelStreamCardList channelStreamCards;
    private final GetChannelFeaturedCardListUseCase channelFeaturedCards;
    private UnLikeCard unlikeCard;
    private LikeCard likeCard;
    private final PostPollCardOption postPollCardOption;
    private final MarkUserContentCompletions markCompletions;
    private final MarkUserContentInCompletions markInCompletions;
    private final PostContentRating postContentRating;
    private ContentAnalyticsUseCase contentAnalytics;
    private DeleteCard deleteCard;
    private BookmarkCard bookmarkCard;
    private UnBookmarkCard unbookmarkCard;
    private GetCarouselsChannelList carouselsChannelList;
    private final GetCard getCard;
    private PublishPathway publishPathway;
    private PromoteCardUseCase promoteCard;
    private UnPromoteCardUseCase unpromoteCard;
    private GetPathwayDetail pathwayDetail;
    private OfflineContentUseCase offlineContent;

    @Inject
    public ChannelCardPresenter(
            @Named("followChannel") FollowChannel followChannel,
            @Named("unFollowChannel") UnFollowChannel unfollowChannel,
            @Named("getChannelInfoUseCase") GetChannelInfoUseCase channelInfo,
            @Named("getChannelStreamList") GetChannelStreamCardList channelStreamCards,
            @Named("getChannelsFeaturedCard") GetChannelFeaturedCardListUseCase channelFeaturedCards,
            @Named("likeCard") LikeCard likeCard,
            @Named("unLikeCard") UnLikeCard unlikeCard,
            @Named("postPollCardOption") PostPollCardOption postPollCardOption,
            MarkUserContentCompletions markCompletions,
            MarkUserContentInCompletions markInCompletions,
            @Named("postContentRating") PostContentRating postContentRating,
            @Named("contentAnalytic") ContentAnalyticsUseCase contentAnalytics,
            @Named("deleteCard") DeleteCard deleteCard,
            @Named("bookmarkCard") BookmarkCard bookmarkCard,
            @Named("unBookmarkCard") UnBookmarkCard unbookmarkCard,
            @Named("getCard") GetCard getCard,
            @Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList,
            PublishPathway publishPathway, PromoteCardUseCase promoteCard, UnPromoteCardUseCase unpromoteCard, GetPathwayDetail pathwayDetail, OfflineContentUseCase offlineContent) {
        // No null checks are made here. Most request methods would throw on a null use case, while
        // unsubscribe skips nulls.
        this.followChannel = followChannel;
        this.unfollowChannel = unfollowChannel;
        this.channelInfo = channelInfo;
        this.channelStreamCards = channelStreamCards;
        this.channelFeaturedCards = channelFeaturedCards;
        this.unlikeCard = unlikeCard;
        this.likeCard = likeCard;
        this.postPollCardOption = postPollCardOption;
        this.markCompletions = markCompletions;
        this.markInCompletions = markInCompletions;
        this.postContentRating = postContentRating;
        this.contentAnalytics = contentAnalytics;
        this.deleteCard = deleteCard;
        this.bookmarkCard = bookmarkCard;
        this.unbookmarkCard = unbookmarkCard;
        this.carouselsChannelList = carouselsChannelList;
        this.getCard = getCard;
        this.publishPathway = publishPathway;
        this.promoteCard = promoteCard;
        this.unpromoteCard = unpromoteCard;
        this.pathwayDetail = pathwayDetail;
        this.offlineContent = offlineContent;
    }

    /**
     * Replaces any earlier view. Subscribers read the field when their result arrives, not when
     * the request is made.
     */
    public void setView(@NonNull ChannelCardView view) {
        this.view = view;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * Calls unsubscribe on each held use case one after another. The null checks mean that a
     * missing use case does not stop the others from being released. The view field is left as it
     * is.
     */
    public void unsubscribe() {
        if (followChannel != null) {
            followChannel.unsubscribe();
        }
        if (unfollowChannel != null) {
            unfollowChannel.unsubscribe();
        }
        if (channelInfo != null) {
            channelInfo.unsubscribe();
        }
        if (channelStreamCards != null) {
            channelStreamCards.unsubscribe();
        }
        if (channelFeaturedCards != null) {
            channelFeaturedCards.unsubscribe();
        }
        if (likeCard != null) {
            likeCard.unsubscribe();
        }
        if (unlikeCard != null) {
            unlikeCard.unsubscribe();
        }

        if (postPollCardOption != null) {
            postPollCardOption.unsubscribe();
        }
        if (markCompletions != null) {
            markCompletions.unsubscribe();
        }
        if (markInCompletions != null) {
            markInCompletions.unsubscribe();
        }
        if (postContentRating != null) {
            postContentRating.unsubscribe();
        }

        if (contentAnalytics != null) {
            contentAnalytics.unsubscribe();
        }
        if (deleteCard != null) {
            deleteCard.unsubscribe();
        }
        if (bookmarkCard != null) {
            bookmarkCard.unsubscribe();
        }
        if (unbookmarkCard != null) {
            unbookmarkCard.unsubscribe();
        }
        if (carouselsChannelList != null) {
            carouselsChannelList.unsubscribe();
        }
        if (getCard != null) {
            getCard.unsubscribe();
        }
        if (publishPathway != null) {
            publishPathway.unsubscribe();
        }
        if (promoteCard != null) {
            promoteCard.unsubscribe();
        }
        if (unpromoteCard != null) {
            unpromoteCard.unsubscribe();
        }
        if (pathwayDetail != null) {
            pathwayDetail.unsubscribe();
        }
        if (offlineContent != null) {
            offlineContent.unsubscribe();
        }
    }


    /**
     * Returns the use case's Single without subscribing, so nothing is sent until the caller
     * subscribes.
     */
    public Single markCompletions(UserContentCompletion userContentCompletion) {
        return markCompletions.markCompletion(userContentCompletion);
    }

    public Single markInCompletions(String cardId) {
        return markInCompletions.markIncomplete(cardId);
    }


    /**
     * To fetch the channel info depending on the channel id and populate on the views
     *
     * @param channelId to fetch the channel info
     */
    public void getChannelInfo(int channelId) {
        // The int id is sent as its decimal string, so 42 becomes "42". The result goes to the
        // view through GetChannelInfoSubscriber.
        channelInfo.fetchChannelInfo(new GetChannelInfoSubscriber(), String.valueOf(channelId));
    }

    /**
     * Unlike the int-based overload below, this one takes the whole Channel and returns nothing,
     * leaving the result to the use case.
     */
    public void followChannel(Channel channel, int uid) {
        followChannel.updateFollowState(channel, uid);
    }

    /**
     * follow is the desired state: true requests a follow and false an unfollow. The uid is
     * passed through unchanged in both cases.
     */
    public Single followOrUnfollowChannel(int channelId, boolean follow, int uid) {
        // For example, follow=true calls requestFollow(channelId, uid), and follow=false calls
        // unfollowChannel(channelId, uid).
        if (follow) {
            return followChannel.requestFollow(channelId, uid);
        } else {
            return unfollowChannel.unfollowChannel(channelId, uid);
        }
    }

    /**
     * Returns the same Single as followOrUnfollowChannel with follow=true.
     */
    public Single followChannel(int channelId, int uid) {
        return followChannel.requestFollow(channelId, uid);
    }

    /**
     * Returns the same Single as followOrUnfollowChannel with follow=false.
     */
    public Single unfollowChannel(int channelId, int uid) {
        return unfollowChannel.unfollowChannel(channelId, uid);
    }

    /**
     * To get the stream cards for the channelId, page, pageSize, firstList and secondList
     *
     * @param channelId  channel to fetch the cards for
     * @param firstList  first filter list
     * @param secondList second filter list
     * @param page       is current count of pagination
     * @param pageSize   is that number of record will be displayed in pagination
     * @param tag        passed back to the view with the result
     */
    public void getChannelStreamCards(int channelId, ArrayList<String> firstList, ArrayList<String> secondList, int page,
                                      int pageSize, String tag) {
        // The use case takes page and pageSize before the two lists, which is a different order
        // from this method's parameters. The tag is not sent with the request. It stays in the
        // subscriber, so the view can tell which request a list belongs to.
        channelStreamCards.fetchStreamCardList(new GetChannelStreamCardListSubscriber(tag), channelId, page,
                pageSize, firstList, secondList);
    }

    /**
     * To get the featured cards for the channelId, filterCriteria, page and pageSize
     *
     * @param channelId channel to fetch the cards for
     * @param page      is current count of pagination
     * @param pageSize  is that number of record will be displayed in pagination
     */
    public void getChannelFeaturedCards(int channelId, String filterCriteria,
                                        int page, int pageSize) {
        // filterCriteria is used twice: as a request argument, and as the tag the subscriber
        // passes back to showCards.
        channelFeaturedCards.fetchFeaturedCardList(new GetChannelFeaturedCardListSubscriber(filterCriteria),
                channelId, filterCriteria, page, pageSize);
    }


    public Single toggleLike(String cardId, String cardType, boolean isLiked) {
        // isLiked is the desired state, not the current one. For example, true calls like and
        // false calls unlike.
        if (isLiked) {
            return likeCard.like(cardId, cardType);
        } else {
            return unlikeCard.unlike(cardId, cardType);
        }
    }

    /**
     * The Single is returned unsubscribed; the caller handles the response.
     */
    public Single postPollOption(String cardId, PollOptionResponse pollResponse) {
        return postPollCardOption.postPollOption(cardId, pollResponse);
    }

    /**
     * Unlike most wrappers here, this one returns a typed Single<Card>.
     */
    public Single<Card> rateContent(UserContentCompletion userContentCompletion) {
        return postContentRating.rateContent(userContentCompletion);
    }

    public void trackCardView(int cardId, String cardType) {
        // The card id is sent as its decimal string. A success is ignored, and a failure is only
        // logged by CardViewStatusSubscriber.
        contentAnalytics.subscribeContentAnalytics(new CardViewStatusSubscriber(), String.valueOf(cardId), cardType);
    }

    public void deleteCard(String cardId, int currentUserId, boolean localOnly, String from) {
        // cardId and from serve different roles. cardId goes to the delete request, while from is used
        // only to report a failure to the view.
        deleteCard.executeDeleteCard(new DeleteCardSubscriber(from), cardId, currentUserId, localOnly);
    }

    /**
     * bookmark true adds a bookmark and false removes it.
     */
    public Single toggleBookmark(String cardId,String cardtype,boolean bookmark) {
       if(bookmark) {
          return bookmarkCard.bookmark(cardId, cardtype);
       }else{
          return unbookmarkCard.removeBookmark(cardId,cardtype);
       }
    }

    /**
     * Equivalent to toggleBookmark with bookmark=true.
     */
    public Single bookmarkCard(String cardId, String cardtype){
        return bookmarkCard.bookmark(cardId, cardtype);
    }

    public void promoteCard(Card card) {
        // Only card.id goes to the request. The Card object stays in the subscriber so it can be
        // shown as promoted after a success.
        promoteCard.subscribe(new PromoteCardSubscriber(card), card.id);
    }

    public void unpromoteCard(Card card) {
        // Mirrors promoteCard: the id is sent, and the Card is kept so it can be shown as not
        // promoted after a success.
        unpromoteCard.executeUnpromote(new UnPromoteCardSubscriber(card), card.id);
    }

    public Single unbookmarkCard(String cardId, String cardType){
        // Equivalent to toggleBookmark with bookmark=false.
        return unbookmarkCard.removeBookmark(cardId, cardType);
    }

    public void getCarouselsChannelList(String carouselId, int userId, int uid, int limit, int offset) {
        // carouselId is used both as a request argument and as the tag passed back to showInnerCard.
        // The last two arguments are always empty strings here.
        carouselsChannelList.executeCarouselsChannelList(new CarouselsChannelListSubscriber(carouselId), userId, uid, carouselId, limit, offset, "", "");
    }

    public Single getCard(String cardId){
        // The second argument is always false here. The Single is returned for the caller to
        // subscribe to.
        return getCard.fetchCard(cardId, false);
    }


    public void getPathwayDetail(String cardId, PathwayCardInfoViewCallback callback) {
        // The result goes to the given callback through PathwayCardInfoSubscription rather than to
        // the view.
        pathwayDetail.execute(new PathwayCardInfoSubscription(callback), cardId, true);
    }


    public Single publishPathway(String pathwayId){
        // Returns the publish request's Single unsubscribed.
        return publishPathway.requestPublish(pathwayId);
    }

    public void executeLike(String cardId, String cardType, boolean likeFlag, ApiRequestCallback callback) {
        // Both the like and unlike use cases are given to the builder, and likeFlag becomes
        // positiveAction. LikeAndBookmarkExecute chooses the action, and the outcome goes to the
        // callback, not the view.
        new LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unlikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(likeFlag)
                .build()
                .executeLikeAction();

    }

    public void executeBookmark(String cardId, String cardType, boolean bookmarkFlag, ApiRequestCallback callback) {
        // Built the same way as executeLike, but with the bookmark and unbookmark use cases, and
        // it ends with executeBookmarkAction.
        new LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unbookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(bookmarkFlag)
                .build()
                .executeBookmarkAction();
    }

    public void executeFollowChannel(int channelId, int uid, boolean isFollowFlag, ApiRequestCallback callback) {
        // ChannelFollowUnFollowExecute receives both use cases and the isFollowFlag, and reports
        // the outcome to the callback.
        new ChannelFollowUnFollowExecute.Builder()
                .setChannelId(channelId)
                .setUserId(uid)
                .setFollowChannel(followChannel)
                .setUnFollowChannel(unfollowChannel)
                .setFollow(isFollowFlag)
                .apiRequestCallback(callback)
                .build()
                .execute();
    }

    public void getOfflineContentStatus(String cardId, int uid, ApiCallback<Integer> callback){
        // The status Integer, or the error, is passed straight to the callback by
        // OfflineContentStatusSubscriber. The view is not involved.
        offlineContent.getOfflineContentStatus(new OfflineContentStatusSubscriber(callback), cardId, uid);
    }


    /**
     * Display error message
     *
     * @param bundle error description
     */
    private void showError(DefaultErrorBundle bundle) {
        // The null check is needed because ErrorMessageFactory uses view.context() to build the
        // text. Without a view, the error is dropped.
        if (this.view != null) {
            String showError = ErrorMessageFactory.create(view.context(), bundle.getException());
            this.view.showError(showError);
        }
    }

    /**
     * Shows the fetched channel info on the view
     */
    class GetChannelInfoSubscriber extends SingleSubscriber<Channel> {

        /**
         * Used only by getChannelInfo.
         */
        @Override
        public void onSuccess(Channel channel) {
            if (view != null) {
                view.showChannel(channel);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // Logging happens only when EdDataConstant.enableLog is set. The view is then updated
            // either way.
            if (EdDataConstant.enableLog)
                Timber.e("GetChannelInfoSubscriber onError ==>> " + throwable.getMessage());
            if (view != null) {
                // The raw exception message goes to the view. It does not pass through
                // ErrorMessageFactory as in showError.
                view.showError(throwable.getMessage());
            }
        }
    }

    /**
     * Carries the caller's tag, so the view can route each result list.
     */
    final class GetChannelStreamCardListSubscriber extends SingleSubscriber<List<Card>> {

        String tag = null;

        public GetChannelStreamCardListSubscriber(String tag) {
            this.tag = tag;
        }

        @Override
        public void onSuccess(List<Card> cards) {
            if (view != null) {
                view.showCards(cards, tag);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("GetChannelStreamCardListSubscriber onError ==>> " + throwable.getMessage());
            if (view != null) {
                // A failure is reported as a null list with the same tag, so showCards has to
                // accept null as the failure case.
                view.showCards(null, tag);
            }
        }
    }


    /**
     * Unwraps CardInnerModel into its card list before calling the same showCards used for stream
     * cards.
     */
    final class GetChannelFeaturedCardListSubscriber extends SingleSubscriber<CardInnerModel> {

        String tag = null;

        public GetChannelFeaturedCardListSubscriber(String tag) {
            this.tag = tag;
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            if (view != null) {
                // A null model and a failed request both reach the view as a null list.
                view.showCards(cardInnerModel != null ? cardInnerModel.cards : null, tag);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("GetChannelFeaturedCardListSubscriber onError ==>> " + throwable.getMessage());
            if (view != null) {
                view.showCards(null, tag);
            }
        }
    }


    /**
     * Used for view tracking, where the response is not needed.
     */
    final class CardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        @Override
        public void onSuccess(ResponseResult o) {
            //do nothing
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception in CardViewStatusSubscriber: " + e);
        }
    }


    /**
     * The field called cardId actually holds the from string that deleteCard passes in.
     */
    final class DeleteCardSubscriber extends SingleSubscriber<ResponseResult> {

        String cardId;

        DeleteCardSubscriber(String cardId) {
            this.cardId = cardId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            // On success nothing is shown; the message is only logged when enableLog is set.
            if (EdDataConstant.enableLog)
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully");
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("deleteCardSubscriber onError ==>> " + throwable.getMessage());
            if (view != null) {
                // The stored from string is passed as the error text, not a message taken from the
                // throwable.
                view.showError(cardId);
            }
        }
    }


    /**
     * The tag is the carousel id, so showInnerCard can match the result to its carousel.
     */
    final class CarouselsChannelListSubscriber extends SingleSubscriber<CardInnerModel> {

        private String tag;

        public CarouselsChannelListSubscriber(String tag) {
            this.tag = tag;
        }

        @Override
        public void onError(Throwable throwable) {
            if (view != null) {
                // Failure is reported as a null model with the same tag, and nothing is logged.
                view.showInnerCard(tag, null);
            }
        }

        @Override
        public void onSuccess(CardInnerModel cardInnerModel) {
            if (view != null) {
                view.showInnerCard(tag, cardInnerModel);
            }
        }
    }

    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog)
                Timber.e("PromoteCardSubscriber onSuccess ==>> ");
            if (view != null) {
                // true marks the kept card as promoted; UnPromoteCardSubscriber passes false.
                view.showCard(card, true);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("PromoteCardSubscriber onError ==>> " + throwable.getMessage());
            // The failure is wrapped in a DefaultErrorBundle, so showError can turn it into a
            // message through ErrorMessageFactory.
            showError(new DefaultErrorBundle((Exception) throwable));
        }
    }


    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;

        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (EdDataConstant.enableLog)
                Timber.e("UnPromoteCardSubscriber onSuccess ==>> ");
            if (view != null) {
                // false marks the kept card as no longer promoted.
                view.showCard(card, false);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("UnPromoteCardSubscriber onError ==>> " + throwable.getMessage());
            // Reports errors through the same showError path as PromoteCardSubscriber.
            showError(new DefaultErrorBundle((Exception) throwable));
        }
    }

    /**
     * Forwards the offline status to the caller's callback. The view is not involved.
     */
    final class OfflineContentStatusSubscriber extends SingleSubscriber<Integer>{

        private ApiCallback<Integer> callback;

        OfflineContentStatusSubscriber(ApiCallback<Integer> callback){
            this.callback = callback;
        }

        @Override
        public void onSuccess(Integer value) {
            this.callback.onSuccess(value);
        }

        @Override
        public void onError(Throwable error) {
            // The first argument to the callback's onError is always null here. Only the throwable
            // carries the failure.
            this.callback.onError(null, error);
        }
    }
}
