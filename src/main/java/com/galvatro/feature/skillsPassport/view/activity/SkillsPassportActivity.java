/*
 * Screen that shows a profile's skills passport list. onCreate reads the profile id from the
 * intent and builds the activity's injection component. It then asks the session manager for the
 * current user asynchronously. Whether that request succeeds or fails, the list fragment is added;
 * on success the toolbar is also set up using the user's organization. The fragment talks back
 * through SkillsPassportListener to get the profile id and user and to report selected items. The
 * add action shows only when the current user owns the profile.
 */
package com.galvatro.feature.skillsPassport.view.activity;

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

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.SkillsPassportItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.skillsPassport.di.components.DaggerSkillsPassportComponent;
import com.galvatro.feature.skillsPassport.di.components.SkillsPassportComponent;
import com.galvatro.feature.skillsPassport.view.fragment.SkillsPassportFragment;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Hosts the list of skills passport items
 */

public class SkillsPassportActivity extends BaseActivity implements HasComponent,
        SkillsPassportFragment.SkillsPassportListener {

    /**
     * Holds this activity so the anonymous subscriber and the menu lambda can use it as a Context.
     */
    private Context context;

    /**
     * Null until the session manager reports success, and it stays null on error.
     */
    private User user;


    /**
     * UserProfile Id which help to decide to show skills passport other or self
     */
    private int userId;

    @BindString(R.string.skills_passport_header)
    String mSkillsPassportHeader;

    @BindString(R.string.add_skill_header)
    String mAddStr;

    @BindString(R.string.exception_message_no_connection_try_later)
    String mNoInternetMessage;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    private SkillsPassportComponent skillsPassportComponent;


    @Override
    public Object getComponent() {
        return this.getSkillsPassportComponent();
    }


    public static Intent newIntent(Context context) {
        return new Intent(context, SkillsPassportActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        ButterKnife.bind(this);

        context = this;
        // A missing extra yields 0.
        userId = getIntent().getIntExtra("userId", 0);

        // Building the component before loadUser means getComponent returns a built component by
        // the time the fragment is added.
        injectDependencies();

        loadUser();
    }


    /**
     * Get User via session manager
     */
    private void loadUser() {
        // mSessionManagerService is inherited rather than declared here.
        if (mSessionManagerService != null) {
            // The callbacks run later, so user is not yet set when onCreate returns.
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;

                    // update actionbar
                    ActionBarUtil.setupActionBar(context, mToolbar,
                            mSkillsPassportHeader, true, true,
                            null, user != null ? user.organizationId : 0);

                    showFragment();
                }


                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }

                    // The fragment is still added on error, but getUser then returns null to it.
                    showFragment();
                }
            });
        }
    }


    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }


    private void showFragment() {

        addFragment(R.id.fragment_common_container, SkillsPassportFragment.newInstance());
    }


    private void injectDependencies() {
        // The component combines the application-wide component with this activity's module.
        skillsPassportComponent = DaggerSkillsPassportComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(this.getActivityModule()).build();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // The add action shows only for the owner's own passport: with userId 42 and user.id 42
        // the menu is inflated; with user null or a different id nothing is added.
        if (user != null && userId == user.id) {
            getMenuInflater().inflate(R.menu.menu_update, menu);

            // The custom action view routes clicks on update_item to onUpdateClicked instead of
            // onOptionsItemSelected.
            ActionBarUtil.createMenuActionView(context, menu, mAddStr, R.id.update_item, (View view) -> {
                onUpdateClicked(view);
            }, user != null ? user.organizationId : 0);
        }

        return super.onCreateOptionsMenu(menu);
    }


    private void onUpdateClicked(View view) {
        // Offline, it shows a message and stays on this screen instead of opening the add screen.
        if (!SystemUtil.isInternetAvailable(context)) {
            showMessage(mNoInternetMessage);
        } else {
            // open the screen to add a skill
            ProfileNavigator.openAddAndUpdateSkillsPassport(context, null);
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button closes with the custom exit animation, and super still runs
        // afterwards.
        if (item.getItemId() == android.R.id.home) {
            close();
        }
        return super.onOptionsItemSelected(item);
    }


    public void close() {
        finish();
        // Called right after finish so this pair of animations replaces the default exit
        // transition.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }


    @Override
    public void onSkillSelected(SkillsPassportItem item) {
        // Opens the same screen used for adding, this time with the tapped item.
        ProfileNavigator.openAddAndUpdateSkillsPassport(this, item);
    }


    @Override
    public int getProfileUserId() {
        return userId;
    }


    @Override
    public User getUser() {
        return user;
    }


    public SkillsPassportComponent getSkillsPassportComponent() {
        return skillsPassportComponent;
    }
}
