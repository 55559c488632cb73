/*
 * Feeds a RecyclerView with a list of users, drawing each as a row with photo, name, job title,
 * role badge, follower count and a follow button, and mixing in a progress row for paging. A
 * scroll listener asks the item click listener for more data near the end of the list and asks no
 * more until resetLoadingMore is called. showLoadMore and the removeLoadMore methods add and drop
 * the progress row, and appendUsers merges new pages into the list. Follow changes are shown on
 * the row at once, sent through the listener's requestFollowChange on an IO thread, and undone on
 * error. The users list is edited in place, and each edit is followed by a matching change notice.
 */
package com.galvatro.feature.user.view.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.model.UserProfile;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.feature.imageViewer.view.activity.UserImageDialog;
import com.galvatro.feature.user.listener.UserOnClickListener;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.DataUtils;
import com.galvatro.util.DialogBuilderUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.UserPermissionUtil;
import com.galvatro.view.viewholder.NoViewHolder;

import java.util.Iterator;
import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class PeopleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
  /**
   * Static, so it is shared by every adapter instance; createUserClickListener replaces it on each
   * call.
   */
  public static AmplitudeEventParameters amplitudeParams;

  /**
   * View types come from User.current: values of 0 or more give userViewType and -1 gives
   * progressViewType.
   */
  public static final int userViewType = 1;
  public static final int progressViewType = 10;
  /**
   * True from the moment onLoadMore is requested until resetLoadingMore runs, so the scroll
   * listener asks only once per page.
   */
  private boolean loadingMore;
  private List<User> users;
  private Context context;
  private OnItemClickListener itemClickListener;
  public String source;

  private RecyclerView recyclerView;
  /**
   * Set only when the RecyclerView's layout manager is a WrapContentLinearLayoutManager; the
   * scroll listener reads its counts from it.
   */
  WrapContentLinearLayoutManager layoutManager;
  private int lastVisiblePosition;
  private int itemCount;
  /**
   * How many rows may remain below the last visible one before the next page is requested.
   */
  private int visibleThreshold = 2;
  public User currentUser;

  private void addScrollListener() {
    recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        itemCount = layoutManager.getItemCount();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        // Example: with 20 items and the last visible row at position 18, 20 <= 18 + 2 holds, so
        // onLoadMore fires once and loadingMore blocks repeats while scrolling goes on.
        if (!loadingMore && (itemCount <= (lastVisiblePosition + visibleThreshold))) {
          itemClickListener.onLoadMore();
          loadingMore = true;
        }

      }
    });

  }

  /**
   * Keeps references to the RecyclerView and the caller's list and installs the paging scroll
   * listener at once; the item click listener must be set before the first scroll, since the
   * scroll callback calls it.
   */
  public PeopleAdapter(Context context, RecyclerView recyclerView, List<User> users, String source, User currentUser) {
    this.context = context;
    this.recyclerView = recyclerView;
    this.source = source;
    this.currentUser = currentUser;
    if (recyclerView.getLayoutManager() instanceof WrapContentLinearLayoutManager) {
      this.layoutManager = (WrapContentLinearLayoutManager) recyclerView.getLayoutManager();
    }
    this.users = users;
    addScrollListener();
  }

  /**
   * Finds the first row whose id matches and removes it by index, then notifies that position;
   * position counts iterations, so it equals the index of the match. Nothing changes when the list
   * is null or no id matches.
   */
  public void removeUser(User user) {
    if (users != null) {
      Iterator<User> iterator = users.iterator();
      int position = -1;
      while (iterator.hasNext()) {
        position++;
        User userItem = iterator.next();
        if (userItem.id == user.id) {
          users.remove(position);
          notifyItemRemoved(position);
          break;
        }
      }
    }
  }

  /**
   * Same search as removeUser, but replaces the matched entry with the given object and notifies
   * it as changed.
   */
  public void updateUser(User user) {
    if (users != null) {
      Iterator<User> iterator = users.iterator();
      int position = -1;
      while (iterator.hasNext()) {
        position++;
        User userItem = iterator.next();
        if (userItem.id == user.id) {
          users.set(position, user);
          notifyItemChanged(position);
          break;
        }
      }
    }
  }

  @Override
  public int getItemViewType(int position) {
    // Values below -1 map to -5, which onCreateViewHolder turns into an empty placeholder row.
    User user = users.get(position);
    if (user.current > -1) {
      return userViewType;
    } else if (user.current == -1) {
      return progressViewType;
    } else {
      return -5;
    }
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Unknown view types yield null; each of the three types getItemViewType returns is handled.
    RecyclerView.ViewHolder holder = null;
    View view = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case userViewType:
        view = inflater.inflate(R.layout.user_feature_people_list_item_v2, parent, false);
        holder = new PeopleAdapter.UserViewHolder(view);
        break;
      case progressViewType:
        view = inflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
        holder = new ProgressViewHolder(view);
        break;
      case -5:
        view = inflater.inflate(R.layout.common_list_item_no_view, parent, false);
        holder = new NoViewHolder(view);
        if (EdDataConstant.enableLog) {
          Timber.d("onCreateViewHolder() ==>> View Not Implemented");
        }
        break;
      default:
        holder = null;
        break;
    }
    return holder;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    switch (holder.getItemViewType()) {
      case userViewType: {
        bindUser((UserViewHolder) holder, position);
        break;
      }
      case progressViewType: {
        ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
        // A new helper is built on every bind to tint the spinner for the current user.
        ConfigureProgressViewHolder progressViewHolderHelper = new ConfigureProgressViewHolder(context, currentUser);
        progressViewHolderHelper.tintProgress(progressViewHolder);
        break;
      }
      case -5:
        if (EdDataConstant.enableLog) {
          Timber.d("onBindViewHolder() ==>> View Not Implemented");
        }
        break;
      default:
        break;
    }

  }

  @Override
  public int getItemCount() {
    return (users != null) ? users.size() : 0;
  }

  @Override
  public long getItemId(int position) {
    // The ID is the row position, so it moves when rows are inserted or removed before it.
    return position;
  }

  public void resetLoadingMore() {
    loadingMore = false;
  }

  /**
   * Null or empty input is ignored. After addAll, users is replaced by the list DataUtils returns,
   * and a full refresh follows.
   */
  public void appendUsers(List<User> usersList) {
    if (usersList != null && usersList.size() > 0) {
      users.addAll(usersList);
      users = DataUtils.removeDuplicateUsers(users);
      notifyDataSetChanged();
    }
  }

  public void clearUsers() {
    users.clear();
    notifyDataSetChanged();
  }

  public void setItemClickListener(OnItemClickListener itemClickListener) {
    this.itemClickListener = itemClickListener;
  }

  public interface OnItemClickListener {
    Single<ResponseResult> requestFollowChange(User user, boolean followStatus);

    void onUserUpdated(User user);

    void onRoleSelected(String role);

    SessionManagerService getSessionManager();

    void onLoadMore();

  }

  /**
   * Appends a placeholder User with current -1, which getItemViewType maps to the progress row;
   * nothing happens on an empty list. The insertion notice is posted to the RecyclerView's queue,
   * so it runs on a later pass of the main thread rather than inside the current call.
   */
  public void showLoadMore() {
    try {
      if (users.size() > 0) {
        User user = new User();
        user.current = -1;
        users.add(user);
        recyclerView.post(new Runnable() {
          @Override
          public void run() {
            notifyItemInserted(users.size() - 1);
          }
        });
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Drops the last entry whatever it is; after removal size() equals the old last index, so with
   * 11 items index 10 is removed and position 10 notified. Exceptions are only logged.
   */
  public void removeLoadMore() {
    try {
      if (users.size() > 0) {
        users.remove(users.size() - 1);
        notifyItemRemoved(users.size());
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Like removeLoadMore, but removes the last entry only when it is the progress placeholder with
   * current -1, so it may be called when no progress row is shown.
   */
  public void removeLoadMoreIfPresent() {
    try {
      if (users != null && users.size() > 0) {
        User user = users.get(users.size() - 1);
        if (user != null && user.current == -1) {
          users.remove(users.size() - 1);
          notifyItemRemoved(users.size());
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog) {
        Timber.e("Exception caught ==>> " + e.getMessage());
      }
    }
  }

  /**
   * Bind data to People List item
   *
   * @param holder   {@link UserViewHolder}
   * @param position {@link Integer}
   */
  private void bindUser(UserViewHolder holder, int position) {
    final User user = users.get(position);
    // The same URL is later handed to the image dialog opened from the photo.
    String url = ImageUtil.getUserMediumImageUrl(user);
    ImageUtil.getInstance().loadImage(context,
        url,
        holder.mProfileIcon,
        true);
    // A null first or last name is shown as empty text.
    holder.mName.setText((user.firstName != null ? user.firstName : "") + " " + (user.lastName != null ? user.lastName : ""));
    // mViewTextFollowers is used as a format string with the follower count as its argument.
    holder.mFollowersCount.setText(String.format(holder.mViewTextFollowers, user.followersCount));
    UserProfile userProfile = user.profile;
    // The job title is shown only for a profile whose jobTitle has text; otherwise the view is
    // hidden and its space collapses.
    if (userProfile != null && (PresentationUtility.hasText(user.profile.jobTitle))) {
      holder.mDesignation.setVisibility(View.VISIBLE);
      holder.mDesignation.setText(user.profile.jobTitle);

    } else {
      holder.mDesignation.setVisibility(View.GONE);
    }
    // Only the first role sets the badge, and tapping the badge reports that role to the listener.
    if (user.roles != null && user.roles.size() > 0) {
      final String role = user.roles.get(0);
      PresentationUtility.setRollBadge(context, holder.mProfileCrown, role);

      holder.mProfileCrown.setOnClickListener(view -> onRoleClick(role, view));
    } else {
      holder.mProfileCrown.setVisibility(View.GONE);
    }

    // The follow button is hidden when canActOnUser allows acting on this user or the user is
    // suspended.
    boolean editRole = UserPermissionUtil.canActOnUser(user, currentUser);
    Resources resources = context.getResources();
    if (!editRole && !user.isSuspended) {
      holder.mFollowBtn.setVisibility(View.VISIBLE);
      // Following gets an outlined background with a 2-pixel stroke and text in the organization's
      // stored primary color; not following gets the filled background tinted with that color
      // through SRC_IN, with white text. Organization 0 is used when there is no currentUser.
      if (user.following) {
        holder.mFollowBtn.setPressed(true);
        holder.mFollowBtn.setText(holder.mFeedconstantsFollowingbutton);
        holder.mFollowBtn.setBackgroundDrawable(ContextCompat.getDrawable(context, R.drawable.feed_card_button_unselected));
        GradientDrawable drawable = (GradientDrawable) holder.mFollowBtn.getBackground();
        drawable.setStroke(2, Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
        holder.mFollowBtn.setBackgroundDrawable(drawable);
        holder.mFollowBtn.setTextColor(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)));
      } else {
        holder.mFollowBtn.setPressed(false);
        holder.mFollowBtn.setText(holder.mFeedconstantsFollowbutton);
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.feed_card_button_selected);
        drawable.setColorFilter(Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, currentUser != null ? currentUser.organizationId : 0)), PorterDuff.Mode.SRC_IN);
        holder.mFollowBtn.setBackgroundDrawable(drawable);
        holder.mFollowBtn.setTextColor(resources.getColor(R.color.white));
      }
    } else {
      holder.mFollowBtn.setVisibility(View.GONE);
    }

    //Check for suspended user.
    holder.mSuspendedIcon.setVisibility(user.isSuspended ? View.VISIBLE : View.GONE);
    // Photo and row taps are wired only when a listener with a session manager exists; the follow
    // button is wired in every case.
    if (itemClickListener != null && itemClickListener.getSessionManager() != null) {
      holder.mProfileIcon.setOnClickListener(view -> onProfileIconClick(url, user, view));
      // Each row gets its own UserOnClickListener, and building it rewrites the static
      // amplitudeParams.
      holder.mUserFeatureContainer.setOnClickListener(createUserClickListener(context, itemClickListener.getSessionManager(), user));
    }
    holder.mFollowBtn.setOnClickListener(view -> onFollowClick(user, holder, view));
  }

  private void onRoleClick(String role, View view) {
    itemClickListener.onRoleSelected(role);
  }

  private void onProfileIconClick(String url, User user, View view) {
    new UserImageDialog(context, url, user.name, user, currentUser, itemClickListener.getSessionManager(), source).show();
  }

  private void onFollowClick(final User user, final UserViewHolder holder, View view) {
    // The state is flipped before any request. If the unfollow dialog is cancelled,
    // revertFollowing flips it back. Unfollowing uses organization 0 when there is no currentUser.
    user.following = !user.following;
    if (user.following) {
      toggleFollow(holder, user);
    } else {
      // Unfollowing asks for confirmation with the user's name in the message, while following is
      // sent at once.
      DialogBuilderUtil.createAlertDialog(context,
          "",
          String.format(holder.mStringUnfollowUserConfirmation, user.name),
          holder.mStringUnfollowLabel,
          holder.mStringCancel,
          (dialog, which) -> onUnfollowConfirmed(holder, user, dialog, which),
          (dialogInterface, i) -> revertFollowing(user, dialogInterface, i),
          false, currentUser != null ? currentUser.organizationId : 0);
    }
  }

  private void onUnfollowConfirmed(UserViewHolder holder, User user, DialogInterface dialog, int which) {
    toggleFollow(holder, user);
  }

  /**
   * No redraw is needed here, because nothing was refreshed before the dialog opened.
   */
  private static void revertFollowing(User user, DialogInterface dialogInterface, int i) {
    dialogInterface.dismiss();
    user.following = !user.following;
  }

  /**
   * Toggle follow state for User
   *
   * @param holder {@link UserViewHolder}
   * @param user   {@link User}
   */
  private void toggleFollow(final UserViewHolder holder, final User user) {
    // The row is redrawn with the new state before the request; getAdapterPosition is -1 when the
    // holder is no longer tied to a row, and then no refresh is done.
    if (holder.getAdapterPosition() >= 0)
      refreshUserAt(user, holder.getAdapterPosition());

    // The request runs on an IO thread and its result is handled on the main thread, where the
    // list and views may be touched.
    itemClickListener.requestFollowChange(user, user.following)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new SingleSubscriber<ResponseResult>() {
          @Override
          public void onSuccess(ResponseResult responseResult) {
            // user.following already holds the new state, so a follow adds one and an unfollow
            // removes one: 41 followers become 42 after following.
            user.followersCount = user.following ? user.followersCount + 1 : user.followersCount - 1;
            if (holder.getAdapterPosition() >= 0) {
              refreshUserAt(user, holder.getAdapterPosition());
            }
            itemClickListener.onUserUpdated(user);
          }

          @Override
          public void onError(Throwable error) {
            // On failure the early flip is undone and the row redrawn; the follower count is left
            // unchanged.
            user.following = !user.following;
            if (holder.getAdapterPosition() >= 0) {
              refreshUserAt(user, holder.getAdapterPosition());
            }
          }
        });
  }

  /**
   * Writes the user back at the position and notifies with the user as payload; this adapter's
   * onBindViewHolder takes no payloads, so the whole row is rebound.
   */
  private void refreshUserAt(final User user, int position) {
    if (users != null)
      users.set(position, user);
    notifyItemChanged(position, user);
  }

  /**
   * Fills the static amplitudeParams with a view_user event for the given user and passes it, with
   * both users and the session manager, to a new UserOnClickListener.
   */
  public UserOnClickListener createUserClickListener(Context context, SessionManagerService sessionManagerService, User user) {


    // A new instance for each listener, so that each keeps its own user.
    amplitudeParams = new AmplitudeEventParameters();
    amplitudeParams.eventName = "view_user";
    amplitudeParams.wherePageClass = "home_taba";
    amplitudeParams.objectId = user.id;

    return new UserOnClickListener(context, sessionManagerService, user, currentUser, null, amplitudeParams);
  }

  /**
   * Logs a follow / un-follow Amplitude event when the list shows followers.
   *
   * @param toFollowUser {@link boolean}
   * @param objectId     {@link Integer}
   */
  private void trackFollowEvent(boolean toFollowUser, int objectId) {
    // Logs only when source matches the followers list type, ignoring case; any other or null
    // source logs nothing.
    if (source != null && source.equalsIgnoreCase(EdDataConstant.peopleFollowersType)) {
      AmplitudeEventParameters amplitudeEventParameters = new AmplitudeEventParameters();
      amplitudeEventParameters.wherePageClass = "userfollowersa";
      amplitudeEventParameters.objectId = objectId;
      amplitudeEventParameters.isFollowRequest = toFollowUser;
      AmplitudeUtil.logFollowUnfollowUser(amplitudeEventParameters);
    }
  }

  /**
   * View Holder for People Item View.
   *
   * @see {@link android.support.v7.widget.RecyclerView.ViewHolder}
   */
  static class UserViewHolder extends RecyclerView.ViewHolder {
    /**
     * ButterKnife.bind in the constructor fills these fields through
     * PeopleAdapter$UserViewHolder_ViewBinding, so the IDs here must exist in the row layout
     * inflated for userViewType.
     */
    @BindView(R.id.iv_peopleListV2_userImage)
    public AppCompatImageView mProfileIcon;
    @BindView(R.id.iv_peopleListV2_crown)
    AppCompatImageView mProfileCrown;
    @BindView(R.id.iv_peopleListV2_suspended)
    public AppCompatImageView mSuspendedIcon;
    @BindView(R.id.tv_peopleListV2_userName)
    public AppCompatTextView mName;
    @BindView(R.id.tv_peopleListV2_userDesignation)
    public AppCompatTextView mDesignation;
    @BindView(R.id.tv_peopleListV2_userFollowersCount)
    public AppCompatTextView mFollowersCount;
    @BindView(R.id.btn_peopleListV2_followUnfollow)
    public AppCompatButton mFollowBtn;
    @BindView(R.id.cl_peopleListV2_container)
    ConstraintLayout mUserFeatureContainer;

    /**
     * Loaded once per holder from resources: the follower and button labels, the unfollow dialog
     * strings and two follow icons.
     */
    @BindString(R.string.view_text_followers)
    String mViewTextFollowers;
    @BindString(R.string.following_button_text)
    String mFeedconstantsFollowingbutton;
    @BindString(R.string.follow_button_text)
    String mFeedconstantsFollowbutton;
    @BindString(R.string.unfollow_confirmation_message)
    String mStringUnfollowUserConfirmation;
    @BindDrawable(R.drawable.ic_user_list_follow_icon)
    Drawable mDrawableFollow;
    @BindDrawable(R.drawable.ic_user_list_following_icon)
    Drawable mDrawableFollowing;
    @BindString(R.string.unfollow)
    String mStringUnfollowLabel;
    @BindString(R.string.cancel)
    String mStringCancel;

    /**
     * Binds all annotated fields at creation, so the holder is ready before onBindViewHolder uses
     * it.
     */
    public UserViewHolder(View itemView) {
      super(itemView);
      ButterKnife.bind(this, itemView);
    }
  }
}
