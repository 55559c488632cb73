/*
 * Shows a screen where the user picks learning-goal topics as chips, searches for more topics in a
 * sliding panel, and submits the chosen set, either during onboarding or when editing the profile.
 * The host activity supplies the organization, user, session manager and screen type in onCreate.
 * onCreateView then binds views and reads the topic limit and search endpoint, and
 * onActivityCreated injects the presenter and asks it for either the profile or the initial
 * onboarding data. Results come back through the OnBoardingInterestsV2View overrides, which fill
 * `topics` and rebuild the chips. Every chip's id is its index in `topics`, and
 * mSelectedTopicsList is the list that Next sends to the presenter.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.chip.Chip
import android.support.design.chip.ChipGroup
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.transition.Slide
import android.transition.Transition
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.airbnb.lottie.LottieAnimationView
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserProfile
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.domain.util.EdDomainUtility
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingInterestsV2Presenter
import com.galvatro.feature.onboardingV2.view.adapter.TopicsSelectionListV2Adapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingInterestsV2View
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

class OnBoardingInterestV2Fragment : LoadDataFragment(), OnBoardingInterestsV2View {

    companion object {
        fun newInstance() = OnBoardingInterestV2Fragment()
    }

    /**
     * Holds the host activity, set in onCreate; the `!!` uses in renderTopics depend on it being
     * non-null.
     */
    var mContext: Context? = null
    var unbinder: Unbinder? = null
    /**
     * Null when the host activity does not implement the listener; then source, organization, user
     * and sessionManager stay null as well.
     */
    var listener: OnBoardingInterestsV2Listener? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var sessionManager: SessionManagerService? = null
    private var searchTopicsEndpoint: String? = null
    /**
     * Maximum number of selectable topics; 0 means no cap, both in the chip check and in the
     * header title.
     */
    private var interestsLimit: Int = 0
    /**
     * Screen type from the host; the value "from_profile" (case-insensitive) switches the screen
     * into profile-edit mode throughout this class.
     */
    var source: String? = null
    private var topicsAdapter: TopicsSelectionListV2Adapter? = null
    /**
     * Backing list for the chips; its index order must match chip ids, so renderTopics has to run
     * after any insertion.
     */
    private var topics: ArrayList<Topic>? = null
    /**
     * Topics currently chosen; initialized in initViews, so any access before onActivityCreated
     * throws.
     */
    private lateinit var mSelectedTopicsList: ArrayList<Topic>


    private val animationDuration = 500L

    @BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout

    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipGroup: ChipGroup

    @BindColor(R.color.onBoarding_active_background_v2)
    @JvmField var mColorActiveColor: Int = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField var mColorChipStroke: Int = 0

    @BindColor(R.color.white)
    @JvmField var mColorWhite: Int = 0

    @BindView(R.id.coordinatorLayout_onBoarding_mainContentParent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout

    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText

    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindView(R.id.tv_onBoardingCommonHeader_back)
    lateinit var mIvBackButton: AppCompatImageView

    @BindView(R.id.lottie_onBoardingCommonHeader_animTop)
    lateinit var mLottieAnimation: LottieAnimationView

    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView

    @Inject
    lateinit var mPresenter: OnBoardingInterestsV2Presenter

    @BindView(R.id.pb_onBoardingV2Common_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView

    @BindString(R.string.onboarding_interest_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String

    @BindString(R.string.onBoarding_v2_interests_update_failed)
    lateinit var mStringInterestUpdateFailed: String

    @BindString(R.string.onBoarding_v2_learning_goals_hint)
    lateinit var mStringLearningGoalHint: String

    @BindString(R.string.onBoarding_v2_learning_goals)
    lateinit var mStringLearningGoals: String

    @BindString(R.string.onBoarding_v2_learning_goals_updated)
    lateinit var mStringLearningGoalsUpdated: String

    @BindString(R.string.onBoarding_learningGoal_max_limit_title)
    lateinit var mStringMaxLimitTitle: String

    @BindString(R.string.bt_next)
    lateinit var mStringNext: String

    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String

    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String

    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String

    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String

    @BindString(R.string.onBoarding_selected_string)
    lateinit var mStringSelectedTopicCount: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.onBoarding_learningGoal_title)
    lateinit var mStringTitle: String

    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimtitMessage: String

    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String

    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    @BindView(R.id.tv_onBoardingCommonHeader_hint)
    lateinit var mTvHeaderHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommonHeader_selectedCount)
    lateinit var mTvHeaderSelectedTopicCount: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommonHeader_title)
    lateinit var mTvHeaderTitle: AppCompatTextView

    @BindView(R.id.tv_onBoarding_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView

    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView

    @BindInt(R.integer.integer_2)
    @JvmField var mIntegerTwo: Int = 2

    /**
     * Callbacks for the search-results adapter; getSelectedTopics hands over the live selected
     * list itself rather than a snapshot.
     */
    private val topicsListener = object : TopicsSelectionListV2Adapter.TopicsSelectionListV2AdapterListener {

        override fun getSelectedTopics(): ArrayList<Topic> {
            return mSelectedTopicsList
        }

        override fun onLimitReached() {
            showTopicLimitMessage()
        }

        override fun onTopicAlreadyAdded() {
            showMessage(mTopicsAlreadyAddedMsg)
        }

    }

    /**
     * Pulls the host data here so that onCreateView can compute interestsLimit from `organization`
     * before initViews uses it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        if (mContext is OnBoardingInterestsV2Listener)
            listener = mContext as OnBoardingInterestsV2Listener
        if (listener != null) {
            source = listener!!.getScreenType()
            organization = listener!!.getOrganization()
            user = listener!!.getUser()
            sessionManager = listener!!.getSessionManager()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_v2_common_interest_skill, container, false)
        unbinder = ButterKnife.bind(this, view)
        // Reads the topic-search endpoint from the environment properties file; the result may be
        // null if the key is absent, and it is passed as is to searchTopics.
        searchTopicsEndpoint = EdDomainUtility.loadProperties(
            mContext,
            EdDomainUtility.getEnvironmentPropertiesFile(mContext)
        ).get("search.topics.api.endpoint.key") as String?
        interestsLimit = organization?.onBoardingTopicLimit?.interests_limit ?: 0
        return view
    }

    /**
     * initViews must run before loading, because the loaders' callbacks use the presenter injected
     * there and the lists it creates.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViews()
        // opened from the profile screen: edit the user's current learning goals
        if ("from_profile".equals(source, ignoreCase = true)) {
            loadUserProfile()
        } else {
            loadInitialData()
        }

    }

    /**
     * Lets a caller close the search panel before anything else; true means the panel was visible
     * and a toggle was requested.
     */
    fun hideSearchIfVisible(): Boolean {
        if (mCLSearchView.visibility == VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    /**
     * Injection and attachView come first so that the presenter is ready before any load call; the
     * adapter receives the already computed interestsLimit.
     */
    private fun initViews() {
        getComponent(OnBoardingV2Component::class.java).inject(this)
        mPresenter.attachView(this)
        mLottieAnimation.setAnimation(R.raw.onboarding_v2_learning_goal_animation)
        mLottieAnimation.repeatCount = ValueAnimator.INFINITE
        mLottieAnimation.playAnimation()
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = ValueAnimator.INFINITE
        mLottieNoResultFound.playAnimation()

        topicsAdapter = TopicsSelectionListV2Adapter(mContext, interestsLimit, topicsListener)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = topicsAdapter
        topics = ArrayList()
        mSelectedTopicsList = ArrayList()
        mTvSearchTitle.text = String.format(mStringSearchTitle, mStringLearningGoals)
        mTvSearchViewHint.text = String.format(mStringSearchHint, mStringLearningGoals)

        if (user != null) {
            mTvHeaderHint.text = String.format(mStringLearningGoalHint, user!!.firstName)
        }
        // With interestsLimit 3 the title is mStringMaxLimitTitle formatted with 3; with 0 it
        // falls back to the plain title.
        mTvHeaderTitle.text = if ((interestsLimit == 0)) mStringTitle else String.format(
            mStringMaxLimitTitle,
            interestsLimit
        )
        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, mSelectedTopicsList.size)

        // Profile mode shows a back button and an Update label and hides the step counter;
        // onboarding mode shows the step counter and Next.
        if ("from_profile".equals(source, ignoreCase = true)) {
            mTvScreenSequence.visibility = GONE
            mBtnNext.text = mStringUpdate
            mIvBackButton.visibility = VISIBLE
        } else {
            mTvScreenSequence.visibility = VISIBLE
            mIvBackButton.visibility = GONE
            mBtnNext.text = mStringNext
            // The total step count starts at mIntegerTwo and gains one when the organization
            // enables expertise; for example, with mIntegerTwo 2 and addExpertise 1 the sequence
            // string is formatted with (2, 3).
            var remainingScreens: Int = mIntegerTwo
            organization?.onBoardingOptions?.let {
                if (it.addExpertise > 0) {
                    remainingScreens++
                }
            }
            mTvScreenSequence.visibility = VISIBLE
            mTvScreenSequence.text = String.format(mStringScreenSequence, mIntegerTwo, remainingScreens)
            mBtnNext.text = mStringNext
        }

        mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)

        hideSearchLoader()
    }

    /**
     * Slides the search panel in or out from the bottom over 500 ms; on API levels below Lollipop
     * this method changes nothing.
     */
    private fun toggleSearchView() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val transition: Transition = Slide(Gravity.BOTTOM)
            transition.duration = animationDuration
            transition.addTarget(mCLSearchView)
            TransitionManager.beginDelayedTransition(mCoordinatorLayoutParent, transition)
            mCLSearchView.visibility = if (mCLSearchView.visibility == VISIBLE) GONE else VISIBLE
        }

    }

    /**
     * Returns the panel to its hint state: it empties the adapter, hides the result and no-result
     * views, clears the query and hides the keyboard.
     */
    private fun resetSearch() {
        topicsAdapter?.setTopics(null)
        mRvSearchResult.visibility = GONE
        mTvSearchViewHint.visibility = VISIBLE
        mTvSearchViewSecondaryHint.visibility = VISIBLE
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
        mEtSearchTopic.text?.clear()
        SystemUtil.setSoftInputAlwaysHidden(mContext)
    }

    /**
     * Echoes the current query text inside the no-result message.
     */
    private fun showNoResults() {
        mRvSearchResult.visibility = GONE
        mTvSearchViewHint.visibility = GONE
        mTvSearchViewSecondaryHint.visibility = GONE
        mLottieNoResultFound.visibility = VISIBLE
        mTvSearchNoResultMessage.visibility = VISIBLE
        mTvSearchNoResultMessage.text =
            String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    private fun showResults(topics: List<Topic>) {
        topicsAdapter?.setTopics(topics)
        mRvSearchResult.visibility = VISIBLE
        mTvSearchViewHint.visibility = GONE
        mTvSearchViewSecondaryHint.visibility = GONE
        mLottieNoResultFound.visibility = GONE
        mTvSearchNoResultMessage.visibility = GONE
    }

    /**
     * Rebuilds every chip from `topics`, so chip ids always equal current list indices; selected
     * topics are added to mSelectedTopicsList only when not already present, which prevents
     * duplicates when the list is rebuilt.
     */
    private fun renderTopics() {
        if (topics != null) {
            mChipGroup.removeAllViews()
            topics?.forEachIndexed { index, topic ->
                val chip = Chip(mChipGroup.context)
                chip.text = topic.topicLabel
                chip.isClickable = true
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                chip.chipBackgroundColor =
                    ContextCompat.getColorStateList(mContext!!, R.color.topics_chip_background)
                chip.setTextColor(
                    ContextCompat.getColorStateList(
                        mContext!!,
                        R.color.topics_chip_text_color
                    )
                )
                chip.chipStrokeColor =
                    ContextCompat.getColorStateList(mContext!!, R.color.topics_chip_stroke_color)
                chip.chipStrokeWidth = 1f
                chip.isChecked = topic.selected
                // The id doubles as the lookup index into `topics` in the check listener below.
                chip.id = index
                chip.tag = index
                if (topic.selected) {
                    if (!mSelectedTopicsList.contains(topic)) {
                        mSelectedTopicsList.add(topic)
                    }
                }
                chip.setOnCheckedChangeListener { chipView: CompoundButton, isChecked: Boolean ->
                    if (isChecked) {

                        // if topic limit has reached, do not let the user select another
                        if (interestsLimit != 0 && mSelectedTopicsList.size >= interestsLimit) {
                            chipView.isChecked = false
                            showTopicLimitMessage()
                        } else {
                            topics?.get(chipView.id)?.let {
                                mSelectedTopicsList.add(it)
                                // Keeps the topic's own selected flag in step with the chip, so a
                                // later renderTopics restores the same checked state.
                                it.selected = !it.selected
                            }
                        }
                    } else {
                        topics?.get(chipView.id)?.let {
                            mSelectedTopicsList.remove(it)
                            it.selected = !it.selected
                        }
                    }
                    // Refreshes the header count after each check or uncheck.
                    updateSelectedCount()
                }
                mChipGroup.addView(chip)
            }

            updateSelectedCount()
        }
    }

    private fun loadInitialData() {
        mPresenter.loadInitialData()
    }

    private fun loadUserProfile() {
        // Without a user, no profile request is made and the chip area stays empty.
        if (user != null) {
            mPresenter.loadUserProfile(user!!.id)
        }
    }

    private fun showTopicLimitMessage() {
        showMessage(String.format(mStringTopicMaxLimtitMessage, interestsLimit))
    }

    private fun updateSelectedCount() {
        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, mSelectedTopicsList.size)
    }

    private fun hideSearchLoader() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = GONE
    }

    /**
     * Shows the loader with the query inserted into the search-loader string.
     */
    private fun showSearchLoader(query: String) {
        mTvSearchProgress.text = String.format(mStringSearchLoader, query)
        mGroupSearchLoader.visibility = VISIBLE
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_search)
    fun onClickSearchBar() {
        // Opens the panel and clears any leftover query and results from an earlier search.
        toggleSearchView()
        resetSearch()
    }

    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack() {
        SystemUtil.setSoftInputAlwaysHidden(mContext)
        toggleSearchView()
        resetSearch()
    }

    /**
     * Adds the adapter's added topics in front of the existing chips; inserting at index 0 shifts
     * the indices, so renderTopics rebuilds all the chips to keep ids aligned, for example [A, B]
     * plus C becomes [C, A, B] with ids 0, 1 and 2.
     */
    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        SystemUtil.setSoftInputAlwaysHidden(mContext)
        topicsAdapter?.getAddedTopics()?.let {
            if (it.isNotEmpty()) {
                // Each topic goes to index 0 in turn, so several added topics end up in reverse
                // order at the front.
                it.forEach { topic -> topics?.add(0, topic) }
                renderTopics()
                toggleSearchView()
            }
        }
    }

    /**
     * Checks run in order: a non-empty selection, then connectivity, then a user; a null user
     * returns silently with no message.
     */
    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        if (mSelectedTopicsList.isNotEmpty()) {
            if (SystemUtil.isInternetAvailable(mContext)) {

                if (user == null) {
                    return
                }

                // Profile mode sends only the learning topics through updateProfileInfo, while
                // onboarding marks step 2 and goes through updateUserInfo.
                if ("from_profile".equals(source, ignoreCase = true)) {
                    val params = UpdateProfileParameters()
                    val profileAttributes = ProfileAttributes()
                    params.profileAttributes = profileAttributes
                    profileAttributes.learningTopics = mSelectedTopicsList
                    mPresenter.updateProfileInfo(user!!.id, user!!.organizationId, params)
                } else {
                    val params = UpdateProfileParameters()
                    params.step = 2
                    val profileAttributes = ProfileAttributes()
                    params.profileAttributes = profileAttributes
                    profileAttributes.learningTopics = mSelectedTopicsList
                    mPresenter.updateUserInfo(params, user!!.id, user!!.organizationId)
                }

            } else {
                showMessage(mStringNoInternet)
            }
        } else {
            showMessage(mStringChooseAtleastOneInterest)
        }
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_back)
    fun onBackClicked() {
        listener?.onClose()
    }

    /**
     * Runs on every text change; a non-empty query starts a search, and an emptied query cancels
     * the pending one and restores the hint state.
     */
    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.isInternetAvailable(mContext)) {
            val query = mEtSearchTopic.text.toString()
            if (query.isNotEmpty()) {
                showSearchLoader(query)
                mPresenter.searchTopics(searchTopicsEndpoint, query)
            } else {
                hideSearchLoader()
                mPresenter.cancelSearch()
                resetSearch()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    /**
     * Copies the server's onboarding options onto the local user, tells the host when onboarding
     * is already complete, and then replaces `topics` with the organization's default topics.
     */
    override fun showInitialData(data: OnBoardingInitialData?) {
        user?.onBoardingOptions = data?.user?.onBoardingOptions
        if (data != null && data.onBoardingCompleted) {
            listener?.onOnboardingCompleted()
        }
        organization?.let {
            // Replaces the list instead of appending to it, so chips from an earlier load are
            // dropped on rebuild.
            topics = CustomTabConfigUtil.getDefaultTopics(it) as ArrayList<Topic>
            renderTopics()
        }
    }

    override fun showProgress() {
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Null and empty results both lead to the no-result view.
     */
    override fun showTopics(topics: List<Topic>?) {
        hideSearchLoader()
        if (topics.isNullOrEmpty()) showNoResults() else showResults(topics)
    }

    override fun hideProgress() {
        hideSearchLoader()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Gives the host a user whose profile is a fresh UserProfile holding only the selected
     * learning topics, replacing any profile it had before.
     */
    override fun onNextClicked() {
        hideEmptyState()
        listener?.getUser()?.let {
            val userProfile = UserProfile()
            it.profile = userProfile
            userProfile.learningTopics = mSelectedTopicsList
            listener?.onUserUpdated(it)
        }
    }

    override fun onSkipClicked() {
        hideEmptyState()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Puts the Next button into a loading state: disabled, with no text, and the progress bar
     * shown over it.
     */
    override fun showEmptyState() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = VISIBLE
    }

    override fun hideEmptyState() {
        mBtnNext.isEnabled = true
        // Restores the label that matches the mode set in initViews.
        mBtnNext.text = if ("from_profile".equals(source, ignoreCase = true)) mStringUpdate else mStringNext
        mProgressNextButton.visibility = GONE
    }

    /**
     * Local copies let the null checks smart-cast; if any of the three is missing, nothing is
     * stored or rendered.
     */
    override fun showUserProfile(userProfile: UserProfile?) {
        val user = user
        val sessionManager = sessionManager
        if (user == null || sessionManager == null || userProfile == null) {
            return
        }
        user.profile = userProfile
        // Stores the fetched profile both in the session-backed user data and in the
        // application-wide user.
        UserData.getInstance().updateLoggedInUser(sessionManager, user)
        GalvaTroApplication.updateUser(user)

        // Existing learning topics are marked selected and placed ahead of the organization
        // defaults; since they are already in mSelectedTopicsList, renderTopics does not add them
        // again.
        if (userProfile.learningTopics.isNotNullOrEmpty())
            userProfile.learningTopics.forEach {
                it.selected = true
                topics?.add(it)
                mSelectedTopicsList.add(it)
            }
        organization?.let { topics?.addAll(CustomTabConfigUtil.getDefaultTopics(it)) }
        renderTopics()
    }

    override fun showError() {
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Confirms the update, broadcasts the updated user with the edit-profile source on the default
     * EventBus, and then closes through the host.
     */
    override fun showUser(user: User) {
        showMessage(mStringLearningGoalsUpdated)
        val event = UserUpdateInterestsEvent()
        event.source = EdDataConstant.editProfileScreen
        event.user = user
        EventBus.getDefault().post(event)
        listener?.onClose()
    }

    override fun navigateToHome() {
        showMessage(mStringInterestUpdateFailed)
    }

    /**
     * Releases the view bindings and ends the presenter's subscriptions.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        mPresenter.unsubscribe()
    }

    /**
     * Contract the host activity must implement for this fragment to get its data and report
     * results; without it, onBackClicked and the user updates are not delivered.
     */
    interface OnBoardingInterestsV2Listener {
        fun getOrganization(): Organization?
        fun getInterestTopics(): List<Topic>?
        fun getLearningTopics(): List<Topic>?
        fun getUser(): User?
        fun getScreenType(): String?
        fun getSessionManager(): SessionManagerService?
        fun onInterestsUpdated()
        fun onUserUpdated(user: User?)
        fun onOnboardingCompleted()
        fun onClose()
        fun onUserProfileSaved(user: User?)
    }

}
