/*
 * Acts as the presenter for a group details screen. Each load or action method hands a use case a
 * request plus a subscriber built here. That subscriber forwards the result, or a null or false on
 * failure, to one of two optional views. Group-level outcomes go to detailsView, and list, card
 * and carousel outcomes go to channelAndCardListView. Both views are plain nullable fields set
 * through the setters, and every callback reads them with a safe call, so a result that arrives
 * before a view is set is dropped. A few methods return an unsubscribed Single instead and leave
 * subscription to the caller, and unsubscribeAll cancels the work of every use case.
 */
package com.galvatro.feature.groupDetailsCardV2.view.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase
import com.galvatro.domain.feature.group.interactor.DeleteGroupUseCase
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupChannelListUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase
import com.galvatro.domain.feature.groupDetails.interactor.JoinLeaveGroupUseCase
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardInnerModel
import com.galvatro.domain.model.ChannelInnerModel
import com.galvatro.domain.model.GroupCarouselsTab
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.TeamListItem
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.groupDetails.view.GroupChannelAndCardListView
import com.galvatro.feature.groupDetailsCardV2.view.GroupDetailsViewV2
import com.galvatro.util.PresentationUtility

import javax.inject.Inject
import javax.inject.Named

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Built by injection in activity scope. The last three use cases may be injected as null, and
 * every use of them goes through a null check or safe call.
 */
@PerActivity
class GroupDetailsV2Presenter @Inject constructor(
        mGetGroupDetailsUseCase: GetGroupDetailsUseCase, mGetGroupCardListUseCase: GetGroupCardListUseCase,
        @Named("getCarouselsChannelList") mGetCarouselsChannelList: GetCarouselsChannelList,
        mGetGroupChannelListUseCase: GetGroupChannelListUseCase,
        mGetChannelFeaturedCardListUseCase: GetChannelFeaturedCardListUseCase,
        mLikeCardUseCase: LikeCard, mUnLikeCardUseCase: UnLikeCard, mFollowChannelUseCase: FollowChannel,
        mUnFollowChannelUseCase: UnFollowChannel, mDeleteCardUseCase: DeleteCard,
        mPromoteCardUseCase: PromoteCardUseCase, mUnPromoteCardUseCase: UnPromoteCardUseCase,
        mJoinLeaveGroupUseCase: JoinLeaveGroupUseCase,
        mAcceptDeclineGroupInviteUseCase: AcceptDeclineGroupInviteUseCase,
        mBookmarkCardUseCase: BookmarkCard,
        mUnBookmarkCardUseCase: UnBookmarkCard,
        mDeleteGroupUseCase: DeleteGroupUseCase,
        markUserContentInCompletionsUseCase: MarkUserContentInCompletions?,
        contentAnalyticsUseCase: ContentAnalyticsUseCase?,
        offlineContentUseCase: OfflineContentUseCase?) {

    /**
     * Target for team loading, refresh, join or leave, accept or decline, and delete outcomes. It
     * stays null until setDetailsView is called.
     */
    private var detailsView: GroupDetailsViewV2? = null
    /**
     * Target for card lists, channel lists, previews, carousels, promote status, delete messages
     * and mark-as-incomplete results. It stays null until setChannelAndCardListView is called.
     */
    private var channelAndCardListView: GroupChannelAndCardListView? = null

    private val groupDetailsUseCase: GetGroupDetailsUseCase = mGetGroupDetailsUseCase
    private val groupCardListUseCase: GetGroupCardListUseCase = mGetGroupCardListUseCase
    private val carouselsChannelListUseCase = mGetCarouselsChannelList
    private val groupChannelListUseCase: GetGroupChannelListUseCase = mGetGroupChannelListUseCase
    private val featuredCardListUseCase: GetChannelFeaturedCardListUseCase = mGetChannelFeaturedCardListUseCase
    private val likeCardUseCase: LikeCard = mLikeCardUseCase
    private val unLikeCardUseCase: UnLikeCard = mUnLikeCardUseCase
    private val followChannelUseCase: FollowChannel = mFollowChannelUseCase
    private val unFollowChannelUseCase: UnFollowChannel = mUnFollowChannelUseCase
    private val deleteCardUseCase: DeleteCard = mDeleteCardUseCase
    private val promoteCardUseCase: PromoteCardUseCase = mPromoteCardUseCase
    private val unPromoteCardUseCase: UnPromoteCardUseCase = mUnPromoteCardUseCase
    private val joinLeaveGroupUseCase = mJoinLeaveGroupUseCase
    private val acceptDeclineGroupInviteUseCase = mAcceptDeclineGroupInviteUseCase
    private val bookmarkCardUseCase = mBookmarkCardUseCase
    private val unBookmarkCardUseCase = mUnBookmarkCardUseCase
    private val deleteGroupUseCase = mDeleteGroupUseCase



    /**
     * When any of these three is null, the method that uses it does nothing: no request is made
     * and no view or callback is told.
     */
    private val markUserContentInCompletionsUseCase = markUserContentInCompletionsUseCase
    private val contentAnalyticsUseCase = contentAnalyticsUseCase
    private val offlineContentUseCase = offlineContentUseCase


    /**
     * Replaces any earlier view. Subscribers read the field when their callback fires, so a result
     * reaches whichever view is set at that moment.
     */
    fun setChannelAndCardListView(view: GroupChannelAndCardListView) {
        channelAndCardListView = view
    }

    /**
     * Like the other setter, this replaces the field, and results are delivered to the view
     * current at callback time.
     */
    fun setDetailsView(view: GroupDetailsViewV2) {
        this.detailsView = view
    }


    /**
     * When userId is null the use case is never called and null is returned, so callers must
     * handle a null Single as well as an error.
     */
    fun followChannel(channelId: Int, userId: Int?): Single<*>? {
        return userId?.let { followChannelUseCase.requestFollow(channelId, it) }
    }

    /**
     * Same rule as following: a null userId skips the request and returns null instead of a
     * Single.
     */
    fun unFollowChannel(channelId: Int, userId: Int?): Single<*>? {
        return userId?.let { unFollowChannelUseCase.unfollowChannel(channelId, it) }
    }

    /**
     * cardType serves both as a request parameter and as the label the subscriber hands back with
     * showCardPreview, on success and on error alike.
     */
    fun loadFeaturedCards(channelId: Int, cardType: String, offset: Int, limit: Int) {
        featuredCardListUseCase.fetchFeaturedCardList(GetFeaturedCardSubscriber(cardType),
                channelId, cardType, offset, limit)
    }

    /**
     * The result is turned into a refresh request on detailsView: onRefreshRequested(true) after
     * success and false after an error.
     */
    fun loadGroupAcceptInvitation(groupId: Int) {
        groupDetailsUseCase.executeAcceptInvite(GetGroupAcceptInvitation(), groupId)
    }

    fun loadGroupDetails(id: Int, isRefresh: Boolean) {
        // The numeric id is turned into text because this lookup goes through
        // executeGetGroupDetails. The accept-invitation call passes the id to executeAcceptInvite
        // instead.
        groupDetailsUseCase.executeGetGroupDetails(GroupDetailsSubscriber(), id.toString(), isRefresh)
    }

    /**
     * The subscriber keeps type, so showCardDetails receives it alongside the model, or alongside
     * null when the request fails.
     */
    fun loadGroupCardList(id: Int, type: String, limit: Int, offset: Int, isRefresh: Boolean) {
        groupCardListUseCase.execute(GroupCardListSubscriber(type), id, type, limit, offset, isRefresh)
    }

    fun loadGroupChannelList(id: Int, limit: Int, offset: Int, isRefresh: Boolean) {
        groupChannelListUseCase.execute(GroupChannelListSubscriber(), id, limit, offset, isRefresh)
    }

    /**
     * Only the tab's id goes into the request, converted to text. The whole tab object stays in
     * the subscriber so showCarousels can pair the cards with it.
     */
    fun loadCustomCarouselData(
            userId: Int,
            uid: Int,
            groupCarouselsTab: GroupCarouselsTab,
            limit: Int,
            offset: Int,
            tabName: String,
            subTabName: String
    ) {
        // For example, a tab with id 7 is sent as "7", and the carousel for that tab gets the
        // returned cards.
        carouselsChannelListUseCase.executeCarouselsChannelList(CustomCarouselDataSubscriber(groupCarouselsTab),
                userId, uid, groupCarouselsTab.id.toString(), limit, offset, tabName, subTabName)
    }

    /**
     * Returns the use case's Single without subscribing and without touching any view. The caller
     * must subscribe and handle the outcome, and this also applies to unLikeCard.
     */
    fun likeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return likeCardUseCase.like(cardId, cardType)
    }

    fun unLikeCard(cardId: String, cardType: String): Single<ResponseResult>? {
        return unLikeCardUseCase.unlike(cardId, cardType)
    }

    /**
     * deletedSuccessfulMessage is fixed by the caller and shown on the card list view only when
     * the delete succeeds.
     */
    fun deleteCard(cardId: String, currentUserId: Int, localOnly: Boolean, deletedSuccessfulMessage: String) {
        deleteCardUseCase.executeDeleteCard(DeleteCardSubscriber(deletedSuccessfulMessage), cardId, currentUserId, localOnly)
    }

    /**
     * The request carries only card.id, while the subscriber keeps the whole card so
     * updateCardStatus(card, true) can mark that card as promoted.
     */
    fun promoteCard(card: Card) {
        promoteCardUseCase.subscribe(PromoteCardSubscriber(card), card.id)
    }

    /**
     * Mirror of promoteCard: success calls updateCardStatus(card, false), and errors are only
     * logged.
     */
    fun unPromoteCard(card: Card) {
        unPromoteCardUseCase.executeUnpromote(UnPromoteCardSubscriber(card), card.id)
    }

    /**
     * Fire and forget: the subscriber only logs, so neither view hears about analytics results.
     */
    fun trackContentAnalytics(groupId: String,type: String){
        contentAnalyticsUseCase?.subscribeContentAnalytics(ContentAnalyticsSubscriber(),groupId,type)
    }

    /**
     * true goes to the bookmark use case and false to removeBookmark. As with liking, the Single
     * comes back unsubscribed.
     */
    fun toggleBookmark(cardId: String, cardType: String, toBookmark: Boolean): Single<ResponseResult>? =
            if (toBookmark) bookmarkCardUseCase.bookmark(cardId, cardType) else unBookmarkCardUseCase.removeBookmark(cardId, cardType)

    fun performNotImplementedAction() {
        TODO("not implemented")
    }

    fun performNotImplementedAlternate() {
        TODO("not implemented")
    }

    /**
     * join is sent with the request and also kept in the subscriber, so onJoinResult tells the
     * view which action finished and whether it succeeded.
     */
    fun joinOrLeaveGroup(groupId: Int, join: Boolean) {
        joinLeaveGroupUseCase.executeJoinLeave(JoinLeaveGroupSubscriber(join), groupId, join)
    }

    /**
     * accept works like join above: it goes into the request and comes back as the first argument
     * of onAcceptDeclineResult.
     */
    fun acceptOrDeclineGroupInvite(groupId: Int, accept: Boolean) {
        acceptDeclineGroupInviteUseCase.execute(AcceptDeclineGroupInviteSubscriber(accept), groupId, accept)
    }

    /**
     * detailsView gets onDeleteResult(true) on success and false on any error. No error detail is
     * passed on.
     */
    fun deleteGroup(groupId: Int) {
        deleteGroupUseCase.execute(DeleteGroupSubscriber(), groupId)
    }

    /**
     * Calls unsubscribe on each injected use case, using safe calls for the three optional ones.
     * Neither view field is cleared here.
     */
    fun unsubscribeAll() {
        groupDetailsUseCase.unsubscribe()
        groupCardListUseCase.unsubscribe()
        groupChannelListUseCase.unsubscribe()
        featuredCardListUseCase.unsubscribe()
        joinLeaveGroupUseCase.unsubscribe()
        followChannelUseCase.unsubscribe()
        unFollowChannelUseCase.unsubscribe()
        carouselsChannelListUseCase.unsubscribe()
        likeCardUseCase.unsubscribe()
        unLikeCardUseCase.unsubscribe()
        deleteCardUseCase.unsubscribe()
        promoteCardUseCase.unsubscribe()
        unPromoteCardUseCase.unsubscribe()
        deleteGroupUseCase.unsubscribe()
        bookmarkCardUseCase.unsubscribe()
        unBookmarkCardUseCase.unsubscribe()
        acceptDeclineGroupInviteUseCase.unsubscribe()
        markUserContentInCompletionsUseCase?.unsubscribe()
        contentAnalyticsUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
    }

    /**
     * Only card?.id is sent. The subscriber keeps the card itself so showMarkAsComplete can pair
     * it with the result, or with null on error.
     */
    fun markAsIncompleteCard(card: Card?) {
        if (markUserContentInCompletionsUseCase != null)
            markUserContentInCompletionsUseCase.subscribe(MarkAsInCompleteCardSubscriber(card), card?.id)
    }

    /**
     * The builder receives only the like and unlike use cases, along with the card fields,
     * positiveAction and the callback. This presenter's views take no part; whatever
     * LikeAndBookmarkExecute reports goes through apiRequestCallback.
     */
    fun executeLikeAndBookmark(
            cardId: String?,
            cardType: String?,
            positiveAction: Boolean,
            apiRequestCallback: ApiRequestCallback?
    ) {
        val bookmarkLikeProcessState: LikeAndBookmarkExecute = LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(apiRequestCallback)
                .positiveAction(positiveAction)
                .build()
        bookmarkLikeProcessState.executeLikeAction()
    }

    /**
     * Unlike followChannel, userId is non-null here, and both follow use cases are handed to the
     * builder. The choice between them is left to ChannelFollowUnFollowExecute.
     */
    fun executeChannelFollowUnFollow(channelId:Int,userId:Int,
            positiveAction: Boolean,
            apiRequestCallback: ApiRequestCallback?
    ) {
        // positiveAction becomes the follow flag, and userId goes with channelId to the follow or
        // unfollow request.
        val channelFollowUnFollowProcessState: ChannelFollowUnFollowExecute = ChannelFollowUnFollowExecute.Builder()
            .setChannelId(channelId)
                .setFollowChannel(followChannelUseCase)
                .setUnFollowChannel(unFollowChannelUseCase)
                .setUserId(userId)
                .setFollow(positiveAction)
                .apiRequestCallback(apiRequestCallback)
                .build()
        channelFollowUnFollowProcessState.execute()
    }

    /**
     * The success text is fixed when the delete starts. On error the message shown comes from
     * DefaultErrorBundle instead.
     */
    inner class DeleteCardSubscriber(var deletedSuccessfulMessage: String) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(value: ResponseResult) {
            // Every log call in these subscribers is gated by EdDataConstant.enableLog, while view
            // updates always happen whatever that flag says.
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onSuccess ==>> Card deleted successfully")
            }

            channelAndCardListView?.showMessage(deletedSuccessfulMessage)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("deleteCardSubscriber onError ==>> ${e.message}")
            }

            // A Throwable that is not an Exception reaches DefaultErrorBundle as null through the
            // safe cast.
            channelAndCardListView?.showError(DefaultErrorBundle(e as? Exception).getMessage())
        }
    }

    /**
     * Only a successful promote updates the view, and an error leaves the card's shown status as
     * it was.
     */
    inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }

            channelAndCardListView?.updateCardStatus(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> ${e.message}")
            }
        }
    }

    inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }

            channelAndCardListView?.updateCardStatus(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> ${e.message}")
            }
        }
    }

    /**
     * An error is reported as onTeamLoaded(null) and is not logged, so the view has to treat null
     * as a failed load.
     */
    inner class GroupDetailsSubscriber : SingleSubscriber<TeamListItem>() {

        override fun onSuccess(value: TeamListItem) {
            detailsView?.onTeamLoaded(value)
        }

        override fun onError(error: Throwable) {
            detailsView?.onTeamLoaded(null)
        }
    }

    /**
     * cardType comes from loadGroupCardList and is echoed back on both paths, so the view can tell
     * which list a result or failure belongs to.
     */
    inner class GroupCardListSubscriber(var cardType: String) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(value: CardInnerModel) {
            channelAndCardListView?.showCardDetails(value, cardType)
        }

        override fun onError(error: Throwable) {
            channelAndCardListView?.showCardDetails(null, cardType)
        }
    }

    /**
     * A failure comes through as showChannelDetails(null), with no logging.
     */
    inner class GroupChannelListSubscriber : SingleSubscriber<ChannelInnerModel>() {

        override fun onSuccess(value: ChannelInnerModel) {
            channelAndCardListView?.showChannelDetails(value)
        }

        override fun onError(error: Throwable) {
            channelAndCardListView?.showChannelDetails(null)
        }
    }

    /**
     * mDefaultLabel holds the cardType given to loadFeaturedCards.
     */
    inner class GetFeaturedCardSubscriber(var mDefaultLabel: String) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(value: CardInnerModel) {
            channelAndCardListView?.showCardPreview(value, mDefaultLabel)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetChannelCardSubscriber onError ==>> ${e.message}")
            }

            channelAndCardListView?.showCardPreview(null, mDefaultLabel)
        }
    }



    /**
     * onSuccess accepts a nullable model. A null model or null cards reaches showCarousels as
     * null, just as an error does.
     */
    inner class CustomCarouselDataSubscriber(var groupCarouselsTab: GroupCarouselsTab) : SingleSubscriber<CardInnerModel>() {

        override fun onSuccess(value: CardInnerModel?) {
            channelAndCardListView?.showCarousels(value?.cards, groupCarouselsTab)
        }

        override fun onError(e: Throwable) {
            channelAndCardListView?.showCarousels(null, groupCarouselsTab)
        }
    }

    /**
     * Success or failure of the invite acceptance decides the flag passed to onRefreshRequested.
     */
    inner class GetGroupAcceptInvitation : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(value: ResponseResult) {
            detailsView?.onRefreshRequested(true)
        }

        override fun onError(error: Throwable) {
            detailsView?.onRefreshRequested(false)
        }
    }

    /**
     * Errors are not logged here, and only the boolean reaches the view.
     */
    inner class DeleteGroupSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            detailsView?.onDeleteResult(true)
        }

        override fun onError(error: Throwable) {
            detailsView?.onDeleteResult(false)
        }
    }

    /**
     * joining records whether the request was a join or a leave, and it goes back to the view with
     * the success flag.
     */
    inner class JoinLeaveGroupSubscriber(private val joining: Boolean) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            detailsView?.onJoinResult(joining, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("JoinLeaveGroupSubscriber onError ==>> ${e.message}")
            }

            detailsView?.onJoinResult(joining, false)
        }
    }

    /**
     * Both error paths make the same view call with false. Logging is the only difference, and it
     * happens only when a message is present.
     */
    inner class AcceptDeclineGroupInviteSubscriber(private val accepting: Boolean) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult) {
            detailsView?.onAcceptDeclineResult(accepting, true)
        }

        override fun onError(e: Throwable?) {
            // An error that is null or has no message text is reported to the view here without
            // being logged.
            if (e == null || !PresentationUtility.hasText(e.message)) {
                detailsView?.onAcceptDeclineResult(accepting, false)
                return
            }

            if (EdDataConstant.enableLog) {
                Timber.e("AcceptDeclineGroupInviteSubscriber onError ==>> ${e.message}")
            }

            detailsView?.onAcceptDeclineResult(accepting, false)
        }
    }

    /**
     * onSuccess may receive a null MarkAsComplete, which the view gets just as it does on error.
     */
    inner class MarkAsInCompleteCardSubscriber(var card: Card?) : SingleSubscriber<MarkAsComplete>() {
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog){
                Timber.e("Mark as incomplete onError ==>> ${error.message}")}
            channelAndCardListView?.showMarkAsComplete(card, null)
        }


        override fun onSuccess(value: MarkAsComplete?) {
            if (EdDataConstant.enableLog){
                Timber.d("Mark as incomplete successful")
            }
            channelAndCardListView?.showMarkAsComplete(card, value)
        }
    }

    /**
     * Results of either kind are only logged, and neither view is called.
     */
    inner class ContentAnalyticsSubscriber : SingleSubscriber<ResponseResult>() {
        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside ContentAnalyticsSubscriber Error: ${error?.message}")
            }
        }


        override fun onSuccess(value: ResponseResult?) {
            if (EdDataConstant.enableLog) {
                Timber.d("ContentAnalyticsSubscriber onSuccess ==>> ")
            }
        }
    }
    /**
     * uid and cardId go straight to the use case. When offlineContentUseCase is null, callback is
     * never invoked.
     */
    fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback),cardId,uid);

    }

    /**
     * Adapts the Single result to ApiCallback. The value passes through as is, even when null, and
     * errors are reported with null as the first argument and the throwable as the second.
     */
    private inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) :
        SingleSubscriber<Int>() {
        override fun onSuccess(value: Int?) {
            callback?.onSuccess(value);

        }

        override fun onError(error: Throwable) {
            // callback is nullable, so when no callback is given the error is dropped without
            // logging.
            callback?.onError(null,error);

        }
    }

}
