/*
 * Supplies DetailedPathwayPresenter objects to the Dagger object graph. The static create method
 * or the constructor captures eighteen Provider handles, one for each use case the presenter
 * consumes, and nothing is resolved at that point. Each later get() or createPresenter() call asks
 * every provider for a value and passes the eighteen values to the presenter constructor in one
 * fixed order. The factory keeps no other state, so it can be called any number of times. Whether
 * successive presenters share use case objects depends on how each provider is scoped.
 */
package com.galvatro.feature.detailedPathway.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.user.interactor.DeleteCard;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Implements the raw Factory type, so callers see get() as returning Object, while createPresenter
 * gives the same result with its concrete type.
 */
public final class DetailedPathwayPresenter_Factory
        implements Factory {
    /**
     * The providers themselves are stored, not their values, so every lookup is put off until a
     * presenter is actually built.
     */
    private final Provider<PublishPathway> publishPathwayProvider;
    private final Provider<LikeCard> likeCardProvider;
    private final Provider<UnLikeCard> unLikeCardProvider;
    private final Provider<MarkUserContentCompletions> markCardCompletionProvider;
    private final Provider<DeleteCard> deleteCardProvider;
    private final Provider<BookmarkCard> bookmarkCardProvider;
    private final Provider<UnBookmarkCard> unBookmarkCardProvider;
    private final Provider<GetPathwayDetail> getPathwayDetailProvider;
    private final Provider<PostContentRating> postContentRatingProvider;
    private final Provider<CurateChannelUseCase> curateChannelUseCaseProvider;
    private final Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
    private final Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;

    /**
     * These six providers and the twelve above make up the eighteen inputs, and each final field
     * is assigned exactly once in the constructor.
     */
    private final Provider<CardStartedUseCase> trackCardStartedProvider;
    private final Provider<ContentAnalyticsUseCase> contentAnalyticsProvider;
    private final Provider<GetCard> getCardProvider;
    private final Provider<GetJourneySectionDetailUseCase> getJourneySectionDetailUseCaseProvider;
    private final Provider<MarkUserContentInCompletions> markCardIncompletionProvider;
    private final Provider<UpdateUserAssignmentStatus> updateAssignmentProvider;

    /**
     * The parameter order differs from the order the fields are declared in. It matches the order
     * used by create and createPresenter, so a new dependency must go in at the same position in
     * all three places and in the presenter constructor's positional arguments.
     */
    public DetailedPathwayPresenter_Factory(Provider<GetCard> getCardProvider, Provider<UpdateUserAssignmentStatus> updateAssignmentProvider,
                                            Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider, Provider<PublishPathway> publishPathwayProvider,
                                            Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
                                            Provider<MarkUserContentCompletions> markCardCompletionProvider,
                                            Provider<MarkUserContentInCompletions> markCardIncompletionProvider, Provider<DeleteCard> deleteCardProvider,
                                            Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
                                            Provider<GetPathwayDetail> getPathwayDetailProvider, Provider<PostContentRating> postContentRatingProvider,
                                            Provider<CurateChannelUseCase> curateChannelUseCaseProvider,
                                            Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
                                            Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<CardStartedUseCase> trackCardStartedProvider,
                                            Provider<GetJourneySectionDetailUseCase> journeySectionDetailProvider) {

        // Java assert statements run only when assertions are enabled for the runtime. When they
        // are not, a null provider is stored without complaint and only shows up as a
        // NullPointerException on the first createPresenter call.
        assert getCardProvider != null;
        this.getCardProvider = getCardProvider;
        assert updateAssignmentProvider != null;
        this.updateAssignmentProvider = updateAssignmentProvider;
        // The parameter named contentAnalyticsUseCaseProvider is stored in the
        // contentAnalyticsProvider field.
        assert contentAnalyticsUseCaseProvider != null;
        this.contentAnalyticsProvider = contentAnalyticsUseCaseProvider;
        assert publishPathwayProvider != null;
        this.publishPathwayProvider = publishPathwayProvider;
        assert likeCardProvider != null;
        this.likeCardProvider = likeCardProvider;
        assert unLikeCardProvider != null;
        this.unLikeCardProvider = unLikeCardProvider;
        assert markCardCompletionProvider != null;
        this.markCardCompletionProvider = markCardCompletionProvider;
        assert markCardIncompletionProvider != null;
        this.markCardIncompletionProvider = markCardIncompletionProvider;
        assert deleteCardProvider != null;
        this.deleteCardProvider = deleteCardProvider;
        assert bookmarkCardProvider != null;
        this.bookmarkCardProvider = bookmarkCardProvider;
        assert unBookmarkCardProvider != null;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        assert getPathwayDetailProvider != null;
        this.getPathwayDetailProvider = getPathwayDetailProvider;
        assert postContentRatingProvider != null;
        this.postContentRatingProvider = postContentRatingProvider;
        assert curateChannelUseCaseProvider != null;
        this.curateChannelUseCaseProvider = curateChannelUseCaseProvider;
        assert promoteCardUseCaseProvider != null;
        this.promoteCardUseCaseProvider = promoteCardUseCaseProvider;
        assert unPromoteCardUseCaseProvider != null;
        this.unPromoteCardUseCaseProvider = unPromoteCardUseCaseProvider;
        assert trackCardStartedProvider != null;
        this.trackCardStartedProvider = trackCardStartedProvider;
        assert journeySectionDetailProvider != null;
        // Likewise, journeySectionDetailProvider is stored in
        // getJourneySectionDetailUseCaseProvider.
        this.getJourneySectionDetailUseCaseProvider = journeySectionDetailProvider;
    }

    /**
     * Entry point reached through the Factory and Provider contract. It delegates to
     * createPresenter so both paths build presenters the same way.
     */
    @Override
    public Object get() {
        return createPresenter();
    }

    /**
     * Calls get() once on every provider, left to right in Java argument evaluation order, and
     * passes the results by position. For example, getCardProvider feeds the first parameter and
     * getJourneySectionDetailUseCaseProvider the eighteenth. If any provider throws, construction
     * stops and no presenter is returned.
     */
    public DetailedPathwayPresenter createPresenter() {
        return new DetailedPathwayPresenter(getCardProvider.get(), updateAssignmentProvider.get(), contentAnalyticsProvider.get(), publishPathwayProvider.get(), likeCardProvider.get(),
                unLikeCardProvider.get(), markCardCompletionProvider.get(), markCardIncompletionProvider.get(), deleteCardProvider.get(), bookmarkCardProvider.get(),
                unBookmarkCardProvider.get(), getPathwayDetailProvider.get(), postContentRatingProvider.get(),
                curateChannelUseCaseProvider.get(), promoteCardUseCaseProvider.get(), unPromoteCardUseCaseProvider.get(), trackCardStartedProvider.get(),
                getJourneySectionDetailUseCaseProvider.get());
    }


    /**
     * Static helper that returns a new factory on each call. It adds no caching or scoping, so any
     * singleton behaviour has to be added by the caller.
     */
    public static Factory<DetailedPathwayPresenter> create(Provider<GetCard> getCardProvider, Provider<UpdateUserAssignmentStatus> updateAssignmentProvider,
                                                           Provider<ContentAnalyticsUseCase> contentAnalyticsUseCaseProvider, Provider<PublishPathway> publishPathwayProvider,
                                                           Provider<LikeCard> likeCardProvider, Provider<UnLikeCard> unLikeCardProvider,
                                                           Provider<MarkUserContentCompletions> markCardCompletionProvider,
                                                           Provider<MarkUserContentInCompletions> markCardIncompletionProvider, Provider<DeleteCard> deleteCardProvider,
                                                           Provider<BookmarkCard> bookmarkCardProvider, Provider<UnBookmarkCard> unBookmarkCardProvider,
                                                           Provider<GetPathwayDetail> getPathwayDetailProvider, Provider<PostContentRating> postContentRatingProvider,
                                                           Provider<CurateChannelUseCase> curateChannelUseCaseProvider, Provider<PromoteCardUseCase> promoteCardUseCaseProvider,
                                                           Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider, Provider<CardStartedUseCase> trackCardStartedProvider,
                                                           Provider<GetJourneySectionDetailUseCase> journeySectionDetailProvider) {
        // Arguments pass straight through in the constructor's parameter order, so the two
        // signatures must stay identical.
        return new DetailedPathwayPresenter_Factory(getCardProvider, updateAssignmentProvider, contentAnalyticsUseCaseProvider, publishPathwayProvider, likeCardProvider,
                unLikeCardProvider, markCardCompletionProvider, markCardIncompletionProvider, deleteCardProvider,
                bookmarkCardProvider, unBookmarkCardProvider, getPathwayDetailProvider, postContentRatingProvider,
                curateChannelUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider,
                trackCardStartedProvider, journeySectionDetailProvider);
    }


}
