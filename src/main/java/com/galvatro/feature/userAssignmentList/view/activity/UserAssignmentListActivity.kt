/*
 * Hosts the assignment list screen. It builds the per-screen Dagger component, loads the current
 * user and then that user's organization from the session manager, and only after that adds
 * UserAssignmentListFragment to the container. The fragment calls back through the listener
 * methods to read the user and organization and to open cards, courses or assignment links. The
 * activity routes these to navigators using the user's organization id, or 0 when no user is
 * loaded. Injection in onCreate must come before the session calls, and onDestroy cancels the
 * pending user lookup before the views are unbound.
 */
package com.galvatro.feature.userAssignmentList.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CourseMetaData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.feature.userAssignmentList.di.components.DaggerUserAssignmentComponent
import com.galvatro.feature.userAssignmentList.di.components.UserAssignmentComponent
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.CourseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Through getComponent, the hosted fragment can obtain mComponent, whose only method injects a
 * UserAssignmentListFragment.
 */
class UserAssignmentListActivity : BaseActivity(), HasComponent<UserAssignmentComponent>, UserAssignmentListFragment.UserAssignmentListener {

    private lateinit var mContext: Context
    /**
     * Stays null until getCurrentUser succeeds, and remains null if that call fails.
     */
    private var mUser: User? = null
    /**
     * Set only when the organization lookup succeeds. The fragment is added either way, so
     * getOrganization may return null.
     */
    private var mOrganization: Organization? = null
    private var mAssignmentListFragment: UserAssignmentListFragment? = null
    private lateinit var mComponent: UserAssignmentComponent
    private var mUnbinder: Unbinder? = null
    /**
     * Kept so onDestroy can unsubscribe the user lookup.
     */
    private var mSessionSubscriber: SingleSubscriber<User>? = null

    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound: String
    @BindString(R.string.home_feed_tab_my_assignment)
    lateinit var mMyAssignmentLabel: String
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    /**
     * Calling this before injectDependencies runs in onCreate throws, because mComponent is
     * lateinit.
     */
    override fun getComponent(): UserAssignmentComponent {
        return getAssignmentComponent()
    }

    /**
     * Overridden methods
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before ButterKnife binds in injectDependencies, otherwise
        // mToolbar has no view to bind to.
        this.setContentView(R.layout.activity_user_assignment_list)
        mContext = this
        injectDependencies()
        loadUserAndSetupToolbar()
    }

    /**
     * All dependency injection happens here
     */
    private fun injectDependencies() {
        mUnbinder = ButterKnife.bind(this)
        mComponent = DaggerUserAssignmentComponent.builder()
            .applicationComponent(applicationComponent)
            .activityModule(activityModule)
            .build()
        // Application-level injection happens here, before loadUserAndSetupToolbar uses
        // mSessionManagerService.
        applicationComponent.inject(this)
    }

    /**
     * 1. Load user and Organization asynchronously
     * 2. Setup toolbar on the screen*
     */
    private fun loadUserAndSetupToolbar() {
        // Steps run in order: user, then toolbar, then organization, then fragment. If this fails,
        // the toolbar and a message are shown, but the list is not.
        mSessionManagerService.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                mUser = user
                // The toolbar is set up only once the user is known, so it receives the real
                // organization id. The organization load starts after that.
                ActionBarUtil.setupActionBar(mContext, mToolbar, mMyAssignmentLabel, true, true, null, mUser?.organizationId ?: 0)
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                Timber.e("User Error:" + error.message)
                // With no user, the toolbar gets organization id 0 and loadOrganization is never
                // called, so no fragment is added.
                ActionBarUtil.setupActionBar(mContext, mToolbar, mMyAssignmentLabel, true, true, null, 0)
                showMessage(mExceptionMessageNotFound)
            }
        }.also { mSessionSubscriber = it })
    }

    /**
     * Load Organization info from session manager
     */
    private fun loadOrganization() {
        if (mSessionManagerService != null) {
            val singleSubscriber = object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    mOrganization = organization
                    showAssignmentListFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.message)
                    }
                    // The fragment is still shown without an organization, and mOrganization stays
                    // null.
                    showAssignmentListFragment()
                }
            }
            // mUser is non-null here because loadOrganization is only reached from the user
            // success callback.
            mSessionManagerService.getOrganization(singleSubscriber, mUser!!.organizationId)
        }
    }


    /**
     * Display user assignment list fragment on the screen
     */
    private fun showAssignmentListFragment() {
        // Each call creates and adds a new fragment instance into the common container.
        mAssignmentListFragment = UserAssignmentListFragment.newInstance(false)
        addFragment(R.id.fragment_common_container, mAssignmentListFragment)
    }

    /**
     * Method will return session instance
     */
    override fun getSessionManager(): SessionManagerService {
        return mSessionManagerService
    }

    /**
     * Open selected card in detail view
     * @param card Card selected by user
     * @param screenType Screen the card was opened from
     */
    override fun openCard(card: Card?, screenType: String?) {
        // A null card shows the not-found message instead of navigating.
        if (card != null) {
            CardNavigator.openCard(mContext, card, screenType, mUser, null, mSessionManagerService)
        } else {
            showMessage(mExceptionMessageNotFound)
        }
    }

    /**
     * Open selected course in detailed page
     * @param courseMetaData Selected course details
     * @param screenType Origin of show course request
     */
    override fun openCourse(courseMetaData: CourseMetaData?, screenType: String?) {
        if (courseMetaData != null) {
            // Chooses the new or old course screen from a per-organization feature setting, using
            // id 0 when there is no user. A null course does nothing.
            if (PresentationUtility.isFeatureEnabledInSettings(mContext, LaunchDarklyManager.COURSE_NEW_SECTIONS_UI, mUser?.organizationId?:0)) {
                CourseNavigator.startNewDetailedCourse(mContext, courseMetaData, screenType)
            } else {
                CourseNavigator.startDetailedCourse(mContext, courseMetaData, screenType)
            }
        }
    }

    /**
     * No action is taken when the fragment reports a reset list count.
     */
    override fun onListReset(listCount: Int) {
    }


    override fun openAssignment(assignmentUrl: String?, title: String?, fromInternal: Boolean) {
        if (assignmentUrl != null) {
          // Internal links whose URL lacks that host string open in the in-app browser. External
          // links, or internal links to that host, go through PresentationUtility.openLink. A null
          // URL is ignored.
          if (fromInternal && !assignmentUrl.contains("sharepoint.com")) {
              BrowserNavigator.openBrowser(this, assignmentUrl, title, fromInternal, mUser?.organizationId?:0)
            } else {
              PresentationUtility.openLink(this, assignmentUrl, title, mUser?.organizationId?:0)
            }
        }
    }


    /**
     * Every item is reported as handled because true is returned, not only the home button.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> onBackPressed()
        }
        return true
    }

    /**
     * Method will return current user instance from activity
     */
    override fun getUser(): User? {
        return mUser
    }

    /**
     * Method will return user organization instance from activity
     */
    override fun getOrganization(): Organization? {
        return mOrganization
    }


    override fun onDestroy() {
        // Unsubscribing first stops a late user callback from touching the toolbar or starting the
        // organization load. Unbinding the views comes last.
        mSessionSubscriber?.unsubscribe()
        super.onDestroy()
        mUnbinder?.unbind()
    }

    fun getAssignmentComponent(): UserAssignmentComponent {
        return mComponent
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, UserAssignmentListActivity::class.java)
        }
    }
}
