/*
 * Shows a course description screen. onCreate reads the description text and course id from the
 * launching intent and then fetches the current user. Once the user lookup returns, the
 * description fragment is added, and it reads both values back through getDescription and
 * getCourseId. The fragment is added whether the lookup succeeds or fails.
 */
package com.galvatro.feature.detailedCourse.view.activity;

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
import com.galvatro.domain.model.User;
import com.galvatro.feature.detailedCourse.view.fragment.CourseDescriptionFragment;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class CourseDescriptionActivity extends BaseActivity implements CourseDescriptionFragment.DescriptionListener{

  @BindView(R.id.toolbar)
  Toolbar mToolbar;

  @BindString(R.string.detailedcourse_description_screen_title)
  String mCourseDescriptionStr;

  private Context mContext;
  private Unbinder mUnBinder;
  private User mUser;
  String courseDescription;
  int courseId;


  /**
   * Returns a bare intent; callers must add the "courseDescription" and "courseId" extras, or
   * getDescription returns null and getCourseId returns 0.
   */
  public static Intent newIntent(Context context) {
    return new Intent(context, CourseDescriptionActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);
    mUnBinder = ButterKnife.bind(this);
    mContext = this;
    courseDescription = getIntent().getStringExtra("courseDescription");
    courseId = getIntent().getIntExtra("courseId",0);
    // The fragment is added only from the user callbacks, so if mSessionManagerService is null the
    // container stays empty.
    loadUser();

  }


  private void loadUser(){

    if(mSessionManagerService != null){

      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User user) {
          mUser = user;
          // The organization id falls back to 0 when the session returns no user.
          ActionBarUtil.setupActionBar(mContext, mToolbar, mCourseDescriptionStr, true, true, null,
              mUser != null ? mUser.organizationId : 0);

          showDescriptionFragment();        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          // On failure the toolbar is left unset, but the fragment is still shown so the
          // description remains readable.
          showDescriptionFragment();
        }
      });
    }

  }

  private void showDescriptionFragment() {
    addFragment(R.id.fragment_common_container,CourseDescriptionFragment.newInstance());

  }


  @Override
  public String getDescription() {
    return courseDescription;
  }

  @Override
  public int getCourseId() {
    return courseId;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {

    int id = item.getItemId();

    // The home button closes this screen instead of navigating to a parent activity.
    if (id == android.R.id.home) {
      finish();
      return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guards against onDestroy running after an onCreate that failed before binding.
    if(mUnBinder != null){
      mUnBinder.unbind();
    }
  }
}
