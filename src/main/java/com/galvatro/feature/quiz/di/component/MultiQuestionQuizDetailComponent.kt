/*
 * Dagger component, scoped per activity, that injects the quiz detail fragment together with the
 * card comment list and card footer fragments. All three therefore draw on one set of per-activity
 * bindings from the quiz detail, comment, card footer and activity modules.
 */
package com.galvatro.feature.quiz.di.component

import com.galvatro.di.PerActivity
import com.galvatro.di.components.ApplicationComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.feature.card.di.modules.CardFooterModule
import com.galvatro.feature.card.view.fragment.CardDetailCommentListFragment
import com.galvatro.feature.card.view.fragment.CardFooterFragment
import com.galvatro.feature.comment.di.modules.CommentModule
import com.galvatro.feature.quiz.di.module.MultiQuestionQuizDetailModule
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment

import dagger.Component

@PerActivity
@Component(
    dependencies = [(ApplicationComponent::class)],
    modules = [ActivityModule::class, MultiQuestionQuizDetailModule::class, CommentModule::class, CardFooterModule::class]
)
interface MultiQuestionQuizDetailComponent {
    /**
     * The inject overloads take nullable fragments; Dagger picks the overload from the argument's
     * static type.
     */
    fun inject(fragment: MultiQuestionQuizDetailFragment?)
    fun inject(fragment: CardDetailCommentListFragment?)
    fun inject(fragment: CardFooterFragment?)
}
