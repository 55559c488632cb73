/*
 * Declares the per-activity Dagger graph for creating and editing channels. It takes shared
 * bindings from the application component, exposes activity() through ActivityComponent, and fills
 * the channel fragment's injected fields through inject.
 */
package com.galvatro.feature.channelV2.di.components;

import com.galvatro.di.PerActivity;
import com.galvatro.di.components.ActivityComponent;
import com.galvatro.di.components.ApplicationComponent;
import com.galvatro.di.modules.ActivityModule;
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module;
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment;

import dagger.Component;

/**
 * Per-activity graph of the channel create and edit screens.
 */
@PerActivity
@Component(dependencies = ApplicationComponent.class, modules = {ActivityModule.class, CreateChannelV2Module.class})
public interface CreateChannelV2Component extends ActivityComponent {

    void inject(CreateChannelV2Fragment createChannelV2Fragment);
}
