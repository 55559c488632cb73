/*
 * subscribeChannels starts the channel-list use case with a new subscriber that keeps the
 * application context and the organization id. A non-empty result enables PubNub push for the
 * channels, subscribes them with Pushy and sets the shared
 * EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED flag to false; an error sets that flag to true.
 * release unsubscribes the use case, dropping a fetch still running.
 */
package com.galvatro.feature.writeableChannelList.view.presenter;

import android.content.Context;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.pubnub.interactor.GetPubnubChannelListUseCase;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.util.pushy.PushyPushNotificationImpl;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Loads the names of the channels the signed-in user belongs to and subscribes the device to
 * their push notifications, through PubNub and Pushy alike.
 */
@Singleton
public class PubnubChannelListPresenter {

    private final GetPubnubChannelListUseCase getPubnubChannelListUseCase;

    /**
     * The name picks which GetPubnubChannelListUseCase binding Dagger supplies.
     */
    @Inject
    public PubnubChannelListPresenter(@Named("getPubnubChannelList") GetPubnubChannelListUseCase getPubnubChannelListUseCase) {
        this.getPubnubChannelListUseCase = getPubnubChannelListUseCase;
    }

    /**
     * Fetches the user's channel list and subscribes to it. The organization id is the one the
     * Pushy subscription is made for.
     */
    public void subscribeChannels(Context context, int uid, boolean myChannel, int organizationId) {
        // Returns without any callback, so a null context means no fetch and no change to the
        // flag.
        if (context == null || getPubnubChannelListUseCase == null) {
            return;
        }
        getPubnubChannelListUseCase.fetchChannelList(new PubnubChannelListSubscriber(context, organizationId), uid, myChannel);
    }

    /**
     * Cancels a fetch still in flight.
     */
    public void release() {
        if (getPubnubChannelListUseCase != null) {
            getPubnubChannelListUseCase.unsubscribe();
        }
    }

    private final class PubnubChannelListSubscriber extends SingleSubscriber<List<String>> {
        private final Context context;
        private final int organizationId;

        PubnubChannelListSubscriber(Context context, int organizationId) {
            // Keeps only the application context, so a fetch that outlives the caller's activity
            // holds no reference to it.
            this.context = context.getApplicationContext();
            this.organizationId = organizationId;
        }

        @Override
        public void onSuccess(List<String> channelList) {
            // A null or empty list changes nothing: there is no subscription and no flag update.
            if (channelList != null && !channelList.isEmpty()) {
                // PubNub push is enabled first, then Pushy subscribes the same list.
                PubNubMessagingService.getInstance(context).enablePushNotifications(channelList);
                PushyPushNotificationImpl.subscribe(context, channelList, organizationId);
                EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = false;
                if (EdDataConstant.enableLog) {
                    Timber.d("PubNub channels subscribed: %d", channelList.size());
                }
            }
        }

        @Override
        public void onError(Throwable error) {
            EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = true;
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in PubnubChannelListSubscriber : " + error.getMessage());
            }
        }
    }
}
