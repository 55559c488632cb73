/*
 * Builds the per-activity skill coin component, then loads the current user asynchronously from
 * the session manager. Whichever callback finishes sets up the toolbar and adds the fragment.
 * onCreate must bind views before loadUser, since the toolbar and title that loadUser uses are
 * filled by the binding. It must also build the component first, so getComponent has a value when
 * the fragment is added. The user stays null until the session manager succeeds, and getUser hands
 * that null on to the fragment.
 */
package com.galvatro.feature.skillcoin.view.activity;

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
import com.galvatro.domain.model.User;
import com.galvatro.feature.skillcoin.components.DaggerSkillCoinComponent;
import com.galvatro.feature.skillcoin.components.SkillCoinComponent;
import com.galvatro.feature.skillcoin.view.fragment.SkillCoinFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts SkillCoinFragment, the skill coin wallet. The fragment is added once the current user is
 * known (or could not be loaded), since it reads the user from this activity.
 */
public class SkillCoinActivity extends BaseActivity implements HasComponent, SkillCoinFragment.SkillCoinListener {

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.skill_coin_screen_title)
    String mSkillCoinScreenTitle;

    /**
     * Built once in onCreate from the application component and this activity's module;
     * getComponent returns this same instance.
     */
    private SkillCoinComponent component;
    private Unbinder unbinder;
    /**
     * Null when there is no session manager, when loading fails, or before the callback arrives.
     */
    private User user;

    public static Intent getCallingIntent(Context context) {
        return new Intent(context, SkillCoinActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        initComponent();
        loadUser();
    }

    private void initComponent() {
        component = DaggerSkillCoinComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * With no session manager the screen still opens, passing organization id 0 and keeping no
     * user.
     */
    private void loadUser() {
        if (mSessionManagerService == null) {
            ActionBarUtil.setupActionBar(this, mToolbar, mSkillCoinScreenTitle, true, true, null, 0);
            addSkillCoinFragment();
            return;
        }
        mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
            @Override
            public void onSuccess(User currentUser) {
                user = currentUser;
                // A successful load can still deliver a null user; the toolbar then gets 0 instead
                // of an organization id.
                ActionBarUtil.setupActionBar(SkillCoinActivity.this, mToolbar, mSkillCoinScreenTitle, true, true, null, user != null ? user.organizationId : 0);
                addSkillCoinFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Unable to get user from session manager ==>> %s ", error.getMessage());
                }
                ActionBarUtil.setupActionBar(SkillCoinActivity.this, mToolbar, mSkillCoinScreenTitle, true, true, null, 0);
                addSkillCoinFragment();
            }
        });
    }

    private void addSkillCoinFragment() {
        // The session callback may arrive after the activity has started finishing, and the
        // fragment is then not added.
        if (!isFinishing()) {
            addFragment(R.id.fragment_common_container, SkillCoinFragment.newInstance());
        }
    }

    public SkillCoinComponent getSkillCoinComponent() {
        return component;
    }

    @Override
    public Object getComponent() {
        return getSkillCoinComponent();
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up button closes the screen with the same exit animation as the back
        // button.
        if (item.getItemId() == android.R.id.home) {
            finish();
            overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate never reached the binding step.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
