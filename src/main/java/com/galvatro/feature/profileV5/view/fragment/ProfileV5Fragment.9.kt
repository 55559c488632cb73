package com.galvatro.feature.profileV5.view.fragment

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.design.widget.AppBarLayout
import android.support.design.widget.CoordinatorLayout
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatSeekBar
import android.support.v7.widget.AppCompatTextView
import android.view.View

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.domain.feature.card.event.UpdateCardEvent
import com.galvatro.domain.model.AmplitudeEventParameters
import com.galvatro.domain.model.Badge
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.ContinuousLearningCredits
import com.galvatro.domain.model.ResponseResult
import com.galvatro.domain.model.SmartBiteScore
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.assignment.view.AssignmentView
import com.galvatro.feature.markAsComplete.view.presenter.MarkAsCompletePresenter
import com.galvatro.feature.profile.view.adapter.ProfileContentAdapter
import com.galvatro.feature.profileV5.presenter.ProfileV5Presenter
import com.galvatro.feature.profileV5.view.ProfileV5View
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.AmplitudeUtil
import com.galvatro.util.DialogBuilderUtil
import com.galvatro.util.DrawableUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SnackBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseFragment

import de.greenrobot.event.EventBus

import javax.inject.Inject

import kotlin.jvm.JvmField
import kotlin.math.roundToInt

import rx.Single
import rx.SingleSubscriber

/**
 * This is the profile screen. It shows follow state, learning-credit progress, score and badge,
 * and forwards card actions to the presenters.
 */
class ProfileV5Fragment : BaseFragment(),
    AppBarLayout.OnOffsetChangedListener,
    AssignmentView,
    ProfileV5View {

  lateinit var mContext: Context

  lateinit var mProfileV5Listener: ProfileV5Listener

  @Inject
  lateinit var mProfileV5Presenter: ProfileV5Presenter

  @Inject
  lateinit var markAsCompletePresenter: MarkAsCompletePresenter

  @BindDrawable(R.drawable.ic_profile_v5_following)
  internal lateinit var mDrawableFollowingIcon: Drawable

  @BindDrawable(R.drawable.ic_profile_v5_follow)
  internal lateinit var mDrawableFollowIcon: Drawable

  @BindColor(R.color.black)
  @JvmField
  internal var mBlackColor: Int = 0

  @BindColor(R.color.white)
  @JvmField
  internal var mWhiteColor: Int = 0

  @BindString(R.string.profile_learning_goals_hrs_target_value)
  internal lateinit var mStringTargetClc: String

  @BindString(R.string.clc_hour_text)
  internal lateinit var mStringHour: String

  @BindString(R.string.clc_min_text)
  internal lateinit var mStringMinute: String

  @BindString(R.string.follow_button_text)
  internal lateinit var mFollowLabel: String

  @BindString(R.string.following_button_text)
  internal lateinit var mFollowingLabel: String

  @BindString(R.string.unfollow)
  internal lateinit var mStringUnfollowLabel: String

  @BindString(R.string.cancel)
  internal lateinit var mStringCancel: String

  @BindString(R.string.unfollow_confirmation_message)
  internal lateinit var mStringUnfollowUserConfirmation: String

  @BindDrawable(R.drawable.button_follow_background)
  internal lateinit var mDrawableFollow: Drawable

  @BindDrawable(R.drawable.button_following_background)
  internal lateinit var mDrawableFollowing: Drawable

  @BindView(R.id.btn_profileV5Header_followUnfollow)
  internal lateinit var mBtnHeaderFollowUnfollow: AppCompatButton

  @BindView(R.id.coordinatorLayout_profileV5Fragment)
  internal lateinit var mCoordinatorLayout: CoordinatorLayout

  @BindView(R.id.iv_profileV5Header_following)
  internal lateinit var mIvProfileHeaderFollowing: AppCompatImageView

  @BindView(R.id.iv_profileV5Toolbar_followUnfollow)
  internal lateinit var mIvToolbarFollowUnfollow: AppCompatImageView

  @BindView(R.id.sb_profileV5Fragment_clcHours)
  internal lateinit var mSeekBarClcHours: AppCompatSeekBar

  @BindView(R.id.tv_profileV5Fragment_learningGoalValue)
  internal lateinit var mTvLearningGoalTarget: AppCompatTextView

  @BindView(R.id.tv_profileV5Fragment_seekbarThumbLabel)
  internal lateinit var mTvSeekBarThumbLabel: AppCompatTextView

  private var mUser: User? = null

  private var mSessionManagerService: SessionManagerService? = null

  private var mStateFlag = false

  private var profileContentAdapter: ProfileContentAdapter? = null

  private var isReadOnly = false

  private var mCurrentUser: User? = null

  fun fetchCardResult(cardId: String): Single<ResponseResult>? {
    return mProfileV5Presenter.publishPathway(cardId)
  }

  fun requestCardAction(card: Card, isBookmarkRequest: Boolean): Single<*>? {
    val cardId = card.id
    // The bookmark request names the item type as "Card".
    return mProfileV5Presenter.updateBookmark(cardId, "Card", isBookmarkRequest)
  }

  fun markCardAsComplete(card: Card?) {
    markAsCompletePresenter.markCardIncomplete(card)
  }

  fun updateCardState(card: Card, isPublish: Boolean) {
    mProfileV5Presenter.updatePromotion(card, isPublish)
  }

  fun deleteCardWithMessage(card: Card, deletedSuccessfulMessage: String) {
    // Deletion is ignored on a read-only profile and whenever the viewer is unknown, because the
    // viewer's uid is needed for the request.
    if (isReadOnly) {
      return
    }

    val currentUser = mUser ?: return
    val cardId = card.id
    mProfileV5Presenter.deleteCard(cardId, currentUser.uid, false, deletedSuccessfulMessage)
  }

  private fun postCardUpdate(card: Card?, state: UpdateCardEvent.CardUpdateState) {
    // A null card posts no event.
    if (card == null) {
      return
    }
    val cardUpdateEvent = UpdateCardEvent()
    cardUpdateEvent.card = card
    cardUpdateEvent.state = state
    EventBus.getDefault().post(cardUpdateEvent)
  }

  private fun showErrorSnackBar() {
    // Organisation id 0 is used when no user is loaded yet.
    SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, mContext, mUser?.organizationId?:0)
  }

  private fun followAndUnFollowButtonClicked() {
    if (!SystemUtil.isInternetAvailable(mContext)) {
      showErrorSnackBar()
    } else {
      // Both follow controls are disabled before the request so that a second tap cannot send a
      // duplicate follow or unfollow.
      mIvToolbarFollowUnfollow.isEnabled = false
      mBtnHeaderFollowUnfollow.isEnabled = false

      // Nothing is sent until both the viewer (mUser) and the profile owner (mCurrentUser) are
      // known.
      val currentUser = mUser ?: return
      val currentContext = mCurrentUser ?: return

      // Unfollowing asks for confirmation first, while following is sent straight away. The
      // current following flag is passed so the presenter knows which way to switch.
      if (currentContext.following) {
        val message = String.format(mStringUnfollowUserConfirmation,
                currentContext.name)

        DialogBuilderUtil.showAlertDialog(mContext, "", message,
                mStringUnfollowLabel, mStringCancel,
                DialogInterface.OnClickListener { _, _ ->
                  mProfileV5Presenter.updateFollow(currentContext.id, currentUser.uid,
                          EdPresentationConstant.ScreenType.PEOPLE_SCREEN_TYPE_FOLLOWING, currentContext.following)
                },
                DialogInterface.OnClickListener { dialog, _ -> dialog.dismiss() },
                true, currentUser.uid)
      } else {
        val id = currentContext.id
        val contextUid = currentUser.uid
        val screenType = EdPresentationConstant.ScreenType.PEOPLE_SCREEN_TYPE_FOLLOWING
        mProfileV5Presenter.updateFollow(id, contextUid, screenType, currentContext.following)
      }
    }
  }

  private fun updateFollowButtonState() {
    val user = mCurrentUser ?: return
    // The follow background is tinted with the organisation colour, falling back to organisation
    // id 0 when the viewer is unknown.
    val backgroundDrawable = if (user.following) {
      mDrawableFollowing
    } else {
      DrawableUtil.getTintedDrawable(mDrawableFollow, Color.parseColor(PresentationUtility.getOrganizationColor(mContext, mUser?.organizationId?:0)))
    }
    mBtnHeaderFollowUnfollow.background = backgroundDrawable

    val textLabel = if (user.following) mFollowingLabel else mFollowLabel
    mBtnHeaderFollowUnfollow.text = textLabel

    mBtnHeaderFollowUnfollow.setTextColor(if (user.following) mBlackColor else mWhiteColor)
    // Once the profile is followed, the header button is hidden and the following icon below takes
    // its place.
    mBtnHeaderFollowUnfollow.visibility = if (user.following) View.GONE else View.VISIBLE

    val currentUser = mUser
    // The toolbar icon is tinted only when the viewer is known, because the tint needs the
    // viewer's organisation id.
    if (currentUser != null) {
      val drawableId = if (user.following) mDrawableFollowingIcon else mDrawableFollowIcon
      ActionBarUtil.setTintedIcon(mContext, drawableId, mIvToolbarFollowUnfollow, currentUser.organizationId)
    }

    if (user.following) {
      handleViewVisibility(mIvProfileHeaderFollowing, View.VISIBLE)
      ActionBarUtil.setTintedIcon(mContext, mDrawableFollowingIcon, mIvProfileHeaderFollowing, mUser?.organizationId?:0)
    } else {
      handleViewVisibility(mIvProfileHeaderFollowing, View.GONE)
    }
  }

  private fun sendFollowAmplitudeEvent(isFollowRequest: Boolean, objectId: Int) {
    val galvaTroAnalyticsEventParameters = mProfileV5Listener.getAmplitudeEventParameters() ?: return
    // The event is logged only when a source page class is known.
    if (galvaTroAnalyticsEventParameters.wherePageClass == null) {
      return
    }

    // The values are copied into a new parameters object, so remapping the page class below leaves
    // the listener's object unchanged.
    val parameters = AmplitudeEventParameters()
    parameters.wherePageClass = galvaTroAnalyticsEventParameters.wherePageClass
    parameters.whereId = galvaTroAnalyticsEventParameters.whereId
    parameters.whereSubClass = galvaTroAnalyticsEventParameters.whereSubClass

    // Events that come from the "edcasterlista" page are reported under "edcasterdetaila_2"
    // instead.
    if (galvaTroAnalyticsEventParameters.wherePageClass != null &&
            (galvaTroAnalyticsEventParameters.wherePageClass!!.equals("edcasterlista", ignoreCase = true))) {
      parameters.wherePageClass = "edcasterdetaila_2"
    }

    parameters.objectId = objectId
    parameters.objectInfluencer = galvaTroAnalyticsEventParameters.objectInfluencer
    parameters.isFollowRequest = isFollowRequest
    AmplitudeUtil.logFollowUnfollowUser(parameters)
  }

  private fun applyContentFilter(cardId: String) {
    // This does nothing when the content adapter has not been created.
    profileContentAdapter?.removeCard(cardId)
  }

  private fun updateCardInCache(card: Card) {
    mSessionManagerService?.fetchCard(object : SingleSubscriber<Card>() {
      override fun onSuccess(value: Card?) {
      }

      override fun onError(error: Throwable?) {
      }
    }, card)
  }

  override fun showUser(user: User?) {
    mergeUser(user)
  }

  override fun showSmartBiteScore(score: SmartBiteScore?) {
    updateUserScore(score)
  }

  override fun showLearningCredits(continuousLearningCredits: ContinuousLearningCredits?) {
    if (continuousLearningCredits != null) {
      mSeekBarClcHours.max = 100
      // score is in minutes and targetScore in hours, so the target is scaled by 60 to get a
      // percentage of the 0–100 bar. For example, a score of 90 against a target of 3 gives 90 /
      // 180 * 100 = 50.
      val currentProgress = (continuousLearningCredits.score.toDouble() / (continuousLearningCredits
              .targetScore.toDouble() * 60) * 100)

      // Negative progress is clamped to 0. Values above 100 are passed through as they are.
      mSeekBarClcHours.progress = if (currentProgress > 0) currentProgress.roundToInt() else 0
      // The bar only displays progress; the user cannot drag it.
      mSeekBarClcHours.isEnabled = false

      val totalMinutes = continuousLearningCredits.score
      val hours: Int
      var minutes = 0
      // A zero or negative minute total shows as 0 hours and 0 minutes rather than as negative
      // parts.
      if (totalMinutes > 0) {
        hours = totalMinutes / 60
        minutes = totalMinutes % 60
      } else {
        hours = 0
      }

      val hrsMinutesStr: String
      // Zero parts are left out of the label. For example, 90 gives "1 hour 30 min", 120 gives "2
      // hour" and 45 gives "45 min". A zero total gives "0 hour", so the label is never empty.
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

      val clcTargetString = String.format(mStringTargetClc, continuousLearningCredits
              .targetScore)
      mTvLearningGoalTarget.text = clcTargetString
    }
  }

  override fun showBadge(badge: Badge?) {
    setUpBadgeLayout(badge)
  }
}
