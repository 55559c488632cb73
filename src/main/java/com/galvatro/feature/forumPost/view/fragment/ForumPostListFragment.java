/*
 * Shows a paged list of posts for one forum. The presenter fetches each page and answers through
 * showPosts, showEmpty or showOfflineError of this ForumPostView. The forum id comes from the
 * arguments. The user and the navigation callbacks come from the host activity when it implements
 * ForumPostListener, and without a user no page is requested. Paging state is held in pageIndex,
 * hasMore and refreshing: refresh resets it, scrolling to the end appends a progress placeholder
 * and asks for the next page, and showPosts removes that placeholder and advances the page. A
 * SyncForumPostEvent for the same forum, received while the fragment is started, triggers a
 * refresh.
 */
package com.galvatro.feature.forumPost.view.fragment;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.feature.forumPost.event.SyncForumPostEvent;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.service.SessionManagerService;
import com.galvatro.feature.forumPost.di.components.ForumPostComponent;
import com.galvatro.feature.forumPost.presenter.ForumPostListPresenter;
import com.galvatro.feature.forumPost.view.ForumPostView;
import com.galvatro.feature.forumPost.view.OnLoadMoreListener;
import com.galvatro.feature.forumPost.view.adapter.ForumPostListAdapter;
import com.galvatro.feature.forumPostDetail.view.WrapContentLinearLayoutManager;
import com.galvatro.util.AmplitudeUtil;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.SnackBarUtil;
import com.galvatro.util.SystemUtil;
import com.galvatro.view.LoadDataFragment;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import rx.Single;
import rx.SingleSubscriber;

import timber.log.Timber;

public class ForumPostListFragment extends LoadDataFragment implements ForumPostView {
    @Inject
    EventBus mEventBus;
    @Inject
    ForumPostListPresenter mForumPostListPresenter;
    @BindView(R.id.forum_post_list_fragment_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.no_forum_posts)
    AppCompatTextView mNoForunPostsTitle;
    @BindView(R.id.no_forum_posts_message)
    AppCompatTextView mNoForunPostsMessage;
    @BindView(R.id.forum_post_recycler_view)
    RecyclerView mForumPostListRV;
    @BindView(R.id.no_forum_posts_container)
    RelativeLayout mEmptyViewContainer;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout mSwipeNotificationList;
    @BindView(R.id.fab_forum_post)
    FloatingActionButton mFabForumPost;
    @BindString(R.string.no_forum_posts)
    public String mNoForumPostsTitle;
    @BindString(R.string.no_forum_posts_message)
    public String mNoForumPostsMessage;
    @BindString(R.string.likes_text)
    public String mLikesText;
    @BindString(R.string.comments_text)
    public String mCommentText;
    @BindString(R.string.video_resource_error_message)
    public String mVideoResourceErrorMessage;
    SessionManagerService sessionManagerService;
    /**
     * Static, so the position of the last opened post outlives this instance; onResume uses it
     * with selectedItemId to reload that one row. -1 means no post has been opened.
     */
    public static int selectedPosition = -1;
    private static int selectedItemId;
    /**
     * Passed to the presenter and to adapter.setPosts; while true, a returned page replaces the
     * list instead of being appended.
     */
    private boolean refreshing = false;
    /**
     * Becomes false once a page comes back shorter than pageSize, after which onLoadMore stops
     * asking for pages.
     */
    private boolean hasMore = true;
    private int forumId;
    private Context context;
    private ForumPostListener listener;
    private User user;
    private Unbinder unbinder;
    private ForumPostListAdapter adapter;
    /**
     * Zero-based index of the next page to request; grows by one for each non-empty page shown.
     */
    private int pageIndex = 0;
    private int pageSize = 10;
    /**
     * Type value of the placeholder item that the adapter draws as the pagination spinner.
     */
    public static final String PROGRESS_TYPE = "progress";
    private static final String ARG_FORUM_ID = "forum_id";
    /**
     * The id goes into the arguments bundle, so each instance keeps its own id, also after the
     * fragment is restored.
     */
    public static ForumPostListFragment newInstance(int id) {
        ForumPostListFragment fragment = new ForumPostListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FORUM_ID, id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            forumId = getArguments().getInt(ARG_FORUM_ID);
        }
        context = getActivity();
        if (context instanceof ForumPostListener) {
            listener = (ForumPostListener) context;
        }
        if (listener != null) {
            user = listener.getCurrentUser();
        }
        setOrganizationId(user != null ? user.organizationId : 0);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.forum_post_fragment_list, container, false);
        unbinder = ButterKnife.bind(this, view);
        setupRecyclerView();
        // The refresh spinner and the create button are both tinted with the stored primary color
        // of the user's organization.
        mSwipeNotificationList.setColorSchemeColors(Color.parseColor(PresentationUtility
                .getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
        mSwipeNotificationList.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refresh();
            }
        });

        mFabForumPost.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(PresentationUtility
                .getStoredPrimaryColor(context, user != null ? user.organizationId : 0))));
        mFabForumPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the create screen for this forum through the host.
                listener.openCreatePost(forumId);
            }
        });
        mNoForunPostsTitle.setText(mNoForumPostsTitle);
        mNoForunPostsMessage.setText(mNoForumPostsMessage);
        return view;
    }
    /**
     * Going back to page 0 with refreshing set makes showPosts replace the current list rather
     * than append to it.
     */
    void refresh() {
        pageIndex = 0;
        refreshing = true;
        hasMore = true;
        loadPosts();
    }

    void stopRefreshing() {
        // The null check covers calls that arrive after onDestroyView has cleared the bindings.
        if (mSwipeNotificationList != null && mSwipeNotificationList.isRefreshing()) {
            mSwipeNotificationList.setRefreshing(false);
        }
        refreshing = false;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Must come before loadPosts, which calls the presenter that this injects.
        injectDependencies();
        loadPosts();
        trackEvent("view_discussion_forum");
    }

    private void setupRecyclerView() {
        WrapContentLinearLayoutManager mLayoutManager = new WrapContentLinearLayoutManager(getActivity());
        mForumPostListRV.setLayoutManager(mLayoutManager);
        // The adapter starts with an empty list; pages are added later by showPosts.
        adapter = new ForumPostListAdapter(getActivity(), mForumPostListRV,
                new ArrayList<ForumPost>(), user);
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setOnLoadMoreListener(loadMoreListener);
        mForumPostListRV.setAdapter(adapter);
    }

    private void injectDependencies() {
        getComponent(ForumPostComponent.class).inject(this);
        mForumPostListPresenter.setView(this);
        if (listener != null) {
            sessionManagerService = listener.getSessionManagerService();
        }
    }

    private void loadPosts() {
        // When offline, only the snackbar is shown, and showOfflineError also removes a pending
        // spinner. Online but with no user, nothing happens.
        if (SystemUtil.isInternetAvailable(context)) {
            if (user != null) {
                mForumPostListPresenter.loadPosts(forumId, pageSize, pageIndex, refreshing, user.uid);
            }
        } else {
            showOfflineError();
        }
    }

    private OnLoadMoreListener loadMoreListener = new OnLoadMoreListener() {
        @Override
        public void onLoadMore() {
            // The placeholder is added straight into the adapter's own list. The insert notice is
            // posted to the RecyclerView because RecyclerView does not allow adapter changes
            // inside a scroll callback.
            if (hasMore) {
                // Append a placeholder item that the adapter shows as a pagination spinner
                final List<ForumPost> posts = adapter.getPosts();
                ForumPost forumPost = new ForumPost();
                forumPost.type = PROGRESS_TYPE;
                posts.add(forumPost);
                mForumPostListRV.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyItemInserted(posts.size()-1);
                    }
                });
                loadPosts();
            }
        }
    };

    @Override
    public void showPosts(List<ForumPost> posts) {
        // On any page after the first, the last item is the placeholder added by onLoadMore, so it
        // is dropped before the new posts go in. On a refresh pageIndex is 0, so nothing is
        // removed.
        if (pageIndex > 0) {
            // Remove the pagination spinner added when loading more
            List<ForumPost> forumPostList = adapter.getPosts();
            forumPostList.remove(forumPostList.size() - 1);
            adapter.notifyItemRemoved(forumPostList.size());
        }
        // Example with pageSize 10: a page of 10 keeps hasMore true, and a page of 7 sets it
        // false. A null page keeps it true but adds nothing.
        hasMore = posts == null || posts.size() >= pageSize;

        // After two pages pageIndex is 2. Another full page is appended, pageIndex becomes 3 and
        // loading is re-armed. An empty page during a refresh clears the list instead.
        if (posts != null && posts.size() > 0) {
            adapter.setPosts(posts, refreshing);
            adapter.resetLoading();
            pageIndex++;
        } else if (refreshing && posts != null) {
            adapter.getPosts().clear();
            adapter.notifyDataSetChanged();
            adapter.resetLoading();
        }

        // The empty-state view appears only when the adapter holds no items at all.
        if (adapter != null && adapter.getItemCount() < 1) {
            mEmptyViewContainer.setVisibility(View.VISIBLE);
        } else {
            mEmptyViewContainer.setVisibility(View.GONE);
        }
        stopRefreshing();
    }

    @Override
    public void showPost(ForumPost forumPost) {

    }


    @Override
    public void showEmpty() {
        stopRefreshing();
        try {
            if (adapter != null && adapter.isLoading()) {
                List<ForumPost> mFeedItemList = adapter.getPosts();
                if (mFeedItemList != null && mFeedItemList.size() > 0) {
                    ForumPost feedItem = mFeedItemList.get(mFeedItemList.size() - 1);
                    if (feedItem.type != null) {
                        if (feedItem.type.equals(PROGRESS_TYPE)) {
                            mFeedItemList.remove(mFeedItemList.size() - 1);
                            adapter.notifyItemRemoved(mFeedItemList.size());
                        }
                    }
                }
                adapter.resetLoading();
            }

        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while removing pagination spinner on apiFailed ==>> " + e.getMessage());
            }
        }
    }

    /**
     * Bridges adapter actions to the presenter, the host and analytics. Vote and unvote hand back
     * the presenter's Single, with the post id converted to a string.
     */
    private ForumPostListAdapter.ForumPostListOnItemClickListener itemClickListener = new ForumPostListAdapter.ForumPostListOnItemClickListener() {
        @Override
        public Single<ResponseResult> votePost(ForumPost feedItem, String objectType) {
            return mForumPostListPresenter.likePost(String.valueOf(feedItem.id), objectType);
        }

        @Override
        public Single<ResponseResult> unvotePost(ForumPost feedItem, String objectType) {
            return mForumPostListPresenter.unlikePost(String.valueOf(feedItem.id), objectType);
        }

        @Override
        public void onResourceClicked(Resource media) {
            if (listener != null) {
                // A resource without a video URL shows the error message instead of starting
                // playback; nothing happens if there is no host listener.
                if (media.videoUrl == null) {
                    showError(mVideoResourceErrorMessage);
                } else {
                    listener.playVideo(media);
                }
            }
        }

        @Override
        public void onPostClicked(ForumPost forumPost) {
            listener.openPostDetail(forumPost);
        }

        @Override
        public void onPostOpened(int selectedPos, int selectedItemID) {
            // Stored so that updateFeedItem can reload this row when the fragment resumes after
            // the detail screen.
            selectedPosition = selectedPos;
            selectedItemId = selectedItemID;
        }

        @Override
        public void onNotConnected() {
            showOfflineError();
        }

        @Override
        public void onAnalyticsEvent(String eventName) {
            trackEvent(eventName);
        }

        @Override
        public void onLinkOpened(String url, String title) {
            listener.openLink(url, title);
        }
    };

    /**
     * Hides the empty-state view first, since the list may have been empty before this post.
     */
    public void addPost(ForumPost feedItem) {
        mEmptyViewContainer.setVisibility(View.GONE);
        adapter.addPost(feedItem);
    }

    public void updateFeedItem() {
        // Runs only after a post was opened. Because selectedItemId starts at 0, in practice
        // selectedPosition alone decides this. The session service is set in injectDependencies
        // only when a listener exists. Exceptions thrown while starting the request are caught and
        // logged only when enableLog is on.
        try {
            if (selectedPosition > -1 && selectedItemId > -1) {
                sessionManagerService.getForumPost(new SingleSubscriber<ForumPost>() {
                    @Override
                    public void onSuccess(ForumPost forumPost) {
                        if (forumPost != null) {
                            mEmptyViewContainer.setVisibility(View.GONE);
                            // Replaces the row at the stored position with the freshly read post;
                            // a null result leaves the list as it is.
                            adapter.updatePost(selectedPosition, forumPost);
                        }
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (EdDataConstant.enableLog) {
                            Timber.e("executed onError of the getCard " + throwable.getMessage());
                        }
                    }
                }, selectedItemId);
            }
        } catch (Exception e) {
            if (EdDataConstant.enableLog) {
                Timber.e("Exception caught while updating Feed Item ==>> " + e.getMessage());
            }
        }
    }

    @OnClick(R.id.btn_retry)
    void onButtonRetryClick() {
        loadPosts();
    }

    private void trackEvent(String eventName) {
        // Matches case-insensitively, and only these two names lead to an analytics call; any
        // other name is ignored.
        if (eventName != null) {
            if (eventName.equalsIgnoreCase("view_discussion_forum")) {
                AmplitudeUtil.logViewDiscussionForum();
            } else if (eventName.equalsIgnoreCase("like_post")) {
                AmplitudeUtil.logForumPostLikePost();
            }
        }
    }

    /**
     * EventBus delivers this on the main thread because of the method name. Only events whose
     * courseId equals this fragment's forum id cause a refresh.
     */
    public void onEventMainThread(SyncForumPostEvent event) {
        if (forumId == event.courseId) {
            refresh();
        }
    }
    @Override
    public void showOfflineError() {
        // After the snackbar, a pending load-more spinner is removed through showEmpty so the list
        // does not keep spinning.
        SnackBarUtil.showNoInternetSnackBar(mCoordinatorLayout, context, user != null ? user.organizationId : 0);
        if (adapter != null && adapter.isLoading()) {
            showEmpty();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the last opened post before the presenter is started again.
        updateFeedItem();
        mForumPostListPresenter.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
        mForumPostListPresenter.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered with priority 10 and only between onStart and onStop, so sync events sent
        // while the fragment is stopped are not received.
        mEventBus.register(this,10);
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mEventBus != null) {
            mEventBus.unregister(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is disposed and the view bindings are cleared when the view goes away;
        // after unbind the bound view fields are null.
        if (mForumPostListPresenter != null) {
            mForumPostListPresenter.dispose();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    /**
     * Implemented by the hosting activity to supply the user, the session service and navigation.
     * onCreate uses it only if the activity implements it.
     */
    public interface ForumPostListener {

        void openCreatePost(int forumId);

        void openPostDetail(ForumPost forumPost);

        void playVideo(Resource media);

        void openLink(String url, String title);

        SessionManagerService getSessionManagerService();

        User getCurrentUser();
    }
}
