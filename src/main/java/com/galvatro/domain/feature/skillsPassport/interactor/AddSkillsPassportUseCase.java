/*
 * Adds a skill entry for a user by passing an AddAndUpdateUserSkillsItem to the repository's
 * addUserSkill. execute subscribes that Single on the ThreadExecutor's scheduler and observes it
 * on the PostExecutionThread scheduler. It delivers the outcome to the caller's SingleSubscriber
 * and keeps each subscription in a composite that unsubscribe clears.
 */
package com.galvatro.domain.feature.skillsPassport.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.AddAndUpdateUserSkillsItem;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class AddSkillsPassportUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository repository;

    @Inject
    public AddSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Starts the request immediately; because a Single emits once, the subscriber gets one success
     * or one error callback.
     */
    public void execute(SingleSubscriber useCaseSubscriber, AddAndUpdateUserSkillsItem userSkillRequest) {
        subscription = addSkills(userSkillRequest).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * Public and raw-typed, so a caller may subscribe to it directly, but then none of the
     * schedulers that execute adds are applied.
     */
    public Single addSkills(AddAndUpdateUserSkillsItem userSkillRequest) {
        return repository.addUserSkill(userSkillRequest);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null ) {
            subscriptions.clear();
        }
    }
}
