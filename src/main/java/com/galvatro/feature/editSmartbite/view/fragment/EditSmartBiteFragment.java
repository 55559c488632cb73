/*
 * Edits an existing card: the host activity supplies the card, user and organization through
 * EditSmartBiteListener, and the fragment fills a rich-text editor, audience buttons, a privacy
 * checkbox, an image area and a link preview from it. The three audience types are kept in two
 * parallel maps, channelIds and channelNames, keyed "Channel", "Group" and "Individual"; the
 * host's selection screen replaces these maps through onActivityResult. Pressing Done either
 * submits straight away or, when a new image was picked, first starts a Filestack upload service
 * and submits from uploadReceiver once it reports "complete". The presenter answers through the
 * EditSmartBiteView callbacks (showUsers, showResource, setSaveEnabled and others). Call order
 * matters: onCreate reads the listener, onCreateView binds views and registers the receiver, and
 * onActivityCreated injects the presenter before bindCard wires the listeners that call it.
 */
package com.galvatro.feature.editSmartbite.view.fragment;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Filestack;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.createInsight.view.adapter.UserSelectionAdapter;
import com.galvatro.feature.editSmartbite.di.components.EditSmartBiteComponent;
import com.galvatro.feature.editSmartbite.presenter.EditSmartBitePresenter;
import com.galvatro.feature.editSmartbite.view.EditSmartBiteView;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CompatUtils;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.FilestackUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;
import com.filestack.FileLink;
import com.filestack.android.Selection;
import com.filestack.android.internal.UploadService;
import com.filestack.android.internal.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.regex.Pattern;

import javax.inject.Inject;

import jp.wasabeef.richeditor.RichEditor;

import org.jsoup.helper.StringUtil;

import timber.log.Timber;

/**
 * Acts as the view for EditSmartBitePresenter and needs a host activity that implements
 * EditSmartBiteListener, because bindCard and most click handlers call the listener without
 * checking it for null.
 */
public class EditSmartBiteFragment extends LoadDataFragment implements EditSmartBiteView {


    /**
     * The bold, italic and bullet toolbar icons are tinted with themeColor while their flag is on
     * and white while it is off; updateFormatButtons sets the tint.
     */
    @BindView(R.id.action_bold)
    AppCompatImageView mActionBold;

    @BindView(R.id.action_italic)
    AppCompatImageView mActionItalic;

    @BindView(R.id.action_insert_bullets)
    AppCompatImageView mActionBullets;

    /**
     * Set in injectDependencies during onActivityCreated, so it is still null in onCreate and
     * onCreateView.
     */
    @Inject
    EditSmartBitePresenter mEditSmartBitePresenter;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.profile_icon)
    AppCompatImageView mProfileIcon;
    @BindView(R.id.name)
    AppCompatTextView mProfileName;
    @BindView(R.id.tag)
    AppCompatTextView mProfileTag;
    @BindView(R.id.time)
    AppCompatTextView mCardTime;
    @BindView(R.id.post_to_layout_container)
    CloudTagLayout mPostToLayout;
    @BindView(R.id.description_tv)
    AppCompatTextView mDescriptionTextView;
    @BindView(R.id.post_insight_description)
    RichEditor mCardMessage;
    @BindView(R.id.change_photo_text)
    AppCompatTextView mChangePhotoText;
    @BindView(R.id.delete_insight)
    AppCompatButton mDeleteInsightButton;
    @BindView(R.id.post_to_group_layout)
    AppCompatButton mPostToGroupTextView;
    @BindView(R.id.post_to_channel_layout)
    AppCompatButton mChannelName;
    @BindView(R.id.action_bar_cancel)
    AppCompatTextView mCancel;
    @BindView(R.id.action_bar_post)
    AppCompatTextView mCreateInsightActionBarBtn;
    @BindView(R.id.preview_image)
    AppCompatImageView mPreviewImage;
    @BindView(R.id.remove_preview)
    AppCompatImageView mRemoveView;
    @BindView(R.id.preview_title)
    AppCompatTextView mPreviewTitle;
    @BindView(R.id.preview_desc)
    AppCompatTextView mPrevideDesc;
    @BindView(R.id.link_preview_ripple_view)
    RippleView mLinkPreviewRippleView;
    @BindView(R.id.post_insight_screen_title)
    AppCompatTextView mPostInsightsLabel;
    @BindView(R.id.image_attachment)
    AppCompatImageView mImageAttachment;
    @BindView(R.id.camera_button)
    AppCompatImageView mCameraButton;
    @BindView(R.id.private_content)
    AppCompatCheckBox mPrivateContentCb;
    @BindView(R.id.image_container_ripple_view)
    RippleView mImageContainerRippleView;
    @BindView(R.id.suggest_user_list)
    RecyclerView mSuggestedUserList;
    @BindView(R.id.post_to_individual_layout)
    AppCompatButton mPostToIndivisualTextView;
    @BindView(R.id.action_bar)
    RelativeLayout mActionBar;
    @BindView(R.id.add_link_label_layout)
    RelativeLayout mAddLinkOptionView;
    @BindView(R.id.richtext_container)
    RelativeLayout mRichTextContainer;
    /**
     * ButterKnife.bind in onCreateView fills the resource strings, colors and dimensions below.
     * Until then they hold Java defaults (null or 0).
     */
    @BindString(R.string.title_description_validation_msg)
    String mTitleDescriptionValidationMessage;
    @BindString(R.string.create_forum_post_not_successful_message)
    String mCreateForumPostNotSuccessfulMessage;
    @BindString(R.string.create_forum_post_updated_message)
    String mCreateForumPostSuccessfulMessage;
    @BindString(R.string.create_forum_post_failed_to_upload_image)
    String mCreateForumPostfailedToUploadImage;
    @BindString(R.string.some_thing_wrong_message)
    String mUploadFailureMessage;

    @BindString(R.string.done)
    String mDoneText;
    @BindString(R.string.cancel)
    String mCancelText;
    @BindString(R.string.edit_smartbite_button_cancel)
    String mAlertCancelBtnLabel;
    @BindColor(R.color.edit_smartbite_cancel)
    int mAlertCancelBtnColor;
    @BindColor(R.color.edit_smartbite_delete)
    int mAlertDeleteBtnColor;
    /**
     * In both link dialogs, mTab2margin is used for the left and right margins and mTabMargin for
     * the top and bottom margins.
     */
    @BindDimen(R.dimen.dimen_10dp)
    int mTab2margin;
    @BindDimen(R.dimen.dimen_0dp)
    int mTabMargin;

    @BindColor(R.color.black)
    int mBlackColor;
    @BindColor(R.color.gray)
    int mGreyColor;
    @BindColor(R.color.write_a_comment)
    int mWriteCommentColor;
    @BindString(R.string.edit_smartCard_screen_title)
    String mEditSmartCardLabel;
    @BindString(R.string.edit_pathway_screen_title)
    String mEditPathwayLabel;
    @BindString(R.string.post_videostream_screen_title)
    String mEditVideoStreamLabel;
    @BindString(R.string.screen_label_channel)
    String mAddChannel;
    @BindString(R.string.assign_my_group_list_title)
    String mGroupStr;
    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualStr;
    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;
    /**
     * These permission strings feed the rationale dialogs built in requestStoragePermission and
     * requestCameraPermission.
     */
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.change_photo)
    String mChangePhoto;
    @BindString(R.string.description_label)
    String mEdtDescriptionStr;
    @BindString(R.string.edit_smartbite_delete_message)
    String mAlertDeleteMessage;
    @BindString(R.string.edit_smartbite_pathway_delete_message)
    String mAlertDeletePathwayMessage;
    @BindString(R.string.edit_videostream_delete_message)
    String mAlertDeleteStreamMessage;
    @BindString(R.string.edit_smartbite_delete)
    String mAlertDeleteTitle;
    @BindString(R.string.edit_smartbite_delete)
    String mDeleteInsightText;
    @BindString(R.string.edit_videostream_delete)
    String mVideoStreamDeleteTitle;
    @BindString(R.string.edit_pathway_delete)
    String mPathwayDeleteTitle;

    @BindString(R.string.edit_smartbite_button_delete)
    String mAlertDeleteBtnLabel;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.maximum_image_size_crossed_message)
    String mMaxSizeCrossedMessage;
    @BindString(R.string.create_forum_post_edit_desc_hint)
    String mEditDescription;
    @BindString(R.string.create_forum_post_edit_title_hint)
    String mTitleText;

    @BindString(R.string.create_forum_post_postingto)
    String mPostingToStr;

    @BindString(R.string.add_link_text)
    String mAddLinkText;

    @BindString(R.string.valid_url_msg)
    String mValidUrlMsg;

    @BindString(R.string.http_missing_url_msg)
    String mHttpValidUrlMsg;

    @BindString(R.string.insert_link_text)
    String mInsertLinkText;

    @BindString(R.string.insert_link_message)
    String mInsertLinkMessage;

    @BindString(R.string.title_label)
    String mInsertLinkTitle;

    @BindDimen(R.dimen.dimen_8sp)
    int mExtraSmallTextSize;

    /**
     * Becomes true once onFilePicked accepts an image. It decides whether Done uploads first or
     * submits directly, and it also decides whether submitCard sends a new filestack entry or the
     * existing file resource id. showLoadingState resets it to false.
     */
    private boolean isFileUpload = false;
    /**
     * Set when Done is pressed and cleared when showFileResource receives the uploaded file's
     * resource.
     */
    private boolean isPostPending = false;
    /**
     * True while a link typed in showLinkDialog should replace the saved one. submitCard then
     * sends previewResource's id, and showResource shows the remove button. bindCard and
     * removePreview reset it to false.
     */
    private boolean isLinkPending = false;
    /**
     * Starts as an empty Resource. showResource replaces it and removePreview empties it again;
     * submitCard uses it only when its id is above 0.
     */
    private Resource previewResource = new Resource();

    private Context context;
    private EditSmartBiteListener listener;
    private User user;
    private int organizationId;
    private Organization organization;
    private int themeColor;
    private Card card;
    /**
     * -1 means no file resource. bindCard sets it from the card's first file with a URL, and
     * showFileResource sets it from an upload.
     */
    private int fileResourceId = -1;
    private String filePath = null;
    /**
     * Both maps hold lists under the same three keys, with index i of a names list matching index
     * i of the ids list. Because onActivityResult swaps in whole new maps, keep no references to
     * the old lists.
     */
    private HashMap<String, ArrayList<String>> channelNames = new HashMap<>();
    private HashMap<String, ArrayList<Integer>> channelIds = new HashMap<>();
    private boolean isBold = false;
    private boolean isItalic = false;
    private boolean isBullets = false;
    /**
     * Acts as a gate for showInsertLinkDialog. It is set only when the link toolbar button is
     * tapped while the editor has focus, and cleared after a link is inserted.
     */
    private boolean isInsertingLink = false;
    private Unbinder unbinder;
    /**
     * Chooses whether uploadSelectedFile builds the Filestack selection from selectedFilePath or
     * from mediaUri.
     */
    private boolean isLocalFile;
    private String selectedFilePath = null;
    private Uri mediaUri = null;

    /**
     * uploadReceiver fills these from the upload broadcast before submitCard reads them to build
     * the filestack entry.
     */
    private Selection selection;
    private FileLink fileLink;
    private UserSelectionAdapter userSelectionAdapter; //Suggested user adapter


    /**
     * Takes no arguments; the card and user come from the host listener, not from fragment
     * arguments.
     */
    public static EditSmartBiteFragment newInstance() {
        return new EditSmartBiteFragment();
    }

    /**
     * Joins the selected channel labels with a comma and a space, so ["News", "Sales"] becomes
     * "News, Sales".
     */
    public String getChannelNames() {
        return StringUtil.join(channelNames.get("Channel"), ", ");
    }

    /**
     * Takes the hosting activity as both context and listener, and reads the user and organization
     * once. Nothing is read if the activity does not implement EditSmartBiteListener.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof EditSmartBiteListener) {
            listener = (EditSmartBiteListener) context;
        }
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // With no user the organization id falls back to 0. That value is what the themed colors
        // and labels are looked up with.
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_smartbite_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Color.parseColor throws IllegalArgumentException when the stored value is not a parsable
        // color string.
        themeColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId));
        //Style views
        if (mActionBar != null && mToolbar != null) {
            mActionBar.setBackgroundColor(themeColor);
            mToolbar.setBackgroundColor(themeColor);
        }
        mPostToLayout.setVisibility(View.VISIBLE);
        // Only users allowed to mark content private see the privacy checkbox and the group and
        // individual audience buttons. bindCard hides them again for video streams.
        if (UserPermissionUtil.canMarkAsPrivate(user)) {
            mPrivateContentCb.setVisibility(View.VISIBLE);
            mPostToGroupTextView.setVisibility(View.VISIBLE);
            mPostToIndivisualTextView.setVisibility(View.VISIBLE);
        } else {
            mPrivateContentCb.setVisibility(View.GONE);
            mPostToGroupTextView.setVisibility(View.GONE);
            mPostToIndivisualTextView.setVisibility(View.GONE);
        }
        CompatUtils.setButtonTint(themeColor, mGreyColor, mPrivateContentCb);
        setupPrivateCheckbox();
        // Must run before bindCard, which appends to these six lists and reads their sizes.
        initSuggestionMaps();
        // setup Receiver
        IntentFilter iF = new IntentFilter("com.filestack.android.BROADCAST_UPLOAD");
        // Catches the local broadcast that delivers the Filestack upload result. It stays
        // registered until onDestroy, which unregisters it.
        LocalBroadcastManager.getInstance(context).registerReceiver(uploadReceiver, iF);

        return view;
    }

    /**
     * The lock icon and text start gray. The listener switches them to black while checked, so the
     * setChecked call in bindCard also restyles the checkbox.
     */
    private void setupPrivateCheckbox() {
        //Style views
        mPrivateContentCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock_gray, 0, 0, 0);
        mPrivateContentCb.setTextColor(mGreyColor);

        mPrivateContentCb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    mPrivateContentCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock_black, 0, 0, 0);
                    mPrivateContentCb.setTextColor(mBlackColor);
                } else {
                    mPrivateContentCb.setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_lock_gray, 0, 0, 0);
                    mPrivateContentCb.setTextColor(mGreyColor);
                }
            }
        });
    }

    /**
     * Creates an empty list under each audience key so that bindCard and getChannelNames can call
     * get and add without getting null.
     */
    private void initSuggestionMaps() {
        channelIds.put("Channel", new ArrayList<>());
        channelIds.put("Group", new ArrayList<>());
        channelIds.put("Individual", new ArrayList<>());
        channelNames.put("Channel", new ArrayList<>());
        channelNames.put("Group", new ArrayList<>());
        channelNames.put("Individual", new ArrayList<>());
    }

    /**
     * Reads the card from the host and populates every view from it. Everything except the cancel
     * label at the end is skipped when the host returns no card, and that also leaves the
     * suggestion adapter uncreated.
     */
    private void bindCard() {
        //initialize general views first
        mChangePhotoText.setText(mChangePhoto);
        card = listener.getCard();
        if (card != null) {
            mDeleteInsightButton.setTextColor(themeColor);
            // Video streams hide the privacy and group/individual controls even when the user's
            // permission showed them in onCreateView.
            if ("video_stream".equalsIgnoreCase(card.cardType)) {
                mPrivateContentCb.setVisibility(View.GONE);
                mPostToGroupTextView.setVisibility(View.GONE);
                mPostToIndivisualTextView.setVisibility(View.GONE);
            }

            // The screen title follows the card type: "pack" gets the pathway title,
            // "video_stream" the video stream title, and any other type the smart card title.
            if (card.cardType != null && card.cardType.equalsIgnoreCase("pack")) {
                ActionBarUtil.setTextWithContrast(context, mPostInsightsLabel, mEditPathwayLabel, organizationId);
            } else if (card.cardType != null && card.cardType.equalsIgnoreCase("video_stream")) {
                ActionBarUtil.setTextWithContrast(context, mPostInsightsLabel, mEditVideoStreamLabel, organizationId);

            } else {
                ActionBarUtil.setTextWithContrast(context, mPostInsightsLabel, mEditSmartCardLabel, organizationId);
            }
            //populate selected channel list
            if (card.channels != null && channelIds.get("Channel") != null && channelNames.get("Channel") != null) {
                for (Channel channel : card.channels) {
                    channelIds.get("Channel")
                            .add(channelIds.get("Channel").size(), channel.id);
                    channelNames.get("Channel")
                            .add(channelNames.get("Channel").size(), channel.label);
                }
            }
            // Shows the formatted list of selected names, or the default "add channel" label when
            // none are selected. The group and individual buttons below follow the same rule.
            mChannelName.setText(channelNames.get("Channel").size() > 0 ? PresentationUtility.formatNameList(context, channelNames.get("Channel"), "Channel") : mAddChannel);


            //populate selected team list
            if (card.teams != null && card.teams.size() > 0) {
                for (TeamListItem channel : card.teams) {
                    channelIds.get("Group")
                            .add(channelIds.get("Group").size(), channel.id);
                    channelNames.get("Group")
                            .add(channelNames.get("Group").size(), channel.name);
                }
            }
            mPostToGroupTextView.setText(channelNames.get("Group").size() > 0 ? PresentationUtility.formatNameList(context, channelNames.get("Group"), "Group") : mGroupStr);

            //populate selected individual list
            if (card.usersWithAccess != null && card.usersWithAccess.size() > 0) {
                for (User user : card.usersWithAccess) {
                    channelIds.get("Individual")
                            .add(channelIds.get("Individual").size(), user.id);
                    channelNames.get("Individual")
                            .add(channelNames.get("Individual").size(), user.name);
                }
            }
            mPostToIndivisualTextView.setText(channelNames.get("Individual").size() > 0 ? PresentationUtility.formatNameList(context, channelNames.get("Individual"), "Individual") : mIndividualStr);
            //set if private content or not
            mPrivateContentCb.setChecked(!card.isPublic);
            if (card.author != null) {
                String userImageUrl = ImageUtil.getUserAvatarUrl(card.author);
                ImageUtil.getInstance().loadImage(context, userImageUrl, mProfileIcon, true);
                mProfileName.setText(card.author.name);
                mProfileTag.setText(card.author.handle);
                mProfileName.setVisibility(View.VISIBLE);
                mProfileTag.setVisibility(View.VISIBLE);
                mProfileIcon.setVisibility(View.VISIBLE);
            } else {
                mProfileName.setVisibility(View.GONE);
                mProfileTag.setVisibility(View.GONE);
                mProfileIcon.setVisibility(View.GONE);
            }
            mDescriptionTextView.setText(mEdtDescriptionStr);

            // timestampWithZone is preferred. If the pretty result contains "ago" it is shown;
            // otherwise the text is rebuilt with getTimeAgo from the plain timestamp, when there
            // is one.
            String timestamp = null;
            if (card.timestampWithZone != null) {
                timestamp = DateTimeUtil.getPrettyTimeAgo(card.timestampWithZone);
            } else if (card.timestamp != null) {
                timestamp = DateTimeUtil.getPrettyTimeAgo(card.timestamp);
            }
            if (timestamp != null && timestamp.contains("ago")) {
                mCardTime.setText(timestamp);
            } else if (card.timestamp != null) {
                timestamp = DateTimeUtil.getTimeAgo(context, card.timestamp);
                mCardTime.setText(timestamp);
            }
            mCardTime.setVisibility(View.GONE);
            // A null or blank message falls back to the title: a message of "   " with title "Q3
            // goals" puts "Q3 goals" in the editor. The text is turned from markdown into HTML for
            // the editor, and submitCard converts it back.
            String message = ((card.message != null) && !card.message.trim().isEmpty()) ? card.message : card.title;
            mCardMessage.setHtml(MarkDownToHtmlUtil.markdownToHtmlString(message));
            String imageUrl = ImageUtil.getCardImageUrl(card);
            mDeleteInsightButton.setText(mDeleteInsightText);
            // Chooses the image area: an image template or a pack shows the image (a pack also
            // relabels the delete button), a video stream shows it with the stream delete label, a
            // text template shows it only when an image URL exists, and every other case hides it.
            // templateType and cardType are dereferenced without a null check here.
            if (card.templateType.equalsIgnoreCase("image") || card.cardType.equalsIgnoreCase("pack")) {
                if (card.cardType.equalsIgnoreCase("pack")) {
                    mDeleteInsightButton.setText(mPathwayDeleteTitle);
                }
                ImageUtil.getInstance().loadImage(context, imageUrl, mImageAttachment, false);
                mImageContainerRippleView.setVisibility(View.VISIBLE);
            } else if (card.cardType != null && card.cardType.equalsIgnoreCase("video_stream")) {
                mDeleteInsightButton.setText(mVideoStreamDeleteTitle);
                ImageUtil.getInstance().loadImage(context, imageUrl, mImageAttachment, false);
                mImageContainerRippleView.setVisibility(View.VISIBLE);
            } else if (imageUrl != null && card.templateType.equalsIgnoreCase("text")) {
                ImageUtil.getInstance().loadImage(context, imageUrl, mImageAttachment, false);
                mImageContainerRippleView.setVisibility(View.VISIBLE);
            } else {
                mImageContainerRippleView.setVisibility(View.GONE);
            }
            // A link or video card shows its saved preview. isLinkPending stays false because the
            // preview is the saved resource, not a new one.
            if (card.templateType.equalsIgnoreCase("link") && card.link != null && card.link.originalUrl != null) {
                isLinkPending = false;
                ImageUtil.getInstance().loadImage(context, imageUrl, mPreviewImage, false);
                if (card.link.title != null) {
                    mPreviewTitle.setText(card.link.title);
                }

                if (card.link.description != null) {
                    mPrevideDesc.setText(card.link.description);
                }
                mLinkPreviewRippleView.setVisibility(View.VISIBLE);
                mAddLinkOptionView.setVisibility(View.VISIBLE);
            } else if (card.templateType.equalsIgnoreCase("video") && card.video != null && card.video.url != null) {
                isLinkPending = false;
                ImageUtil.getInstance().loadImage(context, imageUrl, mPreviewImage, false);
                if (card.video.title != null) {
                    mPreviewTitle.setText(card.video.title);
                }

                if (card.video.description != null) {
                    mPrevideDesc.setText(card.video.description);
                }
                mLinkPreviewRippleView.setVisibility(View.VISIBLE);
                mAddLinkOptionView.setVisibility(View.VISIBLE);
            } else {
                mAddLinkOptionView.setVisibility(View.GONE);
                mLinkPreviewRippleView.setVisibility(View.GONE);
            }

            // Only the first file resource is kept, and only when it has a fileUrl. submitCard
            // resends this id unless a new image is being uploaded.
            if (card.fileResources != null && card.fileResources.size() > 0) {
                if (card.fileResources.get(0).fileUrl != null) {
                    fileResourceId = card.fileResources.get(0).id;
                }
            }
            //Enable the textview to show suggestion
            mSuggestedUserList.setLayoutManager(new LayoutManager(getActivity()));
            userSelectionAdapter = new UserSelectionAdapter(getActivity(), new ArrayList<>());
            mSuggestedUserList.addItemDecoration(new UserSelectionAdapter().new SimpleDividerItemDecoration(context));
            userSelectionAdapter.setOnItemClickListener(userClickListener);
            mSuggestedUserList.setAdapter(userSelectionAdapter);

            mCardMessage.setOnTextChangeListener(new RichEditor.OnTextChangeListener() {
                @Override
                public void onTextChange(String currentText) {
                        // Bullet state is inferred from the last five characters of the HTML. Text
                        // ending in "</li></ul>" has "</ul>" as its last five characters, so
                        // bullets are marked on and the icon is tinted.
                        if (currentText.length() > 5) {
                            //To manually handle adding bullet style
                            if (currentText.substring(currentText.length() - 5).contains("</ul>")) {
                                isBullets = true;
                                mActionBullets.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
                            } else {
                                isBullets = false;
                                mActionBullets.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
                            }
                        }
                        // A mention lookup runs only when the last '@' starts the text or follows
                        // a space. For "hi @jo" the text before is "hi ", the key is "jo", and
                        // suggestions are fetched. For "mail@x" the text before ends in 'l', so
                        // the method returns.
                        if (currentText.contains("@")) {
                            String followingText = currentText.substring(0, currentText.lastIndexOf("@"));
                            if (followingText.length() != 0 && followingText.charAt(followingText.length() - 1) != ' ') {
                                return;
                            }
                            // Keys must be longer than one character and contain no space. A key
                            // with a space clears and hides the list. For the text "@" alone,
                            // split returns an empty array, so the else branch hides the list.
                            // split also drops a trailing empty part, so for "hi @" the key is
                            // "hi".
                            String[] parts = currentText.split("@");
                            if (parts.length >= 1) {
                                String key = parts[parts.length - 1].trim();
                                if (!key.contains(" ") && key.length() > 1) {
                                    mEditSmartBitePresenter.fetchUserSuggestions(key);
                                } else if (key.contains(" ")) {
                                    showUsers(new ArrayList<>());
                                    mSuggestedUserList.setVisibility(View.GONE);
                                }
                            } else {
                                showUsers(new ArrayList<>());
                                mSuggestedUserList.setVisibility(View.GONE);
                            }
                     }

                }
            });

            ActionBarUtil.setTextWithContrast(context, mCancel, mCancelText, organizationId);
            ActionBarUtil.setTextWithContrast(context, mCreateInsightActionBarBtn, mDoneText, organizationId);
            // Sets the editor's size, font and color, makes its backgrounds transparent, and shows
            // the description hint while it is empty.
            mCardMessage.setEditorHeight(50);
            mCardMessage.setEditorFontSize(14);

            mCardMessage.setEditorFontColor(mWriteCommentColor);
            mCardMessage.setEditorBackgroundColor(Color.TRANSPARENT);
            mCardMessage.setBackgroundColor(Color.TRANSPARENT);
            mCardMessage.setPlaceholder(mEditDescription);
            mCardMessage.setPadding(5, 5, 5, 5);
            // Gaining focus refreshes the toolbar tints, because updateFormatButtons does nothing
            // while the editor is unfocused.
            mCardMessage.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        updateFormatButtons();
                        if (mRichTextContainer != null) {
                            mRichTextContainer.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mRichTextContainer != null) {
                            mRichTextContainer.setVisibility(View.VISIBLE);
                        }
                    }
                }
            });
        }
        // Runs even when the card is null, so the cancel label is themed in every case.
        ActionBarUtil.setTextWithContrast(context, mCancel, mCancelText, organizationId);
    }

    /**
     * The presenter's answer to fetchUserSuggestions. A non-empty list is copied into the adapter
     * and shown; null or empty hides the list. The adapter exists only after bindCard found a
     * card.
     */
    @Override
    public void showUsers(List<User> suggestedUsers) {
        if (suggestedUsers != null && suggestedUsers.size() > 0) {
            mSuggestedUserList.setVisibility(View.VISIBLE);
            userSelectionAdapter.setUsers(new ArrayList<>(suggestedUsers));
        } else {
            mSuggestedUserList.setVisibility(View.GONE);
        }
    }

    /**
     * Handles taps on suggested users. getSessionManager passes the host's session manager
     * through, or null when there is no host listener.
     */
    private UserSelectionAdapter.OnItemClickListener userClickListener = new UserSelectionAdapter.OnItemClickListener() {
        @Override
        public SessionManagerService getSessionManager() {
            if (listener != null) {
                return listener.getSessionManager();
            }
            return null;
        }

        // Replaces "@" plus everything after the last '@' with the chosen handle and a space. For
        // "Hi @jo", parts are ["Hi ", "jo"], the key is "@jo", and the result is "Hi " + handle +
        // " ". String.replace changes every occurrence of the key, not only the last one.
        @Override
        public void onItemClick(User user) {
            String message = mCardMessage.getHtml();
            if (message.contains("@")) {
                String[] parts = message.split("@");
                if (parts.length >= 2) {
                    String key = "@" + parts[parts.length - 1];
                    if (key.length() != 0) {
                        String currentMessage = message.replace(key, user.handle + " ");
                        mCardMessage.setHtml(currentMessage);
                        mSuggestedUserList.setVisibility(View.GONE);
                    }
                }
            }
        }
    };

    /**
     * The presenter must be injected and given its view before bindCard wires listeners that call
     * it.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
        bindCard();
    }

    /**
     * requestCode and resultCode are not checked. Any result with extras replaces both maps
     * wholesale with the returned ones, and "post_to_screen" picks which button label to refresh.
     * A missing or unknown value resets all three labels to their defaults. For example, postTo
     * "Group" with two returned names updates only the group button.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (data != null) {
            String postTo = null;
            Bundle bundle = data.getExtras();
            if (bundle != null) {
                channelNames = (HashMap<String, ArrayList<String>>) bundle.getSerializable("channelNames");
                channelIds = (HashMap<String, ArrayList<Integer>>) bundle.getSerializable("channelIds");
                postTo = data.getStringExtra("post_to_screen");
            }
            if ("Channel".equalsIgnoreCase(postTo)) {
                mChannelName.setText(PresentationUtility.formatNameList(context, channelNames.get(postTo), "Channel"));
            } else if ("Group".equalsIgnoreCase(postTo)) {
                mPostToGroupTextView.setText(PresentationUtility.formatNameList(context, channelNames.get(postTo), "Group"));
            } else if ("Individual".equalsIgnoreCase(postTo)) {
                mPostToIndivisualTextView.setText(PresentationUtility.formatNameList(context, channelNames.get(postTo), "Individual"));
            } else {
                mChannelName.setText(mAddChannel);
                mPostToGroupTextView.setText(mGroupStr);
                mPostToIndivisualTextView.setText(mIndividualStr);
            }
        }
    }

    /**
     * Unbinds the ButterKnife views and tells the presenter to unsubscribe its pending work,
     * because later callbacks would otherwise reach unbound views.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mEditSmartBitePresenter != null) {
            mEditSmartBitePresenter.unsubscribeAll();
        }
    }

    /**
     * Pairs with the registration in onCreateView. It happens here rather than in onDestroyView so
     * that uploads still report while the view is being torn down.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (context != null) {
            LocalBroadcastManager.getInstance(context)
                    .unregisterReceiver(uploadReceiver);
        }
    }

    /**
     * The component comes from the host through getComponent. setView then links the presenter
     * back so it can call the view methods.
     */
    private void injectDependencies() {
        getComponent(EditSmartBiteComponent.class).inject(this);
        mEditSmartBitePresenter.setView(this);
    }

    @Override
    public void setCropEnabled(boolean isCropEnabled) {
    }

    /**
     * The presenter's result for editSmartbite. On success the file path and resource id are
     * cleared so a later save does not resend them. Either way a message is shown and the Done
     * button is enabled again.
     */
    @Override
    public void setSaveEnabled(boolean isSaveEnabled) {
        try {
            if (mCreateInsightActionBarBtn != null) {
                mCreateInsightActionBarBtn.setEnabled(true);
            }
            if (isSaveEnabled) {
                filePath = null;
                fileResourceId = -1;
                showMessage(mCreateForumPostSuccessfulMessage);
            } else {
                showMessage(mCreateForumPostNotSuccessfulMessage);
                if (mCreateInsightActionBarBtn != null) {
                    mCreateInsightActionBarBtn.setEnabled(true);
                }
            }
        } catch (Exception e) {
            Timber.e(" Exception when Enable post button: " + e);
        }
    }

    /**
     * Stores the resource id the presenter returns for the uploaded image.
     */
    @Override
    public void showFileResource(FileResource fileResource) {
        this.fileResourceId = fileResource.id;
        if (isPostPending) {
            isPostPending = false;
        }
    }

    /**
     * Hands the updated card to the host so it can reflect the edit.
     */
    @Override
    public void showCard(Card card) {
        listener.updateCard(card);
    }

    /**
     * True tells the host that editing is finished; false does nothing.
     */
    @Override
    public void setCameraEnabled(boolean isCameraEnabled) {
        if (isCameraEnabled) {
            listener.onEditFinished();
        }
    }

    /**
     * The presenter calls this after an image upload fails. It clears the upload flag and file
     * resource id so the next Done submits without a new file, hides loading, and shows the
     * upload-failure message.
     */
    @Override
    public void showLoadingState() {
        try {
            isFileUpload = false;
            fileResourceId = -1;
            mEditSmartBitePresenter.hideLoading();
            showMessage(mCreateForumPostfailedToUploadImage);
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception when upload image api failed: " + e);
            }
        }
    }

    /**
     * Opens the host's selection screen with the current maps and the "Channel" key.
     * onActivityResult expects the updated maps back under "channelNames" and "channelIds". The
     * group and individual handlers below differ only in their key.
     */
    @OnClick(R.id.post_to_channel_layout)
    void clickingOnSelectWriteableChannelItem() {
        if (user != null) {
            listener.openSelectionScreen(channelIds, channelNames, "Channel");
        } else {
            Timber.e("User doesn't have writable channels");
        }
    }

    @OnClick(R.id.post_to_group_layout)
    void postToGroupClick() {
        if (user != null) {
            listener.openSelectionScreen(channelIds, channelNames, "Group");
        } else {
            Timber.e("User doesn't have writable channels");
        }
    }

    @OnClick(R.id.post_to_individual_layout)
    void postToIndividualClick() {
        if (user != null) {
            listener.openSelectionScreen(channelIds, channelNames, "Individual");
        } else {
            Timber.e("User doesn't have writable channels");
        }
    }

    /**
     * Leaves without saving by finishing the host activity.
     */
    @OnClick(R.id.action_bar_cancel)
    void clickingOnCancelButton() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Shows loading and disables Done so the user cannot submit twice. Without a picked file the
     * card is submitted now; otherwise the upload runs first and uploadReceiver calls submitCard.
     */
    @OnClick(R.id.action_bar_post)
    void clickingOnActionBarPostButton() {
        mEditSmartBitePresenter.showLoading();
        isPostPending = true;
        mCreateInsightActionBarBtn.setEnabled(false);
        if (!isFileUpload) {
            submitCard();
        } else {
            uploadSelectedFile();
        }
    }

    /**
     * On API 23 and above, camera and storage permissions are requested one per tap. If the camera
     * is granted but storage is not, this tap only asks for storage and the next tap opens the
     * picker. Lower APIs open the picker directly.
     */
    @OnClick(R.id.camera_button)
    void clickingOnCameraButton() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.CAMERA)
                    != PackageManager.PERMISSION_GRANTED) {
                requestCameraPermission();
            } else if (ActivityCompat.checkSelfPermission(context, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                requestStoragePermission();
            } else {
                listener.openImagePicker(mImageAttachment);
            }
        } else {
            listener.openImagePicker(mImageAttachment);
        }
    }

    /**
     * The title and message follow the card type, as in bindCard. Deletion runs only when the
     * presenter and listener exist and the card has a non-empty id. The button colors are set
     * after show(), because AlertDialog.getButton returns null before the dialog is shown.
     */
    @OnClick(R.id.delete_insight)
    void onClickDeleteInsightBtn() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

        if (card.cardType != null && card.cardType.equalsIgnoreCase("pack")) {
            alertDialog.setTitle(mPathwayDeleteTitle);
            alertDialog.setMessage(mAlertDeletePathwayMessage);
        } else if (card.cardType != null && card.cardType.equalsIgnoreCase("video_stream")) {
            alertDialog.setTitle(mVideoStreamDeleteTitle);
            alertDialog.setMessage(mAlertDeleteStreamMessage);
        } else {
            alertDialog.setTitle(mDeleteInsightText);
            alertDialog.setMessage(mAlertDeleteMessage);
        }


        alertDialog.setPositiveButton(mAlertDeleteBtnLabel, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                try {
                    if (mEditSmartBitePresenter != null && listener != null && card != null && card.id != null && card.id.length() > 0) {
                        mEditSmartBitePresenter.deleteCard(card.id, user.uid, false);
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Exception caught ==>> " + e.getMessage());
                    }
                }
            }
        });

        alertDialog.setNegativeButton(mAlertCancelBtnLabel, null);

        AlertDialog alert = alertDialog.create();
        alert.show();


        Button deleteBtn = alert.getButton(DialogInterface.BUTTON_POSITIVE);
        deleteBtn.setTextColor(mAlertDeleteBtnColor);


        Button cancelBtn = alert.getButton(DialogInterface.BUTTON_NEGATIVE);
        cancelBtn.setTextColor(mAlertCancelBtnColor);


    }

    /**
     * Request code 2 tells this storage request apart from the camera request, which uses code 3.
     */
    private void requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE,
                2, mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }


    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, getActivity(), Manifest.permission.CAMERA,
                3, mPermissionDeniedMessage,
                mCameraPermissionDeniedMsg, mGrant, mCancelMsg, organizationId);
    }

    /**
     * The host calls this with the picked image path. Files must be under 10 × 1024 × 1024 =
     * 10,485,760 bytes, so a 12 MB image only shows the size message and changes no state. An
     * accepted file is sent to the presenter at once and also stored for the Filestack upload that
     * Done starts.
     */
    public void onFilePicked(final String imageFilePath) {
        if (imageFilePath != null) {
            File selectedFile = new File(imageFilePath);
            // Files must be smaller than 10 MB
            if (selectedFile.length() < 10 * 1024 * 1024) {
                isFileUpload = true;
                filePath = imageFilePath;
                mEditSmartBitePresenter.uploadImage(filePath);
                isLocalFile = true;
                selectedFilePath = imageFilePath;
            } else {
                showMessage(mMaxSizeCrossedMessage);
            }
        }
    }


    /**
     * Builds a one-item selection, from the local file or from mediaUri, initializes the Filestack
     * client with the app's config, and starts the upload service. File.length() of a missing path
     * is 0, so onFilePicked accepts it.
     */
    private void uploadSelectedFile() {
        // Create the filestack selection
        File file = new File(selectedFilePath);

                    ArrayList<Selection> selectionList = new ArrayList<>();
                    selectionList.add(isLocalFile ?
                            ImageUtil.getSelectionFromFile(file) :
                            ImageUtil.getSelectionFromUri(context, mediaUri));

                    Util.initializeClient(FilestackUtil.getConfig(context), null);

                    // The result is delivered to uploadReceiver
                    startUploadService(selectionList);

    }

    /**
     * The service reads the selections from the "selectionList" extra.
     */
    private void startUploadService(ArrayList<Selection> selectionList) {
        Intent intent = new Intent(context, UploadService.class);
        intent.putExtra("selectionList", selectionList);
        context.startService(intent);
    }

    /**
     * selection and fileLink are stored before the status check, so submitCard can read them on
     * success. A status of "complete" (any case) submits the card; anything else, including a
     * missing status, shows the failure message, re-enables Done and hides loading.
     */
    private BroadcastReceiver uploadReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            final String intentStatus = intent.getStringExtra("status");
            selection = intent.getParcelableExtra("selection");
            fileLink = (FileLink) intent.getSerializableExtra("fileLink");
            if (intentStatus != null &&
                    intentStatus.equalsIgnoreCase("complete")) {
                submitCard();
            } else {
                showMessage(mUploadFailureMessage);
                mCreateInsightActionBarBtn.setEnabled(true);
                mEditSmartBitePresenter.hideLoading();
            }

        }
    };

    /**
     * Requires non-blank editor HTML. The request carries markdown converted from that HTML, while
     * the local card keeps the HTML. A blank editor shows the validation message and restores the
     * button and loading state.
     */
    private void submitCard() {
        try {
            if (mCardMessage.getHtml() != null && !mCardMessage.getHtml().trim().isEmpty()) {
                    mCreateInsightActionBarBtn.setEnabled(false);
                    SystemUtil.hideKeyboard(context, mCardMessage);


                    EditSmartbiteParameters editSmartbiteParameters = new EditSmartbiteParameters();
                    editSmartbiteParameters.card = new PostInsight();
                    editSmartbiteParameters.card.message = MarkDownToHtmlUtil.htmlToMarkdown(mCardMessage.getHtml().trim());
                    card.message = mCardMessage.getHtml().trim();
                    // The saved file resource id is resent only when no new image is being
                    // uploaded, since an upload sends a filestack entry instead.
                    if (fileResourceId != -1 && !isFileUpload) {
                        List<Integer> resourceIds = new ArrayList<>();
                        resourceIds.add(fileResourceId);
                        editSmartbiteParameters.card.fileResourceIds = resourceIds;
                    }

                    // The audience lists are passed from the maps as-is, so the request reflects
                    // the latest selection returned in onActivityResult.
                    if (channelIds != null && channelIds.size() > 0) {
                        editSmartbiteParameters.card.channelIds = channelIds.get("Channel");
                        editSmartbiteParameters.card.usersIds = channelIds.get("Individual");
                        editSmartbiteParameters.card.groupIds = channelIds.get("Group");
                    }
                    // A new link preview wins when its id is above 0 and a link is pending.
                    // Otherwise a media card resends its saved link or video id, and other cards
                    // send no resource id.
                    if (previewResource != null && previewResource.id > 0 && isLinkPending) {
                        editSmartbiteParameters.card.resourceId = String.valueOf(previewResource.id);
                    } else {
                        if (card.cardType.equalsIgnoreCase("media") && card.templateType.equalsIgnoreCase("link")) {
                            if (card.link != null) {
                                editSmartbiteParameters.card.resourceId = String.valueOf(card.link.id);
                            }
                        } else if (card.cardType.equalsIgnoreCase("media") && card.templateType.equalsIgnoreCase("video")) {
                            if (card.video != null) {
                                editSmartbiteParameters.card.resourceId = String.valueOf(card.video.id);
                            }
                        }
                    }
                    if (card.cardType.equalsIgnoreCase("pack")) {
                        editSmartbiteParameters.card.cardType = "pack";
                    }
                    // Inverts the checkbox into a string: checked gives "false" and unchecked
                    // gives "true".
                    editSmartbiteParameters.card.isPublic = String.valueOf(mPrivateContentCb.isChecked() ? false : true);
                    // An upload produces a single filestack entry built from the selection's
                    // metadata and the returned handle, with the CDN URL built from that handle.
                    // Without an upload, the card's existing filestack list is passed through.
                    if (isFileUpload) {
                        List<Filestack> filestackList = new ArrayList<>();
                        Filestack filestack = new Filestack();
                        filestack.mimetype = selection.getMimeType();
                        filestack.handle = fileLink.getHandle();
                        filestack.filename = selection.getName();
                        filestack.size = selection.getSize();
                        filestack.status = "Stored";
                        filestack.source = "local_file_system";
                        filestack.url = "https://cdn.filestackcontent.com/" + fileLink.getHandle();
                        filestackList.add(filestack);
                        editSmartbiteParameters.card.filestack = filestackList;
                    } else if (card.filestack != null) {
                        editSmartbiteParameters.card.filestack = card.filestack;
                    }
                    editSmartbiteParameters.card.hidden = card.hidden;
                    mEditSmartBitePresenter.editSmartbite(card, card.id, editSmartbiteParameters, false);
                    mCardMessage.clearFocus();
            } else {
                    showMessage(mTitleDescriptionValidationMessage);
                    mCreateInsightActionBarBtn.setEnabled(true);
                    mEditSmartBitePresenter.hideLoading();
            }
        } catch (NullPointerException e) {
            if (EdDataConstant.enableLog) {
                Timber.d("NullPointerException in CreateInsight: " + e);
            }
            showMessage(mCreateForumPostNotSuccessfulMessage);
            mCreateInsightActionBarBtn.setEnabled(true);
            mEditSmartBitePresenter.hideLoading();
        }
    }

    /**
     * Clears the preview and asks the presenter to rebuild the resource from the card's saved link
     * or video URL. isLinkPending is reset to false so submitCard falls back to the saved resource
     * and showResource hides the remove button.
     */
    @OnClick(R.id.remove_preview)
    public void removePreview() {
        mLinkPreviewRippleView.setVisibility(View.GONE);
        mPreviewImage.setImageBitmap(null);
        mPreviewTitle.setText("");
        mPrevideDesc.setText("");
        previewResource = new Resource();
        if (card.templateType.equalsIgnoreCase("link") && card.link != null && card.link.originalUrl != null) {
            isLinkPending = false;
            mEditSmartBitePresenter.createLinkResource(card.link.originalUrl, PresentationUtility.hasCustomImagesRegion(context, user, organization));
        } else if (card.templateType.equalsIgnoreCase("video") && card.video != null && card.video.url != null) {
            isLinkPending = false;
            mEditSmartBitePresenter.createLinkResource(card.video.url, PresentationUtility.hasCustomImagesRegion(context, user, organization));
        }
    }

    @OnClick(R.id.link_button)
    void clickingOnLinkButton() {
        showLinkDialog();
    }

    /**
     * The input must contain "http:" or "https:" and then fully match Patterns.WEB_URL. A new
     * resource is requested only when the template matches and the URL differs, ignoring case,
     * from the saved link or video URL. Retyping the saved URL still marks a link pending and
     * shows the preview, but makes no request.
     */
    private void showLinkDialog() {
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(mAddLinkText);
        final AppCompatEditText linkEdit = new AppCompatEditText(context);
        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        editTextParams.setMargins(mTab2margin, mTabMargin, mTab2margin, mTabMargin);
        linkEdit.setLayoutParams(editTextParams);
        // The underline layer gets a 2-pixel stroke in the theme color so the field matches the
        // organization's branding.
        LayerDrawable shape = (LayerDrawable) context.getResources().getDrawable(R.drawable.edit_text_underline_color);
        GradientDrawable gradientDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.gradientDrawble);
        gradientDrawable.setStroke(2, themeColor);
        linkEdit.setBackgroundDrawable(shape);

        PresentationUtility.setCursorColor(linkEdit, themeColor);
        dialogBuilder.setView(linkEdit);
        dialogBuilder.setPositiveButton(mDoneText, (dialog, id) -> {
            String url = linkEdit.getText().toString();
            if (!url.contains("http:") && !url.contains("https:")) {
                showMessage(mHttpValidUrlMsg);
            } else if (isValidUrl(url)) {
                isLinkPending = true;
                if (card.templateType.equalsIgnoreCase("link") && card.link != null && card.link.originalUrl != null && !card.link.originalUrl.equalsIgnoreCase(url)) {
                    isLinkPending = true;
                    mEditSmartBitePresenter.createLinkResource(url, PresentationUtility.hasCustomImagesRegion(context, user, organization));
                } else if (card.templateType.equalsIgnoreCase("video") && card.video != null && card.video.url != null && !card.video.url.equalsIgnoreCase(url)) {
                    isLinkPending = true;
                    mEditSmartBitePresenter.createLinkResource(url, PresentationUtility.hasCustomImagesRegion(context, user, organization));
                }
                if (mLinkPreviewRippleView != null) {
                    mLinkPreviewRippleView.setVisibility(View.VISIBLE);
                }
            } else {
                showMessage(mValidUrlMsg);
            }

        });
        dialogBuilder.setNegativeButton(mCancelText, (dialog, which) -> {
            dialog.cancel();
        });
        // As in the delete dialog, the button colors can only be applied once show() has created
        // the buttons.
        final android.support.v7.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        Button btn_i = alertDialog.getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE);
        btn_i.setTextColor(themeColor);
        Button btn_ii = alertDialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE);
        btn_ii.setTextColor(themeColor);

    }

    /**
     * Does nothing unless the link button was tapped while the editor had focus. linkTitle holds
     * the URL and linkEdit holds the display text; both share one underline drawable.
     */
    private void showInsertLinkDialog() {
        if (!isInsertingLink)
            return;

        android.support.v7.app.AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        dialogBuilder.setTitle(mInsertLinkText);
        final AppCompatEditText linkEdit = new AppCompatEditText(context);
        final AppCompatEditText linkTitle = new AppCompatEditText(context);
        linkEdit.setHintTextColor(getResources().getColor(R.color.gray));
        linkTitle.setHintTextColor(getResources().getColor(R.color.gray));

        linkEdit.setHint(mInsertLinkTitle);
        linkTitle.setHint(mInsertLinkMessage);

        LayerDrawable shape = (LayerDrawable) context.getResources().getDrawable(R.drawable.edit_text_underline_color);
        GradientDrawable gradientDrawable = (GradientDrawable) shape.findDrawableByLayerId(R.id.gradientDrawble);
        gradientDrawable.setStroke(2, themeColor);
        linkEdit.setBackgroundDrawable(shape);
        linkTitle.setBackgroundDrawable(shape);

        PresentationUtility.setCursorColor(linkEdit, themeColor);
        PresentationUtility.setCursorColor(linkTitle, themeColor);

        // Prefills the URL field when the clipboard's first plain-text item is a valid URL
        // containing "http:" or "https:". Any error here is only logged, so the dialog still
        // opens.
        try {
            ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
            if (clipboard.hasPrimaryClip()) {
                ClipData clipData = clipboard.getPrimaryClip();
                ClipData.Item item;
                String pasteData;
                ClipDescription description = clipData.getDescription();
                if (description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
                    item = clipData.getItemAt(0);
                    pasteData = item.getText().toString();
                    if (URLUtil.isValidUrl(pasteData)) {
                        if ((pasteData.toLowerCase(Locale.US).contains(("http:"))) || ((pasteData.toLowerCase(Locale.US).contains(("https:"))))) {
                            linkTitle.setText(pasteData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            Timber.e(" Error while set clipboard content : " + e.getMessage());
        }


        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(linkEdit);
        layout.addView(linkTitle);

        LinearLayout.LayoutParams editTextParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT
        );

        editTextParams.setMargins(mTab2margin, mTabMargin, mTab2margin, mTabMargin);
        layout.setLayoutParams(editTextParams);

        dialogBuilder.setView(layout);
        // Empty display text falls back to the URL. The link goes in at the editor's cursor, and
        // the flag is cleared only after a successful insert, so a rejected URL leaves it set.
        dialogBuilder.setPositiveButton(mDoneText, (dialog, id) -> {
            String url = linkTitle.getText().toString();
            String message = linkEdit.getText().toString();
            if (message.trim().isEmpty()) {
                message = url;
            }
            if (!url.contains("http:") && !url.contains("https:")) {
                showMessage(mHttpValidUrlMsg);
            } else if (isValidUrl(url)) {
                if (isInsertingLink) {
                    mCardMessage.insertLink(url, message);
                }
                isInsertingLink = false;
            } else {
                showMessage(mValidUrlMsg);
            }

        });
        dialogBuilder.setNegativeButton(mCancelText, (dialog, which) -> {
            dialog.cancel();
        });
        final android.support.v7.app.AlertDialog alertDialog = dialogBuilder.create();
        alertDialog.show();
        Button btn_i = alertDialog.getButton(android.support.v7.app.AlertDialog.BUTTON_NEGATIVE);
        btn_i.setTextColor(themeColor);
        Button btn_ii = alertDialog.getButton(android.support.v7.app.AlertDialog.BUTTON_POSITIVE);
        btn_ii.setTextColor(themeColor);
    }

    /**
     * matches() requires the whole string to fit the pattern, not only a part of it.
     */
    private boolean isValidUrl(CharSequence url) {
        Pattern WEB_URL_PATTERN = Patterns.WEB_URL;
        return WEB_URL_PATTERN.matcher(url).matches();
    }

    @Override
    public Context getViewContext() {
        return null;
    }

    /**
     * The presenter's answer to createLinkResource. The resource is kept for submitCard, and its
     * image URL is switched to https before loading. A null title or description hides that view,
     * and the remove button shows only while a typed link is pending.
     */
    @Override
    public void showResource(Resource resource) {
        previewResource = resource;
        if (previewResource.imageUrl != null) {
            String imageUrl = PresentationUtility.replaceHttpWithHttps(previewResource.imageUrl);
            ImageUtil.getInstance().loadImage(context, imageUrl, mPreviewImage, false);
        }
        if (previewResource.title != null) {
            mPreviewTitle.setText(previewResource.title);
            mPreviewTitle.setVisibility(View.VISIBLE);
        } else {
            mPreviewTitle.setVisibility(View.GONE);
        }

        if (previewResource.description != null) {
            mPrevideDesc.setText(previewResource.description);
            mPrevideDesc.setVisibility(View.VISIBLE);
        } else {
            mPrevideDesc.setVisibility(View.GONE);
        }
        if (isLinkPending) {
            mRemoveView.setVisibility(View.VISIBLE);
        } else {
            mRemoveView.setVisibility(View.GONE);
        }
    }

    /**
     * The contract the host activity must meet; onCreate casts the activity to it.
     * openSelectionScreen receives the live maps plus the audience key.
     */
    public interface EditSmartBiteListener {
        void onEditFinished();

        SessionManagerService getSessionManager();

        void updateCard(Card card);

        Card getCard();

        void openSelectionScreen(HashMap<String, ArrayList<Integer>> saveChannelIds, HashMap<String, ArrayList<String>> saveChannelNames, String postTo);

        void openImagePicker(AppCompatImageView imageView);

        User getUser();

        Organization getOrganization();
    }

    /**
     * Acts only while the editor has focus. The flags are toggled locally on each tap, and the
     * bullet flag is also updated by the text listener.
     */
    private void updateFormatButtons() {
        if (mCardMessage.isFocused()) {
            if (isBold) {
                mActionBold.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            } else {
                mActionBold.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }

            if (isItalic) {
                mActionItalic.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            } else {
                mActionItalic.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }

            if (isBullets) {

                mActionBullets.setColorFilter(themeColor, PorterDuff.Mode.SRC_IN);
            } else {
                mActionBullets.setColorFilter(Color.WHITE, PorterDuff.Mode.SRC_IN);
            }
        }
    }

    /**
     * Toggles bold only while the editor has focus. A tap without focus just calls
     * updateFormatButtons, which then does nothing. Italic and bullets below follow the same
     * pattern.
     */
    @OnClick(R.id.action_bold)
    void ActionBold() {
        if (mCardMessage.isFocused()) {
            mCardMessage.setBold();
            isBold = !isBold;
        }
        updateFormatButtons();

    }

    @OnClick(R.id.action_italic)
    void ActionItalic() {
        if (mCardMessage.isFocused()) {
            mCardMessage.setItalic();
            isItalic = !isItalic;
        }
        updateFormatButtons();

    }

    @OnClick(R.id.action_insert_bullets)
    void ActionInsertBullets() {
        if (mCardMessage.isFocused()) {
            mCardMessage.setBullets();
            isBullets = !isBullets;
        }
        updateFormatButtons();

    }

    /**
     * The dialog opens only when the editor had focus at the tap; otherwise showInsertLinkDialog
     * returns at once.
     */
    @OnClick(R.id.action_insert_link)
    void ActionInsertLink() {
        if (mCardMessage.isFocused()) {
            isInsertingLink = true;
        }
        showInsertLinkDialog();
    }
}
