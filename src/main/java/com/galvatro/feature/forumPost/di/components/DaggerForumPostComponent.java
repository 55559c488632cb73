/*
 * Dagger component that injects the forum post list fragment. The builder collects the activity
 * module, the application component and optional feature modules. initialize() then wires the
 * providers: repositories, executors and threads come from the application component on every
 * request, while the use cases, presenter, event bus and activity are each built at most once per
 * component. inject() then fills the fragment's event bus and presenter through the members
 * injector.
 */
package com.galvatro.feature.forumPost.di.components;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.LikeCard;
import com.galvatro.domain.feature.card.interactor.UnLikeCard;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostList;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideLikCardUseCaseFactory;
import com.galvatro.feature.card.di.modules.CardModule_ProvideUnLikeCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostListUseCaseFactory;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter_Factory;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * Scoped bindings (the activity, the module use cases and the presenter) are cached per instance of this component.
 */
@SuppressWarnings("unchecked")
public final class DaggerForumPostComponent implements ForumPostComponent {
  private Provider<Activity> activityProvider;
  private Provider<ForumPostRepository> forumPostRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * The three use case providers share the executor and post-execution thread providers above, and
   * both like and unlike use the card repository.
   */
  private Provider<GetForumPostList> provideGetForumPostListUseCaseProvider;
  private Provider<LikeCard> provideLikCardUseCaseProvider;
  private Provider<UnLikeCard> provideUnLikeCardUseCaseProvider;
  /**
   * Scoped, so every fragment injected by one component instance receives the same presenter.
   */
  private Provider<ForumPostListPresenter> forumPostListPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<ForumPostListFragment> forumPostListFragmentMembersInjector;

  /**
   * The builder has already checked its required parts, so initialize can read them directly.
   */
  private DaggerForumPostComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order because each create call captures the provider
   * fields as they are at that moment. Moving a line above a field it uses would pass null into
   * that factory.
   */
  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first value it gets and returns it on later calls for as long as
    // this component lives.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // These four wrappers are not scoped: each get() asks the application component again and
    // turns a null answer into a NullPointerException.
    this.forumPostRepositoryProvider = new Factory<ForumPostRepository>() {
      @Override
      public ForumPostRepository get() {
        ForumPostRepository object = builder.applicationComponent.forumPostRepository();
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
    // Wrapped in ScopedProvider, so the first request builds the use case from the module and
    // later requests reuse it.
    this.provideGetForumPostListUseCaseProvider = ScopedProvider.create(ForumPostModule_ProvideGetForumPostListUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Like and unlike are built by the same card module instance.
    this.provideLikCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideLikCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideUnLikeCardUseCaseProvider = ScopedProvider.create(CardModule_ProvideUnLikeCardUseCaseFactory.create(builder.cardModule, cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.forumPostListPresenterProvider = ScopedProvider.create(ForumPostListPresenter_Factory.create(provideGetForumPostListUseCaseProvider, provideLikCardUseCaseProvider, provideUnLikeCardUseCaseProvider));
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // MembersInjectors.noOp() stands for the supertype, which adds no injections, so only the
    // event bus and the presenter are set.
    this.forumPostListFragmentMembersInjector = ForumPostListFragment_MembersInjector.create(MembersInjectors.noOp(), eventBusProvider, forumPostListPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Returns the activity cached by the scoped activity provider.
    return activityProvider.get();
  }

  @Override
  public void inject(ForumPostListFragment forumPostListFragment) {
    // Each call sets the fields of the given fragment, and several fragments injected by this
    // component share one presenter and one event bus.
    forumPostListFragmentMembersInjector.injectMembers(forumPostListFragment);
  }

  /**
   * activityModule and applicationComponent must be set before build(); the three feature modules
   * left unset are created with their no-argument constructors.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ForumPostModule forumPostModule;
    private CardModule cardModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public ForumPostComponent build() {
      // The activity module is checked before the defaults are filled in and the application
      // component after, so a builder missing both reports the activity module.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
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
      return new DaggerForumPostComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining; calling one twice
     * keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      if (forumPostModule == null) {
        throw new NullPointerException("forumPostModule");
      }
      this.forumPostModule = forumPostModule;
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
