/*
 * Dependency graph for AddAndUpdateSkillsPassportFragment. initialize wires the providers in
 * order: the activity, three pass-through factories to the application component, three use cases
 * each built from the repository and both executors, the presenter from those use cases, and a
 * members injector that sets the presenter on the fragment. The Builder needs both the activity
 * module and the application component before build; after that, inject can be called for each
 * fragment.
 */
package com.galvatro.feature.addAndUpdateSkillsPassport.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.skillsPassport.interactor.AddSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.DeleteSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.interactor.UpdateSkillsPassportUseCase;
import com.galvatro.domain.feature.skillsPassport.repository.SkillsPassportRepository;
import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter;
import com.galvatro.feature.addAndUpdateSkillsPassport.presenter.AddAndUpdateSkillsPassportPresenter_Factory;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment;
import com.galvatro.feature.addAndUpdateSkillsPassport.view.fragment.AddAndUpdateSkillsPassportFragment_MembersInjector;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

/**
 * Scoped bindings are cached per instance of this component. Repositories and executors come from
 * the application component on every get().
 */
@SuppressWarnings("unchecked")
public final class DaggerAddAndUpdateSkillsPassportComponent implements AddAndUpdateSkillsPassportComponent {
  /**
   * Each provider is assigned once in initialize and then only read, by activity() and inject.
   */
  private Provider<Activity> activityProvider;
  private Provider<SkillsPassportRepository> skillsPassportRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<AddSkillsPassportUseCase> addSkillsPassportUseCaseProvider;
  private Provider<UpdateSkillsPassportUseCase> updateSkillsPassportUseCaseProvider;
  private Provider<DeleteSkillsPassportUseCase> deleteSkillsPassportUseCaseProvider;
  private Provider<AddAndUpdateSkillsPassportPresenter> addAndUpdateSkillsPassportPresenterProvider;
  private MembersInjector<AddAndUpdateSkillsPassportFragment> addAndUpdateSkillsPassportFragmentMembersInjector;

  private DaggerAddAndUpdateSkillsPassportComponent(Builder builder) {
    // The assert is checked only when Java assertions are enabled; build() has already refused a
    // Builder with missing parts.
    assert builder != null;
    initialize(builder);
  }

  /**
   * The only way to get a component, because the constructor is private.
   */
  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider wraps the module factory, so this component hands out the same Activity on
    // every call.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    this.skillsPassportRepositoryProvider = new Factory<SkillsPassportRepository>() {
      @Override
      public SkillsPassportRepository get() {
        // A null from the application component fails here, with a clear message, instead of
        // reaching a use case.
        SkillsPassportRepository object = builder.applicationComponent.skillsPassportRepository();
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
    this.addSkillsPassportUseCaseProvider = ScopedProvider.create(new Factory<AddSkillsPassportUseCase>() {
      @Override
      public AddSkillsPassportUseCase get() {
        // The ScopedProvider wrapper makes this run at most once per component, and the repository
        // and both executors are looked up at that moment.
        return new AddSkillsPassportUseCase(skillsPassportRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    this.updateSkillsPassportUseCaseProvider = ScopedProvider.create(new Factory<UpdateSkillsPassportUseCase>() {
      @Override
      public UpdateSkillsPassportUseCase get() {
        return new UpdateSkillsPassportUseCase(skillsPassportRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    this.deleteSkillsPassportUseCaseProvider = ScopedProvider.create(new Factory<DeleteSkillsPassportUseCase>() {
      @Override
      public DeleteSkillsPassportUseCase get() {
        return new DeleteSkillsPassportUseCase(skillsPassportRepositoryProvider.get(), threadExecutorProvider.get(), postExecutionThreadProvider.get());
      }
    });
    // The use-case providers are passed as objects here, so they must be assigned above this line
    // or the presenter factory would hold nulls.
    this.addAndUpdateSkillsPassportPresenterProvider = ScopedProvider.create(AddAndUpdateSkillsPassportPresenter_Factory.create(addSkillsPassportUseCaseProvider, updateSkillsPassportUseCaseProvider, deleteSkillsPassportUseCaseProvider));
    // noOp injects nothing for the LoadDataFragment superclass; only this fragment's presenter is
    // set.
    this.addAndUpdateSkillsPassportFragmentMembersInjector = AddAndUpdateSkillsPassportFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(), addAndUpdateSkillsPassportPresenterProvider);
  }

  @Override
  public Activity activity() {
    // Returns the same Activity on each call, from the scoped provider.
    return activityProvider.get();
  }

  @Override
  public void inject(AddAndUpdateSkillsPassportFragment addAndUpdateSkillsPassportFragment) {
    // The presenter provider is scoped, so every fragment injected through this component gets the
    // same presenter instance.
    addAndUpdateSkillsPassportFragmentMembersInjector.injectMembers(addAndUpdateSkillsPassportFragment);
  }

  /**
   * Collects the two required inputs: each setter refuses null at once, and build refuses any
   * input left unset.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    public AddAndUpdateSkillsPassportComponent build() {
      // Both checks run before construction, so initialize never sees a missing module or
      // component.
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerAddAndUpdateSkillsPassportComponent(this);
    }

    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        // Null is refused in the setter, so the error points at the call that passed it.
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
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
