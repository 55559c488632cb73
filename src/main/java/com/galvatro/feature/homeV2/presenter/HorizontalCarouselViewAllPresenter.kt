/*
 * Drives a "view all" screen for a horizontal card carousel: it loads card lists (today's
 * learning, feeds, featured cards, custom-tab search, pathway detail) and performs card actions
 * such as like, bookmark, promote, delete, dismiss, completion, rating and poll voting. Methods
 * work in one of two ways: some return the use case's Single for the caller to subscribe, and
 * others subscribe an inner subscriber that reports back to the view stored by setView. Every
 * injected use case is nullable, so a missing one turns its method into a no-op or a null return.
 * Marking a card incomplete also broadcasts an UpdateCardEvent on the default EventBus, and
 * unsubscribeAll releases every use case.
 */
package com.galvatro.feature.homeV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.PostPollCardOption
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList
import com.galvatro.domain.feature.feed.interactor.GetFeedList
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.todayLearning.interactor.GetTodayLearningList
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.PollOptionResponse
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.Search
import com.galvatro.domain.model.UserContentCompletion
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback
import com.galvatro.feature.homeV2.view.HorizontalCarouselViewAllView

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

class HorizontalCarouselViewAllPresenter @Inject constructor(private val todayLearningList: GetTodayLearningList?,
                                                             private val feedList: GetFeedList?,
                                                             private val feedCustomTabCardList: GetFeedCustomTabCardList?,
                                                             private val likeCard: LikeCard?,
                                                             private val unLikeCard: UnLikeCard?,
                                                             private val bookmarkCard: BookmarkCard?,
                                                             private val unBookmarkCard: UnBookmarkCard?,
                                                             private val publishPathway: PublishPathway?,
                                                             private val promoteCard: PromoteCardUseCase?,
                                                             private val unPromoteCard: UnPromoteCardUseCase?,
                                                             private val deleteCard: DeleteCard?,
                                                             private val postPollCardOption: PostPollCardOption?,
                                                             private val getCard: GetCard?,
                                                             private val markUserContentCompletions: MarkUserContentCompletions?,
                                                             private val markUserContentInCompletions: MarkUserContentInCompletions?,
                                                             private val postContentRating:PostContentRating?,
                                                             private val featuredCardList: GetFeaturedCardList?,
                                                             private val pathwayDetail: GetPathwayDetail?,
                                                             private val dismissCard: DismissCard?) {

    // Assigned only by setView and never cleared; inner subscribers read it when their callback
    // fires, so a result that arrives while it is still null is dropped.
    private var view: HorizontalCarouselViewAllView? = null

    // Both start and stop have empty bodies, so calling them has no effect on subscriptions or the
    // view.
    fun start(){

    }
    fun stop(){

    }

    // Call before any load or action whose outcome the view should receive.
    fun setView(view: HorizontalCarouselViewAllView){
        this.view = view
    }

    // Paging values pass straight through; type is not sent to the use case but is carried by
    // TodayLearningSubscriber and echoed back so the view can tell which list a result belongs to.
    fun loadTodayLearning(limit : Int, offset: Int, refresh: Boolean, filterByLanguage: Boolean, search: Boolean, type:String){
        todayLearningList?.subscribeTodayLearning(TodayLearningSubscriber(type), limit, offset, refresh, filterByLanguage, search)
    }

    // Results arrive through FeedsSubscriber, which passes type back with the list, or with null
    // on failure.
    fun loadFeeds(userId:Int, uid:Int, limit:Int, offset:Int, refresh:Boolean, tabName:String, subTabName:String, type:String, filterByLanguage:Boolean){
        feedList?.execute(FeedsSubscriber(type), userId, uid, limit, offset, refresh, tabName, subTabName, filterByLanguage)
    }

    // Results go through SearchSubscriber, which unwraps Search.cards; a null Search on success
    // produces no view callback at all.
    fun loadSearch(customApiUrl:String, pageSize:Int, offset:Int, ugcEnabled:Boolean, type:String){
        // The use case receives offset before pageSize, the reverse of this method's parameter
        // order.
        feedCustomTabCardList?.execute(SearchSubscriber(type), customApiUrl, offset, pageSize, ugcEnabled)
    }

    // Shares FeedsSubscriber with loadFeeds, so featured cards also arrive through onFeedsLoaded;
    // a fixed true is passed between refresh and tabName, and no filterByLanguage is sent.
    fun loadFeaturedCards(userId : Int, uid: Int, limit:Int, offset:Int, refresh: Boolean, tabName:String, subTabName:String, type:String){
        featuredCardList?.execute(FeedsSubscriber(type), userId, uid, limit, offset, refresh, true, tabName, subTabName)
    }

    // cardId may be null and is passed on unchanged; the result reaches the caller's callback
    // through PathwayCardInfoSubscription rather than through the view.
    fun loadPathwayDetail(cardId: String?, pathwayCardInfoViewCallback: PathwayCardInfoViewCallback){
        pathwayDetail?.execute(PathwayCardInfoSubscription(pathwayCardInfoViewCallback), cardId, true)
    }
    // Returns the Single unsubscribed, so nothing is sent until the caller subscribes; the result
    // is null when the use case is missing.
    fun likeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return likeCard?.like(cardId, cardType)
    }
    fun unlikeCard(cardId: String, cardType: String): Single<ResponseResult>?{
        return unLikeCard?.unlike(cardId, cardType)
    }

    // state picks the direction: for example updateBookmark(card, false) calls removeBookmark with
    // the card id as a string and the fixed content type "Card".
    fun updateBookmark(card: Card, state: Boolean): Single<ResponseResult>?{
        return if (state){
            bookmarkCard?.bookmark(card.id.toString(), "Card")
        }else{
            unBookmarkCard?.removeBookmark(card.id.toString(), "Card")
        }
    }

    // Always passes false as the second argument; the caller subscribes to the returned Single.
    fun getCard(cardId: String):Single<Card>?{
        return getCard?.fetchCard(cardId, false)
    }

    // The subscriber keeps the card and the promote flag so the view learns which card finished
    // and in which direction.
    fun promoteCard(card: Card){
        promoteCard?.subscribe(PromoteUnPromoteCardSubscriber(card, true), card.id)
    }

    fun unpromoteCard(card: Card){
        unPromoteCard?.executeUnpromote(PromoteUnPromoteCardSubscriber(card,false), card.id)
    }

    // currentUserId and localOnly go to the use case unchanged; the outcome reaches the view
    // through onCardDeleted.
    fun deleteCard(cardId: String, currentUserId: Int, localOnly: Boolean, type: String?){
        deleteCard?.executeDeleteCard(DeleteCardSubscriber(type), cardId, currentUserId, localOnly)
    }

    fun publishPathway(cardId: String): Single<ResponseResult>? {
        return publishPathway?.requestPublish(cardId)
    }

    fun postPollOption(pollCardId:String, pollOptionResponse: PollOptionResponse): Single<Card>? {
        return postPollCardOption?.postPollOption(pollCardId, pollOptionResponse)
    }

    // Returns a Single for the caller to handle, unlike requestContentCompletion, which subscribes
    // itself and only logs the outcome.
    fun markContentComplete(userContentCompletion: UserContentCompletion): Single<MarkAsComplete>? {
        return markUserContentCompletions?.markCompletion(userContentCompletion)
    }

    // Fire-and-forget: GetCardCompleteApiSubscriber never notifies the view, so success or failure
    // is visible only in the log.
    fun requestContentCompletion(userContentCompletion: UserContentCompletion){
        markUserContentCompletions?.subscribe(GetCardCompleteApiSubscriber(), userContentCompletion)
    }

    // The card is kept so a failed rating can still be reported against it.
    fun postContentRating(userContentCompletion: UserContentCompletion, card: Card){
        postContentRating?.subscribe(GetPostRatingSubscriber(card), userContentCompletion)
    }

    // A null card sends a null id; on success there is then no card to update and no event is
    // posted.
    fun markAsInComplete(card: Card?) {
        markUserContentInCompletions?.subscribe(MarkAsInCompleteCardSubscriber(card), card?.id)
    }

    // Takes an API URL rather than a card and leaves the returned Single to the caller.
    fun markContentIncomplete(apiUrl: String?): Single<MarkAsComplete>? {
        return markUserContentInCompletions?.markIncomplete(apiUrl)
    }

    // A new LikeAndBookmarkExecute is built on every call with both like and unlike use cases, the
    // card identity, the callback and isLiked as positiveAction, then executeLikeAction runs it.
    fun executeLike(cardId: String?, cardType: String?, isLiked: Boolean, callback: ApiRequestCallback?){
        val builder: LikeAndBookmarkExecute.Builder = LikeAndBookmarkExecute.Builder()
        builder.likeCardUseCase(likeCard)
        builder.unLikeCardUseCase(unLikeCard)
        builder.cardId(cardId)
        builder.cardType(cardType)
        builder.apiRequestCallback(callback)
        builder.positiveAction(isLiked)
        builder.build().executeLikeAction()
    }

    // Same pattern as executeLike, using the bookmark use cases and executeBookmarkAction.
    fun executeBookmark(cardId: String?, cardType: String?, isBookmarked: Boolean, callback: ApiRequestCallback?){
        val builder: LikeAndBookmarkExecute.Builder = LikeAndBookmarkExecute.Builder()
        builder.bookmarkCardUseCase(bookmarkCard)
        builder.unBookmarkCardUseCase(unBookmarkCard)
        builder.cardId(cardId)
        builder.cardType(cardType)
        builder.apiRequestCallback(callback)
        builder.positiveAction(isBookmarked)
        builder.build().executeBookmarkAction()
    }

    // The id is kept in DismissCardSubscriber so the view can match the outcome to the card.
    fun dismissCard(cardId: String?){
        dismissCard?.execute(DismissCardSubscriber(cardId), cardId)
    }

    // Only MarkAsInCompleteCardSubscriber calls this, so an incomplete mark is announced with
    // state CARD_COMPLETE_EVENT; the card's updated completionState carries the actual new state.
    private fun postCardCompleteEvent(card: Card?) {
        if (card != null) {
            val event = UpdateCardEvent()
            event.card = card
            event.state = UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT
            EventBus.getDefault().post(event)
        }
    }

    // Both outcomes reach the view with the same cardId, differing only in the success flag.
    inner class DismissCardSubscriber(val cardId: String?): SingleSubscriber<ResponseResult>(){
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDismissed(cardId, true)
        }

        override fun onError(error: Throwable) {
            view?.onCardDismissed(cardId, false)
        }
    }

    // Logs only when EdDataConstant.enableLog is set; a null result on success logs nothing.
    inner class GetCardCompleteApiSubscriber : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete?) {
            if (EdDataConstant.enableLog) {
                if (markAsComplete != null)
                    Timber.d("Card completion request success for card id : ${markAsComplete.completableId}")
            }
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught in GetCardCompleteApiSubscriber : ${error?.message}")
        }
    }

    // On success the card is changed in place, so every holder of that Card object sees the new
    // state; on failure the card is left untouched and only a log line is written.
    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onSuccess(markAsComplete: MarkAsComplete) {
            card?.run {
                // Set before posting so listeners receiving the event see the reset state.
                completionState = Assignment.TYPE_INITIALIZED
                postCardCompleteEvent(card)
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog)
                Timber.e("Mark as incomplete onError ==>> ${error?.message}")
        }

    }

    // On success the parameter shadows the field, so the view receives the card returned by the
    // service, not the one passed in.
    inner class GetPostRatingSubscriber(var card: Card) : SingleSubscriber<Card>() {
        override fun onSuccess(card: Card) {
            view?.onContentRatingPosted(card, true)
        }

        // On failure the originally rated card is reported back
        override fun onError(error: Throwable?) {
            view?.onContentRatingPosted(card, false)
        }
    }

    // On failure the view receives null instead of the stored id.
    inner class DeleteCardSubscriber(var cardId: String?) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult) {
            view?.onCardDeleted(true, cardId)
        }

        override fun onError(error: Throwable) {
            view?.onCardDeleted(false, null)
        }

    }

    // On failure no callback with the card is made; only a toast message built by
    // DefaultErrorBundle from the error is shown.
    inner class PromoteUnPromoteCardSubscriber(var card: Card, var promote: Boolean) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(responseResult: ResponseResult?) {
            view?.promotedAndUnPromoteCardCallback(card, promote)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog){
                Timber.e("PromoteUnPromoteCardSubscriber onError ==>> ${error?.message}")
            }
            view?.showToastMessageCallback(DefaultErrorBundle(error as Exception).message)
        }

    }

    // A null list tells the view that loading failed for this type.
    inner class TodayLearningSubscriber(var type: String) : SingleSubscriber<List<Card>>() {

        override fun onSuccess(todayLearning: List<Card>) {
           view?.onTodayLearningLoaded(todayLearning, type)
        }

        override fun onError(error: Throwable?) {
            view?.onTodayLearningLoaded(null, type)
        }
    }

    // Failures are logged when enabled and then reported as a null list with the same type.
    inner class FeedsSubscriber(var type: String) : SingleSubscriber<List<Card>>() {

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog)
                Timber.e("FeedListSubscriber onError ==>> ${error?.message}")
            view?.onFeedsLoaded(null, type)
        }

        override fun onSuccess(cards: List<Card>) {
            view?.onFeedsLoaded(cards, type)
        }
    }

    // Failure sends null, while a null value on success sends nothing, so the view may never hear
    // back in that case.
    inner class SearchSubscriber(var type: String):SingleSubscriber<Search>(){
        override fun onError(error: Throwable?) {
            view?.onSearchCardsLoaded(null, type)
        }

        override fun onSuccess(value: Search?) {
            if (value != null) {
                view?.onSearchCardsLoaded(value.cards, type)
            }
        }
    }

    // Covers every injected use case; the view reference is left in place.
    fun unsubscribeAll(){
        todayLearningList?.unsubscribe()
        feedList?.unsubscribe()
        feedCustomTabCardList?.unsubscribe()
        likeCard?.unsubscribe()
        unLikeCard?.unsubscribe()
        bookmarkCard?.unsubscribe()
        unBookmarkCard?.unsubscribe()
        publishPathway?.unsubscribe()
        postPollCardOption?.unsubscribe()
        markUserContentInCompletions?.unsubscribe()
        markUserContentCompletions?.unsubscribe()
        postContentRating?.unsubscribe()
        featuredCardList?.unsubscribe()
        promoteCard?.unsubscribe()
        unPromoteCard?.unsubscribe()
        deleteCard?.unsubscribe()
        getCard?.unsubscribe()
        pathwayDetail?.unsubscribe()
        dismissCard?.unsubscribe()
    }
}
