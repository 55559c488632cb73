/*
 * Wires the login flow's object graph. The constructor runs initialize, which builds providers for
 * repositories and executors from the application component, ten scoped module bindings (nine use
 * cases and a download manager service), three scoped presenters on top of them, and one members
 * injector per fragment type. Each inject method passes its fragment to the matching injector. The
 * Builder gathers the modules and the application component, and build validates them before
 * constructing the component.
 */
package com.galvatro.feature.login.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.RemoveAllCache;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.launchDarkly.LaunchDarklyRepository;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.login.interactor.LoginUser;
import com.galvatro.domain.feature.login.interactor.LoginUserWithPassword;
import com.galvatro.domain.feature.login.interactor.SendMagicLinkToLogin;
import com.galvatro.domain.feature.login.repository.LoginUserRepository;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.restapiservice.repository.RestApiServiceRepository;
import com.galvatro.domain.feature.user.interactor.GetAccessToken;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.channel.di.modules.ChannelModule;
import com.galvatro.feature.channel.di.modules.ChannelModule_ProvideRemoveAllCacheUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule;
import com.galvatro.feature.launchDarkly.di.module.LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginToOrganizationUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginUserRequestUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideLoginUserWithPasswordUseCaseFactory;
import com.galvatro.feature.login.di.modules.LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter;
import com.galvatro.feature.login.presenter.LoginToOrgPresenter_Factory;
import com.galvatro.feature.login.presenter.LoginUserPresenter;
import com.galvatro.feature.login.presenter.LoginUserPresenter_Factory;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter;
import com.galvatro.feature.login.presenter.SingleSignOnPresenter_Factory;
import com.galvatro.feature.login.view.fragment.LoginFragment;
import com.galvatro.feature.login.view.fragment.LoginFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment;
import com.galvatro.feature.login.view.fragment.LoginToOrgFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment;
import com.galvatro.feature.login.view.fragment.LoginWithEmailFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment;
import com.galvatro.feature.login.view.fragment.LoginWithMagicLinkFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment;
import com.galvatro.feature.login.view.fragment.LoginWithPasswordFragment_MembersInjector;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment;
import com.galvatro.feature.login.view.fragment.SingleSignOnLauncherFragment_MembersInjector;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment;
import com.galvatro.feature.newLogin.view.fragment.NewLoginFragment_MembersInjector;
import com.galvatro.feature.restapiservice.RestApiServiceModule;
import com.galvatro.feature.restapiservice.RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetAccessTokenUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetCurrentUserUseCaseFactory;
import com.galvatro.service.DownloadManagerService;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component, so each login activity gets its own
 * presenters. Repositories and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerLoginComponent implements LoginComponent {
  /**
   * Every field is assigned once in initialize and afterwards only read.
   */
  private Provider<Activity> activityProvider;
  /**
   * These seven fields wrap application-component methods without caching; the fields after them
   * are scoped bindings or injectors.
   */
  private Provider<LoginUserRepository> loginUserRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<RestApiServiceRepository> restApiServiceRepositoryProvider;
  private Provider<LaunchDarklyRepository> launchDarklyRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  /**
   * One use case per field; because each is scoped, a presenter and a fragment that both ask for
   * the same type within this component get the same object.
   */
  private Provider<LoginUser> provideLoginUserRequestUseCaseProvider;
  private Provider<LoginUserWithPassword> provideLoginUserWithPasswordUseCaseProvider;
  private Provider<LoginToOrganization> provideLoginToOrganizationUseCaseProvider;
  private Provider<SendMagicLinkToLogin> provideSendMagicLinkToLoginUseCaseProvider;
  private Provider<RestApiServiceRequest> provideRestApiServiceRequestUseCaseProvider;
  private Provider<LaunchDarklyUseCase> provideLaunchDarklyUseCaseProvider;
  private Provider<GetCurrentUser> provideGetCurrentUserUseCaseProvider;
  private Provider<GetAccessToken> provideGetAccessTokenUseCaseProvider;
  private Provider<RemoveAllCache> provideRemoveAllCacheUseCaseProvider;
  private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;
  private Provider<LoginUserPresenter> loginUserPresenterProvider;
  private Provider<LoginToOrgPresenter> loginToOrgPresenterProvider;
  private Provider<SingleSignOnPresenter> singleSignOnPresenterProvider;
  private MembersInjector<LoginFragment> loginFragmentMembersInjector;
  private MembersInjector<NewLoginFragment> newLoginFragmentMembersInjector;
  private MembersInjector<LoginWithEmailFragment> loginWithEmailFragmentMembersInjector;
  private MembersInjector<LoginWithPasswordFragment> loginWithPasswordFragmentMembersInjector;
  private MembersInjector<LoginWithMagicLinkFragment> loginWithMagicLinkFragmentMembersInjector;
  private MembersInjector<LoginToOrgFragment> loginToOrgFragmentMembersInjector;
  private MembersInjector<SingleSignOnLauncherFragment> singleSignOnLauncherFragmentMembersInjector;

  /**
   * initialize runs inside the constructor, so a component returned from build is fully wired
   * before any inject call.
   */
  private DaggerLoginComponent(Builder builder) {
    assert builder != null;
    // The assert runs only with assertions enabled; this private constructor is reached only from
    // Builder.build, which passes the Builder itself.
    initialize(builder);
  }

  /**
   * Returns a fresh Builder each time; nothing is shared between builders.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Lines run in dependency order: each create receives the current field values, so every
   * provider has to be assigned above the first line that passes it, or the factory would get
   * null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each wrapper reads builder.applicationComponent on every get(), so the component keeps the
    // Builder reachable and a null from the application component fails only when that binding is
    // first used.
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
    this.channelRepositoryProvider = new Factory<ChannelRepository>() {
      @Override
      public ChannelRepository get() {
        ChannelRepository object = builder.applicationComponent.channelRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // The four login use cases share one repository and the same two executors; they differ only
    // in the LoginModule method that builds them.
    this.provideLoginUserRequestUseCaseProvider = ScopedProvider.create(LoginModule_ProvideLoginUserRequestUseCaseFactory.create(builder.loginModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // LoginUserPresenter is the only consumer of this use case, of the plain login one above and
    // of the magic-link one.
    this.provideLoginUserWithPasswordUseCaseProvider = ScopedProvider.create(LoginModule_ProvideLoginUserWithPasswordUseCaseFactory.create(builder.loginModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // LoginToOrgPresenter and SingleSignOnPresenter both depend on this binding, so within one
    // component they hold the same LoginToOrganization object.
    this.provideLoginToOrganizationUseCaseProvider = ScopedProvider.create(LoginModule_ProvideLoginToOrganizationUseCaseFactory.create(builder.loginModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSendMagicLinkToLoginUseCaseProvider = ScopedProvider.create(LoginModule_ProvideSendMagicLinkToLoginUseCaseFactory.create(builder.loginModule, loginUserRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Shared by all three presenters; with the cache they receive one RestApiServiceRequest object
    // per component.
    this.provideRestApiServiceRequestUseCaseProvider = ScopedProvider.create(RestApiServiceModule_ProvideRestApiServiceRequestUseCaseFactory.create(builder.restApiServiceModule, restApiServiceRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Used by LoginUserPresenter and LoginToOrgPresenter and injected straight into
    // SingleSignOnLauncherFragment, all as the same cached object.
    this.provideLaunchDarklyUseCaseProvider = ScopedProvider.create(LaunchDarklyModule_ProvideLaunchDarklyUseCaseFactory.create(builder.launchDarklyModule, launchDarklyRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // GetCurrentUser and GetAccessToken both come from UserModule with the user repository and
    // feed only SingleSignOnPresenter.
    this.provideGetCurrentUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetCurrentUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetAccessTokenUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetAccessTokenUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideRemoveAllCacheUseCaseProvider = ScopedProvider.create(ChannelModule_ProvideRemoveAllCacheUseCaseFactory.create(builder.channelModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The only module binding here with no repository or executor input; its factory takes just
    // the module.
    this.provideDownloadManagerServiceImplProvider = ScopedProvider.create(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
    // Scoped, so every fragment that takes a LoginUserPresenter from this component gets one
    // shared object, and any state it holds is visible to all of them.
    this.loginUserPresenterProvider = ScopedProvider.create(LoginUserPresenter_Factory.create(provideLoginUserRequestUseCaseProvider, provideLoginUserWithPasswordUseCaseProvider, provideRestApiServiceRequestUseCaseProvider, provideSendMagicLinkToLoginUseCaseProvider, provideLaunchDarklyUseCaseProvider));
    // LoginToOrgPresenter is the only consumer of RemoveAllCache, and the only presenter whose
    // fragment also receives the download service.
    this.loginToOrgPresenterProvider = ScopedProvider.create(LoginToOrgPresenter_Factory.create(provideLoginToOrganizationUseCaseProvider, provideRestApiServiceRequestUseCaseProvider, provideRemoveAllCacheUseCaseProvider, provideLaunchDarklyUseCaseProvider));
    this.singleSignOnPresenterProvider = ScopedProvider.create(SingleSignOnPresenter_Factory.create(provideGetCurrentUserUseCaseProvider, provideLoginToOrganizationUseCaseProvider, provideRestApiServiceRequestUseCaseProvider, provideGetAccessTokenUseCaseProvider));
    // Five fragment types, from this one through the magic-link one, are injected with
    // loginUserPresenterProvider and so receive the same presenter on one component; the no-op
    // parent injector sets nothing inherited.
    this.loginFragmentMembersInjector = LoginFragment_MembersInjector.create(MembersInjectors.noOp(), loginUserPresenterProvider);
    this.newLoginFragmentMembersInjector = NewLoginFragment_MembersInjector.create(MembersInjectors.noOp(), loginUserPresenterProvider);
    this.loginWithEmailFragmentMembersInjector = LoginWithEmailFragment_MembersInjector.create(MembersInjectors.noOp(), loginUserPresenterProvider);
    this.loginWithPasswordFragmentMembersInjector = LoginWithPasswordFragment_MembersInjector.create(MembersInjectors.noOp(), loginUserPresenterProvider);
    this.loginWithMagicLinkFragmentMembersInjector = LoginWithMagicLinkFragment_MembersInjector.create(MembersInjectors.noOp(), loginUserPresenterProvider);
    // Argument order follows the injector's create signature: the download service comes before
    // the presenter.
    this.loginToOrgFragmentMembersInjector = LoginToOrgFragment_MembersInjector.create(MembersInjectors.noOp(), provideDownloadManagerServiceImplProvider, loginToOrgPresenterProvider);
    // This fragment gets the LaunchDarkly use case directly; its presenter does not take one,
    // unlike the other two presenters.
    this.singleSignOnLauncherFragmentMembersInjector = SingleSignOnLauncherFragment_MembersInjector.create(MembersInjectors.noOp(), provideLaunchDarklyUseCaseProvider, singleSignOnPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Backed by a ScopedProvider, so repeated calls return the one Activity the ActivityModule
    // factory produced first.
    return activityProvider.get();
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    // Each inject overload routes to its own injector; calling it again on the same fragment
    // overwrites the fields with the same scoped objects.
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(NewLoginFragment newLoginFragment) {
    newLoginFragmentMembersInjector.injectMembers(newLoginFragment);
  }

  @Override
  public void inject(LoginWithEmailFragment loginWithEmailFragment) {
    loginWithEmailFragmentMembersInjector.injectMembers(loginWithEmailFragment);
  }

  @Override
  public void inject(LoginWithPasswordFragment loginWithPasswordFragment) {
    loginWithPasswordFragmentMembersInjector.injectMembers(loginWithPasswordFragment);
  }

  @Override
  public void inject(LoginWithMagicLinkFragment loginWithMagicLinkFragment) {
    loginWithMagicLinkFragmentMembersInjector.injectMembers(loginWithMagicLinkFragment);
  }

  @Override
  public void inject(LoginToOrgFragment loginToOrgFragment) {
    loginToOrgFragmentMembersInjector.injectMembers(loginToOrgFragment);
  }

  @Override
  public void inject(SingleSignOnLauncherFragment singleSignOnLauncherFragment) {
    singleSignOnLauncherFragmentMembersInjector.injectMembers(singleSignOnLauncherFragment);
  }

  /**
   * Holds the module instances and the application component until build; the built component
   * keeps a reference to it afterwards through the repository wrappers.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private LoginModule loginModule;
    private RestApiServiceModule restApiServiceModule;
    private LaunchDarklyModule launchDarklyModule;
    private UserModule userModule;
    private ChannelModule channelModule;
    private DetailedCourseModule detailedCourseModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are mandatory; every other module falls back to a
     * new default instance.
     */
    public LoginComponent build() {
      // activityModule is checked before any default is filled in, so when it is missing build
      // throws without creating the other modules; applicationComponent is checked only after they
      // are created.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      // Defaults are stored back into the Builder, so a second build reuses the same module
      // objects rather than making new ones.
      if (loginModule == null) {
        this.loginModule = new LoginModule();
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
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      // When both are missing, the activityModule check above fires first, so the message names
      // activityModule.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerLoginComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException naming the argument, and a
     * second call replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder loginModule(LoginModule loginModule) {
      if (loginModule == null) {
        throw new NullPointerException("loginModule");
      }
      this.loginModule = loginModule;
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

    public Builder channelModule(ChannelModule channelModule) {
      if (channelModule == null) {
        throw new NullPointerException("channelModule");
      }
      this.channelModule = channelModule;
      return this;
    }

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      if (detailedCourseModule == null) {
        throw new NullPointerException("detailedCourseModule");
      }
      this.detailedCourseModule = detailedCourseModule;
      return this;
    }

    /**
     * Module instances are handed to factories once during construction, but this field is read on
     * each repository lookup, so setting it again on the same Builder after build changes what the
     * built component's repository providers return.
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
