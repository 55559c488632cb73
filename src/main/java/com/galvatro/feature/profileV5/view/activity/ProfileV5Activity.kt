/*
 * Hosts the profile screen and acts as the listener that its ProfileV5Fragment calls back into.
 * onCreate reads the intent extras, binds views, builds the Dagger component and then starts a
 * chain of asynchronous loads: first the current user, then that user's organization. Every path
 * through the chain ends by adding the fragment, so the fragment is created whether or not the
 * loads succeed. The organization colors and the media bottom sheet are set up only when both
 * loads succeed. Afterwards, the fragment reads user, organization and the profile id through the
 * listener getters, and card actions from the options sheet are routed back into the fragment.
 */
package com.galvatro.feature.profileV5.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.view.View
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.profileV5.view.di.components.DaggerProfileV5Component
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Fragment
import com.galvatro.feature.profileV5.view.fragment.ProfileV5Listener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetBehavior
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber

class ProfileV5Activity : BaseActivity(), HasComponent<ProfileV5Component>, ProfileV5Listener {

    /**
     * Stays -1 only when onCreate finds no intent at all.
     */
    private var userId: Int = -1
    private var amplitudeEventParameters: AmplitudeEventParameters? = null
    /**
     * Set to the activity itself in onCreate; used for dialogs, navigation and saving organization
     * colors.
     */
    private lateinit var mContext: Context
    private var unbinder: Unbinder? = null
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Assigned only in addProfileFragment, which runs after the asynchronous loads finish. Any
     * bottom-sheet callback that reads it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var mFragmentProfileV5: ProfileV5Fragment

    /**
     * These four strings are filled by ButterKnife.bind in onCreate and make up the title, message
     * and buttons of the mark-as-incomplete confirmation dialog.
     */
    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    /**
     * Container of the media player sheet; the media fragment listener in setupBottomSheet shows
     * and hides it.
     */
    @BindView(R.id.layout_profileV5_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout

    /**
     * Returns the component built by initComponent, so calling this before onCreate reaches
     * initComponent throws, because the field is lateinit.
     */
    override fun getComponent(): ProfileV5Component {
        return mProfileV5Component
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_profile_v5)
        this.mContext = this
        if (intent != null) {
            // A missing extra gives 0, not the -1 initial value. getProfileUserId returns this
            // number.
            userId = intent.getIntExtra("userId", 0)
            // The safe cast yields null when the extra is absent or holds another type.
            amplitudeEventParameters = intent.getSerializableExtra("amplitude_event_view_user") as? AmplitudeEventParameters
        }


        // Binding must follow setContentView so the bound view exists in the inflated layout.
        unbinder = ButterKnife.bind(this)

        // Built before loadUser starts, so the component already exists by the time any fragment
        // is added.
        initComponent()

        loadUser()


    }


    private fun addProfileFragment() {
        // A new fragment is made on each call; in the load chain below only one terminal branch
        // runs, so it is added once.
        mFragmentProfileV5 = ProfileV5Fragment.newInstance()
        addFragment(R.id.fl_profileV5_contentContainer, mFragmentProfileV5)
    }

    override fun onDestroy() {
        super.onDestroy()

        // unbinder is null only if onCreate failed before binding.
        if (unbinder != null) {
            unbinder!!.unbind()
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    private fun initComponent() {
        mProfileV5Component = DaggerProfileV5Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    private lateinit var mProfileV5Component: ProfileV5Component


    /**
     * On success the user is stored, pushed to GalvaTroApplication, and the organization load
     * follows. On error the fragment is added with user still null, the organization is never
     * requested, and the media bottom sheet is never set up.
     */
    private fun loadUser() {
        mSessionManagerService.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@ProfileV5Activity.user = user
                GalvaTroApplication.updateUser(user)

                loadOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("User Error:" + error.message)
                }

                addProfileFragment()
            }
        })
    }


    private fun loadOrganization() {
        val orgSubscriber = object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                // The organization is saved before the fragment is added, so it is available
                // through getOrganization once the fragment exists.
                showOrganization(organization)
                addProfileFragment()

                // The media sheet is wired only on this success path; both error paths skip it.
                setupBottomSheet()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("getOrganizationInfo API error callback from database" + error.message)
                }
                addProfileFragment()
            }
        }
        // user is normally already set here by loadUser's success path; 0 is passed as the
        // organization id only when it is null.
        mSessionManagerService.getOrganization(orgSubscriber, if (user == null) 0 else user!!.organizationId)
    }


    private fun showOrganization(organization: Organization) {
        this.organization = organization
        PresentationUtility.saveOrgColors(mContext, organization)
    }


    /**
     * Builds the card options sheet with a single option list containing "bookmark". The listener
     * forwards each chosen action to the profile fragment, or shows a message through the
     * activity.
     */
    private fun showBottomSheet(card: Card?, screenType: String) {
        val list = ArrayList<String>()
        list.add("bookmark")
        val listener = object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
            override fun markAsIncomplete(card: Card?) {
                val onClickListener = object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        // The confirmation dialog is closed first, then the card is marked
                        // incomplete by the fragment.
                        dialog.dismiss()
                        this@ProfileV5Activity.mFragmentProfileV5.markCardIncomplete(card)
                    }
                }

                // The positive button runs onClickListener; the negative button gets a null
                // listener, so it does nothing more than the dialog's own default handling.
                DialogBuilderUtil.createAlertDialog(mContext, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, onClickListener, null, true, 0)
            }

            override fun dismissBottomSheet(bottomSheetDialog: CustomBottomSheetDialog) {
                bottomSheetDialog.dismissSheet()
            }

            override fun showMessage(message: String) {
                this@ProfileV5Activity.showMessage(message)
            }

            override fun deleteCard(card: Card, deleteMessage: String) {
                this@ProfileV5Activity.mFragmentProfileV5.deleteCardWithMessage(card, deleteMessage)
            }

            override fun bookmarkCard(card: Card, isBookmarked: Boolean): Single<*>? {
                return this@ProfileV5Activity.mFragmentProfileV5.requestCardAction(card, isBookmarked)
            }

            override fun publishCard(cardId: String): Single<*>? {
                return this@ProfileV5Activity.mFragmentProfileV5?.fetchCardResult(cardId)
            }

            override fun promoteCard(card: Card) {
                this@ProfileV5Activity.mFragmentProfileV5.updateCardState(card, true)
            }

            // This screen takes no action for dismissing a card or removing an interest.
            override fun dismissCard(card: Card) {

            }

            // Dismissing an assignment is handled by the fragment's assignCard.
            override fun dismissAssignment(card: Card) = this@ProfileV5Activity.mFragmentProfileV5.assignCard(card)

            override fun unpromoteCard(card: Card) = this@ProfileV5Activity.mFragmentProfileV5.updateCardState(card, false)

            override fun onOptionSelected(message: String) = this@ProfileV5Activity.showMessage(message)

            override fun removeInterest(card: Card) {}
        }

        CustomBottomSheetDialog(mContext, card, screenType, user, organization, mSessionManagerService, list, listener).show()
    }


    override fun onTabOpened(tabName: String, subTabName: String, profileUserId: Int, fromPublicProfile: Boolean) {
        // The tap is ignored until a user has loaded, so after a failed user load insights never
        // open.
        user?.let {
            BaseNavigator.navigateToInsights(this, false, null, null, tabName, subTabName, profileUserId, null, fromPublicProfile)
        }
    }

    override fun onCardAction(card: Card, screenType: String) {
        // user may be null here if the user load failed.
        CardNavigator.openCard(mContext, card, screenType, user,null, mSessionManagerService)
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openContentAnalytics(cardId: String) {
        BaseNavigator.navigateToContentAnalytics(this, cardId)
    }

    override fun onCardClick(card: Card) {
        CardNavigator.openComments(mContext, card)
    }

    override fun onCardShared(card: Card, screenType: String) {
        showBottomSheet(card, screenType)
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getProfileUserId(): Int {
        return userId
    }

    override fun getAmplitudeEventParameters(): AmplitudeEventParameters? {
        return amplitudeEventParameters
    }

    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null
    /**
     * Links the media layout's bottom-sheet behavior to the media fragment and reacts to its
     * events. Any exception, including a failed cast of the found fragment, is caught and only
     * logged when EdDataConstant.enableLog is set.
     */
    private fun setupBottomSheet() {
        try {
            // The nullable cast gives null when no fragment has this id; in that case the behavior
            // is still created, but no listener is attached.
            val mediaFragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet) as MediaBottomSheetFragment?
            bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet)
            if (mediaFragment != null) {
                mediaFragment.setBottomSheetBehavior(bottomSheetBehavior)
            }

            if (mediaFragment != null) {
                mediaFragment.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                    override fun onMediaReset() {
                        // Acts only when the sheet is hidden. The sheet is made visible first,
                        // then expansion is posted 10 ms later so the now-visible layout can be
                        // laid out before its state changes.
                        if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE

                            Handler().postDelayed({
                                if (bottomSheetBehavior != null) {
                                    bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED
                                }
                            }, 10)
                        }
                    }

                    override fun onMediaLoaded() {
                        // Unlike onMediaReset, this only reveals the sheet and leaves its
                        // expansion state alone.
                        if (mLayoutMediaBottomSheet.visibility == View.GONE)
                            mLayoutMediaBottomSheet.visibility = View.VISIBLE
                    }

                    override fun onClosed() {
                        mLayoutMediaBottomSheet.visibility = View.GONE
                    }

                    override fun onSlide(slideOffset: Float) {
                    }

                    override fun getSessionManagerService(): SessionManagerService {
                        return mSessionManagerService
                    }

                    override fun getUser(): User? {
                        return this@ProfileV5Activity.user
                    }
                })
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet ==> Error : " + e.message)
            }
        }

    }

    companion object {
        @JvmField
        val NAVIGATION_ID = "navigation_id"
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return Intent(context, ProfileV5Activity::class.java)
        }
    }
}
