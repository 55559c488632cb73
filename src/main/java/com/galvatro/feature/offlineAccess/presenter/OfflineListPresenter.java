/*
 * Connects the offline list screen to three offline-content use cases: loadCards fetches a user's
 * cards, deleteTask removes one item and cancelDownload marks one card cancelled. Each request
 * passes an inner SingleSubscriber that forwards a successful result to the view given to setView,
 * so setView must come before any result arrives. Failures are logged only when logging is
 * enabled, and the view gets no callback for them. unsubscribe calls unsubscribe on all three use
 * cases.
 */
package com.galvatro.feature.offlineAccess.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.PerActivity;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.model.Card;
import com.galvatro.feature.offlineAccess.view.OfflineContentListView;

import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

@PerActivity
public class OfflineListPresenter {

	/**
	 * All three fields have the same type; the operation each performs is chosen by the method
	 * called on it, not by the field.
	 */
	private OfflineContentUseCase cardListUseCase;
	private OfflineContentUseCase deleteTaskUseCase;
	private OfflineContentUseCase updateCancelTaskUseCase;

	/**
	 * Must be set before any result arrives, because the subscribers call it without a null check.
	 */
	private OfflineContentListView view;


	@Inject
	public OfflineListPresenter(
			OfflineContentUseCase cardListUseCase,
			OfflineContentUseCase deleteTaskUseCase,
			OfflineContentUseCase updateCancelTaskUseCase) {

		this.cardListUseCase = cardListUseCase;
		this.deleteTaskUseCase = deleteTaskUseCase;
		this.updateCancelTaskUseCase = updateCancelTaskUseCase;
	}

	public void setView(OfflineContentListView view) {
		this.view = view;
	}

	public void onStart() {

	}

	public void onStop() {

	}

	public void deleteTask(String contentId, int uid) {
		deleteTaskUseCase.deleteOfflineContent(new DeleteTaskSubscriber(contentId), contentId, uid);
	}

	public void loadCards(int uid) {
		cardListUseCase.getOfflineCards(new CardListSubscriber(), uid);
	}


	final class CardListSubscriber extends SingleSubscriber<List<Card>> {

		@Override
		public void onSuccess(List<Card> cards) {
			view.showCards(cards);
		}

		@Override
		public void onError(Throwable e) {
			if (EdDataConstant.enableLog) Timber.e(" getOfflineContentList onError =====>>>>> " + e.getMessage());
		}

	}

	/**
	 * Keeps the requested contentId so the view can match the Boolean result to the item it was
	 * asked to delete.
	 */
	final class DeleteTaskSubscriber extends SingleSubscriber<Boolean> {
		String contentId;

		public DeleteTaskSubscriber (String contentId){
			this.contentId = contentId;
		}

		@Override
		public void onSuccess(Boolean value) {
			view.onTaskDeleted(contentId, value);
		}

		@Override
		public void onError(Throwable e) {
			if (EdDataConstant.enableLog) Timber.e(" deleteTask onError =====>>>>> "+ e.getMessage());
		}
	}

	public void cancelDownload(Card card, int uid) {
		// DOWNLOAD_STATUS_CANCEL matches the adapter's cancelled label. The use case applies it to this card for
		// this user.
		updateCancelTaskUseCase.updateOfflineContentStatus(new UpdateCancelTaskSubscriber(card),
				card.id, uid, Card.DOWNLOAD_STATUS_CANCEL);
	}

	/**
	 * Changes the card's local status and notifies the view only when the use case reports true;
	 * on false or on error the card is left as it was.
	 */
	final class UpdateCancelTaskSubscriber extends SingleSubscriber<Boolean> {
		Card card;

		public UpdateCancelTaskSubscriber (Card card){
			this.card = card;
		}

		@Override
		public void onSuccess(Boolean value) {
			if (value){
				card.downloadStatus = Card.DOWNLOAD_STATUS_CANCEL;
				view.onCardUpdated(card);
			}
		}

		@Override
		public void onError(Throwable e) {
			if (EdDataConstant.enableLog) Timber.e(" UpdateSubscriber onError =====>>>>> "+ e.getMessage());
		}
	}

	public void unsubscribe(){
		if (cardListUseCase != null) {
			cardListUseCase.unsubscribe();
		}
		if (deleteTaskUseCase != null) {
			deleteTaskUseCase.unsubscribe();
		}
		if (updateCancelTaskUseCase != null) {
			updateCancelTaskUseCase.unsubscribe();
		}
	}

}
