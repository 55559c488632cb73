/*
 * Sends a password change, expressed as profile update parameters, through the user repository's
 * updateProfile call and reports the outcome to a SingleSubscriber. executeChangePassword obtains
 * the Single from changePassword and subscribes to it on the injected executor. It delivers on the
 * post-execution scheduler and adds the subscription to a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.UpdateProfileParameters;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class ChangePasswordUseCase extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final UserRepository userRepository;
    /**
     * Replaced on each executeChangePassword call; only the composite keeps all of them.
     */
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public ChangePasswordUseCase(UserRepository userRepository,
                          ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = userRepository;
    }

    /**
     * userId, organizationId and params are forwarded unchanged. Each call's subscription is also
     * passed to compositeSubscription.
     */
    public void executeChangePassword(SingleSubscriber SingleSubscriber, int userId, int organizationId, UpdateProfileParameters params) {
        // Because changePassword is overridable, a subclass can change what this chain subscribes
        // to while the scheduling and tracking stay the same.
        this.subscription = changePassword(userId, organizationId, params)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(SingleSubscriber);
        compositeSubscription.add(subscription);
    }

    /**
     * This method is protected, so a subclass can replace the repository call. Here, userId and
     * params make up the request; organizationId only refreshes the session afterwards.
     */
    protected Single changePassword(int userId, int organizationId, UpdateProfileParameters params) {
        // All three arguments reach updateProfile in the order received, so the returned Single is
        // whatever the repository produces for that update.
        return userRepository.updateProfile(userId, organizationId, params);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear() ends any pending password request and empties the composite, which stays
            // usable afterwards.
            compositeSubscription.clear();
        }
    }
}
