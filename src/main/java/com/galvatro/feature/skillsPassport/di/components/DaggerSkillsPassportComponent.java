/*
 * Wires the skills passport graph. The builder collects the activity module, user module and
 * application component, and initialize turns them into providers. inject then uses those
 * providers to set SkillsPassportFragment's event bus and presenter. The activity, presenter and
 * event bus are scoped. The use case factory is unscoped and builds a new GetSkillsPassportUseCase
 * on each get(), from fresh repository and executor lookups.
 */
package com.galvatro.feature.skillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.GetSkillsPassportUseCase_Factory;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter_Factory;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. Repositories and executors come from
 * the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerSkillsPassportComponent implements SkillsPassportComponent {
  /**
   * Scoped, so activity() returns the same Activity for the life of this component.
   */
  private Provider<Activity> activityProvider;
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Unscoped: every get() creates a new use case from the three providers above.
   */
  private Provider<GetSkillsPassportUseCase> getSkillsPassportUseCaseProvider;
  /**
   * Scoped, so every fragment injected through one component receives the same presenter.
   */
  private Provider<SkillsPassportPresenter> skillsPassportPresenterProvider;
  private Provider<EventBus> eventBusProvider;
  private MembersInjector<SkillsPassportFragment> skillsPassportFragmentMembersInjector;

  /**
   * Only reachable through builder().build(), which has already checked the required modules.
   */
  private DaggerSkillsPassportComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory receives the provider fields' values at the moment it is
   * created, so a provider must be assigned before anything that depends on it. Moving the use
   * case line above the executor lines would hand it nulls.
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory keeps the builder itself and reads builder.applicationComponent on
    // every get(), so the builder stays reachable from the component.
    this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
      @Override
      public SkillsPassportRepository get() {
        SkillsPassportRepository object = builder.applicationComponent.skillsPassportRepository();
        // A null from the application component surfaces here, at get() time, not when the
        // component is built.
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
    this.getSkillsPassportUseCaseProvider = GetSkillsPassportUseCase_Factory.create(MembersInjectors.<GetSkillsPassportUseCase>noOp(), skillsPassportRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider);
    // The presenter's factory holds the unscoped use case provider; the ScopedProvider wrapper
    // makes that factory run at most once per component.
    this.skillsPassportPresenterProvider = ScopedProvider.create(SkillsPassportPresenter_Factory.create(getSkillsPassportUseCaseProvider));
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The no-op injector stands for LoadDataFragment, so injection uses only the event bus and
    // presenter providers passed here.
    this.skillsPassportFragmentMembersInjector = SkillsPassportFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), eventBusProvider, skillsPassportPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SkillsPassportFragment skillsPassportFragment) {
    // Sets the fragment's fields on each call; a second call on one fragment sets the same scoped
    // event bus and presenter again.
    skillsPassportFragmentMembersInjector.injectMembers(skillsPassportFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required and checked here; a missing userModule
     * is replaced with a new default one.
     */
    public SkillsPassportComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSkillsPassportComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      // Setters reject null at once, naming the argument, instead of leaving it for build() to
      // find.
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
