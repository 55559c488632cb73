/*
 * Drives a form that creates or edits a channel: title, description, a posting-permission radio
 * group, an optional cover image, and pickers for curators, collaborators and trusted
 * collaborators. The host activity supplies the user, organization, channel, screen action and
 * settings through ChannelV2FragmentListener. The injected presenter loads and saves, and it
 * answers through the CreateChannelView callbacks. When a new image was picked, saving first
 * starts a Filestack upload. A local broadcast receiver then stores the returned link and runs the
 * save again, so the image URL goes into the parameters. After a successful save, member lists are
 * sent or diffed, the activity finishes and the channel opens.
 */
package com.galvatro.feature.channelV2.view.fragment

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.v4.app.ActivityCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.AppCompatTextView
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup

import butterknife.BindColor
import butterknife.BindDrawable
import butterknife.BindString
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.OnTextChanged
import butterknife.Unbinder

import com.galvatro.R
import com.galvatro.constant.EdPresentationConstant
import com.galvatro.data.constant.EdDataConstant
import com.galvatro.domain.model.Channel
import com.galvatro.domain.model.CreateOrEditChannelParameters
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.User
import com.galvatro.feature.channelV2.CreateChannelView
import com.galvatro.feature.channelV2.di.components.CreateChannelV2Component
import com.galvatro.feature.channelV2.presenter.CreateChannelV2Presenter
import com.galvatro.feature.channelV2.view.activity.CreateChannelV2Activity
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter
import com.galvatro.navigator.CardNavigator
import com.galvatro.util.CompatUtils
import com.galvatro.util.DrawableUtil
import com.galvatro.util.FilestackUtil
import com.galvatro.util.ImageUtil
import com.galvatro.util.PresentationUtility
import com.galvatro.util.SystemUtil
import com.galvatro.view.LoadDataFragment
import com.filestack.FileLink
import com.filestack.android.Selection
import com.filestack.android.internal.UploadService
import com.filestack.android.internal.Util
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation
import com.newrelic.agent.android.instrumentation.Instrumented

import java.io.File

import javax.inject.Inject

import timber.log.Timber

/**
 * Lifecycle order matters here. onCreate resolves the context and listener, and onCreateView binds
 * the views. onActivityCreated runs after both: it injects the presenter, registers the upload
 * receiver and, in update mode, fills the already bound views.
 */
@Instrumented
class CreateChannelV2Fragment : LoadDataFragment(), CreateChannelView {
    /**
     * Set by injection in initPresenter. Because it is lateinit, any read before onActivityCreated
     * throws. A read also throws when the host is not CreateChannelV2Activity and nothing else has
     * set it.
     */
    @Inject
    lateinit var mCreateChannelV2Presenter: CreateChannelV2Presenter

    @JvmField
    @BindString(R.string.profile_update)
    var mUpdateStr: String? = null
    @JvmField
    @BindString(R.string.cancel)
    var mCancelMsg: String? = null
    @JvmField
    @BindString(R.string.grant)
    var mGrant: String? = null
    @BindView(R.id.collaborators_select_label)
    lateinit var mCollaboratorsSelectLabel: AppCompatTextView
    @BindView(R.id.trusted_collaborators_select_label)
    lateinit var mTrustedCollaboratorsSelectLabel: AppCompatTextView
    /**
     * Shown or hidden by updateTrustedCollaboratorsVisibility, depending on the organization's
     * trusted_collaborators_enabled config.
     */
    @BindView(R.id.trusted_collaborators_container)
    lateinit var mTrustedCollaboratorsContainer: ConstraintLayout
    @BindView(R.id.curators_select_label)
    lateinit var mCuratorsSelectLabel: AppCompatTextView

    @BindView(R.id.clear_collaborators_icon)
    lateinit var mCollaboratorsClearIcon: AppCompatImageView
    @BindView(R.id.trusted_clear_collaborators_icon)
    lateinit var mTrustedCollaboratorsClearIcon: AppCompatImageView

    @BindView(R.id.clear_curators_icon)
    lateinit var mCuratorsClearIcon: AppCompatImageView

    @JvmField
    @BindString(R.string.select_text)
    var mSelectText: String? = null

    @JvmField
    @BindString(R.string.total_selected_text)
    var mTotalSelectedText: String? = null

    /**
     * Passed with primaryColor to the CompatUtils tint calls in setupViews.
     */
    @BindColor(R.color.gray)
    @JvmField
    var mGrayColor = 0
    @BindView(R.id.channel_title_edit_text)
    lateinit var mChannelTitleEditText: AppCompatEditText

    @BindView(R.id.channel_description_edit_text)
    lateinit var mChannelDescriptionEditText: AppCompatEditText

    @BindView(R.id.curators_collaborators_radio_btn)
    lateinit var mCuratorsCollaboratorsRadioBtn: AppCompatRadioButton

    @BindView(R.id.curators_collaborators_followers_radio_btn)
    lateinit var mCuratorsCollaboratorsFollowersRadioBtn: AppCompatRadioButton

    @BindView(R.id.share_radio_group)
    lateinit var mShareRadioGroup: RadioGroup

    @BindView(R.id.create_channel_button)
    lateinit var mCreateChannelButton: AppCompatButton

    @BindView(R.id.camera_icon)
    lateinit var mCameraIcon: AppCompatImageView
    @BindView(R.id.channel_title_words_count_label)
    lateinit var mChannelTitleWordsCountLabel: AppCompatTextView
    @BindView(R.id.channel_description_words_count_label)
    lateinit var mChannelDescriptionWordsCountLabel: AppCompatTextView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_blurImage)
    lateinit var mCameraIconContainerBlur: AppCompatImageView
    @BindView(R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    lateinit var mCameraIconContainer: AppCompatImageView
    @JvmField
    @BindString(R.string.collaborators_label)
    var mCollaboratorsLabel: String? = null
    @JvmField
    @BindString(R.string.trusted_collaborators_label)
    var mTrustedCollaboratorsLabel: String? = null
    @JvmField
    @BindString(R.string.curators_label)
    var mCuratorsLabel: String? = null
    @JvmField
    @BindString(R.string.some_thing_wrong_message)
    var mUploadFailureMessage: String? = null
    @JvmField
    @BindString(R.string.permission_denied_message)
    var mPermissionDeniedMessage: String? = null
    @JvmField
    @BindString(R.string.external_storage_permission_denied)
    var mExternalStoragePermissionDeniedMsg: String? = null
    @JvmField
    @BindString(R.string.camera_permission_denied)
    var mCameraPermissionDeniedMsg: String? = null
    /**
     * This string and mCuratorsCollaboratorsFollowers become the radio buttons' tags. The checked
     * tag is what buildChannelParameters compares against.
     */
    @BindString(R.string.curators_collaboratos_only_label)
    @JvmField
    var mCuratorsCollaboratorsOnly: String? = null
    @BindString(R.string.curators_collaboratos_followers_label)
    @JvmField
    var mCuratorsCollaboratorsFollowers: String? = null
    /**
     * Combined with the tinted mDefaultButtomColorBg into the create button's state selector in
     * createButtonBackground.
     */
    @BindDrawable(R.drawable.channel_create_button_drawable)
    @JvmField
    var mChannelCreateButtonDrawable: Drawable? = null
    @BindDrawable(R.drawable.channel_create_button_default_bg)
    @JvmField
    var mDefaultButtomColorBg: Drawable? = null

    /**
     * Set to the hosting activity in onCreate; the !! there throws if the fragment has no activity
     * yet.
     */
    private lateinit var mContext: Context
    /**
     * Stays null when the host does not implement the interface. user, organization, screenAction
     * and channel then stay null too, and the !! reads of getChannelSettings in
     * buildChannelParameters fail.
     */
    private var listener: ChannelV2FragmentListener? = null
    private var unbinder: Unbinder? = null
    /**
     * Holds the tag string of the checked radio button. It is lateinit and set first by
     * initDefaultShareOption in setupViews.
     */
    private lateinit var mSelectedShareOption: String
    private lateinit var mShareAssignBottomSheetFragment: ShareAssignBottomSheetFragment
    /**
     * Compared case-insensitively with "update" to choose the edit path. Any other value, null
     * included, takes the create path.
     */
    private var screenAction: String? = null
    /**
     * Null when creating. When set, it switches the member sheet to the update screen type and is
     * required by updateChannel.
     */
    private var channel: Channel? = null
    /**
     * Parsed from the stored color string for the user's organization id (0 when there is no
     * user). Color.parseColor throws IllegalArgumentException if that string is not a color.
     */
    private var primaryColor: Int = 0

    //Image upload data members
    private var imageSelected: Boolean = false
    /**
     * Written by onImageSelected and read by uploadImage to build the Filestack selection.
     */
    private var selectedImagePath: String? = null
    /**
     * This field and selection are filled only by the upload receiver. buildFilestack produces a
     * populated object only when both are non-null.
     */
    private var fileLink: FileLink? = null
    private var selection: Selection? = null
    private var organization: Organization? = null
    private var user: User? = null

    /**
     * Each member type has a pair of lists. The plain list is what the user currently has picked:
     * it is replaced by a sheet result or emptied by a clear icon. The Selected list keeps the ids
     * loaded from the server. The sync methods diff the two after an update.
     */
    private var curatorIds: MutableList<Int>? = mutableListOf()
    private var curatorIdsSelected: MutableList<Int>? = mutableListOf()
    private var collaboratorIds = mutableListOf<Int>()
    private var collaboratorIdsSelected: MutableList<Int>? = mutableListOf()
    private var trustedCollaboratorIds: MutableList<Int>? = mutableListOf()
    private var trustedCollaboratorIdsSelected: MutableList<Int>? = mutableListOf()
    /**
     * initPresenter must run before initUpdateMode, because update mode immediately asks the
     * presenter for members.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initPresenter()
        registerFileStackReceiver()
        initUpdateMode()
    }

    private fun initPresenter() {
        // Injection happens only under CreateChannelV2Activity. The following attachView needs the
        // presenter to exist either way.
        if (activity is CreateChannelV2Activity) {
            getComponent(CreateChannelV2Component::class.java).inject(this)
        }
        mCreateChannelV2Presenter.attachView(this)


    }

    companion object {
        fun create(): CreateChannelV2Fragment {
            return CreateChannelV2Fragment()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Taking the activity as the context ties mContext to the host, which is then checked for
        // the listener interface.
        mContext = activity!!

        if (mContext is ChannelV2FragmentListener) {
            listener = mContext as ChannelV2FragmentListener
        }
        user = listener?.getUser()
        organization = listener?.getOrganization()
        screenAction = listener?.getScreenAction()
        channel = listener?.getChannel()
        // Uses the user's organization id, with 0 when the user is missing, to look up the stored
        // color string.
        primaryColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(mContext, user?.organizationId ?: 0))
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val rootView = inflater.inflate(R.layout.create_channel_fragment, container, false)
        unbinder = ButterKnife.bind(this, rootView)
        setupViews()
        return rootView
    }

    /**
     * Runs from onCreateView right after binding, so every bound view is available.
     * initDefaultShareOption must precede setupListeners so mSelectedShareOption is initialized
     * before any radio change or save.
     */
    private fun setupViews() {
        // LengthFilter caps the raw text at 150 and 2000 characters. This keeps the
        // remaining-character counters in the text-change handlers from going negative.
        mChannelTitleEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(150))
        mChannelDescriptionEditText.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(2000))
        CompatUtils.setBackgroundTint(primaryColor, mGrayColor, mChannelTitleEditText)
        CompatUtils.setBackgroundTint(primaryColor, mGrayColor, mChannelDescriptionEditText)
        CompatUtils.setButtonTint(primaryColor, mGrayColor, mCuratorsCollaboratorsFollowersRadioBtn)
        CompatUtils.setButtonTint(primaryColor, mGrayColor, mCuratorsCollaboratorsRadioBtn)
        mCreateChannelButton.setBackgroundDrawable(createButtonBackground())
        initDefaultShareOption()
        setRadioButtonTags()
        setupListeners()
        updateTrustedCollaboratorsVisibility()
    }

    private fun updateTrustedCollaboratorsVisibility() {
        if (mTrustedCollaboratorsContainer != null) {
            // Controlled by the same config key that fetchTrustedCollaborators checks, so hidden
            // trusted pickers are never loaded.
            if (PresentationUtility.isConfigTrue(organization?.configs, "trusted_collaborators_enabled")) {
                mTrustedCollaboratorsContainer.visibility = View.VISIBLE
            } else {
                mTrustedCollaboratorsContainer.visibility = View.GONE
            }

        }
    }

    /**
     * Only in update mode: member loads are requested first, and their results arrive later
     * through showCurators, showContributors and showTrustedCollaborators. populateFields fills
     * the form right away from the channel object.
     */
    private fun initUpdateMode() {
        if ("update".equals(screenAction, ignoreCase = true)) {
            fetchChannelMembers()
            populateFields()
        }
    }

    @OnClick(R.id.camera_icon, R.id.appCompatImageView_miniCardCommonThumbnail_contentImage)
    fun editChannelImageOnClicked() {
        pickChannelImage()
    }

    fun fetchChannelMembers() {
        fetchCurators()
        fetchCollaborators()
        fetchTrustedCollaborators()
    }

    /**
     * Does nothing when channel is null. Each fetch below sends the channel id to the matching
     * presenter loader.
     */
    fun fetchCurators() {
        channel?.let {
            mCreateChannelV2Presenter.loadCurators(it.id, 100)
        }
    }

    fun fetchCollaborators() {
        channel?.let {
            mCreateChannelV2Presenter.loadContributors(it.id, 100)
        }
    }

    fun fetchTrustedCollaborators() {
        if (PresentationUtility.isConfigTrue(organization?.configs, "trusted_collaborators_enabled")) {
            channel?.let {
                mCreateChannelV2Presenter.loadTrustedCollaborators(it.id, 100)
            }
        }
    }

    /**
     * Tints the default background with the stored primary color for the organization's id (0
     * without an organization). It then hands that and mChannelCreateButtonDrawable to
     * DrawableUtil.createDrawableSelector.
     */
    private fun createButtonBackground(): StateListDrawable {
        val backgroundDrawable = mDefaultButtomColorBg
        val storedPrimaryColor = PresentationUtility.getStoredPrimaryColor(mContext, organization?.id ?: 0)
        var coloredDefaultState = DrawableUtil.tintDrawable(backgroundDrawable, Color.parseColor(storedPrimaryColor))
        return DrawableUtil.createDrawableSelector(coloredDefaultState, mChannelCreateButtonDrawable)
    }

    /**
     * Reads a local copy of channel so the smart cast holds. Because the title is set from the
     * existing label, the button is enabled directly and the title handler also re-evaluates it.
     */
    private fun populateFields() {
        val channel = this.channel
        if (channel != null) {
            mCreateChannelButton.text = mUpdateStr
            mChannelTitleEditText.setText(channel.label)
            mCreateChannelButton.isEnabled = true
            mCreateChannelButton.isClickable = true
            mChannelDescriptionEditText.setText(channel.description)
            ImageUtil.getInstance().loadImage(activity, channel.profileImageUrl, mCameraIconContainer, false)
            ImageUtil.getInstance().loadBlurredImage(mContext, channel.profileImageUrl, mCameraIconContainerBlur, user)
            // Checking a button inside the RadioGroup fires the group listener, which
            // setupListeners has already attached. So mSelectedShareOption follows the channel's
            // onlyAuthorsCanPost value.
            if (channel.onlyAuthorsCanPost) {
                mCuratorsCollaboratorsRadioBtn.isChecked = true
                mCuratorsCollaboratorsFollowersRadioBtn.isChecked = false
            } else {
                mCuratorsCollaboratorsRadioBtn.isChecked = false
                mCuratorsCollaboratorsFollowersRadioBtn.isChecked = true
            }
            // Forwards the channel's curation flags to the host. buildChannelParameters later
            // reads them back through getChannelSettings.
            val settings = CreateOrEditChannelSettings()
            settings.curateOnly = channel.curateOnly
            settings.curateUgc = channel.curateUgc
            listener?.onSettingsLoaded(settings)
        }
    }

    /**
     * On API 23 and above, runtime permissions are checked in a fixed order: camera first, then
     * storage. Each tap requests at most one missing permission, and the picker opens only when
     * both are granted. Older versions open the picker directly.
     */
    fun pickChannelImage() {
        if (Build.VERSION.SDK_INT > 22) {
            if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission()
            } else if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) !=
                    PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission()
            } else {
                listener?.showImagePicker(mCameraIconContainer)
            }
        } else {
            listener?.showImagePicker(mCameraIconContainer)
        }

    }

    private fun requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(mContext, activity, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                SystemUtil.WRITE_STORAGE_REQUEST_CODE, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    private fun requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(mContext, activity, Manifest.permission.CAMERA,
                SystemUtil.CAMERA_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant, mCancelMsg, user?.organizationId ?: 0)
    }

    /**
     * Counts the trimmed title, so a whitespace-only title disables the button. For example, "
     * News " trims to 4 characters: 146 is shown, followed by File.separator and 150.
     */
    @OnTextChanged(R.id.channel_title_edit_text)
    fun onTextChangeChannelTitleEditView() {
        val text = mChannelTitleEditText.text.toString()
        val channelLabel = text.trim()
        val remainingChars = 150 - channelLabel.length

        mCreateChannelButton.isEnabled = !channelLabel.isEmpty()
        mCreateChannelButton.isClickable = !channelLabel.isEmpty()


        if (remainingChars >= 0) {
            mChannelTitleWordsCountLabel.text = remainingChars.toString() + File.separator + "150"
        }
    }

    /**
     * The description counter counts untrimmed text, unlike the title. For example, 1990 typed
     * characters show 10 out of 2000.
     */
    @OnTextChanged(R.id.channel_description_edit_text)
    fun onTextChangeChannelDescriptionEditView() {
        val text = mChannelDescriptionEditText.text.toString()
        val remainingChars = 2000 - text.length
        if (remainingChars >= 0) {
            mChannelDescriptionWordsCountLabel.text = remainingChars.toString() + File.separator + "2000"
        }
    }

    /**
     * Until the user changes the radio group or populateFields checks a button, saves treat
     * posting as limited to curators and collaborators.
     */
    private fun initDefaultShareOption() {
        mSelectedShareOption = mCuratorsCollaboratorsOnly!!
    }

    private fun setupListeners() {
        mShareRadioGroup.setOnCheckedChangeListener(object : RadioGroup.OnCheckedChangeListener {
            override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
                // The cast assumes that every checked child of the group is a RadioButton; its tag
                // is one of the two strings set in setRadioButtonTags.
                val childView = mShareRadioGroup.findViewById<View>(checkedId)
                val radioButton = childView as RadioButton
                mSelectedShareOption = radioButton.tag.toString()
            }
        })

        // One button serves both modes: update goes through submitChannel, and anything else
        // through createChannel.
        mCreateChannelButton.setOnClickListener {
            if ("update".equals(screenAction, ignoreCase = true)) {
                submitChannel()
            } else {
                createChannel()
            }
        }

        // Each sheet receives the current pick list. The sheet's result comes back through
        // selectionDoneListener, not through this list.
        mCollaboratorsSelectLabel.setOnClickListener {
            showShareAssignSheet(mCollaboratorsLabel!!, collaboratorIds)
        }
        mTrustedCollaboratorsSelectLabel.setOnClickListener {
            showShareAssignSheet(mTrustedCollaboratorsLabel!!, trustedCollaboratorIds!!)
        }

        mCuratorsSelectLabel.setOnClickListener {
            showShareAssignSheet(mCuratorsLabel!!, curatorIds!!)
        }


        // Clearing assigns a new empty list and leaves the loaded Selected list alone. The later
        // diff can then find every loaded id as no longer picked.
        mCollaboratorsClearIcon.setOnClickListener {
            collaboratorIds = mutableListOf<Int>()
            refreshSelectionLabel(mCollaboratorsLabel!!)
        }

        mTrustedCollaboratorsClearIcon.setOnClickListener {
            trustedCollaboratorIds = mutableListOf<Int>()
            refreshSelectionLabel(mTrustedCollaboratorsLabel!!)
        }
        mTrustedCollaboratorsClearIcon.setOnClickListener {
            trustedCollaboratorIds = mutableListOf<Int>()
            refreshSelectionLabel(mTrustedCollaboratorsLabel!!)
        }
        mCuratorsClearIcon.setOnClickListener {
            curatorIds = mutableListOf<Int>()
            refreshSelectionLabel(mCuratorsLabel!!)
        }

    }

    /**
     * With a pending image, uploadImage runs first and the receiver calls this again once the
     * upload completes. By then imageSelected is false, so updateChannel runs.
     */
    private fun submitChannel() {
        if (!imageSelected) {
            updateChannel()
        } else {
            uploadImage()
        }
    }

    /**
     * The channel!! here holds only in update mode, where the host supplied a channel.
     */
    private fun updateChannel() {
        mCreateChannelV2Presenter.updateChannel(channel!!.id, buildChannelParameters())
    }

    /**
     * Diffs the loaded list (curatorIdsSelected) against the current pick (curatorIds). For
     * example, loaded [1,2] and picked [2,3] give addedIds [1], the ids in loaded but not picked,
     * and removedIds [3]; these go to addCurators and removeCurators.
     */
    private fun syncCurators() {
        var removedIds = mutableListOf<Int>()
        var addedIds = mutableListOf<Int>()

        // This is ordered List equality. The same ids in another order count as different, but
        // both diffs then come out empty, and the helpers skip empty lists.
        if (curatorIdsSelected!! != curatorIds) {
            // An empty pick means the user cleared every curator, so the whole loaded list goes to
            // addCurators.
            if (curatorIds!!.isEmpty()) {
                addCurators(curatorIdsSelected)
            } else {
                if (curatorIds != null) {
                    for (cs in curatorIdsSelected!!) {
                        if (!curatorIds!!.contains(cs)) {
                            addedIds.add(cs)
                        }
                    }
                    addCurators(addedIds)
                }

                if (curatorIdsSelected != null) {
                    for (cs in curatorIds!!) {
                        if (!curatorIdsSelected!!.contains(cs)) {
                            removedIds.add(cs)
                        }
                    }
                    removeCurators(channel, removedIds)
                }

            }
        }
    }

    private fun addCurators(addedIds: MutableList<Int>?) {
        channel?.let {
            if (!addedIds!!.isEmpty()) {
                mCreateChannelV2Presenter.removeCuratorsFromChannel(it.id, addedIds)
            }
        }
    }

    private fun removeCurators(channel: Channel?, removedIds: MutableList<Int>?) {
        channel?.let {
            if (!removedIds!!.isEmpty()) {
                mCreateChannelV2Presenter.addCuratorsToChannel(it.id, removedIds)
            }
        }
    }

    /**
     * Same diff as syncCurators for collaborators. addedIds gathers loaded ids missing from the
     * pick, and removedIds gathers picked ids missing from the loaded list.
     */
    private fun syncCollaborators() {
        val removedIds = mutableListOf<Int>()
        val addedIds = mutableListOf<Int>()

        if (collaboratorIdsSelected!! != collaboratorIds) {
            if (collaboratorIds.isEmpty()) {
                addCollaborators(collaboratorIdsSelected)
            } else {
                for (cl in collaboratorIdsSelected!!) {
                    if (!collaboratorIds.contains(cl)) {
                        addedIds.add(cl)
                    }
                }
                addCollaborators(addedIds)

                collaboratorIdsSelected?.let { selectedIds ->
                    for (cl in collaboratorIds) {
                        if (!selectedIds.contains(cl)) {
                            removedIds.add(cl)
                        }
                    }
                    removeCollaborators(channel, removedIds)
                }

            }
        }
    }

    private fun addCollaborators(addedIds: MutableList<Int>?) {
        if (addedIds != null) {
            channel?.let {
                if (!addedIds.isEmpty()) {
                    mCreateChannelV2Presenter.removeCollaboratorsFromChannel(it.id, addedIds, false)
                }
            }
        }
    }

    private fun removeCollaborators(channel: Channel?, removedIds: MutableList<Int>?) {
        if (removedIds != null && !removedIds.isEmpty()) {
            channel?.let {
                mCreateChannelV2Presenter.addCollaboratorsToChannel(it.id, removedIds, false)
            }
        }
    }


    /**
     * Same diff for trusted collaborators. It returns early when trustedCollaboratorIds is null,
     * and the presenter calls pass true where the collaborator calls pass false.
     */
    private fun syncTrustedCollaborators() {
        val removedIds = mutableListOf<Int>()
        val addedIds = mutableListOf<Int>()

        val trustedIds = trustedCollaboratorIds
        if (trustedIds != null && trustedCollaboratorIdsSelected != trustedIds) {
            if (trustedIds.isEmpty()) {
                addTrustedCollaborators(trustedCollaboratorIdsSelected)
            } else {
                for (cl in trustedCollaboratorIdsSelected!!) {
                    if (!trustedIds.contains(cl)) {
                        addedIds.add(cl)
                    }
                }
                addTrustedCollaborators(addedIds)

                trustedCollaboratorIdsSelected?.let { selectedIds ->
                    for (cl in trustedCollaboratorIds!!) {
                        if (!selectedIds.contains(cl)) {
                            removedIds.add(cl)
                        }
                    }
                    removeTrustedCollaborators(channel, removedIds)
                }

            }
        }
    }

    private fun addTrustedCollaborators(addedIds: MutableList<Int>?) {
        if (addedIds != null) {
            channel?.let {
                if (!addedIds.isEmpty()) {
                    mCreateChannelV2Presenter.removeCollaboratorsFromChannel(it.id, addedIds, true)
                }
            }
        }
    }

    private fun removeTrustedCollaborators(channel: Channel?, removedIds: MutableList<Int>?) {
        if (removedIds != null && !removedIds.isEmpty()) {
            channel?.let {
                mCreateChannelV2Presenter.addCollaboratorsToChannel(it.id, removedIds, true)
            }
        }
    }

    /**
     * As with submitChannel, a pending image defers creation until the upload receiver calls this
     * again with imageSelected cleared.
     */
    private fun createChannel() {
        if (!imageSelected) {
            mCreateChannelV2Presenter.createChannel(buildChannelParameters())
        } else {
            uploadImage()
        }
    }

    /**
     * Without a channel, the sheet opens in create-screen mode with channel id 0. With a channel,
     * it uses the update screen and the real id. A new sheet instance is made on every open.
     */
    fun showShareAssignSheet(label: String, userList: MutableList<Int>) {
        var screenType = EdPresentationConstant.ScreenType.createChannelScreen;
        var channelId = 0;
        channel?.let {
            screenType = EdPresentationConstant.ScreenType.updateChannelScreen
            channelId = it.id
        }
        mShareAssignBottomSheetFragment = ShareAssignBottomSheetFragment.newInstance(label, screenType, userList, null, null, null, channelId)
        mShareAssignBottomSheetFragment.setOnSelectionDoneListener(selectionDoneListener)
        mShareAssignBottomSheetFragment.show(childFragmentManager, mShareAssignBottomSheetFragment.tag)
    }

    /**
     * Results are read from the static ShareAssignBottomSheetFragment.selectedUserIds, and each
     * pick list reference is replaced rather than mutated. getUser and getOrganization throw if
     * the fragment has no user or organization.
     */
    private val selectionDoneListener = object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {

        override fun onSelectionDone(mode: Int) {
            // The mode picks which list the sheet's result replaces. Any other mode leaves all
            // lists unchanged.
            when (mode) {
                ShareAssignListAdapter.MODE_GROUP_USERS -> {
                    collaboratorIds = ShareAssignBottomSheetFragment.selectedUserIds
                    refreshSelectionLabel(mCollaboratorsLabel!!)
                }
                ShareAssignListAdapter.MODE_ASSIGN_USERS -> {
                    trustedCollaboratorIds = ShareAssignBottomSheetFragment.selectedUserIds
                    refreshSelectionLabel(mTrustedCollaboratorsLabel!!)
                }
                ShareAssignListAdapter.MODE_PRIVATE_USERS -> {
                    curatorIds = ShareAssignBottomSheetFragment.selectedUserIds
                    refreshSelectionLabel(mCuratorsLabel!!)
                }
                else -> {
                }
            }
        }

        override fun getUser(): User {
            return this@CreateChannelV2Fragment.user!!
        }

        override fun getOrganization(): Organization {
            return this@CreateChannelV2Fragment.organization!!
        }
    }

    private fun setRadioButtonTags() {
        mCuratorsCollaboratorsFollowersRadioBtn.tag = mCuratorsCollaboratorsFollowers
        mCuratorsCollaboratorsRadioBtn.tag = mCuratorsCollaboratorsOnly
    }

    /**
     * The title and description are trimmed before sending. onlyAuthorsCanPost is true only when
     * the checked tag equals mCuratorsCollaboratorsOnly. The !! on the settings throws when the
     * listener or its settings are missing.
     */
    private fun buildChannelParameters(): CreateOrEditChannelParameters {
        val parameters = CreateOrEditChannelParameters()
        parameters.label = mChannelTitleEditText.text.toString().trim()
        parameters.description = mChannelDescriptionEditText.text.toString().trim()
        parameters.allowFollow = true
        parameters.onlyAuthorsCanPost = (mSelectedShareOption == mCuratorsCollaboratorsOnly)
        parameters.curateOnly = listener?.getChannelSettings()?.curateOnly!!
        parameters.curateUgc = listener?.getChannelSettings()?.curateUgc!!
        // buildFilestack is called twice, and each call builds a fresh object from the same
        // selection and fileLink. Without a completed upload, both fields keep Filestack's
        // defaults.
        parameters.profileImageUrl = buildFilestack().url
        parameters.mobileImage = buildFilestack().url

        return parameters
    }

    /**
     * Uses the channel passed in, because this.channel is null when creating. Every current pick
     * is sent for the new channel before the activity finishes and the channel opens.
     */
    override fun showChannelCreated(channel: Channel?) {
        removeCurators(channel, curatorIds)
        removeCollaborators(channel, collaboratorIds)
        removeTrustedCollaborators(channel, trustedCollaboratorIds)
        activity?.finish()
        CardNavigator.openChannel(mContext, channel, "channel_list_screen_type", user?.organizationId ?: 0)
        showMessage("Channel Created")
    }

    /**
     * The diffs use this.channel, which is the edited channel. They run before finish so the
     * presenter calls are issued while the fragment is still alive.
     */
    override fun showChannelUpdated(channel: Channel?) {
        syncCurators()
        syncCollaborators()
        syncTrustedCollaborators()
        activity?.finish()
        CardNavigator.openChannel(mContext, channel, "channel_list_screen_type", user?.organizationId ?: 0)
        showMessage("Channel Updated")
    }

    /**
     * Each loaded id goes into both lists, so after loading the pick and the loaded set are equal
     * until the user changes the pick. Exceptions are only logged, and only when
     * EdDataConstant.enableLog is set.
     */
    override fun showCurators(list: List<User>?) {

        try {
            list?.let {
                for (curator in it) {
                    curatorIds?.add(curator.id)
                    curatorIdsSelected?.add(curator.id)
                }
            }

            refreshSelectionLabel(mCuratorsLabel!!)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in addCuratorsOnUI ==>> " + e.message)
        }
    }

    override fun showContributors(list: List<User>?) {

        try {
            list?.let {
                for (contributor in it) {
                    collaboratorIds.add(contributor.id)
                    collaboratorIdsSelected?.add(contributor.id)
                }
            }

            refreshSelectionLabel(mCollaboratorsLabel!!)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in addContributorsOnUI ==>> " + e.message)
        }

    }

    override fun showTrustedCollaborators(list: List<User>?) {
        try {
            list?.let {
                for (contributor in it) {
                    trustedCollaboratorIds?.add(contributor.id)
                    trustedCollaboratorIdsSelected?.add(contributor.id)
                }
            }

            refreshSelectionLabel(mTrustedCollaboratorsLabel!!)
        } catch (e: Exception) {
            if (EdDataConstant.enableLog) Timber.e("Exception caught in addTrustedCollaboratorsOnUI ==>> " + e.message)
        }
    }

    /**
     * Null or empty messages are dropped silently; the same holds for showUpdateError.
     */
    override fun showCreateError(message: String?) {
        if (PresentationUtility.hasText(message)) {
            showMessage(message)
        }
    }

    override fun showUpdateError(message: String?) {
        if (PresentationUtility.hasText(message)) {
            showMessage(message)
        }
    }

    /**
     * The unregister call pairs with registerFileStackReceiver in onActivityCreated. The unbind
     * releases the ButterKnife bindings made in onCreateView.
     */
    override fun onDestroy() {
        super.onDestroy()
        LocalBroadcastManager.getInstance(mContext).unregisterReceiver(fileStackUploadReceiver)
        mCreateChannelV2Presenter.unsubscribe()
        unbinder?.unbind()
    }

    /**
     * The preview is drawn only for a non-null path whose file is under 10 × 1024 × 1024 =
     * 10,485,760 bytes. The flag and path are recorded even when the preview is skipped.
     */
    fun onImageSelected(imagePath: String?) {
        if (imagePath != null && File(imagePath).length() < 1024 * 1024 * 10) {
            mCameraIconContainer.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(File(imagePath).absolutePath))
            ImageUtil.getInstance().loadLocalBlurBitmap(mContext, File(imagePath).absolutePath, mCameraIconContainerBlur, user)

        }
        imageSelected = true
        selectedImagePath = imagePath
    }

    /**
     * Uses the first label string that contains the given type, checking curators, then
     * collaborators, then trusted. With 3 ids, it formats mTotalSelectedText with 3, bolds the
     * label and shows the clear icon. With none, it restores mSelectText in normal weight and
     * hides the icon.
     */
    private fun refreshSelectionLabel(type: String?) {
        type?.let {
            if (mCuratorsLabel!!.contains(it)) {
                val selectLabel = mCuratorsSelectLabel
                if (curatorIds!!.size > 0) {
                    selectLabel.text = String.format(mTotalSelectedText!!, curatorIds!!.size)
                    selectLabel.setTypeface(null, Typeface.BOLD)
                    mCuratorsClearIcon.visibility = View.VISIBLE
                } else {
                    selectLabel.text = mSelectText
                    selectLabel.setTypeface(null, Typeface.NORMAL)
                    mCuratorsClearIcon.visibility = View.GONE
                }
            } else if (mCollaboratorsLabel!!.contains(it)) {
                val selectLabel = mCollaboratorsSelectLabel
                if (collaboratorIds.size > 0) {
                    selectLabel.text = String.format(mTotalSelectedText!!, collaboratorIds.size)
                    selectLabel.setTypeface(null, Typeface.BOLD)
                    mCollaboratorsClearIcon.visibility = View.VISIBLE
                } else {
                    selectLabel.text = mSelectText
                    selectLabel.setTypeface(null, Typeface.NORMAL)
                    mCollaboratorsClearIcon.visibility = View.GONE
                }
            } else if (mTrustedCollaboratorsLabel!!.contains(it)) {
                val selectLabel = mTrustedCollaboratorsSelectLabel
                if (trustedCollaboratorIds!!.size > 0) {
                    selectLabel.text = String.format(mTotalSelectedText!!, trustedCollaboratorIds!!.size)
                    selectLabel.setTypeface(null, Typeface.BOLD)
                    mTrustedCollaboratorsClearIcon.visibility = View.VISIBLE
                } else {
                    selectLabel.text = mSelectText
                    selectLabel.setTypeface(null, Typeface.NORMAL)
                    mTrustedCollaboratorsClearIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Views stay bound here; unbinding happens in onDestroy.
     */
    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Handles the upload broadcast. On success, it stores the result and restarts the save that
     * started the upload.
     */
    private val fileStackUploadReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            val status = intent.getStringExtra("status")

            if ("complete".equals(status, ignoreCase = true)) {
                // A completed status is acted on only while an image upload is pending, so later
                // broadcasts do not trigger a second save.
                if (imageSelected) {
                    selection = intent.getParcelableExtra<Selection>("selection")
                    fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    // Clearing the flag before resubmitting makes submitChannel or createChannel
                    // go to the presenter instead of starting another upload.
                    imageSelected = false

                    if ("update".equals(screenAction, ignoreCase = true)) {
                        submitChannel()
                    } else {
                        createChannel()
                    }
                }

            } else {
                // Any status other than "complete", including a missing one, shows the generic
                // failure message and hides the loading indicator.
                showMessage(mUploadFailureMessage)
                hideLoading()
            }
        }
    }

    /**
     * Listens through LocalBroadcastManager for the Filestack upload action, so only broadcasts
     * sent within this app arrive.
     */
    private fun registerFileStackReceiver() {
        val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
        LocalBroadcastManager.getInstance(mContext).registerReceiver(fileStackUploadReceiver, filter)
    }

    /**
     * Wraps the picked file as a single Selection. If ImageUtil returns null, the list sent to the
     * service is empty. The Filestack client is initialized before the service starts.
     */
    private fun uploadImage() {
        var selection: Selection? = null
        // The !! throws if no path was recorded by onImageSelected.
        val file = File(selectedImagePath!!)

        val selectionList = ArrayList<Selection>()
        if (imageSelected) {
            selection = ImageUtil.getSelectionFromFile(file)
        }
        if (selection != null) {
            selectionList.add(selection)
        }

        Util.initializeClient(FilestackUtil.getConfig(mContext), null)

        startUploadService(selectionList)

    }

    /**
     * The upload service receives the selections under the "selectionList" extra, and its outcome
     * returns through fileStackUploadReceiver.
     */
    private fun startUploadService(selectionList: ArrayList<Selection>) {
        val intent = Intent(mContext, UploadService::class.java)

        // Pass ArrayList of Selection objects as extra
        intent.putExtra("selectionList", selectionList)

        mContext.startService(intent)

    }

    /**
     * Fills the record only when both the selection and the link exist. The status and source are
     * fixed strings, and the URL is the Filestack CDN base followed by the uploaded file's handle.
     */
    private fun buildFilestack(): Filestack {
        val filestack = Filestack()
        val selection = this.selection
        val fileLink = this.fileLink

        if (selection != null && fileLink != null) {
            filestack.mimetype = selection.mimeType
            filestack.handle = fileLink.handle
            filestack.filename = selection.name

            // The !! throws if the selection carries no size.
            val selectionDataSize = selection.size!!
            filestack.size = selectionDataSize

            filestack.status = "Stored"
            filestack.source = "local_file_system"
            filestack.url = "https://cdn.filestackcontent.com/" + fileLink.handle
        }

        return filestack
    }

    /**
     * Implemented by the host activity. onCreate picks it up by casting the context, and without
     * it the fragment has no user, organization, channel or settings.
     */
    interface ChannelV2FragmentListener {
        fun showImagePicker(imageView: AppCompatImageView)
        fun onSettingsLoaded(settings: CreateOrEditChannelSettings)
        fun getOrganization(): Organization?
        fun getUser(): User?
        fun getChannelSettings(): CreateOrEditChannelSettings
        fun getScreenAction(): String?
        fun getChannel(): Channel?
    }

}
