/*
 * Binds the use cases behind card actions, card detail, carousels and trending content for Dagger.
 * Each @Provides method takes one repository plus the shared ThreadExecutor and
 * PostExecutionThread and returns a new use case built from them. CardRepository backs most of
 * them; DetailedCardRepository backs GetCard, ContentAnalyticsUseCase and CardStartedUseCase;
 * GetTrendingContentCardRepository backs the carousel and trending lists. Every method also
 * carries @PerActivity, which CardFooterModule's providers lack.
 */
package com.galvatro.feature.card.di.modules;

import com.galvatro.di.PerActivity;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.DismissCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.carouselsCards.interactor.GetCarouselsCardList;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.trendingContent.interactor.GetTrendingContentCardList;
import com.galvatro.domain.feature.trendingContent.repository.GetTrendingContentCardRepository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class CardModule {

  /**
   * Named "bookmarkCard", distinct from CardFooterModule's "cardFooterBookmarkUseCase", so both
   * BookmarkCard bindings can live in one graph; an unqualified BookmarkCard request matches
   * neither.
   */
  @PerActivity @Provides @Named("bookmarkCard")
  BookmarkCard provideBookmarkCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new BookmarkCard(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("unBookmarkCard")
  UnBookmarkCard provideUnBookmarkCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new UnBookmarkCard(repository, threadExecutor, postExecutionThread);
  }

  /**
   * The like and unlike bindings mirror the footer module's but under the shorter "likeCard" and
   * "unLikeCard" names.
   */
  @PerActivity @Provides @Named("likeCard")
  LikeCard provideLikCardUseCase(CardRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new LikeCard(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("unLikeCard")
  UnLikeCard provideUnLikeCardUseCase(CardRepository repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UnLikeCard(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("dismissCard")
  DismissCard provideDismissCardCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new DismissCard(repository, threadExecutor, postExecutionThread);
  }

  /**
   * GetCard reads through DetailedCardRepository, not CardRepository, so that repository must be
   * bound in any graph using this module.
   */
  @PerActivity
  @Provides
  @Named("getCard")
  GetCard provideGetCardUseCase(DetailedCardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new GetCard(repository, threadExecutor, postExecutionThread);
  }

  /**
   * The qualifier string is "contentAnalytic", without a trailing s; injection points must match
   * it exactly or Dagger finds no binding.
   */
  @PerActivity
  @Provides
  @Named("contentAnalytic")
  ContentAnalyticsUseCase
      provideContentAnalyticsUseCase(DetailedCardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread
                                                          postExecutionThread) {
    return new ContentAnalyticsUseCase(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("postPollCardOption")
  PostPollCardOption providePostPollCardOptionUseCase(CardRepository repository,
      ThreadExecutor threadExecutor, PostExecutionThread postExecutionThread) {
    return new PostPollCardOption(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Only the line breaks differ from the neighbouring methods; arguments reach the constructor in
   * repository, executor, thread order.
   */
  @PerActivity @Provides @Named("addSmartBiteToPathwayUseCase")
  AddSmartBiteToPathwayUseCase provideAddSmartBiteToPathwayUseCase(
                                                                   CardRepository
                                                                       repository,
                                                                   ThreadExecutor threadExecutor,
                                                                   PostExecutionThread
                                                                       postExecutionThread) {
    return new AddSmartBiteToPathwayUseCase(repository, threadExecutor,
        postExecutionThread);
  }

  @PerActivity @Provides @Named("markUserContentCompletions")
  MarkUserContentCompletions provideMarkUserContentCompeletionsUseCase(CardRepository
      repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new MarkUserContentCompletions(repository, threadExecutor, postExecutionThread);
  }

  @PerActivity @Provides @Named("postContentRating")
  PostContentRating providePostContentRatingUseCase(
                                                    CardRepository repository,
                                                    ThreadExecutor threadExecutor,
                                                    PostExecutionThread postExecutionThread) {
    return new PostContentRating(repository, threadExecutor, postExecutionThread);
  }

  /**
   * The carousel list is built on GetTrendingContentCardRepository, the same repository type the
   * trending binding below uses.
   */
  @PerActivity @Provides @Named("getCarouselsCardList")
  GetCarouselsCardList provideGetCarouselsCardListUseCase(GetTrendingContentCardRepository
      repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetCarouselsCardList(repository, threadExecutor, postExecutionThread);
  }

  /**
   * Shares its repository type with getCarouselsCardList, yet builds its own use case object.
   */
  @PerActivity @Provides @Named("getTrendingContent")
  GetTrendingContentCardList provideGetTrendingContentListUseCase(GetTrendingContentCardRepository
      repository, ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new GetTrendingContentCardList(repository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity
  CardStartedUseCase provideCardStartedUseCase(DetailedCardRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new CardStartedUseCase(repository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity
  PromoteCardUseCase providePromoteCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Promote and unpromote are unqualified, so each type may have only this one binding in a
    // component that includes this module.
    return new PromoteCardUseCase(repository, threadExecutor, postExecutionThread);
  }

  @Provides @PerActivity
  UnPromoteCardUseCase provideUnPromoteCardUseCase(CardRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new UnPromoteCardUseCase(repository, threadExecutor, postExecutionThread);
  }

  /**
   * The VILT use case constructors take the executor and post-execution thread first and the
   * repository last, the reverse of every other constructor in this module, so the arguments are
   * passed in that order.
   */
  @Provides @PerActivity
  VILTCardRegistrationUseCase provideVILTCardActionUseCase(CardRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    return new VILTCardRegistrationUseCase(threadExecutor, postExecutionThread, repository);
  }

  @Provides @PerActivity
  VILTCardAttendeesUseCase provideVILTCardAttendeesUseCase(CardRepository repository,
      ThreadExecutor threadExecutor,
      PostExecutionThread postExecutionThread) {
    // Same reversed argument order as the registration use case.
    return new VILTCardAttendeesUseCase(threadExecutor, postExecutionThread, repository);
  }

  @Provides @PerActivity
  VILTCardStateApprovedOrDeniedUseCase provideVILTCardStateApprovedOrDeniedUseCase(CardRepository
                                                              repository,
                                                          ThreadExecutor threadExecutor,
                                                          PostExecutionThread
                                                              postExecutionThread) {
    // Third VILT binding, again passing the repository last.
    return new VILTCardStateApprovedOrDeniedUseCase(threadExecutor, postExecutionThread,
        repository);
  }
}
