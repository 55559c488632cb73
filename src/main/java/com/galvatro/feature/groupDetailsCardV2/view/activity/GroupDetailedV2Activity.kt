/*
 * Hosts the group details screen. It reads the screen type and team item from the launching
 * intent, builds the dependency component, then loads the session user and, through that user's
 * organization id, the organization, and only after that places the group fragment. These steps
 * run as a chain of callbacks, so the fragment is added only once the user and organization
 * lookups succeed or fail, and the getters the fragments call through the listener interfaces
 * return null for any lookup that failed. Clicks from the fragments become navigator calls here. A
 * media bottom sheet is wired up once the user is known, and the sheet fragment's callbacks drive
 * its visibility and expansion.
 */
package com.galvatro.feature.groupDetailsCardV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.view.View

import butterknife.BindView
import butterknife.ButterKnife

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.groupDetails.di.components.DaggerGroupDetailsComponent
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2ContentFragment
import com.galvatro.feature.groupDetailsCardV2.view.fragment.GroupDetailedV2Fragment
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.view.BaseActivity
import com.galvatro.view.BaseFragment
import com.galvatro.view.CustomBottomSheetBehavior

import rx.SingleSubscriber

import timber.log.Timber

class GroupDetailedV2Activity : BaseActivity(),

    HasComponent<GroupDetailsComponent>,
    GroupDetailedV2ContentFragment.GroupDetailsContentFragmentListener,
    GroupDetailedV2Fragment.GroupDetailsV2Listener,
    GroupDetailsTeamFeedFragment.GroupDetailsTeamFeedFragmentListener {

    /**
     * Set only when the session lookup succeeds; if it stays null, loadOrganization goes straight
     * to the fragment.
     */
    private var currentUser: User? = null
    private var organization: Organization? = null
    private var screenType: String? = null
    private var teamItem: TeamListItem? = null
    private var groupDetailsComponent: GroupDetailsComponent? = null
    /**
     * Points at this activity and is assigned first in onCreate; reading it any earlier would
     * throw.
     */
    private lateinit var context: Context
    private var groupDetailedV2Fragment: GroupDetailedV2Fragment? = null

    companion object {
        fun createIntent(context: Context): Intent {
            return Intent(context, GroupDetailedV2Activity::class.java)
        }
    }

    @BindView(R.id.layout_groupDetail_mediaBottomSheet) lateinit var mLayoutMediaBottomSheet: ConstraintLayout
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    /**
     * Tracks the window between onStart and onStop so the media sheet is not expanded while the
     * activity is stopped.
     */
    private var isStopped = false

    override fun getComponent(): GroupDetailsComponent? {
        return groupDetailsComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        context = this
        setContentView(R.layout.group_detailed_v2_activity)
        ButterKnife.bind(this)

        // Either extra may be missing; the safe cast leaves teamItem null instead of throwing when
        // the extra is absent or of another type.
        this.screenType = intent.getStringExtra("screen_type")
        this.teamItem = intent.getSerializableExtra(EdDataConstant.teamListItemType) as? TeamListItem

        // The component is built before any fragment is added, so fragments asking through
        // getComponent find it set.
        injectComponent()

        loadSessionUser()
    }

    fun showGroupFragment() {
        groupDetailedV2Fragment = GroupDetailedV2Fragment.newInstance()
        replaceFragment(R.id.fragment_container, groupDetailedV2Fragment as BaseFragment)
    }

    private fun injectComponent() {
        groupDetailsComponent = DaggerGroupDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun loadSessionUser() {
        mSessionManagerService.getCurrentUser(object : SingleSubscriber<User>() {

            override fun onSuccess(user: User) {
                currentUser = user
                loadOrganization()
                // The media bottom sheet is set up only on this success path; when the user lookup
                // fails it is never wired.
                setupMediaBottomSheet()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
                // A failure still continues the chain; with no user, loadOrganization shows the
                // fragment at once.
                loadOrganization()
            }
        })
    }

    private fun loadOrganization() {
        // With no user or no organization id, no request is made and the fragment is shown
        // directly.
        val organizationId = currentUser?.organizationId ?: run {
            showGroupFragment()
            return
        }

        mSessionManagerService.getOrganization(object : SingleSubscriber<Organization>() {

            override fun onSuccess(organization: Organization) {
                this@GroupDetailedV2Activity.organization = organization
                showGroupFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager")
                }
                // An organization failure still shows the fragment, and provideOrganization then
                // returns null.
                showGroupFragment()
            }
        }, organizationId)
    }

    override fun onStart() {
        super.onStart()
        isStopped = false
    }

    override fun onStop() {
        super.onStop()
        isStopped = true
    }

    override fun getCurrentUser(): User? {
        return this.currentUser
    }

    override fun provideOrganization(): Organization? {
        return this.organization
    }

    override fun provideSessionManager(): SessionManagerService? {
        return this.mSessionManagerService
    }

    override fun getScreenType(): String? {
        return this.screenType
    }

    override fun getTeamItem(): TeamListItem? {
        return this.teamItem
    }

    override fun onTabSelected(sourceType: String?, teamId: Int?) {
        // A null team id is ignored and no navigation happens.
        val id = teamId ?: return
        mDiscoverNavigator.openSuggestedInfluencers(context, sourceType, id, "", teamItem, null, null)
    }

    override fun onCarouselTabClick(screenName: String?, type: String?, groupId: Int?) {
        // As in onTabSelected, a null group id stops here without navigating.
        val id = groupId ?: return
        mDiscoverNavigator.openPathwayList(this, "group_details_screen_type", type, id, null, null)
    }

    override fun onChannelsCarouselClick(groupId: Int?, label: String?, carouselId: String?) {
        val id = groupId ?: return
        mDiscoverNavigator.openSuggestedChannels(context, "group_details_screen_type", id, label, carouselId)
    }

    override fun openCard(card: Card?, screenType: String?) {

        // A null card shows a not-found message instead of opening the card.
        card?.let {
            CardNavigator.openCard(context, card, screenType, currentUser, null, mSessionManagerService)
        }
                ?: showMessage(resources.getString(R.string.exception_message_not_found))
    }

    override fun onTeamClicked(item: TeamListItem?) {

        BaseNavigator.navigateToLeaderBoard(this, item)
    }

    // MARK: - SetUp BottomSheet
    private fun setupMediaBottomSheet() {

        // Any exception while finding the fragment or building the behavior is caught and only
        // logged, leaving the sheet set up only partly or not at all.
        try {

            // The sheet fragment is looked up by id and may be absent; the behavior is then still
            // built, but no listener is attached.
            val mediaBottomSheetFragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?

            bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet)
            mediaBottomSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior)

            mediaBottomSheetFragment?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {

                override fun getSessionManagerService(): SessionManagerService {
                    return mSessionManagerService
                }

                override fun getUser(): User? {
                    return currentUser
                }

                override fun onSlide(slideOffset: Float) {

                }

                override fun onMediaReset() {
                    // Only a hidden sheet is acted on; if it is already visible, a media reset
                    // changes nothing.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE

                        if (!isStopped) {
                            // Expansion is posted 10 ms later, after the sheet is made visible,
                            // and is skipped entirely while the activity is stopped.
                            Handler().postDelayed({
                                bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                            }, 10)
                        }
                    }
                }

                override fun onMediaLoaded() {
                    // Unlike onMediaReset, loading media shows the sheet without expanding it.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }
                }

                override fun onClosed() {
                    // Closing hides the sheet with GONE, the state both callbacks above check
                    // before showing it again.
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }
            })
        } catch (e: Exception) {

            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet ==> Error : " + e.message)
            }
        }
    }

}
