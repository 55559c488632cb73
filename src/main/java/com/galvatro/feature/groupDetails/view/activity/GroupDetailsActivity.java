/*
 * Hosts the group details screen. On create it reads the team item and screen type from the
 * launching intent, builds the dependency component, then asks the session manager for the current
 * user and, once that succeeds, for the organization. GroupDetailsFragment is added only from
 * those callbacks, on success or on error, so the fragment may find the user or organization null.
 * The fragment then calls back through the listener interfaces to open cards, channels, profiles,
 * comments and lists, and it reads the user, organization, team and screen type held here. A card
 * options sheet routes its actions back into the fragment, and a media bottom sheet is shown or
 * hidden as the media fragment reports.
 */
package com.galvatro.feature.groupDetails.view.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.groupDetails.di.components.DaggerGroupDetailsComponent;
import com.galvatro.feature.groupDetails.di.components.GroupDetailsComponent;
import com.galvatro.feature.groupDetails.view.fragment.GroupDetailsFragment;
import com.galvatro.feature.groupDetailsContent.view.fragment.GroupDetailsContentFragment;
import com.galvatro.feature.groupDetailsTeamFeed.view.fragment.GroupDetailsTeamFeedFragment;
import com.galvatro.feature.podcast.view.fragment.MediaBottomSheetFragment;
import com.galvatro.navigator.BaseNavigator;
import com.galvatro.navigator.CardNavigator;
import com.galvatro.navigator.ProfileNavigator;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.view.BaseActivity;
import com.galvatro.view.CustomBottomSheetBehavior;
import com.galvatro.view.CustomBottomSheetDialog;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class GroupDetailsActivity extends BaseActivity implements HasComponent,
        GroupDetailsFragment.GroupMemberListListener,
        GroupDetailsContentFragment.GroupDetailsContentFragmentListener,
        GroupDetailsTeamFeedFragment.GroupDetailsTeamFeedFragmentListener {

    /**
     * Bound in onCreate by ButterKnife.bind and cleared again by unbind in onDestroy;
     * setupBottomSheet reads it, so it must be bound first.
     */
    @BindView(R.id.layout_group_detail_media_bottom_sheet)
    ConstraintLayout mLayoutMediaBottomSheet;
    @BindString(R.string.feed_constants_comingsoon_button)
    String mComingSoonLabel;
    /**
     * Stays null until initFragment runs after the user and organization lookups, so card option
     * actions that reach it before then would find no fragment.
     */
    private GroupDetailsFragment detailsFragment;
    private Unbinder unbinder;
    private GroupDetailsComponent component;
    private BottomSheetBehavior bottomSheetBehavior;
    /**
     * Null until getCurrentUser succeeds, and it stays null if that lookup fails, which is why the
     * organization id falls back to 0 in several places.
     */
    private User user;
    private Organization organization;
    /**
     * Holds this activity itself, set in onCreate, so the anonymous callbacks can pass it where a
     * Context or Activity is expected.
     */
    private Context context;
    /**
     * Read from the intent extra named by EdDataConstant.teamListItemType, and null when the
     * intent carries no such extra.
     */
    TeamListItem teamItem;
    private String screenType;
    @BindString(R.string.assign_group_list_title)
    String mGroupListTitle;
    @BindString(R.string.assign_group_member_list_title)
    String mAssignGroupMemberListTitle;
    @BindString(R.string.exception_message_not_found)
    String mExceptionMessageNotFound;
    @BindString(R.string.videostream_resource_recording_error_message)
    String mVideostreamResourceRecordingErrorMessage;
    @BindString(R.string.videostream_error_message)
    String mVideoStreamErrorMessage;

    /**
     * Returns the component built by initComponent in onCreate, so it is null if asked for before
     * onCreate.
     */
    @Override
    public Object getComponent() {
        return getDetailsComponent();
    }

    /**
     * The intent carries no extras, so callers must add the team item extra and the "screen_type"
     * extra that onCreate reads.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, GroupDetailsActivity.class);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile);
        // Binding must come before setupBottomSheet, which reads the bound media sheet layout.
        unbinder = ButterKnife.bind(this);
        context = this;
        teamItem = (TeamListItem) getIntent().getSerializableExtra(EdDataConstant.teamListItemType);
        screenType = getIntent().getStringExtra("screen_type");
        initComponent();
        // Returns before any data arrives; the fragment is added later from the session manager
        // callbacks, not during onCreate.
        loadUser();
        setupBottomSheet();
    }

    /**
     * On success it chains to loadOrganization, which adds the fragment; on failure it adds the
     * fragment at once with user still null. If there is no session manager, neither lookup runs
     * and no fragment is added.
     */
    private void loadUser() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getCurrentUser(new SingleSubscriber<User>() {
                @Override
                public void onSuccess(User value) {
                    user = value;
                    loadOrganization();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager " + error.getMessage());
                    }
                    initFragment();
                }
            });
        }
    }

    /**
     * Uses the organization id of the user just loaded. The status bar takes the header color
     * stored for that organization, which Color.parseColor must be able to read as a color string
     * such as "#RRGGBB". Both outcomes add the fragment, so on error organization stays null.
     */
    private void loadOrganization() {
        if (mSessionManagerService != null) {
            mSessionManagerService.getOrganization(new SingleSubscriber<Organization>() {
                @Override
                public void onSuccess(Organization value) {
                    organization = value;
                    ActionBarUtil.setStatusBarColor(
                            ((Activity) context),
                            Color.parseColor(PresentationUtility.getStoredHeaderColor(
                                    context, (user != null) ? user.organizationId : 0)));

                    initFragment();
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.e("Unable to get user from session manager");
                    }
                    initFragment();
                }
            }, user.organizationId);
        }
    }

    /**
     * Creates a new fragment on every call and adds it to the profile container through the base
     * activity.
     */
    private void initFragment() {
        detailsFragment = GroupDetailsFragment.newInstance();
        addFragment(R.id.fragment_profile_container, detailsFragment);
    }

    /**
     * Takes the application component and activity module from the base activity and builds the
     * group details component that getComponent hands out.
     */
    private void initComponent() {
        component = DaggerGroupDetailsComponent.builder()
                .applicationComponent(getApplicationComponent())
                .activityModule(getActivityModule())
                .build();
    }

    /**
     * Wires the sheet only when the layout holds the media fragment; otherwise bottomSheetBehavior
     * stays null. Any exception here is logged when logging is on and then swallowed, so the
     * screen still opens without the sheet. Reset shows and expands the sheet, loaded shows it
     * without expanding, and closed hides it.
     */
    private void setupBottomSheet() {
        try {
            MediaBottomSheetFragment mediaFragment = (MediaBottomSheetFragment) getSupportFragmentManager().findFragmentById(R.id.fragment_media_bottom_sheet);
            if (mediaFragment != null) {
                bottomSheetBehavior = CustomBottomSheetBehavior.from(mLayoutMediaBottomSheet);
                mediaFragment.setBottomSheetBehavior(bottomSheetBehavior);
                mediaFragment.setFragmentListener(new MediaBottomSheetFragment.MediaBottomSheetFragmentListener() {
                    @Override
                    public void onMediaReset() {
                        // Only a hidden sheet is shown and expanded; a reset while the sheet is
                        // already visible leaves its state alone.
                        if (mLayoutMediaBottomSheet.getVisibility() == View.GONE) {
                            mLayoutMediaBottomSheet.setVisibility(View.VISIBLE);
                            // Expand shortly after the sheet becomes visible
                            new Handler().postDelayed(this::expandSheet, 10);
                        }
                    }

                    private void expandSheet() {
                        // Guards against expanding when no behavior was set up.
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
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception inside setupBottomSheet of GroupDetailsActivity : " + ex.getMessage());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar home button closes this activity instead of handing the item to the base
            // class.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public SessionManagerService provideSessionManager() {
        return mSessionManagerService;
    }

    @Override
    public void openCard(Card card, String screenType) {
        // A null card shows the not-found message instead of navigating. Here the given screenType
        // fills the argument slot that openCardDetails fills with the screenType field.
        if (card != null) {
            mCardNavigator.openCard(context, card, screenType, user, null, mSessionManagerService);
        } else {
            showMessage(mExceptionMessageNotFound);
        }
    }

    @Override
    public TeamListItem getTeam() {
        return teamItem;
    }

    @Override
    public String getScreenType() {
        return screenType;
    }

    /**
     * Only a non-null channel with allowFollow set is opened; anything else shows the coming-soon
     * label. The organization id falls back to 0 when the user has not loaded.
     */
    @Override
    public void openChannel(Context context, Channel channel, String screenType) {
        if (channel != null && channel.allowFollow) {
            mCardNavigator.openChannel(context, channel, screenType, (user != null) ? user.organizationId : 0);
        } else {
            showMessage(mComingSoonLabel);
        }
    }


    @Override
    public void onMemberSelected(User user, String screenType, AmplitudeEventParameters amplitudeEventParameters) {
        if (user != null) {
            // The selected member is cached first and the profile opens only once caching
            // succeeds; if caching fails, nothing opens and no message is shown.
            mSessionManagerService.cacheUser(new SingleSubscriber<Boolean>() {
                @Override
                public void onSuccess(Boolean value) {
                    // GroupDetailsActivity.this.user is the signed-in user, so isSameUser decides
                    // whether the profile opens as the viewer's own profile.
                    openProfile(context, user.id, EdDataUtility.isSameUser(GroupDetailsActivity.this.user, user), screenType, amplitudeEventParameters);
                }

                @Override
                public void onError(Throwable error) {
                    if (EdDataConstant.enableLog) {
                        Timber.d("Unable to add user in cache so could not able to retrieve user after navigation.");
                    }
                }
            }, user);
        }
    }

    /**
     * A null card is ignored silently here, unlike openCard(card, screenType), which shows a
     * message.
     */
    private void openCardDetails(Card card) {
        if (card != null) {
            mCardNavigator.openCard(context, card, screenType, user, null, mSessionManagerService);
        } else {
            if (EdDataConstant.enableLog) {
                Timber.d("Card is null");
            }
        }
    }

    @Override
    public void openCard(Card card) {
        // Delegates to openCardDetails, which uses the screenType field, unlike openCard(card,
        // screenType), which uses its argument.
        openCardDetails(card);
    }

    @Override
    public void openComments(Card card) {
        // A null card is ignored without any message.
        if (card != null) {
            mCardNavigator.openComments(context, card);
        }
    }

    @Override
    public void openCardOptions(Card card, String screenType) {
        // The screen type is handed on as the second argument, which the options sheet receives as
        // its group name.
        showCardOptions(card, screenType);
    }

    @Override
    public void openGroupScreen(String screenType, int groupId) {
        // Passes the team item held by this activity, an empty string and two nulls along with the
        // given screen type and group id.
        mDiscoverNavigator.openSuggestedInfluencers(this, screenType, groupId, "", teamItem, null, null);
    }

    @Override
    public void openAnalytics(TeamListItem teamItem) {
        // Uses the team item passed in, not the teamItem field.
        mBaseNavigator.navigateToLeaderBoard(this, teamItem);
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
    public void openPathwayList(String screenType, String type, int groupId) {
        mDiscoverNavigator.openPathwayList(this, "group_details_screen_type", type, groupId, null, null);
    }

    @Override
    public void openSuggestedChannels(int groupId, String title, String carouselId) {
        // The screen type passed on is always the fixed group details string.
        mDiscoverNavigator.openSuggestedChannels(context, "group_details_screen_type", groupId, title, carouselId);
    }

    public GroupDetailsComponent getDetailsComponent() {
        return component;
    }

    private void openProfile(Context context, int selectedUserId, boolean isCurrentUser, String screenType, AmplitudeEventParameters amplitudeEventParameters){
        // The organization id falls back to 0 when the user has not loaded.
        ProfileNavigator.openUserProfile(context, user != null?user.organizationId:0, selectedUserId, isCurrentUser, screenType, amplitudeEventParameters);
    }

    /**
     * The sheet gets the current user, organization and session manager, which may still be null,
     * and a pinned list that holds only "bookmark". Promote, unpromote, mark-incomplete, bookmark
     * and dismiss-assignment go to detailsFragment; dismissCard and removeInterest do nothing on
     * this screen.
     */
    private void showCardOptions(Card card, String groupName) {
        List<String> pinnedItems = new ArrayList<>();
        pinnedItems.add("bookmark");
        CustomBottomSheetDialog bottomSheetDialog = new CustomBottomSheetDialog(context, card, groupName, user, organization, mSessionManagerService, pinnedItems, new CustomBottomSheetDialog.OnBottomSheetItemClickListener() {
            @Override
            public void showMessage(String message) {
                GroupDetailsActivity.this.showMessage(message);
            }

            @Override
            public void deleteCard(Card card, String deleteMessage) {
                deleteCardInFragment(card, deleteMessage);
            }

            @Override
            public void dismissCard(Card card) {
            }

            @Override
            public void removeInterest(Card card) {

            }

            @Override
            public void promoteCard(Card card) {
                detailsFragment.promoteCard(card);
            }

            @Override
            public void unpromoteCard(Card card) {
                detailsFragment.unpromoteCard(card);
            }

            @Override
            public void onOptionSelected(String statusMessage) {
                GroupDetailsActivity.this.showMessage(statusMessage);
            }

            @Override
            public void markAsIncomplete(Card card) {
                detailsFragment.confirmMarkIncomplete(card);
            }

            @Override
            public Single bookmarkCard(Card card, boolean isBookmarked) {
                // Returns the fragment's Single so the sheet can subscribe and react to the
                // bookmark result.
                return detailsFragment.toggleBookmark(card, isBookmarked);
            }

            @Override
            public Single publishCard(String cardId) {
                return null;
            }

            @Override
            public void dismissAssignment(Card card) {
                detailsFragment.dismissAssignment(card);
            }

            @Override
            public void dismissBottomSheet(CustomBottomSheetDialog customBottomSheetDialog) {
                customBottomSheetDialog.dismissSheet();
            }
        });
        // The sheet is built in full, with its listener, before it is shown.
        bottomSheetDialog.showSheet();
    }

    /**
     * The second argument is the delete message passed in from the options sheet, and it is
     * forwarded to the fragment unchanged.
     */
    private void deleteCardInFragment(Card card, String groupName) {
        // The card must have a non-empty id; otherwise the delete is dropped without feedback.
        if (detailsFragment != null && card != null && card.id != null && card.id.length() > 0) {
            detailsFragment.deleteCard(card, groupName);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards the unbind because unbinder is set only in onCreate; unbinding twice would throw,
        // as the binding class enforces.
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
