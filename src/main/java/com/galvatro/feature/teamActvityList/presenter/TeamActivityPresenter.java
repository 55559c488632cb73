/*
 * Mediates between the team activity screen and two use cases: one loads team activity items, the
 * other fetches a single card. Results arrive on the inner single-value subscribers, which forward
 * them to the view given to setView(). setView() must therefore be called before any load or error
 * call. destroy() cancels both use cases' subscriptions.
 */
package com.galvatro.feature.teamActvityList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.TeamActivityItem;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.teamActvityList.view.TeamActivityView;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class TeamActivityPresenter {

    /* Team Activity Status */
    public static final String LIVE = "live";
    public static final String UPCOMING = "upcoming";
    public static final String PAST = "past";

    private TeamActivityView view;

    private final GetTeamActivityList getTeamActivityListUseCase;
    private final GetCard getCardUseCase;

    @Inject
    public TeamActivityPresenter(@Named("getTeamActivityList") GetTeamActivityList getTeamActivityListUseCase,
                                 @Named("getCard") GetCard getCardUseCase) {
        this.getTeamActivityListUseCase = getTeamActivityListUseCase;
        this.getCardUseCase = getCardUseCase;
    }

    public void setView(@NonNull TeamActivityView view) {
        this.view = view;
    }

    public void resume() {

    }

    public void pause() {

    }

    /**
     * Ends both subscriptions so pending list or card results are no longer delivered once the
     * screen is torn down.
     */
    public void destroy() {
        if (getTeamActivityListUseCase != null) getTeamActivityListUseCase.unsubscribe();
        if (getCardUseCase != null) getCardUseCase.unsubscribe();
    }

    /**
     * Offline failures get their own view state. Any other exception becomes a readable message
     * built with the view's context, so the view must already be set.
     */
    public void showError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        } else {
            String errorMessage = ErrorMessageFactory.create(view.context(), errorBundle.getException());
            view.showError(errorMessage);
        }
    }

    /**
     * Each call subscribes a new subscriber and passes uid, limit, offset and refresh through
     * unchanged. Loading is not shown here, but the result path always hides it.
     */
    public void loadTeamActivityList(int uid, int limit, int offset, boolean refresh) {
        getTeamActivityListUseCase.subscribeTeamActivities(new GetTeamActivityListSubscriber(), uid, limit, offset, refresh);
    }

    final class GetTeamActivityListSubscriber extends SingleSubscriber<List<TeamActivityItem>> {

        @Override
        public void onSuccess(List<TeamActivityItem> teamActivityItems) {
            showTeamActivities(teamActivityItems);
        }

        @Override
        public void onError(Throwable e) {
            // A failure reaches the view as a null list rather than an error message, so
            // showTeamActivities implementations must accept null.
            showTeamActivities(null);
        }
    }

    /**
     * Both outcomes go through here, so the loading indicator is hidden whether or not a list
     * arrived.
     */
    private void showTeamActivities(List<TeamActivityItem> teamActivityItems) {
        view.showTeamActivities(teamActivityItems);
        view.hideLoading();
    }

    /**
     * Loading is shown before subscribing, and the id is sent as its decimal string; for example,
     * 42 becomes "42".
     */
    public void loadCard(int cardId) {
        view.showLoading();
        getCardUseCase.subscribeCard(new CardSubscriber(), String.valueOf(cardId), false);
    }

    @Instrumented
    final class CardSubscriber extends SingleSubscriber<Card> {

        @Override
        public void onSuccess(Card card) {

            // The whole card is logged as pretty-printed JSON, but only when the data layer's log
            // switch is on.
            if (EdDataConstant.enableLog) {
                Gson gson = new GsonBuilder().setPrettyPrinting().create();
                Timber.d(gson.toJson(card));
            }

            // A result can arrive when no view was set, so both card callbacks leave the UI alone
            // in that case.
            if (view != null) {
                view.hideLoading();
                view.showCard(card);
            }
        }

        @Override
        public void onError(Throwable e) {

            if (EdDataConstant.enableLog) {
                Timber.e("CardSubscriber onError ==>> " + e.getMessage());
            }

            if (view != null) {
                view.hideLoading();
                // The failure is wrapped so showError can choose the offline or message path.
                showError(new DefaultErrorBundle((Exception) e));
            }
        }
    }
}
