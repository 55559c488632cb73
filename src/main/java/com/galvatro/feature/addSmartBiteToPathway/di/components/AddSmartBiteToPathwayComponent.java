package com.galvatro.feature.addSmartBiteToPathway.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.addSmartBiteToPathway.view.fragment.AddSmartBiteToPathwayFragment;
import com.galvatro.feature.card.di.modules.CardModule;
import com.galvatro.feature.pathway.di.modules.PathwayModule;
import com.galvatro.feature.user.di.modules.UserModule;

import dagger.Component;

/**
 * Per-activity graph of the add-to-pathway screen: the pathway list comes from PathwayModule, the
 * add call from CardModule and the event bus from UserModule.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, PathwayModule.class,
        CardModule.class, UserModule.class})
public interface AddSmartBiteToPathwayComponent extends ActivityComponent {

    void inject(AddSmartBiteToPathwayFragment addSmartBiteToPathwayFragment);
}
