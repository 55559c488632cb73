/*
 * Binds the views and string fields of a CardDetailCommentListFragment with Butter Knife. The
 * constructor looks up six views inside the given root view and loads six strings from resources,
 * and unbind clears the view references again. It must be constructed after the fragment's layout
 * is inflated, because every lookup is required. unbind is called when those views are discarded.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.constraint.Group;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public final class CardDetailCommentListFragment_ViewBinding implements Unbinder {
  private CardDetailCommentListFragment target;

  @UiThread
  public CardDetailCommentListFragment_ViewBinding(CardDetailCommentListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing under source or the view is of another
    // type. The quoted field name appears in that error message.
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardDetailComment_commentCount, "field 'mTvCommentCount'", AppCompatTextView.class);
    target.mPbLoadPreviousComment = Utils.findRequiredViewAsType(source, R.id.progressBar_cardDetailComment_previousCommentLoader, "field 'mPbLoadPreviousComment'", ProgressBar.class);
    target.mTvLoadPreviousComment = Utils.findRequiredViewAsType(source, R.id.appCompatTextView_cardDetailComment_loadPrevious, "field 'mTvLoadPreviousComment'", AppCompatTextView.class);
    target.mRvCommentList = Utils.findRequiredViewAsType(source, R.id.recyclerView_cardDetailComment_commentList, "field 'mRvCommentList'", RecyclerView.class);
    target.mEmptyStateGroup = Utils.findRequiredViewAsType(source, R.id.group_cardDetailComment_emptyState, "field 'mEmptyStateGroup'", Group.class);
    target.mCommentListGroup = Utils.findRequiredViewAsType(source, R.id.group_cardDetailComment_commentList, "field 'mCommentListGroup'", Group.class);

    // Strings are read through the source view's context, so they follow that context's
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mGetCommentFailureMessage = res.getString(R.string.get_comment_failure_message);
    target.mCommentLabel = res.getString(R.string.total_comment_label);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
    target.mReportItStr = res.getString(R.string.bottom_sheet_report_it_text);
    target.mDeleteErrorMessage = res.getString(R.string.create_forum_post_delete_error_message);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
  }

  @Override
  public void unbind() {
    CardDetailCommentListFragment target = this.target;
    // A second unbind throws rather than doing nothing, because target is set to null on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only the six view fields are cleared here; the string fields keep their values.
    target.mTvCommentCount = null;
    target.mPbLoadPreviousComment = null;
    target.mTvLoadPreviousComment = null;
    target.mRvCommentList = null;
    target.mEmptyStateGroup = null;
    target.mCommentListGroup = null;
  }
}
