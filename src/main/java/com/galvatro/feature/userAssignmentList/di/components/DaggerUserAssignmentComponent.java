/*
 * Wires a UserAssignmentListFragment. The builder collects the V2 module and the application
 * component, the constructor builds a graph of providers once in initialize(), and inject() pushes
 * the bus and presenter into a fragment. Providers from the application component are adapted with
 * null checks, then chained into module factories. Those wrapped in ScopedProvider keep their
 * first result for the life of this component. initialize() assigns the fields in dependency
 * order, because each factory captures the field values it is given at that moment.
 */
package com.galvatro.feature.userAssignmentList.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.learningqueue.interactor.GetUserAssignmentList;
import com.galvatro.domain.feature.learningqueue.interactor.UpdateUserAssignmentStatus;
import com.galvatro.domain.feature.learningqueue.repository.LearningQueueRepository;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_EventBusFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_skillsetAppReleaseFactory;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter;
import com.galvatro.feature.userAssignmentList.presenter.UserAssignmentPresenter_Factory;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment;
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The status and card use cases and the bus are cached per component; the list use case and the
 * presenter are built anew on every get(). Repositories and executors come from the application
 * component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerUserAssignmentComponent implements UserAssignmentComponent {
  /**
   * Each field is set once in initialize(). A provider is passed by reference into the factories
   * that use it, so reassigning a field afterwards would not reach them.
   */
  private Provider<EventBus> eventBusProvider;
  private Provider<LearningQueueRepository> learningQueueRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetUserAssignmentList> provideGetUserAssignmentListUseCaseProvider;
  private Provider<UpdateUserAssignmentStatus> provideUpdateUserAssignmentStatusUseCaseProvider;
  private Provider<GetCard> provideGetCardUseCaseProvider;
  private Provider<UserAssignmentPresenter> userAssignmentPresenterProvider;
  private MembersInjector<UserAssignmentListFragment> userAssignmentListFragmentMembersInjector;

  /**
   * Construction is private; build() calls it only after checking the required builder fields.
   */
  private DaggerUserAssignmentComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the bus from its first successful get(). Two fragments injected through
    // one component therefore share a bus, even if the module returned a new one on each call.
    this.eventBusProvider = ScopedProvider.create(UserAssignmentModuleV2_EventBusFactory.create(builder.userAssignmentModuleV2));
    // Adapts an application component method into a Provider. builder.applicationComponent is read
    // again on every get(), not once here.
    this.learningQueueRepositoryProvider = new Factory<LearningQueueRepository>() {
      @Override
      public LearningQueueRepository get() {
        LearningQueueRepository object = builder.applicationComponent.learningQueueRepository();
        // Component methods are treated as non-null, so a null from the application component
        // fails here with a fixed message.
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
    // The executor and the post-execution thread use the same adapter pattern. Neither is cached
    // here, so whether one instance is shared depends on the application component.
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
    // This must come after the three adapters above, because their current field values are passed
    // in; assigned any earlier, they would still be null.
    this.provideGetUserAssignmentListUseCaseProvider = UserAssignmentModuleV2_ProvideGetUserAssignmentListUseCase$presentation_skillsetAppReleaseFactory.create$presentation_skillsetAppRelease(builder.userAssignmentModuleV2, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The same repository and executor providers feed both learning-queue use cases; only their
    // wrapping differs.
    this.provideUpdateUserAssignmentStatusUseCaseProvider = ScopedProvider.create(UserAssignmentModuleV2_ProvideUpdateUserAssignmentStatusUseCase$presentation_skillsetAppReleaseFactory.create$presentation_skillsetAppRelease(builder.userAssignmentModuleV2, learningQueueRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This card factory is the only consumer of detailedCardRepositoryProvider.
    this.provideGetCardUseCaseProvider = ScopedProvider.create(UserAssignmentModuleV2_ProvideGetCardUseCase$presentation_skillsetAppReleaseFactory.create$presentation_skillsetAppRelease(builder.userAssignmentModuleV2, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter factory receives provider objects rather than use cases, so reuse of each use
    // case is decided by the wrappers chosen above.
    this.userAssignmentPresenterProvider = UserAssignmentPresenter_Factory.newInstance(provideGetUserAssignmentListUseCaseProvider, provideUpdateUserAssignmentStatusUseCaseProvider, provideGetCardUseCaseProvider);
    // The first argument, a no-op injector typed for LoadDataFragment, means nothing is injected
    // at that level. The bus and presenter providers are handed over for the fragment itself.
    this.userAssignmentListFragmentMembersInjector = UserAssignmentListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, userAssignmentPresenterProvider);
  }

  @Override
  public void inject(UserAssignmentListFragment fragment) {
    // Each call re-runs injection on the given fragment. The bus comes from the cached provider,
    // and the presenter comes from whatever provider newInstance returned.
    userAssignmentListFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each setter rejects null at once and returns the builder for chaining. A second call to the
   * same setter replaces the earlier value.
   */
  public static final class Builder {
    private UserAssignmentModuleV2 userAssignmentModuleV2;
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public UserAssignmentComponent build() {
      // Only the V2 module has a default: if none was set, a new one is built with the no-arg
      // constructor.
      if (userAssignmentModuleV2 == null) {
        this.userAssignmentModuleV2 = new UserAssignmentModuleV2();
      }
      // build() throws IllegalStateException when this was never set, before any provider is
      // created.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // The builder itself is handed to the component, and the adapters keep reading
      // applicationComponent from it. Setting a new application component on this builder after
      // build() therefore changes what those providers return.
      return new DaggerUserAssignmentComponent(this);
    }

    public Builder userAssignmentModuleV2(UserAssignmentModuleV2 userAssignmentModuleV2) {
      if (userAssignmentModuleV2 == null) {
        throw new NullPointerException("userAssignmentModuleV2");
      }
      this.userAssignmentModuleV2 = userAssignmentModuleV2;
      return this;
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
