/*
 * Connects a podcast explorer fragment to its inflated layout and resources. The constructor looks
 * up seven required views by id, each cast to the type its field expects, and reads nine strings
 * from the layout root's resources into the fragment. unbind later clears only the seven view
 * fields and drops the target. It can succeed once, so the constructor must run before those
 * fields are used and unbind must not be called twice.
 */
package com.galvatro.feature.podcast.view.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class PodCastExplorerFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind sets it to null; unbind uses that null as its
   * already-cleared check.
   */
  private PodCastExplorerFragment target;

  @UiThread
  public PodCastExplorerFragment_ViewBinding(PodCastExplorerFragment target, View source) {
    this.target = target;

    // If an id is missing or the view has another type, ButterKnife throws, and the quoted field
    // description names the field in the message.
    target.mTvTopRowTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_top_row_title, "field 'mTvTopRowTitle'", AppCompatTextView.class);
    target.mRvFeaturedPodCastList = Utils.findRequiredViewAsType(source, R.id.rv_podcast_explorer_featured_list, "field 'mRvFeaturedPodCastList'", RecyclerView.class);
    target.mPbFeaturedPodCastLoader = Utils.findRequiredViewAsType(source, R.id.pb_podcast_explorer_featured_list_loader, "field 'mPbFeaturedPodCastLoader'", ProgressBar.class);
    target.mTvBottomPodCastListTitle = Utils.findRequiredViewAsType(source, R.id.tv_podcast_explorer_bottom_list_title, "field 'mTvBottomPodCastListTitle'", AppCompatTextView.class);
    target.mRvBottomPodCastList = Utils.findRequiredViewAsType(source, R.id.rv_podcast_explorer_bottom_list, "field 'mRvBottomPodCastList'", RecyclerView.class);
    target.mPbBottomPodCastListLoader = Utils.findRequiredViewAsType(source, R.id.pb_podcast_explorer_bottom_list_loader, "field 'mPbBottomPodCastListLoader'", ProgressBar.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll, "field 'mNestedScrollView'", NestedScrollView.class);

    // Strings come from the layout root's context, so they follow that context's current
    // configuration, such as its locale.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mPodCastTopRowTitle = res.getString(R.string.podcast_channel_list_title);
    target.mBottomPodCastListTitle = res.getString(R.string.play_now_text);
    target.mCardSuccessfullyPromoted = res.getString(R.string.card_successfully_promoted);
    target.mCardSuccessfullyUnPromoted = res.getString(R.string.card_successfully_unpromoted);
    target.mMarkedAsInCompleteSuccessMessage = res.getString(R.string.mark_as_incomplete_title);
    target.mPleaseNoteStr = res.getString(R.string.please_note);
    target.mMarkAsIncompleteMessageStr = res.getString(R.string.mark_as_incomplete_message_text);
    target.mConfirmStr = res.getString(R.string.assign_confirm_text);
    target.mCancelLabel = res.getString(R.string.cancel_label);
  }

  @Override
  @CallSuper
  public void unbind() {
    PodCastExplorerFragment target = this.target;
    // A second call to unbind ends here with an exception instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The nine string fields are left set; only view references are released.
    target.mTvTopRowTitle = null;
    target.mRvFeaturedPodCastList = null;
    target.mPbFeaturedPodCastLoader = null;
    target.mTvBottomPodCastListTitle = null;
    target.mRvBottomPodCastList = null;
    target.mPbBottomPodCastListLoader = null;
    target.mNestedScrollView = null;
  }
}
