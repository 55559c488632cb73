/*
 * Shows a live stream card full screen, with the card read from the "videoStream" intent extra.
 * onCreate sets full screen before setting the content view, builds the video player component
 * that getComponent exposes, and then asks the session manager for the current user. The viewer
 * fragment is added or restored only after that user callback, whether it succeeds or fails. When
 * the fragment reports the stream viewers, the activity stores the totals, caches each user on an
 * io thread and then opens the live stream end screen with those values. The back button is handed
 * to the fragment when one is known.
 */
package com.galvatro.feature.liveStreamViewerV2.view.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.liveStreamViewerV2.view.fragment.LiveStreamViewerFragment;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class LiveStreamViewerActivity extends BaseActivity implements HasComponent, LiveStreamViewerFragment.LiveStreamViewerFragmentV2Listener {

    private User user;

    private Context context;

    private String cardId;

    private String totalStreamTime;

    private String commentCount;

    Card streamCard;

    List<Integer> userIds;

    private LiveStreamViewerFragment viewerFragment;

    private VideoPlayerComponent playerComponent;

    public static Intent newIntent(Context context) {
        return new Intent(context, LiveStreamViewerActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast gives null when the extra is absent; getCard then returns null to the fragment.
        streamCard = (Card) getIntent().getSerializableExtra("videoStream");
        setFullScreen();
        context = this;
        setContentView(R.layout.activity_videostreamingplayer);
        initInjection();
        getUserFromSession(savedInstanceState);
    }

    private void getUserFromSession(Bundle savedInstanceState) {
        // If mSessionManagerService is null, initFragment is never called, so no fragment is shown
        // and back falls through to the default handling.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    // On error the fragment is still created, and getCurrentUser then returns
                    // null.
                    initFragment(savedInstanceState);
                }

                @Override
                public void onSuccess(User user) {
                    LiveStreamViewerActivity.this.user = user;
                    initFragment(savedInstanceState);
                }
            });
        }
    }

    private void initFragment(Bundle savedInstanceState) {
        // viewerFragment is assigned only here. After a restore with saved state it is the
        // restored fragment.
        if (savedInstanceState == null) {
            viewerFragment = LiveStreamViewerFragment.newInstance();
            addFragment(R.id.videostreamingplayer_fragment_container,
                    viewerFragment);
        } else {
            viewerFragment = (LiveStreamViewerFragment) getSupportFragmentManager().findFragmentById(R.id.videostreamingplayer_fragment_container);
        }
    }

    @TargetApi(16)
    public void setFullScreen() {

        try {
            // Below Jelly Bean the window fullscreen flag is used; from Jelly Bean on, the decor
            // view's system UI flag hides the status bar and the action bar is hidden too.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                View decorView = getWindow().getDecorView();
                int flags = View.SYSTEM_UI_FLAG_FULLSCREEN;
                decorView.setSystemUiVisibility(flags);
                final ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }

            }
        } catch (Exception e) {
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }

    }

    @Override
    public Object getComponent() {
        // Returns null until initInjection has run in onCreate.
        return getPlayerComponent();
    }

    public VideoPlayerComponent getPlayerComponent() {
        return playerComponent;
    }

    @Override
    public void onBackPressed() {
        // Back hands over to the fragment to end viewing when it is known; otherwise default handling applies.
        if (viewerFragment != null) {
            viewerFragment.endStreamViewing();
        } else {
            super.onBackPressed();
        }
    }

    private void initInjection() {
        // The component combines the application component and the activity module with a
        // VideoPlayerModule built on this activity.
        VideoPlayerModule videoPlayerModule = new VideoPlayerModule(this);
        playerComponent = DaggerVideoPlayerComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).videoPlayerModule(videoPlayerModule).build();
    }

    @Override
    public void reportStreamViewers(String cardId, String totalStreamTime, String commentCount, List<User> userList) {
        // These fields are read later by navigateToEndOverview, so they are set before caching
        // starts.
        this.cardId = cardId;
        this.totalStreamTime = totalStreamTime;
        this.commentCount = commentCount;
        userIds = PresentationUtility.getUserIds(userList);
        addUsersToCache(userList);
    }

    private void addUsersToCache(List<User> userList) {
        if (userList != null) {
            // Subscribing and observing both happen on io threads. Navigation is tied to the end
            // of the user stream in onCompleted or onError, not to the cacheUser callbacks. For
            // example, three users give three onNext calls, three cacheUser requests and then one
            // navigation.
            Observable.from(userList)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                            navigateToEndOverview();
                        }

                        @Override
                        public void onError(Throwable e) {
                            navigateToEndOverview();
                        }

                        @Override
                        public void onNext(Object user) {
                            addUserToCache((User) user);
                        }

                        public void addUserToCache(User user) {
                            if (mSessionManagerService != null && user != null) {
                                // Each emitted user is passed to cacheUser. A failure for one
                                // user is only logged and does not stop the rest.
                                mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                                    @Override
                                    public void onError(Throwable error) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.e("Unable to add user in cache so could not able to retrieve user after navigation." + error.getMessage());
                                        }
                                    }

                                    @Override
                                    public void onSuccess(Boolean status) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.e("successfully added user.");
                                        }
                                    }
                                }, user);
                            }
                        }
                    });
        } else {
            // With no user list the end screen opens straight away, with userIds set from the null
            // list as returned by getUserIds.
            navigateToEndOverview();
        }
    }

    private void navigateToEndOverview() {
        // The user ids are copied into a new ArrayList, or null is passed when there are none; the
        // fixed string is passed to the navigator with the other values.
        BaseNavigator.navigateToLiveStreamEnd(
                context,
                cardId,
                totalStreamTime,
                "live_stream_viewer_end_overview_screen",
                commentCount,
                userIds != null ? new ArrayList<Integer>(userIds) : null);
    }


    @Override
    public User getCurrentUser() {
        // This is null until the session callback succeeds, and it stays null if that callback
        // failed.
        return user;
    }

    @Override
    public Card getCard() {
        return streamCard;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }
}
