package com.galvatro.feature.quiz.view

import com.galvatro.domain.model.Card
import com.galvatro.view.LoadDataView

interface MultiQuestionQuizDetailView : LoadDataView {
    fun showLoadError(throwable: Throwable)

    fun showQuestionPager()

    fun showQuestionDetail(card: Card?)

    /**
     * Unlike showLoadError, question and submit errors may arrive with a null throwable.
     */
    fun showQuestionError(throwable: Throwable?)

    fun showSubmitError(throwable: Throwable?)

    fun showAnswerState(card: Card?, isOfficial: Boolean)

    fun showAttemptResult(card: Card?)

    fun showMessage(message: String)
}
