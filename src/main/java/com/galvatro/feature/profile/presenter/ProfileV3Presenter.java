/*
 * Connects a profile screen to two use cases. fetchSmartBiteScore and fetchUserBasicInfo start
 * asynchronous requests, and their inner SingleSubscriber callbacks pass the results to the
 * ProfileView given through setView. The callbacks check the view for null, so results that arrive
 * before setView has been called are dropped. unsubscribe asks both use cases to drop their
 * pending work.
 */
package com.galvatro.feature.profile.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.model.SmartBiteScore;
import com.galvatro.domain.model.User;
import com.galvatro.feature.profile.ProfileView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class ProfileV3Presenter {


    private final GetSmartBiteScore smartBiteScoreUseCase;
    private ProfileView view;
    /**
     * Not final, but the only assignment is in the constructor.
     */
    private GetUser userUseCase;

    @Inject
    public ProfileV3Presenter(@Named("getSmartBiteScore") GetSmartBiteScore smartBiteScoreUseCase,
                              @Named("getAllUser") GetUser userUseCase) {
        this.smartBiteScoreUseCase = smartBiteScoreUseCase;
        this.userUseCase = userUseCase;
    }


    public void setView(@NonNull ProfileView view) {
        this.view = view;
    }

    public void onStart() {
    }

    public void onStop() {
    }

    /**
     * Each use case is checked for null separately, so one null dependency does not stop the other
     * from being unsubscribed.
     */
    public void unsubscribe() {
        if (smartBiteScoreUseCase != null) {
            this.smartBiteScoreUseCase.unsubscribe();
        }

        if (userUseCase != null) {
            this.userUseCase.unsubscribe();
        }


    }

    private void showSmartBiteScore(SmartBiteScore score) {
        if (this.view != null) {
            this.view.showSmartBiteScore(score);
        }
    }

    public void fetchSmartBiteScore(int updatedUVersion, int updatedBIVersion, Boolean isAuthor) {
        // The two version numbers and the isAuthor flag are passed through unchanged. A null
        // isAuthor is forwarded as null.
        smartBiteScoreUseCase.execute(new GetSmartScoreCountSubscriber(), updatedUVersion, updatedBIVersion, isAuthor);
    }

    final class GetSmartScoreCountSubscriber extends SingleSubscriber<SmartBiteScore> {


        private GetSmartScoreCountSubscriber() {

        }

        @Override
        public void onSuccess(SmartBiteScore smartBiteScore) {
            showSmartBiteScore(smartBiteScore);
            // The log line reads the score field only when logging is enabled.
            if (EdDataConstant.enableLog)
                Timber.d("Got User SmartBite Score ==>>" + smartBiteScore.smartbitesScore);


        }

        @Override
        public void onError(Throwable e) {
            // On error this only logs, so the view gets no callback and keeps whatever it showed
            // before.
            if (EdDataConstant.enableLog)
                Timber.e("Got Error in User SmartBite Score ==>>");

        }
    }


    public void fetchUserBasicInfo(int backUserId) {
        // getUser takes a string id, so the int is converted to its decimal text; for example, 42
        // becomes "42".
        userUseCase.getUser(new GetUserBasicInfoSubscriber(), String.valueOf(backUserId));
    }


    final class GetUserBasicInfoSubscriber extends SingleSubscriber<User> {
        private GetUserBasicInfoSubscriber() {
        }

        @Override
        public void onSuccess(User user) {
            if (ProfileV3Presenter.this.view != null) {
                ProfileV3Presenter.this.view.showUserBasicInfo(user);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog)
                Timber.e("GetUserBasiInfoSubscriber onError ==>> " + e.getMessage());
            if (ProfileV3Presenter.this.view != null) {
                // On failure the view receives null, so showUserBasicInfo has to handle null as
                // the case where no user was loaded.
                ProfileV3Presenter.this.view.showUserBasicInfo(null);
            }
        }
    }

    private void hideLoading() {
        if (view != null)
            view.showEmptyState();
    }


}
