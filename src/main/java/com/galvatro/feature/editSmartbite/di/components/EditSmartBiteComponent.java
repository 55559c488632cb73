package com.galvatro.feature.editSmartbite.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.createInsight.view.fragment.CreateSmartCardFragment;
import com.galvatro.feature.editSmartbite.di.modules.EditSmartbiteModule;
import com.galvatro.feature.editSmartbite.view.fragment.EditSmartBiteFragment;
import com.galvatro.feature.fileresource.di.modules.FileResourceModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the SmartBite editing screens: the edit screen itself and the SmartCard
 * creation screen, which edits through the same use cases.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, EditSmartbiteModule.class,
        FileResourceModule.class, CardModule.class, UserModule.class})
public interface EditSmartBiteComponent extends ActivityComponent {

    void inject(EditSmartBiteFragment editSmartBiteFragment);

    void inject(CreateSmartCardFragment createSmartCardFragment);
}
