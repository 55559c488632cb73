/*
 * Drives the interest-picking screen used both during onboarding and when editing a profile: the
 * user builds a list of chosen topics from a search box and from a list of suggested topics,
 * within an optional per-organization cap. Three adapters back the views: one for chosen
 * interests, one for suggestions and one for auto-complete search results. Chips in the first two
 * are kept in step by matching topicId case-insensitively. Server data comes in through the
 * OnBoardingInterestView methods the presenter is bound to, while the host activity, reached
 * through the listener, supplies the user, organization and session and receives the results. The
 * source string picks the mode: null or "from_profile" loads the saved profile topics, and any
 * other value asks the presenter to reload.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatTextView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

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
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.onboarding.OnBoardingInterestsFragmentListener;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.view.OnBoardingInterestView;
import com.galvatro.feature.onboarding.view.activity.OnBoardingInterestsActivity;
import com.galvatro.feature.onboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.view.adapter.SearchTopicSelectionAutoCompleteAdapter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class OnBoardingInterestsFragment extends LoadDataFragment
        implements OnBoardingInterestView{

    public static final int DEFAULT_CODE = 1;
    /**
     * Host activity captured in onCreate; used as the Context for resources, connectivity checks
     * and the adapters.
     */
    public Context context;
    /**
     * Set only when the host activity implements the listener interface; setupAdapters, the submit
     * path and the save callbacks dereference it, so they expect such a host.
     */
    public OnBoardingInterestsFragmentListener listener;
    /**
     * Filled only when injection runs in onActivityCreated, so it is null during onCreateView and
     * stays null for hosts other than OnBoardingInterestsActivity.
     */
    @Inject OnBoardingPresenter mOnBoardingPresenter;
    @BindView(R.id.interest_list_layout)
    public CloudTagLayout mInterestListLayout;
    @BindView(R.id.suggested_interest_list_layout)
    public CloudTagLayout mSuggestedInterestListLayout;
    @BindView(R.id.add_inetrests)
    AppCompatAutoCompleteTextView mAddInterests;
    @BindView(R.id.interest_header_label)
    public AppCompatTextView mInterestHeaderLabel;
    @BindView(R.id.interest_in_label)
    public AppCompatTextView mInterestsInLabel;
    @BindView(R.id.interest_question_label)
    public AppCompatTextView mInterestQuestionLabel;
    @BindView(R.id.suggested_inetrests_label)
    public AppCompatTextView mSuggestedInterestsLabel;
    @BindString(R.string.choose_valid_topic_interest)
    String mChooseValidTopicInterest;
    @BindString(R.string.profile_user_info_update)
    String mUserInfoUpdateSuccessfully;
    @BindString(R.string.either_type_choose_valid_interest)
    String mInterestSelectionMsg;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;
    @BindString(R.string.onboarding_interest_minimum_requirement_msg)
    public String mInterestMinimumRequirementMsg;
    @BindString(R.string.onboarding_interest_header)
    public String mOnboardingInterestHeader;
    @BindString(R.string.onboarding_interested_in)
    public String mOnboardingInterestedIn;
    @BindString(R.string.onboarding_interest_question)
    public String mOnboardingInterestQuestion;
    @BindString(R.string.onboarding_suggested_interest_label)
    public String mOnboardingSuggestedInterestLabel;
    @BindString(R.string.onboarding_goals_tv_hint)
    public String mOnboardingGoalsTvHint;
    @BindString(R.string.profile_topics_max_limit)
    public String mTopicsMaxLimitMsg;
    @BindString(R.string.profile_topic_already_added)
    public String mTopicsAlreadyAddedMsg;
    /**
     * Screen type from the listener; null or "from_profile" (case-insensitive) means editing an
     * existing profile, and anything else means the onboarding flow.
     */
    public String source;
    private Organization organization;
    private User user;
    private SessionManagerService sessionManager;
    /**
     * Topic search endpoint read from the environment properties in onCreateView and passed with
     * each typed query.
     */
    private String searchEndpoint;
    /**
     * Maximum number of selected interests; 0 means no cap, and every limit check below also tests
     * for 0.
     */
    private int topicLimit;
    private Unbinder unbinder;
    OnBoardingInterestAdapter interestAdapter;
    OnBoardingInterestAdapter suggestedAdapter;
    SearchTopicSelectionAutoCompleteAdapter searchAdapter;

    public static OnBoardingInterestsFragment newInstance() {
        return new OnBoardingInterestsFragment();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        // If the host does not implement the interface, user, organization, session and source all
        // stay null.
        if (context instanceof OnBoardingInterestsFragmentListener) {
            listener = (OnBoardingInterestsFragmentListener) context;
        }
        if (listener != null) {
            source = listener.getScreenType();
            organization = listener.getOrganization();
            user = listener.getUser();
            sessionManager = listener.getSessionManagerService();
        }

        // Falls back to organization id 0 when there is no user.
        int organizationId = 0;
        if (user != null) {
            organizationId = user.organizationId;
        }
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.onboarding_interests_fragment, container, false);
        // Binds the @BindView and @BindString fields; the labels and strings used below are null
        // before this call.
        unbinder = ButterKnife.bind(this, rootView);

        searchEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("search.topics.api.endpoint.key");
        mInterestHeaderLabel.setText(mOnboardingInterestHeader);

        mInterestsInLabel.setText(mOnboardingInterestedIn);
        mInterestQuestionLabel.setText(mOnboardingInterestQuestion);
        mAddInterests.setHint(mOnboardingGoalsTvHint);
        mSuggestedInterestsLabel.setText(mOnboardingSuggestedInterestLabel);
        // Takes the organization's interests_limit only when it is positive; a missing
        // organization, a missing limit object or a value of 0 or below yields 0, which means
        // unlimited.
        topicLimit = organization !=null && organization.onBoardingTopicLimit!=null && organization.onBoardingTopicLimit.interests_limit>0?organization.onBoardingTopicLimit.interests_limit:0;
        // Needs the bound views and topicLimit, so it must follow binding and the limit
        // calculation.
        setupAdapters();
        return rootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        if (getActivity()!=null ) {
            // Injection waits until views exist; it also registers this fragment as the
            // presenter's interest view.
            injectDependencies();
        }

        boolean fetchSuggested = true;

        // Profile mode: loads the saved topics from the server and shows the organization's
        // default topics as suggestions instead of fetching them.
        if (source==null || source.equalsIgnoreCase("from_profile")) {
            fetchSuggested = false;

            if (SystemUtil.isInternetAvailable(context)) {
                fetchProfileTopics();
            }

            if (organization!=null) {
                List<Topic> defaultTopics = CustomTabConfigUtil.getDefaultTopics(organization);

                if (defaultTopics !=null) {
                    suggestedAdapter.updateTopics(defaultTopics);

                    mSuggestedInterestsLabel.setVisibility(View.VISIBLE);
                    mSuggestedInterestListLayout.setVisibility(View.VISIBLE);

                    // Highlights each suggestion that matches an interest already marked selected,
                    // such as those drawn by loadProfileTopics in setupAdapters.
                    for (Topic selected : interestAdapter.getTopics()) {

                        if (selected.selected) {
                            selectSuggestion(selected);
                        }
                    }
                } else {
                    mSuggestedInterestsLabel.setVisibility(View.GONE);
                    mSuggestedInterestListLayout.setVisibility(View.GONE);
                }
            }
        }

        // Onboarding mode only.
        if (fetchSuggested) {
            fetchTopics();
        }
    }

    private void fetchProfileTopics() {
        // Skips silently when there is no user or no connection.
        if (user!=null && SystemUtil.isInternetAvailable(context)) {
            mOnBoardingPresenter.loadUserProfile(user.id);
        }
    }

    private void fetchTopics() {
        if (mOnBoardingPresenter!=null) {
            mOnBoardingPresenter.reload();
        }
    }

    private void injectDependencies() {
        // Only this activity type supplies the OnBoardingComponent here; under any other host the
        // presenter remains null.
        if(getActivity() instanceof OnBoardingInterestsActivity) {
            getComponent(OnBoardingComponent.class).inject(this);
            mOnBoardingPresenter.setInterestView(this);
        }
    }

    @Override
    public void showSuggestedTopics(List<Topic> interests) {
        // Only the first topic's domainName is checked: a non-empty list whose first entry has a
        // non-empty domainName is shown, and anything else hides the whole suggestion section.
        if (interests !=null && interests.size()>0 && interests.get(0).domainName!=null && interests.get(0).domainName.length()>0) {
            suggestedAdapter.updateTopics(interests);

            mSuggestedInterestsLabel.setVisibility(View.VISIBLE);
            mSuggestedInterestListLayout.setVisibility(View.VISIBLE);
        } else {
            mSuggestedInterestsLabel.setVisibility(View.GONE);
            mSuggestedInterestListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTopicsWithState(List<Topic> interestsGroups, boolean isInterests) {

    }

    @Override
    public void showInitialData(OnBoardingInitialData data) {

        if (user != null) {

            // Cleared first, so a null data or data.user leaves no options rather than stale ones.
            user.onBoardingOptions = null;
            if (data!=null && data.user!=null) {
                user.onBoardingOptions = data.user.onBoardingOptions;
            }
        }

        // Finished onboarding hands control back to the host and skips building the screen;
        // without a listener it falls through.
        if(data !=null && data.onBoardingCompleted) {

            if (listener!=null) {

                listener.completeOnBoarding();
                return;
            }
        }

        if (listener != null) {
            if (organization!=null) {
                List<Topic> defaultTopics = CustomTabConfigUtil.getDefaultTopics(organization);

                if (defaultTopics !=null) {
                    suggestedAdapter.updateTopics(defaultTopics);

                    mSuggestedInterestsLabel.setVisibility(View.VISIBLE);
                    mSuggestedInterestListLayout.setVisibility(View.VISIBLE);

                    // Default topics already marked selected are pushed into the interest list
                    // through addInterest, so the topic cap applies to them too.
                    for (Topic selected : suggestedAdapter.getTopics()) {

                        if (selected.selected) {
                            addInterest(selected);
                        }
                    }
                } else {
                    mSuggestedInterestsLabel.setVisibility(View.GONE);
                    mSuggestedInterestListLayout.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public void showTopics(List<Topic> topics) {
        // Clearing first means a null result leaves the dropdown empty with no message, while an
        // empty list shows the choose-valid-topic message.
        searchAdapter.clearTopics();

        if (topics !=null) {

            if (topics.size() < 1) {
                showMessage(mChooseValidTopicInterest);
            } else {
                searchAdapter.setTopics(topics);
            }
        }
    }

    @Override
    public void showUserResult(boolean isSuccess, User user) {
        if (isSuccess) {
            showMessage(mUserInfoUpdateSuccessfully);
            // On success the host finishes the flow, then a UserUpdateInterestsEvent tagged with
            // the edit-profile screen carries the updated user to EventBus subscribers.
            listener.completeOnBoarding();
            UserUpdateInterestsEvent userUpdateInterestsEvent =
                    new UserUpdateInterestsEvent();
            userUpdateInterestsEvent.screen = EdDataConstant.editProfileScreen;
            userUpdateInterestsEvent.user = user;
            EventBus.getDefault().post(userUpdateInterestsEvent);
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    @Override
    public void onSaveResult(boolean success) {
        // Reads the user from the listener rather than the field, so it sees any user the host has
        // replaced.
        User updateUser = listener.getUser();

        if (!success) {
            showMessage(mApiFailureMsg);
        } else if (updateUser !=null) {
            // A new UserProfile replaces the existing one and carries only the currently selected
            // learning topics.
            updateUser.profile = new UserProfile();
            updateUser.profile.learningTopics = interestAdapter.getSelectedTopics();
            listener.onUserUpdated(updateUser);
        }
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {
        if (userProfile!=null) {
            if (user !=null && sessionManager!=null) {
                // The updated user is stored in the session, the application and the host before
                // redrawing, so later reads through the listener see the new profile.
                user.profile = userProfile;
                UserData.getInstance().updateLoggedInUser(sessionManager, user);
                GalvaTroApplication.updateUser(user);
                listener.setUser(user);
                // Old chips are removed before loadProfileTopics rebuilds the list from the
                // listener's learning topics.
                mInterestListLayout.removeAllViews();
                loadProfileTopics();
            }
        }
    }

    public void submitInterests() {
        // Valid means 1 to topicLimit selected, or at least 1 when topicLimit is 0.
        if (hasValidInterestCount()) {
            updateProfileInterests();
        } else {
            // Below the minimum shows the minimum message; otherwise the count is above the cap,
            // e.g. 6 selected with a cap of 5 shows the max-limit message formatted with 5.
            if (interestAdapter.getSelectedCount() < 1) {
                showMessage(mInterestMinimumRequirementMsg);
            } else {
                showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
            }
            SystemUtil.hideKeyboard(context, mAddInterests);
        }
    }

    private void updateProfileInterests() {
        // Save Profile Interests
        User regUser = listener.getUser();
        // Onboarding mode: saves the selected topics as step 2 of the onboarding profile under the
        // user's id and organization. With no connection, no presenter or a null source, neither
        // branch runs and nothing is reported.
        if (SystemUtil.isInternetAvailable(context) && source!=null  && !source.equalsIgnoreCase("from_profile") && regUser!=null
                && mOnBoardingPresenter!=null) {
            UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
            updateProfileParameters.step = 2;
            updateProfileParameters.profileAttributes = new ProfileAttributes();
            updateProfileParameters.profileAttributes.learningTopics = interestAdapter.getSelectedTopics();
            mOnBoardingPresenter.saveProfile(updateProfileParameters, regUser.id,
                    regUser.organizationId);
        } else if (SystemUtil.isInternetAvailable(context) && source != null && source.equalsIgnoreCase("from_profile") &&
                mOnBoardingPresenter != null) {
            // Profile mode: sends the host's expert topics along with the learning topics so both
            // are written together.
            UpdateProfileParameters updateProfileParameters = new UpdateProfileParameters();
            updateProfileParameters.profileAttributes = new ProfileAttributes();
            updateProfileParameters.profileAttributes.expertTopics=listener.getExpertTopics();
            updateProfileParameters.profileAttributes.learningTopics =
                    interestAdapter.getSelectedTopics();
            mOnBoardingPresenter.updateProfile(regUser.id,
                    regUser.organizationId, updateProfileParameters);
        }
    }

    private void setupAdapters() {
        // Chosen interests and suggestions each get their own cloud-tag adapter, and their click
        // listeners update each other.
        interestAdapter = new OnBoardingInterestAdapter(context, mInterestListLayout, new ArrayList<Topic>(), listener.getUser(), source);
        interestAdapter.setOnItemClickListener(interestItemListener);

        suggestedAdapter = new OnBoardingInterestAdapter(context, mSuggestedInterestListLayout, new ArrayList<Topic>(), listener.getUser(), source);
        suggestedAdapter.setOnItemClickListener(suggestedItemListener);

        // The auto-complete adapter starts empty and is filled by showTopics.
        searchAdapter = new SearchTopicSelectionAutoCompleteAdapter(context, new ArrayList<Topic>());
        searchAdapter.setOnItemClickListener(searchItemListener);

        // Expects the field's background to be a LayerDrawable holding a GradientDrawable layer
        // with id gradientDrawble; its stroke is recoloured 2 px wide with the organization's
        // stored primary colour.
        LayerDrawable layerDrawable =(LayerDrawable) mAddInterests.getBackground();
        GradientDrawable gradientDrawable =(GradientDrawable)layerDrawable.findDrawableByLayerId(R.id.gradientDrawble);
        gradientDrawable.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                user != null ? user.organizationId : 0)));
        mAddInterests.setBackgroundDrawable(layerDrawable);

        PresentationUtility.setAutoCompleteCursorColor(mAddInterests,
                Color.parseColor(PresentationUtility.getStoredPrimaryColor(context,
                        user != null ? user.organizationId : 0)));
        mAddInterests.setHint(mOnboardingGoalsTvHint);
        mAddInterests.setAdapter(searchAdapter);

        // In profile mode the saved learning topics are drawn immediately, but only if there is at
        // least one and the first has a label.
        if (source!=null && source.equalsIgnoreCase("from_profile") && listener.getLearningTopics()!=null && listener.getLearningTopics().size()>0 && listener.getLearningTopics().get(0).topicLabel !=null) {
            loadProfileTopics();
            mInterestListLayout.setVisibility(View.VISIBLE);
            mInterestsInLabel.setVisibility(View.VISIBLE);
        }

        mAddInterests.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each keystroke first cancels the pending search, then onTextChanged starts a new
                // one with the whole text, so each new query replaces the previous one.
                onSearchStarted();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Null until injection in onActivityCreated, so typing before then triggers no
                // search.
                if (mOnBoardingPresenter != null) {
                    mOnBoardingPresenter.searchTopics(searchEndpoint, s.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void loadProfileTopics() {
        // Every learning topic from the host is marked selected in place and counted; the list
        // must not be null here.
        List<Topic> interests =  listener.getLearningTopics();
        int prefCount = 0;

        for (Topic pref : interests) {
            prefCount++;

           pref.selected = true;
        }

        if (interestAdapter!=null) {
            interestAdapter.updateTopics(interests);
            // Over the cap all topics are still shown and only a warning appears, e.g. 5 saved
            // topics with a cap of 3 shows the max-limit message with 3.
            if (prefCount > topicLimit && topicLimit != 0) {
                showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
            }
        }
    }

    private void onSearchStarted() {
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.cancelSearch();
        }
    }

    private
    OnBoardingInterestAdapter.OnItemClickListener suggestedItemListener = new OnBoardingInterestAdapter.OnItemClickListener() {

        @Override
        public void onTopicSelected(Topic topic) {

            // Add topics
            addInterest(topic);
        }

        @Override
        public void onTopicDeselected(Topic topic) {
            removeInterest(topic);
        }

        @Override
        public void onEdbotTopicSelected(String topicLabel, String topicType) {

        }
    };

    private
    OnBoardingInterestAdapter.OnItemClickListener interestItemListener = new OnBoardingInterestAdapter.OnItemClickListener() {

        @Override
        public void onTopicSelected(Topic topic) {
            selectSuggestion(topic);
        }

        @Override
        public void onTopicDeselected(Topic topic) {
            deselectSuggestedTopic(topic);
        }

        @Override
        public void onEdbotTopicSelected(String topicLabel, String topicType) {

        }
    };

    private void selectSuggestion(Topic topic) {
        // Callers reach this after the topic is already in the interest list, hence the strict
        // comparison: with a cap of 3, a fourth selection gives a count of 4 and the topic is
        // unselected again.
        int selectedCount = interestAdapter.getSelectedTopics().size();

        if (selectedCount > topicLimit && topicLimit != 0) {
            // deselect interest
            deselectInterest(topic);
            showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
        } else {
            // 1-based position of the last matching suggestion, 0 if none
            int matchedPos = 0;
            int suggItemPos = 0;

            for (Topic topics : suggestedAdapter.getTopics()) {
                suggItemPos++;

                // Marks the passed topic selected and remembers where its match sits, comparing
                // topicIds case-insensitively; null ids never match.
                if (topics.topicId != null && topic != null && topic.topicId != null && topics.topicId.
                        equalsIgnoreCase(topic.topicId)) {
                    topic.selected = true;
                    matchedPos = suggItemPos;
                }
            }

            // to update model
            if (matchedPos > 0) {
                // The suggestion entry is replaced by the caller's topic object, then every chip
                // is rebuilt so the highlight shows.
                suggestedAdapter.getTopics().set(matchedPos - 1, topic);
                mSuggestedInterestListLayout.removeAllViews();
                suggestedAdapter.refreshAllViews();
            }
        }
    }

    /**
     * Counterpart of selectSuggestion: clears the passed topic's selected flag, swaps it into the
     * last matching suggestion slot and redraws; with no match the suggestions are untouched.
     */
    public void deselectSuggestedTopic(Topic topic) {
        // 1-based position of the last matching suggestion, 0 if none
        int matchedPos = 0;
        int pos =0;

        for (Topic topics : suggestedAdapter.getTopics()) {
            pos++;

            if (topics.topicId != null && topic != null && topic.topicId != null && topics.topicId.
                    equalsIgnoreCase(topic.topicId)) {
                topic.selected = false;
                matchedPos = pos;
            }
        }

        // to update model
        if (matchedPos >0) {
            suggestedAdapter.getTopics().set(matchedPos-1, topic);
            mSuggestedInterestListLayout.removeAllViews();
            suggestedAdapter.refreshAllViews();
        }
    }

    private SearchTopicSelectionAutoCompleteAdapter.OnItemClickListener searchItemListener = new SearchTopicSelectionAutoCompleteAdapter.OnItemClickListener() {
        @Override
        public void onTopicSelected(Topic topic) {
            boolean isTopicAdded =false;

            // Check whether the topic is already in the interest list.
            for (Topic tempTopic: interestAdapter.getTopics()) {

                // A topic counts as already added when any interest entry shares its topicId,
                // ignoring case.
                if (tempTopic.topicId!=null && topic!=null && topic.topicId !=null && tempTopic.topicId.equalsIgnoreCase(topic.topicId)) {
                    isTopicAdded = true;
                }
            }
            int selectedCount = interestAdapter.getSelectedTopics().size();

            // && binds tighter than ||, so the pick is rejected when the cap is reached or the
            // topic is a duplicate, and the duplicate message takes priority. Example: cap 5 with
            // 5 selected rejects with the max-limit message before adding.
            if (selectedCount >= topicLimit && topicLimit != 0 || isTopicAdded) {

                if (isTopicAdded) {
                    showMessage(mTopicsAlreadyAddedMsg);
                } else {
                    showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
                }
            } else {
                // After adding, the matching suggestion is highlighted and the field and dropdown
                // are reset; a rejected pick leaves the typed text in place.
                interestAdapter.addTopic(topic);
                // To manage layout
                if (interestAdapter.getTopics().size() > 0) {
                    mInterestListLayout.setVisibility(View.VISIBLE);
                    mInterestsInLabel.setVisibility(View.VISIBLE);
                    selectSuggestion(topic);
                }

                // Reset
                mAddInterests.setText("");
                searchAdapter.clearTopics();
            }
        }

        @Override
        public SessionManagerService getSessionManager() {
            return null;
        }
    };

    /**
     * Handles suggestion taps and selected default topics. A topicId match marks the passed topic
     * selected; then the existing chip is refreshed, or the add is refused at the cap with the
     * suggestion unhighlighted, or the topic is appended.
     */
    private void addInterest(Topic topic) {
        boolean isTopicAdded =false;
        int interestItemPos = 0;
        // 1-based position of the last matching interest, 0 if none
        int addedTopicPos = 0;

        for (Topic interestTopic : interestAdapter.getTopics()) {
            interestItemPos++;

            if (interestTopic.topicId !=null && topic!=null && topic.topicId !=null && interestTopic.topicId.equalsIgnoreCase(topic.topicId)) {
                topic.selected = true;
                addedTopicPos = interestItemPos;
                isTopicAdded = true;
            }
        }
        int selectedCount = interestAdapter.getSelectedTopics().size();

        // Same precedence as in the search listener: either at the cap or already present.
        if (selectedCount >= topicLimit && topicLimit != 0 || isTopicAdded) {

            if (isTopicAdded) {
                int selectedTopicCount = interestAdapter.getSelectedTopics().size();

                // A topic already in the list is re-selected in place unless the selected count is
                // now over the cap; in that case only its suggestion is unhighlighted and the
                // limit message shown.
                if (selectedTopicCount > topicLimit && topicLimit != 0) {
                    deselectSuggestedTopic(topic);
                    showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
                } else {
                    // addedTopicPos is at least 1 here, because isTopicAdded is only set together
                    // with it.
                    interestAdapter.getTopics().set(addedTopicPos - 1, topic);
                    mInterestListLayout.removeAllViews();
                    interestAdapter.refreshAllViews();
                }
            } else {
                // A new topic while at the cap is refused and its suggestion highlight undone.
                deselectSuggestedTopic(topic);
                showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
            }
        } else {

            interestAdapter.addTopic(topic);
            // To manage layout
            if (interestAdapter.getTopics().size() > 0) {
                mInterestListLayout.setVisibility(View.VISIBLE);
                mInterestsInLabel.setVisibility(View.VISIBLE);
            }

            // Reset
            mAddInterests.setText("");
            searchAdapter.clearTopics();
        }
    }

    /**
     * Removes the last interest entry whose topicId matches, then redraws; with no match nothing
     * changes.
     */
    private void removeInterest(Topic topic) {
        // To update model
        // 1-based position of the last matching interest, 0 if none
        int matchedPos = 0;
        int pos = 0;

        for (Topic topics : interestAdapter.getTopics()) {
            pos++;

            if (topics.topicId != null && topic != null && topic.topicId != null && topics.topicId.
                    equalsIgnoreCase(topic.topicId)) {
                matchedPos = pos;
            }
        }

        if (matchedPos >0) {
            interestAdapter.getTopics().remove(matchedPos - 1);
            mInterestListLayout.removeAllViews();
            interestAdapter.refreshAllViews();
        }
    }

    /**
     * Clears the selected flag on the passed topic and puts it in the last matching interest slot,
     * keeping the entry in the list.
     */
    private void deselectInterest(Topic topic) {
        // 1-based position of the last matching interest, 0 if none
        int matchedPos = 0;
        int pos =0;

        for (Topic topics : interestAdapter.getTopics()) {
            pos++;

            if (topics.topicId != null && topic != null && topic.topicId != null && topics.topicId.
                    equalsIgnoreCase(topic.topicId)) {
                topic.selected = false;
                matchedPos = pos;
            }
        }

        // to update model
        if (matchedPos >0) {
            interestAdapter.getTopics().set(matchedPos-1, topic);
            mInterestListLayout.removeAllViews();
            interestAdapter.refreshAllViews();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        if (mOnBoardingPresenter!=null) {
            // Drops presenter subscriptions so no callback touches views after they are unbound
            // below.
            mOnBoardingPresenter.unsubscribeAll();
        }

        if (unbinder!=null) {
            unbinder.unbind();
        }
    }

    public boolean hasValidInterestCount() {
        int totalSelectedInterests = 0;

        if (interestAdapter!=null) {
            totalSelectedInterests = interestAdapter.getSelectedCount();
        }
        // The non-short-circuit & evaluates both sides but gives the same result as &&. With a cap
        // of 3, 0 fails, 2 passes and 4 fails; with a cap of 0, any count from 1 up passes.
        return totalSelectedInterests > 0 & (totalSelectedInterests <= topicLimit || topicLimit == 0);
    }
}
