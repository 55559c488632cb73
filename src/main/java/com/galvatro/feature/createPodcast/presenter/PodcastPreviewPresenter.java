/*
 * Sends a PostInsight through the injected CreateInsight interactor and relays the resulting Card,
 * or the error message, to an attached PodcastPreviewView. attachView must run before
 * createInsight for results to reach a view, and results that arrive with no view attached are
 * dropped. destroy releases the interactor.
 */
package com.galvatro.feature.createPodcast.presenter;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.card.interactor.CreateInsight;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.feature.createPodcast.view.PodcastPreviewView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class PodcastPreviewPresenter {

    private final CreateInsight createInsight;

    private PodcastPreviewView view;

    @Inject
    public PodcastPreviewPresenter(@Named("postInsight") CreateInsight createInsight) {
        this.createInsight = createInsight;
    }

    public void start() {
    }

    public void stop() {
    }

    /**
     * This is the only place the interactor is unsubscribed, so the owning screen must call it
     * when it ends.
     */
    public void destroy() {
        createInsight.unsubscribe();
    }

    public void attachView(PodcastPreviewView v) {
        this.view = v;
    }

    public void createInsight(PostInsight post) {
        this.createInsight.execute(new PodcastPreviewPresenter.CreateInsightSubscriber(), post);
    }

    /**
     * The view is read when each result arrives, not when the request starts, so attaching late
     * still receives the result.
     */
    final class CreateInsightSubscriber extends SingleSubscriber<Card> {

        private CreateInsightSubscriber() {
        }

        @Override
        public void onSuccess(Card card) {
            if (view != null) {
                view.showCard(card);
                view.hideLoading();
            }
        }

        @Override
        public void onError(Throwable e) {
            // A null throwable is ignored entirely, so loading is not hidden in that case.
            if (view != null && e != null) {
                view.hideLoading();
                view.showError(e.getMessage());
            }
        }
    }
}
