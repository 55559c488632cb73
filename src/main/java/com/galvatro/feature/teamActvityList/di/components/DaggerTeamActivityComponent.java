/*
 * Assembles the dependency graph behind TeamActivityFragment. Builder collects the modules and the
 * application component, build() checks them, and the private constructor hands the builder to
 * initialize(). initialize() wires the application component's repositories and executors through
 * the module factories into the two use cases, then the presenter, then a fragment injector.
 * inject() later runs that injector on a fragment, and activity() exposes the Activity from
 * ActivityModule. One component instance owns one set of cached objects, so every fragment
 * injected through it shares them.
 */
package com.galvatro.feature.teamActvityList.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.teamActivity.interactor.GetTeamActivityList;
import com.galvatro.domain.feature.teamActivity.repository.TeamActivityRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule;
import com.galvatro.feature.teamActvityList.di.modules.TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter;
import com.galvatro.feature.teamActvityList.presenter.TeamActivityPresenter_Factory;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The activity, the event bus, the use cases and the presenter are cached per instance of this
 * component. Repositories and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerTeamActivityComponent implements TeamActivityComponent {
  private Provider<Activity> activityProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<TeamActivityRepository> teamActivityRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetTeamActivityList> getTeamActivityListUseCaseProvider;
  private Provider<GetCard> getCardUseCaseProvider;
  private Provider<TeamActivityPresenter> teamActivityPresenterProvider;
  private MembersInjector<TeamActivityFragment> teamActivityFragmentMembersInjector;

  /**
   * Reached only through Builder.build(), which has already checked or defaulted every builder
   * field, so the builder passed here has all five inputs set.
   */
  private DaggerTeamActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Lines run in dependency order: each create() call takes provider fields assigned on earlier
   * lines, so a line moved above a provider it uses would pass a null provider in. The anonymous
   * factories capture the builder and read its applicationComponent on every get(), so the builder
   * stays referenced for as long as this component lives.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // A null from the application component becomes a NullPointerException here instead of being
    // handed on to a use case.
    this.teamActivityRepositoryProvider = new Factory<TeamActivityRepository>() {
      @Override
      public TeamActivityRepository get() {
        TeamActivityRepository object = builder.applicationComponent.teamActivityRepository();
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
    // Because this provider is scoped, the repository, executor and thread providers are read only
    // at its first get(). Later calls return that same GetTeamActivityList, even though the three
    // providers underneath are unscoped.
    this.getTeamActivityListUseCaseProvider = ScopedProvider.create(TeamActivityModule_ProvidegetTeamActivityListUseCaseFactory.create(builder.teamActivityModule, teamActivityRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shares both executor providers with the list use case but reads the detailed card repository
    // instead.
    this.getCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory receives the two scoped providers, so it gets this component's single
    // GetTeamActivityList and single GetCard.
    this.teamActivityPresenterProvider = ScopedProvider.create(TeamActivityPresenter_Factory.create(getTeamActivityListUseCaseProvider, getCardUseCaseProvider));
    // The no-op supertype injector sets nothing for the fragment's superclass. Only the event bus
    // and presenter providers reach the fragment injector.
    this.teamActivityFragmentMembersInjector = TeamActivityFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, teamActivityPresenterProvider);
  }

  /**
   * The scoped provider returns one Activity per component on every call.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each call fills the given fragment from the scoped providers, so two fragments injected
   * through one component receive the same presenter and event bus.
   */
  @Override
  public void inject(TeamActivityFragment teamActivityFragment) {
    teamActivityFragmentMembersInjector.injectMembers(teamActivityFragment);
  }

  /**
   * Holds the five inputs until build(). It can only be obtained from builder(), because its
   * constructor is private.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private TeamActivityModule teamActivityModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required and throw IllegalStateException when
     * missing; activityModule is checked first, so with both missing the message names it. The
     * other three modules fall back to fresh no-arg instances that stay stored in this builder, so
     * a second build() reuses them.
     */
    public TeamActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (teamActivityModule == null) {
        this.teamActivityModule = new TeamActivityModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerTeamActivityComponent(this);
    }

    /**
     * Rejects null at once with a NullPointerException naming the argument rather than failing
     * later in build(). Calling it again replaces the earlier module.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder teamActivityModule(TeamActivityModule teamActivityModule) {
      if (teamActivityModule == null) {
        throw new NullPointerException("teamActivityModule");
      }
      this.teamActivityModule = teamActivityModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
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
     * Follows the same null rule as the module setters. This is the object that every unscoped
     * factory in initialize() queries.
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
