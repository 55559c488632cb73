/*
 * Looks up one file resource by id through the repository and hands the result to a
 * SingleSubscriber, either at once or after a one-second hold. Both execute methods build the
 * chain from getFileResource and run the repository subscription on the injected executor. They
 * observe on the post-execution scheduler and add the subscription to a shared composite that
 * unsubscribe clears.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case that fetches one file resource by id. Two entry points share the same repository call;
 * the delayed one adds a delay(1, TimeUnit.SECONDS) step.
 */
public class GetFileResource extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final FileResourceRepository fileResourceRepository;
    /**
     * Overwritten by every execute call, so it names only the latest lookup.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public GetFileResource(FileResourceRepository fileResourceRepository, ThreadExecutor threadExecutor,
                           PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.fileResourceRepository = fileResourceRepository;
    }

    @Override
    public Observable buildUseCaseObservable () {
        return null;
    }

    public void executeGetFileResource(SingleSubscriber SingleSubscriber, int resourceId) {
        this.subscription = getFileResource(resourceId)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Same chain as executeGetFileResource, except delay(1, TimeUnit.SECONDS) comes first, ahead of
     * both scheduler steps.
     */
    public void executeGetFileResourceDelayed(SingleSubscriber SingleSubscriber, int resourceId ) {
        // The delay holds back the success signal: a lookup that succeeds at 0.2 s reaches the
        // subscriber at about 1.2 s. Single.delay without a scheduler argument waits on RxJava's
        // computation scheduler, and observeOn then moves delivery to the post-execution
        // scheduler.
        this.subscription = getFileResource(resourceId)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * The raw return type drops the FileResource element type that the repository declares, so
     * code chaining on it works with Object and must cast.
     */
    public Single getFileResource(int resourceId) {
        return fileResourceRepository.getFileResource(resourceId);
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() unsubscribes all tracked lookups, including ones still waiting out their
            // one-second delay, and keeps the composite open for later calls.
            compositeSubscription.clear();
        }
    }
}
