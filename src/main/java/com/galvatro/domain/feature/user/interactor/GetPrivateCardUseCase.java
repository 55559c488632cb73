/*
 * Queries cards from the repository and returns them to a caller's SingleSubscriber. execute()
 * forwards its thirteen arguments, unchanged and in the same order, through buildSingle() to
 * getCardsByQuery. These cover the query, user and paging values, the cache, privacy and content
 * filters, the load flags, the tab names and lastAccessAt. The resulting Single is subscribed on
 * the ThreadExecutor's scheduler and observed on the post-execution scheduler. Its Subscription is
 * added to a CompositeSubscription that unsubscribe() clears.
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

public class GetPrivateCardUseCase extends UseCase {

  /**
   * Tracks only the most recent run; cancelling goes through the composite.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetPrivateCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                               PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * userId, uid, limit and offset are four consecutive ints, and tabName and subTabName are two
   * consecutive Strings. A shifted argument therefore compiles and reaches the repository in the
   * wrong slot.
   */
  public void execute(SingleSubscriber useCaseSubscriber,String query, int userId, int uid, int limit, int offset, boolean skipCache, boolean onlyPrivate, ArrayList<String> contentTypes, boolean loadTags, boolean loadMentions, String tabName, String subTabName, long lastAccessAt) {
    subscription = this.buildSingle(query,userId,uid,limit,offset,skipCache, onlyPrivate, contentTypes,loadTags,loadMentions,tabName,subTabName,lastAccessAt)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber);
    compositeSubscription.add(subscription);

  }

  /**
   * Public, unlike the protected builders in the people and leaderboard use cases, so callers can
   * obtain the Single without execute()'s scheduling; getCardsByQuery then runs on the calling
   * thread.
   */
  public Single buildSingle(String query, int userId, int uid, int limit, int offset, boolean skipCache, boolean onlyPrivate, ArrayList<String> contentTypes, boolean loadTags, boolean loadMentions, String tabName, String subTabName, long lastAccessAt) {
    return userRepository.getCardsByQuery(query,userId,uid,limit,offset,skipCache,onlyPrivate,contentTypes,loadTags,loadMentions,tabName,subTabName,lastAccessAt);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // Clearing rather than closing the composite lets this instance accept further execute()
    // calls.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }


}
