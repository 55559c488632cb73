package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.Group
import android.support.design.widget.AppBarLayout
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.BindDrawable
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import rx.SingleSubscriber

import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, AssignmentView, ProfileV5View {
    lateinit var mContext: Context

    lateinit var mProfileV5Listener: ProfileV5Listener

    /**
     * User provided by the listener
     */
    private var mUser: User? = null

    /**
     * Holds the current organization
     */
    private var mOrganization: Organization? = null

    /**
     * Holds a global instance to unbinder
     */
    private var mUnbinder: Unbinder? = null

    private var mSessionManagerService: SessionManagerService? = null

    private var isDataLoaded: Boolean = false

    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_edit)
    lateinit var mDrawableEditIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    @Inject
    lateinit var mEventBus: EventBus

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_editProfile)
    lateinit var mIvProfileEditToolbar: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    private var isReadOnly: Boolean = false

    /**
     * Holds a global instance to user which this feed is showing
     */
    private var mCurrentUser: User? = null

    private var currentPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host activity does not implement ProfileV5Listener, the listener stays
        // uninitialized and currentPosition stays -1. The fragment then treats the profile as not
        // read-only and leaves mCurrentUser null.
        mContext = activity as Context
        if (mContext is ProfileV5Listener) {
            mProfileV5Listener = mContext as ProfileV5Listener
            currentPosition = mProfileV5Listener.getTabPosition()
            /**
             * get user from listener
             */
            mUser = mProfileV5Listener.getUser()
            /**
             * get current organization
             */
            mOrganization = mProfileV5Listener.getOrganization()
            /**
             * get SessionManagerService
             */

            mSessionManagerService = mProfileV5Listener.getSessionManagerService();
            /**
             * decides if profile is readonly or not and as per type set user
             */
            isReadOnly = currentPosition > 0
            if (!isReadOnly) {
                /**
                 * not read only, so show the user from the listener
                 */
                mCurrentUser = mUser
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_v5, container, false)
        // Binding must happen before any bound view or drawable is touched. applyCustomTheme later
        // replaces the bound drawables with tinted copies.
        mUnbinder = ButterKnife.bind(this, view)
        mUser?.let {
            ActionBarUtil.setupActionBar(mContext, mToolbar, null, false, true, null, it.organizationId)
            mViewHeaderToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, it.organizationId)))
        }
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Presenters and the event bus are injected only here, so setView, and anything that calls
        // a presenter, must come after this line.
        getComponent<ProfileV5Component>(ProfileV5Component::class.java).inject(this)
        mProfileV5Presenter.setView(this)
        mAssignmentPresenter.setView(this)
        mAppBarLayout.addOnOffsetChangedListener(this)
        applyCustomTheme()
        // Header controls are updated before either branch, so both read-only and editable
        // profiles start from the same header state.
        updateHeaderControls()
        // The read-only path only fetches the profile. setupViews runs for it only later, through
        // refreshProfile.
        if (isReadOnly) {
            loadProfile()
        } else {
            setupViews()
            updateClcVisibility()
        }
    }

    override fun onStart() {
        super.onStart()
        // The bus is injected in onActivityCreated, so this checks that injection has happened
        // before registering, and avoids a second registration. The value 10 is the subscriber
        // priority.
        if (this::mEventBus.isInitialized) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        mAssignmentPresenter.onDestroy()
        mProfileV5Presenter.unsubscribeAll()
        mShareBadgePresenter.unsubscribe()
        mUnbinder?.unbind()
        mEventBus.unregister(this)
    }

    /**
     * Update primary color dynamically of elements based on organization configurations
     */

    private fun applyCustomTheme() {
        // Without a user, organization id 0 is used to pick the contrasting tint for all four
        // icons.
        mDrawableFollowIcon = DrawableUtil.getCustomColoredDrawable(mDrawableFollowIcon, ActionBarUtil.getContrastingTextColor(mContext, null,  mUser?.organizationId ?: 0))
        mDrawableFollowingIcon = DrawableUtil.getCustomColoredDrawable(mDrawableFollowingIcon, ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
        mDrawableBackIcon = DrawableUtil.getCustomColoredDrawable(mDrawableBackIcon, ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
        mDrawableEditIcon = DrawableUtil.getCustomColoredDrawable(mDrawableEditIcon, ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
        mIvToolbarBackArrow.setImageDrawable(mDrawableBackIcon)
        mIvHeaderBackArrow.setImageDrawable(mDrawableBackIcon)
        mIvProfileEditToolbar.setImageDrawable(mDrawableEditIcon)
        mIvProfileHeaderFollowing.setImageDrawable(mDrawableFollowingIcon)
        mTvSeekBarThumbLabel.typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
    }

    /**
     * Loads the user directly once data is loaded, otherwise fetches
     * the user through the session manager first
     */
    private fun loadProfile() {
        // The user is loaded directly only when data is already loaded. Otherwise the session item
        // for this position is refreshed first.
        if (currentPosition > 0 && isDataLoaded) {
            mProfileV5Presenter.loadUser(currentPosition)
        } else {
            mSessionManagerService?.refreshItem(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    // loadUser runs before handleUser receives the refreshed user.
                    mProfileV5Presenter.loadUser(currentPosition)
                    handleUser(user)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.IS_LOGGING_ENABLED) {
                        Timber.e("Not able to get User from cache ==>> " + error.message)
                    }
                    // A failed cache refresh still loads the user, so the screen is not left
                    // without data.
                    mProfileV5Presenter.loadUser(currentPosition)
                }
            }, currentPosition)
        }
    }

    private fun setupViews() {
        // The divider shows when the score group is visible, or when either the followers or
        // following group is visible. For example: score GONE, followers VISIBLE, following GONE
        // gives VISIBLE; all three GONE gives GONE.
        var bioDividerVisibility = View.GONE
        if (mGroupUserScore.visibility == View.GONE) {
            if ((mGroupUserFollower.visibility != View.GONE) || (mGroupUserFollowing.visibility != View.GONE)) {
                bioDividerVisibility = View.VISIBLE
            }
        } else {
            bioDividerVisibility = View.VISIBLE
        }
        mBioDivider.visibility = bioDividerVisibility

        // With no current user, as on a read-only profile at this point, both loads are skipped.
        mCurrentUser?.let {
            mProfileV5Presenter.loadUserBasicDetails(it.id)
        }

        mCurrentUser?.let {
            mProfileV5Presenter.loadSmartBiteScore(it.id, it.uid,isDataLoaded)
        }

        loadPathwayBadges()

        /**
         * Load skill passport
         */
        mOrganization?.let {
            // Skill passport setup and the profile fetch run only when the organization enables
            // the skill passport. With no organization, neither setup nor hiding happens.
            if (it.isEnableSkillPassport) {
                setupSkillsPassport()
                fetchProfile()
            } else {
                hideSkillsPassport()
            }
        }

        mSwipeRefreshLayout.setColorSchemeColors(
                *intArrayOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId ?: 0))))
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // When offline, the page is reset and the refresh is ended without a network
                // fetch.
                if (!SystemUtil.isInternetAvailable(mContext)) {
                    onPageReset()
                    onDataRefreshed()
                } else {
                    onProfileLoad()
                }
            }
        })
    }

    /**
     * Refreshes header controls and profile content
     */
    private fun refreshProfile() {
        updateHeaderControls()
        // Unlike the first load, this runs setupViews for read-only profiles as well, before
        // loadProfile.
        setupViews()
        if (isReadOnly) {
            loadProfile()
        } else {
            updateClcVisibility()
        }
    }

    /**
     * Hides the swipe refresh indicator if it is showing
     */
    private fun hideRefreshIndicator() {
        // The indicator is cleared only if it is currently showing.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

}
