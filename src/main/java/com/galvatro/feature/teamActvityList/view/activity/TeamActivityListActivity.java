/*
 * Hosts the team activity screen. On creation it binds the toolbar and builds the feature's
 * injection component. It then asks the session service for the current user, and only after that
 * answer does it add the list fragment. Listener methods expose the session service and the cached
 * user and open selected cards. onDestroy cancels the session request and releases the view
 * bindings.
 */
package com.galvatro.feature.teamActvityList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.teamActvityList.di.components.DaggerTeamActivityComponent;
import com.galvatro.feature.teamActvityList.di.components.TeamActivityComponent;
import com.galvatro.feature.teamActvityList.view.fragment.TeamActivityFragment;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/*************************************************
 * this activity is used for displaying team activity list
 * <p/>
 *************************************************
 */
public class TeamActivityListActivity extends BaseActivity implements HasComponent<TeamActivityComponent>, TeamActivityFragment.TeamActivityListener {

    /**
     * Holds this activity itself; it is set in onCreate and used as the context for toolbar setup
     * and card navigation.
     */
    public Context context;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    private TeamActivityComponent component;
    private Unbinder unbinder;
    private User user;
    private SingleSubscriber<User> sessionSubscriber;

    public static Intent createIntent(Context context) {
        return new Intent(context, TeamActivityListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding happens first so mToolbar exists before the asynchronous user callback
        // configures it.
        unbinder = ButterKnife.bind(this);
        this.context = this;
        // The component is built before the user request starts, so getComponent() is non-null by
        // the time the fragment is added.
        initComponent();
        loadUser();
    }

    private void loadUser() {
        // If the session service is absent, no callback runs and the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(sessionSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;
                    // Without a user, the organization id passed for the toolbar falls back to 0.
                    ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null, user != null ? user.organizationId : 0);
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {

                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // A failed lookup still shows the list, but user stays null and the toolbar
                    // setup is skipped.
                    showFragment();
                }
            });
        }
    }

    private void showFragment() {
        addFragment(R.id.fragment_common_container, TeamActivityFragment.newInstance("team_activity_screen_type", false));
    }

    private void initComponent() {
        component = DaggerTeamActivityComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    /**
     * Get the Main Component for dependency injection.
     *
     * @return {@link TeamActivityComponent}
     */
    @Override
    public TeamActivityComponent getComponent() {
        return component;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openCardFromScreen(Card card, String screenName) {
        // Selections with no card are ignored. Otherwise the cached user, possibly null, and the
        // session service go to the navigator.
        if (card != null)
            mCardNavigator.openCard(context, card, screenName, user, null, mSessionManagerService);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onDestroy() {
        // The session request is cancelled before super.onDestroy so its callbacks cannot add a
        // fragment or touch the toolbar afterwards. Bindings are released last.
        if (sessionSubscriber != null)
            sessionSubscriber.unsubscribe();
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}
