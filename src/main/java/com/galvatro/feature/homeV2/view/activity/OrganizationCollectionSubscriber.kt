package com.galvatro.feature.homeV2.view.activity

import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.DeeplinkPayload
import com.galvatro.domain.model.User
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Matches the deep link's host name against each organization's host name, ignoring case.
 */
class OrganizationCollectionSubscriber(private val payload: DeeplinkPayload, private val activity: HomeV2Activity) : SingleSubscriber<List<User?>>() {

    override fun onSuccess(userOrganizationList: List<User?>) {
        if (EdDataConstant.enableLog) Timber.d("getOrganization onSuccess")
        var ifFound = false
        // The loop does not stop at the first match, so every matching entry goes to
        // updateMatchedUser. Null entries are skipped.
        for (organization in userOrganizationList) {
            if (organization != null && organization.organizationHostName.equals(payload.host_name, ignoreCase = true)) {
                //update the matched user to the current
                val currentUser = activity.getUser()
                // A match still counts as found when activity.user is null, so the fallback does
                // not open.
                if (currentUser != null) activity.switchUser(organization, currentUser)
                ifFound = true
            }
        }
        if (!ifFound) { //organization match not found, handle by fallback
            activity.requestRestApiService(payload)
        }
    }

    /**
     * Errors are logged and the deep link is handled by the fallback.
     */
    override fun onError(e: Throwable) {
        if (EdDataConstant.enableLog) Timber.e("Exception caught in getOrganizationCollection ==>> " + e.message + " ")
        activity.requestRestApiService(payload)
    }
}
