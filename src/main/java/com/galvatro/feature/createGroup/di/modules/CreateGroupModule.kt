/*
 * Dagger module that supplies three group use cases: create, post channel and edit. Each provider
 * takes the group repository, thread executor and post-execution thread from the graph. It passes
 * them to the constructor in the order executor, post-execution thread, repository. @PerActivity
 * makes each use case a single instance per component, so every class injected from one component
 * gets the same object.
 */
package com.galvatro.feature.createGroup.di.modules

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.group.interactor.CreateGroupUseCase
import com.galvatro.domain.feature.group.interactor.EditGroupUseCase
import com.galvatro.domain.feature.group.interactor.PostChannelUseCase
import com.galvatro.domain.feature.group.repository.GroupRepository
import dagger.Module
import dagger.Provides
import timber.log.Timber

@Module
class CreateGroupModule {
    /**
     * Dagger keys this binding on the return type CreateGroupUseCase, not on the method name, so
     * no other provider for that type may appear among the component's modules.
     */
    @Provides
    @PerActivity
    fun provideCreateGroupModule(groupRepository: GroupRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): CreateGroupUseCase {
        // Logging runs only when EdDataConstant.enableLog is true; otherwise the provider only
        // constructs the use case.
        if(EdDataConstant.enableLog) {
            Timber.d("called provideCreateGroupModule!")
        }
        return CreateGroupUseCase(threadExecutor, postExecutionThread, groupRepository)
    }

    @Provides
    @PerActivity
    fun providePostChannelModule(groupRepository: GroupRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): PostChannelUseCase {
        if(EdDataConstant.enableLog) {
            Timber.d("called provideCreateGroupModule!")
        }
        return PostChannelUseCase(threadExecutor, postExecutionThread, groupRepository)
    }

    @Provides
    @PerActivity
    fun provideEditGroupModule(groupRepository: GroupRepository, threadExecutor: ThreadExecutor, postExecutionThread: PostExecutionThread): EditGroupUseCase {
        if(EdDataConstant.enableLog) {
            Timber.d("called provideCreateGroupModule!")
        }
        return EditGroupUseCase(threadExecutor, postExecutionThread, groupRepository)
    }
}
