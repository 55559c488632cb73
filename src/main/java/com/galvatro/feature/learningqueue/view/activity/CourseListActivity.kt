/*
 * Shows the courses list screen by chaining two async loads: first the current user, then, on
 * success, that user's organization. Only when both succeed does it apply the organization's
 * colors and analytics id, set up the toolbar and add CourseFragment. A failure at either step is
 * only logged, so no list appears. The fragment calls back through CourseFragmentListener to read
 * the loaded user and session service and to open a course. Both pending subscriptions are
 * cancelled in onDestroy.
 */
package com.galvatro.feature.learningqueue.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.detailedCourse.di.components.CourseComponent
import com.galvatro.feature.detailedCourse.di.components.DaggerCourseComponent
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.learningqueue.view.fragment.CourseFragment
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

class CourseListActivity : BaseActivity(), HasComponent<CourseComponent>, CourseFragment.CourseFragmentListener {

    /**
     * Filled by ButterKnife.bind inside injectDependencies, so it must not be read before onCreate
     * reaches that call.
     */
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.screen_label_courses)
    lateinit var mMyCoursesTitle: String

    /**
     * Set to this activity in onCreate before loadUser starts, because the async callbacks and the
     * navigation calls use it.
     */
    private lateinit var mContext: Context
    private var unbinder: Unbinder? = null
    /**
     * Null until injectDependencies builds it. getComponent returns this field, so anything asking
     * for the component earlier gets null.
     */
    private var courseComponent: CourseComponent? = null

    /**
     * Written only by the user load callback. It stays null while that load is pending or after it
     * fails, which onCourseOpen and the organization id fallbacks account for.
     */
    private var user: User? = null
    private var organization: Organization? = null

    /**
     * Both subscriptions are kept only so onDestroy can unsubscribe a load that is still in
     * flight.
     */
    private var userSubscription: SingleSubscriber<User>? = null
    private var orgSubscription: SingleSubscriber<Organization>? = null

    override fun getComponent(): CourseComponent? = courseComponent

    companion object {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, CourseListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be inflated before injectDependencies, because ButterKnife.bind looks up
        // the toolbar in it.
        setContentView(R.layout.activity_course_list)
        mContext = this
        // loadUser calls mSessionManagerService, so the injection step has to run first.
        injectDependencies()
        loadUser()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.new_detailed_course_menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_view_download) {
            // Passes whatever user is loaded at this moment, which is null if the user load has
            // not returned yet.
            mCourseNavigator.openCourseDownloadView(mContext, user)
        }
        return super.onOptionsItemSelected(item)
    }

    private fun injectDependencies() {
        unbinder = ButterKnife.bind(this)
        courseComponent = DaggerCourseComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
        applicationComponent.inject(this)
    }

    private fun loadUser() {
        val userSubscriber = object : SingleSubscriber<User>() {
            // The user is stored before loadOrganization runs, because the organization request
            // reads the user's organization id.
            override fun onSuccess(currentUser: User) {
                user = currentUser
                GalvaTroApplication.updateUser(currentUser)
                loadOrganization()
            }

            // Nothing else happens on failure, so the organization load and the course fragment
            // are never started.
            override fun onError(error: Throwable) {
                Timber.e("User Error:".plus(error.message))
            }
        }
        userSubscription = userSubscriber
        mSessionManagerService.getCurrentUser(userSubscriber)
    }

    private fun loadOrganization() {
        val fetchOrgSubscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                applyOrganization(organization)
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("getOrganizationInfo API error callback from database".plus(error.message))
                }
            }
        }
        orgSubscription = fetchOrgSubscriber
        // Falls back to 0 when user is null; on the normal path the user callback has just set it.
        mSessionManagerService.getOrganization(fetchOrgSubscriber, user?.organizationId ?: 0)
    }

    private fun applyOrganization(newOrganization: Organization) {
        organization = newOrganization
        PresentationUtility.saveOrgColors(mContext, newOrganization)
        PresentationUtility.updateGaTrackingId(newOrganization.configs)
        // The toolbar setup uses the same 0 fallback for the organization id. The fragment is
        // added last, after colors and tracking id are applied.
        ActionBarUtil.setupActionBar(mContext, mToolbar, mMyCoursesTitle, true, true, null, user?.organizationId ?: 0)
        showCourseFragment()
    }

    private fun showCourseFragment() {
        addFragment(R.id.fragment_courseList_container, CourseFragment.newInstance())
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * Read by CourseFragment through the listener interface; it returns null until the user load
     * succeeds.
     */
    override fun getUser(): User? = user

    override fun onDestroy() {
        // Unsubscribing before super stops a late onSuccess from touching the toolbar or adding a
        // fragment to a destroyed activity.
        userSubscription?.unsubscribe()
        orgSubscription?.unsubscribe()
        super.onDestroy()
        // unbinder is still null only if onCreate never reached injectDependencies.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onCourseOpen(courseMetaData: CourseMetaData?, triggerBy: String?) {
        // A null course is ignored. The new sections screen opens only when a user is loaded and
        // the setting is on for its organization. For example, if user is still null, the older
        // detailed course screen opens.
        if (courseMetaData == null) return
        if (user != null && PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, user?.organizationId ?: 0)) {
            CourseNavigator.startNewDetailedCourse(mContext, courseMetaData, triggerBy)
        } else {
            CourseNavigator.startDetailedCourse(mContext, courseMetaData, triggerBy)
        }
    }

    override fun onCourseSelected(courseMetaData: CourseMetaData?) {
        TODO("not implemented")
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }
}
