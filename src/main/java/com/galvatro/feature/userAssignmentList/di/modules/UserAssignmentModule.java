package com.galvatro.feature.userAssignmentList.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * The assignment list and status use cases for the screens that show the user's assignments
 * inside a larger graph (home, search, profiles, journeys). It binds no event bus, so it can sit
 * next to a module that does.
 */
@Module
public class UserAssignmentModule {

    public UserAssignmentModule() {

    }

    /**
     * Unscoped: every injection of this name builds a new instance.
     */
    @Provides
    @Named("getUserAssignmentList")
    GetUserAssignmentList provideGetUserAssignmentListUseCase(LearningQueueRepository learningQueueRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserAssignmentList(learningQueueRepository, threadExecutor, postExecutionThread);
    } // end of method provideGetUserAssignmentListUseCase()

    @PerActivity
    @Provides
    @Named("updateUserAssignmentStatus")
    UpdateUserAssignmentStatus provideUpdateUserAssignmentStatusUseCase(LearningQueueRepository learningQueueRepository,
            ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UpdateUserAssignmentStatus(learningQueueRepository, threadExecutor, postExecutionThread);
    } // end of method provideUpdateUserAssignmentStatusUseCase()
} // end of class UserAssignmentModule
