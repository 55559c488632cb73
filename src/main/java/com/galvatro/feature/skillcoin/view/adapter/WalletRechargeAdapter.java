/*
 * Lays out recharge amounts as tappable chips inside a CloudTagLayout. Each Recharge gets a text
 * view that createViewHolder inflates and bindViewHolder binds, styles by its isSelected flag with
 * the user's stored primary colour, and adds straight to the layout. Touching a chip scales it
 * with a spring. Releasing toggles that item's isSelected, restyles the chip and reports the
 * change through OnItemClickListener. The recharges list holds the selection state, which
 * getSelectedRecharge reads and updateSelection writes.
 */
package com.galvatro.feature.skillcoin.view.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.galvatro.R;
import com.galvatro.data.constant.EdDataConstant;
import com.galvatro.domain.model.Recharge;
import com.galvatro.domain.model.User;
import com.galvatro.feature.onboarding.view.viewgroup.CloudTagLayout;
import com.galvatro.util.OnSpringUpdate;
import com.galvatro.util.PresentationUtility;
import com.galvatro.util.ReboundAnimationUtil;
import com.facebook.rebound.Spring;

import java.util.List;

import timber.log.Timber;

public class WalletRechargeAdapter {

  private Context context;
  private User user;

  private CloudTagLayout cloudTagLayout;
  private final LayoutInflater inflater;
  private List<Recharge> recharges;
  private OnItemClickListener onItemClickListener;
  private ReboundAnimationUtil reboundAnimationUtil = new ReboundAnimationUtil();
  /**
   * One params instance with 5-pixel margins is shared by every chip this adapter adds.
   */
  CloudTagLayout.LayoutParams layoutParams;

  public WalletRechargeAdapter(Context context, CloudTagLayout cloudTagLayout, List<Recharge> rechargeList, User user) {
    this.context = context;
    this.cloudTagLayout = cloudTagLayout;
    inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    layoutParams = new CloudTagLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(5, 5, 5, 5);
    recharges = rechargeList;
    this.user = user;
  }

  public void setRecharges(List<Recharge> recharges) {
    // Null or empty lists are ignored, keeping the current items and chips.
    if (recharges != null && recharges.size() > 0) {
      this.recharges = recharges;
      addAllItems();
    }
  }

  /**
   * Removes every chip as well as the data. The addAllItems call that follows then adds nothing,
   * since the list is empty.
   */
  public void clearRecharges() {
    if (recharges != null)
      recharges.clear();
    if (cloudTagLayout != null)
      cloudTagLayout.removeAllViews();
    addAllItems();
  }

  /**
   * Only appends chips and removes no existing views from the layout, so clearRecharges is what
   * empties it first.
   */
  public void addAllItems() {
    for (int i = 0; i < recharges.size(); i++) {
      bindViewHolder(createViewHolder(), i);
    }
  }

  /**
   * The chip is appended at the end of the layout whatever the index; index only picks the
   * Recharge to show.
   */
  public void addItemAt(int index) {
    bindViewHolder(createViewHolder(), index);
  }

  public List<Recharge> getRecharges() {
    return recharges;
  }

  public Recharge getSelectedRecharge() {
    // Never returns null: with nothing selected, the caller gets a new, empty Recharge.
    Recharge selectedRecharge = new Recharge();
    for (Recharge recharge : recharges) {
      if (recharge.isSelected) {
        selectedRecharge = recharge;
        break;
      }
    }
    return selectedRecharge;
  }

  /**
   * Marks the item whose id matches, ignoring case, and stores selectedItem itself in that slot;
   * every other item is cleared. Chip styles are not refreshed here. A null selectedItem or id
   * throws inside the try and is only logged.
   */
  public void updateSelection(Recharge selectedItem) {
    try {
      if (recharges != null && recharges.size() > 0) {
        for (int i = 0; i < recharges.size(); i++) {
          Recharge recharge = recharges.get(i);
          if (selectedItem.id.equalsIgnoreCase(recharge.id)) {
            selectedItem.isSelected = true;
            recharges.set(i, selectedItem);
          } else {
            recharge.isSelected = false;
            recharges.set(i, recharge);
          }
        }
      }
    } catch (Exception e) {
      if (EdDataConstant.enableLog)
        Timber.e("Exception caught in updateWalletRechargeList ==>> %s ", e.getMessage());
    }
  }

  public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    this.onItemClickListener = onItemClickListener;
  }

  public WalletRechargeViewHolder createViewHolder() {
    // Inflated without a parent, so the layout's own params are dropped; bindViewHolder sets
    // layoutParams instead.
    TextView tv = (TextView) inflater.inflate(R.layout.wallet_recharges_item, null);
    WalletRechargeViewHolder holder = new WalletRechargeViewHolder(tv);
    return holder;
  }

  /**
   * setBackground exists from API 16; older releases use setBackgroundDrawable.
   */
  private void setBackgroundCompat(View v, Drawable d) {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
      v.setBackground(d);
    } else {
      v.setBackgroundDrawable(d);
    }
  }

  private void applyStyle(boolean isSelected, AppCompatTextView view) {
    // Color.parseColor throws IllegalArgumentException for a string it cannot parse. A missing
    // user uses organization 0.
    int colorValue = Color.parseColor(PresentationUtility.getStoredPrimaryColor(context, user != null ? user.organizationId : 0));

    if (isSelected) {
      GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.wallet_recharge_selected);
      if (gradientDrawable != null) {
        // SRC_IN fills the selected shape with the primary colour, matching its 2-pixel stroke,
        // and the text turns white.
        gradientDrawable.setColorFilter(colorValue, PorterDuff.Mode.SRC_IN);
        gradientDrawable.setStroke(2, colorValue);
      }
      setBackgroundCompat(view, gradientDrawable);
      view.setTextColor(ContextCompat.getColor(context, R.color.white));
    } else {
      GradientDrawable gradientDrawable = (GradientDrawable) ContextCompat.getDrawable(context, R.drawable.wallet_recharge_unselected);
      if (gradientDrawable != null) {
        // Unselected chips get only the coloured outline, with black text.
        gradientDrawable.setStroke(2, colorValue);
      }
      setBackgroundCompat(view, gradientDrawable);
      view.setTextColor(ContextCompat.getColor(context, R.color.black));
    }
  }

  @SuppressLint("ClickableViewAccessibility")
  public void bindViewHolder(final WalletRechargeViewHolder holder, final int position) {
    final Recharge item = recharges.get(position);
    holder.mTextView.setText(item.skillcoin);
    holder.mTextView.setLayoutParams(layoutParams);
    applyStyle(item.isSelected, holder.mTextView);
    // Long presses are consumed so they do nothing.
    holder.mTextView.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return true;
      }
    });

    OnSpringUpdate update = new OnSpringUpdate() {
      @Override
      public void UpdateViewHolder(double scale) {
        holder.mTextView.setScaleX((float) scale);
        holder.mTextView.setScaleY((float) scale);
      }
    };

    // update rescales this chip on both axes as the spring moves. reboundAnimationUtil is one
    // instance shared by every chip.
    reboundAnimationUtil.mapSpringValue(0.0, 1.0, 1.0, 0.6, update);
    // Press scales the chip via the spring; release toggles the selection.
    holder.mTextView.setOnTouchListener(new View.OnTouchListener() {
      public Spring spring = reboundAnimationUtil.getSpring();

      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // Returning false leaves the view's own touch handling running. DOWN springs toward 1.0.
        // UP flips isSelected, calls onDeselected or onSelected with the item, restyles, and then
        // falls through to CANCEL, which springs back to 0.0.
        switch (event.getAction()) {
          case MotionEvent.ACTION_DOWN:
            spring.setEndValue(1.0);
            break;
          case MotionEvent.ACTION_UP:
            v.performClick();
            if (item.isSelected) {
              item.isSelected = !item.isSelected;
              if (onItemClickListener != null)
                onItemClickListener.onDeselected(item);
            } else {
              item.isSelected = !item.isSelected;
              if (onItemClickListener != null)
                onItemClickListener.onSelected(item);
            }
            applyStyle(item.isSelected, holder.mTextView);
          case MotionEvent.ACTION_CANCEL:
            spring.setEndValue(0.0);
            return false;
          default:
            return false;
        }
        return false;
      }
    });
    // Each call needs a fresh holder from createViewHolder, since a view that already has a parent
    // cannot be added again.
    cloudTagLayout.addView(holder.mTextView);
  }

  /**
   * A plain holder, not a RecyclerView one. applyStyle fetches fresh drawables instead of using
   * the two bound here.
   */
  public static class WalletRechargeViewHolder {
    @BindView(R.id.wallet_recharge_text_view)
    public AppCompatTextView mTextView;

    @BindDrawable(R.drawable.wallet_recharge_selected)
    public Drawable mSelectedBackground;

    @BindDrawable(R.drawable.wallet_recharge_unselected)
    public Drawable mUnSelectedBackground;

    public WalletRechargeViewHolder(TextView view) {
      ButterKnife.bind(this, view);
    }
  }

  /**
   * Called on release with the toggled item: onSelected after it becomes selected, onDeselected
   * after it is cleared.
   */
  public interface OnItemClickListener {
    void onSelected(Recharge item);

    void onDeselected(Recharge item);
  }
}
