/*
 * Declares the activity-scoped graph for the promotional course detail screen: it takes the
 * repository and threads from the application component, adds the activity and course modules, and
 * fills a detail fragment's injected fields through inject.
 */
package com.galvatro.feature.promotionCourseDetail.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.course.di.modules.CourseModule;
import com.galvatro.feature.promotionCourseDetail.view.fragment.PromotionCourseDetailFragment;

import dagger.Component;

/**
 * Per-activity graph of the promotional course detail screen.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      CourseModule.class,
    }
)
public interface PromotionCourseComponent extends ActivityComponent {
    void inject(PromotionCourseDetailFragment promotionCourseDetailFragment);
}
