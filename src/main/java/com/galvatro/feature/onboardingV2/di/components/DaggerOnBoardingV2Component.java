/*
 * Builds the onboarding v2 object graph. initialize creates every provider once and in dependency
 * order: bridges to the application component, then the use cases, then the presenters, then one
 * members injector per fragment. Each inject method only hands the fragment to its injector. A
 * component comes from Builder.build(), which checks the required inputs first. Each bridge throws
 * NullPointerException if the application component returns null.
 */
package com.galvatro.feature.onboardingV2.di.components;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetFileResourceUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboardingV2.di.modules.OnBoardingV2Module_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter;
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter_Factory;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment_MembersInjector;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment;
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Wires the onboarding v2 graph. Repositories and executors come from the application component;
 * the use cases are scoped, so the three v2 screens of one activity share them. The skills
 * presenter is unscoped and built anew for each injection.
 */
@SuppressWarnings("unchecked")
public final class DaggerOnBoardingV2Component implements OnBoardingV2Component {
  /**
   * The five bridge providers ask the application component again on every get(). They cache
   * nothing themselves.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Use-case providers wrapped in ScopedProvider, which builds one instance on the first get() and
   * returns it for the life of this component.
   */
  private Provider<GetOnBoardingInitialData> provideGetOnBoardingInitialDataUseCaseProvider;
  private Provider<UpdateUserInfoOnBoarding> provideUpdateUserInfoOnBoardingUseCaseProvider;
  private Provider<GetSearchTopics> provideGetSearchTopicsUseCaseProvider;
  private Provider<GetUserProfile> provideGetUserProfileUseCaseProvider;
  private Provider<UpdateProfileInfo> provideUpdateProfileInfoUseCaseProvider;
  private Provider<UploadImageFile> provideUploadImageFileUseCaseProvider;
  private Provider<GetFileResource> provideGetFileResourceUseCaseProvider;
  /**
   * Presenter providers. The set-user-info and interests ones are scoped; the skills one builds a
   * new presenter on each get().
   */
  private Provider<OnBoardingSetUserInfoV2Presenter> onBoardingSetUserInfoV2PresenterProvider;
  private Provider<OnBoardingInterestsV2Presenter> onBoardingInterestsV2PresenterProvider;
  private Provider<OnBoardingSkillsV2Presenter> onBoardingSkillsV2PresenterProvider;
  /**
   * One members injector per fragment type. They are built last because they capture the presenter
   * providers.
   */
  private MembersInjector<OnBoardingSetUserInfoV2Fragment> onBoardingSetUserInfoV2FragmentMembersInjector;
  private MembersInjector<OnBoardingInterestV2Fragment> onBoardingInterestV2FragmentMembersInjector;
  private MembersInjector<OnBoardingSkillsV2Fragment> onBoardingSkillsV2FragmentMembersInjector;

  /**
   * The assert runs only with assertions enabled. Construction relies on build() having already
   * checked the builder's fields.
   */
  private DaggerOnBoardingV2Component(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider fields passed to it at that moment,
   * so a provider must be assigned before anything that depends on it. Moving an assignment lower
   * would hand a null provider to its consumers.
   */
  private void initialize(final Builder builder) {
    // The bridge reads builder.applicationComponent lazily, on each get() call, not while
    // initialize runs.
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      @Override
      public OnBoardingRepository get() {
        OnBoardingRepository object = builder.applicationComponent.onBoardingRepository();
        // A null from the application component fails here, when the dependency is first
        // requested, and not when the component is built.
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
    this.fileResourceRepositoryProvider = new Factory<FileResourceRepository>() {
      @Override
      public FileResourceRepository get() {
        FileResourceRepository object = builder.applicationComponent.fileResourceRepository();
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
    // All seven use cases take a repository, the thread executor and the post-execution thread.
    // Wrapping them in ScopedProvider means every presenter in this component receives the same
    // use-case objects.
    this.provideGetOnBoardingInitialDataUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.onBoardingV2Module,
        onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUpdateUserInfoOnBoardingUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(builder.onBoardingV2Module,
        onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSearchTopicsUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideGetSearchTopicsUseCaseFactory.create(builder.onBoardingV2Module,
        onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetUserProfileUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideGetUserProfileUseCaseFactory.create(builder.onBoardingV2Module,
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUpdateProfileInfoUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideUpdateProfileInfoUseCaseFactory.create(builder.onBoardingV2Module,
        userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUploadImageFileUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideUploadImageFileUseCaseFactory.create(builder.onBoardingV2Module,
        fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFileResourceUseCaseProvider = ScopedProvider.create(OnBoardingV2Module_ProvideGetFileResourceUseCaseFactory.create(builder.onBoardingV2Module,
        fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Scoped, so every OnBoardingSetUserInfoV2Fragment injected through this component gets the
    // same presenter, even across fragment instances. It is built from initial data, user-info
    // update, image upload and file resource.
    this.onBoardingSetUserInfoV2PresenterProvider = ScopedProvider.create(OnBoardingSetUserInfoV2Presenter_Factory.create(
        provideGetOnBoardingInitialDataUseCaseProvider, provideUpdateUserInfoOnBoardingUseCaseProvider,
        provideUploadImageFileUseCaseProvider, provideGetFileResourceUseCaseProvider));
    // The argument order follows each presenter factory's create signature. The interests
    // presenter takes the profile getter before the profile updater, and the skills presenter
    // below takes them the other way round.
    this.onBoardingInterestsV2PresenterProvider = ScopedProvider.create(OnBoardingInterestsV2Presenter_Factory.create(
        provideGetOnBoardingInitialDataUseCaseProvider, provideGetSearchTopicsUseCaseProvider,
        provideUpdateUserInfoOnBoardingUseCaseProvider, provideGetUserProfileUseCaseProvider, provideUpdateProfileInfoUseCaseProvider));
    // Without ScopedProvider, each skills fragment injection builds a fresh presenter. That
    // presenter still receives the scoped use-case instances shared with the other two presenters.
    this.onBoardingSkillsV2PresenterProvider = OnBoardingSkillsV2Presenter_Factory.create(
        provideGetOnBoardingInitialDataUseCaseProvider, provideGetSearchTopicsUseCaseProvider,
        provideUpdateUserInfoOnBoardingUseCaseProvider, provideUpdateProfileInfoUseCaseProvider, provideGetUserProfileUseCaseProvider);
    // The no-op supertype injector means nothing is injected into LoadDataFragment's own fields.
    // Only the fragment's presenter field is filled.
    this.onBoardingSetUserInfoV2FragmentMembersInjector = OnBoardingSetUserInfoV2Fragment_MembersInjector.create(
        MembersInjectors.<LoadDataFragment>noOp(), onBoardingSetUserInfoV2PresenterProvider);
    this.onBoardingInterestV2FragmentMembersInjector = OnBoardingInterestV2Fragment_MembersInjector.create(
        MembersInjectors.<LoadDataFragment>noOp(), onBoardingInterestsV2PresenterProvider);
    this.onBoardingSkillsV2FragmentMembersInjector = OnBoardingSkillsV2Fragment_MembersInjector.create(
        MembersInjectors.<LoadDataFragment>noOp(), onBoardingSkillsV2PresenterProvider);
  }

  /**
   * Fills the fragment's presenter field from the scoped provider. This must run before the
   * fragment calls its presenter.
   */
  @Override
  public void inject(OnBoardingSetUserInfoV2Fragment fragment) {
    onBoardingSetUserInfoV2FragmentMembersInjector.injectMembers(fragment);
  }

  @Override
  public void inject(OnBoardingInterestV2Fragment fragment) {
    onBoardingInterestV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Each call sets a newly built presenter on the skills fragment, replacing any presenter it held
   * before.
   */
  @Override
  public void inject(OnBoardingSkillsV2Fragment fragment) {
    onBoardingSkillsV2FragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * activityModule and applicationComponent are mandatory; build() checks them in that order. The
   * onboarding v2 module falls back to a new default instance.
   */
  public static final class Builder {
    /**
     * Builder state. activityModule and applicationComponent stay null until their setters are
     * called, and build() rejects a null for either.
     */
    private ActivityModule activityModule;
    private OnBoardingV2Module onBoardingV2Module;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * build() can be called more than once. Each call makes a new component with its own scoped
     * instances, but all of them share this builder's module object, including the one created
     * here on the first call.
     */
    public OnBoardingV2Component build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (onBoardingV2Module == null) {
        this.onBoardingV2Module = new OnBoardingV2Module();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerOnBoardingV2Component(this);
    }

    /**
     * Each setter rejects null at once, with a NullPointerException naming the argument, and
     * returns this so the calls can be chained.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder onBoardingV2Module(OnBoardingV2Module onBoardingV2Module) {
      if (onBoardingV2Module == null) {
        throw new NullPointerException("onBoardingV2Module");
      }
      this.onBoardingV2Module = onBoardingV2Module;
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
