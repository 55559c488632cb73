/*
 * Assembles the dependency graph behind PeopleFragment. Builder takes an ActivityModule and the
 * ApplicationComponent and defaults UserModule. initialize() turns the application component's
 * user and channel repositories and its two executors into five UserModule use cases, feeds all
 * five into PeoplePresenter, and builds an injector that gives PeopleFragment the event bus and
 * that presenter. Nothing is created until a provider's get() runs, for example from inject() or
 * activity().
 */
package com.galvatro.feature.user.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelFollowersUseCase;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.user.interactor.FollowUser;
import com.galvatro.domain.feature.user.interactor.GetFollowerUserList;
import com.galvatro.domain.feature.user.interactor.GetFollowingUserList;
import com.galvatro.domain.feature.user.interactor.UnFollowUser;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideFollowUserUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetChannelFollowersUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetFollowerUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideGetFollowingUserListUseCaseFactory;
import com.galvatro.feature.user.di.modules.UserModule_ProvideUnFollowUserUseCaseFactory;
import com.galvatro.feature.user.presenter.PeoplePresenter;
import com.galvatro.feature.user.presenter.PeoplePresenter_Factory;
import com.galvatro.feature.user.view.fragment.PeopleFragment;
import com.galvatro.feature.user.view.fragment.PeopleFragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The activity, the user use cases and the people presenter are cached per instance of this component. Repositories and
 * executors come from the application component.
 */
@SuppressWarnings("unchecked")
public final class DaggerUserComponent implements UserComponent {
  private Provider<Activity> activityProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * This provider is scoped as well, so the EventBus from UserModule is created once per component
   * and shared by every fragment injected through it.
   */
  private Provider<EventBus> eventBusProvider;
  private Provider<GetFollowingUserList> provideGetFollowingUserListUseCaseProvider;
  private Provider<GetFollowerUserList> provideGetFollowerUserListUseCaseProvider;
  private Provider<FollowUser> provideFollowUserUseCaseProvider;
  private Provider<UnFollowUser> provideUnFollowUserUseCaseProvider;
  /**
   * Built from the channel repository, unlike the four user use cases, which all read
   * userRepositoryProvider.
   */
  private Provider<GetChannelFollowersUseCase> provideGetChannelFollowersUseCaseProvider;
  private Provider<PeoplePresenter> peoplePresenterProvider;
  private MembersInjector<PeopleFragment> peopleFragmentMembersInjector;

  /**
   * Reached only from Builder.build(), after its checks and defaults, so every builder field holds
   * a module or component.
   */
  private DaggerUserComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Lines run in dependency order, because each create() call takes provider fields already
   * assigned above. The repository and executor factories read builder.applicationComponent
   * lazily, which keeps the builder referenced for this component's lifetime.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The repository is not cached: every get() asks the application component again, and a null
    // answer becomes a NullPointerException here instead of reaching a use case.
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
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The four user use cases share userRepositoryProvider, but each is scoped separately.
    // userRepository() is therefore called at most once per use case, four times in all, and
    // threadExecutor() at most five times across the five use cases.
    this.provideGetFollowingUserListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetFollowingUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetFollowerUserListUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetFollowerUserListUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnFollowUserUseCaseProvider = ScopedProvider.create(UserModule_ProvideUnFollowUserUseCaseFactory.create(builder.userModule, userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelFollowersUseCaseProvider = ScopedProvider.create(UserModule_ProvideGetChannelFollowersUseCaseFactory.create(builder.userModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The presenter is scoped over five scoped use cases, so PeoplePresenter_Factory receives
    // providers for this component's single instance of each.
    this.peoplePresenterProvider = ScopedProvider.create(PeoplePresenter_Factory.create(provideGetFollowingUserListUseCaseProvider, provideGetFollowerUserListUseCaseProvider, provideFollowUserUseCaseProvider, provideUnFollowUserUseCaseProvider, provideGetChannelFollowersUseCaseProvider));
    // The explicit LoadDataFragment type argument fixes the no-op injector's type. Since that
    // injector sets nothing, no field declared by LoadDataFragment is set through it.
    this.peopleFragmentMembersInjector = PeopleFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, peoplePresenterProvider);
  }

  @Override
  public Activity activity() {
    // The scoped provider returns one Activity per component on repeated calls.
    return activityProvider.get();
  }

  @Override
  public void inject(PeopleFragment peopleFragment) {
    // Fragments injected through the same component get the same presenter and event bus.
    peopleFragmentMembersInjector.injectMembers(peopleFragment);
  }

  /**
   * Only activityModule and applicationComponent are required; build() creates a UserModule when
   * none was set.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule is checked before applicationComponent, so with both missing the exception
     * names activityModule. A defaulted UserModule stays in the builder and is reused by any later
     * build().
     */
    public UserComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerUserComponent(this);
    }

    /**
     * A null argument fails here with a NullPointerException naming the parameter, and calling a
     * setter again replaces the previous value; the other two setters follow the same rule.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
