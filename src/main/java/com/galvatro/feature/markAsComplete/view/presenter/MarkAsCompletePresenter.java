/*
 * Starts the server calls that mark a card complete or incomplete and, on success, writes the new
 * completion state onto that same Card and posts an UpdateCardEvent on the default EventBus. Each
 * call hands its use case a fresh inner subscriber that holds the card, so the callback updates
 * the card the request was started for. unsubscribe releases both use cases and belongs in the
 * view's onDestroy.
 */
package com.galvatro.feature.markAsComplete.view.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.UserContentCompletion;

import de.greenrobot.event.EventBus;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class MarkAsCompletePresenter {

  private MarkUserContentCompletions markCompleteUseCase;
  private MarkUserContentInCompletions markIncompleteUseCase;

  @Inject
  public MarkAsCompletePresenter(MarkUserContentCompletions markCompleteUseCase,
      MarkUserContentInCompletions markIncompleteUseCase) {
    this.markCompleteUseCase = markCompleteUseCase;
    this.markIncompleteUseCase = markIncompleteUseCase;
  }

  /**
   * Posts only for a non-null card; with null nothing is sent. The event carries the card object
   * itself, so subscribers see its already updated completionState.
   */
  private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState state) {
    if (card != null) {
      UpdateCardEvent updateCardEvent = new UpdateCardEvent();
      updateCardEvent.card = card;
      updateCardEvent.state = state;
      EventBus.getDefault().post(updateCardEvent);
    }
  }

  /**
   * Method that control the lifecycle of the view. It should be called in the view's (Activity or
   * Fragment) onStart() method.
   */
  public void onStart() {

  }

  /**
   * Method that control the lifecycle of the view. It should be called in the view's (Activity or
   * Fragment) onStop() method.
   */
  public void onStop() {
  }

  /**
   * Method that control the lifecycle of the view. It should be called in the view's (Activity or
   * Fragment) onDestroy() method
   */
  public void unsubscribe() {
    // Each use case is checked on its own, so one null field does not stop the other from being
    // unsubscribed.
    if (markCompleteUseCase != null) {
      markCompleteUseCase.unsubscribe();
    }
    if (markIncompleteUseCase != null) {
      markIncompleteUseCase.unsubscribe();
    }
  }

  public void markCardComplete(Card card, UserContentCompletion userContentCompletion) {
    // Only the completion payload goes to the use case; the card stays in the subscriber so its
    // state can be set once the call succeeds.
    markCompleteUseCase.subscribe(new GetCardCompleteApiSubscriber(card), userContentCompletion);
  }

  public void markCardIncomplete(Card card) {
    // Reads card.id here, so card must not be null.
    markIncompleteUseCase.subscribe(new GetCardInCompleteApiSubscriber(card), card.id);
  }

  class GetCardCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete> {
    Card card;

    public GetCardCompleteApiSubscriber(Card card) {
      this.card = card;
    }

    @Override
    public void onSuccess(MarkAsComplete cardCompleteResponse) {
      // Logging is switched by the enableLog flag; a null response only skips the log line and
      // still marks the card.
      if(EdDataConstant.enableLog) {
        if (cardCompleteResponse != null) {
          Timber.d("Card completion request success for card id : "
              + cardCompleteResponse.completableId);
        }
      }
      // State is set before posting so listeners read the new value.
      card.completionState= Assignment.TYPE_COMPLETED;
      postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
    }

    @Override
    public void onError(Throwable e) {
      // Failure is only logged; the card keeps its previous completionState and no event is
      // posted.
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in GetCardCompleteApiSubscriber : " + e.getMessage());
      }
    }
  }

  class GetCardInCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete> {
    Card card;

    public GetCardInCompleteApiSubscriber(Card card) {
      this.card = card;
    }

    @Override
    public void onSuccess(MarkAsComplete cardCompleteResponse) {
      if(EdDataConstant.enableLog) {
        if (cardCompleteResponse != null) {
          Timber.d("Card incompletion request success for card id : "
              + cardCompleteResponse.completableId);
        }
      }
      // Going back to incomplete resets the card to TYPE_INITIALIZED, then posts the same event
      // type used after completion.
      card.completionState = Assignment.TYPE_INITIALIZED;
      postCardUpdateEvent(card, UpdateCardEvent.CardUpdateState.CARD_COMPLETE_EVENT);
    }

    @Override
    public void onError(Throwable e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught in GetCardInCompleteApiSubscriber : " + e.getMessage());
      }
    }
  }
}
