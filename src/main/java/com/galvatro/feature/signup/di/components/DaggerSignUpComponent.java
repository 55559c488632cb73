/*
 * Builds the object graph for the sign-up screens. Repositories and executors from the application
 * component feed sign-up, login, onboarding, REST API, LaunchDarkly and user use cases; those feed
 * four presenters, and five fragment types receive them through members injectors. All wiring
 * happens once in initialize, which the private constructor runs when Builder.build is called. A
 * caller must go builder(), set activityModule and applicationComponent, call build(), and only
 * then call activity() or an inject method.
 */
package com.galvatro.feature.signup.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.onboarding.repository.OnBoardingRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.signup.interactor.GetAccessFromJoinUrl;
import com.galvatro.domain.feature.signup.interactor.SignUpEmailAuthenticateToken;
import com.galvatro.domain.feature.signup.interactor.SignUpUser;
import com.galvatro.domain.feature.signup.interactor.SignUpUserConfirmationEmail;
import com.galvatro.domain.feature.signup.interactor.UserSignupViaEmailUseCase;
import com.galvatro.domain.feature.signup.repository.SignUpUserRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment;
import com.galvatro.feature.signUpViaUserInfo.view.fragment.SignUpViaUserInfoFragment_MembersInjector;
import com.galvatro.feature.signup.di.modules.SignUpModule;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideSignUpUserRequestUseCaseFactory;
import com.galvatro.feature.signup.di.modules.SignUpModule_ProvideUserSignupViaEmailUseCaseFactory;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter;
import com.galvatro.feature.signup.presenter.SignUpConfirmAuthenticationTokenPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpPresenter;
import com.galvatro.feature.signup.presenter.SignUpPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter_Factory;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter;
import com.galvatro.feature.signup.presenter.SignUpWithEmailPresenter_Factory;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment;
import com.galvatro.feature.signup.view.fragment.SignUpConfirmAuthTokenFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpFragment;
import com.galvatro.feature.signup.view.fragment.SignUpFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment;
import com.galvatro.feature.signup.view.fragment.SignUpViaDeeplinkFragment_MembersInjector;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment;
import com.galvatro.feature.signup.view.fragment.SignUpWithEmailFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component, so each sign-up activity gets its own
 * presenters. Repositories and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerSignUpComponent implements SignUpComponent {
  /**
   * Wrapped in ScopedProvider, so activity() hands back the one Activity taken from ActivityModule
   * for the whole life of this component.
   */
  private Provider<Activity> activityProvider;
  /**
   * The eight repository and executor providers that follow do no caching. Each get() asks the
   * application component again and refuses a null answer.
   */
  private Provider<SignUpUserRepository> signUpUserRepositoryProvider;
  private Provider<LoginUserRepository> loginUserRepositoryProvider;
  private Provider<OnBoardingRepository> onBoardingRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  /**
   * Each use-case provider below is built from a module factory that receives the repository
   * provider plus the two executor providers.
   */
  private Provider<SignUpUser> provideSignUpUserRequestUseCaseProvider;
  private Provider<SignUpUserConfirmationEmail> provideSignUpUserConfirmationEmailUseCaseProvider;
  private Provider<UserSignupViaEmailUseCase> provideUserSignupViaEmailUseCaseProvider;
  private Provider<SignUpEmailAuthenticateToken> provideSignUpEmailAuthenticateTokenUseCaseProvider;
  private Provider<LoginToOrganization> provideLoginToOrganizationUseCaseProvider;
  private Provider<SendMagicLinkToLogin> provideSendMagicLinkToLoginUseCaseProvider;
  private Provider<GetAccessFromJoinUrl> provideGetAccessFromJoinUrlUseCaseProvider;
  private Provider<GetOnBoardingInitialData> provideGetOnBoardingInitialDataUseCaseProvider;
  private Provider<RestApiServiceRequest> provideRestApiServiceRequestUseCaseProvider;
  private Provider<LaunchDarklyUseCase> provideLaunchDarklyUseCaseProvider;
  private Provider<GetCurrentUser> provideGetCurrentUserUseCaseProvider;
  private Provider<GetAccessToken> provideGetAccessTokenUseCaseProvider;
  /**
   * Presenter providers are handed provider objects, not instances, so nothing in the presenter
   * chain is built until a fragment is first injected.
   */
  private Provider<SignUpPresenter> signUpPresenterProvider;
  private Provider<SignUpWithEmailPresenter> signUpWithEmailPresenterProvider;
  private Provider<SignUpToOrgPresenter> signUpToOrgPresenterProvider;
  private Provider<SignUpConfirmAuthenticationTokenPresenter> signUpConfirmAuthenticationTokenPresenterProvider;
  /**
   * Created once in initialize and reused by every inject call for that fragment type.
   */
  private MembersInjector<SignUpFragment> signUpFragmentMembersInjector;
  private MembersInjector<SignUpWithEmailFragment> signUpWithEmailFragmentMembersInjector;
  private MembersInjector<SignUpViaDeeplinkFragment> signUpViaDeeplinkFragmentMembersInjector;
  private MembersInjector<SignUpConfirmAuthTokenFragment> signUpConfirmAuthTokenFragmentMembersInjector;
  private MembersInjector<SignUpViaUserInfoFragment> signUpViaUserInfoFragmentMembersInjector;

  /**
   * Only Builder.build reaches this constructor, after it has rejected a missing activityModule or
   * applicationComponent. The assert runs only when the JVM has assertions switched on.
   */
  private DaggerSignUpComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * The returned Builder starts with every module and the parent component unset.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call receives the current value of a field, so a provider must
   * be assigned before any line that passes it on. Moving the presenter lines above the use-case
   * lines would hand those factories null.
   */
  private void initialize(final Builder builder) {
    // Reads builder.activityModule, which build has already checked is non-null.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory keeps the Builder and reads builder.applicationComponent at each get()
    // rather than once here, so the lookup happens only when a dependent is actually built.
    this.signUpUserRepositoryProvider = new Factory<SignUpUserRepository>() {
      @Override
      public SignUpUserRepository get() {
        SignUpUserRepository object = builder.applicationComponent.signUpUserRepository();
        // A null from the application component fails here with a NullPointerException instead of
        // reaching a use case constructor. The seven factories below repeat this check.
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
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
    // Every use-case factory below takes this executor and the post-execution thread as its last
    // two arguments.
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
    // Of the eight sign-up module providers, five read the sign-up repository, two (login to
    // organization and magic link) read the login repository, and one reads the onboarding
    // repository.
    this.provideSignUpUserRequestUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideSignUpUserRequestUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSignUpUserConfirmationEmailUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideSignUpUserConfirmationEmailUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUserSignupViaEmailUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideUserSignupViaEmailUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSignUpEmailAuthenticateTokenUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideSignUpEmailAuthenticateTokenUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideLoginToOrganizationUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideLoginToOrganizationUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSendMagicLinkToLoginUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideSendMagicLinkToLoginUseCaseFactory.create(builder.signUpModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetAccessFromJoinUrlUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideGetAccessFromJoinUrlUseCaseFactory.create(builder.signUpModule, signUpUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetOnBoardingInitialDataUseCaseProvider = ScopedProvider.create(SignUpModule_ProvideGetOnBoardingInitialDataUseCaseFactory.create(builder.signUpModule, onBoardingRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // A single RestApiServiceRequest per component. All four presenters below receive this same
    // provider, so they share one instance.
    this.provideRestApiServiceRequestUseCaseProvider = ScopedProvider.create(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The same LaunchDarkly use case instance goes to SignUpToOrgPresenter and is also injected
    // directly into the deeplink and confirm-token fragments.
    this.provideLaunchDarklyUseCaseProvider = ScopedProvider.create(LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(builder.launchDarklyModule, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Both user use cases are consumed only by SignUpToOrgPresenter.
    this.provideGetCurrentUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetCurrentUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetAccessTokenUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetAccessTokenUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.signUpPresenterProvider = ScopedProvider.create(SignUpPresenter_Factory.create(provideSignUpUserRequestUseCaseProvider, provideRestApiServiceRequestUseCaseProvider));
    this.signUpWithEmailPresenterProvider = ScopedProvider.create(SignUpWithEmailPresenter_Factory.create(provideSignUpUserConfirmationEmailUseCaseProvider, provideRestApiServiceRequestUseCaseProvider, provideUserSignupViaEmailUseCaseProvider, provideSendMagicLinkToLoginUseCaseProvider));
    // The widest presenter: its seven use cases come from the sign-up, login, onboarding, user,
    // REST API and LaunchDarkly bindings.
    this.signUpToOrgPresenterProvider = ScopedProvider.create(SignUpToOrgPresenter_Factory.create(provideLoginToOrganizationUseCaseProvider, provideRestApiServiceRequestUseCaseProvider, provideGetAccessFromJoinUrlUseCaseProvider, provideGetAccessTokenUseCaseProvider, provideGetCurrentUserUseCaseProvider, provideLaunchDarklyUseCaseProvider, provideGetOnBoardingInitialDataUseCaseProvider));
    // Because provideLoginToOrganizationUseCaseProvider is scoped, this presenter and
    // SignUpToOrgPresenter hold the same LoginToOrganization object.
    this.signUpConfirmAuthenticationTokenPresenterProvider = ScopedProvider.create(SignUpConfirmAuthenticationTokenPresenter_Factory.create(provideSignUpEmailAuthenticateTokenUseCaseProvider, provideRestApiServiceRequestUseCaseProvider, provideLoginToOrganizationUseCaseProvider));
    // The noOp first argument stands for the fragment's supertype, so nothing beyond the fields
    // listed for the fragment itself is injected.
    this.signUpFragmentMembersInjector = SignUpFragment_MembersInjector.create(MembersInjectors.noOp(), signUpPresenterProvider);
    this.signUpWithEmailFragmentMembersInjector = SignUpWithEmailFragment_MembersInjector.create(MembersInjectors.noOp(), signUpWithEmailPresenterProvider);
    this.signUpViaDeeplinkFragmentMembersInjector = SignUpViaDeeplinkFragment_MembersInjector.create(MembersInjectors.noOp(), signUpToOrgPresenterProvider, provideLaunchDarklyUseCaseProvider);
    this.signUpConfirmAuthTokenFragmentMembersInjector = SignUpConfirmAuthTokenFragment_MembersInjector.create(MembersInjectors.noOp(), signUpConfirmAuthenticationTokenPresenterProvider, provideLaunchDarklyUseCaseProvider);
    // Shares signUpWithEmailPresenterProvider with SignUpWithEmailFragment, so within one
    // component both fragment types receive the same SignUpWithEmailPresenter object.
    this.signUpViaUserInfoFragmentMembersInjector = SignUpViaUserInfoFragment_MembersInjector.create(MembersInjectors.noOp(), signUpWithEmailPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Returns the same object on every call, since the provider is scoped.
    return activityProvider.get();
  }

  @Override
  public void inject(SignUpFragment signUpFragment) {
    // Fills the fragment's injected fields. A second SignUpFragment injected through this
    // component gets the presenter already built for the first.
    signUpFragmentMembersInjector.injectMembers(signUpFragment);
  }

  @Override
  public void inject(SignUpWithEmailFragment signUpWithEmailFragment) {
    signUpWithEmailFragmentMembersInjector.injectMembers(signUpWithEmailFragment);
  }

  @Override
  public void inject(SignUpViaDeeplinkFragment signUpViaDeeplinkFragment) {
    // Gets both the SignUpToOrgPresenter and the shared LaunchDarkly use case.
    signUpViaDeeplinkFragmentMembersInjector.injectMembers(signUpViaDeeplinkFragment);
  }

  @Override
  public void inject(SignUpConfirmAuthTokenFragment signUpConfirmAuthTokenFragment) {
    signUpConfirmAuthTokenFragmentMembersInjector.injectMembers(signUpConfirmAuthTokenFragment);
  }

  @Override
  public void inject(SignUpViaUserInfoFragment signUpViaUserInfoFragment) {
    signUpViaUserInfoFragmentMembersInjector.injectMembers(signUpViaUserInfoFragment);
  }

  /**
   * Each setter rejects null at once and returns the Builder for chaining. Calling a setter twice
   * keeps the last value.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private SignUpModule signUpModule;
    private RestApiServiceModule restApiServiceModule;
    private LaunchDarklyModule launchDarklyModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are mandatory; every other module falls back to a
     * new default instance.
     */
    public SignUpComponent build() {
      // activityModule is checked before applicationComponent, so when both are missing the error
      // names activityModule.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // The default modules are stored on the Builder itself. A build that fails at the
      // applicationComponent check leaves them set, and a retry reuses them.
      if (signUpModule == null) {
        this.signUpModule = new SignUpModule();
      }
      if (restApiServiceModule == null) {
        this.restApiServiceModule = new RestApiServiceModule();
      }
      if (launchDarklyModule == null) {
        this.launchDarklyModule = new LaunchDarklyModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      // The new component keeps this Builder. Its repository factories read
      // builder.applicationComponent on every get(), so setting a different application component
      // on the same Builder afterwards changes what an already built component receives.
      return new DaggerSignUpComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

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

    public Builder launchDarklyModule(LaunchDarklyModule launchDarklyModule) {
      if (launchDarklyModule == null) {
        throw new NullPointerException("launchDarklyModule");
      }
      this.launchDarklyModule = launchDarklyModule;
      return this;
    }

    public Builder userModule(UserModule userModule) {
      if (userModule == null) {
        throw new NullPointerException("userModule");
      }
      this.userModule = userModule;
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
