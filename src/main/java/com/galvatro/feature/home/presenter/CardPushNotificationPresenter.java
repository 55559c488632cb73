/*
 * Fetches one card for a push notification and hands it to a PushNotificationListenerView,
 * choosing how the card is shown. loadCard runs the GetCardInfo use case with a new subscriber. On
 * success, video_stream cards are routed by stream status to the upcoming, past or live display,
 * and every other card goes to the plain one. On failure the view is told there was an error.
 * setView must come before loadCard, because each callback calls the stored view directly.
 */
package com.galvatro.feature.home.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.pushnotification.interactor.GetCardInfo;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.home.view.PushNotificationListenerView;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

import rx.SingleSubscriber;

import timber.log.Timber;

@Singleton
public class CardPushNotificationPresenter {

    private final GetCardInfo cardInfoUseCase;
    /**
     * Holds a single view at a time; setView replaces any earlier one.
     */
    private PushNotificationListenerView view;

    @Inject
    public CardPushNotificationPresenter(@Named("getCardInfo") GetCardInfo cardInfoUseCase) {
        this.cardInfoUseCase = cardInfoUseCase;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * This cancels the pending use-case subscription and drops the view reference when it is the
     * given view.
     */
    public void release(PushNotificationListenerView view) {
        if (cardInfoUseCase != null) {
            cardInfoUseCase.unsubscribe();
        }
        // The identity check stops a release from an older view from clearing a newer view that
        // has already set itself.
        if (this.view == view) {
            this.view = null;
        }
    }

    public void setView(@NonNull PushNotificationListenerView view) {
        this.view = view;
    }

    public void loadCard(String cardId) {
        fetchCard(cardId);
    }

    private void showCard(Card card) {
        // Every display path passes this same screen type string.
        view.showCard(card, "notification_screen_type");
    }

    private void showLiveCard(Card card) {
        view.showLiveCard(card, "notification_screen_type");
    }

    private void showUpcomingCard(Card card) {
        view.showUpcomingCard(card, "notification_screen_type");
    }

    private void showPastCard(Card card) {
        view.showPastCard(card, "notification_screen_type");

    }

    private void fetchCard(String cardId) {
        cardInfoUseCase.execute(new CardPushNotificationSubscriber(), cardId);
    }


    /**
     * The error bundle is ignored; the view only learns that an error happened.
     */
    public void showError(ErrorBundle errorBundle) {
        view.showError();
    }

    final class CardPushNotificationSubscriber extends SingleSubscriber<Card> {

        private CardPushNotificationSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (EdDataConstant.enableLog) {
                Timber.d("CardPushNotificationSubscriber onSuccess");
            }

            if (card != null) {
                // Example: cardType "VIDEO_STREAM" with status "Live" reaches showLiveCard,
                // because both comparisons ignore case. A video_stream card whose videoStream is
                // null falls through to showCard. Any other status shows an error, and a null card
                // triggers no callback at all.
                if (card.cardType != null && card.cardType.equalsIgnoreCase("video_stream") && card.videoStream != null) {
                    if ("upcoming".equalsIgnoreCase(card.videoStream.status))
                        showUpcomingCard(card);
                    else if ("past".equalsIgnoreCase(card.videoStream.status))
                        showPastCard(card);
                    else if ("live".equalsIgnoreCase(card.videoStream.status))
                        showLiveCard(card);
                    else
                        view.showError();
                } else {
                    showCard(card);
                }
            }

        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("CardPushNotificationSubscriber onSuccess ==>> " + e.getMessage());
            }
            showError(new DefaultErrorBundle((Exception) e));
        }
    }
}
