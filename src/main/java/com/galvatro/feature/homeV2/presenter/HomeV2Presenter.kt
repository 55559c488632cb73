/*
 * Presenter for the home screen: each public method hands its arguments to one injected use case
 * together with a private SingleSubscriber inner class, and that subscriber routes the outcome
 * back later. Most outcomes reach the HomeV2View through the nullable view field, so setView must
 * come first or those results are silently dropped. Other subscribers write shared state instead:
 * the EdDataConstant PubNub flag, values saved through PresentationUtility, EventBus card updates,
 * or navigation to login. updateBookmark and publishPathway instead return the Single for the
 * caller to subscribe to. clearSubscriptions unsubscribes the use cases when the screen goes away.
 */
package com.galvatro.feature.homeV2.presenter

import android.content.Context

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.interactor.BookmarkCard
import com.galvatro.domain.feature.card.interactor.DismissCard
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase
import com.galvatro.domain.feature.groupDetails.interactor.GetLeaderBoardGroupListUseCase
import com.galvatro.domain.feature.login.interactor.LoginToOrganization
import com.galvatro.domain.feature.pathways.interactor.PublishPathway
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo
import com.galvatro.domain.feature.smartSearch.interactor.CandidatesKeyUseCase
import com.galvatro.domain.feature.smartSearch.interactor.DefaultSourceUseCase
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.interactor.FollowUser
import com.galvatro.domain.feature.user.interactor.GetCurrentUser
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase
import com.galvatro.domain.model.Assignment
import com.galvatro.domain.model.CandidatesKey
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.DefaultSourceEnable
import com.galvatro.domain.model.MarkAsComplete
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.PresentationUtility
import com.galvatro.util.pushy.PushyPushNotificationImpl

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Every use case but markUserContentInCompletions is nullable, and each call goes through ?., so a
 * missing use case turns that method into a silent no-op with no callback to the view.
 */
class HomeV2Presenter @Inject constructor(
  private val userClcDataUseCase: UserClcDataUseCase?,
  private val smartBiteScoreUseCase: GetSmartBiteScore?,
  private val pubnubChannelListUseCase: GetPubnubChannelListUseCase?,
  private val candidatesKeyUseCase: CandidatesKeyUseCase?,
  private val defaultSourceUseCase: DefaultSourceUseCase?,
  private val cardInfoUseCase: GetCardInfo?,
  private val followUserUseCase: FollowUser?,
  private val organizationByHostUseCase: LoginToOrganization?,
  private val updateProfileInfoUseCase: UpdateProfileInfo?,
  private val promoteCardUseCase: PromoteCardUseCase?,
  private val unPromoteCardUseCase: UnPromoteCardUseCase?,
  private val bookmarkCardUseCase: BookmarkCard?,
  private val unBookmarkCardUseCase: UnBookmarkCard?,
  private val publishPathwayUseCase: PublishPathway?,
  private val markUserContentInCompletions: MarkUserContentInCompletions,
  private val deleteCardUseCase: DeleteCard?,
  private val organizationByNameUseCase: LoginToOrganization?,
  private val leaderBoardGroupListUseCase: GetLeaderBoardGroupListUseCase?,
  private val currentUserUseCase: GetCurrentUser?,
  private val dismissCardUseCase: DismissCard?
) {

  /**
   * Stays null until setView runs; every subscriber reaches the view through view?., so a result
   * that arrives earlier is discarded without error.
   */
  private var view: HomeV2View? = null

  /**
   * Replaces any earlier view; no method here sets the field back to null, so the presenter keeps
   * the last view referenced.
   */
  fun setView(view: HomeV2View) {
    this.view = view
  }

  /**
   * forceRefresh is passed straight to the use case; the result arrives in userClcDataCallback, a
   * failure in userClcDataErrorCallback.
   */
  fun loadUserClcData(uid: Int, forceRefresh: Boolean) {
    userClcDataUseCase?.getUserClcData(GetUserClcDataSubscriber(), uid, forceRefresh)
  }

  /**
   * isActive is nullable in the signature, but the !! throws NullPointerException when it is null,
   * so callers must pass a value.
   */
  fun loadSmartBiteScore(userId: Int, orgId: Int, isActive: Boolean?) {
    smartBiteScoreUseCase?.execute(GetSmartScoreCountSubscriber(), userId, orgId, isActive!!)
  }

  /**
   * organizationId travels inside the subscriber and is only used when the fetched channels are
   * registered with Pushy.
   */
  fun subscribePubnubChannels(
    context: Context,
    uid: Int,
    forceRefresh: Boolean,
    organizationId: Int
  ) {
    pubnubChannelListUseCase?.fetchChannelList(
        PubNubPushNotificationSubscriber(context, organizationId), uid, forceRefresh)
  }

  /**
   * Stored candidates are keyed by the user's organizationId, as CandidatesKeySubscriber does
   * below.
   */
  fun loadCandidatesKey(context: Context, user: User) {
    candidatesKeyUseCase?.execute(CandidatesKeySubscriber(context, user))
  }

  /**
   * The request URL is derived from context, user and organization by PresentationUtility; the
   * returned flag is saved per organization.
   */
  fun loadDefaultSource(context: Context, user: User?, organization: Organization?) {
    defaultSourceUseCase?.execute(
        DefaultSourceEnableSubscriber(context, user),
        PresentationUtility.getPremiumContentApiUrl(context, user, organization))
  }

  /**
   * A fetched card is opened in the view with the fixed screen type "notification_screen_type".
   */
  fun loadCardInfo(deepLinkId: String) {
    cardInfoUseCase?.execute(CardPushNotificationSubscriber(), deepLinkId)
  }

  /**
   * host goes to organizationByNameUseCase; the view gets orgnizationRequestCallback(organization,
   * true) on success or (null, false) on failure.
   */
  fun loadOrganization(host: String?) {
    organizationByNameUseCase?.execute(OrgnizationSubscriber(), host)
  }

  /**
   * The follow result is only logged; the view is never told whether the follow succeeded.
   */
  fun followUser(userId: Int, uid: Int, screenType: String) {
    followUserUseCase?.executeFollowUser(
        FollowUserRequestSubscriber(), userId, uid, screenType
    )
  }

  /**
   * Like followUser, the outcome is only logged.
   */
  fun updateTimeZone(timeZone: String) {
    updateProfileInfoUseCase?.updateUserTimeZone(UserTimeZoneSubscriber(), timeZone)
  }

  fun loadOrganizationFromDeeplink(
    context: Context,
    baseNavigator: BaseNavigator,
    deeplinkPayload: DeeplinkPayload?
  ) {
    // A null payload or a null host_name skips the request entirely; nothing is reported to the
    // view.
    deeplinkPayload?.let {
      if (it.host_name != null)
        organizationByHostUseCase?.execute(
            OrganizationSubscriber(context, baseNavigator, it), it.host_name)
    }
  }

  /**
   * Nothing is subscribed here: the caller must subscribe to the returned Single, which is null
   * when the needed use case is missing. Both paths send the card id as a string with the type
   * "Card".
   */
  fun updateBookmark(card: Card, isBookmark: Boolean): Single<ResponseResult>? {
    return if (isBookmark)
      bookmarkCardUseCase?.bookmark(card.id.toString(), "Card")
    else
      unBookmarkCardUseCase?.removeBookmark(card.id.toString(), "Card")
  }

  /**
   * Promote and unpromote share one subscriber type, and the Boolean tells the view which action
   * succeeded.
   */
  fun promoteCard(card: Card) {
    promoteCardUseCase?.subscribe(PromoteUnPromoteCardSubscriber(card, true), card.id)
  }

  fun unPromoteCard(card: Card) {
    unPromoteCardUseCase?.executeUnpromote(PromoteUnPromoteCardSubscriber(card, false), card.id)
  }

  /**
   * On success the view receives callbackCardId rather than cardId, so the two may differ; on
   * failure it receives null. localOnly is passed through unchanged.
   */
  fun deleteCard(cardId: String, currentUserId: Int, localOnly: Boolean, callbackCardId: String?) {
    deleteCardUseCase?.executeDeleteCard(
        DeleteCardSubscriber(callbackCardId), cardId, currentUserId, localOnly)
  }

  /**
   * As with updateBookmark, the caller subscribes, and null comes back when publishPathwayUseCase
   * is absent.
   */
  fun publishPathway(cardId: String): Single<ResponseResult>? {
    return publishPathwayUseCase?.requestPublish(cardId)
  }

  /**
   * A null card sends a null id to the use case; on success the card's state is reset and an
   * update event is posted, but only when the card is non-null.
   */
  fun markAsIncomplete(card: Card?) {
    markUserContentInCompletions.subscribe(MarkAsInCompleteCardSubscriber(card), card?.id)
  }

  fun loadGroupLeaderBoard(uid: Int, limit: Int, offset: Int) {
    // Only uid, limit and offset vary. Every other argument is the same on each call.
    leaderBoardGroupListUseCase?.execute(
        GetGroupSubscriber(), uid, limit, offset, "", true, "admin", null,
        true, true, false
    )
  }

  /**
   * The view receives the same cardId on success and on failure, told apart only by the Boolean.
   */
  fun dismissCard(cardId: String?) {
    dismissCardUseCase?.execute(DismissCardSubscriber(cardId), cardId)
  }

  /**
   * The user from the use case goes straight to currentUserCallback, even when null.
   */
  fun loadCurrentUser() {
    currentUserUseCase?.execute(GetUserSubscriber())
  }

  fun onStart() {

  }

  fun onStop() {

  }

  /**
   * Calls unsubscribe on seventeen use cases; userClcDataUseCase, smartBiteScoreUseCase and
   * markUserContentInCompletions are not among them.
   */
  fun clearSubscriptions() {
    pubnubChannelListUseCase?.unsubscribe()
    candidatesKeyUseCase?.unsubscribe()
    defaultSourceUseCase?.unsubscribe()
    cardInfoUseCase?.unsubscribe()
    followUserUseCase?.unsubscribe()
    organizationByHostUseCase?.unsubscribe()
    updateProfileInfoUseCase?.unsubscribe()
    promoteCardUseCase?.unsubscribe()
    unPromoteCardUseCase?.unsubscribe()
    bookmarkCardUseCase?.unsubscribe()
    unBookmarkCardUseCase?.unsubscribe()
    publishPathwayUseCase?.unsubscribe()
    deleteCardUseCase?.unsubscribe()
    organizationByNameUseCase?.unsubscribe()
    leaderBoardGroupListUseCase?.unsubscribe()
    currentUserUseCase?.unsubscribe()
    dismissCardUseCase?.unsubscribe()
  }

  /**
   * A null card posts nothing. The event goes to the default EventBus, so any registered listener
   * for UpdateCardEvent receives it, not only this presenter's view.
   */
  private fun postCardUpdate(card: Card?, state: UpdateCardEvent.CardUpdateState) {
    card?.let {
      val updateCardEvent = UpdateCardEvent()
      updateCardEvent.card = it
      updateCardEvent.state = state
      EventBus.getDefault().post(updateCardEvent)
    }
  }

  /**
   * Forwards the result or the error unchanged to the view.
   */
  private inner class GetUserClcDataSubscriber : SingleSubscriber<ContinuousLearningCredits>() {
    override fun onSuccess(continuousLearningCredits: ContinuousLearningCredits) {
      view?.userClcDataCallback(continuousLearningCredits)
    }

    override fun onError(e: Throwable) {
      view?.userClcDataErrorCallback(e)
    }
  }

  /**
   * Same pattern as GetUserClcDataSubscriber, for the smart bite score.
   */
  private inner class GetSmartScoreCountSubscriber : SingleSubscriber<SmartBiteScore>() {
    override fun onSuccess(t: SmartBiteScore) {
      view?.smartBiteScoreCallback(t)
    }

    override fun onError(e: Throwable) {
      view?.smartBiteScoreErrorCallback(e)
    }
  }

  private inner class PubNubPushNotificationSubscriber(
    var context: Context,
    var organizationId: Int
  ) : SingleSubscriber<List<String>>() {
    /**
     * A null or empty list does nothing at all: no PubNub or Pushy registration, no flag change
     * and no log.
     */
    override fun onSuccess(channelList: List<String>?) {
      if (channelList != null && channelList.isNotEmpty()) {
        // The application context is given to the PubNub singleton, so it does not hold on to the
        // screen's context.
        PubNubMessagingService.getInstance(context.applicationContext).enablePushNotifications(
            channelList
        )
        PushyPushNotificationImpl.subscribe(context, channelList!!, organizationId)
        // Success turns PUBNUB_CHANNELS_SUBSCRIBED off and an error turns it back on, so the
        // flag follows the outcome of the last channel-list fetch.
        EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = false
        if (EdDataConstant.enableLog)
          Timber.d("PubNub channel subscribe successfully:")
      }
    }

    /**
     * Failure sets the flag to true, the opposite of the success path.
     */
    override fun onError(error: Throwable) {
      EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = true
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in PubnubPushNotificationSubscriber : " + error.message)
    }
  }

  private inner class CandidatesKeySubscriber(
    var context: Context,
    var user: User?
  ) : SingleSubscriber<CandidatesKey>() {
    override fun onSuccess(candidatesKey: CandidatesKey) {
      // Null candidates save nothing; a null user stores them under organization id 0.
      if (candidatesKey.candidates != null) {
        PresentationUtility.saveSearchCandidates(context, candidatesKey.candidates, user?.organizationId ?: 0)
      }
    }

    override fun onError(error: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in CandidatesKeySubscriber : " + error.message)
    }
  }

  private inner class DefaultSourceEnableSubscriber(
    var context: Context,
    var user: User?
  ) : SingleSubscriber<DefaultSourceEnable>() {
    override fun onSuccess(defaultSourceEnable: DefaultSourceEnable) {
      // With a null user the flag is saved under organization id 0, matching
      // CandidatesKeySubscriber.
      PresentationUtility.saveDefaultSourceEnabled(context, defaultSourceEnable.defaultSourceEnabled, user?.organizationId ?: 0)
    }

    override fun onError(error: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in DefaultSourceEnableSubscriber : " + error.message)
    }
  }

  private inner class OrgnizationSubscriber : SingleSubscriber<Organization>() {
    /**
     * A null organization is only logged, so the view gets neither a success nor a failure
     * callback.
     */
    override fun onSuccess(organization: Organization?) {
      if (EdDataConstant.enableLog)
        Timber.d("OrgnizationSubscriber onSuccess")
      organization?.let {
        view?.orgnizationRequestCallback(it, true)
      }
    }

    override fun onError(e: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("OrgnizationSubscriber OnError ==>> " + e?.message)
      // The view sees failure as a null organization paired with false.
      view?.orgnizationRequestCallback(null, false)
    }
  }

  private inner class CardPushNotificationSubscriber : SingleSubscriber<Card>() {
    /**
     * A null card is logged as success but never shown to the view.
     */
    override fun onSuccess(card: Card?) {
      if (EdDataConstant.enableLog)
        Timber.d("CardPushNotificationSubscriber onSuccess")
      card?.let {
        view?.cardDetailRequestCallback(it, "notification_screen_type")
      }
    }

    override fun onError(e: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("CardPushNotificationSubscriber OnError ==>> " + e?.message)
    }
  }

  private inner class FollowUserRequestSubscriber : SingleSubscriber<ResponseResult>() {

    /**
     * The status is logged only when the result is non-null and logging is enabled; otherwise
     * success has no effect.
     */
    override fun onSuccess(result: ResponseResult?) {
      if (result != null && EdDataConstant.enableLog) {
        Timber.d("FollowUserRequestSubscriber Status : " + result.status)
      }
    }

    override fun onError(error: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in FollowUserRequestSubscriber : " + error.message)
    }
  }

  private inner class UserTimeZoneSubscriber : SingleSubscriber<ResponseResult>() {
    /**
     * Same behaviour as FollowUserRequestSubscriber: the result is only logged.
     */
    override fun onSuccess(result: ResponseResult?) {
      if (result != null && EdDataConstant.enableLog) {
        Timber.d("FollowUserRequestSubscriber Status : " + result.status)
      }
    }

    override fun onError(error: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in FollowUserRequestSubscriber : " + error.message)
    }
  }

  private inner class OrganizationSubscriber(
    val context: Context,
    val navigator: BaseNavigator,
    val deeplinkPayload: DeeplinkPayload
  ) : SingleSubscriber<Organization>() {
    /**
     * Opens login for the fetched organization with false as the third argument and the original
     * deeplink payload, so the payload survives into the login flow.
     */
    override fun onSuccess(organization: Organization) {
      navigator.navigateToLogin(context, organization, false, deeplinkPayload)
    }

    override fun onError(error: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in OrganizationSubscriber : " + error.message)
    }
  }

  private inner class PromoteUnPromoteCardSubscriber(
    var card: Card,
    var promote: Boolean
  ) : SingleSubscriber<ResponseResult>() {
    /**
     * The ResponseResult content is ignored; reaching onSuccess alone triggers the view callback.
     */
    override fun onSuccess(t: ResponseResult) {
      view?.promotedAndUnPromoteCardCallback(card, promote)
    }

    /**
     * Errors are only logged, so the view keeps showing the card's previous promote state.
     */
    override fun onError(e: Throwable?) {
      if (EdDataConstant.enableLog)
        Timber.e("PromoteUnPromoteCardSubscriber onError ==>> " + e?.message)
    }
  }

  private inner class MarkAsInCompleteCardSubscriber(var card: Card?) :
      SingleSubscriber<MarkAsComplete>() {

    /**
     * The card object is changed in place before posting, so every holder of the same instance
     * sees TYPE_INITIALIZED.
     */
    override fun onSuccess(markAsComplete: MarkAsComplete) {
      if (EdDataConstant.enableLog)
        Timber.d("Mark as incomplete successful")
      card?.let {
        it.completionState = Assignment.TYPE_INITIALIZED
        // The state posted is CARD_COMPLETE_EVENT, even though this path marks the card
        // incomplete.
        postCardUpdate(it, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT)
      }
    }

    override fun onError(e: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Mark as incomplete onError ==>> " + e.message)
    }
  }

  private inner class GetGroupSubscriber : SingleSubscriber<TeamsAndIndividuals>() {
    /**
     * On error the view receives null, the same value a successful call with a null body would
     * deliver.
     */
    override fun onError(error: Throwable) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in GetGroupSubscriber : " + error.message)
      view?.groupCallback(null)
    }

    override fun onSuccess(teamsAndIndividuals: TeamsAndIndividuals?) {
      view?.groupCallback(teamsAndIndividuals)
    }
  }

  /**
   * cardId here holds the callbackCardId from deleteCard.
   */
  private inner class DeleteCardSubscriber(var cardId: String?) :
      SingleSubscriber<ResponseResult>() {
    override fun onSuccess(responseResult: ResponseResult) {
      view?.deleteCardCallback(true, cardId)
    }

    override fun onError(e: Throwable) {
      view?.deleteCardCallback(false, null)
    }
  }

  /**
   * Reports the dismissed cardId together with whether the request succeeded.
   */
  private inner class DismissCardSubscriber(val cardId: String?) :
      SingleSubscriber<ResponseResult>() {
    override fun onSuccess(responseResult: ResponseResult) {
      view?.dismissCardCallback(cardId, true)
    }

    override fun onError(e: Throwable) {
      view?.dismissCardCallback(cardId, false)
    }
  }

  private inner class GetUserSubscriber : SingleSubscriber<User>() {
    override fun onSuccess(user: User?) {
      view?.currentUserCallback(user)
    }

    /**
     * Errors are only logged; currentUserCallback is not called, so the view gets no failure
     * signal.
     */
    override fun onError(e: Throwable?) {
      if (EdDataConstant.enableLog)
        Timber.e("inside onError() ==> Error ${e?.message}")
    }
  }
}
