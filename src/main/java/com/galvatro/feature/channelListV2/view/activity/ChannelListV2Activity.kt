/*
 * Hosts the channel list screen and builds it in a fixed chain. On creation it binds the views,
 * reads the filter extra and builds the screen's component, then asks the session manager for the
 * current user. From that user it styles the toolbar and the create-channel button with the
 * organization's stored color and the user's permission, fetches the organization, and only then
 * adds the list fragment. Both error callbacks still add the fragment, but with a null
 * organization, and a null user as well when the user lookup fails. The fragment reads the user,
 * organization, toolbar and filter type back through the listener methods, and can show or hide
 * the button through setFabVisible.
 */
package com.galvatro.feature.channelListV2.view.activity

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.support.design.widget.FloatingActionButton
import android.support.v7.widget.Toolbar
import android.view.MenuItem

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelListV2.di.component.ChannelListComponentV2
import com.galvatro.feature.channelListV2.di.component.DaggerChannelListComponentV2
import com.galvatro.feature.channelListV2.view.fragment.ChannelListV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.UserPermissionUtil
import com.galvatro.view.BaseActivity

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

/**
 * The fragment reaches this screen's component through HasComponent and its other needs through
 * the listener interface.
 */
class ChannelListV2Activity : BaseActivity(), HasComponent<ChannelListComponentV2?>, ChannelListV2Fragment.ChannelListV2FragmentListener {

    private var context: Context? = null
    private var user: User? = null
    private var organization: Organization? = null

    @BindView(R.id.toolbar)
    lateinit var mToolbar: Toolbar

    @BindColor(R.color.white)
    @JvmField
    var mWhiteColor: Int = 0

    @BindColor(R.color.transparent_color)
    @JvmField
    var mTransparentColor: Int = 0

    @BindColor(R.color.black)
    @JvmField
    var mBlackColor: Int = 0

    @BindColor(R.color.text_primary_v2)
    @JvmField
    var mDarkColor: Int = 0

    @BindColor(R.color.gray)
    @JvmField
    var mSearchViewHintColor: Int = 0

    @BindString(R.string.channels_header)
    lateinit var mChannelsHeader: String

    @BindString(R.string.search_channel_hint)
    lateinit var mSearchHintLabel: String

    @BindDrawable(R.drawable.ic_create_channel)
    lateinit var mCreateChannelDrawable: Drawable

    @BindView(R.id.floatingButton_channelListV2_createChannel)
    lateinit var mFabCreateChannel: FloatingActionButton

    private var themeColor: Int = 0
    private var fragment: ChannelListV2Fragment? = null
    private var component: ChannelListComponentV2? = null
    private var unbinder: Unbinder? = null

    /**
     * Only ever assigned from getIntExtra, so it never holds null despite the nullable type.
     */
    private var filterType: Int? = 0
    private var sessionSubscriber: SingleSubscriber<User>? = null

    override fun getComponent(): ChannelListComponentV2? = getChannelListComponent()

    override fun onCreate(savedInstanceState: Bundle?) {
        // No fragment is restored: a restored copy lacks the user and organization, and the list
        // that addChannelFragment adds would lie over it.
        super.onCreate(null)
        setContentView(R.layout.activity_channel_list_v2)
        unbinder = ButterKnife.bind(this)
        context = this
        // Falls back to 0 when the extra is absent, as with an intent from createIntent, which
        // adds no extras.
        filterType = intent.getIntExtra("filter_type_channels", 0)
        // Built before the session request, so the component exists by the time any callback adds
        // the fragment and the fragment asks for it.
        initComponent()
        loadCurrentUser()

    }

    private fun initComponent() {
        component = DaggerChannelListComponentV2.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    private fun loadCurrentUser() {
        // The subscriber is kept through also so that onDestroy can cancel it.
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<User>() {
            override fun onSuccess(user: User) {
                this@ChannelListV2Activity.user = user
                // An organizationId of null falls back to 0 for the toolbar styling.
                ActionBarUtil.setupActionBar(context, mToolbar, mChannelsHeader, true, true, null, this@ChannelListV2Activity.user?.organizationId ?: 0)
                themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, this@ChannelListV2Activity.user?.organizationId ?: 0))
                // Icon tint contrasts with the organization's primary color used as the button background
                mCreateChannelDrawable.setColorFilter(if (ActionBarUtil.isLightColor(themeColor)) mDarkColor else Color.WHITE,
                        PorterDuff.Mode.SRC_ATOP)
                // Only users allowed to create channels see the button, filled with the
                // organization color.
                if (UserPermissionUtil.canCreateChannel(this@ChannelListV2Activity.user)) {
                    mFabCreateChannel.backgroundTintList = ColorStateList.valueOf(themeColor)
                    mFabCreateChannel.setImageDrawable(mCreateChannelDrawable)
                    mFabCreateChannel.show()
                } else {
                    mFabCreateChannel.hide()
                }
                // The organization is fetched only after the user arrives because its id comes
                // from the user.
                fetchOrganization()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager inside ChannelListV2Activity" + error.message)
                // The list is still shown, but getUser and getOrganization then return null to the
                // fragment.
                addChannelFragment()
            }
        }.also { sessionSubscriber = it })
    }

    /**
     * Both branches yield Unit. The else branch adds the fragment at once when there is no user or
     * no session service.
     */
    private fun fetchOrganization() = if (user != null && mSessionManagerService != null) {
        mSessionManagerService?.getOrganization(object : SingleSubscriber<Organization>() {
            override fun onSuccess(organization: Organization) {
                this@ChannelListV2Activity.organization = organization
                addChannelFragment()
            }

            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) Timber.e("Unable to getLoggedInUserOrganization in ChannelListV2Activity" + error.message)
                // As with a missing user, a failed organization lookup leaves organization null
                // but still shows the list.
                addChannelFragment()
            }
        }, user?.organizationId ?: 0)
    } else {
        addChannelFragment()
    }

    /**
     * Builds a fresh fragment each time it runs. Each branch of the user-then-organization chain
     * reaches it at most once.
     */
    private fun addChannelFragment() {
        fragment = ChannelListV2Fragment.newInstance()
        addFragment(R.id.frameLayout_channelListV2_fragmentContainer, fragment)
    }

    @OnClick(R.id.floatingButton_channelListV2_createChannel)
    fun onCreateChannelButtonClick() = BaseNavigator.navigateToCreateChannel(context, "create", null);

    override fun getUser(): User? = user

    override fun getOrganization(): Organization? = organization

    override fun getActivityToolbar(): Toolbar? = mToolbar

    /**
     * Repeats the styling from loadCurrentUser because the fragment may show the button again
     * after hiding it. themeColor stays 0 until the user has loaded.
     */
    override fun setFabVisible(fabVisible: Boolean) = if (fabVisible && UserPermissionUtil.canCreateChannel(user)) {
        mFabCreateChannel.backgroundTintList = ColorStateList.valueOf(themeColor)
        mFabCreateChannel.setImageDrawable(mCreateChannelDrawable)
        mFabCreateChannel.show()
    } else {
        mFabCreateChannel.hide()
    }

    /**
     * Cannot throw here, since filterType is only set from a non-null Int.
     */
    override fun getFilterType(): Int = filterType!!

    fun getChannelListComponent(): ChannelListComponentV2? = component

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow acts as back. The item is still passed to super afterwards.
        if (item?.itemId == android.R.id.home) onBackPressed()
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        // A session refresh still pending answers no more: its callback touches the views unbound
        // below.
        sessionSubscriber?.unsubscribe()
        super.onDestroy()
        // Views are unbound only after super.onDestroy has run.
        if (unbinder != null) unbinder?.unbind()
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context?): Intent = Intent(context, ChannelListV2Activity::class.java)
    }
}
