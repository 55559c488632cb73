/*
 * Full-screen activity that reads url, id and title extras from its intent. It then loads the
 * current user and, after that, the user's organization through the session manager before adding
 * a VideoPlayerFragment. The fragment pulls these values back through the VideoPlayerListner
 * getters. The loads are chained because the organization lookup needs user.organizationId. If
 * either lookup fails, the player is still shown with the missing value left null. If
 * mSessionManagerService is null, no fragment is ever added.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import butterknife.BindColor;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.feature.videoplayer.view.fragment.VideoPlayerFragment;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;

import timber.log.Timber;

/**
 * Activity sub-class of BaseActivity which allow us to play videos. takes URL as parameter and passes this to the
 *{@link VideoPlayerFragment}
 */
public class VideoPlayerActivity extends BaseActivity implements VideoPlayerFragment.VideoPlayerListner {

    @BindColor(R.color.black)
    int mBlackColor;

    private String videoUrl;
    private String videoId;
    private User user;
    private Organization organization;
    private String title;
    private VideoPlayerFragment playerFragment;

    public VideoPlayerActivity() {
        super();
    }

    /**
     * Returns a bare intent, so callers must add the url, id and title extras that onCreate reads,
     * or the matching getters return null.
     */
    public static Intent createIntent(Context context) {
        if (EdDataConstant.enableLog)
            Timber.d("called getCallingIntent !");
        return new Intent(context, VideoPlayerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (EdDataConstant.enableLog)
            Timber.d("called onCreate !");
        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this runs ahead of the
        // layout inflation below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        videoUrl=getIntent().getStringExtra("url");
        videoId=getIntent().getStringExtra("id");
        title=getIntent().getStringExtra("title");
        setContentView(R.layout.activity_videoplayer);
        // Fills mBlackColor, which the status bar call on the next statement depends on.
        ButterKnife.bind(this);

        PresentationUtility.applyStatusBarColor(this,mBlackColor);

        //get current user
        loadUser();
    }

    private void loadUser() {
        if(mSessionManagerService != null){
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user=value;
                    // Organization lookup starts only once user is set, because it reads
                    // user.organizationId.
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    // Player still appears without a user, and getUser then returns null.
                    showPlayerFragment();
                }
            });
        }
    }

    private void loadOrganization(){
        if(mSessionManagerService != null){
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization value) {
                    organization=value;

                    showPlayerFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());

                    // Player still appears without an organization, and getOrganization then
                    // returns null.
                    showPlayerFragment();
                }
            }, user.organizationId);
        }
    }

    private void showPlayerFragment(){
        // Each success or error path reaches this exactly once, so one fragment is added per load
        // chain.
        playerFragment = VideoPlayerFragment.newInstance();
        addFragment(R.id.videoplayer_fragment_container, playerFragment);
    }

    /**
     * Implementation of {@link VideoPlayerFragment.VideoPlayerListner}.
     */
    @Override
    public String getVideoUrl() {
        return videoUrl;
    }

    /**
     * Implementation of {@link VideoPlayerFragment.VideoPlayerListner}.
     */

    @Override
    public String getVideoId() {
        return videoId;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    /**
     * Implementation of {@link VideoPlayerFragment.VideoPlayerListner}.
     */
    @Override
    public String getVideoTitle() {
        return title;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // playerFragment is null until the session loads finish, so pressing back earlier skips
        // the release.
        if(playerFragment!=null)
            playerFragment.releasePlayer();
    }
}
