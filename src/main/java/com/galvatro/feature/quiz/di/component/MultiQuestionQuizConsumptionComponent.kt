/*
 * Dagger component, scoped per activity, that injects MultiQuestionQuizConsumptionFragment using
 * only ActivityModule bindings and what ApplicationComponent exposes; it must be built with an
 * ApplicationComponent instance.
 */
package com.galvatro.feature.quiz.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizConsumptionFragment

import dagger.Component

@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)],
    modules = [ActivityModule::class]
)
interface MultiQuestionQuizConsumptionComponent {
    fun inject(fragment: MultiQuestionQuizConsumptionFragment)
}
