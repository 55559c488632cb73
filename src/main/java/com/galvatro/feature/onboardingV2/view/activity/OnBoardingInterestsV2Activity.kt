/*
 * Hosts the onboarding interests fragment and answers its listener calls. onCreate binds
 * resources, reads the screen type, colours the status bar and builds the Dagger component. It
 * then loads the session user and, after that, the organization, and adds the fragment only once
 * both have been stored. The fragment reads the user, organization, screen type and session
 * through the getters. Its callbacks either close the screen, go to Home, or store an updated user
 * and route to the skills screen or Home.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingInterestV2Fragment
import com.galvatro.navigator.OnBoardingNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class OnBoardingInterestsV2Activity : BaseActivity(), HasComponent<Any>, OnBoardingInterestV2Fragment.OnBoardingInterestsV2Listener {

    /**
     * Built in injectDependencies during onCreate, so getComponent returns null before then.
     */
    private var daggerComponent: OnBoardingV2Component? = null

    /**
     * Stays null until the user and the organization have both loaded. onBackPressed relies on
     * this.
     */
    private var interestsFragment: OnBoardingInterestV2Fragment? = null
    private var context: Context? = null
    private var organization: Organization? = null
    private var user: User? = null
    private var unbinder: Unbinder? = null
    /**
     * Taken from the "screen_type" extra and null when the extra is missing. Only a
     * case-insensitive match with "from_profile" changes how completion behaves.
     */
    private var screenType: String? = null

    @BindColor(R.color.white)
    @JvmField
    var mColorWhite: Int = 0

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    override fun getComponent(): Any? {
        return getDaggerComponent()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)

        // Must run before applyStatusBarColor, because binding is what fills mColorWhite; before
        // it the field is 0.
        unbinder = ButterKnife.bind(this)
        context = this

        screenType = intent.getStringExtra("screen_type")

        ActionBarUtil.applyStatusBarColor(this, mColorWhite)

        // The component is built before the session lookups start, so it already exists when the
        // fragment is added and asks for it.
        injectDependencies()
        subscribeToSessionUser()
    }

    override fun onBackPressed() {
        // Before the fragment exists the screen goes back. After that, an open search is closed
        // first, and only otherwise does the screen go back.
        if (interestsFragment != null) {
            // A true result means an open search was closed, and the back press ends there.
            if (!interestsFragment?.hideSearchIfVisible()!!) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * When the service is null or the lookup fails, the error is only logged and the fragment is
     * never shown.
     */
    private fun subscribeToSessionUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@OnBoardingInterestsV2Activity.user = user
                    loadOrganization(user)
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.message)
                }
            })
        }
    }

    /**
     * A null user does nothing. Otherwise the organization is fetched by the user's
     * organizationId, and a failure shows the generic error message.
     */
    private fun loadOrganization(user: User?) {
        if (user != null) {
            mSessionManagerService.getOrganization(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingInterestsV2Activity.organization = organization
                    proceedToInterests()
                }

                override fun onError(e: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableLog) Timber.e("Get Logged getOrganization onError ==>> " + e.message)
                }
            }, user.organizationId)
        }
    }

    private fun proceedToInterests() {
        showInterestsFragment()
    }

    private fun showInterestsFragment() {
        // A new fragment is created on each call. It is reached only once per successful
        // user-then-organization chain.
        interestsFragment = OnBoardingInterestV2Fragment.newInstance()
        addFragment(R.id.fragment_common_container, interestsFragment)
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getUser(): User? {
        return user
    }

    override fun getScreenType(): String? {
        return screenType
    }

    override fun getSessionManager(): SessionManagerService? {
        return mSessionManagerService
    }

    /**
     * Stores the updated user in the session manager, then navigates on:
     * to the onboarding skills screen when expertise is still to be added,
     * else to the Home screen.
     */
    override fun onUserUpdated(user: User?) {
        // Success and error both navigate with the given user, so a failed session save does not
        // stop the flow.
        mSessionManagerService.updateUser(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(aBoolean: Boolean?) {
                navigateAfterLogin(user)
            }

            override fun onError(error: Throwable) {
                navigateAfterLogin(user)
            }
        }, user)
    }

    /**
     * This is called when the user completes the onboarding experience. When opened
     * from the profile the screen is closed, else the user is sent to the Home screen.
     */
    override fun onOnboardingCompleted() {
        // "FROM_PROFILE" also matches here, and a null screenType falls through to the Home
        // branch.
        if ("from_profile".equals(screenType, ignoreCase = true)) {
            onInterestsUpdated()
        } else {
            // The organization colours are saved before Home opens.
            PresentationUtility.saveOrgColors(context, organization)
            mBaseNavigator.navigateToHomeClearTop(context, user)
        }
    }

    private fun navigateAfterLogin(user: User?) {
        // For example, addExpertise 2 opens the skills screen with the organization id, or 0 when
        // the organization is null. addExpertise 0, or null options, goes to Home.
        if (user?.onBoardingOptions != null && user.onBoardingOptions.addExpertise > 0) {
            OnBoardingNavigator.openOnBoardingSkills(this, false, "from_onboarding", organization?.id ?: 0)
        } else {
            mBaseNavigator.navigateToHomeClearTop(context, user)
        }
    }

    override fun getInterestTopics(): List<Topic>? {
        // Null when the user or the profile is null.
        return user?.profile?.learningTopics
    }

    override fun getLearningTopics(): List<Topic>? {
        return user?.profile?.expertTopics
    }

    override fun onInterestsUpdated() {
        // Finishes, then sets the exit animation; onClose does the same.
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun onUserProfileSaved(user: User?) {
        // Replaces the stored user, so later getters and onOnboardingCompleted use the saved one.
        this.user = user
    }

    override fun onClose() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    fun getDaggerComponent(): OnBoardingV2Component? {
        return daggerComponent
    }

    private fun injectDependencies() {
        daggerComponent = DaggerOnBoardingV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    companion object {

        /**
         * Exposed as a static method to Java callers. The intent has no "screen_type" extra, so
         * screenType is null and completion goes to Home.
         */
        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            return Intent(context, OnBoardingInterestsV2Activity::class.java)
        }
    }
}
