/*
 * Presents a channel detail screen by passing each screen request to one of the injected use cases
 * and routing the result back. Most loaders subscribe a private inner SingleSubscriber, whose
 * callbacks call the attached view and send null or a false flag on failure. Methods returning
 * Single leave subscription to the caller. The two builder-based helpers report to an
 * ApiRequestCallback, and loadPathwayDetail and loadOfflineStatus report to the callback passed
 * in. attachView must come before results are expected, because callbacks read the view field when
 * they fire, and disposeUseCases unsubscribes every use case at teardown.
 */
package com.galvatro.feature.channelDetailV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PollOptionResponse
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.channelDetailV2.ChannelDetailViewV2

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

@PerActivity
class ChannelDetailV2Presenter @Inject
/**
 * Every dependency is nullable, and each one is either called through a safe call or passed on to
 * a builder. A missing use case therefore makes the matching method a silent no-op, or makes it
 * return null instead of a Single.
 */
constructor(
    private val channelInfoUseCase: GetChannelInfoUseCase?,
    private val featuredCardListUseCase: GetChannelFeaturedCardListUseCase?,
    private val channelStreamCardList: GetChannelStreamCardList?,
    private val carouselsChannelList: GetCarouselsChannelList?,
    private val likeCard: LikeCard?,
    private val unLikeCard: UnLikeCard?,
    private val bookmarkCard: BookmarkCard?,
    private val unBookmarkCard: UnBookmarkCard?,
    private val postPollCardOption: PostPollCardOption?,
    private val publishPathway: PublishPathway?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val deleteCard: DeleteCard?,
    private val markUserContentCompletions: MarkUserContentCompletions?,
    private val postContentRating: PostContentRating?,
    private val getCard: GetCard?,
    private val followChannel: FollowChannel?,
    private val unFollowChannel: UnFollowChannel?,
    private val channelFollowersUseCase: GetChannelFollowersUseCase?,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val pathwayDetail: GetPathwayDetail?,
    private val contentAnalyticsUseCase: ContentAnalyticsUseCase?,
    private val offlineContentUseCase: OfflineContentUseCase?
) {

    // Only attachView sets this, and nothing here clears it. Subscribers read it when their
    // callback fires, so a result that arrives while it is null is dropped by the safe call.
    private var view: ChannelDetailViewV2? = null

    // Replaces any previously attached view, so later callbacks, including those of requests
    // already in flight, go to the new one.
    fun attachView(channelDetailViewV2: ChannelDetailViewV2) {
        this.view = channelDetailViewV2
    }

    // Both lifecycle hooks are empty, so subscriptions stay open until disposeUseCases is called.
    fun onStart() {}

    fun onStop() {}

    // Unsubscribes all 23 injected use cases, one per constructor parameter, so their pending
    // subscribers stop delivering to the view. Singles handed out by the returning methods are
    // subscribed by their callers, not through these calls.
    fun disposeUseCases() {
        channelInfoUseCase?.unsubscribe()
        featuredCardListUseCase?.unsubscribe()
        channelStreamCardList?.unsubscribe()
        carouselsChannelList?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        bookmarkCard?.unsubscribe()
        unBookmarkCard?.unsubscribe()
        postPollCardOption?.unsubscribe()
        publishPathway?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCard?.unsubscribe()
        markUserContentCompletions?.unsubscribe()
        postContentRating?.unsubscribe()
        getCard?.unsubscribe()
        followChannel?.unsubscribe()
        unFollowChannel?.unsubscribe()
        channelFollowersUseCase?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        pathwayDetail?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
    }

    // The use case takes the id as a String, so 42 is sent as "42", and a null id is sent on as
    // null.
    fun loadChannelInfo(channelId: Int?) {
        channelInfoUseCase?.fetchChannelInfo(GetChannelInfoSubscriber(), channelId?.toString())
    }

    // The tag goes both to the use case and to the subscriber. Featured and stream results both
    // arrive at view.showCards, so the tag echoed back is the only way the view can tell them
    // apart.
    fun loadFeaturedCards(channelId: Int, requestTag: String?, pageNo: Int, pageSize: Int) {
        featuredCardListUseCase?.fetchFeaturedCardList(GetFeaturedCardSubscriber(requestTag), channelId, requestTag, pageNo, pageSize)
    }

    // Lists that are not ArrayLists are passed on as null
    fun loadStreamCards(channelId: Int, cardTypes: List<String>?, cardStates: List<String>?, offset: Int, limit: Int, requestTag: String?) {
        // The argument order differs from this method's own order: offset and limit go before the
        // two lists. A list built with mutableListOf is an ArrayList and passes through unchanged.
        channelStreamCardList?.fetchStreamCardList(GetChannelCardSubscriber(requestTag), channelId, offset, limit, cardTypes as? ArrayList<String>, cardStates as? ArrayList<String>)
    }

    fun loadCarousels(carouselId: String?, userId: Int, uid: Int, limit: Int, offset: Int) {
        // The carousel id doubles as the request tag. The view gets it back from showCardDetail and
        // can match results to the carousel that asked for them.
        carouselsChannelList?.executeCarouselsChannelList(CustomCarouselsChannelListSubscriber(carouselId), userId, uid, carouselId, limit, offset, "", "")
    }

    // Each branch uses a different use case and call, but both use the same subscriber type. The
    // subscriber carries isFollow, so the view learns which action finished.
    fun followOrUnfollowChannel(channelId: Int, isFollow: Boolean, userId: Int) {
        if (isFollow) {
            followChannel?.follow(FollowUnFollowChannelSubscriber(true), channelId, userId)
        } else {
            unFollowChannel?.execute(FollowUnFollowChannelSubscriber(false),
                    channelId, userId)
        }
    }

    // Nothing is subscribed here; the caller must subscribe to the returned Single for the request
    // to run. The result is null when the chosen use case is missing.
    fun likeOrUnlikeCard(cardId: String?, cardType: String?, isLike: Boolean): Single<ResponseResult>? = if (isLike) likeCard?.like(cardId, cardType) else unLikeCard?.unlike(cardId, cardType)

    // The outcome goes to pathwayCardInfoViewCallback through PathwayCardInfoSubscription, not to
    // the view.
    fun loadPathwayDetail(cardId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback) {
        pathwayDetail?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), cardId, true)
    }

    // Mirrors likeOrUnlikeCard: the flag picks the use case, and the caller subscribes to the
    // result.
    fun bookmarkOrUnbookmarkCard(cardId: String?, cardType: String?, isBookmark: Boolean): Single<ResponseResult>? = if (isBookmark) bookmarkCard?.bookmark(cardId, cardType) else unBookmarkCard?.removeBookmark(cardId, cardType)

    // Returns the use case's Single unsubscribed; on success it emits the updated Card.
    fun postPollOption(cardId: String?, pollOptionResponse: PollOptionResponse?): Single<Card>? = postPollCardOption?.postPollOption(cardId, pollOptionResponse)

    fun publishPathway(cardId: String?): Single<ResponseResult>? = publishPathway?.requestPublish(cardId)

    // A null card is still sent, with a null id. The subscriber keeps the card and the flag, so a
    // successful promote with true reaches view.showCardLikeState(card, true).
    fun promoteOrUnpromoteCard(card: Card?, isPromoteCard: Boolean) {
        if (isPromoteCard) {
            promoteCardUseCase?.subscribe(PromoteUnPromoteCardSubscriber(card, isPromoteCard), card?.id)
        } else {
            unPromoteCardUseCase?.executeUnpromote(PromoteUnPromoteCardSubscriber(card, isPromoteCard), card?.id)
        }
    }

    // The message argument, not cardId, is what the subscriber stores and later passes to
    // view.showErrorMessage on success.
    fun deleteCard(cardId: String?, currentUserId: Int, message: String?) {
        deleteCard?.executeDeleteCard(DeleteCardSubscriber(message), cardId, currentUserId, false)
    }

    // Returns an unsubscribed Single, whereas submitContentCompletion below subscribes at once
    // with a subscriber that only logs.
    fun markContentComplete(userContentCompletion: UserContentCompletion?): Single<MarkAsComplete>? = markUserContentCompletions?.markCompletion(userContentCompletion)

    // Runs without any view update: the subscriber only logs on success or on failure.
    fun submitContentCompletion(completion: UserContentCompletion?) {
        markUserContentCompletions?.subscribe(CardCompleteApiSubscriber(), completion)
    }

    // A null card sends no request. On success the subscriber changes the same card instance that
    // was passed in, so the caller's object is updated.
    fun markContentIncomplete(card: Card?) {
        if (card != null) {
            markUserContentInCompletions?.subscribe(CardInCompleteApiSubscriber(card), card.id)
        }
    }

    // The view gets showCardStatus with the returned card and true on success, or with null and
    // false on failure.
    fun rateContent(userContentCompletion: UserContentCompletion?) {
        postContentRating?.subscribe(CardRatingSubscriber(), userContentCompletion)
    }

    // The false flag is passed to fetchCard unchanged; the caller subscribes to the returned
    // Single.
    fun loadCard(cardId: String?): Single<Card>? = getCard?.fetchCard(cardId, false)

    // The paging arguments are fixed at 0 and 10, so callers cannot request another slice of
    // followers.
    fun loadFollowers(channelId: Int) {
        channelFollowersUseCase?.loadFollowers(GetFollowersSubscriber(), channelId, 0, 10)
    }

    // Delegates directly with no subscriber, so nothing reports back to the view from this call.
    fun followChannel(channelModel: Channel?, userId: Int) {
        followChannel?.updateFollowState(channelModel, userId)
    }

    // Returns the follow or unfollow Single without subscribing, unlike followOrUnfollowChannel,
    // which subscribes and reports to the view.
    fun getFollowOrUnfollowSingle(channelId: Int, follow: Boolean, userId: Int): Single<ResponseResult>? =
            if (follow) followChannel?.requestFollow(channelId, userId) else unFollowChannel?.unfollowChannel(channelId, userId)

    // The outcome goes to apiRequestCallback, not to the view.
    fun executeChannelFollowUnFollow(channelId: Int, userId: Int, follow: Boolean, apiRequestCallback: ApiRequestCallback?) {
        // Both the follow and the unfollow use case are handed to the builder along with the flag.
        // The presenter's view is not involved.
        ChannelFollowUnFollowExecute.Builder()
                .setChannelId(channelId)
                .setFollowChannel(followChannel)
                .setUnFollowChannel(unFollowChannel)
                .setUserId(userId)
                .setFollow(follow)
                .apiRequestCallback(apiRequestCallback)
                .build()
                .execute()
    }

    // Returns an unsubscribed Single keyed by card id, unlike markContentIncomplete, which needs a
    // whole Card and updates it.
    fun markIncompleteById(cardId: String?): Single<MarkAsComplete>? = markUserContentInCompletions?.markIncomplete(cardId)

    // A fire-and-forget call: success and failure are only logged when EdDataConstant.enableLog is
    // set.
    fun trackContentAnalytics(channelId: String, cardType: String) {
        contentAnalyticsUseCase?.subscribeContentAnalytics(ContentAnalyticsSubscriber(), channelId, cardType)
    }

    // Only the like and unlike use cases are set on this builder, and it ends with
    // executeLikeAction; the outcome goes to apiRequestCallback.
    fun executeLikeAndBookmark(cardId: String?, cardType: String?, isPositiveAction: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCard)
                .unLikeCardUseCase(unLikeCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(isPositiveAction)
                .build()
                .executeLikeAction()
    }

    // Only the bookmark and unbookmark use cases are set on this builder, and it ends with
    // executeBookmarkAction; the outcome goes to apiRequestCallback.
    fun executeBookmarkAndLike(cardId: String?, cardType: String?, isPositiveAction: Boolean, apiRequestCallback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .bookmarkCardUseCase(bookmarkCard)
                .unBookmarkCardUseCase(unBookmarkCard)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(isPositiveAction)
                .build()
                .executeBookmarkAction()
    }

    // The status is sent to the given callback instead of the view, and a null callback drops the
    // result.
    fun loadOfflineStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // On failure the view gets showChannel(null), so it has to treat a null channel as a failed
    // load.
    private inner class GetChannelInfoSubscriber : SingleSubscriber<Channel>() {

        override fun onSuccess(channelModel: Channel?) {
            view?.showChannel(channelModel)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetChannelInfoSubscriber onError ==>> ${error?.message}")
            }
            view?.showChannel(null)
        }
    }

    // The request tag is echoed back with both success and failure, so a failed page still reaches
    // the view with its tag.
    private inner class GetChannelCardSubscriber internal constructor(val requestTag: String?) : SingleSubscriber<List<Card>>() {

        public override fun onSuccess(cardList: List<Card>?) {
            view?.showCards(cardList, requestTag)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetChannelCardSubscriber onError ==>> ${error?.message}")
            }
            view?.showCards(null, requestTag)
        }
    }

    // Unwraps the card list from the returned model. A null model and an error both reach
    // showCards as a null list, so the view sees the same thing in either case.
    private inner class GetFeaturedCardSubscriber internal constructor(val requestTag: String?) : SingleSubscriber<CardInnerModel>() {

        public override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showCards(cardInnerModel?.cards, requestTag)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetFeaturedCardSubscriber onError ==>> ${error?.message}")
            }
            view?.showCards(null, requestTag)
        }
    }

    // The first argument to onFollowResult is true on both success and failure; a failure shows up
    // only as a null ResponseResult.
    private inner class FollowUnFollowChannelSubscriber internal constructor(val isFollow: Boolean) : SingleSubscriber<ResponseResult>() {

        public override fun onSuccess(responseResult: ResponseResult?) {
            view?.onFollowResult(true, isFollow, responseResult)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> ${error?.message}")
            }
            view?.onFollowResult(true, isFollow, null)
        }
    }

    // Passes the whole model with the carousel id, or the id with null on failure.
    private inner class CustomCarouselsChannelListSubscriber internal constructor(private val requestTag: String?) : SingleSubscriber<CardInnerModel>() {

        public override fun onSuccess(cardInnerModel: CardInnerModel?) {
            view?.showCardDetail(requestTag, cardInnerModel)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("CustomCarouselsChannelListSubscriber onError ==>> ${error?.message}")
            }
            view?.showCardDetail(requestTag, null)
        }
    }

    // The card and flag are captured when the request is made, so the view is told the promote
    // state that was requested rather than one read back from the response.
    private inner class PromoteUnPromoteCardSubscriber internal constructor(val card: Card?, val isPromote: Boolean) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onSuccess ==>> ")
            }
            view?.showCardLikeState(card, isPromote)
        }

        override fun onError(error: Throwable) {
            // The as? cast turns a Throwable that is not an Exception into null before it reaches
            // DefaultErrorBundle.
            view?.showMessage(DefaultErrorBundle(error as? Exception).message)
        }
    }

    // Despite its name, this field holds the message passed to deleteCard.
    private inner class DeleteCardSubscriber internal constructor(val cardId: String?) : SingleSubscriber<ResponseResult>() {

        public override fun onSuccess(responseResult: ResponseResult) {
            view?.showErrorMessage(cardId)
        }

        public override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onError ==>> " + error.message)
            }
            view?.showMessage(DefaultErrorBundle(error as? Exception).message)
        }
    }

    // Logs the completable id only when logging is on and the result is non-null; nothing reaches
    // the view.
    private inner class CardCompleteApiSubscriber : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableLog && markAsComplete != null) {
                Timber.d("Card completion request success for card id : ${markAsComplete.completableId}")
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + error.message);
            }
        }
    }

    // On success the card's completionState is reset to Assignment.TYPE_INITIALIZED, and the view
    // is sent a CARD_COMPLETE_EVENT for that card. On failure the card is left unchanged and the
    // error is only logged.
    private inner class CardInCompleteApiSubscriber internal constructor(var card: Card) : SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            card.completionState = Assignment.TYPE_INITIALIZED
            view?.showCardUpdateState(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + error.message);
            }
        }
    }

    private inner class CardRatingSubscriber : SingleSubscriber<Card>() {

        public override fun onSuccess(card: Card?) {
            view?.showCardStatus(card, true)
        }

        public override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardRatingSubscriber ==>> Error : ${error?.message}")
            }
            view?.showCardStatus(null, false)
        }
    }

    // A null Followers on failure tells the view the load failed.
    private inner class GetFollowersSubscriber : SingleSubscriber<Followers>() {

        public override fun onSuccess(followers: Followers?) {
            view?.showFollowers(followers)
        }

        public override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside GetFollowersSubscriber() Error ==> ${error?.message}")
            }
            view?.showFollowers(null)
        }
    }

    // Exists only for logging, so analytics failures never reach the view.
    private inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult?) {
            if (EdDataConstant.enableLog) {
                Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside ContentAnalyticsSubscriber Error: ${error?.message}")
            }
        }
    }

    // Passes the status through unchanged. Errors are sent to the callback as onError(null,
    // error), with the error itself as the second argument.
    private inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) : SingleSubscriber<Int>() {

        override fun onSuccess(status: Int?) {
            callback?.onSuccess(status)
        }

        override fun onError(error: Throwable) {
            callback?.onError(null, error)
        }
    }
}
