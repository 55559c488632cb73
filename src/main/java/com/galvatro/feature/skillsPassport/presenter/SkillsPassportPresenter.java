/*
 * Connects the skills passport screen to its data use case. loadSkillsPassport runs the use case
 * with a new inner subscriber, and the subscriber reports back through the presenter's view. On
 * success the view's loading state is hidden and it receives the items. On failure it gets the
 * same hide call, an offline message when the error is an offline exception, and null items.
 * setView has to be called before a result arrives for that result to reach the screen, and
 * unsubscribe cancels the use case's pending work.
 */
package com.galvatro.feature.skillsPassport.presenter;

import android.support.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

@PerActivity
public class SkillsPassportPresenter {

    private GetSkillsPassportUseCase useCase;

    /**
     * Stays null until setView is called, and the null checks below skip view updates in the
     * meantime.
     */
    private SkillsPassportView view;


    @Inject
    public SkillsPassportPresenter(GetSkillsPassportUseCase useCase) {
        this.useCase = useCase;
    }


    public void setView(@NonNull SkillsPassportView view) {
        this.view = view;
    }


    public void showLoading() {
        if (this.view != null) {
            this.view.showLoading();
        }
    }


    public void hideLoading() {
        if (this.view != null) {
            this.view.hideLoading();
        }
    }


    /**
     * Each call builds a fresh subscriber and passes uid, userId and firstPage through to the
     * use case unchanged.
     */
    public void loadSkillsPassport(int uid, int userId, boolean firstPage) {
        useCase.execute(new GetUserSkillsPassportSubscriber(), uid, userId, firstPage);
    }


    /**
     * Only an offline exception shows a message here; any other error adds nothing beyond what
     * onError itself does.
     */
    private void handleError(ErrorBundle errorBundle) {
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.showOfflineError();
        }
    }


    public void resume() {
    }


    public void pause() {
    }


    /**
     * The use case comes from the constructor, so the null check only matters if null was
     * injected.
     */
    public void unsubscribe() {
        if (this.useCase != null) {
            this.useCase.unsubscribe();
        }
    }


    /**
     * Being a non-static inner class, it reaches the presenter's current view through
     * SkillsPassportPresenter.this, so it uses whichever view is set when the result arrives.
     */
    final class GetUserSkillsPassportSubscriber extends SingleSubscriber<List<SkillsPassportItem>> {
        private GetUserSkillsPassportSubscriber() {
        }


        @Override
        public void onError(Throwable t) {
            // Hiding loading first means the loading state ends on every failure path, including
            // non-offline errors.
            hideLoading();
            handleError(new DefaultErrorBundle((Exception) t));

            if (SkillsPassportPresenter.this.view != null) {
                // Passes null rather than an empty list, so any showItems implementation must
                // accept null.
                SkillsPassportPresenter.this.view.showItems(null);
            }
        }


        @Override
        public void onSuccess(List<SkillsPassportItem> items) {
            hideLoading();
            if (SkillsPassportPresenter.this.view != null) {
                SkillsPassportPresenter.this.view.showItems(items);
            }
        }
    }
}
