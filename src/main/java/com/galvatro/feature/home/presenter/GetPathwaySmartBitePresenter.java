/*
 * Loads a card that belongs to a pathway and passes it, with the pathway id, to a
 * NotificationListListener. Separately, it records a card view through a content analytics use
 * case. loadPathwayCard stores the pathway id, then subscribes a PathwayCardSubscriber. Success
 * delivers the card and failure delivers null with the same id, so the listener must be set first
 * and must accept a null card. The result of recordCardView is ignored, and its errors are only
 * logged.
 */
package com.galvatro.feature.home.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class GetPathwaySmartBitePresenter {
    private GetCard cardUseCase;
    private ContentAnalyticsUseCase analyticsUseCase;
    /**
     * Package-private and not cleared by release; every card callback dereferences it.
     */
    NotificationListFragment.NotificationListListener listener;
    /**
     * The field is static, so it is shared by every instance. Each card subscriber copies it when
     * created, so a later loadPathwayCard does not change the id reported with an earlier card.
     */
    private static String pathwayId;

    @Inject
    public GetPathwaySmartBitePresenter(@Named("getPathwayCard") GetCard cardUseCase,
                                        @Named("contentAnalytic") ContentAnalyticsUseCase analyticsUseCase
    ) {
        this.cardUseCase = cardUseCase;
        this.analyticsUseCase = analyticsUseCase;
    }

    public void setListener(NotificationListFragment.NotificationListListener listener) {
        if (EdDataConstant.enableLog) Timber.d("called setView !");
        this.listener = listener;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * The id is stored before loading because the subscriber copies it when it is created.
     */
    public void loadPathwayCard(String cardId, String phwId) {
        pathwayId = phwId;
        loadCard(cardId);
    }

    public void release() {
        if (cardUseCase != null) {
            cardUseCase.unsubscribe();
        }
        if (analyticsUseCase != null) {
            analyticsUseCase.unsubscribe();
        }
    }

    private void loadCard(String id) {
        // The true flag is passed unchanged to GetCard.subscribeCard, which decides what it means.
        cardUseCase.subscribeCard(new PathwayCardSubscriber(), id, true);
    }

    public void recordCardView(String sessionId, String id) {
        analyticsUseCase.subscribeContentAnalytics(new CardViewStatusSubscriber(), sessionId, id);
    }

    @Instrumented
    final class PathwayCardSubscriber extends SingleSubscriber<Card> {
        /**
         * Set when loadCard constructs the subscriber. Example: loads for c1 with p1, then c2 with
         * p2, issued back to back, still report c1's card with p1 even if c1 answers last.
         */
        private final String pathwayId = GetPathwaySmartBitePresenter.pathwayId;

        private PathwayCardSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d("called onSuccess of PathwayCardSubscriber !");
                // The card is serialised to pretty-printed JSON only inside the logging check, so
                // nothing is serialised when logging is off.
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(card));
            }
            listener.showCard(card, pathwayId);
        }

        @Override
        public void onError(Throwable throwable) {
            if (EdDataConstant.enableLog) {
                Timber.d("called onError of PathwayCardSubscriber ! " + throwable.getMessage());
            }
            // The error itself is not passed on; the listener sees it only as a null card with the
            // pathway id.
            listener.showCard(null, pathwayId);
        }
    }

    final class CardViewStatusSubscriber extends SingleSubscriber<ResponseResult> {

        private CardViewStatusSubscriber() {
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {

        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) Timber.e("Exception in CardViewStatusSubscriber: " + e);
        }
    }
}
