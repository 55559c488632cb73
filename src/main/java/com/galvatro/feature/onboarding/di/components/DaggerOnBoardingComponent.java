/*
 * Builds and holds the onboarding dependency graph for one activity. Builder collects the modules
 * and the ApplicationComponent; build() validates them and calls the private constructor, which
 * runs initialize() once to turn every binding into a Provider field. Repository and executor
 * providers forward to the ApplicationComponent on each get(). Use-case, presenter, activity and
 * EventBus providers are wrapped in ScopedProvider, so each resolves once per component. The
 * inject methods hand a fragment to its MembersInjector, which reads those shared providers, so
 * fragments injected through the same component see the same presenter instances.
 */
package com.galvatro.feature.onboarding.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.CreateCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetCustomTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInterestsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingSuggestedExpertise;
import com.galvatro.domain.feature.onboarding.interactor.GetSearchTopics;
import com.galvatro.domain.feature.onboarding.interactor.GetTaxonomyTopicUseCase;
import com.galvatro.domain.feature.onboarding.interactor.OnBoardingPwcRecordsUseCase;
import com.galvatro.domain.feature.onboarding.interactor.UpdateUserInfoOnBoarding;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.uploadImage.interactor.GetFileResource;
import com.galvatro.domain.feature.uploadImage.interactor.UploadImageFile;
import com.galvatro.domain.feature.uploadImage.repository.FileResourceRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetUserProfile;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo;
import com.galvatro.domain.feature.user.interactor.UpdateProfileInfo_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideGetFileResourceUseCaseFactory;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule_ProvideUploadImageFileUseCaseFactory;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment;
import com.galvatro.feature.genpactonboarding.view.fragment.GenpactInterestFragment_MembersInjector;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingInterestFragment_MembersInjector;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment;
import com.galvatro.feature.nasscomonboarding.view.fragment.NasscomOnBoardingNestedInterestFragment_MembersInjector;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetCustomTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideGetUserProfileUseCaseFactory;
import com.galvatro.feature.onboarding.di.modules.OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter_Factory;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingExpertiseFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingExpertiseFragment_MembersInjector;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingInterestsFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingInterestsFragment_MembersInjector;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSetUserInfoFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSetUserInfoFragment_MembersInjector;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingSkillAssessmentFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingWEFSkillFragment;
import com.galvatro.feature.onboarding.view.fragment.OnBoardingWEFSkillFragment_MembersInjector;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment;
import com.galvatro.feature.profile.view.fragment.SkillsMapFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter_Factory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Wires the onboarding graph. Repositories and executors come from the application component; the
 * use cases and both presenters are scoped, so every fragment of one activity shares one
 * OnBoardingPresenter and one SignUpToOrgPresenter.
 */
@SuppressWarnings("unchecked")
public final class DaggerOnBoardingComponent implements OnBoardingComponent {
  /**
   * Wrapped in ScopedProvider during initialize(), so the Activity from ActivityModule is resolved
   * once and then reused by activity() for the component's lifetime.
   */
  private Provider<Activity> activityProvider;
  /**
   * These repository providers and the two executor providers below are plain factories with no
   * caching. Each get() calls the matching ApplicationComponent method again, so whether instances
   * are shared is decided by the application graph.
   */
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<FileResourceRepository> fileResourceRepositoryProvider;
  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;
  private Provider<LoginUserRepository> loginUserRepositoryProvider;
  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * From here to the EventBus provider, every field holds a ScopedProvider: it is cached on the
   * first get() and kept for as long as this component instance lives.
   */
  private Provider<GetOnBoardingInitialData> provideGetOnBoardingInitialDataUseCaseProvider;
  private Provider<UpdateUserInfoOnBoarding> provideUpdateUserInfoOnBoardingUseCaseProvider;
  private Provider<UploadImageFile> provideUploadImageFileUseCaseProvider;
  private Provider<GetFileResource> provideGetFileResourceUseCaseProvider;
  private Provider<GetSearchTopics> provideGetSearchTopicsUseCaseProvider;
  private Provider<GetOnBoardingSuggestedExpertise> provideGetOnBoardingSuggestedExpertiseUseCaseProvider;
  /**
   * Built from UpdateProfileInfo_Factory rather than a module method, so UpdateProfileInfo is made
   * through its own constructor from the user repository and the two executors.
   */
  private Provider<UpdateProfileInfo> updateProfileInfoProvider;
  private Provider<OnBoardingPwcRecordsUseCase> provideGetOnBoardingPwcRecordsUseCaseProvider;
  private Provider<GetOnBoardingInterestsUseCase> provideGetOnBoardingInterestsUseCaseProvider;
  private Provider<GetTaxonomyTopicUseCase> provideGetTaxonomyTopicUseCaseProvider;
  private Provider<GetUserProfile> provideGetUserProfileUseCaseProvider;
  private Provider<GetCustomTopicUseCase> provideGetCustomTopicUseCaseProvider;
  private Provider<CreateCustomTopicUseCase> provideCreateCustomTopicUseCaseProvider;
  private Provider<LoginToOrganization> provideLoginToOrganizationUseCaseProvider;
  private Provider<RestApiServiceRequest> provideRestApiServiceRequestUseCaseProvider;
  private Provider<GetAccessFromJoinUrl> provideGetAccessFromJoinUrlUseCaseProvider;
  private Provider<GetAccessToken> provideGetAccessTokenUseCaseProvider;
  private Provider<GetCurrentUser> provideGetCurrentUserUseCaseProvider;
  private Provider<LaunchDarklyUseCase> provideLaunchDarklyUseCaseProvider;
  private Provider<GetOnBoardingInitialData> provideSignUpGetOnBoardingInitialDataUseCaseProvider;
  /**
   * Passed to eight of the nine fragment injectors; only the skill-assessment fragment gets no
   * presenter.
   */
  private Provider<OnBoardingPresenter> onBoardingPresenterProvider;
  /**
   * Only the Genpact fragment injector receives this provider.
   */
  private Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;
  /**
   * Cached per component; only the NASSCOM interest fragment injector takes it.
   */
  private Provider<EventBus> eventBusProvider;
  /**
   * One injector per inject() overload. Each is built once in initialize() and reused for every
   * fragment instance passed in.
   */
  private MembersInjector<OnBoardingSetUserInfoFragment> onBoardingSetUserInfoFragmentMembersInjector;
  private MembersInjector<OnBoardingInterestsFragment> onBoardingInterestsFragmentMembersInjector;
  private MembersInjector<OnBoardingWEFSkillFragment> onBoardingWEFSkillFragmentMembersInjector;
  private MembersInjector<OnBoardingExpertiseFragment> onBoardingExpertiseFragmentMembersInjector;
  private MembersInjector<OnBoardingSkillAssessmentFragment> onBoardingSkillAssessmentFragmentMembersInjector;
  private MembersInjector<NasscomOnBoardingInterestFragment> nasscomOnBoardingInterestFragmentMembersInjector;
  private MembersInjector<NasscomOnBoardingNestedInterestFragment> nasscomOnBoardingNestedInterestFragmentMembersInjector;
  private MembersInjector<GenpactInterestFragment> genpactInterestFragmentMembersInjector;
  private MembersInjector<SkillsMapFragment> skillsMapFragmentMembersInjector;

  private DaggerOnBoardingComponent(Builder builder) {
    // With assertions disabled this check is skipped, and a null builder would then fail inside
    // initialize() at its first field access.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for callers. The returned Builder must be given activityModule and
   * applicationComponent before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call reads the provider fields as they are at that moment, so
   * any field used as an argument must be assigned on an earlier line. For example,
   * onBoardingPresenterProvider is built only after all thirteen use-case providers it takes
   * exist; moving it higher would pass nulls into the presenter factory.
   */
  private void initialize(final Builder builder) {
    // Caching the activity factory means repeated activity() calls return the first Activity
    // obtained from builder.activityModule.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factories capture the builder, so builder.applicationComponent is read on
    // every get() rather than copied once. Calling applicationComponent() on the same builder
    // after build() would change what this component's repositories resolve to.
    this.onBoardingRepositoryProvider = new Factory<OnBoardingRepository>() {
      @Override
      public OnBoardingRepository get() {
        OnBoardingRepository object = builder.applicationComponent.onBoardingRepository();
        // A null from the application component surfaces here as a NullPointerException at the
        // first get(), not at build time.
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
    // Used only by the join-URL access use case below.
    this.signUpUserRepositoryProvider = new Factory<SignUpUserRepository>() {
      @Override
      public SignUpUserRepository get() {
        SignUpUserRepository object = builder.applicationComponent.signUpUserRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Used only by the LoginToOrganization use case below.
    this.loginUserRepositoryProvider = new Factory<LoginUserRepository>() {
      @Override
      public LoginUserRepository get() {
        LoginUserRepository object = builder.applicationComponent.loginUserRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Used only by the REST API request use case that feeds SignUpToOrgPresenter.
    this.restApiServiceRepositoryProvider = new Factory<RestApiServiceRepository>() {
      @Override
      public RestApiServiceRepository get() {
        RestApiServiceRepository object = builder.applicationComponent.restApiServiceRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Used only by LaunchDarklyUseCase.
    this.launchDarklyRepositoryProvider = new Factory<LaunchDarklyRepository>() {
      @Override
      public LaunchDarklyRepository get() {
        LaunchDarklyRepository object = builder.applicationComponent.launchDarklyRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // Both executors come from the application component and are passed to every use-case factory
    // below.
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
    // Every use-case factory in this block takes its module instance, one repository provider,
    // then the thread executor and post-execution thread providers, in that order.
    this.provideGetOnBoardingInitialDataUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUpdateUserInfoOnBoardingUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideUpdateUserInfoOnBoardingUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The two file-resource use cases come from FileResourceModule over the file resource
    // repository, and both go to OnBoardingPresenter.
    this.provideUploadImageFileUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideUploadImageFileUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFileResourceUseCaseProvider = ScopedProvider.create(FileResourceModule_ProvideGetFileResourceUseCaseFactory.create(builder.fileResourceModule, fileResourceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSearchTopicsUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetSearchTopicsUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetOnBoardingSuggestedExpertiseUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetOnBoardingSuggestedExpertiseUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // UpdateProfileInfo_Factory receives a no-op members injector, so only its constructor
    // arguments are filled.
    this.updateProfileInfoProvider = ScopedProvider.create(UpdateProfileInfo_Factory.create(MembersInjectors.<UpdateProfileInfo>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetOnBoardingPwcRecordsUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetOnBoardingPwcRecordsUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetOnBoardingInterestsUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetOnBoardingInterestsUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetTaxonomyTopicUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetTaxonomyTopicUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Unlike its onboarding neighbours, GetUserProfile is built over the user repository, not the
    // onboarding repository.
    this.provideGetUserProfileUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetUserProfileUseCaseFactory.create(builder.onBoardingModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCustomTopicUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideGetCustomTopicUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideCreateCustomTopicUseCaseProvider = ScopedProvider.create(OnBoardingModule_ProvideCreateCustomTopicUseCaseFactory.create(builder.onBoardingModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The use cases from here down to the sign-up initial-data one feed SignUpToOrgPresenter
    // rather than OnBoardingPresenter.
    this.provideLoginToOrganizationUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideLoginToOrganizationUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideRestApiServiceRequestUseCaseProvider = ScopedProvider.create(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetAccessFromJoinUrlUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The access token and current user use cases come from UserModule over the user repository;
    // LaunchDarklyUseCase below comes from its own module and repository.
    this.provideGetAccessTokenUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetAccessTokenUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetCurrentUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetCurrentUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLaunchDarklyUseCaseProvider = ScopedProvider.create(LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(builder.launchDarklyModule, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Kept as a separate scoped provider from the OnBoardingModule version, so the two presenters
    // do not share one cached GetOnBoardingInitialData through this graph.
    this.provideSignUpGetOnBoardingInitialDataUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.signUpModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Receives providers rather than instances; because those providers are scoped, whatever the
    // presenter factory pulls from them is the component's single instance of each use case.
    this.onBoardingPresenterProvider = ScopedProvider.create(OnBoardingPresenter_Factory.create(provideGetOnBoardingInitialDataUseCaseProvider,
        provideUpdateUserInfoOnBoardingUseCaseProvider, provideUploadImageFileUseCaseProvider, provideGetFileResourceUseCaseProvider,
        provideGetSearchTopicsUseCaseProvider, provideGetOnBoardingSuggestedExpertiseUseCaseProvider, updateProfileInfoProvider,
        provideGetOnBoardingPwcRecordsUseCaseProvider, provideGetOnBoardingInterestsUseCaseProvider, provideGetTaxonomyTopicUseCaseProvider,
        provideGetUserProfileUseCaseProvider, provideGetCustomTopicUseCaseProvider, provideCreateCustomTopicUseCaseProvider));
    // Seven providers, in order: login, REST request, join-URL access, access token, current user,
    // LaunchDarkly and the sign-up initial-data use case.
    this.signUpToOrgPresenterProvider = ScopedProvider.create(SignUpToOrgPresenter_Factory.create(provideLoginToOrganizationUseCaseProvider,
        provideRestApiServiceRequestUseCaseProvider, provideGetAccessFromJoinUrlUseCaseProvider, provideGetAccessTokenUseCaseProvider,
        provideGetCurrentUserUseCaseProvider, provideLaunchDarklyUseCaseProvider, provideSignUpGetOnBoardingInitialDataUseCaseProvider));
    // UserModule_EventBusFactory takes only the module, with no repository or executors, unlike
    // the use-case factories above.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The first argument of each injector covers superclass members. Passing noOp there means this
    // graph sets no LoadDataFragment or BaseFragment fields, only what each fragment's own
    // injector receives here.
    this.onBoardingSetUserInfoFragmentMembersInjector = OnBoardingSetUserInfoFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), onBoardingPresenterProvider);
    this.onBoardingInterestsFragmentMembersInjector = OnBoardingInterestsFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), onBoardingPresenterProvider);
    this.onBoardingWEFSkillFragmentMembersInjector = OnBoardingWEFSkillFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), onBoardingPresenterProvider);
    this.onBoardingExpertiseFragmentMembersInjector = OnBoardingExpertiseFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), onBoardingPresenterProvider);
    // No members are injected into this fragment, so its inject() call is accepted but changes
    // nothing.
    this.onBoardingSkillAssessmentFragmentMembersInjector = MembersInjectors.<OnBoardingSkillAssessmentFragment>noOp();
    this.nasscomOnBoardingInterestFragmentMembersInjector = NasscomOnBoardingInterestFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), onBoardingPresenterProvider, eventBusProvider);
    this.nasscomOnBoardingNestedInterestFragmentMembersInjector = NasscomOnBoardingNestedInterestFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), onBoardingPresenterProvider);
    // The Genpact fragment is the only one here that gets SignUpToOrgPresenter as well as
    // OnBoardingPresenter.
    this.genpactInterestFragmentMembersInjector = GenpactInterestFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), onBoardingPresenterProvider, signUpToOrgPresenterProvider);
    // SkillsMapFragment, from the profile feature, shares the onboarding presenter through this
    // graph.
    this.skillsMapFragmentMembersInjector = SkillsMapFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(), onBoardingPresenterProvider);
  }

  /**
   * Exposes the cached Activity; the first call triggers the module's activity factory.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(OnBoardingSetUserInfoFragment onBoardingSetUserInfoFragment) {
    onBoardingSetUserInfoFragmentMembersInjector.injectMembers(onBoardingSetUserInfoFragment);
  }

  @Override
  public void inject(OnBoardingInterestsFragment onBoardingInterestsFragment) {
    onBoardingInterestsFragmentMembersInjector.injectMembers(onBoardingInterestsFragment);
  }

  @Override
  public void inject(OnBoardingWEFSkillFragment onBoardingWEFSkillFragment) {
    onBoardingWEFSkillFragmentMembersInjector.injectMembers(onBoardingWEFSkillFragment);
  }

  @Override
  public void inject(OnBoardingExpertiseFragment onBoardingExpertiseFragment) {
    onBoardingExpertiseFragmentMembersInjector.injectMembers(onBoardingExpertiseFragment);
  }

  @Override
  public void inject(OnBoardingSkillAssessmentFragment onBoardingSkillAssessmentFragment) {
    onBoardingSkillAssessmentFragmentMembersInjector.injectMembers(onBoardingSkillAssessmentFragment);
  }

  @Override
  public void inject(NasscomOnBoardingInterestFragment nasscomOnBoardingInterestFragment) {
    // Also supplies the per-component EventBus.
    nasscomOnBoardingInterestFragmentMembersInjector.injectMembers(nasscomOnBoardingInterestFragment);
  }

  @Override
  public void inject(NasscomOnBoardingNestedInterestFragment nasscomOnBoardingNestedInterestFragment) {
    nasscomOnBoardingNestedInterestFragmentMembersInjector.injectMembers(nasscomOnBoardingNestedInterestFragment);
  }

  @Override
  public void inject(GenpactInterestFragment genpactInterestFragment) {
    // Sets both presenters on the fragment.
    genpactInterestFragmentMembersInjector.injectMembers(genpactInterestFragment);
  }

  @Override
  public void inject(SkillsMapFragment skillsMapFragment) {
    skillsMapFragmentMembersInjector.injectMembers(skillsMapFragment);
  }

  /**
   * activityModule and applicationComponent are mandatory; build() checks them in that order. Every
   * other module falls back to a new default instance.
   */
  public static final class Builder {
    /**
     * Required; build() throws IllegalStateException if it is unset.
     */
    private ActivityModule activityModule;
    /**
     * This and the next four modules are optional; build() creates a default instance for any that
     * are left unset.
     */
    private OnBoardingModule onBoardingModule;
    private UserModule userModule;
    private FileResourceModule fileResourceModule;
    private SignUpModule signUpModule;
    private RestApiServiceModule restApiServiceModule;
    private LaunchDarklyModule launchDarklyModule;
    /**
     * Required, and checked only after the optional modules have been given defaults.
     */
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Each call constructs a new component with fresh ScopedProviders, so two builds from one
     * builder share module instances but not cached presenters or use cases. Trace: if
     * activityModule is set but applicationComponent is not, the optional modules are filled with
     * new instances before the exception is thrown, and those stay on the builder for a later
     * build().
     */
    public OnBoardingComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (onBoardingModule == null) {
        // A default OnBoardingModule is created only when none was supplied; a supplied one is
        // kept.
        this.onBoardingModule = new OnBoardingModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (fileResourceModule == null) {
        this.fileResourceModule = new FileResourceModule();
      }
      if (signUpModule == null) {
        this.signUpModule = new SignUpModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerOnBoardingComponent(this);
    }

    /**
     * Null is rejected at once with a NullPointerException naming the module; calling a setter
     * again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder onBoardingModule(OnBoardingModule onBoardingModule) {
      if (onBoardingModule == null) {
        throw new NullPointerException("onBoardingModule");
      }
      this.onBoardingModule = onBoardingModule;
      return this;
    }

    /**
     * The supplied UserModule provides both user use cases and the EventBus, so all three change
     * together.
     */
    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
      return this;
    }

    public Builder fileResourceModule(FileResourceModule fileResourceModule) {
      if (fileResourceModule == null) {
        throw new NullPointerException("fileResourceModule");
      }
      this.fileResourceModule = fileResourceModule;
      return this;
    }

    /**
     * SignUpModule supplies three bindings here: login, join-URL access and the sign-up
     * initial-data use case.
     */
    public Builder signUpModule(SignUpModule signUpModule) {
      if (signUpModule == null) {
        throw new NullPointerException("signUpModule");
      }
      this.signUpModule = signUpModule;
      return this;
    }

    public Builder restApiServiceModule(RestApiServiceModule restApiServiceModule) {
      if (restApiServiceModule == null) {
        throw new NullPointerException("restApiServiceModule");
      }
      this.restApiServiceModule = restApiServiceModule;
      return this;
    }

    /**
     * This module only feeds LaunchDarklyUseCase, so a custom instance changes just that binding
     * in SignUpToOrgPresenter.
     */
    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      if (launchDarklyModule == null) {
        throw new NullPointerException("launchDarklyModule");
      }
      this.launchDarklyModule = launchDarklyModule;
      return this;
    }

    /**
     * Needed by every repository and executor provider. Without it, build() throws after it has
     * given the optional modules their defaults.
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
