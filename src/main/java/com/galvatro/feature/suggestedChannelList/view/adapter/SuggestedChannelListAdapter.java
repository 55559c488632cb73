/*
 * Shows suggested channels as a header row, channel rows and a trailing progress row, picking each
 * row's kind from the Channel's type string. A scroll listener asks the OnLoadMoreListener for
 * more rows near the end of the list; the host then calls resetLoading, appendChannels and
 * removeProgressItem. Tapping a follow button sends the change through
 * OnItemClickListener.followChannel on an io thread. The result updates the list, refreshes the
 * row and shows a confirmation dialog. The adapter keeps the caller's own List object, so edits
 * made here are visible to the caller and the other way round.
 */
package com.galvatro.feature.suggestedChannelList.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.Channel;
import com.galvatro.domain.model.Organization;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.suggestedChannelList.view.OnLoadMoreListener;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.DrawableUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SystemUtil;

import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SuggestedChannelListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row kinds returned by getItemViewType and switched on when holders are created and bound.
     */
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_CHANNEL = 2;
    public static final int VIEW_TYPE_PROGRESS = 3;
    public OnLoadMoreListener loadMoreListener;
    private List<Channel> channels;
    private RecyclerView recyclerView;
    private boolean followable;
    /**
     * True from the moment a load is requested until resetLoading runs, so a burst of scroll
     * events asks for only one page.
     */
    private boolean loading;
    /**
     * visibleThreshold is how many rows from the end loading starts; the other two are rewritten
     * on every scroll event.
     */
    private int lastVisiblePosition, totalItemCount, visibleThreshold = 2;
    private OnItemClickListener itemClickListener;
    private Context context;
    private LinearLayoutManager layoutManager;
    /**
     * Passed back to onChannelClicked with every row tap.
     */
    private String source;
    private User user;
    private Organization organization;

    public SuggestedChannelListAdapter(Context context, RecyclerView recyclerView, List<Channel> channels, boolean followable, String source,
                                       User user, Organization organization) {
        this.context = context;
        this.followable = followable;
        this.user = user;
        this.organization = organization;
        // The scroll listener needs findLastVisibleItemPosition, so the manager is kept only when
        // it is a LinearLayoutManager.
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.source = source;
        this.recyclerView = recyclerView;
        // Load more scroll listener
        addScrollListener();
        this.channels = channels;

    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return channels != null ? channels.size() : 0;
    }

    /**
     * Must be called once a requested page has been handled; until then the scroll listener
     * requests nothing more.
     */
    public void resetLoading() {
        loading = false;
    }

    /* Set scroll listener to enable loading more */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager
                        .findLastVisibleItemPosition();
                // Example: with 20 items and the last visible row at 18, 20 <= 18 + 2 holds and
                // one load is requested; at 17 it does not. The flag is set even when no listener
                // is attached.
                if (!loading
                        && totalItemCount <= (lastVisiblePosition + visibleThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    loading = true;
                }
            }
        });
    }

    public void setLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view;
        RecyclerView.ViewHolder viewHolder;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_HEADER: {
                view = inflater.inflate(R.layout.discover_see_more_list_header_item, parent, false);
                viewHolder = new HeaderViewHolder(view);
                break;
            }
            case VIEW_TYPE_CHANNEL: {
                view = inflater.inflate(R.layout.suggested_channel_item, parent, false);
                viewHolder = new SuggestedChannelListViewHolder(view);
                break;
            }
            case VIEW_TYPE_PROGRESS:
                view = inflater.inflate(R.layout.progress_bar_load_more_item,
                        parent, false);
                viewHolder = new ProgressViewHolder(view);
                break;
            default:
                viewHolder = null;
                break;
        }
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The switch uses the holder's own view type, so each cast matches the holder class built
        // for that type in onCreateViewHolder.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_HEADER: {
                bindHeader((HeaderViewHolder) holder);
                break;
            }
            case VIEW_TYPE_CHANNEL: {
                SuggestedChannelListViewHolder mViewHolder = (SuggestedChannelListViewHolder) holder;
                bindChannel(mViewHolder, position);
                break;
            }
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder mProgressViewHolder = (ProgressViewHolder) holder;
                // The spinner is tinted again on every bind, using the user passed to the adapter.
                new ConfigureProgressViewHolder(context, user).tintProgress(mProgressViewHolder);
                break;
            default:
                break;
        }

    }

    @Override
    public int getItemViewType(int position) {
        // Header and progress rows are Channel entries carrying a marker type. Matching ignores
        // case, and any other type becomes a channel row.
        String channelType = channels.get(position).type;
        if (channelType.equalsIgnoreCase("progress")) {
            return VIEW_TYPE_PROGRESS;
        } else if (channelType.equalsIgnoreCase("suggested_channel_header")) {
            return VIEW_TYPE_HEADER;
        } else {
            return VIEW_TYPE_CHANNEL;
        }
    }

    public void bindChannel(final SuggestedChannelListViewHolder mViewHolder, int position) {
        // The channel is read at the holder's current adapter position rather than the position
        // argument.
        final Channel channel = channels.get(mViewHolder.getAdapterPosition());
        String channelUrl = ImageUtil.getChannelImageUrl(channel);
        ImageUtil.getInstance().loadImage(context, channelUrl, mViewHolder.mSuggestedChannelsImageView, false);
        mViewHolder.mSuggestedChannelsName.setText(channel.label);
        mViewHolder.mSuggestedChannelsDescription.setText(channel.description);
        // Tapping anywhere on the row opens the channel and passes along the source string given
        // at construction.
        mViewHolder.mSuggestedChannelList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SuggestedChannelListAdapter.this.itemClickListener.onChannelClicked(channel, SuggestedChannelListAdapter.this.source);
            }
        });
        // Example: 12 followers shows "12 " followed by the followers string; a count of zero or
        // less hides the view.
        if(channel.followersCount > 0){
            mViewHolder.mFollowersCount.setText(channel.followersCount+" "+mViewHolder.mFollowersStr);
            mViewHolder.mFollowersCount.setVisibility(View.VISIBLE);
        }else{
            mViewHolder.mFollowersCount.setVisibility(View.GONE);
        }
        updateFollowButton(mViewHolder, channel);

        // Only channels that allow following get a click handler; for the rest, updateFollowButton
        // also disables the button.
        if (channel.allowFollow) {
            mViewHolder.mFollowChannelButton.setOnClickListener(view -> onFollowClicked(channel, mViewHolder, view));
        }
    }

    /**
     * following is the state being requested. The channel's own flag changes only when the server
     * answers, and is set back if the request fails.
     */
    private void onFollowClicked(final Channel channel, final SuggestedChannelListViewHolder mViewHolder, View view) {
        // With no connection, the listener is told and no request is sent.
        if (!SystemUtil.isInternetAvailable(context)) {
            if (itemClickListener != null) {
                itemClickListener.onNoInternet();
            }
            return;
        }
        final boolean following = !channel.following;
        // A negative adapter position means the holder is no longer tied to a row, so the list
        // write and notify are skipped. The same guard is repeated in both callbacks.
        if (mViewHolder.getAdapterPosition() >= 0) {
            channels.set(mViewHolder.getAdapterPosition(), channel);
            notifyItemChanged(mViewHolder.getAdapterPosition(), channel);
        }
        // The request runs on the io scheduler, and its result comes back on the main thread,
        // where list and view changes are allowed.
        itemClickListener.followChannel(channel, following).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SingleSubscriber<ResponseResult>() {
            @Override
            public void onSuccess(ResponseResult responseResult) {
                // These two status texts mean the server refused the unfollow, so the message is
                // passed on and the channel keeps its state. Any other result, including null, is
                // treated as success.
                if (responseResult != null &&
                        ("Unable to Unfollow because you are a member of the group that is following this channel".equalsIgnoreCase(responseResult.status)
                                || "You can't Unfollow this channel because you are a member of the group that is following this channel.".equalsIgnoreCase(responseResult.status))) {
                    itemClickListener.onErrorMessage(responseResult.status);
                } else {
                    channel.following = following;
                    if (mViewHolder.getAdapterPosition() >= 0) {
                        channels.set(mViewHolder.getAdapterPosition(), channel);
                        notifyItemChanged(mViewHolder.getAdapterPosition(), channel);
                    }
                    itemClickListener.onChannelUpdated(channel);
                    // The position is read again here and may be negative if the row was unbound
                    // meanwhile.
                    itemClickListener.onChannelPositionChanged(channel, mViewHolder.getAdapterPosition());
                    showFollowDialog(mViewHolder, channel);
                }
            }

            @Override
            public void onError(Throwable th) {
                // !following is the value from before the tap, so a failed request restores it and
                // rebinds the row.
                channel.following = !following;
                if (mViewHolder.getAdapterPosition() >= 0) {
                    channels.set(mViewHolder.getAdapterPosition(), channel);
                    notifyItemChanged(mViewHolder.getAdapterPosition(), channel);
                }
                itemClickListener.onChannelUpdated(channel);
            }
        });
    }

    private void showFollowDialog(final SuggestedChannelListViewHolder mViewHolder, final Channel channel) {
        // A missing label is formatted as an empty string, so the message never reads "null".
        String label = "";
        if (PresentationUtility.hasText(channel.label)) {
            label = channel.label;
        }
        String message;
        // The text follows the new state: the following message after a follow, the unfollowed
        // message after an unfollow.
        if (channel.following) {
            message = String.format(mViewHolder.mChannelFollowingMessage, label);
        } else {
            message = String.format(mViewHolder.mChannelUnFollowedMessage, label);
        }
        // Only the OK button gets a handler, and that handler just dismisses the dialog.
        DialogBuilderUtil.createAlertDialog(context, mViewHolder.mChannelSuccessTitle, message, mViewHolder.mOkText, null,
                (dialog, which) -> dismissDialog(dialog, which),
                null, true, 0);
    }

    private static void dismissDialog(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

    /**
     * States: if following is not allowed, the button shows the coming-soon text in gray on the
     * following background and is disabled. If already following, it shows the following text in
     * black on that background. Otherwise it shows the follow text in white on the follow
     * background, tinted with the stored primary color for the user's organization, or for
     * organization 0 when there is no user.
     */
    private void updateFollowButton(SuggestedChannelListViewHolder mViewHolder, Channel channel) {
        if (followable) {
            mViewHolder.mFollowChannelButton.setVisibility(View.VISIBLE);
            // setBackground exists only from API 16, so older devices get the same choice through
            // setBackgroundDrawable.
            if (Build.VERSION.SDK_INT < 16) {
                mViewHolder.mFollowChannelButton.setBackgroundDrawable(!channel.following && channel.allowFollow ? DrawableUtil.tintDrawable(mViewHolder.mDrawableFollow, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0))) : mViewHolder.mDrawableFollowing);
            } else {
                mViewHolder.mFollowChannelButton.setBackground(!channel.following && channel.allowFollow ? DrawableUtil.tintDrawable(mViewHolder.mDrawableFollow, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0))) : mViewHolder.mDrawableFollowing);
            }
            mViewHolder.mFollowChannelButton.setText(!channel.allowFollow ? mViewHolder.mComingSoonStr : channel.following ? mViewHolder.mFeedConstantsFollowingButton : mViewHolder.mFeedConstantsFollowButton);
            mViewHolder.mFollowChannelButton.setTextColor(!channel.allowFollow ? mViewHolder.mColorGray : channel.following ? mViewHolder.mColorBlack : mViewHolder.mColorWhite);
            mViewHolder.mFollowChannelButton.setEnabled(channel.allowFollow);
        } else {
            // When the list is not followable, the button is hidden and none of its other state is
            // touched.
            mViewHolder.mFollowChannelButton.setVisibility(View.GONE);
        }
    }

    /**
     * The channel is removed by equality, not by index, and the given position is what gets
     * notified, so the caller must pass the index where that channel sits. Null input or a
     * negative position does nothing.
     */
    public void removeChannel(Channel channel, int position) {
        if (channels == null || channel == null || position < 0) {
            return;
        }
        channels.remove(channel);
        notifyItemRemoved(position);
    }

    public void removeProgressItem() {
        if (channels != null && channels.size() > 0) {
            Channel channel = channels.get(channels.size() - 1);
            // Only a trailing progress row is removed. After removal, size equals the old index:
            // 11 items lose index 10, and row 10 is notified.
            if (channel != null && channel.type.equalsIgnoreCase("progress")) {
                channels.remove(channels.size() - 1);
                notifyItemRemoved(channels.size());
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        itemClickListener = onItemClickListener;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    /**
     * New channels go after everything already in the list and every row rebinds. A progress row
     * left at the end would end up before them unless removeProgressItem runs first.
     */
    public void appendChannels(List<Channel> newChannels) {
        channels.addAll(newChannels);
        notifyDataSetChanged();
    }

    /**
     * The notify happens even without a list, and the count then stays zero.
     */
    public void clearChannels() {
        if (channels != null) {
            channels.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * Linear scan in which index is advanced before each next(), so it is the position of the
     * element just read. The first channel whose id matches is replaced and notified with the
     * channel as payload; if no id matches, nothing changes.
     */
    public void updateChannel(Channel channel) {
        if (channel == null || channels == null) {
            return;
        }
        int index = -1;
        Iterator it = channels.iterator();
        while (it.hasNext()) {
            index++;
            if (((Channel) it.next()).id == channel.id) {
                channels.set(index, channel);
                notifyItemChanged(index, channel);
                return;
            }
        }
    }

    /**
     * One channel row. ButterKnife.bind fills the views and the resource values used for styling
     * and for the follow dialog.
     */
    static class SuggestedChannelListViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.suggested_channel_image_view)
        public AppCompatImageView mSuggestedChannelsImageView;

        @BindView(R.id.suggested_channel_name)
        public AppCompatTextView mSuggestedChannelsName;

        @BindView(R.id.suggested_channel_description)
        public AppCompatTextView mSuggestedChannelsDescription;

        @BindView(R.id.follow_channel_button)
        public AppCompatButton mFollowChannelButton;

        @BindView(R.id.suggested_channel_list)
        public RelativeLayout mSuggestedChannelList;

        @BindView(R.id.followers_count)
        public AppCompatTextView mFollowersCount;

        /**
         * Text colors for the coming-soon, following and follow states in updateFollowButton.
         */
        @BindColor(R.color.gray)
        int mColorGray;

        @BindColor(R.color.black)
        int mColorBlack;

        @BindColor(R.color.white)
        int mColorWhite;

        /**
         * Backgrounds for the follow button; only the follow one is tinted before use.
         */
        @BindDrawable(R.drawable.button_follow_background)
        Drawable mDrawableFollow;

        @BindDrawable(R.drawable.button_following_background)
        Drawable mDrawableFollowing;

        @BindString(R.string.following_button_text)
        public String mFeedConstantsFollowingButton;

        @BindString(R.string.follow_button_text)
        public String mFeedConstantsFollowButton;

        @BindString(R.string.profile_screen_followers)
        public String mFollowersStr;

        @BindString(R.string.feed_constants_comingsoon_button)
        public String mComingSoonStr;

        @BindString(R.string.channel_success_title)
        public String mChannelSuccessTitle;

        /**
         * Format strings that take the channel label in showFollowDialog.
         */
        @BindString(R.string.channel_following_success_message)
        public String mChannelFollowingMessage;

        @BindString(R.string.channel_unfollowed_success_message)
        public String mChannelUnFollowedMessage;

        @BindString(R.string.ok)
        public String mOkText;

        public SuggestedChannelListViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Header row; bindHeader puts the bound header string into the text view.
     */
    static class HeaderViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.discover_see_more_header)
        public AppCompatTextView mSeeMoreListHeader;

        @BindString(R.string.suggested_channel_header)
        public String mSuggestedChannelHeader;

        public HeaderViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void bindHeader(HeaderViewHolder headerViewHolder) {
        headerViewHolder.mSeeMoreListHeader.setText(headerViewHolder.mSuggestedChannelHeader);
    }

    /**
     * Ids are positions, so an item's id changes whenever rows before it are added or removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Callbacks supplied by the host. followChannel must return a Single that emits a
     * ResponseResult, and the adapter subscribes to it with its own schedulers.
     */
    public interface OnItemClickListener {

        Single followChannel(Channel channel, boolean follow);

        void onNoInternet();

        void onChannelUpdated(Channel channel);

        /**
         * Called after a successful follow change, with the holder's adapter position at that
         * moment.
         */
        void onChannelPositionChanged(Channel channel, int adapterPosition);

        void onChannelClicked(Channel channel, String source);

        void onErrorMessage(String errorMsg);
    }
}
