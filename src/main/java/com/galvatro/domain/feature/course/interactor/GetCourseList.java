/*
 * Subscribes a caller to CourseRepository.fetchCourseTypes with the repository work on a
 * threadExecutor scheduler and the result on the post-execution scheduler. Each execute call adds
 * its Subscription to compositeSubscription. unsubscribe clears that composite, cancelling every
 * fetch still pending while leaving the use case reusable.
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

/**
 * Use case that fetches a user's course types from the course service at apiEndpoint through CourseRepository.
 */
public class GetCourseList extends UseCase {

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;


    @Inject
    public GetCourseList(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }


    /**
     * loadFromCloud is forwarded as it is; what it changes is decided by the repository.
     */
    public void execute(SingleSubscriber subscriber, int uid, int userId, boolean loadFromCloud, String apiEndpoint) {
        // uid and userId are adjacent ints forwarded in that order, so swapping them at the call
        // site still compiles.
        subscription = fetchCourseTypes(uid, userId, loadFromCloud, apiEndpoint).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * This method is protected, so a subclass can supply a different source Single and keep
     * execute's threading and tracking unchanged.
     */
    protected Single fetchCourseTypes(int uid, int userId, boolean loadFromCloud, String apiEndpoint) {
        return courseRepository.fetchCourseTypes(uid, userId, loadFromCloud, apiEndpoint);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear unsubscribes all tracked fetches and keeps the composite open for later
            // execute calls.
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
