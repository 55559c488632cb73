/*
 * Loads users for a uid through the repository's getPeopleStream and feeds the Observable into a
 * caller's Subscriber. execute() builds the stream via buildObservable(), subscribes on a
 * scheduler over the injected ThreadExecutor and observes on the post-execution scheduler. It
 * records the Subscription in a CompositeSubscription, and unsubscribe() clears that composite to
 * cancel all runs at once. The class matches GetFollowingUserList except that the other calls
 * getPeople.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import javax.inject.Inject;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetFollowerUserList extends UseCase {

  /**
   * Overwritten by each execute(); cancellation goes through the composite, which keeps every run.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetFollowerUserList(UserRepository userRepository, ThreadExecutor threadExecutor,
                      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * uid comes before limit and offset. All four values reach the
   * repository unchanged.
   */
  public void execute(Subscriber useCaseSubscriber, int uid,int limit,int offset,boolean skipCache) {
    // Unlike a Single, an Observable can emit several items, and each onNext reaches the
    // subscriber on the post-execution scheduler.
    subscription = this.buildObservable(uid,limit,offset,skipCache)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber);
    compositeSubscription.add(subscription);
  }

  /**
   * Called synchronously from execute() on the caller's thread. It is protected so a subclass can
   * swap the source while keeping the scheduling in execute().
   */
  protected Observable buildObservable(int uid,int limit,int offset,boolean skipCache) {
    return userRepository.getPeopleStream(uid,limit,offset,skipCache);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }
}
