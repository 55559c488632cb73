/*
 * Drives the onboarding step where the user picks expertise topics, and the same screen reached
 * from profile editing. The host activity supplies the user, organization, session, source and
 * topic lists through the listener interface, and the presenter's results come back through the
 * OnBoardingExpertiseView callbacks. Three adapters share the work: one for chosen expertise tags,
 * one for suggested tags, and one for autocomplete search results. A selection in either tag list
 * is mirrored into the other by a case-insensitive topicId match. The source value "from_profile"
 * switches between profile updates and the onboarding save. onCreate must fill source and user
 * before onCreateView builds the adapters, and onActivityCreated injects the presenter before any
 * load starts.
 */
package com.galvatro.feature.onboarding.view.fragment;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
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
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.view.adapter.OnBoardingExpertiseAdapter;
import com.galvatro.feature.onboarding.view.adapter.SearchTopicSelectionAutoCompleteAdapter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.onboarding.view.viewgroup.OnBoardingExpertiseView;
import com.galvatro.feature.user.event.UserUpdateExpertiseEvent;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.inject.Inject;

public class OnBoardingExpertiseFragment extends LoadDataFragment implements OnBoardingExpertiseView {

    public static final int DEFAULT_TOPIC_LIMIT = 2;
    /**
     * Set in onCreate only when the host activity implements the interface; submitExpertise,
     * restoreSelectedTopics and the click listeners call it without a null check, so the host is
     * expected to implement it.
     */
    public OnBoardingExpertiseFragmentListener listener;
    public Context context;

    /**
     * Compared case-insensitively with "from_profile" to pick profile mode; any other non-null
     * value means onboarding, and null takes the profile loading path in onActivityCreated but
     * neither save branch in submitExpertise.
     */
    public String source;
    @BindView(R.id.coordinator_container)
    CoordinatorLayout mCoordinatorLayout;
    private User user;
    private Organization organization;
    /**
     * Maximum number of selected expertise topics; 0 means no limit everywhere it is checked.
     */
    private int topicLimit;
    /**
     * Chosen expertise tags; the helper methods below edit its getTopics() list in place with set
     * and remove, so that list must stay mutable.
     */
    OnBoardingExpertiseAdapter expertiseAdapter;
    /**
     * Suggested tags, kept in step with the selected flags of expertiseAdapter.
     */
    OnBoardingExpertiseAdapter suggestedAdapter;
    /**
     * Autocomplete source for the search field; cleared before each new result set and after a
     * topic is picked.
     */
    SearchTopicSelectionAutoCompleteAdapter searchAdapter;

    @BindString(R.string.onboarding_expertise_header)
    public String mOnboardingExpertiseHeader;

    @BindString(R.string.onboarding_expertise_good_at)
    public String mOnboardingExpertiseGoodAt;

    @BindString(R.string.onboarding_expertise_question)
    public String mOnboardingExpertisequestion;

    @BindView(R.id.expertise_header_label)
    public AppCompatTextView mExpertiseHeaderLabel;

    @BindView(R.id.expertise_good_at_label)
    public AppCompatTextView mExpertiseGoodAtLabel;

    @BindView(R.id.expertise_question_label)
    public AppCompatTextView mExpertiseQuestionLabel;

    @BindView(R.id.suggested_expertise_label)
    public AppCompatTextView mSuggestedExpertiseLabel;

    @BindView(R.id.expertise_list_layout)
    public CloudTagLayout mExpertiseListLayout;

    @BindView(R.id.suggested_expertise_list_layout)
    public CloudTagLayout mSuggestedExpertiseListLayout;

    @BindView(R.id.add_expertise)
    public AppCompatAutoCompleteTextView mAddExpertise;

    @BindString(R.string.onboarding_interest_tv_hint) String mOnboardingInterestTvHint;
    @BindString(R.string.onboarding_suggested_expertise_label) String mOnboardingSuggestedExpertiseLabel;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;

    @BindString(R.string.profile_topic_already_added)
    public String mTopicsAlreadyAddedMsg;

    @BindString(R.string.profile_topics_max_limit)
    public String mTopicsMaxLimitMsg;

    @BindString(R.string.onboarding_expertise_minimum_requirement_msg)
    public String mExpertiseMinimumRequirementMsg;

    @BindString(R.string.profile_user_info_update)
    public String mUserInfoUpdateSuccessfully;

    @BindString(R.string.onboarding_interest_minimum_requirement_msg)
    public String  mInterestMinimumRequirementMsg;

    @BindString(R.string.profile_update)
    public String  mUpdateText;

    @Inject
    OnBoardingPresenter mOnBoardingPresenter;

    private Unbinder unbinder;

    private SessionManagerService sessionManager;
    /**
     * Read from the environment properties file in onCreateView and passed to the presenter on
     * every text change.
     */
    private String searchEndpoint;
    @BindString(R.string.either_type_choose_valid_value) String mExpertiseSelectionMsg;
    @BindString(R.string.choose_valid_topic_expertise) String mChooseValidTopicExpertise;
    public interface OnBoardingExpertiseFragmentListener {
        String getSource();
        User getUser();
        void onUserUpdated(User user);

        int getUserId();
        Organization getOrganization();
        void onExpertiseSaved();
        void onOnBoardingCompleted();
        SessionManagerService getSessionManager();
        List<Topic> getLearningTopics();
        List<Topic> getExpertTopics();
        void onUserSynced(User user);
    }
    public static OnBoardingExpertiseFragment newInstance(){
        return new OnBoardingExpertiseFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        if(context instanceof OnBoardingExpertiseFragmentListener){
            listener = (OnBoardingExpertiseFragmentListener) context;
        }

        if(listener != null){
            source = listener.getSource();
            user = listener.getUser();
            organization = listener.getOrganization();
            sessionManager = listener.getSessionManager();
        }
        // Falls back to organization id 0 when the host gave no user; the colour and snackbar
        // lookups use the same fallback.
        setOrganizationId(user != null?user.organizationId:0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = null;
       view = inflater.inflate(R.layout.onboarding_expertise_fragment, container, false);
       // Binding must come before setupAdapters, which uses the bound layouts and the search
       // field.
       unbinder = ButterKnife.bind(this, view);
       searchEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("search.topics.api.endpoint.key");
        setupAdapters();
        mExpertiseHeaderLabel.setText(mOnboardingExpertiseHeader);
        mExpertiseGoodAtLabel.setText(mOnboardingExpertiseGoodAt);
        mExpertiseQuestionLabel.setText(mOnboardingExpertisequestion);
        mAddExpertise.setHint(mOnboardingInterestTvHint);
        mSuggestedExpertiseLabel.setText(mOnboardingSuggestedExpertiseLabel);
        // For example, expertise_limit 5 gives a limit of 5, while a limit of 0 or less, or a
        // missing organization or limit object, gives 0, meaning unlimited.
        topicLimit = organization != null && organization.onBoardingTopicLimit != null && organization.onBoardingTopicLimit.expertise_limit > 0? organization.onBoardingTopicLimit.expertise_limit: 0;
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Injection registers this fragment as the presenter's expertise view, so it has to run
        // before reload or loadUserProfile.
        injectPresenter();
        // Onboarding reloads the initial data, and any other source loads the profile and shows
        // the organization's default topics as suggestions.
        if(source != null && !source.equalsIgnoreCase("from_profile")){
            loadInitialData();
        }
        else {

                if(SystemUtil.isInternetAvailable(context))
                    loadUserTopics();

            if (organization != null ) {
                if (CustomTabConfigUtil.getDefaultTopics(organization) != null) {
                    List<Topic> suggestedTopics = CustomTabConfigUtil.getDefaultTopics(organization);

                    // After filling the suggestions, each topic already selected in the expertise
                    // list (restored in setupAdapters in profile mode) is marked selected here
                    // too, so both lists agree.
                    suggestedAdapter.setTopics(suggestedTopics);
                    mSuggestedExpertiseLabel.setVisibility(View.VISIBLE);
                    mSuggestedExpertiseListLayout.setVisibility(View.VISIBLE);
                    List<Topic> expert_topics = expertiseAdapter.getTopics();
                    for (Topic topic : expert_topics) {
                        if (topic.selected)
                            selectSuggestedTopic(topic);
                    }
                } else {
                    mSuggestedExpertiseLabel.setVisibility(View.GONE);
                    mSuggestedExpertiseListLayout.setVisibility(View.GONE);
                }
            }
        }

    }

    private void loadInitialData() {
        mOnBoardingPresenter.reload();
    }

    private void loadUserTopics() {

        // Does nothing without a user or a connection; the profile data is handled in
        // onProfileUpdated.
        if(user != null) {
            if(SystemUtil.isInternetAvailable(context))
            mOnBoardingPresenter.loadUserProfile(user.id);
        }
    }

    private void injectPresenter() {
        // If the component is missing, no presenter is injected or attached to this view.
        if (getComponent(OnBoardingComponent.class) != null) {
            getComponent(OnBoardingComponent.class).inject(this);
            mOnBoardingPresenter.setExpertiseView(this);
        }
    }

    @Override
    public void showSuggestedTopics(List<Topic> topics) {
        // Only the first topic's domainName decides visibility; an empty list, or a first topic
        // whose domainName is null or "", hides the whole suggestions section.
        if (topics != null && topics.size() > 0 && topics.get(0).domainName != null && topics.get(0).domainName.length() > 0) {
            suggestedAdapter.setTopics(topics);
            mSuggestedExpertiseLabel.setVisibility(View.VISIBLE);
            mSuggestedExpertiseListLayout.setVisibility(View.VISIBLE);
        } else {
            mSuggestedExpertiseLabel.setVisibility(View.GONE);
            mSuggestedExpertiseListLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onSaveResult(boolean result) {
        // A successful save is followed at once by updateProfile with the selected expert topics
        // and the host's learning topics; a failed save, or a missing listener, shows the API
        // failure message.
        if (result && listener != null) {
            UpdateProfileParameters parameters = new UpdateProfileParameters();

            parameters.profileAttributes = new ProfileAttributes();
            parameters.profileAttributes.expertTopics = expertiseAdapter.getSelectedTopics();
            parameters.profileAttributes.learningTopics = listener.getLearningTopics();
            mOnBoardingPresenter.updateProfile(listener.getUserId(), organization.id, parameters);


        } else {
            showMessage(mApiFailureMsg);

        }
    }

    @Override
    public void onInitialDataLoaded(OnBoardingInitialData initialData) {
        // Acts only when the data says onboarding is complete: it copies the onboarding options,
        // or null, onto the cached user and then tells the host.
        if (initialData != null && initialData.onBoardingCompleted && listener != null) {

            user.onBoardingOptions = initialData.user != null ? initialData.user.onBoardingOptions : null;
            listener.onOnBoardingCompleted();
        }
    }

    @Override
    public void showSearchResults(List<Topic> searchResults) {
        // Old suggestions are cleared first; a non-null empty list asks the user to choose a valid
        // topic, while null just leaves the list empty.
        searchAdapter.clearTopics();
        if (searchResults != null) {
            if(searchResults.size()< 1){
                showMessage(mChooseValidTopicExpertise);
            }else{
                searchAdapter.setTopics(searchResults);
            }
        }
    }

    @Override
    public void onUserUpdated(boolean isSuccess, User user) {
        // A profile-mode success still needs at least one selected expertise; with none it warns
        // and returns. Otherwise it copies the server profile onto the host's cached user and
        // posts an event carrying the server's user.
        if(isSuccess && source != null && source.equalsIgnoreCase("from_profile")){
            int expertCount = expertiseAdapter.getSelectedCount();
            if(expertCount < 1){ showMessage(mExpertiseMinimumRequirementMsg); return;}else{
            showMessage(mUserInfoUpdateSuccessfully);
            listener.onExpertiseSaved();
            User cachedUser = listener.getUser();
            if (cachedUser != null) {
                cachedUser.profile = user.profile;
                UserUpdateExpertiseEvent userUpdateExpertiseEvent = new UserUpdateExpertiseEvent();
                userUpdateExpertiseEvent.screen = EdDataConstant.editProfileScreen;
                userUpdateExpertiseEvent.user = user;
                EventBus.getDefault().post(userUpdateExpertiseEvent);
            }
            return;}
        }
        // Onboarding success copies the profile onto the host user, posts the event with that host
        // user and passes it to the host. The final else shows the failure message for any
        // unsuccessful update and for a null source.
        if(isSuccess && source != null && !source.equalsIgnoreCase("from_profile")){
            User mUser=listener.getUser();
            if (mUser != null) {
                mUser.profile = user.profile;
                UserUpdateExpertiseEvent userUpdateExpertiseEvent = new UserUpdateExpertiseEvent();
                userUpdateExpertiseEvent.screen = EdDataConstant.editProfileScreen;
                userUpdateExpertiseEvent.user = mUser;
                EventBus.getDefault().post(userUpdateExpertiseEvent);
                listener.onUserUpdated(mUser);
            }

        }

        else showMessage(mApiFailureMsg);
    }

    @Override
    public void onProfileUpdated(UserProfile profile) {
        // Needs profile, user and session manager all non-null. It stores the profile, saves the
        // user through UserData and the application, and tells the host before rebuilding the
        // tags.
        if (profile != null && user != null && sessionManager != null) {

            user.profile = profile;
            UserData.getInstance().updateLoggedInUser(sessionManager, user);
            GalvaTroApplication.updateUser(user);
            listener.onUserSynced(user);
            // Old tag views are cleared so the tags restored from the host's expert topics are not
            // drawn on top of them.
            mExpertiseListLayout.removeAllViews();
            restoreSelectedTopics();
        }
    }

    public void submitExpertise() {
        // Nothing happens offline, with no message.
        if(SystemUtil.isInternetAvailable(context))
        {
        if (expertiseAdapter != null) {
            int expertCount = expertiseAdapter.getSelectedCount();
            // a limit of 0 means no limit
            if (expertCount > topicLimit && topicLimit != 0) {
               showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
                return;
            }
        }

        // Text left in the search field must match a current suggestion; an empty field passes.
        if (isSelectionValid()) {
            if (source != null && !source.equalsIgnoreCase("from_profile")) {
                UpdateProfileParameters parameters = new UpdateProfileParameters();
                // The onboarding path sends step 3 through saveProfile, which reports back in
                // onSaveResult; the profile path leaves step unset and calls updateProfile
                // directly.
                parameters.step = 3;

                parameters.profileAttributes = new ProfileAttributes();
                parameters.profileAttributes.learningTopics = listener.getLearningTopics();
                parameters.profileAttributes.expertTopics = expertiseAdapter.getSelectedTopics();
                mOnBoardingPresenter.saveProfile(parameters, listener.getUserId(), organization.id);
            }
            else if(source != null && source.equalsIgnoreCase("from_profile")){
                if(expertiseAdapter != null){
                    int expertCount = expertiseAdapter.getSelectedCount();
                    // Profile editing requires at least one expertise topic before it updates.
                    if(expertCount < 1){ showMessage(mExpertiseMinimumRequirementMsg); return;}
                }

                UpdateProfileParameters parameters = new UpdateProfileParameters();

                parameters.profileAttributes = new ProfileAttributes();
                parameters.profileAttributes.expertTopics = expertiseAdapter.getSelectedTopics();
                parameters.profileAttributes.learningTopics = listener.getLearningTopics();
                mOnBoardingPresenter.updateProfile(listener.getUserId(), organization.id, parameters);
            }
        } else {
            // An invalid entry hides the keyboard so the message is visible, then asks for a valid
            // choice.
            SystemUtil.hideKeyboard(context, mAddExpertise);
            showMessage(mExpertiseSelectionMsg);
        }
        }
    }

    /**
     * Tapping a suggested tag adds it to or removes it from the expertise list; no-network is
     * ignored here.
     */
    private OnBoardingExpertiseAdapter.OnItemClickListener suggestedItemClickListener = new OnBoardingExpertiseAdapter.OnItemClickListener() {

        @Override
        public void onTopicSelected(Topic topic) {
            addExpertiseTopic(topic);
        }
        @Override
        public void onTopicDeselected(Topic topic) {
            removeExpertiseTopic(topic);
        }

        @Override
        public void onNoNetwork() {

        }
    };
    /**
     * Toggling a chosen tag mirrors the change into the suggested list; no-network shows a
     * snackbar styled for the user's organization.
     */
    private OnBoardingExpertiseAdapter.OnItemClickListener expertiseItemClickListener = new OnBoardingExpertiseAdapter.OnItemClickListener() {
        @Override
        public void onTopicSelected(Topic topic) {
            selectSuggestedTopic(topic);

        }

        @Override
        public void onTopicDeselected(Topic topic) {
            deselectSuggestedTopic(topic);
        }

        @Override
        public void onNoNetwork() {
            SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
        }
    };

    private void setupAdapters() {
        // Both tag adapters start empty; source and user are passed through to them.
        expertiseAdapter = new OnBoardingExpertiseAdapter(context, mExpertiseListLayout, new ArrayList<Topic>(), source, false,user);
        expertiseAdapter.setOnItemClickListener(expertiseItemClickListener);
        suggestedAdapter = new OnBoardingExpertiseAdapter(context, mSuggestedExpertiseListLayout, new ArrayList<Topic>(), source, false,user);
        suggestedAdapter.setOnItemClickListener(suggestedItemClickListener);

        searchAdapter = new SearchTopicSelectionAutoCompleteAdapter(context, new ArrayList<Topic>());
        searchAdapter.setOnItemClickListener(searchItemClickListener);

        // The field's background must be a LayerDrawable with a gradientDrawble layer, or the
        // casts throw ClassCastException. Its 2-pixel stroke and the cursor take the
        // organization's stored primary colour.
        LayerDrawable drawable = (LayerDrawable) mAddExpertise.getBackground();
        GradientDrawable gradientDrawable = (GradientDrawable) drawable.findDrawableByLayerId(R.id.gradientDrawble);
        gradientDrawable.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user!=null?user.organizationId:0)));
        mAddExpertise.setBackgroundDrawable(drawable);
        PresentationUtility.setAutoCompleteCursorColor(mAddExpertise, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user!=null?user.organizationId:0)));
        mAddExpertise.setHint(mOnboardingInterestTvHint);
        mAddExpertise.setAdapter(searchAdapter);

        // In profile mode with saved expert topics, they are shown already selected before any
        // load finishes.
        if(source != null && source.equalsIgnoreCase("from_profile") && listener.getExpertTopics() != null && listener.getExpertTopics().size() > 0){
            restoreSelectedTopics();
            mExpertiseListLayout.setVisibility(View.VISIBLE);
            mExpertiseGoodAtLabel.setVisibility(View.VISIBLE);
        }

        // Each keystroke cancels the pending search in beforeTextChanged, then starts one for the
        // full current text; setText("") after a pick also fires this and searches for an empty
        // string.
        mAddExpertise.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {
                onSearchTextChanging();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (mOnBoardingPresenter != null)
                    mOnBoardingPresenter.searchTopics(searchEndpoint, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Marks every host expert topic selected, changing the host's Topic objects, then hands that
     * list to the adapter; it expects getExpertTopics to be non-null.
     */
    private void restoreSelectedTopics() {
        List<Topic> topics = listener.getExpertTopics();
        Iterator<Topic> it = topics.iterator();
        while (it.hasNext()) {
            Topic topic = it.next();
            topic.selected = true;
        }
        expertiseAdapter.setTopics(topics);
    }

    /**
     * A pick is a duplicate if any topic in the expertise list, selected or not, has the same
     * topicId ignoring case. Otherwise it is added only while the selected count is under the
     * limit; for example, with limit 2 and 2 selected, it shows the max-limit message.
     */
    private SearchTopicSelectionAutoCompleteAdapter.OnItemClickListener searchItemClickListener = new SearchTopicSelectionAutoCompleteAdapter.OnItemClickListener() {


        @Override
        public SessionManagerService getSessionManager() {
            return listener.getSessionManager();
        }

        @Override
        public void onTopicSelected(Topic topic) {
            boolean isExist = false;
            List<Topic> alaredyExisTopics = expertiseAdapter.getTopics();
            for (Topic existingTopic : alaredyExisTopics) {
                if (existingTopic.topicId.equalsIgnoreCase(topic.topicId)) {
                    isExist = true;
                }
            }

            if ((expertiseAdapter.getSelectedTopics().size() < topicLimit || topicLimit == 0) && !isExist) {
                expertiseAdapter.addTopic(topic);

                if (expertiseAdapter.getTopics().size() > 0) {
                    mExpertiseListLayout.setVisibility(View.VISIBLE);
                    mExpertiseGoodAtLabel.setVisibility(View.VISIBLE);
                    selectSuggestedTopic(topic);
                }

                // Clears the field and the old suggestions after a successful add.
                mAddExpertise.setText("");
                searchAdapter.clearTopics();
            } else {
                if (isExist) {
                    showMessage(mTopicsAlreadyAddedMsg);
                } else {
                    showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
                }
            }
        }
    };

    /**
     * Cancels the in-flight search before the next query starts.
     */
    private void onSearchTextChanging() {
        if (mOnBoardingPresenter != null)
            mOnBoardingPresenter.cancelSearch();
    }

    /**
     * pos counts from 1, so selectedPos 0 means no match, and the last match wins. For example, in
     * [A, B, C] a topic matching B gives selectedPos 2 and index 1. A new topic is appended only
     * while the selected count is under the limit, or the limit is 0.
     */
    private void addExpertiseTopic(Topic topic) {
        int pos = 0;
        int selectedPos = 0;
        boolean isAlreadyAdded = false;
        for(Topic t: expertiseAdapter.getTopics()){
            ++pos;
            if(t.topicId != null && topic != null && topic.topicId != null && t.topicId.equalsIgnoreCase(topic.topicId)){
                topic.selected = true;
                isAlreadyAdded = true;
                selectedPos = pos;
            }
        }
        if ((expertiseAdapter.getSelectedTopics().size() < topicLimit || topicLimit == 0) && !isAlreadyAdded) {
            expertiseAdapter.addTopic(topic);

            if (expertiseAdapter.getTopics().size() > 0) {
                mExpertiseListLayout.setVisibility(View.VISIBLE);
                mExpertiseGoodAtLabel.setVisibility(View.VISIBLE);
            }

            mAddExpertise.setText("");
            searchAdapter.clearTopics();
        } else {
            if (isAlreadyAdded) {
                // An existing entry is rejected only when the selected count already exceeds the
                // limit, for example 3 selected with limit 2. The suggestion is then unticked and
                // the message shown.
                if(expertiseAdapter.getSelectedTopics().size() > topicLimit && topicLimit != 0){
                    deselectSuggestedTopic(topic);
                    showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
                }else {
                    List<Topic> topics = expertiseAdapter.getTopics();
                    // Swaps in the passed topic, now flagged selected, and redraws every tag so
                    // the change shows.
                    topics.set(selectedPos - 1, topic);
                    mExpertiseListLayout.removeAllViews();
                    expertiseAdapter.renderAll();
                }
            } else {
                // A new topic over the limit is unticked again in the suggestions.
                deselectSuggestedTopic(topic);
                showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
            }
        }
    }

    /**
     * Removes the matching entry from the expertise list entirely instead of clearing its flag;
     * for example, a match at pos 3 removes index 2, and no match leaves the list as it is.
     */
    private void removeExpertiseTopic(Topic topic) {
        int pos = 0;
        int selectedPos = 0;
        for(Topic t: expertiseAdapter.getTopics()){
            ++pos;
            if(t.topicId != null && topic != null && topic.topicId != null && t.topicId.equalsIgnoreCase(topic.topicId)){
                selectedPos = pos;
            }
        }
        if (selectedPos > 0) {
            List<Topic> topics = expertiseAdapter.getTopics();
            topics.remove(selectedPos - 1);
            mExpertiseListLayout.removeAllViews();
            expertiseAdapter.renderAll();
        }
    }

    /**
     * Same scan as removeExpertiseTopic, but it keeps the entry, replacing it with the passed
     * topic whose selected flag was cleared.
     */
    private void deselectExpertiseTopic(Topic topic) {
        int pos = 0;
        int selectedPos = 0;
        for(Topic t: expertiseAdapter.getTopics()){
            ++pos;
            if(t.topicId != null && topic != null && topic.topicId != null && t.topicId.equalsIgnoreCase(topic.topicId)){
                topic.selected = false;
                selectedPos = pos;
            }
        }
        if (selectedPos > 0) {
            List<Topic> topics = expertiseAdapter.getTopics();
            topics.set(selectedPos - 1, topic);
            mExpertiseListLayout.removeAllViews();
            expertiseAdapter.renderAll();
        }
    }

    /**
     * Marks the topic as deselected in the suggested topics list.
     */
    public void deselectSuggestedTopic(Topic topic) {
        int pos = 0;
        int selectedPos = 0;
        for(Topic t: suggestedAdapter.getTopics()){
            ++pos;
            if(t.topicId != null && topic != null && topic.topicId != null && t.topicId.equalsIgnoreCase(topic.topicId)){
                topic.selected = false;
                selectedPos = pos;
            }
        }
        // Replacing the matched entry with the caller's topic, whose flag was just cleared, then
        // redrawing all tags, makes the suggested list show it unticked; a topic not among the
        // suggestions changes nothing.
        if (selectedPos > 0) {
            List<Topic> topics = suggestedAdapter.getTopics();
            topics.set(selectedPos - 1, topic);
            mSuggestedExpertiseListLayout.removeAllViews();
            suggestedAdapter.renderAll();
        }
    }

    private void selectSuggestedTopic(Topic topic) {
        // If the selected expertise count already exceeds the limit, the selection is undone in
        // the expertise list and a warning is shown instead of ticking the suggestion.
        if (expertiseAdapter.getSelectedTopics().size() > topicLimit && topicLimit != 0) {
            deselectExpertiseTopic(topic);
            showMessage(String.format(mTopicsMaxLimitMsg, topicLimit));
        } else {
            int pos = 0;
            int selectedPos = 0;
            for(Topic t: suggestedAdapter.getTopics()){
                ++pos;
                // The flag is set only when a matching suggestion exists, so topics found only
                // through search leave the suggested list alone.
                if(t.topicId != null && topic != null && topic.topicId != null && t.topicId.equalsIgnoreCase(topic.topicId)){
                    topic.selected = true;
                    selectedPos = pos;
                }
            }
            if(selectedPos > 0) {
                List<Topic> topics = suggestedAdapter.getTopics();
                topics.set(selectedPos - 1, topic);
                mSuggestedExpertiseListLayout.removeAllViews();
                suggestedAdapter.renderAll();
            }

        }

    }

    /**
     * An empty field is valid; typed text is valid only if it equals, ignoring case, the label of
     * a current suggestion. For example, "java" matches "Java", and without a bound field the
     * result is false.
     */
    public boolean isSelectionValid(){
        if(mAddExpertise != null){
            String currentText = mAddExpertise.getText().toString();
            if(!currentText.isEmpty()){
                if (isTopicInSearchResults(currentText)) {
                    return true;
                }else {
                    return false;
                }
            }
            else return true;
        }
        return false;
    }

    public boolean isTopicInSearchResults(String currentText){

        if(searchAdapter != null){

            List<Topic> searchResults = searchAdapter.getTopics();

            if(searchResults != null ){
                for (Topic topic: searchResults
                        ) {
                    // Labels that are null or have no text are skipped.
                    if(PresentationUtility.hasText(topic.topicLabel) && topic.topicLabel.equalsIgnoreCase(currentText)){
                        return  true;
                    }
                }
            }
        }
        return false;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Presenter subscriptions stop before unbinding, which clears the bound view fields.
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
