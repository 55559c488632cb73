/*
 * Lets the user pick channels, groups or individual users for a card, then either posts or shares
 * through the presenter, or returns the picks to the hosting activity. newInstance stores its
 * arguments in static fields. onActivityCreated injects the presenter, builds the views and
 * adapter, and requests the first page. The presenter answers through showChannels, showGroups or
 * showUsers. Each marks items that are already picked, appends the page to the adapter and
 * advances offset, and the adapter's load-more callback asks for the next page. Taps go through
 * the listener to updateSelection, which edits the per-type lists in the shared channelNames and
 * channelIds maps; the Done button reads those maps.
 */
package com.galvatro.feature.createInsight.view.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Card;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.EditSmartbiteParameters;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.PostInsight;
import com.galvatro.domain.model.PostTo;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.TeamsAndIndividuals;
import com.galvatro.domain.model.User;
import com.galvatro.feature.createInsight.di.components.PostToDifferentTypeComponent;
import com.galvatro.feature.createInsight.presenter.PostToDifferentTypePresenter;
import com.galvatro.feature.createInsight.view.PostToDiffTypesListener;
import com.galvatro.feature.createInsight.view.PostTypesInterface;
import com.galvatro.feature.createInsight.view.adapter.PostToDiffTypesAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.ActionBarUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.LoadDataFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

import org.jsoup.helper.StringUtil;

import timber.log.Timber;

public class PostToDifferentTypeFragment extends LoadDataFragment
        implements PostTypesInterface {

    /**
     * Views, strings and colors below are bound by ButterKnife in onCreateView and are usable only
     * until unbinder.unbind() runs in onDestroyView.
     */
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.post_type_name)
    AppCompatTextView mScreenTitleTV;
    @BindView(R.id.channel_name)
    AppCompatTextView mPostToTypeStrTV;
    @BindView(R.id.action_cancel)
    AppCompatTextView mCancelTV;
    @BindView(R.id.action_bar_done)
    AppCompatTextView mDoneTV;
    @BindView(R.id.recycler_view)
    RecyclerView mCommonRecyclerView;
    @BindString(R.string.post_to)
    String mScreenTitleText;
    @BindString(R.string.bottom_sheet_post_to_channel)
    String mPostToChannelString;
    @BindString(R.string.done)
    String mDoneText;
    @BindString(R.string.assign_confirm_text)
    String mConfirmTitle;
    @BindString(R.string.no_channel_message)
    String mNoChannelFoundMessage;
    @BindString(R.string.private_card_to_public_channel_message)
    String mPrivateCardToPublicChannelMessage;
    @BindString(R.string.share_card_with_private_channel_message)
    String mShareCardWithPrivateChannelMessage;
    @BindString(R.string.okay)
    String mOkay;
    @BindString(R.string.cancel)
    String mCancelText;
    @BindString(R.string.post_to_channel_successful)
    String mPostToChannelSuccessfulMsg;
    @BindString(R.string.no_user_sub_title)
    String mNoUserFoundMessage;
    @BindString(R.string.no_group_found_message)
    String mNoGroupsFoundMessage;
    @BindString(R.string.channels)
    String mChannelsStr;
    @BindView(R.id.add_user)
    AppCompatEditText mSearchUserEditText;
    @BindString(R.string.search)
    String mSearchText;
    @BindView(R.id.search_user_layout)
    ConstraintLayout mSearchUserLayout;
    @BindView(R.id.posting_to_layout)
    ConstraintLayout mPostingToLayout;
    @BindView(R.id.posting_to)
    AppCompatTextView mPostingTo;
    @BindString(R.string.create_forum_post_postingto)
    String mPostingToStr;
    @BindView(R.id.post_to_main_layout)
    HorizontalScrollView mPostingToMainLayout;
    @BindString(R.string.create_forum_post_post)
    String mPostText;
    @BindView(R.id.action_bar)
    RelativeLayout mActionBar;
    /**
     * Set by injectDependencies, which must run before loadData or any search, because both call
     * into this presenter.
     */
    @Inject
    PostToDifferentTypePresenter mPostToDifferentTypePresenter;
    @BindView(R.id.empty_view_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.empty_view_message)
    AppCompatTextView mEmptyViewMessage;
    @BindString(R.string.api_unavailable_error_message)
    String mApiErrorMessage;
    @BindView(R.id.empty_view_message1)
    AppCompatTextView mEmptyViewMessage1;
    @BindString(R.string.card_shared_successfully)
    String mShareToGroupSuccessfully;
    @BindString(R.string.card_shared_unsuccessfully)
    String mShareToGroupUnSuccessfully;
    @BindView(R.id.coordinator_container)
    CoordinatorLayout mCoordinatorLayout;
    @BindString(R.string.to_create_private_stream_alert_message)
    String mToCreatePrivateAlertMessage;
    @BindString(R.string.not_able_to_create_private_stream_alert_message)
    String mNotAbleToCreatePrivateStreamAlertMessage;
    @BindColor(R.color.white)
    int mWhiteColor;
    @BindColor(R.color.disable_next_btn_color)
    int mDisableColor;
    private Context context;
    /**
     * Static fields are written by newInstance and read by whichever instance is live;
     * onDestroyView does not reset them, so their values carry over to the next fragment.
     */
    private static List<Channel> channelList;
    private static List<TeamListItem> teamList;
    private static List<User> userList;
    private static String postToType;
    /**
     * Keyed by the type string ("Channel", "Group" or "Individual"); only the list under the
     * current postToType is read or edited here. The map is stored by reference, so edits land in
     * the map the caller passed in.
     */
    private static HashMap<String, ArrayList<String>> channelNames;
    private static HashMap<String, ArrayList<Integer>> channelIds;
    private static Card card;
    private PostToDiffTypesAdapter adapter;
    /**
     * Ids of picked curator channels. Only whether it is non-empty leaves this screen, as the
     * isCuratorChannel extra.
     */
    private ArrayList<Integer> curatorChannelIds;
    private static String screenName;
    /**
     * offset counts the items already received for the current list or query. Each show* call adds
     * its page size, e.g. a first page of 20 channels moves offset to 20 and the next load asks
     * from 20. Searching or clearing the search sets it back to 0.
     */
    private int pageSize = 20;
    private int offset = 0;
    private String searchQuery = "";
    private Unbinder unbinder;
    /**
     * Set by setupViews when the type string is "Share to Group"; it sends Done to
     * presenter.shareToGroup instead of a post or a result.
     */
    private boolean shareToGroup;
    private static boolean editMode;
    private static User currentUser;
    private static Organization organization;
    private int organizationId;

    /**
     * Adds the progress row before requesting the next page at the current offset; the matching
     * show* call removes that row whenever offset is not 0.
     */
    private PostToDiffTypesAdapter.PostToDiffTypesAdapterListener adapterListener = new PostToDiffTypesAdapter.PostToDiffTypesAdapterListener() {
        @Override
        public void onLoadMore() {
            if (adapter != null) {
                adapter.addLoadMoreProgress();
                loadData();
            }
        }
    };

    /**
     * Arguments go into static fields, not a Bundle, so a second call replaces the values seen by
     * any instance that is still alive. The returned fragment holds no arguments of its own.
     */
    public static PostToDifferentTypeFragment newInstance(String type,
                                                          HashMap<String, ArrayList<Integer>> ids,
                                                          HashMap<String, ArrayList<String>> names,
                                                          Card data, boolean editMode, String resPostToScreen,
                                                          User mCurrentUser, Organization org) {
        PostToDifferentTypeFragment fragment = new PostToDifferentTypeFragment();
        postToType = type;
        channelIds = ids;
        channelNames = names;
        card = data;
        PostToDifferentTypeFragment.editMode = editMode;
        screenName = resPostToScreen;
        currentUser = mCurrentUser;
        organization = org;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_post_to_different_type, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    /**
     * The order matters. context is needed by the toolbar and setupViews, and curatorChannelIds
     * must exist before any selection. The presenter must be injected and the adapter built before
     * loadData, so the results have somewhere to go.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
        // With no current user, organizationId falls back to 0 for every color and contrast
        // lookup.
        organizationId = currentUser != null ? currentUser.organizationId : 0;
        ActionBarUtil.applyToolbarColors(context, mToolbar, true, null, organizationId);
        initCuratorChannelIds();
        injectDependencies();
        setupViews();
        loadData();
    }

    private void initCuratorChannelIds() {
        curatorChannelIds = new ArrayList<>();
    }

    private void setupViews() {
        ActionBarUtil.setTextWithContrast(context, mScreenTitleTV, postToType, organizationId);
        ActionBarUtil.setTextWithContrast(context, mCancelTV, mCancelText, organizationId);
        ActionBarUtil.setTextWithContrast(context, mDoneTV, mDoneText, organizationId);

        // The title was already set from the raw string, so it still reads "Share to Group". From
        // here on, loading, the adapter and the map key all use "Group", because setupRecyclerView
        // runs below this rewrite.
        if ("Share to Group".equalsIgnoreCase(postToType)) {
            shareToGroup = true;
            postToType = "Group";
        }
        mSearchUserEditText.setHint(mSearchText);
        mPostToTypeStrTV.setMovementMethod(new ScrollingMovementMethod());
        mPostingTo.setText(mPostingToStr);
        mSearchUserEditText.addTextChangedListener(searchWatcher);
        setupRecyclerView();
        // Only the Individual type shows the search box; the posting-to row is visible for every
        // type.
        if ("Individual".equalsIgnoreCase(postToType)) {
            mSearchUserLayout.setVisibility(View.VISIBLE);
            mPostingToLayout.setVisibility(View.VISIBLE);
        } else {
            mSearchUserLayout.setVisibility(View.GONE);
            mPostingToLayout.setVisibility(View.VISIBLE);
        }
    }

    private void injectDependencies() {
        getComponent(PostToDifferentTypeComponent.class).inject(this);
        mPostToDifferentTypePresenter.setView(this);
    }


    /**
     * The adapter starts with empty channel, team and user lists; updateAdapter appends the pages
     * later.
     */
    private void setupRecyclerView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(context);
        mCommonRecyclerView.setLayoutManager(mLayoutManager);
        PostTo mPostTo = new PostTo();
        mPostTo.channelCollection = new ArrayList<>();
        mPostTo.teamListItems = new ArrayList<>();
        mPostTo.userList = new ArrayList<>();
        adapter = new PostToDiffTypesAdapter(getActivity(), mPostTo, postToType, listener, mCommonRecyclerView,
                screenName, editMode, currentUser, organization);
        adapter.setLoadMoreListener(adapterListener);
        mCommonRecyclerView.setAdapter(adapter);

    }

    /**
     * Chooses the presenter call from postToType; any other type string loads nothing. Channel
     * loading ignores searchQuery, while group and user loading pass it. The group call sends uid
     * 0 when there is no current user.
     */
    private void loadData() {
        if ("Channel".equalsIgnoreCase(postToType)) {
            mPostToDifferentTypePresenter.loadChannelList(pageSize, offset);
        } else if ("Group".equalsIgnoreCase(postToType)) {
            mPostToDifferentTypePresenter.loadGroupList(currentUser != null ? currentUser.uid : 0,
                    pageSize, offset, searchQuery, true, null,
                    "team_joined_at", false, true);
        } else if ("Individual".equalsIgnoreCase(postToType)) {
            mPostToDifferentTypePresenter.loadUserSelectionList(searchQuery, pageSize, offset);

        }
    }


    /**
     * The channel path treats isChecked as the row's state before the tap and applies !isChecked.
     * Team and user rows pass isChecked through unchanged and do not toggle the adapter here.
     */
    PostToDiffTypesListener listener = new PostToDiffTypesListener() {
        @Override
        public void onChannelSelected(Channel channel, boolean isChecked, int position) {
            if (channel != null) {
                // On the live stream screen the channel with id 0 gets its own handling. Users
                // without private-stream permission only see an alert, and their selection is left
                // unchanged. Users with permission have the entry toggled, and an extra alert is
                // shown when isChecked is true.
                if ("live_stream_screen".equalsIgnoreCase(screenName) && currentUser != null && channel.id == 0) {
                    if (!UserPermissionUtil.canMarkAsPrivate(currentUser)) {
                        showAlertDialog(channel, isChecked, position, mNotAbleToCreatePrivateStreamAlertMessage);
                    } else {
                        if (isChecked) {
                            showAlertDialog(channel, isChecked, position, mToCreatePrivateAlertMessage);
                        }
                        // isChecked is the current state, so passing !isChecked toggles it.
                        updateSelection(!isChecked, channel.id, channel.label, channel.isCurator);
                        adapter.toggleChannelSelected(position);
                    }
                } else if (card != null && card.isPublic &&
                        channel.isPrivate && !isChecked) {
                    // The three confirm cases only cover checking a channel (!isChecked): a public
                    // card into a private channel, a private card into a public channel, or any
                    // private channel. Unchecking never asks for confirmation.
                    showConfirmDialog(channel, isChecked, position, mShareCardWithPrivateChannelMessage);
                } else if (card != null && !card.isPublic &&
                        !channel.isPrivate && !isChecked) {
                    showConfirmDialog(channel, isChecked, position, mPrivateCardToPublicChannelMessage);
                } else if (channel.isPrivate && !isChecked) {
                    showConfirmDialog(channel, isChecked, position, mShareCardWithPrivateChannelMessage);
                } else {
                    updateSelection(!isChecked, channel.id, channel.label, channel.isCurator);
                    adapter.toggleChannelSelected(position);
                }
            }
        }

        @Override
        public void onTeamSelected(TeamListItem team, boolean isChecked) {
            updateSelection(isChecked, team.id, team.name, false);
        }

        @Override
        public void onUserSelected(User user, boolean isChecked) {
            updateSelection(isChecked, user.id, user.name, false);
        }
    };

    /**
     * Only the confirm branch commits the channel change, through onConfirmClicked followed by
     * toggleChannelSelected, so the lists are updated before the row is redrawn.
     */
    private void showConfirmDialog(Channel channel, boolean isChecked, int position, String pubPrivMsg) {
        DialogBuilderUtil.createAlertDialog(context, mConfirmTitle, pubPrivMsg, mOkay,
                null, (dialog, which) -> {
                    onConfirmClicked(isChecked, channel, dialog, which);
                    adapter.toggleChannelSelected(position);
                }, (dialog, which) -> {
                    dismissConfirmDialog(dialog, which);
                }, true, organizationId);
        // The row keeps its old state until Okay is pressed; then the selection changes and the
        // row is redrawn. The second button just dismisses.
    }

    /**
     * Dismisses first, then applies the inverted state in the same way as a direct tap in the
     * listener.
     */
    private void onConfirmClicked(boolean isChecked, Channel channel, DialogInterface dialog, int which) {
        dialog.dismiss();
        updateSelection(!isChecked, channel.id, channel.label, channel
                .isCurator);
    }

    private static void dismissConfirmDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * This dialog has only one button, and it just dismisses. On the live stream path for users
     * without permission, nothing else changes the selection.
     */
    private void showAlertDialog(Channel channel, boolean isChecked, int position, String alertMsg) {
        DialogBuilderUtil.createAlertDialog(context, mConfirmTitle, alertMsg, mOkay,
                null, (dialog, which) -> {
                    dismissAlertDialog(dialog, which);
                }, null, true, organizationId);

    }

    private static void dismissAlertDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }


    /**
     * Each edit calls detach on the presenter first, then onTextChanged and afterTextChanged may
     * start a new load through it.
     */
    private TextWatcher searchWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            if (mPostToDifferentTypePresenter != null) {
                mPostToDifferentTypePresenter.detach();
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Clearing the box reloads the unfiltered list from offset 0 and also re-appends the
            // last stored userList. Because offset is 0, the next showUsers call clears the
            // adapter before adding its page.
            searchQuery = s.toString();
            if (searchQuery.length() == 0) {
                mEmptyViewContainer.setVisibility(View.GONE);
                offset = 0;
                loadData();
                PostTo mPostTo = new PostTo();
                mPostTo.userList = userList;
                adapter.appendItems(mPostTo, postToType);
                searchQuery = "";
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // A request is sent only from the third character on: "ab" sends nothing, while "abc"
            // calls loadUserSelectionList("abc", 20, 0). The no-network snackbar shows for any
            // non-empty text, even one character.
            if (s.length() != 0) {
                if (SystemUtil.isInternetAvailable(context)) {
                    if (s.length() > 2) {
                        offset = 0;
                        mPostToDifferentTypePresenter.loadUserSelectionList(searchQuery, pageSize, offset);
                    }
                } else {
                    showNoNetworkError();
                }
            }
        }
    };

    /**
     * Does nothing when either map, or its list for the current type, is missing, so the pick is
     * not recorded. Adding does not check for duplicates, and removing drops only the first
     * matching label and id.
     */
    private void updateSelection(boolean isChecked, int id, String label, boolean isCurator) {
        if (channelNames == null || channelIds == null ||
                channelNames.get(postToType) == null ||
                channelIds.get(postToType) == null) {
            return;
        }
        if (isChecked) {
            channelNames.get(postToType).add(label);
            channelIds.get(postToType).add(id);
            if (isCurator) {
                if (curatorChannelIds != null) {
                    curatorChannelIds.add(id);
                }
            }
        } else {
            if (channelNames.get(postToType).contains(label)) {
                channelNames.get(postToType).remove(label);
            }
            if (channelIds.get(postToType).contains(id)) {
                // The index is looked up so that remove(int) removes by position. With ids [7, 3],
                // unchecking 3 gives index 1 and leaves [7]; calling remove(id) with an int id
                // would treat 3 as a position instead.
                int mIDIndex = channelIds.get(postToType).indexOf(id);
                if (mIDIndex > -1) {
                    channelIds.get(postToType).remove(mIDIndex);
                }
            }
            if (curatorChannelIds != null) {
                if (curatorChannelIds.contains(id)) {
                    int chIdIndex = curatorChannelIds.indexOf(id);
                    if (chIdIndex > -1) {
                        curatorChannelIds.remove(chIdIndex);
                    }
                }
            }
        }
        if (mPostingToStr != null) {
            updateSelectionText();
        }
    }

    /**
     * Shows the joined names, or the posting-to placeholder when nothing is picked. Done is
     * enabled only with at least one pick; on pitch_analyzing_screen its enabled state is left as
     * it is.
     */
    private void updateSelectionText() {
        ArrayList<String> mSelected = channelNames.get(postToType);
        boolean mHasSelection = mSelected != null && mSelected.size() > 0;
        mPostToTypeStrTV.setText(mHasSelection ? getSelectedNames() : mPostingToStr);
        if (!"pitch_analyzing_screen".equalsIgnoreCase(screenName))
            mDoneTV.setEnabled(mHasSelection);
    }

    /**
     * Offset 0 marks a first page or a new query, so existing rows are cleared. An empty later
     * page sets the empty message but keeps the rows already shown, and updateEmptyState then
     * still shows the list.
     */
    @Override
    public void showChannels(List<Channel> channels) {
        if (offset == 0) {
            adapter.clearAll();
        } else {
            adapter.removeLoadMoreProgress();
        }
        if (channels != null && channels.size() > 0) {
            channelList = channels;
            configureChannelList();
            PostTo mPostTo = new PostTo();
            mPostTo.channelCollection = channelList;
            updateAdapter(mPostTo);
            offset = offset + channels.size();
        } else {
            mEmptyViewMessage1.setText(mNoChannelFoundMessage);
        }
        // Runs after configureChannelList has set selectWriteableChannel, so only curator channels
        // already picked or already on the card are recorded.
        if (channels != null && "edit_smart_bite_screen".equalsIgnoreCase(screenName)) {
            markCuratorChannels(channels);
        }
        updateEmptyState();
    }

    private void markCuratorChannels(List<Channel> channels) {
        for (Channel channel : channels) {
            if (channel.isCurator && channel.selectWriteableChannel) {
                if (curatorChannelIds != null) {
                    curatorChannelIds.add(channel.id);
                }
            }
        }
    }

    /**
     * Follows the same paging and empty handling as showChannels, counting teams toward offset.
     */
    @Override
    public void showGroups(TeamsAndIndividuals teamsAndIndividuals) {
        if (offset == 0) {
            adapter.clearAll();
        } else {
            adapter.removeLoadMoreProgress();
        }
        if (teamsAndIndividuals != null && teamsAndIndividuals.teams != null &&
                teamsAndIndividuals.teams.size() > 0) {
            teamList = teamsAndIndividuals.teams;
            configureGroupList();
            PostTo mPostTo = new PostTo();
            mPostTo.teamListItems = teamList;
            updateAdapter(mPostTo);
            offset = offset + teamsAndIndividuals.teams.size();
        } else {
            mEmptyViewMessage1.setText(mNoGroupsFoundMessage);
        }
        updateEmptyState();
    }

    private void updateAdapter(PostTo mPostTo) {
        adapter.appendItems(mPostTo, postToType);
        adapter.resetLoading();
    }

    /**
     * The empty message adds the query: with query "abc" it reads the no-user text followed by "
     * abc".
     */
    @Override
    public void showUsers(List<User> mUsersList) {
        if (offset == 0) {
            adapter.clearAll();
        } else {
            adapter.removeLoadMoreProgress();
        }
        if (mUsersList != null && mUsersList.size() > 0) {
            userList = mUsersList;
            configureUserList();
            PostTo mPostTo = new PostTo();
            mPostTo.userList = userList;
            updateAdapter(mPostTo);
            offset = offset + mUsersList.size();
        } else {
            String mMessage = mNoUserFoundMessage + " " + searchQuery;
            mEmptyViewMessage1.setText(mMessage);
        }
        updateEmptyState();
    }

    /**
     * The list and the empty container are shown in turn, based only on the adapter's item count;
     * the first message view is always hidden, and message1 carries the text.
     */
    private void updateEmptyState() {
        mEmptyViewMessage.setVisibility(View.GONE);
        mCommonRecyclerView.setVisibility(adapter != null && adapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
        mEmptyViewContainer.setVisibility(adapter != null && adapter.getItemCount() <= 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A team is checked when its id is in the picked list for the type, or when it is on
     * card.teams, in which case it is also flagged as already shared. Any exception, such as a
     * color string that does not parse, stops marking the remaining teams and is logged only when
     * logging is on.
     */
    private void configureGroupList() {
        if (mPostToTypeStrTV != null && postToType != null && teamList != null) {
            try {
                mPostToTypeStrTV.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
                updateSelectionText();
                for (TeamListItem teamListItem : teamList) {
                    teamListItem.isChecked = channelIds != null && channelIds.size() > 0 &&
                            channelIds.get(postToType) != null &&
                            channelIds.get(postToType).contains(teamListItem.id);
                    if (card != null && card.teams != null && card.teams.size() > 0) {
                        for (TeamListItem team : card.teams) {
                            if (teamListItem.id == team.id) {
                                teamListItem.isChecked = true;
                                teamListItem.isAlreadySharedOrAssigned = true;
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Inside configureGroupList onError ==>> " + ex.getMessage());
                }
            }
        }
    }

    /**
     * isAssign is recomputed for every user in the page from the picked ids for the current type;
     * a missing map leaves every user unassigned.
     */
    private void configureUserList() {
        try {
            if (userList != null) {
                for (User user : userList) {
                    user.isAssign = channelIds != null && channelIds.size() > 0 &&
                            channelIds.get(postToType) != null &&
                            channelIds.get(postToType).contains(user.id);
                }
            }
        } catch (Exception ex) {
            if (EdDataConstant.enableLog) {
                Timber.e("Inside configureUserList onError ==>> " + ex.getMessage());
            }
        }
    }

    /**
     * On the first live-stream page, PresentationUtility.addMyTeamChannel may extend the list
     * before marking. Each channel is first reset, then marked selected and disabled if its id is
     * already picked, is on card.channels, or is in card.nonCuratedChannelIds.
     */
    private void configureChannelList() {
        if (mPostToTypeStrTV != null && postToType != null && channelList != null) {
            try {
                mPostToTypeStrTV.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, organizationId)));
                updateSelectionText();
                if (offset == 0 && "live_stream_screen".equalsIgnoreCase(screenName)) {
                    channelList = PresentationUtility.addMyTeamChannel(channelList, context);
                }
                for (Channel channel : channelList) {
                    channel.selectWriteableChannel = false;
                    if (channelIds != null && channelIds.size() > 0 &&
                            channelIds.get(postToType) != null &&
                            channelIds.get(postToType).contains(channel.id)) {
                        channel.selectWriteableChannel = true;
                        channel.isDisable = true;
                    }
                    if (card != null && card.channels != null && card.channels.size() > 0) {
                        for (Channel cardChannel : card.channels) {
                            if (channel.id == cardChannel.id) {
                                channel.selectWriteableChannel = true;
                                channel.isDisable = true;
                                // Channels from the card are added to the picks, so they count
                                // toward the Done state and the result. Both lists then go through
                                // the DataUtils helpers, and the lists they return replace the map
                                // entries that updateSelection edits later.
                                if (channelIds.get(postToType) != null)
                                    channelIds.get(postToType).add(cardChannel.id);
                                if (channelNames.get(postToType) != null)
                                    channelNames.get(postToType).add(cardChannel.label);
                                ArrayList<String> mNamesList = DataUtils.removeDuplicateStrings(channelNames.get(postToType));
                                channelNames.put(postToType, mNamesList);
                                ArrayList<Integer> mIdsList = DataUtils.removeDuplicateIntegers(channelIds.get(postToType));
                                channelIds.put(postToType, mIdsList);
                            }
                        }
                    }
                    if (card != null && card.nonCuratedChannelIds != null && card.nonCuratedChannelIds.size() > 0) {
                        for (Integer id : card.nonCuratedChannelIds) {
                            if (channel.id == id) {
                                channel.selectWriteableChannel = true;
                                channel.isDisable = true;
                                if (channelIds.get(postToType) != null)
                                    channelIds.get(postToType).add(id);
                                if (channelNames.get(postToType) != null)
                                    channelNames.get(postToType).add(channel.label);
                                ArrayList<String> mNamesList = DataUtils.removeDuplicateStrings(channelNames.get(postToType));
                                channelNames.put(postToType, mNamesList);
                                ArrayList<Integer> mIdsList = DataUtils.removeDuplicateIntegers(channelIds.get(postToType));
                                channelIds.put(postToType, mIdsList);
                            }
                        }
                    }
                }
            } catch (Exception ex) {
                if (EdDataConstant.enableLog) {
                    Timber.e("Inside configureChannelList onError ==>> " + ex.getMessage());
                }
            }
        }
    }

    /**
     * On success the screen closes; on failure it stays open with the message so Done can be tried
     * again.
     */
    @Override
    public void showShareResult(boolean isShared) {
        if (isShared) {
            showMessage(mShareToGroupSuccessfully);
            finishScreen();
        } else {
            showMessage(mShareToGroupUnSuccessfully);
        }
    }

    /**
     * A null card shows nothing and leaves the screen open.
     */
    @Override
    public void showCard(Card card) {
        if (card != null) {
            showMessage(mPostToChannelSuccessfulMsg);
            finishScreen();
        }
    }

    private void finishScreen() {
        if (getActivity() != null)
            getActivity().finish();
    }

    public void showNoNetworkError() {
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, organizationId);
    }

    /**
     * Joins the picked names for the current type, e.g. ["Design", "Sales"] becomes "Design,
     * Sales".
     */
    public String getSelectedNames() {
        return StringUtil.join(channelNames.get(postToType), ", ");
    }

    @OnClick(R.id.action_bar_done)
    void doneButtonClick() {
        if (shareToGroup) {
            if (card != null) {
                // The method ends here; showShareResult closes the screen on success or keeps it
                // open on failure.
                mPostToDifferentTypePresenter.shareToGroup(card.id, channelIds.get("Group"));
                return;
            }
        }
        // A direct post happens only outside edit mode with a card. It always reads the "Channel"
        // key, whatever postToType is.
        if (!editMode && card != null) {
            EditSmartbiteParameters mEditSmartbiteParameters = new EditSmartbiteParameters();
            mEditSmartbiteParameters.card = new PostInsight();
            mEditSmartbiteParameters.card.message = card.message;
            mEditSmartbiteParameters.card.channelIds = channelIds.get("Channel");
            mPostToDifferentTypePresenter.postToChannel(card, mEditSmartbiteParameters);
        } else if (getActivity() != null) {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putSerializable("channelIds", channelIds);
            bundle.putSerializable("channelNames", channelNames);
            bundle.putBoolean("isCuratorChannel", curatorChannelIds != null && curatorChannelIds.size() > 0);
            intent.putExtras(bundle);
            intent.putExtra("post_to_screen", postToType);
            getActivity().setResult(101, intent);
            finishScreen();
        }
    }

    /**
     * Closes without setting a result, but picks already made have changed the shared maps passed
     * in through newInstance.
     */
    @OnClick(R.id.action_cancel)
    void cancelButtonClick() {
        finishScreen();
    }

    /**
     * Detaches the presenter so late results do not reach unbound views, then releases the
     * ButterKnife bindings; the static fields keep their values.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPostToDifferentTypePresenter != null) {
            mPostToDifferentTypePresenter.detach();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }
}
