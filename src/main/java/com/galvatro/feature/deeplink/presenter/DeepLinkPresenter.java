/*
 * Turns a deep link into a screen by loading the linked card, channel, public profile, user or
 * team through injected use cases and handing the result to the attached view. Each load shows the
 * loading indicator and passes a single-result subscriber that carries whatever context later
 * steps need; its callbacks hide the indicator and call one view method. The logged-in path is a
 * chain: current user, organization login, session organization ids, then either opening straight
 * from the organization or going through onboarding data and feature flags before the link path
 * opens. The attached view is the shared mutable state, and destroy unsubscribes the use cases.
 */
package com.galvatro.feature.deeplink.presenter;

import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.channel.interactor.GetChannelInfoUseCase;
import com.galvatro.domain.feature.detailedcard.interactor.GetCard;
import com.galvatro.domain.feature.groupDetails.interactor.AcceptDeclineGroupInviteUseCase;
import com.galvatro.domain.feature.groupDetails.interactor.GetGroupDetailsUseCase;
import com.galvatro.domain.feature.launchDarkly.intercepter.LaunchDarklyUseCase;
import com.galvatro.domain.feature.login.interactor.LoginToOrganization;
import com.galvatro.domain.feature.onboarding.interactor.GetOnBoardingInitialData;
import com.galvatro.domain.feature.user.interactor.GetCurrentUser;
import com.galvatro.domain.feature.user.interactor.GetPublicProfileUseCase;
import com.galvatro.domain.feature.user.interactor.GetUser;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.LaunchDarklyFlags;
import com.galvatro.domain.model.OnBoardingInitialData;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.deeplink.view.DeepLinkView;
import com.galvatro.feature.launchDarkly.LaunchDarklyLDUser;
import com.galvatro.feature.launchDarkly.LaunchDarklyManager;
import com.galvatro.util.PresentationUtility;
import com.google.gson.GsonBuilder;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.List;
import java.util.Properties;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Per-request values such as loginToken, user and organization are not stored on the presenter;
 * each subscriber holds its own copy, so every chain step gets exactly the values that the
 * previous step handed it.
 */
public class DeepLinkPresenter {
    /**
     * Null until setView is called. Callbacks that check it do nothing without a view, so a result
     * that arrives with no view attached is dropped.
     */
    private DeepLinkView view;
    private final GetCard getCardUseCase;
    private final GetChannelInfoUseCase getChannelInfoUseCase;
    private final GetUser getUserUseCase;
    private final GetPublicProfileUseCase getPublicProfileUseCase;
    private final GetCurrentUser getCurrentUserUseCase;
    private final LoginToOrganization loginToOrganizationUseCase;
    private final GetOnBoardingInitialData getOnBoardingInitialDataUseCase;
    private final GetGroupDetailsUseCase getGroupDetailsUseCase;
    private final LaunchDarklyUseCase launchDarklyUseCase;
    /**
     * The only collaborator that destroy does not unsubscribe; it is used only for the session
     * organization id lookup.
     */
    private final SessionManagerService sessionManagerService;
    private final AcceptDeclineGroupInviteUseCase acceptDeclineGroupInviteUseCase;

    /**
     * The parameter order differs from the field order (GetCurrentUser comes before GetUser), and
     * DeepLinkPresenter_Factory passes its providers in exactly this order.
     */
    @Inject
    public DeepLinkPresenter(GetCard getCardUseCase, GetChannelInfoUseCase getChannelInfoUseCase,
                             GetCurrentUser getCurrentUserUseCase, GetUser getUserUseCase, GetPublicProfileUseCase getPublicProfileUseCase,
                             LoginToOrganization loginToOrganizationUseCase, GetOnBoardingInitialData getOnBoardingInitialDataUseCase, GetGroupDetailsUseCase getGroupDetailsUseCase, LaunchDarklyUseCase launchDarklyUseCase, SessionManagerService sessionManagerService, AcceptDeclineGroupInviteUseCase acceptDeclineGroupInviteUseCase) {
        this.getCardUseCase = getCardUseCase;
        this.getChannelInfoUseCase = getChannelInfoUseCase;
        this.getUserUseCase = getUserUseCase;
        this.getPublicProfileUseCase = getPublicProfileUseCase;
        this.getCurrentUserUseCase = getCurrentUserUseCase;
        this.loginToOrganizationUseCase = loginToOrganizationUseCase;
        this.getOnBoardingInitialDataUseCase = getOnBoardingInitialDataUseCase;
        this.getGroupDetailsUseCase = getGroupDetailsUseCase;
        this.launchDarklyUseCase = launchDarklyUseCase;
        this.sessionManagerService = sessionManagerService;
        this.acceptDeclineGroupInviteUseCase = acceptDeclineGroupInviteUseCase;
    }

    /**
     * Must be called before any load for results to reach the screen; passing null detaches the
     * view.
     */
    public void setView(DeepLinkView deepLinkView) {
        this.view = deepLinkView;
    }

    /**
     * Null-safe, so it can be called from any chain step whether or not a view is attached.
     */
    public void showLoading() {
        if(view != null)
            view.showLoading();
    }

    public void hideLoading() {
        if(view != null)
            view.hideLoading();
    }

    /**
     * hasUserLoggedIn goes to the card use case unchanged; GetCardDetailsSubscriber hides the
     * indicator and opens the card or shows the error message.
     */
    public void loadCardDetails(String cardId, boolean hasUserLoggedIn) {
        showLoading();
        getCardUseCase.subscribeCard(new GetCardDetailsSubscriber(), cardId, hasUserLoggedIn);
    }

    /**
     * The payload is not sent to the use case. It rides in the subscriber and is handed to
     * openChannel together with the fetched channel.
     */
    public void loadChannelDetails(String slug, DeepLinkExtraPayload payload) {
        showLoading();
        getChannelInfoUseCase.fetchChannelInfo(new GetChannelDetailsSubscriber(payload), slug);
    }

    /**
     * This takes two requests: the username resolves to a user, then GetPublicProfileSubscriber
     * reads profile.id and calls loadUserDetails with it. For example, a profile id of 42 leads to
     * loadUserDetails("42").
     */
    public void loadPublicProfile(String username) {
        showLoading();
        getPublicProfileUseCase.execute(new GetPublicProfileSubscriber(), username);
    }

    public void loadUserDetails(String userId) {
        showLoading();
        getUserUseCase.getUser(new GetUserDetailsSubscriber(), userId);
    }

    /**
     * This starts the logged-in chain. The current user comes first, then login to the
     * organization with this name, then the session's organization ids. After that the link opens
     * either directly or through onboarding and flags. A failure before the session step sends the
     * user to login.
     */
    public void loadLoggedInUserDetails(String loginToken, String organizationName) {
        // GetLoggedInUserDetailsSubscriber never hides the indicator, so it stays visible until
        // GetLoggedInOrganizationDetailsSubscriber hides it.
        showLoading();
        getCurrentUserUseCase.execute(new GetLoggedInUserDetailsSubscriber(loginToken, organizationName));
    }

    /**
     * Here organizationName is passed to the login use case, and loginToken is carried along unchanged for the final
     * navigation call.
     */
    private void loadLoggedInOrganizationDetails(String loginToken, String organizationName, User loggedInUser) {
        showLoading();
        loginToOrganizationUseCase.execute(new GetLoggedInOrganizationDetailsSubscriber(loginToken, loggedInUser), organizationName);
    }

    private void loadOnBoardingDetails(String loginToken, User user, Organization organization){
        showLoading();
        // GetOnBoardingDetailsSubscriber does not hide the indicator; the flags step that follows
        // calls showLoading again.
        getOnBoardingInitialDataUseCase.getOnBoardingInitialData(new GetOnBoardingDetailsSubscriber(loginToken, user, organization));
    }

    /**
     * Flags are fetched only when the view has a context. With a view but no context, the link
     * opens right away without flags; with no view, nothing happens.
     */
    private void loadLaunchDarklyFlags(String loginToken, User user, Organization organization){
        showLoading();
        if(view != null && view.getContext() != null) {
            // Both keys come from the environment-specific properties file that EdDomainUtility
            // picks for this context.
            Properties properties = EdDomainUtility.loadProperties(view.getContext(), EdDomainUtility.getEnvironmentPropertiesFile(view.getContext()));
            // Properties.get returns Object, hence the cast; a key missing from the file yields
            // null, which is passed on to the use case as is.
            String key = (String)properties.get("launch.darkly.services.api.endpoint.key");
            String sdkKey = (String)properties.get("launchdarkly.sdk.key");
            LaunchDarklyLDUser launchDarklyLDUser = LaunchDarklyManager.getLaunchDarklyUser(view.getContext(),
                    organization,
                    (user != null) ? user.email : null);
            // When LaunchDarklyManager builds no user, an empty string is sent instead of an
            // encoded user.
            String encodedLDUser = (launchDarklyLDUser != null) ? launchDarklyLDUser.getAsUrlSafeBase64() : "";
            // The app version code is sent along with the keys and the encoded user.
            int versionCode = EdDomainUtility.getVersionCode(view.getContext());
            launchDarklyUseCase.execute(new GetLaunchDarklyFlagsSubscriber(loginToken, user, organization), key, encodedLDUser, sdkKey, versionCode);
        }
        else if(view != null) {
            // This skips the flag fetch entirely; it is the same call that the flags subscriber
            // makes on success or failure.
            view.openDeepLinkPath(loginToken, user, organization);
        }
    }

    /**
     * No showLoading here: GetLoggedInOrganizationDetailsSubscriber has already hidden the
     * indicator, so none is shown while the session ids load.
     */
    private void loadLoggedInUserOrganizationIds(String loginToken, User user, Organization organization){
        Timber.e("SessionManagerService %s ", sessionManagerService);
        sessionManagerService.getSessionIds(new GetLoggedInUserOrganizationIdsSubscriber(loginToken, user, organization));
    }

    /**
     * Called both for a team link and again after an invite is accepted or declined, so the view
     * opens the team as it is after the response.
     */
    public void loadTeamDetails(String id) {
        showLoading();
        getGroupDetailsUseCase.executeGetGroupDetails(new GetTeamDetailsSubscriber(), id, true);
    }

    /**
     * id must be a decimal integer string, because Integer.valueOf rejects anything else with
     * NumberFormatException. The same string is kept for the team reload that follows.
     */
    public void acceptOrDeclineGroupInvite(String id, boolean accept){
        // With no use case injected, the call does nothing and shows no indicator.
        if(acceptDeclineGroupInviteUseCase != null) {
            showLoading();
            acceptDeclineGroupInviteUseCase.execute(new AcceptDeclineGroupInviteSubscriber(id), Integer.valueOf(id), accept);
        }
    }

    /**
     * On success it reloads the group so the team opens. On error it may show the message, then
     * closes the screen.
     */
    class AcceptDeclineGroupInviteSubscriber extends SingleSubscriber<ResponseResult>{
        private String groupId;
        AcceptDeclineGroupInviteSubscriber(String groupId){
            this.groupId = groupId;
        }

        @Override
        public void onSuccess(ResponseResult responseResult) {
            hideLoading();
            // Starts a new load that shows the indicator again and ends in openTeam, or
            // finishActivity if that load fails.
            loadTeamDetails(groupId);
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            // A toast appears only when the throwable carries non-blank text.
            if (throwable != null && PresentationUtility.hasText(throwable.getMessage())) {
                if(EdDataConstant.enableLog) Timber.e("AcceptDeclineGroupInviteSubscriber onError ==>> " + throwable.getMessage());
                view.showToastMessage(throwable.getMessage());
            }
            // The screen is closed on every error, whether or not a message was shown.
            if(view != null)
                view.finishActivity();
        }
    }

    /**
     * Picks the next step once the session check did not open the link. A user who has completed
     * onboarding goes straight to flags; one who has not gets onboarding data first, then flags. A
     * null user leads to login. With no view attached, nothing happens.
     */
    private void routeAfterLogin(String loginToken, User user, Organization organization){
        if(user != null && view != null) {
            if (user.onBoardingCompleted) {
                loadLaunchDarklyFlags(loginToken, user, organization);
            }
            else {
                loadOnBoardingDetails(loginToken, user, organization);
            }
        }
        else if(view != null){
            view.navigateToLogin();
        }
    }

    /**
     * Empty lifecycle hooks; no subscription is started or stopped here.
     */
    public void onStart() {}

    public void onStop() {}

    @Instrumented
    class GetChannelDetailsSubscriber extends SingleSubscriber<Channel> {
        private DeepLinkExtraPayload payload;
        GetChannelDetailsSubscriber(DeepLinkExtraPayload payload) {
            this.payload = payload;
        }

        @Override
        public void onSuccess(Channel channel) {
            hideLoading();
            // The JSON dump is built only when logging is enabled, because the enableLog check
            // guards the whole statement.
            if(EdDataConstant.enableLog) Timber.d("GetCardDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(channel));
            if(view != null) {
                view.openChannel(channel, payload);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.e("GetChannelDetailsSubscriber onError ==>> %s ", throwable.getMessage());

            if(view != null)
                view.showInvalidLinkError();
        }
    }

    @Instrumented
    final class GetTeamDetailsSubscriber extends SingleSubscriber<TeamListItem> {

        @Override
        public void onSuccess(TeamListItem team) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.d("GetTeamDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(team));
            if(view != null) {
                view.openTeam(team);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.e("GetTeamDetailsSubscriber onError ==>> %s ", throwable.getMessage());

            if(view != null)
                view.finishActivity();
        }
    }

    @Instrumented
    final class GetCardDetailsSubscriber extends SingleSubscriber<Card> {

        @Override
        public void onSuccess(Card card) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.d("GetCardDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(card));
            view.openCard(card);
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.e("GetCardDetailsSubscriber onError ==>> %s ", throwable.getMessage());
            view.showErrorMessage(throwable.getMessage());
        }
    }

    @Instrumented
    final class GetUserDetailsSubscriber extends SingleSubscriber<User> {

        @Override
        public void onSuccess(User user) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.d("GetUserDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(user));
            if(view != null)
                view.openUserProfile(user);
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.e("GetUserDetailsSubscriber onError ==>> %s ", throwable.getMessage());
            if(view != null)
                view.showSomethingWentWrongError();
        }
    }

    @Instrumented
    final class GetPublicProfileSubscriber extends SingleSubscriber<User> {

        @Override
        public void onSuccess(User user) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.d("GetPublicProfileSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(user));

            // Starting from 0 means a missing user, a missing profile or a non-positive id all
            // fall through to the error. For example, a profile id of 0 shows "something went
            // wrong" instead of loading a user.
            int profileId = 0;
            if(user != null && user.profile != null)
                profileId = user.profile.id;
            // The indicator was just hidden, and loadUserDetails shows it again for the second
            // request.
            if(profileId > 0)
                loadUserDetails(String.valueOf(profileId));
            else if(view != null)
                view.showSomethingWentWrongError();
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.e("GetPublicProfileSubscriber onError ==>> %s ", throwable.getMessage());

            if(view != null)
                view.showSomethingWentWrongError();
        }
    }

    @Instrumented
    final class GetLoggedInUserDetailsSubscriber extends SingleSubscriber<User> {
        private String loginToken;
        private String organizationName;
        GetLoggedInUserDetailsSubscriber(String loginToken, String organizationName){
            this.loginToken = loginToken;
            this.organizationName = organizationName;
        }

        @Override
        public void onSuccess(User user) {
            if(EdDataConstant.enableLog) Timber.d("GetUserSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(user));
            if(user != null){
                loadLoggedInOrganizationDetails(loginToken, organizationName, user);
            } else if(view != null)
                view.navigateToLogin();
        }

        @Override
        public void onError(Throwable throwable) {
            if(EdDataConstant.enableLog) Timber.e("GetLoggedInUserDetailsSubscriber onError ==>> %s ", throwable.getMessage());
            if(view != null) {
                view.navigateToLogin();
            }
        }
    }

    @Instrumented
    final class GetLoggedInOrganizationDetailsSubscriber extends SingleSubscriber<Organization> {
        private String loginToken;
        private User user;
        GetLoggedInOrganizationDetailsSubscriber(String loginToken, User user){
            this.loginToken = loginToken;
            this.user = user;
        }
        @Override
        public void onSuccess(Organization organization) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.d("GetLoggedInOrganizationDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(organization));

            loadLoggedInUserOrganizationIds(loginToken, user, organization);
        }

        @Override
        public void onError(Throwable throwable) {
            hideLoading();
            if(EdDataConstant.enableLog) Timber.e("GetTeamDetailsSubscriber onError ==>> %s ", throwable.getMessage());
            if(view != null)
                view.navigateToLogin();
        }
    }

    @Instrumented
    final class GetOnBoardingDetailsSubscriber extends SingleSubscriber<OnBoardingInitialData> {
        private String loginToken;
        private User user;
        private Organization organization;
        GetOnBoardingDetailsSubscriber(String loginToken, User user, Organization organization){
            this.loginToken = loginToken;
            this.user = user;
            this.organization = organization;
        }

        @Override
        public void onSuccess(OnBoardingInitialData onBoardingInitialData) {
            if(EdDataConstant.enableLog) Timber.d("GetOnBoardingDetailsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(onBoardingInitialData));
            if(user != null && view != null) {
                // This mutates the shared User instance rather than a copy; later steps see the
                // change.
                user.onBoardingInitialData = onBoardingInitialData;
                loadLaunchDarklyFlags(loginToken, user, organization);
            }
            else if(view != null){
                    // Reached only when the user is null but a view exists.
                    view.navigateToLogin();
            }
        }

        @Override
        public void onError(Throwable throwable) {
            // An onboarding failure sends the user to login, unlike a flag failure, which still
            // opens the link.
            if(EdDataConstant.enableLog) Timber.e("GetOnBoardingDetailsSubscriber onError ==>> %s ", throwable.getMessage());
            if(view != null)
                view.navigateToLogin();
        }
    }

    @Instrumented
    final class GetLaunchDarklyFlagsSubscriber extends SingleSubscriber<LaunchDarklyFlags> {
        private String loginToken;
        private User user;
        private Organization organization;

        GetLaunchDarklyFlagsSubscriber(String loginToken, User user, Organization organization){
            this.loginToken = loginToken;
            this.user = user;
            this.organization = organization;
        }

        @Override
        public void onSuccess(LaunchDarklyFlags launchDarklyFlags) {
            if(EdDataConstant.enableLog) Timber.d("GetLaunchDarklyFlagsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(launchDarklyFlags));
            if(launchDarklyFlags != null && organization != null){
                // The listener is registered only when both the flags and the organization are
                // non-null; it is keyed by the organization's id.
                LaunchDarklyManager.setLaunchDarklyFlagChangeListener(launchDarklyFlags, organization.id);
            }
            if(view != null){
                view.openDeepLinkPath(loginToken, user, organization);
            }
        }

        @Override
        public void onError(Throwable throwable) {
            if(EdDataConstant.enableLog) Timber.e("GetLaunchDarklyFlagsSubscriber onError ==>> %s ", throwable.getMessage());
            // A flag fetch failure still opens the link with the same token, user and
            // organization.
            if(view != null)
                view.openDeepLinkPath(loginToken, user, organization);
        }
    }

    @Instrumented
    final class GetLoggedInUserOrganizationIdsSubscriber extends SingleSubscriber<List<Integer>> {
        private String loginToken;
        private User user;
        private Organization organization;
        GetLoggedInUserOrganizationIdsSubscriber(String loginToken, User user, Organization organization){
            this.loginToken = loginToken;
            this.user = user;
            this.organization = organization;
        }

        @Override
        public void onSuccess(List<Integer> organizationIds) {
            if(EdDataConstant.enableLog) Timber.d("GetLoggedInUserOrganizationIdsSubscriber onSuccess ==>> %s ", new GsonBuilder().setPrettyPrinting().create().toJson(organizationIds));
            // A null or empty list skips the search and is treated like no match.
            if(organizationIds != null && organizationIds.size() != 0) {
                // Open directly when the session already belongs to the target organization
                boolean hasUserBelongToSameOrganization = false;
                // organization.id is read for each element, so the organization must be non-null
                // here. For example, ids [3, 7] with organization id 7 open directly, while ids
                // [3] fall back to routeAfterLogin.
                for (Integer id : organizationIds) {
                    if (id == organization.id) {
                        hasUserBelongToSameOrganization = true;
                        break;
                    }
                }
                if (hasUserBelongToSameOrganization) {
                    if (view != null) {
                        view.openDeepLinkFromOrganization(loginToken, user, organization);
                    }
                }else {
                    routeAfterLogin(loginToken, user, organization);
                }
            }
            else{
                routeAfterLogin(loginToken, user, organization);
            }
        }

        /**
         * An error in the session lookup is treated like no match, not like a failed login.
         */
        @Override
        public void onError(Throwable throwable) {
            if(EdDataConstant.enableLog) Timber.e("GetLoggedInUserOrganizationIdsSubscriber onError ==>> %s ", throwable.getMessage());
            // routeAfterLogin itself sends a null user to login.
            routeAfterLogin(loginToken, user, organization);
        }
    }

    /**
     * Cancels in-flight work on each injected use case. The whole sequence runs inside one try,
     * and anything thrown is only logged when logging is enabled. The view reference is left as it
     * is.
     */
    public void destroy() {
        try {
            if (getCardUseCase != null) {
                getCardUseCase.unsubscribe();
            }

            if (getChannelInfoUseCase != null) {
                getChannelInfoUseCase.unsubscribe();
            }

            if (getUserUseCase != null) {
                getUserUseCase.unsubscribe();
            }

            if (getPublicProfileUseCase != null) {
                getPublicProfileUseCase.unsubscribe();
            }

            if (getCurrentUserUseCase != null) {
                getCurrentUserUseCase.unsubscribe();
            }

            if (loginToOrganizationUseCase != null) {
                loginToOrganizationUseCase.unsubscribe();
            }

            if (getOnBoardingInitialDataUseCase != null) {
                getOnBoardingInitialDataUseCase.unsubscribe();
            }

            if (getGroupDetailsUseCase != null) {
                getGroupDetailsUseCase.unsubscribe();
            }

            if(launchDarklyUseCase != null) {
                launchDarklyUseCase.unsubscribe();
            }

            if (acceptDeclineGroupInviteUseCase != null) {
                acceptDeclineGroupInviteUseCase.unsubscribe();
            }
        } catch (Throwable throwable) {
            if(EdDataConstant.enableLog) Timber.e("Exception caught in DeepLinkPresenter destroy ==>> %s ", throwable.getMessage());
        }
    }

}
