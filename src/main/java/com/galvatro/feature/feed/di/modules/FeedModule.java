/*
 * Dagger module that builds the feed-list use case from a feed repository, a thread executor and a
 * post-execution thread. It provides the use case with activity scope under the name feedList.
 */
package com.galvatro.feature.feed.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.feed.interactor.GetFeedList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class FeedModule {

    @PerActivity
    @Provides
    @Named("feedList")
    GetFeedList provideGetFeedListUseCase(FeedRepository feedRepository,
                                          ThreadExecutor threadExecutor,
                                          PostExecutionThread postExecutionThread) {
        return new GetFeedList(feedRepository, threadExecutor, postExecutionThread);
    }

}
