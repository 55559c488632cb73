/*
 * Each of the three execute methods takes a repository stream, runs it on a scheduler built from
 * the thread executor and delivers results on the post-execution thread's scheduler. The stream is
 * a Single for new settings and an Observable for backup or revert, and every resulting
 * subscription is added to one shared composite. addAccessTokenHeader, by contrast, calls the
 * repository at once on the caller's thread. A single unsubscribe cancels pending settings, backup
 * and revert work together. Nothing in this class orders backup, requestService and revert
 * relative to each other; callers decide the sequence.
 */
package com.galvatro.domain.feature.restapiservice.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.RestAPIServiceParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Use case over RestApiServiceRepository. It can apply new REST client settings, back up and
 * revert the endpoint and token, and set the access token header, following the steps listed on
 * the repository interface.
 */
public class RestApiServiceRequest extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final RestApiServiceRepository restApiServiceRepository;
	/**
	 * Points at whichever execute method ran last; earlier subscriptions stay reachable only
	 * through the composite.
	 */
	private Subscription subscription = Subscriptions.empty();
	private CompositeSubscription compositeSubscription = new CompositeSubscription();

	@Inject
	public RestApiServiceRequest(RestApiServiceRepository restApiServiceRepository, ThreadExecutor threadExecutor,
	        PostExecutionThread postExecutionThread) {
		super(threadExecutor, postExecutionThread);
		this.threadExecutor = threadExecutor;
		this.postExecutionThread = postExecutionThread;
		this.restApiServiceRepository = restApiServiceRepository;
	}

	@Override
	public Observable buildUseCaseObservable() {
		return null;
	}

	/**
	 * The Single reports one Boolean to onSuccess, or a failure to onError, both on the
	 * post-execution scheduler.
	 */
	public void execute(SingleSubscriber singleSubscriber, RestAPIServiceParameters restAPIServiceParameters) {
		this.subscription = requestService(restAPIServiceParameters)
		        .subscribeOn(Schedulers.from(threadExecutor))
		        .observeOn(postExecutionThread.getScheduler())
		        .subscribe(singleSubscriber);
		compositeSubscription.add(subscription);
	}

	/**
	 * Takes a plain Subscriber because revert yields an Observable, which emits through onNext and
	 * ends with onCompleted or onError.
	 */
	public void executeRevert(Subscriber subscriber) {
		this.subscription = revert()
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);
		compositeSubscription.add(subscription);
	}

	/**
	 * Same as executeRevert(), but subscribes to the repository's backup stream.
	 */
	public void executeBackup(Subscriber subscriber) {
		this.subscription = backup()
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);
		compositeSubscription.add(subscription);
	}

	/**
	 * Runs synchronously on the calling thread, not on threadExecutor, and is not tracked by the
	 * composite, so unsubscribe cannot undo it.
	 */
	public void addAccessTokenHeader(String accessToken) {
		restApiServiceRepository.addAccessTokenHeader(accessToken);
	}

	private Single<Boolean> requestService(RestAPIServiceParameters restAPIServiceParameters) {
		return restApiServiceRepository.requestService(restAPIServiceParameters);
	}

	private Observable<Boolean> revert() {
		return restApiServiceRepository.revert();
	}

	private Observable<Boolean> backup() {
		return restApiServiceRepository.backup();
	}

	@Override
	public void unsubscribe() {
		if (compositeSubscription != null) {
			// Clearing rather than unsubscribing keeps the composite usable for later execute,
			// executeRevert or executeBackup calls.
			compositeSubscription.clear();
		}
	}
}
