/*
 * Shows the advanced settings form for a card that is being created or edited, and returns the
 * chosen values as a CardCreationSetting. Startup is asynchronous. onCreate binds the views and
 * builds the component, then the current user and organization are loaded from the session
 * service, and only after those callbacks, whether they succeed or fail, are the intent extras
 * read and the form sections filled. Each section first takes values from a CardCreationSetting
 * passed in the intent, then from the card held in static fields in edit mode, and otherwise uses
 * defaults. Pricing, the provider logo upload (with runtime permissions and cropping) and the
 * restrict-to pickers keep their choices in activity fields, which the Done action gathers into
 * the result before the screen finishes.
 */
package com.galvatro.feature.createInsight.view.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.Group;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Switch;

import butterknife.BindArray;
import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.CardCreationSetting;
import com.galvatro.domain.model.CardLevel;
import com.galvatro.domain.model.LanguageListEntity;
import com.galvatro.domain.model.LanguageListItemsEntity;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.Price;
import com.galvatro.domain.model.Tags;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.CardCreationSettingsComponent;
import com.galvatro.feature.createInsight.di.components.DaggerCardCreationSettingsComponent;
import com.galvatro.feature.createInsight.view.adapter.CardTypeSelectionAdapter;
import com.galvatro.feature.createInsight.view.adapter.UploadPopupAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.settings.view.adapter.LanguageListAdapter;
import com.galvatro.feature.shareassign.view.fragment.ShareAssignBottomSheetFragment;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CameraDataUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.BaseActivity;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.theartofdev.edmodo.cropper.CropImage;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements UploadPopupAdapterListener, so a tap on the camera or gallery tile in the upload
 * popup arrives at onUploadOptionSelected.
 */
@Instrumented
public class CardCreationSettingActivity extends BaseActivity implements HasComponent, UploadPopupAdapter.UploadPopupAdapterListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.card_level_clear_textView)
    AppCompatTextView mCardLevelClearTextView;

    @BindView(R.id.card_setting_lock_image_view)
    AppCompatImageView mSettingCardPrivateContentLockImageView;

    @BindView(R.id.card_setting_advanced_card_type_select_text_view)
    AppCompatTextView mSettingCardSelectCardTypeTextView;
    @BindView(R.id.card_setting_advanced_card_type_text_view)
    AppCompatTextView mSettingCardLabelPlaceHolderTV;

    @BindView(R.id.card_setting_mark_as_complete_radio_group)
    RadioGroup mSettingCardMarkAsCompleteOptionRadioGroup;

    @BindView(R.id.card_setting_provider_name_text_view)
    AppCompatEditText mProviderNameEditText;

    @BindView(R.id.card_setting_provider_selected_image_iv)
    AppCompatImageView mProviderLogoImageView;

    @BindView(R.id.mark_as_complete_manually_radio_btn)
    RadioButton mMarkAsCompleteManuallyRadioBtn;

    @BindView(R.id.mark_as_complete_automatically_radio_btn)
    RadioButton mMarkAsCompleteAutomaticallyRadioBtn;

    @BindColor(R.color.text_primary)
    int mPrimaryBlackColor;

    @BindColor(R.color.text_secondary)
    int mTextSecondaryColor;

    @BindColor(R.color.red)
    int mRedColor;

    /**
     * Integer resource used as the padding on all four sides of the choose-image button in
     * setupProvider.
     */
    @BindInt(R.integer.integer_10)
    int mInteger10;

    @BindColor(R.color.gray)
    int mGrayColor;

    /**
     * Format string that updateRestrictSummary fills with the number of selected users or teams.
     */
    @BindString(R.string.total_selected_text)
    String mTotalSelectedText;

    @BindString(R.string.private_content)
    String mPrivateContentLabel;

    @BindArray(R.array.currency_list)
    String[] mCurrencyList;

    @BindString(R.string.setting_support_choose_language)
    String mChooseLanguageLabel;

    @BindView(R.id.card_setting_language_selection_view)
    AppCompatTextView mSettingLanguageSelectionView;

    @BindView(R.id.card_setting_private_content_switch)
    SwitchCompat mSettingCardPrivateContentSwitch;

    @BindView(R.id.tv_restrict_individual_select)
    AppCompatTextView mTvSelectRestrictedIndividual;

    @BindView(R.id.tv_restrict_group_select)
    AppCompatTextView mTvSelectRestrictedGroup;

    @BindView(R.id.iv_restrict_individual_clear_selection)
    AppCompatImageView mIvClearRestrictedIndividual;

    @BindView(R.id.iv_restrict_group_clear_selection)
    AppCompatImageView mIvClearRestrictedGroup;

    @BindColor(R.color.text_primary)
    int mPrimaryTextColor;

    @BindColor(R.color.text_secondary)
    int mSecondaryTextColor;

    @BindView(R.id.card_setting_private_content_group_view)
    Group mPrivateContentGroupView;

    @BindView(R.id.card_setting_allow_retry_switch_view)
    Switch mSettingCardAllowRetryQuizSwitch;

    @BindView(R.id.card_setting_quiz_retry_icon_view)
    AppCompatImageView mQuizRetryImageView;

    @BindDrawable(R.drawable.ic_quiz_retry_on)
    Drawable mQuizRetryOnDrawable;

    @BindDrawable(R.drawable.ic_quiz_retry_off)
    Drawable mQuizRetryOffDrawable;

    @BindString(R.string.allow_retry_label)
    String mAllowRetryLabel;

    @BindView(R.id.card_setting_allow_retry_label_view)
    AppCompatTextView mSettingAllowRetryLabelTV;

    @BindString(R.string.manually_label)
    String mManuallyLabel;

    @BindString(R.string.automatically_label)
    String mAutomaticallyLabel;

    @BindView(R.id.card_setting_duration_container)
    Group mCardSettingDurationGroupContainer;

    @BindView(R.id.card_setting_advanced_duration_text_view)
    AppCompatTextView mSettingCardSetDurationPlaceHolderTV;

    @BindString(R.string.duration_text)
    String mDurationLabel;

    @BindString(R.string.select_text)
    String mSelectText;

    @BindString(R.string.select_text)
    String mSelectLabel;

    @BindString(R.string.enter_duration)
    String mEnterDurationStr;

    @BindView(R.id.card_setting_advanced_set_duration_text_view)
    AppCompatEditText mSettingCardSetDurationEditView;

    @BindString(R.string.set_duration_label)
    public String mSetDurationLabel;

    @BindString(R.string.content_type_label)
    String mContentTypeLabel;

    /**
     * Format string that wraps a field label to mark it as required; setTagsRequired,
     * setDurationRequired and setCardTypeRequired use it.
     */
    @BindString(R.string.mandatory_field_converter)
    public String mMandatoryFieldConverter;

    @BindView(R.id.card_setting_card_type_group_view)
    ConstraintLayout mCardTypeGroupView;

    @BindView(R.id.card_setting_set_level_container)
    Group mCardSettingSetLevel;

    @BindView(R.id.card_wifi_container)
    Group mCardSettingWifiContainer;

    @BindView(R.id.card_setting_set_level_textView)
    AppCompatTextView mCardSettingSetLevelTV;

    @BindString(R.string.set_level)
    String mSetLevelStr;

    @BindView(R.id.card_setting_tags_textView)
    AppCompatTextView mCardSettingTagsTV;

    @BindString(R.string.add_tags_label)
    String mAddTagsLabel;

    @BindView(R.id.card_setting_add_tags_auto_complete_textview)
    AppCompatAutoCompleteTextView mCardSettingAddTagsAutoCompleteView;

    @BindString(R.string.advanced_setting_label)
    String mAdvancedSettingLabel;

    @BindView(R.id.group_restrict_to)
    Group mGroupRestrictTo;

    @BindString(R.string.user_assign_dialog_member_message)
    String mIndividualLabel;

    @BindString(R.string.user_assign_dialog_group_message)
    String mGroupLabel;

    @BindDrawable(R.drawable.corner_rectangle_border)
    Drawable mCornerRectangleDrawable;

    @BindDrawable(R.drawable.button_follow_background)
    Drawable mDefaultSelectedDrawable;

    @BindView(R.id.constraintLayout_cardSetting_currencyAmountView)
    ConstraintLayout mCardSettingCurrencySelectionGroupContainer;

    @BindString(R.string.post_insight_camera_option)
    String mCameraOptionStr;

    @BindString(R.string.post_insight_gallery)
    String mGalleryLabel;

    @BindString(R.string.post_insight_video_camera)
    String mVideoCameraLabel;

    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;

    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;

    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;

    @BindString(R.string.grant)
    public String mGrant;

    @BindString(R.string.cancel)
    public String mCancelMsg;

    @BindString(R.string.done)
    String mDoneLabel;

    @BindView(R.id.main_container_view)
    ConstraintLayout mMainContainerView;

    @BindView(R.id.provider_view_main_container_cl)
    ConstraintLayout mCardSettingProviderViewCL;

    @BindView(R.id.card_provider_group_view)
    Group mCardSettingProviderContainerView;

    @BindView(R.id.card_setting_provider_choose_image_btn)
    AppCompatButton mChooseProviderImageBtn;

    @BindDrawable(R.drawable.blue_white_bg)
    Drawable mChooseImageDrawable;

    @BindView(R.id.card_language_group_view)
    ConstraintLayout mCardSettingLanguageGroupView;

    @BindView(R.id.card_setting_mark_as_complete_group_view)
    Group mCardSettingMarkAsCompleteGroupView;

    @BindView(R.id.card_setting_allow_retry_group_view)
    Group mCardSettingAllowRetryGroupView;

    @BindDrawable(R.drawable.ic_card_create_setting_private_content_lock)
    Drawable mPrivateContentLockDrawable;

    @BindDrawable(R.drawable.ic_card_create_setting_private_content_unlock)
    Drawable mPrivateContentUnlockDrawable;

    @BindString(R.string.settings_title)
    String mSettingLabel;

    /**
     * Ids picked in the restrict-to sheet. setupRestrictTo replaces them with new empty lists,
     * loadPermittedIds or the share sheet fills them, and collectAndReturn puts these same list
     * objects into the result.
     */
    private List<Integer> selectedUserIds;
    private List<Integer> selectedTeamIds;

    /**
     * Set when the user removes the provider logo and cleared when a cropped image is accepted;
     * while it is true, getProviderImageUrl returns an empty string.
     */
    private boolean isProviderImageRemoved;
    /**
     * Holds either a URL from the incoming settings or card, or a local file path produced by
     * cropping.
     */
    private String providerImagePath;

    /**
     * Labels of the upload popup, in adapter order; onUploadOptionSelected maps a position back to
     * its label to tell camera from gallery.
     */
    private List<String> uploadOptionLabels;

    /**
     * Settings passed in under the create_card_settings extra. When present they take priority
     * over the edited card in every setup method, and the same object is filled in and returned as
     * the result.
     */
    private CardCreationSetting cardCreationSetting;
    private CardLevel cardLevel;
    /**
     * Readable card type shown in the form, or the select placeholder when no type is chosen.
     */
    private String selectedCardType;
    /**
     * Mark-as-complete choice that collectAndReturn copies into the result.
     */
    private String markAsCompleteSelection;
    /**
     * Last duration computed by getDurationSeconds; it stays 0 until the duration field holds
     * text.
     */
    private long durationSeconds = 0;

    /**
     * The dialogs are kept in fields so their callbacks can dismiss them and onDestroy can close
     * any that are still showing.
     */
    private AlertDialog languageDialog;
    private AlertDialog cardTypeDialog;
    private AlertDialog pricingDialog;
    private AlertDialog priceAmountDialog;

    /**
     * Built once in setupImagePicker and reused each time the choose-image button is tapped.
     */
    private PopupWindow uploadPopupWindow;

    /**
     * These are static, not intent extras. createIntent writes them before the activity starts and
     * every instance reads the same values, so a later createIntent call also changes them for an
     * activity that is already open.
     */
    private static Card card;
    private static boolean isEditMode;
    /**
     * Although static, this is reassigned from the card_creation_type extra in readIntentExtras
     * each time the form is set up.
     */
    private static String cardCreationType;
    private static String sourceScreen;

    private CardCreationSettingsComponent settingsComponent;
    /**
     * Language picked in the dialog or taken from the incoming settings. It goes into the result
     * as it is, so null means no language was chosen on this screen.
     */
    public LanguageListItemsEntity selectedLanguage;
    private ShareAssignBottomSheetFragment shareAssignFragment;
    private Unbinder unbinder;
    private User user;
    private Organization organization;

    @BindString(R.string.pricing_label)
    public String mPricingLabel;

    @BindString(R.string.currency_label)
    public String mCurrencyLabel;

    @BindView(R.id.card_setting_pricing_select_text_view)
    AppCompatTextView mCardSettingPricingSelectTextView;

    @BindView(R.id.card_setting_currency_select_text_view)
    AppCompatTextView mCurrencyTypeSelectionTextView;

    @BindArray(R.array.pricing_list)
    String[] mPricingList;

    @BindView(R.id.pricing_container)
    ConstraintLayout mPricingContainerView;

    /**
     * Tracks whether the paid plan was chosen. The result does not use it: mIsPaid is derived from
     * planType in isPaidPlan.
     */
    private boolean isPaid;
    /**
     * One price per currency. Entries flagged isDestroy stay in the list, but findPriceIndex skips
     * them, so they are never shown or matched again.
     */
    private List<Price> priceList;

    /**
     * Plan chosen from the pricing list; buildCardLevel lowercases it and treats null as
     * Card.FREE.
     */
    private String planType;
    /**
     * Currency picked inside the amount dialog. It is reset to null after an amount is added and
     * when the dialog is cancelled or closed with its cancel button.
     */
    private String selectedCurrency;

    @BindView(R.id.appCompatTextView_cardSetting_usdTypeAmount)
    AppCompatTextView mUSDPriceLabelTextView;
    @BindView(R.id.appCompatTextView_cardSetting_inrTypeAmount)
    AppCompatTextView mINRPriceLabelTextView;
    @BindView(R.id.appCompatTextView_cardSetting_skillCoinTypeAmount)
    AppCompatTextView mSkillCoinPriceLabelTextView;

    @BindView(R.id.card_setting_wifi_option_switch)
    Switch mSettingCardWifiOptionSwitch;

    @BindView(R.id.card_setting_private_content_label)
    AppCompatTextView mSettingCardPrivateContentLabelTv;

    @BindView(R.id.card_setting_level_radio_group)
    RadioGroup mSettingCardLevelRadioGroup;

    @BindView(R.id.card_level_beginner_radio_btn)
    RadioButton mCardLevelBeginnerRadioBtn;

    @BindView(R.id.card_level_advanced_radio_btn)
    RadioButton mCardLevelAdvancedRadioBtn;

    @BindView(R.id.card_level_intermediate_radio_btn)
    RadioButton mCardLevelIntermediateRadioBtn;

    @BindString(R.string.beginner_radio_text)
    String mBeginnerLabel;

    @BindString(R.string.advanced_radio_text)
    String mAdvancedLabel;

    @BindString(R.string.intermediate_radio_text)
    String mIntermediateLabel;

    @BindString(R.string.add)
    String mAddText;

    @BindString(R.string.amount_should_less_than_error_label)
    public String mMaxLimitAmountSelectionErrorMsg;

    @BindString(R.string.enter_amount_and_press_add)
    public String mAmountSelectionErrorMsg;

    @BindString(R.string.select_currency_type_label)
    public String mCurrencySelectionErrorMsg;

    @BindView(R.id.tv_card_setting_restrict_to_sub_text)
    AppCompatTextView mTvRestrictToSubText;

    @BindView(R.id.cl_restrict_to_wrapper)
    ConstraintLayout mClRestrictToFullContainer;

    @BindView(R.id.constraintLayout_cardLevelMainLayout)
    ConstraintLayout mCardLevelMainLayout;

    @BindView(R.id.nestedScrollView_cardCreateSetting)
    NestedScrollView mNestedScrollView;

    @BindString(R.string.maximum_image_size_crossed_message)
    public String mUploadImageSizeAlert;

    /**
     * Says which media action a permission grant resumes: 1 opens the camera, 2 the video capture
     * path, 3 the media picker, and 0 means none.
     */
    private int pendingAction = 0;

    /**
     * Organization primary color, parsed in loadUser; it highlights the chosen currency button and
     * the Add button in the amount dialog.
     */
    private int brandColor;
    private Context context;
    /**
     * Hands out the component built in initDependencies; it is null until onCreate has run.
     */
    @Override
    public Object getComponent() {
        return getSettingsComponent();
    }

    /**
     * Builds the launch intent. The card and flags are stored in static fields, so this call must
     * come before the activity starts. The create_card_settings and card_creation_type extras are
     * not added here and are left to the caller.
     */
    public static Intent createIntent(Context context, Card card, boolean isEditMode, String sourceScreenStr) {
        CardCreationSettingActivity.card = card;
        CardCreationSettingActivity.isEditMode = isEditMode;
        CardCreationSettingActivity.sourceScreen = sourceScreenStr;
        return new Intent(context, CardCreationSettingActivity.class);
    }

    /**
     * Views are bound and the context field set before loadUser, because the session callbacks
     * read both. Form setup itself is deferred to setupViews, which those callbacks call.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_card_creation_setting);
        unbinder = ButterKnife.bind(this);
        context = this;
        initDependencies();
        loadUser();
    }

    /**
     * Builds the Dagger component from the application component and this activity's module.
     */
    private void initDependencies() {
        settingsComponent = DaggerCardCreationSettingsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Runs once per creation, from whichever session callback ends the load chain.
     * readIntentExtras must come first because every later step branches on cardCreationSetting
     * and cardCreationType. setLabels must come before setupFormFields because the level and
     * mark-as-complete handlers read the radio button tags it sets.
     */
    private void setupViews() {
        readIntentExtras();
        updateCardTypeVisibility();
        setLabels();
        setupFormFields();
    }

    /**
     * Fetches the current user. On success the brand color is parsed from the stored primary color
     * (organization id 0 when the user or id is missing), and the organization is loaded if a user
     * exists. A failure still reaches setupViews, so the form always appears, just without the
     * sections that depend on the user.
     */
    private void loadUser() {
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User loggedInUser) {
                user = loggedInUser;
                String colorValue = PresentationUtility.getStoredPrimaryColor(context,
                        (user != null && user.organizationId > 0) ? user.organizationId : 0);
                brandColor = Color.parseColor(colorValue);
                if (user != null) {
                    loadOrganization();
                } else {
                    setupViews();
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                setupViews();
            }
        });
    }

    /**
     * Called only when a user exists. The toolbar is set up only in this success branch, so the
     * error branch, like the no-user branch of loadUser, builds the form without configuring the
     * toolbar.
     */
    private void loadOrganization() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization loggedInUserOrganization) {
                organization = loggedInUserOrganization;
                ActionBarUtil.setupActionBar(context, mToolbar,
                        mAdvancedSettingLabel, true, true, null,
                        (organization != null) ? organization.id : 0);
                setupViews();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get LoggedInUser Organization session manager " + error.getMessage());
                }
                setupViews();
            }
        }, user.organizationId);
    }

    /**
     * Reads the settings object and the creation type. If the settings carry a level, it becomes
     * the current cardLevel, so buildCardLevel reuses it when the user leaves the level alone.
     */
    private void readIntentExtras() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null && bundle.getSerializable("create_card_settings") != null) {
            cardCreationSetting = ((CardCreationSetting) bundle.getSerializable("create_card_settings"));
            setCardLevel(cardCreationSetting != null ? cardCreationSetting.mCardLevel : null);
        }
        cardCreationType = getIntent().getStringExtra("card_creation_type");
    }

    /**
     * Shows or hides sections by creation type, compared ignoring case. The level section needs
     * enabledBIA and the language section needs the multi-language flag. Poll hides retry,
     * mark-as-complete, card type and wifi; quiz hides the same but shows retry; pack hides
     * pricing and shows mark-as-complete by the pathway rule; audio also hides language and
     * duration; pyp forces language on and hides provider and duration; video_stream shows level
     * and wifi; any other type shows the card type picker. Branches that don't touch pricing keep
     * its layout visibility.
     */
    private void updateCardTypeVisibility() {
        mCardLevelMainLayout.setVisibility((organization != null && organization.enabledBIA) ? View.VISIBLE : View.GONE);
        mCardSettingLanguageGroupView.setVisibility((user != null && PresentationUtility.isFlagEnabled(context, LaunchDarklyManager.MULTI_LANGUAGE_CONTENT, user.organizationId)) ? View.VISIBLE : View.GONE);

        if ("poll".equalsIgnoreCase(cardCreationType)) {
            mCardSettingAllowRetryGroupView.setVisibility(View.GONE);
            hideMarkAsComplete();
            mCardTypeGroupView.setVisibility(View.GONE);
            mCardSettingWifiContainer.setVisibility(View.GONE);
            // Pricing appears only when the organization has the smart card price field config
            // enabled.
            mPricingContainerView.setVisibility(OrganizationUtil.isConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD,organization) ? View.VISIBLE : View.GONE );

        } else if ("quiz".equalsIgnoreCase(cardCreationType)) {
            mCardSettingAllowRetryGroupView.setVisibility(View.VISIBLE);
            hideMarkAsComplete();
            mCardTypeGroupView.setVisibility(View.GONE);
            mCardSettingWifiContainer.setVisibility(View.GONE);

            mPricingContainerView.setVisibility(OrganizationUtil.isConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD,organization) ? View.VISIBLE : View.GONE );

        } else if ("pack".equalsIgnoreCase(cardCreationType)) {
            mCardSettingAllowRetryGroupView.setVisibility(View.GONE);
            showMarkAsCompleteForPathway();
            mCardTypeGroupView.setVisibility(View.GONE);
            mCardSettingWifiContainer.setVisibility(View.GONE);
            mPricingContainerView.setVisibility(View.GONE);


        } else if ("audio".equalsIgnoreCase(cardCreationType)) {
            mCardSettingAllowRetryGroupView.setVisibility(View.GONE);
            hideMarkAsComplete();
            mCardSettingLanguageGroupView.setVisibility(View.GONE);
            mCardSettingWifiContainer.setVisibility(View.GONE);
            mCardTypeGroupView.setVisibility(View.GONE);
            mCardSettingDurationGroupContainer.setVisibility(View.GONE);

        } else if ("pyp".equalsIgnoreCase(cardCreationType)) {
            mCardSettingAllowRetryGroupView.setVisibility(View.GONE);
            hideMarkAsComplete();
            mCardSettingLanguageGroupView.setVisibility(View.VISIBLE);
            mCardSettingProviderContainerView.setVisibility(View.GONE);
            mCardSettingWifiContainer.setVisibility(View.GONE);
            mCardTypeGroupView.setVisibility(View.GONE);
            mCardSettingDurationGroupContainer.setVisibility(View.GONE);
        } else if ("video_stream".equalsIgnoreCase(cardCreationType)) {
            mCardSettingAllowRetryGroupView.setVisibility(View.GONE);
            mCardSettingSetLevel.setVisibility(View.VISIBLE);
            // Streams show the level row, but its clear action is hidden here.
            mCardLevelClearTextView.setVisibility(View.GONE);
            hideMarkAsComplete();
            mCardSettingWifiContainer.setVisibility(View.VISIBLE);
            mCardTypeGroupView.setVisibility(View.GONE);
            mCardSettingDurationGroupContainer.setVisibility(View.GONE);
            mPricingContainerView.setVisibility(View.GONE);
        } else {
            mCardSettingAllowRetryGroupView.setVisibility(View.GONE);
            hideMarkAsComplete();
            mCardTypeGroupView.setVisibility(View.VISIBLE);
            mCardSettingWifiContainer.setVisibility(View.GONE);
            mPricingContainerView.setVisibility(OrganizationUtil.isConfigEnabled(Organization.ORG_ENABLE_SMART_CARD_PRICE_FIELD,organization) ? View.VISIBLE : View.GONE );


        }
    }

    private void hideMarkAsComplete() {
        mCardSettingMarkAsCompleteGroupView.setVisibility(View.GONE);
    }

    /**
     * Mark-as-complete is shown only when the organization's pathway completion state is
     * creatorChoose, in any case; a null organization or state hides it.
     */
    private void showMarkAsCompleteForPathway() {
        if(organization != null && organization.pathwayCompletionState != null && "creatorChoose".equalsIgnoreCase(organization.pathwayCompletionState.state)){
            mCardSettingMarkAsCompleteGroupView.setVisibility(View.VISIBLE);
        }else{
            mCardSettingMarkAsCompleteGroupView.setVisibility(View.GONE);
        }
    }

    /**
     * Each radio button gets its label as both its text and its tag. onLevelChecked and
     * onMarkAsCompleteChecked read the tag, lowercase it and store that as the chosen value.
     */
    private void setLabels() {

        mCardLevelBeginnerRadioBtn.setText(mBeginnerLabel);
        mCardLevelBeginnerRadioBtn.setTag(mBeginnerLabel);

        mCardLevelAdvancedRadioBtn.setText(mAdvancedLabel);
        mCardLevelAdvancedRadioBtn.setTag(mAdvancedLabel);

        mCardLevelIntermediateRadioBtn.setText(mIntermediateLabel);
        mCardLevelIntermediateRadioBtn.setTag(mIntermediateLabel);

        mSettingCardPrivateContentLabelTv.setText(mPrivateContentLabel);

        mSettingAllowRetryLabelTV.setText(mAllowRetryLabel);

        mMarkAsCompleteManuallyRadioBtn.setText(mManuallyLabel);
        mMarkAsCompleteManuallyRadioBtn.setTag(mManuallyLabel);

        mMarkAsCompleteAutomaticallyRadioBtn.setText(mAutomaticallyLabel);
        mMarkAsCompleteAutomaticallyRadioBtn.setTag(mAutomaticallyLabel);

        mSettingCardSetDurationPlaceHolderTV.setText(mDurationLabel);
        mSettingCardLabelPlaceHolderTV.setText(mContentTypeLabel);

        mCardSettingSetLevelTV.setText(mSetLevelStr);
        mCardSettingTagsTV.setText(mAddTagsLabel);
    }


    /**
     * Tags Auto Complete field.
     */
    private void setupTagsField() {
        // The field background must be a LayerDrawable holding a GradientDrawable with id
        // gradientDrawble, or these casts fail. That layer's stroke is recolored to the
        // organization color at a width of 2 pixels.
        LayerDrawable shape = (LayerDrawable) mCardSettingAddTagsAutoCompleteView.getBackground();
        GradientDrawable corner = (GradientDrawable) shape.findDrawableByLayerId(R.id.gradientDrawble);
        corner.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null) ? user.organizationId : 0)));
        mCardSettingAddTagsAutoCompleteView.setBackgroundDrawable(shape);
        PresentationUtility.setAutoCompleteCursorColor(mCardSettingAddTagsAutoCompleteView, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null) ? user.organizationId : 0)));
        setupTags();
        // On every edit the required styling follows only the organization flag. setupTags, by
        // contrast, also drops the styling when tags were prefilled.
        mCardSettingAddTagsAutoCompleteView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setTagsRequired(OrganizationUtil.isTagsMandatory(organization));

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Builds the name list from the bundled language_list resource; if that resource can't be
     * loaded, no dialog appears. The adapter receives the current name so it can mark it, and
     * picks arrive through setSelectedLanguage, which is why the builder's own item listener is
     * null.
     */
    private void showLanguagePicker() {
        String selectedLanguageName = getSelectedLanguageName();
        List<String> languageNameList = new ArrayList<>();
        LanguageListEntity languageListEntity = DataUtils.loadDefaultLanguage(context, R.raw.language_list);
        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
                languageNameList.add(languageListItemsEntity.name);
            }
            LanguageListAdapter languageListAdapter = new LanguageListAdapter(context, languageNameList, selectedLanguageName, languageListEntity.languageListItemsEntities, user);
            languageListAdapter.setOnItemClickListener(this::setSelectedLanguage);
            AlertDialog.Builder languageBuilder = new AlertDialog.Builder(context);
            languageBuilder.setTitle(mChooseLanguageLabel);
            languageBuilder.setSingleChoiceItems(languageListAdapter, 0, null);
            languageDialog = languageBuilder.create();
            languageDialog.setCanceledOnTouchOutside(true);
            languageDialog.show();
        }
    }

    /**
     * Stores the pick, shows its name and closes the dialog if it is still showing.
     */
    private void setSelectedLanguage(LanguageListItemsEntity languageListItemsEntity) {
        selectedLanguage = languageListItemsEntity;
        mSettingLanguageSelectionView.setText(languageListItemsEntity.name);
        if (languageDialog != null && languageDialog.isShowing()) {
            languageDialog.dismiss();
        }
    }

    /**
     * Sources are tried in order: a pick made on this screen, then the incoming settings (an empty
     * string when they hold no language), then the edited card. If none applies, the result is an
     * empty string.
     */
    public String getSelectedLanguageName() {
        if (selectedLanguage != null) {
            return selectedLanguage.name;
        } else if (cardCreationSetting != null) {
            return cardCreationSetting.mLanguageListItemsEntity != null ? cardCreationSetting.mLanguageListItemsEntity.name : "";
        } else if (isEditMode && card != null) {
            return getCardLanguageName();
        }

        return "";
    }

    /**
     * Compares card.language with each entry's serverLanguageCode, ignoring case, and returns the
     * matching entry's display name. If there is no match, no card language or no list, it returns
     * the choose-language prompt instead.
     */
    public String getCardLanguageName() {

        LanguageListEntity languageListEntity = DataUtils.loadDefaultLanguage(context, R.raw.language_list);

        if (languageListEntity != null) {
            for (LanguageListItemsEntity languageListItemsEntity : languageListEntity.languageListItemsEntities) {
                if (card != null && card.language != null && card.language.equalsIgnoreCase(languageListItemsEntity.serverLanguageCode)) {
                    return languageListItemsEntity.name;
                }
            }
        }

        return mChooseLanguageLabel;
    }

    /**
     * The Done item uses a custom action view tinted for the organization. Tapping it goes through
     * onDoneClick to collectAndReturn, the only place in this class that sets a result.
     */
    @Override

    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.card_create_setting_menu, menu);
        ActionBarUtil.createMenuActionView(context, menu, mDoneLabel, R.id.action_done, (View v) -> onDoneClick(v),
                (organization != null) ? organization.id : 0);
        return true;
    }

    private void onDoneClick(View v) {
        collectAndReturn();
    }

    /**
     * Home acts as back, which finishes without this class setting a result, so no settings are
     * returned. Every item is reported as handled.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return true;
    }

    /**
     * Fills each section. Every step reads fields set by readIntentExtras and the session loads,
     * so this runs only from setupViews.
     */
    private void setupFormFields() {
        setupPrivateContent();
        setupRetryOption();
        setupLevel();
        setupMarkAsComplete();
        setupDuration();
        setupCardType();
        setupLanguage();
        setupTagsField();
        setupProvider();
        setupWifiOption();
        setupImagePicker();
        setupPricing();
    }

    /**
     * Incoming settings take priority: their plan and price list are adopted, and the currency
     * section is shown only for a paid plan. In edit mode the card's price metadata and plan are
     * used, with the plan defaulting to Card.FREE; with no prices, the currency row shows the add
     * prompt and is hidden. Each price label then gets a touch handler for its right-hand
     * drawable.
     */
    @SuppressLint("ClickableViewAccessibility")
    private void setupPricing() {
        if (cardCreationSetting != null) {
            mCardSettingPricingSelectTextView.setText(cardCreationSetting.mPlanType != null ? PresentationUtility.capitalizeFirst(cardCreationSetting.mPlanType) : mSelectText);
            mCardSettingCurrencySelectionGroupContainer.setVisibility(Card.PAID.equalsIgnoreCase(cardCreationSetting.mPlanType) ? View.VISIBLE : View.GONE);
            setPriceLabelsVisible((cardCreationSetting.mPriceList != null && cardCreationSetting.mPriceList.size() > 0));
            planType = cardCreationSetting.mPlanType;
            priceList = cardCreationSetting.mPriceList;
            updatePriceLabels();
        } else if (isEditMode && card != null) {
            if (card.priceMetaData != null && card.priceMetaData.prices != null && card.priceMetaData.prices.size() > 0) {
                mCardSettingCurrencySelectionGroupContainer.setVisibility((card.cardMetadatum != null && Card.PAID.equalsIgnoreCase(card.cardMetadatum.plan)) ? View.VISIBLE : View.GONE);
                priceList = card.priceMetaData.prices;
                setPriceLabelsVisible((priceList != null && priceList.size() > 0));
                updatePriceLabels();
            } else {
                mCurrencyTypeSelectionTextView.setText(mAddText);
                mCardSettingCurrencySelectionGroupContainer.setVisibility(View.GONE);
            }
            if (card.cardMetadatum != null) {
                mCardSettingPricingSelectTextView.setText((card.cardMetadatum.plan != null) ? PresentationUtility.capitalizeFirst(card.cardMetadatum.plan) : mSelectText);
                planType = (card.cardMetadatum.plan != null) ? card.cardMetadatum.plan : Card.FREE;
            } else {
                mCardSettingPricingSelectTextView.setText(mSelectText);
            }
            this.isPaid = card.isPaid;
        }

        // A touch on the label's right drawable removes that price
        mUSDPriceLabelTextView.setOnTouchListener((view, event) -> {
            // Only ACTION_DOWN counts. The hit zone is the rightmost strip, as wide as the right
            // compound drawable: for example, a 300 px label with a 40 px icon reacts to x from
            // 260. The label must have a right drawable, or index 2 is null.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= (mUSDPriceLabelTextView.getWidth() - mUSDPriceLabelTextView.getCompoundDrawables()[2].getBounds().width())) {
                    removePrice("USD", mUSDPriceLabelTextView);
                    // Returning true consumes the touch, so the removal is the only effect of
                    // tapping the icon.
                    return true;
                }
            }
            return false;
        });
        mINRPriceLabelTextView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= (mINRPriceLabelTextView.getWidth() - mINRPriceLabelTextView.getCompoundDrawables()[2].getBounds().width())) {
                    removePrice("INR", mINRPriceLabelTextView);
                    return true;
                }
            }
            return false;
        });
        mSkillCoinPriceLabelTextView.setOnTouchListener((view, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (event.getX() >= (mSkillCoinPriceLabelTextView.getWidth() - mSkillCoinPriceLabelTextView.getCompoundDrawables()[2].getBounds().width())) {
                    removePrice("SKILLCOIN", mSkillCoinPriceLabelTextView);
                    return true;
                }
            }
            return false;
        });
    }

    /**
     * A price with a positive id is kept and flagged isDestroy, so it still travels in the result;
     * any other price is dropped from the list. Either way, the label hides. Example: [USD id 5]
     * becomes [USD id 5 flagged], and adding USD again appends a new entry, because findPriceIndex
     * skips the flagged one.
     */
    private void removePrice(String currency, AppCompatTextView priceLabel) {
        if ((priceList != null) && priceList.size() > 0) {
            int priceIndex = findPriceIndex(currency);
            if (priceIndex == -1) return;
            Price price = priceList.get(priceIndex);
            if (price.id > 0) {
                price.isDestroy = true;
                priceList.set(priceIndex, price);
                priceLabel.setVisibility(View.GONE);
            } else {
                priceList.remove(priceIndex);
                priceLabel.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Required mode wraps the label with the mandatory format and turns the hint red; otherwise
     * the label is plain and the hint gray.
     */
    private void setTagsRequired(boolean isRequired) {
        if (isRequired) {
            mCardSettingTagsTV.setText(String.format(mMandatoryFieldConverter, mAddTagsLabel));
            mCardSettingAddTagsAutoCompleteView.setHintTextColor(mRedColor);
        } else {
            mCardSettingTagsTV.setText(mAddTagsLabel);
            mCardSettingAddTagsAutoCompleteView.setHintTextColor(mGrayColor);
        }
    }

    /**
     * Each call also clears the field background and swaps the hint between the set-duration and
     * enter-duration texts.
     */
    private void setDurationRequired(boolean isRequired) {
        mSettingCardSetDurationEditView.setBackgroundDrawable(null);
        if (isRequired) {
            mSettingCardSetDurationPlaceHolderTV.setText(String.format(mMandatoryFieldConverter, mDurationLabel));
            mSettingCardSetDurationEditView.setHint(mSetDurationLabel);
            mSettingCardSetDurationEditView.setHintTextColor(mRedColor);
        } else {
            mSettingCardSetDurationPlaceHolderTV.setText(mDurationLabel);
            mSettingCardSetDurationEditView.setHint(mEnterDurationStr);
            mSettingCardSetDurationEditView.setHintTextColor(mGrayColor);
        }
    }

    /**
     * Required mode marks the label as mandatory and shows the current choice in red; otherwise
     * the label is plain and the text is primary black.
     */
    private void setCardTypeRequired(boolean isRequired) {
        if (isRequired) {
            mSettingCardLabelPlaceHolderTV.setText(String.format(mMandatoryFieldConverter, mContentTypeLabel));
            mSettingCardSelectCardTypeTextView.setTextColor(mRedColor);
        } else {
            mSettingCardLabelPlaceHolderTV.setText(mContentTypeLabel);
            mSettingCardSelectCardTypeTextView.setTextColor(mPrimaryBlackColor);
        }
    }

    /**
     * Provider name and logo are offered only to admins, and never for pyp. Values come from the
     * settings first, then from the edited card. The choose-image button gets an
     * organization-colored stroke and padding from mInteger10.
     */
    private void setupProvider() {
        if (UserPermissionUtil.isAdmin(user) && !"pyp".equalsIgnoreCase(cardCreationType)) {
            mCardSettingProviderViewCL.setVisibility(View.VISIBLE);

            if (cardCreationSetting != null) {
                setProviderName(cardCreationSetting.mProviderName);
                setProviderImage(cardCreationSetting.mProviderUrl);
            } else if (isEditMode && card != null) {
                setProviderName(card.provider);
                setProviderImage(card.providerImage);
            }
            mChooseProviderImageBtn.setBackgroundDrawable(DrawableUtil.setStrokeColor(mChooseImageDrawable, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (organization != null) ? organization.id : 0))));
            mChooseProviderImageBtn.setPadding(mInteger10, mInteger10, mInteger10, mInteger10);
        } else {
            mCardSettingProviderViewCL.setVisibility(View.GONE);
        }
    }

    public void setProviderName(String providerName) {
        if (PresentationUtility.hasText(providerName)) {
            mProviderNameEditText.setText(providerName);
        }
    }

    /**
     * A non-empty value is kept as providerImagePath and loaded into the logo view while the
     * choose button hides. Otherwise the path is cleared and the choose button comes back.
     */
    public void setProviderImage(String providerImage) {
        if (PresentationUtility.hasText(providerImage)) {
            providerImagePath = providerImage;
            mChooseProviderImageBtn.setVisibility(View.GONE);
            mCardSettingProviderContainerView.setVisibility(View.VISIBLE);
            ImageUtil.getInstance().loadImage(context, providerImage, mProviderLogoImageView, false);
        } else {
            providerImagePath = null;
            mChooseProviderImageBtn.setVisibility(View.VISIBLE);
            mCardSettingProviderContainerView.setVisibility(View.GONE);
        }
    }

    /**
     * Replaces both id lists with new empty ones, dropping any earlier selection.
     */
    private void initSelectedLists() {
        selectedUserIds = new ArrayList<>();
        selectedTeamIds = new ArrayList<>();
    }

    /**
     * Only the settings branch sets selectedLanguage. Edit mode just displays the card's language
     * name, so the result's language stays null unless the user picks one.
     */
    private void setupLanguage() {
        if (cardCreationSetting != null && cardCreationSetting.mLanguageListItemsEntity != null) {
            selectedLanguage = cardCreationSetting.mLanguageListItemsEntity;
            mSettingLanguageSelectionView.setText(selectedLanguage.name);
        } else if (isEditMode && card != null) {
            mSettingLanguageSelectionView.setText(getCardLanguageName());
        }
    }

    /**
     * Hidden entirely when the user lacks the mark-as-private permission or the screen was opened
     * from create_pathway_screen; in that case the id lists are never created. Otherwise, with no
     * settings the switch starts at the organization default. setupRestrictTo then resets the id
     * lists, and the settings or the edited card decide the state and load the permitted ids.
     */
    private void setupPrivateContent() {
        if (!UserPermissionUtil.canMarkAsPrivate(user) || "create_pathway_screen".equalsIgnoreCase(sourceScreen)) {
            mPrivateContentGroupView.setVisibility(View.GONE);
            mClRestrictToFullContainer.setVisibility(View.GONE);
            mGroupRestrictTo.setVisibility(View.GONE);
            mTvRestrictToSubText.setVisibility(View.GONE);
            return;
        }

        if (cardCreationSetting == null) {
            if (UserPermissionUtil.isPrivateCardByDefault(organization)) {
                setPrivateContentChecked(true);
            } else {
                setPrivateContentChecked(false);
            }
        }

        // Must run before loadPermittedIds, because it replaces the id lists; in edit mode
        // loadPermittedIds adds into the lists created here.
        setupRestrictTo();
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mIsPrivateContent) {
                setPrivateContentChecked(true);
                loadPermittedIds();
            } else {
                setPrivateContentChecked(false);
            }
        } else if (isEditMode && card != null) {
            if (card.isPublic) {
                setPrivateContentChecked(false);
            } else {
                loadPermittedIds();
                setPrivateContentChecked(true);
            }
        }
        PresentationUtility.tintSwitch(mSettingCardPrivateContentSwitch, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, (user != null) ? user.organizationId : 0)));
        // Attached last, so the setChecked calls above don't run onPrivateContentToggled, which
        // would clear the loaded selections. A CompoundButton keeps a single change listener, so
        // this also replaces the listener bound by @OnCheckedChanged for this switch.
        mSettingCardPrivateContentSwitch.setOnCheckedChangeListener((b, checked) -> onPrivateContentToggled(b,checked));
    }

    /**
     * Turning privacy on shows the restrict-to row when the restrictToSupport flag is set. Turning
     * it off hides that row and both clear buttons, shows the sub text under the same flag, and
     * empties both selections (1 users, 2 teams).
     */
    private void onPrivateContentToggled(CompoundButton b, boolean checked) {
        if (checked) {
            mGroupRestrictTo.setVisibility(user != null && PresentationUtility.isFlagEnabled(context, "restrictToSupport", user.organizationId) ? View.VISIBLE : View.GONE);
            mTvRestrictToSubText.setVisibility(View.GONE);
            mSettingCardPrivateContentLockImageView.setImageDrawable(mPrivateContentLockDrawable);

        } else {
            mGroupRestrictTo.setVisibility(View.GONE);
            mIvClearRestrictedIndividual.setVisibility(View.GONE);
            mIvClearRestrictedGroup.setVisibility(View.GONE);
            mTvRestrictToSubText.setVisibility(user != null && PresentationUtility.isFlagEnabled(context, "restrictToSupport", user.organizationId) ? View.VISIBLE : View.GONE);
            clearRestrictSelection(1);
            clearRestrictSelection(2);
            mSettingCardPrivateContentLockImageView.setImageDrawable(mPrivateContentUnlockDrawable);

        }
    }

    /**
     * Sets the switch, lock icon and restrict-to visibility directly, without clearing selections,
     * so it can be used while restoring state.
     */
    private void setPrivateContentChecked(boolean checked) {
        if (checked) {
            mSettingCardPrivateContentSwitch.setChecked(true);
            mSettingCardPrivateContentLockImageView.setImageDrawable(mPrivateContentLockDrawable);
            mGroupRestrictTo.setVisibility(user != null && PresentationUtility.isFlagEnabled(context, "restrictToSupport", user.organizationId) ? View.VISIBLE : View.GONE);
            mTvRestrictToSubText.setVisibility(View.GONE);
        } else {
            mSettingCardPrivateContentSwitch.setChecked(false);
            mSettingCardPrivateContentLockImageView.setImageDrawable(mPrivateContentUnlockDrawable);
            mGroupRestrictTo.setVisibility(View.GONE);
            mTvRestrictToSubText.setVisibility(user != null && PresentationUtility.isFlagEnabled(context, "restrictToSupport", user.organizationId) ? View.VISIBLE : View.GONE);

        }
    }

    /**
     * Lists from the settings are adopted as the same objects and summarized. In edit mode, ids
     * from the card's permitted users and teams are appended to the lists that setupRestrictTo
     * created.
     */
    private void loadPermittedIds() {
        if (cardCreationSetting != null) {
            if ((cardCreationSetting.usersPermitted != null) && (cardCreationSetting.usersPermitted.size() > 0)) {
                selectedUserIds = cardCreationSetting.usersPermitted;
                updateRestrictSummary(selectedUserIds, 1);
            }
            if ((cardCreationSetting.teamsPermitted != null) && (cardCreationSetting.teamsPermitted.size() > 0)) {
                selectedTeamIds = cardCreationSetting.teamsPermitted;
                updateRestrictSummary(selectedTeamIds, 2);
            }

        } else if (isEditMode && card != null) {
            if (card.usersPermitted != null) {
                for (User user : card.usersPermitted) {
                    selectedUserIds.add(user.uid);
                }
            }
            if (card.teamsPermitted != null) {
                for (TeamListItem teamListItem : card.teamsPermitted) {
                    selectedTeamIds.add(teamListItem.id);
                }
            }
        }
    }

    /**
     * Only incoming settings set the wifi switch; otherwise it keeps its layout state.
     */
    private void setupWifiOption() {
        if (cardCreationSetting != null) {
            mSettingCardWifiOptionSwitch.setChecked(cardCreationSetting.mSelectedWifiOption);
        }
    }

    /**
     * Retry comes from the settings, or else from the card's canBeReanswered; the icon follows the
     * same value.
     */
    private void setupRetryOption() {
        if (cardCreationSetting != null) {
            mSettingCardAllowRetryQuizSwitch.setChecked(cardCreationSetting.mIsAllowRetryForQuiz);
            setRetryImage(cardCreationSetting.mIsAllowRetryForQuiz);
        } else if (isEditMode && card != null) {
            mSettingCardAllowRetryQuizSwitch.setChecked(card.canBeReanswered);
            setRetryImage(card.canBeReanswered);
        }
    }

    private void setRetryImage(boolean checked) {
        mQuizRetryImageView.setImageDrawable(checked ? mQuizRetryOnDrawable
                : mQuizRetryOffDrawable);
    }

    /**
     * The settings level, or else the card's skillLevel, is compared with the labels ignoring case
     * and checks child 0, 1 or 2, so the layout must order the buttons beginner, intermediate,
     * advanced. In edit mode a new CardLevel carries the card metadata id, and the clear action
     * stays hidden. The listener is attached afterwards, so these checks don't rebuild the level.
     */
    private void setupLevel() {
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mCardLevel != null) {
                if (mBeginnerLabel.equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((RadioButton) mSettingCardLevelRadioGroup.getChildAt(0)).setChecked(true);
                } else if (mIntermediateLabel.equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((RadioButton) mSettingCardLevelRadioGroup.getChildAt(1)).setChecked(true);
                } else if (mAdvancedLabel.equalsIgnoreCase(cardCreationSetting.mCardLevel.level)) {
                    ((RadioButton) mSettingCardLevelRadioGroup.getChildAt(2)).setChecked(true);
                }
                mCardLevelClearTextView.setVisibility(View.VISIBLE);
            }
        } else {
            if (isEditMode && card != null) {
                if (card.skillLevel != null) {
                    if (mBeginnerLabel.equalsIgnoreCase(card.skillLevel)) {
                        ((RadioButton) mSettingCardLevelRadioGroup.getChildAt(0)).setChecked(true);
                    } else if (mIntermediateLabel.equalsIgnoreCase(card.skillLevel)) {
                        ((RadioButton) mSettingCardLevelRadioGroup.getChildAt(1)).setChecked(true);
                    } else if (mAdvancedLabel.equalsIgnoreCase(card.skillLevel)) {
                        ((RadioButton) mSettingCardLevelRadioGroup.getChildAt(2)).setChecked(true);
                    }
                    cardLevel = new CardLevel();
                    cardLevel.id = card.cardMetadatum != null ? card.cardMetadatum.id : 0;
                    cardLevel.level = card.skillLevel;
                    mCardLevelClearTextView.setVisibility(View.GONE);
                }
            }
        }
        setCardLevel(cardLevel);

        mSettingCardLevelRadioGroup.setOnCheckedChangeListener((RadioGroup radioGroup, int radioButtonID) -> onLevelChecked(radioGroup,radioButtonID));
    }

    /**
     * A checked button builds a fresh CardLevel whose level is the lowercased tag (for example,
     * Intermediate gives intermediate), keeping the card metadata id in edit mode. clearCheck
     * reports -1, findViewById then finds nothing, and the level becomes null. The clear action is
     * offered only outside edit mode.
     */
    private void onLevelChecked(RadioGroup radioGroup, int radioButtonID) {

        RadioButton radioButton;
        if ((radioButton = radioGroup.findViewById(radioButtonID)) != null) {
            cardLevel = new CardLevel();
            cardLevel.level = ((radioButton.getTag() != null) ? radioButton.getTag().toString().toLowerCase(Locale.US) : null);
            if (isEditMode && card != null && card.cardMetadatum != null) {
                cardLevel.id = card.cardMetadatum.id;
            }
            mCardLevelClearTextView.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        } else {
            cardLevel = null;
            mCardLevelClearTextView.setVisibility(View.GONE);
        }
        setCardLevel(cardLevel);

    }

    /**
     * Child 0 is manual and child 1 automatic. Settings select automatic when their stored value
     * matches the automatic label ignoring case, and manual for anything else; edit mode follows
     * card.autoComplete; new cards default to automatic. These branches store the stored value or
     * the button text, while the listener stores the lowercased tag.
     */
    private void setupMarkAsComplete() {
        if (cardCreationSetting != null && cardCreationSetting.mMarkAsCompleteSelection != null) {

            if (mAutomaticallyLabel.equalsIgnoreCase(cardCreationSetting.mMarkAsCompleteSelection)) {
                ((RadioButton) mSettingCardMarkAsCompleteOptionRadioGroup.getChildAt(1)).setChecked(true);
            } else {
                ((RadioButton) mSettingCardMarkAsCompleteOptionRadioGroup.getChildAt(0)).setChecked(true);
            }
            setMarkAsCompleteSelection(cardCreationSetting.mMarkAsCompleteSelection);
        } else if (isEditMode && card != null) {
            ((RadioButton) mSettingCardMarkAsCompleteOptionRadioGroup.getChildAt(card.autoComplete ? 1 : 0)).setChecked(true);
            setMarkAsCompleteSelection(((RadioButton) mSettingCardMarkAsCompleteOptionRadioGroup.getChildAt(card.autoComplete ? 1 : 0)).getText().toString());
        } else {
            if (mSettingCardMarkAsCompleteOptionRadioGroup != null) {
                ((RadioButton) mSettingCardMarkAsCompleteOptionRadioGroup.getChildAt(1)).setChecked(true);
                setMarkAsCompleteSelection(((RadioButton) mSettingCardMarkAsCompleteOptionRadioGroup.getChildAt(1)).getText().toString());
            }
        }

        mSettingCardMarkAsCompleteOptionRadioGroup.setOnCheckedChangeListener((radioGroup, radioButtonID) -> onMarkAsCompleteChecked(radioGroup,radioButtonID));
    }

    /**
     * Stores the lowercased tag of the checked button, or null when nothing is checked.
     */
    private void onMarkAsCompleteChecked(RadioGroup radioGroup, int radioButtonID) {
        RadioButton radioButton;
        if ((radioButton = radioGroup.findViewById(radioButtonID)) != null) {
            markAsCompleteSelection = (radioButton.getTag() != null) ? radioButton.getTag().toString().toLowerCase(Locale.US)
                    : null;
        } else {
            markAsCompleteSelection = null;
        }
    }

    /**
     * Durations are stored in seconds and shown in whole minutes using integer division: for
     * example, 930 s shows as 15. The required styling applies only when the organization requires
     * a duration and none was shown; after any edit it follows the organization flag alone.
     */
    private void setupDuration() {
        String value = null;
        if (cardCreationSetting != null) {
            if (cardCreationSetting.mDuration > 0) {
                value = String.valueOf(cardCreationSetting.mDuration / 60);
                mSettingCardSetDurationEditView.setText(value);
            } else {
                mSettingCardSetDurationEditView.setHint(mEnterDurationStr);
            }
        } else if (isEditMode && card != null) {
            if (card.eclDurationMetadata != null && card.eclDurationMetadata.calculatedDuration > 0) {
                value = String.valueOf(card.eclDurationMetadata.calculatedDuration / 60);
                mSettingCardSetDurationEditView.setText(value);
            } else {
                mSettingCardSetDurationEditView.setHint(mEnterDurationStr);
            }
        }
        setDurationRequired(OrganizationUtil.isDurationMandatory(organization) && value == null);
        mSettingCardSetDurationEditView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                setDurationRequired(OrganizationUtil.isDurationMandatory(organization));
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Prefills the field with a comma-joined string from the settings or the card; the required
     * styling is dropped when tags were prefilled.
     */
    private void setupTags() {
        String tagString = null;
        if (cardCreationSetting != null) {
            tagString = getTagsFromCardSetting();
        } else if (isEditMode && card != null) {
            tagString = getTagsFromCard();
        }
        if (tagString != null && mCardSettingAddTagsAutoCompleteView != null) {
            mCardSettingAddTagsAutoCompleteView.setText(tagString);

        }

        setTagsRequired(OrganizationUtil.isTagsMandatory(organization) && tagString == null);
    }

    /**
     * Joins the names with commas and no spaces: for example, tags a, b and c give a,b,c. Returns
     * null when there are no tags.
     */
    private String getTagsFromCard() {
        String tagString = null;
        if (card != null && card.tags != null && card.tags.size() > 0) {
            // Join the tag names with commas
            int i = -1;
            for (Tags tag : card.tags) {
                i++;
                if (i == 0) {
                    tagString = tag.name;
                } else {
                    tagString = tagString + "," + tag.name;
                }
            }
        }
        return tagString;
    }

    /**
     * Same joining for the settings' tag names. It reads cardCreationSetting without a null check,
     * so it is called only when settings exist.
     */
    private String getTagsFromCardSetting() {
        String tagString = null;
        if (cardCreationSetting.mTags != null && cardCreationSetting.mTags.size() > 0) {
            // Join the tag names with commas
            int i = -1;
            for (String tagName : cardCreationSetting.mTags) {
                i++;
                if (i == 0) {
                    tagString = tagName;
                } else {
                    tagString = tagString + "," + tagName;
                }
            }
        }
        return tagString;
    }

    /**
     * The settings or the edited card supply the readable type, or else the select placeholder; an
     * edited card with no type shows the placeholder in red. The field is marked required when the
     * organization makes content type mandatory and nothing real is chosen, meaning null or the
     * literal Select, ignoring case.
     */
    private void setupCardType() {
        boolean required = false;
        if (cardCreationSetting != null) {
            selectedCardType = PresentationUtility.hasText(cardCreationSetting.mSelectedCardType) ? cardCreationSetting.mSelectedCardType : mSelectLabel;
            mSettingCardSelectCardTypeTextView.setText(selectedCardType);
            mSettingCardSelectCardTypeTextView.setTextColor(mPrimaryBlackColor);

        } else if (isEditMode && card != null) {
            selectedCardType = PresentationUtility.hasText(card.readableCardType) ? card.readableCardType : mSelectLabel;
            mSettingCardSelectCardTypeTextView.setTextColor(PresentationUtility.hasText(card.readableCardType) ? mPrimaryBlackColor : mRedColor);
            mSettingCardSelectCardTypeTextView.setText(selectedCardType);
        }

        if (OrganizationUtil.isContentTypeMandatory(organization) && (selectedCardType == null || "Select".equalsIgnoreCase(selectedCardType))) {
            required = true;
        }
        setCardTypeRequired(required);
        setSelectedCardType(selectedCardType);
    }

    /**
     * Bound to the retry and private switches when the views are bound. It copies the state into
     * cardCreationSetting when one came in, but collectAndReturn later overwrites both values from
     * the switches.
     */
    @OnCheckedChanged({R.id.card_setting_allow_retry_switch_view, R.id.card_setting_private_content_switch})
    void onCheckedItemListener(CompoundButton button, boolean checked) {
        switch (button.getId()) {
            case R.id.card_setting_allow_retry_switch_view:
                if (cardCreationSetting != null) {
                    cardCreationSetting.mIsAllowRetryForQuiz = checked;
                }
                setRetryImage(checked);
                break;
            case R.id.card_setting_private_content_switch:
                if (cardCreationSetting != null) {
                    cardCreationSetting.mIsPrivateContent = checked;
                }
                mSettingCardPrivateContentLockImageView.setImageDrawable(checked ? mPrivateContentLockDrawable
                        : mPrivateContentUnlockDrawable);
                break;
        }
    }

    /**
     * Any of the three type views opens a list dialog. The adapter gets the sorted readable types
     * and the current choice, and onCardTypeSelected handles a pick. The layout's own title and
     * handle icon are hidden because the builder supplies the title.
     */
    @OnClick({R.id.card_setting_advanced_card_type_text_view, R.id.card_setting_advanced_card_type_select_text_view, R.id.card_setting_advanced_text_view})
    void setCardTypeItemClick(View view) {

        AlertDialog.Builder cardTypeBuilder = new AlertDialog.Builder(context);
        cardTypeBuilder.setTitle(mContentTypeLabel);

        View cardTypeDialogView = LayoutInflater.from(context).inflate(R.layout.layout_custom_card_type_selection, null);

        AppCompatTextView titleTextView = cardTypeDialogView.findViewById(R.id.curate_channel_filter_dialog_title_tv);
        AppCompatImageView iconView = cardTypeDialogView.findViewById(R.id.curate_channel_filter_iv_bottom_sheet_behavior_bar);
        titleTextView.setVisibility(View.GONE);
        iconView.setVisibility(View.GONE);

        RecyclerView cardTypeRecyclerView = cardTypeDialogView.findViewById(R.id.card_type_recycler_view);
        cardTypeRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cardTypeRecyclerView.setAdapter(new CardTypeSelectionAdapter(context, getReadableCardTypes(), selectedCardType,  s -> onCardTypeSelected(s),user));
        cardTypeBuilder.setView(cardTypeDialogView);
        cardTypeDialog = cardTypeBuilder.create();
        cardTypeDialog.show();

    }

    /**
     * Closes the dialog, shows and stores the type in normal color. The label keeps whatever
     * mandatory marker setupCardType gave it.
     */
    private void onCardTypeSelected(String selectedCardType) {
        if (cardTypeDialog != null) {
            cardTypeDialog.dismiss();
        }

        mSettingCardSelectCardTypeTextView.setText(selectedCardType);
        this.selectedCardType = selectedCardType;
        setSelectedCardType(this.selectedCardType);
        mSettingCardSelectCardTypeTextView.setTextColor(mPrimaryBlackColor);
    }

    /**
     * Converts the organization's types to display form: underscores become spaces and the first
     * letter is uppercased, so video_course becomes Video course. Blank entries are dropped, and
     * the list is sorted in natural String order.
     */
    private List<String> getReadableCardTypes() {
        List<String> readableCardTypes = new ArrayList<>();
        if (organization != null && organization.readableCardTypes != null && organization.readableCardTypes.size() > 0) {
            for (String cardType : organization.readableCardTypes) {
                if (PresentationUtility.hasText(cardType)) {
                    cardType = cardType.replace("_", " ");
                    cardType = cardType.substring(0, 1).toUpperCase() + cardType.substring(1);
                    readableCardTypes.add(cardType);
                }
            }
        }
        Collections.sort(readableCardTypes);
        return readableCardTypes;
    }

    /**
     * Resets both id lists and colors the round backgrounds of the clear buttons, which must be
     * GradientDrawables, with the primary text color. The restrict-to block shows only under the
     * restrictToSupport flag.
     */
    private void setupRestrictTo() {
        initSelectedLists();
        GradientDrawable background = (GradientDrawable) mIvClearRestrictedIndividual.getBackground();
        background.setColor(mPrimaryTextColor);

        background = (GradientDrawable) mIvClearRestrictedGroup.getBackground();
        background.setColor(mPrimaryTextColor);
        mClRestrictToFullContainer.setVisibility(user != null && PresentationUtility.isFlagEnabled(context, "restrictToSupport", user.organizationId)
                ? View.VISIBLE : View.GONE);

    }

    /**
     * clearCheck also triggers onLevelChecked with no id when the listener is set; the explicit
     * reset gives the same null level either way.
     */
    @OnClick(R.id.card_level_clear_textView)
    void clearCardLevelClick(View view) {
        if (mSettingCardLevelRadioGroup != null) {
            mSettingCardLevelRadioGroup.clearCheck();
            cardLevel = null;
            setCardLevel(cardLevel);
            mCardLevelClearTextView.setVisibility(View.GONE);
        }
    }


    @OnClick(R.id.card_setting_language_selection_view)
    void selectLanguage(View view) {
        showLanguagePicker();
    }

    @OnClick(R.id.tv_restrict_individual_select)
    void onRestrictIndividualsClick() {
        showShareAssignDialog(mIndividualLabel);
    }

    @OnClick(R.id.tv_restrict_group_select)
    void onRestrictGroupsClick() {
        showShareAssignDialog(mGroupLabel);
    }

    @OnClick(R.id.iv_restrict_individual_clear_selection)
    void onClearRestrictIndividual() {
        clearRestrictSelection(1);
    }

    @OnClick(R.id.iv_restrict_group_clear_selection)
    void onClearRestrictGroupClick() {
        clearRestrictSelection(2);
    }

    /**
     * Opens the share sheet in member or group mode, passing the current id lists and the card.
     * The result comes back through selectionDoneListener, which needs shareAssignFragment kept in
     * this field.
     */
    private void showShareAssignDialog(String groupOrMember) {

        shareAssignFragment = ShareAssignBottomSheetFragment.newInstance(groupOrMember, "card_settings_screen",
                selectedUserIds, selectedTeamIds, null, card, 0);
        shareAssignFragment.setOnSelectionDoneListener(selectionDoneListener);
        shareAssignFragment.show(getSupportFragmentManager(), shareAssignFragment.getTag());

    }

    // Mode 1 is individual users, any other mode is teams
    private ShareAssignBottomSheetFragment.OnSelectionDoneListener selectionDoneListener = new ShareAssignBottomSheetFragment.OnSelectionDoneListener() {
        @Override
        public void onSelectionDone(int mode) {
            // Mode 1 means individual users; any other mode stores the team ids fetched with mode
            // 2.
            List<Integer> selectedIds = shareAssignFragment.getSelectedIds(mode);
            // Only a non-null list for the reported mode changes anything. The list is then
            // fetched again with the fixed mode number, 1 or 2, and its count written into the
            // matching summary.
            if (selectedIds != null) {
                if (ShareAssignListAdapter.MODE_USERS == mode) {
                    selectedUserIds = shareAssignFragment.getSelectedIds(1);
                    updateRestrictSummary(selectedUserIds, mode);
                } else {
                    selectedTeamIds = shareAssignFragment.getSelectedIds(2);
                    updateRestrictSummary(selectedTeamIds, mode);
                }
            }
        }

        // Gives the sheet the session user and organization loaded by this activity; both may be
        // null if those loads failed.
        @Override
        public User getUser() {
            return user;
        }

        @Override
        public Organization getOrganization() {
            return organization;
        }
    };

    /**
     * Every level change, including clearing, goes through this setter.
     */
    private void setCardLevel(CardLevel cardLevel) {
        this.cardLevel = cardLevel;
    }

    /**
     * Stamps the plan onto the current level in lower case: for example, planType Paid gives paid,
     * and null gives Card.FREE lowercased. With no level, a new CardLevel still carries the plan,
     * so the result always has a level object.
     */
    private CardLevel buildCardLevel() {
        if (cardLevel != null) {
            cardLevel.plan = ((planType != null) ? planType : Card.FREE).toLowerCase();
            return cardLevel;
        } else {
            CardLevel newCardLevel = new CardLevel();
            newCardLevel.plan = ((planType != null) ? planType : Card.FREE).toLowerCase();
            return newCardLevel;
        }
    }

    private void setSelectedCardType(String readableCardType) {
        selectedCardType = readableCardType;
    }

    /**
     * Maps the placeholder Select, in any case, to null so it is not sent as a type; null stays
     * null.
     */
    private String getSelectedCardTypeOrNull() {
        return !"Select".equalsIgnoreCase(selectedCardType) ? selectedCardType : null;
    }

    private void setMarkAsCompleteSelection(String selection) {
        markAsCompleteSelection = selection;
    }

    private String getMarkAsCompleteSelection() {
        return markAsCompleteSelection;
    }

    /**
     * Fills the incoming settings object, or a new one, from the current state. The switches are
     * read directly, while other values come from fields kept in sync by listeners.
     * getProviderImageUrl also sets the upload-ready flag on this object, which is why the object
     * is created first.
     */
    private void collectAndReturn() {
        if (cardCreationSetting == null) {
            cardCreationSetting = new CardCreationSetting();
        }
        cardCreationSetting.mCardLevel = buildCardLevel();
        cardCreationSetting.mMarkAsCompleteSelection = getMarkAsCompleteSelection();
        cardCreationSetting.mIsPrivateContent = mSettingCardPrivateContentSwitch.isChecked();
        cardCreationSetting.mIsAllowRetryForQuiz = mSettingCardAllowRetryQuizSwitch.isChecked();
        cardCreationSetting.mSelectedWifiOption = mSettingCardWifiOptionSwitch.isChecked();
        cardCreationSetting.mSelectedCardType = getSelectedCardTypeOrNull();
        cardCreationSetting.mDuration = getDurationSeconds();
        cardCreationSetting.mLanguageListItemsEntity = selectedLanguage;
        cardCreationSetting.mTags = collectTags();
        cardCreationSetting.usersPermitted = selectedUserIds;
        cardCreationSetting.teamsPermitted = selectedTeamIds;
        cardCreationSetting.mProviderUrl = getProviderImageUrl();
        cardCreationSetting.mProviderName = getProviderName();
        cardCreationSetting.mIsPaid = isPaidPlan();
        cardCreationSetting.mPriceList = getPriceList();
        cardCreationSetting.mPlanType = planType;
        returnResult();
    }

    private boolean isPaidPlan() {
        return Card.PAID.equalsIgnoreCase(planType);
    }

    /**
     * Returns the settings under the same create_card_settings key they arrived with, using result
     * code 115, then finishes.
     */
    private void returnResult() {
        Intent result = new Intent();
        Bundle bundle = new Bundle();
        bundle.putSerializable("create_card_settings", cardCreationSetting);
        result.putExtras(bundle);
        setResult(115, result);
        finish();
    }

    private List<Price> getPriceList() {
        return priceList;
    }


    /**
     * Returns the trimmed provider text, or an empty string when the field or its text is missing.
     */
    private String getProviderName() {
        return (mProviderNameEditText != null && mProviderNameEditText.getText() != null) ? mProviderNameEditText.getText().toString().trim() : "";
    }

    /**
     * A path counts only while the logo hasn't been removed. The upload flag set on
     * cardCreationSetting records whether a path was returned, and an empty string is returned
     * when there is none.
     */
    private String getProviderImageUrl() {
        if (!isProviderImageRemoved && providerImagePath != null) {
            cardCreationSetting.mIsProviderImageReadyForUpload = true;
            return providerImagePath;
        } else {
            cardCreationSetting.mIsProviderImageReadyForUpload = false;
        }
        return "";
    }

    /**
     * Splits the trimmed text on commas with any surrounding spaces: for example, " java ,
     * kotlin,, " gives java and kotlin. Trailing empty parts are dropped by split, and any others
     * by the hasText check.
     */
    private List<String> collectTags() {
        List<String> tagList = new ArrayList<>();
        if (mCardSettingAddTagsAutoCompleteView != null && mCardSettingAddTagsAutoCompleteView.getText() != null) {
            String tagListRepresentation = String.valueOf(mCardSettingAddTagsAutoCompleteView.getText());
            if (tagListRepresentation.trim().length() > 0) {
                String[] tags = tagListRepresentation.trim().split("\\s*,\\s*");
                for (String tag : tags) {
                    if (PresentationUtility.hasText(tag)) {
                        tagList.add(tag);
                    }
                }
            }
        }
        return tagList;
    }

    /**
     * Builds the upload popup once: a three-column grid with camera and gallery, in the same order
     * as uploadOptionLabels. Every layout change of its content runs the reveal animation, and
     * touches outside are intercepted to close it with an animation.
     */
    private void setupImagePicker() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        final View customView = inflater.inflate(R.layout.file_stack_pop_layout, null);
        RecyclerView recyclerView = customView.findViewById(R.id.popup_rv);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(layoutManager);
        uploadOptionLabels = new ArrayList<>();
        List<Integer> drawables = new ArrayList<>();
        uploadOptionLabels.add(mCameraOptionStr);
        drawables.add(R.drawable.create_camera);
        uploadOptionLabels.add(mGalleryLabel);
        drawables.add(R.drawable.create_photo_library);

        UploadPopupAdapter adapter = new UploadPopupAdapter(context, uploadOptionLabels, drawables);
        adapter.setListener(this);
        recyclerView.setAdapter(adapter);

        // initialize a pop up window type
        uploadPopupWindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        uploadPopupWindow.setOutsideTouchable(true);

        customView.addOnLayoutChangeListener((view, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom) -> onLayoutChanged(view,left,top,right,bottom,oldLeft,oldTop,oldRight,oldBottom));

        // Set a touch listener on popup window
        uploadPopupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                v.performClick();
                // On Lollipop and later, a touch outside shrinks the popup with a circular reveal
                // centered at its bottom middle, starting from half its width over 500 ms, and
                // dismisses it when the animation ends. The outside touch is consumed on every
                // version.
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    int cx = v.getMeasuredWidth() / 2;
                    int cy = v.getBottom();
                    int finalRadius = v.getWidth() / 2;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Animator anim =
                                ViewAnimationUtils.createCircularReveal(v, cx, cy, finalRadius, 0);
                        anim.setDuration(500);
                        anim.addListener(new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                uploadPopupWindow.dismiss();
                            }
                        });
                        anim.start();
                    }
                    return true;
                }

                return false;
            }
        });
    }

    private void onLayoutChanged(View customView, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        revealView(customView);
    }

    /**
     * Grows the view from its bottom center to a radius equal to its larger side (a 1080×400 view
     * gives 1080) over 500 ms. Any exception while starting the animation is logged only when
     * logging is enabled.
     */
    private void revealView(View view) {
        if (view == null) {
            return;
        }
        try {
            int cx = view.getMeasuredWidth() / 2;
            int cy = view.getBottom();
            int finalRadius = Math.max(view.getWidth(), view.getHeight());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Animator anim =
                        ViewAnimationUtils.createCircularReveal(view, cx, cy, 0, finalRadius);
                anim.setDuration(500);
                anim.start();

            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in animateView :" + e.getMessage());
            }
        }
    }

    /**
     * Anchored to the bottom of the main container and kept non-focusable; update applies the
     * changed flags to the popup that is already showing.
     */
    private void showUploadPopup() {
        uploadPopupWindow.showAtLocation(mMainContainerView, Gravity.BOTTOM, 0, 0);
        uploadPopupWindow.setTouchable(true);
        uploadPopupWindow.setFocusable(false);
        uploadPopupWindow.update();
    }

    /**
     * Hides the keyboard first so it doesn't cover the popup at the bottom of the screen.
     */
    @OnClick(R.id.card_setting_provider_choose_image_btn)
    public void clickOnUploadProviderImage(){
        if (context != null && mProviderNameEditText != null) {
            SystemUtil.hideKeyboard(context, mProviderNameEditText);
        }
        showUploadPopup();
    }

    /**
     * Clears the path and sets isProviderImageRemoved, so the result carries an empty URL with the
     * upload flag off until a new crop succeeds.
     */
    @OnClick(R.id.card_setting_provider_image_remove_image_btn)
    public void clickOnRemoveProviderLogo() {
        mCardSettingProviderContainerView.setVisibility(View.GONE);
        mChooseProviderImageBtn.setVisibility(View.VISIBLE);
        mProviderLogoImageView.setImageDrawable(null);
        providerImagePath = null;
        isProviderImageRemoved = true;
    }

    /**
     * Reads the field as whole minutes and converts it to seconds: for example, 15 gives 900. An
     * empty field leaves durationSeconds at its last value, which starts at 0.
     */
    private long getDurationSeconds() {
        if (mSettingCardSetDurationEditView != null && mSettingCardSetDurationEditView.getText() != null
                && mSettingCardSetDurationEditView.getText().length() > 0) {
            durationSeconds = TimeUnit.MINUTES.toSeconds(Integer.parseInt(mSettingCardSetDurationEditView.getText().toString()));
        }
        return durationSeconds;
    }

    /**
     * Type 1 updates the individual row and any other value the group row: bold primary text with
     * the count filled into the format (three ids give 3), and the clear button shown.
     */
    private void updateRestrictSummary(List<Integer> selectedIds, int restrictedType) {
        if (selectedIds != null) {
            String summary = mTotalSelectedText;
            if (1 == restrictedType) {
                mTvSelectRestrictedIndividual.setTextColor(mPrimaryTextColor);
                mTvSelectRestrictedIndividual.setTypeface(null, Typeface.BOLD);
                mTvSelectRestrictedIndividual.setText(String.format(summary, selectedIds.size()));
                mIvClearRestrictedIndividual.setVisibility(View.VISIBLE);
            } else {
                mTvSelectRestrictedGroup.setTextColor(mPrimaryTextColor);
                mTvSelectRestrictedGroup.setTypeface(null, Typeface.BOLD);
                mTvSelectRestrictedGroup.setText(String.format(summary, selectedIds.size()));
                mIvClearRestrictedGroup.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Restores the select prompt in secondary color and hides the clear button. The matching list
     * is emptied in place, so a list object shared with cardCreationSetting sees the change as
     * well.
     */
    private void clearRestrictSelection(int restrictedType) {
        if (restrictedType == 1) {
            mTvSelectRestrictedIndividual.setTypeface(null, Typeface.NORMAL);
            mTvSelectRestrictedIndividual.setTextColor(mSecondaryTextColor);
            mTvSelectRestrictedIndividual.setText(mSelectText);
            mIvClearRestrictedIndividual.setVisibility(View.GONE);
            if (selectedUserIds != null) {
                selectedUserIds.clear();
            }
        } else {
            mTvSelectRestrictedGroup.setTypeface(null, Typeface.NORMAL);
            mTvSelectRestrictedGroup.setTextColor(mSecondaryTextColor);
            mTvSelectRestrictedGroup.setText(mSelectText);
            mIvClearRestrictedGroup.setVisibility(View.GONE);
            if (selectedTeamIds != null) {
                selectedTeamIds.clear();
            }
        }
    }

    /**
     * Open dialogs and the popup are dismissed before the window goes away; the views are unbound
     * only after super.onDestroy.
     */
    @Override
    public void onDestroy() {
        if (languageDialog != null) {
            languageDialog.dismiss();
        }
        if (cardTypeDialog != null) {
            cardTypeDialog.dismiss();
        }
        if (pricingDialog != null) {
            pricingDialog.dismiss();
        }
        if (priceAmountDialog != null) {
            priceAmountDialog.dismiss();
        }
        if (uploadPopupWindow != null) {
            uploadPopupWindow.dismiss();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public CardCreationSettingsComponent getSettingsComponent() {
        return settingsComponent;
    }

    /**
     * The popup closes first. The position is mapped to its label and compared ignoring case, so
     * camera starts the camera flow and gallery starts the image picker.
     */
    @Override
    public void onUploadOptionSelected(int position) {

        if (uploadPopupWindow != null) {
            uploadPopupWindow.dismiss();
        }
        String tag = uploadOptionLabels.get(position);

        if (mCameraOptionStr.equalsIgnoreCase(tag)) {
            requestCamera();
        } else if (mGalleryLabel.equalsIgnoreCase(tag)) {
            openGallery(false);
        }
    }

    /**
     * Works in two steps. The picker result is checked by decoding it as a bitmap, then, unless
     * read permission is still needed, sent for cropping; the crop result then passes a file path
     * to onImageCropped. A picked image that can't be decoded is dropped without a message, while
     * a crop error is shown to the user.
     */
    @SuppressLint("NewApi")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);

        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            CropImage.ActivityResult result = CropImage.getActivityResult(intent);
            if (resultCode == RESULT_OK) {
                onImageCropped(result.getUri().getPath());
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                showMessage("Cropping failed: " + result.getError());
            }
        } else if (requestCode == CropImage.PICK_IMAGE_CHOOSER_REQUEST_CODE) {
            if (resultCode == RESULT_OK) {
                Uri muri = CropImage.getPickImageResultUri(this, intent);

                Bitmap bitmap = null;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(
                            getContentResolver(), muri);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (bitmap != null) {
                    if (CropImage.isReadExternalStoragePermissionsRequired(this, muri)) {
                        SystemUtil.requestReadStoragePermission(this);
                    } else {
                        CameraDataUtil.startImageCrop(context, muri);
                    }
                }
            }
        }

    }

    /**
     * Accepts files smaller than 10485760 bytes, which is 10 × 1024 × 1024; a larger file shows
     * the size alert and the previous logo stays. An accepted path resets isProviderImageRemoved
     * and is decoded for the preview.
     */
    private void onImageCropped(String filePath) {

        if (filePath != null) {
            File file = new File(filePath);
            if (file.length() < 10485760L) {
                providerImagePath = filePath;
                isProviderImageRemoved = false;
                if (mProviderLogoImageView != null) {
                    mChooseProviderImageBtn.setVisibility(View.GONE);
                    mCardSettingProviderContainerView.setVisibility(View.VISIBLE);
                    mProviderLogoImageView.setImageBitmap(BitmapFactoryInstrumentation.decodeFile(new File(filePath).getAbsolutePath()));
                }
            } else {
                showMessage(mUploadImageSizeAlert);
            }
        }
    }

    /**
     * A grant resumes the action stored in pendingAction by rerunning its check, which may then
     * request the next permission. A denial does nothing further, and exceptions are logged only
     * when logging is enabled.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            // The storage request made in requestStoragePermission. Exceptions are
            // logged in debug builds and otherwise ignored.
            case SystemUtil.WRITE_STORAGE_REQUEST_CODE:
                try {
                    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        // After a storage grant, action 2 resumes video capture and action 3 the
                        // picker; action 1 never waits on storage, so it is not resumed here.
                        switch (pendingAction) {
                            case 2:
                                checkStorageForGallery();
                                break;
                            case 3:
                                checkStorageForPicker(false);
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;
            // The camera request. A grant resumes the pending action, which may next ask
            // for storage.
            case SystemUtil.CAMERA_REQUEST_CODE:
                try {
                    if ((grantResults.length > 0) && (grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                        // After a camera grant, each action reruns its check. For actions 2 and 3
                        // this may now request storage, and that grant comes back through the
                        // storage case above.
                        if (pendingAction == 1) {
                            checkCameraPermission();
                        } else if (pendingAction == 2) {
                            checkStorageForGallery();
                        } else if (pendingAction == 3) {
                            checkStorageForPicker(false);
                        }
                    }
                } catch (Exception e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e(" Exception Caught in onRequestPermissionsResult " + e.getMessage());
                    }
                }
                break;
        }
    }

    /**
     * Records the camera action before checking, so a grant that arrives later can resume it.
     */
    private void requestCamera() {

        pendingAction = 1;

        checkCameraPermission();
    }

    /**
     * Runtime permissions apply from API 23, so on version 22 and below the camera opens directly.
     */
    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT > 22) {
            if (!SystemUtil.hasCameraPermission(this)) {
                requestCameraPermission();
            } else {
                CameraDataUtil.openCamera(context);
            }
        } else {
            CameraDataUtil.openCamera(context);
        }
    }

    /**
     * Needs the camera and then write storage before opening video capture. Each missing grant is
     * requested in turn, and onRequestPermissionsResult calls back into this method.
     */
    private void checkStorageForGallery() {
        if (Build.VERSION.SDK_INT > 22) {
            if (!SystemUtil.hasCameraPermission(this)) {
                requestCameraPermission();
            } else if (!SystemUtil.hasWriteStoragePermission(this)) {
                requestStoragePermission();
            } else {
                CameraDataUtil.openVideoCamera(context);
            }
        } else {
            CameraDataUtil.openVideoCamera(context);
        }
    }

    /**
     * Records the picker action (3) and then runs the same camera-then-storage check before the
     * picker opens.
     */
    public void openGallery(boolean isVideoPickerRequired) {

        pendingAction = 3;

        checkStorageForPicker(isVideoPickerRequired);

    }

    /**
     * Like the video path, this asks for camera and then write storage before opening the media
     * picker, passing the video flag through.
     */
    private void checkStorageForPicker(boolean isVideoPickerRequired) {
        if (Build.VERSION.SDK_INT > 22) {
            if (!SystemUtil.hasCameraPermission(this)) {
                requestCameraPermission();
            } else if (!SystemUtil.hasWriteStoragePermission(this)) {
                requestStoragePermission();
            } else {
                CameraDataUtil.openMediaPicker(context, isVideoPickerRequired);
            }
        } else {
            CameraDataUtil.openMediaPicker(context, isVideoPickerRequired);
        }
    }


    /**
     * Requests write storage through the rationale helper, with the denied-permission texts, the
     * grant and cancel labels and the user's organization id.
     */
    public void requestStoragePermission() {

        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.WRITE_EXTERNAL_STORAGE, SystemUtil.WRITE_STORAGE_REQUEST_CODE, mPermissionDeniedMessage, mExternalStoragePermissionDeniedMsg, mGrant, mCancelMsg,user != null ? user.organizationId : 0);
    }

    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context, this, Manifest.permission.CAMERA, SystemUtil.CAMERA_REQUEST_CODE, mPermissionDeniedMessage, mCameraPermissionDeniedMsg, mGrant, mCancelMsg,user != null ? user.organizationId : 0);
    }

    /**
     * Reuses CardTypeSelectionAdapter to list the options from the pricing_list array, with
     * planType marking the current choice.
     */
    @OnClick({R.id.card_setting_pricing_select_text_view,R.id.card_setting_pricing_text_view})
    void setCardPricingItemClick(View view) {
        AlertDialog.Builder cardTypeBuilder = new AlertDialog.Builder(context);
        View cardPricingDialogView = LayoutInflater.from(context).inflate(R.layout.layout_card_pricing_type_list, null);

        RecyclerView recyclerView = cardPricingDialogView.findViewById(R.id.pricing_recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(new CardTypeSelectionAdapter(context, getPricingOptions(), planType, cardType -> onPricingTypeSelected(cardType),user));
        cardTypeBuilder.setView(cardPricingDialogView);
        pricingDialog = cardTypeBuilder.create();
        pricingDialog.show();

    }

    /**
     * Paid, in any case, shows the currency section and the labels of stored prices, then scrolls
     * to them. Any other plan resets the add prompt and hides the section but keeps priceList, so
     * switching back to paid shows the same prices.
     */
    private void onPricingTypeSelected(String pricingType) {
        if (pricingDialog != null) {
            pricingDialog.dismiss();
        }

        mCardSettingPricingSelectTextView.setText(pricingType);
        this.planType = pricingType;
        if (Card.PAID.equalsIgnoreCase(planType)) {
            isPaid = true;
            mCardSettingCurrencySelectionGroupContainer.setVisibility(View.VISIBLE);
            setPriceLabelsVisible((priceList != null && priceList.size() > 0));
            scrollToBottom();
        } else {
            isPaid = false;
            mCurrencyTypeSelectionTextView.setText(mAddText);
            mCardSettingCurrencySelectionGroupContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a fresh amount dialog each time. The three currency buttons set selectedCurrency, the
     * amount field recolors Add depending on whether it is empty, and Add validates through
     * onPriceAmountConfirmed. Cancelling by back or an outside touch clears selectedCurrency
     * through the cancel listener.
     */
    @OnClick(R.id.card_setting_currency_select_text_view)
    void priceTypeSelectionClick(View view) {
        if (context != null) {
            AlertDialog.Builder cardTypeBuilder = new AlertDialog.Builder(context);
            View priceTypeDialogView = LayoutInflater.from(this.context).inflate(R.layout.layout_price_paid_types_dialog_ui, null);

            final AppCompatButton usdBtn = priceTypeDialogView.findViewById(R.id.button_priceType_usd);
            final AppCompatButton inrBtn = priceTypeDialogView.findViewById(R.id.button_priceType_inr);
            final AppCompatButton skillCoinButton = priceTypeDialogView.findViewById(R.id.button_priceType_skillCoin);

            final AppCompatTextView okButton = priceTypeDialogView.findViewById(R.id.button_priceTypeDialog_add);
            final AppCompatTextView cancelButton = priceTypeDialogView.findViewById(R.id.button_priceTypeDialog_cancel);

            final AppCompatEditText editText = priceTypeDialogView.findViewById(R.id.appCompatEditText_priceTypeDialog_amount);
            final AppCompatTextView alertTextView = priceTypeDialogView.findViewById(R.id.appCompatTextView_priceTypeDialog_errorMessage);

            usdBtn.setOnClickListener(view1 -> selectUsd(usdBtn,inrBtn,skillCoinButton,view1));
            inrBtn.setOnClickListener(view1 -> selectInr(usdBtn,inrBtn,skillCoinButton,view1));
            skillCoinButton.setOnClickListener(view1 -> selectSkillCoin(usdBtn,inrBtn,skillCoinButton,view1));

            editText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    String value = s.toString();
                    // A lone leading 0 is erased as it is typed, so an amount can't start with
                    // zero: typing 0 leaves the field empty, while typing 1 then 0 keeps 10.
                    if (value.length() == 1 && value.startsWith("0")) {
                        editText.setText("");
                    }
                    if (!TextUtils.isEmpty(s)) {
                        okButton.setTextColor(brandColor);
                    } else {
                        okButton.setTextColor(mTextSecondaryColor);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });

            okButton.setOnClickListener(view12 -> onPriceAmountConfirmed(editText,alertTextView,view12));
            cancelButton.setOnClickListener(view13 -> onPriceDialogCancel(view13));

            cardTypeBuilder.setView(priceTypeDialogView);
            priceAmountDialog = cardTypeBuilder.create();
            priceAmountDialog.show();
            priceAmountDialog.setOnCancelListener(dialogInterface -> onPriceDialogDismissed(dialogInterface));
        }

    }

    /**
     * Highlights one button with a brand-colored fill and white text and resets the other two to
     * the bordered drawable with black text; the INR and SKILLCOIN handlers follow the same
     * pattern.
     */
    private void selectUsd(AppCompatButton usdBtn, AppCompatButton inrBtn, AppCompatButton skillCoinButton, View view1) {
        selectedCurrency = "USD";
        usdBtn.setBackgroundDrawable(DrawableUtil.setSolidColor(mDefaultSelectedDrawable, brandColor));
        inrBtn.setBackgroundDrawable(mCornerRectangleDrawable);
        skillCoinButton.setBackgroundDrawable(mCornerRectangleDrawable);
        usdBtn.setTextColor(Color.WHITE);
        inrBtn.setTextColor(Color.BLACK);
        skillCoinButton.setTextColor(Color.BLACK);
    }

    private void selectInr(AppCompatButton usdBtn, AppCompatButton inrBtn, AppCompatButton skillCoinButton, View view1) {
        selectedCurrency = "INR";
        usdBtn.setBackgroundDrawable(mCornerRectangleDrawable);
        inrBtn.setBackgroundDrawable(DrawableUtil.setSolidColor(mDefaultSelectedDrawable, brandColor));
        skillCoinButton.setBackgroundDrawable(mCornerRectangleDrawable);
        usdBtn.setTextColor(Color.BLACK);
        inrBtn.setTextColor(Color.WHITE);
        skillCoinButton.setTextColor(Color.BLACK);
    }

    private void selectSkillCoin(AppCompatButton usdBtn, AppCompatButton inrBtn, AppCompatButton skillCoinButton, View view1) {
        selectedCurrency = "SKILLCOIN";
        usdBtn.setBackgroundDrawable(mCornerRectangleDrawable);
        inrBtn.setBackgroundDrawable(mCornerRectangleDrawable);
        skillCoinButton.setBackgroundDrawable(DrawableUtil.setSolidColor(mDefaultSelectedDrawable,brandColor));
        usdBtn.setTextColor(Color.BLACK);
        inrBtn.setTextColor(Color.BLACK);
        skillCoinButton.setTextColor(Color.WHITE);
    }

    /**
     * Checks in order that a currency is picked, that text is present, and that the value is at
     * most 999999; for example, 1000000 gets the limit message. A valid amount is stored as the
     * typed text, the labels are refreshed, the dialog closes, the view scrolls to the prices and
     * the currency resets.
     */
    private void onPriceAmountConfirmed(AppCompatEditText editText, AppCompatTextView alertTextView, View view1) {
        String amount = (editText.getText() != null) ? editText.getText().toString() : "";
        if (selectedCurrency != null) {
            if (PresentationUtility.hasText(amount)) {
                // isNotEmpty above is the only check before parsing; text that isn't an int is
                // treated as over the limit.
                int value;
                try {
                    value = Integer.parseInt(amount);
                } catch (NumberFormatException e) {
                    value = Integer.MAX_VALUE;
                }
                if (value > 999999) {
                    alertTextView.setVisibility(View.VISIBLE);
                    alertTextView.setText(mMaxLimitAmountSelectionErrorMsg);
                } else {
                    SystemUtil.hideKeyboard(context, editText);
                    setPrice(selectedCurrency, amount);
                    updatePriceLabels();
                    alertTextView.setVisibility(View.GONE);
                    if (priceAmountDialog != null) {
                        priceAmountDialog.dismiss();
                    }
                    scrollToBottom();
                    selectedCurrency = null;
                }
            } else {
                alertTextView.setVisibility(View.VISIBLE);
                alertTextView.setText(mAmountSelectionErrorMsg);
            }
        } else {
            alertTextView.setVisibility(View.VISIBLE);
            alertTextView.setText(mCurrencySelectionErrorMsg);
        }
    }

    /**
     * Dismissing doesn't trigger the cancel listener, so the currency is reset here as well.
     */
    private void onPriceDialogCancel(View view3) {
        if (priceAmountDialog != null) {
            priceAmountDialog.dismiss();
            selectedCurrency = null;
        }
    }

    private void onPriceDialogDismissed(DialogInterface dialogInterface) {
        selectedCurrency = null;
    }

    /**
     * Each currency label shows its code and stored amount, for example USD 25, when a non-flagged
     * entry exists. With a null or empty list, all labels are hidden.
     */
    private void updatePriceLabels() {
        if (priceList != null && priceList.size() > 0) {
            setPriceLabelsVisible(true);
            int usdIndex = findPriceIndex("USD");
            int inrIndex = findPriceIndex("INR");
            int skillcoinIndex = findPriceIndex("SKILLCOIN");
            if (usdIndex > -1) {
                mUSDPriceLabelTextView.setVisibility(View.VISIBLE);
                mUSDPriceLabelTextView.setText("USD " + priceList.get(usdIndex).amount);
            } else {
                mUSDPriceLabelTextView.setVisibility(View.GONE);
            }
            if (inrIndex > -1) {
                mINRPriceLabelTextView.setVisibility(View.VISIBLE);
                mINRPriceLabelTextView.setText("INR " + priceList.get(inrIndex).amount);
            } else {
                mINRPriceLabelTextView.setVisibility(View.GONE);
            }
            if (skillcoinIndex > -1) {
                mSkillCoinPriceLabelTextView.setVisibility(View.VISIBLE);
                mSkillCoinPriceLabelTextView.setText("SKILLCOIN " + priceList.get(skillcoinIndex).amount);
            } else {
                mSkillCoinPriceLabelTextView.setVisibility(View.GONE);
            }

        } else {
            setPriceLabelsVisible(false);
        }
    }

    /**
     * A label shows only when visibility is requested and a non-flagged price for its currency
     * exists.
     */
    private void setPriceLabelsVisible(boolean isVisible) {
        int usdIndex = findPriceIndex("USD");
        int inrIndex = findPriceIndex("INR");
        int skillcoinIndex = findPriceIndex("SKILLCOIN");
        mUSDPriceLabelTextView.setVisibility((isVisible && (usdIndex > -1)) ? View.VISIBLE : View.GONE);
        mINRPriceLabelTextView.setVisibility((isVisible && (inrIndex > -1)) ? View.VISIBLE : View.GONE);
        mSkillCoinPriceLabelTextView.setVisibility((isVisible && (skillcoinIndex > -1)) ? View.VISIBLE : View.GONE);
    }

    private List<String> getPricingOptions() {
        return Arrays.asList(mPricingList);
    }

    /**
     * Replaces the live entry for the currency, or appends one if there is none. The replacement
     * is a new Price, so the old entry's other fields, such as its id, are not carried over.
     */
    private void setPrice(String currency, String value) {
        Price price = new Price();
        price.currency = currency;
        price.amount = String.valueOf(value);

        if (priceList == null) {
            priceList = new ArrayList<>();
        }

        int index = findPriceIndex(currency);
        if (index > -1) {
            priceList.set(index, price);
        } else {
            priceList.add(price);
        }
    }

    /**
     * Returns the list position of the first entry that is not null, not flagged isDestroy, and
     * whose currency matches ignoring case; otherwise -1. The counter advances for skipped entries
     * too, so the result is a real list index usable with get and set: [null, USD] gives 1 for
     * usd.
     */
    private int findPriceIndex(String currency) {

        if (priceList == null) return -1;

        boolean index = false;
        int i = -1;
        for (Price price : priceList) {
            ++i;
            if (price == null || price.isDestroy) continue;
            if (price.currency.equalsIgnoreCase(currency)) {
                index = true;
                break;
            }
        }
        return index ? i : -1;
    }

    /**
     * Posted so the scroll runs after the pending layout pass, once a newly shown price section
     * has been measured.
     */
    private void scrollToBottom() {
        mNestedScrollView.post(() -> postScrollToBottom());
    }

    private void postScrollToBottom(){
        mNestedScrollView.fullScroll(View.FOCUS_DOWN);
    }


}
