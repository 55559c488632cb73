/*
 * Shows the user's signed-in accounts as a list and lets them switch the current account, add
 * another account, or sign out of one through a confirmation bottom sheet. The hosting activity
 * must implement OrganizationSwitcherListener. onCreate reads the selected user from it, and
 * onActivityCreated injects dependencies, takes the SessionManagerService from it and loads the
 * users. Row taps reach adapterListener, which either starts a chained pair of updateUser saves
 * that ends in navigation to reception, or opens the sheet and keeps the chosen user in
 * currentUser until OK or cancel resolves it. Event bus registration made in onStart is undone in
 * onDestroyView, along with the use-case subscriptions and the view bindings.
 */
package com.galvatro.feature.organization.view.fragment;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.GalvaTroApplication;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.domain.feature.logout.event.HandleSpinnerOnLogoutEvent;
import com.galvatro.domain.feature.restapiservice.interactor.RestApiServiceRequest;
import com.galvatro.domain.feature.session.event.SessionExpiredEvent;
import com.galvatro.domain.feature.session.interactor.SessionRequest;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.domain.service.impl.pubnub.PubNubMessagingService;
import com.galvatro.feature.organization.di.components.OrganizationComponent;
import com.galvatro.feature.organization.presenter.OrganizationPresenter;
import com.galvatro.feature.organization.view.adapter.OrganizationListAdapter;
import com.galvatro.feature.userProfile.common.view.adapter.LayoutManager;
import com.galvatro.service.DownloadManagerService;
import com.galvatro.util.CleverTapUtil;
import com.galvatro.util.PreferenceUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.pushy.PushyPushNotificationImpl;
import com.galvatro.view.LoadDataFragment;
import com.media.controller.AudioPlayerService;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

public class OrganizationSwitcherFragment extends LoadDataFragment{

    @Inject
    public RestApiServiceRequest mRestApiServiceRequestUseCase;

    @Inject
    public SessionRequest mSessionRequest;

    @Inject
    DownloadManagerService mDownloadManagerService;

    @Inject
    EventBus mEventBus;

    @Inject
    OrganizationPresenter mOrganizationPresenter;

    /**
     * Not injected: it is taken from the listener in onActivityCreated, so loadOrganizations,
     * switchOrganization and trackOrganizationLogin depend on that step having run.
     */
    SessionManagerService sessionManagerService;

    @BindView(R.id.organization_list_view)
    RecyclerView mOrganizationRecyclerView;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;

    @BindView(R.id.add_account_layout)
    RelativeLayout mAddAccountBtn;

    @BindView(R.id.add_org_btn)
    AppCompatButton mAddOrgBtn;

    @BindView(R.id.signout_ok)
    AppCompatTextView mSignOutOkTextView;

    @BindView(R.id.accounts_label)
    AppCompatTextView mAccountLabel;

    @BindView(R.id.signout_cancel)
    AppCompatTextView mSignoutCancelTextView;

    @BindView(R.id.bottom_sheet)
    RelativeLayout mBottomSheet;

    @BindView(R.id.are_you_sure_text)
    AppCompatTextView mAreYouSureText;

    @BindString(R.string.create_forum_post_cancel)
    String mCancelStr ;

    @BindString(R.string.settings_org_signout_from_org)
    String mSettingsOrgSignOutStr ;

    @BindString(R.string.settings_org_signout_from_org)
    public String mSignoutFromOrg;

    @BindString(R.string.settings_org_signout)
    public String mAreYouSureStr;

    @BindString(R.string.people_organizationswitcher_add_org_button)
    public String mSignInToAdditionalTeamStr;

    @BindString(R.string.people_organizationswitcher_accounts_label)
    public String mAccountLabelStr;

    /**
     * Set in onCreate only when the hosting activity implements OrganizationSwitcherListener;
     * otherwise it stays null.
     */
    private OrganizationSwitcherListener listener;
    private OrganizationListAdapter adapter;
    private BottomSheetBehavior bottomSheetBehavior;
    private Unbinder unbinder;
    private Context context;
    /**
     * Starts as the listener's selected user, then holds the user picked for sign-out while the
     * bottom sheet is open. Dismissing the sheet sets it to null, and logoutSelectedUser sends its
     * id, or 0 when it is null.
     */
    private User currentUser;

    /**
     * Receives row actions from the adapter. Paths that do not start a switch call enableClicks so
     * the list can be tapped again.
     */
    private OrganizationListAdapter.OrganizationListAdapterListener adapterListener = new OrganizationListAdapter.OrganizationListAdapterListener() {

        @Override
        public void onOrganizationSelected(User user) {
            if (user != null){
                // A current value of 1 marks the account already in use, so tapping it only
                // re-enables clicks and starts no switch.
                if (user.current == 1){
                    if (adapter != null){
                        adapter.enableClicks();
                    }
                }else {
                    // The listener's selected user is the account being left. Without it no switch
                    // can be saved, so clicks are re-enabled instead.
                    User selectedUser =  listener.getSelectedUser();
                    if (selectedUser !=null){
                        switchOrganization(user, selectedUser);
                    } else if (adapter != null){
                        adapter.enableClicks();
                    }
                }
            }
        }

        @Override
        public void onSignOut(User user) {
            // mBottomSheet is null once the views are unbound, so taps after that are ignored.
            if (mBottomSheet == null || user == null) {
                return;
            }
            // Kept so that the OK button signs out this row's user and not the selected one.
            currentUser = user;
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    };

    /**
     * Implemented by the hosting activity. It supplies the selected user and the session manager,
     * and it performs navigation after a switch or a tap on the add-account button.
     */
    public interface OrganizationSwitcherListener {
        void navigateToReception();

        void navigateToAddOrganization();

        User getSelectedUser();

        SessionManagerService getSessionManager();
    }

    public OrganizationSwitcherFragment() {
    }

    public static OrganizationSwitcherFragment newInstance(){
        return new OrganizationSwitcherFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = getActivity();
        if (context instanceof OrganizationSwitcherListener) {
            listener = (OrganizationSwitcherListener) context;
        }
        if(listener != null) {
            currentUser = listener.getSelectedUser();
        }
        // With no listener or no selected user, the organization id passed to the base class falls
        // back to 0.
        int organizationId = currentUser != null ? currentUser.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.organization_switcher_fragment, container, false);
        // Fills the @BindView and @BindString fields, which every step below uses.
        // setupRecyclerView must run here, before any showOrganizations call uses the adapter.
        unbinder = ButterKnife.bind(OrganizationSwitcherFragment.this, root);
        setupRecyclerView();
        // The button takes the stored primary color for the current user's organization, or for
        // organization 0 when there is no user. Color.parseColor throws IllegalArgumentException
        // when the stored string is not a color.
        mAddOrgBtn.setTextColor(Color.parseColor(PresentationUtility
                .getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        mAddOrgBtn.setText(mSignInToAdditionalTeamStr);
        mAccountLabel.setText(mAccountLabelStr);
        mAddOrgBtn.setOnClickListener(view -> onAddOrgClicked(view));
        bottomSheetBehavior = BottomSheetBehavior.from(mBottomSheet);
        bottomSheetBehavior.setHideable(true);
        // The sign-out sheet starts out of sight with no peek height
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);

        bottomSheetBehavior.setPeekHeight(0);

        setSignOutTexts();
        // Tapping the sheet itself dismisses it the same way the cancel button does.
        mBottomSheet.setOnClickListener( view -> onBottomSheetClicked(view) );

        mSignoutCancelTextView.setOnClickListener( view -> onSignOutCancelClicked(view) );
        mSignOutOkTextView.setOnClickListener( view -> onSignOutOkClicked(view) );

        return root;
    }

    /**
     * Stops audio and sets the shared organizationSwitcherFlag before handing navigation to the
     * listener. The same flag is also set after a completed switch.
     */
    private void onAddOrgClicked(View view) {
        stopAudioPlayerService();
        EdDomainConstant.organizationSwitcherFlag = true;
        listener.navigateToAddOrganization();
    }

    /**
     * Collapsing, hiding and zeroing the peek height takes the sheet back out of view. Clearing
     * currentUser and refreshing the adapter drop the pending sign-out choice.
     */
    private void onBottomSheetClicked(View view) {
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setPeekHeight(0);
        currentUser = null;
        if (adapter != null){
            adapter.enableClicks();
            adapter.refreshCurrentUser();
        }
    }

    /**
     * Performs the same reset as onBottomSheetClicked, but does nothing once the views are
     * unbound.
     */
    private void onSignOutCancelClicked(View view) {
        if (mBottomSheet == null) {
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_HIDDEN);
        bottomSheetBehavior.setPeekHeight(0);
        currentUser = null;
        if (adapter != null){
            adapter.enableClicks();
            adapter.refreshCurrentUser();
        }
    }

    /**
     * Does nothing after unbinding or before the list has been built. The sheet is only collapsed,
     * not hidden, before the logout event is posted and audio is stopped.
     */
    private void onSignOutOkClicked(View view) {
        if (mBottomSheet == null || adapter == null){
            return;
        }
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        logoutSelectedUser();
        stopAudioPlayerService();
    }

    /**
     * Turns off features for the chosen user id, or 0 when no user is held. It then posts a
     * SessionExpiredEvent of type 3 on the default EventBus, not on the injected mEventBus; the
     * sign-out itself is left to that event's subscribers.
     */
    public void logoutSelectedUser() {
        int selectedUserId = currentUser!=null ? currentUser.id : 0;
        PresentationUtility.toggleFeatureOnLogout(context, selectedUserId);
        SessionExpiredEvent sessionExpiredEvent = new SessionExpiredEvent();
        sessionExpiredEvent.type = 3;
        EventBus.getDefault().post(sessionExpiredEvent);
    }

    /**
     * The prompt shows the plain sign-out string, and the OK label shows the
     * sign-out-from-organization string.
     */
    private void setSignOutTexts() {
        mAreYouSureText.setText(mAreYouSureStr);
        mSignOutOkTextView.setText(mSettingsOrgSignOutStr);
        mSignoutCancelTextView.setText(mCancelStr);
    }

    /**
     * Injection happens here, after the view exists, so the presenter and sessionManagerService
     * are usable only from this point on. The progress layout stays visible until
     * showOrganizations receives a non-null list.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        getComponent(OrganizationComponent.class).inject(this);
        sessionManagerService = listener.getSessionManager();
        mProgressBarLayout.setVisibility(View.VISIBLE);
        loadOrganizations();
    }

    private void setupRecyclerView() {
        LayoutManager layoutManager = new LayoutManager(getActivity());
        mOrganizationRecyclerView.setLayoutManager(layoutManager);
        // The adapter starts with an empty list; showOrganizations fills it once the users arrive.
        adapter = new OrganizationListAdapter(
                getActivity(), new ArrayList<>());
        adapter.setListener(adapterListener);
        mOrganizationRecyclerView.setAdapter(adapter);
    }

    /**
     * A null list leaves the progress layout showing and the add-account row hidden. An empty list
     * still hides the progress layout and shows the row.
     */
    public void showOrganizations(List<User> usersList) {
        if (usersList != null){
            adapter.setUsers(usersList);
            mProgressBarLayout.setVisibility(View.GONE);
            mAddAccountBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Asks the session manager for the users, with true as the last argument. Success and error
     * both end the loading state, but only success calls showOrganizations. After an error,
     * mProgressBarLayout is left as onActivityCreated set it.
     */
    public void loadOrganizations() {
        showLoading();
        sessionManagerService.getUsers(new SingleSubscriber<List<User>>() {
            @Override
            public void onSuccess(List<User> usersList) {
                if (EdDataConstant.enableLog) Timber.d("getOrganization onSuccess");
                hideLoading();
                showOrganizations(usersList);
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) Timber.e("getOrganization onError ==>> " + error.getMessage());
                hideLoading();
            }
        }, true);
    }

    /**
     * The switch is saved in two steps. The old account is saved with current 0, then, only if
     * that returns true, the new one is saved with current 1. The app leaves for reception only
     * when both saves return true; a false result does nothing further. If the second save fails,
     * the old account is saved as current again.
     */
    public void switchOrganization(User newUser, User oldUser) {
        // The old account is changed in memory first, and this same object is what the first
        // updateUser saves.
        oldUser.current = 0;
        sessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
            @Override
            public void onSuccess(Boolean response) {
                if (EdDataConstant.enableLog) Timber.d("updateLoggedInUser onNext ==>> " + response);
                if (response) {
                    // Set only after the old account's save returned true. This way the new
                    // account is never saved as current while the old one's save has failed.
                    newUser.current = 1;
                    if (EdDataConstant.enableLog) {
                        Timber.d("Selected User: " + newUser.name);
                        Timber.d("UID: " + newUser.uid);
                        Timber.d("Current Flag: " + newUser.current);
                    }
                    sessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                        @Override
                        public void onSuccess(Boolean response) {
                            if (EdDataConstant.enableLog){
                                Timber.d("updateLoggedInUser onNext ==>> " + response);
                            }
                            if (response) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("Switching Organization and Navigating To Reception");
                                }
                                /** Stopping the Audio Player Service if it is Running */
                                stopAudioPlayerService();
                                // Before navigation, the presenter cache is cleared, all PubNub
                                // push notifications are disabled, and Pushy subscribes to the new
                                // account's organization id.
                                mOrganizationPresenter.clearCache();
                                PubNubMessagingService pubNubMessagingService = PubNubMessagingService.getInstance(context.getApplicationContext());
                                pubNubMessagingService.disableAllPushNotifications();
                                PushyPushNotificationImpl.subscribeToOrganization(context,newUser.organizationId);

                                PreferenceUtil preferenceUtil = PreferenceUtil.getInstance(context);
                                // Both preference keys are written as null, so no value from the
                                // previous account is kept under them.
                                preferenceUtil.putString("access.google.calendar", null);
                                preferenceUtil.putString("accountName", null);
                                // The application-wide user is replaced before the login is
                                // tracked and navigation starts.
                                GalvaTroApplication.updateUser(newUser);
                                trackOrganizationLogin(newUser);
                                EdDomainConstant.organizationSwitcherFlag = true;
                                listener.navigateToReception();
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            if (EdDataConstant.enableLog) Timber.e("update selected user onError ==>> " + error.getMessage());
                            // Reverses both flags in memory and then saves the old account as
                            // current again. The restore's result is only logged, on failure, and
                            // the list is re-enabled without waiting for that save.
                            newUser.current = 0;
                            oldUser.current = 1;
                            sessionManagerService.updateUser(new SingleSubscriber<Boolean>() {
                                @Override
                                public void onSuccess(Boolean restored) {
                                }

                                @Override
                                public void onError(Throwable restoreError) {
                                    if (EdDataConstant.enableLog) Timber.e("restore current user onError ==>> " + restoreError.getMessage());
                                }
                            }, oldUser);
                            if (adapter != null) {
                                adapter.enableClicks();
                                adapter.refreshCurrentUser();
                            }
                        }
                    },newUser);
                }
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) Timber.e("update current user onError ==>> " + error.getMessage());
                // The list is re-enabled and refreshed, while oldUser keeps a current value of 0
                // in memory.
                if (adapter != null) {
                    adapter.enableClicks();
                    adapter.refreshCurrentUser();
                }
            }
        },oldUser);
    }

    /**
     * Fetches the user's organization and reports the login to CleverTap with both. A null user or
     * a missing session manager skips tracking, and a fetch error is only logged.
     */
    private void trackOrganizationLogin(final User user){
        if(user!= null && sessionManagerService!=null){
            sessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    CleverTapUtil.getInstance(context).trackLoginUser(user,organization);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog){
                        Timber.e("Unable to getLoggedInUserOrganization from session manager "+error.getMessage());
                    }
                }
            },user.organizationId);

        }
    }

    /**
     * Stops AudioPlayerService through the context, but only when SystemUtil reports that it is
     * running.
     */
    private void stopAudioPlayerService() {
        if (SystemUtil.isServiceRunning(context, AudioPlayerService.class)) {
            Intent mStopAudioIntent = new Intent(context, AudioPlayerService.class);
            context.stopService(mStopAudioIntent);
        }
    }

    /**
     * EventBus handler that runs on the main thread. When both flags are set, showSpinner takes
     * priority over hideSpinner. Any exception raised while toggling the spinner is logged and not
     * rethrown.
     */
    public void onEventMainThread(HandleSpinnerOnLogoutEvent event) {
        if(event==null){
            return;
        }

        try {
            boolean spinnerStartLoading = event.showSpinner;
            boolean spinnerEndLoading = event.hideSpinner;
            if(spinnerStartLoading){
                showLoading();
            }
            else if(spinnerEndLoading){
                hideLoading();
            }
        }
        catch (Exception e){
            if (EdDataConstant.enableLog){
                Timber.e("Exception Caught in HandleSpinnerOnLogoutEvent onEventMainThread ==>> "+e.getMessage());
            }
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registers with priority 10. The check keeps a repeated onStart from registering twice.
        // Unregistering happens only in onDestroyView, so events still arrive while the fragment
        // is stopped.
        if (!mEventBus.isRegistered(this))
            mEventBus.register(this, 10);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // The use cases and the presenter are unsubscribed before the views are unbound. Each is
        // checked for null, because they stay null if injection never ran.
        if (mRestApiServiceRequestUseCase != null)
            mRestApiServiceRequestUseCase.unsubscribe();

        if (mSessionRequest != null)
            mSessionRequest.unsubscribe();

        if (mOrganizationPresenter != null)
            mOrganizationPresenter.unsubscribe();

        if (mEventBus != null)
            mEventBus.unregister(this);

        // Unbinding sets the bound views to null, which is what the mBottomSheet checks in the
        // click handlers detect.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
