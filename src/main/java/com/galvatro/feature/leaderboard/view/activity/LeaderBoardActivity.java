/*
 * Hosts the leaderboard fragment and acts as its listener, supplying the session service, the
 * current user and the selected team. onCreate binds views, reads an optional group from the
 * intent, then asks the session manager for the user. Only once that lookup calls back, either
 * way, is the dependency component built and the fragment placed, so getComponent returns null
 * before then.
 */
package com.galvatro.feature.leaderboard.view.activity;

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
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.leaderboard.di.components.DaggerLeaderBoardComponent;
import com.galvatro.feature.leaderboard.di.components.LeaderBoardComponent;
import com.galvatro.feature.leaderboard.view.fragment.LeaderBoardFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class LeaderBoardActivity extends BaseActivity implements HasComponent,
    LeaderBoardFragment.LeaderBoardFragmentListener{

  private LeaderBoardComponent component;
  @BindString(R.string.leaderboard_title)String mLeaderBoardTitle;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  private Context context;
  private Unbinder unbinder;
  private User user;
  private TeamListItem groupData;


  @Override
  public Object getComponent() {
    return getLeaderBoardComponent();
  }

  public static Intent newIntent(Context context) {
    return new Intent(context, LeaderBoardActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    unbinder = ButterKnife.bind(this);
    context = this;

    Intent intent = getIntent();
    // The extra is optional; a missing one leaves groupData null.
    groupData = (TeamListItem) intent.getSerializableExtra("group_data");

    loadUser();
  }

  private void loadUser() {
    // With no session service neither callback runs, so the component stays null and no fragment
    // is shown.
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          LeaderBoardActivity.this.user = user;
          // The toolbar is set up only on success; organizationId falls back to 0 if the callback
          // delivers a null user.
          ActionBarUtil.setupActionBar(context, mToolbar, mLeaderBoardTitle,
              true,true,null,
              LeaderBoardActivity.this.user!=null?
                  LeaderBoardActivity.this.user.organizationId:0);
          initComponent();
          showLeaderBoardFragment();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog)
            Timber.e("Unable to get user from session manager "+ error.getMessage());
          // On failure user stays null and the toolbar is left unconfigured, but the fragment
          // still appears.
          initComponent();
          showLeaderBoardFragment();
        }
      });
    }

  }

  private void initComponent() {
    // Runs before showLeaderBoardFragment in both callbacks, so the component exists before the
    // fragment is placed.
    component = DaggerLeaderBoardComponent.builder()
        .applicationComponent(getApplicationComponent()).
            activityModule(getActivityModule()).
                 build();
  }

  /**
   * Replaces, rather than adds to, a leaderboard fragment restored with saved state, which was
   * created before the component and so loads nothing.
   */
  private void showLeaderBoardFragment() {
    replaceFragment(R.id.fragment_common_container, LeaderBoardFragment.newInstance());
  }

  @Override
  public void onBackPressed() {
    super.onBackPressed();
    // Called after super so the exit animation applies to the finishing activity.
    overridePendingTransition(R.anim.activity_transition_stay_still,R.anim.activity_transition_out);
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

  public LeaderBoardComponent getLeaderBoardComponent() {
    return this.component;
  }

  @Override
  public SessionManagerService getSessionManagerService() {
    return this.mSessionManagerService;
  }

  @Override
  public int getSelectedTeamId() {
    // Returns 0 when no group was passed in the intent.
    if (this.groupData!=null)
      return this.groupData.id;
    return 0;
  }

  @Override
  public User getCurrentUser() {
    // Null until the session lookup succeeds, and stays null if it fails.
    return this.user;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Releases the ButterKnife bindings made in onCreate; the null check covers a destroy before
    // binding ran.
    if (unbinder!=null)
      unbinder.unbind();
  }
}
