/*
 * Builds PathwayListPresenter objects for Dagger by holding twenty-two Providers, one for each use
 * case the presenter takes. The static create method or the constructor stores the providers. Each
 * call to get, or to createPresenter directly, asks every provider for an instance and passes the
 * results to the presenter constructor in one fixed order. A new presenter object is made on every
 * call. Whether the use cases inside it are shared between presenters depends only on what each
 * provider returns.
 */
package com.galvatro.feature.pathwayList.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupCardListUseCase;
import com.galvatro.domain.feature.journey.interactor.GetJourneyListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayList;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Dagger Factory for PathwayListPresenter. It keeps no state beyond the final provider fields, so
 * one instance can serve any number of get calls.
 */
public final class PathwayListPresenter_Factory
        implements Factory<PathwayListPresenter> {
    /**
     * Each field holds the provider for one presenter constructor argument. Each field's position
     * in createPresenter must match the constructor's parameter order, because several of these
     * types could otherwise be passed to the wrong slot only if their types happened to match.
     */
    private final Provider<GetPathwayList> getPathwayList;

    private final Provider<LikeCard> likeCard;

    private final Provider<UnLikeCard> unLikeCard;

    private final Provider<BookmarkCard> bookmarkCard;

    private final Provider<UnBookmarkCard> unBookmarkCard;

    private final Provider<DismissCard> dismissCard;

    private final Provider<GetUserInsightList> userInsightList;

    private final Provider<DeleteCard> deleteCard;

    private final Provider<MarkUserContentCompletions> markContentCompletions;

    private final Provider<MarkUserContentInCompletions> markContentInCompletions;

    private final Provider<PostContentRating> contentRating;

    private final Provider<GetChannelStreamCardList> channelStreamCards;

    private final Provider<GetGroupCardListUseCase> groupCardList;

    private final Provider<GetCard> card;

    private final Provider<UserBadgeUseCase> userBadge;

    private final Provider<GetAddablePathwayListUseCase> addablePathwayList;

    private final Provider<PostPollCardOption> pollCardOption;

    private final Provider<PublishPathway> publishPathway;

    private final Provider<GetJourneyListUseCase> journeyList;

    private final Provider<PromoteCardUseCase> promoteCard;

    private final Provider<UnPromoteCardUseCase> unPromoteCard;

    private final Provider<GetPathwayDetail> pathwayDetail;

    /**
     * Takes the providers in the same order as the presenter's constructor parameters. create
     * forwards to this constructor, and any new dependency must be added here, in create, as a
     * field and in createPresenter at the same position.
     */
    public PathwayListPresenter_Factory(
            Provider<GetPathwayList> getPathwayList,
            Provider<LikeCard> likeCard,
            Provider<UnLikeCard> unLikeCard,
            Provider<BookmarkCard> bookmarkCard,
            Provider<UnBookmarkCard> unBookmarkCard,
            Provider<DismissCard> dismissCard,
            Provider<GetUserInsightList> userInsightList,
            Provider<DeleteCard> deleteCard,
            Provider<MarkUserContentCompletions> markContentCompletions,
            Provider<MarkUserContentInCompletions> markContentInCompletions,
            Provider<PostContentRating> contentRating,
            Provider<GetChannelStreamCardList> channelStreamCards,
            Provider<GetGroupCardListUseCase> groupCardList,
            Provider<GetCard> card,
            Provider<UserBadgeUseCase> userBadge,
            Provider<GetAddablePathwayListUseCase> addablePathwayList,
            Provider<PostPollCardOption> pollCardOption,
            Provider<PublishPathway> publishPathway,
            Provider<GetJourneyListUseCase> journeyList,
            Provider<PromoteCardUseCase> promoteCard,
            Provider<UnPromoteCardUseCase> unPromoteCard,
            Provider<GetPathwayDetail> pathwayDetail) {
        // These asserts only run when the JVM has assertions enabled. Without that, a null
        // provider is stored silently and the failure shows up later as a NullPointerException
        // inside createPresenter, not here.
        assert getPathwayList != null;
        this.getPathwayList = getPathwayList;
        assert likeCard != null;
        this.likeCard = likeCard;
        assert unLikeCard != null;
        this.unLikeCard = unLikeCard;
        assert bookmarkCard != null;
        this.bookmarkCard = bookmarkCard;
        assert unBookmarkCard != null;
        this.unBookmarkCard = unBookmarkCard;
        assert dismissCard != null;
        this.dismissCard = dismissCard;
        assert userInsightList != null;
        this.userInsightList = userInsightList;
        assert deleteCard != null;
        this.deleteCard = deleteCard;
        assert markContentCompletions != null;
        this.markContentCompletions = markContentCompletions;
        assert markContentInCompletions != null;
        this.markContentInCompletions = markContentInCompletions;
        assert contentRating != null;
        this.contentRating = contentRating;
        assert channelStreamCards != null;
        this.channelStreamCards = channelStreamCards;
        assert groupCardList != null;
        this.groupCardList = groupCardList;
        assert card != null;
        this.card = card;
        assert userBadge != null;
        this.userBadge = userBadge;
        assert addablePathwayList != null;
        this.addablePathwayList = addablePathwayList;
        assert pollCardOption != null;
        this.pollCardOption = pollCardOption;
        assert publishPathway != null;
        this.publishPathway = publishPathway;
        assert journeyList != null;
        this.journeyList = journeyList;
        assert promoteCard != null;
        this.promoteCard = promoteCard;
        assert unPromoteCard != null;
        this.unPromoteCard = unPromoteCard;
        assert pathwayDetail != null;
        this.pathwayDetail = pathwayDetail;
    }

    /**
     * Factory entry point used by Dagger. It only delegates, so get and createPresenter always
     * behave the same.
     */
    @Override
    public PathwayListPresenter get() {
        return createPresenter();
    }

    /**
     * Calls get on every provider, left to right in argument order as Java evaluates arguments,
     * then passes the results to the presenter constructor. If any provider throws, no presenter
     * is built and the exception reaches the caller. A null returned by a provider is passed on
     * unchanged.
     */
    public PathwayListPresenter createPresenter() {
        return new PathwayListPresenter(
                getPathwayList.get(),
                likeCard.get(),
                unLikeCard.get(),
                bookmarkCard.get(),
                unBookmarkCard.get(),
                dismissCard.get(),
                userInsightList.get(),
                deleteCard.get(),
                markContentCompletions.get(),
                markContentInCompletions.get(),
                contentRating.get(),
                channelStreamCards.get(),
                groupCardList.get(),
                card.get(),
                userBadge.get(),
                addablePathwayList.get(),
                pollCardOption.get(),
                publishPathway.get(),
                journeyList.get(),
                promoteCard.get(),
                unPromoteCard.get(),
                pathwayDetail.get());
    }

    /**
     * Static helper that wraps the given providers in a new factory, returned as the Factory
     * interface type so callers do not depend on this class. The argument list must stay in step
     * with the constructor's.
     */
    public static Factory<PathwayListPresenter> create(
            Provider<GetPathwayList> getPathwayList,
            Provider<LikeCard> likeCard,
            Provider<UnLikeCard> unLikeCard,
            Provider<BookmarkCard> bookmarkCard,
            Provider<UnBookmarkCard> unBookmarkCard,
            Provider<DismissCard> dismissCard,
            Provider<GetUserInsightList> userInsightList,
            Provider<DeleteCard> deleteCard,
            Provider<MarkUserContentCompletions> markContentCompletions,
            Provider<MarkUserContentInCompletions> markContentInCompletions,
            Provider<PostContentRating> contentRating,
            Provider<GetChannelStreamCardList> channelStreamCards,
            Provider<GetGroupCardListUseCase> groupCardList,
            Provider<GetCard> card,
            Provider<UserBadgeUseCase> userBadge,
            Provider<GetAddablePathwayListUseCase> addablePathwayList,
            Provider<PostPollCardOption> pollCardOption,
            Provider<PublishPathway> publishPathway,
            Provider<GetJourneyListUseCase> journeyList,
            Provider<PromoteCardUseCase> promoteCard,
            Provider<UnPromoteCardUseCase> unPromoteCard,
            Provider<GetPathwayDetail> pathwayDetail) {
        // The null checks happen in the constructor, so they apply here only under the same
        // assertion setting.
        return new PathwayListPresenter_Factory(
                getPathwayList,
                likeCard,
                unLikeCard,
                bookmarkCard,
                unBookmarkCard,
                dismissCard,
                userInsightList,
                deleteCard,
                markContentCompletions,
                markContentInCompletions,
                contentRating,
                channelStreamCards,
                groupCardList,
                card,
                userBadge,
                addablePathwayList,
                pollCardOption,
                publishPathway,
                journeyList,
                promoteCard,
                unPromoteCard,
                pathwayDetail);
    }
}
