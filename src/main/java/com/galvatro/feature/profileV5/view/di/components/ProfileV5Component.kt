/*
 * Dagger component, scoped per activity, that injects ProfileV5Fragment from user, card and
 * activity bindings plus whatever its ApplicationComponent dependency exposes; building it
 * requires an ApplicationComponent instance.
 */
package com.galvatro.feature.profileV5.view.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ActivityComponent
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment
import com.galvatro.feature.user.di.modules.UserModule

import dagger.Component

@PerActivity
@Component(dependencies = [ApplicationComponent::class], modules = [ActivityModule::class, UserModule::class, CardModule::class])
interface ProfileV5Component : ActivityComponent {
    fun inject(profileV5Fragment: ProfileV5Fragment)
}
