/*
 * Event holding an optional CHANNEL or GROUP tab choice, null by default.
 */
package com.galvatro.feature.homeV2.event

class HomeV2UpdateEvent {

    var selectedTab: SelectTabAction? = null

    enum class SelectTabAction {
        CHANNEL, GROUP
    }
}
