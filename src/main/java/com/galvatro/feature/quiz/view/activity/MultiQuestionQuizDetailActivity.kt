/*
 * Shows one multi-question quiz card under a custom toolbar that carries author or provider
 * details and an overflow menu. onCreate reads the "card_id" and "screen_type" extras and starts a
 * chain of calls: current user, then organization, then toolbar styling, then the card, and
 * finally the author header, the Dagger component and the quiz fragment. The user, organization
 * and card fields are filled in that order, and the fragment reads them back through the listener
 * getters. The overflow bottom sheet passes delete and promote actions to the fragment. The three
 * subscribers are kept so that onDestroy can cancel them.
 */
package com.galvatro.feature.quiz.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.constraint.Group
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.Toolbar
import android.view.View
import android.widget.ImageView

import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.di.modules.ActivityModule
import com.galvatro.domain.model.Card
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.quiz.di.component.DaggerMultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.di.component.MultiQuestionQuizDetailComponent
import com.galvatro.feature.quiz.view.fragment.MultiQuestionQuizDetailFragment
import com.galvatro.feature.user.listener.UserOnClickListener
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.CardTypeUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.galvatro.view.CustomBottomSheetDialog

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.Single
import rx.SingleSubscriber

import timber.log.Timber

/**
 * Serves as both the Dagger component holder and the fragment's listener, so the fragment depends
 * on this activity for its component and its data.
 */
class MultiQuestionQuizDetailActivity : BaseActivity(), HasComponent<MultiQuestionQuizDetailComponent>, MultiQuestionQuizDetailFragment.MultiQuestionQuizDetailFragmentListener {

    /**
     * Assigned in onCreate before any loading starts, because the load callbacks use it to style
     * the toolbar and load images.
     */
    private lateinit var context: Context
    private var user: User? = null
    private var organization: Organization? = null
    private var card: Card? = null
    /**
     * Text colour that contrasts with the organization's theme; it stays 0 until configureToolbar
     * runs.
     */
    private var titleColor: Int = 0
    /**
     * Taken from the launching intent and only passed on to the bottom sheet.
     */
    private var screenType: String? = null
    /**
     * Null when the intent has no "card_id" extra; in that case loadCard does nothing and no
     * fragment is ever added.
     */
    private var cardId: String? = null
    /**
     * Stays null until the card has loaded, so requireComponent throws if it is called earlier.
     */
    private var component: MultiQuestionQuizDetailComponent? = null
    /**
     * The three subscribers are held only so that onDestroy can unsubscribe them.
     */
    private var cardSubscriber: GetCardSubscriber? = null
    private var userSubscriber: SingleSubscriber<User?>? = null
    private var organizationSubscriber: SingleSubscriber<Organization>? = null
    /**
     * Null until the card arrives; onBackPressed and the sheet callbacks check for null before
     * using it.
     */
    private var fragment: MultiQuestionQuizDetailFragment? = null
    private var unbinder: Unbinder? = null
    @BindDrawable(R.drawable.ic_action_overflow) lateinit var mOverflowDrawable: Drawable
    @BindDrawable(R.drawable.back_arrow) lateinit var mBackArrowDrawable: Drawable
    /**
     * Circle background for the text icon, tinted with the card-type colour in bindAuthorInfo.
     */
    @BindDrawable(R.drawable.circular_bg) lateinit var mECLLogoDefaultDrawable: Drawable
    @BindView(R.id.toolbar_v2) lateinit var mToolbar: Toolbar
    @BindView(R.id.iv_toolbarV2_backArrow) lateinit var mIvBackArrow: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_userImage) lateinit var mIvAuthorImage: AppCompatImageView
    @BindView(R.id.tv_toolbarV2_userName) lateinit var mTvAuthorName: AppCompatTextView
    @BindView(R.id.tv_toolbarV2_jobTitle) lateinit var mTvAuthorJobTitle: AppCompatTextView
    @BindView(R.id.iv_toolbarV2_overflowMenu) lateinit var mIvOverflowMenu: AppCompatImageView
    @BindView(R.id.iv_toolbarV2_suspendedIcon) lateinit var mIvSuspendedIcon: AppCompatImageView
    /**
     * Letter shown on top of the tinted circle when a card has no author.
     */
    @BindView(R.id.tv_toolbarV2_iconText)
    lateinit var mTvDrawableIconText: AppCompatTextView

    @BindView(R.id.iv_toolbarV2_drawableIcon)
    lateinit var mIvDrawableIcon: AppCompatImageView

    @BindView(R.id.group_toolbarV2_drawableIconViewContainer)
    lateinit var mGroupDrawableIconContainer: Group

    /**
     * Resource value in dp; it caps the provider logo width in styleAuthorImage.
     */
    @BindInt(R.integer.integer_100)
    @JvmField
    var mInteger100: Int = 0

    /**
     * Resource value in dp; it sets the fixed width of the author avatar and the text icon in
     * sizeAuthorImage.
     */
    @BindInt(R.integer.integer_40)
    @JvmField
    var mInteger40: Int = 0

    companion object {

        /**
         * Adds no extras, so the caller must put "card_id" and "screen_type" on the intent;
         * without "card_id" the screen loads no card.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent {
            return Intent(context, MultiQuestionQuizDetailActivity::class.java)
        }
    }

    /**
     * Delegates to requireComponent, so it throws NullPointerException until the card has loaded.
     */
    override fun getComponent(): MultiQuestionQuizDetailComponent {
        return requireComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_multi_question_quiz_detail)
        // Must run before any bound view or resource field is used; the Unbinder is kept for
        // onDestroy.
        unbinder = ButterKnife.bind(this)

        val intent = intent
        cardId = intent.getStringExtra("card_id")
        screenType = intent.getStringExtra("screen_type")

        // Set before loadUser, because the user callback may arrive at once and go on into
        // configureToolbar.
        context = this

        loadUser()
    }

    /**
     * Runs the final steps of the load chain once the card is available.
     */
    private inner class GetCardSubscriber : SingleSubscriber<Card>() {
        override fun onSuccess(fetchedCard: Card?) {
            card = fetchedCard

            bindAuthorInfo()
            // The component is built before the fragment is added, so getComponent does not throw
            // during the fragment's setup.
            initComponent()
            initFragment()
        }

        /**
         * Only logs, and only when logging is enabled; the screen keeps the styled toolbar but
         * gets no header and no fragment.
         */
        override fun onError(error: Throwable) {
            if (EdDataConstant.enableLog) {
                Timber.e("Error inside getting Card from cache : $error")
            }
        }
    }

    private fun loadUser() {
        // With no session service, or a null user from getCurrentUser, the chain stops without any
        // message.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(object : SingleSubscriber<User?>() {
                override fun onSuccess(user: User?) {
                    if (user != null) {
                        this@MultiQuestionQuizDetailActivity.user = user
                        // The organization is looked up by the user's organization id.
                        val organizationId = user.organizationId
                        loadOrganization(organizationId)
                    }
                }

                override fun onError(throwable: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Error inside getting LoggedInUser : " + throwable.message)
                    }
                }
            }.also { userSubscriber = it })
        }
    }

    /**
     * Success and failure both go on to configureToolbar and loadCard, so a failed lookup still
     * shows the card, with organization left null.
     */
    private fun loadOrganization(organizationId: Int) {
        mSessionManagerService.getOrganization(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization?) {
                this@MultiQuestionQuizDetailActivity.organization = organization
                configureToolbar()
                loadCard()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Error inside getting Organization from cache : " + error.message)
                }

                configureToolbar()
                loadCard()
            }
        }.also { organizationSubscriber = it }, organizationId)
    }

    /**
     * With a null cardId the chain ends here, and no subscriber is created for onDestroy to
     * cancel.
     */
    private fun loadCard() {
        cardId?.let {
            cardSubscriber = GetCardSubscriber()
            mSessionManagerService.getCard(cardSubscriber, it)
        }
    }

    /**
     * Each id falls back to 0 when the user or organization is missing; for example, a failed
     * organization lookup passes 0 to getContrastingTextColor.
     */
    private fun configureToolbar() {
        ActionBarUtil.setupActionBar(context, mToolbar, null, false, true, null, if (user != null) user!!.organizationId else 0)
        titleColor = ActionBarUtil.getContrastingTextColor(context, null, if (organization != null) organization!!.id else 0)
        // tintDrawable's result is stored back into the bound fields, so the tinted drawables are
        // the ones set on the views below.
        mBackArrowDrawable = ActionBarUtil.tintDrawable(mBackArrowDrawable, titleColor)
        mOverflowDrawable = ActionBarUtil.tintDrawable(mOverflowDrawable, titleColor)
        mTvAuthorName.setTextColor(titleColor)
        mTvAuthorJobTitle.setTextColor(titleColor)
        mIvBackArrow.setImageDrawable(mBackArrowDrawable)
        mIvOverflowMenu.setImageDrawable(mOverflowDrawable)
    }

    /**
     * Chooses one of three header styles: a provider logo, an author, or a text icon for the
     * source or type; if the organization settings allow none of them, hideAuthorViews clears the
     * header.
     */
    private fun bindAuthorInfo() {

        card?.let { fetchedCard ->

            val providerImage = PresentationUtility.hasText(fetchedCard.providerImage)

            // Example: providerImage is empty, eclSourceLogoUrl is set and showProviderLogo is
            // true, so this branch shows the source logo and hides the name.
            if ((providerImage || PresentationUtility.hasText(fetchedCard.eclSourceLogoUrl)) && OrganizationUtil.showProviderLogo(organization)) {

                // card with a provider image or source logo
                showAuthorImage()
                styleAuthorImage()

                val imageUrl: String?
                if (PresentationUtility.hasText(fetchedCard.providerImage)) {
                    imageUrl = fetchedCard.providerImage
                    mTvAuthorName.text = if (PresentationUtility.hasText(fetchedCard.provider)) fetchedCard.provider else ""
                } else {
                    imageUrl = fetchedCard.eclSourceLogoUrl
                    mTvAuthorName.visibility = View.GONE
                }

                // Passes false as the last argument here, while the author avatar call passes
                // true.
                ImageUtil.getInstance().loadImage(context, imageUrl, mIvAuthorImage, false)

                mTvAuthorJobTitle.visibility = View.GONE
                mIvSuspendedIcon.visibility = View.GONE

            } else {

                // Reached only when there is no provider image or logo, or when showProviderLogo
                // is false.
                fetchedCard.author?.let { author ->

                    if (OrganizationUtil.showAuthor(organization)) {

                        // card with an author
                        showAuthorImage()
                        mTvAuthorName.text = author.name
                        sizeAuthorImage()

                        val avatar = ImageUtil.getInstance()
                        avatar.loadImage(context, ImageUtil.getUserMediumImageUrl(author), mIvAuthorImage, true)
                        // Each of the three views gets its own UserOnClickListener for the author,
                        // built with the logged-in user.
                        mTvAuthorName.setOnClickListener(buildAuthorClickListener(context, mSessionManagerService, author))
                        mIvAuthorImage.setOnClickListener(buildAuthorClickListener(context, mSessionManagerService, author))
                        mTvAuthorJobTitle.setOnClickListener(buildAuthorClickListener(context, mSessionManagerService, author))

                        if (PresentationUtility.hasText(author.jobTitle)) {
                            mTvAuthorJobTitle.visibility = View.VISIBLE
                            mTvAuthorJobTitle.text = author.jobTitle
                        } else {
                            mTvAuthorJobTitle.visibility = View.GONE
                        }

                        // The suspended badge is shown only for suspended authors.
                        mIvSuspendedIcon.visibility = if (author.isSuspended) View.VISIBLE else View.GONE

                    } else {
                        hideAuthorViews()
                    }

                } ?: run {

                    if (OrganizationUtil.showProviderLogo(organization)) {
                        // card without author: show a text icon for its source or type

                        showDrawableIcon()

                        // Despite its name this value is the card's source name, and it is shown
                        // as the header text.
                        val drawableUrl = PresentationUtility.getCardSourceName(fetchedCard)
                        mTvAuthorName.text = drawableUrl

                        sizeAuthorImage()

                        mIvDrawableIcon.setImageDrawable(mECLLogoDefaultDrawable)
                        mIvDrawableIcon.setColorFilter(CardTypeUtil.getDefaultCardTypeColor(context, fetchedCard), PorterDuff.Mode.SRC_IN)
                        // Example: if the source name is empty, the card-type label is used
                        // instead, and firstCharUpper then capitalises its first character.
                        var textIcon: String? = if (PresentationUtility.hasText(drawableUrl)) drawableUrl else CardTypeUtil.getCardTypeLabel(context, fetchedCard)
                        textIcon = PresentationUtility.firstCharUpper(textIcon)

                        mTvDrawableIconText.text = textIcon
                        mIvSuspendedIcon.visibility = View.GONE
                        mTvAuthorJobTitle.visibility = View.GONE

                    } else {
                        hideAuthorViews()
                    }

                }

            }

        }

    }

    /**
     * Switches the avatar off and the text-icon group on; the visibility of the name is left
     * unchanged.
     */
    private fun showDrawableIcon() {
        mIvAuthorImage.visibility = View.GONE
        mGroupDrawableIconContainer.visibility = View.VISIBLE
    }

    /**
     * Hides every view in the header, including the text-icon group.
     */
    private fun hideAuthorViews() {
        mIvAuthorImage.visibility = View.GONE
        mTvAuthorName.visibility = View.GONE
        mTvAuthorJobTitle.visibility = View.GONE
        mIvSuspendedIcon.visibility = View.GONE
        mGroupDrawableIconContainer.visibility = View.GONE
    }

    private fun showAuthorImage() {
        mIvAuthorImage.visibility = View.VISIBLE
        mGroupDrawableIconContainer.visibility = View.GONE
    }

    /**
     * Converts the 40 dp integer resource to pixels and fixes the avatar width.
     */
    private fun sizeAuthorImage() {
        mIvAuthorImage.layoutParams.width = PresentationUtility.dpToPx(context, mInteger40.toFloat())
    }

    /**
     * A width of -2 is WRAP_CONTENT; with adjustViewBounds the logo keeps its aspect ratio up to a
     * maximum width of 100 dp.
     */
    private fun styleAuthorImage() {
        mIvAuthorImage.scaleType = ImageView.ScaleType.CENTER_CROP
        mIvAuthorImage.adjustViewBounds = true
        mIvAuthorImage.layoutParams.width = -2
        mIvAuthorImage.maxWidth = PresentationUtility.dpToPx(context, mInteger100.toFloat())
    }

    /**
     * The two null arguments are passed to UserOnClickListener unchanged.
     */
    private fun buildAuthorClickListener(context: Context, sessionManagerService: SessionManagerService, author: User): View.OnClickListener {
        return UserOnClickListener(context, sessionManagerService, author, user, null, null)
    }

    private fun initComponent() {
        // Builds the component from an ActivityModule for this activity and the application
        // component.
        component = DaggerMultiQuestionQuizDetailComponent.builder().activityModule(ActivityModule(this)).applicationComponent(getApplicationComponent()).build()
    }

    private fun initFragment() {
        fragment = MultiQuestionQuizDetailFragment()
        // fragment is assigned just above, so the !! cannot fail here.
        addFragment(R.id.frameLayout_fragmentContainer, fragment!!)
    }

    @OnClick(R.id.iv_toolbarV2_backArrow)
    fun onBackArrowClick() {
        onBackPressed()
    }

    @OnClick(R.id.iv_toolbarV2_overflowMenu)
    fun onOverflowMenuClick() {
        // card can still be null if the menu is tapped before the card has loaded.
        showCardOptions(card)
    }

    /**
     * Only delete, promote, unpromote, dismiss and showMessage do anything; delete, promote and
     * unpromote are forwarded to the fragment when it exists, and the other callbacks are empty.
     */
    private fun showCardOptions(card: Card?) {
        CustomBottomSheetDialog(context, card, screenType, user, organization, mSessionManagerService, null,
                object : CustomBottomSheetDialog.OnBottomSheetItemClickListener {
                    override fun dismissBottomSheet(dialog: CustomBottomSheetDialog) {
                        dialog.dismissSheet()
                    }

                    override fun dismissCard(card: Card) {}

                    override fun deleteCard(card: Card?, deletedSuccessfulMessage: String) {
                        fragment?.deleteCard(card, deletedSuccessfulMessage)
                    }

                    override fun bookmarkCard(card: Card, isBookmarked: Boolean): Single<*>? {
                        return null
                    }

                    override fun publishCard(cardId: String): Single<*>? {
                        return null
                    }

                    override fun removeInterest(card: Card) {}

                    override fun promoteCard(card: Card?) {
                        fragment?.saveCard(card)
                    }

                    override fun unpromoteCard(card: Card?) {
                        fragment?.saveCard(card)
                    }

                    override fun markAsIncomplete(card: Card) {}

                    override fun dismissAssignment(card: Card) {}

                    override fun onOptionSelected(message: String) {}

                    override fun showMessage(message: String) {
                        this@MultiQuestionQuizDetailActivity.showMessage(message)
                    }
                }).showSheet()
    }

    /**
     * Throws NullPointerException if called before GetCardSubscriber.onSuccess has run
     * initComponent.
     */
    fun requireComponent(): MultiQuestionQuizDetailComponent {
        return component!!
    }

    /**
     * The user, organization and card requests are cancelled here, before the views are
     * unbound.
     */
    override fun onDestroy() {
        super.onDestroy()

        userSubscriber?.unsubscribe()
        organizationSubscriber?.unsubscribe()
        cardSubscriber?.unsubscribe()

        unbinder?.unbind()
    }

    /**
     * A full-screen fragment leaves full screen first; otherwise the activity closes with the
     * custom exit animation, and it does the same when no fragment exists yet.
     */
    override fun onBackPressed() {
        fragment?.let {

            if (it.isFullScreen()) {
                it.exitFullScreen()
            } else {
                super.onBackPressed()
                // Must follow super.onBackPressed so the stay-still and slide-out animation
                // replaces the default transition.
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
            }

        } ?: run {

            super.onBackPressed()
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
        }

    }

    /**
     * Each getter returns null until its step in the load chain has finished.
     */
    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getCard(): Card? {
        return card
    }

    override fun getCardId(): String? {
        return EdPresentationConstant.ScreenType.multiQuestionQuizDetailScreen
    }

    /**
     * Gives the fragment the session service inherited from BaseActivity.
     */
    override fun getSessionManagerService(): SessionManagerService? {
        return mSessionManagerService
    }

}
