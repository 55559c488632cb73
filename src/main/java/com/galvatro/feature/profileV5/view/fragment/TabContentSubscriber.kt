/*
 * Subscriber that receives one CustomTabConfig per profile tab and starts the matching presenter
 * load for each known tab type. Its state lives in two single-element arrays owned by whoever
 * supplies them: element 0 of counts goes up on each emission, and element 0 of lastFlags records
 * whether that count equals tabs.size - 1. The supplier sees these updates because only element 0
 * is written in place. Each load reads page size, current page and loaded or busy state from the
 * fragment at the moment the config arrives. Completion and errors are ignored, so a failing
 * stream just stops further loads.
 */
package com.galvatro.feature.profileV5.view.fragment

import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.User

import java.util.ArrayList

import rx.Subscriber

internal class TabContentSubscriber(
    private val counts: IntArray,
    private val lastFlags: BooleanArray,
    private val tabs: List<*>,
    private val fragment: ProfileV5Fragment
) : Subscriber<CustomTabConfig>() {

    override fun onNext(customTabConfig: CustomTabConfig) {
        handleTabConfig(customTabConfig)
    }

    override fun onCompleted() {}
    override fun onError(e: Throwable) {}

    /**
     * Counting runs before the null checks, so configs that load nothing still count. The flag is
     * recomputed on every emission: with 4 tabs it is true only right after the fourth config.
     */
    private fun handleTabConfig(customTabConfig: CustomTabConfig) {
        // Count processed tabs and flag whether the last one has been reached
        counts[0]++
        lastFlags[0] = counts[0] == tabs.size - 1

        val type = customTabConfig.type
        // The signed-in user from getUser() only gates the load; the ids passed on come from
        // getViewedUser(), which must also be non-null.
        if (type == null || fragment.getUser() == null) return

        val user = fragment.getViewedUser() ?: return

        // Matching is exact and case-sensitive; a type not listed here falls through the when with
        // no load, after it has been counted.
        when (type) {
            "smartbite" -> {
                // Insight tabs pass null as the type filter and forward the busy state; smartbite,
                // journey and pathways differ only in the tab name. Every branch passes the fixed
                // string me, whichever user is being viewed.
                fragment.getProfileV5Presenter().loadUserInsights(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "smartbite",
                    null,
                    fragment.isBusyState()
                )
            }
            "journey" -> {
                fragment.getProfileV5Presenter().loadUserInsights(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "journey",
                    null,
                    fragment.isBusyState()
                )
            }
            "completed" -> {
                // Completed cards take a fixed true flag ahead of the loaded state and, unlike
                // insight loads, no busy state.
                fragment.getProfileV5Presenter().loadCompletedCards(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    true,
                    fragment.isLoadedState(),
                    "me",
                    "completed"
                )
            }
            "team_shared" -> {
                // The team_shared and shared tabs both use loadSharedCards and differ only in the
                // tab name and the last string, team_share here versus user_share.
                fragment.getProfileV5Presenter().loadSharedCards(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "team_shared",
                    "team_share"
                )
            }
            "shared" -> {
                fragment.getProfileV5Presenter().loadSharedCards(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "shared",
                    "user_share"
                )
            }
            "videos" -> {
                // A fresh one-element list is built on each emission, so the presenter gets its
                // own filter; it holds simple here and role_play for pitches.
                val typeList = ArrayList<String>()
                typeList.add("simple")
                fragment.getProfileV5Presenter().loadUserInsights(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "videos",
                    typeList,
                    fragment.isBusyState()
                )
            }
            "pitches" -> {
                val typeList = ArrayList<String>()
                typeList.add("role_play")
                fragment.getProfileV5Presenter().loadUserInsights(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "pitches",
                    typeList,
                    fragment.isBusyState()
                )
            }
            "private" -> {
                // Private cards pass an empty first argument and a fixed true flag, and end with
                // the current wall-clock time in milliseconds, read when this config arrives.
                fragment.getProfileV5Presenter().loadPrivateCards(
                    "",
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    true,
                    "me",
                    "private",
                    System.currentTimeMillis()
                )
            }
            "pathways" -> {
                fragment.getProfileV5Presenter().loadUserInsights(
                    user.id,
                    user.uid,
                    fragment.getPageSize(),
                    fragment.getCurrentPage(),
                    fragment.isLoadedState(),
                    "me",
                    "pathways",
                    null,
                    fragment.isBusyState()
                )
            }
        }
    }
}
