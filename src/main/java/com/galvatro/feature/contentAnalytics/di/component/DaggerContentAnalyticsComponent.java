/*
 * Generated Dagger implementation of ContentAnalyticsComponent. Builder collects the
 * ActivityModule, the ApplicationComponent and optionally a ContentAnalyticsModule; build() checks
 * them, and the constructor wires every provider once in initialize(). The repository and
 * executors are fetched from the ApplicationComponent on each request. The activity and the two
 * use cases sit behind ScopedProvider, so each is created once per component instance and then
 * reused. The presenter factory is unscoped, so each inject call builds a new presenter on top of
 * the shared use cases.
 */
package com.galvatro.feature.contentAnalytics.di.component;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticCountUseCase;
import com.galvatro.domain.feature.ContentAnalytic.interactor.GetContentAnalyticListUseCase;
import com.galvatro.domain.feature.ContentAnalytic.repository.ContentAnalyticRepository;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter;
import com.galvatro.feature.contentAnalytics.presenter.ContentAnalyticPresenter_Factory;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment_MembersInjector;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component; each fragment gets its own presenter.
 * The repository and executors come from the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerContentAnalyticsComponent implements ContentAnalyticsComponent {
  /**
   * Scoped, so every activity() call on this component returns the same Activity.
   */
  private Provider<Activity> activityProvider;
  /**
   * Unscoped bridges to the application component; any caching of these objects depends on that
   * component, not on this one.
   */
  private Provider<ContentAnalyticRepository> contentAnalyticRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Scoped: the first get() builds the list use case and later calls return that same object.
   */
  private Provider<GetContentAnalyticListUseCase> getContentAnalyticListUseCaseProvider;
  private Provider<GetContentAnalyticCountUseCase> getContentAnalyticCountUseCaseProvider;
  /**
   * Unscoped presenter factory, read by both members injectors.
   */
  private Provider<ContentAnalyticPresenter> contentAnalyticPresenterProvider;
  private MembersInjector<ContentAnalyticsFragment> contentAnalyticsFragmentMembersInjector;
  private MembersInjector<ContentAnalyticsAllTabFragment> contentAnalyticsAllTabFragmentMembersInjector;

  /**
   * The builder has already been validated by build(), which is the only caller.
   */
  private DaggerContentAnalyticsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order matters: each create() call captures the provider fields as they stand at that
   * moment, so a provider must be assigned before any later line that passes it along. A field
   * that was still null would be captured as null.
   */
  private void initialize(final Builder builder) {
    // Wrapping the activity factory in ScopedProvider means the module's activity method runs at
    // most once for this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Each get() asks the application component again; nothing is stored in this anonymous
    // factory.
    this.contentAnalyticRepositoryProvider = new Factory<ContentAnalyticRepository>() {
      @Override
      public ContentAnalyticRepository get() {
        ContentAnalyticRepository object = builder.applicationComponent.contentAnalyticRepository();
        // A null from a component provision method is rejected here, when the object is requested.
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
    // Both use cases share the same three dependency providers. Because they are scoped, the
    // presenters of the host fragment and the tab fragment receive the same
    // GetContentAnalyticListUseCase and GetContentAnalyticCountUseCase instances.
    this.getContentAnalyticListUseCaseProvider = ScopedProvider.create(ContentAnalyticsModule_ProvideGetContentAnalyticListUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getContentAnalyticCountUseCaseProvider = ScopedProvider.create(ContentAnalyticsModule_ProvideGetContentAnalyticCountUseCaseFactory.create(builder.contentAnalyticsModule, contentAnalyticRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Must come after both use-case providers are assigned, since the factory keeps references to
    // them.
    this.contentAnalyticPresenterProvider = ContentAnalyticPresenter_Factory.create(getContentAnalyticListUseCaseProvider, getContentAnalyticCountUseCaseProvider);
    // The supertype injector is a no-op, so only the fragment's own fields are filled, here its
    // presenter.
    this.contentAnalyticsFragmentMembersInjector = ContentAnalyticsFragment_MembersInjector.create(MembersInjectors.noOp(), contentAnalyticPresenterProvider);
    this.contentAnalyticsAllTabFragmentMembersInjector = ContentAnalyticsAllTabFragment_MembersInjector.create(MembersInjectors.noOp(), contentAnalyticPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Delegates to the scoped activity provider.
    return activityProvider.get();
  }

  @Override
  public void inject(ContentAnalyticsFragment contentAnalyticsFragment) {
    // Each call pulls a new presenter from the unscoped factory. Injecting the same fragment twice
    // therefore replaces its presenter with a fresh one.
    contentAnalyticsFragmentMembersInjector.injectMembers(contentAnalyticsFragment);
  }

  @Override
  public void inject(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment) {
    contentAnalyticsAllTabFragmentMembersInjector.injectMembers(contentAnalyticsAllTabFragment);
  }

  /**
   * Collects the component's inputs; fields stay null until set, and build() checks or defaults
   * them.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ContentAnalyticsModule contentAnalyticsModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * ActivityModule and ApplicationComponent must be supplied, otherwise IllegalStateException.
     * ContentAnalyticsModule has no fields, so a default instance is created when none was given.
     */
    public ContentAnalyticsComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (contentAnalyticsModule == null) {
        this.contentAnalyticsModule = new ContentAnalyticsModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerContentAnalyticsComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining. Calling a setter
     * again replaces the earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder contentAnalyticsModule(ContentAnalyticsModule contentAnalyticsModule) {
      if (contentAnalyticsModule == null) {
        throw new NullPointerException("contentAnalyticsModule");
      }
      this.contentAnalyticsModule = contentAnalyticsModule;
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
