/*
 * Extends LoadDataView with callbacks to display a question card and to show the quiz results.
 */
package com.galvatro.feature.quiz.view

import com.galvatro.domain.model.Card
import com.galvatro.view.LoadDataView

interface MultiQuestionQuizConsumptionView : LoadDataView {
    fun showQuestionCard(card: Card)

    fun showQuizResults()
}
