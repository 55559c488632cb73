/*
 * Requests leaderboard data from the repository as a Single and delivers it to a caller's
 * SingleSubscriber. execute() passes its eight filter and paging arguments through buildSingle()
 * to getLeaderBoard in the same order. It runs the subscription on a scheduler over the
 * ThreadExecutor and observes on the post-execution scheduler. Each Subscription joins a
 * CompositeSubscription, so unsubscribe() can cancel every outstanding request together.
 */
package com.galvatro.domain.feature.user.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.interactor.UseCase;

import java.util.ArrayList;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class GetLeaderBoardUseCase extends UseCase {

  /**
   * Only the last execute()'s Subscription is kept here; the composite holds them all.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetLeaderBoardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                        PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * limit precedes offset here, matching the card use cases but not the people lists. Adjacent
   * ints still compile when swapped.
   */
  public void execute(SingleSubscriber useCaseSubscriber,String period, ArrayList<String> teamIds, boolean showMyResult, String orderAttr,
                            int limit,int offset,int uid,boolean isRefresh) {
    // getLeaderBoard is invoked on the calling thread when buildSingle() runs. The executor only
    // governs subscription, and results arrive on the post-execution scheduler.
    subscription = this.buildSingle(period,teamIds,showMyResult,orderAttr,limit,offset,uid,isRefresh)
              .subscribeOn(Schedulers.from(threadExecutor))
              .observeOn(postExecutionThread.getScheduler())
              .subscribe(useCaseSubscriber);
     compositeSubscription.add(subscription);
  }

  /**
   * Neither this method nor execute() copies teamIds, so the repository receives the caller's own
   * list object.
   */
  protected Single buildSingle(String period, ArrayList<String> teamIds, boolean showMyResult, String orderAttr,
                               int limit,int offset,int uid,boolean isRefresh) {
    return userRepository.getLeaderBoard(period,teamIds,showMyResult,orderAttr, limit,offset,uid,isRefresh);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // clear() leaves the composite open, so requests started after unsubscribe() are still
    // tracked.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }
}
