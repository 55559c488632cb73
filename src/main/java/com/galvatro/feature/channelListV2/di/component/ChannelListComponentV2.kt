/*
 * Per-activity Dagger component that builds ChannelListV2Fragment's dependencies from
 * ActivityModule and ChannelListModuleV2, taking shared bindings from ApplicationComponent.
 */
package com.galvatro.feature.channelListV2.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.channelListV2.di.module.ChannelListModuleV2
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import dagger.Component

/**
 * Channel list component
 */
@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, ChannelListModuleV2::class])
interface ChannelListComponentV2 {

    /**
     * Fills the fragment's injected members; call before the fragment uses them.
     */
    fun inject(fragment: ChannelListV2Fragment)
}
