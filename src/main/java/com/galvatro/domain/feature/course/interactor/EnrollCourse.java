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

/**
 * Unlike the other course use cases, this one has no CompositeSubscription. Only the latest
 * subscription is held, in the subscription field, and unsubscribe also releases it.
 */
public class EnrollCourse extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final CourseRepository courseRepository;


    @Inject
    public EnrollCourse(CourseRepository courseRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.courseRepository = courseRepository;
    }


    /**
     * courseId goes into the /api/courses/{id}/enroll path; the other course calls take a String
     * card id.
     */
    public void execute(SingleSubscriber subscriber, int courseId) {
        subscription = enrollCourse(courseId).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
    }

    /**
     * Enrolment goes through the repository's enrollCourse.
     */
    public Single enrollCourse(int courseId) {
        return courseRepository.enrollCourse(courseId);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        super.unsubscribe();
        if (!subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
    }
}
