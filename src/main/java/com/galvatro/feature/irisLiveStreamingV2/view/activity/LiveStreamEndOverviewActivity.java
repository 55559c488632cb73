/*
 * Shows the end-of-stream overview for a broadcast in a full-screen activity. onCreate reads the
 * stream data from the intent extras, builds the VideoPlayer Dagger component and requests the
 * current user from the session service. Each joined-user id is looked up into a User. The user
 * fetch and the joined-user loading both call showOverviewFragment, which replaces the container's
 * fragment with a new instance built from whatever the fields hold at that moment. The fragment
 * can read the same data back through the listener getters.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity;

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
import com.galvatro.domain.model.User;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamEndOverviewFragment;
import com.galvatro.feature.videoplayer.di.components.DaggerVideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.components.VideoPlayerComponent;
import com.galvatro.feature.videoplayer.di.modules.VideoPlayerModule;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * Class representing Iris Live Streaming Broadcaster End Overview Activity
 * Initialized VideoPlayer component
 */

public class LiveStreamEndOverviewActivity extends BaseActivity implements HasComponent,
        LiveStreamEndOverviewFragment.LiveStreamEndOverviewFragmentListener {
    /**
     * These static fields are shared by all instances and outlive the activity; each onCreate
     * overwrites them from the new intent.
     */
    private static String cardId;              // contains stream card id
    private static String screenType;          // contains screen type
    private static String totalStreamTime;     // contains total stream time
    private static List<User> joinedUsers;              // contains joined user in live stream
    private static String streamTitle;
    private String totalCommentCount;   // contains total number of comment
    private User sessionUser;
    /**
     * Ids from the "joined_user_list" extra; null when the extra is absent.
     */
    private List<Integer> joinedUserIds;
    private VideoPlayerComponent component;
    private Context context;

    @Override
    public Object getComponent() {
        return getVideoPlayerComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveStreamEndOverviewActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = LiveStreamEndOverviewActivity.this;
        // Full-screen flags are applied before the content view is set.
        setFullscreen();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        // This may show the overview at once, when no joined ids are present, before the current
        // user has been fetched; that first overview then has a null session user.
        readIntentExtras();
        initInjector();
        fetchUser();
    }

    private void fetchUser() {
        // With no session service, neither the user fetch nor this path shows the overview.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    sessionUser = user;
                    showOverviewFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }

                    // On failure the overview is still shown, with sessionUser left null.
                    showOverviewFragment();
                }
            });
        }
    }

    /**
     * method to read data from activity intent extras.
     */
    private void readIntentExtras() {
        // The launching intent must carry extras, because the getString calls below dereference
        // this bundle.
        Bundle extras = getIntent().getExtras();
        cardId = extras.getString("card_id");
        screenType = extras.getString("screen_type");
        totalStreamTime = extras.getString("total_stream_time");
        totalCommentCount = extras.getString("total_comment_count");
        joinedUserIds = extras.getIntegerArrayList("joined_user_list");
        // A fresh list is assigned before loading starts so that the lookup callbacks add to it
        // and users from an earlier instance are dropped.
        joinedUsers = new ArrayList<>();
        loadJoinedUsers();

    }

    private void loadJoinedUsers() {
        // With a null or empty id list, no lookups run and the overview is shown immediately.
        if (joinedUserIds != null && joinedUserIds.size() > 0) {
            // Ids are emitted on an io thread and delivered on the main thread. onCompleted does
            // not wait for the getUser callbacks, so the overview shown at completion may not yet
            // include every user; later results are still added to joinedUsers, which
            // getJoinedUsers returns.
            Observable.from(joinedUserIds)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<Object>() {
                        @Override
                        public void onCompleted() {
                            showOverviewFragment();
                        }

                        @Override
                        public void onError(Throwable error) {
                            showOverviewFragment();
                        }

                        @Override
                        public void onNext(Object userId) {
                            // The cast holds because every item comes from joinedUserIds.
                            fetchJoinedUser((Integer) userId);
                        }


                        public void fetchJoinedUser(Integer userId) {
                            mSessionManagerService.getUser(new SingleSubscriber<User>() {
                                @Override
                                public void onSuccess(User item) {
                                    if (joinedUsers != null) {
                                        // Failed lookups are only logged, so joinedUsers can end
                                        // up shorter than joinedUserIds.
                                        joinedUsers.add(item);
                                    }
                                }

                                @Override
                                public void onError(Throwable error) {
                                    if (EdDataConstant.enableLog) {
                                        Timber.e("Not able to get User from cache ==>> " + error.getMessage());
                                    }
                                }
                            }, userId.intValue());
                        }
                    });


        } else {
            showOverviewFragment();
        }
    }

    /**
     * Initialize all injectors
     */
    private void initInjector() {
        VideoPlayerModule videoPlayerModule = new VideoPlayerModule(this);

        // Held in component and exposed through getComponent; it stays null until onCreate reaches
        // this call.
        component = DaggerVideoPlayerComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .videoPlayerModule(videoPlayerModule)
                .build();
    }

    /**
     * method to show overview fragment with data.
     */
    private void showOverviewFragment() {
        // Built from whatever the fields hold at call time. sessionUser may still be null and
        // joinedUsers may be partly filled. Both loads call this, so the later one replaces the
        // overview that the earlier one showed.
        replaceFragment(R.id.publish_iris_video_streaming_fragment_container,
                new LiveStreamEndOverviewFragment().newInstance(cardId, totalStreamTime,
                        screenType, streamTitle, joinedUsers, sessionUser));
    }

    /**
     * full screen set for activity.
     */
    @TargetApi(16)
    public void setFullscreen() {
        // Below API 16 the window fullscreen flag is used. From 16 on, the decor view's system UI
        // flag is set and the framework action bar is hidden if there is one. Exceptions are
        // logged even when enableLog is off.
        try {
            int currentApiVersion = Build.VERSION.SDK_INT;
            if (currentApiVersion < 16) {
                // Build version is less than 16
                if (EdDataConstant.enableLog) {
                    Timber.d("Build version is less than 16");
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                // Build version is greater than 16
                if (EdDataConstant.enableLog) {
                    Timber.d("Build version is greater than 16");
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        } catch (Exception e) {
            Timber.e("Exception Caught ==>> " + e.getMessage());
        }
    }

    public VideoPlayerComponent getVideoPlayerComponent() {
        return component;
    }

    /**
     * This getter and the ones after it return the intent-extra values, which are null for any
     * missing extra.
     */
    @Override
    public String getStreamId() {
        return cardId;
    }

    @Override
    public String getTotalTime() {
        return totalStreamTime;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public String getTotalComments() {
        return totalCommentCount;
    }

    @Override
    public List<User> getJoinedUsers() {
        return joinedUsers;
    }
}
