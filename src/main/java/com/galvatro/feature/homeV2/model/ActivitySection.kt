/*
 * Kinds of user activity summaries: general activity, skill coins, assignments.
 */
package com.galvatro.feature.homeV2.model

enum class ActivitySection {
    ACTIVITY,
    SKILLCOIN,
    ASSIGNEMNT
}
