/*
 * Connects a profile screen to a set of injected use cases. Each load or update method starts a
 * request on one use case and hands it a private inner subscriber, which forwards the result to
 * the attached ProfileV5View or logs the failure. Like, unlike, bookmark and publish instead
 * return the Single to the caller, who must subscribe. setView should come before any load,
 * because the subscribers read the view field when results arrive and drop them if it is null.
 * unsubscribeAll cancels every use case.
 */
package com.galvatro.feature.profileV5.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.exception.DefaultErrorBundle
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.GetUser
import com.galvatro.domain.feature.user.interactor.GetUserInsightList
import com.galvatro.domain.feature.user.interactor.UnFollowUser
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.CardTypeUtil
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

/**
 * One instance is shared per activity scope, so every fragment or view in that activity that
 * injects it talks to the same view field.
 */
@PerActivity
class ProfileV5Presenter @Inject
/**
 * Every dependency is nullable, and every call goes through a safe call, so a missing use case
 * makes the matching method do nothing: no request is made and no callback fires.
 */
constructor(
        private val userBasicDetailsUseCase: GetUser?,
        private val smartBiteScoreUseCase: GetSmartBiteScore?,
        private val clcDataUseCase: UserClcDataUseCase?,
        private val userBadgeUseCase: UserBadgeUseCase?,
        private val skillsPassportUseCase: GetSkillsPassportUseCase?,
        private val userInsightListUseCase: GetUserInsightList?,
        private val sharedCardUseCase: GetSharedCardUseCase?,
        private val completedCardUseCase: GetCompletedCardUseCase?,
        private val privateCardUseCase: GetPrivateCardUseCase?,
        private val likeCardUseCase: LikeCard?,
        private val unLikeCardUseCase: UnLikeCard?,
        private val followUserUseCase: FollowUser?,
        private val unFollowUserUseCase: UnFollowUser?,
        private val bookmarkCardUseCase: BookmarkCard?,
        private val unBookmarkCardUseCase: UnBookmarkCard?,
        private val promoteCardUseCase: PromoteCardUseCase?,
        private val unPromoteCardUseCase: UnPromoteCardUseCase?,
        private val deleteCardUseCase: DeleteCard?,
        private val userUseCase: GetUser?,
        private val cardUseCase: GetCard?,
        private val publishPathwayUseCase: PublishPathway?,
        private val offlineContentUseCase: OfflineContentUseCase?
) {

    // Set by setView and read by the inner subscribers when each result arrives, not when the
    // request starts, so a view swapped in later receives the results of earlier requests.
    private var view: ProfileV5View? = null

    fun setView(view: ProfileV5View) {
        this.view = view
    }

    // The use case takes the id as a string, so the numeric id is converted here; the result
    // reaches the view through showUser.
    fun loadUserBasicDetails(userId: Int) {
        userBasicDetailsUseCase?.getUser(GetUserBasicDetailsSubscriber(), userId.toString())
    }

    // The isRefresh flag is passed through unchanged to the use case, as in the other load
    // methods.
    fun loadSmartBiteScore(userId: Int, uid: Int, isRefresh: Boolean) {
        smartBiteScoreUseCase?.execute(GetSmartBitScoreSubscriber(), userId, uid, isRefresh)
    }

    fun loadClcData(uid: Int, isRefresh: Boolean) {
        clcDataUseCase?.getUserClcData(GetUserClcDataSubscriber(), uid, isRefresh)
    }

    // limit and offset page through the badges of one badgeType; a failed page still reaches the
    // view as showBadge(null).
    fun loadUserBadges(userId: Int, uid: Int, limit: Int, offset: Int, isRefresh: Boolean, badgeType: String) {
        userBadgeUseCase?.getUserBadge(GetUserBadgesSubscriber(), userId, uid, limit, offset, isRefresh, badgeType)
    }

    fun loadSkillsPassport(uid: Int, userId: Int, isRefresh: Boolean) {
        skillsPassportUseCase?.execute(GetUserSkillsPassportSubscriber(), uid, userId, isRefresh)
    }

    // Returns the Single without subscribing, so nothing is sent until the caller subscribes; the
    // result is null if the use case is absent.
    fun publishPathway(pathwayId: String?): Single<ResponseResult>? {
        return publishPathwayUseCase?.requestPublish(pathwayId)
    }

    // Builds card type and status filters from subTabName and sends the result back tagged with
    // subTabName. For example, "pathways" with publishedOnly false gives card types [pack,
    // pack_draft] and statuses [published, draft]. A sub tab that matches no branch sends both
    // lists empty.
    fun loadUserInsights(userId: Int, uid: Int, pageSize: Int, offset: Int, isRefresh: Boolean, tabName: String, subTabName: String, filterIds: ArrayList<String>?, publishedOnly: Boolean) {
        val cardType = java.util.ArrayList<String>()
        val status = java.util.ArrayList<String>()
        // Card types and states depend on the sub tab; drafts are added unless only published content is wanted
        if ("smartbite" == subTabName) {
            cardType.addAll(CardTypeUtil.getCourseCardTypes())
        } else if ("journey" == subTabName) {
            cardType.add("journey")
            if (!publishedOnly) {
                status.add("draft")
            }
            status.add("published")
        } else if ("videos".equals(subTabName, ignoreCase = true) || "pitches".equals(subTabName, ignoreCase = true)) {
            if (!publishedOnly) {
                status.add("draft")
            }
            status.add("published")
            cardType.add("video_stream")
        } else if ("pathways".equals(subTabName, ignoreCase = true)) {
            cardType.add("pack")
            status.add("published")
            if (!publishedOnly) {
                status.add("draft")
                cardType.add("pack_draft")
            }
        }
        userInsightListUseCase?.getUserInsightList(GetUserInsightSubscriber(subTabName), userId, pageSize, offset, cardType, uid, isRefresh, status, tabName, subTabName, filterIds)
    }

    // Shared, completed and private card lists all use the same card-list subscriber, tagged with
    // the sub tab name so the view can tell the lists apart.
    fun loadSharedCards(userId: Int, uid: Int, pageSize: Int, offset: Int, isRefresh: Boolean, tabName: String, subTabName: String, sharedType: String) {
        sharedCardUseCase?.execute(GetUserInsightCardSubscriber(subTabName), pageSize, offset, isRefresh, userId, uid, tabName, subTabName, sharedType)
    }

    // The status filter is always just "completed"; paging and queueable details come from the
    // caller.
    fun loadCompletedCards(userId: Int, uid: Int, pageSize: Int, offset: Int, includeQueueableDetails: Boolean, isRefresh: Boolean, tabName: String, subTabName: String) {
        val statusFilter = java.util.ArrayList<String>()
        statusFilter.add("completed")
        completedCardUseCase?.executeGetCompletedCards(GetUserInsightCardSubscriber(subTabName), userId, uid, includeQueueableDetails, pageSize, offset, isRefresh, statusFilter, tabName, subTabName)
    }

    fun loadPrivateCards(query: String, userId: Int, uid: Int, pageSize: Int, offset: Int, isRefresh: Boolean, onlyPrivate: Boolean, tabName: String, subTabName: String, lastAccessAt: Long) {
        // Restricts results to the primary card types from CardTypeUtil; the two false literals
        // are passed as fixed arguments to the use case.
        privateCardUseCase?.execute(GetUserInsightCardSubscriber(subTabName), query, userId, uid, pageSize, offset, isRefresh, onlyPrivate, CardTypeUtil.getPrimaryCardTypes(), false, false, tabName, subTabName, lastAccessAt)
    }

    // Like and unlike return the Single for the caller to subscribe to; the view is not updated
    // here.
    fun likeCard(cardId: String, cardType: String): Single<*>? {
        return likeCardUseCase?.like(cardId, cardType)
    }

    fun unlikeCard(cardId: String, cardType: String): Single<*>? {
        return unLikeCardUseCase?.unlike(cardId, cardType)
    }

    // isFollowing is the current state, so true sends an unfollow and false sends a follow; both
    // report back through UserFollowUnFollowSubscriber.
    fun updateFollow(userId: Int, uid: Int, screenType: String, isFollowing: Boolean) {
        if (isFollowing)
            unFollowUserUseCase?.unFollowUser(UserFollowUnFollowSubscriber(), userId, uid, screenType)
        else
            followUserUseCase?.executeFollowUser(UserFollowUnFollowSubscriber(), userId, uid, screenType)
    }

    // Here the flag is the requested state: true bookmarks the card and false removes the
    // bookmark.
    fun updateBookmark(cardId: String, cardType: String, isBookmarked: Boolean): Single<*>? {
        return if (isBookmarked) {
            bookmarkCardUseCase?.bookmark(cardId, cardType)
        } else unBookmarkCardUseCase?.removeBookmark(cardId, cardType)
    }

    // The card object is kept in the subscriber so that, on success, the view is told which card
    // changed and its new promotion state.
    fun updatePromotion(card: Card, isPromote: Boolean) {
        if (isPromote) {
            promoteCardUseCase?.subscribe(PromoteCardSubscriber(card), card.id)
        } else {
            unPromoteCardUseCase?.executeUnpromote(UnPromoteCardSubscriber(card), card.id)
        }
    }

    // Uses a second GetUser instance and routes the result to updateUser rather than showUser, so
    // it does not collide with loadUserBasicDetails.
    fun loadUser(userId: Int) {
        userUseCase?.getUser(GetUserSubscriber(), userId.toString())
    }

    // Only fetches when the badge carries a card with an id; otherwise nothing happens and the
    // view is not called.
    fun loadCard(badges: UserBadges?) {
        if (badges?.card != null && badges.card.id != null) {

            cardUseCase?.subscribeCard(CardSubscriber(badges!!), badges.card.id, false)
        }
    }

    // deleteMessage is the text shown after a successful delete; localOnly is passed through to
    // the use case.
    fun deleteCard(cardId: String, userId: Int, localOnly: Boolean, deleteMessage: String) {
        deleteCardUseCase?.executeDeleteCard(DeleteCardSubscriber(deleteMessage), cardId, userId, localOnly)
    }

    fun onStart() {
        TODO("not implemented")
    }

    fun onStop() {
        TODO("not implemented")
    }

    // Cancels every use case, including those whose Single is returned to callers, so pending
    // results after this call are not delivered.
    fun unsubscribeAll() {
        userBasicDetailsUseCase?.unsubscribe()
        smartBiteScoreUseCase?.unsubscribe()
        clcDataUseCase?.unsubscribe()
        userBadgeUseCase?.unsubscribe()
        skillsPassportUseCase?.unsubscribe()
        userInsightListUseCase?.unsubscribe()
        sharedCardUseCase?.unsubscribe()
        completedCardUseCase?.unsubscribe()
        privateCardUseCase?.unsubscribe()
        likeCardUseCase?.unsubscribe()
        unLikeCardUseCase?.unsubscribe()
        followUserUseCase?.unsubscribe()
        unFollowUserUseCase?.unsubscribe()
        bookmarkCardUseCase?.unsubscribe()
        unBookmarkCardUseCase?.unsubscribe()
        promoteCardUseCase?.unsubscribe()
        unPromoteCardUseCase?.unsubscribe()
        deleteCardUseCase?.unsubscribe()
        userUseCase?.unsubscribe()
        cardUseCase?.unsubscribe()
        publishPathwayUseCase?.unsubscribe()
        offlineContentUseCase?.unsubscribe()
    }

    // Builds a one-shot executor with only the like and unlike use cases; positiveAction picks the
    // direction, and the outcome goes to the callback, not to the view.
    fun executeLikeAndBookmark(cardId: String?, cardType: String?, positiveAction: Boolean, callback: ApiRequestCallback?) {
        LikeAndBookmarkExecute.Builder()
                .likeCardUseCase(likeCardUseCase)
                .unLikeCardUseCase(unLikeCardUseCase)
                .cardId(cardId)
                .cardType(cardType)
                .apiRequestCallback(callback)
                .positiveAction(positiveAction)
                .build()
                .executeLikeAction()
    }

    // The status integer goes straight to the callback and never through the view.
    fun updateOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
        offlineContentUseCase?.getOfflineContentStatus(OfflineContentStatusSubscriber(callback), cardId, uid)
    }

    // Failures are only logged, so the view gets no signal that the user failed to load.
    private inner class GetUserBasicDetailsSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User?) {
            view?.showUser(user)
        }

        override fun onError(error: Throwable) {
            // Logging in every subscriber is gated by EdDataConstant.enableLog.
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserBasicDetailsSubscriber onError ==>> " + error.message)
            }
        }

    }

    private inner class GetSmartBitScoreSubscriber : SingleSubscriber<SmartBiteScore>() {
        override fun onSuccess(score: SmartBiteScore?) {
            view?.showSmartBiteScore(score)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetSmartBitScoreSubscriber onError ==>> " + error.message)
            }
        }

    }


    private inner class GetUserClcDataSubscriber : SingleSubscriber<ContinuousLearningCredits>() {
        override fun onSuccess(credits: ContinuousLearningCredits?) {
            view?.showLearningCredits(credits)
        }

        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserClcDataSubscriber onError ==>> " + error.message)
            }
        }
    }

    // On failure the view still receives a null badge, so it can clear or hide the badge section
    // instead of waiting.
    private inner class GetUserBadgesSubscriber : SingleSubscriber<Badge?>() {
        override fun onSuccess(badge: Badge?) {

            view?.showBadge(badge)
        }

        override fun onError(error: Throwable) {
            view?.showBadge(null)
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserBadgesSubscriber onError ==>> " + error.message)
            }
        }
    }

    // As with badges, an error is turned into showSkillsPassport(null) so the view always gets a
    // reply.
    private inner class GetUserSkillsPassportSubscriber : SingleSubscriber<List<SkillsPassportItem>>() {
        override fun onSuccess(skillsPassportItemList: List<SkillsPassportItem>) {
            view?.showSkillsPassport(skillsPassportItemList)
        }

        override fun onError(error: Throwable) {
            view?.showSkillsPassport(null)
            if (EdDataConstant.enableLog) {
                Timber.e("GetUserSkillsPassportSubscriber onError ==>> " + error.message)
            }
        }
    }

    // insightType carries the sub tab name so showInsight can place the result; an error only
    // calls showLoading and shows no message.
    private inner class GetUserInsightSubscriber(private val insightType: String) : SingleSubscriber<Insight>() {
        override fun onSuccess(insight: Insight) {
            view?.showInsight(insight, insightType)
        }

        override fun onError(e: Throwable) {
            view?.showLoading()
        }
    }

    // Serves shared, completed and private lists alike; the list is handed to the view unchanged.
    private inner class GetUserInsightCardSubscriber(private val insightType: String) : SingleSubscriber<List<Card>>() {
        override fun onSuccess(card: List<Card>) {
            view?.showCards(card, insightType)
        }

        override fun onError(e: Throwable) {
            view?.showLoading()
        }
    }

    // On success the view is told the card is now promoted; on failure only a log line is written
    // and the view is left as it was.
    private inner class PromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess")
            }
            view?.updateCard(card, true)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.message)
            }
        }
    }

    // Mirrors PromoteCardSubscriber, passing false to updateCard on success.
    private inner class UnPromoteCardSubscriber(var card: Card) : SingleSubscriber<ResponseResult>() {

        override fun onSuccess(responseResult: ResponseResult) {
            if (EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess")
            }
            view?.updateCard(card, false)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.message)
            }
        }
    }

    private inner class GetUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(user: User) {
            view?.updateUser(user)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
            }
        }
    }


    // On success with a card, replaces the badge's card with the fully loaded one before showing;
    // a null card shows nothing. On error the badges are still shown with the card they already
    // had.
    private inner class CardSubscriber(private val userBadges: UserBadges) : SingleSubscriber<Card?>() {
        override fun onSuccess(card: Card?) {
            if (card != null) {
                userBadges.card = card
                view?.showUserBadges(userBadges)
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e.message)
            }
            view?.showUserBadges(userBadges)
        }
    }

    // A null result shows nothing. Otherwise, a "Record not found" status, in any case, is shown
    // as is, and any other status shows deleteMessage; both go through showError.
    private inner class DeleteCardSubscriber(private val deleteMessage: String) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(result: ResponseResult?) {
            if (result != null) {
                if (EdDataConstant.enableLog) {
                    Timber.d("DeleteCardSubscriber onSuccess ===>>> " + result.status)
                }
                if ("Record not found".equals(result.status, ignoreCase = true)) {
                    val status = result.status
                    view?.showError(status)
                } else {
                    view?.showError(deleteMessage)
                }
            }
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error in DeleteCardSubscriber ==>> " + e.message)
            }
            // Throwables that are not Exceptions reach DefaultErrorBundle as null, and its message
            // is shown through showMessage rather than showError.
            view?.showMessage(DefaultErrorBundle(e as? Exception).getMessage())
        }
    }

    // Success only hides the loading state; failure switches the view to its empty state.
    private inner class UserFollowUnFollowSubscriber : SingleSubscriber<ResponseResult?>() {


        override fun onSuccess(result: ResponseResult?) {
            view?.hideLoading()
        }

        override fun onError(e: Throwable) {
            view?.showEmptyState()
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught GetUserSubscriber ==>> " + e.message)
            }
        }
    }

    // Forwards both outcomes to the optional callback; on error the first argument is always null
    // and the throwable is passed as the second.
    private inner class OfflineContentStatusSubscriber(private val callback: ApiCallback<Int>?) : SingleSubscriber<Int?>() {
        override fun onSuccess(integer: Int?) {
            callback?.onSuccess(integer)
        }

        override fun onError(error: Throwable) {
            callback?.onError(null, error)
        }
    }
}
