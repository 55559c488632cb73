/*
 * Supplies the detailed-card screen's dependency graph with its use-case objects and an event bus.
 * Each use-case provider takes one repository plus the graph's ThreadExecutor and
 * PostExecutionThread and wraps them in a new object. The repositories drawn on are
 * DetailedCardRepository, CardRepository, UserRepository, LearningQueueRepository and
 * CommentsRepository. Dagger reaches each method through a matching factory class that throws on a
 * null return, so none of these methods may return null. The module keeps no fields, so a single
 * instance can back all of its factories.
 */
package com.galvatro.feature.detailedCard.di.module;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Provides;

import de.greenrobot.event.EventBus;

/**
 * DetailedCard Module.
 */

@dagger.Module
public class DetailedCardModule {

    /**
     * There is no scope annotation, so Dagger calls this on every request and each injection point
     * receives its own GetCard. The repository comes from the DetailedCardRepository binding, not
     * from CardRepository.
     */
    @Provides
    GetCard provideGetCardUseCase(DetailedCardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Built on CardRepository. As in every provider here, the two executor arguments are passed
     * through unchanged.
     */
    @Provides
    PostPollCardOption providePostPollCardOptionUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PostPollCardOption(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * DeleteCard is built on UserRepository, so this binding only resolves if the graph also
     * provides a UserRepository.
     */
    @Provides
    DeleteCard provideDeleteCardUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DeleteCard(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The parameter is named cardRepository, but its DetailedCardRepository type is what decides
     * which binding Dagger supplies.
     */
    @Provides
    CardStartedUseCase provideCardStartedUseCase(DetailedCardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new CardStartedUseCase(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Bookmarking and its reverse in the next method each get a separate instance over the same
     * CardRepository binding.
     */
    @Provides
    BookmarkCard provideBookmarkCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new BookmarkCard(cardRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    UnBookmarkCard provideUnBookmarkCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UnBookmarkCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * This is the third provider on DetailedCardRepository, alongside GetCard and
     * CardStartedUseCase.
     */
    @Provides
    ContentAnalyticsUseCase provideContentAnalyticsUseCase(DetailedCardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new ContentAnalyticsUseCase(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Goes through CardRepository, as the poll, rating, bookmark and like providers do.
     */
    @Provides
    MarkUserContentCompletions provideMarkUserContentCompletionsUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new MarkUserContentCompletions(cardRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    PostContentRating providePostContentRatingUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PostContentRating(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * This is the only provider here that needs LearningQueueRepository.
     */
    @Provides
    UpdateUserAssignmentStatus provideUpdateUserAssignmentStatusUseCase(LearningQueueRepository learningQueueRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UpdateUserAssignmentStatus(learningQueueRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The second use case on UserRepository, next to DeleteCard.
     */
    @Provides
    GetUserSuggestionList provideGetUserSuggestionListUseCase(UserRepository userRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetUserSuggestionList(userRepository, threadExecutor, postExecutionThread);
    }

    /**
     * DetailedCardModule_ProvideLikCardUseCaseFactory calls this method by the name
     * provideLikCardUseCase, so renaming it here breaks that class unless the class is changed to
     * match.
     */
    @Provides
    LikeCard provideLikCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new LikeCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Counterpart to LikeCard: a separate unscoped instance over the same CardRepository binding.
     */
    @Provides
    UnLikeCard provideUnLikeCardUseCase(CardRepository cardRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new UnLikeCard(cardRepository, threadExecutor, postExecutionThread);
    }

    /**
     * The four providers from here down all use CommentsRepository. Like the rest, they are
     * unscoped and return a new object for each injection.
     */
    @Provides
    GetCardCommentList provideGetCardCommentListUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new GetCardCommentList(commentsRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    DeleteCardCommentUseCase provideDeleteCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new DeleteCardCommentUseCase(commentsRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    PostCardComment providePostCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new PostCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }

    @Provides
    CacheCardComment provideCacheCardCommentUseCase(CommentsRepository commentsRepository, ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
        return new CacheCardComment(commentsRepository, threadExecutor, postExecutionThread);
    }

    /**
     * Public, unlike the other providers, and unscoped. EventBus.getDefault() still returns the
     * library's process-wide default instance, so every injection point shares one bus.
     */
    @Provides
    public EventBus eventBus() {
        return EventBus.getDefault();
    }

    @Provides
    @PerActivity
    VILTCardRegistrationUseCase provideVILTCardActionUseCase(CardRepository cardRepository,
                                                             ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {
        // These constructors take the executor and post-execution thread first and the repository
        // last, the reverse of the other use cases here, so calls must follow that signature.
        return new VILTCardRegistrationUseCase(threadExecutor, postExecutionThread, cardRepository);
    }

    @Provides
    @PerActivity
    VILTCardAttendeesUseCase provideVILTCardAttendeesUseCase(CardRepository cardRepository,
                                                             ThreadExecutor threadExecutor,
                                                             PostExecutionThread postExecutionThread) {
        // Uses the same argument order as the registration use case, over CardRepository.
        return new VILTCardAttendeesUseCase(threadExecutor, postExecutionThread, cardRepository);
    }

    @Provides
    @PerActivity
    VILTCardStateApprovedOrDeniedUseCase provideVILTCardStateApprovedOrDeniedUseCase
            (CardRepository cardRepository,
             ThreadExecutor threadExecutor,
             PostExecutionThread postExecutionThread) {
        // The third VILT use case, again built executor-first on CardRepository.
        return new VILTCardStateApprovedOrDeniedUseCase(threadExecutor, postExecutionThread, cardRepository);
    }
}
