/*
 * Wires the footer fragment's views, click handlers and resources into the fragment's fields, and
 * undoes that wiring in unbind. The constructor looks up each required view in source and routes
 * five clickable views through debouncing listeners to the fragment's handler methods. It keeps
 * those five views in its own fields so unbind can detach their listeners. It then resolves
 * colors, drawables, an integer and strings from the source view's context. Unbind may run only
 * once: it sets target to null, and a second call throws.
 */
package com.galvatro.feature.card.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galvatro.R;
import com.galvatro.view.MaxHeightControlRecyclerView;

public class CardFooterFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled. unbind sets it to null, and that is how a repeated
   * unbind is detected.
   */
  private CardFooterFragment target;

  /**
   * This field and the four below keep the clickable views here as well as in the fragment. unbind
   * nulls the fragment's fields first, so it needs these to remove the listeners.
   */
  private View postButtonView;

  private View likeIconView;

  private View bookmarkIconView;

  private View commentIconView;

  private View closeIconView;

  @UiThread
  public CardFooterFragment_ViewBinding(final CardFooterFragment target, View source) {
    this.target = target;

    // Reused for each clickable lookup, so the same view can be cast into the fragment's field and
    // also given a listener and kept.
    View view;
    target.mUserSuggestionRV = Utils.findRequiredViewAsType(source, R.id.user_suggestion_rv, "field 'mUserSuggestionRV'", MaxHeightControlRecyclerView.class);
    target.mACTPostComment = Utils.findRequiredViewAsType(source, R.id.post_comment_et, "field 'mACTPostComment'", AppCompatAutoCompleteTextView.class);
    // The plain lookup comes before castView because the view is needed twice: typed for the field
    // and untyped for the listener.
    view = Utils.findRequiredView(source, R.id.post_button, "field 'mPostButton' and method 'onPostCommentClick'");
    target.mPostButton = Utils.castView(view, R.id.post_button, "field 'mPostButton'", AppCompatTextView.class);
    postButtonView = view;
    // The debouncing listener drops a second tap that arrives before the first is handled, so a
    // double tap doesn't call onPostCommentClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPostCommentClick();
      }
    });
    target.mVoterViewContainerRV = Utils.findRequiredViewAsType(source, R.id.voter_container_layout, "field 'mVoterViewContainerRV'", RecyclerView.class);
    target.mVoterLikeCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_like_count_tv, "field 'mVoterLikeCountTextView'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView' and method 'onClickOfLikeIcon'");
    target.mFooterLikeBtnImageView = Utils.castView(view, R.id.detail_card_like_footer_icon, "field 'mFooterLikeBtnImageView'", AppCompatImageView.class);
    likeIconView = view;
    // A like tap goes to onClickOfLikeIcon, with the same debouncing as the post button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfLikeIcon();
      }
    });
    view = Utils.findRequiredView(source, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView' and method 'onClickOfCommentIcon'");
    target.mFooterCommentBtnImageView = Utils.castView(view, R.id.detail_card_comment_footer_icon, "field 'mFooterCommentBtnImageView'", AppCompatImageView.class);
    commentIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfCommentIcon();
      }
    });
    // The bookmark icon is bound after the comment icon, but unbind clears each listener by its
    // own field, so the order doesn't matter there.
    view = Utils.findRequiredView(source, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView' and method 'clickOnBookmarkIcon'");
    target.mFooterBookmarkBtnImageView = Utils.castView(view, R.id.detail_card_bookmark_footer_icon, "field 'mFooterBookmarkBtnImageView'", AppCompatImageView.class);
    bookmarkIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clickOnBookmarkIcon();
      }
    });
    target.mEmptyVotersListMsgTV = Utils.findRequiredViewAsType(source, R.id.empty_voter_count_msg_tv, "field 'mEmptyVotersListMsgTV'", AppCompatTextView.class);
    target.mVoterCommentCountTextView = Utils.findRequiredViewAsType(source, R.id.voters_comment_count_tv, "field 'mVoterCommentCountTextView'", AppCompatTextView.class);
    // The close icon of the comment box goes to onClickOfCloseCommentIcon.
    view = Utils.findRequiredView(source, R.id.close_icon, "field 'mCloseCommentBoxIcon' and method 'onClickOfCloseCommentIcon'");
    target.mCloseCommentBoxIcon = Utils.castView(view, R.id.close_icon, "field 'mCloseCommentBoxIcon'", AppCompatImageView.class);
    closeIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickOfCloseCommentIcon();
      }
    });
    target.mFooterContainerLayout = Utils.findRequiredViewAsType(source, R.id.footer_container_layout, "field 'mFooterContainerLayout'", ConstraintLayout.class);
    target.mCommentBoxLayout = Utils.findRequiredViewAsType(source, R.id.constraint_layout_card_detail_expand_comment_box, "field 'mCommentBoxLayout'", ConstraintLayout.class);

    // All resources are resolved once, against the context of source. The fragment keeps these
    // values, and unbind does not clear them.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mDisableColor = ContextCompat.getColor(context, R.color.com_facebook_button_background_color_disabled);
    target.mHintColor = ContextCompat.getColor(context, R.color.new_detailed_course_gray_color);
    target.mColorBlack = ContextCompat.getColor(context, R.color.light_black);
    target.mColorLightGray = ContextCompat.getColor(context, R.color.light_gray);
    target.mDrawableLike = ContextCompat.getDrawable(context, R.drawable.ic_like);
    target.mDrawableLikeFilled = ContextCompat.getDrawable(context, R.drawable.ic_like_filled);
    target.mBackArrow = ContextCompat.getDrawable(context, R.drawable.back_arrow);
    target.mBookmarkBlackDrawable = ContextCompat.getDrawable(context, R.drawable.bookmark);
    target.mBookmarkedDrawable = ContextCompat.getDrawable(context, R.drawable.bookmark_selected);
    // This reads the integer's value, not its resource id, so the fragment gets the number itself.
    target.mInteger_14 = res.getInteger(R.integer.integer_14);
    // The strings below are resolved in the context's current locale when binding happens.
    target.mWriteComment = res.getString(R.string.write_a_comment);
    target.mBeTheFirstOneToLikeAndComment = res.getString(R.string.be_the_first_one_to_like_amp_comment);
    target.mBeTheFirstOneToLike = res.getString(R.string.be_the_first_one_to_like);
    target.mBeTheFirstOneToComment = res.getString(R.string.be_the_first_one_to_comment);
    target.mLikeLabel = res.getString(R.string.detailedcard_like_label);
    target.mCommentLabel = res.getString(R.string.detailedcard_comment_label);
    target.mBookmarkSmartCardMessage = res.getString(R.string.card_footer_bookmark_successful_message);
    target.mUnBookmarkSmartCardMessage = res.getString(R.string.card_footer_un_bookmark_successful_message);
    target.mBookmarkFailureMessage = res.getString(R.string.card_footer_bookmark_failure_message);
    target.mBookmarkText = res.getString(R.string.bookmark_text);
    target.mUnBookmarkText = res.getString(R.string.card_footer_un_book_mark_text);
    target.mCommentFailureMessage = res.getString(R.string.card_footer_comment_failure_message);
    target.mCancelLabel = res.getString(R.string.cancel_label);
    target.mYesLable = res.getString(R.string.yes);
    target.mUnbookmarkConfirmLabel = res.getString(R.string.unbookmark_confirm_message);
  }

  /**
   * Nulls every view field of the fragment and detaches the five click listeners, so the views no
   * longer call back into the fragment. Resource fields are left as they are.
   */
  @Override
  @CallSuper
  public void unbind() {
    CardFooterFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Set to null before any clearing, so a later call fails the check above.
    this.target = null;

    target.mUserSuggestionRV = null;
    target.mACTPostComment = null;
    target.mPostButton = null;
    target.mVoterViewContainerRV = null;
    target.mVoterLikeCountTextView = null;
    target.mFooterLikeBtnImageView = null;
    target.mFooterCommentBtnImageView = null;
    target.mFooterBookmarkBtnImageView = null;
    target.mEmptyVotersListMsgTV = null;
    target.mVoterCommentCountTextView = null;
    target.mCloseCommentBoxIcon = null;
    target.mFooterContainerLayout = null;
    target.mCommentBoxLayout = null;

    // The listeners are removed through the views held here, because the fragment's matching
    // fields were just set to null.
    postButtonView.setOnClickListener(null);
    postButtonView = null;
    likeIconView.setOnClickListener(null);
    likeIconView = null;
    commentIconView.setOnClickListener(null);
    commentIconView = null;
    bookmarkIconView.setOnClickListener(null);
    bookmarkIconView = null;
    closeIconView.setOnClickListener(null);
    closeIconView = null;
  }
}
