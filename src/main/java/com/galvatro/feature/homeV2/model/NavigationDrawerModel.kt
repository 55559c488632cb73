/*
 * One navigation drawer entry pairing a section with icon and title.
 */
package com.galvatro.feature.homeV2.model

data class NavigationDrawerModel(
    var type: NavigationDrawerSection,
    var icon: Int,
    var title: String
)
