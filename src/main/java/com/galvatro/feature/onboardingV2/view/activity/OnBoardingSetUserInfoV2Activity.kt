/*
 * Hosts the onboarding step where a user fills in profile details and picks a photo. On create it
 * binds resources, builds the Dagger component, then loads the logged-in user from the session
 * manager, then that user's organization, and only after both arrive does it add the fragment. The
 * fragment calls back through the listener methods for ids, the cached user and organization,
 * completion events and image picking. A picked image passes through an optional read-storage
 * permission request, a MIME check and a square crop, and the cropped URI is handed back to the
 * fragment.
 */
package com.galvatro.feature.onboardingV2.view.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.support.v7.widget.AppCompatImageView
import android.webkit.MimeTypeMap

import butterknife.BindColor
import butterknife.BindString
import butterknife.ButterKnife
import butterknife.Unbinder

import com.galvatro.GalvaTroApplication
import com.galvatro.R
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.di.HasComponent
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingV2.di.components.DaggerOnBoardingV2Component
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.view.fragment.OnBoardingSetUserInfoV2Fragment
import com.galvatro.util.ActionBarUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.view.BaseActivity
import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageView

import java.io.File

import kotlin.jvm.JvmField
import kotlin.jvm.JvmStatic

import rx.SingleSubscriber

import timber.log.Timber

class OnBoardingSetUserInfoV2Activity: BaseActivity(), HasComponent<OnBoardingV2Component>, OnBoardingSetUserInfoV2Fragment.OnBoardingSetUserInfoV2FragmentListener {

    /**
     * Built in buildComponent during onCreate, so getComponent returns null only if asked before
     * onCreate runs.
     */
    private var component: OnBoardingV2Component? = null
    private var unbinder: Unbinder? = null

    /**
     * Stays null until the session manager returns a user; while null, getStepOne and getStepTwo
     * return 0.
     */
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Holds the pick-chooser result while read permission is being requested, so
     * onRequestPermissionsResult can replay it.
     */
    private var pendingPickData: Intent? = null

    private lateinit var context: Context
    /**
     * Kept so the crop result can be passed to the fragment; null until the organization has
     * loaded.
     */
    private var fragment: OnBoardingSetUserInfoV2Fragment? = null

    @JvmField
    @BindColor(R.color.onBoarding_background_v2)
    var mColorOnBoardingBackground: Int = 0

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWrong: String

    @BindString(R.string.choose_valid_image_file_message)
    lateinit var mChooseValidImageFile: String

    @BindString(R.string.read_storage_permission_granted)
    lateinit var mReadStoragePermissionGranted: String

    override fun getComponent(): OnBoardingV2Component? {
        return onBoardingComponent
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_common_without_actionbar)
        // Must run before the status bar call below reads mColorOnBoardingBackground, which would
        // otherwise still be 0.
        unbinder = ButterKnife.bind(this)
        context = this

        ActionBarUtil.applyStatusBarColor(this, mColorOnBoardingBackground)
        buildComponent()
        loadLoggedUser()
    }

    private fun loadLoggedUser(){
        // Because of the safe call, a null service means nothing loads and the fragment is never
        // added.
        mSessionManagerService?.getCurrentUser(object: SingleSubscriber<User>() {
            override fun onSuccess(user: User?) {
                // A null user is ignored, which also leaves the screen without a fragment.
                if(user != null){
                    this@OnBoardingSetUserInfoV2Activity.user = user
                    loadOrganization(user)
                }
            }
            override fun onError(error: Throwable) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Get Logged User onError ==>> " + error.message)
                }
            }
        })
    }

    private fun loadOrganization(user: User?){
        user?.let {
            GalvaTroApplication.updateUser(user)
            // The organization is looked up by the user's organizationId, passed as the last
            // argument.
            mSessionManagerService.getOrganization(object : SingleSubscriber<Organization>(){
                override fun onSuccess(organization: Organization) {
                    this@OnBoardingSetUserInfoV2Activity.organization = organization
                    // The only call site of addFragment, so the fragment appears only once both
                    // user and organization are cached.
                    addFragment()
                }

                override fun onError(error: Throwable) {
                    // On failure a generic message is shown and no fragment is added.
                    showMessage(mStringSomethingWentWrong)
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get Organization from session manager " + error.message)
                    }
                }

            }, user.organizationId)
        }
    }

    private fun addFragment(){
        fragment = OnBoardingSetUserInfoV2Fragment.newInstance()
        replaceFragment(R.id.fragment_common_container, fragment!!)
    }

    private fun buildComponent(){
        component = DaggerOnBoardingV2Component.builder()
                .applicationComponent(applicationComponent)
                .activityModule(activityModule)
                .build()
    }

    val onBoardingComponent: OnBoardingV2Component?
        get(){
            return component
        }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the ButterKnife bindings made in onCreate.
        unbinder?.unbind()
    }

    private fun openNextScreen(initialData: OnBoardingInitialData?){
        // The literal "email" is passed with the cached user and organization; initialData is null
        // when the initial-data request failed.
        mOnBoardingNavigator.routeOnBoarding(context, initialData, "email",
                user, organization)
    }

    companion object {

        @JvmStatic
        fun createIntent(context: Context): Intent {
            // The intent carries no extras; the user and organization are loaded from the session
            // manager instead.
            return Intent(context, OnBoardingSetUserInfoV2Activity::class.java)
        }
    }

    override fun getStepOne(): Int {
        // For a loaded user with id 42 this returns 42.
        return if(user != null) user!!.id else 0
    }

    override fun getStepTwo(): Int {
        return if(user != null) user!!.organizationId else 0
    }

    override fun onUserInfoCompleted() {
        // Fetches initial data and copies its profile fields into the cached user before moving
        // on.
        mGetOnBoardingInitialDataRequest.getOnBoardingInitialData(object : SingleSubscriber<OnBoardingInitialData>(){
             override fun onSuccess(initialData: OnBoardingInitialData?) {
                 val mUser = user
                 val user = initialData?.user
                 // Fields are copied only when the cached user, the response and the response's
                 // user are all present; otherwise it routes on directly.
                 if(mUser != null && initialData != null && user != null) {
                     mUser.firstName = user.firstName
                     mUser.lastName = user.lastName
                     // The display name is rebuilt from the copied parts, e.g. "Ana" and "Ruiz"
                     // give "Ana Ruiz".
                     mUser.name = mUser.firstName + " " + mUser.lastName
                     mUser.handle = user.handle
                     mUser.picture = user.picture
                     mUser.onBoardingOptions = user.onBoardingOptions

                     // The outcome of persisting the user does not change the flow; success and
                     // error both open the next screen with the same initialData.
                     mSessionManagerService.updateUser(object : SingleSubscriber<Boolean>(){
                         override fun onSuccess(result: Boolean?) {
                             this@OnBoardingSetUserInfoV2Activity.openNextScreen(initialData)
                         }
                         override fun onError(error: Throwable) {
                             this@OnBoardingSetUserInfoV2Activity.openNextScreen(initialData)
                         }

                     }, mUser)
                 }else{
                     this@OnBoardingSetUserInfoV2Activity.openNextScreen(initialData)
                 }
            }

            override fun onError(error: Throwable) {
                // A failed fetch still advances, with null initial data.
                openNextScreen(null)
            }

        })
    }

    override fun onOnboardingCompleted() {
        // Organization colors are saved before navigating home with the cached user.
        PresentationUtility.saveOrgColors(context, organization)
        mBaseNavigator.navigateToHome(context, user)
    }

    override fun openImagePicker(imageView: AppCompatImageView?) {
        // The chooser's result comes back to onActivityResult with
        // PICK_IMAGE_CHOOSER_REQUEST_CODE.
        CropImage.startPickImageActivity(this)
    }

    override fun getCurrentUser(): User? {
        return user
    }

    override fun getCurrentOrganization(): Organization? {
        return organization
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Replays the stored pick result only when the code matches the 0 used at the request, the
        // first permission was granted and a result is pending; onActivityResult is called
        // directly with RESULT_OK.
        if (requestCode == 0 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED && pendingPickData != null) {
            onActivityResult(CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE, Activity.RESULT_OK, pendingPickData)
        }
    }

    @SuppressLint("NewApi")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // handle result of the pick image chooser
        if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE && resultCode == Activity.RESULT_OK) {
            val imageUri = CropImage.getPickImageResultUri(this, data)

            if(imageUri != null){
                // When this check is true, only read permission is requested, with request code 0;
                // onRequestPermissionsResult goes on with this result once it is granted.
                if (CropImage.isReadExternalStoragePermissionsRequired(this, imageUri)) {
                    // request the permission to read external storage
                    pendingPickData = data
                    requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 0)
                } else {
                    // The MIME type is taken from the content resolver first, falling back to the
                    // file extension.
                    var imageType: String? = null
                    val cr = context.contentResolver
                    if(cr != null){
                        imageType = cr.getType(imageUri)
                    }
                    //Fall back to the file extension to get the image type
                    if(imageType == null && imageUri.path != null){
                        val path = imageUri.path
                        val fileLocation = path?.let { File(it) }
                        val uri = Uri.fromFile(fileLocation)
                        // For a path such as /sdcard/a.jpg the extension is "jpg", which the next
                        // line maps to "image/jpeg".
                        imageType = MimeTypeMap.getFileExtensionFromUrl(uri.toString())
                        imageType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(imageType)
                    }

                    // A substring check, so "image/png" passes and "video/mp4" is rejected with
                    // the invalid-file message.
                    if(imageType != null && imageType.contains("image")) {
                        // no permissions required or already granted, can start crop image activity
                        startCrop(imageUri)
                    }else{
                        //show invalid image format message
                        showMessage(mChooseValidImageFile)
                    }
                }
            }
        }
        // handle result of CropImageActivity
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            var result = CropImage.getActivityResult(data)
            // The cropped result goes to the fragment only if both the
            // result and the fragment are non-null.
            if (resultCode == Activity.RESULT_OK) {
                result?.let {
                    fragment?.onImagePicked(it.uri)
                }

            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                // Shows the library's error alongside a fixed prefix.
                showMessage("Cropping failed: " + result.error);
            }
        }
    }

    /**
     * Opens a 1:1 crop with guidelines and multi-touch; its result returns with
     * CROP_IMAGE_ACTIVITY_REQUEST_CODE.
     */
    private fun startCrop(imageUri: Uri) {
        CropImage.activity(imageUri)
                .setAspectRatio(1, 1)
                .setGuidelines(CropImageView.Guidelines.ON)
                .setMultiTouchEnabled(true)
                .start(this)
    }

}
