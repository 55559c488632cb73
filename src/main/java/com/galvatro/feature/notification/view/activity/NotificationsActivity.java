/*
 * Hosts the notification list screen: it binds views, builds the notification dependency
 * component, injects itself, then asks the session manager for the current user and, when that
 * user is non-null, for the user's organization. The list fragment is added and the toolbar set up
 * only inside those asynchronous callbacks, so the fragment can read the held user and
 * organization through getCurrentUser and getCurrentOrganization. The activity is also the
 * fragment's listener and turns its requests into navigation: forum posts are saved or updated
 * before they open, cards open through CardNavigator, and teams and followers open through the
 * navigators. On destroy it unbinds views and releases the injected presenter.
 */
package com.galvatro.feature.notification.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.home.presenter.GetPathwaySmartBitePresenter;
import com.galvatro.feature.notification.di.components.DaggerNotificationComponent;
import com.galvatro.feature.notification.di.components.NotificationComponent;
import com.galvatro.feature.notification.view.fragment.NotificationListFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import javax.inject.Inject;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Implements HasComponent to hand out the NotificationComponent built in initComponent, and
 * NotificationListListener to receive the fragment's open and lookup requests.
 */
public class NotificationsActivity extends BaseActivity implements HasComponent, NotificationListFragment.NotificationListListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    //<editor-fold desc="injected strings">
    @BindString(R.string.home_actionbar_title_notification)
    String mHomeActionbarTitleNotification;
    //</editor-fold>

    private Context context;
    /**
     * Null until initComponent runs in onCreate, so getComponent returns null before then.
     */
    private NotificationComponent component;
    /**
     * Kept so onDestroy can clear the ButterKnife bindings.
     */
    private Unbinder unbinder;
    @Inject
    GetPathwaySmartBitePresenter mGetPathwaySmartBitePresenter;
    //<editor-fold desc="injected strings">
    @BindString(R.string.exception_message_not_found)
    String mExceptionMessageNotFound;
    //</editor-fold>
    private User user;

    /**
     * Set only by the organization success callback, so it stays null if that fetch fails, if the
     * user is null, or while loading is still running.
     */
    private Organization organization;

    /**
     * Returns the component built in onCreate, the same object getNotificationComponent returns.
     */
    @Override
    public Object getComponent() {
        return getNotificationComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, NotificationsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        initComponent();
        // The component must exist before injection, so initComponent runs first.
        getApplicationComponent().inject(NotificationsActivity.this);

        // Views and strings are bound before loading starts because the session callbacks pass the
        // bound toolbar and title string to setupActionBar.
        loadUserAndOrganization();

    }


    /**
     * If the session manager service is null nothing is loaded and no fragment is ever added. A
     * successful user fetch that returns null also adds no fragment.
     */
    private void loadUserAndOrganization() {
        if (mSessionManagerService != null) {
            // The fragment is added when the refresh fails, with user and organization still null,
            // or after the organization fetch succeeds or fails.
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    addNotificationListFragment();
                }

                @Override
                public void onSuccess(User user) {

                    // A null user ends the chain here: no organization fetch, no action bar setup
                    // and no fragment.
                    if (user != null) {

                        // Stored before the organization fetch so both organization callbacks can
                        // read the user's organization id.
                        NotificationsActivity.this.user = user;

                        // The organization is looked up by the user's organization id, passed as
                        // the last argument.
                        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                            @Override
                            public void onSuccess(Organization organization) {

                                NotificationsActivity.this.organization = organization;
                                // The action bar is set up here and when the fetch fails. The organization id
                                // falls back to 0 when no user is held.
                                ActionBarUtil.setupActionBar(context, mToolbar, mHomeActionbarTitleNotification, true, true, null, NotificationsActivity.this.user != null ? NotificationsActivity.this.user.organizationId : 0);
                                addNotificationListFragment();
                            }

                            @Override
                            public void onError(Throwable error) {
                                if (EdDataConstant.enableLog) {
                                    Timber.e("Exception inside NotificationActivity while fetching organization : " + error.getMessage());
                                }
                                // The user is non-null here, because this callback is registered
                                // only after the null check above.
                                ActionBarUtil.setupActionBar(context, mToolbar, mHomeActionbarTitleNotification, true, true, null, NotificationsActivity.this.user.organizationId);
                                addNotificationListFragment();
                            }
                        }, NotificationsActivity.this.user.organizationId);
                    }
                }
            });
        }
    }

    /**
     * Each branch that reaches this calls it once, so one load adds one fragment to the common
     * container.
     */
    private void addNotificationListFragment() {
        addFragment(R.id.fragment_common_container, NotificationListFragment.newInstance());
    }

    /**
     * Initialize the component for dependency injection.
     */
    private void initComponent() {
        // Combines the application component with this activity's module; fragments obtain it
        // through getComponent.
        component = DaggerNotificationComponent.builder().
                applicationComponent(getApplicationComponent()).
                activityModule(getActivityModule()).
                build();
    }

    public NotificationComponent getNotificationComponent() {
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            // The toolbar's up button closes the screen with the same exit animation as the back
            // button.
            case android.R.id.home:
                finish();
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        // Returning true marks the home click as handled; other items are left to the base class.
        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Called after super so this exit animation replaces the default transition of the
        // finishing activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void showForumPost(final ForumPost forumPost) {

        // A null post does nothing: no save, no navigation and no message.
        if (forumPost != null) {

            // On true the post opens at once. On false updateForumPost runs, and the post opens
            // only if that returns true. Errors are only logged.
            mSessionManagerService.saveForumPost(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean success) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("executed onSuccess of the addForumPost ");
                    }
                    if (success) {
                        mCourseNavigator.openForumPostDetail(context, forumPost);
                    } else {
                        if (EdDataConstant.enableLog) {
                            Timber.d("Got False from the addForumPost ");
                        }
                        mSessionManagerService.updateForumPost(new SingleSubscriber<Boolean>() {
                            @Override
                            public void onSuccess(Boolean success) {
                                if (EdDataConstant.enableLog) {
                                    Timber.d("executed onSuccess of the updateForumPost ");
                                }
                                if (success) {
                                    if (EdDataConstant.enableLog) {
                                        Timber.d("Got True from the updateForumPost ");
                                        // The post is pretty-printed to the log only when logging
                                        // is enabled.
                                        Gson gson = new GsonBuilder().setPrettyPrinting().create();
                                        Timber.d(gson.toJson(forumPost));
                                    }
                                    mCourseNavigator.openForumPostDetail(context, forumPost);
                                } else {
                                    if (EdDataConstant.enableLog) {
                                        Timber.d("Got False from the updateForumPost ");
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable error) {
                                Timber.e("executed onError of the updateForumPost " + error.getMessage());

                            }
                        }, forumPost);
                    }

                }

                @Override
                public void onError(Throwable error) {
                    Timber.e("executed onError of the Addcard " + error.getMessage());
                }
            }, forumPost);
        }

    }

    @Override
    public void openNotificationDetail(NotificationItem notificationItem) {
        // Notification details open on the followers screen, with the item passed through
        // unchanged.
        mBaseNavigator.navigateToFollowers(context, notificationItem);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void showCard(Card card, String origin) {

        // The held user is passed along and may still be null if the session load has not
        // finished.
        if (card != null) {
            CardNavigator.openCard(context, card, origin, user, null, mSessionManagerService);

        } else {
            // A null card shows the not-found message instead of opening anything.
            showMessage(mExceptionMessageNotFound);
        }

    }


    /**
     * Returns null until the user callback has stored a non-null user.
     */
    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getCurrentOrganization() {
        return organization;
    }

    @Override
    public void openTeam(TeamListItem team) {
        // Falls back to organization id 0 when no user is held yet.
        BaseNavigator.navigateToGroupDetails(this, team, "notification_screen_type", user != null ? user.organizationId : 0);
    }

    @Override
    public void onDestroy() {

        super.onDestroy();

        // The check guards against onCreate having failed before binding.
        if (unbinder != null) {

            unbinder.unbind();
        }

        if (mGetPathwaySmartBitePresenter != null) {

            // Releases the presenter injected in onCreate, if injection set it.
            mGetPathwaySmartBitePresenter.release();
        }
    }
}
