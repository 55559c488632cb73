/*
 * Runs a form that either creates a new group or edits an existing one, depending on the screen
 * type the host activity reports. In onCreate the host supplies the user, organization, team id,
 * screen type and channel settings. In onActivityCreated the presenter is injected, the views are
 * configured and an upload broadcast receiver is registered. In edit mode the presenter's results
 * come back through removeTeam and addMember, which pre-fill the form and the id lists. Submitting
 * either sends a PostTeam straight away or first uploads the chosen image, and the upload's
 * completion broadcast re-enters the submit path. Once the presenter calls addTeam, the fragment
 * invites leaders and members, posts channels, publishes a GroupModelEvent and finishes the
 * activity.
 */
package com.galvatro.feature.createGroup.view.fragment

import android.Manifest
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable
import android.os.Build
import android.os.Bundle
import android.support.v4.app.ActivityCompat
import android.support.v4.content.LocalBroadcastManager
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.AppCompatEditText
import android.support.v7.widget.AppCompatImageView
import android.support.v7.widget.AppCompatRadioButton
import android.support.v7.widget.AppCompatTextView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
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
import com.galvatro.domain.model.AddChannelInGroupModel
import com.galvatro.domain.model.CreateOrEditChannelSettings
import com.galvatro.domain.model.Filestack
import com.galvatro.domain.model.GroupMemberDetail
import com.galvatro.domain.model.InviteUserGroup
import com.galvatro.domain.model.Organization
import com.galvatro.domain.model.PostTeam
import com.galvatro.domain.model.TeamListItem
import com.galvatro.domain.model.User
import com.galvatro.feature.createGroup.di.component.CreateGroupComponent
import com.galvatro.feature.createGroup.presenter.CreateGroupPresenter
import com.galvatro.feature.createGroup.view.CreateGroupView
import com.galvatro.feature.createGroup.view.activity.CreateGroupActivity
import com.galvatro.feature.createGroup.view.event.GroupModelEvent
import com.galvatro.feature.homeV2.view.fragment.GroupTabV2Fragment
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter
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
import com.newrelic.agent.android.instrumentation.Instrumented
import de.greenrobot.event.EventBus
import java.io.File
import java.util.ArrayList
import javax.inject.Inject
import kotlin.jvm.JvmField

@Suppress("DEPRECATION")
@Instrumented
class CreateGroupFragment : LoadDataFragment(), CreateGroupView {

    @BindView(R.id.appCompatEditText_createGroup_groupTitleEditText)
    lateinit var groupTitleEditText: AppCompatEditText

    @BindView(R.id.appCompatEditText_createGroup_groupDescriptionEditText)
    lateinit var groupDescriptionEditText: AppCompatEditText

    @BindView(R.id.appCompatButton_createGroup_createGroupButton)
    lateinit var createGroupButton: AppCompatButton

    @BindView(R.id.appCompatRadioButton_createGroup_groupLeadersRadioButton)
    lateinit var leadersRadioButton: AppCompatRadioButton

    @BindView(R.id.appCompatRadioButton_createGroup_groupMemberssRadioButton)
    lateinit var membersRadioButton: AppCompatRadioButton

    @BindView(R.id.appCompatRadioButton_createGroup_groupTypeMandatoryGroup)
    lateinit var mandatoryGroupRadioButton: AppCompatRadioButton

    @BindView(R.id.appCompatRadioButton_createGroup_groupTypeOpenGroup)
    lateinit var openGroupRadioButton: AppCompatRadioButton


    /**
     * Shows either selectText or the formatted selected count; refreshSelectionLabel switches it,
     * and a tap opens the leaders picker sheet.
     */
    @BindView(R.id.appCompatTextView_createGroup_leaderSelectView)
    lateinit var leaderSelectView: AppCompatTextView

    @BindView(R.id.appCompatTextView_createGroup_memberSelectView)
    lateinit var memberSelectView: AppCompatTextView

    @BindView(R.id.appCompatTextView_createGroup_channelSelectView)
    lateinit var channelSelectView: AppCompatTextView

    /**
     * The clear icons are visible only while their id list is non-empty, as set by
     * refreshSelectionLabel.
     */
    @BindView(R.id.appCompatImageView_createGroup_clearLeadersIcon)
    lateinit var clearLeadersIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_createGroup_clearMembersIcon)
    lateinit var clearMembersIcon: AppCompatImageView

    @BindView(R.id.appCompatImageView_createGroup_clearChannelIcon)
    lateinit var clearChannelsIcon: AppCompatImageView

    /**
     * Hidden once setImagePath shows a preview in cameraIconContainer.
     */
    @BindView(R.id.appCompatImageView_createGroup_cameraClick)
    lateinit var cameraClick: AppCompatImageView

    /**
     * Serves as both the tap target for the image picker and the view that shows the chosen or
     * loaded group image.
     */
    @BindView(R.id.appCompatImageView_createGroup_cameraIconContainer)
    lateinit var cameraIconContainer: AppCompatImageView

    /**
     * Both count labels show the remaining characters as "left/max", updated by the text-change
     * handlers.
     */
    @BindView(R.id.appCompatTextView_createGroup_descriptionWordsCountLabel)
    lateinit var descriptionWordsCountLabel: AppCompatTextView

    @BindView(R.id.appCompatTextView_createGroup_titleWordsCountLabel)
    lateinit var titleWordsCountLabel: AppCompatTextView

    /**
     * Injected in initPresenter, so it can be used only from onActivityCreated onward.
     */
    @Inject
    lateinit var createGroupPresenter: CreateGroupPresenter

    /**
     * The active drawable and a copy of the inactive one tinted with the organization colour form
     * the submit button's state selector.
     */
    @BindDrawable(R.drawable.create_group_active_button_drawable)
    @JvmField
    var activeGroupButtonColorBg: Drawable? = null

    @BindDrawable(R.drawable.create_group_button_drawable)
    @JvmField
    var inActiveGroupButtonColorBg: Drawable? = null

    /**
     * Colour of unchecked radio buttons; checked ones use themeColor.
     */
    @BindColor(R.color.gray)
    @JvmField
    var grayColor: Int = 0

    @BindView(R.id.appCompatTextView_createGroup_groupTypeClear)
    lateinit var groupTypeClear: AppCompatTextView

    @BindString(R.string.invite_success_msg)
    lateinit var inviteSuccessMsg: String

    /**
     * Shown by clearSelection just before the activity is closed.
     */
    @BindString(R.string.something_went_wrong)
    lateinit var somethingWentWrong: String

    /**
     * Replaces the submit button text when populateForm fills the form in edit mode.
     */
    @BindString(R.string.profile_update)
    @JvmField
    var updateStr: String? = null

    /**
     * The three labels serve as picker titles and as the keys refreshSelectionLabel compares
     * against to decide which row to update.
     */
    @BindString(R.string.leaders_label)
    @JvmField
    var leadersLabel: String? = null

    @BindString(R.string.members_label)
    @JvmField
    var membersLabel: String? = null

    @BindString(R.string.home_actionbar_title_channel)
    @JvmField
    var channelLabel: String? = null

    @BindString(R.string.select_text)
    @JvmField
    var selectText: String? = null

    /**
     * Format string that receives the selected count; while it is null, refreshSelectionLabel
     * updates nothing.
     */
    @BindString(R.string.total_selected_text)
    @JvmField
    var totalSelectedText: String? = null

    @BindString(R.string.external_storage_permission_denied)
    @JvmField
    var externalStoragePermissionDeniedMsg: String? = null

    @BindString(R.string.camera_permission_denied)
    @JvmField
    var cameraPermissionDeniedMsg: String? = null

    @BindString(R.string.permission_denied_message)
    @JvmField
    var permissionDeniedMessage: String? = null

    @BindString(R.string.grant)
    @JvmField
    var grant: String? = null

    @BindString(R.string.cancel)
    @JvmField
    var cancelMsg: String? = null

    /**
     * Shown by uploadReceiver for any upload broadcast whose status is not "complete".
     */
    @BindString(R.string.some_thing_wrong_message)
    @JvmField
    var uploadFailureMessage: String? = null


    /**
     * Set by setImagePath and cleared by uploadReceiver once an upload completes;
     * createGroupButtonClick uses it to choose between uploading first and submitting directly.
     */
    private var imageSelected: Boolean = false
    private var imagePath: String? = null
    /**
     * fileLink and selection are filled from the completion broadcast and read by buildFilestack;
     * until then the PostTeam image stays null.
     */
    private var fileLink: FileLink? = null
    private var selection: Selection? = null
    private lateinit var shareSheet: ShareAssignBottomSheetFragment

    /**
     * Set to the host activity in onCreate; methods that need it do nothing while it is null.
     */
    private var context: Context? = null
    private var listener: CreateGroupFragmentListener? = null
    /**
     * Stays 0 when the host returns no user, so the radio tints use that value.
     */
    private var themeColor: Int = 0
    private var user: User? = null
    private var organization: Organization? = null
    /**
     * Comes from the host in onCreate (0 when the host returns null) and is replaced by the
     * created team's id in addTeam.
     */
    private var teamId: Int = 0
    private var screenType: String? = null
    private var teamItem: TeamListItem? = null
    private var inviteGroup: InviteUserGroup? = null

    /**
     * A fresh default instance is made in onCreate; in edit mode populateForm copies the group's
     * flags into it before it is handed to the host.
     */
    var channelSettings: CreateOrEditChannelSettings? = null

    /**
     * Each "Ids" list is the selection that is sent to the server, and each "PickerIds" list
     * pre-checks items in the picker sheet. Edit-mode loading fills both lists, while the sheet
     * callback and the clear buttons replace only the "Ids" list.
     */
    var leaderIds: MutableList<Int>? = arrayListOf()
    var leaderPickerIds: MutableList<Int>? = arrayListOf()

    var memberIds: MutableList<Int>? = arrayListOf()
    var memberPickerIds: MutableList<Int>? = arrayListOf()

    var channelIds: MutableList<Int>? = arrayListOf()
    var channelPickerIds: MutableList<Int>? = arrayListOf()

    private var unbinder: Unbinder? = null

    /**
     * Handles the upload service's local broadcast. On "complete" it acts only while an image
     * upload is pending: it stores the result and re-runs submit. Any other status shows a failure
     * toast and hides the loader.
     */
    private val uploadReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("complete".equals(intent.getStringExtra("status"), ignoreCase = true)) {
                if (imageSelected) {
                    selection = intent.getParcelableExtra("selection")
                    fileLink = intent.getSerializableExtra("fileLink") as FileLink
                    imageSelected = false
                    // imageSelected has to be false before this call, or createGroupButtonClick
                    // would start the same upload again instead of posting the team.
                    createGroupButtonClick()
                }
            } else {
                showToast(uploadFailureMessage)
                hideLoading()
            }
        }
    }

    /**
     * Supplies the bottom sheet with the user and organization and applies its result to the
     * matching id list.
     */
    private val selectionDoneListener = object : ShareAssignBottomSheetFragment.OnSelectionDoneListener {
        override fun getUser(): User? {
            return this@CreateGroupFragment.user
        }

        override fun getOrganization(): Organization? {
            return this@CreateGroupFragment.organization
        }

        // Leaders and members both read selectedUserIds, so only the mode value decides which list
        // is replaced.
        override fun onSelectionDone(mode : Int) {
            when (mode) {
                ShareAssignListAdapter.MODE_CHANNELS -> {
                    // Channels are read from a separate static list on the sheet, unlike leaders
                    // and members.
                    channelIds = ShareAssignBottomSheetFragment.selectedChannelIds
                    refreshSelectionLabel(channelLabel)
                }
                ShareAssignListAdapter.MODE_PUBLIC_USERS -> {
                    leaderIds = ShareAssignBottomSheetFragment.selectedUserIds
                    refreshSelectionLabel(leadersLabel)
                }
                ShareAssignListAdapter.MODE_SCHEDULE_USERS -> {
                    memberIds = ShareAssignBottomSheetFragment.selectedUserIds
                    refreshSelectionLabel(membersLabel)
                }
            }
        }
    }


    /**
     * The host must be a CreateGroupActivity, or the cast below throws; the user, organization,
     * team id and screen type are all read here once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context = activity
        listener = context as CreateGroupActivity
        user = listener?.getUser()
        organization = listener?.getOrganization()
        // The theme colour is the stored primary colour for the user's organization id; it is used
        // later to tint the radio buttons.
        user?.let { themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, it.organizationId)) }
        teamId = listener?.getTeamId() ?: 0
        screenType = listener?.getScreenType()
        channelSettings = CreateOrEditChannelSettings()
        // In create mode the host gets the default settings at once; in edit mode it gets them
        // only after populateForm has copied the loaded group's values.
        if (EdPresentationConstant.ScreenType.editGroupScreen != screenType)
            channelSettings?.let { listener?.onChannelSettingsChanged(it) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.create_group_fragment, container, false)
        // Bound views and resources are usable only after this bind, which is why setup waits for
        // onActivityCreated.
        unbinder = ButterKnife.bind(this, view)
        return view
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The presenter must be injected before setupViews, because setupViews calls it in edit
        // mode.
        initPresenter()
        setupViews()
        registerUploadReceiver()
    }

    override fun onDestroyView() {
        // Unregisters with the same LocalBroadcastManager used in registerUploadReceiver, so no
        // broadcast reaches a fragment without views.
        context?.let { LocalBroadcastManager.getInstance(it).unregisterReceiver(uploadReceiver) }
        super.onDestroyView()
    }


    private fun initPresenter() {
        getComponent(CreateGroupComponent::class.java).inject(this)
        createGroupPresenter.setCreateGroupView(this)
    }

    /**
     * Called with the saved team. Its id, or 0 when the team is null, is used for the leader,
     * member and channel requests. The screen then closes right after these calls and the event
     * are issued.
     */
    override fun addTeam(teamItem: TeamListItem?) {
        teamId = teamItem?.id ?: 0
        addLeadersToGroup(teamId, leaderIds)
        addMembersToGroup(teamId, memberIds)
        addChannelsToGroup(teamId, channelIds)
        publishGroupEvent(teamItem)
        activity?.finish()
    }

    private fun addChannelsToGroup(teamId: Int, channelList: MutableList<Int>?) {
        val addChannelInGroupModel = AddChannelInGroupModel()
        // The channel ids are copied into a new ArrayList for the request model.
        addChannelInGroupModel.channelIds = ArrayList(channelList!!)
        createGroupPresenter.postChannel(teamId, addChannelInGroupModel)
    }

    /**
     * Sends the ids as strings with the role "member". A null list sends nothing, but an empty
     * list still produces a request with no user ids.
     */
    private fun addMembersToGroup(teamId: Int, memberIds: MutableList<Int>?) {
        if (memberIds != null) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "member"
            inviteUserGroup.userIds = ArrayList(memberIds.map { it.toString() }.toMutableList())
            createGroupPresenter.inviteUserToGroup(teamId, inviteUserGroup)
        }
    }

    /**
     * Same as addMembersToGroup but with the role "leader"; for example, leaderIds [4, 9] become
     * userIds ["4", "9"].
     */
    private fun addLeadersToGroup(teamId: Int, leaderIds: MutableList<Int>?) {
        if (leaderIds != null) {
            val inviteUserGroup = InviteUserGroup()
            inviteUserGroup.roles = "leader"
            inviteUserGroup.userIds = ArrayList(leaderIds.map { it.toString() }.toMutableList())
            createGroupPresenter.inviteUserToGroup(teamId, inviteUserGroup)
        }
    }

    private fun setupViews() {
        // setRawInputType changes only the keyboard's input type, so together with the IME action
        // the keyboard shows Done and Go keys for these fields.
        groupDescriptionEditText.imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
        groupDescriptionEditText.setRawInputType(android.text.InputType.TYPE_CLASS_TEXT)

        groupTitleEditText.imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_GO
        groupTitleEditText.setRawInputType(android.text.InputType.TYPE_CLASS_TEXT)

        // The length filters use the same maxima as the counter labels, so the remaining count
        // shown never goes below zero.
        groupTitleEditText.filters = arrayOf(android.text.InputFilter.LengthFilter(EdPresentationConstant.maxNameLength))
        groupDescriptionEditText.filters = arrayOf(android.text.InputFilter.LengthFilter(EdPresentationConstant.maxBio0Length))

        CompatUtils.setButtonTint(themeColor, grayColor, leadersRadioButton)
        CompatUtils.setButtonTint(themeColor, grayColor, membersRadioButton)
        CompatUtils.setButtonTint(themeColor, grayColor, mandatoryGroupRadioButton)
        CompatUtils.setButtonTint(themeColor, grayColor, openGroupRadioButton)

        // The submit button's look follows its enabled state through this state-list drawable.
        createGroupButton.setBackground(createButtonBackground())

        setupRadioButtonListeners()

        // In edit mode, the details request feeds removeTeam and then populateForm, and the member
        // list request feeds addMember.
        if(EdPresentationConstant.ScreenType.editGroupScreen == screenType){
           createGroupPresenter.getGroupDetails(teamId, false)
            createGroupPresenter.getGroupMemberList(teamId, 100, 0, false, GroupTabV2Fragment.memberType)
        }
    }

    /**
     * The open and mandatory buttons are unchecked by hand so that at most one is checked, and
     * checking either shows the clear option. buildPostTeam maps open to not private, mandatory to
     * private and mandatory, and neither to private and not mandatory.
     */
    private fun setupRadioButtonListeners() {
        openGroupRadioButton.setOnClickListener {
            mandatoryGroupRadioButton.isChecked = false
            groupTypeClear.visibility=View.VISIBLE
        }

        mandatoryGroupRadioButton.setOnClickListener {
            openGroupRadioButton.isChecked = false
            groupTypeClear.visibility=View.VISIBLE
        }
    }

    /**
     * Uses the organization's id, or 0 when there is none, to look up the stored colour; this may
     * differ from onCreate, which uses the user's organizationId.
     */
    private fun createButtonBackground(): StateListDrawable? {
        return DrawableUtil.createDrawableSelector(
                DrawableUtil.tintDrawable(inActiveGroupButtonColorBg, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organization?.id ?: 0))),
                activeGroupButtonColorBg)
    }

    private fun registerUploadReceiver() {
        context?.let {
            // Registered through LocalBroadcastManager, so only broadcasts sent within this app's
            // process reach uploadReceiver.
            val filter = IntentFilter("com.filestack.android.BROADCAST_UPLOAD")
            LocalBroadcastManager.getInstance(it).registerReceiver(uploadReceiver, filter)
        }
    }

    /**
     * Tells EventBus subscribers whether the team was edited or created, based on the screen type.
     */
    private fun publishGroupEvent(teamItem: TeamListItem?) {
        val event = GroupModelEvent()
        event.team = teamItem
        event.action = if (EdPresentationConstant.ScreenType.editGroupScreen == screenType) GroupModelEvent.GroupAction.EDIT else GroupModelEvent.GroupAction.CREATE
        EventBus.getDefault().post(event)
    }

    @OnClick(R.id.appCompatImageView_createGroup_cameraIconContainer)
    fun updateChannelImageClick() {
        openImagePicker()
    }

    /**
     * Each picker opens pre-checked with its PickerIds list, which only edit-mode loading fills;
     * choices made in the sheet go to the Ids lists instead.
     */
    @OnClick(R.id.appCompatTextView_createGroup_leaderSelectView)
    fun selectLeadersClick() {
        showShareSheet(leadersLabel, leaderPickerIds)
    }

    @OnClick(R.id.appCompatTextView_createGroup_memberSelectView)
    fun selectMembersClick() {
        showShareSheet(membersLabel, memberPickerIds)
    }

    @OnClick(R.id.appCompatTextView_createGroup_channelSelectView)
    fun selectChannelClick() {
        showShareSheet(channelLabel, channelPickerIds)
    }

    /**
     * Each clear handler swaps in a new empty list and then refreshes the row, which resets the
     * text to selectText and hides the icon.
     */
    @OnClick(R.id.appCompatImageView_createGroup_clearLeadersIcon)
    fun clearLeadersList() {
        leaderIds = arrayListOf()
        refreshSelectionLabel(leadersLabel)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearMembersIcon)
    fun clearMemberssList() {
        memberIds = arrayListOf()
        refreshSelectionLabel(membersLabel)
    }

    @OnClick(R.id.appCompatImageView_createGroup_clearChannelIcon)
    fun clearChannelList() {
        channelIds = arrayListOf()
        refreshSelectionLabel(channelLabel)
    }

    /**
     * There are four paths: edit or create, each with or without a pending image. With an image,
     * the first tap only starts the upload, and uploadReceiver clears imageSelected and calls this
     * again, which then posts the team with the uploaded file data.
     */
    @OnClick(R.id.appCompatButton_createGroup_createGroupButton)
    fun createGroupButtonClick() {
        if(EdPresentationConstant.ScreenType.editGroupScreen == screenType){
            if(imageSelected.not()){
                createGroupPresenter.editGroup(teamId, buildPostTeam())
            }else{
                startUpload()
            }
        }else{
            if(imageSelected.not()){
                createGroupPresenter.createGroup(buildPostTeam())
            }else{
                startUpload()
            }
        }
    }

    /**
     * Leaves both type buttons unchecked, which buildPostTeam sends as a private, non-mandatory
     * group.
     */
    @OnClick(R.id.appCompatTextView_createGroup_groupTypeClear)
    fun clearGroupTypeClick() {
        groupTypeClear.visibility=View.GONE
        openGroupRadioButton.isChecked = false
        mandatoryGroupRadioButton.isChecked = false
    }

    /**
     * Shows the loader, builds one Selection from the file at imagePath, initializes the upload
     * client with the app's config and hands the list to the service. uploadReceiver hides the
     * loader only on failure.
     */
    private fun startUpload() {
        showLoading()
        val selections = java.util.ArrayList<Selection>()
        val emailSelection: Selection? = if (imageSelected) ImageUtil.getSelectionFromFile(File(imagePath)) else null
        emailSelection?.let { selections.add(it) }
        Util.initializeClient(FilestackUtil.getConfig(context), null)
        startUploadService(selections)
    }

    /**
     * The service reads the selections under "selectionList"; if context is null, nothing is
     * started and no broadcast will follow.
     */
    private fun startUploadService(selections: java.util.ArrayList<com.filestack.android.Selection>) {
        val intent = Intent(context, UploadService::class.java)
        intent.putExtra("selectionList", selections)
        context?.let {
            context?.startService(
                    intent)
        }
    }

    /**
     * Reads the form at submit time. The title and description are trimmed, "only admins can post"
     * follows the leaders radio, and auto-assign comes from the host's current settings,
     * defaulting to false. The image URL is null unless an upload has completed.
     */
    private fun buildPostTeam(): PostTeam {
        val postTeam = PostTeam()
        postTeam.name = groupTitleEditText.text.toString().trim()
        postTeam.description = groupDescriptionEditText.text.toString().trim()
        postTeam.onlyAdminCanPost = leadersRadioButton.isChecked
        postTeam.isMandatory = mandatoryGroupRadioButton.isChecked
        postTeam.isPrivate = openGroupRadioButton.isChecked.not()
        val filestack = buildFilestack()
        postTeam.image = filestack.url
        postTeam.autoAssignContent = listener?.getChannelSettings()?.curateUgc?:false
        return postTeam
    }

    /**
     * Fills the record only when both selection and fileLink are set, that is, after a completed
     * upload. The mimetype, filename and size come from the selection, and the URL is the content
     * address built from the handle; otherwise every field stays unset.
     */
    private fun buildFilestack(): Filestack {
        val filestack = Filestack()
        selection?.run {
            fileLink?.run {
                selection?.run {
                    filestack.mimetype = mimeType
                    filestack.handle = handle
                    filestack.filename = name
                    filestack.size = size
                }
                filestack.status = "Stored"
                filestack.source = "local_file_system"
                filestack.url = "https://cdn.filestackcontent.com/$handle"
            }
        }
        return filestack
    }

    /**
     * The button is enabled only when the trimmed title and the untrimmed description are both
     * non-empty, so a description of only spaces still counts. For example, with a limit of 50,
     * the title " Ops " counts as 3 and the label shows 47/50.
     */
    @OnTextChanged(R.id.appCompatEditText_createGroup_groupTitleEditText)
    fun onTextChangeGroupTitleEditView() {
        val title = groupTitleEditText.text.toString().trim()
        val description = groupDescriptionEditText.text.toString()
        val titleWordsLeft: Int = EdPresentationConstant.maxNameLength - title.length
        createGroupButton.isEnabled = description.isNotEmpty() && title.isNotEmpty()
        createGroupButton.isClickable = description.isNotEmpty() && title.isNotEmpty()
        if (titleWordsLeft >= 0) {
            titleWordsCountLabel.text = titleWordsLeft.toString() + java.io.File.separator + EdPresentationConstant.maxNameLength
        }
    }

    /**
     * The description count uses its untrimmed length, unlike the title; for example, with a limit
     * of 200, a 12-character description shows 188/200.
     */
    @OnTextChanged(R.id.appCompatEditText_createGroup_groupDescriptionEditText)
    fun onTextChangeGroupDescriptionEditView() {
        val title = groupTitleEditText.text.toString().trim()
        val description = groupDescriptionEditText.text.toString()
        val descriptionWordsLeft: Int = EdPresentationConstant.maxBio0Length - description.length
        createGroupButton.isEnabled = description.isNotEmpty() && title.isNotEmpty()
        createGroupButton.isClickable = description.isNotEmpty() && title.isNotEmpty()
        if (descriptionWordsLeft >= 0) {
            descriptionWordsCountLabel.text = descriptionWordsLeft.toString() + java.io.File.separator + EdPresentationConstant.maxBio0Length
        }
    }
    /**
     * A new sheet is created on every tap. The label becomes its title, the pre-checked ids come
     * from the caller, and channelPickerIds is always passed as the channel list.
     */
    private fun showShareSheet(label: String?, prepopulatedIds: MutableList<Int>?) {
        shareSheet = ShareAssignBottomSheetFragment.newInstance(label,
                EdPresentationConstant.ScreenType.createGroupScreen, prepopulatedIds, null,
                channelPickerIds, null, 0)
        shareSheet.setOnSelectionDoneListener(selectionDoneListener)
        shareSheet.show(childFragmentManager, shareSheet.tag)
    }

    /**
     * Finds the row by comparing selectionLabel with the three bound labels in order. For example,
     * 3 leaders give the formatted count in bold with the clear icon shown, and 0 give selectText
     * in normal weight with the icon hidden. A null list leaves the row unchanged.
     */
    private fun refreshSelectionLabel(selectionLabel: String?) {
        if (selectionLabel != null && totalSelectedText != null) {
            if (leadersLabel.equals(selectionLabel)) {
                leaderIds?.let {
                    if (it.size > 0) {
                        val leaderSelectedLabel = String.format(totalSelectedText!!, it.size)
                        leaderSelectView.text = leaderSelectedLabel
                        leaderSelectView.setTypeface(null, Typeface.BOLD)
                        clearLeadersIcon.visibility = View.VISIBLE
                    } else {

                        leaderSelectView.text = selectText
                        leaderSelectView.setTypeface(null, Typeface.NORMAL)
                        clearLeadersIcon.visibility = View.GONE
                    }
                }
            } else if (membersLabel.equals(selectionLabel)) {
                memberIds?.let {
                    if (it.size > 0) {
                        val memberSelectedLabel = String.format(totalSelectedText!!, it.size)
                        memberSelectView.text = memberSelectedLabel
                        memberSelectView.setTypeface(null, Typeface.BOLD)
                        clearMembersIcon.visibility = View.VISIBLE
                    } else {

                        memberSelectView.text = selectText
                        memberSelectView.setTypeface(null, Typeface.NORMAL)
                        clearMembersIcon.visibility = View.GONE
                    }
                }
            } else if (channelLabel.equals(selectionLabel)) {
                channelIds?.let {
                    if (it.size > 0) {
                        val channelSelectedLabel = String.format(totalSelectedText!!, it.size)
                        channelSelectView.text = channelSelectedLabel
                        channelSelectView.setTypeface(null, Typeface.BOLD)
                        clearChannelsIcon.visibility = View.VISIBLE
                    } else {

                        channelSelectView.text = selectText
                        channelSelectView.setTypeface(null, Typeface.NORMAL)
                        clearChannelsIcon.visibility = View.GONE
                    }
                }
            }

        }


    }

    /**
     * From API 23 on, camera permission is checked before storage, and each tap makes at most one
     * request, so a second tap is needed after granting the camera to reach the storage check.
     * Only when both are granted, or on older versions, does the host open the picker.
     */
    fun openImagePicker() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if((context != null)) {
                if (ActivityCompat.checkSelfPermission(context!!,
                                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission()
                } else if (ActivityCompat.checkSelfPermission(context!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestStoragePermission()
                } else {
                    listener?.onImageSelected(cameraIconContainer)
                }
            }

        } else {
            listener?.onImageSelected(cameraIconContainer)
        }
    }

    /**
     * Previews the image when its file is under the size limit, and marks an image as pending so
     * that the next submit uploads it first.
     */
    fun setImagePath(imagePath: String?) {
        imagePath?.let {
            val file = File(imagePath)
            // only previews images smaller than 10 MB
            if (file.length() < 10485760) {
                cameraClick.visibility = View.GONE
                cameraIconContainer.setImageBitmap(BitmapFactory.decodeFile(File(imagePath).absolutePath))
            }
        }
        this.imageSelected = true
        this.imagePath = imagePath
    }

    /**
     * Both permission requests go through SystemUtil with the rationale strings and organization
     * id, and nothing is requested while the user is null.
     */
    private fun requestCameraPermission() {
        user?.run {
            SystemUtil.requestPermissionWithRationale(context, activity as Activity, Manifest.permission.CAMERA, SystemUtil.CAMERA_REQUEST_CODE, permissionDeniedMessage, cameraPermissionDeniedMsg, grant, cancelMsg, organizationId)

        }
    }

    private fun requestStoragePermission() {
        user?.run {
            SystemUtil.requestPermissionWithRationale(context, activity as Activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, SystemUtil.WRITE_STORAGE_REQUEST_CODE, permissionDeniedMessage, externalStoragePermissionDeniedMsg, grant, cancelMsg, organizationId)
        }
    }

    /**
     * Loading state and save enabling are handled elsewhere, so these view callbacks are no-ops.
     */
    override fun setLoading(loading: Boolean) {
    }

    override fun setSaveEnabled(save: Boolean) {
    }

    override fun showMessage(message: String?) {
        showToast(message)
    }

    /**
     * Shows the generic error and closes the screen.
     */
    override fun clearSelection() {
        showToast(somethingWentWrong)
        activity?.finish()
    }

    /**
     * Fills the form from the loaded team. Leaders come from owners and channels from
     * followingChannels, each added to both the Ids and PickerIds lists, while members arrive
     * separately through addMember. The type radios reverse buildPostTeam's mapping: private and
     * mandatory checks mandatory, private alone checks neither, and not private checks open.
     */
    private fun populateForm() {
        teamItem?.run {
            createGroupButton.text = updateStr
            groupTitleEditText.setText(name)
            groupDescriptionEditText.setText(description)
            createGroupButton.isEnabled = true
            createGroupButton.isClickable = true

            val imageURL = PresentationUtility.addHttpsScheme(imageUrls.medium)
            ImageUtil.getInstance().loadImage(activity, imageURL, cameraIconContainer, false)

            val owners = owners
            if (owners.size>0) {
                for (user in owners) {
                    leaderIds?.add(user.id)
                    leaderPickerIds?.add(user.id)
                }
                refreshSelectionLabel(leadersLabel)
            }
            if (this.followingChannels.size > 0) {
                for (item in this.followingChannels) {
                    channelIds?.add(item.id)
                    channelPickerIds?.add(item.id)
                }
                refreshSelectionLabel(channelLabel)
            }


            if (onlyAdminCanPost) {
                leadersRadioButton.isChecked = true
                membersRadioButton.isChecked = false
            } else {
                leadersRadioButton.isChecked = false
                membersRadioButton.isChecked = true
            }

            if (isPrivate && isMandatory) {
                mandatoryGroupRadioButton.isChecked = true
                openGroupRadioButton.isChecked = false
            } else {
                if (isPrivate && !isMandatory) {
                    mandatoryGroupRadioButton.isChecked = false
                    openGroupRadioButton.isChecked = false
                } else {
                    mandatoryGroupRadioButton.isChecked = false
                    openGroupRadioButton.isChecked = true
                }
            }

            // Copies the group's dynamic and auto-assign flags into the settings, which in edit
            // mode is the first time they reach the host.
            channelSettings?.run {
                curateOnly = isDynamicSelected
                curateUgc = autoAssignContent
                listener?.onChannelSettingsChanged(this)
            }
        }
    }

    /**
     * Receives the loaded group details in edit mode and fills the form from them.
     */
    override fun removeTeam(team: TeamListItem?) {
        this.teamItem = team
        populateForm()
    }

    /**
     * Adds users whose roles list contains "member", or whose role equals "member" in any letter
     * case, to both member lists; the row is refreshed only when the response has users.
     */
    override fun addMember(member: GroupMemberDetail?) {
        member?.let {
            if(it.users.isNotEmpty()){
                for (user in member.users) {
                    if (user.roles.contains("member") || "member".equals(user.role, ignoreCase = true)) {
                        memberIds?.add(user.id)
                        memberPickerIds?.add(user.id)
                    }
                }
                refreshSelectionLabel(membersLabel)
            }
        }

    }

    companion object {
        /**
         * Takes no arguments; all setup data comes from the host activity through
         * CreateGroupFragmentListener.
         */
        fun newInstance(): CreateGroupFragment{
            val fragment = CreateGroupFragment()
            return fragment
        }
    }

    /**
     * Implemented by the host activity; onCreate reads its getters once, and populateForm and
     * onCreate push channel settings back through it.
     */
    interface CreateGroupFragmentListener {
        fun getOrganization(): Organization
        fun getUser(): User
        fun onImageSelected(view: AppCompatImageView)
        fun getTeamId() : Int?
        fun getScreenType(): String?
        fun getChannelSettings(): CreateOrEditChannelSettings
        fun onChannelSettingsChanged(channelSettings: CreateOrEditChannelSettings)
    }


}
