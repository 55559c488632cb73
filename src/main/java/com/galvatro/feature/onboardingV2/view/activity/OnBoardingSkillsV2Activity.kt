/*
 * Hosts the skills step of onboarding: on creation it builds the injection component, fetches the
 * current user from the session service, then that user's organization, and only after both
 * succeed does it put the skills fragment into the container. The fragment then drives the flow
 * through the listener callbacks, reading the user, the topics, the organization and the source
 * from this activity and writing an updated user back. A failure in either lookup only shows a
 * generic message, so the fragment never appears in that case. Completion goes to home, while skip
 * and back requests finish the screen with a slide-out transition.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.Topic
import com.galvatro.domain.model.User
import com.galvatro.domain.service.SessionManagerService
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSkillsV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

class OnBoardingSkillsV2Activity : BaseActivity(), HasComponent<OnBoardingV2Component>, OnBoardingSkillsV2Fragment.OnBoardingSkillsV2Listener {

    /**
     * Null until initComponent runs in onCreate; getComponent hands it out as it is.
     */
    private var component: OnBoardingV2Component? = null

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    private var user: User? = null

    /**
     * Read from the "screen_type" extra and passed to the fragment through getSource; it stays
     * null when the caller set no such extra.
     */
    private var screenType: String? = null
    private var organization: Organization? = null
    private var context: Context? = null

    @JvmField
    @BindColor(R.color.white)
    var mColorWhite = 0

    override fun getComponent(): OnBoardingV2Component? {
        return component
    }

    private var unbinder: Unbinder? = null

    private var fragment: OnBoardingSkillsV2Fragment? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        unbinder = ButterKnife.bind(this)
        // The activity itself, kept for the navigator and for saving organization colors.
        context = this
        screenType = intent.getStringExtra("screen_type")
        ActionBarUtil.setStatusBarColor(this, mColorWhite)
        // The component is built before the user lookup starts, so it exists by the time the
        // lookup chain adds the fragment.
        initComponent()
        loadUser()
    }

    private fun loadUser() {
        // Success only hands over to loadOrganization; the fragment is added after the second
        // lookup also succeeds.
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                loadOrganization(user)

            }

            override fun onError(error: Throwable) {
                showMessage(mStringSomethingWentWrong)
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.message)
                }
            }

        })

    }

    private fun loadOrganization(user: User?) {
        // A null user ends the chain here, with no message and no fragment.
        user?.let {
            this.user = user
            GalvaTroApplication.updateUser(user)
            // The organization is looked up by the user's organizationId and stored before
            // showSkillsFragment, so getOrganization can return it once the fragment asks.
            mSessionManagerService.getOrganization(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSkillsV2Activity.organization = organization
                    showSkillsFragment()
                }

                override fun onError(error: Throwable) {
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get Organization from session manager " + error.message)
                    }
                }

            }, user.organizationId)
        }

    }

    private fun showSkillsFragment() {
        // Each call makes a new fragment that replaces whatever is in the container; the field
        // holds the latest one for back handling.
        fragment = OnBoardingSkillsV2Fragment.newInstance()
        replaceFragment(R.id.fragment_common_container, fragment)
    }

    private fun initComponent() {
        component = DaggerOnBoardingV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    override fun onBackPressed() {
        // The fragment gets the back press first; the activity only handles it when the fragment does not
        if (fragment != null) {
            // If the fragment has not been added yet, the activity handles the back press itself.
            val handled = fragment?.handleBackPressed()
            if (!handled!!) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }

    /**
     * Saves the user, then goes home whether the save succeeds or fails, so a failed update never
     * keeps the user in onboarding.
     */
    private fun navigateToNext(user: User) {
        mSessionManagerService?.updateUser(object : SingleSubscriber<Boolean>() {
            override fun onSuccess(b: Boolean?) {
                mBaseNavigator.navigateToHome(context, user)
            }

            override fun onError(e: Throwable) {
                mBaseNavigator.navigateToHome(context, user)
            }
        }, user)
    }


    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent? {
            val intent = Intent(context, OnBoardingSkillsV2Activity::class.java)
            return intent
        }

    }
    /**
     * Returns 0 until a user has loaded.
     */
    override fun getUserId(): Int = user?.id ?: 0

    override fun getOrganization(): Organization? = organization

    override fun proceedWithUser(user: User?) {
        if (user != null) {
            navigateToNext(user)
        } else {
            showMessage(mStringSomethingWentWrong)
        }
    }

    /**
     * Unlike proceedWithUser, this saves the organization's colors and goes home with the stored
     * user without calling updateUser.
     */
    override fun onOnboardingCompleted() {
        PresentationUtility.saveOrgColors(context, organization)
        mBaseNavigator.navigateToHome(context, user)
    }

    override fun getLearningTopics(): List<Topic>? {
        return user?.profile?.learningTopics
    }

    override fun getExpertTopics(): List<Topic>? {
        return user?.profile?.expertTopics
    }

    /**
     * Skip and back requests behave the same: the screen finishes instead of navigating home.
     */
    override fun onSkipRequested() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    override fun getUser(): User? = user

    override fun getSource(): String? = screenType

    override fun getSessionManager(): SessionManagerService? = mSessionManagerService

    /**
     * Later reads of the user, its id and its topics see this value; passing null clears the
     * stored user.
     */
    override fun notifyUserUpdated(user: User?) {
        this.user = user
    }

    override fun onBackRequested() {
        finish()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)

    }

}
