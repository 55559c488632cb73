package com.galvatro.feature.changePassword.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.user.interactor.ChangePasswordUseCase;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.changePassword.view.ChangePasswordView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity-scoped presenter of the change-password screen. setView must be called before
 * changePassword, because the result goes straight to the view.
 */
@PerActivity
public class ChangePasswordPresenter {

    private final ChangePasswordUseCase changePasswordUseCase;
    private ChangePasswordView view;

    @Inject
    public ChangePasswordPresenter(@Named("changePassword") ChangePasswordUseCase changePasswordUseCase) {
        this.changePasswordUseCase = changePasswordUseCase;
    }

    public void setView(@NonNull ChangePasswordView view) {
        this.view = view;
    }

    /**
     * Sends the current, new and confirmed password with the profile update. The caller shows
     * loading before this call; the subscriber hides it on either outcome.
     */
    public void changePassword(int userId, int organizationId, UpdateProfileParameters profileParameters) {
        changePasswordUseCase.executeChangePassword(new ChangePasswordSubscriber(), userId, organizationId, profileParameters);
    }

    /**
     * Cancels a request still in flight, so its result does not reach a view that is gone.
     */
    public void destroy() {
        if (changePasswordUseCase != null) {
            changePasswordUseCase.unsubscribe();
        }
        view = null;
    }

    private void showError(ErrorBundle errorBundle) {
        String error = ErrorMessageFactory.create(view.context(), errorBundle.getException());
        if (EdDataConstant.enableLog) {
            Timber.d("errorMessage ==>" + error);
        }
        view.showError(error);
    }

    private final class ChangePasswordSubscriber extends SingleSubscriber<User> {

        @Override
        public void onSuccess(User user) {
            if (EdDataConstant.enableLog) {
                Timber.d("ChangePasswordSubscriber onSuccess ==>>");
            }
            if (view != null) {
                view.hideLoading();
                view.onPasswordChangeSuccess();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("ChangePasswordSubscriber onError ==>> " + e.getMessage());
            }
            if (view != null) {
                view.hideLoading();
                showError(new DefaultErrorBundle((Exception) e));
            }
        }
    }
}
