/*
 * Runs offline-content operations of OfflineAccessRepository for a caller-supplied
 * SingleSubscriber. Each public void method builds the repository Single, subscribes to it on a
 * scheduler made from the thread executor, delivers the result on the post-execution thread's
 * scheduler, and records the subscription in a shared composite. The public build methods,
 * countOfflineCards and resetOfflineContentStatus instead return the bare repository Single with
 * no schedulers applied, so whoever subscribes to them picks the threads. unsubscribe cancels
 * every subscription started through the void methods at once.
 */
package com.galvatro.domain.feature.offlineAccess.interactor;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.interactor.UseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.OfflineContent;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.Single;
import rx.SingleSubscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public class OfflineContentUseCase extends UseCase {

  private final PostExecutionThread postExecutionThread;
  private final ThreadExecutor threadExecutor;
  private final OfflineAccessRepository offlineAccessRepository;

  @Inject public OfflineContentUseCase(
      OfflineAccessRepository offlineAccessRepository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    super(threadExecutor, postExecutionThread);
    this.offlineAccessRepository = offlineAccessRepository;
    this.threadExecutor = threadExecutor;
    this.postExecutionThread = postExecutionThread;
  }

  /**
   * Holds only the most recently started subscription, because every void method overwrites it;
   * cancelling goes through the composite below, which keeps all of them.
   */
  private Subscription subscription = Subscriptions.empty();
  /**
   * Collects every subscription started by the void methods; clearing it unsubscribes them all and
   * leaves the composite open for later calls.
   */
  private CompositeSubscription subscriptions = new CompositeSubscription();

  /**
   * The subscriber receives the repository's Boolean, or its error, on the post-execution
   * scheduler, while subscription to the repository Single happens on the thread executor.
   */
  public void saveOfflineContent(SingleSubscriber singleSubscriber, OfflineContent content) {
    subscription = this.buildSaveContentSingle(content)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    // Adding to the composite is what lets unsubscribe cancel this call; without it the subscriber
    // could still be called back after unsubscribe.
    subscriptions.add(subscription);
  }

  private Single<Boolean> buildSaveContentSingle(OfflineContent content) {
    return this.offlineAccessRepository.saveOfflineContent(content);
  }

  /**
   * cardId and uid reach the repository unchanged, and the subscriber gets the emitted Boolean on
   * the post-execution scheduler.
   */
  public void deleteOfflineContent(SingleSubscriber singleSubscriber, String cardId, int uid) {
    subscription = this.buildDeleteOfflineContentSingle(cardId, uid)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }

  private Single<Boolean> buildDeleteOfflineContentSingle(String cardId, int uid) {
    return this.offlineAccessRepository.deleteOfflineContent(cardId, uid);
  }

  public void getOfflineCards(SingleSubscriber singleSubscriber, int uid) {
    subscription = this.buildGetOfflineCardsSingle(uid)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }

  /**
   * Public, so callers can compose or subscribe to the repository Single directly; that path skips
   * the executor schedulers and the composite, so unsubscribe does not cancel it.
   */
  public Single<List<Card>> buildGetOfflineCardsSingle(int uid) {
    return this.offlineAccessRepository.getOfflineCards(uid);
  }

  public void getOfflineCardsByStatus(SingleSubscriber singleSubscriber, int uid, int status) {
    subscription = this.buildGetOfflineCardsByStatusSingle(uid, status)
        .subscribeOn(Schedulers.from(threadExecutor))
        .observeOn(postExecutionThread.getScheduler())
        .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }

  public Single<List<Card>> buildGetOfflineCardsByStatusSingle(int uid, int status) {
    return this.offlineAccessRepository.getOfflineCardsByStatus(uid, status);
  }

  /**
   * status is handed unchanged to the repository as the card's new offline status.
   */
  public void updateOfflineContentStatus(
          SingleSubscriber singleSubscriber, String cardId, int uid, int status) {
    subscription = this.buildUpdateOfflineContentStatusSingle(cardId, uid, status)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }

  public Single<Boolean> buildUpdateOfflineContentStatusSingle(String cardId, int uid, int status) {
    return this.offlineAccessRepository.updateOfflineContentStatus(cardId, uid, status);
  }

  public void getOfflineContentStatus(SingleSubscriber singleSubscriber, String cardId, int userId) {
    subscription = this.buildGetOfflineContentStatusSingle(cardId, userId)
            .subscribeOn(Schedulers.from(threadExecutor))
            .observeOn(postExecutionThread.getScheduler())
            .subscribe(singleSubscriber);
    subscriptions.add(subscription);
  }

  public Single<Integer> buildGetOfflineContentStatusSingle(String cardId, int userId) {
    return this.offlineAccessRepository.getOfflineContentStatus(cardId, userId);
  }

  /**
   * Returns the repository Single as is: no scheduler is applied and nothing joins the composite,
   * so the subscriber chooses the threads and owns cancellation.
   */
  public Single<Integer> countOfflineCards(int status) {
    return this.offlineAccessRepository.countOfflineCards(status);
  }

  /**
   * Like countOfflineCards, the caller subscribes to and cancels the returned Single itself.
   */
  public Single<Boolean> resetOfflineContentStatus() {
    return this.offlineAccessRepository.resetOfflineContentStatus();
  }

  /**
   * The composite is assigned only at its declaration in this class, so the null check guards
   * nothing that this class changes.
   */
  @Override public void unsubscribe() {
    if (subscriptions != null) {
      subscriptions.clear();
    }
  }

  @Override public Observable buildUseCaseObservable() {
    return null;
  }
}
