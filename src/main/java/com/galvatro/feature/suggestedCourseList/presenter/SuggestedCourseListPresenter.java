package com.galvatro.feature.suggestedCourseList.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.exception.ErrorBundle;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.model.EnrollPromotionalCourseParameters;
import com.galvatro.domain.model.PromotionalCourse;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.suggestedCourseList.view.SuggestedCourseListView;

import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Loads the pages of suggested (promotional) courses for SuggestedCourseListFragment and sends
 * course enrolments. Results reach whatever view is attached when they arrive.
 */
@PerActivity
public class SuggestedCourseListPresenter {

    private final GetPromotionalCourseList promotionalCourseListUseCase;
    private final EnrollPromotionalCourse enrollPromotionalCourseUseCase;

    private SuggestedCourseListView view;

    @Inject
    public SuggestedCourseListPresenter(@Named("getPromotionalCourseList") GetPromotionalCourseList promotionalCourseListUseCase,
                                        @Named("enrollPromotionalCourse") EnrollPromotionalCourse enrollPromotionalCourseUseCase) {
        this.promotionalCourseListUseCase = promotionalCourseListUseCase;
        this.enrollPromotionalCourseUseCase = enrollPromotionalCourseUseCase;
    }

    public void attachView(@NonNull SuggestedCourseListView view) {
        this.view = view;
    }

    public void resume() {
    }

    public void pause() {
    }

    /**
     * Cancels pending loads and enrolments and drops the view, so late results are ignored.
     */
    public void detachView() {
        if (promotionalCourseListUseCase != null) {
            promotionalCourseListUseCase.unsubscribe();
        }
        if (enrollPromotionalCourseUseCase != null) {
            enrollPromotionalCourseUseCase.unsubscribe();
        }
        view = null;
    }

    /**
     * Requests one page of courses from the course service at apiEndpoint. The full loading view
     * shows only for the first page of a load that is not a pull-to-refresh. The request goes in
     * the same order as the Discover course carousel: endpoint, page, user, page size, refresh.
     */
    public void loadSuggestedCourses(String apiEndpoint, int pageNumber, int uid, int pageSize, boolean reloading) {
        if (pageNumber == 1 && !reloading) {
            showLoading();
        }
        promotionalCourseListUseCase.execute(new SuggestedCoursesSubscriber(), apiEndpoint, false, true,
                pageNumber, uid, pageSize, reloading);
    }

    /**
     * The caller's subscriber receives the enrolment answer.
     */
    public void enrollCourse(SingleSubscriber subscriber, String apiEndpoint, int courseId,
                             EnrollPromotionalCourseParameters parameters) {
        enrollPromotionalCourseUseCase.execute(subscriber, apiEndpoint, courseId, parameters);
    }

    private void showLoading() {
        if (view != null) {
            view.hideRetry();
            view.showLoading();
        }
    }

    private void hideLoading() {
        if (view != null) {
            view.hideLoading();
        }
    }

    /**
     * Offline failures show the no-internet message. Any other failure is turned into a message
     * with the view's context.
     */
    private void showError(ErrorBundle errorBundle) {
        if (view == null) {
            return;
        }
        if (EdDomainUtility.isOfflineException(errorBundle.getException())) {
            view.onLoadFailed();
        } else if (view.context() != null) {
            view.showError(ErrorMessageFactory.create(view.context(), errorBundle.getException()));
        }
    }

    final class SuggestedCoursesSubscriber extends SingleSubscriber<List<PromotionalCourse>> {

        @Override
        public void onSuccess(List<PromotionalCourse> courses) {
            hideLoading();
            if (view != null) {
                view.showCourses(courses);
            }
        }

        @Override
        public void onError(Throwable e) {
            if (EdDataConstant.enableLog) {
                Timber.e("SuggestedCourseListPresenter load error ==>> " + e.getMessage());
            }
            hideLoading();
            if (view != null) {
                view.hideLoadMoreProgress();
            }
            showError(new DefaultErrorBundle(e instanceof Exception ? (Exception) e : new Exception(e)));
        }
    }
}
