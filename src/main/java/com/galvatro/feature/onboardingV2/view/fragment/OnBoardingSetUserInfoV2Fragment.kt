/*
 * Drives the first onboarding step: the user confirms first and last name, may pick and upload a
 * profile image, sets a new password when the user record has passwordResetRequired, and may have
 * to accept the organization's terms. onCreate pulls the user and organization from the host
 * activity, which must implement OnBoardingSetUserInfoV2FragmentListener. onActivityCreated
 * injects the presenter, prepares the views and asks for initial data, which returns through the
 * OnBoardingSetUserInfoV2View callbacks. ButterKnife text and check callbacks keep the validity
 * flags current and feed updateNextButtonState. Next either uploads a pending image or sends an
 * UpdateProfileParameters to the presenter, whose results come back through onImageUploaded,
 * onNextSucceeded and the error callbacks.
 */
package com.galvatro.feature.onboardingV2.view.fragment

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.support.constraint.Group
import android.support.v4.app.ActivityCompat
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatCheckBox
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatTextView
import android.support.v7.widget.CardView
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.ScrollingMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.ScrollView
import android.widget.TextView

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindInt
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnCheckedChanged
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.FileResource
import com.galvatro.domain.model.OnBoardingInitialData
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.ProfileAttributes
import com.galvatro.domain.model.UpdateProfileParameters
import com.galvatro.domain.model.User
import com.galvatro.feature.onboardingV2.di.components.OnBoardingV2Component
import com.galvatro.feature.onboardingV2.presenter.OnBoardingSetUserInfoV2Presenter
import com.galvatro.feature.onboardingV2.view.viewgroup.OnBoardingSetUserInfoV2View
import com.galvatro.util.DrawableUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.MarkDownToHtmlUtil
import com.galvatro.util.OrganizationUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment

import javax.inject.Inject

import kotlin.jvm.JvmField

import timber.log.Timber

/**
 * Serves as the passive view for OnBoardingSetUserInfoV2Presenter. The presenter is attached in
 * initDependencies and driven through init, uploadImage and updateUserInfo, and it answers through
 * the overridden view methods further down.
 */
class OnBoardingSetUserInfoV2Fragment : LoadDataFragment(), OnBoardingSetUserInfoV2View {

    /**
     * Contract the host activity must fulfil. onCreate casts the activity to it without a check,
     * so a host that does not implement it fails there with a ClassCastException. getStepOne and
     * getStepTwo are only forwarded to the presenter with each profile update. onUserInfoCompleted
     * and onOnboardingCompleted are the two ways this screen hands control back.
     */
    interface OnBoardingSetUserInfoV2FragmentListener {
        fun openImagePicker(ivUserImage: AppCompatImageView?)
        fun getStepOne(): Int
        fun getStepTwo(): Int
        fun onUserInfoCompleted()
        fun onOnboardingCompleted()
        fun getCurrentUser(): User?
        fun getCurrentOrganization(): Organization?
    }

    private var listener: OnBoardingSetUserInfoV2FragmentListener? = null
    /**
     * The host activity, captured in onCreate; the `!!` uses in the permission and password checks
     * rely on it being set before any view callback runs.
     */
    var hostContext: Context? = null
    /**
     * These validity flags and userAcceptanceVisible together gate the Next button in
     * updateNextButtonState; they start false, so the button stays inactive until data and input
     * arrive.
     */
    private var firstNameValid = false
    private var lastNameValid = false
    /**
     * Starts false, but populateUserInfo presets it to true when no password reset is required,
     * because the password group is then hidden and cannot be typed into.
     */
    private var passwordValid = false
    /**
     * Sent as pictureUrl; first the user's existing medium image URL, later replaced by the
     * uploaded file's URL.
     */
    private var imageUrl: String? = null
    /**
     * Non-null while a picked image has not been confirmed uploaded; onNextClicked uses it to
     * choose between uploading and submitting. Upload failure always clears it, and success clears
     * it only when a file URL came back.
     */
    private var imageUri: Uri? = null
    private var unbinder: Unbinder? = null
    private var user: User? = null
    /**
     * Copied from the loaded user; decides whether the password group is shown and whether filled
     * name fields get locked.
     */
    private var passwordResetRequired = false
    private var organization: Organization? = null
    /**
     * True only while the terms card is shown; then the checkbox must be checked for Next, and the
     * update carries tacAccepted.
     */
    private var userAcceptanceVisible = false

    // Password visibility state
    private var passwordVisible = false
    /**
     * Wraps mPasswordConditionsStr; onTextChangedPassword recolors its substrings in place and
     * reassigns it to the validation text view.
     */
    private var passwordSpannable: SpannableString? = null

    @Inject
    lateinit var mPresenter: OnBoardingSetUserInfoV2Presenter

    @BindView(R.id.etv_onBoardingV2UserInfo_firstName)
    lateinit var mEtvFirstName: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_lastName)
    lateinit var mEtvLastName: AppCompatEditText

    @BindView(R.id.etv_onBoardingV2UserInfo_password)
    lateinit var mEtvPassword: AppCompatEditText

    @BindView(R.id.tv_onBoardingV2UserInfo_firstNameError)
    lateinit var mTvFnameError: TextView

    @BindView(R.id.tv_onBoardingV2UserInfo_lastNameError)
    lateinit var mTvLnameError: TextView

    @BindView(R.id.btn_onBoardingV2UserInfo_next)
    lateinit var mBtnNext: AppCompatButton

    @BindView(R.id.iv_onBoardingV2UserInfo_userImage)
    lateinit var mIvUserImage: AppCompatImageView

    @BindView(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    lateinit var mIvUserImageEdit: AppCompatImageView

    @BindView(R.id.pb_onBoardingV2UserInfo_userImageProgress)
    lateinit var mProgressUserImage: ProgressBar

    @BindView(R.id.pb_onBoardingV2UserInfo_nextProgress)
    lateinit var mProgressNextButton: ProgressBar

    @BindView(R.id.tv_onBoardingV2UserInfo_screenSequence)
    lateinit var mTvScreenSequence: AppCompatTextView

    @BindView(R.id.tv_onBoardingV2UserInfo_passwordValidationMessage)
    lateinit var mTvPasswordValidation: AppCompatTextView

    @BindView(R.id.iv_onBoardingV2UserInfo_passwordToggle)
    lateinit var mIvPasswordToggle: AppCompatImageView

    @BindView(R.id.group_onBoardingV2UserInfo_password)
    lateinit var mGroupPassword: Group

    @BindView(R.id.card_onBoardingV2UserInfo_userAcceptanceParent)
    lateinit var mCardUserAcceptanceParent: CardView

    @BindView(R.id.tv_onBoardingV2UserInfo_userAcceptanceMessage)
    lateinit var mTvUserAcceptanceMessage: AppCompatTextView

    @BindView(R.id.scrollview_onBoardingV2UserInfo_parent)
    lateinit var mScrollView: ScrollView

    @BindView(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    lateinit var mCbUserAcceptance: AppCompatCheckBox

    // Drawables
    @BindDrawable(R.drawable.button_common_solid_rounded_corner)
    lateinit var mDrawableButtonBackground: Drawable

    @BindDrawable(R.drawable.ic_default_user)
    lateinit var mDrawableDefaultUser: Drawable

    @BindDrawable(R.drawable.ic_password_eye_open)
    lateinit var mDrawableEyeOpen: Drawable

    @BindDrawable(R.drawable.ic_password_eye_hide)
    lateinit var mDrawableEyeClosed: Drawable

    // Colors
    @BindColor(R.color.onBoarding_active_background_v2)
    @JvmField
    var mColorActiveColor: Int = 0

    @BindColor(R.color.onBoarding_inactive_background_v2)
    @JvmField
    var mColorInActiveColor: Int = 0

    @BindColor(R.color.red)
    @JvmField
    var mColorErrorState: Int = 0

    @BindColor(R.color.color_divider_v2)
    @JvmField
    var mColorNormalState: Int = 0

    // Strings
    @BindString(R.string.external_storage_permission_denied)
    lateinit var mExternalStoragePermissionDeniedMsg: String

    @BindString(R.string.camera_permission_denied)
    lateinit var mCameraPermissionDeniedMsg: String

    @BindString(R.string.cancel)
    lateinit var mCancelMsg: String

    @BindString(R.string.grant)
    lateinit var mGrant: String

    @BindString(R.string.permission_denied_message)
    lateinit var mPermissionDeniedMessage: String

    @BindString(R.string.onBoaring_fname_lName_error)
    lateinit var mStringNameError: String

    @BindString(R.string.onBoarding_image_upload_failed)
    lateinit var mStringImageUploadFail: String

    @BindString(R.string.onBoarding_screen_sequence)
    lateinit var mStringScreenSequence: String

    @BindString(R.string.bt_next)
    lateinit var mStringNext: String

    @BindString(R.string.something_went_wrong)
    lateinit var mStringSomethingWentWong: String

    @BindString(R.string.password_condition_hint)
    lateinit var mPasswordConditionsStr: String

    @BindString(R.string.one_number)
    lateinit var mStrOneNumber: String

    @BindString(R.string.at_least_8_characters)
    lateinit var mStrAtLeastEightCharacters: String

    @BindString(R.string.one_symbol)
    lateinit var mStrOneSymbol: String

    @BindString(R.string.one_uper_case_letter)
    lateinit var mStrOneUpperCaseLetter: String

    /**
     * Bound from integer_1 and used both as this screen's position and as the starting screen
     * count in setupViews.
     */
    @BindInt(R.integer.integer_1)
    @JvmField
    var mIntegerOne: Int = 1

    /**
     * Runs before the view exists, so only plain state is set here; user and organization are
     * snapshots taken from the listener, and setOrganizationId receives 0 when the user or its
     * organizationId is null.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        hostContext = activity as Context
        listener = hostContext as OnBoardingSetUserInfoV2FragmentListener
        listener?.let {
            user = it.getCurrentUser()
            organization = it.getCurrentOrganization()
        }
        setOrganizationId(user?.organizationId ?: 0)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_on_boarding_set_user_info_v2, container, false)
        // Binding must come before any use of the @Bind fields; the Unbinder is kept so
        // onDestroyView can release the views.
        unbinder = ButterKnife.bind(this, view)
        SystemUtil.attachKeyboardHider(view, activity)
        return view
    }

    /**
     * Order matters: initDependencies sets the lateinit mPresenter that fetchInitialData calls.
     * setupUserAcceptance runs last, so the first updateNextButtonState in setupViews still sees
     * userAcceptanceVisible as false. The button is inactive then anyway, because the name and
     * password flags are all false.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initDependencies()
        setupViews()
        fetchInitialData()
        updateUserImageEditVisibility()
        setupUserAcceptance()
    }

    /**
     * Requires an OnBoardingV2Component; without one neither injection nor attachView happens, and
     * the later mPresenter access in fetchInitialData throws because the lateinit was never set.
     */
    private fun initDependencies() {
        val component = getComponent(OnBoardingV2Component::class.java)
        component?.inject(this)
        component?.let {
            mPresenter.attachView(this)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupViews() {
        // Setup password validation display
        passwordSpannable = SpannableString(mPasswordConditionsStr)
        mTvPasswordValidation.text = passwordSpannable
        updateNextButtonState()

        // Setup scroll view with TAC section
        mScrollView.setOnTouchListener(object : View.OnTouchListener {
            // Works with the message's listener below so the terms text can scroll inside the
            // outer ScrollView: any touch on the ScrollView lifts the message's no-intercept
            // request again. Returning false keeps normal touch handling running.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(false)
                return false
            }
        })

        mTvUserAcceptanceMessage.setOnTouchListener(object : View.OnTouchListener {
            // A touch on the terms message asks its parent not to intercept, so the drag scrolls
            // the message instead of the page.
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                mTvUserAcceptanceMessage.parent.requestDisallowInterceptTouchEvent(true)
                return false
            }
        })

        // Setup screen sequence text
        var totalScreens = mIntegerOne // User info screen
        // Each optional later screen with a positive option value adds one to the count. For
        // example, addInterests 2 and addExpertise 0 give mIntegerOne + 1. A null organization or
        // null onBoardingOptions leaves the count at mIntegerOne.
        organization?.let {
            val onBoardingOptions = it.onBoardingOptions
            if (onBoardingOptions != null && onBoardingOptions.addInterests > 0) {
                totalScreens++
            }
        }
        organization?.let {
            val onBoardingOptions = it.onBoardingOptions
            if (onBoardingOptions != null && onBoardingOptions.addExpertise > 0) {
                totalScreens++
            }
        }
        // The format receives this screen's position and then the total.
        val sequenceText = String.format(mStringScreenSequence, mIntegerOne, totalScreens)
        mTvScreenSequence.text = sequenceText
    }

    private fun fetchInitialData() {
        mPresenter.init()
    }

    private fun updateUserImageEditVisibility() {
        val orgConfigs = organization?.configs
        // The edit icon is hidden only when the organization has configs and
        // customer_hosted_profile_image is true among them; a null organization or null configs
        // leaves it visible.
        val shouldShowEdit = orgConfigs?.let { !PresentationUtility.isConfigTrue(it, "customer_hosted_profile_image") } ?: true
        mIvUserImageEdit.visibility = if (shouldShowEdit) View.VISIBLE else View.GONE
    }

    private fun setupUserAcceptance() {
        // Whether the terms card appears depends on the organization config
        // ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING, checked through
        // OrganizationUtil.
        val showUserAcceptance = OrganizationUtil.isConfigEnabled(
            Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_FOR_SIGN_UP_ONBOARDING,
            organization
        )

        if (showUserAcceptance) {
            mCardUserAcceptanceParent.visibility = View.VISIBLE
            userAcceptanceVisible = true

            // Set TAC message from config
            organization?.configs?.let { configs ->
                for (config in configs) {
                    // Null entries are skipped and names are compared ignoring case; only the
                    // first match is rendered, as markdown with links.
                    if (config != null && Organization.ORG_CONFIG_USER_ACCEPTANCE_PROMPT_MESSAGE.equals(config.name, true)) {
                        MarkDownToHtmlUtil.setMarkdownTextWithLinks(
                            hostContext,
                            mTvUserAcceptanceMessage,
                            config.value,
                            null,
                            organization?.id ?: 0
                        )
                        // Returning here skips the ScrollingMovementMethod line below, so that
                        // movement method is set only when no matching message config exists.
                        return
                    }
                }
            }
            mTvUserAcceptanceMessage.movementMethod = ScrollingMovementMethod()
        } else {
            mCardUserAcceptanceParent.visibility = View.GONE
            userAcceptanceVisible = false
        }
    }

    /**
     * Called with the presenter's initial data. Null data is ignored, and completed onboarding is
     * passed straight to the listener without touching the fields.
     */
    private fun populateUserInfo(onBoardingInitialData: OnBoardingInitialData?) {
        try {
            if (onBoardingInitialData == null) return

            if (onBoardingInitialData.onBoardingCompleted) {
                listener?.onOnboardingCompleted()
            } else {
                onBoardingInitialData.user?.let { user ->
                    passwordResetRequired = user.passwordResetRequired
                    // passwordValid is preset before the names are filled, so the name callbacks
                    // that setText triggers already see the right password state.
                    mGroupPassword.setVisibility(if (passwordResetRequired) View.VISIBLE else View.GONE)
                    passwordValid = !passwordResetRequired
                    imageUrl = ImageUtil.getUserMediumImageUrl(user)
                    ImageUtil.getInstance().loadImage(hostContext, imageUrl, mIvUserImage, true)
                    // setText fires the @OnTextChanged handlers; that is how prefilled names
                    // become valid and refresh the Next button.
                    mEtvFirstName.setText(user.firstName)
                    mEtvLastName.setText(user.lastName)

                    // With both names present and no reset required, the fields are locked. With a
                    // reset required they are left as they are. If either name is missing, both
                    // fields are enabled.
                    if (PresentationUtility.hasText(user.firstName) && PresentationUtility.hasText(user.lastName)) {
                        if (!passwordResetRequired) {
                            mEtvFirstName.isEnabled = false
                            mEtvLastName.isEnabled = false
                        }
                    } else {
                        mEtvFirstName.isFocusable = true
                        mEtvFirstName.isEnabled = true
                        mEtvLastName.isEnabled = true
                    }
                }
            }
        } catch (e: Exception) {
            // Any exception while filling the form is swallowed; it is only logged when
            // EdDataConstant.enableLog is on.
            if (EdDataConstant.enableLog)
                Timber.e("Exception Caught setUserInfo  ==>> " + e.message)
        }
    }

    /**
     * Runtime permissions apply from API 23. Camera is checked first and, if it is missing,
     * requested without checking storage. The picker opens here only when both camera and storage
     * are already granted. Below API 23 it opens directly.
     */
    fun checkImagePickPermissions() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(
                    hostContext!!,
                    Manifest.permission.CAMERA
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestCameraPermission()
                return
            }
            if (ActivityCompat.checkSelfPermission(
                    hostContext!!,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestStoragePermission()
            } else {
                listener?.openImagePicker(mIvUserImage)
            }
        } else {
            listener?.openImagePicker(mIvUserImage)
        }
    }

    private fun requestStoragePermission() {
        // Hands the rationale dialog and the request to SystemUtil with the bound messages; the
        // organization id falls back to 0 when unknown.
        SystemUtil.requestPermissionWithRationale(
            hostContext,
            activity,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            SystemUtil.WRITE_STORAGE_REQUEST_CODE,
            mPermissionDeniedMessage,
            mExternalStoragePermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * Same flow as requestStoragePermission, for CAMERA with CAMERA_REQUEST_CODE.
     */
    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(
            hostContext,
            activity,
            Manifest.permission.CAMERA,
            SystemUtil.CAMERA_REQUEST_CODE,
            mPermissionDeniedMessage,
            mCameraPermissionDeniedMsg,
            mGrant,
            mCancelMsg,
            user?.organizationId ?: 0
        )
    }

    /**
     * Shows the picked image at once and starts its upload; a null uri or one without a path is
     * ignored. imageUri stays set until an upload callback clears it, so pressing Next meanwhile
     * starts another upload instead of submitting.
     */
    fun onImagePicked(uri: Uri?) {
        try {
            if (uri == null || uri.getPath() == null)
                return
            imageUri = uri
            imageUri?.let {
                ImageUtil.getInstance().loadUriImage(hostContext, it, mIvUserImage, true)
                mPresenter.uploadImage(it.getPath())
            }
        } catch (e: OutOfMemoryError) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught ==>> " + e.message)
        }
    }

    /**
     * Builds the update from the raw field text, which is not trimmed, unlike in the validators.
     * The password text is sent even when its group is hidden. pictureUrl is the current imageUrl,
     * clearAvatar is always true and step is fixed at 1.
     */
    private fun submitProfileUpdate() {
        val parameters = UpdateProfileParameters()
        parameters.firstName = mEtvFirstName.text.toString()
        parameters.lastName = mEtvLastName.text.toString()
        parameters.password = mEtvPassword.text.toString()

        // Handle user acceptance
        if (userAcceptanceVisible) {
            val profileAttributes = ProfileAttributes()
            profileAttributes.tacAccepted = EdPresentationConstant.trueString
            parameters.profileAttributes = profileAttributes
        }

        parameters.pictureUrl = imageUrl
        parameters.clearAvatar = true
        parameters.step = 1

        // Nothing is sent when listener is null; otherwise the host's two step numbers go to the
        // presenter with the parameters.
        listener?.let {
            mPresenter.updateUserInfo(parameters, it.getStepOne(), it.getStepTwo())
        }
    }

    /**
     * Next is active only if both names and the password are valid and, when the terms card is
     * shown, the box is checked. Example: valid names, no reset required, terms visible but
     * unchecked gives the inactive tint and a disabled button.
     */
    private fun updateNextButtonState() {
        if (firstNameValid && lastNameValid && passwordValid && (!userAcceptanceVisible || mCbUserAcceptance.isChecked)) {
            mBtnNext.setBackground(DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorActiveColor))
            mBtnNext.isEnabled = true
            return
        }
        mBtnNext.setBackground(DrawableUtil.tintDrawable(mDrawableButtonBackground, mColorInActiveColor))
        mBtnNext.isEnabled = false
    }

    private fun showFieldError(editText: AppCompatEditText) {
        // Tints the field's background drawable; clearFieldError applies the normal color rather
        // than removing the filter.
        editText.background.setColorFilter(mColorErrorState, PorterDuff.Mode.SRC_ATOP)
    }

    private fun clearFieldError(editText: AppCompatEditText) {
        editText.background.setColorFilter(mColorNormalState, PorterDuff.Mode.SRC_ATOP)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        mPresenter.unsubscribe()
        unbinder?.unbind()
    }

    // View interface implementations
    override fun onInitialDataLoaded(onBoardingInitialData: OnBoardingInitialData?) {
        populateUserInfo(onBoardingInitialData)
    }

    override fun showGenericError() {
        showMessage(mStringSomethingWentWong)
    }

    /**
     * Reported by the presenter after a successful update; the listener is told first, then the
     * button is restored.
     */
    override fun onNextSucceeded() {
        listener?.onUserInfoCompleted()
        hideNextProgress()
    }

    override fun showGenericErrorAndHideProgress() {
        showMessage(mStringSomethingWentWong)
        hideNextProgress()
    }

    /**
     * When a file URL is present, that URL, passed through addHttpsScheme, becomes imageUrl and
     * imageUri is cleared, so the next Next click submits. A null resource or URL keeps both
     * values but still ends the progress as a success.
     */
    override fun onImageUploaded(fileResource: FileResource?) {
        fileResource?.fileUrl?.let {
            imageUrl = PresentationUtility.addHttpsScheme(it)
            imageUri = null
        }
        onImageUploadFinished(true)
    }

    /**
     * Clearing imageUri lets the next Next click submit with the previous imageUrl; the preview
     * falls back to the default user drawable.
     */
    override fun onImageUploadFailed() {
        showMessage(mStringImageUploadFail)
        imageUri = null
        onImageUploadFinished(false)
    }

    /**
     * Dims the image to a quarter opacity and disables the edit icon, so no second pick can start
     * during an upload.
     */
    override fun showImageUploadProgress() {
        mIvUserImage.alpha = 0.25f
        mProgressUserImage.visibility = View.VISIBLE
        mIvUserImageEdit.isEnabled = false
    }

    override fun onImageUploadFinished(success: Boolean) {
        mIvUserImage.alpha = 1.0f
        mProgressUserImage.visibility = View.GONE
        mIvUserImageEdit.isEnabled = true
        if (!success) {
            mIvUserImage.setImageDrawable(mDrawableDefaultUser)
        }
    }

    override fun showNextProgress() {
        mBtnNext.isEnabled = false
        mBtnNext.text = ""
        mProgressNextButton.visibility = View.VISIBLE
    }

    /**
     * Re-enables Next without consulting the validity flags.
     */
    override fun hideNextProgress() {
        mBtnNext.isEnabled = true
        mBtnNext.text = mStringNext
        mProgressNextButton.visibility = View.GONE
    }

    // Click listeners
    @OnClick(R.id.iv_onBoardingV2UserInfo_userImageEdit)
    fun onClickImageEdit() {
        checkImagePickPermissions()
    }

    /**
     * A pending image is uploaded instead of submitting. The profile update itself is sent only by
     * a later click, once an upload outcome has cleared imageUri.
     */
    @OnClick(R.id.btn_onBoardingV2UserInfo_next)
    fun onNextClicked() {
        // Check if image needs to be uploaded first
        imageUri?.let {
            it.getPath()?.let { path ->
                mPresenter.uploadImage(path)
                return
            }
        }
        submitProfileUpdate()
    }

    @OnClick(R.id.iv_onBoardingV2UserInfo_passwordToggle)
    fun onPasswordToggleClick() {
        // passwordVisible starts false, so the first tap reveals the text. TYPE_CLASS_TEXT alone
        // shows the characters, and adding TYPE_TEXT_VARIATION_PASSWORD masks them again.
        if (passwordVisible) {
            // Hide password
            mIvPasswordToggle.setImageDrawable(mDrawableEyeClosed)
            mEtvPassword.invalidate()
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT or
                InputType.TYPE_TEXT_VARIATION_PASSWORD
        } else {
            // Show password
            mIvPasswordToggle.setImageDrawable(mDrawableEyeOpen)
            mEtvPassword.invalidate()
            mEtvPassword.inputType = InputType.TYPE_CLASS_TEXT
        }
        passwordVisible = !passwordVisible
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_firstName)
    fun onTextChangedFirstName() {
        // Input is trimmed first. Empty input is invalid but shows no error. Non-empty input must
        // match the whole pattern of word characters, whitespace, apostrophes and hyphens, so
        // "O'Neil-Smith" passes, while "Anne!" gets the error text and the error tint.
        val name = mEtvFirstName.text.toString().trim()
        if (PresentationUtility.hasText(name)) {
            firstNameValid = Regex("([\\w\\d\\s'-]+)").matches(name)
            mTvFnameError.text = if (firstNameValid) "" else mStringNameError
            if (firstNameValid) {
                clearFieldError(mEtvFirstName)
            } else {
                showFieldError(mEtvFirstName)
            }
        } else {
            firstNameValid = false
            mTvFnameError.text = ""
            clearFieldError(mEtvFirstName)
        }
        updateNextButtonState()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_lastName)
    fun onTextChangedLastName() {
        // Same rule as the first name, with its own flag, error text and tint.
        val name = mEtvLastName.text.toString().trim()
        if (PresentationUtility.hasText(name)) {
            lastNameValid = Regex("([\\w\\d\\s'-]+)").matches(name)
            mTvLnameError.text = if (lastNameValid) "" else mStringNameError
            if (lastNameValid) {
                clearFieldError(mEtvLastName)
            } else {
                showFieldError(mEtvLastName)
            }
        } else {
            lastNameValid = false
            mTvLnameError.text = ""
            clearFieldError(mEtvLastName)
        }
        updateNextButtonState()
    }

    @OnTextChanged(R.id.etv_onBoardingV2UserInfo_password)
    fun onTextChangedPassword() {
        // Starts valid, and each failed rule clears the flag, so all four must hold. The whole
        // text is first reset to the hint color. Spans accumulate on the same SpannableString and
        // later ones paint over earlier ones, which hides the previous keystroke's highlights.
        // Example: "Abcdefg1" has 8 characters, an uppercase letter and a digit but no symbol, so
        // the symbol label keeps the hint color and passwordValid ends false.
        passwordValid = true

        // Reset all password validation spans
        passwordSpannable?.setSpan(
            ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.onBoarding_text_hint_v2)),
            0,
            mPasswordConditionsStr.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // Check password requirements
        mEtvPassword.text?.let { password ->
            // Check minimum length
            if (password.toString().length >= 8) {
                // Each rule that is met highlights its own label, found by indexOf in
                // mPasswordConditionsStr, so every label string must occur there. The length check
                // counts untrimmed characters, while the other checks look at trimmed text.
                passwordSpannable?.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                    mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters),
                    mPasswordConditionsStr.indexOf(mStrAtLeastEightCharacters) + mStrAtLeastEightCharacters.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                passwordValid = false
            }

            // Check uppercase letter
            if (PresentationUtility.indexOfFirstUppercase(password.toString().trim()) >= 0) {
                passwordSpannable?.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                    mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter),
                    mPasswordConditionsStr.indexOf(mStrOneUpperCaseLetter) + mStrOneUpperCaseLetter.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                passwordValid = false
            }

            // Check special character
            if (PresentationUtility.indexOfFirstSpecialChar(password.toString().trim()) >= 0) {
                passwordSpannable?.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                    mPasswordConditionsStr.indexOf(mStrOneSymbol),
                    mPasswordConditionsStr.indexOf(mStrOneSymbol) + mStrOneSymbol.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                passwordValid = false
            }

            // Check digit
            if (PresentationUtility.indexOfFirstDigit(password.toString().trim()) >= 0) {
                passwordSpannable?.setSpan(
                    ForegroundColorSpan(ContextCompat.getColor(hostContext!!, R.color.password_highlight_v2)),
                    mPasswordConditionsStr.indexOf(mStrOneNumber),
                    mPasswordConditionsStr.indexOf(mStrOneNumber) + mStrOneNumber.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            } else {
                passwordValid = false
            }
        }

        // Reassigned so the view shows the updated spans.
        mTvPasswordValidation.text = passwordSpannable
        updateNextButtonState()
    }

    @OnCheckedChanged(R.id.cb_onBoardingV2UserInfo_userAcceptance)
    fun onCheckChangedUserAcceptance() {
        // Ticking or unticking the terms box only re-evaluates the Next button.
        updateNextButtonState()
    }

    companion object {
        /**
         * Takes no arguments; all data come from the host listener and the presenter.
         */
        fun newInstance() = OnBoardingSetUserInfoV2Fragment()
    }
}
