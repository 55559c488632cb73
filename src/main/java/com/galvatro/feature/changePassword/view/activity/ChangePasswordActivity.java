/*
 * Screen that lets the signed-in user change their password. onCreate binds views, builds the
 * Dagger component, then asks the session service for the current user. The reply, success or
 * failure, sets up the toolbar with the user's organization id and adds or reattaches the
 * fragment. Both the toolbar action view and the menu item forward the update request to that
 * fragment. onDestroy cancels a session request still pending and unbinds views.
 */
package com.galvatro.feature.changePassword.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.User;
import com.galvatro.feature.changePassword.di.components.ChangePasswordComponent;
import com.galvatro.feature.changePassword.di.components.DaggerChangePasswordComponent;
import com.galvatro.feature.changePassword.view.fragment.ChangePasswordFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts ChangePasswordFragment for the signed-in user. The fragment is added once the session has
 * answered, so it can read the user through getUser(); the toolbar's update action hands the
 * change to the fragment.
 */
public class ChangePasswordActivity extends BaseActivity implements HasComponent, ChangePasswordFragment.ChangePasswordListener {

    /**
     * Filled by ChangePasswordActivity_ViewBinding during ButterKnife.bind.
     */
    @BindString(R.string.change_password_title)
    String mChangePasswordTitle;
    @BindString(R.string.change_password_update)
    String mUpdateLabel;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Built in onCreate before the user is requested, so it exists by the time the fragment is
     * injected from it.
     */
    private ChangePasswordComponent component;
    /**
     * Null until the session answers, so both update handlers check it first.
     */
    private ChangePasswordFragment fragment;
    private Unbinder unbinder;
    private Context context;
    private User user;
    /**
     * Kept so onDestroy can cancel a session request that has not answered yet.
     */
    private SingleSubscriber<User> sessionSubscriber;

    public static Intent createIntent(Context context) {
        return new Intent(context, ChangePasswordActivity.class);
    }

    @Override
    public Object getComponent() {
        return getChangePasswordComponent();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        context = this;
        // Must run before loadUser, whose callbacks use mToolbar and the bound strings.
        unbinder = ButterKnife.bind(this);
        initComponent();
        // savedInstanceState is passed on so the callback can tell a fresh start from a restore.
        loadUser(savedInstanceState);
    }

    private void initComponent() {
        component = DaggerChangePasswordComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Both outcomes add the fragment; on failure user stays null and the fragment falls back to
     * id 0.
     */
    private void loadUser(final Bundle savedInstanceState) {
        // Without a session service no callback runs, so no fragment is added and the toolbar is
        // not set up.
        if (mSessionManagerService != null) {
            sessionSubscriber = new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    ChangePasswordActivity.this.user = user;
                    // The organization id goes to the action bar helper; 0 is used when the
                    // session returned no user.
                    ActionBarUtil.setupActionBar(context, mToolbar, mChangePasswordTitle, true, true, null, user != null ? user.organizationId : 0);
                    // Rebuilds the menu so onCreateOptionsMenu runs again with the user now set
                    // and passes the real organization id.
                    invalidateOptionsMenu();
                    addChangePasswordFragment(savedInstanceState);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    ActionBarUtil.setupActionBar(context, mToolbar, mChangePasswordTitle, true, true, null, 0);
                    addChangePasswordFragment(savedInstanceState);
                }
            };
            mSessionManagerService.getCurrentUser(sessionSubscriber);
        }
    }

    private void addChangePasswordFragment(Bundle savedInstanceState) {
        // After a restore the framework has already recreated the fragment, so it is looked up
        // instead of being added a second time.
        if (savedInstanceState == null) {
            fragment = ChangePasswordFragment.newInstance();
            addFragment(R.id.fragment_common_container, fragment);
        } else {
            fragment = (ChangePasswordFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_common_container);
        }
    }

    public ChangePasswordComponent getChangePasswordComponent() {
        return component;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.change_password_menu, menu);
        // The custom action view does not go through onOptionsItemSelected, so it calls the
        // fragment directly, the same as the menu item case below.
        ActionBarUtil.createMenuActionView(context, menu, mUpdateLabel, R.id.change_password_update, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (fragment != null) {
                    fragment.showPasswordChangeConfirmation();
                }
            }
        }, user != null ? user.organizationId : 0);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                // Applied right after finish() so the closing uses the exit animation;
                // onBackPressed does the same.
                overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
                return true;

            case R.id.change_password_update:
                if (fragment != null) {
                    fragment.showPasswordChangeConfirmation();
                }
                return true;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public void onDestroy() {
        // Cancelled before super.onDestroy so a late answer cannot add a fragment to an activity
        // that is being destroyed.
        if (sessionSubscriber != null) {
            sessionSubscriber.unsubscribe();
        }
        super.onDestroy();
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
