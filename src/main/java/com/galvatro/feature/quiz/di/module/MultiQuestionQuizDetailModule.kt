/*
 * Supplies Dagger with the card detail use cases for fetching a card, liking and unliking it,
 * posting a content rating and deleting it, plus an event bus. Each provider passes its injected
 * repository and the two executor types into the use case's constructor. None of these providers
 * carries a scope, so each injection point gets a fresh use case.
 */
package com.galvatro.feature.quiz.di.module

import com.galvatro.domain.executor.PostExecutionThread
import com.galvatro.domain.executor.ThreadExecutor
import com.galvatro.domain.feature.card.interactor.LikeCard
import com.galvatro.domain.feature.card.interactor.PostContentRating
import com.galvatro.domain.feature.card.interactor.UnLikeCard
import com.galvatro.domain.feature.card.repository.CardRepository
import com.galvatro.domain.feature.detailedcard.interactor.GetCard
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository
import com.galvatro.domain.feature.user.interactor.DeleteCard
import com.galvatro.domain.feature.user.repository.UserRepository
import dagger.Module
import dagger.Provides
import de.greenrobot.event.EventBus

@Module
class MultiQuestionQuizDetailModule {

    /**
     * Unlike the other providers here, its parameters and return type are non-null, and the
     * repository comes first in the constructor call.
     */
    @Provides
    fun provideGetCardUseCase(detailedCardRepository: DetailedCardRepository,
                              threadExecutor: ThreadExecutor,
                              postExecutionThread: PostExecutionThread): GetCard {
        return GetCard(detailedCardRepository, threadExecutor, postExecutionThread)
    }

    /**
     * Nullable parameters are handed on unchanged, and this method makes no null check of its own.
     */
    @Provides
    fun provideLikCardUseCase(repository: CardRepository?,
                              executor: ThreadExecutor?,
                              thread: PostExecutionThread?): LikeCard? {
        return LikeCard(repository, executor, thread)
    }

    @Provides
    fun provideUnLikeCardUseCase(repository: CardRepository?,
                                 executor: ThreadExecutor?,
                                 thread: PostExecutionThread?): UnLikeCard? {
        return UnLikeCard(repository, executor, thread)
    }

    @Provides
    fun providePostContentRatingUseCase(repository: CardRepository?,
                                         executor: ThreadExecutor?,
                                         thread: PostExecutionThread?): PostContentRating? {
        return PostContentRating(repository, executor, thread)
    }

    /**
     * DeleteCard is built on UserRepository rather than CardRepository.
     */
    @Provides
    fun provideDeleteCardUseCase(repository: UserRepository?,
                                 executor: ThreadExecutor?,
                                 thread: PostExecutionThread?): DeleteCard? {
        return DeleteCard(repository, executor, thread)
    }

    /**
     * Returns greenrobot EventBus's process-wide default instance, so every injection gets the
     * same bus even though this provider is unscoped.
     */
    @Provides
    fun eventBus(): EventBus {
        return EventBus.getDefault()
    }
}
