/*
 * Connects a ChannelListView to five channel use cases. Each load, search or follow method hands
 * its use case a fresh inner subscriber that remembers the request's tags (type, ids, flags). When
 * the reply arrives, the subscriber forwards the result, or null on error, to whichever view is
 * attached at that moment. Results are dropped silently while no view is attached, and a missing
 * use case turns its calls into no-ops. The attached view is the only mutable state the
 * subscribers share.
 */
package com.galvatro.feature.channelListV2.presenter

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.channel.interactor.FollowChannel
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase
import com.galvatro.domain.feature.channel.interactor.GetChannelList
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel
import com.galvatro.domain.feature.smartSearch.interactor.ChannelSmartSearchUseCase
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.Followers
import com.galvatro.domain.model.ResponseResult
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.channelListV2.view.ChannelListView
import javax.inject.Inject
import rx.Single
import rx.SingleSubscriber
import rx.Subscriber
import timber.log.Timber

/**
 * Every dependency is nullable, so each call goes through ?. and quietly does nothing when a use
 * case is absent.
 */
class ChannelListPresenterV2 @Inject constructor(
    private val channelListUseCase: GetChannelList?,
    private val channelFollowersUseCase: GetChannelFollowersUseCase?,
    private val followChannelUseCase: FollowChannel?,
    private val unFollowChannelUseCase: UnFollowChannel?,
    private val smartSearchUseCase: ChannelSmartSearchUseCase?

) {
    /**
     * Read by the inner subscribers when a reply arrives, not captured at request time, so
     * swapping or clearing the view before then changes who receives the result.
     */
    private var view: ChannelListView? = null

    fun attachView(view: ChannelListView?) {
        this.view = view
    }

    /**
     * Fires two independent requests with the same paging and sort arguments. The caller's
     * followedChannels applies only to the vertical request; the horizontal one always tags its
     * reply with false. Replies may arrive in either order and are told apart by their type
     * string.
     */
    fun loadChannels(
        offSet: Int,
        limit: Int,
        topicId: Int,
        isImagePrioritySet: Boolean,
        orderBy: String,
        sortBy: String,
        followedChannels: Boolean
    ) {

            loadVerticalChannels(
                offSet, limit, topicId,
                isImagePrioritySet, orderBy, sortBy, followedChannels
            )


        loadChannelsOfType(
            "horizontal_carousel_channel_type", offSet, limit, topicId,
            isImagePrioritySet, orderBy, sortBy,false
        )
    }

    /**
     * Identical to loadChannelsOfType with type "vertical_carousel_channel_type", except that the
     * sixth argument to fetchChannelList is true instead of false.
     */
    fun loadVerticalChannels(
        offSet: Int,
        limit: Int,
        topicId: Int,
        isImagePrioritySet: Boolean,
        orderBy: String,
        sortBy: String,
        followedChannels: Boolean
    ) {

        channelListUseCase?.fetchChannelList(
            ChannelListSubscriber("vertical_carousel_channel_type",followedChannels),
            offSet, limit, topicId,
            isImagePrioritySet,
            true,
            false,
            orderBy,
            sortBy
        )
    }

    /**
     * type and followedChannels are not sent to the use case; they only ride along in the
     * subscriber so the view can tell which list a reply belongs to.
     */
    fun loadChannelsOfType(
        type: String?,
        offSet: Int,
        limit: Int,
        topicId: Int,
        isImagePrioritySet: Boolean,
        orderBy: String,
        sortBy: String,
        followedChannels: Boolean
    ) {

        channelListUseCase?.fetchChannelList(
            ChannelListSubscriber(type,followedChannels),
            offSet, limit, topicId,
            isImagePrioritySet,
            false,
            false,
            orderBy,
            sortBy
        )
    }

    /**
     * Always asks for offset 0 and 10 entries. Failures are only logged, so the view gets no call
     * on error.
     */
    fun loadChannelFollowers(channelIds: List<Int>?, type: String?) {
        channelFollowersUseCase?.loadFollowersObservable(
            ChannelsFollowerSubscriber(type), channelIds,
            0, 10
        )
    }

    fun followOrUnfollowChannel(
        sourceType: String?,
        channelId: String?,
        numericChannelId: Int,
        follow: Boolean,
        userId: Int
    ) {
        if (follow) {
            // The subscriber keeps sourceType, channelId and numericChannelId so the reply can be
            // matched to the row that asked.
            followChannelUseCase?.follow(FollowUnFollowChannelSubscriber(sourceType, channelId,true, numericChannelId), numericChannelId, userId)
        } else {
            unFollowChannelUseCase?.execute(FollowUnFollowChannelSubscriber(sourceType, channelId,false, numericChannelId), numericChannelId, userId)
        }
    }

    /**
     * Unlike followOrUnfollowChannel, this returns the Single for the caller to subscribe to and
     * never touches the view; it returns null when the matching use case is absent.
     */
    fun getFollowOrUnfollowSingle(channelId: Int, follow: Boolean, userId: Int): Single<ResponseResult>? {
        return if(follow) {
            followChannelUseCase?.requestFollow(channelId, userId)
        } else {
            unFollowChannelUseCase?.unfollowChannel(channelId, userId)
        }
    }

    /**
     * Progress is shown here and hidden by the subscriber on either outcome. isLoadMore travels
     * through the subscriber and reaches the view as the third argument of showChannels.
     */
    fun searchChannels(searchQuery: String?, isLoadMore: Boolean) {
        view?.showProgress(true)
        smartSearchUseCase?.unsubscribe()
        smartSearchUseCase?.execute(
            ChannelSmartSearchSubscriber(
                "vertical_carousel_channel_type", isLoadMore
            ), searchQuery
        )
    }

    fun start() {
        TODO("not implemented")
    }

    fun stop() {
        TODO("not implemented")
    }

    /**
     * Unsubscribes all five use cases but leaves the view attached.
     */
    fun clearSubscriptions() {
        channelListUseCase?.unsubscribe()
        channelFollowersUseCase?.unsubscribe()
        followChannelUseCase?.unsubscribe()
        unFollowChannelUseCase?.unsubscribe()
        smartSearchUseCase?.unsubscribe()
    }


    /**
     * Errors reach the view as a null list with the same type and flag, so the view handles
     * failure through showChannels rather than a separate callback.
     */
    inner class ChannelListSubscriber(private val channelType: String?, private val followedOnly: Boolean) : SingleSubscriber<List<Channel>>() {

        override fun onSuccess(channels: List<Channel>?) {
            view?.showChannels(channels, channelType,followedOnly)
        }

        override fun onError(e: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside onError of ChannelListSubscriber() : ${e.message}")
            }
            view?.showChannels(null, channelType, followedOnly)
        }
    }

    /**
     * A stream Subscriber rather than a Single one: every onNext is forwarded to the view, while
     * onCompleted does nothing.
     */
    inner class ChannelsFollowerSubscriber(val type: String?) : Subscriber<Followers>() {
        override fun onNext(followers: Followers?) {
            showFollowers(followers)
        }


        fun showFollowers(followers: Followers?) {
            view?.showFollowers(followers, type)
        }

        override fun onCompleted() {
        }

        override fun onError(e: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("inside onError of ChannelsFollowerSubscriber() ${e?.message}")
            }
        }
    }

    /**
     * The view receives successful=true only from onSuccess, and a null response on error. follow
     * echoes the requested direction, so a failed unfollow, for example, arrives as
     * successful=false and follow=false.
     */
    inner class FollowUnFollowChannelSubscriber(
        private val sourceType: String?,
        private val channelId: String?,
        private val follow: Boolean,
        private val numericChannelId: Int
    ) : SingleSubscriber<ResponseResult>() {
        override fun onSuccess(value: ResponseResult?) {
            view?.updateFollowStatus(sourceType, channelId, numericChannelId, true, follow, value)
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("FollowUnFollowChannelSubscriber onError ==>> ${error?.message}")
            }
            view?.updateFollowStatus(sourceType, channelId, numericChannelId, false, follow, null)
        }

    }

    inner class ChannelSmartSearchSubscriber(val searchType: String?, val replaceExisting: Boolean) :
        SingleSubscriber<List<Channel>>() {

        override fun onSuccess(t: List<Channel>?) {
            view?.showProgress(false)
            view?.showChannels(t,searchType, replaceExisting)
        }

        /**
         * Progress is hidden before the null list is shown, matching the order used in onSuccess.
         */
        override fun onError(error: Throwable?) {
            view?.showProgress(false)
            view?.showChannels(null,searchType, replaceExisting)
            if (EdDataConstant.enableLog) {
                Timber.e("inside onError() of ChannelSmartSearchSubscriber() ==>> Error : ${error?.message}")
            }
        }

    }

    /**
     * Goes through the builder rather than the inner subscribers, so the outcome is reported to
     * callback and not to the attached view.
     */
    fun executeFollowUnfollow(
        channelId: Int,
        userId: Int,
        follow: Boolean,
        callback: ApiRequestCallback?
        ) {
        ChannelFollowUnFollowExecute.Builder()
            .setChannelId(channelId)
            .setFollowChannel(followChannelUseCase)
            .setUnFollowChannel(unFollowChannelUseCase)
            .setUserId(userId)
            .setFollow(follow)
            .apiRequestCallback(callback)
            .build()
            .execute()
    }


}
