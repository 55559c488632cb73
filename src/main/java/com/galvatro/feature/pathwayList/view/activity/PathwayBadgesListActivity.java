/*
 * Hosts the pathway badge list screen, which shows a PathwayBadgeListFragment inside a shared
 * container layout. onCreate binds the views, reads the "user" extra, builds the Dagger component,
 * and then starts two chained session lookups. First the logged-in user is fetched, and on success
 * the action bar is set up and the user's organization is fetched. The fragment is added once that
 * chain ends, on success or on any error. The fragment then reads the user, viewer, organization
 * and component back through the getters. Each of these getters can return null if its lookup
 * failed or the extra was absent.
 */
package com.galvatro.feature.pathwayList.view.activity;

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
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.pathwayList.di.components.DaggerPathwayListComponent;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.view.fragment.PathwayBadgeListFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PathwayBadgesListActivity extends BaseActivity implements HasComponent, PathwayBadgeListFragment.PathwayBadgeListListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * The user whose badges are shown, taken from the "user" intent extra. It is null when the
     * extra is absent.
     */
    User user;
    /**
     * Set only by the getCurrentUser success callback. It stays null if that call fails.
     */
    User loggedInUser;
    /**
     * Set only when the organization lookup succeeds. Otherwise the fragment sees null through
     * getOrganization.
     */
    Organization organization;
    private PathwayListComponent pathwayListComponent;
    private Context context;
    private Unbinder unbinder;

    @BindString(R.string.pathway_badges)
    public String mPathwayBadgesHeader;

    /**
     * Returns the component built in onCreate, so callers must not ask for it before onCreate has
     * run.
     */
    @Override
    public Object getComponent() {
        return getPathwayListComponent();
    }

    /**
     * Adds no extras, so a caller that wants getUser to return a value must put a serializable
     * "user" extra on the returned intent.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, PathwayBadgesListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        // Binding must come before any use of mToolbar. The returned Unbinder is kept so onDestroy
        // can release the views.
        unbinder = ButterKnife.bind(this);
        context = this;

        user = (User) getIntent().getSerializableExtra("user");

        // The component is built before the session lookups begin, so it exists by the time the
        // fragment is added and calls getComponent.
        initComponent();
        loadLoggedInUser();
    }

    private void loadLoggedInUser() {
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User user) {
                PathwayBadgesListActivity.this.loggedInUser = user;
                // When no user is returned, the organization id falls back to 0.
                ActionBarUtil.setupActionBar(context, mToolbar, mPathwayBadgesHeader, true,
                        true, null, loggedInUser != null ? loggedInUser.organizationId : 0);
                loadOrganization();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager " + error.getMessage());
                }
                // On failure, the action bar setup and the organization lookup are both skipped.
                // The list is still shown, with getViewer and getOrganization returning null.
                showBadgeList();
            }
        });
    }

    private void loadOrganization() {
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization organization) {
                PathwayBadgesListActivity.this.organization = organization;
                showBadgeList();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get LoggedIn User Organization from session manager " + error.getMessage());
                }
                showBadgeList();
            }
        }, loggedInUser.organizationId);
    }

    private void showBadgeList() {
        // Replacing, rather than adding, the fragment means the container holds a single badge
        // list fragment.
        replaceFragment(R.id.fragment_common_container, PathwayBadgeListFragment.newInstance());
    }

    private void initComponent()
    {
        this.pathwayListComponent = DaggerPathwayListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            // The toolbar's up arrow closes this screen instead of navigating to a parent.
            case android.R.id.home:
                finish();
                return true;
        }

        return super.onOptionsItemSelected(menuItem);
    }

    public PathwayListComponent getPathwayListComponent() {
        return pathwayListComponent;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public User getViewer() {
        return loggedInUser;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The null check skips unbinding if onCreate never reached the bind call.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
