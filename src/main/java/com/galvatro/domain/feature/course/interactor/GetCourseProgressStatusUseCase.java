/*
 * Requests the CourseCompleted state for an API endpoint, a course id and a user id from
 * CourseRepository. execute subscribes the caller to that Single with the repository work on a
 * threadExecutor scheduler, and the result or error comes back on the post-execution scheduler.
 * Each Subscription is added to compositeSubscription, and unsubscribe clears it to cancel pending
 * requests.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CourseCompleted;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that fetches the CourseCompleted state for a course and user.
 */
public class GetCourseProgressStatusUseCase extends UseCase {

    /**
     * Overwritten on every execute call, so it refers only to the latest request.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;

    @Inject
    public GetCourseProgressStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    /**
     * courseId comes before userId here, as in GetLastAccessedCourseItem. Both are int, so
     * swapping them still compiles.
     */
    public void execute(SingleSubscriber subscriber, String apiEndpoint, int courseId, int userId) {

        // observeOn makes onSuccess and onError run on the post-execution scheduler rather than on
        // the worker that did the repository call.
        subscription = fetchCourseCompleted(apiEndpoint,courseId, userId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);

    }

    /**
     * The method is protected and typed Single<CourseCompleted>, so a subclass can replace the
     * source while execute keeps the same threading.
     */
    protected Single<CourseCompleted> fetchCourseCompleted(String apiEndpoint, int courseId, int userId) {
        return courseRepository.fetchCourseCompleted(apiEndpoint, courseId, userId);
    }


    @Override
    public void unsubscribe() {
        // clear cancels every request still pending, yet later execute calls are still accepted
        // and run.
        if (compositeSubscription != null) {
            compositeSubscription.clear();
        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
