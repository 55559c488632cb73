/*
 * Callback contract between HomeV2Presenter and the home screen. The learning-credit and
 * smart-bite-score requests report success and failure through separate methods. The organization,
 * card detail, group, card change and current-user requests report through a single method each.
 */
package com.galvatro.feature.homeV2.view

import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamsAndIndividuals
import com.galvatro.domain.model.User

/**
 * What HomeV2Presenter reports back to the home screen. Every result may be null, since the
 * presenter forwards failures as null results.
 */
interface HomeV2View {

    fun userClcDataCallback(continuousLearningCredits: ContinuousLearningCredits?)

    fun userClcDataErrorCallback(error: Throwable?)

    fun smartBiteScoreCallback(smartBiteScore: SmartBiteScore?)

    fun smartBiteScoreErrorCallback(error: Throwable?)

    fun orgnizationRequestCallback(organization: Organization?, status: Boolean)

    fun cardDetailRequestCallback(card: Card?, screenType: String?)

    fun promotedAndUnPromoteCardCallback(card: Card, isOfficial: Boolean)

    fun groupCallback(teamsAndIndividuals: TeamsAndIndividuals?)

    /**
     * deleteCardCallback takes success before cardId, while dismissCardCallback below takes cardId
     * first, so implementers must match each argument order separately.
     */
    fun deleteCardCallback(success: Boolean, cardId: String?)

    fun dismissCardCallback(cardId: String?, success: Boolean)

    fun currentUserCallback(user: User?)
}
