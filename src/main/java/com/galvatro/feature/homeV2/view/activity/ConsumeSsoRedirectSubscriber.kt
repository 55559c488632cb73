/*
 * Receives a list of strings from an RxJava Single and joins them into one cookie value. When that
 * value has text, it is stored as an AUTH cookie under the user's organization id and the given
 * cookie domain. If checkOKTASessionExists is true for the list, this user's saved SSO consumer
 * redirect URL preference is removed. Both success and error clear the shared
 * CompositeSubscription, so one result ends the subscription.
 */
package com.galvatro.feature.homeV2.view.activity

import android.preference.PreferenceManager
import android.text.TextUtils
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.User
import com.galvatro.util.BrowserPreferenceUtility
import com.galvatro.util.BrowserUtility
import rx.SingleSubscriber
import rx.subscriptions.CompositeSubscription
import timber.log.Timber

class ConsumeSsoRedirectSubscriber(private val user: User, private val cookieDomain: String, private val subscription: CompositeSubscription, private val activity: HomeV2Activity) : SingleSubscriber<List<String>>() {

    override fun onSuccess(urlList: List<String>?) { //next step store the cookie as BrowserPreferenceUtility.CookiesType.AUTH
        handleRedirectUrls(urlList)
    }

    private fun handleRedirectUrls(urlList: List<String>?) {
        if (urlList != null && !urlList.isEmpty()) {
            val cookie = BrowserUtility.joinCookies(urlList)
            val trimmedLength = TextUtils.getTrimmedLength(cookie)
            // A joined cookie that is empty or only whitespace is not stored.
            if (trimmedLength > 0) {
                BrowserUtility.storeCookies(activity, user.organizationId.toString(), cookieDomain, cookie, BrowserPreferenceUtility.CookiesType.AUTH)
                if (BrowserUtility.checkOKTASessionExists(urlList)) {
                    PreferenceManager.getDefaultSharedPreferences(activity).edit().remove("SSO_LOGIN_CONSUMER_REDIRECT_URL_" + user.id).apply()
                }
            }
        }
        // Runs even for a null or empty list, so no result leaves the subscription open.
        subscription.clear()
    }

    override fun onError(throwable: Throwable) {
        if (EdDataConstant.enableLog) Timber.e("iException caught in consumeSSORedirectURLIfAny ==>> %s ", throwable.message)
        subscription.clear()
    }
}
