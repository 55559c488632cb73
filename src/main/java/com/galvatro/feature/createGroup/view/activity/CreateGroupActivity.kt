/*
 * Hosts the create or edit group screen: onCreate binds views, builds a Dagger component, reads
 * the group id and screen type from the intent, then fetches the current user and then the
 * organization from the session service before adding CreateGroupFragment. The fragment calls back
 * through the listener methods to read user, organization, screen type, team id and channel
 * settings, and to start image selection. Picking an image goes through the picker, an optional
 * storage permission request, a MIME check and a square crop, and the cropped file path is handed
 * back to the fragment. Channel settings kept here are replaced either by the fragment or by the
 * advanced settings result.
 */
package com.galvatro.feature.createGroup.view.activity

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
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.di.component.DaggerCreateGroupComponent
import com.galvatro.feature.createGroup.view.fragment.CreateGroupFragment
import com.galvatro.navigator.BaseNavigator
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.SystemUtil
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView
import rx.SingleSubscriber
import timber.log.Timber
import java.io.File

class CreateGroupActivity : BaseActivity(), HasComponent<CreateGroupComponent>,
        CreateGroupFragment.CreateGroupFragmentListener {
    /**
     * Built in initComponent during onCreate and stays null before that.
     */
    private var component: CreateGroupComponent? = null
    /**
     * Set only in showFragment, so permission and crop results that arrive before the user and
     * organization loads finish find it null and are skipped.
     */
    private var fragment: CreateGroupFragment? = null
    /**
     * Filled only when the organization load succeeds; before that the options menu uses
     * organization id 0.
     */
    private var organization: Organization? = null
    /**
     * Assigned only in the success callback of loadCurrentUser.
     */
    private lateinit var user: User
    private lateinit var context: Context
    private lateinit var unbinder: Unbinder
    private var targetImageView: AppCompatImageView? = null
    private var screenType: String? = null
    /**
     * Starts as default settings, is replaced by the fragment callback or by the advanced settings
     * result, and is passed to the advanced settings screen.
     */
    private var channelSettings = CreateOrEditChannelSettings()
    /**
     * Becomes 0 when the intent has no "group_id" extra, because that is the default given to
     * getIntExtra.
     */
    private var groupId: Int? = null
    /**
     * Holds the picker result while the READ_EXTERNAL_STORAGE request with code 0 is pending, so
     * it can be replayed once access is granted.
     */
    private var pendingPickData: Intent? = null
    @BindString(R.string.create_group_label) @JvmField var mGroupHeaderTitle : String? = null
    @BindString(R.string.choose_valid_image_file_message) @JvmField var mChooseValidImageFile : String? = null
    @BindString(R.string.edit_group_label) @JvmField var mEditGroupHeadr : String? = null
    @BindView(R.id.toolbar) @JvmField var mToolbar : Toolbar? = null
    @BindDrawable(R.drawable.ic_card_create_header_setting_icon) @JvmField var mAdvancedSettingsIcon : Drawable? = null

    companion object {

        /**
         * Creates an Intent to start CreateGroupActivity
         */
        @JvmStatic fun createIntent(context: Context): Intent {
            return Intent(context, CreateGroupActivity::class.java)
        }
    }
    override fun getComponent(): CreateGroupComponent?  = component


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common)
        unbinder =  ButterKnife.bind(this)
        context = this
        // The component is built before injection, and the intent is parsed before the user load
        // because the action bar title set after that load depends on screenType.
        initComponent()
        applicationComponent.inject(this)
        parseIntentData()
        loadCurrentUser()
    }

    /**
     * Initializes the create group component
     */
    private fun initComponent() {
        component = DaggerCreateGroupComponent.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    /**
     * A missing "screen_type" extra leaves screenType null, which selects the create title and is
     * passed to the fragment as is.
     */
    private fun parseIntentData() {
        try {
            val intent = intent
            if (intent != null) {
                groupId = intent.getIntExtra("group_id", 0)
                if (intent.getStringExtra("screen_type") != null) {
                    screenType = intent.getStringExtra("screen_type") as String
                }
            }

        } catch (e: Exception) {
            Timber.e("Exception caught in getIntentData ==>> ${e.message}")
        }
    }

    private fun loadCurrentUser() {
        // If the session service is null neither callback runs, so no fragment is added; otherwise
        // the fragment is shown after the loads succeed or fail.
        mSessionManagerService?.getCurrentUser(object : SingleSubscriber<User>(){
            override fun onSuccess(value: User) {
                user = value
                ActionBarUtil.setupActionBar(context,
                        mToolbar,
                        getScreenTitle(),
                        true,
                        true,
                        null,
                        user?.organizationId ?: 0)
                // The organization fetch needs user.organizationId, so it can only start after the
                // user has arrived.
                loadOrganizationData()
            }
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog)
                    Timber.e("Unable to get user from session manager ${error.message}")
                // TODO: Handle error properly here
                showFragment()
            }
        })
    }

    private fun loadOrganizationData() {
        this.mSessionManagerService?.let {
            it.getOrganization(object : SingleSubscriber<Organization>(){
                override fun onSuccess(value: Organization?) {
                    organization = value!!
                    showFragment()
                    // A menu built before this point used organization id 0 for its icon, so it is
                    // rebuilt now that the organization is known.
                    invalidateOptionsMenu()
                }
                override fun onError(error: Throwable) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to getLoggedInUserOrganization ${error.message}")
                    // TODO: Handle error properly here
                    showFragment()
                }
            }, user.organizationId)
        }
    }

    /**
     * Shows the create group fragment
     */
    private fun showFragment() {
        // Creates a new fragment each time; one of the three load callbacks triggers it once per
        // onCreate.
        fragment = CreateGroupFragment.newInstance()
        addFragment(R.id.fragment_common_container, fragment)
    }

    /**
     * With screenType equal to editGroupScreen the edit label is shown; with null or any other
     * value the create label is shown.
     */
    private fun getScreenTitle() = if (EdPresentationConstant.ScreenType.editGroupScreen == screenType) mEditGroupHeadr else mGroupHeaderTitle
    override fun onDestroy() {
        super.onDestroy()
        unbinder.unbind()
    }

    override fun getOrganization(): Organization {
        return organization!!
    }

    override fun getUser(): User {
        return user
    }

    override fun onImageSelected(view: AppCompatImageView) {
        CropImage.startPickImageActivity(this)
        targetImageView = view
    }

    override fun getScreenType() = screenType

    override fun getChannelSettings() = channelSettings

    override

    fun onChannelSettingsChanged(createOrEditGroupSettings: CreateOrEditChannelSettings) {
        channelSettings = createOrEditGroupSettings
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.create_edit_channel_menu, menu)
        var menuItem : MenuItem? = menu?.findItem(R.id.menuItem_createEditChannel_advancedSettings)
        // Uses organization id 0 until the organization has loaded and invalidateOptionsMenu
        // rebuilds the menu.
        ActionBarUtil.setMenuItemIcon(context, mAdvancedSettingsIcon, menuItem, organization?.id ?: 0)
        return super.onCreateOptionsMenu(menu)
    }
    /**
     * Returns the group id read from the intent, or 0 when that extra was absent.
     */
    override fun getTeamId() = groupId

    override fun onBackPressed() {
        super.onBackPressed()
        // Applies the same exit transition as the home button.
        this.overridePendingTransition(R.anim.activity_transition_stay_still,
                R.anim.activity_transition_out)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                this.overridePendingTransition(R.anim.activity_transition_stay_still,
                        R.anim.activity_transition_out)
                return true
            }
            R.id.menuItem_createEditChannel_advancedSettings -> {
                // The settings chosen there are read back in onActivityResult when both the
                // request code and the result code are 116.
                BaseNavigator.navigateToChannelAdvancedSettings(context,
                        channelSettings, com.galvatro.constant.EdPresentationConstant.ScreenType.createGroupScreen)
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        when (requestCode) {
            // Request code 0 resumes handling of the picked image once storage access is granted.
            0 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPickData != null) {
                // Replays the stored picker result as if it had just arrived, so the MIME check
                // and crop run as usual.
                onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, pendingPickData)
            }
            // Storage and camera grants reopen the picker only when the first result is granted;
            // denial or an empty result does nothing.
            SystemUtil.WRITE_STORAGE_REQUEST_CODE, SystemUtil.CAMERA_REQUEST_CODE -> try {
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    fragment?.openImagePicker()
                }
            } catch (e: Exception) {
                if (EdDataConstant.enableLog)
                    Timber.e(" Exception Caught in onRequestPermissionsResult ${e.message}")
            }

        }
    }

    @SuppressLint("NewApi")
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A result needs both code 116 and non-null data with extras to replace channelSettings
        // with the serialized object stored under the key; a 116 result for another request code
        // is ignored and never reaches the image branches.
        if (resultCode == 116 && data != null) {
            val bundle = data.extras
            if (bundle != null) {
                if (requestCode == 116) {
                    channelSettings = bundle.getSerializable("create_edit_channel_advanced_settings") as CreateOrEditChannelSettings
                }
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            // A picker result with RESULT_OK must carry a URI, otherwise this throws.
            val imageUri = CropImage.getPickImageResultUri(this, data)!!
            // Asks for storage permission when the picked image needs it
            if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                pendingPickData = data
                requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
            } else {
                // The content resolver type is tried first; for a URI with a path the type falls
                // back to the file extension, so a path ending in ".png" gives "png", then
                // "image/png", and the crop starts, while ".pdf" gives a non-image type and shows
                // the invalid file message.
                var type: String? = context.contentResolver.getType(imageUri)
                if (type == null && imageUri.path != null) {
                    val extension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(File(imageUri.path)).toString())
                    type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension)
                }
                if (type != null && type.contains("image")) {
                    //image
                    startImageCrop(imageUri)
                } else {
                    showMessage(mChooseValidImageFile)
                }
            }
        } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // On success the cropped file's local path goes to the fragment; on the crop error
            // code the error text is shown.
            val result = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                if (fragment != null) {
                    val resultUri = result
                            .uri
                    fragment?.setImagePath(resultUri.path)
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                val error = result.error
                showMessage("Cropping failed: $error")
            }
        }
    }

    /**
     * Starts the cropper at a fixed 1:1 aspect ratio with guidelines and multi-touch, and its
     * result returns under CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startImageCrop(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this)
    }

}
