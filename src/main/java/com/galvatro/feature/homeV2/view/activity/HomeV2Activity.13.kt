package com.galvatro.feature.homeV2.view.activity

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindString
import butterknife.BindView
import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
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
import com.galvatro.feature.offlineAccess.event.OfflineAccessUpdateEvent
import com.galvatro.feature.search.view.fragment.SearchAllFragment
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment
import com.galvatro.feature.todayLearning.view.fragment.TodayLearningFragment
import com.galvatro.feature.userAssignmentList.view.fragment.UserAssignmentListFragment
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import timber.log.Timber

class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
    ChannelListV2Fragment.ChannelListV2FragmentListener, CurateChannelContentListener,
    DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener,
    FeedListFragment.FeedListListener, HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView,
    HomeCustomTabFragment.HomeCustomTabFragmentListener, HomeTabFragmentListener, HomeV2View,
    GroupTabV2Fragment.GroupTabV2FragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
    OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, SearchAllFragment.SearchAllFragmentListener,
    TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
    UserAssignmentListFragment.UserAssignmentListener {
    private var cardActionDataEvent: CardActionDataEvent<Any>? = null
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView: LottieAnimationView
    private var cardActionCancelled: Boolean = false

    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView: View

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.sorry_label)
    lateinit var mSorryLabel: String

    @BindString(R.string.create_link_unauthorised_error_display_msg)
    lateinit var mUnAuthorisedContentMsg: String

    @BindString(R.string.okay)
    lateinit var mOkayStr: String

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet: View

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader: ProgressBar

    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var mTextViewProgressTitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry: TextView

    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel: TextView

    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect: ImageView

    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @BindString(R.string.downloading_task_text)
    lateinit var mStringDownloadingTaskText: String

    @BindString(R.string.downloading)
    lateinit var mStringDownloading: String

    @BindString(R.string.download_failed_text)
    lateinit var mStringDownloadFailed: String

    @BindString(R.string.failed_count_text)
    lateinit var mStringFailedCount: String

    private var card: Card? = null

    private lateinit var mContext: Context
    private var user: User? = null
    private var organization: Organization? = null
    private var groupTabFragment: GroupTabV2Fragment? = null

    private var pendingRunnable: Runnable? = null
    private var handler3: Handler? = null

    /**
     * A null event is ignored. Any other event is stored first, so a status outside 0, 1 and 2 is
     * kept but changes nothing on screen.
     */
    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        if (cardActionDataEvent != null) {
            this.cardActionDataEvent = cardActionDataEvent
            // Status 0 shows the progress view; statuses 1 and 2 finish the card action
            when (this.cardActionDataEvent?.status) {
                2 -> {
                    val isCuratorChannel = cardActionDataEvent.isCuratorChannel
                    // The curator dialog appears only for a create action on a curator channel.
                    // The post state and dismiss timer follow either way.
                    showCuratorChannelMessageAlertDialog(isCuratorChannel, cardActionDataEvent.action)
                    mCreatePostLottieAnimationView.m()
                    setCreatePostState(2, cardActionDataEvent.action)
                    startDismissTimer();
                }
                0 -> {
                    mCardActionProgressDialogView.visibility = View.VISIBLE
                    setCreatePostState(0, cardActionDataEvent.action)
                    cardActionCancelled = true
                    updateBottomSheetVisibility()
                }
                1 -> {
                    mCreatePostLottieAnimationView.m()
                    // Content-restricted results hide the progress view at once and skip
                    // setCreatePostState and the dismiss timer. If the activity is finishing, the
                    // restricted result falls through to the else branch and is treated like a
                    // normal status 1.
                    if (cardActionDataEvent.isContentRestricted && mContext != null && !(mContext as Activity).isFinishing) {
                        mCardActionProgressDialogView.visibility = View.GONE
                        DialogBuilderUtil.showAlertDialog(mContext, mSorryLabel, mUnAuthorisedContentMsg, mOkayStr, null, { _, _ ->
                        }, null, true, organization?.id ?: 0)
                    } else {
                        setCreatePostState(1, cardActionDataEvent.action)
                        startDismissTimer();
                    }

                }
            }
        }
    }


    private fun showCuratorChannelMessageAlertDialog(isCuratorChannel: Boolean, action: String) {

        // The literal is the receiver, so a null action simply fails the match. The comparison
        // ignores case.
        if (isCuratorChannel && "card_action_type_create".equals(
                action,
                ignoreCase = true
            )
        ) {
            DialogBuilderUtil.showAlertDialog(
                mContext,
                null,
                mCuratorChannelContentSuccessfulMessage,
                mOk,
                null,
                { dialog, which -> },
                null,
                true,
                organization?.id ?: 0
            )
        }
    }

    /**
     * Null events and blank or unrecognised actions are ignored.
     */
    fun onEventMainThread(event: OfflineAccessUpdateEvent?) {
        if (event != null && PresentationUtility.hasText(event.action)) {
            when (event.action) {
                "download_start" -> {
                    mViewContentDownloadProgressSheet.visibility = View.VISIBLE
                    // INVISIBLE rather than GONE keeps the retry and cancel views' layout space
                    // while they are hidden.
                    mTextViewRetry.visibility = View.INVISIBLE
                    mTextViewCancel.visibility = View.INVISIBLE
                    mImageViewRedirect.visibility = View.VISIBLE
                    mFrameLayoutProgressbar.visibility = View.VISIBLE
                    mProgressBarBottomSheetLoader.visibility = View.VISIBLE
                    // The bar stays indeterminate until the first progress update switches it to a
                    // determinate percentage.
                    mProgressBarBottomSheetLoader.isIndeterminate = true
                    try {
                        // The card is kept in a field. When it has no title text, the subtitle
                        // falls back to the card's message.
                        card = event.card
                    } catch (e: Exception) {
                        if (EdDataConstant.DEBUG_LOGGING_ENABLED)
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_START==>>>" + e.message)
                    }

                    mTextViewProgressTitle.text = mStringDownloading

                    if (PresentationUtility.hasText(card?.title)) {
                        mTextViewProgressSubtitle.text =
                            MarkDownToHtmlUtil.htmlToMarkdown(card?.title)
                    } else {
                        mTextViewProgressSubtitle.text =
                            MarkDownToHtmlUtil.htmlToMarkdown(card?.message)
                    }
                }
                "download_progress_update" -> {
                    try {
                        // The whole progress update is skipped when the event carries no card. Any
                        // exception is swallowed and logged only when debug logging is enabled.
                        event.card?.let { cardDetail ->
                            if (handler3 != null && pendingRunnable != null) {
                                handler3?.removeCallbacks(pendingRunnable)
                                handler3 = null
                                pendingRunnable = null
                            }
                            run {
                                // The sheet is re-shown and its subtitle filled only when it is
                                // hidden or the subtitle is blank. This covers progress updates
                                // that arrive without an earlier download_start, or after the
                                // sheet was dismissed.
                                if (mViewContentDownloadProgressSheet.visibility == View.GONE
                                    || !PresentationUtility.hasText(
                                        mTextViewProgressSubtitle.text.toString()
                                    )
                                ) {
                                    mViewContentDownloadProgressSheet.visibility = View.VISIBLE
                                    mTextViewProgressSubtitle.text =
                                        MarkDownToHtmlUtil.htmlToMarkdown(
                                            if (PresentationUtility.hasText(
                                                    cardDetail.title
                                                )
                                            ) cardDetail.title else cardDetail.message
                                        )
                                }

                            }
                            mProgressBarBottomSheetLoader.isIndeterminate = false
                            // A max of 100 makes downloadProgress a percentage. For example, a
                            // value of 40 fills the bar to 40 of 100, and the title is formatted
                            // with "40%".
                            mProgressBarBottomSheetLoader.max = 100
                            mProgressBarBottomSheetLoader.progress = cardDetail.downloadProgress
                            mTextViewProgressTitle.text = String.format(
                                mStringDownloadingTaskText,
                                cardDetail.downloadProgress.toString() + "%"
                            )
                        }
                    } catch (e: Exception) {
                        if (EdDataConstant.DEBUG_LOGGING_ENABLED)
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_PROGRESS_UPDATE==>>>" + e.message)
                    }

                }
                "download_complete_all_with_fail" -> {
                    try {
                        mTextViewProgressTitle.text = mStringDownloadFailed
                        mTextViewProgressSubtitle.text =
                            String.format(mStringFailedCount, event.progress)
                        mTextViewRetry.visibility = View.VISIBLE
                        mTextViewCancel.visibility = View.VISIBLE
                        // The failure state hides the redirect icon and progress bar and shows
                        // retry and cancel instead. It is the reverse of the download_start
                        // layout.
                        mImageViewRedirect.visibility = View.GONE
                        mFrameLayoutProgressbar.visibility = View.GONE
                    } catch (e: Exception) {
                        if (EdDataConstant.DEBUG_LOGGING_ENABLED)
                            Timber.e("Error occurred in HomeActivity.TYPE_DOWNLOAD_COMPLETE_ALL_WITH_FAIL==>>>" + e.message)
                    }

                }
                "download_complete_all" -> showDownloadCompleteSheet()
            }
        }
    }
    companion object {
        const val REQUEST_CODE_FIRST = 1000
        const val REQUEST_CODE_SECOND = 2000
    }
}
