/*
 * Connects a home feed tab screen to card, feed, wallet, assignment and offline use cases, and
 * routes each result back to the screen. setView must be called first; every subscriber reads the
 * view field when its result arrives, so a result that comes back while no view is set is dropped.
 * Most fetch and action methods wrap the call in a private subscriber that carries context, such
 * as the carousel type, card or message, and forwards it with the result. Failure usually calls
 * the view with null or false. Like, unlike, bookmark and publish instead return the use case's
 * Single to the caller. unsubscribeAll cancels each injected use case.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.WalletBalanceUseCase
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.AssignmentCollection
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.HorizontalCarouselItem
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.WalletBalance
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.homeV2.view.HomeFeedTabV2View
import de.greenrobot.event.EventBus
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Every dependency is nullable, and each call goes through a safe call, so a use case that is not
 * injected turns its method into a no-op, or into a null return for methods that return a Single.
 */
@PerActivity
class HomeTabV2Presenter @Inject constructor(
    private val walletBalanceUseCase: WalletBalanceUseCase?,
    private val getTodayLearningList: GetTodayLearningList?,
    private val getFeedList: GetFeedList?,
    private val getFeedCustomTabCardList: GetFeedCustomTabCardList?,
    private val deleteCardUseCase: DeleteCard?,
    private val likeCardUseCase: LikeCard?,
    private val unLikeCardUseCase: UnLikeCard?,
    private val promoteCardUseCase: PromoteCardUseCase?,
    private val unPromoteCardUseCase: UnPromoteCardUseCase?,
    private val markUserContentInCompletions: MarkUserContentInCompletions?,
    private val bookmarkCardUseCase: BookmarkCard?,
    private val unBookmarkCardUseCase: UnBookmarkCard?,
    private val publishPathwayUseCase: PublishPathway?,
    private val getFeaturedCardList: GetFeaturedCardList?,
    private val getUserAssignmentList: GetUserAssignmentList?,
    private val offlineContentUseCase: OfflineContentUseCase?,
    private val dismissCardUseCase: DismissCard?
) {

    /**
     * This is read through the outer instance by the inner subscribers at callback time, not
     * captured when the request starts, so replacing it redirects results that are still pending.
     */
    private var view: HomeFeedTabV2View? = null

    fun setView(view: HomeFeedTabV2View) {
        this.view = view
    }

    /**
     * The result or null goes to walletBalanceCallback, and isOnlyLocalData is passed through
     * unchanged.
     */
    fun fetchWalletBalance(isOnlyLocalData: Boolean) {
        walletBalanceUseCase?.loadWalletBalance(
            GetUserWalletBalanceSubscriber(),
            isOnlyLocalData
        )
    }

    fun fetchTodayLearning(
        limit: Int,
        offset: Int,
        doRefresh: Boolean,
        filterByLanguage: Boolean,
        search: Boolean,
        type: HorizontalCarouselItem
    ) {
        // The type is stored in the subscriber and echoed back with the cards, so the view can
        // tell which carousel the list belongs to; on failure it gets null with the same type.
        getTodayLearningList?.subscribeTodayLearning(
            TodayLearningSubscriber(type),
            limit,
            offset,
            doRefresh,
            filterByLanguage,
            search
        )
    }

    fun fetchFeeds(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        refresh: Boolean,
        tabName: String,
        subTabName: String,
        type: HorizontalCarouselItem,
        filterByLanguage: Boolean
    ) {
        // This shares FeedsSubscriber with fetchFeaturedCards, so both land in view.feedsCallback
        // and are told apart only by the type they carry.
        getFeedList?.execute(
            FeedsSubscriber(type),
            userId,
            uid,
            limit,
            offset,
            refresh,
            tabName,
            subTabName,
            filterByLanguage
        )
    }

    fun fetchCustomTabFeeds(
        customApiUrl: String,
        pageSize: Int,
        offset: Int,
        isOnlyLocalData: Boolean,
        type: HorizontalCarouselItem
    ) {
        // The use case takes offset before pageSize, the reverse of this method's parameter order.
        getFeedCustomTabCardList?.execute(SearchSubscriber(type), customApiUrl, offset, pageSize, isOnlyLocalData)
    }

    fun fetchFeaturedCards(
        userId: Int,
        uid: Int,
        limit: Int,
        offset: Int,
        refresh: Boolean,
        tabName: String,
        subTabName: String,
        type: HorizontalCarouselItem
    ) {
        // Unlike fetchFeeds, no filterByLanguage is taken here, and the literal true is fixed at
        // this position for every call.
        getFeaturedCardList?.execute(FeedsSubscriber(type), userId, uid, limit, offset, refresh, true, tabName, subTabName)
    }

    /**
     * The Single is returned without being routed through a subscriber here, so the caller decides
     * how to consume it.
     */
    fun likeCardById(cardId: String, cardType: String): Single<ResponseResult>? {
        return likeCardUseCase?.like(cardId, cardType)
    }

    fun unlikeCardById(cardId: String, cardType: String): Single<ResponseResult>? {
        return unLikeCardUseCase?.unlike(cardId, cardType)
    }

    fun setCardBookmark(card: Card, isBookmarked: Boolean): Single<ResponseResult>? {
        // Both branches send the card id as a string and the fixed type "Card"; true selects
        // bookmark and false selects removeBookmark.
        return if (isBookmarked) {
            bookmarkCardUseCase?.bookmark(card.id.toString(), "Card")
        } else {
            unBookmarkCardUseCase?.removeBookmark(card.id.toString(), "Card")
        }
    }

    fun promoteCard(card: Card) {
        // Promote and unpromote share one subscriber class, and the promote flag it carries tells
        // the view which of the two succeeded.
        promoteCardUseCase?.subscribe(PromoteUnPromoteCardSubscriber(card, true),
                card.id)
    }

    fun unpromoteCard(card: Card) {
        unPromoteCardUseCase?.executeUnpromote(PromoteUnPromoteCardSubscriber(card, false),
                card.id)
    }

    fun markCardIncomplete(card: Card?) {
        // A null card still starts the call, with a null id; on success the subscriber then has no
        // card to update, so no event is posted.
        markUserContentInCompletions?.subscribe(MarkAsInCompleteCardSubscriber(card), card?.id)
    }

    /**
     * Success passes deleteMessage back to deleteCardCallback, while failure passes null in that
     * position.
     */
    fun deleteCard(cardId: String, currentUserId: Int, localOnly: Boolean, deleteMessage: String?) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deleteMessage), cardId, currentUserId, localOnly)
    }
    /**
     * Like the like and bookmark methods, this hands back the Single and yields null when the use
     * case is absent.
     */
    fun publishPathway(cardId: String): Single<ResponseResult>? {
        return publishPathwayUseCase?.requestPublish(cardId)
    }

    fun fetchUserAssignments(userId: Int, states: ArrayList<String>, limit: Int, offset: Int, refresh: Boolean) {
        getUserAssignmentList?.execute(GetUserAssignmentListSubscriber(), userId, states, limit, offset, refresh)
    }

    fun executeLikeAndBookmark(
        cardId: String?,
        cardType: String?,
        isLiked: Boolean,
        apiRequestCallback: ApiRequestCallback?
    ) {
        // A new LikeAndBookmarkExecute is built on each call from both the like and unlike use
        // cases, with isLiked as its positive-action flag. The caller's apiRequestCallback is
        // given to that helper, not the view.
        LikeAndBookmarkExecute.Builder().likeCardUseCase(likeCardUseCase).unLikeCardUseCase(unLikeCardUseCase)
            .cardId(cardId)
            .cardType(cardType)
            .apiRequestCallback(apiRequestCallback)
            .positiveAction(isLiked)
            .build().executeLikeAction()
    }

    fun dismissCard(cardId: String?) {
        // The cardId is kept in the subscriber so the view learns which card the success or
        // failure flag refers to.
        dismissCardUseCase?.execute(DismissCardSubscriber(cardId), cardId)
    }

    /**
     * The status goes to the caller-supplied callback, not to the view.
     */
    fun fetchOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(
            OfflineContentStatusSubscriber(callback), cardId, uid
        )
    }

    fun onStart() {
    }

    fun onStop() {

    }

    /**
     * The list covers the same seventeen use cases the constructor takes, so none is left running.
     * Any use case that is null is skipped.
     */
    fun unsubscribeAll() {
        walletBalanceUseCase?.unsubscribe()
        getTodayLearningList?.unsubscribe()
        getFeedList?.unsubscribe()
        getFeaturedCardList?.unsubscribe()
        getFeedCustomTabCardList?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        getUserAssignmentList?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
        dismissCardUseCase?.unsubscribe()
    }

    /**
     * The view receives the original cardId with true on success or false on error, and the
     * response body is not inspected.
     */
    private inner class DismissCardSubscriber constructor(val cardId: String?) :
            SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.dismissCardCallback(cardId, true)
        }

        override fun onError(e: Throwable) {
            view?.dismissCardCallback(cardId, false)
        }
    }

    /**
     * A null collection signals failure to setUserAssignments, so the view must accept null.
     */
    private inner class GetUserAssignmentListSubscriber : SingleSubscriber<AssignmentCollection>() {
        override fun onError(e: Throwable) {
            view?.setUserAssignments(null)
        }

        override fun onSuccess(assignmentCollection: AssignmentCollection) {
            view?.setUserAssignments(assignmentCollection)
        }
    }

    private inner class DeleteCardSubscriber constructor(var deleteMessage: String?) :
            SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.deleteCardCallback(true, deleteMessage)

        }

        override fun onError(e: Throwable) {
            view?.deleteCardCallback(false, null)
        }
    }

    /**
     * Success and error both call todayLearningCallback with the same type; only the list
     * argument, a list or null, differs.
     */
    private inner class TodayLearningSubscriber constructor(var type: HorizontalCarouselItem) :
        SingleSubscriber<List<Card>>() {
        override fun onSuccess(todayLearning: List<Card>) {
            view?.todayLearningCallback(todayLearning, type)
        }

        override fun onError(error: Throwable) {
            view?.todayLearningCallback(null, type)
        }
    }

    private inner class FeedsSubscriber constructor(var type: HorizontalCarouselItem) :
            SingleSubscriber<List<Card>>() {
        override fun onSuccess(cards: List<Card>) {
            view?.feedsCallback(cards, type)
        }

        /**
         * Logging depends on EdDataConstant.enableLog; the view is notified with null whatever
         * that flag is.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("FeedListSubscriber onError ==>> " + e.message)
            }
            view?.feedsCallback(null, type)
        }
    }

    private inner class SearchSubscriber constructor(var type: HorizontalCarouselItem) : SingleSubscriber<Search>() {
        override fun onError(e: Throwable) {
            view?.searchCallback(null, type)
        }

        /**
         * When the Search is null, no callback fires at all, whereas onError calls searchCallback
         * with null.
         */
        override fun onSuccess(search: Search?) {
            if (search != null) {
                view?.searchCallback(search.cards, type)
            }
        }
    }

    private inner class PromoteUnPromoteCardSubscriber constructor(var card: Card, var promote: Boolean) :
            SingleSubscriber<ResponseResult>() {
        /**
         * The view gets back the same Card instance and flag given at construction, and the
         * response is not read.
         */
        override fun onSuccess(responseResult: ResponseResult) {
            view?.promotedAndUnPromoteCardCallback(card, promote)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e.message)
            }
            // Errors are not sent to promotedAndUnPromoteCardCallback; the user sees a toast built
            // from DefaultErrorBundle's message instead.
            view?.showToastMessageCallback(DefaultErrorBundle(e as Exception).message)
        }
    }

    private inner class MarkAsInCompleteCardSubscriber constructor(var card: Card?) :
            SingleSubscriber<MarkAsComplete>() {

        override fun onSuccess(markAsComplete: MarkAsComplete) {
            if (EdDataConstant.enableLog) {
                Timber.d("Mark as incomplete successful")
            }
            // The completion state is set before the event is posted, so event subscribers reading
            // the card see TYPE_INITIALIZED. The event is posted with CARD_COMPLETE_EVENT, the
            // only state passed to postCardUpdate here.
            card?.let {
                it.completionState = Assignment.TYPE_INITIALIZED
                postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
            }
        }

        /**
         * Failure is only logged, and neither the view nor the card is touched.
         */
        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Mark as incomplete onError ==>> " + e.message)
            }
        }
    }

    /**
     * A null WalletBalance tells walletBalanceCallback that the load failed.
     */
    private inner class GetUserWalletBalanceSubscriber : SingleSubscriber<WalletBalance>() {
        override fun onSuccess(walletBalance: WalletBalance) {
            view?.walletBalanceCallback(walletBalance)
        }

        override fun onError(e: Throwable) {
            view?.walletBalanceCallback(null)
        }
    }

    private inner class OfflineContentStatusSubscriber constructor(private val callback: ApiCallback<Int>?) :
            SingleSubscriber<Int?>() {
        /**
         * The value may be null and is forwarded unchanged.
         */
        override fun onSuccess(integer: Int?) {
            callback?.onSuccess(integer)
        }

        override fun onError(error: Throwable) {
            // null is passed as the first argument of onError and the Throwable as the second.
            callback?.onError(null, error)
        }
    }

    /**
     * The event goes to the default EventBus, so any registered subscriber can react to the card
     * change, not only this tab. A null card posts nothing.
     */
    private fun postCardUpdate(card: Card?, state: UpdateCardEvent.CardUpdateState) {
        card?.let {
            val event = UpdateCardEvent()
            event.card = it
            event.state = state
            EventBus.getDefault().post(event)
        }
    }
}
