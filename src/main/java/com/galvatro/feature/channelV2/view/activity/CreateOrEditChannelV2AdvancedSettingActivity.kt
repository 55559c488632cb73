/*
 * Shows and edits the advanced curation settings of a channel, or of a group when the launch
 * intent's screen type says so, and returns them to the caller. Setup is chained through async
 * callbacks. onCreate binds views and builds the component, loadUser fetches the user and styles
 * the toolbar, and loadOrganization then triggers applyScreenType and a menu rebuild.
 * applyScreenType reads the intent extras, restores the two checkboxes from any passed settings
 * and, on the group screen, swaps in the group labels. Tapping the done action writes the checkbox
 * states into settings and finishes with them as a serialized extra, while back and home finish
 * without setting a result.
 */
package com.galvatro.feature.channelV2.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.constraint.Group
import android.view.Menu
import android.view.MenuItem
import android.view.View

import butterknife.BindColor
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.di.components.DaggerCreateChannelV2Component
import com.galvatro.feature.launchDarkly.LaunchDarklyManager
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity

import rx.SingleSubscriber

import timber.log.Timber

/**
 * this class for activity to update channel settings.
 *
 */
class CreateOrEditChannelV2AdvancedSettingActivity : BaseActivity(), HasComponent<CreateChannelV2Component> {

    companion object {

        /**
         * Builds a bare explicit intent with no extras, so readIntentExtras finds no screen type
         * or settings unless the caller adds the "screen_type" and
         * "create_edit_channel_advanced_settings" extras itself.
         */
        @JvmStatic
        fun createIntent(context: Context): Intent {
            return android.content.Intent(context, CreateOrEditChannelV2AdvancedSettingActivity::class.java)
        }
    }

    /**
     * Null until readIntentExtras finds a "screen_type" extra. It is compared case-insensitively
     * with the group screen type, so null means the channel layout.
     */
    private var screenType: String? = null
    private var context: Context? = null
    /**
     * Holds the settings handed in through the intent, or an object created on save if none came.
     * This same object is sent back as the result.
     */
    var settings: CreateOrEditChannelSettings? = null
    private lateinit var user: User
    private lateinit var organization: Organization


    @BindView(R.id.curate_follower_container)
    lateinit var curateFollowerContainer: ConstraintLayout

    @BindColor(R.color.gray)
    @JvmField
    var mGrayColor: Int = 0

    @BindView(R.id.group_advanceSettings_dynamicGroupOptions)
    lateinit var dynamicGroupOptions: Group

    @BindView(R.id.curatable_channel_check_box)
    lateinit internal var mCuratableChannelCheckBox: android.support.v7.widget.AppCompatCheckBox

    @BindView(R.id.curate_followers_content_check_box)
    lateinit var mCurateFollowersContentCheckBox: android.support.v7.widget.AppCompatCheckBox

    @BindView(R.id.curatable_channel_textView)
    lateinit var mCurateChannelDescriptionTextView: android.support.v7.widget.AppCompatTextView

    @BindView(R.id.curate_followers_content_textView)
    lateinit var mCurateFollowersDescriptionTextView: android.support.v7.widget.AppCompatTextView

    @BindView(R.id.toolbar)
    @JvmField
    var mToolbar: android.support.v7.widget.Toolbar? = null

    @BindString(R.string.done_label)
    @JvmField
    var mDoneStr: String? = null

    @BindString(R.string.advanced_setting_label)
    @JvmField
    var mAdvancedSettingsLabel: String? = null

    private lateinit var unbinder: Unbinder

    /**
     * Organization primary color, parsed once the user is loaded. tintCheckBox uses gray while it
     * is null.
     */
    private var color: Int? = null

    private lateinit var createChannelComponent: CreateChannelV2Component

    /*Dynamic Group And Auto Assign Strings*/
    @BindString(R.string.advanced_setting_group_dynamic_label)
    @JvmField
    var mAdvancedSettingsGroupDynamicLabel: String? = null

    @BindString(R.string.advanced_setting_group_dynamic_description)
    @JvmField
    var mAdvancedSettingsGroupDynamicDescription: String? = null

    @BindString(R.string.advanced_setting_group_auto_assign_label)
    @JvmField
    var mAdvancedSettingsGroupAutoAssignLabel: String? = null

    @BindString(R.string.advanced_setting_group_auto_assign_description)
    @JvmField
    var mAdvancedSettingsGroupAutoAssignDescrption: String? = null

    override fun getComponent(): CreateChannelV2Component {
        return createChannelComponent
    }


    /**
     * Views are bound before loadUser because its callbacks write to the toolbar and the
     * checkboxes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_channel_advanced_setting)
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        getApplicationComponent().inject(this)
        loadUser()
    }

    private fun initComponent() {
        //Init channel component
        createChannelComponent = DaggerCreateChannelV2Component.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build()
    }

    /**
     * Does nothing if the session service is missing. In that case the screen type is never
     * applied and the done action never appears. On success it chains into loadOrganization.
     */
    private fun loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(object : SingleSubscriber<User>() {
                override fun onSuccess(user: User) {
                    this@CreateOrEditChannelV2AdvancedSettingActivity.user = user
                    ActionBarUtil.setupActionBar(context, mToolbar, getAdvancedSettingsLabel(), true, true, null, user.organizationId)
                    loadOrganization()
                    // tintCheckBox falls back to gray until the primary color is stored, so it must be
                    // stored before applyScreenType reaches restoreCheckedState.
                    color = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user.organizationId))
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.message)
                    }
                    applyScreenType()
                }
            })
        }
    }

    /**
     * Both outcomes apply the screen type and rebuild the menu. The options menu was first created
     * before user existed, so the rebuild is what adds the done action.
     */
    private fun loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(
                    object : SingleSubscriber<Organization>() {
                        override fun onSuccess(organization: Organization?) {
                            this@CreateOrEditChannelV2AdvancedSettingActivity.organization = organization!!

                            applyScreenType()
                            invalidateOptionsMenu()
                        }

                        override fun onError(throwable: Throwable) {
                            if (EdDataConstant.enableLog) {
                                Timber.e("Unable to getLoggedInUserOrganization " + throwable.message)
                            }
                            applyScreenType()
                            invalidateOptionsMenu()
                        }
                    }, user.organizationId)
        }

    }

    /**
     * Runs from the organization callbacks. Extras are read before the listener is attached, so
     * restoring the checked state does not fire it, which is why restoreCheckedState sets the
     * container visibility itself.
     */
    private fun applyScreenType() {
        readIntentExtras()
        setupCheckBoxListener()
        if (EdPresentationConstant.ScreenType.createGroupScreen.equals(screenType, true)) {
            mCuratableChannelCheckBox.text = mAdvancedSettingsGroupDynamicLabel
            mCurateFollowersContentCheckBox.text = mAdvancedSettingsGroupAutoAssignLabel
            mCurateChannelDescriptionTextView.text = mAdvancedSettingsGroupDynamicDescription
            mCurateFollowersDescriptionTextView.text = mAdvancedSettingsGroupAutoAssignDescrption

            // The dynamic group options appear only when the feature flag check for this user
            // passes; otherwise they take no space.
            dynamicGroupOptions.visibility = if (LaunchDarklyManager.isEnableDynamicSelectionsGroupOptions(context, user)) View.VISIBLE else View.GONE
        }
    }

    /**
     * On the group screen, toggling the first checkbox leaves the follower container as it is; on
     * any other screen it shows or hides the container.
     */
    private fun setupCheckBoxListener() {
        mCuratableChannelCheckBox.setOnCheckedChangeListener { compoundButton, isChecked ->
            if (!EdPresentationConstant.ScreenType.createGroupScreen.equals(screenType, true)) {
                if (isChecked) {
                    /*Make curateFollowerContainer visible when the curateChannelCheckbox is checked*/
                    curateFollowerContainer.visibility = View.VISIBLE
                } else {
                    /*Hide curateFollowerContainer when the curateChannelCheckbox is unchecked*/
                    curateFollowerContainer.visibility = View.GONE
                }
            }
        }
    }

    private fun getAdvancedSettingsLabel(): String? {
        return mAdvancedSettingsLabel
    }

    /**
     * Releases the ButterKnife bindings made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    /**
     * Also runs before the user is loaded. The done action is added only once user is set, which
     * happens by the time loadOrganization calls invalidateOptionsMenu.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_advanced_settings_menu, menu)
        val onClickListener = object : android.view.View.OnClickListener {
            override fun onClick(v: android.view.View?) {
                saveSettingsAndFinish()
            }

        }
        if (this::user.isInitialized) {
            ActionBarUtil.createMenuActionView(context, menu, mDoneStr, R.id.done_item, onClickListener, user.organizationId)
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * The transition is overridden after super so the exit uses the stay-still and out animations.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
    }

    /**
     * A missing settings object is created here so that a result is always returned, even when
     * nothing was passed in.
     */
    private fun saveSettingsAndFinish() {
        if (settings == null) {
            settings = CreateOrEditChannelSettings()
        }

        settings?.let {
            it.curateOnly = mCuratableChannelCheckBox.isChecked
            // The follower choice is kept only when its container is relevant. Example: on a
            // channel screen with the first box unchecked and the follower box checked, curateUgc
            // is saved as false. On the group screen the follower box is saved as it stands.
            it.curateUgc = if (it.curateOnly || EdPresentationConstant.ScreenType.createGroupScreen.equals(screenType, true)) mCurateFollowersContentCheckBox.isChecked else false
        }

        val result = android.content.Intent()
        val bundle = android.os.Bundle()
        bundle.putSerializable("create_edit_channel_advanced_settings", settings)
        result.putExtras(bundle)
        // The settings go back under the same key that readIntentExtras reads them from, with
        // result code 116.
        setResult(116, result)

        finish()
    }

    /**
     * The screen type is only overwritten when the extra exists. Settings keep their current
     * value, null on first run, when no serialized settings were passed.
     */
    private fun readIntentExtras() {
        /**check that screen is createGroup or not. */
        if (intent.getStringExtra("screen_type") != null)
            screenType = intent.getStringExtra("screen_type")

        /** this is for checking settings is exist or not. If exist then fill that object*/
        intent.extras?.let { bundle ->
            if (bundle.getSerializable("create_edit_channel_advanced_settings") != null) {
                settings = bundle.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
            }
        }

        restoreCheckedState()
    }

    /**
     * Tints both boxes, then checks them only if settings exist. The follower box and its
     * container are shown when curateOnly is set or on the group screen, and hidden otherwise.
     * With no settings, the checked state and visibility stay as the layout defines them.
     */
    private fun restoreCheckedState() {
        tintCheckBox(mCuratableChannelCheckBox)
        tintCheckBox(mCurateFollowersContentCheckBox)

        settings?.let {
            mCuratableChannelCheckBox?.isChecked = it.curateOnly
            // If it is dynamic Group or if curateOnly is enabled than show CurateFollower Options
            if (it.curateOnly || EdPresentationConstant.ScreenType.createGroupScreen.equals(screenType, true)) {
                // curateUgc is restored only when its container is shown, matching how
                // saveSettingsAndFinish discards it otherwise.
                mCurateFollowersContentCheckBox?.isChecked = it.curateUgc
                curateFollowerContainer.visibility = View.VISIBLE
            } else {
                curateFollowerContainer.visibility = View.GONE
            }
        }
    }

    private fun tintCheckBox(box: android.support.v7.widget.AppCompatCheckBox) {
        // The unchecked state set comes first, so an unchecked box takes the disabled color and a
        // checked one takes the primary color.
        val states = arrayOf(intArrayOf(-android.R.attr.state_checked), intArrayOf(android.R.attr.state_checked))
        // Falls back to gray if tinting runs before the primary color has been stored.
        val colors = intArrayOf(context!!.resources.getColor(R.color.disable_next_btn_color), color ?: mGrayColor)
        val csl = android.content.res.ColorStateList(states, colors)
        android.support.v4.widget.CompoundButtonCompat.setButtonTintList(box, csl)
    }

    /**
     * Home finishes without setting a result, using the same exit transition as back.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.getItemId()) {
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }


}
