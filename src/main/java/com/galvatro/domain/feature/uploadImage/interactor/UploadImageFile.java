/*
 * Uploads an image file, given its path, through the repository and streams the results to a
 * Subscriber, either at once or with each emission held back by one second. Both execute methods
 * build the chain from uploadImageFile and subscribe to the repository's Observable on the
 * injected executor. They deliver on the post-execution scheduler and record the subscription in a
 * composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.uploadImage.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UploadImageFile extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final FileResourceRepository fileResourceRepository;
    /**
     * Only the latest upload's subscription; earlier ones are kept solely in
     * compositeSubscription.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UploadImageFile(FileResourceRepository fileResourceRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.fileResourceRepository = fileResourceRepository;
    }

    /**
     * The chain is subscribeOn() with the executor scheduler, then observeOn() with the post-execution scheduler.
     * Whatever subscribe(subscriber) returns replaces the subscription field and is also passed to
     * compositeSubscription.
     */
    public void executeUploadImageFile(Subscriber subscriber, String param) {
        this.subscription = uploadImageFile(param)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * Identical to executeUploadImageFile, except delay(1, TimeUnit.SECONDS) is inserted before both
     * scheduler steps.
     */
    public void executeUploadImageFileDelayed(Subscriber subscriber, String param) {
        // Observable.delay shifts each item and the completion by one second, so an item emitted
        // at 0.5 s arrives at about 1.5 s, while an error is passed on without waiting.
        this.subscription = uploadImageFile(param)
                .delay(1, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * The path goes to the repository's upload unchanged; the raw Observable return type loses the
     * FileResource element type the repository declares.
     */
    public Observable uploadImageFile(String filePath) {
        return fileResourceRepository.uploadImage(filePath);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels every tracked upload subscription, delayed or not, and leaves the
            // composite ready for the next call.
            compositeSubscription.clear();
        }
    }
}
