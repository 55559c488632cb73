/*
 * Builds PublicProfilePresenter instances for Dagger from eleven providers, one per constructor
 * parameter. The static create method or the constructor stores the providers. Each get call then
 * asks every provider for a value and passes the values to a new presenter. Whether two presenters
 * share a use case depends on how the providers themselves are scoped, not on this class.
 */
package com.galvatro.feature.userProfile.user.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * A {@link Factory} for instances of {@link PublicProfilePresenter}. Each call to {@link #get()}
 * returns a new instance. This implementation does <i>not</i> use pooling.
 */
public final class PublicProfilePresenter_Factory implements Factory<PublicProfilePresenter> {
    /**
     * One provider per use case; they are read only in get and are not reassigned after
     * construction.
     */
    private final Provider<GetUser> getUserProvider;
    private final Provider<FollowUser> followUserProvider;
    private final Provider<GetUserInsightList> getUserInsightListProvider;
    private final Provider<LikeCard> likeCardProvider;
    private final Provider<UnLikeCard> unLikeCardProvider;
    private final Provider<UnFollowUser> unFollowUserProvider;
    private final Provider<BookmarkCard> bookmarkCardProvider;
    private final Provider<UnBookmarkCard> unBookmarkCardProvider;
    private final Provider<PromoteCardUseCase> promoteCardProvider;
    private final Provider<UnPromoteCardUseCase> unPromoteCardProvider;
    private final Provider<OfflineContentUseCase> offlineContentProvider;

    public PublicProfilePresenter_Factory(
            Provider<GetUser> getUserProvider,
            Provider<FollowUser> followUserProvider,
            Provider<GetUserInsightList> getUserInsightListProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PromoteCardUseCase> promoteCardProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardProvider,
            Provider<OfflineContentUseCase> offlineContentProvider) {
        // These checks run only when the JVM has assertions enabled; otherwise a null provider is
        // stored and surfaces only when get dereferences it.
        assert getUserProvider != null;
        this.getUserProvider = getUserProvider;
        assert followUserProvider != null;
        this.followUserProvider = followUserProvider;
        assert getUserInsightListProvider != null;
        this.getUserInsightListProvider = getUserInsightListProvider;
        assert likeCardProvider != null;
        this.likeCardProvider = likeCardProvider;
        assert unLikeCardProvider != null;
        this.unLikeCardProvider = unLikeCardProvider;
        assert unFollowUserProvider != null;
        this.unFollowUserProvider = unFollowUserProvider;
        assert bookmarkCardProvider != null;
        this.bookmarkCardProvider = bookmarkCardProvider;
        assert unBookmarkCardProvider != null;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        assert promoteCardProvider != null;
        this.promoteCardProvider = promoteCardProvider;
        assert unPromoteCardProvider != null;
        this.unPromoteCardProvider = unPromoteCardProvider;
        assert offlineContentProvider != null;
        this.offlineContentProvider = offlineContentProvider;
    }

    /**
     * Each call builds a new presenter and calls get once on each of the eleven providers.
     */
    @Override
    public PublicProfilePresenter get() {
        // Arguments follow the presenter constructor's parameter order, which is also the order of
        // the fields and constructor parameters here.
        return new PublicProfilePresenter(
                getUserProvider.get(),
                followUserProvider.get(),
                getUserInsightListProvider.get(),
                likeCardProvider.get(),
                unLikeCardProvider.get(),
                unFollowUserProvider.get(),
                bookmarkCardProvider.get(),
                unBookmarkCardProvider.get(),
                promoteCardProvider.get(),
                unPromoteCardProvider.get(),
                offlineContentProvider.get()
        );
    }

    /**
     * Static entry point with the same effect as the constructor; it returns the instance typed as
     * Factory, so callers see only get.
     */
    public static Factory<PublicProfilePresenter> create(
            Provider<GetUser> getUserProvider,
            Provider<FollowUser> followUserProvider,
            Provider<GetUserInsightList> getUserInsightListProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<PromoteCardUseCase> promoteCardProvider,
            Provider<UnPromoteCardUseCase> unPromoteCardProvider,
            Provider<OfflineContentUseCase> offlineContentProvider) {
        return new PublicProfilePresenter_Factory(
                getUserProvider,
                followUserProvider,
                getUserInsightListProvider,
                likeCardProvider,
                unLikeCardProvider,
                unFollowUserProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                promoteCardProvider,
                unPromoteCardProvider,
                offlineContentProvider);
    }
}
