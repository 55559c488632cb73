package com.galvatro.feature.quiz.view

import com.galvatro.domain.model.Card
import com.galvatro.view.LoadDataView

interface MultiQuestionQuizDetailView : LoadDataView {
    fun showLoadError(throwable: Throwable)

    fun showPromoteError()

    fun showQuestionDetail(card: Card?)

    /**
     * Unlike showLoadError, question and delete errors may arrive with a null throwable.
     */
    fun showQuestionError(throwable: Throwable?)

    fun showDeleteError(throwable: Throwable?)

    fun applyOfficialState(card: Card?, isOfficial: Boolean)

    fun showAttemptResult(card: Card?)

    fun showMessage(message: String)
}
