/*
 * Delivers a Single of cards from the repository's getCards to a caller's SingleSubscriber.
 * execute() forwards eight paging, user, tab and shared-type arguments through buildSingle() in
 * unchanged order. It subscribes on a scheduler built from the ThreadExecutor and observes on the
 * post-execution scheduler. Subscriptions gather in a CompositeSubscription, and unsubscribe()
 * clears it to stop every load in flight.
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
 * Loads cards through getCards. Compared with GetPrivateCardUseCase there is no query, card types,
 * only-private flag or load flags, and limit, offset and skipCache come ahead of userId and uid.
 */
public class GetSharedCardUseCase extends UseCase {

  /**
   * Replaced by each call to execute(); only the composite holds earlier runs.
   */
  private Subscription subscription = Subscriptions.empty();;
  private CompositeSubscription compositeSubscription = new CompositeSubscription();

  private final UserRepository userRepository;
  private final ThreadExecutor threadExecutor;
  private final PostExecutionThread postExecutionThread;

  @Inject
  public GetSharedCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor,
                              PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.userRepository = userRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * limit and offset are adjacent ints, as are userId and uid, and tabName, subTabName and
   * sharedType are three adjacent Strings, so misordered arguments compile silently.
   */
  public void execute(SingleSubscriber useCaseSubscriber,int limit, int offset, boolean skipCache, int userId, int uid, String tabName, String subTabName, String sharedType) {
    subscription = this.buildSingle(limit,offset,skipCache,userId,uid,tabName,subTabName,sharedType)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(useCaseSubscriber);
     compositeSubscription.add(subscription);

  }

  /**
   * Public, so the Single can be taken without execute()'s scheduling; getCards is then called on
   * whatever thread invokes this.
   */
  public Single buildSingle(int limit, int offset, boolean skipCache, int userId, int uid, String tabName, String subTabName, String sharedType) {
    return userRepository.getCards(limit,offset,skipCache,userId,uid,tabName,subTabName,sharedType);
  }

  @Override
  public Observable buildUseCaseObservable() {
    return null;
  }

  @Override
  public void unsubscribe(){
    // The composite stays open after clearing, so later loads are still tracked and cancellable.
    if(compositeSubscription!=null)
    compositeSubscription.clear();
  }

}
