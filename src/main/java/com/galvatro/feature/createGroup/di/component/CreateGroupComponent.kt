/*
 * Dagger component, scoped per activity, that builds the create-group screen's object graph from
 * bindings exposed by ApplicationComponent plus seven feature modules. It injects two targets,
 * CreateGroupFragment and ShareAssignBottomSheetFragment. Within one instance of this component,
 * every @PerActivity binding is created once and shared by whatever it injects.
 */
package com.galvatro.feature.createGroup.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardModule
import com.galvatro.feature.channel.di.modules.ChannelModule
import com.galvatro.feature.channelV2.di.modules.CreateChannelV2Module
import com.galvatro.feature.createGroup.di.modules.CreateGroupModule
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment
import com.galvatro.feature.groupList.di.modules.GroupListModule
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.user.di.modules.UserModule
import dagger.Component

@PerActivity
@Component(dependencies = [(ApplicationComponent::class)], modules = [(ActivityModule::class), (CreateGroupModule::class), (UserModule::class), (ChannelModule::class), (CreateChannelV2Module::class), (GroupListModule::class), (CardModule::class)])
interface CreateGroupComponent {
    /**
     * Dagger members injection goes by the declared parameter type, so only fields declared by
     * CreateGroupFragment and its supertypes are filled.
     */
    fun inject(fragment: CreateGroupFragment)
    fun inject(bottomSheetFragment: ShareAssignBottomSheetFragment)
}
