/*
 * Contract for a view that displays a count of unseen notifications.
 */
package com.galvatro.feature.home.view

interface UnseenNotificationCountView {
    fun showUnseenNotificationCount(count: Int)
}
