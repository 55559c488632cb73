/*
 * Drives a profile editing screen: it fills name, bio, job title, avatar, cover and topic views
 * from the user the host activity supplies, and sends edits back through the edit-profile
 * presenter. The host activity, reached through EditProfileFragmentV3Listener, supplies the user
 * and organization in onCreate, launches the image pickers and stores the updated user. Saving is
 * a chain: submitProfile uploads a pending cover, then a pending avatar, and each upload result
 * comes back through onImageUploaded and calls submitProfile again. Only when neither upload is
 * pending does it send one profile update. A skills passport list appears only when the
 * organization enables it; a second presenter loads it, and EventBus events keep it current while
 * the fragment is registered between onStart and onDestroy.
 */
package com.galvatro.feature.editProfile.view.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import butterknife.BindInt;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.FileResource;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.editProfile.di.components.EditProfileComponent;
import com.galvatro.feature.editProfile.presenter.EditProfilePresenter;
import com.galvatro.feature.editProfile.view.EditProfileView;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.profile.view.adapter.UserLearningTopicsAdapter;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter;
import com.galvatro.feature.user.event.UserUpdateEvent;
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.OnBoardingNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.RoundedImageView;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements the view interfaces of both presenters, which injectDependencies attaches to this
 * fragment; their callbacks update views bound in onCreateView.
 */
public class EditProfileFragmentV3 extends LoadDataFragment implements EditProfileView, SkillsPassportView {

    @BindView(R.id.edit_profile_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.avatar_image_view)
    AppCompatImageView mAvatarImageView;
    @BindView(R.id.edit_image_view)
    AppCompatImageView mIvEditProfileImage;
    @BindView(R.id.cover_image_view)
    RoundedImageView mCoverImageView;
    @BindView(R.id.designation_auto_complete_text_view)
    AppCompatAutoCompleteTextView mDesignationAutoCompleteTV;
    @BindView(R.id.designation_input_layout)
    TextInputLayout mDesignationInputLayout;
    @BindView(R.id.first_name_auto_complete_text_view)
    AppCompatAutoCompleteTextView mFirstNameAutoCompleteTV;
    @BindView(R.id.last_name_auto_complete_text_view)
    AppCompatAutoCompleteTextView mLastNameAutoCompleteTV;
    @BindView(R.id.bio_auto_complete_text_view)
    AppCompatAutoCompleteTextView mBioAutoCompleteTV;
    @BindView(R.id.text_count)
    AppCompatTextView mTextCountTV;
    @BindView(R.id.close_image)
    AppCompatImageView mCloseImageView;
    @BindView(R.id.change_cover_text_view)
    AppCompatTextView mChangeCoverTV;
    @BindView(R.id.profile_image_text_view)
    AppCompatTextView mProfileImageTV;
    @BindView(R.id.skills_passport_item_container_cl)
    ConstraintLayout mSkillsPassportContainer;
    @BindView(R.id.skills_passport_empty_view_container)
    CardView mSkillsPassportEmptyViewContainer;
    @BindView(R.id.skills_passport_empty_message)
    AppCompatTextView mSkillsPassportEmptyViewMessage;
    @BindView(R.id.skills_passport_header_title)
    AppCompatTextView mSkillsPassportHeaderTitle;
    @BindView(R.id.skills_passport_view_all)
    AppCompatTextView mSkillsPassportViewAll;
    @BindView(R.id.skills_passport_list_rv)
    RecyclerView mSkillsPassportListRV;
    @BindView(R.id.skills_passport_progress_bar)
    ProgressBar mSkillsPassportProgressBar;
    @BindView(R.id.learning_topics_layout)
    ConstraintLayout mLearningTopicsLayout;
    @BindView(R.id.learning_topics_RV)
    RecyclerView mLearningTopicsRV;
    @BindView(R.id.add_skills)
    AppCompatTextView mAddSkillsTV;
    @BindView(R.id.add_topics_text_view)
    AppCompatTextView mAddTopicsTV;
    @BindView(R.id.learning_topics_TV)
    AppCompatTextView mTvMySkillTitle;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeListLayout;
    @BindView(R.id.learning_topics_empty_view_container)
    ConstraintLayout mLearningTopicsEmptyViewContainer;
    @BindView(R.id.my_learning_text_view)
    AppCompatTextView mEmptyMyLearningTV;


    @BindString(R.string.profile_user_info_update)
    String mUserInfoUpdateSuccessfully;
    @BindString(R.string.profile_user_info_update_error)
    String mUserInfoNotUpdateSuccessfully;
    @BindString(R.string.edit_profile_first_name)
    String mFirstNameStr;
    @BindString(R.string.edit_profile_last_name)
    String mLastNameStr;
    @BindString(R.string.edit_profile_bio)
    String mBioNameStr;
    @BindString(R.string.only_alphabet_hyphen_allow_validation_message)
    String mAllowOnlyAlphabetAndHyphenMessage;
    @BindString(R.string.profile_image)
    String mProfileImageStr;
    @BindString(R.string.designation_str)
    String mStringDesignation;
    @BindString(R.string.skills_passport_header)
    String mSkillsPassportHeaderStr;
    @BindString(R.string.profile_expertise_empty_msg)
    String mStringMySkillsEmptyMessage;
    @BindString(R.string.profile_expertise_title)
    String mStringMySkillTitle;
    @BindString(R.string.add_skill_header)
    String mAddSkills;
    @BindString(R.string.empty_skills_message)
    String mEmptySkillsMessage;

    @BindInt(R.integer.integer_50)
    public int mInteger50;

    @Inject
    EditProfilePresenter mEditProfilePresenter;

    @Inject
    SkillsPassportPresenter mSkillsPassportPresenter;
    @Inject
    EventBus mEventBus;

    /**
     * Set to the host activity in onCreate and used afterwards for navigation, preferences,
     * permission checks and image loading.
     */
    private Context context;
    /**
     * Null when the host activity does not implement the listener; then user and organization stay
     * null and both image pickers do nothing.
     */
    private EditProfileFragmentV3Listener listener;
    private User user;
    public Organization organization;
    private Unbinder unbinder;
    /**
     * Set only by confirming cover removal; submitProfile then sends the fixed default cover URL
     * unless a new cover is pending.
     */
    private boolean isCoverRemoved;
    /**
     * Updated only by the first-name text-change callback, and false until that callback first
     * runs.
     */
    private boolean isFirstNameValid;
    @BindString(R.string.yes)
    String mYesStr;
    @BindString(R.string.no)
    String mNoStr;
    @BindString(R.string.some_thing_wrong_message)
    String mSomethingWrongMessage;
    @BindString(R.string.add_cover)
    String mAddCoverStr;
    @BindString(R.string.change_cover)
    String mChangeCoverStr;
    @BindString(R.string.cover_image_delete_confirm_message)
    String mCoverImageDeleteConfirmMessage;
    @BindString(R.string.assign_confirm_text)
    String mConfirmStr;
    @BindString(R.string.permission_denied_message)
    String mPermissionDeniedMessage;
    @BindString(R.string.external_storage_permission_denied)
    public String mExternalStoragePermissionDeniedMsg;
    @BindString(R.string.grant)
    public String mGrant;
    @BindString(R.string.cancel)
    public String mCancelMsg;
    @BindString(R.string.camera_permission_denied)
    public String mCameraPermissionDeniedMsg;
    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetMessage;

    /**
     * Updated only by the last-name text-change callback, and false until that callback first
     * runs.
     */
    private boolean isLastNameValid;
    /**
     * Created only when the organization enables the skills passport; it stays null otherwise.
     */
    private SkillsPassportAdapter skillsPassportAdapter;
    /**
     * The pending flags and URLs drive the upload chain in submitProfile: a flag means an upload
     * is still due, and its URL holds the picked image before upload and the uploaded address
     * after it.
     */
    private boolean isAvatarPending;
    private boolean isCoverPending;
    private String pendingAvatarUrl;
    private String pendingCoverUrl;
    /**
     * Handles skills passport card actions: editing opens the add-or-update screen with that item,
     * while a blocked edit only shows the no-internet snack bar.
     */
    private SkillsPassportAdapter.SkillsPassportAdapterListener skillsPassportListener = new SkillsPassportAdapter.SkillsPassportAdapterListener() {
        @Override
        public void onEditDisabled() {
            EditProfileFragmentV3.this.showErrorSnackBar();
        }

        @Override
        public void onEditItem(SkillsPassportItem item) {
            ProfileNavigator.openAddAndUpdateSkillsPassport(context,item);
        }

        @Override
        public void onOpenCredentialUrl(String url, String title) {
            // An in-app URL opens with the given title and the in-app flag set.
            // Any other URL opens with no title and the flag cleared.
            boolean shouldShowInAppBrowser = PresentationUtility.isWebUrl(url);

            if (shouldShowInAppBrowser) {
                BrowserNavigator.openBrowser(context, url, title, true,user != null?user.organizationId:0);
            } else {
                BrowserNavigator.openBrowser(context, url, null, false,user != null?user.organizationId:0);
            }
        }

        @Override
        public void onCardClicked() {
            // Opens the full skills passport for the held user's id.
            ProfileNavigator.openSkillsPassport(context, user.id);
        }

        @Override
        public User getCurrentUser() {
            return user;
        }

    };
    /**
     * Topic taps open the same onboarding skills screen as a tap on the empty-topics view.
     */
    private UserLearningTopicsAdapter.UserLearningTopicsAdapterListener mLearningTopicsListener = new UserLearningTopicsAdapter.UserLearningTopicsAdapterListener() {
        @Override
        public void onTopicClick() {
            openOnboardingSkills();
        }
    };

    public static EditProfileFragmentV3 newInstance() {
        return new EditProfileFragmentV3();
    }

    /**
     * Reads the host activity before any view exists, so the user and organization are ready for
     * the swipe colors in onCreateView and for the binding in onActivityCreated.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (context instanceof EditProfileFragmentV3Listener) {
            listener = (EditProfileFragmentV3Listener) context;
        }

        if (null != listener) {
            EditProfileFragmentV3Listener sessionListener = listener;
            this.user = sessionListener.getUser();
            this.organization = sessionListener.getOrganization();
        }

        // Passes the organization id to the base class, using 0 when no user was supplied.
        setOrganizationId(user != null?user.organizationId:0);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.edit_profile_fragment_v3, container, false);
        // Views must be bound before setupSwipeRefresh, which colors the bound refresh layout with
        // the organization's stored primary color.
        unbinder = ButterKnife.bind(this, view);
        SystemUtil.attachKeyboardHider(view, getActivity());
        setupSwipeRefresh();

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection comes first because the fetch below needs the injected presenters, with this
        // fragment already set as their view.
        injectDependencies();

        // Fields are configured before bindUser fills them, so hints, enabled state and the bio
        // length limit are in place when the user's values are set.
        setupProfileFields();

        bindUser(user);

        // The adapter must exist before the fetch, because showItems only fills an adapter that
        // already exists.
        setupSkillsPassport();
        if (null != mSkillsPassportPresenter) {
            fetchSkillsPassport();
        }
    }

    private void setupProfileFields() {
        PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
        // First and last name are editable only when this stored flag is true; the default of
        // false locks both fields.
        boolean showChangePasswordFlag = preferenceUtil.getBoolean("show.change.password.flag", false);

        if (!showChangePasswordFlag) {
            mFirstNameAutoCompleteTV.setEnabled(false);
            mLastNameAutoCompleteTV.setEnabled(false);
        } else {
            mFirstNameAutoCompleteTV.setEnabled(true);
            mLastNameAutoCompleteTV.setEnabled(true);
        }

        mFirstNameAutoCompleteTV.setHint(mFirstNameStr);
        mLastNameAutoCompleteTV.setHint(mLastNameStr);
        mBioAutoCompleteTV.setHint(mBioNameStr);
        mProfileImageTV.setText(mProfileImageStr);
        mDesignationAutoCompleteTV.setHint(mStringDesignation);
        // The designation counter shows its length against the bound integer resource as the
        // maximum.
        mDesignationInputLayout.setCounterMaxLength(mInteger50);
        mDesignationInputLayout.setCounterEnabled(true);
        // Caps bio input at 1000 characters, the same total that the counters in
        // onTextChangeBioEditView and bindUser count down from.
        mBioAutoCompleteTV.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(1000)
        });
        // Hides the avatar edit button when the organization's config turns on customer-hosted
        // profile images; with no organization or no configs the button stays visible.
        if (null != organization && null != organization.configs
                && PresentationUtility.isConfigTrue(organization.configs, "customer_hosted_profile_image")) {
            mIvEditProfileImage.setVisibility(View.GONE);
        } else {
            mIvEditProfileImage.setVisibility(View.VISIBLE);
        }
    }

    private void injectDependencies() {
        getComponent(EditProfileComponent.class)
                .inject(this);

        mEditProfilePresenter.setView(this);
        mSkillsPassportPresenter.setView(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        // The isRegistered check stops a repeated onStart from registering twice. Registration
        // uses priority 10 and lasts until onDestroy, so events that arrive while the fragment is
        // stopped are still handled.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    private void setupSkillsPassport() {
        // When the passport is disabled, the progress bar and the whole container are hidden and
        // the adapter stays null.
        if (null != organization && organization.isEnableSkillPassport) {
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            mSkillsPassportListRV.setLayoutManager(layoutManager);
            mSkillsPassportListRV.setNestedScrollingEnabled(false);
            skillsPassportAdapter = new SkillsPassportAdapter(context, true);
            skillsPassportAdapter.setListener(skillsPassportListener);
            mSkillsPassportListRV.setAdapter(skillsPassportAdapter);

            mSkillsPassportHeaderTitle.setText(mSkillsPassportHeaderStr);
            // The top link reads "+ " followed by the add-skills text in the organization's
            // primary color. The spinner gets the same tint and stays visible until
            // updateSkillsPassportHeader hides it.
            mSkillsPassportViewAll.setText("+ " + mAddSkills);
            mSkillsPassportViewAll.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null?user.organizationId:0)));
            mSkillsPassportProgressBar.getIndeterminateDrawable().setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(getActivity(), user != null?user.organizationId:0)), PorterDuff.Mode.SRC_IN);
            mSkillsPassportProgressBar.setVisibility(View.VISIBLE);
            mSkillsPassportContainer.setVisibility(View.VISIBLE);
        } else {
            mSkillsPassportProgressBar.setVisibility(View.GONE);
            mSkillsPassportContainer.setVisibility(View.GONE);
        }
    }
    private void setupSwipeRefresh() {
        mSwipeListLayout.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,user != null?user.organizationId:0)));
        // A pull gesture runs refreshData, which reloads only the skills passport.
        mSwipeListLayout.setOnRefreshListener(() -> refreshData());
    }

    private void refreshData() {
        // Without a connection the refresh ends at once and a snack bar is shown.
        if (!SystemUtil.isInternetAvailable(context)) {
            showErrorSnackBar();
            stopRefreshing();
        } else {
            loadSkillsPassportIfReady();
            // When no fetch was started, nothing will reach showItems to end the spinner, so it is
            // stopped here.
            if (null == user || null == organization || !organization.isEnableSkillPassport) {
                stopRefreshing();
            }
        }
    }

    /**
     * Fetches only once injection has set the presenter.
     */
    void loadSkillsPassportIfReady() {
        if (null != mSkillsPassportPresenter) {
            fetchSkillsPassport();
        }
    }

    void stopRefreshing() {
        // Checks both the view and isRefreshing, so every load path can call this, including
        // bindUser when no refresh is running.
        if (null != mSwipeListLayout && mSwipeListLayout.isRefreshing()) {
            mSwipeListLayout.setRefreshing(false);
        }
    }

    /**
     * Shows the no-internet snack bar, passing the user's organization id or 0; the adapter
     * listener also uses it when editing is disabled.
     */
    private void showErrorSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context,user != null?user.organizationId:0);
    }

    private void fetchSkillsPassport() {
        // Loads only for a known user in an organization with the passport enabled. The connection
        // state is passed to the presenter instead of blocking the call.
        if (null != user && null != organization
                && organization.isEnableSkillPassport) {
            mSkillsPassportPresenter.loadSkillsPassport(user.uid, user.id, SystemUtil.isInternetAvailable(context));
        }
    }

    /**
     * The list is cleared first, so a null or empty result leaves it empty rather than showing old
     * items. The header then switches to the empty card or to the counted title, and any
     * pull-to-refresh spinner stops.
     */
    @Override
    public void showItems(List<SkillsPassportItem> items) {
        if (null != skillsPassportAdapter) {
            skillsPassportAdapter.clear();
        }
        if (null != skillsPassportAdapter && null != items && items.size() > 0) {
            skillsPassportAdapter.replaceItems(items);
        }
        updateSkillsPassportHeader();
        stopRefreshing();
    }


    /**
     * greenrobot EventBus delivers onEventMainThread handlers on the main thread, so they can
     * touch views directly. A delete with a positive id removes that item locally and redraws the
     * header without a reload.
     */
    public void onEventMainThread(DeleteSkillEvent deleteSkillEvent) {
        if (null != deleteSkillEvent &&
                deleteSkillEvent.skillId > 0
                && null != skillsPassportAdapter) {

            skillsPassportAdapter.removeItemById(deleteSkillEvent.skillId);
            updateSkillsPassportHeader();
        }
    }

    /**
     * An item with a positive id is updated or added in place. Any other event reloads the whole
     * list through fetchSkillsPassport, which keeps its own user and organization checks.
     */
    public void onEventMainThread(AddUpdateSkillEvent addUpdateSkillEvent) {
        if (null != addUpdateSkillEvent &&
                null != addUpdateSkillEvent.skillsPassportItem
                && addUpdateSkillEvent.skillsPassportItem.id > 0) {

            skillsPassportAdapter.updateOrAddItem(addUpdateSkillEvent.skillsPassportItem);
            updateSkillsPassportHeader();
        } else {
            fetchSkillsPassport();
        }
    }
    /**
     * Rebinds topics only for events tagged with this screen's name and carrying a user; the
     * screen comparison ignores case.
     */
    public void onEventMainThread(UserUpdateExpertiseEvent userUpdateExpertiseEvent) {
        if(null != userUpdateExpertiseEvent
                && userUpdateExpertiseEvent.screen.equalsIgnoreCase(EdDataConstant.editProfileScreen)
                && null != userUpdateExpertiseEvent.user){
            bindLearningTopics(userUpdateExpertiseEvent.user);

        }
    }

    /**
     * Always hides the progress bar. An adapter with no items shows the empty card with a colored
     * add-skills link and hides the top link; otherwise the list shows and the header gets a
     * count, so 3 items give the header text followed by (3). A null adapter takes the second
     * branch with no count.
     */
    private void updateSkillsPassportHeader() {
        mSkillsPassportProgressBar.setVisibility(View.GONE);
        if (null != skillsPassportAdapter && skillsPassportAdapter.getItemCount() == 0) {
            mSkillsPassportHeaderTitle.setText(mSkillsPassportHeaderStr);
            mSkillsPassportListRV.setVisibility(View.GONE);
            mSkillsPassportEmptyViewContainer.setVisibility(View.VISIBLE);
            mSkillsPassportEmptyViewMessage.setText(mEmptySkillsMessage);
            mAddSkillsTV.setText(mAddSkills);
            mAddSkillsTV.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null?user.organizationId:0)));
            mSkillsPassportViewAll.setVisibility(View.GONE);
            mAddSkillsTV.setVisibility(View.VISIBLE);
        } else {

            String skillsPassportHeader = mSkillsPassportHeaderStr +
                    (null != skillsPassportAdapter && skillsPassportAdapter.getItemCount() > 0 ? "(" + skillsPassportAdapter.getItemCount() + ")" : "");

            mSkillsPassportHeaderTitle.setText(skillsPassportHeader);
            mSkillsPassportEmptyViewContainer.setVisibility(View.GONE);
            mSkillsPassportListRV.setVisibility(View.VISIBLE);
            mSkillsPassportViewAll.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Shows the success or error string for the update; the returned user is merged separately in
     * onProfileUpdated.
     */
    @Override
    public void onUpdateResult(boolean success) {
        if (success) {
            showMessage(mUserInfoUpdateSuccessfully);
        } else {
            showMessage(mUserInfoNotUpdateSuccessfully);
        }
    }

    /**
     * The trimmed name must be one or more letters, hyphens, spaces or dots, so a blank name is
     * invalid: "Mary-Ann J." passes, while "O'Neil" fails on the apostrophe. The setText calls in
     * bindUser also fire this callback, so loaded names are checked before any typing.
     */
    @OnTextChanged(value = R.id.first_name_auto_complete_text_view)
    public void onTextChangesFirstName() {

        String regex = "[-a-zA-Z .]+";
        String firstNameInput = mFirstNameAutoCompleteTV.getText().toString().trim();
        isFirstNameValid = firstNameInput.matches(regex);

    }

    /**
     * Applies the same rule as the first name and stores the result in isLastNameValid.
     */
    @OnTextChanged(value = R.id.last_name_auto_complete_text_view)
    public void onTextChangeLastName() {

        String regex = "[-a-zA-Z .]+";
        String lastNameInput = mLastNameAutoCompleteTV.getText().toString().trim();
        isLastNameValid = lastNameInput.matches(regex);

    }

    /**
     * Counts down from 1000 as the bio grows, so a 42-character bio shows 958/1000; File.separator
     * is "/" on Android. If the length ever went past 1000, the label would keep its last value.
     */
    @OnTextChanged(value = R.id.bio_auto_complete_text_view)
    public void onTextChangeBioEditView() {

        int remLenCount = 1000 - mBioAutoCompleteTV.getText().toString().length();

        if (remLenCount >= 0) {

            mTextCountTV.setText(String.valueOf(remLenCount) + File.separator + "1000");
        }

    }

    /**
     * Reflects the last text-change checks; submitProfile tests it before building the update.
     */
    public boolean isNameValid() {
        return isFirstNameValid && isLastNameValid;
    }

    /**
     * Merges the response into the held user field by field, copying only non-null values, so a
     * partial response does not blank existing data.
     */
    @Override
    public void onProfileUpdated(User user) {
        if (null != this.user && null != user) {
            if(null!= user.firstName){
                this.user.firstName = user.firstName;
            }
            if(null!= user.lastName){
                this.user.lastName = user.lastName;
            }
            if(null!= user.bio){
                this.user.bio = user.bio;
            }
            if(null!= user.handle){
                this.user.handle = user.handle;
            }
            if(null!= user.coverimages){
                this.user.coverimages = user.coverimages;
            }
            if(null!= user.avatarimages){
                this.user.avatarimages = user.avatarimages;
            }
            if(null!= user.picture){
                this.user.picture = user.picture;
            }
            if(null!= user.name){
                this.user.name = user.name;
            }

            // The listener receives the user once the name, bio, handle and image fields are
            // merged.
            if(listener != null){
                listener.saveUser(this.user);
            }

            // A missing profile is created before the job title is set. The title is copied even
            // when it is null, while topics are copied only when they are non-null.
            if(null!= user.profile  ){
                if(this.user.profile == null){
                    this.user.profile = new UserProfile();
                }
                this.user.profile.jobTitle = user.profile.jobTitle;
            }
            if(null!= user.profile && null != user.profile.expertTopics ){
                this.user.profile.expertTopics = user.profile.expertTopics;
            }

            // This binds the merged user, so a field missing from the response keeps its value.
            bindUser(this.user);

            // Other screens learn of the change through a UserUpdateEvent tagged with this
            // screen's name and posted on the default bus.
            UserUpdateEvent userUpdateEvent = new UserUpdateEvent();
            userUpdateEvent.user = this.user;
            userUpdateEvent.screen = EdDataConstant.editProfileScreen;
            EventBus.getDefault().post(userUpdateEvent);
        }
    }

    @Override
    public void onDestroyView() {
        // Presenter subscriptions are ended before ButterKnife clears the view bindings.
        super.onDestroyView();
        if (mEditProfilePresenter != null) {
            mEditProfilePresenter.unsubscribe();
        }

        if (mSkillsPassportPresenter != null) {
            mSkillsPassportPresenter.unsubscribe();
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Override
    public void onDestroy() {
        // The bus registration made in onStart is removed only here.
        super.onDestroy();
        if (mEventBus != null)
            mEventBus.unregister(this);
    }

    /**
     * Only the URL of the upload still pending is dropped; a cover uploaded earlier in the chain
     * keeps its address. Both flags are reset, so the chain stops and the next submitProfile goes
     * straight to the profile update.
     */
    @Override
    public void onImageFailed() {
        if (isAvatarPending) {
            pendingAvatarUrl = null;
        }
        if (isCoverPending) {
            pendingCoverUrl = null;
        }
        isAvatarPending = false;
        isCoverPending = false;
        showMessage(mSomethingWrongMessage);
    }

    /**
     * The empty-card link and the top link both open the add screen with no item, which starts a
     * new entry; offline, only a message is shown.
     */
    @OnClick({R.id.add_skills, R.id.skills_passport_view_all})
    void navigateToSkillsPassport() {
        if (!SystemUtil.isInternetAvailable(context)) {
            showMessage(mNoInternetMessage);
        } else {
            ProfileNavigator.openAddAndUpdateSkillsPassport(context, null);
        }
    }

    @OnClick(R.id.edit_image_view)
    void editImage() {
        // Records the request type so resumeImagePick can repeat this pick.
        imageRequestType = 1;
        pickAvatarImage();
    }

    @OnClick(R.id.change_cover_text_view)
    void uploadCoverImage(){
        imageRequestType = 2;
        pickCoverImage();
    }

    // 1 = avatar image, 2 = cover image
    public int imageRequestType = 0;
    /**
     * Repeats the pick recorded by the last click; with 0 nothing happens. No shown code resets
     * the type, so each later call repeats the same pick.
     */
    public void resumeImagePick() {
        if (imageRequestType == 1) {
            pickAvatarImage();
        } else if (imageRequestType == 2) {
            pickCoverImage();
        }
    }

    /**
     * On API 23 and up, each call asks for at most one missing permission, camera before storage,
     * and returns without picking. The picker opens only on a later call, once both permissions
     * are granted. Below API 23 it opens directly, and nothing happens without a bound avatar view
     * or a listener.
     */
    private void pickCoverImage(){
        if(null != mAvatarImageView && listener != null){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();

                } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED  ) {
                    requestStoragePermission();

                } else {
                    listener.launchCoverPicker(mCoverImageView);
                }
            } else {
                listener.launchCoverPicker(mCoverImageView);
            }
        }
    }

    /**
     * Follows the same permission order and checks as pickCoverImage, but passes the avatar view
     * to the listener's avatar picker.
     */
    private void pickAvatarImage(){
        if(null != mAvatarImageView && listener != null){
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ActivityCompat.checkSelfPermission(context, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();

                } else if (ActivityCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        != PackageManager.PERMISSION_GRANTED  ) {
                    requestStoragePermission();

                } else {
                    listener.launchAvatarPicker(mAvatarImageView);
                }
            } else {
                listener.launchAvatarPicker(mAvatarImageView);
            }
        }
    }

    /**
     * Confirming drops any pending cover and marks the cover removed, so the next submit sends the
     * fixed default cover URL; the view shows that image and the label goes back to add-cover.
     * Declining only closes the dialog.
     */
    @OnClick(R.id.close_image)
    void closeBanner() {
        DialogBuilderUtil.createAlertDialog(context,
                mConfirmStr, mCoverImageDeleteConfirmMessage, mYesStr, mNoStr,
                (dialog, which) -> {
                    pendingCoverUrl = null;
                    isCoverPending = false;
                    mCloseImageView.setVisibility(View.GONE);
                    isCoverRemoved = true;
                    ImageUtil.getInstance().loadImage(context, "https://cdn.filestackcontent.com/mJsOzagjQunxEQI3K8AI", mCoverImageView, false);
                    mChangeCoverTV.setText(mAddCoverStr);
                    dialog.dismiss();
                },
                (dialog, which) -> dialog.dismiss(), true,user != null?user.organizationId:0);
    }
    /**
     * Fills every field from the given user, both at the first bind and after a merged update. The
     * counter uses the same limit of 1000, so a bio of "Hello" shows 995/1000 and a missing bio
     * shows 1000/1000.
     */
    public void bindUser(User user) {
        if(null != user){
            mFirstNameAutoCompleteTV.setText(user.firstName);
            mLastNameAutoCompleteTV.setText(user.lastName);
            mBioAutoCompleteTV.setText(user.bio);
            mDesignationAutoCompleteTV.setText(null != user.profile ? user.profile.jobTitle : "");
            mTextCountTV.setText(PresentationUtility.hasText(user.bio) ? 1000 - user.bio.length() + "/1000" : "1000/1000");

            // The default user drawable is passed as the fallback image for the circular avatar.
            String url = ImageUtil.getUserAvatarUrl(user);
            ImageUtil.getInstance().loadCircularImage(context, url, mAvatarImageView, R.drawable.ic_default_user);

            // With no cover URL, the fixed default cover is shown, the remove button is hidden and
            // the label offers to add a cover.
            String coverImageUrl = ImageUtil.getUserCoverImageUrl(user);
            ImageUtil.getInstance().loadImage(context, coverImageUrl != null ? coverImageUrl : "https://cdn.filestackcontent.com/mJsOzagjQunxEQI3K8AI", mCoverImageView, false);
            mCloseImageView.setVisibility(coverImageUrl == null ? View.GONE : View.VISIBLE);
            mChangeCoverTV.setText(coverImageUrl != null ? mChangeCoverStr : mAddCoverStr);

            bindLearningTopics(user);
        }

        // Runs even for a null user, so a bind always ends any running refresh spinner.
        stopRefreshing();

    }

    @Override
    public void onImageUploaded(FileResource fileResource) {
        // A null resource or a missing file URL leaves url null before the https scheme step.
        String url = fileResource != null && fileResource.fileUrl != null ? fileResource.fileUrl : null;
        url = PresentationUtility.addHttpsScheme(url);

        // If a cover upload is pending, the result goes to the cover. Otherwise it goes to the
        // avatar. Either way, submitProfile runs again to continue the chain.
        if(isCoverPending && PresentationUtility.hasText(pendingCoverUrl)) {
            // Clearing the flag before resubmitting moves submitProfile on to the avatar or to the
            // final update, instead of uploading the cover again.
            isCoverPending = false;
            pendingCoverUrl = url;

            submitProfile();
        } else if(isAvatarPending){
            isAvatarPending = false;
            pendingAvatarUrl = url;

            submitProfile();
        }

    }

    /**
     * Asks for storage write access and passes the denied-message strings as rationale, with grant
     * and cancel buttons.
     */
    private void requestStoragePermission() {
        SystemUtil.requestPermissionWithRationale(context,getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE, 2,
                mPermissionDeniedMessage,
                mExternalStoragePermissionDeniedMsg,
                mGrant,mCancelMsg, user != null?user.organizationId:0);
    }

    /**
     * Asks for camera access in the same way, with the camera denial text as rationale.
     */
    private void requestCameraPermission() {
        SystemUtil.requestPermissionWithRationale(context,getActivity(), Manifest.permission.CAMERA,
                3, mPermissionDeniedMessage, mCameraPermissionDeniedMsg,
                mGrant,mCancelMsg, user != null?user.organizationId:0);
    }

    /**
     * Implemented by the host activity, which supplies the user and organization once in onCreate,
     * opens the pickers for the given image views and stores the merged user.
     */
    public interface EditProfileFragmentV3Listener {

        void launchAvatarPicker(AppCompatImageView avatarImageView);

        void saveUser(User user);

        void launchCoverPicker(RoundedImageView mCoverImageView);

        SessionManagerService getSessionManager();

        User getUser();

        Organization getOrganization();
    }

    /**
     * Shown only when the organization's Me-tab config makes the expertise stat visible; otherwise
     * both the list and the empty view are hidden. A non-empty topic list gets a fresh horizontal
     * adapter on each bind, and an empty or missing list shows the empty view, whose tap opens
     * onboarding.
     */
    private void bindLearningTopics(User user) {
        if(CustomTabConfigUtil.isMeTabStatVisible(organization,"expertise")){
            if (null != user && null != user.profile
                    && null != user.profile.expertTopics && user.profile.expertTopics.size() > 0) {
                mTvMySkillTitle.setText(mStringMySkillTitle);
                mLearningTopicsRV.setVisibility(View.VISIBLE);
                LinearLayoutManager layoutManager2 = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
                mLearningTopicsRV.setLayoutManager(layoutManager2);
                UserLearningTopicsAdapter learningTopicsAdapter = new UserLearningTopicsAdapter(context, new ArrayList<>());
                learningTopicsAdapter.addTopics(user.profile.expertTopics);
                mLearningTopicsRV.setAdapter(learningTopicsAdapter);
                learningTopicsAdapter.setListener(mLearningTopicsListener);
                mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
            } else {
                mEmptyMyLearningTV.setText(mStringMySkillTitle);
                mAddTopicsTV.setText(mStringMySkillsEmptyMessage);
                mLearningTopicsEmptyViewContainer.setVisibility(View.VISIBLE);
                mLearningTopicsRV.setVisibility(View.GONE);
            }
        } else {
            mLearningTopicsEmptyViewContainer.setVisibility(View.GONE);
            mLearningTopicsRV.setVisibility(View.GONE);
        }
    }

    @OnClick(R.id.learning_topics_empty_view_container)
    void onClickSkillsEmptyView(){
        openOnboardingSkills();
    }

    private void openOnboardingSkills() {
        // Falls back to organization id 0 when no organization is known; the "from_profile" value
        // and the false flag are passed unchanged.
        OnBoardingNavigator.openOnBoardingSkills(context,false,"from_profile", organization !=null ? organization.id: 0);
    }

    /**
     * Queues an avatar for upload on the next submitProfile; the avatar view is not changed here.
     */
    public void setPendingAvatar(String url) {
        isAvatarPending = true;
        pendingAvatarUrl = url;
    }

    /**
     * Queues a cover and at once shows the remove button and the change-cover label; a confirmed
     * removal later clears the queue.
     */
    public void setPendingCover(String url) {
        isCoverPending = true;
        pendingCoverUrl = url;

        mCloseImageView.setVisibility(View.VISIBLE);
        mChangeCoverTV.setText(mChangeCoverStr);
    }

    /**
     * Each call does one step: upload the pending cover, else the pending avatar, else send the
     * update once nothing is pending. Upload results come back through onImageUploaded, which
     * clears the flag, stores the uploaded URL and calls this again. When a flag is set but no
     * pending flag has a URL with text, the call does nothing.
     */
    public void submitProfile() {
        // Nothing happens before injection sets the presenter.
        if(null == mEditProfilePresenter) return;

        if(PresentationUtility.hasText(pendingCoverUrl) && isCoverPending) {
            mEditProfilePresenter.uploadImage(pendingCoverUrl);
        } else if(PresentationUtility.hasText(pendingAvatarUrl) && isAvatarPending) {
            mEditProfilePresenter.uploadImage(pendingAvatarUrl);
        } else if(!isAvatarPending && !isCoverPending){
            if (isNameValid()) {
                // Field text is sent untrimmed, and the handle is taken unchanged from the held
                // user.
                UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
                updateProfileParameters.firstName = mFirstNameAutoCompleteTV.getText().toString();
                updateProfileParameters.lastName = mLastNameAutoCompleteTV.getText().toString();
                updateProfileParameters.handle = user != null ? user.handle : null;
                updateProfileParameters.bio = mBioAutoCompleteTV.getText().toString();
                updateProfileParameters.profileAttributes = new ProfileAttributes();
                updateProfileParameters.profileAttributes.jobTitle = mDesignationAutoCompleteTV.getText().toString();
                // An avatar URL, once uploaded, is sent with clearAvatar set.
                if(pendingAvatarUrl != null) {
                    updateProfileParameters.pictureUrl = pendingAvatarUrl;
                    updateProfileParameters.clearAvatar = true;
                }
                // A pending cover URL takes precedence over a confirmed removal.
                if(pendingCoverUrl != null) {
                    updateProfileParameters.coverimage = pendingCoverUrl;
                } else if(isCoverRemoved){
                    updateProfileParameters.coverimage = "https://cdn.filestackcontent.com/mJsOzagjQunxEQI3K8AI";
                }
                // Without a user the parameters are built but no request is sent.
                if (null != user) {
                    mEditProfilePresenter.showLoading();
                    mEditProfilePresenter.updateProfile(user.id, user.organizationId, false, updateProfileParameters);
                }

            } else if (!isFirstNameValid) {
                // Only the first failing field gets the error, so a bad last name is flagged once
                // the first name passes.
                mFirstNameAutoCompleteTV.setError(mAllowOnlyAlphabetAndHyphenMessage);
            } else if (!isLastNameValid){
                mLastNameAutoCompleteTV.setError(mAllowOnlyAlphabetAndHyphenMessage);
            }
        }
    }
}
