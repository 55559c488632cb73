/*
 * Connects a CreatePollOptionsAdapter.PollOptionViewHolder to one poll option row. The constructor
 * finds four required views by id in the source view: the text field and three image controls. It
 * checks each view's type and stores it in the holder, then reads the poll_card_option string from
 * the context's resources into mPollOptionText. unbind() works only once: it clears the stored
 * target and the view fields and leaves the string set, and a second call throws
 * IllegalStateException.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galvatro.R;

public class CreatePollOptionsAdapter$PollOptionViewHolder_ViewBinding implements Unbinder {
  private CreatePollOptionsAdapter.PollOptionViewHolder target;

  @UiThread
  public CreatePollOptionsAdapter$PollOptionViewHolder_ViewBinding(
      CreatePollOptionsAdapter.PollOptionViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class fails here with an exception that names the field.
    target.mPollOptionEditText = Utils.findRequiredViewAsType(source, R.id.poll_option_edit_text, "field 'mPollOptionEditText'", AppCompatEditText.class);
    target.mAddOption = Utils.findRequiredViewAsType(source, R.id.add_option, "field 'mAddOption'", AppCompatImageView.class);
    target.mCloseOption = Utils.findRequiredViewAsType(source, R.id.close_option, "field 'mCloseOption'", AppCompatImageView.class);
    target.mClosePollContainer = Utils.findRequiredViewAsType(source, R.id.close_poll_container, "field 'mClosePollContainer'", AppCompatImageView.class);
    Context context = source.getContext();
    Resources res = context.getResources();
    // The label text is resolved once per holder and used later as the prefix of each row's hint.
    target.mPollOptionText = res.getString(R.string.poll_card_option);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreatePollOptionsAdapter.PollOptionViewHolder target = this.target;
    // Guards against a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPollOptionEditText = null;
    target.mAddOption = null;
    target.mCloseOption = null;
    target.mClosePollContainer = null;
  }
}
