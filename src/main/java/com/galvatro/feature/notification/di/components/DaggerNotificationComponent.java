/*
 * Wires the notification screen's objects. The builder collects modules and the application
 * component, build() checks them, and the constructor creates every provider once in initialize.
 * Providers wrapped in ScopedProvider create their object on first get() and return that same
 * object afterwards. As a result the activity, both presenters, five of the six use cases and the
 * event bus are single per component. Calling inject hands the fragment its presenters and event
 * bus, and activity() returns the module's activity.
 */
package com.galvatro.feature.notification.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase_Factory;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.detailedcard.repository.DetailedCardRepository;
import com.galvatro.domain.feature.forumPost.interactor.GetForumPostDetail;
import com.galvatro.domain.feature.forumPost.repository.ForumPostRepository;
import com.galvatro.domain.feature.notification.interactor.GetNotificationList;
import com.galvatro.domain.feature.notification.interactor.ReadNotification;
import com.galvatro.domain.feature.notification.interactor.UpdateNotificationItemInDB;
import com.galvatro.domain.feature.notification.repository.NotificationRepository;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.card.di.modules.CardModule_ProvideGetCardUseCaseFactory;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule;
import com.galvatro.feature.forumPost.di.modules.ForumPostModule_ProvideGetForumPostDetailUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideGetNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideReadNotificationListUseCaseFactory;
import com.galvatro.feature.notification.di.modules.NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory;
import com.galvatro.feature.notification.presenter.NotificationListPresenter;
import com.galvatro.feature.notification.presenter.NotificationListPresenter_Factory;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter;
import com.galvatro.feature.notification.presenter.ReadNotificationPresenter_Factory;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import de.greenrobot.event.EventBus;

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
public final class DaggerNotificationComponent implements NotificationComponent {
  /**
   * Providers are assigned only in initialize. Each one is passed to providers created after it,
   * which is why initialize builds them in dependency order.
   */
  private Provider<Activity> activityProvider;
  private Provider<NotificationRepository> notificationRepositoryProvider;
  private Provider<DetailedCardRepository> detailedCardRepositoryProvider;
  private Provider<ForumPostRepository> forumPostRepositoryProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetNotificationList> getNotificationListProvider;
  private Provider<UpdateNotificationItemInDB> updateNotificationItemInDBProvider;
  private Provider<GetCard> getCardProvider;
  private Provider<GetForumPostDetail> getForumPostDetailProvider;
  private Provider<GetChannelInfoUseCase> getChannelInfoUseCaseProvider;
  private Provider<NotificationListPresenter> notificationListPresenterProvider;
  private Provider<ReadNotification> readNotificationProvider;
  private Provider<ReadNotificationPresenter> readNotificationPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<NotificationListFragment> notificationListFragmentMembersInjector;

  private DaggerNotificationComponent(Builder builder) {
    // Builder.build is the only caller, and it has already rejected a missing activity module or
    // application component.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Set activityModule and applicationComponent, optionally the other modules, then call build.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Runs once from the constructor. No provider calls get() here, so no repository, use case or
   * presenter exists until activity() or inject is first called.
   */
  private void initialize(final Builder builder) {
    // Scoped, so activity() returns the same object for the life of this component, however the
    // module behaves on repeated calls.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each repository and executor factory reads the application component at get() time rather
    // than here.
    this.notificationRepositoryProvider = new Factory<NotificationRepository>() {
      @Override
      public NotificationRepository get() {
        NotificationRepository object = builder.applicationComponent.notificationRepository();
        // A null from the application component is rejected at once, so a missing repository fails
        // here rather than inside a use case.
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
    // Use case providers must come after the repository and executor factories they take. Those
    // fields are read when each line runs, so one still null at that point would be passed on as
    // null.
    this.getNotificationListProvider = ScopedProvider.create(NotificationModule_ProvideGetNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.updateNotificationItemInDBProvider = ScopedProvider.create(NotificationModule_ProvideUpdateNotificationItemInDBUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The card and forum post detail use cases come from their own modules but share this
    // component's executors.
    this.getCardProvider = ScopedProvider.create(CardModule_ProvideGetCardUseCaseFactory.create(builder.cardModule, detailedCardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getForumPostDetailProvider = ScopedProvider.create(ForumPostModule_ProvideGetForumPostDetailUseCaseFactory.create(builder.forumPostModule, forumPostRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Not wrapped in ScopedProvider, so each get() builds a new channel info use case. It has no
    // member injection for superclasses.
    this.getChannelInfoUseCaseProvider = GetChannelInfoUseCase_Factory.create(MembersInjectors.<GetChannelInfoUseCase>noOp(), channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // Created on first get() from the single instances of four scoped use cases plus whatever the
    // channel info provider returns at that moment.
    this.notificationListPresenterProvider = ScopedProvider.create(NotificationListPresenter_Factory.create(getNotificationListProvider, updateNotificationItemInDBProvider, getCardProvider, getForumPostDetailProvider, getChannelInfoUseCaseProvider));
    // Built by the notification module from the same repository and executors, and used only by
    // the second presenter.
    this.readNotificationProvider = ScopedProvider.create(NotificationModule_ProvideReadNotificationListUseCaseFactory.create(builder.notificationModule, notificationRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.readNotificationPresenterProvider = ScopedProvider.create(ReadNotificationPresenter_Factory.create(readNotificationProvider));
    // The event bus comes from the user module and is cached per component like the presenters.
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // noOp means nothing is injected for the fragment's superclasses. Only the two presenters and
    // the event bus are set, each from a scoped provider.
    this.notificationListFragmentMembersInjector = NotificationListFragment_MembersInjector.create(MembersInjectors.noOp(), notificationListPresenterProvider, readNotificationPresenterProvider, eventBusProvider);
  }

  @Override
  public Activity activity() {
    // Every call goes through the scoped provider, so the first call fixes the returned activity.
    return activityProvider.get();
  }

  @Override
  public void inject(NotificationListFragment notificationListFragment) {
    // Sets the presenters and event bus on the fragment. Injecting again, or injecting another
    // fragment, gives the same three instances because all their providers are scoped.
    notificationListFragmentMembersInjector.injectMembers(notificationListFragment);
  }

  /**
   * Collects the modules and the parent component. Every setter refuses null and returns this for
   * chaining, and a value set twice keeps the last one.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private NotificationModule notificationModule;
    private CardModule cardModule;
    private ForumPostModule forumPostModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Activity module and application component have no default. The other four modules are
     * created with their no-argument constructors when absent. Checks happen here rather than in
     * the setters, so the setters may be called in any order.
     */
    public NotificationComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (cardModule == null) {
        this.cardModule = new CardModule();
      }
      if (forumPostModule == null) {
        this.forumPostModule = new ForumPostModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      // Checked after the defaults above are filled in. A missing application component still
      // throws, but the builder is left holding the default modules.
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder notificationModule(NotificationModule notificationModule) {
      if (notificationModule == null) {
        throw new NullPointerException("notificationModule");
      }
      this.notificationModule = notificationModule;
      return this;
    }

    public Builder cardModule(CardModule cardModule) {
      if (cardModule == null) {
        throw new NullPointerException("cardModule");
      }
      this.cardModule = cardModule;
      return this;
    }

    public Builder forumPostModule(ForumPostModule forumPostModule) {
      if (forumPostModule == null) {
        throw new NullPointerException("forumPostModule");
      }
      this.forumPostModule = forumPostModule;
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
