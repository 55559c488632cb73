/*
 * Sends profile details through the repository's updateProfile call and reports a ResponseResult
 * to the caller's SingleSubscriber. execute builds the Single from the UpdateProfileParameters,
 * subscribes it on the ThreadExecutor's scheduler and observes it on the PostExecutionThread
 * scheduler. It adds the subscription to a composite, and unsubscribe clears that composite to
 * cancel any request still running.
 */
package com.galvatro.domain.feature.signup.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class UserSignupViaEmailUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private SignUpUserRepository repository;

    @Inject
    public UserSignupViaEmailUseCase(SignUpUserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * No field of the parameters is read or checked here; the object goes to the repository as is.
     */
    protected Single<ResponseResult> buildUpdateProfileSingle(UpdateProfileParameters updateProfileParameter) {
        return repository.updateProfile(updateProfileParameter);
    }

    public void execute(SingleSubscriber useCaseSubscriber, UpdateProfileParameters updateProfileParameter) {
        // Calling execute twice sends two updates, and both subscriptions are kept until
        // unsubscribe.
        subscription = buildUpdateProfileSingle(updateProfileParameter).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    @Override
    public void unsubscribe() {
        // clear, unlike unsubscribe, leaves the composite accepting new subscriptions.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
