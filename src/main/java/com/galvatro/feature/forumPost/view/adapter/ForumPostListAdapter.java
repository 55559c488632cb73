/*
 * Feeds a RecyclerView with forum posts, drawing each one into the same card layout and choosing
 * the media shown from the post's resource or its file resources. The adapter keeps and edits the
 * caller's post list in place, so getPosts, addPost, updatePost and setPosts all act on that one
 * list. A scroll listener added in the constructor calls onLoadMore once the last visible row
 * nears the end. It then sets a loading flag that only resetLoading clears, so the caller must
 * call resetLoading after each page. Taps, link opens and like votes go out through
 * ForumPostListOnItemClickListener; likes change the count at once and undo the change if the
 * returned Single fails.
 */
package com.galvatro.feature.forumPost.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Layout;
import android.text.Spanned;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindDrawable;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.domain.model.User;
import com.galvatro.domain.util.EdDomainUtility;
import com.galvatro.feature.card.view.configureCard.ConfigureProgressViewHolder;
import com.galvatro.feature.card.view.viewholder.ProgressViewHolder;
import com.galvatro.feature.forumPost.view.OnLoadMoreListener;
import com.galvatro.feature.forumPost.view.fragment.ForumPostListFragment;
import com.galvatro.feature.webrisk.middleware.WebRiskMiddleware;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.view.viewholder.NoViewHolder;
import com.facebook.rebound.Spring;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class ForumPostListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are row type codes. Progress placeholders are ordinary ForumPost entries whose type is
     * "progress". The value -5 is returned for a resource whose type is none of Article, Image or
     * Video.
     */
    public static final int VIEW_TYPE_PROGRESS = 2; //Id For Progress Bar
    private static final int VIEW_TYPE_ITEM = 1;
    private static final int VIEW_TYPE_IMAGE = 3;
    private static final int VIEW_TYPE_ARTICLE = 4;
    private static final int VIEW_TYPE_VIDEO = 5;
    /**
     * One instance serves every bound row: each bind registers its scale callback with it, and
     * each like touch listener takes its spring from it.
     */
    private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();

    /**
     * The caller's list, held by reference and changed in place. It must allow add, set and clear;
     * getItemCount treats null as an empty list.
     */
    private List<ForumPost> posts;
    private OnLoadMoreListener loadMoreListener;
    /**
     * True from the moment a load-more is triggered until resetLoading is called; while it is
     * true, scrolling never triggers another load.
     */
    private boolean loading;
    /**
     * Load more fires when the last visible row is within loadMoreThreshold rows of the end. For
     * example, with 20 items and row 18 visible, 20 <= 18 + 2 holds and a load starts.
     */
    private int totalItemCount, lastVisiblePosition, loadMoreThreshold = 2;
    private RecyclerView recyclerView;
    /**
     * Left null when the RecyclerView uses another kind of layout manager; the scroll listener
     * reads it on every scroll.
     */
    private LinearLayoutManager layoutManager;
    private ForumPostListOnItemClickListener itemClickListener;
    private Context context;
    private User user;

    /**
     * The RecyclerView's layout manager must already be set for it to be captured here. Each
     * adapter built adds its own scroll listener to the RecyclerView.
     */
    public ForumPostListAdapter(Context context, RecyclerView recyclerView, List<ForumPost> posts, User user) {
        this.context = context;
        if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        }
        this.recyclerView = recyclerView;
        initScrollListener();
        this.posts = posts;
        this.user = user;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty rather than throwing.
        return posts != null ? posts.size() : 0;
    }

    /**
     * Must be called after a page finishes loading, or no further onLoadMore will be sent.
     */
    public void resetLoading() {
        loading = false;
    }

    public boolean isLoading() {
        return loading;
    }

    /**
     * Returns the live list, not a copy; changes made through it need a matching notify call.
     */
    public List<ForumPost> getPosts() {
        return posts;
    }

    private void initScrollListener() {
        this.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The counts come from the layout manager, so they include any progress
                // placeholder rows held in posts.
                totalItemCount = layoutManager.getItemCount();
                lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                // The flag is checked first, so one approach to the end produces a single
                // onLoadMore even though onScrolled fires many times.
                if (!loading && totalItemCount <= (lastVisiblePosition + loadMoreThreshold)) {
                    if (loadMoreListener != null) {
                        loadMoreListener.onLoadMore();
                    }
                    // Set even when no listener is registered, so loading then stays blocked until
                    // resetLoading is called.
                    loading = true;
                }
            }
        });
    }

    public void setOnLoadMoreListener(OnLoadMoreListener onLoadMoreListener) {
        this.loadMoreListener = onLoadMoreListener;
    }

    @Override
    public int getItemViewType(int position) {
        ForumPost mForumPost = posts.get(position);
        if (mForumPost.type.equalsIgnoreCase("progress"))
            return VIEW_TYPE_PROGRESS;
        else if (mForumPost.resource != null) {
            // The resource type comparison ignores case, so "article" and "ARTICLE" both give the
            // article card. A resource takes priority over fileResources.
            if (mForumPost.resource.type.equalsIgnoreCase("Article"))
                return VIEW_TYPE_ARTICLE;
            else if (mForumPost.resource.type.equalsIgnoreCase("Image"))
                return VIEW_TYPE_IMAGE;
            else if (mForumPost.resource.type.equalsIgnoreCase("Video"))
                return VIEW_TYPE_VIDEO;
            else
                return -5;//NoView Type
        } else if (mForumPost.fileResources != null) {
            // Chosen whenever the list object exists, even if it is empty; bindForumPost then
            // finds no first file and hides the media areas.
            return VIEW_TYPE_IMAGE;
        } else {
            return VIEW_TYPE_ITEM;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for a view type not listed below; every type that getItemViewType returns has
        // a case.
        RecyclerView.ViewHolder viewHolder = null;
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_ITEM: {
                // Item, image, article and video rows share one layout and one holder class;
                // bindForumPost decides which parts of it are shown.
                View viewItem = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListAdapter.ForumPostListViewHolder(viewItem);
                break;
            }
            case VIEW_TYPE_PROGRESS: {
                View progressBar = layoutInflater.inflate(R.layout.progress_bar_load_more_item, parent, false);
                viewHolder = new ProgressViewHolder(progressBar);
                break;
            }
            case VIEW_TYPE_IMAGE: {
                View viewItem = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListAdapter.ForumPostListViewHolder(viewItem);
                break;
            }

            case VIEW_TYPE_ARTICLE: {
                View viewItem = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListAdapter.ForumPostListViewHolder(viewItem);
                break;
            }
            case VIEW_TYPE_VIDEO: {
                View viewItem = layoutInflater.inflate(R.layout.forum_post_list_item, parent, false);
                viewHolder = new ForumPostListAdapter.ForumPostListViewHolder(viewItem);
                break;
            }
            // Unknown resource types get an empty placeholder row that binding leaves alone.
            case -5: { //NoView Type
                View viewItem = layoutInflater.inflate(R.layout.common_list_item_no_view, parent, false);
                viewHolder = new NoViewHolder(viewItem);
                if (EdDataConstant.enableLog)
                    Timber.d("onCreateViewHolder() ==>> View Not Implemented");
                break;
            }
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Switches on the holder's own view type, which matches the type getItemViewType gave for
        // this position when the holder was created or reused.
        switch (holder.getItemViewType()) {
            case VIEW_TYPE_ITEM: {
                ForumPostListViewHolder forumPostListViewHolder = (ForumPostListViewHolder) holder;
                bindForumPost(forumPostListViewHolder, position);
                break;
            }
            case VIEW_TYPE_PROGRESS:
                ProgressViewHolder pViewHolder = (ProgressViewHolder) holder;
                // Progress rows are tinted on each bind from the current user's organization
                // settings.
                new ConfigureProgressViewHolder(context, user).tintProgress(pViewHolder);
                break;
            case VIEW_TYPE_IMAGE: {
                ForumPostListViewHolder forumPostListViewHolder = (ForumPostListViewHolder) holder;
                bindForumPost(forumPostListViewHolder, position);
                break;
            }

            case VIEW_TYPE_ARTICLE: {
                ForumPostListViewHolder forumPostListViewHolder = (ForumPostListViewHolder) holder;

                bindForumPost(forumPostListViewHolder, position);
                break;
            }
            case VIEW_TYPE_VIDEO: {
                ForumPostListViewHolder forumPostListViewHolder = (ForumPostListViewHolder) holder;
                bindForumPost(forumPostListViewHolder, position);
                break;
            }
            case -5: { //NoView Type
                if (EdDataConstant.enableLog)
                    Timber.d("onBindViewHolder() ==>> View Not Implemented");
                break;
            }
        }

    }

    /**
     * Inserts the post at the top, shifting every existing row down by one, and redraws the whole
     * list.
     */
    public void addPost(ForumPost mForumPostItem) {
        posts.add(0, mForumPostItem);
        notifyDataSetChanged();
    }

    /**
     * Replaces the post at updateLocation and notifies with the post as payload. Only the
     * two-argument onBindViewHolder is overridden, so the row is fully rebound.
     */
    public void updatePost(int updateLocation, ForumPost mForumPost) {
        try {
            posts.set(updateLocation, mForumPost);
            notifyItemChanged(updateLocation, mForumPost);
            // Only reached when set succeeded. An out-of-range index is caught below, which leaves
            // both the list and the fragment's selected position untouched.
            ForumPostListFragment.selectedPosition = -1;
        } catch (Exception ex) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught while updating Forum Post Item ==>> " + ex.getMessage());
        }
    }

    /**
     * Appends the new page after the current rows, optionally emptying the list first; a clear
     * followed by an append fires notifyDataSetChanged twice.
     */
    public void setPosts(List<ForumPost> posts, boolean shouldClearPreviousPosts) {
        if (shouldClearPreviousPosts) {
            this.posts.clear();
            notifyDataSetChanged();
        }
        // Insertion starts at the current end. With 10 rows and 5 new posts, the posts land at
        // indexes 10 through 14 in their given order.
        int i = this.posts.size();
        for (ForumPost post : posts) {
            this.posts.add(i++, post);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(ForumPostListOnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so a row's id changes whenever addPost or a clear shifts it.
        return position;
    }

    /**
     * Callbacks from the rows back to the host. votePost and unvotePost return Singles that the
     * adapter subscribes on the io scheduler and observes on the main thread.
     */
    public interface ForumPostListOnItemClickListener {
        void onPostClicked(ForumPost forumPost);

        void onPostOpened(int position, int postId);

        Single<ResponseResult> votePost(ForumPost votedPost, String objectTypeString);

        Single<ResponseResult> unvotePost(ForumPost unVotedPost, String objectTypeString);

        void onNotConnected();

        void onLinkOpened(String url, String title);

        void onResourceClicked(Resource mResource);

        void onAnalyticsEvent(String eventName);
    }

    /**
     * Fills one card for the post at position. Its click and touch listeners capture this position
     * and this post object at bind time. A NullPointerException anywhere in the body is logged,
     * and the remaining steps are skipped.
     */
    private void bindForumPost(ForumPostListViewHolder holder, int position) {
        final ForumPost forumPost = posts.get(position);
        if (forumPost == null) {
            return;
        }
        try {
            String imageUrl = ImageUtil.getUserMediumImageUrl(forumPost.user);
            ImageUtil.getInstance().loadImage(context, imageUrl, holder.mProfileIcon, true);
            // The completion labels in the shared card layout are never shown for forum posts.
            holder.mMarkAsComplete.setVisibility(View.GONE);
            holder.mMarkAsCompleted.setVisibility(View.GONE);
            holder.mProfileName.setText(forumPost.user.name);
            holder.mProfileTag.setVisibility(View.GONE); //Hiding profile tag
            if (forumPost.user.isSuspended)
                holder.mSuspendedIcon.setVisibility(View.VISIBLE);
            else
                holder.mSuspendedIcon.setVisibility(View.GONE);
            // The pattern expects an ISO-style UTC timestamp with milliseconds and a literal Z.
            String forumPostTime = DateTimeUtil.getTimeAgoCompact(context, forumPost.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            holder.mForumPostTime.setText(forumPostTime);

            // Without a user, organization id 0 is used. The same fallback appears wherever the
            // organization color or the web-risk check needs an id.
            String organizationTextHexColor = PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0);
            holder.mForumPostTime.setTextColor(Color.parseColor(organizationTextHexColor));
            // The title goes through Html.fromHtml so that markup and entities in it render as
            // styled text.
            holder.mForumTitle.setText(Html.fromHtml(forumPost.title.trim()));
            // A blank or whitespace-only message hides the description.
            if (!forumPost.message.trim().equals("")) {
                holder.mForumDescription.setVisibility(View.VISIBLE);
                Html.fromHtml(forumPost.message.trim());
                // The untrimmed message is converted from markdown and given clickable links.
                MarkDownToHtmlUtil.setMarkdownTextWithLinks(context, holder.mForumDescription, forumPost.message, null, user != null ? user.organizationId : 0);
            } else {
                holder.mForumDescription.setVisibility(View.GONE);
            }
            // The title, the comment icon and the comment count all open the post the same way,
            // passing the position captured at bind time.
            holder.mForumTitle.setOnClickListener(view1 -> {
                itemClickListener.onPostClicked(forumPost);
                itemClickListener.onPostOpened(position, forumPost.id);
            });
            holder.mPostComment.setOnClickListener(view1 -> {
                itemClickListener.onPostClicked(forumPost);
                itemClickListener.onPostOpened(position, forumPost.id);
            });
            holder.mComments.setOnClickListener(view1 -> {
                itemClickListener.onPostClicked(forumPost);
                itemClickListener.onPostOpened(position, forumPost.id);
            });
            // Finds the character under the finger and checks for a link span there, so a tap on a
            // link opens the link and a tap elsewhere in the text opens the post.
            holder.mForumDescription.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    final Layout layout = holder.mForumDescription.getLayout();
                    if (layout != null) {
                        // The vertical position picks the line and the horizontal position picks
                        // the character offset in it; getSpans(offset, offset) then returns any
                        // URLSpan covering that offset.
                        int line = layout.getLineForVertical((int) event.getY());
                        int offset = layout.getOffsetForHorizontal(line, event.getX());
                        Spanned spanned = null;
                        final CharSequence text = holder.mForumDescription.getText();
                        if (text != null && text instanceof Spanned) {
                            spanned = (Spanned) text;

                            final URLSpan[] spans = spanned.getSpans(offset, offset, URLSpan.class);
                            // Consuming ACTION_DOWN is what makes the matching ACTION_UP reach
                            // this listener.
                            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                                return true;
                            } else if (event.getAction() == MotionEvent.ACTION_UP && spans != null && spans.length > 0) {
                                // A link span with no URL text falls back to opening the post.
                                if (PresentationUtility.hasText(spans[0].getURL())) {
                                    String url = spans[0].getURL();
                                    WebRiskMiddleware middleware = WebRiskMiddleware.getInstance();
                                    // The shared middleware is reset before each check. The link
                                    // opens only if the callback reports the URL as safe;
                                    // otherwise nothing happens.
                                    middleware.reset();
                                    int organizationId = user != null ? user.organizationId : 0;
                                    middleware.checkUrl(context, organizationId, url, safe -> onWebRiskChecked(url, organizationId, safe));
                                } else {
                                    itemClickListener.onPostClicked(forumPost);
                                    itemClickListener.onPostOpened(position, forumPost.id);
                                }
                            } else if (event.getAction() == MotionEvent.ACTION_UP) {
                                // A release away from any link opens the post, just like a title
                                // tap.
                                itemClickListener.onPostClicked(forumPost);
                                itemClickListener.onPostOpened(position, forumPost.id);
                            }
                        }
                    }
                    // Every event is consumed, so the TextView's own click and selection handling
                    // never runs.
                    return true;
                }

                private void onWebRiskChecked(String url, int organizationId, boolean safe) {
                    if (safe) {
                        PresentationUtility.openLink(context, url, null, organizationId);
                    }
                }
            });
            if (forumPost.resource != null) {
                // Adds an https scheme to the resource's image URL. The result may be null, which
                // the article branch treats as having no image.
                String resUrl = PresentationUtility.addHttpsScheme(forumPost.resource.imageUrl);

                // Article card: the image, title and description are each shown only when present.
                // A tap on the card opens the resource's url after a network check and a web-risk
                // check.
                if (forumPost.resource.type.equalsIgnoreCase("Article")) {
                    if (resUrl != null) {
                        holder.mForumImage.setVisibility(View.VISIBLE);
                        ImageUtil.getInstance().loadImage(context, resUrl, holder.mForumImage, false);
                    } else {
                        holder.mForumImage.setVisibility(View.GONE);
                    }
                    if (forumPost.resource.title != null) {
                        holder.mForumArticleImageTitle.setVisibility(View.VISIBLE);
                        holder.mForumArticleImageTitle.setText(forumPost.resource.title.trim());
                    } else {
                        holder.mForumArticleImageTitle.setVisibility(View.GONE);
                    }
                    if (forumPost.resource.description != null) {
                        holder.mForumArticleImageDescription.setVisibility(View.VISIBLE);
                        holder.mForumArticleImageDescription.setText(forumPost.resource.description.trim());
                    } else {
                        holder.mForumArticleImageDescription.setVisibility(View.GONE);
                    }

                    holder.mFeedCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            // An offline tap reports onNotConnected and runs no check.
                            if (!EdDomainUtility.isNetworkAvailable(context)) {
                                itemClickListener.onNotConnected();
                            } else {
                                if (forumPost.resource != null) {
                                    WebRiskMiddleware middleware = WebRiskMiddleware.getInstance();
                                    middleware.reset();
                                    int organizationId = user != null ? user.organizationId : 0;
                                    // The check runs on resource.url, not the image URL, because
                                    // resource.url is what gets opened.
                                    middleware.checkUrl(context, organizationId, forumPost.resource.url, safe -> onWebRiskChecked(forumPost, organizationId, safe));
                                }
                            }
                        }

                        private void onWebRiskChecked(ForumPost forumPost, int organizationId, boolean safe) {
                            if (safe) {
                                PresentationUtility.openLink(context, forumPost.resource.url, forumPost.resource.title, organizationId);
                            }
                        }
                    });
                    // Article binding sets the description visible, which overrides the hiding
                    // applied above for an empty message.
                    holder.mForumTitle.setVisibility(View.VISIBLE);
                    holder.mForumDescription.setVisibility(View.VISIBLE);
                    holder.mFeedCardRippleView.setVisibility(View.VISIBLE);
                    holder.mVideoCardRippleView.setVisibility(View.GONE);
                    holder.mPathwayCardRippleView.setVisibility(View.GONE);
                } else if (forumPost.resource.type.equalsIgnoreCase("Video")) {
                    // Video card: the image URL serves as the thumbnail, and a tap hands the whole
                    // resource to onResourceClicked through openVideo.
                    ImageUtil.getInstance().loadImage(context, resUrl, holder.mForumVideoImage, false);
                    holder.mVideoCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            openVideo(forumPost.resource);
                        }
                    });
                    holder.mFeedCardRippleView.setVisibility(View.GONE);
                    holder.mVideoCardRippleView.setVisibility(View.VISIBLE);
                    holder.mPathwayCardRippleView.setVisibility(View.GONE);
                } else if (forumPost.resource.type.equalsIgnoreCase("Image")) {
                    // An Image resource uses the same image slot and full-size preview as a post
                    // with file resources.
                    bindImage(holder, forumPost, resUrl);
                }
            } else if (forumPost.fileResources != null && forumPost.fileResources.size() > 0
                    && forumPost.fileResources.get(0).fileUrl != null) {
                // Only the first file resource is shown.
                bindImage(holder, forumPost, PresentationUtility.addHttpsScheme(forumPost.fileResources.get(0).fileUrl));
            } else {
                // With no media, all three media containers are hidden, so a recycled holder keeps
                // no earlier image or video.
                holder.mVideoPlayButton.setVisibility(View.GONE);
                holder.mFeedCardRippleView.setVisibility(View.GONE);
                holder.mVideoCardRippleView.setVisibility(View.GONE);
                holder.mPathwayCardRippleView.setVisibility(View.GONE);
            }

            // Each label is the count, a space, then the bound suffix; for example, votesCount 3
            // gives "3 " followed by mLikesText.
            String likesCount = forumPost.votesCount + " " + holder.mLikesText;
            String commentsCount = forumPost.commentsCount + " " + holder.mCommentsText;
            holder.mLikes.setText(likesCount);
            holder.mComments.setText(commentsCount);

            // The icon reflects the stored upVoted flag; the touch handler below changes that flag
            // only after the server answers.
            updateLikeIcon(holder, forumPost.upVoted);
            // This function is responsible for modifying the like image
            OnSpringUpdate clicked = new OnSpringUpdate() {
                @Override
                public void UpdateViewHolder(double value) {
                    // The spring value is applied as the like icon's scale on both axes.
                    final float logoValue = (float) value;
                    holder.mPostLike.setScaleX(logoValue);
                    holder.mPostLike.setScaleY(logoValue);
                }
            };
            reboundAnimationUtil.mapSpringValue(0.0, 1.0, 1.0, 0.2, clicked);
            holder.mPostLike.setOnTouchListener(new View.OnTouchListener() {
                // The spring is fetched once, when the listener is made. Its end value moves to 1
                // on press and to 0 on release or cancel, and the callback above turns its value
                // into the icon's scale.
                Spring spring = reboundAnimationUtil.getSpring();

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            spring.setEndValue(1.0f);
                            break;
                        }
                        case MotionEvent.ACTION_UP: {
                            // An offline release reports onNotConnected, lets the spring return,
                            // and sends no vote.
                            if (!EdDomainUtility.isNetworkAvailable(context)) {
                                itemClickListener.onNotConnected();
                                spring.setEndValue(0.0f);
                                break;
                            }

                            // Calling performClick keeps accessibility click handling working,
                            // since this listener consumes the touch events itself.
                            v.performClick();

                            // Android does not deliver touches to the listener of a disabled view,
                            // so a second tap cannot send another vote before the Single finishes.
                            holder.mPostLike.setEnabled(false);
                            if (itemClickListener != null) {
                                // Optimistic update: the count changes before the request, and
                                // upVoted flips only on success. With 4 votes the label shows 5 at
                                // once, and an error brings it back to 4.
                                if (!forumPost.upVoted) {
                                    forumPost.votesCount += 1;
                                    String likesCount = forumPost.votesCount + " " + holder.mLikesText;
                                    holder.mLikes.setText(likesCount);

                                    itemClickListener.votePost(forumPost, "Post")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult result) {
                                                    // Re-enables the holder captured at bind time, even
                                                    // if it now shows another post. The model change
                                                    // below is made either way.
                                                    holder.mPostLike.setEnabled(true);
                                                    forumPost.upVoted = true;
                                                    // The icon is redrawn only while the holder still
                                                    // shows this exact post, since a recycled holder may
                                                    // now show a different one.
                                                    if (isBoundTo(holder, forumPost)) {
                                                        updateLikeIcon(holder, forumPost.upVoted);
                                                    }

                                                    if (itemClickListener != null) {
                                                        itemClickListener.onAnalyticsEvent("like_post");
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    holder.mPostLike.setEnabled(true);
                                                    // Undoes the optimistic increment. upVoted was never
                                                    // set, so the icon is simply redrawn from the
                                                    // unchanged flag.
                                                    forumPost.votesCount -= 1;
                                                    if (isBoundTo(holder, forumPost)) {
                                                        updateLikeIcon(holder, forumPost.upVoted);
                                                        String likesCount = forumPost.votesCount + " " + holder.mLikesText;
                                                        holder.mLikes.setText(likesCount);
                                                    }
                                                    if (EdDataConstant.enableLog) {
                                                        Timber.e("onError =====>>>>> ");
                                                    }
                                                }
                                            });
                                } else {
                                    // The unlike path mirrors the like path: the count drops
                                    // first, upVoted turns false only on success, and an error
                                    // adds the vote back.
                                    forumPost.votesCount -= 1;
                                    String likesCount = forumPost.votesCount + " " + holder.mLikesText;
                                    holder.mLikes.setText(likesCount);

                                    itemClickListener.unvotePost(forumPost, "Post")
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new SingleSubscriber<ResponseResult>() {
                                                @Override
                                                public void onSuccess(ResponseResult result) {
                                                    holder.mPostLike.setEnabled(true);
                                                    forumPost.upVoted = false;
                                                    if (isBoundTo(holder, forumPost)) {
                                                        updateLikeIcon(holder, forumPost.upVoted);
                                                    }

                                                    if (itemClickListener != null) {
                                                        itemClickListener.onAnalyticsEvent("unlike_post");
                                                    }
                                                }

                                                @Override
                                                public void onError(Throwable error) {
                                                    holder.mPostLike.setEnabled(true);
                                                    forumPost.votesCount += 1;
                                                    if (isBoundTo(holder, forumPost)) {
                                                        String likesCount = forumPost.votesCount + " " + holder.mLikesText;
                                                        holder.mLikes.setText(likesCount);
                                                        updateLikeIcon(holder, forumPost.upVoted);
                                                    }
                                                    if (EdDataConstant.enableLog) {
                                                        Timber.e("onError =====>>>>> ");
                                                    }
                                                }
                                            });

                                }
                            }
                            // Reached right after the request is sent, without waiting for its
                            // result.
                            spring.setEndValue(0.0f);
                            break;
                        }
                        case MotionEvent.ACTION_CANCEL: {
                            spring.setEndValue(0.0f);
                            break;
                        }
                    }
                    // Every event is consumed, including moves and other actions not handled
                    // above.
                    return true;
                }
            });
        } catch (NullPointerException nullPointerException) {
            // Only NullPointerException is caught here; any other exception thrown while binding
            // reaches RecyclerView.
            if (EdDataConstant.enableLog)
                Timber.e("NullPointerException in configureForumPostListViewHolder: " + nullPointerException);
        }
    }


    /**
     * A liked post shows the filled drawable tinted with the organization's primary color; an
     * unliked post shows the outline drawable tinted gray. The null check skips holders whose
     * views were cleared by unbind.
     */
    private void updateLikeIcon(ForumPostListViewHolder holder, boolean upVoted) {
        if (holder.mPostLike != null) {
            if (upVoted) {
                holder.mPostLike.setImageDrawable(holder.mDrawableLikeFilled);
                String organizationTextHexColor = PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0);
                holder.mPostLike.setColorFilter(Color.parseColor(organizationTextHexColor));
            } else {
                holder.mPostLike.setImageDrawable(holder.mDrawableLike);
                holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
            }
        }
    }

    /**
     * Shows the image in the video image slot with the play button hidden; a tap opens it through
     * showProfileImage, titled with the post's title or, without one, its message.
     */
    private void bindImage(ForumPostListViewHolder holder, ForumPost forumPost, String imageUrl) {
        ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumVideoImage, false);
        holder.mVideoCardRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                String title = forumPost.title != null ? forumPost.title : forumPost.message;
                ImageUtil.getInstance().showProfileImage(context, imageUrl, title, null, false, false);
            }
        });
        // These visibility calls undo whatever an earlier bind of a recycled holder left visible.
        holder.mVideoPlayButton.setVisibility(View.GONE);
        holder.mFeedCardRippleView.setVisibility(View.GONE);
        holder.mVideoCardRippleView.setVisibility(View.VISIBLE);
        holder.mPathwayCardRippleView.setVisibility(View.GONE);
    }

    /**
     * True only when the holder still has an adapter position inside the list and the post at that
     * position is the same object, compared by identity. It is false while the holder is being
     * removed, while its position is pending after a full refresh, and once it has been rebound to
     * another post.
     */
    private boolean isBoundTo(ForumPostListViewHolder holder, ForumPost forumPost) {
        int boundPosition = holder.getAdapterPosition();
        return boundPosition != RecyclerView.NO_POSITION && boundPosition < posts.size() && posts.get(boundPosition) == forumPost;
    }

    private void openArticle(Resource mResource) {
        if (mResource.url != null) {
            itemClickListener.onLinkOpened(mResource.url, mResource.title);
        }
    }

    /**
     * Used by the video card's tap; the host decides how to open the resource.
     */
    private void openVideo(Resource mResource) {
        itemClickListener.onResourceClicked(mResource);
    }

    /**
     * Holds the card's views and resources as public fields that the adapter reads directly;
     * ButterKnife.bind fills them in the constructor.
     */
    static class ForumPostListViewHolder extends RecyclerView.ViewHolder {
        //region View necessary for representation
        @BindView(R.id.feed_content_card_header_container)
        public RelativeLayout mFeedContentCardHeaderContainer;

        @BindView(R.id.profile_icon)
        public AppCompatImageView mProfileIcon;

        @BindView(R.id.name)
        public AppCompatTextView mProfileName;

        @BindView(R.id.tag)
        public AppCompatTextView mProfileTag;

        @BindView(R.id.live_stream_status)
        public AppCompatTextView mLiveStreamStatus;

        @BindView(R.id.time)
        public AppCompatTextView mForumPostTime;

        @BindView(R.id.suspended_icon)
        public AppCompatImageView mSuspendedIcon;

        @BindView(R.id.feed_article_title)
        public AppCompatTextView mForumTitle;

        @BindView(R.id.feed_article_description)
        public AppCompatTextView mForumDescription;

        @BindView(R.id.feed_card_image)
        public AppCompatImageView mForumImage;

        @BindView(R.id.feed_article_image_title)
        public AppCompatTextView mForumArticleImageTitle;

        @BindView(R.id.feed_article_image_desc)
        public AppCompatTextView mForumArticleImageDescription;

        @BindView(R.id.video_link_image)
        public AppCompatImageView mForumVideoImage;

        @BindView(R.id.play_button)
        public AppCompatImageView mVideoPlayButton;

        @BindView(R.id.feed_card_image_ripple_view)
        public RippleView mFeedCardRippleView;

        @BindView(R.id.video_card_ripple_view)
        public RippleView mVideoCardRippleView;

        @BindView(R.id.likes)
        public AppCompatTextView mLikes;

        @BindView(R.id.comments)
        public AppCompatTextView mComments;

        @BindView(R.id.mark_as_complete)
        public AppCompatTextView mMarkAsComplete;

        @BindView(R.id.completion_state_completed)
        AppCompatTextView mMarkAsCompleted;

        @BindView(R.id.like)
        public AppCompatImageView mPostLike;

        @BindView(R.id.comment)
        public AppCompatImageView mPostComment;

        @BindView(R.id.pathway_card_ripple_view)
        public RippleView mPathwayCardRippleView;
        //endregion

        @BindColor(R.color.pacific_blue)
        public int mLikeBlueColor;
        /**
         * Gray tint for the outline like icon in updateLikeIcon.
         */
        @BindColor(R.color.gray)
        public int mLikeGrayColor;
        /**
         * updateLikeIcon swaps between these two drawables according to upVoted.
         */
        @BindDrawable(R.drawable.ic_like)
        public Drawable mDrawableLike;
        @BindDrawable(R.drawable.ic_like_filled)
        public Drawable mDrawableLikeFilled;

        /**
         * Suffixes appended after a space to the vote and comment counts.
         */
        @BindString(R.string.likes_text)
        public String mLikesText;
        @BindString(R.string.comments_text)
        public String mCommentsText;


        /**
         * ButterKnife.bind fills every annotated field from itemView, so the inflated layout must
         * contain every listed id.
         */
        ForumPostListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }
    }

}
