/*
 * Feeds a RecyclerView that shows one forum post followed by its comments, all kept in one shared
 * List<Comment>. The post is a placeholder Comment whose type is "post detail". getItemViewType
 * reads that type to choose between the post header layout and the comment row layout.
 * onBindViewHolder fills the header from the separately stored forumPost and each row from its own
 * Comment. Likes, link taps, network checks and paging of older comments go to a
 * CommentListAdapterListener, which must be set before taps arrive. previousCommentsCount starts
 * at the post's comment total, is lowered by appendComments, and drives the header's
 * load-previous-comments control.
 */
package com.galvatro.feature.forumPostDetail.view.adapter;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.BindColor;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.andexert.library.RippleView;
import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Comment;
import com.galvatro.domain.model.ForumPost;
import com.galvatro.domain.model.Resource;
import com.galvatro.domain.model.ResponseResult;
import com.galvatro.util.DateTimeUtil;
import com.galvatro.util.ImageUtil;
import com.galvatro.util.MarkDownToHtmlUtil;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.galvatro.util.SystemUtil;
import com.facebook.rebound.Spring;
import com.google.gson.Gson;

import java.util.List;

import rx.Single;
import rx.SingleSubscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

import timber.log.Timber;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * These are the values getItemViewType returns and onCreateViewHolder and onBindViewHolder
     * switch on.
     */
    private static final int VIEW_TYPE_POST_DETAIL = 1;
    private static final int VIEW_TYPE_COMMENT = 2;

    private Context context;
    /**
     * The list passed in is stored as is and also returned by getComments, so the caller and the
     * adapter share it. Position 0 is expected to hold the post placeholder; resetToForumPost and
     * appendComments rely on this.
     */
    private List<Comment> comments;
    private ForumPost forumPost;
    private RecyclerView recyclerView;
    private CommentListAdapterListener listener;
    /**
     * Number of older comments not yet shown. Any non-zero value makes the header show the
     * load-previous control with this number.
     */
    private int previousCommentsCount = 0;
    /**
     * One animation helper serves the whole adapter. Each bind calls mapSpringValue on it again,
     * and each like-button touch listener takes its spring from it when the listener is created.
     */
    private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();

    /**
     * recyclerView is kept only so addComment can scroll to the new row. The listener is supplied
     * later through setListener.
     */
    public CommentListAdapter(Context context, RecyclerView recyclerView, List<Comment> comments) {
        this.context = context;
        this.recyclerView = recyclerView;
        this.comments = comments;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so the list shows nothing.
        return comments != null ? comments.size() : 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Stays null for any view type other than the two constants.
        RecyclerView.ViewHolder holder = null;
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case VIEW_TYPE_POST_DETAIL:
                View POST_DETAIL = inflater.inflate(R.layout.forum_post_detail_item, parent, false);
                holder = new ForumPostDetailViewHolder(POST_DETAIL);
                break;
            case VIEW_TYPE_COMMENT:
                View COMMENT = inflater.inflate(R.layout.post_detail_comment_item, parent, false);
                holder = new CommentListViewHolder(COMMENT);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Dispatch uses the holder's own view type, fixed when it was created, so a header holder
        // is always bound to the post and a comment holder to a comment.
        switch (viewHolder.getItemViewType()) {
            case VIEW_TYPE_POST_DETAIL:
                ForumPostDetailViewHolder forumPostDetailViewHolder = (ForumPostDetailViewHolder) viewHolder;
                bindForumPostDetail(forumPostDetailViewHolder);
                break;
            case VIEW_TYPE_COMMENT:
                CommentListViewHolder commentListViewHolder = (CommentListViewHolder) viewHolder;
                // The comment binder looks up the comment by the holder's adapter position rather
                // than by this argument.
                bindComment(commentListViewHolder,position);
                break;
        }
    }
    /**
     * Holds the header row views. ButterKnife fills the fields through
     * CommentListAdapter$ForumPostDetailViewHolder_ViewBinding when the holder is constructed.
     */
    static class ForumPostDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.profile_icon)
        AppCompatImageView mProfileIcon;
        @BindView(R.id.name)
        AppCompatTextView mProfileName;
        @BindView(R.id.forum_post_title)
        AppCompatTextView mForumTitle;
        @BindView(R.id.forum_post_description)
        AppCompatTextView mForumDescription;
        @BindView(R.id.time)
        AppCompatTextView mForumPostTime;
        @BindView(R.id.forum_image_ripple_view)
        RippleView mForumImageRV;
        @BindView(R.id.forum_video_image_ripple_view)
        RippleView mForumVideoImageRV;
        @BindView(R.id.forum_image)
        AppCompatImageView mForumImage;
        @BindView(R.id.forum_video_image)
        AppCompatImageView mForumVideoImage;
        @BindView(R.id.forum_article_image_title)
        AppCompatTextView mForumArticleImageTitle;
        @BindView(R.id.forum_article_image_desc)
        AppCompatTextView mForumArticleImageDescription;
        @BindView(R.id.forum_video_link_title)
        AppCompatTextView mForumVideoLinkTitle;
        @BindView(R.id.forum_video_link_description)
        AppCompatTextView mForumVideoLinkDescription;
        @BindView(R.id.forum_image_type_layout)
        RelativeLayout mForumImageTypeLayout;
        @BindView(R.id.forum_video_type_layout)
        RelativeLayout mForumVideoTypeLayout;
        @BindView(R.id.image_resources_ripple_view)
        RippleView mForumImageResourcesRV;
        @BindView(R.id.forum_image_reources)
        AppCompatImageView mForumImageResources;
        @BindView(R.id.likes)
        AppCompatTextView mLikes;
        @BindView(R.id.like)
        AppCompatImageView mPostLike;
        @BindView(R.id.comment)
        AppCompatImageView mPostComment;
        @BindView(R.id.comments)
        AppCompatTextView mComments;
        @BindView(R.id.load_previous_comment_container)
        RelativeLayout mLoadMoreCommentsContainer;
        @BindView(R.id.load_previous_comment)
        AppCompatTextView mLoadPreviousComments;
        @BindView(R.id.load_previous_comment_container_ripple_view)
        RippleView mLoadPreviousCommentContainerRV;

        @BindColor(R.color.gray)
        public int mLikeGrayColor;
        @BindColor(R.color.pacific_blue)
        public int mLikeBlueColor;
        @BindString(R.string.likes_text)
        String mLikesText;
        @BindString(R.string.comments_text)
        String mCommentsText;
        @BindString(R.string.load_more_comments)
        String mLoadPreviousCommentsStr;

        ForumPostDetailViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds one comment row's views. ButterKnife fills the fields through
     * CommentListAdapter$CommentListViewHolder_ViewBinding in the constructor.
     */
    static class CommentListViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.commenter_profile_icon)
        AppCompatImageView mCommenterProfileIcon;
        @BindView(R.id.commenter_name)
        AppCompatTextView mCommenterName;
        @BindView(R.id.comment_time)
        AppCompatTextView mCommentTime;
        @BindView(R.id.post_comment_description)
        public AppCompatTextView mCommentMessage;
        @BindView(R.id.image_attachment)
        public AppCompatImageView mImageAttachment;
        @BindView(R.id.comment_likes)
        public AppCompatTextView mLikes;
        @BindView(R.id.comment_post_like)
        public AppCompatImageView mPostLike;
        @BindColor(R.color.gray)
        public int mLikeGrayColor;
        @BindColor(R.color.pacific_blue)
        public int mLikeBlueColor;

        @BindString(R.string.likes_text)
        public String mLikesText;
        @BindString(R.string.comments_text)
        public String mCommentsText;


        public CommentListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Null is ignored and leaves the previous post and count in place. The count of older comments
     * starts at the post's full comment total, so commentsCount 23 gives 23.
     */
    public void setForumPost(ForumPost forumPost) {
        if (forumPost != null) {
            try {
                this.forumPost = forumPost;
                previousCommentsCount = forumPost.commentsCount;
            } catch (Exception e) {
                if (EdDataConstant.enableLog)
                    Timber.e("Exception in setForumPostDetailObject: " + e);
            }

        }
    }

    /**
     * Swaps the item at position for a fresh placeholder whose only set field is its type, and
     * passes the post as a change payload. The header's content always comes from this.forumPost.
     * A bad position or a null list throws inside the try and is only logged when
     * EdDataConstant.enableLog is set.
     */
    public void replaceForumPostItem(int position, ForumPost forumPost) {
        try {
            this.forumPost = forumPost;
            Comment comment = new Comment();
            comment.type = "post detail";
            comments.set(position, comment);
            notifyItemChanged(position, forumPost);

        } catch (Exception e) {
            if (EdDataConstant.enableLog)
                Timber.e("Exception caught while updating Forum Post Item ==>> " + e.getMessage());
        }
    }

    /******Method to bind CommentListAdapter.ForumPostDetailViewHolder with Post data******/
    private void bindForumPostDetail(final ForumPostDetailViewHolder holder) {
        if (forumPost != null) {
            String userAvatarUrl = ImageUtil.getUserMediumImageUrl(forumPost.user);
            ImageUtil.getInstance().loadImage(context, userAvatarUrl, holder.mProfileIcon, true);
            holder.mProfileName.setText(forumPost.user.name);
            String createdAt = DateTimeUtil.getTimeAgoCompact(context, forumPost.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
            holder.mForumPostTime.setText(createdAt);
            holder.mForumTitle.setText(Html.fromHtml(forumPost.title.trim()));

            // A message of only whitespace hides the description instead of rendering empty
            // markdown. A max image width of 0 is passed when no listener is set.
            if (!forumPost.message.trim().equals("")) {
                int maxImageWidth = (listener != null) ? listener.getMaxImageWidth() : 0;
                MarkDownToHtmlUtil.setMarkdownTextWithLinks(context, holder.mForumDescription, forumPost.message, null, maxImageWidth);
            } else {
                holder.mForumDescription.setVisibility(View.GONE);
            }

            // The plain load-more label is set first, and the plural count text replaces it below
            // when there are older comments.
            if (holder.mLoadPreviousComments != null) {
                holder.mLoadPreviousComments.setText(holder.mLoadPreviousCommentsStr);
            }

            // For example, previousCommentsCount 5 picks the plural form for 5 and formats 5 into
            // it. A tap asks the listener to fetch more older comments.
            if (previousCommentsCount != 0) {
                holder.mLoadPreviousCommentContainerRV.setVisibility(View.VISIBLE);
                String previousComments = context.getResources().getQuantityString(R.plurals.view_previous_post_comments, previousCommentsCount, previousCommentsCount);
                holder.mLoadPreviousComments.setText(previousComments);
                holder.mLoadPreviousCommentContainerRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {

                        listener.onLoadPreviousComments();
                    }
                });
            } else {
                holder.mLoadPreviousCommentContainerRV.setVisibility(View.GONE);
            }

            // Only the resource types Article and Video, in any case, get a preview; other types
            // show neither layout. The image URL goes through addHttpsScheme before it is loaded.
            if (forumPost.resource != null) {
                final String imageUrl = PresentationUtility.addHttpsScheme(forumPost.resource.imageUrl);
                if (forumPost.resource.type.equalsIgnoreCase("Article")) {
                    ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumImage, false);
                    holder.mForumImageTypeLayout.setVisibility(View.VISIBLE);
                    if (forumPost.resource.title != null) {
                        holder.mForumArticleImageTitle.setText(Html.fromHtml(forumPost.resource.title.trim()));
                    } else {
                        holder.mForumArticleImageTitle.setVisibility(View.GONE);
                    }
                    if (forumPost.resource.description != null) {
                        holder.mForumArticleImageDescription.setText(Html.fromHtml(forumPost.resource.description.trim()));
                    } else {
                        holder.mForumArticleImageDescription.setVisibility(View.GONE);
                    }
                    // An article tap checks connectivity first and reports onNoNetwork instead of
                    // opening the link when offline.
                    holder.mForumImageRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            //Go to link
                            if (!SystemUtil.isInternetAvailable(context)) {
                                if (listener != null) {
                                    listener.onNoNetwork();
                                }
                            } else {
                                openResourceWithTitle(forumPost.resource, holder);
                            }
                        }
                    });
                } else if (forumPost.resource.type.equalsIgnoreCase("Video")) {
                    ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumVideoImage, false);
                    holder.mForumVideoTypeLayout.setVisibility(View.VISIBLE);
                    if (forumPost.resource.title != null) {
                        holder.mForumVideoLinkTitle.setText(Html.fromHtml(forumPost.resource.title.trim()));
                    } else {
                        holder.mForumVideoLinkTitle.setVisibility(View.GONE);
                    }
                    if (forumPost.resource.description != null) {
                        holder.mForumVideoLinkDescription.setText(Html.fromHtml(forumPost.resource.description.trim()));
                    } else {
                        holder.mForumVideoLinkDescription.setVisibility(View.GONE);
                    }
                    // A video tap passes the whole resource to the listener, with no connectivity
                    // check.
                    holder.mForumVideoImageRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                        @Override
                        public void onComplete(RippleView rippleView) {
                            openResource(forumPost.resource);
                        }
                    });
                }
            }

            // Only the first file resource is shown, and only if its URL is set. A tap opens it
            // full size, titled with the post title, or with the message when the title is null.
            if (forumPost.fileResources != null && forumPost.fileResources.size() > 0 && forumPost.fileResources.get(0).fileUrl != null) {
                final String imageUrl = PresentationUtility.addHttpsScheme(forumPost.fileResources.get(0).fileUrl);
                ImageUtil.getInstance().loadImage(context, imageUrl, holder.mForumImageResources, false);
                holder.mForumImageResourcesRV.setVisibility(View.VISIBLE);
                holder.mForumImageResourcesRV.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
                    @Override
                    public void onComplete(RippleView rippleView) {
                        String title = null;
                        if (forumPost.title != null) {
                            title = forumPost.title;
                        } else {
                            title = forumPost.message;
                        }
                        ImageUtil.getInstance().showProfileImage(context, imageUrl, title, null, false, false);
                    }
                });
            }

            // For example, votesCount 0 hides the likes label and 3 shows it. The comments label
            // always shows, as the total followed by the localized word, such as "4 " plus
            // mCommentsText.
            updateLikes(forumPost.votesCount, holder);
            String commentCount = forumPost.commentsCount + " " + holder.mCommentsText;
            holder.mComments.setText(commentCount);

            // The icon color reflects whether the current user has already liked the post: blue
            // when liked, gray otherwise.
            if (forumPost.upVoted) {
                holder.mPostLike.setColorFilter(holder.mLikeBlueColor);
            } else {
                holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
            }

            // The spring callback scales the like icon equally on both axes by the spring's
            // current value.
            OnSpringUpdate springUpdate = new OnSpringUpdate() {
                @Override
                public void UpdateViewHolder(double value) {
                    holder.mPostLike.setScaleX((float) value);
                    holder.mPostLike.setScaleY((float) value);
                }
            };
            reboundAnimationUtil.mapSpringValue(0.0, 1.0, 1.0, 0.2, springUpdate);
            // Returning true on ACTION_DOWN keeps the rest of the gesture coming to this listener.
            // The spring is fetched once, when the listener is built.
            holder.mPostLike.setOnTouchListener(new View.OnTouchListener() {
                Spring spring = reboundAnimationUtil.getSpring();

                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            spring.setEndValue(1.0); //Down equals 1
                            return true;
                        case MotionEvent.ACTION_UP:
                            // The tap takes effect on release. An offline release only reports
                            // onNoNetwork and leaves the like state unchanged.
                            if (!SystemUtil.isInternetAvailable(context)) {
                                if (listener != null) {
                                    listener.onNoNetwork();
                                }
                            } else {
                                view.performClick();
                                holder.mPostLike.setEnabled(false);
                                // The post like is applied at once: the flag, color and count
                                // change before the listener is told. likePost returns nothing, so
                                // these are not rolled back here. For example, 7 likes on an
                                // unliked post become 8, shown in blue.
                                if (!forumPost.upVoted) {
                                    forumPost.upVoted = true;
                                    holder.mPostLike.setColorFilter(holder.mLikeBlueColor);
                                    forumPost.votesCount = forumPost.votesCount + 1;
                                    updateLikes(forumPost.votesCount, holder);
                                    listener.likePost(forumPost.id, "Post");
                                    holder.mPostLike.setEnabled(true);
                                } else {
                                    forumPost.upVoted = false;
                                    holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
                                    forumPost.votesCount = forumPost.votesCount - 1;
                                    updateLikes(forumPost.votesCount, holder);
                                    listener.unlikePost(forumPost.id, "Post");
                                    holder.mPostLike.setEnabled(true);
                                }
                            }
                            // falls through to release the spring
                        case MotionEvent.ACTION_CANCEL:
                            spring.setEndValue(0.0); //Up equals 0
                            return true;
                    }
                    return true;
                }
            });
        }
    }

    /**
     * Zero or fewer likes hide the label. For example, 0 gives GONE, while 2 shows "2 " plus the
     * likes text.
     */
    private void updateLikes(int likes, ForumPostDetailViewHolder holder) {
        String likeCount = likes + " " + holder.mLikesText;
        holder.mLikes.setText(likeCount);
        holder.mLikes.setVisibility(likes > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * A link without a URL is ignored. The holder argument is not used.
     */
    private void openResourceWithTitle(Resource resource, ForumPostDetailViewHolder holder) {
        if (resource.url != null) {
            listener.openLink(resource.url, resource.title);
        }
    }

    /**
     * Passes the whole resource to the listener without a null check on the listener.
     */
    private void openResource(Resource resource) {
        listener.onResourceClick(resource);
    }

    /**
     * Binds the avatar, name, markdown message, relative time, like count and color, and an
     * optional image attachment. It then installs the spring-animated like button, whose release
     * starts the like or unlike request.
     */
    private void bindComment(final CommentListViewHolder commentListViewHolder,final int position) {
        // Takes the comment at the holder's current adapter position.
        final Comment comment = comments.get(commentListViewHolder.getAdapterPosition());
        Log.e("Comments:", "" + new Gson().toJson(comment));
        String userAvatarUrl = ImageUtil.getUserMediumImageUrl(comment.user);
        ImageUtil.getInstance().loadImage(context, userAvatarUrl, commentListViewHolder.mCommenterProfileIcon, true);
        commentListViewHolder.mCommenterName.setText(comment.user.name);
        int maxImageWidth = (listener != null) ? listener.getMaxImageWidth() : 0;
        MarkDownToHtmlUtil.setMarkdownTextWithLinks(context, commentListViewHolder.mCommentMessage, comment.message, null,maxImageWidth);
        String commentTime = DateTimeUtil.getTimeAgoCompact(context, comment.createdAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");
        commentListViewHolder.mCommentTime.setText(commentTime);
        updateCommentLikes(comment.votesCount, commentListViewHolder);
        if (comment.upVoted) {
            commentListViewHolder.mPostLike.setColorFilter(commentListViewHolder.mLikeBlueColor);
        } else {
            commentListViewHolder.mPostLike.setColorFilter(commentListViewHolder.mLikeGrayColor);
        }

        // Only the first file resource with a URL is shown. The attachment is hidden in every
        // other case, so a recycled row does not keep a previous comment's picture.
        if (comment.fileResources != null && comment.fileResources.size() > 0 && comment.fileResources.get(0).fileUrl != null) {
            final String imageUrl = comment.fileResources.get(0).fileUrl;
            if (imageUrl != null) {
                String url = PresentationUtility.addHttpsScheme(imageUrl);
                ImageUtil.getInstance().loadImage(context, url, commentListViewHolder.mImageAttachment, false);
                commentListViewHolder.mImageAttachment.setVisibility(View.VISIBLE);
            } else {
                commentListViewHolder.mImageAttachment.setVisibility(View.GONE);
            }
        } else {
            commentListViewHolder.mImageAttachment.setVisibility(View.GONE);
        }

        // The row's holder is captured in final locals so the spring and touch callbacks can reach
        // it.
        final CommentListViewHolder currentViewHolder = commentListViewHolder;
        OnSpringUpdate springUpdate = new OnSpringUpdate() {
            @Override
            public void UpdateViewHolder(double value) {
                currentViewHolder.mPostLike.setScaleX((float) value);
                currentViewHolder.mPostLike.setScaleY((float) value);
            }
        };
        // The spring is set up the same way as the post header's like button.
        reboundAnimationUtil.mapSpringValue(0.0, 1.0, 1.0, 0.2, springUpdate);
        final CommentListViewHolder commentHolder = commentListViewHolder;
        commentListViewHolder.mPostLike.setOnTouchListener(new View.OnTouchListener() {
            Spring spring = reboundAnimationUtil.getSpring();
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        spring.setEndValue(1.0); //Down equals 1
                        return true;
                    case MotionEvent.ACTION_UP:

                        // The button stays disabled until the request answers. Because of that,
                        // upVoted, which changes only on success, is settled by the next tap. Only
                        // the color changes here; the helpers change the count.
                        if (!SystemUtil.isInternetAvailable(context)) {
                            if (listener != null) {
                                listener.onNoNetwork();
                            }
                        } else {
                            view.performClick();
                            commentHolder.mPostLike.setEnabled(false);
                            if (listener != null) {
                                if (!comment.upVoted) {
                                    commentHolder.mPostLike.setColorFilter(commentListViewHolder.mLikeBlueColor);
                                    hitLikeCommentAPI(commentHolder, comment);
                                } else {
                                    commentHolder.mPostLike.setColorFilter(commentListViewHolder.mLikeGrayColor);
                                    hitUnlikeCommentAPI(commentHolder, comment);
                                }
                            }
                        }
                        // falls through to release the spring
                    case MotionEvent.ACTION_CANCEL:
                        spring.setEndValue(0.0); //Up equals 0
                        return true;
                }
                return true;
            }
        });
    }

    /**
     * Unlikes at once on screen: the count drops and shows right away, for example 5 to 4. On
     * success upVoted becomes false and an "unlike_comment" event is tracked. On error the count
     * returns to 5 and the icon to blue. The request runs on the io scheduler and the results come
     * back on the main thread, where the views are touched.
     */
    private void hitUnlikeCommentAPI(final CommentListViewHolder holder,final Comment comment) {
        comment.votesCount = comment.votesCount - 1;
        updateCommentLikes(comment.votesCount, holder);
        listener.unlikeComment(comment, "Comment").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult res) {
                        holder.mPostLike.setEnabled(true);
                        comment.upVoted = false;
                        if (listener != null)
                            listener.trackEvent("unlike".concat("_comment"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        holder.mPostLike.setEnabled(true);
                        comment.votesCount = comment.votesCount + 1;
                        updateCommentLikes(comment.votesCount, holder);
                        holder.mPostLike.setColorFilter(holder.mLikeBlueColor);
                        if (EdDataConstant.enableLog)
                            Timber.e("onError =====>>>>> ");
                    }
                });
    }

    /**
     * This mirrors the unlike path. The count rises at once, for example 4 to 5. Success sets
     * upVoted and tracks "like_comment". An error puts back 4 and the gray icon.
     */
    private void hitLikeCommentAPI(final CommentListViewHolder holder,final Comment comment) {
        comment.votesCount = comment.votesCount + 1;
        updateCommentLikes(comment.votesCount, holder);
        listener.likeComment(comment, "Comment").subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SingleSubscriber<ResponseResult>() {
                    @Override
                    public void onSuccess(ResponseResult res) {
                        holder.mPostLike.setEnabled(true);
                        comment.upVoted = true;
                        if (listener != null)
                            listener.trackEvent("like".concat("_comment"));
                    }

                    @Override
                    public void onError(Throwable e) {
                        holder.mPostLike.setEnabled(true);
                        comment.votesCount = comment.votesCount - 1;
                        updateCommentLikes(comment.votesCount, holder);
                        holder.mPostLike.setColorFilter(holder.mLikeGrayColor);
                        if (EdDataConstant.enableLog)
                            Timber.e("onError =====>>>>> ");
                    }
                });
    }

    /**
     * Same rule as for the post: a count of zero or less hides the label, and otherwise it reads,
     * say, "5 " plus the likes text.
     */
    private void updateCommentLikes(int likes, CommentListViewHolder holder) {
        String likesText = likes + " " + holder.mLikesText;
        holder.mLikes.setText(likesText);
        holder.mLikes.setVisibility(likes > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Ids are positions, so they shift whenever appendComments inserts items at index 1.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Any item whose type equals "post detail", ignoring case, becomes a header. Every item's
        // type must be non-null.
        int viewType;
        Comment comment = this.comments.get(position);
        if (comment.type.equalsIgnoreCase("post detail")) {
            viewType = VIEW_TYPE_POST_DETAIL;
        } else {
            viewType = VIEW_TYPE_COMMENT;
        }
        return viewType;
    }

    /**
     * Returns the live list the adapter renders, not a copy.
     */
    public List<Comment> getComments() {
        return this.comments;
    }

    /**
     * Keeps only item 0, the post placeholder, and restores previousCommentsCount to the post's
     * total, so the load-previous control shows the full count again. It needs a non-empty list
     * and a post set through setForumPost.
     */
    public void resetToForumPost() {
        Comment forumPostItem = comments.get(0);
        comments.clear();
        notifyDataSetChanged();
        comments.add(0, forumPostItem);
        notifyDataSetChanged();
        previousCommentsCount = forumPost.commentsCount;
    }

    /**
     * A full page of 10 lowers the remaining count by 10, and any shorter page sets it to 0. For
     * example, 23 remaining and a page of 10 leaves 13; a page of 3 then leaves 0 and hides the
     * control. Each comment is inserted at index 1, right after the post, so the page ends up
     * reversed: A, B, C become post, C, B, A, followed by the comments already shown.
     */
    public void appendComments(List<Comment> comments) {
        if (comments.size() == 10) {
            previousCommentsCount = previousCommentsCount - 10;
        } else {
            previousCommentsCount = 0;
        }
        // Replacing the header item makes the header rebind with the updated count.
        replaceForumPostItem(0, forumPost);
        for (Comment comment : comments) {
            this.comments.add(1, comment);
        }
        notifyDataSetChanged();
    }

    /**
     * Appends at the end and asks the layout manager to scroll toward the new last row. The scroll
     * is skipped when no layout manager is attached.
     */
    public void addComment(Comment comment) {
        this.comments.add(this.comments.size(), comment);
        notifyDataSetChanged();
        if (recyclerView.getLayoutManager() != null)
            recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, this.comments.size());
    }

    public void setListener(CommentListAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks into the screen that hosts the list. Post likes are one-way calls. Comment likes
     * return a Single that the adapter subscribes to itself, so it can undo the count on error.
     * getMaxImageWidth is passed to the markdown renderer as the largest image width.
     */
    public interface CommentListAdapterListener {
        void onLoadPreviousComments();

        void openLink(String url, String title);

        void onResourceClick(Resource resource);

        void onNoNetwork();

        void likePost(int postID, String relatableType);

        void unlikePost(int postID, String relatableType);

        Single<ResponseResult> likeComment(Comment comment, String relatableType);

        Single<ResponseResult> unlikeComment(Comment comment, String relatableType);

        void trackEvent(String eventName);

        int getMaxImageWidth();
    }
}
