/*
 * Declares the share-and-assign graph. Repositories and executors come from ApplicationComponent
 * and the named use cases from ShareAssignModule. @PerActivity bindings are kept once per
 * component instance.
 */
package com.galvatro.feature.shareassign.di.component;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.shareassign.di.module.ShareAssignModule;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;

import dagger.Component;

/**
 * Per-activity graph of the share and assign screens.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, ShareAssignModule.class})
public interface ShareAssignComponent extends ActivityComponent {

    // Sets the bottom sheet's injected members; until this is called they are unset.
    void inject(ShareAssignBottomSheetFragment shareAssignBottomSheetFragment);
}
