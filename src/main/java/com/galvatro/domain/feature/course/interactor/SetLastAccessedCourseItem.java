/*
 * Saves the last accessed block of a course through the course repository. Each save runs on the
 * executor's threads, and the saved item is delivered on the post-execution scheduler. Every save
 * is tracked in one CompositeSubscription, so overlapping saves all run and unsubscribe cancels
 * whichever are still pending.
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
 * Saves the last accessed item for a course/pathway.
 */

public class SetLastAccessedCourseItem extends UseCase {
    /**
     * Cleared rather than unsubscribed, so this instance can start new saves after unsubscribe.
     */
    private CompositeSubscription compositeSubscription;
    /**
     * Points only at the latest save; the composite keeps track of all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private final CourseRepository courseRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public SetLastAccessedCourseItem(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.compositeSubscription = new CompositeSubscription();
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * blockId is the id of the last accessed block, sent as last_module_id. The
     * subscriber receives the saved LastAccessedCourseItem or the error.
     */
    public void updateLastAccessedItem(SingleSubscriber updateLastAccessedSubscriber,
                                       String apiEndpoint, int courseId, String blockId, int uid) {
        // The Single is subscribed at once, so the save starts as soon as this method is called,
        // not when a result is needed.
        this.subscription = setLastAccessedCourseItem(apiEndpoint, courseId, blockId, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(updateLastAccessedSubscriber);

        // Without this line, unsubscribe could not cancel an earlier save once subscription points
        // at a newer one.
        this.compositeSubscription.add(subscription);
    }

    /**
     * Protected hook that passes apiEndpoint, courseId, blockId and uid straight to the
     * repository.
     */
    protected Single<LastAccessedCourseItem> setLastAccessedCourseItem(String apiEndpoint, int courseId, String blockId, int uid) {
        return courseRepository.saveLastAccessedCourseItem(apiEndpoint, courseId, blockId, uid);
    }

    @Override
    public void unsubscribe() {
        if (this.compositeSubscription != null) {
            // Unsubscribes each pending save and empties the composite, which stays ready for new
            // additions.
            this.compositeSubscription.clear();
        }
    }
}
