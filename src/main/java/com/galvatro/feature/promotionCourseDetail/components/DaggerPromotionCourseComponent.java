/*
 * Builds the object graph for the promotional course detail screen and hands its pieces out on
 * demand. The builder collects an activity module, an optional course module and the parent
 * application component. initialize then chains the providers: the repository and both thread
 * objects from the parent feed the enroll use case, that feeds the presenter, and the fragment
 * injector sets the presenter into each fragment passed to inject. The activity, use case and
 * presenter are each cached once per component instance.
 */
package com.galvatro.feature.promotionCourseDetail.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter;
import com.galvatro.feature.promotionCourseDetail.presenter.PromotionCoursePresenter_Factory;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment_MembersInjector;
import com.galvatro.view.BaseFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerPromotionCourseComponent implements PromotionCourseComponent {
  private Provider<Activity> activityProvider;
  private Provider<CourseRepository> courseRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  private Provider<EnrollPromotionalCourse> provideEnrollPromotionalCourseUseCaseProvider;
  private Provider<PromotionCoursePresenter> promotionCoursePresenterProvider;
  private MembersInjector<PromotionCourseDetailFragment> promotionCourseDetailFragmentMembersInjector;

  private DaggerPromotionCourseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // ScopedProvider keeps the first Activity it gets, so activity() returns the same object for
    // the life of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // Unscoped: each get() asks the parent component again, and a null from it fails here, not at
    // build time. The anonymous class captures the builder, so it reads whatever
    // applicationComponent the builder holds when get() runs.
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
    // Must come after the three parent providers above, because their current field values are
    // passed in here; placed earlier, null providers would be captured. The scoped wrapper keeps
    // one use case per component.
    this.provideEnrollPromotionalCourseUseCaseProvider = ScopedProvider.create(CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The factory makes a new presenter per call, but this wrapper caches the first one, so every
    // fragment injected by this component shares one presenter and one use case.
    this.promotionCoursePresenterProvider = ScopedProvider.create(PromotionCoursePresenter_Factory.create(provideEnrollPromotionalCourseUseCaseProvider));
    // The no-op injector covers the BaseFragment part, which receives nothing here; only the
    // presenter field is filled.
    this.promotionCourseDetailFragmentMembersInjector = PromotionCourseDetailFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        promotionCoursePresenterProvider);
  }

  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  @Override
  public void inject(PromotionCourseDetailFragment promotionCourseDetailFragment) {
    // The presenter, and on the first call the use case, is built lazily here rather than in
    // initialize.
    promotionCourseDetailFragmentMembersInjector.injectMembers(promotionCourseDetailFragment);
  }

  public static final class Builder {
    private ActivityModule activityModule;
    private CourseModule courseModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule and applicationComponent are required, and a missing one throws
     * IllegalStateException; courseModule falls back to a fresh CourseModule, so
     * builder().applicationComponent(a).activityModule(m).build() works.
     */
    public PromotionCourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerPromotionCourseComponent(this);
    }

    /**
     * Rejects null at once, names the argument in the exception, and returns the builder for
     * chaining; a second call keeps the last value.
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

    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      if (applicationComponent == null) {
        throw new NullPointerException("applicationComponent");
      }
      this.applicationComponent = applicationComponent;
      return this;
    }
  }
}
