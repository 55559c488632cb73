/*
 * Builds the object graph for the podcast explorer screen and hands it to the fragment. The
 * Builder collects an ActivityModule, an optional PodCastExplorerModule and a required
 * ApplicationComponent. The constructor then runs initialize, which chains providers in dependency
 * order. Repositories and executors are read from the application component, use-case factories
 * are built on top of them, and the presenter factory takes eleven use-case providers. A members
 * injector combines the presenter, the event bus and the analytics service. inject is how these
 * objects reach a PodCastExplorerFragment, and activity() exposes the activity held by this
 * component.
 */
package com.galvatro.feature.podcast.di.component;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.di.modules.ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.card.interactor.BookmarkCard;
import com.galvatro.domain.feature.card.interactor.BookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions;
import com.galvatro.domain.feature.card.interactor.MarkUserContentInCompletions_Factory;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.PromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard;
import com.galvatro.domain.feature.card.interactor.UnBookmarkCard_Factory;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase;
import com.galvatro.domain.feature.card.interactor.UnPromoteCardUseCase_Factory;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase;
import com.galvatro.domain.feature.card.interactor.UserInsightCardSubTypeUseCase_Factory;
import com.galvatro.domain.feature.card.repository.CardRepository;
import com.galvatro.domain.feature.channel.interactor.FollowChannel;
import com.galvatro.domain.feature.channel.interactor.GetSuggestedChannelList;
import com.galvatro.domain.feature.channel.interactor.UnFollowChannel;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.domain.feature.user.interactor.DeleteCard;
import com.galvatro.domain.feature.user.interactor.DeleteCard_Factory;
import com.galvatro.domain.feature.user.repository.UserRepository;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_EventBusFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideFollowChannelUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter;
import com.galvatro.feature.podcast.presenter.PodCastExplorerPresenter_Factory;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerFragment_MembersInjector;
import com.galvatro.service.GalvaTroAnalyticsService;
import com.galvatro.view.BaseFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The suggested channel use case, the bus, the analytics service and the activity are cached per
 * component; follow, unfollow, the card use cases and the presenter are built anew on every get().
 * Repositories and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerPodCastExplorerComponent implements PodCastExplorerComponent {
  /**
   * Every provider field is assigned exactly once in initialize and never reassigned, so the graph
   * is fixed once the constructor returns.
   */
  private Provider<Activity> activityProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<CardRepository> cardRepositoryProvider;
  private Provider<UserRepository> userRepositoryProvider;
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetSuggestedChannelList> provideGetSuggestedChannelsUseCaseProvider;
  private Provider<FollowChannel> provideFollowChannelUseCaseProvider;
  private Provider<UnFollowChannel> provideUnFollowChannelUseCaseProvider;
  private Provider<UserInsightCardSubTypeUseCase> userInsightCardSubTypeUseCaseProvider;
  private Provider<DeleteCard> deleteCardProvider;
  private Provider<PromoteCardUseCase> promoteCardUseCaseProvider;
  private Provider<UnPromoteCardUseCase> unPromoteCardUseCaseProvider;
  private Provider<BookmarkCard> bookmarkCardProvider;
  private Provider<UnBookmarkCard> unBookmarkCardProvider;
  private Provider<MarkUserContentInCompletions> markUserContentInCompletionsProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private Provider<PodCastExplorerPresenter> podCastExplorerPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GalvaTroAnalyticsService> provideGalvaTroAnalyticsServiceImplProvider;
  private MembersInjector<PodCastExplorerFragment> podCastExplorerFragmentMembersInjector;

  /**
   * The assert only runs when assertions are enabled; the real validation of the builder happens
   * in Builder.build before this constructor is reached.
   */
  private DaggerPodCastExplorerComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point: set the modules and the application component on the returned Builder, then call
   * build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these assignments matters because each create call receives the current value of
   * the earlier fields. If a line were moved above the provider it depends on, it would be handed
   * null.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory captures the builder and calls the application component on every
    // get(), so nothing is cached here. A null from the component becomes a NullPointerException
    // at the point of use rather than a null injected into a use case.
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
    // The card repository provider feeds six of the card use cases below: insight subtype,
    // promote, unpromote, bookmark, unbookmark and mark-in-completions.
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
    // The user repository provider is used only by DeleteCard.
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
    // The offline access repository provider is used only by OfflineContentUseCase.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      @Override
      public OfflineAccessRepository get() {
        OfflineAccessRepository object = builder.applicationComponent.offlineAccessRepository();
        if (object == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return object;
      }
    };
    // The thread executor and post-execution thread providers are passed to every one of the
    // eleven use-case factories in this method.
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
    // Only this use case is wrapped in ScopedProvider, so every presenter built by this component
    // shares one GetSuggestedChannelList.
    this.provideGetSuggestedChannelsUseCaseProvider = ScopedProvider.create(PodCastExplorerModule_ProvideGetSuggestedChannelsUseCaseFactory.create(builder.podCastExplorerModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // This provider is not scoped, so each presenter built here gets its own FollowChannel; the
    // same holds for UnFollowChannel on the next line.
    this.provideFollowChannelUseCaseProvider = PodCastExplorerModule_ProvideFollowChannelUseCaseFactory.create(builder.podCastExplorerModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.provideUnFollowChannelUseCaseProvider = PodCastExplorerModule_ProvideUnFollowChannelUseCaseFactory.create(builder.podCastExplorerModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The noOp members injector means these use cases receive nothing through field injection,
    // only their constructor arguments.
    this.userInsightCardSubTypeUseCaseProvider = UserInsightCardSubTypeUseCase_Factory.create(MembersInjectors.<UserInsightCardSubTypeUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.deleteCardProvider = DeleteCard_Factory.create(MembersInjectors.<DeleteCard>noOp(), userRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.promoteCardUseCaseProvider = PromoteCardUseCase_Factory.create(MembersInjectors.<PromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unPromoteCardUseCaseProvider = UnPromoteCardUseCase_Factory.create(MembersInjectors.<UnPromoteCardUseCase>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.bookmarkCardProvider = BookmarkCard_Factory.create(MembersInjectors.<BookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.unBookmarkCardProvider = UnBookmarkCard_Factory.create(MembersInjectors.<UnBookmarkCard>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.markUserContentInCompletionsProvider = MarkUserContentInCompletions_Factory.create(MembersInjectors.<MarkUserContentInCompletions>noOp(), cardRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(), offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter factory is not scoped. Each inject call therefore builds a new presenter with
    // fresh unscoped use cases, while the suggested-channels use case stays shared.
    this.podCastExplorerPresenterProvider = PodCastExplorerPresenter_Factory.create(provideGetSuggestedChannelsUseCaseProvider, provideFollowChannelUseCaseProvider,
        provideUnFollowChannelUseCaseProvider, userInsightCardSubTypeUseCaseProvider, deleteCardProvider, promoteCardUseCaseProvider,
        unPromoteCardUseCaseProvider, bookmarkCardProvider, unBookmarkCardProvider, markUserContentInCompletionsProvider, offlineContentUseCaseProvider);
    // The bus comes from PodCastExplorerModule and is cached, so repeated injections into
    // fragments of this component share one EventBus.
    this.eventBusProvider = ScopedProvider.create(PodCastExplorerModule_EventBusFactory.create(builder.podCastExplorerModule));
    // The analytics service comes from ActivityModule and is cached for the lifetime of this
    // component.
    this.provideGalvaTroAnalyticsServiceImplProvider = ScopedProvider.create(ActivityModule_ProvideGalvaTroAnalyticsServiceImplFactory.create(builder.activityModule));
    // The BaseFragment noOp injector means no superclass fields are set by this component. Only
    // the presenter, the bus and the analytics service are written into the fragment.
    this.podCastExplorerFragmentMembersInjector = PodCastExplorerFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        podCastExplorerPresenterProvider, eventBusProvider, provideGalvaTroAnalyticsServiceImplProvider);
  }

  /**
   * Returns the same Activity on every call, because the provider behind it caches its first
   * result.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * Each call sets the fragment's injected fields. A second call on the same fragment replaces its
   * presenter with a new instance but reuses the cached bus and analytics service.
   */
  @Override
  public void inject(PodCastExplorerFragment podCastExplorerFragment) {
    podCastExplorerFragmentMembersInjector.injectMembers(podCastExplorerFragment);
  }

  /**
   * Holds the inputs until build(); the finished component keeps a reference to the builder
   * through the anonymous factories.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private PodCastExplorerModule podCastExplorerModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent must both be set, while podCastExplorerModule may be
     * left out. For example, builder().activityModule(m).applicationComponent(c).build() succeeds,
     * but omitting applicationComponent throws IllegalStateException.
     */
    public PodCastExplorerComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (podCastExplorerModule == null) {
        // With no module supplied, the module is created through its no-argument constructor.
        this.podCastExplorerModule = new PodCastExplorerModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPodCastExplorerComponent(this);
    }

    /**
     * Each setter rejects null at once with a NullPointerException naming the argument. Calling a
     * setter twice keeps the last value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder podCastExplorerModule(PodCastExplorerModule podCastExplorerModule) {
      if (podCastExplorerModule == null) {
        throw new NullPointerException("podCastExplorerModule");
      }
      this.podCastExplorerModule = podCastExplorerModule;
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
