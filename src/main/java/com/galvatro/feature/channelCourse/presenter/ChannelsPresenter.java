/*
 * Sits between the channel-list views and four channel use cases. Each public request method hands
 * its use case a fresh subscriber, and the private subscriber classes route the outcome to the
 * single attached ChannelsListView. That view field is the only mutable state: attachView sets it,
 * destroy clears it, and every subscriber checks it for null before each call, so a result
 * arriving with no view is dropped. followChannel and updateFollow deliver their outcomes
 * elsewhere, to the caller's subscription or callback.
 */
package com.galvatro.feature.channelCourse.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.OfflineException;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Followers;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.bigAndMinCardV5.extension.ChannelFollowUnFollowExecute;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.channelCourse.view.ChannelsListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;

import timber.log.Timber;

/**
 * Loads the channel list page by page for ChannelsFragment and DiscoverChannelsFragment, and
 * follows or unfollows channels for them. Results reach whichever view is attached when they
 * arrive.
 */
@PerActivity
public class ChannelsPresenter {

    /**
     * Held for the presenter's whole life; destroy() unsubscribes all four but keeps the
     * references.
     */
    private final GetChannelList getChannelListUseCase;
    private final FollowChannel followChannelUseCase;
    private final UnFollowChannel unFollowChannelUseCase;
    private final GetChannelFollowersUseCase getChannelFollowersUseCase;

    /**
     * Null until attachView and again after destroy, so every callback below tests it before use.
     */
    private ChannelsListView channelsListView;

    @Inject
    public ChannelsPresenter(@Named("getChannels") GetChannelList getChannelListUseCase,
                             @Named("followChannel") FollowChannel followChannelUseCase,
                             @Named("unFollowChannel") UnFollowChannel unFollowChannelUseCase,
                             GetChannelFollowersUseCase getChannelFollowersUseCase) {
        this.getChannelListUseCase = getChannelListUseCase;
        this.followChannelUseCase = followChannelUseCase;
        this.unFollowChannelUseCase = unFollowChannelUseCase;
        this.getChannelFollowersUseCase = getChannelFollowersUseCase;
    }

    /**
     * Replaces any earlier view; results go to one view at a time, the one set most recently.
     */
    public void attachView(ChannelsListView view) {
        this.channelsListView = view;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Cancels every request still running and drops the view, so late results are ignored.
     */
    public void destroy() {
        getChannelListUseCase.unsubscribe();
        followChannelUseCase.unsubscribe();
        unFollowChannelUseCase.unsubscribe();
        getChannelFollowersUseCase.unsubscribe();
        channelsListView = null;
    }

    /**
     * Requests pageSize channels from offset. Online the list comes from the server; offline the
     * stored list is used. followingOnly limits the page to followed channels.
     */
    public void loadChannels(int uid, int pageSize, int offset, boolean isNetworkAvailable,
                             boolean followingOnly, String sortBy, String orderBy, boolean followingVisibility) {
        // Each call gets its own ChannelListSubscriber; the last three arguments are passed as
        // followingVisibility, orderBy, sortBy, which is not this method's parameter order.
        getChannelListUseCase.fetchChannelList(new ChannelListSubscriber(), uid, pageSize, offset,
                isNetworkAvailable, followingOnly, followingVisibility, orderBy, sortBy);
    }

    /**
     * Returns the follow or unfollow request without subscribing to it.
     */
    public Single<ResponseResult> followChannel(int channelId, boolean follow, int uid) {
        // The view is not involved here; the result reaches only whoever subscribes to the
        // returned Single.
        return follow ? followChannelUseCase.requestFollow(channelId, uid)
                : unFollowChannelUseCase.unfollowChannel(channelId, uid);
    }

    /**
     * Stores the channel with its new follow state, so lists read from the cache show it.
     */
    public void toggleChannelFollow(Channel channel, int uid) {
        // A null channel is ignored, and this method reports nothing to the view either way.
        if (channel != null) {
            followChannelUseCase.updateFollowState(channel, uid);
        }
    }

    /**
     * Follows or unfollows and reports the result to the view through updateFollowStatus.
     */
    public void setChannelFollowing(Channel channel, boolean follow, int uid) {
        // Returning here means a null channel starts no request and produces no callback.
        if (channel == null) {
            return;
        }
        // The subscriber keeps the channel and the direction so that onSuccess can report which
        // channel the response belongs to and whether it was a follow or an unfollow.
        FollowStatusSubscriber subscriber = new FollowStatusSubscriber(channel, follow);
        if (follow) {
            // Following goes through follow() and unfollowing through execute(); both deliver to
            // the same subscriber type.
            followChannelUseCase.follow(subscriber, channel.id, uid);
        } else {
            unFollowChannelUseCase.execute(subscriber, channel.id, uid);
        }
    }

    /**
     * The outcome goes to requestCallback, not to the view.
     */
    public void updateFollow(int channelId, int uid, boolean follow, ApiRequestCallback requestCallback) {
        // Nothing here reads channelsListView, so the request runs and is reported to
        // requestCallback even when no view is attached.
        new ChannelFollowUnFollowExecute.Builder()
                .setChannelId(channelId)
                .setFollowChannel(followChannelUseCase)
                .setUnFollowChannel(unFollowChannelUseCase)
                .setUserId(uid)
                .setFollow(follow)
                .apiRequestCallback(requestCallback)
                .build()
                .execute();
    }

    /**
     * Asks for the first followers of each channel; every answer reaches showFollowers.
     */
    public void loadFollowers(List<Integer> channelIds) {
        // A null or empty list sends no request and leads to no showFollowers call.
        if (channelIds != null && !channelIds.isEmpty()) {
            // The two trailing arguments are fixed at 0 and 10 on every call.
            getChannelFollowersUseCase.loadFollowersObservable(new FollowersSubscriber(), channelIds, 0, 10);
        }
    }

    /**
     * One instance exists per loadChannels call, and it ends the loading state on success and on
     * error alike.
     */
    private final class ChannelListSubscriber extends SingleSubscriber<List<Channel>> {
        @Override
        public void onSuccess(List<Channel> channels) {
            if (channelsListView != null) {
                channelsListView.hideLoading();
                channelsListView.showChannels(channels);
            }
        }

        @Override
        public void onError(Throwable error) {
            // Logging depends only on EdDataConstant.enableLog; the view handling below runs
            // either way.
            if (EdDataConstant.enableLog) {
                Timber.e("ChannelListSubscriber onError ==>> " + error.getMessage());
            }
            if (channelsListView != null) {
                channelsListView.hideLoading();
                // An OfflineException adds a snack bar; after that, every error, offline or not,
                // ends in showChannels(null), so on failure the view is handed null rather than a
                // list.
                if (error instanceof OfflineException) {
                    channelsListView.showErrorSnackBar();
                }
                channelsListView.showChannels(null);
            }
        }
    }

    /**
     * Created per follow or unfollow request, holding the channel and the direction of that
     * request.
     */
    private final class FollowStatusSubscriber extends SingleSubscriber<ResponseResult> {
        private final Channel channel;
        private final boolean follow;

        FollowStatusSubscriber(Channel channel, boolean follow) {
            this.channel = channel;
            this.follow = follow;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            if (channelsListView != null) {
                // Reads label and id from the captured channel, which setChannelFollowing has
                // already checked for null.
                channelsListView.updateFollowStatus(channel.label, channel.id, follow, responseResult);
            }
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("FollowStatusSubscriber onError ==>> " + error.getMessage());
            }
            if (channelsListView != null) {
                // onError does not call updateFollowStatus: offline errors show a snack bar, and
                // every other error shows the empty state.
                if (error instanceof OfflineException) {
                    channelsListView.showErrorSnackBar();
                } else {
                    channelsListView.showEmptyState();
                }
            }
        }
    }

    /**
     * A plain Subscriber rather than a SingleSubscriber, so onNext can run once per emitted
     * Followers, and each one is passed to the view.
     */
    private final class FollowersSubscriber extends Subscriber<Followers> {
        /**
         * Completion needs no action, because each result has already reached the view in onNext.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable error) {
            if (EdDataConstant.enableLog) {
                Timber.e("FollowersSubscriber onError ==>> " + error.getMessage());
            }
        }

        @Override
        public void onNext(Followers followers) {
            if (channelsListView != null) {
                channelsListView.showFollowers(followers);
            }
        }
    }
}
