/*
 * Dagger component contract for the content analytics screen. It takes the repository and
 * executors from ApplicationComponent, and its graph comes from ActivityModule and
 * ContentAnalyticsModule. The @PerActivity scope matches the scope on the module's use-case
 * bindings.
 */
package com.galvatro.feature.contentAnalytics.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.contentAnalytics.di.module.ContentAnalyticsModule;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsAllTabFragment;
import com.galvatro.feature.contentAnalytics.view.fragment.ContentAnalyticsFragment;

import dagger.Component;

/**
 * Per-activity graph of the content analytics screen: the tab host and each tab's user list.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ContentAnalyticsModule.class})
public interface ContentAnalyticsComponent extends ActivityComponent {

    // Fills the host fragment's injected fields; in the generated implementation this supplies a
    // newly built ContentAnalyticPresenter.
    void inject(ContentAnalyticsFragment contentAnalyticsFragment);

    // Same as the host fragment's inject, for the tab fragment; it gets its own presenter.
    void inject(ContentAnalyticsAllTabFragment contentAnalyticsAllTabFragment);
}
