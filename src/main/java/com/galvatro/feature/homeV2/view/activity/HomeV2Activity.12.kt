package com.galvatro.feature.homeV2.view.activity

import android.animation.Animator
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.support.annotation.RawRes
import android.support.constraint.ConstraintLayout
import android.support.v7.widget.AppCompatTextView
import android.view.View
import butterknife.BindString
import butterknife.BindView
import butterknife.OnClick
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.feature.curate.interfaces.CurateChannelContentListener
import com.galvatro.feature.discover.view.fragment.DiscoverFragment
import com.galvatro.feature.featuredCardList.view.fragment.FeaturedCardListFragment
import com.galvatro.feature.feed.view.fragment.FeedListFragment
import com.galvatro.feature.feed.view.fragment.HomeFeedFragment
import com.galvatro.feature.home.view.UnseenNotificationCountView
import com.galvatro.feature.homeCustomTab.view.fragment.HomeCustomTabFragment
import com.galvatro.feature.homeV2.interfaces.HomeTabFragmentListener
import com.galvatro.feature.homeV2.view.HomeV2View
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.homeV2.view.fragment.NavigationDrawerHomeV2Fragment
import com.galvatro.feature.homeV2.view.fragment.OrganizationSwitcherV2Fragment
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.service.CardActionService
import com.galvatro.service.OfflineAccessDownloadService
import com.galvatro.util.AnimationUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.media.controller.AudioPlayerService
import java.io.Serializable

class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener, CurateChannelContentListener,
        DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener, FeedListFragment.FeedListListener,
        HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView, HomeCustomTabFragment.HomeCustomTabFragmentListener,
        HomeTabFragmentListener, HomeV2View, GroupTabV2Fragment.GroupTabV2FragmentListener,
        NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener, OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener,
        SearchAllFragment.SearchAllFragmentListener, TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener {
    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
        const val REQUEST_CODE_THIRD = 3000
    }

    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView: View
    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet: View
    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View
    @BindView(R.id.layout_homeV2_mediaBottomSheet)
    lateinit var mLayoutMediaBottomSheet: ConstraintLayout
    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView: AppCompatTextView
    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCreatePostPrimaryActionBtn: AppCompatTextView
    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCreatePostSecondaryActionBtn: AppCompatTextView
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView: LottieAnimationView

    @BindString(R.string.assign_this_title)
    lateinit var mAssignText: String
    @BindString(R.string.cancel_label)
    lateinit var mCancelLabelStr: String
    @BindString(R.string.okay)
    lateinit var mOkayStr: String
    @BindString(R.string.view_post_label)
    lateinit var mViewPostStr: String
    @BindString(R.string.snack_bar_create_label)
    lateinit var mCreateLabelText: String
    @BindString(R.string.snack_bar_edit_label)
    lateinit var mEditLabelText: String
    @BindString(R.string.snack_bar_sharing_label)
    lateinit var mSharingLabelStr: String
    @BindString(R.string.create_forum_post_failed_message)
    lateinit var mPostCreatedFailedLabel: String
    @BindString(R.string.btn_text_retry)
    lateinit var mRetryLabelStr: String

    private lateinit var mContext: Context
    private var handler2: Handler? = null
    private var hideSheetRunnable: Runnable? = null
    private var stateFlag = false
    private var cardActionCancelled = false

    private var cardActionDataEvent: CardActionDataEvent<Any>? = null

    // state: 0 = in progress, 1 = failed, 2 = succeeded
    private fun setCreatePostState(state: Int, action: String?) {
        // The action is required (non-null) for every state; the `!!` calls throw if it is null.
        // Values other than 0, 1 and 2 change nothing.
        when (state) {
            0 -> {
                // INVISIBLE keeps the primary button's space in the layout while the action runs,
                // so the sheet does not change size when the button appears.
                mCreatePostPrimaryActionBtn.visibility = View.INVISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.GONE
                setCreatePostMessageForAction(action!!)
                playLottieAnimation(R.raw.loading_action_animation, true)
            }

            1 -> {
                mCreatePostPrimaryActionBtn.visibility = View.VISIBLE
                mCreatePostSecondaryActionBtn.visibility = View.VISIBLE
                mCreatePostPrimaryActionBtn.text = mCancelLabelStr
                mCreatePostSecondaryActionBtn.text = mRetryLabelStr

                mCreatePostMessageView.text = mPostCreatedFailedLabel
                playLottieAnimation(R.raw.failed_action_animation, false)
                setCreatePostMessage(action!!, false)
            }

            2 -> {
                // The case-insensitive match means only create and edit can show "View post" on
                // success. For other actions the secondary button keeps whatever visibility it
                // already had.
                if ("card_action_type_create".equals(action, ignoreCase = true) || "card_action_type_edit".equals(action, ignoreCase = true)) {
                    mCreatePostSecondaryActionBtn.visibility = View.VISIBLE
                }
                mCreatePostPrimaryActionBtn.visibility = View.VISIBLE
                mCreatePostPrimaryActionBtn.text = mOkayStr
                mCreatePostSecondaryActionBtn.text = mViewPostStr
                setCreatePostMessage(action!!, true)
                playLottieAnimation(R.raw.success_action_animation, false)
            }
        }
    }

    private fun setCreatePostMessageForAction(action: String) {
        var message: String? = null
        // This matching is exact and case-sensitive, unlike the success branch. An unrecognised
        // action leaves the message null and clears the text view.
        when (action) {
            "card_action_type_create" -> message = mCreateLabelText
            "card_action_type_edit" -> message = mEditLabelText
            "card_action_type_share" -> message = mSharingLabelStr
            "card_action_type_assign" -> message = mAssignText
        }
        mCreatePostMessageView.text = message
    }

    private fun playLottieAnimation(@RawRes lottieId: Int, loop: Boolean) {
        mCreatePostLottieAnimationView.setAnimation(lottieId)
        mCreatePostLottieAnimationView.d(loop)
        mCreatePostLottieAnimationView.g()
    }

    private fun startDismissTimer() {
        // Each call makes a new Handler on the calling thread's looper and replaces the previous
        // one. Only the runnable posted to the latest handler can be removed through it. The sheet
        // hides after 5000 ms.
        handler2 = Handler()
        handler2!!.postDelayed(hideSheetRunnable, 5000)
    }

    private fun hideCardActionProgressDialog() {
        // The height is read before animating because the animation shrinks it to 0 over 500 ms.
        val heightBefore = mCardActionProgressDialogView.height
        AnimationUtil.animateHeight(mCardActionProgressDialogView, heightBefore, 0, 500, true, object : Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}

            // The height is restored and the hidden callback runs only when the animation ends. A
            // cancelled animation does neither.
            override fun onAnimationEnd(animation: Animator) {
                // restore the height so the sheet can be shown again later
                mCardActionProgressDialogView.layoutParams.height = heightBefore
                onCardActionProgressDialogHidden()
            }

            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationRepeat(animation: Animator) {}
        })
    }

    private val isCardActionCancelled: Boolean
        get() = cardActionCancelled

    private val isOfflineDownloadServiceRunning: Boolean
        get() = SystemUtil.isServiceRunning(mContext, OfflineAccessDownloadService::class.java)

    private val isAudioPlayerServiceRunning: Boolean
        get() = SystemUtil.isServiceRunning(mContext, AudioPlayerService::class.java)

    private val isNoInternet: Boolean
        get() = !SystemUtil.isInternetAvailable(mContext)

    private fun updateBottomSheetVisibility() {
        // The checks run in priority order: no internet, then a cancelled card action, then audio
        // playback, then offline download. Only the first match decides which sheet shows. If none
        // matches, every sheet keeps its current visibility.
        if (isNoInternet) {
            mLayoutMediaBottomSheet.visibility = View.GONE
            mCardActionProgressDialogView.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.GONE
            mViewNoInternetSheet.visibility = View.VISIBLE
        } else if (isCardActionCancelled) {
            mCardActionProgressDialogView.visibility = View.VISIBLE
            mLayoutMediaBottomSheet.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.GONE
            mViewNoInternetSheet.visibility = View.GONE
        } else if (isAudioPlayerServiceRunning) {
            mLayoutMediaBottomSheet.visibility = View.VISIBLE
            mCardActionProgressDialogView.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.GONE
            mViewNoInternetSheet.visibility = View.GONE
        } else if (isOfflineDownloadServiceRunning) {
            mLayoutMediaBottomSheet.visibility = View.GONE
            mCardActionProgressDialogView.visibility = View.GONE
            mViewContentDownloadProgressSheet.visibility = View.VISIBLE
            mViewNoInternetSheet.visibility = View.GONE
        }
    }

    @OnClick(R.id.creating_post_secondary_action_btn)
    internal fun clickOnSecondaryAction() {
        // Without a stored event, the tap does nothing. A retry request resends the action.
        // Otherwise the button opens the card's detail.
        if (cardActionDataEvent != null) {
            if (cardActionDataEvent!!.isRetryRequest) {
                retryCardAction()
            } else {
                showCardDetail(cardActionDataEvent!!.card, "home_v2_screen_type")
                // This hides the sheet at once, without the height animation, and leaves any
                // pending dismiss timer in place.
                mCardActionProgressDialogView.visibility = View.GONE
            }
        }
    }

    @OnClick(R.id.creating_post_primary_action_btn)
    internal fun clickOnPrimaryAction() {
        // The flag is cleared first so the bottom-sheet priority no longer forces this sheet
        // visible.
        cardActionCancelled = false
        // The pending auto-hide is removed before animating so it cannot fire during or after the
        // manual hide.
        handler2?.removeCallbacks(hideSheetRunnable)
        hideCardActionProgressDialog()
    }

    private fun retryCardAction() {
        if (cardActionDataEvent != null) {
            val cardActionService = Intent(mContext.applicationContext, CardActionService::class.java)
            cardActionService.putExtra("card_action", cardActionDataEvent!!.action)
            // The cast throws ClassCastException if the stored event is not Serializable. The
            // whole event is sent as the request parameters alongside its action.
            cardActionService.putExtra("request_param", cardActionDataEvent as Serializable?)
            mContext.startService(cardActionService)
        }
    }
}
