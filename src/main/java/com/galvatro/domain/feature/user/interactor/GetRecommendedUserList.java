/*
 * Asks the repository for recommended users and hands the Single's result to a caller's
 * SingleSubscriber on the post-execution scheduler. execute() builds the Single through
 * buildSingle() and subscribes on a scheduler wrapping the ThreadExecutor. It registers the
 * Subscription in a CompositeSubscription, so unsubscribe() can cancel every request made through
 * this instance in one step.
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

/**
 * Requests recommended users as a Single. userId, limit, offset, skipCache and onlyTeamEnabled go
 * to getUsers unchanged.
 */
public class GetRecommendedUserList extends UseCase {

  /**
   * Points at the newest Subscription only.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetRecommendedUserList(UserRepository userRepository, ThreadExecutor threadExecutor,
                         PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * The order is uid, limit, offset. These are three adjacent ints, so a swapped call still
   * compiles.
   */
  public void execute(SingleSubscriber useCaseSubscriber, int uid,int limit,int offset,boolean skipCache,boolean onlyTeamEnabled) {
    // buildSingle(), and so getUsers, runs on the calling thread; only the subscription and the
    // callbacks move to other schedulers.
    subscription = this.buildSingle(uid,limit,offset,skipCache,onlyTeamEnabled)
              .subscribeOn(Schedulers.from(threadExecutor))
              .observeOn(postExecutionThread.getScheduler())
              .subscribe(useCaseSubscriber);
    compositeSubscription.add(subscription);
  }

  /**
   * onlyTeamEnabled is the last parameter and the one addition to the people-list signature; it is
   * forwarded to getUsers as given.
   */
  protected Single buildSingle(int uid,int limit,int offset,boolean skipCache,boolean onlyTeamEnabled) {
    return userRepository.getUsers(uid,limit,offset,skipCache,onlyTeamEnabled);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // clear() cancels outstanding requests without closing the composite, so the use case keeps
    // working for later calls.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }

}
