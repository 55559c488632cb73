/*
 * Assembles the settings screen's object graph and injects it into a SettingsFragment. build()
 * checks the builder's modules, initialize() wires each provider from those modules and from the
 * application component, and inject() hands the fragment a download manager service and a
 * presenter. The service and the profile-update use case are made once per component, but the
 * presenter provider is not cached, so two inject() calls give two presenters that share one
 * UpdateProfileInfo.
 */
package com.galvatro.feature.settings.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData_Factory;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.settings.di.modules.SettingsModule;
import com.galvatro.feature.settings.di.modules.SettingsModule_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.settings.presenter.SettingsPresenter;
import com.galvatro.feature.settings.presenter.SettingsPresenter_Factory;
import com.galvatro.feature.settings.view.fragment.SettingsFragment;
import com.galvatro.feature.settings.view.fragment.SettingsFragment_MembersInjector;
import com.galvatro.service.DownloadManagerService;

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
public final class DaggerSettingsComponent implements SettingsComponent {
  /**
   * Cached, so activity() returns the same Activity on every call.
   */
  private Provider<Activity> activityProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<UpdateProfileInfo> provideUpdateProfileInfoUseCaseProvider;
  private Provider<GetOnBoardingInitialData> getOnBoardingInitialDataProvider;
  private Provider<SettingsPresenter> settingsPresenterProvider;
  private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsComponent(Builder builder) {
    // Checked only when assertions are enabled; build() is the only caller of this private
    // constructor.
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider computes the value on the first get() and returns that same value afterwards.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // This and the next three providers cache nothing: each get() asks the application component
    // again. A null answer throws NullPointerException here rather than flowing into a use case.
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
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      @Override
      public OnBoardingRepository get() {
        OnBoardingRepository object = builder.applicationComponent.onBoardingRepository();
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
    // Order matters: each factory captures the provider references passed to it, so every provider
    // it needs must already be assigned above. Scoping gives one UpdateProfileInfo per component.
    this.provideUpdateProfileInfoUseCaseProvider = ScopedProvider.create(SettingsModule_ProvideUpdateProfileInfoUseCaseFactory.create(builder.settingsModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A no-op members injector is passed because the use case has no injected fields; it is built
    // from the repository and the two executor providers.
    this.getOnBoardingInitialDataProvider = GetOnBoardingInitialData_Factory.create(MembersInjectors.<GetOnBoardingInitialData>noOp(), onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Left unscoped, so every get() yields a fresh presenter.
    this.settingsPresenterProvider = SettingsPresenter_Factory.create(provideUpdateProfileInfoUseCaseProvider, getOnBoardingInitialDataProvider);
    // The download manager service comes from DetailedCourseModule and is kept for the component's
    // lifetime.
    this.provideDownloadManagerServiceImplProvider = ScopedProvider.create(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
    // Each injection pulls from the cached service provider and the uncached presenter provider.
    this.settingsFragmentMembersInjector = SettingsFragment_MembersInjector.create(MembersInjectors.noOp(), provideDownloadManagerServiceImplProvider, settingsPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    // May be called for several fragments; each receives the same service but its own presenter.
    settingsFragmentMembersInjector.injectMembers(settingsFragment);
  }

  /**
   * Collects the modules and the parent component. Calling build() twice yields two components
   * with separate caches over the same module objects.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private SettingsModule settingsModule;
    private DetailedCourseModule detailedCourseModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent have no defaults and must be set. The two feature
     * modules fall back to instances made with their no-argument constructors.
     */
    public SettingsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    /**
     * Each setter rejects null at once, so build() only ever reports modules that were never set.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder settingsModule(SettingsModule settingsModule) {
      if (settingsModule == null) {
        throw new NullPointerException("settingsModule");
      }
      this.settingsModule = settingsModule;
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      if (detailedCourseModule == null) {
        throw new NullPointerException("detailedCourseModule");
      }
      this.detailedCourseModule = detailedCourseModule;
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
