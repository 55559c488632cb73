/*
 * Builds the object graph for the profile fragment. Repositories and the two executors are pulled
 * from a parent application component and wrapped into use-case providers. Those feed four
 * presenter providers, which sit alongside an event bus and an analytics service, and one members
 * injector writes all of them into the fragment. Construction goes through the nested builder,
 * which requires the activity module and the parent component and creates default user and card
 * modules. initialize then wires every provider once, in dependency order. After that, inject and
 * activity only read the prepared providers, so one component can inject several fragments, which
 * share whatever is scoped.
 */
package com.galvatro.feature.profileV5.view.di.components;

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
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway;
import com.galvatro.domain.feature.pathways.interactor.PublishPathway_Factory;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.AnalyticsShareBadgeUseCase_Factory;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetCompletedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetPrivateCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSharedCardUseCase;
import com.galvatro.domain.feature.user.interactor.GetSmartBiteScore;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.feature.user.interactor.GetUserInsightList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.interactor.UserBadgeUseCase;
import com.galvatro.domain.feature.user.interactor.UserClcDataUseCase;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter;
import com.galvatro.feature.assignment.presenter.AssignmentPresenter_Factory;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvidePromoteCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnBookmarkCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnPromoteCardUseCaseFactory;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter;
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter_Factory;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter;
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter_Factory;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter;
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter_Factory;
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment;
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideDeleteCardUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCompletedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetPrivateCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetSharedCardListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserInsightListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserBadgeUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserClcDataUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUserSmartBiteScoreFactory;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. Repositories and executors come from
 * the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerProfileV5Component implements ProfileV5Component {
  /**
   * Wrapped in ScopedProvider, so activity() hands back one Activity for the life of this
   * component.
   */
  private Provider<Activity> activityProvider;
  /**
   * The nine fields from here through postExecutionThreadProvider are the only link to the parent
   * component. They are assigned first because every later provider is handed some of them.
   */
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<AssignmentRepository> assignmentRepositoryProvider;
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Use cases from the user and card modules, each wrapped in ScopedProvider. Each is built on
   * first request and then reused for every later request on this component.
   */
  private Provider<GetUser> provideGetUserUseCaseProvider;
  private Provider<GetSmartBiteScore> provideUserSmartBiteScoreProvider;
  private Provider<UserClcDataUseCase> provideUserClcDataUseCaseProvider;
  private Provider<UserBadgeUseCase> provideUserBadgeUseCaseProvider;
  private Provider<GetUserInsightList> provideGetUserInsightListUseCaseProvider;
  private Provider<GetSharedCardUseCase> provideGetSharedCardListUseCaseProvider;
  private Provider<GetCompletedCardUseCase> provideGetCompletedCardListUseCaseProvider;
  private Provider<GetPrivateCardUseCase> provideGetPrivateCardListUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  private Provider<DeleteCard> provideDeleteCardUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  private Provider<BookmarkCard> provideBookmarkCardUseCaseProvider;
  private Provider<UnBookmarkCard> provideUnBookmarkCardUseCaseProvider;
  private Provider<PromoteCardUseCase> providePromoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> provideUnPromoteCardUseCaseProvider;
  private Provider<MarkUserContentCompletions> provideMarkUserContentCompeletionsUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  /**
   * These six are unscoped: each get() builds a new use case from its repository and the two
   * executors.
   */
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<PublishPathway> publishPathwayProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<DismissAssignmentUseCase> dismissAssignmentUseCaseProvider;
  private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;
  private Provider<AnalyticsShareBadgeUseCase> analyticsShareBadgeUseCaseProvider;
  /**
   * Both are scoped: one event bus and one analytics service per component.
   */
  private Provider<EventBus> eventBusProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  /**
   * Only the profile presenter is scoped. The mark-as-complete, assignment and share-badge
   * presenters come from plain factories, so each request yields a new instance.
   */
  private Provider<ProfileV5Presenter> profileV5PresenterProvider;
  private Provider<MarkAsCompletePresenter> markAsCompletePresenterProvider;
  private Provider<AssignmentPresenter> assignmentPresenterProvider;
  private Provider<ShareBadgePresenter> shareBadgePresenterProvider;
  /**
   * Holds every provider the fragment needs; it is assigned last in initialize because it captures
   * the presenter, bus and analytics providers.
   */
  private MembersInjector<ProfileV5Fragment> profileV5FragmentMembersInjector;

  private DaggerProfileV5Component(Builder builder) {
    // This assert is checked only when the JVM has assertions enabled. The constructor is private
    // and build() is its only caller, passing the builder itself.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set the required modules on the returned builder, then call build().
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // The activity module supplies the Activity, and the scoped wrapper keeps the first value it
    // returns.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each anonymous Factory keeps a reference to the builder and reads
    // builder.applicationComponent every time get() runs. A null from the parent therefore
    // surfaces as a NullPointerException at the moment of use, not while the component is being
    // built.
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
    this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
      @Override
      public SkillsPassportRepository get() {
        SkillsPassportRepository object = builder.applicationComponent.skillsPassportRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Every use case below receives these same two executor providers, one for background work and
    // one for delivering results.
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
    // Order matters from here on. Each create call receives the current value of the provider
    // fields, so a field must be assigned before the line that passes it; moving a line above its
    // inputs would hand the factory null. All user-module use cases share userRepositoryProvider
    // and the two executors.
    this.provideGetUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUserSmartBiteScoreProvider = ScopedProvider.create(UserModule_ProvideUserSmartBiteScoreFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUserClcDataUseCaseProvider = ScopedProvider.create(UserModule_ProvideUserClcDataUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUserBadgeUseCaseProvider = ScopedProvider.create(UserModule_ProvideUserBadgeUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetUserInsightListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetUserInsightListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSharedCardListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetSharedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCompletedCardListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetCompletedCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetPrivateCardListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetPrivateCardListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideDeleteCardUseCaseProvider = ScopedProvider.create(UserModule_ProvideDeleteCardUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Card-module use cases are built like the user ones but read cardRepositoryProvider.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnBookmarkCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnBookmarkCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.providePromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvidePromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnPromoteCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnPromoteCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideMarkUserContentCompeletionsUseCaseProvider = ScopedProvider.create(CardModule_ProvideMarkUserContentCompeletionsUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetCard is the one card-module use case here that reads the detailed card repository instead
    // of the card repository.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The noOp members injector means no field injection follows construction; these use cases get
    // everything through their constructors. With no ScopedProvider around them, every get()
    // builds a new instance.
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.publishPathwayProvider = PublishPathway_Factory.create(MembersInjectors.<PublishPathway>noOp(), pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.dismissAssignmentUseCaseProvider = DismissAssignmentUseCase_Factory.create(MembersInjectors.<DismissAssignmentUseCase>noOp(), assignmentRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.getSkillsPassportUseCaseProvider = GetSkillsPassportUseCase_Factory.create(MembersInjectors.<GetSkillsPassportUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Arguments go in a different order from the lines above: executors first and the user
    // repository last.
    this.analyticsShareBadgeUseCaseProvider = AnalyticsShareBadgeUseCase_Factory.create(MembersInjectors.<AnalyticsShareBadgeUseCase>noOp(), threadExecutorProvider, postExecutionThreadProvider, userRepositoryProvider);
    // The event bus comes from the user module and the analytics service from the activity module;
    // both are cached per component.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The profile presenter takes 22 providers in constructor order. provideGetUserUseCaseProvider
    // fills both the first and the nineteenth slot, so both parameters resolve to the same scoped
    // GetUser. Because this provider is scoped, every fragment injected by this component shares
    // one presenter.
    this.profileV5PresenterProvider = ScopedProvider.create(ProfileV5Presenter_Factory.create(provideGetUserUseCaseProvider, provideUserSmartBiteScoreProvider, provideUserClcDataUseCaseProvider, provideUserBadgeUseCaseProvider, getSkillsPassportUseCaseProvider, provideGetUserInsightListUseCaseProvider, provideGetSharedCardListUseCaseProvider, provideGetCompletedCardListUseCaseProvider, provideGetPrivateCardListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider, provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideBookmarkCardUseCaseProvider, provideUnBookmarkCardUseCaseProvider, providePromoteCardUseCaseProvider, provideUnPromoteCardUseCaseProvider, provideDeleteCardUseCaseProvider, provideGetUserUseCaseProvider, provideGetCardUseCaseProvider, publishPathwayProvider, offlineContentUseCaseProvider));
    // Pairs the scoped completion use case with an unscoped incompletion use case, so each new
    // mark-as-complete presenter can get its own incompletion instance.
    this.markAsCompletePresenterProvider = MarkAsCompletePresenter_Factory.create(provideMarkUserContentCompeletionsUseCaseProvider, markUserContentInCompletionsProvider);
    this.assignmentPresenterProvider = AssignmentPresenter_Factory.create(dismissAssignmentUseCaseProvider);
    this.shareBadgePresenterProvider = ShareBadgePresenter_Factory.create(analyticsShareBadgeUseCaseProvider);
    // The noOp injector for BaseFragment means nothing is injected into fields declared by the
    // superclass; only the six providers listed here reach the fragment.
    this.profileV5FragmentMembersInjector = ProfileV5Fragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), eventBusProvider, profileV5PresenterProvider, markAsCompletePresenterProvider, assignmentPresenterProvider, shareBadgePresenterProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  @Override
  public Activity activity() {
    // Returns the same cached Activity on every call.
    return activityProvider.get();
  }

  @Override
  public void inject(ProfileV5Fragment profileV5Fragment) {
    // Fills the given fragment from the prepared providers. Scoped values are shared with
    // fragments injected earlier; the three unscoped presenters are new each time.
    profileV5FragmentMembersInjector.injectMembers(profileV5Fragment);
  }

  /**
   * Collects the two modules, the activity module and the parent component. Setters reject null at
   * once and return the builder for chaining.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private CardModule cardModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The checks run in a fixed order. A missing activity module is reported before a missing
     * parent component, and the optional modules are filled in between. For example, a builder
     * with neither required value set fails with "activityModule must be set".
     */
    public ProfileV5Component build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        // When the caller set no user module, a new one built with no arguments is used.
        this.userModule = new UserModule();
      }
      // Same defaulting for the card module.
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerProfileV5Component(this);
    }

    /**
     * Null is rejected with the parameter name as the message, rather than being treated as unset.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    /**
     * Null is rejected here even though build() would supply a default when this setter is never
     * called.
     */
    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    /**
     * The parent component is not copied; the repository factories read this builder field
     * whenever they run.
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
