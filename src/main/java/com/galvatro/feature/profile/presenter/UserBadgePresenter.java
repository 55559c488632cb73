/*
 * Loads a user's badges and, on request, the full card behind one badge entry, reporting both to a
 * UserBadgeView. fetchUserBadges sends its result through GetUserBadgesSubscriber to showBadge.
 * fetchCard loads the linked card, stores it into the given UserBadges object and then calls
 * showUserBadges. Every callback skips the view when none has been set, and unsubscribe cancels
 * work in both use cases.
 */
package com.galvatro.feature.profile.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.model.Badge;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.UserBadges;
import com.galvatro.feature.profile.UserBadgeView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class UserBadgePresenter {

    private final UserBadgeUseCase userBadgeUseCase;
    public final GetCard cardUseCase;
    private UserBadgeView view;


    @Inject
    public UserBadgePresenter(@Named("getUserBadge") UserBadgeUseCase userBadgeUseCase,
                              GetCard cardUseCase) {
        this.userBadgeUseCase = userBadgeUseCase;
        this.cardUseCase = cardUseCase;

    }

    public void setView(@NonNull UserBadgeView view) {
        this.view = view;

    }

    public void onStart() {

    }

    public void onStop() {

    }

    public void unsubscribe() {
        if (userBadgeUseCase != null) {
            this.userBadgeUseCase.unsubscribe();
        }

        if (cardUseCase != null) {
            this.cardUseCase.unsubscribe();
        }
    }


    public void fetchUserBadges(int userId, int uid, int limit, int offset, boolean skipCache) {
        // EdDataConstant.allType is always passed as the last argument, so callers cannot choose a
        // different value through this method. The other arguments are forwarded unchanged.
        userBadgeUseCase.getUserBadge(new GetUserBadgesSubscriber(), userId, uid, limit, offset, skipCache, EdDataConstant.allType);

    }

    public void fetchCard(UserBadges userBadges) {
        // Without a card id there is nothing to fetch, so the call is skipped and the view
        // receives no callback at all.
        if (userBadges != null && userBadges.card != null && userBadges.card.id != null)
            cardUseCase.subscribeCard(new CardSubscriber(userBadges), userBadges.card.id, true);

    }

    final class CardSubscriber extends SingleSubscriber<Card> {

        /**
         * This is the same object the caller passed to fetchCard. onSuccess changes its card in
         * place, so the caller's reference sees the loaded card as well.
         */
        private UserBadges userBadges;

        CardSubscriber(UserBadges userBadges) {
            this.userBadges = userBadges;
        }

        @Override
        public void onSuccess(Card card) {

            // A null result leaves the entry's existing card untouched, and the view is still
            // asked to show the entry.
            if (card != null) {
                userBadges.card = card;
            }
            if (UserBadgePresenter.this.view != null) {
                UserBadgePresenter.this.view.showUserBadges(userBadges);
            }

        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog)
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            // On error the view still receives the entry with its original card, so the screen can
            // go on with the data it already had.
            if (UserBadgePresenter.this.view != null) {
                UserBadgePresenter.this.view.showUserBadges(userBadges);
            }

        }
    }


    final class GetUserBadgesSubscriber extends SingleSubscriber<Badge> {

        private GetUserBadgesSubscriber() {
        }

        @Override
        public void onSuccess(Badge badge) {
            if (UserBadgePresenter.this.view != null) {

                UserBadgePresenter.this.view.showBadge(badge);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (UserBadgePresenter.this.view != null) {
                // On failure showBadge is given null, so the view has to handle null as the case
                // where no badges were loaded.
                UserBadgePresenter.this.view.showBadge(null);
            }

        }
    }


}
