/*
 * Drives a course list view. loadCourses optionally shows a loading indicator, then runs the
 * GetCourseList use case with the caller's ids, cache flag and endpoint. A CourseListSubscriber
 * then reports the single result back to the view. setView has to be called before loadCourses,
 * since every view callback goes through the stored view. unsubscribe forwards to both use cases.
 */
package com.galvatro.feature.learningqueue.presenter;

import android.support.annotation.NonNull;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.model.CourseTypes;
import com.galvatro.feature.learningqueue.view.CoursesListView;

import javax.inject.Inject;
import javax.inject.Named;

import rx.SingleSubscriber;

@PerActivity
public class LearningQueuePresenter {

    private CoursesListView view;

    private final GetCourseList courseListUseCase;

    private final GetEnrolledCourseList enrolledCourseListUseCase;

    @Inject
    public LearningQueuePresenter(@Named("getCourseList") GetCourseList courseListUseCase, GetEnrolledCourseList enrolledCourseListUseCase) {

        this.courseListUseCase = courseListUseCase;
        this.enrolledCourseListUseCase = enrolledCourseListUseCase;
    }

    public void setView(@NonNull CoursesListView view) {
        this.view = view;
    }

    public void start() {

    }

    public void stop() {

    }

    /**
     * When doOverrideCache is true no loading indicator is shown, yet the subscriber still calls
     * hideLoading on completion. For example, loadCourses(1, 2, true, endpoint) skips showLoading
     * and goes straight to execute.
     */
    public void loadCourses(int uid, int userId, boolean doOverrideCache, String apiEndpoint) {

        if (!doOverrideCache) {
            showLoading();
        }
        fetchCourseList(uid, userId, doOverrideCache, apiEndpoint);
    }

    public void unsubscribe() {
        // Both use cases get a null guard, although the constructor stores whatever it was given.
        if (courseListUseCase != null) {
            courseListUseCase.unsubscribe();
        }
        if (enrolledCourseListUseCase != null) {
            enrolledCourseListUseCase.unsubscribe();
        }
    }

    private void showLoading() {
        view.showLoading();
    }

    private void hideLoading() {
        view.hideLoading();
    }

    private void showCourses(CourseTypes courseList) {
        view.showCourseTypes(courseList);
    }

    private void fetchCourseList(int uid, int userId, boolean doOverrideCache, String apiEndpoint) {
        // A new subscriber is made for every load, so results from separate calls are reported
        // independently.
        courseListUseCase.execute(new CourseListSubscriber(), uid, userId, doOverrideCache, apiEndpoint);
    }

    /**
     * Both outcomes hide the loading indicator before updating the view.
     */
    final class CourseListSubscriber extends SingleSubscriber<CourseTypes> {

        private CourseListSubscriber() {}

        @Override
        public void onSuccess(CourseTypes courseList) {
            hideLoading();
            showCourses(courseList);
        }

        @Override
        public void onError(Throwable error) {
            // The error itself is not passed on; the view receives null course types, so
            // showCourseTypes has to accept null.
            hideLoading();
            showCourses(null);
        }
    }
}
