/*
 * Activity-scoped Dagger component that combines the application component with the assignment and
 * activity modules, and injects UserAssignmentListFragment through its only method.
 */
package com.galvatro.feature.userAssignmentList.di.components

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.userAssignmentList.di.modules.UserAssignmentModuleV2
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment

import dagger.Component

@PerActivity
@Component(dependencies = arrayOf(ApplicationComponent::class), modules = arrayOf(UserAssignmentModuleV2::class, ActivityModule::class))
interface UserAssignmentComponent {
    fun inject(fragment: UserAssignmentListFragment)
}
