/*
 * Runs the interest-picking step of onboarding: a grid of the organization's default topics, an
 * autocomplete search that can also offer the typed text as a new custom topic, and a cloud of
 * removable tags for the other picks, all submitted together as the user's learning topics. The
 * host activity supplies the session manager and current user in onCreate, views are bound in
 * onCreateView, and presenters are injected in onActivityCreated, which then starts initData. The
 * overlay flow either signs up through a deeplink or shows branding; the normal flow loads user,
 * then organization, then the trending list, and for source "from_profile" also loads the
 * profile's existing topics. The presenters answer through the view callbacks further down. The
 * selection count and the newInstance arguments live in static fields shared by every instance,
 * and the count is reset in onDestroy.
 */
package com.galvatro.feature.genpactonboarding.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.DeeplinkPayload;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ProfileAttributes;
import com.galvatro.domain.model.Topic;
import com.galvatro.domain.model.UpdateProfileParameters;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.exception.ErrorMessageFactory;
import com.galvatro.feature.genpactonboarding.GenpactOnBoardingView;
import com.galvatro.feature.genpactonboarding.view.adapter.GenpactInterestAdapter;
import com.galvatro.feature.genpactonboarding.view.adapter.GenpactTopicSearchAdapter;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.feature.onboarding.di.components.OnBoardingComponent;
import com.galvatro.feature.onboarding.presenter.OnBoardingPresenter;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.feature.signup.presenter.SignUpToOrgPresenter;
import com.galvatro.feature.user.event.UserUpdateInterestsEvent;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * This fragment displays the trending interests for the user to learn
 * And also provides search facility for topics
 */
public class GenpactInterestFragment extends BaseFragment implements GenpactOnBoardingView, GenpactInterestAdapter.GenpactInterestAdapterListener, GenpactTopicSearchAdapter.GenpactTopicSearchAdapterListener {

    /**
     * Counts selections against topicLimit, including a slot held for a custom topic still waiting
     * on the presenter and any topics loaded from the profile. onTopicSelected and
     * onCustomTopicAdded compare it with the limit. Because it is static, onDestroy must zero it,
     * or the next instance would start with the old count.
     */
    public static int selectedTopicCount;

    /**
     * Set only by newInstance and read in initData and the submit and finish paths; the value
     * "from_profile", compared without case, switches on profile loading and the profile update
     * call.
     */
    private static String source;

    /**
     * When true, initData shows the overlay container and never loads the user or the profile
     * topics.
     */
    private static boolean isOverlayFlow;

    /**
     * Non-null only when the fragment is opened from a join link; handleDeeplink reads its
     * join_url and organization.
     */
    private static DeeplinkPayload deeplinkPayload;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.tv_title)
    AppCompatTextView mTvTitle;

    @BindView(R.id.tv_so_are_text)
    AppCompatTextView mTvSoAreText;

    @BindView(R.id.tv_interest_paragraph)
    AppCompatTextView mTvInterestParagraph;

    @BindView(R.id.tv_trending_topic)
    AppCompatTextView mTvTrendingTopic;

    @BindView(R.id.tv_get_started_text)
    AppCompatTextView mTvGetStarted;

    @BindView(R.id.et_search_topic)
    AppCompatAutoCompleteTextView mActSearchTopic;

    @BindView(R.id.rv_trending_interest_list)
    RecyclerView mRvTrendingInterestList;

    @BindView(R.id.ctl_selected_topic)
    CloudTagLayout mCtlSelectedTopic;

    @BindView(R.id.btn_continue)
    AppCompatButton mBtnContinue;

    @BindView(R.id.btn_start_learning)
    AppCompatButton mBtnStartLearning;

    @BindView(R.id.organization_logo)
    AppCompatImageView mIvOrganizationLogo;

    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;

    @BindView(R.id.rl_search_container)
    RelativeLayout mRlSearchContainer;

    @BindView(R.id.rl_start_learning_container)
    RelativeLayout mRlStartLearningContainer;

    @BindView(R.id.cl_overlay_container)
    ConstraintLayout mClOverlayContainer;

    @BindString(R.string.genpact_interest_text)
    String mGenpactInterestText;

    @BindString(R.string.so_are_we_text)
    String mSoAreWeText;

    @BindString(R.string.continue_button_text)
    String mContinueText;

    @BindString(R.string.start_learning)
    String mStartLearningText;

    @BindString(R.string.genpact_get_started_text)
    String mGenpactStartedText;

    @BindString(R.string.genpact_paragraph)
    String mGenpactParagraph;

    @BindString(R.string.genpact_trending_interest_text)
    String mTrendingInterestText;

    @BindString(R.string.genpact_search_topic_hint)
    String mSearchTopicHint;

    /**
     * Format string that onMaxTopicsReached fills with topicLimit before showing it.
     */
    @BindString(R.string.genpact_maximum_limit_crossed_message)
    String mGenpactMaximumLimitMessage;

    /**
     * Same drawable for both buttons; setButtonStyle recolours it after it is set.
     */
    @BindDrawable(R.drawable.feed_card_button_selected)
    Drawable mSelectedDrawable;

    @BindColor(R.color.genpact_toolbar_color)
    int mToolbarColor;

    @BindColor(R.color.genpact_red_color)
    int mGenpactRedColor;

    @BindDimen(R.dimen.dimen_1dp)
    int mDimen1Dp;

    @BindString(R.string.at_least_one_interest_select_message)
    String mSlectedAtLeastOneMessage;

    @BindString(R.string.ok)
    String mButtonOkText;

    @BindString(R.string.onboarding_api_failure_msg)
    String mOnBoardingFailureMessage;

    @BindString(R.string.custom_topic_already_created_text)
    String mCustomTopicAlreadyCreatedMessage;

    @BindString(R.string.choose_valid_topic_interest)
    String mChooseValidTopicInterest;

    /**
     * Bound to the same resource as mOnBoardingFailureMessage; shown when loading the user, the
     * organization or the session ids fails.
     */
    @BindString(R.string.onboarding_api_failure_msg)
    String mApiFailMessage;

    @BindString(R.string.profile_topics_max_limit)
    String mTopicsMaxLimitMsg;

    /**
     * Null until injectDependencies runs in onActivityCreated, which is why the search text
     * watcher and resetSearchState check it first.
     */
    @Inject
    OnBoardingPresenter mOnBoardingPresenter;

    @Inject
    SignUpToOrgPresenter mSignUpToOrgPresenter;

    private GenpactInterestAdapter trendingAdapter;

    private GenpactTopicSearchAdapter searchAdapter;

    /**
     * Read from the environment properties in onCreateView and passed with every search query.
     */
    private String searchEndpoint;

    /**
     * Last text typed in the search box; onSearchResultsLoaded compares results with it to decide
     * whether to add a custom entry.
     */
    private String searchQuery;

    private Unbinder unbinder;

    /**
     * Host activity captured in onCreate; setupToolbar casts it, so the host must be an
     * AppCompatActivity.
     */
    private Context context;

    /**
     * Passed on every loadCustomTopic call so the presenter looks at topics in any of these three
     * states.
     */
    List<String> approvalStatuses = Arrays.asList("pending", "approved", "rejected");

    /**
     * Label of a custom topic sent to the presenter and not yet answered; while non-null, one slot
     * of selectedTopicCount is held for it, and onCustomTopicCreated or onError releases or fills
     * it.
     */
    private String pendingCustomTopic;

    /**
     * selectedTopics holds the picks shown in the tag cloud (callback picks, custom topics, and
     * profile topics missing from the grid); trending picks are read back from the adapter's
     * selected flags at submit time.
     */
    private List<Topic> selectedTopics, trendingTopics;

    private Organization organization;

    private User user;

    /**
     * Set in setupTrendingList; until then it is 0, so any selection attempt is treated as over
     * the limit.
     */
    private int topicLimit;

    /**
     * Used when the organization gives no positive interests limit.
     */
    private int defaultTopicLimit = 3;

    private int gridSpanCount = 2;

    /**
     * Taken from the host listener; when null, loadUser and loadOrganization do nothing, so the
     * trending list is never built.
     */
    private SessionManagerService sessionManagerService;

    private GenpactInterestFragmentListener listener;

    /**
     * The host activity must implement this; without it listener stays null, nothing loads, and
     * the continue, skip and finish callbacks go nowhere.
     */
    public interface GenpactInterestFragmentListener {
        User getCurrentUser();

        SessionManagerService getSessionManager();

        void onContinue();

        void onSkip();

        void onOnboardingFinished(String source);
    }

    /**
     * Stores the arguments in static fields instead of an arguments bundle, so each call replaces
     * the values for every instance, and they are not restored if the system recreates the
     * fragment.
     */
    public static GenpactInterestFragment newInstance(String mSource, boolean isFromOverlayFlow, DeeplinkPayload mDeeplinkPayload) {
        GenpactInterestFragment fragment = new GenpactInterestFragment();
        source = mSource;
        isOverlayFlow = isFromOverlayFlow;
        deeplinkPayload = mDeeplinkPayload;
        return fragment;
    }

    /**
     * Grabs the listener and, through it, the session manager and any already known user before
     * views exist; user may still be null and is then loaded in initData.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();

        if (context instanceof GenpactInterestFragmentListener) {
            listener = (GenpactInterestFragmentListener) context;
        }

        if (listener != null) {
            sessionManagerService = listener.getSessionManager();
            user = listener.getCurrentUser();
        }
    }

    /**
     * Binds views first because setupViews touches bound fields; presenters are not injected yet,
     * so searches typed now are skipped by the watcher's null check.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_genpact_interest, container, false);
        unbinder = ButterKnife.bind(this, view);
        // Lets taps outside input fields close the soft keyboard.
        SystemUtil.attachKeyboardHider(view, getActivity());

        // set the search endpoint
        searchEndpoint = (String) EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context)).get("search.topics.api.endpoint.key");
        setupViews();

        return view;
    }

    /**
     * Also creates selectedTopics through setupSearch, so it must run before any selection
     * callback arrives.
     */
    private void setupViews() {
        setupToolbar();
        setupSearch();
        setButtonStyle(mBtnContinue, mContinueText);
        setButtonStyle(mBtnStartLearning, mStartLearningText);
        mTvTrendingTopic.setText(mTrendingInterestText);
    }

    /**
     * Sets the label and shared background, then tints the continue button's background as a
     * GradientDrawable with a 1dp red stroke and red fill; the cast throws if that background is
     * another drawable type.
     */
    private void setButtonStyle(AppCompatButton button, String textToDisplay) {
        button.setText(textToDisplay);
        button.setBackgroundDrawable(mSelectedDrawable);
        GradientDrawable gradientDrawable = (GradientDrawable) mBtnContinue.getBackground();
        gradientDrawable.setStroke(mDimen1Dp, mGenpactRedColor);
        gradientDrawable.setColor(mGenpactRedColor);
    }

    /**
     * Installs the toolbar as the support action bar and hides its built-in title, since mTvTitle
     * shows the heading.
     */
    private void setupToolbar() {
        ActionBarUtil.setStatusBarColor((Activity) context, mToolbarColor);
        mToolbar.setBackgroundColor(mToolbarColor);
        mTvTitle.setText(mGenpactInterestText);
        ((AppCompatActivity) context).setSupportActionBar(mToolbar);
        ActionBar actionBar = ((AppCompatActivity) context).getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
        }
    }

    /**
     * Injection waits until the activity exists because getComponent reads the component from it.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        injectDependencies();
    }

    /**
     * If no component is found the presenters stay null, yet initData still runs.
     */
    private void injectDependencies() {
        OnBoardingComponent onBoardingComponent = getComponent(OnBoardingComponent.class);
        if (onBoardingComponent != null) {
            onBoardingComponent.inject(this);
            mSignUpToOrgPresenter.attachGenpactView(this);
            mOnBoardingPresenter.setGenpactView(this);
        }
        initData();
    }

    /**
     * Picks one of three paths: overlay with deeplink, overlay without one, or the normal flow
     * that loads user and organization.
     */
    private void initData() {
        if (isOverlayFlow) {
            mClOverlayContainer.setVisibility(View.VISIBLE);
            if (deeplinkPayload != null) {
                handleDeeplink();
            } else {
                // In this branch organization has not been assigned yet, so branding only sets the
                // two fixed texts until onOrganizationLoaded calls it again.
                bindOrganizationBranding();
                // get the organization object
                loadOrganization(false);
            }
        } else {
            mRlStartLearningContainer.setVisibility(View.VISIBLE);
            // Profile topics are loaded only when the fragment was opened from the profile.
            boolean loadTopics = "from_profile".equalsIgnoreCase(source);
            if (user != null) {
                loadOrganization(loadTopics);
            } else {
                loadUser(loadTopics);
            }
        }
    }

    /**
     * Chains to loadOrganization on success; on failure a message is shown and the chain stops,
     * leaving no trending list.
     */
    private void loadUser(final boolean loadTopics) {
        if (sessionManagerService != null) {
            sessionManagerService.loadCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    GenpactInterestFragment.this.user = user;
                    loadOrganization(loadTopics);
                }

                @Override
                public void onError(Throwable error) {
                    showMessage(mApiFailMessage);
                }
            });
        }
    }

    /**
     * Needs both session manager and user because it looks up the organization by
     * user.organizationId; on success it refreshes the application's user and builds the lists.
     */
    private void loadOrganization(final boolean loadTopics) {
        if (sessionManagerService != null && user != null) {
            sessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    GalvaTroApplication.updateUser(user);
                    GenpactInterestFragment.this.organization = organization;
                    finishOrganizationSetup(loadTopics);
                }

                @Override
                public void onError(Throwable error) {
                    showMessage(mApiFailMessage);
                }
            }, user.organizationId);
        }
    }

    /**
     * The trending list is built before profile loading starts so trendingAdapter exists when
     * onProfileLoaded marks topics in it.
     */
    private void finishOrganizationSetup(boolean loadTopics) {
        setupTrendingList();
        if (loadTopics) {
            loadLearningTopics();
            loadUserInterests();
        }
    }

    /**
     * Does nothing offline or without a join URL. If the linked organization is already among the
     * signed-in session ids, only an error is shown; otherwise it signs up with the invite token
     * from the URL, or, when there is none, starts the REST client for the organization's host
     * name.
     */
    private void handleDeeplink() {
        if (SystemUtil.isInternetAvailable(context)) {
            if (deeplinkPayload != null && deeplinkPayload.join_url != null) {
                organization = deeplinkPayload.organization;

                sessionManagerService.getSessionIds(new SingleSubscriber<List<Integer>>() {
                    @Override
                    public void onSuccess(List<Integer> orgIds) {
                        if (organization != null && orgIds != null && orgIds.contains(organization.id)) {
                            showMessage(context.getResources().getString(R.string.login_login_to_org_error_same_org_login));
                        } else {
                            mProgressBar.setVisibility(View.VISIBLE);
                            String inviteCode = PresentationUtility.getWelcomeToken(Uri.parse(deeplinkPayload.join_url));
                            if (inviteCode != null) {
                                mSignUpToOrgPresenter.signUpToOrg(organization, inviteCode, PresentationUtility.isLoginLandingUri(Uri.parse(deeplinkPayload.join_url)), null);
                            } else if (deeplinkPayload.organization != null && deeplinkPayload.organization.hostName != null) {
                                mSignUpToOrgPresenter.initRestApiForOrg(deeplinkPayload.organization.hostName);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("error in retriving logged-in users orgIds" + e.getMessage());
                        }
                        showMessage(mApiFailMessage);
                    }
                });
            }
        }
    }

    /**
     * The profile arrives later in onProfileLoaded.
     */
    private void loadLearningTopics() {
        if (user != null && "from_profile".equalsIgnoreCase(source) && SystemUtil.isInternetAvailable(context)) {
            mOnBoardingPresenter.loadUserProfile(user.id);
        }
    }

    /**
     * Asks with a null label and the user's id, so the presenter looks up the user's custom topics
     * rather than checking one new label.
     */
    private void loadUserInterests() {
        if (user != null && "from_profile".equalsIgnoreCase(source)) {
            mOnBoardingPresenter.loadCustomTopic(null, approvalStatuses, user.id);
        }
    }

    /**
     * Search results come back through onSearchResultsLoaded; each keystroke first cancels the
     * running search and then starts a new one.
     */
    private void setupSearch() {
        mActSearchTopic.setHint(mSearchTopicHint);
        selectedTopics = new ArrayList<>();
        searchAdapter = new GenpactTopicSearchAdapter(context, new ArrayList<Topic>(), user);
        searchAdapter.setListener(this);
        mActSearchTopic.setAdapter(searchAdapter);
        mActSearchTopic.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Cancels the search in flight so a slower earlier response does not land after a
                // newer query.
                resetSearchState();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The search icon shows only while the box is empty.
                if (s.length() == 0) {
                    mActSearchTopic.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_search_user, 0, 0, 0);
                } else {
                    mActSearchTopic.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                }
                if (mOnBoardingPresenter != null) {
                    // Store the search query in member variable
                    searchQuery = s.toString();
                    mOnBoardingPresenter.searchTopics(searchEndpoint, searchQuery);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any editor action clears the box, which fires the watcher again with an empty query, and
        // returns false so default handling continues.
        mActSearchTopic.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                mActSearchTopic.setText("");
                SystemUtil.hideKeyboard(context, mActSearchTopic);
                return false;
            }
        });
    }

    private void resetSearchState() {
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.cancelSearch();
        }
    }

    /**
     * Worked example: an organization with interests_limit 5 gives topicLimit 5; a missing limit
     * object or a limit of 0 gives the default 3. The grid uses two columns, and the header is
     * hidden when there are no default topics.
     */
    private void setupTrendingList() {
        trendingTopics = CustomTabConfigUtil.getDefaultTopics(organization);
        topicLimit = organization != null && organization.onBoardingTopicLimit != null && organization.onBoardingTopicLimit.interests_limit > 0 ? organization.onBoardingTopicLimit.interests_limit : defaultTopicLimit;
        mRvTrendingInterestList.setLayoutManager(new GridLayoutManager(getActivity(), gridSpanCount));
        trendingAdapter = new GenpactInterestAdapter(context, trendingTopics, topicLimit);
        trendingAdapter.setListener(this);
        mRvTrendingInterestList.setAdapter(trendingAdapter);
        mBtnContinue.setVisibility(View.VISIBLE);
        if (trendingTopics != null && trendingTopics.size() > 0) {
            mTvTrendingTopic.setVisibility(View.VISIBLE);
        } else {
            mTvTrendingTopic.setVisibility(View.GONE);
        }
    }

    /**
     * The logo URL is given an https scheme before loading; the subtitle is replaced only when the
     * organization defines a skills screen.
     */
    private void bindOrganizationBranding() {
        if (organization != null) {
            String organizationLogo = PresentationUtility.addHttpsScheme(organization.coBrandingLogo);
            ImageUtil.getInstance().loadImage(getActivity(), organizationLogo, mIvOrganizationLogo, false);
            if (organization.microServiceSkillsScreen != null) {
                mTvInterestParagraph.setText(organization.microServiceSkillsScreen.subTitleHeading);
            }
        }
        mTvGetStarted.setText(mGenpactStartedText);
        mTvSoAreText.setText(mSoAreWeText);
    }

    @OnClick(R.id.btn_continue)
    void onContinueBtnClick() {
        if (listener != null) {
            listener.onContinue();
        }
    }

    /**
     * Example: grid topic A selected, and selectedTopics holds regular B, new custom C with no id,
     * and custom D with an id; learning topics become [A, B] and custom labels [C], while D is
     * skipped as it already exists. With no learning topic a message is shown even if custom
     * labels exist; offline the spinner just hides.
     */
    @OnClick(R.id.btn_start_learning)
    void onClickOfStartLearningButton() {
        mProgressBar.setVisibility(View.VISIBLE);
        List<Topic> learningTopics = new ArrayList<>();
        List<String> customTopics = new ArrayList<>();
        if (trendingAdapter != null) {
            List<Topic> tags = trendingAdapter.getTopics();
            if (tags != null) {
                for (Topic topic : tags) {
                    if (topic.selected) {
                        learningTopics.add(topic);
                    }
                }
            }
        }
        for (Topic topic : selectedTopics) {
            if (topic.isCustomTopic) {
                if (topic.topicId == null) {
                    customTopics.add(topic.topicLabel);
                }
            } else {
                learningTopics.add(topic);
            }
        }
        if (learningTopics.size() > 0) {
            if (SystemUtil.isInternetAvailable(context)) {
                submitProfileInterests(learningTopics, customTopics);
            } else {
                mProgressBar.setVisibility(View.GONE);
            }
        } else {
            mProgressBar.setVisibility(View.GONE);
            showMessage(mSlectedAtLeastOneMessage);
        }
    }

    /**
     * The profile source updates the existing profile; any other source saves onboarding step 3.
     * Both pass new custom labels separately from the learning topics.
     */
    private void submitProfileInterests(List<Topic> learningTopics, List<String> customTopics) {
        if ("from_profile".equalsIgnoreCase(source)) {
            if (user != null && organization != null) {
                UpdateProfileParameters profileParameters = new UpdateProfileParameters();
                profileParameters.profileAttributes = new ProfileAttributes();
                profileParameters.profileAttributes.learningTopics = learningTopics;
                mOnBoardingPresenter.updateGenpactProfile(user.id, organization.id, profileParameters, customTopics);
            }
        } else {
            if (user == null || organization == null || mOnBoardingPresenter == null) {
                return;
            }
            UpdateProfileParameters profileParameters = new UpdateProfileParameters();
            profileParameters.step = 3;
            profileParameters.profileAttributes = new ProfileAttributes();
            profileParameters.profileAttributes.learningTopics = learningTopics;
            mOnBoardingPresenter.saveGenpactProfile(profileParameters, user.id, organization.id, customTopics);
        }
    }

    /**
     * Rebuilds every tag view on each call. Custom topics that already have an id get no remove
     * icon or listener and cannot be removed here; the others carry their Topic as the view tag.
     * Exceptions are caught and only logged when logging is on.
     */
    private void renderSelectedTags(List<Topic> tags, final ViewGroup tagContainer) {
        try {
            tagContainer.removeAllViews();
            CloudTagLayout.LayoutParams layoutParams;
            AppCompatTextView tvTopicName;
            View itemView;
            for (Topic tag : tags) {
                int dimension = (int) getResources().getDimension(R.dimen.dimen_8dp);
                layoutParams = new CloudTagLayout.LayoutParams(CloudTagLayout.LayoutParams.WRAP_CONTENT, CloudTagLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, 0, dimension, dimension);
                itemView = getLayoutInflater().inflate(R.layout.genpact_topic_tag_layout_item, null);
                itemView.setLayoutParams(layoutParams);
                tvTopicName = (AppCompatTextView) itemView.findViewById(R.id.tv_topic_name);
                tvTopicName.setText(tag.topicLabel);
                // handle topics already tagged by user
                if (tag.topicId != null && tag.isCustomTopic) {
                    tvTopicName.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
                } else {
                    tvTopicName.setTag(tag);
                    setTagRemoveListener(tvTopicName);
                }
                tagContainer.addView(itemView);
                // The cloud is shown once a tag is added, but never hidden here; onTopicDeselected
                // hides it when empty.
                if (tagContainer.getVisibility() == View.GONE) {
                    tagContainer.setVisibility(View.VISIBLE);
                }
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught in addTags ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Example: a 200px wide tag with a 40px end icon removes its topic only on a finger lift at x
     * of 160 or more. The end compound drawable must exist in the item layout. Returning true
     * consumes every touch on the tag.
     */
    private void setTagRemoveListener(final AppCompatTextView tvTopicName) {
        tvTopicName.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP && event.getX() >= (tvTopicName.getWidth() - tvTopicName.getCompoundDrawables()[2].getBounds().width())) {
                    if (v.getTag() != null && v.getTag() instanceof Topic) {
                        Topic tag = (Topic) v.getTag();
                        removeSelectedTopic(tag);
                    }
                }
                return true;
            }
        });
    }

    /**
     * Regular topics match by id, custom ones by label, both ignoring case; only the first match
     * is removed, and the count drops by one before the cloud is redrawn.
     */
    private void removeSelectedTopic(Topic topic) {
        int indexToRemove = -1;
        if (topic != null) {
            for (Topic mCurrentTopic : selectedTopics) {
                if (!mCurrentTopic.isCustomTopic) {
                    if (mCurrentTopic.topicId.equalsIgnoreCase(topic.topicId)) {
                        indexToRemove = selectedTopics.indexOf(mCurrentTopic);
                        break;
                    }
                } else {
                    if (topic.topicLabel.equalsIgnoreCase(mCurrentTopic.topicLabel)) {
                        indexToRemove = selectedTopics.indexOf(mCurrentTopic);
                        break;
                    }
                }
            }
        }
        if (indexToRemove != -1) {
            selectedTopics.remove(indexToRemove);
            selectedTopicCount--;
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        }
    }

    /**
     * Example: with topicLimit 3 and a count of 3, the topic is not added and the limit dialog
     * opens instead.
     */
    @Override
    public void onTopicSelected(Topic topic) {
        if (selectedTopicCount < topicLimit) {
            selectedTopicCount++;
            selectedTopics.add(topic);
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        } else {
            onMaxTopicsReached();
        }
    }

    /**
     * Acts only when a topic with the same id is in selectedTopics, then removes it and hides the
     * cloud once empty.
     */
    @Override
    public void onTopicDeselected(Topic topic) {
        int indexToRemove = -1;
        for (Topic currentTopic : selectedTopics) {
            if (currentTopic != null && currentTopic.topicId != null && topic != null && currentTopic.topicId.equalsIgnoreCase(topic.topicId)) {
                indexToRemove = selectedTopics.indexOf(currentTopic);
                break;
            }
        }
        // remove from selected list if found
        if (indexToRemove != -1) {
            removeSelectedTopic(topic);
            if (selectedTopics.size() == 0) {
                mCtlSelectedTopic.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Reserves a slot before the asynchronous check so further picks cannot overshoot the limit
     * while the check runs; the presenter is asked with user id 0 to see if the label already
     * exists.
     */
    @Override
    public void onCustomTopicAdded(String topicLabel) {
        SystemUtil.hideKeyboard(context, mActSearchTopic);
        mActSearchTopic.setText("");
        if (selectedTopicCount < topicLimit) {
            selectedTopicCount++;
            mCtlSelectedTopic.requestFocus();
            mProgressBar.setVisibility(View.VISIBLE);
            mOnBoardingPresenter.loadCustomTopic(topicLabel, approvalStatuses, 0);
            pendingCustomTopic = topicLabel;
        } else {
            onMaxTopicsReached();
        }
    }

    /**
     * Formats the message with topicLimit and stores the result back in the field; the dialog has
     * an empty title and its OK button only closes it.
     */
    @Override
    public void onMaxTopicsReached() {
        mGenpactMaximumLimitMessage = String.format(mGenpactMaximumLimitMessage, topicLimit);
        DialogBuilderUtil.createAlertDialog(context, "", mGenpactMaximumLimitMessage, mButtonOkText, null,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        //user selects OK
                    }
                }, null, true, user != null? user.organizationId : 0);
    }

    /**
     * Reached from the presenter path; rebinds branding and rebuilds the grid for the new
     * organization, or shows the failure message for a null one.
     */
    @Override
    public void onOrganizationLoaded(Organization organization) {
        mProgressBar.setVisibility(View.GONE);
        if (organization != null) {
            this.organization = organization;
            GalvaTroApplication.updateUser(user);
            bindOrganizationBranding();
            setupTrendingList();
        } else {
            showMessage(mOnBoardingFailureMessage);
        }
    }

    @Override
    public Context getActivityContext() {
        return context;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return sessionManagerService;
    }

    /**
     * Example: query "java" with results "Java" and "JavaScript" finds a label match, so no custom
     * entry is added; query "rust" with only "Rusty" gets a new entry labelled "rust" put first.
     * An empty result list skips the loop and always gets the custom entry, and the flag tells the
     * adapter which case it got.
     */
    @Override
    public void onSearchResultsLoaded(List<Topic> searchResults) {
        searchAdapter.clearTopics();
        if (searchResults != null) {
            // If a result matches the search query or the query is already selected, don't add the custom topic
            boolean isCustomTopicAdded = false;
            for (Topic topic : searchResults) {
                if (searchQuery != null && topic != null && (searchQuery.equalsIgnoreCase(topic.topicLabel) || isTopicSelected(searchQuery))) {
                    isCustomTopicAdded = true;
                    break;
                }
            }
            // Mark topics that are already selected
            searchResults = markSelectedTopics(searchResults);
            if (!isCustomTopicAdded) {
                Topic topic = new Topic();
                topic.topicLabel = searchQuery;
                searchResults.add(0, topic);
            }
            searchAdapter.updateTopics(searchResults, isCustomTopicAdded);
        }
    }

    /**
     * Adds the number of profile topics to the count, ticks those present in the grid and sends
     * the rest to the tag cloud; relies on trendingAdapter from finishOrganizationSetup.
     */
    @Override
    public void onProfileLoaded(UserProfile userProfile) {
        if (userProfile != null) {
            user.profile = userProfile;
        }
        if (user != null && user.profile != null && user.profile.learningTopics != null) {
            selectedTopicCount += user.profile.learningTopics.size();
            trendingAdapter.selectTopics(user.profile.learningTopics);
            addProfileTopics(user.profile.learningTopics);
        }
    }

    /**
     * An existing label releases its held slot after the message; a new one becomes a custom Topic
     * without an id, so submission sends it as a label to create.
     */
    @Override
    public void onCustomTopicCreated(boolean isAlreadyCreated) {
        mProgressBar.setVisibility(View.GONE);
        if (isAlreadyCreated) {
            showMessage(mCustomTopicAlreadyCreatedMessage);
            if (pendingCustomTopic != null) {
                selectedTopicCount--;
                pendingCustomTopic = null;
            }
        } else if (pendingCustomTopic != null) {
            Topic topic = new Topic();
            topic.isCustomTopic = true;
            topic.topicLabel = pendingCustomTopic;
            selectedTopics.add(topic);
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
            pendingCustomTopic = null;
        }
    }

    /**
     * Releases a slot held for a pending custom topic so the count matches what is shown.
     */
    @Override
    public void onError(Exception exception) {
        mProgressBar.setVisibility(View.GONE);
        if (pendingCustomTopic != null) {
            selectedTopicCount--;
            pendingCustomTopic = null;
        }
        showMessage(ErrorMessageFactory.create(context, exception));
    }

    /**
     * Count and list grow by the same amount, so removing these tags later keeps them in step.
     */
    @Override
    public void onSelectedTopicsAdded(List<Topic> topics) {
        if (topics != null) {
            selectedTopicCount += topics.size();
            selectedTopics.addAll(topics);
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        }
    }

    @Override
    public void onInterestsSubmitted(List<Topic> topics, List<String> customTopics) {
        if (listener != null) {
            listener.onOnboardingFinished(source);
        }
    }

    @Override
    public void onInterestsUpdated(boolean isSuccess) {
        if (isSuccess) {
            if (listener != null) {
                listener.onOnboardingFinished(source);
            }
        } else {
            showMessage(mOnBoardingFailureMessage);
        }
    }

    /**
     * Broadcasts the updated user on EventBus with the learning source before ending onboarding.
     */
    @Override
    public void onUserInterestsUpdated(User user) {
        if (user != null) {
            UserUpdateInterestsEvent event = new UserUpdateInterestsEvent();
            event.source = EdDataConstant.MY_LEARNING;
            event.user = user;
            EventBus.getDefault().post(event);
            if (listener != null) {
                listener.onOnboardingFinished(source);
            }
        } else {
            showMessage(mOnBoardingFailureMessage);
        }
    }

    /**
     * Ends onboarding only if the presenter reports it already completed; otherwise the screen
     * stays as is.
     */
    @Override
    public void onInitialDataLoaded(OnBoardingInitialData initialData) {
        if (initialData != null) {
            if (initialData.onBoardingCompleted) {
                if (listener != null) {
                    listener.onOnboardingFinished(source);
                }
            }
        } else {
            showMessage(mOnBoardingFailureMessage);
        }
    }

    @Override
    public void onOnboardingSkipped() {
        if (listener != null) {
            listener.onSkip();
        }
    }

    @Override
    public void onErrorMessage(String errorMessage) {
        showMessage(errorMessage);
    }

    /**
     * Reads the flag service endpoint and SDK key from the environment properties, builds a flag
     * user from the organization and email, and sends it URL-safe Base64 encoded, or an empty
     * string when none is built, with the app version code.
     */
    public void initLaunchDarkly() {
        Properties properties = EdDomainUtility.loadProperties(context, EdDomainUtility.getEnvironmentPropertiesFile(context));
        String servicesEndPointUrl = (String) properties.get("launch.darkly.services.api.endpoint.key");
        String sdkKey = (String) properties.get("launchdarkly.sdk.key");
        LaunchDarklyLDUser launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(context, organization, user != null? user.email : null);
        int versionCode = EdDomainUtility.getVersionCode(context);
        mSignUpToOrgPresenter.fetchLaunchDarklyFlags(organization, servicesEndPointUrl,
                launchDarklyLDUser != null ? launchDarklyLDUser.getAsUrlSafeBase64() : "", sdkKey, versionCode);
    }

    /**
     * Marks results in place and returns the same list; for each selected topic with an id, only
     * the first result with that id, ignoring case, is flagged.
     */
    private List<Topic> markSelectedTopics(List<Topic> searchResults) {
        if (searchResults.size() > 0) {
            for (Topic selectedTopic : selectedTopics) {
                for (Topic searchResult : searchResults) {
                    if (selectedTopic != null && selectedTopic.topicId != null && searchResult.topicId.equalsIgnoreCase(selectedTopic.topicId)) {
                        searchResult.selected = true;
                        break;
                    }
                }
            }
        }
        return searchResults;
    }

    /**
     * Compares by id ignoring case; topics already in the grid are shown there by selectTopics, so
     * only the others become tags.
     */
    private void addProfileTopics(List<Topic> profileTopics) {
        // Profile topics not shown in the trending list go to the selected tags
        if (trendingAdapter != null) {
            List<Topic> tags = trendingAdapter.getTopics();
            for (Topic tag : profileTopics) {
                boolean isExistInInterests = false;
                for (Topic mTag : tags) {
                    if (mTag.topicId != null && mTag.topicId.equalsIgnoreCase(tag.topicId)) {
                        isExistInInterests = true;
                        break;
                    }
                }
                if (!isExistInInterests) {
                    selectedTopics.add(tag);
                }
            }
            renderSelectedTags(selectedTopics, mCtlSelectedTopic);
        }
    }

    /**
     * Case-insensitive label check; an empty or null list gives false.
     */
    private boolean isTopicSelected(String searchQuery) {
        if (selectedTopics != null && selectedTopics.size() > 0) {
            for (Topic topic : selectedTopics) {
                if (searchQuery.equalsIgnoreCase(topic.topicLabel)) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    /**
     * Resets the static count so the next instance starts its limit check from zero.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        selectedTopicCount = 0;
    }

    /**
     * Presenter subscriptions are dropped before views are unbound so late callbacks do not reach
     * released view fields.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mSignUpToOrgPresenter != null) {
            mSignUpToOrgPresenter.unsubscribeAll();
        }
        if (mOnBoardingPresenter != null) {
            mOnBoardingPresenter.unsubscribeAll();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
