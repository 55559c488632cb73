/*
 * Declares the per-activity graph for the suggested course list. It depends on
 * ApplicationComponent for shared services and adds the activity, course and user modules;
 * DaggerSuggestedCourseComponent implements it.
 */
package com.galvatro.feature.suggestedCourseList.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.suggestedCourseList.view.fragment.SuggestedCourseListFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the suggested course list (SuggestedCourseActivity).
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      CourseModule.class,
      UserModule.class,
    }
)
public interface SuggestedCourseComponent extends ActivityComponent {
    // Sets the fragment's injected fields from this graph.
    void inject(SuggestedCourseListFragment suggestedCourseListFragment);
}
