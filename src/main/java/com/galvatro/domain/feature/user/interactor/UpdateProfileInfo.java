/*
 * Sends two kinds of profile change through UserRepository: a profile update for a user within an
 * organization, and a time-zone update. Each public method builds its Single through a protected
 * load method, subscribes on the ThreadExecutor and observes on the PostExecutionThread's
 * scheduler. Both add their Subscription to one shared composite. unsubscribe clears that
 * composite, so it cancels pending requests of both kinds at once.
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

/**
 * Updates the profile information of a user
 */

public class UpdateProfileInfo extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final UserRepository userRepository;
    /**
     * Shared by both operations and overwritten by whichever of them ran last.
     */
    private Subscription subscription = Subscriptions.empty();
    /**
     * Holds requests from both updateProfileInfo and updateUserTimeZone, so a single unsubscribe
     * reaches all of them.
     */
    private CompositeSubscription compositeSubscription = new CompositeSubscription();

    @Inject
    public UpdateProfileInfo(UserRepository userRepository, ThreadExecutor threadExecutor,
                             PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.userRepository = userRepository;
    }


    public void updateProfileInfo(SingleSubscriber singleSubscriber, int userId, int organizationId,
                                  UpdateProfileParameters profileParameters) {
        // userId and organizationId are both ints passed by position to updateProfile, so swapping
        // them compiles but targets the wrong user or organization.
        this.subscription = loadUpdateProfileInfo(userId, organizationId, profileParameters)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(this.subscription);
    }

    /**
     * Protected so that a subclass can substitute the update source while keeping the threading
     * applied by updateProfileInfo.
     */
    protected Single loadUpdateProfileInfo(int userId, int organizationId,
                                           UpdateProfileParameters profileParameters) {
        return this.userRepository.updateProfile(userId, organizationId, profileParameters);
    }


    public void updateUserTimeZone(SingleSubscriber singleSubscriber, String timeZone) {
        // Uses the same scheduling as updateProfileInfo. The two can be in flight together because
        // each keeps its own entry in the composite.
        this.subscription = loadUpdateUserTimeZone(timeZone)
                .subscribeOn(Schedulers.from(threadExecutor))
                .observeOn(postExecutionThread.getScheduler())
                .subscribe(singleSubscriber);
        compositeSubscription.add(this.subscription);
    }

    /**
     * Passes the time-zone string through unchanged; any checks on its format are left to the
     * repository.
     */
    protected Single loadUpdateUserTimeZone(String timeZone) {
        return this.userRepository.updateUserTimeZone(timeZone);
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    @Override
    public void unsubscribe() {
        if (compositeSubscription != null) {
            // clear cancels both kinds of pending update but keeps the composite open for later
            // calls.
            compositeSubscription.clear();
        }
    }
}
