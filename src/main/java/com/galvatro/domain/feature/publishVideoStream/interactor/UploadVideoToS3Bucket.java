/*
 * Uploads a file to an S3 bucket described by an S3BucketConfiguration. uploadToS3Bucket obtains a
 * Single from the repository, runs it on the thread executor, and reports the single result on the
 * post-execution scheduler. The resulting subscription is kept in a composite so unsubscribe can
 * cancel every pending upload.
 */
package com.galvatro.domain.feature.publishVideoStream.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.publishVideoStream.repository.PublishVideoStreamRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.S3BucketConfiguration;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UploadVideoToS3Bucket extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final PublishVideoStreamRepository repository;

    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();


    @Inject
    public UploadVideoToS3Bucket(PublishVideoStreamRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);

        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }


    /**
     * The SingleSubscriber gets exactly one callback: onSuccess with an
     * UploadVideoToS3BucketResponse, or onError.
     */
    public void uploadToS3Bucket(SingleSubscriber subscriber, S3BucketConfiguration s3BucketConfiguration, String uploadPath) {

        this.subscription = this.buildS3UploadSingle(s3BucketConfiguration, uploadPath).subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(subscriber);

        compositeSubscription.add(subscription);
    }


    /**
     * Public, unlike the other builders. A caller may subscribe to it directly, but then gets
     * neither the scheduler wiring nor cancellation through unsubscribe.
     */
    public Single buildS3UploadSingle(S3BucketConfiguration s3BucketConfiguration, String uploadPath) {
        return repository.uploadToS3Bucket(s3BucketConfiguration, uploadPath);
    }


    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() cancels all pending uploads and empties the composite without closing it.
            compositeSubscription.clear();

        }
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }
}
