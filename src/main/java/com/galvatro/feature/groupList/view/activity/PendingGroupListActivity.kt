/*
 * Shows the invited-groups list by hosting a GroupTabV2Fragment in the common container layout.
 * onCreate binds views, builds the HomeComponent, then loads the current user. On success it sets
 * up the action bar and theme color and loads the organization, and each finishing branch then
 * adds the fragment. The fragment reads user, organization, toolbar and screen type back through
 * the listener methods, so those fields are filled before showGroupTab runs on the success path.
 * Selecting a group opens its details screen with the organization id, or 0 when no organization
 * was loaded.
 */
package com.galvatro.feature.groupList.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.v7.widget.Toolbar
import android.view.MenuItem
import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as both listener interfaces, so the hosted fragment gets its user and organization data
 * from this activity's fields.
 */
class PendingGroupListActivity : BaseActivity(), HasComponent<Any>, HomeTabFragmentListener,
        GroupTabV2Fragment.GroupTabV2FragmentListener {
    private lateinit var context: Context
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Set from the stored primary color once the user loads, and stays 0 if that load fails.
     */
    private var themeColor: Int = 0
    private var groupFragment: GroupTabV2Fragment? = null
    private var homeComponent: HomeComponent? = null
    @JvmField
    @BindColor(R.color.black)
    var mBlackColor: Int = 0
    @JvmField
    @BindColor(R.color.white)
    var mWhiteColor: Int = 0
    @JvmField
    @BindColor(R.color.transparent_color)
    var mTransparentColor: Int = 0
    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar
    @BindString(R.string.invited_group_label)
    lateinit var mGroupsInvitedHeader: String
    private var unbinder: Unbinder? = null

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, PendingGroupListActivity::class.java)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must come before loadCurrentUser, because its success callback hands mToolbar
        // and mGroupsInvitedHeader to the action bar setup.
        unbinder = ButterKnife.bind(this)
        context = this
        // Built before any fragment is added, so a fragment asking getComponent receives this
        // component.
        initComponent()
        loadCurrentUser()
    }

    private fun initComponent() {
        homeComponent = DaggerHomeComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun loadCurrentUser() {
        // If mSessionManagerService is null the request is skipped, and showGroupTab is not
        // reached from this method.
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(loggedInUser: User) {
                user = loggedInUser
                ActionBarUtil.setupActionBar(
                        context,
                        mToolbar,
                        mGroupsInvitedHeader,
                        true,
                        true,
                        null,
                        user?.organizationId ?: 0)
                // Turns the stored color string for the user's organization into an int color kept
                // in themeColor.
                themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user?.organizationId
                        ?: 0))
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager inside PendingGroupListActivity" + error.message)
                }
                // The list is still shown without a user, and getUser then returns null to the
                // fragment.
                showGroupTab()
            }
        })
    }

    private fun loadOrganization() {
        // user is already set when this is called from onSuccess; the check also catches a null
        // service, and then the list is shown without an organization.
        if (user != null && mSessionManagerService != null) {
            mSessionManagerService?.getOrganization(object : SingleSubscriber<Organization>() {
                override fun onSuccess(loggedInUserOrg: Organization) {
                    organization = loggedInUserOrg
                    showGroupTab()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to getLoggedInUserOrganization in PendingGroupListActivity" + error.message)
                    }
                    showGroupTab()
                }
            }, user?.organizationId ?: 0)
        } else {
            showGroupTab()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // item is non-null here, so id is simply the item's id.
        val id = item?.itemId
        if (id == android.R.id.home) {
            onBackPressed()
        }
        // Falls through to the superclass even after handling the home button.
        return super.onOptionsItemSelected(item)
    }

    override fun getComponent(): Any? {
        return homeComponent
    }

    fun getHomeComponent(): HomeComponent? {
        return homeComponent
    }

    /**
     * Each finishing branch of the user and organization loads calls this exactly once.
     */
    private fun showGroupTab() {
        groupFragment = GroupTabV2Fragment()
        addFragment(R.id.fragment_common_container, groupFragment)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    /**
     * This screen has no score or credits, so both getters return null to the fragment.
     */
    override fun getSmartBiteScore(): SmartBiteScore? {
        return null
    }

    override fun getContinuousLearningCredits(): ContinuousLearningCredits? {
        return null
    }

    override fun getSessionManagerService(): SessionManagerService {
        return mSessionManagerService
    }

    override fun onRefresh() {
    }

    /**
     * Uses the organization id, or 0 when the organization load failed or was skipped.
     */
    override fun onTeamSelected(teamListItem: TeamListItem?) {
        CardNavigator.navigateToGroupDetails(this, teamListItem, "group_details_screen_type", organization?.id
                ?: 0)
    }

    override fun getScreenType(): String? {
        return EdPresentationConstant.ScreenType.pendingGroupScreen
    }

    override fun getToolbar(): Toolbar? {
        return mToolbar
    }

    /**
     * Sends the fragment's group selection down the same navigation path as a team selection.
     */
    override fun onGroupSelected(item: TeamListItem?) {
        onTeamSelected(item)
    }

    /**
     * Toggles only the action bar title and leaves the toolbar visible.
     */
    override fun setToolbarDisplayed(displayed: Boolean) {
        supportActionBar?.setDisplayShowTitleEnabled(displayed)
    }
}
