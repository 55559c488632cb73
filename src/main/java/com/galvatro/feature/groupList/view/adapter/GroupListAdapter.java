/*
 * Shows a paged list of groups in a RecyclerView; each entry is either a "progress" placeholder
 * row or a group card. A scroll listener attached in the constructor calls onLoadMore when the
 * last visible row nears the end, then latches a loading flag that only setLoading clears. Pending
 * invites show accept/decline buttons; other groups show a member strip and, when allowed, a leave
 * button. Taps run the listener's Single-returning calls on the io scheduler with results on the
 * main thread, and a successful leave or invite response removes the item from the list given to
 * the constructor, calling onListEmpty once it is empty.
 */
package com.galvatro.feature.groupList.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.TeamListItem;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class GroupListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>{
    /**
     * Chosen by getItemViewType when an item's type equals "progress", ignoring case; every other
     * item uses viewTypeItem.
     */
    public static final int viewTypeProgress=1;
    public static final int viewTypeItem=2;
    private Context context;
    private List<TeamListItem> items;
    private GroupListAdapterListener listener;
    private LinearLayoutManager layoutManager;
    /**
     * lastVisiblePosition and itemCount are written and read only inside the scroll listener and
     * hold the latest scroll's snapshot.
     */
    private int lastVisiblePosition;
    private int itemCount;
    /**
     * Set true by the scroll listener after a load request; the adapter never clears it, so the
     * host must call setLoading(false) after each page or no further onLoadMore calls happen.
     */
    private boolean loading;
    private int visibleThreshold = 2;
    private int maxVisibleMembers = 4;
    private final LayoutInflater inflater;
    /**
     * Parsed once in the constructor; tints the invite and leave buttons and is handed to each
     * member-strip adapter.
     */
    private int accentColor;
    /**
     * May be null; color lookups then use organization id 0.
     */
    private User user;
    private RecyclerView recyclerView;

    /**
     * recyclerView must be non-null; items may be null, which gives zero rows and makes clearItems
     * and addItems do nothing.
     */
    public GroupListAdapter(Context context, List<TeamListItem> items, RecyclerView recyclerView, User user) {
        this.context=context;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.user = user;
        // Color.parseColor throws IllegalArgumentException if the stored value is not a parseable
        // color string, so construction fails in that case.
        accentColor = Color.parseColor(PresentationUtility.getStoredPrimaryColor(this.context, this.user != null ? this.user.organizationId : 0));
        this.items=items;

        // Load-more only works if a LinearLayoutManager or subclass is already set on recyclerView
        // here; one set later leaves layoutManager null and the scroll listener inert.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) (recyclerView.getLayoutManager());
        }
        this.recyclerView = recyclerView;
        // Must come after the recyclerView assignment, because attachScrollListener registers on
        // that field.
        attachScrollListener();
    }

    private void attachScrollListener(){
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                if (layoutManager != null){
                    itemCount = layoutManager.getItemCount();
                    lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    // Example: with 20 items, a last visible position of 17 gives 20 <= 19, so
                    // nothing happens; at 18, 20 <= 20 fires onLoadMore once, and later scrolls,
                    // up or down, skip it while loading stays true.
                    if (!loading && itemCount <= (lastVisiblePosition + visibleThreshold)) {
                        if (listener != null) {
                            listener.onLoadMore();
                        }
                        // Latched even when no listener is set yet, so a scroll before setListener
                        // also blocks later requests until setLoading(false).
                        loading = true;
                    }
                }
            }
        });
    }

    @Override
    public long getItemId(int i) {
        // The id is the position itself, so after removeItemAt shifts rows the same id refers to a
        // different group.
        return i;
    }

    @Override
    public int getItemCount() {
        return items!=null?items.size():0;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder vh=null;
        View view;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());

        // Any view type other than viewTypeProgress gets a group card, matching the two values
        // getItemViewType returns.
        if(viewType==viewTypeProgress) {
            view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
            vh = new ProgressViewHolder(view);
        }
        else {
            view = this.inflater.inflate(R.layout.group_list_item, parent, false);
            vh = new GroupListViewHolder(view);
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holderr, int position) {

        if (holderr.getItemViewType()==viewTypeProgress){
            ProgressViewHolder holder=(ProgressViewHolder) holderr;
            // A fresh ConfigureProgressViewHolder is built on every bind of a progress row and
            // applied to its holder.
            ConfigureProgressViewHolder configureProgressViewHolder = new ConfigureProgressViewHolder(context, user);
            configureProgressViewHolder.tintProgress(holder);
        }else {
            bindGroupItem((GroupListViewHolder) holderr, position);
        }
    }

    /**
     * Holders are recycled, so every visibility is set both ways: a card that showed invite
     * buttons must hide them when rebound to a joined group, and the reverse.
     */
    private void bindGroupItem(final GroupListViewHolder holder, final int position) {
        final TeamListItem item=items.get(position);

        // item.imageUrls must be non-null or this throws; its medium URL goes through
        // replaceHttpWithHttps before the image load.
        final String imageUrl=PresentationUtility.replaceHttpWithHttps(item.imageUrls.medium);
        ImageUtil.getInstance().loadImage(context,imageUrl,holder.mGroupListImage,false);
        holder.mGroupName.setText(item.name);
        holder.mGroupMemberDetail.setText(item.description);

        if(item.isPending) {
            holder.mRelativeLayoutGroupMembers.setVisibility(View.GONE);
            holder.mLinearLayoutAcceptDeclineWrapper.setVisibility(View.VISIBLE);
            bindPendingButtons(item, holder, position);
        } else {
            holder.mRelativeLayoutGroupMembers.setVisibility(View.VISIBLE);
            holder.mLinearLayoutAcceptDeclineWrapper.setVisibility(View.GONE);

            // A new layout manager and member adapter are made on every bind, so the strip carries
            // nothing over from the holder's previous item.
            LinearLayoutManager layoutManager = new WrapContentLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);
            holder.mGroupMemberRv.setLayoutManager(layoutManager);

            //bind admin value
            if (item.isTeamAdmin) {
                holder.mGroupAdminView.setVisibility(View.VISIBLE);
                holder.mGroupAdminView.setText(holder.mAdminLabel);
            } else {
                holder.mGroupAdminView.setVisibility(View.GONE);
            }

            // bind group member
            GroupMemberListAdapter groupMemberAdapter = new GroupMemberListAdapter(context, new ArrayList<>(), item.membersCount, accentColor, false);
            // The member adapter starts with an empty list and gets item.groupMemberDetail through
            // appendMembers after it is attached; item.membersCount is passed separately.
            holder.mGroupMemberRv.setAdapter(groupMemberAdapter);
            groupMemberAdapter.appendMembers(item.groupMemberDetail);

            if (item.isLoadingCompleted) {
                holder.mProgressBarLayout.setVisibility(View.GONE);
            } else {
                // The spinner is tinted with the primary color looked up again from storage, not
                // with the cached accentColor.
                holder.mProgressBarLayout.setVisibility(View.VISIBLE);
                holder.mProgressBar.getIndeterminateDrawable()
                        .setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, this.user != null ? this.user.organizationId : 0)), PorterDuff.Mode.SRC_IN);
            }

            bindJoinLeaveButton(item, holder);
        }

        // The listener is called here without a null check, so setListener must run before the
        // user can tap a card.
        holder.mGroupListContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onGroupClicked(item);
            }
        });
    }

    /**
     * Both invite buttons are restyled and re-enabled on every bind, which undoes a disabled state
     * a recycled holder kept from an earlier request.
     */
    private void bindPendingButtons(TeamListItem item, final GroupListViewHolder holder, final int position) {
        //Accept
        Drawable greenBtnDrawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
        greenBtnDrawable.setColorFilter(accentColor, PorterDuff.Mode.SRC_IN);
        holder.mButtonAccept.setBackgroundDrawable(greenBtnDrawable);
        holder.mButtonAccept.setText(holder.mStringAccept);
        holder.mButtonAccept.setTextColor(ContextCompat.getColor(context, R.color.white));
        holder.mButtonAccept.setEnabled(true);

        //Decline
        GradientDrawable graBtnDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected);
        graBtnDrawable.setStroke(2, accentColor);
        holder.mButtonDecline.setBackgroundDrawable(graBtnDrawable);
        holder.mButtonDecline.setText(holder.mStringDecline);
        holder.mButtonDecline.setTextColor(accentColor);
        holder.mButtonDecline.setEnabled(true);

        // The lambdas capture this bind's item and holder, so a tap acts on the item that was
        // bound when the listener was set.
        holder.mButtonAccept.setOnClickListener(view -> onAcceptClicked(item, holder, view));

        holder.mButtonDecline.setOnClickListener(view -> onDeclineClicked(item, holder, view));
    }

    private void onAcceptClicked(TeamListItem item, GroupListViewHolder holder, View view) {
        // Offline taps only notify the listener; the item and both buttons stay unchanged.
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onNetworkUnavailable();
            return;
        }

        sendInviteResponse(item, holder, true);
    }

    private void onDeclineClicked(TeamListItem item, GroupListViewHolder holder, View view) {
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onNetworkUnavailable();
            return;
        }

        sendInviteResponse(item, holder, false);
    }

    /**
     * Both buttons are disabled before the request and the item is marked not pending; success
     * removes it and, for an accept, shows the joined message, while failure restores isPending,
     * clears isMember, re-enables the buttons, refreshes the row and shows the failure text.
     */
    private void sendInviteResponse(TeamListItem item, GroupListViewHolder holder, boolean accept) {
        // The position is read at click time to mark the item; the callbacks look the item up
        // again because rows may have shifted meanwhile.
        int adapterPosition = holder.getAdapterPosition();
        holder.mButtonAccept.setEnabled(false);
        holder.mButtonDecline.setEnabled(false);
        // When the position is out of range, no request is sent and the buttons stay disabled
        // until the row is bound again.
        if (items != null && items.size() > adapterPosition) {
            items.get(adapterPosition).isPending = false;
            // subscribeOn moves the call to the io scheduler and observeOn brings both callbacks
            // to the main thread, so the list and views are only changed on the UI thread.
            listener.respondToInvite(item.id, accept)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new SingleSubscriber<ResponseResult>() {
                        @Override
                        public void onSuccess(ResponseResult value) {
                            int index = items.indexOf(item);
                            if (index >= 0) {
                                removeItemAt(index);
                            }
                            if (accept) {
                                // The joined-message string is used as a format pattern with the
                                // group name as its argument.
                                listener.showMessage(holder.mStringJoinedTitle, String.format(holder.mStringJoinedMessage, item.name));
                            }
                        }

                        @Override
                        public void onError(Throwable error) {
                            holder.mButtonAccept.setEnabled(true);
                            holder.mButtonDecline.setEnabled(true);
                            // Restoring isPending makes the refresh below rebind the row with the
                            // accept and decline buttons showing again.
                            item.isPending = true;
                            item.isMember = false;
                            int index = items.indexOf(item);
                            if (index >= 0) {
                                notifyItemChanged(index);
                            }
                            listener.showMessage(holder.mStringErrorTitle, holder.mStringAcceptDeclineFailMessage);
                            if (EdDataConstant.enableLog) {
                                Timber.e("Error occurred in acceptDeclineGroupInvite===>>>" + error.getMessage());
                            }
                        }
                    });
        }
    }

    /**
     * Example: removing index 0 from a one-item list notifies removal of row 0, then calls
     * onListEmpty; an out-of-range index removes nothing but still checks for an empty list.
     */
    private void removeItemAt(int position) {
        if (items.size() > position) {
            items.remove(position);
            notifyItemRemoved(position);
        }

        if (items.size() == 0 && listener != null){
            listener.onListEmpty();
        }
    }

    /**
     * Uses the same shared-drawable styling as the decline button, and the handler always passes
     * join = false, so this button only ever leaves a group.
     */
    private void bindJoinLeaveButton(TeamListItem item, GroupListViewHolder holder) {
        // Captured at bind time and passed to the click handler, which looks the item up again
        // before changing the list.
        int adapterPosition = holder.getAdapterPosition();
        // Example: an admin of a mandatory group, or any pending invite, gets the button hidden; a
        // plain member of an optional group sees the Leave button.
        if (!item.isPending && (item.isMember || item.isTeamSubAdmin || item.isTeamAdmin) && !item.isMandatory) {
            GradientDrawable graBtnDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected);
            graBtnDrawable.setStroke(2, accentColor);
            holder.mButtonJoinLeave.setVisibility(View.VISIBLE);
            holder.mButtonJoinLeave.setBackgroundDrawable(graBtnDrawable);
            holder.mButtonJoinLeave.setTextColor(accentColor);
            holder.mButtonJoinLeave.setText(holder.mStringLeave);
        } else {
            holder.mButtonJoinLeave.setVisibility(View.GONE);
        }

        // The handler is attached even when the button is hidden, so a hidden button keeps a
        // working listener.
        holder.mButtonJoinLeave.setOnClickListener(view -> onJoinLeaveClicked(holder, item, false, adapterPosition, view));
    }

    private void onJoinLeaveClicked(GroupListViewHolder holder, TeamListItem item, boolean join, int position, View view) {
        if (!SystemUtil.isInternetAvailable(context)) {
            listener.onNetworkUnavailable();
            return;
        }
        // Disabled for the duration of the request; the success path re-enables it, as does the
        // error path when the item is still listed.
        holder.mButtonJoinLeave.setEnabled(false);
        listener.joinOrLeaveGroup(item.id, join)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult value) {
                        holder.mButtonJoinLeave.setEnabled(true);
                        if (join) {
                            listener.showMessage(holder.mStringJoinedTitle, String.format(holder.mStringJoinedMessage, item.name));
                        } else {
                            // For a leave, the item is found by indexOf at result time, since rows
                            // may have moved while the request ran.
                            int index = items.indexOf(item);
                            if (index >= 0) {
                                removeItemAt(index);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable error) {
                        // If the item left the list while the request ran, the failure is dropped:
                        // no refresh, no message and no re-enable.
                        int index = items == null ? -1 : items.indexOf(item);
                        if (index < 0) {
                            return;
                        }
                        items.get(index).isMember = item.isMember;
                        // The refresh rebinds the row, which runs bindJoinLeaveButton again from
                        // the item's current flags.
                        notifyItemChanged(index);

                        holder.mButtonJoinLeave.setEnabled(true);
                        listener.showMessage(holder.mStringErrorTitle, String.format(join ? holder.mStringJoinedMessage : holder.mStringLeaveFailMessage, item.name));

                        if (EdDataConstant.enableLog) {
                            Timber.e("Error occurred in ButtonJoinLeave-OnClick===>>>" + error.getMessage());
                        }
                    }
                });
    }

    @Override
    public int getItemViewType(int position) {
        // A null type counts as a group card, because "progress".equalsIgnoreCase(null) is false.
        return items!=null&& "progress".equalsIgnoreCase(items.get(position).type)?viewTypeProgress:viewTypeItem;
    }

    /**
     * Clears the list passed to the constructor in place, so any reference obtained from getItems
     * sees it empty too.
     */
    public void clearItems(){
        if (items == null) {
            return;
        }
        items.clear();
        notifyDataSetChanged();
    }

    /**
     * Appends then redraws all rows; loading is not reset here, so the host still has to call
     * setLoading(false).
     */
    public void addItems(List<TeamListItem> items){
        if (this.items == null) {
            return;
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    public void setListener(GroupListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Returns the live list, not a copy; changes made through it are not shown until the adapter
     * is notified.
     */
    public List<TeamListItem> getItems() {
        return items;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    /**
     * The two Single-returning calls only build requests; the adapter subscribes and picks the
     * schedulers itself.
     */
    public interface GroupListAdapterListener {
        SessionManagerService getSessionManagerService();
        void onLoadMore();
        void onNetworkUnavailable();
        void onListEmpty();
        void onGroupClicked(TeamListItem item);
        void showMessage(String title, String message);
        Single<ResponseResult> joinOrLeaveGroup(int groupId, boolean join);
        Single<ResponseResult> respondToInvite(int groupId, boolean accept);
    }

    /**
     * Fields are package-private because ButterKnife's binding class writes them directly; a
     * private field could not be bound.
     */
    static class GroupListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.group_list_container)
        CardView mGroupListContainer;

        @BindView(R.id.group_list_image)
        AppCompatImageView mGroupListImage;

        @BindView(R.id.group_name)
        AppCompatTextView mGroupName;

        @BindView(R.id.group_member_details)
        AppCompatTextView mGroupMemberDetail;

        @BindView(R.id.group_members_details_rv)
        RecyclerView mGroupMemberRv;

        @BindView(R.id.progress_bar_layout)
        RelativeLayout mProgressBarLayout;

        @BindView(R.id.progress_bar)
        ProgressBar mProgressBar;

        @BindView(R.id.group_admin_view)
        AppCompatButton mGroupAdminView;

        @BindView(R.id.rl_groupList_members)
        RelativeLayout mRelativeLayoutGroupMembers;

        @BindView(R.id.ll_grouplist_acceptDeclineWrapper)
        LinearLayout mLinearLayoutAcceptDeclineWrapper;

        @BindView(R.id.btn_groupList_joinLeave)
        AppCompatButton mButtonJoinLeave;

        @BindView(R.id.btn_groupList_accept)
        AppCompatButton mButtonAccept;

        @BindView(R.id.btn_groupList_decline)
        AppCompatButton mButtonDecline;

        @BindString(R.string.admin_label)
        String mAdminLabel;

        @BindString(R.string.assign_total_member)
        String mTotalMemberString;

        @BindString(R.string.assign_this_title)
        String mAssignTitle;

        @BindString(R.string.assigned_title)
        String mAssignedTitle;

        @BindString(R.string.join_string)
        String mStringJoin;

        @BindString(R.string.leave)
        String mStringLeave;

        @BindString(R.string.accept)
        String mStringAccept;

        @BindString(R.string.decline)
        String mStringDecline;

        @BindString(R.string.join_group_title)
        String mStringJoinedTitle;

        @BindString(R.string.join_group_message)
        String mStringJoinedMessage;

        @BindString(R.string.login_message_error1)
        String mStringErrorTitle;

        @BindString(R.string.join_group_fail_message)
        String mStringJoinedFailMessage;

        @BindString(R.string.leave_group_fail_message)
        String mStringLeaveFailMessage;

        @BindString(R.string.accept_decline_group_fail_message)
        String mStringAcceptDeclineFailMessage;

        @BindString(R.string.private_group_alert_title)
        String mStringPrivateGroupAlertTitle;

        @BindString(R.string.private_group_alert_message)
        String mStringPrivateGroupAlertMessage;

        public GroupListViewHolder(View itemView) {
            super(itemView);
            // All view and string fields are filled here, so they are set before onBindViewHolder
            // runs.
            ButterKnife.bind(this, itemView);
        }
    }


}
