/*
 * Runs a pick-list bottom sheet. The host builds it with newInstance, which also resets the shared
 * static pick lists, and then sets the listener. onActivityCreated reads the user and organization
 * from that listener, injects the presenter, resolves the mode, builds the views and adapter, and
 * asks for the first page. Pages arrive through the show* callbacks, which append to the adapter
 * and update the paging counters in onPageLoaded. The adapter's page requests and any change to
 * the search text send control back to loadNextPage. Item taps toggle ids, labels and emails in
 * the static lists until Done, Cancel or hiding the sheet dismisses it.
 */
package com.galvatro.feature.shareassign.view.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.BottomSheetDialogFragment;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.di.HasComponent;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.shareassign.di.component.DaggerShareAssignComponent;
import com.galvatro.feature.shareassign.di.component.ShareAssignComponent;
import com.galvatro.feature.shareassign.presenter.ShareAssignPresenter;
import com.galvatro.feature.shareassign.view.GetListDataView;
import com.galvatro.feature.shareassign.view.adapter.ShareAssignListAdapter;
import com.galvatro.model.AssignableTeamAndIndividual;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Bottom sheet that lists users, groups or channels and lets the user pick some of them. The
 * option label it is opened with decides the list (the adapter mode) and the mode is handed back
 * through OnSelectionDoneListener.onSelectionDone when Done is pressed. The picked ids are kept in
 * the static lists below, where the host reads them.
 */
public class ShareAssignBottomSheetFragment extends BottomSheetDialogFragment implements GetListDataView {

    /**
     * These lists are static, so every instance shares them and they outlive the sheet.
     * newInstance swaps all five for fresh lists each time a sheet is made.
     */
    public static List<Integer> selectedUserIds = new ArrayList<>();
    public static List<Integer> selectedTeamIds = new ArrayList<>();
    public static List<Integer> selectedChannelIds = new ArrayList<>();
    public static List<String> selectedEmails = new ArrayList<>();
    public static List<String> selectedLabels = new ArrayList<>();

    /**
     * Items asked for per request. A page shorter than this ends paging in onPageLoaded.
     */
    private static final int PAGE_SIZE = 20;

    @Inject
    ShareAssignPresenter mShareAssignPresenter;

    AppCompatImageView mIvBottomSheetBehaviorBar;
    AppCompatTextView mDoneButton;
    AppCompatEditText mEtSearchUser;
    AppCompatTextView mTvBottomSheetTopBarTitle;
    CardView mCvSearchUser;
    RecyclerView mRvItemList;
    ProgressBar mProgressBar;
    ConstraintLayout mClSelectedNamesContainer;
    LinearLayout mClearAllContainer;
    AppCompatTextView mTvSelectedNames;
    AppCompatTextView mTvEmptyMessage;
    AppCompatTextView mTvShareAssignText;
    AppCompatTextView mTvClearAll;
    AppCompatTextView mTvCancel;

    int mDisableColor;
    int mBlackColor;
    int mBottomSheetPeakHeight;
    Drawable mBottomSheetHorizontalBarDrawable;
    Drawable mBottomSheetDownArrowDrawable;

    String mShareIndividualText;
    String mUserSelectText;
    String mSelectCollaboratorsText;
    String mSelectTrustedCollaboratorsText;
    String mSelectCuratorsText;
    String mSelectLeaders;
    String mSelectChannels;
    String mSelectMembers;
    String mShareGroupText;
    String mShareChannelText;
    String mAssignIndividualText;
    String mInviteIndividualText;
    String mAssignGroupText;
    String mAssignChannelText;
    String mRestrictToIndividualText;
    String mRestrictToGroupText;
    String mIndividualLabel;
    String mGroupLabel;
    String mChannelLabel;
    String mShareWithStaticText;
    String mAssignToStaticText;
    String mInviteToStaticText;
    String mRestrictToStaticText;
    String mClearAllText;
    String mCancelText;
    String mDoneText;
    String mSearchUserHint;
    String mSearchGroupsHint;
    String mNoUserFoundMessage;
    String mStringInvite;
    String mNoChannelFoundMessage;
    String mNoGroupsFoundMessage;
    String mCuratorsLabel;
    String mCollaboratorsLabel;
    String mTrustedCollaboratorsLabel;
    String mLeadersLabel;
    String mMembersLabel;
    String mAddText;
    String mSelectedUsersLabel;

    private Context context;
    private Dialog dialog;
    private Unbinder unbinder;
    private BottomSheetBehavior bottomSheetBehavior;
    private boolean bottomSheetExpanded;

    private String optionLabel;
    private String screenType;
    private Card sharedCard;
    private int entityId;
    private List<Integer> previousIds;

    /**
     * Starts as MODE_USERS and is replaced in onActivityCreated with the mode resolved from
     * optionLabel. Everything built afterwards reads it.
     */
    private int mode = ShareAssignListAdapter.MODE_USERS;
    /**
     * A Card used only as a holder for the adapter's user, team and channel lists.
     */
    private Card listHolder;
    private ShareAssignListAdapter adapter;
    private OnSelectionDoneListener listener;
    private User user;
    private Organization organization;
    private int accentColor;
    /**
     * Number of raw items received so far for the current list, sent as the paging offset.
     * restartList sets it back to 0.
     */
    private int offset;
    private boolean hasMore = true;
    /**
     * True while a page request is running, so that scroll-triggered page requests cannot start a
     * second request at the same time.
     */
    private boolean loading;
    /**
     * Last trimmed search text. It is null until the user types, and it is compared as "" in that
     * case.
     */
    private String searchQuery;

    /**
     * @param label       the option label that decides which list is shown
     * @param screenType  the screen the sheet is opened from
     * @param userIds     users already picked, the sheet starts from them
     * @param teamIds     groups already picked
     * @param channelIds  channels already picked
     * @param card        the card being shared or assigned, may be null
     * @param id          the group or channel the pick is for, 0 when none
     */
    public static ShareAssignBottomSheetFragment newInstance(String label, String screenType, List<Integer> userIds,
                                                             List<Integer> teamIds, List<Integer> channelIds,
                                                             Card card, int id) {
        // The arguments go into fields rather than a Bundle, so only this instance holds them.
        ShareAssignBottomSheetFragment fragment = new ShareAssignBottomSheetFragment();
        fragment.optionLabel = label;
        fragment.screenType = screenType;
        fragment.sharedCard = card;
        fragment.entityId = id;
        // Each null argument becomes an empty list, and each non-null one is copied, so toggling
        // picks later does not change the caller's list.
        selectedUserIds = userIds != null ? new ArrayList<>(userIds) : new ArrayList<>();
        selectedTeamIds = teamIds != null ? new ArrayList<>(teamIds) : new ArrayList<>();
        selectedChannelIds = channelIds != null ? new ArrayList<>(channelIds) : new ArrayList<>();
        // Emails and labels always start empty, even when ids are passed in, so preselected items
        // show no names in the summary.
        selectedEmails = new ArrayList<>();
        selectedLabels = new ArrayList<>();
        return fragment;
    }

    public void setOnSelectionDoneListener(OnSelectionDoneListener listener) {
        this.listener = listener;
    }

    /**
     * 1 gives the picked users, 2 the picked groups, 3 the picked channels.
     */
    public List<Integer> getSelectedIds(int type) {
        // Any other type falls back to the user list, including the collaborator, curator, leader,
        // member and trusted-collaborator modes. For example, getSelectedIds(MODE_PRIVATE_USERS)
        // returns selectedUserIds.
        switch (type) {
            case ShareAssignListAdapter.MODE_USERS:
                return selectedUserIds;
            case ShareAssignListAdapter.MODE_TEAMS:
                return selectedTeamIds;
            case ShareAssignListAdapter.MODE_CHANNELS:
                return selectedChannelIds;
            default:
                return selectedUserIds;
        }
    }

    @SuppressLint("RestrictedApi")
    @Override
    public void setupDialog(Dialog dialog, int style) {
        super.setupDialog(dialog, style);
        // Nothing is built when there is no dialog, and bottomSheetBehavior then stays null. The
        // arrow and search handlers check for that.
        if (dialog == null) {
            return;
        }
        this.context = getContext();
        this.dialog = dialog;
        View contentView = View.inflate(context, R.layout.fragment_share_assign_bottom_sheet, null);
        unbinder = ButterKnife.bind(this, contentView);
        dialog.setContentView(contentView);
        if (dialog.getWindow() != null) {
            // design_bottom_sheet is the support library's frame that wraps the sheet content. The
            // rounded background goes on it rather than on the inflated layout.
            FrameLayout sheet = dialog.getWindow().findViewById(R.id.design_bottom_sheet);
            if (sheet != null) {
                sheet.setBackgroundResource(R.drawable.share_assign_bottom_sheet_rounded_corner);
            }
        }
        // The content's parent is the sheet frame. Its layout params are cast to CoordinatorLayout
        // params, and BottomSheetBehavior.from needs that same frame.
        View parent = (View) contentView.getParent();
        CoordinatorLayout.LayoutParams layoutParams = (CoordinatorLayout.LayoutParams) parent.getLayoutParams();
        bottomSheetBehavior = BottomSheetBehavior.from(parent);
        bottomSheetBehavior.setPeekHeight(mBottomSheetPeakHeight);
        bottomSheetBehavior.setBottomSheetCallback(bottomSheetCallback);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // Sets the sheet height to the full screen height in pixels, so the expanded state fills
        // the screen. This happens only when the context is an Activity; otherwise the height is
        // left alone.
        if (context instanceof Activity) {
            ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            layoutParams.height = displayMetrics.heightPixels;
            parent.setLayoutParams(layoutParams);
        }
    }

    /**
     * Keeps bottomSheetExpanded in step with the sheet and swaps the handle icon. Dragging the
     * sheet to hidden dismisses the dialog, and the dragging and settling states change nothing.
     */
    private BottomSheetBehavior.BottomSheetCallback bottomSheetCallback = new BottomSheetBehavior.BottomSheetCallback() {
        @Override
        public void onStateChanged(View bottomSheet, int newState) {
            switch (newState) {
                case BottomSheetBehavior.STATE_EXPANDED:
                    bottomSheetExpanded = true;
                    updateBehaviorBar();
                    break;
                case BottomSheetBehavior.STATE_COLLAPSED:
                    bottomSheetExpanded = false;
                    updateBehaviorBar();
                    break;
                case BottomSheetBehavior.STATE_HIDDEN:
                    dismiss();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onSlide(View bottomSheet, float slideOffset) {
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // user and organization come only from the listener, so setOnSelectionDoneListener must be
        // called before this point. Without a listener user stays null: no one is filtered out of
        // the user pages, and the colour lookup uses organization id 0.
        if (listener != null) {
            user = listener.getUser();
            organization = listener.getOrganization();
        }
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // exception is not caught here.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));
        // Injection must come before loading, because loadNextPage returns at once while the
        // presenter is null.
        injectDependencies();
        mode = resolveMode(optionLabel);
        previousIds = resolvePreviousIds();
        setupViews();
        setupList();
        // On the invite screen, one page of pending members (offset 0, PAGE_SIZE) is requested, so
        // that showPendingMembers can mark them as already taken.
        if ("invite_group_screen".equalsIgnoreCase(screenType) && entityId > 0 && mShareAssignPresenter != null) {
            mShareAssignPresenter.loadPendingGroupMembers(entityId, 0, PAGE_SIZE, false);
        }
        loadNextPage();
    }

    /**
     * Uses the host's graph when it can inject this sheet, and builds the sheet's own graph
     * otherwise.
     */
    private void injectDependencies() {
        Activity activity = getActivity();
        Object component = activity instanceof HasComponent ? ((HasComponent) activity).getComponent() : null;
        if (component instanceof ShareAssignComponent) {
            ((ShareAssignComponent) component).inject(this);
        } else if (activity instanceof BaseActivity) {
            BaseActivity baseActivity = (BaseActivity) activity;
            DaggerShareAssignComponent.builder()
                    .applicationComponent(baseActivity.getApplicationComponent())
                    .activityModule(baseActivity.getActivityModule())
                    .build()
                    .inject(this);
        }
        if (mShareAssignPresenter != null) {
            // The presenter is given this view so its results reach the show* callbacks.
            // onDestroyView sets it back to null.
            mShareAssignPresenter.setView(this);
        }
    }

    /**
     * Compares the label case-insensitively with the label strings in a fixed order, and the first
     * match wins. A label matching mCuratorsLabel gives MODE_PRIVATE_USERS. A null or unmatched
     * label gives MODE_USERS, and so does a null label field, because equalsIgnoreCase(null) is
     * false.
     */
    private int resolveMode(String label) {
        if (label == null) {
            return ShareAssignListAdapter.MODE_USERS;
        }
        if (label.equalsIgnoreCase(mGroupLabel)) {
            return ShareAssignListAdapter.MODE_TEAMS;
        } else if (label.equalsIgnoreCase(mChannelLabel)) {
            return ShareAssignListAdapter.MODE_CHANNELS;
        } else if (label.equalsIgnoreCase(mCollaboratorsLabel)) {
            return ShareAssignListAdapter.MODE_GROUP_USERS;
        } else if (label.equalsIgnoreCase(mCuratorsLabel)) {
            return ShareAssignListAdapter.MODE_PRIVATE_USERS;
        } else if (label.equalsIgnoreCase(mLeadersLabel)) {
            return ShareAssignListAdapter.MODE_PUBLIC_USERS;
        } else if (label.equalsIgnoreCase(mMembersLabel)) {
            return ShareAssignListAdapter.MODE_SCHEDULE_USERS;
        } else if (label.equalsIgnoreCase(mTrustedCollaboratorsLabel)) {
            return ShareAssignListAdapter.MODE_ASSIGN_USERS;
        }
        return ShareAssignListAdapter.MODE_USERS;
    }

    /**
     * On the share screen the users, groups and channels the card already reaches are shown as
     * taken.
     */
    private List<Integer> resolvePreviousIds() {
        // Any screen other than the share screen gets an empty list. The list is a mutable
        // ArrayList because showPendingMembers adds to it later.
        List<Integer> ids = new ArrayList<>();
        if (sharedCard != null && "share_card_screen".equalsIgnoreCase(screenType)) {
            if (mode == ShareAssignListAdapter.MODE_USERS && sharedCard.usersWithAccess != null) {
                for (User item : sharedCard.usersWithAccess) {
                    ids.add(item.id);
                }
            } else if (mode == ShareAssignListAdapter.MODE_TEAMS && sharedCard.teams != null) {
                for (TeamListItem item : sharedCard.teams) {
                    ids.add(item.id);
                }
            } else if (mode == ShareAssignListAdapter.MODE_CHANNELS && sharedCard.channels != null) {
                for (Channel item : sharedCard.channels) {
                    ids.add(item.id);
                }
            }
        }
        return ids;
    }

    private boolean isAssignScreen() {
        return "assign_card_screen".equalsIgnoreCase(screenType) || "assign_to_me_screen".equalsIgnoreCase(screenType);
    }

    private void setupViews() {
        mTvBottomSheetTopBarTitle.setText(resolveTitle());
        mTvShareAssignText.setText(resolveStaticText());
        mTvCancel.setText(mCancelText);
        mTvClearAll.setText(mClearAllText);
        mTvClearAll.setTextColor(accentColor);
        // The invite screen shows the invite text whatever the mode. The member-role modes show
        // "add", and all others show "done".
        if ("invite_group_screen".equalsIgnoreCase(screenType)) {
            mDoneButton.setText(mStringInvite);
        } else if (mode == ShareAssignListAdapter.MODE_PUBLIC_USERS || mode == ShareAssignListAdapter.MODE_SCHEDULE_USERS
                || mode == ShareAssignListAdapter.MODE_GROUP_USERS || mode == ShareAssignListAdapter.MODE_PRIVATE_USERS
                || mode == ShareAssignListAdapter.MODE_ASSIGN_USERS) {
            mDoneButton.setText(mAddText);
        } else {
            mDoneButton.setText(mDoneText);
        }
        // Channels have no search box, so channel paging never uses search text.
        mCvSearchUser.setVisibility(mode == ShareAssignListAdapter.MODE_CHANNELS ? View.GONE : View.VISIBLE);
        mEtSearchUser.setHint(mode == ShareAssignListAdapter.MODE_TEAMS ? mSearchGroupsHint : mSearchUserHint);
        // The watcher is added once here and removed in onDestroyView.
        mEtSearchUser.addTextChangedListener(searchWatcher);
        mProgressBar.getIndeterminateDrawable().setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        mTvEmptyMessage.setVisibility(View.GONE);
        updateBehaviorBar();
        updateSelectionSummary();
    }

    /**
     * The member-role modes pick their own title on any screen. Otherwise the screen type decides
     * first and the mode second. For example, card_settings_screen with MODE_CHANNELS gives
     * mRestrictToIndividualText, because only teams are told apart there.
     */
    private String resolveTitle() {
        switch (mode) {
            case ShareAssignListAdapter.MODE_GROUP_USERS:
                return mSelectCollaboratorsText;
            case ShareAssignListAdapter.MODE_ASSIGN_USERS:
                return mSelectTrustedCollaboratorsText;
            case ShareAssignListAdapter.MODE_PRIVATE_USERS:
                return mSelectCuratorsText;
            case ShareAssignListAdapter.MODE_PUBLIC_USERS:
                return mSelectLeaders;
            case ShareAssignListAdapter.MODE_SCHEDULE_USERS:
                return mSelectMembers;
            default:
                break;
        }
        if ("share_card_screen".equalsIgnoreCase(screenType) || "post_to_channel_screen".equalsIgnoreCase(screenType)) {
            return mode == ShareAssignListAdapter.MODE_TEAMS ? mShareGroupText
                    : mode == ShareAssignListAdapter.MODE_CHANNELS ? mShareChannelText : mShareIndividualText;
        } else if (isAssignScreen()) {
            return mode == ShareAssignListAdapter.MODE_TEAMS ? mAssignGroupText
                    : mode == ShareAssignListAdapter.MODE_CHANNELS ? mAssignChannelText : mAssignIndividualText;
        } else if ("invite_group_screen".equalsIgnoreCase(screenType)) {
            return mInviteIndividualText;
        } else if ("card_settings_screen".equalsIgnoreCase(screenType)) {
            return mode == ShareAssignListAdapter.MODE_TEAMS ? mRestrictToGroupText : mRestrictToIndividualText;
        } else if (mode == ShareAssignListAdapter.MODE_CHANNELS) {
            return mSelectChannels;
        }
        return mUserSelectText;
    }

    /**
     * Depends only on the screen type. Any unlisted screen falls back to mSelectedUsersLabel.
     */
    private String resolveStaticText() {
        if ("share_card_screen".equalsIgnoreCase(screenType) || "post_to_channel_screen".equalsIgnoreCase(screenType)) {
            return mShareWithStaticText;
        } else if (isAssignScreen()) {
            return mAssignToStaticText;
        } else if ("invite_group_screen".equalsIgnoreCase(screenType)) {
            return mInviteToStaticText;
        } else if ("card_settings_screen".equalsIgnoreCase(screenType)) {
            return mRestrictToStaticText;
        }
        return mSelectedUsersLabel;
    }

    private void setupList() {
        mRvItemList.setLayoutManager(new WrapContentLinearLayoutManager(context));
        // The holder starts with three empty lists, and the pages are appended to it through the
        // adapter.
        listHolder = new Card();
        listHolder.usersWithAccess = new ArrayList<>();
        listHolder.teams = new ArrayList<>();
        listHolder.channels = new ArrayList<>();
        adapter = new ShareAssignListAdapter(context, listHolder, mode, mRvItemList, previousIds, entityId, screenType, user, organization);
        adapter.setListener(adapterListener);
        mRvItemList.setAdapter(adapter);
    }

    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The text is trimmed before comparing, so typing "ann " after "ann" does not reload.
            // Only a real change resets paging.
            String query = s != null ? s.toString().trim() : "";
            if (!TextUtils.equals(query, searchQuery == null ? "" : searchQuery)) {
                searchQuery = query;
                restartList();
            }
        }
    };

    /**
     * Empties the list and loads its first page again, for a new search text.
     */
    private void restartList() {
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.unsubscribeBasic();
        }
        offset = 0;
        hasMore = true;
        // loading is cleared so the loadNextPage call below is not blocked by a request made for
        // the old text.
        loading = false;
        if (adapter != null) {
            adapter.clearCurrentList();
            adapter.clearLoadState();
        }
        loadNextPage();
    }

    /**
     * Asks for the next page of the list the mode shows.
     */
    private void loadNextPage() {
        // Nothing is requested when there is no presenter, a request is already running, or the
        // last page came back short.
        if (mShareAssignPresenter == null || loading || !hasMore) {
            return;
        }
        // When offline, the empty message shows without setting loading, so a later page request
        // tries again.
        if (!SystemUtil.isInternetAvailable(context)) {
            showEmptyMessage(true);
            return;
        }
        loading = true;
        // The spinner shows only for the first page. Later pages end with adapter.clearLoadState
        // in onPageLoaded.
        if (offset == 0) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
        boolean searching = PresentationUtility.hasText(searchQuery);
        try {
            // The source depends on the mode, the screen type, the search text and entityId.
            // sharedCard.id is read on the assign paths.
            switch (mode) {
                case ShareAssignListAdapter.MODE_TEAMS:
                    if (isAssignScreen()) {
                        mShareAssignPresenter.loadAssignableTeamsAndIndividuals("teams", searchQuery, sharedCard.id, offset, PAGE_SIZE);
                    } else if ("share_card_screen".equalsIgnoreCase(screenType) && sharedCard != null) {
                        mShareAssignPresenter.loadShareableGroups(offset, PAGE_SIZE, searchQuery, false, false);
                    } else {
                        mShareAssignPresenter.loadGroupList(0, PAGE_SIZE, offset, searchQuery, false, null, null, false, false);
                    }
                    break;
                case ShareAssignListAdapter.MODE_CHANNELS:
                    mShareAssignPresenter.loadWritableChannels(offset, PAGE_SIZE);
                    break;
                case ShareAssignListAdapter.MODE_GROUP_USERS:
                case ShareAssignListAdapter.MODE_ASSIGN_USERS:
                    // With search text or no entity, the general user lists are used. Otherwise
                    // the list shows users of entityId who are not contributors yet.
                    // MODE_ASSIGN_USERS follows the same path.
                    if (searching || entityId <= 0) {
                        loadUsers(searching);
                    } else {
                        mShareAssignPresenter.loadNotContributorsUsers(entityId, null, offset, PAGE_SIZE, true);
                    }
                    break;
                case ShareAssignListAdapter.MODE_PRIVATE_USERS:
                    if (searching || entityId <= 0) {
                        loadUsers(searching);
                    } else {
                        mShareAssignPresenter.loadNotCuratorsUsers(entityId, null, offset, PAGE_SIZE);
                    }
                    break;
                default:
                    // The default case covers MODE_USERS and every other mode not named above.
                    // Assign screens page assignable individuals, and the other screens page
                    // suggestions or search results.
                    if (isAssignScreen()) {
                        mShareAssignPresenter.loadAssignableTeamsAndIndividuals(AssignableTeamAndIndividual.TYPE_INDIVIDUALS, searchQuery, sharedCard.id, offset, PAGE_SIZE);
                    } else {
                        loadUsers(searching);
                    }
                    break;
            }
        } catch (Exception ex) {
            loading = false;
            mProgressBar.setVisibility(View.GONE);
            showEmptyMessage(true);
            if (EdDataConstant.enableLog) {
                Timber.e("Exception in loadNextPage of ShareAssignBottomSheetFragment: " + ex.getMessage());
            }
        }
    }

    private void loadUsers(boolean searching) {
        // Search text gives paged search results; otherwise paged suggestions are shown.
        if (searching) {
            mShareAssignPresenter.searchUsers(searchQuery, offset, PAGE_SIZE, true);
        } else {
            mShareAssignPresenter.loadUserSuggestions(null, offset, PAGE_SIZE);
        }
    }

    /**
     * Every page request goes to loadNextPage, which chooses the source from the mode. Which
     * callback the adapter uses therefore does not change what loads.
     */
    private ShareAssignListAdapter.ShareAssignListAdapterListener adapterListener = new ShareAssignListAdapter.ShareAssignListAdapterListener() {
        @Override
        public void onUsersPageRequested() {
            loadNextPage();
        }

        @Override
        public void onTeamsPageRequested() {
            loadNextPage();
        }

        @Override
        public void onChannelsPageRequested() {
            loadNextPage();
        }

        @Override
        public void onSharedUsersPageRequested() {
            loadNextPage();
        }

        @Override
        public void onItemSelected(int id, int mode, String label, String userEmail) {
            // The list is chosen by the mode the adapter reports, not by the sheet's mode. The
            // member-role modes write to selectedUserIds.
            List<Integer> ids = mode == ShareAssignListAdapter.MODE_TEAMS ? selectedTeamIds
                    : mode == ShareAssignListAdapter.MODE_CHANNELS ? selectedChannelIds : selectedUserIds;
            if (ids.contains(id)) {
                // Integer.valueOf makes this remove by value. remove(int) would remove by index
                // instead.
                ids.remove(Integer.valueOf(id));
                if (label != null) {
                    selectedLabels.remove(label);
                }
                if (userEmail != null) {
                    selectedEmails.remove(userEmail);
                }
            } else {
                ids.add(id);
                // Labels and emails are kept without duplicates, so a name is listed once however
                // many picks carry it.
                if (label != null && !selectedLabels.contains(label)) {
                    selectedLabels.add(label);
                }
                if (userEmail != null && !selectedEmails.contains(userEmail)) {
                    selectedEmails.add(userEmail);
                }
            }
            updateSelectionSummary();
        }

        @Override
        public void onSelectionChanged() {
            updateSelectionSummary();
        }

        @Override
        public void onGroupPageRequested() {
            loadNextPage();
        }

        @Override
        public void onAssignPageRequested(boolean assignUsers) {
            loadNextPage();
        }
    };

    /**
     * Shows the picked names and turns Done on while anything of the mode's list is picked.
     */
    private void updateSelectionSummary() {
        // Returns when the view fields are not set yet.
        if (mTvSelectedNames == null) {
            return;
        }
        boolean hasSelection = !getSelectedIds(mode).isEmpty();
        if (selectedLabels.size() > 0) {
            mTvSelectedNames.setText(TextUtils.join(", ", selectedLabels));
            mClSelectedNamesContainer.setVisibility(View.VISIBLE);
            mClearAllContainer.setVisibility(View.VISIBLE);
        } else {
            mTvSelectedNames.setText("");
            mClSelectedNamesContainer.setVisibility(View.GONE);
            // When ids are picked but have no labels, as with ids passed to newInstance, the name
            // line stays hidden but Clear all still shows.
            mClearAllContainer.setVisibility(hasSelection ? View.VISIBLE : View.GONE);
        }
        // Done is disabled only on the invite screen with nothing picked. Every other screen keeps
        // it enabled, even with no picks.
        mDoneButton.setEnabled(hasSelection || !"invite_group_screen".equalsIgnoreCase(screenType));
        mDoneButton.setTextColor(mDoneButton.isEnabled() ? accentColor : mDisableColor);
    }

    private void updateBehaviorBar() {
        if (mIvBottomSheetBehaviorBar != null) {
            mIvBottomSheetBehaviorBar.setImageDrawable(bottomSheetExpanded ? mBottomSheetDownArrowDrawable : mBottomSheetHorizontalBarDrawable);
        }
    }

    private void showEmptyMessage(boolean show) {
        if (mTvEmptyMessage == null) {
            return;
        }
        if (show) {
            mTvEmptyMessage.setText(mode == ShareAssignListAdapter.MODE_TEAMS ? mNoGroupsFoundMessage
                    : mode == ShareAssignListAdapter.MODE_CHANNELS ? mNoChannelFoundMessage : mNoUserFoundMessage);
            mTvEmptyMessage.setTextColor(mBlackColor);
            mTvEmptyMessage.setVisibility(View.VISIBLE);
        } else {
            mTvEmptyMessage.setVisibility(View.GONE);
        }
    }

    /**
     * Common end of a page: a short or missing page ends paging, and the empty message shows when
     * the list has nothing.
     */
    private void onPageLoaded(int received, int total) {
        // received is the raw page size. For example, offset 0 with a page of 20 gives offset 20
        // and hasMore true; a next page of 7 gives offset 27 and hasMore false.
        loading = false;
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
        offset += received;
        hasMore = received >= PAGE_SIZE;
        if (adapter != null) {
            adapter.clearLoadState();
        }
        // total is the adapter's item count, so the empty message stays hidden once any earlier
        // page has added items.
        showEmptyMessage(total == 0);
    }

    @Override
    public void showUsers(List<User> usersModels) {
        if (adapter == null) {
            return;
        }
        List<User> users = new ArrayList<>();
        if (usersModels != null) {
            for (User item : usersModels) {
                // Null entries are dropped, and so is the signed-in user, matched by id. The count
                // passed to onPageLoaded is taken before this filtering, so removing oneself does
                // not end paging early.
                if (item != null && (user == null || item.id != user.id)) {
                    users.add(item);
                }
            }
            adapter.appendUsers(users);
        }
        // A null page counts as 0 received, which ends paging.
        onPageLoaded(usersModels != null ? usersModels.size() : 0, adapter.getItemCount());
    }

    @Override
    public void showTeams(List<TeamListItem> teamModels) {
        if (adapter == null) {
            return;
        }
        if (teamModels != null) {
            adapter.appendTeams(new ArrayList<>(teamModels));
        }
        onPageLoaded(teamModels != null ? teamModels.size() : 0, adapter.getItemCount());
    }

    @Override
    public void showChannels(List<Channel> channelModels) {
        if (adapter == null) {
            return;
        }
        if (channelModels != null) {
            adapter.appendChannels(new ArrayList<>(channelModels));
        }
        onPageLoaded(channelModels != null ? channelModels.size() : 0, adapter.getItemCount());
    }

    @Override
    public void showAssignableUsers(List<User> assignableUsers) {
        // Assignable users take the same path as any user page, including removing the signed-in
        // user.
        showUsers(assignableUsers);
    }

    /**
     * Users with a pending invitation to the group are shown as already invited.
     */
    @Override
    public void showPendingMembers(List<User> pendingMembers) {
        // Only adds ids to previousIds and redraws. The paging counters are left alone, so this
        // does not compete with loadNextPage.
        if (pendingMembers != null && previousIds != null) {
            for (User item : pendingMembers) {
                if (item != null && !previousIds.contains(item.id)) {
                    previousIds.add(item.id);
                }
            }
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    void onBottomSheetArrowClick() {
        // Toggles between collapsed and expanded using the tracked flag rather than reading the
        // behavior's state.
        if (bottomSheetBehavior != null) {
            bottomSheetBehavior.setState(bottomSheetExpanded ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    void onBottomSheetDoneClick() {
        SystemUtil.hideKeyboard(context, mEtSearchUser);
        if (listener != null) {
            // The host receives only the mode and reads the picks from the static lists. The sheet
            // dismisses even without a listener.
            listener.onSelectionDone(mode);
        }
        dismiss();
    }

    void onSearchUserClick() {
        if (bottomSheetBehavior != null && !bottomSheetExpanded) {
            bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
        }
    }

    void onClearAllClick() {
        // Clears only the ids of the current mode, but all labels and emails.
        getSelectedIds(mode).clear();
        selectedLabels.clear();
        selectedEmails.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        updateSelectionSummary();
    }

    void onBottomSheetCancelClick() {
        SystemUtil.hideKeyboard(context, mEtSearchUser);
        // The listener is not called, and the static lists keep whatever was toggled.
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // Work is cancelled and the view detached before the watcher is removed and the views
        // unbound. super runs last.
        if (mShareAssignPresenter != null) {
            mShareAssignPresenter.unsubscribeAll();
            mShareAssignPresenter.setView(null);
        }
        if (mEtSearchUser != null) {
            mEtSearchUser.removeTextChangedListener(searchWatcher);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }

    /**
     * The host gives the user and organization the lists are built for, and gets the mode of the
     * list when Done is pressed.
     */
    public interface OnSelectionDoneListener {
        /**
         * Receives the mode resolved from the option label, so the host knows which static list to
         * read.
         */
        void onSelectionDone(int mode);

        /**
         * Read once in onActivityCreated. A null user means no one is filtered out of user pages.
         */
        User getUser();

        Organization getOrganization();
    }
}
