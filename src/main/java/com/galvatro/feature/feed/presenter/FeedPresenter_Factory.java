/*
 * Dagger factory that builds a FeedPresenter from eighteen use-case providers and then runs a
 * members injector on the new instance. The constructor and the static create method only store
 * the injector and the providers, asserting that each is non-null when assertions are enabled.
 * Each get() asks every provider once, constructs a new presenter through its @Inject constructor
 * and returns it after member injection. The factory keeps no reference to the presenters it
 * builds.
 */
package com.galvatro.feature.feed.presenter;

import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.search.interactor.SearchKeywordExtractionUseCase;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class FeedPresenter_Factory implements Factory<FeedPresenter> {
    /**
     * Applied to each new presenter after its constructor returns, so anything it sets is not yet
     * visible inside the constructor.
     */
    private final MembersInjector<FeedPresenter> membersInjector;

    /**
     * There is one provider per FeedPresenter constructor parameter, and each one is queried
     * exactly once per presenter built.
     */
    private final Provider<GetFeedList> feedListProvider;

    private final Provider<FollowUser> followUserProvider;

    private final Provider<UnFollowUser> unFollowUserProvider;

    private final Provider<FollowChannel> followChannelProvider;

    private final Provider<UnFollowChannel> unFollowChannelProvider;

    private final Provider<LikeCard> likeCardProvider;

    private final Provider<UnLikeCard> unLikeCardProvider;

    private final Provider<GetCard> getCardProvider;

    private final Provider<PostPollCardOption> postPollCardOptionProvider;

    private final Provider<BookmarkCard> bookmarkCardProvider;

    private final Provider<UnBookmarkCard> unBookmarkCardProvider;

    private final Provider<DeleteCard> deleteCardProvider;

    private final Provider<SearchUseCase> searchUseCaseProvider;

    private final Provider<SearchKeywordExtractionUseCase> searchKeywordExtractionProvider;

    private final Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;

    private final Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;

    private final Provider<PostContentRating> postContentRatingProvider;

    private final Provider<GetPathwayDetail> getPathwayDetailProvider;

    public FeedPresenter_Factory(
            MembersInjector<FeedPresenter> membersInjector,
            Provider<GetFeedList> feedListProvider,
            Provider<FollowUser> followUserProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<FollowChannel> followChannelProvider,
            Provider<UnFollowChannel> unFollowChannelProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<GetCard> getCardProvider,
            Provider<PostPollCardOption> postPollCardOptionProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<SearchUseCase> searchUseCaseProvider,
            Provider<SearchKeywordExtractionUseCase> searchKeywordExtractionProvider,
            Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
            Provider<PostContentRating> postContentRatingProvider,
            Provider<GetPathwayDetail> getPathwayDetailProvider) {
        // These asserts take effect only when Java assertions are enabled. Otherwise a null
        // injector or provider is stored and fails with a NullPointerException on the first get(),
        // during construction or injection.
        assert membersInjector != null;
        this.membersInjector = membersInjector;
        assert feedListProvider != null;
        this.feedListProvider = feedListProvider;
        assert followUserProvider != null;
        this.followUserProvider = followUserProvider;
        assert unFollowUserProvider != null;
        this.unFollowUserProvider = unFollowUserProvider;
        assert followChannelProvider != null;
        this.followChannelProvider = followChannelProvider;
        assert unFollowChannelProvider != null;
        this.unFollowChannelProvider = unFollowChannelProvider;
        assert likeCardProvider != null;
        this.likeCardProvider = likeCardProvider;
        assert unLikeCardProvider != null;
        this.unLikeCardProvider = unLikeCardProvider;
        assert getCardProvider != null;
        this.getCardProvider = getCardProvider;
        assert postPollCardOptionProvider != null;
        this.postPollCardOptionProvider = postPollCardOptionProvider;
        assert bookmarkCardProvider != null;
        this.bookmarkCardProvider = bookmarkCardProvider;
        assert unBookmarkCardProvider != null;
        this.unBookmarkCardProvider = unBookmarkCardProvider;
        assert deleteCardProvider != null;
        this.deleteCardProvider = deleteCardProvider;
        assert searchUseCaseProvider != null;
        this.searchUseCaseProvider = searchUseCaseProvider;
        assert searchKeywordExtractionProvider != null;
        this.searchKeywordExtractionProvider = searchKeywordExtractionProvider;
        assert markUserContentCompletionsProvider != null;
        this.markUserContentCompletionsProvider = markUserContentCompletionsProvider;
        assert markUserContentInCompletionsProvider != null;
        this.markUserContentInCompletionsProvider = markUserContentInCompletionsProvider;
        assert postContentRatingProvider != null;
        this.postContentRatingProvider = postContentRatingProvider;
        assert getPathwayDetailProvider != null;
        this.getPathwayDetailProvider = getPathwayDetailProvider;
    }

    /**
     * No presenter is cached, so two calls return two distinct presenters. Whether they share use
     * case instances depends on what each provider returns.
     */
    @Override
    public FeedPresenter get() {
        return createPresenter();
    }

    private FeedPresenter createPresenter() {
        // The arguments are positional and must follow FeedPresenter's constructor order. In that
        // order, searchUseCase and searchKeywordExtraction come before the two completion use
        // cases, then postContentRating, then getPathwayDetail. All eighteen parameter types
        // differ, so a misordered list fails to compile instead of injecting the wrong use case.
        FeedPresenter feedPresenter =
                new FeedPresenter(
                        feedListProvider.get(),
                        followUserProvider.get(),
                        unFollowUserProvider.get(),
                        followChannelProvider.get(),
                        unFollowChannelProvider.get(),
                        likeCardProvider.get(),
                        unLikeCardProvider.get(),
                        getCardProvider.get(),
                        postPollCardOptionProvider.get(),
                        bookmarkCardProvider.get(),
                        unBookmarkCardProvider.get(),
                        deleteCardProvider.get(),
                        searchUseCaseProvider.get(),
                        searchKeywordExtractionProvider.get(),
                        markUserContentCompletionsProvider.get(),
                        markUserContentInCompletionsProvider.get(),
                        postContentRatingProvider.get(),
                        getPathwayDetailProvider.get());
        // Member injection runs only after construction has succeeded. If a provider throws during
        // construction, the injector is never called and no presenter is returned.
        membersInjector.injectMembers(feedPresenter);
        return feedPresenter;
    }

    /**
     * Gives the same result as calling the constructor, exposed through the Factory interface. It
     * must receive the same providers in the same order as the constructor.
     */
    public static Factory<FeedPresenter> create(
            MembersInjector<FeedPresenter> membersInjector,
            Provider<GetFeedList> feedListProvider,
            Provider<FollowUser> followUserProvider,
            Provider<UnFollowUser> unFollowUserProvider,
            Provider<FollowChannel> followChannelProvider,
            Provider<UnFollowChannel> unFollowChannelProvider,
            Provider<LikeCard> likeCardProvider,
            Provider<UnLikeCard> unLikeCardProvider,
            Provider<GetCard> getCardProvider,
            Provider<PostPollCardOption> postPollCardOptionProvider,
            Provider<BookmarkCard> bookmarkCardProvider,
            Provider<UnBookmarkCard> unBookmarkCardProvider,
            Provider<DeleteCard> deleteCardProvider,
            Provider<SearchUseCase> searchUseCaseProvider,
            Provider<SearchKeywordExtractionUseCase> searchKeywordExtractionProvider,
            Provider<MarkUserContentCompletions> markUserContentCompletionsProvider,
            Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider,
            Provider<PostContentRating> postContentRatingProvider,
            Provider<GetPathwayDetail> getPathwayDetailProvider) {
        return new FeedPresenter_Factory(
                membersInjector,
                feedListProvider,
                followUserProvider,
                unFollowUserProvider,
                followChannelProvider,
                unFollowChannelProvider,
                likeCardProvider,
                unLikeCardProvider,
                getCardProvider,
                postPollCardOptionProvider,
                bookmarkCardProvider,
                unBookmarkCardProvider,
                deleteCardProvider,
                searchUseCaseProvider,
                searchKeywordExtractionProvider,
                markUserContentCompletionsProvider,
                markUserContentInCompletionsProvider,
                postContentRatingProvider,
                getPathwayDetailProvider);
    }
}
