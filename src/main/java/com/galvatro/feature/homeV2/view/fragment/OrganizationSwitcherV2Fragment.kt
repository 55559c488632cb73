/*
 * Shows the signed-in user's accounts, one User row per organization, and lets the user switch to
 * another account, remove one through a confirmation bottom sheet, or add a new one. The host
 * activity must implement OrganizationSwitcherV2Listener: it supplies the logged-in user and the
 * SessionManagerService, and receives the add, switched and close callbacks. Setup follows the
 * fragment lifecycle. onCreate captures the listener and the user, onCreateView binds views and
 * builds the adapter and sheet, and onActivityCreated injects dependencies, takes the service and
 * loads the list. Selecting a row runs switchOrganization, which chains two updateUser calls
 * before resetting push, preference and application user state. EventBus events either reload the
 * list or toggle the progress spinner.
 */
package com.galvatro.feature.homeV2.view.fragment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.constant.EdDomainConstant
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent
import com.galvatro.domain.feature.session.event.SessionExpiredEvent
import com.galvatro.domain.feature.session.event.UpdateOrganizationEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService
import com.galvatro.feature.home.di.components.HomeComponent
import com.galvatro.feature.organization.presenter.OrganizationPresenter
import com.galvatro.feature.organization.view.adapter.OrganizationListV2Adapter
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager
import com.galvatro.util.CleverTapUtil
import com.galvatro.util.PreferenceUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.util.pushy.PushyPushNotificationImpl
import com.galvatro.view.LoadDataFragment
import com.media.controller.AudioPlayerService

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

/**
 * Holds UI state only in its own fields; the persisted account data is read and written through
 * the SessionManagerService supplied by the host.
 */
class OrganizationSwitcherV2Fragment : LoadDataFragment() {

    companion object {
        fun newInstance(): OrganizationSwitcherV2Fragment {
            return OrganizationSwitcherV2Fragment()
        }
    }

    /**
     * Set to the hosting activity in onCreate and null before that; stopAudioPlayerService
     * dereferences it with !!, so it throws if called earlier.
     */
    private var context: Context? = null
    /**
     * Stays null when the activity does not implement the interface; every listener?. call then
     * does nothing and the user field starts as null.
     */
    private var listener: OrganizationSwitcherV2Listener? = null
    /**
     * Adapter callbacks; a row whose user has current == 1 is already the active account, so
     * selecting it only re-enables adapter clicks and returns without switching.
     */
    val organizationListAdapterListener: OrganizationListV2Adapter.OrganizationListAdapterV2Listener = object : OrganizationListV2Adapter.OrganizationListAdapterV2Listener {

        override fun onOrganizationSelected(user: User) {
            if (user.current == 1) {
                adapter?.enableClick()
                return
            }
            // With no logged-in user from the host, the selection is ignored.
            val loggedInUser = listener?.getLoggedInUser()
            if (loggedInUser != null) {
                switchOrganization(user, loggedInUser)
            }
        }

        // Remembers the row to remove so the sign-out OK button can post it, then expands the
        // confirmation sheet.
        override fun onOrganizationRemoved(user: User) {
            this@OrganizationSwitcherV2Fragment.user = user

            bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
        }
    }

    /**
     * Starts as the logged-in user from onCreate, is replaced by a removal target and is reset to
     * null by the sheet's cancel paths; postSessionExpiredEvent reads it.
     */
    private var user: User? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    @Inject
    lateinit var mOrganizationPresenter: OrganizationPresenter

    @Inject
    lateinit var mEventBus: EventBus
    /**
     * Assigned in onActivityCreated; while null, fetchOrganizations, switchOrganization and
     * sendCleverTapUserInfo silently do nothing.
     */
    private var sessionManagerService: SessionManagerService? = null

    @BindView(R.id.recyclerView_organization_list)
    lateinit var mOrganizationRecyclerView: RecyclerView

    @BindView(R.id.progress_bar_layout)
    lateinit var mProgressBarLayout: RelativeLayout

    @BindView(R.id.constraintLayout_addTeam)
    lateinit var mAddAccountLayout: ConstraintLayout

    @BindView(R.id.appCompatTextView_edit)
    lateinit var mEditButton: AppCompatTextView

    @BindView(R.id.appCompatTextView_switch_team)
    lateinit var mScreenTitle: AppCompatTextView

    @BindView(R.id.signout_cancel)
    lateinit var mSignoutCancelTextView: AppCompatTextView

    @BindView(R.id.signout_ok)
    lateinit var mSignOutOkTextView: AppCompatTextView

    @BindView(R.id.are_you_sure_text)
    lateinit var mAreYouSureText: AppCompatTextView

    @BindView(R.id.bottom_sheet)
    lateinit var mBottomSheet: RelativeLayout

    @BindString(R.string.edit_team_text)
    lateinit var mEditTeamStr: String

    @BindString(R.string.switch_team_text)
    lateinit var mStringSwitchTeam: String

    @BindString(R.string.settings_org_signout)
    lateinit var mAreYouSureStr: String

    @BindString(R.string.create_forum_post_cancel)
    lateinit var mCancelStr: String

    @BindString(R.string.settings_org_signout_from_org)
    lateinit var mSettingsOrgSignOutStr: String
    private var unbinder: Unbinder? = null
    private var adapter: OrganizationListV2Adapter? = null

    /**
     * True while the adapter is in edit mode; flipped by both the edit button and the back button.
     */
    private var editMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        if (context is OrganizationSwitcherV2Listener) {
            listener = context as OrganizationSwitcherV2Listener?
        }
        user = listener?.getLoggedInUser()
        // Falls back to organization id 0 when no logged-in user is available.
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.fragment_home_v2_switch_org, container, false)
        // Binding must precede setupRecyclerView and every access to the lateinit view fields,
        // which would throw otherwise.
        unbinder = ButterKnife.bind(this, rootView)
        setupRecyclerView()

        mAddAccountLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                stopAudioPlayerService()
                // Sets EdDomainConstant.featureFlagOne before handing control to the host.
                EdDomainConstant.featureFlagOne = true
                this@OrganizationSwitcherV2Fragment.listener?.onAddAccountClicked()
            }
        })

        // The sheet must be hideable before STATE_HIDDEN can be applied; collapsed with a peek
        // height of 0 it shows nothing until onOrganizationRemoved expands it.
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet)
        bottomSheetBehavior?.isHideable = true
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
        bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
        bottomSheetBehavior?.peekHeight = 0
        setupSignOutTexts()

        // Tapping the sheet dismisses it the same way as cancel: clears the pending removal target
        // and restores the adapter's click and highlight state.
        mBottomSheet.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                bottomSheetBehavior?.peekHeight = 0
                user = null
                adapter?.enableClick()
                adapter?.highlightSelected()
            }
        })

        mSignoutCancelTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_HIDDEN
                bottomSheetBehavior?.peekHeight = 0
                user = null
                adapter?.enableClick()
                adapter?.highlightSelected()
            }
        })

        // Confirms removal: collapses the sheet, posts the session-expired event for the stored
        // user and stops audio playback.
        mSignOutOkTextView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_COLLAPSED
                postSessionExpiredEvent()
                stopAudioPlayerService()

            }
        })

        return rootView
    }

    private fun setupSignOutTexts() {

        mAreYouSureText.text = mAreYouSureStr
        mSignOutOkTextView.text = mSettingsOrgSignOutStr
        mSignoutCancelTextView.text = mCancelStr

    }

    /**
     * Uses event type 3 and posts to the default EventBus rather than the injected one. The user
     * is attached only when it is null or not current: removing a row with current == 1 leaves
     * event.user unset, while a row with current == 0 is attached. With no target, id 0 is passed
     * to toggleFeatureOnLogout.
     */
    fun postSessionExpiredEvent() {
        PresentationUtility.toggleFeatureOnLogout(context, user?.id ?: 0)
        val event = SessionExpiredEvent()
        event.type = 3
        if (user == null || user?.current != 1) {
            event.user = user
        }
        EventBus.getDefault().post(event)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Injection happens here, so mOrganizationPresenter and mEventBus are unusable before this
        // point; onStart runs later and relies on mEventBus.
        getComponent(HomeComponent::class.java).inject(this)
        sessionManagerService = listener?.getSessionManagerService()
        mProgressBarLayout.visibility = View.VISIBLE
        // Initial load passes false, so a failure only hides the spinner and leaves the switcher
        // open.
        fetchOrganizations(false)
    }

    fun setupRecyclerView() {
        mOrganizationRecyclerView.layoutManager = LayoutManager(activity)
        // The adapter starts empty and is filled by showOrganizations; it stays null if context
        // was not set.
        adapter = context?.let { OrganizationListV2Adapter(it, ArrayList()) }
        adapter?.setListener(organizationListAdapterListener)
        mOrganizationRecyclerView.adapter = adapter

    }

    /**
     * The add-account row is revealed only once a list has been delivered.
     */
    fun showOrganizations(organizations: List<User>?) {
        adapter?.updateItems(organizations)
        mProgressBarLayout.visibility = View.GONE
        mAddAccountLayout.visibility = View.VISIBLE
    }

    /**
     * fromEvent decides whether a failure closes the switcher: event-driven reloads close it, the
     * initial load does not. The try only covers exceptions thrown while starting getUsers;
     * asynchronous failures arrive in onError.
     */
    fun fetchOrganizations(fromEvent: Boolean) {
        try {
            mProgressBarLayout.visibility = View.VISIBLE
            sessionManagerService?.getUsers(object : SingleSubscriber<List<User>>() {
                override fun onSuccess(userOrganizationList: List<User>) {
                    if (EdDataConstant.enableVerboseLog)
                        Timber.d("getOrganization onSuccess")
                    mProgressBarLayout.visibility = View.GONE
                    showOrganizations(userOrganizationList)
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableVerboseLog)
                        Timber.e("getOrganization onError ==>> " + e.message)
                    mProgressBarLayout.visibility = View.GONE
                    if (fromEvent) listener?.closeOrganizationSwitcher()
                }
            }, true)
        } catch (ex: Exception) {
            if (fromEvent) listener?.closeOrganizationSwitcher()
            if (EdDataConstant.enableVerboseLog)
                Timber.e("Exception Caught in getOrganizationCollection ==>> " + ex.message)
        }

    }

    /**
     * Two-step switch: persists the logged-in user with current set to 0, and only if that returns
     * true, marks the selected user current = 1 and persists it. Example: switching from A
     * (current 1) to B (current 0) saves A as 0, then B as 1. Any error or false result at either
     * step restores adapter clicks and highlight and leaves the screen open.
     */
    fun switchOrganization(selectedUser: User?, loggedInUser: User) {
        loggedInUser.current = 0
        sessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {
            override fun onError(e: Throwable) {
                if (EdDataConstant.enableVerboseLog)
                    Timber.e("update current user onError ==>> " + e.message)
                adapter?.enableClick()
                adapter?.highlightSelected()
            }

            override fun onSuccess(value: Boolean?) {
                if (EdDataConstant.enableVerboseLog)
                    Timber.d("updateLoggedInUser onNext ==>> " + value!!)
                if (value!!) {
                    selectedUser?.current = 1
                    // Update selected
                    if (EdDataConstant.enableVerboseLog)
                        Timber.d("Selected User: " + selectedUser?.name)
                    if (EdDataConstant.enableVerboseLog)
                        Timber.d("UID: " + selectedUser?.uid)
                    if (EdDataConstant.enableVerboseLog)
                        Timber.d("Current Flag: " + selectedUser?.current)
                    sessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {
                        override fun onError(error: Throwable) {
                            if (EdDataConstant.enableVerboseLog)
                                Timber.e("update selected user onError ==>> " + error.message)
                            adapter?.enableClick()
                            adapter?.highlightSelected()
                        }

                        override fun onSuccess(value: Boolean?) {
                            if (EdDataConstant.enableVerboseLog)
                                Timber.d("updateLoggedInUser onNext ==>> " + value!!)
                            if (value!!) {
                                if (EdDataConstant.enableVerboseLog)
                                    Timber.d("Switching Organization and Navigating To Reception")
                                // Runs only after both saves succeed; the listener is told last,
                                // so cache, push, preference and application user state are reset
                                // before the host reacts.
                                stopAudioPlayerService()
                                mOrganizationPresenter.clearCache()
                                // Push notifications for the previous account are disabled before
                                // Pushy subscribes to the new organization.
                                PubNubMessagingService.getInstance(context?.getApplicationContext()).disableAllPushNotifications()
                                if (selectedUser != null)
                                    PushyPushNotificationImpl.subscribeToOrganization(context, selectedUser.organizationId)
                                EdDataConstant.PUBNUB_CHANNELS_SUBSCRIBED = true
                                val preferenceUtilInstance = PreferenceUtil.getInstance(context)
                                // Writes null to both stored keys when switching accounts.
                                preferenceUtilInstance.putString("access.google.calendar", null)
                                preferenceUtilInstance.putString("accountName", null)
                                GalvaTroApplication.updateUser(selectedUser)
                                sendCleverTapUserInfo(selectedUser)
                                EdDomainConstant.featureFlagTwo = true
                                listener?.onOrganizationSwitched()

                            } else {
                                adapter?.enableClick()
                                adapter?.highlightSelected()
                            }
                        }
                    }, selectedUser)
                } else {
                    adapter?.enableClick()
                    adapter?.highlightSelected()
                }
            }
        }, loggedInUser)
    }


    /**
     * Looks up the Organization for the user's organizationId asynchronously and passes both to
     * trackLoginUser; a null user or service skips tracking, and lookup errors are only logged.
     */
    private fun sendCleverTapUserInfo(user: User?) {
        if (user != null) {
            if (sessionManagerService != null) {
                sessionManagerService!!.getOrganization(object : SingleSubscriber<Organization>() {
                    override fun onSuccess(organization: Organization?) {
                        CleverTapUtil.getInstance(context).trackLoginUser(user, organization)
                    }

                    override fun onError(error: Throwable) {
                        if (EdDataConstant.enableVerboseLog)
                            Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.message)
                    }
                }, user.organizationId)
            }
        }
    }

    /**
     * Stops the AudioPlayerService only when it is running, so calling this repeatedly is
     * harmless.
     */
    fun stopAudioPlayerService() {
        if (SystemUtil.isServiceRunning(context!!, AudioPlayerService::class.java)) {
            context!!.stopService(Intent(context, AudioPlayerService::class.java))
        }
    }


    /**
     * Called by EventBus on the main thread. showSpinner is checked first, so if both flags are
     * true the spinner is shown. Example: showSpinner false and hideSpinner true hides it. A null
     * event or flag throws on !!, which is caught and logged.
     */
    fun onEventMainThread(event: HandleSpinnerOnLogoutEvent?) {
        try {
            val showSpinner = event?.showSpinner
            val hideSpinner = event?.hideSpinner
            if (showSpinner!!) {
                mProgressBarLayout.visibility = View.VISIBLE
            } else if (hideSpinner!!) {
                mProgressBarLayout.visibility = View.GONE
            }
        } catch (ex: Exception) {
            if (EdDataConstant.enableVerboseLog)
                Timber.e("Exception Caught in HandleSpinnerOnLogoutEvent onEventMainThread ==>> " + ex.message)
        }

    }

    /**
     * An event with updated true reloads the list with fromEvent true; a null or not-updated event
     * closes the switcher, as does any exception.
     */
    fun onEventMainThread(updateOrganizationEvent: UpdateOrganizationEvent?) {
        try {
            if (updateOrganizationEvent != null && updateOrganizationEvent.updated)
                fetchOrganizations(true)
            else
                listener?.closeOrganizationSwitcher()
        } catch (ex: Exception) {
            listener?.closeOrganizationSwitcher()
            if (EdDataConstant.enableVerboseLog)
                Timber.e("Exception Caught in UpdateOrganizationEvent onEventMainThread ==>> " + ex.message)
        }

    }

    /**
     * Registers with priority 10 only if not already registered, so returning through onStart does
     * not register twice.
     */
    override fun onStart() {
        super.onStart()
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10)
        }
    }

    /**
     * After this the bound views are released, so no view field may be touched; the presenter's
     * subscriptions are dropped and event delivery stops.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mOrganizationPresenter.unsubscribe()
        mEventBus.unregister(this)
        unbinder?.unbind()
    }

    /**
     * In edit mode, leaves it: the adapter toggles back, the edit button reappears and the title
     * returns to the switch-team text. Otherwise it closes the switcher.
     */
    @OnClick(R.id.imageView_goBackToNavDrawer)
    fun clickOnGoBackToNavDrawer() {
        if (editMode) {
            adapter?.toggleEditMode()
            mEditButton.visibility = View.VISIBLE
            mScreenTitle.text = mStringSwitchTeam
        } else {
            listener?.closeOrganizationSwitcher()
        }
        editMode = !editMode
    }

    /**
     * Enters edit mode: the adapter toggles, the edit button hides itself and the title shows the
     * edit-team text until back is pressed.
     */
    @OnClick(R.id.appCompatTextView_edit)
    fun clickOnEditButton() {
        editMode = !editMode
        adapter?.toggleEditMode()
        mEditButton.visibility = View.GONE
        mScreenTitle.text = mEditTeamStr
    }

    /**
     * Contract the hosting activity must implement; onCreate checks for it and onActivityCreated
     * reads the service from it.
     */
    interface OrganizationSwitcherV2Listener {
        fun onAddAccountClicked()

        fun onOrganizationSwitched()

        fun closeOrganizationSwitcher()

        /**
         * Read once in onActivityCreated; a null return disables loading and switching.
         */
        fun getSessionManagerService(): SessionManagerService?

        fun getLoggedInUser(): User?

        fun getCurrentOrganization(): Organization?
    }

}
