/*
 * Each start reads a view type, a card list and a single card from the intent. It then creates the
 * cloud client if needed, builds an ImpressionAnalytics payload and subscribes to the upload on
 * the io scheduler. Success, error or a thrown exception each end with stopSelf for that start's
 * id. A start with neither cards nor a card stops at once. START_NOT_STICKY keeps the system from
 * recreating the service after it is killed unless new starts are pending.
 */
package com.galvatro.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.galvatro.data.cloud.impl.GalvaTroCloudImpl;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.model.Attributes;
import com.galvatro.model.EntityData;
import com.galvatro.model.ImpressionAnalytics;
import com.galvatro.model.ResponseResult;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Background service that sends analytics impressions data to the server.
 */

public class AnalyticsTrackingService extends Service {
    /**
     * Built on the first start and reused by later ones, because initCloud only assigns it while
     * it is null.
     */
    private GalvaTroCloudImpl cloudImpl;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        String type = intent.getStringExtra(EdDomainConstant.viewTypeKey);
        // Unchecked cast: the extra must hold a serializable List<Card>, otherwise reading an
        // element throws a ClassCastException.
        List<Card> cards = (List<Card>) intent.getSerializableExtra(EdDomainConstant.cardListKey);
        Card card = (Card) intent.getSerializableExtra(EdDomainConstant.cardDataKey);
        initCloud(getApplicationContext());
        // Nothing is sent when the list is null or empty and there is no single card.
        // stopSelf(startId) stops the service only if no newer start has arrived, so overlapping
        // requests are not cut short.
        if ((cards == null || cards.isEmpty()) && card == null) {
            stopSelf(startId);
        } else {
            sendImpressions(type, cards,card, startId);
        }
        return START_NOT_STICKY;
    }

    private void initCloud(Context context) {
        if (context != null && cloudImpl == null)
            cloudImpl = new GalvaTroCloudImpl(context);
    }

    /**
     * If the payload is null, requestImpressions returns null and the call on it throws. The catch
     * then stops this start, just as the subscriber callbacks do.
     */
    private void sendImpressions(String type, List<Card> cards, Card card, int startId) {
        try {
            if (cloudImpl != null) {
                Single<ResponseResult> impressionAnalyticsSingle = requestImpressions(cloudImpl, buildImpressionAnalytics(type, cards, card));
                // Both the request and its callbacks run on io threads. The response body is
                // ignored, and either outcome only releases this start.
                impressionAnalyticsSingle.subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.io())
                        .subscribe(new SingleSubscriber<ResponseResult>() {
                            @Override
                            public void onSuccess(ResponseResult result) {
                                stopSelf(startId);
                            }

                            @Override
                            public void onError(Throwable error) {
                                stopSelf(startId);
                            }
                        });
            }
        } catch (Exception e) {
            stopSelf(startId);
            if (EdDomainConstant.defaultEnabled) {
                Timber.e("Exception caught in proceedToImpressionAPI ==>> " + e.getMessage());
            }
        }
    }

    @Override
    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * A non-empty list takes precedence and the single card is ignored. For example, cards [A, B]
     * with card C gives entities A and B, while an empty list with card C gives just C. Every
     * entity has type "Card". The result is null only when both inputs are null. An exception
     * partway through still returns the partly filled payload.
     */
    private ImpressionAnalytics buildImpressionAnalytics(String type, List<Card> cards, Card card) {
        ImpressionAnalytics impressionAnalytics = null;
        if (cards != null || card != null) {
            try {
                impressionAnalytics = new ImpressionAnalytics();
                impressionAnalytics.attributes = new Attributes();
                impressionAnalytics.attributes.viewType = type;
                impressionAnalytics.entityData = new ArrayList<>();
                if (cards != null && !cards.isEmpty()) {
                    for (Card c : cards) {
                        EntityData data = new EntityData();
                        data.entityId = c.id;
                        data.entityType = "Card";
                        impressionAnalytics.entityData.add(data);
                    }
                } else if (card != null) {
                    EntityData data = new EntityData();
                    data.entityId = card.id;
                    data.entityType = "Card";
                    impressionAnalytics.entityData.add(data);
                }
            } catch (Exception e) {
                if (EdDomainConstant.defaultEnabled) {
                    Timber.e("Exception caught in getAnalyticsData ==>> " + e.getMessage());
                }
            }
        }
        return impressionAnalytics;
    }

    /**
     * Returns null when either argument is null, otherwise the Single from
     * sendImpressionAnalytics. The request is not run until it is subscribed.
     */
    public Single<ResponseResult> requestImpressions(GalvaTroCloudImpl cloudImpl,
                                                     ImpressionAnalytics impressionAnalytics) {
        Single<ResponseResult> responseResultSingle = null;
        if (cloudImpl != null && impressionAnalytics != null) {
            responseResultSingle = cloudImpl.sendImpressionAnalytics(impressionAnalytics);
        }
        return responseResultSingle;
    }
}
