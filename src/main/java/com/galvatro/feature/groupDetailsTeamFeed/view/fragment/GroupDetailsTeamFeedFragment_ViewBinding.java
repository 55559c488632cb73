/*
 * Binds the team feed fragment's list, message, input and empty-state views, wires the post button
 * to postComment, and loads its strings. This happens after LoadDataFragment_ViewBinding has done
 * its own binding. unbind works in order: it clears this class's view fields, then removes the
 * click listener, then calls super.unbind so the parent's bindings are released last.
 */
package com.galvatro.feature.groupDetailsTeamFeed.view.fragment;

import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class GroupDetailsTeamFeedFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  private GroupDetailsTeamFeedFragment target;

  /**
   * Kept separately because unbind nulls target.mPostButtonView before it removes the click
   * listener. At that point this field is the only remaining reference to the button.
   */
  private View viewpost_button;

  @UiThread
  public GroupDetailsTeamFeedFragment_ViewBinding(final GroupDetailsTeamFeedFragment target, View source) {
    // Runs first and binds whatever LoadDataFragment_ViewBinding handles, before this class sets
    // its own fields.
    super(target, source);

    this.target = target;

    View view;
    target.mFeedListRv = Utils.findRequiredViewAsType(source, R.id.feed_list_rv, "field 'mFeedListRv'", RecyclerView.class);
    target.mActivityAppearHereMessageView = Utils.findRequiredViewAsType(source, R.id.be_the_first_to_comment_team_feed, "field 'mActivityAppearHereMessageView'", AppCompatTextView.class);
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.group_coordinator_layout, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNothingActivityMessageView = Utils.findRequiredViewAsType(source, R.id.no_comment_message_team_feed, "field 'mNothingActivityMessageView'", AppCompatTextView.class);
    target.mPostButtonView = Utils.findRequiredViewAsType(source, R.id.post_button, "field 'mPostButtonView'", AppCompatTextView.class);
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    target.mNoGroupFeedFound = Utils.findRequiredViewAsType(source, R.id.card_no_comment_container, "field 'mNoGroupFeedFound'", RelativeLayout.class);
    target.mNoCardCommentContainer = Utils.findRequiredViewAsType(source, R.id.card_no_comment, "field 'mNoCardCommentContainer'", RelativeLayout.class);
    target.mNoTeamFeedCommentContainer = Utils.findRequiredViewAsType(source, R.id.team_feed_no_comment, "field 'mNoTeamFeedCommentContainer'", RelativeLayout.class);
    target.mNestedScrollViewForNoComment = Utils.findRequiredViewAsType(source, R.id.nested_scroll_for_no_comment, "field 'mNestedScrollViewForNoComment'", NestedScrollView.class);
    // post_button is looked up a second time as a plain View for the click listener. Both lookups
    // refer to the same view as mPostButtonView.
    view = Utils.findRequiredView(source, R.id.post_button, "method 'postComment'");
    viewpost_button = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until a reset posted to the
    // main thread has run, so a rapid double tap calls postComment only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postComment();
      }
    });

    android.content.Context context = source.getContext();
    android.content.res.Resources res = context.getResources();
    // Strings are read once here from source's Resources, so they reflect the configuration in
    // effect at bind time.
    target.mActivityAppearHereMessage = res.getString(R.string.group_feed_activity_will_appear_heare);
    target.mWriteACommentString = res.getString(R.string.write_a_comment);
    target.mNothingActivityMessage = res.getString(R.string.group_feed_nothing_in_your_activity);
    target.mPostButtonString = res.getString(R.string.create_forum_post_post);
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mExceptionMessageNotFound = res.getString(R.string.exception_message_not_found);
    target.mDeletedCommentCardSuccessfully = res.getString(R.string.delete_comments_successful_message);
    target.mDeleteStr = res.getString(R.string.bottom_sheet_delete);
  }

  @Override
  public void unbind() {
    GroupDetailsTeamFeedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFeedListRv = null;
    target.mActivityAppearHereMessageView = null;
    target.mCoordinatorLayout = null;
    target.mNothingActivityMessageView = null;
    target.mPostButtonView = null;
    target.mUserSuggestionRV = null;
    target.mPostComment = null;
    target.mNoGroupFeedFound = null;
    target.mNoCardCommentContainer = null;
    target.mNoTeamFeedCommentContainer = null;
    target.mNestedScrollViewForNoComment = null;

    // The listener is removed before the reference is dropped. Otherwise the button would keep the
    // anonymous listener, which captures target.
    viewpost_button.setOnClickListener(null);
    viewpost_button = null;

    // Called last, after this class's fields and listener are cleared.
    super.unbind();
  }
}
