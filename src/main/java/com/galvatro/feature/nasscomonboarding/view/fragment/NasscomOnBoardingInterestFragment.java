/*
 * Lets the user pick learning-interest topics from the organization's taxonomy in a two-column
 * grid, then either saves them to the user's profile or passes one chosen node on to the host.
 * When the host is the interest activity, it supplies the session manager, source screen, user and
 * organization through the nested listener interface. In onActivityCreated the fragment injects
 * the presenter, which then answers through showUserProfile, showTopics, onSaveResult and
 * showUserResult. The cached taxonomy list, the selected ids and mMaxDepth are shared by these
 * callbacks. mMaxDepth decides whether the profile preselects topics and what the next button
 * does. App bar scrolling recolors the header in bands of collapse.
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
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.TaxonomyDomain;
import com.galvatro.domain.model.TaxonomyTopics;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.nasscomonboarding.view.NasscomOnboardingInterestView;
import com.galvatro.feature.nasscomonboarding.view.activity.NasscomOnBoardingInterestActivity;
import com.galvatro.feature.nasscomonboarding.view.adapter.OnBoardingInterestAdapter;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.feature.user.view.UserData;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

/**
 * Acts as the presenter's view, the adapter's selection listener and the app bar's offset
 * listener, so all three kinds of callback land on this one instance.
 */
public class NasscomOnBoardingInterestFragment extends LoadDataFragment
        implements NasscomOnboardingInterestView, OnBoardingInterestAdapter.OnBoardingInterestAdapterListener,
        AppBarLayout.OnOffsetChangedListener {

    /**
     * Null until injectDependencies runs in onActivityCreated, which is why loadTaxonomy and
     * onDestroyView check it.
     */
    @Inject
    OnBoardingPresenter mOnBoardingPresenter;

    /**
     * Receives this fragment as a subscriber from onStart until onDestroy, so onEventMainThread
     * can react to interest-update events.
     */
    @Inject
    EventBus mEventBus;

    @BindView(R.id.nasscom_fragment_container)
    RelativeLayout mMainContainer;

    @BindView(R.id.collapsing_toolbar_layout)
    CollapsingToolbarLayout mCollapsingToolbar;

    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    @BindView(R.id.rv_interest_list)
    RecyclerView mRvInterestList;

    @BindView(R.id.fb_next)
    FloatingActionButton mFabNext;

    @BindView(R.id.tv_select_message)
    AppCompatTextView mTvSelectMessage;

    @BindView(R.id.tv_change_anytime)
    AppCompatTextView mTvChangeAnyTime;

    @BindString(R.string.profile_user_info_update)
    String mUserInfoUpdateSuccessfully;

    @BindString(R.string.onboarding_api_failure_msg)
    public String mApiFailureMsg;

    @BindString(R.string.digit_skill_text)
    String mDigitalSkillText;

    /**
     * Format string that gets mTopicLimit as its single argument in setupViews.
     */
    @BindString(R.string.select_technology_message)
    String mSelectTechnologyMessage;

    @BindString(R.string.change_technology_message)
    String mChangeTechnologyMessage;

    /**
     * The color fields below are read by setupViews, showUserProfile, onTopicSelected and
     * onOffsetChanged for the next-button tint and the header color bands.
     */
    @BindColor(R.color.white)
    int mColorWhite;

    @BindColor(R.color.black)
    int mColorBlack;

    @BindColor(R.color.nasscom_white_shade)
    int mNasscomWhiteShadeColor;

    @BindColor(R.color.nassscom_white_shade_2)
    int mNasscomWhiteShade2;

    @BindColor(R.color.new_detailed_course_gray_color)
    int mDisabledColor;

    @BindColor(R.color.skillset_green)
    int mGreenColor;

    @BindColor(R.color.wef_primary_color)
    int mNasscomPrimaryColor;

    @BindColor(R.color.nasscom_light_background_color)
    int mNasscomLightBgColor;

    /**
     * setColorFilter is applied to this same instance after it is set on the button, so later tint
     * calls change the icon in place.
     */
    @BindDrawable(R.drawable.ic_next_navigation)
    Drawable mNextDrawable;

    /**
     * Stays null unless the host is the interest activity, so each use is guarded.
     */
    private NasscomOnBoardingInterestListener mListener;
    private Context mContext;
    private Unbinder mUnbinder;
    private OnBoardingInterestAdapter mAdapter;
    /**
     * Ids handed to the adapter for preselection; initLists keeps an existing list so a choice
     * survives a recreated view.
     */
    private List<String> mSelectedTopicIds;
    /**
     * Built from the adapter selection at save time and copied into the cached user profile once
     * the save succeeds.
     */
    private List<Topic> mSelectedTopics;
    /**
     * Maximum number of selectable topics, passed to the adapter and shown in the select message.
     */
    private int mTopicLimit;

    private String mTaxonomyEndpointKey;
    /**
     * Top-level taxonomy nodes; null means not loaded yet, and a non-null list lets
     * onActivityCreated reuse it without a new request.
     */
    private List<TaxonomyTopics> mTaxonomyTopics;

    private User mUser;
    private SessionManagerService mSessionManager;
    private String mSourceScreen;

    /**
     * Last node tapped in the adapter; forwarded to the host when mMaxDepth is above 1.
     */
    private TaxonomyTopics mSelectedTaxonomyTopic;

    private Organization mOrganization;
    /**
     * Taxonomy depth; the default of 1 means select-and-save mode until loadTaxonomy replaces it
     * from the organization's domain.
     */
    private int mMaxDepth = 1;
    /**
     * Absolute app bar offsets in pixels that split a partial collapse into bands of 1 to 120, 121
     * to 160 and above 160.
     */
    private int mScrollThresholdSmall = 120;
    private int mScrollThresholdLarge = 160;
    private int mDefaultTopicLimit = 1;

    public static NasscomOnBoardingInterestFragment newInstance() {
        return new NasscomOnBoardingInterestFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Host data is read here, before onCreateView, because onCreateView needs mOrganization to
        // compute the topic limit.
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        if (mContext instanceof NasscomOnBoardingInterestActivity) {
            mListener = (NasscomOnBoardingInterestListener) mContext;
        }

        if (mListener != null) {
            mSessionManager = mListener.getSessionManager();
            mSourceScreen = mListener.getSourceScreen();
            mUser = mListener.getCurrentUser();
            mOrganization = mListener.getOrganization();
        }
    }

    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_nasscom_onboarding_interest, container, false);
        // Bindings stay in mUnbinder until onDestroyView releases them.
        mUnbinder = ButterKnife.bind(this, rootView);
        mCollapsingToolbar.setTitle(mDigitalSkillText);
        // Reads the taxonomy endpoint key from the environment properties file chosen for this
        // context.
        mTaxonomyEndpointKey = EdDomainUtility.loadProperties(mContext,
                EdDomainUtility.getEnvironmentPropertiesFile(mContext)).getProperty("taxonomy.topic.endpoint.key");
        // With no organization, or no limit configured, the limit is 1; otherwise the
        // organization's interests_limit is used, e.g. 3 allows three picks.
        mTopicLimit = mOrganization == null || mOrganization.onBoardingTopicLimit == null ? mDefaultTopicLimit :
                mOrganization.onBoardingTopicLimit.interests_limit;
        // Must come before setupViews, which reads mSelectedTopicIds.size().
        initLists();
        setupViews();
        return rootView;
    }

    private void initLists() {
        if (mSelectedTopicIds == null) {
            mSelectedTopicIds = new ArrayList<>();
        }
        // Always reset, unlike the id list, since it is rebuilt on each save.
        mSelectedTopics = new ArrayList<>();
    }

    private void setupViews() {
        mRvInterestList.setLayoutManager(new GridLayoutManager(mContext, 2));
        // Starts empty; topics arrive later through setTopics from showTopics or
        // onActivityCreated.
        mAdapter = new OnBoardingInterestAdapter(mContext, new ArrayList<>(), false, mSourceScreen);
        mAdapter.setListener(this);
        mAdapter.setSelection(mSelectedTopicIds, mTopicLimit);
        mRvInterestList.setAdapter(mAdapter);

        mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setImageDrawable(mNextDrawable);
        mFabNext.setBackgroundTintList(ColorStateList.valueOf(mColorWhite));
        // The button is enabled only when ids are already preselected, so nothing can be saved
        // with an empty selection at first display.
        if (mSelectedTopicIds.size() > 0) {
            mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(true);
        } else {
            mNextDrawable.setColorFilter(mDisabledColor, PorterDuff.Mode.SRC_ATOP);
            mFabNext.setEnabled(false);
        }
        mAppBarLayout.addOnOffsetChangedListener(this);
        mTvSelectMessage.setText(String.format(mSelectTechnologyMessage, mTopicLimit));
        mTvChangeAnyTime.setText(mChangeTechnologyMessage);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mEventBus != null && !mEventBus.isRegistered(this)) {
            // Guarded because onStart can run several times while unregistering only happens in
            // onDestroy; 10 is the subscriber priority.
            mEventBus.register(this, 10);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null) {
            // Injection must come first because loadUserProfile and loadTaxonomy use the
            // presenter.
            injectDependencies();
        }
        // First load requests both profile and taxonomy; a recreated view with a cached list just
        // refills the new adapter with no network call.
        if (mTaxonomyTopics == null) {
            loadUserProfile();
            loadTaxonomy();
        } else if (mAdapter != null) {
            mAdapter.setTopics(mTaxonomyTopics);
        }
    }

    private void injectDependencies() {
        if (getComponent(OnBoardingComponent.class) != null) {
            getComponent(OnBoardingComponent.class).inject(this);
        }
        // Registers this fragment as the presenter's view, so the presenter's results come back to
        // the show and save callbacks here.
        mOnBoardingPresenter.setNasscomInterestView(this);
    }

    /**
     * Load user profile information if an internet connection is available
     */
    private void loadUserProfile() {
        // Offline or with no user, nothing is requested, so no topics are preselected.
        if (mUser != null && SystemUtil.isInternetAvailable(mContext)) {
            mOnBoardingPresenter.loadUserProfile(mUser.id);
        }
    }

    /**
     * Load the taxonomy topics of the organization's taxonomy domain
     */
    private void loadTaxonomy() {
        // A missing organization or taxonomy domain leaves mMaxDepth at 1 and the grid empty.
        if (mOnBoardingPresenter != null && mOrganization != null && mOrganization.taxonomyDomain != null) {
            TaxonomyDomain taxonomyDomain = mOrganization.taxonomyDomain;
            // Stored so showUserProfile and onFabNextClick know the mode; a non-numeric maxDepth
            // makes parseInt throw NumberFormatException.
            mMaxDepth = Integer.parseInt(taxonomyDomain.maxDepth);
            mOnBoardingPresenter.loadTaxonomyTopics(mTaxonomyEndpointKey, taxonomyDomain.taxoId,
                    taxonomyDomain.filterVisible, taxonomyDomain.nodeId,
                    Integer.parseInt(taxonomyDomain.maxDepth));
        }
    }

    @Override
    public void showTopics(List<TaxonomyTopics> topics) {
        // The response wraps the topic list in the data of its first element; a null or empty
        // response leaves the cached list untouched.
        if (topics != null && topics.size() > 0 && topics.get(0) != null) {
            mTaxonomyTopics = topics.get(0).data;
            if (mAdapter != null) {
                // Fills a default image URL on top-level nodes and their direct children only,
                // before the adapter renders them.
                for (TaxonomyTopics topic : mTaxonomyTopics) {
                    if (topic.imageUrl == null) {
                        topic.imageUrl = PresentationUtility.getDefaultImageUrl(mContext);
                    }
                    if (topic.data != null) {
                        for (TaxonomyTopics topic1 : topic.data) {
                            if (topic1.imageUrl == null) {
                                topic1.imageUrl = PresentationUtility.getDefaultImageUrl(mContext);
                            }
                        }
                    }
                }
                mAdapter.setTopics(mTaxonomyTopics);
            }
        }
    }

    @Override
    public void showUserProfile(UserProfile userProfile) {
        if (userProfile != null) {
            // Keeps the session's and the application's copy of the user in step with the fetched
            // profile.
            if (mUser != null && mSessionManager != null) {
                mUser.profile = userProfile;
                UserData.getInstance().updateLoggedInUser(mSessionManager, mUser);
                GalvaTroApplication.updateUser(mUser);
            }
            // Preselection is done only in depth-1 mode, where the selection is what gets saved.
            if (mMaxDepth == 1) {
                mSelectedTopicIds = extractTopicIds(userProfile.learningTopics);
                if (mAdapter != null) {
                    mAdapter.setSelection(mSelectedTopicIds, mTopicLimit);
                    mAdapter.notifyDataSetChanged();
                    // This only turns the button on; an empty saved list leaves its state as
                    // setupViews set it.
                    if (mSelectedTopicIds.size() > 0) {
                        mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
                        mFabNext.setEnabled(true);
                    }
                }
            }
        }
    }

    @Override
    public void showUserResult(boolean isSuccess, User user) {
        // On success it posts the update event on the default bus and finishes the host activity;
        // on failure it only shows the failure text.
        if (isSuccess) {
            showToast(mUserInfoUpdateSuccessfully);
            UserUpdateInterestsEvent event = new UserUpdateInterestsEvent();
            event.type = EdDataConstant.editProfileScreen;
            event.user = user;
            EventBus.getDefault().post(event);
            ((Activity) mContext).finish();
        } else {
            showToast(mApiFailureMsg);
        }
    }

    @Override
    public void onSaveResult(boolean isSuccess) {
        // Runs after the presenter's saveProfile call; the new topics are written into the cached
        // user before the session manager persists it.
        if (isSuccess) {
            showToast(mUserInfoUpdateSuccessfully);
            if (mUser != null) {
                if (mUser.profile == null) {
                    mUser.profile = new UserProfile();
                }
                mUser.profile.learningTopics = mSelectedTopics;
                // The listener hears onInterestsSaved whether or not the local update succeeds, so
                // the flow moves on either way.
                mSessionManager.updateUser(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean value) {
                        if (mListener != null) {
                            mListener.onInterestsSaved();
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        if (mListener != null) {
                            mListener.onInterestsSaved();
                        }
                    }
                }, mUser);
            }
        } else {
            showToast(mApiFailureMsg);
        }
    }

    /**
     * Save the interests which are chosen by user
     */
    @OnClick(R.id.fb_next)
    void onFabNextClick() {
        // Above depth 1 the button means go to the next level with the tapped node, and nothing is
        // saved here.
        if (mListener != null && mMaxDepth > 1) {
            mListener.onTopicNextSelected(mSelectedTaxonomyTopic, mSourceScreen);
        } else {
            List<String> topics = mAdapter.getSelectedTopicIds();
            // Offline or with no user, the click does nothing and shows no message.
            if (mUser != null && SystemUtil.isInternetAvailable(mContext)) {
                // Coming from the profile screen updates the existing profile; any other source
                // saves it as onboarding step 3.
                if ("from_profile".equalsIgnoreCase(mSourceScreen)) {
                    UpdateProfileParameters parameters = new UpdateProfileParameters();
                    mSelectedTopics = buildTopicsFromIds(topics);
                    parameters.profileAttributes = new ProfileAttributes();
                    parameters.profileAttributes.learningTopics = mSelectedTopics;
                    mOnBoardingPresenter.updateProfile(mUser.id, mUser.organizationId, parameters);
                } else {
                    UpdateProfileParameters parameters = new UpdateProfileParameters();
                    parameters.profileAttributes = new ProfileAttributes();
                    mSelectedTopics = buildTopicsFromIds(topics);
                    parameters.profileAttributes.learningTopics = mSelectedTopics;
                    parameters.step = 3;
                    mOnBoardingPresenter.saveProfile(parameters, mUser.id, mUser.organizationId);
                }
            }
        }
    }

    @Override
    public void onTopicSelected(TaxonomyTopics topic) {
        // Only ever enables the button; deselecting does not disable it again.
        mNextDrawable.setColorFilter(mGreenColor, PorterDuff.Mode.SRC_ATOP);
        mFabNext.setEnabled(true);
        mSelectedTaxonomyTopic = topic;
    }

    /**
     * Set the appbar backgroundColor and textColor
     *
     * @param appBarLayout  appBarLayout instance
     * @param verticalOffset AppbarLayout's scroll
     */
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        // verticalOffset is 0 when fully expanded and grows more negative as the bar collapses.
        // With a scroll range of 300: -100 hits the light band, -140 the first white shade, -200
        // the second, and -300 the fully collapsed branch.
        if (verticalOffset == 0) {
            mMainContainer.setBackgroundColor(mNasscomPrimaryColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomPrimaryColor);
            mAppBarLayout.setBackgroundColor(mNasscomPrimaryColor);
            mTvSelectMessage.setTextColor(mColorWhite);
            mTvChangeAnyTime.setTextColor(mColorWhite);

        } else if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
            mMainContainer.setBackgroundColor(mColorWhite);
            mTvSelectMessage.setTextColor(mColorBlack);
            mTvChangeAnyTime.setTextColor(mNasscomLightBgColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomPrimaryColor);

        } else if (Math.abs(verticalOffset) <= mScrollThresholdSmall && Math.abs(verticalOffset) > 0) {
            mMainContainer.setBackgroundColor(mNasscomLightBgColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomLightBgColor);
            mAppBarLayout.setBackgroundColor(mNasscomLightBgColor);
            mTvSelectMessage.setTextColor(mColorWhite);
            mTvChangeAnyTime.setTextColor(mColorWhite);

        } else if (Math.abs(verticalOffset) <= mScrollThresholdLarge && Math.abs(verticalOffset) > mScrollThresholdSmall) {
            mMainContainer.setBackgroundColor(mNasscomWhiteShadeColor);
            mCollapsingToolbar.setContentScrimColor(mNasscomWhiteShadeColor);
            mAppBarLayout.setBackgroundColor(mNasscomWhiteShadeColor);
            mTvSelectMessage.setTextColor(mColorBlack);
            mTvChangeAnyTime.setTextColor(mNasscomLightBgColor);

        } else if (Math.abs(verticalOffset) < appBarLayout.getTotalScrollRange() &&
                Math.abs(verticalOffset) > mScrollThresholdLarge) {
            mMainContainer.setBackgroundColor(mNasscomWhiteShade2);
            mCollapsingToolbar.setContentScrimColor(mNasscomWhiteShade2);
            mAppBarLayout.setBackgroundColor(mNasscomWhiteShade2);
            mTvSelectMessage.setTextColor(mColorBlack);
            mTvChangeAnyTime.setTextColor(mNasscomLightBgColor);
        }
    }

    /**
     * Called on the main thread by the event bus; finishes the host when an edit-profile event
     * carries a user with a profile.
     */
    public void onEventMainThread(UserUpdateInterestsEvent event) {
        if (event != null && event.type.equalsIgnoreCase(EdDataConstant.editProfileScreen)) {
            if (event.user != null && event.user.profile != null) {
                ((Activity) mContext).finish();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in onStart.
        if (mEventBus != null && mEventBus.isRegistered(this))
            mEventBus.unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mOnBoardingPresenter != null) {
            // Cancels pending presenter work before the views are unbound, so no result arrives at
            // unbound views.
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (mUnbinder != null) {
            // Clears the bound view fields; the cached lists stay for a recreated view.
            mUnbinder.unbind();
        }
    }

    /**
     * Extract the topic ids from the topic models
     *
     * @param topics List of Topic object
     * @return List of String which is considered topic id
     */
    private List<String> extractTopicIds(List<Topic> topics) {
        // Keeps the profile's order and any duplicate ids.
        List<String> topicIds = new ArrayList<>();
        for (Topic topic : topics) {
            topicIds.add(topic.topicId);
        }
        return topicIds;
    }

    /**
     * Build the Topic list by comparing the selected topic and topicList
     *
     * @param selectedTopicIds selected topicIds by user
     * @return list of topics
     */
    private List<Topic> buildTopicsFromIds(List<String> selectedTopicIds) {
        // Only top-level nodes are matched, so a selected child id is dropped. The output follows
        // taxonomy order, not selection order: taxonomy [A, B, C] with selection [C, A] gives [A,
        // C].
        List<Topic> topics = new ArrayList<>();
        if (mTaxonomyTopics != null && mTaxonomyTopics.size() > 0) {
            for (TaxonomyTopics topic : mTaxonomyTopics) {
                if (selectedTopicIds.contains(topic.id)) {
                    Topic topic1 = new Topic();
                    topic1.topicId = topic.id;
                    // Topic and domain fields are both filled from the same node.
                    topic1.topicName = topic.path;
                    topic1.topicLabel = topic.label;
                    topic1.domainId = topic.id;
                    topic1.domainName = topic.path;
                    topic1.domainLabel = topic.label;
                    topic1.level = topic.level;
                    topics.add(topic1);
                }
            }
        }
        return topics;
    }

    /**
     * The contract the host activity provides; onCreate reads its four getters once.
     */
    public interface NasscomOnBoardingInterestListener {

        SessionManagerService getSessionManager();

        String getSourceScreen();

        User getCurrentUser();

        Organization getOrganization();

        /**
         * Called from onFabNextClick in multi-level mode with the tapped node, which is null if
         * none was tapped.
         */
        void onTopicNextSelected(TaxonomyTopics taxonomyTopic, String sourceScreen);

        /**
         * Called after a successful save, once the local user update finishes or fails.
         */
        void onInterestsSaved();
    }
}
