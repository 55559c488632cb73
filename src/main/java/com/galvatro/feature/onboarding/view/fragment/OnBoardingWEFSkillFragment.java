/*
 * Lets a user pick learning topics from a topic list built for the user's organization and set a
 * skill level for each one, either during onboarding or from the profile screen. onActivityCreated
 * takes the user, organization and session manager from the host activity, asks the presenter for
 * interests and profile, and then either requests initial onboarding data or, on the profile path,
 * requests interests. Presenter callbacks such as showTopicsWithState and showUserProfile merge
 * the user's saved topics into the shared topics list through applyTopics, which passes the list
 * to the adapter. Taps select topics up to maxTopics, a per-topic dialog sets the level, and the
 * Next button saves or updates the profile with the selected topics.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.widget.CompoundButtonCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.onboarding.OnBoardingInterestsFragmentListener;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.view.OnBoardingInterestView;
import com.galvatro.feature.onboarding.view.adapter.OnBoardingWefTopicAdapter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;
import com.galvatro.view.ReadMoreTextView;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Implements RadioGroup.OnCheckedChangeListener so the level dialog's radio group reports to
 * onCheckedChanged, and OnBoardingInterestView so presenter results arrive in the show and onSave
 * methods below.
 */
public class OnBoardingWEFSkillFragment extends LoadDataFragment implements RadioGroup.OnCheckedChangeListener, OnBoardingInterestView {

    /**
     * Set by injectDependencies through OnBoardingComponent. It stays null until onActivityCreated
     * runs with an attached activity, which is why most callers check it for null.
     */
    @Inject
    OnBoardingPresenter mOnBoardingPresenter;

    @BindView(R.id.wef_skill_recyclerview)
    public RecyclerView mWEFSkillRecyclerView;

    /**
     * Created in initViews with an empty list. applyTopics supplies its topics, and
     * getSelectedTopics reads the selection back from it.
     */
    public OnBoardingWefTopicAdapter topicAdapter;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;

    @BindView(R.id.next_btn)
    AppCompatButton mNextBtn;

    @BindView(R.id.back_btn)
    AppCompatButton mBackBtn;

    /**
     * White. It serves as the Next button's text colour while topics are selected and as the
     * unchecked tint of the level radio buttons.
     */
    @BindColor(R.color.white)
    int mDisableColor;

    @BindColor(R.color.new_sign_up_btn)
    int mEnableColor;

    /**
     * Next button text colour while no topic is selected.
     */
    @BindColor(R.color.new_sign_up_border)
    int mDisableNextButtonColor;

    @BindString(R.string.either_type_choose_valid_interest)
    String mInterestSelectionMsg;

    @BindString(R.string.profile_user_info_update)
    String mUserInfoUpdateSuccessfully;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;

    /**
     * Format string that receives maxTopics as its argument.
     */
    @BindString(R.string.profile_topics_max_limit)
    public String mTopicsMaxLimitMsg;

    @BindString(R.string.next_button_text)
    public String mNextBtnText;

    @BindString(R.string.back_button_text)
    public String mBackBtnText;

    @BindString(R.string.profile_update)
    public String mUpdateText;

    @BindString(R.string.ok)
    String mOk;

    @BindString(R.string.beginner_radio_text)
    String mBeginnerRadioText;

    @BindString(R.string.intermediate_radio_text)
    String mIntermediateRadioText;

    @BindString(R.string.advanced_radio_text)
    String mAdvancedRadioText;

    @BindString(R.string.skill_select_level)
    String mSkillSelectLevel;

    @BindString(R.string.no_interest_topic_found)
    String mNoInterestTopicFound;

    /**
     * These fields point at the views of the most recently opened level dialog; updateOkButton and
     * onCheckedChanged act on them.
     */
    private RadioGroup levelRadioGroup;
    private AppCompatRadioButton beginnerRadioBtn, intermediateRadioBtn, advancedRadioBtn;
    private AppCompatButton okButton;
    /**
     * Level chosen in the open dialog. Null means no level, and then OK stays disabled.
     */
    private String selectedLevel;
    public Context context;
    public OnBoardingInterestsFragmentListener listener;
    /**
     * Screen type from the host. The value "from_profile", in any letter case, switches the
     * fragment to the profile-update path.
     */
    public String entryPoint;
    private SessionManagerService sessionManager;
    private User user;
    private Organization organization;
    /**
     * Filled from the organization in onActivityCreated. applyTopics changes its selected and
     * level fields in place. It stays null without an organization, and then applyTopics only
     * updates the empty view.
     */
    private List<Topic> topics;
    private Unbinder unbinder;
    private int defaultMaxTopics = 3;
    /**
     * Stays 0 when organization is null, and then every attempt to select a new topic shows the
     * limit message.
     */
    private int maxTopics;

    public static OnBoardingWEFSkillFragment newInstance() {
        return new OnBoardingWEFSkillFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if (context instanceof OnBoardingInterestsFragmentListener) {
            listener = (OnBoardingInterestsFragmentListener) context;
        }

        if (null != listener) {
            entryPoint = listener.getScreenType();
            sessionManager = listener.getSessionManagerService();
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        setOrganizationId((null != user) ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.onboarding_wef_skill_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection and view setup come before the presenter calls, because the results need the
        // presenter and topicAdapter.
        if (getActivity() != null) {
            injectDependencies();
            initViews();
        }
        if (null != organization) {
            topics = CustomTabConfigUtil.getDefaultTopics(organization);
            // Example: interests_limit 5 gives maxTopics 5, while a limit of 0 or a missing limit
            // object gives the default of 3.
            maxTopics = (null != organization.onBoardingTopicLimit && organization.onBoardingTopicLimit.interests_limit > 0) ? organization.onBoardingTopicLimit.interests_limit : defaultMaxTopics;
        }

        if (null != mOnBoardingPresenter && null != user) {
            // Only users with a positive id are loaded. The profile result reaches applyTopics
            // through showUserProfile.
            if (user.id > 0) {
                mOnBoardingPresenter.loadUserInterests(user.id, user.uid);
                mOnBoardingPresenter.loadUserProfile(user.id);
            }
        }

        // The onboarding path asks for initial data, which can end onboarding at once through
        // showInitialData. The profile path asks for interests only when online.
        if (!isFromProfile()) {
            requestInitialData();
        } else if (SystemUtil.isInternetAvailable(context)) {
            requestInterests();
        }

        // The profile path shows the update text and hides Back.
        mNextBtn.setText(isFromProfile() ? mUpdateText : mNextBtnText);
        mBackBtn.setText(mBackBtnText);
        mBackBtn.setVisibility(isFromProfile() ? View.GONE : View.VISIBLE);
    }

    /**
     * This method is used for get interests
     */
    private void requestInterests() {
        // Checks for a null user and a missing connection but not for a null presenter, so it must
        // run after injection.
        if (null != user && SystemUtil.isInternetAvailable(context)) {
            mOnBoardingPresenter.loadInterests(user.id);
        }
    }

    /**
     * Merges saved topics into topics by case-insensitive name. Every topic is first deselected,
     * and each match then takes the saved level and is selected. Example: saved [java] against
     * topics [Java, Python] leaves only Java selected. A null userInterests keeps the current
     * flags and only refreshes the adapter. getSelectedTopics then restyles Next. updateEmptyView
     * runs even when no topics were applied.
     */
    private void applyTopics(List<Topic> userInterests, boolean fromProfile) {
        if (null != topicAdapter && null != topics) {

            if (null != userInterests) {
                for (Topic topic : topics) {
                    topic.selected = false;
                }
                for (Topic selTopic : userInterests) {
                    int index = -1;
                    for (Topic topic : topics) {
                        index += 1;
                        if (topic.topicName != null && topic.topicName.equalsIgnoreCase(selTopic.topicName)) {
                            topic.level = selTopic.level;
                            topic.selected = true;
                        }
                        topics.set(index, topic);
                    }
                }
            }

            topicAdapter.setTopics(topics);
            getSelectedTopics();
        }
        updateEmptyView();
    }


    private void initViews() {
        // The grid has two columns and stays empty until applyTopics supplies topics.
        mWEFSkillRecyclerView.setLayoutManager(new GridLayoutManager(context, 2));
        topicAdapter = new OnBoardingWefTopicAdapter(context, new ArrayList<Topic>(), topicClickListener);
        mWEFSkillRecyclerView.setAdapter(topicAdapter);

        mNextBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // getSelectedTopics also restyles the button each time it is called.
                if (getSelectedTopics().size() > 0) {
                    submitSelection();
                } else {
                    showMessage(mInterestSelectionMsg);
                }
            }
        });

        mBackBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.closeScreen();
            }
        });
    }

    /**
     * Does nothing and shows no message when offline. The user is read from the host again, so it
     * is whatever setUser last stored.
     */
    private void submitSelection() {
        User user = listener.getUser();
        if (SystemUtil.isInternetAvailable(context)) {
            // The profile entry sends the host's expert topics together with the selected learning
            // topics. The result arrives in showUserResult. The other branch reports to
            // onSaveResult.
            if (entryPoint != null && entryPoint.equalsIgnoreCase("from_profile") && mOnBoardingPresenter != null) {
                UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
                updateProfileParameters.profileAttributes = new ProfileAttributes();
                List<Topic> exper = listener.getExpertTopics();
                updateProfileParameters.profileAttributes.expertTopics = exper;
                updateProfileParameters.profileAttributes.learningTopics = getSelectedTopics();
                mOnBoardingPresenter.updateProfile(user.id, user.organizationId, updateProfileParameters);
            } else if (mOnBoardingPresenter != null) {
                // The onboarding branch sends step 3 with learning topics only. It sends no expert
                // topics.
                UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
                updateProfileParameters.step = 3;
                updateProfileParameters.profileAttributes = new ProfileAttributes();
                updateProfileParameters.profileAttributes.learningTopics = getSelectedTopics();
                mOnBoardingPresenter.saveProfile(updateProfileParameters, user.id, user.organizationId);
            }
        }
    }

    private void requestInitialData() {
        if (null != mOnBoardingPresenter) {
            // Paired with hideLoading in showInitialData.
            showLoading();
            // The loading indicator started here is ended in showInitialData.
            mOnBoardingPresenter.loadInitialData();
        }
    }

    private void injectDependencies() {
        // Registering this fragment as the interest view is what routes the presenter's results to
        // the OnBoardingInterestView methods here.
        getComponent(OnBoardingComponent.class).inject(this);
        mOnBoardingPresenter.setInterestView(this);
    }


    @Override
    public void showUserResult(boolean success, final User updatedUser) {
        if (success) {
            showMessage(mUserInfoUpdateSuccessfully);
            this.listener.completeOnBoarding();
            /**
             * Here we are sending user interests updated event
             */
            UserUpdateInterestsEvent event = new UserUpdateInterestsEvent();
            event.type = EdDataConstant.USER_INTERESTS_UPDATED;
            event.user = updatedUser;
            EventBus.getDefault().post(event);
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    /**
     * A selected topic can always be deselected. A new selection is allowed only while fewer than
     * maxTopics are selected. Example: with maxTopics 3 and three selected, a fourth tap shows
     * mTopicsMaxLimitMsg formatted with 3. The Topic is changed in place and its row is refreshed.
     */
    OnBoardingWefTopicAdapter.OnItemClickListener topicClickListener = new OnBoardingWefTopicAdapter.OnItemClickListener() {
        @Override
        public void onTopicTapped(int position, Topic topic) {
            if (topic.selected) {
                topic.selected = !topic.selected;
                topicAdapter.notifyItemChanged(position, topic);
                getSelectedTopics();
            } else {
                if (topicAdapter != null && getSelectedTopics().size() < maxTopics) {
                    topic.selected = !topic.selected;
                    topicAdapter.notifyItemChanged(position, topic);
                    getSelectedTopics();
                } else {
                    showMessage(String.format(mTopicsMaxLimitMsg, maxTopics));
                }
            }
        }

        @Override
        public void onSkillLevelClicked(Topic topic, int position) {
            // Level choice is separate from selection, so a level can be set on a topic that is
            // not selected.
            showLevelDialog(topic, position);
        }
    };

    /**
     * Returns a new list of the adapter's selected topics in adapter order. It also styles Next:
     * the filled style with white text when any topic is selected, and the transparent style with
     * the border colour when none are. Some callers use it only for this restyle.
     */
    private List<Topic> getSelectedTopics() {
        List<Topic> selectedTopics = new ArrayList<>();
        if (null != topicAdapter) {
            List<Topic> list = topicAdapter.getTopics();
            if (null != list) {
                for (Topic t : list) {
                    if (t.selected) {
                        selectedTopics.add(t);
                    }
                }
            }
        }
        if (selectedTopics.size() > 0) {
            mNextBtn.setBackgroundResource(R.drawable.sign_in_btn_style);
            mNextBtn.setTextColor(mDisableColor);
        } else {
            mNextBtn.setBackgroundResource(R.drawable.transparent_back_button_skill_assessment);
            mNextBtn.setTextColor(mDisableNextButtonColor);
        }
        return selectedTopics;
    }

    @Override
    public void onSaveResult(boolean success) {
        // On failure only the error message is shown. On success it replaces the user's profile
        // with a new one that holds only the current selection before handing it to the host.
        User currentUser = listener.getUser();
        if (!success) {
            showMessage(mApiFailureMsg);
        } else if (null != currentUser) {
            currentUser.profile = new UserProfile();
            currentUser.profile.learningTopics = getSelectedTopics();
            listener.onUserUpdated(currentUser);
        }
    }

    @Override
    public void showSuggestedTopics(List<Topic> list) {
    }

    @Override
    public void showTopicsWithState(List<Topic> list, boolean isInterests) {
        if (null != list) {
            applyTopics(list, isInterests);
        }
    }

    @Override
    public void showTopics(List<Topic> list) {
    }

    @Override
    public void showUserProfile(UserProfile profile) {
        if (null != profile) {
            if (null != user && null != sessionManager) {
                user.profile = profile;
                UserData.getInstance().updateLoggedInUser(sessionManager, user);
                GalvaTroApplication.updateUser(user);
                listener.setUser(user);
                applyTopics(profile.learningTopics, true);
            }
        }
    }

    @Override
    public void showInitialData(OnBoardingInitialData onBoardingInitialData) {
        // hideLoading runs first, so the loading indicator ends even when the data is null or
        // onboarding is not complete.
        hideLoading();
        // Acts only when the response says onboarding is completed. Without a user, only the host
        // is told. Options become null when the response has no user.
        if (null != onBoardingInitialData && onBoardingInitialData.onBoardingCompleted && null != listener) {
            if (null != user) {
                user.onBoardingOptions = (null != onBoardingInitialData.user) ? onBoardingInitialData.user.onBoardingOptions : null;
                if (null != sessionManager) {
                    sessionManager.addUser(user);
                }
            }
            listener.completeOnBoarding();
        }
    }

    /**
     * Inflates a new dialog on each tap. okButton and the radio fields always point at the latest
     * dialog. selectedLevel is shared across dialogs and is cleared when a dialog opens and when OK
     * is pressed with a level.
     */
    private void showLevelDialog(Topic topic, int position) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View dialogView = inflater.inflate(R.layout.wef_topic_skill_level_dailog_box_layout, null);
        android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(context);
        dialogBuilder.setView(dialogView);

        // Cleared before binding, because setChecked in bindLevelDialog fires onCheckedChanged.
        // Example: a topic already at the intermediate level opens with selectedLevel set to the
        // intermediate constant.
        selectedLevel = null;
        bindLevelDialog(dialogView, topic);

        okButton = (AppCompatButton) dialogView.findViewById(R.id.ok_btn);
        okButton.setText(mOk);

        final AlertDialog alertDialog = dialogBuilder.create();

        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (null != selectedLevel && topicAdapter != null) {
                    // The level is written to the Topic in place and is sent with it on the next
                    // save if the topic is selected.
                    topic.level = selectedLevel;
                    topicAdapter.notifyItemChanged(position, topic);
                    selectedLevel = null;
                }
                alertDialog.dismiss();
            }
        });

        // OK is enabled at once only if binding already checked the topic's saved level.
        updateOkButton();

        // The dialog is shown only when it has a window. The transparent background leaves only
        // the inflated layout visible.
        if (alertDialog.getWindow() != null) {
            alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            alertDialog.show();
        }

    }

    /**
     * Points the shared radio fields at this dialog's views and checks the radio that matches
     * topic.level. A level that matches none of the three constants leaves every radio unchecked.
     * The listener is attached before the checks, so a match updates selectedLevel.
     */
    private void bindLevelDialog(View view, Topic topic) {

        levelRadioGroup = view.findViewById(R.id.radio_group);
        beginnerRadioBtn = view.findViewById(R.id.beginner_radio_btn);
        beginnerRadioBtn.setText(mBeginnerRadioText);
        intermediateRadioBtn = view.findViewById(R.id.intermediate_radio_btn);
        intermediateRadioBtn.setText(mIntermediateRadioText);
        advancedRadioBtn = view.findViewById(R.id.advanced_radio_btn);
        advancedRadioBtn.setText(mAdvancedRadioText);
        tintRadioButtons();
        levelRadioGroup.setOnCheckedChangeListener(this);

        AppCompatTextView levelName = view.findViewById(R.id.skill_level_name);
        ReadMoreTextView skillLevelDescription = view.findViewById(R.id.skill_level_description);
        AppCompatTextView selectSkillLevel = view.findViewById(R.id.select_skill_level);
        selectSkillLevel.setText(mSkillSelectLevel);
        levelName.setText(topic.topicLabel);

        if (PresentationUtility.hasText(topic.topicDescription)) {
            skillLevelDescription.setText(topic.topicDescription);
            skillLevelDescription.setVisibility(View.VISIBLE);
        } else {
            skillLevelDescription.setVisibility(View.GONE);
        }

        beginnerRadioBtn.setChecked(EdDataConstant.SKILL_LEVEL_BEGINNER.equals(topic.level));
        intermediateRadioBtn.setChecked(EdDataConstant.SKILL_LEVEL_INTERMEDIATE.equals(topic.level));
        advancedRadioBtn.setChecked(EdDataConstant.SKILL_LEVEL_ADVANCED.equals(topic.level));

    }

    /**
     * A single ColorStateList serves as both text colour and button tint: white when unchecked and
     * mEnableColor when checked. It must run after the radio fields are bound.
     */
    private void tintRadioButtons() {
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{

                        new int[]{-android.R.attr.state_checked}, // unchecked
                        new int[]{android.R.attr.state_checked} // checked
                },
                new int[]{

                        mDisableColor,
                        mEnableColor

                }
        );

        beginnerRadioBtn.setTextColor(colorStateList);
        CompoundButtonCompat.setButtonTintList(beginnerRadioBtn, colorStateList);

        intermediateRadioBtn.setTextColor(colorStateList);
        CompoundButtonCompat.setButtonTintList(intermediateRadioBtn, colorStateList);

        advancedRadioBtn.setTextColor(colorStateList);
        CompoundButtonCompat.setButtonTintList(advancedRadioBtn, colorStateList);

    }

    public boolean isFromProfile() {
        // With the literal as the receiver, a null entryPoint simply returns false.
        return "from_profile".equalsIgnoreCase(entryPoint);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {


        switch (checkedId) {
            case R.id.beginner_radio_btn:
                this.selectedLevel = EdDataConstant.SKILL_LEVEL_BEGINNER;
                break;

            case R.id.intermediate_radio_btn:
                this.selectedLevel = EdDataConstant.SKILL_LEVEL_INTERMEDIATE;
                break;

            case R.id.advanced_radio_btn:
                this.selectedLevel = EdDataConstant.SKILL_LEVEL_ADVANCED;
                break;
        }

        updateOkButton();
    }

    private void updateOkButton() {

        // Does nothing until the first dialog has created okButton. An empty level counts as no
        // level.
        if (null != okButton) {

            if (null != selectedLevel && !selectedLevel.isEmpty()) {
                okButton.setEnabled(true);
                okButton.setBackgroundResource(R.drawable.sign_in_btn_style);
            } else {
                okButton.setEnabled(false);
                okButton.setBackgroundResource(R.drawable.inactive_button_style);
            }
        }
    }

    private void updateEmptyView() {
        // Decides by the adapter's item count: any items show the grid, and zero items show the
        // no-topics message. When the container is not bound, neither branch changes anything.
        if (topicAdapter != null && topicAdapter.getItemCount() > 0 && mEmptyViewContainer != null) {
            mEmptyViewContainer.setVisibility(View.GONE);
            mWEFSkillRecyclerView.setVisibility(View.VISIBLE);
        } else if (mEmptyViewContainer != null && mEmptyViewMessage != null) {
            mEmptyViewMessage.setText(mNoInterestTopicFound);
            mEmptyViewContainer.setVisibility(View.VISIBLE);
            mWEFSkillRecyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions are ended before the view bindings are cleared, while the views
        // are still set.
        if (null != mOnBoardingPresenter) {
            mOnBoardingPresenter.unsubscribeAll();
        }

        if (null != unbinder) {
            unbinder.unbind();
        }
    }
}
