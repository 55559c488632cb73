/*
 * Feeds a RecyclerView with comment cards, each inflated from card_comment_list_item and filled by
 * a fresh ConfigureCommentViewHolder. That holder gets the context, parent id, nested flag, source
 * and the action listener. The mutation methods change the shared list in place. Prepend, update
 * and removal then send single-row notifications, while clearComments, appendComment and addReply
 * refresh everything. Top-level comments are found by id, and replies live in each comment's own
 * comments list.
 */
package com.galvatro.feature.comment.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galvatro.R;
import com.galvatro.domain.model.AmplitudeEventParameters;
import com.galvatro.domain.model.Comment;
import com.galvatro.feature.comment.view.CommentListAdapterActionListener;
import com.galvatro.feature.comment.view.configureComment.ConfigureCommentViewHolder;
import com.galvatro.feature.comment.view.viewholder.CommentViewHolder;

import java.util.ArrayList;
import java.util.List;

public class CommentListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<Comment> comments;
    /**
     * Static, so one value is shared by every adapter instance.
     */
    public static AmplitudeEventParameters amplitudeEventParameters;
    private boolean showNested;
    private int parentCommentId;
    private String source;
    private RecyclerView recyclerView;
    private CommentListAdapterActionListener actionListener;

    /**
     * The list is held by reference, so every add, set and remove below also changes the caller's
     * list. parentCommentId stays 0 and showNested stays false.
     */
    public CommentListAdapter(Context context, RecyclerView recyclerView, List<Comment> comments, String source) {
        this.context = context;
        this.comments = comments;
        this.recyclerView = recyclerView;
        this.source = source;
    }

    public CommentListAdapter(Context context, RecyclerView recyclerView, int parentCommentId, List<Comment> comments, boolean showNested, String source) {
        this.context = context;
        this.showNested = showNested;
        this.parentCommentId = parentCommentId;
        this.comments = comments;
        this.recyclerView = recyclerView;
        this.source = source;
    }

    /**
     * Leaves comments null; getItemCount then reports 0, and appendComment creates a list on first
     * use.
     */
    public CommentListAdapter() {
    }

    @Override
    public int getItemCount() {
        return comments != null ? comments.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so a row's id changes whenever earlier rows are inserted or
        // removed.
        return position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_comment_list_item, parent, false);
        return new CommentViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Comment comment = comments.get(position);
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        ConfigureCommentViewHolder configureHolder = new ConfigureCommentViewHolder(context, parentCommentId, comment, showNested, source);
        // actionListener is dereferenced unconditionally, so setActionListener must be called
        // before the first row is bound.
        configureHolder.setDependencies(actionListener, actionListener.getSessionManagerService());
        configureHolder.bind(commentViewHolder, position);
    }

    public void clearComments() {
        comments.clear();
        notifyDataSetChanged();
    }

    /**
     * Each comment goes to index 0 in turn, so the batch ends up reversed: prepending [a, b] to
     * [x] gives [b, a, x], with one insert notification per comment.
     */
    public void prependComments(List<Comment> newComments) {
        for (Comment comment : newComments) {
            comments.add(0, comment);
            notifyItemInserted(0);
        }
    }

    public List<Comment> getComments() {
        return this.comments;
    }

    public void appendComment(Comment comment) {
        if (comment != null) {
            if (this.comments == null) {
                this.comments = new ArrayList<>();
            }
            this.comments.add(this.comments.size(), comment);
            notifyDataSetChanged();

            // After the full refresh, scrolls toward the new end of the list when a layout manager
            // is attached.
            if (recyclerView != null && recyclerView.getLayoutManager() != null) {
                recyclerView.getLayoutManager().smoothScrollToPosition(recyclerView, null, comments.size());
            }
        }
    }

    public void updateComment(Comment comment) {
        if (this.comments != null && comment != null) {
            int index = -1;
            for (Comment mainComment : this.comments) {
                index++;
                // Matches on id, not identity; only the first comment with that id is replaced.
                if (mainComment.id == comment.id) {
                    this.comments.set(index, comment);
                    notifyItemChanged(index);
                    break;
                }
            }
        }
    }

    /**
     * commentIndex is a position in comments, not an id, and is used without a range check. The
     * reply is appended after the existing replies, and a reply list is created when the comment
     * has none.
     */
    public void addReply(Comment comment, int commentIndex) {
        if (this.comments != null && comment != null) {
            Comment mainComment = comments.get(commentIndex);
            if (mainComment.comments != null) {
                mainComment.comments.add(mainComment.comments.size(), comment);
            } else {
                List<Comment> replies = new ArrayList<>();
                replies.add(replies.size(), comment);
                mainComment.comments = replies;
            }
            comments.set(commentIndex, mainComment);
            notifyDataSetChanged();
        }
    }

    /**
     * Ids of 0 or less are ignored, and only the first top-level comment with a matching id is
     * removed.
     */
    public void removeComment(int id, String handle) {
        if (id > 0) {
            int index = -1;
            for (Comment mainComment : this.comments) {
                index++;
                if (mainComment.id == id) {
                    this.comments.remove(index);
                    notifyItemRemoved(index);
                    if (this.actionListener != null) {
                        this.actionListener.onMentionSearch(handle);
                    }
                    // Returning right after the removal means the for-each iterator is never
                    // advanced over the list it just changed.
                    return;
                }
            }
        }
    }

    /**
     * Returns true only when a reply was removed. It returns false for a non-positive id, a null
     * or empty list, or no matching comment or reply.
     */
    public boolean removeReply(int id, int replyId) {
        if (id <= 0 || comments == null || comments.size() <= 0) {
            return false;
        }
        boolean removed = false;
        int index = -1;
        for (Comment mainComment : this.comments) {
            index++;
            if (mainComment != null && mainComment.id > 0 && mainComment.id == id) {
                List<Comment> replies = mainComment.comments;
                if (replyId > 0 && replies != null && replies.size() > 0) {
                    int replyIndex = -1;
                    for (Comment reply : replies) {
                        replyIndex++;
                        if (reply.id == replyId) {
                            replies.remove(replyIndex);
                            removed = true;
                            this.comments.set(index, mainComment);
                            notifyItemChanged(index);
                            // The inner iterator is never resumed after the reply list shrinks,
                            // and the parent row is refreshed.
                            return removed;
                        }
                    }
                }
            }
        }
        return removed;
    }

    public void setActionListener(CommentListAdapterActionListener listener) {
        this.actionListener = listener;
    }
}
