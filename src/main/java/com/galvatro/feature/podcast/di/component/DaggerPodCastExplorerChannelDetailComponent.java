package com.galvatro.feature.podcast.di.component;

import android.app.Activity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.channel.interactor.GetChannelStreamCardList;
import com.galvatro.domain.feature.channel.repository.ChannelRepository;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_EventBusFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory;
import com.galvatro.feature.podcast.di.module.PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter;
import com.galvatro.feature.podcast.presenter.PodCastExplorerChannelDetailPresenter_Factory;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment;
import com.galvatro.feature.podcast.view.fragment.PodCastExplorerChannelDetailFragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;
import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;
import de.greenrobot.event.EventBus;
import javax.inject.Provider;

/**
 * The two channel use cases, the bus and the activity are cached per component; the presenter is
 * built anew on every get(). Repositories and executors come from the application component on
 * every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerPodCastExplorerChannelDetailComponent implements PodCastExplorerChannelDetailComponent {
  private Provider<Activity> activityProvider;
  private Provider<ChannelRepository> channelRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<GetChannelInfoUseCase> provideGetChannelInfoUseCaseProvider;
  private Provider<GetChannelStreamCardList> provideGetChannelStreamListUseCaseProvider;
  private Provider<PodCastExplorerChannelDetailPresenter> podCastExplorerChannelDetailPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<PodCastExplorerChannelDetailFragment> podCastExplorerChannelDetailFragmentMembersInjector;

  private DaggerPodCastExplorerChannelDetailComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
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
    this.provideGetChannelInfoUseCaseProvider = ScopedProvider.create(PodCastExplorerChannelDetailModule_ProvideGetChannelInfoUseCaseFactory.create(builder.podCastExplorerChannelDetailModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetChannelStreamListUseCaseProvider = ScopedProvider.create(PodCastExplorerChannelDetailModule_ProvideGetChannelStreamListUseCaseFactory.create(builder.podCastExplorerChannelDetailModule, channelRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.podCastExplorerChannelDetailPresenterProvider = PodCastExplorerChannelDetailPresenter_Factory.create(provideGetChannelInfoUseCaseProvider, provideGetChannelStreamListUseCaseProvider);
    this.eventBusProvider = ScopedProvider.create(PodCastExplorerChannelDetailModule_EventBusFactory.create(builder.podCastExplorerChannelDetailModule));
    this.podCastExplorerChannelDetailFragmentMembersInjector = PodCastExplorerChannelDetailFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        podCastExplorerChannelDetailPresenterProvider, eventBusProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PodCastExplorerChannelDetailFragment podCastExplorerChannelDetailFragment) {
    podCastExplorerChannelDetailFragmentMembersInjector.injectMembers(podCastExplorerChannelDetailFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private PodCastExplorerChannelDetailModule podCastExplorerChannelDetailModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public PodCastExplorerChannelDetailComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (podCastExplorerChannelDetailModule == null) {
        this.podCastExplorerChannelDetailModule = new PodCastExplorerChannelDetailModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPodCastExplorerChannelDetailComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder podCastExplorerChannelDetailModule(PodCastExplorerChannelDetailModule podCastExplorerChannelDetailModule) {
      if (podCastExplorerChannelDetailModule == null) {
        throw new NullPointerException("podCastExplorerChannelDetailModule");
      }
      this.podCastExplorerChannelDetailModule = podCastExplorerChannelDetailModule;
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
