/*
 * Presenter between a user-profile card list screen (InsightListView) and the domain use cases
 * that load, change and remove cards. Load methods such as loadInsightCards, loadSharedCards or
 * loadChannelCards may show the spinner, then start a use case with one of the inner
 * SingleSubscriber classes, which hide the spinner and push cards, an Insight, an empty state or
 * an error to the view. Action methods such as setLike, setBookmark or rateContent just return the
 * use case's Single, so the caller subscribes and handles the result itself. setListView must be
 * called before any load, and cancelPendingRequests unsubscribes every held use case.
 */
package com.galvatro.feature.userProfile.common.presenter;

import android.support.annotation.NonNull;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.exception.DefaultErrorBundle;
import com.galvatro.domain.feature.card.event.UpdateCardEvent;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsChannelList;
import com.galvatro.domain.feature.channel.interactor.GetChannelCardList;
import com.galvatro.domain.feature.channel.interactor.GetChannelFeaturedCardListUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.model.Assignment;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardInnerModel;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Insight;
import com.galvatro.domain.model.MarkAsComplete;
import com.galvatro.domain.model.PollOptionResponse;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.UserContentCompletion;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.bigAndMinCardV5.extension.LikeAndBookmarkExecute;
import com.galvatro.feature.bigAndMinCardV5.extension.PathwayCardInfoSubscription;
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback;
import com.galvatro.feature.bigAndMinCardV5.listeners.PathwayCardInfoViewCallback;
import com.galvatro.feature.userProfile.common.view.InsightListView;
import com.galvatro.util.CardTypeUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;
import javax.inject.Named;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class InsightPresenter {
	
	/**
	 * Use cases arrive only through the constructor; the final ones are never reassigned, and the
	 * rest are not reassigned anywhere in this class either.
	 */
	private final GetUserInsightList userInsightList;
	private final GetTrendingContentCardList trendingContentCardList;
	private final GetCarouselsCardList carouselsCardList;
	private GetCarouselsChannelList carouselsChannelList;
	private final GetChannelCardList channelCardList;
	private final BookmarkSmartBitesList bookmarkSmartBitesList;
	private final PostPollCardOption postPollCardOption;
	private final MarkUserContentCompletions markUserContentCompletions;
	private final MarkUserContentInCompletions markUserContentInCompletions;
	private final GetPrivateCardUseCase privateCardUseCase;
	private final GetSharedCardUseCase sharedCardUseCase;
	private final GetCompletedCardUseCase completedCardUseCase;
	private final PostContentRating postContentRating;
	private LikeCard likeCard;
	private UnLikeCard unLikeCard;
	private DeleteCard deleteCard;
	private BookmarkCard bookmarkCard;
	private UnBookmarkCard unBookmarkCard;
	/**
	 * Set only by setListView. showLoading, hideLoading, showErrorState, renderChannelCards,
	 * renderCardList and the delete subscriber use it without a null check, so it must be set
	 * before any load or delete starts. renderInsight, renderCards, showErrorBundle and the
	 * promote subscribers skip the view when it is null.
	 */
	private InsightListView listView;
	private GetCard cardDetail;
	private PublishPathway publishPathway;
	private PromoteCardUseCase promoteCard;
	private UnPromoteCardUseCase unPromoteCard;
	private GetChannelFeaturedCardListUseCase channelFeaturedCardList;
	private GetPathwayDetail pathwayDetail;

	@Inject
	public InsightPresenter(@Named("getBookmarkedSmartbitesList") BookmarkSmartBitesList bookmarkSmartBitesList,
							@Named("getUserInsightList") GetUserInsightList userInsightList,
							@Named("likeCard") LikeCard likeCard,
							@Named("unLikeCard") UnLikeCard unLikeCard,
							@Named("getCard")GetCard getCard,
							@Named("getChannelCardList") GetChannelCardList channelCardList,
							@Named("deleteCard") DeleteCard deleteCard,
							@Named("getTrendingContent") GetTrendingContentCardList trendingContentCardList,
							@Named("postPollCardOption") PostPollCardOption postPollCardOption,
							@Named("getCarouselsCardList") GetCarouselsCardList carouselsCardList,
							@Named("bookmarkCard") BookmarkCard bookmarkCard,
							@Named("unBookmarkCard") UnBookmarkCard unBookmarkCard,
							@Named("markUserContentCompletions") MarkUserContentCompletions userContentCompletions,
							MarkUserContentInCompletions markUserContentInCompletions,
							@Named("postContentRating") PostContentRating postContentRating,
							@Named("getSharedCardList") GetSharedCardUseCase sharedCardUseCase,
							@Named("getCompletedCardList") GetCompletedCardUseCase completedCardUseCase,
							@Named("getPrivateCardList") GetPrivateCardUseCase getPrivateCardUseCase,
							@Named("getCarouselsChannelList") GetCarouselsChannelList carouselsChannelList, PublishPathway publishPathway,
							PromoteCardUseCase promoteCard,
							UnPromoteCardUseCase unPromoteCard,
							@Named("getChannelsFeaturedCard")GetChannelFeaturedCardListUseCase getChannelFeaturedCardListUseCase,
							GetPathwayDetail pathwayDetail) {
		this.bookmarkSmartBitesList = bookmarkSmartBitesList;
		this.userInsightList = userInsightList;
		this.channelCardList = channelCardList;
		this.likeCard = likeCard;
		this.unLikeCard = unLikeCard;
		this.deleteCard = deleteCard;
		this.trendingContentCardList = trendingContentCardList;
		this.postPollCardOption = postPollCardOption;
		this.bookmarkCard = bookmarkCard;
		this.unBookmarkCard = unBookmarkCard;
		this.markUserContentCompletions = userContentCompletions;
		this.markUserContentInCompletions = markUserContentInCompletions;
		this.postContentRating = postContentRating;
		this.carouselsCardList = carouselsCardList;
		this.sharedCardUseCase = sharedCardUseCase;
		this.completedCardUseCase = completedCardUseCase;
		this.privateCardUseCase = getPrivateCardUseCase;
		this.carouselsChannelList = carouselsChannelList;
        this.cardDetail = getCard;
		this.publishPathway = publishPathway;
        this.promoteCard = promoteCard;
        this.unPromoteCard = unPromoteCard;
        this.channelFeaturedCardList = getChannelFeaturedCardListUseCase;
        this.pathwayDetail = pathwayDetail;
    }

	public void setListView(@NonNull InsightListView listView) {
		this.listView = listView;
	}

	/**
	 * scrolledDown is passed straight to the view; every subscriber in this class calls it with
	 * false.
	 */
	private void renderInsight(Insight insight, boolean scrolledDown) {
		if (listView != null) {
			listView.updateInsight(insight, scrolledDown);
		}
	}

	private void renderCards(List<Card> cardList, boolean scrolledDown) {
		if (listView != null) {
			listView.showCards(cardList, scrolledDown);
        }
    }

	private void showErrorState() {
        listView.showEmpty();
    }

	/**
	 * Both lifecycle hooks do nothing; in-flight requests are dropped only by
	 * cancelPendingRequests.
	 */
	public void onStart() {

    }

	public void onStop() {

    }

	/**
	 * The use case gets userId, uid, carouselId, limit and offset, then sortOrder and cardType in
	 * the two trailing string slots that loadInsightCards fills with orderBy and sortOrder. append
	 * only decides whether the spinner appears.
	 */
	public void loadCarouselsByChannel(int userId, int limit, int offset, int uid, boolean append, String carouselId, String sortOrder, String cardType) {
        // The spinner is shown only for a fresh first load: offset 0 and not appending. The
        // subscriber always renders with append false, whatever append was passed.
        if (offset == 0 && !append) {
            showLoading();
        }
        if (carouselsChannelList != null) {
            carouselsChannelList.executeCarouselsChannelList(new GetCarouselsCardListSubscriber(false), userId, uid, carouselId, limit, offset, sortOrder, cardType);
        }
    }

	public void loadInsightCards(int userId, int limit, int offset, ArrayList<String> cardTypes,
								 int uid, boolean append, boolean trending, String carouselId, String orderBy,
								 String sortOrder, boolean bookmark) {
        if (offset == 0 && !append) {
            showLoading();
        }
		// The source is chosen in priority order: trending wins over carouselId, and carouselId only
		// matters when trending is false. Within a carousel, orderBy "discover" (any case) uses the
		// carousel card list and anything else uses the channel list.
		if (trending) {
			// append goes to the use case, but the subscriber is built with false, so the view
			// always gets false as its scroll flag.
			trendingContentCardList.executeCardList(new GetTrendingContentCardListSubscriber(false),
					userId, uid, limit, offset, append, orderBy, sortOrder);
		} else if (carouselId != null) {
			if("discover".equalsIgnoreCase(orderBy)) {
				carouselsCardList.executeCarouselsCardList(new GetTrendingContentCardListSubscriber(false),
						userId, uid, carouselId, limit, offset, append, orderBy, sortOrder);
			} else {
				carouselsChannelList.executeCarouselsChannelList(new GetCarouselsCardListSubscriber(false),
						userId, uid, carouselId, limit, offset, orderBy, sortOrder);
			}
		} else {
            // status stays null unless sortOrder names one of four content tabs. For those tabs
            // the list holds "published", and "draft" is added only when bookmark is true.
            ArrayList<String> status = null;
            if ("videos".equalsIgnoreCase(sortOrder) ||
                    "pitches".equalsIgnoreCase(sortOrder) ||
                    "pathways".equalsIgnoreCase(sortOrder) ||
                    "journey".equalsIgnoreCase(sortOrder)) {
                status = new ArrayList<>();
                status.add("published");
                if (bookmark) {
                    status.add("draft");
                }
            }
            // format is set only for two tabs. For example, sortOrder "Videos" with bookmark true
            // gives status [published, draft] and format [simple], and "pitches" with bookmark
            // false gives [published] and [role_play]. "pathways" and "journey" get a status but a
            // null format, and any other value leaves both null.
            ArrayList<String> format = null;
            if ("videos".equalsIgnoreCase(sortOrder)) {
                format = new ArrayList<>();
                format.add("simple");
            } else if ("pitches".equalsIgnoreCase(sortOrder)) {
                format = new ArrayList<>();
                format.add("role_play");
            }
            // The result reaches GetUserInsightSubscriber, which renders the whole Insight instead
            // of a bare card list.
            userInsightList.getUserInsightList(
                    new GetUserInsightSubscriber(),
                    userId,
                    limit,
                    offset,
                    cardTypes,
                    uid,
                    append,
                    status,
                    orderBy,
                    sortOrder,
                    format);
		}
    }

	/**
	 * Returns a Single the caller must subscribe to. It always asks for both draft and published
	 * cards and sends no format filter, whatever tabName is.
	 */
	public Single getInsightCards(int userId, int limit, int offset, ArrayList<String> cardTypes,
								  int uid, boolean refresh, String tabName, String subTabName) {
		ArrayList<String> status = new ArrayList<>();
		status.add("draft");
		status.add("published");
		return userInsightList.loadUserInsightList(
				userId,
				limit,
				offset,
				cardTypes,
				uid,
				refresh,
				status,
				tabName,
				subTabName,
				null);
	}

	/**
	 * As with the other Single-returning methods here, the presenter neither shows a spinner nor
	 * touches listView, and the result goes only to whoever subscribes.
	 */
	public Single rateContent(UserContentCompletion userContentCompletion) {
        return postContentRating.rateContent(userContentCompletion);
    }

	public Single markContentComplete(UserContentCompletion userContentCompletion) {
        return markUserContentCompletions.markCompletion(userContentCompletion);
    }

	/**
	 * This returns the Single to the caller, unlike markCardIncomplete, which subscribes itself
	 * and broadcasts an update event.
	 */
	public Single markContentIncomplete(String cardId) {
        return markUserContentInCompletions.markIncomplete(cardId);
    }

	/**
	 * true means bookmark and false means remove the bookmark, with the same id and card type in
	 * both cases.
	 */
	public Single setBookmark(String fLCardId, String cardType, boolean isBookmarked) {
        if (isBookmarked) {
            return bookmarkCard.bookmark(fLCardId, cardType);
        } else {
            return unBookmarkCard.removeBookmark(fLCardId, cardType);
        }
    }

	/**
	 * Both the like and unlike use cases go to the builder, and isLiked is the positive action.
	 * The method returns nothing, so the caller learns the outcome only through
	 * apiRequestCallback.
	 */
	public void executeLike(String cardId, String cardtype, boolean isLiked, ApiRequestCallback apiRequestCallback) {

        new LikeAndBookmarkExecute.Builder().
                likeCardUseCase(likeCard).
                unLikeCardUseCase(unLikeCard).
                cardId(cardId).
                cardType(cardtype).
                apiRequestCallback(apiRequestCallback).
                positiveAction(isLiked).build().executeLikeAction();
    }

	/**
	 * Like executeLike, but the bookmark and unbookmark use cases are passed and
	 * executeBookmarkAction runs.
	 */
	public void executeBookmark(String cardId, String cardtype, boolean isBookmark, ApiRequestCallback apiRequestCallback) {

        new LikeAndBookmarkExecute.Builder().
                bookmarkCardUseCase(bookmarkCard).
                unBookmarkCardUseCase(unBookmarkCard).
                cardId(cardId).
                cardType(cardtype).
                apiRequestCallback(apiRequestCallback).
                positiveAction(isBookmark).build().executeBookmarkAction();
    }

	/**
	 * true likes the card and false unlikes it, and the Single is returned for the caller to
	 * subscribe to.
	 */
	public Single setLike(String cardId, String cardType, boolean isLike) {
        if(isLike) {
            return likeCard.like(cardId, cardType);
        }
        else
            return unLikeCard.unlike(cardId, cardType);
    }

	/**
	 * No spinner is shown here, but deleteCardSubscriber still calls hideLoading when the request
	 * ends.
	 */
	public void deleteCard(String cardId, int currentUserId, boolean localOnly) {
        deleteCard.executeDeleteCard(new deleteCardSubscriber(), cardId, currentUserId, localOnly);
    }

	public void loadSharedCards(int limit, int offset, boolean skipCache, int userId, int uid, String tabName,
								String subTabName, String sharedType) {
        // The spinner is shown only for offset 0 when the cache is not skipped.
        if (offset == 0 && !skipCache) {
            showLoading();
        }
        // All three shared, completed and private loads use GetUserInsightCardSubscriber. It
        // renders with scrolledDown false whatever the offset, and shows the empty state on error.
        sharedCardUseCase.execute(new GetUserInsightCardSubscriber(), limit, offset, skipCache, userId,
                uid, tabName, subTabName, sharedType);
    }

	public void loadCompletedCards(int userId, int uid, boolean includeQueueableDetails, int limit, int offset, boolean skipCache,
								   String tabName, String subTabName) {
        // The spinner is shown only for offset 0 when the cache is not skipped.
        if (offset == 0 && !skipCache) {
            showLoading();
        }
        // The status filter is fixed to the single value "completed".
        ArrayList<String> status = new ArrayList<>();
        status.add("completed");
        completedCardUseCase.executeGetCompletedCards(new GetUserInsightCardSubscriber(), userId, uid, includeQueueableDetails,
                limit, offset, skipCache, status, tabName, subTabName);
    }

	public void loadPrivateCards(String query, int userId, int uid, int limit, int offset, boolean skipCache, boolean onlyPrivate,
								 String tabName, String subTabName, long lastAccessAt) {
        // The spinner is shown only for offset 0 when the cache is not skipped. The format list is
        // always the primary card types from CardTypeUtil, whatever subTabName is.
        if (offset == 0 && !skipCache) {
            showLoading();
        }
        ArrayList<String> format = CardTypeUtil.getPrimaryCardTypes();

		privateCardUseCase.execute(new GetUserInsightCardSubscriber(), query, userId, uid, limit,
				offset, skipCache, onlyPrivate, format, false, false,
				tabName, subTabName, lastAccessAt);
    }

	/**
	 * No spinner is shown for this load. The subscriber is built with append false, so the view
	 * always gets false.
	 */
	public void loadFeaturedChannelCards(int pinnableId,String pinnableType,int offset,int limit) {
		channelFeaturedCardList.fetchFeaturedCardList(new GetChannelFeaturedCardListSubscriber(false),pinnableId,pinnableType,offset,limit);
	}

	/**
	 * Returns the Single to the caller; listView is not updated.
	 */
	public Single<Card> loadCardDetail(String cardId) {
		return cardDetail.fetchCard(cardId,false);
	}


	/**
	 * Returns null instead of a Single when no publish use case was injected, so callers must
	 * check the result before subscribing.
	 */
	public Single markContentAsPublished(final String cardId) {
		if(publishPathway!=null){
			return publishPathway.requestPublish(cardId);
		}
		return null;
	}

    /**
     * cardCopy.id is read at once, so cardCopy must be non-null. The subscriber keeps this same
     * object and hands it to listView.updateCard on success.
     */
    public void promoteCard(Card cardCopy) {
        promoteCard.subscribe(new PromoteCardSubscriber(cardCopy),cardCopy.id);
    }

    /**
     * The result goes to the given callback through PathwayCardInfoSubscription, not to listView.
     */
    public void loadPathwayDetail(String id, PathwayCardInfoViewCallback pathwayCardInfoViewCallback) {
        pathwayDetail.execute(new PathwayCardInfoSubscription(pathwayCardInfoViewCallback),id,true);
    }

    public void unpromoteCard(Card cardCopy) {
        unPromoteCard.executeUnpromote(new UnPromoteCardSubscriber(cardCopy),cardCopy.id);
    }

	/**
	 * card.id is read at once, so card must be non-null. On success the subscriber changes this
	 * Card object in place and posts it on the event bus.
	 */
	public void markCardIncomplete(Card card) {
        markUserContentInCompletions.subscribe(new GetCardInCompleteApiSubscriber(card),card.id);
    }

	/**
	 * ErrorMessageFactory turns the wrapped exception into text using the view's Context. Nothing
	 * is shown when no view is set.
	 */
	private void showErrorBundle(DefaultErrorBundle bundle) {
		if(listView!=null) {
			final String errorMessage = ErrorMessageFactory.create(listView.getContext(), bundle.getException());
			listView.showError(errorMessage);
		}
	}

	/**
	 * Used only by the non-carousel branch of loadInsightCards. On error it shows the empty state
	 * rather than an error message.
	 */
	final class GetUserInsightSubscriber extends SingleSubscriber<Insight> {

		private GetUserInsightSubscriber() {
		}

        @Override
        public void onSuccess(Insight insight) {
            hideLoading();
            renderInsight(insight, false);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showErrorState();
        }
    }

	/**
	 * Subscriber that will hide progress and show cards
	 */
	final class GetUserInsightCardSubscriber extends SingleSubscriber<List<Card>> {

		private GetUserInsightCardSubscriber() {
		}

        @Override
        public void onSuccess(List<Card> cardList) {
            hideLoading();
            renderCards(cardList, false);
        }

        @Override
        public void onError(Throwable e) {
            hideLoading();
            showErrorState();
        }
    }

    /**
     * The constructor gets the channel title from loadChannelCards. On success only channel.cards
     * is rendered, with scrolledDown false.
     */
    final class getChannelCardListSubscriber extends SingleSubscriber<Channel> {

		String channelId;

		getChannelCardListSubscriber(String channelId) {
			this.channelId = channelId;
		}

		@Override
		public void onSuccess(Channel channel) {
			hideLoading();
			renderChannelCards(channel.cards,false, channelId);
		}

		@Override
		public void onError(Throwable e) {
			hideLoading();
			showErrorState();
		}
	}

	/**
	 * append only decides whether the spinner appears; the fetch itself does not receive it.
	 */
	public void loadChannelCards(int channelId, ArrayList<String> cardTypes,
								 int limit, int offset, boolean append, String channelTitle) {
        if (offset == 0 && !append) {
            showLoading();
        }
		channelCardList.fetchCardList(new getChannelCardListSubscriber(channelTitle), channelId, cardTypes, limit, offset);
	}

	public Single postPollOption(String id, PollOptionResponse optionId) {
		return postPollCardOption.postPollOption(id, optionId);
	}

	private void renderChannelCards(List<Card> cardList, boolean scrolledDown, String channelId) {
		listView.showCards(cardList,scrolledDown);
	}

	private void showLoading() {
		listView.showLoading();
	}

	private void hideLoading(){
		listView.hideLoading();
	}


	/**
	 * The append flag becomes the view's scrolledDown argument.
	 */
	private void renderCardList(List<Card> cardList, boolean append) {
		listView.showCards(cardList,append);
	}

	public void loadBookmarkedSmartBites(int userId,int uid,int limit,int offset,boolean scrolledDown, String tabName, String subTabName) {
		if(offset==0&&!scrolledDown) {
			showLoading();
		}
		// The subscriber is built with append true, so showCards always gets true, even for the
		// first page at offset 0. null is passed as the second use-case argument.
		bookmarkSmartBitesList.execute(new RenderBookmarkCardListSubscriber(true), userId, null,
				uid, limit, offset, scrolledDown, tabName, subTabName);
	}

	/**
	 * Unsubscribes each injected use case, each behind a null check, so a use case that was never
	 * injected is skipped rather than throwing.
	 */
	public void cancelPendingRequests() {
		if(userInsightList!=null){
			userInsightList.unsubscribe();
		}
		if(channelCardList!=null){
			channelCardList.unsubscribe();
		}
		if(likeCard!=null){
			likeCard.unsubscribe();
		}
		if(unLikeCard!=null){
			unLikeCard.unsubscribe();
		}
		if(postPollCardOption!=null){
			postPollCardOption.unsubscribe();
		}
		if(bookmarkSmartBitesList!=null){
			bookmarkSmartBitesList.unsubscribe();
		}
		if(markUserContentCompletions!=null){
			markUserContentCompletions.unsubscribe();
		}
		if(markUserContentInCompletions!=null){
			markUserContentInCompletions.unsubscribe();
		}
		if(trendingContentCardList!=null){
			trendingContentCardList.unsubscribe();
		}
		if(carouselsCardList!=null){
			carouselsCardList.unsubscribe();
		}
		if(sharedCardUseCase!=null){
			sharedCardUseCase.unsubscribe();
		}
		if(completedCardUseCase!=null){
			completedCardUseCase.unsubscribe();
		}
		if(privateCardUseCase!=null){
			privateCardUseCase.unsubscribe();
		}
		if(carouselsChannelList!=null){
			carouselsChannelList.unsubscribe();
		}
        if(cardDetail!=null){
			cardDetail.unsubscribe();
		}
		if(deleteCard!=null){
			deleteCard.unsubscribe();
		}
		if(bookmarkCard!=null){
			bookmarkCard.unsubscribe();
		}
		if(unBookmarkCard!=null){
			unBookmarkCard.unsubscribe();
		}
		if(postContentRating!=null){
			postContentRating.unsubscribe();
		}
		if(publishPathway!=null){
			publishPathway.unsubscribe();
		}
        if(promoteCard!=null){
            promoteCard.unsubscribe();
        }
        if(unPromoteCard!=null){
            unPromoteCard.unsubscribe();
        }
		if(channelFeaturedCardList!=null){
			channelFeaturedCardList.unsubscribe();
		}
		if(pathwayDetail!=null){
			pathwayDetail.unsubscribe();
		}
	}

	/**
	 * Hands the card to the view, which passes it on to its host.
	 */
	public void openCard(Card card) {
		 listView.removeCard(card);
	}

	/**
	 * Also used for the "discover" carousel branch of loadInsightCards. On error it only hides the
	 * spinner and shows neither an empty state nor an error message.
	 */
	final class GetTrendingContentCardListSubscriber extends SingleSubscriber<List<Card>> {

		boolean append;

		GetTrendingContentCardListSubscriber(boolean append) {
			this.append = append;
		}

		@Override
		public void onSuccess(List<Card> cardList) {
			hideLoading();
			renderCardList(cardList,append);
		}

		@Override
		public void onError(Throwable e) {
			hideLoading();
		}
	}

	/**
	 * Same rendering as the trending subscriber. Its only user, loadBookmarkedSmartBites, always
	 * builds it with append true.
	 */
	final class RenderBookmarkCardListSubscriber extends SingleSubscriber<List<Card>> {

		boolean append;

		RenderBookmarkCardListSubscriber(boolean append) {
			this.append = append;
		}

		@Override
		public void onSuccess(List<Card> cardList) {
			hideLoading();
			renderCardList(cardList,append);
		}

		@Override
		public void onError(Throwable e) {
			hideLoading();
		}
	}

	/**
	 * When the model is null, the spinner is hidden and nothing is rendered, so the view keeps its
	 * current cards.
	 */
	final class GetCarouselsCardListSubscriber extends SingleSubscriber<CardInnerModel> {

		boolean append;

		GetCarouselsCardListSubscriber(boolean append) {
			this.append = append;
		}

		@Override
		public void onSuccess(CardInnerModel cardInnerModel) {
			hideLoading();
			if(cardInnerModel!=null){
				renderCardList(cardInnerModel.cards,append);
			}
		}

		@Override
		public void onError(Throwable e) {
			hideLoading();
		}
	}

	/**
	 * Unlike GetCarouselsCardListSubscriber, a null model still reaches the view, as a null card
	 * list.
	 */
	final class GetChannelFeaturedCardListSubscriber extends SingleSubscriber<CardInnerModel> {

		boolean append;

		GetChannelFeaturedCardListSubscriber(boolean append) {
			this.append = append;
		}

		@Override
		public void onSuccess(CardInnerModel cardInnerModel) {
			hideLoading();
			renderCardList(cardInnerModel!=null?cardInnerModel.cards:null,append);
		}

		@Override
		public void onError(Throwable e) {
			hideLoading();
		}
	}

	/**
	 * On success the view is put into swipe-refresh state before the spinner is hidden. On error
	 * it shows a fixed message instead of one built by ErrorMessageFactory.
	 */
	final class deleteCardSubscriber extends SingleSubscriber<ResponseResult> {

		private deleteCardSubscriber() {
		}

		@Override
		public void onSuccess(ResponseResult responseResult) {
			listView.setSwipeRefreshing(true);
			hideLoading();
		}

		@Override
		public void onError(Throwable e) {
			if(EdDataConstant.enableLog) {
				Timber.e("deleteCardSubscriber onError ==>> " + e.getMessage());
			}
			hideLoading();
			final String errorMessage = "Unable to Dismiss Card";
			listView.showError(errorMessage);
		}
	}

	/**
	 * On success the held Card is changed in place and then broadcast, so any subscriber of the
	 * event sees the updated completionState. On error the failure is only logged, and only when
	 * enableLog is set.
	 */
	class GetCardInCompleteApiSubscriber extends SingleSubscriber<MarkAsComplete>{

		Card card;

		public GetCardInCompleteApiSubscriber(Card card) {
			this.card = card;
		}

		@Override
		public void onSuccess(MarkAsComplete markAsComplete) {
			// The state is set to Assignment.TYPE_INITIALIZED, and the event is posted with the
			// CARD_COMPLETE_EVENT state.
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

	/**
	 * A null card posts nothing. Otherwise a new UpdateCardEvent carrying the card and state goes
	 * to the default EventBus.
	 */
	private void postCardUpdateEvent(Card card, UpdateCardEvent.CardUpdateState state) {
		if(card!=null){
			UpdateCardEvent updateCardEvent = new UpdateCardEvent();
			updateCardEvent.card = card;
			updateCardEvent.state = state;
			EventBus.getDefault().post(updateCardEvent);
		}
	}

    /**
     * On success the view gets the held card with true. The card's own fields are not changed
     * here.
     */
    class PromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;
        PromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult o) {
            if(EdDataConstant.enableLog) {
                Timber.d("PromoteCardSubscriber onSuccess");
            }
            if (listView != null) {
                listView.updateCard(card, true);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(EdDataConstant.enableLog) {
                Timber.e("PromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            // The Throwable is cast to Exception so it can be wrapped in a DefaultErrorBundle and
            // shown through showErrorBundle.
            showErrorBundle(new DefaultErrorBundle((Exception) e));
        }
    }

    /**
     * Mirrors PromoteCardSubscriber, except that the view's updateCard gets false on success.
     */
    class UnPromoteCardSubscriber extends SingleSubscriber<ResponseResult> {

        Card card;
        UnPromoteCardSubscriber(Card card) {
            this.card = card;
        }

        @Override
        public void onSuccess(ResponseResult o) {
            if(EdDataConstant.enableLog) {
                Timber.d("UnPromoteCardSubscriber onSuccess");
            }
            if (listView != null) {
                listView.updateCard(card, false);
            }
        }

        @Override
        public void onError(Throwable e) {
            if(EdDataConstant.enableLog) {
                Timber.e("UnPromoteCardSubscriber onError ==>> " + e.getMessage());
            }
            showErrorBundle(new DefaultErrorBundle((Exception) e));
        }
    }

}
