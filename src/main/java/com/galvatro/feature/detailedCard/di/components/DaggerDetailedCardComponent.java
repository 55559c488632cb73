/*
 * Builds the object graph for the detailed-card screen. The builder collects an activity module, a
 * detailed-card module and an application component, and the constructor creates every provider
 * once in initialize(). Repositories and the two executors are fetched from the application
 * component on each request by small factories that reject null. Each use case is made from one
 * data source plus the thread executor and the post-execution thread. The two presenters are built
 * from those use-case providers, and members injectors then put the presenters and the event bus
 * into the fragments through the inject() overloads.
 */
package com.galvatro.feature.detailedCard.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PostContentRating;
import com.galvatro.domain.feature.card.interactor.PostPollCardOption;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.VILTCardAttendeesUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardRegistrationUseCase;
import com.galvatro.domain.feature.card.interactor.VILTCardStateApprovedOrDeniedUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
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
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.GetUserSuggestionList;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_EventBusFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideCardStartedUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideContentAnalyticsUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideDeleteCardCommentUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideGetCardCommentListUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideGetUserSuggestionListUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideMarkUserContentCompletionsUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvidePostCardCommentUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvidePostContentRatingUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvidePostPollCardOptionUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideUpdateUserAssignmentStatusUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideVILTCardActionUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideVILTCardAttendeesUseCaseFactory;
import com.galvatro.feature.detailedCard.di.module.DetailedCardModule_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter;
import com.galvatro.feature.detailedCard.presenter.AttendeesPresenter_Factory;
import com.galvatro.feature.detailedCard.presenter.DetailedCardPresenter;
import com.galvatro.feature.detailedCard.presenter.DetailedCardPresenter_Factory;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.AttendeesBottomSheetFragment_MembersInjector;
import com.galvatro.feature.detailedCard.view.fragment.CardGroupAndChannelListBottomSheetFragment;
import com.galvatro.feature.detailedCard.view.fragment.DetailedCardFragment;
import com.galvatro.feature.detailedCard.view.fragment.DetailedCardFragment_MembersInjector;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The activity, the VILT use cases and the attendees presenter are cached per instance of this component; every other use case
 * and the card presenter are built anew on each get(). Repositories and executors come from the application component.
 */
@SuppressWarnings("unchecked")
public final class DaggerDetailedCardComponent implements DetailedCardComponent {
  /**
   * ScopedProvider-wrapped, so the activity is obtained once per component instance and reused by
   * every activity() call.
   */
  private Provider<Activity> activityProvider;
  /**
   * Repository and executor providers: every get() asks the application component again, so any
   * reuse of these objects depends on that component.
   */
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<CommentsRepository> commentsRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<CurateChannelRepository> curateChannelRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Use-case providers, declared in the same order they are filled in initialize(). Except for the
   * three VILT ones, none is wrapped in ScopedProvider.
   */
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<PostPollCardOption> providePostPollCardOptionUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<CardStartedUseCase> provideCardStartedUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<ContentAnalyticsUseCase> provideContentAnalyticsUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompletionsUseCaseProvider;
  /**
   * Unlike its neighbours, this use case is built by its own class factory instead of a
   * DetailedCardModule factory.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PostContentRating> providePostContentRatingUseCaseProvider;
  private Provider<UpdateUserAssignmentStatus> provideUpdateUserAssignmentStatusUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<GetCardCommentList> provideGetCardCommentListUseCaseProvider;
  private Provider<PostCardComment> providePostCardCommentUseCaseProvider;
  private Provider<GetUserSuggestionList> provideGetUserSuggestionListUseCaseProvider;
  private Provider<DeleteCardCommentUseCase> provideDeleteCardCommentUseCaseProvider;
  private Provider<CurateChannelUseCase> curateChannelUseCaseProvider;
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
  /**
   * The three VILT providers are scoped. The attendees use case is one object shared by both
   * presenters within this component.
   */
  private Provider<VILTCardRegistrationUseCase> provideVILTCardActionUseCaseProvider;
  private Provider<VILTCardAttendeesUseCase> provideVILTCardAttendeesUseCaseProvider;
  private Provider<VILTCardStateApprovedOrDeniedUseCase> provideVILTCardStateApprovedOrDeniedUseCaseProvider;
  /**
   * Unscoped, so each DetailedCardFragment injection asks the factory for a new presenter.
   */
  private Provider<DetailedCardPresenter> detailedCardPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * Scoped, so every AttendeesBottomSheetFragment injected by this component receives the same
   * AttendeesPresenter.
   */
  private Provider<AttendeesPresenter> attendeesPresenterProvider;
  /**
   * These are used by the three inject() overloads, one per fragment type.
   */
  private MembersInjector<DetailedCardFragment> detailedCardFragmentMembersInjector;
  private MembersInjector<AttendeesBottomSheetFragment> attendeesBottomSheetFragmentMembersInjector;
  private MembersInjector<CardGroupAndChannelListBottomSheetFragment> cardGroupAndChannelListBottomSheetFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build(), which has already checked the required
   * inputs. The assert runs only when assertions are enabled.
   */
  private DaggerDetailedCardComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point. Set the modules and the application component on the returned builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned in dependency order. Each factory call receives the current value of
   * the provider fields passed to it, so moving a line above the provider it uses would pass null.
   */
  private void initialize(final Builder builder) {
    // The activity comes from the activity module. ScopedProvider keeps the first result for all
    // later calls.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() asks the application component again and throws if it returns null. A missing
    // repository therefore shows up at injection time, not later inside a use case.
    this.cardRepositoryProvider = new Factory<CardRepository>() {
      @Override
      public CardRepository get() {
        // applicationComponent is read through the captured builder on each get(), not copied when
        // the component is built.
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
    // These two executor providers go into every use case below as its second and third
    // dependency.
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
    // Each use-case line passes one data source provider first, then the thread executor and the
    // post-execution thread.
    this.provideGetCardUseCaseProvider = DetailedCardModule_ProvideGetCardUseCaseFactory.createFactory(builder.detailedCardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostPollCardOptionUseCaseProvider = DetailedCardModule_ProvidePostPollCardOptionUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The DeleteCard and GetUserSuggestionList use cases read from the user repository, not the
    // card repository.
    this.provideDeleteCardUseCaseProvider = DetailedCardModule_ProvideDeleteCardUseCaseFactory.createFactory(builder.detailedCardModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideCardStartedUseCaseProvider = DetailedCardModule_ProvideCardStartedUseCaseFactory.createFactory(builder.detailedCardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideBookmarkCardUseCaseProvider = DetailedCardModule_ProvideBookmarkCardUseCaseFactory.createFactory(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUnBookmarkCardUseCaseProvider = DetailedCardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideContentAnalyticsUseCaseProvider = DetailedCardModule_ProvideContentAnalyticsUseCaseFactory.createFactory(builder.detailedCardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideMarkUserContentCompletionsUseCaseProvider = DetailedCardModule_ProvideMarkUserContentCompletionsUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The noOp members injector means the constructor receives all dependencies and no fields are
    // injected afterwards.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostContentRatingUseCaseProvider = DetailedCardModule_ProvidePostContentRatingUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // This is the only use case here built on the learning-queue repository.
    this.provideUpdateUserAssignmentStatusUseCaseProvider = DetailedCardModule_ProvideUpdateUserAssignmentStatusUseCaseFactory.create(builder.detailedCardModule, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideLikCardUseCaseProvider = DetailedCardModule_ProvideLikCardUseCaseFactory.createFactory(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUnLikeCardUseCaseProvider = DetailedCardModule_ProvideUnLikeCardUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The three comment use cases on these lines share the comments repository provider.
    this.provideGetCardCommentListUseCaseProvider = DetailedCardModule_ProvideGetCardCommentListUseCaseFactory.createFactory(builder.detailedCardModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.providePostCardCommentUseCaseProvider = DetailedCardModule_ProvidePostCardCommentUseCaseFactory.create(builder.detailedCardModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideGetUserSuggestionListUseCaseProvider = DetailedCardModule_ProvideGetUserSuggestionListUseCaseFactory.createFactory(builder.detailedCardModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideDeleteCardCommentUseCaseProvider = DetailedCardModule_ProvideDeleteCardCommentUseCaseFactory.createFactory(builder.detailedCardModule, commentsRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Curate, promote and unpromote are built directly from their classes' factories with no-op
    // members injectors, so DetailedCardModule plays no part in making them.
    this.curateChannelUseCaseProvider = CurateChannelUseCase_Factory.create(MembersInjectors.<CurateChannelUseCase>noOp(), curateChannelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // ScopedProvider keeps the first instance. For example, if the card presenter and the
    // attendees presenter both ask for the attendees use case, the second get() returns the object
    // made by the first.
    this.provideVILTCardActionUseCaseProvider = ScopedProvider.create(DetailedCardModule_ProvideVILTCardActionUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideVILTCardAttendeesUseCaseProvider = ScopedProvider.create(DetailedCardModule_ProvideVILTCardAttendeesUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideVILTCardStateApprovedOrDeniedUseCaseProvider = ScopedProvider.create(DetailedCardModule_ProvideVILTCardStateApprovedOrDeniedUseCaseFactory.create(builder.detailedCardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Takes 22 providers. The approved-or-denied VILT use case is not among them; only the
    // attendees presenter receives it.
    this.detailedCardPresenterProvider = DetailedCardPresenter_Factory.create(provideGetCardUseCaseProvider, providePostPollCardOptionUseCaseProvider, provideDeleteCardUseCaseProvider, provideCardStartedUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, provideContentAnalyticsUseCaseProvider, provideMarkUserContentCompletionsUseCaseProvider, markUserContentInCompletionsProvider, providePostContentRatingUseCaseProvider, provideUpdateUserAssignmentStatusUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideGetCardCommentListUseCaseProvider, providePostCardCommentUseCaseProvider, provideGetUserSuggestionListUseCaseProvider, provideDeleteCardCommentUseCaseProvider, curateChannelUseCaseProvider, promoteCardUseCaseProvider, unPromoteCardUseCaseProvider, provideVILTCardActionUseCaseProvider, provideVILTCardAttendeesUseCaseProvider);
    // The event bus comes from the module alone and is unscoped, so whether fragments share one
    // bus depends on what the module method returns.
    this.eventBusProvider = DetailedCardModule_EventBusFactory.createFactory(builder.detailedCardModule);
    // Scoped, so within one component the attendees presenter is created once, together with the
    // scoped VILT use cases it holds.
    this.attendeesPresenterProvider = ScopedProvider.create(AttendeesPresenter_Factory.create(provideVILTCardAttendeesUseCaseProvider, provideVILTCardStateApprovedOrDeniedUseCaseProvider));
    // Sets a presenter and the event bus on the fragment. The no-op injector passed first adds no
    // further injection.
    this.detailedCardFragmentMembersInjector = DetailedCardFragment_MembersInjector.create(MembersInjectors.noOp(), detailedCardPresenterProvider, eventBusProvider);
    this.attendeesBottomSheetFragmentMembersInjector = AttendeesBottomSheetFragment_MembersInjector.create(MembersInjectors.noOp(), attendeesPresenterProvider);
    // No members are injected for this fragment type, so its inject() call leaves the fragment
    // unchanged.
    this.cardGroupAndChannelListBottomSheetFragmentMembersInjector = MembersInjectors.noOp();
  }

  @Override
  public Activity activity() {
    // Returns the activity cached by the scoped provider after the first call.
    return activityProvider.get();
  }

  @Override
  public void inject(DetailedCardFragment detailedCardFragment) {
    // Each call takes a fresh presenter from the unscoped provider, so injecting the same fragment
    // twice gives it a second presenter.
    detailedCardFragmentMembersInjector.injectMembers(detailedCardFragment);
  }

  @Override
  public void inject(AttendeesBottomSheetFragment attendeesBottomSheetFragment) {
    // Every call hands over the same scoped presenter for this component.
    attendeesBottomSheetFragmentMembersInjector.injectMembers(attendeesBottomSheetFragment);
  }

  @Override
  public void inject(CardGroupAndChannelListBottomSheetFragment cardGroupAndChannelListBottomSheetFragment) {
    // Nothing is set on the fragment here.
    cardGroupAndChannelListBottomSheetFragmentMembersInjector.injectMembers(cardGroupAndChannelListBottomSheetFragment);
  }

  /**
   * Collects the three inputs. Each setter rejects null at once and returns the builder, so calls
   * can be chained.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private DetailedCardModule detailedCardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required and throw IllegalStateException when
     * absent, while detailedCardModule falls back to a new default instance. For example,
     * builder().activityModule(m).applicationComponent(c).build() succeeds, but leaving out c
     * throws.
     */
    public DetailedCardComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (detailedCardModule == null) {
        this.detailedCardModule = new DetailedCardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // The builder itself is handed over, and initialize() reads its fields. The repository
      // factories keep reading it afterwards.
      return new DaggerDetailedCardComponent(this);
    }

    /**
     * Required. A null argument throws NullPointerException instead of being stored.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional. A supplied module replaces the default that build() would create.
     */
    public Builder detailedCardModule(DetailedCardModule detailedCardModule) {
      if (detailedCardModule == null) {
        throw new NullPointerException("detailedCardModule");
      }
      this.detailedCardModule = detailedCardModule;
      return this;
    }

    /**
     * Required. This is the source of every repository and of both executors.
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
