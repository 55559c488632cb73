/*
 * Supplies Dagger with a DismissAssignmentUseCase built from the assignment repository and the two
 * threading abstractions it runs on.
 */
package com.galvatro.feature.assignment.di.modules

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository
import dagger.Module
import dagger.Provides

@Module
class AssignmentModule {

    /**
     * PerActivity scoping makes every injection within one activity component share a single use
     * case instance. The nullable return type is why the presenter checks it for null.
     */
    @PerActivity
    @Provides
    fun provideDismissAssignmentUseCase(
            assignmentRepository: AssignmentRepository,
            threadExecutor: ThreadExecutor,
            postExecutionThread: PostExecutionThread): DismissAssignmentUseCase? {
        return DismissAssignmentUseCase(assignmentRepository, threadExecutor, postExecutionThread)
    }


}
