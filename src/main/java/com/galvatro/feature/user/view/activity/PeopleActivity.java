/*
 * Hosts a PeopleFragment that lists people for a screen type, a channel id and a notification item
 * read from the launching intent. onCreate binds views, reads the extras, builds the user
 * component, and then asks the session manager for the current user. The fragment is added only
 * once that request answers, with either success or error, so getCurrentUser is already set or
 * known to be null when the fragment starts. On success the toolbar is also set up with a title
 * picked from the screen type. As the fragment's listener, the activity supplies the session
 * manager and current user, and updates the toolbar title with the follower count.
 */
package com.galvatro.feature.user.view.activity;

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
import com.galvatro.domain.model.NotificationItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.user.di.components.DaggerUserComponent;
import com.galvatro.feature.user.di.components.UserComponent;
import com.galvatro.feature.user.view.fragment.PeopleFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class PeopleActivity extends BaseActivity implements HasComponent ,PeopleFragment.PeopleFragmentListener {

    /**
     * Built in initComponent before the session request, so it exists by the time the fragment is
     * added. getComponent returns it.
     */
    private UserComponent userComponent;
    private int channelId;
    private String screenType;
    private NotificationItem notificationItem;
    private Context context;
    private int notificationType;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindString(R.string.people_screen_title_suggested_users)
    String mSuggestedActionBarTitle;

    @BindString(R.string.people_screen_title_followers)
    String mFollowersActionBarTitle;

    @BindString(R.string.following_button_text)
    String mFollowingActionBarTitle;

    @BindString(R.string.home_actionbar_title_notification)
    String mNotificationActionBarTitle;

    @Override
    public Object getComponent() {
        return getUserComponent();
    }

    private Unbinder unbinder;

    /**
     * Null until the session manager answers with a user. It stays null if that request fails.
     */
    User user;

    public static Intent createIntent(Context context) {
        return new Intent(context, PeopleActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // No fragment is restored: a restored copy lacks the screen type, channel id and user, and
        // the list that the session refresh adds would lie over it.
        super.onCreate(null);
        setContentView(R.layout.activity_people);
        unbinder = ButterKnife.bind(this);
        context = this;
        // A missing channel_id extra gives 0. A missing screen type gives null, which leads
        // resolveActionBarTitle to return null.
        screenType = getIntent().getStringExtra("people_screen_type");
        notificationItem = (NotificationItem) getIntent().getSerializableExtra("notificationitem");
        channelId = getIntent().getIntExtra("channel_id", 0);
        initComponent();
        loadSessionUser();
    }

    private void loadSessionUser() {
        // The session manager comes from BaseActivity. If it is null, no fragment is added and the
        // screen stays empty.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User userSession) {
                    user = userSession;
                    // The toolbar is set up only on success. With a null user it gets organization
                    // id 0.
                    ActionBarUtil.setupActionBar(context, mToolbar,
                            resolveActionBarTitle(), true, true, null, user != null ? user.organizationId :0);
                    showPeopleFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // On failure the fragment is still shown, but the user stays null and the
                    // toolbar is not set up.
                    showPeopleFragment();
                }
            });
        }
    }

    private String resolveActionBarTitle(){
        // Checks run in order and ignore case. For example, "channel_detail_screen_type" gets the
        // followers title, and an unmatched or null type gets null.
        if("notification_type_user_followers".equalsIgnoreCase(screenType) && (notificationType == 0)) {
            return mNotificationActionBarTitle;
        }else if(EdDataConstant.peopleFollowingType.equalsIgnoreCase(screenType)) {
            return mFollowingActionBarTitle;
        }else if(EdDataConstant.peopleFollowersType.equalsIgnoreCase(screenType) || "channel_detail_screen_type".equalsIgnoreCase(screenType)) {
            return mFollowersActionBarTitle;
        }
        return null;
    }

    private void showPeopleFragment(){
        // A new fragment is built from the intent values each time. Passing null to super.onCreate
        // means no restored fragment sits underneath it.
        addFragment(R.id.fragment_people_container,
                PeopleFragment.newInstance(screenType, notificationItem, channelId));
    }

    private void initComponent(){
        userComponent = DaggerUserComponent.builder()
                .applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }

    public UserComponent getUserComponent() {
        return userComponent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        int id = menuItem.getItemId();
        // The home button finishes the activity instead of navigating to a parent screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        } else {
            return super.onOptionsItemSelected(menuItem);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    /**
     * Uses the followers title on every screen type. For example, a count of 12 appends " (12)" to
     * it.
     */
    @Override
    public void onFollowersCountChanged(int count) {
        // The toolbar is null after unbind in onDestroy, so a late count change does nothing.
        if(mToolbar != null && mFollowersActionBarTitle != null)
            mToolbar.setTitle(mFollowersActionBarTitle.concat(" (").concat(String.valueOf(count)).concat(")"));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (unbinder != null)
            unbinder.unbind();
    }
}
