/*
 * Hosts the channel create-or-edit fragment and keeps the state that fragment reads back through
 * the listener getters: the channel, user, organization, settings and screen type. onCreate binds
 * views, builds the Dagger component, reads the intent extras, then loads the user and then the
 * organization before adding the fragment. The image flow runs from showImagePicker through the
 * chooser result and an optional storage permission request. It then checks the MIME type and
 * crops the image, and onImageSelected hands the cropped path to the fragment. The advanced
 * settings menu item opens another screen, and a result whose request and result codes are both
 * 116 replaces the settings.
 */
package com.galvatro.feature.channelV2.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.Toolbar
import android.view.Menu
import android.view.MenuItem
import android.webkit.MimeTypeMap
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.di.components.DaggerCreateChannelV2Component
import com.galvatro.feature.channelV2.view.fragment.CreateChannelV2Fragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.File
import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic
import rx.SingleSubscriber
import timber.log.Timber

/**
 * Acts as the fragment's ChannelV2FragmentListener, so the fragment reads its data from this
 * activity instead of loading it itself.
 */
class CreateChannelV2Activity : BaseActivity(), HasComponent<CreateChannelV2Component>, CreateChannelV2Fragment.ChannelV2FragmentListener {

    private var user: User? = null
    private lateinit var context: Context
    private var organization: Organization? = null
    private var channel: Channel? = null
    private lateinit var unbinder: Unbinder

    @BindView(R.id.toolbar)
    @JvmField
    var mToolbar: Toolbar? = null

    @BindString(R.string.create_channel_label)
    @JvmField
    var mCreateHeader: String? = null

    @BindString(R.string.update_channel_label)
    @JvmField
    var mUpdateHeader: String? = null

    @BindDrawable(R.drawable.ic_card_create_header_setting_icon)
    @JvmField
    var mAdvancedSettingsIcon: Drawable? = null


    private lateinit var component: CreateChannelV2Component
    /**
     * Starts as a default instance and is replaced wholesale by onSettingsLoaded or by the
     * advanced settings result.
     */
    private var settings: CreateOrEditChannelSettings = CreateOrEditChannelSettings()
    private var screenType: String? = null
    private lateinit var fragment: CreateChannelV2Fragment

    @BindString(R.string.choose_valid_image_file_message)
    @JvmField
    var mChooseValidImageFile: String? = null
    private var imageView: AppCompatImageView? = null
    /**
     * Holds the picked image while READ_EXTERNAL_STORAGE is requested with code 0, so that
     * onRequestPermissionsResult can resume cropping.
     */
    private var pendingImageUri: Uri? = null


    override fun getComponent(): CreateChannelV2Component {
        return channelComponent
    }

    /**
     * Returns the lateinit component, so any access before initComponent runs in onCreate throws
     * UninitializedPropertyAccessException.
     */
    val channelComponent: CreateChannelV2Component
        get() = component

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        // Binding must come first because resolveHeaderText and onCreateOptionsMenu read the bound
        // strings and drawable.
        unbinder = ButterKnife.bind(this)
        context = this
        initComponent()
        getApplicationComponent().inject(this)
        // The intent is read before loadUser so that screenType is already set when the toolbar
        // header is resolved.
        readIntentData()
        loadUser()
    }

    private fun initComponent() {
        component = DaggerCreateChannelV2Component.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build()
    }

    /**
     * Missing extras leave channel and screenType null, which means create mode; any exception,
     * such as a failed cast, is only logged.
     */
    private fun readIntentData() {
        try {
            val intent = intent
            if (null != intent) {
                if (null != intent.getSerializableExtra("channel")) {
                    channel = intent.getSerializableExtra("channel") as Channel

                }

                if (null != intent.getStringExtra("screen_type")) {
                    screenType = intent.getStringExtra("screen_type")
                }
            }
        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> " + e.message)

        }

    }

    /**
     * When mSessionManagerService is null, nothing loads and the fragment is never added. When the
     * user lookup fails, the fragment is still shown, but with a null user.
     */
    private fun loadUser() {
        if (null != mSessionManagerService) {
            mSessionManagerService!!.getCurrentUser(object : SingleSubscriber<User>() {
                override fun onSuccess(updatedUser: User) {
                    this@CreateChannelV2Activity.user = updatedUser
                    ActionBarUtil.setupCloseActionBar(context, mToolbar, resolveHeaderText(), true,
                            true, null, user?.organizationId ?: 0)
                    loadOrganization()
                }

                override fun onError(e: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + e.message)
                    }
                    showFragment()
                }
            })
        }
    }

    /**
     * The fragment is added whether or not the organization loads. invalidateOptionsMenu runs only
     * on success, so the menu icon is rebuilt with the real organization id.
     */
    private fun loadOrganization() {
        if (null != mSessionManagerService && null != user) {
            mSessionManagerService!!.getOrganization(object : SingleSubscriber<Organization>() {
                override fun onSuccess(organizationRetrieved: Organization?) {
                    this@CreateChannelV2Activity.organization = organizationRetrieved!!
                    showFragment()
                    invalidateOptionsMenu()
                }

                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to getLoggedInUserOrganization " + error.message)
                    }
                    showFragment()
                }
            }, user!!.organizationId)
        }
    }

    /**
     * Each call creates and adds a new fragment instance and reassigns the field; later calls such
     * as pickChannelImage and onImageSelected need this to have run.
     */
    private fun showFragment() {
        fragment = CreateChannelV2Fragment.create()
        addFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * The match ignores case, so "update" and "UPDATE" both give the update header; null or any
     * other value gives the create header.
     */
    private fun resolveHeaderText(): String? {
        return if ("update".equals(screenType, ignoreCase = true))
            mUpdateHeader
        else
            mCreateHeader
    }

    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    override fun getChannel(): Channel? {
        return channel
    }

    override fun getUser(): User? {
        return user
    }

    override fun getOrganization(): Organization? {
        return organization
    }

    override fun getChannelSettings(): CreateOrEditChannelSettings {
        return settings
    }

    /**
     * The chooser result returns to onActivityResult with PICK_IMAGE_CHOOSER_REQUEST_CODE.
     */
    override fun showImagePicker(appCompatImageView: AppCompatImageView) {
        CropImage.startPickImageActivity(this)
        imageView = appCompatImageView
    }

    override fun getScreenAction(): String? {
        return screenType
    }

    override fun onSettingsLoaded(settings: CreateOrEditChannelSettings) {
        this.settings = settings
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_menu, menu)
        // Before the organization has loaded, the id passed here falls back to 0.
        ActionBarUtil.setMenuItemIcon(context, mAdvancedSettingsIcon,
                menu?.findItem(R.id.menuItem_createEditChannel_advancedSettings), organization?.id?:0)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)

    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.menuItem_createEditChannel_advancedSettings -> {
                // The current settings object is passed along; onActivityResult only accepts
                // replacement settings back when both codes are 116.
                BaseNavigator.navigateToChannelAdvancedSettings(context, settings
                        , EdPresentationConstant.ScreenType.createChannelScreen)
                return true
            }
            // The toolbar's close/home button closes the screen with the same transition used by
            // onBackPressed.
            android.R.id.home -> {
                finish()
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Code 0 is the request made in onActivityResult for read access; on denial,
            // pendingImageUri stays set and nothing happens.
            0 ->
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    pendingImageUri?.let { startCrop(it) }
                }
            // Storage and camera grants send the fragment back to picking an image; a failure
            // there is logged only when enableLog is on.
            SystemUtil.WRITE_STORAGE_REQUEST_CODE, SystemUtil.CAMERA_REQUEST_CODE ->
                try {
                    if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                        fragment.pickChannelImage()
                    }
                } catch (e: Exception) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.message)
                    }
                }

        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Advanced settings are taken from the "create_edit_channel_advanced_settings" extra only
        // when both the request code and the result code equal 116.
        if (resultCode == 116 && null != data) {
            val extras = data.extras
            if (null != extras) {
                if (requestCode == 116) {
                    settings = extras.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
                }
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {

            val imageUri = CropImage.getPickImageResultUri(this, data)!!

            // When reading the URI needs storage permission, cropping is deferred until the grant
            // arrives in onRequestPermissionsResult.
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingImageUri = imageUri
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // The content resolver's type is used first; only when it is null is the MIME type
                // guessed from the file extension in the URI path.
                var mimeType: String? = null
                //getting mime-type from content resolver
                val contentMimeType = context.contentResolver.getType(imageUri)

                if (null != contentMimeType) {
                    mimeType = contentMimeType
                } else {
                    //getting mime-type from uri
                    if (null != imageUri.path) {
                        // For a path ending in ".png", the extension "png" maps to "image/png",
                        // which contains "image", so cropping starts; for ".pdf",
                        // "application/pdf" fails the check and the message is shown.
                        val fileExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                        mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtension)
                    }

                }
                if (null != mimeType && mimeType.contains("image")) {
                    startCrop(imageUri)

                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {

            // The cropped URI's path is passed only on RESULT_OK; the error code shows a message,
            // and any other result, such as a cancel, is ignored.
            val result = CropImage.getActivityResult(data)

            if (resultCode == Activity.RESULT_OK) {
                val croppedImageUri = result.uri
                fragment.onImageSelected(croppedImageUri.path)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                showMessage("Cropping failed: $error")
            }
        }
    }

    /**
     * The crop is locked to a square 1:1 aspect ratio. Because it is started with this activity,
     * its result returns here under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this)
    }

    companion object {

        @JvmStatic
        fun newIntent(context: Context): Intent {
            // The intent carries no extras, so unless the caller adds "channel" or "screen_type",
            // the screen opens in create mode.
            return Intent(context, CreateChannelV2Activity::class.java)
        }
    }

}
