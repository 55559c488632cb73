/*
 * Lets the user pick learning topics from one taxonomy domain, shown as a two-column grid, and
 * saves them as the profile's learning topics. In onCreate the host activity, through the
 * listener, supplies the domain, its child topics, the source screen, the user and the
 * organization. onCreateView derives the selection limit, preselects the user's existing topic ids
 * and sets the next button's state. A next click turns the adapter's selected ids into Topic
 * objects and sends them to the presenter, either as a plain profile update or as an onboarding
 * step; the two result callbacks then report the outcome.
 */
package com.galvatro.feature.nasscomonboarding.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingNestedInterestView;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.nasscomonboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class NasscomOnBoardingNestedInterestFragment extends LoadDataFragment
        implements NasscomOnboardingNestedInterestView, OnBoardingInterestAdapter.OnBoardingInterestAdapterListener {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.rv_interest_list)
    RecyclerView mRvInterestList;
    @BindView(R.id.fb_next)
    FloatingActionButton mFabNext;
    @BindView(R.id.tv_choose_role)
    AppCompatTextView mTvChooseRole;
    @BindString(R.string.profile_user_info_update)
    String mUserInfoUpdateSuccessfully;
    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;
    @BindString(R.string.select_job_role_message)
    String mSelectJobRoleMessage;
    @BindColor(R.color.new_detailed_course_gray_color)
    int mDisabledColor;
    @BindColor(R.color.white)
    int mColorWhite;
    @BindColor(R.color.wef_primary_color)
    int mNasscomPrimaryColor;
    @BindColor(R.color.skillset_green)
    int mSkillSetGreenColor;
    @BindDrawable(R.drawable.ic_next_navigation)
    Drawable mNextDrawable;
    /**
     * The hosting activity, captured in onCreate; showUserResult casts it to Activity to finish
     * it.
     */
    private Context context;
    private Unbinder unbinder;
    /**
     * Set only when the host is NasscomOnBoardingInterestActivity, which must implement this
     * interface; otherwise the data fields below stay null.
     */
    private NasscomOnBoardingNestedInterestListener listener;
    private List<TaxonomyTopics> taxonomyTopicsList;
    /**
     * The parent domain: its label titles the toolbar, and its id, path and label are copied into
     * every built Topic as domain fields.
     */
    private TaxonomyTopics taxonomyTopics;
    private OnBoardingInterestAdapter adapter;
    /**
     * The organization's interests_limit when present, else defaultTopicLimit; passed to the
     * adapter together with the initial selection.
     */
    private int topicLimit;
    /**
     * Only the initial selection; at click time the adapter's current ids are read instead.
     */
    private List<String> selectedTopicIds;
    private String source;
    private User user;
    private Organization organization;
    private int defaultTopicLimit = 1;
    /**
     * The last list built on a next click, kept so onSaveResult can copy the same list into the
     * user.
     */
    private List<Topic> selectedTopics;
    @Inject
    OnBoardingPresenter mOnBoardingPresenter;

    public static NasscomOnBoardingNestedInterestFragment newInstance() {
        return new NasscomOnBoardingNestedInterestFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // The cast is guarded by the activity type, so any other host leaves listener null.
        if (context instanceof NasscomOnBoardingInterestActivity) {
            listener = (NasscomOnBoardingNestedInterestListener) context;
        }
        // If the listener returns no taxonomy, none of the five inputs is read, not even the user.
        if (listener != null && listener.getTaxonomyTopics() != null) {
            taxonomyTopics = listener.getTaxonomyTopics();
            taxonomyTopicsList = taxonomyTopics.data;
            source = listener.getSourceScreen();
            user = listener.getCurrentUser();
            organization = listener.getOrganization();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_nasscom_onboarding_nested_interest, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Example: interests_limit 3 gives a limit of 3; a null organization or a null
        // onBoardingTopicLimit gives 1.
        topicLimit = (organization != null && organization.onBoardingTopicLimit != null) ?
                organization.onBoardingTopicLimit.interests_limit : defaultTopicLimit;
        // An organization id of 0 is passed when there is no user.
        ActionBarUtil.setupActionBar(context, mToolbar, taxonomyTopics.label, true, true, null, (user != null) ? user.organizationId : 0);
        // Must run before setupViews, which reads selectedTopicIds for the adapter and the button
        // state.
        initSelectedTopics();
        setupViews();
        return view;
    }

    private void initSelectedTopics() {
        // Ids are taken from all of the user's learning topics, not only those in this domain; if
        // user, profile or list is null, the selection starts empty.
        if (user != null && user.profile != null && user.profile.learningTopics != null) {
            selectedTopicIds = extractTopicIds(user.profile.learningTopics);
        } else {
            selectedTopicIds = new ArrayList<>();
        }
    }


    /**
     * Keeps the input order and any duplicate or null topicId as is.
     */
    private List<String> extractTopicIds(List<Topic> topics) {
        List<String> list = new ArrayList<>();
        for (Topic topic : topics) {
            list.add(topic.topicId);
        }
        return list;
    }

    private void setupViews() {
        mRvInterestList.setLayoutManager(new GridLayoutManager(context, 2));
        adapter = new OnBoardingInterestAdapter(context, taxonomyTopicsList, true, source);
        adapter.setListener(this);
        adapter.setSelection(selectedTopicIds, topicLimit);
        mRvInterestList.setAdapter(adapter);
        mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setImageDrawable(mNextDrawable);
        mFabNext.setBackgroundTintList(ColorStateList.valueOf(mColorWhite));
        // The button starts enabled only when the user already had at least one topic; otherwise
        // it waits for onTopicSelected.
        if (selectedTopicIds.size() > 0) {
            mNextDrawable.setColorFilter(mSkillSetGreenColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(true);
        } else {
            mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(false);
        }
        mTvChooseRole.setText(mSelectJobRoleMessage);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection runs here, after onCreateView, so mOnBoardingPresenter is null while the views
        // are being set up.
        injectDependencies();
    }

    private void injectDependencies() {
        // inject fills mOnBoardingPresenter through the members injector.
        if (getComponent(OnBoardingComponent.class) != null) {
            getComponent(OnBoardingComponent.class).inject(this);
        }
        // Registers this fragment so it receives the profile-update and save results.
        mOnBoardingPresenter.setNasscomNestedInterestView(this);
    }

    @Override
    public void onTopicSelected(TaxonomyTopics taxonomyTopics) {
        mNextDrawable.setColorFilter(mSkillSetGreenColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setEnabled(true);
    }


    @OnClick(R.id.fb_next)
    public void onNextButtonClick() {
        // The adapter's current selection, not the initial selectedTopicIds.
        List<String> selectedTopicId = adapter.getSelectedTopicIds();

        // With no user or no connectivity the click does nothing and shows no message.
        if (user != null && SystemUtil.isInternetAvailable(context)) {
            // A null source fails equalsIgnoreCase and takes the onboarding branch.
            if ("from_profile".equalsIgnoreCase(source)) {
                UpdateProfileParameters parameters = new UpdateProfileParameters();
                // This is kept in a field so that onSaveResult can copy the same list into the
                // user after a successful save.
                selectedTopics = buildSelectedTopics(selectedTopicId);
                parameters.profileAttributes = new ProfileAttributes();
                parameters.profileAttributes.learningTopics = selectedTopics;
                mOnBoardingPresenter.updateProfile(user.id, user.organizationId, parameters);
            } else {
                // Onboarding flow: save the topics as the onboarding step
                UpdateProfileParameters parameters = new UpdateProfileParameters();
                parameters.profileAttributes = new ProfileAttributes();
                selectedTopics = buildSelectedTopics(selectedTopicId);
                parameters.profileAttributes.learningTopics = selectedTopics;
                // Marks this save as onboarding step 3.
                parameters.step = 3;
                mOnBoardingPresenter.saveProfile(parameters, user.id, user.organizationId);
            }
        }
    }

    /**
     * Walks the domain's child list rather than the ids, so the result follows list order and
     * drops ids not in this domain. Example: children [a, b, c] and selected [c, a] give Topics
     * for a then c, each with this domain's id, path and label.
     */
    private List<Topic> buildSelectedTopics(List<String> selectedTopicId) {
        List<Topic> selectedTopics = new ArrayList<>();
        if (taxonomyTopicsList != null && taxonomyTopicsList.size() > 0) {
            for (TaxonomyTopics topic : taxonomyTopicsList) {
                if (selectedTopicId.contains(topic.id)) {
                    Topic topic1 = new Topic();
                    topic1.topicId = topic.id;
                    topic1.topicName = topic.path;
                    topic1.topicLabel = topic.label;
                    topic1.domainId = taxonomyTopics.id;
                    topic1.domainName = taxonomyTopics.path;
                    topic1.domainLabel = taxonomyTopics.label;
                    topic1.level = topic.level;
                    selectedTopics.add(topic1);
                }
            }
        }
        return selectedTopics;
    }

    @Override
    public void showUserResult(boolean isSuccess, User user) {
        if (isSuccess) {
            showMessage(mUserInfoUpdateSuccessfully);
            UserUpdateInterestsEvent event = new UserUpdateInterestsEvent();
            event.source = EdDataConstant.editProfileScreen;
            event.user = user;
            EventBus.getDefault().post(event);
            ((Activity) context).finish();
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
        if (isSuccess) {
            showMessage(mUserInfoUpdateSuccessfully);
            if (user != null) {
                if (user.profile != null) {
                    user.profile.learningTopics = selectedTopics;
                } else {
                    user.profile = new UserProfile();
                    user.profile.learningTopics = selectedTopics;
                }
                listener.saveUser(user);
            }
        } else {
            showMessage(mApiFailureMsg);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the host activity; the getters are read once in onCreate, and saveUser is
     * called after a successful onboarding save.
     */
    public interface NasscomOnBoardingNestedInterestListener {
        User getCurrentUser();

        void saveUser(User user);

        TaxonomyTopics getTaxonomyTopics();

        String getSourceScreen();

        Organization getOrganization();
    }
}
