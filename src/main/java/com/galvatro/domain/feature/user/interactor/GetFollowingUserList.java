/*
 * Loads users for a uid through the repository's getPeople and passes the resulting Observable to
 * a caller's Subscriber. Each execute() builds the stream, subscribes on the ThreadExecutor's
 * scheduler, switches delivery to the post-execution scheduler and adds the Subscription to a
 * CompositeSubscription. unsubscribe() clears the composite, ending every active load while still
 * allowing new execute() calls. The only difference from GetFollowerUserList is getPeople in place
 * of getPeopleStream.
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

public class GetFollowingUserList extends UseCase {

  /**
   * Reassigned on every execute(), so it refers to the newest run only.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetFollowingUserList(UserRepository userRepository, ThreadExecutor threadExecutor,
                       PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * uid comes before limit and offset. All three, along with skipCache, reach the repository
   * unchanged.
   */
  public void execute(Subscriber useCaseSubscriber, int uid,int limit,int offset,boolean skipCache) {
    // The raw Subscriber receives whatever getPeople emits, with no type check at this level;
    // getPeople itself is invoked on the calling thread.
    subscription = this.buildObservable(uid,limit,offset,skipCache)
          .subscribeOn(Schedulers.from(threadExecutor))
          .observeOn(postExecutionThread.getScheduler())
          .subscribe(useCaseSubscriber);
    compositeSubscription.add(subscription);
  }

  protected Observable buildObservable(int uid,int limit,int offset,boolean skipCache) {
    return userRepository.getPeople(uid,limit,offset,skipCache);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // clear() cancels the held subscriptions without closing the composite, so execute() may run
    // again.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }

}
