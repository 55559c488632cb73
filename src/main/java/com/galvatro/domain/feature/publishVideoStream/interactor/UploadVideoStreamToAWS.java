/*
 * Uploads a recording to a presigned destination. uploadToAws builds the repository's upload
 * source from the VideoStreamPreSigned and a local path, runs it on the thread executor, and
 * delivers ResponseResult events on the post-execution scheduler. Each upload's subscription joins
 * a composite, so unsubscribe cancels every upload started through this instance.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.VideoStreamPreSigned;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UploadVideoStreamToAWS extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository repository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public UploadVideoStreamToAWS(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }


    /**
     * vsPreSigned and uploadPath are passed to the repository as given. Neither is checked here,
     * so a null reaches the repository unchanged.
     */
    public void uploadToAws(Subscriber subscriber, VideoStreamPreSigned vsPreSigned, String uploadPath) {

        // The upload itself runs on an executor thread, and only the Subscriber callbacks return
        // on the post-execution scheduler. This keeps the caller's thread free while the file is
        // sent.
        this.subscription = this.buildUploadObservable(vsPreSigned, uploadPath).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        compositeSubscription.add(subscription);
    }

    protected Observable buildUploadObservable(VideoStreamPreSigned vsPreSigned, String uploadPath) {
        return repository.uploadToAws(vsPreSigned, uploadPath);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() unsubscribes all tracked uploads and leaves the composite reusable for later
            // uploadToAws calls.
            compositeSubscription.clear();

        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
