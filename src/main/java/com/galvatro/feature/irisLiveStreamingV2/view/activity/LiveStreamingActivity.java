/*
 * Hosts the live-streaming broadcaster fragment and supplies it with the card, the current user,
 * the organization and a Dagger component. onCreate builds the component and reads the intent
 * extras, then starts a chain of lookups: an optional card fetch, then the current user, then the
 * organization, and only after that is the fragment added. When the fragment reports the finished
 * stream through onStreamInfoUpdated, the activity caches the joined users in the session service
 * and opens the end overview with the reported time, comment count and user ids. Back presses are
 * consumed or routed to the fragment while a stream is starting.
 */
package com.galvatro.feature.irisLiveStreamingV2.view.activity;

import android.annotation.TargetApi;
import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.irisLiveStreamingV2.view.fragment.LiveStreamingFragment;
import com.galvatro.feature.publishVideoStreaming.di.components.DaggerPublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.components.PublishVideoStreamingComponent;
import com.galvatro.feature.publishVideoStreaming.di.modules.PublishVideoStreamingModule;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Observable;
import rx.SingleSubscriber;
import rx.Subscriber;
import rx.schedulers.Schedulers;

import timber.log.Timber;

/**
 * <p>
 * Description : Iris Live Streaming component initialization class
 * Initialize PublishVideoStreaming Component for video streaming broadcaster mode.
 * From this class, the user can be redirected to broadcaster screen.
 * </p>
 */

public class LiveStreamingActivity extends BaseActivity implements HasComponent,
        LiveStreamingFragment.LiveStreamingListener {

    private PublishVideoStreamingComponent component; // publish video streaming component
    private LiveStreamingFragment fragment;           // live streaming fragment
    private User user;                                // User Object.

    private Card card;            // Card of the video stream
    private Organization organization;      // contains organization
    /**
     * Read from the "go_live" extra with a default of false; it decides whether the card is
     * fetched, and isStreamLive returns it.
     */
    private boolean goLive;
    private String videoRolePlayScreenType;
    /**
     * Set only by onStreamInfoUpdated. The local cardId in onCreate shadows this field, so the
     * field stays null until the fragment reports.
     */
    private String cardId;
    private String totalStreamTime;
    private String totalCommentCount;
    List<Integer> joinedUserIds;
    private Context context;


    @Override
    public Object getComponent() {
        return getPublishComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, LiveStreamingActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = LiveStreamingActivity.this;
        setFullscreen();
        setContentView(R.layout.activity_publish_iris_videostreaming);
        ButterKnife.bind(this);
        // The component is built before any fragment is added, so getComponent already returns it
        // when the fragment is attached.
        initInjector();
        videoRolePlayScreenType = getIntent().getStringExtra("video_role_play_screen_type");
        String cardId = getIntent().getStringExtra("videoStreamId");
        goLive = getIntent().getBooleanExtra("go_live", false);
        // The card is fetched only when go_live is true and the stream id is non-empty. Otherwise
        // card stays null and the chain starts at fetchUser.
        if (goLive && cardId != null && cardId.length() > 0) {
            mSessionManagerService.getCard(new SingleSubscriber<Card>() {
                @Override
                public void onSuccess(Card card) {
                    // A null card leaves the field unchanged, and both success and error continue
                    // the chain to fetchUser.
                    if (card != null) {
                        LiveStreamingActivity.this.card = card;
                    }
                    fetchUser();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("getVideoStream onError ==>> " + error.getMessage());
                    }
                    fetchUser();
                }
            }, cardId);
        } else {
            fetchUser();
        }

    }

    private void fetchUser() {
        // With no session service, the chain stops here and the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User user) {
                    LiveStreamingActivity.this.user = user;
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }

                    // If the user fetch fails, the organization lookup is skipped and the fragment
                    // is shown with user and organization null.
                    showFragment();
                }
            });
        }
    }

    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            // The lookup uses user.organizationId, so this step runs only after fetchUser has
            // stored the user. On either outcome the fragment is shown, and organization stays
            // null on error.
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization organization) {
                    LiveStreamingActivity.this.organization = organization;
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization from session manager " + error.getMessage());
                    }

                    showFragment();
                }
            }, user.organizationId);
        }
    }

    private void showFragment() {
        // addFragment adds a new instance each time it is called, but each branch of the lookup
        // chain reaches this method only once.
        fragment = LiveStreamingFragment.newInstance();
        addFragment(R.id.publish_iris_video_streaming_fragment_container, fragment);
    }

    /**
     * full screen set for activity.
     */
    @TargetApi(16)
    public void setFullscreen() {
        try {
            int currentApiVersion = Build.VERSION.SDK_INT;

            if (currentApiVersion < 16) {
                // Build version is less than 16 i.e. low
                if (EdDataConstant.enableLog) {
                    Timber.d("Build version is less than 16");
                }
                getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
            } else {
                // Build version is greater than 16 i.e. normal
                if (EdDataConstant.enableLog) {
                    Timber.d("Build version is greater than 16");
                }
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
                ActionBar actionBar = getActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }
            }
        } catch (Exception ex) {
            Timber.e("Exception Caught ==>> " + ex.getMessage());
        }
    }

    @Override
    public void onBackPressed() {
        if (EdDataConstant.enableLog) {
            Timber.d("Called  onBackPressed()");
        }
        // A null fragment, or one whose stream is not starting, gets the default back behaviour. A
        // press while the stream is starting but not yet started is swallowed. Once the stream has
        // started, endStreamButtonClicked is called only when showEndStreamDialog returns false;
        // either way the press is consumed.
        if (null != fragment) {
            if (fragment.isStreamStarting()) {
                if (fragment.isStreamStarted()) {
                    if (!fragment.showEndStreamDialog()) {
                        fragment.endStreamButtonClicked();
                        return;
                    }
                    return;
                }
                return;
            }
        }
        super.onBackPressed();
    }

    /**
     * initInjector method is used to inject Component.
     */
    private void initInjector() {
        PublishVideoStreamingModule videoStreamingModule = new PublishVideoStreamingModule(this);
        component = DaggerPublishVideoStreamingComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .publishVideoStreamingModule(videoStreamingModule)
                .build();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (fragment != null) {
            // The fragment was added programmatically, so its results are forwarded here
            // explicitly.
            fragment.onActivityResult(requestCode, resultCode, data);
        }
        // Portrait orientation is requested after every result, whatever the request or result
        // code.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

    }

    public PublishVideoStreamingComponent getPublishComponent() {
        return component;
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openSelector(HashMap<String, ArrayList<Integer>> channelIdsMap,
                             HashMap<String, ArrayList<String>> channelNamesMap, String type) {
        if (EdDataConstant.enableLog) {
            Timber.d("Called  navigatePostToChannelsScreen()");
        }
        // Opens the channel selector with the activity context stored in onCreate and the fixed
        // "live_stream_screen" origin.
        CardNavigator.openPostToDifferentType(context,
                channelIdsMap,
                channelNamesMap,
                type,
                null, true, "live_stream_screen");
    }

    @Override
    public Card getCard() {
        return card;
    }

    @Override
    public String getStreamMessage() {
        return videoRolePlayScreenType;
    }

    @Override
    public boolean isStreamLive() {
        return goLive;
    }

    @Override
    public void onStreamInfoUpdated(String cardId, String totalStreamTime, String totalCommentCount, List<User> joinedUsers) {
        // These values are stored for navigateToOverview. The ids are taken before caching starts,
        // and the overview opens only through cacheUsers, so joinedUsers must be non-null for
        // navigation to happen.
        this.cardId = cardId;
        this.totalStreamTime = totalStreamTime;
        this.totalCommentCount = totalCommentCount;
        this.joinedUserIds = PresentationUtility.getUserIds(joinedUsers);
        cacheUsers(joinedUsers);
    }

    /**
     * Each user goes to the session service's cacheUser. Navigation runs when the stream
     * completes or errors, without waiting for those calls' results.
     */
    private void cacheUsers(final List<User> joinedUsers) {
        if (joinedUsers != null) {
            // Both subscription and delivery run on io threads, so navigateToOverview is called
            // off the main thread. With three users, cacheUser runs three times and then
            // onCompleted navigates without waiting for the cache results. An empty list completes
            // at once and navigates immediately.
            Observable.from(joinedUsers)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<User>() {
                        @Override
                        public void onCompleted() {
                            navigateToOverview();
                        }

                        @Override
                        public void onError(Throwable error) {
                            navigateToOverview();
                        }

                        @Override
                        public void onNext(User user) {
                            cacheUser(user);
                        }

                        public void cacheUser(User user) {
                            // Null users are skipped, and so is every user when the session
                            // service is null; navigation still follows completion.
                            if (mSessionManagerService != null && user != null) {
                                mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                                    @Override
                                    public void onSuccess(Boolean value) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.e("successfully added user.");
                                        }
                                    }

                                    @Override
                                    public void onError(Throwable error) {
                                        if (EdDataConstant.enableLog) {
                                            Timber.e("Unable to add user in cache so could not able to retrieve user after navigation."
                                                    + error.getMessage());
                                        }
                                    }
                                }, user);
                            }
                        }
                    });
        }
    }

    @Override
    public User getUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    private void navigateToOverview() {
        // The ids are copied into an ArrayList, the type that an integer-list intent extra needs;
        // null ids are passed as null.
        BaseNavigator.navigateToLiveStreamEnd(context, cardId, totalStreamTime, "live_stream_braodcaster_end_overview_screen", totalCommentCount, joinedUserIds != null ? new ArrayList<>(joinedUserIds) : null);
    }
}
