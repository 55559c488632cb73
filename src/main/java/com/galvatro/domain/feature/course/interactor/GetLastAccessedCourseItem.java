/*
 * Fetches the LastAccessedCourseItem for an API endpoint, a course id and a user id from
 * CourseRepository, with a refresh flag. execute runs the repository Single on a threadExecutor
 * scheduler and delivers its result on the post-execution scheduler. It adds the Subscription to
 * compositeSubscription, and unsubscribe clears that composite, cancelling every pending fetch.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.LastAccessedCourseItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that fetches the LastAccessedCourseItem for a course.
 */
public class GetLastAccessedCourseItem extends UseCase {

    /**
     * Overwritten by each execute call, so it refers only to the latest fetch;
     * compositeSubscription tracks them all.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public GetLastAccessedCourseItem(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                     PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * courseId comes before uid here, as in GetCourseProgressStatusUseCase. Both are int, so
     * swapping them still compiles.
     */
    public void execute(SingleSubscriber subscriber, String apiEndpoint, int courseId, int uid, boolean isRefresh) {

        // subscribeOn puts the repository work on threadExecutor, and observeOn returns the item
        // or the error on the post-execution scheduler.
        subscription = fetchLastAccessedCourseItem(apiEndpoint, courseId, uid, isRefresh).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

    /**
     * isRefresh is forwarded unchanged as the fourth argument, and the repository decides what it
     * changes. The method is protected, so a subclass can swap the source.
     */
    protected Single<LastAccessedCourseItem> fetchLastAccessedCourseItem(String apiEndpoint, int courseId, int uid, boolean isRefresh) {
        return courseRepository.fetchLastAccessedCourseItem(apiEndpoint, courseId, uid, isRefresh);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes all tracked fetches but keeps the composite open, so the use case
            // still works after unsubscribe.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
