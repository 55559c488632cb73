/*
 * Lets a user pick expertise topics as chips, either during onboarding or from the profile, with
 * the source string from the host activity choosing the mode. onCreate reads the user,
 * organization, session manager and source from the host, which must implement
 * OnBoardingSkillsV2Listener; onActivityCreated injects and attaches the presenter, sets up the
 * views and then asks for either the user profile or the onboarding data. All topics shown live in
 * topics, rendered as chips whose ids are list indices, while the chosen ones live in
 * mSelectedTopicsList, which the chip listeners, the search adapter and the Next button share. A
 * slide-in search panel sends each typed term to the presenter, and the presenter answers through
 * the OnBoardingSkillsV2View callbacks, which also switch the Next button between busy and idle
 * and pass the saved user back to the host.
 */
package com.galvatro.feature.onboardingV2.view.fragment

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
import android.transition.TransitionManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSkillsV2Presenter
import com.galvatro.feature.onboardingV2.view.adapter.TopicsSelectionListV2Adapter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSkillsV2View
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent
import com.galvatro.feature.user.view.UserData
import com.galvatro.util.DrawableUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.kotlinExtensions.isNotNullOrEmpty
import com.galvatro.view.LoadDataFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField

class OnBoardingSkillsV2Fragment : LoadDataFragment(), OnBoardingSkillsV2View {

    @BindView(R.id.cl_onBoardingCommon_searchView)
    lateinit var mCLSearchView: ConstraintLayout
    @BindView(R.id.coordinatorLayout_onBoarding_mainContentParent)
    lateinit var mCoordinatorLayoutParent: CoordinatorLayout
    @BindView(R.id.tv_onBoardingCommonHeader_back)
    lateinit var mIvBackButton: AppCompatImageView
    @BindView(R.id.lottie_onBoardingCommonHeader_animTop)
    lateinit var mLottieAnimation: LottieAnimationView
    @BindView(R.id.lottie_onBoardingCommon_searchNoResult)
    lateinit var mLottieNoResultFound: LottieAnimationView
    @BindView(R.id.rv_onBoardingCommon_searchResults)
    lateinit var mRvSearchResult: RecyclerView
    @BindView(R.id.tv_onBoardingCommonHeader_skip)
    lateinit var mTvHeaderSkip: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_selectedCount)
    lateinit var mTvHeaderSelectedTopicCount: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchNoResultMessage)
    lateinit var mTvSearchNoResultMessage: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchTitle)
    lateinit var mTvSearchTitle: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHint)
    lateinit var mTvSearchViewHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchHintSecondary)
    lateinit var mTvSearchViewSecondaryHint: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_title)
    lateinit var mTvHeaderTitle: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommonHeader_hint)
    lateinit var mTvHeaderHint: AppCompatTextView
    @BindView(R.id.tv_onBoarding_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView
    @BindView(R.id.tv_onBoardingCommon_searchProgressText)
    lateinit var mTvSearchProgress: AppCompatTextView
    @BindView(R.id.etv_onBoardingCommon_search)
    lateinit var mEtSearchTopic: AppCompatEditText
    @BindView(R.id.btn_onBoardingV2Common_next)
    lateinit var mBtnNext: AppCompatButton
    @BindView(R.id.pb_onBoardingV2Common_nextProgress)
    lateinit var mProgressNextButton: ProgressBar
    @BindView(R.id.chipGroup_onBoarding_selection)
    lateinit var mChipGroup: ChipGroup
    @BindView(R.id.group_onBoardingCommon_searchLoader)
    lateinit var mGroupSearchLoader: Group

    @BindColor(R.color.onBoarding_active_background_v2)
    @JvmField var mColorActiveColor: Int = 0
    @BindColor(R.color.color_divider_v2)
    @JvmField var mColorChipStroke: Int = 0
    @BindColor(R.color.white)
    @JvmField var mColorWhite: Int = 0
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    /**
     * The initializers only hold until ButterKnife.bind in onCreateView overwrites them with the
     * integer resources; setupViews uses these values to build the step text.
     */
    @BindInt(R.integer.integer_1)
    @JvmField
    var mIntegerOne: Int = 1
    @BindInt(R.integer.integer_2)
    @JvmField
    var mIntegerTwo: Int = 2
    @BindInt(R.integer.integer_3)
    @JvmField
    var mIntegerThree: Int = 3

    @BindString(R.string.onBoarding_v2_skills)
    lateinit var mStringSkills: String
    @BindString(R.string.onBoarding_v2_search_title)
    lateinit var mStringSearchTitle: String
    @BindString(R.string.onBoarding_v2_search_hint_primary)
    lateinit var mStringSearchHint: String
    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    lateinit var mStringChooseAtleastOneInterest: String
    @BindString(R.string.onBoarding_skills_title)
    lateinit var mStringTitle: String
    @BindString(R.string.onBoarding_skills_max_limit_title)
    lateinit var mStringMaxLimitTitle: String
    @BindString(R.string.onBoarding_selected_string)
    lateinit var mStringSelectedTopicCount: String
    @BindString(R.string.onBoarding_v2_skills_hint)
    lateinit var mStringSkillsHint: String
    @BindString(R.string.profile_update)
    lateinit var mStringUpdate: String
    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String
    @BindString(R.string.bt_next)
    lateinit var mStringNext: String
    @BindString(R.string.exception_message_no_connection)
    lateinit var mStringNoInternet: String
    @BindString(R.string.profile_topics_max_limit)
    lateinit var mStringTopicMaxLimitMessage: String
    @BindString(R.string.onBoarding_v2_skills_updated)
    lateinit var mStringSkillsUpdated: String
    @BindString(R.string.onBoarding_v2_skills_update_failed)
    lateinit var mStringSkillsUpdateFailed: String
    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String
    @BindString(R.string.onBoarding_v2_no_search_result_found)
    lateinit var mStringNoSearchResult: String
    @BindString(R.string.onBoarding_search_loader_string)
    lateinit var mStringSearchLoader: String
    @BindString(R.string.profile_topic_already_added)
    lateinit var mTopicsAlreadyAddedMsg: String

    /**
     * Set by the component injection at the start of setupViews, so it must not be touched before
     * onActivityCreated.
     */
    @Inject
    lateinit var mPresenter: OnBoardingSkillsV2Presenter

    /**
     * The hosting activity, captured in onCreate and passed to every system, resource and adapter
     * call that needs a Context.
     */
    var mContext: Context? = null
    var unbinder: Unbinder? = null
    private var adapter: TopicsSelectionListV2Adapter? = null
    /**
     * The host activity cast to the listener interface; the cast in onCreate throws
     * ClassCastException if the host does not implement it.
     */
    var listener: OnBoardingSkillsV2Listener? = null
    /**
     * Read from the environment properties file in onCreateView and passed unchanged to the
     * presenter's searchTopics; it stays null when the key is absent.
     */
    private var searchEndpoint: String? = null
    private var user: User? = null
    private var organization: Organization? = null
    private var sessionManager: SessionManagerService? = null
    /**
     * Zero means no limit: the header then shows the plain title and the chip listener skips its
     * limit check.
     */
    private var topicLimit: Int = 0
    /**
     * Compared case-insensitively with "from_profile" and "from_onboarding"; any other value
     * follows the onboarding path, except that the Skip header stays hidden.
     */
    var source: String? = null
    /**
     * Order here is chip order, and a topic's index is its chip's id, so any change to this list
     * must be followed by renderTopics.
     */
    private var topics: ArrayList<Topic>? = null
    /**
     * Created in setupViews; the adapter reads this same list object through adapterListener, so
     * additions and removals here are visible to it at once.
     */
    private lateinit var mSelectedTopicsList: ArrayList<Topic>
    /**
     * Slide duration in milliseconds for the search panel transition.
     */
    private val animationDuration = 500L

    companion object {
        fun newInstance(): OnBoardingSkillsV2Fragment {
            return OnBoardingSkillsV2Fragment()
        }
    }

    /**
     * Reads the host's data once, before any view exists; setOrganizationId falls back to 0 when
     * there is no user or it has no organization id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mContext = activity
        listener = mContext as OnBoardingSkillsV2Listener
        listener?.apply {
            source = getSource()
            user = getUser()
            organization = getOrganization()
            sessionManager = getSessionManager()
        }
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_v2_common_interest_skill, container, false)
        unbinder = ButterKnife.bind(this, view)
        searchEndpoint = EdDomainUtility.loadProperties(mContext, EdDomainUtility.getEnvironmentPropertiesFile(mContext)).get("search.topics.api.endpoint.key") as String?
        topicLimit = organization?.onBoardingTopicLimit?.expertise_limit ?: 0
        return view
    }

    /**
     * setupViews must run before the fetch: it injects the presenter, attaches this view and
     * creates the lists that the fetch results fill.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setupViews()
        if ("from_profile".equals(source, true)) {
            fetchProfileTopics()
        } else {
            fetchOnboardingTopics()
        }
    }

    /**
     * Releases the view bindings and the presenter's subscriptions together, when the fragment
     * itself is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder?.unbind()
        mPresenter.unsubscribe()
    }

    /**
     * A true result means the back press was used up closing the open search panel; false leaves
     * the press for the caller to handle.
     */
    fun handleBackPressed(): Boolean {
        if (mCLSearchView.visibility == View.VISIBLE) {
            toggleSearchView()
            return true
        }
        return false
    }

    private fun setupViews() {
        getComponent(OnBoardingV2Component::class.java)?.inject(this)
        mPresenter.attachView(this)
        mLottieAnimation.setAnimation(R.raw.onboarding_v2_skills_animation)
        // -1 repeats the animation indefinitely
        mLottieAnimation.repeatCount = -1
        mLottieAnimation.playAnimation()
        mLottieNoResultFound.setAnimation(R.raw.onboarding_v2_no_results)
        mLottieNoResultFound.repeatCount = -1
        mLottieNoResultFound.playAnimation()
        // Skip is offered only during onboarding; from the profile the Back icon is shown instead.
        mTvHeaderSkip.visibility = if ("from_onboarding".equals(source, true)) View.VISIBLE else View.GONE
        // The adapter gets the same limit and reads the live selection through adapterListener, so
        // it can refuse search picks that would exceed the limit or repeat a chosen topic.
        adapter = TopicsSelectionListV2Adapter(mContext, topicLimit, adapterListener)
        mRvSearchResult.layoutManager = LinearLayoutManager(mContext)
        mRvSearchResult.adapter = adapter
        // Fresh lists mean each setup starts with nothing selected; the fetch callbacks fill them
        // afterwards.
        topics = ArrayList()
        mSelectedTopicsList = ArrayList()

        mTvSearchTitle.text = String.format(mStringSearchTitle, mStringSkills)
        mTvSearchViewHint.text = String.format(mStringSearchHint, mStringSkills)
        // With topicLimit 5 the title is mStringMaxLimitTitle formatted with 5; with 0 it is
        // mStringTitle.
        mTvHeaderTitle.text = if (topicLimit == 0) mStringTitle else String.format(mStringMaxLimitTitle, topicLimit)
        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, mSelectedTopicsList.size)
        mTvHeaderHint.text = mStringSkillsHint

        if ("from_profile".equals(source, true)) {
            mTvScreenSequence.visibility = View.GONE
            mBtnNext.text = mStringUpdate
            mIvBackButton.visibility = View.VISIBLE
        } else {
            mTvScreenSequence.visibility = View.VISIBLE
            mIvBackButton.visibility = View.GONE
            mBtnNext.text = mStringNext
            // the step number and the total count depend on which onboarding screens the organization enables
            var countScreens = mIntegerOne
            var isInterestsAdded = false
            // Elvis binds tighter than the comparison, so this reads (addInterests ?: 0) > 0, and
            // a missing option counts as disabled.
            if (organization?.onBoardingOptions?.addInterests ?: 0 > 0) {
                countScreens++
                isInterestsAdded = true
            }
            if (organization?.onBoardingOptions?.addExpertise ?: 0 > 0) {
                countScreens++
            }
            // With both options above zero, countScreens is mIntegerOne plus two and the step
            // shown is mIntegerThree; with neither, the total stays mIntegerOne and the step is
            // mIntegerTwo.
            mTvScreenSequence.text = String.format(mStringScreenSequence, if (isInterestsAdded) mIntegerThree else mIntegerTwo, countScreens)
        }
        mBtnNext.background = DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor)
        // Starts with the search loader hidden and its text cleared, so it shows only once a
        // search term is typed.
        hideSearchLoader()
    }

    /**
     * On API levels below 21 the method changes nothing, so the panel keeps whatever visibility it
     * has.
     */
    private fun toggleSearchView() {
        if (Build.VERSION.SDK_INT >= 21) {
            val slide = Slide(Gravity.BOTTOM)
            slide.duration = animationDuration
            slide.addTarget(mCLSearchView)
            // The delayed transition must begin before the visibility changes, so that the change
            // is captured and animated as a slide from the bottom.
            TransitionManager.beginDelayedTransition(mCoordinatorLayoutParent, slide)
            mCLSearchView.visibility = if (mCLSearchView.visibility == View.VISIBLE) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
    }

    /**
     * Clearing a non-empty search field fires onTextChangedSearch, which, when online, sees an
     * empty term, cancels the presenter's search and calls back into this method.
     */
    private fun resetSearch() {
        adapter?.setTopics(null)
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.VISIBLE
        mTvSearchViewSecondaryHint.visibility = View.VISIBLE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
        mEtSearchTopic.text?.clear()
        SystemUtil.setSoftInputAlwaysHidden(mContext)
    }

    private fun showNoResults() {
        mRvSearchResult.visibility = View.GONE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.VISIBLE
        mTvSearchNoResultMessage.visibility = View.VISIBLE
        // The message repeats the term currently in the search field.
        mTvSearchNoResultMessage.text = String.format(mStringNoSearchResult, mEtSearchTopic.text.toString())
    }

    private fun showSearchResults(list: List<Topic>) {
        adapter?.setTopics(list)
        mRvSearchResult.visibility = View.VISIBLE
        mTvSearchViewHint.visibility = View.GONE
        mTvSearchViewSecondaryHint.visibility = View.GONE
        mLottieNoResultFound.visibility = View.GONE
        mTvSearchNoResultMessage.visibility = View.GONE
    }

    /**
     * Rebuilds every chip from topics, so chip ids are reassigned from 0 on each call and always
     * match the current list indices.
     */
    private fun renderTopics() {
        topics?.let { topics ->
            mChipGroup.removeAllViews()
            for (index in topics.indices) {
                val currentTopic = topics[index]
                val chip = Chip(mChipGroup.context)
                chip.text = currentTopic.topicLabel
                chip.isClickable = true
                chip.isCheckable = true
                chip.isCheckedIconVisible = false
                // The !! throws NullPointerException if mContext is null, which is possible only
                // before onCreate.
                chip.chipBackgroundColor = ContextCompat.getColorStateList(mContext!!, R.color.topics_chip_background)
                chip.setTextColor(ContextCompat.getColorStateList(mContext!!, R.color.topics_chip_text_color))
                chip.chipStrokeColor = ContextCompat.getColorStateList(mContext!!, R.color.topics_chip_stroke_color)
                chip.chipStrokeWidth = 1.0f
                chip.isChecked = currentTopic.selected
                // the chip id is the topic's index in the topics list
                chip.id = index
                chip.tag = index
                // Brings topics already flagged as selected into the shared selection; contains
                // relies on Topic's equality, which keeps topics added by showUserProfile from
                // being added twice.
                if (currentTopic.selected && !mSelectedTopicsList.contains(currentTopic)) {
                    mSelectedTopicsList.add(currentTopic)
                }
                // Example: with topicLimit 3 and three topics chosen, checking a fourth chip
                // unchecks it again and shows the limit message; otherwise the topic at the chip's
                // index joins the selection and its selected flag is flipped.
                chip.setOnCheckedChangeListener { chipButton, isChecked ->
                    if (isChecked) {
                        if (topicLimit != 0 && mSelectedTopicsList.size >= topicLimit) {
                            chipButton.isChecked = false
                            showTopicLimitReached()
                        } else {
                            this@OnBoardingSkillsV2Fragment.topics?.get(chipButton.id)?.let {
                                mSelectedTopicsList.add(it)
                                it.selected = !it.selected
                            }
                        }
                    } else {
                        // Unchecking removes the topic at the chip's index from the selection and
                        // flips its selected flag back.
                        this@OnBoardingSkillsV2Fragment.topics?.get(chipButton.id)?.let {
                            mSelectedTopicsList.remove(it)
                            it.selected = !it.selected
                        }
                    }
                    updateSelectedCountText()
                }
                mChipGroup.addView(chip)
            }
            // Needed once after the rebuild because the loop may have added preselected topics
            // without any chip firing its listener.
            updateSelectedCountText()
        }
    }

    /**
     * Does nothing when there is no user; otherwise the presenter's profile comes back through
     * showUserProfile.
     */
    private fun fetchProfileTopics() {
        user?.id?.let { mPresenter.loadUserProfile(it) }
    }

    private fun fetchOnboardingTopics() {
        mPresenter.loadInitialData()
    }

    /**
     * Property initializers run in declaration order while the fragment is constructed, so this
     * object exists before setupViews passes it to the adapter.
     */
    private val adapterListener = object : TopicsSelectionListV2Adapter.TopicsSelectionListV2AdapterListener {

        override fun getSelectedTopics(): ArrayList<Topic> {
            // Returns the live list rather than a copy, so the adapter's limit and duplicate
            // checks always see the current selection.
            return mSelectedTopicsList
        }

        override fun onLimitReached() {
            showTopicLimitReached()
        }

        override fun onTopicAlreadyAdded() {
            showMessage(mTopicsAlreadyAddedMsg)
        }
    }

    private fun showTopicLimitReached() {
        // Example: with topicLimit 4 the message is mStringTopicMaxLimitMessage formatted with 4.
        val message = String.format(mStringTopicMaxLimitMessage, topicLimit)
        showMessage(message)
    }

    private fun updateSelectedCountText() {
        mTvHeaderSelectedTopicCount.text = String.format(mStringSelectedTopicCount, mSelectedTopicsList.size)
    }

    private fun hideSearchLoader() {
        mTvSearchProgress.text = ""
        mGroupSearchLoader.visibility = View.GONE
    }

    private fun showSearchLoader(text: String) {
        // The loader text includes the term being searched, so each keystroke updates it.
        mTvSearchProgress.text = String.format(mStringSearchLoader, text)
        mGroupSearchLoader.visibility = View.VISIBLE
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_search)
    fun onClickSearchBar(){
        toggleSearchView()
        resetSearch()
    }

    @OnClick(R.id.iv_onBoardingCommon_searchBack)
    fun onClickSearchBack(){
        // Hides the keyboard before the panel slides away, then clears the search so it is empty
        // when reopened.
        SystemUtil.setSoftInputAlwaysHidden(mContext)
        toggleSearchView()
        resetSearch()
    }

    @OnClick(R.id.tv_onBoardingCommon_searchAdd)
    fun onClickAddInterest() {
        SystemUtil.setSoftInputAlwaysHidden(mContext)
        val selectedTopics = adapter?.getAddedTopics()
        if (!selectedTopics.isNullOrEmpty()) {
            for (topic in adapter?.getAddedTopics()!!) {
                topics?.add(0, topic)
            }
            renderTopics()
            toggleSearchView()
        }
    }

    @OnClick(R.id.btn_onBoardingV2Common_next)
    fun onClickNext() {
        (!mSelectedTopicsList.isNullOrEmpty()).apply {
            when (this) {
                true -> if (SystemUtil.isInternetAvailable(mContext)) {
                    user?.let { userObject ->
                        if ("from_profile".equals(source, true)) {
                            UpdateProfileParameters().also {
                                it.profileAttributes = ProfileAttributes()
                                it.profileAttributes?.expertTopics = mSelectedTopicsList
                                mPresenter.updateProfileInfo(userObject.id, userObject.organizationId, it)
                            }
                        } else {
                            UpdateProfileParameters().also { parameter ->
                                parameter.step = 3
                                parameter.profileAttributes = ProfileAttributes()
                                parameter.profileAttributes?.learningTopics = listener?.getLearningTopics()
                                parameter.profileAttributes?.expertTopics = mSelectedTopicsList
                                mPresenter.updateUserInfo(parameter, userObject.id, userObject.organizationId)
                            }
                        }
                    }
                } else {
                    showMessage(mStringNoInternet)
                }
                false -> showMessage(mStringChooseAtleastOneInterest)
            }
        }
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_skip)
    fun onClickSkip() {
        if (SystemUtil.isInternetAvailable(mContext)) {
            user?.let { userObject ->
                UpdateProfileParameters().also { parameter ->
                    parameter.step = 3
                    parameter.profileAttributes = ProfileAttributes()
                    parameter.profileAttributes?.learningTopics = listener?.getLearningTopics()
                    mPresenter.updateUserInfo(parameter, userObject.id, userObject.organizationId)
                }
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    @OnClick(R.id.tv_onBoardingCommonHeader_back)
    fun onBackClicked() {
        listener?.onBackRequested()
    }

    @OnTextChanged(R.id.etv_onBoardingCommon_search)
    fun onTextChangedSearch() {
        if (SystemUtil.isInternetAvailable(mContext)) {
            val searchTerm = mEtSearchTopic.text.toString()
            if (searchTerm.isNotEmpty()) {
                showSearchLoader(searchTerm)
                mPresenter.searchTopics(searchEndpoint, searchTerm)
            } else {
                hideSearchLoader()
                mPresenter.cancelSearchTopics()
                resetSearch()
            }
        } else {
            showMessage(mStringNoInternet)
        }
    }

    override fun showInitialData(data: OnBoardingInitialData?) {
        // Copies the onboarding options onto the user even when data is null, in which case the
        // user's options become null.
        user?.onBoardingOptions = data?.user?.onBoardingOptions

        data?.let {
            // If the server already marks onboarding as complete, the host is told to finish it.
            if (it.onBoardingCompleted) listener?.onOnboardingCompleted()
        }
    }

    override fun hideProgress() {
        // Only shows the generic error message; it changes no view state.
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * The loader is hidden in every case; a null list leaves the panel as it was, an empty one
     * shows the no-results state.
     */
    override fun showTopics(list: List<Topic>?) {
        hideSearchLoader()
        list?.let {
            if (it.isEmpty()) {
                showNoResults()
            } else {
                showSearchResults(it)
            }
        }
    }

    override fun onNextClicked() {
        hideSearchLoader()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Restores the Next button, then saves both topic lists with updateProfileInfo, using the
     * host's user id and the organization's id; nothing is sent when the organization id is null.
     */
    override fun onSkipClicked() {
        showError()
        UpdateProfileParameters().also {
            val profileAttributes = ProfileAttributes()
            profileAttributes.also { attr ->
                attr.expertTopics = mSelectedTopicsList
                attr.learningTopics = listener?.getLearningTopics()
            }
            it.profileAttributes = profileAttributes
            listener?.getUserId()?.let { id ->
                organization?.id?.let { orgId ->
                    mPresenter.updateProfileInfo(id, orgId, it)
                }
            }
        }
    }

    override fun showEmptyState() {
        showError()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Puts Next into its busy state, disabled with blank text under a spinner; showError undoes
     * exactly these three changes.
     */
    override fun hideEmptyState() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    override fun showError() {
        mBtnNext.isEnabled = true
        // The label is chosen by source, so it matches the one setupViews first set.
        mBtnNext.text = if ("from_profile".equals(source, true)) mStringUpdate else mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    /**
     * The new profile is copied onto the existing user object, which keeps its other fields, and
     * that user is posted on EventBus before the host is told to go back or continue.
     */
    override fun showUser(updatedUser: User?) {
        showError()
        user?.let {
            it.profile = updatedUser?.profile

            UserUpdateExpertiseEvent().also { event ->
                event.type = EdDataConstant.USER_EXPERTISE_UPDATED
                event.user = it
                EventBus.getDefault().post(event)
            }

            if ("from_profile".equals(source, true)) {
                showMessage(mStringSkillsUpdated)
                listener?.onBackRequested()
            } else {
                listener?.proceedWithUser(it)
            }
        } ?: run {
            // reached when there is no user or no listener to hand the result to
            showMessage(if ("from_profile".equals(source, true)) mStringSkillsUpdateFailed else mStringSomethingWentWrong)
        }
    }

    override fun navigateToHome() {
        showError()
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Nothing happens unless the user, the session manager and the profile are all present. The
     * profile is stored on the user and in the logged-in user data; each expert topic is marked
     * selected and appended to both topics and the selection before the chips are rebuilt.
     */
    override fun showUserProfile(profile: UserProfile?) {
        user?.let {
            sessionManager?.apply {
                if (profile != null) {
                    it.profile = profile
                    UserData.getInstance().updateLoggedInUser(this, it)
                    GalvaTroApplication.updateUser(it)
                    profile.expertTopics?.let { topics ->
                        if (topics.isNotNullOrEmpty()) {
                            for (topic in topics) {
                                topic.selected = true
                                this@OnBoardingSkillsV2Fragment.topics?.add(topic)
                                mSelectedTopicsList.add(topic)
                            }
                        }
                    }
                    renderTopics()
                }
            }
        }
    }

    override fun showSaveSuccess() {
        // Only shows the generic error message.
        showMessage(mStringSomethingWentWrong)
    }

    /**
     * Must be implemented by the hosting activity, since onCreate casts the activity to this type.
     */
    interface OnBoardingSkillsV2Listener {
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getSessionManager(): SessionManagerService?
        fun getUserId(): Int
        fun getSource(): String?
        fun notifyUserUpdated(user: User?)
        fun getExpertTopics(): List<Topic>?
        fun getLearningTopics(): List<Topic>?
        fun onSkipRequested()
        /**
         * Receives the updated user after an onboarding save succeeds, so the host can move to the
         * next step.
         */
        fun proceedWithUser(user: User?)
        /**
         * Called from showInitialData when the loaded data says onboarding is already complete.
         */
        fun onOnboardingCompleted()
        fun onBackRequested()
    }
}
