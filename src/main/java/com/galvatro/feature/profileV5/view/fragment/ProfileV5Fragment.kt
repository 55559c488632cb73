/*
 * Builds and refreshes a profile screen. In onCreate the host activity, through ProfileV5Listener,
 * supplies the viewer, the organization, the session manager and a profile user id; a positive id
 * switches the screen to read-only mode for that other user. onActivityCreated injects the
 * presenters, attaches this view to them and resets the header to placeholders. It then either
 * fetches the other user (read-only) or loads the sections of the viewer's own profile. The
 * presenters answer through the ProfileV5View and AssignmentView callbacks, which fill the header,
 * the learning-credit bar, the badges, the skills passport and the carousel sections built from
 * tab configurations. State shared across these steps lives in mProfileUser, isReadOnly,
 * isDataLoaded, mCurrentPage and the adapters, and bus events received between onStart and
 * onDestroy update counts, cards, media states, skills and badges in place.
 */
package com.galvatro.feature.profileV5.view.fragment

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.support.design.card.MaterialCardView
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v4.content.ContextCompat
import android.support.v4.widget.SwipeRefreshLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.support.v7.widget.Toolbar
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.feature.card.event.MediaCardEvent
import com.galvatro.domain.feature.card.event.SmartBiteDeleteEvent
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.feature.card.event.UpdateCompletedCardCarousel
import com.galvatro.domain.feature.user.event.SyncFollowingUsersEvent
import com.galvatro.domain.feature.user.event.UpdateSmartBiteScoreEvent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.CardActionDataEvent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.CustomTabConfig
import com.galvatro.domain.model.DeleteSkillEvent
import com.galvatro.domain.model.Insight
import com.galvatro.domain.model.MeTabContentList
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SkillsPassportItem
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.model.UserBadges
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.presenter.AssignmentPresenter
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiCallback
import com.galvatro.feature.bigAndMinCardV5.listeners.ApiRequestCallback
import com.galvatro.feature.bigAndMinCardV5.util.AdapterItemCommonMethod
import com.galvatro.feature.bigAndMiniCard.interfaces.MiniCardListener
import com.galvatro.feature.cardcompletionUI.presenter.ShareBadgePresenter
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager
import com.galvatro.feature.home.view.activity.HomeActivity
import com.galvatro.feature.home.view.adapter.ShowTopOfMeTabEvent
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profile.view.adapter.TopicsChipViewAdapter
import com.galvatro.feature.profile.view.adapter.UserBadgeCustomAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.feature.profileV5.view.di.components.ProfileV5Component
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter
import com.galvatro.feature.user.event.UserBadgeEvent
import com.galvatro.feature.user.event.UserUpdateEvent
import com.galvatro.feature.user.event.UserUpdateInterestsEvent
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.feature.user.view.UserData
import com.galvatro.feature.userProfile.user.event.FollowUnFollowUserEvent
import com.galvatro.navigator.BaseNavigator
import com.galvatro.navigator.BrowserNavigator
import com.galvatro.navigator.CardNavigator
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.navigator.ProfileNavigator
import com.galvatro.service.GalvaTroAnalyticsService
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AmplitudeUtil
import com.galvatro.util.CustomTabConfigUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.util.UserBadgeCustomDialogListener
import com.galvatro.view.BaseFragment
import com.galvatro.view.ReadMoreTextView
import com.media.controller.Media

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.math.roundToInt

import rx.Observable
import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Profile screen showing the header, follow state, learning-credit progress, score, topics,
 * badges, the skills passport and the content carousels, either for the user's own profile or,
 * read-only, for another user's. It also listens to AppBarLayout offset changes so it can react
 * as the header collapses and expands, and forwards card actions to the presenters.
 */
class ProfileV5Fragment : BaseFragment(), AppBarLayout.OnOffsetChangedListener,
    AssignmentView, ProfileV5View {

    /**
     * Takes no arguments. The profile user id is not passed in a bundle; it is read from the host
     * activity in onCreate.
     */
    companion object {
        //region fragment implementation
        fun newInstance(): ProfileV5Fragment {
            return ProfileV5Fragment()
        }
        //endregion
    }

    //region listener implementation
    private val mTopicsChipViewAdapterListener = object : TopicsChipViewAdapter.TopicsChipViewAdapterListener {
        // Chip taps lead to the interests onboarding only on the viewer's own profile. In
        // read-only mode a tap does nothing.
        override fun onTopicClicked() {
            if (!isReadOnly) {
                openOnBoarding()
            }
        }
    }

    private val mUserBadgeListener = object : UserBadgeCustomAdapter.UserBadgeListener {
        override fun onBadgeSelected(badge: UserBadges?) {
            // The badge dialog is shown first, with the organization id or 0, and only then gets
            // its content. A badge with a clc value has it filled at once by showUserBadges. Any
            // other badge is handed to the presenter's loadCard.
            DialogBuilderUtil.showUserBadgeDialog(
                mContext,
                if (mOrganization?.id != null) mOrganization?.id!! else 0
            )
            // Badges that carry a clc value go to showUserBadges. All other badges first load
            // their card.
            if (badge?.clc != null)
                showUserBadges(badge)
            else
                openBadge(
                    badge!!
                )
        }
    }

    private val mSkillsPassportAdapterListener = object : SkillsPassportAdapter.SkillsPassportAdapterListener {
        override fun onCardClicked() {
            // The passport screen is opened for the viewed user's id, so a tap made before the
            // profile user is known is ignored.
            if (mProfileUser != null) {
                ProfileNavigator.openSkillsPassport(mContext, mProfileUser?.id!!)
            }
        }

        override fun onEditItem(item: SkillsPassportItem) {
            // Editing is offered only on the viewer's own profile. In read-only mode the tap is
            // dropped with no message.
            if (!isReadOnly) {
                ProfileNavigator.openAddAndUpdateSkillsPassport(mContext, item)
            }
        }

        override fun onEditDisabled() {
            // Reuses the no-internet snack bar whenever the adapter reports that editing is not
            // available.
            showErrorSnackBar()
        }

        override fun onOpenCredentialUrl(url: String, title: String){
            // Web URLs open with the credential title and the true flag. Any other URL opens
            // with no title and the false flag. In both cases the organization id falls back to 0
            // when there is no current user.
            if(PresentationUtility.isWebUrl(url)){
                BrowserNavigator.openBrowser(mContext, url, title, true, mProfileUser?.organizationId ?:0)
            }else{
                BrowserNavigator.openBrowser(mContext, url, null, false, mProfileUser?.organizationId ?:0)
            }
        }

        override fun getCurrentUser(): User? {
            // Returns the viewed profile user, not the logged-in mUser, so the adapter works
            // against the profile owner. In read-only mode this is null until the profile has been
            // loaded.
            return mProfileUser
        }
    }

    private val mCarouselOnItemCLickListener = object : ProfileContentAdapter.OnItemClickListener {
        override fun onTabClick(title: String?) {
            // Null titles are ignored. Otherwise the host gets the fixed tab name "me", the title,
            // the viewed user's id (0 when unknown) and the read-only flag.
            title?.let { mProfileV5Listener.onTabOpened("me", title, mProfileUser?.id ?: 0, isReadOnly)}
        }

        override fun getOrganization(): Organization? {
            // Gives the carousel adapter the organization taken from the host in onCreate, or null
            // when the host did not supply one.
            return mOrganization
        }
    }

    /**
     * Card callbacks for this screen. setCardFavorite, joinOrLeaveGroup, updateCardAtPosition and
     * requestChannelUnlock do nothing here, and getCurrentCard and followOrUnfollow always return
     * null.
     */
    private val mMiniCardListener = object : MiniCardListener {
        override fun getOfflineFilePath(card: Card?): String? {
            // The offline path is keyed by the logged-in user's uid, so it is null whenever mUser
            // or its uid is missing.
            return mUser?.uid?.let { PresentationUtility.getOfflineFilePath(mContext, it, card) }
        }

        override fun fetchOfflineStatus(card: Card?): Single<Int>? {
            // Returns null instead of a Single when there is no logged-in uid. The caller must
            // handle a missing result as well as the status the Single emits.
            return mUser?.uid?.let {
                PresentationUtility.fetchOfflineStatus(
                    mContext,
                    it, card?.id
                )
            }
        }

        override fun trackCards(context: Context?, viewType: String?, cards: java.util.ArrayList<Card>?) {
            // Passes the visible cards straight to the analytics service together with the
            // caller's view type.
            mGalvaTroAnalyticsService.trackCards(context, viewType, cards)
        }

        override fun navigateToCard(card: Card?, screenType: String?) {
            // Both the card and the screen type must be present. If either is null the host's
            // onCardShared is not called.
            card?.let {
                screenType?.let { type ->
                    mProfileV5Listener.onCardShared(it, type)
                }
            }
        }

        override fun getOfflineContentStatus(cardId: String?, uid: Int, callback: ApiCallback<Int>?) {
            // The presenter reports the offline status back through the supplied callback, not
            // through a return value.
            mProfileV5Presenter.updateOfflineContentStatus(cardId, uid, callback)
        }

        override fun setCardFavorite(card: Card?, isLiked: Boolean) {
        }

        override fun shareCard(card: Card?) {
            // Sharing is forwarded to the host's onCardClick. A null card is ignored.
            card?.let { mProfileV5Listener.onCardClick(it) }
        }

        override fun joinOrLeaveGroup(groupId: Int, join: Boolean) {
        }

        override fun updateCachedCard(card: Card?) {
            // Keeps the cached copy in step with the changed card.
            card?.let { updateCardInCache(it) }
        }

        override fun openUserProfile(view: View?, mContext: Context?, user: User?, cardId: String?) {
            // The mContext parameter shadows the fragment field of the same name, so the click
            // listener is built with the context the adapter passed in. The listener is created
            // and its onClick is called at once with the given view.
            if (!isReadOnly) {
                createUserClickListener(
                    mContext,
                    mSessionManagerService,
                    user,
                    cardId
                ).onClick(view)
            }
        }

        override fun updateCardAtPosition(card: Card?, position: Int) {
        }

        override fun likeOrUnlikeCard(card: Card?, isLiked: Boolean): Single<*>? {
            // Both branches return null when the card or its id is missing. Otherwise the
            // presenter's like or unlike Single is returned with the fixed type "Card".
            if (isLiked) {
                return card?.id?.let { mProfileV5Presenter.likeCard(it, "Card") }

            } else {
                return card?.id?.let { mProfileV5Presenter.unlikeCard(it, "Card") }
            }
        }

        override fun getCurrentCard(): Card? {
            return null
        }

        override fun onCardClicked(card: Card?) {
            // Card taps are reported to the host with the fixed screen type "profile_screen_type",
            // whatever mode the screen is in.
            card?.let { mProfileV5Listener.onCardAction(it, "profile_screen_type") }
        }

        override fun followOrUnfollow(card: Card?, follow: Boolean): Single<*>? {
            return null
        }

        override fun requestCardUnlock(
            card: Card?, isLiked: Boolean,
            callback: ApiRequestCallback?
        ) {
            // The like flag and the callback go to the presenter's combined like-and-bookmark
            // call. A null card sends nothing and never invokes the callback.
            card?.let { mProfileV5Presenter.executeLikeAndBookmark(it.id, "Card", isLiked, callback) }
        }

        override fun requestChannelUnlock(
            channel: Channel?, follow: Boolean,
            callback: ApiRequestCallback?
        ) {
        }

        override fun openLink(url: String?, title: String?) {
            // Links open with the logged-in user's organization id, falling back to 0.
            PresentationUtility.openLink(mContext, url, title, mUser?.organizationId ?: 0)
        }

        override fun openCardUrl(message: String?) {
            // The text from the adapter is shown through the base fragment's showMessage.
            showMessage(message)
        }

    }
    //endregion

    //region variables
    @BindView(R.id.coordinatorLayout_profileV5Fragment)
    lateinit var mCoordinatorLayout: CoordinatorLayout

    /**
     * The fragment registers itself on this bar in onActivityCreated. onOffsetChanged then
     * switches the toolbar and the swipe refresh as the header moves.
     */
    @BindView(R.id.appBarLayout_profileV5Fragment)
    lateinit var mAppBarLayout: AppBarLayout

    @BindView(R.id.toolbar_profileV5Fragment)
    lateinit var mToolbar: Toolbar

    @BindView(R.id.iv_profileV5Toolbar_backArrow)
    lateinit var mIvToolbarBackArrow: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_userImage)
    lateinit var mIvToolbarUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Toolbar_userName)
    lateinit var mTvToolbarUserName: AppCompatTextView

    @BindView(R.id.toolbar_profile_designation)
    lateinit var mTvToolbarUserDesignation: AppCompatTextView

    @BindView(R.id.iv_profileV5Toolbar_editProfile)
    lateinit var mIvProfileEditToolbar: AppCompatImageView

    @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
    lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

    /**
     * Its background is set in onCreateView to the organization's stored header color, and only
     * when a logged-in user is known.
     */
    @BindView(R.id.view_profileV5Header_expandedToolbarBg)
    lateinit var mViewHeaderToolbar: View

    @BindView(R.id.iv_profileV5Header_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.tv_profileV5Header_userName)
    lateinit var mTvUserName: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userDesignation)
    lateinit var mTvDesignation: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userBio)
    lateinit var mTvBio: ReadMoreTextView

    @BindView(R.id.tv_profileV5Header_userFollowingCount)
    lateinit var mTvFollowingCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userFollowerCount)
    lateinit var mTvFollowerCount: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScore)
    lateinit var mTvUserScore: AppCompatTextView

    @BindView(R.id.tv_profileV5Header_userScoreTitle)
    lateinit var mTvUserScoreTitle: AppCompatTextView

    @BindView(R.id.iv_profileV5Header_bannerImage)
    lateinit var mIvBannerImage: AppCompatImageView

    @BindView(R.id.btn_profileV5Header_followUnfollow)
    lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

    @BindView(R.id.iv_profileV5Header_profileEdit)
    lateinit var mIvProfileEditHeader: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_following)
    lateinit var mIvProfileHeaderFollowing: AppCompatImageView

    @BindView(R.id.iv_profileV5Header_backArrow)
    lateinit var mIvHeaderBackArrow: AppCompatImageView

    @BindView(R.id.view_profileV5Header_userBioDivider)
    lateinit var mBioDivider: View

    @BindView(R.id.tv_profileV5Header_topicsLabel)
    lateinit var mTvTopicsLabel: AppCompatTextView

    @BindView(R.id.rv_profileV5Header_topicsList)
    lateinit var mRvTopicsList: RecyclerView

    /**
     * Used only to display progress: updateHeaderControls resets it to 0 and disables it, and
     * showLearningCredits sets max to 100 and leaves it disabled.
     */
    @BindView(R.id.sb_profileV5Fragment_clcHours)
    lateinit var mSeekBarClcHours: AppCompatSeekBar

    @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
    lateinit var mTvLearningGoalTarget: AppCompatTextView

    /**
     * Shows the earned time as text, for example "1 <hour> 30 <min>", built in
     * showLearningCredits.
     */
    @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
    lateinit var mTvSeekBarThumbLabel: AppCompatTextView

    @BindView(R.id.cl_profileV5Header_learningGoalsEmpty)
    lateinit var mLearningGoalEmptyView: ConstraintLayout

    @BindView(R.id.card_profileV5Fragment_learningGoals)
    lateinit var mCardLearningGoals: MaterialCardView

    /**
     * Together with the followers and score groups, the visibility of this group decides in
     * setupViews whether the bio divider is shown.
     */
    @BindView(R.id.group_profileV5Header_userFollowing)
    lateinit var mGroupUserFollowing: Group

    @BindView(R.id.group_profileV5Header_userFollowers)
    lateinit var mGroupUserFollower: Group

    @BindView(R.id.group_profileV5Header_userScore)
    lateinit var mGroupUserScore: Group

    @BindView(R.id.cl_profileV5Fragment_clcHoursWrapper)
    lateinit var mClClcHourWrapper: ConstraintLayout

    @BindView(R.id.add_skills)
    lateinit var mAddSkills: AppCompatTextView

    @BindView(R.id.skills_passport_item_container_cl)
    lateinit var mSkillsPassportContainer: ConstraintLayout

    /**
     * Wraps the whole badge section. Read-only profiles with no badges hide it entirely, instead
     * of showing an empty message.
     */
    @BindView(R.id.badge_item_container_cl)
    lateinit var mPathwayBadgeCardView: ConstraintLayout

    @BindView(R.id.skills_passport_header_title)
    lateinit var mSkillsPassportHeaderTitle: AppCompatTextView

    @BindView(R.id.skills_passport_view_all)
    lateinit var mSkillsPassportViewAll: AppCompatTextView

    @BindView(R.id.skills_passport_progress_bar)
    lateinit var mSkillsPassportProgressBar: ProgressBar

    @BindView(R.id.skills_passport_list_rv)
    lateinit var mSkillsPassportListRV: RecyclerView

    @BindView(R.id.skills_passport_empty_view_container)
    lateinit var mSkillsPassportEmptyViewContainer: CardView

    @BindView(R.id.skills_passport_empty_message)
    lateinit var mSkillsPassportEmptyViewMessage: AppCompatTextView

    //region badge views
    @BindView(R.id.badge_header_title)
    lateinit var mPathwayBadgesText: AppCompatTextView

    /**
     * The base skills passport title. updateSkillsPassportViews appends the item count in brackets
     * when the list is not empty.
     */
    @BindString(R.string.skills_passport_header)
    lateinit var mSkillsPassportHeaderStr: String

    @BindView(R.id.badge_view_all)
    lateinit var mBadgeViewAll: AppCompatTextView

    @BindView(R.id.badge_list_rv)
    lateinit var mBadgeRecyclerView: RecyclerView

    @BindView(R.id.badge_progress_bar)
    lateinit var mBadgeProgressBar: ProgressBar

    @BindView(R.id.badge_empty_view_container)
    lateinit var mContentEmptyView: CardView

    @BindView(R.id.badge_empty_message)
    lateinit var mBadgeEmptyTitle: AppCompatTextView
    //endregion
    @BindView(R.id.rv_profileV5Fragment_carousels)
    lateinit var mRvHorizontalCarousel: RecyclerView

    /**
     * Enabled only while the app bar is fully expanded, as set in onOffsetChanged, so a pull
     * inside a collapsed header does not start a refresh.
     */
    @BindView(R.id.srl_profileV5Fragment)
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout

    /**
     * Injected in onActivityCreated. Any call before that point, including from an adapter
     * callback, would hit an uninitialized lateinit.
     */
    @Inject
    lateinit var mProfileV5Presenter: ProfileV5Presenter

    /**
     * onStart checks that this bus has been injected before registering. Events this fragment
     * posts itself go to EventBus.getDefault().
     */
    @Inject
    lateinit var mEventBus: EventBus

    @Inject
    lateinit var mShareBadgePresenter: ShareBadgePresenter

    @BindString(R.string.pathway_badges)
    lateinit var mPathwayBadgesStr: String

    @BindString(R.string.unlock_badge_by_completion_of_pathway)
    lateinit var mUnlockBadgesTitle: String

    @BindString(R.string.follow_button_text)
    lateinit var mFollowLabel: String

    @BindString(R.string.following_button_text)
    lateinit var mFollowingLabel: String

    @BindString(R.string.unfollow)
    lateinit var mStringUnfollowLabel: String

    @BindString(R.string.cancel)
    lateinit var mStringCancel: String

    @BindString(R.string.unfollow_confirmation_message)
    lateinit var mStringUnfollowUserConfirmation: String

    /**
     * Format string filled with the hyphen placeholder in updateHeaderControls and with the target
     * score in showLearningCredits.
     */
    @BindString(R.string.profile_learning_goals_hrs_target_value)
    lateinit var mStringTargetClc: String

    @BindString(R.string.clc_hour_text)
    lateinit var mStringHour: String

    @BindString(R.string.clc_min_text)
    lateinit var mStringMinute: String

    /**
     * Placeholder shown for the score, the counts and the target until the data arrives.
     */
    @BindString(R.string.hyphen)
    lateinit var mStringHyphen: String

    @BindString(R.string.learning_skills)
    lateinit var mStringSkills: String

    /**
     * Replaced in applyCustomTheme by a copy tinted with the organization's contrasting text
     * color, together with the follow, following and back icons.
     */
    @BindDrawable(R.drawable.ic_profile_v5_edit)
    lateinit var mDrawableEditIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_follow)
    lateinit var mDrawableFollowIcon: Drawable

    @BindDrawable(R.drawable.ic_profile_v5_following)
    lateinit var mDrawableFollowingIcon: Drawable

    /**
     * Text color of the follow button while the viewer does not follow the profile.
     */
    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    /**
     * Text color of the follow button while the viewer follows the profile.
     */
    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    /**
     * Applied through textSize, which sets scaled pixels, to the badge and skills passport header
     * titles.
     */
    @JvmField
    @BindInt(R.integer.integer_22)
    var mInteger22: Int = 0

    /**
     * Tinted with the organization's primary color each time the button shows the not-following
     * state.
     */
    @BindDrawable(R.drawable.button_follow_background)
    lateinit var mDrawableFollow: Drawable


    /**
     * Used untinted as the button background while the viewer follows the profile.
     */
    @BindDrawable(R.drawable.button_following_background)
    lateinit var mDrawableFollowing: Drawable


    @BindDrawable(R.drawable.back_arrow)
    lateinit var mDrawableBackIcon: Drawable

    @BindString(R.string.my_learning_topics)
    lateinit var mStringMyLearningGoals: String

    @BindString(R.string.view_all_label)
    lateinit var mStringViewAll: String

    @BindString(R.string.dismiss_assignment_success_message)
    lateinit var mDismissAssignmentSuccessMessage: String

    @Inject
    lateinit var mGalvaTroAnalyticsService: GalvaTroAnalyticsService

    @BindString(R.string.onboarding_expertise_header)
    lateinit var mAddSkillsStr: String

    @BindString(R.string.ok)
    lateinit var mOk: String

    @BindString(R.string.card_successfully_promoted)
    lateinit var mCardSuccessfullyPromoted: String

    @BindString(R.string.card_successfully_unpromoted)
    lateinit var mCardSuccessfullyUnPromoted: String

    @BindString(R.string.curator_channel_content_successful_message)
    lateinit var mCuratorChannelContentSuccessfulMessage: String

    @BindString(R.string.some_thing_wrong_message)
    lateinit var mStringSomethingWentWrongPleaseTryAgain: String

    @BindString(R.string.something_went_wrong_error_message)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.empty_skills_message)
    lateinit var mEmptySkillsMessage: String

    @Inject
    lateinit var markAsCompletePresenter: MarkAsCompletePresenter

    @Inject
    lateinit var mAssignmentPresenter: AssignmentPresenter

    /**
     * Passed as the page number for badge loads. A swipe refresh resets it to 0, and it is exposed
     * through getCurrentPage.
     */
    private var mCurrentPage: Int = 0

    /**
     * Nullable state, including the logged-in user, the profile user, the organization and the
     * adapters, starts empty. Every read checks for null or supplies a default.
     */
    private var mUser: User? = null
    /**
     * Created again every time a non-empty badge list arrives, so no badges from an earlier load
     * are kept.
     */
    private var mUserBadgeAdapter: UserBadgeCustomAdapter? = null
    /**
     * Created only in setupSkillsPassport. While the passport is disabled it stays null, and every
     * update through ?. is skipped.
     */
    private var skillsPassportAdapter: SkillsPassportAdapter? = null
    /**
     * Comes from the host in onCreate. It drives which sections, stats and tabs are shown through
     * CustomTabConfigUtil.
     */
    private var mOrganization: Organization? = null
    private var mUnbinder: Unbinder? = null
    private var mSessionManagerService: SessionManagerService? = null
    /**
     * Passed to the presenter loads. A swipe refresh sets it to true, loadPathwayBadges overwrites
     * it with the current internet availability, and resetRefreshState clears it. loadProfile
     * calls loadUser directly only while it is true.
     */
    private var isDataLoaded: Boolean = false
    /**
     * mContext and mProfileV5Listener are assigned in onCreate, before any adapter callback fires.
     * The callbacks above read them without a null check.
     */
    lateinit var mContext: Context
    lateinit var mProfileV5Listener: ProfileV5Listener
    /**
     * Replaced by setupCarousel on every tab reload. Older references to the previous adapter no
     * longer reach the RecyclerView.
     */
    private var profileContentAdapter: ProfileContentAdapter? = null
    /**
     * Set by reloadCustomTabs from the organization or by useDefaultTabs. Its order decides the
     * order in which sections are built and loaded.
     */
    private var tabConfigs: List<CustomTabConfig>? = null
    private var isLoadingContent:Boolean = false
    /**
     * Created once on first use and then reused; each user click overwrites all four fields before
     * the listener gets it.
     */
    private var amplitudeEventParameters: AmplitudeEventParameters? = null
    /**
     * True when the host gave a positive profile user id. It is fixed in onCreate and read
     * everywhere to hide editing, empty prompts and own-profile counts.
     */
    private var isReadOnly: Boolean = false
    /**
     * Holds the user this profile is showing.
     */
    private var mProfileUser: User? = null
    /**
     * The viewed user's id from the host activity. Starts at -1, which is not a valid user id.
     */
    private var profileUserId: Int = -1
    /**
     * Page size passed to every badge load.
     */
    private var carouselLimit = 10
    //endregion

    //region lifecycle
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the host activity does not implement ProfileV5Listener, the listener stays
        // uninitialized and profileUserId stays -1. The fragment then treats the profile as not
        // read-only and leaves mProfileUser null.
        mContext = activity as Context
        if (mContext is ProfileV5Listener) {
            mProfileV5Listener = mContext as ProfileV5Listener
            profileUserId = mProfileV5Listener.getProfileUserId()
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
            isReadOnly = profileUserId > 0
            // For example, with profileUserId 42 this branch is skipped and mProfileUser stays
            // null until loadProfile or updateUser fills it. With 0 or -1 the viewer's own user
            // object is shown, so both fields refer to the same instance.
            if (!isReadOnly) {
                /**
                 * not read only, so show the user from the listener
                 */
                mProfileUser = mUser
            }
        }
    }

    /**
     * Binding happens here, so the bound views, strings, drawables and colors can be used only
     * after this call. Without a logged-in user the toolbar and header color are left as inflated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_profile_v5, container, false)
        mUnbinder = ButterKnife.bind(this, view)
        mUser?.let {
            ActionBarUtil.setupActionBar(mContext, mToolbar, null, false, true, null, it.organizationId)
            mViewHeaderToolbar.setBackgroundColor(Color.parseColor(PresentationUtility.getStoredHeaderColor(context, it.organizationId)))
        }
        return view
    }

    /**
     * Injection has to come before setView and every other presenter call, because the presenters
     * are lateinit. updateHeaderControls resets all stats to placeholders before any load is
     * started.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        getComponent<ProfileV5Component>(ProfileV5Component::class.java).inject(this)
        mProfileV5Presenter.setView(this)
        mAssignmentPresenter.setView(this)
        mAppBarLayout.addOnOffsetChangedListener(this)
        applyCustomTheme()
        updateHeaderControls()
        // The read-only path only fetches the profile. setupViews runs for it only later, through
        // updateUser.
        if (isReadOnly) {
            loadProfile()
        } else {
            setupViews()
            updateClcVisibility()
        }
    }

    /**
     * onStart runs on every return to the foreground, so the isRegistered check prevents a second
     * registration. The bus stays registered until onDestroy, not onStop.
     */
    override fun onStart() {
        super.onStart()
        if (this::mEventBus.isInitialized) {
            if (!mEventBus.isRegistered(this)) {
                mEventBus.register(this, 10)
            }
        }
    }

    /**
     * Releases the assignment presenter, the profile and badge presenter subscriptions and the
     * view bindings, then leaves the bus.
     */
    override fun onDestroy() {
        super.onDestroy()
        mAssignmentPresenter.onDestroy()
        mProfileV5Presenter.unsubscribeAll()
        mShareBadgePresenter.unsubscribe()
        mUnbinder?.unbind()
        mEventBus.unregister(this)
    }
    //endregion

    //region accessors used by the helper listeners
    fun getProfileV5Presenter(): ProfileV5Presenter = mProfileV5Presenter

    /**
     * The logged-in viewer, as opposed to getViewedUser, which returns the profile being shown.
     */
    fun getUser(): User? = mUser

    fun getViewedUser(): User? = mProfileUser

    fun getPageSize(): Int = carouselLimit

    fun getCurrentPage(): Int = mCurrentPage

    fun isLoadedState(): Boolean = isDataLoaded

    /**
     * Returns the read-only flag under this name.
     */
    fun isBusyState(): Boolean = isReadOnly
    //endregion

    /**
     * Update primary color dynamically of elements based on organization configurations
     */
    private fun applyCustomTheme() {
        // Each icon is tinted with the contrasting text color of the viewer's organization, or of
        // 0 without a viewer. The tinted drawables replace the bound fields, so later uses such as
        // updateFollowButtonState get the tinted versions.
        mDrawableFollowIcon = DrawableUtil.tintDrawable(mDrawableFollowIcon, ActionBarUtil.getContrastingTextColor(mContext, null,  mUser?.organizationId ?: 0))
        mDrawableFollowingIcon = DrawableUtil.tintDrawable(mDrawableFollowingIcon, ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
        mDrawableBackIcon = DrawableUtil.tintDrawable(mDrawableBackIcon, ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
        mDrawableEditIcon = DrawableUtil.tintDrawable(mDrawableEditIcon, ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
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
        // for this user id is refreshed first.
        if (profileUserId > 0 && isDataLoaded) {
            mProfileV5Presenter.loadUser(profileUserId)
        } else {
            // When the session manager is null, neither the cached user nor loadUser is requested.
            mSessionManagerService?.getUser(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    // loadUser runs before the refreshed user is shown.
                    mProfileV5Presenter.loadUser(profileUserId)
                    handleUser(user)
                }

                // A failed cache read still loads the user through the presenter, so only the
                // early cached display is lost.
                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Not able to get User from cache ==>> " + error.message)
                    }
                    mProfileV5Presenter.loadUser(profileUserId)
                }
            }, profileUserId)
        }
    }

    /**
     * Shows the cached copy of the viewed user while the fresh one loads.
     */
    private fun handleUser(user: User?) {
        // A null user is ignored, and whatever profile user was shown before stays in place.
        if (user != null) {
            mProfileUser = user
            bindUserDetails(user)
        }
    }

    private fun setupViews() {
        // The divider is hidden only when the score, follower and following groups are all gone.
        // For example, score hidden with followers visible gives VISIBLE. The group visibilities
        // are set by updateHeaderControls, which runs before every call here.
        var bioDividerVisibility = View.GONE
        if (mGroupUserScore.visibility == View.GONE) {
            if ((mGroupUserFollower.visibility != View.GONE) || (mGroupUserFollowing.visibility != View.GONE)) {
                bioDividerVisibility = View.VISIBLE
            }
        } else {
            bioDividerVisibility = View.VISIBLE
        }
        mBioDivider.visibility = bioDividerVisibility

        // In read-only mode, before the profile user is known, both presenter loads below are
        // skipped.
        mProfileUser?.let {
            mProfileV5Presenter.loadUserBasicDetails(it.id)
        }

        mProfileUser?.let {
            mProfileV5Presenter.loadSmartBiteScore(it.id, it.uid,isDataLoaded)
        }

        // This call overwrites isDataLoaded with internet availability. The smart bite load above
        // used the earlier value, and the skills passport and clc loads that follow use the new
        // one.
        loadPathwayBadges()

        /**
         * Load skill passport
         */
        mOrganization?.let {
            // With a null organization neither the passport setup nor its hiding happens, so the
            // section keeps its inflated state.
            if (it.isEnableSkillPassport) {
                setupSkillsPassport()
                loadProfileDetails()
            } else {
                hideSkillsPassport()
            }
        }

        // The spinner color and the refresh listener are set again on each setupViews call, and
        // each new listener replaces the earlier one.
        mSwipeRefreshLayout.setColorSchemeColors(
                *intArrayOf(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId ?: 0))))
        mSwipeRefreshLayout.setOnRefreshListener(object : SwipeRefreshLayout.OnRefreshListener {
            override fun onRefresh() {
                // Offline, the pull only shows the snack bar and stops the spinner; no data is
                // reloaded.
                if (!SystemUtil.isInternetAvailable(mContext)) {
                    showErrorSnackBar()
                    resetRefreshState()
                } else {
                    // Restarting at page 0 with isDataLoaded true makes the loads that follow pass
                    // the refreshed flag to the presenter.
                    mCurrentPage = 0
                    isDataLoaded = true
                    refreshProfile()
                }
            }
        })
    }

    /**
     * Refreshes header controls and profile content
     */
    private fun refreshProfile() {
        // Resets the header to placeholders first, so values from the previous load are not left
        // showing while new data arrives.
        updateHeaderControls()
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
        // Only stops the spinner. Unlike resetRefreshState, it leaves isDataLoaded and
        // isLoadingContent as they are.
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
    }

    private fun updateClcVisibility() {
        // The section is shown when the organization enables "clcOverview". Its data needs the
        // profile user's uid, and the tabs are reloaded in either case.
        if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization,"clcOverview")) {
            mClClcHourWrapper.visibility = View.VISIBLE
            mProfileUser?.uid?.let { mProfileV5Presenter.loadClcData(it, isDataLoaded) }
        } else {
            mClClcHourWrapper.visibility = View.GONE
        }
        reloadCustomTabs()
    }

    private fun refreshContent(){
        // Called from updateUser, so content built after updateUser uses the fixed default tab
        // list instead of the organization's tabs.
        useDefaultTabs()
    }

    private fun updateHeaderControls() {
        // Read-only hides the edit icons and the learning goals card and shows the toolbar follow
        // icon. The own profile does the reverse and also hides the header following icon.
        if (isReadOnly) {
            handleViewVisibility(mIvProfileEditHeader, View.GONE)
            handleViewVisibility(mIvProfileEditToolbar, View.GONE)
            handleViewVisibility(mCardLearningGoals, View.GONE)
            handleViewVisibility(mIvToolbarFollowUnfollow, View.VISIBLE)
        } else {
            handleViewVisibility(mIvProfileEditHeader, View.VISIBLE)
            handleViewVisibility(mIvProfileEditToolbar, View.VISIBLE)
            handleViewVisibility(mTvUserScoreTitle, View.VISIBLE)
            handleViewVisibility(mTvUserScore, View.VISIBLE)
            handleViewVisibility(mCardLearningGoals, View.VISIBLE)

            handleViewVisibility(mIvToolbarFollowUnfollow, View.GONE)
            handleViewVisibility(mIvProfileHeaderFollowing, View.GONE)
        }
        // The header follow button always starts hidden. updateFollowButtonState shows it later
        // for a profile the viewer does not follow.
        handleViewVisibility(mBtnHeaderFollowUnfollow, View.GONE)
        mTvUserScore.text = mStringHyphen
        mTvFollowerCount.text = mStringHyphen
        mTvFollowingCount.text = mStringHyphen
        // For example, a format string with one placeholder becomes that text with "-" until
        // showLearningCredits supplies the target.
        mTvLearningGoalTarget.text = String.format(mStringTargetClc, mStringHyphen)
        mSeekBarClcHours.progress = 0
        mSeekBarClcHours.isEnabled = false

        mPathwayBadgesText.textSize = mInteger22.toFloat()
        mPathwayBadgesText.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        mSkillsPassportHeaderTitle.textSize = mInteger22.toFloat()
        mSkillsPassportHeaderTitle.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL))

        // Follower and following stats follow the organization's me-tab settings. The score
        // additionally requires the viewer's own profile.
        mGroupUserFollower.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(mOrganization,"followers")) View.VISIBLE else View.GONE
        mGroupUserFollowing.visibility = if (CustomTabConfigUtil.isMeTabStatVisible(mOrganization,"following")) View.VISIBLE else View.GONE
        mGroupUserScore.visibility = if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "profileScore") && !isReadOnly) View.VISIBLE else View.GONE
    }

    private fun bindUserDetails(user: User?) {
        user?.let {
            mTvUserName.text = user.name
            // Toolbar text colors use the viewer's organization, not the profile user's.
            mTvToolbarUserName.setTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
            mTvToolbarUserName.text = user.name

            // The designation is shown only when the user has a profile and its job title has
            // text. Otherwise both the header and toolbar copies are hidden.
            if (user.profile != null && PresentationUtility.hasText(user.profile.jobTitle)) {
                handleViewVisibility(mTvDesignation, View.VISIBLE)
                mTvDesignation.text = user.profile.jobTitle
                handleViewVisibility(mTvToolbarUserDesignation, View.VISIBLE)
                mTvToolbarUserDesignation.setTextColor(ActionBarUtil.getContrastingTextColor(mContext, null, mUser?.organizationId ?: 0))
                mTvToolbarUserDesignation.text = user.profile.jobTitle
            } else {
                handleViewVisibility(mTvDesignation, View.GONE)
                handleViewVisibility(mTvToolbarUserDesignation, View.GONE)
            }

            if (PresentationUtility.hasText(user.bio)) {
                handleViewVisibility(mTvBio, View.VISIBLE)
                mTvBio.text = user.bio
            } else {
                handleViewVisibility(mTvBio, View.GONE)
            }

            val avatarUrl = ImageUtil.getUserAvatarUrl(user)
            ImageUtil.getInstance().loadImage(mContext, avatarUrl, mIvUserImage, true)
            ImageUtil.getInstance().loadImage(mContext, avatarUrl, mIvToolbarUserImage, true)
            // A missing avatar url is passed as an empty string, so the click listener always gets
            // a non-null url.
            mIvUserImage.setOnClickListener(ProfileImageClickListener(avatarUrl ?: "", this, user))

            val coverUrl = ImageUtil.getUserCoverImageUrl(user)
            ImageUtil.getInstance().loadImage(activity, coverUrl, mIvBannerImage, false)

            setFollowerCount(user.followersCount)
            setFollowingCount(user.followingCount)

            // With a viewer known, read-only hides topics when "expertise" is off, or when it is
            // on and special onboarding is enabled for the host name. The own profile hides them
            // when "interest" is off. Without a viewer nothing is hidden here.
            var shouldHideTopics = false
            mUser?.let {
                if (isReadOnly) {
                    if (CustomTabConfigUtil.isMeTabStatVisible(mOrganization, "expertise")) {
                        val hostName = mOrganization?.hostName
                        val organizationId = it.organizationId
                        if (PresentationUtility.isSpecialOnboardingEnabled(hostName, organizationId, mContext)) {
                            hideTopics()
                            shouldHideTopics = true
                        }
                    } else {
                        hideTopics()
                        shouldHideTopics = true
                    }
                } else {
                    if (!CustomTabConfigUtil.isMeTabStatVisible(mOrganization, "interest")) {
                        hideTopics()
                        shouldHideTopics = true
                    }
                }
            }

            // Read-only refreshes the follow controls and shows expertTopics under the skills
            // label. The own profile shows learningTopics under the learning goals label. A user
            // without a profile leaves the topic views as they were.
            if (isReadOnly) {
                updateFollowButtonState()
                if (!shouldHideTopics) {
                    user.profile?.let { setUpTopics(it.expertTopics, mStringSkills) }
                } else {
                    hideTopics()
                }
            } else {
                if (!shouldHideTopics) {
                    user.profile?.let { setUpTopics(it.learningTopics, mStringMyLearningGoals) }
                } else {
                    hideTopics()
                }
            }
        }
    }

    private fun setFollowingCount(integer: Int?) {
        mTvFollowingCount.text = integer.toString()
    }

    private fun setFollowerCount(count: Int?) {
        mTvFollowerCount.text = count.toString()
    }

    private fun setSmartBiteScore(score: SmartBiteScore?) {
        // A null score leaves the placeholder, but the event is still posted with the null score.
        if (score != null) {
            mTvUserScore.text = score.smartbitesScore.toString()
        }
        postSmartBiteScoreEvent(score)
    }

    private fun postSmartBiteScoreEvent(score: SmartBiteScore?) {
        // Posted on EventBus.getDefault(), so any subscriber of that bus receives the score, null
        // included.
        val event = UpdateSmartBiteScoreEvent()
        event.smartBiteScore = score
        EventBus.getDefault().post(event)
    }

    private fun setUpTopics(topics: List<Topic>?, label: String?) {
        // Any non-null list, even an empty one, shows the label and list. A null list hides them
        // and, on the own profile, shows the empty learning goals prompt.
        if (topics != null) {
            handleViewVisibility(mLearningGoalEmptyView, View.GONE)
            handleViewVisibility(mTvTopicsLabel, View.VISIBLE)
            handleViewVisibility(mRvTopicsList, View.VISIBLE)
            mTvTopicsLabel.text = label
            // A new layout manager and adapter are set on every call. The listener is attached to
            // the new adapter each time.
            mRvTopicsList.layoutManager = WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            val topicsAdapter = TopicsChipViewAdapter(mContext, topics)
            mRvTopicsList.adapter = topicsAdapter
            topicsAdapter.setListener(mTopicsChipViewAdapterListener)
        } else {
            hideTopics()
            if (!isReadOnly) {
                handleViewVisibility(mLearningGoalEmptyView, View.VISIBLE)
            }
        }
    }

    private fun hideTopics() {
        handleViewVisibility(mTvTopicsLabel, View.GONE)
        handleViewVisibility(mRvTopicsList, View.GONE)
    }

    private fun openOnBoarding() {
        // Opens the interests onboarding with the false flag, the "from_profile" source and the
        // organization id, which falls back to 0.
        OnBoardingNavigator.openOnBoardingInterests(mContext, false, "from_profile", mOrganization?.id ?: 0)
    }

    private fun mergeUserDetails(user: User?) {
        if (user != null) {
            // Fields missing from the fetched user keep the values already held
            mProfileUser?.let { current ->
                current.followersCount = if (user.followersCount > 0) user.followersCount else current.followersCount
                current.followingCount = if (user.followingCount > 0) user.followingCount else current.followingCount
                current.defaultTeamId = if (user.defaultTeamId > 0) user.defaultTeamId else current.defaultTeamId
                current.profile = user.profile ?: current.profile
                // bio is overwritten even when the fetched value is null. By contrast, counts of 0
                // or below keep the old value, so a fetched followersCount of 0 leaves 15 as 15
                // while 20 replaces it.
                current.bio = user.bio
                current.coverimages = user.coverimages ?: current.coverimages
            }
            // When there is no profile user yet, the fetched user is bound but not stored in
            // mProfileUser.
            bindUserDetails(mProfileUser ?: user)
            // On the own profile mProfileUser and mUser are the same object, so the merged fields
            // reach updateLoggedInUser. In read-only mode the viewer is passed unchanged.
            UserData.getInstance().updateLoggedInUser(mSessionManagerService, mUser)
        }
    }

    private fun loadProfileDetails() {
        // Both ids fall back to 0 when there is no user.
        mProfileV5Presenter.loadSkillsPassport(mUser?.uid ?: 0, mProfileUser?.id ?: 0, isDataLoaded)
    }

    private fun setUpBadgeLayout(badge: Badge?) {
        try {
            // Only a non-empty badge list fills the row. Errors while building it are caught and
            // logged only when logging is enabled.
            if (badge?.userBadgesList != null && badge.userBadgesList.size > 0) {
                handleViewVisibility(mBadgeRecyclerView, View.VISIBLE)
                handleViewVisibility(mBadgeViewAll, View.VISIBLE)
                handleViewVisibility(mBadgeProgressBar, View.GONE)
                handleViewVisibility(mContentEmptyView, View.GONE)
                mBadgeViewAll.text = mStringViewAll
                mBadgeViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId ?: 0)))
                // The total count is appended only when positive. For example, 7 gives "<pathway
                // badges> (7)" and 0 gives the label alone.
                val pathwayBadgesLabel = StringBuilder(mPathwayBadgesStr).append(if (badge.totalCount > 0) ("" + " (" + badge.totalCount + ")") else "").toString()
                mPathwayBadgesText.text = pathwayBadgesLabel
                val linearLayoutManager = WrapContentLinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                mBadgeRecyclerView.layoutManager = linearLayoutManager
                mBadgeRecyclerView.isNestedScrollingEnabled = false
                // The adapter starts empty and receives the badges through setBadges after its
                // listener is set.
                mUserBadgeAdapter = UserBadgeCustomAdapter(mContext, arrayListOf<UserBadges>())
                mUserBadgeAdapter?.apply {
                    setListener(mUserBadgeListener)
                    setBadges(badge.userBadgesList)
                }
                mBadgeRecyclerView.adapter = mUserBadgeAdapter
            } else if (isReadOnly) {
                // A read-only profile without badges drops the whole section. The own profile
                // instead shows the unlock message.
                handleViewVisibility(mPathwayBadgeCardView, View.GONE)
            } else {
                handleViewVisibility(mBadgeRecyclerView, View.GONE)
                handleViewVisibility(mBadgeViewAll, View.GONE)
                handleViewVisibility(mBadgeProgressBar, View.GONE)
                handleViewVisibility(mContentEmptyView, View.VISIBLE)
                mBadgeEmptyTitle.text = mUnlockBadgesTitle
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog)
                Timber.e("Error occurred in setUpBadgeLayout ==>> $e")
        }
    }

    private fun openBadge(badges: UserBadges?) {
        // The badge goes to the presenter's loadCard. A null badge is passed on as it is.
        mProfileV5Presenter.loadCard(badges)
    }

    private fun loadPathwayBadges() {
        // The spinner is tinted with the organization's primary color before it is shown.
        val indeterminateDrawable = mBadgeProgressBar.getIndeterminateDrawable()
        indeterminateDrawable.setColorFilter(
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId ?: 0)),
                PorterDuff.Mode.SRC_IN)
        // Read-only always loads EdDataConstant.CARD_BADGE. The own profile needs a viewer and at
        // least one of the "pathwayBadges" or "clcBadges" sections.
        if (isReadOnly) {
            handleViewVisibility(mBadgeProgressBar, View.VISIBLE)
            handleViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
            isDataLoaded = SystemUtil.isInternetAvailable(mContext)
            val badgeType = EdDataConstant.CARD_BADGE
            mProfileUser?.let { mProfileV5Presenter.loadUserBadges(it.id, it.uid, carouselLimit, mCurrentPage, isDataLoaded, badgeType) }
        } else if (mUser != null && (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "pathwayBadges") || CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "clcBadges"))) {
            handleViewVisibility(mBadgeProgressBar, View.VISIBLE)
            handleViewVisibility(mPathwayBadgeCardView, View.VISIBLE)
            isDataLoaded = SystemUtil.isInternetAvailable(mContext)
            var badgeType: String? = null
            // Both sections enabled give EdDataConstant.CARD_BADGE. Only "pathwayBadges" gives
            // "CardBadge", and only "clcBadges" gives "ClcBadge".
            if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "pathwayBadges") && CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "clcBadges")) {
                badgeType = EdDataConstant.CARD_BADGE
            } else if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "pathwayBadges")) {
                badgeType = "CardBadge"
            } else if (CustomTabConfigUtil.isMeProfileSectionVisible(mOrganization, "clcBadges")) {
                badgeType = "ClcBadge"
            }
            // The outer condition guarantees a badge type here. The load still waits for a known
            // profile user.
            if (badgeType != null && mProfileUser != null) {
                mProfileUser?.let { mProfileV5Presenter.loadUserBadges(it.id, it.uid, carouselLimit, mCurrentPage, isDataLoaded, badgeType) }
            }
        } else {
            // The section is hidden when the viewer is unknown or neither badge section is
            // enabled.
            handleViewVisibility(mPathwayBadgeCardView, View.GONE)
        }
    }

    private fun handleViewVisibility(view: View?, visibility: Int) {
        // Null views are skipped, and any exception from the setter is logged only when logging is
        // enabled.
        view?.let {
            try {
                view.visibility = visibility
            } catch (e: Exception) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception caught in handleViewVisibility " + e.message)
            }
        }
    }

    private fun hideSkillsPassport() {
        handleViewVisibility(mSkillsPassportContainer, View.GONE)
    }

    private fun setupSkillsPassport() {
        // Rechecks the organization flag, so a call with the passport disabled only hides the
        // container.
        if (mOrganization?.isEnableSkillPassport == true) {
            mSkillsPassportListRV.layoutManager =
                    WrapContentLinearLayoutManager(mContext, LinearLayout.HORIZONTAL, false)
            // A new adapter replaces any earlier one, dropping its items. The spinner stays
            // visible until updateSkillsPassportViews hides it.
            skillsPassportAdapter = SkillsPassportAdapter(mContext, false)
            skillsPassportAdapter?.setListener(mSkillsPassportAdapterListener)
            mSkillsPassportListRV.adapter = skillsPassportAdapter
            mSkillsPassportHeaderTitle.text = mSkillsPassportHeaderStr
            mSkillsPassportViewAll.text = mStringViewAll
            mSkillsPassportViewAll.setTextColor(Color.parseColor(
                    PresentationUtility.getStoredPrimaryColor(
                            mContext, mUser?.organizationId ?: 0)))
            mSkillsPassportProgressBar.indeterminateDrawable
                    .setColorFilter(Color.parseColor(
                            PresentationUtility.getStoredPrimaryColor(
                                    activity, mUser?.organizationId ?: 0)),
                            PorterDuff.Mode.SRC_IN)
            handleViewVisibility(mSkillsPassportProgressBar, View.VISIBLE)
            handleViewVisibility(mSkillsPassportContainer, View.VISIBLE)
            mSkillsPassportListRV.setBackgroundColor(ContextCompat.getColor(mContext,
                   R.color.profile_v5_color_background))
        } else {
            handleViewVisibility(mSkillsPassportContainer, View.GONE)
        }
    }

    private fun updateSkillsPassportViews() {
        handleViewVisibility(mSkillsPassportProgressBar, View.GONE)
        // An empty list hides the section in read-only mode. On the own profile it shows the empty
        // message and the add skills link in the primary color.
        if (skillsPassportAdapter?.itemCount == 0) {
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
            // For example, 3 items give "<skills passport header> (3)" and show the list and View
            // all.
            val title = "$mSkillsPassportHeaderStr (${skillsPassportAdapter?.itemCount})"
            mSkillsPassportHeaderTitle.text = title
            handleViewVisibility(mSkillsPassportEmptyViewContainer, View.GONE)
            handleViewVisibility(mSkillsPassportListRV, View.VISIBLE)
            handleViewVisibility(mSkillsPassportViewAll, View.VISIBLE)
        }
    }

    private fun reloadCustomTabs() {
        // With a null organization, tabConfigs keeps whatever list it held before, while the
        // carousel adapter is still rebuilt.
        setupCarousel()
        mOrganization?.let { org ->
            tabConfigs = CustomTabConfigUtil.buildMeContentTabs(org, mContext)
        }
        buildTabSections()
    }

    private fun useDefaultTabs() {
        setupCarousel()
        // The default sections, in order: smartbite, pathways, videos, journey.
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
        // The adapter gets screen type "public_profile_page" in read-only mode and
        // "profile_screen_type" otherwise, and starts with no content lists.
        profileContentAdapter = ProfileContentAdapter(activity, mRvHorizontalCarousel,
                arrayListOf<MeTabContentList>(), if (isReadOnly)
            "public_profile_page" else
            "profile_screen_type", mUser)
        profileContentAdapter?.setOnItemClickListener(mCarouselOnItemCLickListener)
        profileContentAdapter?.setMiniCardListener(mMiniCardListener)
        mRvHorizontalCarousel.adapter = profileContentAdapter
        // The over-scroll glow uses the organization's primary color.
        PresentationUtility.setEdgeGlowColor(mRvHorizontalCarousel,
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext,
                        mUser?.organizationId ?: 0)))
    }

    private fun buildTabSections() {
        try {
            // Each recognised type becomes a section of the same name. Unknown types are dropped,
            // and so is every type when there is no viewer.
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
            // The sections reach the adapter, all in loading state, before their content is
            // requested.
            profileContentAdapter?.addContentLists(tabList)
            loadTabContent()
        } catch (ex: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught on showProgressOnSections method ==>> ${ex.message}")
            }
        }
    }

    private fun addContentSection(tabList: MutableList<MeTabContentList>, type: String) {
        tabList.add(MeTabContentList().also {
            it.type = type
            it.isLoading = true
        })
    }

    /**
     * Requests the content of every tab section through TabContentSubscriber, in the order of
     * tabConfigs.
     */
    private fun loadTabContent() {
        try {
            val tabs = tabConfigs
            if (tabs != null) {
                // counts starts at -1 so the first config gets index 0; lastFlags[0] is set once
                // the last config has been handled.
                val loadedContentIndex = intArrayOf(-1)
                val loadComplete = booleanArrayOf(false)
                Observable.from(tabs).subscribe(TabContentSubscriber(loadedContentIndex, loadComplete, tabs, this))
                // Read right after subscribe returns. Observable.from emits on the calling thread
                // when no scheduler is set, so any flag the subscriber set while handling the
                // configs is already visible here.
                if (loadComplete[0]) {
                    resetRefreshState()
                }
                // The refresh spinner is stopped whether or not the flag was set.
                hideRefreshIndicator()
            }
        } catch (ex: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught in loadMeTabContentItem ==>> ${ex.message}")
            }
        }
    }

    /**
     * Clearing isDataLoaded makes later loads pass false until another refresh sets it again.
     */
    private fun resetRefreshState() {
        if (mSwipeRefreshLayout.isRefreshing) {
            mSwipeRefreshLayout.isRefreshing = false
        }
        this.isLoadingContent = false
        this.isDataLoaded = false
    }

    private fun createUserClickListener(context: Context?,
                                        sessionManagerService: SessionManagerService?,
                                        userInfo: User?, whereId: String?): UserOnClickListener {
        // The shared parameters object is overwritten on each call. The event is "view_user" with
        // page class "home_taba", and the object id falls back to 0 without a user.
        if (amplitudeEventParameters == null) {
            amplitudeEventParameters = AmplitudeEventParameters()
        }
        amplitudeEventParameters?.let {
            it.eventName = "view_user"
            it.wherePageClass = "home_taba"
            it.whereId = whereId
            it.objectId = userInfo?.id ?: 0
        }
        // The listener gets the fixed source "me_taba" and both the clicked user and the viewer.
        return UserOnClickListener(context, sessionManagerService, userInfo, mUser,
                "me_taba", amplitudeEventParameters)
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
        // An offset of 0 means fully expanded, and only then can a pull start a refresh.
        mSwipeRefreshLayout.isEnabled = verticalOffset == 0
        // For example, with a scroll range of 300, an offset of -300 is fully collapsed and shows
        // the toolbar, while -120 hides it.
        if (appBarLayout != null && Math.abs(verticalOffset) - appBarLayout.totalScrollRange == 0) {
            handleViewVisibility(mToolbar, View.VISIBLE)
            // The bottom container call is made only when hosted by HomeActivity. It collapses the
            // container while the header is collapsed and shows it otherwise.
            if (mContext is HomeActivity) {
                (mContext as HomeActivity).toggleBottomContainer(true)
            }
        } else {
            handleViewVisibility(mToolbar, View.GONE)
            if (mContext is HomeActivity) {
                (mContext as HomeActivity).toggleBottomContainer(false)
            }
        }
    }

    //region card actions requested by the host
    fun fetchCardResult(cardId: String): Single<ResponseResult>? {
        // Returns the presenter's publishPathway Single for the card id, leaving subscription to
        // the caller.
        return mProfileV5Presenter.publishPathway(cardId)
    }

    fun requestCardAction(card: Card, isBookmarkRequest: Boolean): Single<*>? {
        val cardId = card.id
        // Bookmarks or removes the bookmark with the fixed type "Card", depending on the flag.
        return mProfileV5Presenter.updateBookmark(cardId, "Card", isBookmarkRequest)
    }

    fun markCardIncomplete(card: Card?) {
        markAsCompletePresenter.markCardIncomplete(card)
    }

    fun updateCardState(card: Card, isPublish: Boolean) {
        // The presenter's result comes back through updateCard, which sets isOfficial and posts
        // the promotion event.
        mProfileV5Presenter.updatePromotion(card, isPublish)
    }

    fun deleteCardWithMessage(card: Card, deletedSuccessfulMessage: String) {
        // Deleting is never requested from a read-only profile or without a viewer. The presenter
        // gets the false flag and the message to show.
        if (isReadOnly) {
            return
        }

        val currentUser = mUser ?: return
        val cardId = card.id
        mProfileV5Presenter.deleteCard(cardId, currentUser.uid, false, deletedSuccessfulMessage)
    }

    fun assignCard(card: Card) {
        // Calls dismissAssignment with the viewer's uid (0 without one). Success returns through
        // showCard.
        mAssignmentPresenter.dismissAssignment(card, mUser?.uid ?: 0, mContext)
    }
    //endregion

    private fun postCardUpdate(card: Card?, state: UpdateCardEvent.CardUpdateState) {
        // Null cards are ignored. Otherwise the card and state go out on EventBus.getDefault().
        if (card == null) {
            return
        }
        val cardUpdateEvent = UpdateCardEvent()
        cardUpdateEvent.card = card
        cardUpdateEvent.state = state
        EventBus.getDefault().post(cardUpdateEvent)
    }

    private fun showErrorSnackBar() {
        // Shows the no-internet snack bar on the coordinator layout, colored for the viewer's
        // organization.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, mContext, mUser?.organizationId?:0)
    }

    private fun followAndUnFollowButtonClicked() {
        if (!SystemUtil.isInternetAvailable(mContext)) {
            showErrorSnackBar()
        } else {
            // Nothing is sent until both the viewer (mUser) and the profile owner (mProfileUser) are
            // known.
            val currentUser = mUser ?: return
            val profileUser = mProfileUser ?: return

            // Unfollowing asks for confirmation first, while following is sent straight away. The
            // current following flag is passed so the presenter knows which way to switch. Both
            // follow controls are disabled as a request goes out (an unfollow's, by the dialog's
            // Unfollow button), so a second tap cannot send a duplicate; a cancelled dialog leaves
            // them enabled.
            if (profileUser.following) {
                // For example, a profile named Sam fills the confirmation message with "Sam".
                val message = String.format(mStringUnfollowUserConfirmation,
                        profileUser.name)

                DialogBuilderUtil.createAlertDialog(mContext, "", message,
                        mStringUnfollowLabel, mStringCancel,
                        FollowClickListener(profileUser, currentUser, this),
                        DismissClickListener,
                        true, currentUser.organizationId)
            } else {
                mIvToolbarFollowUnfollow.isEnabled = false
                mBtnHeaderFollowUnfollow.isEnabled = false
                val id = profileUser.id
                val contextUid = currentUser.uid
                val screenType = EdPresentationConstant.ScreenType.peopleFollowing
                mProfileV5Presenter.updateFollow(id, contextUid, screenType, profileUser.following)
            }
        }
    }

    private fun updateFollowButtonState() {
        val user = mProfileUser ?: return
        // Following uses the plain following background, black text and a hidden header button.
        // Not following uses the primary-tinted follow background, white text and a visible
        // button.
        val backgroundDrawable = if (user.following) {
            mDrawableFollowing
        } else {
            DrawableUtil.tintDrawable(mDrawableFollow, Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, mUser?.organizationId?:0)))
        }
        mBtnHeaderFollowUnfollow.background = backgroundDrawable

        val textLabel = if (user.following) mFollowingLabel else mFollowLabel
        mBtnHeaderFollowUnfollow.text = textLabel

        mBtnHeaderFollowUnfollow.setTextColor(if (user.following) mBlackColor else mWhiteColor)
        mBtnHeaderFollowUnfollow.visibility = if (user.following) View.GONE else View.VISIBLE

        // The toolbar icon is tinted only when a viewer is known. The header following icon is
        // shown only while following.
        val currentUser = mUser
        if (currentUser != null) {
            val drawableId = if (user.following) mDrawableFollowingIcon else mDrawableFollowIcon
            ActionBarUtil.setImageViewTint(mContext, drawableId, mIvToolbarFollowUnfollow, currentUser.organizationId)
        }

        if (user.following) {
            handleViewVisibility(mIvProfileHeaderFollowing, View.VISIBLE)
            ActionBarUtil.setImageViewTint(mContext, mDrawableFollowingIcon, mIvProfileHeaderFollowing, mUser?.organizationId?:0)
        } else {
            handleViewVisibility(mIvProfileHeaderFollowing, View.GONE)
        }
    }

    private fun sendFollowAmplitudeEvent(isFollowRequest: Boolean, objectId: Int) {
        // Nothing is logged unless the host gives parameters with a page class. The other source
        // fields are copied unchanged.
        val galvaTroAnalyticsEventParameters = mProfileV5Listener.getAmplitudeEventParameters() ?: return
        if (galvaTroAnalyticsEventParameters.wherePageClass == null) {
            return
        }

        val parameters = AmplitudeEventParameters()
        parameters.wherePageClass = galvaTroAnalyticsEventParameters.wherePageClass
        parameters.whereId = galvaTroAnalyticsEventParameters.whereId
        parameters.whereSubClass = galvaTroAnalyticsEventParameters.whereSubClass

        if (galvaTroAnalyticsEventParameters.wherePageClass != null &&
                (galvaTroAnalyticsEventParameters.wherePageClass!!.equals("edcasterlista", ignoreCase = true))) {
            // The page class "edcasterlista" is logged as "edcasterdetaila_2" instead.
            parameters.wherePageClass = "edcasterdetaila_2"
        }

        parameters.objectId = objectId
        parameters.objectInfluencer = galvaTroAnalyticsEventParameters.objectInfluencer
        parameters.isFollowRequest = isFollowRequest
        AmplitudeUtil.logFollowUnfollowUser(parameters)
    }

    private fun applyContentFilter(cardId: String) {
        // Removes the card by id from the carousel adapter, if there is one.
        profileContentAdapter?.removeCard(cardId)
    }

    private fun updateCardInCache(card: Card) {
        // The result goes to UpdateCardInCacheSubscriber. Without a session manager nothing is
        // saved.
        mSessionManagerService?.saveCard(UpdateCardInCacheSubscriber(), card)
    }

    //region ProfileV5View implementation
    override fun showUser(user: User?) {
        // Fetched users are merged into the shown profile user rather than replacing it.
        mergeUserDetails(user)
    }

    override fun showSmartBiteScore(smartBiteScore: SmartBiteScore?) {
        setSmartBiteScore(smartBiteScore)
    }

    override fun showLearningCredits(learningCredits: ContinuousLearningCredits?) {
        if (learningCredits != null) {
            // Progress is score divided by target × 60, as a percentage. For example, score 90
            // with target 3 gives 90 / 180 × 100 = 50. Non-positive results give 0.
            mSeekBarClcHours.max = 100
            val currentProgress = (learningCredits.score.toDouble() / (learningCredits
                    .targetScore.toDouble() * 60) * 100)

            mSeekBarClcHours.progress = if (currentProgress > 0) currentProgress.roundToInt() else 0
            mSeekBarClcHours.isEnabled = false

            val totalMinutes = learningCredits.score
            val hours: Int
            var minutes = 0
            // A score of 90 splits into 1 hour and 30 minutes. A score of 0 or less leaves both at
            // 0.
            if (totalMinutes > 0) {
                hours = totalMinutes / 60
                minutes = totalMinutes % 60
            } else {
                hours = 0
            }

            val hrsMinutesStr: String
            // For example, 90 gives "1 <hour> 30 <min>", 120 gives "2 <hour>", 45 gives "45 <min>"
            // and 0 gives "0 <hour>".
            hrsMinutesStr = if (hours > 0 && minutes > 0) {
                "$hours $mStringHour $minutes $mStringMinute"
            } else if (hours > 0) {
                "$hours $mStringHour"
            } else if (minutes > 0) {
                "$minutes $mStringMinute"
            } else {
                "0 $mStringHour"
            }

            mTvSeekBarThumbLabel.text = hrsMinutesStr
            handleViewVisibility(mTvSeekBarThumbLabel, View.VISIBLE)

            // The target score is filled into the target string unchanged, for example 3 gives the
            // format with "3".
            val clcTargetString = String.format(mStringTargetClc, learningCredits
                    .targetScore)
            mTvLearningGoalTarget.text = clcTargetString
        }
    }

    override fun showBadge(badge: Badge?) {
        // Hands the badge page to setUpBadgeLayout, which picks the list, empty or hidden layout.
        setUpBadgeLayout(badge)
    }

    override fun showUserBadges(userBadges: UserBadges) {
        // Fills the badge dialog opened by the badge listener. Chosen share text goes to the
        // presenter and, when the profile user has an organization home page, to
        // PresentationUtility.shareBadge. A chosen card opens with the source
        // "from_pathway_badge_list".
        DialogBuilderUtil.setUserBadgeDialogValues(mContext, userBadges, object : UserBadgeCustomDialogListener {
            override fun onTextSelected(message: String?) {
                mShareBadgePresenter.shareBadge(message)
                mProfileUser?.organizationHomePage?.let { homePage ->
                    message?.let {
                        PresentationUtility.shareBadge(mContext, homePage, message)
                    }
                }
            }

            override fun onCardSelected(card: Card?) {
                CardNavigator.openCard(mContext, card, "from_pathway_badge_list", mUser, null, mSessionManagerService)
            }
        }, mProfileUser, mUser, mOrganization?.id ?: 0)
    }

    override fun showSkillsPassport(skillsPassport: List<SkillsPassportItem>?) {
        if (isDataLoaded) {
            // Items are cleared only on a refreshed load. A null or empty result then leaves the
            // adapter as it is before the views are updated.
            skillsPassportAdapter?.clear()
        }

        if (skillsPassport != null && !skillsPassport.isEmpty()) {
            skillsPassportAdapter?.replaceItems(skillsPassport)
        }
        updateSkillsPassportViews()
    }

    override fun showInsight(insight: Insight?, insightMessage: String) {
        // The insight message is passed on as the section type, together with the insight's cards
        // or null.
        showCards(insight?.cardList, insightMessage)
    }

    override fun showCards(bookmarkedCards: List<Card>?, baseImageUrl: String) {
        // The second parameter is used as the section type to update.
        val meTab = MeTabContentList().also { meTab -> meTab.type = baseImageUrl }
        val cardsList = PresentationUtility.resolveCardsFilestacks(mContext, bookmarkedCards)

        // An empty result removes the section in read-only mode. The update is still sent
        // afterwards with a list that has no cards.
        if (cardsList != null && !cardsList.isEmpty()) {
            meTab.cardList = cardsList
        } else if(isReadOnly) {
            profileContentAdapter?.removeContentListByType(baseImageUrl)
        }
        profileContentAdapter?.updateContentList(meTab)
    }

    override fun showLoading() {
        // Shows the something-went-wrong-try-again text through showMessage.
        showMessage(mStringSomethingWentWrongPleaseTryAgain)
    }

    override fun updateCard(card: Card, isPromoted: Boolean) {
        // The flag is set on the card before the event is posted, so subscribers see the new
        // promotion state.
        card.isOfficial = isPromoted
        postCardUpdate(card, if (isPromoted) UpdateCardEvent.CardUpdateState.PROMOTE else UpdateCardEvent.CardUpdateState.UN_PROMOTE)
        showMessage(if (isPromoted) mCardSuccessfullyPromoted else mCardSuccessfullyUnPromoted)
    }

    /**
     * mProfileUser is assigned first, so setupViews and refreshContent both work from the new user.
     */
    override fun updateUser(user: User?) {
        mProfileUser = user
        setupViews()
        refreshContent()
    }

    override fun showError(error: String) {
        showMessage(error)
    }

    /**
     * Re-enables both follow controls, then toggles mProfileUser's following flag and moves
     * followersCount one step to match. For example, following false with 10 followers becomes
     * following true with 11, and the reverse goes from 11 back to 10. With no mProfileUser, only
     * the controls are re-enabled.
     */
    override fun hideLoading() {
        mIvToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
        mProfileUser?.let {
            it.following = !it.following

            if(it.following)
                it.followersCount++
            else
                it.followersCount --

            setFollowerCount(it.followersCount)
            updateFollowButtonState()

            // Other subscribers get the updated user, and the analytics call treats the new
            // following state as the follow request flag.
            val userEvent = FollowUnFollowUserEvent()
            userEvent.user = it
            EventBus.getDefault().post(userEvent)
            sendFollowAmplitudeEvent(it.following,it.id)
        }
    }

    override fun showEmptyState() {
        // A failed follow request re-enables both controls without toggling following or changing
        // the count.
        showMessage(mStringSomethingWentWrong)
        mIvToolbarFollowUnfollow.isEnabled = true
        mBtnHeaderFollowUnfollow.isEnabled = true
    }

    override fun showMessage(message: String?) {
        super.showMessage(message)
    }
    //endregion

    //region AssignmentView implementation
    override fun showCard(card: Card?) {
        // Reports a dismissed assignment and posts an UpdateCardEvent carrying the card but no
        // state.
        showMessage(mDismissAssignmentSuccessMessage)
        EventBus.getDefault().post(UpdateCardEvent().apply {
            this.card = card
        })
    }
    //endregion

    //region click handlers
    @OnClick(R.id.iv_profileV5Header_backArrow, R.id.iv_profileV5Toolbar_backArrow)
    fun onClickBackArrow() {
        (mContext as? Activity)?.onBackPressed()
    }

    @OnClick(R.id.iv_profileV5Header_profileEdit, R.id.iv_profileV5Toolbar_editProfile)
    fun onClickEditProfileButton() {
        // Both edit icons open the profile editor with the false flag.
        BaseNavigator.navigateToEditProfile(mContext, false)
    }

    @OnClick(R.id.tv_profileV5Header_userFollowingCount, R.id.tv_profileV5Header_followingCountTitle)
    fun onClickFollowingCount() {
        // The following list opens only from the own profile and always shows the viewer's people
        // list, with 0 as the last argument.
        if (!isReadOnly)
            BaseNavigator.navigateToPeople(mContext, EdDataConstant.peopleFollowingType, 0)
    }

    @OnClick(R.id.tv_profileV5Header_userFollowerCount, R.id.tv_profileV5Header_followerCountTitle)
    fun onClickFollowerCount() {
        // Same as the following count, but for the followers list.
        if (!isReadOnly)
            BaseNavigator.navigateToPeople(mContext, EdDataConstant.peopleFollowersType, 0)
    }

    @OnClick(R.id.badge_view_all)
    fun onBadgeViewAllClick() {
        // Passes the viewed user, which can still be null in read-only mode before the profile
        // loads.
        BaseNavigator.navigateToPathwayBadges(mContext, mProfileUser)
    }

    @OnClick(R.id.skills_passport_view_all, R.id.iv_profileV5_skills_passport_viewAll)
    fun onSkillsPassportViewAllClick() {
        // Ignored until the profile user is known.
        mProfileUser?.let {
            ProfileNavigator.openSkillsPassport(mContext, it.id)
        }
    }

    @OnClick(R.id.btn_profileV5Header_followUnfollow, R.id.iv_profileV5Toolbar_followUnfollow)
    fun onFollowUnFollowClick() {
        // Both follow controls share this handler, which applies the connectivity, confirmation
        // and disabling rules.
        followAndUnFollowButtonClicked()
    }

    @OnClick(R.id.btn_profileV5_skills_learningGoal_emptyView)
    fun onLearningGoalEmptyViewClick() {
        // The empty learning goals prompt leads to the same onboarding as tapping a topic chip,
        // but without the read-only check.
        openOnBoarding()
    }
    //endregion

    //region event handlers
    /**
     * Ignored in read-only mode. Otherwise both user copies take the new following count before
     * mProfileUser is merged and the count is shown. Exceptions are swallowed and logged only when
     * logging is enabled.
     */
    fun onEventMainThread(event: SyncFollowingUsersEvent) {
        try {
            if (!isReadOnly) {
                if (mProfileUser != null) {
                    mProfileUser!!.followingCount = event.count
                }
                if (mUser != null) {
                    mUser!!.followingCount = event.count
                }
                mergeUserDetails(mProfileUser)
                // The count is shown from the event directly after the merge.
                setFollowingCount(event.count)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating following Users count in UI ==>> " + e.message)
            }
        }
    }

    fun onEventMainThread(event: SmartBiteDeleteEvent) {
        val cardId = event.cardId
        val type = event.type
        // Only cards deleted with the insight type are removed from the carousel, compared
        // ignoring case.
        if (type != null && EdDataConstant.insightType.equals(type, ignoreCase = true))
            applyContentFilter(cardId)
    }

    fun onEventMainThread(carousel: UpdateCompletedCardCarousel?) {
        if (carousel != null) {
            // Passes the card id and section to the adapter's filter. A null event is ignored.
            profileContentAdapter?.applyAdapterFilter(carousel.cardId, carousel.section)
        }
    }

    /**
     * Scans every content list. A card whose id matches currentCardId (case-insensitive) takes the
     * event's media state. Otherwise, a card whose id matches previousCardId is set to ENDED. If
     * both ids match the same card, the playing branch wins.
     */
    fun onEventMainThread(event: MediaCardEvent?) {
        try {
            if (event != null && profileContentAdapter != null) {

                var cardPlaying: Card? = null
                var cardEnded: Card? = null
                val contentListArray = profileContentAdapter?.contentLists

                if (contentListArray != null && contentListArray.size > 0) {

                    for (contentList in contentListArray) {

                        if (contentList?.cardList != null && contentList.cardList.size > 0) {

                            for (i in contentList.cardList.indices) {

                                val card = contentList.cardList[i]
                                if (card != null) {

                                    if (event.currentCardId != null && event.currentCardId.equals(card.id, ignoreCase = true)) {

                                        card.mediaState = event.mediaState
                                        cardPlaying = card
                                    } else if (event.previousCardId != null && event.previousCardId.equals(card.id, ignoreCase = true)) {

                                        card.mediaState = Media.MediaState.ENDED
                                        cardEnded = card
                                    }
                                }
                            }
                        }
                    }

                    // The adapter is refreshed once per matched role, ended first and then
                    // playing. If an id appears in several lists, every copy takes the state but
                    // only the last one found is refreshed.
                    if (cardEnded != null)
                        profileContentAdapter?.updateCard(cardEnded)

                    if (cardPlaying != null)
                        profileContentAdapter?.updateCard(cardPlaying)
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception inside onEventMainThread for Media Card event " + e.message)
        }

    }

    fun onEventMainThread(event: ShowTopOfMeTabEvent?) {
        try {
            // Only the "me" tab, compared ignoring case, scrolls the carousel back to its first
            // row.
            if (event != null && "me".equals(event.tabName, ignoreCase = true)) {
                mRvHorizontalCarousel.scrollToPosition(0)
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while show top of me tab event ==>> " + e.message)
            }
        }
    }

    fun onEventMainThread(event: UpdateCardEvent?) {
        // Cards are updated in the adapter and saved to the cache only while a carousel adapter
        // exists.
        profileContentAdapter?.apply {
            event?.card?.let {
                this.updateCard(it)
                updateCardInCache(it)
            }
        }
    }

    fun onEventMainThread(event: DeleteSkillEvent?) {
        event?.let {
            // Only positive skill ids are removed. The counts and the empty state are then
            // recalculated.
            if (it.skillId > 0) {
                skillsPassportAdapter?.let {
                    it.removeItemById(event.skillId)
                    updateSkillsPassportViews()
                }
            }
        }
    }

    fun onEventMainThread(event: UserBadgeEvent?) {
        try {
            // An earned badge reloads the badge row with the current page and mode.
            if (event != null && event.isBadgeEarned) {
                loadPathwayBadges()
            }
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception Caught while updating User Badge in UI ==>> " + e.message)
            }
        }
    }

    fun onEventMainThread(communityEvent: UserUpdateEvent?) {
        // Only updates whose screen is the edit profile screen, compared ignoring case, are
        // merged.
        communityEvent?.user?.takeIf { EdDataConstant.editProfileScreen.equals(communityEvent?.screen, ignoreCase = true) }?.run {
            mergeUserDetails(communityEvent.user)
        }
    }

    fun onEventMainThread(user: UserUpdateInterestsEvent?) {
        user?.user?.run {
            // Same edit profile screen rule as UserUpdateEvent, applied to interest updates.
            if (EdDataConstant.editProfileScreen.equals(user?.screen, ignoreCase = true)) {
                mergeUserDetails(user?.user)
            }
        }
    }

    fun onEventMainThread(cardActionDataEvent: CardActionDataEvent<Any>?) {
        cardActionDataEvent?.run {
            val taskState = cardActionDataEvent.status
            // 2 and 1 are the success and failure states of the card action
            if (cardActionDataEvent.isCuratorChannel && "card_action_type_edit".equals(cardActionDataEvent.action, ignoreCase = true)
                && taskState == 2) {
                DialogBuilderUtil.createAlertDialog(mContext, null,
                        mCuratorChannelContentSuccessfulMessage, mOk, null,
                        DismissDialogClickListener, null, true, mOrganization?.id ?: 0)
            } else if (taskState == 2) {
                AdapterItemCommonMethod.showCardActionMessage(mContext, cardActionDataEvent.action, true)
            } else if (taskState == 1) {
                AdapterItemCommonMethod.showCardActionMessage(mContext, cardActionDataEvent.action, false)
            }
        }
    }
    //endregion
}
