/*
 * Builds the object graph behind EdBotFragment as a chain of providers. ApplicationComponent
 * supplies the repositories and the two executors, module factories turn these into use cases, and
 * the use cases feed the chat, assignment and mark-as-complete presenters. The fragment's members
 * injector then combines those presenters with the event bus and the analytics service. Builder
 * gathers the modules and the application component; its build() runs the private constructor,
 * which calls initialize() once to assign every provider field before activity() or inject() can
 * be used.
 */
package com.galvatro.feature.edBot.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.assignment.interactor.DismissAssignmentUseCase;
import com.galvatro.domain.feature.assignment.repository.AssignmentRepository;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.edbot.interactor.AddUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.DeleteUserChatMessageUseCase;
import com.galvatro.domain.feature.edbot.interactor.GetUserEdBotChatUseCase;
import com.galvatro.domain.feature.edbot.repository.EdBotRepository;
import com.galvatro.domain.feature.feed.interactor.AddUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.DeleteUserInterestUseCase;
import com.galvatro.domain.feature.feed.interactor.GetUserInterestTopicList;
import com.galvatro.domain.feature.feed.repository.FeedRepository;
import com.galvatro.domain.feature.search.interactor.SearchUseCase;
import com.galvatro.domain.feature.search.repository.SearchRepository;
import com.galvatro.feature.assignment.di.modules.AssignmentModule;
import com.galvatro.feature.assignment.di.modules.AssignmentModule_ProvideDismissAssignmentUseCaseFactory;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideAddUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.di.modules.EdBotModule_ProvideGetUserEdBotChatUseCaseFactory;
import com.galvatro.feature.edBot.presenter.EdBotPresenter;
import com.galvatro.feature.edBot.presenter.EdBotPresenter_Factory;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment;
import com.galvatro.feature.edBot.view.fragment.EdBotFragment_MembersInjector;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideAddUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory;
import com.galvatro.feature.featuredCardList.di.modules.FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.search.di.modules.SearchModule;
import com.galvatro.feature.search.di.modules.SearchModule_ProvideSearchUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import de.greenrobot.event.EventBus;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. The repositories and executors come
 * from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerEdBotComponent implements EdBotComponent {
  /**
   * Every provider field is assigned exactly once in initialize() and never reassigned, so a
   * component's bindings are fixed for its lifetime.
   */
  private Provider<Activity> activityProvider;
  private Provider<EdBotRepository> edBotRepositoryProvider;
  private Provider<SearchRepository> searchRepositoryProvider;
  private Provider<FeedRepository> feedRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * The use-case providers are ScopedProvider wrappers, so repeated requests within one component
   * share the same use-case object.
   */
  private Provider<GetUserEdBotChatUseCase> provideGetUserEdBotChatUseCaseProvider;
  private Provider<AddUserChatMessageUseCase> provideAddUserEdBotChatUseCaseProvider;
  private Provider<SearchUseCase> provideSearchUseCaseProvider;
  private Provider<GetUserInterestTopicList> provideGetUserInterestListUseCaseProvider;
  private Provider<DeleteUserInterestUseCase> provideDeleteUserInterestUseCaseProvider;
  private Provider<AddUserInterestUseCase> provideAddUserInterestUseCaseProvider;
  private Provider<DeleteUserChatMessageUseCase> provideDeleteUserEdBotChatUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<DismissAssignmentUseCase> provideDismissAssignmentUseCaseProvider;
  /**
   * Both the chat presenter and the mark-as-complete presenter are cached per component. The
   * assignment presenter is not wrapped and so is not cached here.
   */
  private Provider<EdBotPresenter> edBotPresenterProvider;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  private Provider<MarkUserContentCompletions> markUserContentCompletionsProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  /**
   * Built last because it closes over the presenter, event bus and analytics providers; inject()
   * delegates to it.
   */
  private MembersInjector<EdBotFragment> edBotFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already rejected a missing activity module or
   * application component. The assert is checked only when assertions are enabled.
   */
  private DaggerEdBotComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Callers set at least the activity module and the application component on the returned
   * Builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each create(...) call receives the current value of the provider fields passed
   * to it, so a field read before its own assignment would be passed as null. The anonymous
   * factories capture builder and read builder.applicationComponent on every get(), which keeps
   * the Builder referenced for as long as this component lives.
   */
  private void initialize(final Builder builder) {
    // Cached, so activity() returns the same Activity object from the activity module on each call
    // for this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The null check turns a null repository from the application component into an immediate
    // NullPointerException at this get(). Otherwise the null would surface later inside a use
    // case.
    this.edBotRepositoryProvider = new Factory<EdBotRepository>() {
      @Override
      public EdBotRepository get() {
        EdBotRepository object = builder.applicationComponent.edBotRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.searchRepositoryProvider = new Factory<SearchRepository>() {
      @Override
      public SearchRepository get() {
        SearchRepository object = builder.applicationComponent.searchRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    this.feedRepositoryProvider = new Factory<FeedRepository>() {
      @Override
      public FeedRepository get() {
        FeedRepository object = builder.applicationComponent.feedRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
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
    // Both executors are passed to every use-case factory below, including the two completion use
    // cases, so all use cases here run on the same application-level threading bindings.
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
    // Each use case is made from its module, one repository provider and the two executor
    // providers. Its module instance is read from the builder now, so replacing a module on the
    // builder after build() has no effect on this component.
    this.provideGetUserEdBotChatUseCaseProvider = ScopedProvider.create(EdBotModule_ProvideGetUserEdBotChatUseCaseFactory.create(builder.edBotModule, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAddUserEdBotChatUseCaseProvider = ScopedProvider.create(EdBotModule_ProvideAddUserEdBotChatUseCaseFactory.create(builder.edBotModule, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSearchUseCaseProvider = ScopedProvider.create(SearchModule_ProvideSearchUseCaseFactory.create(builder.searchModule, searchRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetUserInterestListUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideGetUserInterestListUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteUserInterestUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideDeleteUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAddUserInterestUseCaseProvider = ScopedProvider.create(FeaturedCardModule_ProvideAddUserInterestUseCaseFactory.create(builder.featuredCardModule, feedRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The delete-chat provider only needs to be assigned before the chat presenter is created; its
    // place among the interest and card providers has no other significance.
    this.provideDeleteUserEdBotChatUseCaseProvider = ScopedProvider.create(EdBotModule_ProvideDeleteUserEdBotChatUseCaseFactory.create(builder.edBotModule, edBotRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDismissAssignmentUseCaseProvider = ScopedProvider.create(AssignmentModule_ProvideDismissAssignmentUseCaseFactory.create(builder.assignmentModule, assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The thirteen providers are passed in the order EdBotPresenter_Factory.create expects: three
    // chat-and-search cases, three interest cases, delete-chat, then the six like, bookmark and
    // promote pairs. Swapping two of the same type would silently change behaviour.
    this.edBotPresenterProvider = ScopedProvider.create(EdBotPresenter_Factory.create(provideGetUserEdBotChatUseCaseProvider, provideAddUserEdBotChatUseCaseProvider, provideSearchUseCaseProvider, provideGetUserInterestListUseCaseProvider, provideDeleteUserInterestUseCaseProvider, provideAddUserInterestUseCaseProvider, provideDeleteUserEdBotChatUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider));
    // Not wrapped in ScopedProvider, so this component does not cache the presenter. The
    // dismiss-assignment use case it draws from is cached.
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(provideDismissAssignmentUseCaseProvider);
    // These two use cases come straight from their own factories, with a members injector that
    // injects nothing, rather than from a module method. They are not cached, and the scoped
    // MarkAsCompletePresenter provider is their only consumer in this component.
    this.markUserContentCompletionsProvider = MarkUserContentCompletions_Factory.create(MembersInjectors.<MarkUserContentCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markAsCompletePresenterProvider = ScopedProvider.create(MarkAsCompletePresenter_Factory.create(markUserContentCompletionsProvider, markUserContentInCompletionsProvider));
    // One EventBus from UserModule is kept per component and handed to the fragment.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The analytics service comes from the activity module and is cached per component, like the
    // Activity itself.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The first argument injects nothing for the fragment's supertype. The remaining providers
    // must follow the parameter order of EdBotFragment_MembersInjector.create.
    this.edBotFragmentMembersInjector = EdBotFragment_MembersInjector.create(MembersInjectors.noOp(), assignmentPresenterProvider, markAsCompletePresenterProvider, eventBusProvider, edBotPresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Returns the cached Activity, so every caller of this component sees the same object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Sets the fragment's fields from the providers at the moment of the call. A second fragment
   * injected from the same component receives the same cached chat presenter, event bus and
   * analytics service.
   */
  @Override
  public void inject(EdBotFragment edBotFragment) {
    edBotFragmentMembersInjector.injectMembers(edBotFragment);
  }

  /**
   * Setters reject null at once with a NullPointerException naming the argument, so a bad value
   * fails at the call site rather than in build().
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private EdBotModule edBotModule;
    private SearchModule searchModule;
    private FeaturedCardModule featuredCardModule;
    private CardModule cardModule;
    private AssignmentModule assignmentModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Only the activity module and the application component are required, and a missing one
     * throws IllegalStateException before anything is constructed. The six other modules fall back
     * to new default instances: with just the two required parts set, build() creates edBot,
     * search, featuredCard, card, assignment and user modules itself. Calling
     * applicationComponent(...) after build() changes what the built component's repository
     * providers return, because they read that builder field on each get().
     */
    public EdBotComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (edBotModule == null) {
        this.edBotModule = new EdBotModule();
      }
      if (searchModule == null) {
        this.searchModule = new SearchModule();
      }
      if (featuredCardModule == null) {
        this.featuredCardModule = new FeaturedCardModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (assignmentModule == null) {
        this.assignmentModule = new AssignmentModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerEdBotComponent(this);
    }

    /**
     * Required: build() throws if this was never called.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Optional; the value replaces the default EdBotModule that build() would otherwise create.
     */
    public Builder edBotModule(EdBotModule edBotModule) {
      if (edBotModule == null) {
        throw new NullPointerException("edBotModule");
      }
      this.edBotModule = edBotModule;
      return this;
    }

    public Builder searchModule(SearchModule searchModule) {
      if (searchModule == null) {
        throw new NullPointerException("searchModule");
      }
      this.searchModule = searchModule;
      return this;
    }

    public Builder featuredCardModule(FeaturedCardModule featuredCardModule) {
      if (featuredCardModule == null) {
        throw new NullPointerException("featuredCardModule");
      }
      this.featuredCardModule = featuredCardModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder assignmentModule(AssignmentModule assignmentModule) {
      if (assignmentModule == null) {
        throw new NullPointerException("assignmentModule");
      }
      this.assignmentModule = assignmentModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    /**
     * Required; this is the source of the five repositories and the two executors on every
     * request.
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
