/*
 * Looks up one user by an identifier string and delivers the result to a caller's
 * SingleSubscriber. execute() gets the Single from buildSingle(), which calls the repository's
 * findUser. It subscribes on the ThreadExecutor's scheduler, observes on the post-execution
 * scheduler and stores the Subscription in a CompositeSubscription that unsubscribe() clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetPublicProfileUseCase extends UseCase {

  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;
  /**
   * Not final, unlike the other dependencies, though nothing in this class assigns it after the
   * constructor.
   */
  private UserRepository userRepository;

  @Inject
  public GetPublicProfileUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,PostExecutionThread postExecutionThread) {
     super(threadExecutor, postExecutionThread);
     this.threadExecutor = threadExecutor;
     this.postExecutionThread = postExecutionThread;
     this.userRepository = userRepository;
  }

  public void execute(SingleSubscriber useCaseSubscriber, String identifier) {
      // The identifier goes to findUser untouched. findUser itself runs on the caller's thread;
      // only subscribing and delivery move to the two schedulers.
      subscription = this.buildSingle(identifier).subscribeOn(Schedulers.from(threadExecutor))
               .observeOn(postExecutionThread.getScheduler())
               .subscribe(useCaseSubscriber);
      compositeSubscription.add(subscription);
  }

  public Single buildSingle(String identifier) {
    return userRepository.findUser(identifier);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // Clearing keeps the composite reusable for later execute() calls.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }

}
