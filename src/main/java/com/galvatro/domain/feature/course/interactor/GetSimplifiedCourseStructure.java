/*
 * Fetches a course structure from CourseRepository.fetchCourseStructure for an API endpoint, a
 * course id, a forceSync flag and a user id. execute runs that Single on a threadExecutor
 * scheduler and delivers its result or error on the post-execution scheduler. It adds each
 * Subscription to compositeSubscription, and unsubscribe clears the composite to cancel pending
 * fetches.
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
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSimplifiedCourseStructure extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    /**
     * Tracks every Subscription from execute, so unsubscribe can cancel fetches that were started
     * before the latest one.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public GetSimplifiedCourseStructure(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * courseId and uid are both int, so swapping them still compiles. Each call overwrites
     * subscription.
     */
    public void execute(SingleSubscriber subscriber, String apiEndpoint, int courseId, boolean forceSync, int uid){
        // subscribeOn moves the repository call off the caller's thread, and observeOn brings the
        // callbacks back on the post-execution scheduler.
        subscription = fetchCourseStructure(apiEndpoint, courseId, forceSync, uid).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * The method is public and returns the repository Single without schedulers, so callers who
     * use it directly must subscribe and choose threads themselves. forceSync is forwarded
     * unchanged.
     */
    public Single fetchCourseStructure(String apiEndpoint, int courseId, boolean forceSync, int uid) {
        return courseRepository.fetchCourseStructure(apiEndpoint, courseId, forceSync, uid);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear leaves the composite open, so execute can be called again after unsubscribe.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {

        // execute never calls buildUseCaseObservable; it builds its Single from
        // fetchCourseStructure instead.
        return null;
    }
}
