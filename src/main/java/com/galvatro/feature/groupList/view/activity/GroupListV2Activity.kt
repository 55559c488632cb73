/*
 * Hosts the group list screen. It loads the signed-in user and then that user's organization from
 * the session manager service, and adds a GroupTabV2Fragment once that chain finishes, whether it
 * succeeds or fails. The fragment reads the user, organization, toolbar and screen type back
 * through the listener overrides. The create-group floating button is tinted with the
 * organization's stored primary color and shown only to users allowed to create groups. Group
 * events from the event bus show a banner that hides after three seconds or when OK is tapped.
 */
package com.galvatro.feature.groupList.view.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Handler
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.text.Html
import android.text.TextUtils
import android.view.MenuItem
import android.view.View

import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.createGroup.view.event.GroupModelEvent.GroupAction
import com.galvatro.feature.createGroup.view.event.GroupModelEvent.GroupAction.CREATE
import com.galvatro.feature.createGroup.view.event.GroupModelEvent.GroupAction.EDIT
import com.galvatro.feature.home.di.components.DaggerHomeComponent
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AnimationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

@Suppress("DEPRECATION")
class GroupListV2Activity : BaseActivity(), HasComponent<HomeComponent>, GroupTabV2Fragment.GroupTabV2FragmentListener {

    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, GroupListV2Activity::class.java)
        }
    }

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindString(R.string.leaderboard_filter_groupsstr)
    lateinit var mGroupsHeader: String

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView: View

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView: AppCompatTextView

    @BindString(R.string.group_created_successfully_msg)
    lateinit var mGroupCreatedSuccessfully: String

    @BindString(R.string.group_updated_successfully_msg)
    lateinit var mGroupUpdatedMessage: String

    @BindString(R.string.group_delete_successfully)
    lateinit var mGroupDeleteSuccessfully: String

    @BindString(R.string.leave_group_message)
    lateinit var mLeaveGroupMessage: String

    @BindDrawable(R.drawable.ic_fab_group)
    lateinit var mCreateGroupFabIcon: Drawable

    @BindView(R.id.floatingButton_groupListV2_createChannel)
    lateinit var mFabCreateGroup: FloatingActionButton

    @Inject
    lateinit var mEventBus: EventBus

    /**
     * Built in onCreate before any fragment is added, so getComponent returns null only before
     * that point.
     */
    private var homeComponent: HomeComponent? = null

    private var context: Context? = null

    private var user: User? = null

    private var organization: Organization? = null

    /**
     * Primary color parsed once the user loads; until then it stays 0, which is fully transparent.
     */
    private var color: Int = 0

    private var tabFragment: GroupTabV2Fragment? = null

    private lateinit var unbinder: Unbinder
    /**
     * Replaced on each scheduled hide, so only the latest instance can hold a pending hide.
     */
    private var handler: Handler? = null
    /**
     * Read from the "screen_type" extra and may be null if the caller did not set it.
     */
    private var screenType: String? = null

    override fun getComponent(): HomeComponent? {
        return homeComponent
    }

    /**
     * Binding happens before loadCurrentUser because its callbacks touch mToolbar, mGroupsHeader
     * and mFabCreateGroup.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_group_list_v2)
        unbinder = ButterKnife.bind(this)
        context = this
        screenType = intent.getStringExtra("screen_type")
        buildHomeComponent()
        getApplicationComponent().inject(this)
        loadCurrentUser()
    }

    override fun onStart() {
        super.onStart()
        // The isInitialized check avoids reading the lateinit field before injection sets it.
        // isRegistered prevents registering twice, since onStart can run again and unregistering
        // happens only in onDestroy.
        if (this::mEventBus.isInitialized && !mEventBus.isRegistered(this)) {
            mEventBus.register(this)
        }
    }

    private fun buildHomeComponent() {
        homeComponent = DaggerHomeComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun loadCurrentUser() {
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@GroupListV2Activity.user = user
                // An organizationId of null falls back to 0 for both the action bar and the stored
                // color lookup.
                ActionBarUtil.setupActionBar(this@GroupListV2Activity.context, this@GroupListV2Activity.mToolbar, this@GroupListV2Activity.mGroupsHeader,
                        true, true, null, this@GroupListV2Activity.user?.organizationId ?: 0)
                // Color.parseColor accepts forms such as "#RRGGBB" or "#AARRGGBB" and throws
                // IllegalArgumentException on anything else.
                this@GroupListV2Activity.color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this@GroupListV2Activity.context, this@GroupListV2Activity.user?.organizationId ?: 0))
                // The same permission check, tint and listener are repeated in
                // setToolbarDisplayed, so changes here should be mirrored there.
                if (UserPermissionUtil.canCreateGroup(this@GroupListV2Activity.user)) {
                    mFabCreateGroup.backgroundTintList = ColorStateList.valueOf(this@GroupListV2Activity.color)
                    mFabCreateGroup.show()
                    mFabCreateGroup.setOnClickListener { BaseNavigator.navigateToCreateGroup(context, null, 0) }
                } else {
                    mFabCreateGroup.hide()
                }
                // The organization is requested only after the user arrives, because its id comes
                // from the user.
                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager inside GroupListV2Activity" + error.message)
                }
                // The fragment is still added even though the user could not be loaded, and
                // getUser then returns null to it.
                showGroupFragment()
            }
        })
    }

    private fun loadOrganization() {
        if (user != null) {
            val loggedInOrganizationId = user!!.organizationId
            // When this safe call yields null, as it does when mSessionManagerService is null, the
            // elvis branch adds the fragment directly.
            mSessionManagerService?.getOrganization(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@GroupListV2Activity.organization = organization
                    showGroupFragment()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to getLoggedInUserOrganization in GroupListV2Activity" + error.message)
                    }
                    showGroupFragment()
                }
            }, loggedInOrganizationId) ?: showGroupFragment()
        } else {
            showGroupFragment()
        }
    }

    /**
     * Only the toolbar home button is handled; every item still goes on to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val menuItemId = item?.itemId
        if (menuItemId != null) {
            if (menuItemId == android.R.id.home) {
                onBackPressed();
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * A new fragment instance is created on each call.
     */
    private fun showGroupFragment() {
        tabFragment = GroupTabV2Fragment()
        addFragment(R.id.frameLayout_groupListV2_fragmentContainer, tabFragment)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getToolbar(): Toolbar? {
//        Since toolbar is bind at activity level we are returning toolbar here
        return mToolbar
    }

    /**
     * The fragment calls this to keep the button in step with the toolbar. The button appears only
     * if displayed is true and the user may create groups. Before the user loads, the tint uses
     * color 0.
     */
    override fun setToolbarDisplayed(displayed: Boolean) {
        if (displayed && UserPermissionUtil.canCreateGroup(user)) {
            mFabCreateGroup.backgroundTintList = ColorStateList.valueOf(this.color)
            mFabCreateGroup.show()
            mFabCreateGroup.setOnClickListener { BaseNavigator.navigateToCreateGroup(context, null, 0) }
        } else {
            mFabCreateGroup.hide()
        }
    }

    override fun onGroupSelected(team: TeamListItem?) {
        // If the organization failed to load, 0 is passed as its id.
        CardNavigator.navigateToGroupDetails(this, team, "group_details_screen_type", organization?.id ?: 0)
    }

    override fun getScreenType(): String? {
        return screenType
    }

    /**
     * The pending hide is removed first, so a second event within three seconds restarts the 3000
     * ms timer instead of hiding the banner early.
     */
    private fun scheduleHideNotification() {
        handler?.removeCallbacks(hideNotificationRunnable)
        handler = Handler()
        handler?.postDelayed(hideNotificationRunnable, 3000)
    }

    private fun animateHideNotification() {
        // The height is captured before animating to 0 and restored in onAnimationEnd once the
        // view is GONE. This way the next VISIBLE banner appears at full height.
        val height = mGroupNotificationView.height
        AnimationUtil.animateHeight(mGroupNotificationView, height, 0,
                300, true, object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {
            }

            override fun onAnimationEnd(animator: Animator) {
                mGroupNotificationView.layoutParams.height = height
                mGroupNotificationView.visibility = View.GONE
            }

            override fun onAnimationCancel(animator: Animator) {
            }

            override fun onAnimationRepeat(animator: Animator) {
            }
        })
    }

    @SuppressWarnings("unused")
    @OnClick(R.id.button_groupNotification_ok)
    internal fun hideGroupNotificationOk() {
        // Cancels the pending auto-hide so the hide animation does not run a second time after the
        // tap.
        if (handler != null) {
            handler!!.removeCallbacks(hideNotificationRunnable)
        }
        animateHideNotification()
    }

    /**
     * Shared by the timer and the OK button, so removeCallbacks can cancel it by identity.
     */
    private val hideNotificationRunnable = object : Runnable {

        override fun run() {
            animateHideNotification()
        }
    }

    @SuppressWarnings("unused")
    fun onEventMainThread(groupEvent: GroupModelEvent) {
        // Any action still reaches scheduleHideNotification. DELETE or LEAVE with a null team
        // leave the banner as it was but restart the hide timer.
        if (CREATE == groupEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = mGroupCreatedSuccessfully
        } else if (EDIT == groupEvent.action) {
            mGroupNotificationView.visibility = View.VISIBLE
            mGroupNotificationMessageView.text = mGroupUpdatedMessage
        } else if (GroupAction.DELETE == groupEvent.action) {
            val team = groupEvent.team
            if (team != null) {
                mGroupNotificationView.visibility = View.VISIBLE
                // The name is HTML-encoded because the formatted string is then parsed as HTML.
                // For example, "R&D" becomes "R&amp;D" and displays as "R&D", so markup characters
                // in a name show as text.
                val deleteMessage = String.format(mGroupDeleteSuccessfully, TextUtils.htmlEncode(team.name ?: ""))
                mGroupNotificationMessageView.text = Html.fromHtml(deleteMessage)
            }
        } else if (GroupAction.LEAVE == groupEvent.action) {
            val team = groupEvent.team
            if (team != null) {
                mGroupNotificationView.visibility = View.VISIBLE
                val leaveGroupMessage = String.format(mLeaveGroupMessage, TextUtils.htmlEncode(team.name ?: ""))
                mGroupNotificationMessageView.text = Html.fromHtml(leaveGroupMessage)
            }
        }
        scheduleHideNotification()
    }

    override fun onDestroy() {
        // Pending hides are removed before teardown so the runnable cannot animate the view of a
        // destroyed activity. The bus stays registered until here, so events arriving while the
        // activity is stopped still reach onEventMainThread.
        handler?.removeCallbacks(hideNotificationRunnable)
        super.onDestroy()
        if (this::mEventBus.isInitialized && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this)
        }
    }
}
