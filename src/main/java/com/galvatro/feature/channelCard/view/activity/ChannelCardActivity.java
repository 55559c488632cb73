/*
 * Shows a channel card screen: it reads a channel, a screen type and a deep-link payload from its
 * intent, builds a profile injection component, then fetches the current user and, when that
 * returns a user, the user's organization before adding the card fragment. The fragment calls back
 * through the listener methods, which open cards, comments, videos, links, analytics and an
 * options sheet. Actions picked in that sheet (bookmark, publish, delete, promote, mark
 * incomplete) are forwarded to the same fragment. A media bottom sheet from the layout is shown
 * and expanded on media events, and a follow menu item tracks the fragment's header and follow
 * state. user, organization, card and cardFragment are filled by asynchronous callbacks, so most
 * methods check them for null first.
 */
package com.galvatro.feature.channelCard.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.DeepLinkExtraPayload;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PremiumContent;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.channelCard.view.fragment.ChannelCardFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.user.di.components.DaggerPublicProfileComponent;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.VideoNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class ChannelCardActivity extends BaseActivity implements HasComponent, ChannelCardFragment.ChannelCardListener, InsightListListener {
    /**
     * Injected by ButterKnife.bind in onCreate and set back to null by the generated binding's
     * unbind in onDestroy.
     */
    @BindView(R.id.layout_channel_card_media_bottom_sheet) ConstraintLayout mLayoutMediaBottomSheet;
    @BindString(R.string.channel_smartbites_card_screen_title) public String mChannelSmartBitesScreenTitle;
    @BindString(R.string.successful_assignment_label) public String mSuccessfulAssignmentLabel;
    @BindString(R.string.post_to_channel_successful) String mPostToChannelSuccessfulMsg;
    @BindString(R.string.follow_button_text) String mFollowLabel;
    @BindString(R.string.following_button_text) String mFollowingLabel;
    @BindString(R.string.please_note) public String mPleaseNoteStr;
    @BindString(R.string.mark_as_incomplete_message_text) public String mMarkAsIncompleteMessageStr;
    @BindString(R.string.assign_confirm_text) public String mConfirmStr;
    @BindString(R.string.cancel_label) String mCancelLabel;
    /**
     * Null until addCardFragment runs with a loaded user; forwardCardAction and onFollowClicked
     * check it, while the options-sheet callbacks call it directly.
     */
    private ChannelCardFragment cardFragment;
    private Unbinder unbinder;
    private TextView followButton;
    /**
     * Set in onCreateOptionsMenu; until then setHeaderExpanded has nothing to change and returns.
     */
    private MenuItem followMenuItem;
    /**
     * Stays null when the layout has no media sheet fragment, so expandBottomSheet checks it.
     */
    private BottomSheetBehavior bottomSheetBehavior;

    private PublicProfileComponent profileComponent;
    public Channel channel;
    private User user;
    /**
     * The card whose options sheet was last opened; setHeaderExpanded, completePendingAction and
     * the permission result read it, and completePendingAction replaces it with an empty Card.
     */
    private Card card;
    /**
     * The source passed to openCardOptions, handed on to the options sheet.
     */
    private String sourceId;
    /**
     * Holds the value read from this instance's intent.
     */
    private String channelScreenType;
    private Context context;
    private Organization organization;
    /**
     * True between onStop and onStart; onMediaReset reads it to skip the delayed expand while the
     * activity is not visible.
     */
    private boolean stopped;
    private DeepLinkExtraPayload deepLinkExtraPayload;
    /**
     * Created on first use and then overwritten on each createUserClickListener call, so every
     * listener built here receives this same object.
     */
    private AmplitudeEventParameters amplitudeEventParameters;

    @Override
    public Object getComponent() {
        return getProfileComponent();
    }

    /**
     * Adds no extras, so a caller must put "channel", "channel_screen_type" and
     * "deeplink_extra_payload" itself; any missing extra reads back as null in onCreate.
     */
    public static Intent newIntent(Context context) {
        return new Intent(context, ChannelCardActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_channel_card);
        // Must follow setContentView so the bound view exists; it also fills the string fields,
        // including the title used a few lines below.
        unbinder = ButterKnife.bind(this);
        context = this;

        // A missing channel extra leaves channel null, and getChannelId then returns 0.
        channel = (Channel) getIntent().getSerializableExtra("channel");
        channelScreenType = getIntent().getStringExtra("channel_screen_type");
        deepLinkExtraPayload = (DeepLinkExtraPayload) getIntent().getSerializableExtra("deeplink_extra_payload");
        setTitle(mChannelSmartBitesScreenTitle);

        // The component is built before the user request starts, so getComponent can return it to
        // fragments from here on; the media sheet is wired afterwards, independent of the user.
        initInjector();
        loadUser();

        setupMediaBottomSheet();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        try {
            // Any exception thrown by the base handling is swallowed; it is logged only when
            // enableLog is set.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) Timber.e(" Exception Caught in onActivityResult " + ex.getMessage());
        }
    }

    private void addCardFragment() {
        // Without a user no fragment is added, so every path that reaches here with user still
        // null leaves the screen without card content.
        if (user != null) {
            cardFragment = new ChannelCardFragment().newDeepLinkInstance(channel, channelScreenType, deepLinkExtraPayload);
            addFragment(R.id.channel_card_fragment, cardFragment);
        }
    }

    private void initInjector() {
        profileComponent = DaggerPublicProfileComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    private void loadUser() {
        // With no session manager no request is made, so the fragment is never added.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User response) {
                    ChannelCardActivity.this.user = response;
                    // Uses the header colour stored for the user's organization, or for id 0 when
                    // the response is null; Color.parseColor throws IllegalArgumentException if
                    // the stored string is not a valid colour.
                    ActionBarUtil.setStatusBarColor((Activity) context, Color.parseColor(PresentationUtility.getStoredHeaderColor(context,
                            ChannelCardActivity.this.user != null ? ChannelCardActivity.this.user.organizationId : 0)));
                    // A null user stops the chain here: no organization request and no card
                    // fragment.
                    if (ChannelCardActivity.this.user != null) loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
                    // user is unchanged by a failed request, so on the first load it is still null
                    // and addCardFragment adds nothing.
                    addCardFragment();
                }
            });
        }
    }

    private void loadOrganization() {
        // Only called after a non-null user was stored. The fragment is added on success and on
        // failure alike, and on failure organization stays null, which is what onCardRemoved later
        // passes to OrganizationUtil.
        mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
            @Override
            public void onSuccess(Organization value) {
                organization = value;
                addCardFragment();
            }

            @Override
            public void onError(Throwable error) {
                if (EdDataConstant.enableLog) Timber.e("Unable to get user from session manager " + error.getMessage());
                addCardFragment();
            }
        }, user.organizationId);
    }

    @Override
    public void onStart() {
        super.onStart();
        stopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        stopped = true;
    }

    private void setupMediaBottomSheet() {
        try {
            // The sheet fragment comes from the layout; if it is absent, no behaviour is created
            // and no listener is attached, so the media callbacks below never run.
            MediaBottomSheetFragment sheetFragment = (MediaBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);

            if (sheetFragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                sheetFragment.setBottomSheetBehavior(bottomSheetBehavior);

                sheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        // Acts only when the sheet is hidden: it becomes visible and, unless the
                        // activity is stopped, expansion is posted 10 ms later on a Handler bound
                        // to the calling thread's looper rather than run at once.
                        if (ChannelCardActivity.this.mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            ChannelCardActivity.this.mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);

                            if (!stopped) {
                                Handler handler = new Handler();
                                handler.postDelayed(() -> expandBottomSheet(), 10L);
                            }
                        }
                    }

                    private void expandBottomSheet() {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }
                    }

                    @Override
                    public void onMediaLoaded() {
                        // Unlike onMediaReset, this only makes the sheet visible and leaves its
                        // expanded state alone.
                        if (ChannelCardActivity.this.mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            ChannelCardActivity.this.mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSlide(float slideOffset) {
                    }

                    @Override
                    public void onClosed() {
                        // Hiding the container lets the next onMediaReset or onMediaLoaded show it
                        // again.
                        ChannelCardActivity.this.mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return mSessionManagerService;
                    }

                    @Override
                    public User getUser() {
                        return ChannelCardActivity.this.user;
                    }
                });
            }
        } catch (Exception e) {
            // Any failure during setup, such as the found fragment not being a
            // MediaBottomSheetFragment, is logged and the sheet stays unwired.
            if (EdDataConstant.enableLog) Timber.e("Exception inside setupBottomSheet of ChannelCardActivity : " + e.getMessage());
        }
    }

    public PublicProfileComponent getProfileComponent() {
        return profileComponent;
    }

    @Override
    public void onCardAction(Card card, String screenType) {
        // A null card is ignored; the current user may still be null here and is passed as is.
        if (card != null) {
            CardNavigator.openCard(context, card, screenType, user, null, mSessionManagerService);
        }
    }

    @Override
    public void onCardSelected(Card card) {
        if (card != null) {
            CardNavigator.openComments(context, card);
        }
    }

    @Override
    public void playCardVideo(Card card, int position) {
        // Needs the user for its uid and organization id, so video taps before the user has loaded
        // do nothing.
        if (card != null && user != null) {
            mVideoNavigator.playCardVideo(this, card, position, user.uid, user.organizationId);
        }
    }

    @Override
    public void setHeaderExpanded(boolean isExpanded) {
        if (followMenuItem != null) {
            // Uses the card from the last options sheet, not a parameter. Example: collapsed
            // header with no card selected gives visible; collapsed header with a card whose
            // allowFollow is false gives hidden; expanded header gives hidden either way.
            followMenuItem.setVisible(!isExpanded && (card == null || card.allowFollow));
        }
    }

    @Override
    public void setFollowing(boolean isFollowing) {
        if (followButton != null) {
            // For example, isFollowing true sets the following label in upper case; before the
            // menu is built followButton is null and the call is ignored.
            String text = isFollowing ? mFollowingLabel : mFollowLabel;
            followButton.setText(text.toUpperCase());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home (up) button finishes the activity instead of navigating up; other items go to
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManagerService, User user, String entityId) {
        if(amplitudeEventParameters == null) {
            amplitudeEventParameters = new AmplitudeEventParameters();
        }
        amplitudeEventParameters.eventName = "view_user";
        amplitudeEventParameters.wherePageClass = "home_taba";
        // The caller's entityId goes into whereId, while wherePageClass itself is fixed.
        amplitudeEventParameters.whereId = entityId;
        // The clicked user is dereferenced here, so a null user throws NullPointerException.
        amplitudeEventParameters.objectId = user.id;
        // Passes both the clicked user and the signed-in user, which is still null if the session
        // lookup has not finished.
        return new UserOnClickListener(context, sessionManagerService, user, this.user, null, amplitudeEventParameters);
    }

    @Override
    public void openLink(String link, String title, boolean usingBrowser) {
        // Links containing "sharepoint.com" always go through PresentationUtility.openLink, even
        // when a browser was requested. link is dereferenced only when usingBrowser is true.
        if (usingBrowser && !link.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, link, title, usingBrowser, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, link, title, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void openCarousel(int channelId, ArrayList<String> cardTypes, String title) {
        // Opens the list with a fixed screen type string, whatever screen type this activity was
        // started with.
        mDiscoverNavigator.openChannelPathwayList(this, "channel_detail_screen_type", channelId, cardTypes, title);
    }

    @Override
    public void openChannel(Channel channel, String from) {
        //do nothing
    }

    @Override
    public int getChannelId() {
        return channel != null ? channel.id : 0;
    }

    @Override
    public void openCardLink(String link, String title, boolean usingBrowser, String source) {
        // Unlike openLink, there is no sharepoint exception here, and source is not used.
        if (usingBrowser) {
            BrowserNavigator.openBrowser(this, link, title, usingBrowser, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, link, title, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void openPremiumContent(PremiumContent premiumContent) {
        //do nothing
    }

    @Override
    public void openPremiumContentWithSource(PremiumContent premiumContent, String source) {
        //do nothing
    }

    /**
     * Stores the card and source before opening the sheet, because the sheet and
     * completePendingAction read them from these fields.
     */
    @Override
    public void openCardOptions(Card card, String source) {
        this.card = card;
        sourceId = source;
        showBottomSheetDialog();
    }

    @Override
    public void onCardRemoved(Card card) {
        if (card != null) {
            // Picks one of three players. Example: status "LIVE" matches case-insensitively and
            // opens the live viewer; otherwise, with playback enabled for the organization and a
            // recording present, the recording's hlsLocation plays as MP4; in every other case the
            // recording player opens by card id.
            if (card.videoStream != null && "live".equalsIgnoreCase(card.videoStream.status)) {
                mVideoNavigator.openLiveStreamViewer(context, card);
            } else if (OrganizationUtil.isVideoPlaybackEnabled(context, organization) && card.videoStream != null && card.videoStream.recording != null) {
                VideoUtil.playMp4Video(context, card.videoStream.recording.hlsLocation, card.message, card.id);
            } else {
                mVideoNavigator.openVideoRecordingPlayer(context, card.id);
            }
        } else {
            if (EdDataConstant.enableLog) Timber.d("Card is null");
        }
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    @Override
    public String getScreenType() {
        // A fixed value, independent of the channelScreenType extra.
        return "channel_screen_type";
    }

    @Override
    public void openContentAnalytics(String cardId) {
        BaseNavigator.navigateToContentAnalytics(this, cardId);
    }

    private void showBottomSheetDialog() {
        // Only the "bookmark" option is passed to the sheet.
        List<String> options = new ArrayList<>();
        options.add("bookmark");
        CustomBottomSheetDialog customDialog = new CustomBottomSheetDialog(context, card, sourceId, user, organization, mSessionManagerService, options,
                new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
                    @Override
                    public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                        dialog.dismissSheet();
                    }

                    @Override
                    public void showMessage(String message) {
                        ChannelCardActivity.this.showMessage(message);
                    }

                    @Override
                    public Single publishCard(String cardId) {
                        // Publishing and bookmarking return the fragment's Single unchanged, so
                        // the sheet handles their results itself.
                        return ChannelCardActivity.this.cardFragment.publishPathway(cardId);
                    }

                    @Override
                    public void deleteCard(Card originCard, String deleteMessage) {
                        // Deletion acts on the stored card field, not on originCard.
                        ChannelCardActivity.this.completePendingAction(deleteMessage);
                    }

                    @Override
                    public Single bookmarkCard(Card card, boolean isBookmarked) {
                        return ChannelCardActivity.this.cardFragment.toggleBookmark(card, isBookmarked);
                    }

                    @Override
                    public void promoteCard(Card card) {
                        ChannelCardActivity.this.cardFragment.promoteCard(card);
                    }

                    @Override
                    public void unpromoteCard(Card card) {
                        ChannelCardActivity.this.cardFragment.unpromoteCard(card);
                    }

                    @Override
                    public void markAsIncomplete(Card originCard) {
                        // The action runs only after the user confirms the alert, and it calls the
                        // fragment's markCardIncomplete.
                        DialogInterface.OnClickListener mOkButton = (dialog, id) -> confirmMarkIncomplete(originCard, dialog, id);
                        DialogBuilderUtil.createAlertDialog(ChannelCardActivity.this.context, ChannelCardActivity.this.mPleaseNoteStr, ChannelCardActivity.this.mMarkAsIncompleteMessageStr, ChannelCardActivity.this.mConfirmStr, ChannelCardActivity.this.mCancelLabel,
                                mOkButton, null, true, 0);
                    }

                    @Override
                    public void removeInterest(Card originCard) {

                    }

                    private void confirmMarkIncomplete(Card originCard, DialogInterface dialog, int id) {
                        // The dialog is dismissed before the fragment call runs.
                        dialog.dismiss();
                        ChannelCardActivity.this.cardFragment.markCardIncomplete(originCard);
                    }

                    @Override
                    public void onOptionSelected(String message) {
                        ChannelCardActivity.this.showMessage(message);
                    }

                    @Override
                    public void dismissCard(Card card) {

                    }

                    @Override
                    public void dismissAssignment(Card card) {

                    }
                });

        customDialog.showSheet();
    }

    public void completePendingAction(String actionType) {
        // A card with a null or empty id is not forwarded. Either way the field is then replaced
        // with a new Card, so the old selection cannot be acted on again.
        if (card != null && card.id != null && card.id.length() > 0) {
            forwardCardAction(card, actionType);
        }

        card = new Card();
    }

    private void forwardCardAction(Card card, String actionType) {
        // Repeats the id checks and also skips the call when the fragment has not been added yet.
        if (cardFragment != null && card != null && card.id != null && card.id.length() > 0) {
            cardFragment.deleteCard(card, actionType);
        }
    }


    public void onEventMainThread(final TaskUpdateEvent update) {
        // Only successful updates with a task type show a message, and only the two task types
        // below; any other type is ignored.
        if (update != null && update.success && update.taskType != null) {
            if (update.taskType.equals("assignment_task")) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if (update.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the base back handling so the exit uses these transition animations.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        try {
            // Only request code 2 with its first permission granted leads to an invite. It also
            // needs a user with an organization host name, and it uses the card from the last
            // options sheet.
            if (requestCode == 2) {
                if (grantResults != null && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    if (user != null && user.organizationHostName != null)
                        PresentationUtility.inviteUserToAma(context, card, user.organizationHostName, user);
                }
            }
        } catch (Exception ex) {
            // Any failure while inviting is caught and logged only when enableLog is set.
            if (EdDataConstant.enableLog) Timber.e(" Exception Caught in onRequestPermissionsResult " + ex.getMessage());
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_activity_channel_detail, menu);
        followMenuItem = menu.findItem(R.id.action_follow);
        // Hidden until setHeaderExpanded decides otherwise. The menu can be built before the user
        // has loaded, so organization id 0 is used then.
        followMenuItem.setVisible(false);

        // The action view replaces the item's default appearance; its clicks go to
        // onFollowClicked, and the returned TextView is kept so setFollowing can change its text.
        followButton = ActionBarUtil.createMenuActionView(context, menu, null, R.id.action_follow, (View v) -> {
            onFollowClicked(v);
        }, user != null ? user.organizationId : 0);

        return super.onCreateOptionsMenu(menu);
    }

    private void onFollowClicked(View v) {
        if (cardFragment != null) {
            // Does nothing while the fragment has not been added, for example before the user
            // loads.
            cardFragment.toggleFollow();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null if onCreate never reached ButterKnife.bind, so the check avoids calling
        // unbind on null.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
