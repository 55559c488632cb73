/*
 * Removes one skill from a user's passport through the repository's removeSkill, keyed by a user
 * id and a skill id. execute runs that Single on the ThreadExecutor's scheduler and returns its
 * outcome on the PostExecutionThread scheduler to the caller's SingleSubscriber. It keeps the
 * subscription so unsubscribe can cancel a removal still in progress.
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

public class DeleteSkillsPassportUseCase extends UseCase{
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository repository;

    @Inject
    public DeleteSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        super(threadExecutor, postExecutionThread);
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
        this.repository = skillsPassportRepository;
    }

    @Override
    public Observable buildUseCaseObservable() {
        return null;
    }

    /**
     * userId comes first and skillId second, matching removeSkill; both are ints, so swapped
     * arguments still compile.
     */
    public void execute(SingleSubscriber useCaseSubscriber, int userId, int skillId) {
        subscription = deleteSkills(userId, skillId).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    public Single deleteSkills(int userId, int skillId) {
        return repository.removeSkill(userId, skillId);
    }

    @Override
    public void unsubscribe() {
        // Clears all pending removals at once, and the composite stays usable for later calls.
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
