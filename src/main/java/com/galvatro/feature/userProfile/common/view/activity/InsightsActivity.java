/*
 * Hosts the insights card list screen. It reads its options from the launching intent, builds the
 * Dagger component that the list fragment reaches through getComponent, then loads the current
 * user and that user's organization before adding InsightsFragment to the container. User and
 * organization arrive through a chain of callbacks, and the fragment is added from whichever
 * callback ends the chain, so either may still be null when the fragment starts. As the fragment's
 * InsightListListener, it opens cards, links and videos, and shows a card options sheet whose
 * actions are routed back to the fragment. pendingCard and cardSource carry the card chosen in
 * openCardOptions into later dialog, removal and permission callbacks.
 */
package com.galvatro.feature.userProfile.common.view.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.feature.assignment.event.TaskUpdateEvent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.feature.userProfile.common.view.InsightListListener;
import com.galvatro.feature.userProfile.common.view.fragment.InsightsFragment;
import com.galvatro.feature.userProfile.user.di.components.DaggerPublicProfileComponent;
import com.galvatro.feature.userProfile.user.di.components.PublicProfileComponent;
import com.galvatro.navigator.BrowserNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.CustomTabConfigUtil;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.OrganizationUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.VideoUtil;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.CustomBottomSheetDialog;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class InsightsActivity extends BaseActivity
        implements HasComponent<PublicProfileComponent>, InsightListListener {

    /**
     * Set to this activity in onCreate and used wherever a Context is needed from inside anonymous
     * listeners and lambdas.
     */
    public Context context;

    @BindString(R.string.profile_screen_pathway)
    String mPathwayActionBarTitle;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;

    @BindString(R.string.user_assign_to)
    String mTypeOfAssignmentString;

    @BindString(R.string.journeys)
    public String mJourneysHeaderText;

    @BindString(R.string.pathways)
    public String mPathwaysHeaderText;

    @BindString(R.string.smartcards)
    public String mSmartCardHeaderText;

    @BindString(R.string.streams)
    public String mStreamsHeaderText;

    @BindString(R.string.discover_trending_content)
    String mTrendingContentActionBarTitle;

    private Unbinder unbinder;
    private PublicProfileComponent profileComponent;
    /**
     * The card last passed to openCardOptions. Sheet actions and the permission callback read it,
     * and submitPendingCard replaces it with an empty Card.
     */
    private Card pendingCard;
    /**
     * Source string from the most recent openCardOptions call. onCardRemoved reuses it, so it is
     * null until the options sheet has been opened once.
     */
    private String cardSource;
    /**
     * Null until loadOrganization succeeds. onCardRemoved does nothing while it is null.
     */
    private Organization organization;
    /**
     * Assigned only in showInsightsFragment. Callbacks that run before the user load chain
     * finishes see null here.
     */
    private InsightsFragment insightsFragment;
    /**
     * Filled by the session manager callback. Null until then, or for good if that lookup fails.
     */
    private User user;
    private boolean isTrending;
    private String carouselId;
    private String carouselIdTitle;
    private String tabName;
    private String subTabName;
    private int userId;
    private boolean isFromPublicProfile;
    private BottomSheetBehavior bottomSheetBehavior;

    @BindView(R.id.layout_common_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    /**
     * HasComponent hook returning the component built in initComponent. It is null if requested
     * before onCreate has called initComponent.
     */
    @Override
    public PublicProfileComponent getComponent() {
        return getProfileComponent();
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, InsightsActivity.class);
    }

    /**
     * Reads every intent extra first, so each option has a value (false, null or 0 when absent)
     * before anything uses it. setContentView must come before ButterKnife.bind, which looks up
     * the toolbar and bottom sheet views in the inflated layout. initComponent runs before
     * loadCurrentUser so the component exists by the time the fragment can be added.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isTrending = getIntent().getBooleanExtra("trending", false);
        carouselId = getIntent().getStringExtra("carouselId");
        carouselIdTitle = getIntent().getStringExtra("carouselIdTitle");
        tabName = getIntent().getStringExtra("tab_name");
        subTabName = getIntent().getStringExtra("sub_tab_name");
        userId = getIntent().getIntExtra("userId", 0);
        isFromPublicProfile = getIntent().getBooleanExtra("is_from_public_profile", false);

        setContentView(R.layout.activity_common_coordinatior_toolbar);
        context = this;
        unbinder = ButterKnife.bind(this);

        initComponent();
        loadCurrentUser();
        // The sheet listener's getUser reads the user field at call time, so it returns whatever
        // loadCurrentUser has stored by then.
        setupBottomSheet();
    }

    /**
     * Picks the first match in a fixed order: trending flag, carousel title, public-profile tab
     * header, then the organization's me-tab label. For example, a non-trending launch with
     * carouselIdTitle "Picks" gets "Picks" even when opened from a public profile. Returns null
     * when no case applies.
     */
    @Nullable
    private String getToolbarTitle() {
        if (isTrending) {
            return mTrendingContentActionBarTitle;
        }

        if (carouselIdTitle != null) {
            return carouselIdTitle;
        }

        if (isFromPublicProfile) {
            return getTabHeaderText(subTabName);
        }

        if (organization != null) {
            return CustomTabConfigUtil.getMeTabLabel(organization, subTabName, context);
        }

        return null;
    }

    /**
     * Maps sub tab keys to header strings, falling back to the smart card header. For example,
     * "videos" gives the streams header, while an unlisted key such as "bookmarks" keeps the smart
     * card header, the same result as "smartbite".
     */
    private String getTabHeaderText(String subTabName) {
        String headerText = mSmartCardHeaderText;
        switch (subTabName) {
            case "journey":
                headerText = mJourneysHeaderText;
                break;
            case "pathways":
                headerText = mPathwaysHeaderText;
                break;
            case "smartbite":
                headerText = mSmartCardHeaderText;
                break;
            case "videos":
                headerText = mStreamsHeaderText;
                break;
            default:
                break;
        }
        return headerText;
    }

    /**
     * Forwards each result to the fragment. A result that arrives before the fragment has been
     * created is handled only by super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (insightsFragment != null) {
            insightsFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    // Event handler methods

    public void onEventMainThread(TaskUpdateEvent event) {
        // Shows a confirmation only for successful events with one of the two known task types.
        // Failures, a null type and any other type are ignored without a message.
        if (event != null && event.success && event.taskType != null) {

            if (event.taskType.equals("assignment_task")) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if (event.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    //Data logic

    private void loadCurrentUser() {
        // Start of the load chain. On success it stores the user and moves on to the organization;
        // on error it skips the organization and adds the fragment with user still null.
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User loggedInUser) {
                    user = loggedInUser;
                    loadOrganization();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + throwable.getMessage());
                    }
                    showInsightsFragment();
                }
            });
        }
    }

    /**
     * Needs a user, because the user's organizationId is the lookup key. Only the success path
     * sets up the action bar; the error path still adds the fragment but this method does not
     * configure the toolbar.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null && user != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization loggedInUserOrganization) {
                    organization = loggedInUserOrganization;
                    // Runs after organization is assigned, so getToolbarTitle's organization
                    // branch can use the fresh value.
                    ActionBarUtil.setupActionBar(context, mToolbar, getToolbarTitle(), true, true, null,
                            user != null ? user.organizationId : 0);
                    showInsightsFragment();
                }

                @Override
                public void onError(Throwable throwable) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get LoggedInUser Organization session manager "
                                + throwable.getMessage());
                    }
                    showInsightsFragment();
                }
            }, user.organizationId);
        }
    }

    /**
     * Builds the fragment from the options read in onCreate, with the leading true passed
     * unchanged. Each call creates a new fragment instance, hands it to addFragment and replaces
     * the insightsFragment reference.
     */
    private void showInsightsFragment() {

        insightsFragment = new InsightsFragment().createWith(true, isTrending, carouselId,
                tabName, subTabName, userId, isFromPublicProfile);

        addFragment(R.id.fragment_common_container, insightsFragment);
    }

    /**
     * Builds the per-screen Dagger component from the application component and this activity's
     * module. getComponent and getProfileComponent both hand out this same instance.
     */
    private void initComponent() {
        profileComponent = DaggerPublicProfileComponent
                .builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    public PublicProfileComponent getProfileComponent() {
        return profileComponent;
    }

    // Listener methods

    @Override
    public void onCardAction(Card card, String source) {
        if (card != null) {
            launchCardNavigator(card, source);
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
        // Needs the user because its uid goes to the video navigator. Calls made before the user
        // has loaded do nothing.
        if (card != null && user != null) {
            mVideoNavigator.playCardVideo(this, card, position, user.uid,
                    user != null ? user.organizationId : 0);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    /**
     * Bookmarks take priority over profile origin: a subTabName of "Bookmarks" matches
     * case-insensitively and yields the bookmark type even on a public profile. Otherwise
     * own-profile screens get the profile type and public-profile screens the insight type. A null
     * subTabName just fails the first test, because the literal is the receiver.
     */
    @Override
    public String getScreenType() {
        if ("bookmarks".equalsIgnoreCase(subTabName)) {
            return "bookmark_screen_type";
        } else if (!isFromPublicProfile) {
            return "profile_screen_type";
        }
        return "insight_screen_type";
    }

    @Override
    public void openCardLink(String url, String title, boolean isSharePoint, String cardId) {
        // url must not be null. A true isSharePoint opens the browser unless the url contains
        // "sharepoint.com". Those links, and a false isSharePoint, go through
        // PresentationUtility.openLink.
        if (isSharePoint && !url.contains("sharepoint.com")) {
            // When the user has not loaded, the organization id falls back to 0 in both branches.
            BrowserNavigator.openBrowser(this, url, title, isSharePoint,
                    user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, url, title,
                    user != null ? user.organizationId : 0);
        }
    }

    /**
     * Keeps the card and source before opening the sheet, because the sheet's delete action and
     * the permission callback read pendingCard rather than a card argument.
     */
    @Override
    public void openCardOptions(Card card, String source) {
        pendingCard = new Card();
        cardSource = source;
        pendingCard = card;
        showCardOptionsSheet();
    }

    /**
     * Shared by onCardAction and onCardRemoved. The null argument is passed through unchanged.
     */
    public void launchCardNavigator(Card card, String source) {
        CardNavigator.openCard(context, card, source, user, null, mSessionManagerService);
    }

    /**
     * Opens the card rather than removing it. If the organization has video playback enabled and
     * the card has a recording, it plays the recording's hlsLocation directly; otherwise it
     * navigates using the source saved by the last openCardOptions call. Nothing happens until
     * both user and organization have loaded.
     */
    @Override
    public void onCardRemoved(Card card) {
        if (card != null && user != null && organization != null) {
            if (OrganizationUtil.isVideoPlaybackEnabled(context, organization)
                    && card.videoStream != null &&
                    card.videoStream.recording != null) {
                VideoUtil.playMp4Video(context,
                        card.videoStream.recording.hlsLocation,
                        card.message, card.id);
            } else {
                launchCardNavigator(card, cardSource);
            }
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
    public int getChannelId() {
        // Always returns 0, since this screen reads no channel id from its intent.
        return 0;
    }


    /**
     * Wires the media sheet only if the layout holds a MediaBottomSheetFragment. Any exception,
     * including a failed cast, is caught and logged only when logging is enabled, which leaves
     * bottomSheetBehavior null.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment fragment = (MediaBottomSheetFragment)
                    getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (fragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                fragment.setBottomSheetBehavior(bottomSheetBehavior);
                fragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            // Expansion is posted 10 ms later instead of running at once, so it
                            // happens after the visibility change. expandSheet checks
                            // bottomSheetBehavior for null before using it.
                            new Handler().postDelayed(
                                    this::expandSheet,
                                    10);
                        }
                    }

                    private void expandSheet() {
                        if (bottomSheetBehavior != null) {
                            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                        }

                    }

                    @Override
                    public void onMediaLoaded() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onSlide(float slideOffset) {

                    }

                    @Override
                    public void onClosed() {
                        // Closing hides the whole layout. onMediaReset and onMediaLoaded make it
                        // visible again only when it is GONE.
                        mLayoutMediaBottomSheet.setVisibility(View.GONE);
                    }

                    @Override
                    public SessionManagerService getSessionManagerService() {
                        return mSessionManagerService;
                    }

                    @Override
                    public User getUser() {
                        return user;
                    }
                });
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of InsightsActivity : " + e.getMessage());
            }
        }


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar's home arrow finishes this activity. All other items go to super.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens the options sheet for pendingCard and cardSource and routes each chosen action to the
     * fragment or to this activity's messages. dismissCard and removeInterest have empty bodies.
     */
    private void showCardOptionsSheet() {
        CustomBottomSheetDialog dialog = new CustomBottomSheetDialog(context, pendingCard,
                cardSource, user, organization, mSessionManagerService, null,
                new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
                    @Override
                    public void dismissBottomSheet(CustomBottomSheetDialog dialog) {
                        dialog.dismissSheet();
                    }

                    @Override
                    public void showMessage(String message) {
                        InsightsActivity.this.showMessage(message);
                    }

                    @Override
                    public void dismissCard(Card card) {

                    }

                    @Override
                    public void deleteCard(Card card, String message) {
                        // Ignores its arguments and acts on pendingCard through submitPendingCard,
                        // which calls the fragment's dismissCard with the card id and the user's
                        // uid.
                        submitPendingCard();
                    }

                    @Override
                    public Single bookmarkCard(Card card, boolean isBookmarked) {
                        // The dialog receives null instead of a Single when the card or the
                        // fragment is missing.
                        if (card != null && insightsFragment != null) {
                            return insightsFragment.bookmarkCard(card, isBookmarked);
                        }
                        return null;
                    }

                    @Override
                    public Single publishCard(String cardId) {
                        return insightsFragment.publishPathway(cardId);
                    }

                    @Override
                    public void promoteCard(Card card) {
                        insightsFragment.promoteCard(card);
                    }

                    @Override
                    public void unpromoteCard(Card card) {
                        insightsFragment.unpromoteCard(card);
                    }

                    @Override
                    public void markAsIncomplete(Card card) {

                        // The fragment is told to mark the card incomplete only from the confirm
                        // listener, so cancelling leaves the card unchanged.
                        DialogInterface.OnClickListener confirmListener = (dialog, which)
                                -> onIncompleteConfirmed(card, dialog, which);

                        DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr,
                                mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel,
                                confirmListener, null, true, 0);
                    }

                    private void onIncompleteConfirmed(Card card, DialogInterface dialog, int which) {
                        // Closes the confirmation dialog before handing the card to the fragment.
                        dialog.dismiss();
                        insightsFragment.markCardIncomplete(card);
                    }

                    @Override
                    public void onOptionSelected(String message) {
                        InsightsActivity.this.showMessage(message);
                    }

                    @Override
                    public void dismissAssignment(Card card) {
                        if (insightsFragment != null) {
                            insightsFragment.dismissAssignment(card);
                        }
                    }

                    @Override
                    public void removeInterest(Card card) {

                    }
                }
        );
        dialog.showSheet();
    }

    /**
     * Calls the fragment only when there is a fragment, a non-empty card id and a positive user
     * uid; a uid of 0, for example, skips the call. Either way, pendingCard is then replaced with
     * an empty Card.
     */
    private void submitPendingCard() {
        if (insightsFragment != null && pendingCard != null
                && pendingCard.id != null && pendingCard.id.length() > 0
                && user != null && user.uid > 0) {
            insightsFragment.dismissCard(pendingCard.id, user.uid);
        }
        pendingCard = new Card();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is set right after super.onBackPressed, which starts finishing the
        // activity.
        overridePendingTransition(R.anim.activity_transition_stay_still, R.anim.activity_transition_out);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request code 2 is handled. When the user has an organization host name and the
        // first permission was granted, it calls inviteUserToAma with pendingCard. An empty
        // grantResults array skips the call, and any exception is caught and logged only when
        // logging is enabled.
        try {
            switch (requestCode) {
                case 2:
                    if (user != null && user.organizationHostName != null) {
                        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                            PresentationUtility.inviteUserToAma(context,
                                    pendingCard, user.organizationHostName, user);
                        }
                    }
                    break;
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e(" Exception Caught in onRequestPermissionsResult "
                        + e.getMessage());
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unbinder is null only if onCreate never reached ButterKnife.bind.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
