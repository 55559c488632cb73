/*
 * Hosts the forum post list for one course. onCreate reads the course id and title from the
 * launching Intent, then asks the session manager for the current user. Only inside that callback
 * does it build the Dagger component and add ForumPostListFragment. The activity also acts as the
 * fragment's ForumPostListener and turns its requests into navigation for video playback, post
 * detail, post creation and links, passing the user's organization id, or 0 when there is no user.
 * A result with request code 1 and RESULT_OK fetches the new post and hands it to the list
 * fragment.
 */
package com.galvatro.feature.forumPost.view.activity;

import android.app.Activity;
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
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPost.di.components.DaggerForumPostComponent;
import com.galvatro.feature.forumPost.di.components.ForumPostComponent;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ForumPostActivity extends BaseActivity implements HasComponent,
    ForumPostListFragment.ForumPostListener {
  /**
   * Holds this activity so that the anonymous subscribers below can pass it to navigators.
   */
  private Context context;
  /**
   * Stays null until a session callback runs buildComponent, so getComponent returns null to any
   * caller before then.
   */
  private ForumPostComponent component;

  @BindView(R.id.toolbar) Toolbar mToolbar;
  @BindString(R.string.course_info_forum_title) public String mActionBarTitle;

  private Unbinder unbinder;

  /**
   * Set only in showListFragment; loadPost expects it to be set.
   */
  private ForumPostListFragment listFragment = null;
  private User user;
  private int courseId;
  private String courseTitle;

  public static Intent createIntent(Context context) {
    return new Intent(context, ForumPostActivity.class);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_common);

    unbinder = ButterKnife.bind(this);
    context = this;
    // A missing extra gives 0, which goes on to ForumPostListFragment.newInstance.
    courseId = getIntent().getIntExtra("courseId", 0);
    courseTitle = getIntent().getStringExtra("courseTitle");



    initSession();

  }

  private void initSession(){
    // When the session manager is null, neither the component nor the list fragment is created.
    if (mSessionManagerService != null) {
      mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
        @Override
        public void onSuccess(User userInfo) {
          user=userInfo;
          // buildComponent runs before showListFragment in both callbacks, so the component is
          // already set when the fragment is added.
          buildComponent();
          // The organization id falls back to 0 when the session delivers a null user.
          ActionBarUtil.setupActionBar(context, mToolbar, mActionBarTitle, true, true,
                  null, user != null ? user.organizationId : 0);
          showListFragment();
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("Unable to get user from session manager " + error.getMessage());
          }
          // On this path the user stays null and the action bar setup is skipped, but the list is
          // still shown.
          buildComponent();
          showListFragment();
        }
      });
    }
  }

  private void showListFragment(){
    // Each call creates and adds a fresh fragment instance and replaces the stored reference.
    listFragment = ForumPostListFragment.newInstance(courseId);
    addFragment(R.id.fragment_common_container, listFragment);
  }

  private void buildComponent() {
    component =
            DaggerForumPostComponent.builder().applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule()).build();
  }

  @Override
  public Object getComponent() {
    return getForumComponent();
  }

  public ForumPostComponent getForumComponent() {
    return component;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      // The toolbar's home button closes this screen.
      case android.R.id.home:
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  @Override
  public void playVideo(Resource resource) {
    // A null resource is ignored; otherwise the organization id is 0 when there is no user.
    if(resource != null) {
      mVideoNavigator.navigateToPlayForumVideo(this, resource,
          user != null ? user.organizationId : 0);
    }
  }

  @Override
  public void openPostDetail(ForumPost forumPost) {
    if(forumPost != null) {
      // The detail opens directly when saveForumPost yields true. Otherwise it opens only if
      // updateForumPost then yields true. Errors are only logged in debug builds, and nothing
      // opens.
      mSessionManagerService.saveForumPost(new SingleSubscriber<Boolean>() {
        @Override
        public void onSuccess(Boolean postSaved) {
          if (postSaved) {
            mCourseNavigator.openForumPostDetail(context, forumPost);
          } else {
            mSessionManagerService.updateForumPost(new SingleSubscriber<Boolean>() {
              @Override
              public void onSuccess(Boolean deletePost) {
                if (deletePost) {
                  mCourseNavigator.openForumPostDetail(context, forumPost);
                }
              }

              @Override
              public void onError(Throwable error) {
                if (EdDataConstant.enableLog) {
                  Timber.e("executed onError of the updateForumPost " + error.getMessage());
                }
              }
            }, forumPost);
          }
        }

        @Override
        public void onError(Throwable error) {
          if (EdDataConstant.enableLog) {
            Timber.e("executed onError of the Addcard " + error.getMessage());
          }
        }
      }, forumPost);
    }
  }

  @Override
  public SessionManagerService getSessionManagerService() {
    return mSessionManagerService;
  }

  @Override
  public void openCreatePost(int courseId) {
    // The courseId parameter is passed on, but the title comes from this activity's own Intent
    // extra.
    mCourseNavigator.openCreateForumPost(context, courseId, courseTitle);
  }

  @Override
  public void openLink(String url, String name) {
    // Web URLs open with the given name and true; any other URL opens with a null name and false.
    if (PresentationUtility.isWebUrl(url)) {
      BrowserNavigator.openBrowser(context, url, name, true,
          user != null ? user.organizationId : 0);
    } else {
      BrowserNavigator.openBrowser(context, url, null, false,
          user != null ? user.organizationId : 0);
    }
    // Replaces the default animation for the browser launch just above it.
    overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
  }

  @Override
  public User getCurrentUser() {
    return user;
  }

  /**
   * Fetches one post by id; a null post or an error leaves the list fragment untouched, and errors
   * are logged only when logging is enabled.
   */
  private void loadPost(int newPostId){
    mSessionManagerService.getForumPost(new SingleSubscriber<ForumPost>() {
      @Override
      public void onSuccess(ForumPost forumPost) {
        if(forumPost != null){
          listFragment.addPost(forumPost);
        }
      }

      @Override
      public void onError(Throwable error) {
        if (EdDataConstant.enableLog) {
          Timber.e("executed onError of the getForumPost " + error.getMessage());
        }
      }
    }, newPostId);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // Only request code 1 with RESULT_OK is acted on; newPostId defaults to 0 when the extra is
    // missing.
    if ((requestCode == 1) && (resultCode == Activity.RESULT_OK)) {
      loadPost(data.getIntExtra("newPostId", 0));
    }

  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Guarded because unbinder is set only once onCreate reaches ButterKnife.bind.
    if(unbinder != null){
      unbinder.unbind();
    }
  }

}
