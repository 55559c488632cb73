package com.galvatro.feature.createInsight.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.createInsight.view.fragment.PostToDifferentTypeFragment;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the screen that picks the channels, groups or people a card is posted to.
 */
@PerActivity
@Component(
    dependencies = ApplicationComponent.class,
    modules = {
      ActivityModule.class,
      UserModule.class,
    }
)
public interface PostToDifferentTypeComponent extends ActivityComponent {
    void inject(PostToDifferentTypeFragment postToDifferentTypeFragment);
}
