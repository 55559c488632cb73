/*
 * execute takes two user ids and a network flag and builds the repository Single through
 * getSkills. It subscribes that Single on a scheduler from the injected ThreadExecutor and
 * observes it on the PostExecutionThread scheduler. The caller's SingleSubscriber gets the skills
 * result or the error. Every subscription is kept in a CompositeSubscription so unsubscribe can
 * cancel all outstanding loads together.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

/**
 * Runs SkillsPassportRepository.getSkillsPassportItems through execute for one user.
 */
public class GetSkillsPassportUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository repository;

    @Inject
    public GetSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = skillsPassportRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    public void execute(SingleSubscriber useCaseSubscriber, int uid,
                        int userId, boolean isNetworkEnabled) {
        // uid, userId and isNetworkEnabled are passed on unchanged. Any paging base or offline fallback
        // is decided by the repository.
        subscription = getSkills(uid, userId, isNetworkEnabled).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * Public, so callers can get the raw Single and subscribe themselves, without the schedulers
     * that execute adds.
     */
    public Single getSkills(int uid, int userId, boolean isNetworkEnabled) {
        return repository.getSkillsPassportItems(uid, userId, isNetworkEnabled);
    }
    @Override
    public void unsubscribe() {
        // Cancels every outstanding load, and the subscriber then receives no result or error for
        // it.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
