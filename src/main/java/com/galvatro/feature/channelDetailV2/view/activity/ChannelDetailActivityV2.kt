/*
 * Shows one channel's details by hosting ChannelDetailFragmentV2 and serving as that fragment's
 * link to user data, navigation and bottom sheets. onCreate reads the channel, screen type and
 * deep-link payload from the intent, builds the Dagger component and requests the logged-in user.
 * A successful user result updates the toolbar and requests that user's organization. The
 * organization result, success or error, then creates and inserts the fragment. The fragment calls
 * back through the listener methods to open cards, links, videos and user profiles, or to show a
 * bookmark sheet whose actions are sent back to the fragment.
 */
package com.galvatro.feature.channelDetailV2.view.activity

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.support.constraint.ConstraintLayout
import android.support.design.widget.BottomSheetBehavior
import android.support.v7.widget.Toolbar
import android.view.View
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.DeepLinkExtraPayload
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.channelDetailV2.di.component.ChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.di.component.DaggerChannelDetailComponentV2
import com.galvatro.feature.channelDetailV2.view.fragment.ChannelDetailFragmentV2
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.VideoNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.VideoUtil
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetBehavior
import com.galvatro.view.CustomBottomSheetDialog
import rx.Single
import rx.SingleSubscriber
import timber.log.Timber
import java.util.ArrayList

/**
 * The fragment reaches the user, organization, session service and every navigation action only
 * through this listener implementation, so those values are null until the loading chain has
 * finished.
 */
class ChannelDetailActivityV2 : BaseActivity(),
    HasComponent<ChannelDetailComponentV2?>, ChannelDetailFragmentV2.ChannelDetailFragmentV2Listener {
    @BindView(R.id.toolbar)
    lateinit var mToolBar: Toolbar

    @BindView(R.id.layout_channelDetail_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout


    @BindString(R.string.assign_confirm_text)
    lateinit var mConfirmStr: String

    @BindString(R.string.cancel_label)
    lateinit var mCancelLabel: String

    @BindString(R.string.please_note)
    lateinit var mPleaseNoteStr: String

    @BindString(R.string.mark_as_incomplete_message_text)
    lateinit var mMarkAsIncompleteMessageStr: String

    /**
     * Both subscribers are kept in fields so onDestroy can unsubscribe them if a request is still
     * pending.
     */
    private var userSubscriber: GetLoggedInUserSubscriber? = null
    private var organizationSubscriber: GetLoggedInOrganizationSubscriber? = null

    /**
     * Assigned only by GetLoggedInUserSubscriber with a non-null value, and stays null until that
     * asynchronous call returns.
     */
    private var user: User? = null
    private var organization: Organization? = null
    private var fragment: ChannelDetailFragmentV2? = null
    /**
     * The card targeted by the bookmark sheet, set by setCardAndShowSheet and replaced with an
     * empty Card by completeCardAction.
     */
    private var card: Card? = null
    private var bottomSheetBehavior: BottomSheetBehavior<*>? = null

    private var channel: Channel? = null
    /**
     * Starts as the intent extra and is overwritten each time setCardAndShowSheet runs.
     */
    private var channelScreenType: String? = null
    private var context: Context? = null
    private var channelLabel: String? = null
    private var deepLinkExtraPayload: DeepLinkExtraPayload? = null
    private var amplitudeParams: AmplitudeEventParameters? = null
    /**
     * Set false in onStart and true in onStop, and read by onMediaReset to decide whether to
     * expand the media sheet.
     */
    private var stopped: Boolean = false
    private var component: ChannelDetailComponentV2? = null
    private var unbinder: Unbinder? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_detail_v2)
        // Binding must follow setContentView because the bound views come from that layout, and
        // setupBottomSheet uses mLayoutMediaBottomSheet, so it runs after this line.
        unbinder = ButterKnife.bind(this)
        context = this

        // A safe cast, so a missing or differently typed extra gives a null channel, and the label
        // then falls back to an empty string.
        channel= intent.getSerializableExtra("channel") as? Channel
        channelScreenType=intent.getStringExtra("channel_screen_type")
        channelLabel = channel?.label ?: ""

        deepLinkExtraPayload =
            intent.getSerializableExtra("deeplink_extra_payload") as? DeepLinkExtraPayload

        // The component is built before the user is loaded, because the fragment created later may
        // ask for it through getComponent.
        initComponent()
        loadLoggedInUser()
        setupBottomSheet()
    }

    private fun initComponent() {
        component = DaggerChannelDetailComponentV2.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun loadLoggedInUser() {
        // With no session service, no request is made and the chain that ends in loadFragment
        // never starts.
        mSessionManagerService?.let {
            userSubscriber = GetLoggedInUserSubscriber()
            it.getCurrentUser(userSubscriber)
        }
    }

    override fun onStart() {
        super.onStart()
        stopped = false
    }

    override fun onStop() {
        super.onStop()
        stopped = true
    }



    private fun updateActionBar() {
        // Falls back to organization 0 when user is null, but it is only called after onSuccess
        // has assigned a non-null user.
        val organizationId = if (user != null) user?.organizationId!! else 0
        ActionBarUtil.setupActionBar(
            context, mToolBar, channelLabel,
             true, true,null,organizationId
        )
    }

    private fun loadFragment() {
        // newInstance is called on a temporary instance to build the configured fragment that is
        // then stored and shown.
        fragment = ChannelDetailFragmentV2().newInstance(
            channel,
            channelScreenType,
            deepLinkExtraPayload
        )
        replaceFragment(R.id.fl_channelDetail_fragmentContainer, fragment)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getUser(): User? {
        return user
    }

    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

    override fun openCardWithWhere(card: Card?, contentWhere: String?) {
        card?.let {
            CardNavigator.openCard(
                context,
                card,
                contentWhere,
                user,
                null,
                mSessionManagerService
            )
        }
    }

    override fun openUrl(url: String?, title: String?, doTracking: Boolean, cardId: String?) {
        // Uses organization 0 when the organization is unknown; doTracking chooses the tracking
        // browser over the plain link opener.
        val orgId = organization?.id ?: 0
        if (doTracking)
            BrowserNavigator.openBrowser(this, url, title, doTracking, orgId)
        else
            PresentationUtility.openLink(this, url, title, orgId)
    }

    override fun openCard(card: Card?) {
        CardNavigator.openComments(context, card)
    }

    /**
     * Stores the card and screen type before showing the sheet, because the sheet and
     * completeCardAction read them from these fields.
     */
    override fun setCardAndShowSheet(card: Card?, channelScreenType: String?) {
        this.card = card
        this.channelScreenType = channelScreenType
        showBookmarkSheet()
    }

    override fun openCardById(cardId: String) {
        BaseNavigator.navigateToContentAnalytics(this, cardId)
    }

    override fun openDiscoverScreen(targetTab: Int, filterTypes: MutableList<String>?, filter: String?) {
        // The cast needs filterTypes to be an ArrayList or null; any other MutableList type throws
        // ClassCastException.
        mDiscoverNavigator.openChannelPathwayList(this,"channel_detail_screen_type",targetTab,filterTypes as ArrayList<String>?,filter)
    }

    override fun openVideo(card: Card?) {
        if (card != null) {
            // A status of "LIVE" or "live" opens the live viewer; any other status goes to the
            // recording, played in-app from its HLS location when the organization allows
            // playback, or otherwise by card id in the recording player.
            if (card.videoStream.status.equals("live", ignoreCase = true)) {
                VideoNavigator.openLiveStreamViewer(context, card)
            } else {
                if (OrganizationUtil.isVideoPlaybackEnabled(context, organization)) {
                    val hlsLocation = card.videoStream?.recording?.hlsLocation
                    VideoUtil.playMp4Video(context, hlsLocation, card.message, card.id)
                } else {
                    VideoNavigator.openVideoRecordingPlayer(context, card.id)
                }

            }
        }
    }

    override fun createUserClickListener(
        context: Context?,
        session: SessionManagerService?,
        user: User?,
        source: String?
    ): UserOnClickListener? {
        // A single parameters object is created lazily, and each call overwrites its fields.
        if (amplitudeParams == null) amplitudeParams = AmplitudeEventParameters()

        amplitudeParams!!.eventName = "view_user"
        amplitudeParams!!.wherePageClass = "home_taba"
        amplitudeParams!!.whereId = source
        // objectId becomes 0 when the clicked user or its id is null.
        amplitudeParams!!.objectId = user?.id ?: 0

        return UserOnClickListener(context, session, user, this.user, null, amplitudeParams)
    }

    private fun showBookmarkSheet() {
        // Only the bookmark action is offered in this sheet.
        val actions = ArrayList<String>()
        actions.add("bookmark")
        CustomBottomSheetDialog(context, card, channelScreenType, user, organization,
            mSessionManagerService, actions,
            object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                // Publishing and bookmarking return the fragment's Single, or null when the
                // fragment has not been created yet.
                override fun publishCard(cardId: String?): Single<*>? {
                    return fragment?.publishPathway(cardId)
                }

                override fun promoteCard(card: Card?) {
                    fragment?.promoteOrUnpromoteCard(card, true)
                }

                override fun unpromoteCard(card: Card?) {
                    fragment?.promoteOrUnpromoteCard(card, false)
                }

                override fun removeInterest(card: Card?) {
                }

                override fun dismissBottomSheet(dialog: CustomBottomSheetDialog?) {
                    dialog?.dismissSheet()
                }

                override fun showMessage(message: String?) {
                    this@ChannelDetailActivityV2.showMessage(message)
                }

                override fun onOptionSelected(message: String?) {
                    this@ChannelDetailActivityV2.showMessage(message)
                }

                override fun bookmarkCard(card: Card?, isBookmarked: Boolean): Single<*>? {
                    return fragment?.bookmarkOrUnbookmarkCard(card, isBookmarked)
                }

                // Ignores the card argument and acts on this.card through completeCardAction.
                override fun deleteCard(card: Card?, deleteMessage: String?) {
                    completeCardAction(deleteMessage)
                }

                override fun dismissCard(card: Card?) {
                }

                override fun dismissAssignment(card: Card?) {
                }

                override fun markAsIncomplete(card: Card?) {
                    val finalCard = card

                    // Removal goes through a confirmation dialog. markCardIncomplete runs only after
                    // the confirm button is tapped.
                    DialogInterface.OnClickListener { dialogInterface, i ->
                        dialogInterface.dismiss()
                        fragment?.markCardIncomplete(finalCard)
                    }.let {
                        // The confirm button uses the listener built above, and the cancel
                        // listener is null.
                        DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr,
                            mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                            it ,null, true, 0)
                    }
                }

            }).showSheet()
    }

    fun completeCardAction(courseAction: String?) {
        // Forwards only a card with a non-null, non-empty id, so an id of "" or null skips the
        // delete, but the field is still replaced below.
        if (card?.id?.isNullOrEmpty() == false) {
            forwardCardAction(card, courseAction)
        }

        card = Card()
    }

    private fun forwardCardAction(card: Card?, courseAction: String?) {
        fragment?.deleteCard(card, courseAction)
    }

    private fun setupBottomSheet() {
        // Any exception in the setup, such as a failed cast, is caught and only logged when
        // logging is enabled.
        try {
            // The nullable cast gives null when no fragment has this id, so the listener wiring is
            // skipped while the behavior is still created.
            val mediaSheetFragment = supportFragmentManager.findFragmentById(R.id.fragment_media_bottom_sheet)
                    as MediaBottomSheetFragment?
            bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet)
            mediaSheetFragment?.setBottomSheetBehavior(bottomSheetBehavior)
            mediaSheetFragment?.setFragmentListener(object : MediaBottomSheetFragment.MediaBottomSheetFragmentListener {
                override fun getUser(): User? {
                    return this@ChannelDetailActivityV2.user
                }

                override fun getSessionManagerService(): SessionManagerService {
                    // Throws if the session service is null.
                    return mSessionManagerService!!
                }

                override fun onSlide(slideOffset: Float) {}

                override fun onClosed() {
                    mLayoutMediaBottomSheet.visibility = View.GONE
                }

                override fun onMediaLoaded() {
                    // The container is only changed from GONE to VISIBLE, so a visible or
                    // invisible container is left as it is.
                    if (mLayoutMediaBottomSheet.visibility == View.GONE)
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                }

                override fun onMediaReset() {
                    if (mLayoutMediaBottomSheet.visibility == View.GONE) {
                        mLayoutMediaBottomSheet.visibility = View.VISIBLE
                        // Expanding is skipped while the activity is stopped
                        if (!stopped) {
                            // Expansion is posted 10 ms later instead of being set at once, so it
                            // runs on a later pass of this thread's looper, after the visibility
                            // change.
                            val handler = Handler()
                            handler.postDelayed({ bottomSheetBehavior?.state = BottomSheetBehavior.STATE_EXPANDED }, 10)
                        }
                    }
                }
            })
        } catch (exp: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of " +
                        "ChannelCardActivity : " + exp.message)
            }
        }
    }

    fun getChannelDetailComponent(): ChannelDetailComponentV2? {
        return component
    }


    /**
     * Starts the loading chain; a null user is ignored, so no organization request follows.
     */
    inner class GetLoggedInUserSubscriber : SingleSubscriber<User>() {
        override fun onSuccess(value: User?) {
            if (value != null) {
                user = value

                updateActionBar()

                mSessionManagerService?.let {
                    organizationSubscriber = GetLoggedInOrganizationSubscriber()
                    // The !! cannot fail because user was assigned just above.
                    it.getOrganization(organizationSubscriber, user!!.organizationId)
                }
            }
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error inside getLoggedInUser of ChannelDetailActivityV2 : " + error?.message)
            }
        }
    }

    inner class GetLoggedInOrganizationSubscriber : SingleSubscriber<Organization>() {
        /**
         * Stores the organization and then creates the fragment, so the fragment's first
         * getOrganization call sees it.
         */
        override fun onSuccess(value: Organization) {
            organization = value
            loadFragment()
        }

        override fun onError(error: Throwable?) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error inside getLoggedInOrganization of ChannelDetailActivityV2 : " + error?.message)
            }
            // The fragment is still loaded on error, with organization left null, so openUrl then
            // passes organization 0.
            loadFragment()
        }
    }

    override fun getComponent(): ChannelDetailComponentV2? {
        return getChannelDetailComponent()
    }

    /**
     * Unsubscribing keeps pending results from touching a destroyed activity, and unbind releases
     * the bound views.
     */
    override fun onDestroy() {
        super.onDestroy()
        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        unbinder?.unbind()
    }
    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the exit animation after the default back handling finishes the activity.
        overridePendingTransition(
            R.anim.activity_transition_stay_still, R.anim.activity_transition_out
        )
    }
    override fun onCardIndexChanged(card: Card?, index: Int) {
    }
    companion object {
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, ChannelDetailActivityV2::class.java)
        }
    }
}
