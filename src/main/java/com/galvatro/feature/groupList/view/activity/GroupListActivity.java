/*
 * Hosts the group list screen. On creation it binds views, asks the session manager for the
 * current user and sets up the media bottom sheet. Only when the user lookup answers, whether with
 * success or failure, does it configure the toolbar, build the GroupListComponent and put the
 * GroupListFragment in place. The fragment reaches back through GroupListListener for the session
 * manager, the user and group selection. The bottom sheet listener reads the shared currentUser
 * and paused fields whenever it is called.
 */
package com.galvatro.feature.groupList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.groupList.di.components.DaggerGroupListComponent;
import com.galvatro.feature.groupList.di.components.GroupListComponent;
import com.galvatro.feature.groupList.view.fragment.GroupListFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;

import rx.SingleSubscriber;

import timber.log.Timber;

public class GroupListActivity extends BaseActivity implements HasComponent, GroupListFragment.GroupListListener {

    /**
     * Null until the session callback runs buildComponent; getComponent and getGroupListComponent
     * return null before then.
     */
    private GroupListComponent component;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.layout_common_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;

    @BindString(R.string.assign_group_list_title)
    String mGroupListTitle;

    @BindString(R.string.assign_group_assign_title)
    String mGroupAssignTitle;

    @BindString(R.string.assign_group_assign_stream_title)
    String mGroupAssignVideoStreamTitle;

    private Context context;

    private Unbinder unbinder;
    /**
     * Set true in onStop and false in onStart; the bottom sheet reads it to decide whether to
     * expand.
     */
    private boolean paused;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Filled only by a successful lookup. It stays null on failure, and every reader substitutes
     * organization id 0 for a null user.
     */
    private User currentUser;

    @Override
    public Object getComponent() {
        return getGroupListComponent();
    }

    public static Intent newIntent(Context context) {
        return new Intent(context, GroupListActivity.class);
    }

    @Override
    public void onStart() {
        super.onStart();
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_coordinatior_toolbar);
        unbinder = ButterKnife.bind(this);
        context = this;
        // The fragment is added from the session callback, not here, so the list appears only
        // after getCurrentUser answers.
        loadUser();
        // This runs right after the lookup is started, so the bottom sheet listener may be
        // installed while currentUser is still null. Its getUser reads the field each time it is
        // called.
        setupBottomSheet();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against a destroy that happens before ButterKnife.bind has assigned the unbinder.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    private void loadUser() {
        // With no session manager, neither callback runs, so the toolbar, component and fragment
        // are never set up.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    currentUser = user;
                    ActionBarUtil.setupActionBar(context, mToolbar, mGroupListTitle,
                            true, true, null, (currentUser != null) ? currentUser.organizationId : 0);
                    buildComponent();
                    showGroupListFragment();
                }

                @Override
                public void onError(Throwable error) {
                    // The failure path repeats the success steps with organization id 0 and leaves
                    // currentUser null, so the list still appears.
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    ActionBarUtil.setupActionBar(context, mToolbar, mGroupListTitle,
                            true, true, null, 0);
                    buildComponent();
                    showGroupListFragment();
                }
            });
        }
    }


    private void showGroupListFragment() {
        // Replaces the fragment restored after a rotation, which was made before the user and
        // component were there.
        replaceFragment(R.id.fragment_common_container, GroupListFragment.newInstance(false));
    }


    private void buildComponent() {
        // Rebuilt on each callback. It needs the application component and activity module that
        // BaseActivity provides.
        component = DaggerGroupListComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void setupBottomSheet() {
        try {
            // Both the lookup and the cast sit inside the catch below. If the fragment is missing,
            // nothing is wired and the sheet layout keeps its initial visibility.
            MediaBottomSheetFragment fragment = (MediaBottomSheetFragment) getSupportFragmentManager()
                    .findFragmentById(R.id.fragment_media_bottom_sheet);
            if (fragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                fragment.setBottomSheetBehavior(bottomSheetBehavior);
                fragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onSlide(float slideOffset) {

                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return mSessionManagerService;
                    }

                    @Override
                    public User getUser() {
                        return currentUser;
                    }

                    @Override
                    public void onMediaLoaded() {
                        // Only shows the sheet; it does not expand it.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            // Expand the sheet only while the activity is visible
                            if (!paused) {
                                // paused is read when the media resets, not when the 10 ms delayed
                                // expand runs, so stopping within that delay still expands the
                                // sheet.
                                new Handler().postDelayed(() -> expandBottomSheet(), 10);
                            }
                        }
                    }

                    @Override
                    public void onClosed() {
                        // Hides the sheet unconditionally. The next onMediaLoaded or onMediaReset
                        // finds it GONE and shows it again.
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    private void expandBottomSheet() {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of GroupListActivity : " + e.getMessage());
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar home arrow closes the screen instead of being passed on to the superclass.
        if (id == android.R.id.home) {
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
    public void onGroupSelected(TeamListItem groupInfo) {
        // Passes organization id 0 when the user lookup has not succeeded.
        BaseNavigator.navigateToGroupDetails(this, groupInfo, "group_details_screen_type", (currentUser != null) ? currentUser.organizationId : 0);
    }

    @Override
    public User getUser() {
        return currentUser;
    }


    public GroupListComponent getGroupListComponent() {
        return component;
    }
}
