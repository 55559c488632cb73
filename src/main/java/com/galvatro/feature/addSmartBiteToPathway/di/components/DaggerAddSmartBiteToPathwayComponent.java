/*
 * Builds the object graph that injects AddSmartBiteToPathwayFragment. The Builder collects modules
 * and the application component, and build checks them. The constructor then hands the Builder to
 * initialize, which wires providers in order: application-level dependencies, the two use cases,
 * the presenter, the event bus, and finally the fragment's members injector. inject only runs that
 * injector, so all wiring happens once per component instance.
 */
package com.galvatro.feature.addSmartBiteToPathway.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.AddSmartBiteToPathwayUseCase;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.pathways.interactor.GetAddablePathwayListUseCase;
import com.galvatro.domain.feature.pathways.repository.PathwayRepository;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter;
import com.galvatro.feature.addSmartBiteToPathway.presenter.AddSmartBiteToPathwayPresenter_Factory;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment_MembersInjector;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule_ProvidePathwayListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The module use cases, the presenter and the bus are cached per component. Repositories and executors
 * come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerAddSmartBiteToPathwayComponent implements AddSmartBiteToPathwayComponent {
  /**
   * Scoped, so activity() returns the same Activity on every call.
   */
  private Provider<Activity> activityProvider;
  private Provider<PathwayRepository> pathwayRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetAddablePathwayListUseCase> providePathwayListUseCaseProvider;
  private Provider<AddSmartBiteToPathwayUseCase> provideAddSmartBiteToPathwayUseCaseProvider;
  private Provider<AddSmartBiteToPathwayPresenter> addSmartBiteToPathwayPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<AddSmartBiteToPathwayFragment> addSmartBiteToPathwayFragmentMembersInjector;

  /**
   * Reachable only through Builder.build, which has already filled in missing optional modules and
   * rejected missing required ones. initialize can therefore read the builder fields without
   * checks.
   */
  private DaggerAddSmartBiteToPathwayComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. Each factory receives the provider objects themselves at this point, so a
   * provider must be assigned before any factory that takes it; reordering would pass null into
   * them.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Wraps the application component call so that a null repository fails here with a clear
    // message instead of being handed to the use-case factory.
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
    // ScopedProvider calls the factory on its first get and returns that same use case afterwards.
    // The repository and executor providers beneath it are asked only at that first call.
    this.providePathwayListUseCaseProvider = ScopedProvider.create(PathwayModule_ProvidePathwayListUseCaseFactory.create(builder.pathwayModule, pathwayRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAddSmartBiteToPathwayUseCaseProvider = ScopedProvider.create(CardModule_ProvideAddSmartBiteToPathwayUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory takes the two scoped use cases, and the presenter is scoped itself, so
    // a second inject on this component receives the same presenter.
    this.addSmartBiteToPathwayPresenterProvider = ScopedProvider.create(AddSmartBiteToPathwayPresenter_Factory.create(providePathwayListUseCaseProvider,
        provideAddSmartBiteToPathwayUseCaseProvider));
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The no-op parent injector means nothing from this graph is set on LoadDataFragment's fields;
    // the fragment's own injector gets the presenter and bus providers.
    this.addSmartBiteToPathwayFragmentMembersInjector = AddSmartBiteToPathwayFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        addSmartBiteToPathwayPresenterProvider, eventBusProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(AddSmartBiteToPathwayFragment addSmartBiteToPathwayFragment) {
    // May be called on several fragments; the scoped providers make them all receive the same
    // presenter and bus.
    addSmartBiteToPathwayFragmentMembersInjector.injectMembers(addSmartBiteToPathwayFragment);
  }

  /**
   * activityModule and applicationComponent are required; the three other modules default to fresh
   * instances in build.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private PathwayModule pathwayModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Example: builder().activityModule(m).applicationComponent(app).build() succeeds with new
     * PathwayModule, CardModule and UserModule instances. Leaving out applicationComponent throws
     * IllegalStateException, after the defaults have already been stored on this builder.
     */
    public AddSmartBiteToPathwayComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (pathwayModule == null) {
        this.pathwayModule = new PathwayModule();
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
      return new DaggerAddSmartBiteToPathwayComponent(this);
    }

    /**
     * Each setter rejects null at once with NullPointerException, so the only way to leave a
     * module unset for build to handle is never calling its setter.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder pathwayModule(PathwayModule pathwayModule) {
      if (pathwayModule == null) {
        throw new NullPointerException("pathwayModule");
      }
      this.pathwayModule = pathwayModule;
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
     * Returns this for chaining; a later call replaces the earlier value.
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
