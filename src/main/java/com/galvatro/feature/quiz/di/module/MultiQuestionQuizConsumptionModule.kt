/*
 * Supplies the quiz submission use case that the consumption presenter's constructor asks for,
 * built through Dagger from the card repository and the two executor types.
 */
package com.galvatro.feature.quiz.di.module

import com.galvatro.di.PerActivity
import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.SubmitQuizUseCase
import com.galvatro.domain.feature.card.repository.CardRepository
import dagger.Module
import dagger.Provides

@Module
class MultiQuestionQuizConsumptionModule {

    @Provides
    @PerActivity
    fun provideSubmitQuizUseCase(cardRepository: CardRepository, threadExecutor: ThreadExecutor,
                                 postExecutionThread: PostExecutionThread): SubmitQuizUseCase {
        return SubmitQuizUseCase(threadExecutor, postExecutionThread, cardRepository)
    }
}
