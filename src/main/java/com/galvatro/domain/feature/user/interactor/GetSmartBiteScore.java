/*
 * Fetches a SmartBiteScore for a user and team from the repository and delivers it to a caller's
 * SingleSubscriber. execute() passes userId, teamId and isItVisited through buildSingle() to
 * getSmartBiteScore. It subscribes on a scheduler around the ThreadExecutor, observes on the
 * post-execution scheduler and keeps the Subscription in a CompositeSubscription that
 * unsubscribe() clears.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.SmartBiteScore;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetSmartBiteScore extends UseCase {

  /**
   * Holds the latest Subscription only; the composite tracks all of them.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;


  @Inject
  public GetSmartBiteScore(UserRepository userRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * userId and teamId are adjacent ints, so swapping them still compiles.
   */
  public void execute(SingleSubscriber useCaseSubscriber, int userId, int teamId, boolean isItVisited) {
    // buildSingle() is typed Single<SmartBiteScore>, but the raw SingleSubscriber drops that type
    // at the subscribe call. getSmartBiteScore runs on the caller's thread before either scheduler
    // applies.
    subscription = this.buildSingle(userId,teamId,isItVisited)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber);
    compositeSubscription.add(subscription);
  }

  public Single<SmartBiteScore> buildSingle(int userId, int teamId, boolean isItVisited) {
    return userRepository.getSmartBiteScore(userId,teamId,isItVisited);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // clear() leaves the composite usable for later execute() calls.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }

}
