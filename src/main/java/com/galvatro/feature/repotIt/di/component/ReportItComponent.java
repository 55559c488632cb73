package com.galvatro.feature.repotIt.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.feature.repotIt.view.fragment.ReportItFragment;

import dagger.Component;

/**
 * Graph of the report screen. Its use cases are built from the application's card and comment
 * repositories.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class)
public interface ReportItComponent {

    void inject(ReportItFragment reportItFragment);
}
