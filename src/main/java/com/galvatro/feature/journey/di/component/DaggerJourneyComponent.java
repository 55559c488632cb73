/*
 * Wires the object graph for the journey detail screen. Repositories, the thread executor and the
 * post-execution thread come from the application component; the modules and injectable
 * constructors turn them into use cases; the use cases feed presenters and a web-risk middleware;
 * two members injectors then push those objects into DetailedJourneyFragment and
 * CardFooterFragment. Callers go through builder(), then the module and component setters, then
 * build(), which fills in default modules and runs initialize once through the private
 * constructor. The inject methods only delegate to injectors that initialize has already
 * assembled.
 */
package com.galvatro.feature.journey.di.component;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase_Factory;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.comment.interactor.CacheCardComment;
import com.galvatro.domain.feature.comment.interactor.DeleteCardCommentUseCase;
import com.galvatro.domain.feature.comment.interactor.GetCardCommentList;
import com.galvatro.domain.feature.comment.interactor.PostCardComment;
import com.galvatro.domain.feature.comment.repository.CommentsRepository;
import com.galvatro.domain.feature.curate.CurateChannelUseCase;
import com.galvatro.domain.feature.curate.CurateChannelUseCase_Factory;
import com.galvatro.domain.feature.curate.repository.CurateChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.CardStartedUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.ContentAnalyticsUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.journey.JourneyRepository;
import com.galvatro.domain.feature.journey.interactor.GetJourneySectionDetailUseCase;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.GetPathwayDetail;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase;
import com.galvatro.domain.feature.webrisk.interactor.WebRiskUseCase_Factory;
import com.galvatro.domain.feature.webrisk.repository.WebRiskRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardFooterModule;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardFooterModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.card.presenter.CardFooterPresenter;
import com.galvatro.feature.card.presenter.CardFooterPresenter_Factory;
import com.galvatro.feature.card.view.fragment.CardFooterFragment;
import com.galvatro.feature.card.view.fragment.CardFooterFragment_MembersInjector;
import com.galvatro.feature.comment.di.modules.CommentModule;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideCacheCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.comment.di.modules.CommentModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter;
import com.galvatro.feature.comment.presenter.CardCommentListPresenter_Factory;
import com.galvatro.feature.detailedCard.presenter.GetCardPresenter;
import com.galvatro.feature.detailedCard.presenter.GetCardPresenter_Factory;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter;
import com.galvatro.feature.detailedPathway.presenter.DetailedPathwayPresenter_Factory;
import com.galvatro.feature.journey.view.fragment.DetailedJourneyFragment;
import com.galvatro.feature.journey.view.fragment.DetailedJourneyFragment_MembersInjector;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayDetailUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePublishPathwayUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware_Factory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The journey fragment and its card footer are injected from this one graph. Module use cases and the pathway and footer
 * presenters are cached per instance of this component; the card, comment and assignment presenters are built anew on each
 * injection. Use cases that no installed module binds are built through their own injectable constructors.
 */
@SuppressWarnings("unchecked")
public final class DaggerJourneyComponent implements JourneyComponent {
  /**
   * Scoped, so the Activity supplied by ActivityModule is resolved once and then reused for the
   * life of this component.
   */
  private Provider<Activity> activityProvider;
  /**
   * Each repository provider below forwards to the application component on every get() and keeps
   * no instance of its own, so any caching of repositories is up to that component.
   */
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<JourneyRepository> journeyRepositoryProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<CurateChannelRepository> curateChannelRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  private Provider<WebRiskRepository> webRiskRepositoryProvider;
  /**
   * The executor and post-execution thread providers are passed, in this order after a repository,
   * to every use case built here.
   */
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Module-bound use cases are scoped, so one instance is shared by every presenter that receives
   * the same provider. For example, provideLikCardUseCaseProvider feeds DetailedPathwayPresenter,
   * CardCommentListPresenter and GetCardPresenter, and all three get the same LikeCard.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  /**
   * Unlike its completion counterpart, this provider is not scoped: each get() builds a new
   * MarkUserContentInCompletions.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<CardStartedUseCase> provideCardStartedUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  /**
   * Built from its constructor rather than a module, but still scoped, so the comment presenter
   * reuses one instance.
   */
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GetCardCommentList> provideGetCardCommentListUseCaseProvider;
  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  private Provider<CacheCardComment> provideCacheCardCommentUseCaseProvider;
  private Provider<PublishPathway> providePublishPathwayUseCaseProvider;
  private Provider<GetPathwayDetail> providePathwayDetailUseCaseProvider;
  private Provider<GetJourneySectionDetailUseCase> provideGetJourneySectionDetailUseCaseProvider;
  /**
   * These four use cases come from injectable constructors and are not scoped, so each get()
   * yields a new object.
   */
  private Provider<UpdateUserAssignmentStatus> provideUpdateUserAssignmentStatusUseCaseProvider;
  private Provider<CurateChannelUseCase> curateChannelUseCaseProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  private Provider<WebRiskUseCase> webRiskUseCaseProvider;
  /**
   * The card, comment and assignment presenter providers are wired to these fields and only read
   * through the fragment injector.
   */
  private Provider<DetailedPathwayPresenter> detailedPathwayPresenterProvider;
  private Provider<CardCommentListPresenter> cardCommentListPresenterProvider;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  private Provider<GetCardPresenter> getCardPresenterProvider;
  /**
   * Not scoped, so each injection builds a new middleware around a new WebRiskUseCase.
   */
  private Provider<WebRiskMiddleware> webRiskMiddlewareProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  /**
   * Footer use cases come from CardFooterModule, are unscoped, and are separate from the
   * CardModule instances above, so the footer's LikeCard is never the one the journey presenters
   * share.
   */
  private Provider<GetUserSuggestionList> cardFooterGetUserSuggestionListProvider;
  private Provider<LikeCard> cardFooterLikeCardProvider;
  private Provider<UnLikeCard> cardFooterUnLikeCardProvider;
  private Provider<PostCardComment> cardFooterPostCardCommentProvider;
  private Provider<BookmarkCard> cardFooterBookmarkCardProvider;
  private Provider<UnBookmarkCard> cardFooterUnBookmarkCardProvider;
  private Provider<CardFooterPresenter> cardFooterPresenterProvider;
  /**
   * The only paths by which inject() reaches fragment fields; both are assigned last in initialize
   * because they read every other provider field.
   */
  private MembersInjector<DetailedJourneyFragment> detailedJourneyFragmentMembersInjector;
  private MembersInjector<CardFooterFragment> cardFooterFragmentMembersInjector;

  /**
   * Reached only from Builder.build(), which has already checked the required parts; the assert
   * runs only when assertions are enabled.
   */
  private DaggerJourneyComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Returns a fresh builder, so each component starts from its own set of modules and its own
   * scoped caches.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns the providers in dependency order. Each factory stores the provider references it is
   * handed at creation, so a field read before its own assignment would be stored as null and fail
   * on first use. Repositories come first, then use cases, then presenters, then injectors.
   */
  private void initialize(final Builder builder) {
    // ActivityModule has no default; build() refuses to run without it, so builder.activityModule
    // is never null here.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository factory reads builder.applicationComponent inside get(), not here, so the
    // builder stays reachable through these anonymous classes. A null from the component surfaces
    // as NullPointerException when a dependent is first built, such as during inject, not at
    // build().
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        CardRepository object = builder.applicationComponent.cardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.detailedCardRepositoryProvider = new Factory<DetailedCardRepository>() {
      @Override
      public DetailedCardRepository get() {
        DetailedCardRepository object = builder.applicationComponent.detailedCardRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.userRepositoryProvider = new Factory<UserRepository>() {
      @Override
      public UserRepository get() {
        UserRepository object = builder.applicationComponent.userRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.commentsRepositoryProvider = new Factory<CommentsRepository>() {
      @Override
      public CommentsRepository get() {
        CommentsRepository object = builder.applicationComponent.commentsRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.pathwayRepositoryProvider = new Factory<PathwayRepository>() {
      @Override
      public PathwayRepository get() {
        PathwayRepository object = builder.applicationComponent.pathwayRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.journeyRepositoryProvider = new Factory<JourneyRepository>() {
      @Override
      public JourneyRepository get() {
        JourneyRepository object = builder.applicationComponent.journeyRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      @Override
      public LearningQueueRepository get() {
        LearningQueueRepository object = builder.applicationComponent.learningQueueRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.curateChannelRepositoryProvider = new Factory<CurateChannelRepository>() {
      @Override
      public CurateChannelRepository get() {
        CurateChannelRepository object = builder.applicationComponent.curateChannelRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      @Override
      public OfflineAccessRepository get() {
        OfflineAccessRepository object = builder.applicationComponent.offlineAccessRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.assignmentRepositoryProvider = new Factory<AssignmentRepository>() {
      @Override
      public AssignmentRepository get() {
        AssignmentRepository object = builder.applicationComponent.assignmentRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.webRiskRepositoryProvider = new Factory<WebRiskRepository>() {
      @Override
      public WebRiskRepository get() {
        WebRiskRepository object = builder.applicationComponent.webRiskRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Same forwarding pattern as the repositories; because every use case below takes this
    // provider, a null executor from the component fails the first use case that is created.
    this.threadExecutorProvider = new Factory<ThreadExecutor>() {
      @Override
      public ThreadExecutor get() {
        ThreadExecutor object = builder.applicationComponent.threadExecutor();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Supplies the post-execution thread that is passed after the executor to every use case built
    // below.
    this.postExecutionThreadProvider = new Factory<PostExecutionThread>() {
      @Override
      public PostExecutionThread get() {
        PostExecutionThread object = builder.applicationComponent.postExecutionThread();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // GetCard reads the detailed-card repository, as do the analytics and card-started use cases
    // at 395 and 396. The like, bookmark, poll, completion, rating and promote use cases read the
    // plain card repository instead.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostPollCardOptionUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // No CardModule binding exists for this type, so it is built through its own constructor
    // factory. The noOp members injector means no fields are injected after construction.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = ScopedProvider.create(CardModule_ProvidePostContentRatingUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideContentAnalyticsUseCaseProvider = ScopedProvider.create(CardModule_ProvideContentAnalyticsUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCardStartedUseCaseProvider = ScopedProvider.create(CardModule_ProvideCardStartedUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // DeleteCard comes from UserModule and uses the user repository rather than the card
    // repository.
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Resolves all three dependencies and calls the constructor on the first get(); ScopedProvider
    // then returns that same object on later calls.
    this.provideGetUserSuggestionListUseCaseProvider = ScopedProvider.create(new Factory<GetUserSuggestionList>() {
      @Override
      public GetUserSuggestionList get() {
        return new GetUserSuggestionList(userRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // One EventBus per component, handed only to DetailedJourneyFragment through its injector.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    this.provideGetCardCommentListUseCaseProvider = ScopedProvider.create(CommentModule_ProvideGetCardCommentListUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePostCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvidePostCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideDeleteCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCacheCardCommentUseCaseProvider = ScopedProvider.create(CommentModule_ProvideCacheCardCommentUseCaseFactory.create(builder.commentModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // PublishPathway and GetPathwayDetail read the pathway repository, while the journey section
    // use case at 413 comes from PathwayModule yet reads the journey repository.
    this.providePublishPathwayUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePublishPathwayUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePathwayDetailUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePathwayDetailUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetJourneySectionDetailUseCaseProvider = ScopedProvider.create(PathwayModule_ProvideGetJourneySectionDetailUseCaseFactory.create(builder.pathwayModule, journeyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Assignment status updates go through the learning-queue repository and are shared by both
    // the pathway presenter and the card presenter.
    this.provideUpdateUserAssignmentStatusUseCaseProvider = ScopedProvider.create(UserAssignmentModule_ProvideUpdateUserAssignmentStatusUseCaseFactory.create(builder.userAssignmentModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Curate, offline, dismiss and web-risk use cases have no module binding here and are
    // unscoped. Each one is reached only through a single consumer: the pathway presenter, the
    // card presenter, the assignment presenter and the middleware respectively.
    this.curateChannelUseCaseProvider = CurateChannelUseCase_Factory.create(MembersInjectors.<CurateChannelUseCase>noOp(), curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.webRiskUseCaseProvider = WebRiskUseCase_Factory.create(MembersInjectors.<WebRiskUseCase>noOp(), webRiskRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Takes eighteen providers in this fixed order, so every one of them must already be assigned.
    // Because this presenter is scoped, the unscoped curate and in-completion providers end up
    // feeding a single cached presenter per component.
    this.detailedPathwayPresenterProvider = ScopedProvider.create(DetailedPathwayPresenter_Factory.create(provideGetCardUseCaseProvider, provideUpdateUserAssignmentStatusUseCaseProvider, provideContentAnalyticsUseCaseProvider, providePublishPathwayUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider, provideDeleteCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePathwayDetailUseCaseProvider, providePostContentRatingUseCaseProvider, curateChannelUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, provideCardStartedUseCaseProvider, provideGetJourneySectionDetailUseCaseProvider));
    // Unscoped, so each injection gets a new comment presenter. The eight use cases it receives
    // are all scoped, however, and are shared with the other presenters, for example GetCard.
    this.cardCommentListPresenterProvider = CardCommentListPresenter_Factory.create(provideGetCardCommentListUseCaseProvider, provideDeleteCardCommentUseCaseProvider, providePostCardCommentUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideCacheCardCommentUseCaseProvider, provideGetUserSuggestionListUseCaseProvider, provideGetCardUseCaseProvider);
    // Unscoped, and built on the unscoped dismiss use case, so each injection gets a fresh
    // presenter with its own use case.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    // Takes fifteen providers. It is the only consumer of the offline content use case, and it
    // receives the poll-option use case, which the pathway presenter does not get.
    this.getCardPresenterProvider = GetCardPresenter_Factory.create(provideGetCardUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideMarkUserContentCompeletionsUseCaseProvider, providePostContentRatingUseCaseProvider, provideContentAnalyticsUseCaseProvider, provideUpdateUserAssignmentStatusUseCaseProvider, provideDeleteCardUseCaseProvider, provideCardStartedUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, offlineContentUseCaseProvider);
    // Wraps the web-risk use case; each new middleware asks its provider again and so gets a new
    // use case.
    this.webRiskMiddlewareProvider = WebRiskMiddleware_Factory.create(webRiskUseCaseProvider);
    // The analytics service comes from ActivityModule and is scoped, so the fragment's analytics
    // calls on one component hit one instance.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The six footer providers take the same repository, executor and post-thread inputs as their
    // CardModule counterparts but route through CardFooterModule. PostCardComment here uses the
    // comments repository.
    this.cardFooterGetUserSuggestionListProvider = CardFooterModule_ProvideGetUserSuggestionListUseCaseFactory.create(builder.cardFooterModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterLikeCardProvider = CardFooterModule_ProvideLikCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterUnLikeCardProvider = CardFooterModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterPostCardCommentProvider = CardFooterModule_ProvidePostCardCommentUseCaseFactory.create(builder.cardFooterModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterBookmarkCardProvider = CardFooterModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.cardFooterUnBookmarkCardProvider = CardFooterModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardFooterModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Scoped, so every CardFooterFragment injected by this component gets the same footer
    // presenter.
    this.cardFooterPresenterProvider = ScopedProvider.create(CardFooterPresenter_Factory.create(cardFooterGetUserSuggestionListProvider, cardFooterLikeCardProvider, cardFooterUnLikeCardProvider, cardFooterPostCardCommentProvider, cardFooterBookmarkCardProvider, cardFooterUnBookmarkCardProvider));
    // The noOp injector for LoadDataFragment means no superclass fields are filled from this
    // graph. The seven providers must stay in the order the fragment's injector expects: pathway,
    // card, comment, event bus, middleware, analytics, assignment.
    this.detailedJourneyFragmentMembersInjector = DetailedJourneyFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), detailedPathwayPresenterProvider, getCardPresenterProvider, cardCommentListPresenterProvider, eventBusProvider, webRiskMiddlewareProvider, provideGalvaTroAnalyticsServiceImplProvider, assignmentPresenterProvider);
    // Injects only the footer presenter; BaseFragment fields are left alone by the noOp supertype
    // injector.
    this.cardFooterFragmentMembersInjector = CardFooterFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), cardFooterPresenterProvider);
  }

  /**
   * Each call reads the providers again, so unscoped presenters such as GetCardPresenter are new
   * for every fragment, while the scoped pathway presenter is reused.
   */
  @Override
  public void inject(DetailedJourneyFragment detailedJourneyFragment) {
    detailedJourneyFragmentMembersInjector.injectMembers(detailedJourneyFragment);
  }

  /**
   * Repeated calls hand out the same scoped footer presenter, so several footers built from one
   * component share its state.
   */
  @Override
  public void inject(CardFooterFragment cardFooterFragment) {
    cardFooterFragmentMembersInjector.injectMembers(cardFooterFragment);
  }

  /**
   * Collects the modules and the parent component. Setters reject null at once, and build() is the
   * only place a component is created.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CardModule cardModule;
    private UserAssignmentModule userAssignmentModule;
    private UserModule userModule;
    private CommentModule commentModule;
    private PathwayModule pathwayModule;
    private CardFooterModule cardFooterModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule is checked first, so if both required parts are missing the message names
     * activityModule. The six optional modules default to no-argument instances written back into
     * the builder, so a second build() reuses them but creates a new component with new scoped
     * caches.
     */
    public JourneyComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userAssignmentModule == null) {
        this.userAssignmentModule = new UserAssignmentModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (commentModule == null) {
        this.commentModule = new CommentModule();
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
      }
      if (cardFooterModule == null) {
        this.cardFooterModule = new CardFooterModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerJourneyComponent(this);
    }

    /**
     * Required; a null argument throws NullPointerException with the parameter name, and returning
     * this lets the setters be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional; if it is not set, build() substitutes a new CardModule.
     */
    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    /**
     * Optional; build() supplies a default UserAssignmentModule when it is absent.
     */
    public Builder userAssignmentModule(UserAssignmentModule userAssignmentModule) {
      if (userAssignmentModule == null) {
        throw new NullPointerException("userAssignmentModule");
      }
      this.userAssignmentModule = userAssignmentModule;
      return this;
    }

    /**
     * Optional; the default UserModule also supplies the EventBus and DeleteCard bindings used
     * above.
     */
    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * Optional; build() creates a CommentModule when it is not set.
     */
    public Builder commentModule(CommentModule commentModule) {
      if (commentModule == null) {
        throw new NullPointerException("commentModule");
      }
      this.commentModule = commentModule;
      return this;
    }

    /**
     * Optional; build() creates a PathwayModule when it is not set.
     */
    public Builder pathwayModule(PathwayModule pathwayModule) {
      if (pathwayModule == null) {
        throw new NullPointerException("pathwayModule");
      }
      this.pathwayModule = pathwayModule;
      return this;
    }

    /**
     * Optional; build() creates a CardFooterModule when it is not set.
     */
    public Builder cardFooterModule(CardFooterModule cardFooterModule) {
      if (cardFooterModule == null) {
        throw new NullPointerException("cardFooterModule");
      }
      this.cardFooterModule = cardFooterModule;
      return this;
    }

    /**
     * Required. Because the repository factories read this field on each get(), replacing it after
     * build() also changes what components already built from this builder receive.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
