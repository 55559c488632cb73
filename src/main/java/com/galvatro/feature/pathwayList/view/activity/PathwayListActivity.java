/*
 * Shows a list of pathway cards in a shared activity layout. On create it binds views, builds the
 * dependency component and reads the intent extras. It then loads the current user and that user's
 * organization one after the other, and only after those lookups succeed or fail does it attach
 * the list fragment. The fragment calls back through the listener methods to read this state and
 * to open cards, comments, links, videos and a sheet of card actions. A media bottom sheet in the
 * layout is wired to show, expand or hide its container, and the stopped flag from onStart/onStop
 * controls whether a delayed expand is scheduled.
 */
package com.galvatro.feature.pathwayList.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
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
import com.galvatro.feature.pathwayList.di.components.DaggerPathwayListComponent;
import com.galvatro.feature.pathwayList.di.components.PathwayListComponent;
import com.galvatro.feature.pathwayList.view.fragment.PathwayListFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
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

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class PathwayListActivity extends BaseActivity implements HasComponent, PathwayListFragment.PathwayListener {

    @Override
    public Object getComponent() {
        // Returns the component built in initComponent, so it is null if asked for before onCreate
        // has run.
        return getPathwayListComponent();
    }

    @BindView(R.id.toolbar)
    Toolbar mToolbar;

    @BindView(R.id.layout_commonActivity_mediaBottomSheet)
    ConstraintLayout mLayoutMediaBottomSheet;

    @BindString(R.string.user_assign_to)
    String mTypeOfAssignmentString;

    @BindString(R.string.user_assign_dialog_group_message)
    String mTypeOfAssignmentGroupString;

    @BindString(R.string.user_assign_dialog_member_message)
    String mTypeOfAssignmentIndividualString;

    @BindString(R.string.pathways)
    String mPathwaysStr;

    @BindString(R.string.successful_assignment_label)
    public String mSuccessfulAssignmentLabel;

    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;

    @BindString(R.string.assigned_card_string)
    public String mAssignedCardString;

    @BindString(R.string.shared_card_string)
    public String mSharedCardString;

    @BindString(R.string.please_note)
    public String mPleaseNoteStr;

    @BindString(R.string.mark_as_incomplete_message_text)
    public String mMarkAsIncompleteMessageStr;

    @BindString(R.string.assign_confirm_text)
    public String mConfirmStr;

    @BindString(R.string.cancel_label)
    String mCancelLabel;

    /**
     * Kept so onDestroy can release the views bound in onCreate.
     */
    private Unbinder unbinder;
    private PathwayListComponent component;
    private PathwayListFragment fragment;
    private Context context;
    /**
     * screenName starts as the screen_name extra, and resolveTitle may then overwrite it with the
     * title it picks.
     */
    private String screenType, channelCardHeaderTitle, cardType, screenName,cardId;
    private int channelId, groupId;
    private ArrayList<String> channelCardTypes;
    private User user;
    private Organization organization;
    /**
     * Stays null when the layout has no media bottom sheet fragment, which is why
     * expandBottomSheet checks it.
     */
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * True between onStop and the next onStart; onMediaReset reads it to decide whether to
     * schedule an expand.
     */
    private boolean stopped;

    public static Intent newIntent(Context context) {
        return new Intent(context, PathwayListActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common);
        unbinder = ButterKnife.bind(this);
        context = this;
        // The component is built before anything else asks getComponent for it.
        initComponent();
        // Extras must be read before fetchUser, because its success path builds the toolbar title
        // from screenType, cardType and screenName.
        readIntentExtras();
        // Starts the asynchronous chain that attaches the fragment, so the fragment appears only
        // after the callbacks run, not within onCreate.
        fetchUser();
        setupBottomSheet();
    }

    private void fetchUser() {
        if (mSessionManagerService != null) {
            // On success the user is stored, the toolbar is set up and the organization is fetched
            // next. On error the fragment is shown with user still null.
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User mUserRefreshed) {
                    user = mUserRefreshed;
                    // The organization id falls back to 0 when the session returns a null user.
                    ActionBarUtil.setupActionBar(context, mToolbar, resolveTitle(), true, true, null, user != null ? user.organizationId : 0);
                    fetchOrganization();
                }

                @Override
                public void onError(Throwable e) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + e.getMessage());
                    }
                    showFragment();
                }
            });
        }
    }

    private void fetchOrganization() {
        if (mSessionManagerService != null) {
            // Only reached after a user was loaded, since it passes that user's organization id.
            // Both outcomes show the fragment; on error organization stays null for the getters
            // and dialogs.
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization mOrganization) {
                    organization = mOrganization;
                    showFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to getLoggedInUserOrganization from session manager " + error.getMessage());
                    }
                    showFragment();
                }
            }, user.organizationId);
        }
    }


    /**
     * Picks the title from screenType and also stores it in screenName. For example, screenType
     * "group_details_screen_type" with cardType "Assigned" matches case-insensitively and gives
     * mAssignedCardString, while any other cardType gives mSharedCardString. For an unknown
     * screenType, a non-null screen_name extra is kept, and otherwise the pathways label is used.
     */
    private String resolveTitle() {
        if ("channel_detail_screen_type".equalsIgnoreCase(screenType)) {
            screenName = channelCardHeaderTitle;
        } else if ("group_details_screen_type".equalsIgnoreCase(screenType)) {
            screenName = "assigned".equalsIgnoreCase(cardType) ? mAssignedCardString : mSharedCardString;
        } else {
            if (screenName == null) {
                screenName = mPathwaysStr;
            }
        }
        return screenName;
    }

    private void readIntentExtras() {
        screenType = getIntent().getStringExtra("pathway_list_screen_type");
        channelCardHeaderTitle = getIntent().getStringExtra("channel_card_header_title");
        // Missing int extras default to 0, missing string extras are null, and channelCardTypes is
        // null when that extra is absent.
        channelId = getIntent().getIntExtra("channel_id", 0);
        channelCardTypes = (ArrayList<String>) getIntent().getSerializableExtra("channel_card_types");
        groupId = getIntent().getIntExtra("group_id", 0);
        cardType = getIntent().getStringExtra("card_type");
        screenName = getIntent().getStringExtra("screen_name");
        cardId =getIntent().getStringExtra("card_id");
    }

    private void showFragment() {
        // Each call builds a new fragment and replaces whatever is in the container; cardId may be
        // null when the extra was not sent.
        fragment = PathwayListFragment.newInstance(cardId);
        replaceFragment(R.id.fragment_common_container, fragment);
    }

    private void initComponent() {
        component = DaggerPathwayListComponent.builder().applicationComponent(getApplicationComponent()).activityModule(getActivityModule()).build();
    }


    public PathwayListComponent getPathwayListComponent() {
        return component;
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

    /**
     * The sheet fragment is looked up by id in the inflated layout. If it is missing, nothing is
     * wired. Any exception, such as the fragment being another type, is caught and only logged
     * when logging is enabled.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment bottomSheetFragment = (MediaBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (bottomSheetFragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                // The same behavior object is shared with the sheet fragment and kept here so
                // expandBottomSheet can change its state.
                bottomSheetFragment.setBottomSheetBehavior(bottomSheetBehavior);
                bottomSheetFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onSlide(float slideOffset) {
                    }

                    @Override
                    public void onMediaReset() {
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            // Expand the sheet shortly after showing it again
                            if (!stopped) {
                                // The handler is created on the calling thread's looper and runs
                                // the expand after 10 ms.
                                new Handler().postDelayed(this::expandBottomSheet, 10);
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
                        // Unlike a reset, a newly loaded item only makes the container visible and
                        // leaves the sheet state unchanged.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onClosed() {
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
                Timber.e("Exception inside setupBottomSheet() ==> Error : " + e.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The home item is the toolbar's up control, so pressing it just closes this screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public SessionManagerService getSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void onCardClicked(Card card) {
        if (card != null) {
            CardNavigator.openCard(context, card, EdDataConstant.CARD_FOOTER_USER_CARD_KEY, user, null, mSessionManagerService);
        }
    }

    @Override
    public void openFileCard(Card card) {
        openVideo(card);
    }

    @Override
    public void onCardAction(Card card) {
        if (card != null) {
            CardNavigator.openComments(context, card);
        }
    }

    @Override
    public void onPathwayAction(String link, String type, boolean external, String formFactor) {
        // The host check is only made for external links. External links go to the browser unless
        // they contain that host, and every other link, including such hosts, is opened by
        // PresentationUtility.
        if (external && !link.contains("sharepoint.com")) {
            BrowserNavigator.openBrowser(this, link, type, external, user != null ? user.organizationId : 0);
        } else {
            PresentationUtility.openLink(this, link, type, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void onCardShare(Card card) {
        showCardDialog(card);
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    @Override
    public int getChannelId() {
        return channelId;
    }

    @Override
    public ArrayList<String> getChannelCardTypes() {
        return channelCardTypes;
    }

    @Override
    public void onVideoStreamPlay(Card card) {
        if (card != null) {
            // A card with a recording plays its HLS location directly when the organization allows
            // video playback. Otherwise the card is saved first and the recording player opens
            // only if the save reports true.
            if (OrganizationUtil.isVideoPlaybackEnabled(context, organization) && card.videoStream != null && card.videoStream.recording != null) {
                VideoUtil.playMp4Video(context, card.videoStream.recording.hlsLocation, card.message, card.id);
            } else if (mSessionManagerService != null) {
                mSessionManagerService.saveCard(new SingleSubscriber<Boolean>() {
                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            VideoNavigator.openVideoRecordingPlayer(context, card.id);
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                    }
                }, card);
            }
        }
    }

    @Override
    public int getGroupId() {
        return groupId;
    }

    @Override
    public String getSourceType() {
        return cardType;
    }

    @Override
    public User getCurrentUser() {
        return user;
    }

    @Override
    public Organization getOrganization() {
        return organization;
    }

    private void showCardDialog(Card card) {
        // The sheet receives the fixed pathway-list screen type rather than the screenType extra.
        // Its callbacks forward card changes to the list fragment and route messages to this
        // activity.
        new CustomBottomSheetDialog(context, card, "pathway_list_screen_type", user, organization, mSessionManagerService, null, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void dismissCard(Card card) {
            }

            @Override
            public void removeInterest(Card card) {
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
                if (fragment != null) {
                    fragment.deleteCard(card);
                }
            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                return fragment.updateCardLike(card, isBookmarked);
            }

            @Override
            public Single publishCard(String cardId) {
                return fragment.fetchCard(cardId);
            }

            @Override
            public void promoteCard(Card card) {
                fragment.bookmarkCard(card);
            }

            @Override
            public void unpromoteCard(Card card) {
                fragment.unbookmarkCard(card);
            }

            @Override
            public void markAsIncomplete(Card card) {
                // The card is marked viewed only from the confirm button, after the dialog is
                // dismissed; no listener is passed for the other button.
                DialogBuilderUtil.createAlertDialog(context, mPleaseNoteStr, mMarkAsIncompleteMessageStr, mConfirmStr, mCancelLabel, (dialogInterface, which) -> {
                    dialogInterface.dismiss();
                    fragment.markCardViewed(card);
                }, null, true, 0);
            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog bottomSheetDialog) {
                bottomSheetDialog.dismissSheet();
            }

            @Override
            public void dismissAssignment(Card card) {
            }

            @Override
            public void showMessage(String receivedMessage) {
                PathwayListActivity.this.showMessage(receivedMessage);
            }

            @Override
            public void onOptionSelected(String message) {
                PathwayListActivity.this.showMessage(message);
            }
        }).showSheet();
    }

    /**
     * Only successful events with a task type show a message. Type matching is case-sensitive, and
     * any other type is ignored.
     */
    public void onEventMainThread(TaskUpdateEvent taskUpdateEvent) {
        if (taskUpdateEvent != null && taskUpdateEvent.success && taskUpdateEvent.taskType != null) {
            if (taskUpdateEvent.taskType.equals("assignment_task")) {
                showMessage(mSuccessfulAssignmentLabel);
            } else if (taskUpdateEvent.taskType.equals("post_to_channel_task")) {
                showMessage(mPostToChannelSuccessfulMsg);
            }
        }
    }

    private void openVideo(Card card) {
        // Video playback needs both a card and a loaded user, because the user's uid and
        // organization id are passed to the navigator.
        if (card != null && user!=null) {
            mVideoNavigator.playCardVideo(context, card, 0, user.uid, user != null ? user.organizationId : 0);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the bound views; unbinding a second time would throw, and the null check only
        // covers an onCreate that never reached binding.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
