/*
 * One activity summary row: a section kind, a label, two label-value pairs and skill coin text,
 * all mutable.
 */
package com.galvatro.feature.homeV2.model

data class UserActivitiesModel(
    var type: ActivitySection,
    var labelName: String,
    var firstSectionLabel: String,
    var firstSectionValue: String,
    var secondSectionLabel: String,
    var secondSectionValue: String,
    var skillCoin: String
)
