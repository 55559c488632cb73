/*
 * Plays a recorded stream identified by a videoStreamId taken from the intent or the saved state.
 * onCreate builds the Dagger VideoPlayerComponent and then starts a chain: the current user, then
 * that user's organization, then the Card for the id, then the card's offline download status on
 * an IO thread. The title is set and the VideoRecordingPlayerFragment added only at the end of
 * that chain. The fragment reads the card, user, organization and session service back through the
 * listener getters and its dependencies through getComponent. A failure in the user, organization
 * or card step ends the chain with no fragment, while a failed status lookup still shows it.
 */
package com.galvatro.feature.videoplayer.view.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Html;
import android.view.MotionEvent;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.feature.videoplayer.view.fragment.VideoRecordingPlayerFragment;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Activity sub-class of BaseActivity which allow us to play recordings. takes ID  as parameter and passes this to the
 * {@link VideoRecordingPlayerFragment}
 */
public class VideoRecordingPlayerActivity extends BaseActivity implements HasComponent, VideoRecordingPlayerFragment.VideoRecordingPlayerFragmentListener {
    /**
     * Set only when the card load returns a non-null Card, and null before that, which getCard
     * passes straight to the fragment.
     */
    Card card;
    /**
     * Held per instance, so each activity keeps its own id. onCreate and
     * onRestoreInstanceState reassign it.
     */
    private String videoStreamId;
    private User user;
    private Organization organization;
    private VideoPlayerComponent playerComponent;
    private Context activityContext;
    private VideoRecordingPlayerFragment playerFragment;

    public VideoRecordingPlayerActivity() {

    }

    @Override
    public Object getComponent() {
        // Returns the component built in onCreate, or null if asked for before setupComponent
        // runs.
        return getPlayerComponent();
    }

    /**
     * Returns a bare intent, so callers must add a videoStreamId extra or no recording is ever
     * loaded.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, VideoRecordingPlayerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On recreation the id saved in the bundle is used instead of the intent's extra.
        if (savedInstanceState == null) {
            videoStreamId = getIntent().getStringExtra("videoStreamId");
        } else {
            videoStreamId = savedInstanceState.getString("videoStreamId");
        }

        setContentView(R.layout.activity_videorecordingplayer);

        ButterKnife.bind(this);

        // Kept so that the nested subscribers can pass the activity as a Context to
        // fetchOfflineStatus.
        activityContext = this;
        // Component is built before the loads start, so it exists before the fragment can request
        // it.
        setupComponent();
        loadUserSession();
    }

    private void loadUserSession() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    // Organization step runs only after user is set, since it needs
                    // user.organizationId.
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                }
            });
        }
    }

    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization value) {
                    organization = value;
                    // A null or empty id stops the chain here, so no card is fetched and no
                    // fragment is shown.
                    if (videoStreamId != null && videoStreamId.length() > 0)
                        loadVideoStream();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                }
            }, user.organizationId);

        }
    }

    private void loadVideoStream() {
        if (videoStreamId != null && videoStreamId.length() > 0)
            mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(final Card value) {
                    if (value != null) {
                        card = value;
                        // With no user, the status lookup is skipped, and updateTitle and the
                        // fragment are skipped with it.
                        if (user != null) {
                            // The offline status query runs on the IO scheduler, and its result is
                            // delivered on the main thread, where updateTitle changes the action
                            // bar and adds the fragment.
                            PresentationUtility.fetchOfflineStatus(activityContext, user.uid, card.id)
                                    .subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(new SingleSubscriber<Integer>() {
                                        @Override
                                        public void onSuccess(Integer value) {
                                            // Stored on the card before the fragment is added, so
                                            // the fragment reads the fetched download status.
                                            card.downloadStatus = value;
                                            updateTitle();
                                        }

                                        @Override
                                        public void onError(Throwable error) {
                                            // On failure the card keeps its existing
                                            // downloadStatus, and the title and player are still
                                            // shown.
                                            updateTitle();
                                        }
                                    });
                        }
                    }

                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog)
                        Timber.e("executed onError of the getVideoStream " + error.getMessage());
                }
            }, videoStreamId);
    }

    private void updateTitle() {
        if (getSupportActionBar() != null && card != null) {
            // card.name is converted from markdown to HTML, and the HTML is then turned into
            // styled text for the action bar title.
            getSupportActionBar().setTitle(Html.fromHtml(MarkDownToHtmlUtil.fromMarkdown(card.name).toString()));
        }
        // Sits outside the null check, so the fragment is added even when there is no action bar.
        showPlayerFragment();
    }


    private void setupComponent() {
        VideoPlayerModule module = new VideoPlayerModule(this);
        // Chains the application component and activity module from BaseActivity with this
        // activity's VideoPlayerModule.
        playerComponent = DaggerVideoPlayerComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).videoPlayerModule(module).build();
    }

    public VideoPlayerComponent getPlayerComponent() {
        return playerComponent;
    }

    /**
     * Shows the recording player fragment.
     */
    private void showPlayerFragment() {
        playerFragment = VideoRecordingPlayerFragment.newInstance();
        addFragment(R.id.videorecordingplayer_fragment_container, playerFragment);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Both the id and super's state are written only when the bundle is non-null.
        if (savedInstanceState != null) {
            savedInstanceState.putString("videoStreamId", videoStreamId);
            super.onSaveInstanceState(savedInstanceState);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Reassigns the id that onCreate already read from the same bundle.
            super.onRestoreInstanceState(savedInstanceState);
            videoStreamId = savedInstanceState.getString("videoStreamId");
        }
    }
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Only landscape and portrait are forwarded to the fragment. Other orientations, and any
        // change before the fragment exists, are ignored.
        if(playerFragment !=null && newConfig!= null && newConfig.orientation== Configuration.ORIENTATION_LANDSCAPE){
            playerFragment.setOrientationLayout(Configuration.ORIENTATION_LANDSCAPE);
        }
        else if(playerFragment !=null && newConfig!= null && newConfig.orientation== Configuration.ORIENTATION_PORTRAIT) {
            playerFragment.setOrientationLayout(Configuration.ORIENTATION_PORTRAIT);

        }
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public SessionManagerService getSessionManagerService() {
        return mSessionManagerService;
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public void onBackPressed() {
        // Releases the player before the base back handling runs, and skips the release when the
        // fragment has not been added yet.
        if(playerFragment!=null)
            playerFragment.releasePlayer();
        super.onBackPressed();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false reports every touch that reaches the activity as unhandled.
        return false;
    }
}
