/*
 * Fetches the current user from the repository as an RxJava Single and hands it to a caller's
 * subscriber. execute() gets the Single from buildSingle() and subscribes to it on a scheduler
 * wrapping the injected ThreadExecutor. It delivers the result on the post-execution scheduler and
 * files the Subscription in a shared CompositeSubscription, which unsubscribe() clears.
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

public class GetCurrentUser extends UseCase {

  /**
   * Keeps only the latest Subscription; the composite is what tracks every outstanding one for
   * cancellation.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetCurrentUser(UserRepository userRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  public void execute(SingleSubscriber useCaseSubscriber) {
    // buildSingle(), and so the repository call, runs on the caller's thread right here. Only
    // subscribing to the returned Single moves to the executor, and the subscriber's callbacks run
    // on the post-execution scheduler.
    subscription = this.buildSingle().subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber);
    compositeSubscription.add(subscription);
  }

  public Single buildSingle(){
      return userRepository.getCurrentUser();
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // clear() unsubscribes everything held but leaves the composite usable, so a later execute()
    // is still registered and cancellable.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }

}
