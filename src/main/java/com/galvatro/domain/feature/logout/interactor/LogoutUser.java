/*
 * Runs a logout through LogoutUserRepository. createLogoutSingle gets the repository's Single, and
 * logout subscribes to it with the work on the injected thread executor and the result delivered
 * on the post-execution scheduler.
 */
package com.galvatro.domain.feature.logout.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.logout.repository.LogoutUserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.schedulers.Schedulers;

public class LogoutUser extends UseCase {

    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final LogoutUserRepository repository;

    @Inject
    public LogoutUser(LogoutUserRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = repository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public void logout(SingleSubscriber subscriber) {
        // The repository work runs on the ThreadExecutor, and the subscriber's success or error
        // callback runs on the post-execution scheduler.
        createLogoutSingle().subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(subscriber);
    }

    /**
     * Returns the repository's Single with no schedulers added, so nothing runs until something
     * subscribes to it.
     */
    public Single createLogoutSingle() {
        return repository.logout();
    }
}
