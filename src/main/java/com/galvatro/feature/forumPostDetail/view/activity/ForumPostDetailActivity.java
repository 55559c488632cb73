/*
 * Hosts the forum post detail screen and supplies its fragment with the post, the current user and
 * the session manager. Start-up is a chain: onCreate reads postId, loadForumPost fetches the post,
 * and only a non-null post leads to loadCurrentUser, which builds the Dagger component and adds
 * the fragment whether or not the user loads. Until that chain finishes, getComponent returns null
 * and no fragment exists. onResume fetches the post again and replaces the stored copy;
 * openResource and handleAction pass the user's organizationId, or 0 when no user is loaded.
 */
package com.galvatro.feature.forumPostDetail.view.activity;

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
import com.galvatro.feature.forumPostDetail.di.components.DaggerForumPostDetailComponent;
import com.galvatro.feature.forumPostDetail.di.components.ForumPostDetailComponent;
import com.galvatro.feature.forumPostDetail.view.fragment.ForumPostDetailFragment;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

public class ForumPostDetailActivity extends BaseActivity implements HasComponent,
        ForumPostDetailFragment.ForumPostDetailListener {

    @SuppressWarnings("unused")
    @BindString(R.string.cancel)
    String mCancel;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * Set to this in onCreate; used by the toolbar setup and openResource.
     */
    public Context context;


    /**
     * Replaced by each successful, non-null fetch and by updateForumPost; returned through
     * getForumPost.
     */
    ForumPost forumPost;

    private ForumPostDetailComponent detailComponent;
    private Unbinder unbinder;
    /**
     * -1 means no post id; every fetch is guarded by postId > -1.
     */
    private int postId;
    private User user;
    private ForumPostDetailFragment fragment;

    @Override
    public Object getComponent() {
        return getDetailComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, ForumPostDetailActivity.class);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        // A fresh launch reads postId from the intent extra and a re-created activity reads it
        // from saved state, both defaulting to -1.
        if(savedInstanceState == null) {
            postId = getIntent().getIntExtra("postId", -1);
        } else {
            postId = savedInstanceState.getInt("postId", -1);
        }

        // With no valid id nothing is fetched, so no component or fragment is ever created.
        if( postId > -1)
        loadForumPost();
    }

    private void loadCurrentUser() {
        // If the session manager is null, neither the component nor the fragment is created.
        if(mSessionManagerService != null){
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    ForumPostDetailActivity.this.user = user;
                    // A null user still gets the toolbar set up, with organizationId 0.
                    ActionBarUtil.setupActionBar(context, mToolbar, null, true, true, null,
                            ForumPostDetailActivity.this.user != null ? ForumPostDetailActivity.this.user.organizationId : 0);
                    initComponent();
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    // A failed user load is logged, and the screen still opens with user left
                    // null.
                    if(EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
                    initComponent();
                    showFragment();
                }
            });
        }
    }

    private void showFragment() {
        fragment = ForumPostDetailFragment.newInstance();
        addFragment(R.id.fragment_common_container, fragment);
    }

    private void initComponent() {
        detailComponent = DaggerForumPostDetailComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }


    @Override
    public void onResume() {
        super.onResume();
        if (postId > -1) {
            // Runs on every resume, including the first one right after onCreate's fetch, and only
            // replaces the stored post; the fragment is not rebuilt, and errors are only logged.
            mSessionManagerService.getForumPost( new SingleSubscriber<ForumPost>() {
                @Override
                public void onSuccess(ForumPost forumPost) {
                    if (forumPost != null) {
                        ForumPostDetailActivity.this.forumPost = forumPost;
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if(EdDataConstant.enableLog) Timber.e("executed onError of the getForumPost " + error.getMessage());
                }
            }, postId );
        }
    }

    /**
     * Null until a loadCurrentUser callback has run.
     */
    public ForumPostDetailComponent getDetailComponent() {
        return detailComponent;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void openResource(Resource resource) {
        // Falls back to organizationId 0 when no user was loaded, as handleAction does.
        mVideoNavigator.navigateToPlayForumVideo(context, resource, user != null ? user.organizationId : 0);
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void updateForumPost(ForumPost forumPost) {
        this.forumPost = forumPost;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public ForumPost getForumPost() {
        return forumPost;
    }

    @Override
    public void handleAction(String url, String buttonTitle) {
        BrowserNavigator.openBrowser(this, url, null, false,
                user != null ? user.organizationId : 0);
        // Sets the transition animations for the activity started just before.
        overridePendingTransition(R.anim.activity_transition_in, R.anim.activity_transition_stay_still);
    }

    private void loadForumPost() {
        if (postId > -1) {
            mSessionManagerService.getForumPost( new SingleSubscriber<ForumPost>() {
                @Override
                public void onSuccess(ForumPost forumPost) {
                    // A null post ends the chain here: no user load, component or fragment
                    // follows, the same as on error.
                    if (forumPost != null) {
                        ForumPostDetailActivity.this.forumPost = forumPost;
                        loadCurrentUser();
                    }
                }

                @Override
                public void onError(Throwable error) {
                    if(EdDataConstant.enableLog) Timber.e("executed onError of the getForumPost " + error.getMessage());
                }
            }, postId );
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null if onCreate did not reach ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
