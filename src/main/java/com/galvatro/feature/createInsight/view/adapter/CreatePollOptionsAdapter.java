/*
 * Edits a poll's options as a column of text fields in a RecyclerView. Typed text is written
 * straight back into the PollOption list that getOptions returns. Each bind swaps the row's
 * TextWatcher, sets its text, tint and numbered hint, and decides which controls show. The
 * close-poll control appears only on the first row. The remove control appears from the third row
 * on. The add control appears only on the last row while there are fewer than seven options. Add
 * and remove change the list in place and notify the RecyclerView. A listener must be set with
 * setOnPollOptionItemClickListener before the close-poll control is tapped, because that click
 * calls it directly.
 */
package com.galvatro.feature.createInsight.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.support.v7.widget.AppCompatEditText;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.domain.model.PollOption;
import com.galvatro.domain.model.User;
import com.galvatro.util.PresentationUtility;

import java.util.List;

public class CreatePollOptionsAdapter
    extends RecyclerView.Adapter<CreatePollOptionsAdapter.PollOptionViewHolder> {

  private Context context;
  private final LayoutInflater inflater;
  /**
   * Shared with callers through getOptions and edited in place by the text watchers and the add
   * and remove buttons.
   */
  private List<PollOption> options;
  private RecyclerView recyclerView;
  private OnPollOptionItemClickListener listener;
  private User user;

  public CreatePollOptionsAdapter(Context context, RecyclerView recyclerView,
      List<PollOption> options, User user) {
    this.context = context;
    this.inflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    this.recyclerView = recyclerView;
    this.options = options;
    this.user = user;
  }

  @Override public int getItemCount() {
    return options != null ? options.size() : 0;
  }

  @Override public PollOptionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    View view = inflater.inflate(R.layout.create_poll_option_item, parent, false);
    return new PollOptionViewHolder(view);
  }

  @Override public void onBindViewHolder(PollOptionViewHolder holder, final int position) {
    final PollOption option = options.get(position);
    // Removes the watcher from this holder's previous bind first, so setText below does not write
    // into the list and watchers do not pile up on a recycled field.
    if (holder.mTextWatcher != null) {
      holder.mPollOptionEditText.removeTextChangedListener(holder.mTextWatcher);
    }
    // A null label clears any text left from the row's earlier use.
    if (option.label != null) {
      holder.mPollOptionEditText.setText(option.label);
    } else {
      holder.mPollOptionEditText.setText("");
    }
    PresentationUtility.setCursorColor(holder.mPollOptionEditText, Color.parseColor(
        PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)));
    holder.mAddOption.setColorFilter(Color.parseColor(
            PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0)),
        PorterDuff.Mode.SRC_IN);
    // Rows are numbered from one: position 0 gets the hint "<poll_card_option> 1".
    String hint = holder.mPollOptionText + " " + (position + 1);
    holder.mPollOptionEditText.setHint(hint);
    holder.mTextWatcher = new TextWatcher() {
      @Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {

      }

      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        String value = s.toString();
        // Blank or whitespace-only text is not stored, so emptying a field keeps the old label in
        // the list. The size check stops writes for a row whose position is past the end of the
        // list.
        if (!value.trim().isEmpty() && holder.getAdapterPosition() < options.size()) {
          options.get(holder.getAdapterPosition()).label = value;
        }
      }

      @Override public void afterTextChanged(Editable s) {

      }
    };
    holder.mPollOptionEditText.addTextChangedListener(holder.mTextWatcher);
    // The close-poll control belongs to the first row only.
    if (position == 0) {
      holder.mClosePollContainer.setVisibility(View.VISIBLE);
    } else {
      holder.mClosePollContainer.setVisibility(View.GONE);
    }
    holder.mClosePollContainer.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        listener.onClosePollClicked();
      }
    });
    // The first two options can never be removed: with three options only row 2 shows the remove
    // control, and with two options none do.
    if (((position > 1 && position < 7) && options.size() > 2) || (position == 6)) {
      holder.mCloseOption.setVisibility(View.VISIBLE);
    } else {
      holder.mCloseOption.setVisibility(View.GONE);
    }
    holder.mCloseOption.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Removes by the holder's current position rather than the bound one. The full refresh
        // that follows rebinds every row, so hints renumber and add and remove controls move;
        // deleting row 2 of four turns the old "4" row into "3".
        if (options.size() > holder.getAdapterPosition()) {
          options.remove(holder.getAdapterPosition());
          notifyItemRemoved(holder.getAdapterPosition());
          notifyDataSetChanged();
        }
      }
    });
    // With seven options no row shows the add control, which caps the poll at seven.
    if (options.size() == position + 1 && options.size() < 7) {
      holder.mAddOption.setVisibility(View.VISIBLE);
    } else {
      holder.mAddOption.setVisibility(View.GONE);
    }
    holder.mAddOption.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View view) {
        // Appends an empty option and hides this row's add control at once. The inserted row is
        // then bound as the new last row and shows its own add control if the count is still below
        // seven.
        if (options.size() < 7) {
          options.add(options.size(), new PollOption());
          holder.mAddOption.setVisibility(View.GONE);
          notifyItemInserted(options.size() - 1);
        }
      }
    });
  }

  /**
   * Returns the live list, not a copy, so it holds every label typed so far.
   */
  public List<PollOption> getOptions() {
    return options;
  }

  public void setOptions(List<PollOption> options) {
    // A null or empty list is ignored and the current options stay.
    if (options != null && options.size() > 0) {
      this.options = options;
      notifyDataSetChanged();
    }
  }

  public void setOnPollOptionItemClickListener(OnPollOptionItemClickListener listener) {
    this.listener = listener;
  }

  public interface OnPollOptionItemClickListener {

    void onOptionsChanged(List<PollOption> options);

    void onClosePollClicked();
  }

  /**
   * The id is the row position, so it changes when options are removed.
   */
  @Override public long getItemId(int position) {
    return position;
  }

  static class PollOptionViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.poll_option_edit_text) public AppCompatEditText mPollOptionEditText;
    @BindView(R.id.add_option) public AppCompatImageView mAddOption;
    @BindView(R.id.close_option) public AppCompatImageView mCloseOption;
    @BindView(R.id.close_poll_container) public AppCompatImageView mClosePollContainer;

    /**
     * Prefix for the numbered hint of each row.
     */
    @BindString(R.string.poll_card_option) String mPollOptionText;

    /**
     * Watcher from this holder's latest bind, kept so the next bind can detach it.
     */
    TextWatcher mTextWatcher;

    public PollOptionViewHolder(View view) {
      super(view);
      ButterKnife.bind(this, view);
    }
  }
}
