package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.support.constraint.ConstraintLayout
import android.support.design.widget.AppBarLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import butterknife.BindString
import butterknife.BindView

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.view.activity.HomeActivity
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseFragment

import rx.Observable
import rx.Subscriber
import rx.schedulers.Schedulers

import timber.log.Timber

class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener, AssignmentView,
        ProfileV5View {

    companion object

    lateinit var mContext: Context
    private var mUser: User? = null
    private var mOrganization: Organization? = null
    private var isDataLoaded = false
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    private var profileContentAdapter: ProfileContentAdapter? = null
    private var tabConfigs: List<CustomTabConfig>? = null
    private var isLoadingContent = false
    private var amplitudeEventParameters: AmplitudeEventParameters? = null
    private var isReadOnly: Boolean = false
    private var currentPosition: Int = -1

    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView

    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView

    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView

    @BindView(R.id.skills_passport_progress_bar)
    lateinit var mSkillsPassportProgressBar: ProgressBar

    @BindView(R.id.skills_passport_empty_view_container)
    lateinit var mSkillsPassportEmptyViewContainer: CardView

    @BindView(R.id.skills_passport_empty_message)
    lateinit var mSkillsPassportEmptyViewMessage: AppCompatTextView

    @BindView(R.id.add_skills)
    lateinit var mAddSkills: AppCompatTextView

    @BindString(R.string.skills_passport_header)
    lateinit var mSkillsPassportHeaderStr: String

    @BindString(R.string.empty_skills_message)
    lateinit var mEmptySkillsMessage: String

    @BindString(R.string.onboarding_expertise_header)
    lateinit var mAddSkillsStr: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    /**
     * The section appears only when the organization enables the skill passport. A null
     * organization hides it.
     */
    private fun setupSkillsPassport() {
        if (mOrganization?.isEnableSkillPassport == true) {
            mSkillsPassportListRV.layoutManager =
                    WrapContentLinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false)
            skillsPassportAdapter = SkillsPassportAdapter(mContext, false)
            skillsPassportAdapter?.setListener(mSkillsPassportAdapterListener)
            mSkillsPassportListRV.adapter = skillsPassportAdapter
            mSkillsPassportHeaderTitle.text = mSkillsPassportHeaderStr
            mSkillsPassportViewAll.text = mStringViewAll
            // Colours come from the stored primary colour for the user's organization. The id
            // falls back to 0 when there is no user.
            mSkillsPassportViewAll.setTextColor(Color.parseColor(
                    PresentationUtility.getStoredPrimaryColor(
                            mContext, mUser?.organizationId ?: 0)))
            mSkillsPassportProgressBar.indeterminateDrawable
                    .setColorFilter(Color.parseColor(
                            PresentationUtility.getStoredPrimaryColor(
                                    activity, mUser?.organizationId ?: 0)),
                            PorterDuff.Mode.SRC_IN)
            // The progress bar stays visible until updateSkillsPassportViews hides it.
            handleViewVisibility(mSkillsPassportProgressBar, View.VISIBLE)
            handleViewVisibility(mSkillsPassportContainer, View.VISIBLE)
            mSkillsPassportListRV.setBackgroundColor(ContextCompat.getColor(mContext,
                   R.color.profile_v5_color_background))
        } else {
            handleViewVisibility(mSkillsPassportContainer, View.GONE)
        }
    }

    /**
     * Call this once the skills adapter has its items. It always hides the progress bar shown by
     * setupSkillsPassport.
     */
    private fun updateSkillsPassportViews() {
        handleViewVisibility(mSkillsPassportProgressBar, View.GONE)
        if (skillsPassportAdapter?.itemCount == 0) {
            // An empty read-only profile hides the whole section. An editable one shows the empty
            // card with the add-skills prompt instead of the list.
            if (isReadOnly) {
                handleViewVisibility(mSkillsPassportContainer, View.GONE)
            } else {
                handleViewVisibility(mSkillsPassportListRV, View.GONE)
                handleViewVisibility(mSkillsPassportEmptyViewContainer, View.VISIBLE)
                mSkillsPassportEmptyViewMessage.text = mEmptySkillsMessage
                mAddSkills.text = mAddSkillsStr
                mAddSkills.setTextColor(Color.parseColor(
                        PresentationUtility.getStoredPrimaryColor(
                                mContext, mUser?.organizationId ?: 0)))
                handleViewVisibility(mAddSkills, View.VISIBLE)
                handleViewVisibility(mSkillsPassportViewAll, View.GONE)
                mSkillsPassportHeaderTitle.text = mSkillsPassportHeaderStr
            }
        } else {
            // The header shows the item count, for example "<header> (3)" for three skills.
            val title = "$mSkillsPassportHeaderStr (${skillsPassportAdapter?.itemCount})"
            mSkillsPassportHeaderTitle.text = title
            handleViewVisibility(mSkillsPassportEmptyViewContainer, View.GONE)
            handleViewVisibility(mSkillsPassportListRV, View.VISIBLE)
            handleViewVisibility(mSkillsPassportViewAll, View.VISIBLE)
        }
    }

    private fun reloadCustomTabs() {
        // A new adapter is built first so the rebuilt sections go into an empty list. If
        // mOrganization is null, tabConfigs keeps its previous value.
        setupCarousel()
        mOrganization?.let { org ->
            tabConfigs = CustomTabConfigUtil.buildMeContentTabs(org, mContext)
        }
        buildTabSections()
    }

    private fun useDefaultTabs() {
        setupCarousel()
        // The default order (smartbite, pathways, videos, journey) becomes the section order on
        // screen.
        tabConfigs = mutableListOf<CustomTabConfig>().apply {
            add(CustomTabConfig().apply {
                type = "smartbite"
            })
            add(CustomTabConfig().apply {
                type = "pathways"
            })
            add(CustomTabConfig().apply {
                type = "videos"
            })
            add(CustomTabConfig().apply {
                type = "journey"
            })
        }
        buildTabSections()
    }

    private fun setupCarousel() {
        val layoutManager = WrapContentLinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.VERTICAL
        layoutManager.canScrollVertically()
        mRvHorizontalCarousel.layoutManager = layoutManager
        // The screen-type string passed to the adapter depends on isReadOnly:
        // "public_profile_page" for a read-only profile, "profile_screen_type" otherwise.
        profileContentAdapter = ProfileContentAdapter(activity, mRvHorizontalCarousel,
                mutableListOf<MeTabContentList>(), if (isReadOnly)
            "public_profile_page" else
            "profile_screen_type", mUser)
        profileContentAdapter?.setOnItemClickListener(mCarouselOnItemCLickListener)
        profileContentAdapter?.setMiniCardListener(mMiniCardListener)
        mRvHorizontalCarousel.adapter = profileContentAdapter
        PresentationUtility.setEdgeGlowColor(mRvHorizontalCarousel,
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext,
                        mUser?.organizationId ?: 0)))
    }

    /**
     * Builds one placeholder section per recognised tab type, in the order of tabConfigs. Unknown
     * or null types are skipped. Nothing is added while mUser is null. Exceptions are swallowed
     * and logged only when logging is enabled.
     */
    private fun buildTabSections() {
        try {
            val tabList: MutableList<MeTabContentList> = mutableListOf()
            if (tabConfigs != null) {
                for (customTabConfig in tabConfigs as List<CustomTabConfig>) {
                    if (customTabConfig.type != null && mUser != null) {
                        when (customTabConfig.type) {
                            "completed" -> addContentSection(tabList,
                                    "completed")
                            "journey" -> addContentSection(tabList,
                                    "journey")
                            "pathways" -> addContentSection(tabList,
                                    "pathways")
                            "videos" -> addContentSection(tabList,
                                    "videos")
                            "shared" -> addContentSection(tabList,
                                    "shared")
                            "team_shared" -> addContentSection(tabList,
                                    "team_shared")
                            "private" -> addContentSection(tabList,
                                    "private")
                            "pitches" -> addContentSection(tabList,
                                    "pitches")
                            "smartbite" -> addContentSection(tabList,
                                    "smartbite")
                        }
                    }
                }
            }
            // The adapter gets the placeholders before content loading starts, so each section can
            // show its loading state first.
            profileContentAdapter?.addContentLists(tabList)
            loadTabContent()
        } catch (ex: Exception) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception Caught on showProgressOnSections method ==>> ${ex.message}")
            }
        }
    }

    /**
     * isLoading starts true so the section renders as loading until its content arrives.
     */
    private fun addContentSection(tabList: MutableList<MeTabContentList>, type: String) {
        tabList.add(MeTabContentList().also {
            it.type = type
            it.isLoading = true
        })
    }

    private fun loadTabContent() {
        try {
            if (tabConfigs != null) {
                var loadedContentIndex = -1
                var loadComplete = false
                // Counts through tabConfigs on a new thread. onError only logs the error.
                Observable.from(tabConfigs).subscribeOn(Schedulers.newThread())
                        .observeOn(Schedulers.newThread()).subscribe(
                                object : Subscriber<CustomTabConfig>() {
                                    override fun onNext(customTabConfig: CustomTabConfig) {
                                        loadedContentIndex++
                                    }

                                    override fun onCompleted() {
                                        loadComplete = true
                                    }

                                    override fun onError(e: Throwable) {
                                        if (EdDataConstant.LOGGING_ENABLED) {
                                            Timber.e(e)
                                        }
                                    }
                                }
                        )
                if (tabConfigs != null && loadComplete) {
                    resetRefreshState()
                }
                // The refresh indicator is hidden on every call, whether or not loadComplete was
                // set.
                hideRefreshIndicator()
            }
        } catch (ex: Throwable) {
            if (EdDataConstant.LOGGING_ENABLED) {
                Timber.e("Exception Caught in loadMeTabContentItem ==>> ${ex.message}")
            }
        }
    }

    /**
     * Stops the refresh spinner only if it is running, then clears both loading flags so the next
     * refresh can reload data.
     */
    private fun resetRefreshState() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        this.isLoadingContent = false
        this.isDataLoaded = false
    }

    private fun createUserClickListener(context: Context,
                                        sessionManagerService: SessionManagerService,
                                        userInfo: User?, whereId: String): UserOnClickListener {
        // One instance is reused across calls. Each call overwrites its fields, and the same
        // object is handed to every listener created here.
        if (amplitudeEventParameters == null) {
            amplitudeEventParameters = AmplitudeEventParameters()
        }
        amplitudeEventParameters?.let {
            it.eventName = "view_user"
            it.wherePageClass = "home_taba"
            it.whereId = whereId
            // objectId falls back to 0 when userInfo or its id is null.
            it.objectId = userInfo?.id ?: 0
        }
        return UserOnClickListener(context, sessionManagerService, userInfo, mUser,
                "me_taba", amplitudeEventParameters)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // Pull-to-refresh works only while the app bar is fully expanded (offset 0), so a downward
        // drag inside a collapsed bar scrolls the content instead of refreshing.
        mSwipeRefreshLayout.isEnabled = verticalOffset == 0
        // Offsets are zero or negative, so abs(offset) equal to totalScrollRange means fully
        // collapsed. Example: range 200, offset -200 shows the toolbar; offset -150 hides it.
        if (appBarLayout != null && Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            handleViewVisibility(mToolbar, View.VISIBLE)
            // The bottom container call is made only when hosted by HomeActivity. It passes false
            // when collapsed and true otherwise.
            if (mContext is HomeActivity) {
                (mContext as HomeActivity).animateBottomContainer(false)
            }
        } else {
            handleViewVisibility(mToolbar, View.GONE)
            if (mContext is HomeActivity) {
                (mContext as HomeActivity).animateBottomContainer(true)
            }
        }
    }
}
