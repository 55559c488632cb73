/*
 * Declares five Dagger providers for the feed use cases, each building one use case from the same
 * three inputs: a FeedRepository, a ThreadExecutor and a PostExecutionThread. Every provider is
 * @PerActivity and carries a @Named qualifier, so an injection site must ask for the exact string,
 * for example "getFeaturedCardList" as FeaturedCardPresenter does.
 */
package com.galvatro.feature.featuredCardList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetFeaturedCardList;
import com.galvatro.domain.feature.feed.interactor.GetFeedCustomTabCardList;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.Provides;

import javax.inject.Named;

/**
 * Holds no fields, so one module instance can back all five providers and their factories.
 */
@dagger.Module
public class FeaturedCardModule {
    @Provides
    @PerActivity
    @Named("getFeaturedCardList")
    GetFeaturedCardList provideGetFeaturedCardListUseCase(FeedRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetFeaturedCardList(repository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("getFeedCustomTabCardList")
    GetFeedCustomTabCardList provideGetFeedCustomTabCardListUseCase(FeedRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetFeedCustomTabCardList(repository, threadExecutor, postExecutionThread);
    }

    /**
     * Bound under "getUserInterest", the name FeaturedCardPresenter requests; the method name says
     * UserInterestList but the type returned is GetUserInterestTopicList.
     */
    @Provides
    @PerActivity
    @Named("getUserInterest")
    GetUserInterestTopicList provideGetUserInterestListUseCase(FeedRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserInterestTopicList(repository, threadExecutor, postExecutionThread);
    }

    /**
     * The qualifiers here and on the next provider are spelled "deleteIntrestTopic" and
     * "addIntrestTopic"; a request with any other spelling does not match these bindings.
     */
    @Provides
    @PerActivity
    @Named("deleteIntrestTopic")
    DeleteUserInterestUseCase provideDeleteUserInterestUseCase(FeedRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DeleteUserInterestUseCase(repository, threadExecutor, postExecutionThread);
    }

    @Provides
    @PerActivity
    @Named("addIntrestTopic")
    AddUserInterestUseCase provideAddUserInterestUseCase(FeedRepository repository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new AddUserInterestUseCase(repository, threadExecutor, postExecutionThread);
    }
}
