/*
 * Supplies the card footer's use cases to Dagger: each @Provides method takes a repository plus
 * the shared ThreadExecutor and PostExecutionThread and constructs a new use case from them. Every
 * binding carries a "cardFooter…" @Named qualifier, so an injection point must use the identical
 * string to receive it. Because the names differ from CardModule's, the like, unlike, bookmark and
 * unbookmark bindings of both modules can sit in one graph without a duplicate-binding clash.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * No method here has a scope annotation, so Dagger runs the method again for each request of one
 * of these bindings and each request gets a new instance.
 */
@Module public class CardFooterModule {

  /**
   * The only provider in this module that depends on UserRepository.
   */
  @Provides @Named("cardFooterUserSuggestionUseCase")
  GetUserSuggestionList provideGetUserSuggestionListUseCase(UserRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetUserSuggestionList(repository, threadExecutor, postExecutionThread);
  }

  @Provides @Named("cardFooterLikeUseCase")
  LikeCard provideLikCardUseCase(CardRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new LikeCard(repository, threadExecutor, postExecutionThread);
  }

  @Provides @Named("cardFooterUnLikeUseCase")
  UnLikeCard provideUnLikeCardUseCase(CardRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UnLikeCard(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Built over CommentsRepository; the like, unlike, bookmark and unbookmark providers all take
   * CardRepository.
   */
  @Provides @Named("cardFooterPostCommentUseCase")
  PostCardComment providePostCardCommentUseCase(CommentsRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PostCardComment(repository, threadExecutor, postExecutionThread);
  }

  @Provides @Named("cardFooterBookmarkUseCase")
  BookmarkCard provideBookmarkCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new BookmarkCard(repository, threadExecutor, postExecutionThread);
  }

  @Provides @Named("cardFooterUnBookmarkUseCase")
  UnBookmarkCard provideUnBookmarkCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnBookmarkCard(repository, threadExecutor, postExecutionThread);
  }

}
