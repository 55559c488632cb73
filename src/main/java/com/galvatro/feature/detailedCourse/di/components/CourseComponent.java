/*
 * Declares the per-activity dependency graph for the course fragments. Application-wide bindings
 * come from ApplicationComponent and the rest are built from the four listed modules. Because it
 * extends ActivityComponent, implementations must also provide what that interface declares, and
 * PerActivity ties scoped bindings to a single component instance.
 */
package com.galvatro.feature.detailedCourse.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.detailedCourse.di.modules.DetailedCourseModule;
import com.galvatro.feature.detailedCourse.view.fragment.CourseVerticalFragment;
import com.galvatro.feature.detailedCourse.view.fragment.CoursewareFragment;
import com.galvatro.feature.detailedCourse.view.fragment.DetailedCourseFragment;
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.BrowseContentItemFragment;
import com.galvatro.feature.newDetailCourse.view.fragment.NewDetailedCourseFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the course screens: course detail and courseware, the new course detail,
 * its content pages, and the course lists of my learning and downloads.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      CourseModule.class,
      DetailedCourseModule.class,
      UserModule.class,
    }
)
public interface CourseComponent extends ActivityComponent {
    // Each inject method fills the fields of an already created fragment; the caller must invoke
    // it before the fragment uses those fields.
    void inject(DetailedCourseFragment detailedCourseFragment);

    void inject(CoursewareFragment coursewareFragment);

    void inject(CourseVerticalFragment courseVerticalFragment);

    // CourseFragment lives in the learningqueue package but is injected here, so every dependency
    // it needs has to be reachable from this component's modules or parent.
    void inject(CourseFragment courseFragment);

    void inject(NewDetailedCourseFragment newDetailedCourseFragment);

    void inject(BrowseContentItemFragment browseContentItemFragment);
}
