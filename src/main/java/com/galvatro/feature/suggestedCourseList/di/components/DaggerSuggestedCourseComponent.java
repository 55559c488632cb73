/*
 * Wires the per-activity object graph for the suggested course list on top of an existing
 * ApplicationComponent. The Builder collects the modules and the parent component, and build()
 * checks or defaults them. The private constructor then runs initialize(), which creates every
 * provider once, in dependency order. Repositories and executors are fetched from the parent
 * component on demand, while the activity, the event bus, both course use cases and the presenter
 * are cached for the life of this component object. inject() then hands a fragment to a members
 * injector that holds the event bus and presenter providers.
 */
package com.galvatro.feature.suggestedCourseList.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetPromotionalCourseList;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetPromotionalCourseListUseCaseFactory;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter;
import com.galvatro.feature.suggestedCourseList.presenter.SuggestedCourseListPresenter_Factory;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerSuggestedCourseComponent implements SuggestedCourseComponent {
  /**
   * Cached, so every activity() call returns the instance produced by the first call.
   */
  private Provider<Activity> activityProvider;
  private Provider<CourseRepository> courseRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EventBus> eventBusProvider;
  private Provider<GetPromotionalCourseList> provideGetPromotionalCourseListUseCaseProvider;
  private Provider<EnrollPromotionalCourse> provideEnrollPromotionalCourseUseCaseProvider;
  private Provider<SuggestedCourseListPresenter> suggestedCourseListPresenterProvider;
  private MembersInjector<SuggestedCourseListFragment> suggestedCourseListFragmentMembersInjector;

  private DaggerSuggestedCourseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Fields must be assigned in this order. Each create call captures the provider fields it is
   * given, so moving a line above the providers it uses would hand over null and break the first
   * get().
   */
  private void initialize(final Builder builder) {
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Not cached here: every get() asks the application component again. A null answer becomes a
    // NullPointerException at the point the use case is built, rather than a null passed into it.
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      @Override
      public CourseRepository get() {
        CourseRepository object = builder.applicationComponent.courseRepository();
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
    // Both use cases are cached, so everything using these providers within one component shares a
    // single GetPromotionalCourseList and a single EnrollPromotionalCourse.
    this.provideGetPromotionalCourseListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetPromotionalCourseListUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideEnrollPromotionalCourseUseCaseProvider = ScopedProvider.create(CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Also cached, so every fragment injected through this component receives the same presenter
    // instance.
    this.suggestedCourseListPresenterProvider = ScopedProvider.create(SuggestedCourseListPresenter_Factory.create(
        provideGetPromotionalCourseListUseCaseProvider, provideEnrollPromotionalCourseUseCaseProvider));
    // The no-op injector means nothing is injected for the LoadDataFragment superclass; only the
    // event bus and presenter providers are passed on.
    this.suggestedCourseListFragmentMembersInjector = SuggestedCourseListFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, suggestedCourseListPresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(SuggestedCourseListFragment suggestedCourseListFragment) {
    // Fills the fragment's injected fields. Calling it again on the same fragment sets them again
    // to the same cached presenter and bus.
    suggestedCourseListFragmentMembersInjector.injectMembers(suggestedCourseListFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private CourseModule courseModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * The activity module and the parent component are mandatory and are checked here, not in the
     * setters. The course and user modules fall back to no-argument instances, so a builder given
     * only the two mandatory values is enough.
     */
    public SuggestedCourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerSuggestedCourseComponent(this);
    }

    /**
     * Each setter rejects null at once and returns the builder for chaining; a later call replaces
     * an earlier value.
     */
    public Builder activityModule(ActivityModule activityModule) {
      if (activityModule == null) {
        throw new NullPointerException("activityModule");
      }
      this.activityModule = activityModule;
      return this;
    }

    public Builder courseModule(CourseModule courseModule) {
      if (courseModule == null) {
        throw new NullPointerException("courseModule");
      }
      this.courseModule = courseModule;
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
