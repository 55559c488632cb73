/*
 * Looks up the chat fragment's views by id inside the given root, assigns them to the fragment's
 * fields and wires two click handlers, then copies twenty string resources into the fragment. The
 * constructor and unbind form a pair. The constructor keeps the target and the two clickable
 * views. Unbind uses those references to clear the view fields and the listeners, then unbinds the
 * base binding.
 */
package com.galvatro.feature.edBot.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.galvatro.R;
import com.galvatro.view.LoadDataFragment_ViewBinding;

/**
 * Binds the chat list, the input row and the bot header, the post and clear buttons and the
 * fragment's strings; unbind clears the views and the click listeners.
 */
public class EdBotFragment_ViewBinding extends LoadDataFragment_ViewBinding {
  /**
   * Set to null by unbind; that null is how a second unbind call is detected.
   */
  private EdBotFragment target;

  /**
   * Kept only so that unbind can remove the click listeners from these views.
   */
  private View view_post_comment_button;
  private View view_action_delete;

  @UiThread
  public EdBotFragment_ViewBinding(final EdBotFragment target, View source) {
    // The base binding runs first, so LoadDataFragment's fields are bound before this class's
    // fields.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent under source or the view has another type,
    // so the layout must contain every id bound here.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.edbot_rv, "field 'mRecyclerView'", RecyclerView.class);
    target.mPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment, "field 'mPostComment'", AppCompatAutoCompleteTextView.class);
    // The view is fetched as a plain View and cast separately because it serves both a field and a
    // click method; the plain reference is the one unbind later clears.
    view = Utils.findRequiredView(source, R.id.post_comment_button, "field 'mPostCommentButton' and method 'postCardComment'");
    target.mPostCommentButton = Utils.castView(view, R.id.post_comment_button, "field 'mPostCommentButton'", AppCompatImageView.class);
    view_post_comment_button = view;
    // DebouncingOnClickListener drops repeat clicks that arrive in quick succession, so a fast
    // double tap calls postCardComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.postCardComment();
      }
    });
    target.mCoordinatorLayout = Utils.findRequiredViewAsType(source, R.id.edbot_chat_list, "field 'mCoordinatorLayout'", CoordinatorLayout.class);
    target.mNoLearningMessage = Utils.findRequiredViewAsType(source, R.id.no_learning_message, "field 'mNoLearningMessage'", AppCompatTextView.class);
    target.mSwipeNotificationList = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'mSwipeNotificationList'", SwipeRefreshLayout.class);
    target.mBotMsgTextView = Utils.findRequiredViewAsType(source, R.id.bot_msg, "field 'mBotMsgTextView'", AppCompatTextView.class);
    target.mBotTitleTextView = Utils.findRequiredViewAsType(source, R.id.bot_title, "field 'mBotTitleTextView'", AppCompatTextView.class);
    // Only a click method is bound for the delete button; the fragment keeps no field for this
    // view.
    view = Utils.findRequiredView(source, R.id.action_delete, "method 'deleteUserChatMessageButtonClick'");
    view_action_delete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.deleteUserChatMessageButtonClick();
      }
    });

    // Strings are read once, from the view's context at bind time, so they reflect the
    // configuration active at that moment.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPostEmptyMessage = res.getString(R.string.card_comment_post_empty_message);
    target.mDismissAssignmentSuccessMessage = res.getString(R.string.dismiss_assignment_success_message);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mEdBotFoundSBMessage = res.getString(R.string.edbot_message_found);
    target.mEdBotSelectTopicMessage = res.getString(R.string.edbot_select_topic_message);
    target.mEdBotRemoveTopicMessage = res.getString(R.string.edbot_select_topic_remove);
    target.mEdBotNoTopicToRemoveMessage = res.getString(R.string.edbot_no_topic_remove);
    target.mEdBotInterestQuestionMessage = res.getString(R.string.edbot_interest_question);
    target.mEdBotAddTopicMessage = res.getString(R.string.edbot_add_topic);
    target.mEdBotStringOther = res.getString(R.string.edbot_string_other);
    target.mEdBotIntroMessage = res.getString(R.string.edbot_intro_message);
    target.mEdBotUserChoiceMessage = res.getString(R.string.edbot_user_choice_message);
    target.mEdBotNoMessage = res.getString(R.string.edbot_no_message);
    target.mEdBotYesOption = res.getString(R.string.yes);
    target.mEdBotNoOption = res.getString(R.string.no);
    target.mEdBotWriteMessage = res.getString(R.string.edbot_a_comment);
    target.mEdbotLearningMsg = res.getString(R.string.edbot_learning_msg);
    target.mEdbotAlexTitle = res.getString(R.string.edbot_alex_title);
    target.mEdBotUnderstandMessage = res.getString(R.string.edbot_understand_message);
  }

  @Override
  public void unbind() {
    EdBotFragment target = this.target;
    // A second unbind throws IllegalStateException. The target is nulled before anything else, so
    // the check holds even if a later step throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mPostComment = null;
    target.mPostCommentButton = null;
    target.mCoordinatorLayout = null;
    target.mNoLearningMessage = null;
    target.mSwipeNotificationList = null;
    target.mBotMsgTextView = null;
    target.mBotTitleTextView = null;

    // Removing the listeners drops their hold on the fragment, which both anonymous listeners
    // capture through the final target parameter.
    view_post_comment_button.setOnClickListener(null);
    view_post_comment_button = null;
    view_action_delete.setOnClickListener(null);
    view_action_delete = null;

    // Base fields are cleared last, the reverse of the constructor's order.
    super.unbind();
  }
}
