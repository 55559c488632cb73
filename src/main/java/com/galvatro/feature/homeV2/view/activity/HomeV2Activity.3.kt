package com.galvatro.feature.homeV2.view.activity

import android.graphics.drawable.Drawable
import android.support.design.widget.BottomNavigationView
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.R
import com.galvatro.di.HasComponent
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
import com.galvatro.view.BaseActivity

/**
 * Implements every listener the hosted fragments call back through, so this activity is the single
 * callback target for the home screen.
 */
class HomeV2Activity : BaseActivity(), HasComponent, AssignmentView,
        ChannelListV2Fragment.ChannelListV2FragmentListener, CurateChannelContentListener,
        DiscoverFragment.DiscoverListener, FeaturedCardListFragment.FeaturedCardListListener,
        FeedListFragment.FeedListListener, HomeFeedFragment.HomeFeedFragmentListener, UnseenNotificationCountView,
        HomeCustomTabFragment.HomeCustomTabFragmentListener, HomeTabFragmentListener, HomeV2View,
        GroupTabV2Fragment.GroupTabV2FragmentListener, NavigationDrawerHomeV2Fragment.NavigationDrawerFragmentListener,
        OrganizationSwitcherV2Fragment.OrganizationSwitcherV2Listener, SearchAllFragment.SearchAllFragmentListener,
        TeamActivityFragment.TeamActivityListener, TodayLearningFragment.TodayListListener,
        UserAssignmentListFragment.UserAssignmentListener {

    /**
     * Request codes for results started from here; each must stay distinct so a returned result
     * can be told apart, and under 0x10000 because FragmentActivity allows only the lower 16 bits.
     */
    companion object {
        const val REQUEST_CODE_FIRST : Int = 1000
        const val REQUEST_CODE_SECOND : Int = 2000
        const val REQUEST_CODE_THIRD : Int = 3000
        const val REQUEST_CODE_FOURTH : Int = 4000
    }

    /**
     * ButterKnife fills these lateinit fields when the activity is bound; reading one earlier
     * throws UninitializedPropertyAccessException. Generated binders assign the fields directly,
     * so they cannot be private. Each ID must exist in the inflated layout, or binding fails
     * because these bindings are not marked optional.
     */
    @BindView(R.id.bottomNavigationView_homeV2)
    lateinit var mHomeV2BottomNavigationView : BottomNavigationView
    @BindView(R.id.appCompatImageView_homeV2_toolBarIcon)
    lateinit var mHomeV2ToolbarIcon : AppCompatImageView

    /**
     * Resolved from resources at bind time, so it follows the current locale and configuration.
     */
    @BindString(R.string.exception_message_not_found)
    lateinit var mExceptionMessageNotFound:String

    /**
     * Loaded once at bind time; the same Drawable instance is reused wherever this field is
     * applied.
     */
    @BindDrawable(R.drawable.search_back_icon)
    lateinit var mHomeMenuBack: Drawable


    @BindView(R.id.frameLayout_layoutOfflineProgress_barWrapper)
    lateinit var mFrameLayoutProgressbar: FrameLayout

    @BindView(R.id.layout_homeActivity_internetAvailable)
    lateinit var mViewInternetAvailable : View

    @BindView(R.id.textView_layoutInternetAvailable_text)
    lateinit var mTextViewInternetAvailable : TextView


    @BindView(R.id.layout_homeActivity_noInternet)
    lateinit var mViewNoInternetSheet : View
    @BindView(R.id.textView_layoutNoInternet_title)
    lateinit var mTextViewNoInternetTitle : TextView
    @BindView(R.id.textView_layoutNoInternet_subTitle)
    lateinit var mTextViewNoInternetSubTitle : TextView
    @BindView(R.id.imageView_layoutNoInternet_noWifi)
    lateinit var mImageViewNoWifi : ImageView
    @BindView(R.id.imageView_layoutNoInternet_next)
    lateinit var mImageViewNextIcon : ImageView

    @BindView(R.id.layout_homeActivity_content_download_progress_sheet)
    lateinit var mViewContentDownloadProgressSheet : View

    @BindView(R.id.imageView_layoutOfflineProgress_redirect)
    lateinit var mImageViewRedirect :ImageView

    @BindView(R.id.textView_layoutOfflineProgress_title)
    lateinit var  mTextViewProgressTitle : TextView

    @BindView(R.id.textView_layoutOfflineProgress_subTitle)
    lateinit var mTextViewProgressSubtitle: TextView

    @BindView(R.id.textView_layoutOfflineProgress_retry)
    lateinit var mTextViewRetry : TextView

    @BindView(R.id.textView_layoutOfflineProgress_cancel)
    lateinit var mTextViewCancel : TextView

    @BindView(R.id.layout_homeActivity_groupNotification)
    lateinit var mGroupNotificationView : View

    @BindView(R.id.group_notification_message_tv)
    lateinit var mGroupNotificationMessageView : AppCompatTextView

    @BindView(R.id.layout_homeActivity_creating_post_view)
    lateinit var mCardActionProgressDialogView : View

    @BindView(R.id.creating_post_acknowledgement_message_tv)
    lateinit var mCreatePostMessageView : AppCompatTextView

    /**
     * The declared type must match the view class in the layout, because the binder casts to it
     * and fails on a mismatch.
     */
    @BindView(R.id.creating_post_lottie_animation_view)
    lateinit var mCreatePostLottieAnimationView : LottieAnimationView

    @BindView(R.id.creating_post_primary_action_btn)
    lateinit var mCreatePostPrimaryActionBtn : AppCompatTextView

    @BindView(R.id.creating_post_secondary_action_btn)
    lateinit var mCreatePostSecondaryActionBtn : AppCompatTextView

    @BindView(R.id.progressBar_layoutOfflineProgress_bar)
    lateinit var mProgressBarBottomSheetLoader : ProgressBar

}
