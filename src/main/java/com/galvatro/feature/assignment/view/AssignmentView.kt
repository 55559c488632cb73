/*
 * Receives dismissal results from the presenter: either the updated card or an error message.
 */
package com.galvatro.feature.assignment.view

import com.galvatro.domain.model.Card

interface AssignmentView {

    fun showCard(card: Card?)

    fun showMessage(message: String?)

}
