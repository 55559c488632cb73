/*
 * Updates an existing skill entry by passing a skill id and an AddAndUpdateUserSkillsItem to the
 * repository's updateUserSkill. execute subscribes that Single on the ThreadExecutor's scheduler
 * and observes it on the PostExecutionThread scheduler. It sends the outcome to the caller's
 * SingleSubscriber and stores the subscription in a composite that unsubscribe clears.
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

public class UpdateSkillsPassportUseCase extends UseCase {
    private Subscription subscription = Subscriptions.empty();
    private CompositeSubscription subscriptions = new CompositeSubscription();
    private final ThreadExecutor threadExecutor;
    private final PostExecutionThread postExecutionThread;
    private final SkillsPassportRepository repository;

    @Inject
    public UpdateSkillsPassportUseCase(SkillsPassportRepository skillsPassportRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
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
     * Unlike the add use case, the skill id travels beside the request item, so the same item type
     * serves both add and update.
     */
    public void execute(SingleSubscriber useCaseSubscriber, int skillId, AddAndUpdateUserSkillsItem userSkillRequest) {
        subscription = updateSkills(skillId, userSkillRequest).subscribeOn(Schedulers.from(threadExecutor)).observeOn(postExecutionThread.getScheduler()).subscribe(useCaseSubscriber);
        subscriptions.add(subscription);
    }

    /**
     * Public and untyped, so callers subscribing to it directly skip the schedulers that execute
     * applies.
     */
    public Single updateSkills(int skillId, AddAndUpdateUserSkillsItem userSkillRequest){
        return repository.updateUserSkill(skillId, userSkillRequest);
    }

    @Override
    public void unsubscribe() {
        if (subscriptions != null ) {
            // clear cancels pending updates while keeping the composite reusable.
            subscriptions.clear();
        }
    }
}
