/*
 * Builds the course dependency graph once per activity and uses it to fill six fragment types.
 * Builder collects the modules and the parent ApplicationComponent, build() enforces the two
 * required inputs and creates defaults for the rest, and the constructor runs initialize(), which
 * wires every provider and members injector. The repository and thread bindings are fetched from
 * the parent component on every request. The use cases, both presenters, the download service, the
 * event bus and the activity are cached per component, so every fragment injected by one component
 * instance shares them. Each inject method simply forwards to its prepared members injector.
 */
package com.galvatro.feature.detailedCourse.di.components;

import android.app.Activity;

import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.di.modules.ActivityModule_ActivityFactory;
import com.galvatro.domain.executor.PostExecutionThread;
import com.galvatro.domain.executor.ThreadExecutor;
import com.galvatro.domain.feature.course.interactor.EnrollPromotionalCourse;
import com.galvatro.domain.feature.course.interactor.GetCourseList;
import com.galvatro.domain.feature.course.interactor.GetCourseProgressStatusUseCase;
import com.galvatro.domain.feature.course.interactor.GetEnrolledCourseList;
import com.galvatro.domain.feature.course.interactor.GetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.interactor.GetSimplifiedCourseStructure;
import com.galvatro.domain.feature.course.interactor.SetCourseBlockStatusUseCase;
import com.galvatro.domain.feature.course.interactor.SetLastAccessedCourseItem;
import com.galvatro.domain.feature.course.repository.CourseRepository;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.course.di.modules.CourseModule_GetCourseProgressStatusUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetEnrolledCourseListUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory;
import com.galvatro.feature.course.di.modules.CourseModule_SetCourseBlockStatusUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideDownloadManagerServiceImplFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter;
import com.galvatro.feature.detailedCourse.presenter.GetCoursePresenter_Factory;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment_MembersInjector;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment_MembersInjector;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter;
import com.galvatro.feature.learningqueue.presenter.LearningQueuePresenter_Factory;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment_MembersInjector;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment_MembersInjector;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment_MembersInjector;
import com.galvatro.feature.user.di.modules.UserModule;
import com.galvatro.feature.user.di.modules.UserModule_EventBusFactory;
import com.galvatro.view.BaseFragment;
import com.galvatro.view.LoadDataFragment;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.ScopedProvider;

import de.greenrobot.event.EventBus;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCourseComponent implements CourseComponent {
  private Provider<Activity> activityProvider;
  /**
   * These three providers are unscoped: every get() asks the parent component again instead of
   * keeping a copy.
   */
  private Provider<CourseRepository> courseRepositoryProvider;
  private Provider<ThreadExecutor> threadExecutorProvider;
  private Provider<PostExecutionThread> postExecutionThreadProvider;
  /**
   * Each use-case provider below is scoped and is built from the same three unscoped parent
   * providers, so each use case is created once per component.
   */
  private Provider<GetLastAccessedCourseItem> provideGetLastAccessedCourseItemUseCaseProvider;
  private Provider<SetLastAccessedCourseItem> provideSetLastAccessedCourseItemUseCaseProvider;
  private Provider<EnrollPromotionalCourse> provideEnrollPromotionalCourseUseCaseProvider;
  private Provider<GetSimplifiedCourseStructure> provideGetSimplifiedCourseStructureUseCaseProvider;
  private Provider<SetCourseBlockStatusUseCase> setCourseBlockStatusUseCaseProvider;
  private Provider<GetCourseProgressStatusUseCase> getCourseProgressStatusUseCaseProvider;
  /**
   * One presenter instance is shared by DetailedCourseFragment, CoursewareFragment,
   * NewDetailedCourseFragment and BrowseContentItemFragment whenever they are injected by the same
   * component.
   */
  private Provider<GetCoursePresenter> getCoursePresenterProvider;
  private Provider<GetCourseList> provideGetCourseListUseCaseProvider;
  private Provider<GetEnrolledCourseList> provideGetEnrolledCourseListUseCaseProvider;
  /**
   * Shared the same way by DetailedCourseFragment, CourseFragment and NewDetailedCourseFragment.
   */
  private Provider<LearningQueuePresenter> learningQueuePresenterProvider;
  private Provider<DownloadManagerService> provideDownloadManagerServiceImplProvider;
  private Provider<EventBus> eventBusProvider;
  /**
   * The members injectors are built once in initialize and reused on every inject call.
   */
  private MembersInjector<DetailedCourseFragment> detailedCourseFragmentMembersInjector;
  private MembersInjector<CoursewareFragment> coursewareFragmentMembersInjector;
  private MembersInjector<CourseVerticalFragment> courseVerticalFragmentMembersInjector;
  private MembersInjector<CourseFragment> courseFragmentMembersInjector;
  private MembersInjector<NewDetailedCourseFragment> newDetailedCourseFragmentMembersInjector;
  private MembersInjector<BrowseContentItemFragment> browseContentItemFragmentMembersInjector;

  /**
   * Only Builder.build() calls this constructor, after it has checked the required inputs; the
   * assert adds a check only when assertions are enabled.
   */
  private DaggerCourseComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create() call receives the current value of the fields passed to it.
   * A provider must therefore be assigned before any line that passes it on. For example, moving
   * the eventBusProvider assignment below the injectors would give CourseFragment and
   * NewDetailedCourseFragment a null provider.
   */
  private void initialize(final Builder builder) {
    // Wrapping this in ScopedProvider makes activity() and any consumer see one Activity for the
    // lifetime of this component.
    this.activityProvider = ScopedProvider.create(ActivityModule_ActivityFactory.create(builder.activityModule));
    // The anonymous factory reads builder.applicationComponent on every get(), so the builder
    // stays referenced for as long as the component lives.
    this.courseRepositoryProvider = new Factory<CourseRepository>() {
      @Override
      public CourseRepository get() {
        CourseRepository object = builder.applicationComponent.courseRepository();
        // A null from the parent component is turned into an immediate exception instead of
        // flowing into a use case.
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
    // ScopedProvider caches the first instance the module factory returns, so later requests reuse
    // it instead of calling the module again.
    this.provideGetLastAccessedCourseItemUseCaseProvider = ScopedProvider.create(DetailedCourseModule_ProvideGetLastAccessedCourseItemUseCaseFactory.create(
        builder.detailedCourseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideSetLastAccessedCourseItemUseCaseProvider = ScopedProvider.create(DetailedCourseModule_ProvideSetLastAccessedCourseItemUseCaseFactory.create(
        builder.detailedCourseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideEnrollPromotionalCourseUseCaseProvider = ScopedProvider.create(CourseModule_ProvideEnrollPromotionalCourseUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetSimplifiedCourseStructureUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetSimplifiedCourseStructureUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.setCourseBlockStatusUseCaseProvider = ScopedProvider.create(CourseModule_SetCourseBlockStatusUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.getCourseProgressStatusUseCaseProvider = ScopedProvider.create(CourseModule_GetCourseProgressStatusUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // Because the six use-case providers are themselves scoped, the presenter receives the same
    // use-case instances that any other consumer in this component would get.
    this.getCoursePresenterProvider = ScopedProvider.create(GetCoursePresenter_Factory.create(
        provideGetLastAccessedCourseItemUseCaseProvider, provideSetLastAccessedCourseItemUseCaseProvider,
        provideEnrollPromotionalCourseUseCaseProvider, provideGetSimplifiedCourseStructureUseCaseProvider,
        setCourseBlockStatusUseCaseProvider, getCourseProgressStatusUseCaseProvider));
    this.provideGetCourseListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetCourseListUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    this.provideGetEnrolledCourseListUseCaseProvider = ScopedProvider.create(CourseModule_ProvideGetEnrolledCourseListUseCaseFactory.create(
        builder.courseModule, courseRepositoryProvider, threadExecutorProvider, postExecutionThreadProvider));
    // The learning queue presenter depends only on the two course-list use cases, not on the
    // last-accessed or block-status ones.
    this.learningQueuePresenterProvider = ScopedProvider.create(LearningQueuePresenter_Factory.create(
        provideGetCourseListUseCaseProvider, provideGetEnrolledCourseListUseCaseProvider));
    // The download service is built from the module alone and does not depend on any binding from
    // the parent component.
    this.provideDownloadManagerServiceImplProvider = ScopedProvider.create(DetailedCourseModule_ProvideDownloadManagerServiceImplFactory.create(builder.detailedCourseModule));
    this.eventBusProvider = ScopedProvider.create(UserModule_EventBusFactory.create(builder.userModule));
    // The parent injector is a no-op, so members declared on LoadDataFragment are not injected by
    // this component; only the fields of the concrete fragment get set.
    this.detailedCourseFragmentMembersInjector = DetailedCourseFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        getCoursePresenterProvider, learningQueuePresenterProvider);
    this.coursewareFragmentMembersInjector = CoursewareFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        provideDownloadManagerServiceImplProvider, getCoursePresenterProvider);
    // CourseVerticalFragment and BrowseContentItemFragment use a BaseFragment parent injector and,
    // like the others, get nothing set at that level.
    this.courseVerticalFragmentMembersInjector = CourseVerticalFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        provideDownloadManagerServiceImplProvider);
    this.courseFragmentMembersInjector = CourseFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        eventBusProvider, learningQueuePresenterProvider);
    this.newDetailedCourseFragmentMembersInjector = NewDetailedCourseFragment_MembersInjector.create(MembersInjectors.<LoadDataFragment>noOp(),
        learningQueuePresenterProvider, getCoursePresenterProvider, eventBusProvider);
    this.browseContentItemFragmentMembersInjector = BrowseContentItemFragment_MembersInjector.create(MembersInjectors.<BaseFragment>noOp(),
        getCoursePresenterProvider);
  }

  /**
   * Because the provider is scoped, repeated calls return the same Activity object.
   */
  @Override
  public Activity activity() {
    return activityProvider.get();
  }

  /**
   * The six inject methods differ only in which prepared injector they use; any argument checks
   * belong to that injector.
   */
  @Override
  public void inject(DetailedCourseFragment detailedCourseFragment) {
    detailedCourseFragmentMembersInjector.injectMembers(detailedCourseFragment);
  }

  @Override
  public void inject(CoursewareFragment coursewareFragment) {
    coursewareFragmentMembersInjector.injectMembers(coursewareFragment);
  }

  @Override
  public void inject(CourseVerticalFragment courseVerticalFragment) {
    courseVerticalFragmentMembersInjector.injectMembers(courseVerticalFragment);
  }

  @Override
  public void inject(CourseFragment courseFragment) {
    courseFragmentMembersInjector.injectMembers(courseFragment);
  }

  @Override
  public void inject(NewDetailedCourseFragment newDetailedCourseFragment) {
    newDetailedCourseFragmentMembersInjector.injectMembers(newDetailedCourseFragment);
  }

  @Override
  public void inject(BrowseContentItemFragment browseContentItemFragment) {
    browseContentItemFragmentMembersInjector.injectMembers(browseContentItemFragment);
  }

  /**
   * Holds the inputs for one component. Calling build() several times on the same builder yields
   * separate components with their own cached instances, but the module objects are shared between
   * them.
   */
  public static final class Builder {
    private ActivityModule activityModule;
    private CourseModule courseModule;
    private DetailedCourseModule detailedCourseModule;
    private UserModule userModule;
    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * activityModule is checked first, then the three optional modules are default-constructed,
     * then applicationComponent is checked. For example, builder().activityModule(m).build()
     * throws for the missing applicationComponent, yet leaves the default modules stored in the
     * builder.
     */
    public CourseComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException("activityModule must be set");
      }
      if (courseModule == null) {
        this.courseModule = new CourseModule();
      }
      if (detailedCourseModule == null) {
        this.detailedCourseModule = new DetailedCourseModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (applicationComponent == null) {
        throw new IllegalStateException("applicationComponent must be set");
      }
      return new DaggerCourseComponent(this);
    }

    /**
     * Each setter rejects null at once with the parameter name as the message and returns the
     * builder for chaining; calling a setter twice keeps the last value.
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

    public Builder detailedCourseModule(DetailedCourseModule detailedCourseModule) {
      if (detailedCourseModule == null) {
        throw new NullPointerException("detailedCourseModule");
      }
      this.detailedCourseModule = detailedCourseModule;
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
