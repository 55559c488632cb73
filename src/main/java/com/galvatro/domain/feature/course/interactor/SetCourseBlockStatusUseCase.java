/*
 * Sends block status changes and whole course structure saves to the course repository. Each
 * request is a Single that runs on the executor's threads and is observed on the post-execution
 * scheduler. Every request that starts is added to one CompositeSubscription. Several updates can
 * therefore be in flight at once, and a new request leaves earlier ones running. unsubscribe
 * cancels all of them together.
 */
package com.galvatro.domain.feature.course.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.CourseBlockStatusParameter;
import com.galvatro.domain.model.CourseStructure;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Updates the status of a course/pathway block, or saves an updated course structure.
 */

public class SetCourseBlockStatusUseCase extends UseCase {
    /**
     * Holds every request started by this instance. It is cleared rather than unsubscribed, so it
     * still accepts new requests afterwards.
     */
    private CompositeSubscription compositeSubscription;
    private Subscription pendingSubscription;
    /**
     * Holds only the most recently started request. Earlier requests can be reached only through
     * compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private final CourseRepository courseRepository;
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;

    @Inject
    public SetCourseBlockStatusUseCase(CourseRepository courseRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Sends a status change for one block of a course. The Single is subscribed at once, and the
     * subscriber receives the String from the repository or the error.
     */
    public void updateBlockStatus(SingleSubscriber updateBlockStatusSubscriber,
                                  String apiEndpoint, int courseId,
                                  CourseBlockStatusParameter statusParameters, int uid) {
        // subscribeOn moves the repository call onto the executor's threads. observeOn then hands
        // the String or the error to the subscriber on the post-execution scheduler.
        this.subscription = setBlockStatus(apiEndpoint, courseId, statusParameters, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(updateBlockStatusSubscriber);
        // Adding it to the composite lets unsubscribe cancel it even after a later call has
        // overwritten subscription.
        this.compositeSubscription.add(subscription);
    }

    /**
     * Saves a whole CourseStructure for the course instead of a single block status. The subscriber
     * receives the repository's Boolean.
     */
    public void updateBlockStatusForStructure(SingleSubscriber updateStructureSubscriber,
                                              int courseId, CourseStructure structure, int uid) {
        // Uses the same scheduling as updateBlockStatus and is tracked in the same composite, so a
        // structure save and block updates share one point of cancellation.
        this.subscription = setBlockStatusForStructure(courseId, structure, uid)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(updateStructureSubscriber);
        this.compositeSubscription.add(subscription);
    }

    /**
     * Protected hook that passes all four arguments to the repository unchanged and returns its
     * Single.
     */
    protected Single<String> setBlockStatus(String apiEndpoint, int courseId,
                                            CourseBlockStatusParameter statusParameters, int uid) {
        return courseRepository.setCourseBlockStatus(apiEndpoint, courseId, statusParameters, uid);
    }

    /**
     * Unlike setBlockStatus, it takes no apiEndpoint. The repository receives only courseId,
     * structure and uid.
     */
    protected Single<Boolean> setBlockStatusForStructure(int courseId, CourseStructure structure, int uid) {
        return courseRepository.updateCourseStructure(courseId, structure, uid);
    }

    public void unsubscribePending() {
        if (this.pendingSubscription != null && !this.pendingSubscription.isUnsubscribed()) {
            this.pendingSubscription.unsubscribe();
        }
    }

    @Override
    public void unsubscribe() {
        // CompositeSubscription.clear unsubscribes and removes every tracked request but leaves
        // the composite open, so the update methods still work afterwards. Unsubscribing the
        // composite itself would instead cancel every later addition at once.
        if (this.compositeSubscription != null) {
            this.compositeSubscription.clear();
        }
    }
}
