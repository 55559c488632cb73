/*
 * Runs a promotional course search through the course repository on the executor's threads and
 * delivers the single result on the post-execution scheduler. Each subscribeSearch call cancels
 * the previous search before it starts a new one, so the subscriber only hears about the latest
 * query. unsubscribe stops both the base use case's work and the current search.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

public class SearchPromotionalCoursesInteractor extends UseCase {
    /**
     * Starts empty so the first subscribeSearch can unsubscribe it without a null check.
     */
    private Subscription subscription = Subscriptions.empty();
    private final CourseRepository courseRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public SearchPromotionalCoursesInteractor(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public void subscribeSearch(SingleSubscriber promotionalCourseSingleSubscriber, String query, String priceFilter, int page, int limit) {
        // If "ja" is followed quickly by "jav", cancelling the first search here stops its slower
        // result from arriving after the newer one.
        this.subscription.unsubscribe();
        this.subscription = searchCourses(query, priceFilter, page, limit)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(promotionalCourseSingleSubscriber);
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        this.subscription.unsubscribe();
    }

    /**
     * Protected hook that returns the repository's Single as is, with query, priceFilter, page and
     * limit passed unchanged.
     */
    protected Single searchCourses(String query, String priceFilter, int page, int limit) {
        return courseRepository.searchPromotionalCourse(query, priceFilter, page, limit);
    }
}
