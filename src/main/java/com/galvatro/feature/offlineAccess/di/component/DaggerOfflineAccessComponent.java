/*
 * Builds the graph for OfflineAccessHelper alone. Three bridges pull the repository and both
 * executors from the application component, a factory combines them into an offline content use
 * case, and the members injector puts that use case into the helper. Nothing here is scoped, so
 * each inject call builds a new use case and every bridge queries the application component again.
 * Only an application component is needed to build it.
 */
package com.galvatro.feature.offlineAccess.di.component;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase;
import com.galvatro.domain.feature.offlineAccess.interactor.OfflineContentUseCase_Factory;
import com.galvatro.domain.feature.offlineAccess.repository.OfflineAccessRepository;
import com.galvatro.feature.offlineAccess.di.modules.OfflineAccessModule;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper;
import com.galvatro.feature.offlineAccess.helper.OfflineAccessHelper_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerOfflineAccessComponent implements OfflineAccessComponent {
  private Provider<OfflineAccessRepository> offlineAccessRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<OfflineContentUseCase> offlineContentUseCaseProvider;
  private MembersInjector<OfflineAccessHelper> offlineAccessHelperMembersInjector;

  /**
   * Private, so instances come only from Builder.build after its checks.
   */
  private DaggerOfflineAccessComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Providers are created in dependency order, because the use case factory and the injector keep
   * the provider references handed to them.
   */
  private void initialize(final Builder builder) {
    // Every get() reads the component stored on the builder, so that builder object lives as long
    // as this component does.
    this.offlineAccessRepositoryProvider = new Factory<OfflineAccessRepository>() {
      @Override
      public OfflineAccessRepository get() {
        OfflineAccessRepository object = builder.applicationComponent.offlineAccessRepository();
        // A null from the application component breaks its non-null contract and stops here with a
        // fixed message.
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
    // Not wrapped in a scoped provider, so each get() builds a new OfflineContentUseCase from
    // freshly fetched dependencies.
    this.offlineContentUseCaseProvider = OfflineContentUseCase_Factory.create(MembersInjectors.<OfflineContentUseCase>noOp(),
        offlineAccessRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    this.offlineAccessHelperMembersInjector = OfflineAccessHelper_MembersInjector.create(offlineContentUseCaseProvider);
  }

  @Override
  public void inject(OfflineAccessHelper offlineAccessHelper) {
    // Sets the helper's use case field. Calling it again on the same helper replaces the field
    // with another new use case.
    offlineAccessHelperMembersInjector.injectMembers(offlineAccessHelper);
  }

  public static final class Builder {
    private OfflineAccessModule offlineAccessModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The offline access module defaults to a new instance. The application component has no
     * default, and leaving it unset fails here.
     */
    public OfflineAccessComponent build() {
      if (offlineAccessModule == null) {
        this.offlineAccessModule = new OfflineAccessModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerOfflineAccessComponent(this);
    }

    public Builder offlineAccessModule(OfflineAccessModule offlineAccessModule) {
      if (offlineAccessModule == null) {
        throw new NullPointerException("offlineAccessModule");
      }
      this.offlineAccessModule = offlineAccessModule;
      return this;
    }

    /**
     * Null is refused immediately with the argument name, so build only ever sees a component that
     * was never set, not a null one.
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
