/*
 * Wires the channel create and edit screen. The Builder collects the activity module, the channel
 * module and the application component, and the constructor runs initialize once to build a fixed
 * chain of providers. Repository and executor providers forward to the application component, and
 * each of the nine use case providers combines those three through the module. The presenter
 * provider takes all nine use cases, and the members injector hands the presenter to the fragment.
 * inject and activity() only read providers set up during construction, so the component is ready
 * as soon as build returns.
 */
package com.galvatro.feature.channelV2.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channelV2.interactor.AddCollaboratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.AddCuratorsToChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.CreateChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetContributorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetCuratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.GetTrustedCollaboratorsUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCollaboratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.RemoveCuratorsFromChannelUseCase;
import com.galvatro.domain.feature.channelV2.interactor.UpdateChannelUseCase;
import com.galvatro.domain.feature.channelV2.repository.CreateChannelV2Repository;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideCreateChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetContributorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter;
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter_Factory;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import javax.inject.Provider;

/**
 * The module use cases and the presenter are cached per component. The repository and executors come
 * from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerCreateChannelV2Component implements CreateChannelV2Component {
  private Provider<Activity> activityProvider;
  /**
   * These three providers are passed into all nine use case factories below, so any change in how
   * the application component supplies them affects every use case at once.
   */
  private Provider<CreateChannelV2Repository> createChannelV2RepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<CreateChannelUseCase> provideCreateChannelUseCaseProvider;
  private Provider<AddCollaboratorsToChannelUseCase> provideAddCollaboratorsToChannelUseCaseProvider;
  private Provider<AddCuratorsToChannelUseCase> provideAddCuratorsToChannelUseCaseProvider;
  private Provider<GetCuratorsUseCase> provideGetCuratorsUseCaseProvider;
  private Provider<GetContributorsUseCase> provideGetContributorsUseCaseProvider;
  private Provider<GetTrustedCollaboratorsUseCase> provideGetTrustedCollaboratorsUseCaseProvider;
  private Provider<RemoveCuratorsFromChannelUseCase> provideRemoveCuratorsFromChannelUseCaseProvider;
  private Provider<RemoveCollaboratorsFromChannelUseCase> provideRemoveCollaboratorsFromChannelUseCaseProvider;
  private Provider<UpdateChannelUseCase> provideUpdateChannelUseCaseProvider;
  private Provider<CreateChannelV2Presenter> createChannelV2PresenterProvider;
  /**
   * Assigned once in initialize and used by inject; it holds the presenter provider rather than a
   * presenter instance.
   */
  private MembersInjector<CreateChannelV2Fragment> createChannelV2FragmentMembersInjector;

  private DaggerCreateChannelV2Component(Builder builder) {
    // This check does nothing unless Java assertions are enabled; build() is the only caller and
    // always passes its own Builder.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Each call starts a fresh Builder, so each build() yields an independent graph with its own
   * cached use cases and presenter.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: later lines read earlier provider fields as constructor arguments, so a
   * dependency must be assigned before any provider that takes it; moving a line up would hand a
   * null provider to that factory.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factories capture builder, not the application component itself, so they read
    // builder.applicationComponent at each get() and keep the Builder referenced for this
    // component's whole life.
    this.createChannelV2RepositoryProvider = new Factory<CreateChannelV2Repository>() {
      @Override
      public CreateChannelV2Repository get() {
        CreateChannelV2Repository object = builder.applicationComponent.createChannelV2Repository();
        // A null from the application component becomes an immediate NullPointerException here
        // instead of a null dependency reaching a use case constructor.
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
    // Every use case line has the same shape: a module method is called through its factory with
    // the same repository and executor providers, and ScopedProvider keeps the first result. For
    // example, any two requests for CreateChannelUseCase through one component receive the same
    // instance.
    this.provideCreateChannelUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideCreateChannelUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAddCollaboratorsToChannelUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideAddCollaboratorsToChannelUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideAddCuratorsToChannelUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideAddCuratorsToChannelUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCuratorsUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideGetCuratorsUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetContributorsUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideGetContributorsUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetTrustedCollaboratorsUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideGetTrustedCollaboratorsUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideRemoveCuratorsFromChannelUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideRemoveCuratorsFromChannelUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideRemoveCollaboratorsFromChannelUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideRemoveCollaboratorsFromChannelUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUpdateChannelUseCaseProvider = ScopedProvider.create(CreateChannelV2Module_ProvideUpdateChannelUseCaseFactory.create(builder.createChannelV2Module, createChannelV2RepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The nine use case providers must stay in the order the presenter factory expects. Because
    // the presenter is also scoped, repeated inject calls on one component give each fragment the
    // same presenter object.
    this.createChannelV2PresenterProvider = ScopedProvider.create(CreateChannelV2Presenter_Factory.create(
        provideCreateChannelUseCaseProvider, provideAddCollaboratorsToChannelUseCaseProvider, provideAddCuratorsToChannelUseCaseProvider,
        provideGetCuratorsUseCaseProvider, provideGetContributorsUseCaseProvider, provideGetTrustedCollaboratorsUseCaseProvider,
        provideRemoveCuratorsFromChannelUseCaseProvider, provideRemoveCollaboratorsFromChannelUseCaseProvider, provideUpdateChannelUseCaseProvider));
    // The LoadDataFragment superclass gets a no-op injector, so only fields declared on
    // CreateChannelV2Fragment are filled.
    this.createChannelV2FragmentMembersInjector = CreateChannelV2Fragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        createChannelV2PresenterProvider);
  }

  /**
   * The Activity is obtained once through the activity module and cached, so every call returns
   * that same object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(CreateChannelV2Fragment createChannelV2Fragment) {
    createChannelV2FragmentMembersInjector.injectMembers(createChannelV2Fragment);
  }

  /**
   * Collects the inputs of one component; its private constructor means instances come only from
   * builder().
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CreateChannelV2Module createChannelV2Module;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The activity module and the application component have no default, and a missing one throws
     * IllegalStateException. The channel module is created on demand with its no-argument
     * constructor. If both required inputs are missing, the error names the activity module
     * because it is checked first.
     */
    public CreateChannelV2Component build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (createChannelV2Module == null) {
        this.createChannelV2Module = new CreateChannelV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCreateChannelV2Component(this);
    }

    /**
     * Each setter rejects null with NullPointerException at once and returns this for chaining; if
     * a setter is called twice, the last value is kept.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder createChannelV2Module(CreateChannelV2Module createChannelV2Module) {
      if (createChannelV2Module == null) {
        throw new NullPointerException("createChannelV2Module");
      }
      this.createChannelV2Module = createChannelV2Module;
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
