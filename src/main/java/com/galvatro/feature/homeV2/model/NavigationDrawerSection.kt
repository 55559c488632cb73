/*
 * Destinations a drawer entry can have, held in NavigationDrawerModel.type.
 */
package com.galvatro.feature.homeV2.model

enum class NavigationDrawerSection {
    LEADERBOARD, PODCAST, ASSIGNMENT, MYBOOKMARK, MYCOURSE, CHANNEL, GROUP, MYDOWNLOAD
}
