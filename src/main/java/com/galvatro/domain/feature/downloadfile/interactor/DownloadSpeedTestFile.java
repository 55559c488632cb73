/*
 * Downloads a URL through DownloadFileRepository as a Single of Long. The work runs on the
 * injected thread executor, and the result arrives on the post-execution thread's scheduler.
 * execute builds the Single through downloadFile, subscribes the caller's SingleSubscriber, and
 * records the Subscription in a CompositeSubscription. unsubscribe clears that composite, which
 * unsubscribes every download still tracked.
 */
package com.galvatro.domain.feature.downloadfile.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.downloadfile.repository.DownloadFileRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class DownloadSpeedTestFile extends UseCase {

    private final DownloadFileRepository downloadFileRepository;
    private final PostExecutionThread postExecutionThread;
    private final ThreadExecutor threadExecutor;
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();

    @Inject
    public DownloadSpeedTestFile(DownloadFileRepository downloadFileRepository,
                                 ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.downloadFileRepository = downloadFileRepository;
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;

    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * subscribeOn moves the repository call onto the executor's threads, and observeOn sends
     * onSuccess or onError to the post-execution scheduler. A second call does not cancel the
     * first.
     */
    public void execute(SingleSubscriber UseCaseSubscriber, String url) {
        this.subscription = this.downloadFile(url)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler()).subscribe(UseCaseSubscriber);
        subscriptions.add(subscription);
    }

    public Single downloadFile(String url) {
        return downloadFileRepository.downloadFile(url);
    }

    /**
     * clear, unlike unsubscribe on the composite, leaves it usable, so execute can be called again
     * afterwards.
     */
    @Override
    public void unsubscribe() {
        if (subscriptions != null) {
            this.subscriptions.clear();
        }
    }
}
