/*
 * Shows the skills list for one profile, loaded through an injected presenter and kept in step
 * with add, update and delete events from an event bus. onCreate reads the session manager,
 * profile user id and current user from the hosting activity when it implements
 * SkillsPassportListener. onCreateView binds the views and builds the adapter, and
 * onActivityCreated injects the presenter and event bus and asks for the first load. The
 * forceRefresh flag links reload, the add/update handler and showItems: a forced load empties the
 * adapter before the new items go in, and showItems then clears the flag. Skill edits and the add
 * prompt are passed back to the activity through the listener.
 */
package com.galvatro.feature.skillsPassport.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.domain.model.AddUpdateSkillEvent;
import com.galvatro.domain.model.DeleteSkillEvent;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.skillsPassport.di.components.SkillsPassportComponent;
import com.galvatro.feature.skillsPassport.presenter.SkillsPassportPresenter;
import com.galvatro.feature.skillsPassport.view.SkillsPassportView;
import com.galvatro.feature.skillsPassport.view.adapter.SkillsPassportAdapter;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.List;

import javax.inject.Inject;

/**
 * Fragment that shows a list of Skills Passport items.
 */
public class SkillsPassportFragment extends LoadDataFragment implements SkillsPassportView {

    @Inject
    EventBus mEventBus;

    @Inject
    SkillsPassportPresenter mSkillsPassportPresenter;

    @BindView(R.id.skills_passport_list_rv)
    RecyclerView mSkillsPassportListRV;

    @BindString(R.string.empty_skills_message)
    String mEmptySkillsMessage;

    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;

    @BindView(R.id.progress_bar_layout)
    RelativeLayout mProgressBarLayout;

    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;

    @BindView(R.id.skills_passport_list_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;

    @BindView(R.id.skills_passport_empty_view_container)
    CardView mSkillsPassportEmptyViewContainer;

    @BindView(R.id.skills_passport_empty_message)
    AppCompatTextView mSkillsPassportEmptyViewMessage;

    @BindView(R.id.add_skills)
    AppCompatTextView mAddSkills;

    SessionManagerService sessionManager;

    private Context context;
    private SkillsPassportAdapter adapter;
    /**
     * When true, the presenter gets it as its third argument and showItems empties the adapter
     * before adding the result; showItems sets it back to false.
     */
    private boolean forceRefresh = false;
    /**
     * Id of the profile being shown; it is 0 when there is no listener. It is compared with
     * user.id to decide ownership for the adapter and the add prompt.
     */
    private int profileUserId;
    /**
     * Taken from the user, or 0 without one; it picks the stored primary colour for the spinner
     * and add prompt and is passed to the snackbar and browser helpers.
     */
    private int organizationId;
    private User user;
    private SkillsPassportListener listener;
    private Unbinder unbinder;

    public static SkillsPassportFragment newInstance() {
        return new SkillsPassportFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = getActivity();
        // Without this interface on the activity, listener and user stay null, so loadSkills never
        // requests anything and organizationId falls back to 0.
        if (context instanceof SkillsPassportListener) {
            listener = (SkillsPassportListener) context;
        }
        if(listener != null){
            sessionManager = listener.getSessionManager();
            profileUserId = listener.getProfileUserId();
            user = listener.getUser();
        }
        organizationId = user != null ? user.organizationId : 0;
        setOrganizationId(organizationId);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.skills_passport_list_fragment, container, false);
        // Binding must come before setupRecyclerView, which touches the bound views; the returned
        // unbinder is released in onDestroy.
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // Setup refresh listener which triggers new data loading
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        mSwipeNotificationList.setOnRefreshListener(this::onRefresh);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration is only undone in onDestroy, so onStart can run again after onStop while
        // the fragment is still registered; the check stops a second registration.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this, 10);
        }
    }

    private void onRefresh() {
        // With no connection the spinner is stopped at once and a snackbar is shown, and no load
        // is requested.
        if (!SystemUtil.isInternetAvailable(context)) {
            showSnackBar();
            mSwipeNotificationList.setRefreshing(false);
        } else {
            reload();
        }
    }

    void reload() {
        forceRefresh = true;
        loadSkills();
    }

    void stopRefreshing() {
        // The bound fields become null after unbind in onDestroy, so a result that arrives late
        // must not touch the layout.
        if (mSwipeNotificationList != null) {
            mSwipeNotificationList.setRefreshing(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Injection happens here because onActivityCreated runs before onStart, which needs
        // mEventBus to be set.
        injectDependencies();
        loadSkills();
    }

    private void injectDependencies() {
        getComponent(SkillsPassportComponent.class).inject(this);
        mSkillsPassportPresenter.setView(this);
    }

    private void loadSkills() {
        // Nothing is requested until the presenter is injected and a user is known; the request
        // passes the user's uid and the shown profile's id.
        if (mSkillsPassportPresenter != null && user != null) {
            mSkillsPassportPresenter.loadSkillsPassport(user.uid, profileUserId, forceRefresh);
        }
    }

    @Override
    public void showItems(List<SkillsPassportItem> items) {
        // After a forced load the old rows are dropped first. An empty or null result then leaves
        // the adapter empty, and updateEmptyView shows the empty card.
        if (forceRefresh) {
            adapter.clear();
            forceRefresh = false;
        }
        stopRefreshing();
        if (items != null && items.size() > 0) {
            adapter.replaceItems(items);
        }

        updateEmptyView();
    }

    private void setupRecyclerView() {
        initUI();
        mSkillsPassportListRV.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The second argument is true only when the viewer's id equals profileUserId, for example
        // 42 and 42; with no user it is false.
        adapter = new SkillsPassportAdapter(context, user != null && user.id == profileUserId);
        adapter.setListener(adapterListener);
        mSkillsPassportListRV.setAdapter(adapter);
    }

    /**
     * The add-skills prompt of the empty view is offered only on the viewer's own passport; it
     * opens the editor for a new skill.
     */
    private void initUI() {
        boolean isOwnPassport = user != null && user.id == profileUserId;
        mAddSkills.setVisibility(isOwnPassport ? View.VISIBLE : View.GONE);
        mAddSkills.setOnClickListener(view -> {
            if (listener != null) {
                listener.onSkillSelected(null);
            }
        });
    }

    public void showSnackBar() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
    }

    /**
     * A skill is removed only for a positive id; finishIfEmpty runs in every case, so deleting the
     * last skill closes the screen.
     */
    public void onEventMainThread(DeleteSkillEvent event) {
        if (event != null && event.skillId > 0) {
            if(adapter != null){
                adapter.removeItemById(event.skillId);
            }
        }
        finishIfEmpty();
    }

    private void finishIfEmpty() {
        // Both casts rely on context having come from getActivity() in onCreate.
        if (adapter != null && adapter.getItemCount() == 0) {
            if (context != null) {
                ((Activity) context).finish();
                ((Activity) context).overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            }
        }
    }

    private void updateEmptyView() {
        // For an empty list, the RecyclerView is swapped for the card, and the add prompt is
        // coloured with the organization's primary colour.
        if (adapter != null && adapter.getItemCount() == 0) {
            mSkillsPassportListRV.setVisibility(View.GONE);
            mSkillsPassportEmptyViewContainer.setVisibility(View.VISIBLE);
            mSkillsPassportEmptyViewMessage.setText(mEmptySkillsMessage);
            mAddSkills.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
        } else {
            mSkillsPassportEmptyViewContainer.setVisibility(View.GONE);
            mSkillsPassportListRV.setVisibility(View.VISIBLE);
        }
    }

    public void onEventMainThread(AddUpdateSkillEvent event) {
        // A positive id lets the item be added or replaced in place. A null event or item, or an
        // id of 0 or less, instead forces a full reload that first empties the adapter.
        if (event != null && event.skillsPassportItem != null && event.skillsPassportItem.id > 0) {
            adapter.updateOrAddItem(event.skillsPassportItem);
            updateEmptyView();
        } else {
            forceRefresh = true;
            loadSkills();
        }
    }

    @Override
    public void showOfflineError() {
        showSnackBar();
    }

    private SkillsPassportAdapter.SkillsPassportAdapterListener adapterListener = new SkillsPassportAdapter.SkillsPassportAdapterListener() {

        @Override
        public void onCardClicked() {

        }

        @Override
        public void onEditDisabled() {
            // Refused edits show the same no-internet snackbar as an offline error.
            showSnackBar();
        }

        @Override
        public void onEditItem(SkillsPassportItem skillsPassportItem) {
            // Hands the chosen item to the activity to edit; the add prompt sends null instead.
            listener.onSkillSelected(skillsPassportItem);
        }

        @Override
        public void onOpenCredentialUrl(String credentialUrl, String title) {
            // The URL is opened through BrowserNavigator with the organization id.
            BrowserNavigator.openBrowser(context, credentialUrl, null, false, organizationId);
        }

        @Override
        public User getCurrentUser() {
            return user;
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Teardown stops the presenter's work, leaves the event bus and unbinds the views, which
        // sets the bound fields to null.
        if (mSkillsPassportPresenter != null) {
            mSkillsPassportPresenter.unsubscribe();
        }
        if (mEventBus != null && mEventBus.isRegistered(this)) {
            mEventBus.unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Contract the hosting activity implements to supply the session, profile id and current user,
     * and to receive skill selections, where null means a new skill.
     */
    public interface SkillsPassportListener {
        void onSkillSelected(SkillsPassportItem skillsPassportItem);

        SessionManagerService getSessionManager();

        int getProfileUserId();

        User getUser();
    }
}
