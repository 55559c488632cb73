/*
 * Dagger module that builds the assignment-list use cases. Each one is built from a repository
 * plus the ThreadExecutor and PostExecutionThread taken from the graph. Only the list query is
 * unscoped.
 */
package com.galvatro.feature.userAssignmentList.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository

import dagger.Module
import dagger.Provides

import de.greenrobot.event.EventBus

import javax.inject.Named

@Module
class UserAssignmentModuleV2 {

    /**
     * This binding has no scope annotation, so each injection point asking for this name gets a
     * new GetUserAssignmentList.
     */
    @Provides
    @Named("getUserAssignmentList")
    internal fun provideGetUserAssignmentListUseCase(learningQueueRepository: LearningQueueRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetUserAssignmentList {
        return GetUserAssignmentList(learningQueueRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("updateUserAssignmentStatus")
    internal fun provideUpdateUserAssignmentStatusUseCase(learningQueueRepository: LearningQueueRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): UpdateUserAssignmentStatus {
        return UpdateUserAssignmentStatus(learningQueueRepository, threadExecutor, postExecutionThread)
    }

    @PerActivity
    @Provides
    @Named("getCard")
    internal fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * This is an unqualified binding to the default bus. EventBus.getDefault already returns one
     * process-wide instance, so the scope only caches that reference per component.
     */
    @PerActivity
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
