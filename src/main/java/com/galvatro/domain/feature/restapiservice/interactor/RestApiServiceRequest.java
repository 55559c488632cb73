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
 * Use case over RestApiServiceRepository. It can send a request, observe the live or cached
 * response stream, and delete a stored response, following the steps listed on the repository
 * interface.
 */
public class RestApiServiceRequest extends UseCase {

	private final ThreadExecutor threadExecutor;
	private final PostExecutionThread postExecutionThread;
	private final RestApiServiceRepository restApiServiceRepository;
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
	 * All three execute methods build their chains from threadExecutor and the post-execution
	 * scheduler. All three overwrite the same subscription field, so it holds only the latest call
	 * of any kind.
	 */
	public void execute(SingleSubscriber singleSubscriber, RestAPIServiceParameters restAPIServiceParameters) {
		this.subscription = requestService(restAPIServiceParameters)
		        .subscribeOn(Schedulers.from(threadExecutor))
		        .observeOn(postExecutionThread.getScheduler())
		        .subscribe(singleSubscriber);
		compositeSubscription.add(subscription);
	}

	/**
	 * This returns an Observable, not a Single, so the subscriber may receive several values until
	 * unsubscribe() is called.
	 */
	public void executeGetResponse(Subscriber subscriber) {
		this.subscription = observeResponse()
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);
		compositeSubscription.add(subscription);
	}

	/**
	 * Same as executeGetResponse(), but subscribes to the repository's cached response stream.
	 */
	public void executeGetCachedResponse(Subscriber subscriber) {
		this.subscription = observeCachedResponse()
				.subscribeOn(Schedulers.from(threadExecutor))
				.observeOn(postExecutionThread.getScheduler())
				.subscribe(subscriber);
		compositeSubscription.add(subscription);
	}

	/**
	 * Called directly on the caller's thread, not through threadExecutor, and it adds nothing to
	 * compositeSubscription.
	 */
	public void deleteResponse(String requestIdentifier) {
		restApiServiceRepository.deleteResponse(requestIdentifier);
	}

	private Single<Boolean> requestService(RestAPIServiceParameters restAPIServiceParameters) {
		return restApiServiceRepository.requestService(restAPIServiceParameters);
	}

	private Observable<Boolean> observeResponse() {
		return restApiServiceRepository.observeResponse();
	}

	private Observable<Boolean> observeCachedResponse() {
		return restApiServiceRepository.observeCachedResponse();
	}

	@Override
	public void unsubscribe() {
		if (compositeSubscription != null) {
			compositeSubscription.clear();
		}
	}
}
