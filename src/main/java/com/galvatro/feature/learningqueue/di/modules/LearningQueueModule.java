/*
 * Supplies a BookmarkSmartBitesList use case, qualified as getBookmarkedSmartbitesList, built from
 * the learning queue repository and the two executor components.
 */
package com.galvatro.feature.learningqueue.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.BookmarkSmartBitesList;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class LearningQueueModule {

    @PerActivity
    @Provides
    @Named("getBookmarkedSmartbitesList")
    BookmarkSmartBitesList provideBookmarkSmartBitesListUseCase(LearningQueueRepository learningQueueRepository,
                                                                ThreadExecutor threadExecutor,
                                                                PostExecutionThread postExecutionThread) {
        return new BookmarkSmartBitesList(learningQueueRepository, threadExecutor,postExecutionThread);
    }
}
