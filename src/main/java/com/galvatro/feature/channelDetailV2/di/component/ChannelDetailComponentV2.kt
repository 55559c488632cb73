/*
 * Dagger component scoped per activity whose graph combines the application component with the
 * activity and channel detail modules. It injects dependencies into the channel detail fragment.
 */
package com.galvatro.feature.channelDetailV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channelDetailV2.di.module.ChannelDetailV2Module
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2

import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)],
        modules = [(ActivityModule::class), (ChannelDetailV2Module::class)])
interface ChannelDetailComponentV2 {

    fun inject(channelDetailFragment: ChannelDetailFragmentV2)
}
